/*
 * Shows the logged-in user's store orders as a paged list, fetched with Volley GET requests and
 * drawn by a ToBePaidAdapter inside a LoadListView wrapped in a SwipeRefreshLayout. onCreate shows
 * a loading dialog and calls init, which sends the page-1 request when a user id is stored and
 * otherwise opens LoginActivity. Each response appends parsed orders to the shared moreOrdersBean
 * list and records the server's page numbers. Scrolling to the bottom (onLoad) asks for the next
 * page until the last one is reached, while pull-to-refresh goes through mHandler to changeData,
 * which starts again at page 1. An empty result shows a placeholder, and tapping a row opens
 * ShopOrderTO for that order.
 */
package cn.daldetor.jingcai.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.DialogUtils;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ToBePaidAdapter;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ToBePaidBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.LoginActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so the list's bottom-load callback and the swipe gesture
 * both call back into this activity.
 */
public class ShopOrder2 extends BaseActivity implements LoadListView.ILoadListener,
		SwipeRefreshLayout.OnRefreshListener {

	private ImageButton back;// 返回
	private JsonObjectRequest request;

	private JSONArray goodListArray;

	/**
	 * nowpage and pagecount are copied from the response's pageInfo and compared in getLoadData to
	 * decide whether another page exists.
	 */
	private int nowpage;// 当前页
	private int pagecount;// 总共多少页
	private boolean over = false;// 是否到底啦
	/**
	 * page is the number sent in the next request; it starts at 1, is incremented before a
	 * load-more request and decremented again if that request fails.
	 */
	private int num, page = 1;

	private String url, uid;
	private LoadListView mosList;// 下啦，上啦刷新
	private SwipeRefreshLayout shopSV;// 布局控件
	private ToBePaidAdapter moreOrdersAdapter;// 适配器
	/**
	 * Shared across pages: each response appends to it, changeData clears it, and onDestroy sets
	 * it to null.
	 */
	private List<ToBePaidBean> moreOrdersBean = new ArrayList<ToBePaidBean>();// 单个列表
	private RelativeLayout layout;// 无商品提醒
	private LinearLayout shop_orderLL;

	private DialogUtils du;

	/**
	 * Keeps goinImg from adding the placeholder views a second time when several empty responses
	 * arrive.
	 */
	private boolean emptyAdded;

	public static ShopOrder2 instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.shop_order);
		instance = this;
		du = new DialogUtils(this);
		// The dialog is dismissed by shopOJson's response and error listeners.
		du.show();
		init();
	}

	private void init() {
		Intent intent = this.getIntent();
		String info = intent.getStringExtra("info");
		String tName = intent.getStringExtra("tName");
		back = (ImageButton) this.findViewById(R.id.shopOback);// 返回按钮
		shopSV = (SwipeRefreshLayout) this.findViewById(R.id.shoplistviewSL);// 滚动
		mosList = (LoadListView) this.findViewById(R.id.shoplistviewLo);// 列表
		shop_orderLL = (LinearLayout) this.findViewById(R.id.shop_orderLL);// 订单
		layout = (RelativeLayout) this.findViewById(R.id.shop_orderRl);// 无商品
		TextView title = (TextView) this.findViewById(R.id.shop_title);// 页面标题
		shopSV.setOnRefreshListener(this);// 下拉刷新
		shopSV.setProgressBackgroundColorSchemeResource(R.color.group_true);// 背景
		shopSV.setColorSchemeResources(R.color.blue, R.color.groupt,
				R.color.groupt, R.color.groupt);// 刷新颜色
		title.setText(tName);// 标题

		// The back button is made visible only when the caller passed an "info" extra; otherwise
		// the layout's own visibility applies.
		if (info != null) {
			back.setVisibility(View.VISIBLE);
		}
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		uid = sps.getString("user_id", "");
		// An empty stored user id means no login, so LoginActivity is opened and no request is
		// sent.
		if (uid.equals("")) {
			this.startActivity(new Intent(ShopOrder2.this, LoginActivity.class));
			Toast.makeText(ShopOrder2.this, "请先登录！", Toast.LENGTH_LONG).show();
		} else {
			System.out.println(moreOrdersAdapter + ">>>>0.0.0>>>");
			System.out.println(moreOrdersBean.size() + ">>>>1.1.1.>>>");
			// On the first init the adapter is still null, so this always requests page 1 here.
			if (moreOrdersAdapter == null || moreOrdersBean.size() == 0) {
				shopOJson();
			}
		}
	}

	/**
	 * 刷新数据
	 */
	public void changeData() {
		// Empties the list and pushes it to the adapter so old rows disappear before page 1
		// arrives; over is reset so bottom loading works again.
		uid = sps.getString("user_id", "");
		page = 1;
		if (moreOrdersBean != null) {
			moreOrdersBean.clear();
		}
		if (moreOrdersAdapter != null) {
			moreOrdersAdapter.onDateChange(moreOrdersBean);
		}
		over = false;
		if (uid.equals("")) {
			this.startActivity(new Intent(ShopOrder2.this, LoginActivity.class));
			Toast.makeText(ShopOrder2.this, "请先登录！", Toast.LENGTH_LONG).show();
		} else {
			shopOJson();
		}
	}

	/**
	 * 加载当前页的商铺订单
	 */
	private void shopOJson() {
		// For page 2 the query ends in "&page=2&identity=1"; uid and page are joined without URL
		// encoding.
		url = AddressData.URLhead
				+ "index.php?c=user&a=store_order_list&uid=" + uid + "&page="
				+ page + "&identity=1";
		System.out.println("首页订单管理url:" + url);
		request = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONObject json = response.getJSONObject("data");
							String str = json.getString("list");
							// The server reports no orders with a "list" value that reads as the
							// text "null", which switches to the placeholder.
							if (!str.equals("null")) {
								shop_orderLL.setVisibility(View.VISIBLE);
								layout.setVisibility(View.GONE);
								JSONObject jsonob = json
										.getJSONObject("pageInfo");
								String strNOW = jsonob.getString("pageNo");// 当前页
								String strCOUNT = jsonob
										.getString("pageCount");// 总共多少页

								// A non-numeric page value throws NumberFormatException, which
								// lands in the outer catch and rolls page back.
								nowpage = Integer.valueOf(strNOW);
								pagecount = Integer.valueOf(strCOUNT);

								goodListArray = json.getJSONArray("list");
								num = goodListArray.length();
								// Each item has its own try, so a missing key drops only that item
								// and the rest are still added.
								for (int i = 0; i < num; i++) {
									try {
										ToBePaidBean toBePaidBean = new ToBePaidBean();
										toBePaidBean.user_id = goodListArray
												.getJSONObject(i).getString(
														"user_id");
										toBePaidBean.order_id = goodListArray
												.getJSONObject(i).getString(
														"order_id");
										toBePaidBean.order_sn = goodListArray
												.getJSONObject(i).getString(
														"order_sn");
										toBePaidBean.goods_thumb = goodListArray
												.getJSONObject(i).getString(
														"goods_thumb");
										toBePaidBean.order_time = goodListArray
												.getJSONObject(i).getString(
														"order_time");
										toBePaidBean.order_status = goodListArray
												.getJSONObject(i).getString(
														"order_status");
										toBePaidBean.total_fee = goodListArray
												.getJSONObject(i).getString(
														"total_fee");
										toBePaidBean.group_buy_status = goodListArray
												.getJSONObject(i).getString(
														"group_buy_status");
										toBePaidBean.is_sponsor = goodListArray
												.getJSONObject(i).getString(
														"is_sponsor");

										toBePaidBean.goods_id = goodListArray
												.getJSONObject(i).getString(
														"goods_id");
										toBePaidBean.extension_id = goodListArray
												.getJSONObject(i).getString(
														"extension_id");
										toBePaidBean.surplus = goodListArray
												.getJSONObject(i).getString(
														"surplus");
										toBePaidBean.format_group_end_date = goodListArray
												.getJSONObject(i).getString(
														"format_group_end_date");
										toBePaidBean.groupin_num = goodListArray
												.getJSONObject(i).getString(
														"groupin_num");
										moreOrdersBean.add(toBePaidBean);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								// Because items are appended to the same list, passing the whole
								// list shows every page loaded so far.
								showListView(moreOrdersBean);
							} else {
								goinImg();
								shop_orderLL.setVisibility(View.GONE);
								layout.setVisibility(View.VISIBLE);
							}
							du.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
							// Rollback so the next load retries the same page: if page 3 fails,
							// page and nowpage become 2, and getLoadData then raises page to 3
							// again.
							if (page > 1) {
								page--;
								nowpage = page;
							}
							du.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						if (page > 1) {
							page--;
							nowpage = page;
						}
						du.dismiss();
						arg0.printStackTrace();
					}
				});
		// This tag is one of those cancelled in onDestroy.
		request.setTag("shopoJson");
		Myapplication.getHttpQueues().add(request);
	}

	/**
	 * 跳转
	 */
	private void shopOJsonTo() {
		// Registered once, when the adapter is created; position indexes moreOrdersBean directly,
		// and a position with no matching order is caught and ignored.
		mosList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					Intent intent = new Intent(ShopOrder2.this,
							ShopOrderTO.class);
					intent.putExtra("uuid",
							moreOrdersBean.get(position).user_id);
					intent.putExtra("ooid",
							moreOrdersBean.get(position).order_id);
					intent.putExtra("delivery_sn", "");
					intent.putExtra("infor", "商铺订单");
					startActivity(intent);
				} catch (IndexOutOfBoundsException ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	private void showListView(List<ToBePaidBean> list) {
		// The first call binds a new adapter to the shared list and registers this activity as the
		// load listener; later calls only hand the list to onDateChange.
		if (moreOrdersAdapter == null) {
			if (mosList != null) {
				mosList.setInterface(ShopOrder2.this);
				moreOrdersAdapter = new ToBePaidAdapter(ShopOrder2.this, list);
				mosList.setAdapter(null);
				mosList.setAdapter(moreOrdersAdapter);
				shopOJsonTo();
			}
		} else {
			moreOrdersAdapter.onDateChange(list);
		}
	}

	private void getLoadData() {
		// Example: pageNo 3 with pageCount 3 sets over and sends no request; pageNo 2 raises page
		// to 3 and requests it.
		if (nowpage >= pagecount) {
			over = true;
		} else {
			page++;
			shopOJson();
		}
	}

	@Override
	public void onLoad() {
		// After 1500 ms the next-page request is only started; the adapter refresh below shows the
		// current list, and the new rows appear when the response reaches showListView.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// A null list means onDestroy already ran, so the delayed work is skipped.
				if (moreOrdersBean != null) {
					getLoadData();
					mosList.over(over);
					mosList.loadComplete();
					moreOrdersAdapter.onDateChange(moreOrdersBean);
				}
			}
		}, 1500);
	}

	/**
	 * 无图片添加
	 */
	private void goinImg() {
		// Builds the placeholder once; after that, the empty branch only toggles visibility.
		if (emptyAdded) {
			return;
		}
		emptyAdded = true;
		ImageView imageView = new ImageView(ShopOrder2.this);
		imageView.setBackgroundResource(R.drawable.un_06_2);
		RelativeLayout.LayoutParams imageViewLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView.setLayoutParams(imageViewLp);

		TextView textView = new TextView(ShopOrder2.this);
		textView.setText("暂时没有商品订单");
		textView.setTextColor(Color.parseColor("#666666"));
		textView.setTextSize(20);
		textView.setGravity(Gravity.BOTTOM);
		RelativeLayout.LayoutParams textViewLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The text is centred and pinned to the bottom with a 100-pixel bottom margin, so it sits
		// below the centred image.
		textViewLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		textViewLp.setMargins(0, 0, 0, 100);
		textView.setLayoutParams(textViewLp);
		layout.addView(imageView);
		layout.addView(textView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the tagged requests stops their listeners from touching the views nulled
		// below.
		Myapplication.getHttpQueues().cancelAll("shopJson");
		Myapplication.getHttpQueues().cancelAll("shopoJson");
		Myapplication.getHttpQueues().cancelAll("shopwoJson");
		moreOrdersBean.clear();
		moreOrdersBean = null;
		mosList = null;
		back = null;
		layout = null;
		request = null;
	}

	@Override
	public void onRefresh() {
		// Waits 500 ms on a pool thread, then posts to mHandler so the reload runs on the main
		// thread; the message code 2 is not checked by the handler.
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

	/**
	 * Created with the no-argument constructor during field setup on the main thread, so
	 * handleMessage runs on the main thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive before the views are bound or after the activity is destroyed
			// are skipped.
			if (shopSV != null && moreOrdersBean != null) {
				// The spinner is stopped as soon as the page-1 request is sent, not when its
				// response arrives.
				changeData();
				shopSV.setRefreshing(false);
			}
			super.handleMessage(msg);
		}
	};
}
