/*
 * Shows an about page in a WebView under a title passed by the caller. init binds the views, sets
 * the title from the intent's "title" extra and makes the back button finish the page. onCreate
 * then loads a fixed remote page.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.daldetor.jingcai.R;

public class HomePageActivity_Aboutus extends BaseActivity {

	private WebView web;

	private ImageButton aboutus_backbtn;
	private TextView ucabtitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);
				
		// init has to run first because it assigns web, which loadUrl uses.
		init();
		
		String url = "http://shop.example/mobile/about/index.html";		

		web.loadUrl(url);
	}
	
	private void init() {
		web = (WebView) findViewById(R.id.aboutusWeb);		
		aboutus_backbtn = (ImageButton) findViewById(R.id.aboutus_backbtn);
		ucabtitle = (TextView) findViewById(R.id.ucabtitle);
		Intent intent = getIntent();
		// A missing extra yields null, and the title then shows as empty.
		String title = intent.getStringExtra("title");
		ucabtitle.setText(title);

		aboutus_backbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
