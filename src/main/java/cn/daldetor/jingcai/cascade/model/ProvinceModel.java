/*
 * Data holder for one province: its name and its cities in order. getCityList returns the same
 * list object, so appending to it changes the province.
 */
package cn.daldetor.jingcai.cascade.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 省：名称和下属的市。
 */
public class ProvinceModel {
	private String name;
	private List<CityModel> cityList = new ArrayList<CityModel>();

	public ProvinceModel() {
	}

	public ProvinceModel(String name, List<CityModel> cityList) {
		this.name = name;
		this.cityList = cityList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
