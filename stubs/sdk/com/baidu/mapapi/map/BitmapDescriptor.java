/*
 * Stand-in for the Baidu map SDK: BitmapDescriptor, a marker image (here only its resource id).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
