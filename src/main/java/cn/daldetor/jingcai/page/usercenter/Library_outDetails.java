/*
 * Shows one delivery order's details and lets the user act on it. onCreate reads delivery_id and a
 * screen variant from the intent in init(), then orderJson() fetches the detail JSON through the
 * shared Volley queue and fills the text fields and goods list. All action views share one click
 * listener. It checks status strings and form fields, then sends the action through nextTO (GET)
 * or nextTOPost (POST) to the URL held in Ourl. Each successful reply reloads the details through
 * orderJson(), and onDestroy cancels the detail and post requests and drops view references.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ShopOrderTOAdapter;
import cn.daldetor.jingcai.page.Adapter.ShopOrderTOAdapter2;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ShopOrderTOBean;
import cn.daldetor.jingcai.page.Bean.ShopOrderTOBean2;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the identifiers that the detail response fills in and the shipping action sends back. It
 * also keeps the status strings os, ps and shipping_status, which state() and the click handler
 * compare against Chinese labels.
 */
@SuppressLint("ShowToast")
public class Library_outDetails extends BaseActivity {

	/**
	 * listView shows the goods of the delivery order. GoWho is the list inside the assignment
	 * popup, so it is found in goodsview rather than in the activity layout.
	 */
	private ListView listView, GoWho;
	private List<ShopOrderTOBean> list;
	private ShopOrderTOAdapter adapter;

	private ShopOrderTOAdapter2 adapterWho;
	/**
	 * The size of listWho sets how far above the tapped row the assignment popup is placed, so it
	 * must be non-null when goodsShowWindow runs.
	 */
	private List<ShopOrderTOBean2> listWho;

	private ImageButton back;
	private TextView orderSn, orderStutas, buypeople, downOrderTime, payType,
			payTime, deliverType, deliverGoodTime,
			optionalAddress, consignee, consigneePhone, email,
			deliverGoodTimes, address;
	private TextView orderTV2_1, orderTV2_2, orderTV2_3, orderTV2_4,
			orderTV2_5, orderTV2_6, orderTV2_7, orderTV2_8, orderTV2_9;
	private TextView allPrice, paidPrice, neetPrice;
	private EditText Remarks;
	private EditText orderSourec, logisticsPhone, collectionPayment,
			deliverGoodSn;
	private LinearLayout RemarksLL, LL_t7_0, LL_t7_1, LL_t7_2, LL_t7_3,
			LL_t7_4, LL_t7_5, LL_t7_6, LL_t7_7;
	/**
	 * Status of the delivery order from the detail response. It stays null until the first
	 * response parses, and the value "0" both greys the shipping button and makes its click do
	 * nothing.
	 */
	private String status;

	/**
	 * Screen variant passed in the intent under "infor". init() uses it to choose which action
	 * buttons and remark sections are visible.
	 */
	private String infor;

	/**
	 * Inflated once in init() and reused as the content of every assignment popup.
	 */
	private View goodsview;
	private PopupWindow gPopupWindow;
	private TextView orderTo_t6;

	private CheckBox LL_t7_6_CB;
	private TextView LL_t7_6_TV;

	/**
	 * Preferences file "User". Its "name" entry is sent as the acting user, and edit is committed
	 * when an assignee row is picked.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	/*** 订单状态 付款状态 发货状态 发货单ID 支付方式ID 订单ID 供货商ID ***/
	private String os, ps, shipping_status, delivery_id, pay_id, order_id,
			supplier_id;

	/**
	 * Endpoint used by both nextTO and nextTOPost. It is read when the request is built, so it
	 * must be set before either is called, as the shipping branch does.
	 */
	private String Ourl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.library_outdetails);
		show();
		// init() runs after setContentView because it looks up views. It runs before orderJson()
		// because the request URL needs the delivery_id read from the intent.
		init();
		orderJson();

		// The OnClickListener field is initialised when the instance is built, before onCreate, so
		// it is already non-null here. A tap before the details arrive does nothing, because
		// status is still null.
		LL_t7_7.setOnClickListener(OnClickListener);

	}

	/**
	 * 获取网络订单详情
	 * 
	 */
	private void orderJson() {
		// 订单信息json
		String url = AddressData.URLhead + "?c=user&a=delivery_order_detail&id="
				+ delivery_id;
		System.out.println("详情：" + url);
		// Fetches the delivery-order detail by GET and fills fields from two objects, data.order
		// and data.delivery_order, then rebuilds the goods rows from data.goods_list. A missing
		// key throws JSONException, which stops filling at that point, leaves the earlier fields
		// set and still calls dismiss().
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						try {

							JSONObject oinfor = arg0
									.getJSONObject("data").getJSONObject(
											"order");
							// supplier_id, and order_id below, are kept because the shipping
							// action sends them back to the server.
							supplier_id = oinfor.getString("supplier_id");
							orderSourec.setText(oinfor.getString("wuliu"));
							logisticsPhone.setText(oinfor.getString("dianhua"));
							collectionPayment.setText(oinfor
									.getString("daishou_price"));
							payType.setText(oinfor.getString("pay_name"));
							payTime.setText(oinfor.getString("pay_time"));
							buypeople.setText(oinfor.getString("user_name"));

							JSONObject duerinfors = arg0
									.getJSONObject("data").getJSONObject(
											"delivery_order");
							// status is read here and gates the shipping button, both by colour
							// below and by the check in the click handler.
							status = duerinfors.getString("status");
							order_id = duerinfors.getString("order_id");
							orderSn.setText(duerinfors.getString("order_sn"));
							downOrderTime.setText(duerinfors
									.getString("add_time"));
							deliverType.setText(duerinfors
									.getString("shipping_name"));
							deliverGoodTime.setText(duerinfors
									.getString("shipping_time"));
							deliverGoodSn.setText(duerinfors
									.getString("invoice_no"));
							optionalAddress
									.setText("");

							// A status of "0" only recolours the button. The click handler checks
							// the same value to ignore the tap.
							if (status.equals("0")) {
								LL_t7_7.setBackgroundColor(Color
										.parseColor("#cccccc"));
							}

							orderStutas.setText(oinfor
									.getString("order_status"));
							orderTV2_1.setText(oinfor.getString("inv_type"));
							orderTV2_2.setText(oinfor.getString("inv_payee"));
							orderTV2_3
									.setText(oinfor.getString("inv_content"));
							orderTV2_4.setText(oinfor.getString("postscript"));
							orderTV2_5.setText(oinfor.getString("how_oos"));
							orderTV2_6.setText(oinfor.getString("pack_name"));
							orderTV2_7.setText(oinfor.getString("card_name"));
							orderTV2_8
									.setText(oinfor.getString("card_message"));
							orderTV2_9.setText(oinfor.getString("to_buyer"));

							consignee
									.setText(duerinfors.getString("consignee"));
							consigneePhone
									.setText(duerinfors.getString("mobile"));
							email.setText(duerinfors.getString("email"));
							deliverGoodTimes.setText("");
							address.setText(duerinfors
									.getString("user_address"));

							allPrice.setText(oinfor
									.getString("goods_amount"));
							paidPrice.setText(oinfor.getString("money_paid"));
							neetPrice
									.setText(oinfor.getString("order_amount"));

							JSONArray jsonarray = arg0.getJSONObject("data")
									.getJSONArray("goods_list");
							// A fresh list is built on every response, so a reload after an action
							// replaces the rows rather than appending to them.
							list = new ArrayList<ShopOrderTOBean>();
							for (int i = 0; i < jsonarray.length(); i++) {
								ShopOrderTOBean tobean = new ShopOrderTOBean();

								tobean.goods_name = jsonarray.getJSONObject(i)
										.getString("goods_name");
								tobean.goods_number = jsonarray
										.getJSONObject(i).getString(
												"goods_number");
								tobean.goods_attr = jsonarray.getJSONObject(i)
										.getString("goods_attr");
								// subtotal is filled from goods_sn, not from a price field.
								tobean.subtotal = jsonarray.getJSONObject(i)
										.getString("goods_sn");
								tobean.store_name = jsonarray.getJSONObject(i)
										.getString("store_name");
								list.add(tobean);
							}

							adapter = new ShopOrderTOAdapter(
									Library_outDetails.this, list, 2, "");
							// listView is set to null in onDestroy, so this check skips the update
							// if a reload arrives after that.
							if (listView != null) {
								listView.setAdapter(null);
								listView.setAdapter(adapter);
							}
							// dismiss() runs on success, on a parse failure and on a network
							// error, matching the show() made before each call to orderJson().
							dismiss();
						} catch (JSONException e) {
							dismiss();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Any Volley error, not only a timeout, shows the same reload message.
						dismiss();
						Toast.makeText(Library_outDetails.this,
								"网络数据加载超时,请重新加载！", 100).show();
					}
				});
		// This tag is cancelled in onDestroy, along with outNextTOPost. Other action requests
		// keep their own tags and are not cancelled there.
		jsonObjectRequest.setTag("orderIJson");
		Myapplication.getHttpQueues().add(jsonObjectRequest);

	}

	/***
	 * 根据信息判断订单状态
	 */
	private void state() {
		// Greys action buttons by comparing status labels. Greying only changes the colour: the
		// buttons stay clickable and onClick repeats the checks. Colours are only ever set to grey
		// here, never reset. Example: os "已确认", ps "已付款" and shipping_status "未发货" grey buttons 1,
		// 0, 2 and 3, and leave 4 to 7 as they were.
		if (os.equals("无效")) {// 订单状态无效
			LL_t7_0.setBackgroundColor(Color.parseColor("#cccccc"));
			LL_t7_1.setBackgroundColor(Color.parseColor("#cccccc"));
			LL_t7_2.setBackgroundColor(Color.parseColor("#cccccc"));
			LL_t7_3.setBackgroundColor(Color.parseColor("#cccccc"));
			LL_t7_4.setBackgroundColor(Color.parseColor("#cccccc"));
			LL_t7_5.setBackgroundColor(Color.parseColor("#cccccc"));
			LL_t7_6.setBackgroundColor(Color.parseColor("#cccccc"));
			LL_t7_7.setBackgroundColor(Color.parseColor("#cccccc"));
		}
		if (!os.equals("未确认")) {
			LL_t7_1.setBackgroundColor(Color.parseColor("#cccccc"));
		}
		/*** 付款相关 ***/
		{
			/*** 是否已付款 ***/
			if (!ps.equals("未付款")) {
				LL_t7_0.setBackgroundColor(Color.parseColor("#cccccc"));
				LL_t7_2.setBackgroundColor(Color.parseColor("#cccccc"));
				LL_t7_3.setBackgroundColor(Color.parseColor("#cccccc"));
			}
		}

		/*** 发货相关 ***/
		{
			/*** 是否已发货 ***/
			if (!shipping_status.equals("未发货")) {
				LL_t7_4.setBackgroundColor(Color.parseColor("#cccccc"));
			}

			if (shipping_status.equals("发货中")) {
				LL_t7_5.setBackgroundColor(Color.parseColor("#cccccc"));
			}
			if (shipping_status.equals("已发货")) {
				LL_t7_7.setBackgroundColor(Color.parseColor("#cccccc"));
			}

		}

		// Listeners are attached after the colouring. LL_t7_6 itself gets none; its check box and
		// label do.
		LL_t7_0.setOnClickListener(OnClickListener);
		LL_t7_1.setOnClickListener(OnClickListener);
		LL_t7_2.setOnClickListener(OnClickListener);
		LL_t7_3.setOnClickListener(OnClickListener);
		LL_t7_4.setOnClickListener(OnClickListener);
		LL_t7_5.setOnClickListener(OnClickListener);

		LL_t7_6_CB.setOnClickListener(OnClickListener);
		LL_t7_6_TV.setOnClickListener(OnClickListener);

		LL_t7_7.setOnClickListener(OnClickListener);

	}

	/**
	 * 订单操作
	 * 
	 */
	private void nextTO(final String action) {
		// Sends a GET to Ourl with no body. Any success reply calls show() and orderJson(), so the
		// screen refreshes, then shows a toast chosen by action. Error replies are ignored without
		// any message.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.GET, Ourl, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						show();
						orderJson();
						if (action.equals("指派")) {

							try {
								// For 指派 the reply counts as success only when errorMessage equals
								// 修改成功. A reply without errorMessage throws, and the exception is
								// only logged.
								if (arg0.getString("errorMessage").equals(
										"修改成功")) {
									Toast.makeText(
											Library_outDetails.this,
											action + "订单成功！请去确定支付", 100)
											.show();
									LL_t7_6_TV.setText("已经指派");
								} else {
									Toast.makeText(Library_outDetails.this,
											"请求错误,已经指派", 100).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if (action.equals("无效")) {
							Toast.makeText(Library_outDetails.this,
									action + "操作成功！", 500).show();
						}

						if (action.equals("确定")) {
							Toast.makeText(Library_outDetails.this,
									action + "订单成功！", 500).show();
						}
						if (action.equals("配货")) {
							Toast.makeText(Library_outDetails.this,
									action + "订单成功！", 500).show();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
		jsonObjectRequest.setTag("nextTO");
		Myapplication.getHttpQueues().add(jsonObjectRequest);

	}

	/**
	 * 订单操作 POST请求
	 * 
	 * @param json
	 * 
	 */
	private void nextTOPost(final String action, JSONObject json) {
		// Same flow as nextTO, but sent as a POST that carries json as the request body.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, Ourl, json,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						show();
						orderJson();
						if (action.equals("付款")) {
							Toast.makeText(Library_outDetails.this,
									action + "成功！", 500).show();
						}
						if (action.equals("部分付款")) {
							Toast.makeText(Library_outDetails.this,
									action + "成功！", 500).show();
						}
						if (action.equals("生成发货单")) {
							// This one is Toast.LENGTH_LONG. The other values used here
							// (100, 500) are not Toast constants, and Android shows them as short.
							Toast.makeText(Library_outDetails.this,
									action + "成功！请去发货单列表发货", Toast.LENGTH_LONG).show();
						}
						if (action.equals("发货")) {
							try {
								// errcode is read with getString, which converts a number to text,
								// so both a string "0" and a numeric 0 count as success.
								if (arg0.getString("errcode").equals("0")) {
									Toast.makeText(Library_outDetails.this,
											action + "成功！", 500).show();
								} else {
									Toast.makeText(Library_outDetails.this,
											arg0.getString("errorMessage"), 500)
											.show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
		jsonObjectRequest.setTag("outNextTOPost");
		Myapplication.getHttpQueues().add(jsonObjectRequest);

	}

	/**
	 * One listener is shared by every action view and dispatches on the view id. Each branch
	 * rechecks the status strings rather than relying on the grey colour set by state().
	 */
	private OnClickListener OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.shop_orderToLL_t7_0:
				// Marking the order invalid is only offered while it is unpaid.
				if (ps.equals("未付款")) {
					nextTO("无效");
				}
				break;
			case R.id.shop_orderToLL_t7_1:
				if (os.equals("未确认")) {
					nextTO("确认");
				}
				break;
			case R.id.shop_orderToLL_t7_2:

				if (ps.equals("未付款") && !os.equals("无效")) {

					// An empty remark stops the action with a toast; the remark is required before
					// a body is built.
					if (Remarks.getText().toString().equals("")) {
						Toast.makeText(Library_outDetails.this, "操作备注必填！",
								100).show();
					} else {
						String user = sp.getString("name", "");
						String action_note = Remarks.getText().toString();
						JSONObject pjson = new JSONObject();
						try {
							pjson.put("action_user", user);
							pjson.put("action_note", action_note);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				break;
			case R.id.shop_orderToLL_t7_3:
				if (ps.equals("未付款") && !os.equals("无效")) {

					if (Remarks.getText().toString().equals("")) {
						Toast.makeText(Library_outDetails.this, "操作备注必填！",
								100).show();
					} else {
						String user = sp.getString("name", "");
						String action_note = Remarks.getText().toString();
						JSONObject pjson = new JSONObject();
						try {
							pjson.put("action_user", user);
							pjson.put("action_note", action_note);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				break;
			case R.id.shop_orderToLL_t7_4:

				// pay_id 6 and 10 skip this check entirely. Otherwise the toast appears when the
				// goods have left the unshipped state or the order is still unpaid.
				if (!os.equals("无效")
						&& !pay_id.equals("6")
						&& !pay_id.equals("10")) {

					if (!shipping_status.equals("未发货")
							|| ps.equals("未付款")) {
						Toast.makeText(Library_outDetails.this, "请先操作付款！", 500)
								.show();
					}
				}
				break;
			case R.id.shop_orderToLL_t7_5:
				// 配货
				if (!os.equals("无效")) {
					// Only shipping_status 配货中 together with a paid order gets past the nested
					// checks. Every other case shows the same 请先操作配货 message.
					if (!shipping_status.equals("发货中")) {
						if (shipping_status.equals("配货中")) {
							if (!ps.equals("未付款")) {
								JSONObject pjson = new JSONObject();
								try {
									pjson.put("user", sp.getString("name", ""));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(Library_outDetails.this,
										"请先操作配货！", 500).show();
							}
						} else {
							Toast.makeText(Library_outDetails.this, "请先操作配货！",
									500).show();
						}
					} else {
						Toast.makeText(Library_outDetails.this, "请先操作配货！",
								500).show();
					}

				}
				break;
			case R.id.shop_orderToLL_t7_6_CB:

				if (!os.equals("无效")) {

					// Toggling the box only changes the label. The popup opens from the label
					// click below, and only while the box is checked.
					if (LL_t7_6_CB.isChecked()) {
						LL_t7_6_TV.setText("请指派给");
					} else {
						LL_t7_6_TV.setText("是否指派");
					}
				}
				break;
			case R.id.shop_orderToLL_t7_6_TV:
				if (LL_t7_6_CB.isChecked()) {
					goodsShowWindow(view);
				}
				break;
			case R.id.shop_orderToLL_t7_7:
				// 发货
				if (status != null && !status.equals("0")) {
					JSONObject jsons = new JSONObject();
					String action_note = Remarks.getText().toString();
					// A JSONException here is only logged. The request still goes out with
					// whatever keys were put before it.
					try {
						jsons.put("invoice_no", deliverGoodSn.getText()
								.toString());
						jsons.put("order_id", order_id);
						jsons.put("delivery_id", delivery_id);
						jsons.put("supplier_id", supplier_id);
						jsons.put("action_note", action_note);
						jsons.put("wuliu", orderSourec.getText().toString());
						jsons.put("dianhua", logisticsPhone.getText()
								.toString());
						jsons.put("admin_id", sps.getString("admin_id", ""));
						jsons.put("admin_name", sps.getString("admin_name", ""));
						
						jsons.put("daishou_price",collectionPayment.getText().toString());

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Ourl is set before either path, so both the dialog's 是 button and the direct
					// post use the stock endpoint.
					Ourl = AddressData.URLhead+"?c=stock&a=stock";
					System.out.println("fahuo post:" + jsons);
					// If any of invoice number, logistics company or phone is empty, the user is
					// asked to confirm first. With all three filled, the post goes out
					// immediately.
					if (deliverGoodSn.getText().toString().equals("")
							|| orderSourec.getText().toString().equals("")
							|| logisticsPhone.getText().toString().equals("")) {
						ShowWindow(jsons);
					} else {
						nextTOPost("发货", jsons);
					}
				}
				break;

			default:
				break;

			}
		}
	};

	/**
	 * 发货数据为空提醒
	 * 
	 * @param json
	 */
	private void ShowWindow(final JSONObject json) {
		// The dialog is shown before its window content is replaced. An AlertDialog builds its own
		// content when first shown and would overwrite a layout set earlier.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_main_info);
		TextView message1 = (TextView) window
				.findViewById(R.id.tv_dialog_title);
		TextView message2 = (TextView) window
				.findViewById(R.id.tv_dialog_message1);
		LinearLayout layout = (LinearLayout) window
				.findViewById(R.id.tv_dialog_messageLL);
		TextView message3 = (TextView) window
				.findViewById(R.id.tv_dialog_message3);
		TextView message4 = (TextView) window
				.findViewById(R.id.tv_dialog_message4);

		message1.setText("小贴士：");
		message2.setText("发货单号,物流公司,物流电话有未填写，是否继续发货？");
		layout.setVisibility(LinearLayout.VISIBLE);
		message3.setText("否");
		message4.setText("是");
		message3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		message4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Only 是 posts, using the json built before the dialog opened, so edits made while
				// it is open are not included.
				nextTOPost("发货", json);
				alertDialog.dismiss();
			}
		});

	}

	/**
	 * 指定下拉
	 * 
	 * @param view
	 */
	private void goodsShowWindow(View view) {
		// A new PopupWindow is created on each tap. It is sized to the width of LL_t7_6 and is
		// focusable, so it takes touch and key input.
		gPopupWindow = new PopupWindow(goodsview, LL_t7_6.getWidth(),
				LayoutParams.WRAP_CONTENT, true);

		gPopupWindow.setFocusable(true);
		gPopupWindow.setOutsideTouchable(true);
		// A background drawable together with outside-touchable lets a tap outside close the popup
		// on older Android versions.
		gPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Gravity.NO_GRAVITY with screen coordinates places the popup above the tapped view. For example, a
		// 60 px row and 3 entries put its top 60*3+30 = 210 px above the view's top.
		gPopupWindow
				.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]
						- LL_t7_6.getHeight() * listWho.size() - 30);
		GoWho.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking any row commits pending preference edits and closes the popup. The item
				// listener is set again on every tap, replacing the previous one.
				edit.commit();
				gPopupWindow.dismiss();
			}
		});
	}

	private void init() {
		// goodsview is inflated without a parent so that it can become a popup's content.
		goodsview = LayoutInflater.from(Library_outDetails.this).inflate(
				R.layout.shop_go_who, null);
		GoWho = (ListView) goodsview.findViewById(R.id.shop_goWho_LVs);

		Intent intent = getIntent();
		// The intent must carry both delivery_id and infor. A missing infor makes the equals
		// checks below throw NullPointerException.
		delivery_id = intent.getStringExtra("delivery_id");
		infor = intent.getStringExtra("infor");
		sp = getSharedPreferences("User", Context.MODE_PRIVATE);
		edit = sp.edit();
		back = (ImageButton) findViewById(R.id.shopOTOback);
		listView = (ListView) findViewById(R.id.library_outdetails_listView);

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		orderSn = (TextView) findViewById(R.id.library_outdetails_orderSn);
		orderStutas = (TextView) findViewById(R.id.library_outdetails_orderStutas);
		buypeople = (TextView) findViewById(R.id.library_outdetails_buypeople);
		downOrderTime = (TextView) findViewById(R.id.library_outdetails_downOrderTime);
		payType = (TextView) findViewById(R.id.library_outdetails_payType);
		payTime = (TextView) findViewById(R.id.library_outdetails_payTime);
		deliverType = (TextView) findViewById(R.id.library_outdetails_deliverType);
		deliverGoodTime = (TextView) findViewById(R.id.library_outdetails_deliverGoodTime);
		deliverGoodSn = (EditText) findViewById(R.id.library_outdetails_deliverGoodSn);
		logisticsPhone = (EditText) findViewById(R.id.library_outdetails_logisticsPhone);
		collectionPayment = (EditText) findViewById(R.id.library_outdetails_collectionPayment);
		orderSourec = (EditText) findViewById(R.id.library_outdetails_orderSourec);
		optionalAddress = (TextView) findViewById(R.id.library_outdetails_optionalAddress);
		orderTV2_1 = (TextView) findViewById(R.id.shopTVt1_b1);
		orderTV2_2 = (TextView) findViewById(R.id.shopTVt1_b2);
		orderTV2_3 = (TextView) findViewById(R.id.shopTVt1_b3);
		orderTV2_4 = (TextView) findViewById(R.id.shopTVt1_b4);
		orderTV2_5 = (TextView) findViewById(R.id.shopTVt1_b5);
		orderTV2_6 = (TextView) findViewById(R.id.shopTVt1_b6);
		orderTV2_7 = (TextView) findViewById(R.id.shopTVt1_b7);
		orderTV2_8 = (TextView) findViewById(R.id.shopTVt1_b8);
		orderTV2_9 = (TextView) findViewById(R.id.shopTVt1_b9);
		consignee = (TextView) findViewById(R.id.library_outdetails_consignee);
		consigneePhone = (TextView) findViewById(R.id.library_outdetails_consigneePhone);
		email = (TextView) findViewById(R.id.library_outdetails_email);
		deliverGoodTimes = (TextView) findViewById(R.id.library_outdetails_deliverGoodTimes);
		address = (TextView) findViewById(R.id.library_outdetails_address);
		allPrice = (TextView) findViewById(R.id.library_outdetails_allPrice);
		paidPrice = (TextView) findViewById(R.id.library_outdetails_paidPrice);
		neetPrice = (TextView) findViewById(R.id.library_outdetails_neetPrice);

		orderTo_t6 = (TextView) findViewById(R.id.shop_orderTo_t6);
		Remarks = (EditText) findViewById(R.id.library_outdetails_Remarks);

		RemarksLL = (LinearLayout) findViewById(R.id.library_outdetails_RemarksLL);

		LL_t7_0 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_0);
		LL_t7_1 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_1);
		LL_t7_2 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_2);
		LL_t7_3 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_3);
		LL_t7_4 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_4);
		LL_t7_5 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_5);
		LL_t7_6 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_6);
		LL_t7_7 = (LinearLayout) findViewById(R.id.shop_orderToLL_t7_7);
		LL_t7_6_CB = (CheckBox) findViewById(R.id.shop_orderToLL_t7_6_CB);
		LL_t7_6_TV = (TextView) findViewById(R.id.shop_orderToLL_t7_6_TV);

		// The variants are checked independently. order1 shows 0, 1 and the assign row; order2
		// shows 0 and 2 to 5; order3 shows only shipping; order10 shows 4 and 5. Buttons not named
		// keep the visibility the layout gives them.
		if (infor.equals("order1")) {
			LL_t7_0.setVisibility(LinearLayout.VISIBLE);
			LL_t7_1.setVisibility(LinearLayout.VISIBLE);
			LL_t7_6.setVisibility(LinearLayout.VISIBLE);
		}
		if (infor.equals("order2")) {
			LL_t7_0.setVisibility(LinearLayout.VISIBLE);
			LL_t7_2.setVisibility(LinearLayout.VISIBLE);
			LL_t7_3.setVisibility(LinearLayout.VISIBLE);
			LL_t7_4.setVisibility(LinearLayout.VISIBLE);
			LL_t7_5.setVisibility(LinearLayout.VISIBLE);
		}
		if (infor.equals("order3")) {
			LL_t7_7.setVisibility(LinearLayout.VISIBLE);
		}
		if (infor.equals("order10")) {
			LL_t7_4.setVisibility(LinearLayout.VISIBLE);
			LL_t7_5.setVisibility(LinearLayout.VISIBLE);
		}

		// order4 to order6, and order8 and order9 below, hide the remark area and orderTo_t6.
		// Other codes keep them.
		if (infor.equals("order4") || infor.equals("order5")
				|| infor.equals("order6")) {

			orderTo_t6.setVisibility(LinearLayout.GONE);
			RemarksLL.setVisibility(LinearLayout.GONE);
		}

		if (infor.equals("order8") || infor.equals("order9")) {
			orderTo_t6.setVisibility(LinearLayout.GONE);
			RemarksLL.setVisibility(LinearLayout.GONE);
		}

	}

	@Override
	protected void onDestroy() {
		// Swaps in another layout before clearing, so the window releases the old view tree.
		setContentView(R.layout.a);
		if (list != null) {
			list.clear();
		}

		if (listWho != null) {
			listWho.clear();
		}
		// Volley delivers no callback for a cancelled request, so replies under these two tags
		// cannot reach the views nulled below.
		Myapplication.getHttpQueues().cancelAll("orderIJson");
		Myapplication.getHttpQueues().cancelAll("outNextTOPost");


		listView = null;
		list = null;

		adapter = null;
		adapterWho = null;

		listWho = null;

		orderSn = null;
		orderStutas = null;
		buypeople = null;
		downOrderTime = null;
		payType = null;
		payTime = null;
		deliverType = null;
		deliverGoodTime = null;
		deliverGoodSn = null;
		 orderSourec=null;
		 optionalAddress=null;
		 orderTV2_1=null;
		 orderTV2_2=null;
		 orderTV2_3=null;
		 orderTV2_4=null;
		 orderTV2_5=null;
		 orderTV2_6=null;
		 orderTV2_7=null;
		 orderTV2_8=null;
		 orderTV2_9=null;
		 logisticsPhone=null;
		 collectionPayment=null;
		 consignee=null;
		 consigneePhone=null;
		 email=null;
		 deliverGoodTimes=null;
		 address=null;
		 allPrice=null;
		 paidPrice=null;
		 neetPrice=null;
		 Remarks=null;

		order_id = null;
		supplier_id = null;

		// System.gc() only requests a collection. super.onDestroy() runs last, after every
		// reference has been dropped.
		System.gc();
		super.onDestroy();
	}
}
