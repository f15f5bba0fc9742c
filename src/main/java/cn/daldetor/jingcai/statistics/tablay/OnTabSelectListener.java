/*
 * Receives a tab position when a tab is selected or reselected.
 */
package cn.daldetor.jingcai.statistics.tablay;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
