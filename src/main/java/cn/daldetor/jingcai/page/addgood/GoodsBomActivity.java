/*
 * Shows a paged list of BOM entries fetched with a Volley POST, appending each page's rows to the
 * shared lists field that backs a GoodsAddAdapter. The LoadListView calls onLoad, which after a
 * delay advances page and fetches again, while changeData restarts from page one. Tapping a row or
 * calling clickTvBOM opens GoodsEditActivity with extras. Every request carries one tag, so
 * onDestroy can cancel pending requests before it nulls the view, list and adapter.
 */
package cn.daldetor.jingcai.page.addgood;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Adapter.GoodsAddAdapter;
import cn.daldetor.jingcai.page.Bean.TypegoodsBean;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsBomActivity extends BaseActivity implements
		LoadListView.ILoadListener {
	/**
	 * Static reference to the live activity, set in onCreate. onDestroy clears it only while it
	 * still points at this instance.
	 */
	public static GoodsBomActivity instance;
	private GoodsAddAdapter adapter;
	private LoadListView listview;
	private Myapplication myapp;
	private List<TypegoodsBean> lists = new ArrayList<TypegoodsBean>();
	private ImageButton applyvip_backbtn;
	/**
	 * One-based page number sent with each request. onLoad raises it, and the error listener
	 * lowers it again so the next load retries the page that failed.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.goods_bom);

		AppClose.getInstance().addActivity(this);

		instance = this;

		myapp = (Myapplication) getApplication();

		init();

		dataJson();

	}

	/**
	 * Resets paging and re-enables load-more. It empties the list and refreshes the adapter before
	 * refetching, so old rows are not shown while page 1 is loading.
	 */
	public void changeData() {
		page = 1;
		listview.over(false);
		lists.clear();
		if (adapter != null) {
			adapter.onChange(lists);
		}
		dataJson();
	}

	private void dataJson() {

		String url = AddressData.URLhead + "?c=bom&a=bom_list";
		JSONObject params = new JSONObject();

		try {

			params.put("uid", sps.getString("user_id", ""));
			params.put("page", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, url,
				params, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// The response can arrive after the activity has begun finishing. In that
						// case it is ignored.
						if (!isFinishing()) {
							try {
								// Ends the loading state before any parsing, so the early return
								// and the JSONException path both leave the list out of its
								// loading state.
								listview.loadComplete();
								JSONObject jsonObject = response.getJSONObject("data");

								// A bom_list value of the string "null" is treated as no more
								// rows. On page 1 this shows a "no data" toast. On any page it
								// marks the list over.
								if(jsonObject.getString("bom_list").equals("null")) {
									if(page == 1) {
										Toast.makeText(GoodsBomActivity.this, "暂无数据",
												Toast.LENGTH_LONG).show();
									}
									
									listview.over(true);
									return;
								}
								
								JSONArray jarr = jsonObject.getJSONArray("bom_list");

								for (int i = 0; i < jarr.length(); i++) {
									TypegoodsBean dataList = new TypegoodsBean();

									dataList.thumb = jarr.getJSONObject(i)
											.getString("goods_thumb");
									dataList.name = jarr.getJSONObject(i)
											.getString("goods_name");
									dataList.shop_price = jarr
											.getJSONObject(i).getString(
													"shop_price");
									dataList.zhuliaochengben = jarr
											.getJSONObject(i).getString(
													"zhuliaochengben");
									dataList.fuliaochengben = jarr
											.getJSONObject(i).getString(
													"fuliaochengben");
									dataList.gongyichengben = jarr
											.getJSONObject(i).getString(
													"gongyichengben");
									dataList.lirune = jarr.getJSONObject(i)
											.getString("lirune");
									dataList.attrs = jarr.getJSONObject(i)
											.getString("attr_name");
									dataList.link_id = jarr.getJSONObject(i)
											.getString("link_id");
									dataList.attr_val = jarr.getJSONObject(i)
											.getString("attr_val");
									dataList.bom_name = jarr.getJSONObject(i)
											.getString("bom_name");
									dataList.id = jarr.getJSONObject(i)
											.getString("goods_id");

									lists.add(dataList);
									// The adapter is created lazily on the first row ever parsed,
									// and the load listener is attached at the same moment. Until
									// some data has arrived, onLoad is not wired up.
									if (adapter == null) {
										listview.setInterface(GoodsBomActivity.this);
										adapter = new GoodsAddAdapter(GoodsBomActivity.this,
												lists, 2);

										// Clears any previous adapter before attaching the new
										// one.
										listview.setAdapter(null);
										listview.setAdapter(adapter);
									} else {
										// Later rows only refresh the existing adapter with the
										// same list, so it is refreshed once per appended row.
										adapter.onChange(lists);
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (listview != null) {
							listview.loadComplete();
						}
						// Page 1 is never lowered, so a failed first load simply retries page 1.
						if (page > 1) {
							page--;
						}

						Toast.makeText(GoodsBomActivity.this,
								"网络请求超时，请检查网络",
								Toast.LENGTH_LONG).show();
					}
				});
		// Tag shared by every request from this screen, used by cancelAll in onDestroy.
		jr.setTag("Registered_shenHe22");
		Myapplication.getHttpQueues().add(jr);

	}

	public void clickTV(View v) {
		finish();

	}

	public void clickTvBOM(View v) {
		Intent intent = new Intent(GoodsBomActivity.this,
				GoodsEditActivity.class);
		intent.putExtra("good_ID", "");
		intent.putExtra("jiafeiType", "");
		intent.putExtra("daibianji", "");
		startActivity(intent);

	}

	private void init() {
		listview = (LoadListView) this.findViewById(R.id.goodsBom_listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(GoodsBomActivity.this,
						GoodsEditActivity.class);
				
				// Reads the clicked row from lists by position and passes its link, attribute and
				// BOM fields. The blank good_ID, jiafeiType and daibianji extras match those sent
				// by clickTvBOM.
				intent.putExtra("link_id", lists.get(position).link_id);
				intent.putExtra("attr_val", lists.get(position).attr_val);
				intent.putExtra("bom_bomName", lists.get(position).bom_name);
				intent.putExtra("bom_bomId", lists.get(position).id );
				intent.putExtra("bom_Gnames", lists.get(position).name);
				intent.putExtra("bom_Garrts", lists.get(position).attrs);
				intent.putExtra("good_ID", "");
				intent.putExtra("jiafeiType", "");
				intent.putExtra("daibianji", "");
				startActivity(intent);
			}
		});
	}

	@Override
	public void onBackPressed() {

		finish();
	}

	@Override
	public void onLoad() {
		// Waits 1500 ms before fetching the next page. The null check covers the case where
		// onDestroy has nulled listview during the wait.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println(listview + ">>>>" + adapter);
				if (listview == null) {
					return;
				} else {
					page++;
					dataJson();
				}
			}
		}, 1500);

	}

	@Override
	protected void onDestroy() {
		setContentView(R.layout.a);
		// Cancels queued requests before the fields below are set to null.
		Myapplication.getHttpQueues().cancelAll("Registered_shenHe22");
		if (applyvip_backbtn != null) {
			applyvip_backbtn.setImageBitmap(null);
			applyvip_backbtn.setOnClickListener(null);
			applyvip_backbtn = null;
		}
		listview.setAdapter(null);
		listview.setOnItemClickListener(null);
		listview = null;
		lists = null;
		adapter = null;
		// The static reference is cleared only when it still points at this instance.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
