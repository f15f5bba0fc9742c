/*
 * Stand-in for the Umeng social SDK's WeChat callback screen (com.umeng.socialize.weixin.view):
 * WeChat opens it with the result of a share or sign-in. There is no WeChat here, so it has
 * nothing to hand on and closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
