/*
 * Pull-to-refresh layout that records where each touch goes down. Once a move is mostly horizontal
 * and beyond the touch slop, it stops intercepting for the rest of that gesture, so a horizontally
 * scrolling child keeps the events. All other moves are left to SwipeRefreshLayout's own
 * interception.
 */
package cn.daldetor.jingcai.page;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新布局：横向滑动超过阈值时不拦截事件，交给子控件（如ViewPager）处理
 */
@SuppressWarnings("deprecation")
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
	private final int mTouchSlop;
	private float startX;
	private float startY;
	/**
	 * True from the first horizontal move until the gesture ends or a new touch goes down.
	 */
	private boolean mIsVpDragger;

	public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			startY = ev.getY();
			startX = ev.getX();
			mIsVpDragger = false;
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			if (mIsVpDragger) {
				return false;
			}
			final float y = ev.getY();

			final float dx = Math.abs(ev.getX() - startX);
			final float dy = Math.abs(y - startY);

			// Example with a slop of 8 px: dx 20 and dy 5 marks the gesture horizontal; dx 20 and
			// dy 25, or dx 6 and dy 1, goes on to SwipeRefreshLayout.
			if (dx > mTouchSlop && dx > dy) {
				mIsVpDragger = true;
				return false;
			}
			break;
		}

		// Clears the flag at the end of a gesture so the next one starts undecided.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			mIsVpDragger = false;
			break;
		}

		}

		return super.onInterceptTouchEvent(ev);
	}
}
