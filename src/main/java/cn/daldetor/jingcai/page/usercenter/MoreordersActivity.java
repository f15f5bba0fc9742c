/*
 * Shows the signed-in user's orders, fetched page by page over Volley and appended to one list
 * that backs the adapter. The first load, onRestart, pull-to-refresh and changeData each post a
 * message to mHandler, so the request always starts on the main thread. Message 1 fetches the
 * current page. Message 2 first clears the list and resets page to 1. Scrolling to the bottom
 * calls onLoad, which requests the next page until the server's page number reaches its page
 * count.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ToBePaidAdapter;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ToBePaidBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.LoginActivity;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreordersActivity extends BaseActivity implements LoadListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener{
	private ImageButton mosbtn;
	private LoadListView mosList;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to this activity, so
	 * destroying an older instance does not clear a newer one.
	 */
	public static MoreordersActivity instance;//当前实例
	private SwipeRefreshLayout searchSV;
	ToBePaidAdapter moreOrdersAdapter;
	/**
	 * Set once the last server page has been requested and passed to mosList.over to stop further
	 * load-more prompts; every full reload sets it back to false.
	 */
	private boolean over;
	private int nowpage;//当前页数
	private int pagecount;//总页数
	private int num;//本页条数
	private RelativeLayout mosnone;
	/**
	 * The adapter is built on this same object, so the list is cleared in place on reload, never
	 * replaced; responses append to it.
	 */
	List<ToBePaidBean> moreOrdersBean = new ArrayList<ToBePaidBean>();
	JSONArray goodListArray;
	String mosUrl = AddressData.URLhead+"index.php?c=user&a=order_list&uid=";
	
	String userId = "";
	/**
	 * Page number for the next request: starts at 1, goes back to 1 on each full reload, and only
	 * getLoadData increments it.
	 */
	int page = 1;//请求页数
	
	SharedPreferences pref;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.uc_moreorders);
		instance = this;
		init();
	}
	@Override
	protected void onRestart() {
		// Clearing before the refetch stops page 1 from being appended after the rows already
		// shown when the activity returns to the foreground.
		if(moreOrdersBean != null && moreOrdersAdapter != null) {
			moreOrdersBean.clear();
			moreOrdersAdapter.notifyDataSetChanged();
		}
		over = false;
		page = 1;
		MyThreadPool.submit(new Runnable() { //先执行一次更新数据
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			}
		});
		super.onRestart();
	}
	//重新加载数据
	public void changeData() {
		mHandler.sendEmptyMessage(2);
	}
		/**
		 * Created as a field while the activity is built on the main thread, so its messages are
		 * handled there.
		 */
		public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ToBePaidMethod();
				break;
			case 2:
				if (searchSV != null) {
					over = false;
					if(mosList != null && moreOrdersAdapter != null) {
						moreOrdersBean.clear();
						moreOrdersAdapter.notifyDataSetChanged();
						page = 1;
						ToBePaidMethod();
					}
					// The spinner stops once the request is queued, not when its response arrives.
					searchSV.setRefreshing(false);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	private void ToBePaidMethod() {
		// 获取订单列表
		String mosUrl2 = mosUrl + userId+"&type=all&page="+page+"&identity=1";
		System.out.println("url:"+mosUrl2);
		JsonObjectRequest jsonreq = new JsonObjectRequest(Method.GET, mosUrl2,
				null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						/** 成功 */
						try {
							JSONObject object = response.getJSONObject("data");
							// When there are no orders the server sends the string "null" for
							// list; the swipe layout is then hidden and mosnone is shown instead.
							if(!object.getString("list").equals("null")) {
								// This local String shadows the int field page, so the field stays
								// the same here; nowpage takes the server's pageNo.
								String page = object.getJSONObject("pageInfo").getString("pageNo");
								String pageCount = object.getJSONObject("pageInfo").getString("pageCount");
								nowpage = Integer.valueOf(page);
								pagecount = Integer.valueOf(pageCount);
								goodListArray = object.getJSONArray("list");
								num = goodListArray.length();
								for(int i = 0; i < num; i ++) {
									ToBePaidBean toBePaidBean = new ToBePaidBean();
									toBePaidBean.order_id = goodListArray.getJSONObject(i).getString("order_id");//id
									toBePaidBean.order_sn = goodListArray.getJSONObject(i).getString("order_sn");//订单号
									toBePaidBean.goods_thumb = goodListArray.getJSONObject(i).getString("goods_thumb");//商品图片
									toBePaidBean.order_time = goodListArray.getJSONObject(i).getString("order_time");//下单时间
									toBePaidBean.order_status = goodListArray.getJSONObject(i).getString("order_status");//状态
									toBePaidBean.total_fee = goodListArray.getJSONObject(i).getString("total_fee");//金额
									toBePaidBean.surplus = goodListArray.getJSONObject(i).getString("surplus");
									toBePaidBean.format_group_end_date = goodListArray.getJSONObject(i).getString("format_group_end_date");//结束时间
									
									moreOrdersBean.add(toBePaidBean);
								}
								showListView(moreOrdersBean);
							} else {
								searchSV.setVisibility(View.GONE);
								mosnone.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(MoreordersActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
					}
				});
		jsonreq.setTag("MoreordersResult");
		Myapplication.getHttpQueues().add(jsonreq);
}
		
		/**
		 * 事件监听
		 */
		private void listGo() {
			// Runs after every response, so the click listener is replaced each time; position
			// indexes straight into moreOrdersBean, and an out-of-range position is only logged.
			mosList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					try {
						String orderId = moreOrdersBean.get(position).order_id;
						Intent intent = new Intent();
						intent.putExtra("orderId", orderId);
						intent.putExtra("endTime", moreOrdersBean.get(position).format_group_end_date);
						intent.putExtra("surplus", moreOrdersBean.get(position).surplus);
						intent.setClass(MoreordersActivity.this, PaidInfoActivity.class);
						startActivity(intent);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
					

				}
			});

		}
		/**
		 * 初始化获取的数据
		 */
		private void showListView(List<ToBePaidBean> list) {
			System.out.println(moreOrdersAdapter+">>>>>>>>>");
			// The first non-empty response creates the adapter and registers this activity as the
			// load-more listener; later responses only call onDateChange.
			if (moreOrdersAdapter == null) {
				if (mosList != null) {
					mosList.setInterface(this);// 实现设置上拉监听
					moreOrdersAdapter = new ToBePaidAdapter(MoreordersActivity.this, list);
					mosList.setAdapter(null);
					mosList.setAdapter(moreOrdersAdapter);
				}
			} else {
				moreOrdersAdapter.onDateChange(list);
			}
			listGo();
		}
		/**
		 * 加载下一页数据
		 */
		 private void getLoadData() {
			 // Example: pageNo 3 with pageCount 3 sets over and sends nothing; pageNo 1 with
			 // pageCount 3 raises page to 2 and requests it.
			 if(nowpage >= pagecount) {
				over = true;
			} else {
				page ++;
				ToBePaidMethod();
			}
		}
		@Override
		public void onLoad() {
			// After 1500 ms this requests the next page and closes the footer; the new rows arrive
			// later through the response, which calls showListView again.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (moreOrdersBean != null) {
						getLoadData();
						mosList.over(over);
						mosList.loadComplete();
						moreOrdersAdapter.onDateChange(moreOrdersBean);
					}
				}
			}, 1500);

		}
		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			Log.v("onnnnn", ">>>>>>>>>>>>>>>>>>>>>>>>>>");
		}
	/**
	 * 初始化
	 */
	private void init() {
		mosbtn = (ImageButton) findViewById(R.id.mosbtn);
		mosnone = (RelativeLayout) findViewById(R.id.mosnone);
		mosList = (LoadListView) findViewById(R.id.mosList);
		searchSV = (SwipeRefreshLayout) findViewById(R.id.mosRV);
		pref = getSharedPreferences("User", MODE_PRIVATE);
		// "0" stands for a user who is not signed in; init then opens LoginActivity instead of
		// loading orders.
		userId = pref.getString("user_id", "0");
		searchSV.setOnRefreshListener(this);
		searchSV.setProgressBackgroundColorSchemeResource(R.color.group_true);
		searchSV.setColorSchemeResources(R.color.blue,
				R.color.groupt, R.color.groupt,
				R.color.groupt);
		Intent intent = getIntent();
		// The back button is shown only when the starting intent carries a "MoreordersActivity"
		// extra.
		if(intent.getStringExtra("MoreordersActivity") == null) {
			mosbtn.setVisibility(View.GONE);
		}
		mosbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if(userId.equals("0")){
			dialog.dismiss();
			startActivity(new Intent(this, LoginActivity.class));
			Toast.makeText(this, "请先登录！", Toast.LENGTH_LONG).show();
		}else if(moreOrdersAdapter == null || moreOrdersBean.size() == 0) {
			MyThreadPool.submit(new Runnable() { //先执行一次更新数据
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
				}
			});
		}
	}
	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		System.gc();
		super.onDestroy();
	}
	//下拉刷新
		@Override
		public void onRefresh() {
			// Waits 500 ms on a pool thread, then posts message 2 for a full reload from page 1.
			MyThreadPool.submit(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
						mHandler.sendEmptyMessage(2);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			});
		}
}
