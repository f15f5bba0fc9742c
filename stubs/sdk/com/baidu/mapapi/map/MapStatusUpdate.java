/*
 * Stand-in for the Baidu map SDK: MapStatusUpdate, a change of the map status.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
	private final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}

	MapStatus apply(MapStatus old) {
		return status == null ? old : status;
	}
}
