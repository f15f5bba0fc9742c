/*
 * Logs a user in using one of three modes held in type: "1" by an 11-character phone number, "2"
 * by user name plus store name, and "3" by user name alone, each needing a password of at least
 * six characters. onCreate runs init first, which binds the views, opens the "User" preferences
 * and prefills the form from a remembered login; only then are the listeners that read those views
 * attached. A login click validates the input, then a pooled task posts message 0 to show the
 * loading view and queues a Volley POST. A success response writes the user data to preferences
 * and posts message 1, whose handler refreshes other screens and picks the next screen from the
 * launching intent's extras. changeState keeps the login button's background in step with whether
 * the current mode's fields are filled.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.comment.AdvertisementFragment;
import cn.daldetor.jingcai.comment.InteractionFragment;
import cn.daldetor.jingcai.comment.VideoFragment;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	/** 登录#1 */
	private Button uc_loginloginbtn;

	/** 注册改密码#2 */
	private TextView uc_freeregistration, uc_findpassword;
	/** 密码的显示与否#2 */
	private CheckBox uc_loginswitch;
	/** 返回上一层#1 */
	private ImageButton uc_backbtn;
	/** 用户名#2 */
	private EditText uc_loginusername, uc_loginpsd, uc_loginPhoneET,
			uc_loginShopName;
	/** xml保存值#1 */
	Context con;
	/**
	 * Preferences file "User", opened in init; its keys nameLogin, pwLogin, storenameLogin and
	 * typeLogin are read back by init to prefill the form on the next launch.
	 */
	SharedPreferences sp;
	/**
	 * Single editor created in init from sp and reused by the response callback, where each batch
	 * of puts ends with commit; init must have run before any login response arrives.
	 */
	private SharedPreferences.Editor edit;

	/**
	 * Remember option; when it is checked at login, the credentials and login flags are saved for
	 * prefilling.
	 */
	private CheckBox uc_loginrmb;
	private Intent intent, into;
	private Myapplication myapp;
	private int i;
	/**
	 * user_id from the last successful response, appended to the topic page address when the
	 * launch intent carries a theme extra.
	 */
	private String uid;
	String userId = "", userName = "", userRank = "", rank_name = "",
			goodsnum = "", mobile_phone = "";
	private String url;
	/**
	 * Login mode sent as the "type" parameter: "1" phone, "2" user name with store name, "3" user
	 * name only. init sets it from the saved typeLogin, and the mode option listeners set it on
	 * each tap.
	 */
	private String type = "1";

	@SuppressLint("WorldReadableFiles")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_login);
		myapp = (Myapplication) getApplication();
		AppClose.getInstance().addActivity(this);

		// init must come first because it assigns the views that the listener setup below
		// dereferences.
		init();
		uc_freeregistration.setOnClickListener(freeregistrationListener);
		init_switch();
		loginTo();
	}

	@Override
	public void onResume() {
		if (myapp.equals("null") || myapp == null) {
			// 获取全局变量..
			myapp = (Myapplication) getApplication();
		}
		super.onResume();
	}

	private void loginTo() {
		uc_loginloginbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are read into final locals, so the pooled task sees the values as
				// they were at click time.
				final String password = uc_loginpsd.getText().toString();
				final String storeName = uc_loginShopName.getText().toString();
				url = AddressData.URLhead + "?c=user&a=login_two";
				final String username;
				if (type.equals("1")) {
					username = uc_loginPhoneET.getText().toString();
				} else {
					username = uc_loginusername.getText().toString();
				}
				if (type.equals("1")) {
					// Phone mode accepts exactly 11 characters, so a 10-character entry is
					// rejected; the digits themselves are not checked.
					if (username.equals("") || username.length() != 11) {
						Toast.makeText(LoginActivity.this, "手机号错误，请重新输入",
								Toast.LENGTH_LONG).show();
						return;
					}
					if (password.equals("") || password.length() < 6) {
						Toast.makeText(LoginActivity.this, "密码错误，请重新输入",
								Toast.LENGTH_LONG).show();
						return;
					}
				} else {
					if (username.equals("")) {
						Toast.makeText(LoginActivity.this, "用户名错误，请重新输入",
								Toast.LENGTH_LONG).show();
						return;
					}
					// type is "2" or "3" in this branch, and only "2" requires the store name.
					if (storeName.equals("") && type.equals("2")) {
						Toast.makeText(LoginActivity.this, "企业名错误，请重新输入",
								Toast.LENGTH_LONG).show();
						return;
					}
					if (password.equals("") || password.length() < 6) {
						Toast.makeText(LoginActivity.this, "密码错误，请重新输入",
								Toast.LENGTH_LONG).show();
						return;
					}
				}
				// The task only sends message 0 and queues the request. Volley performs the
				// network call and delivers both callbacks on the main thread, so the Toasts and
				// view updates in them run on the UI thread.
				MyThreadPool.submit(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(0);
						Map<String, String> map = new HashMap<String, String>();
						// storename is sent in every mode and holds whatever the store field
						// contains, even for phone login.
						map.put("identity", "1");
						map.put("type", type);
						map.put("storename", storeName);
						map.put("username", username);
						map.put("password", password);
						JSONObject jsonmap = new JSONObject(map);
						JsonObjectRequest getRequest = new JsonObjectRequest(
								Request.Method.POST, url, jsonmap,
								new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										try {
											System.out.println(response
													+ ">>>..0.0.0.>");
											// errcode "1" shows the server's errorMessage and
											// removes the loading view. Only "0" is handled as
											// success; any other value leaves the screen
											// unchanged.
											if (response.getString("errcode")
													.equals("1")) {
												Toast.makeText(
														LoginActivity.this,
														response.getString("errorMessage"),
														Toast.LENGTH_LONG)
														.show();
												dismiss();
											} else if (response.getString(
													"errcode").equals("0")) {
												// Each getString here throws JSONException if its
												// key is missing from data, which sends control to
												// the catch block before commit runs.
												uid = response.getJSONObject(
														"data").getString(
														"user_id");
												// This is cleared here and set back to true only in
												// the remember branch, so a login that is not
												// remembered leaves login false.
												edit.putBoolean("login", false);
												userId = response.getJSONObject(
														"data").getString(
														"user_id");
												userName = response
														.getJSONObject("data")
														.getString("user_name");
												userRank = response
														.getJSONObject("data")
														.getString("user_rank");
												rank_name = response
														.getJSONObject("data")
														.getString("rank_name");
												goodsnum = response
														.getJSONObject("data")
														.getString("num");
												mobile_phone = response
														.getJSONObject("data")
														.getString(
																"mobile_phone");
												String person_id = response
														.getJSONObject("data")
														.getString("person_id");
												String admin_name = response
														.getJSONObject("data")
														.getString("admin_name");
												String admin_id = response
														.getJSONObject("data")
														.getString("admin_id");
												String store_id = response
														.getJSONObject("data")
														.getString("store_list");
												String shenhe_Login = response
														.getJSONObject("data")
														.getString("shenhe");
												String identity = response
														.getJSONObject("data")
														.getString("identity");
												String attence_group = response
														.getJSONObject("data")
														.getString(
																"attence_group");
												// store_list may arrive as an empty or a literal
												// "null" string. Only a real value stores the store
												// and admin fields; otherwise the earlier saved
												// values stay.
												if (!store_id.equals("")
														&& !store_id
																.equals("null")) {
													edit.putString("store_id",
															store_id);
													edit.putString("admin_id",
															admin_id);
													edit.putString(
															"admin_name",
															admin_name);
												}

												edit.putString("person_id",
														person_id);
												edit.putString("identity",
														identity);

												edit.putString("user_ph",
														mobile_phone);
												edit.putString("user_grade",
														rank_name);
												System.out.println(shenhe_Login
														+ ">>>>>shenhe>>>>");
												edit.putString("shenheLogin",
														shenhe_Login);
												edit.putString("attence_group",
														attence_group);
												edit.putString("goodsnum",
														goodsnum);
												edit.commit();
												// num drives the badge from myapp.getTabmsg(). It is
												// shown with the count unless the value is "0"; for
												// example, "3" shows 3.
												if (!goodsnum.equals("0")) {
													myapp.getTabmsg().setText(
															goodsnum);
													myapp.getTabmsg()
															.setVisibility(
																	View.VISIBLE);
												} else {
													myapp.getTabmsg()
															.setVisibility(
																	View.GONE);
												}

												// When the login is remembered, the ...Login keys
												// written here are the ones init reads to prefill
												// the form and restore the mode.
												if (uc_loginrmb.isChecked()) {
													// 设置值
													edit.putString("name",
															username);
													edit.putString("pw",
															password);
													// 记的是用户名，密码！！！！！
													edit.putString("user_id",
															userId);
													edit.putString("nameLogin",
															username);
													edit.putString("pwLogin",
															password);
													edit.putString(
															"storenameLogin",
															storeName);
													edit.putString("typeLogin",
															type);
													edit.putString("user_Name",
															userName);
													edit.putString("user_rank",
															userRank);
													// 存储是否登陆标志位
													edit.putBoolean("login",
															true);
													edit.putBoolean("login2",
															true);
													edit.commit();
													handler.sendEmptyMessage(1);
												} else {
													// When the login is not remembered, the identity
													// fields are still saved but "pw" is removed. The
													// ...Login keys keep whatever an earlier remembered
													// login stored.
													edit.putString("user_id",
															userId);
													edit.putString("name",
															username);
													edit.putString("user_Name",
															userName);
													edit.remove("pw");
													edit.commit();
													handler.sendEmptyMessage(1);
												}
											}
										} catch (JSONException e) {
											// A malformed success payload removes the loading view
											// and shows the generic load-failure Toast.
											e.printStackTrace();
											dismiss();
											Toast.makeText(LoginActivity.this,
													"网络数据加载失败..重新加载！",
													Toast.LENGTH_LONG).show();
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(
											VolleyError error) {
										// A network or HTTP failure gets the same handling as the
										// JSON failure above.
										dismiss();
										Toast.makeText(LoginActivity.this,
												"网络数据加载失败..重新加载！",
												Toast.LENGTH_LONG).show();
									}
								});
						// The "getpost" tag lets the request be cancelled by tag from the shared
						// queue.
						getRequest.setTag("getpost");
						Myapplication.getHttpQueues().add(getRequest);
					}
				});
			}
		});
	}

	@Override
	protected void dialog() {
		super.dialog();
	}

	/**
	 * Runs on the main thread. Message 0 shows the loading view through BaseActivity.loginshow;
	 * message 1 completes a successful login.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				BaseActivity.loginshow(LoginActivity.this);
			} else if (msg.what == 1) {
				// Other screens reload for the new user. Each fragment is refreshed only if its
				// static instance exists.
				HomePageActivity.Instance.homePageChangeData(1);
				if (AdvertisementFragment.instance != null) {
					AdvertisementFragment.instance.changeData();
				}
				if (VideoFragment.instance != null) {
					VideoFragment.instance.changeData2();
				}
				if (InteractionFragment.instance != null) {
					InteractionFragment.instance.changeData();
				}
				// The destination is chosen from the launch intent in this order: cartlogin, then
				// theme, then cartID. Each branch removes the loading view first and finishes this
				// screen after starting the next one.
				into = getIntent();

				String cartID = into.getStringExtra("cartID");
				String cartlogin = into.getStringExtra("cartlogin");
				String theme = into.getStringExtra("theme");
				intent = new Intent();
				// cartlogin only needs to be present; the goodsID extra is passed on as "id".
				if (cartlogin != null) {
					dismiss();
					intent.putExtra("id", into.getStringExtra("goodsID"));
					intent.setClass(LoginActivity.this,
							ClassificationGoodsCart.class);
					LoginActivity.this.startActivity(intent);
					LoginActivity.this.finish();
				} else {
					if (theme != null) {
						dismiss();
						// The topic page address includes the user id saved from the response, so
						// uid must be set before message 1 is sent.
						intent.putExtra("webIdT",
								"http://shop.example/mobile/index.php?m=default&c=topic&id=3&uid="
										+ uid);
						intent.putExtra("titleT", "主题活动");
						intent.setClass(LoginActivity.this, ThemeWeb.class);
						LoginActivity.this.startActivity(intent);
						LoginActivity.this.finish();
					} else {
						// 判断从哪里过来的
						if (cartID != null) {
							dismiss();
							intent.putExtra("cartID",
									into.getStringExtra("cartID"));
							intent.setClass(LoginActivity.this,
									GiftBag.class);
							LoginActivity.this
									.startActivity(intent);
							LoginActivity.this.finish();
						} else {
							// A plain login refreshes the home and search screens, switches to the
							// first tab, then calls exit on AppClose, which this screen registered
							// with in onCreate.
							dismiss();
							// 首页的刷新,还有搜索页面的自动更新
							HomePageActivity.Instance.Recommend();
							if (SearchActivity.Instance != null) {
								SearchActivity.Instance.update();
							}
							/* 返回主页 */
							myapp.getOnlyTabHost().setCurrentTab(0);
							myapp.getRb1().setChecked(true);
							AppClose.getInstance().exit();
						}
					}
				}
			}
		}
	};

	// 注册的
	private View.OnClickListener freeregistrationListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// code "0" is passed to RegisteredActivity, and this screen stays open below it.
			Intent intent = new Intent();
			intent.putExtra("code", "0");
			intent.setClass(LoginActivity.this, RegisteredActivity.class);
			LoginActivity.this.startActivity(intent);
		}
	};

	private void init_switch() {
		// The password starts masked; the switch toggles between masked and plain text.
		uc_loginpsd.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		uc_loginswitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (uc_loginswitch.isChecked()) {
					uc_loginpsd
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
				} else {
					uc_loginpsd
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}

				uc_loginpsd.postInvalidate();
				// 切换后将EditText光标置于末尾
				CharSequence charSequence = uc_loginpsd.getText();
				// The cursor can only be placed when the text is a Spannable, which EditText
				// content is.
				if (charSequence instanceof Spannable) {
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}
			}
		});
	}

	/**
	 * Greys the login button when a field the current mode needs is empty, and otherwise uses the
	 * active background. It only changes appearance; clicks are still validated in loginTo.
	 * Example: type "2" with user name and password filled but no store name gets the grey
	 * background, while type "3" with the same input gets the active one.
	 */
	private void changeState() {
		String phone = uc_loginPhoneET.getText().toString();
		String ShopName = uc_loginShopName.getText().toString();
		String username = uc_loginusername.getText().toString();
		String password = uc_loginpsd.getText().toString();
		if (type.equals("1")) {
			if (phone.length() == 0 || password.length() == 0) {
				uc_loginloginbtn.setBackgroundResource(R.drawable.login_button_grey);
			} else {
				uc_loginloginbtn.setBackgroundResource(R.drawable.login_bgcolor_t_);
			}
		} else {
			if ((ShopName.length() == 0 && type.equals("2"))
					|| username.length() == 0 || password.length() == 0) {
				uc_loginloginbtn.setBackgroundResource(R.drawable.login_button_grey);
			} else {
				uc_loginloginbtn.setBackgroundResource(R.drawable.login_bgcolor_t_);
			}
		}
	}

	private void init() {
		uc_loginloginbtn = (Button) findViewById(R.id.uc_loginloginbtns);
		uc_loginswitch = (CheckBox) findViewById(R.id.uc_loginswitch);

		uc_loginpsd = (EditText) findViewById(R.id.uc_loginpsd);
		uc_loginusername = (EditText) findViewById(R.id.uc_loginusername);

		uc_loginPhoneET = (EditText) findViewById(R.id.uc_loginPhoneET);
		uc_loginShopName = (EditText) findViewById(R.id.uc_loginShopName);

		uc_freeregistration = (TextView) findViewById(R.id.uc_freeregistration);
		uc_freeregistration.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		uc_freeregistration.getPaint().setAntiAlias(true);

		uc_findpassword = (TextView) findViewById(R.id.uc_findpassword);
		uc_findpassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		uc_findpassword.getPaint().setAntiAlias(true);

		uc_backbtn = (ImageButton) findViewById(R.id.uc_backbtn);
		uc_loginrmb = (CheckBox) findViewById(R.id.uc_loginrmb);
		sp = getSharedPreferences("User", Context.MODE_PRIVATE);
		// Remember is switched on each time the screen opens.
		uc_loginrmb.setChecked(true);

		final TextView uc_loginPhone = (TextView) findViewById(R.id.uc_loginPhone);
		final TextView uc_loginName = (TextView) findViewById(R.id.uc_loginName);
		final TextView uc_loginShop_vip = (TextView) findViewById(R.id.uc_loginShop_vip);
		final TextView uc_loginShop_admin = (TextView) findViewById(R.id.uc_loginShop_admin);
		final LinearLayout uc_loginPhoneLayout = (LinearLayout) findViewById(R.id.uc_loginPhoneLayout);
		final LinearLayout uc_loginNameLayout = (LinearLayout) findViewById(R.id.uc_loginNameLayout);
		final LinearLayout uc_loginShopNameLL = (LinearLayout) findViewById(R.id.uc_loginShopNameLL);
		final LinearLayout uc_loginShop_LL = (LinearLayout) findViewById(R.id.uc_loginShop_LL);
		edit = sp.edit();

		// The saved password is restored in every mode. typeLogin defaults to "1", so a first
		// launch shows the phone form.
		uc_loginpsd.setText(sp.getString("pwLogin", ""));
		if (sp.getString("typeLogin", "1").equals("1")) {
			uc_loginPhoneET.setText(sp.getString("nameLogin", ""));
		} else {
			// Any saved mode other than "1" switches to the name form. "2" also shows the store
			// name row and restores its text; any other value becomes "3".
			uc_loginPhone.setTextColor(Color.parseColor("#cccccc"));
			uc_loginName.setTextColor(Color.parseColor("#ca2418"));
			uc_loginPhoneLayout.setVisibility(View.GONE);
			uc_loginNameLayout.setVisibility(View.VISIBLE);
			uc_loginShop_LL.setVisibility(View.VISIBLE);
			uc_loginShopNameLL.setVisibility(View.GONE);
			uc_loginusername.setText(sp.getString("nameLogin", ""));
			if (sp.getString("typeLogin", "").equals("2")) {
				uc_loginShopNameLL.setVisibility(View.VISIBLE);
				uc_loginShop_vip.setTextColor(Color.parseColor("#cccccc"));
				uc_loginShop_admin.setTextColor(Color.parseColor("#ca2418"));
				type = "2";
				uc_loginShopName.setText(sp.getString("storenameLogin", ""));
				uc_loginusername.setText(sp.getString("nameLogin", ""));
			} else {
				type = "3";
			}
		}
		// This runs once here because the setText calls above happen before the text watchers
		// below are attached, so they did not trigger changeState.
		changeState();

		uc_backbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		uc_findpassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("from", "LoginActivity");
				intent.setClass(LoginActivity.this, FindPsdForSMS.class);
				LoginActivity.this.startActivity(intent);

			}
		});

		// Each mode option listener marks the chosen option with one colour and dims the other,
		// shows the matching rows, sets type, and reruns changeState so the button reflects the
		// newly required fields.
		View.OnClickListener phoneClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uc_loginPhone.setTextColor(Color.parseColor("#ca2418"));
				uc_loginName.setTextColor(Color.parseColor("#cccccc"));
				uc_loginPhoneLayout.setVisibility(View.VISIBLE);
				uc_loginNameLayout.setVisibility(View.GONE);
				uc_loginShop_LL.setVisibility(View.GONE);
				type = "1";
				changeState();
			}
		};
		uc_loginPhone.setOnClickListener(phoneClickListener);
		// Switching to name login sets mode "3" even if the store option was last chosen. The
		// store row's visibility and the option colours are left as they were.
		uc_loginName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uc_loginPhone.setTextColor(Color.parseColor("#cccccc"));
				uc_loginName.setTextColor(Color.parseColor("#ca2418"));
				uc_loginPhoneLayout.setVisibility(View.GONE);
				uc_loginNameLayout.setVisibility(View.VISIBLE);
				uc_loginShop_LL.setVisibility(View.VISIBLE);
				type = "3";
				changeState();
			}
		});
		uc_loginShop_vip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uc_loginShop_vip.setTextColor(Color.parseColor("#ca2418"));
				uc_loginShop_admin.setTextColor(Color.parseColor("#cccccc"));
				uc_loginShopNameLL.setVisibility(View.GONE);
				type = "3";
				changeState();
			}
		});
		uc_loginShop_admin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uc_loginShop_vip.setTextColor(Color.parseColor("#cccccc"));
				uc_loginShop_admin.setTextColor(Color.parseColor("#ca2418"));
				uc_loginShopNameLL.setVisibility(View.VISIBLE);
				type = "2";
				changeState();
			}
		});

		// Each watcher reruns changeState after any edit, so the button tracks the fields as the
		// user types.
		uc_loginPhoneET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				changeState();
			}
		});
		uc_loginShopName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				changeState();
			}
		});
		uc_loginusername.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				changeState();
			}
		});
		uc_loginpsd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				changeState();
			}
		});
	}

	/**
	 * Broadcasts the "ExitApp" action to any registered receivers, then finishes this screen.
	 */
	protected void myExit() {
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		sendBroadcast(intent);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		uc_freeregistration = null;
		uc_findpassword = null;
		uc_loginusername = null;
		uc_loginpsd = null;
		uc_loginpsd = null;
		uc_loginloginbtn = null;
		uc_backbtn = null;
		// Dropping pending messages keeps a queued message 1 from starting another screen after
		// this one is destroyed.
		handler.removeCallbacksAndMessages(null);
		System.gc();
		super.onDestroy();
	}
}
