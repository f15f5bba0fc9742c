/*
 * Shows goods statistics for the logged-in user: eight counters plus three swipeable tab pages
 * whose data URLs come from the same server reply. onCreate builds a blocking loading dialog,
 * binds views and reads the "User" preferences in InitTextView, then calls jsonData with empty
 * times. The first successful reply builds the ViewPager. Later replies, triggered by the confirm
 * button with a start/end date range, pass the new URLs to the fragments' static Instance fields
 * instead. Tab clicks and page swipes both move a red cursor under the selected tab through
 * cursorAnim.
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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

//商品统计
public class StatisticGoodsActivity extends FragmentActivity {

	private ViewPager mPager;// 页卡内容
	private ArrayList<Fragment> fragmentList;// Fragment数组
	private ImageView cursor;// 动画图片
	private TextView view1, view2, view3;// 三个标题
	private TextView[] btnArgs;// 存Tab窗口数组
	private int[] widthArgs;// 存Tab长度宽度数组
	/**
	 * Recomputed from zero on every cursorAnim call, so it never carries over between tabs.
	 */
	float cursorX = 0; // 动画图片偏移量

	private SharedPreferences sp;
	private Dialog dialog;

	private View view;
	private LinearLayout timechoice_linear, leaveTypeLayoutShow;
	private ImageButton ib;
	private TextView timechoice_tv, timechoice_tv2, timechoice_sure;
	private PopupWindow popupWindow;
	private DataWheelView loopViewData;

	// 商品统计
	private TextView upGoods; // 当前商品在售商品
	private TextView downGoods; // 当前商品下架商品
	private TextView distributorDai; // 分销商代理数量
	private TextView distributorYesterday; // 昨日新增分销商
	private TextView examine; // 审核供应商商品
	private TextView waitEdit; // 供货商待编辑
	private TextView endDai; // 供货商代理数量
	private TextView endYesterday; // 供货商昨日新增代理数量

	@Override
	protected void onCreate(Bundle arg0) {
		// requestWindowFeature must stay before setContentView, or the window feature request
		// throws.
		super.onCreate(arg0);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_statistic_goods);

		// 将此Activity加入到AppClose中进行统一管理
		AppClose.getInstance().addActivity(this);

		// dialog() must run before show() because it creates the dialog field.
		dialog();
		dialog.show();

		// 初始化textview
		InitTextView();

		// 解析网络数据
		jsonData("", "");
	}

	/**
	 * Empty times on first load send blank start_time/end_time. Otherwise both are epoch seconds
	 * from the confirm button. sp is set in InitTextView, so that method must run first.
	 */
	private void jsonData(String time1, String time2) {
		String url = AddressData.URLhead + "?c=statistical&a=statistical_goods"
				+ "&user_id="
				+ sp.getString("user_id", "") + "&start_time=" + time1
				+ "&end_time=" + time2;
		Log.i("商品url", url);

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// Any missing key throws JSONException, leaving the counters and pages
							// partly updated; only the dialog is dismissed.
							JSONObject data = response.getJSONObject("data");
							// 商品列表
							String url1 = data.getString("goods_list");
							// 分销供应商
							String url2 = data.getString("supplier_goods_list");
							// 订单列表
							String url3 = data.getString("order_goods");

							upGoods.setText(data.getJSONObject("arr")
									.getString("is_on_sale"));
							downGoods.setText(data.getJSONObject("arr")
									.getString("is_on_sales"));
							distributorDai.setText(data.getJSONObject("arr")
									.getString("agent_num"));
							distributorYesterday.setText(data
									.getJSONObject("arr").getString(
											"bizuori_daili"));
							examine.setText(data.getJSONObject("arr")
									.getString("supplier_status"));
							waitEdit.setText(data.getJSONObject("arr")
									.getString("supply_goods"));
							endDai.setText(data.getJSONObject("arr").getString(
									"agent_num_terminal"));
							endYesterday.setText(data.getJSONObject("arr")
									.getString("agent_num_terminal_add"));

							// 初始化ViewPager
							if (fragmentList == null) {
								// fragmentList is null until the first successful reply, so the
								// pager is built exactly once.
								InitViewPager(url1, url2, url3);
							}
							// 如果已经初始化，就更新url
							else {
								// Relies on each fragment's static Instance having been set; the
								// existing pages reload from the new URLs rather than being
								// recreated.
								StatisticSaleFragment1.Instance
										.changeUrl1(url1);
								StatisticSaleFragment2.Instance
										.changeUrl1(url2);
								StatisticSaleFragment3.Instance
										.changeUrl1(url3);

							}

							// The dialog is not cancelable, so every path (success, JSON error,
							// network error) dismisses it here or in the error listener.
							dialog.dismiss();

						} catch (JSONException e) {
							dialog.dismiss();

							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						dialog.dismiss();

						arg0.printStackTrace();
					}
				});
		// 20 second timeout, one retry, backoff multiplier 1.0, so the retry also waits 20
		// seconds.
		request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
		request.setTag("jsonDatagoods2");
		Myapplication.getHttpQueues().add(request);
	}

	// 日期选择popwindow显示
	private void showWindow(View parent, final int identification) {

		view = LayoutInflater.from(this).inflate(
				R.layout.officemanage_leaverapply_show, null);
		leaveTypeLayoutShow = (LinearLayout) view
				.findViewById(R.id.show_leaveTypeLayout);

		// Only identifications 2 and 3 are passed in; they select the date wheel, and the picked
		// date goes to the start or end field respectively.
		if (identification == 1) {
			leaveTypeLayoutShow.setVisibility(View.VISIBLE);
			leaveTypeLayoutShow.removeAllViews();
		} else {
			loopViewData = (DataWheelView) view
					.findViewById(R.id.startLoopViewData);
			loopViewData.setVisibility(View.VISIBLE);
			loopViewData.setTitleName("选择日期");

		}

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable lets the outside-touch setting dismiss the popup on older platform
		// versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// Gravity 0 with the parent's screen coordinates places the popup's top-left at the tapped
		// date field.
		popupWindow.showAtLocation(parent, 0, location[0], location[1]);

		// 日期选择确定切换
		loopViewData.setListenerOK2Click(new DataWheelView.OnListenerOK2Click() {

			@Override
			public void select2Data(String selectData) {
				if (identification == 2) {
					timechoice_tv.setText(selectData);
				}
				if (identification == 3) {
					timechoice_tv2.setText(selectData);

				}
				// Both selection and cancel close the popup; a new popup and view are inflated on
				// each tap.
				popupWindow.dismiss();

			}
		});

		// 日期选择取消
		loopViewData.setListenerCancleClick(new DataWheelView.OnListenerCancleClick() {

			@Override
			public void selectDataCancle() {
				popupWindow.dismiss();
			}
		});
	}

	// 初始化textview
	public void InitTextView() {
		ib = (ImageButton) findViewById(R.id.order_back);
		ImageView timeChoice = (ImageView) findViewById(R.id.order_search);
		timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);
		timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
		timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);
		timechoice_sure = (TextView) findViewById(R.id.tv_date_sure);

		upGoods = (TextView) findViewById(R.id.statistic_goods_upGoods);
		downGoods = (TextView) findViewById(R.id.statistic_goods_downGoods);
		distributorDai = (TextView) findViewById(R.id.statistic_goods_distributorDai);
		distributorYesterday = (TextView) findViewById(R.id.statistic_goods_distributorYesterday);
		examine = (TextView) findViewById(R.id.statistic_goods_examine);
		waitEdit = (TextView) findViewById(R.id.statistic_goods_waitEdit);
		endDai = (TextView) findViewById(R.id.statistic_goods_endDai);
		endYesterday = (TextView) findViewById(R.id.statistic_goods_endYesterday);

		// 获取当前日期
		String myDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Both ends default to today, so confirming without picking sends a single-day range.
		timechoice_tv.setText(myDate);
		timechoice_tv2.setText(myDate);

		timeChoice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The search icon toggles the date bar between GONE and VISIBLE.
				if (timechoice_linear.getVisibility() == View.GONE) {
					timechoice_linear.setVisibility(View.VISIBLE);
				} else {
					timechoice_linear.setVisibility(View.GONE);

				}
			}
		});

		// 返回
		ib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		timechoice_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showWindow(v, 2);
			}
		});

		timechoice_tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showWindow(v, 3);
			}
		});

		timechoice_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String time1 = timechoice_tv.getText().toString();
				String time2 = timechoice_tv2.getText().toString();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date1;
				try {
					date1 = sdf.parse(time1);
					Date date2 = sdf.parse(time2);

					// Date.getTime is milliseconds, divided to epoch seconds, e.g. 86,400,000 ms
					// becomes 86400. The dates are parsed as midnight in the device time zone.
					long time11 = date1.getTime() / 1000;
					long time22 = date2.getTime() / 1000;
					dialog.show();
					jsonData("" + time11, "" + time22);
				} catch (ParseException e) {

					// On a parse failure no request is sent and the dialog is not shown.
					e.printStackTrace();
				}

			}
		});

		// Must be set before jsonData runs in onCreate, which reads user_id from it.
		sp = getSharedPreferences("User", MODE_PRIVATE);
		view1 = (TextView) findViewById(R.id.orderTV1);
		view2 = (TextView) findViewById(R.id.orderTV2);
		view3 = (TextView) findViewById(R.id.orderTV3);
		view1.setTextColor(Color.parseColor("#ff6666"));
		btnArgs = new TextView[] { view1, view2, view3 };
		cursor = (ImageView) findViewById(R.id.cursor_btn);
		cursor.setBackgroundColor(Color.RED);

		resetButtonColor();
		// resetButtonColor turned every tab black, so the first tab is highlighted again.
		view1.setTextColor(Color.parseColor("#ff6666"));

		// 布局完成后设置游标宽度和位置
		view1.post(new Runnable() {

			@Override
			public void run() {

				// Posted so it runs after layout, when view1 has a real width. E.g. width 120 and
				// left padding 10 give a cursor 100 wide at x = 10.
				android.widget.LinearLayout.LayoutParams margin = (android.widget.LinearLayout.LayoutParams) cursor
						.getLayoutParams();
				margin.width = view1.getWidth() - view1.getPaddingLeft() * 2;
				cursor.setLayoutParams(margin);
				cursor.setX(view1.getPaddingLeft());
			}
		});
		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));
		view3.setOnClickListener(new txListener(2));

	}

	// 设置滑动动画
	public void cursorAnim(int n) {
		cursorX = 0;
		android.widget.LinearLayout.LayoutParams margin = (android.widget.LinearLayout.LayoutParams) cursor
				.getLayoutParams();
		margin.width = widthArgs[n] - btnArgs[0].getPaddingLeft() * 2;
		cursor.setLayoutParams(margin);
		for (int i = 0; i < n; i++) {
			cursorX += btnArgs[i].getWidth();
		}
		cursor.setX(cursorX + btnArgs[n].getPaddingLeft());
	}

	// 初始化Viewpager
	public void InitViewPager(String url1, String url2, String url3) {
		mPager = (ViewPager) findViewById(R.id.orderViewpage);
		fragmentList = new ArrayList<Fragment>();

		StatisticSaleFragment1 fragment1 = new StatisticSaleFragment1(this,
				"Goods1", url1);
		StatisticSaleFragment2 fragment2 = new StatisticSaleFragment2(this,
				"Goods2", url2);
		StatisticSaleFragment3 fragment3 = new StatisticSaleFragment3(this,
				"Goods3", url3);

		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		fragmentList.add(fragment3);

		mPager.setAdapter(new ClassificationGoodsCartViewPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// A limit equal to the page count keeps all three pages retained instead of destroyed when
		// off screen.
		mPager.setOffscreenPageLimit(fragmentList.size());
	}

	// 页卡切换监听
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

			// Tab widths are captured once, on the first page change, after layout has given them
			// sizes.
			if (widthArgs == null) {
				widthArgs = new int[] { view1.getWidth(), view2.getWidth(),
						view3.getWidth() };
			}

			resetButtonColor();
			btnArgs[arg0].setTextColor(Color.RED);
			cursorAnim(arg0);

		}

	}

	/**
	 * Ignores clicks before the first reply builds mPager, or on the current tab. setCurrentItem
	 * fires onPageSelected when the page changes, which fills widthArgs before cursorAnim reads
	 * it.
	 */
	public class txListener implements View.OnClickListener {
		private int index = 0;

		public txListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {

			if (mPager != null && mPager.getCurrentItem() != index) {
				mPager.setCurrentItem(index);
				cursorAnim(index);
			}
		}

	};

	// 重置按钮颜色
	public void resetButtonColor() {
		// Clears all three tabs to white background and black text; callers then highlight the
		// selected one.
		view3.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
		view3.setTextColor(Color.BLACK);
		view2.setTextColor(Color.BLACK);
		view1.setTextColor(Color.BLACK);
	}

	// 加载框
	protected void dialog() {
		// Builds the loading dialog as a square one third of the screen width, e.g. 1080 px wide
		// gives 360 x 360. setCancelable(false) means the back key cannot close it, so only the
		// request callbacks do.
		View view = LayoutInflater.from(this).inflate(R.layout.loading, null);
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		StatisticGoodsActivity.this.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = screenWidth / 3;
		params.height = screenWidth / 3;
		dialog.getWindow().setAttributes(params);
	}

	@Override
	protected void onDestroy() {
		// Only defers to the superclass; this class adds no cleanup here.
		super.onDestroy();
	}

}
