/*
 * Judges whether the soft keyboard is shown from how much of the root view lies outside the
 * window's visible frame, rechecked on every global layout, and notifies listeners only when that
 * judgement flips.
 */
package cn.daldetor.jingcai.page;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听软键盘的弹出和收起：根布局可见高度比整体高度少很多时认为键盘已弹出
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

	public interface SoftKeyboardStateListener {
		void onSoftKeyboardOpened(int keyboardHeightInPx);

		void onSoftKeyboardClosed();
	}

	private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
	private final View activityRootView;
	private boolean isSoftKeyboardOpened;

	public SoftKeyboardStateHelper(View activityRootView) {
		this.activityRootView = activityRootView;
		// Registers itself right away and is never unregistered here, so it runs as long as the
		// view's tree observer does.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		final Rect r = new Rect();
		activityRootView.getWindowVisibleDisplayFrame(r);
		// Example: root 1920 px tall, visible frame 1100 px, difference 820, over 300, so
		// listeners get opened(820). The 300 is raw pixels, not scaled for density, and a
		// difference of exactly 300 changes nothing.
		final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
		if (!isSoftKeyboardOpened && heightDiff > 300) {
			isSoftKeyboardOpened = true;
			for (SoftKeyboardStateListener listener : listeners) {
				if (listener != null) {
					listener.onSoftKeyboardOpened(heightDiff);
				}
			}
		} else if (isSoftKeyboardOpened && heightDiff < 300) {
			isSoftKeyboardOpened = false;
			for (SoftKeyboardStateListener listener : listeners) {
				if (listener != null) {
					listener.onSoftKeyboardClosed();
				}
			}
		}
	}

	public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
		listeners.add(listener);
	}
}
