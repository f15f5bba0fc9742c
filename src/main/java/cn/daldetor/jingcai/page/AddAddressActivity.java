/*
 * Form for adding or editing a delivery address. Edit mode is detected from an "addname" value in
 * the "User" preferences; the stored names then prefill the form and are mapped back to ids
 * through the static province, city and district tables. The region can also be picked in a popup
 * with three linked wheels, whose data and current-selection fields come from AddressBaseActivity.
 * submit validates the input and posts JSON to useradradd; on success it clears the edit keys and
 * leaves through back.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.DistrictData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.httpdate.ProviceData;
import cn.daldetor.jingcai.page.usercenter.AddressActivity;
import cn.daldetor.jingcai.wheel.widget.OnWheelChangedListener;
import cn.daldetor.jingcai.wheel.widget.WheelView;
import cn.daldetor.jingcai.wheel.widget.adapters.ArrayWheelAdapter;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增/编辑收货地址。extra "from" 为 "AddressListActivity" 或 "AddressActivity"；编辑时从 "User" 读取
 * addname、addphone、addcityP/C/A（省市区名称）、addedit（详细地址）、adrId。保存走 useradradd，
 * 成功后回到地址簿：AddressListActivity 在 onResume 里自己刷新，AddressActivity 已关闭，重新打开它。
 */
public class AddAddressActivity extends AddressBaseActivity {

	private ImageButton addaddressbtn;
	private TextView addaddresstitle, addAdrEditCity;
	private EditText addAdrEditName, addAdrEditPhone, addAdrEdit;
	private Button addAdrBtn;
	private PopupWindow popupWindow;
	private WheelView mViewProvince, mViewCity, mViewDistrict;
	private SharedPreferences pref;
	private SharedPreferences.Editor edtior;
	/**
	 * Name of the calling screen; a missing extra becomes "", so the equals check in back never
	 * sees null.
	 */
	private String from = "";
	/**
	 * Empty for a new address; when editing it is read from prefs and sent as address_id.
	 */
	private String adrId = "";
	// 省市区编号
	private String provinceId = "", cityId = "", districtId = "";

	String subUrl = AddressData.URLhead + "index.php?c=user&a=useradradd";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addaddress);
		AppClose.getInstance().addActivity(this);
		pref = getSharedPreferences("User", MODE_PRIVATE);
		edtior = pref.edit();
		from = getIntent().getStringExtra("from");
		if (from == null) {
			from = "";
		}
		addaddressbtn = (ImageButton) findViewById(R.id.addaddressbtn);
		addaddresstitle = (TextView) findViewById(R.id.addaddresstitle);
		addAdrEditName = (EditText) findViewById(R.id.addAdrEditName);
		addAdrEditPhone = (EditText) findViewById(R.id.addAdrEditPhone);
		addAdrEditCity = (TextView) findViewById(R.id.addAdrEditCity);
		addAdrEdit = (EditText) findViewById(R.id.addAdrEdit);
		addAdrBtn = (Button) findViewById(R.id.addAdrBtn);

		// 编辑已有地址：名称换回编号
		adrId = pref.getString("adrId", "");
		// A missing addname reads as "0" and means add mode; any other value, even an empty one,
		// switches to edit mode.
		if (!pref.getString("addname", "0").equals("0")) {
			addaddresstitle.setText("编辑收货地址");
			addAdrEditName.setText(pref.getString("addname", ""));
			addAdrEditPhone.setText(pref.getString("addphone", ""));
			addAdrEdit.setText(pref.getString("addedit", ""));
			String p = pref.getString("addcityP", "");
			String c = pref.getString("addcityC", "");
			String a = pref.getString("addcityA", "");
			// Names are turned back into ids because the server takes ids. A name missing from its
			// table gives "", which blocks submit until a region is picked again.
			provinceId = codeOf(ProviceData.Provice, p);
			cityId = codeOf(AddressData.CITIES, c);
			districtId = codeOf(DistrictData.District, a);
			addAdrEditCity.setText(p + " " + c + " " + a);
		} else {
			addaddresstitle.setText("新增收货地址");
		}

		addaddressbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		addAdrEditCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v);
			}
		});
		addAdrBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	// {名称, 编号} 表中按名称取编号
	private String codeOf(String[][] table, String name) {
		// Returns the code of the first row whose name matches exactly, or "" when no row matches.
		for (String[] row : table) {
			if (row[0].equals(name)) {
				return row[1];
			}
		}
		return "";
	}

	private void submit() {
		String name = addAdrEditName.getText().toString().trim();
		String phone = addAdrEditPhone.getText().toString().trim();
		String address = addAdrEdit.getText().toString().trim();
		if (name.equals("")) {
			Toast.makeText(this, "请填写收货人", Toast.LENGTH_SHORT).show();
			return;
		}
		// The phone must be exactly 11 digits starting with 1, so a 10-digit number, or one
		// starting with 2, is refused.
		if (!phone.matches("^1\\d{10}$")) {
			Toast.makeText(this, "请填写正确的11位手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		// A district id of "0" is refused as well as an empty one.
		if (provinceId.equals("") || cityId.equals("") || districtId.equals("") || districtId.equals("0")) {
			Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
			return;
		}
		if (address.equals("")) {
			Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", pref.getString("user_id", ""));
		map.put("consignee", name);
		map.put("mobile", phone);
		map.put("province", provinceId);
		map.put("city", cityId);
		map.put("district", districtId);
		map.put("address", address);
		map.put("address_id", adrId);
		map.put("is_default", "0");
		JSONObject jsonObject = new JSONObject(map);
		// Disabled while the request is in flight to block duplicate posts; both listeners enable
		// it again.
		addAdrBtn.setEnabled(false);
		JsonObjectRequest request = new JsonObjectRequest(Method.POST, subUrl, jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jobject) {
				// A response that arrives after the page is finishing is ignored, so no toast or
				// navigation comes from a closed screen.
				if (isFinishing()) {
					return;
				}
				addAdrBtn.setEnabled(true);
				try {
					// errcode "1" is an error and its message is shown; any other errcode counts
					// as success. A missing key throws JSONException, which is only logged.
					if (jobject.getString("errcode").equals("1")) {
						Toast.makeText(AddAddressActivity.this, jobject.getString("errorMessage"), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(AddAddressActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
						// Removing the edit keys makes the next opening of this page start in add
						// mode.
						edtior.remove("addname");
						edtior.remove("addphone");
						edtior.remove("addcityP");
						edtior.remove("addcityC");
						edtior.remove("addcityA");
						edtior.remove("addedit");
						edtior.remove("adrId");
						edtior.commit();
						back();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				addAdrBtn.setEnabled(true);
				Toast.makeText(AddAddressActivity.this, "网络请求超时", Toast.LENGTH_LONG).show();
			}
		});
		// The tag lets onDestroy cancel this request.
		request.setTag("AddAddressActivity");
		Myapplication.getHttpQueues().add(request);
	}

	// AddressActivity 打开本页时已关闭自己，返回时重新打开
	private void back() {
		// For any other caller, finishing alone returns to the screen below.
		if (from.equals("AddressActivity")) {
			Intent intent = new Intent();
			intent.setClass(AddAddressActivity.this, AddressActivity.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	/************* 省市区选择 *************/
	private void showWindow(View parent) {
		View view = LayoutInflater.from(this).inflate(R.layout.citylist, null);
		Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
		mViewProvince = (WheelView) view.findViewById(R.id.id_province);
		mViewCity = (WheelView) view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
		// Focusable full-screen popup; the non-null background drawable lets outside touches and
		// back dismiss it.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		// One listener serves all three wheels and tells them apart by identity.
		mViewProvince.addChangingListener(onWheelChangedListener);
		mViewCity.addChangingListener(onWheelChangedListener);
		mViewDistrict.addChangingListener(onWheelChangedListener);
		// Listeners are attached before setUpData fills the wheels, and setUpData also recomputes
		// the current names and ids.
		setUpData();
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// Confirm copies the current wheel selection into the ids that submit sends;
				// closing the popup without confirming keeps the previous region.
				addAdrEditCity.setText(mCurrentProviceName + " " + mCurrentCityName + " " + mCurrentDistrictName);
				provinceId = mCurrentProviceId;
				cityId = mCurrentCityID;
				districtId = mCurrentZipCode;
			}
		});
	}

	OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (wheel == mViewProvince) {
				updateCities();
			} else if (wheel == mViewCity) {
				updateAreas();
			} else if (wheel == mViewDistrict) {
				// Districts are looked up by the current city name, so they rely on updateAreas
				// having already set mCurrentCityName.
				mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
				mCurrentZipCode = mZipcodeDatasMapMap.get(mCurrentCityName).get(mCurrentDistrictName);
			}
		}
	};

	private void setUpData() {
		// This runs before the province adapter is built from mProvinceDatas; updateCities then
		// cascades into updateAreas.
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
	}

	private void updateAreas() {
		int pCurrent = mViewCity.getCurrentItem();
		// This reads the province name set by updateCities, so updateCities must run first
		// whenever the province changes.
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		mCurrentCityID = mCitisDatasMapid.get(mCurrentCityName);
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);
		// A city with no district list gets one blank entry, so the wheel has a row and areas[0]
		// stays valid.
		if (areas == null) {
			areas = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		mViewDistrict.setCurrentItem(0);
		mCurrentDistrictName = areas[0];
		Map<String, String> zip = mZipcodeDatasMapMap.get(mCurrentCityName);
		mCurrentZipCode = zip == null ? "" : zip.get(mCurrentDistrictName);
	}

	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		mCurrentProviceId = mProvinceDatasMapid.get(mCurrentProviceName);
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// The city wheel is reset to its first row before updateAreas, so its index stays in range
		// for the new province's list.
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	@Override
	protected void onDestroy() {
		// Cancels any save still in flight, so its listeners do not run after the page is gone.
		Myapplication.getHttpQueues().cancelAll("AddAddressActivity");
		// Dismissing an open picker here keeps the popup window from outliving the activity.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		if (addAdrBtn != null) {
			addAdrBtn.setOnClickListener(null);
			addAdrEditCity.setOnClickListener(null);
			addaddressbtn.setOnClickListener(null);
		}
		super.onDestroy();
	}
}
