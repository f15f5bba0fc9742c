/*
 * A ListView that measures itself tall enough to lay out every row at once, instead of a height
 * limited by its parent.
 */
package cn.daldetor.jingcai.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class SpAccountListview extends ListView {

	public SpAccountListview(Context context) {
		super(context);
	}

	public SpAccountListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpAccountListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size it can carry; AT_MOST with it lets the list report its full content height.
		int mExpandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, mExpandSpec);
	}
}
