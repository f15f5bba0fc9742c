/*
 * Shows the signed-in user's downline in one of two modes: a team list and a merchant list. Each
 * mode has its own LoadListView and adapter, but both share one row list, one page counter and one
 * loading dialog. onCreate shows the dialog and binds the views in init, then hops through the
 * thread pool to the handler, which runs the first team fetch. Tab clicks and the search button
 * reset paging and call the fetch for the current teamType; each Volley reply appends rows to the
 * shared list and passes it to showListView. Reaching a list's footer calls onLoad, which requests
 * the next page until page reaches pagecount.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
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

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the load listener of both lists in showListView, so onLoad serves whichever list
 * teamType currently selects.
 */
public class Distribution_Team extends BaseActivity implements LoadListView.ILoadListener {

	private ImageButton ib,teamIB;
	private TextView  tv1, tv2,recordNum;
	private View teamTV_leftV,teamTV_rightV;
	private RelativeLayout layout;
	private ScrollView s2v; // 滑动控件
	private SharedPreferences sp;
	private String uid;
	private LoadListView Listview,shopListview; // 自定义加载更多的listview
	private Distribution_TeamAdapter mAdapter,shopAdapter;
	private LinearLayout team_lables,teamManageLayout,teamCountLayout;
	private TextView teamManage,shopManage,teamTV_left,teamTV_right;
	private View teamManageV,shopManageV;
	private EditText edit;
	private String key = "";// 关键字
	/**
	 * Holds the rows of whichever mode is active. Both fetches append to it and both item-click
	 * handlers index into it by position, so every mode switch or search must clear it first.
	 */
	private List<Distribution_TeamBean> list = new ArrayList<Distribution_TeamBean>();
	/**
	 * Sent as sign in the team request; the left sub-tab sets "1" and the right sub-tab "2".
	 */
	private String sign = "1"; // 会员类型
	/**
	 * Page numbers start at 1 and go out with each request; pagecount is taken from the server
	 * reply, and getLoadData compares the two to decide whether another page exists.
	 */
	private int page = 1; // 初始页数
	private int pagecount = 1; // 总页码数
	/**
	 * Passed to the visible list in onLoad; it becomes true only in getLoadData and is reset to
	 * false by both reset methods.
	 */
	private boolean over = false;// 是否拉到最后一条数据
	private Dialog dialog;
	/**
	 * A value of 1 selects the team list and the team_list action, 2 the merchant list and the
	 * merchant_management action; showListView, onLoad, getLoadData and the search button all
	 * branch on it.
	 */
	private int teamType = 1; //团队与商家切换

	// 子线程加载数据handle
	public Handler mHandler = new Handler() {
		// Runs searchJson on receiving what == 1. The handler is created while the activity is
		// constructed, so it handles messages on the main thread's looper.
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				searchJson();
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);setContentView(R.layout.uc_team);
		AppClose.getInstance().addActivity(this);
		dialogs();
		// The dialog is not cancelable, so it stays up until a reply or an error callback
		// dismisses it.
		dialog.show();
		init();
		// The first fetch is not started directly: the pooled task only posts message 1, and the
		// handler then calls searchJson back on its own thread.
		MyThreadPool.submit(new Runnable() {
			
			@Override			 
			public void run() {
				Message m=new Message();
				m.what=1;
				mHandler.sendMessage(m);
				
			}
		});
		teamIB.setOnClickListener(new OnClickListener() { //搜索
			
			@Override
			public void onClick(View v) {
				// Stores the search text in key, then restarts paging for the active mode, so a
				// new search replaces the rows instead of appending to them.
				key=edit.getText().toString();
				 if(teamType ==1)
					setChangeData();
				else
					
					setShopChangeData();
				 
			}
		});
	}

	/**
	 * Restarts team data from page 1: it clears the rows and over, refreshes the adapter so the
	 * old rows vanish at once, and cancels any in-flight team or merchant request so a late reply
	 * cannot append to the fresh list. It then fetches page 1.
	 */
	private void setChangeData() {// 点击切换时数据重新加载
		over = false;// 是否拉到最后一条数据
		this.page = 1;
		list.clear();
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
		Myapplication.getHttpQueues().cancelAll("searchJson223");
		Myapplication.getHttpQueues().cancelAll("searchShopJson223");
		searchJson();
	}
	/**
	 * Merchant counterpart of setChangeData, with the same reset and cancel steps before the
	 * merchant fetch.
	 */
	private void setShopChangeData(){// 点击切换时数据重新加载
		over = false;// 是否拉到最后一条数据
		this.page = 1;
		list.clear();
		if (shopAdapter != null)
			shopAdapter.notifyDataSetChanged();
		Myapplication.getHttpQueues().cancelAll("searchJson223");
		Myapplication.getHttpQueues().cancelAll("searchShopJson223");
		// the cancelled team page would have closed the first load's dialog
		dialog.dismiss();
		searchShopJson();
	}

	// 获取团队数据
	private void searchJson() {
		// Posts uid, the search key, sign and page as a JSON body to the team_list action; the tag
		// lets the reset methods and onDestroy cancel it.
		String path = AddressData.URLhead + "?c=user&a=team_list";
		String url = path + "&uid=";
		JSONObject body = new JSONObject();
		try {
			body.put("uid", uid);
			body.put("key", key);
			body.put("sign", sign);
			body.put("page", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("团队post:" + body);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, url, body, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						try {
							JSONObject data = arg0.getJSONObject("data");
							// Counts and pagecount are read only from the first page, and later
							// pages leave them as they are. For example, a first reply with
							// pagecount "3" lets onLoad fetch pages 2 and 3.
							if (page < 2) {
								tv1.setText(data.getString("teamCount"));
								tv2.setText(data.getString("userCount"));
								pagecount = Integer.valueOf(data.getString("pagecount"));
							}
							// org.json returns a JSON null as the string "null", so this check
							// separates an empty result from a real array.
							if (!data.getString("userlist").equals("null")){
							JSONArray array = data.getJSONArray("userlist");
							int len = array.length();
							for (int i = 0; i < len; i++) {
								Distribution_TeamBean bean = new Distribution_TeamBean();
								bean.user_id = array.getJSONObject(i)
										.getString("user_id");
								bean.user_name = array.getJSONObject(i)
										.getString("user_name");
								bean.agentnum = array.getJSONObject(i)
										.getString("agentnum");
								bean.amount = array.getJSONObject(i)
										.getString("amount");
								bean.bumen = array.getJSONObject(i).getString(
										"bumen");
								bean.cat_name = array.getJSONObject(i)
										.getString("cat_name");
								// Rows are appended rather than replaced, so pages build up in
								// list until a reset clears it.
								list.add(bean);
							}
							showListView(list);
							}else{
								Toast.makeText(Distribution_Team.this, "暂无数据", Toast.LENGTH_SHORT).show();
							}
							// The dialog is dismissed after a parsed reply, and also in the catch
							// below when a field is missing, so a malformed reply does not leave
							// the non-cancelable dialog on screen.
							dialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							dialog.dismiss();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						dialog.dismiss();

					}
				});
		jsonObjectRequest.setTag("searchJson223");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}
	private void searchShopJson() {//获得商家信息
		// The merchant search sends the owner id as user_id and the search text as supplier_name,
		// with the same page number; unlike the team call, it sends no sign.
		String path = AddressData.URLhead + "?c=user&a=merchant_management";
		JSONObject body = new JSONObject();
		try {
			body.put("user_id", uid);
			body.put("supplier_name", key);
			body.put("page", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("商家post:" + body);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, path, body, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						try {
							JSONObject data = arg0.getJSONObject("data");
								// Unlike the team reply, pagecount is refreshed from every
								// merchant page.
								pagecount = Integer.valueOf(data.getString("pagecount"));
							if (!data.getString("row").equals("null")){
							JSONArray array = data.getJSONArray("row");
							int len = array.length();
							for (int i = 0; i < len; i++) {
								Distribution_TeamBean bean = new Distribution_TeamBean();
								bean.user_id = array.getJSONObject(i)
										.getString("user_id");
								bean.user_name = array.getJSONObject(i)
										.getString("supplier_name");
								bean.address = array.getJSONObject(i)
										.getString("address");
								bean.store_number = array.getJSONObject(i)
										.getString("store_number");
								bean.buy_number = array.getJSONObject(i)
										.getString("buy_number");
								// The nested supplier_s object is kept as its JSON text so it can
								// travel as a string extra to the merchant details screen.
								bean.supplier_s = array.getJSONObject(i).getJSONObject("supplier_s").toString();																
								list.add(bean);
							}
							showListView(list);
							// page_num from the reply is shown as the filtered record count; when
							// the row list is null, the label shows 0 instead.
							recordNum.setText("筛选出："+data.getString("page_num")+"条数据");
							}else{
								recordNum.setText("筛选出：0条数据");
								Toast.makeText(Distribution_Team.this, "暂无数据", Toast.LENGTH_SHORT).show();
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						dialog.dismiss();

					}
				});
		jsonObjectRequest.setTag("searchShopJson223");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	// 根据请求回来的数据显示
	private void showListView(List<Distribution_TeamBean> lists) {

		// Each mode's adapter is built once, on its first reply, and is then only given the
		// updated list through setChange. setInterface registers this activity so that reaching
		// the footer calls onLoad.
		if (teamType ==1 ) { 
			if (mAdapter == null) { // 第一次加载数据
				Listview.setInterface(Distribution_Team.this); // 接口实现类，用于回调方法实现
				mAdapter = new Distribution_TeamAdapter(Distribution_Team.this,
						lists,1);
				Listview.setAdapter(null);
				Listview.setAdapter(mAdapter);
			} else {
				mAdapter.setChange(lists,1); // 重新加载数据
			}
		} else {
			if (shopAdapter == null) { // 第一次加载数据
				shopListview.setInterface(Distribution_Team.this); // 接口实现类，用于回调方法实现
				shopAdapter = new Distribution_TeamAdapter(Distribution_Team.this,
						lists,3);
				shopListview.setAdapter(null);
				shopListview.setAdapter(shopAdapter);
			} else {
				shopAdapter.setChange(lists,3); // 重新加载数据
			}
		}
	}

	@Override
	public void onLoad() {// 点击加载更多数据处理操作

		// The work runs 1500 ms later. getLoadData either starts the next request or sets over,
		// and the footer is closed right away, before that request answers; the new rows arrive
		// later through showListView.
		new Handler().postDelayed(new Runnable() {
			public void run() {

				if ( (Listview!= null)&&(shopListview!=null)) {
					getLoadData();
					if (teamType ==1) {
						Listview.over(over);// 是否已加载全部数据
						Listview.loadComplete();
					} else {
						shopListview.over(over);// 是否已加载全部数据
						shopListview.loadComplete();
					}
				}
			}
		}, 1500);
	}

	private void getLoadData() { // 拉到最后，加载更多数据控制
		// Worked case with pagecount 3: loads made at page 1 and page 2 move page to 2 and 3 and
		// fetch; at page 3 the test holds, over becomes true and no request is sent.
		if (page >= pagecount) {
			over = true;
		} else {
			this.page = page + 1;
			if(teamType==1)
			searchJson();
			else
				searchShopJson();
		}
	}

	/**
	 * Both tags are cancelled first so that Volley does not deliver replies whose listeners would
	 * touch the views and the list nulled below.
	 */
	protected void onDestroy() {	
		Myapplication.getHttpQueues().cancelAll("searchJson223");
		Myapplication.getHttpQueues().cancelAll("searchShopJson223"); 
	   if(dialog!=null){
		   dialog.dismiss();
		   dialog=null;
	   }
	   if(ib!=null){
		   ib.setOnClickListener(null);
		   ib=null;
	   }
	   if(teamIB!=null){
		   teamIB.setOnClickListener(null);
		   teamIB=null;
	   }
	   if(teamTV_right!=null){
		   teamTV_right.setOnClickListener(null);
		   teamTV_right=null;
	   }
	   if(teamTV_left!=null){
		   teamTV_left.setOnClickListener(null);
		   teamTV_left=null;
	   }
	   if(Listview!=null){
	   Listview.setAdapter(null);
	   Listview.setOnItemClickListener(null);
	   Listview.setVisibility(View.VISIBLE);
	   Listview=null;
	   }
	   if(shopListview!=null){
		   shopListview.setAdapter(null);
		   shopListview.setOnItemClickListener(null);
		   shopListview.setVisibility(View.VISIBLE);
		   shopListview=null;
		  } 
	   if(layout!=null){
		   layout.setVisibility(View.VISIBLE);
		   layout.removeAllViews();
		   layout=null;
	   }
	   if(list!=null){
		   list.clear();
		   list=null;
	   }
	    // These views are dereferenced without null checks, so this code relies on init having run
	    // in onCreate.
	    teamManage.setOnClickListener(null);
	    shopManage.setOnClickListener(null);
	    teamManageV.setVisibility(View.VISIBLE);
	    shopManageV.setVisibility(View.VISIBLE);
	    teamManageLayout.setVisibility(View.VISIBLE);
	    team_lables.setVisibility(View.VISIBLE);
	    teamCountLayout.setVisibility(View.VISIBLE);
	    recordNum=null;
	    team_lables=null;
	    teamCountLayout=null;
	    teamManageLayout=null;
	    teamManage=null;
	    shopManage=null;
	    teamManageV=null;
	    shopManageV=null;
	    edit=null;
	    shopAdapter=null;
	    mAdapter=null;
		tv1 = null;
		tv2 = null;
		this.setContentView(R.layout.a);
		super.onDestroy();
	}

	/**
	 * Builds an empty-state display: a centered image and a grey 20sp caption placed 250 px above
	 * the bottom of layout. Each call adds both views to layout again.
	 */
	private void goinImg() {
		ImageView img = new ImageView(this);
		img.setBackgroundResource(R.drawable.emptyuser);
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		img.setLayoutParams(params);
		TextView text = new TextView(this);
		text.setText("暂时没有下级业务人员");
		text.setTextColor(Color.parseColor("#666666"));
		text.setTextSize(20);
		text.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams textparams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		textparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		textparams.setMargins(0, 0, 0, 250);
		text.setLayoutParams(textparams);
		layout.addView(img);
		layout.addView(text);
	}

	/**
	 * Builds the shared loading dialog as a square one third of the screen width on each side; a
	 * 1080 px wide display gives 360 by 360. onCreate must call this before dialog.show, and since
	 * the dialog is not cancelable, only code can close it.
	 */
	protected void dialogs() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.loading, null);
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(v);
		dialog.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int DialogWidth = dm.widthPixels; // 获取屏幕宽度
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.height = DialogWidth / 3; // 高度设置为屏幕宽度的1/3
		p.width = DialogWidth / 3; // 宽度设置为屏幕宽度的1/3
		dialog.getWindow().setAttributes(p);
	}

	private void init() {

		Listview = (LoadListView) findViewById(R.id.uc_teamListview);
		shopListview = (LoadListView) findViewById(R.id.uc_teamShopListview);
		tv1 = (TextView) findViewById(R.id.uc_teamTV1);
		tv2 = (TextView) findViewById(R.id.uc_teamTV2);
		layout = (RelativeLayout) findViewById(R.id.teamLL);
		ib = (ImageButton) findViewById(R.id.team_back);
		edit = (EditText) findViewById(R.id.team_edit);
		teamIB = (ImageButton) findViewById(R.id.teamIB);
		recordNum=(TextView)findViewById(R.id.uc_teamShopListview_record);
		teamManage =(TextView)findViewById(R.id.teamTV_teamManage);
		shopManage =(TextView)findViewById(R.id.teamTV_shopManage);
		teamManageV =(View)findViewById(R.id.teamTV_teamManageV);
		shopManageV =(View)findViewById(R.id.teamTV_shopManageV);
		team_lables =(LinearLayout)findViewById(R.id.team_lables);
		teamManageLayout =(LinearLayout)findViewById(R.id.teamManageLayout);
		teamCountLayout=(LinearLayout)findViewById(R.id.uc_teamCountLayout);
		teamTV_left =(TextView)findViewById(R.id.teamTV_left);
		teamTV_right =(TextView)findViewById(R.id.teamTV_right);
		teamTV_leftV =(View)findViewById(R.id.teamTV_leftV);
		teamTV_rightV =(View)findViewById(R.id.teamTV_rightV);
		// uid comes from the User preferences file and is empty if no user_id is saved; it is read
		// once here and sent with every request.
		sp=getSharedPreferences("User", MODE_PRIVATE);
		uid=sp.getString("user_id", "");
		// The team/merchant tab row is made visible only when identity is "1"; otherwise it keeps
		// the visibility set in the layout.
		if(sp.getString("identity", "").equals("1"))
		   team_lables.setVisibility(View.VISIBLE);
		teamManage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				teamManage.setTextColor(Color.parseColor("#04be01"));
				shopManage.setTextColor(Color.parseColor("#666666"));
				teamManageV.setVisibility(View.VISIBLE);
				shopManageV.setVisibility(View.GONE);
				teamManageLayout.setVisibility(View.VISIBLE);
				teamCountLayout.setVisibility(View.VISIBLE);
				// teamType is set before setChangeData because showListView, reached from the
				// reply, picks the adapter by teamType. The hidden merchant list then gets
				// over(false) and loadComplete, the same calls onLoad makes.
				teamType=1;
				setChangeData();
				Listview.setVisibility(View.VISIBLE);
				recordNum.setVisibility(View.GONE);
				shopListview.setVisibility(View.GONE);
				shopListview.over(false);
				shopListview.loadComplete();			
			}
		});
	    shopManage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				shopManage.setTextColor(Color.parseColor("#04be01"));
				teamManage.setTextColor(Color.parseColor("#666666"));
				shopManageV.setVisibility(View.VISIBLE);
				teamManageV.setVisibility(View.GONE);
				teamManageLayout.setVisibility(View.GONE);
				teamCountLayout.setVisibility(View.GONE);
				// Mirrors the team tab: teamType becomes 2 before the reset fetch, the team totals
				// are hidden, and the record count is shown.
				teamType =2;
				setShopChangeData();			
				recordNum.setVisibility(View.VISIBLE);
				shopListview.setVisibility(View.VISIBLE);
				Listview.setVisibility(View.GONE);
				Listview.over(false);
				Listview.loadComplete();

			}
		});
	    
	    teamTV_left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				teamTV_left.setTextColor(Color.parseColor("#18b4e7"));
				teamTV_right.setTextColor(Color.parseColor("#666666"));
				teamTV_leftV.setVisibility(View.VISIBLE);
				teamTV_rightV.setVisibility(View.GONE);
				// The sub-tabs only change sign and refetch the team list from page 1; they leave
				// teamType unchanged.
				sign="1";
				setChangeData();
			}
		});
	    teamTV_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				teamTV_left.setTextColor(Color.parseColor("#666666"));
				teamTV_right.setTextColor(Color.parseColor("#18b4e7"));
				teamTV_leftV.setVisibility(View.GONE);
				teamTV_rightV.setVisibility(View.VISIBLE);
				sign="2";
				setChangeData();
				
			}
		});

		ib.setOnClickListener(new OnClickListener() {// 返回

					@Override
					public void onClick(View arg0) {
						Distribution_Team.this.finish();
					}
				});

		Listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// The clicked position indexes the shared list, which holds team rows in this
				// mode; the member's id and name go to Distribution_NewTeamItem.
				intent.putExtra("uid", list.get(arg2).user_id);
				intent.putExtra("uName", list.get(arg2).user_name);
				intent.putExtra("source_comment", "上级");
				intent.setClass(Distribution_Team.this,
						Distribution_NewTeamItem.class);
				startActivity(intent);
			}

		}); 
		shopListview.setOnItemClickListener(new OnItemClickListener() {//商家详情跳转

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// In merchant mode the list holds merchant rows, so the same position yields the
				// supplier_s JSON text and the merchant's user_id.
				intent.putExtra("supplier_s", list.get(arg2).supplier_s);
				intent.putExtra("shopUserid", list.get(arg2).user_id);
				intent.setClass(Distribution_Team.this,
						Distribution_timeShopManageDetails.class);
				startActivity(intent);
			}

		}); 
	}
}
