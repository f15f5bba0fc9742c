/*
 * Drives the registration form. The code button starts a 120-second countdown and posts the phone
 * number to get an SMS session id. The register button validates the fields, saves them through
 * edits and posts them to the register_user endpoint. The code extra read in init sets the mode.
 * In mode "0" the SMS code is required, and on success the returned account data is stored and the
 * completion screen opens. In mode "1" the code row is hidden, the invite code is prefilled and
 * success just closes the screen. The identity value arrives from ApplyIdentityChoole through
 * onActivityResult and must be set before registering.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.applyInto.ApplyIdentityChoole;
import cn.daldetor.jingcai.page.applyInto.RegisteredComplete;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredActivity extends BaseActivity {

	private TextView uc_registerlink, uc_registerlogin,  uc_registertext0;
	private ImageButton uc_registerbackbtn;
	private Button uc_registerbt1, uc_registerbt3;
	private CheckBox uc_registerbt2;
	private EditText uc_registertext1, uc_registertext2, uc_registertext3,
			uc_registertext4, uc_registertext5, uc_registertext6,uc_registertext66,uc_registertext7;
	/**
	 * code is the mode flag from the launching Intent, set to "0" in init when absent; sessionid
	 * holds the sessid from the SMS response and is sent with registration, staying null if no
	 * code request has succeeded.
	 */
	private String code,regU,sessionid;
	/**
	 * Created anew on each code-button press; resend and onDestroy cancel it.
	 */
	private CountDownTimer countDownTimer;
	// 用户身份标示
	private String identity = "";
	/**
	 * Overwritten with the entered phone number each time a code is requested.
	 */
	String phonenum = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_registered);
		AppClose.instance.addActivity(this);
		// init must run first: it binds the views and sets code, which the listener setup and the
		// register checks read.
		init();
		init_switch();
		VerificationCode();
		register();
	}
	// 验证码
	private void VerificationCode() {
		uc_registerbt1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			// 120000 ms in total, ticking each second; while it runs the button is unclickable and
			// shows the remaining whole seconds, e.g. 45000 ms left shows "45秒".
			countDownTimer = new CountDownTimer(60*2*1000, 1000) {//倒计时120秒
					public void onTick(long millisUntilFinished) {
						
						if (uc_registerbt1 != null) {
							uc_registerbt1.setClickable(false);
							uc_registerbt1.setText(millisUntilFinished / 1000
									+ "秒");
							uc_registerbt1.setBackgroundResource(R.drawable.registered_code);
						}
					}
					// When the countdown ends the button becomes clickable again with resend text.
					public void onFinish() {
						
						if (uc_registerbt1 != null) {
							uc_registerbt1.setClickable(true);
							uc_registerbt1.setText("重新发送");
							uc_registerbt1.setBackgroundResource(R.drawable.registered_code);
						}
					}
				};
				// The timer starts before the phone check, so every failure path below calls
				// resend to stop it and re-enable the button.
				countDownTimer.start();
				String phone = uc_registertext2.getText().toString();
				phonenum = phone;
				String timestamp = new Date().getTime() + "";
				 
				// The query is a string resource followed by the current millisecond timestamp, so
				// each request URL differs.
				regU = AddressData.URLhead + "?"+getResources().getString(R.string.uurl)+timestamp;//验证码
				//判断手机号
				if (phone.equals("") || phone.length() != 11) {
					dialog_l("手机号错误，请重新输入");
					resend();
					
					return;
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", phone);
				JSONObject uparams = new JSONObject(params);
				System.out.println(regU+">>aaaaaa>1.1.1>>"+uparams);
				JsonObjectRequest request = new JsonObjectRequest(Method.POST, regU, uparams, new Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject object) {
							try {
								System.out.println(object);
								String errcode = object.getString("errcode");
								String errorMessage = object.getString("errorMessage");
								// errcode "1" means the server refused to send; any other value is
								// taken as success and data.sessid is kept for the register
								// request. A missing key throws JSONException, which is printed
								// and leaves the button state unchanged.
								if (errcode.equals("1")) {
									dialog_l(errorMessage);
									resend();
									
								} else {
									sessionid = object.getJSONObject("data")
											.getString("sessid");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError arg0) {
							dialog_l("网络错误，请重试");
							resend();

						}
					});
				// The tag lets onDestroy cancel this request if it is still pending.
				request.setTag("VerificationCode");
				Myapplication.getHttpQueues().add(request);
				
			}
		});
	}

	// 注册
	private void register() {
		uc_registerbt3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = uc_registertext1.getText().toString();
				String mobile = uc_registertext2.getText().toString();
				String smscode = uc_registertext3.getText().toString();
				String contact = uc_registertext4.getText().toString();
				String qq = uc_registertext5.getText().toString();
				String password = uc_registertext6.getText().toString();
				String confirm_pw = uc_registertext66.getText().toString();//确定密码
				String invite_code = uc_registertext7.getText().toString();
				
				// Checks run in this order and stop at the first failure with a toast: company
				// name, phone, SMS code (only in mode "0"), password present, at least 6
				// characters (e.g. "12345" fails), confirmation equal, contact, identity chosen.
				if (username.equals("")) {
					Toast.makeText(RegisteredActivity.this, "请输入公司名称", Toast.LENGTH_LONG).show();
					return;
				}
				// Here the phone is only required to be non-empty; the 11-character rule is
				// applied only by the code button.
				if (mobile.equals("")) {
					Toast.makeText(RegisteredActivity.this, "手机号输入错误", Toast.LENGTH_LONG).show();
					return;
				}
				
				
				
				if (code.equals("0") && smscode.equals("")) {
					Toast.makeText(RegisteredActivity.this, "请输入验证码", Toast.LENGTH_LONG).show();
					return;
				}
				if (password.equals("")) {
					Toast.makeText(RegisteredActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
					return;
				}
				if(password.length() < 6){
					Toast.makeText(RegisteredActivity.this, "密码不少于六位，请重新输入", Toast.LENGTH_LONG).show();
					return;
				}
				//确定密码
				if(!confirm_pw.equals(password)){
					Toast.makeText(RegisteredActivity.this, "两次密码输入不一致，请重新输入", Toast.LENGTH_LONG).show();
					return;
				}
				
				if (contact.equals("")) {
					Toast.makeText(RegisteredActivity.this, "请输入联系人", Toast.LENGTH_LONG).show();
					return;
				}
				if (identity.equals("")) {
					Toast.makeText(RegisteredActivity.this, "请选择身份", Toast.LENGTH_LONG).show();
					return;
				}

				
				// An empty QQ is both stored and sent as "0".
				if (qq.equals("")) {
					qq = "0";
				}
				// addinfo mirrors the mode: "1" when code is "1", otherwise "0", in both the saved
				// values and the request.
				if (code.equals("1")) {
					edits.putString("addinfo", "1");
				} else {
					edits.putString("addinfo", "0");
				}
				// The form is saved before the request is sent, so these values remain stored even
				// if registration then fails. The contact is stored under company but sent as
				// contact below.
				edits.putString("username", username);
				edits.putString("password", password);
				edits.putString("mobile", mobile);
				edits.putString("company", contact);
				edits.putString("smscode", smscode);
				edits.putString("qq", qq);
				edits.putString("inviteid", invite_code);
				edits.putString("sessid", sessionid);
				edits.commit();
				String url = AddressData.URLhead
						+"index.php?c=user&a=register_user";
				Map<String, String> params = new HashMap<String, String>();
				if (code.equals("1")) {
					params.put("addinfo", "1");
				} else {
					params.put("addinfo", "0");
				}
				params.put("username", username);
				params.put("password", password);
				params.put("mobile", mobile);
				params.put("contact", contact);
				params.put("smscode", smscode);
				params.put("qq", qq);
				params.put("inviteid", invite_code);
				params.put("sessid", sessionid);
				params.put("identity", identity);
				JSONObject uparams = new JSONObject(params);
				JsonObjectRequest request = new JsonObjectRequest(Method.POST, url, uparams,
						new Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								try {
									System.out.println(response);
									String errcode = response.getString("errcode");
									// errcode "0" is success. Only in mode "0" is the data object
									// read and stored; a missing field throws JSONException, which
									// skips the navigation and the finish.
									if (errcode.equals("0")) {
										if (code.equals("0")) {
											JSONObject data = response.getJSONObject("data");
											String user_id = data.getString("user_id");//用户的Id
											String user_name = data.getString("user_name");//用户的名字
											String rankName = data.getString("rank_name");
											String num = data.getString("num");
											String mobile_phone = data.getString("mobile_phone");
											String shenhe = data.getString("shenhe");
											String admin_name = response.getJSONObject("data")
													.getString("admin_name");//管理员的名字
											String admin_id = response.getJSONObject("data")
													.getString("admin_id");//管理员的id
											String store_list = response.getJSONObject("data")
													.getString("store_list");
											edits.putString("store_id", store_list);
											edits.putString("admin_id", admin_id);//管理员id
											edits.putString("admin_name", admin_name);//管理员名字
											edits.putString("user_ph", mobile_phone);//用户手机号
											edits.putString("user_grade", rankName);//用户等级名
											edits.putString("goodsnum", num);//用户商品数量
											edits.putString("user_id", user_id);//用户id
											edits.putString("name", user_name);// 存储昵称
											edits.putString("user_Name", user_name);// 存储昵称
											edits.putString("shenheLogin", shenhe);
											// The pw entry is removed in the same commit that
											// writes the new account values.
											edits.remove("pw");
											edits.commit();
											Intent intent = new Intent();
											intent.setClass(RegisteredActivity.this,
													RegisteredComplete.class);
											// After the completion screen starts, AppClose exit
											// runs, then the user center is refreshed if an
											// instance exists and the home page is told to reload
											// with 1.
											startActivity(intent);
											AppClose.instance.exit();
											if (UserCenterActivity.Instances != null) {
												UserCenterActivity.Instances.userCenterChange();
											}
											
											HomePageActivity.Instance.homePageChangeData(1);
										}
										//用于关闭界面
										RegisteredActivity.this.finish();
										
									} else {
										// Any other errcode shows the server's errorMessage and
										// keeps the form open for another try.
										String errorMessage = response
												.getString("errorMessage");
										Toast.makeText(RegisteredActivity.this, errorMessage, Toast.LENGTH_LONG).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								error.printStackTrace();
								Toast.makeText(RegisteredActivity.this, "网络错误，请重试", Toast.LENGTH_LONG).show();
							}
						});
				// Separate tag from the code request so onDestroy can cancel each.
				request.setTag("VerificationCode2");
				Myapplication.getHttpQueues().add(request);

			}
		});
	}

	// 密码显示隐藏
	private void init_switch() {
		// Both password fields start masked; the checkbox toggles only the first one, so the
		// confirm field always stays masked.
		uc_registertext6.setTransformationMethod(PasswordTransformationMethod.getInstance());
		uc_registertext66.setTransformationMethod(PasswordTransformationMethod.getInstance());
		uc_registerbt2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked shows the password as plain text; unchecked masks it again.
				if (uc_registerbt2.isChecked()) {

					uc_registertext6.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());

				} else {
					uc_registertext6.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}
				uc_registertext6.postInvalidate();
				// Changing the transformation moves the cursor, so it is placed back at the end of
				// the text.
				CharSequence mCharSequence = uc_registertext6.getText();
				if (mCharSequence instanceof Spannable) {
					Spannable spanText = (Spannable) mCharSequence;
					Selection.setSelection(spanText, mCharSequence.length());
				}
			}
		});
	}
	
	// 跳转到申请角色界面
	public void clickView(View v) {
		Intent intent = new Intent();
		intent.setClass(this,ApplyIdentityChoole.class);
		// Request code 10 is what onActivityResult matches to take the chosen identity.
		startActivityForResult(intent, 10);
		
	}


	private void init() {
		Intent intent = getIntent();
		code = intent.getStringExtra("code");
		// A missing extra means mode "0", with the SMS code required.
		if (code == null) {
			code = "0";
		}
		uc_registerlink = (TextView) findViewById(R.id.uc_registerlink);
		uc_registerbackbtn = (ImageButton) findViewById(R.id.uc_registerbackbtn);
		uc_registerlogin = (TextView) findViewById(R.id.uc_registerlogin);
		uc_registerbt1 = (Button) findViewById(R.id.uc_registerbt1);
		uc_registerbt2 = (CheckBox) findViewById(R.id.uc_registerbt2);
		uc_registerbt3 = (Button) findViewById(R.id.uc_registerbt3);
		uc_registertext0 = (TextView) findViewById(R.id.uc_registertext0);
		uc_registertext1 = (EditText) findViewById(R.id.uc_registertext1);//输入公司名称
		uc_registertext2 = (EditText) findViewById(R.id.uc_registertext2);//输入手机号码
		uc_registertext3 = (EditText) findViewById(R.id.uc_registertext3);//输入验证码
		uc_registertext4 = (EditText) findViewById(R.id.uc_registertext4);//输入联系人
		uc_registertext5 = (EditText) findViewById(R.id.uc_registertext5);//输入QQ
		uc_registertext6 = (EditText) findViewById(R.id.uc_registertext6);//输入密码
		uc_registertext66 = (EditText) findViewById(R.id.uc_registertext66);//确定密码
		uc_registertext7 = (EditText) findViewById(R.id.uc_registertext7);//邀请码
		LinearLayout ll=(LinearLayout) findViewById(R.id.uc_registertextLayout3);
		 
		// code 为 1 时隐藏验证码
		if (code.equals("1")) {
			uc_registerbt1.setVisibility(View.GONE);
			ll.setVisibility(View.GONE);
			uc_registertext7.setText(sps.getString("user_id", ""));
		}
		
		// The back button and the login link below both just close this screen.
		uc_registerbackbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RegisteredActivity.this.finish();
			}
		});
		uc_registerlink.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(RegisteredActivity.this, UserAgreement.class);
				startActivity(intent);
			}
		});
		uc_registerlogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RegisteredActivity.this.finish();
			}
		});
	}

	// 接收身份选择结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from request 10 updates identity, which register requires to be
		// non-empty, and its label; a cancelled pick keeps the previous choice.
		if(requestCode == 10 && resultCode==RESULT_OK){
			identity = data.getStringExtra("identity");
			uc_registertext0.setText(data.getStringExtra("identity_name"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	// The countdown stops and the code button can be pressed again.
	private void resend() {
		if (uc_registerbt1 != null) {
			uc_registerbt1.setClickable(true);
			uc_registerbt1.setText("重新发送");
			uc_registerbt1.setBackgroundResource(R.drawable.registered_code);
			// countDownTimer is non-null here because resend is only called after the code click
			// has created the timer.
			countDownTimer.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// 取消注册请求，避免无法回收Activity
		Myapplication.getHttpQueues().cancelAll("VerificationCode2");
		Myapplication.getHttpQueues().cancelAll("VerificationCode");
		// The timer is null if the code button was never pressed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		uc_registerbackbtn.setOnClickListener(null);
		uc_registerlink.setOnClickListener(null);
		uc_registerlogin.setOnClickListener(null);
		uc_registertext7 = null;
		uc_registertext6 = null;
		uc_registertext66 = null;
		uc_registertext5 = null;
		uc_registertext4 = null;
		uc_registertext3 = null;
		uc_registertext2 = null;
		uc_registerbt2 = null;
		uc_registerlogin = null;
		uc_registerbackbtn = null;
		uc_registerlink = null;
		uc_registertext0 = null;
		System.gc();
		super.onDestroy();
	}

}
