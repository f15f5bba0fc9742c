/*
 * Shows three pages of per-person order statistics in a ViewPager, under a row of three tab labels
 * with a sliding red cursor. Tapping a tab and swiping a page both end in cursorAnim, which sizes
 * and places the cursor from the tab widths; a page change also recolors the labels. The search
 * icon shows or hides a date row, and each of its two date labels opens a popup date wheel whose
 * OK callback writes the picked date back to that label. The confirm label stores order_type "1"
 * in the shared "User" preferences, which each page reads when it builds its request, and
 * onDestroy removes that key again.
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

public class StatisticOrderPersonActivity extends FragmentActivity {
    private ViewPager mPager;
    private LinearLayout timechoice_linear;
    private ArrayList<android.support.v4.app.Fragment> fragmentList;
    private TextView view2, view3, view4; //Top three button
    private TextView[] btnArgs;
    private ImageView cursor;//Sliding block
    private TextView timechoice_tv, timechoice_tv2, timechoice_sure;
    private PopupWindow popupWindow;
    private View view;
    private LinearLayout leaveTypeLayoutShow;
    private DataWheelView loopViewData;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    /**
     * Tab widths, captured on the first cursor move rather than in onCreate because views have no
     * width before layout; once filled they are reused, so later width changes are not picked up.
     */
    private int[] widthArgs;
    private ImageButton ib;
    /**
     * Left edge of the selected tab, rebuilt by cursorAnim as the sum of the widths of the tabs
     * before it.
     */
    float cursorX = 0.0f;

    /**
     * Views are looked up and listeners attached first, and the preferences editor is assigned
     * near the end; that is still in time because the click listeners can only run after onCreate
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the platform rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_statistic_order_person);
        ib = (ImageButton) findViewById(R.id.order_back);
        ImageView order_search = (ImageView) findViewById(R.id.order_search);
        timechoice_linear = (LinearLayout) findViewById(R.id.linear_date_setting);
        timechoice_tv = (TextView) findViewById(R.id.tv_date_setting);
        timechoice_tv2 = (TextView) findViewById(R.id.tv_date_setting2);
        timechoice_sure = (TextView) findViewById(R.id.tv_date_sure);
        // Each tap flips the date row by its visibility.
        order_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timechoice_linear.getVisibility() != View.VISIBLE) {
                    timechoice_linear.setVisibility(View.VISIBLE);
                } else {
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
        // The second argument to showWindow picks the label that receives the date: 2 for this
        // label, 3 for the second one.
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
                Toast.makeText(StatisticOrderPersonActivity.this, "开始搜索", Toast.LENGTH_SHORT).show();
                // Stores order_type "1" in the shared "User" file; pages read it only when their
                // view is created, so pages already built keep their current request.
                edit.putString("order_type", "1");
                edit.commit();
            }
        });
        // The same "User" file the pages read user_id and order_type from.
        sp = getSharedPreferences("User", Context.MODE_PRIVATE);
        edit = sp.edit();
        // Needs setContentView done first, since it looks up the tabs, the cursor and the pager.
        InitTextView();
    }

    /**
     * Inflates a fresh popup view on each call and stores the new window in popupWindow; for in
     * values 2 and 3 the date wheel inside it is shown and titled.
     */
    private void showWindow(final View v, final int in) {
        view = LayoutInflater.from(this).inflate(R.layout.officemanage_leaverapply_show, null);
        leaveTypeLayoutShow = (LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
        if (in == 1) {
            leaveTypeLayoutShow.setVisibility(View.VISIBLE);
            leaveTypeLayoutShow.removeAllViews();

        } else {
            loopViewData = (DataWheelView) view.findViewById(R.id.startLoopViewData);
            loopViewData.setVisibility(View.VISIBLE);
            loopViewData.setTitleName("选择日期");
        }
        WindowManager wm1 = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        // The true argument makes the popup focusable; with the background drawable set below,
        // touches outside it close it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.ThemeActivity2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.measure(0, 0);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The popup spans the full width, with its top-left corner at the tapped label's position
        // on screen.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
                location[1]);

        // OK writes the date to the label chosen by in, keeps the date row visible and closes the
        // popup; cancel only closes it.
        loopViewData.setListenerOKClick(new DataWheelView.OnListenerOKClick() {
            @Override
            public void selectData(String data) {
                timechoice_linear.setVisibility(View.VISIBLE);
                if (in == 2) {
                    timechoice_tv.setText(data);
                }
                if (in == 3) {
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
     * Initialize the top three button click events.
     */
    public void InitTextView() {
        view2 = (TextView) findViewById(R.id.orderTV2);
        view3 = (TextView) findViewById(R.id.orderTV3);
        view4 = (TextView) findViewById(R.id.orderTV4);

        view2.setTextColor(Color.parseColor("#ff6666"));
        // Array order sets the tab index used everywhere: 0 for view2, 1 for view3, 2 for view4,
        // matching the page order in InitViewPager.
        btnArgs = new TextView[]{view2, view3, view4};
        cursor = (ImageView) findViewById(R.id.cursor_btn);
        cursor.setBackgroundColor(Color.RED);
        InitViewPager();

        // resetButtonColor paints all three labels black, so the first tab is given its highlight
        // again right after.
        resetButtonColor();
        view2.setTextColor(Color.parseColor("#ff6666"));
        // Posted so it runs after layout, when view2 has a width: the cursor spans the tab minus
        // its left padding on both sides and starts at that padding, e.g. a 240px tab with 20px
        // padding gives a 200px cursor at x 20.
        view2.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                params.width = view2.getWidth() - view2.getPaddingLeft() * 2;
                cursor.setLayoutParams(params);
                cursor.setX(view2.getPaddingLeft());

            }
        });
        view2.setOnClickListener(new txListener(0));
        view3.setOnClickListener(new txListener(1));
        view4.setOnClickListener(new txListener(2));
    }

    /**
     * All of the top three button colors are set to black.
     */
    public void resetButtonColor() {
        view3.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view4.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view3.setTextColor(Color.parseColor("#000000"));
        view2.setTextColor(Color.parseColor("#000000"));
        view4.setTextColor(Color.parseColor("#000000"));
    }

    /**
     *
     * @param index The current sliding cursor position
     */
    public void cursorAnim(int index) {
        // Example: widths 240, 300 and 260 with 20px padding and index 2 give cursor width 260 -
        // 40 = 220 and cursorX = 240 + 300 = 540, so the cursor sits at x 560. The width uses the
        // first tab's padding, the position the selected tab's.
        if (widthArgs == null) {
            widthArgs = new int[]{view2.getWidth(), view3.getWidth(), view4.getWidth()};
        }
        cursorX = 0;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        params.width = widthArgs[index] - btnArgs[0].getPaddingLeft() * 2;
        cursor.setLayoutParams(params);
        for (int i = 0; i < index; i++) {
            cursorX += btnArgs[i].getWidth();
        }
        cursor.setX(cursorX + btnArgs[index].getPaddingLeft());
    }

    /**
     * Initialize viewPager, add three Fragment, and set the Adapter
     */
    public void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.orderViewpage);

        fragmentList = new ArrayList<Fragment>();
        // All three pages are the same fragment class; the type string only decides which column
        // headings it shows.
        Fragment sale2 = new StatisticOrderPersonFragment(this, "OrderPerson2");
        Fragment sale3 = new StatisticOrderPersonFragment(this, "OrderPerson3");
        Fragment sale4 = new StatisticOrderPersonFragment(this, "OrderPerson4");

        fragmentList.add(sale2);
        fragmentList.add(sale3);
        fragmentList.add(sale4);

        mPager.setAdapter(new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Page 0 is chosen before the listener is attached, so no onPageSelected fires for it;
        // InitTextView sets the first tab's look itself.
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * In response to button changes, switching fragment
     */
    public class txListener implements View.OnClickListener {
        /**
         * Page index this tab opens, the same as its position in btnArgs.
         */
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // setCurrentItem fires onPageSelected only when the page really changes, which
            // recolors the tabs and moves the cursor; the direct cursorAnim call also covers a tap
            // on the tab already shown.
            mPager.setCurrentItem(index);
            cursorAnim(index);
        }
    }

    /**
     * When the Fragment changes, changing button
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Swipes and tab taps both land here: every label is reset, the selected one turns red and
         * the cursor follows it.
         */
        @Override
        public void onPageSelected(int position) {
            if (widthArgs == null) {
                widthArgs = new int[]{view2.getWidth(), view3.getWidth(), view4.getWidth()};
            }
            resetButtonColor();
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
        // Removes order_type so pages created later fall back to type=1 in their request.
        edit.remove("order_type");
        edit.commit();
        super.onDestroy();
    }
}
