/*
 * Shows one person's sales statistics as two fragment pages in a ViewPager, with two tab TextViews
 * and a red cursor bar under the selected tab. Tab clicks and page swipes both go through
 * cursorAnim, which resizes and moves the cursor using tab widths cached in widthArgs. The search
 * button shows or hides a date panel. Each of the panel's two date fields opens a popup wheel
 * through showWindow, and the chosen date is written back to that field. The confirm button stores
 * "order_type" = "1" in the "User" preferences, and onDestroy removes that key again.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.ClassificationGoodsCartViewPagerAdapter;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;

import java.util.ArrayList;

/**
 * 个人销售统计
 */
public class StatisticSaleNumPersonActivity extends FragmentActivity {
	// 返回键
	private ImageButton backButton;

	/**
	 * Both are set only at the end of onCreate. The confirm listener and onDestroy both use edit,
	 * so they depend on onCreate having finished.
	 */
	private SharedPreferences userPrefs;
	private SharedPreferences.Editor edit;
	// 日期选择
	private LinearLayout timechoice_linear;
	/**
	 * Calls to showWindow with type 2 write the picked date into timechoice_tv, and calls with
	 * type 3 write it into timechoice_tv2.
	 */
	private TextView timechoice_tv;
	private TextView timechoice_sure;
	private TextView timechoice_tv2;
	// ViewPage部分
	private ViewPager mPager;
	/**
	 * Holds the two pages in order. The page index matches the tab index in btnArgs and widthArgs.
	 */
	private ArrayList<Fragment> fragmentList;

	// 悬浮窗的部分
	private View view;
	/**
	 * A new popup replaces this field on every showWindow call, and the OK and cancel listeners
	 * dismiss whichever window the field holds when they run.
	 */
	private PopupWindow popupWindow;
	private DataWheelView loopViewData;
	private LinearLayout leaveTypeLayoutShow;
	// TextView显示部分
	private TextView view1, view2;
	private TextView[] btnArgs;

	// 游动滑块
	private ImageView cursor;
	// 滑块的横坐标
	float cursorX = 0;
	/**
	 * Filled on first use rather than in onCreate, because views are not measured yet in onCreate
	 * and getWidth() returns 0 there. After that the cached widths are never refreshed.
	 */
	private int[] widthArgs;// 用来保存view1和view2的宽

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_statistic_salenum_person);
		// 返回键
		backButton = (ImageButton) findViewById(R.id.order_back);
		// 筛选按钮
		ImageView searchbtn = (ImageView) findViewById(R.id.order_search);
		// 日期
		timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);
		timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
		timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);
		timechoice_sure = (TextView) findViewById(R.id.tv_date_sure);
		searchbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggles the panel. It uses GONE rather than INVISIBLE, so the panel's space in
				// the layout is freed.
				if (timechoice_linear.getVisibility() != View.VISIBLE) {
					timechoice_linear.setVisibility(View.VISIBLE);
				} else {
					timechoice_linear.setVisibility(View.GONE);
				}
			}
		});
		// Activity销毁
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		timechoice_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showWindow(arg0, 2);
			}
		});
		timechoice_tv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showWindow(arg0, 3);
			}
		});
		timechoice_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(StatisticSaleNumPersonActivity.this, "开始搜索",
						Toast.LENGTH_SHORT).show();
				// commit() writes the key synchronously. It stays stored until onDestroy removes
				// it.
				edit.putString("order_type", "1");
				edit.commit();
			}
		});
		// The preferences are opened after the listeners are attached. This is fine because the
		// listeners only read edit when clicked, which happens after onCreate returns.
		userPrefs = getSharedPreferences("User", MODE_PRIVATE);
		edit = userPrefs.edit();
		InitTextView();
	}

	/**
	 * 初始化悬浮窗
	 */
	private void showWindow(View parent, final int type) {
		// A fresh layout is inflated on every call, so each popup starts from its default state.
		view = LayoutInflater.from(this).inflate(
				R.layout.officemanage_leaverapply_show, null);
		leaveTypeLayoutShow = (LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
		// Type 1 only clears the leave-type layout. Every other type sets up the date wheel, and
		// the calls in this file pass 2 or 3.
		if (type == 1) {
			leaveTypeLayoutShow.setVisibility(View.VISIBLE);
			leaveTypeLayoutShow.removeAllViews();
		} else {
			loopViewData = (DataWheelView) view
					.findViewById(R.id.startLoopViewData);
			loopViewData.setVisibility(View.VISIBLE);
			loopViewData.setTitleName("选择日期");
		}
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// 创建一个PopuWidow对象
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// 设置PopupWindow的弹出和消失效果
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		popupWindow.setFocusable(true);
		// 设置外部可触摸
		popupWindow.setOutsideTouchable(true);
		// 设置背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the content is measured at its
		// natural size.
		view.measure(0, 0);
		// 获取parent在屏幕上的位置
		int[] startPosition = new int[2];
		// The popup's top-left corner is placed at the clicked field's position on the screen.
		parent.getLocationOnScreen(startPosition);
		// 在parent所在的屏幕坐标处显示
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
				startPosition[0], startPosition[1]);

		// 选择时间之后点击确定按钮的操作代码
		loopViewData.setListenerOKClick(new DataWheelView.OnListenerOKClick() {
			@Override
			public void selectData(String datatime) {
				timechoice_linear.setVisibility(View.VISIBLE);
				if (type == 2) {
					timechoice_tv.setText(datatime);
				}
				if (type == 3) {
					timechoice_tv2.setText(datatime);
				}
				// 关闭悬浮窗
				popupWindow.dismiss();
			}
		});

		// 选择时间之后点击取消按钮的操作代码
		loopViewData
				.setListenerCancleClick(new DataWheelView.OnListenerCancleClick() {

					@Override
					public void selectDataCancle() {
						// 关闭悬浮窗
						popupWindow.dismiss();
					}
				});
	}



	/**
	 * TextView点击变换
	 */
	public void InitTextView() {

		view1 = (TextView) findViewById(R.id.orderTV1);
		view2 = (TextView) findViewById(R.id.orderTV2);

		view1.setTextColor(Color.parseColor("#ff6666"));

		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));

		btnArgs = new TextView[] { view1, view2 };

		cursor = (ImageView) findViewById(R.id.cursor_btn);
		cursor.setBackgroundColor(Color.RED);

		// The pager is built before the first tab is recolored. The tab text colors are reset and
		// then view1 is set to the selected color.
		InitViewPager();

		resetButtonColor();
		view1.setTextColor(Color.parseColor("#ff6666"));
		// Posting waits until view1 has been laid out, so its width is real. For example, a width
		// of 200 and left padding of 10 give a cursor 180 wide at x = 10.
		view1.post(new Runnable() {

			@Override
			public void run() {
				LayoutParams params = (android.widget.LinearLayout.LayoutParams) cursor
						.getLayoutParams();
				params.width = view1.getWidth() - view1.getPaddingLeft() * 2;

				cursor.setLayoutParams(params);
				cursor.setX(view1.getPaddingLeft());

			}
		});
	}

	public void resetButtonColor() {
		view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view1.setTextColor(Color.BLACK);
		view2.setTextColor(Color.BLACK);

	}

	// 游动滑块动画
	public void cursorAnim(int num) {
		cursorX = 0;
		if (widthArgs == null) {
			widthArgs = new int[] { view1.getWidth(), view2.getWidth() };
		}
		LayoutParams params = (android.widget.LinearLayout.LayoutParams) cursor
				.getLayoutParams();
		// The first tab's left padding is subtracted twice for either tab. This assumes both tabs
		// have equal padding.
		params.width = widthArgs[num] - btnArgs[0].getPaddingLeft() * 2;
		cursor.setLayoutParams(params);
		// cursorX becomes the sum of the widths of all tabs to the left of num. For example, with
		// num = 1 and tab widths 200 and 180 with padding 10, the cursor is 160 wide and sits at x
		// = 200 + 10 = 210.
		for (int i = 0; i < num; i++) {
			cursorX += btnArgs[i].getWidth();
		}
		cursor.setX(cursorX + btnArgs[num].getPaddingLeft());
	}

	public void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.orderViewpage);
		fragmentList = new ArrayList<Fragment>();
		// The two string keys give the two pages different content. The order they are added sets
		// their page index.
		StatisticSaleFragmentPerson sf1 = new StatisticSaleFragmentPerson(this,
			    "SaleNumPerson2");
		StatisticSaleFragmentPerson sf2 = new StatisticSaleFragmentPerson(this,
			    "SaleNumPerson3");
		fragmentList.add(sf1);
		fragmentList.add(sf2);
		ClassificationGoodsCartViewPagerAdapter mpAdapter = new ClassificationGoodsCartViewPagerAdapter(
				getSupportFragmentManager(), fragmentList);

		mPager.setAdapter(mpAdapter);
		mPager.setCurrentItem(0);
		MyOnPageChangeListener listener = new MyOnPageChangeListener();
		mPager.setOnPageChangeListener(listener);
	}

	public class txListener implements OnClickListener {
		private int index = 0;

		public txListener(int num) {
			index = num;
		}

		@Override
		public void onClick(View v) {
			// If the page changes, setCurrentItem also fires onPageSelected, which recolors the
			// tabs and calls cursorAnim again. Clicking the tab that is already selected only
			// repositions the cursor.
			mPager.setCurrentItem(index);
			cursorAnim(index);
		}
	}

	public class MyOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int fromPage) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int page) {
			if (widthArgs == null) {
				widthArgs = new int[] { view1.getWidth(), view2.getWidth() };
			}
			resetButtonColor();
			// The selected tab gets Color.RED here, while onCreate uses "#ff6666" for the first
			// tab.
			btnArgs[page].setTextColor(Color.RED);
			cursorAnim(page);

		}
	}

	@Override
	protected void onDestroy() {
		// The key is removed before super.onDestroy(), so the value does not outlive this screen.
		edit.remove("order_type");
		edit.commit();
		super.onDestroy();
	}

}
