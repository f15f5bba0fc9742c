/*
 * Shows a sales-statistics screen: a summary of day and month targets, sales and rates, plus three
 * ranking lists in a tabbed ViewPager that can be filtered by a start and end date. onCreate shows
 * a blocking loading dialog, wires the views and fires two Volley GET requests; the list request's
 * responses dismiss the dialog. The first list response builds the pager and its three fragments,
 * and later responses for a chosen date range are pushed into the existing fragments. A red cursor
 * under the three tab labels follows the selected page; its size and position are computed from
 * the measured label widths.
 */
package cn.daldetor.jingcai.statistics;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.ClassificationGoodsCartViewPagerAdapter;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticSaleNumActivity extends FragmentActivity {
	/**
	 * Loading dialog built by dialog(); cannot be cancelled by the user, so every request path has
	 * to dismiss it in code.
	 */
	private Dialog dialog;
	/**
	 * Assigned only in InitTextView, so both request methods must run after InitTextView or the
	 * user_id lookup has no preferences to read.
	 */
	private SharedPreferences sp;
	
	private PopupWindow popupWindow;
	private ImageButton ib;
	
	
	private TextView todayTarget;
	private TextView todaySale;
	private TextView yestarday;
	private TextView todaynum;
	private TextView monthTarget;
	private TextView monthSale;
	private TextView lastMonth;
	private TextView Monthnum;
	
	private TextView timechoice_tv;
	private TextView timechoice_tv2;
	
	private TextView timechoice_sure;
	private LinearLayout timechoice_linear;
	
	
	
	
	/**
	 * Raw string values of the "person", "user_order" and "goods_list" sections of the last list
	 * response, handed to fragments one, two and three.
	 */
	private String datas1;
	private String datas2;
	private String datas3;
	private ViewPager mPager;
	private View view;
	private ArrayList< Fragment> fragmentList;
	private ClassificationGoodsCartViewPagerAdapter adapter;
	private LinearLayout leaveTypeLayoutShow;
	private DataWheelView loopViewData;
	
	
	/**
	 * btnArgs holds the three tab labels in page order, so a page index selects its label
	 * directly.
	 */
	private TextView view1, view2, view3, btnArgs[];
	private ImageView cursor;
	/**
	 * Widths of the three tab labels, captured lazily on the first page change once layout has
	 * happened; cursorAnim reads it to size the cursor.
	 */
	private int widthArgs[];
	/**
	 * Running x offset of the cursor, reset and rebuilt on each cursorAnim call.
	 */
	float cursorX = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_statistic_sales);
		AppClose.getInstance().addActivity(this);
		dialog();
		dialog.show();
		
		// InitTextView must come first: it loads the preferences that jsonData and jsonListData
		// read for the user id.
		InitTextView();
		jsonData();
		// Empty start and end values request the default, unfiltered list for the first load.
		jsonListData("","");
	}

	// 响应数据
	private void jsonData() {
		String url = AddressData.URLhead + "?c=statistical&a=sales_statistics&user_id=" + sp.getString("user_id", "");
		Log.i("销售url", url);
		JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONObject jsonData = response.getJSONObject("data");
							JSONObject jsonData1 = jsonData.getJSONObject("division_schedule");
							
							todayTarget.setText(jsonData1.getString("plan_day"));
							todaySale.setText(jsonData1.getString("sale_day"));
							yestarday.setText(jsonData1.getString("bizuori"));
							todaynum.setText(jsonData1.getString("dachenglv"));
							monthTarget.setText(jsonData1.getString("plan"));
							monthSale.setText(jsonData1.getString("sale"));
							lastMonth.setText(jsonData1.getString("m_bizuori"));
							Monthnum.setText(jsonData1.getString("m_dachenglv"));
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						error.printStackTrace();
					}
				});
		// 20000 ms timeout, one retry, backoff multiplier 1.0, so the timeout stays the same on
		// the retry.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		// The tag lets onDestroy cancel this request if it is still pending.
		request.setTag("jsonDatass");
		Myapplication.getHttpQueues().add(request);
	}
	/**
	 * STime and ETime go into the URL unchanged; the date filter passes epoch seconds and the
	 * first load passes empty strings.
	 */
	private void jsonListData(String STime,String ETime){
		String url = AddressData.URLhead + "?c=statistical&a=statistics_list&user_id=" + sp.getString("user_id", "")+"&start_time="+STime+"&end_time="+ETime;
		Log.i("销售排行url", url);
		JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONObject jsonData = response.getJSONObject("data");
							datas1=jsonData.getString("person");
							datas2=jsonData.getString("user_order");
							datas3=jsonData.getString("goods_list");
							
							// A null list means this is the first response, so the pager is built;
							// afterwards the three existing fragments are updated through their
							// static Instance references instead of rebuilding them.
							if (fragmentList == null) {
								InitViewPager(datas1,datas2,datas3);
							} else {
								StatisticSaleFragment1.Instance.changeUrl1(datas1);
								StatisticSaleFragment2.Instance.changeUrl1(datas2);
								StatisticSaleFragment3.Instance.changeUrl1(datas3);
							}
							// Reached on every successful parse, so this closes the dialog opened
							// in onCreate or by the date filter button.
							dialog.dismiss();
							
						} catch (JSONException e) {
							dialog.dismiss();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						error.printStackTrace();
					}
				});
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		request.setTag("jsonListDatass");
		Myapplication.getHttpQueues().add(request);
		
	}

	public void InitTextView(){
		ib = (ImageButton) findViewById(R.id.order_back);
		ImageView orderSearch = (ImageView) findViewById(R.id.order_search);
		timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);
		timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
		timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);
		timechoice_sure = (TextView) findViewById(R.id.tv_date_sure);
		
		
		todayTarget=(TextView)findViewById(R.id.statistic_todayTarget);
		todaySale=(TextView)findViewById(R.id.statistic_todaysale);
		yestarday=(TextView)findViewById(R.id.statistic_yestarday);
		todaynum=(TextView)findViewById(R.id.statistic_todaynum);
		monthTarget=(TextView)findViewById(R.id.statistic_monthTarget);
		monthSale=(TextView)findViewById(R.id.statistic_monthSale);
		lastMonth=(TextView)findViewById(R.id.statistic_lastMonth);
		Monthnum=(TextView)findViewById(R.id.statistic_Monthnum);
		
		// Both date labels start at today's date; the sure button parses exactly this yyyy-MM-dd
		// text back.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String data = sdf.format(new Date());
		timechoice_tv.setText(data);
		timechoice_tv2.setText(data);
		
		orderSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search icon toggles the date-range bar between shown and hidden.
				if(timechoice_linear.getVisibility()==View.GONE){
					timechoice_linear.setVisibility(View.VISIBLE);
				}else{
					timechoice_linear.setVisibility(View.GONE);
				}
			}
		});
		ib.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		timechoice_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v,2);
			}
		});
		timechoice_tv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v,3);
			}
		});
		timechoice_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each label is parsed as local midnight of its day and divided by 1000 to get
				// epoch seconds, which become the start_time and end_time URL parameters. If
				// parsing fails, nothing is sent and the dialog is not shown.
				String sTime = timechoice_tv.getText().toString();				
				String eTime = timechoice_tv2.getText().toString();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date parse = format.parse(sTime);
					Date parse2 = format.parse(eTime);
					long Stime = parse.getTime()/1000;
					long Etime = parse2.getTime()/1000;
					dialog.show();
					jsonListData(Stime+"",Etime+"");
					
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			}
		});
		
		sp = getSharedPreferences("User", MODE_PRIVATE);
		view1 = (TextView) findViewById(R.id.orderTV1);
		view2 = (TextView) findViewById(R.id.orderTV2);
		view3 = (TextView) findViewById(R.id.orderTV3);
		view1.setTextColor(Color.parseColor("#ff6666"));
		btnArgs = new TextView[] { view1, view2, view3 };
		cursor = (ImageView) findViewById(R.id.cursor_btn);
		cursor.setBackgroundColor(Color.RED);
		resetButtonColor();
		// Posted so it runs after layout, when view1 has a real width. A 120 px label with 10 px
		// left padding gives a 100 px cursor placed at x = 10.
		view1.post(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
				params.width = view1.getWidth() - view1.getPaddingLeft() * 2;
				cursor.setLayoutParams(params);
				cursor.setX(view1.getPaddingLeft());
			}
		});
		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));
		view3.setOnClickListener(new txListener(2)); 
	
	}
	/**
	 * 设置日期
	 *
	 * @param v
	 * @param type 1：筛选 2：开始时间 3：结束时间
	 */
	private void showWindow(View v, final int type) {
		view = LayoutInflater.from(this).inflate(R.layout.officemanage_leaverapply_show, null);
		leaveTypeLayoutShow = (LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
		if (type == 1) {
			leaveTypeLayoutShow.setVisibility(View.VISIBLE);
			leaveTypeLayoutShow.removeAllViews();
		} else {
			loopViewData = (DataWheelView) view.findViewById(R.id.startLoopViewData);
			loopViewData.setVisibility(View.VISIBLE);
			loopViewData.setTitleName("选择日期");
		}
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		// 动画效果
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so the outside-touch and back-key dismissal set up above
		// take effect.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]);

		loopViewData.setListenerOK2Click(new DataWheelView.OnListenerOK2Click() {
			@Override
			public void select2Data(String timeS) {
				if (type == 2) {
					timechoice_tv.setText(timeS);
				}				
				if (type == 3) {
					timechoice_tv2.setText(timeS);
				}
				popupWindow.dismiss();
			}

		});
		loopViewData.setListenerCancleClick(new DataWheelView.OnListenerCancleClick() {
			@Override
			public void selectDataCancle() {
				popupWindow.dismiss();
			}
		});
	}
	/**
	 * Tab label click handler bound to one page index; it switches only when the pager exists,
	 * because the pager is created by the first list response, and only when that page is not
	 * already shown.
	 */
	public class txListener implements View.OnClickListener {
		private int index = 0;
		public txListener(int i) {
			index = i;
		}
		@Override
		public void onClick(View v) {
			if (mPager != null && mPager.getCurrentItem() != index) {
				mPager.setCurrentItem(index);
				cursorAnim(index);
			}
		}
	}
	/**
	 * Resets all three labels to white background and black text, so the caller can then highlight
	 * just the selected one.
	 */
	public void resetButtonColor() {
		view3.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view3.setTextColor(Color.BLACK);
		view2.setTextColor(Color.BLACK);
		view1.setTextColor(Color.BLACK);
	}

	/**
	 * Cursor width is the selected label's width minus twice the first label's left padding. x is
	 * the sum of the widths of all labels before the selected one plus its left padding. With
	 * three 120 px labels and 10 px padding, index 2 gives width 100 and x = 240 + 10 = 250.
	 */
	public void cursorAnim(int index) {
		cursorX = 0;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
		params.width = widthArgs[index] - btnArgs[0].getPaddingLeft() * 2;
		cursor.setLayoutParams(params);
		for (int i = 0; i < index; i++) {
			cursorX += btnArgs[i].getWidth();
		}
		cursor.setX(cursorX + btnArgs[index].getPaddingLeft());
	}	
	/**
	 * Creates the three fragments with the three data strings in tab order and attaches them
	 * through the adapter. The offscreen limit equals the page count, so pages are kept rather
	 * than destroyed as the user swipes.
	 */
	public void InitViewPager(String data1,String data2,String data3){
		mPager = (ViewPager) findViewById(R.id.orderViewpage);
		fragmentList = new ArrayList<Fragment>();
		StatisticSaleFragment1 sf1 = new StatisticSaleFragment1(StatisticSaleNumActivity.this, "SaleNum1", data1);
		StatisticSaleFragment2 sf2 = new StatisticSaleFragment2(StatisticSaleNumActivity.this, "SaleNum2", data2);
		StatisticSaleFragment3 sf3 = new StatisticSaleFragment3(StatisticSaleNumActivity.this, "SaleNum3", data3);
		fragmentList.add(sf1);
		fragmentList.add(sf2);
		fragmentList.add(sf3);
		adapter = new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(), fragmentList);
		mPager.setAdapter(adapter);
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mPager.setOffscreenPageLimit(fragmentList.size()); // 多缓存几个界面
	}
	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageSelected(int index) {
			// Label widths are read here, after the screen has been laid out, and only once; later
			// changes in label width are not picked up.
			if (widthArgs == null) {
				widthArgs = new int[] { view1.getWidth(), view2.getWidth(), view3.getWidth() };
			}
			resetButtonColor();
			btnArgs[index].setTextColor(Color.RED);
			cursorAnim(index); // cursor 随滑动图片动画移动

		}
	}
	/** 显示加载 */
	protected void dialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.loading, null);
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = width / 3;
		attributes.height = width / 3;
		dialog.getWindow().setAttributes(attributes);
	}
	@Override
	protected void onDestroy() {
		// Pending requests with both tags are cancelled so no callback touches views of a
		// destroyed activity.
		Myapplication.getHttpQueues().cancelAll("jsonDatass");
		Myapplication.getHttpQueues().cancelAll("jsonListDatass");
		super.onDestroy();
	}


}
