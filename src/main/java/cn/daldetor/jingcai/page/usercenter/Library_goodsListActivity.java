/*
 * Shows a paged, pull-to-refresh list of stock-check items for one store and add_time, both taken
 * from intent extras. onCreate posts message 1 from the thread pool to mHandler, which runs
 * jsonData() on the main thread. jsonData() parses each page's rows into LibraryBean objects,
 * appends them to the shared list and hands it to showListView(). Pull-to-refresh waits 500 ms off
 * the main thread, then sends message 2, which calls dataChange() to cancel pending requests,
 * reset paging and reload page 1. Scrolling to the end calls onLoad(), which after 1500 ms
 * requests the next page until the server's page count is reached. Tapping a row opens
 * Library_goodsListDetails with that row's attr_stock text.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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
import cn.daldetor.jingcai.page.Adapter.LibraryAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.LibraryBean;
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

public class Library_goodsListActivity extends BaseActivity implements
		LoadListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

	private ImageButton tbpbtn; // 返回按钮
	private RelativeLayout tbpnone; // 背景图标
	private LoadListView listMore; // 列表更多
	private SwipeRefreshLayout Refresh;

	/**
	 * pagecount is the total reported by the server's "pageinfo"; page is the 1-based page last
	 * requested.
	 */
	private int pagecount = 1, page = 1;
	/**
	 * Set once the last page has been requested; only dataChange() clears it again.
	 */
	private boolean over;
	private String  time, store_id;

      
	private LibraryAdapter mAdapter;
	private List<LibraryBean> list = new ArrayList<LibraryBean>();

	/**
	 * Created during construction on the main thread, so both message codes run their network and
	 * UI work there.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				jsonData();
				break;
			case 2:
				// Refresh is nulled in onDestroy, so a refresh message that arrives after the
				// screen is closed does nothing.
				if (Refresh != null) {
					dataChange();
					Refresh.setRefreshing(false); // 结束刷新
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.library_goodslist);
		AppClose.getInstance().addActivity(this);
		show();
		init();
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message); // 发送信息
			}
		}); 
		listMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					  // The position can exceed the list if a refresh has just cleared it; that
					  // IndexOutOfBoundsException is caught and the tap is ignored.
					  String attr_stock = list.get(position).attr_stock;
					  Intent intent = new Intent();
					  intent.putExtra("attr_stock", attr_stock);
					  intent.putExtra("goods_name", list.get(position).goods_name);
					  intent.putExtra("store_name", list.get(position).store_name);
					  intent.setClass(Library_goodsListActivity.this,
							  Library_goodsListDetails.class);
					  startActivity(intent); 
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 刷新数据
	private void dataChange() {
		// Cancelling first means a late response for an old page cannot append rows to the list
		// that is cleared below.
		Myapplication.getHttpQueues().cancelAll("jsonDatas1");
		page = 1;
		over = false; // 重置参数
		if (list != null)
			list.clear();
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
		jsonData();
	}

	// 请求信息
	
		private void jsonData() {
			String url = null;
			 
				// A missing time or store_id extra is concatenated into the URL as the text
				// "null".
				url = AddressData.URLhead
					+ "?c=stock&a=pandian_shenhezhong_con&status=1&add_time="+time+"&store_id="+store_id+"&page=" + page;
			 
			System.out.println(" url:"+url);
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject object) {
							try {
								String errcode = object.getString("errcode");
								String errorMessage = object
										.getString("errorMessage");
								if (errcode.equals("1")) {// 信息错误
									Toast.makeText(
											Library_goodsListActivity.this,
											errorMessage, Toast.LENGTH_LONG)
											.show();
								} else {
									JSONObject jData = object.getJSONObject("data");
									String pageinfo = jData.getString("pageinfo");// 页数
									pagecount = Integer.valueOf(pageinfo);
									
									// A JSON null "row" reads back through getString as the text
									// "null", which selects the empty branch.
									if (!jData.getString("row").equals("null")&&!jData.getString("row").equals(null)) {
										// 加载所有商品结果
										JSONArray row = jData.getJSONArray("row");// 得到列表
										int num = row.length();
										for (int i = 0; i < num; i++) {
											LibraryBean member = new LibraryBean();
											member.goods_name = row
													.getJSONObject(i)
													.getString("goods_name");
											member.goods_sn = row
													.getJSONObject(i)
													.getString("goods_sn");
											member.store_name = row
													.getJSONObject(i)
													.getString("store_name");
											member.attr_stock = row
													.getJSONObject(i)
													.getString("attr_stock");

											// Rows are appended, so page 2's items follow page 1's
											// in the same list.
											list.add(member);
										}
                                          showListView(list);
									}else{
										 // An empty page also clears the rows already loaded, so
										 // an empty later page leaves the list blank.
										 list.clear();
										 showListView(list);
										    
											Toast.makeText(Library_goodsListActivity.this,
											        "抱歉，暂无！",
											        Toast.LENGTH_LONG).show();
									}
										 

							}
								 // Hides the loading indicator started by show() in onCreate, on
								 // both the success path and the parse-failure path.
								 dismiss();
                                 } catch (JSONException e) {
								e.printStackTrace();
								 dismiss();
							}
						}
					}, new com.android.volley.Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// 取消加载动画
							dismiss();
							// Rolls back the page increment so the next scroll load asks for the
							// same page again. For example, if loading page 3 fails, page drops
							// back to 2 and the next getLoadData() requests page 3.
							if (page > 1)
								page -= 1;
							Toast.makeText(Library_goodsListActivity.this,
									"网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();
						}
					});
			// Uses a 20-second timeout and one retry, with a backoff multiplier of 1.0, so the
			// timeout does not grow on the retry.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
					20000,
					1,
					1.0F));
			// 设置Tag标签
			jsonObjectRequest.setTag("jsonDatas1");
			Myapplication.getHttpQueues().add(jsonObjectRequest);
		}

	// 显示数据
	private void showListView(List<LibraryBean> roles) {
		// The first call creates the adapter and registers this activity as the list's load
		// listener. Later calls hand the same list object to onDateChange().
		if (mAdapter == null && listMore != null) {
			listMore.setInterface(this);
			mAdapter = new LibraryAdapter(Library_goodsListActivity.this, roles,7);
			if (listMore != null) {
				// Clears any existing adapter before attaching the new one.
				listMore.setAdapter(null);
				listMore.setAdapter(mAdapter);
			}

		} else if (mAdapter != null) {
			mAdapter.onDateChange(roles);
		}
	}

	// 加载函数控制
	private void getLoadData() {

		// For example, with pagecount 3 and page 2, page becomes 3 and is requested; on the next
		// call page 3 >= 3 sets over and no request is made.
		if (page >= pagecount) {
			over = true;
		}
		if (over != true) {
			page += 1; // 页数增加
			jsonData(); 
		}
	}

	@Override
	public void onLoad() {
		// After the delay, listMore.over(over) reports whether more pages remain, and
		// loadComplete() ends the footer state. The list null check skips all of this once
		// onDestroy has run.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (list != null) {
					getLoadData(); // 所有信息
					listMore.over(over);
					listMore.loadComplete();
				}

			}
		}, 1500);
	}

	// 初始化控件
	private void init() {
		
		Intent intent = getIntent();
		store_id = intent.getStringExtra("store_id");
		time = intent.getStringExtra("time");
		// 顶部
		tbpbtn = (ImageButton) findViewById(R.id.library_goodslistBack);
		tbpnone = (RelativeLayout) findViewById(R.id.library_goodslistNone);
		listMore = (LoadListView) findViewById(R.id.library_goodslistMore);
		Refresh = (SwipeRefreshLayout) findViewById(R.id.library_goodslistRefresh);
		Refresh.setOnRefreshListener(this);
		Refresh.setProgressBackgroundColorSchemeResource(R.color.group_true);
		Refresh.setColorSchemeResources(R.color.blue, R.color.groupt,
				R.color.groupt, R.color.groupt);

		tbpbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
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
					// The sleep runs on the pool thread, and the handler then runs dataChange() on
					// the main thread.
					Thread.sleep(500);
					mHandler.sendEmptyMessage(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cancelling the tagged page request keeps its listener from touching the list and views
		// that are nulled below.
		Myapplication.getHttpQueues().cancelAll("jsonDatas1");

		if (tbpbtn != null) {
			tbpbtn.setOnClickListener(null);
			tbpbtn.setBackgroundResource(0);
			tbpbtn = null;
		}

		if (listMore != null) {
			listMore.setInterface(null);
			listMore.setOnItemClickListener(null);
			listMore.setAdapter(null);
			listMore = null;
		}

		if (Refresh != null) {

			Refresh.setOnRefreshListener(null);
			Refresh.setVisibility(View.VISIBLE);
			Refresh = null;
		}
		if (list != null) {
			list.clear();
			list = null;
		}
		if (tbpnone != null) {
			tbpnone.setVisibility(View.VISIBLE);
			tbpnone = null;
		}
		if (mAdapter != null) {
			mAdapter = null;
		}
		page = 0;
		setContentView(R.layout.a);
		super.onDestroy();
		
	}
}
