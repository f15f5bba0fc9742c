/*
 * Stand-in for the Baidu map SDK: MyLocationConfiguration; the code uses only its display modes.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}
}
