/*
 * Hosts a four-tab screen of per-person attendance queries. A ViewPager holds four
 * StatisticAttendPersonFragment pages typed AttendPerson1 to AttendPerson4, under a tab row with a
 * bar beneath the selected tab. Tab clicks and page swipes both go through cursorAnim to size and
 * move the bar. A search icon toggles a date row whose two fields each open a popup wheel that
 * writes the picked date into that field. The confirm button shows a toast and stores order_type 1
 * in the User preferences, and onDestroy removes that entry again.
 */
package cn.daldetor.jingcai.statistics;

import android.content.Context;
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
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.ClassificationGoodsCartViewPagerAdapter;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;

import java.util.ArrayList;

/**
 * 考勤查询 个人用户查询
 *
 */
public class StatisticAttendPersonActivity extends FragmentActivity {
    private ImageButton backButton; // 返回

    private ViewPager mPager;//页卡内容
    private ArrayList<Fragment> fragmentList;//Fragment页面列表

    private TextView tabText1, tabText2, tabText3, tabText4;//标签标题
    /**
     * Tab widths are read once, after layout, and reused by cursorAnim and onPageSelected.
     */
    private int[] tabWidths;
    private TextView[] tabButtons;//标签按钮，可点击(TextView)
    private ImageView cursor;//标签下面的那个横条
    /**
     * X position of the bar, rebuilt from zero on each cursorAnim call.
     */
    float cursorX = 0;

    private LinearLayout timechoice_linear;
    private TextView timechoice_tv;
    private TextView timechoice_sure;
    private DataWheelView loopViewData;
    private PopupWindow popupWindow;

    private SharedPreferences sp;
    private SharedPreferences.Editor edit;

    private TextView timechoice_tv2;

    private LinearLayout leaveTypeLayoutShow;
    View popupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_statistic_attend_person);

        backButton = (ImageButton) findViewById(R.id.order_back);
        ImageView imageView = (ImageView) findViewById(R.id.order_search);

        timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);
        timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
        timechoice_tv2= (TextView) findViewById(R.id.tv_date_setting2);
        timechoice_sure = (TextView) findViewById(R.id.tv_date_sure);

        // Shows the date row if it is hidden and hides it otherwise.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timechoice_linear.getVisibility() != View.VISIBLE) {
                    timechoice_linear.setVisibility(View.VISIBLE);
                } else {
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
                //显示POPUPwindow 选择日期
                showWindow(v, 2);
            }
        });
        timechoice_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow(v, 3);
            }
        });

        // edit is only assigned further down in onCreate; this is safe to rely on here because the
        // listener runs only on a click, after onCreate has returned.
        timechoice_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(StatisticAttendPersonActivity.this,"开始搜索",Toast.LENGTH_SHORT).show();
                edit.putString("order_type", "1");
                edit.commit();
            }
        });

        sp = getSharedPreferences("User", MODE_PRIVATE);
        edit = sp.edit();

        InitTextView();// 初始化标签

    }


    /**
     * Builds a new popup on each call. type 1 empties and shows leaveTypeLayout. Any other value
     * shows the date wheel, and on OK type 2 writes the date into the start field and type 3 into
     * the end field. The popup's top-left corner is placed at the clicked view's position on
     * screen.
     */
    private void showWindow(View vi, final int type) {
        popupView = LayoutInflater.from(this).inflate(R.layout.officemanage_leaverapply_show, null);
        leaveTypeLayoutShow = (LinearLayout) popupView.findViewById(R.id.show_leaveTypeLayout);
        if (type == 1) {
            leaveTypeLayoutShow.setVisibility(View.VISIBLE);
            leaveTypeLayoutShow.removeAllViews();

        } else {
            loopViewData = (DataWheelView) popupView.findViewById(R.id.startLoopViewData);
            loopViewData.setVisibility(View.VISIBLE);
            loopViewData.setTitleName("选择日期");

        }

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.ThemeActivity2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // On older platform versions, a PopupWindow needs a background drawable for outside
        // touches and the back key to close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        vi.getLocationOnScreen(location);
        popupWindow.showAtLocation(vi, Gravity.NO_GRAVITY, location[0], location[1]);


        loopViewData.setListenerOKClick(new DataWheelView.OnListenerOKClick() {
            @Override
            public void selectData(String data) {
                // Keeps the date row visible after a date is picked.
                timechoice_linear.setVisibility(View.VISIBLE);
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

    /*初始化标签
     */
    public void InitTextView() {
        tabText1 = (TextView) findViewById(R.id.orderTV1);
        tabText2 = (TextView) findViewById(R.id.orderTV2);
        tabText3 = (TextView) findViewById(R.id.orderTV3);
        tabText4 = (TextView) findViewById(R.id.orderTV4);
        tabText1.setTextColor(Color.parseColor("#ff6666"));
        tabButtons = new TextView[] {tabText1, tabText2, tabText3, tabText4};
        cursor = (ImageView) findViewById(R.id.cursor_btn);
        cursor.setBackgroundColor(Color.RED);

        InitViewPager();//初始化滑动页卡


        resetButtonColor();// 标签颜色重置
        tabText1.setTextColor(Color.parseColor("#ff6666"));
        // Posted so it runs after layout, when getWidth no longer returns 0. For example, a 200 px
        // tab with 20 px left padding gives a 160 px bar at x 20.
        tabText1.post(new Runnable() {//精确显示标签下面那条底线宽度
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                layoutParams.width = tabText1.getWidth() - tabText1.getPaddingLeft() * 2;
                cursor.setLayoutParams(layoutParams);
                cursor.setX(tabText1.getPaddingLeft());
            }
        });

        // The indices match the page order set in InitViewPager.
        tabText1.setOnClickListener(new txListener(0));
        tabText2.setOnClickListener(new txListener(1));
        tabText3.setOnClickListener(new txListener(2));
        tabText4.setOnClickListener(new txListener(3));
    }

    /*标签颜色重置
     */
    public void resetButtonColor() {
        tabText3.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tabText2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tabText1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tabText4.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tabText3.setTextColor(Color.BLACK);
        tabText2.setTextColor(Color.BLACK);
        tabText4.setTextColor(Color.BLACK);
        tabText1.setTextColor(Color.BLACK);
    }

    /*按钮点击监听，点击切换页面
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // When the page actually changes, the pager calls onPageSelected, which recolours the
            // tabs. The bar is also moved here, which covers a click on the tab already shown.
            mPager.setCurrentItem(index);
            cursorAnim(index);
        }

    }

    /*底部横条动画效果
     */
    public void cursorAnim(int index) {
        if (tabWidths == null)
            tabWidths = new int[] {tabText1.getWidth(), tabText2.getWidth(), tabText3.getWidth(), tabText4.getWidth()};
        cursorX = 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        // The bar width is the target tab's width minus twice the first tab's left padding.
        layoutParams.width = tabWidths[index] - tabButtons[0].getPaddingLeft() * 2;
        cursor.setLayoutParams(layoutParams);
        // x is the sum of the widths of the tabs left of index plus that tab's own left padding.
        // For example, widths of 200 and padding of 20 put index 2 at x 420.
        for (int i = 0; i < index; i++) {
            cursorX += tabButtons[i].getWidth();
        }
        cursor.setX(cursorX + tabButtons[index].getPaddingLeft());
    }



    public void InitViewPager()
    {
        mPager = (ViewPager) findViewById(R.id.orderViewpage);
        fragmentList = new ArrayList<>();

        // Each page gets the activity and its own type string; the order in the list is the tab
        // order.
        Fragment fragment1 = new StatisticAttendPersonFragment(this,"AttendPerson1");
        Fragment fragment2 = new StatisticAttendPersonFragment(this,"AttendPerson2");
        Fragment fragment3 = new StatisticAttendPersonFragment(this,"AttendPerson3");
        Fragment fragment4 = new StatisticAttendPersonFragment(this,"AttendPerson4");

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);

        mPager.setAdapter(new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Page 0 is shown first, matching the first tab coloured in InitTextView.
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }


    /*ViewPager页卡滑动监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // A swipe can arrive before any tab click, so the widths may not be cached yet.
            if (tabWidths == null)
                tabWidths = new int[] {tabText1.getWidth(), tabText2.getWidth(), tabText3.getWidth(), tabText4.getWidth()};
            resetButtonColor();
            // A selected tab gets Color.RED, while InitTextView gave the first tab #ff6666.
            tabButtons[arg0].setTextColor(Color.RED);
            cursorAnim(arg0);
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing an open popup before the activity goes avoids a leaked window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // order_type only lasts as long as this screen is open.
        edit.remove("order_type");
        edit.commit();
        super.onDestroy();
    }
}
