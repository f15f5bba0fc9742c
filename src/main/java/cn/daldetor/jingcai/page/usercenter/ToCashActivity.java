/*
 * Collects a withdrawal request, checks it against the available balance and the chosen payout
 * channel, and posts it as a JSON body to the withdraw endpoint. init reads the balance, the fee
 * tiers and an id from the launching Intent, and the user id from the "User" preferences, then
 * wires the channel radio group. That radio group keeps payType, which decides which account
 * fields are required. The submit button runs ToCashMethod, which validates the form and fills
 * paycashs with the net amount before it calls CashMethod. onDestroy cancels requests tagged
 * "tocash" before dropping the view references.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToCashActivity extends BaseActivity {
	private ImageButton tcbtn;
	private EditText uc_tocashET1;
	private EditText uc_tocashET2;
	private EditText uc_tocashET3;
	private EditText uc_tocashET4;
	private EditText uc_tocashET5;
	private EditText uc_tocashET6;
	private EditText uc_tocashET7;
	private EditText uc_tocashET8;
	private EditText uc_tocashET9;
	private Button uc_tocashBtn;
	private LinearLayout uc_tocashLL;
	private LinearLayout tocash_yhLL;
	private LinearLayout tocash_zfbLL;
	private LinearLayout tocash_wxLL;
	private RadioGroup tocash_group;
	SharedPreferences pref;
	String userId = "";
	/**
	 * Endpoint for the POST sent by CashMethod, built once from the shared URL prefix.
	 */
	String tcUrl = AddressData.URLhead + "index.php?c=user&a=withdrawcash";
	String real_name = "";
	String bank_name = "";
	String bank_area = "";
	String bank_account = "";
	String alipay = "";
	String wxpay = "";
	String mobile = "";
	String paycash = "";
	/**
	 * Net amount after the tier fee, sent as to_amount; paycash is the gross amount the user
	 * typed.
	 */
	String paycashs = "";// 实际提现金额
	/**
	 * Fee tiers as JSON array text from the "poundages" Intent extra; each entry carries
	 * min_amount, max_amount and commission_rate as strings.
	 */
	String poundage;//手续费
	String note = "";
	String id = "";
	/**
	 * Available balance from the Intent, trimmed in init according to id and parsed in
	 * ToCashMethod for the balance check.
	 */
	String amount = "";
	/**
	 * Starts as the Alipay label, so the Alipay field is required until another radio button is
	 * picked; the value must equal a button's text exactly, because it is compared by string.
	 */
	String payType = "支付宝";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.uc_tocash);
		init();
		uc_tocashBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToCashMethod();
			}
		});
	}

	/**
	 * Reads every field, then runs the checks in order (amount format, balance, channel account,
	 * name and mobile); any failed check shows a toast and stops before the fee calculation and
	 * CashMethod.
	 */
	protected void ToCashMethod() {
		real_name = uc_tocashET1.getText().toString();
		bank_name = uc_tocashET2.getText().toString();
		bank_area = uc_tocashET3.getText().toString();
		bank_account = uc_tocashET4.getText().toString();
		alipay = uc_tocashET5.getText().toString();
		wxpay = uc_tocashET9.getText().toString();
		mobile = uc_tocashET6.getText().toString();
		paycash = uc_tocashET7.getText().toString();
		note = uc_tocashET8.getText().toString();
		if (paycash.equals("")) {
			Toast.makeText(ToCashActivity.this, "请输入提现金额", Toast.LENGTH_LONG)
					.show();
		} else {
			boolean flag = true;
			char[] a = paycash.toCharArray();
			int num = 0;
			for (int i = 0; i < a.length; i++) {
				String str = a[i] + "";
				if (".".equals(str)) {
					num++;
				}
			}
			// Rejects a leading dot or more than one dot, e.g. ".5" or "1.2.3"; a string like
			// "12.5" passes on to numeric parsing.
			if (".".equals(a[0] + "") || num > 1) {
				flag = false;
				Toast.makeText(ToCashActivity.this, "金额填写不规范", Toast.LENGTH_LONG)
						.show();
			}
			if (flag) {
				// 获得可用余额
				double balance = Double.valueOf(amount);
				// 获得提现金额
				double withdrawal = Double.valueOf(paycash);
				// The balance is the trimmed amount string from init, so the check compares
				// against the value after its wrapper characters were removed.
				if (withdrawal > balance) {
					Toast.makeText(ToCashActivity.this, "提示：提现超过可用余额！",
							Toast.LENGTH_LONG).show();
				} else {
					// Only the account field of the selected channel is required, e.g. Alipay
					// needs ET5 while WeChat needs ET9.
					if (payType.equals("支付宝")) {
						if (!alipay.equals("")) {
							flag = true;
						} else {
							Toast.makeText(ToCashActivity.this, "请输入支付宝账户",
									Toast.LENGTH_LONG).show();
							flag = false;
						}
					} else if (payType.equals("微信")) {
						if (!wxpay.equals("")) {
							flag = true;
						} else {
							Toast.makeText(ToCashActivity.this, "请输入微信号",
									Toast.LENGTH_LONG).show();
							flag = false;
						}
					} else {
						// Bank payouts need name, branch and card number, checked in that order so
						// only the first missing one is reported.
						if (bank_name.equals("")) {
							Toast.makeText(ToCashActivity.this, "请输入银行名称",
									Toast.LENGTH_LONG).show();
							flag = false;
						} else if (bank_area.equals("")) {
							Toast.makeText(ToCashActivity.this, "请输入开户行",
									Toast.LENGTH_LONG).show();
							flag = false;
						} else if (!bank_account.equals("")) {
							flag = true;
						} else {
							Toast.makeText(ToCashActivity.this, "请输入银行卡号",
									Toast.LENGTH_LONG).show();
							flag = false;
						}
					}
					// Runs whatever the channel check gave, so a missing name or mobile clears
					// flag even if the account was filled in.
					if (real_name.equals("")) {
						Toast.makeText(ToCashActivity.this, "请输入真实姓名",
								Toast.LENGTH_LONG).show();
						flag = false;
					}else if(mobile.equals("")){
						Toast.makeText(ToCashActivity.this, "请输入手机号码",
								Toast.LENGTH_LONG).show();
						flag = false;
					}

					if (flag) {
						try {
							// Finds the first tier whose range holds the amount and subtracts its
							// commission; an empty tier string sends the gross amount as the net.
							if(!poundage.equals("")){
								JSONArray json = new JSONArray(poundage);
								double cashAmount = Double.parseDouble(paycash);
								for (int i = 0; i < json.length(); i++) {
									double min = Double.parseDouble(json
											.getJSONObject(i).getString(
													"min_amount"));
									double max = Double.parseDouble(json
											.getJSONObject(i).getString(
													"max_amount"));
									// The lower bound is inclusive and the upper bound exclusive,
									// so with tiers [0,100) and [100,500) an amount of 100 falls
									// in the second tier.
									if (cashAmount >= min && cashAmount < max) {
										// 满足条件
										// 手续费
										double fee = Double.parseDouble(json
												.getJSONObject(i).getString(
														"commission_rate"))
												* cashAmount;
										// Rounds to two decimals, half up: 100 at rate 0.015 gives
										// a fee of 1.5, so 98.5*100+0.5 = 9850.5, floor 9850, /100
										// = "98.5".
										paycashs = Math
												.floor(((cashAmount - fee)) * 100 + 0.5)
												/ 100 + "";
										break;
									}else{
										// A tier that does not match resets the net to the gross
										// amount; a match breaks the loop, so if no tier matches
										// the full amount is sent.
										paycashs = paycash;
									}
								}
							}else{
								paycashs = paycash;
							}
							// Called only after paycashs is set, because CashMethod sends it as
							// to_amount.
							CashMethod();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

		}
	}

	// 提现，使用post方法
	// 传递的值类型为json，
	private void CashMethod() {
		// Both amounts go out together: paycash as the gross amount and to_amount as the net after
		// the fee; id is the value the launching Intent passed.
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", userId);
		map.put("paycash", paycash);
		map.put("to_amount", paycashs);
		map.put("real_name", real_name);
		map.put("bank_name", bank_name);
		map.put("bank_account", bank_account);
		map.put("bank_area", bank_area);
		map.put("alipay", alipay);
		map.put("wxpay", wxpay);
		map.put("mobile", mobile);
		map.put("note", note);
		map.put("id", id);
		JSONObject jsonObject = new JSONObject(map);
		System.out.println("post:" + jsonObject);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, tcUrl,
				jsonObject, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						try {
							String errcode = response.getString("errcode");
							String errorMessage = response
									.getString("errorMessage");

							// An errcode of "1" shows the server message and keeps the form for
							// correction; any other code shows the message, clears the fields and
							// closes the screen.
							if (errcode.equals("1")) {
								Toast.makeText(ToCashActivity.this,errorMessage,
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(ToCashActivity.this,errorMessage ,
										Toast.LENGTH_LONG).show();
								uc_tocashET1.setText("");
								uc_tocashET2.setText("");
								uc_tocashET3.setText("");
								uc_tocashET4.setText("");
								uc_tocashET5.setText("");
								uc_tocashET6.setText("");
								uc_tocashET7.setText("");
								uc_tocashET8.setText("");
								finish();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Every Volley error, not just timeouts, shows this same message, and the
						// form is kept.
						Toast.makeText(ToCashActivity.this,"网络请求超时，请检查网络",
								Toast.LENGTH_LONG).show();
					}
				});
		// The tag lets onDestroy cancel this request, so its listener never touches views that
		// have already been set to null.
		request.setTag("tocash");
		Myapplication.getHttpQueues().add(request);

	}

	// 初始化控件
	private void init() {
		// id, amount and poundages must all be present in the Intent, since id and amount are
		// dereferenced right below and poundage in ToCashMethod.
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		amount = intent.getStringExtra("amount");
		poundage = intent.getStringExtra("poundages");
		pref = getSharedPreferences("User", MODE_PRIVATE);
		userId = pref.getString("user_id", "0");
		tcbtn = (ImageButton) findViewById(R.id.tcbtn);
		uc_tocashET1 = (EditText) findViewById(R.id.uc_tocashET0);// 真实姓名
		uc_tocashET2 = (EditText) findViewById(R.id.uc_tocashET2);// 银行名称
		uc_tocashET3 = (EditText) findViewById(R.id.uc_tocashET3);// 开户行
		uc_tocashET4 = (EditText) findViewById(R.id.uc_tocashET4);// 银行账号
		uc_tocashET5 = (EditText) findViewById(R.id.uc_tocashET5);// 支付宝
		uc_tocashET6 = (EditText) findViewById(R.id.uc_tocashET6);// 手机
		uc_tocashET7 = (EditText) findViewById(R.id.uc_tocashET7);// 提现金额
		uc_tocashET8 = (EditText) findViewById(R.id.uc_tocashET8);// 备注
		uc_tocashET9 = (EditText) findViewById(R.id.uc_tocashET9);// 微信
		uc_tocashBtn = (Button) findViewById(R.id.uc_tocashBtn);
		uc_tocashLL = (LinearLayout) findViewById(R.id.uc_tocashLL);
		tocash_yhLL = (LinearLayout) findViewById(R.id.tocash_yhLL);
		tocash_zfbLL = (LinearLayout) findViewById(R.id.tocash_zfbLL);
		tocash_wxLL = (LinearLayout) findViewById(R.id.tocash_wxLL);
		tocash_group = (RadioGroup) findViewById(R.id.tocash_group);
		final RadioButton tocash_bu1 = (RadioButton) findViewById(R.id.tocash_bu1);
		final RadioButton tocash_bu2 = (RadioButton) findViewById(R.id.tocash_bu2);
		final RadioButton tocash_bu3 = (RadioButton) findViewById(R.id.tocash_bu3);
		// id "3" and "2" drop the first and last character of amount, e.g. "x12.5y" gives "12.5";
		// id "1" drops only the last; id "3" also hides uc_tocashLL.
		if (id.equals("3")) {
			amount = amount.substring(1, amount.length() - 1);
			uc_tocashLL.setVisibility(View.GONE);
		}
		if (id.equals("2")) {
			amount = amount.substring(1, amount.length() - 1);
		}
		if (id.equals("1")) {
			amount = amount.substring(0, amount.length() - 1);
		}
		tocash_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 获取变更后的选中项
				RadioButton rtn = (RadioButton) group.findViewById(checkedId);
				// payType comes from the selected button's label, and the three branches below
				// compare against those labels to show only that channel's input block.
				payType = rtn.getText().toString();// 查看选中按钮
				if (payType.equals("银行卡")) {
					tocash_yhLL.setVisibility(android.view.View.VISIBLE);
					tocash_zfbLL.setVisibility(android.view.View.GONE);
					tocash_wxLL.setVisibility(android.view.View.GONE);
					// Checked states are also set by hand so that exactly one of the three buttons
					// appears selected.
					tocash_bu1.setChecked(true);
					tocash_bu2.setChecked(false);
					tocash_bu3.setChecked(false);
				} else if (payType.equals("支付宝")) {
					tocash_zfbLL.setVisibility(android.view.View.VISIBLE);
					tocash_yhLL.setVisibility(android.view.View.GONE);
					tocash_wxLL.setVisibility(android.view.View.GONE);
					tocash_bu2.setChecked(true);
					tocash_bu1.setChecked(false);
					tocash_bu3.setChecked(false);
				} else {
					tocash_wxLL.setVisibility(android.view.View.VISIBLE);
					tocash_zfbLL.setVisibility(android.view.View.GONE);
					tocash_yhLL.setVisibility(android.view.View.GONE);
					tocash_bu2.setChecked(false);
					tocash_bu1.setChecked(false);
					tocash_bu3.setChecked(true);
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

	@Override
	protected void onDestroy() {
		// Cancelled first, because a late response would otherwise write to the fields that are
		// set to null below.
		Myapplication.getHttpQueues().cancelAll("tocash");
		tcbtn.setOnClickListener(null);
		tcbtn = null;

		uc_tocashBtn.setOnClickListener(null);
		uc_tocashBtn = null;

		uc_tocashLL.setVisibility(View.VISIBLE);
		uc_tocashLL = null;

		tocash_zfbLL.setVisibility(View.VISIBLE);
		tocash_yhLL.setVisibility(View.VISIBLE);
		tocash_wxLL.setVisibility(View.VISIBLE);
		tocash_zfbLL = null;
		tocash_yhLL = null;
		tocash_wxLL = null;

		tocash_group.setOnCheckedChangeListener(null);
		tocash_group = null;
		uc_tocashET1 = null;
		uc_tocashET2 = null;
		uc_tocashET3 = null;
		uc_tocashET4 = null;
		uc_tocashET5 = null;
		uc_tocashET6 = null;
		uc_tocashET7 = null;
		uc_tocashET8 = null;
		uc_tocashET9 = null;
		setContentView(R.layout.a);
		super.onDestroy();
	}

}
