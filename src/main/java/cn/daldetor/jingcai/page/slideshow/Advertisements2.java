/*
 * Builds an auto-turning image carousel. buildView makes a FrameLayout holding a ViewPager of
 * ImageViews, loaded through ImageLoaderUtil, plus a row of dots. nextRunnable, posted on a
 * main-looper Handler, moves to the next page every `timeDratioon` ms and reposts itself. This
 * object is also the pager's page listener: it updates the dots, pauses the timer while the user
 * drags and restarts it when the pager is idle. Subclasses change how the JSON is read (initView)
 * and what a tap does (onItemClick). close() removes the pending turn, and buildView calls it
 * first so a rebuild never leaves two timers running.
 */
package cn.daldetor.jingcai.page.slideshow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 一页一张网络图片，底部圆点指示，每 timeDratioon 毫秒自动翻到下一张，
 * 手指拖动时暂停。initView(图片地址的 JSONArray) 返回轮播控件，由调用方加入自己的布局；
 * 页面退出时调 close() 停止翻页。
 */
public class Advertisements2 implements ViewPager.OnPageChangeListener {

	protected Context context;
	protected LayoutInflater inflater;
	private boolean fitXY;
	private int timeDratioon;
	private ViewPager vpAdvertise;
	private LinearLayout llDots;
	private List<View> dots = new ArrayList<View>();
	/**
	 * The number of pages. It controls the wrap-around and whether the timer and dots are used at
	 * all.
	 */
	private int count = 0;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable nextRunnable = new Runnable() {
		@Override
		public void run() {
			if (vpAdvertise != null && count > 1) {
				// Wraps to the first page. For example, with count 3, current 2 becomes 0. The
				// jump back to 0 is not animated, so it does not scroll back across every page.
				int next = (vpAdvertise.getCurrentItem() + 1) % count;
				vpAdvertise.setCurrentItem(next, next != 0);
				// Reposting keeps the chain going until removeCallbacks breaks it.
				handler.postDelayed(this, timeDratioon);
			}
		}
	};

	/**
	 * @param fitXY        true 图片拉伸铺满，false 居中裁剪
	 * @param timeDratioon 自动翻页间隔(毫秒)
	 */
	public Advertisements2(Context context, boolean fitXY, LayoutInflater inflater, int timeDratioon) {
		this.context = context;
		this.fitXY = fitXY;
		this.inflater = inflater;
		// A zero or negative interval becomes 3000 ms.
		this.timeDratioon = timeDratioon > 0 ? timeDratioon : 3000;
	}

	/**
	 * @param advertiseArray 图片地址
	 */
	public View initView(JSONArray advertiseArray) {
		List<String> urls = new ArrayList<String>();
		if (advertiseArray != null) {
			for (int i = 0; i < advertiseArray.length(); i++) {
				urls.add(advertiseArray.optString(i));
			}
		}
		return buildView(urls);
	}

	protected View buildView(final List<String> urls) {
		// Stops the old timer before `vpAdvertise` is replaced, so the runnable never turns a
		// discarded pager.
		close();
		count = urls.size();
		FrameLayout board = new FrameLayout(context);
		board.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		vpAdvertise = new ViewPager(context);
		final List<ImageView> pages = new ArrayList<ImageView>();
		for (int i = 0; i < count; i++) {
			// A per-page copy of the index for the click handler.
			final int position = i;
			ImageView iv = new ImageView(context);
			iv.setScaleType(fitXY ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
			// The zeros mean no loading image, no error image and no size limit.
			ImageLoaderUtil.getImage(context, iv, urls.get(i), 0, 0, 0, 0);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClick(position);
				}
			});
			pages.add(iv);
		}
		vpAdvertise.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View v = pages.get(position);
				container.addView(v);
				return v;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		vpAdvertise.addOnPageChangeListener(this);
		board.addView(vpAdvertise, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		// 圆点指示
		llDots = new LinearLayout(context);
		llDots.setOrientation(LinearLayout.HORIZONTAL);
		dots.clear();
		int size = dp(7);
		// Dots are made only for two or more images. With a single image, `dots` stays empty and
		// selectDot does nothing.
		if (count > 1) {
			for (int i = 0; i < count; i++) {
				View dot = new View(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
				lp.setMargins(size / 2, 0, size / 2, 0);
				llDots.addView(dot, lp);
				dots.add(dot);
			}
		}
		FrameLayout.LayoutParams dotsLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dotsLp.bottomMargin = dp(8);
		board.addView(llDots, dotsLp);
		// The pager starts on page 0, so the first dot is lit here.
		selectDot(0);
		startTurning();
		return board;
	}

	/** 点击第 position 张图，轮播图(Advertisements)用 */
	protected void onItemClick(int position) {
	}

	private void selectDot(int position) {
		for (int i = 0; i < dots.size(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			// The selected dot is opaque white and the others are translucent grey. A new drawable
			// is made for each dot on every call.
			d.setColor(i == position ? 0xffffffff : 0x88aaaaaa);
			dots.get(i).setBackgroundDrawable(d);
		}
	}

	private void startTurning() {
		// Removing before posting keeps at most one turn pending.
		handler.removeCallbacks(nextRunnable);
		if (count > 1) {
			handler.postDelayed(nextRunnable, timeDratioon);
		}
	}

	/** 停止自动翻页 */
	public void close() {
		handler.removeCallbacks(nextRunnable);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectDot(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			handler.removeCallbacks(nextRunnable);
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			// When an automatic turn settles, nextRunnable has already reposted itself.
			// startTurning removes that post and schedules a single new one timed from this idle
			// moment.
			startTurning();
		}
	}

	/**
	 * Converts dp to pixels. For example, 7 dp at density 2.0 gives 14 px.
	 */
	private int dp(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
