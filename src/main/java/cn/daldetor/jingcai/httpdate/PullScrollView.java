/*
 * ScrollView that detects pull gestures without moving any header or footer. On touch down it
 * records the Y position and whether the view is at the top or the bottom. On touch up, a drag of
 * more than PULL_DISTANCE dp down from the top, or up at the bottom, fires the matching callback.
 * Each callback fires only once until its refresh...End method clears the busy flag. Every event
 * still goes to ScrollView, so normal scrolling continues.
 */
package cn.daldetor.jingcai.httpdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉刷新、上拉加载更多的ScrollView：在顶部下拉或在底部上拉超过一段距离后松手，
 * 回调OnHeadeRefresh/OnFooterRefresh；执行完毕后调用refreshHanderEnd()/refreshFooterEnd()
 */
public class PullScrollView extends ScrollView {

	/**
	 * 触发刷新的最小拖动距离(dp)
	 */
	private static final int PULL_DISTANCE = 60;
	private OnHeadeRefresh mOnHeadeRefresh;
	private OnFooterRefresh mOnFooterRefresh;
	private boolean headRefreshing = false;
	private boolean footerRefreshing = false;
	private float downY;
	private boolean atTop, atBottom;

	public PullScrollView(Context context) {
		super(context);
	}

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			atTop = getScrollY() <= 0;
			atBottom = isBottom();
			break;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			// The threshold is in pixels: at density 2, a release must be more than 120 px from
			// the down point.
			float min = PULL_DISTANCE * getResources().getDisplayMetrics().density;
			if (atTop && dy > min) {
				headeRefresh();
			} else if ((atBottom || isBottom()) && -dy > min) {
				footerRefresh();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isBottom() {
		View child = getChildAt(0);
		// With no child, or a child no taller than the visible height plus the scroll offset, the
		// view counts as being at the bottom.
		return child == null || child.getMeasuredHeight() <= getScrollY() + getHeight();
	}

	private void headeRefresh() {
		// The busy flag blocks repeat callbacks until refreshHanderEnd is called.
		if (!headRefreshing && mOnHeadeRefresh != null) {
			headRefreshing = true;
			mOnHeadeRefresh.onHeadeRefresh();
		}
	}

	private void footerRefresh() {
		if (!footerRefreshing && mOnFooterRefresh != null) {
			footerRefreshing = true;
			mOnFooterRefresh.onFooterRefresh();
		}
	}

	/**
	 * 下拉刷新执行完毕
	 */
	public void refreshHanderEnd() {
		headRefreshing = false;
	}

	/**
	 * 上拉加载执行完毕
	 */
	public void refreshFooterEnd() {
		footerRefreshing = false;
	}

	public void setOnHeadeRefresh(OnHeadeRefresh onHeadeRefresh) {
		mOnHeadeRefresh = onHeadeRefresh;
	}

	public void setOnFooterRefresh(OnFooterRefresh onFooterRefresh) {
		mOnFooterRefresh = onFooterRefresh;
	}

	/**
	 * 下拉刷新的回调
	 */
	public interface OnHeadeRefresh {
		void onHeadeRefresh();
	}

	/**
	 * 上拉加载更多的回调
	 */
	public interface OnFooterRefresh {
		void onFooterRefresh();
	}
}
