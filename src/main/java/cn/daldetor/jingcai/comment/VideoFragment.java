/*
 * Shows a scrollable strip of video categories above a paged list of videos, loaded with Volley
 * JSON requests. Creating the view requests the categories. Their response builds the category
 * grid and selects the category at cur_pos, which clears the video list and requests page 1.
 * Load-more requests further pages, which are appended to the same videoList the list adapter was
 * built on. Tapping a video sends a click-count request and opens the player with the video's file
 * path. Pull-to-refresh reloads page 1 of the current category, and each request carries a tag so
 * pending ones can be cancelled by tag.
 */
package cn.daldetor.jingcai.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.CollarTaskContentAdapter;
import cn.daldetor.jingcai.page.Bean.ClassificationlableBean;
import cn.daldetor.jingcai.page.Bean.WorkInfoBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.VpSwipeRefreshLayout;
import cn.daldetor.jingcai.page.usercenter.VideoTeachingPlay;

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

@SuppressLint("ShowToast")
public class VideoFragment extends Fragment implements  LoadListView.ILoadListener ,SwipeRefreshLayout.OnRefreshListener{
	public SharedPreferences sp;
	/**
	 * Total page count from the latest video-list response; it starts at 1, so getLoadData stops
	 * at page 1 until a response says more pages exist.
	 */
	private int pagecount = 1;
	/**
	 * One-based page number of the last video-list request; errLs3 moves it back by one when a
	 * later page fails.
	 */
	private int page = 1;
	/**
	 * Index of the selected category in list; MyAdapters compares each cell's position with it to
	 * choose the highlight.
	 */
	private int cur_pos = 0;
	/**
	 * Width of one category cell in pixels (80dp), set when the categories arrive and used as the
	 * scroll step in changeData.
	 */
	private int itemWidth;
	/**
	 * True once page has reached pagecount, which stops load-more; changeData2 resets it for each
	 * new category or refresh.
	 */
	private boolean over;
	/**
	 * Runs the delayed load-more; changeData2 removes its pending callbacks so an old category's
	 * load-more does not fire.
	 */
	private Handler loadHandler = new Handler();
	private String cat_id;
	private String uid;
	public SharedPreferences prefCityId;
	private Context context;
	private HorizontalScrollView scrollview;
	private GridView gridview;
	private LoadListView video_listview;
	private MyAdapters adapter;
	private CollarTaskContentAdapter videoListAdapter;
	private List<ClassificationlableBean> list;
	/**
	 * Cleared and refilled rather than replaced, because the list adapter created in showListView
	 * was given this same instance.
	 */
	private List<WorkInfoBean> videoList = new ArrayList<WorkInfoBean>();
	private Toast mToast ;
	private VpSwipeRefreshLayout SwipeRefresh;  
	/**
	 * Static handle set on view creation; onDestroy clears it only while it still points to this
	 * fragment.
	 */
	public static VideoFragment instance;

	@SuppressLint({ "NewApi" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_teaching, container, false);
		// Two preference files are read: "User" supplies user_id and "UserInfo" supplies CityId
		// for every video-list request.
		sp = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
		prefCityId = this.getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		scrollview = (HorizontalScrollView) view.findViewById(R.id.video_scrollview);
		gridview = (GridView) view.findViewById(R.id.video_gridview);
		video_listview = (LoadListView) view.findViewById(R.id.video_listviewL);
		// The pager drops this view two tabs away and makes it again on return: the new list gets
		// a new adapter from showListView.
		videoListAdapter = null;
		SwipeRefresh=(VpSwipeRefreshLayout) view.findViewById(R.id.comment_refreshLayout);
		RelativeLayout ll_title = (RelativeLayout) view.findViewById(R.id.video_TitleLayout);
		ll_title.setVisibility(View.GONE);
		context = view.getContext();
		instance = this;//用于共享实例
		//刷新的内容
		SwipeRefresh.setOnRefreshListener(this);
		SwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.group_true);
		SwipeRefresh.setColorSchemeResources(R.color.blue,
	            R.color.groupt,
	            R.color.groupt,
	            R.color.groupt);
		SwipeRefresh.setProgressViewEndTarget(true, 200);
		// Starts the request chain: the video list is requested only after the category response
		// has selected a category.
		jsonlable();
		
		//视频列表点击播放
		video_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long arg3) {
				// The loading footer row, below the last video, opens nothing.
				if (pos >= videoList.size()) {
					return;
				}
				// The price field holds the video file path and check_id holds the video id, as
				// filled in by sucLs3.
				String url=videoList.get(pos).price;
				String id=videoList.get(pos).check_id;
				// The click count is sent without waiting for its result; only a non-zero errcode
				// is shown, as a toast.
				clickCount(id);
				Intent myIntent1 = new Intent(context, VideoTeachingPlay.class);
				myIntent1.putExtra("url", url);
				startActivity(myIntent1);
				
			}
		});
		
		return view;
	}
	
	//视频点击统计
	private void clickCount(String id){
		String path=AddressData.URLhead+"?c=video&a=video_click_count&id="+id;
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, path, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if (!response.getString("errcode").equals("0")) {
						Toast.makeText(context, response.getString("errorMessage"), Toast.LENGTH_LONG).show();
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
		// 20000 ms timeout, one retry, backoff multiplier 1.0.
		jr.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		// onDestroy cancels requests by this tag.
		jr.setTag("video22");
		Myapplication.getHttpQueues().add(jr);
	}
	
	
	/**
	 * 分类标签
	 */
	Response.Listener<JSONObject> sucLs1 = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			// Drops the response if the host activity is finishing; context is the view's context
			// cast to Activity.
			if(!((Activity) context).isFinishing()){
			list = new ArrayList<ClassificationlableBean>();
			ClassificationlableBean sb;
			JSONObject responseObject;
			try {
				responseObject = response.getJSONObject("data");
				// The server sends the text "null" when there are no categories; then only a toast
				// appears and no video list is requested.
				if(!responseObject.getString("video_cat_list").equals("null")){
					JSONArray responseArray = responseObject.getJSONArray("video_cat_list");
					for (int i=0;i<responseArray.length();i++){
						sb = new ClassificationlableBean();
						sb.id = responseArray.getJSONObject(i).getString("cat_id");
						sb.name=responseArray.getJSONObject(i).getString("cat_name");
						list.add(sb);
					}
					adapter = new MyAdapters(context, list);
					if(gridview!=null){						
						int column=list.size();
						DisplayMetrics dm = new DisplayMetrics();
						((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
						float density = dm.density;
						// Grid width is column × 84dp: with 5 categories at density 2 this is 5 ×
						// 84 × 2 = 840 px, and itemWidth is 80 × 2 = 160 px.
						int gridviewWidth = (int) (column * (75+9) * density);
					    itemWidth = (int) (80 * density);
					    int gridviewHeight=ViewGroup.LayoutParams.WRAP_CONTENT;
					    // Height is fixed at 90 px from density 2 and 100 px from density 3 (the
					    // second check overrides the first); below density 2 it wraps its content.
					    if(density>=2) {
					    	gridviewHeight=55+35;
					    	gridview.setPadding(0, 15, 0, 0);
					    }
					    if(density>=3) {
					    	gridviewHeight=55+45;
					    	gridview.setPadding(0, 22, 0, 0);
					    }
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, gridviewHeight);
						gridview.setLayoutParams(params); 
						gridview.setColumnWidth(itemWidth); 
						gridview.setAdapter(adapter);
						gridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
							@Override
							public void onItemClick(AdapterView<?> parent, View arg1, int pos,
									long arg3) {
								// cur_pos is set first, so the redraw in changeData highlights the
								// tapped cell and its id becomes cat_id.
								cur_pos = pos;
								changeData();
							}
						});
					}
					// cur_pos is not reset on view creation, so a recreated view reselects the
					// category chosen before; on first use it is 0.
					changeData();
				}else{
					Toast.makeText(context,"抱歉，暂无！", 500).show();
				}
					
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
		}
	};
	Response.ErrorListener errLs1 = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// A failure is reported to the user; the categories are not requested again.
			Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();

		}
	};

	/**
	 * 分类标签
	 */
	private void jsonlable() {
		String url = AddressData.URLhead+"index.php?c=video&a=video_cat_list";//分类标签
		// No retry policy is set here, so Volley's default timeout and retries apply.
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null, sucLs1,	errLs1);
		jr.setTag("adjsonhead22");
		Myapplication.getHttpQueues().add(jr);
	}
	
	@SuppressLint("NewApi") public void changeData() {
		// With fewer than 4 categories the strip is never scrolled. With 10 categories and
		// itemWidth 160: cur_pos 2 scrolls to 0, cur_pos 5 (≤ 7) to 800, and cur_pos 8 (> 7) to
		// 160 × 10 = 1600.
		if(list.size()>=4){
			if(cur_pos>=4){
				if(cur_pos<=list.size()-3){
					scrollview.smoothScrollTo(itemWidth*cur_pos, 0);
				}else{
					scrollview.smoothScrollTo(itemWidth*(cur_pos+2), 0);
				}
			}else{
				scrollview.smoothScrollTo(0, 0);
			}
		}
		if(adapter!=null){
			// Invalidating redraws every category cell, so the highlight moves from the old
			// cur_pos to the new one.
			adapter.notifyDataSetInvalidated();
		}
		// Needs a non-empty list with cur_pos in range; both are set only by the category response
		// and taps on its grid.
		cat_id=list.get(cur_pos).id;
		String typename=list.get(cur_pos).name;
		changeData2();
	}

	/**
	 * Clears the list and restarts at page 1 before requesting, so the response fills a fresh list
	 * instead of appending to the old category. A pending load-more of the old category is dropped.
	 */
	public void changeData2() {
		// videoList is null only after onDestroy, so a refresh arriving after that does nothing.
		if(videoList!=null){
			loadHandler.removeCallbacksAndMessages(null);
			video_listview.loadComplete();
			// Cancelling by tag stops an older page response from appending rows to the new
			// category.
			Myapplication.getHttpQueues().cancelAll("video11");
			videoList.clear();
			page=1;
			over=false;
			video_listview.over(false);
			taskData();
		}
	}

	/**
	 * 视频列表
	 */
	private void taskData() {
		String surl;
		// Redraws the adapter before the request; after changeData2 this removes the old rows at
		// once.
		if (videoListAdapter != null) {
			videoListAdapter.notifyDataSetChanged();
		}
		surl = AddressData.URLhead+"?c=video&a=video_list";
		JSONObject jsonobj = new JSONObject();
		try {
			// cityid falls back to "0" and user_id to an empty string when the preferences lack
			// them.
			jsonobj.put("type", "");				
			jsonobj.put("cat_id", cat_id);
			jsonobj.put("user_id", sp.getString("user_id", ""));
			jsonobj.put("cityid", prefCityId.getString("CityId", "0"));
			jsonobj.put("page", page);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(" 视频url:"+surl+">>"+jsonobj);
		 JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST,surl, jsonobj, sucLs3, errLs3);
			jr.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
			jr.setTag("video11");
			// 添加请求
			Myapplication.getHttpQueues().add(jr);
	}
	
	
	/**
	 * 视频列表
	 */
	Response.Listener<JSONObject> sucLs3 = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			if(!((Activity) context).isFinishing()){
			WorkInfoBean sb;
			JSONArray responseArray;
			JSONObject responseObject;
			try {
				String state = response.getString("errcode");
				String msg = response.getString("errorMessage");
				// data is read before errcode is checked, so a response without "data" ends in the
				// JSONException handler with no toast.
				responseObject = response.getJSONObject("data");
				// Only errcode "1" counts as an error; any other value is handled as success.
				if (state.equals("1")) {
					Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
				}else{	
					
					if(!responseObject.getString("video_list").equals("null")){
					responseArray = responseObject.getJSONArray("video_list");
					String pages = responseObject.getString("pagecount");
					// pagecount is updated from every page, so getLoadData always compares against
					// the latest count.
					pagecount = Integer.valueOf(pages);
					
					for (int i = 0; i < responseArray.length(); i++) {
						sb = new WorkInfoBean();
						sb.price = responseArray.getJSONObject(i).getString("video_filepath");
						sb.user_head = responseArray.getJSONObject(i).getString("cover_filepath");
						sb.check_id = responseArray.getJSONObject(i).getString("id");
						sb.is_user = responseArray.getJSONObject(i).getString("is_user");
						sb.display_rack_name = responseArray.getJSONObject(i).getString("title");
						sb.tName = responseArray.getJSONObject(i).getString("name");
						sb.count = responseArray.getJSONObject(i).getString("click_count");
						sb.add_time = responseArray.getJSONObject(i).getString("upload_time");
						sb.supplier_id = responseArray.getJSONObject(i).getString("supplier_id");
						// Rows are appended: page 2 adds below page 1, because only changeData2
						// clears the list.
						videoList.add(sb);
					}
					showListView(videoList);
					}else{
						// A "null" list empties the view, including pages already loaded, then
						// shows the notice.
						videoList.clear();
						showListView(videoList);
						// One Toast is reused, so repeated empty results replace its text instead
						// of queuing new toasts.
						if (mToast == null) {
							mToast = Toast.makeText(context, "抱歉，暂无！", 500);
				        } else {
				            mToast.setText("抱歉，暂无！");
				            mToast.setDuration(500);
				        }
						mToast.show();
					}
					
				}
					
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
		}
	};
	Response.ErrorListener errLs3 = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Undoes the increment made by getLoadData so the next load-more asks for the same
			// page again; page 1 is left at 1.
			if (page > 1) {
				page--;
			}
			Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
		}
	};  

	private void showListView(List<WorkInfoBean> list) {
		// The first call for each list view creates the adapter around the same videoList
		// instance. Later calls hand the list to onDateChange instead.
		if (videoListAdapter == null) {
			if (video_listview != null) {
				video_listview.setInterface(this);
				videoListAdapter = new CollarTaskContentAdapter(context, list,7);
				
				if (video_listview != null) {  
					video_listview.setAdapter(null);
					video_listview.setAdapter(videoListAdapter);
				}
			}
		} else {
			if (videoListAdapter != null) {
				videoListAdapter.onDateChange(list);
			}
		}
	}

	/**
	 * 获取加载数据 自动加载
	 */
	private void getLoadData() {
		// With pagecount 3, load-more asks for pages 2 and 3; at page 3 over becomes true and no
		// request is sent.
		if ((page >= pagecount)) {
			over = true;
			}
		if (!over) {
			page++;
			taskData();
		}
	}

	/**
	 * 加载监听
	 */
	@Override
	public void onLoad() {
		// Load-more waits 1.5 s, then queues the next page and marks the load complete at once,
		// before that page's response arrives.
		loadHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The view can be destroyed within the delay, so the list is checked before use.
				if (video_listview != null) {
					getLoadData();
					video_listview.over(over);
					video_listview.loadComplete();
				}
			}
		}, 1500);
	}
	
	@Override
	public void onDestroy() {
		if(gridview!=null){
			gridview.setAdapter(null);
			gridview.setOnItemClickListener(null);
		}
		if(video_listview!=null){
			video_listview.setAdapter(null);
			video_listview.setOnItemClickListener(null);
		}
        if(list!=null){
        	list.clear();
        }
        if(list!=null){
        	list.clear();
        }
        scrollview=null;
        gridview=null;
        video_listview=null;
        adapter=null;
        list=null;
        videoList=null;
        videoListAdapter=null;
		// Cancels pending requests under all three tags so their responses are dropped after
		// destruction.
		Myapplication.getHttpQueues().cancelAll("video22");
		Myapplication.getHttpQueues().cancelAll("video11");
		Myapplication.getHttpQueues().cancelAll("adjsonhead22");
		// The check keeps a newer fragment's registration in place.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Adapter for the category cells; it reads the outer cur_pos on each getView call to decide
	 * which cell is highlighted.
	 */
	private class MyAdapters extends BaseAdapter {
		private LayoutInflater inflater;
		private List<ClassificationlableBean> mlist;

		public MyAdapters(Context context, List<ClassificationlableBean> list) {
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mlist = list;
		}
		@Override
		public int getCount() {
			return mlist.size();
		}
		@Override
		public Object getItem(int position) {
			return this.mlist.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		@SuppressLint("ViewHolder") 
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled cell keeps its ViewHolder in its tag, so its views are looked up only
			// once.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = this.inflater.inflate(R.layout.classificationlable_item2, null, false);
				holder.tv = (TextView) convertView.findViewById(R.id.classificationlableTv);
				holder.tvview = (View) convertView.findViewById(R.id.classificationlableTvView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvview.setVisibility(View.VISIBLE);
			// Each label is set to a fixed height of 55 px.
			holder.tv.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 55));
			holder.tv.setText(this.mlist.get(position).name);
			// The selected cell gets a coloured underline and label; all other cells get a white
			// underline and grey text.
			if (position == cur_pos) {
				holder.tvview.setBackgroundColor(Color.parseColor("#21ceee"));
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.tv.setTextColor(Color.parseColor("#21ceee"));
			} else {
				holder.tvview.setBackgroundColor(Color.parseColor("#ffffff"));
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.tv.setTextColor(Color.parseColor("#545454"));
			}
			return convertView;
		}
		
		class ViewHolder {
			public TextView tv;
			public View tvview;
		}
	}

	@Override
	public void onRefresh() {
		// Sleeps 500 ms on a pool thread, then messages mHandler, which was created with the
		// fragment and so handles the message on that thread.
		MyThreadPool.submit(new Runnable(){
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
	private Handler mHandler=new Handler(){
		 @Override  
         public void handleMessage(Message msg) {
			  if(SwipeRefresh!=null){
				  	// Reloads page 1 of the current category; the spinner stops right after the
				  	// request is queued, not when its response arrives.
				  	changeData2();//执行自己的刷新函数
			       // 这样就能停止刷新操作
				  SwipeRefresh.setRefreshing(false);
			  }
		 }
	};
}
