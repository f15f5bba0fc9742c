/*
 * Screen with three tabs over a ViewPager holding three StatisticArrangePersonFragment pages
 * ("ArrangePerson1" to "ArrangePerson3"), with a red cursor bar under the selected tab. Tab clicks
 * and swipes both lead to cursorAnim, and swipes also recolour the tab labels. The search icon
 * toggles a date bar whose two fields are filled from a pop-up wheel picker. The confirm button
 * writes order_type "1" into the "User" preferences, and onDestroy removes that key again.
 */
package cn.daldetor.jingcai.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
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
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.ClassificationGoodsCartViewPagerAdapter;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;

import java.util.ArrayList;

public class StatisticArrangePersonActivity extends FragmentActivity {

	private ImageButton ib;
	/**
	 * Array index matches page index 0 to 2; cursorAnim and onPageSelected rely on this.
	 */
	private TextView[] btnArgs;

	private TextView view1;
	private TextView view2;
	private TextView view3;
	private ImageView cursor;
	private ViewPager mPager;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	private ArrayList<Fragment> fragmentList;

	private LinearLayout timechoice_linear;
	private TextView timechoice_tv;
	private TextView timechoice_tv2;
	private TextView timechoice_sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_statistic_arrange);

		// 相应的Button
		ib = (ImageButton) findViewById(R.id.order_back);
		final ImageView searchView = (ImageView) findViewById(R.id.order_search);

		timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);
		timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
		timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);
		timechoice_sure = (TextView) findViewById(R.id.tv_date_sure);

		searchView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (timechoice_linear.getVisibility() != View.VISIBLE) {
					timechoice_linear.setVisibility(View.VISIBLE);
				} else {
					timechoice_linear.setVisibility(View.GONE);
				}

			}
		});

		ib.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StatisticArrangePersonActivity.this.finish();
			}
		});

		timechoice_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Type 2 targets the first date field and type 3 the second; the same type is
				// checked again in selectData.
				showWindow(v, 2);

			}
		});

		timechoice_tv2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showWindow(v, 3);

			}
		});

		// 搜索
		timechoice_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(StatisticArrangePersonActivity.this, "开始搜索",
						Toast.LENGTH_SHORT).show();

				// edit is assigned below, still inside onCreate, so it is set before any click can
				// run.
				edit.putString("order_type", "1");
				edit.commit();
			}
		});

		sp = getSharedPreferences("User", Activity.MODE_PRIVATE);
		edit = sp.edit();

		// 动态添加
		InitTextView();

	}

	private View view;
	private LinearLayout leaveTypeLayoutShow;
	private DataWheelView loopViewData;
	private PopupWindow popupWindow;

	/**
	 * Inflates a new pop-up on each call. Type 1 would show the leave-type layout; the callers
	 * here pass only 2 or 3, so the date wheel branch runs.
	 */
	private void showWindow(final View parent, final int type) {

		view = LayoutInflater.from(this).inflate(
				R.layout.officemanage_leaverapply_show, null);

		leaveTypeLayoutShow = (LinearLayout) view
				.findViewById(R.id.show_leaveTypeLayout);

		if (type == 1) {

			// 请假类型
			leaveTypeLayoutShow.setVisibility(View.VISIBLE);
			leaveTypeLayoutShow.removeAllViews();
		} else {

			// 选择日期
			loopViewData = (DataWheelView) view.findViewById(
					R.id.startLoopViewData);
			loopViewData.setVisibility(View.VISIBLE);
			loopViewData.setTitleName("选择日期");

		}

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		popupWindow = new PopupWindow(view,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// NO_GRAVITY places the pop-up's top-left corner at the clicked field's on-screen
		// position.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0],
				location[1]);

		loopViewData
				.setListenerOKClick(new DataWheelView.OnListenerOKClick() {

					@Override
					public void selectData(String date) {
						// Picking a date always shows the date bar again.
						timechoice_linear.setVisibility(View.VISIBLE);
						if (type == 2) {
							timechoice_tv.setText(date);
						}
						if (type == 3) {
							timechoice_tv2.setText(date);
						}

						// Dismissing after the text is set closes the picker once per confirmed
						// date.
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
	 * Order matters: InitViewPager runs before the labels are reset, and the first tab is
	 * recoloured afterwards so page 0 starts highlighted.
	 */
	public void InitTextView() {

		view1 = (TextView) findViewById(R.id.orderTV1);
		view2 = (TextView) findViewById(R.id.orderTV2);
		view3 = (TextView) findViewById(R.id.orderTV3);
		view1.setTextColor(Color.parseColor("#ff6666"));

		btnArgs = new TextView[] { view1, view2, view3 };

		cursor = (ImageView) findViewById(R.id.cursor_btn);
		// 滑块颜色
		cursor.setBackgroundColor(Color.RED);

		InitViewPager();
		resetButtonColor();
		view1.setTextColor(Color.parseColor("#ff6666"));
		// 在控件绘制后执行,不然获取不到width和height。将滑块移动到第一个按钮下面
		view1.post(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursor
						.getLayoutParams();
				// Widths are only known after layout, which is why this is posted. For example, a
				// 360 px tab with 20 px padding gives a 320 px cursor placed at x = 20.
				lp.width = view1.getWidth() - view1.getPaddingLeft() * 2;
				cursor.setLayoutParams(lp);
				// 设置滑块位于第一个按钮处
				cursor.setX(view1.getPaddingLeft());
			}
		});

		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));
		view3.setOnClickListener(new txListener(2));

	}

	// 将按钮设置成未被选状态
	public void resetButtonColor() {

		view3.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view3.setTextColor(Color.BLACK);
		view2.setTextColor(Color.BLACK);
		view1.setTextColor(Color.BLACK);
	}

	// 滑块位置
	float cursorX = 0;

	// 滑块随着按钮设置位置，并根据按钮的宽度设置滑块的长度
	public void cursorAnim(int currentIndex) {
		// Tab widths are captured once, on the first call after layout, and reused afterwards.
		// Example for index 2 with three 360 px tabs and 20 px padding: width 360−40 = 320,
		// cursorX = 720, and the cursor is placed at x = 740.
		if (widthArgs == null)
			widthArgs = new int[] { view1.getWidth(), view2.getWidth(),
					view3.getWidth() };
		cursorX = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursor
				.getLayoutParams();

		lp.width = widthArgs[currentIndex] - btnArgs[0].getPaddingLeft() * 2;
		cursor.setLayoutParams(lp);

		for (int i = 0; i < currentIndex; i++) {
			cursorX += btnArgs[i].getWidth();
		}
		cursor.setX(cursorX + btnArgs[currentIndex].getPaddingLeft());
	}

	private int[] widthArgs;

	/**
	 * Each fragment gets this Activity as its context; page i corresponds to tab i in btnArgs.
	 */
	public void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.orderViewpage);

		fragmentList = new ArrayList<Fragment>();

		StatisticArrangePersonFragment f1 = new StatisticArrangePersonFragment(this, "ArrangePerson1");
		StatisticArrangePersonFragment f2 = new StatisticArrangePersonFragment(this, "ArrangePerson2");

		StatisticArrangePersonFragment f3 = new StatisticArrangePersonFragment(this, "ArrangePerson3");

		fragmentList.add(f1);
		fragmentList.add(f2);
		fragmentList.add(f3);

		// 给ViewPager设置适配器
		mPager.setAdapter(new ClassificationGoodsCartViewPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		// 设置当前页面
		mPager.setCurrentItem(0);
		// 给ViewPager设置改变监听器
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	public class txListener implements OnClickListener {
		private int index = 0;

		public txListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {

			// Moving to a different page also fires onPageSelected, which recolours the labels and
			// runs cursorAnim again.
			mPager.setCurrentItem(index);

			// 每次点击的时候启动动画
			cursorAnim(index);
		}

	}

	/**
	 * 
	 * 当ViewPager中页面的状态发生改变时调用
	 * 
	 * */
	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			if (widthArgs == null)
				widthArgs = new int[] { view1.getWidth(), view2.getWidth(),
						view3.getWidth() };
			// 每次滑动至其他页面时都会调用
			resetButtonColor();
			// The selected tab uses Color.RED here, while the initial highlight uses #ff6666.
			btnArgs[position].setTextColor(Color.RED);
			// 滑动时启动动画
			cursorAnim(position);

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	@Override
	protected void onDestroy() {

		// Removing the key limits the confirm button's order_type to this screen's lifetime;
		// commit writes it synchronously before the activity is destroyed.
		edit.remove("order_type");
		edit.commit();

		super.onDestroy();
	}

}
