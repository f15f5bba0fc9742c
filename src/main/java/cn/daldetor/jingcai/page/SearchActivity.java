/*
 * Shows the logged-in user's order list, loaded from the server ten entries at a time, or a
 * placeholder image and message when no user id is stored or the server returns no orders. shop()
 * requests the orders, keeps the whole JSON array in ja and its size in SoNum, and puts the first
 * ten into Omlist for the adapter. onLoad later copies the next ten from ja through getLoadData.
 * Pull-to-refresh reruns shop() after a short delay. Omlist, ja, SoNum, loadNum and over are
 * shared by these paths, and all of them are touched on the main thread.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.httpdate.WholeActivity;
import cn.daldetor.jingcai.page.Adapter.ShopOAdapter;
import cn.daldetor.jingcai.page.Bean.ShopMOrderBean;
import cn.daldetor.jingcai.shop.ShopOrderTO;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends WholeActivity implements LoadListView.ILoadListener,SwipeRefreshLayout.OnRefreshListener {
	private ShopOAdapter OAdapter;
	private LoadListView searchlistview;
	private List<ShopMOrderBean> Omlist;
	private RelativeLayout searchRl;
	/**
	 * The full server array from the last shop() response; getLoadData reads later pages from it,
	 * so it must stay in step with SoNum.
	 */
	private JSONArray ja;
	/**
	 * Rows added during the current load-more pass; getLoadData stops adding at 10, and onLoad
	 * resets it to 0 afterwards.
	 */
	private int loadNum;
	/**
	 * Total number of orders in ja.
	 */
	private int SoNum;
	/**
	 * Number of rows shown after a fresh fetch, the smaller of SoNum and 10.
	 */
	private int SoNum2;
	private SwipeRefreshLayout searchSV;
	/**
	 * True once Omlist holds every order in ja; it is passed to the list view on each load and
	 * cleared again on refresh.
	 */
	private boolean over;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	/**
	 * Static handle to the most recently created instance, set in onCreate and cleared in
	 * onDestroy.
	 */
	public static SearchActivity Instance;
	private ImageView goinIv;
	private TextView goinTv;
	@Override
	protected void onDestroy() {
		// Cleared only while it still points at this activity, so destroying an older instance
		// doesn't wipe a newer one's reference.
		if (Instance == this) {
			Instance = null;
		}
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		sp = getSharedPreferences("User", MODE_PRIVATE);
		edit = sp.edit();
		Instance = this;
		init();
		// An empty stored user_id means not logged in; the list is then hidden and the placeholder
		// shown, with no request sent.
		if(!sp.getString("user_id", "").equals("")){
			shop();							// 判断是否登陆并跳转相应界面
		}else{
			searchSV.setVisibility(View.GONE);
			searchRl.setVisibility(View.VISIBLE);
			goinImg();
		}
	}
	
	/**
	 * Re-checks login state and switches between list and placeholder; unlike onCreate, it also
	 * makes the list visible before fetching.
	 */
	public void update(){
		if(!sp.getString("user_id", "").equals("")){
			searchSV.setVisibility(View.VISIBLE);
			searchRl.setVisibility(View.GONE);
			shop();							// 判断是否登陆并跳转相应界面
		}else{
			searchSV.setVisibility(View.GONE);
			searchRl.setVisibility(View.VISIBLE);
			goinImg();
		}
	}
	
	private void init() {
		searchlistview = (LoadListView) findViewById(R.id.searchlistview);
		searchRl = (RelativeLayout) findViewById(R.id.searchRl);
		searchSV = (SwipeRefreshLayout) findViewById(R.id.searchSV);
		searchSV.setOnRefreshListener(this);
		searchSV.setProgressBackgroundColorSchemeResource(R.color.group_true);
		searchSV.setColorSchemeResources(R.color.blue, R.color.groupt, R.color.groupt, R.color.groupt);
	}

	private void shop(){
		// The stored user id goes straight into the query string.
		String url = AddressData.URLhead+"?c=user&a=supplier_order&uid="+sp.getString("user_id", "")+"&info=3";
		JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						// A fresh list is built on every response, so a refresh drops rows added
						// by earlier load-more passes and starts again at the first ten.
						Omlist = new ArrayList<ShopMOrderBean>();
						try {				// 订单列表数据放在list里
							// The string "null" in data means the user has no orders; since the
							// user is logged in here, the placeholder shows the no-orders text.
							if(!arg0.getString("data").equals("null")){
								ja = arg0.getJSONArray("data");
								SoNum = ja.length();
								// Example: 25 orders give SoNum 25 and SoNum2 10, so rows 0-9 are
								// shown first.
								if(SoNum>10){
									SoNum2 = 10;
								}else{
									SoNum2 = SoNum;
								}
								for (int i = 0; i < SoNum2; i++) {
									ShopMOrderBean omb = new ShopMOrderBean();
									omb.add_time = ja.getJSONObject(i).getString("add_time");
									omb.order_sn = ja.getJSONObject(i).getString("order_sn");
									omb.order_user = ja.getJSONObject(i).getString("order_user");
									omb.uid = ja.getJSONObject(i).getString("user_id");
									omb.oid = ja.getJSONObject(i).getString("order_id");
									omb.delivery_sn = ja.getJSONObject(i).getString("delivery_sn");
									Omlist.add(omb);
								}
								showListView(Omlist);
							}else{
								searchSV.setVisibility(View.GONE);
								searchRl.setVisibility(View.VISIBLE);
								goinImg();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {

					}
				});
		// The tag lets this request be cancelled by tag from the shared Volley queue.
		jor.setTag("shopaa");
		Myapplication.getHttpQueues().add(jor);
	}

	private void shopOJsonTo() {				// 订单列表点击事件
		searchlistview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A position outside Omlist is caught and the tap is ignored.
						try {
							Intent oIn = new Intent(SearchActivity.this,
									ShopOrderTO.class);
							oIn.putExtra("uuid",
									Omlist.get(position).uid);
							oIn.putExtra("ooid", Omlist.get(position).oid);
							oIn.putExtra("delivery_sn", Omlist.get(position).delivery_sn);
							oIn.putExtra("infor", "order1");
							startActivity(oIn);
						} catch (IndexOutOfBoundsException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void showListView(List<ShopMOrderBean> lis) {			// 显示订单列表信息
		// The first call wires the load listener, the adapter and the click listener once; later
		// calls hand the new list to the existing adapter.
		if (OAdapter == null) {
			searchlistview.setInterface(this);
			OAdapter = new ShopOAdapter(this, lis);
			if (searchlistview != null) {
				searchlistview.setAdapter(null);
				searchlistview.setAdapter(OAdapter);
				shopOJsonTo();
			}
		} else {
			OAdapter.onDateChange(lis);
		}
	}

	/**
	 * Appends up to the next ten orders from ja. The loop acts only when i equals the current list
	 * size, so it walks forward from the first missing index. With SoNum 25, the first pass adds
	 * rows 10-19 and the second adds 20-24. The third finds size equal to SoNum and sets over.
	 */
	private void getLoadData() {// 加载更多订单列表数据
		if (Omlist.size() == SoNum) {
			over = true;
		} else {
			for (int i = 0; i < SoNum; i++) {
				if (Omlist.size() == i && loadNum < 10) {
					ShopMOrderBean omb = new ShopMOrderBean();
					try {
						omb.add_time = ja.getJSONObject(i).getString("add_time");
						omb.order_sn = ja.getJSONObject(i).getString("order_sn");
						omb.order_user = ja.getJSONObject(i).getString("order_user");
						omb.uid = ja.getJSONObject(i).getString("user_id");
						omb.oid = ja.getJSONObject(i).getString("order_id");
						omb.delivery_sn = ja.getJSONObject(i).getString("delivery_sn");
						Omlist.add(omb);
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
		// Waits 1500 ms on the main thread; if Omlist is still null because no response has
		// arrived yet, nothing is loaded.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (Omlist != null) {
					getLoadData();
					// Reset so the next pass can add another ten.
					loadNum = 0;
					searchlistview.over(over);
					showListView(Omlist);
					searchlistview.loadComplete();
				}
			}
		}, 1500);
	}
	
	/**
	 * Each call replaces the image and text in searchRl. The text depends on login state: not
	 * logged in, or no orders.
	 */
	private void goinImg(){
		// Removes the views added by a previous call, so repeated calls don't stack copies.
		if (goinIv != null) {
			searchRl.removeView(goinIv);
			searchRl.removeView(goinTv);
		}
		ImageView img = new ImageView(this);
		img.setBackgroundResource(R.drawable.un_06_2);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp.addRule(RelativeLayout.CENTER_IN_PARENT);
		img.setLayoutParams(rp);
		
		TextView tv = new TextView(this);
		if(sp.getString("user_id", "").equals("")){
			tv.setText("还没有登录，请登录后查看！");
		}else{
			tv.setText("暂时没有商品订单");
		}
		tv.setTextColor(Color.parseColor("#666666"));
		tv.setTextSize(16);
		tv.setGravity(Gravity.BOTTOM);
		RelativeLayout.LayoutParams rp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Lifts the text 100 pixels off the bottom edge, below the centred image.
		rp2.setMargins(0, 0, 0, 100);
		tv.setLayoutParams(rp2);
		searchRl.addView(img);
		searchRl.addView(tv);
		goinIv = img;
		goinTv = tv;
	}

	@Override
	public void onRefresh() {
		// The 500 ms sleep runs on a pool thread; the message then brings the reload back to the
		// main thread through handler.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					handler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Created with the activity, so it runs on that thread. It resets over and refetches, then
	 * stops the refresh spinner at once rather than after the response.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			over = false;
			shop();
			searchSV.setRefreshing(false);
		};
	};
}
