/*
 * Screen with two shortcuts. Each switches the tab host shared through Myapplication to a tab,
 * checks the matching radio button, and then calls AppClose.exit, which finishes every registered
 * activity except the home page. The back arrow and the hardware back key act like the first
 * shortcut and go to tab 0. The screen registers with AppClose in onCreate, so exit also finishes
 * it.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.Myapplication;

public class BankInfoActivity extends BaseActivity {
	private TextView goone;
	private TextView gotwo;
	private ImageButton bankbackbtn;
	private Myapplication myapp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bankinfo);

		// The cast requires the app's Application class to be Myapplication.
		myapp = ((Myapplication) getApplication());
        AppClose.getInstance().addActivity(this);
		init();

		goone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Tab index 0 is paired with rb1 here, and the second shortcut pairs index 2 with
				// rb3.
				myapp.getOnlyTabHost().setCurrentTab(0); // 跳转到页面一
				myapp.getRb1().setChecked(true);
				AppClose.getInstance().exit();
			}
		});

		gotwo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				myapp.getOnlyTabHost().setCurrentTab(2); // 跳转到页面三
				myapp.getRb3().setChecked(true);
				AppClose.getInstance().exit();
			}
		});

	}
	@Override
	public void onResume() {
		if(myapp.equals("null")||myapp == null){
            myapp = ((Myapplication) getApplication());
		}
		super.onResume();
	}

	private void init() {
		goone = (TextView) findViewById(R.id.goone);
		gotwo = (TextView) findViewById(R.id.gotwo);

		bankbackbtn = (ImageButton) findViewById(R.id.bankbackbtn);
		bankbackbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myapp.getOnlyTabHost().setCurrentTab(0); // 跳转到页面一
				myapp.getRb1().setChecked(true);
				AppClose.getInstance().exit();
			}
		});
	}

	protected void myExit() {// 广播退出并关闭
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		sendBroadcast(intent);
		super.finish();
	}
	// 返回键：跳转到页面一并关闭其余页面
	  @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			// Returning true stops the default back handling. AppClose.exit closes this screen
			// anyway, because its class name is not the kept home page.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				myapp.getOnlyTabHost().setCurrentTab(0); // 跳转到页面一
				myapp.getRb1().setChecked(true);
				AppClose.getInstance().exit();
				return true;
			}
			else {
				return super.onKeyDown(keyCode, event);
			}
		}
}
