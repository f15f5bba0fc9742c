/*
 * Shows customer statistics. onCreate builds the views and a loading dialog, then jsonData fetches
 * five counters and three data strings for an empty date range. The first successful reply fills
 * the counters and creates the two tab pages from those strings. Later replies, requested by the
 * confirm button with a start and end date, fill the counters again and pass the strings to the
 * existing pages through their static Instance fields. Dates are picked in a popup wheel and sent
 * as Unix seconds.
 */
package cn.daldetor.jingcai.statistics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import cn.daldetor.jingcai.statistics.tablay.SlidingTabLayout;

import com.android.volley.DefaultRetryPolicy;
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

@SuppressLint({ "SimpleDateFormat", "ShowToast", "InflateParams", "DefaultLocale", "InlinedApi" })
public class StatisticClientActivity extends FragmentActivity {

    public static int SHOUYE=0;
	//添加左右页切换
    private ViewPager mPager;//页卡内容
    // Tab titles are in fragmentList order: index 0 is the purchase ranking page built from
    // user_order, index 1 the sales ranking page built from goods_list.
    private final String[] mTitles={ "采购排行榜", "销量排行榜" };
    // Null until the first successful reply; jsonData uses it to choose between creating the pages
    // and updating them.
    private ArrayList<Fragment> fragmentList;
    private TextView timechoice_tv,timechoice_tv2,timechoice_sure;//时间选择器显示
    private LinearLayout timechoice_linear;
    //标题的设定
    private ImageButton ib;
    //数据存储
    private SharedPreferences sp;
    //加载dialog
    private Dialog dialog;
    //日期选取框
    private PopupWindow popupWindow;
    private View view;
    private LinearLayout leaveTypeLayoutShow;
    private DataWheelView loopViewData;
	private TextView customerNum, todayAdd, yesterday, monthAdd, lostMonth; //统计指数
   
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Must run before setContentView, since requestWindowFeature throws once content has been
	    // set.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.activity_statistic_client);
	    AppClose.getInstance().addActivity(this);
	    dialog();
	    dialog.show();
	    // InitView must run before jsonData: sp is assigned only at the end of InitView, and
	    // jsonData reads the user id from it.
	    InitView();   
	    // Empty times leave the start_time and end_time parameters blank in the URL.
	    jsonData("","");
    }

    private void jsonData(String start_time,String end_time) {
		String url=AddressData.URLhead+"?c=statistical&a=customer_statistics&user_id="+sp.getString("user_id", "")+"&start_time="+start_time+"&end_time="+end_time;
		Log.i("客户url", url);
		JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				try {
					String user_order, goods_list, order_goods;
					JSONObject json1 = json.getJSONObject("data");
					// A missing key in data or arr throws and skips every step after it, including
					// the page update; the catch still closes the dialog.
					user_order = json1.getString("user_order");
					goods_list = json1.getString("goods_list");
					order_goods = json1.getString("order_goods");
					customerNum.setText(json1.getJSONObject("arr").getString("user_num"));
					todayAdd.setText(json1.getJSONObject("arr").getString("user_num_t"));
					yesterday.setText(json1.getJSONObject("arr").getString("zuoriduibi"));
					monthAdd.setText(json1.getJSONObject("arr").getString("user_num_md"));
					lostMonth.setText(json1.getJSONObject("arr").getString("shangyueduibi"));
					// The first success builds the pages; after that the same request only updates
					// them, so after a failed first reply there are no pages until a later reply
					// succeeds.
					if(fragmentList==null){
						InitViewPager(user_order,goods_list, order_goods);
					}else{
						StatisticSaleFragment1.Instance.changeUrl1(user_order);
						StatisticSaleFragment2.Instance.changeUrl1(goods_list);
					}
					//移除加载进度条
					dialog.dismiss();
				} catch (JSONException e) {
					//移除加载进度条
					dialog.dismiss();
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				//移除加载进度条
				dialog.dismiss();
				arg0.printStackTrace();
			}
		});
		// Same policy as the list pages: a 20 s timeout and one retry.
		request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
		request.setTag("jsonDataorder");
		Myapplication.getHttpQueues().add(request);
	}

	/**
     * 显示日期选择的PopupWindow
     */
    private void showWindow(View parent, final int type) {
    	view = LayoutInflater.from(this).inflate(
                R.layout.officemanage_leaverapply_show, null);
        leaveTypeLayoutShow = (LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
        
        // Callers here pass 2 for the start date and 3 for the end date; type 1 shows the leave
        // type list instead of the wheel.
        if(type==1){
	        leaveTypeLayoutShow.setVisibility(View.VISIBLE);
	        leaveTypeLayoutShow.removeAllViews();
        }else{
        	//日期选择器
            loopViewData = (DataWheelView) view.findViewById(R.id.startLoopViewData);
            loopViewData.setVisibility(View.VISIBLE);
            loopViewData.setTitleName("选择日期");
        }
        // Full screen width and wrapped height; passing true makes the popup focusable so it takes
        // input before the screen behind it.
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setAnimationStyle(R.style.ThemeActivity2);
        popupWindow.setFocusable(true);
        // 设置点击窗口外边窗口消失  
        popupWindow.setOutsideTouchable(true);
        // 设置背景，点击外边可消失  
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);  
        int offsets[] = new int[2];
        // With NO_GRAVITY the offsets are absolute, so the popup's top-left corner lands on the
        // tapped field's top-left screen position.
        parent.getLocationOnScreen(offsets);
        //弹出窗体
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, offsets[0], offsets[1]);  
        
        // The chosen text goes to the start or end field by type; the confirm button parses these
        // fields later, so the query runs only if the text is in yyyy-MM-dd form.
        loopViewData.setListenerOK2Click(new DataWheelView.OnListenerOK2Click() {
            @Override
            public void select2Data(String selectData) {
                if (type == 2) {
                    timechoice_tv.setText(selectData);				                
                }
                if (type == 3) {
                	timechoice_tv2.setText(selectData);
                }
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
	 public void InitView(){
		ib = (ImageButton) findViewById(R.id.order_back);
		ImageView order_search = (ImageView) findViewById(R.id.order_search);
		timechoice_linear=(LinearLayout) findViewById(R.id.linear_date_setting);
		timechoice_tv=(TextView) findViewById(R.id.tv_date_setting);
		timechoice_tv2=(TextView) findViewById(R.id.tv_date_setting2);
		timechoice_sure=(TextView) findViewById(R.id.tv_date_sure);
		
		//客户统计指标赋初值
		customerNum = (TextView) findViewById(R.id.statistic_customer_cNum);
		todayAdd = (TextView) findViewById(R.id.statistic_customer_todayAdd);
		yesterday = (TextView) findViewById(R.id.statistic_customer_yesterday);
		monthAdd = (TextView) findViewById(R.id.statistic_customer_monthAdd);
		lostMonth = (TextView) findViewById(R.id.statistic_customer_lostMonth);
		// Both fields start at today, in the same yyyy-MM-dd pattern the confirm button parses.
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		timechoice_tv.setText(date);
		timechoice_tv2.setText(date);
		order_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search icon toggles the date bar between shown and gone.
				if(timechoice_linear.getVisibility()==View.GONE){
					timechoice_linear.setVisibility(View.VISIBLE);
				}else{
					timechoice_linear.setVisibility(View.GONE);
				}
			}
		});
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
				// Each date parses to midnight in the device's default time zone and is sent as
				// Unix seconds; for example 1,700,000,000,000 ms becomes 1700000000.
				String choice_tv = timechoice_tv.getText().toString();
				String choice_tv_1 = timechoice_tv2.getText().toString();
				SimpleDateFormat simple2=new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date b1=simple2.parse(choice_tv);
					Date b2=simple2.parse(choice_tv_1);
					long time=b1.getTime()/1000;
					long time2=b2.getTime()/1000;
					// The dialog is shown only after both dates parse, so text that fails to parse
					// is just logged and no request starts.
					dialog.show();
					jsonData(time+"", time2+"");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});				
		sp = getSharedPreferences("User", Context.MODE_PRIVATE);
	}

	//自定义页卡
	public void InitViewPager(String user_order, String goods_list, String order_goods) {
		//页卡视图
		mPager=(ViewPager) findViewById(R.id.orderViewpage);				
		//页卡集合
		fragmentList = new ArrayList<Fragment>();
		//页卡实现
		StatisticSaleFragment1 cf1 = new StatisticSaleFragment1(this, "Client1", user_order);
		// Each page gets this Activity, a type key and its data string from the reply.
		StatisticSaleFragment2 cf2 = new StatisticSaleFragment2(this, "Client2", goods_list);
		//将实现的页卡放置集合中
		fragmentList.add(cf1);
		fragmentList.add(cf2);
		//绑定数据适配器，和页卡集合
		ClassificationGoodsCartViewPagerAdapter adapter1 = new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(), fragmentList);
		// The current page is then set to 0, and an offscreen limit of 2 keeps both pages alive at
		// once.
		mPager.setAdapter(adapter1);
		//设置初始默认项
		mPager.setCurrentItem(0); 
		//预加载页数
		mPager.setOffscreenPageLimit(2);
		// The tab strip gets the same titles and fragments, so its tabs follow the pager.
		SlidingTabLayout mTablayout = (SlidingTabLayout) findViewById(R.id.tl_10);
		mTablayout.setViewPager(mPager,mTitles,this,fragmentList);
	}
	
	@SuppressLint("InflateParams")
	protected void dialog() {
		// The same square dialog as the list pages: a third of the screen width on each side, for
		// example 360 px on a 1080 px wide screen, and not cancelable.
		View loadDialog = LayoutInflater.from(this).inflate(R.layout.loading, null);
		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(loadDialog);
		dialog.setCancelable(false);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		final int screenWidth = displayMetrics.widthPixels;
		WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
		mParams.width = screenWidth / 3;
		mParams.height = screenWidth / 3;
		dialog.getWindow().setAttributes(mParams);	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
