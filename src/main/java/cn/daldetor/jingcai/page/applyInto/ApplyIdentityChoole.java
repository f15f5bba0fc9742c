/*
 * A screen for choosing an application identity: dealer (code "0") or gold supplier (code "1").
 * One shared click listener handles all five views by id. The two radio buttons uncheck each
 * other, and the help text opens a full-screen popup with an explanatory image. "Next" needs a
 * choice: it puts the code and its label into an intent and sets it as the result. If no caller is
 * waiting for a result, it also starts the company registration step, then finishes.
 */
package cn.daldetor.jingcai.page.applyInto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

/***
 * 选择身份
 *
 */
public class ApplyIdentityChoole extends BaseActivity{
	private RadioButton identity_dealers;//经销商 单选按钮
	private RadioButton identity_inbusiness;//金牌供货商 单选按钮
	private TextView identity_instructions;//帮助
	private Button identity_next;//下一步按钮
	private ImageButton identity_backbtn;//返回按钮
	/**
	 * Either "0" (dealer) or "1" (gold supplier); assigned only when Next is pressed with a choice
	 * made.
	 */
	private String identity;
	/**
	 * Kept in a field so onDestroy can dismiss a popup that is still showing.
	 */
	private PopupWindow popupWindow;
	private View view;
	private ImageView Rshop_photo_sample01;
	private String htdzID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apply_identity);
		AppClose.getInstance().addActivity(this);
		init();
	}
	private void init(){
		Intent intent = getIntent();
		
		identity_backbtn = (ImageButton) findViewById(R.id.identity_backbtn);
		identity_next = (Button) findViewById(R.id.identity_next);
		identity_dealers = (RadioButton) findViewById(R.id.identity_dealers);
		identity_inbusiness = (RadioButton) findViewById(R.id.identity_inbusiness);
		identity_instructions = (TextView) findViewById(R.id.identity_instructions);
		identity_instructions.setOnClickListener(listener);
		identity_backbtn.setOnClickListener(listener);
		identity_dealers.setOnClickListener(listener);
		identity_inbusiness.setOnClickListener(listener);
		identity_next.setOnClickListener(listener);
	}
	/**
	 * One listener serves the back button, both radio buttons, the help text and Next, and
	 * switches on the clicked view's id.
	 */
	private View.OnClickListener listener=new View.OnClickListener() {

		@SuppressLint("ResourceAsColor")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.identity_backbtn://返回按钮
				finish();
				break;
			case R.id.identity_dealers://选择经销商
				// Unchecks the other button so at most one stays checked, and gives Next its
				// active background.
				if(identity_dealers.isChecked()){
					identity_dealers.setChecked(true);
					identity_inbusiness.setChecked(false);
					identity_next.setBackgroundResource(R.drawable.apply_shop_rounded);
				}
				break;
			case R.id.identity_inbusiness://选择金牌供货商
				if(identity_inbusiness.isChecked()){
					identity_dealers.setChecked(false);
					identity_inbusiness.setChecked(true);
					identity_next.setBackgroundResource(R.drawable.apply_shop_rounded);
				}
				break;
			case R.id.identity_instructions://弹出帮助图片
				showWindow(v);
				break;
			case R.id.identity_next://下一步按钮
				Intent intent=new Intent();
				// Continues only with a choice made. identity is taken from the checked button.
				if(identity_dealers.isChecked() || identity_inbusiness.isChecked()){
					// Example: dealer checked gives "0" and the dealer label; otherwise the
					// gold-supplier button must be the checked one, giving "1".
					identity = identity_dealers.isChecked() ? "0" : "1";
					intent.setClass(ApplyIdentityChoole.this, ApplyRegisteredCompany_1.class);
					if(identity.equals("0")){
						intent.putExtra("identity_name", "经销商");
					}else{
						intent.putExtra("identity_name", "金牌供货商");
					}
					intent.putExtra("identity", identity);
					// The choice goes back to the caller as this activity's result: identity_name
					// holds the label and identity holds the code. Opened after the shop-application
					// login (no caller waiting for a result), it goes on to the company step.
					setResult(RESULT_OK,intent);
					if(getCallingActivity()==null){startActivity(intent);}
					finish();
				}
				else{
					Toast.makeText(ApplyIdentityChoole.this, "请选择！", 500).show();
				}
				break;
			}
		}	
	};

	@SuppressLint("ResourceAsColor")
	private void showWindow(View parent){//弹出图层 显示身份说明图
		LayoutInflater layoutInflater=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		view=layoutInflater.inflate(R.layout.apply_company_type_popupw, null);
		LinearLayout rsal=(LinearLayout)view.findViewById(R.id.apply_popup_ll);
		Rshop_photo_sample01=(ImageView) view.findViewById(R.id.Rshop_photo_sample01);
		Rshop_photo_sample01.setBackgroundResource(R.drawable.apply_identity_choole_img);
		Rshop_photo_sample01.setVisibility(view.VISIBLE);		
		rsal.setVisibility(View.GONE);
		WindowManager windowManager = (WindowManager)getSystemService
			(Context.WINDOW_SERVICE);		
		// The popup fills the screen and takes focus, and a touch outside it closes it.
		popupWindow= new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,true);
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);//弹出层的动画
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);//点击外面图层可消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int popupWidth = view.getMeasuredWidth(); //宽
		int popupHeight =view.getMeasuredHeight();//高
		int[] location = new int[2];
		parent.getLocationOnScreen(location);//获取控件的坐标
		// parent is the clicked help text, so the popup starts at its left edge just below it;
		// e.g. a view at (40, 300) with height 50 places it at (40, 350).
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, //弹出框显示在控件正下方
				location[0], location[1] + identity_instructions.getHeight());
	}
	@Override
	protected void onDestroy() {
		// Dismissed before the views are released, so no popup window stays attached to a finished
		// activity.
		if(popupWindow!=null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
		setContentView(R.layout.a);
		if(Rshop_photo_sample01!=null){
			Rshop_photo_sample01.setBackgroundResource(0);
			Rshop_photo_sample01.setVisibility(view.VISIBLE);
			Rshop_photo_sample01=null;
		}
		if(identity_backbtn!=null){
			identity_backbtn.setImageBitmap(null);
			identity_backbtn.setOnClickListener(null);
			identity_backbtn=null;
		}
		if(identity_next!=null){
			identity_next.setOnClickListener(null);
			identity_next=null;
		}
		if(identity_dealers!=null){
			identity_dealers.setBackgroundDrawable(null);
			identity_dealers.setOnClickListener(null);
			identity_dealers=null;
		}
		if(identity_inbusiness!=null){
			identity_inbusiness.setBackgroundDrawable(null);
			identity_inbusiness.setOnClickListener(null);
			identity_inbusiness=null;
		}
		super.onDestroy();
	}
}
