package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each budget row is a set of views whose id suffix gives the column: _5 goods name, _7 attribute,
 * _11 quantity, _13 unit price and _15 line total. SetMethod reads exactly these columns into the
 * name, num, price and total fields. Rows 0 to 5 are trim, steel, wiring, installation,
 * accessories, and the purchased-material row taken from the People entry.
 */
public class ProjectBudget_GangJG extends BaseActivity{
	/**
	 * layout is the row container the popup hangs from. mListener sets it before each
	 * goodsShowWindow call, which takes the popup's width and vertical offset from it. gang_0_LL
	 * is the whole trim row, hidden by endbar when no trim is used. gang_5LL is the
	 * purchased-material row, shown only from init.
	 */
	private LinearLayout layout, gang_0_5LL, gang_1_1LL, gang_1_5LL,
			gang_2_5LL, gang_3_5LL, gang_4_5LL, gang_5LL, gang_0_LL;
	private TextView project_gang_0_5, project_gang_0_11, project_gang_0_13,
			project_gang_0_15, project_gang_1_5, project_gang_1_7,
			project_gang_1_11, project_gang_1_13, project_gang_1_15,
			project_gang_2_5, project_gang_2_11, project_gang_2_13,
			project_gang_2_15, project_gang_3_5, project_gang_3_11,
			project_gang_3_13, project_gang_3_15, project_gang_4_5,
			project_gang_4_11, project_gang_4_13, project_gang_4_15,
			project_gang_5_5, project_gang_5_11, project_gang_5_13,
			project_gang_5_15, gangjg_sum;
	private LinearLayout project_gang_1_7LL;
	private CheckBox rb0, rb1, rb2, rb3, rb4, rb5;
	private ImageButton back;
	private Button next1;
	private String PTsi, pingT, ptway, grade, way = "", pingTi_gang, endbarId,
			sm1_15, gangid = "", ggId, ggname, bgId, bgname, agId, agname,
			flId, flname, toDoorNum,
			g0_15, g0_11, g2_15, way_s, fl4_15 = "0", g3_15 = "0", fl5_15,
			baobianH, baobianW, baobianOr, ptlenght_noBB, ptheight_noBB;
	/**
	 * These codes serve two purposes. KEY_A is the only message mHandler acts on. KEY_A, KEY_B and
	 * KEY_G also pick the trim, accessory and steel lists in goodsShowWindow, where wiring and
	 * installation use the plain values 4 and 5.
	 */
	private static final int KEY_A = 1;//获得边材
	private static final int KEY_G = 3;//获得钢结构
	private static final int KEY_B = 2;//获得辅料
	/**
	 * Each list is rebuilt on every server response. The setters index into these lists with the
	 * position tagged on a popup item, so positions only match the list built by the latest
	 * response.
	 */
	private List<ProjectBudgetBean> edgeList;//边材
	private List<ProjectBudgetBean> gangList;//钢结构
	private List<ProjectBudgetBean> lineList;//布线
	private List<ProjectBudgetBean> fuList;//其他
	private List<ProjectBudgetBean> toDoorList;//安装
	private PopupWindow gPopupWindow;
	/**
	 * Each flag turns true once SetMethod has stored a real entry under its projectmap key. When
	 * that box is later unchecked, the key is removed and replaced by a {"goods":"no"} entry.
	 */
	boolean shangB = false, gongcB = false, gangjB = false, fbjB = false,bEndbar=false;
	/**
	 * Area of one trim piece: length times height divided by 1,000,000, so a 1000 by 500 piece
	 * gives 0.5. It stays 0 until endbar finds the selected item.
	 */
	private double  aEndbarSize;
	/**
	 * Set in init from the screen area in bands: up to 20 gives 0.6, then 0.7, 0.8 and 0.9 for
	 * each further band of 10 up to 50, and 1.0 above 50. endbar multiplies it into the side-face
	 * areas.
	 */
	private Double  thickness;
	/**
	 * The preferences file "User" supplies user_id and carries the projectPrice, projectSX and
	 * projectSXName keys. onResume reads these keys, and several handlers clear them through
	 * editot.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editot;	
	private ImageView project_gang_1_7IV;
	String ashop_price;
	String agoods_name = "";
	String userId = "";
	Double Sum = 0.0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, because the platform
		// rejects window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.project_budget_gang);
		AppClose.getInstance().addActivity(this);
		// Paired with BaseActivity.dismiss() in the response and error callbacks of AllInfoMethod.
		BaseActivity.show();
		// init must run first, because it sets pingT, grade, way_s, PTsi and sp, all of which
		// AllInfoMethod reads when the message arrives.
		init();
		// The pooled task does no work of its own. It only posts KEY_A, so the request is built on
		// mHandler's thread, where views may be touched.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();//创建message对象
				message.what = KEY_A;
				mHandler.sendMessage(message);
			}
		});
		
	}
	/**
	 * Created with the no-argument constructor while the activity is being built, so it is bound
	 * to the main thread's looper and handleMessage runs there.
	 */
	public Handler mHandler = new Handler() {
		
		@Override
		@SuppressLint({ "WrongConstant", "NewApi" })
		public void handleMessage(android.os.Message msg) {
		
			if (msg.what == KEY_A) {
				// If building the request throws, for example because pingT or pingTi_gang is
				// null, the activity finishes and shows the toa text.
				try {
					AllInfoMethod();
				} catch (Exception e) {
					e.printStackTrace();
					finish();
					Toast.makeText(ProjectBudget_GangJG.this,toa, 600).show();
				}
				
			}

			super.handleMessage(msg);

		};
	};
	/**
	 * Checking a box writes back the row's cached quantity and total, and unchecking writes "0" to
	 * both. Each branch ends with allPriec, so the footer sum follows the boxes.
	 */
	CompoundButton.OnCheckedChangeListener boxListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {

			case R.id.project_gang_0_3:
				if (isChecked) {
					project_gang_0_11.setText(g0_11);
					project_gang_0_15.setText(g0_15);
					allPriec();
				} else {
					project_gang_0_11.setText("0");
					project_gang_0_15.setText("0");
					allPriec();
				}
				break;
			// Steel is priced by area, so its quantity is PTsi, and g3_15 is the total last set by
			// gang15All.
			case R.id.project_gang_1_3:
				if (isChecked) {
					project_gang_1_11.setText(PTsi);
					project_gang_1_15.setText(g3_15);
					allPriec();
				} else {
					project_gang_1_11.setText("0");
					project_gang_1_15.setText("0");
					allPriec();
				}
				break;
			case R.id.project_gang_2_3:
				if (isChecked) {
					project_gang_2_11.setText(PTsi);
					project_gang_2_15.setText(g2_15);
					allPriec();
				} else {
					project_gang_2_11.setText("0");
					project_gang_2_15.setText("0");
					allPriec();
				}
				break;
			case R.id.project_gang_3_3:
				if (isChecked) {
					project_gang_3_11.setText(toDoorNum);
					project_gang_3_15.setText(sm1_15);
					allPriec();
				} else {
					project_gang_3_11.setText("0");
					project_gang_3_15.setText("0");
					allPriec();
				}
				break;
			// fl4_15 starts as "0". fl5_15 is set only when init shows the purchased-material row.
			case R.id.project_gang_4_3:
				if (isChecked) {
					project_gang_4_11.setText(PTsi);
					project_gang_4_15.setText(fl4_15);
					allPriec();
				} else {
					project_gang_4_11.setText("0");
					project_gang_4_15.setText("0");
					allPriec();
				}
				break;
			case R.id.project_gang_5_3:
				if (isChecked) {
					project_gang_5_11.setText(PTsi);
					project_gang_5_15.setText(fl5_15);
					allPriec();
				} else {
					project_gang_5_11.setText("0");
					project_gang_5_15.setText("0");
					allPriec();
				}
				break;

			}

		}
	};

	/**
	 * Each branch stores the row container in layout before opening the popup, since
	 * goodsShowWindow sizes and places the popup from it. These listeners are attached only at the
	 * end of a successful response, so the lists exist by the time a row is tapped.
	 */
	private View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.project_gang_0_5LL:
				layout = gang_0_5LL;
				goodsShowWindow(v, KEY_A);
				break;
			case R.id.project_gang_4_5LL:
				layout = gang_4_5LL ;
				goodsShowWindow(v, KEY_B);
				break;
			case R.id.project_gang_1_5LL:
				layout = gang_1_5LL;
				goodsShowWindow(v, KEY_G);
				break;
			case R.id.project_gang_2_5LL:
				layout = gang_2_5LL;
				goodsShowWindow(v, 4);
				break;
			case R.id.project_gang_3_5LL:
				layout = gang_3_5LL;
				goodsShowWindow(v, 5);
				break;
			default:
				break;
			}
		}
	};

	// 更改项目数据
	protected void SetMethod() {
		if (rb0.isChecked()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods", "包边材料");
			map.put("goods_id", endbarId);
			map.put("goods_name", project_gang_0_5.getText().toString());
			map.put("brand_name", "示例品牌");
			map.put("num", project_gang_0_11.getText().toString());
			map.put("price", project_gang_0_13.getText().toString());
			map.put("total", project_gang_0_15.getText().toString());
			map.put("goods_attr_id", "");
			JSONObject jsonObject = new JSONObject(map);
			AddressData.projectmap.put("endbar", jsonObject);
			bEndbar=true;
		}else{
			if (bEndbar) {
				AddressData.projectmap.remove("endbar");
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods", "no");
			JSONObject jsonObject = new JSONObject(map);
			AddressData.projectmap.put("endbar", jsonObject);
		}

		// 上门安装
		if (rb3.isChecked()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods", "上门安装");
			map.put("goods_id", agId);
			map.put("goods_name", project_gang_3_5.getText().toString());
			map.put("brand_name", agname);
			map.put("num", project_gang_3_11.getText().toString());
			map.put("price", project_gang_3_13.getText().toString());
			map.put("total", project_gang_3_15.getText().toString());
			map.put("goods_attr_id", "");
			JSONObject jsonObject = new JSONObject(map);
			AddressData.projectmap.put("shang", jsonObject);
			shangB = true;
		} else {
			if (shangB) {
				AddressData.projectmap.remove("shang");
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods", "no");
			JSONObject jsonObject = new JSONObject(map);
			AddressData.projectmap.put("shang", jsonObject);
		}
		// 工程布线
		if (rb2.isChecked()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods", "工程布线");
			map.put("goods_id", bgId);
			map.put("goods_name", project_gang_2_5.getText().toString());
			map.put("brand_name", bgname);
			map.put("num", project_gang_2_11.getText().toString());
			map.put("price", project_gang_2_13.getText().toString());
			map.put("total", project_gang_2_15.getText().toString());
			map.put("goods_attr_id", "");
			JSONObject jsonObject = new JSONObject(map);
			AddressData.projectmap.put("gongc", jsonObject);
			gongcB = true;
		} else {
			if (gongcB) {
				AddressData.projectmap.remove("gongc");
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods", "no");
			JSONObject jsonObject = new JSONObject(map);
			AddressData.projectmap.put("gongc", jsonObject);
		}
		// 钢结构
		if (rb1.isChecked()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods", "钢结构");
			map.put("goods_id", ggId);
			map.put("goods_name", project_gang_1_5.getText().toString());
			map.put("brand_name", ggname);
			map.put("num", project_gang_1_11.getText().toString());
			map.put("price", project_gang_1_13.getText().toString());
			map.put("total", project_gang_1_15.getText().toString());
			// Only the steel entry carries an attribute id. gangid is set by gang15 or onResume
			// and is "" when the item has no attribute.
			map.put("goods_attr_id", gangid);
			JSONObject jsonObject = new JSONObject(map);
			AddressData.projectmap.put("gangj", jsonObject);
			gangjB = true;
		} else {
			if (gangjB) {
				AddressData.projectmap.remove("gangj");
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods", "no");
			JSONObject jsonObject = new JSONObject(map);
			AddressData.projectmap.put("gangj", jsonObject);
		}

		// 辅料及其他
		if (rb0.isChecked() || rb1.isChecked() || rb2.isChecked()
				|| rb3.isChecked()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods", "辅料及其他");
			map.put("goods_id", flId);
			map.put("goods_name", project_gang_4_5.getText().toString());
			map.put("brand_name", flname);
			map.put("num", project_gang_4_11.getText().toString());
			map.put("price", project_gang_4_13.getText().toString());
			map.put("total", project_gang_4_15.getText().toString());
			map.put("goods_attr_id", "");
			JSONObject jsonObject = new JSONObject(map);
			AddressData.projectmap.put("ful", jsonObject);
			fbjB = true;
		} else {
			if (fbjB) {
				AddressData.projectmap.remove("ful");
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("goods", "no");
			JSONObject jsonObject = new JSONObject(map);
			AddressData.projectmap.put("ful", jsonObject);
		}

	}

	/**
	 * Parses a price, size or power string. Empty text, or the literal "null" that org.json's
	 * getString returns for a JSON null, finishes the activity, shows a toast and returns 1.0, so
	 * the calling arithmetic still completes. Other non-numeric text throws NumberFormatException
	 * to the caller.
	 */
	private double conversion(String str) {
		if (str.equals("")||str.equals("null")) {
			finish();
			Toast.makeText(getApplicationContext(), "抱歉，商品参数不详细，请联系客服！,", Toast.LENGTH_LONG).show();
			str ="1";
		}
		return Double.parseDouble(str);
	}

	// 服务器取数据
	private void AllInfoMethod() {
		// The info parameter is "1" when pingT is "型材方钢" and "3" otherwise. It becomes "2"
		// whenever pingTi_gang is "钢结构", which overrides both.
		String qizhong = "";
		if (pingT.equals("型材方钢")) {
			qizhong = "1";
		} else {
			qizhong = "3";
		}
		if (pingTi_gang.equals("钢结构")) {
			qizhong = "2";
		}
		// The query is built by plain concatenation from the user id in preferences, the store id,
		// grade, the city id (default "0" when none is stored), info, and the mounting value way_s
		// from the intent.
		final String url = AddressData.URLhead
				+ "index.php?c=susuans&a=get_gang_goods_new&user_id="
				+ sp.getString("user_id", "") + "&supplier_id="
				+ AddressData.Store_id + "&grade=" + grade + "&cityid="
				+ prefCityIds.getString("CityId","0") 
				+ "&info="
				+ qizhong + "&way=" + way_s;
		System.out.println("钢结构url：" + url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,
				url, null, new Response.Listener<JSONObject>() {

					@SuppressLint({ "NewApi", "WrongConstant" })
					@Override
					public void onResponse(JSONObject response) {
						// Fresh lists are built on each response, so a second response replaces
						// earlier choices instead of appending to them.
						try {
							edgeList = new ArrayList<ProjectBudgetBean>();
							fuList = new ArrayList<ProjectBudgetBean>();
							gangList = new ArrayList<ProjectBudgetBean>();
							lineList = new ArrayList<ProjectBudgetBean>();
							toDoorList = new ArrayList<ProjectBudgetBean>();
							// data must hold the arrays gang, buxian, anzhuang and endbar. A
							// missing one throws JSONException into the catch below, which
							// dismisses the indicator and shows the toa text.
							JSONObject data = response.getJSONObject("data");
							JSONArray dataBJsg = data.getJSONArray("gang");
							JSONArray dataBJsb = data
									.getJSONArray("buxian");
							JSONArray dataBJsz = data
									.getJSONArray("anzhuang");
							JSONArray dataBJsbb = data
									.getJSONArray("endbar");
							// Every trim item is kept, along with its length and height for the
							// piece-area calculation in endbar.
							for (int i = 0; i < dataBJsbb.length(); i++) {
								ProjectBudgetBean pb = new ProjectBudgetBean();
								pb.setIs_local(dataBJsbb.getJSONObject(i)
										.getString("is_local"));
								pb.setGoods_id(dataBJsbb.getJSONObject(i)
										.getString("goods_id"));
								pb.setGoods_name(dataBJsbb.getJSONObject(i)
										.getString("goods_name"));
								pb.setShop_price(dataBJsbb.getJSONObject(i)
										.getString("shop_price"));
								pb.setLength(dataBJsbb.getJSONObject(i)
										.getString("length"));
								pb.setHeight(dataBJsbb.getJSONObject(i)
										.getString("height"));
								edgeList.add(pb);
							}

							// The gang array is split by name: items containing "辅料" become
							// accessories, and items containing the mounting keyword way become
							// steel options. An item matching both lands in both lists. When way
							// is "", every item matches, since contains("") is true.
							for (int i = 0; i < dataBJsg.length(); i++) {
								if (dataBJsg.getJSONObject(i)
										.getString("goods_name")
										.contains("辅料")) {
									ProjectBudgetBean pb = new ProjectBudgetBean();
									pb.setIs_local(dataBJsg.getJSONObject(i)
											.getString("is_local"));
									pb.setGoods_id(dataBJsg.getJSONObject(i)
											.getString("goods_id"));
									pb.setGoods_name(dataBJsg.getJSONObject(i)
											.getString("goods_name"));
									pb.setBrand_name(dataBJsg.getJSONObject(i)
											.getString("brand_name"));
									pb.setShop_price(dataBJsg.getJSONObject(i)
											.getString("shop_price"));
									fuList.add(pb);
								}
								if (dataBJsg.getJSONObject(i)
										.getString("goods_name")
										.contains(way)) {
									ProjectBudgetBean pb = new ProjectBudgetBean();
									pb.setIs_local(dataBJsg.getJSONObject(i)
											.getString("is_local"));
									pb.setGoods_id(dataBJsg.getJSONObject(i)
											.getString("goods_id"));
									pb.setGoods_name(dataBJsg.getJSONObject(i)
											.getString("goods_name"));
									pb.setBrand_name(dataBJsg.getJSONObject(i)
											.getString("brand_name"));
									pb.setShop_price(dataBJsg.getJSONObject(i)
											.getString("shop_price"));

									// Wall-mounted steel items carry an attrs array, and the
									// attribute matching the screen's area band is copied in. Up
									// to 10 looks for "10平方", above 10 to 30 for "10-30", above 30
									// to 60 for "30-60", and above 60 for "60平方". With area 25 the
									// "10-30" attribute is taken; if several attributes match, the
									// last one wins.
									if (ptway.equals("靠墙直屏")) {

									
									if(!dataBJsg.getJSONObject(i).getString("attrs").equals("null")){
										JSONArray dataBJgga = dataBJsg.getJSONObject(i).getJSONArray("attrs");
										double ptsize = conversion(PTsi);
										for (int j = 0; j < dataBJgga.length(); j++) {
											if (ptsize <= 10
													&& dataBJgga.getJSONObject(j)
															.getString("attr_value").contains("10平方")) {
												pb.setGoods_attr_id(dataBJgga.getJSONObject(j).getString("goods_attr_id"));
												pb.setAttr_value(dataBJgga.getJSONObject(j).getString("attr_value"));
												pb.setAttr_price(dataBJgga.getJSONObject(j).getString("attr_price"));
											} else if (ptsize > 10 && ptsize <= 30 && dataBJgga.getJSONObject(j)
															.getString("attr_value").contains("10-30")) {
											pb.setGoods_attr_id(dataBJgga.getJSONObject(j).getString("goods_attr_id"));
											pb.setAttr_value(dataBJgga.getJSONObject(j).getString("attr_value"));
											pb.setAttr_price(dataBJgga.getJSONObject(j).getString("attr_price"));
											} else if (ptsize > 30 && ptsize <= 60 && dataBJgga.getJSONObject(j)
															.getString("attr_value").contains("30-60")) {
											pb.setGoods_attr_id(dataBJgga.getJSONObject(j).getString("goods_attr_id"));
											pb.setAttr_value(dataBJgga.getJSONObject(j).getString("attr_value"));
											pb.setAttr_price(dataBJgga.getJSONObject(j).getString("attr_price"));
											} else if (ptsize > 60 && dataBJgga.getJSONObject(j)
															.getString("attr_value").contains("60平方")) {
											pb.setGoods_attr_id(dataBJgga.getJSONObject(j).getString("goods_attr_id"));
											pb.setAttr_value(dataBJgga.getJSONObject(j).getString("attr_value"));
											pb.setAttr_price(dataBJgga.getJSONObject(j).getString("attr_price"));
											} 
										}
									}else{
										// An empty attr_value tells gang15 that the item has no
										// attribute.
										pb.setAttr_value("");
									}
									
									}else{
										// Other mounting ways carry a single attr object instead
										// of an array, and it is used as is.
										if(!dataBJsg.getJSONObject(i).getString("attr").equals("null")){
										JSONObject dataBJgg = dataBJsg.getJSONObject(i).getJSONObject("attr");
										pb.setGoods_attr_id(dataBJgg.getString("goods_attr_id"));
										pb.setAttr_value(dataBJgg.getString("attr_value"));
										pb.setAttr_price(dataBJgg.getString("attr_price"));
										}else{
											pb.setAttr_value("");
										}
									}

									gangList.add(pb);
								}

							}
							// 按屏体面积选取对应功率的安装
							for (int i = 0; i < dataBJsz.length(); i++) {
								// For example, area 15 keeps only items of power 20, and area 25
								// keeps only items of power 30. A power that is empty or "null"
								// reads as 1, matches no band, and makes conversion finish the
								// activity.
								double ptsize = conversion(PTsi);
								double power = conversion(dataBJsz.getJSONObject(i)
										.getString("power"));
								if ((ptsize <= 10 && power == 10)
										|| (ptsize > 10 && ptsize <= 20 && power == 20)
										|| (ptsize > 20 && power == 30)) {
									ProjectBudgetBean pb = new ProjectBudgetBean();
									pb.setIs_local(dataBJsz.getJSONObject(i)
											.getString("is_local"));
									pb.setGoods_id(dataBJsz.getJSONObject(i)
											.getString("goods_id"));
									pb.setGoods_name(dataBJsz.getJSONObject(i)
											.getString("goods_name"));
									pb.setBrand_name(dataBJsz.getJSONObject(i)
											.getString("brand_name"));
									pb.setShop_price(dataBJsz.getJSONObject(i)
											.getString("shop_price"));
									pb.setPower(dataBJsz.getJSONObject(i)
											.getString("power"));
									toDoorList.add(pb);
								}
							}
							// Only wiring items whose grade equals the value gradeChioce returns
							// for this array and the requested grade are kept.
							String lineGrade = gradeChioce(dataBJsb, grade);
							for (int i = 0; i < dataBJsb.length(); i++) {
								if (lineGrade.equals(dataBJsb.getJSONObject(i)
										.getString("grade"))) {
									ProjectBudgetBean pb = new ProjectBudgetBean();
									pb.setIs_local(dataBJsb.getJSONObject(i)
											.getString("is_local"));
									pb.setGoods_id(dataBJsb.getJSONObject(i)
											.getString("goods_id"));
									pb.setGoods_name(dataBJsb.getJSONObject(i)
											.getString("goods_name"));
									pb.setBrand_name(dataBJsb.getJSONObject(i)
											.getString("brand_name"));
									pb.setShop_price(dataBJsb.getJSONObject(i)
											.getString("shop_price"));
									lineList.add(pb);
								}
							}
							// Each default is the first item flagged is_local "1", or index 0 when
							// none is flagged. For line and otherFee, an empty list means no item
							// matches, and the total is computed from whatever the price view
							// already shows.
							int fuselect = 0;
							int gongname = 0;
							int gangselect = 0;
							int lineselect = 0;
							int shangselect = 0;
							for (int i = 0; i < fuList.size(); i++) {
								if (fuList.get(i).getIs_local().equals("1")) {
									fuselect = i;
									break;
								}
							}
							// The setters run before allPriec because they fill the cached totals
							// it reads. The row listeners are attached only afterwards, once the
							// lists are ready.
							otherFee(fuselect);
							for (int i = 0; i < edgeList.size(); i++) {
								if (edgeList.get(i).getIs_local().equals("1")) {
									gongname = i;
									break;
								}
							}
							endbar(gongname);
							for (int i = 0; i < gangList.size(); i++) {
								if (gangList.get(i).getIs_local().equals("1")) {
									gangselect = i;
									break;
								}
							}
							
							gang15(gangselect);
							for (int i = 0; i < lineList.size(); i++) {
								if (lineList.get(i).getIs_local().equals("1")) {
									lineselect = i;
									break;
								}
							}
							
							line(lineselect);
							for (int i = 0; i < toDoorList.size(); i++) {
								if (toDoorList.get(i).getIs_local().equals("1")) {
									shangselect = i;
									break;
								}
							}
							toDoor(shangselect);
							allPriec();
							gang_0_5LL.setOnClickListener(mListener);
							gang_4_5LL.setOnClickListener(mListener);
							gang_1_5LL.setOnClickListener(mListener);
							gang_2_5LL.setOnClickListener(mListener);
							gang_3_5LL.setOnClickListener(mListener);
							BaseActivity.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
							BaseActivity.dismiss();
							Toast.makeText(ProjectBudget_GangJG.this,toa, 600).show();
						}
					}
				}, new Response.ErrorListener() {

					// A network failure or timeout only dismisses the indicator and shows a toast.
					// The rows keep the values init gave them, and no new request is started here.
					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
						BaseActivity.dismiss();
						Toast.makeText(ProjectBudget_GangJG.this, "网络请求超时，请重新加载！",
								Toast.LENGTH_LONG ).show();
					}
				});
		// Volley retry policy: a 20,000 ms timeout, one retry, and a backoff multiplier of 1.0, so
		// the retry gets the same timeout. The tag lets the queue cancel this request by name.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		jsonObjectRequest.setTag("ProjectBudget_GangJG");
		Myapplication.getHttpQueues().add(jsonObjectRequest);

	}

	// 设置安装
	private void toDoor(int position) {

		for (int i = 0; i < toDoorList.size(); i++) {
			if (i == position) {
				agId = toDoorList.get(i).getGoods_id();
				agname = toDoorList.get(i).getBrand_name();
				agoods_name = toDoorList.get(i).getGoods_name();
				ashop_price = toDoorList.get(i).getShop_price();
				project_gang_3_5.setText(agoods_name);
				double power =conversion( toDoorList.get(i).getPower());
				if(power<=20){
					project_gang_3_13.setText(ashop_price);
					sm1_15 = ashop_price;
					project_gang_3_15.setText(sm1_15);
					project_gang_3_11.setText("1");
					toDoorNum = "1";
				}else{
					toDoorNum = PTsi;
					project_gang_3_11.setText(PTsi);
					project_gang_3_13.setText(ashop_price);
					// The product is computed as a double and then wrapped, so the half-up
					// rounding applies to the double result, not to exact decimals.
					sm1_15 = new BigDecimal(conversion(project_gang_3_13
							.getText().toString())
							* conversion(PTsi)).setScale(2,
							BigDecimal.ROUND_HALF_UP).toString();
					project_gang_3_15.setText(sm1_15);
				}
				break;
			}
		}

	}

	// 设置布线
	private void line(int position) {
		for (int i = 0; i < lineList.size(); i++) {
			if (i == position) {
				bgId = lineList.get(i).getGoods_id();
				bgname = lineList.get(i).getBrand_name();
				project_gang_2_5.setText(lineList.get(i).getGoods_name());
				project_gang_2_13.setText(lineList.get(i).getShop_price());
				break;
			}
		}
		// The total is computed outside the loop, so it uses whatever the price view shows even
		// when position matched no item.
		g2_15 = new BigDecimal(conversion(project_gang_2_13.getText()
				.toString())
				* conversion(PTsi)).setScale(2, BigDecimal.ROUND_HALF_UP)
				.toString();
		project_gang_2_15.setText(g2_15);
	}

	// 设置辅料及其他
	private void otherFee(int position) {
		for (int i = 0; i < fuList.size(); i++) {
			if (i == position) {
				flId = fuList.get(i).getGoods_id();
				flname = fuList.get(i).getBrand_name();
				project_gang_4_5.setText(fuList.get(i).getGoods_name());
				project_gang_4_13.setText(fuList.get(i).getShop_price());
				break;

			}
		}
		fl4_15 = new BigDecimal(conversion(project_gang_4_13.getText()
				.toString())
				* conversion(PTsi)).setScale(2, BigDecimal.ROUND_HALF_UP)
				.toString();
		project_gang_4_15.setText(fl4_15);
	}

	/**
	 * The trim quantity is the number of pieces needed to cover the trim surface s3: s3 divided by
	 * one piece's area, rounded up to a whole number, then multiplied by the unit price. With s3 =
	 * 7.3 and a 0.5 piece, 14.6 becomes 15 pieces, and at a price of 20 the total is "300.00".
	 */
	private void endbar(int position) {
		for (int i = 0; i < edgeList.size(); i++) {
			if (i == position) {
				endbarId = edgeList.get(i).getGoods_id();
				project_gang_0_5.setText(edgeList.get(i).getGoods_name());
				project_gang_0_13.setText(edgeList.get(i).getShop_price());
				String length=edgeList.get(i).getLength();
				String height=edgeList.get(i).getHeight();
				aEndbarSize=(Double.parseDouble(length)*Double.parseDouble(height))/1000000;
				break;
			}
		}
		// baobianOr "0" means the trim row is used. The trim width and height are divided by 100
		// before being combined with the screen length and height without trim.
		if (baobianOr.equals("0")) {
			double bianW=Double.parseDouble(baobianW)/100;
			double bianH=Double.parseDouble(baobianH)/100;
			double ptL=Double.parseDouble(ptlenght_noBB);
			double ptH=Double.parseDouble(ptheight_noBB);
			// s0 is the band around the screen. With length 4, height 2 and trim 0.1 on each side
			// it is 0.8 + 0.4 + 0.04 = 1.24, which is the outer 4.2 by 2.2 rectangle minus the 4
			// by 2 screen.
			double s0=0,s=0,s1=0,s2=0,s3=0;
			System.out.println(bianW);
			System.out.println(bianH);
			System.out.println(ptL);
			System.out.println(ptH);
			System.out.println(ptway+">>>>>>>>ptway>>>>>");
			// Floor stand adds the front face, both side thickness faces and the bottom once.
			// Wall-mounted adds thickness faces on all four edges but no front face. Other ways
			// add the front face, the side faces and the bottom face twice.
			if (ptway.equals("落地支撑")) {
				s=thickness*(ptL+bianW*2);//底外面
				s0=ptL*bianH*2+bianW*ptH*2+bianH*bianW*4;//上下左右侧面积
				s1=thickness*(ptH+bianH*2)*2;//屏体宽度高度厚度
				s2=(ptL+bianW*2)*(ptH+bianH*2);//屏体宽度和高度
				s3=s0+s1+s2+s;
			}else if(ptway.equals("靠墙直屏")){
				s0=ptL*bianH*2+bianW*ptH*2+bianH*bianW*4;//上下左右侧面积
				s3=s0+thickness*(ptL+bianW*2)*2+thickness*(ptH+bianH*2)*2;
			}else {
				s=thickness*(ptL+bianW*2);//底外面
				s0=ptL*bianH*2+bianW*ptH*2+bianH*bianW*4;//上下左右侧面积
				s1=thickness*(ptH+bianH*2)*2;//屏体宽度高度厚度
				s2=(ptL+bianW*2)*(ptH+bianH*2);//屏体宽度和高度
				s3=s0+s1+s2+s*2;
			}
			System.out.println(s3+">>000>>");
			BigDecimal sb=new BigDecimal(s3);
			BigDecimal sbb=new BigDecimal(aEndbarSize);
			System.out.println(aEndbarSize);
			// ROUND_UP at scale 0 gives the ceiling. A zero piece area, as when edgeList is empty,
			// makes divide throw ArithmeticException; during the response, that exception falls
			// into its catch block.
			BigDecimal z=sb.divide(sbb, 0, BigDecimal.ROUND_UP);
			g0_11 = z.toString();
			g0_15 = z.multiply(
					new BigDecimal(project_gang_0_13
							.getText().toString()))
					.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			project_gang_0_11.setText(g0_11);
			project_gang_0_15.setText(g0_15);
		}else{
			// Any other baobianOr hides the whole trim row and leaves g0_11 and g0_15 unset.
			gang_0_LL.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the steel row. An item without an attribute shows dashes, clears gangid and detaches
	 * the attribute click. An item with an attribute shows it and sets the unit price to shop
	 * price plus attribute price, rounded to two places by floor(x * 100 + 0.5) / 100.
	 */
	private void gang15(int position) {
		// The steel row container is hidden for "型材方钢" unless the structure is "钢结构".
		if (pingT.equals("型材方钢")&&!pingTi_gang.equals("钢结构")) {
			gang_1_1LL.setVisibility(View.GONE);
		}
		for (int i = 0; i < gangList.size(); i++) {
			if (i == position) {
				ggId = gangList.get(i).getGoods_id();
				ggname = gangList.get(i).getBrand_name();
				project_gang_1_5.setText(gangList.get(i).getGoods_name());
				project_gang_1_13.setText(gangList.get(i).getShop_price());
				if(gangList.get(i).getAttr_value().equals("")){
					project_gang_1_7IV.setVisibility(View.GONE);
					project_gang_1_7.setOnClickListener(null);
					project_gang_1_7LL.setGravity(Gravity.CENTER);
					project_gang_1_7.setGravity(Gravity.CENTER);
					project_gang_1_7.setText("----------");
					gangid = "";
				}else{
					project_gang_1_7IV.setVisibility(View.VISIBLE);
					gangid = gangList.get(i).getGoods_attr_id();
					project_gang_1_7.setText(gangList.get(i).getAttr_value());
					String str1 = gangList.get(i).getShop_price();
					String str2 = gangList.get(i).getAttr_price();
					// The rounded double is turned into text directly, so 100 plus 12.5 shows
					// "112.5" with one decimal, not "112.50".
					String str=  Math.floor((conversion(str1) + conversion(str2)) * 100.0 + 0.5)/100.0+"";
					project_gang_1_13.setText(str);
				}
				break;
			}
		}
		// Wall-mounted attributes come from the area band chosen in the response, so the arrow is
		// hidden and no picker listener is attached below.
		if (ptway.equals("靠墙直屏")) {
			project_gang_1_7IV.setVisibility(View.GONE);
		}
		if (project_gang_1_7IV.getVisibility() == View.VISIBLE) {
			// The picker clears the stored price and attribute keys, then opens
			// ClassificationGoodsCart for the steel goods id. The choice made there is read back
			// in onResume from those same keys.
			project_gang_1_7.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					editot.remove("projectPrice");
			    	editot.remove("projectSX");
			    	editot.remove("projectSXName");
					editot.commit();
					Intent intent = new Intent(getApplicationContext(),
							ClassificationGoodsCart.class);
					intent.putExtra("id", ggId);
					intent.putExtra("project", "project");
					startActivity(intent);
				}
			});
		}
		gang15All();
	}

	/**
	 * Steel total: the unit price view times PTsi, rounded half up to two places and cached in
	 * g3_15 for boxListener.
	 */
	private void gang15All() {
		g3_15 = new BigDecimal(
				conversion(project_gang_1_13.getText().toString())
						* conversion(PTsi)).setScale(2,
				BigDecimal.ROUND_HALF_UP).toString();
		project_gang_1_15.setText(g3_15);
	}

	@SuppressLint({ "ShowToast", "WrongConstant" })
	@Override
	public void onResume() {
		// Reads an attribute choice stored under projectPrice, projectSX and projectSXName; both
		// arrays must be present. Names are joined without a separator, the first id becomes
		// gangid, and the price loses its first and last character, so a stored "[128]" would
		// become "128". The keys are not cleared here, so each later resume applies the same
		// choice again until the next button, the picker or onDestroy removes them.
		String price = sp.getString("projectPrice", "");

		String sxid = sp.getString("projectSX", "");
		String sxname = sp.getString("projectSXName", "");
		if (!sxid.equals("")) {
			if (!sxid.equals("") && !sxname.equals("")) {
				StringBuffer sb = new StringBuffer();
				// A price shorter than two characters, or ids or names that are not JSON arrays,
				// make this block throw, and the catch only shows a toast.
				try {
					JSONArray sx2 = new JSONArray(sxid);
					JSONArray sx1 = new JSONArray(sxname);
					for (int i = 0; i < sx1.length(); i++) {
						sb.append(sx1.get(i).toString());
					}
					gangid = sx2.get(0).toString();
					project_gang_1_7.setText(sb.toString());
					String shopPrice = price.substring(1, price.length() - 1);
					project_gang_1_13.setText(shopPrice);
					gang15All();
					allPriec();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this,toa, 600).show();
				}

			}
		}
		super.onResume();
	}

	/**
	 * Adds the totals of the checked rows. fbf is assigned rather than added, so when rb4 re-reads
	 * the accessory total it is still counted once. With steel 300.00, wiring 98.40 and
	 * accessories 50.00 checked, halfInS is given 448.4.
	 */
	private void allPriec() {
		Double edgeB = 0d;
		Double gangJGB = 0d;
		Double lineB = 0d;
		Double fbf = 0d;
		Double smtoD = 0d;
		Double allShang = 0d;
		if (rb0.isChecked()) {
			edgeB = conversion(project_gang_0_15.getText().toString());
		}
		if (rb1.isChecked()) {
			gangJGB = conversion(project_gang_1_15.getText().toString());
		}
		if (rb2.isChecked()) {
			lineB = conversion(project_gang_2_15.getText().toString());
		}
		if (rb3.isChecked()) {
			smtoD = conversion(project_gang_3_15.getText().toString());
		}
		// When none of rows 0 to 3 is checked, the accessory quantity and total show "0", so a
		// checked rb4 then adds 0.
		if (rb0.isChecked() || rb1.isChecked() || rb2.isChecked()
				|| rb3.isChecked()) {
			project_gang_4_11.setText(PTsi);
			project_gang_4_15.setText(fl4_15);
			fbf = conversion(fl4_15);
		}else{
			project_gang_4_11.setText("0");
			project_gang_4_15.setText("0");
		}
		if(rb4.isChecked()){
			fbf = conversion(project_gang_4_15.getText().toString());
		}
		if (rb5.isChecked()) {
			allShang = conversion(project_gang_5_15.getText().toString());
		}

		Double allSum = edgeB + gangJGB + lineB + smtoD + fbf + allShang;
		gangjg_sum.setText("¥" + halfInS(allSum) + "元");

	}

	/**
	 * Builds a dropdown under the tapped row. It is as wide as layout and shown at the view's
	 * screen position, shifted down by layout's height. The background drawable, together with
	 * focus and outside touch, lets a tap outside dismiss it.
	 */
	private void goodsShowWindow(View view, int row) {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.shopgoods, null);
		LinearLayout layout_shop = (LinearLayout) contentView
				.findViewById(R.id.projectLL);
		gPopupWindow = new PopupWindow(contentView, layout.getWidth(),
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		gPopupWindow.setFocusable(true);
		gPopupWindow.setOutsideTouchable(true);
		gPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		gPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
				location[1] + layout.getHeight());
		// One TextView per item, tagged with its list index. Tapping an item runs the group's
		// setter for that index, recomputes the sum and closes the popup. KEY_A lists trim, KEY_B
		// accessories, KEY_G steel, 4 wiring and 5 installation.
		if (row == KEY_A) {
			for (int i = 0; i < edgeList.size(); i++) {
				final TextView itemView = new TextView(this);
				itemView.setText(edgeList.get(i).getGoods_name());
				itemView.setTextSize(16);
				// The tag is the only link from a tapped entry back to its position in the list.
				itemView.setTag(i);
				itemView.setTextColor(Color.parseColor("#fafbfc"));
				itemView.setPadding(0, 10, 0, 10);

				// 实现一个横线==========
				final TextView line = new TextView(this);
				line.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				// 这里可以自定义下线的颜色，大小。
				// 给控件添加内容
				layout_shop.addView(itemView);
				// The separator is a view one pixel high, stretched to the popup's width.
				layout_shop.addView(line, lineParams);
				// 添加点击事件监听器

				itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						endbar((Integer) itemView.getTag());
						allPriec();
						gPopupWindow.dismiss();
					}
				});

			}
		}
		if (row == KEY_B) {
			for (int i = 0; i < fuList.size(); i++) {
				final TextView itemView = new TextView(this);
				itemView.setText(fuList.get(i).getGoods_name());
				itemView.setTextSize(16);
				itemView.setTag(i);
				itemView.setTextColor(Color.parseColor("#fafbfc"));
				itemView.setPadding(0, 10, 0, 10);

				// 实现一个横线==========
				final TextView line = new TextView(this);
				line.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				// 这里可以自定义下线的颜色，大小。
				// 给控件添加内容
				layout_shop.addView(itemView);
				layout_shop.addView(line, lineParams);
				// 添加点击事件监听器

				itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						otherFee((Integer) itemView.getTag());
						allPriec();
						gPopupWindow.dismiss();
					}
				});

			}
		}
		if (row == KEY_G) {
			for (int i = 0; i < gangList.size(); i++) {
				final TextView itemView = new TextView(this);
				itemView.setText(gangList.get(i).getGoods_name());
				itemView.setTextSize(16);
				itemView.setTag(i);
				itemView.setTextColor(Color.parseColor("#fafbfc"));
				itemView.setPadding(0, 10, 0, 10);

				// 实现一个横线==========
				final TextView line = new TextView(this);
				line.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				// 这里可以自定义下线的颜色，大小。
				// 给控件添加内容
				layout_shop.addView(itemView);
				layout_shop.addView(line, lineParams);
				// 添加点击事件监听器

				itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						gang15((Integer) itemView.getTag());
						allPriec();
						gPopupWindow.dismiss();
					}
				});

			}
		}
		if (row == 4) {
			for (int i = 0; i < lineList.size(); i++) {
				final TextView itemView = new TextView(this);
				itemView.setText(lineList.get(i).getGoods_name());
				itemView.setTextSize(16);
				itemView.setTag(i);
				itemView.setTextColor(Color.parseColor("#fafbfc"));
				itemView.setPadding(0, 10, 0, 10);

				// 实现一个横线==========
				final TextView line = new TextView(this);
				line.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				// 这里可以自定义下线的颜色，大小。
				// 给控件添加内容
				layout_shop.addView(itemView);
				layout_shop.addView(line, lineParams);
				// 添加点击事件监听器

				itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						line((Integer) itemView.getTag());
						allPriec();
						gPopupWindow.dismiss();
					}
				});

			}
		}
		if (row == 5) {
			for (int i = 0; i < toDoorList.size(); i++) {
				final TextView itemView = new TextView(this);
				itemView.setText(toDoorList.get(i).getGoods_name());
				itemView.setTextSize(16);
				itemView.setTag(i);
				itemView.setTextColor(Color.parseColor("#fafbfc"));
				itemView.setPadding(0, 10, 0, 10);

				// 实现一个横线==========
				final TextView line = new TextView(this);
				line.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				// 这里可以自定义下线的颜色，大小。
				// 给控件添加内容
				layout_shop.addView(itemView);
				layout_shop.addView(line, lineParams);
				// 添加点击事件监听器

				itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toDoor((Integer) itemView.getTag());
						allPriec();
						gPopupWindow.dismiss();
					}
				});

			}
		}

	}

	@SuppressLint("WrongConstant")
	private void init() {
		Intent intent = getIntent();
		pingT = intent.getStringExtra("pingT");
		ptway = intent.getStringExtra("ptway");
		PTsi = intent.getStringExtra("PTsi");
		grade = intent.getStringExtra("grade");
		way_s = intent.getStringExtra("way_s");
		// thickness is chosen from the intent's area, before PTsi may be replaced below by the
		// area without trim.
		double ptsizePB = conversion(PTsi);
		if (ptsizePB<=20) {
			thickness=0.6;
		} 
		if(ptsizePB>20&&ptsizePB<=30){
			thickness=0.7;
		} 
		if(ptsizePB>30&&ptsizePB<=40){
			thickness=0.8;
		} 
		if(ptsizePB>40&&ptsizePB<=50){
			thickness=0.9;
		}
		if(ptsizePB>50){
			thickness=1.0;
		}
		// The mounting way maps to the keyword that steel item names are matched against. A value
		// outside these four leaves way as "", which matches every name.
		if (ptway.equals("落地支撑")) {
			way = "落地";
		}
		if (ptway.equals("靠墙直屏")) {
			way = "靠墙";
		}
		if (ptway.equals("立柱方式")) {
			way = "立柱";
		}
		if (ptway.equals("吊装方式")) {
			way = "挂装";
		}

		// pingtisize holds the trim settings. When baobianOr is "0", the screen length, height and
		// area without trim are loaded, and PTsi takes that area. A failure here only shows a
		// toast, and init carries on.
		JSONObject obj = (JSONObject) AddressData.projectmap
				.get("pingtisize");
		try {
			baobianH =obj.getString("baobianH");
			baobianW =obj.getString("baobianW");
			baobianOr =obj.getString("baobianOr");
			if (baobianOr.equals("0")) {
				ptlenght_noBB =obj.getString("ptlenght_nobb");
			    ptheight_noBB =obj.getString("ptheight_nobb");
			    PTsi=obj.getString("ptsize_noBB");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this,toa, 600).show();
		}

		gangjg_sum = (TextView) findViewById(R.id.gangjg_sum);
		gang_0_LL = (LinearLayout) findViewById(R.id.project_gang_0_LL);
		gang_0_5LL = (LinearLayout) findViewById(R.id.project_gang_0_5LL);
		project_gang_0_5 = (TextView) findViewById(R.id.project_gang_0_5);
		project_gang_0_11 = (TextView) findViewById(R.id.project_gang_0_11);
		project_gang_0_13 = (TextView) findViewById(R.id.project_gang_0_13);
		project_gang_0_15 = (TextView) findViewById(R.id.project_gang_0_15);
		project_gang_1_7IV = (ImageView) findViewById(R.id.project_gang_1_7IV);
		gang_1_1LL = (LinearLayout) findViewById(R.id.project_gang_1_1LL);

		gang_1_5LL = (LinearLayout) findViewById(R.id.project_gang_1_5LL);
		project_gang_1_5 = (TextView) findViewById(R.id.project_gang_1_5);
		project_gang_1_7 = (TextView) findViewById(R.id.project_gang_1_7);
		project_gang_1_7LL = (LinearLayout) findViewById(R.id.project_gang_1_7LL);
		project_gang_1_11 = (TextView) findViewById(R.id.project_gang_1_11);
		project_gang_1_13 = (TextView) findViewById(R.id.project_gang_1_13);
		project_gang_1_15 = (TextView) findViewById(R.id.project_gang_1_15);

		gang_2_5LL = (LinearLayout) findViewById(R.id.project_gang_2_5LL);
		project_gang_2_5 = (TextView) findViewById(R.id.project_gang_2_5);
		project_gang_2_11 = (TextView) findViewById(R.id.project_gang_2_11);
		project_gang_2_13 = (TextView) findViewById(R.id.project_gang_2_13);
		project_gang_2_15 = (TextView) findViewById(R.id.project_gang_2_15);

		gang_3_5LL = (LinearLayout) findViewById(R.id.project_gang_3_5LL);
		project_gang_3_5 = (TextView) findViewById(R.id.project_gang_3_5);
		project_gang_3_11 = (TextView) findViewById(R.id.project_gang_3_11);
		project_gang_3_13 = (TextView) findViewById(R.id.project_gang_3_13);
		project_gang_3_15 = (TextView) findViewById(R.id.project_gang_3_15);

		gang_4_5LL = (LinearLayout) findViewById(R.id.project_gang_4_5LL);
		project_gang_4_5 = (TextView) findViewById(R.id.project_gang_4_5);
		project_gang_4_11 = (TextView) findViewById(R.id.project_gang_4_11);
		project_gang_4_13 = (TextView) findViewById(R.id.project_gang_4_13);
		project_gang_4_15 = (TextView) findViewById(R.id.project_gang_4_15);
		gang_5LL = (LinearLayout) findViewById(R.id.project_gang_5LL);
		project_gang_5_5 = (TextView) findViewById(R.id.project_gang_5_5);
		project_gang_5_11 = (TextView) findViewById(R.id.project_gang_5_11);
		project_gang_5_13 = (TextView) findViewById(R.id.project_gang_5_13);
		project_gang_5_15 = (TextView) findViewById(R.id.project_gang_5_15);

		next1 = (Button) findViewById(R.id.project_gang_next);
		back = (ImageButton) findViewById(R.id.project_gang_back);
		// 分别是包边 钢结构 ，工程布线 ，上门安装，辅料及其他
		rb0 = (CheckBox) findViewById(R.id.project_gang_0_3);
		rb1 = (CheckBox) findViewById(R.id.project_gang_1_3);
		rb2 = (CheckBox) findViewById(R.id.project_gang_2_3);
		rb3 = (CheckBox) findViewById(R.id.project_gang_3_3);
		rb4 = (CheckBox) findViewById(R.id.project_gang_4_3);
		rb5 = (CheckBox) findViewById(R.id.project_gang_5_3);
		rb5.setVisibility(View.VISIBLE);

		rb0.setOnCheckedChangeListener(boxListener);
		rb1.setOnCheckedChangeListener(boxListener);
		rb2.setOnCheckedChangeListener(boxListener);
		rb3.setOnCheckedChangeListener(boxListener);
		rb4.setOnCheckedChangeListener(boxListener);
		rb5.setOnCheckedChangeListener(boxListener);

		sp = getSharedPreferences("User", MODE_PRIVATE);
		userId = sp.getString("user_id", "0");
		editot = sp.edit();
		
		project_gang_1_11.setText(PTsi);
		project_gang_2_11.setText(PTsi);
		project_gang_3_11.setText(PTsi);
		project_gang_4_11.setText(PTsi);
		// The People entry decides two things. A "钢结构" structure without "采购材料" forces the steel
		// box on and locks it. A non-"型材方钢" screen with "采购材料" shows row 5 filled from People and
		// caches its total in fl5_15.
		JSONObject people = (JSONObject) AddressData.projectmap.get("People");
		try {
			pingTi_gang = people.get("pingTi_gang").toString();
			if (pingTi_gang.equals("钢结构") && !people.get("cailiao").toString().equals("采购材料")) {
				rb1.setChecked(true);
				rb1.setEnabled(false);
			}
			if(!pingT.equals("型材方钢")&&people.get("cailiao").toString().equals("采购材料")){
				gang_5LL.setVisibility(View.VISIBLE);
				project_gang_5_5.setText(people.get("goods_name").toString());
				project_gang_5_11.setText(people.get("num").toString());
				project_gang_5_13.setText(people.get("price").toString());
				project_gang_5_15.setText(people.get("total").toString());
				fl5_15 = people.get("total").toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		// When row 5 is shown but unchecked, People is replaced by a "no" marker before SetMethod
		// writes the other groups. The next screen receives PTsi, which may be the area without
		// trim, and the stored attribute keys are cleared before it starts.
		next1.setOnClickListener(new View.OnClickListener() {
			// button监听事件
			@Override
			public void onClick(View v) {
				if(gang_5LL.getVisibility()==View.VISIBLE&&!rb5.isChecked()){
					Map<String, String> map = new HashMap<String, String>();
					map.put("goods", "no");
					JSONObject jsonObject1 = new JSONObject(map);
					AddressData.projectmap.put("People", jsonObject1);
				}
				SetMethod();
				Intent intent = new Intent(getApplicationContext(),
						ProjectBudget_All1.class);
				intent.putExtra("PTsi", PTsi);
				intent.putExtra("plan_num", "");
				intent.putExtra("plan_img", "");
				editot.remove("projectPrice");
		    	editot.remove("projectSX");
		    	editot.remove("projectSXName");
				editot.commit();
				startActivity(intent);
			}
		});
		// This second button only closes the screen, like back.
		Button next2 = (Button) findViewById(R.id.project_gang_upnext);
		next2.setOnClickListener(new View.OnClickListener() {
			// button监听事件
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Swaps in another layout and clears the stored attribute keys. It then empties and drops
		// the lists, detaches listeners, restores visibility and gravity on the views this screen
		// changed, and drops the view references before super.onDestroy.
		setContentView(R.layout.a);
		editot.remove("projectPrice");
    	editot.remove("projectSX");
    	editot.remove("projectSXName");
		editot.commit();
		if (edgeList != null) {
			edgeList.clear();
			edgeList = null;
		}
		if (fuList != null) {
			fuList.clear();
			fuList = null;
		}
		if (gangList != null) {
			gangList.clear();
			gangList = null;
		}
		if (lineList != null) {
			lineList.clear();
			lineList = null;
		}
		if (toDoorList != null) {
			toDoorList.clear();
			toDoorList = null;
		}
		if (gPopupWindow != null) {
			gPopupWindow.setBackgroundDrawable(null);
			gPopupWindow = null;
		}
		if (gang_0_5LL != null) {
			gang_0_5LL.setOnClickListener(null);
			gang_0_5LL = null;
		}
		if (gang_4_5LL != null) {
			gang_4_5LL.setOnClickListener(null);
			gang_4_5LL = null;
		}
		if (gang_1_5LL != null) {
			gang_1_5LL.setOnClickListener(null);
			gang_1_5LL = null;
		}
		if (gang_2_5LL != null) {
			gang_2_5LL.setOnClickListener(null);
			gang_2_5LL = null;
		}
		if (gang_3_5LL != null) {
			gang_3_5LL.setOnClickListener(null);
			gang_3_5LL = null;
		}
		if (next1 != null) {
			next1.setOnClickListener(null);
			next1 = null;
		}
		if (back != null) {
			back.setOnClickListener(null);
			back = null;
		}
		layout = null;
		gangjg_sum = null;
		project_gang_1_5 = null;
		project_gang_0_5 = null;
		project_gang_0_11 = null;
		project_gang_0_13 = null;
		project_gang_0_15 = null;

		if (rb0 != null) {
			rb0.setOnCheckedChangeListener(null);
			rb0 = null;
		}
		if (rb1 != null) {
			rb1.setOnCheckedChangeListener(null);
			rb1 = null;
		}
		if (rb2 != null) {
			rb2.setOnCheckedChangeListener(null);
			rb2 = null;
		}
		if (rb3 != null) {
			rb3.setOnCheckedChangeListener(null);
			rb3 = null;
		}
		if (rb4 != null) {
			rb4.setOnCheckedChangeListener(null);
			rb4 = null;
		}
		if (rb5 != null) {
			rb5.setOnCheckedChangeListener(null);
			rb5 = null;
		}
		if (gang_1_1LL != null) {
			gang_1_1LL.setVisibility(View.VISIBLE);
			gang_1_1LL = null;
		}
		if (gang_0_LL != null) {
			gang_0_LL.setVisibility(View.VISIBLE);
			gang_0_LL = null;
		}
		if (project_gang_1_7IV != null) {
			project_gang_1_7IV.setVisibility(View.VISIBLE);
			project_gang_1_7IV = null;
		}
		if (project_gang_1_7LL != null) {
			project_gang_1_7LL.setGravity(Gravity.NO_GRAVITY);
			project_gang_1_7LL = null;
		}
		if (gang_5LL != null) {
			gang_5LL.setGravity(Gravity.NO_GRAVITY);
			gang_5LL = null;
		}
		if (project_gang_1_7 != null) {
			project_gang_1_7.setOnClickListener(null);
			project_gang_1_7 = null;
		}
		project_gang_1_11 = null;
		project_gang_1_13 = null;
		project_gang_1_15 = null;
		project_gang_2_5 = null;
		project_gang_2_11 = null;
		project_gang_2_13 = null;
		project_gang_2_15 = null;
		project_gang_3_5 = null;
		project_gang_3_11 = null;
		project_gang_3_13 = null;
		project_gang_3_15 = null;
		project_gang_4_5 = null;
		project_gang_4_11 = null;
		project_gang_4_13 = null;
		project_gang_4_15 = null;
		super.onDestroy();
	}
}
