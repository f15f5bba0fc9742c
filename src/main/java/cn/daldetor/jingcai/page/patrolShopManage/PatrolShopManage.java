/*
 * Runs a screen with three paged lists of shop patrol records, one per tab: dealer records,
 * terminal records and records awaiting check. Each list has its own bean list, adapter, page
 * counter and end flag, so the tabs page independently. A fetch method posts a JSON body through
 * the shared Volley queue, parses the reply into beans and appends them, then shows them through
 * the tab's show method. That method also registers this activity as the list's loader, so onLoad
 * can request the next page. Tapping a dealer or terminal row calls tagArrly to stage that row's
 * stage and label lists, which showWindow needs before it can build its picker popup.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.PatrolShopManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.Distribution_Customer_2_1bean;
import cn.daldetor.jingcai.page.Bean.PatrloShopManageBean;
import cn.daldetor.jingcai.page.FlowRadioGroup;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewCustomer;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewCustomerItem;
import cn.daldetor.jingcai.page.usercenter.Distribution_Team;
import cn.daldetor.jingcai.page.usercenter.TerminalManagerment;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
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
 * Implements LoadListView.ILoadListener so each list can call back into onLoad. The activity only
 * becomes a list's loader once that list has shown its first page.
 */
public class PatrolShopManage extends BaseActivity implements LoadListView.ILoadListener {

	/**
	 * Set in onCreate. Other screens can reach showWindow and the public selection fields through
	 * it.
	 */
	public static PatrolShopManage instance;
	private AutoCompleteTextView search_exit;
	private ImageButton back, search_go;
	public TextView addRecord, jingxiaoJiLu, terminalJiLu, checkJiLu;// 增加一条记录//经销商巡店记录/终端巡店记录/巡店审核
	public View jingxiaoJiLuView, terminalJiLuView, checkJiLuView;// 经销商巡店记录/终端巡店记录/巡店审核view
	private LoadListView listview01, listview02, listview03;// 经销商巡店记录/终端巡店记录/巡店审核view

	private List<PatrloShopManageBean> listBean = new ArrayList<PatrloShopManageBean>();// 经销商巡店记录
	private List<PatrloShopManageBean> listBean02 = new ArrayList<PatrloShopManageBean>();// 终端巡店记录
	private List<PatrloShopManageBean> listBean03 = new ArrayList<PatrloShopManageBean>();// 巡店审核
	private PatrolShopManageAdapter mAdapter, mAdapter02, mAdapter03;
	/**
	 * Search keyword sent as user_name in all three list requests. The search button fills it from
	 * the box, and changeData resets it to empty.
	 */
	private String keys = "";
	/**
	 * Active tab, 1 to 3. It chooses which list onLoad pages, which list a search reloads, and
	 * which screen addRecord opens. init sets it to 2 when identity is not "1".
	 */
	private int type = 1;

	/**
	 * page is the page sent in the next request, and pagecount is the total taken from the last
	 * reply. Both start at 1, so an onLoad before any reply just marks the list as finished.
	 */
	private int page = 1, pagecount = 1;// 经销商巡店记录
	private int page02 = 1, pagecount02 = 1;// 终端巡店记录
	private int page03 = 1, pagecount03 = 1;// 巡店审核
	/**
	 * End-of-data flags handed to LoadListView.over after each onLoad. Only the set…ChangeData
	 * methods reset them to false.
	 */
	private boolean over = false, over02 = false, over03 = false;

	private PopupWindow popupWindow;
	private View view;
	private FlowRadioGroup frGroup;
	private TextView textTrue = null;
	/**
	 * Maps a label group's index to the option TextViews shown for that group. showWindow fills
	 * it, and the option click handler reads it back to recolour the group.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Object, List<Object>> maptv = new HashMap<Object, List<Object>>();
	/**
	 * One row per label group of the tapped record. Column 0 holds the chosen option's label_id
	 * and column 1 its label_name. A null row means nothing is chosen in that group. tagArrly
	 * allocates it.
	 */
	public String[][] select_tv;
	/**
	 * Stage list of the tapped row. Its first entry is the "全部" placeholder added by the parsers,
	 * and showWindow skips it.
	 */
	public List<Distribution_Customer_2_1bean> listBeanSp3;
	/**
	 * Label groups of the tapped row, each with its options in listmap. showWindow builds one
	 * option group per entry.
	 */
	public List<Distribution_Customer_2_1bean> listBeanSp4;
	/**
	 * On confirm, label_id gets the comma-joined ids from column 0 of select_tv, and label_name
	 * gets the joined names from column 1.
	 */
	private String label_id = "";
	private String label_name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patrolshop_manage);
		AppClose.getInstance().addActivity(this);
		// instance is assigned before init, so it is already set when init starts the first
		// request.
		instance = this;
		init();
	}

	/**
	 * Switching tabs always clears the keyword and the search box. The chosen tab then reloads
	 * from page 1, so rows filtered by an earlier keyword do not stay on it.
	 */
	private void changeData(int tag) {
		// type changes before the reload, so onLoad and the search button act on the new tab from
		// now on.
		type = tag;
		keys = "";
		search_exit.setText("");
		if (tag == 1) {
			setChangeData();
		}
		if (tag == 2) {
			setTerminalChangeData();
		}
		if (tag == 3) {
			setCheckChangeData();
		}
	}

	/**
	 * Clears the dealer list and restarts it at page 1 with the current keyword.
	 * notifyDataSetChanged shows the empty list at once, before the new reply arrives.
	 */
	public void setChangeData() {
		listBean.clear();
		over = false;
		page = 1;
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		jsonData();
	}

	/**
	 * Posts a dealer-record query to shop_inspection with info "0". The reply is parsed into
	 * PatrloShopManageBean rows, which are appended to listBean. Rows are never replaced, so after
	 * pages 1 and 2 the list holds both pages in order.
	 */
	private void jsonData() {

		String url = AddressData.URLhead + "?c=user&a=shop_inspection";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", sps.getString("user_id", ""));
			jsonObject.put("user_name", keys);
			jsonObject.put("page", page);
			jsonObject.put("start_time", "");
			jsonObject.put("info", "0");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("经销post：" + jsonObject);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,
				url, jsonObject, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonObject) {
						try {
							// Any errcode other than "0" closes this screen and shows the server's
							// errorMessage. A missing errcode or data key throws JSONException,
							// which the catch below only prints.
							if (jsonObject.getString("errcode").equals("0")) {
								JSONObject jsonObject2 = jsonObject
										.getJSONObject("data");
								// With org.json, a JSON null read by getString comes back as the
								// text "null". That is how an empty result is detected here. In
								// that case the existing rows stay unchanged.
								if (jsonObject2.getString("shop_inspection")
										.equals("null")) {
									Toast.makeText(PatrolShopManage.this,
											"暂无数据", Toast.LENGTH_SHORT).show();
								} else {
									// pagecount is refreshed on every reply, so getLoadData always
									// compares against the server's latest total.
									pagecount = Integer.valueOf(jsonObject2
											.getString("pagecount"));
									JSONArray jsonArray = jsonObject2
											.getJSONArray("shop_inspection");
									// Every field is read with getString, so a row missing any key
									// throws JSONException. Rows already appended stay in
									// listBean, but showListView is not called for that reply.
									for (int i = 0; i < jsonArray.length(); i++) {
										PatrloShopManageBean bean = new PatrloShopManageBean();
										String id = jsonArray.getJSONObject(i)
												.getString("id");
										String shop_user_id = jsonArray
												.getJSONObject(i).getString(
														"shop_user_id");
										// The server's sign_in_time is kept as add_time.
										String add_time = jsonArray
												.getJSONObject(i).getString(
														"sign_in_time");
										String leave_time = jsonArray
												.getJSONObject(i).getString(
														"leave_time");
										String sign_in_address = jsonArray
												.getJSONObject(i).getString(
														"sign_in_address");
										String mStatus = jsonArray.getJSONObject(
												i).getString("status");
										String user_name = jsonArray
												.getJSONObject(i).getString(
														"shop_user_name");
										String status_name = jsonArray
												.getJSONObject(i).getString(
														"status_name");
										String xun_result = jsonArray
												.getJSONObject(i).getString(
														"xun_result");
										String is_true = jsonArray
												.getJSONObject(i).getString(
														"is_true");
										String is_check = jsonArray
												.getJSONObject(i).getString(
														"is_check");
										String regional_manager_time = jsonArray
												.getJSONObject(i).getString(
														"superior_time");
										String regional_manager_pf = jsonArray
												.getJSONObject(i).getString(
														"comment_time");
										String regional_manager_name_group = jsonArray
												.getJSONObject(i).getString(
														"superior_user_name");
										String regional_manager_pf_group = jsonArray
												.getJSONObject(i).getString(
														"supplier_user_name");
										// The row's "type" value is kept as sUid and later passed
										// to the details screen as the "sUid" extra.
										String sUid = jsonArray.getJSONObject(i)
												.getString("type");

										bean.id = id;
										bean.shop_user_id = shop_user_id;
										bean.add_time = add_time;
										bean.leave_time = leave_time;
										bean.sign_in_address = sign_in_address;
										bean.status = mStatus;
										bean.user_name = user_name;
										bean.status_name = status_name;
										bean.xun_result = xun_result;
										bean.is_true = is_true;
										bean.is_check = is_check;
										bean.is_check = is_check;
										bean.superior_time = regional_manager_time;
										bean.comment_time = regional_manager_pf;
										bean.superior_user_name = regional_manager_name_group;
										bean.supplier_user_name = regional_manager_pf_group;
										bean.sUid = sUid;
										/* 阶段，首项为“全部” */
										if (!jsonArray.getJSONObject(i)
												.getString("member_name")
												.equals("null")) {
											List<Distribution_Customer_2_1bean> mDistribution_Customer_2_1bean = new ArrayList<Distribution_Customer_2_1bean>();
											JSONArray jsonArray2 = jsonArray
													.getJSONObject(i)
													.getJSONArray("member_name");
											// The placeholder entry goes in first, at index 0. The
											// stage popup in showWindow starts from index 1 to
											// skip it.
											Distribution_Customer_2_1bean mDistribution_Customer_2_1bean2 = new Distribution_Customer_2_1bean();
											mDistribution_Customer_2_1bean2.name = "全部";
											mDistribution_Customer_2_1bean.add(mDistribution_Customer_2_1bean2);
											for (int j = 0; j < jsonArray2
													.length(); j++) {

												Distribution_Customer_2_1bean mDistribution_Customer_2_1bean1 = new Distribution_Customer_2_1bean();
												String member_stage_name = jsonArray2
														.getJSONObject(j)
														.getString(
																"member_stage_name");
												String member_stage_id = jsonArray2
														.getJSONObject(j)
														.getString(
																"member_stage_id");
												mDistribution_Customer_2_1bean1.name = member_stage_name;
												mDistribution_Customer_2_1bean1.id = member_stage_id;
												mDistribution_Customer_2_1bean.add(mDistribution_Customer_2_1bean1);
											}
											bean.tag3List = mDistribution_Customer_2_1bean;
										}

										/* 标签 */
										if (!jsonArray.getJSONObject(i)
												.getString("label_names")
												.equals("null")) {
											List<Distribution_Customer_2_1bean> mDistribution_Customer_2_1bean = new ArrayList<Distribution_Customer_2_1bean>();

											JSONArray jsonArray2 = jsonArray
													.getJSONObject(i)
													.getJSONArray("label_names");
											for (int j = 0; j < jsonArray2
													.length(); j++) {

												String labels = jsonArray2
														.getJSONObject(j)
														.getString("labels");
												Distribution_Customer_2_1bean mDistribution_Customer_2_1bean1 = new Distribution_Customer_2_1bean();
												// Each group keeps its own label_id and label_name.
												// Its options are stored as maps keyed "label_id"
												// and "label_name", which showWindow reads by those
												// exact keys.
												mDistribution_Customer_2_1bean1.label_id = jsonArray2
														.getJSONObject(j)
														.getString("label_id");
												mDistribution_Customer_2_1bean1.label_name = jsonArray2
														.getJSONObject(j)
														.getString("label_name");

												// A group whose labels value is "null" is not added.
												// tag4List is assigned only after at least one group
												// qualifies. For example, two groups where the
												// second has null labels give a tag4List of size 1,
												// and so a one-row select_tv.
												if (!labels.equals("null")) {
													JSONArray jsonArray3 = jsonArray2
															.getJSONObject(j)
															.getJSONArray(
																	"labels");
													List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
													for (int k = 0; k < jsonArray3
															.length(); k++) {
														Map<String, Object> mapS = new HashMap<String, Object>();
														String label_id = jsonArray3
																.getJSONObject(k)
																.getString(
																		"label_id");
														String label_name = jsonArray3
																.getJSONObject(k)
																.getString(
																		"label_name");

														mapS.put("label_id",
																label_id);
														mapS.put("label_name",
																label_name);

														mapList.add(mapS);
													}
													mDistribution_Customer_2_1bean1.listmap = mapList;
													mDistribution_Customer_2_1bean
															.add(mDistribution_Customer_2_1bean1);

													bean.tag4List = mDistribution_Customer_2_1bean;
												}
											}
										}

										listBean.add(bean);
									}

									// Always passes the whole accumulated list, not just the page
									// just parsed.
									showListView(listBean);
								}
							} else {
								finish();
								Toast.makeText(PatrolShopManage.this,
										jsonObject.getString("errorMessage"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error only a toast is shown, and the rows already loaded
						// stay on screen.
						error.printStackTrace();
						Toast.makeText(PatrolShopManage.this, "请重新加载数据",
								Toast.LENGTH_SHORT).show();
					}
				});
		// onDestroy cancels pending requests by this tag.
		jsonObjectRequest.setTag("pswjsonDataall");

		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	/**
	 * Clears the terminal list and restarts it at page 1, in the same way as setChangeData.
	 */
	public void setTerminalChangeData() {
		listBean02.clear();
		page02 = 1;
		over02 = false;
		if (mAdapter02 != null) {
			mAdapter02.notifyDataSetChanged();
		}
		jsonDataTerminal();
	}

	/**
	 * Posts a terminal-record query to the same shop_inspection endpoint but with info "1", plus a
	 * type that depends on identity. Parsing matches jsonData, with extra fields supplier_name,
	 * mTypeFF and mTypes.
	 */
	private void jsonDataTerminal() {

		String url = AddressData.URLhead + "?c=user&a=shop_inspection";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", sps.getString("user_id", ""));
			jsonObject.put("user_name", keys);
			jsonObject.put("page", page02);
			jsonObject.put("start_time", "");
			jsonObject.put("info", "1");
			// identity "1" sends type "0", and any other identity, including an empty one, sends
			// type "1".
			if (!sps.getString("identity", "").equals("1")) {
				jsonObject.put("type", "1");
			} else {

				jsonObject.put("type", "0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("终端post：" + jsonObject);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,
				url, jsonObject, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonObject) {
						try {
							if (jsonObject.getString("errcode").equals("0")) {
								JSONObject jsonObject2 = jsonObject
										.getJSONObject("data");
								if (jsonObject2.getString("shop_inspection")
										.equals("null")) {
									Toast.makeText(PatrolShopManage.this,
											"暂无数据", Toast.LENGTH_SHORT).show();
								} else {
									pagecount02 = Integer.valueOf(jsonObject2
											.getString("pagecount"));
									JSONArray jsonArray = jsonObject2
											.getJSONArray("shop_inspection");
									for (int i = 0; i < jsonArray.length(); i++) {
										PatrloShopManageBean bean = new PatrloShopManageBean();

										String id = jsonArray.getJSONObject(i)
												.getString("id");
										String shop_user_id = jsonArray
												.getJSONObject(i).getString(
														"shop_user_id");
										String add_time = jsonArray
												.getJSONObject(i).getString(
														"sign_in_time");
										String leave_time = jsonArray
												.getJSONObject(i).getString(
														"leave_time");
										String sign_in_address = jsonArray
												.getJSONObject(i).getString(
														"sign_in_address");
										String mStatus = jsonArray.getJSONObject(
												i).getString("status");
										String user_name = jsonArray
												.getJSONObject(i).getString(
														"shop_user_name");
										String status_name = jsonArray
												.getJSONObject(i).getString(
														"status_name");
										String xun_result = jsonArray
												.getJSONObject(i).getString(
														"xun_result");
										String is_true = jsonArray
												.getJSONObject(i).getString(
														"is_true");
										String is_check = jsonArray
												.getJSONObject(i).getString(
														"is_check");
										String regional_manager_time = jsonArray
												.getJSONObject(i).getString(
														"superior_time");
										String regional_manager_pf = jsonArray
												.getJSONObject(i).getString(
														"comment_time");
										String regional_manager_name_group = jsonArray
												.getJSONObject(i).getString(
														"superior_user_name");
										String regional_manager_pf_group = jsonArray
												.getJSONObject(i).getString(
														"supplier_user_name");
										String supplier_name = jsonArray
												.getJSONObject(i).getString(
														"supplier_name");
										String sUid = jsonArray.getJSONObject(i)
												.getString("type");

										bean.id = id;
										bean.shop_user_id = shop_user_id;
										bean.add_time = add_time;
										bean.leave_time = leave_time;
										bean.sign_in_address = sign_in_address;
										bean.status = mStatus;
										bean.user_name = user_name;
										bean.status_name = status_name;
										bean.xun_result = xun_result;
										bean.is_true = is_true;
										bean.is_check = is_check;
										bean.is_check = is_check;
										bean.superior_time = regional_manager_time;
										bean.comment_time = regional_manager_pf;
										bean.superior_user_name = regional_manager_name_group;
										bean.supplier_user_name = regional_manager_pf_group;
										bean.supplier_name = supplier_name;
										bean.sUid = sUid;

										// mTypeFF comes from the user's identity, not from the
										// row. The terminal list's click handler uses it to pick
										// the details mode.
										if (sps.getString("identity", "")
												.equals("1")) {
											bean.mTypeFF = "F身份";
										} else {

											bean.mTypeFF = "B身份";
										}
										// mTypes is read from the same "type" key as sUid, so both
										// hold the same value.
										bean.mTypes = jsonArray.getJSONObject(i)
												.getString("type");

										/* 阶段，首项为“全部” */
										if (!jsonArray.getJSONObject(i)
												.getString("member_name")
												.equals("null")) {
											List<Distribution_Customer_2_1bean> mDistribution_Customer_2_1bean = new ArrayList<Distribution_Customer_2_1bean>();
											JSONArray jsonArray2 = jsonArray
													.getJSONObject(i)
													.getJSONArray("member_name");
											Distribution_Customer_2_1bean mDistribution_Customer_2_1bean2 = new Distribution_Customer_2_1bean();
											mDistribution_Customer_2_1bean2.name = "全部";
											mDistribution_Customer_2_1bean.add(mDistribution_Customer_2_1bean2);
											for (int j = 0; j < jsonArray2
													.length(); j++) {

												Distribution_Customer_2_1bean mDistribution_Customer_2_1bean1 = new Distribution_Customer_2_1bean();
												String member_stage_name = jsonArray2
														.getJSONObject(j)
														.getString(
																"member_stage_name");
												String member_stage_id = jsonArray2
														.getJSONObject(j)
														.getString(
																"member_stage_id");
												mDistribution_Customer_2_1bean1.name = member_stage_name;
												mDistribution_Customer_2_1bean1.id = member_stage_id;
												mDistribution_Customer_2_1bean.add(mDistribution_Customer_2_1bean1);
											}
											bean.tag3List = mDistribution_Customer_2_1bean;
										}

										/* 标签 */
										if (!jsonArray.getJSONObject(i)
												.getString("label_names")
												.equals("null")) {
											List<Distribution_Customer_2_1bean> mDistribution_Customer_2_1bean = new ArrayList<Distribution_Customer_2_1bean>();

											JSONArray jsonArray2 = jsonArray
													.getJSONObject(i)
													.getJSONArray("label_names");
											for (int j = 0; j < jsonArray2
													.length(); j++) {

												String labels = jsonArray2
														.getJSONObject(j)
														.getString("labels");
												Distribution_Customer_2_1bean mDistribution_Customer_2_1bean1 = new Distribution_Customer_2_1bean();
												mDistribution_Customer_2_1bean1.label_id = jsonArray2
														.getJSONObject(j)
														.getString("label_id");
												mDistribution_Customer_2_1bean1.label_name = jsonArray2
														.getJSONObject(j)
														.getString("label_name");

												if (!labels.equals("null")) {
													JSONArray jsonArray3 = jsonArray2
															.getJSONObject(j)
															.getJSONArray(
																	"labels");
													List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
													for (int k = 0; k < jsonArray3
															.length(); k++) {
														Map<String, Object> mapS = new HashMap<String, Object>();
														String label_id = jsonArray3
																.getJSONObject(k)
																.getString(
																		"label_id");
														String label_name = jsonArray3
																.getJSONObject(k)
																.getString(
																		"label_name");

														mapS.put("label_id",
																label_id);
														mapS.put("label_name",
																label_name);

														mapList.add(mapS);
													}
													mDistribution_Customer_2_1bean1.listmap = mapList;
													mDistribution_Customer_2_1bean
															.add(mDistribution_Customer_2_1bean1);

													bean.tag4List = mDistribution_Customer_2_1bean;
												}
											}
										}
										// Appended, so terminal pages accumulate in listBean02
										// just as dealer pages do in listBean.
										listBean02.add(bean);
									}

									showListView02(listBean02);
								}
							} else {
								finish();
								Toast.makeText(PatrolShopManage.this,
										jsonObject.getString("errorMessage"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(PatrolShopManage.this, "请重新加载数据",
								Toast.LENGTH_SHORT).show();
					}
				});
		// onDestroy cancels pending requests by this tag.
		jsonObjectRequest.setTag("jsonDataTerminall01");

		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	/**
	 * Clears the check list and restarts it at page 1, in the same way as setChangeData.
	 */
	public void setCheckChangeData() {
		listBean03.clear();
		page03 = 1;
		over03 = false;
		if (mAdapter03 != null) {
			mAdapter03.notifyDataSetChanged();
		}
		jsonDataCheck();
	}

	/**
	 * Posts to shop_inspection_check with no info or type field. Stage and label lists are not
	 * parsed here, which is why the check list's click handler does not call tagArrly.
	 */
	private void jsonDataCheck() {

		String url = AddressData.URLhead + "?c=user&a=shop_inspection_check";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", sps.getString("user_id", ""));
			jsonObject.put("user_name", keys);
			jsonObject.put("page", page03);
			jsonObject.put("start_time", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("检核post：" + jsonObject);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,
				url, jsonObject, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonObject) {
						try {
							if (jsonObject.getString("errcode").equals("0")) {
								JSONObject jsonObject2 = jsonObject
										.getJSONObject("data");
								if (jsonObject2.getString("shop_inspection")
										.equals("null")) {
									Toast.makeText(PatrolShopManage.this,
											"暂无数据", Toast.LENGTH_SHORT).show();
								} else {
									pagecount03 = Integer.valueOf(jsonObject2
											.getString("pagecount"));
									JSONArray jsonArray = jsonObject2
											.getJSONArray("shop_inspection");
									for (int i = 0; i < jsonArray.length(); i++) {
										PatrloShopManageBean bean = new PatrloShopManageBean();
										String id = jsonArray.getJSONObject(i)
												.getString("id");
										String shop_user_id = jsonArray
												.getJSONObject(i).getString(
														"shop_user_id");
										String add_time = jsonArray
												.getJSONObject(i).getString(
														"sign_in_time");
										String leave_time = jsonArray
												.getJSONObject(i).getString(
														"leave_time");
										String sign_in_address = jsonArray
												.getJSONObject(i).getString(
														"sign_in_address");
										String mStatus = jsonArray.getJSONObject(
												i).getString("status");
										String shop_user_name = jsonArray
												.getJSONObject(i).getString(
														"shop_user_name");
										String status_name = jsonArray
												.getJSONObject(i).getString(
														"status_name");
										String xun_result = jsonArray
												.getJSONObject(i).getString(
														"xun_result");
										String is_true = jsonArray
												.getJSONObject(i).getString(
														"is_true");
										String is_check = jsonArray
												.getJSONObject(i).getString(
														"is_check");
										String regional_manager_time = jsonArray
												.getJSONObject(i).getString(
														"superior_time");
										String regional_manager_pf = jsonArray
												.getJSONObject(i).getString(
														"comment_time");
										String regional_manager_name_group = jsonArray
												.getJSONObject(i).getString(
														"superior_user_name");
										String regional_manager_pf_group = jsonArray
												.getJSONObject(i).getString(
														"supplier_user_name");

										// Here user_name comes from its own key, while
										// shop_user_name goes to its own field. The other two
										// parsers put shop_user_name into user_name.
										String user_name = jsonArray
												.getJSONObject(i).getString(
														"user_name");

										bean.id = id;
										bean.shop_user_id = shop_user_id;
										bean.add_time = add_time;
										bean.leave_time = leave_time;
										bean.sign_in_address = sign_in_address;
										bean.status = mStatus;
										bean.shop_user_name = shop_user_name;
										bean.status_name = status_name;
										bean.xun_result = xun_result;
										bean.is_true = is_true;
										bean.is_check = is_check;
										bean.is_check = is_check;
										bean.superior_time = regional_manager_time;
										bean.comment_time = regional_manager_pf;
										bean.superior_user_name = regional_manager_name_group;
										bean.supplier_user_name = regional_manager_pf_group;
										bean.user_name = user_name;

										listBean03.add(bean);
									}

									showListView03(listBean03);
								}
							} else {
								finish();
								Toast.makeText(PatrolShopManage.this,
										jsonObject.getString("errorMessage"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(PatrolShopManage.this, "请重新加载数据",
								Toast.LENGTH_SHORT).show();
					}
				});
		// onDestroy cancels pending requests by this tag.
		jsonObjectRequest.setTag("jsonDataTerminall02");

		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	/**
	 * The first call creates the adapter over listBean itself and registers this activity as the
	 * list's loader. Later calls hand the list to onDateChange. Adapter mode 5 is used in both
	 * branches.
	 */
	private void showListView(List<PatrloShopManageBean> list) {
		if (mAdapter == null) {
			listview01.setInterface(PatrolShopManage.this);
			mAdapter = new PatrolShopManageAdapter(PatrolShopManage.this,
					listBean, 5);
			if (listview01 != null) {
				listview01.setAdapter(null);
				listview01.setAdapter(mAdapter);
			}
		} else {
			mAdapter.onDateChange(list, 5);
		}
	}

	/**
	 * Same as showListView for the terminal list, using listBean02 and adapter mode 8.
	 */
	private void showListView02(List<PatrloShopManageBean> list) {
		if (mAdapter02 == null) {
			listview02.setInterface(PatrolShopManage.this);
			mAdapter02 = new PatrolShopManageAdapter(PatrolShopManage.this,
					listBean02, 8);
			if (listview02 != null) {
				listview02.setAdapter(null);
				listview02.setAdapter(mAdapter02);
			}
		} else {
			mAdapter02.onDateChange(list, 8);
		}
	}

	/**
	 * Check rows use adapter mode 9.
	 */
	private void showListView03(List<PatrloShopManageBean> list) {
		if (mAdapter03 == null) {
			listview03.setInterface(PatrolShopManage.this);
			mAdapter03 = new PatrolShopManageAdapter(PatrolShopManage.this,
					listBean03, 9);
			if (listview03 != null) {
				listview03.setAdapter(null);
				listview03.setAdapter(mAdapter03);
			}
		} else {
			mAdapter03.onDateChange(list, 9);
		}
	}

	/**
	 * Moves the dealer list one page forward, or marks it finished. For example, page 2 with
	 * pagecount 3 requests page 3, while page 3 with pagecount 3 only sets over and sends nothing.
	 */
	private void getLoadData() {
		if (page >= pagecount) {
			over = true;
		} else {
			page += 1;
			jsonData();
		}
	}

	/**
	 * Terminal-list version of getLoadData, using page02, pagecount02 and over02.
	 */
	private void getLoadData02() {
		if (page02 >= pagecount02) {
			over02 = true;
		} else {
			page02 += 1;
			jsonDataTerminal();
		}
	}

	/**
	 * Check-list version of getLoadData, using page03, pagecount03 and over03.
	 */
	private void getLoadData03() {
		if (page03 >= pagecount03) {
			over03 = true;
		} else {
			page03 += 1;
			jsonDataCheck();
		}
	}

	@Override
	public void onLoad() {
		// new Handler() binds to the calling thread's Looper, so this must run on a looper thread.
		// The runnable runs 1500 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only the active tab pages. over is read right after getLoadData returns, before
				// any reply. A page that was just requested therefore still reports false, and
				// loadComplete runs without waiting for the response.
				if (type == 1 && listview01 != null) {
					getLoadData();
					listview01.over(over);
					listview01.loadComplete();
				}
				if (type == 2 && listview02 != null) {
					getLoadData02();
					listview02.over(over02);
					listview02.loadComplete();
				}
				if (type == 3 && listview03 != null) {
					getLoadData03();
					listview03.over(over03);
					listview03.loadComplete();
				}
			}
		}, 1500);
	}

	/**
	 * Builds and shows a picker popup. Tags 3 and 4 list the stages of listBeanSp3, and one tap
	 * applies the stage and closes the popup. Any other tag lists the label groups of listBeanSp4,
	 * one choice per group, with a confirm button. Requires tagArrly to have run first so that
	 * listBeanSp3, listBeanSp4 and select_tv are set. Tag 5, and the stage path, also require the
	 * target screen's static instance to exist.
	 */
	@SuppressLint("InflateParams")
	public void showWindow(View parent, View title, final int tag) {

		view = LayoutInflater.from(this).inflate(
				R.layout.distribution_morecheck, null);

		// 加载弹窗的布局
		LinearLayout FRGLayout = (LinearLayout) view
				.findViewById(R.id.distribution_morecheckLayout);

		TextView TV = (TextView) view.findViewById(R.id.distribution_confirmTV);
		final TextView TV2 = (TextView) view
				.findViewById(R.id.distribution_morecheckTV);
		final TextView choise = (TextView) view
				.findViewById(R.id.distribution_choise);

		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The label picker is capped at 60% of the screen height. For example, a 1920 px tall
		// display gives 1920 * 6 / 10 = 1152 px. The stage picker keeps its wrapped height.
		if (tag != 3 && tag != 4) {
			popupWindow.setHeight(dm.heightPixels * 6 / 10);
		}
		popupWindow.setFocusable(true);
		// A background drawable is set with outside touch enabled, which older Android versions
		// need before a touch outside dismisses the popup.
		popupWindow.setOutsideTouchable(true);
		// 设置背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		view.measure(0, 0);
		int[] location = new int[2];
		parent.getLocationOnScreen(location);

		// The label picker opens just below the title view, at the parent's screen y plus the
		// title height. The stage picker opens at the parent's own screen y.
		if (tag != 3 && tag != 4) {
			popupWindow
					.showAtLocation(parent, Gravity.TOP, 0,
							location[1] + title.getHeight());
		} else {

			popupWindow
					.showAtLocation(parent, Gravity.TOP, 0, location[1]);
		}
		// 清空布局
		FRGLayout.removeAllViews();
		// Tags 2 and 5 hide the second button and relabel the confirm button.
		if (tag == 2 || tag == 5) {
			TV2.setVisibility(View.GONE);
			TV.setText("确定修改");
		}
		if (tag == 3 || tag == 4) {
			TV2.setVisibility(View.GONE);
			TV.setVisibility(View.GONE);
		} else {
			// Only the label picker shows the "selected" summary. It is filled at once from
			// select_tv, so choices made earlier for the same row show again.
			choise(choise);
		}

		TV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StringBuffer name = new StringBuffer();
				StringBuffer name_id = new StringBuffer();

				// Joins the non-null rows in group order. For example, rows {"12","A"},
				// {null,null} and {"30","C"} give ids "12,30" and names "A,C".
				for (int i = 0; i < select_tv.length; i++) {
					if (select_tv[i][0] != null) {
						if (name.length() != 0) {
							name.append(",");
							name_id.append(",");
						}
						name.append(select_tv[i][0]);
						name_id.append(select_tv[i][1]);
					}
				}
				label_id = name.toString();
				label_name = name_id.toString();

				// Only tag 5 pushes the result to PatrolShopManageDetails: the names as text, the
				// ids as the view tag, and the ids as updataTage's first argument. Other tags only
				// store label_id and label_name here.
				if (tag == 5) {

					PatrolShopManageDetails.instance.tagContent
							.setText(label_name);
					PatrolShopManageDetails.instance.tagContent.setTag(label_id);
					PatrolShopManageDetails.instance.updataTage(
							label_id, "");
				}
				popupWindow.dismiss();
			}
		});

		// Closes the popup without reading select_tv, so any picks made stay in select_tv.
		TV2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
			}
		});

		if (tag != 3 && tag != 4) {

			for (int i = 0; i < listBeanSp4.size(); i++) {
				final TextView ww = new TextView(this);
				ww.setText(listBeanSp4.get(i).label_name);
				// The header's tag is the group index as an Integer. The option click handler
				// parses it back to address its row in select_tv and maptv.
				ww.setTag(i);
				ww.setTextColor(Color.parseColor("#18b4e7"));
				ww.setTextSize(16);
				ww.setPadding(0, 0, 0, 6);

				LinearLayout.LayoutParams ws = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				ws.setMargins(12, 0, 2, 12);
				// Each group gets a new FlowRadioGroup. frGroup therefore refers to the last group
				// built when the loop ends.
				frGroup = new FlowRadioGroup(this);

				int optionCount = listBeanSp4.get(i).listmap.size();
				List<Object> groupOptions = new ArrayList<Object>();
				for (int j = 0; j < optionCount; j++) {
					final TextView www = new TextView(this);
					www.setText(listBeanSp4.get(i).listmap.get(j)
							.get("label_name").toString());
					www.setTag(listBeanSp4.get(i).listmap.get(j)
							.get("label_id").toString());
					// An option starts red when its label_id equals column 0 of any row in
					// select_tv. This is how picks made earlier for the same row are shown again.
					boolean chosen = false;
					for (int l = 0; l < select_tv.length; l++) {
						if (select_tv[l][0] != null) {
							if (select_tv[l][0]
									.equals(listBeanSp4.get(i).listmap.get(j)
											.get("label_id").toString())) {
								chosen = true;
							}
						}
					}
					if (chosen) {
						www.setTextColor(Color.parseColor("#ff0033"));
					} else {
						www.setTextColor(Color.parseColor("#333333"));
					}
					www.setTextSize(16);
					www.setPadding(15, 0, 15, 2);
					frGroup.addView(www);
					groupOptions.add(www);
					www.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// groupIndex is taken from the header tag. The tap is
							// recorded first, then the group's options are recoloured. A tapped
							// option that was red turns grey and clears the row again. Every other
							// option in the group turns grey, so each group holds at most one
							// choice. The text colour itself serves as the selected state.
							int groupIndex = Integer.parseInt(ww.getTag().toString());
							TextView tempBt = www;

							select_tv[groupIndex][0] = www.getTag().toString();
							select_tv[groupIndex][1] = www.getText().toString();
							for (int i = 0; i < maptv.size(); i++) {
								if (i == groupIndex) {
									List<Object> shownOptions = maptv.get(i);
									for (int j = 0; j < shownOptions.size(); j++) {
										textTrue = (TextView) shownOptions.get(j);
										// The comparison is by reference, which works because
										// maptv holds the same TextView objects that were added to
										// frGroup.
										if (tempBt == textTrue) {
											if (www.getCurrentTextColor() == Color
													.parseColor("#ff0033")) {
												www.setTextColor(Color
														.parseColor("#333333"));
												select_tv[groupIndex][0] = null;
												select_tv[groupIndex][1] = null;
											} else {
												www.setTextColor(Color
														.parseColor("#ff0033"));
											}
										} else {
											textTrue.setTextColor(Color
													.parseColor("#333333"));
										}
									}
								}
							}
							// Rebuilds the summary after each tap, so clearing the last choice
							// hides the summary line again.
							choise(choise);

						}
					});
				}
				// Keys are the group indices 0 to n-1. The click handler looks up only its own
				// group's key.
				maptv.put(i, groupOptions);
				FRGLayout.addView(ww);
				FRGLayout.addView(frGroup, ws);

			}
		} else {
			// Index 0 is skipped because it is the "全部" placeholder, so a stage list with only the
			// placeholder shows an empty popup.
			for (int i = 0; i < listBeanSp3.size(); i++) {
				if (i >= 1) {
					final TextView ww = new TextView(this);
					ww.setText(listBeanSp3.get(i).name);
					ww.setTag(listBeanSp3.get(i).id);
					ww.setTextColor(Color.parseColor("#18b4e7"));
					ww.setTextSize(16);
					ww.setPadding(0, 0, 0, 6);
					ww.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							String name = ww.getText().toString();
							String id = ww.getTag().toString();

							// Tag 3 sends the stage to Distribution_NewCustomerItem and tag 4
							// sends it to PatrolShopManageDetails. Both pass the stage id as
							// updataTage's second argument and an empty first argument.
							if (tag == 3) {
								Distribution_NewCustomerItem.instance.couponsitem_attr_stage
										.setText(name);
								Distribution_NewCustomerItem.instance.couponsitem_attr_stage
										.setTag(id);
								Distribution_NewCustomerItem.instance.updataTage(
										"", id);
							} else {

								PatrolShopManageDetails.instance.stageContent
										.setText(name);
								PatrolShopManageDetails.instance.stageContent.setTag(id);
								PatrolShopManageDetails.instance.updataTage(
										"", id);
							}
							popupWindow.dismiss();

						}
					});

					FRGLayout.addView(ww);
				}
			}
		}
	}

	/**
	 * Builds the summary from column 1 of select_tv. For example, rows {"12","A"}, {null,null} and
	 * {"30","C"} give "已选择：A,C". With no choices the view is hidden and keeps only its prefix
	 * text.
	 */
	private void choise(TextView choise) {
		StringBuffer name = new StringBuffer();
		for (int i = 0; i < select_tv.length; i++) {
			if (select_tv[i][0] != null) {
				System.out.println(">-tag>" + select_tv[i][0] + ">>>"
						+ select_tv[i][1]);
				if (name.length() != 0) {
					name.append(",");
				}
				name.append(select_tv[i][1]);
			}
		}
		if (name.length() == 0) {
			choise.setVisibility(View.GONE);
			choise.setText("已选择：");
		} else {
			choise.setVisibility(View.VISIBLE);
			choise.setText("已选择：" + name.toString());
		}
	}

	/**
	 * item 1 reads a row of listBean, and any other value reads a row of listBean02. position must
	 * be valid for that list.
	 */
	public void tagArrly(int item, int position) {
		if (item == 1) {
			listBeanSp3 = listBean.get(position).tag3List;
			listBeanSp4 = listBean.get(position).tag4List;
		} else {
			listBeanSp3 = listBean02.get(position).tag3List;
			listBeanSp4 = listBean02.get(position).tag4List;
		}

		// A new array starts all null, which drops choices made for an earlier row. For example,
		// three label groups give a 3 by 2 array. With no groups, select_tv keeps whatever array
		// it held before.
		if (listBeanSp4 != null && listBeanSp4.size() != 0) {
			select_tv = new String[listBeanSp4.size()][2];
		}
	}

	private void init() {
		search_exit = (AutoCompleteTextView) findViewById(R.id.ps_manmge_search_exit);
		back = (ImageButton) findViewById(R.id.ps_manmge_back);
		search_go = (ImageButton) findViewById(R.id.ps_manmge_search_go);

		addRecord = (TextView) findViewById(R.id.ps_manmge_addRecord);
		listview01 = (LoadListView) findViewById(R.id.ps_manmge_listview01);
		listview02 = (LoadListView) findViewById(R.id.ps_manmge_listview02);
		listview03 = (LoadListView) findViewById(R.id.ps_manmge_listview03);

		LinearLayout jingxiaoJiLuLayout = (LinearLayout) findViewById(R.id.patrolshop_manage_jingxiaoJiLuLayout);
		jingxiaoJiLu = (TextView) findViewById(R.id.patrolshop_manage_jingxiaoJiLu);
		terminalJiLu = (TextView) findViewById(R.id.patrolshop_manage_terminalJiLu);
		checkJiLu = (TextView) findViewById(R.id.patrolshop_manage_checkJiLu);

		jingxiaoJiLuView = findViewById(R.id.patrolshop_manage_jingxiaoJiLuView);
		terminalJiLuView = findViewById(R.id.patrolshop_manage_terminalJiLuView);
		checkJiLuView = findViewById(R.id.patrolshop_manage_checkJiLuView);

		// identity "1" starts on the dealer tab, which is visible by default. Any other identity
		// hides the dealer tab and its list, selects the terminal tab and loads it.
		if (sps.getString("identity", "").equals("1")) {
			jsonData();
		} else {
			type = 2;
			jingxiaoJiLuLayout.setVisibility(View.GONE);
			listview01.setVisibility(View.GONE);
			terminalJiLu.setTextColor(Color.parseColor("#e13f4e"));
			terminalJiLuView.setVisibility(View.VISIBLE);
			listview02.setVisibility(View.VISIBLE);
			jsonDataTerminal();
		}

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Opens a different screen for each tab and closes this one, so returning to this screen
		// builds it again from scratch.
		addRecord.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (type == 1) {
					Intent mintent = new Intent(PatrolShopManage.this,
							Distribution_NewCustomer.class);
					startActivity(mintent);
					finish();
				}
				if (type == 2) {
					Intent mintent = new Intent(PatrolShopManage.this,
							TerminalManagerment.class);
					startActivity(mintent);
					finish();
				}
				if (type == 3) {
					Intent mintent = new Intent(PatrolShopManage.this,
							Distribution_Team.class);
					startActivity(mintent);
					finish();
				}
			}
		});

		jingxiaoJiLu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				jingxiaoJiLu.setTextColor(Color.parseColor("#e13f4e"));
				terminalJiLu.setTextColor(Color.parseColor("#666666"));
				checkJiLu.setTextColor(Color.parseColor("#666666"));
				jingxiaoJiLuView.setVisibility(View.VISIBLE);
				terminalJiLuView.setVisibility(View.GONE);
				checkJiLuView.setVisibility(View.GONE);

				listview01.setVisibility(View.VISIBLE);
				listview02.setVisibility(View.GONE);
				listview03.setVisibility(View.GONE);

				changeData(1);
			}
		});

		terminalJiLu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				jingxiaoJiLu.setTextColor(Color.parseColor("#666666"));
				terminalJiLu.setTextColor(Color.parseColor("#e13f4e"));
				checkJiLu.setTextColor(Color.parseColor("#666666"));
				terminalJiLuView.setVisibility(View.VISIBLE);
				jingxiaoJiLuView.setVisibility(View.GONE);
				checkJiLuView.setVisibility(View.GONE);

				listview02.setVisibility(View.VISIBLE);
				listview01.setVisibility(View.GONE);
				listview03.setVisibility(View.GONE);

				changeData(2);
			}
		});

		checkJiLu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				jingxiaoJiLu.setTextColor(Color.parseColor("#666666"));
				terminalJiLu.setTextColor(Color.parseColor("#666666"));
				checkJiLu.setTextColor(Color.parseColor("#e13f4e"));
				checkJiLuView.setVisibility(View.VISIBLE);
				jingxiaoJiLuView.setVisibility(View.GONE);
				terminalJiLuView.setVisibility(View.GONE);

				listview03.setVisibility(View.VISIBLE);
				listview02.setVisibility(View.GONE);
				listview01.setVisibility(View.GONE);

				changeData(3);
			}
		});

		// Unlike changeData, a search keeps the tab and restarts its list at page 1 using the
		// typed keyword.
		search_go.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				keys = search_exit.getText().toString();
				if (type == 1) {
					setChangeData();
				}
				if (type == 2) {
					setTerminalChangeData();
				}
				if (type == 3) {
					setCheckChangeData();
				}
			}
		});

		listview01.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {

				// tagArrly runs before the details screen opens, so showWindow called from there
				// finds this row's stages and labels.
				tagArrly(1, position);
				Intent mIntent = new Intent(PatrolShopManage.this,
						PatrolShopManageDetails.class);
				mIntent.putExtra("source", "详情_巡店管理");
				// The first "source" extra is always overwritten. A status_name containing "1"
				// opens details, and anything else opens edit.
				if (listBean.get(position).status_name.contains("1")) {
					mIntent.putExtra("source", "详情_巡店管理");
				} else {
					mIntent.putExtra("source", "编辑_巡店管理");
				}
				mIntent.putExtra("sUid", listBean.get(position).sUid);
				mIntent.putExtra("id", listBean.get(position).id);
				mIntent.putExtra("shop_user_id",
						listBean.get(position).shop_user_id);
				startActivity(mIntent);
			}
		});
		listview02.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {

				tagArrly(2, position);
				Intent mIntent = new Intent(PatrolShopManage.this,
						PatrolShopManageDetails.class);
				// For an "F身份" user the status rule decides the mode. For a "B身份" user it applies
				// only to rows whose type is "0", and every other type opens details.
				if (listBean02.get(position).mTypeFF.equals("F身份")) {
					if (listBean02.get(position).status_name.contains("1")) {
						mIntent.putExtra("source", "详情_巡店管理");
					} else {
						mIntent.putExtra("source", "编辑_巡店管理");
					}
				} else {

					if (listBean02.get(position).mTypes.equals("0")) {

						if (listBean02.get(position).status_name.contains("1")) {
							mIntent.putExtra("source", "详情_巡店管理");
						} else {
							mIntent.putExtra("source", "编辑_巡店管理");
						}
					} else {
						mIntent.putExtra("source", "详情_巡店管理");
					}
				}

				mIntent.putExtra("sUid", listBean02.get(position).sUid);
				mIntent.putExtra("id", listBean02.get(position).id);
				mIntent.putExtra("shop_user_id",
						listBean02.get(position).shop_user_id);
				startActivity(mIntent);
			}
		});
		// The check list calls no tagArrly and sends no sUid extra. It decides details or edit by
		// status_name alone.
		listview03.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				Intent mIntent = new Intent(PatrolShopManage.this,
						PatrolShopManageDetails.class);
				mIntent.putExtra("source", "详情_巡店管理");
				if(listBean03.get(position).status_name.contains("1")){
					mIntent.putExtra("source", "详情_巡店管理");
				}else{
					mIntent.putExtra("source", "编辑_巡店管理");
				}
				mIntent.putExtra("id", listBean03.get(position).id);
				mIntent.putExtra("shop_user_id",
						listBean03.get(position).shop_user_id);
				startActivity(mIntent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cancels requests by the three tags set in the fetch methods, so Volley delivers no
		// callbacks for them after this point.
		Myapplication.getHttpQueues().cancelAll("pswjsonDataall");
		Myapplication.getHttpQueues().cancelAll("jsonDataTerminall01");
		Myapplication.getHttpQueues().cancelAll("jsonDataTerminall02");

		back.setOnClickListener(null);
		search_go.setOnClickListener(null);
		jingxiaoJiLu.setOnClickListener(null);
		terminalJiLu.setOnClickListener(null);
		checkJiLu.setOnClickListener(null);
		listview01.setAdapter(null);
		listview02.setAdapter(null);
		listview03.setAdapter(null);
		listBean.clear();
		// tagArrly stores the row's own lists, so clearing these also empties the tag3List and
		// tag4List of that bean. listBeanSp4 is only cleared when listBeanSp3 is non-null.
		if (listBeanSp3 != null) {

			listBeanSp3.clear();
			if (listBeanSp4 != null) {
				listBeanSp4.clear();
			}
		}
		jingxiaoJiLuView = null;
		terminalJiLuView = null;
		checkJiLuView = null;
		jingxiaoJiLu = null;
		terminalJiLu = null;
		checkJiLu = null;
		addRecord = null;
		frGroup = null;
		select_tv = null;
		maptv = null;
		listBeanSp3 = null;
		listBeanSp4 = null;
		search_exit = null;
		back = null;
		search_go = null;
		listview01 = null;
		listview02 = null;
		listview03 = null;
		listBean = null;
		listBean02 = null;
		listBean03 = null;
		mAdapter = null;
		mAdapter02 = null;
		mAdapter03 = null;
		keys = null;
		// The content view is replaced before super.onDestroy, which detaches the old layout's
		// views from the window.
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
