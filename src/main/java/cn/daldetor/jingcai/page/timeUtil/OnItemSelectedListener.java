/*
 * Callback interface that receives the index of the item chosen once scrolling stops.
 */
package cn.daldetor.jingcai.page.timeUtil;

/**
 * LoopView 停止滚动后回调选中的下标。
 */
public interface OnItemSelectedListener {
	void onItemSelected(int index);
}
