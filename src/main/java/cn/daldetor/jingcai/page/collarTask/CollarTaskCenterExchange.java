/*
 * Activity that loads a list of exchange records for the signed-in user from the server and lets
 * the user send a settlement request for one of them. onCreate builds the loading dialog, reads
 * the user id, wires the two tab views, then calls taskData. taskData appends parsed beans to
 * taskList and passes them to showListView, which builds the adapter once and later pushes
 * updates. exchangeGo either calls setGo directly or first opens an amount popup. A successful
 * setGo switches back to type "0" and reloads. The fields type, over, taskList and dialog are
 * shared across these callbacks.
 */
package cn.daldetor.jingcai.page.collarTask;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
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

@SuppressWarnings("deprecation")
public class CollarTaskCenterExchange extends BaseActivity implements LoadListView.ILoadListener{
	
	private LoadListView exchange_listview;
	/**
	 * With both values at 1, the first getLoadData call finds page >= pagecount and sets over to
	 * true, so no further page is requested.
	 */
	private int pagecount = 1, page = 1;
	private CollarTaskContentAdapter taskListAdapter;
	/**
	 * taskData only appends to this list, so every caller that starts a fresh load clears it
	 * first; otherwise the old entries would stay in front of the new ones.
	 */
	private List<WorkInfoBean> taskList = new ArrayList<WorkInfoBean>();
	private List<WorkInfoBean> taskListR = new ArrayList<WorkInfoBean>();
	private Toast mToast;
	/**
	 * Set by getLoadData once no more pages are wanted, and reset to false whenever a tab switch
	 * or a settlement restarts the list.
	 */
	private boolean over;
	private TextView exchange_no,exchange_yes;
	private View exchange_viewL,exchange_viewR;
	private String uid;
	/**
	 * Sent as is_settlement in the list request: "0" for the default tab, "1" for the exchange_yes
	 * tab.
	 */
	private String type = "0";
	private PopupWindow popupWindow;
	private View view;//弹框
	private EditText exchange_pay_ET;
	private TextView cancel ,confirm;
	private Dialog dialog;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this object, so
	 * destroying an older activity does not wipe the reference to a newer one.
	 */
	public static CollarTaskCenterExchange instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.collartask_exchange);
		AppClose.getInstance().addActivity(this);
		// Order matters: taskData calls dialog.show() and builds its URL from uid, so both the
		// dialog and uid must exist before it runs.
		dialog();
		instance = this;
		uid = sps.getString("user_id", "");
		init();
		taskData();
	}
	
	@Override
	protected void dialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.loading, null);
		// 创建LoadingDialog
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(layout);
		dialog.setCancelable(false);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		// 设置窗体大小，Dialog默认比它大
		android.view.WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// Keeps the loading dialog square at a third of the screen width; for example, a 1080 px
		// wide screen gives a 360 by 360 px window.
		params.width = width / 3;
		params.height = params.width;
		dialog.getWindow().setAttributes(params);
	}

	/**
	 * 
	 * @param id 补发id
	 * @param type 类型
	 * @param award_money 补发金额
	 */
	public void exchangeGo(String id ,int type ,View view, String award_money) {
		// Types 1 and 3 settle at once with an empty award_money parameter. Every other type opens
		// the popup so an amount can be entered before setGo runs.
		if (type == 1 || type == 3) {
			String urlL = AddressData.URLhead + "?c=displayrack&a=start_account&user_id="+Uri.encode(uid)+"&exchange_id="+Uri.encode(id)+"&award_money="+""+"&type="+type;
			setGo(urlL);
		}else {
			showWindow(view,id,type,award_money);
		}
		
	}
	/***
	 * 补发结算
	 */
	public void setGo(String url) {
		System.out.println("兑现点结算:"+url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// Only errcode "0" counts as success. The server message is shown, the
							// state is reset to type "0", and the list is cleared and fetched
							// again.
							if (response.getString("errcode").equals("0")) {//兑现点
								Toast.makeText(CollarTaskCenterExchange.this, response.getString("errorMessage"), 500).show();
								over = false;
								type = "0";
								taskList.clear();
								taskData();
							} else {
								// On the refresh path taskData() shows the dialog and closes it
								// itself once the list has loaded.
								dialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dialog.dismiss();
						}
					
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError e) {
						dialog.dismiss();
						Toast.makeText(CollarTaskCenterExchange.this, e.toString(), Toast.LENGTH_LONG).show();	
					}
				});
		// Uses a 20 second timeout, one retry and a backoff multiplier of 1.0, so a slow server
		// takes up to roughly 40 seconds before the error listener fires.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1,
				1.0f));
		// The tag lets onDestroy cancel this request if it is still pending.
		jsonObjectRequest.setTag("exchangesetGo");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}
	/***
	 * 请求数据
	 */
	private void taskData() {
		// The dialog stays up for the whole request. Each response branch and the error listener
		// dismiss it.
		dialog.show();
		// Refreshes the adapter so a taskList that the caller has just cleared shows as empty
		// while the new request is running.
		if (taskListAdapter != null) {
			taskListAdapter.notifyDataSetChanged();
		}
		String urlL = AddressData.URLhead+"?c=displayrack&a=reward_list&user_id="+uid+"&is_settlement="+type;
		System.out.println("兑现任务:"+urlL);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, urlL, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							String errcode = response.getString("errcode");
							String errorMessage = response.getString("errorMessage");
							// errcode "1" shows the server message and leaves the list as it is.
							// Any other code is parsed as data.
							if (errcode.equals("1")) {
								Toast.makeText(CollarTaskCenterExchange.this, errorMessage, Toast.LENGTH_LONG).show();
							}else {
								String data = response.getString("data"); 
								// The server signals an empty result with a "data" value whose
								// string form is "null". In that case the list is emptied and a
								// single reused toast reports it.
								if (!data.equals("null")) {
									JSONArray data2 = response.getJSONArray("data");
									int len = data2.length();
									for (int i = 0; i < len; i++) {
										//补发
										WorkInfoBean bean = new WorkInfoBean();
										bean.tName = "兑换";
										// Each field is read from the same array element. A
										// missing key throws a JSONException, which is caught
										// below: the dialog closes, and any beans already added
										// stay in taskList without showListView being called.
										bean.user_name = data2.getJSONObject(i).getString("user_name");
										bean.exchange_id = data2.getJSONObject(i).getString("exchange_id");
										bean.display_rack_name = data2.getJSONObject(i).getString("display_rack_name");
										bean.count = data2.getJSONObject(i).getString("count");
										bean.award_money = data2.getJSONObject(i).getString("award_money");//补发金额
										bean.user_head = data2.getJSONObject(i).getString("imgs");
										bean.settlement = data2.getJSONObject(i).getString("is_settlement");//是否结算
										bean.work_type = data2.getJSONObject(i).getString("bonus_type");
										taskList.add(bean);
									}
									showListView(taskList);
								}else {
									taskList.clear();
									showListView(taskList);
									// Reusing one Toast means repeated empty loads update the same
									// message instead of queuing new ones.
									if ( mToast == null) { 
										mToast = Toast.makeText(CollarTaskCenterExchange.this, "抱歉，暂无！", 500); 
									}else {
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
					public void onErrorResponse(VolleyError e) {
						dialog.dismiss();
						Toast.makeText(CollarTaskCenterExchange.this, "网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();	
					}
				});
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1,
				1.0f));
		jsonObjectRequest.setTag("exchangetaskData");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}
	/***
	 * 展示数据
	 */
	private void showListView(List<WorkInfoBean> list) {
		// The adapter can only be created while the list view exists. On the first call this also
		// registers the activity as the load listener and returns. Later calls pass the list to
		// onDateChange. If the view is null and no adapter exists yet, nothing happens.
		if (taskListAdapter == null) {
			if (exchange_listview != null) {
				exchange_listview.setInterface(this);
				taskListAdapter = new CollarTaskContentAdapter(CollarTaskCenterExchange.this, list,3);
				if (exchange_listview != null) {
					exchange_listview.setAdapter(null);
					exchange_listview.setAdapter(taskListAdapter);
				}
				return;
			}	
		}
		if (taskListAdapter != null) {	
			taskListAdapter.onDateChange(list);		
		}
	}
	/***
	 * 上拉加载数据
	 */
	private void getLoadData() {
		// Decides whether more data is wanted. Only when over is still false does it advance page
		// and run taskData again.
		if (page >= pagecount) {
			over = true;
		}
		if (!over) {
			page++;
			taskData();
		}
	}
	/***
	 * 上拉刷新
	 */
	@Override
	public void onLoad() {
		// 此方法是一个延迟器，延迟了1.5秒去调用，并执行方法中的代码
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The order matters. getLoadData updates over, the list view is told that value,
				// the current taskList is shown again, and only then is loading marked complete.
				if (exchange_listview != null) {
					getLoadData();// 这个方法是获得数据
					exchange_listview.over(over);// 必须
					showListView(taskList);// 必须
					exchange_listview.loadComplete();//通知刷新
				}
			}
		}, 1500);
	}
	/**
	 *  增加补发金额输入框
	 * @param award_money 补发金额
	 */
	private void showWindow(View anchor, final String id, final int type, final String award_money) {
		LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new popup view and overwrites the exchange_pay_ET, cancel and
		// confirm fields, so they always refer to the popup shown most recently.
		view = layoutInflater.inflate(R.layout.collartaskcenter_exchange_pay, null);
		exchange_pay_ET = (EditText) view.findViewById(R.id.exchange_pay_ET);
		cancel = (TextView) view.findViewById(R.id.exchange_pay_cancel);
		confirm = (TextView) view.findViewById(R.id.exchange_pay_confirm);
		// Pre-fills the input with the current amount so that confirming without an edit sends
		// that value.
		exchange_pay_ET.setText(award_money);
		WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);    
		//设置Popupwindow的窗口，铺满屏幕
		popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);     
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		//设置Popupwindow的窗口可获取焦点
		popupWindow.setFocusable(true);    
		popupWindow.setOutsideTouchable(true);   
		//设置Popupwindow弹出窗体的背景  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());    

		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);    

		//获取Popupwindow窗口视图的宽度和高度     
		int popupWindow_width = view.getMeasuredWidth();    
		int popupWindow_height = view.getMeasuredHeight();    

		//获取点击按钮的坐标位置  
		int[] location = new int[2];    
		anchor.getLocationOnScreen(location);    

		// The popup fills the screen and is placed at the anchor's on-screen coordinates with no
		// gravity.
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,    
		location[0],location[1]);  
		
		/**
		 * 取消
		 */
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		/**
		 * 确定
		 */
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String amount = exchange_pay_ET.getText().toString();
				// Blank input is sent as "0". The amount, like the ids, is URL-encoded before it
				// goes into the query.
				if (amount.equals("")) {
					amount = "0";
				}
				String urlL = AddressData.URLhead + "?c=displayrack&a=start_account&user_id="+Uri.encode(uid)+"&exchange_id="+Uri.encode(id)+"&award_money="+Uri.encode(amount)+"&type="+type;
				setGo(urlL);
				// The popup closes as soon as the request is queued. The outcome is reported later
				// by the setGo callbacks.
				popupWindow.dismiss();
			}
		});
	}
	private void init() {
		exchange_yes = (TextView)findViewById(R.id.exchange_yes);
		exchange_no = (TextView)findViewById(R.id.exchange_no);
		exchange_viewL = (View)findViewById(R.id.exchange_viewL);
		exchange_viewR = (View)findViewById(R.id.exchange_viewR);
		exchange_listview = (LoadListView)findViewById(R.id.exchange_listviewL);
		
		((ImageButton)findViewById(R.id.exchange_back)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Selecting this tab highlights it, shows the right indicator and sets type to "1". It
		// then resets over and clears the list so the reload starts empty.
		exchange_yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				exchange_yes.setTextColor(Color.parseColor("#18b4e7"));
				exchange_no.setTextColor(Color.parseColor("#666666"));
				exchange_viewL.setVisibility(View.GONE);
				exchange_viewR.setVisibility(View.VISIBLE);
				type = "1";
				over = false;
				taskList.clear();
				taskData();
			}
		});
		// Mirror of the other tab: it restores the "0" type and the left indicator before
		// reloading from an empty list.
		exchange_no.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				exchange_yes.setTextColor(Color.parseColor("#666666"));
				exchange_no.setTextColor(Color.parseColor("#18b4e7"));
				exchange_viewL.setVisibility(View.VISIBLE);
				exchange_viewR.setVisibility(View.GONE);
				over = false;
				type = "0";
				taskList.clear();
				taskData();
			}
		});
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		// Both tagged requests are cancelled first so that no late callback touches the dialog or
		// list fields after they are released below.
		Myapplication.getHttpQueues().cancelAll("exchangetaskData");
		Myapplication.getHttpQueues().cancelAll("exchangesetGo");
		if (instance == this) {
			instance = null;
		}
		// Dismissing the popup before dropping the reference keeps its window from outliving the
		// activity.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow.setBackgroundDrawable(null);
			popupWindow=null;
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		if (exchange_pay_ET != null) {
			exchange_pay_ET=null;
		}
		if (cancel != null) {
			cancel.setOnClickListener(null);
			cancel=null;
		}
		if (confirm != null) {
			confirm.setOnClickListener(null);
			confirm=null;
		}
		if (exchange_yes != null) {
			exchange_yes.setOnClickListener(null);
			exchange_yes = null;
		}
		if (exchange_no != null) {
			exchange_no.setOnClickListener(null);
			exchange_no = null;
		}
		if (exchange_viewL != null) {
			exchange_viewL.setVisibility(View.VISIBLE);
			exchange_viewL = null;
		}
		if (exchange_no != null) {
			exchange_no.setVisibility(View.VISIBLE);
			exchange_no = null;
		}
		if (exchange_listview != null) {
			exchange_listview.setAdapter(null);
			exchange_listview = null;
		}
		// The lists are cleared and set to null after the requests that fill them have been
		// cancelled above.
		if (taskList != null) {
			taskList.clear();
			taskList =  null;
		}
		if (taskListR != null) {
			taskListR.clear();
			taskListR =  null;
		}

		if (taskListAdapter != null) {
			taskListAdapter = null;
		}
		this.setContentView(R.layout.a);
		super.onDestroy();
	}
}
