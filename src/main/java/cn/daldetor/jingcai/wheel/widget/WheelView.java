/*
 * Draws a vertical picker itself rather than through child views: adapter item views are built on
 * demand, cached by index, given one shared row height and painted around a centre row shifted by
 * scrollingOffset. Finger drags feed doScroll directly, while flings, tap scrolls and snaps run on
 * the Scroller, whose positions computeScroll turns into deltas for the same doScroll. doScroll
 * moves currentItem each time the offset passes a whole row and keeps the remainder, so
 * currentItem plus scrollingOffset is the drawn position. When the Scroller stops, computeScroll
 * calls justify to reach a whole row, then finishScrolling reports the end and zeroes the offset.
 * Adapter changes reach dataObserver, which drops the cached views and the row height.
 */
package cn.daldetor.jingcai.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

import cn.daldetor.jingcai.wheel.widget.adapters.WheelViewAdapter;

/**
 * 竖直滚轮：中间一行是当前项，上下各显示几项。手指拖动、甩动或点上下的项都会换当前项；
 * 当前项每变一次回调 OnWheelChangedListener，拖动开始/停稳时回调 OnWheelScrollListener，
 * 点中某项回调 OnWheelClickedListener。
 */
public class WheelView extends View {

	/**
	 * Registered with dataObserver for as long as it is set; null means zero items.
	 */
	private WheelViewAdapter viewAdapter;
	/**
	 * Index of the centre row; setCurrentItem keeps it in 0..count-1, wrapping only when cyclic.
	 */
	private int currentItem = 0;
	/**
	 * Used only by onMeasure to ask for height (row height times this); drawing fills whatever
	 * height the view actually gets.
	 */
	private int visibleItems = 5;
	/**
	 * When true, indexes wrap modulo the count in setCurrentItem, onDraw, doScroll and tap
	 * handling; when false the first and last rows stop the scroll.
	 */
	private boolean cyclic = false;
	/**
	 * Cached row height, 0 meaning not yet measured; getItemHeight fills it and invalidateWheel
	 * resets it.
	 */
	private int itemHeight = 0;
	/** 内容相对当前项的偏移(像素)，正数表示往下拖 */
	private int scrollingOffset = 0;
	/**
	 * True from startScrolling or justify until finishScrolling, so started and finished listeners
	 * fire once each per scroll.
	 */
	private boolean isScrollingPerformed = false;
	/**
	 * Set while the Scroller runs a snap from justify, so when it ends computeScroll finishes
	 * instead of snapping again.
	 */
	private boolean justifying = false;
	/**
	 * Scroller Y already passed on; every scroll starts at 0, so this is reset to 0 before each
	 * one.
	 */
	private int lastScrollY;
	/**
	 * downY is the press point for the slop test; lastTouchY is where the last applied move ended.
	 */
	private float lastTouchY, downY;
	/**
	 * Set once the finger passes touchSlop; on release it chooses between drag handling (fling or
	 * snap) and tap handling.
	 */
	private boolean moved;

	/**
	 * Runs flings, tap scrolls and snaps; only its Y coordinate is used.
	 */
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop, minFling, maxFling;
	/**
	 * Paints the two 1dp lines that frame the centre row.
	 */
	private Paint linePaint;
	/**
	 * Item views by index, built once and reused until invalidateWheel clears them.
	 */
	private SparseArray<View> itemViews = new SparseArray<View>();

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

	/**
	 * Any adapter change or invalidation goes to invalidateWheel.
	 */
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidateWheel();
		}

		@Override
		public void onInvalidated() {
			invalidateWheel();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFling = vc.getScaledMinimumFlingVelocity();
		maxFling = vc.getScaledMaximumFlingVelocity();
		linePaint = new Paint();
		linePaint.setColor(0xffcccccc);
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				context.getResources().getDisplayMetrics()));
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	/** 换数据；当前项不变（调用方随后一般 setCurrentItem(0)） */
	public void setViewAdapter(WheelViewAdapter adapter) {
		// Detach from the old adapter so its later changes stop redrawing this wheel.
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = adapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		// Views and row height built from the old adapter must not be reused.
		invalidateWheel();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	public void setCurrentItem(int index, boolean animated) {
		int count = getCount();
		// With no items nothing changes and no listener is called.
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Wraps into range, e.g. count 5: index -1 becomes ((-1 % 5) + 5) % 5 = 4, index 7
			// becomes 2.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// doScroll passes true and then reduces the offset itself by the rows crossed; a
			// direct jump resets it so the new row sits centred.
			if (!animated) {
				scrollingOffset = 0;
			}
			// Listeners run after currentItem is updated, so getCurrentItem inside them gives the
			// new index.
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		// onMeasure depends on the count, so a new layout pass is needed.
		requestLayout();
		invalidate();
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public void setCyclic(boolean isCyclic) {
		this.cyclic = isCyclic;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void removeClickingListener(OnWheelClickedListener listener) {
		clickingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener l : changingListeners) {
			if (l != null) {
				l.onChanged(this, oldValue, newValue);
			}
		}
	}

	/** 数据变了：丢掉已建的项视图，重新量高重画 */
	public void invalidateWheel() {
		// Cached views and height belong to the old data; height 0 forces getItemHeight to measure
		// item 0 again.
		itemViews.clear();
		itemHeight = 0;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	private int getCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private View getItemView(int index) {
		View v = itemViews.get(index);
		if (v == null && viewAdapter != null) {
			// No convertView or parent is passed; a null result is replaced by the adapter's empty
			// item, which is then cached under that index.
			v = viewAdapter.getItem(index, null, null);
			if (v == null) {
				v = viewAdapter.getEmptyItem(null, null);
			}
			itemViews.put(index, v);
		}
		return v;
	}

	private int getItemHeight() {
		// Measures item 0 with no constraints and takes at least 36dp, e.g. item 0 at 60px on a
		// density of 2 gives max(60, 72) = 72; with no items the row is 36dp, so it is never 0 and
		// the divisions in onDraw and doScroll are defined.
		if (itemHeight == 0) {
			int h = 0;
			if (getCount() > 0) {
				View v = getItemView(0);
				if (v != null) {
					v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					h = v.getMeasuredHeight();
				}
			}
			int min = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
					getResources().getDisplayMetrics());
			itemHeight = Math.max(h, min);
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Height asks for rows times row height, e.g. 72 * 5 = 360, which resolveSize bounds by
		// the parent's spec.
		int h = resolveSize(getItemHeight() * visibleItems, heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int ih = getItemHeight();
		int width = getWidth();
		// Top of the centre row, e.g. height 360 and row 72 give 144.
		int centerTop = (getHeight() - ih) / 2;
		int count = getCount();
		if (count > 0) {
			// Rows drawn on each side of the centre: height/row/2 plus one extra for the partly
			// shown row, e.g. 360/72/2 + 1 = 3, so i runs -3..3.
			int half = getHeight() / ih / 2 + 1;
			for (int i = -half; i <= half; i++) {
				int index = currentItem + i;
				if (cyclic) {
					index = ((index % count) + count) % count;
				} else if (index < 0 || index >= count) {
					continue;
				}
				View v = getItemView(index);
				if (v == null) {
					continue;
				}
				// Cached views have no parent, so each is measured and laid out at full width and
				// row height before drawing.
				v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(ih, MeasureSpec.EXACTLY));
				v.layout(0, 0, width, ih);
				// E.g. i = -1 with offset 20: 144 - 72 + 20 = 92.
				int top = centerTop + i * ih + scrollingOffset;
				canvas.save();
				canvas.translate(0, top);
				v.draw(canvas);
				canvas.restore();
			}
		}
		// The frame lines are drawn even when there are no items.
		canvas.drawLine(0, centerTop, width, centerTop, linePaint);
		canvas.drawLine(0, centerTop + ih, width, centerTop + ih, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Disabled or empty: every event is consumed and ignored.
		if (!isEnabled() || getCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new press stops any fling or snap in progress.
			scroller.forceFinished(true);
			justifying = false;
			lastTouchY = downY = event.getY();
			moved = false;
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// The first move beyond touchSlop turns the press into a drag and fires
			// onScrollingStarted once.
			if (!moved && Math.abs(event.getY() - downY) > touchSlop) {
				moved = true;
				startScrolling();
			}
			if (moved) {
				// Moves by the distance since the previous event, truncated to whole pixels.
				doScroll((int) (event.getY() - lastTouchY));
				lastTouchY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity in pixels per second, capped at maxFling.
			velocityTracker.computeCurrentVelocity(1000, maxFling);
			int vy = (int) velocityTracker.getYVelocity();
			// Recycled on every up or cancel; the next event obtains a new tracker.
			velocityTracker.recycle();
			velocityTracker = null;
			if (!moved) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 点中上下的项：滚到该项并回调点击
					int ih = getItemHeight();
					// Rows from the centre row's top, floored: height 360, row 72, tap at y 300
					// gives floor(156/72) = 2; y 100 gives floor(-44/72) = -1, so a tap just above
					// centre picks the row above.
					int items = (int) Math.floor((event.getY() - (getHeight() - ih) / 2f) / ih);
					int index = currentItem + items;
					if (cyclic && getCount() > 0) {
						index = ((index % getCount()) + getCount()) % getCount();
					}
					// Click listeners get any in-range row, including the centre one; only
					// off-centre taps also scroll.
					if (index >= 0 && index < getCount()) {
						for (OnWheelClickedListener l : clickingListeners) {
							if (l != null) {
								l.onItemClicked(this, index);
							}
						}
						if (items != 0) {
							startScrolling();
							// The sign flips because a row below centre needs content moving up,
							// e.g. items 2 scrolls -144px and doScroll advances currentItem by 2.
							scroll(-items);
						}
					}
				}
			} else if (Math.abs(vy) > minFling) {
				lastScrollY = 0;
				// Starts at 0 with wide bounds; non-cyclic ends are held by doScroll's clamping,
				// not by the Scroller.
				scroller.fling(0, 0, 0, vy, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				invalidate();
			} else {
				// A slow release snaps to the nearest whole row.
				justify();
			}
			break;
		}
		return true;
	}

	/** 按项数滚动，正数往下(前面的项) */
	private void scroll(int itemsToScroll) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		justifying = false;
		// Runs 300ms; with justifying cleared, computeScroll snaps any leftover offset when it
		// ends.
		scroller.startScroll(0, 0, 0, itemsToScroll * getItemHeight(), 300);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While the animation runs only the change since the previous frame goes to doScroll.
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			// Requests another frame, which calls computeScroll again.
			invalidate();
		} else if (isScrollingPerformed) {
			if (!justifying && scrollingOffset != 0) {
				justify();
			} else {
				finishScrolling();
			}
		}
	}

	/**
	 * Only the first call of a scroll notifies listeners.
	 */
	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener l : scrollingListeners) {
				if (l != null) {
					l.onScrollingStarted(this);
				}
			}
		}
	}

	private void finishScrolling() {
		justifying = false;
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener l : scrollingListeners) {
				if (l != null) {
					l.onScrollingFinished(this);
				}
			}
		}
		// Any remaining offset is dropped, so the current row is drawn exactly centred.
		scrollingOffset = 0;
		invalidate();
	}

	/** 停在整项上：偏移过半去邻项，否则回到当前项 */
	private void justify() {
		// With row 72: offset 50 and currentItem above 0 gives delta 22, bringing the offset to
		// 72, which doScroll turns into the previous row at offset 0; offset 20 gives -20, back to
		// the current row; at a non-cyclic end the missing neighbour means a return to the current
		// row.
		int ih = getItemHeight();
		int count = getCount();
		int delta = -scrollingOffset;
		if (scrollingOffset > ih / 2 && (cyclic || currentItem > 0)) {
			delta = ih - scrollingOffset;
		} else if (scrollingOffset < -ih / 2 && (cyclic || currentItem < count - 1)) {
			delta = -ih - scrollingOffset;
		}
		// Already aligned: end the scroll at once, with no animation.
		if (delta == 0) {
			finishScrolling();
			return;
		}
		// Marks the snap so computeScroll ends the scroll when it finishes rather than snapping
		// again.
		isScrollingPerformed = true;
		justifying = true;
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, delta, 200);
		invalidate();
	}

	private void doScroll(int delta) {
		int ih = getItemHeight();
		int count = getCount();
		if (count == 0) {
			return;
		}
		scrollingOffset += delta;
		// Whole rows crossed, truncated toward zero: offset 150 with row 72 gives 2, so pos is
		// currentItem - 2; offset -80 gives -1, so pos is currentItem + 1.
		int items = scrollingOffset / ih;
		int pos = currentItem - items;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			// Non-cyclic clamp to the first row: currentItem 1 with offset 150 gives items 2 and
			// pos -1, clamped to items 1 and pos 0.
			items = currentItem;
			pos = 0;
		} else if (pos >= count) {
			// Same clamp at the end; items comes out zero or negative.
			items = currentItem - count + 1;
			pos = count - 1;
		}
		// Read before setCurrentItem, which calls listeners, so the remainder below does not
		// depend on anything they change.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, true);
		}
		// Keeps the sub-row remainder: 150 - 2 * 72 = 6; in the clamped example 150 - 72 = 78.
		scrollingOffset = offset - items * ih;
		if (!cyclic) {
			// 首尾不再拉出超过半项
			if (currentItem == 0 && scrollingOffset > ih / 2) {
				scrollingOffset = ih / 2;
			}
			if (currentItem == count - 1 && scrollingOffset < -ih / 2) {
				scrollingOffset = -ih / 2;
			}
		}
		invalidate();
	}
}
