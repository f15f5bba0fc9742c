/*
 * Shows the paging layout, registers with AppClose, and finishes with RESULT_OK when its button is
 * tapped, so a caller that started it for a result sees success through that button.
 */
package cn.daldetor.jingcai.page;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import cn.daldetor.jingcai.R;

public class LoginActivityLoading extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.paging);
		AppClose.getInstance().addActivity(this);
		Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoginActivityLoading.this.setResult(RESULT_OK);
				LoginActivityLoading.this.finish();
			}
		});
	}
}
