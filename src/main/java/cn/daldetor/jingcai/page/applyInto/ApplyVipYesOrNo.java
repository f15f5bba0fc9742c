/*
 * Asks whether the user already has an account before a VIP application. Two radio buttons pick
 * yes or no, and Next opens the login screen for yes or the registration screen for no. Both the
 * on-screen back button and the back key remove htdzuser_id from the "User" preferences and close
 * the screen.
 */
package cn.daldetor.jingcai.page.applyInto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.RegisteredActivity;

/**
 * 申请vip 是否已有账号
 */
public class ApplyVipYesOrNo extends BaseActivity{
	
	private ImageButton applyvip_backbtn;//　返回键
	private Button applyvip__next;//下一步
	private RadioButton applyvip_yes,applyvip_no;//是，否
	
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.applyvip_yesor_no);
		AppClose.getInstance().addActivity(this);//加入Activityd销毁集合
		
		init();//初始化
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		// The "User" preferences hold htdzuser_id, which is removed whenever this screen is left by
		// going back.
		sp=getSharedPreferences("User", MODE_PRIVATE);
		edit=sp.edit();
		applyvip_backbtn=(ImageButton) findViewById(R.id.applyvip_backbtn);//　返回键
		applyvip__next=(Button) findViewById(R.id.applyvip__next);//下一步
		applyvip_yes=(RadioButton) findViewById(R.id.applyvip_yes);//是
		applyvip_no=(RadioButton) findViewById(R.id.applyvip_no);//否
		
		applyvip_backbtn.setOnClickListener(listener);//　返回键
		applyvip_yes.setOnClickListener(listener);//是，否
		applyvip_no.setOnClickListener(listener);//是，否
		applyvip__next.setOnClickListener(listener);//下一步
	}
	
	@Override
	public void onBackPressed() {
		//清除缓存
		edit.remove("htdzuser_id");
		edit.commit();
		finish();//返回键 直接退出
	}

	/**
	 * 监听事件
	 */
	private OnClickListener listener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.applyvip_backbtn://　返回键
				//清除缓存
				edit.remove("htdzuser_id");
				edit.commit();
				finish();
				break;
				
			case R.id.applyvip_yes://是
				// A tap checks the tapped button, so this branch runs on each tap. The other
				// option is unchecked by hand here, and Next gets its active background.
				if(applyvip_yes.isChecked()){
					applyvip_yes.setChecked(true);
					applyvip_no.setChecked(false);
					applyvip__next.setBackgroundResource(R.drawable.apply_shop_rounded);
				}
				break;
				
			case R.id.applyvip_no://否
				if(applyvip_no.isChecked()){
					applyvip_yes.setChecked(false);
					applyvip_no.setChecked(true);
					applyvip__next.setBackgroundResource(R.drawable.apply_shop_rounded);
				}
				break;
				
			case R.id.applyvip__next://下一步
				Intent intent=new Intent();
				// Yes is tested first; with neither option checked only a toast appears and no
				// screen opens.
				if(applyvip_yes.isChecked()){//是
					intent.setClass(ApplyVipYesOrNo.this, ApplyHTDZLoginActivity.class);//跳转 账号登陆
					startActivity(intent);
				}
				else if(applyvip_no.isChecked()){//否
					// The registration screen receives the extra "code" with the value "0".
					intent.putExtra("code", "0");
					intent.setClass(ApplyVipYesOrNo.this, RegisteredActivity.class);//跳转 注册页面
					startActivity(intent);
				}
				else{
					Toast.makeText(ApplyVipYesOrNo.this, "请选择！", 500).show();
				}
				
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		// The layout is swapped for R.layout.a before each view's listener and reference is
		// dropped.
		setContentView(R.layout.a);
		if(applyvip_backbtn!=null){//　返回键
			applyvip_backbtn.setImageBitmap(null);
			applyvip_backbtn.setOnClickListener(null);
			applyvip_backbtn=null;
		}
		if(applyvip__next!=null){//下一步
			applyvip__next.setOnClickListener(null);
			applyvip__next=null;
		}
		if(applyvip_yes!=null){//是
			applyvip_yes.setBackgroundDrawable(null);
			applyvip_yes.setOnClickListener(null);
			applyvip_yes=null;
		}
		if(applyvip_no!=null){//否
			applyvip_no.setBackgroundDrawable(null);
			applyvip_no.setOnClickListener(null);
			applyvip_no=null;
		}
		super.onDestroy();
	}
}
