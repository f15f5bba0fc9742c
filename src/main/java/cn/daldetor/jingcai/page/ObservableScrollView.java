/*
 * Adds a single scroll listener on top of ObservableScrollViewTwo: each scroll change is first
 * handled by the superclass, then passed to the listener together with this view and the new and
 * old offsets.
 */
package cn.daldetor.jingcai.page;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可监听滚动的ScrollView，触摸和惯性滑动同 ObservableScrollViewTwo，监听接口为 ScrollViewListener
 */
public class ObservableScrollView extends ObservableScrollViewTwo {

	private ScrollViewListener scrollViewListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		// A new listener replaces the old one; passing null stops the callbacks.
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
