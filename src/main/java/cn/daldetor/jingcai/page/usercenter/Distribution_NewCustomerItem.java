/*
 * Activity that shows one customer's details in four tabs: label and attribute summary, contact
 * data, visit (inspection) records, and a prepaid account log. onCreate reads the customer id and
 * name from the launching Intent, binds views in init, then loads page 1 of the customer record
 * with jsonData. The account log is fetched only when its tab is chosen. Both list tabs share the
 * page, pagecount and over fields, and patrolShop_accounts decides which request switchData and
 * getLoadData issue. Requests go through the shared Volley queue under string tags. onDestroy
 * cancels the detail request, clears label selections written into Distribution_NewCustomer, and
 * nulls its references.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.PatrolShopManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.PatrloShopManageBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.MapBaiDus;
import cn.daldetor.jingcai.page.PersonalStoreFenActivity;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManageDetails;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版，客户详情界面
 */
@SuppressLint({ "NewApi", "ShowToast" })
public class Distribution_NewCustomerItem extends BaseActivity implements
		LoadListView.ILoadListener {
	// Set in onCreate and cleared in onDestroy. getCustomeLocation, setChangeData and updataTage
	// are public and are not called inside this class, so other code reaches them through this
	// reference.
	public static Distribution_NewCustomerItem instance;
	private PopupWindow popupWindow;
	private View view;
	private ImageButton back;
	// Visible for the attribute and contact tabs and hidden for the record and account tabs, which
	// scroll in their own LoadListView.
	private ScrollView couponsitem_recordSV;
	// Tab headers. The selected one gets text colour #e13f4e and the other three get #666666.
	private TextView couponsitem_attr, couponsitem_datum,
			couponsitem_accounts, couponsitem_record;
	// Underline views, one per tab. Each tab click makes exactly one of them VISIBLE.
	private View couponsitem_attrView, couponsitem_datumView,
			couponsitem_recordView, couponsitem_accountsView;
	private TextView couponsitem_name, couponsitem_buyGoods,
			couponsitem_addRecord, couponsitem_attr_group,
			couponsitem_attr_level, couponsitem_attr_line;
	// Filled from the member_labels object, and only when page 1 of jsonData is parsed.
	public TextView couponsitem_attr_inGoodTime,
			couponsitem_attr_inGoodPrice, couponsitem_attr_monthNum,
			couponsitem_attr_monthPrice, couponsitem_attr_saleNum,
			couponsitem_attr_salePrice, couponsitem_attr_libraryNum,
			couponsitem_attr_stage, couponsitem_attr_stag;
	// Tapping either row opens a Distribution_NewCustomer popup: mode 3 for the stage row, mode 2
	// for the label row.
	private RelativeLayout stageLayout, stagLayout;
	// Content panels for the four tabs, switched the same way as the underline views.
	private LinearLayout couponsitem_attrLayout, couponsitem_datumLayout,
			couponsitem_recordLayout, couponsitem_accountsLayout;
	private TextView couponsitem_datum_name, couponsitem_datum_tel, couponsitem_datum_tels,
			couponsitem_datum_qq, couponsitem_datum_email, couponsitem_datum_company,
			couponsitem_datum_position, couponsitem_datum_address,
			couponsitem_datum_address_latlng;
	private ImageView couponsitem_datum_addressGPS;
	private TextView couponsitem_accounts_money, couponsitem_accounts_moneyNO,
			couponsitem_accounts_integ, couponsitem_accounts_useinteg,
			couponsitem_record_add;

	// Rows that act on the text currently shown: dial the contact phone, or open a QQ chat with
	// the shown number.
	private RelativeLayout couponsitem_datum_telLayout, couponsitem_datum_qqLayout;
	// 巡查
	private List<PatrloShopManageBean> listBean = new ArrayList<PatrloShopManageBean>();
	// Appended one page at a time by accountsData and emptied by switchData. accountsAdapter is
	// built over this same list object.
	private List<PatrloShopManageBean> accountsListBean = new ArrayList<PatrloShopManageBean>(); // 账户列表
	private Myapplication myapp;
	// LoadListView instances. setInterface(this) routes their pull-up loads to onLoad, and
	// over(flag) plus loadComplete() end each load.
	public LoadListView couponsitem_record_Listview,
			couponsitem_accounts_listview;
	// shop_user_id (the "uid" extra) identifies the customer in every request. supplier_id is
	// known only after a jsonData response. accountsTime is the current month formatted as yyyy-MM
	// and is handed to the account adapter.
	private String shop_user_id, uName, supplier_id, accountsTime;
	// 1-based page counter shared by both list tabs. pagecount is the total from whichever list
	// answered last. Example: page 2 and pagecount 3 means one more page can still be loaded.
	private int page = 1, pagecount = 1;
	// over turns true once getLoadData finds no further page. patrolShop_accounts is true while
	// the record tab is the active list and false while the account tab is.
	private boolean over = false, patrolShop_accounts = true;
	// 是否可以新增
	private boolean addAllowed = true;
	// mAdapter shows listBean in mode 1 and accountsAdapter shows accountsListBean in mode 4. Both
	// are created lazily by showListView.
	private PatrolShopManageAdapter mAdapter, accountsAdapter;

	public TextView couponsitem_accounts_month;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView. Android throws if it is
		// requested after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ucnew_couponsitem);
		// Registers with AppClose so that the AppClose.getInstance().exit() call made by the
		// buy-goods button includes this screen.
		AppClose.getInstance().addActivity(this);
		myapp = (Myapplication) getApplication();
		instance = this;
		// Started before the first load. jsonData's listeners call dismiss() when the response or
		// error arrives.
		BaseActivity.show();

		// 预存款年月
		accountsTime = new SimpleDateFormat("yyyy-MM").format(new Date());

		// The caller passes the customer id as "uid" and the display name as "uName". Both are
		// read before init, which writes uName into the title.
		Intent intent = getIntent();
		shop_user_id = intent.getStringExtra("uid");
		uName = intent.getStringExtra("uName");
		// init must run first: views it binds are written by the response handlers, and
		// showListView needs the record list view to exist.
		init();
		jsonData();

	}

	/**
	 * 获取到的定位
	 */
	public void getCustomeLocation(String address, String mLatitude,
								   String mLongitude) {
		// Shows the address and the coordinates, longitude first, then sends them to the server.
		// The screen text is updated whether or not the upload succeeds.
		couponsitem_datum_address.setText("地址：" + address);
		couponsitem_datum_address_latlng.setText("经度：" + mLongitude + " " + "纬度："
				+ mLatitude);
		// The POST carries shop_user_id, so the stored location belongs to the customer shown
		// here.
		submitGps(address, mLatitude, mLongitude);
	}

	/**
	 * 客户列表有新增标签时，调用
	 */
	public void setChangeData() {
		// Restarts record paging at page 1 and empties the list, so the reloaded page replaces the
		// rows instead of being appended. The adapter is notified before the request so stale rows
		// disappear at once. This always reloads records, whichever tab is active.
		page = 1;
		over = false;

		if (listBean != null)
			this.listBean.clear();
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
		// This is the only place addAllowed returns to true. A page-1 response whose not_completed is
		// "1" sets it back to false, and the jsonData call below re-reads that flag.
		this.addAllowed = true;
		jsonData();
	}

	/**
	 * 切换数据更新
	 */
	private void switchData() {
		// Resets the shared paging state before loading the active tab's page 1. Otherwise a page
		// number or over flag left by the other tab would carry over, for example starting the
		// account log at page 3.
		page = 1;
		pagecount = 1;
		over = false; // 主要目的是为了设置可以再次滚动分页

		// Only the active list is cleared and reloaded. The inactive list keeps its rows until its
		// own tab triggers switchData.
		if (patrolShop_accounts) {
			if (listBean != null)
				this.listBean.clear();
			if (mAdapter != null)
				mAdapter.notifyDataSetChanged();

			jsonData();

		} else {
			if (accountsListBean != null)
				this.accountsListBean.clear();
			if (accountsAdapter != null)
				accountsAdapter.notifyDataSetChanged();

			accountsData();
		}
	}

	//更新站点信息
	private void submitGps(String address, String mLatitude, String mLongitude) {
		// Sends the location as a JSON POST body with keys lng, lat, localize_address and
		// shop_user_id.
		String url = AddressData.URLhead+ "?c=user&a=update_supplier";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("lng", mLongitude);
			jsonObject.put("lat", mLatitude);
			jsonObject.put("localize_address", address);
			jsonObject.put("shop_user_id", shop_user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("修改post:: " + jsonObject);

		JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST,
				url, jsonObject, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// errcode "0" means success and shows nothing. Any other code shows
							// the server's errorMessage as a long toast.
							String errcode = response.getString("errcode");
							if (!errcode.equals("0")) {
								String errmsg = response.getString("errorMessage");
								Toast.makeText(Distribution_NewCustomerItem.this, errmsg, Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// On network failure the stack trace is printed and a toast shown. The
						// location on screen is not rolled back.
						arg0.printStackTrace();
						Toast.makeText(Distribution_NewCustomerItem.this,
								"", Toast.LENGTH_LONG)
								.show();
					}
				});
		jor.setTag("submitGps2");
		Myapplication.getHttpQueues().add(jor);
	}

	/**
	 * 预存款列表数据
	 */
	private void accountsData() {
		// GET for one page of the customer's account log. The uid and page come from the fields at
		// the time of the call, so callers set page first.
		String url = AddressData.URLhead + "?c=accountlog&a=get_log_info&uid="
				+ shop_user_id + "&page=" + page;
		System.out.println("url: " + url);
		JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, url,
				null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONObject jsonObject = response
									.getJSONObject("data");
							JSONObject user_info = jsonObject
									.getJSONObject("user_info");
							// The four balance summaries are rewritten on every page, so the last
							// page received decides what is shown.
							couponsitem_accounts_money.setText(user_info
									.getString("formated_user_money"));
							couponsitem_accounts_moneyNO.setText(user_info
									.getString("formated_frozen_money"));
							couponsitem_accounts_integ.setText(user_info
									.getString("formated_rank_points"));
							couponsitem_accounts_useinteg.setText(user_info
									.getString("formated_pay_points"));

							// pages_num arrives as a string. A non-numeric value throws, and the
							// catch below then drops the whole page.
							pagecount = Integer.valueOf(jsonObject
									.getString("pages_num"));

							// org.json returns "null" from getString when the value is JSON null.
							// In that case no rows are added and the list is not refreshed.
							if (!jsonObject.getString("log_info")
									.equals("null")) {
								JSONArray log_info = jsonObject
										.getJSONArray("log_info");
								int logCount = log_info.length();
								for (int i = 0; i < logCount; i++) {
									PatrloShopManageBean infoBead = new PatrloShopManageBean();
									infoBead.change_time = log_info
											.getJSONObject(i).getString(
													"change_time");
									infoBead.user_money = log_info
											.getJSONObject(i).getString(
													"user_money");
									infoBead.frozen_money = log_info
											.getJSONObject(i).getString(
													"frozen_money");
									infoBead.rank_points = log_info
											.getJSONObject(i).getString(
													"rank_points");
									infoBead.pay_points = log_info
											.getJSONObject(i).getString(
													"pay_points");
									infoBead.change_desc = log_info
											.getJSONObject(i).getString(
													"change_desc");
									// Rows are appended, so page 2 follows page 1 in the same list
									// until switchData clears it.
									accountsListBean.add(infoBead);
								}
								// Mode 0 binds to the account list view, creating accountsAdapter
								// on the first call.
								showListView(accountsListBean, 0);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
					}
				});
		// Tagged requests can be cancelled by tag. onDestroy cancels only the "detaileddt" tag.
		jor.setTag("accountsDatass");
		Myapplication.getHttpQueues().add(jor);
	}

	/**
	 * 请求数据
	 */
	private void jsonData() {
		// Combines the logged-in user id from preferences, the customer id and the page number.
		// The type parameter is sent empty.
		String url = AddressData.URLhead
				+ "?c=user&a=get_customer&user_id="
				+ sps.getString("user_id", "") + "&shop_user_id="
				+ shop_user_id + "&page=" + page + "&type=";
		System.out.println("客户详情url" + url);

		JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, url,
				null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// Skips handling when the activity is already finishing. In that case
							// dismiss() is not called here.
							if (!isFinishing()) {
								JSONObject jsonObject = response.getJSONObject("data");
								// pagecount is refreshed on every page, so getLoadData always
								// compares against the latest total.
								pagecount = Integer.valueOf(jsonObject.getString("pagecount"));
								// 供应商ID
								supplier_id = jsonObject.getString("supplier_id");
								int arrMax;
								// The header sections (labels, contact data, the add-permission
								// flag) are parsed only for page 1. Later pages only append
								// inspection rows.
								if (page == 1) {
									//人生标签
									if(!jsonObject.getString("member_labels").equals("null")){
										JSONObject member_labels = jsonObject.getJSONObject("member_labels");
										couponsitem_attr_group.setText(member_labels.getString("user_type"));
										couponsitem_attr_level.setText(member_labels.getString("rank_name"));
										couponsitem_attr_inGoodTime.setText(member_labels.getString("add_time"));
										couponsitem_attr_inGoodPrice.setText(member_labels.getString("purchase_amount"));
										couponsitem_attr_monthNum.setText(member_labels.getString("procurement_number"));
										couponsitem_attr_monthPrice.setText(member_labels.getString("procurement_amount"));
										couponsitem_attr_saleNum.setText(member_labels.getString("buy_num"));
										couponsitem_attr_salePrice.setText(member_labels.getString("buy_amout"));
										couponsitem_attr_libraryNum.setText(member_labels.getString("store_number"));
										// 多标签
										if(!member_labels.getString("member_stage").equals("null")){
											JSONArray member_stage = member_labels.getJSONArray("member_stage");
											StringBuffer ssSb = new StringBuffer();
											for (int ii = 0; ii < member_stage.length(); ii++) {
												if (ssSb.length() != 0) {
													ssSb.append(",");
												}
												ssSb.append(member_stage.getJSONObject(ii).getString("member_stage_name"));
											}
											couponsitem_attr_stage.setText(ssSb.toString());
										}
										if(!member_labels.getString("member_label").equals("null")){
											JSONArray member_label = member_labels.getJSONArray("member_label");
											StringBuffer ssSb = new StringBuffer();
											for (int ii = 0; ii < member_label.length(); ii++) {
												if (ssSb.length() != 0) {
													ssSb.append(",");
												}
												ssSb.append(member_label.getJSONObject(ii).getString("label_name"));

												// Each label's parent_id is matched against column 2
												// of Distribution_NewCustomer.instance.select_stv.
												// On a match, the row's columns 0 and 1 get this
												// label's id and name. This relies on that instance
												// being set while this screen is open.
												String parent_id = member_label.getJSONObject(ii).getString("parent_id");
												for(int i = 0, length = Distribution_NewCustomer.instance.select_stv.length; i < length; i++)
												if(parent_id.equals(Distribution_NewCustomer.instance.select_stv[i][2])){
													Distribution_NewCustomer.instance.select_stv[i][0] = member_label.getJSONObject(ii).getString("label_id");
													Distribution_NewCustomer.instance.select_stv[i][1] = member_label.getJSONObject(ii).getString("label_name");
												}
											}
											couponsitem_attr_stag.setText(ssSb.toString());
										}
										if(!member_labels.getString("member_line").equals("null")){
											JSONArray member_line = member_labels.getJSONArray("member_line");
											StringBuffer ssSb = new StringBuffer();
											for (int ii = 0; ii < member_line.length(); ii++) {
												if (ssSb.length() != 0) {
													ssSb.append(",");
												}
												ssSb.append(member_line.getJSONObject(ii).getString("member_line_name"));
											}
											couponsitem_attr_line.setText(ssSb.toString());
										}
									}
									//资料
									if (!jsonObject.getString("supplier").equals("null")) {
										JSONObject supplierJs = jsonObject.getJSONObject("supplier");
										couponsitem_datum_name.setText(supplierJs.getString("supplier_name"));
										couponsitem_datum_tel.setText(supplierJs.getString("contacts_phone"));
										couponsitem_datum_tels.setText(supplierJs.getString("tel"));
										couponsitem_datum_qq.setText(supplierJs.getString("qq"));
										couponsitem_datum_email.setText(supplierJs.getString("email"));
										couponsitem_datum_company.setText(supplierJs.getString("company_name"));
										couponsitem_datum_position.setText(supplierJs.getString("address"));
										couponsitem_datum_address.setText("地址："+ supplierJs.getString("localize_address"));
										//取出站点中的经度维度
										String mLatitude = supplierJs.getString("lat");
										String mLongitude = supplierJs.getString("lng");
										couponsitem_datum_address_latlng.setText("经度："+ mLongitude + " " +"纬度："+ mLatitude);

									}

									/* 是否可以新增的标志 0可以去新增、1：已经新增，等待需要审核通过，则不能再新增 */
									if (jsonObject.getString("not_completed").equals("1"))
										addAllowed = false;

									// Both branches start the index at 0, so every page's
									// inspection array is read from its first entry.
									arrMax = 0;
								} else {
									arrMax = 0;
								}
								// A JSON null shop_inspection adds no rows, but showListView still
								// runs so the adapter exists after page 1.
								if (!jsonObject.getString("shop_inspection").equals("null")) {
									// 巡查列表
									JSONArray shop_inspection = jsonObject.getJSONArray("shop_inspection");
									for (; arrMax < shop_inspection.length(); arrMax++) {

										PatrloShopManageBean pShop = new PatrloShopManageBean();

										pShop.id = shop_inspection.getJSONObject(arrMax).getString("id");
										pShop.shop_user_id = shop_inspection.getJSONObject(arrMax).getString("shop_user_id");
										// The bean's add_time holds the sign-in time from the
										// response.
										pShop.add_time = shop_inspection.getJSONObject(arrMax).getString("sign_in_time");
										pShop.leave_time = shop_inspection.getJSONObject(arrMax).getString("leave_time");
										pShop.sign_in_address = shop_inspection.getJSONObject(arrMax).getString("sign_in_address");
										pShop.status = shop_inspection.getJSONObject(arrMax).getString("status");
										pShop.user_name = "no";
										pShop.status_name = shop_inspection.getJSONObject(arrMax).getString("status_name");
										pShop.xun_result = shop_inspection.getJSONObject(arrMax).getString("xun_result");

										pShop.is_true = shop_inspection.getJSONObject(arrMax).getString("is_true");
										pShop.is_check = shop_inspection.getJSONObject(arrMax).getString("is_check");

										pShop.comment_time = shop_inspection.getJSONObject(arrMax).getString("comment_time");
										pShop.superior_time = shop_inspection.getJSONObject(arrMax).getString("superior_time");
										pShop.superior_user_name = shop_inspection.getJSONObject(arrMax).getString("superior_user_name");
										pShop.supplier_user_name = shop_inspection.getJSONObject(arrMax).getString("supplier_user_name");
										pShop.mTypeFF="0身份";
										// The "type" value is copied into both sUid and mTypes.
										// The item click tests mTypes and passes sUid on as an
										// extra.
										pShop.sUid=shop_inspection.getJSONObject(arrMax).getString("type");

										pShop.mTypes = shop_inspection.getJSONObject(arrMax).getString("type");

										listBean.add(pShop);
									}
								}
								// Mode 1 binds records. On later pages the adapter is given the
								// same listBean object, now longer.
								showListView(listBean, 1);

								dismiss();
							}
						} catch (JSONException e) {
							// A malformed response still ends the indicator. Rows appended before
							// the failure stay in the list.
							dismiss();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Network failure ends the indicator and shows a short failure toast. The
						// page counter is not restored.
						dismiss();
						arg0.printStackTrace();
						Toast.makeText(Distribution_NewCustomerItem.this,
								"请求数据失败", Toast.LENGTH_SHORT).show();
					}
				});
		jor.setTag("detaileddt");
		Myapplication.getHttpQueues().add(jor);
	}

	/**
	 * 获取数据后再listview上进行数据绑定
	 * 
	 * @param num
	 */
	private void showListView(List<PatrloShopManageBean> listShow, int num) {
		// num 0 selects the account log and any other value selects inspection records. The first
		// call builds the adapter over the field list, and later calls pass listShow to
		// onDateChange.
		if (num == 0) {// 预存款
			if (accountsAdapter == null) {
				// Registering this activity as the load listener is what makes pull-up on this
				// list call onLoad.
				couponsitem_accounts_listview.setInterface(this);
				accountsAdapter = new PatrolShopManageAdapter(this,
						accountsListBean, 4, accountsTime);
				if (couponsitem_accounts_listview != null) {
					// The adapter is cleared before the new one is set, so the list drops anything
					// bound earlier.
					couponsitem_accounts_listview.setAdapter(null);
					couponsitem_accounts_listview
							.setAdapter(accountsAdapter);
				}
			} else
				accountsAdapter.onDateChange(listShow, 4);
		} else {// 巡查记录
			if (mAdapter == null) {
				couponsitem_record_Listview.setInterface(this);
				mAdapter = new PatrolShopManageAdapter(this,listBean, 1);
				if (couponsitem_record_Listview != null) {
					couponsitem_record_Listview.setAdapter(null);
					couponsitem_record_Listview.setAdapter(mAdapter);
				}
			} else
				mAdapter.onDateChange(listShow, 1);
		}
	}

	private void getLoadData() {
		// With page 3 of 3, over becomes true and nothing is requested. With page 1 of 3, page
		// becomes 2 and the active tab's request is sent. page is advanced before the request, so
		// a failed request still counts as loaded.
		if (page >= pagecount)
			over = true;
		else {
			page++;
			if (patrolShop_accounts)
				jsonData();
			else
				accountsData();
		}
	}

	@Override
	public void onLoad() {// 上拉加载
		// The load runs 1500 ms after pull-up, on the thread whose looper created the Handler.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// onDestroy nulls both list views, so a runnable still pending after destruction
				// does nothing.
				if (couponsitem_record_Listview != null
						&& couponsitem_accounts_listview != null) {
					// getLoadData sets over synchronously, so the footer state below is correct.
					// The page data itself arrives later through the request callback.
					getLoadData();
					if (patrolShop_accounts) { // 判断是否是巡查
						couponsitem_record_Listview.over(over);
						couponsitem_record_Listview.loadComplete();
					} else {
						couponsitem_accounts_listview.over(over);
						couponsitem_accounts_listview.loadComplete();
					}
				}
			}
		}, 1500);
	}

	/**
	 * 修改标签和阶段
	 * @param sTage
	 */
	public void updataTage(String labelId ,String sTage){
		// Sends the chosen label id and stage id as query parameters for this customer. The
		// response's errorMessage is shown as a toast whatever its errcode.
		String url = AddressData.URLhead
				+ "?c=user&a=update_user&user_id="
				+ sps.getString("user_id", "") + "&shop_user_id="
				+ shop_user_id + "&label_id="+labelId+"&stage_id="+sTage+"&type=";
		System.out.println("详情修改 url:" + url);

		JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, url,
				null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					Toast.makeText(Distribution_NewCustomerItem.this,
							response.getString("errorMessage"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Calls dismiss() even though this request did not call show() itself.
				dismiss();
				arg0.printStackTrace();
				Toast.makeText(Distribution_NewCustomerItem.this,
						"请求数据失败", Toast.LENGTH_SHORT).show();
			}
		});
		jor.setTag("updataTages");
		Myapplication.getHttpQueues().add(jor);
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Every view used by the listeners and response handlers is bound here. All are nulled
		// again in onDestroy.
		back = (ImageButton) findViewById(R.id.ucnew_couponsitem_back);
		couponsitem_attr = (TextView) findViewById(R.id.ucnew_couponsitem_attr);
		couponsitem_datum = (TextView) findViewById(R.id.ucnew_couponsitem_datum);
		couponsitem_record = (TextView) findViewById(R.id.ucnew_couponsitem_record);
		couponsitem_accounts = (TextView) findViewById(R.id.ucnew_couponsitem_accounts);
		couponsitem_attrView = findViewById(R.id.ucnew_couponsitem_attrView);
		couponsitem_datumView = findViewById(R.id.ucnew_couponsitem_datumView);
		couponsitem_recordView = findViewById(R.id.ucnew_couponsitem_recordView);
		couponsitem_accountsView = findViewById(R.id.ucnew_couponsitem_accountsView);
		couponsitem_attrLayout = (LinearLayout) findViewById(R.id.couponsitem_attrLayout);
		couponsitem_datumLayout = (LinearLayout) findViewById(R.id.couponsitem_datumLayout);
		couponsitem_recordLayout = (LinearLayout) findViewById(R.id.couponsitem_recordLayout);
		couponsitem_accountsLayout = (LinearLayout) findViewById(R.id.couponsitem_accountsLayout);
		couponsitem_recordSV = (ScrollView) findViewById(R.id.couponsitem_recordSV);
		// 公用
		couponsitem_name = (TextView) findViewById(R.id.ucnew_couponsitem_name);
		couponsitem_addRecord = (TextView) findViewById(R.id.ucnew_couponsitem_addRecord);
		couponsitem_buyGoods = (TextView) findViewById(R.id.ucnew_couponsitem_buyGoods);
		// The title uses the name passed by the caller, not a value from the response.
		couponsitem_name.setText(uName);

		// 人生标签
		couponsitem_attr_line = (TextView) findViewById(R.id.couponsitem_attr_line);
		couponsitem_attr_group = (TextView) findViewById(R.id.couponsitem_attr_group);
		couponsitem_attr_level = (TextView) findViewById(R.id.couponsitem_attr_level);
		couponsitem_attr_stage = (TextView) findViewById(R.id.couponsitem_attr_stage);
		couponsitem_attr_stag = (TextView) findViewById(R.id.couponsitem_attr_stag);
		stageLayout = (RelativeLayout) findViewById(R.id.couponsitem_attr_stageLayout);
		stagLayout = (RelativeLayout) findViewById(R.id.couponsitem_attr_stagLayout);
		couponsitem_attr_inGoodTime = (TextView) findViewById(R.id.couponsitem_attr_inGoodTime);
		couponsitem_attr_inGoodPrice = (TextView) findViewById(R.id.couponsitem_attr_inGoodPrice);
		couponsitem_attr_monthNum = (TextView) findViewById(R.id.couponsitem_attr_monthNum);
		couponsitem_attr_monthPrice = (TextView) findViewById(R.id.couponsitem_attr_monthPrice);
		couponsitem_attr_saleNum = (TextView) findViewById(R.id.couponsitem_attr_saleNum);
		couponsitem_attr_salePrice = (TextView) findViewById(R.id.couponsitem_attr_salePrice);
		couponsitem_attr_libraryNum = (TextView) findViewById(R.id.couponsitem_attr_libraryNum);
		// 资料
		couponsitem_datum_name = (TextView) findViewById(R.id.couponsitem_datum_name);
		couponsitem_datum_tel = (TextView) findViewById(R.id.couponsitem_datum_tel);
		couponsitem_datum_tels = (TextView) findViewById(R.id.couponsitem_datum_tels);
		couponsitem_datum_email = (TextView) findViewById(R.id.couponsitem_datum_email);
		couponsitem_datum_company = (TextView) findViewById(R.id.couponsitem_datum_company);
		couponsitem_datum_position = (TextView) findViewById(R.id.couponsitem_datum_position);
		couponsitem_datum_address = (TextView) findViewById(R.id.couponsitem_datum_address);
		couponsitem_datum_address_latlng = (TextView) findViewById(R.id.couponsitem_datum_address_latlng);
		couponsitem_datum_addressGPS = (ImageView)findViewById(R.id.couponsitem_datum_addressiv);
		couponsitem_datum_telLayout = (RelativeLayout) findViewById(R.id.couponsitem_datum_telLayout);
		couponsitem_datum_qq = (TextView) findViewById(R.id.couponsitem_datum_qq);
		couponsitem_datum_qqLayout = (RelativeLayout)findViewById(R.id.couponsitem_datum_qqLayout);
		// 巡查
		couponsitem_record_add = (TextView) findViewById(R.id.couponsitem_record_add);
		couponsitem_record_Listview = (LoadListView) findViewById(R.id.couponsitem_record_Listview);
		// 账户
		couponsitem_accounts_money = (TextView) findViewById(R.id.couponsitem_accounts_money);
		couponsitem_accounts_moneyNO = (TextView) findViewById(R.id.couponsitem_accounts_moneyNO);
		couponsitem_accounts_integ = (TextView) findViewById(R.id.couponsitem_accounts_integ);
		couponsitem_accounts_useinteg = (TextView) findViewById(R.id.couponsitem_accounts_useinteg);
		couponsitem_accounts_month = (TextView) findViewById(R.id.couponsitem_accounts_month);
		couponsitem_accounts_listview = (LoadListView) findViewById(R.id.couponsitem_accounts_listview);

		// 如果是普通会员
		if (sps.getString("identity", "").equals("0")) {
			couponsitem_buyGoods.setVisibility(View.GONE);
		}

		// 标题栏，切换选项卡
		couponsitem_attr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each of the four tab listeners sets the colours, underlines and panels of all
				// four tabs in full, so any earlier state is overwritten.
				couponsitem_attr.setTextColor(Color.parseColor("#e13f4e"));
				couponsitem_datum.setTextColor(Color.parseColor("#666666"));
				couponsitem_record.setTextColor(Color.parseColor("#666666"));
				couponsitem_accounts.setTextColor(Color.parseColor("#666666"));

				// The attribute and contact panels sit in the shared scroll view, so it is made
				// visible again here.
				couponsitem_recordSV.setVisibility(View.VISIBLE);
				couponsitem_attrView.setVisibility(View.VISIBLE);
				couponsitem_datumView.setVisibility(View.GONE);
				couponsitem_recordView.setVisibility(View.GONE);
				couponsitem_accountsView.setVisibility(View.GONE);

				couponsitem_attrLayout.setVisibility(View.VISIBLE);
				couponsitem_datumLayout.setVisibility(View.GONE);
				couponsitem_recordLayout.setVisibility(View.GONE);
				couponsitem_accountsLayout.setVisibility(View.GONE);
			}
		});

		couponsitem_datum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				couponsitem_attr.setTextColor(Color.parseColor("#666666"));
				couponsitem_datum.setTextColor(Color.parseColor("#e13f4e"));
				couponsitem_record.setTextColor(Color.parseColor("#666666"));
				couponsitem_accounts.setTextColor(Color.parseColor("#666666"));

				couponsitem_recordSV.setVisibility(View.VISIBLE);

				couponsitem_attrView.setVisibility(View.GONE);
				couponsitem_datumView.setVisibility(View.VISIBLE);
				couponsitem_recordView.setVisibility(View.GONE);
				couponsitem_accountsView.setVisibility(View.GONE);

				couponsitem_attrLayout.setVisibility(View.GONE);
				couponsitem_datumLayout.setVisibility(View.VISIBLE);
				couponsitem_recordLayout.setVisibility(View.GONE);
				couponsitem_accountsLayout.setVisibility(View.GONE);
			}
		});

		couponsitem_record.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				couponsitem_attr.setTextColor(Color.parseColor("#666666"));
				couponsitem_datum.setTextColor(Color.parseColor("#666666"));
				couponsitem_record.setTextColor(Color.parseColor("#e13f4e"));
				couponsitem_accounts.setTextColor(Color.parseColor("#666666"));

				couponsitem_recordSV.setVisibility(View.GONE);
				couponsitem_attrView.setVisibility(View.GONE);
				couponsitem_datumView.setVisibility(View.GONE);
				couponsitem_recordView.setVisibility(View.VISIBLE);
				couponsitem_accountsView.setVisibility(View.GONE);

				couponsitem_attrLayout.setVisibility(View.GONE);
				couponsitem_datumLayout.setVisibility(View.GONE);
				couponsitem_recordLayout.setVisibility(View.VISIBLE);
				couponsitem_accountsLayout.setVisibility(View.GONE);

				// 判断是否是巡查，如果改变数据
				boolean sameTab = patrolShop_accounts;
				patrolShop_accounts = true;
				// page, pagecount and over are shared by both list tabs. The cached inspection
				// list is reused only while this tab was already shown and nothing has been
				// paged. Otherwise switchData reloads from page 1.
				if (sameTab && page <= 1 && !over && mAdapter != null) {
					showListView(listBean, 1);
					// In the reuse branch, the account list's footer is reset rather than this
					// tab's list.
					couponsitem_accounts_listview.over(false);
					couponsitem_accounts_listview.loadComplete();
				} else
					switchData();

			}
		});

		couponsitem_accounts.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				couponsitem_attr.setTextColor(Color.parseColor("#666666"));
				couponsitem_datum.setTextColor(Color.parseColor("#666666"));
				couponsitem_record.setTextColor(Color.parseColor("#666666"));
				couponsitem_accounts.setTextColor(Color.parseColor("#e13f4e"));

				couponsitem_recordSV.setVisibility(View.GONE);
				couponsitem_attrView.setVisibility(View.GONE);
				couponsitem_datumView.setVisibility(View.GONE);
				couponsitem_recordView.setVisibility(View.GONE);
				couponsitem_accountsView.setVisibility(View.VISIBLE);

				couponsitem_attrLayout.setVisibility(View.GONE);
				couponsitem_datumLayout.setVisibility(View.GONE);
				couponsitem_recordLayout.setVisibility(View.GONE);
				couponsitem_accountsLayout.setVisibility(View.VISIBLE);

				// 判断是否是巡查，如果改变数据，将它更新
				boolean sameTab = !patrolShop_accounts;
				patrolShop_accounts = false;

				// Same rule as the record tab, using the shared paging state. The cached account
				// log is reused only while this tab was already shown and nothing has been paged,
				// otherwise it is reloaded from page 1.
				if (sameTab && page <= 1 && !over && accountsAdapter != null) {
					showListView(accountsListBean, 0);
					// Mirror of the record tab. The reuse branch resets the record list's footer.
					couponsitem_record_Listview.over(false);
					couponsitem_record_Listview.loadComplete();
				} else
					switchData();
			}
		});

		//定位
		couponsitem_datum_addressGPS.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the map screen with a startAddress extra. Nothing here waits for a result.
				Intent intent = new Intent(Distribution_NewCustomerItem.this,MapBaiDus.class);
				intent.putExtra("startAddress","客户资料定位-借用外勤定位界面");
				startActivity(intent);
			}
		});

		// 返回键
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes only this screen. The back key does the same through onBackPressed.
				finish();
			}
		});
		// 拨打电话
		couponsitem_datum_telLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the number from the displayed text, which may hold the value of the last
				// supplier response. ACTION_DIAL opens the dialer with the number filled in and
				// does not place the call.
				String phone = couponsitem_datum_tel.getText().toString();
				if(!phone.equals("")){
					Uri uri = Uri.parse("tel:"+phone);
					Intent it = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(it);
				}else{
					Toast.makeText(Distribution_NewCustomerItem.this, "暂无电话信息", 500).show();
				}
			}
		});
		
		//打开QQ
		couponsitem_datum_qqLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String uin = couponsitem_datum_qq.getText().toString();
				if(!uin.equals("")){
					// The QQ number shown on screen is put into the chat URI. If no app handles
					// the URI, startActivity throws ActivityNotFoundException, which is caught
					// below.
					String url="mqqwpa://im/chat?chat_type=wpa&uin="+uin;//uin是发送过去的qq号码
					       try {
					             startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					       } catch (ActivityNotFoundException e) {
					          Toast.makeText(Distribution_NewCustomerItem.this,"提示：您的手机上没有安装qq!",Toast.LENGTH_SHORT).show();
					      }
				}else{
					Toast.makeText(Distribution_NewCustomerItem.this, "暂无qq信息", 500).show();
				}
			}
		});

		// 阶段
		stageLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The stage popup opens only when Distribution_NewCustomer has a non-empty
				// listBeanSp3. Otherwise a toast is shown.
				if(Distribution_NewCustomer.instance.listBeanSp3 == null || Distribution_NewCustomer.instance.listBeanSp3.size() == 0){
					Toast.makeText(Distribution_NewCustomerItem.this, "暂无修改信息",500).show();
				}else{
					// Mode 3 anchors the popup on the stage row.
					Distribution_NewCustomer.instance.showWindow(v, stageLayout,3);
				}
			}
		});

		// 标签
		stagLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(Distribution_NewCustomer.instance.listBeanSp4 == null || Distribution_NewCustomer.instance.listBeanSp4.size() == 0){
					Toast.makeText(Distribution_NewCustomerItem.this, "暂无修改信息",500).show();
				}else{
					// Mode 2 anchors the label popup on the label text, guarded by listBeanSp4.
					Distribution_NewCustomer.instance.showWindow(v, couponsitem_attr_stag,2);
				}
			}
		});


		 //拜访
		 couponsitem_record_add.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View arg0) {
				 // Both add buttons share the addAllowed gate, so a visit still waiting for approval
				 // blocks either path.
				 if (addAllowed) {
					 // Adding opens the detail screen with source 添加 and an empty id, plus this
					 // customer's id.
					 Intent intent = new Intent(Distribution_NewCustomerItem.this, PatrolShopManageDetails.class);
					 intent.putExtra("source", "添加");
					 intent.putExtra("id", "");
					 intent.putExtra("shop_user_id", shop_user_id);
					 startActivity(intent);
				 }else{
					 Toast.makeText(Distribution_NewCustomerItem.this, "正在拜访中，不能多次添加", 500).show();
				 }
			 }
		 });

		// 底部选项
		// 代购
		couponsitem_buyGoods.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stores the logged-in user id under "userID" and overwrites "user_id" with the
				// customer id. supplier_id is stored as "shopSid", and it is set only once a
				// jsonData response has arrived.
				String userId = sps.getString("user_id", "");
				edits.putString("userID",userId);
				edits.putString("user_id",shop_user_id);
				edits.putString("shopSid", supplier_id);
				// commit writes synchronously, so the values are saved before AppClose.exit() and
				// the next activity starts.
				edits.commit();
				AppClose.getInstance().exit();
				Intent intent = new Intent();
				intent.putExtra("daigou", "daigou");
				intent.setClass(Distribution_NewCustomerItem.this, PersonalStoreFenActivity.class);
				startActivity(intent);

			}
		});
		// 添加记录
		couponsitem_addRecord.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same addAllowed gate and extras as the visit add button.
				if (addAllowed) {
					Intent intent = new Intent(Distribution_NewCustomerItem.this, PatrolShopManageDetails.class);
					intent.putExtra("source", "添加");
					intent.putExtra("id", "");
					intent.putExtra("shop_user_id", shop_user_id);
					startActivity(intent);
				}else{
					Toast.makeText(Distribution_NewCustomerItem.this, "正在拜访中，不能多次添加", 500).show();
				}
			}
		});


		couponsitem_record_Listview
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

						Intent intent = new Intent(Distribution_NewCustomerItem.this,
								PatrolShopManageDetails.class);

						// The source chooses the detail mode. mTypes without "0" gives 详情,
						// status_name containing "1" gives 详情, and otherwise 编辑. Example: mTypes
						// "0" with status_name "2" gives 编辑.
						if (!listBean.get(arg2).mTypes.contains("0")) {
							intent.putExtra("source", "详情");
						} else if (listBean.get(arg2).status_name
								.contains("1"))
							intent.putExtra("source", "详情");
						else
							intent.putExtra("source", "编辑");

						// The click position indexes listBean directly, so positions must match
						// the list order used by mAdapter.
						intent.putExtra("id", listBean.get(arg2).id);
						intent.putExtra("sUid",listBean.get(arg2).sUid);
						intent.putExtra("shop_user_id", shop_user_id);


				startActivity(intent);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back just finishes, the same as the title-bar back button.
		finish();
	}

	@Override
	protected void onDestroy() {

		// Only the detail request is cancelled. Location, account-log and label-update requests
		// already queued can still deliver their callbacks.
		Myapplication.getHttpQueues().cancelAll("detaileddt");

		//销毁标签和阶段数据
		if(Distribution_NewCustomer.instance.select_stv != null){
			for(int i= 0 ,lengths = Distribution_NewCustomer.instance.select_stv.length; i < lengths; i++){
				Distribution_NewCustomer.instance.select_stv[i][0] = null;
				Distribution_NewCustomer.instance.select_stv[i][1] = null;
			}
		}

		// Listeners are removed before the views are dropped, so the activity is no longer
		// referenced from them.
		couponsitem_datum_addressGPS.setOnClickListener(null);
		couponsitem_attr.setOnClickListener(null);
		couponsitem_datum.setOnClickListener(null);
		couponsitem_record.setOnClickListener(null);
		couponsitem_addRecord.setOnClickListener(null);
		couponsitem_accounts.setOnClickListener(null);
		couponsitem_buyGoods.setOnClickListener(null);
		couponsitem_record_add.setOnClickListener(null);
		couponsitem_datum_telLayout.setOnClickListener(null);
		couponsitem_datum_qqLayout.setOnClickListener(null);

		couponsitem_attrLayout.setVisibility(View.VISIBLE);
		couponsitem_datumLayout.setVisibility(View.VISIBLE);
		couponsitem_recordLayout.setVisibility(View.VISIBLE);
		couponsitem_accountsLayout.setVisibility(View.VISIBLE);
		couponsitem_recordSV.setVisibility(View.VISIBLE);

		// Detaching the adapters before clearing and nulling the lists keeps the views from
		// drawing from a list that is being emptied.
		couponsitem_record_Listview.setAdapter(null);
		couponsitem_accounts_listview.setAdapter(null);

		listBean.clear();
		accountsListBean.clear();

		couponsitem_datum_addressGPS = null;
		// Clearing the static reference stops outside callers from reaching a destroyed screen.
		// They must check for null.
		instance = null;
		couponsitem_datum_telLayout = null;
		listBean = null;
		accountsListBean = null;
		couponsitem_recordSV = null;
		accountsAdapter = null;
		mAdapter = null;
		couponsitem_accounts_listview = null;
		couponsitem_record_add = null;
		couponsitem_record_Listview = null;
		couponsitem_attr = null;
		couponsitem_datum = null;
		couponsitem_accounts = null;
		couponsitem_record = null;
		couponsitem_attrView = null;
		couponsitem_datumView = null;
		couponsitem_recordView = null;
		couponsitem_accountsView = null;
		couponsitem_name = null;
		couponsitem_buyGoods = null;
		couponsitem_addRecord = null;
		couponsitem_attr_group = null;
		couponsitem_attr_level = null;
		couponsitem_attr_inGoodTime = null;
		couponsitem_attr_inGoodPrice = null;
		couponsitem_attr_monthNum = null;
		couponsitem_attr_monthPrice = null;
		couponsitem_attr_saleNum = null;
		couponsitem_attr_salePrice = null;
		couponsitem_attr_libraryNum = null;
		couponsitem_attr_stage = null;
		couponsitem_attr_stag = null;
		couponsitem_attr_line = null;
		couponsitem_accountsLayout = null;
		couponsitem_recordLayout = null;
		couponsitem_datum_name = null;
		couponsitem_datum_tel = null;
		couponsitem_datum_qqLayout = null;
		couponsitem_datum_qq = null;
		couponsitem_datum_tels = null;
		couponsitem_datum_email = null;
		couponsitem_datum_company = null;
		couponsitem_datum_position = null;
		couponsitem_datum_address = null;
		couponsitem_datum_address_latlng = null;
		couponsitem_accounts_money = null;
		couponsitem_accounts_moneyNO = null;
		couponsitem_accounts_integ = null;
		couponsitem_accounts_useinteg = null;
		couponsitem_accounts_month = null;
		if (back != null) {
			back.setOnClickListener(null);
			back = null;
		}
		view = null;
		popupWindow = null;
		// The content view is replaced before super.onDestroy(), after all listeners and
		// references are released.
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
