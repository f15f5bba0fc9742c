/*
 * Same callback for ObservableScrollViewTwo, with new and previous offsets.
 */
package cn.daldetor.jingcai.page;

public interface ScrollViewListenerTwo {
	void onScrollChanged(ObservableScrollViewTwo scrollViewTwo, int x, int y,
			int oldx, int oldy);
}
