/*
 * An account-claim screen that verifies a phone number with an SMS code. Pressing the code button
 * starts a 120-second countdown, records the number in num and posts it to the SMS endpoint, whose
 * reply supplies sessionid. Pressing submit posts the number, the typed code and that sessionid to
 * the claim endpoint, but only while the number still equals num. A successful claim shows a
 * dialog with the returned mobile and password, and its confirm button opens LoginActivity. Both
 * requests carry the VerificationCode tag, so onDestroy can cancel them together.
 */
package cn.daldetor.jingcai.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindConfirmForSMS extends Activity {
	private EditText uc_findsmstext1, uc_findsmstext2;
	private Button uc_findsmsbt1, uc_findsmsbt2;
	private TextView uc_findsmslogin;
	private ImageButton uc_findsmsbackbtn;
	/**
	 * Length of the phone field, captured only when that field loses focus; the submit button's
	 * look depends on it.
	 */
	private int textLength;
	/**
	 * num holds the phone text from the last code-button press, text holds the dialog message, and
	 * from holds the caller's extra that init uses to shape the header.
	 */
	String num = "",text="",from="";
	private String tell;
	private String code;//验证码
	private String sessionid;//验证码获取时返回的sessionid
	private CountDownTimer timer;
	private TextView uc_registertitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_findconfirmforsms);
		AppClose.getInstance().addActivity(this);
		text="如有实名  认领";
		// init must run first, because findsms and findsmsTO attach listeners to the views it
		// finds.
		init();
		findsms();
		findsmsTO();
	}

	// The countdown stops and the code button can be pressed again.
	private void resend() {
		// Views are nulled in onDestroy, so a late network callback must not touch them. timer is
		// set whenever this runs, because resend is reached only from the code-button click after
		// the countdown is created.
		if (uc_findsmsbt1 != null) {
			uc_findsmsbt1.setClickable(true);
			uc_findsmsbt1.setText("重新发送");
			uc_findsmsbt1.setBackgroundResource(R.drawable.buttoncode);
			timer.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// Drops any code or claim request still pending under this tag, so neither response
		// callback runs after the screen is gone.
		Myapplication.getHttpQueues().cancelAll("VerificationCode");
		if (timer != null) {
			timer.cancel();
		}
		uc_findsmsbackbtn = null;
		uc_findsmslogin = null;
		uc_findsmstext1 = null;
		uc_findsmstext2 = null;
		uc_findsmsbt1 = null;
		uc_findsmsbt2 = null;
		uc_registertitle = null;
		System.gc();
		super.onDestroy();
	}

	private void findsmsTO() {

		uc_findsmstext1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {

				String text = uc_findsmstext1.getText().toString();

				// Only on losing focus; while the user is still typing in the phone field,
				// textLength keeps its earlier value, 0 at first.
				if (!arg1) {
					textLength = text.length();
				}
			}
		});

		uc_findsmstext2.addTextChangedListener(new TextWatcher() {
			CharSequence temp;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// onTextChanged runs before afterTextChanged, so temp holds the current text when
				// it is checked below.
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The active look appears only when the phone field was left non-empty and the
				// code field has text. The button stays clickable either way, and the click
				// handler does its own checks.
				if (textLength != 0 && temp.length() != 0) {
					uc_findsmsbt2.setBackgroundResource(R.drawable.u_register);
				} else {
					uc_findsmsbt2
							.setBackgroundResource(R.drawable.login_button_grey);
				}

			}
		});

		uc_findsmsbt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				tell = uc_findsmstext1.getText().toString();
				code = uc_findsmstext2.getText().toString();
				String url = AddressData.URLhead + "index.php?c=user&a=claimpassword";
				// Both fields must be non-empty, and the number must equal num, the one the code
				// was requested for. If the number was edited after the request, or no code was
				// ever requested, the wrong-number toast is shown instead.
				if (!tell.equals("") && !code.equals("")) {
					if(num.equals(tell)){
					Map<String, String> map = new HashMap<String, String>();
					map.put("mobile", tell);
					map.put("mobile_code", code);
					// sessionid comes from the code request's reply and is still null if that
					// reply has not arrived or carried errcode 1.
					map.put("sessid" , sessionid);
					JSONObject reqInfo = new JSONObject(map);
					JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
							JsonObjectRequest.Method.POST, url, reqInfo,
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject jsonObject) {
									try {
										// getString also turns a numeric errcode into text, so
										// both 0 and "0" count as success.
										String succss = jsonObject
												.getString("errcode");
										if(succss.equals("0")){
											// This local num is the mobile returned by the server,
											// and it shadows the field.
											String num=jsonObject.getJSONObject("data").getString("mobile");
											String psd=jsonObject.getJSONObject("data").getString("password");
											text="恭喜"+num+"账号认领成功！请前去登录。初始密码："+psd;
											// Argument 1 makes the dialog's confirm button open
											// LoginActivity and close this screen.
											ShowWindow(1);
										}else{
								        String err = jsonObject.getString("errorMessage");
								        Toast.makeText(FindConfirmForSMS.this, err, Toast.LENGTH_LONG).show();
										}
							
									} catch (JSONException e) {
										// A reply without the expected keys is logged and the
										// user is told the claim failed.
										e.printStackTrace();
										Toast.makeText(FindConfirmForSMS.this, "认领失败，请稍后重试", Toast.LENGTH_LONG).show();
									}
								}
							},
							new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError arg0) {
									Toast.makeText(FindConfirmForSMS.this,
											"请求网络超时，请检查网络", Toast.LENGTH_LONG)
											.show();
								}
							});
					jsonObjectRequest
							.setTag("VerificationCode");
					Myapplication.getHttpQueues().add(jsonObjectRequest);
					}else {
						Toast.makeText(FindConfirmForSMS.this, "手机号输入错误",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(FindConfirmForSMS.this, "信息填写不完整！",
							Toast.LENGTH_LONG).show();

				}

			}
		});
	}

	private void findsms() {
		uc_findsmsbt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**
				 * 开启一个倒计时
				 */
				timer = new CountDownTimer(120000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						// onDestroy nulls the views and cancels this timer; each tick and the
						// finish still check for null.
						if (uc_findsmsbt1!=null){
							uc_findsmsbt1.setClickable(false);
							// Integer division drops the fraction, so 4500 ms left shows as 4秒.
							uc_findsmsbt1.setText(millisUntilFinished / 1000
									+ "秒");
							uc_findsmsbt1.setBackgroundColor(Color
									.parseColor("#BDBDBD"));
						}

					}

					@Override
					public void onFinish() {
						if (uc_findsmsbt1!=null){
							uc_findsmsbt1.setClickable(true);
							uc_findsmsbt1.setText("重新发送");
							uc_findsmsbt1.setBackgroundResource(R.drawable.buttoncode);
						}
					}
				};
				// The countdown starts before the number is checked; an invalid number stops it at
				// once through resend.
				timer.start();

				tell = uc_findsmstext1.getText().toString();
				// num is recorded before the check below, so after an invalid attempt submit
				// compares against that invalid text.
				num = tell;
				String url = AddressData.URLhead + "index.php?c=bysms&a=sending&flag=forget";
				// Exactly 11 characters are required; with 10 or 12 no request is sent and the
				// button is reset.
				if (!tell.equals("") && tell.length() == 11) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("mobile", tell);
					JSONObject reqInfo = new JSONObject(map);
					JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
							JsonObjectRequest.Method.POST, url, reqInfo,
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject jsonObject) {
									try {
										String succss = jsonObject
												.getString("errcode");
										String err = jsonObject
												.getString("errorMessage");
										// errorMessage is read before this branch, so a reply
										// without it goes to the catch whatever its errcode.
										// errcode 1 is a refusal that shows the message and resets
										// the button, and any other value must come with
										// data.sessid.
										if(succss.equals("1")){
										    Toast.makeText(FindConfirmForSMS.this, err, Toast.LENGTH_LONG).show();
											resend();
										}else{
										sessionid= jsonObject.getJSONObject("data").getString("sessid");
									}
									} catch (JSONException e) {
										e.printStackTrace();
										Toast.makeText(FindConfirmForSMS.this, "获取验证码失败，请重新获取", Toast.LENGTH_LONG).show();
										resend();
									}
								}

							},
							new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError arg0) {
									Toast.makeText(FindConfirmForSMS.this,
											"请求网络超时，请检查网络", Toast.LENGTH_LONG)
											.show();
									resend();
								}
							});
					jsonObjectRequest
							.setTag("VerificationCode");
					Myapplication.getHttpQueues().add(jsonObjectRequest);
				} else {
					Toast.makeText(FindConfirmForSMS.this, "手机号错误，请重新输入",
							Toast.LENGTH_LONG).show();
					resend();
				}
			}

		});

	}

	private void ShowWindow( int ty) {
		// show() comes before setContentView on the window, so the custom layout replaces the one
		// the dialog builds when shown. setCancelable(false) leaves the confirm text as the way to
		// close it.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_main_info);
		TextView tv_title = (TextView) window
				.findViewById(R.id.tv_dialog_title);
		tv_title.setText("小贴士：");
		LinearLayout ll = (LinearLayout) window
				.findViewById(R.id.tv_dialog_messageLL);

		TextView tv1 = (TextView) window.findViewById(R.id.tv_dialog_message1);

		TextView tv_queding = (TextView) window.findViewById(R.id.tv_dialog_message3);
		TextView tv_zhuxiao = (TextView) window.findViewById(R.id.tv_dialog_message4);
		tv1.setText(text);
		ll.setVisibility(View.VISIBLE);
		tv_zhuxiao.setVisibility(View.GONE);
		tv_queding.setText("确认");
		// 0 only dismisses; any other value also opens LoginActivity and finishes this activity.
		if(ty==0){//dialog
			tv_queding.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
		}else{
			tv_queding.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					
					intent.setClass(FindConfirmForSMS.this, LoginActivity.class);
				
					startActivity(intent);
					dialog.dismiss();
					finish();
				}
			});
		}
		

	}

	private void init() {
		uc_findsmsbackbtn = (ImageButton) findViewById(R.id.uc_findsmsbackbtns);
		uc_findsmslogin = (TextView) findViewById(R.id.uc_findsmslogins);
		uc_findsmsbt1 = (Button) findViewById(R.id.uc_findsmsbt1s);
		uc_findsmsbt2 = (Button) findViewById(R.id.uc_findsmsbt2s);
		uc_findsmstext1 = (EditText) findViewById(R.id.uc_findsmstext1s);
		uc_findsmstext2 = (EditText) findViewById(R.id.uc_findsmstext2s);
		uc_registertitle = (TextView)findViewById(R.id.uc_registertitles);
		Intent intent = getIntent();
		from = intent.getStringExtra("from");
		// from must be present in the intent, since equals is called on it.
		// UserCenterActivity_Login retitles the screen for changing the password and hides the
		// login link, findconfirm only hides the link, and any other value shows the link as 登录.
		if(from.equals("UserCenterActivity_Login")){
			uc_registertitle.setText("修改密码");
			uc_findsmslogin.setVisibility(View.GONE);
		}else{
			if(from.equals("findconfirm")){
				uc_findsmslogin.setVisibility(View.GONE);
			}else{
				uc_findsmslogin.setText("登录");
			}
			
		}
		
		
		uc_findsmsbackbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		uc_findsmslogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// findconfirm callers go to RegisteredActivity with code 0 and all others go to
				// LoginActivity; this screen finishes either way.
				if(from.equals("findconfirm")){
					intent.putExtra("code", "0");
					intent.setClass(FindConfirmForSMS.this, RegisteredActivity.class);
				}else{
					intent.setClass(FindConfirmForSMS.this, LoginActivity.class);
				}
				
				startActivity(intent);
				finish();
			}

		});

	}

}
