/*
 * Shows a paged, pull-to-refresh list of interaction-area posts fetched with Volley. jsonData
 * builds a GET URL from the stored user id, the city id and the current page. It parses the
 * interactive_area array into DailyManageBean rows appended to listBean and passes the whole list
 * to showListView. Reaching the list end calls onLoad, which raises page after a delay and fetches
 * again. Refresh and changeData go back to page 1 after cancelling queued loads and in-flight
 * requests tagged downdailyList044.
 */
package cn.daldetor.jingcai.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.DailyManageAdapter;
import cn.daldetor.jingcai.page.Bean.DailyManageBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.VpSwipeRefreshLayout;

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

public class InteractionFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener, LoadListView.ILoadListener {
	private VpSwipeRefreshLayout SwipeRefresh;
	private LoadListView listview;
	/**
	 * Holds every row loaded since the last reset; the same list object is passed to the adapter
	 * each time.
	 */
	private List<DailyManageBean> listBean = new ArrayList<DailyManageBean>();
	private DailyManageAdapter mAdapter;
	/**
	 * 1-based page sent to the server; raised in onLoad, reset in changeData, and lowered again
	 * after a network error.
	 */
	private int page = 1;
	private Handler loadHandler = new Handler();
	public SharedPreferences prefCityId;
	/**
	 * Reassigned on every onCreateView and cleared in onDestroy.
	 */
	public static InteractionFragment instance;
	private Context context;
	public SharedPreferences sp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.comment_list, container, false);
		prefCityId = getActivity().getSharedPreferences("UserInfo",
				Activity.MODE_PRIVATE);
		sp = getActivity().getSharedPreferences("User",
				Activity.MODE_PRIVATE);
		listview = (LoadListView) v.findViewById(R.id.comment_listView);
		SwipeRefresh = (VpSwipeRefreshLayout) v
				.findViewById(R.id.comment_refreshLayout);
		context = v.getContext();
		instance = this;
		SwipeRefresh.setOnRefreshListener(this);
		SwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.group_true);
		SwipeRefresh.setColorSchemeResources(R.color.blue, R.color.groupt,
				R.color.groupt, R.color.groupt);
		SwipeRefresh.setProgressViewEndTarget(true, 200);
		jsonData(); // 请求服务器数据
		return v;
	}

	/**
	 * Pending onLoad runnables and tagged requests are dropped before the list is cleared, so a
	 * late response from an old page cannot append to the fresh list; over(false) undoes the
	 * over(true) set on an empty response.
	 */
	public void changeData() {
		loadHandler.removeCallbacksAndMessages(null);
		Myapplication.getHttpQueues().cancelAll("downdailyList044");
		listBean.clear();
		listview.over(false);
		page = 1;
		jsonData();
	}

	private void jsonData() {
		// Values are concatenated without encoding; e.g. user_id 15, page 2 and CityId 3 end the
		// URL with "&user_id=15&page=2&cityid=3", and the defaults are an empty user_id and cityid
		// "0".
		String jsonurl = AddressData.URLhead
				+ "?c=Theoryscreen&a=get_interactive_area_list&user_id="+sp.getString("user_id", "")+"&page="
				+ page + "&cityid="+prefCityId.getString("CityId", "0");
		System.out.println(">互动..url>>" + jsonurl);
		JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(Request.Method.GET,
				jsonurl, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// The context comes from the fragment's view and is cast to Activity.
						// Responses that arrive while it is finishing, or after onDestroy, are dropped.
						if (listview != null && !((Activity) context).isFinishing()) {
							try {
								String errcode = response.getString("errcode");
								// Only errcode "0" is parsed; any other code shows the server's
								// errorMessage.
								if (errcode.equals("0")) {
									JSONObject data = response
											.getJSONObject("data");
									// The literal string "null" here marks no further rows:
									// loading stops, and on page 1 a toast is shown.
									if (!(data.getString("interactive_area")
											.equals("null"))) {
										JSONArray dailyList = data
												.getJSONArray("interactive_area");
										for (int i = 0; i < dailyList.length(); i++) {
											DailyManageBean bean = new DailyManageBean();
											bean.user_name = dailyList
													.getJSONObject(i)
													.getString("user_name");
											bean.comment_content = dailyList
													.getJSONObject(i).getString("content");
											bean.time_hm = dailyList
													.getJSONObject(i).getString(
															"add_time");
											bean.count = dailyList
													.getJSONObject(i).getString(
															"number");
											bean.images = dailyList
													.getJSONObject(i)
													.getString("user_head");
											bean.id = dailyList.getJSONObject(i)
													.getString("id");
											bean.is_user = dailyList.getJSONObject(i)
													.getString("is_user");
											bean.supplier_id = dailyList.getJSONObject(i)
													.getString("supplier_id");
											// Rows whose imgs is the string "null" keep imageArray
											// unset.
											if (!dailyList.getJSONObject(i)
													.getString("imgs")
													.equals("null")) {
												JSONArray images = dailyList
														.getJSONObject(i)
														.getJSONArray("imgs");
												String[] imageArray = new String[images
														.length()];
												for (int j = 0; j < images
														.length(); j++) {
													imageArray[j] = images.get(
															j).toString();
												}
												bean.imageArray = imageArray;
											}
											listBean.add(bean);
										}
										showListView(listBean);
									} else {
										listview.over(true);
										if (page == 1) {
											Toast.makeText(context,
													"暂无信息", Toast.LENGTH_SHORT)
													.show();
										}
									}
									// This is reached on both success branches. An error code, a
									// JSONException or a network failure completes loading on its own path.
									listview.loadComplete();
								} else {
									listview.loadComplete();
									Toast.makeText(context,
											response.getString("errorMessage"),
											Toast.LENGTH_SHORT)
											.show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// Rows parsed before the exception stay in listBean and are still
								// shown.
								showListView(listBean);
								listview.loadComplete();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(context, "数据请求失败", Toast.LENGTH_SHORT)
								.show();
						if (listview != null) {
							// Lowering page makes the next onLoad request the failed page again;
							// it never goes below 1.
							if (page > 1) {
								page--;
							}
							listview.loadComplete();
						}
					}
				});
		// changeData cancels requests by this tag.
		jsonobjectrequest.setTag("downdailyList044");
		Myapplication.getHttpQueues().add(jsonobjectrequest);
	}

	@SuppressLint("SimpleDateFormat")
	private void showListView(List<DailyManageBean> list) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		String date = sdf.format(new Date());
		if (mAdapter == null) {
			listview.setInterface(this);
			mAdapter = new DailyManageAdapter(context, list, 5, date);
			if (listview != null) {
				listview.setAdapter(null);
				listview.setAdapter(mAdapter);
			}
		} else {
			mAdapter.onChage(list, 5);
		}
	}

	/**
	 * The no-argument Handler is bound to the looper of the thread that constructs the fragment,
	 * so onRefresh's pool thread uses it to get back onto that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Skipped if the view was never created or onDestroy has run. Otherwise it reloads page 1 and stops the
			// spinner.
			if (SwipeRefresh != null) {
				changeData();
				SwipeRefresh.setRefreshing(false);
			}
		}
	};

	@Override
	public void onLoad() {
		// Runs after 1500 ms; the null check skips the fetch if onDestroy ran during the delay.
		loadHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (listview != null) {
					page++;
					jsonData();
				}
			}
		}, 1500);
	}

	@Override
	public void onRefresh() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					mHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		MyThreadPool.submit(r);
	}

	@Override
	public void onDestroy() {
		// Nulling listview makes both Volley listeners skip late responses; instance is cleared
		// only if it still refers to this fragment, so a newer fragment keeps its reference.
		listview.setAdapter(null);
		listview.setOnItemClickListener(null);
		listBean.clear();
		listview = null;
		listBean = null;
		mAdapter = null;
		SwipeRefresh = null;
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
