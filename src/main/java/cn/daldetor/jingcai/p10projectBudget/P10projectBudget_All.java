/*
 * Shows the itemized budget for one display-screen plan and drives saving, sharing and adding it
 * to the cart. All line items live in the static map AddressData.p10projectmap. For a new plan
 * (empty plan_num) earlier screens have already filled that map; for a saved plan, collectionData
 * fetches the plan and rebuilds the map before DataValue copies it into the views. DataValue also
 * collects goods ids into listData, sums the actual-price subtotals and requests reference prices;
 * that response fills the second price column and, through suggestedAllPrice and allprice, the
 * totals multiplied by the unit count. Saving goes through collection and the cart through data,
 * which saves first when no plan number exists yet; both post the whole shared map, and the flags
 * goacrt and hide stop a second tap from sending another request while one is running.
 */
package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * P10预算总表
 *
 */
@SuppressLint({ "ShowToast", "InflateParams" })
public class P10projectBudget_All extends BaseActivity {
	// Name, quantity and total views for each budget row. A view with an extra _1 suffix after a
	// row's total (tv2_3_1, ciT_4_1, t3_3_1 and the like) holds that row's reference price,
	// written by DataValue and suggestedPriceData. tv2_13, tv3_10 and instal5_1 are the actual
	// platform, card and installation subtotals, and their _1 twins are the reference subtotals.
	// t8_1, t8_1_1 and t8_1_2 show the grand total, the reference grand total and their
	// difference, and t8_0 echoes the unit count.
	private TextView tv1_1, tv1_2, tv1_3, tv1_4, tv1_5, tv1_6, tv2_1, tv2_2,
			tv2_3, tv2_4, tv2_5, tv2_6, tvpt1_1, tv2_7, tv2_8, tv2_9, tv2_10,
			tv2_11, tv2_12, tv2_13, tv2_17, tv2_18, tv2_19, tv2_20, tv2_21,
			tv2_22, tv2_23, tv2_24, tv2_25, tvpx3_1, tvpx3_2, tvpx3_3, tv3_1,
			tv3_2, tv3_3, tv3_4, tv3_5, tv3_6, tv3_10, Plenght, Pheight, Psize,
			xPlenght, xPheight, xPsize, ciT_0, ciT_2, ciT_3, ciT_4, fan_2,
			fan_3, fan_4, fs_2, fs_3, fs_4, tv3_11, tv3_12, tv3_13, tv3_14,
			tv3_15, tv3_16, tv3_17, tv3_18, tv2_13P, wifi_1, wifi_2, wifi_3,
			px50_1, px50_2, px50_3, t8_1, t8_0, tv2_3_1, tv2_6_1, ciT_4_1,
			fan_4_1, fs_4_1, t2_9_1, t2_19_1, t2_22_1, t2_25_1, t2_12_1,
			powerLine1_1, powerLine1_2, powerLine1_3, powerLine1_3_1,
			tpx3_3_1, t3_3_1, pleate_3_1, pleate_8_1, t3_6_1, wifi_3_1,
			px50_3_1, instal1_3_1, instal2_3_1, instal3_3_1, instal4_3_1,
			tv2_13_1, tv3_10_1, instal5_1_1, t8_1_1, t8_1_2;
	// Row of the secondary adapter plate; DataValue makes it visible only when a real
	// sub_adapter_plate entry exists, otherwise its visibility stays as the layout sets it.
	private LinearLayout tv3_15LL;
	private BigDecimal pingt;// 配套金额
	private TextView instal1_1, instal1_2, instal1_3, instal2_1, instal2_2,
			instal2_3, instal3_1, instal3_2, instal3_3, instal4_1, instal4_2,
			instal4_3, instal5_1;// 安装部分
	// Q card row views; DataValue fills them like any other row, and suggestedPriceData writes a
	// matched reference price into qcard_3_1.
	private TextView qcard_1, qcard_2, qcard_3, qcard_3_1;// Q卡
	private ImageButton back;
	private Button next1, up;
	// Goods rows holding goods_id, goods_attr_id, num and goods_name, added by setIdList while
	// DataValue fills the page. suggestedPriceData sends them to get reference prices, and
	// suggestedPrice reads num back from them. Rows with a no placeholder, the aggregated
	// structure and ribbon-cable rows and the material rows never enter this list.
	private List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
	private Dialog dialog;
	// User preferences; supply user_id for the saved-plan request and p10_groundHeight for the
	// plan summary.
	private SharedPreferences sp;
	// Minus (image1) and plus (image2) controls for the quantity field editT.
	private ImageView image1, image2;
	private EditText editT;
	// number is the unit count as text, starting at 1, and multiplies every total. plan_num is
	// empty for a plan not saved yet, and that decides whether share and cart save first. type is
	// the cart flag: empty to add, 1 after the user picks the clear option. ptping is the face
	// type sent when saving, and plan_img is the share image.
	private String number = "1", plan_num, type, ptping, plan_img;
	// Last parsed value of the quantity field, used by the plus and minus buttons; it keeps its
	// previous value whenever the field is empty.
	private int count;
	private Myapplication myapp;
	// goacrt is true while no cart request is running and hide is true while no save request is
	// running; each button clears its flag before sending, and the response or error handlers set
	// it back.
	private boolean goacrt = true, hide = true;
	// Price of the first adapter plate collectionData records. While it is 0 or below, the next
	// T12 or T08 plate becomes the main plate; T12 plates at a different price then become the
	// secondary plate.
	private double adapter_platePrice = 0;// 转接板单价

	// Builds the loading dialog before init, because init can start requests that show it; any
	// exception from init closes the screen and shows the toa text as a toast.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, otherwise Android throws
		// when the content is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.p10project_budget_all);
		// Registers this screen with AppClose so that AppClose.exit() in the successful cart
		// response can close it along with the other budget screens.
		AppClose.getInstance().addActivity(this);
		myapp = (Myapplication) this.getApplication();
		dialog();
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
			Toast.makeText(P10projectBudget_All.this, toa, 600).show();
		}

	}

	

	// Creates the loading dialog that every request shares; its window is a square one third of
	// the screen width, for example 360 by 360 pixels on a display 1080 pixels wide.
	@Override
	protected void dialog() {
		// dialog start
		View loadingD = LayoutInflater.from(P10projectBudget_All.this).inflate(
				R.layout.loading, null);
		dialog = new Dialog(P10projectBudget_All.this, R.style.MyLoading);
		dialog.setContentView(loadingD);
		// Not cancelable, so the user cannot dismiss it while a request is pending; the response
		// and error handlers dismiss it instead.
		dialog.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		WindowManager.LayoutParams lp = dialog.getWindow()
				.getAttributes();
		lp.width = screenWidth / 3;
		lp.height = screenWidth / 3;
		dialog.getWindow().setAttributes(lp);
		// dialog end
	}

	// Sends the cart request; the caller has already cleared goacrt. The whole shared map, now
	// carrying the unit count, plan number and cart flag, is posted as JSON. On success the map is
	// cleared and the app moves to the tab at index 3; on any other message the goods the server
	// names is opened in Lack_record.
	private void data() {
		dialog.show();
		// A new plan is saved first; its response sends the cart request with the plan number.
		if (plan_num.equals("")) {
			collection(2);
			return;
		}
		String url = AddressData.URLhead
				+ "?c=gongchengs&a=insert_yusuan_goods";
		// screen_number, plan_num and type are written into the shared map itself, so they also
		// remain in any later request built from that map.
		AddressData.p10projectmap.put("screen_number", number);
		AddressData.p10projectmap.put("plan_num", plan_num);
		AddressData.p10projectmap.put("type", type);
		JSONObject jsonObject = new JSONObject(AddressData.p10projectmap);
		System.out.println(AddressData.p10projectmap.get("People").toString());
		JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(
				Request.Method.POST, url, jsonObject,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							dialog.dismiss();
							// Only the exact success message counts; any other message goes to the
							// Lack_record branch with the goods id and name taken from data.
							if (response.getString("errorMessage").equals("成功")) {
								goacrt = false;
								// The shared map is cleared only here, after a successful cart
								// submit; goacrt stays false so the button cannot resend while the
								// screens close.
								AddressData.p10projectmap.clear();
								AppClose.getInstance().exit();// 关闭由上至下模块
								// Selects the tab at index 3 and checks its radio button so that
								// the tab bar highlight follows.
								myapp.getOnlyTabHost().setCurrentTab(3);
								myapp.getRb4().setChecked(true);
							} else {
								// With a failure message, Lack_record gets goods_id and goods_name
								// from data and the server text is toasted. If data or its fields
								// are missing, getJSONObject or getString throws and the catch
								// below takes over.
								Intent intent = new Intent();
								intent.putExtra("goodsid", response
										.getJSONObject("data").getString("goods_id"));
								intent.putExtra("goods_name", response
										.getJSONObject("data").getString("goods_name"));
								intent.setClass(P10projectBudget_All.this,
										Lack_record.class);
								startActivity(intent);
								Toast.makeText(P10projectBudget_All.this,
										response.getString("errorMessage"), 1)
										.show();
								// Re-enables the cart button so the user can try again after
								// handling the listed goods.
								goacrt = true;
							}

						} catch (Exception e) {
							// A parse failure also re-enables the cart button and closes the
							// dialog.
							goacrt = true;
							dialog.dismiss();
							e.printStackTrace();
							Toast.makeText(P10projectBudget_All.this, toa, 600)
									.show();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure re-enables the cart button, closes the dialog and asks
						// the user to reload.
						goacrt = true;
						dialog.dismiss();
						Toast.makeText(P10projectBudget_All.this, "网络请求超时，请重新加载！",
								Toast.LENGTH_LONG).show();
					}
				});
		// 20-second initial timeout with one retry; with multiplier 1.0, Volley doubles the
		// timeout for that retry.
		jsonobjectrequest
				.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
		jsonobjectrequest.setTag("allrequest");
		Myapplication.getHttpQueues().add(jsonobjectrequest);
	}

	/**
	 * 方案收藏
	 * 
	 * @param purpose
	 *            ：0是分享前收藏，1是方案收藏,2是加入购物车前保存
	 */
	private void collection(final int purpose) {
		// For purpose 2, data() has already shown the loading dialog, so it is not shown here; the
		// response closes it before calling data() again.
		if (purpose != 2) {
			dialog.show();
		}
		// Has to run first: it writes the list summary, freshly read from the views, which the
		// JSON built below serializes along with the line items.
		collectionlistData();
		String url = AddressData.URLhead
				+ "?c=gongchengs&a=insert_yusuan_fangan";
		// The request body is the whole shared map: every row entry, the list summary and any
		// fields that earlier requests added.
		JSONObject jsonObject = new JSONObject(AddressData.p10projectmap);
		Log.v(jsonObject.toString());
		// Logs the 50p entry of the shared map, or "null" when it is missing.
		Log.v(String.valueOf(AddressData.p10projectmap.get("50p")));
		JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(
				Request.Method.POST, url, jsonObject,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						try {
							if (purpose != 2) {
								dialog.dismiss();
							}
							// Share path: the response is used without checking errorMessage. The
							// new plan_num and image feed the share link, and because plan_num is
							// now set, later share taps go straight to shareData.
							if (purpose == 0) {
								plan_num = response.getJSONObject("data")
										.getString("plan_num");
								plan_img = response.getJSONObject("data")
										.getString("tupian");
								shareData();
							}
							// Save path: plan_num and the image are kept only when the success
							// message comes back; hide is reset in both cases so the save button
							// works again.
							if (purpose == 1) {
								if (response.getString("errorMessage").equals(
										"成功")) {
									plan_num = response.getJSONObject("data")
											.getString("plan_num");
									plan_img = response.getJSONObject("data")
											.getString("tupian");
									Toast.makeText(P10projectBudget_All.this,
											"收藏成功！", Toast.LENGTH_LONG).show();
								} else {
									Toast.makeText(P10projectBudget_All.this,
											"收藏失败！", Toast.LENGTH_LONG).show();
								}
								hide = true;

							}
							// Storing plan_num here is what lets the data() call below skip its
							// save branch and send the cart request; goacrt stays false across
							// both requests.
							if (purpose == 2) {
								plan_num = response.getJSONObject("data")
										.getString("plan_num");
								dialog.dismiss();
								data();
							}
						} catch (Exception e) {
							// On a parse failure, only the flag of the failing purpose is reset,
							// so the other button keeps its state.
							if (purpose == 1) {
								hide = true;
							}
							if (purpose == 2) {
								goacrt = true;
							}
							dialog.dismiss();
							e.printStackTrace();
							Toast.makeText(P10projectBudget_All.this, toa, 600)
									.show();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure re-enables the save button for every purpose, but the
						// cart button only for purpose 2.
						hide = true;
						if (purpose == 2) {
							goacrt = true;
						}
						dialog.dismiss();
						Toast.makeText(P10projectBudget_All.this,
								"网络请求超时，请重新收藏！", Toast.LENGTH_LONG).show();
					}
				});
		// No retry policy is set on this request, so Volley's default policy applies.
		jsonobjectrequest.setTag("allrequest22");
		Myapplication.getHttpQueues().add(jsonobjectrequest);
	}

	/**
	 * 方案收藏上传String数据
	 */
	private void collectionlistData() {
		// Builds the plan summary stored under list from what the screen currently shows. It holds
		// the top-row labels, the sizes with an m unit appended, the pixel counts, the grand total
		// text, the material row's total, the face type, the unit count and the store id. The
		// no-trim size fields repeat the plain sizes, and baobianor is always 0.
		Map<String, String> listDatas = new HashMap<String, String>();
		listDatas.put("installtype", tv1_3.getText().toString());// 安装方式
		listDatas.put("point", tv1_6.getText().toString());//点间距
		listDatas.put("environment", tv1_1.getText().toString());// 安装环境，室内，室外
		listDatas.put("box", tv1_4.getText().toString());// 箱体
		listDatas.put("buy_type", tv1_5.getText().toString());// 购买方式
		listDatas.put("screenColor", tv1_2.getText().toString());// 屏色
		// Ground height comes from preferences and defaults to 1 when none was stored.
		listDatas.put("heights", sp.getString("p10_groundHeight", "1"));// 地高
		listDatas.put("ptlenght", Plenght.getText().toString() + "m");// 长度
		listDatas.put("ptheight", Pheight.getText().toString() + "m");// 高度
		listDatas.put("ptsize", Psize.getText().toString() + "m");// 面积
		listDatas.put("ptlenght_nobb", Plenght.getText().toString() + "m");// 无包边长度
		listDatas.put("ptheight_nobb", Pheight.getText().toString() + "m");// 无包边高度
		listDatas.put("ptsize_nobbs", Psize.getText().toString() + "m");// 无包边面积
		// allprice carries the formatted total text, for example ¥3000.0元, not a bare number.
		listDatas.put("allprice", t8_1.getText().toString());// 总计
		listDatas.put("baobianor", "0");//包边情况
		listDatas.put("mopixelL", xPlenght.getText().toString());//横向像素
		listDatas.put("mopixelH", xPheight.getText().toString());//纵向像素
		listDatas.put("mopixeAll", xPsize.getText().toString());//全屏像素
		listDatas.put("personAndMaterial", tv2_12.getText().toString());//人工+辅料
		listDatas.put("screenFaceTypeStr", ptping);//单双面
		listDatas.put("pt_number", number);//数量
		listDatas.put("supplier_id", AddressData.Store_id);// 商家id
		// Replaces any earlier list entry, including the one collectionData stored with only
		// pt_number.
		AddressData.p10projectmap.put("list", new JSONObject(listDatas));
	}

	// 转换为double型，空值按0.0001处理，null时关闭页面
	private double conversion(String conver) {
		// Examples: "12.5" gives 12.5; "" or the text null gives 0.0001, so blank cells barely
		// change a sum and a division never hits exactly zero. Any other non-numeric text, such as
		// a value with a ¥ sign, makes parseDouble throw NumberFormatException to the caller.
		if (conver != null) {
			if (conver.equals("") || conver.equals("null")) {
				conver = "0.0001";
			}
		} else {
			// finish only schedules the close, so the method still returns 1.0 and the caller
			// carries on with it.
			this.finish();
			Toast.makeText(this.getApplicationContext(), "抱歉，参数不详细，请联系客服！", 600).show();
			conver = "1";
		}
		return Double.parseDouble(conver);
	}

	// 参考价数据请求
	private void suggestedPriceData() {
		// Asks the server for reference unit prices of every goods row in listData, writes them
		// into the reference column, then recomputes the reference subtotals and totals. The body
		// has the form {price:[{goods_name, goods_id, goods_attr_id}, ...]}; an empty listData
		// sends an empty array.
		dialog.show();
		String url = AddressData.URLhead
				+ "?c=gongchengs&a=get_suggested_price";
		JSONArray dataJson = new JSONArray();
		JSONObject jsonO = new JSONObject();
		try {
			for (int i = 0; i < listData.size(); i++) {
				JSONObject data = new JSONObject();
				data.put("goods_name", listData.get(i).get("goods_name"));
				data.put("goods_id", listData.get(i).get("goods_id"));
				data.put("goods_attr_id", listData.get(i).get("goods_attr_id"));
				dataJson.put(data);
			}
			jsonO.put("price", dataJson);
			System.out.println(jsonO);

		} catch (Exception e) {
			Toast.makeText(P10projectBudget_All.this, toa, 600).show();
			e.printStackTrace();
		}

		JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(
				Request.Method.POST, url, jsonO, new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						System.out.println(response);
						try {
							JSONArray jar = response.getJSONArray("data");
							// Each returned entry is tried against the row names in a fixed order.
							// The first row whose name matches and whose goods are in listData
							// takes the price. A name that matches a row but is missing from
							// listData gives null and falls through to the next row.
							for (int i = 0; i < jar.length(); i++) {
								String goods_name = jar.getJSONObject(i)
										.getString("goods_name");
								String price = jar.getJSONObject(i).getString(
										"price");
								// suggestedPrice also stores its result as suggested_total under
								// the given map key, so later save and cart requests carry it.
								String result1 = suggestedPrice(tv2_1.getText()
										.toString(), goods_name, price, "mozu");
								if (result1 != null) {
									tv2_3_1.setText(result1);
								} else {
									String result2 = suggestedPrice(tv2_4
											.getText().toString(), goods_name,
											price, "power");
									if (result2 != null) {
										tv2_6_1.setText(result2);
									} else {
										// When the box name is four characters long, tv2_7 shows
										// the aggregated structure row, which has no listData
										// entry, so the profile match is tried only for other
										// lengths.
										if (tv1_4.getText().toString().length() != 4) {
											String result3 = suggestedPrice(
													tv2_7.getText().toString(),
													goods_name, price,
													"xingcai");
											if (result3 != null) {
												t2_9_1.setText(result3);
												// Once the profile row matches, continue skips every
												// later row for this entry.
												continue;
											}
										}
										String result4 = suggestedPrice(ciT_2
												.getText().toString(),
												goods_name, price,
												"magnetOrScrew");
										if (result4 != null) {
											ciT_4_1.setText(result4);
										} else {
											String result5 = suggestedPrice(
													fan_2.getText().toString(),
													goods_name, price, "fan");
											if (result5 != null) {
												fan_4_1.setText(result5);
											} else {
												String result6 = suggestedPrice(
														fs_2.getText()
																.toString(),
														goods_name, price,
														"rubber_ring");
												if (result6 != null) {
													fs_4_1.setText(result6);
												} else {
													String result9 = suggestedPrice(
															tv2_23.getText()
																	.toString(),
															goods_name, price,
															"fangGangOrLongGu");
													if (result9 != null) {
														t2_25_1.setText(result9);
													} else {
														String result7 = suggestedPrice(
																tv2_17
																		.getText()
																		.toString(),
																goods_name,
																price,
																"XCJieTou");
														if (result7 != null) {
															t2_19_1
																	.setText(result7);
														} else {
															String result8 = suggestedPrice(
																	tv2_20
																			.getText()
																			.toString(),
																	goods_name,
																	price,
																	"corner");
															if (result8 != null) {
																t2_22_1
																		.setText(result8);
															} else {
																// With a four-character box name, tv2_10 shows the
																// labour row's brand name and the entry is matched
																// against that text. For other lengths tv2_10 holds
																// the material brand and this branch is skipped.
																if (tv1_4
																		.getText()
																		.toString()
																		.length() == 4) {
																	String resultb = suggestedPrice(
																			tv2_10
																					.getText()
																					.toString(),
																			goods_name,
																			price,
																			"People");
																	if (resultb != null) {
																		t2_12_1
																				.setText(resultb);
																		continue;
																	}
																}
																String result11 = suggestedPrice(
																		powerLine1_1
																				.getText()
																				.toString(),
																		goods_name,
																		price,
																		"PowerCord");
																if (result11 != null) {
																	powerLine1_3_1
																			.setText(result11);
																} else {
																	String result12 = suggestedPrice(
																			tv3_1
																					.getText()
																					.toString(),
																			goods_name,
																			price,
																			"controlCard");
																	if (result12 != null) {
																		t3_3_1
																				.setText(result12);
																	} else {
																		String result13 = suggestedPrice(
																				tv3_12
																						.getText()
																						.toString(),
																				goods_name,
																				price,
																				"adapter_plate");
																		if (result13 != null) {
																			pleate_3_1
																					.setText(result13);
																		} else {
																			String result14 = suggestedPrice(
																					tv3_16
																							.getText()
																							.toString(),
																					goods_name,
																					price,
																					"sub_adapter_plate");
																			if (result14 != null) {
																				pleate_8_1
																						.setText(result14);
																			} else {
																				String result15 = suggestedPrice(
																						qcard_1
																								.getText()
																								.toString(),
																						goods_name,
																						price,
																						"Qcard");
																				// The Q card reference goes to qcard_3_1.
																				if (result15 != null) {
																					qcard_3_1
																							.setText(result15);
																				} else {
																					String result16 = suggestedPrice(
																							tv3_4
																									.getText()
																									.toString(),
																							goods_name,
																							price,
																							"usbLine");
																					if (result16 != null) {
																						t3_6_1
																								.setText(result16);
																					} else {
																						String result17 = suggestedPrice(
																								wifi_1
																										.getText()
																										.toString(),
																								goods_name,
																								price,
																								"waizhihe");
																						if (result17 != null) {
																							wifi_3_1
																									.setText(result17);
																						} else {
																							String result18 = suggestedPrice(
																									px50_1
																											.getText()
																											.toString(),
																									goods_name,
																									price,
																									"50p");
																							if (result18 != null) {
																								px50_3_1
																										.setText(result18);
																							} else {
																								String result19 = suggestedPrice(
																										instal1_1
																												.getText()
																												.toString(),
																										goods_name,
																										price,
																										"install");
																								if (result19 != null) {
																									instal1_3_1
																											.setText(result19);
																								} else {
																									String result20 = suggestedPrice(
																											instal2_1
																													.getText()
																													.toString(),
																											goods_name,
																											price,
																											"accessory");
																									if (result20 != null) {
																										instal2_3_1
																												.setText(result20);
																									} else {
																										String result21 = suggestedPrice(
																												instal3_1
																														.getText()
																														.toString(),
																												goods_name,
																												price,
																												"work");
																										if (result21 != null) {
																											instal3_3_1
																													.setText(result21);
																										} else {
																											String result22 = suggestedPrice(
																													instal4_1
																															.getText()
																															.toString(),
																													goods_name,
																													price,
																													"transport");
																											if (result22 != null) {
																												instal4_3_1
																														.setText(result22);
																											}
																										}
																									}
																								}

																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}

							}
							// The subtotals are recomputed once, after every entry has been
							// placed. The dialog closes only after that, and it may have been
							// showing since collectionData started.
							suggestedAllPrice();
							dialog.dismiss();
						} catch (Exception e) {
							// Any exception, including a missing map entry in setMapData or bad
							// number text, stops the loop; prices already written stay and the
							// subtotals are not recomputed.
							Toast.makeText(P10projectBudget_All.this, toa, 600)
									.show();
							dialog.dismiss();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Toast.makeText(P10projectBudget_All.this,
								"网络请求超时，请重新加载！", Toast.LENGTH_LONG).show();
					}

					public RetryPolicy getRetryPolicy() {
						return new DefaultRetryPolicy(15 * 1000, 1, 1f);
					}
				});
		jsonobjectrequest.setTag("suggestedPrice");
		Myapplication.getHttpQueues().add(jsonobjectrequest);
	}

	// Records one row's ids and quantity in listData. If any of the four keys is missing,
	// JSONObject.get throws, and the row is logged and left out, so it never gets a reference
	// price.
	private void setIdList(JSONObject jObj) {
		Map<String, String> IdMap = new HashMap<String, String>();
		try {
			IdMap.put("goods_id", jObj.get("goods_id").toString());
			IdMap.put("goods_attr_id", jObj.get("goods_attr_id").toString());
			IdMap.put("num", jObj.get("num").toString());
			IdMap.put("goods_name", jObj.get("goods_name").toString());
			listData.add(IdMap);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Returns a row's reference total when the row's shown name (goodsname1) equals the server's
	// goods name. The value is the server unit price times the num of the first listData entry
	// with that name, formatted by halfInS; for example, price 12.5 and num 4 give halfInS(50.0).
	// Different names return null without touching the map. Matching names with no listData entry
	// still call setMapData with null.
	private String suggestedPrice(String goodsname1, String goodsname2,
			String price, String key) {
		String result = null;
		if (goodsname1.equals(goodsname2)) {
			// 参考价计算开始
			for (int i = 0; i < listData.size(); i++) {
				// If names repeat in listData, only the first entry's num is used.
				if (goodsname1.equals(listData.get(i).get("goods_name"))) {
					result = halfInS(conversion(price)
							* conversion(listData.get(i).get("num")));
					break;
				}
			}
			setMapData(key, result);
			return result;
		} else {
			return result;
		}
	}

	// Writes the reference total into the row's JSONObject in the shared map, changing it in
	// place; the put afterwards stores the same object again. A null price removes
	// suggested_total, because org.json drops a key that is put with null. A key with no entry
	// throws NullPointerException, which escapes to suggestedPriceData's catch.
	private void setMapData(String type, String price) {
		JSONObject mapObj = (JSONObject) AddressData.p10projectmap.get(type);
		try {
			mapObj.put("suggested_total", price);
			AddressData.p10projectmap.put(type, mapObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 计算参考内容价格
	 */
	private void suggestedAllPrice() {
		// Rebuilds the three reference subtotals from the reference column, mirroring the actual
		// subtotals in DataValue: eleven platform rows, seven card rows and four installation
		// rows, then refreshes the totals. Each empty reference cell counts as 0.0001, so eleven
		// empty platform cells sum to 0.0011 and round to 0.00.
		Double tv2_3conver_per = conversion(tv2_3_1.getText().toString());
		Double tv2_6conver_per = conversion(tv2_6_1.getText().toString());
		Double t2_9conver_per = conversion(t2_9_1.getText().toString());
		Double t2_12conver_per = conversion(t2_12_1.getText().toString());
		Double tv2_19conver_per = conversion(t2_19_1.getText().toString());
		Double tv2_22conver_per = conversion(t2_22_1.getText().toString());
		Double tv2_25conver_per = conversion(t2_25_1.getText().toString());
		Double ciT_4conver_per = conversion(ciT_4_1.getText().toString());
		Double fan_4conver_per = conversion(fan_4_1.getText().toString());
		Double fs_4conver_per = conversion(fs_4_1.getText().toString());
		Double powerLine1_3conver_per = conversion(powerLine1_3_1.getText()
				.toString());
		BigDecimal t2_13_per = new BigDecimal(tv2_3conver_per
				+ tv2_6conver_per + t2_9conver_per + t2_12conver_per
				+ tv2_19conver_per + tv2_22conver_per + tv2_25conver_per
				+ ciT_4conver_per + fan_4conver_per + fs_4conver_per
				+ powerLine1_3conver_per);
		// The double sum is turned into a BigDecimal and rounded half-up to two places; for
		// example 123.456 becomes 123.46.
		t2_13_per = t2_13_per.setScale(2, BigDecimal.ROUND_HALF_UP);
		tv2_13_1.setText(t2_13_per.toString());
		double t3_3conver_per = conversion(t3_3_1.getText().toString());
		double tpx3_3conver_per = conversion(tpx3_3_1.getText().toString());
		double t3_6conver_per = conversion(t3_6_1.getText().toString());
		double pleate_3conver_per = conversion(pleate_3_1.getText().toString());
		double pleate_8conver_per = conversion(pleate_8_1.getText().toString());
		double wifi_3conver_per = conversion(wifi_3_1.getText().toString());
		double px50_3conver_per = conversion(px50_3_1.getText().toString());
		// Math.floor(x*100+0.5)/100 rounds a positive sum to cents: 45.678 gives floor(4568.3)/100
		// = 45.68. The text is a double's string form, so 200 shows as 200.0.
		tv3_10_1
				.setText(""
						+ Math
								.floor((t3_3conver_per + tpx3_3conver_per
										+ t3_6conver_per + pleate_3conver_per
										+ pleate_8conver_per
										+ wifi_3conver_per + px50_3conver_per) * 100 + 0.5) / 100);

		double instal15conver_per = conversion(instal1_3_1.getText()
				.toString());
		double instal25conver_per = conversion(instal2_3_1.getText()
				.toString());
		double instal35conver_per = conversion(instal3_3_1.getText()
				.toString());
		double instal45conver_per = conversion(instal4_3_1.getText()
				.toString());
		instal5_1_1.setText(""
				+ Math
						.floor((instal15conver_per + instal25conver_per
								+ instal35conver_per + instal45conver_per)
								* 100 + 0.5) / 100);
		// allprice reads both the actual and the reference subtotals, so it has to run after all
		// of them are set.
		allprice();
	}

	// A new plan reads the map the earlier screens filled. A saved plan first has to be fetched,
	// and collectionData calls DataValue itself once the map is rebuilt.
	private void indata() throws JSONException, NullPointerException {
		if (plan_num.equals("")) {
			DataValue();
		} else {
			collectionData();
		}
	}

	/**
	 * 根据方案数据填充页面
	 * 
	 * @throws JSONException
	 *             ,NullPointException
	 */
	private void DataValue() throws JSONException, NullPointerException {
		// Copies every row of the shared map into the views, adds the rows with real goods to
		// listData and sums the actual subtotals. Rows whose entry has goods no are blanked with
		// total 0 and reference 0. A row read without a null check must exist, or a
		// NullPointerException ends the fill at that point and reaches the caller's catch. The
		// method ends by wiring the quantity controls and requesting reference prices, so the
		// grand totals first appear when that response arrives or the quantity changes.
		Map<String, Object> titlemap = (Map<String, Object>) AddressData.p10projectmap
				.get("title");
		tv1_1.setText(titlemap.get("in").toString());// 安装环境
		tv1_2.setText(titlemap.get("color").toString());// 屏色
		tv1_3.setText(titlemap.get("way").toString());// 安装方式
		tv1_4.setText(titlemap.get("xiangT").toString());// 箱体
		// The box name is shown twice. Whether it is four characters long later chooses between
		// the profile and structure rows and between the material and labour rows.
		tvpt1_1.setText(titlemap.get("xiangT").toString());
		tv1_6.setText(titlemap.get("point").toString());// 点间距

		JSONObject mozu = (JSONObject) AddressData.p10projectmap.get("mozu");
		tv2_1.setText(mozu.get("goods_name").toString());
		tv2_2.setText(mozu.get("num").toString());
		tv2_3.setText(mozu.get("total").toString());
		// setIdList runs only for rows with real goods, so only those rows are priced by
		// suggestedPriceData.
		setIdList(mozu);

		JSONObject power = (JSONObject) AddressData.p10projectmap.get("power");
		tv2_4.setText(power.get("goods_name").toString());
		tv2_5.setText(power.get("num").toString());
		tv2_6.setText(power.get("total").toString());
		setIdList(power);

		if (!(tv1_4.getText().toString().length() == 4)) {
			JSONObject xingcai = (JSONObject) AddressData.p10projectmap
					.get("xingcai");
			// Profile row, used only when the box name is not four characters; a no entry zeroes
			// both its total and its reference.
			if (!xingcai.get("goods").toString().equals("no")) {
				tv2_7.setText(xingcai.get("goods_name").toString());
				tv2_8.setText(xingcai.get("num").toString());
				tv2_9.setText(xingcai.get("total").toString());
				setIdList(xingcai);

			} else {
				tv2_7.setText("");
				tv2_8.setText("");
				tv2_9.setText("0");
				t2_9_1.setText("0");
			}

		} else {
			// For a four-character box name, the aggregated structure entry fills the profile
			// slots. It is not added to listData, so its reference comes straight from the stored
			// suggested_total.
			JSONObject pingTs = (JSONObject) AddressData.p10projectmap
					.get("pingTs");
			tv2_7.setText(pingTs.get("goods_name").toString());
			tv2_8.setText(pingTs.get("num").toString());
			tv2_9.setText(pingTs.get("total").toString());
			t2_9_1.setText(pingTs.get("suggested_total").toString());
		}

		JSONObject MagnetOrScrew = (JSONObject) AddressData.p10projectmap
				.get("magnetOrScrew");
		// Only the exact magnet label picks the magnet caption; any other value, including the
		// screw label, shows screws. This row has no no check, so goods_name, num and total must
		// all be present.
		if (MagnetOrScrew.get("goods").toString().equals("磁铁")) {
			ciT_0.setText("磁      铁");
		} else {
			ciT_0.setText("螺      丝");
		}
		ciT_2.setText(MagnetOrScrew.get("goods_name").toString());
		ciT_3.setText(MagnetOrScrew.get("num").toString());
		ciT_4.setText(MagnetOrScrew.get("total").toString());
		setIdList(MagnetOrScrew);

		JSONObject fan = (JSONObject) AddressData.p10projectmap.get("fan");
		// Fan and sealing ring rows are optional: a no entry blanks the name and count and zeroes
		// both price cells.
		if (fan.get("goods").toString().equals("no")) {
			fan_2.setText("");
			fan_3.setText("");
			fan_4.setText("0");
			fan_4_1.setText("0");
		} else {
			fan_2.setText(fan.get("goods_name").toString());
			fan_3.setText(fan.get("num").toString());
			fan_4.setText(fan.get("total").toString());
			setIdList(fan);
		}

		JSONObject rubber_ring = (JSONObject) AddressData.p10projectmap
				.get("rubber_ring");
		if (rubber_ring.get("goods").toString().equals("no")) {
			fs_2.setText("");
			fs_3.setText("");
			fs_4.setText("0");
			fs_4_1.setText("0");
		} else {
			fs_2.setText(rubber_ring.get("goods_name").toString());
			fs_3.setText(rubber_ring.get("num").toString());
			fs_4.setText(rubber_ring.get("total").toString());
			setIdList(rubber_ring);
		}

		JSONObject fangGangOrLongGu = (JSONObject) AddressData.p10projectmap
				.get("fangGangOrLongGu");
		// Steel or keel, profile joint and corner rows follow the same optional pattern: filled
		// and added to listData, or zeroed.
		if (!fangGangOrLongGu.get("goods").toString().equals("no")) {
			tv2_23.setText(fangGangOrLongGu.get("goods_name").toString());
			tv2_24.setText(fangGangOrLongGu.get("num").toString());
			tv2_25.setText(fangGangOrLongGu.get("total").toString());
			setIdList(fangGangOrLongGu);
		} else {
			tv2_23.setText("");
			tv2_24.setText("");
			tv2_25.setText("0");
			t2_25_1.setText("0");
		}

		JSONObject XCJieTou = (JSONObject) AddressData.p10projectmap
				.get("XCJieTou");
		if (!XCJieTou.get("goods").toString().equals("no")) {
			tv2_17.setText(XCJieTou.get("goods_name").toString());
			tv2_18.setText(XCJieTou.get("num").toString());
			tv2_19.setText(XCJieTou.get("total").toString());
			setIdList(XCJieTou);
		} else {
			tv2_17.setText("");
			tv2_18.setText("");
			tv2_19.setText("0");
			t2_19_1.setText("0");
		}

		JSONObject corner = (JSONObject) AddressData.p10projectmap.get("corner");
		if (!corner.get("goods").toString().equals("no")) {
			tv2_20.setText(corner.get("goods_name").toString());
			tv2_21.setText(corner.get("num").toString());
			tv2_22.setText(corner.get("total").toString());
			setIdList(corner);
		} else {
			tv2_20.setText("");
			tv2_21.setText("");
			tv2_22.setText("0");
			t2_22_1.setText("0");
		}

		// For other box lengths, the material row's reference is the material suggested total plus
		// three more when the other-material entry has real goods: the other-material, labour-cost
		// and special-packing suggested totals. Example: 100 plus 20, 30 and 10 gives
		// halfInS(160.0). Its shown total is fuAllP, and none of these entries enter listData.
		if (!(tv1_4.getText().toString().length() == 4)) {
			// 辅料
			JSONObject material = (JSONObject) AddressData.p10projectmap
					.get("material");
			// 其余辅料
			JSONObject otherMaterial = (JSONObject) AddressData.p10projectmap
					.get("otherMaterial");
			// 人工
			JSONObject personCost = (JSONObject) AddressData.p10projectmap
					.get("personCost");
			// 木质长骨
			JSONObject woodenLongGu = (JSONObject) AddressData.p10projectmap
					.get("woodenLongGu");

			tv2_10.setText(material.get("brand_name").toString());
			tv2_11.setText(material.get("fuNum").toString());
			tv2_12.setText(material.get("fuAllP").toString());
			double materialsuggested_total = conversion(material.get(
					"suggested_total").toString());
			double otherMaterialsuggested_total = 0.0;
			double materialCostsuggested_total = 0.0;
			double woodenLongGusuggested_total = 0.0;
			// When other-material is a no placeholder, the labour-cost and special-packing entries
			// are not read at all, and their shares stay 0.0.
			if (!otherMaterial.get("goods").toString().equals("no")) {
				otherMaterialsuggested_total = conversion(otherMaterial.get(
						"suggested_total").toString());
				materialCostsuggested_total = conversion(personCost.get(
						"suggested_total").toString());
				woodenLongGusuggested_total = conversion(woodenLongGu.get(
						"suggested_total").toString());
			}
			t2_12_1.setText(halfInS(materialsuggested_total
					+ otherMaterialsuggested_total + materialCostsuggested_total
					+ woodenLongGusuggested_total));

		} else {
			// For four-character box names the labour row takes the material slots and shows its
			// brand_name rather than its goods_name.
			JSONObject People = (JSONObject) AddressData.p10projectmap
					.get("People");
			if (!People.get("goods").toString().equals("no")) {
				tv2_10.setText(People.get("brand_name").toString());
				tv2_11.setText(People.get("num").toString());
				tv2_12.setText(People.get("total").toString());
				setIdList(People);
			} else {
				tv2_10.setText("");
				tv2_11.setText("");
				tv2_12.setText("0");
				t2_12_1.setText("0");
			}

		}

		// Power cord row, optional, the last of the eleven platform rows.
		JSONObject PowerCord = (JSONObject) AddressData.p10projectmap
				.get("PowerCord");
		if (!PowerCord.get("goods").toString().equals("no")) {
			powerLine1_1.setText(PowerCord.get("goods_name").toString());
			powerLine1_2.setText(PowerCord.get("num").toString());
			powerLine1_3.setText(PowerCord.get("total").toString());
			setIdList(PowerCord);
		} else {
			powerLine1_1.setText("");
			powerLine1_2.setText("");
			powerLine1_3.setText("0");
			powerLine1_3_1.setText("0");
		}

		// These read the totals back from the views just written, so every total has to be numeric
		// text or empty, or conversion throws.
		Double tv2_3conver = conversion(tv2_3.getText().toString());

		Double tv2_6conver = conversion(tv2_6.getText().toString());

		Double t2_9conver = conversion(tv2_9.getText().toString());

		Double t2_12conver = conversion(tv2_12.getText().toString());

		Double tv2_19conver = conversion(tv2_19.getText().toString());

		Double tv2_22conver = conversion(tv2_22.getText().toString());

		Double tv2_25conver = conversion(tv2_25.getText().toString());

		Double ciT_4conver = conversion(ciT_4.getText().toString());

		Double fan_4conver = conversion(fan_4.getText().toString());

		Double fs_4conver = conversion(fs_4.getText().toString());

		Double powerLine1_3conver = conversion(powerLine1_3.getText().toString());

		// Actual platform subtotal: the eleven row totals are summed as doubles and rounded
		// half-up to two places. Rows zeroed by the no branches add 0, and blank totals add 0.0001
		// each.
		pingt = new BigDecimal(tv2_3conver + tv2_6conver + t2_9conver
				+ t2_12conver + tv2_19conver + tv2_22conver + tv2_25conver
				+ ciT_4conver + fan_4conver + fs_4conver + powerLine1_3conver);
		pingt = pingt.setScale(2, BigDecimal.ROUND_HALF_UP);
		tv2_13.setText(pingt.toString());

		// Control card row, first of the seven rows in the card subtotal.
		JSONObject controlCard = (JSONObject) AddressData.p10projectmap
				.get("controlCard");
		if (!controlCard.get("goods").toString().equals("no")) {
			tv3_1.setText(controlCard.get("goods_name").toString());
			tv3_2.setText(controlCard.get("num").toString());
			tv3_3.setText(controlCard.get("total").toString());
			setIdList(controlCard);
		} else {
			tv3_1.setText("");
			tv3_2.setText("");
			tv3_3.setText("0");
			t3_3_1.setText("0");
		}

		// The adapter plate row also shows its goods label, T12 or T08, in tv3_11; the no branch
		// leaves tv3_11 as it was.
		JSONObject adapter_plate = (JSONObject) AddressData.p10projectmap
				.get("adapter_plate");
		if (!adapter_plate.get("goods").toString().equals("no")) {
			tv3_11.setText(adapter_plate.get("goods").toString());
			tv3_12.setText(adapter_plate.get("goods_name").toString());
			tv3_13.setText(adapter_plate.get("num").toString());
			tv3_14.setText(adapter_plate.get("total").toString());
			setIdList(adapter_plate);
		} else {
			tv3_12.setText("");
			tv3_13.setText("");
			tv3_14.setText("0");
			pleate_3_1.setText("0");
		}

		JSONObject sub_adapter_plate = (JSONObject) AddressData.p10projectmap
				.get("sub_adapter_plate");
		// Secondary adapter plate: when present, its label goes to tv3_15 and its row is shown.
		if (!sub_adapter_plate.get("goods").toString().equals("no")) {
			tv3_15.setText(sub_adapter_plate.get("goods").toString());
			tv3_16.setText(sub_adapter_plate.get("goods_name").toString());
			tv3_17.setText(sub_adapter_plate.get("num").toString());
			tv3_18.setText(sub_adapter_plate.get("total").toString());
			tv3_15LL.setVisibility(View.VISIBLE);
			setIdList(sub_adapter_plate);
		} else {
			tv3_16.setText("");
			tv3_17.setText("");
			tv3_18.setText("0");
			pleate_8_1.setText("0");
		}

		JSONObject qcard = (JSONObject) AddressData.p10projectmap.get("Qcard");
		if (!qcard.get("goods").toString().equals("no")) {
			qcard_1.setText(qcard.get("goods_name").toString());
			qcard_2.setText(qcard.get("num").toString());
			qcard_3.setText(qcard.get("total").toString());
			setIdList(qcard);
		} else {
			qcard_1.setText("");
			qcard_2.setText("");
			qcard_3.setText("0");
		}

		// Ribbon-cable row read from the paiXian entry. In the saved-plan path that entry holds
		// collectionData's summed num, total and suggested total. It is not added to listData, so
		// its reference is set directly.
		JSONObject paiXian = (JSONObject) AddressData.p10projectmap
				.get("paiXian");
		if (!paiXian.get("goods").toString().equals("no")) {
			tvpx3_1.setText(paiXian.get("goods_name").toString());// 排线
			tvpx3_2.setText(paiXian.get("num").toString());
			tvpx3_3.setText(paiXian.get("total").toString());
			tpx3_3_1.setText(paiXian.get("suggested_total").toString());
		} else {
			tvpx3_1.setText("");// 排线
			tvpx3_2.setText("");
			tvpx3_3.setText("0");
			tpx3_3_1.setText("0");
		}

		JSONObject usbLine = (JSONObject) AddressData.p10projectmap
				.get("usbLine");
		if (!usbLine.get("goods").toString().equals("no")) {
			tv3_4.setText(usbLine.get("goods_name").toString());
			tv3_5.setText(usbLine.get("num").toString());
			tv3_6.setText(usbLine.get("total").toString());
			setIdList(usbLine);
		} else {
			tv3_4.setText("");
			tv3_5.setText("0");
			tv3_6.setText("0");
			t3_6_1.setText("0");
		}

		JSONObject waizhihe = (JSONObject) AddressData.p10projectmap
				.get("waizhihe");
		// Antenna and 50p entries are null-checked, so a map without them shows zeros instead of
		// failing.
		if (waizhihe != null && !waizhihe.get("goods").toString().equals("no")) {
			wifi_1.setText(waizhihe.get("goods_name").toString());
			wifi_2.setText(waizhihe.get("num").toString());
			wifi_3.setText(waizhihe.get("total").toString());
			setIdList(waizhihe);
		} else {
			wifi_1.setText("");
			wifi_2.setText("0");
			wifi_3.setText("0");
			wifi_3_1.setText("0");
		}
		JSONObject px50 = (JSONObject) AddressData.p10projectmap.get("50p");
		if (px50 != null && !px50.get("goods").toString().equals("no")) {
			px50_1.setText(px50.get("goods_name").toString());
			px50_2.setText(px50.get("num").toString());
			px50_3.setText(px50.get("total").toString());
			setIdList(px50);
		} else {
			px50_1.setText("");
			px50_2.setText("0");
			px50_3.setText("0");
			px50_3_1.setText("0");
		}
		double t3_3conver = conversion(tv3_3.getText().toString());
		double tpx3_3conver = conversion(tvpx3_3.getText().toString());
		double t3_6conver = conversion(tv3_6.getText().toString());
		double pleate_3conver = conversion(tv3_14.getText().toString());
		double pleate_8conver = conversion(tv3_18.getText().toString());
		double wifi_3conver = conversion(wifi_3.getText().toString());
		double px50_3conver = conversion(px50_3.getText().toString());
		conversion(qcard_3.getText().toString());
		// Card subtotal: control card, ribbon cable, USB line, both adapter plates, antenna and
		// 50p totals, rounded to cents half-up with floor(x*100+0.5)/100.
		tv3_10.setText(""
				+ Math.floor((t3_3conver + tpx3_3conver + t3_6conver
						+ pleate_3conver + pleate_8conver + wifi_3conver
						+ px50_3conver) * 100 + 0.5) / 100);

		// Installation rows (install fee, install accessories, attendance, freight) follow the
		// optional pattern; a no entry also zeroes the count.
		JSONObject install = (JSONObject) AddressData.p10projectmap
				.get("install");
		if (!install.get("goods").toString().equals("no")) {
			instal1_1.setText(install.get("goods_name").toString());
			instal1_2.setText(install.get("num").toString());
			instal1_3.setText(install.get("total").toString());
			setIdList(install);
		} else {
			instal1_1.setText("");
			instal1_2.setText("0");
			instal1_3.setText("0");
			instal1_3_1.setText("0");
		}

		JSONObject accessory = (JSONObject) AddressData.p10projectmap
				.get("accessory");
		if (!accessory.get("goods").toString().equals("no")) {
			instal2_1.setText(accessory.get("goods_name").toString());
			instal2_2.setText(accessory.get("num").toString());
			instal2_3.setText(accessory.get("total").toString());
			setIdList(accessory);
		} else {
			instal2_1.setText("");
			instal2_2.setText("0");
			instal2_3.setText("0");
			instal2_3_1.setText("0");
		}
		JSONObject work = (JSONObject) AddressData.p10projectmap.get("work");
		if (!work.get("goods").toString().equals("no")) {
			instal3_1.setText(work.get("goods_name").toString());
			instal3_2.setText(work.get("num").toString());
			instal3_3.setText(work.get("total").toString());
			setIdList(work);
		} else {
			instal3_1.setText("");
			instal3_2.setText("0");
			instal3_3.setText("0");
			instal3_3_1.setText("0");
		}
		JSONObject transport = (JSONObject) AddressData.p10projectmap
				.get("transport");
		if (!transport.get("goods").toString().equals("no")) {
			instal4_1.setText(transport.get("goods_name").toString());
			instal4_2.setText(transport.get("num").toString());
			instal4_3.setText(transport.get("total").toString());
			setIdList(transport);
		} else {
			instal4_1.setText("");
			instal4_2.setText("0");
			instal4_3.setText("0");
			instal4_3_1.setText("0");
		}

		double instal15conver = conversion(instal1_3.getText().toString());
		double instal25conver = conversion(instal2_3.getText().toString());
		double instal35conver = conversion(instal3_3.getText().toString());
		double instal45conver = conversion(instal4_3.getText().toString());
		// Installation subtotal from the four installation totals, rounded the same way.
		instal5_1.setText(""
				+ Math.floor((instal15conver + instal25conver + instal35conver + instal45conver)
						* 100 + 0.5) / 100);

		// pingtisize supplies the purchase type, the size texts and the pixel counts; getString
		// throws JSONException if a key is missing.
		JSONObject pingtiSize = (JSONObject) AddressData.p10projectmap
				.get("pingtisize");
		tv1_5.setText(pingtiSize.get("buy_type").toString());

		Plenght.setText(pingtiSize.getString("ptlenght"));
		Pheight.setText(pingtiSize.getString("ptheight"));
		Psize.setText(pingtiSize.getString("ptsize"));
		xPlenght.setText(pingtiSize.getString("mopixelL"));
		xPheight.setText(pingtiSize.getString("mopixelH"));
		xPsize.setText(pingtiSize.getString("mopixeAll"));
		// Only a saved plan restores its unit count from list.pt_number; a new plan keeps number
		// at its default of 1. This runs before count() attaches the text watcher, so setting the
		// field here does not trigger allprice.
		if (!plan_num.equals("")) {
			JSONObject list = (JSONObject) AddressData.p10projectmap
					.get("list");
			number = list.getString("pt_number");
			editT.setText(number);
			t8_0.setText(number);
		}
		// count() must come after the quantity field is set. suggestedPriceData comes last because
		// its request reads the finished listData.
		count();
		suggestedPriceData();//参考价数据
	}

	/**
	 * 收藏方案详情数据请求
	 */
	private void collectionData() {
		// Fetches a saved plan by user_id and plan_num in the query string, with no body, and
		// rebuilds the shared map from its rows before calling DataValue. On success the loading
		// dialog is not dismissed here; it stays up through DataValue's reference-price request,
		// whose handler closes it.
		dialog.show();
		String url = AddressData.URLhead
				+ "?c=gongchengs&a=plan_con&user_id="
				+ sp.getString("user_id", "") + "&plan_num=" + plan_num;
		System.out.println("预算收藏详细url:" + url);
		JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(
				Request.Method.POST, url, null, new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// wds and mods number the separate structure and ribbon-cable entries
							// and start at -1, so the first ones become xiangti0 and paiXian0. The
							// doubles are running sums across rows.
							int wds = -1;
							int mods = -1;
							double wdsMU = 0;
							double wdsTo = 0;
							double mdsNum = 0;
							double mdsMU = 0;
							double mdsTo = 0;
							JSONArray jsonArray = response.getJSONArray("data");
							int length = jsonArray.length();
							for (int i = 0; i < length; i++) {
								// Plan-wide fields are read only from the first row: face type,
								// the title map, the size map and the unit count. An empty data
								// array sets none of them.
								if (i == 0) {
									ptping = jsonArray.getJSONObject(i)
											.getString("screenFaceTypeStr");//单双面
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("in", jsonArray.getJSONObject(i)
											.getString("environment"));//安装环境
									map.put("point", jsonArray.getJSONObject(i)
											.getString("point"));//点间距
									map.put("color", jsonArray.getJSONObject(i)
											.getString("screenColor"));//屏色
									map.put("way", jsonArray.getJSONObject(i)
											.getString("installtype"));//安装方式
									map.put("xiangT", jsonArray.getJSONObject(i)
											.getString("box"));//箱体
									// title is stored as a plain Map, not a JSONObject, which
									// matches the Map cast in DataValue.
									AddressData.p10projectmap.put("title", map);
									
									//尺寸，购买方式
									Map<String, Object> map2 = new HashMap<String, Object>();
									map2.put("ptlenght", jsonArray.getJSONObject(i)
											.getString("ptlenght"));
									map2.put("ptheight", jsonArray.getJSONObject(i)
											.getString("ptheight"));
									map2.put("ptsize", jsonArray.getJSONObject(i)
											.getString("ptsize"));
									map2.put("mopixelL", jsonArray.getJSONObject(i)
											.getString("mopixelL"));
									map2.put("mopixelH", jsonArray.getJSONObject(i)
											.getString("mopixelH"));
									map2.put("mopixeAll", jsonArray.getJSONObject(i)
											.getString("mopixeAll"));
									map2.put("buy_type", jsonArray.getJSONObject(i)
											.getString("buy_type"));
									// pingtisize holds the sizes, pixel counts and purchase type
									// that DataValue shows in the header.
									AddressData.p10projectmap.put("pingtisize", new JSONObject(map2));

									Map<String, Object> list = new HashMap<String, Object>();
									list.put("pt_number",
											jsonArray.getJSONObject(i)
													.getString("pt_number"));//数量
									// list holds only pt_number here; collectionlistData replaces
									// it with the full summary at the next save.
									AddressData.p10projectmap.put("list", new JSONObject(list));

								}
								// 模组数据

								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("模组")) {
									// Module row: the goods label has to equal the category text
									// exactly, and a later matching row overwrites an earlier one.
									// With no matching row, mozu is never set, and DataValue reads
									// it without a check.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("mozu",
											mapObject);
								}

								// 电源数据
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("电源")) {
									// Power supply row, stored as power; like the module it gets
									// no placeholder, so a plan without one makes DataValue fail.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("power",
											mapObject);
								}

								// 型材
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("型材")) {
									// Profile row, stored as xingcai; no placeholder is written,
									// and DataValue reads it only for box names that are not four
									// characters.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("xingcai",
											mapObject);
								}
								// 屏体结构
								if (jsonArray.getJSONObject(i).getString(
										"goods").contains("屏体结构")) {

									// Structure rows match by substring, so several can occur.
									// Each is kept as xiangti0, xiangti1 and so on, and pingTs is
									// rebuilt every time with the running sums.
									wds++;
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("xiangti"
											+ wds, mapObject);
									// parseDouble throws on an empty or non-numeric total, which
									// aborts the whole rebuild through the catch below.
									wdsMU = wdsMU
											+ Double.parseDouble(jsonArray
													.getJSONObject(i).getString(
															"total"));
									wdsTo = wdsTo
											+ Double.parseDouble(jsonArray
													.getJSONObject(i).getString(
															"suggested_total"));
									// pingTs uses fixed labels, takes num from the current row's
									// ptsize, and stores total and suggested_total as plain double
									// strings. Example: rows with totals 100 and 250 leave total
									// 350.0.
									Map<String, Object> map2 = new HashMap<String, Object>();
									map2.put("goods", "屏体结构");
									map2.put("goods_name", "示例品牌");
									map2.put("num", jsonArray
											.getJSONObject(i).getString(
													"ptsize"));
									map2.put("total", "" + wdsMU);
									map2.put("suggested_total", "" + wdsTo);
									
									AddressData.p10projectmap.put("pingTs", new JSONObject(map2));
								}

								// 磁铁或螺丝
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("磁铁")
										|| jsonArray.getJSONObject(i)
												.getString("goods").equals("螺丝")) {
									// Magnet and screw rows share the magnetOrScrew key, so the
									// last one in the array wins; no placeholder is written.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put(
											"magnetOrScrew", mapObject);
								}
								// 风扇
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("小风扇")) {
									// Fan row; from here on every category either stores the
									// matching row or adds a no placeholder.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("fan",
											mapObject);
								} else {
									// Placeholder rule for the optional categories: a goods no
									// entry is added only while the key is absent. An entry from
									// an earlier row, or one already in the shared map, is
									// therefore never replaced by the placeholder, while a later
									// matching row does replace it.
									if (AddressData.p10projectmap.get("fan") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put("fan",
												mapObject);
									}
								}

								// 防水胶圈
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("防水胶圈")) {
									// Sealing ring row, stored as rubber_ring.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put(
											"rubber_ring", mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("rubber_ring") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"rubber_ring", mapObject);
									}
								}

								// 方钢或龙骨
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("方钢")
										|| jsonArray.getJSONObject(i)
												.getString("goods").equals(
														"龙骨")) {
									// Steel and keel rows share the fangGangOrLongGu key; the last
									// match wins.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put(
											"fangGangOrLongGu", mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("fangGangOrLongGu") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"fangGangOrLongGu", mapObject);
									}
								}
								// 型材接头
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("型材接头")) {
									// Profile joint row, stored as XCJieTou.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap
											.put("XCJieTou", mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("XCJieTou") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"XCJieTou", mapObject);
									}
								}


								// 拐角
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("拐角")) {
									// Corner row, stored as corner.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("corner",
											mapObject);
								} else {
									if (AddressData.p10projectmap.get("corner") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put("corner",
												mapObject);
									}
								}

								// 人工数据
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("人工")) {
									// Labour row, used for four-character boxes. Besides the usual
									// fields it keeps fuNum from ptsize and fuAllP from
									// personAndMaterial, the same extra fields the three cost
									// categories below store.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									map.put("fuNum", jsonArray.getJSONObject(i)
											.getString("ptsize"));
									map.put("fuAllP", jsonArray.getJSONObject(i)
											.getString("personAndMaterial"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("People",
											mapObject);
								} else {
									if (AddressData.p10projectmap.get("People") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put("People",
												mapObject);
									}
								}

								// 包材费用
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("包材费用")) {
									// Packing-material cost, stored as material, whose fuAllP and
									// suggested_total feed the material slots for other box
									// lengths.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									map.put("fuNum", jsonArray.getJSONObject(i)
											.getString("ptsize"));
									map.put("fuAllP", jsonArray.getJSONObject(i)
											.getString("personAndMaterial"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("material",
											mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("material") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"material", mapObject);
									}
								}
								// 辅料其他费用
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("辅料费用")) {
									// Other auxiliary-material cost, stored as otherMaterial;
									// whether its goods is no decides if the next two categories
									// join the material reference sum.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									map.put("fuNum", jsonArray.getJSONObject(i)
											.getString("ptsize"));
									map.put("fuAllP", jsonArray.getJSONObject(i)
											.getString("personAndMaterial"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put(
											"otherMaterial", mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("otherMaterial") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"otherMaterial", mapObject);
									}
								}

								// 人工费用
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("人工费用")) {
									// Labour cost, stored as personCost.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									map.put("fuNum", jsonArray.getJSONObject(i)
											.getString("ptsize"));
									map.put("fuAllP", jsonArray.getJSONObject(i)
											.getString("personAndMaterial"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put(
											"personCost", mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("personCost") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"personCost", mapObject);
									}
								}
								// 特殊包装费
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("特殊包装费")) {
									// Special packing fee, stored under the woodenLongGu key.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									map.put("fuNum", jsonArray.getJSONObject(i)
											.getString("ptsize"));
									map.put("fuAllP", jsonArray.getJSONObject(i)
											.getString("personAndMaterial"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put(
											"woodenLongGu", mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("woodenLongGu") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"woodenLongGu", mapObject);
									}
								}
								// 电源线
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("电源线")) {
									// Power cord row, stored as PowerCord.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("PowerCord",
											mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("PowerCord") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"PowerCord", mapObject);
									}
								}
								// 控制卡
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("控制卡")) {
									// Control card row, stored as controlCard.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put(
											"controlCard", mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("controlCard") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"controlCard", mapObject);
									}
								}

								// 转接板，只记录第一块
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("T12转接板")
										|| jsonArray.getJSONObject(i)
												.getString("goods").equals(
														"T08转接板")) {
									// Only a T12 or T08 plate seen while the remembered price is 0
									// or below becomes adapter_plate; normally that means only the
									// first one. Its price is kept for the secondary-plate test
									// below.
									if (adapter_platePrice <= 0) {
										Map<String, Object> map = new HashMap<String, Object>();
										map
												.put(
														"goods",
														jsonArray
																.getJSONObject(
																		i)
																.getString(
																		"goods"));
										map
												.put(
														"goods_id",
														jsonArray
																.getJSONObject(
																		i)
																.getString(
																		"goods_id"));
										map
												.put(
														"goods_name",
														jsonArray
																.getJSONObject(
																		i)
																.getString(
																		"goods_name"));
										map
												.put(
														"brand_name",
														jsonArray
																.getJSONObject(
																		i)
																.getString(
																		"brand_name"));
										map.put("num", jsonArray
												.getJSONObject(i).getString(
														"num"));
										map.put("price", jsonArray
												.getJSONObject(i).getString(
														"price"));
										map.put("total", jsonArray
												.getJSONObject(i).getString(
														"total"));
										map.put("suggested_total", jsonArray
												.getJSONObject(i).getString(
														"suggested_total"));
										map.put("goods_attr_id", jsonArray
												.getJSONObject(i).getString(
														"goods_attr_id"));
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"adapter_plate", mapObject);
										adapter_platePrice = Double
												.parseDouble(jsonArray
														.getJSONObject(i)
														.getString("price"));

									}
								} else {
									if (AddressData.p10projectmap
											.get("adapter_plate") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"adapter_plate", mapObject);
									}
								}

								// 次转接板，单价与转接板不同时记录
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("T12转接板")) {
									// The secondary-plate test runs for T12 rows only, including
									// the row just recorded above. An equal price is treated as
									// the same plate and gets only a placeholder; a different
									// price is stored as sub_adapter_plate, and the last such row
									// wins. Example: T12 at 30 and then T12 at 45 make the first
									// adapter_plate and the second sub_adapter_plate.
									double adapter_platePri = Double
											.parseDouble(jsonArray
													.getJSONObject(i)
													.getString("price"));
									if (adapter_platePrice == adapter_platePri) {
										if (AddressData.p10projectmap
												.get("sub_adapter_plate") == null) {
											Map<String, Object> map = new HashMap<String, Object>();
											map.put("goods", "no");
											JSONObject mapObject = new JSONObject(
													map);
											AddressData.p10projectmap.put(
													"sub_adapter_plate",
													mapObject);
										}
									} else {
										Map<String, Object> map = new HashMap<String, Object>();
										map
												.put(
														"goods",
														jsonArray
																.getJSONObject(
																		i)
																.getString(
																		"goods"));
										map
												.put(
														"goods_id",
														jsonArray
																.getJSONObject(
																		i)
																.getString(
																		"goods_id"));
										map
												.put(
														"goods_name",
														jsonArray
																.getJSONObject(
																		i)
																.getString(
																		"goods_name"));
										map
												.put(
														"brand_name",
														jsonArray
																.getJSONObject(
																		i)
																.getString(
																		"brand_name"));
										map.put("num", jsonArray
												.getJSONObject(i).getString(
														"num"));
										map.put("price", jsonArray
												.getJSONObject(i).getString(
														"price"));
										map.put("total", jsonArray
												.getJSONObject(i).getString(
														"total"));
										map
												.put(
														"suggested_total",
														jsonArray
																.getJSONObject(
																		i)
																.getString(
																		"suggested_total"));
										map
												.put(
														"goods_attr_id",
														jsonArray
																.getJSONObject(
																		i)
																.getString(
																		"goods_attr_id"));
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"sub_adapter_plate", mapObject);
									}
								} else {
									if (AddressData.p10projectmap
											.get("sub_adapter_plate") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"sub_adapter_plate", mapObject);
									}
								}

								// 排线，累计数量与金额
								if (jsonArray.getJSONObject(i).getString(
										"goods").contains("排线")) {
									// Ribbon cables match by substring. Each row is kept as
									// paiXian0, paiXian1 and so on, and paiXian is rebuilt with
									// the summed num and the summed total and suggested total
									// passed through halfInS. Example: nums 2 and 3 with totals 10
									// and 15 give num 5.0 and halfInS(25.0).
									mods++;
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("paiXian"
											+ mods, mapObject);
									mdsNum = mdsNum
											+ Double.parseDouble(jsonArray
													.getJSONObject(i)
													.getString("num"));
									mdsMU = mdsMU
											+ Double.parseDouble(jsonArray
													.getJSONObject(i).getString(
															"total"));
									mdsTo = mdsTo
											+ Double.parseDouble(jsonArray
													.getJSONObject(i).getString(
															"suggested_total"));
									Map<String, Object> map2 = new HashMap<String, Object>();
									map2.put("goods", "排线");
									map2.put("goods_name", "排线");
									map2.put("num", "" + mdsNum);
									map2.put("total", halfInS(mdsMU));
									map2.put("suggested_total", halfInS(mdsTo));
									AddressData.p10projectmap.put("paiXian", new JSONObject(map2));
								} else {
									if (AddressData.p10projectmap
											.get("paiXian") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put("paiXian",
												mapObject);
									}
								}

								// 千兆网卡
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("千兆网卡")) {
									// Gigabit network card row, stored as Qcard; unlike the other
									// rows it stores no suggested_total.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("Qcard",
											mapObject);
								} else {
									if (AddressData.p10projectmap.get("Qcard") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put("Qcard",
												mapObject);
									}
								}

								// USB延长线
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("USB延长线")) {
									// USB extension line row, stored as usbLine.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("usbLine",
											mapObject);
								} else {
									if (AddressData.p10projectmap.get("usbLine") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put("usbLine",
												mapObject);
									}
								}

								// 天线
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("天线")) {
									// Antenna row, stored under the waizhihe key.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("waizhihe",
											mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("waizhihe") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"waizhihe", mapObject);
									}
								}

								// 50p
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("50p")) {
									// 50p row, stored under 50p.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("50p",
											mapObject);
								} else {
									if (AddressData.p10projectmap.get("50p") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put("50p",
												mapObject);
									}
								}

								// 安装费用
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("安装费")) {
									// Installation fee, installation accessories, attendance fee
									// and freight rows follow, stored as install, accessory, work
									// and transport.
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("install",
											mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("install") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put("install",
												mapObject);
									}
								}
								// 安装辅料费
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("安装辅料费")) {
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("accessory",
											mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("accessory") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"accessory", mapObject);
									}
								}
								// 出勤费
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("出勤费")) {
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap
											.put("work", mapObject);
								} else {
									if (AddressData.p10projectmap.get("work") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put("work",
												mapObject);
									}
								}
								// 货运费
								if (jsonArray.getJSONObject(i).getString(
										"goods").equals("货运费")) {
									Map<String, Object> map = new HashMap<String, Object>();
									map.put("goods", jsonArray.getJSONObject(i)
											.getString("goods"));
									map.put("goods_id", jsonArray.getJSONObject(
											i).getString("goods_id"));
									map.put("goods_name", jsonArray
											.getJSONObject(i).getString(
													"goods_name"));
									map.put("brand_name", jsonArray
											.getJSONObject(i).getString(
													"brand_name"));
									map.put("num", jsonArray.getJSONObject(i)
											.getString("num"));
									map.put("price", jsonArray.getJSONObject(i)
											.getString("price"));
									map.put("total", jsonArray.getJSONObject(i)
											.getString("total"));
									map.put("suggested_total", jsonArray
											.getJSONObject(i).getString(
													"suggested_total"));
									map.put("goods_attr_id", jsonArray
											.getJSONObject(i).getString(
													"goods_attr_id"));
									JSONObject mapObject = new JSONObject(map);
									AddressData.p10projectmap.put("transport",
											mapObject);
								} else {
									if (AddressData.p10projectmap
											.get("transport") == null) {
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("goods", "no");
										JSONObject mapObject = new JSONObject(
												map);
										AddressData.p10projectmap.put(
												"transport", mapObject);
									}

								}				
							}		
							// user_id is added to the map so it travels with the later save and
							// cart requests that post the whole map.
							AddressData.p10projectmap.put("user_id", sp.getString("user_id", ""));
							// DataValue runs inside this try, so its exceptions land in the catch
							// below.
							DataValue();
						} catch (Exception e) {
							// Any parse or fill failure, including one thrown inside DataValue,
							// closes the dialog; rows already filled stay on screen.
							dialog.dismiss();
							e.printStackTrace();
							Toast.makeText(P10projectBudget_All.this, toa, 600)
							.show();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Toast.makeText(P10projectBudget_All.this,
								"网络请求超时，请重新收藏！", Toast.LENGTH_LONG).show();
					}
				});
		jsonobjectrequest.setTag("allrequest2233");
		Myapplication.getHttpQueues().add(jsonobjectrequest);
	}

	/**
	 * 台数相关计算
	 */
	private void count() {
		// Wires the quantity field and the plus and minus images. Every text change recomputes the
		// totals, so the buttons only have to set the text.
		editT.addTextChangedListener(new TextWatcher() {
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
				// An empty field leaves number at its last value, so the totals keep using it;
				// allprice still runs.
				String a = s.toString();
				if (!a.equals("")) {
					number = a;
				}
				allprice();// 计算总计
			}
		});
		// 台数增加
		image2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an empty field, count keeps its previous value, which starts at 0, so plus
				// then shows 1. Integer.valueOf throws on text that is not a whole number.
				if (!editT.getText().toString().equals(""))
					count = Integer.valueOf(editT.getText().toString());
				// setText fires the watcher, which already updates number and the totals; the next
				// line sets number to the same text again.
				editT.setText(String.valueOf(++count));
				number = editT.getText().toString();
			}
		});
		// 台数减少
		image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!editT.getText().toString().equals(""))
					count = Integer.valueOf(editT.getText().toString());
				// Minus stops at 1: when count is 1 or less, or the field is empty and count is
				// still 0, the field is reset to 1 and the watcher sets number to 1.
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
	 * 相关参数计算
	 */
	private void allprice() {
		// Recomputes the grand total, the reference grand total, their difference and the price
		// per square metre from the three subtotal views and number. Example: platform 1000, cards
		// 200, installation 300 and number 2 give (300 + 1200) x 2 = 3000, shown as ¥3000.0元.
		double t2_13conver = conversion(tv2_13.getText().toString());
		double t3_10conver = conversion(tv3_10.getText().toString());
		double instal5_1conver = conversion(instal5_1.getText().toString());
		double pingtAndCard = t2_13conver + t3_10conver;
		double allprice = (instal5_1conver + pingtAndCard) * conversion(number);// 总计
		t8_0.setText(number);
		t8_1.setText("¥" + Math.floor(allprice * 100 + 0.5) / 100 + "元");

		double t2_13_1conver = conversion(tv2_13_1.getText().toString());
		double t3_10_1conver = conversion(tv3_10_1.getText().toString());
		double instal5_1_1conver = conversion(instal5_1_1.getText().toString());
		double allprice_1 = (t2_13_1conver + t3_10_1conver + instal5_1_1conver)
				* conversion(number);// 总计
		t8_1_1.setText("¥" + Math.floor(allprice_1 * 100 + 0.5) / 100 + "元");
		// The difference is reference minus actual, so it is negative when the quoted budget is
		// above the reference.
		t8_1_2.setText("¥"
				+ Math.floor((allprice_1 - allprice) * 100 + 0.5) / 100
				+ "元");

		String Psize_0 = Psize.getText().toString();// 面积
		// The size text can end in an m unit; the last character is dropped so conversion sees a
		// number, for example 12.5m becomes 12.5. The test is contains, so an m anywhere also
		// drops the last character.
		if (Psize_0.contains("m")) {
			Psize_0 = Psize_0.substring(0, Psize_0.length() - 1);
		}
		// The per-square price covers platform and cards only, without installation or the unit
		// count: 1200 / 12.5 = 96 shows ¥96.0元. An empty area counts as 0.0001 and gives a very
		// large figure.
		double unitP = pingtAndCard / conversion(Psize_0);// 每平方单价
		tv2_13P.setText("¥" + Math.floor(unitP * 100 + 0.5) / 100 + "元");
	}

	/**
	 * 预算分享
	 */
	private void shareData() {
		// Builds the share card from the plan number, the point pitch, the environment label and
		// the shown total and per-square texts. plan_num has to be set already; the share button
		// ensures this by saving first. plan_img comes from the intent or from the save response.
		String link = AddressData.URLhead_mobile4
				+ "?m=default&c=index&a=budget_share&info=1&plan_num="
				+ plan_num;
		String topOrgrb = "p" + tv1_6.getText().toString();
		String in = tv1_1.getText().toString();
		String title = "单双色" + topOrgrb + " 显示屏预算推荐方案";// 标题
		String sharecontent = "显示屏" + in + topOrgrb + "显示屏预算方案";// 内容
		sharecontent += "总金额:" + t8_1.getText().toString() + ",每平方:"
				+ tv2_13P.getText().toString();
		ShareUtil shareUtil = new ShareUtil(P10projectBudget_All.this, title,
				sharecontent, link, plan_img, 0);
		shareUtil.share();
	}

	// 控件初始化，数据获取
	private void init() {

		// Reads the plan number, face type and image from the intent, binds every view, fills the
		// page through indata, then attaches the cart, back and save listeners. Views must be
		// bound before indata, which writes into them. A missing ptping or plan_num extra throws
		// NullPointerException outside the inner try, which onCreate turns into closing the
		// screen.
		sp = getSharedPreferences("User", MODE_PRIVATE);
		Intent p3intent = getIntent();
		plan_num = p3intent.getStringExtra("plan_num");// 方案编号
		String ping = p3intent.getStringExtra("ptping");
		plan_img = p3intent.getStringExtra("plan_img");// 方案图片
		
		// Either the double-sided label or doubleFaced maps to doubleFaced; any other value
		// becomes singleFace.
		if (ping.equals("双面屏") || ping.equals("doubleFaced")) {
			ptping = "doubleFaced";
		} else {
			ptping = "singleFace";
		}

		image1 = (ImageView) findViewById(R.id.p10classificationGoodsCartIV_1);
		image2 = (ImageView) findViewById(R.id.p10classificationGoodsCartIV_2);
		editT = (EditText) findViewById(R.id.p10classificationGoodsCartET);
		tv1_1 = (TextView) findViewById(R.id.p10project_all_t1_1);
		tv1_2 = (TextView) findViewById(R.id.p10project_all_t1_2);
		tv1_3 = (TextView) findViewById(R.id.p10project_all_t1_3);
		tv1_4 = (TextView) findViewById(R.id.p10project_all_t1_4);
		tv1_5 = (TextView) findViewById(R.id.p10project_all_t1_5);
		tv1_6 = (TextView) findViewById(R.id.p10project_all_t1_6);
		tv2_1 = (TextView) findViewById(R.id.p10project_all_t2_1);
		tv2_2 = (TextView) findViewById(R.id.p10project_all_t2_2);
		tv2_3 = (TextView) findViewById(R.id.p10project_all_t2_3);
		tv2_4 = (TextView) findViewById(R.id.p10project_all_t2_4);
		tv2_5 = (TextView) findViewById(R.id.p10project_all_t2_5);
		tv2_6 = (TextView) findViewById(R.id.p10project_all_t2_6);
		tvpt1_1 = (TextView) findViewById(R.id.p10project_pt_1_1);
		tv2_7 = (TextView) findViewById(R.id.p10project_all_t2_7);
		tv2_8 = (TextView) findViewById(R.id.p10project_all_t2_8);
		tv2_9 = (TextView) findViewById(R.id.p10project_all_t2_9);
		tv2_10 = (TextView) findViewById(R.id.p10project_all_t2_10);
		tv2_11 = (TextView) findViewById(R.id.p10project_all_t2_11);
		tv2_12 = (TextView) findViewById(R.id.p10project_all_t2_12);
		tv2_13 = (TextView) findViewById(R.id.p10project_all_t2_13);
		tv2_13_1 = (TextView) findViewById(R.id.p10project_all_t2_13_1);
		tv2_13P = (TextView) findViewById(R.id.p10project_gang_unitP);
		powerLine1_1 = (TextView) findViewById(R.id.p10project_all_powerLine1_1);
		powerLine1_2 = (TextView) findViewById(R.id.p10project_all_powerLine1_2);
		powerLine1_3 = (TextView) findViewById(R.id.p10project_all_powerLine1_3);
		// 型材接头，拐角，方钢或龙骨
		tv2_17 = (TextView) findViewById(R.id.p10project_all_t2_17);
		tv2_18 = (TextView) findViewById(R.id.p10project_all_t2_18);
		tv2_19 = (TextView) findViewById(R.id.p10project_all_t2_19);
		tv2_20 = (TextView) findViewById(R.id.p10project_all_t2_20);
		tv2_21 = (TextView) findViewById(R.id.p10project_all_t2_21);
		tv2_22 = (TextView) findViewById(R.id.p10project_all_t2_22);
		tv2_23 = (TextView) findViewById(R.id.p10project_all_t2_23);
		tv2_24 = (TextView) findViewById(R.id.p10project_all_t2_24);
		tv2_25 = (TextView) findViewById(R.id.p10project_all_t2_25);

		ciT_0 = (TextView) findViewById(R.id.p10project_all_ciT_0);
		ciT_2 = (TextView) findViewById(R.id.p10project_all_ciT_2);
		ciT_3 = (TextView) findViewById(R.id.p10project_all_ciT_3);
		ciT_4 = (TextView) findViewById(R.id.p10project_all_ciT_4);
		fan_2 = (TextView) findViewById(R.id.p10project_all_fan_2);
		fan_3 = (TextView) findViewById(R.id.p10project_all_fan_3);
		fan_4 = (TextView) findViewById(R.id.p10project_all_fan_4);
		fs_2 = (TextView) findViewById(R.id.p10project_all_fs_2);
		fs_3 = (TextView) findViewById(R.id.p10project_all_fs_3);
		fs_4 = (TextView) findViewById(R.id.p10project_all_fs_4);
		tvpx3_1 = (TextView) findViewById(R.id.p10project_all_tpx3_1);
		tvpx3_2 = (TextView) findViewById(R.id.p10project_all_tpx3_2);
		tvpx3_3 = (TextView) findViewById(R.id.p10project_all_tpx3_3);
		tv3_1 = (TextView) findViewById(R.id.p10project_all_t3_1);
		tv3_2 = (TextView) findViewById(R.id.p10project_all_t3_2);
		tv3_3 = (TextView) findViewById(R.id.p10project_all_t3_3);
		tv3_4 = (TextView) findViewById(R.id.p10project_all_t3_4);
		tv3_5 = (TextView) findViewById(R.id.p10project_all_t3_5);
		tv3_6 = (TextView) findViewById(R.id.p10project_all_t3_6);
		tv3_10 = (TextView) findViewById(R.id.p10project_all_t3_10);
		tv3_10_1 = (TextView) findViewById(R.id.p10project_all_t3_10_1);
		// 转接板
		tv3_11 = (TextView) findViewById(R.id.p10project_all_pleate_0);
		tv3_12 = (TextView) findViewById(R.id.p10project_all_pleate_1);
		tv3_13 = (TextView) findViewById(R.id.p10project_all_pleate_2);
		tv3_14 = (TextView) findViewById(R.id.p10project_all_pleate_3);
		// 次转接板
		tv3_15 = (TextView) findViewById(R.id.p10project_all_pleate_5);
		tv3_16 = (TextView) findViewById(R.id.p10project_all_pleate_6);
		tv3_17 = (TextView) findViewById(R.id.p10project_all_pleate_7);
		tv3_18 = (TextView) findViewById(R.id.p10project_all_pleate_8);
		// 天线
		wifi_1 = (TextView) findViewById(R.id.p10project_all_wifi_1);
		wifi_2 = (TextView) findViewById(R.id.p10project_all_wifi_2);
		wifi_3 = (TextView) findViewById(R.id.p10project_all_wifi_3);
		// 50P
		px50_1 = (TextView) findViewById(R.id.p10project_all_px50_1);
		px50_2 = (TextView) findViewById(R.id.p10project_all_px50_2);
		px50_3 = (TextView) findViewById(R.id.p10project_all_px50_3);

		tv3_15LL = (LinearLayout) findViewById(R.id.p10project_all_pleate_5ll);
		// QCard
		qcard_1 = (TextView) findViewById(R.id.p10project_all_qcard_1);
		qcard_2 = (TextView) findViewById(R.id.p10project_all_qcard_2);
		qcard_3 = (TextView) findViewById(R.id.p10project_all_qcard_3);
		qcard_3_1 = (TextView) findViewById(R.id.p10project_all_qcard_3_1);
		// 安装费用
		instal1_1 = (TextView) findViewById(R.id.p10project_all_instal1_1);// 安装费
		instal1_2 = (TextView) findViewById(R.id.p10project_all_instal1_2);
		instal1_3 = (TextView) findViewById(R.id.p10project_all_instal1_3);
		instal2_1 = (TextView) findViewById(R.id.p10project_all_instal2_1);// 安装辅料费
		instal2_2 = (TextView) findViewById(R.id.p10project_all_instal2_2);
		instal2_3 = (TextView) findViewById(R.id.p10project_all_instal2_3);
		instal3_1 = (TextView) findViewById(R.id.p10project_all_instal3_1);// 出勤费
		instal3_2 = (TextView) findViewById(R.id.p10project_all_instal3_2);
		instal3_3 = (TextView) findViewById(R.id.p10project_all_instal3_3);
		instal4_1 = (TextView) findViewById(R.id.p10project_all_instal4_1);// 货运费
		instal4_2 = (TextView) findViewById(R.id.p10project_all_instal4_2);
		instal4_3 = (TextView) findViewById(R.id.p10project_all_instal4_3);
		instal5_1 = (TextView) findViewById(R.id.p10project_all_instal5_1);
		instal5_1_1 = (TextView) findViewById(R.id.p10project_all_instal5_1_1);// 安装费用参考合计
		// 屏体尺寸数据
		Plenght = (TextView) findViewById(R.id.p10project_all_lenght);
		Pheight = (TextView) findViewById(R.id.p10project_all_ptheight);
		Psize = (TextView) findViewById(R.id.p10project_all_ptsi);
		xPlenght = (TextView) findViewById(R.id.p10project_all_xlenght);
		xPheight = (TextView) findViewById(R.id.p10project_all_xptheight);
		xPsize = (TextView) findViewById(R.id.p10project_all_xptsi);
		// 结算
		t8_1 = (TextView) findViewById(R.id.p10project_all_t8_1);
		t8_0 = (TextView) findViewById(R.id.p10project_all_t8_0);
		t8_1_1 = (TextView) findViewById(R.id.p10project_all_t8_1_1);
		t8_1_2 = (TextView) findViewById(R.id.p10project_all_t8_1_2);
		// 参考价部分
		tv2_3_1 = (TextView) findViewById(R.id.p10project_all_t2_3_1);
		tv2_6_1 = (TextView) findViewById(R.id.p10project_all_t2_6_1);
		ciT_4_1 = (TextView) findViewById(R.id.p10project_all_ciT_4_1);
		fan_4_1 = (TextView) findViewById(R.id.p10project_all_fan_4_1);
		fs_4_1 = (TextView) findViewById(R.id.p10project_all_fs_4_1);
		t2_9_1 = (TextView) findViewById(R.id.p10project_all_t2_9_1);
		t2_19_1 = (TextView) findViewById(R.id.p10project_all_t2_19_1);
		t2_22_1 = (TextView) findViewById(R.id.p10project_all_t2_22_1);
		t2_25_1 = (TextView) findViewById(R.id.p10project_all_t2_25_1);
		t2_12_1 = (TextView) findViewById(R.id.p10project_all_t2_12_1);
		powerLine1_3_1 = (TextView) findViewById(R.id.p10project_all_powerLine1_3_1);
		tpx3_3_1 = (TextView) findViewById(R.id.p10project_all_tpx3_3_1);
		t3_3_1 = (TextView) findViewById(R.id.p10project_all_t3_3_1);
		pleate_3_1 = (TextView) findViewById(R.id.p10project_all_pleate_3_1);
		pleate_8_1 = (TextView) findViewById(R.id.p10project_all_pleate_8_1);
		t3_6_1 = (TextView) findViewById(R.id.p10project_all_t3_6_1);
		wifi_3_1 = (TextView) findViewById(R.id.p10project_all_wifi_3_1);
		px50_3_1 = (TextView) findViewById(R.id.p10project_all_px50_3_1);
		instal1_3_1 = (TextView) findViewById(R.id.p10project_all_instal1_3_1);
		instal2_3_1 = (TextView) findViewById(R.id.p10project_all_instal2_3_1);
		instal3_3_1 = (TextView) findViewById(R.id.p10project_all_instal3_3_1);
		instal4_3_1 = (TextView) findViewById(R.id.p10project_all_instal4_3_1);

		// 分享按钮
		ImageView share = (ImageView) findViewById(R.id.p10project_all1_share);
		// Sharing needs a plan number, so an unsaved plan is saved with purpose 0 and shared from
		// the save response.
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (plan_num.equals("")) {
					collection(0);
				} else {
					shareData();
				}
			}
		});
		plan_num.equals("");
		// A fill failure only shows a toast; the screen stays open with whatever was filled, and
		// the buttons below are still wired.
		try {
			indata();
		} catch (Exception e) {
			Toast.makeText(P10projectBudget_All.this, toa, 600).show();
			e.printStackTrace();
		}

		// 加入购物车按钮
		next1 = (Button) findViewById(R.id.p10project_all_next);
		next1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the tab message view is hidden, the cart request goes out straight away
				// with an empty type. Otherwise the user is asked first, showing the tab message's
				// count, and the clear choice sends type 1.
				if (myapp.getTabmsg().getVisibility() == View.GONE) {
					type = "";
					// goacrt blocks a second tap while a cart request runs; it is cleared before
					// data() and set back only on failure.
					if (goacrt) {
						goacrt = false;
						data();
					}
				} else {
					String text = "购物车已有"
							+ myapp.getTabmsg().getText().toString()
							+ "件商品，如不需要请清空";
					AlertDialog.Builder builder = new AlertDialog.Builder(v
							.getContext());
					builder.setMessage(text)
							.setCancelable(true)
							.setPositiveButton("继续",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog, int id) {
											type = "";
											if (goacrt) {
												goacrt = false;
												data();
											}
											dialog.cancel();
										}
									})
							.setNegativeButton("清空",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog, int id) {
											// The clear choice differs from continue only in
											// sending type 1 with the cart request.
											type = "1";
											if (goacrt) {
												goacrt = false;
												data();
											}
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		});
		// 返回按钮
		back = (ImageButton) findViewById(R.id.p10project_all1_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		up = (Button) findViewById(R.id.p10project_all_upnext);
		// A saved plan only gets a different background on the save button and no click listener.
		// A new plan can be saved, and hide blocks a second save while one is running.
		if (!plan_num.equals("")) {
			up.setBackgroundResource(R.drawable.updlogbt2);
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

	// Broadcasts the ExitApp action to any registered receivers, then finishes this screen
	// directly through the superclass.
	protected void myExit() {
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		sendBroadcast(intent);
		super.finish();
	}

	@Override
	public void onResume() {
		if (myapp.equals("null") || myapp == null) {
			myapp = (Myapplication) this.getApplication();
		}
		super.onResume();
	}

	/* 清除内存 */
	@Override
	protected void onDestroy() {
		// Swaps in another layout, detaches the click listeners, drops the view references and
		// empties listData before the superclass call; the shared map is not touched here.
		setContentView(R.layout.a);
		if (back != null) {
			back.setOnClickListener(null);
			back = null;
		}

		if (next1 != null) {
			next1.setBackgroundResource(0);
			next1.setOnClickListener(null);
			next1 = null;
		}

		if (up != null) {
			up.setBackgroundResource(0);
			up.setOnClickListener(null);
			up = null;
		}
		powerLine1_1 = null;
		powerLine1_2 = null;
		powerLine1_3 = null;
		tv1_6 = null;
		tvpt1_1 = null;
		tv1_1 = null;
		tv1_2 = null;
		tv1_3 = null;
		tv1_4 = null;
		tv1_5 = null;
		tv2_1 = null;
		tv2_2 = null;
		tv2_3 = null;
		tv2_4 = null;
		tv2_5 = null;
		tv2_6 = null;
		tv2_7 = null;
		tv2_8 = null;
		tv2_9 = null;
		tv2_10 = null;
		tv2_11 = null;
		tv2_12 = null;
		tv2_13 = null;
		tv2_17 = null;
		tv2_18 = null;
		tv2_19 = null;
		tv2_20 = null;
		tv2_21 = null;
		tv2_22 = null;
		tv2_23 = null;
		tv2_24 = null;
		tv2_25 = null;

		tvpx3_1 = null;
		tvpx3_2 = null;
		tvpx3_3 = null;

		tv3_1 = null;
		tv3_2 = null;
		tv3_3 = null;
		tv3_4 = null;
		tv3_5 = null;
		tv3_6 = null;
		tv3_10 = null;
		Plenght = null;
		Pheight = null;
		Psize = null;
		xPlenght = null;
		xPheight = null;
		xPsize = null;
		ciT_0 = null;
		ciT_2 = null;
		ciT_3 = null;
		ciT_4 = null;
		fan_2 = null;
		fan_3 = null;
		fan_4 = null;
		fs_2 = null;
		fs_3 = null;
		fs_4 = null;
		tv3_11 = null;
		tv3_12 = null;
		tv3_13 = null;
		tv3_14 = null;
		tv3_15 = null;
		tv3_16 = null;
		tv3_17 = null;
		tv3_18 = null;
		tv2_13P = null;
		t8_1 = null;
		t8_0 = null;
		tv2_3_1 = null;
		tv2_6_1 = null;
		ciT_4_1 = null;
		fan_4_1 = null;
		fs_4_1 = null;
		t2_9_1 = null;
		t2_19_1 = null;
		t2_22_1 = null;
		t2_25_1 = null;
		t2_12_1 = null;
		powerLine1_3_1 = null;
		tpx3_3_1 = null;
		t3_3_1 = null;
		pleate_3_1 = null;
		pleate_8_1 = null;
		t3_6_1 = null;
		wifi_3_1 = null;
		px50_3_1 = null;
		instal1_3_1 = null;
		instal2_3_1 = null;
		instal3_3_1 = null;
		instal4_3_1 = null;
		tv2_13_1 = null;
		tv3_10_1 = null;
		instal5_1_1 = null;
		t8_1_1 = null;
		t8_1_2 = null;
		instal1_1 = null;
		instal1_2 = null;
		instal1_3 = null;
		instal2_1 = null;
		instal2_2 = null;
		instal2_3 = null;
		instal3_1 = null;
		instal3_2 = null;
		instal3_3 = null;
		instal4_1 = null;
		instal4_2 = null;
		instal4_3 = null;
		instal5_1 = null;
		wifi_1 = null;
		wifi_2 = null;
		wifi_3 = null;
		px50_1 = null;
		px50_2 = null;
		px50_3 = null;
		qcard_1 = null;
		qcard_2 = null;
		qcard_3 = null;
		if (tv3_15LL != null) {
			tv3_15LL.setVisibility(View.VISIBLE);
			tv3_15LL = null;
		}

		if (image1 != null) {
			image1.setBackgroundResource(0);
			image1.setOnClickListener(null);
			image1 = null;
		}

		if (image2 != null) {
			image2.setBackgroundResource(0);
			image2.setOnClickListener(null);
			image2 = null;
		}
		if (editT != null) {
			editT.addTextChangedListener(null);
			editT = null;
		}
		if (listData != null) {
			listData.clear();
			listData = null;
		}
		pingt = null;
		myapp = null;
		super.onDestroy();
	}
}
