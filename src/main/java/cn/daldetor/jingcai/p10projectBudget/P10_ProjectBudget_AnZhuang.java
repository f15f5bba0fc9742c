/*
 * Builds the installation step of a project budget. init reads the area and ground height from
 * preferences and binds the views, then installation() fetches service goods from the server and
 * pageData fills four priced rows: installation, accessories, attendance and freight. Freight
 * needs a distance, which arrives by broadcast after the user picks a place on the map screen, and
 * location() prices it. Radio buttons turn the service on or off and choose general or special
 * installation, and allPrices re-adds the row totals from their views. On next, alli writes the
 * chosen items into the shared AddressData.p10projectmap, and onDestroy restores the standby note
 * that alli extends.
 */
package cn.daldetor.jingcai.p10projectBudget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.MapBaiDus;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class P10_ProjectBudget_AnZhuang extends BaseActivity {
	/**
	 * Set in onCreate to the newest instance; onDestroy clears it only while it still points at
	 * that instance.
	 */
	public static P10_ProjectBudget_AnZhuang instacne;
	private String ptping;
	private ImageButton back;// 返回键
	private Button upnext;// 上一页按钮
	private Button next;// 下一页按钮

	// 专/普通
	private RadioButton rb1_1, rb1_2, rbyes, rbno;
	// 单双色
	private String installgeneralId, installspecialId, installgeneralName, installspecialName, installgeneralBrandName, installspecialBrandName,
			installgeneralPrice, installspecialPrice, installgeneralAllPrice, installspecialAllPrice, installgeneralAttrValue, installspecialAttrValue,
			installgeneralAttrId, installspecialAttrId;
	/**
	 * Each row uses the same column suffixes: _2 goods name, _4 attribute value or "------", _8
	 * quantity, _10 unit price, _12 rounded total.
	 */
	private TextView installation1_2, installation1_4, installation1_8, installation1_10, installation1_12;
	// 辅料
	private String accessoryId, accessoryName, accessoryBrandName, accessoryPrice, accessoryAllPrice;
	private TextView material1_2, material1_4, material1_8, material1_10, material1_12;
	// 出勤
	private String workId, workName, workBrandName, workPrice, workAllPrice;
	private TextView Attendance1_2, Attendance1_4, Attendance1_8, Attendance1_10, Attendance1_12;
	// 货运费
	private String transportId, transportName, transportBrandName, transportAllPrice = "", transportPrice;
	private TextView transport1_2, transport1_4, transport1_8, transport1_10, transport1_12;
	// 总价
	private TextView allPrice;

	// 地图
	private TextView transport2_1, transport2_2, transport2_3, transport2_4;
	/**
	 * Filled from the server's storehouse object; the yes button and the map picker both depend on
	 * startAddress being non-empty.
	 */
	private String startAddress, startLat, startLon;// 发货地址

	// 面积高度
	private String p10_area;// 面积的大小
	/**
	 * Chooses which attr entry prices the installation goods; it is read from preferences in init,
	 * before the request is sent.
	 */
	private double groundHeight;// 地面高度

	/**
	 * Standby note as first read from pingtisize, kept so alli can rebuild the note from it and
	 * onDestroy can put it back.
	 */
	private String standbyS = "";
	/**
	 * Becomes true after the first alli call has captured standbyS, so later calls replace the
	 * address suffix rather than add it again.
	 */
	private boolean standbySaved = false;

	// 地图选点回传地址和距离（km），onDestroy 里注销
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any change of place reprices freight and the grand total at once, through
			// location().
			location(intent.getStringExtra("address"), intent.getStringExtra("distance"));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature is requested before setContentView, which Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.p10_projectbudget_anzhuang);
		AppClose.getInstance().addActivity(this);
		instacne = this;
		// From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
		// from inside the app reach it; older versions take no flag.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(broadcastReceiver, new IntentFilter("P10_ProjectBudget_AnZhuang"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(broadcastReceiver, new IntentFilter("P10_ProjectBudget_AnZhuang"));
		}
		// init must run before installation(): the response handler reads groundHeight, p10_area
		// and the bound views. If either step throws, the screen closes with the generic toa
		// message.
		try {
			init();
			installation();
		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
			Toast.makeText(P10_ProjectBudget_AnZhuang.this, toa, 600).show();
		}

	}

	// 转换double
	private double conversion(String s) {
		// Empty or "null" text becomes 0.0001, so such a value adds almost nothing to a product,
		// and the two-decimal rounding drops it from any sum. A null value instead closes the
		// screen, shows a toast and yields 1 so the current calculation can still finish. Text
		// that does not parse throws NumberFormatException to the caller.
		if (s != null) {
			if (s.equals("") || s.equals("null"))
				s = "0.0001";
		} else {
			this.finish();
			Toast.makeText(P10_ProjectBudget_AnZhuang.this, "抱歉，参数不详细，请联系客服！", 400).show();
			s = "1";
		}
		return Double.parseDouble(s);
	}

	// 单双色安装费用
	private void installation() {
		// The progress indicator shown here is dismissed in both the success and the error
		// listener.
		show();
		// The query carries user_id from preferences, AddressData.Store_id as supplier_id and the
		// saved CityId, which defaults to "0".
		String url = AddressData.URLhead + "?c=gongchengs&a=get_service_goods&" + "user_id=" + sps.getString("user_id", "") + "&supplier_id="
				+ AddressData.Store_id + "&cityid=" + prefCityIds.getString("CityId", "0");
		System.out.println("单双色安装费用：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject responses) {
				dismiss();
				try {
					// Any missing key among data, the five arrays or storehouse throws a
					// JSONException, and the catch block shows toa without filling the page.
					JSONObject data = responses.getJSONObject("data");
					JSONArray general = data.getJSONArray("general");// 安装费用(普通)
					JSONArray special = data.getJSONArray("special");// 安装费用(专业)
					JSONArray accessory = data.getJSONArray("accessory");// 安装辅料费
					JSONArray work = data.getJSONArray("work");// 出勤费
					JSONArray transport = data.getJSONArray("transport");// 货运费
					JSONObject storehousec = data.getJSONObject("storehouse");
					startAddress = storehousec.getString("address");
					startLat = storehousec.getString("latitude");
					startLon = storehousec.getString("longitude");

					// Each pass overwrites the installgeneral fields, so the last element of
					// general wins. If general is empty the fields stay null.
					for (int i = 0; i < general.length(); i++) {
						installgeneralId = general.getJSONObject(i).getString("goods_id");
						installgeneralBrandName = general.getJSONObject(i).getString("brand_name");
						installgeneralName = general.getJSONObject(i).getString("goods_name");
						JSONArray attr = general.getJSONObject(i).getJSONArray("attr");
						double price = conversion(general.getJSONObject(i).getString("shop_price"));
						double attPrice = 0;// 属性的价格
						// 按地面高度选择属性
						if (groundHeight <= 4) {
							installgeneralAttrId = attr.getJSONObject(3).getString("goods_attr_id");
							installgeneralAttrValue = attr.getJSONObject(3).getString("attr_value");
							attPrice = conversion(attr.getJSONObject(3).getString("attr_price"));
						}
						if (groundHeight > 4 && groundHeight <= 6) {
							installgeneralAttrId = attr.getJSONObject(2).getString("goods_attr_id");
							installgeneralAttrValue = attr.getJSONObject(2).getString("attr_value");
							attPrice = conversion(attr.getJSONObject(2).getString("attr_price"));
						}
						if (groundHeight > 6 && groundHeight <= 8) {
							installgeneralAttrId = attr.getJSONObject(1).getString("goods_attr_id");
							installgeneralAttrValue = attr.getJSONObject(1).getString("attr_value");
							attPrice = conversion(attr.getJSONObject(1).getString("attr_price"));
						}
						if (groundHeight > 8) {
							installgeneralAttrId = attr.getJSONObject(0).getString("goods_attr_id");
							installgeneralAttrValue = attr.getJSONObject(0).getString("attr_value");
							attPrice = conversion(attr.getJSONObject(0).getString("attr_price"));
						}
						// Adds the attribute surcharge to the base price and rounds to two
						// decimals. For example, groundHeight 5 picks index 2; shop_price 10 plus
						// attr_price 2.456 gives 12.456, and floor(1245.6 + 0.5) / 100 gives
						// 12.46.
						double price1 = Math.floor((price + attPrice) * 100 + 0.5) / 100;
						installgeneralPrice = price1 + "";
					}

					// Same selection and rounding as the general loop, written into the
					// installspecial fields.
					for (int i = 0; i < special.length(); i++) {
						installspecialId = special.getJSONObject(i).getString("goods_id");
						installspecialBrandName = special.getJSONObject(i).getString("brand_name");
						installspecialName = special.getJSONObject(i).getString("goods_name");
						JSONArray attr = special.getJSONObject(i).getJSONArray("attr");
						double price = conversion(special.getJSONObject(i).getString("shop_price"));
						double attPrice = 0;// 属性的价格
						if (groundHeight <= 4) {
							installspecialAttrId = attr.getJSONObject(3).getString("goods_attr_id");
							installspecialAttrValue = attr.getJSONObject(3).getString("attr_value");
							attPrice = conversion(attr.getJSONObject(3).getString("attr_price"));
						}
						if (groundHeight > 4 && groundHeight <= 6) {
							installspecialAttrId = attr.getJSONObject(2).getString("goods_attr_id");
							installspecialAttrValue = attr.getJSONObject(2).getString("attr_value");
							attPrice = conversion(attr.getJSONObject(2).getString("attr_price"));
						}
						if (groundHeight > 6 && groundHeight <= 8) {
							installspecialAttrId = attr.getJSONObject(1).getString("goods_attr_id");
							installspecialAttrValue = attr.getJSONObject(1).getString("attr_value");
							attPrice = conversion(attr.getJSONObject(1).getString("attr_price"));
						}
						if (groundHeight > 8) {
							installspecialAttrId = attr.getJSONObject(0).getString("goods_attr_id");
							installspecialAttrValue = attr.getJSONObject(0).getString("attr_value");
							attPrice = conversion(attr.getJSONObject(0).getString("attr_price"));
						}
						double price1 = Math.floor((price + attPrice) * 100 + 0.5) / 100;
						installspecialPrice = price1 + "";
					}
					// Accessory, attendance and freight prices are stored as the raw server
					// strings; they are parsed only when totals are computed.
					for (int i = 0; i < accessory.length(); i++) {
						accessoryId = accessory.getJSONObject(i).getString("goods_id");
						accessoryBrandName = accessory.getJSONObject(i).getString("brand_name");
						accessoryName = accessory.getJSONObject(i).getString("goods_name");
						accessoryPrice = accessory.getJSONObject(i).getString("shop_price");
					}

					for (int i = 0; i < work.length(); i++) {
						workId = work.getJSONObject(i).getString("goods_id");
						workBrandName = work.getJSONObject(i).getString("brand_name");
						workName = work.getJSONObject(i).getString("goods_name");
						workPrice = work.getJSONObject(i).getString("shop_price");
					}
					for (int i = 0; i < transport.length(); i++) {
						transportId = transport.getJSONObject(i).getString("goods_id");
						transportBrandName = transport.getJSONObject(i).getString("brand_name");
						transportName = transport.getJSONObject(i).getString("goods_name");
						transportPrice = transport.getJSONObject(i).getString("shop_price");
					}
					// Runs only after every field above is set, because pageData and its helpers
					// parse them.
					pageData();
				} catch (Exception e) {
					dismiss();
					e.printStackTrace();
					Toast.makeText(P10_ProjectBudget_AnZhuang.this, toa, 600).show();
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError e) {
				dismiss();
				e.printStackTrace();
				Toast.makeText(P10_ProjectBudget_AnZhuang.this, "提示：网络信号不好，数据加载缓慢！", Toast.LENGTH_LONG).show();

			}
		});
		// Waits 20 seconds per attempt with one retry, and the multiplier 1.0 keeps the second
		// timeout at 20 seconds as well.
		req.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
		// The tag marks this request in the shared Volley queue.
		req.setTag("installationjr");
		Myapplication.getHttpQueues().add(req);
	}

	/**
	 * Shows the general installation choice and computes its total as area times unit price,
	 * rounded to two decimals.
	 */
	private void pageDataInstallgeneral() {
		installation1_2.setText(installgeneralName);
		installation1_4.setText(installgeneralAttrValue);
		installation1_8.setText(p10_area);
		installation1_10.setText(installgeneralPrice);
		// For example, an area of 12.5 and a unit price of 12.46 give 155.75, which rounds to
		// 155.75.
		double price = Math.floor(conversion(p10_area) * conversion(installgeneralPrice) * 100 + 0.5) / 100;
		installgeneralAllPrice = price + "";
		installation1_12.setText(installgeneralAllPrice);
	}

	/**
	 * Mirror of pageDataInstallgeneral for the special choice; it also writes into the shared
	 * installation row.
	 */
	private void pageDataInstallspecial() {
		installation1_2.setText(installspecialName);
		installation1_4.setText(installspecialAttrValue);
		installation1_8.setText(p10_area);
		installation1_10.setText(installspecialPrice);
		double price = Math.floor(conversion(p10_area) * conversion(installspecialPrice) * 100 + 0.5) / 100;
		installspecialAllPrice = price + "";
		installation1_12.setText(installspecialAllPrice);
	}

	/**
	 * Called by the broadcast receiver with the map result. A non-empty transportAllPrice
	 * afterwards is the signal the next button checks.
	 */
	public void location(String address, String distance) {
		transport2_3.setText("修改位置");
		// Distance is billed at a minimum of 1 km: "0.4" becomes "1", so with a freight price of 5
		// the total is 5.0. The adjusted text is also what alli later sends as the freight
		// quantity.
		if (conversion(distance) < 1) {
			distance = "1";
		}
		transport2_2.setText(address);
		transport2_4.setText(distance + "km");
		transport1_8.setText(distance);
		double price = Math.floor(conversion(distance) * conversion(transportPrice) * 100 + 0.5) / 100;
		transportAllPrice = price + "";
		transport1_12.setText(transportAllPrice);
		allPrices();
	}

	// 填充页面数据
	private void pageData() {
		// The page starts on general installation; the special total is computed only when rb1_2
		// is chosen.
		pageDataInstallgeneral();
		material1_2.setText(accessoryName);
		material1_4.setText("------");
		material1_8.setText(p10_area);
		material1_10.setText(accessoryPrice);
		double price = Math.floor(conversion(p10_area) * conversion(accessoryPrice) * 100 + 0.5) / 100;
		accessoryAllPrice = price + "";
		material1_12.setText(accessoryAllPrice);

		Attendance1_2.setText(workName);
		Attendance1_4.setText("------");
		// Attendance is charged once, so its total is the unit price string unchanged.
		Attendance1_8.setText("1");
		Attendance1_10.setText(workPrice);
		workAllPrice = workPrice;
		Attendance1_12.setText(workAllPrice);

		// The freight quantity and total stay blank until location() supplies a distance.
		transport1_2.setText(transportName);
		transport1_4.setText("------");
		transport1_10.setText(transportPrice);

		transport2_1.setText(startAddress);

		// Right after loading, the freight total view is empty and counts as 0.0001, which the
		// rounding removes.
		allPrices();
	}

	private void allPrices() {
		// Adds the four totals as displayed rather than the stored fields, so whatever the radio
		// handlers last wrote is what gets summed. For example, 155.75 + 30 + 50 + 5 gives 240.75.
		double price = Math.floor((conversion(installation1_12.getText().toString()) + conversion(material1_12.getText().toString())
				+ conversion(Attendance1_12.getText().toString()) + conversion(transport1_12.getText().toString())) * 100 + 0.5) / 100;
		// The sum is shown only while the service is chosen; otherwise the label reads ¥0元.
		if (rbyes.isChecked()) {
			allPrice.setText("¥" + price + "元");
		} else {
			allPrice.setText("¥0元");
		}
	}

	private void init() {
		ptping = getIntent().getStringExtra("ptping");
		// A missing area is read as "" and becomes 0.0001, so the check below raises it to "1".
		// Any area under 1 is billed as 1.
		p10_area = sps.getString("p10_area", "");
		// A missing height defaults to "1", which falls in the lowest band.
		groundHeight = conversion(sps.getString("p10_groundHeight", "1"));
		if (conversion(p10_area) < 1) {
			p10_area = "1";
		}

		back = (ImageButton) findViewById(R.id.p10project5_back);
		upnext = (Button) findViewById(R.id.p10project5_upnext);
		next = (Button) findViewById(R.id.p10project5_next);

		rbyes = (RadioButton) findViewById(R.id.p10project5_rbyes);
		rbno = (RadioButton) findViewById(R.id.p10project5_rbno);
		rb1_1 = (RadioButton) findViewById(R.id.p10project5_rb1_1);
		rb1_2 = (RadioButton) findViewById(R.id.p10project5_rb1_2);

		installation1_2 = (TextView) findViewById(R.id.p10project5_installation1_2);
		installation1_4 = (TextView) findViewById(R.id.p10project5_installation1_4);
		installation1_8 = (TextView) findViewById(R.id.p10project5_installation1_8);
		installation1_10 = (TextView) findViewById(R.id.p10project5_installation1_10);
		installation1_12 = (TextView) findViewById(R.id.p10project5_installation1_12);

		transport1_2 = (TextView) findViewById(R.id.p10project5_transport1_2);
		transport1_4 = (TextView) findViewById(R.id.p10project5_transport1_4);
		transport1_8 = (TextView) findViewById(R.id.p10project5_transport1_8);
		transport1_10 = (TextView) findViewById(R.id.p10project5_transport1_10);
		transport1_12 = (TextView) findViewById(R.id.p10project5_transport1_12);

		transport2_1 = (TextView) findViewById(R.id.p10project5_transport2_1);
		transport2_2 = (TextView) findViewById(R.id.p10project5_transport2_2);
		transport2_3 = (TextView) findViewById(R.id.p10project5_transport2_3);
		transport2_4 = (TextView) findViewById(R.id.p10project5_transport2_4);

		material1_2 = (TextView) findViewById(R.id.p10project5_material1_2);
		material1_4 = (TextView) findViewById(R.id.p10project5_material1_4);
		material1_8 = (TextView) findViewById(R.id.p10project5_material1_8);
		material1_10 = (TextView) findViewById(R.id.p10project5_material1_10);
		material1_12 = (TextView) findViewById(R.id.p10project5_material1_12);

		Attendance1_2 = (TextView) findViewById(R.id.p10project5_Attendance1_2);
		Attendance1_4 = (TextView) findViewById(R.id.p10project5_Attendance1_4);
		Attendance1_8 = (TextView) findViewById(R.id.p10project5_Attendance1_8);
		Attendance1_10 = (TextView) findViewById(R.id.p10project5_Attendance1_10);
		Attendance1_12 = (TextView) findViewById(R.id.p10project5_Attendance1_12);

		allPrice = (TextView) findViewById(R.id.p10project5_allPrice);

		rbyes.setOnClickListener(Listener);
		rbno.setOnClickListener(Listener);
		rb1_1.setOnClickListener(Listener);
		rb1_2.setOnClickListener(Listener);
		// The general/special choice stays disabled until the service is switched on through
		// rbyes.
		rb1_1.setEnabled(false);
		rb1_2.setEnabled(false);
		transport2_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The map screen receives the warehouse coordinates and address as its starting
				// point, and opens only while the service is chosen.
				if (rbyes.isChecked()) {
					Intent intent_map = new Intent(P10_ProjectBudget_AnZhuang.this, MapBaiDus.class);
					intent_map.putExtra("startLat", startLat);
					intent_map.putExtra("startLon", startLon);
					intent_map.putExtra("startAddress", startAddress);
					startActivity(intent_map);
				} else {
					Toast.makeText(P10_ProjectBudget_AnZhuang.this, "提示：未选择安装服务费，不能选择位置！", Toast.LENGTH_SHORT).show();
				}

			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		upnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With the service chosen, the user cannot continue until a place has been picked,
				// since transportAllPrice stays "" until location() runs.
				if (rbyes.isChecked()) {
					if (transportAllPrice.equals("")) {
						Toast.makeText(P10_ProjectBudget_AnZhuang.this, "提示：请选择地理位置！", Toast.LENGTH_LONG).show();
					} else {
						alli();
						Intent intents = new Intent(P10_ProjectBudget_AnZhuang.this, P10projectBudget_All.class);
						intents.putExtra("plan_num", "");
						intents.putExtra("ptping", ptping);
						intents.putExtra("plan_img", "");
						startActivity(intents);
					}
				} else {
					// Without the service, alli still runs so that the four entries are written
					// with goods set to "no".
					alli();
					Intent intents = new Intent(P10_ProjectBudget_AnZhuang.this, P10projectBudget_All.class);
					intents.putExtra("plan_img", "");
					intents.putExtra("plan_num", "");
					intents.putExtra("ptping", ptping);
					startActivity(intents);
				}
			}
		});
	}

	/**
	 * Each case sets both buttons of its pair explicitly to keep them exclusive, and then
	 * refreshes the total.
	 */
	private View.OnClickListener Listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.p10project5_rbyes:
				// Switching on requires warehouse data. It puts back the stored totals that rbno
				// had replaced with "0", taking installation from whichever of general or special
				// is selected.
				if (startAddress != null && !startAddress.equals("")) {
					rb1_1.setEnabled(true);
					rb1_2.setEnabled(true);
					rbyes.setChecked(true);
					rbno.setChecked(false);
					if (rb1_1.isChecked()) {
						installation1_12.setText(installgeneralAllPrice);
					} else {
						installation1_12.setText(installspecialAllPrice);
					}
					transport1_12.setText(transportAllPrice);
					material1_12.setText(accessoryAllPrice);
					Attendance1_12.setText(workAllPrice);
					allPrices();

				} else {
					// Without a warehouse address the service cannot be chosen, so the check is
					// undone and a toast explains why.
					rbyes.setChecked(false);
					Toast.makeText(P10_ProjectBudget_AnZhuang.this, "抱歉，本地区暂不支持上门安装服务，请联系客服！", Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.p10project5_rbno:

				// Switching off zeroes the four row totals on screen but keeps the stored price
				// fields, so rbyes can restore them.
				rb1_1.setEnabled(false);
				rb1_2.setEnabled(false);
				rbyes.setChecked(false);
				rbno.setChecked(true);
				installation1_12.setText("0");
				transport1_12.setText("0");
				material1_12.setText("0");
				Attendance1_12.setText("0");
				allPrices();
				break;
			case R.id.p10project5_rb1_1:
				// The install-type buttons act only while the service is chosen; the page helper
				// recomputes the shared installation row.
				if (rbyes.isChecked()) {
					rb1_1.setChecked(true);
					rb1_2.setChecked(false);
					pageDataInstallgeneral();
					allPrices();
				}

				break;
			case R.id.p10project5_rb1_2:
				if (rbyes.isChecked()) {
					rb1_1.setChecked(false);
					rb1_2.setChecked(true);
					pageDataInstallspecial();
					allPrices();
				}

				break;

			default:
				break;
			}
		}
	};

	private void alli() {
		// Builds one map each for installation, freight, accessories and attendance, holding
		// goods, goods_id, goods_name, brand_name, num, price, total and goods_attr_id.
		Map<String, String> maps1 = new HashMap<String, String>();
		Map<String, String> maps2 = new HashMap<String, String>();
		Map<String, String> maps3 = new HashMap<String, String>();
		Map<String, String> maps4 = new HashMap<String, String>();
		// The install entry takes the general or special fields according to rb1_1, and uses the
		// area as its quantity.
		if (rbyes.isChecked()) {
			maps1.put("goods", "安装费");
			if (rb1_1.isChecked()) {
				maps1.put("goods_id", installgeneralId);
				maps1.put("goods_name", installgeneralName);
				maps1.put("brand_name", installgeneralBrandName);
				maps1.put("num", p10_area);
				maps1.put("price", installgeneralPrice);
				maps1.put("total", installgeneralAllPrice);
				maps1.put("goods_attr_id", installgeneralAttrId);
			} else {
				maps1.put("goods_id", installspecialId);
				maps1.put("goods_name", installspecialName);
				maps1.put("brand_name", installspecialBrandName);
				maps1.put("num", p10_area);
				maps1.put("price", installspecialPrice);
				maps1.put("total", installspecialAllPrice);
				maps1.put("goods_attr_id", installspecialAttrId);
			}

			maps2.put("goods", "货运费");
			maps2.put("goods_id", transportId);
			maps2.put("goods_name", transportName);
			maps2.put("brand_name", transportBrandName);
			// The freight quantity comes from the view that location() filled with the billed
			// distance.
			maps2.put("num", transport1_8.getText().toString());
			maps2.put("price", transportPrice);
			maps2.put("total", transportAllPrice);
			maps2.put("goods_attr_id", "");

			// 在备注中追加发货地和目的地
			JSONObject jsonObject = new JSONObject(AddressData.p10projectmap);
			// On the first call the original standby note is saved. Later calls remove the current
			// note and rebuild it from the saved text, so each visit to the next step carries one
			// up-to-date pair of sender and destination addresses.
			try {
				if (!standbySaved) {
					JSONObject pingtisize = jsonObject.getJSONObject("pingtisize");
					standbyS = pingtisize.getString("standby");
					standbySaved = true;
				} else {
					jsonObject.getJSONObject("pingtisize").remove("standby");
				}
				String standby = standbyS + "  发货地(运营商位置)" + transport2_1.getText().toString() + " 目的地(客户位置)" + transport2_2.getText().toString();
				jsonObject.getJSONObject("pingtisize").put("standby", standby);
				System.out.println(jsonObject.getJSONObject("pingtisize").getString("standby"));
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(P10_ProjectBudget_AnZhuang.this, toa, 600).show();

			}
			maps3.put("goods", "安装辅料费");
			maps3.put("goods_id", accessoryId);
			maps3.put("goods_name", accessoryName);
			maps3.put("brand_name", accessoryBrandName);
			maps3.put("num", p10_area);
			maps3.put("price", accessoryPrice);
			maps3.put("total", accessoryAllPrice);
			maps3.put("goods_attr_id", "");

			maps4.put("goods", "出勤费");
			maps4.put("goods_id", workId);
			maps4.put("goods_name", workName);
			maps4.put("brand_name", workBrandName);
			maps4.put("num", "1");
			maps4.put("price", workPrice);
			maps4.put("total", workAllPrice);
			maps4.put("goods_attr_id", "");
		} else {
			// When the service is off, each entry carries only goods = "no".
			maps1.put("goods", "no");
			maps2.put("goods", "no");
			maps3.put("goods", "no");
			maps4.put("goods", "no");
		}

		// The four entries are stored under install, transport, accessory and work, replacing
		// values left by earlier calls.
		JSONObject install = new JSONObject(maps1);
		AddressData.p10projectmap.put("install", install);
		JSONObject transport = new JSONObject(maps2);
		AddressData.p10projectmap.put("transport", transport);
		JSONObject accessory = new JSONObject(maps3);
		AddressData.p10projectmap.put("accessory", accessory);
		JSONObject work = new JSONObject(maps4);
		AddressData.p10projectmap.put("work", work);
	}

	// 销毁
	@Override
	protected void onDestroy() {
		setContentView(R.layout.a);
		// Pairs with the registration in onCreate.
		unregisterReceiver(broadcastReceiver);
		// 恢复原来的备注
		JSONObject jsonObject = new JSONObject(AddressData.p10projectmap);
		try {
			jsonObject.getJSONObject("pingtisize").remove("standby");
			jsonObject.getJSONObject("pingtisize").put("standby", standbyS);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Detaches listeners and drops view references, each guarded against null.
		if (back != null) {
			back.setOnClickListener(null);
			back = null;
		}
		if (upnext != null) {
			upnext.setOnClickListener(null);
			upnext = null;
		}
		if (next != null) {
			next.setOnClickListener(null);
			next = null;
		}
		if (rb1_1 != null) {
			rb1_1.setOnClickListener(null);
			rb1_1 = null;
		}
		if (rb1_2 != null) {
			rb1_2.setOnClickListener(null);
			rb1_2 = null;
		}
		if (rbyes != null) {
			rbyes.setOnClickListener(null);
			rbyes = null;
		}
		if (rbno != null) {
			rbno.setOnClickListener(null);
			rbno = null;
		}
		if (transport2_3 != null) {
			transport2_3.setOnClickListener(null);
			transport2_3 = null;
		}

		installation1_2 = null;
		installation1_4 = null;
		installation1_8 = null;
		installation1_10 = null;
		installation1_12 = null;
		material1_2 = null;
		material1_4 = null;
		material1_8 = null;
		material1_10 = null;
		material1_12 = null;
		Attendance1_2 = null;
		Attendance1_4 = null;
		Attendance1_8 = null;
		Attendance1_10 = null;
		Attendance1_12 = null;
		transport1_2 = null;
		transport1_4 = null;
		transport1_8 = null;
		transport1_10 = null;
		transport1_12 = null;
		transport2_1 = null;
		transport2_2 = null;
		transport2_4 = null;

		allPrice = null;
		// Clears the static reference only if no newer instance has replaced it.
		if (instacne == this) {
			instacne = null;
		}
		super.onDestroy();
	}
}
