/*
 * Shows one goods item as a web page. The goods id from the starting Intent's "goodsId" extra is
 * added to a fixed server query, the page is loaded in a WebView scaled to the screen width, and
 * the image button closes the screen.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;

/**
 * 用于显示分类商品详情的Activity 框架：webView
 * */
public class ClassificationGoodsCartWeb extends BaseActivity{
	private WebView webView;
	/**
	 * Completed once in onCreate by appending the id and "&info=1". For example, id 57 ends the
	 * address with "&id=57&info=1".
	 */
	private String url=AddressData.URLhead+"index.php?c=goods&a=goods&id=";
	private ImageButton clawebb;
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.classificationgoodscart_3_2);
		webView=(WebView)findViewById(R.id.webView1);
		clawebb=(ImageButton)findViewById(R.id.clawebb);
		Intent intent = getIntent();
		id=intent.getStringExtra("goodsId");
		url+=id;
		url+="&info=1";
		
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the address here keeps links clicked in the page
				// inside this WebView instead of handing them to another app.
				view.loadUrl(url);
				return true;
			}
		});
		clawebb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
}
