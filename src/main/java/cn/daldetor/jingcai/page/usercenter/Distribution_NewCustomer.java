/*
 * Shows a paged customer list filtered by a search keyword and by line, group, rank, stage and
 * label. On creation one GET request loads the option lists for the four spinners and the label
 * groups, and only after that does the first POST search run. Every filter change or tap on the
 * search button goes through changeData, which resets paging and reruns searchData; the list's
 * load-more callback asks for further pages into the same list. showWindow builds a popup for
 * picking labels, at most one per label group, or for picking a stage. Depending on its tag, the
 * popup either filters this screen or writes the choice into other screens through their static
 * instance fields. The filter fields are shared by the listeners and searchData, so a listener
 * must set its field before it calls changeData.
 */
package cn.daldetor.jingcai.page.usercenter;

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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.Distribution_Customer_2_1Adapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.Distribution_Customer_2_1bean;
import cn.daldetor.jingcai.page.FlowRadioGroup;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManageDetails;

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

public class Distribution_NewCustomer extends BaseActivity implements LoadListView.ILoadListener {

	/**
	 * Set in onCreate so other screens can reach this activity (for example to call showWindow or
	 * read select_stv). onDestroy clears it only while it still points at this object.
	 */
	public static Distribution_NewCustomer instance;
	
	private AutoCompleteTextView search_exit;
	private ImageButton back, search_go;
	private LoadListView listview;
	private List<Distribution_Customer_2_1bean> listBean = new ArrayList<Distribution_Customer_2_1bean>();
	private Distribution_Customer_2_1Adapter mAdapter;
	/**
	 * The search keyword, copied from the search box in changeData. It is sent as user_name on
	 * every search request, including load-more pages.
	 */
	private String keys = "";
	/**
	 * Starts at "3", which is also the id given to the title row and the "all" row of the group
	 * spinner, so choosing either of those rows keeps this same value.
	 */
	private String user_type="3";//搜索分组类型
	private String rank_id="";//会员专用级别ID
	/**
	 * label_id and label_name hold comma-joined ids and names built by the popup's confirm button,
	 * in the same row order.
	 */
	private String label_id="",label_name="";//会员专用类型ID
	private String member_stage_id="";//会员专用阶段ID
	private String member_line_id="";//线路ID
	
	private Spinner downSp0,downSp1,downSp2,downSp3;
	private TextView downSp4, recordNum;
	/**
	 * Option lists for the four spinners and for the label groups. They are rebuilt on every
	 * downData call and read by the spinner listeners and by showWindow.
	 */
	public List<Distribution_Customer_2_1bean> listBeanSp0,listBeanSp1,listBeanSp2,listBeanSp3;
	public List<Distribution_Customer_2_1bean> listBeanSp4;
	private Distribution_Customer_2_1Adapter mAdapterSp0,mAdapterSp1,mAdapterSp2,mAdapterSp3 ;
	private FlowRadioGroup frGroup;
	//标签多选数组
	private String[][] select_tv;
    /**
     * Each row of these arrays is one label group: [0] holds the chosen label id and [1] its name,
     * or both are null when nothing is picked in that group. select_stv has a third column holding
     * the group's own id. selecttv keeps this screen's filter selection and select_stv keeps the
     * selection used for editing on other screens. select_tv is the array the open popup works on;
     * it is assigned by reference, so edits in the popup land directly in whichever array it was
     * set to.
     */
    public String[][] select_stv ;
    private String[][] selecttv;
	/**
	 * Maps a group index (boxed Integer) to that group's label TextViews. A click uses it to reset
	 * the other labels in the same group. Each popup build overwrites the entries for the same
	 * indices.
	 */
	private Map<Object, List<Object>> maptv = new HashMap<Object, List<Object>>();
	/**
	 * Scratch reference used while walking a group's label views in the click handler.
	 */
	private TextView textTrue = null;
	private PopupWindow popupWindow;
	private View view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance is registered with AppClose so it can be closed together with the other
		// tracked activities.
		setContentView(R.layout.distribution_newcustomer);
		AppClose.getInstance().addActivity(this);
		instance = this;
		show();
		// init must run before downData, because the response handler of downData fills spinners
		// and the search that follows updates listview and recordNum.
		init();

		downData();
		
	}

	/**
	 * Loads every filter option in a single request. Each spinner list always gets a title row at
	 * position 0. When the server field is not the literal "null", an "all" row and one row per
	 * server entry follow. For example, two lines A and B give [title, all, A, B], so size 4.
	 * Label groups go into listBeanSp4 with their child labels stored as maps.
	 */
	private void downData() {

		listBeanSp0 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp1 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp2 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp3 = new ArrayList<Distribution_Customer_2_1bean>();
		listBeanSp4 = new ArrayList<Distribution_Customer_2_1bean>();

		// The user id comes from the shared preferences held in sps, and is an empty string if
		// none is stored.
		String url = AddressData.URLhead + "?c=user&a=user_administer&user_id="+sps.getString("user_id", "");
		JsonObjectRequest jrequest = new JsonObjectRequest(Method.GET, url,
				null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							String code = response.getString("errcode");
							// An errcode of "0" means success. Any other code closes this screen
							// and shows the server's errorMessage.
							if (code.equals("0")) {
								JSONObject jobj = response.getJSONObject("data");

								Distribution_Customer_2_1bean od_0 = new Distribution_Customer_2_1bean();
								od_0.name = "线路";
								od_0.id = "";
								// Position 0 of the line spinner is this title row; its empty id
								// means no line filter.
								listBeanSp0.add(od_0);
								
								/**
								 * 线路
								 */
								if(!jobj.getString("member_line").equals("null")){
									// The server sends the literal string "null" instead of an
									// array when there are no entries. Checking getString first
									// keeps getJSONArray from throwing a JSONException here.
									JSONArray member_line = jobj.getJSONArray("member_line");
									Distribution_Customer_2_1bean od_00 = new Distribution_Customer_2_1bean();
									od_00.name = "全部";
									od_00.id = "";
									listBeanSp0.add(od_00);
									for(int i=0; i< member_line.length();i++){
										Distribution_Customer_2_1bean od_001 = new Distribution_Customer_2_1bean();
										od_001.name = member_line.getJSONObject(i).getString("member_line_name");
										od_001.id = member_line.getJSONObject(i).getString("member_line_id");
										listBeanSp0.add(od_001);
									}
									
								}
								
								/**
								 * 分组
								 */
								Distribution_Customer_2_1bean od_1 = new Distribution_Customer_2_1bean();
								od_1.name = "分组";
								// The group title and "all" rows both use "3", the same value
								// user_type starts with.
								od_1.id = "3";
								listBeanSp1.add(od_1);
								
								if(!jobj.getString("user_from").equals("null")){
									JSONArray user_from = jobj.getJSONArray("user_from");
									Distribution_Customer_2_1bean od_11 = new Distribution_Customer_2_1bean();
									od_11.name = "全部";
									od_11.id = "3";
									listBeanSp1.add(od_11);
									for(int i=0; i< user_from.length();i++){
										Distribution_Customer_2_1bean od_001 = new Distribution_Customer_2_1bean();
										od_001.name = user_from.getJSONObject(i).getString("name");
										od_001.id = user_from.getJSONObject(i).getString("ID");
										listBeanSp1.add(od_001);
									}
								}
								/**
								 * 级别
								 */
								Distribution_Customer_2_1bean od_2 = new Distribution_Customer_2_1bean();
								od_2.name = "级别";
								od_2.id = "";
								listBeanSp2.add(od_2);
								if(!jobj.getString("ranks").equals("null")){
									JSONArray ranks = jobj.getJSONArray("ranks");
									Distribution_Customer_2_1bean od_21 = new Distribution_Customer_2_1bean();
									od_21.name = "全部";
									od_21.id = "";
									listBeanSp2.add(od_21);
									for(int i=0; i< ranks.length();i++){
										Distribution_Customer_2_1bean od_001 = new Distribution_Customer_2_1bean();
										od_001.name = ranks.getJSONObject(i).getString("rank_name");
										od_001.id = ranks.getJSONObject(i).getString("rank_id");
										listBeanSp2.add(od_001);
									}
								}
								/**
								 * 阶段
								 */
								Distribution_Customer_2_1bean od_3 = new Distribution_Customer_2_1bean();
								od_3.name = "阶段";
								od_3.id = "";
								listBeanSp3.add(od_3);
								if(!jobj.getString("member_stage").equals("null")){
									JSONArray member_stage = jobj.getJSONArray("member_stage");
									Distribution_Customer_2_1bean od_31 = new Distribution_Customer_2_1bean();
									od_31.name = "全部";
									od_31.id = "";
									listBeanSp3.add(od_31);
									for(int i=0; i< member_stage.length();i++){
										Distribution_Customer_2_1bean od_001 = new Distribution_Customer_2_1bean();
										od_001.name = member_stage.getJSONObject(i).getString("member_stage_name");
										od_001.id = member_stage.getJSONObject(i).getString("member_stage_id");
										listBeanSp3.add(od_001);
									}
								}
								/**
								 * 标签
								 */
								if(!jobj.getString("label").equals("null")){
									JSONArray label = jobj.getJSONArray("label");
									// All three arrays get one row per label group as indexed by
									// the server. select_stv has an extra column for the group id.
									select_tv = new String[label.length()][2];
									select_stv = new String[label.length()][3];
									selecttv = new String[label.length()][2];
									
									for(int i=0; i< label.length();i++){
										
										String labels = label.getJSONObject(i).getString("labels");
										
										Distribution_Customer_2_1bean od_41 = new Distribution_Customer_2_1bean();
										od_41.label_id = label.getJSONObject(i).getString("label_id");
										od_41.label_name = label.getJSONObject(i).getString("label_name");
										// Groups whose labels value is "null" are left out of
										// listBeanSp4, so listBeanSp4 can be shorter than the
										// server's label array.
										if(!labels.equals("null")){
											JSONArray labels_jc = label.getJSONObject(i).getJSONArray("labels");
											List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
											for(int j=0; j<labels_jc.length();j++){
												Map<String, Object> map = new HashMap<String, Object>();
												map.put("label_id", labels_jc.getJSONObject(j).getString("label_id"));
												map.put("label_name", labels_jc.getJSONObject(j).getString("label_name"));
												listmap.add(map);
											}
											od_41.listmap = listmap;
											listBeanSp4.add(od_41);
											// The group id is stored at the server index i, which
											// is not necessarily the group's position in
											// listBeanSp4.
											select_stv[i][2] = label.getJSONObject(i).getString("label_id");
										}
									}
								}
								
								// Adapters are created only once the lists are complete; the null
								// checks skip any spinner the layout did not provide.
								if (downSp0 != null) {
									mAdapterSp0 = new Distribution_Customer_2_1Adapter(Distribution_NewCustomer.this, listBeanSp0,2);
									downSp0.setAdapter(mAdapterSp0);
								} 
								
								if (downSp1 != null) {
									mAdapterSp1 = new Distribution_Customer_2_1Adapter(Distribution_NewCustomer.this, listBeanSp1,2);
									downSp1.setAdapter(mAdapterSp1);
								} 
								
								if (downSp2 != null) {
									mAdapterSp2 = new Distribution_Customer_2_1Adapter(Distribution_NewCustomer.this, listBeanSp2,2);
									downSp2.setAdapter(mAdapterSp2);
								} 
								
								if (downSp3 != null) {
									mAdapterSp3 = new Distribution_Customer_2_1Adapter(Distribution_NewCustomer.this, listBeanSp3,2);
									downSp3.setAdapter(mAdapterSp3);
								} 
								// The first search runs only after the filter lists exist, so the
								// spinner listeners never index into empty lists.
								searchData();
							} else {
								Distribution_NewCustomer.this.finish();
								Toast.makeText(Distribution_NewCustomer.this,
										response.getString("errorMessage"), Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							// A malformed response hides the progress indicator without filling
							// the spinners or starting a search.
							dismiss();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						dismiss();
						Toast.makeText(Distribution_NewCustomer.this,
								"请重新加载数据", Toast.LENGTH_SHORT)
								.show();
					}
				});
		// This tag lets onDestroy cancel the request if the screen closes before the response
		// arrives.
		jrequest.setTag("newCustomerDownDatas");
		Myapplication.getHttpQueues().add(jrequest);
	}

	/**
	 * 搜索 切换
	 */
	private void changeData() {
		// Used for every new query: it takes the current keyword, empties the list and restarts
		// from page 1 with over reset. Notifying the adapter first removes stale rows on screen
		// before the new request returns.
		keys = search_exit.getText().toString();
		listBean.clear();
		over = false;
		page = 1;
		
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
		
		searchData();

	}

	/**
	 * Posts every filter field plus the page number. The rows in the response are appended to
	 * listBean, so a fresh query needs changeData to clear the list first, while getLoadData only
	 * raises page. Empty filter fields are sent as empty strings.
	 */
	private void searchData() {

		String url = AddressData.URLhead + "?c=user&a=search_user";

		
		JSONObject jo = new JSONObject();
		try {
			jo.put("user_id",  sps.getString("user_id", ""));
			jo.put("user_name",  keys);
			jo.put("user_type",  user_type);//搜索分组类型
			jo.put("rank_id",  rank_id);//会员专用级别ID
			jo.put("label_id",  label_id);//会员专用类型ID
			jo.put("member_stage_id",  member_stage_id);//会员专用阶段ID
			jo.put("member_line_id",  member_line_id);//线路ID
			jo.put("page",  page);
			
			// Logs the request body to standard output.
			System.out.println("搜索post"+jo);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		JsonObjectRequest jrequest = new JsonObjectRequest(Method.POST, url, jo,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// Skips all UI work if the activity is already finishing when the
							// response arrives.
							if (!isFinishing()) {
								JSONObject jo = response.getJSONObject("data");
								
									// A "row" value of "null" means no matches. The count then
									// shows zero and pagecount keeps its previous value.
									if (jo.getString("row").equals("null")) {
										Toast.makeText(Distribution_NewCustomer.this,
												"暂无数据", Toast.LENGTH_SHORT)
												.show();
										recordNum.setText("筛选出：0条数据");
									} else {
										// pagecount is the total number of pages; getLoadData
										// compares it with page to decide whether another page
										// exists.
										pagecount = Integer.valueOf(jo.getString("pagecount"));
										
										JSONArray ja = jo.getJSONArray("row");
										for (int i = 0; i < ja.length(); i++) {
											Distribution_Customer_2_1bean od = new Distribution_Customer_2_1bean();
											od.id = ja.getJSONObject(i).getString("user_id");
											od.user_name = ja.getJSONObject(i).getString("user_name");
											od.user_amount = ja.getJSONObject(i).getString("tang_money");
											od.mobile_phone = ja.getJSONObject(i).getString("mobile_phone");
											od.store_number = ja.getJSONObject(i).getString("store_number");
											od.procurement_amount = ja.getJSONObject(i).getString("buy_amout");
											od.buy_amout = ja.getJSONObject(i).getString("procurement_amount");
											od.infoo = ja.getJSONObject(i).getString("infoo");
											listBean.add(od);
										}

										showListView(listBean);
										// zongshu is the server's total match count, which can be
										// larger than the number of rows loaded so far.
										recordNum.setText("筛选出："+jo.getString("zongshu")+"条数据");
									}
									dismiss();
									// Both branches end the load-more footer state, passing over
									// so the list knows whether the last page was reached.
									listview.over(over);
									listview.loadComplete();
								}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						dismiss();
						listview.over(over);
						listview.loadComplete();
						Toast.makeText(Distribution_NewCustomer.this,
								"请重新加载数据", Toast.LENGTH_SHORT)
								.show();
					}
				});
		// Uses a 20000 ms timeout with Volley's default retry count and backoff.
		jrequest.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jrequest.setTag("pswsjsonData22");
		Myapplication.getHttpQueues().add(jrequest);

	}

	/**
	 * The first call registers this activity for load-more and builds the adapter on the listBean
	 * field itself, so later appends to that list reach the adapter. Later calls pass the list to
	 * onDataChange instead.
	 */
	private void showListView(List<Distribution_Customer_2_1bean> listBean) {
		if (mAdapter == null) {
			listview.setInterface(this);
			mAdapter = new Distribution_Customer_2_1Adapter(this, this.listBean,1);
			if(listview!=null){
				listview.setAdapter(null);
				listview.setAdapter(mAdapter);
			}

		} else {
			mAdapter.onDataChange(listBean,1);
		}
		
		

	}
	private int page = 1;// 页码
	private int pagecount = 1;// 数据总页数
	// 是否已加载到最后一页，切换搜索条件时设为false
	private boolean over = false;

	/**
	 * 加载下一页数据 判断是否有下一页数据，有则下一页，
	 */
	private void getLoadData() {
		// Example with pagecount 3: loads fetch page 2 and then page 3; the next load finds 3 >=
		// 3, sets over and sends no request.
		if (page >= pagecount) {
			over = true;
			listview.over(over);
			listview.loadComplete();
		} else {
			page++;
			searchData();
		}

	}

	// 加载更多

	@Override
	public void onLoad() {

		// Waits 1500 ms before loading. The null check covers the case where onDestroy has already
		// cleared listview.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listview != null) {
					getLoadData();
				}
			}
		}, 1500);
	}

	@SuppressLint("InflateParams")
	public void showWindow(View parent, View headView, final int tag) {

		view = LayoutInflater.from(this).inflate(R.layout.distribution_morecheck, null);
		final LinearLayout morecheckLayout = (LinearLayout) view.findViewById(R.id.distribution_morecheckLayout);
		final TextView confirmTV = (TextView) view.findViewById(R.id.distribution_confirmTV);
		final TextView moreCheckTV = (TextView) view.findViewById(R.id.distribution_morecheckTV);
		final TextView choise = (TextView) view.findViewById(R.id.distribution_choise);

		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		
		if(tag==3||tag==4){	
		}else{
			// The label modes cap the height at 60% of the screen; for example, 1920 px gives
			// 1920*6/10 = 1152 px. The stage modes keep the content height.
			popupWindow.setHeight(outMetrics.heightPixels * 6 / 10);
		}
		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// PopupWindow needs a background drawable for outside touches to dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 测量view
		view.measure(0, 0);

		final int[] location = new int[2];
		parent.getLocationOnScreen(location);

		
		if(tag==3||tag==4){
			// Stage lists open at the anchor's own top edge; the label modes open just below
			// headView.
			popupWindow.showAtLocation(parent,Gravity.TOP, 0, location[1]);
		}else{
			popupWindow.showAtLocation(parent,Gravity.TOP, 0, (location[1]+headView.getHeight()));
		}

		morecheckLayout.removeAllViews();
		
		if(tag==1){
			// Assigning by reference means clicks in the popup change selecttv directly.
			select_tv = selecttv;
		}
		if(tag==2||tag==5){
			select_tv = select_stv;
		}
		
		if(tag==2||tag==5){
			moreCheckTV.setVisibility(View.GONE);
			confirmTV.setText("确定修改");
		}
		
		if(tag==3||tag==4){
			moreCheckTV.setVisibility(View.GONE);
			confirmTV.setVisibility(View.GONE);
		}else{
			// Only the label modes show the "selected" summary line.
			choise(choise);
		}
		
		confirmTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Joins the non-null rows in order. For example, rows (7,A), (null,null), (9,C)
				// give label_id "7,9" and label_name "A,C". label_id is overwritten in every mode,
				// not only in tag 1.
				StringBuffer buffer = new StringBuffer();
				StringBuffer bufferName = new StringBuffer();
				for(int i=0; i<select_tv.length;i++){
					if(select_tv[i][0]!=null){
						if(buffer.length()!=0){
							buffer.append(",");
							bufferName.append(",");
						}
						buffer.append(select_tv[i][0]);
						bufferName.append(select_tv[i][1]);
					}
				}
				label_id = buffer.toString();
				label_name = bufferName.toString();
								
				if(tag==1){
					selecttv = select_tv;
					changeData();
				}
				if(tag==2){
					select_stv = select_tv;
					// Needs Distribution_NewCustomerItem.instance to be set, which means that
					// screen must be open behind this popup.
					Distribution_NewCustomerItem.instance.couponsitem_attr_stag.setText(label_name);
					Distribution_NewCustomerItem.instance.couponsitem_attr_stag.setTag(label_id);
					Distribution_NewCustomerItem.instance.updataTage(label_id,"");
				}
				if(tag==5){
					// Needs PatrolShopManageDetails.instance to be set in the same way.
					PatrolShopManageDetails.instance.tagContent.setText(label_name);
					PatrolShopManageDetails.instance.tagContent.setTag(label_id);		
					PatrolShopManageDetails.instance.updataTage(label_id,"");
				}
				
				popupWindow.dismiss();
			}
		});
		
		moreCheckTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only tag 1 clears the filter: it empties label_id, gives both arrays fresh rows
				// sized to listBeanSp4 and reruns the search. In every other mode this button is
				// hidden.
				if(tag==1){
					label_id="";
					select_tv= new String[listBeanSp4.size()][2];
					selecttv = new String[listBeanSp4.size()][2];
					changeData();
				}
				
				popupWindow.dismiss();
			}
		});
		
		if(tag==3||tag==4){
			for (int i = 0; i < listBeanSp3.size(); i++) {
				// Skips index 0 and 1, the stage title row and the "all" row, so only real stages
				// can be picked.
				if(i>1){
					final TextView textv = new TextView(this);
					textv.setText(listBeanSp3.get(i).name);
					textv.setTag(listBeanSp3.get(i).id);
					textv.setTextColor(Color.parseColor("#18b4e7"));
					textv.setTextSize(16);
					textv.setPadding(0, 0, 0, 6);
					textv.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							String n  = textv.getText().toString();
							String id = textv.getTag().toString();
							if(tag==3){
								Distribution_NewCustomerItem.instance.couponsitem_attr_stage.setText(n);
								Distribution_NewCustomerItem.instance.couponsitem_attr_stage.setTag(id);
								Distribution_NewCustomerItem.instance.updataTage("",id);
							}else{
								PatrolShopManageDetails.instance.stageContent.setText(n);
								PatrolShopManageDetails.instance.stageContent.setTag(id);
								PatrolShopManageDetails.instance.updataTage("",id);
							}
							
							
							popupWindow.dismiss();
						}
					});
					morecheckLayout.addView(textv);
				}
				
			}
		}else{
			// For each group, a header TextView tagged with the group index sits above a
			// FlowRadioGroup of its labels. A label starts in the highlight color if its id
			// appears in any row of select_tv.
			for (int i = 0; i < listBeanSp4.size(); i++) {
				//分组的标题
				final TextView textv = new TextView(this);
				textv.setText(listBeanSp4.get(i).label_name);
				textv.setTag(i);
				textv.setTextColor(Color.parseColor("#18b4e7"));
				textv.setTextSize(16);
				textv.setPadding(0, 0, 0, 6);
				LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(12, 0, 2, 12);
				// 定义流式布局
				 frGroup = new FlowRadioGroup(this);
				// listmap is always set here, because only groups that had labels were added to
				// listBeanSp4.
				int size = listBeanSp4.get(i).listmap.size();// 每个分组的一级标签数量
				 List<Object> listTV = new ArrayList<Object>();
				 //每个分组标签
				for (int j = 0; j < size; j++) {
					
					final TextView texww = new TextView(this);
					texww.setText(listBeanSp4.get(i).listmap.get(j).get("label_name")
							.toString());
					texww.setTag(listBeanSp4.get(i).listmap.get(j).get("label_id")
							.toString());
					
					boolean b = false;
					for(int n=0;n<select_tv.length;n++){
						if(select_tv[n][0]!=null){
							if(select_tv[n][0].equals(listBeanSp4.get(i).listmap.get(j).get("label_id").toString())){								
								b = true;
							}
						}
						
					}
					
					if (b) {
						texww.setTextColor(Color.parseColor("#ff0033"));
					} else {
						texww.setTextColor(Color.parseColor("#333333"));
					}
					texww.setTextSize(16);
					
					texww.setPadding(15, 0, 15, 2);
					frGroup.addView(texww);
					listTV.add(texww);
					
					texww.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// ii is the group index taken from the header's tag. The click first
							// records this label in row ii. It then walks the group's views: every
							// other label goes back to the normal color, and the clicked one
							// toggles. If the clicked label was already highlighted, row ii is
							// cleared again, which deselects it. So each group holds at most one
							// choice.
							int ii = Integer.parseInt(textv.getTag().toString());
							
							select_tv[ii][0] = texww.getTag().toString();
							select_tv[ii][1] = texww.getText().toString();
							
							// The loop only finds the map entry whose key equals ii.
							for (int jj = 0; jj < maptv.size(); jj++) {
								if (jj == ii) {
									
									List<?> groupViews = maptv.get(jj);
									
									for (int n = 0; n < groupViews.size(); n++) {
										textTrue = (TextView) groupViews.get(n);
										if(texww==textTrue){
											// The text color itself serves as the selected flag,
											// so the highlight value must match the one used when
											// the views were built.
											if(texww.getCurrentTextColor()==Color.parseColor("#ff0033")){
												texww.setTextColor(Color.parseColor("#333333"));
												select_tv[ii][0] = null;
												select_tv[ii][1] = null;
											}else{
												texww.setTextColor(Color.parseColor("#ff0033"));
											}
										}else{
											textTrue.setTextColor(Color.parseColor("#333333"));
										}
										
									}
									
								
								}
							}
							// Refreshes the "selected" summary after each click.
							choise(choise);
							
						}
					});
				}
				maptv.put(i, listTV);
				morecheckLayout.addView(textv);
				morecheckLayout.addView(frGroup, layoutParams);
			}
		}
		
		
	}
	
	/**
	 * Lists the names of all non-null rows of select_tv, comma-separated after the "已选择：" prefix.
	 * The view is hidden when nothing is picked.
	 */
	private void choise(TextView choise){
		StringBuffer buffername = new StringBuffer();
		for(int i=0; i<select_tv.length;i++){
			if(select_tv[i][0]!=null){
				System.out.println(">-tag>"+select_tv[i][0]+">>>"+select_tv[i][1]);
				if(buffername.length()!=0){
					buffername.append(",");
				}
				buffername.append(select_tv[i][1]);
			}
		}
		if(buffername.length()==0){
			choise.setVisibility(View.GONE);
			choise.setText("已选择：");
		}else{
			choise.setVisibility(View.VISIBLE);
			choise.setText("已选择："+buffername.toString());
		}
	}

	/**
	 * Binds the views and wires every listener. Each spinner listener stores the id of the chosen
	 * row and then searches, except at position 0.
	 */
	private void init() {

		search_exit = (AutoCompleteTextView) findViewById(R.id.distribution_newcustomer_search_exit);
		back = (ImageButton) findViewById(R.id.distribution_newcustomer_back);
		search_go = (ImageButton) findViewById(R.id.distribution_newcustomer_search_go);
		listview = (LoadListView) findViewById(R.id.distribution_newcustomer_listview);

		downSp0 = (Spinner) findViewById(R.id.distribution_newcustomer_sp0);
		downSp1 = (Spinner) findViewById(R.id.distribution_newcustomer_sp1);
		downSp2 = (Spinner) findViewById(R.id.distribution_newcustomer_sp2);
		downSp3 = (Spinner) findViewById(R.id.distribution_newcustomer_sp3);
		
		downSp4 = (TextView) findViewById(R.id.distribution_newcustomer_sp4);
		
		recordNum = (TextView) findViewById(R.id.distribution_newcustomer_record);

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		search_go.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					changeData();
			}
		});
		

		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Distribution_NewCustomer.this, Distribution_NewCustomerItem.class);
				
				// position indexes listBean directly, so the adapter must show that list in the
				// same order.
				String uid = listBean.get(position).id;
				String uName = listBean.get(position).user_name;
				
				intent.putExtra("uid", uid);
				intent.putExtra("uName", uName);
				startActivity(intent);
			}
		});

		downSp0.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				member_line_id = listBeanSp0.get(position).id;
				// Position 0 is the title row. Storing its id without searching avoids an extra
				// request when the spinner reports its first selection after setAdapter.
				if(position!=0){
					changeData();
				}
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		downSp1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The title and "all" rows both carry "3", so either one restores the default
				// group type.
				user_type=  listBeanSp1.get(position).id;
				if(position!=0){
					changeData();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		downSp2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				rank_id=  listBeanSp2.get(position).id;
				if(position!=0){
					changeData();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		downSp3.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				member_stage_id= listBeanSp3.get(position).id;
				if(position!=0){
					changeData();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		
		downSp4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label popup opens only once downData has loaded at least one label group.
				if(listBeanSp4!=null&&listBeanSp4.size()!=0){
					showWindow(v,downSp4,1);
				}
			}
		});
		
	}

	@Override
	protected void onDestroy() {

		// Cancelling by tag stops Volley from delivering pending responses to handlers of this
		// destroyed screen.
		Myapplication.getHttpQueues().cancelAll("pswsjsonData22");
		Myapplication.getHttpQueues().cancelAll("newCustomerDownDatas");
		// This check keeps a newer instance of the screen from being cleared.
		if (instance == this) {
			instance = null;
		}

		back.setOnClickListener(null);
		
		downSp4.setOnClickListener(null);
		
		search_go.setOnClickListener(null);
		
		listview.setAdapter(null);
		
		downSp0.setAdapter(null);
		downSp1.setAdapter(null);
		downSp2.setAdapter(null);
		downSp3.setAdapter(null);
		
		// The lists are emptied before they are set to null, and the adapters are detached first
		// so no view still reads them.
		listBean.clear();
		listBeanSp0.clear();
		listBeanSp1.clear();
		listBeanSp2.clear();
		listBeanSp3.clear();
		listBeanSp4.clear();
		
		frGroup = null;
		maptv=null;
		select_tv=null;
	    select_stv=null;
	    selecttv=null;
	    
		
		
		search_exit = null;
		back = null;
		search_go = null;
		listview = null;
		listBean = null;
		mAdapter = null;
		keys = null;
		
		
		downSp0 = null;
		downSp1 = null;
		downSp2 = null;
		downSp3 = null;
		downSp4 = null;
		recordNum = null;
		listBeanSp0 = null;
		listBeanSp1 = null;
		listBeanSp2 = null;
		listBeanSp3 = null;
		listBeanSp4 = null;
		
		mAdapterSp1 = null;
		mAdapterSp2 = null;
		mAdapterSp3 = null;
		mAdapterSp0 = null;
		
		setContentView(R.layout.a);
		super.onDestroy();
	}

}
