/*
 * Lists the user's saved delivery addresses and passes a chosen or new address on to
 * AddAddressActivity. onCreate looks up the views and preferences in init, then a pool task posts
 * message 1 so that mHandler starts the list request on the main thread, and the response builds
 * UcAddressBean rows for the adapter. Tapping a row copies its shown fields and its id into the
 * User preferences under the add keys, while the add button clears those keys. Both paths open
 * AddAddressActivity with from set and close this screen.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.UcAddressAdapter;
import cn.daldetor.jingcai.page.AddAddressActivity;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.UcAddressBean;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity {
	private ImageButton UcAddressbtn;
	private ListView UcAddresslist;
	private RelativeLayout UcAddAddress;

	/**
	 * Editor over the User preferences, shared by both click handlers, each of which commits after
	 * its batch.
	 */
	SharedPreferences.Editor edtior;
	SharedPreferences pref;
	/**
	 * Set in init from user_id, with 0 as the fallback, and appended to adrlistUrl.
	 */
	String userId = "";
	String adrlistUrl = AddressData.URLhead + "index.php?c=user&a=useradrlist&uid=";
	List<UcAddressBean> adrListBean;
	UcAddressAdapter ucAddressAdapter;

	/**
	 * Fields of the last tapped row, read from its text views and then written to preferences.
	 */
	String Name = "", Phone = "", CityP = "", CityC = "", CityA = "",
			addressId = "", Edit = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_address);
		// 注册Activity
		AppClose.getInstance().addActivity(this);
		init();
		// The task only posts message 1, and addressList then runs inside mHandler's
		// handleMessage.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message m = new Message();
				m.what = 1;
				mHandler.sendMessage(m);
			}
		});
		UcAddAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Removing these keys leaves no selected address in preferences before
				// AddAddressActivity opens.
				edtior.remove("addname");
				edtior.remove("addphone");
				edtior.remove("addcityP");
				edtior.remove("addcityC");
				edtior.remove("addcityA");
				edtior.remove("addedit");
				edtior.remove("adrId");
				edtior.commit();
				intent.putExtra("from", "AddressActivity");
				intent.setClass(AddressActivity.this, AddAddressActivity.class);
				startActivity(intent);
				finish();
			}
		});
		UcAddresslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The values come from the tapped row's text views, so they are what the adapter
				// displayed; only the id is read from adrListBean at the same position.
				TextView TextName = (TextView) arg1
						.findViewById(R.id.ucadrTextName);
				TextView TextPhone = (TextView) arg1
						.findViewById(R.id.ucadrTextNum);
				TextView TextCityP = (TextView) arg1
						.findViewById(R.id.ucadrTextP);
				TextView TextCityC = (TextView) arg1
						.findViewById(R.id.ucadrTextC);
				TextView TextCityA = (TextView) arg1
						.findViewById(R.id.ucadrTextA);
				TextView TextEdit = (TextView) arg1
						.findViewById(R.id.ucadrTextD);
				Name = TextName.getText().toString();
				Phone = TextPhone.getText().toString();
				CityP = TextCityP.getText().toString();
				CityC = TextCityC.getText().toString();
				CityA = TextCityA.getText().toString();
				Edit = TextEdit.getText().toString();
				addressId = adrListBean.get(arg2).address_id;

				// A stored addname of 0, or no key at all, counts as no selection; either branch
				// ends with the same seven keys holding this row.
				if (pref.getString("addname", "0").equals("0")) {
					edtior.putString("addname", Name);
					edtior.putString("addphone", Phone);
					edtior.putString("addcityP", CityP);
					edtior.putString("addcityC", CityC);
					edtior.putString("addcityA", CityA);
					edtior.putString("addedit", Edit);
					edtior.putString("adrId", addressId);
					edtior.commit();
				} else {
					edtior.remove("addname");
					edtior.remove("addphone");
					edtior.remove("addcityP");
					edtior.remove("addcityC");
					edtior.remove("addcityA");
					edtior.remove("addedit");
					edtior.remove("adrId");
					edtior.commit();
					edtior.putString("addname", Name);
					edtior.putString("addphone", Phone);
					edtior.putString("addcityP", CityP);
					edtior.putString("addcityC", CityC);
					edtior.putString("addcityA", CityA);
					edtior.putString("addedit", Edit);
					edtior.putString("adrId", addressId);
					edtior.commit();
				}
				Intent intent = new Intent();
				intent.putExtra("from", "AddressActivity");
				intent.setClass(AddressActivity.this, AddAddressActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Cancelling by the request's tag stops a late response from running against the nulled
		// views and list.
		Myapplication.getHttpQueues().cancelAll("UcAddressList");
		UcAddressbtn = null;
		UcAddresslist = null;
		UcAddAddress = null;
		adrListBean = null;
		ucAddressAdapter = null;
		Name = null;
		Phone = null;
		CityP = null;
		CityC = null;
		CityA = null;
		addressId = null;
		mHandler = null;
		System.gc();
		super.onDestroy();
	}

	protected void addressList() {
		// 将网络请求数据添加到消息队列中
		JsonObjectRequest jsonobject = new JsonObjectRequest(Method.GET,
				adrlistUrl + userId, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						// A new list is made for each response, and if parsing stops partway, the
						// rows parsed so far still reach the adapter.
						adrListBean = new ArrayList<UcAddressBean>();
						try {
							JSONArray data = arg0.getJSONArray("data");
							int len = data.length();
							for (int i = 0; i < len; i++) {
								UcAddressBean uc = new UcAddressBean();
								uc.is_invalid = data.getJSONObject(i)
										.getString("is_invalid");
								uc.consignee = data.getJSONObject(i).getString(
										"consignee");
								uc.district = data.getJSONObject(i).getString(
										"district");
								uc.province = data.getJSONObject(i).getString(
										"province");
								uc.city = data.getJSONObject(i).getString(
										"city");
								uc.address = data.getJSONObject(i).getString(
										"address");
								uc.mobile = data.getJSONObject(i).getString(
										"mobile");
								uc.is_default = data.getJSONObject(i)
										.getString("is_default");
								uc.address_id = data.getJSONObject(i)
										.getString("address_id");
								adrListBean.add(uc);
							}
						} catch (Exception e) {
							// data null is an empty address book
							if (arg0.opt("data") != JSONObject.NULL) {
								// Any failure other than a null data field is shown to the user as
								// the exception text.
								Toast.makeText(AddressActivity.this, e.toString(),
										Toast.LENGTH_LONG).show();
							}

						}
						// The adapter is rebuilt for every response rather than refreshed.
						ucAddressAdapter = new UcAddressAdapter(
								AddressActivity.this, adrListBean);
						UcAddresslist.setAdapter(null);
						if (UcAddresslist != null) {
							UcAddresslist.setAdapter(ucAddressAdapter);
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(AddressActivity.this, arg0.toString(),
								Toast.LENGTH_LONG).show();
					}
				});
		jsonobject.setTag("UcAddressList");
		Myapplication.getHttpQueues().add(jsonobject);
	}

	private void init() {
		UcAddressbtn = (ImageButton) findViewById(R.id.UcAddressbtn);
		UcAddresslist = (ListView) findViewById(R.id.UcAddresslist);
		UcAddAddress = (RelativeLayout) findViewById(R.id.UcAddAddress);
		pref = getSharedPreferences("User", MODE_PRIVATE);
		edtior = pref.edit();
		userId = pref.getString("user_id", "0");
		UcAddressbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 退出当前界面
				finish();
			}
		});
	}

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is the only case handled; any other message just goes to the default
			// handling.
			if (msg.what == 1) {
				addressList();
			}

			super.handleMessage(msg);
		}
	};

}
