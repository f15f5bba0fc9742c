/*
 * Shows video-teaching categories as a horizontal strip of tabs and a paged list of videos for the
 * selected category. Opening the activity fetches the categories, and jsonlable then calls
 * changeData to select the first one. changeData resets paging and clears videoList before
 * taskData posts for page 1. Each response appends to videoList, the list the adapter displays.
 * Scrolling to the end calls onLoad and then getLoadData, which requests the next page until page
 * reaches the server's pagecount. Tapping a video sends a click count and opens VideoTeachingPlay
 * with the video's path.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.CollarTaskContentAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ClassificationlableBean;
import cn.daldetor.jingcai.page.Bean.WorkInfoBean;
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

public class VideoTeaching extends BaseActivity implements
		LoadListView.ILoadListener {
	private LoadListView video_listview;
	private boolean over;
	private HorizontalScrollView scrollview;
	private Dialog dialog;
	private GridView gridview;
	private MyAdapters adapter;
	private List<ClassificationlableBean> list;
	/**
	 * Index into list of the highlighted category; read by MyAdapters.getView to colour that tab
	 * and by changeData to pick cat_id.
	 */
	private int cur_pos = 0;// 获取当前选中的item
	/**
	 * Column width in pixels, 80 dp times screen density, also used as the scroll step for the
	 * category strip.
	 */
	private int itemWidth;
	// 视频列表数据
	private List<WorkInfoBean> videoList = new ArrayList<WorkInfoBean>();
	// 视频列表的适配器
	private CollarTaskContentAdapter videoListAdapter;
	private String uid;
	private String type = "0";
	private String cat_id;
	/**
	 * Total pages reported by the last video_list response; starts at 1 so no further page loads
	 * before the first reply.
	 */
	private int pagecount = 1;// 解析json中总页数
	private int page=1;
	private Toast mToast;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_teaching);
		AppClose.getInstance().addActivity(this);// 退出所有activity要用到的
		dialog();
		uid = this.sps.getString("user_id", "");
		init();
		jsonlable();// 请求json
		video_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// The price field carries the video_filepath value parsed in taskData, so it is
				// the playable path handed to the player.
				String videourl = videoList.get(index).price;
				String check_id = videoList.get(index).check_id;
				clickCount(check_id);// 点击量+1
				Intent intent = new Intent(VideoTeaching.this,
						VideoTeachingPlay.class);
				intent.putExtra("url", videourl);
				startActivity(intent);
			}
		});
	}

	/**
	 * Builds the non-cancelable loading dialog that taskData shows and its responses dismiss; both
	 * sides are a third of the screen width, e.g. 1080 px wide gives a 360×360 dialog.
	 */
	protected void dialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.loading, null);
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		// 获取屏幕大小
		DisplayMetrics m = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(m);
		int height = m.widthPixels;
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = height / 3;
		params.height = height / 3;
		dialog.getWindow().setAttributes(params);
	}

	/**
	 * Sends a fire-and-forget GET for the click count; only a non-"0" errcode surfaces, as a toast
	 * with the server's message, and network errors are ignored.
	 */
	private void clickCount(String check_id) {
		String url = AddressData.URLhead + "?c=video&a=video_click_count&id="
				+ check_id;
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						try {
							String errcode = response.getString("errcode");
							if (!errcode.equals("0")) {
								Toast.makeText(VideoTeaching.this,
										response.getString("errorMessage"), Toast.LENGTH_LONG)
										.show();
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
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jsonObjectRequest.setTag("video22");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	/**
	 * Fetches the category list, sizes the grid to hold every tab in one row, and selects the
	 * current tab through changeData.
	 */
	private void jsonlable() {
		String url = AddressData.URLhead + "index.php?c=video&a=video_cat_list";
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// The response can arrive after the activity is closing; touching views
						// then is skipped.
						if (isFinishing()) {
							return;
						}
						try {
							list = new ArrayList<ClassificationlableBean>();
							JSONObject obj = response.getJSONObject("data");
							String video_cat_list = obj
									.getString("video_cat_list");
							// org.json's getString returns the text "null" for a JSON null, which
							// is how an absent category list is detected.
							if (!video_cat_list.equals("null")) {
								JSONArray array = obj
										.getJSONArray("video_cat_list");
								for (int i = 0; i < array.length(); i++) {
									ClassificationlableBean dt = new ClassificationlableBean();
									dt.id = array.getJSONObject(i).getString(
											"cat_id");
									dt.name = array.getJSONObject(i).getString(
											"cat_name");
									list.add(dt);
								}
								adapter = new MyAdapters(VideoTeaching.this,
										list);
								if (gridview != null) {
									int lengh = list.size();
									DisplayMetrics dm = new DisplayMetrics();
									getWindowManager().getDefaultDisplay()
											.getMetrics(dm);
									float density = dm.density; // 屏幕密度（0.75
																// / 1.0 /
																// 1.5）
									int gridviewWidth = (int) (lengh * (84)
											* density);
									itemWidth = (int) (80 * density);
									// WRAP_CONTENT below density 2. From density 2 the height is a fixed 90
									// px, and from density 3 it is 100 px. The second check
									// overrides the first.
									int gridviewHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
									if (density >= 2) {
										gridviewHeight = 90;
										gridview.setPadding(0, 15, 0, 0);
									}
									if (density >= 3) {
										gridviewHeight = 100;
										gridview.setPadding(0, 22, 0, 0);
									}
									LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
											gridviewWidth, gridviewHeight);
									gridview.setLayoutParams(params);
									gridview.setColumnWidth(itemWidth);
									gridview.setAdapter(adapter);

									// Selecting a tab just moves cur_pos and reruns changeData,
									// which redraws the highlight and reloads the list.
									gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent, View view,
												int pos, long id) {
											cur_pos = pos;
											changeData();
										}
									});
								}
								// Requires list to hold an entry at cur_pos (0 here), since
								// changeData reads list.get(cur_pos).
								changeData();
							} else {
								Toast.makeText(VideoTeaching.this,
										"抱歉，暂无！", 500).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {// 请求的错误的回调
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(VideoTeaching.this, error + "", Toast.LENGTH_LONG).show();
					}
				});
		jsonObjectRequest.setTag("videoTeachingLable");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	/**
	 * Scrolls the strip so the chosen tab is visible, then restarts paging for that category. With
	 * 10 tabs, cur_pos 5 (≤ 7) scrolls to 5×itemWidth, cur_pos 8 scrolls to 10×itemWidth, and
	 * cur_pos below 4 returns to 0. With fewer than 4 tabs the strip never scrolls.
	 */
	@SuppressLint("NewApi")
	private void changeData() {
		if (list.size() >= 4) {
			if (cur_pos >= 4) {
				if (cur_pos <= list.size() - 3) {
					scrollview.smoothScrollTo(cur_pos * itemWidth, 0);
				} else {
					scrollview.smoothScrollTo((cur_pos + 2) * itemWidth, 0);
				}
			} else {
				scrollview.smoothScrollTo(0, 0);
			}
		}
		// Forces every tab view to be rebuilt so getView recolours the new cur_pos.
		adapter.notifyDataSetInvalidated();
		cat_id = list.get(cur_pos).id;
		String name = list.get(cur_pos).name;
		// Cancelling pending page requests keeps a reply for the previous category from being
		// appended after videoList is cleared.
		Myapplication.getHttpQueues().cancelAll("video1");
		videoList.clear();
		page=1;
	    // over must be reset here or a category switched to after reaching the last page of
	    // another could never load more pages.
	    over=false;
		taskData();
	}

	// 请求视频列表
	private void taskData() {
		// Requests the current page for cat_id. Replies append to videoList, so callers reset page
		// and clear the list first when starting over.
		dialog.show();
		if (videoListAdapter != null) {
			// After changeData clears videoList, this empties the visible list right away instead
			// of waiting for the reply.
			videoListAdapter.notifyDataSetChanged();
		}
		String url = AddressData.URLhead + "?c=video&a=video_list";
		JSONObject object = new JSONObject();
		try {
			object.put("type", "");
			object.put("cat_id", cat_id);
			object.put("page", page);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(" url:" + url + ">>" + object);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, url, object,
				new Response.Listener<JSONObject>() {

					public void onResponse(JSONObject response) {
						try {
							// 解析json方法
							String errcode = response.getString("errcode");
							String errorMessage = response
									.getString("errorMessage");
							// data is read before errcode is checked, so a reply without it falls
							// into the JSONException branch, which still dismisses the dialog.
							JSONObject data = response.getJSONObject("data");
							if (errcode.equals("1")) {
								Toast.makeText(VideoTeaching.this,
										errorMessage, Toast.LENGTH_LONG).show();
							} else {
								String data2 = data.getString("video_list");
								if(!data2.equals("null")){
									JSONArray array = data
											.getJSONArray("video_list");
									String count = data.getString("pagecount");
									// pagecount is refreshed on every non-empty page and drives
									// the stop condition in getLoadData.
									pagecount = Integer.valueOf(count);
									for (int i = 0; i < array.length(); i++) {
										WorkInfoBean bData = new WorkInfoBean();
										bData.price = array.getJSONObject(i).getString(
												"video_filepath");
										bData.user_head = array.getJSONObject(i)
												.getString("cover_filepath");
										bData.check_id = array.getJSONObject(i)
												.getString("id");
										bData.display_rack_name = array
												.getJSONObject(i).getString("title");
										bData.tName = array.getJSONObject(i).getString(
												"name");
										bData.count = array.getJSONObject(i).getString(
												"click_count");
										bData.add_time = array.getJSONObject(i)
												.getString("upload_time");
										bData.is_user = "55";
										videoList.add(bData);// 将数据加入到视频列表中
									}
									showListView(videoList);
								}else{
									// An empty page clears the whole list, including pages already
									// loaded for this category.
									videoList.clear();
									showListView(videoList);
									// The same Toast is reused so repeated empty pages replace the
									// message instead of stacking toasts.
									if (mToast == null) {
										mToast = Toast.makeText(VideoTeaching.this, "抱歉，暂无！", 500);
									}else {
										mToast.setText("抱歉，暂无！");
										mToast.setDuration(500);
									}
									mToast.show();
								}
							}
							dialog.dismiss(); // 取消进度条
						} catch (JSONException e) {
							e.printStackTrace();
							dialog.dismiss(); // 取消进度条
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						// Steps page back after a failed load so the next scroll-to-end retries
						// the same page instead of skipping it.
						if (page > 1) {
							page--;
						}
						Toast.makeText(VideoTeaching.this, error + "", Toast.LENGTH_LONG).show();
					}
				});
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Tag used by changeData and onDestroy to cancel pending page requests.
		jsonObjectRequest.setTag("video1");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	// 填充ListView
	private void showListView(List<WorkInfoBean> myDataList) {
		if (videoListAdapter == null && video_listview != null) {
			video_listview.setInterface(this);
			videoListAdapter = new CollarTaskContentAdapter(this, myDataList, 7);
			if (video_listview != null) {
				video_listview.setAdapter(null);
				video_listview.setAdapter(videoListAdapter);
			}
		} else {
			if (videoListAdapter != null) {
				videoListAdapter.onDateChange(myDataList);
			}
		}
	}

	// 获取默认加载页面数据
	private void getLoadData() {
		// E.g. with pagecount 3, page 1 or 2 advances and requests the next page, while page 3
		// sets over and nothing is sent.
		if (page >= pagecount) {
			over = true;
		}
		if (!over) {
			page++;
			taskData();
		}

	}

	@Override
	public void onLoad() {
		// Runs on the main thread after 1.5 s; video_listview is checked because onDestroy sets it
		// to null in the meantime.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (video_listview != null) {
					getLoadData();
					// Passes over to the list after getLoadData so it knows whether more pages
					// remain.
					video_listview.over(over);
					video_listview.loadComplete();
				}
			}
		}, 1500);
	}

	private void init() {
		scrollview = (HorizontalScrollView) findViewById(R.id.video_scrollview);
		gridview = (GridView) findViewById(R.id.video_gridview);
		video_listview = (LoadListView) findViewById(R.id.video_listviewL);
		ImageButton back = (ImageButton) findViewById(R.id.video_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * Adapter for the category tabs: it shows each name and colours the tab at cur_pos, reading
	 * the outer field directly.
	 */
	private class MyAdapters extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<ClassificationlableBean> mlist;

		public MyAdapters(Context context, List<ClassificationlableBean> mlist) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mlist = mlist;
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View v = convertView;
			// Views are reused through the holder, so both branches below set every colour
			// explicitly to clear the previous tab's highlight.
			if (v == null) {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.classificationlable_item2, null,
						false);
				holder.tv = (TextView) v
						.findViewById(R.id.classificationlableTv);
				holder.tvview = v.findViewById(R.id.classificationlableTvView);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			holder.tvview.setVisibility(View.VISIBLE);
			holder.tv.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 55));
			holder.tv.setText(mlist.get(position).name);
			if (position == cur_pos) { // 根据当前点击的position来设置颜色
				holder.tvview.setBackgroundColor(Color.parseColor("#21ceee"));
				v.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.tv.setTextColor(Color.parseColor("#21ceee"));
			} else {
				holder.tvview.setBackgroundColor(Color.parseColor("#ffffff"));
				v.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.tv.setTextColor(Color.parseColor("#545454"));
			}
			return v;
		}

		class ViewHolder {
			public View tvview;
			public TextView tv;
		}
	}

	@Override
	protected void onDestroy() {
		// Pending category and page requests are cancelled before views and lists are released, so
		// their callbacks don't run against the closed screen.
		Myapplication.getHttpQueues().cancelAll("videoTeachingLable");
		Myapplication.getHttpQueues().cancelAll("video1");
		dialog.dismiss();
		if (video_listview != null) {
			video_listview.setAdapter(null);
			video_listview = null;
		}
		if (videoList != null) {
			videoList.clear();
			videoList = null;
		}
		videoListAdapter = null;
		setContentView(R.layout.a);
		super.onDestroy();
	}

}
