/*
 * A Fragment that shows a paged list of tasks. It fetches them from the server with a Volley POST
 * filtered by category (gID), city and a money sort order. goods() requests the current page and
 * appends each returned task that is not already applied for to the shared list. showListView
 * creates the adapter on the first result and passes later results to it. Within this code the
 * first fetch comes only from setText, because changeValue needs an existing adapter and paging
 * needs the load listener that showListView registers. LoadListView calls onLoad at the list end,
 * getLoadData advances the page until pagecount, and onDestroy cancels every request tagged
 * "taskcontent".
 */
package cn.daldetor.jingcai.page.collarTask;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.CollarTaskContentAdapter;
import cn.daldetor.jingcai.page.Bean.WorkInfoBean;
import cn.daldetor.jingcai.page.LoadListView;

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

@SuppressLint("NewApi")
public class CollarTaskContentActivity  extends Fragment implements LoadListView.ILoadListener {


	private Context context;
	private LoadListView listView;
	private LinearLayout screening;
	private LinearLayout sales;
	private LinearLayout price;
	private CollarTaskContentAdapter workerInfoAdapter;
	private SharedPreferences sp;
	private Dialog dialog;
	Myapplication myapp;
	/**
	 * Set in onCreateView; onDestroy clears it only while it still points at this instance, so a
	 * newer fragment's reference survives.
	 */
	public static CollarTaskContentActivity Instance = null;
	private SharedPreferences prefCityId;
	/**
	 * Sent as cityid; it keeps this value until setText replaces it with the stored "CityId"
	 * preference.
	 */
	private String cityID = "1255";
	/**
	 * Sent as cat_id; it is filled from the host intent's "name" extra or by setText.
	 */
	private String gID = "";
	private String sort = "";
	/**
	 * Tracks the sort toggle: false means the next tap on sales asks for "DESC".
	 */
	private boolean Bsales = false;
	// 页码
	private int page = 1;
	//总页码
	private int pagecount;
	// 判断结束
	private boolean over = false;

	private Toast mToast;
	/**
	 * The adapter is built on this same list object, so goods() appends to it and resets clear it
	 * in place; reassigning it would detach the adapter.
	 */
	private List<WorkInfoBean> list = new ArrayList<WorkInfoBean>();

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.collartaskcontent_s, null);
		context = view.getContext();
		Instance = CollarTaskContentActivity.this;
		// dialog() uses context and getActivity(), so it must run after context is assigned.
		dialog();
		myapp = (Myapplication) context.getApplicationContext();

		listView = (LoadListView) view.findViewById(R.id.listClass);
		screening = (LinearLayout) view.findViewById(R.id.classificationcontent_screening);
		sales = (LinearLayout) view.findViewById(R.id.classificationcontent_sales);
		price = (LinearLayout) view.findViewById(R.id.classificationcontent_price);

		sp = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
		Intent intent = getActivity().getIntent();
		String name = intent.getStringExtra("name");
		if (name != null) {
			gID = name;
		}
		// Runs after the findViewById calls because it attaches listeners to sales and listView.
		Conditions();

		return view;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "InflateParams", "WorldReadableFiles" })
	private void dialog() {

		View vo = LayoutInflater.from(context).inflate(R.layout.loading, null);
		dialog = new Dialog(context, R.style.MyLoading);
		dialog.setContentView(vo);
		dialog.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// Makes the loading dialog a square a third of the screen wide, e.g. 1080 px wide gives
		// 360 x 360.
		p.width = screenWidth / 3;
		p.height = p.width;
		dialog.getWindow().setAttributes(p);
	}

	@Override
	public void onDestroy() {
		Myapplication.getHttpQueues().cancelAll("taskcontent");
		listView = null;
		if (Instance == this) {
			Instance = null;
		}
		System.gc();

		super.onDestroy();
	}



	private void Conditions() {

		sales.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Alternates DESC, ASC, DESC on successive taps, then reloads from page 1.
				if (Bsales == false) {
					sort = "DESC";
					Bsales = true;
				} else {
					sort = "ASC";
					Bsales = false;
				}

				changeValue();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position past the end of list, such as an extra footer row, throws and is only
				// logged.
				try {
					String display_id = list.get(position).display_id.toString();
					Intent intent = new Intent();
					intent.putExtra("id", display_id);
					intent.setClass(context, CollarTaskDetailsActivity.class);
					startActivity(intent);
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}

			}
		});

	}

	public void changeValue() {
		// Before the first load the adapter is null and nothing happens.
		if (workerInfoAdapter != null) {
			over = false;
			list.clear();
			page = 1;
			// Notifies the adapter before fetching so the old rows disappear while the new first
			// page loads.
			workerInfoAdapter.notifyDataSetChanged();
			goods();
		}
	}
	/*
	 * 获取任务列表
	 */
	public void goods() {

		// Every response path and the error listener dismiss this dialog, including the
		// JSONException path.
		dialog.show();
		String url = AddressData.URLhead + "?c=displayrack&a=displayracklist";// 拼装url地址

		Map<String, Object> map = new HashMap<String, Object>();

		map.put("user_id", sp.getString("user_id", ""));
		map.put("display_rack_name", "");
		map.put("cityid", cityID);
		map.put("identity", "1");
		map.put("page", page);

		map.put("cat_id", gID);
		map.put("display_brand", "");
		map.put("money_sort", sort);
		JSONObject postjson = new JSONObject(map);
		System.out.println("列表post:" + postjson);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, postjson, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {

				try {

					// errcode "1" shows the server's errorMessage; any other value is parsed as
					// data. A missing key throws JSONException, which is caught below.
					String errcode = jsonObject.getString("errcode");
					String errorMessage = jsonObject.getString("errorMessage");
					if (errcode.equals("1")) {
						Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
					} else {

						JSONObject jsonobj = jsonObject.getJSONObject("data");

						// A JSON null for "list" reads back as the string "null" through
						// getString, which means there are no results.
						if (!jsonobj.getString("list").equals("null")) {

							// Refreshed on every page so getLoadData compares page against the
							// server's latest total.
							pagecount = Integer.valueOf(jsonobj.getString("page_count"));
							
							JSONArray jsonarray = jsonobj.getJSONArray("list");
							int lengh = jsonarray.length();
							for (int i = 0; i < lengh; i++) {
								
								// Entries with is_apply "1" are skipped, and each skipped entry
								// shows the reused toast instead of adding a row.
								if(!(jsonarray.getJSONObject(i).getString("is_apply")).equals("1")){
									
								WorkInfoBean temListBean = new WorkInfoBean();
								temListBean.display_id = jsonarray.getJSONObject(i).getString("display_id");
								temListBean.display_rack_name = jsonarray.getJSONObject(i).getString("display_rack_name");
								temListBean.end_data = jsonarray.getJSONObject(i).getString("end_data");
								temListBean.user_head = jsonarray.getJSONObject(i).getString("img_code");
								temListBean.price = jsonarray.getJSONObject(i).getString("display_money");
								temListBean.work_type = jsonarray.getJSONObject(i).getString("display_category_info");
								temListBean.supplier_name = jsonarray.getJSONObject(i).getString("supplier_name");
								temListBean.start_data = jsonarray.getJSONObject(i).getString("start_data");
								temListBean.bonus_status = jsonarray.getJSONObject(i).getString("bonus_status");
								temListBean.tName = "任务首页";
								
								list.add(temListBean);
								
								
								
								}else{
									
									if (mToast == null) {
										mToast = Toast.makeText(context, "抱歉，暂无！", 500);
									} else {
										mToast.setText("抱歉，暂无！");
										mToast.setDuration(500);
									}
									mToast.show();
								}
								

							}
							// Rows are appended, so successive pages accumulate until changeValue
							// or setText clears the list.
							showListView(list);
						} else {

							// An empty result clears earlier pages too, so the list shows nothing.
							list.clear();
							showListView(list);
							if (mToast == null) {
								mToast = Toast.makeText(context, "抱歉，暂无！", 500);
							} else {
								mToast.setText("抱歉，暂无！");
								mToast.setDuration(500);
							}
							mToast.show();

						}

					}
					dialog.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					dialog.dismiss();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				dialog.dismiss();
				Toast.makeText(context, "提示：网络不畅，请重新加载！", Toast.LENGTH_LONG).show();
			}
		});
		// 20-second timeout with Volley's default retry count and backoff.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// onDestroy uses this tag to cancel pending requests.
		request.setTag("taskcontent");
		Myapplication.getHttpQueues().add(request);

	}

	private void showListView(List<WorkInfoBean> list2) {

		// The first call binds the adapter to the field list and registers this fragment for
		// onLoad. Later calls give list2 to onDateChange.
		if ((workerInfoAdapter == null) && (listView != null)) {
			listView.setInterface(this);
			workerInfoAdapter = new CollarTaskContentAdapter(context, list, 1);
			if (listView != null) {
				listView.setAdapter(null);
				listView.setAdapter(workerInfoAdapter);
			}
		} else if (workerInfoAdapter != null) {
			workerInfoAdapter.onDateChange(list2);
		}

	}

	private void getLoadData() {
		
		// Marks the end once the current page reaches the total. With pagecount 3, the call after
		// page 3 sets over; if pagecount was never set (0), over is set at once.
		if (page >= pagecount) {
			over = true;
		}

		if (over == false) {
			page++;
			goods();
		}
	}

	@Override
	public void onLoad() {

		// After 1500 ms, getLoadData only queues the next page. The showListView call below shows
		// the current list, and the new rows arrive later through goods' response.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				// listView is nulled in onDestroy, so a delayed run after destruction does
				// nothing.
				if (list != null && listView != null) {

					getLoadData();
					listView.over(over);
					showListView(list);
					listView.loadComplete();
				}
			}
		}, 1500);
	}
	
	public void setText(String catId, String temtitle) {

		gID = catId;
		// The city comes from the "UserInfo" preferences and falls back to "0" when none is
		// stored.
		prefCityId = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		cityID = prefCityId.getString("CityId", "0");
		list.clear();
		page = 1;
		over = false;
		goods();
	}

}
