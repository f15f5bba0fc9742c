/*
 * Opens a screen with no title bar showing layout a and passes itself to
 * AppClose.getInstance().addActivity. It loads no data and wires no controls.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.os.Bundle;
import android.view.Window;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

public class Library_logActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a);
        AppClose.getInstance().addActivity(this);
    }
}
