package cn.daldetor.jingcai.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView extends GridView {

	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

	}

	public CustomGridView(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	public CustomGridView(Context context) {

		super(context);

	}

	/**
	 * Integer.MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec, because the top two bits hold
	 * the mode.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the grid take as much height as its rows need, so it can sit inside a scrolling parent
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
