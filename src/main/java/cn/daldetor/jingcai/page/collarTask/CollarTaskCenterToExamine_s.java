/*
 * Shows one submitted task or one feedback record for review and sends the reviewer's pass or
 * reject decision to the server. The launching intent sets the mode: choice "2" means feedback
 * with a single photo grid, and any other value shows two grids and uses the task endpoints. Once
 * the views are bound, a thread-pool task posts a message whose handler calls inGoods on the main
 * thread. inGoods fetches the detail JSON with Volley and fills the grids, while agreeOr sends the
 * decision. The static instance points at the live activity and is cleared in onDestroy, which
 * also nulls the views so a late inGoods response can detect the teardown.
 */
package cn.daldetor.jingcai.page.collarTask;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.PhotoListAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.CustomGridView;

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

@SuppressLint({ "HandlerLeak", "WorldReadableFiles", "ShowToast" })
public class CollarTaskCenterToExamine_s extends BaseActivity {

	private TextView photo_address, photo_time, photoTV1, photoTV2, agree,
			disagree, photoTVname1;
	// id holds either the task id or the feedback id, depending on choice. choice is compared with
	// "1" and "2" throughout to pick the endpoints and the layout.
	private String uid, id, choice, cityID = "0";
	// True while no decision request is in flight. Both buttons clear it before calling agreeOr,
	// and both Volley callbacks set it back, so a double tap sends only one request.
	private boolean agree_bool = true;
	private LinearLayout photoTV2LL;
	private ImageButton back;
	private CustomGridView toexamineS_photo1, toexamineS_photo2;
	// Image URL strings for grid 1 and grid 2, rebuilt on every inGoods response.
	private List<String> photoList, photoList2;
	private PhotoListAdapter adapter1, adapter2;
	/** 照片1、照片2的集合 */
	public List<Bitmap> bitmap1, bitmap2;
	/** 全局 */
	public static CollarTaskCenterToExamine_s instance = null;
	/**
	 * 1：申领任务审核、通过与不通过。 2：审核中的，反馈详情
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collartask_toexamine_s);
		AppClose.getInstance().addActivity(this);
		instance = this;
		show();
		bitmap1 = new ArrayList<Bitmap>();
		bitmap2 = new ArrayList<Bitmap>();
		init();
		// A tap opens PhotoActivity with the tapped position as "ID" and the grid number as "sID"
		// (1 here, 2 for the second grid), matching the number passed to each PhotoListAdapter.
		toexamineS_photo1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CollarTaskCenterToExamine_s.this,
						PhotoActivity.class);
				intent.putExtra("ID", position);
				intent.putExtra("sID", 1);
				startActivity(intent);
			}
		});
		toexamineS_photo2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CollarTaskCenterToExamine_s.this,
						PhotoActivity.class);
				intent.putExtra("ID", position);
				intent.putExtra("sID", 2);
				startActivity(intent);
			}
		});
		// Agree sends type "0" and disagree sends type "1". The agree_bool gate is shared, so once
		// either button is pressed, neither works until the request finishes.
		agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (agree_bool) {
					agree_bool = false;
					agreeOr("0");
				}
			}
		});
		disagree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (agree_bool) {
					agree_bool = false;
					agreeOr("1");
				}
			}
		});
	}
	/** 重新加载数据 */
	public void changeData2() {
		// Reuses the choice and id that init read from the intent, so it only works after onCreate
		// has run.
		inGoods();
	}
	private void inGoods() {
		String path;
		// Choice "1" fetches task detail by task_id; every other value fetches feedback detail by
		// feedback_id.
		if (choice.equals("1")) {
			path = AddressData.URLhead
					+ "?c=displayrack&a=get_submitTaskInfo&task_id=" + id;
		} else {
			path = AddressData.URLhead
					+ "?c=displayrack&a=get_feedback_info&feedback_id=" + id;
		}
		System.out.println("反馈详情：" + path);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
				path, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// 页面已销毁，视图已释放
						if (photo_address == null) {
							dismiss();
							return;
						}
						try {
							// New lists are created rather than cleared, so a previously bound
							// adapter keeps its old list until a new adapter replaces it.
							photoList = new ArrayList<String>();
							photoList2 = new ArrayList<String>();
							JSONObject jsonObject = response
									.getJSONObject("data");
							photo_address.setText(jsonObject
									.getString("imgs_address"));
							photo_time.setText(jsonObject
									.getString("imgs_time"));
							if (choice.equals("2")) {// 反馈
								// An empty string marks "no images", and the grid's label is set
								// instead. Any other value is read as an array of objects, each
								// carrying an "img" field.
								if (!jsonObject.getString("feedback_imgs")
										.equals("")) {
									JSONArray jsonArray = jsonObject
											.getJSONArray("feedback_imgs");
									for (int i = 0; i < jsonArray.length(); i++) {
										String img = jsonArray.getJSONObject(i)
												.getString("img");
										photoList.add(img);
									}
									if (toexamineS_photo1 != null) {
										adapter1 = new PhotoListAdapter(
												CollarTaskCenterToExamine_s.this,
												photoList, 1);
										// Setting null first detaches the old adapter before the
										// new one is attached.
										toexamineS_photo1.setAdapter(null);
										toexamineS_photo1.setAdapter(adapter1);
									}
								} else {
									photoTV1.setText("暂无图片");
								}
							} else {
								// Task mode fills both grids independently, so either one can show
								// images while the other shows the empty label.
								if (!jsonObject.getString("mentou_imgs").equals(
										"")) {
									JSONArray jsonArray = jsonObject
											.getJSONArray("mentou_imgs");
									for (int i = 0; i < jsonArray.length(); i++) {
										String img = jsonArray.getJSONObject(i)
												.getString("img");
										photoList.add(img);
									}
									if (toexamineS_photo1 != null) {
										adapter1 = new PhotoListAdapter(
												CollarTaskCenterToExamine_s.this,
												photoList, 1);
										toexamineS_photo1.setAdapter(null);
										toexamineS_photo1.setAdapter(adapter1);
									}
								} else {
									photoTV1.setText("暂无图片");
								}
								if (!jsonObject.getString("duitou_imgs").equals(
										"")) {
									JSONArray jsonArray = jsonObject
											.getJSONArray("duitou_imgs");
									for (int i = 0; i < jsonArray.length(); i++) {
										String img = jsonArray.getJSONObject(i)
												.getString("img");
										photoList2.add(img);
									}
									if (toexamineS_photo2 != null) {
										adapter2 = new PhotoListAdapter(
												CollarTaskCenterToExamine_s.this,
												photoList2, 2);
										toexamineS_photo2.setAdapter(null);
										toexamineS_photo2.setAdapter(adapter2);
									}
								} else {
									photoTV2.setText("暂无图片");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						dismiss();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismiss();
						Toast.makeText(
								CollarTaskCenterToExamine_s.this,
								"网络信号不好哦，数据加载失败..返回重新加载！",
								Toast.LENGTH_LONG).show();
					}
				});
		// Each attempt waits 20 s, with one retry. A multiplier of 1.0 grows the timeout by its
		// own value, so the retry waits 40 s.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		// The tag identifies this request in the shared queue, so it can be cancelled there by
		// tag.
		request.setTag("toexamineinGoodss");
		// 将请求加入全局队列中
		Myapplication.getHttpQueues().add(request);
	}
	// Sends the decision; type is "0" from the agree button and "1" from the disagree button.
	private void agreeOr(String type) {
		String path;
		if (choice.equals("1")) {
			path = AddressData.URLhead
					+ "?c=displayrack&a=get_submitTaskCheck&task_id=" + id
					+ "&type=" + type;
		} else {
			path = AddressData.URLhead
					+ "?c=displayrack&a=get_feedback_check&feedback_id=" + id
					+ "&type=" + type;
		}
		System.out.println("执行：" + path);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
				path, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// Whatever errorMessage the server returns is shown, whether the
							// decision succeeded or not.
							Toast.makeText(CollarTaskCenterToExamine_s.this,
									response.getString("errorMessage"),
									Toast.LENGTH_LONG).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Re-enabled before any navigation, so the feedback screen, which stays
						// open, accepts another press.
						agree_bool = true;
						dismiss();
						// Only the task path refreshes the task list screen and closes this one.
						// It calls taskDataChange on that screen's static instance.
						if (choice.equals("1")) {
							CollarTaskCenterToExamine.instance
									.taskDataChange();
							finish();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						agree_bool = true;
						dismiss();
						Toast.makeText(CollarTaskCenterToExamine_s.this,
								"网络信号不好哦，数据未执行，请重新操作！",
								Toast.LENGTH_LONG).show();
					}
				});
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		request.setTag("toagreeOr");
		// 将请求加入全局队列中
		Myapplication.getHttpQueues().add(request);
	}
	private void init() {
		photo_address = (TextView) findViewById(R.id.toexamineS_photo_address);
		photo_time = (TextView) findViewById(R.id.toexamineS_photo_time);
		photoTV1 = (TextView) findViewById(R.id.toexamineS_photoTV1);
		photoTV2 = (TextView) findViewById(R.id.toexamineS_photoTV2);
		agree = (TextView) findViewById(R.id.toexamineS_agree);
		disagree = (TextView) findViewById(R.id.toexamineS_disagree);
		photoTVname1 = (TextView) findViewById(R.id.toexamineS_photoTVname1);
		photoTV2LL = (LinearLayout) findViewById(R.id.toexamineS_photoTV2LL);
		toexamineS_photo1 = (CustomGridView) findViewById(R.id.toexamineS_photo1);
		toexamineS_photo2 = (CustomGridView) findViewById(R.id.toexamineS_photo2);
		back = (ImageButton) findViewById(R.id.toexamine_s_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The handler runs on the main looper, so its message cannot be handled until onCreate
		// returns. By then choice and id below are already set.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message m = new Message();
				m.what = 1;
				handler.sendMessage(m);
			}
		});
		uid = sps.getString("user_id", "");
		Intent intent = getIntent();
		String check_id = intent.getStringExtra("check_id");
		String imgs_id = intent.getStringExtra("imgs_id");
		// The "choice" extra must be present, because equals is called on it directly here and in
		// both request methods.
		choice = intent.getStringExtra("choice");
		// Feedback mode relabels the first grid and hides the second, then takes imgs_id as the
		// id. Any other choice takes check_id.
		if (choice.equals("2")) {
			photoTVname1.setText("反馈照片");
			photoTV2LL.setVisibility(View.GONE);
			id = imgs_id;
		} else {
			id = check_id;
		}
	}

	// Created during construction on the main thread, so it is bound to the main looper, and
	// inGoods runs there.
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				inGoods();
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() {
		// photo_address is the field the inGoods response checks, so nulling it stops a late
		// response from touching released views.
		photo_address = null;
		photo_time = null;
		photoTV1 = null;
		photoTV2 = null;
		agree = null;
		disagree = null;
		photoTVname1 = null;
		if (photoTV2LL != null) {
			photoTV2LL.setVisibility(View.VISIBLE);
			photoTV2LL = null;
		}
		if (agree != null) {
			agree.setOnClickListener(null);
			agree = null;
		}
		if (disagree != null) {
			disagree.setOnClickListener(null);
			disagree = null;
		}
		if (back != null) {
			back.setOnClickListener(null);
			back = null;
		}
		// Removing listeners and adapters from the grids drops their references to this activity
		// and its lists.
		if (toexamineS_photo1 != null) {
			toexamineS_photo1.setOnItemClickListener(null);
			toexamineS_photo1.setAdapter(null);
			toexamineS_photo1 = null;
		}
		if (toexamineS_photo2 != null) {
			toexamineS_photo2.setOnItemClickListener(null);
			toexamineS_photo2.setAdapter(null);
			toexamineS_photo2 = null;
		}
		if (photoList != null) {
			photoList.clear();
			photoList = null;
		}
		if (photoList2 != null) {
			photoList2.clear();
			photoList2 = null;
		}
		adapter1 = null;
		adapter2 = null;
		if (bitmap1 != null) {
			bitmap1.clear();
			bitmap1 = null;
		}
		if (bitmap2 != null) {
			bitmap2.clear();
			bitmap2 = null;
		}
		// Closes an open PhotoActivity, since it was launched from this screen's grids.
		if (PhotoActivity.instance != null) {
			PhotoActivity.instance.close("");
		}
		// Swaps in another layout so the old view tree is released before the activity is
		// destroyed.
		setContentView(R.layout.a);
		// Cleared only if it still points here, so a newer instance created before this destroy
		// completes is left intact.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
