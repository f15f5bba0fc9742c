/*
 * Shows one team member's detail screen: header statistics for sales, warehouse and customers,
 * plus a paged, searchable list of shop-inspection rows. onCreate reads the member id, name and a
 * source marker from the launching Intent, binds every view in init, then calls jsonData. jsonData
 * POSTs the current page and search text to the team_detail_new endpoint through the shared Volley
 * queue. Its response fills the header TextViews only for page 1 and appends rows to listBean, the
 * list handed to the adapter. LoadListView's onLoad callback drives paging through getLoadData,
 * setChangeData and searchShop restart from page 1, and onDestroy cancels the tagged requests
 * before it releases the views.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.Distribution_TeamAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.Distribution_TeamBean;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Distribution_NewTeamItem extends BaseActivity implements
		LoadListView.ILoadListener {

	private Myapplication myapp;
	
	/**
	 * Intent extras read once in onCreate: uid goes into every request URL, uName is shown in the
	 * title TextView, and source_comment decides which status field a row click tests.
	 */
	private String uid, uName, source_comment;

	/**
	 * Accumulates rows across pages; each response appends to it, and only setChangeData,
	 * switchData and onDestroy clear it. Row clicks index it by list position.
	 */
	private List<Distribution_TeamBean> listBean = new ArrayList<Distribution_TeamBean>();

	public LoadListView teamitem_shop_Listview;// 店铺列表
	/**
	 * Created by the first showListView call; while it is null, showListView knows the ListView
	 * has no adapter yet.
	 */
	private Distribution_TeamAdapter mAdapter;
	
	/**
	 * Content panels for the four tabs; each tab click handler leaves exactly one of them visible.
	 */
	private LinearLayout teamitem_saleLayout, teamitem_customerLayout,
			teamitem_shopLayout, teamitem_libraryLayout;
	
	private ScrollView teamitem_shopSV;
	/**
	 * Indicator views paired with the four tab titles; each tab click shows its own indicator and
	 * hides the other three.
	 */
	private View teamitem_saleView, ucnew_teamitem_libraryNumView, teamitem_customerView,
			teamitem_shopView;
	private TextView teamitem_sale, ucnew_teamitem_libraryNum, teamitem_customer, teamitem_shop,
			teamitem_name;
	private ImageButton back ;

	private TextView teamitem_sale_todayOrder, teamitem_sale_todaySale,
			teamitem_sale_compareOrder, teamitem_sale_compareSalesVolume,
			teamitem_sale_currentMonthOrder, teamitem_sale_salesVolume,
			teamitem_sale_compareAddUpOrder, teamitem_sale_compareAddUpSalesVolume,
			teamitem_sale_addupOrder, teamitem_sale_addupsale,
			teamitem_sale_samemonthUnitPrice, teamitem_sale_companyMonthUnitPrice,
			teamitem_sale_companyUnitPrice, teamitem_sale_compareTodayAction,
			teamitem_sale_compareLastMonth;

	private TextView teamitem_library_num, teamitem_library_libraryNum, teamitem_library_allLibraryNum;

	private TextView teamitem_customer_lastNum, teamitem_customer_currentMonthAddNum,
			teamitem_customer_todayM, teamitem_customer_currentMonthM,
			teamitem_customer_AddUpM, teamitem_customer_psl,
			teamitem_customer_dayActivity, teamitem_customer_weekCompare,
			teamitem_customer_weekActivity, teamitem_customer_monthActivity;

	/**
	 * page is the next page to request, counted from 1, and pagecount is the total the server last
	 * reported; getLoadData compares them to decide whether another page exists.
	 */
	private int page = 1, pagecount = 1;
	/**
	 * Set once page has reached pagecount, then passed to LoadListView.over after each load
	 * attempt.
	 */
	private boolean over = false;
	/**
	 * Search text sent as searchStr in the POST body; null until searchShop runs, and org.json
	 * drops a key whose value is null, so the first request sends an empty object.
	 */
	private String searchEdits;

	/**
	 * Points at the live activity from onCreate until onDestroy sets it back to null, so any
	 * holder must check for null before calling setChangeData.
	 */
	public static Distribution_NewTeamItem instance;

	private PopupWindow popupWindow;

	/**
	 * Order matters here: the extras must be read before init, which writes uName into the title,
	 * and init must finish before jsonData, because the response handler writes straight into the
	 * TextViews that init looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.ucnew_teamitem);
		AppClose.getInstance().addActivity(this);
		
		myapp = (Myapplication) getApplication();
		
		instance = this;

		// show() is balanced by dismiss() in the response handler, in its JSONException path and
		// in the error callback.
		show();

		Intent intent = getIntent();
		uid = intent.getStringExtra("uid");
		uName = intent.getStringExtra("uName");
		source_comment = intent.getStringExtra("source_comment");

		init();

		jsonData();
	}

	/**
	 * Restarts the list from page 1 without resetting pagecount, which the first response
	 * overwrites anyway; because page is 1 again, that response also refreshes the header
	 * statistics. The adapter is notified right after clearing, so the ListView stops showing rows
	 * that are no longer in listBean.
	 */
	public void setChangeData() {
		page = 1;
		over = false;
		if (listBean != null)
			listBean.clear();
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();

		jsonData();
	}

	/**
	 * Same reset as setChangeData, but it also sets pagecount back to 1, so getLoadData treats the
	 * data as a single page until the new response reports the real count.
	 */
	@SuppressWarnings("unused")
	private void switchData() {
		page = 1;
		pagecount = 1;
		over = false;
		if (listBean != null)
			listBean.clear();
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();

		jsonData();
	}

	/**
	 * Puts user_id and page in the query string but sends the request as POST, with the search
	 * text in the JSON body. Volley delivers both callbacks on the main thread, so they can touch
	 * views and listBean directly.
	 */
	private void jsonData() {
		String url = AddressData.URLhead + "?c=user&a=team_detail_new"
				+ "&user_id=" + uid + "&page=" + page;
		System.out.println("团队详情url:" + url);
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("searchStr", searchEdits);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, url,
				jsonobj, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

						try {
							JSONObject data = response.getJSONObject("data");
							// pagecount arrives as a string and is parsed on every response, so a
							// later page can change the total that getLoadData reads on the next
							// load.
							pagecount = Integer.valueOf(data.getString("pagecount"));
							// Header statistics are written only for the first page; later pages
							// add rows only. Each of the three sections is skipped when the server
							// sends it as JSON null, which getString reports as the text null, and
							// its TextViews then keep their previous values.
							if (page == 1) {
								if (!data.getString("team").equals("null")) {
									JSONObject team = data.getJSONObject("team");
									teamitem_sale_todayOrder.setText(team.getString("tod_order_num"));
									teamitem_sale_todaySale.setText(team.getString("tod_order_amount"));
									teamitem_sale_compareOrder.setText(team.getString("yesterday_contrast_num"));
									teamitem_sale_compareSalesVolume.setText(team.getString("yesterday_contrast_amount"));
									teamitem_sale_currentMonthOrder.setText(team.getString("order_num"));
									teamitem_sale_salesVolume.setText(team.getString("total_sale"));
									teamitem_sale_compareAddUpOrder.setText(team.getString("lastmonth_contrast_num"));
									teamitem_sale_compareAddUpSalesVolume.setText(team.getString("lastmonth_contrast_amount"));
									teamitem_sale_addupOrder.setText(team.getString("order_total"));
									teamitem_sale_addupsale.setText(team.getString("total_amount"));
									// The three unit-price values get a currency-per-customer
									// suffix, or a per-month-per-customer suffix, appended to the
									// raw server value.
									teamitem_sale_samemonthUnitPrice.setText(team.getString("tod_kedanjia")+"元/客");
									teamitem_sale_companyMonthUnitPrice.setText(team.getString("kedanjia")+"元/月/客");
									teamitem_sale_companyUnitPrice.setText(team.getString("gongsi_junkedanjia")+"元/客");
								}
								if (!data.getString("store").equals("null")) {
									JSONObject store = data.getJSONObject("store");
									teamitem_library_num.setText(store.getString("store_supplier"));
									teamitem_library_libraryNum.setText(store.getString("store_averaging"));
									teamitem_library_allLibraryNum.setText(store.getString("store_number"));
								}
								
								if (!data.getString("member").equals("null")) {
									JSONObject customer = data.getJSONObject("member");
									teamitem_customer_lastNum.setText(customer.getString("user_num_total"));
									teamitem_customer_currentMonthAddNum.setText(customer.getString("user_num_add"));
									teamitem_customer_todayM.setText(customer.getString("jinripushi"));
									teamitem_customer_currentMonthM.setText(customer.getString("danyuepushi"));
									teamitem_customer_AddUpM.setText(customer.getString("leijipushi"));
									teamitem_customer_psl.setText(customer.getString("pushilv"));
									teamitem_customer_dayActivity.setText(customer.getString("ri_huo"));
									teamitem_customer_weekActivity.setText(customer.getString("zhou_huo"));
									// teamitem_sale_compareTodayAction and
									// teamitem_sale_compareLastMonth take customer-section values
									// despite their prefix; init binds them together with the
									// customer views.
									teamitem_sale_compareTodayAction.setText(customer.getString("jinri_pushilv"));
									teamitem_customer_weekCompare.setText(customer.getString("zhou_huo_pushilv"));
									teamitem_customer_monthActivity.setText(customer.getString("yuehuo"));
									teamitem_sale_compareLastMonth.setText(customer.getString("yuehuo_pushilv"));
								}

							}

							// Rows are appended rather than replacing the list, so page 3 adds to
							// the rows of pages 1 and 2. Every key read in the loop must be
							// present, or getString throws, ends the loop and leaves the rows
							// added so far in listBean.
							if (!data.getString("row").equals("null")) {
								JSONArray array = data.getJSONArray("row");
								for (int i = 0; i < array.length(); i++) {
									Distribution_TeamBean item = new Distribution_TeamBean();
									item.id = array.getJSONObject(i).getString("check_id");
									item.shop_user_id = array.getJSONObject(i).getString("shop_user_id");
									item.user_id = array.getJSONObject(i).getString("user_id");
									item.add_time = array.getJSONObject(i).getString("add_time");
									item.sign_in_address = array.getJSONObject(i).getString("sign_in_address");
									item.status = array.getJSONObject(i).getString("status");
									item.user_name = array.getJSONObject(i).getString("user_name");
									item.status_name = array.getJSONObject(i).getString("status_name");
									item.xun_result = array.getJSONObject(i).getString("xun_result");
									item.is_true = array.getJSONObject(i).getString("is_true");
									item.is_check = array.getJSONObject(i).getString("is_check");
									item.comment_time = array.getJSONObject(i).getString("comment_time");
									item.superior_time = array.getJSONObject(i).getString("superior_time");
									item.superior_user_name = array.getJSONObject(i).getString("superior_user_name");
									item.supplier_user_name = array.getJSONObject(i).getString("supplier_user_name");
									// The server's type field is stored as type_id and is later
									// forwarded as the type_id extra when a row is opened.
									item.type_id = array.getJSONObject(i).getString("type");

									listBean.add(item);
								}
							}

							// Runs even when no rows arrived, so the first successful response
							// creates the adapter even for an empty list.
							showListView(listBean);
							dismiss();
						} catch (JSONException e) {
							// Rows parsed before the failing key stay in listBean but are not
							// pushed to the adapter here.
							dismiss();
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismiss();
						error.printStackTrace();
						Toast.makeText(Distribution_NewTeamItem.this, "请求数据失败",
								Toast.LENGTH_SHORT).show();
					}
				});
		// 20000 ms initial timeout, with Volley's default retry count and backoff multiplier.
		json.setRetryPolicy(new DefaultRetryPolicy(20000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag lets onDestroy cancel every outstanding request of this screen with one call.
		json.setTag("detaileddtteam");
		Myapplication.getHttpQueues().add(json);

	}

	/**
	 * On the first call it builds the adapter over the field listBean; the list parameter is used
	 * only on later calls, through setChange.
	 */
	private void showListView(List<Distribution_TeamBean> list) {
		if (mAdapter == null) { // 没有Adapter,new一个，并设置适配器

			// Registers this activity as the ILoadListener whose onLoad drives paging.
			teamitem_shop_Listview.setInterface(this);
			mAdapter = new Distribution_TeamAdapter(Distribution_NewTeamItem.this,listBean,2);
			if (teamitem_shop_Listview != null) {
				teamitem_shop_Listview.setAdapter(null);
				teamitem_shop_Listview.setAdapter(mAdapter);
			}
		} else { // 有了Adapter，直接加新的数据设置进去
			// Later pages reuse the existing adapter and hand it the whole accumulated list, not
			// just the new rows.
			mAdapter.setChange(list,2);
		}

	}

	/**
	 * Either marks the end or requests the next page, and over is set without a request, so the
	 * end is flagged one load after the last page arrives. Example: pagecount 2, page 1: the first
	 * onLoad makes page 2 and requests it while over stays false; the next onLoad finds 2 >= 2 and
	 * sets over.
	 */
	private void getLoadData() {
		if (page >= pagecount) {
			over = true;
		} else {
			page++;
			jsonData();
		}
	}

	/**
	 * Called by LoadListView for a pull-up load; the work is posted 1500 ms later on a Handler
	 * bound to the calling thread's looper.
	 */
	@Override
	public void onLoad() { // 上拉加载我就重写了这个方法
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// The delayed task can run after onDestroy has nulled the list view, so it checks
				// first. loadComplete runs as soon as the request is queued, not when its response
				// arrives.
				if (teamitem_shop_Listview != null) {
					getLoadData();
					teamitem_shop_Listview.over(over);
					teamitem_shop_Listview.loadComplete();
				}
			}

		}, 1500);
	}

	/**
	 * Reads the search box at the moment of the call and restarts paging, so the filtered results
	 * replace the list instead of being appended to it.
	 */
	public void searchShop(View v) {
		searchEdits = ((EditText) findViewById(R.id.teamitem_shop_Listview_searchEdit))
				.getText().toString();
		setChangeData();
	}

	/**
	 * Looks up every view and wires the tab, back and row handlers; it must run before any request
	 * callback, because those callbacks write into these fields.
	 */
	private void init() {
		back = (ImageButton) findViewById(R.id.ucnew_couponsitem_back);

		teamitem_sale = (TextView) findViewById(R.id.ucnew_teamitem_sale);
		ucnew_teamitem_libraryNum = (TextView) findViewById(R.id.ucnew_teamitem_libraryNum);
		teamitem_customer = (TextView) findViewById(R.id.ucnew_teamitem_customer);
		teamitem_shop = (TextView) findViewById(R.id.ucnew_teamitem_shop);
		teamitem_saleView = findViewById(R.id.ucnew_teamitem_saleView);
		ucnew_teamitem_libraryNumView = findViewById(R.id.ucnew_teamitem_libraryNumView);
		teamitem_customerView = findViewById(R.id.ucnew_teamitem_customerView);
		teamitem_shopView = findViewById(R.id.ucnew_teamitem_shopView);
		teamitem_saleLayout = (LinearLayout) findViewById(R.id.teamitem_saleLayout);
		teamitem_customerLayout = (LinearLayout) findViewById(R.id.teamitem_customerLayout);
		teamitem_shopLayout = (LinearLayout) findViewById(R.id.teamitem_shopLayout);
		teamitem_libraryLayout = (LinearLayout) findViewById(R.id.teamitem_library_layout);
		teamitem_shopSV = (ScrollView) findViewById(R.id.teamitem_shopSV);

		teamitem_name = (TextView) findViewById(R.id.ucnew_teamitem_name);
		teamitem_name.setText(uName);
		// 销售
		teamitem_sale_todayOrder = (TextView) findViewById(R.id.teamitem_sale_todayOrder);
		teamitem_sale_todaySale = (TextView) findViewById(R.id.teamitem_sale_todaySale);
		teamitem_sale_compareOrder = (TextView) findViewById(R.id.teamitem_sale_compareOrder);
		teamitem_sale_compareSalesVolume = (TextView) findViewById(R.id.teamitem_sale_compareSalesVolume);
		teamitem_sale_currentMonthOrder = (TextView) findViewById(R.id.teamitem_sale_currentMonthOrder);
		teamitem_sale_salesVolume = (TextView) findViewById(R.id.teamitem_sale_salesVolume);
		teamitem_sale_compareAddUpOrder = (TextView) findViewById(R.id.teamitem_sale_compareAddUpOrder);
		teamitem_sale_compareAddUpSalesVolume = (TextView) findViewById(R.id.teamitem_sale_compareAddUpSalesVolume);
		teamitem_sale_addupOrder = (TextView) findViewById(R.id.teamitem_sale_addupOrder);
		teamitem_sale_addupsale = (TextView) findViewById(R.id.teamitem_sale_addupsale);
		teamitem_sale_samemonthUnitPrice = (TextView) findViewById(R.id.teamitem_sale_samemonthUnitPrice);
		teamitem_sale_companyMonthUnitPrice = (TextView) findViewById(R.id.teamitem_sale_companyMonthUnitPrice);
		teamitem_sale_companyUnitPrice = (TextView) findViewById(R.id.teamitem_sale_companyUnitPrice);

		// 仓库
		teamitem_library_num = (TextView) findViewById(R.id.teamitem_library_num);
		teamitem_library_libraryNum = (TextView) findViewById(R.id.teamitem_library_libraryNum);
		teamitem_library_allLibraryNum = (TextView) findViewById(R.id.teamitem_library_allLibraryNum);

		// 客户
		teamitem_customer_lastNum = (TextView) findViewById(R.id.teamitem_customer_lastNum);
		teamitem_customer_currentMonthAddNum = (TextView) findViewById(R.id.teamitem_customer_currentMonthAddNum);
		teamitem_customer_todayM = (TextView) findViewById(R.id.teamitem_customer_todayM);
		teamitem_customer_currentMonthM = (TextView) findViewById(R.id.teamitem_customer_currentMonthM);
		teamitem_customer_AddUpM = (TextView) findViewById(R.id.teamitem_customer_AddUpM);
		teamitem_customer_psl = (TextView) findViewById(R.id.teamitem_customer_psl);
		teamitem_customer_dayActivity = (TextView) findViewById(R.id.teamitem_customer_dayActivity);
		teamitem_customer_weekActivity = (TextView) findViewById(R.id.teamitem_customer_weekActivity);
		teamitem_sale_compareTodayAction = (TextView) findViewById(R.id.teamitem_sale_compareTodayAction);
		teamitem_customer_weekCompare = (TextView) findViewById(R.id.teamitem_customer_weekCompare);
		teamitem_customer_monthActivity = (TextView) findViewById(R.id.teamitem_customer_monthActivity);
		teamitem_sale_compareLastMonth = (TextView) findViewById(R.id.teamitem_sale_compareLastMonth);

		// 店铺
		teamitem_shop_Listview = (LoadListView) findViewById(R.id.teamitem_shop_Listview);

		// The four tab handlers follow one pattern: they highlight their own title, reset the
		// other three to the inactive colour, and show their own indicator and panel while hiding
		// the rest.
		teamitem_sale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				teamitem_sale.setTextColor(Color.parseColor("#18b4e7"));
				teamitem_customer.setTextColor(Color.parseColor("#666666"));
				ucnew_teamitem_libraryNum.setTextColor(Color.parseColor("#666666"));
				teamitem_shop.setTextColor(Color.parseColor("#666666"));
				teamitem_shopSV.setVisibility(View.VISIBLE);
				teamitem_saleView.setVisibility(View.VISIBLE);
				teamitem_customerView.setVisibility(View.GONE);
				teamitem_shopView.setVisibility(View.GONE);
				ucnew_teamitem_libraryNumView.setVisibility(View.GONE);
				teamitem_saleLayout.setVisibility(View.VISIBLE);
				teamitem_customerLayout.setVisibility(View.GONE);
				teamitem_shopLayout.setVisibility(View.GONE);
				teamitem_libraryLayout.setVisibility(View.GONE);
			}
		});
		ucnew_teamitem_libraryNum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				teamitem_sale.setTextColor(Color.parseColor("#666666"));
				ucnew_teamitem_libraryNum.setTextColor(Color.parseColor("#18b4e7"));
				teamitem_customer.setTextColor(Color.parseColor("#666666"));
				teamitem_shop.setTextColor(Color.parseColor("#666666"));
				teamitem_shopSV.setVisibility(View.VISIBLE);
				teamitem_saleView.setVisibility(View.GONE);
				ucnew_teamitem_libraryNumView.setVisibility(View.VISIBLE);
				teamitem_customerView.setVisibility(View.GONE);
				teamitem_shopView.setVisibility(View.GONE);
				teamitem_saleLayout.setVisibility(View.GONE);
				teamitem_libraryLayout.setVisibility(View.VISIBLE);
				teamitem_customerLayout.setVisibility(View.GONE);
				teamitem_shopLayout.setVisibility(View.GONE);
			}
		});
		teamitem_customer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				teamitem_sale.setTextColor(Color.parseColor("#666666"));
				ucnew_teamitem_libraryNum.setTextColor(Color.parseColor("#666666"));
				teamitem_customer.setTextColor(Color.parseColor("#18b4e7"));
				teamitem_shop.setTextColor(Color.parseColor("#666666"));
				teamitem_shopSV.setVisibility(View.VISIBLE);
				teamitem_saleView.setVisibility(View.GONE);
				teamitem_customerView.setVisibility(View.VISIBLE);
				ucnew_teamitem_libraryNumView.setVisibility(View.GONE);
				teamitem_shopView.setVisibility(View.GONE);
				teamitem_saleLayout.setVisibility(View.GONE);
				teamitem_customerLayout.setVisibility(View.VISIBLE);
				teamitem_libraryLayout.setVisibility(View.GONE);
				teamitem_shopLayout.setVisibility(View.GONE);
			}
		});
		teamitem_shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				teamitem_sale.setTextColor(Color.parseColor("#666666"));
				ucnew_teamitem_libraryNum.setTextColor(Color.parseColor("#666666"));
				teamitem_customer.setTextColor(Color.parseColor("#666666"));
				teamitem_shop.setTextColor(Color.parseColor("#18b4e7"));
				// Only the shop tab hides teamitem_shopSV; the other three tab handlers make it
				// visible again.
				teamitem_shopSV.setVisibility(View.GONE);
				teamitem_saleView.setVisibility(View.GONE);
				teamitem_customerView.setVisibility(View.GONE);
				ucnew_teamitem_libraryNumView.setVisibility(View.GONE);
				teamitem_shopView.setVisibility(View.VISIBLE);
				teamitem_saleLayout.setVisibility(View.GONE);
				teamitem_libraryLayout.setVisibility(View.GONE);
				teamitem_customerLayout.setVisibility(View.GONE);
				teamitem_shopLayout.setVisibility(View.VISIBLE);
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Opens the comment screen for an inspection row only when its relevant status field is
		// empty; otherwise a toast reports the row as already checked.
		teamitem_shop_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// source_comment decides which field counts as done: the literal on this line
				// selects is_true, and any other value selects is_check. Both branches send the
				// same extras with the same fixed source string, and both use position directly as
				// an index into listBean.
				if (source_comment.equals("上级")) {
					if (listBean.get(position).is_true.equals("")) {
						Intent intent = new Intent(Distribution_NewTeamItem.this,Distribution_NewTeam_leadComment.class);
						intent.putExtra("id", listBean.get(position).id);
						intent.putExtra("shop_user_id", listBean.get(position).shop_user_id);
						intent.putExtra("s_user_id", listBean.get(position).user_id);
						intent.putExtra("type_id", listBean.get(position).type_id);
						intent.putExtra("source", "巡店");
						startActivity(intent);
					} else {
						Toast.makeText(Distribution_NewTeamItem.this, "已经检核", Toast.LENGTH_SHORT).show();
					}
				} else {
					if (listBean.get(position).is_check.equals("")) {
						Intent intent = new Intent(Distribution_NewTeamItem.this,Distribution_NewTeam_leadComment.class);
						intent.putExtra("id", listBean.get(position).id);
						intent.putExtra("shop_user_id", listBean.get(position).shop_user_id);
						intent.putExtra("s_user_id", listBean.get(position).user_id);
						intent.putExtra("type_id", listBean.get(position).type_id);
						intent.putExtra("source", "巡店");
						startActivity(intent);
					} else {
						Toast.makeText(Distribution_NewTeamItem.this, "已经检核", Toast.LENGTH_SHORT).show();
					}
				}

			}

		});

	}

	/**
	 * Cancels the tagged requests first, because Volley then never delivers their callbacks, which
	 * would otherwise write into the views and list that are nulled below. Listeners and the
	 * adapter are detached before the references are dropped.
	 */
	@Override
	protected void onDestroy() {
		Myapplication.getHttpQueues().cancelAll("detaileddtteam");
		teamitem_sale.setOnClickListener(null);
		teamitem_customer.setOnClickListener(null);
		ucnew_teamitem_libraryNum.setOnClickListener(null);
		teamitem_shop.setOnClickListener(null);
		teamitem_saleLayout.setVisibility(View.VISIBLE);
		teamitem_customerLayout.setVisibility(View.VISIBLE);
		teamitem_shopLayout.setVisibility(View.VISIBLE);
		teamitem_shopSV.setVisibility(View.VISIBLE);
		teamitem_libraryLayout.setVisibility(View.VISIBLE);
		teamitem_shop_Listview.setAdapter(null);
		listBean.clear();
		// Clearing instance here means a holder of the static field sees null once the screen is
		// gone.
		instance = null;
		listBean = null;
		teamitem_shopSV = null;
		mAdapter = null;
		teamitem_shop_Listview = null;
		teamitem_sale = null;
		teamitem_customer = null;
		ucnew_teamitem_libraryNum = null;
		teamitem_shop = null;
		teamitem_saleView = null;
		teamitem_customerView = null;
		teamitem_shopView = null;
		teamitem_name = null;
		teamitem_shopLayout = null;
		// 销售
		teamitem_sale_salesVolume = null;
		teamitem_library_num = null;
		teamitem_library_libraryNum = null;
		teamitem_library_allLibraryNum = null;
		teamitem_libraryLayout = null;
		teamitem_sale_currentMonthOrder = null;
		teamitem_sale_samemonthUnitPrice = null;
		teamitem_sale_addupsale = null;
		teamitem_sale_addupOrder = null;
		teamitem_sale_companyMonthUnitPrice = null;
		teamitem_sale_companyUnitPrice = null;
		teamitem_sale_compareOrder = null;
		teamitem_sale_compareSalesVolume = null;
		teamitem_sale_compareAddUpOrder = null;
		teamitem_sale_compareAddUpSalesVolume = null;
		teamitem_sale_todayOrder = null;
		teamitem_sale_todaySale = null;

		// 客户
		teamitem_customer_lastNum = null;
		teamitem_customer_currentMonthAddNum = null;
		teamitem_customer_todayM = null;
		teamitem_customer_currentMonthM = null;
		teamitem_customer_AddUpM = null;
		teamitem_customer_psl = null;
		teamitem_customer_dayActivity = null;
		teamitem_customer_weekActivity = null;
		teamitem_customer_monthActivity = null;
		teamitem_customer_weekCompare = null;
		teamitem_sale_compareTodayAction = null;
		teamitem_sale_compareLastMonth = null;

		if (back != null) {
			back.setOnClickListener(null);
			back = null;
		}
		
		popupWindow = null;
		
		// Replaces the whole content view with R.layout.a before the base class is destroyed, so
		// the window no longer holds the old view hierarchy.
		setContentView(R.layout.a);
		super.onDestroy();
	}

}
