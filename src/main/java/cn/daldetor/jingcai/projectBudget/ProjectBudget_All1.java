/*
 * Builds the budget summary from the shared AddressData.projectmap. When plan_num is empty the map
 * is read as it is; otherwise it is first replaced by the saved plan fetched from the server.
 * DataValue sorts each map entry into one of four sections, draws a row for each priced item and
 * adds its quoted total to sums. A second request then fills in a reference price for each row,
 * and those are added to sumsRef. allprice multiplies both sets of totals by the unit count
 * number, which the edit box and the stepper keep up to date. Sharing and adding to the cart need
 * a plan number, so a new plan is saved first with collection(0) or collection(2).
 */
package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.usercenter.Lack_record;
import cn.daldetor.jingcai.page.usercenter.ShareUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全彩预算总表：汇总 projectmap 里屏体、控制系统、外设设备、安装钢结构各项，
 * 台数、收藏、分享、加入购物车、参考价。plan_num 为空读 projectmap，否则按方案编号取收藏的方案。
 */
@SuppressLint({ "ShowToast", "InflateParams" })
public class ProjectBudget_All1 extends BaseActivity {
	// 控制系统 / 安装钢结构 的键，"shebei" 为外设，其余带 total 的都算屏体
	private static final List<String> KONGZHI_KEYS = Arrays.asList("fcard", "Jcard", "nettingline", "subnettingline",
			"adapter_plate");
	// Keys for the installation steel section; entries not matched by either list or "shebei" go
	// to the screen section.
	private static final List<String> GANG_KEYS = Arrays.asList("endbar", "shang", "gongc", "gangj", "ful");
	// Indices into sectionLL, sums and sumsRef.
	private static final int PINGTI = 0, KONGZHI = 1, SHEBEI = 2, GANG = 3;

	private TextView tv1_1, tv1_2, tv1_3, tv1_4, tv1_5, tv1_6, Plenght, Pheight, Psize, pingtiPower, waishePower,
			zongPower, tv2_13, tv3_10, shebeiSum, gangSum, tv2_13P, t8_0, t8_1, t8_1_1, t8_1_2;
	private LinearLayout[] sectionLL = new LinearLayout[4];
	// sums adds each row's quoted "total" and sumsRef adds each row's displayed reference text,
	// both per section.
	private double[] sums = new double[4], sumsRef = new double[4];
	// 每行：分区、projectmap 里的条目、参考价文本
	private List<JSONObject> rowItems = new ArrayList<JSONObject>();
	// rowItems, rowSection and rowRef are parallel: index j in each list describes the same row,
	// and addRow fills all three together.
	private List<Integer> rowSection = new ArrayList<Integer>();
	private List<TextView> rowRef = new ArrayList<TextView>();
	private ImageButton back;
	private Button next1, up;
	private ImageView image1, image2;
	private EditText editT;
	// number is the unit count as text and starts at "1"; plan_num is empty for a plan that has
	// not been saved yet.
	private String number = "1", plan_num, type, plan_img, PTsi;
	// Last value read by the plus and minus buttons.
	private int count;
	private Myapplication myapp;
	// goacrt blocks repeat cart taps and hide blocks repeat save taps until their request ends;
	// after a successful cart post goacrt stays false.
	private boolean goacrt = true, hide = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.project_budget_all1);
		AppClose.getInstance().addActivity(this);
		myapp = (Myapplication) this.getApplication();
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
			// If setup fails the screen closes and shows a toast.
			Toast.makeText(ProjectBudget_All1.this, toa, 600).show();
		}
	}

	// 转换为double型，空值按0处理
	private double conversion(String conver) {
		// optString turns a JSON null into the text "null", so it is treated as 0 like empty;
		// other non-numeric text still throws NumberFormatException.
		if (conver == null || conver.equals("") || conver.equals("null")) {
			return 0;
		}
		return Double.parseDouble(conver);
	}

	private void init() {
		Intent intent = getIntent();
		plan_num = intent.getStringExtra("plan_num");// 方案编号
		plan_img = intent.getStringExtra("plan_img");// 方案图片
		PTsi = intent.getStringExtra("PTsi");// 面积

		tv1_1 = (TextView) findViewById(R.id.project_all_t1_1);
		tv1_2 = (TextView) findViewById(R.id.project_all_t1_2);
		tv1_3 = (TextView) findViewById(R.id.project_all_t1_3);
		tv1_4 = (TextView) findViewById(R.id.project_all_t1_4);
		tv1_5 = (TextView) findViewById(R.id.project_all_t1_5);
		tv1_6 = (TextView) findViewById(R.id.project_all_t1_6);
		Plenght = (TextView) findViewById(R.id.project_all_plenght);
		Pheight = (TextView) findViewById(R.id.project_all_pheight);
		Psize = (TextView) findViewById(R.id.project_all_ptsi);
		pingtiPower = (TextView) findViewById(R.id.project_all_pingtiPower);
		waishePower = (TextView) findViewById(R.id.project_all_waishePower);
		zongPower = (TextView) findViewById(R.id.project_all_zongPower);
		sectionLL[PINGTI] = (LinearLayout) findViewById(R.id.project_all_pingtiLL);
		sectionLL[KONGZHI] = (LinearLayout) findViewById(R.id.project_all_kongzhiLL);
		sectionLL[SHEBEI] = (LinearLayout) findViewById(R.id.project_all_shebeiLL);
		sectionLL[GANG] = (LinearLayout) findViewById(R.id.project_all_gangLL);
		tv2_13 = (TextView) findViewById(R.id.project_all_t2_13);
		tv3_10 = (TextView) findViewById(R.id.project_all_t3_10);
		shebeiSum = (TextView) findViewById(R.id.project_all_shebeiSum);
		gangSum = (TextView) findViewById(R.id.project_all_gangSum);
		tv2_13P = (TextView) findViewById(R.id.project_all_t2_13P);
		t8_0 = (TextView) findViewById(R.id.project_all_t8_0);
		t8_1 = (TextView) findViewById(R.id.project_all_t8_1);
		t8_1_1 = (TextView) findViewById(R.id.project_all_t8_1_1);
		t8_1_2 = (TextView) findViewById(R.id.project_all_t8_1_2);
		image1 = (ImageView) findViewById(R.id.project_all_IV_1);
		image2 = (ImageView) findViewById(R.id.project_all_IV_2);
		editT = (EditText) findViewById(R.id.project_all_ET);
		// Wires the count field and stepper before any data arrives.
		count();

		// 分享按钮：新方案先收藏拿到方案编号再分享
		ImageView share = (ImageView) findViewById(R.id.project_all1_share);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new plan has no number to put in the share link, so it is saved first with
				// purpose 0, whose response then calls shareData.
				if (plan_num.equals("")) {
					collection(0);
				} else {
					shareData();
				}
			}
		});

		try {
			// A failure here leaves the screen open with whatever was already filled in.
			indata();
		} catch (Exception e) {
			Toast.makeText(ProjectBudget_All1.this, toa, 600).show();
			e.printStackTrace();
		}

		// 加入购物车
		next1 = (Button) findViewById(R.id.project_all_next);
		next1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A hidden cart badge means the cart is empty; otherwise the user picks "continue"
				// (type "") or "clear" (type "1"), and that type is sent with the cart post.
				if (myapp.getTabmsg().getVisibility() == View.GONE) {
					type = "";
					if (goacrt) {
						goacrt = false;
						data();
					}
				} else {
					String text = "购物车已有" + myapp.getTabmsg().getText().toString() + "件商品，如不需要请清空";
					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
					builder.setMessage(text).setCancelable(true)
							.setPositiveButton("继续", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									type = "";
									if (goacrt) {
										goacrt = false;
										data();
									}
									dialog.cancel();
								}
							}).setNegativeButton("清空", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									type = "1";
									if (goacrt) {
										goacrt = false;
										data();
									}
									dialog.cancel();
								}
							});
					builder.create().show();
				}
			}
		});
		back = (ImageButton) findViewById(R.id.project_all1_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 收藏按钮：已收藏的方案不能再收藏
		up = (Button) findViewById(R.id.project_all_upnext);
		// A plan opened by its number is already saved, so the save button is disabled.
		if (!plan_num.equals("")) {
			up.setText("已收藏");
			up.setEnabled(false);
		} else {
			up.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (hide) {
						hide = false;
						collection(1);
					}
				}
			});
		}
	}

	private void indata() throws JSONException {
		if (plan_num.equals("")) {
			DataValue();
		} else {
			collectionData();
		}
	}

	// 收藏的方案：服务器返回保存时的整张 projectmap
	private void collectionData() {
		// show and dismiss bracket the request's progress display.
		show();
		String url = AddressData.URLhead + "?c=susuans&a=plan_con&user_id=" + sps.getString("user_id", "")
				+ "&plan_num=" + plan_num;
		System.out.println("全彩预算收藏详细url:" + url);
		JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(Request.Method.POST, url, null,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						dismiss();
						try {
							JSONObject data = response.getJSONObject("data");
							// The shared map is cleared and then filled with the saved plan's
							// keys, which replaces whatever earlier screens stored there before
							// DataValue reads it.
							AddressData.projectmap.clear();
							Iterator<String> keys = data.keys();
							while (keys.hasNext()) {
								String key = keys.next();
								AddressData.projectmap.put(key, data.get(key));
							}
							DataValue();
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(ProjectBudget_All1.this, toa, 600).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismiss();
						Toast.makeText(ProjectBudget_All1.this, "网络请求超时，请重新加载！", Toast.LENGTH_LONG).show();
					}
				});
		// 20 s timeout, one retry, no backoff growth.
		jsonobjectrequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
		jsonobjectrequest.setTag("all1request");
		Myapplication.getHttpQueues().add(jsonobjectrequest);
	}

	// 读 projectmap 填页面
	private void DataValue() throws JSONException {
		Object title = AddressData.projectmap.get("title");
		// The instanceof checks skip entries that are missing or not objects, leaving those fields
		// blank.
		if (title instanceof JSONObject) {
			JSONObject t = (JSONObject) title;
			tv1_1.setText(t.optString("environment"));
			tv1_2.setText(t.optString("point"));
			tv1_3.setText(t.optString("installtype"));
			tv1_4.setText(t.optString("box"));
			tv1_5.setText(t.optString("grade"));
			tv1_6.setText(t.optString("explains"));
		}
		double pPower = 0, kPower = 0;
		Object size = AddressData.projectmap.get("pingtisize");
		if (size instanceof JSONObject) {
			JSONObject s = (JSONObject) size;
			Plenght.setText(s.optString("ptlenght"));
			Pheight.setText(s.optString("ptheight"));
			Psize.setText(s.optString("ptsize"));
			// 屏体、控制功率存的是 W，外设功率是 kW
			pPower = conversion(s.optString("pingtigonglv")) / 1000;
			kPower = conversion(s.optString("kongzhigonglv")) / 1000;
		}
		// Only when the stored size is empty is the area passed in the intent used, with ㎡
		// appended.
		if (Psize.getText().toString().equals("") && PTsi != null) {
			Psize.setText(PTsi + "㎡");
		}
		double sPower = 0;
		if (AddressData.projectmap.get("shebeiPower") != null) {
			sPower = conversion(AddressData.projectmap.get("shebeiPower").toString());
		}
		// Example: pingtigonglv 3500 and kongzhigonglv 500 give 3.5 + 0.5 = 4 kW; with shebeiPower
		// 1.2 the total is 5.2 kW before halfInS formats it.
		pingtiPower.setText(halfInS(pPower + kPower) + "kW");
		waishePower.setText(halfInS(sPower) + "kW");
		zongPower.setText(halfInS(pPower + kPower + sPower) + "kW");

		// Sections, sums and the row lists are cleared first so a reload does not duplicate rows
		// or totals.
		for (int i = 0; i < 4; i++) {
			sectionLL[i].removeAllViews();
			sums[i] = 0;
		}
		rowItems.clear();
		rowSection.clear();
		rowRef.clear();
		for (Map.Entry<String, Object> entry : AddressData.projectmap.entrySet()) {
			String key = entry.getKey();
			// 屏体结构、排线只算汇总 pingTs、paiXian，明细 pingT0…、paiXian0… 不重复计入
			if (key.matches("(pingT|paiXian)\\d+")) {
				continue;
			}
			int section = PINGTI;
			// Examples: "fcard" and "paiXians" go to control, "shebei" to peripherals, "endbar" to
			// steel, and "pingTs" or any other key to the screen section.
			if (KONGZHI_KEYS.contains(key) || key.startsWith("paiXian")) {
				section = KONGZHI;
			} else if (key.equals("shebei")) {
				section = SHEBEI;
			} else if (GANG_KEYS.contains(key)) {
				section = GANG;
			}
			Object value = entry.getValue();
			// An object value becomes one row and an array one row per object element; plain
			// values such as plan_num or type make no row.
			if (value instanceof JSONObject) {
				addRow(section, (JSONObject) value);
			} else if (value instanceof JSONArray) {
				JSONArray arr = (JSONArray) value;
				for (int i = 0; i < arr.length(); i++) {
					if (arr.opt(i) instanceof JSONObject) {
						addRow(section, arr.getJSONObject(i));
					}
				}
			}
		}
		tv2_13.setText(halfInS(sums[PINGTI]));
		tv3_10.setText(halfInS(sums[KONGZHI]));
		shebeiSum.setText(halfInS(sums[SHEBEI]));
		gangSum.setText(halfInS(sums[GANG]));
		// sumsRef is first worked out from the fallback reference text on each row, then the
		// request below overwrites the rows and works it out again.
		suggestedAllPrice();
		suggestedPriceData();
	}

	// 一行商品：类别、名称、数量、单价、小计、参考价；goods 为 "no" 或无小计的不显示
	private void addRow(int section, JSONObject item) {
		// Items without a total are neither drawn nor summed, and they stay out of rowItems, so no
		// reference price is requested for them; the "list" summary object is dropped here for
		// this reason.
		if (!item.has("total") || item.optString("goods").equals("no")) {
			return;
		}
		LinearLayout row = new LinearLayout(this);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setPadding(0, 6, 0, 6);
		String[] texts = { item.optString("goods"), item.optString("goods_name"), item.optString("num"),
				item.optString("price"), item.optString("total"), refTotal(item) };
		TextView ref = null;
		for (int i = 0; i < texts.length; i++) {
			TextView tv = new TextView(this);
			tv.setText(texts[i]);
			tv.setTextSize(12);
			tv.setTextColor(Color.parseColor(i == 5 ? "#999999" : "#333333"));
			row.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, i == 1 ? 2 : 1));
			// After the loop ref holds the last TextView, which is the reference-price column.
			ref = tv;
		}
		sectionLL[section].addView(row);
		// Section totals use the quoted total, never the reference price.
		sums[section] += conversion(item.optString("total"));
		rowItems.add(item);
		rowSection.add(section);
		rowRef.add(ref);
	}

	// 条目的参考价小计，没有就按报价小计
	private String refTotal(JSONObject item) {
		String s = item.optString("suggested_total");
		// optString gives "null" for a JSON null, which also falls back to the quoted total.
		if (s.equals("") || s.equals("null")) {
			return item.optString("total");
		}
		return s;
	}

	// 参考价数据请求：{"price":[{goods_name, goods_id, goods_attr_id}]}
	private void suggestedPriceData() {
		String url = AddressData.URLhead + "?c=susuans&a=get_suggested_price";
		JSONObject jsonO = new JSONObject();
		try {
			JSONArray dataJson = new JSONArray();
			// One request entry per drawn row, in rowItems order.
			for (int i = 0; i < rowItems.size(); i++) {
				JSONObject data = new JSONObject();
				data.put("goods_name", rowItems.get(i).optString("goods_name"));
				data.put("goods_id", rowItems.get(i).optString("goods_id"));
				data.put("goods_attr_id", rowItems.get(i).optString("goods_attr_id"));
				dataJson.put(data);
			}
			jsonO.put("price", dataJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(Request.Method.POST, url, jsonO,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONArray jar = response.getJSONArray("data");
							for (int i = 0; i < jar.length(); i++) {
								String goods_name = jar.getJSONObject(i).getString("goods_name");
								String price = jar.getJSONObject(i).getString("price");
								// 名称相同的第一行取参考价：参考单价×数量
								for (int j = 0; j < rowItems.size(); j++) {
									JSONObject item = rowItems.get(j);
									if (goods_name.equals(item.optString("goods_name"))) {
										// Example: reference price "20" and num "5" give 100.
										String result = halfInS(conversion(price) * conversion(item.optString("num")));
										// Written into the item itself, so a later DataValue shows
										// this value through refTotal.
										item.put("suggested_total", result);
										rowRef.get(j).setText(result);
										break;
									}
								}
							}
							// Recomputes the reference totals from the updated row texts.
							suggestedAllPrice();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Rows keep their fallback reference prices.
						Toast.makeText(ProjectBudget_All1.this, "网络请求超时，请重新加载！", Toast.LENGTH_LONG).show();
					}
				});
		// 15 s timeout, one retry.
		jsonobjectrequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f));
		jsonobjectrequest.setTag("suggestedPrice1");
		Myapplication.getHttpQueues().add(jsonobjectrequest);
	}

	// 各分区参考价小计
	private void suggestedAllPrice() {
		for (int i = 0; i < 4; i++) {
			sumsRef[i] = 0;
		}
		for (int j = 0; j < rowItems.size(); j++) {
			// Reads the displayed text, so every reference cell must stay a number that conversion
			// can parse.
			sumsRef[rowSection.get(j)] += conversion(rowRef.get(j).getText().toString());
		}
		allprice();
	}

	/**
	 * 总计 = (屏体 + 控制 + 外设 + 安装钢结构) × 台数；每平方单价 = (屏体 + 控制) ÷ 面积
	 */
	private void allprice() {
		double one = sums[PINGTI] + sums[KONGZHI] + sums[SHEBEI] + sums[GANG];
		double allprice = one * conversion(number);
		t8_0.setText(number);
		// Rounds half up to 2 decimals: 1234.567 → floor(123457.2) / 100 = 1234.57.
		t8_1.setText("¥" + Math.floor(allprice * 100 + 0.5) / 100 + "元");
		double allprice_1 = (sumsRef[PINGTI] + sumsRef[KONGZHI] + sumsRef[SHEBEI] + sumsRef[GANG]) * conversion(number);
		t8_1_1.setText("¥" + Math.floor(allprice_1 * 100 + 0.5) / 100 + "元");
		// Shows the reference total minus the quoted total, both already multiplied by the unit
		// count.
		t8_1_2.setText("¥" + Math.floor((allprice_1 - allprice) * 100 + 0.5) / 100 + "元");
		// 面积文本如 "12.5㎡"，去掉单位
		double area = conversion(Psize.getText().toString().replaceAll("[^0-9.]", ""));
		if (area > 0) {
			// Example: screen 10000 plus control 2000 over 12.5 ㎡ gives 960 per square metre;
			// steel and peripherals are left out.
			double unitP = (sums[PINGTI] + sums[KONGZHI]) / area;// 每平方单价
			tv2_13P.setText("¥" + Math.floor(unitP * 100 + 0.5) / 100 + "元");
		} else {
			tv2_13P.setText("");
		}
	}

	// 台数
	private void count() {
		editT.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field keeps the previous number, but the totals are still redrawn.
				String a = s.toString();
				if (!a.equals("")) {
					number = a;
				}
				allprice();
			}
		});
		image2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field leaves count at its last value before stepping.
				if (!editT.getText().toString().equals(""))
					count = Integer.valueOf(editT.getText().toString());
				// setText fires the watcher, which sets number and redraws the totals.
				editT.setText(String.valueOf(++count));
				number = editT.getText().toString();
			}
		});
		image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!editT.getText().toString().equals(""))
					count = Integer.valueOf(editT.getText().toString());
				// The count never drops below 1; at 1 or less the field is reset to "1".
				if (count <= 1) {
					editT.setText("1");
				} else {
					editT.setText(String.valueOf(--count));
					number = editT.getText().toString();
				}
			}
		});
	}

	/**
	 * 方案收藏上传的概要（"list"），ptsize 带单位（㎡），常用方案列表去掉最后一个字符当面积
	 */
	private void collectionlistData() {
		// The values are copied from the screen's text, so they keep their units, such as "¥…元"
		// and "kW".
		Map<String, String> listDatas = new HashMap<String, String>();
		listDatas.put("environment", tv1_1.getText().toString());// 安装环境
		listDatas.put("point", tv1_2.getText().toString());// 点间距
		listDatas.put("installtype", tv1_3.getText().toString());// 安装方式
		listDatas.put("box", tv1_4.getText().toString());// 箱体
		listDatas.put("grade", tv1_5.getText().toString());// 档次
		listDatas.put("ptlenght", Plenght.getText().toString());// 长度，如 5m
		listDatas.put("ptheight", Pheight.getText().toString());// 高度
		listDatas.put("ptsize", Psize.getText().toString());// 面积，如 12.5㎡
		listDatas.put("allprice", t8_1.getText().toString());// 总计
		listDatas.put("zongPower", zongPower.getText().toString());// 总功率
		listDatas.put("pt_number", number);// 数量
		listDatas.put("supplier_id", AddressData.Store_id);// 商家id
		// Stored as an object under "list"; DataValue ignores it because it has no "total".
		AddressData.projectmap.put("list", new JSONObject(listDatas));
	}

	/**
	 * 方案收藏 purpose：0是分享前收藏，1是方案收藏，2是加入购物车前保存
	 */
	private void collection(final int purpose) {
		// With purpose 2, data() has already shown the progress display.
		if (purpose != 2) {
			show();
		}
		collectionlistData();
		String url = AddressData.URLhead + "?c=susuans&a=insert_yusuan_fangan";
		// The whole shared map is posted, including the "list" summary just added.
		JSONObject jsonObject = new JSONObject(AddressData.projectmap);
		JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (purpose != 2) {
								dismiss();
							}
							if (purpose == 0) {
								// Purpose 0 does not check errorMessage; a response without data
								// ends in the catch block.
								plan_num = response.getJSONObject("data").getString("plan_num");
								plan_img = response.getJSONObject("data").getString("tupian");
								shareData();
							}
							if (purpose == 1) {
								if (response.getString("errorMessage").equals("成功")) {
									plan_num = response.getJSONObject("data").getString("plan_num");
									plan_img = response.getJSONObject("data").getString("tupian");
									Toast.makeText(ProjectBudget_All1.this, "收藏成功！", Toast.LENGTH_LONG).show();
								} else {
									Toast.makeText(ProjectBudget_All1.this, "收藏失败！", Toast.LENGTH_LONG).show();
								}
								// Re-enables the save button's handler whether saving succeeded or
								// not.
								hide = true;
							}
							if (purpose == 2) {
								// Once plan_num is set, the data() call below skips the save and
								// posts the cart.
								plan_num = response.getJSONObject("data").getString("plan_num");
								dismiss();
								data();
							}
						} catch (Exception e) {
							// Releases both guards so the user can try again.
							hide = true;
							if (purpose == 2) {
								goacrt = true;
							}
							dismiss();
							e.printStackTrace();
							Toast.makeText(ProjectBudget_All1.this, toa, 600).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						hide = true;
						if (purpose == 2) {
							goacrt = true;
						}
						dismiss();
						Toast.makeText(ProjectBudget_All1.this, "网络请求超时，请重新收藏！", Toast.LENGTH_LONG).show();
					}
				});
		jsonobjectrequest.setTag("all1request22");
		Myapplication.getHttpQueues().add(jsonobjectrequest);
	}

	// 加入购物车
	private void data() {
		show();
		// A new plan is saved first; collection(2) calls data() again with the returned plan
		// number, and goacrt stays false the whole time.
		if (plan_num.equals("")) {
			collection(2);
			return;
		}
		String url = AddressData.URLhead + "?c=susuans&a=insert_yusuan_goods";
		// These plain values are added to the shared map; DataValue makes no rows from them.
		AddressData.projectmap.put("screen_number", number);
		AddressData.projectmap.put("plan_num", plan_num);
		AddressData.projectmap.put("type", type);
		JSONObject jsonObject = new JSONObject(AddressData.projectmap);
		JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							dismiss();
							if (response.getString("errorMessage").equals("成功")) {
								goacrt = false;
								// On success the shared map is cleared, the stacked activities are
								// closed and the app switches to tab 3.
								AddressData.projectmap.clear();
								AppClose.getInstance().exit();// 关闭由上至下模块
								myapp.getOnlyTabHost().setCurrentTab(3);
								myapp.getRb4().setChecked(true);
							} else {
								// On failure the response's data names a goods item, and
								// Lack_record opens for it.
								Intent intent = new Intent();
								intent.putExtra("goodsid", response.getJSONObject("data").getString("goods_id"));
								intent.putExtra("goods_name", response.getJSONObject("data").getString("goods_name"));
								intent.setClass(ProjectBudget_All1.this, Lack_record.class);
								startActivity(intent);
								Toast.makeText(ProjectBudget_All1.this, response.getString("errorMessage"), Toast.LENGTH_LONG).show();
								goacrt = true;
							}
						} catch (Exception e) {
							goacrt = true;
							dismiss();
							e.printStackTrace();
							Toast.makeText(ProjectBudget_All1.this, toa, 600).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						goacrt = true;
						dismiss();
						Toast.makeText(ProjectBudget_All1.this, "网络请求超时，请重新加载！", Toast.LENGTH_LONG).show();
					}
				});
		jsonobjectrequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
		jsonobjectrequest.setTag("all1request");
		Myapplication.getHttpQueues().add(jsonobjectrequest);
	}

	/**
	 * 预算分享
	 */
	private void shareData() {
		String link = AddressData.URLhead_mobile4 + "?m=default&c=index&a=budget_share&info=1&plan_num=" + plan_num;
		// Example: a pitch text of "10" gives "p10" in both the title and the content.
		String topOrgrb = "p" + tv1_2.getText().toString();
		String title = "全彩" + topOrgrb + " 显示屏预算推荐方案";// 标题
		String sharecontent = "显示屏" + tv1_1.getText().toString() + topOrgrb + "显示屏预算方案";// 内容
		sharecontent += "总金额:" + t8_1.getText().toString() + ",每平方:" + tv2_13P.getText().toString();
		// kind 0 selects the general share wording.
		ShareUtil shareUtil = new ShareUtil(ProjectBudget_All1.this, title, sharecontent, link, plan_img, 0);
		shareUtil.share();
	}

	@Override
	public void onResume() {
		if (myapp == null) {
			myapp = (Myapplication) this.getApplication();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancels every tag this screen uses so no callback touches its views afterwards.
		Myapplication.getHttpQueues().cancelAll("all1request");
		Myapplication.getHttpQueues().cancelAll("all1request22");
		Myapplication.getHttpQueues().cancelAll("suggestedPrice1");
		rowItems.clear();
		rowRef.clear();
		super.onDestroy();
	}
}
