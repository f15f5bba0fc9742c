/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): push and its statistics are
 * not served here; every call is a no-op.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
