/*
 * Shows an attendance statistics screen. On creation it shows a loading dialog, binds the views
 * and requests a summary for the stored user. A successful reply fills seven counters and builds a
 * three-tab pager of StatisticAttendFragment pages, while the tab headers and a red cursor follow
 * the visible page. A search icon toggles a start/end date row; each date is picked from a popup
 * wheel, and the confirm button reloads the visible tab's fragment with that range in epoch
 * seconds. mPager stays null until the reply arrives, and widthArgs stays null until a page is
 * first selected.
 */
package cn.daldetor.jingcai.statistics;

import android.app.Dialog;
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.ClassificationGoodsCartViewPagerAdapter;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView.OnListenerCancleClick;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView.OnListenerOK2Click;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticAttendActivity extends FragmentActivity {
	private ImageButton ib;
	private TextView view1, view2, view3;// 页卡头标

	private ViewPager mPager;// 页卡内容
	private ArrayList<Fragment> fragmentList;// Fragment列表

	/**
	 * Widths of the three tab headers, captured once on the first page selection; cursorAnim reads
	 * them by tab index.
	 */
	private int[] widthArgs;
	private TextView[] btnArgs;

	private ImageView cursor;// 动画图片
	float cursorX = 0;// 动画图片偏移量
	private SharedPreferences sp;

	private LinearLayout timechoice_linear;
	private TextView timechoice_tv, timechoice_tv2, timechoice_sure;

	private TextView todayOut, todayOuts, todayOut_lv, late, retreat, leave, notwork;

	private PopupWindow popupWindow;

	/**
	 * 日期选择
	 */
	private LinearLayout leaveTypeLayoutShow;
	private DataWheelView loopViewData;
	private View view;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_statistic_attend);
		AppClose.getInstance().addActivity(this);
		// Order matters: InitTextView assigns sp, which jsonData reads to build the request URL.
		dialog();
		InitTextView();
		jsonData();

	}

	@Override
	protected void onDestroy() {
		// Cancelling by the tag set in jsonData keeps a late reply from writing to views of a
		// destroyed activity; dismissing the dialog keeps its window from outliving the activity.
		Myapplication.getHttpQueues().cancelAll("jsonDataattend");
		dialog.dismiss();
		super.onDestroy();

	}

	/**
	 * 请求数据
	 */
	private void jsonData() {
		// The status and user_id values are fixed, and both time bounds are sent empty. If no
		// user_id is stored, the parameter is sent empty too.
		String url = AddressData.URLhead + "?c=att&a=attence_list&status=0&user_id=" + sp.getString("user_id", "")
				+ "&start_time=&end_time=";

		Log.i("出勤早退url", url);
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Method.GET, url, null,
				new Listener<JSONObject>() {
					public void onResponse(JSONObject jsonObject) {
						try {
							// The seven counters come from data.use_info. A missing key throws
							// JSONException, so no pager is built and only the dialog is closed;
							// counters set before the failing key keep their new text.
							JSONObject jsonObject1 = jsonObject.getJSONObject("data");
							todayOut.setText(jsonObject1.getJSONObject("use_info").getString("count_user"));
							todayOuts.setText(jsonObject1.getJSONObject("use_info").getString("qd_num"));
							todayOut_lv.setText(jsonObject1.getJSONObject("use_info").getString("qdl"));
							late.setText(jsonObject1.getJSONObject("use_info").getString("latenum"));
							retreat.setText(jsonObject1.getJSONObject("use_info").getString("earlynum"));
							leave.setText(jsonObject1.getJSONObject("use_info").getString("qjnum"));
							notwork.setText(jsonObject1.getJSONObject("use_info").getString("leavenum"));

							// The pager is built only here, so tab taps and the date confirm
							// button have no pager to act on until a reply parses.
							InitViewPager();
							dialog.dismiss();
						} catch (JSONException e) {
							dialog.dismiss();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						error.printStackTrace();
					}

				});

		// Each attempt waits up to 20000 ms, and one retry is allowed.
		jsonRequest.setRetryPolicy(
				new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// 为JsonObject请求设置标志用以取消
		jsonRequest.setTag("jsonDataattend");

		Myapplication.getHttpQueues().add(jsonRequest);
	}

	/**
	 * 显示选择窗口
	 * 
	 * @param parent
	 */

	private void showWindow(View parent, int type) {
		view = LayoutInflater.from(this).inflate(R.layout.officemanage_leaverapply_show, null);
		leaveTypeLayoutShow = (LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
		// Type 1 only shows and empties the leave-type layout. Types 2 and 3, used by the start
		// and end date fields, show the date wheel.
		if (type == 1) {
			leaveTypeLayoutShow.setVisibility(View.VISIBLE);
			leaveTypeLayoutShow.removeAllViews();
		} else {
			loopViewData = (DataWheelView) view.findViewById(R.id.startLoopViewData);
			loopViewData.setVisibility(View.VISIBLE);
			loopViewData.setTitleName("选择日期");
		}
		WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);

		// The popup takes the full width and wraps its height. It is focusable and
		// outside-touchable with a background drawable set, so a touch outside can close it.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);

		int[] location = new int[2];
		parent.getLocationOnScreen(location);

		// With NO_GRAVITY, the popup's top-left corner is placed at the tapped view's screen
		// position.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1]);
		loopViewData.setListenerOK2Click(new OnListenerOK2Click() {
			@Override
			public void select2Data(String str) {
				// The picked date goes to the start field for type 2 and the end field for type 3;
				// either way the popup closes.
				if (type == 2)
					timechoice_tv.setText(str);
				if (type == 3)
					timechoice_tv2.setText(str);
				popupWindow.dismiss();

			}
		});
		loopViewData.setListenerCancleClick(new OnListenerCancleClick() {
			@Override
			public void selectDataCancle() {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 初始化头标
	 */
	public void InitTextView() {
		ib = (ImageButton) findViewById(R.id.order_back);
		ImageView search = (ImageView) findViewById(R.id.order_search);
		timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);
		timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
		timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);
		timechoice_sure = (TextView) findViewById(R.id.tv_date_sure);
		todayOut = (TextView) findViewById(R.id.statistic_attend_todayOut);
		todayOuts = (TextView) findViewById(R.id.statistic_attend_todayOuts);
		todayOut_lv = (TextView) findViewById(R.id.statistic_attend_todayOut_lv);
		late = (TextView) findViewById(R.id.statistic_attend_late);
		retreat = (TextView) findViewById(R.id.statistic_attend_retreat);
		leave = (TextView) findViewById(R.id.statistic_attend_leave);
		notwork = (TextView) findViewById(R.id.statistic_attend_notwork);
		// Both fields start on today's date in yyyy-MM-dd form. The confirm handler parses them
		// with the same pattern, so an unchanged field always parses.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
		String date = format.format(new Date());
		timechoice_tv.setText(date);
		timechoice_tv2.setText(date);

		search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (timechoice_linear.getVisibility() == View.GONE) {
					timechoice_linear.setVisibility(View.VISIBLE);
				} else {
					timechoice_linear.setVisibility(View.GONE);
				}

			}
		});

		ib.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// 跳回原页面
				finish();
			}
		});

		timechoice_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showWindow(v, 2);

			}
		});
		timechoice_tv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v, 3);

			}
		});
		timechoice_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String start = timechoice_tv.getText().toString();
				String end = timechoice_tv2.getText().toString();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
				try {
					String order = "0";
					Date date = format.parse(start);
					Date date2 = format.parse(end);
					// Both dates are parsed as local midnight, and dividing the milliseconds by
					// 1000 gives epoch seconds, which are passed as strings.
					long time2 = date.getTime() / 1000;
					long time3 = date2.getTime() / 1000;
					// order follows the visible tab index (0, 1 or 2), matching the fragment list
					// order; the fragment of the visible tab is reloaded (the static instance is
					// whichever tab was created last); a parse failure leaves the fragment untouched.
					if (StatisticAttendFragment.instance != null) {
						if (mPager.getCurrentItem() == 1)
							order = "1";
						if (mPager.getCurrentItem() == 2)
							order = "2";
						// The pager's own page: after a turned screen it is the one the framework made
						// again, not the one in fragmentList.
						((StatisticAttendFragment) mPager.getAdapter().instantiateItem(mPager, mPager.getCurrentItem())).changeUrl1(time2 + "", time3 + "", order);
					}
				} catch (ParseException e1) {
					e1.printStackTrace();
				}

			}
		});

		// Preferences file "User" holds the user_id used in the request URL.
		sp = getSharedPreferences("User", MODE_PRIVATE);

		view1 = (TextView) findViewById(R.id.orderTV1);
		view2 = (TextView) findViewById(R.id.orderTV2);
		view3 = (TextView) findViewById(R.id.orderTV3);
		view1.setTextColor(Color.parseColor("#ff6666"));

		btnArgs = new TextView[] { view1, view2, view3 };

		cursor = (ImageView) findViewById(R.id.cursor_btn);
		cursor.setBackgroundColor(Color.RED);

		resetButtonColor();
		// Set after resetButtonColor, which turns all three headers black, so the first tab starts
		// highlighted.
		view1.setTextColor(Color.parseColor("#ff6666"));

		// Posted so the code runs after layout, when view1 has a real width. For example, a width
		// of 120 and left padding of 20 give a cursor 80 wide at x = 20.
		view1.post(new Runnable() {
			@Override
			public void run() {

				LayoutParams params = (LayoutParams) cursor.getLayoutParams();
				params.width = view1.getWidth() - view1.getPaddingLeft() * 2;

				cursor.setLayoutParams(params);

				cursor.setX(view1.getPaddingLeft());// 设置初始位置
			}
		});

		// Indices 0 to 2 match the order of fragmentList and the pager pages.
		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));
		view3.setOnClickListener(new txListener(2));
	}

	/**
	 * 将按钮的背景颜色还原
	 */
	public void resetButtonColor() {
		// All headers go back to a white background and black text, so the caller can then colour
		// just the selected one.
		view3.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view3.setTextColor(Color.BLACK);
		view2.setTextColor(Color.BLACK);
		view1.setTextColor(Color.BLACK);
	}

	/**
	 * 动画图片的位置
	 */
	public void cursorAnim(int curItem) {

		// The cursor's x is the sum of the widths of the tabs before curItem plus the current
		// tab's left padding. Its width is the tab width minus twice the first tab's padding, so
		// all tabs are assumed to share one padding.
		cursorX = 0;
		LayoutParams params = (LayoutParams) cursor.getLayoutParams();
		params.width = widthArgs[curItem] - btnArgs[0].getPaddingLeft() * 2;// 长度为所在文字的长度
		cursor.setLayoutParams(params);

		// 设置x的坐标
		for (int i = 0; i < curItem; i++) {
			// Example: with widths 120, 130 and 140, padding 20 and curItem 2, the cursor is 100
			// wide at x = 120 + 130 + 20 = 270.
			cursorX += btnArgs[i].getWidth();// 通过定义x增量确定位置,即偏移量
		}
		cursor.setX(cursorX + btnArgs[curItem].getPaddingLeft());

	}



	/**
	 * 初始化ViewPager
	 */
	public void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.orderViewpage);

		fragmentList = new ArrayList<Fragment>();
		// Each fragment gets this activity and a tag string. Their list order sets the page order
		// the tab indices rely on.
		Fragment orderFragment1 = new StatisticAttendFragment(this, "Attend1");
		Fragment orderFragment2 = new StatisticAttendFragment(this, "Attend2");
		Fragment orderFragment3 = new StatisticAttendFragment(this, "Attend3");

		fragmentList.add(orderFragment1);
		fragmentList.add(orderFragment2);
		fragmentList.add(orderFragment3);

		// 给ViewPager设置适配器
		mPager.setAdapter(new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(0);// 设置当前显示标签页为第一页
		// The listener is attached after setCurrentItem(0), so that first call does not run it and
		// widthArgs stays null until a later page change.
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());// 页面发生变化时的监听器
	}
	
	/**
	 * 进度
	 */
	protected void dialog() {
		View view2 = LayoutInflater.from(this).inflate(R.layout.loading, null);
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(view2);
		dialog.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 窗口的宽度
		int screenWidth = dm.widthPixels;
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// A square dialog one third of the screen width, e.g. 360 by 360 on a 1080-pixel-wide
		// screen. It cannot be cancelled by the user and is closed only by the reply handlers or
		// onDestroy.
		p.height = p.width = screenWidth / 3;
		dialog.getWindow().setAttributes(p);
		dialog.show();
	}

	/**
	 * 按钮事件的监听器
	 * 
	 */
	public class txListener implements OnClickListener {

		private int index = 0;

		public txListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			// 数据未加载成功时ViewPager尚未初始化
			if (mPager != null && mPager.getCurrentItem() != index) {
				mPager.setCurrentItem(index);

				cursorAnim(index);
			}
		}
	};

	/**
	 * 页面转换监听器
	 * 
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {

		/**
		 * Runs for both swipes and tab taps, so the highlight and cursor follow every page change.
		 */
		public void onPageSelected(int position) {

			// Widths are read only once, after layout, and not re-measured later.
			if (widthArgs == null)
				widthArgs = new int[] { view1.getWidth(), view2.getWidth(), view3.getWidth() };
			
			resetButtonColor();
			// The selected header turns red with no background change, on top of the reset applied
			// to all three.
			btnArgs[position].setTextColor(Color.RED);

			cursorAnim(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
	};

}
