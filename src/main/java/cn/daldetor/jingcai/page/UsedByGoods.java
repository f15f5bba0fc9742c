/*
 * Shows three lists of the user's data, each loaded over HTTP with Volley: collected goods
 * (paged), saved plans and purchase history. onCreate binds the views in init, then a thread-pool
 * task posts a message to mHandler, which fires all three requests on the main thread. Each
 * response turns JSON into beans and either creates that list's adapter or hands the new data to
 * it. The collected-goods list pages through LoadListView callbacks, using nowpage and pagecount
 * from the last response and a loading flag that stops overlapping requests. Tapping a row opens a
 * goods or budget screen with ids taken from the parsed beans, and onDestroy cancels the tagged
 * requests and drops views and lists.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.p10projectBudget.P10projectBudget_All;
import cn.daldetor.jingcai.page.Adapter.CollectionAdapter;
import cn.daldetor.jingcai.page.Adapter.CollectionPlanAdapter;
import cn.daldetor.jingcai.page.Adapter.FootPrintAdapter;
import cn.daldetor.jingcai.page.Bean.CollectionBean;
import cn.daldetor.jingcai.page.Bean.HisGoodsBean;
import cn.daldetor.jingcai.projectBudget.ProjectBudget_All1;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 常采商品、常用方案、历史采购
 *
 */
@SuppressWarnings("deprecation")
public class UsedByGoods extends BaseActivity implements LoadListView.ILoadListener,
		LoadListView.ILoadListenerChange {
	/**
	 * Set on every onCreate, so it points at the newest instance. onDestroy clears it if it still
	 * points at the activity being destroyed.
	 */
	public static UsedByGoods instance;
	/**
	 * Static and written by onLoadChange, so it holds the last scroll state reported by whichever
	 * instance fired last.
	 */
	public static boolean listScroll = true;
	private ImageButton used_backbtn;
	/**
	 * Tab labels with their underline views; the selected tab is coloured #18b4e7 and the other
	 * two #cccccc.
	 */
	private TextView used_usedCollection, used_planCollection,used_historyBuy;
	private View used_usedCollectionView, used_planCollectionView,
			used_historyBuyView;
	/**
	 * Only the collected-goods list is a LoadListView, because only that list is paged.
	 */
	private LoadListView used_usedList;
	private ListView used_planList, used_historyList;
	private View lView;
	/**
	 * Both come from preferences in init, default to empty strings and are put into request URLs
	 * unencoded.
	 */
	private String userId, cityID;
	private CollectionAdapter collectionAdapter;
	/**
	 * collectionBeans is created once and each new page is appended to it, and collectionAdapter
	 * is built on this same list; planGoodsBean is replaced by every plan response.
	 */
	private List<CollectionBean> planGoodsBean, collectionBeans = new ArrayList<CollectionBean>();
	/**
	 * Replaced by every history response, so the click listener always indexes the latest result.
	 */
	private List<HisGoodsBean> hisGoodsBean;
	private CollectionPlanAdapter planAdapter;
	private FootPrintAdapter hisGoodsAdapter;
	/**
	 * page is the page number the next request asks for and starts at 1; nowpage and pagecount are
	 * copied from the pageinfo of the last non-empty page and stay 0 until one arrives.
	 */
	private int page = 1, nowpage, pagecount;
	/**
	 * Set once paging reaches the last page and passed to LoadListView.over; nothing resets it.
	 */
	private boolean over;
	/**
	 * True while a collected-goods request is in flight, so repeated triggers do not fetch the
	 * same page twice.
	 */
	private boolean collectionLoading;

	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.usedbygoods);
		// The activity registers itself with AppClose.
		AppClose.getInstance().addActivity(this);
		show();
		instance = this;
		init();
		// The pool task only posts a message, so the three requests are built on the main thread
		// after onCreate returns and init has bound every view they touch.
		MyThreadPool.submit(new Runnable() {
			// 通知主线程加载各列表数据
			public void run() {
				mHandler.sendEmptyMessage(0x000);
			}
		});

		// The click listeners are attached to the list fields, so this has to run after init has
		// found them.
		listItemClick();

	}

	/*
	 * 收藏的商品
	 */
	private void collection() {
		// Both the success and the error callback clear the flag first, so a failed parse or
		// network error still allows the next call.
		if (collectionLoading) {
			return;
		}
		collectionLoading = true;
		// For example, after a response with nowpage 2, getLoadData sets page to 3 and this URL
		// ends in page=3.
		String collectionPath = (AddressData.URLhead
				+ "index.php?c=user&a=collectlist&uid=" + userId + "&page=" + page);
		System.out.println("常采商品 收藏：" + collectionPath);
		JsonObjectRequest collection = new JsonObjectRequest(
				Method.GET,
				collectionPath,
				null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						collectionLoading = false;
						try {
							// getString gives the text of data whether it arrives as a nested
							// object or as an encoded string, and parsing that text yields the
							// object in both cases.
							String goodsI = response.getString("data");
							JSONObject goodsJsonObject = new JSONObject(goodsI);
							String goodslists = goodsJsonObject
									.getString("goodslist");
							// A JSON null goodslist reads back from getString as the text "null",
							// which is how an empty result is detected.
							if (!goodslists.equals("null")) {
								JSONArray goodslist = goodsJsonObject
										.getJSONArray("goodslist");
								// An empty array changes neither the list nor the paging state and
								// shows no toast.
								if(goodslist.length() != 0){
									String nowpages=goodsJsonObject.getJSONObject("pageinfo").getString("nowpage");
									String pagecounts=goodsJsonObject.getJSONObject("pageinfo").getString("pagecount");
									// Non-numeric page values make valueOf throw; the catch below
									// hides the progress indicator and the rows already shown
									// stay.
									nowpage=Integer.valueOf(nowpages);
									pagecount=Integer.valueOf(pagecounts);
									int length = goodslist.length();
									for (int i = 0; i < length; i++) {
										CollectionBean goodsBean;
										String goods_id = goodslist
												.getJSONObject(i).getString(
														"goods_id");
										String goods_name = goodslist
												.getJSONObject(i).getString(
														"goods_name");
										// Rows with an empty id or name are skipped, so the list
										// can hold fewer items than the page returned.
										if (goods_id.equals("")
												|| goods_name.equals("")) {
											continue;
										}
										goodsBean = new CollectionBean();
										goodsBean.goods_id = goods_id;
										goodsBean.goods_name = goods_name;
										goodsBean.goods_thumb = goodslist
												.getJSONObject(i).getString(
														"goods_thumb");
										goodsBean.shop_price = goodslist
												.getJSONObject(i).getString(
														"shop_price");
										// The list is nulled only in onDestroy, so this guard
										// keeps a late response from adding to it.
										if (collectionBeans!=null) {
											collectionBeans.add(goodsBean);
										}
									}
									// Passes the whole accumulated list, not just the new page.
									showListView(collectionBeans);
								}
							}else{
								if(used_usedList.getVisibility() == View.VISIBLE){
									// The toast appears only while this tab is showing.
									Toast.makeText(UsedByGoods.this, "提示：暂无常采商品！", Toast.LENGTH_SHORT).show();
								}
							}
						} catch (Exception e) {
							// Any missing key or bad number drops the rest of this page; beans
							// already added in the loop stay in the list.
							dismiss();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						collectionLoading = false;
						error.printStackTrace();
						dismiss();
						// Every Volley error, not only a timeout, shows this same message.
						Toast.makeText(UsedByGoods.this, "网络请求超时", Toast.LENGTH_LONG).show();
					}
				});

		// onDestroy cancels by this tag.
		collection.setTag("usedcollection");
		Myapplication.getHttpQueues().add(collection);
	}

	/**
	 * 常用方案
	 */
	public void planCollection() {
		// Unlike the other two requests, this one sends no tag-based page or city, only the user
		// id.
		String plan_path = AddressData.URLhead
				+ "?c=susuans&a=select_plan&user_id="// 常用方案
				+ userId;
		System.out.println("常采商品 方案收藏：" + plan_path);
		JsonObjectRequest plan = new JsonObjectRequest(Method.GET, plan_path,
				null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// A new list for each response means plans replace the previous set
						// instead of piling up.
						planGoodsBean = new ArrayList<CollectionBean>();
						try {
							JSONObject item = null;
							item = response.getJSONObject("data");
							String item2 = item.getString("list");
							// As with the goods list, a JSON null list reads back as the text
							// "null".
							if (!item2.equals("null")) {
								JSONArray jsonArray = item.getJSONArray("list");
								int length = jsonArray.length();
								for (int i = 0; i < length; i++) {
									// Each getString throws if its key is missing, which abandons
									// the whole response in the catch below, including plans
									// parsed before it.
									CollectionBean planBean = new CollectionBean();
									planBean.info = jsonArray.getJSONObject(i)
											.getString("info");
									planBean.plan_img = jsonArray
											.getJSONObject(i).getString("img");
									planBean.plan_explain = jsonArray
											.getJSONObject(i).getString(
													"explains");
									planBean.plan_environment = jsonArray
											.getJSONObject(i).getString(
													"environment");
									planBean.plan_point = jsonArray
											.getJSONObject(i).getString("point");
									planBean.plan_installType = jsonArray
											.getJSONObject(i).getString(
													"installtype");
									planBean.plan_box = jsonArray
											.getJSONObject(i).getString("box");
									planBean.plan_machining = jsonArray
											.getJSONObject(i).getString(
													"buy_type");
									planBean.plan_grade = jsonArray
											.getJSONObject(i).getString("grade");
									planBean.plan_length = jsonArray
											.getJSONObject(i).getString(
													"ptlenght");
									planBean.plan_height = jsonArray
											.getJSONObject(i).getString(
													"ptheight");
									planBean.plan_landHeight = jsonArray
											.getJSONObject(i).getString(
													"heights");
									planBean.ptsize = jsonArray
											.getJSONObject(i).getString(
													"ptsize");
									planBean.allprice = jsonArray
											.getJSONObject(i).getString(
													"allprice");
									planBean.baobianor = jsonArray
											.getJSONObject(i).getString(
													"baobianor");
									planBean.plan_num = jsonArray
											.getJSONObject(i).getString(
													"plan_num");
									planBean.screenFaceTypeStr = jsonArray
											.getJSONObject(i).getString(
													"screenFaceTypeStr");
									planBean.screenColor = jsonArray
											.getJSONObject(i).getString(
													"screenColor");
									planBean.ptlenght_nobb = jsonArray
											.getJSONObject(i).getString(
													"ptlenght_nobb");
									planBean.ptheight_nobb = jsonArray
											.getJSONObject(i).getString(
													"ptheight_nobb");
									planBean.ptsize_nobbs = jsonArray
											.getJSONObject(i).getString(
													"ptsize_nobbs");
									planGoodsBean.add(planBean);
								}

								// The first response creates the adapter; used_planList is null
								// only after onDestroy.
								if (planAdapter == null) {// 常用方案
									if (used_planList != null) {
										planAdapter = new CollectionPlanAdapter(
												UsedByGoods.this, planGoodsBean,userId);
										used_planList.setAdapter(planAdapter);
									}
								} else {
									// Later responses, such as a reload after a delete, give the
									// adapter the new list.
									planAdapter.onDateChange(planGoodsBean);
								}
							} else {
								// An empty result shows the toast and empties the adapter only
								// while the plan list is visible.
								if (used_planList.getVisibility() == View.VISIBLE) {
									Toast.makeText(UsedByGoods.this,
											"提示：暂无收藏方案！", Toast.LENGTH_SHORT).show();
									if (planAdapter != null) {
										planAdapter.onDateChange(planGoodsBean);
									}
								}

							}
							// Both the success and the empty branches hide the progress indicator
							// here.
							dismiss();
						} catch (Exception e) {
							dismiss();
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						dismiss();
					}
				});
		// onDestroy cancels by this tag.
		plan.setTag("planCollection");
		Myapplication.getHttpQueues().add(plan);
	}

	/*
	 * 历史采购
	 */
	private void footprint() {
		// History is scoped by city as well as user.
		String footprintPath = (AddressData.URLhead
				+ "?c=user&a=user_goods&cityid=" + cityID + "&uid=" + userId);
		System.out.println("常采商品 (历史)足迹：" + footprintPath);
		JsonObjectRequest footprint = new JsonObjectRequest(Method.GET,
				footprintPath, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						hisGoodsBean = new ArrayList<HisGoodsBean>();
						try {
							String dataStr = response.getString("data");
							// A JSON null data reads back as "null"; otherwise data must be an
							// array, or getJSONArray throws into the catch.
							if (!dataStr.equals("null")) {
								JSONArray goodslist = response
										.getJSONArray("data");
								int length = goodslist.length();
								for (int i = 0; i < length; i++) {
									HisGoodsBean goodsBean = new HisGoodsBean();
									goodsBean.id = goodslist.getJSONObject(i)
											.getString("id");
									goodsBean.name = goodslist
											.getJSONObject(i).getString("name");
									goodsBean.market_price = goodslist
											.getJSONObject(i).getString(
													"market_price");
									goodsBean.shop_price = goodslist
											.getJSONObject(i).getString(
													"shop_price");

									String promotePrice = goodslist
											.getJSONObject(i).getString(
													"promote_price");
									// These four values count as no promotion and are stored as an
									// empty string; for example "￥0元" becomes "", while any other
									// text is kept as it is.
									if (promotePrice.equals("")
											|| promotePrice.equals("￥0.00元")
											|| promotePrice.equals("￥0元")
											|| promotePrice.equals("0")) {
										goodsBean.promote_price = "";
									} else {
										goodsBean.promote_price = promotePrice;
									}

									goodsBean.thumb = goodslist.getJSONObject(i)
											.getString("thumb");
									goodsBean.setType_tag(0);
									hisGoodsBean.add(goodsBean);
								}

								// The adapter is created even when the list view is gone, so a
								// later response goes to onDateChange.
								if (hisGoodsAdapter == null) {
									hisGoodsAdapter = new FootPrintAdapter(
											UsedByGoods.this, hisGoodsBean);
									if (used_historyList != null) {
										used_historyList.setAdapter(null);
										used_historyList
												.setAdapter(hisGoodsAdapter);
									}
								} else {
									hisGoodsAdapter.onDateChange(hisGoodsBean);
								}
							} else {
								if (used_historyList.getVisibility() == View.VISIBLE) {
									Toast.makeText(UsedByGoods.this, "暂无历史采购商品！",
											Toast.LENGTH_SHORT).show();
								}

							}
						} catch (Exception e) {
							// Parse failures here are only logged.
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						dismiss();
					}
				});

		footprint.setTag("usedfootprint");
		Myapplication.getHttpQueues().add(footprint);
	}

	/*
	 * 点击列表项
	 */
	private void listItemClick() {
		// The tapped position indexes collectionBeans directly; a position past its end is caught
		// and ignored.
		used_usedList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = null;
				try {
					intent = new Intent();
					intent.putExtra("id", collectionBeans.get(arg2).goods_id);
					intent.setClass(UsedByGoods.this,
							ClassificationGoodsCart.class);
					startActivity(intent);
				} catch (IndexOutOfBoundsException e) {

					e.printStackTrace();
				}

			}
		});
		used_planList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent;
				// info "1" opens P10projectBudget_All with the screen face type; any other value
				// opens ProjectBudget_All1 with a trimmed size.
				if (planGoodsBean.get(arg2).info.equals("1")) {
					intent = new Intent();
					intent.putExtra("plan_num",
							planGoodsBean.get(arg2).plan_num);
					intent.putExtra("ptping",
							planGoodsBean.get(arg2).screenFaceTypeStr);
					intent.putExtra("plan_img",
							planGoodsBean.get(arg2).plan_img);
					intent.setClass(UsedByGoods.this,
							P10projectBudget_All.class);
					startActivity(intent);
				} else {
					String ptsize=(planGoodsBean.get(arg2).ptsize);
					// Drops the last character of ptsize, so a 5-character value passes its first
					// 4; an empty ptsize would make substring throw.
					String ptsi =ptsize.substring(0,ptsize.length()-1);
					intent = new Intent();
					intent.putExtra("plan_num",
							planGoodsBean.get(arg2).plan_num);
					intent.putExtra("plan_img",
							planGoodsBean.get(arg2).plan_img);
					intent.putExtra("PTsi",ptsi);
					intent.setClass(UsedByGoods.this,
							ProjectBudget_All1.class);
					startActivity(intent);
				}
			}
		});
		used_historyList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// The position indexes hisGoodsBean, which the latest history response replaced.
				intent.putExtra("id", hisGoodsBean.get(arg2).id);
				intent.setClass(UsedByGoods.this, ClassificationGoodsCart.class);
				startActivity(intent);
			}
		});

	}

	/**
	 * 显示常采商品列表
	 * @param lists
	 */
	private void showListView(List<CollectionBean> lists) {
		// The first call attaches the load callbacks and builds the adapter on collectionBeans;
		// later calls pass the list to the existing adapter.
		if (collectionAdapter == null) {
			if (used_usedList!=null) {
				used_usedList.setInterface(this);
				used_usedList.setInterface2(this);
				collectionAdapter = new CollectionAdapter(UsedByGoods.this,
						collectionBeans);
				used_usedList.setAdapter(collectionAdapter);
			}
		} else {
			collectionAdapter.onDateChange(lists);
		}
	}

	/**
	 * 分页
	 */
	private void getLoadData() {
		// Before any non-empty page both are 0, so this ends paging; for example nowpage 3 of
		// pagecount 3 also ends it, while nowpage 2 of 3 fetches page 3.
		if (nowpage >= pagecount) {

			over = true;
		} else {
			// page is the one after the last page that came back. nowpage changes only when a
			// non-empty page comes back.
			page = nowpage + 1;
			collection();
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoad() {
		// After a 1.5-second delay this at most starts the next request; loadComplete and
		// onDateChange run at once, and the new rows reach the adapter later through showListView.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (collectionBeans!=null) {
					getLoadData();
					// over is set inside getLoadData just before, so the list learns the final
					// state in the same run.
					used_usedList.over(over);
					used_usedList.loadComplete();
					collectionAdapter.onDateChange(collectionBeans);
				}
			}
		}, 1500);
	}

	/**
	 * 列表滚动状态改变
	 */
	@Override
	public void onLoadChange(boolean on) {
		// Assigns the static field through this, so it affects every instance.
		this.listScroll = on;
		if (on) {
			// Refreshes the rows when on is true; on false only the flag changes.
			collectionAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Any message, whatever its what value, starts all three requests.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message message) {
			collection();
			planCollection();
			footprint();
		}
	};




	/**
	 * Binds views and tab listeners; onCreate relies on it running before the requests start and
	 * before listItemClick.
	 */
	private void init() {
		String tName = getIntent().getStringExtra("tName");
		// sps and prefCityIds are preference objects from BaseActivity; missing keys give empty
		// strings.
		userId = sps.getString("user_id", "");
		cityID = prefCityIds.getString("CityId", "");
		used_backbtn = (ImageButton) findViewById(R.id.used_backbtn);
		used_usedCollection = (TextView) findViewById(R.id.used_usedCollection);
		used_planCollection = (TextView) findViewById(R.id.used_planCollection);
		used_historyBuy = (TextView) findViewById(R.id.used_historyBuy);
		used_usedCollectionView = ((View) findViewById(R.id.used_usedCollectionView));
		used_planCollectionView = (View) findViewById(R.id.used_planCollectionView);
		used_historyBuyView = ((View) findViewById(R.id.used_historyBuyView));
		used_usedList = (LoadListView) findViewById(R.id.used_usedList);
		used_planList = (ListView) findViewById(R.id.used_planList);
		used_historyList = (ListView) findViewById(R.id.used_historyList);

		TextView usedBy_title = (TextView) findViewById(R.id.usedBy_title);
		LinearLayout usedBy_clickLL = (LinearLayout) findViewById(R.id.usedBy_clickLL);
		// A tName extra puts the screen in plan-only mode: the title shows tName, the tab bar is
		// hidden and only the plan list is visible.
		if(tName!=null){
			usedBy_title.setText(tName);
			usedBy_clickLL.setVisibility(View.GONE);
			used_usedList.setVisibility(View.GONE);
			used_planList.setVisibility(View.VISIBLE);
			used_historyList.setVisibility(View.GONE);
		}
		used_usedCollection.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tab loads only until its adapter exists; after that a tap just switches
				// colours and visibility.
				if (collectionAdapter == null) {
					collection();
				}
				// Highlights this tab and greys the other two.
				used_usedCollection.setTextColor(Color.parseColor("#18b4e7"));
				used_usedCollectionView
						.setBackgroundColor(Color.parseColor("#18b4e7"));
				used_planCollection.setTextColor(Color.parseColor("#cccccc"));
				used_planCollectionView.setBackgroundColor(Color
						.parseColor("#cccccc"));
				used_historyBuy.setTextColor(Color.parseColor("#cccccc"));
				used_historyBuyView.setBackgroundColor(Color
						.parseColor("#cccccc"));
				used_usedList.setVisibility(View.VISIBLE);
				used_planList.setVisibility(View.GONE);
				used_historyList.setVisibility(View.GONE);

			}
		});
		used_planCollection.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A plan request sent here can overlap with the one from mHandler, since nothing
				// tracks plan requests in flight.
				if (planAdapter == null) {
					planCollection();
				}
				used_usedCollection.setTextColor(Color.parseColor("#cccccc"));
				used_usedCollectionView.setBackgroundColor(Color
						.parseColor("#cccccc"));
				used_planCollection.setTextColor(Color.parseColor("#18b4e7"));
				used_planCollectionView
						.setBackgroundColor(Color.parseColor("#18b4e7"));
				used_historyBuy.setTextColor(Color.parseColor("#cccccc"));
				used_historyBuyView.setBackgroundColor(Color
						.parseColor("#cccccc"));
				used_usedList.setVisibility(View.GONE);
				used_planList.setVisibility(View.VISIBLE);
				used_historyList.setVisibility(View.GONE);

			}
		});
		used_historyBuy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same pattern for history: one fetch until its adapter exists.
				if (hisGoodsAdapter == null) {
					footprint();
				}
				used_historyBuy.setTextColor(Color.parseColor("#18b4e7"));
				used_historyBuyView
						.setBackgroundColor(Color.parseColor("#18b4e7"));
				used_planCollection.setTextColor(Color.parseColor("#cccccc"));
				used_planCollectionView.setBackgroundColor(Color
						.parseColor("#cccccc"));
				used_usedCollection.setTextColor(Color.parseColor("#cccccc"));
				used_usedCollectionView.setBackgroundColor(Color
						.parseColor("#cccccc"));
				used_historyList.setVisibility(View.VISIBLE);
				used_usedList.setVisibility(View.GONE);
				used_planList.setVisibility(View.GONE);

			}
		});
		used_backbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		// Removes the pending start message, so no request is sent after this point.
		mHandler.removeCallbacksAndMessages(null);
		// Cancels queued or in-flight requests by tag, so their callbacks do not run against the
		// nulled fields below.
		Myapplication.getHttpQueues().cancelAll("usedcollection");
		Myapplication.getHttpQueues().cancelAll("planCollection");
		Myapplication.getHttpQueues().cancelAll("usedfootprint");
		// The same cancel also covers plan deletes made by CollectionPlanAdapter.
		Myapplication.getHttpQueues().cancelAll("delete");// CollectionPlanAdapter 的删除方案
		// Swaps in another layout, so the old view tree is detached from the window before its
		// views are cleared.
		setContentView(R.layout.a);

		if (used_backbtn != null) {
			used_backbtn.setOnClickListener(null);
			used_backbtn = null;
		}
		if (used_usedCollection != null) {
			used_usedCollection.setOnClickListener(null);
			used_usedCollection = null;
		}
		if (used_planCollection != null) {
			used_planCollection.setOnClickListener(null);
			used_planCollection = null;
		}
		if (used_historyBuy != null) {
			used_historyBuy.setOnClickListener(null);
			used_historyBuy = null;
		}
		used_usedCollectionView = null;
		used_planCollectionView = null;
		used_historyBuyView = null;

		// Detaching the adapters releases their references to this activity's lists.
		if (used_usedList != null) {
			used_usedList.setAdapter(null);
			used_usedList = null;
		}
		if (used_planList != null) {
			used_planList.setAdapter(null);
			used_planList = null;
		}
		if (used_historyList != null) {
			used_historyList.setAdapter(null);
			used_historyList = null;
		}

		// Lists are cleared before being nulled, so an adapter still holding the same list object
		// sees it empty.
		if (collectionBeans != null) {
			collectionBeans.clear();
			collectionBeans = null;
		}
		if (hisGoodsBean != null) {
			hisGoodsBean.clear();	
			hisGoodsBean = null;
		}
		if (collectionAdapter != null) {
			collectionAdapter = null;
		}
		if (hisGoodsAdapter != null) {
			hisGoodsAdapter = null;
		}
		ImageUtil.img.close();
	}
}
