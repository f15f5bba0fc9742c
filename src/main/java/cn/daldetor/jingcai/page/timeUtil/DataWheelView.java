/*
 * A date-time picker that reuses the layout, wheels and cancel button of StatisticDataWheelView.
 * It finds the five LoopView wheels by id and sets its own handler on the done button. That
 * handler turns the wheel indexes into a year, month, day, hour and minute, then calls either or
 * both stored listeners. One gets an unpadded date-time string and the other a zero-padded date.
 * The override of setListenerOKClick keeps a copy of the listener because the new handler calls it
 * directly.
 */
package cn.daldetor.jingcai.page.timeUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.statistics.StatisticDataWheelView;

/**
 * 年月日时分选择控件。界面、滚轮和取消按钮都沿用 StatisticDataWheelView，
 * 这里只加上只取日期的回调 OnListenerOK2Click（yyyy-MM-dd）：
 * 点“完成”时两种回调都按各自的格式给出。
 */
public class DataWheelView extends StatisticDataWheelView {

	private StatisticDataWheelView.OnListenerOKClick okClick;
	private OnListenerOK2Click ok2Click;
	/**
	 * These are looked up after the super constructor, which must already have inflated the layout
	 * that contains these ids.
	 */
	private LoopView year, mooth, day, hour, minute;

	public DataWheelView(Context context) {
		this(context, null);
	}

	public DataWheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DataWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		year = (LoopView) findViewById(R.id.loopView_year);
		mooth = (LoopView) findViewById(R.id.loopView_mooth);
		day = (LoopView) findViewById(R.id.loopView_day);
		hour = (LoopView) findViewById(R.id.loopView_hour);
		minute = (LoopView) findViewById(R.id.loopView_minute);
		// Replaces any listener set on this button earlier, so the done behaviour is defined here.
		findViewById(R.id.tv_selectOK).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 各轮当前的值：年从2000起，月日从1起，时分从0起
				int y = 2000 + year.getSelectedItem();
				// The month and day wheels are zero-based. For example, year index 24, month 2,
				// day 6, hour 9 and minute 5 give "2024-3-7 9:5" and "2024-03-07".
				int m = mooth.getSelectedItem() + 1;
				int d = day.getSelectedItem() + 1;
				if (okClick != null) {
					okClick.selectData(y + "-" + m + "-" + d + " " + hour.getSelectedItem() + ":" + minute.getSelectedItem());
				}
				if (ok2Click != null) {
					// %02d pads the month and day to two digits.
					ok2Click.select2Data(String.format("%d-%02d-%02d", y, m, d));
				}
			}
		});
	}

	@Override
	public void setListenerOKClick(StatisticDataWheelView.OnListenerOKClick listenerOKClick) {
		super.setListenerOKClick(listenerOKClick);
		// Kept here as well, because the done handler above calls it itself.
		this.okClick = listenerOKClick;
	}

	/**
	 * Pass null to stop the date-only callback.
	 */
	public void setListenerOK2Click(OnListenerOK2Click listenerOK2Click) {
		this.ok2Click = listenerOK2Click;
	}

	/** 完成：年月日时分，如 "2024-3-7 9:5" */
	public interface OnListenerOKClick extends StatisticDataWheelView.OnListenerOKClick {
	}

	/** 取消 */
	public interface OnListenerCancleClick extends StatisticDataWheelView.OnListenerCancleClick {
	}

	/** 完成：只要日期，yyyy-MM-dd */
	public interface OnListenerOK2Click {
		public abstract void select2Data(String data);
	}
}
