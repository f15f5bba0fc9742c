/*
 * Shows the signed-in user's saved delivery addresses and lets them pick one, delete one with a
 * long press, or open the add-address screen. The chosen address is then submitted as the default.
 * addressList fetches the list with a Volley GET keyed by the user id from the "User" preferences.
 * It runs on every onResume and once more through mHandler message 1, which is posted from the
 * thread pool in onCreate. Each response becomes a list of AddressListBean rows, and
 * AddressListAdapter draws them, turning province, city and district codes into names through
 * lookup tables. The Selected fields and is_invalid are shared state: a row tap or drawing the
 * default row fills them, and the confirm button reads them in SelectedAddress, which posts them
 * and finishes on success.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.DistrictData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.httpdate.ProviceData;
import cn.daldetor.jingcai.page.Bean.AddressListBean;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址簿
 */
@SuppressLint("HandlerLeak")
public class AddressListActivity extends BaseActivity{
	private RelativeLayout lladdAddress;// 新增地址按钮
	private ListView addresslist;// 地址清单
	private Button addAddressBtn;// 确认地址按钮
	private ImageButton addresslistbtn;// 返回
	/**
	 * Position of the row the user tapped. -1 means nothing has been tapped, so getView falls back
	 * to highlighting the default row. A successful delete resets it to -1.
	 */
	private int clickitem = -1;
	AddressListAdapter addressListAdapter;
	/**
	 * Replaced with a new list on each list response. onItemClick indexes it by row position to
	 * read the region codes.
	 */
	List<AddressListBean> adrListBean;
	SharedPreferences pref;
	Editor edtior;
	/**
	 * Set in onCreate from the "User" preference "user_id", defaulting to "0". It is appended to
	 * adrlistUrl on every list request.
	 */
	String userId = "";
	
	String adrlistUrl = AddressData.URLhead+"index.php?c=user&a=useradrlist&uid=";
	String subUrl = AddressData.URLhead+"index.php?c=user&a=useradradd";
	String deleteUrl = AddressData.URLhead+"index.php?c=user&a=userdeladr";
	// 地址信息
	String addID = "";
	/**
	 * SelectedP, SelectedC and SelectedA hold the province, city and district codes from the bean,
	 * not the names shown on screen. SelectedD, SelectedName and SelectedNum hold the detail line,
	 * consignee and phone.
	 */
	String SelectedP = "";
	String SelectedC = "";
	String SelectedA = "";
	String SelectedD = "";
	/**
	 * Also acts as the "something is selected" flag: while it is empty the confirm button only
	 * shows a prompt, and a successful delete empties it again.
	 */
	String SelectedName = "";
	String SelectedNum = "";
	/**
	 * A row tap or drawing the default row sets this, and SelectedAddress refuses a row flagged
	 * "1".
	 */
	String is_invalid = "";
	
	/**
	 * Message 1 is the only case handled, and it reloads the address list. The Handler is created
	 * with the activity on the main thread, so addressList runs there even when the message comes
	 * from a pool thread.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				addressList();//查询地址列表
				break;
			}
			super.handleMessage(msg);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addresslist);
		AppClose.getInstance().addActivity(this);
		initview();//初始化
		// The listeners attached in initview and below read pref only when clicked, and by then it
		// has been set here.
		pref = getSharedPreferences("User", MODE_PRIVATE);
		edtior = pref.edit();
		userId = pref.getString("user_id", "0");
		// Posts message 1 so that addressList runs on the main thread. onResume also calls
		// addressList on first start, so two list requests go out when the screen opens.
		MyThreadPool.submit(new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		});
		// 新增地址
		lladdAddress.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("from", "AddressListActivity");
				// "0" is the default and means no stored draft. If an earlier add or edit left
				// "addname" behind, the cached draft keys are removed so the add screen opens
				// empty.
				if (!pref.getString("addname", "0").equals("0")) {
					edtior.remove("addname");
					edtior.remove("addphone");
					edtior.remove("addcityP");
					edtior.remove("addcityC");
					edtior.remove("addcityA");
					edtior.remove("addedit");
					edtior.remove("adrId");
					edtior.commit();
				}
				intent.setClass(AddressListActivity.this, AddAddressActivity.class);
				startActivity(intent);
			}
		});
		// 确认地址
		addAddressBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SelectedName.equals("")) {
					Toast.makeText(AddressListActivity.this, "请选择地址", Toast.LENGTH_LONG).show();
				} else {
					//确定地址时提交地址信息
					SelectedAddress();
				}
			}
		});
		//长按删除列表功能
		addresslist.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,final View view, int position, long rowId) {
				//删除地址
				final TextView tv1 = (TextView) view.findViewById(R.id.address_id);
				String COMMITTING = "确定删除吗？";
		        AlertDialog.Builder Commit_dialog = new AlertDialog.Builder(view.getContext());
		        Commit_dialog.setMessage(COMMITTING)
		               .setCancelable(false)
		               .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int which) {

		            	   //删除地址信息
		            	   String uid = pref.getString("user_id", "");
		            	   String id = tv1.getText().toString();
		           			Map<String, String> map = new HashMap<String, String>();
		           			map.put("uid", uid);
		           			map.put("id", id);
		           			JSONObject jsonObject = new JSONObject(map);
		           			JsonObjectRequest jlogin = new JsonObjectRequest(Method.POST, deleteUrl, jsonObject, 
		           					new Response.Listener<JSONObject>() {
		           				@Override
		           				public void onResponse(JSONObject jobject) {
		           					try {
		           						String errcode = jobject.getString("errcode");
		           						String errMessage = jobject.getString("errorMessage");
		           						
		           						// errcode "1" means failure and shows the server's
		           						// message. Any other value counts as success: the
		           						// selection is cleared and the list reloaded, which lets
		           						// getView pick the default row again.
		           						if (errcode.equals("1")) {
		           							Toast.makeText(AddressListActivity.this, 
		           									errMessage, Toast.LENGTH_LONG).show();
		           						}else{
		           							clickitem = -1;
		           							SelectedName = "";
		           							addressList();
		           						}
		           					} catch (JSONException e) {
		           						e.printStackTrace();
		           					}
		           				}
		           			}, 
		           			new Response.ErrorListener() {
		           				@Override
		           				public void onErrorResponse(VolleyError error) {
		           					Toast.makeText(AddressListActivity.this, "网络请求超时", Toast.LENGTH_LONG).show();
		           				}
		           			});
		           			// The tag lets this request be cancelled by tag through the shared
		           			// Volley queue.
		           			jlogin.setTag("aladeleteAddress");
		           			Myapplication.getHttpQueues().add(jlogin);

		               }
		               })
		               .setNegativeButton("返回", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int which) {
		                    dialog.cancel();
		               }
		               });
		        AlertDialog alert = Commit_dialog.create();
		        alert.show();

				// Returning true consumes the long press, so the item click handler does not also
				// fire.
				return true;
			}
		});
	}
	@Override
	public void onResume() {
		// Reloads on every return to the screen, so an address added on AddAddressActivity shows
		// up here.
		addressList();//查询地址列表
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// 清空变量
		if (lladdAddress != null) {
			lladdAddress.setOnClickListener(null);
			lladdAddress = null;
		}
		if (addresslistbtn != null) {
			addresslistbtn.setOnClickListener(null);
			addresslistbtn = null;
		}
		if (addresslist != null) {
			addresslist.setOnItemClickListener(null);
			addresslist.setOnItemLongClickListener(null);
			addresslist.setAdapter(null);
			addresslist = null;
		}
		if (addAddressBtn != null) {
			addAddressBtn.setOnClickListener(null);
			addAddressBtn = null;
		}
		if (adrListBean != null) {
			adrListBean.clear();
			adrListBean = null;
		}
		if (addressListAdapter != null) {
			addressListAdapter.close();
			addressListAdapter = null;
		}
		userId = null;
		adrlistUrl = null;
		subUrl = null;
		deleteUrl = null;
		// 地址信息
		addID = null;
		SelectedP = null;
		SelectedC = null;
		SelectedA = null;
		SelectedD = null;
		SelectedName = null;
		SelectedNum = null;
		is_invalid = null;
		// Swaps in a blank layout just before the activity is destroyed.
		setContentView(R.layout.a);// 空白
		super.onDestroy();
	}

	/**
	 * Sends the "ExitApp" action to any receiver registered for it, then finishes this screen.
	 */
	protected void myExit() {// 广播退出并关闭
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		sendBroadcast(intent);
		super.finish();
	}

	/**
	 * Holds a row's views, found once when the row is inflated, so recycled rows skip
	 * findViewById.
	 */
	static class ViewHolder {
		public TextView adrTextP;// 省
		public TextView adrTextC;// 市
		public TextView adrTextA;// 区
		public TextView adrTextD;// 详细地址
		public TextView adrTextName;// 收货人
		public TextView adrTextNum;// 收货人号码
		public TextView address_id;//地址编号
		public TextView adrIron;
		public LinearLayout adrchooselist;// 收货地址
	}
	
	/**
	 * Draws one row per AddressListBean and decides which row's marker is highlighted. While
	 * nothing has been tapped, it also writes the default row into the activity's Selected fields.
	 */
	public class AddressListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<AddressListBean> mlist;

		public AddressListAdapter(Context context, List<AddressListBean> _mlist) {
			this.mInflater = LayoutInflater.from(context);
			this.mlist = _mlist;
		}

		/**
		 * Keeps the given list reference rather than a copy. addressList passes the same list it
		 * stores in adrListBean, so the row positions used by onItemClick match the drawn rows.
		 */
		public void setChangeData(List<AddressListBean> _mlist) {
			this.mlist = _mlist;
			notifyDataSetChanged();
		}

		/**
		 * Empties the list it holds, which is the same object as adrListBean when both came from
		 * the same response.
		 */
		public void close() {
			if (mlist != null) {
				mlist.clear();
				mlist = null;
			}
		}

		public int getCount() {
			return mlist.size();
		}

		public Object getItem(int i) {
			return mlist.get(i);
		}

		/**
		 * The row position doubles as the item id.
		 */
		public long getItemId(int i) {
			return i;
		}

		public View getView(final int i, View convertView, ViewGroup parent) {
			ViewHolder listitem = null;
			// Inflates and looks up the views only when no recycled row is supplied; otherwise the
			// cached holder is reused.
			if (convertView == null) {
				listitem = new ViewHolder();
				convertView = mInflater.inflate(R.layout.addresslistitem, null);
				listitem.adrTextP = (TextView) convertView.findViewById(R.id.adrTextP);
				listitem.adrTextC = (TextView) convertView.findViewById(R.id.adrTextC);
				listitem.adrTextA = (TextView) convertView.findViewById(R.id.adrTextA);
				listitem.adrTextD = (TextView) convertView.findViewById(R.id.adrTextD);
				listitem.adrTextName = (TextView) convertView.findViewById(R.id.adrTextName);
				listitem.adrTextNum = (TextView) convertView.findViewById(R.id.adrTextNum);
				listitem.address_id = (TextView) convertView.findViewById(R.id.address_id);
				listitem.adrIron = (TextView) convertView.findViewById(R.id.adrIron);
				listitem.adrchooselist = (LinearLayout) convertView.findViewById(R.id.adrchooselist);
				convertView.setTag(listitem);
			} else {
				listitem = (ViewHolder) convertView.getTag();
			}
			AddressListBean listbean = mlist.get(i);
			String addressP = "";
			String addressC = "";
			String addressA = "";
			// In each table entry, [1] is the code the server sends and [0] is the name to show.
			// The loops do not stop at the first match, so a repeated code resolves to its last
			// entry, and an unknown code leaves the name empty.
			String[][] Provices = ProviceData.Provice;//省
			String[][] Cities = AddressData.CITIES;//市
			String[][] Districts = DistrictData.District;//区
			for (String[] address: Provices) {
				if (address[1].equals(listbean.province)) {
					addressP = address[0];
				}
			}
			for (String[] address: Cities) {
				if (address[1].equals(listbean.city)) {
					addressC = address[0];
				}
			}
			for (String[] address: Districts) {
				if (address[1].equals(listbean.district)) {
					addressA = address[0];
				}
			}

			listitem.adrTextP.setText(addressP);
			listitem.adrTextC.setText(addressC);
			listitem.adrTextA.setText(addressA);
			listitem.adrTextD.setText(listbean.address);
			listitem.adrTextName.setText(listbean.consignee);
			listitem.adrTextNum.setText(listbean.mobile);
			// The long-press and tap handlers read this address_id view back to get the id.
			listitem.address_id.setText(listbean.address_id);
			String Isdefault = listbean.is_default;//是否为默认地址
			// With no tap yet, drawing the default row highlights it and copies it into the
			// Selected fields, including is_invalid. This only happens once that row has been
			// drawn.
			if (clickitem == -1) {
				// Drawing the row whose is_default is "1" copies it into the Selected fields and
				// is_invalid. This only happens once that row has actually been drawn.
				if (Isdefault.equals("1")) {
					listitem.adrIron.setBackgroundResource(R.color.groupt);
					addID = listbean.address_id;
					SelectedP = listbean.province;
					SelectedC = listbean.city;
					SelectedA = listbean.district;
					SelectedD = listbean.address;
					SelectedName = listbean.consignee;
					SelectedNum = listbean.mobile;
					is_invalid = listbean.is_invalid;
				} else {
					listitem.adrIron.setBackgroundResource(R.color.groupf);
				}
			} else {
				// Once a row has been tapped, only that position is highlighted, and the default
				// row no longer overwrites the selection.
				if (i == clickitem) {
					listitem.adrIron.setBackgroundResource(R.color.groupt);
				} else {
					listitem.adrIron.setBackgroundResource(R.color.groupf);
				}
			}

			return convertView;
		}
	}

	/**
	 * Posts the current selection to subUrl with is_default "1" and finishes the screen on
	 * success. An address flagged invalid is refused locally with a toast, and no request is sent.
	 */
	private void SelectedAddress() {
		//设为默认地址
		String uid = pref.getString("user_id", "");
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("consignee", SelectedName);
		map.put("mobile", SelectedNum);
		map.put("province", SelectedP);
		map.put("city", SelectedC);
		map.put("district", SelectedA);
		map.put("address", SelectedD);
		map.put("address_id", addID);
		map.put("is_default", "1");
		JSONObject jsonObject = new JSONObject(map);
		// "1" in is_invalid marks an address as incomplete.
		if (is_invalid.equals("1")) {
			Toast.makeText(this, "收货地址不完整，请重新选择", Toast.LENGTH_LONG).show();
		}else{
			JsonObjectRequest jlogin = new JsonObjectRequest(Method.POST, subUrl, jsonObject, 
					new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jobject) {
					try {
						String errcode = jobject.getString("errcode");
						String errMessage = jobject.getString("errorMessage");
						
						// errcode "1" shows the server's message and keeps the screen open. Any
						// other value is taken as success, and finish returns to the previous
						// screen.
						if (errcode.equals("1")) {
							Toast.makeText(AddressListActivity.this, 
									errMessage, Toast.LENGTH_LONG).show();
						}else{
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, 
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(AddressListActivity.this, error.toString(), Toast.LENGTH_LONG).show();
				}
			});
			jlogin.setTag("SelectedAddress");
			Myapplication.getHttpQueues().add(jlogin);
		}
		
	}

	/**
	 * Requests adrlistUrl plus userId and builds one AddressListBean per element of the "data"
	 * array, reading nine string keys from each element. A missing key throws, the catch logs it,
	 * and the adapter is not updated from that response.
	 */
	private void addressList() {
		JsonObjectRequest jlogin = new JsonObjectRequest(Method.GET, adrlistUrl+userId+"", null, 
				new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jobject) {
				// A null list view means onDestroy has already run, so the late response is
				// ignored.
				if (addresslist == null) return;
				System.out.println(jobject);
				adrListBean = new ArrayList<AddressListBean>();
				try {
					JSONArray datas = jobject.getJSONArray("data");
               		int length = datas.length();
               		for (int i = 0; i < length; i++) {
               			AddressListBean listbean = new AddressListBean();

               			listbean.is_invalid = datas.getJSONObject(i).getString("is_invalid");
               			listbean.consignee = datas.getJSONObject(i).getString("consignee");
               			listbean.district = datas.getJSONObject(i).getString("district");
               			listbean.province = datas.getJSONObject(i).getString("province");
               			listbean.city = datas.getJSONObject(i).getString("city");
               			listbean.address = datas.getJSONObject(i).getString("address");
               			listbean.mobile = datas.getJSONObject(i).getString("mobile");
               			listbean.is_default = datas.getJSONObject(i).getString("is_default");
               			listbean.address_id = datas.getJSONObject(i).getString("address_id");
               			adrListBean.add(listbean);
                	}
               		// The first response creates the adapter and attaches it. Later responses hand
               		// the new list to setChangeData, which redraws the rows.
               		if (addressListAdapter == null) {
	               		addressListAdapter = new AddressListAdapter(
	               				AddressListActivity.this, adrListBean);
	               		addresslist.setAdapter(null);
	               		addresslist.setAdapter(addressListAdapter);
               		}else{
               			addressListAdapter.setChangeData(adrListBean);
               		}
                	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 
		new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				Toast.makeText(AddressListActivity.this, error.toString(), Toast.LENGTH_LONG).show();
			}
		});
		jlogin.setTag("addresslistID");
		Myapplication.getHttpQueues().add(jlogin);
	}

	/**
	 * Finds the views and wires the back button, which just finishes, and the row tap that records
	 * the selection.
	 */
	private void initview() {
		lladdAddress = (RelativeLayout) findViewById(R.id.lladdAddress);
		addresslist = (ListView) findViewById(R.id.addresslistID);
		addAddressBtn = (Button) findViewById(R.id.addAddressBtn);
		addresslistbtn = (ImageButton) findViewById(R.id.addresslistbtn);
		addresslistbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		addresslist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// Records the tapped position, then invalidates the adapter so every row redraws
				// with only this one highlighted.
				clickitem = position;
				addressListAdapter.notifyDataSetInvalidated();
				
				final TextView tv1 = (TextView) view.findViewById(R.id.adrIron);
				final TextView tv2 = (TextView) view.findViewById(R.id.address_id);
				final TextView tv3 = (TextView) view.findViewById(R.id.adrTextD);
				final TextView tv4 = (TextView) view.findViewById(R.id.adrTextName);
				final TextView tv5 = (TextView) view.findViewById(R.id.adrTextNum);
	             
				// The id, detail line, name and phone are read from the tapped row's text views.
				// The region codes come from adrListBean because the row shows names, not codes.
				addID = tv2.getText().toString();
				SelectedP = adrListBean.get(position).province;
				SelectedC = adrListBean.get(position).city;
				SelectedA = adrListBean.get(position).district;
				//收货地址
				SelectedD = tv3.getText().toString();
				//收货人
				SelectedName = tv4.getText().toString();
				//收货手机号码
				SelectedNum = tv5.getText().toString();
				// Copied so that SelectedAddress can refuse an incomplete address.
				is_invalid = adrListBean.get(position).is_invalid;
			}
		});
	}
}
