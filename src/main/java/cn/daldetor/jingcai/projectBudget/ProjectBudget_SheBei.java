/*
 * Builds the peripheral-equipment step of a project budget. Once the screen is set up, a GET
 * request loads candidate goods per category, and each category fills one table row with a default
 * pick; the user can tick rows and choose other goods from a popup. All rows share one index
 * across KEYS, NAMES, the R.id arrays, the view arrays, lists and choice. The distribution-cabinet
 * pick is recomputed by pdgChoice from the screen power plus the ticked rows' power whenever
 * another row's goods or tick changes. Pressing next writes the ticked rows into
 * AddressData.projectmap and opens the steel-structure step.
 */
package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.android.volley.DefaultRetryPolicy;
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
 * 项目预算：外设设备（电脑、视频处理器、音响、配电柜等），在控制系统之后、钢结构之前。
 * 勾选的设备写入 projectmap 的 "shebei"（数组），外设功率写入 "shebeiPower"（kW）。
 */
@SuppressLint({ "ShowToast", "HandlerLeak" })
public class ProjectBudget_SheBei extends BaseActivity {
	// Message code posted from the thread pool so that AllInfoMethod runs on the handler's thread.
	private static final int KEY_A = 1;
	// 服务器返回的分类键 / 行标题，第6行配电柜按总功率选型
	private static final String[] KEYS = { "diannao", "shipinchuliqi", "duogongnengka", "gongfang", "yinxiang",
			"peidiangui", "kongkai", "dianyuanxian", "fangleiqi", "wenshidu", "liangdu", "kongtiao", "bofanghe" };
	// Display titles, one per KEYS entry in the same order; SetMethod also writes them as the
	// "goods" value.
	private static final String[] NAMES = { "电脑", "视频处理器", "多功能卡", "功放", "音箱", "配电柜", "空气开关", "电源线",
			"防雷器", "温湿度传感器", "亮度传感器", "空调", "播放盒" };
	// Row index of the distribution cabinet, NAMES[5]; it is left out of the peripheral power sum
	// and is sized by pdgChoice.
	private static final int PDG = 5;
	// Each of the eight R.id arrays below has one entry per row in KEYS order, and init looks up
	// view i from entry i of each, so adding a category means adding an entry to every array.
	private static final int[] ROW_LL = { R.id.project_shebei_1_1LL, R.id.project_shebei_2_1LL, R.id.project_shebei_3_1LL,
			R.id.project_shebei_4_1LL, R.id.project_shebei_5_1LL, R.id.project_shebei_6_1LL, R.id.project_shebei_7_1LL,
			R.id.project_shebei_8_1LL, R.id.project_shebei_9_1LL, R.id.project_shebei_10_1LL, R.id.project_shebei_11_1LL,
			R.id.project_shebei_12_1LL, R.id.project_shebei_13_1LL };
	private static final int[] ROW_T1 = { R.id.project_shebei_1_1, R.id.project_shebei_2_1, R.id.project_shebei_3_1,
			R.id.project_shebei_4_1, R.id.project_shebei_5_1, R.id.project_shebei_6_1, R.id.project_shebei_7_1,
			R.id.project_shebei_8_1, R.id.project_shebei_9_1, R.id.project_shebei_10_1, R.id.project_shebei_11_1,
			R.id.project_shebei_12_1, R.id.project_shebei_13_1 };
	private static final int[] ROW_CB = { R.id.project_shebei_1_3, R.id.project_shebei_2_3, R.id.project_shebei_3_3,
			R.id.project_shebei_4_3, R.id.project_shebei_5_3, R.id.project_shebei_6_3, R.id.project_shebei_7_3,
			R.id.project_shebei_8_3, R.id.project_shebei_9_3, R.id.project_shebei_10_3, R.id.project_shebei_11_3,
			R.id.project_shebei_12_3, R.id.project_shebei_13_3 };
	private static final int[] ROW_5LL = { R.id.project_shebei_1_5LL, R.id.project_shebei_2_5LL, R.id.project_shebei_3_5LL,
			R.id.project_shebei_4_5LL, R.id.project_shebei_5_5LL, R.id.project_shebei_6_5LL, R.id.project_shebei_7_5LL,
			R.id.project_shebei_8_5LL, R.id.project_shebei_9_5LL, R.id.project_shebei_10_5LL, R.id.project_shebei_11_5LL,
			R.id.project_shebei_12_5LL, R.id.project_shebei_13_5LL };
	private static final int[] ROW_T5 = { R.id.project_shebei_1_5, R.id.project_shebei_2_5, R.id.project_shebei_3_5,
			R.id.project_shebei_4_5, R.id.project_shebei_5_5, R.id.project_shebei_6_5, R.id.project_shebei_7_5,
			R.id.project_shebei_8_5, R.id.project_shebei_9_5, R.id.project_shebei_10_5, R.id.project_shebei_11_5,
			R.id.project_shebei_12_5, R.id.project_shebei_13_5 };
	private static final int[] ROW_T11 = { R.id.project_shebei_1_11, R.id.project_shebei_2_11, R.id.project_shebei_3_11,
			R.id.project_shebei_4_11, R.id.project_shebei_5_11, R.id.project_shebei_6_11, R.id.project_shebei_7_11,
			R.id.project_shebei_8_11, R.id.project_shebei_9_11, R.id.project_shebei_10_11, R.id.project_shebei_11_11,
			R.id.project_shebei_12_11, R.id.project_shebei_13_11 };
	private static final int[] ROW_T13 = { R.id.project_shebei_1_13, R.id.project_shebei_2_13, R.id.project_shebei_3_13,
			R.id.project_shebei_4_13, R.id.project_shebei_5_13, R.id.project_shebei_6_13, R.id.project_shebei_7_13,
			R.id.project_shebei_8_13, R.id.project_shebei_9_13, R.id.project_shebei_10_13, R.id.project_shebei_11_13,
			R.id.project_shebei_12_13, R.id.project_shebei_13_13 };
	private static final int[] ROW_T15 = { R.id.project_shebei_1_15, R.id.project_shebei_2_15, R.id.project_shebei_3_15,
			R.id.project_shebei_4_15, R.id.project_shebei_5_15, R.id.project_shebei_6_15, R.id.project_shebei_7_15,
			R.id.project_shebei_8_15, R.id.project_shebei_9_15, R.id.project_shebei_10_15, R.id.project_shebei_11_15,
			R.id.project_shebei_12_15, R.id.project_shebei_13_15 };

	// rowLL holds whole rows, which stay hidden until goods arrive; row5LL is the tappable goods
	// cell that opens the popup and carries its row index as its tag.
	private LinearLayout[] rowLL = new LinearLayout[KEYS.length], row5LL = new LinearLayout[KEYS.length];
	// Per-row columns filled by setRow: t1 title, t5 goods name, t11 quantity, t13 unit price, t15
	// row total; quantity and price are read back from this text whenever totals are computed.
	private TextView[] t1 = new TextView[KEYS.length], t5 = new TextView[KEYS.length], t11 = new TextView[KEYS.length],
			t13 = new TextView[KEYS.length], t15 = new TextView[KEYS.length];
	private CheckBox[] cb = new CheckBox[KEYS.length];
	// One goods list per row, added in init so lists.get(i) is valid for every row before any
	// response arrives; choice[i] indexes into lists.get(i).
	private List<List<ProjectBudgetBean>> lists = new ArrayList<List<ProjectBudgetBean>>();
	private int[] choice = new int[KEYS.length];// 每行选中的商品下标，-1为无
	private TextView shebei_sum, shebei_power;
	private ImageButton back;
	private Button next, upnext;
	// Only the most recent popup is kept, for dismissal on item click and in onDestroy.
	private PopupWindow sPopupWindow;
	// Cell of the row whose popup is being opened; goodsShowWindow takes the popup width and
	// vertical offset from it.
	private LinearLayout layout;

	// Values received from the previous step; only pingT, ptway, PTsi, grade and Way are passed on
	// to the next step, and grade and allpower are sent to the server.
	private String PTsi, Way, pingT, pingTiss, allpower, ptway, ptnum, PTpixelAll, Ft1_2, system, pingalln, xiangTl,
			grade, PTpixeL, PTpixelH, Fguige, F_shipin;
	// Set by allPrice from the ticked non-cabinet rows, so SetMethod saves the value from the last
	// recalculation; it stays 0 if goods never loaded.
	private double sheBeiPower = 0;// 外设功率 kW

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.project_budget_shebei);
		AppClose.getInstance().addActivity(this);
		// Paired with BaseActivity.dismiss() in the request callbacks and in the handler's failure
		// path.
		BaseActivity.show();
		// init reads the extras and binds every row; if a view is missing, setText throws and the
		// screen closes rather than staying half built.
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
			Toast.makeText(ProjectBudget_SheBei.this, toa, 600).show();
			return;
		}
		// The pool thread only posts KEY_A; the request itself is built on the handler's thread,
		// where the callbacks also touch views.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = KEY_A;
				mHandler.sendMessage(message);
			}
		});
	}

	// Created while the activity is constructed, so it binds to that thread's looper and
	// handleMessage runs there.
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == KEY_A) {
				try {
					// A failure while building the request ends the waiting state and closes the
					// screen.
					AllInfoMethod();
				} catch (Exception e) {
					e.printStackTrace();
					BaseActivity.dismiss();
					finish();
					Toast.makeText(ProjectBudget_SheBei.this, toa, 600).show();
				}
			}
			super.handleMessage(msg);
		}
	};

	// 转换double，空值按0处理
	private double conversion(String str) {
		// null, empty and the text "null" count as 0, so a missing price, power or quantity adds
		// nothing; any other non-numeric text makes Double.parseDouble throw
		// NumberFormatException.
		if (str == null || str.equals("") || str.equals("null")) {
			return 0;
		}
		return Double.parseDouble(str);
	}

	private void init() {
		Intent intent = getIntent();
		PTsi = intent.getStringExtra("PTsi");
		Way = intent.getStringExtra("Way");
		pingT = intent.getStringExtra("pingT");
		pingTiss = intent.getStringExtra("pingTiss");
		allpower = intent.getStringExtra("allpower");// 显示屏功率 W
		ptway = intent.getStringExtra("ptway");
		ptnum = intent.getStringExtra("ptnum");
		PTpixelAll = intent.getStringExtra("PTpixelAll");
		Ft1_2 = intent.getStringExtra("Ft1_2");
		system = intent.getStringExtra("system");
		pingalln = intent.getStringExtra("pingalln");
		xiangTl = intent.getStringExtra("xiangTl");
		grade = intent.getStringExtra("grade");
		PTpixeL = intent.getStringExtra("PTpixeL");
		PTpixelH = intent.getStringExtra("PTpixelH");
		Fguige = intent.getStringExtra("Fguige");
		F_shipin = intent.getStringExtra("F_shipin");

		// Every row starts hidden with no pick (choice -1) and an empty list; a row becomes
		// visible only when the server returns goods for its key.
		for (int i = 0; i < KEYS.length; i++) {
			rowLL[i] = (LinearLayout) findViewById(ROW_LL[i]);
			row5LL[i] = (LinearLayout) findViewById(ROW_5LL[i]);
			t1[i] = (TextView) findViewById(ROW_T1[i]);
			t5[i] = (TextView) findViewById(ROW_T5[i]);
			t11[i] = (TextView) findViewById(ROW_T11[i]);
			t13[i] = (TextView) findViewById(ROW_T13[i]);
			t15[i] = (TextView) findViewById(ROW_T15[i]);
			cb[i] = (CheckBox) findViewById(ROW_CB[i]);
			t1[i].setText(NAMES[i]);
			rowLL[i].setVisibility(View.GONE);
			// The tag lets the one shared rowListener find its row.
			row5LL[i].setTag(i);
			row5LL[i].setOnClickListener(rowListener);
			cb[i].setOnCheckedChangeListener(cbListener);
			choice[i] = -1;
			lists.add(new ArrayList<ProjectBudgetBean>());
		}
		shebei_sum = (TextView) findViewById(R.id.project_shebei_sum);
		shebei_power = (TextView) findViewById(R.id.project_shebei_power);
		back = (ImageButton) findViewById(R.id.project_shebei_back);
		next = (Button) findViewById(R.id.project_shebei_next);
		upnext = (Button) findViewById(R.id.project_shebei_upnext);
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
				// SetMethod runs before startActivity so that projectmap already holds this step's
				// goods when the next screen reads it.
				SetMethod();
				Intent intent = new Intent(getApplicationContext(), ProjectBudget_GangJG.class);
				intent.putExtra("pingT", pingT);
				intent.putExtra("ptway", ptway);
				intent.putExtra("PTsi", PTsi);
				intent.putExtra("grade", grade);
				// 钢结构商品按屏体类别（371/372）筛选
				intent.putExtra("way_s", Way);
				startActivity(intent);
			}
		});
	}

	// 服务器取外设数据
	private void AllInfoMethod() {
		// grade, city id and the screen power (allpower) go out as query parameters; the
		// response's data object is expected to hold one array per KEYS name.
		String url = AddressData.URLhead + "index.php?c=susuans&a=get_shebei_goods_new&user_id="
				+ sps.getString("user_id", "") + "&supplier_id=" + AddressData.Store_id + "&grade=" + grade
				+ "&cityid=" + prefCityIds.getString("CityId", "0") + "&power=" + allpower;
		System.out.println("外设设备url：" + url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						BaseActivity.dismiss();
						try {
							JSONObject data = response.getJSONObject("data");
							// Each list is cleared before it is refilled; a key missing from data
							// leaves its row hidden with choice -1, so every total skips it.
							for (int i = 0; i < KEYS.length; i++) {
								List<ProjectBudgetBean> list = lists.get(i);
								list.clear();
								JSONArray arr = data.optJSONArray(KEYS[i]);
								if (arr == null) {
									continue;
								}
								for (int j = 0; j < arr.length(); j++) {
									JSONObject o = arr.getJSONObject(j);
									ProjectBudgetBean pb = new ProjectBudgetBean();
									pb.setGoods_id(o.getString("goods_id"));
									pb.setGoods_name(o.getString("goods_name"));
									pb.setBrand_name(o.optString("brand_name"));
									pb.setShop_price(o.getString("shop_price"));
									// suggested_price falls back to shop_price, so suggested_total
									// in SetMethod equals the row's shop total when the server
									// omits it.
									pb.setSuggested_price(o.optString("suggested_price", o.getString("shop_price")));
									pb.setIs_local(o.optString("is_local", "0"));
									// power defaults to "0", so goods without it add nothing to
									// the power need.
									pb.setPower(o.optString("power", "0"));
									pb.setGoods_attr_id(o.optString("goods_attr_id"));
									list.add(pb);
								}
								if (list.size() > 0) {
									rowLL[i].setVisibility(View.VISIBLE);
									// The cabinet row also gets a provisional pick here; pdgChoice
									// below replaces it once every other row has its pick and the
									// full need is known.
									setRow(i, firstChoice(list));
								}
							}
							// Order matters: pdgChoice needs the other rows' picks, and allPrice
							// needs the cabinet's final row total.
							pdgChoice();
							allPrice();
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(ProjectBudget_SheBei.this, toa, 600).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						BaseActivity.dismiss();
						Toast.makeText(ProjectBudget_SheBei.this, "网络请求超时，请重新加载！", Toast.LENGTH_LONG).show();
					}
				});
		// 20 s timeout, one retry, backoff multiplier 1.0.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
		// The tag lets onDestroy cancel this request.
		jsonObjectRequest.setTag("ProjectBudget_SheBei");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	// 本地库存优先，否则第一个
	private int firstChoice(List<ProjectBudgetBean> list) {
		// Returns the first goods marked is_local "1", else 0; callers only pass non-empty lists.
		for (int i = 0; i < list.size(); i++) {
			if ("1".equals(list.get(i).getIs_local())) {
				return i;
			}
		}
		return 0;
	}

	// 配电柜：按 显示屏功率+外设功率 选第一个容量(power，W)够用的，都不够取最大的
	private void pdgChoice() {
		List<ProjectBudgetBean> list = lists.get(PDG);
		if (list.size() == 0) {
			return;
		}
		// need is in W, because sheBeiPowerNoPdg returns kW and is scaled back by 1000. Example:
		// allpower "3000" plus ticked rows of 300 W ×1 and 200 W ×1 gives 0.5 kW, so need = 3500,
		// and cabinet powers 2000, 4000, 6000 give pos 1. If every power is below need, e.g. 1000
		// and 2000, max is index 1.
		double need = conversion(allpower) + sheBeiPowerNoPdg() * 1000;
		int pos = -1, max = 0;
		for (int i = 0; i < list.size(); i++) {
			// pos keeps the first fit in list order, not the smallest fit.
			if (pos == -1 && conversion(list.get(i).getPower()) >= need) {
				pos = i;
			}
			// The strict comparison keeps the earliest of several equal largest capacities.
			if (conversion(list.get(i).getPower()) > conversion(list.get(max).getPower())) {
				max = i;
			}
		}
		// This overwrites any cabinet the user picked by hand.
		setRow(PDG, pos == -1 ? max : pos);
	}

	// 勾选设备的功率之和（不含配电柜），kW
	private double sheBeiPowerNoPdg() {
		double w = 0;
		for (int i = 0; i < KEYS.length; i++) {
			// Counts only ticked rows that have a pick, as power (W) × quantity; the cabinet row
			// is left out.
			if (i != PDG && choice[i] != -1 && cb[i].isChecked()) {
				w += conversion(lists.get(i).get(choice[i]).getPower()) * conversion(t11[i].getText().toString());
			}
		}
		// Converts W to kW: a 500 W total returns 0.5.
		return w / 1000;
	}

	// 填充一行：名称、数量1、单价、合计（未勾选合计为0）
	private void setRow(int row, int pos) {
		// Quantity is reset to 1 each time goods are picked, and the row total is recomputed from
		// the new price.
		choice[row] = pos;
		ProjectBudgetBean pb = lists.get(row).get(pos);
		t5[row].setText(pb.getGoods_name());
		t11[row].setText("1");
		t13[row].setText(pb.getShop_price());
		rowTotal(row);
	}

	private void rowTotal(int row) {
		// Rows with no pick keep their text untouched.
		if (choice[row] == -1) {
			return;
		}
		// Unticked rows show a total of 0 but keep their pick, so ticking again restores the total
		// without another request.
		if (cb[row].isChecked()) {
			t15[row].setText(halfInS(conversion(t13[row].getText().toString())
					* conversion(t11[row].getText().toString())));
		} else {
			t15[row].setText("0");
		}
	}

	// 合计与外设功率
	private void allPrice() {
		// Sums only ticked rows that have a pick, reading each row's t15 text, so rowTotal must
		// already have run for every changed row.
		double sum = 0;
		for (int i = 0; i < KEYS.length; i++) {
			if (choice[i] != -1 && cb[i].isChecked()) {
				sum += conversion(t15[i].getText().toString());
			}
		}
		sheBeiPower = sheBeiPowerNoPdg();
		shebei_sum.setText(halfInS(sum));
		// Shown in W: 0.5 kW gives "500W".
		shebei_power.setText(Math.round(sheBeiPower * 1000) + "W");
	}

	CompoundButton.OnCheckedChangeListener cbListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Finds the row of the toggled box; rowTotal does nothing for rows without a pick.
			for (int i = 0; i < KEYS.length; i++) {
				if (cb[i] == buttonView) {
					rowTotal(i);
				}
			}
			// Ticking the cabinet leaves the need unchanged because its power is excluded, so only
			// other rows trigger a re-pick.
			if (buttonView != cb[PDG]) {
				pdgChoice();
			}
			allPrice();
		}
	};

	View.OnClickListener rowListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag was set to the row index in init.
			int row = (Integer) v.getTag();
			layout = row5LL[row];
			goodsShowWindow(v, row);
		}
	};

	// 商品选择弹窗
	private void goodsShowWindow(View view, final int row) {
		// A fresh popup is built on each tap and lists the row's goods in list order; each item's
		// tag is its list index.
		View contentView = LayoutInflater.from(this).inflate(R.layout.shopgoods, null);
		LinearLayout layout_shop = (LinearLayout) contentView.findViewById(R.id.projectLL);
		// The width matches the tapped row cell, and the popup is placed at the tapped view's
		// screen position shifted down by the cell height, so it opens just under the cell.
		sPopupWindow = new PopupWindow(contentView, layout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
		sPopupWindow.setFocusable(true);
		sPopupWindow.setOutsideTouchable(true);
		sPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		sPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + layout.getHeight());
		List<ProjectBudgetBean> list = lists.get(row);
		for (int i = 0; i < list.size(); i++) {
			final TextView itemView = new TextView(this);
			itemView.setText(list.get(i).getGoods_name());
			itemView.setTextSize(16);
			itemView.setTag(i);
			itemView.setTextColor(Color.parseColor("#fafbfc"));
			itemView.setPadding(0, 10, 0, 10);
			final TextView line = new TextView(this);
			line.setBackgroundColor(Color.parseColor("#fafbfc"));
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			layout_shop.addView(itemView);
			layout_shop.addView(line, lineParams);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Re-picks the cabinet unless this row is the cabinet, so a hand-picked
					// cabinet stays until another row changes.
					setRow(row, (Integer) itemView.getTag());
					if (row != PDG) {
						pdgChoice();
					}
					allPrice();
					sPopupWindow.dismiss();
				}
			});
		}
	}

	// 勾选的外设写入 projectmap
	protected void SetMethod() {
		// One object per ticked row that has a pick; num, price and total come from the shown
		// texts.
		JSONArray array = new JSONArray();
		for (int i = 0; i < KEYS.length; i++) {
			if (choice[i] != -1 && cb[i].isChecked()) {
				ProjectBudgetBean pb = lists.get(i).get(choice[i]);
				Map<String, String> map = new HashMap<String, String>();
				map.put("goods", NAMES[i]);
				map.put("goods_id", pb.getGoods_id());
				map.put("goods_name", pb.getGoods_name());
				map.put("brand_name", pb.getBrand_name());
				map.put("num", t11[i].getText().toString());
				map.put("price", t13[i].getText().toString());
				map.put("total", t15[i].getText().toString());
				// suggested_total = suggested price × quantity, e.g. 1200 × 2 gives 2400.
				map.put("suggested_total", halfInS(conversion(pb.getSuggested_price())
						* conversion(t11[i].getText().toString())));
				map.put("goods_attr_id", pb.getGoods_attr_id());
				array.put(new JSONObject(map));
			}
		}
		// Replaces any earlier "shebei" entry, so going back and pressing next again saves only
		// the current state.
		AddressData.projectmap.put("shebei", array);
		// sheBeiPower is in kW and comes from the last allPrice call.
		AddressData.projectmap.put("shebeiPower", halfInS(sheBeiPower));
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending request so its callbacks do not update a destroyed screen; pending
		// KEY_A messages are removed for the same reason.
		Myapplication.getHttpQueues().cancelAll("ProjectBudget_SheBei");
		if (sPopupWindow != null && sPopupWindow.isShowing()) {
			sPopupWindow.dismiss();
		}
		mHandler.removeCallbacksAndMessages(null);
		lists.clear();
		super.onDestroy();
	}
}
