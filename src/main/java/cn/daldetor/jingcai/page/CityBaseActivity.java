/*
 * Parses the bundled province_data.xml into name lookups kept in protected fields for subclasses:
 * the province array, province to cities, city to districts, city to district codes, and city to
 * city id. initProvinceDatas must run before any of these are read; until then the maps are empty
 * and the province array is null. It also sets the current province, city, district and district
 * code to the first entries found in the data. City ids come from cityId, which matches names
 * against AddressData.CITIES.
 */
package cn.daldetor.jingcai.page;

import cn.daldetor.jingcai.cascade.model.CityModel;
import cn.daldetor.jingcai.cascade.model.DistrictModel;
import cn.daldetor.jingcai.cascade.model.ProvinceModel;
import cn.daldetor.jingcai.cascade.service.XmlParserHandler;
import cn.daldetor.jingcai.httpdate.AddressData;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 带省市区数据的页面基类：解析 assets/province_data.xml（与 AgentActivity.initProvinceDatas 同一解析），
 * 另按 AddressData.CITIES 记下每个市的编号
 */
public class CityBaseActivity extends BaseActivity {

	/**
	 * 所有省
	 */
	protected String[] mProvinceDatas;
	/**
	 * key - 省 value - 市
	 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * key - 市 value - 市编号（AddressData.CITIES）
	 */
	protected Map<String, String> mCitisDatasMapid = new HashMap<String, String>();
	/**
	 * key - 市 values - 区
	 */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/**
	 * key - 市 value - (区 - 区编号)
	 */
	protected Map<String, Map<String, String>> mZipcodeDatasMapMap = new HashMap<String, Map<String, String>>();
	/**
	 * 当前省的名称
	 */
	protected String mCurrentProviceName = "";
	/**
	 * 当前市的名称
	 */
	protected String mCurrentCityName = "";
	/**
	 * 当前区的名称
	 */
	protected String mCurrentDistrictName = "";
	/**
	 * 当前区的编号
	 */
	protected String mCurrentZipCode = "";

	/**
	 * 解析省市区的XML数据
	 */
	protected void initProvinceDatas() {
		List<ProvinceModel> provinceList = null;
		try {
			// The stream is closed only after a successful parse; any exception from opening,
			// parsing or the loops below goes to the catch, leaving the fields filled only as far
			// as the loop got.
			InputStream input = getAssets().open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			XmlParserHandler handler = new XmlParserHandler();
			parser.parse(input, handler);
			input.close();
			// 所有的省份数据
			provinceList = handler.getDataList();
			// 初始化默认选中的省、市、区
			if (provinceList != null && !provinceList.isEmpty()) {
				mCurrentProviceName = provinceList.get(0).getName();
				List<CityModel> cityList = provinceList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					mCurrentCityName = cityList.get(0).getName();
					List<DistrictModel> districtList = cityList.get(0).getDistrictList();
					mCurrentDistrictName = districtList.get(0).getName();
					mCurrentZipCode = districtList.get(0).getZipcode();
				}
			}
			mProvinceDatas = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				// 遍历所有省的数据
				mProvinceDatas[i] = provinceList.get(i).getName();
				List<CityModel> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					// 遍历省下面的所有市的数据
					cityNames[j] = cityList.get(j).getName();
					// Each city's id is found by scanning the whole CITIES table once per city.
					mCitisDatasMapid.put(cityNames[j], cityId(cityNames[j]));
					List<DistrictModel> districtList = cityList.get(j).getDistrictList();
					String[] distrinctNameArray = new String[districtList.size()];
					Map<String, String> zipcod1map = new HashMap<String, String>();
					for (int k = 0; k < districtList.size(); k++) {
						// 遍历市下面所有区/县的数据
						zipcod1map.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
						distrinctNameArray[k] = districtList.get(k).getName();
					}
					// 市-区/县的数据
					mZipcodeDatasMapMap.put(cityNames[j], zipcod1map);
					mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
				}
				// 省-市的数据
				mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 市名在 AddressData.CITIES 里的编号（去掉末尾的"市"再找一次），找不到为"0"
	 */
	private static String cityId(String name) {
		// Only one trailing 市 is stripped: "X市" is also tried as "X", while a name without the
		// suffix is compared unchanged both times.
		String shortName = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
		String id = "0";
		for (String[] c : AddressData.CITIES) {
			// An exact match returns at once; a match on the shortened name is only remembered, so
			// a later exact match still wins, and among several shortened matches the last one in
			// the table is kept. With neither, "0" is returned.
			if (c[0].equals(name)) {
				return c[1];
			}
			if (c[0].equals(shortName)) {
				id = c[1];
			}
		}
		return id;
	}
}
