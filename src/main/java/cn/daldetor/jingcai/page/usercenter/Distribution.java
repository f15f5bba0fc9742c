/*
 * Shows a registration prompt, or with the Intent extra distitle equal to "db" a
 * promotion-management explanation without the register button and the isnone section. The
 * register button opens RegisteredActivity and tv1 opens LoginActivity, and both close this
 * screen; tv2 opens the user protocol on top of it.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.DataCleanManager;
import cn.daldetor.jingcai.page.LoginActivity;
import cn.daldetor.jingcai.page.RegisteredActivity;

	/**
	 * 注册提示框
	 */
	public class Distribution extends BaseActivity {
		private ImageButton back;
		private Button distribution_bu;
		private TextView tv1,tv2,distribution_tt;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.distribution);
			AppClose.getInstance().addActivity(this);//将该活动添加到自定义类中
			init();
			distribution_bu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(Distribution.this, RegisteredActivity.class);
					startActivity(intent);
					// Finishing after the start means Back from registration skips this prompt.
					finish();
				}
			});
			
			
			tv1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(Distribution.this, LoginActivity.class);
					startActivity(intent);
					finish();
				}
			});
			tv2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(Distribution.this, UserProtocolActivity.class);
					// No finish here, so Back from the protocol returns to this prompt.
					startActivity(intent);
				}
			});
		}
		
		@Override
		protected void onDestroy() {
			back = null ;
			distribution_bu= null;
			tv1 = null;
			tv2= null ;
			distribution_tt= null;
			isnone = null;
			// The app cache is cleared every time this screen is destroyed.
			DataCleanManager.clearAllCache(this); //清数据
			System.gc();
			super.onDestroy();
		}
		private LinearLayout isnone;
		private void init() {
			back = (ImageButton) this.findViewById(R.id.distribution_back);
			distribution_bu = (Button) this.findViewById(R.id.distribution_bu);
			tv1 = (TextView) this.findViewById(R.id.distribution_TV1);
			tv2 = (TextView) this.findViewById(R.id.distribution_TV2);
			distribution_tt = (TextView) this.findViewById(R.id.distribution_tt);
			isnone= (LinearLayout) this.findViewById(R.id.isnone);		
			// The Intent must carry distitle, since equals is called on it; any value but "db"
			// keeps the registration layout.
			String dis= getIntent().getStringExtra("distitle");
			if(dis.equals("db")){
				distribution_tt.setText("推广管理说明");
				distribution_bu.setVisibility(View.GONE);
				isnone.setVisibility(View.GONE);	
			}
			back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Distribution.this.finish();
				}
			});
		}
	}
