/*
 * Shows the signed-in user's orders awaiting receipt as a paged, pull-to-refresh list, and opens
 * an order's detail screen when a row is tapped. All loading goes through mHandler. Message 1
 * fetches the current page, and message 2 resets to page 1 and fetches again; both end in
 * ToBeHarvestedMethod, whose Volley response appends beans to the shared toBeHarvestBean list and
 * passes it to showListView. onCreate and onRestart post message 1, the swipe gesture posts
 * message 2, and scrolling to the end calls onLoad. init must run before any fetch, because it
 * reads userId and binds the views the response touches.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ToBePaidAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ToBePaidBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.LoadListView.ILoadListener;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TobeharvestedActivity extends BaseActivity implements
		ILoadListener, OnRefreshListener {
	SharedPreferences pref;
	/**
	 * Backing list shared with the adapter; pages accumulate in it, and it is cleared before any
	 * reload from page 1.
	 */
	List<ToBePaidBean> toBeHarvestBean = new ArrayList<ToBePaidBean>();
	ToBePaidAdapter toBeHarvestAdapter;
	/**
	 * Query prefix; ToBeHarvestedMethod appends userId, type, page and identity to it.
	 */
	String tbhUrl = AddressData.URLhead + "?c=user&a=order_list"
			+ "&uid=";
	String userId = "";
	/**
	 * One-based page to request next; reset to 1 on restart and refresh, and incremented by
	 * getLoadData.
	 */
	int page = 1;
	private ImageButton tbhbtn;
	private RelativeLayout tbhnone;
	private LoadListView tbhList;
	private SwipeRefreshLayout searchSV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_tobeharvested);
		AppClose.getInstance().addActivity(this);
		init();

		// The pool task only posts message 1, so the request itself is built and queued on the
		// main thread that owns mHandler.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		});
		tbhList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				try {
					// position indexes toBeHarvestBean directly; a tap whose position lies past
					// the end of the list throws and is only logged.
					String orderId = toBeHarvestBean.get(position).order_id;
					Intent intent = new Intent();
					intent.putExtra("orderId", orderId);
					intent.putExtra("endTime",
							toBeHarvestBean.get(position).format_group_end_date);
					intent.putExtra("surplus",
							toBeHarvestBean.get(position).surplus);
					intent.setClass(TobeharvestedActivity.this,
							PaidInfoActivity.class);
					startActivity(intent);
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		});

	}

	// 进入刷新数据
	@Override
	protected void onRestart() {
		// Clearing the list and resetting the page before refetching keeps rows from the earlier
		// visit from being duplicated when page 1 is appended again.
		toBeHarvestBean.clear();
		page = 1;
		if (toBeHarvestAdapter != null) {
			toBeHarvestAdapter.notifyDataSetChanged();
		}

		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		});
		super.onRestart();
	}

	// 待收货接口读取联网读取信息
	private void ToBeHarvestedMethod() {

		// For userId "0" and page 2, the URL ends with
		// "&uid=0&type=to_received&page=2&identity=1".
		JsonObjectRequest mjsObjectRequest = new JsonObjectRequest(
				Method.GET, tbhUrl + userId + "&type=to_received" + "&page="
						+ page + "&identity=1", null,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject obj) {
						try {
							JSONObject json = obj.getJSONObject("data");
							String jsonString = json.getString("list");
							// A literal "null" list means there are no orders, so the swipe layout
							// is hidden and the empty-state layout is shown instead.
							if (!jsonString.equals("null")) {
								String pageNo = json.getJSONObject("pageInfo")
										.getString("pageNo");
								String pageCount = json.getJSONObject(
										"pageInfo").getString("pageCount");
								// Kept for getLoadData; for example, pageNo 2 of pageCount 3 still
								// allows one more page.
								nowpage = Integer.valueOf(pageNo);
								pagecount = Integer.valueOf(pageCount);
								goodListArray = json.getJSONArray("list");
								num = goodListArray.length();
								for (int i = 0; i < num; i++) {
									ToBePaidBean computingBean = new ToBePaidBean();
									computingBean.order_id = goodListArray
											.getJSONObject(i).getString(
													"order_id");
									computingBean.order_sn = goodListArray
											.getJSONObject(i).getString(
													"order_sn");
									computingBean.goods_thumb = goodListArray
											.getJSONObject(i).getString(
													"goods_thumb");
									computingBean.order_time = goodListArray
											.getJSONObject(i).getString(
													"order_time");
									computingBean.order_status = goodListArray
											.getJSONObject(i).getString(
													"order_status");
									computingBean.total_fee = goodListArray
											.getJSONObject(i).getString(
													"total_fee");
									computingBean.surplus = goodListArray.getJSONObject(i).getString("surplus");
									computingBean.format_group_end_date = goodListArray.getJSONObject(i).getString("format_group_end_date");
									toBeHarvestBean.add(computingBean);
								}
								// Rows are appended rather than replaced, so the list grows by one
								// page per successful response.
								showListView(toBeHarvestBean);
							} else {
								searchSV.setVisibility(View.GONE);
								tbhnone.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(TobeharvestedActivity.this, "网络请求超时，请检查网络",
								Toast.LENGTH_LONG).show();
					}
				});
		// The tag groups this request in the app-wide Volley queue so it can be cancelled by tag.
		mjsObjectRequest.setTag("tobeharvestResult");
		Myapplication.getHttpQueues().add(mjsObjectRequest);
	}

	// 绑定ListView
	private void showListView(List<ToBePaidBean> toBeHarvestBean) {
		// The first non-empty response installs the load listener and the adapter; later responses
		// only push the list to the existing adapter.
		if (toBeHarvestAdapter == null) {
			tbhList.setInterface(this);
			toBeHarvestAdapter = new ToBePaidAdapter(this, toBeHarvestBean);
			if (tbhList != null) {
				tbhList.setAdapter(null);
				tbhList.setAdapter(toBeHarvestAdapter);
			}
		} else {
			toBeHarvestAdapter.onDateChange(toBeHarvestBean);
		}
	}

	private int nowpage;
	private int pagecount;
	private int num;
	private JSONArray goodListArray;
	/**
	 * Set once the last page is reached and passed to the list so it stops offering more loads; a
	 * pull refresh clears it again.
	 */
	private boolean over;

	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					ToBeHarvestedMethod();
					break;
				// A refresh reloads only when an adapter already exists, but the spinner is
				// stopped either way.
				case 2:
					if (searchSV != null) {
						over = false;
						if (tbhList != null && toBeHarvestAdapter != null) {
							toBeHarvestBean.clear();
							toBeHarvestAdapter.notifyDataSetChanged();
							page = 1;
							ToBeHarvestedMethod();
						}
						searchSV.setRefreshing(false);
					}
					break;
			}
			super.handleMessage(msg);
		}
	};

	private void getLoadData() {
		// Example: nowpage 3 with pagecount 3 sets over; nowpage 1 of 3 moves page to 2 and
		// fetches it.
		if (nowpage >= pagecount) {
			over = true;
		} else {
			page++;
			ToBeHarvestedMethod();
		}
	}

	@Override
	public void onLoad() {
		// Runs 1500 ms later on the main thread. Because the fetch is asynchronous, onDateChange
		// here shows the rows already held, and the response updates the adapter again when it
		// arrives.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (toBeHarvestBean != null) {
					getLoadData();
					tbhList.over(over);
					tbhList.loadComplete();
					toBeHarvestAdapter.onDateChange(toBeHarvestBean);
				}
			}
		}, 1500);
	}

	@Override
	protected void onDestroy() {
		tbhbtn = null;
		tbhnone = null;
		tbhList = null;
		toBeHarvestBean = null;
		toBeHarvestAdapter = null;
		System.gc();
		super.onDestroy();
	}

	private void init() {
		tbhbtn = (ImageButton) findViewById(R.id.tbhbtn);
		tbhnone = (RelativeLayout) findViewById(R.id.tbhnone);
		tbhList = (LoadListView) findViewById(R.id.tbhList);
		searchSV = (SwipeRefreshLayout) findViewById(R.id.tbhRv);
		pref = getSharedPreferences("User", Context.MODE_PRIVATE);
		// When no user_id is stored, "0" is sent as the uid.
		userId = pref.getString("user_id", "0");

        searchSV.setOnRefreshListener(this);
        searchSV
                .setProgressBackgroundColorSchemeResource(R.color.group_true);
        searchSV.setColorSchemeResources(R.color.blue, R.color.groupt,
                R.color.groupt, R.color.groupt);

		tbhbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onRefresh() {
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				try {
					// The 500 ms pause runs on a pool thread, not the UI thread, before message 2
					// is posted to the handler.
					Thread.sleep(500);
					mHandler.sendEmptyMessage(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
