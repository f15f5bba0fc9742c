/*
 * Shows one dealer's detail screen in four tabs: contact info, first-level and second-level team
 * lists, and lower-level dealer statistics. onCreate fills the contact fields from a JSON string
 * in the launching Intent and then, through mHandler, starts searchJson, which posts uid, key and
 * sign to the team_list endpoint and fills list and the team ListView. The dealer tab calls
 * teamshopjsonData once, a GET that fills the sales, shelf and customer blocks and appends patrol
 * rows to listBean for the LoadListView. The two Volley request tags let onDestroy and shopclose
 * cancel pending calls before the views are released.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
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

/**
 * 经商详情统计<br>
 * 下级经销商详情统计
 */
public class Distribution_timeShopManageDetails extends BaseActivity implements LoadListView.ILoadListener{
	
	/**
	 * Team list for the first and second level tabs; item positions index straight into list.
	 */
	private ListView Listview;	
	private RelativeLayout layout;	
	private ImageButton back;
	private Dialog dialog;
	private LinearLayout nfoLayout;
	private TextView teamshopmanage_info,teamshopmanage_rank01,teamshopmanage_rank02,teamshopmanage_jingXiaoShang;
	private View infoView,rank01View,rank02View,jingXiaoShangView;
	private TextView teamshopmanage_info_name,teamshopmanage_info_tel,teamshopmanage_info_tels,
					teamshopmanage_info_email,teamshopmanage_info_company,teamshopmanage_info_position,
					teamshopmanage_info_address,teamshopmanage_info_qq;
	private SharedPreferences sp;
	private LinearLayout teamitemLayout,teamitem_customerLayout,teamitem_shopLayout,teamitem_libraryLayout,teamitem_saleLayout;
	private RelativeLayout teamshopmanage_Layout,teamitemTitleLayout;
	private TextView peopleNum,shopCount,teamitem_sale,teamitem_customer,teamitem_shop,ucnew_teamitem_libraryNum;
	private View teamitem_saleView,teamitem_customerView,teamitem_shopView,ucnew_teamitem_libraryNumView;
	private ScrollView teamitem_shopSV;
	private ImageButton editSubmit;
	private EditText teamshopmanage_edit;
	/**
	 * mAdapter serves list in the team ListView with mode 4; patrolAdapter serves listBean in
	 * teamitem_shop_Listview with mode 2. Each is created on the first successful response and
	 * only updated after that.
	 */
	private Distribution_TeamAdapter mAdapter,patrolAdapter;
	/**
	 * sign picks the team level sent to team_list ("1" for the first-level tab, "2" for the
	 * second-level tab), and a tab click reloads only when it changes sign. shopUserid comes from
	 * the launching Intent and identifies the dealer in both requests.
	 */
	private String uid,uName,shopUserid,sign="1";
	private TextView teamitem_name,
	teamitem_sale_samemonthUnitPrice,teamitem_sale_addupsale,teamitem_sale_addupOrder,
	teamitem_sale_companyUnitPrice,teamitem_customer_monthActivity,teamitem_customer_dayActivity,teamitem_customer_weekActivity,
	teamitem_library_num,teamitem_library_libraryNum,teamitem_library_allLibraryNum,teamitem_customer_weekCompare,
	teamitem_sale_compareTodayAction,teamitem_sale_compareLastMonth,teamitem_sale_salesVolume,teamitem_sale_currentMonthOrder,
	teamitem_sale_companyMonthUnitPrice,teamitem_sale_todayOrder,teamitem_sale_todaySale,teamitem_sale_compareSalesVolume,teamitem_sale_compareOrder,
	teamitem_sale_compareAddUpSalesVolume,teamitem_sale_compareAddUpOrder,teamitem_customer_todayM,teamitem_customer_currentMonthAddNum,teamitem_customer_lastNum,
	teamitem_customer_psl,teamitem_customer_AddUpM,
	teamitem_customer_currentMonthM;
	/**
	 * Patrol list of the shop sub-tab; this activity registers itself as its load listener in
	 * showListView.
	 */
	public LoadListView teamitem_shop_Listview;
	/**
	 * Passed to the list in onLoad so it can show that nothing more is coming; setChangeData puts
	 * it back to false.
	 */
	private boolean over = false;
	/**
	 * Search keyword sent with team_list; empty at start, replaced from the edit box each time the
	 * search button is pressed.
	 */
	private String key;
	/**
	 * teamshopjsonData fills the summary blocks only while page is 1, and setChangeData resets it
	 * to 1 before it reloads.
	 */
	private int page = 1,pagecount = 1;
	
	/** 本页对象 */
	public static Distribution_timeShopManageDetails instance;
	
	/** 声明数据集合 */
	private List<Distribution_TeamBean> list = new ArrayList<Distribution_TeamBean>();
	/**
	 * Patrol rows shared with patrolAdapter; teamshopjsonData appends to it and setChangeData
	 * clears it, so a reload without clearing would duplicate rows.
	 */
	private List<Distribution_TeamBean> listBean = new ArrayList<Distribution_TeamBean>();
	
	/**
	 * The order matters here: the dialog must be built before show(), and init must look up the
	 * text views before the contact JSON is written into them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉Activity的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ur_teamshopmanage);
		// Registers this screen with AppClose so that it can be closed along with the app's other
		// activities.
		AppClose.getInstance().addActivity(this);
		// key starts empty, so the first team_list call is an unfiltered search.
		key = "";
		// The static instance points at the live screen; onDestroy clears it only if no newer
		// instance has replaced it.
		instance = this;
		
		/** 加载对话框 */
		dialogs();
		// The dialog stays up until the team_list response or error callback dismisses it.
		dialog.show();
		/** 初始化控件 */
		init();		
		/** 经销商详情数据*/
		Intent intent = getIntent();
		
		// Dealer user id used in the team_list body and in the team_detail_supplier URL.
		shopUserid = intent.getStringExtra("shopUserid");
		/** 经销商详情*/
		String supplier_s = intent.getStringExtra("supplier_s");		
		// The fields are read in order and getString throws on a missing key, so if "email" is
		// absent the email and address stay blank while name and phones are already set.
		try {
			JSONObject json = new JSONObject(supplier_s);
			// company_name goes into the name view; the company, position and qq views are not
			// filled from this JSON.
			teamshopmanage_info_name.setText(json.getString("company_name"));	
			teamshopmanage_info_tel.setText(json.getString("contacts_phone"));
			teamshopmanage_info_tels.setText(json.getString("tel"));
			teamshopmanage_info_email.setText(json.getString("email"));	
			teamshopmanage_info_address.setText(json.getString("address"));	
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		/** 经销商列表数据数据*/
		MyThreadPool.submit(new Runnable() {
			
			@Override
			public void run() {
				// The pool thread only posts message 1, so searchJson and the Volley setup run on
				// the thread that owns mHandler.
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
				
			}
		});
		
	}
	/**
	 * 经销商数据
	 */
	public Handler mHandler = new Handler(){
		// mHandler is created in a field initializer, so it is bound to the looper of the thread
		// that builds the activity. what == 1 is the only message it acts on.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:				
				searchJson();
				break;
			}	
			super.handleMessage(msg);
		}
	};
	
	/**
	 * 解析经销商列表数据
	 */
	private void searchJson() {
		
		// Clearing list and notifying first empties the team ListView straight away, so rows from
		// the previous tab or keyword are not shown while the new request is in flight.
		list.clear();
		if(mAdapter !=null){
			mAdapter.notifyDataSetChanged();
		}	
		
		// The uid query parameter is left empty; uid, key and sign travel in the JSON POST body.
		String urlStr = AddressData.URLhead + "?c=user&a=team_list"+"&uid=";
		JSONObject jsonAll = new JSONObject();
		try {
			// A JSONException here would only print; the request is still sent with whatever
			// fields were put before it.
			jsonAll.put("uid",shopUserid);
			jsonAll.put("key", key);
			jsonAll.put("sign", sign);					
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("商家管理团队post:" + jsonAll);
		// Both callbacks run on the main thread, so they can touch the views directly and dismiss
		// the dialog.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, urlStr, jsonAll, 
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// A response without "data", or with a missing count or row field,
							// throws and lands in the catch, which only dismisses the dialog.
							JSONObject json = response.getJSONObject("data");
							// teamCount fills the shop count and userCount fills the people count,
							// and both are written before the list check, so they update even when
							// userlist is null.
							shopCount.setText(json.getString("teamCount"));
							peopleNum.setText(json.getString("userCount"));
							// getString renders a JSON null as the text "null", so this tells a
							// null userlist apart from an array. A null shows the 暂无数据 toast and
							// leaves list empty, because it was cleared at the start.
							if ( !json.getString("userlist").equals("null")) {
								JSONArray arr = json.getJSONArray("userlist");								
								for(int i=0;i<arr.length();i++){
									Distribution_TeamBean bean = new Distribution_TeamBean();
									bean.user_id = arr.getJSONObject(i).getString("user_id");
									bean.user_name = arr.getJSONObject(i).getString("user_name");
									bean.agentnum = arr.getJSONObject(i).getString("agentnum");
									bean.amount = arr.getJSONObject(i).getString("amount");
									bean.bumen = arr.getJSONObject(i).getString("bumen");
									bean.cat_name = arr.getJSONObject(i).getString("cat_name");
									list.add(bean);
								}
								
								// The first successful response creates mAdapter over the same
								// list object; later responses hand the refilled list to setChange
								// with the same mode 4.
								if(Listview!=null){
									if(mAdapter ==null){									
										mAdapter = new Distribution_TeamAdapter(Distribution_timeShopManageDetails.this, list,4);	
										// Clearing the adapter before setting the new one drops
										// any adapter still attached to the view.
										Listview.setAdapter(null);
										Listview.setAdapter(mAdapter);
									}else{
										mAdapter.setChange(list,4);
									}
								}
							}else{
								/** 暂无数据 */
								Toast.makeText(Distribution_timeShopManageDetails.this, "暂无数据", Toast.LENGTH_SHORT).show();
							}
							// The dialog is dismissed on both branches, data or no data.
							dialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							dialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
					}
				});
		
		// cancelAll runs before add, so a new search or tab switch drops any team_list request
		// still pending. Only the latest response appends to list, which avoids mixed rows from
		// two searches.
		jsonRequest.setTag("searchJson1223");
		Myapplication.getHttpQueues().cancelAll("searchJson1223");
		Myapplication.getHttpQueues().add(jsonRequest);
	
	}
	
	/**
	 * Reloads the dealer statistics from scratch by resetting the paging state and clearing the
	 * patrol rows, so the next response does not append to stale rows.
	 */
	public void setChangeData(){
		page = 1;
		over = false;
		if(listBean!=null){
			listBean.clear();
		}	
		if(patrolAdapter !=null){
			patrolAdapter.notifyDataSetChanged();
		}
		// Rows are cleared and notified before the request, so the list is briefly empty until the
		// response arrives.
		teamshopjsonData();
	}
	/**
	 * 下级经销商json
	 */
	private void teamshopjsonData() {
		// Shows the shared loading dialog; each branch of both callbacks dismisses it.
		dialog.show();
		// GET with user_id and page in the query string; the URL always asks for page 1.
		String urlStr = AddressData.URLhead + "?c=user&a=team_detail_supplier&user_id="+shopUserid+"&page=1";
		System.out.println("经销商详情url:"+urlStr);
		
		 JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, urlStr, null, 
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								JSONObject json = response.getJSONObject("data");									
								// The team, store and member summaries are written only when page
								// is 1. Each block is skipped when its key holds a JSON null, and
								// a missing key throws into the catch.
								if(page==1){
									if (!json.getString("team").equals("null")) {
										JSONObject team = json.getJSONObject("team");
										teamitem_sale_todayOrder.setText(team.getString("tod_order_num"));//今日订单
										teamitem_sale_todaySale.setText(team.getString("tod_order_amount"));//今日销售额
										teamitem_sale_compareOrder.setText(team.getString("yesterday_contrast_num"));//与昨日订单比较
										teamitem_sale_compareSalesVolume.setText(team.getString("yesterday_contrast_amount"));//与昨日销售额比较
										teamitem_sale_currentMonthOrder.setText(team.getString("order_num"));//本月订单
										teamitem_sale_salesVolume.setText(team.getString("total_sale"));//本月总销售量
										teamitem_sale_compareAddUpOrder.setText(team.getString("lastmonth_contrast_num"));//与上月比较
										teamitem_sale_compareAddUpSalesVolume.setText(team.getString("lastmonth_contrast_amount"));//与上月比较
										teamitem_sale_addupOrder.setText(team.getString("order_total"));//累计订单
										teamitem_sale_addupsale.setText(team.getString("total_amount"));//累计销售额
										// The unit suffixes are added here, so a value of 35 shows
										// as "35元/客". The next two fields get "元/月/客" and "元/客".
										teamitem_sale_samemonthUnitPrice.setText(team.getString("tod_kedanjia") + "元/客");//同期客单价
										teamitem_sale_companyMonthUnitPrice.setText(team.getString("kedanjia") + "元/月/客");//公司月客单价
										teamitem_sale_companyUnitPrice.setText(team.getString("gongsi_junkedanjia")+ "元/客");//公司全月平均客单价
									}
									if (!json.getString("store").equals("null")) {
										JSONObject store = json.getJSONObject("store");	
										teamitem_library_num.setText(store.getString("store_supplier"));//本月上架供应商
										teamitem_library_libraryNum.setText(store.getString("store_averaging"));//本月上架均量
										teamitem_library_allLibraryNum.setText(store.getString("store_number"));//供应商上架总量
									}
									if (!json.getString("member").equals("null")) {
										JSONObject member = json.getJSONObject("member");	
										// user_num_total fills the customer total view, the one
										// named lastNum.
										teamitem_customer_lastNum.setText(member.getString("user_num_total"));
										teamitem_customer_currentMonthAddNum.setText(member.getString("user_num_add"));//本月客户新增
										teamitem_customer_todayM.setText(member.getString("jinripushi"));//今日平均铺市
										teamitem_customer_currentMonthM.setText(member.getString("danyuepushi"));//本月平均铺市
										teamitem_customer_AddUpM.setText(member.getString("leijipushi"));//累计平均铺市
										teamitem_customer_psl.setText(member.getString("pushilv"));//铺市率
										teamitem_customer_dayActivity.setText(member.getString("ri_huo"));//日活跃客户
										teamitem_customer_weekActivity.setText(member.getString("zhou_huo"));//周活跃客户
										teamitem_sale_compareTodayAction.setText(member.getString("jinri_pushilv"));//与昨日活跃客户
										teamitem_customer_weekCompare.setText(member.getString("zhou_huo_pushilv"));//与上周活跃客户
										teamitem_customer_monthActivity.setText(member.getString("yuehuo"));//月活跃客户
										teamitem_sale_compareLastMonth.setText(member.getString("yuehuo_pushilv"));//与上月活跃客户
									}
								}							
								// Each row's check_id becomes bean.id. Rows are appended to
								// listBean, and a JSON null for "row" adds nothing but still
								// refreshes the list.
								if (!json.getString("row").equals("null")) {
									JSONArray arr = json.getJSONArray("row");
									for(int i=0;i<arr.length();i++){
										Distribution_TeamBean bean = new Distribution_TeamBean();
										// Every row field is read with getString, so one missing
										// key throws, skips the rest of this response and leaves
										// the rows read so far in listBean.
										bean.id = arr.getJSONObject(i).getString("check_id");
										bean.shop_user_id = arr.getJSONObject(i).getString("shop_user_id"); 
										bean.user_id = arr.getJSONObject(i).getString("user_id"); 
										bean.add_time = arr.getJSONObject(i).getString("add_time"); 
										bean.sign_in_address = arr.getJSONObject(i).getString("sign_in_address"); 
										bean.status = arr.getJSONObject(i).getString("status"); 
										bean.user_name = arr.getJSONObject(i).getString("user_name"); 
										bean.status_name = arr.getJSONObject(i).getString("status_name"); 
										bean.xun_result = arr.getJSONObject(i).getString("xun_result"); 
										bean.is_true = arr.getJSONObject(i).getString("is_true"); 
										bean.is_check = arr.getJSONObject(i).getString("is_check"); 
										bean.comment_time = arr.getJSONObject(i).getString("comment_time");
										bean.superior_time = arr.getJSONObject(i).getString("superior_time");
										bean.superior_user_name = arr.getJSONObject(i).getString("superior_user_name");
										bean.supplier_user_name = arr.getJSONObject(i).getString("supplier_user_name");
										bean.type_id = arr.getJSONObject(i).getString("type_id");
										listBean.add(bean); 
									}
								}
								// showListView runs even when no rows came back; on the first call
								// it attaches the adapter, later calls refresh it.
								showListView(listBean);
								dialog.dismiss();
							} catch (JSONException e) {
								dialog.dismiss();
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dialog.dismiss();
							error.printStackTrace();
							Toast.makeText(Distribution_timeShopManageDetails.this, "请求数据失败", Toast.LENGTH_SHORT).show();
						}
					});
			
			// Timeout 20000 ms, one retry, multiplier 1.0. Volley's default policy adds timeout ×
			// multiplier before the retry, so the second attempt waits 40000 ms, about a minute at
			// worst.
			jsonRequest.setRetryPolicy(new DefaultRetryPolicy( 
			        20000,1, 1.0f)); 
			// The tag lets shopclose cancel this request; unlike searchJson, earlier requests with
			// the same tag are not cancelled before adding.
			jsonRequest.setTag("detaileddtteam123");
			Myapplication.getHttpQueues().add(jsonRequest);
		 
	}
	
	/**
	 * The first call registers the load callback and creates patrolAdapter over listBean itself,
	 * so the adapter and the activity share one list. Later calls pass the list through setChange
	 * with mode 2.
	 */
	private void showListView(List<Distribution_TeamBean> list){
		if (patrolAdapter == null) {
			teamitem_shop_Listview.setInterface(this);
			patrolAdapter = new Distribution_TeamAdapter(Distribution_timeShopManageDetails.this, listBean,2);
			if (teamitem_shop_Listview != null) {
				teamitem_shop_Listview.setAdapter(null);
				teamitem_shop_Listview.setAdapter(patrolAdapter);
			}

		} else {
			// 如果数据改变时更新数据
			patrolAdapter.setChange(list,2);
		}
	}
	
	/**
	 * 加载下一页数据，没有更多时标记结束
	 */
	private void getLoadData() {
		if (page >= pagecount) {
			over = true;
		} else {
			page++;
			teamshopjsonData();
		}
	}
	/**
	 * Called by LoadListView when it asks for more rows. After a 1.5 s delay on the main thread it
	 * passes over to the list and hides the loading footer. The null check covers a screen already
	 * destroyed, since shopclose sets the list view to null.
	 */
	@Override
	public void onLoad() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				//加载更多...               
				if (teamitem_shop_Listview == null) {
					return;
				}
				teamitem_shop_Listview.over(over);
				teamitem_shop_Listview.loadComplete();//收起进度条
			}
		}, 1500);
	}
	
	
	private void goinImg() {
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(R.drawable.emptyuser);
		RelativeLayout.LayoutParams imaparamsimageList = new RelativeLayout.LayoutParams(  

                RelativeLayout.LayoutParams.WRAP_CONTENT,  

                RelativeLayout.LayoutParams.WRAP_CONTENT  

        );  

        imaparamsimageList.addRule(RelativeLayout.CENTER_IN_PARENT);  

        imageView.setLayoutParams(imaparamsimageList);  
        
		TextView textView = new TextView(this);
		textView.setText("暂时没有下级业务人员");
		textView.setTextColor(Color.parseColor("#666666"));
		textView.setTextSize(20);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams imaparams = new RelativeLayout.LayoutParams(  

                RelativeLayout.LayoutParams.WRAP_CONTENT,  

                RelativeLayout.LayoutParams.WRAP_CONTENT  

        );  
		
        imaparams.addRule(RelativeLayout.CENTER_IN_PARENT);  
        imaparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
        imaparams.setMargins(0, 0, 0, 250);
        textView.setLayoutParams(imaparams);  
        layout.addView(imageView);
        layout.addView(textView);
	}
	
	/**
	 * Builds the modal loading dialog from R.layout.loading with the MyLoading style. It cannot be
	 * cancelled, so only the request callbacks close it.
	 */
	protected void dialogs() {
		View v = LayoutInflater.from(this).inflate(R.layout.loading,null);
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(v);
		dialog.setCancelable(false);
		 DisplayMetrics dm = new DisplayMetrics();   
		 getWindowManager().getDefaultDisplay().getMetrics(dm);
		 int displaywidths = dm.widthPixels;   
		 WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		 // Square dialog a third of the screen width: on a 1080-pixel-wide screen the width is
		 // 1080 / 3 = 360, so it is 360 × 360 px.
		 lp.width = lp.height=  displaywidths /3;   
		 dialog.getWindow().setAttributes(lp);  
	}

	/**
	 * Looks up every view and wires the tab and button listeners; onCreate calls it after
	 * setContentView and before it fills any text.
	 */
	private void init(){
		// uid is the signed-in user id from the "User" preferences, with "" when none is stored.
		sp = getSharedPreferences("User", MODE_PRIVATE);
		uid = sp.getString("user_id", "");
		
		back = (ImageButton) findViewById(R.id.teamshopmanage_back);
		teamshopmanage_info = (TextView) findViewById(R.id.teamshopmanage_info);
		teamshopmanage_rank01 = (TextView) findViewById(R.id.teamshopmanage_rank01);
		teamshopmanage_rank02 = (TextView) findViewById(R.id.teamshopmanage_rank02);
		teamshopmanage_jingXiaoShang = (TextView) findViewById(R.id.teamshopmanage_jingXiaoShang);
		
		infoView = findViewById(R.id.teamshopmanage_infoView);
		rank01View = findViewById(R.id.teamshopmanage_rank01View);
		rank02View = findViewById(R.id.teamshopmanage_rank02View);
		jingXiaoShangView = findViewById(R.id.teamshopmanage_jingXiaoShangView);
		
		nfoLayout = (LinearLayout) findViewById(R.id.teamshopmanage_infoLayout);
		teamshopmanage_info_name = (TextView) findViewById(R.id.teamshopmanage_info_name);
		teamshopmanage_info_tel = (TextView) findViewById(R.id.teamshopmanage_info_tel);
		teamshopmanage_info_tels = (TextView) findViewById(R.id.teamshopmanage_info_tels);
		teamshopmanage_info_email = (TextView) findViewById(R.id.teamshopmanage_info_email);
		teamshopmanage_info_company = (TextView) findViewById(R.id.teamshopmanage_info_company);
		teamshopmanage_info_position = (TextView) findViewById(R.id.teamshopmanage_info_position);
		teamshopmanage_info_address = (TextView) findViewById(R.id.teamshopmanage_info_address);
		teamshopmanage_info_qq = (TextView) findViewById(R.id.teamshopmanage_info_qq);
		
		teamshopmanage_Layout = (RelativeLayout) findViewById(R.id.teamshopmanage_Layout);
		teamshopmanage_edit = (EditText) findViewById(R.id.teamshopmanage_edit);
		editSubmit = (ImageButton) findViewById(R.id.teamshopmanage_editSubmit);
		Listview = (ListView) findViewById(R.id.teamshopmanage_listview);
		shopCount = (TextView) findViewById(R.id.teamshopmanage_shopCount);
		peopleNum = (TextView) findViewById(R.id.teamshopmanage_peopleNum);
		//经商详情列表初始化
		shopinit();
		
		
		// Each of the four top tabs shows one of the three panels (info, team list, dealer
		// statistics), colours its own label #18b4e7 and the others #666666, and shows only its
		// own underline view.
		teamshopmanage_info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nfoLayout.setVisibility(View.VISIBLE);
				teamshopmanage_Layout.setVisibility(View.GONE);
				teamitemLayout.setVisibility(View.GONE);
				teamshopmanage_info.setTextColor(Color.parseColor("#18b4e7"));
				teamshopmanage_rank01.setTextColor(Color.parseColor("#666666"));
				teamshopmanage_rank02.setTextColor(Color.parseColor("#666666"));
				teamshopmanage_jingXiaoShang.setTextColor(Color.parseColor("#666666"));
				
				infoView.setVisibility(View.VISIBLE);
				rank01View.setVisibility(View.GONE);
				rank02View.setVisibility(View.GONE);
				jingXiaoShangView.setVisibility(View.GONE);
			}
		});
		
		
		
		/** 一级，二级列表，下级经销商
		 * 一级
		 */
		teamshopmanage_rank01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nfoLayout.setVisibility(View.GONE);
				teamitemLayout.setVisibility(View.GONE);
				teamshopmanage_Layout.setVisibility(View.VISIBLE);
				
				teamshopmanage_info.setTextColor(Color.parseColor("#666666"));
				teamshopmanage_rank01.setTextColor(Color.parseColor("#18b4e7"));
				teamshopmanage_rank02.setTextColor(Color.parseColor("#666666"));
				teamshopmanage_jingXiaoShang.setTextColor(Color.parseColor("#666666"));
				
				infoView.setVisibility(View.GONE);
				rank01View.setVisibility(View.VISIBLE);
				rank02View.setVisibility(View.GONE);
				jingXiaoShangView.setVisibility(View.GONE);
				
				// The first-level tab reloads only when sign was "2", so tapping the active tab
				// again sends no request; searchJson keeps the current key.
				if(!sign.equals("1")){
					sign = "1";
					searchJson();
				}
			}
		});
		
		/**
		 * 二级
		 */
		teamshopmanage_rank02.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nfoLayout.setVisibility(View.GONE);
				teamitemLayout.setVisibility(View.GONE);
				teamshopmanage_Layout.setVisibility(View.VISIBLE);
				teamshopmanage_info.setTextColor(Color.parseColor("#666666"));
				teamshopmanage_rank01.setTextColor(Color.parseColor("#666666"));
				teamshopmanage_rank02.setTextColor(Color.parseColor("#18b4e7"));
				teamshopmanage_jingXiaoShang.setTextColor(Color.parseColor("#666666"));
				
				infoView.setVisibility(View.GONE);
				rank01View.setVisibility(View.GONE);
				rank02View.setVisibility(View.VISIBLE);
				jingXiaoShangView.setVisibility(View.GONE);
				// Same rule for the second level: the request goes out only when switching from
				// "1" to "2".
				if(!sign.equals("2")){
					sign = "2";
					searchJson();
				}
				
			}
		});
		
		/**
		 *下级经销商信息json
		 */
		teamshopmanage_jingXiaoShang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nfoLayout.setVisibility(View.GONE);
				teamitemLayout.setVisibility(View.VISIBLE);
				teamshopmanage_Layout.setVisibility(View.GONE);
				
				teamshopmanage_info.setTextColor(Color.parseColor("#666666"));
				teamshopmanage_rank01.setTextColor(Color.parseColor("#666666"));
				teamshopmanage_rank02.setTextColor(Color.parseColor("#666666"));
				teamshopmanage_jingXiaoShang.setTextColor(Color.parseColor("#18b4e7"));
				
				infoView.setVisibility(View.GONE);
				rank01View.setVisibility(View.GONE);
				rank02View.setVisibility(View.GONE);
				jingXiaoShangView.setVisibility(View.VISIBLE);
				
				// The dealer statistics load only while patrolAdapter is null, which is before the
				// first successful response; after that, returning to this tab shows the data
				// already loaded, and setChangeData is what reloads it.
				if(patrolAdapter == null){
					teamshopjsonData();
				} 
			}
		});		
		
		// Positions map straight into list, which searchJson fills in the same order as the
		// adapter. The next screen gets the member's id and name and the fixed source 厂家.
		Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {						
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int i,	long id) {
				Intent detailedIntent = new Intent();
				detailedIntent.putExtra("uid", list.get(i).user_id);
				detailedIntent.putExtra("uName", list.get(i).user_name);
				detailedIntent.putExtra("source_comment", "厂家");
				detailedIntent.setClass(Distribution_timeShopManageDetails.this,Distribution_NewTeamItem.class);
				startActivity(detailedIntent);
			}
		});	
		
		editSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
					// The search always reads the current text, an empty box included, and keeps
					// the current sign, so it searches the visible level.
					key = teamshopmanage_edit.getText().toString();
					searchJson();
			}
		});		
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Distribution_timeShopManageDetails.this.finish();
			}
		});
	}
	
	/**
	 * Looks up the dealer statistics panel and wires its four sub-tabs. The panel and its title
	 * start GONE, so nothing shows until the dealer tab is chosen.
	 */
	private void shopinit(){
		//一级详情
		teamitemLayout = (LinearLayout) findViewById(R.id.unnew_teamitemLayout);
		teamitemTitleLayout = (RelativeLayout) findViewById(R.id.unnew_teamitemTitleLayout);	
		teamitemLayout.setVisibility(View.GONE);
		teamitemTitleLayout.setVisibility(View.GONE);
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
		
		teamitem_library_num = (TextView) findViewById(R.id.teamitem_library_num);
		teamitem_library_libraryNum = (TextView) findViewById(R.id.teamitem_library_libraryNum);
		teamitem_library_allLibraryNum = (TextView) findViewById(R.id.teamitem_library_allLibraryNum);
		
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
		teamitem_shop_Listview = (LoadListView) findViewById(R.id.teamitem_shop_Listview);
		
		
		// The sales, shelf and customer sub-tabs show the scroll view holding their block and hide
		// the other blocks; the shop sub-tab hides the scroll view and shows the patrol list
		// layout.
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
				
				// The shop sub-tab is the only one that hides teamitem_shopSV, since the patrol
				// list sits outside that scroll view.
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
				Distribution_timeShopManageDetails.this.finish();
			}
		});
		
		teamitem_shop_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long id) {
				// An empty is_check marks a row that still needs checking. It opens the comment
				// screen with the row's check id, shop user, user and type, and source 巡店_经销商; any
				// other value shows 已经检核.
				if (listBean.get(i).is_check.equals("")) {// 需检核
					Intent changeactivity = new Intent(
							Distribution_timeShopManageDetails.this,
							Distribution_NewTeam_leadComment.class);
					changeactivity.putExtra("id", listBean.get(i).id);
					changeactivity.putExtra("shop_user_id", listBean.get(i).shop_user_id);
					changeactivity.putExtra("s_user_id", listBean.get(i).user_id);
					changeactivity.putExtra("type_id", listBean.get(i).type_id);
					changeactivity.putExtra("source", "巡店_经销商");
					startActivity(changeactivity);
				} else {
					Toast.makeText(Distribution_timeShopManageDetails.this,
							"已经检核", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Cancels the pending team_list request, then drops listeners, adapters and view references.
	 * shopclose releases the statistics panel, and R.layout.a is set before super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		Myapplication.getHttpQueues().cancelAll("searchJson1223");
		// A newer instance may already have replaced the static reference; clearing it only when
		// it points to this instance keeps the newer one.
		if(instance == this){
			instance = null;
		}
		if(dialog!=null){
			dialog = null;
		}
		if(back!=null){
			back.setOnClickListener(null);
			back = null;
		}
		if(Listview!=null){
			Listview.setAdapter(null);
			Listview.setOnItemClickListener(null);
			Listview.setVisibility(View.VISIBLE);
			Listview = null;
		}
		if(layout!=null){
			layout.setVisibility(View.VISIBLE);
			layout.removeAllViews();
			layout = null;
		}
		if(list!=null){
			list.clear();
			list = null;
		}
		// These calls assume init ran, because the views are used without null checks, unlike the
		// fields above.
		nfoLayout.setVisibility(View.VISIBLE);
		teamshopmanage_info.setOnClickListener(null);
		teamshopmanage_rank01.setOnClickListener(null);
		teamshopmanage_rank02.setOnClickListener(null);
		teamshopmanage_jingXiaoShang.setOnClickListener(null);
		editSubmit.setOnClickListener(null);
		
		teamitemLayout = null;
		teamitemTitleLayout = null;
		teamshopmanage_info = null;
		teamshopmanage_rank01 = null;
		teamshopmanage_rank02 = null;
		teamshopmanage_jingXiaoShang = null;
		infoView = null;
		rank01View = null;
		rank02View = null;
		jingXiaoShangView = null;
		teamshopmanage_info_name = null;
		teamshopmanage_info_tel = null;
		teamshopmanage_info_tels = null;
		teamshopmanage_info_email = null;
		teamshopmanage_info_company = null;
		teamshopmanage_info_position = null;
		teamshopmanage_info_address = null;
		teamshopmanage_info_qq = null;
		
		nfoLayout = null;
		teamshopmanage_Layout = null;
		peopleNum = null;
		shopCount = null;
		teamshopmanage_edit = null;
		editSubmit = null;
		mAdapter = null;		
	
			// shopclose still needs the teamitem views, which are not yet nulled at this point;
			// back was nulled above, so its own back check is skipped.
			shopclose();
		
		// Swaps in the layout R.layout.a before the activity is torn down.
		setContentView(R.layout.a);
		super.onDestroy();
	}
	/**
	 * 释放巡店,下级经销商详情的资源
	 */
	private void shopclose(){
		// Cancels any statistics request still queued so its callback does not run against the
		// views about to be nulled.
		Myapplication.getHttpQueues().cancelAll("detaileddtteam123");
		ucnew_teamitem_libraryNum.setOnClickListener(null);
		teamitem_sale.setOnClickListener(null);
		teamitem_customer.setOnClickListener(null);
		teamitem_shop.setOnClickListener(null);
		// Sets the panels back to VISIBLE before their references are dropped; the customer and
		// shop layouts are used here before being set to null.
		teamitem_saleLayout.setVisibility(View.VISIBLE);
		teamitem_customerLayout.setVisibility(View.VISIBLE);
		teamitem_shopLayout.setVisibility(View.VISIBLE);
		teamitem_shopSV.setVisibility(View.VISIBLE);
		
		// Detaching the adapter goes first, because listBean is cleared and nulled right after and
		// the adapter holds the same list.
		teamitem_shop_Listview.setAdapter(null);
		
		listBean.clear();
		listBean = null;
		teamitem_shopSV = null;
		mAdapter = null;
		teamitem_shop_Listview = null;
		
		teamitem_sale = null;
		teamitem_customer = null;
		teamitem_shop = null;
		teamitem_saleView = null;
		teamitem_customerView = null;
		teamitem_shopView = null;
		teamitem_name = null;
		teamitem_shopLayout = null;
		
		ucnew_teamitem_libraryNum = null;
		teamitem_sale_samemonthUnitPrice = null;
		teamitem_sale_addupsale = null;
		teamitem_sale_addupOrder= null;
		teamitem_sale_companyUnitPrice = null;
		
		teamitem_customer_monthActivity = null;
		teamitem_customer_dayActivity = null;
		teamitem_customer_weekActivity = null;
		
		teamitem_library_num = null;
		teamitem_library_libraryNum = null;
		teamitem_library_allLibraryNum = null;
		
		teamitem_customer_weekCompare = null;
		teamitem_sale_compareTodayAction = null;
		teamitem_sale_compareLastMonth = null;
		teamitem_sale_salesVolume = null;
		teamitem_sale_currentMonthOrder = null;
		teamitem_sale_companyMonthUnitPrice = null;
		teamitem_sale_todayOrder = null;
		teamitem_sale_todaySale = null;
		teamitem_sale_compareSalesVolume = null;
		teamitem_sale_compareOrder = null;
		teamitem_sale_compareAddUpSalesVolume = null;
		teamitem_sale_compareAddUpOrder = null;
		
		teamitem_customer_todayM = null;
		teamitem_customer_currentMonthAddNum = null;
		teamitem_customer_lastNum = null;
		teamitem_customer_psl = null;
		teamitem_customer_AddUpM = null;
		teamitem_customer_currentMonthM = null;
		
		if(back!=null){
			back.setOnClickListener(null);
			back = null;
		}
	}
	
}
