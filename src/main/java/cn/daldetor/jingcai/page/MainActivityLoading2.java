/*
 * Shows the mainloading2 layout as a short splash. After 800 ms it opens MainActivity and finishes
 * itself.
 */
package cn.daldetor.jingcai.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import cn.daldetor.jingcai.R;

public class MainActivityLoading2 extends Activity {
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mainloading2);


        //延时之后跳转
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //页面跳转
                Intent intent = new Intent();
                intent.setClass(MainActivityLoading2.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash, so pressing back from MainActivity does not return
                // to it.
                finish();
            }
        }, 800);


    }
    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }



}
