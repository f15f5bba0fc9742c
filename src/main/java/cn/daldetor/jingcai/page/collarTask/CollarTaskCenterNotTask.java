/*
 * Shows the signed-in user's collar tasks in four tabs and fetches each tab's list from the server
 * with Volley. Each tab click sets the type code, clears the shared taskList and calls taskData.
 * taskData shows a loading dialog, requests the list for the stored user id and type, turns each
 * entry of the "data" array into a WorkInfoBean added to taskList, and passes the list to
 * showListView. LoadListView calls onLoad, which decides through getLoadData whether another page
 * is fetched. onDestroy cancels pending requests tagged "nottaskData" before it releases views.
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

public class CollarTaskCenterNotTask extends BaseActivity implements
		LoadListView.ILoadListener {
	private Dialog dialog;
	private Toast mToast;
	private TextView taskbox_yes;
	private TextView taskbox_not;
	private TextView taskbox_refuse;
	private TextView taskbox_invalid;
	private View taskbox_notView;
	private View taskbox_yesView;
	private View taskbox_refuseView;
	private View taskbox_invalidView;
	private String uid;
	/**
	 * Only getLoadData reads these two. With both starting at 1, its first call finds page >=
	 * pagecount and sets over, so no second page is requested.
	 */
	private int pagecount = 1;
	private int page = 1;
	private List<WorkInfoBean> taskList = new ArrayList<WorkInfoBean>();// 任务列表列表信息
	private LoadListView taskbox_listview;
	private CollarTaskContentAdapter taskListAdapter;
	/**
	 * Once set, onLoad stops fetching and passes the flag to the list view. Every tab click resets
	 * it to false.
	 */
	private boolean over;
	/**
	 * Sent as the type query parameter of the request URL.
	 */
	private String type = "0";// 对应标签：0 taskbox_not，1 taskbox_yes，2 taskbox_invalid，3 taskbox_refuse

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collartask_nottask);
		AppClose.getInstance().addActivity(CollarTaskCenterNotTask.this);// 记录初始Activity,以备全部退出时由此处finish（关闭所有Activity）
		// Must run before taskData, which calls dialog.show() at once.
		dialog();
		// Falls back to an empty string when no user id is stored, and that value is put into the
		// URL as it is.
		uid = sps.getString("user_id", "");
		// Looks up taskbox_listview, so it must come before the item listener is set below.
		init();
		taskData();
		taskbox_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						type.equals("1");
					}
				});
	}

	/**
	 * Builds a loading dialog that the user cannot cancel, sized as a square one third of the
	 * screen width. taskData shows it and the response, catch and error paths dismiss it.
	 */
	protected void dialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.loading, null);
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(v);
		dialog.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int scrW = dm.widthPixels;
		WindowManager.LayoutParams p = dialog.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		// For example, a 1080 px wide screen gives a 360 x 360 px dialog.
		p.height = scrW / 3;
		p.width = scrW / 3;
		dialog.getWindow().setAttributes(p);
	}

	private void taskData() {
		dialog.show();
		// Tab handlers clear taskList before calling here, so this refresh shows the emptied list
		// while the request runs.
		if (taskListAdapter != null)
			taskListAdapter.notifyDataSetChanged();

		// uid and type are joined into the query without URL encoding.
		String url = AddressData.URLhead
				+ "?c=displayrack&a=led_the_task&user_id=" + uid + "&type="
				+ type;
		System.out.println("未执行 url:" + url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject arg0) {
						try {
							String errcode = arg0.getString("errcode");
							String errorMessage = arg0
									.getString("errorMessage");
							// An errcode of "1" is reported to the user and leaves taskList
							// unchanged.
							if (errcode.equals("1")) {
								Toast.makeText(CollarTaskCenterNotTask.this,
										errorMessage, Toast.LENGTH_LONG).show();
							} else if (!arg0.getString("data").equals("null")) {
								JSONArray array = arg0.getJSONArray("data");
								int length = array.length();
								// Every entry must hold all seven keys read here. A missing key
								// throws JSONException, which is caught below: beans added before
								// it stay in taskList, but showListView is not called.
								for (int i = 0; i < length; i++) {
									WorkInfoBean taskBean = new WorkInfoBean();
									taskBean.check_id = array.getJSONObject(i)
											.getString("check_id");
									taskBean.display_rack_name = array
											.getJSONObject(i).getString(
													"display_rack_name");
									taskBean.supplier_name = array
											.getJSONObject(i).getString(
													"supplier_name");
									taskBean.execute_end_time = array
											.getJSONObject(i).getString(
													"execute_end_time");
									taskBean.user_head = array.getJSONObject(i)
											.getString("imgs1");// 图片
									taskBean.price = array.getJSONObject(i)
											.getString("display_money");
									taskBean.work_type = array.getJSONObject(i)
											.getString("display_category_info");
									// Appends rather than replaces, so a later page adds to the
									// rows already listed.
									taskList.add(taskBean);
								}
								showListView(taskList);
							} else {
								taskList.clear();
								showListView(taskList);
								// One toast is kept and reused, so repeated empty results change
								// its text instead of queuing new toasts.
								if (null == mToast) {
									mToast = Toast
											.makeText(
													CollarTaskCenterNotTask.this,
													"抱歉，暂无！", 500);
								} else {
									mToast.setText("抱歉，暂无！");
									mToast.setDuration(500);
								}
								mToast.show();
							}
							// Dismissed here on success and in the catch block on a parse failure,
							// so the dialog does not stay up.
							dialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							dialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						dialog.dismiss();
						Toast.makeText(CollarTaskCenterNotTask.this,
								"网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();
					}
				});
		// Allows 20 seconds per attempt, with Volley's default retry count and backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(20000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag lets onDestroy cancel this request while it is still pending.
		request.setTag("nottaskData");
		Myapplication.getHttpQueues().add(request);
	}

	/**
	 * 根据数量动态变化填充listView信息行
	 */
	private void showListView(List<WorkInfoBean> taskList) {
		// On the first call it registers this activity as the load listener and creates the
		// adapter with the same list object. Later calls only pass the list to the adapter through
		// onDateChange.
		if (taskListAdapter == null && taskbox_listview != null) {
			taskbox_listview.setInterface(this);
			taskListAdapter = new CollarTaskContentAdapter(this, taskList, 2);
			if (taskbox_listview != null) {
				taskbox_listview.setAdapter(null);
				taskbox_listview.setAdapter(taskListAdapter);
			}
		} else {
			if (taskListAdapter != null)
				taskListAdapter.onDateChange(taskList);
		}
	}

	/**
	 * 判断是否加载到底，是否加载下一页
	 */
	private void getLoadData() {
		// Once page reaches pagecount, over stays true until a tab click resets it.
		if (page >= pagecount) {
			over = true;
		}
		if (over) {
		} else {
			page++;
			taskData();
		}
	}

	@Override
	public void onLoad() {
		// Runs 1500 ms later on the UI thread. getLoadData must run first so that over is up to
		// date before it is passed to the list. loadComplete then ends the list's loading state.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (taskbox_listview != null) {
					getLoadData();
					taskbox_listview.over(over);
					showListView(taskList);
					taskbox_listview.loadComplete();
				}
			}
		}, 1500);
	}

	/*
	 * 初始化主布局，添加按钮相应事件
	 */
	private void init() {
		taskbox_not = (TextView) findViewById(R.id.taskbox_not);
		taskbox_yes = (TextView) findViewById(R.id.taskbox_yes);
		taskbox_refuse = (TextView) findViewById(R.id.taskbox_refuse);
		taskbox_invalid = (TextView) findViewById(R.id.taskbox_invalid);
		taskbox_notView = findViewById(R.id.taskbox_notView);
		taskbox_yesView = findViewById(R.id.taskbox_yesView);
		taskbox_refuseView = findViewById(R.id.taskbox_refuseView);
		taskbox_invalidView = findViewById(R.id.taskbox_invalidView);
		taskbox_listview = (LoadListView) findViewById(R.id.taskbox_listviewL);
		ImageButton taskbox_back = (ImageButton) findViewById(R.id.taskbox_back);
		// The back button only finishes this activity. The cleanup happens in onDestroy.
		taskbox_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Each of the four tab handlers colors its own label #18b4e7 and the others #666666, shows
		// only its own indicator view, sets its type, and then reloads from an empty list.
		taskbox_not.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				taskbox_not.setTextColor(Color.parseColor("#18b4e7"));
				taskbox_yes.setTextColor(Color.parseColor("#666666"));
				taskbox_refuse.setTextColor(Color.parseColor("#666666"));
				taskbox_invalid.setTextColor(Color.parseColor("#666666"));
				taskbox_notView.setVisibility(View.VISIBLE);
				taskbox_yesView.setVisibility(View.GONE);
				taskbox_refuseView.setVisibility(View.GONE);
				taskbox_invalidView.setVisibility(View.GONE);
				over = false;
				type = "0";
				taskList.clear();
				taskData();
			}
		});
		taskbox_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				taskbox_not.setTextColor(Color.parseColor("#666666"));
				taskbox_yes.setTextColor(Color.parseColor("#18b4e7"));
				taskbox_refuse.setTextColor(Color.parseColor("#666666"));
				taskbox_invalid.setTextColor(Color.parseColor("#666666"));
				taskbox_notView.setVisibility(View.GONE);
				taskbox_yesView.setVisibility(View.VISIBLE);
				taskbox_refuseView.setVisibility(View.GONE);
				taskbox_invalidView.setVisibility(View.GONE);
				// The type code for each tab follows the mapping on the type field, e.g. the
				// refuse tab sends "3" and the invalid tab sends "2".
				type = "1";
				over = false;
				taskList.clear();
				taskData();
			}
		});
		taskbox_refuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				taskbox_not.setTextColor(Color.parseColor("#666666"));
				taskbox_yes.setTextColor(Color.parseColor("#666666"));
				taskbox_refuse.setTextColor(Color.parseColor("#18b4e7"));
				taskbox_invalid.setTextColor(Color.parseColor("#666666"));
				taskbox_notView.setVisibility(View.GONE);
				taskbox_yesView.setVisibility(View.GONE);
				taskbox_refuseView.setVisibility(View.VISIBLE);
				taskbox_invalidView.setVisibility(View.GONE);
				type = "3";
				over = false;
				taskList.clear();
				taskData();
			}
		});
		taskbox_invalid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				taskbox_not.setTextColor(Color.parseColor("#666666"));
				taskbox_yes.setTextColor(Color.parseColor("#666666"));
				taskbox_refuse.setTextColor(Color.parseColor("#666666"));
				taskbox_invalid.setTextColor(Color.parseColor("#18b4e7"));
				taskbox_notView.setVisibility(View.GONE);
				taskbox_yesView.setVisibility(View.GONE);
				taskbox_refuseView.setVisibility(View.GONE);
				taskbox_invalidView.setVisibility(View.VISIBLE);
				type = "2";
				over = false;
				taskList.clear();
				taskData();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cancelling first stops queued responses from reaching the listeners after the fields
		// they use are set to null below.
		Myapplication.getHttpQueues().cancelAll("nottaskData");
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (taskbox_yes != null) {
			taskbox_yes.setOnClickListener(null);
			taskbox_yes = null;
		}
		if (taskbox_not != null) {
			taskbox_not.setOnClickListener(null);
			taskbox_not = null;
		}
		if (taskbox_refuse != null) {
			taskbox_refuse.setOnClickListener(null);
			taskbox_refuse = null;
		}
		if (taskbox_invalid != null) {
			taskbox_invalid.setOnClickListener(null);
			taskbox_invalid = null;
		}
		if (taskbox_notView != null) {
			taskbox_notView.setVisibility(View.VISIBLE);
			taskbox_notView = null;
		}
		if (taskbox_yesView != null) {
			taskbox_yesView.setVisibility(View.VISIBLE);
			taskbox_yesView = null;
		}
		if (taskbox_refuseView != null) {
			taskbox_refuseView.setVisibility(View.VISIBLE);
			taskbox_refuseView = null;
		}
		if (taskbox_invalidView != null) {
			taskbox_invalidView.setVisibility(View.VISIBLE);
			taskbox_invalidView = null;
		}
		if (taskbox_listview != null) {
			taskbox_listview.setAdapter(null);
			taskbox_listview = null;
		}
		// The list is nulled here, so no request callback may run after this point.
		if (taskList != null) {
			taskList.clear();
			taskList = null;
		}
		taskListAdapter = null;
		setContentView(R.layout.a);
		super.onDestroy();
	}

}
