/*
 * Pays an order through the WeChat SDK. The screen shows the order number and amount stored in the
 * "User" preferences, and the pay button posts them to the server, turns the returned data into a
 * PayReq and hands it to IWXAPI. While the payment app is open, Myapplication holds this activity
 * and a progress dialog; sendPay and onDestroy clear them again if sending fails or this screen
 * goes away.
 */
package cn.daldetor.jingcai.simcpux;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：读取 "User" 里的 wxsn（订单号）、wxp（金额）、top-up，向服务器下单取得预支付参数后
 * 发起 PayReq。结果由 wxapi.WXPayEntryActivity 处理：它关闭 Myapplication 记下的本页和进度框。
 */
public class PActivity extends BaseActivity {

	private ImageButton back;
	private TextView paySn, payMoney, payState;
	private Button payBtn;
	private SharedPreferences pref;
	private IWXAPI api;
	private ProgressDialog dialogPay;
	private String appId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay);
		AppClose.getInstance().addActivity(this);
		pref = getSharedPreferences("User", MODE_PRIVATE);
		// The same app id registers the API and is copied into every PayReq.
		appId = getResources().getString(R.string.paywx2);
		api = WXAPIFactory.createWXAPI(this, appId);
		api.registerApp(appId);
		back = (ImageButton) findViewById(R.id.pay_back);
		paySn = (TextView) findViewById(R.id.pay_sn);
		payMoney = (TextView) findViewById(R.id.pay_money);
		payState = (TextView) findViewById(R.id.pay_state);
		payBtn = (Button) findViewById(R.id.pay_btn);
		paySn.setText("订单号：" + pref.getString("wxsn", ""));
		payMoney.setText("支付金额：￥" + pref.getString("wxp", "0"));
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		payBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				prepay();
			}
		});
	}

	// 服务器统一下单，返回调起微信支付的参数
	private void prepay() {
		String url = AddressData.URLhead + "?c=flow&a=wxpay_unifiedorder";
		JSONObject post = new JSONObject();
		try {
			post.put("uid", pref.getString("user_id", ""));
			post.put("order_sn", pref.getString("wxsn", ""));
			post.put("total_fee", pref.getString("wxp", "0"));
			post.put("top_up", pref.getString("top-up", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Disabled while the order request runs so that repeated taps do not post it twice; both
		// callbacks enable it again.
		payBtn.setEnabled(false);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, post, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A response that arrives after the screen has started closing is ignored.
				if (isFinishing()) {
					return;
				}
				payBtn.setEnabled(true);
				try {
					// Any errcode other than "0" shows the server's errorMessage and sends
					// nothing.
					if (!response.getString("errcode").equals("0")) {
						payState.setText("支付未完成：" + response.getString("errorMessage"));
						return;
					}
					// Every field below is required; a missing one throws JSONException, and the
					// state line then shows the incomplete message.
					JSONObject data = response.getJSONObject("data");
					PayReq req = new PayReq();
					req.appId = appId;
					req.partnerId = data.getString("partnerid");
					req.prepayId = data.getString("prepayid");
					req.nonceStr = data.getString("noncestr");
					req.timeStamp = data.getString("timestamp");
					req.packageValue = data.getString("package");
					req.sign = data.getString("sign");
					sendPay(req);
				} catch (JSONException e) {
					e.printStackTrace();
					payState.setText("支付未完成");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				payBtn.setEnabled(true);
				payState.setText("支付未完成");
				Toast.makeText(PActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		request.setTag("PActivity");
		Myapplication.getHttpQueues().add(request);
	}

	private void sendPay(PayReq req) {
		Myapplication myapp = (Myapplication) getApplication();
		dialogPay = new ProgressDialog(this);
		dialogPay.setMessage("正在调起微信支付...");
		dialogPay.show();
		// Registered before sendReq so the result handler can reach this screen and its dialog.
		myapp.setContext(this);
		myapp.setDialogPay(dialogPay);
		// When sendReq returns false, the registrations are undone so nothing waits on a payment
		// that never started.
		if (!api.sendReq(req)) {
			dialogPay.dismiss();
			myapp.setDialogPay(null);
			myapp.setContext(null);
			payState.setText("支付未完成：未能调起微信");
			Toast.makeText(this, "支付未完成", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		Myapplication.getHttpQueues().cancelAll("PActivity");
		if (dialogPay != null) {
			dialogPay.dismiss();
		}
		Myapplication myapp = (Myapplication) getApplication();
		// Cleared only if the application still points to this screen, so a registration made by
		// another instance is kept.
		if (myapp.getContext() == this) {
			myapp.setContext(null);
			myapp.setDialogPay(null);
		}
		// back and payBtn are assigned together in onCreate, so checking one covers both.
		if (back != null) {
			back.setOnClickListener(null);
			payBtn.setOnClickListener(null);
		}
		super.onDestroy();
	}
}
