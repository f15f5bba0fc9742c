/*
 * A login screen for the shop application: the user types a username and password, and a
 * successful login opens the identity-choice screen. A focus listener records the username length
 * and a password text watcher uses it to switch the login button background. A click checks the
 * input, then a pool task sends handler message 0 to show the progress dialog and queues a Volley
 * JSON POST. On success the response stores the returned user_id in the "User" preferences and
 * sends message 1, which dismisses the dialog, starts ApplyIdentityChoole with the id and
 * finishes.
 */
package cn.daldetor.jingcai.page.applyInto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyHTDZLoginActivity extends BaseActivity {
	// 登录 按钮
	private Button htdz_loginloginbtn;
	// 输入密码 EditText
	private EditText htdz_loginpsd;
	// 用户名 EditText
	private EditText htdz_loginusername;
	// 返回 按钮
	private ImageButton htdzlogin_backbtn;
	/**
	 * Set only when the username field loses focus, so it stays 0 until the user leaves that
	 * field; the password watcher reads it to decide the button background.
	 */
	private int usernameLength;
	private String url;
	private Intent intent;
	private SharedPreferences.Editor edit;
	private Myapplication myapp;
	/**
	 * Written by the success callback before message 1 is sent; the handler then reads it as the
	 * htdzID extra.
	 */
	String userId = "";
	SharedPreferences sp;

	@Override
	@SuppressLint("WorldReadableFiles")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apply_htdz_login);
		
		
		myapp = (Myapplication) this.getApplication();
		AppClose.getInstance().addActivity(this);

		// init must run first: loginTo attaches listeners to the views that init looks up and
		// relies on the editor it creates.
		init();
		loginTo();
	}

	public void onResume() {
		if (myapp.equals("null") || myapp == null) {
			myapp = (Myapplication) this.getApplication();
		}
		super.onResume();
	}

	protected void myExit() {
		Intent intent = new Intent();
		// Broadcasts the "ExitApp" action before finishing this screen itself.
		intent.setAction("ExitApp");
		this.sendBroadcast(intent);
		super.finish();
	}
	@Override
	protected void onDestroy() {
		setContentView(R.layout.a);
		if(htdz_loginusername!=null){
			htdz_loginusername.setOnFocusChangeListener(null);
			htdz_loginusername.setOnClickListener(null);
			htdz_loginusername=null;
		}
		if(htdz_loginpsd!=null){
			htdz_loginpsd.addTextChangedListener(null);
			htdz_loginpsd.setOnClickListener(null);
			htdz_loginpsd=null;
		}
		if(htdz_loginloginbtn!=null){
			htdz_loginloginbtn.setBackgroundDrawable(null);
			htdz_loginloginbtn.setOnClickListener(null);
			htdz_loginloginbtn=null;
		}
		if(htdzlogin_backbtn!=null){
			htdzlogin_backbtn.setBackgroundDrawable(null);
			htdzlogin_backbtn.setOnClickListener(null);
			htdzlogin_backbtn=null;
		}
		// The success callback checks handler for null, so a response that arrives after this
		// point sends no message 1.
		handler=null;
		super.onDestroy();
	}

	// 登录后台
	private void loginTo() {
		htdz_loginusername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				String userPhone = htdz_loginusername.getText().toString();
				if (!hasFocus) {
					usernameLength = userPhone.length();
				}
			}
		});
		htdz_loginpsd.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 用户名和密码都已填写时切换登录按钮背景
				if (usernameLength != 0 && temp.length() != 0) {
					htdz_loginloginbtn.setBackgroundResource(R.drawable.login_bgcolor_t_);
				} else {
					htdz_loginloginbtn
							.setBackgroundResource(R.drawable.login_button_grey);
				}
			}

		});
		htdz_loginloginbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final String username = htdz_loginusername.getText().toString();// 获得用户名输入框的值
				final String password = htdz_loginpsd.getText().toString();// 获得密码输入框中的值
				// 请求url
				url = AddressData.URLhead
						+ "index.php?c=user&a=login";
				// The username is checked before the password, and a password shorter than 6
				// characters is rejected, e.g. "12345".
				if (username.equals("")) {
					Toast.makeText(ApplyHTDZLoginActivity.this, "用户名错误，请重新输入",
							Toast.LENGTH_LONG).show();
				} else if (password.equals("") || password.length() < 6) {
					Toast.makeText(ApplyHTDZLoginActivity.this, "密码错误，请重新输入",
							Toast.LENGTH_LONG).show();
				} else {

					MyThreadPool.submit(new Runnable() {

						@Override
						public void run() {
							// Message 0 makes the handler call show() for the progress dialog,
							// which the error and failure paths later dismiss.
							handler.sendEmptyMessage(0);
							Map<String,String> map = new HashMap<String, String>();
							map.put("username", username);
							map.put("password", password);
							// The identity code sent with this login is always "1".
							map.put("identity", "1");
							JSONObject jsObj = new JSONObject(map);
							JsonObjectRequest jsOR = new JsonObjectRequest(
									JsonObjectRequest.Method.POST, url, jsObj,
									new Response.Listener<JSONObject>() {

										@Override
										public void onResponse(JSONObject arg0) {
											try {
												// An errcode of "1" shows the server's errorMessage;
												// any other value is treated as success and reads
												// data.user_id; a missing field ends in the catch,
												// which only prints the stack trace.
												if(arg0.getString("errcode").equals("1")){
													Toast.makeText(
															ApplyHTDZLoginActivity.this,
															arg0.getString("errorMessage"),
															Toast.LENGTH_LONG).show();
													dismiss();
												}else{
													JSONObject jsonObject = arg0.getJSONObject("data");
													userId= jsonObject.getString("user_id");
													// Stored as htdzuser_id in the "User" preferences;
													// commit writes it synchronously before the screen
													// change.
													edit.putString("htdzuser_id", userId);
									          		edit.commit();
									          			if(handler!=null){
									    					handler.sendEmptyMessage(1);
									    				}
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									}, new Response.ErrorListener() {

										@Override
										public void onErrorResponse(
												VolleyError volleyError) {

											dismiss();
											Toast.makeText(
													ApplyHTDZLoginActivity.this,
													"网络数据加载失败..重新加载！",
													Toast.LENGTH_LONG).show();
										}
									});
							// The "getpost" tag lets requests on the shared queue be cancelled
							// together by tag.
							jsOR.setTag("getpost");

							Myapplication.getHttpQueues().add(jsOR);
						}
					});
				}
			}
		});
	}

	protected void dialog() {
		super.dialog();
	}

	private void init() {
		htdz_loginloginbtn = (Button) findViewById(R.id.htdz_loginloginbtn);
		htdz_loginpsd = (EditText) findViewById(R.id.htdz_loginpsd);
		htdz_loginusername = (EditText) findViewById(R.id.htdz_loginusername);
		htdz_loginpsd.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		htdzlogin_backbtn = (ImageButton) findViewById(R.id.htdzlogin_backbtn);
		// Private preferences file "User", shared with the success callback through the editor
		// kept in edit.
		sp = getSharedPreferences("User", Context.MODE_PRIVATE);
		edit=sp.edit();

		htdzlogin_backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApplyHTDZLoginActivity.this.finish();
			}
		});
	}

	// 初始化sw开关
	private void init_switch() {
		 
	}

	
	/**
	 * Message 0 shows the progress dialog; message 1 dismisses it, passes userId as "htdzID" to
	 * the identity screen and closes this login screen so Back does not return to it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				show();
			} else if (msg.what == 1) { // 登录成功，跳转到身份选择
				dismiss();
				intent = new Intent(ApplyHTDZLoginActivity.this, ApplyIdentityChoole.class);
				intent.putExtra("htdzID", userId);
				startActivity(intent);
				finish();
			}

		};
	};
}
