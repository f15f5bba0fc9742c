/*
 * Lists shop inspections page by page and opens the inspection details screen when a row is
 * tapped. jsonData posts the current page number and appends one bean per returned record to
 * listBean. showListView creates the adapter on the first data and refreshes it afterwards.
 * Scroll-to-load requests arrive through onLoad, which after a delay lets getLoadData advance page
 * until it reaches pagecount.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.PatrolShopManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.PatrloShopManageBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.LoadListView.ILoadListener;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡店管理查看到的信息-商品
 *
 *
 */

public class PatrolShopManageGoods extends BaseActivity implements ILoadListener {

	/**
	 * Accumulates rows across pages; each response appends to the list and never replaces it.
	 */
	private List<PatrloShopManageBean> listBean = new ArrayList<PatrloShopManageBean>();
	private LoadListView listview;
	private PatrolShopManageAdapter mAdapter;
	private ImageButton back;
	private String keys;
	/**
	 * page is the last requested page and pagecount is the server's total. Both start at 1, so
	 * getLoadData sees no further page until a response sets pagecount.
	 */
	private int page = 1;
	private int pagecount = 1;
	/**
	 * Set once the last page has been requested, and passed to the list view on each load.
	 */
	private boolean over = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patrolshop_manage_goods);
		AppClose.getInstance().addActivity(this);
		init();
	}

	// 获取服务器数据
	private void jsonData() {
		String url = AddressData.URLhead + "?c=user&a=shop_inspection";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("page", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				JSONArray array;
				try {
					JSONObject obj = arg0.getJSONObject("data");
					// A shop_inspection value of the text "null" means an empty result and only
					// shows a toast.
					if (obj.getString("shop_inspection").equals("null")) {
						Toast.makeText(PatrolShopManageGoods.this, "暂无数据", Toast.LENGTH_SHORT).show();
					} else {
						// pagecount is refreshed from every response, so paging follows the
						// server's latest total.
						pagecount = Integer.valueOf(obj.getString("pagecount"));
						array = obj.getJSONArray("shop_inspection");
						for (int i = 0; i < array.length(); ++i) {
							// Beans are added blank, one per record, so the list gets the right
							// row count while no record field is copied.
							PatrloShopManageBean bean = new PatrloShopManageBean();
							listBean.add(bean);
						}
						showListView(listBean);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				
				arg0.printStackTrace();
				Toast.makeText(PatrolShopManageGoods.this, "请重新加载数据", Toast.LENGTH_SHORT).show();

			}
		});
		jsonObjectRequest.setTag("pswjsonData");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	private void showListView(List<PatrloShopManageBean> list) {
		if (mAdapter == null) {
			// Registers this activity as the load listener only once, together with the first
			// adapter; later pages go through onDateChange with the same list.
			listview.setInterface(this);
			mAdapter = new PatrolShopManageAdapter(PatrolShopManageGoods.this, listBean,3);
			if (listview != null) {
				listview.setAdapter(null);
				listview.setAdapter(mAdapter);

			}
		} else {
			mAdapter.onDateChange(list , 3);

		}
	}

	private void getLoadData() {
		// For example, with pagecount 3, successive loads fetch page 2, then page 3, and then set
		// over, so the page counter never passes pagecount.
		if (page >= pagecount) {
			over = true;
		} else {
			page = page + 1;
			jsonData();
		}
	}

	@Override
	public void onLoad() {
		// The Handler runs on the calling thread's looper after 1.5 seconds, and the null check
		// skips the work if onDestroy already cleared listview in the meantime. over is passed
		// before the new page's response arrives, because jsonData only queues the request.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listview != null) {
					getLoadData();
					listview.over(over);
					listview.loadComplete();
				}
			}
		}, 1500);

	}

	private void init() {
		back = (ImageButton) findViewById(R.id.ps_manmgeGoods_back);
		listview = (LoadListView) findViewById(R.id.ps_manmgeGoods_listview);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PatrolShopManageGoods.this.finish();

			}
		});
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Starts the details screen with no extras, so it is not told which row was
				// tapped.
				Intent intent = new Intent(PatrolShopManageGoods.this, PatrolShopManageDetails.class);
				PatrolShopManageGoods.this.startActivity(intent);

			}
		});

	}

	protected void onDestroy() {
		// Drops the listener, adapter and rows before the references, so the destroyed screen's
		// views hold none of them.
		back.setOnClickListener(null);
		listview.setAdapter(null);
		listBean.clear();

		back = null;
		listview = null;
		listBean = null;
		mAdapter = null;
		keys = null;
		setContentView(R.layout.a);
		super.onDestroy();
	}

}
