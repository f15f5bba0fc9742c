/*
 * Shows a paged list of advertising entries fetched with Volley, with pull-to-refresh and
 * load-more. onCreateView reads the user id and city id from shared preferences and requests page
 * 1. Each successful reply appends its entries to listBean, which is the list handed to the
 * adapter, and the list view asks for further pages through onLoad. A refresh, or an outside call
 * to changeData through the static instance, cancels pending work, empties the list and starts
 * again from page 1. Every request carries one shared tag, so it can be cancelled on reset and on
 * destroy.
 */
package cn.daldetor.jingcai.comment;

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

public class AdvertisementFragment extends Fragment implements LoadListView.ILoadListener,
		SwipeRefreshLayout.OnRefreshListener {
	private Context context;
	private LoadListView listview;
	private VpSwipeRefreshLayout SwipeRefresh;
	/**
	 * Backing list passed to the adapter; each page's entries are appended here, and changeData
	 * and onDestroy clear it.
	 */
	private List<DailyManageBean> listBean = new ArrayList<DailyManageBean>();
	/**
	 * Page of the request in flight or last loaded. onLoad raises it, and a failed later page
	 * lowers it again so the next load asks for the same page.
	 */
	private int page = 1;
	private DailyManageAdapter mAdapter;
	private Handler loadHandler = new Handler();
	public SharedPreferences sp;
	public SharedPreferences prefCityId;
	/**
	 * Set to the fragment whose view was created last. onDestroy clears it only if it still points
	 * here, so a newer fragment's reference is kept.
	 */
	public static AdvertisementFragment instance;

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.comment_list, container, false);
		sp = getActivity().getSharedPreferences("User", Activity.MODE_PRIVATE);
		prefCityId = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		listview = (LoadListView) view.findViewById(R.id.comment_listView);
		SwipeRefresh = (VpSwipeRefreshLayout) view.findViewById(R.id.comment_refreshLayout);
		context = view.getContext();
		instance = this;
		SwipeRefresh.setOnRefreshListener(this);
		SwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.group_true);
		SwipeRefresh.setColorSchemeResources(R.color.blue,R.color.groupt, R.color.groupt, R.color.groupt);
		SwipeRefresh.setProgressViewEndTarget(true, 200);
		
		jsonData();
		return view;
	}

	/** 重置页码并重新加载数据 */
	public void changeData() {
		// Queued load-more tasks are dropped and tagged requests cancelled first, so a reply for
		// an older page cannot be appended to the emptied list.
		loadHandler.removeCallbacksAndMessages(null);
		Myapplication.getHttpQueues().cancelAll("downdailyList033");
		listBean.clear();
		page = 1;
		// Re-enables load-more after an earlier reply marked the end of the list.
		listview.over(false);
		jsonData();
	}

	/** 请求广告列表 */
	private void jsonData() {
		// When the city id is missing from preferences, it is sent as 0.
		String url = AddressData.URLhead
				+ "?c=Theoryscreen&a=get_advertising_list&user_id="
				+ sp.getString("user_id", "") + "&page=" +page+ "&cityid="
				+ prefCityId.getString("CityId", "0");
		System.out.println(">广告区..url>>" + url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
				url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject data) {
						// Replies that arrive while the hosting activity is finishing are ignored.
						if (!((Activity) context).isFinishing()) {
							try {
								String errcode = data.getString("errcode");
								if (errcode.equals("0")) {
									JSONObject jsonObjectData = data .getJSONObject("data");
									// The server sends the literal text null instead of an array
									// when there are no more entries. That marks the end of the
									// list, and the empty notice appears only when page 1 itself
									// had nothing.
									if (!jsonObjectData.getString("advertising").equals("null")) {
										
										JSONArray json = jsonObjectData.getJSONArray("advertising");
										for (int i = 0; i < json.length(); i++) {
											DailyManageBean bean = new DailyManageBean();
											bean.user_name = json.getJSONObject(i).getString("user_name");
											bean.comment_content = json.getJSONObject(i).getString("content");
											bean.time_hm = json.getJSONObject(i).getString("add_time");
											bean.count = json.getJSONObject(i).getString("number");
											bean.id = json.getJSONObject(i).getString("id");
											bean.is_user = json.getJSONObject(i).getString("is_user");
											bean.images = json.getJSONObject(i).getString("user_head");
											bean.supplier_id = json.getJSONObject(i).getString("supplier_id");
											// An entry whose imgs field is the text null keeps its
											// default imageArray.
											if (!json.getJSONObject(i).getString("imgs").equals("null")) {
												JSONArray ja = json.getJSONObject(i).getJSONArray("imgs");
												 String[] images = new String[ja.length()];
												 for (int j = 0; j < ja.length(); j++) {
													 images[j] = ja.get(j).toString();
												 }
											   bean.imageArray = images;
											}
											listBean.add(bean);
										}
										showListView(listBean);
									} else {
										listview.over(true);
										if (page == 1) {
											Toast.makeText(context, "暂无信息", Toast.LENGTH_SHORT).show();
										}
									}
									listview.loadComplete();
								} else {
									String errorMessage = data.getString("errorMessage");
									Toast.makeText(context, errorMessage,Toast.LENGTH_SHORT).show();
									// Undoes the increment from onLoad so the failed page is
									// requested again; page 1 is never lowered.
									if (page > 1) page--;
									listview.loadComplete();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
						Toast.makeText(context, "数据请求失败",Toast.LENGTH_SHORT).show();
						if (page > 1) page--;
						listview.loadComplete();
					}
				});
		// changeData and onDestroy cancel requests by this tag.
		request.setTag("downdailyList033");
		Myapplication.getHttpQueues().add(request);
	}

	/** 显示数据/刷新数据 */
	private void showListView(List<DailyManageBean> listData) {
		// Today's month-day string is passed to the adapter together with mode 4.
		SimpleDateFormat format1 = new SimpleDateFormat("MM-dd");
		String dateStr = format1.format(new Date());
		// The adapter and the load listener are set up on the first result, so load-more can only
		// start after page 1 has arrived. Later results go through onChage.
		if (mAdapter == null) {
			listview.setInterface(this);
			mAdapter = new DailyManageAdapter(context, listData, 4,dateStr);

			if (listview != null) {
				listview.setAdapter(null);
				listview.setAdapter(mAdapter);
			}

		} else {
			mAdapter.onChage(listData, 4);
		}
	}
	
	/* 加载下一页 */
	@Override
	public void onLoad() {
		// After 1.5 seconds the page is incremented and requested. If the fragment was destroyed
		// in the meantime, listview is null and no request is sent.
		loadHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listview != null) {
					page++;
					jsonData();
				} else {
					return;
				}
			}
		}, 1500);
	}
	
	/* 在主线程中刷新列表 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs the full reset on this handler's thread, not the pool thread, and then hides
			// the refresh spinner.
			if (SwipeRefresh!=null && listBean != null) {
				changeData();
				SwipeRefresh.setRefreshing(false);
			}
		};
	};

	/* 下拉刷新 */
	@Override
	public void onRefresh() {
		// A pool thread sleeps 500 ms and then sends an empty message to mHandler, so the list is
		// never changed from the pool thread.
		MyThreadPool.submit(new Runnable() {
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

	
	@Override
	public void onDestroy() {
		// With listview nulled, a pending load-more task returns without sending a request.
		// Cancelling the tag stops a reply from reaching the cleared list.
		listview.setAdapter(null);
		listBean.clear();
		listview = null;
		listBean = null;
		mAdapter = null;
		Myapplication.getHttpQueues().cancelAll("downdailyList033");
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
