/*
 * Fetches a payment page with Jsoup on a background thread, fills its form fields from values
 * stored in the "User" preferences, and shows the edited page in a WebView. onCreate reads
 * "zyPlain" and "zySignature", enables JavaScript, and calls paygo only when "zyPlain" is
 * non-empty. paygo sets the Plain, Signature, goodsid and money elements, then posts message 1 so
 * the handler loads the document. An IOException posts message 2, which shows a network-failure
 * toast.
 */
package cn.daldetor.jingcai.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.MyThreadPool;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;

public class PayZhongYuan extends BaseActivity {

	private WebView web;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	private Document document;
	String plainText, signature;

	/**
	 * The Handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there. The WebView and Toast calls require that thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Loading with the page's own URL as base lets relative links and form targets in
				// the edited document resolve as they would on the fetched page.
				web.loadDataWithBaseURL(
						"https://pay.example/zhongyuan.htm",
						document.toString(), "text/html", "utf-8", null);
			} else if (msg.what == 2) {
				Toast.makeText(getApplicationContext(), "网络连接失败，请稍后重试！",
						Toast.LENGTH_SHORT).show();
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_zy);

		// 将此Activity加入AppClose
		AppClose.getInstance().addActivity(this);

		sp = getSharedPreferences("User", Context.MODE_PRIVATE);
		edit = sp.edit();
		plainText = sp.getString("zyPlain", "");
		signature = sp.getString("zySignature", "");

		web = (WebView) findViewById(R.id.zyWeb);

		ImageButton backBtn = (ImageButton) findViewById(R.id.zy_backbtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		web.getSettings().setJavaScriptEnabled(true);
		if (sp.getString("zyPlain", "").equals("")) {
			Toast.makeText(getApplicationContext(), "数据丢失，支付失败！", 500).show();
		} else {
			paygo();
		}
	}

	private void paygo() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					document = Jsoup
							.connect("https://pay.example/zhongyuan.htm")
							.timeout(6000).get();

					document.getElementById("Plain").val(plainText);
					document.getElementById("Signature").val(signature);
					document.getElementById("goodsid").html(
							sp.getString("wxsn", ""));
					document.getElementById("money").html(
							"￥" + sp.getString("wxp", "") + "元");

					// Clears the entity map of Jsoup's base escape mode before the document is
					// serialised in handleMessage. The enum is shared, so this change applies to
					// all later Jsoup output in the process.
					Entities.EscapeMode.base.getMap().clear();

					// The document field is written on this worker thread and read in
					// handleMessage after the message is posted.
					MyThreadPool.submit(new Runnable() {

						@Override
						public void run() {
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}
}
