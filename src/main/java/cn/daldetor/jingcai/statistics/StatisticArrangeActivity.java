/*
 * Shows a work-arrangement statistics screen for the logged-in user. onCreate binds the views,
 * fills both date fields with today's date, then sends one Volley GET for the user's summary; only
 * a response that parses fills the four counters and builds the three-page ViewPager. The tab
 * labels, the red cursor under them and the pager's page listener stay in step: tapping a label
 * changes the page and moves the cursor, and swiping recolours the labels and moves the cursor.
 * The date popup writes a picked date into the start or end field, and the confirm button turns
 * both dates into Unix seconds for the current page's fragment. The request carries a tag so
 * onDestroy can cancel it.
 */
package cn.daldetor.jingcai.statistics;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * Description: 工作统计-工作安排
 */
public class StatisticArrangeActivity extends FragmentActivity {
    private ImageButton backButton;

    private ViewPager mPager;
    private ArrayList<Fragment> fragmentList;

    private LinearLayout timechoice_linear;
    private TextView timechoice_tv;
    private TextView timechoice_tv2;
    private TextView timechoice_sure;

    private ImageView cursor;
    private TextView view1,view2,view3;
    /**
     * Tab labels in page order, so an index here is also a ViewPager page index for cursorAnim and
     * the page listener.
     */
    private TextView[] btnArgs;
    /**
     * Label widths, filled on the first page selection after layout; cursorAnim reads it, so it
     * must be set before cursorAnim runs from a tap or swipe.
     */
    private int[] widthArgs;
    private SharedPreferences userPrefs;

    private TextView sendWork;      //发出工作
    private TextView notDo;         //未完成工作
    private TextView yesDo;         //已完成工作
    private TextView month_lv;      //本月完成率

    //记录cursor的X坐标
    float cursorX = (float) 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_statistic_arrange);
        AppClose.getInstance().addActivity(this);
        // InitTextView must run first because it sets userPrefs, which jsonData reads to build the
        // URL.
        InitTextView();
        jsonData();
    }

    private void jsonData(){
        // The user_id comes from the "User" preferences, with an empty string if it is missing;
        // status is 0 and both time bounds are left empty, so no date filter is sent.
        String url = AddressData.URLhead + "?c=att&a=instruction_list&status=0&user_id="+userPrefs.getString("user_id", "")+"&start_time=&end_time=";
        Log.i("url",url);
        JsonObjectRequest jsonObjectData = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                try {
                    // A missing key throws JSONException, which is caught below; the counters then
                    // keep their layout text and InitViewPager never runs, so mPager stays null
                    // and the tab and confirm handlers do nothing.
                    JSONObject data = arg0.getJSONObject("data");
                    sendWork.setText(data.getJSONObject("use_info").getString("count"));
                    notDo.setText(data.getJSONObject("use_info").getString("not_transact"));
                    yesDo.setText(data.getJSONObject("use_info").getString("is_transact"));
                    month_lv.setText(data.getJSONObject("use_info").getString("wcl"));

                    // The pager is built only after a successful response, which is why both click
                    // handlers check mPager for null.
                    InitViewPager();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                arg0.printStackTrace();
            }
        });
        // 20000 ms timeout, one retry, backoff multiplier 1.0, so the timeout stays the same on
        // the retry.
        jsonObjectData.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // This tag must match the one passed to cancelAll in onDestroy.
        jsonObjectData.setTag("jsonDataatwork");
        Myapplication.getHttpQueues().add(jsonObjectData);
    }

    DataWheelView loopViewData;
    private LinearLayout leaveTypeLayoutShow;
    private View view;
    private PopupWindow popupWindow;

    /**
     * 显示日期选择弹窗
     */
    private void showWindow(View parent, final int mode) {
        // 一个自定义的布局，作为显示的内容
        view = LayoutInflater.from(this).inflate(R.layout.officemanage_leaverapply_show, null);
        leaveTypeLayoutShow = (LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
        // Mode 1 shows the leave-type list, and any other mode shows the date wheel; the callers
        // in this class pass only 2 or 3, so they always get the wheel branch.
        if (mode == 1) {
            leaveTypeLayoutShow.setVisibility(View.VISIBLE);
            leaveTypeLayoutShow.removeAllViews();
        } else {
            loopViewData = (DataWheelView) view.findViewById(R.id.startLoopViewData);
            loopViewData.setVisibility(View.VISIBLE);
            loopViewData.setTitleName("选择日期");
        }
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        popupWindow = new PopupWindow(view, -1, -2, true); // 创建PopupWindow实例,-1(MATCH_PARENT)、-2(WRAP_CONTENT)分别是宽度和高度
        popupWindow.setAnimationStyle(R.style.ThemeActivity2);        // 设置动画效果
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);          // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());        // 点back键和其他地方使其消失
        // 设置好参数之后再show
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);       // 计算出控件的高和宽
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // The popup opens at the tapped view's on-screen top-left corner.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1]);

        // 完成
        loopViewData.setListenerOK2Click(new DataWheelView.OnListenerOK2Click() {
            @Override
            public void select2Data(String data) {
                // Mode 2 fills the start-date field and mode 3 fills the end-date field; in both
                // cases the popup is then closed.
                if (mode == 2) {
                    timechoice_tv.setText(data);
                }
                if (mode == 3) {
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

    public void InitTextView() {
        backButton = (ImageButton) findViewById(R.id.order_back);
        ImageView timechoice = (ImageView) findViewById(R.id.order_search);
        timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);
        timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
        timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);
        timechoice_sure = (TextView) findViewById(R.id.tv_date_sure);
        sendWork = (TextView) findViewById(R.id.statistic_work_send);
        notDo = (TextView) findViewById(R.id.statistic_work_notDo);
        yesDo = (TextView) findViewById(R.id.statistic_work_yesDo);
        month_lv = (TextView) findViewById(R.id.statistic_work_month_lv);

        //初始化时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Both fields start as today in yyyy-MM-dd, the same pattern the confirm handler uses to
        // parse them back.
        String str = formatter.format(new Date());
        timechoice_tv.setText(str);
        timechoice_tv2.setText(str);

        timechoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header icon toggles the date bar between shown and gone.
                if (timechoice_linear.getVisibility() == View.GONE){
                    timechoice_linear.setVisibility(View.VISIBLE);
                }else {
                    timechoice_linear.setVisibility(View.GONE);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        timechoice_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow(v,2);
            }
        });

        timechoice_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow(v,3);
            }
        });

        timechoice_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 数据未加载完成时还没有ViewPager
                if (mPager == null) {
                    return;
                }
                String starttime = timechoice_tv.getText().toString();
                String endtime = timechoice_tv2.getText().toString();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date startdata,enddata;
                long l1,l2;
                try {
                    // A text that does not match yyyy-MM-dd throws ParseException, and the catch
                    // below skips sending the range.
                    startdata = format.parse(starttime);
                    enddata = format.parse(endtime);
                    // getTime gives milliseconds at local midnight, so dividing by 1000 gives Unix
                    // seconds; for example 1500000000000 ms becomes "1500000000".
                    l1 = startdata.getTime() / 1000;
                    l2 = enddata.getTime() / 1000;
                    // Only the fragment for the visible page gets the range, through its static
                    // instance; if that instance is null, nothing happens.
                    if (mPager.getCurrentItem()==0){
                        if (StatisticArrangeFragment1.instance != null){
                            StatisticArrangeFragment1.instance.changeUrl1(l1+"",l2+"");
                        }
                    }
                    if (mPager.getCurrentItem()==1){
                        if (StatisticArrangeFragment2.instance != null){
                            StatisticArrangeFragment2.instance.changeUrl1(l1+"",l2+"");
                        }
                    }
                    if (mPager.getCurrentItem()==2){
                        if (StatisticArrangeFragment3.instance != null){
                            StatisticArrangeFragment3.instance.changeUrl1(l1+"",l2+"");
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Must be set here, before onCreate calls jsonData, which reads it.
        userPrefs = getSharedPreferences("User",MODE_PRIVATE);
        view1 = (TextView) findViewById(R.id.orderTV1);
        view2 = (TextView) findViewById(R.id.orderTV2);
        view3 = (TextView) findViewById(R.id.orderTV3);
        view1.setTextColor(Color.parseColor("#ff6666"));
        btnArgs = new TextView[]{view1, view2, view3};
        cursor = (ImageView) findViewById(R.id.cursor_btn);
        cursor.setBackgroundColor(Color.RED);
        resetButtonColor();
        // resetButtonColor above turns every label black, so the first label is coloured again to
        // mark page 0 as selected.
        view1.setTextColor(Color.parseColor("#ff6666"));
        // Posting waits until after layout, when view1 has a real width. With width 120 and
        // padding 20, the cursor becomes 80 wide at x = 20, which spans only the label's padded
        // inner area.
        view1.post(new Runnable() {
            @Override
            public void run() {
                //第一次启动的时候，将游标的宽与第一个按钮的宽度设置相同
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                lp.width = view1.getWidth() - view1.getPaddingLeft() * 2;
                cursor.setLayoutParams(lp);
                cursor.setX(view1.getPaddingLeft());  //这里还要设置一下
            }
        });
        view1.setOnClickListener(new txListener(0));
        view2.setOnClickListener(new txListener(1));
        view3.setOnClickListener(new txListener(2));
    }


    /*设置所有按钮为默认色*/
    public void resetButtonColor() {
        view3.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view3.setTextColor(Color.BLACK);
        view2.setTextColor(Color.BLACK);
        view1.setTextColor(Color.BLACK);
    }

    /*游标根据按钮位置进行的变动*/
    public void cursorAnim(int position) {
        // cursorX is a field, so it must be zeroed before summing or moves would pile up.
        cursorX = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        // The padding of the first label is used for every label. With widths {120, 100, 140},
        // padding 10 and position 2, the width is 140 − 20 = 120.
        lp.width = widthArgs[position] - btnArgs[0].getPaddingLeft() * 2;  //这里还要根基Padding动态设置
        cursor.setLayoutParams(lp);
        // The x position is the sum of the widths of the labels before this one, plus padding; in
        // the example above, 120 + 100 + 10 = 230.
        for (int i = 0; i < position; i++) {
            cursorX += btnArgs[i].getWidth();
        }
        cursor.setX(cursorX + btnArgs[position].getPaddingLeft());
    }

    /**
     * Click handler for one tab label; index is the page that label stands for.
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // 数据未加载完成时还没有ViewPager
            if (mPager == null) {
                return;
            }
            // setCurrentItem also fires onPageSelected, which fills widthArgs on first use before
            // cursorAnim here reads it and recolours the labels.
            if (mPager.getCurrentItem() != index) {
                mPager.setCurrentItem(index);
                cursorAnim(index);
            }
        }
    }

    public void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.orderViewpage);
        fragmentList = new ArrayList<Fragment>();
        // Each fragment gets this activity and a label string; the list order sets page order 0,
        // 1, 2, which must match btnArgs.
        StatisticArrangeFragment1 fragment1 = new StatisticArrangeFragment1(StatisticArrangeActivity.this,"Arrange1");
        StatisticArrangeFragment2 fragment2 = new StatisticArrangeFragment2(StatisticArrangeActivity.this,"Arrange2");
        StatisticArrangeFragment3 fragment3 = new StatisticArrangeFragment3(StatisticArrangeActivity.this,"Arrange3");
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        mPager.setAdapter(new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        mPager.setCurrentItem(0);
        // The listener is attached after page 0 is set, so the first cursor placement comes from
        // the post in InitTextView, not from onPageSelected.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Widths are captured only once, on the first page selection, when the labels have
            // already been laid out.
            if (widthArgs == null) {
                widthArgs = new int[]{view1.getWidth(), view2.getWidth(), view3.getWidth()};
            }
            resetButtonColor();
            // The selected label is set to plain red here, while at startup it was set to #ff6666.
            btnArgs[position].setTextColor(Color.RED);
            cursorAnim(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }


    @Override
    protected void onDestroy() {
        // Cancels the pending summary request, so its listener does not write to the views of a
        // destroyed activity.
        Myapplication.getHttpQueues().cancelAll("jsonDataatwork");
        super.onDestroy();
    }
}
