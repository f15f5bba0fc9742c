/*
 * Shows the details of one task, reads a quantity from the user and posts an apply request for it.
 * onCreate clears three stored keys, reads the user and city ids and the task id from the intent,
 * and starts a background Jsoup fetch of the task's HTML description. It then posts message 1 to
 * the main-thread handler, which wires the back button and calls inGoods. That Volley GET fills
 * the text fields, the image slideshow and the materials grid, records display_id for setGo, and
 * attaches the quantity controls through count(). When the HTML is ready, message 2 loads it into
 * a WebView added to the detail panel. onDestroy cancels requests under several tags and drops
 * view and listener references.
 */
package cn.daldetor.jingcai.page.collarTask;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ClassificationGoodsCart_3_1Adapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsCartBean;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsCart_3_1bean;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.FlowRadioGroup;
import cn.daldetor.jingcai.page.slideshow.Advertisements2;
import cn.daldetor.jingcai.page.slideshow.RequestManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 领取任务任务详情
 * 
 */
@SuppressLint({ "HandlerLeak", "WorldReadableFiles", "ShowToast" })
public class CollarTaskDetailsActivity extends BaseActivity {

	private ImageView image1, image2, gshop, imgbottom1, imgbottom2;
	private TextView tv1, tv2, tv4, tv5, web, related, tvF, tvFTime, tvFs,
			goodsCartTV, launch, Form, exchangeTime,validityTime,taskNum,taskSurplusNum;
	private FlowRadioGroup rga;
	private LinearLayout llAdvertiseBoard, weblayout, goodxiangguanLL, apply;
	private RelativeLayout taskAbout;
	private EditText edit;
	private LayoutInflater inflater;
	private Advertisements2 Advertisements2;
	JSONArray advertiseArray = new JSONArray();
	private Myapplication myapp;
	private Intent in;
	private GridView rg;
	private View view;
	private PopupWindow popupWindow;
	public static CollarTaskDetailsActivity instances;
	int i = 0, co = 0;
	// Working quantity for the + and - buttons; each click first re-reads it from the edit field,
	// so typed values are respected.
	private int count = 0;
	private List<ClassificationGoodsCartBean> itemList;
	// number becomes display_number in setGo and stays null until the quantity field or a +/-
	// button changes it; display_id is filled from the inGoods response.
	private String id, url, goods_name, display_rack_name, number,
			display_id, is_apply, supplier_id = "";
	private SharedPreferences sp;
	private SharedPreferences.Editor editot;
	private String cityID = "0", ui;
	// Lower bound for the - button. Nothing in this class assigns it, so the floor is 0.
	private int supplier_num = 0;
	Boolean b2 = false;
	// Written by the fetch thread in webview() and read on the main thread when message 2 arrives.
	private String newHtmlContent = "";
	private Document doc;
	private List<ClassificationGoodsCart_3_1bean> list;
	private ClassificationGoodsCart_3_1Adapter classificationGoodsCart_3_1Adapter;
	SharedPreferences prefCityId;
	private WebView mWebView;
	// Makes webview() run its fetch at most once per activity instance.
	private boolean tweb = true;
	
	Set<Map.Entry<String, String>> allSet, allSetName;
	Iterator<Map.Entry<String, String>> iter, iterName;
	Map.Entry<String, String> me, meName;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collartask_detailed);
		AppClose.getInstance().addActivity(this);
		myapp = (Myapplication) this.getApplication();
		instances = this;
		// The three keys are removed and committed synchronously before any request starts, so
		// nothing below sees their old values.
		sp = getSharedPreferences("User", Context.MODE_PRIVATE);
		editot = sp.edit();
		editot.remove("top-up");
		editot.remove("zyPlain");
		editot.remove("zySignature");
		editot.commit();
		BaseActivity.show();
		init();// 组件
		prefCityId = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		cityID = prefCityId.getString("CityId", "0");
		// An empty stored user id is replaced by "0", so both request URLs and the apply body
		// always carry a user value.
		ui = sp.getString("user_id", "");
		if (ui.equals("")) {
			ui = "0";
		}
		RequestManager.init(this);
		inflater = LayoutInflater.from(this);
		Advertisements2 = new Advertisements2(this, true, inflater, 1000);
		// The task id must be read before webview(), which builds its URL from it; inGoods uses it
		// later as display_id.
		id = getIntent().getStringExtra("id");
		webview();
		// The two tabs are exclusive: each shows its own indicator image and panel and hides the
		// other pair.
		web.setOnClickListener(new OnClickListener() {// 详情
					@Override
					public void onClick(View arg0) {
						imgbottom2.setVisibility(View.VISIBLE);
						imgbottom1.setVisibility(View.GONE);
						taskAbout.setVisibility(View.GONE);
						weblayout.setVisibility(View.VISIBLE);
					}
				});
		related.setOnClickListener(new OnClickListener() {// 相关任务
					@Override
					public void onClick(View arg0) {
						imgbottom1.setVisibility(View.VISIBLE);
						imgbottom2.setVisibility(View.GONE);
						taskAbout.setVisibility(View.VISIBLE);
						weblayout.setVisibility(View.GONE);
					}
				});
		apply.setOnClickListener(new OnClickListener() {// 申请
			@Override
			public void onClick(View arg0) {
				setGo();
			}
		});
	}

	private void init() {
		gshop = (ImageView) findViewById(R.id.gshop);
		imgbottom1 = (ImageView) findViewById(R.id.goodsrelatedTV2);
		imgbottom2 = (ImageView) findViewById(R.id.goodswebViewTV2);
		goodxiangguanLL = (LinearLayout) findViewById(R.id.goodxiangguanLL);
		apply = (LinearLayout) findViewById(R.id.workerDetailed_apply);// 申请
		taskAbout = (RelativeLayout) findViewById(R.id.goodsrelated);
		llAdvertiseBoard = (LinearLayout) findViewById(R.id.WorkerDetailedAdvertiseBoard2);
		tv1 = (TextView) findViewById(R.id.WorkerDetailed_name);// 名字
		tv2 = (TextView) findViewById(R.id.WorkerDetailed_price);// 价格
		tv4 = (TextView) findViewById(R.id.WorkerDetailed_class);// 系列
		tv5 = (TextView) findViewById(R.id.WorkerDetailed_brand);// 品牌
		launch = (TextView) findViewById(R.id.WorkerDetaileds_launch);
		Form = (TextView) findViewById(R.id.WorkerDetaileds_Form);
		exchangeTime = (TextView) findViewById(R.id.WorkerDetaileds_exchangeTime);
		validityTime = (TextView) findViewById(R.id.WorkerDetaileds_validityTime);
		taskNum = (TextView) findViewById(R.id.WorkerDetaileds_taskNum);
		taskSurplusNum = (TextView) findViewById(R.id.WorkerDetaileds_taskSurplusNum);
		image1 = (ImageView) findViewById(R.id.collarTaskDetails_numIV1);// -
		image2 = (ImageView) findViewById(R.id.collarTaskDetails_numIV2);// +
		edit = (EditText) findViewById(R.id.collarTaskDetails_numEdit);// 数量
		tvF = (TextView) findViewById(R.id.WorkerDetailed_time);
		tvFs = (TextView) findViewById(R.id.WorkerDetaileds_time);
		tvFTime = (TextView) findViewById(R.id.WorkerDetailed_times);
		related = (TextView) findViewById(R.id.WorkerDetailed_Relevant);// 相关任务
		web = (TextView) findViewById(R.id.WorkerDetailed_detail);// 详情
		weblayout = (LinearLayout) findViewById(R.id.WgoodswebView1);
		rg = (GridView) findViewById(R.id.relatedGrid);
		goodsCartTV = (TextView) findViewById(R.id.goodsCartTV);
		// 通过 handler 通知主线程加载数据
		MyThreadPool.submit(new Runnable() {

			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);

			}
		});
	}

	// Created during field initialisation on the main thread, so it handles messages there and may
	// touch views. Message 1 starts the info load and message 2 shows the fetched HTML.
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				back();// 返回
				inGoods();// 商品别表数据，价格
				break;
			case 2:
				// onDestroy nulls both fields, and message 2 can arrive after that because the
				// fetch runs on its own thread.
				if (mWebView != null && weblayout != null) {
					mWebView.loadDataWithBaseURL(null, newHtmlContent, "text/html",
							"utf-8", null);
					// The WebView joins the layout only once its content is loaded, so the panel
					// stays empty until then, or for good if the fetch fails.
					weblayout.addView(mWebView);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() {
		// Cancelling by tag stops Volley from delivering responses for these requests after
		// teardown.
		Myapplication.getHttpQueues().cancelAll("goodsPromote");
		Myapplication.getHttpQueues().cancelAll("imiage");
		Myapplication.getHttpQueues().cancelAll("collection2");
		Myapplication.getHttpQueues().cancelAll("collection");
		Myapplication.getHttpQueues().cancelAll("allprict");
		Myapplication.getHttpQueues().cancelAll("goodscart");
		Myapplication.getHttpQueues().cancelAll("ctaskinGoodss");

		// The rest of teardown detaches listeners and nulls fields so the views, adapter, lists
		// and WebView are not held by this activity after destroy.
		if (popupWindow != null) {
			popupWindow.setBackgroundDrawable(null);
			popupWindow = null;
		}
		view = null;
		if (edit != null) {
			edit.addTextChangedListener(null);
			edit = null;
		}
		if (mWebView != null) {
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}

		if (web != null) {
			web.setOnClickListener(null);
			web = null;
		}
		if (related != null) {
			related.setOnClickListener(null);
			related = null;
		}
		tv1 = null;
		tv2 = null;
		tv4 = null;
		tv5 = null;
		launch = null;
		Form = null;
		exchangeTime = null;
		validityTime = null;
		taskNum = null;
		taskSurplusNum = null;
		tvFTime = null;
		tvFs = null;
		tvF = null;
		id = null;
		url = null;
		goods_name = null;
		if (itemList != null) {
			itemList.clear();
			itemList = null;
		}
		if (rga != null) {
			rga.setOnCheckedChangeListener(null);
			rga = null;
		}
		if (image1 != null) {
			image1.setOnClickListener(null);
			image1 = null;
		}
		if (image2 != null) {
			image2.setOnClickListener(null);
			image2 = null;
		}

		if (imgbottom1 != null) {
			imgbottom1.setVisibility(View.VISIBLE);
			imgbottom1 = null;
		}
		if (imgbottom2 != null) {
			imgbottom2.setVisibility(View.VISIBLE);
			imgbottom2 = null;
		}
		if (Advertisements2 != null) {
			Advertisements2.close();
			Advertisements2 = null;
		}
		if (apply != null) {
			apply.setOnClickListener(null);
			apply = null;
		}
		if (goodxiangguanLL != null) {
			goodxiangguanLL.setVisibility(View.VISIBLE);
			goodxiangguanLL = null;
		}
		if (llAdvertiseBoard != null) {
			llAdvertiseBoard.removeAllViews();
			llAdvertiseBoard = null;
		}
		cityID = null;
		allSet = null;
		allSetName = null;
		iter = null;
		iterName = null;
		me = null;
		meName = null;
		if (taskAbout != null) {
			taskAbout.setVisibility(View.VISIBLE);
			taskAbout = null;
		}
		if (weblayout != null) {
			weblayout.setVisibility(View.VISIBLE);
			weblayout.removeAllViews();
			weblayout = null;
		}
		advertiseArray = null;
		inflater = null;
		if (rg != null) {
			rg.setOnItemClickListener(null);
			rg.setAdapter(null);
			rg = null;
		}
		if (list != null) {
			list.clear();
			list = null;
		}
		classificationGoodsCart_3_1Adapter = null;
		doc = null;
		gshop = null;
		if (gshop != null) {
			gshop.setVisibility(View.VISIBLE);
			gshop.setOnClickListener(null);
			gshop = null;
		}
		goodsCartTV = null;
		newHtmlContent = null;
		// The current view hierarchy is swapped for another layout before the superclass finishes
		// destroying the activity.
		setContentView(R.layout.a);
		super.onDestroy();
	}

	// Posts user_id, display_id and display_number to apply_display. display_id exists only after
	// inGoods has parsed a response, and number only after the quantity has changed, so an earlier
	// click sends those fields empty.
	public void setGo() {
		String url = AddressData.URLhead + "?c=displayrack&a=apply_display";
		JSONObject jo = new JSONObject();
		try {
			jo.put("user_id", ui);
			jo.put("display_id", display_id);
			jo.put("display_number", number);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("申请post:" + jo);
		JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, url, jo,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jo) {
						// Any parsed response is shown by its errorMessage text, whatever the
						// outcome; a response without that key only logs the exception.
						try {
							Toast.makeText(CollarTaskDetailsActivity.this,
									jo.getString("errorMessage"), 500).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(CollarTaskDetailsActivity.this,
								arg0.toString(), Toast.LENGTH_LONG).show();
					}
				});
		// 20 second timeout with Volley's default retry count and backoff multiplier.
		jor.setRetryPolicy(new DefaultRetryPolicy(20000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jor.setTag("exchangesetGo22");
		Myapplication.getHttpQueues().add(jor);
	}

	// Called from the inGoods response after the task data is parsed, so the quantity controls
	// become active only once the task has loaded.
	private void count() {
		edit.addTextChangedListener(new TextWatcher() {// 输入的数量监听
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Keeps number in step with whatever is typed, including an empty string
						// after the field is cleared.
						number = s.toString();
					}
				});
		image2.setOnClickListener(new OnClickListener() {// +
					@Override
					public void onClick(View arg0) {
						// An empty field leaves count at its previous value. Example: field "3"
						// gives count 4 and the field shows "4".
						if (!edit.getText().toString().equals("")) {
							count = Integer.valueOf(edit.getText().toString());
						}
						count++;
						edit.setText(String.valueOf(count));
						number = edit.getText().toString();
					}

				});

		image1.setOnClickListener(new OnClickListener() {// -
					@Override
					public void onClick(View arg0) {
						if (!edit.getText().toString().equals("")) {
							count = Integer.valueOf(edit.getText().toString());
						}
						// The floor is supplier_num, 0 here. Field "1": count 1 > 0, so it drops
						// to 0. Field "0": the field is reset to "0" and this branch does not
						// touch number, though the text watcher still sets it.
						if (count <= Integer.valueOf(supplier_num)) {
							edit.setText(String.valueOf(supplier_num));
						} else {
							count--;
							edit.setText(String.valueOf(count));
							number = edit.getText().toString();
						}
					}
				});
	}

	// Public entry point that reloads the task info by issuing the same request again.
	public void changeData() {
		inGoods();
	}

	// GET display_list_info for this task and user. The response fills the slideshow, text fields
	// and materials grid and stores the ids setGo needs. dismiss() runs on success, on a JSON
	// failure and on a network error.
	private void inGoods() {
		// 网络请求数据
		String url = AddressData.URLhead
				+ "?c=displayrack&a=display_list_info&display_id=" + id
				+ "&user_id=" + ui;
		System.out.println("任务详情：" + url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.GET, url, null, new Listener<JSONObject>() {

					@Override
					public void onResponse(final JSONObject jo) {
						try {
							// getString throws JSONException when "data" is missing; the catch
							// below then only dismisses and logs.
							if (jo.getString("data") != null) {
								JSONObject jsonObject = jo.getJSONObject("data");
								// A JSON null read with getString comes back as the text "null",
								// so this comparison is how an absent gallery is detected.
								if (!jsonObject.getString("gallerylist").equals("null")) {
									JSONArray ja = jsonObject.getJSONArray("gallerylist");
									for (int i = 0; i < ja.length(); i++) {
										// Each gallery image URL is appended to the advertiseArray
										// field, and the slideshow view is built from the whole
										// array.
										advertiseArray.put(ja.getJSONObject(i).getString("img_url"));
									}
									if (llAdvertiseBoard != null && Advertisements2 != null) {
										llAdvertiseBoard.addView(Advertisements2.initView(advertiseArray));
									}
								}
								// Only the first four views are null-checked here, because
								// onDestroy nulls them together with the other fields set in this
								// block.
								if (tv1 != null && tv2 != null && tv4 != null && tv5 != null) {
									tv1.setText(jsonObject.getString("display_rack_name"));
									tv2.setText(jsonObject.getString("display_money"));
									tv4.setText(jsonObject.getString("display_category_info"));
									tv5.setText(jsonObject.getString("brand_name"));
									launch.setText(jsonObject.getString("display_faqi"));
									Form.setText(jsonObject.getString("bonus_status"));
									exchangeTime.setText(jsonObject.getString("award_time"));
									validityTime.setText(jsonObject.getString("display_execute_time"));
									taskNum.setText(jsonObject.getString("zuiduo_number"));
									taskSurplusNum.setText(jsonObject.getString("display_number"));
								}	
									tvF.setText(jsonObject.getString("feedback_loop"));
									tvFs.setText(jsonObject.getString("clearing_period"));
									tvFTime.setText(jsonObject.getString("start_data") + "~"
											+ jsonObject.getString("end_data"));
									// These values are kept for later use; display_id is what
									// setGo sends.
									display_id = jsonObject.getString("display_id");
									supplier_id = jsonObject.getString("supplier_id");
									display_rack_name = jsonObject.getString("display_rack_name");
									is_apply = jsonObject.getString("is_apply");
								
								// A null materials list shows a placeholder text; otherwise the
								// array becomes the grid content.
								if (!jsonObject.getString("fittings").equals("null")) {
										JSONArray a = jsonObject.getJSONArray("fittings");
										goodsJsonPJ(a);
									} else {
										if (goodsCartTV != null) {
											goodsCartTV.setText("暂无该相关物料");
										}
									}
							}
							// The quantity listeners are attached only after a parse reaches this
							// point; on a JSON failure the + and - buttons do nothing.
							count();
							dismiss();
						} catch (JSONException e) {
							dismiss();
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						dismiss();
						// Network failure leaves the fields unfilled and only tells the user to go
						// back and reload.
						Toast.makeText(CollarTaskDetailsActivity.this, "网络信号不好哦，商品信息数据加载失败..返回重新加载！",
								Toast.LENGTH_LONG).show();
					}
				});

		// 设置超时
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jsonObjectRequest.setTag("ctaskinGoodss");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	/* 显示PopupWindow:提示登录 */
	@SuppressLint("InflateParams")
	private void showWindow(View parent) {
		// The popup is modal and focusable and closes on an outside touch. It is placed over
		// parent as the next comment works out.
		view = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
		Button btn = (Button) view.findViewById(R.id.popAccount);
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);
		int popupWidth = view.getMeasuredWidth();
		int popupHeight = view.getMeasuredHeight();
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// NO_GRAVITY means absolute screen coordinates. The popup is centred over parent with its
		// bottom edge at parent's top. Example: parent at x=100, width 200, popup width 120 gives
		// x = 100 + 100 - 60 = 140.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth()
				/ 2 - popupWidth / 2, location[1] - popupHeight);
		btn.setOnClickListener(new OnClickListener() {
			// Clears the search and brand keys and sets login2 to false, committing before the
			// popup closes. It then switches the tab host to tab 2 and then tab 3, checks the
			// fourth tab button, and calls AppClose exit.
			public void onClick(View v) {
				editot.remove("searchName");
				editot.putBoolean("login2", false);
				editot.remove("brand_id");
				editot.remove("brand_name");
				editot.commit();
				popupWindow.dismiss();
				myapp.getOnlyTabHost().setCurrentTab(2);
				myapp.getOnlyTabHost().setCurrentTab(3);
				myapp.getRb4().setChecked(true);
				AppClose.getInstance().exit();
			}
		});
	}

	/* 显示PopupWindow:提示QQ */
	private void qqshowWindow(View parent) {
		// Same placement as showWindow, with two text buttons that both get the shared Listener.
		view = LayoutInflater.from(this).inflate(R.layout.qq_popupwindow, null);
		TextView qqButton1 = (TextView) view.findViewById(R.id.qq_button1);
		TextView qqButton2 = (TextView) view.findViewById(R.id.qq_button2);

		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);
		int popupWidth = view.getMeasuredWidth();
		int popupHeight = view.getMeasuredHeight();
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth()
				/ 2 - popupWidth / 2, location[1] - popupHeight);

		// Without a QQ client the buttons get no listener, so the popup stays open until touched
		// outside, after a toast.
		if (isQQClientAvailable(this)) {
			qqButton1.setOnClickListener(Listener);
			qqButton2.setOnClickListener(Listener);
		} else {
			Toast.makeText(CollarTaskDetailsActivity.this, "提示：您的手机上没有安装qq!",
					500).show();
		}
	}

	// Both button ids resolve to the same chat URI. If no activity can handle it, a toast is shown
	// instead. The most recently created popup is dismissed either way.
	public View.OnClickListener Listener = new View.OnClickListener() {
		public void onClick(View v) {
			String qqg1 = "mqqwpa://im/chat?chat_type=wpa&uin=1234567890";
			String qs = "";
			switch (v.getId()) {
			case R.id.qq_button1:
				qs = qqg1;
				break;
			case R.id.qq_button2:
				qs = qqg1;
				break;
			}
			try {
				startActivity(new Intent("android.intent.action.VIEW", Uri
						.parse(qs)));// 一些手机不能打开，要报错
			} catch (ActivityNotFoundException e) {
				Toast.makeText(CollarTaskDetailsActivity.this,
						"提示：您的手机上没有安装qq!", Toast.LENGTH_SHORT).show();
			}
			popupWindow.dismiss();
		}
	};

	/** 检查手机上是否安装了QQ */
	public static boolean isQQClientAvailable(Context context) {
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equalsIgnoreCase("com.tencent.qqlite")
						|| pn.equalsIgnoreCase("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}

	// Looks up the back image when message 1 is handled and makes it finish this activity.
	private void back() {
		ImageView back = (ImageView) findViewById(R.id.workerDetailed_back);// 返回
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				CollarTaskDetailsActivity.this.finish();
			}
		});
	}

	public void onResume() {
		if (myapp.equals("null") || myapp == null) {
			myapp = (Myapplication) this.getApplication();
		}
		super.onResume();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity explicitly, then the event still goes on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	// GET related goods for this id. The grid shows at most 8: a 12-item response yields the first
	// 8. The error listener is empty, so a failure leaves the grid as it was.
	private void goodsJson() {
		// 网络请求数据
		String url = AddressData.URLhead + "index.php?c=goods&a=related&id="
				+ id + "&uid=" + ui;
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.GET, url, null, new Listener<JSONObject>() {

					@Override
					public void onResponse(final JSONObject jo) {
						list = new ArrayList<ClassificationGoodsCart_3_1bean>();
						try {
							if (!jo.getString("data").equals("null")) {
								JSONArray ja = jo.getJSONArray("data");
								int l = ja.length();
								if (l > 8) {
									l = 8;
								}
								ClassificationGoodsCart_3_1bean cGCbean1 = null;
								for (int i = 0; i < l; i++) {
									cGCbean1 = new ClassificationGoodsCart_3_1bean();
									cGCbean1.goods_id = ja.getJSONObject(i)
											.getString("goods_id");
									cGCbean1.goods_name = ja.getJSONObject(i)
											.getString("goods_name");
									cGCbean1.goods_thumb = ja.getJSONObject(i)
											.getString("goods_thumb");
									cGCbean1.shop_price = ja.getJSONObject(i)
											.getString("shop_price");
									list.add(cGCbean1);
								}
								// A new adapter is built for each response; clearing the old one
								// first makes the grid drop its previous rows.
								classificationGoodsCart_3_1Adapter = new ClassificationGoodsCart_3_1Adapter(
										CollarTaskDetailsActivity.this, list,ui);
								if (rg != null) {
									rg.setAdapter(null);
									rg.setAdapter(classificationGoodsCart_3_1Adapter);
									goodsJsonTo();
								}
							} else {
								if (goodsCartTV != null) {
									goodsCartTV.setText("暂无该相关商品");
								}
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
		jsonObjectRequest.setTag("goodsJsona");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	// 组合
	private void goodsJsonPJ(JSONArray a) {
		try {
			// The list field is replaced here, and goodsJsonTo's click handler reads positions
			// from this same list, so rows and clicks stay in step.
			list = new ArrayList<ClassificationGoodsCart_3_1bean>();
			int l0 = a.length();
			ClassificationGoodsCart_3_1bean cGCbean = null;
			for (int i = 0; i < l0; i++) {
				cGCbean = new ClassificationGoodsCart_3_1bean();
				cGCbean.goods_id = a.getJSONObject(i).getString("goods_id");
				cGCbean.goods_name = a.getJSONObject(i).getString("goods_name");
				cGCbean.goods_thumb = a.getJSONObject(i).getString("goods_thumb");
				cGCbean.shop_price = a.getJSONObject(i).getString("shop_price");
				list.add(cGCbean);
			}
			classificationGoodsCart_3_1Adapter = new ClassificationGoodsCart_3_1Adapter(
					CollarTaskDetailsActivity.this, list,ui);
			if (rg != null) {
				rg.setAdapter(null);
				rg.setAdapter(classificationGoodsCart_3_1Adapter);
			}
			goodsJsonTo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// A click opens the goods detail screen with the clicked row's goods_id, then finishes this
	// activity.
	private void goodsJsonTo() {
		rg.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				in = new Intent();
				in.putExtra("id", list.get(position).goods_id);
				in.setClass(CollarTaskDetailsActivity.this,
						ClassificationGoodsCart.class);
				startActivity(in);// 商品详情
				CollarTaskDetailsActivity.this.finish();
			}
		});
	}

	// Fetches the description HTML on a new thread and hands it to the handler as message 2. It
	// runs once because tweb is cleared at the end.
	private void webview() {
		if (tweb) {
			url = AddressData.URLhead + "index.php?c=displayrack&a=display_list_info&display_id="
					+ id + "&info=1";
			System.out.println("web url:" + url);
			// Built with the application context, not the activity, before the fetch starts, so
			// the handler finds it ready when message 2 arrives.
			mWebView = new WebView(getApplicationContext());
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Blocking network read with an 8 second timeout; this is why it runs off
						// the main thread.
						doc = Jsoup.connect(url).timeout(8000).get();
						System.out.println(doc.toString());
						// A page containing either word is dropped, and no message is sent, so the
						// detail panel stays empty.
						if (!doc.toString().contains("Deprecated") && !doc.toString().contains("Warning")) {
							Elements elements = doc.getElementsByTag("img");
							for (Element element : elements) {
								// Every img tag is forced to full width with automatic height, so
								// images scale to the WebView width.
								element.attr("width", "100%").attr("height", "auto");
							}
							newHtmlContent = doc.toString();
							System.out.println(">>" + newHtmlContent.toString()+ ">>22>>>");
							// 通过 handler 通知主线程显示网页内容
							MyThreadPool.submit(new Runnable() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.what = 2;
									handler.sendMessage(msg);
								}
							});
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (ExceptionInInitializerError e) {
						e.printStackTrace();
					}
				}
			}).start();
			// Cleared right after the thread starts, so a second call does nothing even while the
			// first fetch is still running.
			tweb = false;
		}
	}
}
