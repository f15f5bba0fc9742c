/*
 * Shows one store category's goods in a grid loaded page by page. AllGoodsMethod posts a Volley
 * request and appends each item of data.goodslist to cateMgoodsBean, giving its position an
 * unchecked mCBFlag entry; scrolling to the bottom asks for the next page until one comes back
 * empty. select and the select-all/none buttons keep mCBFlag and MoSelects in step, and
 * changeSelect follows them to refresh the count, the bottom bar and the grid. Public fields and
 * the static Instance let other classes reach this state.
 */
package cn.daldetor.jingcai.page;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.CateMgoodsAdapter;
import cn.daldetor.jingcai.page.Bean.CateMgoodsBean;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺某分类的全部商品（extras sid、cid、ctitle）。网格由 CateMgoodsAdapter 绘制，勾选的商品 id 存在
 * MoSelects，按位置的勾选状态存在 mCBFlag；底部栏可全选、取消，并对所选商品申请代理（AgentActivity）。
 * 点商品进入详情页 ClassificationGoodsCart 加入购物车。
 */
public class CateMoreActivity extends BaseActivity {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points here.
	 */
	public static CateMoreActivity Instance = null;
	/** 全选状态：为 true 时新载入的可申请商品也被勾选；手动勾选时由适配器置回 false */
	public boolean yes_or_no = false;
	/**
	 * Keys are indexes into cateMgoodsBean, so the map is cleared whenever the list is reloaded
	 * from page 1.
	 */
	public Map<Integer, Boolean> mCBFlag = new HashMap<Integer, Boolean>();
	/**
	 * Both key and value are the goods id; a repeated id overwrites itself, so length() is the
	 * number of distinct selected goods.
	 */
	public JSONObject MoSelects = new JSONObject();
	public TextView shops_agent_Gnum;
	public LinearLayout shops_agent_bottom;
	public List<CateMgoodsBean> cateMgoodsBean = new ArrayList<CateMgoodsBean>();

	private ImageButton back;
	private TextView title, allY, allN, go;
	private GridView grid;
	private CateMgoodsAdapter adapter;
	private Dialog dialogs;
	private String sid = "", cid = "", ctitle = "", userId = "0", cityID = "0";
	private int page = 1;
	/**
	 * Set when a page comes back empty; stops scroll loading until a reload from page 1 resets it.
	 */
	private boolean over = false;
	/**
	 * True while a request is pending, so the frequent onScroll calls start only one at a time.
	 */
	private boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.catemoregoods);
		AppClose.getInstance().addActivity(this);
		Instance = this;
		Intent intent = getIntent();
		sid = intent.getStringExtra("sid");
		cid = intent.getStringExtra("cid");
		ctitle = intent.getStringExtra("ctitle");
		SharedPreferences pref = getSharedPreferences("User", MODE_PRIVATE);
		userId = pref.getString("user_id", "0");
		if (userId.equals("")) {
			userId = "0";
		}
		cityID = getSharedPreferences("UserInfo", MODE_PRIVATE).getString("CityId", "0");
		init();
		AllGoodsMethod(false);
	}

	private void init() {
		View vo = LayoutInflater.from(this).inflate(R.layout.loading, null);
		dialogs = new Dialog(this, R.style.MyLoading);
		dialogs.setContentView(vo);
		dialogs.setCancelable(false);
		back = (ImageButton) findViewById(R.id.catemore_back);
		title = (TextView) findViewById(R.id.catemore_title);
		grid = (GridView) findViewById(R.id.catemore_grid);
		shops_agent_bottom = (LinearLayout) findViewById(R.id.shops_agent_bottoms);
		shops_agent_Gnum = (TextView) findViewById(R.id.shops_agent_Gnums);
		allY = (TextView) findViewById(R.id.shops_agent_allYs);
		allN = (TextView) findViewById(R.id.shops_agent_allNs);
		go = (TextView) findViewById(R.id.shops_agent_Ggos);
		title.setText(ctitle);
		shops_agent_bottom.setVisibility(View.GONE);
		// 未登录不能申请代理
		if (userId.equals("0")) {
			allY.setVisibility(View.GONE);
			allN.setVisibility(View.GONE);
		}
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		allY.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 全选：所有可申请代理的商品
				yes_or_no = true;
				// Pages loaded later are selected too while yes_or_no stays true; goods already
				// applied for keep their flag.
				for (int i = 0; i < cateMgoodsBean.size(); i++) {
					select(i);
				}
				changeSelect();
			}
		});
		allN.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				yes_or_no = false;
				for (int i = 0; i < cateMgoodsBean.size(); i++) {
					mCBFlag.put(i, false);
				}
				MoSelects = new JSONObject();
				changeSelect();
			}
		});
		go.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (MoSelects.length() == 0) {
					Toast.makeText(CateMoreActivity.this, "请选择商品", Toast.LENGTH_SHORT).show();
					return;
				}
				// Opens the agent window for all selected ids; the bar is hidden but the selection
				// itself is kept.
				new AgentActivity(CateMoreActivity.this, userId, "CateMoreActivity").showWindow(v, "", MoSelects, "0", sid);
				shops_agent_bottom.setVisibility(View.GONE);
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("id", cateMgoodsBean.get(position).id);
				intent.setClass(CateMoreActivity.this, ClassificationGoodsCart.class);
				startActivity(intent);
			}
		});
		grid.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 滑到底部载入下一页
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !over && !loading) {
					// Example: 20 items with the first visible at 12 and 8 showing gives 12 + 8 >=
					// 20, so the next page is asked for; totalItemCount > 0 keeps an empty grid
					// from loading before the first response.
					AllGoodsMethod(true);
				}
			}
		});
	}

	// 勾选第 i 个商品（仅限未申请代理的）
	private void select(int i) {
		// Only goods whose isapplyagency is "0" can be checked; for others an existing flag is
		// left alone and a missing one becomes false. It never unchecks, and putting an id twice
		// is harmless.
		CateMgoodsBean bean = cateMgoodsBean.get(i);
		if (bean.isapplyagency.equals("0")) {
			mCBFlag.put(i, true);
			try {
				MoSelects.put(bean.id, bean.id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (!mCBFlag.containsKey(i)) {
			mCBFlag.put(i, false);
		}
	}

	private void changeSelect() {
		// Example: two selected ids show "2件" and reveal the bar; none hides it.
		shops_agent_Gnum.setText(MoSelects.length() + "件");
		shops_agent_bottom.setVisibility(MoSelects.length() == 0 ? View.GONE : View.VISIBLE);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 载入分类商品。more 为 true 时载入下一页追加，否则从第一页重新载入（申请代理后 AgentActivity
	 * 先清空 cateMgoodsBean 再调用）。
	 */
	public void AllGoodsMethod(final boolean more) {
		if (more) {
			// page is advanced before the request; the error handler steps it back so the same
			// page is asked for again on the next scroll.
			page++;
		} else {
			// A reload clears list, flags and selection but leaves yes_or_no, so an active
			// select-all also checks the reloaded goods.
			page = 1;
			over = false;
			cateMgoodsBean.clear();
			mCBFlag.clear();
			MoSelects = new JSONObject();
		}
		loading = true;
		// Uses dialogs, not the inherited dialog, so the static BaseActivity.show() and dismiss()
		// do not touch it.
		dialogs.show();
		String url = AddressData.URLhead + "?c=store&a=categoods";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", userId);
		map.put("cid", cid);
		map.put("page", page);
		map.put("storeid", sid);
		map.put("keywords", "");
		map.put("sort", "");
		map.put("order", "");
		map.put("brand", "0");
		map.put("price_max", "0");
		map.put("price_min", "0");
		map.put("filter_attr", "0");
		map.put("cityid", cityID);
		map.put("identity", "1");
		// page is put as an int and goes into the JSON body as a number; every other field is a
		// string.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(map), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				loading = false;
				if (isFinishing()) {
					return;
				}
				dialogs.dismiss();
				try {
					JSONObject data = response.getJSONObject("data");
					// A JSON null field reads as the text "null" through getString, so both null
					// and an empty array end paging; the toast appears only when page 1 is empty.
					if (data.getString("goodslist").equals("null") || data.getJSONArray("goodslist").length() == 0) {
						over = true;
						if (page == 1) {
							Toast.makeText(CateMoreActivity.this, "暂无商品", Toast.LENGTH_SHORT).show();
						}
					} else {
						JSONArray array = data.getJSONArray("goodslist");
						for (int i = 0; i < array.length(); i++) {
							JSONObject g = array.getJSONObject(i);
							CateMgoodsBean bean = new CateMgoodsBean();
							bean.id = g.getString("goods_id");
							bean.name = g.getString("name");
							bean.thumb = g.getString("goods_thumb");
							bean.shop_price = g.getString("shop_price");
							bean.market_price = g.getString("market_price");
							String promote_price = g.getString("promote_price");
							// Zero-like promotion prices are turned into "", so an empty value
							// marks no promotion.
							if (promote_price.equals("") || promote_price.equals("￥0.00元") || promote_price.equals("￥0元") || promote_price.equals("0")) {
								promote_price = "";
							}
							bean.promote_price = promote_price;
							bean.volume = g.getString("volume");
							bean.favourable = g.getString("favourable");
							bean.packages = g.getString("packages");
							bean.bonus = g.getString("bonus");
							bean.suggested_price = g.getString("suggested_price");
							bean.profit_price = g.getString("profit_price");
							bean.is_on_price = g.getString("is_on_price");
							bean.isagency = g.getString("isagency");
							bean.isverifystatus = g.getString("isverifystatus");
							bean.isapplyagency = g.getString("isapplyagency");
							cateMgoodsBean.add(bean);
							int pos = cateMgoodsBean.size() - 1;
							mCBFlag.put(pos, false);
							if (yes_or_no) {
								select(pos);
							}
						}
					}
				} catch (JSONException e) {
					// On a parse error, goods added before it stay and over is not set, so the
					// next scroll asks for the following page.
					e.printStackTrace();
				}
				// Created once, on the first response, around the same list object; later loads
				// only change that list and changeSelect notifies the adapter.
				if (adapter == null) {
					adapter = new CateMgoodsAdapter(CateMoreActivity.this, cateMgoodsBean, userId, sid);
					grid.setAdapter(adapter);
				}
				changeSelect();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				loading = false;
				if (more) {
					page--;
				}
				dialogs.dismiss();
				Toast.makeText(CateMoreActivity.this, "提示：网络欠佳，数据请求超时！", Toast.LENGTH_LONG).show();
			}
		});
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		request.setTag("CateMoreActivity");
		Myapplication.getHttpQueues().add(request);
	}

	@Override
	protected void onDestroy() {
		// Cancels requests tagged in AllGoodsMethod so their listeners are not called after the
		// page is gone.
		Myapplication.getHttpQueues().cancelAll("CateMoreActivity");
		if (dialogs != null) {
			dialogs.dismiss();
		}
		if (grid != null) {
			grid.setOnScrollListener(null);
			grid.setOnItemClickListener(null);
			grid.setAdapter(null);
		}
		if (Instance == this) {
			Instance = null;
		}
		super.onDestroy();
	}
}
