/*
 * A vertical wheel whose state is a single pixel offset, `scrollTotal`. The selected index is that
 * offset divided by the row height and rounded, then wrapped modulo the item count (loop mode) or
 * clamped to the ends. Dragging changes the offset directly. On release, the Scroller either
 * flings to an end point rounded to a whole row or snaps to the nearest row. computeScroll
 * advances the animation, snaps any leftover offset and only then calls the listener. onDraw lays
 * out the rows around the centre using the fractional row position.
 */
package cn.daldetor.jingcai.page.timeUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：中间一行是选中项，手指拖动或甩动后停在整行上，再回调 OnItemSelectedListener。
 * 默认循环滚动，setNotLoop() 后停在首尾。
 */
public class LoopView extends View {

	private List<String> items = new ArrayList<String>();
	private OnItemSelectedListener listener;
	private boolean loop = true;
	/**
	 * Rows visible at the default height, which is used by onMeasure.
	 */
	private int visibleCount = 5;
	/**
	 * 2.2 times the 16 sp text size. For example, at a scale of 3.0 the text is 48 px and a row is
	 * 105 px.
	 */
	private int itemHeight;
	/** 滚动的像素总量，选中项 = scrollTotal / itemHeight 四舍五入 */
	private int scrollTotal = 0;
	private float lastY;
	/**
	 * True while the wheel is settling after a release. computeScroll uses it to snap again or
	 * report the selection.
	 */
	private boolean moving = false;
	private Paint paintOuter, paintCenter, paintLine;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	/**
	 * Fling thresholds from ViewConfiguration, in pixels per second.
	 */
	private int minFling, maxFling;

	public LoopView(Context context) {
		this(context, null);
	}

	public LoopView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				context.getResources().getDisplayMetrics());
		itemHeight = (int) (textSize * 2.2f);
		paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintOuter.setColor(0xffafafaf);
		paintOuter.setTextSize(textSize);
		paintOuter.setTextAlign(Paint.Align.CENTER);
		paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintCenter.setColor(0xff313131);
		paintCenter.setTextSize(textSize * 1.1f);
		paintCenter.setTextAlign(Paint.Align.CENTER);
		paintLine = new Paint();
		paintLine.setColor(0xffc5c5c5);
		scroller = new Scroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		minFling = vc.getScaledMinimumFlingVelocity();
		maxFling = vc.getScaledMaximumFlingVelocity();
	}

	public void setItems(List<String> list) {
		items = new ArrayList<String>(list);
		if (items.size() > 0 && getSelectedItem() >= items.size()) {
			scrollTotal = (items.size() - 1) * itemHeight;
		}
		invalidate();
	}

	public void setListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void setNotLoop() {
		// Loop mode lets the offset go negative or past the end. Resetting it to index × row
		// height keeps the same row and brings it back into the 0..(n-1) rows range used by
		// clampScroll. For example, with n=12 an offset of -2 rows selects index 10 and becomes 10
		// rows.
		loop = false;
		int n = items.size();
		if (n > 0) {
			scrollTotal = getSelectedItem() * itemHeight;
		}
		invalidate();
	}

	public void setCurrentPosition(int position) {
		// Out-of-range positions are ignored. With no items, any non-negative position is
		// accepted.
		if (position < 0 || (items.size() > 0 && position >= items.size())) {
			return;
		}
		// Stops any running fling so it cannot overwrite the new offset.
		scroller.forceFinished(true);
		scrollTotal = position * itemHeight;
		invalidate();
		// Reports the new selection right away instead of waiting for computeScroll.
		selected();
	}

	/** 当前选中项的下标 */
	public int getSelectedItem() {
		int n = items.size();
		if (n == 0) {
			return 0;
		}
		// Rounds to the nearest row. With a row height of 100, 250 gives 3 and -250 gives -2. In
		// loop mode with n=5, -2 wraps to 3.
		int idx = Math.round(scrollTotal / (float) itemHeight);
		if (loop) {
			return ((idx % n) + n) % n;
		}
		return Math.max(0, Math.min(n - 1, idx));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The default width is four times the centre text size, used unless the parent's measure
		// spec says otherwise.
		int w = resolveSize((int) (paintCenter.getTextSize() * 4), widthMeasureSpec);
		int h = resolveSize(itemHeight * visibleCount, heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = items.size();
		float cy = getHeight() / 2f;
		float cx = getWidth() / 2f;
		// Two lines mark the band of the selected row.
		canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, paintLine);
		canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, paintLine);
		if (n == 0) {
			return;
		}
		// Splits the position into a whole row and a fraction. With a row height of 100 and an
		// offset of 250, base is 2 and frac is 0.5, so each row i is drawn at cy + (i - 0.5) ×
		// 100.
		float pos = scrollTotal / (float) itemHeight;
		int base = (int) Math.floor(pos);
		float frac = pos - base;
		int half = getHeight() / itemHeight / 2 + 1;
		// The loop runs one row past half at the bottom to cover the partly visible row that the
		// fraction shifts into view.
		for (int i = -half; i <= half + 1; i++) {
			int idx = base + i;
			if (loop) {
				idx = ((idx % n) + n) % n;
			} else if (idx < 0 || idx >= n) {
				continue;
			}
			float y = cy + (i - frac) * itemHeight;
			// A row within half a row height of the centre gets the larger, darker paint.
			Paint p = Math.abs(y - cy) < itemHeight / 2f ? paintCenter : paintOuter;
			// Shifts the baseline so the text is centred vertically on y.
			float baseline = y - (p.descent() + p.ascent()) / 2f;
			canvas.drawText(items.get(idx), cx, baseline, p);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (items.size() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			moving = false;
			lastY = event.getY();
			if (getParent() != null) {
				// Stops a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up makes lastY - y positive, which raises the offset and brings
			// later rows to the centre.
			scrollTotal += (int) (lastY - event.getY());
			lastY = event.getY();
			clampScroll();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000, maxFling);
			int vy = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			// The tracker is released for each gesture, and a new one is obtained on the next
			// event.
			velocityTracker = null;
			moving = true;
			if (Math.abs(vy) > minFling) {
				// In loop mode the bounds are half the int range, which leaves headroom around the
				// fling.
				int min = loop ? Integer.MIN_VALUE / 2 : 0;
				int max = loop ? Integer.MAX_VALUE / 2 : (items.size() - 1) * itemHeight;
				// The velocity is negated because a downward swipe (positive vy) must lower the
				// offset.
				scroller.fling(0, scrollTotal, 0, -vy, 0, 0, min, max);
				// Rounds the predicted end point to a whole row and keeps it inside the bounds.
				// With a row height of 100, an end of 437 becomes 400.
				int fin = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
				scroller.setFinalY(Math.max(min, Math.min(max, fin)));
				invalidate();
			} else {
				snap();
			}
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTotal = scroller.getCurrY();
			invalidate();
		} else if (moving) {
			// An animation that ends off a row boundary, for example when cut short, gets one more
			// snap. Only an aligned stop reports the selection.
			if (scrollTotal % itemHeight != 0) {
				snap();
			} else {
				moving = false;
				selected();
			}
		}
	}

	private void clampScroll() {
		if (!loop) {
			int max = (items.size() - 1) * itemHeight;
			scrollTotal = Math.max(0, Math.min(max, scrollTotal));
		}
	}

	private void snap() {
		// Moves to the nearest row boundary over 200 ms. Being already aligned reports at once.
		int target = Math.round(scrollTotal / (float) itemHeight) * itemHeight;
		if (target == scrollTotal) {
			moving = false;
			selected();
			return;
		}
		moving = true;
		scroller.startScroll(0, scrollTotal, 0, target - scrollTotal, 200);
		invalidate();
	}

	private void selected() {
		int idx = getSelectedItem();
		// Nothing is reported while there are no items.
		if (listener != null && items.size() > 0) {
			listener.onItemSelected(idx);
		}
	}
}
