/*
 * Shows three choices after registration through one shared click listener; whichever is tapped,
 * this screen finishes.
 */
package cn.daldetor.jingcai.page.applyInto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

/**
 * 注册完成：01 返回首页，02 查看审核进度（Registered_shenHe），03 继续完善企业资料（ApplyRegisteredCompany_1）。
 */
public class RegisteredComplete extends BaseActivity {

	private TextView complete01, complete02, complete03;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registeredcomplete);
		AppClose.getInstance().addActivity(this);
		complete01 = (TextView) findViewById(R.id.registeredcomplete_01);
		complete02 = (TextView) findViewById(R.id.registeredcomplete_02);
		complete03 = (TextView) findViewById(R.id.registeredcomplete_03);
		complete01.setOnClickListener(listener);
		complete02.setOnClickListener(listener);
		complete03.setOnClickListener(listener);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.registeredcomplete_02:
				intent.setClass(RegisteredComplete.this, Registered_shenHe.class);
				startActivity(intent);
				break;
			case R.id.registeredcomplete_03:
				intent.setClass(RegisteredComplete.this, ApplyRegisteredCompany_1.class);
				startActivity(intent);
				break;
			// For 01 and any other id nothing is started, so finishing alone returns to the screen
			// below.
			default:
				break;
			}
			// Finishing after starting the next screen means Back from it does not return here.
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		// The check covers onCreate stopping before the views were found; the three are set
		// together, so one check serves all.
		if (complete01 != null) {
			complete01.setOnClickListener(null);
			complete02.setOnClickListener(null);
			complete03.setOnClickListener(null);
		}
		super.onDestroy();
	}
}
