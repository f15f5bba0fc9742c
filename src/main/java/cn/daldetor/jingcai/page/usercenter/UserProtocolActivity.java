/*
 * Displays the bundled user protocol page in a WebView on a screen without a title bar.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;

public class UserProtocolActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userprotocol);
		WebView web = (WebView) this.findViewById(R.id.upWeb);
		// The page is read from the app's assets folder, so it loads without network access.
		web.loadUrl("file:///android_asset/Uprotocol.html");
	}
}
