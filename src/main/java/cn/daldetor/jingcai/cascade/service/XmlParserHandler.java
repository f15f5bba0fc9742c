/*
 * SAX handler that builds a province, city, district tree as elements arrive. A province element
 * starts a new ProvinceModel, a city is appended to the open province, and a district is appended
 * to the open city. The open province and city are cleared at their end tags, so a city or
 * district found outside its parent is dropped.
 */
package cn.daldetor.jingcai.cascade.service;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import cn.daldetor.jingcai.cascade.model.CityModel;
import cn.daldetor.jingcai.cascade.model.DistrictModel;
import cn.daldetor.jingcai.cascade.model.ProvinceModel;

/**
 * SAX 解析 assets/province_data.xml：
 * &lt;province name&gt;&lt;city name&gt;&lt;district name zipcode/&gt;...，按文件顺序得到省列表。
 */
public class XmlParserHandler extends DefaultHandler {

	private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
	private ProvinceModel provinceModel;
	private CityModel cityModel;

	public List<ProvinceModel> getDataList() {
		return provinceList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		// Depending on the parser's namespace settings, qName may be empty, so localName is the
		// fallback.
		String tag = qName == null || qName.length() == 0 ? localName : qName;
		if ("province".equals(tag)) {
			provinceModel = new ProvinceModel();
			provinceModel.setName(attributes.getValue("name"));
			provinceList.add(provinceModel);
		} else if ("city".equals(tag) && provinceModel != null) {
			cityModel = new CityModel();
			cityModel.setName(attributes.getValue("name"));
			provinceModel.getCityList().add(cityModel);
		} else if ("district".equals(tag) && cityModel != null) {
			cityModel.getDistrictList().add(new DistrictModel(attributes.getValue("name"),
					attributes.getValue("zipcode")));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String tag = qName == null || qName.length() == 0 ? localName : qName;
		if ("province".equals(tag)) {
			// Clearing the open parent here keeps later stray children from attaching to a closed
			// element.
			provinceModel = null;
		} else if ("city".equals(tag)) {
			cityModel = null;
		}
	}
}
