/*
 * Shows the order number and amount saved in "User" when checking out or topping up, and checks
 * the order's payment state on the pay button. A top-up, or an order with no id, is reported
 * unpaid at once without a request. Otherwise an order_detail GET tagged "zfbPay" goes on the
 * app's Volley queue, and its pay_status text decides what payState shows. onDestroy cancels the
 * tagged requests and detaches the click listeners.
 */
package cn.daldetor.jingcai.zfbPay;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付：读取结算/充值时存入 "User" 的订单（wxsn 订单号、wxp 金额、payOid 或 oidJson 订单 id、
 * top-up 充值标记）。本应用未接入支付宝 SDK，点支付后向服务器查询订单，显示支付未完成（未付款）。
 */
public class PayActivity extends BaseActivity {

	private ImageButton back;
	private TextView paySn, payMoney, payState;
	private Button payBtn;
	private SharedPreferences pref;
	private boolean topUp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.payactivity);
		AppClose.getInstance().addActivity(this);
		pref = getSharedPreferences("User", MODE_PRIVATE);
		// Only the exact string "top-up" marks a top-up; any other value counts as an order.
		topUp = pref.getString("top-up", "").equals("top-up");
		back = (ImageButton) findViewById(R.id.payactivity_back);
		paySn = (TextView) findViewById(R.id.payactivity_sn);
		payMoney = (TextView) findViewById(R.id.payactivity_money);
		payState = (TextView) findViewById(R.id.payactivity_state);
		payBtn = (Button) findViewById(R.id.payactivity_btn);
		paySn.setText((topUp ? "充值单号：" : "订单号：") + pref.getString("wxsn", ""));
		payMoney.setText("支付金额：￥" + pref.getString("wxp", "0"));
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		payBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pay();
			}
		});
	}

	/**
	 * Prefers payOid; otherwise takes order_id from the first element of the oidJson array.
	 * Returns empty when both are missing, the array is empty or the JSON fails to parse.
	 */
	private String orderId() {
		String oid = pref.getString("payOid", "");
		if (oid.equals("")) {
			try {
				JSONArray json = new JSONArray(pref.getString("oidJson", "[]"));
				if (json.length() > 0) {
					oid = json.getJSONObject(0).getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return oid;
	}

	private void pay() {
		// orderId rereads the preferences on each call, here and again in the URL below.
		if (topUp || orderId().equals("")) {
			payState.setText("支付未完成：未能调起支付宝，账户未充值");
			Toast.makeText(this, "支付未完成", Toast.LENGTH_LONG).show();
			return;
		}
		String url = AddressData.URLhead + "index.php?c=user&a=order_detail&uid=" + pref.getString("user_id", "") + "&oid=" + orderId();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Replies arriving after the screen closes are ignored.
				if (isFinishing()) {
					return;
				}
				try {
					JSONObject order = response.getJSONObject("data").getJSONObject("order");
					// Falls back to the saved wxsn when the reply has no order_sn.
					String sn = order.optString("order_sn", pref.getString("wxsn", ""));
					// order_detail gives the pay state as text ("未付款"/"已付款"), as PaidInfoActivity reads it
					String paid = order.optString("pay_status", "未付款");
					// Only the exact text "已付款" counts as paid; a missing status defaults to
					// unpaid.
					if (paid.equals("已付款")) {
						payState.setText("订单 " + sn + " 已付款");
					} else {
						payState.setText("支付未完成：未能调起支付宝，订单 " + sn + " 未付款");
						Toast.makeText(PayActivity.this, "支付未完成", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					// Missing data or order objects give only the generic not-completed text.
					e.printStackTrace();
					payState.setText("支付未完成");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Any Volley error, not only a timeout, shows this toast.
				payState.setText("支付未完成");
				Toast.makeText(PayActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		// The tag lets onDestroy cancel every request still pending from this screen.
		request.setTag("zfbPay");
		Myapplication.getHttpQueues().add(request);
	}

	@Override
	protected void onDestroy() {
		// Cancelled Volley requests deliver to neither listener, so no reply touches this
		// destroyed screen.
		Myapplication.getHttpQueues().cancelAll("zfbPay");
		if (back != null) {
			back.setOnClickListener(null);
			payBtn.setOnClickListener(null);
		}
		super.onDestroy();
	}
}
