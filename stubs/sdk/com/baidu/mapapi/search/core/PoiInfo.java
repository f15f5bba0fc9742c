/*
 * Stand-in for the Baidu map SDK: PoiInfo, a point of interest in a search result.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String name;
	public String address;
	public LatLng location;
}
