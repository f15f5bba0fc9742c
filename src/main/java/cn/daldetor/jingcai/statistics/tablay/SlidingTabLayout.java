/*
 * Shows one text tab per title in a horizontally scrolling row and follows a ViewPager as its page
 * listener. Page events set currentTab and the scroll fraction; onDraw slides the indicator
 * between the current and next tab, and selection recolors the tabs and scrolls the chosen one to
 * the middle. Tapping a tab moves the pager and reports select or reselect to the listener.
 * setViewPager must run before notifyDataSetChanged, since the tabs are built from its titles.
 */
package cn.daldetor.jingcai.statistics.tablay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.daldetor.jingcai.R;

/**
 * 与 ViewPager 联动的标题栏：每页一个标题，选中的标题变色并在下面画指示条，点标题翻到该页。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private LinearLayout tabsContainer;
	private ViewPager viewPager;
	private String[] titles;
	private int currentTab = 0;
	private float currentPositionOffset = 0;
	private OnTabSelectListener listener;

	private int indicatorColor, indicatorHeight, underlineColor, underlineHeight;
	private int textSelectColor, textUnselectColor;
	private float textsize;
	private boolean tabSpaceEqual;
	private Paint paint = new Paint();

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Fill viewport lets the container stretch to the full width, which equal-weight tabs
		// need; setWillNotDraw(false) makes onDraw run for this ViewGroup.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
		indicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, 0xffffffff);
		indicatorHeight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, dp(2));
		underlineColor = ta.getColor(R.styleable.SlidingTabLayout_tl_underline_color, 0xffffffff);
		underlineHeight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_underline_height, 0);
		textSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, 0xffffffff);
		textUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0xaaffffff);
		textsize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
		// When true, the default, tabs share the width equally; otherwise each tab wraps its text.
		tabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, true);
		ta.recycle();
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 绑定 ViewPager 和各页标题。ViewPager 还没有适配器时用这些 Fragment 建一个。
	 */
	public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
		this.viewPager = vp;
		this.titles = titles;
		// An existing adapter is kept, and in that case fragments and fa are not used.
		if (vp.getAdapter() == null) {
			vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
				@Override
				public Fragment getItem(int position) {
					return fragments.get(position);
				}

				@Override
				public int getCount() {
					return fragments.size();
				}
			});
		}
		// Removing first keeps repeated calls from registering this layout twice.
		vp.removeOnPageChangeListener(this);
		vp.addOnPageChangeListener(this);
		currentTab = vp.getCurrentItem();
		notifyDataSetChanged();
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
			tab.setPadding(dp(10), 0, dp(10), 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// setCurrentItem leads to onPageSelected, which recolors and scrolls; the
					// listener only hears about the tap.
					if (viewPager.getCurrentItem() != position) {
						viewPager.setCurrentItem(position);
						if (listener != null) {
							listener.onTabSelect(position);
						}
					} else if (listener != null) {
						listener.onTabReselect(position);
					}
				}
			});
			LinearLayout.LayoutParams lp = tabSpaceEqual
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			tabsContainer.addView(tab, lp);
		}
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position is the page on the left of the swipe and positionOffset its fraction toward the
		// next page; onDraw blends the two.
		currentTab = position;
		currentPositionOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		currentTab = position;
		// The offset is reset so the indicator settles under the selected tab.
		currentPositionOffset = 0;
		updateTabStyles();
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Centers the tab: with a width of 400, a tab at left 500 and 100 wide scrolls to 350.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		if (underlineHeight > 0) {
			paint.setColor(underlineColor);
			// The underline spans the full tab row at the bottom edge.
			canvas.drawRect(getPaddingLeft(), height - underlineHeight, tabsContainer.getWidth() + getPaddingLeft(), height, paint);
		}
		View tab = tabsContainer.getChildAt(currentTab);
		if (tab == null || indicatorHeight <= 0) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = tabsContainer.getChildAt(currentTab + 1);
		// Example: with the current tab at 0..100, the next at 100..250 and an offset of 0.4, the
		// indicator runs from 40 to 160.
		if (next != null && currentPositionOffset > 0) {
			left += (next.getLeft() - left) * currentPositionOffset;
			right += (next.getRight() - right) * currentPositionOffset;
		}
		paint.setColor(indicatorColor);
		// Tab coordinates are relative to the container, so the left padding is added.
		canvas.drawRect(getPaddingLeft() + left, height - indicatorHeight, getPaddingLeft() + right, height, paint);
	}

	private int dp(float dp) {
		// Truncates to int, so 2.5 px becomes 2.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
