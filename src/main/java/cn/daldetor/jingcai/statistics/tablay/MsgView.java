/*
 * Draws a text badge whose background is a GradientDrawable built from the mv_ attributes: a fill,
 * a stroke, and either a fixed radius or half the height. The drawable is rebuilt after every
 * layout, and measuring can force a square size.
 */
package cn.daldetor.jingcai.statistics.tablay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.daldetor.jingcai.R;

/**
 * 未读数角标：圆角背景(可描边)的文字，UnreadMsgUtils 按数目调它的大小。
 */
public class MsgView extends TextView {

	private int backgroundColor;
	private int cornerRadius;
	private int strokeWidth;
	private int strokeColor;
	private boolean isRadiusHalfHeight;
	private boolean isWidthHeightEqual;

	public MsgView(Context context) {
		this(context, null);
	}

	public MsgView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Defaults are transparent colors, zero radius and stroke, and both flags off.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MsgView);
		backgroundColor = ta.getColor(R.styleable.MsgView_mv_backgroundColor, Color.TRANSPARENT);
		cornerRadius = ta.getDimensionPixelSize(R.styleable.MsgView_mv_cornerRadius, 0);
		strokeWidth = ta.getDimensionPixelSize(R.styleable.MsgView_mv_strokeWidth, 0);
		strokeColor = ta.getColor(R.styleable.MsgView_mv_strokeColor, Color.TRANSPARENT);
		isRadiusHalfHeight = ta.getBoolean(R.styleable.MsgView_mv_isRadiusHalfHeight, false);
		isWidthHeightEqual = ta.getBoolean(R.styleable.MsgView_mv_isWidthHeightEqual, false);
		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the size from the previous layout, so the first pass measures normally and later
		// passes become square; e.g. 30×20 is remeasured as exactly 30×30.
		if (isWidthHeightEqual && getWidth() > 0 && getHeight() > 0) {
			int max = Math.max(getWidth(), getHeight());
			int spec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
			super.onMeasure(spec, spec);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Rebuilt here because a half-height radius needs the laid-out height.
		setBgSelector();
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		setBgSelector();
	}

	private void setBgSelector() {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(backgroundColor);
		// With half-height on, a view 20 px tall gets radius 10 and fully round ends.
		bg.setCornerRadius(isRadiusHalfHeight ? getHeight() / 2f : cornerRadius);
		bg.setStroke(strokeWidth, strokeColor);
		setBackgroundDrawable(bg);
	}
}
