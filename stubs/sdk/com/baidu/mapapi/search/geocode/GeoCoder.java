/*
 * Stand-in for the Baidu map SDK's geocoder. It answers from the place set for the location
 * stand-in (system properties standin.location.*, see com.baidu.location.StandInPlace), on the main
 * thread right after the call returns:
 * - geocode: a non-empty address is found at the set place; an empty one is RESULT_NOT_FOUND;
 * - reverseGeoCode: any point lies in the set province, city, district and street; the points of
 *   interest are the set one and a gate and a square 50 m and 100 m north of the asked point.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.StandInPlace;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		if (destroyed || option == null) {
			return false;
		}
		final GeoCodeResult r = new GeoCodeResult();
		if (option.address.trim().length() == 0) {
			r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			r.location = new LatLng(StandInPlace.lat(), StandInPlace.lng());
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetGeoCodeResult(r);
				}
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (destroyed || option == null) {
			return false;
		}
		final ReverseGeoCodeResult r = new ReverseGeoCodeResult();
		if (option.location == null) {
			r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			LatLng p = option.location;
			r.address = StandInPlace.province() + StandInPlace.city() + StandInPlace.district() + StandInPlace.street();
			r.sematicDescription = StandInPlace.poi() + "附近";
			r.addressDetail.province = StandInPlace.province();
			r.addressDetail.city = StandInPlace.city();
			r.addressDetail.district = StandInPlace.district();
			r.poiList.add(poi(StandInPlace.poi(), new LatLng(StandInPlace.lat(), StandInPlace.lng()), r.address));
			// 0.00045 degrees of latitude are about 50 m
			r.poiList.add(poi(StandInPlace.poi() + "-南门", new LatLng(p.latitude + 0.00045, p.longitude), r.address));
			r.poiList.add(poi(StandInPlace.street() + "广场", new LatLng(p.latitude + 0.0009, p.longitude), r.address));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetReverseGeoCodeResult(r);
				}
			}
		});
		return true;
	}

	private static PoiInfo poi(String name, LatLng at, String address) {
		PoiInfo p = new PoiInfo();
		p.name = name;
		p.address = address;
		p.location = at;
		return p;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
