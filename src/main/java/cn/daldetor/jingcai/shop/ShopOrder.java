/*
 * Shows one of three server-backed lists chosen by the "order" intent extra: goods, want
 * registrations, or orders in one status, each fetched with a Volley GET from the "url" extra.
 * Order and want responses are kept in ja. The first ten entries are shown, and onLoad appends up
 * to ten more per scroll after a 1.5 s delay until over is set. A swipe refresh waits 500 ms on a
 * pool thread, then posts message 2 to mHandler, which resets paging and re-fetches the order list
 * on the UI thread. A "data" value of "null" swaps the list for a placeholder, and onDestroy
 * cancels pending requests by tag.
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

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ShopMAdapter;
import cn.daldetor.jingcai.page.Adapter.ShopOAdapter;
import cn.daldetor.jingcai.page.Adapter.ShopWOAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ShopMGoodsBean;
import cn.daldetor.jingcai.page.Bean.ShopMOrderBean;
import cn.daldetor.jingcai.page.Bean.ShopMWantOrdersBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.usercenter.Library_outDetails;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrder extends BaseActivity implements LoadListView.ILoadListener,
		SwipeRefreshLayout.OnRefreshListener {
	/**
	 * over becomes true once every entry of the response is in the list and is passed to the list
	 * view; emptyAdded makes goinImg add its placeholder views at most once.
	 */
	private boolean over, emptyAdded;
	/**
	 * Count of entries added by the current load-more call; onLoad resets it to 0 after each call,
	 * so every scroll adds at most ten.
	 */
	private int loadNum, loadWantNum;
	private ImageButton back;
	private LoadListView shopviewLo;
	private ShopMAdapter smAdapter;
	private ShopOAdapter OAdapter;
	private ShopWOAdapter WOAdapter;
	private List<ShopMGoodsBean> smlist;
	private List<ShopMOrderBean> Omlist;
	private List<ShopMWantOrdersBean> womlist;
	private JsonObjectRequest request;
	private RelativeLayout layout;
	private LinearLayout shop_orderSV;
	private String url, order;
	private SwipeRefreshLayout searchSV;
	/**
	 * SoNum and SoWantNum hold the full length of the last order or want response; SoNum2 is the
	 * first page size, min(SoNum, 10).
	 */
	private int SoNum, SoWantNum, SoNum2;
	/**
	 * Last order or want "data" array, read again by getLoadData and getLoadWantData; a single
	 * mode is active per screen because order comes from the intent.
	 */
	private JSONArray ja;

	/**
	 * Created as a field initializer, so it runs messages on the thread that built the activity,
	 * which lets onRefresh's pool thread touch views through it.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Refresh: clears paging state and re-requests orders; in goods or want mode Omlist
			// stays null, so only the spinner is stopped.
			case 2:
				if (searchSV != null) {
					over = false;
					loadNum = 0;
					if (Omlist != null)
						shopOJson();
					searchSV.setRefreshing(false);
				}
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop_order);
		AppClose.getInstance().addActivity(this);
		init();
	}

	private void init() {
		back = (ImageButton) findViewById(R.id.shopOback);
		shopviewLo = (LoadListView) findViewById(R.id.shoplistviewLo);
		layout = (RelativeLayout) findViewById(R.id.shop_orderRl);
		shop_orderSV = (LinearLayout) findViewById(R.id.shop_orderLL);
		TextView title = (TextView) findViewById(R.id.shop_title);
		searchSV = (SwipeRefreshLayout) findViewById(R.id.shoplistviewSL);
		searchSV.setOnRefreshListener(this);
		searchSV.setProgressBackgroundColorSchemeResource(R.color.group_true);
		searchSV.setColorSchemeResources(R.color.blue, R.color.groupt,
				R.color.groupt, R.color.groupt);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		order = intent.getStringExtra("order");
		// Mode dispatch: "" loads goods, "wantOrder" loads want registrations, and every other
		// value, such as "order3", loads orders from url.
		if (order.equals("")) {
			shopGJson();
		} else if (order.equals("wantOrder")) {
			shopWantOJson();
		} else {
			shopOJson();
		}

		// Only the keys listed below set a title; any other value keeps the title from the layout.
		if (order.equals("order1")) {
			title.setText("待确认订单");
		}
		if (order.equals("order2")) {
			title.setText("待支付订单");
		}
		if (order.equals("order10")) {
			title.setText("待发货订单");
		}
		if (order.equals("order3")) {
			title.setText("发货单列表");
		}
		if (order.equals("order4")) {
			title.setText("已发货订单");
		}
		if (order.equals("order5")) {
			title.setText("已完成订单");
		}
		if (order.equals("order6")) {
			title.setText("无效订单");
		}
		if (order.equals("wantOrder")) {
			title.setText("缺货登记");
		}
		if (order.equals("order9")) {
			title.setText("售后订单");
		}
	}

	/**
	 * Fetches want registrations and shows at most the first ten; the rest stay in ja for
	 * getLoadWantData.
	 */
	private void shopWantOJson() {
		request = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject msg) {
						// A fresh list per response, so a repeated request replaces rather than
						// extends the shown data.
						womlist = new ArrayList<ShopMWantOrdersBean>();
						try {
							// The server marks an empty result by a "data" value that reads "null"
							// as a string, so that is checked before reading it as an array.
							if (!msg.getString("data").equals("null")) {
								// kept in the field so getLoadWantData can page through it
								ja = msg.getJSONArray("data");
								SoWantNum = ja.length();
								// For example 23 entries give a first page of 10; 4 entries give
								// 4.
								int lenm = SoWantNum > 10 ? 10 : SoWantNum;
								for (int i = 0; i < lenm; i++) {
									ShopMWantOrdersBean shop = new ShopMWantOrdersBean();
									shop.goods_name = ja.getJSONObject(i)
											.getString("goods_name");
									shop.booking_time = ja.getJSONObject(i)
											.getString("booking_time");
									shop.link_man = ja.getJSONObject(i)
											.getString("link_man");
									shop.goods_number = ja.getJSONObject(i)
											.getString("goods_number");
									shop.is_dispose = ja.getJSONObject(i)
											.getString("is_dispose");
									shop.goods_desc = ja.getJSONObject(i)
											.getString("goods_desc");
									shop.tel = ja.getJSONObject(i).getString(
											"tel");
									womlist.add(shop);
								}
								showListWantView(womlist);
							} else {
								shop_orderSV.setVisibility(View.GONE);
								layout.setVisibility(View.VISIBLE);
								goinImg();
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
		// The tag lets onDestroy cancel this request so its callback cannot touch views after they
		// are nulled.
		request.setTag("shopwoJson");
		Myapplication.getHttpQueues().add(request);

	}

	/**
	 * Fetches the order list; it is also the refresh path from mHandler, where the non-null
	 * OAdapter gets the new list through onDateChange.
	 */
	private void shopOJson() {
		System.out.println("订单列表url:" + url);
		request = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject msg) {
						Omlist = new ArrayList<ShopMOrderBean>();
						try {
							if (!msg.getString("data").equals("null")) {
								// Stored in the field so getLoadData can page through the
								// remaining entries.
								ja = msg.getJSONArray("data");
								SoNum = ja.length();
								SoNum2 = SoNum > 10 ? 10 : SoNum;

								for (int i = 0; i < SoNum2; i++) {
									ShopMOrderBean shop2 = new ShopMOrderBean();
									shop2.delivery_id = ja.getJSONObject(i)
											.getString("delivery_id");
									shop2.add_time = ja.getJSONObject(i)
											.getString("add_time");
									shop2.order_user = ja.getJSONObject(i)
											.getString("order_user");
									shop2.uid = ja.getJSONObject(i).getString(
											"user_id");
									shop2.oid = ja.getJSONObject(i).getString(
											"order_id");
									shop2.delivery_sn = ja.getJSONObject(i)
											.getString("delivery_sn");
									shop2.invoice_no = ja.getJSONObject(i)
											.getString("invoice_no");
									shop2.order_sn = ja.getJSONObject(i)
											.getString("order_sn");
									shop2.order_status = ja.getJSONObject(i)
											.getString("order_status");
									shop2.pay_status = ja.getJSONObject(i)
											.getString("pay_status");
									shop2.shipping_status = ja.getJSONObject(i)
											.getString("shipping_status");
									shop2.order_amount = ja.getJSONObject(i)
											.getString("order_amount");
									shop2.goods_thumb = ja.getJSONObject(i)
											.getString("goods_thumb");

									Omlist.add(shop2);
								}
								showListView(Omlist);
							} else {
								// Empty result: hides the list container and shows the placeholder
								// layout.
								shop_orderSV.setVisibility(View.GONE);
								layout.setVisibility(View.VISIBLE);
								goinImg();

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
		request.setTag("shopoJson");
		Myapplication.getHttpQueues().add(request);
	}

	/**
	 * Installs the row click handler once, when the order adapter is first created; positions
	 * index directly into Omlist.
	 */
	private void shopOJsonTo() {
		shopviewLo
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							// The "order3" list opens the delivery detail screen by delivery_id;
							// other order lists open ShopOrderTO with user id, order id,
							// delivery_sn and the mode key.
							if (order.equals("order3")) {
								Intent intent = new Intent(ShopOrder.this,
										Library_outDetails.class);
								intent.putExtra("delivery_id",
										Omlist.get(position).delivery_id);
								intent.putExtra("infor", "order3");
								startActivity(intent);
							} else {
								Intent intent = new Intent(ShopOrder.this,
										ShopOrderTO.class);
								intent.putExtra("uuid", Omlist.get(position).uid);
								intent.putExtra("ooid", Omlist.get(position).oid);
								intent.putExtra("delivery_sn",
										Omlist.get(position).delivery_sn);
								intent.putExtra("infor", order);
								startActivity(intent);
							}
						} catch (IndexOutOfBoundsException e) {
							e.printStackTrace();
						}

					}
				});

	}

	/**
	 * The first call registers this activity as load-more listener, attaches a new adapter and the
	 * click handler; later calls only hand the list to the existing adapter.
	 */
	private void showListView(List<ShopMOrderBean> list) {
		if (OAdapter == null) {
			shopviewLo.setInterface(this);
			OAdapter = new ShopOAdapter(this, list);
			if (shopviewLo != null) {
				shopviewLo.setAdapter(null);
				shopviewLo.setAdapter(OAdapter);
				shopOJsonTo();
			}
		} else
			OAdapter.onDateChange(list);

	}

	/**
	 * Appends the next entries from ja by scanning i from 0 and adding entry i only when it equals
	 * the current list size, so additions continue from where the list ends. Example with SoNum
	 * 25: a size of 10 adds entries 10 to 19, the next call adds 20 to 24, and the call after that
	 * sees 25 == 25 and sets over.
	 */
	private void getLoadData() {
		if (Omlist.size() == SoNum)
			over = true;
		else
			for (int i = 0; i < SoNum; i++) {
				// loadNum caps this call at ten entries; a JSONException leaves the size
				// unchanged, so no later i matches in this call.
				if (Omlist.size() == i && loadNum < 10) {
					ShopMOrderBean shop2 = new ShopMOrderBean();
					try {
						shop2.delivery_id = ja.getJSONObject(i).getString(
								"delivery_id");
						shop2.add_time = ja.getJSONObject(i).getString(
								"add_time");
						shop2.order_user = ja.getJSONObject(i).getString(
								"order_user");
						shop2.uid = ja.getJSONObject(i).getString("user_id");
						shop2.oid = ja.getJSONObject(i).getString("order_id");
						shop2.delivery_sn = ja.getJSONObject(i).getString(
								"delivery_sn");
						shop2.invoice_no = ja.getJSONObject(i).getString(
								"invoice_no");
						shop2.order_sn = ja.getJSONObject(i).getString(
								"order_sn");
						shop2.order_status = ja.getJSONObject(i).getString(
								"order_status");
						shop2.pay_status = ja.getJSONObject(i).getString(
								"pay_status");
						shop2.shipping_status = ja.getJSONObject(i).getString(
								"shipping_status");
						shop2.order_amount = ja.getJSONObject(i).getString(
								"order_amount");
						shop2.goods_thumb = ja.getJSONObject(i).getString(
								"goods_thumb");

						Omlist.add(shop2);
						loadNum++;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
	}

	/**
	 * Same as showListView for want registrations, but no click handler is installed.
	 */
	private void showListWantView(List<ShopMWantOrdersBean> list) {
		if (WOAdapter == null) {
			shopviewLo.setInterface(this);
			WOAdapter = new ShopWOAdapter(this, womlist);
			if (shopviewLo != null) {
				shopviewLo.setAdapter(null);
				shopviewLo.setAdapter(WOAdapter);
			}
		} else
			WOAdapter.onDateChange(list);

	}

	/**
	 * Want version of getLoadData: the same size-matching scan over ja, capped by loadWantNum and
	 * ended by SoWantNum.
	 */
	private void getLoadWantData() {
		if (womlist.size() == SoWantNum)
			over = true;
		else
			for (int i = 0; i < SoWantNum; i++) {
				if (womlist.size() == i && loadWantNum < 10) {
					ShopMWantOrdersBean shop = new ShopMWantOrdersBean();
					try {
						shop.goods_name = ja.getJSONObject(i).getString(
								"goods_name");
						shop.booking_time = ja.getJSONObject(i).getString(
								"booking_time");
						shop.link_man = ja.getJSONObject(i).getString(
								"link_man");
						shop.goods_number = ja.getJSONObject(i).getString(
								"goods_number");
						shop.is_dispose = ja.getJSONObject(i).getString(
								"is_dispose");
						shop.goods_desc = ja.getJSONObject(i).getString(
								"goods_desc");
						shop.tel = ja.getJSONObject(i).getString("tel");
						womlist.add(shop);
						loadWantNum++;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
	}

	@Override
	public void onLoad() {
		// Loading is delayed 1.5 s on a Handler of the calling thread; each run adds one page,
		// resets the counter for the next scroll, reports over, refreshes the adapter and ends the
		// footer state.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// The mode decides which list pages; the null check skips loading before the first
				// response has arrived.
				if (order.equals("wantOrder")) {
					if (womlist != null) {
						getLoadWantData();
						loadWantNum = 0;
						shopviewLo.over(over);
						showListWantView(womlist);
						shopviewLo.loadComplete();
					}
				} else {
					if (Omlist != null) {
						getLoadData();
						loadNum = 0;
						shopviewLo.over(over);
						showListView(Omlist);
						shopviewLo.loadComplete();
					}
				}

			}
		}, 1500);

	}

	/**
	 * Fetches the goods list and shows every entry at once through a local array, so this mode
	 * never registers the load-more listener.
	 */
	private void shopGJson() {
		System.out.println("退款维修" + url);
		request = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject msg) {
						smlist = new ArrayList<ShopMGoodsBean>();
						try {
							if (!msg.getString("data").equals("null")) {
								// This local array hides the field ja, so paging state is not
								// touched in goods mode.
								JSONArray ja = msg.getJSONArray("data");
								int lenm = ja.length();
								for (int i = 0; i < lenm; i++) {
									ShopMGoodsBean shop = new ShopMGoodsBean();
									shop.goods_name = ja.getJSONObject(i)
											.getString("goods_name");
									shop.goods_sn = ja.getJSONObject(i)
											.getString("goods_sn");
									shop.goods_price = ja.getJSONObject(i)
											.getString("goods_price");
									shop.goods_number = ja.getJSONObject(i)
											.getString("goods_number");
									shop.is_on_sale = ja.getJSONObject(i)
											.getString("is_on_sale");
									smlist.add(shop);
								}
								// A new adapter is set on each response in this mode instead of
								// updating an existing one.
								smAdapter = new ShopMAdapter(ShopOrder.this,
										smlist);
								shopviewLo.setAdapter(smAdapter);
							} else {
								shop_orderSV.setVisibility(View.GONE);
								layout.setVisibility(View.VISIBLE);
								goinImg();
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
		request.setTag("shopJson");
		Myapplication.getHttpQueues().add(request);
	}

	/**
	 * Adds a centered image and a grey message near the bottom of layout; emptyAdded keeps a
	 * second empty response, such as after a refresh, from adding duplicates.
	 */
	private void goinImg() {
		if (emptyAdded) {
			return;
		}
		emptyAdded = true;
		ImageView img = new ImageView(this);
		img.setBackgroundResource(R.drawable.un_06_2);
		RelativeLayout.LayoutParams RLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RLP.addRule(RelativeLayout.CENTER_IN_PARENT);
		img.setLayoutParams(RLP);
		TextView tv = new TextView(this);
		tv.setText("暂时没有商品订单");
		tv.setTextColor(Color.parseColor("#666666"));
		tv.setTextSize(20);
		tv.setGravity(Gravity.BOTTOM);
		RelativeLayout.LayoutParams tvtL = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvtL.addRule(RelativeLayout.CENTER_IN_PARENT);
		tvtL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The 100 px bottom margin lifts the text clear of the bottom edge while
		// ALIGN_PARENT_BOTTOM pins it there.
		tvtL.setMargins(0, 0, 0, 100);
		tv.setLayoutParams(tvtL);
		layout.addView(img);
		layout.addView(tv);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All three tags are cancelled because only one was used, but it depends on the mode.
		Myapplication.getHttpQueues().cancelAll("shopJson");
		Myapplication.getHttpQueues().cancelAll("shopoJson");
		Myapplication.getHttpQueues().cancelAll("shopwoJson");
		// The refresh listener is removed before searchSV is dropped, so a late message 2 finds
		// searchSV null and does nothing.
		if (searchSV != null) {
			searchSV.setOnRefreshListener(null);
			searchSV.setVisibility(View.VISIBLE);
			searchSV = null;
		}
		shopviewLo = null;
		smAdapter = null;
		OAdapter = null;
		smlist = null;
		Omlist = null;
		womlist = null;
		back = null;
		layout = null;
		shop_orderSV = null;
		request = null;
	}

	@Override
	public void onRefresh() {
		// The 500 ms pause runs off the UI thread; the reload itself is posted back through
		// mHandler so views are touched only on its thread.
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
}
