/*
 * Shows the beginner guide bundled in the app's assets in a WebView, with a back button that
 * closes the screen.
 */
package cn.daldetor.jingcai.page;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.daldetor.jingcai.R;

public class HomePageActivity_Rookie extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rookie);
		
		WebView webView = (WebView) findViewById(R.id.rookieWeb);
		
		ImageButton rookie_backbtn = (ImageButton) findViewById(R.id.rookie_backbtn);
		rookie_backbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		webView.loadUrl("file:///android_asset/rookieWeb.html");
	}
	
}
