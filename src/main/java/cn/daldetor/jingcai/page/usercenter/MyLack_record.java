/*
 * Shows the user's out-of-stock registrations, fetched in one request and paged on the client
 * side. Each response keeps the whole JSON array in ja but builds only its first ten rows into
 * list. Each load-more then appends up to ten more rows from ja until list holds all num entries.
 * Pull-to-refresh waits 500 ms, then reloads through mHandler. An empty result hides the list and
 * adds an image and a message built in code.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.MyLack_recordAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.MyLack_recordBean;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLack_record extends BaseActivity implements
		LoadListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {
	JSONArray ja;
	MyLack_recordAdapter myLack_recordAdapter;
	private LoadListView lv;
	private List<MyLack_recordBean> list;
	private ImageButton back;
	private SwipeRefreshLayout sv;
	private RelativeLayout layout;

	private SharedPreferences sp;
	private String uid;
	/**
	 * Sent as the page parameter; this class never changes it, so every request asks for page 1.
	 */
	private int nowpage = 1;// 当前页数
	private int pagecount;// 总页数
	private int num;// 返回的总条数
	private int num2;// 页面加载数据长度
	/**
	 * Counts the rows appended in the current load-more pass; getLoadData stops at 10, and onLoad
	 * resets it to 0 afterwards.
	 */
	private int loadNum;
	private boolean over;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mylack_record);
		AppClose.getInstance().addActivity(this);
		init();
		my_recordJS();
	}

	/**
	 * Releases the views, the adapter and the data, then sets layout a before super.onDestroy.
	 * Because sv is nulled here, a response that arrives later returns without touching the UI.
	 */
	@Override
	protected void onDestroy() {
		if (lv != null) {
			lv.close();
			lv.setAdapter(null);
			lv = null;
		}
		if (back != null) {
			back = null;
		}
		if (layout != null) {
			layout = null;
		}
		if (sv != null) {
			sv.setOnRefreshListener(null);
			sv.setVisibility(View.VISIBLE);
			sv = null;
		}
		if (list != null) {
			list.clear();
			list = null;
		}
		if (myLack_recordAdapter != null) {
			myLack_recordAdapter.close();
			myLack_recordAdapter = null;
		}
		sp = null;
		ja = null;
		uid = null;
		setContentView(R.layout.a);
		super.onDestroy();
	}

	private void init() {
		back = (ImageButton) findViewById(R.id.mylack_record_back);
		lv = (LoadListView) findViewById(R.id.mylack_recordList);
		sv = (SwipeRefreshLayout) findViewById(R.id.mylack_recordSV);
		layout = (RelativeLayout) findViewById(R.id.my_recordRl);
		sp = MyLack_record.this.getSharedPreferences("User", MODE_PRIVATE);
		uid = sp.getString("user_id", "");

		sv.setOnRefreshListener(this);
		sv.setProgressBackgroundColorSchemeResource(R.color.group_true);
		sv.setColorSchemeResources(R.color.blue, R.color.groupt, R.color.groupt,
				R.color.groupt);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void my_recordJS() {
		String url = AddressData.URLhead + "?c=user&a=booking_list&uid="
				+ uid + "&page=" + nowpage + "&identity=1";
		JsonObjectRequest jsonreq = new JsonObjectRequest(Method.GET, url,
				null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// 成功
						if (sv == null) return;
						// The list is replaced, not cleared, so a refresh drops the rows added by
						// load-more and starts again from the first ten.
						list = new ArrayList<MyLack_recordBean>();
						try {
							JSONObject obj = response.getJSONObject("data");
							if (obj.getString("list").equals("null")) {
								sv.setVisibility(View.GONE);
								goinImg();
							} else {
								// 保留完整列表，供上拉时分批加载
								ja = obj.getJSONArray("list");
								num = ja.length();
								// Example: 23 entries give num 23 and num2 10, so ten rows are
								// shown and thirteen wait in ja.
								if (num > 10) {
									num2 = 10;
								} else {
									num2 = num;
								}
								for (int i = 0; i < num2; i++) {
									MyLack_recordBean mlrb = new MyLack_recordBean();
									mlrb.goods_name = ja.getJSONObject(i)
											.getString("goods_name");
									mlrb.goods_number = ja.getJSONObject(i)
											.getString("goods_number");
									mlrb.goods_img = ja.getJSONObject(i)
											.getString("goods_img");
									mlrb.booking_time = ja.getJSONObject(i)
											.getString("booking_time");
									mlrb.goods_desc = ja.getJSONObject(i)
											.getString("goods_desc");
									list.add(mlrb);
								}
								showListView(list);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		jsonreq.setTag("my_recordJS");
		Myapplication.getHttpQueues().add(jsonreq);
	}

	private void showListView(List<MyLack_recordBean> list) {
		// The first response creates the adapter and registers the load-more listener; later calls
		// pass the current list to onDateChange.
		if (myLack_recordAdapter == null) {
			myLack_recordAdapter = new MyLack_recordAdapter(this, list);
			if (lv != null) {
				lv.setInterface(this);// 实现设置上拉监听
				lv.setAdapter(null);
				lv.setAdapter(myLack_recordAdapter);
			}
		} else {
			myLack_recordAdapter.onDateChange(list);
		}
	}

	// 每次上拉最多再追加10条
	private void getLoadData() {
		// Once every entry of ja is in list, over is set and nothing more is added.
		if (list.size() == num) {
			over = true;
		} else {
			// Only the index equal to list.size() matches, and each add raises the size, so the
			// next entries in order are appended until loadNum reaches 10. Example: with num 23
			// and 10 rows, this pass adds indices 10 to 19, the next adds 20 to 22, and the one
			// after sets over.
			for (int i = 0; i < num; i++) {
				if (list.size() == i && loadNum < 10) {
					try {
						MyLack_recordBean mlrb = new MyLack_recordBean();
						mlrb.goods_name = ja.getJSONObject(i).getString(
								"goods_name");
						mlrb.goods_number = ja.getJSONObject(i).getString(
								"goods_number");
						mlrb.goods_img = ja.getJSONObject(i).getString(
								"goods_img");
						mlrb.booking_time = ja.getJSONObject(i).getString(
								"booking_time");
						mlrb.goods_desc = ja.getJSONObject(i).getString(
								"goods_desc");
						list.add(mlrb);
						loadNum++;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onLoad() {
		// After 1500 ms this appends the next batch, resets loadNum for the next pass, passes over
		// to the footer and refreshes the adapter.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (list != null) {
					getLoadData();
					loadNum = 0;
					lv.over(over);
					showListView(list);
					lv.loadComplete();
				}
			}
		}, 1500);

	}

	/**
	 * Builds the empty-state view: an image centred in layout and a text bottom-aligned with a 100
	 * px bottom margin, since setMargins takes pixels.
	 */
	private void goinImg() {
		ImageView iv = new ImageView(this);
		iv.setBackgroundResource(R.drawable.un_06_2);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		iv.setLayoutParams(params);

		TextView tv = new TextView(this);
		tv.setText("暂时没有缺货登记");
		tv.setTextColor(Color.parseColor("#666666"));
		tv.setTextSize(20);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params2.setMargins(0, 0, 0, 100);
		tv.setLayoutParams(params2);

		layout.addView(iv);
		layout.addView(tv);
	}

	/**
	 * Handles every message the same way: it clears over, refetches from the server and stops the
	 * spinner as soon as the request is queued.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (sv != null) {
				over = false;
				if (lv != null) {
					my_recordJS();
				}
				sv.setRefreshing(false);
			}
		}
	};

	// 下拉刷新
	@Override
	public void onRefresh() {
		// Sleeps 500 ms on a pool thread; the handler was created on the main thread, so the
		// reload runs there.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					mHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
