/*
 * An ExpandableListView that measures to the full height of its rows, so it shows every row when
 * placed inside a scrolling parent.
 */
package cn.daldetor.jingcai.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class MyExpendlistview extends ExpandableListView {

	public MyExpendlistview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * 定义MyExpendlistview在ScrollView各种测量模式下的表现<br>
	 * 通过重写onMeasure让ScrollView中的ExpandableListView完整显示(解决ScrollView嵌套ExpandableListView只显示一个item的问题)
	 */
	 @Override 
	  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
	   // The top two bits of a MeasureSpec hold the mode, so shifting by 2 gives the largest size
	   // that fits. With AT_MOST, the list grows as tall as its rows need; the width spec passes
	   // through unchanged.
	   int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
	     View.MeasureSpec.AT_MOST); 
	   super.onMeasure(widthMeasureSpec, expandSpec); 
	  } 
	 
	 
}
