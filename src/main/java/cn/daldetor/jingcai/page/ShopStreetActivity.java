/*
 * Lists shops for the stored city and lets the user search them by name, both through POST
 * requests with a JSON body to the store-list and store-search URLs. onCreate shows the loading
 * dialog and posts message 1 from a pool thread to mHandler, which sends the initial list request;
 * the search button sends the typed text instead. AllShopMethod handles both responses: it
 * rebuilds shopStreetBean, creates or refreshes the adapter and dismisses the dialog. Tapping a
 * row saves that shop's supplier_id in preferences and opens the store screen, while Back depends
 * on the "sx" preference value.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ShopStreetAdapter;
import cn.daldetor.jingcai.page.Bean.ShopStreetBean;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 店铺街界面展示 */
public class ShopStreetActivity extends BaseActivity {
	private ImageButton ssbackbtn, ssselect;
	private AutoCompleteTextView ssActv;
	private ListView shoplist;
	private Myapplication myapp;
	private SharedPreferences sp;

	ShopStreetAdapter shopStreetAdapter;
	List<ShopStreetBean> shopStreetBean;
	String urla = AddressData.URLheadS2 + "index.php?c=store&a=store_lists";
	String urls = AddressData.URLheadS2 + "index.php?c=store&a=search_stores";
	String supplier_id = "";
	/**
	 * Stays "0" when no CityId is stored in the "UserInfo" preferences; init overwrites it.
	 */
	String cityID = "0";
	SharedPreferences prefCityId;
	private SharedPreferences.Editor editot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		setContentView(R.layout.shopstreet);
		myapp = (Myapplication) getApplication();
		AppClose.getInstance().addActivity(ShopStreetActivity.this);

		BaseActivity.show();// 显示加载进度框
		init();

		// The pool thread only posts message 1; the request itself is built on the main thread in
		// mHandler.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		});

		ssselect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed text is sent as info as it stands, even when empty.
				String storeNa = ssActv.getText().toString();
				JSONObject jo = new JSONObject();
				try {
					jo.put("cityid", cityID);
					jo.put("info", storeNa);
					jo.put("identity", "1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AllShopMethod(urls, jo);
			}
		});
	}

	@Override
	public void onResume() {
		if (myapp.equals("null") || myapp == null) {
			myapp = (Myapplication) getApplication();
		}
		super.onResume();
	}

	/**
	 * errcode and errorMessage are read before any branch, so a response missing either field goes
	 * to the catch and leaves the list unchanged. errcode "1" empties the list and shows the
	 * server's message.
	 */
	protected void AllShopMethod(String url, JSONObject jo) {
		JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, jo, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A new list per response; it becomes the adapter's data and is the list the click
				// handler reads.
				shopStreetBean = new ArrayList<ShopStreetBean>();
				try {
					String errcode = response.getString("errcode");
					String errorMessage = response.getString("errorMessage");
					if (errcode.equals("1")) {
						if (shopStreetAdapter != null) {
							shopStreetAdapter.setChange(shopStreetBean);
						}
						Toast.makeText(ShopStreetActivity.this, errorMessage, Toast.LENGTH_LONG).show();
					} else {
						if (!response.getString("data").equals("null")) {
							JSONArray jsonArray = response
									.getJSONArray("data");
							int jsonArrNum = jsonArray.length();
							for (int i = 0; i < jsonArrNum; i++) {
								ShopStreetBean ssb = new ShopStreetBean();
								ssb.service_phone = jsonArray.getJSONObject(i)
										.getString("service_phone");
								ssb.shop_logo = jsonArray.getJSONObject(i)
										.getString("shop_logo");
								ssb.shop_name = jsonArray.getJSONObject(i)
										.getString("shop_name");
								ssb.supplier_id = jsonArray.getJSONObject(i)
										.getString("supplier_id");
								shopStreetBean.add(ssb);
							}
							// shoplist is null after onDestroy, so a late response skips touching
							// the view.
							if (shoplist != null) {
								if (shopStreetAdapter == null) {
									shopStreetAdapter = new ShopStreetAdapter(ShopStreetActivity.this, shopStreetBean, 1);
									shoplist.setAdapter(null);
									shoplist.setAdapter(shopStreetAdapter);
								} else {
									shopStreetAdapter.setChange(shopStreetBean);
								}
								// Set again on each successful response; the listener reads the
								// shopStreetBean field at tap time, which matches the list last
								// handed to the adapter.
								listClick();
							}
						} else {
							// A "null" data string empties the shown list and tells the user the
							// area has no shops.
							if (shopStreetAdapter != null) {
								shopStreetAdapter.setChange(shopStreetBean);
							}
							Toast.makeText(ShopStreetActivity.this, "提示：该地区暂无店铺！", Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after both success and a parse failure, because the catch doesn't return.
				BaseActivity.dismiss();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				BaseActivity.dismiss();
				Toast.makeText(ShopStreetActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			}
		});

		stringRequest.setTag("shopstreet");
		Myapplication.getHttpQueues().add(stringRequest);
	}

	protected void listClick() {
		shoplist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent ssoin = new Intent();
				// The shop id reaches the next screen only through the "User" preferences key
				// "shopSid"; the intent carries no extras.
				supplier_id = shopStreetBean.get(position).supplier_id;
				editot.putString("shopSid", supplier_id);
				editot.commit();
				ssoin.setClass(ShopStreetActivity.this, PersonalStoreFenActivity.class);
				startActivity(ssoin);
			}
		});
	}

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				JSONObject jo = new JSONObject();
				try {
					jo.put("cityid", cityID);
					jo.put("identity", "1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AllShopMethod(urla, jo);
			}
			super.handleMessage(msg);
		}
	};

	private void init() {
		ssbackbtn = (ImageButton) findViewById(R.id.ssbackbtn);
		ssActv = (AutoCompleteTextView) findViewById(R.id.ssActv);
		ssselect = (ImageButton) findViewById(R.id.ssselect);
		shoplist = (ListView) findViewById(R.id.shoplist);
		prefCityId = getSharedPreferences("UserInfo", MODE_PRIVATE);
		cityID = prefCityId.getString("CityId", "0");
		sp = getSharedPreferences("User", MODE_PRIVATE);
		editot = sp.edit();
		ssbackbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty "sx" value just closes this screen. Otherwise the value is removed and
				// the app returns to tab 0 through AppClose, the same as the Back key below.
				if (sp.getString("sx", "").equals("")) {
					finish();
				} else {
					editot.remove("sx");
					editot.commit();
					myapp.getOnlyTabHost().setCurrentTab(0);
					myapp.getRb1().setChecked(true);
					AppClose.getInstance().exit();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (sp.getString("sx", "").equals("")) {
				finish();
			} else {
				editot.remove("sx");
				editot.commit();
				myapp.getOnlyTabHost().setCurrentTab(0);
				myapp.getRb1().setChecked(true);
				AppClose.getInstance().exit();
			}
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 退出应用 */
	protected void myExit() {
		Intent notice = new Intent();
		notice.setAction("ExitApp");
		sendBroadcast(notice);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Fields are nulled so callbacks arriving later find null views; see the shoplist check in
		// AllShopMethod.
		ssbackbtn = null;
		ssActv = null;
		ssselect = null;
		shoplist = null;
		shopStreetAdapter = null;
		shopStreetBean = null;
		super.onDestroy();
	}

}
