/*
 * Stand-in for the Baidu location SDK: BDLocation, one location result, as the code reads it.
 * LocationClient fills it from StandInPlace (the system properties standin.location.*).
 */
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private int locType = TypeNetWorkLocation;
	private double latitude;
	private double longitude;
	private float radius;
	private String city;
	private String district;
	private String addrStr;

	public BDLocation() {
	}

	/** A network result at the place the system properties give. */
	static BDLocation here() {
		BDLocation l = new BDLocation();
		l.locType = TypeNetWorkLocation;
		l.latitude = StandInPlace.lat();
		l.longitude = StandInPlace.lng();
		l.radius = StandInPlace.radius();
		l.city = StandInPlace.city();
		l.district = StandInPlace.district();
		l.addrStr = StandInPlace.address();
		return l;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
