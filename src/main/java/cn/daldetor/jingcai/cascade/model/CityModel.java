/*
 * Data holder for one city: its name and its districts in order. The no-arg constructor starts
 * with an empty list, so a parser can append through getDistrictList() directly.
 */
package cn.daldetor.jingcai.cascade.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 市：名称和下属的区/县。
 */
public class CityModel {
	private String name;
	private List<DistrictModel> districtList = new ArrayList<DistrictModel>();

	public CityModel() {
	}

	public CityModel(String name, List<DistrictModel> districtList) {
		this.name = name;
		this.districtList = districtList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}
}
