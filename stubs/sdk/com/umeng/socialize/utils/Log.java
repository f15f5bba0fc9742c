/*
 * Stand-in for the Umeng social SDK's logger (com.umeng.socialize.utils.Log): writes to
 * android.util.Log. The one-argument forms (v, w) log under the tag "umengsocial".
 */
package com.umeng.socialize.utils;

public class Log {
	private static final String TAG = "umengsocial";

	public static void v(String tag, String msg) {
		android.util.Log.v(tag, String.valueOf(msg));
	}

	public static void v(String msg) {
		android.util.Log.v(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void w(String msg) {
		android.util.Log.w(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}
}
