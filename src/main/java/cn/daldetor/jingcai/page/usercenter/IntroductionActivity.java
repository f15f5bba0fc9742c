/*
 * Shows a static introduction screen in a title-less window using the uc_introduction layout.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.os.Bundle;
import android.view.Window;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;

/**
 * @Description 介绍说明
 */
public class IntroductionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws an
        // exception.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uc_introduction);
    }
}
