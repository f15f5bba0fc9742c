/*
 * Shows display statistics for the user stored in preferences. onCreate builds a loading dialog,
 * wires the date bar and tab header, then requests data for an unbounded range. Each response
 * writes a total into display_first. The first response creates a one-page ViewPager with the
 * response's "all" string, and later responses pass that string to StatisticSaleFragment1 through
 * its static Instance. Two date views open a DataWheelView popup, and the confirm view turns both
 * dates into second timestamps and repeats the request.
 */
package cn.daldetor.jingcai.statistics;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.ClassificationGoodsCartViewPagerAdapter;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* @Description: 销售统计(详情)
*
 */
public class StatisticDisplayActivity extends FragmentActivity {

	private TextView view1, view2;
	private ImageButton ib;
	private ViewPager mPager;
	private ArrayList<Fragment> fragmentList;
	private ImageView cursor;
	public static int SHOUYE;
	private TextView[] btnArgs;
	private int[] widthArgs;
	private Dialog dialog;
	/**
	 * Horizontal offset in pixels built up by cursorAnim; it is reset to zero on each call.
	 */
	float cursorX = 0;// 动画图片偏移量
	private SharedPreferences sp;
	private LinearLayout timechoice_linear, leaveTypeLayoutShow;
	private TextView timechoice_tv, timechoice_tv2,timechoice_sure ,display_first; // 选择开始时间、结束时间、时间
	private View view;
	private PopupWindow popupWindow;
	private DataWheelView loopViewData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_statistic_display);
		AppClose.getInstance().addActivity(this);
		// The dialog must exist before any request, because both response callbacks dismiss it.
		dialog();
		dialog.show();
		// This must come before jsonData, since it assigns sp and display_first, which the request
		// and its response use.
		InitTextView();
		// The first response finds fragmentList null and so builds the ViewPager.
		jsonData("","");
	}
	
	/**
	 * @Description: 联网获取网络数据
	 * @param startTime 开始时间(秒级时间戳)，空串表示不限
	 * @param endTime   结束时间(秒级时间戳)，空串表示不限
	 */
	private void jsonData(String startTime, String endTime) {
		// 联网获取网络数据
		String url = AddressData.URLhead
				+ "?c=statistical&a=display_statistics&user_id="
				+ sp.getString("user_id", "")
				+ "&start_time=" 
				+ startTime
				+ "&end_time=" 
				+ endTime;
		Log.i("陈列url", url);
		JsonObjectRequest jsons = new JsonObjectRequest(Request.Method.GET, url, null,
	            new Response.Listener<JSONObject>() {
	                @Override
	                public void onResponse(JSONObject response) {
	                	try {
						    // Expects data.all as a string and data.arr.zongduanshu. A missing key
						    // throws JSONException, which only dismisses the dialog, so on the
						    // first load no ViewPager is built.
						    JSONObject dataResult=response.getJSONObject("data");
						    String state = dataResult.getString("all");	
						    JSONObject itemResult=dataResult.getJSONObject("arr");
						    String zongduanshu	= itemResult.getString("zongduanshu");	    							
							display_first.setText(zongduanshu);
							// Only InitViewPager sets fragmentList, so this separates the first
							// successful response from refreshes started by the confirm view.
							if (fragmentList==null) {
								InitViewPager(state);
							}else{
								//通知重载数据
								StatisticSaleFragment1.Instance.changeUrl1(state);
							}
				            dialog.dismiss();
						} catch (JSONException e) {
							dialog.dismiss();
							e.printStackTrace();
						}
	                }
	            }, new Response.ErrorListener() {
	                @Override
	                public void onErrorResponse(VolleyError error) {
	                	dialog.dismiss();
	                    error.printStackTrace();
	                }
	            });
		// Allows one retry with backoff multiplier 1.0, so the retry keeps the same 20-second
		// timeout.
		jsons.setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
				1,
				1.0f)); // 20秒请求超时
		// The tag lets onDestroy cancel this screen's pending requests in one call.
		jsons.setTag("jsonData");
		Myapplication.getHttpQueues().add(jsons); // 加入请求队列中
	}

	/**
	 * Inflates a new popup on every call. Types 2 and 3, the ones passed here, show the date
	 * wheel, and its OK writes into the start or end text view.
	 */
	private void showWindow(View parent, final int type) {
		LayoutInflater inflater = LayoutInflater.from(this);
		view = inflater.inflate(R.layout.officemanage_leaverapply_show, null);
		leaveTypeLayoutShow = (LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
		if (type == 1) {
			leaveTypeLayoutShow.setVisibility(View.VISIBLE);
			leaveTypeLayoutShow.removeAllViews();
		} else {
			loopViewData = (DataWheelView) view.findViewById(R.id.startLoopViewData);
			loopViewData.setVisibility(View.VISIBLE);
			loopViewData.setTitleName("选择日期");
		}
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// 设置动画效果
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 要为popWindow设置一个背景才有效
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// Anchored at the tapped view's screen coordinates with no gravity, so the popup's
		// top-left corner starts at that view's top-left corner.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1]);
		loopViewData.setListenerOK2Click(new DataWheelView.OnListenerOK2Click() {
			@Override
			public void select2Data(String data) {
				if (type == 2) {
					timechoice_tv.setText(data);
				}
				if (type == 3) {
					timechoice_tv2.setText(data);
				}
				// Each pick closes the popup and only updates the text; a new request waits for
				// the confirm view.
				popupWindow.dismiss();
			}
		});

		loopViewData.setListenerCancleClick(new DataWheelView.OnListenerCancleClick() {
			@Override
			public void selectDataCancle() {
				popupWindow.dismiss();
			}
		});
	}

	public void InitTextView() {
		ib=(ImageButton) this.findViewById(R.id.order_back);
		ImageView orderticket_image = (ImageView) findViewById(R.id.order_search);
		timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);
		timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
		timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);
		timechoice_sure=(TextView) findViewById(R.id.tv_date_sure);
		display_first=(TextView) findViewById(R.id.display_first);
		// Both dates default to today in yyyy-MM-dd, the same pattern the confirm handler parses
		// back.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = sdf.format(new Date()); // 当前时间
		timechoice_tv.setText(currentTime);
		timechoice_tv2.setText(currentTime);
		// 点击搜索，弹出设置时间的框
		orderticket_image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches the date bar between GONE and VISIBLE; a bar that is INVISIBLE becomes
				// GONE.
				if (timechoice_linear.getVisibility() == View.GONE)	timechoice_linear.setVisibility(View.VISIBLE);
				else timechoice_linear.setVisibility(View.GONE);
			}
		});  
		ib.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticDisplayActivity.this.finish();
			}
		});
		// 点击设置，弹出时间（出发时间）
		timechoice_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v, 2);
			}
		});

		// 点击设置，弹出时间（结束时间）
		timechoice_tv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v, 3);
			}
		});
		
		
		// 点击确定，联网请求
		timechoice_sure.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				    String startTime = timechoice_tv.getText().toString(); //开始日期
				    String endTime = timechoice_tv2.getText().toString();  //结束日期
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				    Date startDate;
				    Date endDate;
				    long input_start_long;
				    long input_end_long;
					try {
						// Parsing uses the default time zone, so each date maps to local midnight,
						// and dividing milliseconds by 1000 gives seconds. Text that fails to
						// parse only logs the exception, and no request is sent.
						startDate = sdf.parse(startTime);
						endDate = sdf.parse(endTime);
					    input_start_long = startDate.getTime()/1000;  
					    input_end_long = endDate.getTime()/1000;
						// Shown again before the request because both callbacks dismiss it.
						dialog.show();  //联网刷新
						jsonData("" + input_start_long,"" + input_end_long);
					} catch (ParseException e) {
						e.printStackTrace();
					}
			 }
		});

		// Assigned after the click handlers but before onCreate calls jsonData, which reads
		// user_id from it.
		sp = StatisticDisplayActivity.this.getSharedPreferences("User", MODE_PRIVATE);

		view1 = (TextView) findViewById(R.id.orderTV1);
		view2 = (TextView) findViewById(R.id.orderTV2);
		view1.setTextColor(Color.parseColor("#ff6666"));
		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));
		btnArgs = new TextView[] { view1, view2 };

		cursor = (ImageView) findViewById(R.id.cursor_btn);
		cursor.setBackgroundColor(Color.RED);
		resetButtonColor();

		// Posted so the widths are read after layout. The cursor spans the first tab minus twice
		// its left padding; a 200 px tab with 10 px padding gives 180 px at x 10.
		view1.post(new Runnable() {
			@Override
			public void run() {
				LayoutParams linearParams = (LayoutParams) cursor.getLayoutParams();
				linearParams.width = view1.getWidth() - view1.getPaddingLeft() * 2;
				cursor.setLayoutParams(linearParams);
				cursor.setX(view1.getPaddingLeft());// 设置初始偏移
			}
		});
	}

	public void resetButtonColor() {
		view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view1.setTextColor(Color.BLACK);
		view2.setTextColor(Color.BLACK);
	}

	/**
	 * Width is this tab's width minus twice the first tab's left padding. The x position is the
	 * sum of the earlier tabs' widths plus this tab's left padding, so index 1 with 200 px tabs
	 * and 10 px padding gives width 180 at x 210. This reads widthArgs, which onPageSelected
	 * fills.
	 */
	public void cursorAnim(int index) {
		cursorX = 0f;
		LayoutParams linearParams = (LayoutParams) cursor.getLayoutParams();
		linearParams.width = widthArgs[index] - btnArgs[0].getPaddingLeft() * 2;
		cursor.setLayoutParams(linearParams);
		for (int i = 0; i < index; i++) {
			cursorX += btnArgs[i].getWidth();
		}
		cursor.setX(cursorX + btnArgs[index].getPaddingLeft());
	}

	/**
	 * 顶条栏点击按钮监听器
	 */
	public class txListener implements OnClickListener {
		/**
		 * Position in the pager that this header view selects.
		 */
		private int index = 0;

		public txListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Does nothing until InitViewPager has created the pager, and nothing when the tab is
			// already current.
			if (mPager != null && mPager.getCurrentItem() != index) {
				mPager.setCurrentItem(index);
				cursorAnim(index);
			}
		}
	}

	/**
	 * @Description: 初始化ViewPager
	 */
	public void InitViewPager(String url) {
		// Builds a single page: one StatisticSaleFragment1 that receives the response's "all"
		// string as its url argument.
		mPager = (ViewPager) findViewById(R.id.orderViewpage);
		fragmentList = new ArrayList<Fragment>();
		StatisticSaleFragment1 processFragment = new StatisticSaleFragment1(StatisticDisplayActivity.this, "Display1",url);
		fragmentList.add(processFragment);
		mPager.setAdapter(new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 主页面左右滑动监听器
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Widths are captured on the first page change, after the header has been laid out,
			// and then reused.
			if (widthArgs == null) {
				widthArgs = new int[] { view1.getWidth(), view2.getWidth() };
			}
			resetButtonColor();
			// arg0 indexes btnArgs, which holds two views.
			btnArgs[arg0].setTextColor(Color.RED);
			cursorAnim(arg0);
		}
	}

	/**
	 * Builds a non-cancelable loading dialog sized as a square one third of the screen width; a
	 * 1080 px screen gives 360 by 360.
	 */
	protected void dialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.loading, null); // 加载自定义的布局文件
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(v);
		dialog.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = lp.height = screenWidth / 3;
		dialog.getWindow().setAttributes(lp);
	}

	@Override
	protected void onDestroy() {
		// Cancels tagged requests first so Volley does not deliver their responses to this
		// finished activity.
		Myapplication.getHttpQueues().cancelAll("jsonData");
		dialog.dismiss();
		super.onDestroy();
	}
}
