/*
 * Shows the user agreement as an HTML page bundled with the app in a WebView, with an image button
 * that closes the screen.
 */
package cn.daldetor.jingcai.page;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.daldetor.jingcai.R;

public class UserAgreement extends BaseActivity {

	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_agreement);
		
		ImageButton ucAgreementIB = (ImageButton)findViewById(R.id.uc_agreementIB);
		ucAgreementIB.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		WebView ucAgreementWV = (WebView)findViewById(R.id.uc_agreementWV);
		ucAgreementWV.loadUrl("file:///android_asset/user_agreement.html");
		
	}

}
