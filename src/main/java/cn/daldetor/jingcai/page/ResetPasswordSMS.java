/*
 * Lets the user set a new password after SMS verification. It posts the uid and mobile from the
 * launching Intent, together with both password entries, to the resetpassword endpoint; on success
 * it opens LoginActivity and closes itself. The reset button turns active only when the first
 * field had text when it last lost focus and the second field is non-empty. pwLength carries that
 * first length from the focus listener to the text watcher.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordSMS extends BaseActivity {
	private ImageButton back;
	private Button login,reset;
	private EditText pw,pw2;
	/**
	 * Length of pw recorded when it loses focus; it stays 0 until that happens, so typing into pw2
	 * first leaves the button grey.
	 */
	private int pwLength;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reset_pw);
		AppClose.getInstance().addActivity(this);
		back = (ImageButton) findViewById(R.id.reset_backbtn);
		pw = (EditText) findViewById(R.id.reset_pw);
		pw2 = (EditText) findViewById(R.id.reset_pass);
		login = (Button) findViewById(R.id.reset_login);
		reset = (Button) findViewById(R.id.uc_loginloginbtn);
		back();
		login();
		reset();
	}
	
	@Override
	protected void onDestroy() {  
		login = null;
		reset = null;
		back = null;
		pw = null;
		pw2 = null;
		// The app cache is cleared each time this screen is destroyed.
		DataCleanManager.clearAllCache(this);
		System.gc();
		super.onDestroy();
		
	}
	
	private void reset() {
		pw.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String str = pw.getText().toString();
				// Updated only on focus loss, so edits to pw while it keeps focus are not seen by
				// the watcher.
				if (!hasFocus) { // 失去焦点 
					pwLength = str.length();
				}
			}
		});
		pw2.addTextChangedListener(new TextWatcher() {
			CharSequence temp;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// onTextChanged runs before afterTextChanged, so temp holds the current pw2 text
				// when the colour is chosen.
				temp = s;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// E.g. pw had 8 characters when it was left and pw2 now has 1: active; clearing
				// pw2 turns the button grey again.
				if (pwLength != 0 && temp.length() != 0) {
					reset.setBackgroundResource(R.drawable.u_register);
				} else {
					reset.setBackgroundResource(R.drawable.login_button_grey);
				}
			}
		});
		reset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// uid and mobile come from the Intent that opened this screen and are sent
				// unchanged.
				Intent intent = getIntent();
				final String uid = intent.getStringExtra("uid");
				final String mobile = intent.getStringExtra("mobile");
				final String new_password = pw.getText().toString();
				String confirm_password = pw2.getText().toString();
				String url = AddressData.URLhead
						+ "index.php?c=user&a=resetpassword";
				// An empty field returns with no message; checking that the two passwords match is
				// left to the server.
				if (new_password.equals("") || confirm_password.equals("")) {
					return;
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("uid", uid);
				params.put("mobile", mobile);
				params.put("new_password", new_password);
				params.put("confirm_password", confirm_password);
				JSONObject uparams = new JSONObject(params);
				JsonObjectRequest request = new JsonObjectRequest(Method.POST, url, uparams,
						new Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								try {
									String errcode = response.getString("errcode");
										// errcode "0" is success; any other value shows the
										// server's errorMessage and keeps the screen open.
										if (errcode.equals("0")) {
											Toast.makeText(ResetPasswordSMS.this, "找回密码成功", Toast.LENGTH_LONG).show();
											Intent intent = new Intent();
											intent.setClass(ResetPasswordSMS.this,
													LoginActivity.class);
											startActivity(intent);
											ResetPasswordSMS.this.finish();
									} else {
										String errorMessage = response
												.getString("errorMessage");
										Toast.makeText(ResetPasswordSMS.this, errorMessage, Toast.LENGTH_LONG).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}, new Response.ErrorListener() {
							// Network errors show no message and leave the screen as it is.
							@Override
							public void onErrorResponse(VolleyError error) {

							}
						});
				request.setTag("VerificationCode");
				Myapplication.getHttpQueues().add(request);
			}
		});
	}

	private void login() {
		login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens login while keeping this screen in the back stack.
				Intent intent = new Intent();
				intent.setClass(ResetPasswordSMS.this, LoginActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void back() {
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetPasswordSMS.this.finish();
			}
		});
	}
}
