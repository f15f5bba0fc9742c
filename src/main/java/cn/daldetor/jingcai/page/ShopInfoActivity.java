/*
 * Screen whose links and back controls leave it by selecting a tab in the application's shared tab
 * host, then calling AppClose exit; registering in onCreate adds this screen to AppClose's
 * activities. The goone link, the back button and the Back key go to tab 0 with Rb1 checked, while
 * gotwo goes to tab 2 with Rb3 checked.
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

public class ShopInfoActivity extends BaseActivity {
	private TextView goone, gotwo;
	private ImageButton shopbackbtn;

	private Myapplication myapp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shopinfo);

		myapp = (Myapplication) getApplication();
		AppClose.getInstance().addActivity(ShopInfoActivity.this);
		init();

		goone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myapp.getOnlyTabHost().setCurrentTab(0);
				myapp.getRb1().setChecked(true);
				AppClose.getInstance().exit();
			}
		});

		gotwo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myapp.getOnlyTabHost().setCurrentTab(2);
				myapp.getRb3().setChecked(true);
				AppClose.getInstance().exit();
			}
		});
	}

	@Override
	public void onResume() {
		if (myapp.equals("null") || myapp == null) {
			myapp = (Myapplication) getApplication();
		}
		super.onResume();
	}

	private void init() {
		goone = (TextView) findViewById(R.id.sgoone);
		gotwo = (TextView) findViewById(R.id.sgotwo);
		shopbackbtn = (ImageButton) findViewById(R.id.shopbackbtn);
		shopbackbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myapp.getOnlyTabHost().setCurrentTab(0);
				myapp.getRb1().setChecked(true);
				AppClose.getInstance().exit();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			myapp.getOnlyTabHost().setCurrentTab(0);
			myapp.getRb1().setChecked(true);
			AppClose.getInstance().exit();
			// Returning true consumes Back, so the default finish doesn't run on top of the tab
			// switch.
			return true;
		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	/** 退出应用 */
	protected void myExit2() {
		// Sends an "ExitApp" broadcast for any receiver registered for that action, then finishes
		// this activity directly.
		Intent notice = new Intent();
		notice.setAction("ExitApp");
		sendBroadcast(notice);
		super.finish();
	}
}
