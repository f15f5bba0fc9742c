/*
 * Settings screen of the user centre. On create it sets its layout, registers with the AppClose
 * singleton, wires a back button and nine rows to one shared click listener, and hides two rows
 * unless the stored person_id is "0". The listener maps the tapped view's id to a target activity
 * and starts it once at the end. Back finishes the screen and the privacy row calls userPrivacy
 * instead; both of those skip the start.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.applyInto.ApplyRegisteredCompany_1;
import cn.daldetor.jingcai.page.applyInto.Registered_shenHe;
import cn.daldetor.jingcai.page.usercenter.AddressActivity;
import cn.daldetor.jingcai.page.usercenter.CustomerserviceActivity;
import cn.daldetor.jingcai.page.usercenter.MessagecenterActivity;
import cn.daldetor.jingcai.page.usercenter.PersonalActivity;

public class UserCenterSerUpActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_serup);
		AppClose.getInstance().addActivity(UserCenterSerUpActivity.this);
		// init must run after setContentView, because it looks up every view by id in that layout.
		init();
	}

	private void init() {
		
		/**
		 * 初始化
		 */
		ImageButton button_back = (ImageButton) findViewById(R.id.user_serup_back);
		RelativeLayout address = (RelativeLayout) findViewById(R.id.user_AddressActivity_button);
		RelativeLayout login = (RelativeLayout) findViewById(R.id.user_PersonalActivity_button);
		RelativeLayout FindPsdForSMS = (RelativeLayout) findViewById(R.id.user_FindPsdForSMS_button);
		RelativeLayout cs=(RelativeLayout)findViewById(R.id.user_CustomerserviceActivity_button);//客服
		RelativeLayout rltext=(RelativeLayout)findViewById(R.id.user_HomePageActivity_Guarantee_button);
		RelativeLayout rlHelp=(RelativeLayout)findViewById(R.id.rltext9_user);//消息中心
		RelativeLayout rlAboutUs=(RelativeLayout)findViewById(R.id.rltext11_user);
		RelativeLayout rl_privacy=(RelativeLayout)findViewById(R.id.rltext12_user);//隐私协议
		RelativeLayout rl_shenhejindu=(RelativeLayout)findViewById(R.id.user_setup_shenhe);
		
		button_back.setOnClickListener(ucListener);
		address.setOnClickListener(ucListener);
		login.setOnClickListener(ucListener);
		FindPsdForSMS.setOnClickListener(ucListener);
		cs.setOnClickListener(ucListener);
		rltext.setOnClickListener(ucListener);
		rlHelp.setOnClickListener(ucListener);
		rlAboutUs.setOnClickListener(ucListener);
		rl_shenhejindu.setOnClickListener(ucListener);
		rl_privacy.setOnClickListener(ucListener);
		
		
		// sps is inherited from BaseActivity. A missing person_id reads as "", which is not "0",
		// so the apply and review-progress rows are hidden then as well.
		if(!sps.getString("person_id", "").equals("0")){
			rltext.setVisibility(View.GONE);
			rl_shenhejindu.setVisibility(View.GONE);
		}
		
	}
	
	private View.OnClickListener ucListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Stays true for every case that only sets a target; the back and privacy cases clear
			// it so no intent is started.
			boolean ins=true;
			Intent intent = new Intent();
			switch (v.getId()) {
				case R.id.user_serup_back: {
					
					finish();
					ins=false;
					break;
				}
	
				case R.id.user_AddressActivity_button: {
					intent.setClass(UserCenterSerUpActivity.this, AddressActivity.class);
					break;
				}
				case R.id.user_PersonalActivity_button: {
					intent.setClass(UserCenterSerUpActivity.this,PersonalActivity.class);
					break;
				}
				case R.id.user_FindPsdForSMS_button:{
					// This is the only target that is given an extra, under the key from.
					intent.putExtra("from", "UserCenterActivity_Login");
					intent.setClass(UserCenterSerUpActivity.this, FindPsdForSMS.class);
					break;
				}
				case R.id.user_CustomerserviceActivity_button:{
					intent.setClass(UserCenterSerUpActivity.this, CustomerserviceActivity.class);
					break;
				}
				// The row held as rltext opens ApplyRegisteredCompany_1, and it is one of the two
				// rows hidden unless person_id is "0".
				case R.id.user_HomePageActivity_Guarantee_button:{
					intent.setClass(UserCenterSerUpActivity.this, ApplyRegisteredCompany_1.class);
					break;
				}
				case R.id.user_setup_shenhe:{
					intent.setClass(UserCenterSerUpActivity.this, Registered_shenHe.class);
					break;
				}
				
				case R.id.rltext9_user:{//消息中心
					intent.setClass(UserCenterSerUpActivity.this, MessagecenterActivity.class);
					break;
				}
				
				// The row held as rlAboutUs opens HomePageActivity_Guarantee.
				case R.id.rltext11_user:{
					intent.setClass(UserCenterSerUpActivity.this, HomePageActivity_Guarantee.class);
					break;
				}
				case R.id.rltext12_user:{//隐私协议
					// userPrivacy is inherited. It is called directly here, with no intent to
					// start.
					userPrivacy();
					ins=false;
					break;
				}
			}
			
			// One startActivity serves every navigation case, using whichever class the switch
			// set.
			if(ins){
				startActivity(intent);
			}
			
		}
	};

}
