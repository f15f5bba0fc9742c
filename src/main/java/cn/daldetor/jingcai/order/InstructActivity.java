/*
 * Hosts three instruction lists in a ViewPager, switched either by three tab buttons or by
 * swiping, with a red bar under the selected tab. initView wires the buttons and header icons,
 * then calls initData, which fills the pager with the received, sent and board fragments in that
 * order, so pages 0, 1 and 2 match btn_first, btn_second and btn_third. A button click sets the
 * page and moves the bar with cursorAnim. A swipe reaches onPageSelected, which recolors the
 * buttons and calls the same method. The header icons go back, open the add screen and open the
 * search screen.
 */
package cn.daldetor.jingcai.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.ClassificationGoodsCartViewPagerAdapter;

import java.util.ArrayList;

/**
 * 指令管理
 *
 */
public class InstructActivity extends FragmentActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    private ViewPager myviewpager;
    private ArrayList<Fragment> fragments;
    private Button btn_first;
    private Button btn_second;
    private Button btn_third;
    /**
     * Indexed by page number in cursorAnim and onPageSelected, so its order must match the
     * fragment order set in initData.
     */
    private Button[] btnArgs;
    private ImageView cursor;
    /**
     * Button widths captured on the first cursorAnim or onPageSelected call after layout, then
     * kept for the activity's lifetime.
     */
    private int[] widthArgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title bar has to happen before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_instruct);
        // initView must run first because initData sets the adapter on the pager that initView
        // looks up.
        initView();
        initData();

    }

    /**
     * 此处UI控件初始化
     */
    public void initView() {
        myviewpager = (ViewPager) findViewById(R.id.myviewpager);
        ImageButton order_back = (ImageButton) findViewById(R.id.order_back);
        order_back.setOnClickListener(this);
        ImageView order_add = (ImageView) findViewById(R.id.order_add);
        order_add.setOnClickListener(this);
        ImageView order_search = (ImageView) findViewById(R.id.order_search);
        order_search.setOnClickListener(this);
        btn_first = (Button) findViewById(R.id.btn_first);
        btn_second = (Button) findViewById(R.id.btn_second);
        btn_third = (Button) findViewById(R.id.btn_third);
        btnArgs = new Button[]{btn_first,btn_second,btn_third};
        cursor = (ImageView) findViewById(R.id.cursor_btn);
        cursor.setBackgroundColor(Color.RED);

        btn_first.setOnClickListener(this);
        btn_second.setOnClickListener(this);
        btn_third.setOnClickListener(this);
        initData();
        resetButtonColor();
        btn_first.setTextColor(Color.RED);
        // Button widths are zero until layout has run, so the first bar size is set in a posted
        // task. Example: a 360-pixel button with 20 pixels of left padding gives a 320-pixel bar
        // starting at x = 20.
        btn_first.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor
                        .getLayoutParams();
                layoutParams.width = btn_first.getWidth() - (btn_first.getPaddingLeft() * 2);
                cursor.setLayoutParams(layoutParams);
                cursor.setX(btn_first.getPaddingLeft());
            }
        });

    }

    /**
     * Sets all three tabs to grey with black text, and callers then mark the selected one red.
     */
    public void resetButtonColor(){
        btn_first.setBackgroundColor(Color.parseColor("#DCDCDC"));
        btn_second.setBackgroundColor(Color.parseColor("#DCDCDC"));
        btn_third.setBackgroundColor(Color.parseColor("#DCDCDC"));
        btn_first.setTextColor(Color.BLACK);
        btn_second.setTextColor(Color.BLACK);
        btn_third.setTextColor(Color.BLACK);
    }

    /**
     * @ 初始化数据
     */
    private void initData() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new ObtainFragment());
        fragments.add(new HadSendFragment());
        fragments.add(new LookBanFragment());



        // The list order given here defines the page indices that the buttons and cursorAnim rely
        // on.
        ClassificationGoodsCartViewPagerAdapter adapter = new ClassificationGoodsCartViewPagerAdapter(getSupportFragmentManager(), fragments);

        myviewpager.setAdapter(adapter);
        myviewpager.setOnPageChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_first:
                // setCurrentItem also fires onPageSelected when the page changes, which recolors
                // the tab text and calls cursorAnim again. Clicking the tab already shown moves
                // the bar but leaves the text colors as they are.
                myviewpager.setCurrentItem(0);
                cursorAnim(0);
                break;
            case R.id.btn_second:
                myviewpager.setCurrentItem(1);
                cursorAnim(1);
                break;
            case R.id.btn_third:
                myviewpager.setCurrentItem(2);
                cursorAnim(2);
                break;

            case R.id.order_back:
                //返回
                finish();
                break;
            case R.id.order_add:
                //启动发送指令页面
                Intent intent = new Intent();
                intent.setClass(InstructActivity.this, ZhiLingAddActivity.class);
                startActivity(intent);
                break;
            case R.id.order_search:
                //启动指令搜索页面页面
                Intent intentSEARCH = new Intent();
                intentSEARCH.setClass(InstructActivity.this, ZhiLingSearchActivity.class);
                startActivity(intentSEARCH);
                break;
            default:
                break;

        }
    }
    /**
     * Reset to zero on every cursorAnim call before the preceding widths are summed into it.
     */
    float cursorX = 0;
    /**
     * page must be 0 to 2, or the array lookups throw. The bar width is the target button's cached
     * width minus twice the first button's left padding. x is the sum of the widths of the buttons
     * before the target plus the target's left padding. Example: with three 360-pixel buttons and
     * 20 pixels of padding, page 2 gives a 320-pixel bar at x = 360 + 360 + 20 = 740.
     */
    public void cursorAnim(int page){
        if(widthArgs == null){
            widthArgs = new int[]{btn_first.getWidth(),btn_second.getWidth(),btn_third.getWidth()};
        }
        cursorX = 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor
                .getLayoutParams();
        layoutParams.width = widthArgs[page] - (btnArgs[0].getPaddingLeft() * 2);
        cursor.setLayoutParams(layoutParams);
        for(int i=0;i<page;i++){
            cursorX = cursorX+btnArgs[i].getWidth();
        }
        cursor.setX(cursorX+btnArgs[page].getPaddingLeft());

    }




    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Whichever of this method or cursorAnim runs first fills the width cache, so a swipe
        // before any click still has the widths.
        if(widthArgs == null){
            widthArgs = new int[]{btn_first.getWidth(),btn_second.getWidth(),btn_third.getWidth()};
        }
        resetButtonColor();
        btnArgs[i].setTextColor(Color.RED);
        cursorAnim(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


}
