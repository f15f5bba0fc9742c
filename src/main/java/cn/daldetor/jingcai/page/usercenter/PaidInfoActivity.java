/*
 * Shows one order's details and lets the user pay, cancel, delete, confirm receipt or start an
 * after-sales request for it. onCreate runs init, which reads the order id, the user id and the
 * group-buy deadline. It then posts message 1 through the thread pool to mHandler, which calls
 * InfoMethod on the main thread. InfoMethod fetches the order over HTTP, stores its status fields,
 * fills the views and decides which buttons show, then calls pay(), which saves payment values to
 * the "User" preferences and only then attaches the cancel and pay listeners. Cancel, delete and
 * confirm go through dialog and CancelOrder as POSTs; after-sales paths go through returnGoods.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.PaidInfoAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BankInfoActivity;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.PaidInfoBean;
import cn.daldetor.jingcai.page.PayZhongYuan;
import cn.daldetor.jingcai.simcpux.PActivity;
import cn.daldetor.jingcai.zfbPay.PayActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class PaidInfoActivity extends BaseActivity {

	private ScrollView pindifS;
	private ImageButton pibtn;
	/**
	 * Detail labels, each written by InfoMethod from one field of the order object and nulled
	 * again in onDestroy.
	 */
	private TextView uc_paidinfo_tx1,uc_paidinfo_tx21,uc_paidinfo_tx22,uc_paidinfo_tx23,uc_paidinfo_tx24,
	uc_paidinfo_tx25,uc_paidinfo_tx26,uc_paidinfo_tx27,
	uc_paidinfo_tx2, uc_paidinfo_tx3, uc_paidinfo_tx33,uc_paidinfo_tx28, uc_paidinfo_tx4, uc_paidinfo_tx5,
			uc_paidinfo_tx6, uc_paidinfo_tx7, uc_paidinfo_tx8,
			txline, uc_paidinfo_tx9,uc_paidinfo_tx99,uc_paidinfo_tx991, uc_paidinfo_tx99tel,uc_paidinfo_tx10,uc_paidinfo_tx100,
			uc_paidinfo_tx11,uc_paidinfo_tx111,uc_paidinfo_tx112,
			uc_paidinfo_tx12,uc_paidinfo_tx13,uc_paidinfo_buyway,uc_paidinfo_sales;
	/**
	 * Rows ll1 to ll7 are made visible only when their fee text is not "0.00", and ll8 only for an
	 * unpaid deposit order. uc_paidinfo_1 to _4 are hidden when the first item's shifu_id is not
	 * "0", and uc_paidinfo_33 is hidden when the logistics text is empty.
	 */
	private LinearLayout uc_paidinfo_ll1,uc_paidinfo_ll2,uc_paidinfo_ll3,uc_paidinfo_ll4,uc_paidinfo_ll5,
	uc_paidinfo_ll6,uc_paidinfo_ll7,uc_paidinfo_ll8,uc_paidinfo_1,uc_paidinfo_2,uc_paidinfo_3,uc_paidinfo_33,uc_paidinfo_4;
	private ListView piList;
	private TextView piprice;
	/**
	 * pibBtn opens the payment route chosen by payId, while pibBtn2 always offers the two-item
	 * chooser. InfoMethod decides their visibility at the end of each load.
	 */
	private LinearLayout pibBtn, pibBtn2;
	private Button cancelorder;
	/**
	 * Order state copied from the detail response in InfoMethod. These are null until the response
	 * arrives, except sfid, ordersn and orHdId, which start empty. The click handlers read these
	 * fields, so they only behave as intended after a successful load.
	 */
	private String order_status,payStatus,shipping_status,payId,payName,sfid = "",surplus,money_paid,orderAmount,formattedOrderAmount,phone,
	invoiceNo,logistics,shippingName,
	orderdate,discount,endTime,dingjin,ordersn = "",orHdId = "", orderId,afterType,confirm_time_stamp_leven;
	private Myapplication myapp;
	/**
	 * Line items of the order, rebuilt on every detail response and filtered into
	 * AddressData.slaseList by returnGoods.
	 */
	private List<PaidInfoBean> paidInfoBean;
	private PaidInfoAdapter paidInfoAdapter;
	/**
	 * The "User" preferences: userId is read from here, and pay() writes the amount, serial number
	 * and signature values under wxp, wxsn, zyPlain and zySignature.
	 */
	private SharedPreferences pref;
	private SharedPreferences.Editor edtior;
	private String userId = "", order = "";
	/**
	 * nowTime is read once in init. endtime is the group-buy deadline in epoch milliseconds, or
	 * nowTime when there is no group buy.
	 */
	private long nowTime,endtime;
	/**
	 * True when the group-buy deadline has passed or no places remain; pibBtn then shows a toast
	 * instead of starting payment.
	 */
	private boolean bulk = false;
	/**
	 * Chooser labels: in both chooser dialogs, index 0 opens PActivity and index 1 opens
	 * PayActivity.
	 */
	private String[] items = new String[] { "微信", "支付宝" };
	/**
	 * Six cancel/return reasons. Other code drops entries by index 2 and 4, so reordering this
	 * array changes which reasons disappear.
	 */
	private String[] items_00=new String[] { "订单信息错误", "商品降价","商品缺货","错拍","不想要了","其他" };
	/**
	 * Set from the order object and saved by pay() under zyPlain and zySignature.
	 */
	public String Plain,Signature;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_paidinfo);
		// 添加Activity方法
		AppClose.getInstance().addActivity(this);
		myapp = (Myapplication) this.getApplication();
		// show() here is paired with the dismiss() calls in both callbacks of InfoMethod's
		// request.
		show();
		// init must run before the message below is handled: it sets userId, order and edtior,
		// which InfoMethod uses to build its URL and to write preferences.
		init();
		
		// Posts message 1 from a pool thread. mHandler was created on the main thread, so
		// InfoMethod, which touches views, runs there.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		});
		
		// After-sales entry. It reads payStatus and shipping_status, so it depends on InfoMethod
		// having filled them; InfoMethod is also the only place that makes this label visible.
		uc_paidinfo_sales.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// An unpaid order that is being picked or shipped cannot start after-sales here;
				// the user only gets a toast.
				if (payStatus.equals("未付款") && (shipping_status.equals("配货中")||shipping_status.equals("发货中"))) {
					Toast.makeText(PaidInfoActivity.this, "订单已配货/发货，请联系4000000000", Toast.LENGTH_LONG).show();
				}else {
					// Starts from all six reasons and then removes the ones that do not fit the
					// order's state.
					final List<String> reasonList = new ArrayList<>();
					for( int i=0;i<items_00.length;i++){
						reasonList.add(items_00[i]);
					}
					
					// A paid order that is already confirmed drops the out-of-stock reason,
					// items_00[2], by value.
					if(!payStatus.equals("未付款")) {
						if(order_status.equals("已确认")){
							reasonList.remove(items_00[2]);
						}
					}
					
					// A paid order that is being picked or shipped drops items_00[4] by value.
					if(!payStatus.equals("未付款") && (shipping_status.equals("配货中")||shipping_status.equals("发货中"))) {
						reasonList.remove(items_00[4]);
					}
					
					if (shipping_status.equals("已发货")) {
						// These removals are by index. With all six reasons left, index 2 goes
						// first; then index 4 of the remaining five goes, which is the last
						// reason. Example: r0..r5 becomes r0,r1,r3,r4,r5 and then r0,r1,r3,r4. If
						// r2 was already removed by value, only the last reason goes.
						if(reasonList.size()>=6){
							reasonList.remove(2);
						}
						reasonList.remove(4);
						AlertDialog.Builder builder = new AlertDialog.Builder(PaidInfoActivity.this);
						builder.setMessage("是否收货？")
								.setCancelable(false)
								.setPositiveButton("已收到货",
										new DialogInterface.OnClickListener() {
											// "Received" posts a confirm action with an empty
											// reason; CancelOrder closes the screen when it
											// succeeds.
											public void onClick(DialogInterface dialog,
													int id) {
												String url = AddressData.URLhead
														+ "index.php?c=user&a=order_handle&uid="
														+ userId
														+ "&oid="
														+ order
														+ "&type=confirm";
												JSONObject post = new JSONObject();
												try {
													post.put("cancel_reason", "");
												} catch (JSONException e) {
													e.printStackTrace();
												}
												CancelOrder(url, post);
												dialog.cancel();
											}
										})
								.setNegativeButton("未收到货",
										new DialogInterface.OnClickListener() {
											// "Not received" opens the return screen with the
											// trimmed reason list.
											public void onClick(DialogInterface dialog,
													int id) {
												returnGoods(reasonList);
												dialog.cancel();
											}
										});
						AlertDialog alert = builder.create();
						alert.show();
					} else if(shipping_status.equals("收货确认")){
						// Once receipt is confirmed, the return screen gets an empty reason string
						// instead of a list.
						returnGoods(null);
					}else{
						returnGoods(reasonList);
					}
				}
			}
		});
		
		// Logistics lookup. InfoMethod makes this label visible only when invoiceNo is not empty.
		uc_paidinfo_tx991.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(PaidInfoActivity.this,LookLogistics.class);
				i.putExtra("tell", phone);///电话
				i.putExtra("shopSN", invoiceNo);//运单号
				i.putExtra("shipping_name", shippingName);//快递
				startActivity(i);
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	public void returnGoods(List<String> reason_s){
		Intent intent=new Intent();
		intent.putExtra("confirm_time_stamp_leven", confirm_time_stamp_leven);//有效期
		intent.putExtra("orderId", order);//订单ID
		intent.putExtra("orderDate", orderdate);//订单时间
		intent.putExtra("orderSn", ordersn);//订单号
		// orderPay is read from the label that shows the goods total, not from a field.
		intent.putExtra("orderPay", uc_paidinfo_tx2.getText().toString());//订单金额
		intent.putExtra("orderPay02", money_paid);//订单金额
		intent.putExtra("goodsId","goodsid");//商品ID
		intent.putExtra("afterType",afterType);//售后类型ID
		if(reason_s==null){
			intent.putExtra("reason_s","");//退货原因
		}else{
			intent.putExtra("reason_s",reason_s.toString());//退货原因
		}
		// A new list is assigned on each call, so goods from an earlier call never reach the
		// return screen.
		AddressData.slaseList=new ArrayList<PaidInfoBean>();
		AddressData.slaseList.clear();
		for( int i=0;i<paidInfoBean.size();i++){
			if(!paidInfoBean.get(i).customization_goods.equals("1")){
				AddressData.slaseList.add(paidInfoBean.get(i));
			}
		}
		intent.setClass(getApplicationContext(), AfReturnActivity.class);
		startActivity(intent);
	}

	@Override
	public void onResume() {

		// Re-reads the application object before delegating to super.onResume.
		if (myapp.equals("null") || myapp == null) {
			myapp = (Myapplication) this.getApplication();
		}
		super.onResume();
	}
	
	

	/**
	 * Called after the adapter is set on each successful detail load. Under wxp it stores the
	 * deposit for unpaid orders with payId 9 or 12, and order_amount otherwise. Under wxsn it
	 * stores the order number with "8" appended for payId 9 or 12 in a status that is neither paid
	 * nor unpaid (1001 becomes 10018), and the plain order number otherwise. It then attaches the
	 * cancel and pay listeners, so neither button reacts before the order is loaded.
	 */
	protected void pay() {
		if ((payId.equals("9")||payId.equals("12"))&&payStatus.equals("未付款")) {
			edtior.putString("wxp", dingjin);
		} else {
			edtior.putString("wxp", orderAmount);
		}
		if ((payId.equals("9")||payId.equals("12"))&&!payStatus.equals("已付款")&&!payStatus.equals("未付款")) {
			edtior.putString("wxsn", ordersn + "8");//订单编号
		} else {
			edtior.putString("wxsn", ordersn);//订单编号
		}
		edtior.putString("zyPlain", Plain);
		edtior.putString("zySignature", Signature);//中原订单签名
		// commit() applies the values before any payment screen can be opened from the listeners
		// set below.
		edtior.commit();
		System.out.println(pref.getString("wxp","") + ">>>price>>");
		System.out.println(pref.getString("wxsn","") + ">>sn>>");
		// 取消订单/退单
		cancelorder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Handlers 1 and 4: an unpaid order picks a reason and then cancels, while a paid
				// order goes to the return screen with items_00 minus index 2.
				if (orHdId.equals("1") || orHdId.equals("4")) {
					if(payStatus.equals("未付款")){
						dialog_s();
					}else{
						final List<String> reasonList = new ArrayList<>();
						for( int i=0;i<items_00.length;i++){
							reasonList.add(items_00[i]);
						}
						reasonList.remove(2);
						returnGoods(reasonList);
					}
				} else if (orHdId.equals("2")) {
					// Handler 2 deletes and handler 3 confirms receipt, both with an empty reason.
					dialog("");
				} else if (orHdId.equals("3")) {
					dialog("");
				} else if (orHdId.equals("4")) {

				}
			}
		});
		pibBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// bulk blocks this button entirely; pibBtn2 has no such check.
				if (bulk) {
					Toast.makeText(getApplicationContext(),
							"您参加的团购活动人数已达上限或是活动时间已过期，请参加其他团购活动！", 1000)
							.show();
				} else {
					// payId selects the payment route. 8 opens PActivity and 3 opens PayActivity;
					// 11 opens PayZhongYuan; 9, 12 and 13 offer the two-item chooser; any other
					// value opens BankInfoActivity.
					if (payId.equals("8")) {
						Intent i = new Intent();
						i.setClass(PaidInfoActivity.this, PActivity.class);
						startActivity(i);
					} else if (payId.equals("3")) {
						Intent i = new Intent();
						i.setClass(PaidInfoActivity.this, PayActivity.class);
						startActivity(i);
					} else if (payId.equals("11")) {
						Intent i = new Intent();
						i.setClass(PaidInfoActivity.this, PayZhongYuan.class);
						startActivity(i);
					} else if (payId.equals("9")||payId.equals("12")||payId.equals("13")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								PaidInfoActivity.this);
						builder.setTitle("请选择支付方式：")
								.setItems(items,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												Log.v(">>>>>>>>>>>",
														items[which]);
												if (which == 0) {
													Intent i = new Intent(
															PaidInfoActivity.this,
															PActivity.class);
													startActivity(i);
												}
												if (which == 1) {
													Intent i = new Intent(
															PaidInfoActivity.this,
															PayActivity.class);
													startActivity(i);
												}
											}
										});
						AlertDialog alert = builder.create();
						alert.show();
					} else {
						Intent i = new Intent();
						i.setClass(PaidInfoActivity.this, BankInfoActivity.class);
						startActivity(i);
					}
				}
			}
		});
	}

	/**
	 * Reason picker for unpaid cancellations; the chosen text becomes cancel_reason in dialog().
	 */
	private void dialog_s() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				PaidInfoActivity.this);
		builder.setTitle("请选择说明：")
				.setItems(items_00,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								dialog(items_00[which]);
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Asks for confirmation, then builds the action URL from orHdId: 1 or 4 cancel, 2 deletes and
	 * 3 confirms.
	 */
	private void dialog(final String res) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("你确定执行此操作吗？").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						String url = "";
						if (orHdId.equals("1") || orHdId.equals("4")) {
							url = AddressData.URLhead + "index.php?c=user&a=order_handle&uid="
									+ userId + "&oid=" + order + "&type=cancel";// type:cancel,del,confirm
						} 
						if (orHdId.equals("2")) {
							url = AddressData.URLhead + "index.php?c=user&a=order_handle&uid="
									+ userId + "&oid=" + order + "&type=del";
						}
						if (orHdId.equals("3")) {
							url = AddressData.URLhead + "index.php?c=user&a=order_handle&uid="
									+ userId + "&oid=" + order + "&type=confirm";
						}
						// The reason travels in the JSON body as cancel_reason, while the user and
						// order ids travel in the query string.
						JSONObject post = new JSONObject();
						try {
							post.put("cancel_reason", res);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						CancelOrder(url, post);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * POSTs an order action and handles the reply. An errcode of "1" shows the server's
	 * errorMessage and keeps the screen open; any other errcode counts as success. The request is
	 * tagged cancelOrder so onDestroy can drop it.
	 */
	private void CancelOrder(String url, JSONObject post) {
		JsonObjectRequest cancelOrderRequest = new JsonObjectRequest(
				Request.Method.POST, url, post,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							String errcode = response.getString("errcode");
							String errorMessage = response
									.getString("errorMessage");
							if (errcode.equals("1")) {
								Toast.makeText(PaidInfoActivity.this,
										errorMessage, Toast.LENGTH_LONG).show();
							} else {
								// A successful confirm under handler 3 leads straight to the
								// return screen. afterType becomes "1,2,5,6" for unpaid orders and
								// "1,3,4,5,6" otherwise, and the reason is empty.
								if(orHdId.equals("3")){
									if (payStatus.equals("未付款")) {
										afterType="1,2,5,6";
									}else{
										afterType="1,3,4,5,6";
									}
									returnGoods(null);
								}
								// 从待付款/待收货列表打开时没有全部订单页
								if (MoreordersActivity.instance != null) {
									MoreordersActivity.instance.changeData();
								}
								// finish() runs on every success, even after the return screen has
								// been started, so this screen leaves the back stack.
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(PaidInfoActivity.this,
								"网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
					}
				});
		cancelOrderRequest.setTag("cancelOrder");
		Myapplication.getHttpQueues().add(cancelOrderRequest);
	}

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				InfoMethod();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Fetches the order detail with a GET and applies it to the screen. Each field is read with
	 * getString, so a missing key throws into the catch below. Fields read before that point stay
	 * set and later ones stay unchanged. The adapter and pay() still run if payName was reached.
	 * The request is tagged paidinfoResult so onDestroy can cancel it.
	 */
	private void InfoMethod() {
		String url = AddressData.URLhead
				+ "index.php?c=user&a=order_detail&uid=" + userId + "&oid="
				+ order;
		System.out.println("订单详情："+url);
		JsonObjectRequest addWzReq = new JsonObjectRequest(Request.Method.GET,
				url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Skips all view work if the screen is closing; dismiss() still runs.
						if (!PaidInfoActivity.this.isFinishing()) {
							paidInfoBean = new ArrayList<PaidInfoBean>();
							try {
								String baseInfo = response.getString("data");
								JSONObject baseobj = new JSONObject(baseInfo);
								confirm_time_stamp_leven=baseobj.getJSONObject("order").getString("confirm_time_stamp_leven");
								Plain=baseobj.getJSONObject("order").getString("Plain");
								Signature=baseobj.getJSONObject("order").getString("Signature");
								// 订单状态
								order_status = baseobj.getJSONObject("order")
										.getString("order_status");
								// 商品总价
								String goodsTotal = baseobj.getJSONObject(
										"order").getString(
										"formated_goods_amount");
								money_paid = baseobj.getJSONObject("order")
										.getString("formated_money_paid");
								String formatebonus = baseobj.getJSONObject(
										"order").getString("bonus");
								discount = baseobj.getJSONObject("order")
										.getString("discount");
								formattedOrderAmount = baseobj.getJSONObject("order")
										.getString("formated_order_amount");
								orderAmount = baseobj.getJSONObject("order")
										.getString("order_amount");
								dingjin = baseobj.getJSONObject("order")
										.getString("deposit");
								String shipping_fee = baseobj.getJSONObject("order")
										.getString("shipping_fee");
								String insure_fee = baseobj.getJSONObject("order")
										.getString("insure_fee");
								String pay_fee = baseobj.getJSONObject("order")
										.getString("pay_fee");
								String pack_fee = baseobj.getJSONObject("order")
										.getString("pack_fee");
								String card_fee = baseobj.getJSONObject("order")
										.getString("card_fee");
								// This local shadows the money_paid field. The field keeps
								// formated_money_paid for returnGoods, while this raw value fills
								// tx28.
								String money_paid = baseobj.getJSONObject("order")
										.getString("money_paid");
								orderdate = baseobj.getJSONObject("order")
										.getString("formated_add_time");
								ordersn = baseobj.getJSONObject("order")
										.getString("order_sn");
								String consignee = baseobj.getJSONObject("order")
										.getString("consignee");
								String mobile = baseobj.getJSONObject("order")
										.getString("mobile");
								shipping_status = baseobj.getJSONObject("order")
										.getString("shipping_status");
								invoiceNo = baseobj.getJSONObject("order")
										.getString("invoice_no");
								phone = baseobj.getJSONObject("order").getString(
										"dianhua");
								shippingName = baseobj.getJSONObject("order").
										getString("shipping_name");
								logistics = baseobj.getJSONObject("order").
										getString("wuliu");
								String how_oos = baseobj.getJSONObject("order")
										.getString("how_oos");
								String postscript = baseobj.getJSONObject("order")
										.getString("postscript");
								String to_buyer = baseobj.getJSONObject("order")
										.getString("to_buyer");

								payStatus = baseobj.getJSONObject("order")
										.getString("pay_status");
								payName = baseobj.getJSONObject("order")
										.getString("pay_name");
								payId = baseobj.getJSONObject("order").getString(
										"pay_id");
								orHdId = baseobj.getJSONObject("order").getString(
										"handler");
								orderId = baseobj.getJSONObject("order").getString(
										"order_id");
								String parent_user = baseobj.getJSONObject("order")
										.getString("parent_user");
								String zhibao = baseobj.getJSONObject("order")
										.getString("zhibao");
								// An empty parent_user means the user placed the order personally.
								// Otherwise the label names the parent user as the one who ordered
								// on their behalf.
								if (!parent_user.equals("")) {
									uc_paidinfo_buyway.setText(parent_user + "代购");
								} else {
									uc_paidinfo_buyway.setText("个人下单");
								}

								// Stores order_id under payOid in the User preferences.
								edtior.putString("payOid", orderId);
								edtior.commit();

								// org.json returns the text "null" for a JSON null, which is why
								// this compares strings. sfid is taken from the first goods item
								// only.
								if (!baseobj.getString("goods_list").equals(
										"null")) {
									sfid = baseobj.getJSONArray("goods_list")
											.getJSONObject(0)
											.getString("shifu_id");
								}

								// A shifu_id other than "0" marks a service order: four sections
								// are hidden, and the button labels below use service wording. If
								// goods_list is null, sfid keeps its empty start value, which also
								// counts as non-zero here.
								if (!sfid.equals("0")) {
									uc_paidinfo_1.setVisibility(View.GONE);
									uc_paidinfo_2.setVisibility(View.GONE);
									uc_paidinfo_3.setVisibility(View.GONE);
									uc_paidinfo_4.setVisibility(View.GONE);
								}

								uc_paidinfo_tx1.setText(order_status);
								uc_paidinfo_tx2.setText(goodsTotal);
								// Each fee row shows only when its text is not exactly "0.00"; a
								// value such as "0" would still show.
								if (!formatebonus.equals("0.00")) {
									uc_paidinfo_ll1.setVisibility(View.VISIBLE);
									uc_paidinfo_tx21.setText("¥" + formatebonus+"元");
								}
								if (!discount.equals("0.00")) {
									uc_paidinfo_ll2.setVisibility(View.VISIBLE);
									uc_paidinfo_tx22.setText("¥" + discount+"元");
								}
								if (!shipping_fee.equals("0.00")) {
									uc_paidinfo_ll3.setVisibility(View.VISIBLE);
									uc_paidinfo_tx23.setText("¥" + shipping_fee+"元");
								}
								if (!insure_fee.equals("0.00")) {
									uc_paidinfo_ll4.setVisibility(View.VISIBLE);
									uc_paidinfo_tx24.setText("¥" + insure_fee+"元");
								}
								if (!pay_fee.equals("0.00")) {
									uc_paidinfo_ll5.setVisibility(View.VISIBLE);
									uc_paidinfo_tx25.setText("¥" + pay_fee+"元");
								}
								if (!pack_fee.equals("0.00")) {
									uc_paidinfo_ll6.setVisibility(View.VISIBLE);
									uc_paidinfo_tx26.setText("¥" + pack_fee+"元");
								}
								if (!card_fee.equals("0.00")) {
									uc_paidinfo_ll7.setVisibility(View.VISIBLE);
									uc_paidinfo_tx27.setText("¥" + card_fee+"元");
								}
								uc_paidinfo_tx28.setText("¥" + money_paid+"元");
								
								// Float sum of bonus and discount, printed with Float.toString:
								// 5.00 and 2.50 give ¥7.5元. Non-numeric text throws
								// NumberFormatException, which the catch below absorbs, so the
								// rest of this block is skipped.
								float f1=Float.parseFloat(formatebonus)+Float.parseFloat(discount);
								uc_paidinfo_tx3.setText("¥" + f1+"元");
								uc_paidinfo_tx4.setText(formattedOrderAmount);
								// An unpaid deposit order shows the deposit as the amount due;
								// every other order shows the formatted order amount.
								if((payName.equals("定金+物流代收")||payId.equals("12"))&&payStatus.equals("未付款")){
									uc_paidinfo_ll8.setVisibility(View.VISIBLE);
									uc_paidinfo_tx33.setText("¥" + dingjin+"元");
									piprice.setText("¥" + dingjin+"元");
								}else{
									piprice.setText(formattedOrderAmount);
								}
								uc_paidinfo_tx5.setText(orderdate);
								uc_paidinfo_tx6.setText(ordersn);
								uc_paidinfo_tx7.setText(consignee + " " + mobile);
								uc_paidinfo_tx8.setText(zhibao);
								uc_paidinfo_tx9.setText(shipping_status);
								uc_paidinfo_tx99.setText(invoiceNo);
								// The tracking link appears only when there is a waybill number.
								if(!invoiceNo.equals("")){
									uc_paidinfo_tx991.setVisibility(View.VISIBLE);
								}
								uc_paidinfo_tx99tel.setText(phone);
								uc_paidinfo_tx10.setText(shippingName);
								if (logistics.equals("")) {
									uc_paidinfo_33.setVisibility(View.GONE);
								}
								uc_paidinfo_tx100.setText(logistics);
								uc_paidinfo_tx11.setText(how_oos);
								uc_paidinfo_tx111.setText(postscript);
								uc_paidinfo_tx112.setText(to_buyer);
								uc_paidinfo_tx12.setText(payStatus);
								uc_paidinfo_tx13.setText(payName);

								// Per-handler button setup: 0 hides every action, 1 and 4 offer
								// cancel, 2 offers delete, 3 offers confirmation, and 5 shows a
								// greyed done label.
								if (orHdId.equals("0")) {
									cancelorder.setVisibility(View.GONE);
									txline.setVisibility(View.GONE);
									pibBtn.setVisibility(View.GONE);
									pibBtn2.setVisibility(View.GONE);
								} else if (orHdId.equals("1")) {
									if (payStatus.equals("已付款")) {
										pibBtn.setVisibility(View.GONE);
										pibBtn2.setVisibility(View.GONE);
										pibBtn.setBackgroundColor(getResources().getColor(R.color.gray));
									}else {
										cancelorder.setText("取消订单");
										pibBtn.setVisibility(View.VISIBLE);
										pibBtn2.setVisibility(View.VISIBLE);
									}
								} else if (orHdId.equals("2")) {
									cancelorder.setText("删除订单");
									pibBtn.setVisibility(View.GONE);
									pibBtn2.setVisibility(View.GONE);
								} else if (orHdId.equals("3")) {
									// sfid "0" means goods, so the action reads as confirm
									// receipt; otherwise it reads as service acceptance. Both post
									// type=confirm.
									if (sfid.equals("0")) {
										cancelorder.setText("确认收货");
									} else {
										cancelorder.setText("服务验收");
									}
									if (payStatus.equals("已付款")) {
										pibBtn.setVisibility(View.GONE);
										pibBtn2.setVisibility(View.GONE);
									} else {
										pibBtn.setVisibility(View.VISIBLE);
										pibBtn2.setVisibility(View.VISIBLE);
									}
								} else if (orHdId.equals("4")) {
									cancelorder.setText("取消订单");
									pibBtn.setVisibility(View.VISIBLE);
									pibBtn2.setVisibility(View.VISIBLE);
								} else if (orHdId.equals("5")) {
									if (sfid.equals("0")) {
										cancelorder.setText("已收货");
									} else {
										cancelorder.setText("服务完成");
									}
									// Handler 5 is final here: the button is greyed and cannot be
									// clicked.
									cancelorder.setClickable(false);
									cancelorder.setBackgroundColor(getResources().getColor(R.color.gray));
									if(!payStatus.equals("已付款")&&!order_status.equals("退货处理中")){
										pibBtn.setVisibility(View.VISIBLE);
										pibBtn2.setVisibility(View.VISIBLE);
									}else{
										pibBtn.setVisibility(View.GONE);
										pibBtn2.setVisibility(View.GONE);
									}
								}
								
								// For every handler except 0 and 2, this overrides the pay-button
								// visibility set above using payStatus alone. Example: under
								// handler 5, an unpaid order whose return is being processed is
								// shown here and hidden again just below.
								if (!orHdId.equals("0") && !orHdId.equals("2")) {
									if (payStatus.equals("已付款")) {
										pibBtn.setVisibility(View.GONE);
										pibBtn2.setVisibility(View.GONE);
									}else{
										pibBtn.setVisibility(View.VISIBLE);
										pibBtn2.setVisibility(View.VISIBLE);
									}
								}
								// A return in progress hides both cancel and pay, whatever the
								// handler.
								if(order_status.equals("退货处理中")){//订单状态为退货中
									cancelorder.setVisibility(View.GONE);
									pibBtn.setVisibility(View.GONE);
									pibBtn2.setVisibility(View.GONE);
								}
								// afterType is a comma-separated list of after-sales type ids,
								// passed to the adapter and the return screen. The checks run in
								// order and the last match wins. An unpaid order that is being
								// picked or shipped shows the button without setting a type, and
								// clicking it only shows the toast.
								if(orHdId.equals("5")){
									if(payStatus.equals("未付款") && shipping_status.equals("收货确认")){//未付款的状态下敢会退货
										uc_paidinfo_sales.setVisibility(View.VISIBLE);
										afterType="1,2,5,6";//,申请售后的类型，逗号隔开
									}
									
									if(!payStatus.equals("未付款") && shipping_status.equals("收货确认")){//已付款的状态下敢会退货
										uc_paidinfo_sales.setVisibility(View.VISIBLE);
										afterType="1,3,4,5,6";//,申请售后的类型，逗号隔开
									}
								}else{
									if(!payStatus.equals("未付款") && shipping_status.equals("收货确认")){//已付款的状态下敢会退货
										uc_paidinfo_sales.setVisibility(View.VISIBLE);
										afterType="1,4";//,申请售后的类型，逗号隔开
									}
									
									if(!payStatus.equals("未付款") && shipping_status.equals("未发货")){//已付款的状态下敢会退货
										uc_paidinfo_sales.setVisibility(View.VISIBLE);
										afterType="3";//申请售后的类型，逗号隔开
									}
									
									if(payStatus.equals("未付款") && shipping_status.equals("收货确认")){//未付款的状态下敢会退货
										uc_paidinfo_sales.setVisibility(View.VISIBLE);
										afterType="1,4";
									}
									
									if(!payStatus.equals("未付款") && (shipping_status.equals("配货中")||shipping_status.equals("发货中"))) {
										cancelorder.setVisibility(View.GONE);
										uc_paidinfo_sales.setVisibility(View.VISIBLE);
										afterType="3";
									}
									
									if(payStatus.equals("未付款") && (shipping_status.equals("配货中")||shipping_status.equals("发货中"))) {
										cancelorder.setVisibility(View.GONE);
										uc_paidinfo_sales.setVisibility(View.VISIBLE);
									}
									
									if(payStatus.equals("未付款") && shipping_status.equals("已发货")){
										uc_paidinfo_sales.setVisibility(View.VISIBLE);
										afterType="2";
									}
									
									if(!payStatus.equals("未付款") && shipping_status.equals("已发货")){
										uc_paidinfo_sales.setVisibility(View.VISIBLE);
										afterType="4";
									}
								}
								

								// Builds one bean per goods entry; the adapter reads these
								// together with the order fields passed below.
								if (!baseobj.getString("goods_list").equals(
										"null")) {
									JSONArray listobj = baseobj
											.getJSONArray("goods_list");
									int len = listobj.length();
									for (int i = 0; i < len; i++) {
										PaidInfoBean pi = new PaidInfoBean();
										pi.goods_id = listobj.getJSONObject(i)
												.getString("goods_id");
										pi.goods_name = listobj.getJSONObject(
												i).getString("goods_name");
										pi.goods_number = listobj
												.getJSONObject(i).getString(
														"goods_number");
										pi.goods_thumb = listobj
												.getJSONObject(i).getString(
														"goods_thumb");
										pi.goods_price = listobj.getJSONObject(
												i).getString("goods_price");
										pi.subtotal = listobj.getJSONObject(i)
												.getString("subtotal");
										pi.brand_name = listobj
												.getJSONObject(i).getString(
														"brand_name");
										pi.field_id = listobj.getJSONObject(i).getString("field_id");
										pi.customization_goods=listobj.getJSONObject(i).getString("customization_goods");
										paidInfoBean.add(pi);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The adapter is built and pay() is called only when the response got
							// as far as pay_name.
							if (piList != null) {
								if(payName!=null){
									paidInfoAdapter = new PaidInfoAdapter(
											PaidInfoActivity.this, paidInfoBean,orHdId,orderdate,ordersn,order,order_status,sfid,afterType);
									piList.setAdapter(paidInfoAdapter);
									pay();
								}
							}
						}
						
						// Runs for every response, including one that arrives while the screen is
						// closing, to pair with show() in onCreate.
						dismiss();
					}
					
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismiss();
						error.printStackTrace();
						Toast.makeText(PaidInfoActivity.this,
								"网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
					}
				});
		addWzReq.setTag("paidinfoResult");
		Myapplication.getHttpQueues().add(addWzReq);
	}


	/**
	 * 主要退出方法
	 */
	protected void myExit() {
		// Sends the ExitApp broadcast, then finishes this screen.
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction("ExitApp");
		this.sendBroadcast(broadcastIntent);
		super.finish();
	}

	/**
	 * Looks up the views, wires the back button and the second pay button, loads the user id,
	 * reads the intent extras and decides bulk. The orderId and endTime extras are required, since
	 * endTime is compared with equals. surplus must be integer text whenever endTime holds a real
	 * time.
	 */
	private void init() {
		pindifS = (ScrollView) findViewById(R.id.pindifS);
		pibtn = (ImageButton) findViewById(R.id.pibtn);
		uc_paidinfo_tx1 = (TextView) findViewById(R.id.uc_paidinfo_tx1);
		uc_paidinfo_tx2 = (TextView) findViewById(R.id.uc_paidinfo_tx2);
		uc_paidinfo_tx21 = (TextView) findViewById(R.id.uc_paidinfo_tx21);
		uc_paidinfo_tx22 = (TextView) findViewById(R.id.uc_paidinfo_tx22);
		uc_paidinfo_tx23 = (TextView) findViewById(R.id.uc_paidinfo_tx23);
		uc_paidinfo_tx24 = (TextView) findViewById(R.id.uc_paidinfo_tx24);
		uc_paidinfo_tx25 = (TextView) findViewById(R.id.uc_paidinfo_tx25);
		uc_paidinfo_tx26 = (TextView) findViewById(R.id.uc_paidinfo_tx26);
		uc_paidinfo_tx27 = (TextView) findViewById(R.id.uc_paidinfo_tx27);
		uc_paidinfo_tx28 = (TextView) findViewById(R.id.uc_paidinfo_tx28);
		uc_paidinfo_tx3 = (TextView) findViewById(R.id.uc_paidinfo_tx3);
		uc_paidinfo_sales = (TextView) findViewById(R.id.uc_paidinfo_sales);
		
		uc_paidinfo_ll1 = (LinearLayout) findViewById(R.id.uc_paidinfo_ll1);
		uc_paidinfo_ll2 = (LinearLayout) findViewById(R.id.uc_paidinfo_ll2);
		uc_paidinfo_ll3 = (LinearLayout) findViewById(R.id.uc_paidinfo_ll3);
		uc_paidinfo_ll4 = (LinearLayout) findViewById(R.id.uc_paidinfo_ll4);
		uc_paidinfo_ll5 = (LinearLayout) findViewById(R.id.uc_paidinfo_ll5);
		uc_paidinfo_ll6 = (LinearLayout) findViewById(R.id.uc_paidinfo_ll6);
		uc_paidinfo_ll7 = (LinearLayout) findViewById(R.id.uc_paidinfo_ll7);
		uc_paidinfo_ll8 = (LinearLayout) findViewById(R.id.uc_paidinfo_ll8);
		
		uc_paidinfo_1 = (LinearLayout) findViewById(R.id.uc_paidinfo_1);
		uc_paidinfo_2 = (LinearLayout) findViewById(R.id.uc_paidinfo_2);
		uc_paidinfo_3 = (LinearLayout) findViewById(R.id.uc_paidinfo_3);
		uc_paidinfo_33 = (LinearLayout) findViewById(R.id.uc_paidinfo_33);
		uc_paidinfo_4 = (LinearLayout) findViewById(R.id.uc_paidinfo_4);
		uc_paidinfo_buyway = (TextView) findViewById(R.id.uc_paidinfo_buyway);
		uc_paidinfo_tx33 = (TextView) findViewById(R.id.uc_paidinfo_tx33);
		uc_paidinfo_tx4 = (TextView) findViewById(R.id.uc_paidinfo_tx4);
		uc_paidinfo_tx5 = (TextView) findViewById(R.id.uc_paidinfo_tx5);
		uc_paidinfo_tx6 = (TextView) findViewById(R.id.uc_paidinfo_tx6);
		uc_paidinfo_tx7 = (TextView) findViewById(R.id.uc_paidinfo_tx7);
		uc_paidinfo_tx8 = (TextView) findViewById(R.id.uc_paidinfo_tx8);
		cancelorder = (Button) findViewById(R.id.cancelorder);
		txline = (TextView) findViewById(R.id.txline);
		uc_paidinfo_tx9 = (TextView) findViewById(R.id.uc_paidinfo_tx9);
		uc_paidinfo_tx99 = (TextView) findViewById(R.id.uc_paidinfo_tx99);
		uc_paidinfo_tx991 = (TextView) findViewById(R.id.uc_paidinfo_tx991);
		uc_paidinfo_tx99tel = (TextView) findViewById(R.id.uc_paidinfo_tx99tel);
		uc_paidinfo_tx10 = (TextView) findViewById(R.id.uc_paidinfo_tx10);
		uc_paidinfo_tx100 = (TextView) findViewById(R.id.uc_paidinfo_tx100);
		uc_paidinfo_tx11 = (TextView) findViewById(R.id.uc_paidinfo_tx11);
		uc_paidinfo_tx111 = (TextView) findViewById(R.id.uc_paidinfo_tx111);
		uc_paidinfo_tx112 = (TextView) findViewById(R.id.uc_paidinfo_tx112);
		uc_paidinfo_tx12 = (TextView) findViewById(R.id.uc_paidinfo_tx12);
		uc_paidinfo_tx13 = (TextView) findViewById(R.id.uc_paidinfo_tx13);
		piList = (ListView) findViewById(R.id.piList);
		piprice = (TextView) findViewById(R.id.piprice);
		pibBtn = (LinearLayout) findViewById(R.id.pibBtn);
		pibBtn2 = (LinearLayout) findViewById(R.id.pibBtn2);
		// Always offers the chooser; unlike pibBtn, it ignores both bulk and payId.
		pibBtn2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						PaidInfoActivity.this);
				builder.setTitle("请选择支付方式：")
						.setItems(items,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										Log.v(">>>>>>>>>>>", items[which]);
										if (which == 0) {
											Intent i = new Intent(
													PaidInfoActivity.this,
													PActivity.class);
											startActivity(i);
										}
										if (which == 1) {
											Intent i = new Intent(
													PaidInfoActivity.this,
													PayActivity.class);
											startActivity(i);
										}
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Starts the detail view scrolled to the top.
		pindifS.smoothScrollTo(0, 0);
		pref = this.getSharedPreferences("User", MODE_PRIVATE);
		edtior = pref.edit();
		// Defaults to "0" when no user id is stored, and that value goes into every request URL.
		userId = pref.getString("user_id", "0");
		// 清空储值金
		edtior.remove("top-up");
		edtior.commit();
		// getIntent 传值
		Intent i = this.getIntent();
		order = i.getStringExtra("orderId");
		endTime = i.getStringExtra("endTime");
		surplus = i.getStringExtra("surplus");
		// 获取当前系统时间：时间戳
		nowTime = System.currentTimeMillis();

		// The literal text "null" means there is no group buy: payment is allowed and surplus is
		// set to 1.
		if (endTime.equals("null")) {
			bulk = false;
			endtime = nowTime;
			surplus = "1";
		}else{
			try {
				// 参加团购活动最终时间
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date d1 = formatter.parse(endTime);
				endtime = d1.getTime(); // 最终时间转换为时间戳时间
	
				// Example: a deadline after now with surplus 3 keeps bulk false, while surplus 0
				// or a deadline already past sets bulk to true. An endTime that cannot be parsed
				// leaves bulk false and endtime at 0.
				if (endtime > nowTime) {
					if (Integer.valueOf(surplus) > 0) {
						bulk = false;
					} else {
						bulk = true;
					}
				} else {
					bulk = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// The back arrow closes the screen, the same as onBackPressed.
		pibtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@SuppressLint("WrongConstant")
	@Override
	protected void onDestroy() {
		// Cancelling both tags stops their callbacks from touching the views released below.
		Myapplication.getHttpQueues().cancelAll("cancelOrder");
		Myapplication.getHttpQueues().cancelAll("paidinfoResult");
		// Listeners are detached and view references cleared; the hidden rows and buttons are set
		// back to visible before being dropped.
		if (pibtn != null) {
			pibtn.setOnClickListener(null);
			pibtn = null;
		}
		
		pindifS=null;
		uc_paidinfo_tx1=null;
		uc_paidinfo_tx2=null;
		uc_paidinfo_tx3=null;
		uc_paidinfo_tx33=null;
		uc_paidinfo_tx21=null;
		uc_paidinfo_tx22=null;
		uc_paidinfo_tx23=null;
		uc_paidinfo_tx24=null;
		uc_paidinfo_tx25=null;
		uc_paidinfo_tx26=null;
		uc_paidinfo_tx27=null;
		uc_paidinfo_tx28=null;
		uc_paidinfo_buyway=null;
		if (uc_paidinfo_sales != null) {
			uc_paidinfo_sales.setVisibility(View.VISIBLE);
			uc_paidinfo_sales = null;
		}
		
		uc_paidinfo_tx4=null;
		uc_paidinfo_tx5=null;
		uc_paidinfo_tx6=null;
		uc_paidinfo_tx7=null;
		uc_paidinfo_tx8=null;
		if (cancelorder != null) {
			cancelorder.setOnClickListener(null);
			cancelorder = null;
		}
		
		if (txline != null) {
			txline.setVisibility(View.VISIBLE);
			txline = null;
		}
		
		if (uc_paidinfo_ll1 != null) {
			uc_paidinfo_ll1.setVisibility(View.VISIBLE);
			uc_paidinfo_ll1 = null;
		}
		if (uc_paidinfo_ll2 != null) {
			uc_paidinfo_ll2.setVisibility(View.VISIBLE);
			uc_paidinfo_ll2 = null;
		}
		if (uc_paidinfo_ll3 != null) {
			uc_paidinfo_ll3.setVisibility(View.VISIBLE);
			uc_paidinfo_ll3 = null;
		}
		if (uc_paidinfo_ll4 != null) {
			uc_paidinfo_ll4.setVisibility(View.VISIBLE);
			uc_paidinfo_ll4 = null;
		}
		if (uc_paidinfo_ll5 != null) {
			uc_paidinfo_ll5.setVisibility(View.VISIBLE);
			uc_paidinfo_ll5 = null;
		}
		if (uc_paidinfo_ll6 != null) {
			uc_paidinfo_ll6.setVisibility(View.VISIBLE);
			uc_paidinfo_ll6 = null;
		}
		if (uc_paidinfo_ll7 != null) {
			uc_paidinfo_ll7.setVisibility(View.VISIBLE);
			uc_paidinfo_ll7 = null;
		}
		if (uc_paidinfo_ll8 != null) {
			uc_paidinfo_ll8.setVisibility(View.VISIBLE);
			uc_paidinfo_ll8 = null;
		}
		
		if (uc_paidinfo_1 != null) {
			uc_paidinfo_1.setVisibility(View.VISIBLE);
			uc_paidinfo_1 = null;
		}
		if (uc_paidinfo_2 != null) {
			uc_paidinfo_2.setVisibility(View.VISIBLE);
			uc_paidinfo_2 = null;
		}
		if (uc_paidinfo_3 != null) {
			uc_paidinfo_3.setVisibility(View.VISIBLE);
			uc_paidinfo_3 = null;
		}
		if (uc_paidinfo_33 != null) {
			uc_paidinfo_33.setVisibility(View.VISIBLE);
			uc_paidinfo_33 = null;
		}
		if (uc_paidinfo_4 != null) {
			uc_paidinfo_4.setVisibility(View.VISIBLE);
			uc_paidinfo_4 = null;
		}
		
		uc_paidinfo_tx99=null;
		uc_paidinfo_tx991=null;
		uc_paidinfo_tx99tel=null;
		uc_paidinfo_tx9=null;
		uc_paidinfo_tx10=null;
		uc_paidinfo_tx100=null;
		uc_paidinfo_tx11=null;
		uc_paidinfo_tx111=null;
		uc_paidinfo_tx112=null;
		uc_paidinfo_tx12=null;
		uc_paidinfo_tx13=null;
		if (piList != null) {
			piList.setAdapter(null);
			piList = null;
		}
		piprice=null;
		if (pibBtn != null) {
			pibBtn.setOnClickListener(null);
			pibBtn.setVisibility(View.VISIBLE);
			pibBtn = null;
		}
		if (pibBtn2 != null) {
			pibBtn2.setOnClickListener(null);
			pibBtn2.setVisibility(View.VISIBLE);
			pibBtn2 = null;
		}
		paidInfoAdapter=null;
		if (paidInfoBean != null) {
			paidInfoBean.clear();
			paidInfoBean = null;
		}
		// Swaps in layout a before super.onDestroy, replacing the detail hierarchy.
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
