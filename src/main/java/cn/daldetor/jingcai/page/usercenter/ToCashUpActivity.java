/*
 * Takes a top-up amount and a payment method, stores them with a timestamp in the "User"
 * preferences and, for Alipay, opens PayActivity to carry out the payment. The radio click
 * handlers set way, the amount watcher keeps mondy in sync with the input, and the next button
 * checks both before it writes the preferences and finishes.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.zfbPay.PayActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToCashUpActivity extends BaseActivity {
	private RadioButton tocashup_zfb;
	private RadioButton tocashup_wx;
	private ImageButton tcbtn;
	private EditText tocashup_money;
	private LinearLayout tocashup_next;
	private SharedPreferences pref;
	private String way = "";
	private String mondy = "";
	private String userId = "";
	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.uc_tocashup);
		init();
	}

	private void init() {
		pref = getSharedPreferences("User", MODE_PRIVATE);
		userId = pref.getString("user_id", "0");
		editor = pref.edit();
		tcbtn = (ImageButton) findViewById(R.id.tocashup_back);
		tocashup_money = (EditText) findViewById(R.id.tocashup_money);
		tocashup_next = (LinearLayout) findViewById(R.id.tocashup_next);
		tocashup_zfb = (RadioButton) findViewById(R.id.tocashup_zfb);
		tocashup_wx = (RadioButton) findViewById(R.id.tocashup_wx);

		// way holds a label string, and the next button compares it with the WeChat label to
		// decide whether to open PayActivity.
		tocashup_zfb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				way = "支付宝充值";
				tocashup_zfb.setChecked(true);
				tocashup_wx.setChecked(false);
			}
		});
		tocashup_wx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				way = "微信充值";
				tocashup_wx.setChecked(true);
				tocashup_zfb.setChecked(false);
			}
		});
		tocashup_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i,
					int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1,
					int i2) {

			}

			// Keeps mondy in line with the text: an entry that starts with a dot is replaced by
			// "100", and text without a dot is taken as it is.
			@Override
			public void afterTextChanged(Editable editable) {
				String temp = editable.toString();
				int posDot = temp.indexOf(".");
				if (posDot <= 0) {
					if (!temp.startsWith(".")) {
						mondy = editable.toString();
					} else {
						mondy = "100";
						tocashup_money.setText("100");
					}
					return;
				}
				// 小数点后最多保留两位
				if (temp.length() - posDot - 1 > 2) {
					// Removes one extra decimal digit per call, e.g. "12.345" (dot at 2, three
					// decimals) becomes "12.34"; editing the Editable calls this watcher again.
					editable.delete(posDot + 3, posDot + 4);
				}
				mondy = editable.toString();
			}
		});
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		Date date = new Date();
		// The timestamps are taken once in init, so every press of next in this screen stores the
		// time the screen was opened.
		final String dateStr = simpleDateFormat.format(date);
		final long times = System.currentTimeMillis() / 1000;
		tocashup_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isZeroAmount returns false on text it cannot parse, so only a numeric zero such
				// as "0" or "0.00" is blocked here.
				if (way.equals("") || mondy.equals("") || isZeroAmount(mondy)) {
					Toast.makeText(ToCashUpActivity.this, "请选择支付方式和填写充值金额！",
							500).show();
				} else {
					// A trailing dot is dropped, e.g. "12." is stored as "12".
					if (mondy.endsWith(".")) {
						mondy = mondy.substring(0, mondy.length() - 1);
					}
					// Written with commit, so the values are on disk before PayActivity starts and
					// reads them.
					editor.putString("top-up", "top-up");
					editor.putString("wxp", mondy);
					editor.putString("wxsn", dateStr);
					editor.putString("top-up", "top-up");
					editor.putString("payment", way);
					editor.putString("add_time", dateStr);
					editor.putString("times", times + "");
					editor.commit();
					// Only the Alipay path opens PayActivity; a WeChat top-up just stores the
					// values and closes the screen.
					if (!way.equals("微信充值")) {
						Intent intent = new Intent(ToCashUpActivity.this,
								PayActivity.class);
						startActivity(intent);
					}
					finish();
				}
			}
		});
		tcbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Parses the amount and reports whether it equals zero; text that does not parse counts as not
	 * zero.
	 */
	private static boolean isZeroAmount(String amount) {
		try {
			return Double.parseDouble(amount) == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
