/*
 * Shows order statistics for the logged-in user: a GET request built from the stored user id and
 * an optional date range fills four summary counters and feeds three chart pages in a ViewPager.
 * onCreate wires the views, shows a loading dialog and loads data with an empty range; the search
 * toggle reveals two date fields, each editable through a wheel popup, and the confirm button
 * re-requests with those dates as epoch seconds. The first response creates the three fragments,
 * while later responses push new data into them through their static Instance references. Tab taps
 * and swipes share cursorAnim to move a red underline beneath the selected tab.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

//订单统计
public class StatisticOrderActivity extends FragmentActivity {

    // ViewPager 左右滑动翻页的控件，cursor 游标，ImageButton
    // 表示按钮，不同于Button的是它不像Button有字符显示，而是只有显示图像而已；
    private ViewPager mPager;
    private ImageButton ib;
    private ImageView cursor;
    /**
     * btnArgs holds only the first three tabs, so its index matches the ViewPager page position;
     * view4 is only recoloured, never selectable.
     */
    private TextView view1, view2, view3, view4;private TextView[] btnArgs;
    private ArrayList<Fragment> fragmentList;
    private SharedPreferences sp;
    /**
     * Running x offset of the underline, rebuilt from zero on every cursorAnim call.
     */
    float cursorX = 0f;
    private PopupWindow popupWindow;
    private View view;
    /**
     * loopViewData is assigned only in showWindow's date-wheel branch.
     */
    private LinearLayout leaveTypeLayoutShow,timechoice_linear;    private DataWheelView loopViewData;
    private TextView timechoice_tv,timechoice_tv2,timechoice_sure;
    private TextView todayOrderNum, yesterdayOrder, monthOrderNum, lastMonth;    private Dialog dialog;
    /**
     * Tab widths captured lazily on the first page selection, once layout has given the tabs real
     * widths.
     */
    private int[] widthArgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, or the framework throws.
        super.onCreate(savedInstanceState);        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_statistic_order);
        AppClose.getInstance().addActivity(this);
        // Builds the loading dialog; it blocks until jsonData's response or error callback
        // dismisses it.
        dialog();
        dialog.show();
        // Must run before jsonData, because sp, which supplies user_id for the URL, is assigned at
        // the end of InitTextView.
        InitTextView();
        // Empty start and end leave both time parameters blank in the first request.
        jsonData("", "");
    }

    /**
     * Requests statistics for the user, optionally bounded by start and end times in epoch
     * seconds, and routes the result into the counters and chart pages.
     */
    private void jsonData(final String sTime, final String eTime) {
        String CLInit_URL = AddressData.URLhead + "?c=statistical&a=statistics_order_list&user_id=" + sp.getString("user_id", "") + "&start_time=" + sTime + "&end_time=" + eTime+ "";
        Log.i("订单url", CLInit_URL );
        // 20-second timeout per attempt. The tag "jsonDataorderstat" lets the queue find or cancel
        // this request.
        JsonObjectRequest CLInitRequest = new JsonObjectRequest(Request.Method.GET, CLInit_URL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject inData = response.getJSONObject("data");
                            String person = inData.getString("person");
                            String user_order = inData.getString("user_order");
                            String goods_list = inData.getString("goods_list");
                            // The four summary values come from the nested "arr" object, while the
                            // three page payloads sit directly under "data".
                            String today_order_num = inData.getJSONObject("arr").getString("today_order_num");
                            String than_yestoday = inData.getJSONObject("arr").getString("than_yestoday");
                            String during_month = inData.getJSONObject("arr").getString("during_month");
                            String than_last_month = inData.getJSONObject("arr").getString("than_last_month");

                            todayOrderNum.setText(today_order_num);
                            yesterdayOrder.setText(than_yestoday);
                            monthOrderNum.setText(during_month);
                            lastMonth.setText(than_last_month);
                            // fragmentList is null only before the first successful response, so
                            // the pager and fragments are built once and later date searches reuse
                            // them.
                            if(fragmentList == null) {
                                InitViewPager(person, user_order, goods_list);
                            }else {
                                StatisticSaleFragment1.Instance.changeUrl1(person);
                                StatisticSaleFragment2.Instance.changeUrl1(user_order);
                                StatisticSaleFragment3.Instance.changeUrl1(goods_list);
                            }
                            // Each of the three outcomes (success, JSON failure, network error)
                            // dismisses the dialog, so a failed load does not leave the screen
                            // blocked.
                            dialog.dismiss();
                        } catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        error.printStackTrace();
                    }
                });        CLInitRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES , DefaultRetryPolicy.DEFAULT_MAX_RETRIES  ));        CLInitRequest.setTag("jsonDataorderstat");
        // Adding to the shared application queue starts the request; onDestroy cancels it by the
        // same tag.
        Myapplication.getHttpQueues().add(CLInitRequest);
    }
    /**
     * Opens a full-width popup over the given view: type 1 shows the cleared leave-type list, and
     * types 2 and 3 show the date wheel whose pick goes to the start or end field.
     */
    private void showWindow(View parent, final int type) {
        view = LayoutInflater.from(this).inflate(R.layout.officemanage_leaverapply_show, null);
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

        // The focusable flag lets the popup take key and touch focus so Back and outside taps
        // reach it.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.ThemeActivity2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // A background drawable is set together with outside-touchable because PopupWindow relies
        // on one to dismiss on an outside touch.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Places the popup's top-left corner at the tapped view's top-left on screen, ignoring
        // gravity.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1]);

        // Type 2 writes the chosen date into the start field and type 3 into the end field; both
        // then close the popup.
        loopViewData.setListenerOK2Click(new DataWheelView.OnListenerOK2Click() {
            @Override
            public void select2Data(String data) {
                if (type == 2) {
                    timechoice_tv.setText(data);
                }
                if (type == 3) {
                    timechoice_tv2.setText(data);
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
    /**
     * Finds the views, sets both date fields to today, and attaches the listeners for search
     * toggle, back, date pickers, confirm and tabs.
     */
    public void InitTextView() {        ib = (ImageButton) findViewById(R.id.order_back);
        ImageView order_search;        order_search = (ImageView) findViewById(R.id.order_search);                timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);        timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);        timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);        timechoice_sure = (TextView)findViewById(R.id.tv_date_sure);        todayOrderNum = (TextView) findViewById(R.id.statistic_order_todayOrderNum);        yesterdayOrder = (TextView) findViewById(R.id.statistic_order_yesterdayOrder);        monthOrderNum = (TextView) findViewById(R.id.statistic_order_monthOrderNum);        lastMonth = (TextView) findViewById(R.id.statistic_order_lastMonth);
        // Date fields start as today in yyyy-MM-dd; on confirm they are parsed as local midnight
        // and divided by 1000, so choosing the same day twice sends equal start and end seconds.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String setTime = df.format(new Date());
        timechoice_tv.setText(setTime);
        timechoice_tv2.setText(setTime);

        // Tapping search shows or hides the date-range row.
        order_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                if (timechoice_linear.getVisibility() == View.GONE) {                    timechoice_linear.setVisibility(View.VISIBLE);                } else {                    timechoice_linear.setVisibility(View.GONE);                }
            }
        });
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });        timechoice_tv.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {                showWindow(v, 2);            }        });        timechoice_tv2.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {                showWindow(v, 3);            }        });                timechoice_sure.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {                String date1 = timechoice_tv.getText().toString();                String date2 = timechoice_tv2.getText().toString();                SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");                try {                    Date date3 = myFmt.parse(date1);                    Date date4 = myFmt.parse(date2);                    long sLong = date3.getTime() / 1000;                    long eLong = date4.getTime() / 1000;                    dialog.show();                    jsonData(sLong+"", eLong+"");                } catch (ParseException e) {                    e.printStackTrace();                }            }        });        sp = getSharedPreferences("User", MODE_PRIVATE);
        view1 = (TextView) findViewById(R.id.orderTV1);
        view2 = (TextView) findViewById(R.id.orderTV2);
        view3 = (TextView) findViewById(R.id.orderTV3);
        view4 = (TextView) findViewById(R.id.orderTV4);
        // Tab one starts highlighted to match page 0, the pager's initial page.
        view1.setTextColor(Color.parseColor("#ff6666"));        btnArgs = new TextView[]{view1, view2, view3};        cursor = (ImageView) findViewById(R.id.cursor_btn);
        cursor.setBackgroundColor(Color.RED);
        // resetButtonColor clears every tab to black, so tab one's highlight is set again after
        // it; post delays sizing the underline until view1 has been measured and its width is no
        // longer zero.
        resetButtonColor();        view1.setTextColor(Color.parseColor("#ff6666"));        view1.post(new Runnable() {            @Override            public void run() {                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((cursor.getLayoutParams()));                params.width = view1.getWidth() - view1.getPaddingLeft()*2;                cursor.setLayoutParams(params);                cursor.setX(view1.getPaddingLeft());            }        });
        // Each tab listener carries its page index, 0 to 2.
        view1.setOnClickListener(new txListener(0));
        view2.setOnClickListener(new txListener(1));
        view3.setOnClickListener(new txListener(2));
    }

    /**
     * Sets all four tabs to a white background and black text; callers then recolour the selected
     * tab.
     */
    public void resetButtonColor() {
        view3.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view4.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view3.setTextColor(Color.parseColor("#000000"));
        view2.setTextColor(Color.parseColor("#000000"));
        view4.setTextColor(Color.parseColor("#000000"));
        view1.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Sizes and moves the underline beneath tab index: width is that tab's width minus twice the
     * first tab's left padding, and x is the sum of the widths before it plus that tab's left
     * padding. Example: three 200 px tabs with 20 px padding and index 2 give width 160 and x 420.
     */
    public void cursorAnim(int index) {
        cursorX = 0f;
        // Reads widthArgs, which is filled in onPageSelected.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((cursor.getLayoutParams()));        params.width = widthArgs[index] - btnArgs[0].getPaddingLeft()*2;        cursor.setLayoutParams(params);        for(int i=0; i<index; i++){            cursorX += btnArgs[i].getWidth();        }        cursor.setX(cursorX + btnArgs[index].getPaddingLeft());
    }

    /**
     * Builds the three statistics fragments from the first response's person, user_order and
     * goods_list strings and attaches them to the pager.
     */
    public void InitViewPager(String url1, String url2, String url3) {
        mPager = (ViewPager) findViewById(R.id.orderViewpage);
        fragmentList = new ArrayList<Fragment>();        Fragment Lfragment = new StatisticSaleFragment1(StatisticOrderActivity.this, "Order1", url1);
        Fragment Cfragment = new StatisticSaleFragment2(StatisticOrderActivity.this, "Order2", url2);
        Fragment Qfragment = new StatisticSaleFragment3(StatisticOrderActivity.this, "Order3", url3);
        fragmentList.add(Lfragment);
        fragmentList.add(Cfragment);
        fragmentList.add(Qfragment);
        mPager.setAdapter(new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        mPager.setCurrentItem(0);
        // Swipes are routed through MyOnPageChangeListener so tab colours and the underline follow
        // the page.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // An offscreen limit equal to the page count keeps all three fragments in memory instead
        // of recreating them while swiping.
        mPager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * Switches the pager to its tab's index and moves the underline; taps do nothing before the
     * pager exists or when the tab is already current.
     */
    public class txListener implements View.OnClickListener {        private int index = 0;        public txListener(int i) {            index = i;        }        @Override        public void onClick(View v) {            if (mPager != null && mPager.getCurrentItem() != index) {                mPager.setCurrentItem(index);                cursorAnim(index);            }        }    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
        @Override
        public void onPageSelected(int arg0) {
            // Captures tab widths on first use, then resets all tab colours, marks the selected
            // tab red and moves the underline to it.
            if (widthArgs == null){                widthArgs = new int[]{view1.getWidth(), view2.getWidth(), view3.getWidth()};            }            resetButtonColor();            btnArgs[arg0].setTextColor(Color.RED);            cursorAnim(arg0);        }

    }
    /**
     * Builds a non-cancelable loading dialog whose back button cannot dismiss it, so only
     * jsonData's callbacks and onDestroy close it.
     */
    protected void dialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.loading, null);
        dialog = new Dialog(this, R.style.MyLoading);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        //调整dialog背景大小
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is a square one third of the screen width; a 1080 px wide screen gives 360 by
        // 360.
        params.width = width / 3;
        params.height = width / 3;        dialog.getWindow().setAttributes(params);    }

    @Override    protected void onDestroy() {
        // Cancelling tagged requests stops responses from arriving after the views are gone; the
        // showing dialog is dismissed so its window does not outlive the activity.
        Myapplication.getHttpQueues().cancelAll("jsonDataorderstat");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();    }
}
