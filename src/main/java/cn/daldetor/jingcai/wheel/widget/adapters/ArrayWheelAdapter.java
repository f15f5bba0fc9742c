/*
 * Turns an array into wheel rows, each a centred single-line TextView showing the element's
 * toString(). Null elements show empty text; indexes outside the array get no view from getItem,
 * and getEmptyItem supplies a blank row instead. Observers are kept in a DataSetObservable.
 */
package cn.daldetor.jingcai.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 以数组为数据的滚轮适配器：每一项是一行居中的文字。
 * @param <T> 元素类型，显示其 toString()
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private Context context;
	private T[] items;
	private DataSetObservable observable = new DataSetObservable();

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		// A null array counts as zero items.
		return items == null ? 0 : items.length;
	}

	/** 第 index 项的文字，越界时为 null */
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			T item = items[index];
			// A null element still gives a row, with empty text.
			return item == null ? "" : item.toString();
		}
		return null;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// WheelView replaces this null with getEmptyItem.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// Reuses convertView when it is a TextView, otherwise builds a new one.
		TextView tv = convertView instanceof TextView ? (TextView) convertView : newTextView();
		tv.setText(getItemText(index));
		return tv;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView tv = convertView instanceof TextView ? (TextView) convertView : newTextView();
		tv.setText("");
		return tv;
	}

	private TextView newTextView() {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setTextColor(0xff585858);
		tv.setSingleLine(true);
		// 8dp above and below the 18sp text give the height WheelView measures for every row,
		// within its 36dp minimum.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				context.getResources().getDisplayMetrics());
		tv.setPadding(0, pad, 0, pad);
		return tv;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
