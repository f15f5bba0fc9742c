/*
 * Shows daily reports copied to the stored user_id as a paged list. It uses the same layout and
 * adapter mode as DailyManageDown but a different endpoint, title and item source. downdailyList
 * requests one page, appends its rows to listBean and passes the list to showListView, which
 * creates the adapter on first data and refreshes it afterwards. onLoad waits 1500 ms, then
 * getLoadData either fetches the next page or sets over so the list stops asking. changeData
 * restarts from page 1. onDestroy nulls listBean, and the response handler checks for that so late
 * replies are dropped.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.DailyManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.DailyManageBean;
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

public class DailyManageChaosong extends BaseActivity implements LoadListView.ILoadListener{

	private ImageButton back;
	private LoadListView listview;
	private List<DailyManageBean> listBean;
	private DailyManageAdapter mAdapter;
	/**
	 * page is the 1-based page requested next, pagecount comes from the latest response, and over
	 * marks that no pages remain.
	 */
	private int page = 1, pagecount = 1;
	private boolean over = false;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to this screen.
	 */
	public static DailyManageChaosong instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.patrolshop_managedowndaily);
		AppClose.getInstance().addActivity(DailyManageChaosong.this);
		instance = this;
		init();
		TextView tt=(TextView)findViewById(R.id.title_downchaosong);
		// DailyManage's copied-report button sends TYPE "222". Any other value keeps the title
		// from the layout, which is shared with DailyManageDown.
		if("222".equals(getIntent().getStringExtra("TYPE").toString())){
			tt.setText("抄送日报列表");
		}
		downdailyList();
	}

	/**
	 * over(false) lets the list request more pages again. The reload only happens once an adapter
	 * exists, so if no earlier page had rows, this resets page and over but fetches nothing.
	 */
	public void changeData() {
		page = 1;
		over = false;
		listview.over(over);
		if (mAdapter != null) {
			listBean.clear();;
			mAdapter.notifyDataSetChanged();
			downdailyList();
		}
		
	}

	private void downdailyList(){
		// Page 1 starts a fresh list and later pages are added to it, so item clicks index into
		// the rows shown.
		if (page == 1) {
			listBean = new ArrayList<>();
		}
		// user_id is read from sps with an empty default, and the page number is appended as sent.
		String urlRequest = AddressData.URLhead + "?c=user&a=copied_to_work_daily&user_id="+sps.getString("user_id","")
				+"&page="+page;
		System.out.println("抄送url:"+urlRequest);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlRequest,
				null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject object) {
				// onDestroy does not cancel this request, so a reply arriving after listBean was
				// nulled is ignored here.
				if (listBean == null) {
					return;
				}
				try {
					if (object.getString("errcode").equals("0")) {
						JSONObject json = object.getJSONObject("data");
						pagecount = Integer.valueOf(json.getString("pagecount"));
						DailyManageBean bean;
						// A row value that reads as the text null means no copied reports. A toast
						// is shown and the list stays as it was.
						if (!json.getString("row").equals("null")) {
							JSONArray jsonarry = json.getJSONArray("row");
							for (int i = 0 ; i < jsonarry.length();i++){
								bean = new DailyManageBean();
								bean.work_id = jsonarry.getJSONObject(i).getString("work_id");//当前日报ID
								bean.add_time = jsonarry.getJSONObject(i).getString("add_time");
								bean.user_name =jsonarry.getJSONObject(i).getString("user_name");

								bean.scoring = jsonarry.getJSONObject(i).getString("scoring");
								listBean.add(bean);
							}
							// The full accumulated list is passed after each page.
							showListView(listBean);
						} else {
							Toast.makeText(DailyManageChaosong.this,"暂无抄送日报信息",Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(DailyManageChaosong.this, object.getString("errorMessage"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				Toast.makeText(DailyManageChaosong.this,"数据请求失败",Toast.LENGTH_SHORT).show();
			}

		});
		// This tag is the same one DailyManageDown uses.
		request.setTag("downdailyList0");
		Myapplication.getHttpQueues().add(request);

	}
	private void showListView(List<DailyManageBean> listdb2) {
		if (mAdapter == null) {
			listview.setInterface(this);
			// Mode 3 is the same mode DailyManageDown passes, and the later onChage call uses it
			// too.
			mAdapter = new DailyManageAdapter(DailyManageChaosong.this,listdb2,3);
			if (listview != null){
				listview.setAdapter(null);
				listview.setAdapter(mAdapter);}
		} else {
			mAdapter.onChage(listdb2,3);
		}
	}

	private void getLoadData() {
		// With pagecount 2, an onLoad at page 1 fetches page 2. The next onLoad at page 2 sets
		// over and sends no request.
		if (page >= pagecount) {
			over = true;
		} else {
			page++;
			downdailyList();
		}
	}
	@Override
	public void onLoad() {
		// loadComplete runs as soon as the next request is queued, not when its rows arrive. A
		// null listview means the screen was destroyed during the delay.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listview  != null) {
					getLoadData();
				    listview.over(over);
				    listview.loadComplete();}
			}
		}, 1500);
	}

	private void init() {

		back = (ImageButton) findViewById(R.id.patrolshop_managedowndaily_back);
		listview=(LoadListView)findViewById(R.id.patrolshop_managedowndaily_listview);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(DailyManageChaosong.this, DailyManageEdit.class);
				// The source "edit02" differs from DailyManageDown's "edit01" and DailyManage's
				// "myedit". position indexes listBean directly.
				intent.putExtra("source", "edit02");
				intent.putExtra("work_id", listBean.get(position).work_id);
				intent.putExtra("titile", listBean.get(position).user_name);
				startActivity(intent);
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {


		back.setOnClickListener(null);
		listview.setAdapter(null);
		listview.setOnItemClickListener(null);
		listBean.clear();

		mAdapter = null;
		listBean = null;
		listview = null;
		back = null;
		// A newer screen may already have replaced instance, so it is cleared only when it still
		// points here.
		if (instance == this) {
			instance = null;
		}

		setContentView(R.layout.a);

		super.onDestroy();
	}
}
