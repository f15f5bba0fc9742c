/*
 * Hosts a remote project page in a WebView and turns each navigation the page starts into a native
 * screen instead of a page load. onCreate loads the page and adds an app marker to the user agent.
 * It enables JavaScript and disables caching, then installs a WebViewClient that sends one exact
 * address to ProjectBudget and every other address to P10_ProjectBudget. onDestroy detaches the
 * back listener and tears the WebView down.
 */
package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.p10projectBudget.P10_ProjectBudget;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

public class ProjectActivity extends BaseActivity {

    private WebView pctaweb;

    private ImageButton pa_back;
    private LinearLayout proLL;

    @SuppressLint("JavascriptInterface") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.projectactivity);
        AppClose.getInstance().addActivity(this);
        proLL = (LinearLayout) findViewById(R.id.proLL);
        pa_back = (ImageButton) findViewById(R.id.pa_back);
        pctaweb = (WebView) findViewById(R.id.pctaweb);
        pctaweb.loadUrl("http://shop.example/Project.html");
        //设置useragent
        pctaweb.getSettings().setUserAgentString(pctaweb.getSettings().getUserAgentString() + "appcode/htdz");
        //配置JS页面
        pctaweb.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network on every load, so changes made on the
        // server appear on the next visit.
        pctaweb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 使用宽视口
        pctaweb.getSettings().setUseWideViewPort(true);
        pctaweb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide viewport set above, overview mode zooms out so the full page
        // width fits the screen.
        pctaweb.getSettings().setLoadWithOverviewMode(true);
        pctaweb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截所有链接，按地址跳转到对应的预算页面
                Intent intent = new Intent();
                // This is an exact string match: any other address, even one that differs only by
                // a trailing slash or a query, goes to P10_ProjectBudget with goodsName "other".
                if (url.equals("http://shop.example/left")) {
                    intent.setClass(ProjectActivity.this, ProjectBudget.class);
                } else {
                    intent.putExtra("goodsName", "other");
                    intent.setClass(ProjectActivity.this, P10_ProjectBudget.class);
                }
                startActivity(intent);
                return true;//拦截URL
            }
        });

        pa_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener and nulling the field drops the anonymous class's reference back
        // to this activity.
        if (pa_back != null) {
            pa_back.setOnClickListener(null);
            pa_back = null;
        }
        if (pctaweb != null) {
            // The WebView is taken out of proLL before destroy() so it is not destroyed while
            // still attached to the window.
            proLL.removeView(pctaweb);
            pctaweb.setWebViewClient(null);
            pctaweb.removeAllViews();
            pctaweb.destroy();
            pctaweb = null;
        }

        super.onDestroy();
    }
}
