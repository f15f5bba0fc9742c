/*
 * Shows a list of shop inspections and opens the inspection details screen when a row is tapped.
 * jsonData posts to the same inspection endpoint with no body and appends one blank bean per
 * returned record. showListView builds the adapter on the first call and refreshes it on later
 * ones. Unlike the paged list, this screen keeps no page counter and registers no load listener.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.content.Intent;
import android.os.Bundle;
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
 * 查看巡店管理的详情
 *
 */

public class PatrolShopManageGoodsDeatils extends BaseActivity {

	private List<PatrloShopManageBean> listBean = new ArrayList<PatrloShopManageBean>();
	private LoadListView listview;
	private PatrolShopManageAdapter mAdapter;
	private ImageButton back;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patrolshop_manage_goodsdetails);
		AppClose.getInstance().addActivity(this);
		init();
		
	}

	// 获取服务器数据
	private void jsonData() {
		String url = AddressData.URLhead + "?c=user&a=shop_inspection";
		// A null body sends the POST without the page field that the paged list includes.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				JSONArray array;
				try {
					JSONObject obj = arg0.getJSONObject("data");
					// The text "null" for shop_inspection means there are no records, so only a
					// toast is shown.
					if (obj.getString("shop_inspection").equals("null")) {
						Toast.makeText(PatrolShopManageGoodsDeatils.this, "暂无数据", Toast.LENGTH_SHORT).show();
					} else {
						array = obj.getJSONArray("shop_inspection");
						for (int i = 0; i < array.length(); ++i) {
							// Only the count of records is used; each bean is left blank.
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
				Toast.makeText(PatrolShopManageGoodsDeatils.this, "请重新加载数据", Toast.LENGTH_SHORT).show();

			}
		});

		// Shares its request tag with the paged list's request, so cancelling that tag in the
		// Volley queue affects both.
		jsonObjectRequest.setTag("pswjsonData");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	private void showListView(List<PatrloShopManageBean> list) {
		if (mAdapter == null) {
			// The adapter is created in mode 4, while later refreshes pass mode 3 to onDateChange.
			mAdapter = new PatrolShopManageAdapter(PatrolShopManageGoodsDeatils.this, listBean,4);
			if (listview != null) {
				listview.setAdapter(null);
				listview.setAdapter(mAdapter);

			}
		} else {
			mAdapter.onDateChange(list , 3);

		}
	}

	private void init() {
		back = (ImageButton) findViewById(R.id.ps_manmgeGoodsDetails_back);
		listview = (LoadListView) findViewById(R.id.ps_manmgeGoodsDetails_listview);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PatrolShopManageGoodsDeatils.this.finish();

			}
		});
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// No extras are put on the Intent, so the details screen gets no row identity.
				Intent intent = new Intent(PatrolShopManageGoodsDeatils.this, PatrolShopManageDetails.class);
				PatrolShopManageGoodsDeatils.this.startActivity(intent);

			}
		});

	}

	protected void onDestroy() {
		back.setOnClickListener(null);
		// Releases the adapter and rows before dropping the references, then swaps the content
		// view to layout a.
		listview.setAdapter(null);
		listBean.clear();

		back = null;
		listview = null;
		listBean = null;
		mAdapter = null;
		setContentView(R.layout.a);
		super.onDestroy();
	}

}
