/*
 * Shows a year/month/day/hour/minute picker made of five LoopView wheels inflated from a layout.
 * It keeps the chosen values in int fields, and each wheel's listener updates its field by parsing
 * the selected label. The constructor runs initView, initData and initEvent in that order, because
 * data and listeners need the wheels to be found first. Changing the year or the month recomputes
 * how many days the day wheel offers. The OK view formats the fields into a string for the OK
 * listener, and the other action view only notifies the cancel listener.
 */
package cn.daldetor.jingcai.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.timeUtil.LoopView;
import cn.daldetor.jingcai.page.timeUtil.OnItemSelectedListener;
import cn.daldetor.jingcai.page.timeUtil.TimeUtil;

import java.util.ArrayList;

/**
 * @Description: 自定义年月日时间控件
 */
public class StatisticDataWheelView extends LinearLayout {

	private LoopView loopView_year,loopView_mooth,loopView_day,loopView_hour;
	private LoopView loopView_minute;
	private TextView tv_selectOK,tv_data_title,tv_selectToday;
	/**
	 * These values hold only until initData overwrites them. oldDayCounts starts at 31 to match
	 * the 31 entries initDataList builds, so the first recount reloads the day wheel only for a
	 * shorter month.
	 */
	private int year=2010,mooth=10,day=10,hour=10,minute=10,oldDayCounts=31;  //年 月 日 时 分
	/**
	 * This is overwritten with the formatted selection on each OK click, just before it is passed
	 * to the OK listener.
	 */
	private String startTime="2010-10-10";
	private OnListenerOKClick listenerOKClick;
	private OnListenerCancleClick listenerCancleClick;
	/**
	 * Every wheel label is a decimal string that the listeners parse back with Integer.parseInt,
	 * so each entry must stay a plain number.
	 */
	private ArrayList<String> list_year = new ArrayList<String>();
	private ArrayList<String> list_mooth = new ArrayList<String>();
	private ArrayList<String> list_day = new ArrayList<String>();
	private ArrayList<String> list_hours = new ArrayList<String>();
	private ArrayList<String> list_minutes= new ArrayList<String>();

	/**
	 * Only this constructor does the setup; the other two reach it with null attrs and style 0.
	 */
	public StatisticDataWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs, defStyleAttr);
		initData();
		initEvent();
	}
	
	public StatisticDataWheelView(Context context) {
		this(context,null);
	}
	
	public StatisticDataWheelView(Context context, AttributeSet attrs) {	
		this(context,attrs,0);
	}

	private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
		LayoutInflater.from(context).inflate(R.layout.layout_loop_data, this);
		loopView_year=(LoopView) findViewById(R.id.loopView_year);
		loopView_mooth=(LoopView) findViewById(R.id.loopView_mooth);
		loopView_day=(LoopView) findViewById(R.id.loopView_day);
		loopView_hour=(LoopView) findViewById(R.id.loopView_hour);
		loopView_minute=(LoopView) findViewById(R.id.loopView_minute);
		tv_selectOK=(TextView) findViewById(R.id.tv_selectOK);
		tv_data_title=(TextView) findViewById(R.id.tv_data_title);
		tv_selectToday=(TextView) findViewById(R.id.tv_selectToday);
	}
	
	/**
	 * Seeds the fields from the getters, sizes the day list for that year and month, then gives
	 * each list to its wheel and moves each wheel to its seeded value.
	 */
	private void initData(){
		initDataList();
		year=getYear();
		mooth=getMooth();
		day=getDay();
		hour=getHours();
		minute=getMinutes();
		// This must run after year and mooth are set and before list_day goes to the wheel, so the
		// wheel gets 28 to 31 entries matching the month.
		setRightDayCount();
		loopView_year.setItems(list_year);
		loopView_mooth.setItems(list_mooth);
		loopView_day.setItems(list_day);
		loopView_hour.setItems(list_hours);
		loopView_minute.setItems(list_minutes);
		
		//设置当前年
		for(int i=0;i<list_year.size();i++){
			// Year labels start at 2000, so the position is found by searching. A year outside
			// 2000 to 2030 leaves the wheel's position unset.
			if(Integer.parseInt(list_year.get(i))==getYear()){
				loopView_year.setCurrentPosition(i);
			}		
		}	
		//设置当前月
		loopView_mooth.setCurrentPosition(getMooth()-1);
		//设置当前日
		loopView_day.setCurrentPosition(getDay()-1);
		//设置当前小时
		for(int i=0;i<list_hours.size();i++){
			// Hours are searched like years. Months and days are placed at value minus one because
			// their lists start at 1, and minutes at the value itself because that list starts at
			// 0.
			if(Integer.parseInt(list_hours.get(i))==getHours()){
				loopView_hour.setCurrentPosition(i);
			}		
		}
		//设置当前分钟
		loopView_minute.setCurrentPosition(getMinutes());
	}
	
	/**
	 * The year and month listeners recompute the day count after storing their value, since both
	 * decide the month's length; the day, hour and minute listeners only store.
	 */
	private void initEvent(){
		//年控件滑动监听
		loopView_year.setListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(int index) {
				// The index maps into list_year, whose first label is 2000, so index 24 yields
				// 2024.
				year=Integer.parseInt(list_year.get(index));
				setRightDayCount();
			}
		});
		
		//月控件滑动监听
		loopView_mooth.setListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(int index) {
				mooth=Integer.parseInt(list_mooth.get(index));
				setRightDayCount();
			}
		});
		
		//日控件滑动监听
		loopView_day.setListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(int index) {
				day=Integer.parseInt(list_day.get(index));
			}
		});
		
		//时控件滑动监听
		loopView_hour.setListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(int index) {
				hour=Integer.parseInt(list_hours.get(index));
			}
		});
		
		//分控件滑动监听
		loopView_minute.setListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(int index) {
				minute=Integer.parseInt(list_minutes.get(index));
			}
		});
		
		//选中控件点击监听
		tv_selectOK.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Fields are joined without zero padding, so 2024, 3, 5, 9, 7 becomes "2024-3-5
				// 9:7". The string uses whatever each wheel last reported, or the initData value
				// if that wheel never moved.
				startTime=year+"-"+mooth+"-"+day+" "+hour+":"+minute;
				// Either listener may be unset; a click then only updates startTime.
				if (listenerOKClick!=null) {
					listenerOKClick.selectData(startTime);
				}
			}
		});
		
		//取消控件点击监听
		tv_selectToday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This view is wired to the cancel callback.
				if (listenerCancleClick!=null) {
					listenerCancleClick.selectDataCancle();
				}
			}
		});
	}
	
	/**
	 * Clearing first stops a repeat call from appending duplicates. The ranges are years 2000 to
	 * 2030, months 1 to 12, days 1 to 31, hours 0 to 23 and minutes 0 to 59.
	 */
	private void initDataList(){
		list_year.clear();
		list_mooth.clear();
		list_day.clear();
		list_hours.clear();
		list_minutes.clear();
		for(int i=2000;i<2031;i++){
			list_year.add(""+i);
		}
		for(int i=1;i<13;i++){
			list_mooth.add(""+i);
		}
		for(int i=1;i<32;i++){
			list_day.add(""+i);
		}
		for(int i=0;i<=23;i++){
			list_hours.add(""+i);
		}
		for(int i=0;i<=59;i++){
			list_minutes.add(""+i);
		}
	}
	
	/**
	 * Rebuilds list_day for the current year and month: February has 29 days in a leap year and 28
	 * otherwise, April, June, September and November have 30, and the rest have 31. For example,
	 * 2024 with month 2 gives 29.
	 */
	private void setRightDayCount() {
		int count = 31;
		if (leapYear(year) && mooth == 2) { // 闰年二月
			count = 29;
		} else if (!leapYear(year) && mooth == 2) {// 平年二月
			count = 28;
		} else if (mooth == 2 || mooth == 4 || mooth == 6 || mooth == 9 || mooth == 11) {// 小月
			count = 30;
		} else {
			count = 31;// 大月
		}
		list_day.clear();
		for (int i = 1; i <= count; i++) {
			list_day.add("" + i);
		}
		// The wheel is reloaded only when the length actually changes. If the selected day no
		// longer exists, such as 31 after switching to a 30-day month, the wheel moves to the last
		// position.
		if (oldDayCounts != count) {
			loopView_day.setItems(list_day);
			if(count<day){
				loopView_day.setCurrentPosition(count-1);
			}
			oldDayCounts=count;
		}		
			
	}
	
	/**
	 * Applies the Gregorian rule: a year divisible by 4 is leap, except century years not
	 * divisible by 400. So 2000 is leap, 1900 is not, and 2024 is.
	 */
	private boolean leapYear(int year) {
		boolean leap;
		if (year % 4 == 0)
			if (year % 100 == 0)
				if (year % 400 == 0)
					leap = true;
				else
					leap = false;
			else
				leap = true;
		else
			leap = false;
		return leap;
	}
	
	/**
	 * 获取当前日
	 * @return
	 */
	private int getDay(){
		// initData relies on these getters returning values inside the wheels' ranges: day 1 to
		// 31, month 1 to 12, hour 0 to 23 and minute 0 to 59.
		return TimeUtil.getTimeInt("d");
	}
	
	/**
	 * 获取当前月
	 * @return
	 */
	private int getMooth(){
		return TimeUtil.getTimeInt("M");
	}
	
	/**
	 * 获取当前年
	 * @return
	 */
	private int getYear(){
		return TimeUtil.getTimeInt("yyyy");
	}
	
	/**
	 * 获取当前分钟
	 * @return
	 */
	private int getMinutes(){
		return TimeUtil.getTimeInt("m");
	}
	
	/**
	 * 获取当前小时
	 * @return
	 */
	private int getHours(){
		return TimeUtil.getTimeInt("H");
	}
	
	/**
	 * Receives the "year-month-day hour:minute" string built when OK is clicked.
	 */
	public interface OnListenerOKClick{
		public abstract void selectData(String data);
	}
	
	public void setTitleName(String title){
		// Prepending an empty string turns a null title into the text "null" instead of passing
		// null.
		tv_data_title.setText(""+title);
	}
	
	public void setTitleColor(int color){
		tv_data_title.setTextColor(color);
	}
	
	public void setTitleBackground(int color){
		tv_data_title.setBackgroundColor(color);
	}
	
	/**
	 * Only the year, month and day wheels are changed; the hour and minute wheels are left as they
	 * are.
	 */
	public void setNotLoop(){
		loopView_year.setNotLoop();
		loopView_mooth.setNotLoop();
		loopView_day.setNotLoop();
	}
	
	public void setListenerOKClick(OnListenerOKClick listenerOKClick) {
		this.listenerOKClick = listenerOKClick;
	}

	public void setListenerCancleClick(OnListenerCancleClick listenerCancleClick) {
		this.listenerCancleClick = listenerCancleClick;
	}

	/**
	 * Invoked when tv_selectToday is clicked.
	 */
	public interface OnListenerCancleClick{
		public abstract void selectDataCancle();
	}
}
