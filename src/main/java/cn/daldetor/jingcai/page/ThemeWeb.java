/*
 * Shows in a WebView the page address passed in the launching Intent, with the title from the
 * Intent, and turns every link the page tries to open into a native action: opening the goods
 * screen, opening login, or sending a Volley GET request whose server message is shown as a toast
 * or a dialog. The user id is read once from the "User" preferences and combined with an id cut
 * from the link to build that request. The back key and the title-bar button run the same logic,
 * which depends on the "sx" preference. onDestroy cancels requests tagged "ThemeBouns" and
 * destroys the WebView.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ClickableViewAccessibility")
public class ThemeWeb extends BaseActivity {

	// 声明webView
	private WebView mythemeWebView;
	private ImageButton themewebbtn;
	private TextView themewebtitle;
	private Myapplication myapp;
	SharedPreferences pref;
	private SharedPreferences.Editor editot;
	
	/**
	 * Stays empty if no "user_id" is saved, so the request URL then reads "...uid=&cid=...".
	 */
	String userId="";
	String bId = "";
	/**
	 * Prefix of the request URL; ThemeBouns appends userId, then "&cid=", then bId.
	 */
	String bUrl = AddressData.URLhead + "index.php?c=user&a=get_coupon&uid=";
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 这句是隐藏标题栏
		setContentView(R.layout.themewebview);
		myapp = (Myapplication) getApplication();

		// Registered so that AppClose.getInstance().exit() can close this activity along with the
		// others.
		AppClose.getInstance().addActivity(this);

		// 获取控件
		mythemeWebView = (WebView) findViewById(R.id.mythemeWebView);
		themewebtitle = (TextView) findViewById(R.id.themewebtitle);
		themewebbtn = (ImageButton) findViewById(R.id.themewebbtn);

		Intent intent = getIntent();
		String webIdT = intent.getStringExtra("webIdT");
		String titleT = intent.getStringExtra("titleT");
		themewebtitle.setText(titleT);

		pref = getSharedPreferences("User", MODE_PRIVATE);
		editot = pref.edit();
		userId = pref.getString("user_id", "");
		
		// The marker is appended directly to the existing user agent, with no separating space.
		mythemeWebView.getSettings().setUserAgentString(mythemeWebView.getSettings().getUserAgentString()+"appcode/htdz");
		mythemeWebView.loadUrl(webIdT);
		mythemeWebView.getSettings().setJavaScriptEnabled(true);
		mythemeWebView.getSettings().setUseWideViewPort(true);
		mythemeWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mythemeWebView.getSettings().setLoadWithOverviewMode(true);

		// 拦截页面中的链接跳转
		mythemeWebView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links are read by fixed character positions from index 5 onward. A link shorter
				// than 8 characters passes everything from index 5 as the goods id, so a
				// 7-character link gives a 2-character id.
				if (url.length() < 8) {
					String id = url.substring(5, url.length());
					Intent intent = new Intent();
					intent.putExtra("id", id);
					intent.setClass(ThemeWeb.this,ClassificationGoodsCart.class);
					startActivity(intent);
				}

				else if (url.length() >= 8) {
					// A slash at index 6 selects the login or request branch: "0" at index 5 opens
					// login, and any other character there makes the text after the slash the id,
					// so "abcde1/42" gives bId "42".
					if (url.substring(6,7).equals("/")) {
						if (url.substring(5,6).equals("0")) {
							Intent intent = new Intent();
							intent.putExtra("theme", "theme");
							intent.setClass(ThemeWeb.this, LoginActivity.class);
							startActivity(intent);
						}else {
							bId = url.substring(7,url.length());
							ThemeBouns();
						}
						
					}else {
						// No slash at index 6, so this is handled like the short case: everything
						// from index 5 is the goods id.
						String id = url.substring(5, url.length());
						Intent intent = new Intent();
						intent.putExtra("id", id);
						intent.setClass(ThemeWeb.this,ClassificationGoodsCart.class);
						startActivity(intent);
					}
				}
				// Returning true for every link means the WebView itself never navigates away from
				// the first page.
				return true;
				
			}
		});
		
		// 点击事件
		themewebbtn.setOnClickListener(new View.OnClickListener() {

			// If "sx" is empty this only closes the page. Otherwise it clears "sx", selects the
			// first tab and its radio button, and exits all activities registered with AppClose.
			@Override
			public void onClick(View v) {
				// 获取消息标识
				if (pref.getString("sx", "").equals("")) {
					finish();
				} else {
					editot.remove("sx");
					editot.commit();
					// 切换到第一个标签页
					myapp.getOnlyTabHost().setCurrentTab(0);
					// 底部启亮
					myapp.getRb1().setChecked(true);
					AppClose.getInstance().exit();
				}
			}

		});
	}

	@Override
	public void onResume() {
		// 绑定myapp应用
		if (myapp.equals("null") || myapp == null) {
			myapp = (Myapplication) getApplication();
		}
		super.onResume();
	}
	
	/**
	 * bId must be set before this is called, as the link handler does. An errcode of "1" shows
	 * errorMessage as a long toast; any other value shows it in a dialog that cannot be cancelled
	 * and has one dismiss button. If a key is missing, the JSONException is printed and nothing is
	 * shown.
	 */
	private void ThemeBouns(){
		JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(
				Method.GET, bUrl+userId+"&cid="+bId, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						System.out.println(bUrl+userId+"&cid="+bId);
						try {
							if (response.getString("errcode").equals("1")) {
								Toast.makeText(ThemeWeb.this, response.getString("errorMessage"), Toast.LENGTH_LONG).show();
							}else {
								AlertDialog.Builder alert = new AlertDialog.Builder(ThemeWeb.this);
								// 设置提示对话框内容
								alert.setMessage(
										response.getString("errorMessage"))
										.setCancelable(false)
										.setTitle("提示：")
										.setNegativeButton(
												"确定",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int id) {
														dialog.cancel();
													}
												});
								AlertDialog alertDialog = alert.create();
								alertDialog.show();
								
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					// Network errors are ignored, so the user gets no feedback.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		// The tag lets onDestroy cancel a request that is still pending.
		mJsonObjectRequest.setTag("ThemeBouns");
		Myapplication.getHttpQueues().add(mJsonObjectRequest);
	}

	/**
	 * Uses the same logic as the title-bar button. It consumes the back key so the default back
	 * handling never runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 获取消息标识
			if (pref.getString("sx", "").equals("")) {
				finish();
			} else {
				editot.remove("sx");
				editot.commit();
				// 切换到第一个标签页
				myapp.getOnlyTabHost().setCurrentTab(0);
				// 底部启亮
				myapp.getRb1().setChecked(true);
				AppClose.getInstance().exit();
			}
			return true; // 不执行父类点击事件
		}
		return super.onKeyDown(keyCode, event); // 继续执行父类其他点击事件
	}

	/**
	 * Broadcasts the "ExitApp" action before finishing this activity.
	 */
	protected void myExit() {
		Intent mIntent = new Intent();
		mIntent.setAction("ExitApp");
		sendBroadcast(mIntent);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Cancelling first keeps Volley from delivering a response that would show a toast or
		// dialog on a destroyed activity.
		Myapplication.getHttpQueues().cancelAll("ThemeBouns");
		if (mythemeWebView != null) {
			// The client is detached before destroy so no further link callbacks reach this
			// activity.
			mythemeWebView.setWebViewClient(null);
			mythemeWebView.removeAllViews();
			mythemeWebView.destroy();
			mythemeWebView = null;
		}

		themewebbtn.setOnClickListener(null);
		themewebbtn = null;

		super.onDestroy();
	}
}
