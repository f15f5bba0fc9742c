/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the place this "device" is at.
 * It is read from system properties, set by the tests and the start:
 *   standin.location.lat, standin.location.lng, standin.location.province, standin.location.city,
 *   standin.location.district, standin.location.street, standin.location.poi, standin.location.radius.
 * With no setting, the place is a street in Shushan district, Hefei, Anhui.
 */
package com.baidu.location;

public final class StandInPlace {

	private StandInPlace() {
	}

	private static String get(String key, String def) {
		String v = System.getProperty("standin.location." + key);
		return v == null ? def : v;
	}

	private static double num(String key, double def) {
		try {
			return Double.parseDouble(get(key, String.valueOf(def)));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static double lat() {
		return num("lat", 31.8515);
	}

	public static double lng() {
		return num("lng", 117.2261);
	}

	public static float radius() {
		return (float) num("radius", 30);
	}

	public static String province() {
		return get("province", "安徽省");
	}

	public static String city() {
		return get("city", "合肥市");
	}

	public static String district() {
		return get("district", "蜀山区");
	}

	public static String street() {
		return get("street", "长江西路");
	}

	/** Name of a point of interest at the place. */
	public static String poi() {
		return get("poi", "晶彩大厦");
	}

	/** The address as the SDK writes it: country, province, city, district, street. */
	public static String address() {
		return "中国" + province() + city() + district() + street();
	}
}
