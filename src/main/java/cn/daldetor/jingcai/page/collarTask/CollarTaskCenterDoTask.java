/*
 * Lists the tasks a user has taken, split into four status tabs whose selection is held in type
 * ("0" to "3"). Each tab click recolors the tab row, shows that tab's underline view, clears
 * taskList and calls taskData. taskData shows a loading dialog, fetches the list for uid and type,
 * appends the parsed WorkInfoBean items and hands them to showListView. showListView creates the
 * adapter once and afterwards only pushes new data into it. Reaching the list end calls onLoad,
 * which may advance page and fetch again; onDestroy cancels requests tagged "dotaskData" and
 * releases the views.
 */
package cn.daldetor.jingcai.page.collarTask;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.CollarTaskContentAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.WorkInfoBean;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollarTaskCenterDoTask extends BaseActivity implements LoadListView.ILoadListener {

	private Dialog dialog;
	private Toast mToast;
	/**
	 * page counts the pages fetched; paging stops once page reaches pagecount, which is where over
	 * becomes true.
	 */
	private int pagecount = 1, page = 1;
	/**
	 * True once no more pages should be loaded; each tab click sets it back to false.
	 */
	private boolean over;
	/**
	 * Tab clicks clear this list before fetching, so the new tab's items replace the old ones. A
	 * paging fetch from getLoadData appends without clearing.
	 */
	private List<WorkInfoBean> taskList = new ArrayList<WorkInfoBean>();

	private TextView dotask_wait, dotask_notAdopt, dotask_waitEdit, dotask_already;
	private View dotask_waitView, dotask_notAdoptView, dotask_waitEditView,
			dotask_alreadyView;
	private LoadListView dotask_listviewL;
	private String uid;
	/**
	 * Sent as the type query parameter and copied into each item. "0" matches the first tab, which
	 * is the one loaded at start.
	 */
	private String type = "0";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collartask_dotask);
		AppClose.getInstance().addActivity(this);

		// The dialog must exist before taskData runs, because taskData shows it at once.
		dialog();
		uid = sps.getString("user_id", "");
		init();

		taskData();


		dotask_listviewL.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Items in tab "2" cannot be edited here, so tapping one only shows a notice; taps
				// in the other tabs do nothing. The single mToast is reused, so repeated taps
				// replace the message instead of queueing new toasts.
				if(type.equals("2"))
				{

					if(mToast == null)
					{
						mToast = Toast.makeText(CollarTaskCenterDoTask.this, "请到网页版编辑任务！", 500);
					}else
					{
						mToast.setText("请到网页版编辑任务！");
						mToast.setDuration(500);

					}

					mToast.show();

				}

			}
		});
	}




	/**
	 * Builds, but does not show, a non-cancelable loading dialog sized as a square one third of
	 * the screen width. For example, a 1080-pixel-wide screen gives 360 x 360. taskData shows it
	 * and every response path dismisses it.
	 */
	protected void dialog() {
		View mLayout = LayoutInflater.from(this).inflate(
				R.layout.loading, null);
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(mLayout);
		dialog.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w = dm.widthPixels;
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = w / 3;
		params.height = w / 3;
		dialog.getWindow().setAttributes(params);

	}




	// 发布任务加载函数
	private void taskData() {
		dialog.show();
		// Refreshes the adapter at once, so a list just cleared by a tab click appears empty while
		// the request runs.
		if (taskListAdapter != null) {

			taskListAdapter.notifyDataSetChanged();
		}

		String url = AddressData.URLhead
				+ "?c=displayrack&a=led_the_task&user_id=" + uid
				+ "&type=" + type;
		System.out.println("发布 url:" + url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
				url, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					String errcode = response.getString("errcode");
					String errorMessage = response
							.getString("errorMessage");
					// errcode "1" shows the server's message and leaves the list as it is.
					if (errcode.equals("1")) {
						Toast.makeText(CollarTaskCenterDoTask.this, errorMessage, Toast.LENGTH_LONG).show();
					} else {

						// A JSON null "data" reads back as the string "null". That case empties
						// the list and shows the empty notice instead of parsing.
						if (!response.getString("data").equals("null")) {
							JSONArray jsonData = response.getJSONArray("data");
							int size = jsonData.length();
							for (int i = 0; i < size; i++) {
								WorkInfoBean item = new WorkInfoBean();
								item.check_id = jsonData.getJSONObject(i).getString("display_id");
								item.display_rack_name = jsonData.getJSONObject(i).getString("display_rack_name");
								item.supplier_name = jsonData.getJSONObject(i).getString("supplier_name");
								item.execute_end_time = jsonData.getJSONObject(i).getString("execute_end_time");
								item.user_head = jsonData.getJSONObject(i).getString("img_code");
								item.price = jsonData.getJSONObject(i).getString("display_money");
								item.work_type = jsonData.getJSONObject(i).getString("display_category_info");
								item.bonus_status = jsonData.getJSONObject(i).getString("bonus_status");
								// Each item carries the tab type it was loaded under and a fixed
								// label for the adapter.
								item.doTasktype = type;
								item.tName = "发布任务";
								taskList.add(item);
							}
							showListView(taskList);
						} else {

							taskList.clear();
							showListView(taskList);
							if (mToast == null)
							{
								mToast = Toast.makeText(CollarTaskCenterDoTask.this, "抱歉，暂无！", 500);
							}
							else
							{
								mToast.setText("抱歉，暂无！");
								mToast.setDuration(500);
							}
							mToast.show();
						}

					}
					// Dismissed on success, on a server error and on a parse failure alike, so the
					// non-cancelable dialog does not stay up.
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
				Toast.makeText(CollarTaskCenterDoTask.this, "网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();
			}
		});

		// Volley waits 20 s for the first attempt and retries once, with the 1.0 backoff
		// multiplier growing the timeout for the retry.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		request.setTag("dotaskData");
		Myapplication.getHttpQueues().add(request);
	}

	// 发布任务listview加载
	private CollarTaskContentAdapter taskListAdapter;
	@SuppressWarnings("deprecation")
	private void showListView(List<WorkInfoBean> listbean) {
		// The adapter is made once, on the first load, from the list object with a mode value of
		// 2. Later calls pass the list through onDateChange. If the list view is already gone, the
		// first call does nothing.
		if (taskListAdapter == null) {
			if (dotask_listviewL != null) {
				dotask_listviewL.setInterface(this);
				taskListAdapter = new CollarTaskContentAdapter(this,
						listbean, 2);
				dotask_listviewL.setAdapter(null);
				dotask_listviewL.setAdapter(taskListAdapter);
			}

		} else {
			if (taskListAdapter != null) {
				taskListAdapter.onDateChange(listbean);
			}

		}
	}

	/**
	 * page and pagecount both start at 1 and pagecount is not assigned in this class, so the first
	 * call sets over and no further page is requested. When page is below pagecount, it advances
	 * page and fetches again, appending to taskList.
	 */
	private void getLoadData() {
		if (page >= pagecount) {
			over = true;
		}
		if (!over) {
			page++;
			taskData();
		}
	}

	@Override
	public void onLoad() {
		// Runs 1.5 s later on the main thread. The null check skips the work if onDestroy has
		// already released the list view. Otherwise it reports over to the list, refreshes the
		// adapter and signals that loading finished.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (dotask_listviewL != null) {
					getLoadData();
					dotask_listviewL.over(over);
					showListView(taskList);
					dotask_listviewL.loadComplete();
				}

			}
		}, 1500);

	}

	private void init() {

		dotask_wait = (TextView) findViewById(R.id.dotask_wait);
		dotask_notAdopt = (TextView) findViewById(R.id.dotask_notAdopt);
		dotask_waitEdit = (TextView) findViewById(R.id.dotask_waitEdit);
		dotask_already = (TextView) findViewById(R.id.dotask_already);
		dotask_waitView = (View) findViewById(R.id.dotask_waitView);
		dotask_notAdoptView = (View) findViewById(R.id.dotask_notAdoptView);
		dotask_waitEditView = (View) findViewById(R.id.dotask_waitEditView);
		dotask_alreadyView = (View) findViewById(R.id.dotask_alreadyView);
		dotask_listviewL = (LoadListView) findViewById(R.id.dotask_listviewL);

		ImageButton dotask_back = (ImageButton) findViewById(R.id.dotask_back);
		dotask_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});



		// The four tab handlers differ only in which tab is highlighted and which type they set.
		// Each resets over and clears taskList before taskData, so results do not mix across tabs.
		dotask_wait.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dotask_wait.setTextColor(Color.parseColor("#18b4e7"));
				dotask_notAdopt.setTextColor(Color.parseColor("#666666"));
				dotask_waitEdit.setTextColor(Color.parseColor("#666666"));
				dotask_already.setTextColor(Color.parseColor("#666666"));
				dotask_waitView.setVisibility(View.VISIBLE);
				dotask_notAdoptView.setVisibility(View.GONE);
				dotask_waitEditView.setVisibility(View.GONE);
				dotask_alreadyView.setVisibility(View.GONE);
				over = false;
				type = "0";
				taskList.clear();
				taskData();
			}
		});

		dotask_notAdopt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dotask_wait.setTextColor(Color.parseColor("#666666"));
				dotask_notAdopt.setTextColor(Color.parseColor("#18b4e7"));
				dotask_waitEdit.setTextColor(Color.parseColor("#666666"));
				dotask_already.setTextColor(Color.parseColor("#666666"));
				dotask_waitView.setVisibility(View.GONE);
				dotask_notAdoptView.setVisibility(View.VISIBLE);
				dotask_waitEditView.setVisibility(View.GONE);
				dotask_alreadyView.setVisibility(View.GONE);
				type = "1";
				over = false;
				taskList.clear();
				taskData();
			}
		});

		dotask_waitEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dotask_wait.setTextColor(Color.parseColor("#666666"));
				dotask_notAdopt.setTextColor(Color.parseColor("#666666"));
				dotask_waitEdit.setTextColor(Color.parseColor("#18b4e7"));
				dotask_already.setTextColor(Color.parseColor("#666666"));
				dotask_waitView.setVisibility(View.GONE);
				dotask_notAdoptView.setVisibility(View.GONE);
				dotask_waitEditView.setVisibility(View.VISIBLE);
				dotask_alreadyView.setVisibility(View.GONE);
				type = "2";
				over = false;
				taskList.clear();
				taskData();
			}
		});

		dotask_already.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dotask_wait.setTextColor(Color.parseColor("#666666"));
				dotask_notAdopt.setTextColor(Color.parseColor("#666666"));
				dotask_waitEdit.setTextColor(Color.parseColor("#666666"));
				dotask_already.setTextColor(Color.parseColor("#18b4e7"));
				dotask_waitView.setVisibility(View.GONE);
				dotask_notAdoptView.setVisibility(View.GONE);
				dotask_waitEditView.setVisibility(View.GONE);
				dotask_alreadyView.setVisibility(View.VISIBLE);
				type = "3";
				over = false;
				taskList.clear();
				taskData();
			}
		});

	}

	protected void onDestroy() {
		if (dotask_notAdopt != null) {
			dotask_notAdopt.setOnClickListener(null);
			dotask_notAdopt = null;
		}

		if (dotask_wait != null) {
			dotask_wait.setOnClickListener(null);
			dotask_wait = null;
		}

		if (dotask_waitEdit != null) {
			dotask_waitEdit.setOnClickListener(null);
			dotask_waitEdit = null;
		}

		if (dotask_already != null) {
			dotask_already.setOnClickListener(null);
			dotask_already = null;
		}

		if (dotask_alreadyView != null) {
			dotask_alreadyView.setVisibility(View.VISIBLE);
			dotask_alreadyView = null;
		}

		if (dotask_waitView != null) {
			dotask_waitView.setVisibility(View.VISIBLE);
			dotask_waitView = null;
		}

		if (dotask_notAdoptView != null) {
			dotask_notAdoptView.setVisibility(View.VISIBLE);
			dotask_notAdoptView = null;
		}

		if (dotask_waitEditView != null) {
			dotask_waitEditView.setVisibility(View.VISIBLE);
			dotask_waitEditView = null;
		}

		if (dotask_listviewL != null) {
			dotask_listviewL.setAdapter(null);
			dotask_listviewL = null;
		}
		// Pending "dotaskData" requests are cancelled before taskList and the adapter are dropped.
		// The dialog is dismissed if still shown, so its window does not outlive the activity.
		Myapplication.getHttpQueues().cancelAll("dotaskData");
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (taskList != null) {
			taskList.clear();
			taskList = null;
		}
		taskListAdapter = null;
		setContentView(R.layout.a);

		super.onDestroy();
	}

}
