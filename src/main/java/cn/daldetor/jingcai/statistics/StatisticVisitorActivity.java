/*
 * Shows visitor statistics for the user stored in preferences. On creation it shows a blocking
 * loading dialog and requests the counts from the server with Volley, then fills six text fields.
 * The first reply also builds a two-page ViewPager whose fragments are fed two strings from that
 * reply. The search icon toggles a date bar where start and end dates are picked through a popup
 * wheel; confirming converts them to Unix seconds and repeats the request, and later replies pass
 * the new strings to the existing fragments instead of rebuilding the pager. Two tab labels and a
 * red underline follow the selected page, and pending requests share one tag so they can be
 * cancelled when the activity is destroyed.
 */
package cn.daldetor.jingcai.statistics;

import android.annotation.SuppressLint;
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
import android.view.WindowManager.LayoutParams;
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
import cn.daldetor.jingcai.page.timeUtil.DataWheelView.OnListenerCancleClick;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView.OnListenerOK2Click;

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

public class StatisticVisitorActivity extends FragmentActivity {
    private ImageButton ib;
    private TextView visitorToday;
    private TextView yesterday;
    private TextView fugai;
    private TextView visitorMonth;
    private TextView lastMonth;
    private TextView monthFugai;
    /**
     * Loading dialog built by dialog(); it is shown before each request and dismissed in every
     * callback of jsonData.
     */
    private Dialog dialog;
    //“选择类型”对话框
    private View view;
    private PopupWindow popupWindow;
    //选择时间的滚轮显示
    private DataWheelView loopViewData;
    private LinearLayout leaveTypeLayoutShow;
    //可选择的时间 对话框
    private LinearLayout timechoice_linear;
    private TextView timechoice_tv;
    private TextView timechoice_tv2;
    private TextView timechoice_sure;

    // 下面是新的viewpager
    private TextView view1;
    private TextView view2;
    private ViewPager mPager;//页卡内容
    private ImageView cursor;//本模块中就是红色的横线在纽扣下面
    /**
     * Running x offset of the underline, recomputed from zero on each cursorAnim call.
     */
    float cursorX = 0;
    /**
     * Widths of the two tab labels, captured on the first page selection; null until then.
     */
    private int[] widthArgs;
    private SharedPreferences sp;

    private TextView[] btnArgs;//保存2个纽扣的引用

    /**
     * Stays null until the first successful reply, so jsonData also uses it to tell whether the
     * pager has been built yet.
     */
    private ArrayList<Fragment> fragmentList;
    public static int SHOUYE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_statistic_visitor);
        AppClose.getInstance().addActivity(this);
        dialog();
        dialog.show();
        // Must run before jsonData, because it assigns sp, which jsonData reads for the user id.
        InitTextView();
        // Empty start and end times send the request with no date range, leaving the default
        // period to the server.
        jsonData("", "");
    }


    /**
     * 向服务器请求数据
     */
    private void jsonData(String start_time, String end_time) {
        // Plain string concatenation with no encoding; with the date picker, start_time and
        // end_time are decimal seconds, for example start_time=86400 for one day after the epoch.
        String url = AddressData.URLhead + "?c=statistical&a=visitor_statistics&user_id=" + sp.getString("user_id", "") + "&start_time=" + start_time + "&end_time=" + end_time;
        Log.i("访客url", url);
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject object = response.getJSONObject("data");
                            final String url1 = object.getString("person");
                            final String url2 = object.getString("shop");
                            visitorToday.setText(object.getJSONObject("arr").getString("today_num"));
                            yesterday.setText(object.getJSONObject("arr").getString("bizuori"));
                            fugai.setText(object.getJSONObject("arr").getString("fugailv_t"));
                            visitorMonth.setText(object.getJSONObject("arr").getString("dangyuefangke"));
                            lastMonth.setText(object.getJSONObject("arr").getString("bishangyue"));
                            monthFugai.setText(object.getJSONObject("arr").getString("fugailv_y"));
                            // The first reply creates the pager and its fragments; later replies,
                            // from the date confirm button, only push the new strings into the
                            // existing fragments through their static Instance.
                            if (fragmentList == null) {
                                InitViewPager(url1, url2);
                            } else {
                                StatisticSaleFragment1.Instance.changeUrl1(url1);
                                StatisticSaleFragment2.Instance.changeUrl1(url2);
                            }
                            // Dismissed on success, on a JSON error and in the error listener, so
                            // the non-cancelable dialog never stays up after a request finishes.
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
        // Each attempt times out after 20000 ms, with one retry and a backoff multiplier of 1.0,
        // so the retry also waits 20000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1, 1.0f));
        // The same tag is passed to cancelAll in onDestroy.
        jsonObjectRequest.setTag("jsonDatacustoment");
        // Adding request to volley request queue
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    /**
     * 在限定的样式中展示选择的类型
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    private void showWindow(View v, final int type) {
        view = LayoutInflater.from(this).inflate(R.layout.officemanage_leaverapply_show, null);
        leaveTypeLayoutShow = (LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
        // Type 1 shows the cleared type list; types 2 and 3 show the date wheel, and 2 or 3 also
        // decides which date label the chosen value is written to.
        if (type == 1) {
            leaveTypeLayoutShow.setVisibility(View.VISIBLE);
            leaveTypeLayoutShow.removeAllViews();
        } else {
            //初始化选择时间的滚轮显示
            loopViewData = (DataWheelView) view.findViewById(R.id.startLoopViewData);
            loopViewData.setVisibility(View.VISIBLE);
            loopViewData.setTitleName("选择日期");
        }
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Full-width popup sized to its content; the empty background drawable together with
        // outside-touchable lets a touch outside the popup dismiss it.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.ThemeActivity2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Places the popup's top-left corner at the on-screen position of the tapped date label.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]);


        // The wheel's confirm callback writes the picked date into the start label for type 2 or
        // the end label for type 3, then closes the popup.
        loopViewData.setListenerOK2Click(new OnListenerOK2Click() {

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

        loopViewData.setListenerCancleClick(new OnListenerCancleClick() {

            @Override
            public void selectDataCancle() {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 对控件进行初始化
     */
    public void InitTextView() {
        ib = (ImageButton) findViewById(R.id.order_back);
        ImageView ordersearch = (ImageView) findViewById(R.id.order_search);
        timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);//两个可选择的日期
        timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
        timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);
        timechoice_sure = (TextView) findViewById(R.id.tv_date_sure);
        visitorToday = (TextView) findViewById(R.id.statistic_visitor_today);
        yesterday = (TextView) findViewById(R.id.statistic_visitor_yesterday);
        fugai = (TextView) findViewById(R.id.statistic_visitor_fugai);
        visitorMonth = (TextView) findViewById(R.id.statistic_visitor_month);
        lastMonth = (TextView) findViewById(R.id.statistic_visitor_lastMonth);
        monthFugai = (TextView) findViewById(R.id.statistic_visitor_monthFugai);
        // 设置时间选择任意条形显示当前日期
        SimpleDateFormat fa = new SimpleDateFormat("yyyy-MM-dd");
        String d = fa.format(new Date());
        timechoice_tv.setText(d);
        timechoice_tv2.setText(d);

        //搜索框显示
        ordersearch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap toggles the date bar between GONE and VISIBLE.
                if (timechoice_linear.getVisibility() == View.GONE) {
                    timechoice_linear.setVisibility(View.VISIBLE);
                } else {
                    timechoice_linear.setVisibility(View.GONE);
                }

            }
        });

        //图标点击返回上一页面
        ib.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击时间按钮，让用户进行选择
        timechoice_tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showWindow(v, 2);
            }
        });
        timechoice_tv2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showWindow(v, 3);
            }
        });
        //时间选择的确定按钮，让用户最后选择时间
        timechoice_sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Text of the start and end labels, in the yyyy-MM-dd form set above or returned
                // by the wheel.
                String a = timechoice_tv.getText().toString() + "";
                String b = timechoice_tv2.getText().toString() + "";
                SimpleDateFormat fa = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    //在选择完成之后，将开始时间和结束时间加到uri链接里，让服务器返回对应的数据
                    Date d1 = fa.parse(a);
                    Date d2 = fa.parse(b);
                    // Midnight of the parsed day in the default time zone, in epoch seconds; two
                    // consecutive days differ by 86400.
                    long c = d1.getTime() / 1000;
                    long e = d2.getTime() / 1000;
                    // The loading dialog is shown only once both dates parse; a ParseException is
                    // printed and sends no request.
                    dialog.show();
                    jsonData(c + "", e + "");
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        });


        //将sp获取出来。供下面使用
        sp = getSharedPreferences("User", MODE_PRIVATE);

        //下面时新的viewpage的代码++++++++++++++++++++++++++++++++++++++

        view1 = (TextView) findViewById(R.id.orderTV1);
        view2 = (TextView) findViewById(R.id.orderTV2);
        // 设置view1被选中时的颜色
        view1.setTextColor(Color.parseColor("#ff6666"));
        //为两个纽扣添加点击事件
        view1.setOnClickListener(new txListener(0));
        view2.setOnClickListener(new txListener(1));
        //保存纽扣引用
        btnArgs = new TextView[]{view1, view2};
        //横线
        cursor = (ImageView) findViewById(R.id.cursor_btn);
        cursor.setBackgroundColor(Color.RED);
        //初始化纽扣的颜色
        resetButtonColor();
        // resetButtonColor just painted every label black, so the first tab is colored again as
        // the selected one.
        view1.setTextColor(Color.parseColor("#ff6666"));

        // 为横线设置大小
        view1.post(new Runnable() {
            @Override
            public void run() {
                //下划线
                LinearLayout.LayoutParams cursorPrms = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                cursorPrms.width = view1.getWidth() - view1.getPaddingLeft() * 2;
                cursor.setLayoutParams(cursorPrms);
                cursor.setX(view1.getPaddingLeft());
            }
        });


    }

    //    定义内部类，作为监听器，swith到相应的页面
    public class txListener implements View.OnClickListener {
        /**
         * Page index this listener switches to: 0 for the first tab, 1 for the second.
         */
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            //判断，当前所在页面不相等的时候，才执行动画
            if (mPager != null && mPager.getCurrentItem() != index) {
                mPager.setCurrentItem(index);
                cursorAnim(index);
            }
        }
    }

    //切换页面时候，重画cursor
    public void cursorAnim(int widthIndex) {
        cursorX = 0;
        //设置划线的长度
        LinearLayout.LayoutParams cursorPrms = (LinearLayout.LayoutParams)
                cursor.getLayoutParams();
        cursorPrms.width = widthArgs[widthIndex] - btnArgs[0].getPaddingLeft() * 2;
        cursor.setLayoutParams(cursorPrms);
        //计算每个纽扣需要占用的水平空间
        for (int i = 0; i < widthIndex; i++) cursorX += btnArgs[i].getWidth();
        cursor.setX(cursorX + btnArgs[widthIndex].getPaddingLeft());
    }


    //初始化两个纽扣的颜色
    public void resetButtonColor() {
        view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view1.setTextColor(Color.BLACK);
        view2.setTextColor(Color.BLACK);
    }

    /**
     * 滑动页卡
     */
    public void InitViewPager(String url1, String url2) {
        mPager = (ViewPager) findViewById(R.id.orderViewpage);
        fragmentList = new ArrayList<Fragment>();

        //此处换布局也行，注意，同时修改滑动标题
        Fragment visitorFragment1 = new StatisticSaleFragment1(this, "Visitor1", url1);
        Fragment visitorFragment2 = new StatisticSaleFragment2(this, "Visitor2", url2);
        fragmentList.add(visitorFragment1);
        fragmentList.add(visitorFragment2);
        /* 滑动将fragment的页面添加到页卡里面 */
        mPager.setAdapter(new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // 设置viewpager初始页面显示
        mPager.setCurrentItem(0);
        // 设置viewPager发生滑动的时候进行的动作
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // 一共可以滑动大小个页面
        mPager.setOffscreenPageLimit(fragmentList.size());
    }

    /* 当ViewPager中页面的状态发生改变时调用 */
    public class MyOnPageChangeListener implements OnPageChangeListener {

        @Override
        //页面选择响应函数
        public void onPageSelected(int arg0) {
            //首次选择时记录两个纽扣的宽度
            if (widthArgs == null) widthArgs = new int[]{view1.getWidth(), view2.getWidth()};
            //重置标题纽扣的颜色为不选时的颜色
            resetButtonColor();
            //设置被选中的纽扣的颜色为被选中颜色
            btnArgs[arg0].setTextColor(Color.RED);
            //将横线移动到当前页面对应的纽扣下
            cursorAnim(arg0);

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Builds the loading dialog, which cannot be cancelled by the user and is a square one third
     * of the screen width on each side; for a 1080 px wide screen that is 360 by 360 px.
     */
    protected void dialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.loading, null);
        dialog = new Dialog(this, R.style.MyLoading);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int windowsWidth = displayMetrics.widthPixels;
        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = windowsWidth / 3;
        params.height = windowsWidth / 3;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag keeps Volley from delivering replies to this activity after it is
        // destroyed, so the callbacks cannot touch its views or dialog.
        Myapplication.getHttpQueues().cancelAll("jsonDatacustoment");
        super.onDestroy();
    }
}
