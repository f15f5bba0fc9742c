/*
 * Displays the page whose URL arrives in the "showWebUrl" extra, in a zoomable WebView fitted to
 * the screen width. On close, it clears the app cache and tears the WebView down.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.daldetor.jingcai.R;

public class ShowPictureActivity extends BaseActivity {
	private WebView showWeb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		setContentView(R.layout.showpicture);
		AppClose.getInstance().addActivity(ShowPictureActivity.this);
		showWeb = (WebView) findViewById(R.id.showWeb);
		Intent showWIn = getIntent();
		String showWUrl = showWIn.getStringExtra("showWebUrl");
		showWeb.loadUrl(showWUrl);
		
		showWeb.getSettings().setSupportZoom(true);
		showWeb.getSettings().setBuiltInZoomControls(true);
		// A wide viewport together with overview mode zooms out so the whole content width fits at
		// first.
		showWeb.getSettings().setUseWideViewPort(true);
		showWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		showWeb.getSettings().setLoadWithOverviewMode(true);
	}
	@Override
	protected void onDestroy() {
		DataCleanManager.clearAllCache(this);
		showWeb.setVisibility(View.GONE);
		// The WebView is detached from its parent before destroy(), the order the WebView API
		// expects.
		if (showWeb.getParent() instanceof ViewGroup) {
			((ViewGroup) showWeb.getParent()).removeView(showWeb);
		}
		showWeb.destroy();
		super.onDestroy();
	}

}
