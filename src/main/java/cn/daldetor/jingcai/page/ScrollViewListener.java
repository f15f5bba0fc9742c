/*
 * Callback receiving an ObservableScrollView with its new and old scroll offsets.
 */
package cn.daldetor.jingcai.page;

public interface ScrollViewListener {

	void onScrollChanged(ObservableScrollView scrollView,
			int x, int y, int oldx, int oldy);
}
