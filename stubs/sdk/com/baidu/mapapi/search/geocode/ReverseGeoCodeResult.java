/*
 * Stand-in for the Baidu map SDK: ReverseGeoCodeResult, the address of a point and the points of
 * interest about it.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

	public static class AddressComponent {
		public String province;
		public String city;
		public String district;
	}

	String address;
	String sematicDescription;
	AddressComponent addressDetail = new AddressComponent();
	List<PoiInfo> poiList = new ArrayList<PoiInfo>();

	public String getAddress() {
		return address;
	}

	public String getSematicDescription() {
		return sematicDescription;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
