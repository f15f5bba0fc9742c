/*
 * Shows article categories as a horizontally scrolling strip of tags, with a paged list of the
 * selected category's articles below it. onCreateView requests the categories. The reply builds
 * the tag grid, sizes it so every tag fits in one row, and calls changeData for the tag at
 * cur_pos. changeData scrolls the strip, redraws the highlight, clears the article list and
 * requests page 1 through taskData. Replies are appended to videoList and shown by one adapter per
 * list view. Further pages come through onLoad, and tapping an article opens ConsultingTo with its
 * id, url and title.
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
import android.support.v4.app.Fragment;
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
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.CollarTaskContentAdapter;
import cn.daldetor.jingcai.page.Bean.ClassificationlableBean;
import cn.daldetor.jingcai.page.Bean.WorkInfoBean;
import cn.daldetor.jingcai.page.ConsultingTo;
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

public class ArticleFragment extends Fragment implements LoadListView.ILoadListener{
	private HorizontalScrollView scrollview;
	private GridView gridview;
	private LoadListView video_listview;

	/**
	 * Tag adapter; getView reads cur_pos to decide which tag is drawn as selected.
	 */
	private MyAdapters adapter;
	private List<ClassificationlableBean> list;
	/**
	 * Pixel width of one tag column, 80 dp. changeData also uses it as the unit for scrolling the
	 * strip.
	 */
	private int itemWidth;
	private Context context;
	
	private String cat_id;// 分类ID
	private int page = 1;
	private Handler loadHandler = new Handler();
	/**
	 * Index into list of the selected tag. It survives a reload of the tags, so changeData selects
	 * the same position again.
	 */
	private int cur_pos = 0;
	public SharedPreferences sp;
	/**
	 * Articles of the selected category across all loaded pages; cleared on each tag change.
	 */
	private List<WorkInfoBean> videoList = new ArrayList<WorkInfoBean>();
	private CollarTaskContentAdapter videoListAdapter;
	private String uid;
	/**
	 * One Toast is reused for the end-of-list notice, with its text and duration reset before each
	 * show.
	 */
	private Toast mToast;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_teaching, container, false);
	
		scrollview = (HorizontalScrollView) view.findViewById(R.id.video_scrollview);
	    gridview = (GridView) view.findViewById(R.id.video_gridview);
	    video_listview = (LoadListView) view.findViewById(R.id.video_listviewL);
		// The pager drops this view two tabs away and makes it again on return: the new list gets
		// a new adapter from showListView.
		videoListAdapter = null;
	    RelativeLayout video_TitleLayout = (RelativeLayout) view.findViewById(R.id.video_TitleLayout);
		// This fragment hides the layout's title bar.
		video_TitleLayout.setVisibility(View.GONE);
		
		context = view.getContext();
		jsonlable();
	    
		video_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The loading footer row, below the last article, opens nothing.
				if (position >= videoList.size()) {
					return;
				}
				// Passes the article id as urlId and its url as urls; the title fills both
				// web_title and cat_name.
				Intent intent = new Intent();
				String id1 = videoList.get(position).check_id.toString();
				String urlname = videoList.get(position).display_rack_name.toString();
				String cat_name = videoList.get(position).display_rack_name.toString();
				String urls = videoList.get(position).workl.toString();

				
				intent.putExtra("urlId", id1);
				intent.putExtra("urls", urls);
				intent.putExtra("web_title", urlname);
				intent.putExtra("cat_name", cat_name);
				intent.setClass(context, ConsultingTo.class);
				startActivity(intent);
			}
		});
		
		
	return view;}

	/** 文章分类-标签 */
	private void jsonlable() {
		String url = AddressData.URLhead + "?c=Theoryscreen&a=get_article_cat";
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
				url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject data) {
						if (!((Activity) context).isFinishing()) {
							// A fresh list is built on every reply. list stays null until the
							// first reply, and changeData is only reached from inside this reply,
							// so it never sees list as null.
							list = new ArrayList<ClassificationlableBean>();
							try {
								JSONObject jsonObjectData = data .getJSONObject("data");
								if (!jsonObjectData.getString("article_cat").equals("null")) {
									JSONArray json = jsonObjectData.getJSONArray("article_cat");
									for (int i = 0; i < json.length(); i++) {
										ClassificationlableBean bean = new ClassificationlableBean();
										bean.id = json.getJSONObject(i).getString("cat_id");
										bean.name = json.getJSONObject(i).getString("cat_name");
										list.add(bean);
									}
									
									adapter = new MyAdapters(context,list);
									if (gridview != null) {
										// The grid gets one row wide enough for all tags: each
										// column is 80 dp plus 4 dp of spacing. For example, 6
										// tags at density 2 give 6 × 84 × 2 = 1008 px, with
										// itemWidth 160 px.
										int size = list.size();
										DisplayMetrics metrics = new DisplayMetrics();
										((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
										float density = metrics.density;
										int height = LinearLayout.LayoutParams.WRAP_CONTENT;
										int gridviewWidth = (int) (size * (80+4) * density);
										itemWidth = (int) (80 * density); 

										// Height stays wrap-content below density 2. At density 2
										// it is 90 px with 15 px of top padding, and at 3 or more
										// the second check overrides this with 100 px and 22 px.
										if (density >= 2) {
											height = 90;
											gridview.setPadding(0, 15, 0, 0);
										}
										if (density >= 3) {
											height = 100;
											gridview.setPadding(0, 22, 0, 0);
										}

										LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(gridviewWidth,height);
										gridview.setLayoutParams(ps);
										gridview.setColumnWidth(itemWidth); 
										gridview.setAdapter(adapter);
										gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
											public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
												// A tap only records the index; changeData then
												// scrolls, moves the highlight and reloads the
												// articles.
												cur_pos = position;
												changeData();
											}
										});
									}
									changeData();// 数据处理
								} else {
									Toast.makeText(context, "抱歉，暂无！", 500).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// A failed tag request is reported; it is not sent again.
						Toast.makeText(context, arg0.toString(), Toast.LENGTH_LONG).show();
					}
				});
		request.setTag("articleLable");
		Myapplication.getHttpQueues().add(request);
	}

	/** 数据调转 */
	@SuppressLint("NewApi")
	private void changeData() {
		// Scrolling applies only with four or more tags. Tags 0 to 3 scroll back to the start.
		// Later tags scroll cur_pos columns, and the last two tags scroll cur_pos + 2 columns.
		// With 8 tags and itemWidth 160, tag 5 scrolls to 800 px and tag 6 (since 6 > 5) to 1280
		// px.
		if(list.size()>=4){
			if (cur_pos>=4) {// 选中靠后的标签时滚动标签栏
				if ( cur_pos > list.size() -3) {
					scrollview.smoothScrollTo(itemWidth * (cur_pos + 2), 0);
				} else {
					scrollview.smoothScrollTo(itemWidth * cur_pos, 0);
				}
			}else{
				scrollview.smoothScrollTo(0,0);
			}
		}
		// Rebuilds every tag view so the highlight moves to the new cur_pos.
		adapter.notifyDataSetInvalidated();
		cat_id = list.get(cur_pos).id;
		String tname = list.get(cur_pos).name;

		// Queued load-more tasks and in-flight requests for the previous tag are dropped before
		// the list is cleared, so their replies cannot append old articles.
		loadHandler.removeCallbacksAndMessages(null);
		Myapplication.getHttpQueues().cancelAll("article1");
		videoList.clear();
		// Clears the end-of-list mark left by the previous tag.
		video_listview.over(false);
		page = 1;
		taskData();
	}

	/** 文章分类-数据 */
	private void taskData() {
		// After changeData has cleared videoList, this redraw empties the list on screen while
		// page 1 is loading.
		if (videoListAdapter != null) {
			videoListAdapter.notifyDataSetChanged();
		}
		
		String url = AddressData.URLhead + "?c=Theoryscreen&a=get_article_list&cat_id=" + cat_id + "&page=" + page;
		System.out.println(" 文章url:"+url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject data) {
						if (!((Activity) context).isFinishing()) {
							try {
								String errcode = data.getString("errcode");
								// errorMessage and data are read before errcode is checked. A
								// reply missing either goes to the catch block, which still ends
								// the loading state.
								String errorMessage = data.getString("errorMessage");
								JSONObject jsonObjectData = data.getJSONObject("data");
								// Only errcode 1 is treated as an error; any other value is parsed
								// as a result.
								if (errcode.equals("1")) {
									Toast.makeText(context, errorMessage,Toast.LENGTH_LONG).show();
								}else{
									// The literal text null instead of an array marks the end of
									// the category. The notice is shown only for later pages, not
									// for an empty first page.
									if (!jsonObjectData.getString("article_list").equals("null")) {
										JSONArray jsonArray = jsonObjectData.getJSONArray("article_list");
										int size1 = jsonArray.length();
										for (int i = 0; i < size1; i++) {
											WorkInfoBean bean = new WorkInfoBean();
											bean.display_rack_name = jsonArray.getJSONObject(i).getString("title");
											bean.add_time = jsonArray.getJSONObject(i).getString("add_time");
											bean.workl = jsonArray.getJSONObject(i).getString("url");
											bean.check_id = jsonArray.getJSONObject(i).getString("article_id");
											// Fields this request does not supply get fixed values
											// before the bean goes to the adapter.
											bean.tName = "";
											bean.count = 99 + "";
											bean.is_user = "66";
											videoList.add(bean);
										}
										showListView(videoList);
									} else {
										video_listview.over(true);
										if (page > 1) {
											if (mToast == null) {mToast = Toast.makeText(context, "抱歉，暂无！", 500);} else {mToast.setText("抱歉，暂无！");mToast.setDuration(500);}
											mToast.show(); 
										}
									}
								}
								video_listview.loadComplete();
							} catch (JSONException e) {
								e.printStackTrace();
								video_listview.loadComplete();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(context, arg0.toString(), Toast.LENGTH_LONG).show();
						if (video_listview != null) {
							// A failed later page lowers page again so the next load-more retries
							// it.
							if (page > 1) {
								page--;
							}
							video_listview.loadComplete();
						}
					}
				});
		// 20 s timeout, with Volley's default retry count and backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setTag("article1");
		Myapplication.getHttpQueues().add(request);
	}

	/** 显示数据/刷新数据 */
	private void showListView(List<WorkInfoBean> listData) {
		// The adapter is created on the first result for each list view, and also registers the
		// load-more listener. After onDestroy, video_listview is null and results are ignored.
		if (videoListAdapter == null && video_listview != null) {
			// The load listener is registered only here, so load-more starts once a first page has
			// arrived.
			video_listview.setInterface(this);
			videoListAdapter = new CollarTaskContentAdapter(context,listData, 7);
			if (video_listview != null) {
				video_listview.setAdapter(null);
				video_listview.setAdapter(videoListAdapter);
			}
		} else if (videoListAdapter != null) {
			// Later results, from further pages or a new tag, go to the existing adapter.
			videoListAdapter.onDateChange(listData);
		} else {
			return;
		}
	}

	/** 加载下一页 */
	@Override
	public void onLoad() {
		// After 1.5 s the page is incremented and requested. A destroyed view leaves
		// video_listview null, and the task then does nothing.
		loadHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (video_listview != null) {
					page++;
					taskData();
				} else {
					return;
				}
			}
		}, 1500);

	}

	/** 标签适配器 */
	private class MyAdapters extends BaseAdapter {
		private LayoutInflater inflater = null;
		private List<ClassificationlableBean> mlist;

		public MyAdapters(Context context,List<ClassificationlableBean> list) {
			inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mlist = list;
		}
		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mlist.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			ViewHolder viewHolder;
			// A recycled row keeps its text and underline views in its tag, so they are looked up
			// only when the row is first inflated.
			if (arg1 == null) {
				viewHolder = new ViewHolder();
				arg1 = inflater.inflate(R.layout.classificationlable_item2, null, false);
				viewHolder.tv = (TextView) arg1.findViewById(R.id.classificationlableTv);
				viewHolder.tvview = (View) arg1.findViewById(R.id.classificationlableTvView);
				arg1.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) arg1.getTag();
			}
			
			viewHolder.tvview.setVisibility(View.VISIBLE);
			// Every tag's text is given a fixed height of 55 px.
			LinearLayout.LayoutParams Ltv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 55);
			viewHolder.tv.setLayoutParams(Ltv);
			viewHolder.tv.setText(mlist.get(arg0).name);
			// The selected tag gets a coloured underline and text in the same colour. Other tags
			// get a white underline and grey text, and every row's background is white.
			if (arg0 == cur_pos) {// 设置选中状态颜色
				viewHolder.tvview.setBackgroundColor(Color.parseColor("#21ceee"));
				arg1.setBackgroundColor(Color.parseColor("#ffffff"));
				viewHolder.tv.setTextColor(Color.parseColor("#21ceee"));
			} else {
				viewHolder.tvview.setBackgroundColor(Color.parseColor("#ffffff"));
				arg1.setBackgroundColor(Color.parseColor("#ffffff"));
				viewHolder.tv.setTextColor(Color.parseColor("#545454"));
			}
			return arg1;
		}

		class ViewHolder {
			public TextView tv;
			public View tvview;
		}
	}
	
	/**
	 * Detaches adapters and listeners, drops view references and cancels the tag and article
	 * requests. The delayed load-more tasks and showListView then see null and do nothing.
	 */
	public void onDestroy() {
		gridview.setAdapter(null);
		gridview.setOnItemClickListener(null);
		video_listview.setAdapter(null);
		video_listview.setOnItemClickListener(null);
		
		scrollview = null;
		gridview = null;
		video_listview = null;
		adapter = null;
		list = null;
		videoList = null;
		videoListAdapter  = null;
		Myapplication.getHttpQueues().cancelAll("articleLable");
		Myapplication.getHttpQueues().cancelAll("article1");
		super.onDestroy();
	};

}
