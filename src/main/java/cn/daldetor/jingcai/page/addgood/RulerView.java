/*
 * Keeps one value, currentScale, in large divisions and always clamped to minScale..maxScale;
 * drags, flings and setFirstScale change it, and onDraw places the ticks around it. A drag moves
 * it by pixels in moveBy; on release it either starts a Scroller fling, which computeScroll turns
 * into further moveBy steps, or snaps at once. snap rounds to the nearest small tick and reports
 * onEndResult.
 */
package cn.daldetor.jingcai.page.addgood;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import cn.daldetor.jingcai.R;

/**
 * 重量刻度尺：左右拖动或甩动刻度，中间红线对准的刻度就是结果。
 * 刻度以大格为单位(minScale..maxScale，setFirstScale 也按大格)，每大格分 scaleCount 小格；
 * 结果是从 0 起的小格数(大格数 × scaleCount)，拖动中回调 onScrollResult，停稳后回调 onEndResult。
 * 大格上标的数字也是结果的数值，后面跟单位。
 */
public class RulerView extends View {

	private float minScale = 0, maxScale = 100, currentScale = 0;
	private int scaleCount = 10;
	private int scaleGap;
	private String unit = "";
	private boolean showScaleResult = true;

	private Paint linePaint, textPaint, resultPaint, indicatorPaint;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int minFling, maxFling;
	private float lastX;
	/**
	 * True only from finger release until snap, so computeScroll snaps once after a fling ends.
	 */
	private boolean moving = false;
	/**
	 * The fling starts at 0; this holds the Scroller position already applied, so each frame moves
	 * by the difference.
	 */
	private int lastFlingX;
	private OnChooseResulterListener listener;

	public RulerView(Context context) {
		this(context, null);
	}

	public RulerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		scaleGap = dp(10);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
		minScale = ta.getFloat(R.styleable.RulerView_minScale, minScale);
		maxScale = ta.getFloat(R.styleable.RulerView_maxScale, maxScale);
		currentScale = ta.getFloat(R.styleable.RulerView_firstScale, minScale);
		scaleCount = ta.getInt(R.styleable.RulerView_scaleCount, scaleCount);
		scaleGap = ta.getDimensionPixelSize(R.styleable.RulerView_scaleGap, scaleGap);
		String u = ta.getString(R.styleable.RulerView_unit);
		if (u != null) {
			unit = u;
		}
		showScaleResult = ta.getBoolean(R.styleable.RulerView_showScaleResult, showScaleResult);
		ta.recycle();
		// A zero or negative count is replaced because it is a divisor in onDraw, moveBy and the
		// tick modulo.
		if (scaleCount <= 0) {
			scaleCount = 10;
		}

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(0xff999999);
		linePaint.setStrokeWidth(dp(1));
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xff666666);
		textPaint.setTextSize(sp(12));
		textPaint.setTextAlign(Paint.Align.CENTER);
		resultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		resultPaint.setColor(0xffff6600);
		resultPaint.setTextSize(sp(18));
		resultPaint.setTextAlign(Paint.Align.CENTER);
		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorPaint.setColor(0xffff3333);
		indicatorPaint.setStrokeWidth(dp(2));

		scroller = new Scroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		minFling = vc.getScaledMinimumFlingVelocity();
		maxFling = vc.getScaledMaximumFlingVelocity();
	}

	public void setOnChooseResulterListener(OnChooseResulterListener listener) {
		this.listener = listener;
	}

	public void setUnit(String unit) {
		this.unit = unit == null ? "" : unit;
		invalidate();
	}

	/** 指针停到的刻度(大格) */
	public void setFirstScale(float firstScale) {
		// A running fling is stopped first so it cannot carry the value away again.
		scroller.forceFinished(true);
		currentScale = Math.max(minScale, Math.min(maxScale, firstScale));
		invalidate();
	}

	private String result() {
		// Example: scaleCount 10, currentScale 2.35 gives 23.5, rounded to "24".
		return String.valueOf(Math.round(currentScale * scaleCount));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a size set by the parent, the view asks for 300 by 100 dp.
		int w = resolveSize(dp(300), widthMeasureSpec);
		int h = resolveSize(dp(100), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		float center = width / 2f;
		// With the result text shown the ruler line sits at 40% of the height to leave room above
		// it; otherwise 4 dp from the top.
		float rulerTop = showScaleResult ? height * 0.4f : dp(4);
		float largeLen = (height - rulerTop) * 0.45f;

		if (showScaleResult) {
			canvas.drawText(result() + unit, center, rulerTop - dp(10), resultPaint);
		}
		canvas.drawLine(0, rulerTop, width, rulerTop, linePaint);

		// 中心对准 currentScale，向两边画可见的小格
		float smallStep = 1f / scaleCount;
		// Ticks are counted in small divisions; center/scaleGap of them fit on each side, plus one
		// spare at each end. Example: width 300 px, scaleGap 10 px, currentScale 2, scaleCount 10
		// gives first 4 and last 36.
		int first = (int) Math.floor((currentScale - center / scaleGap * smallStep) * scaleCount) - 1;
		int last = (int) Math.ceil((currentScale + center / scaleGap * smallStep) * scaleCount) + 1;
		int minTick = Math.round(minScale * scaleCount);
		int maxTick = Math.round(maxScale * scaleCount);
		for (int tick = Math.max(first, minTick); tick <= Math.min(last, maxTick); tick++) {
			// A tick's offset from the center is its distance in small divisions from currentScale
			// times the gap in pixels.
			float x = center + (tick - currentScale * scaleCount) * scaleGap;
			float len;
			if (tick % scaleCount == 0) {
				len = largeLen;
				canvas.drawText(String.valueOf(tick), x, rulerTop + largeLen + sp(14), textPaint);
			} else if (scaleCount % 2 == 0 && tick % (scaleCount / 2) == 0) {
				len = largeLen * 0.75f;
			} else {
				len = largeLen * 0.5f;
			}
			canvas.drawLine(x, rulerTop, x, rulerTop + len, linePaint);
		}
		canvas.drawLine(center, rulerTop, center, rulerTop + largeLen * 1.1f, indicatorPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			moving = false;
			lastX = event.getX();
			if (getParent() != null) {
				// Asking the parent not to intercept keeps scrolling containers from taking over
				// the horizontal drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive distance and so a larger value.
			moveBy(lastX - event.getX());
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity in pixels per second, capped at the system's maximum fling speed.
			velocityTracker.computeCurrentVelocity(1000, maxFling);
			int vx = (int) velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			moving = true;
			if (Math.abs(vx) > minFling) {
				lastFlingX = 0;
				// The velocity is negated for the same reason as in ACTION_MOVE; the very wide
				// bounds leave the stop to friction or to computeScroll at the ends of the range.
				scroller.fling(0, 0, -vx, 0, -0x7FFFFFF, 0x7FFFFFF, 0, 0);
				invalidate();
			} else {
				snap();
			}
			break;
		}
		return true;
	}

	/** 按像素移动刻度，正数往大的方向 */
	private void moveBy(float px) {
		// Pixels convert to large divisions through the gap and the count: with scaleGap 20 px and
		// scaleCount 10, 40 px move the value by 0.2, two small ticks.
		float s = currentScale + px / scaleGap / scaleCount;
		currentScale = Math.max(minScale, Math.min(maxScale, s));
		if (listener != null) {
			listener.onScrollResult(result());
		}
		invalidate();
	}

	private void snap() {
		moving = false;
		currentScale = Math.round(currentScale * scaleCount) / (float) scaleCount;
		invalidate();
		if (listener != null) {
			listener.onEndResult(result());
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int x = scroller.getCurrX();
			moveBy(x - lastFlingX);
			lastFlingX = x;
			// Once the clamp holds the value at an end, the rest of the fling is dropped and the
			// next frame snaps.
			if (currentScale <= minScale || currentScale >= maxScale) {
				scroller.forceFinished(true);
			}
			invalidate();
		} else if (moving) {
			snap();
		}
	}

	private int dp(float v) {
		// The result is truncated to whole pixels.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	private float sp(float v) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
	}

	public interface OnChooseResulterListener {
		void onEndResult(String result);

		void onScrollResult(String result);
	}
}
