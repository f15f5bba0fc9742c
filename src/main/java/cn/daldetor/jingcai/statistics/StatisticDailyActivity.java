/*
 * Shows a daily attendance statistics screen. On creation it binds the views, then fetches a
 * summary for the stored user over HTTP, and builds a two-page ViewPager of statistic fragments
 * only after that response parses. Two tab labels and a red underline cursor follow the selected
 * page, whether it changes by swipe or by tab tap. A collapsible date bar holds start and end
 * dates picked from a popup wheel; confirming converts them to epoch seconds and passes them to
 * the fragment instance that matches the current page. InitTextView must run before jsonData,
 * because it assigns the preferences the request reads.
 */
package cn.daldetor.jingcai.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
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
import com.android.volley.Request;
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

/**
 * 统计日报页面
 *
 */
public class StatisticDailyActivity extends FragmentActivity {

	private TextView view1, view2;
	/**
	 * Stays null until the summary request succeeds, so every listener that touches it checks for
	 * null first.
	 */
	private ViewPager mPager;// 页卡内容
	private ArrayList<Fragment> fragmentList;// Fragment集合
	private ImageView cursor;// 动画图片
	private View view;
	private	ImageButton ib;
	/**
	 * Tab widths, filled on the first onPageSelected call; cursorAnim reads it, so it must be set
	 * before the cursor moves.
	 */
	private int[] widthArgs;
	/**
	 * Tabs in page order, so a page index picks its label directly.
	 */
	private TextView[] btnArgs;
	private LinearLayout leaveTypeLayoutShow;
	private DataWheelView loopViewData;
	private PopupWindow popupWindow;
	private LinearLayout timechoice_linear;
	private TextView timechoice_tv;
	private TextView timechoice_sure;
	float cursorX = 0;// 记录光标的偏移位置
	public static int SHOUYE;
	private TextView timechoice_tv2;
	private TextView submit,submits,submit_lv;
	/**
	 * The "User" preferences; the stored user_id is read from here.
	 */
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_statistic_daily);
		AppClose.getInstance().addActivity(this);
		// Must come before jsonData, which reads sp, and sp is only assigned inside InitTextView.
		InitTextView();
		jsonData();
	}

	private void jsonData() {

		// Start and end times are sent empty, so the first load asks for the default range; the
		// user_id defaults to an empty string if none is stored.
		String url = AddressData.URLhead + "?c=att&a=data_list&order=0&user_id="+sp.getString("user_id","")+"&start_time=&end_time=";
		Log.i("日报url", url);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
				url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// Any missing key throws JSONException, which skips both the remaining
							// text updates and InitViewPager, leaving the screen without pages.
							JSONObject jsonObject=response.getJSONObject("data");
							submit.setText(jsonObject.getJSONObject("user_info").getString("count_user"));
							submits.setText(jsonObject.getJSONObject("user_info").getString("work_num"));
							submit_lv.setText(jsonObject.getJSONObject("user_info").getString("tjl"));

							// The pager is built here rather than in onCreate, so its fragments
							// exist only after a successful response.
							InitViewPager();


						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {


						// On a network or server failure nothing else runs, so the pager is never
						// created and tab taps do nothing.
						error.printStackTrace();

					}
				});
		// Sets a 20000 ms timeout per attempt and keeps Volley's default retry count and backoff
		// multiplier.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jsonObjectRequest.setTag("jsonDataatdaily");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	/**
	 * Inflates a fresh popup on each call; type 2 writes the chosen date to the start field, type
	 * 3 to the end field.
	 */
	private void showWindow(View parent, final int type) {
		view = LayoutInflater.from(this).inflate(R.layout.officemanage_leaverapply_show, null);


		leaveTypeLayoutShow = (LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
		if (type==1){
			leaveTypeLayoutShow.setVisibility(View.VISIBLE);
			leaveTypeLayoutShow.removeAllViews();
		}else {
			loopViewData = (DataWheelView) view.findViewById(R.id.startLoopViewData);
			loopViewData.setVisibility(View.VISIBLE);
			loopViewData.setTitleName("选择日期");
		}

		// 创建一个PopupWindow
		// 参数1：contentView 指定PopupWindow的内容
		// 参数2：width 指定PopupWindow的宽度
		// 参数3：height 指定PopupWindow的高度
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		popupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// 设置动画效果
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 必须要给调用这个方法，否则点击popWindow以外的区域无法dismiss掉
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Measures with unspecified specs so the content has a size before it is shown.
		this.view.measure(0, 0);
		final int[] location = new int[2];
		// 在点击控件的屏幕坐标处显示
	 	parent.getLocationOnScreen(location);
		// Gravity 0 with the parent's screen coordinates puts the popup's top-left corner at the
		// tapped view's top-left corner.
		popupWindow.showAtLocation(parent, 0, location[0], location[1]);
		// The callback captures type, so one listener shape serves both date fields.
		loopViewData.setListenerOK2Click(new DataWheelView.OnListenerOK2Click() {
			@Override
			public void select2Data(String time) {
				if (type==2){
					timechoice_tv.setText(time);
				}
				if (type==3){
					timechoice_tv2.setText(time);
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

	public void InitTextView() {
		ib = (ImageButton) this.findViewById(R.id.order_back);
		ImageView searchbox = (ImageView) this.findViewById(R.id.order_search);
		timechoice_linear = (LinearLayout) this.findViewById(R.id.linear_date_setting);
		timechoice_tv = (TextView) this.findViewById(R.id.tv_date_setting);
		timechoice_tv2 = (TextView) this.findViewById(R.id.tv_date_setting2);
		timechoice_sure = (TextView) this.findViewById(R.id.tv_date_sure);
		submit = (TextView)findViewById(R.id.statistic_daily_submit);
		submits = (TextView)findViewById(R.id.statistic_daily_submits);
		submit_lv = (TextView)findViewById(R.id.statistic_daily_submit_lv);

		// Both fields start as today in yyyy-MM-dd, the same pattern the confirm button parses, so
		// an untouched confirm sends a one-day range.
		String todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		timechoice_tv.setText(todayDate);
		timechoice_tv2.setText(todayDate);

		searchbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Toggles the date bar between shown and gone on each tap of the search icon.
				if (timechoice_linear.getVisibility()==View.GONE) {
					timechoice_linear.setVisibility(View.VISIBLE);
				}else{
					timechoice_linear.setVisibility(View.GONE);
				}
			}
		});

		ib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					finish();

			}
		});

		timechoice_tv.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showWindow(v,2);
			}
		});
		timechoice_tv2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showWindow(v,3);
			}
		});

		timechoice_sure.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String spData =  timechoice_tv.getText().toString();
				String epData =  timechoice_tv2.getText().toString();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date date = dateFormat.parse(spData);
					Date date2 = dateFormat.parse(epData);
					// 转长整型数据 秒
					long timestemp = date.getTime()/1000;
					long timestemp2 = date2.getTime()/1000;
					// Page 1 routes to the second fragment with flag "1"; any other state,
					// including a pager not yet built, goes to the first fragment with flag "0".
					if (mPager != null && mPager.getCurrentItem()==1) {
						if (null!=StatisticAttendFragment2.instance) {
							StatisticAttendFragment2.instance.changeUrl1(timestemp + "", timestemp2 + "","1");
						}
					}else {
						if (null != StatisticAttendFragment.instance) {
							StatisticAttendFragment.instance.changeUrl1(timestemp + "", timestemp2 + "","0");
						}
					}


				} catch (ParseException e) {
					e.printStackTrace();
				}



			}
		});
		sp=this.getSharedPreferences("User", MODE_PRIVATE);
		view1 = (TextView) this.findViewById(R.id.orderTV1);
		view2 = (TextView) this.findViewById(R.id.orderTV2);
		view1.setTextColor(Color.parseColor("#ff6666"));
		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));
		btnArgs = new TextView[] {view1, view2};

		cursor = (ImageView) this.findViewById(R.id.cursor_btn);
		cursor.setBackgroundColor(Color.RED);
		resetButtonColor();


		// Posted so it runs after layout, when view1 has a real width; for a 200 px tab with 20 px
		// left padding the cursor is 160 px wide at x = 20.
		view1.post(new Runnable() {
			@Override
			public void run() { // 得到第一个按钮的宽度
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
				params.width = view1.getWidth() - 2 * view1.getPaddingLeft();
				cursor.setLayoutParams(params);
				cursor.setX(view1.getPaddingLeft());

			}

		});
	}

	/**
	 * 把所有按钮设置为白色背景，黑色文字
	 */
	public void resetButtonColor() {
		view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view1.setTextColor(Color.BLACK);
		view2.setTextColor(Color.BLACK);
	}

	/**
	 * 设置 下滑块的移动
	 *
	 * @param index
	 */
	public void cursorAnim(int index) {
		cursorX = 0;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor
				.getLayoutParams();
		// The padding subtracted always comes from the first tab, so both tabs are assumed to
		// share the same left padding.
		int width = widthArgs[index] - 2 * btnArgs[0].getPaddingLeft();
		params.width = width;
		cursor.setLayoutParams(params);
		// The cursor's left edge is the sum of the widths of all earlier tabs; for index 1 with a
		// 300 px first tab and 20 px padding, x = 320.
		for (int i = 0; i < index; i++) {
			cursorX += btnArgs[i].getWidth();
		}
		cursor.setX(cursorX + btnArgs[index].getPaddingLeft());
	}

	/**
	 * 初始化ViewPager
	 */
	public void InitViewPager() {
		mPager = (ViewPager)findViewById(R.id.orderViewpage);
		fragmentList = new ArrayList<Fragment>();
		Fragment fragment1 = new StatisticAttendFragment(StatisticDailyActivity.this,"Daily1");
		Fragment fragment2 = new StatisticAttendFragment2(StatisticDailyActivity.this,"Daily2");
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		mPager.setAdapter(new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(), fragmentList));
		// The page listener is attached only after this call, so selecting page 0 here does not
		// recolor the tabs or move the cursor.
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
		@Override
		public void onPageSelected(int position) {
			// Widths are captured lazily here because at first layout they are known only through
			// the posted runnable; later changes in tab size are not picked up.
			if (widthArgs == null) {
				widthArgs = new int[] { view1.getWidth(),
						view2.getWidth() };

			}
			resetButtonColor();

			btnArgs[position].setTextColor(Color.RED);
			cursorAnim(position);
		}
	}

	/***
	 * 头标点击监听
	 *
	 */
	public class txListener implements View.OnClickListener {
		/**
		 * The page this tab selects, matching its position in btnArgs.
		 */
		private int index = 0;

		public txListener(int i) {
			index = i;
		}
		@Override
		public void onClick(View v) {
			// Ignores taps before the pager exists and taps on the tab already selected.
			if (mPager != null && mPager.getCurrentItem() != index) {
				mPager.setCurrentItem(index);
				// Moves the cursor to the tapped tab's exact position rather than waiting on the
				// swipe callbacks alone.
				cursorAnim(index);// 传入点击位置，使光标滚动到正确位置，避免误差
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
