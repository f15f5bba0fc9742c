/*
 * Shows a web page whose URL and title come from the intent extras webId and title. It enables
 * JavaScript, wide viewport and single-column layout. Links clicked in the page load in the same
 * WebView, the back key walks the WebView history before leaving the screen, and onDestroy
 * detaches and destroys the WebView.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;

@SuppressLint("ClickableViewAccessibility")  
@SuppressWarnings("deprecation")
public class UserWeb extends BaseActivity {

	private WebView myWebView;
	SharedPreferences.Editor edtior;
	SharedPreferences pref;
	String userId = "";
	String Psd = "";
	private ImageButton userwebbtn;
	private TextView userwebtitle;
	private RelativeLayout userwebv;
	

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userwebview);
		myWebView = (WebView) findViewById(R.id.myWebView);
		userwebtitle = (TextView) findViewById(R.id.userwebtitle1);
		userwebbtn = (ImageButton) findViewById(R.id.userwebbtn);
		userwebv = (RelativeLayout) findViewById(R.id.userwebv);

		// Reads user_id and pw from the private User preferences, each defaulting to "" when
		// absent.
		pref = getSharedPreferences("User", MODE_PRIVATE);
		edtior = pref.edit();
		userId = pref.getString("user_id", "");
		Psd = pref.getString("pw", "");

		Intent it = this.getIntent();

		String ur = it.getStringExtra("webId");
		String titles = it.getStringExtra("title");
		userwebtitle.setText(titles);
		myWebView.loadUrl(ur);
		myWebView.getSettings().setJavaScriptEnabled(true);
		// 支持viewport
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 缩小内容以适应屏幕宽度
		myWebView.getSettings().setLoadWithOverviewMode(true);
		// 自定义Webview如何处理网页请求请求，如下则继续请求。
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		userwebbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	/**
	 * 设置网页回退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps one page back while history exists; only on the first page does it fall
		// through to the normal back behaviour.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {
			myWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 彻底销毁webview以释放Activity
	 */
	@Override
	protected void onDestroy() {
		// Drops the click listener, which refers to this activity, and nulls the field so a
		// repeated call skips this block.
		if (userwebbtn != null) {
			userwebbtn.setOnClickListener(null);
			userwebbtn = null;
		}
		// The WebView is removed from userwebv before its children are cleared and it is
		// destroyed. Nulling the field afterwards stops a later call from touching a destroyed
		// view.
		if (myWebView != null) {
			userwebv.removeView(myWebView);
			myWebView.removeAllViews();
			myWebView.destroy();
			myWebView = null;
		}
		// super runs last, after this class's own cleanup.
		super.onDestroy();
	}
}
