/*
 * Shows one customer's contact details fetched from the server and lets the user phone or text
 * them, or start buying on their behalf. onCreate looks up the views, reads the customer id and an
 * optional flag from the launching intent, then calls detailed. The Volley response from detailed
 * fills the six text views and only afterwards calls phoneTo, so the phone row does nothing until
 * a non-empty number arrives. Tapping that row opens a popup with SMS and dial actions. onDestroy
 * cancels the tagged request and drops the listeners and references.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的客户详细信息
 *
 */
public class Distribution_CustomerItem extends BaseActivity {
	private TextView tv1,tv2,tv3,tv4,tv5,tv6;
	/**
	 * uid and two come from the launching intent; phone starts empty, so phoneTo does nothing
	 * until a response supplies a number.
	 */
	private String uid,two,url,phone="";
	private ImageButton ib;
	private Myapplication myapp;
	private RelativeLayout phoneRl,buyGoods;
	private ImageView sms,phoneIV;
	private View view;
	private PopupWindow popupWindow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.uc_coupons2_1_1);
		AppClose.getInstance().addActivity(this);
		myapp = (Myapplication) getApplication();
		// init must run before the listeners below are attached, because it assigns ib and
		// buyGoods.
		init();
		Intent intent=getIntent();
		uid=intent.getStringExtra("uid");
		two=intent.getStringExtra("two");
		ib.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Distribution_CustomerItem.this.finish();
			}
		});
		buyGoods.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// edits and sps are inherited from BaseActivity. The current user_id is kept under
				// "userID", user_id is overwritten with the customer's uid, and the change is
				// committed before the tab switch.
				edits.putString("userID", sps.getString("user_id", ""));
				edits.putString("user_id", uid);
				edits.commit();
				// Switches the application's tab host to tab 1 and checks its matching button,
				// then calls exit on the AppClose registry that every screen here joins.
				myapp.getOnlyTabHost().setCurrentTab(1);
				myapp.getRb2().setChecked(true);
				AppClose.getInstance().exit();
			}
		});
		detailed();
	}
	/**
	 * 初始化控件
	 */
	private void init(){
		ib=(ImageButton)findViewById(R.id.coupons2_1_1_back);
		tv1=(TextView)findViewById(R.id.coupons2_1_1_TV1);
		tv2=(TextView)findViewById(R.id.coupons2_1_1_TV2);
		tv3=(TextView)findViewById(R.id.coupons2_1_1_TV3);
		tv4=(TextView)findViewById(R.id.coupons2_1_1_TV4);
		tv5=(TextView)findViewById(R.id.coupons2_1_1_TV5);
		tv6=(TextView)findViewById(R.id.coupons2_1_1_TV6);
		phoneRl=(RelativeLayout)findViewById(R.id.coupons2_1_1_Rl);
		buyGoods=(RelativeLayout)findViewById(R.id.coupons2_1_0_Rl);
	}
	/**
	 * 客户详情
	 */
	private void detailed(){
		// Only whether the "two" extra is present matters: if it is absent the request uses t=own,
		// and any value gives t=res.
		if(two==null){
			url=AddressData.URLhead+"?c=user&a=crm_detail&id="+uid+"&t=own";
		}else{
			url=AddressData.URLhead+"?c=user&a=crm_detail&id="+uid+"&t=res";
		}
		JsonObjectRequest mJsonObjectRequest=new JsonObjectRequest(
				Method.GET, url,null, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						try {
							// A missing key throws JSONException, which stops filling at that
							// field and skips phoneTo.
							JSONObject jsonObject=arg0.getJSONObject("data");
							tv1.setText(jsonObject.getString("user_name"));
							tv2.setText(jsonObject.getString("mobile_phone"));
							phone=jsonObject.getString("mobile_phone");
							// An empty string is replaced by a per-field placeholder such as
							// "没有QQ信息"; the phone field is shown as received.
							if(jsonObject.getString("qq").equals("")){
								tv3.setText("没有QQ信息");
							}else{
								tv3.setText(jsonObject.getString("qq"));
							}
							if(jsonObject.getString("wechat").equals("")){
								tv4.setText("没有微信信息");
							}else{
								tv4.setText(jsonObject.getString("wechat"));
							}
							if(jsonObject.getString("email").equals("")){
								tv5.setText("没有邮箱信息");
							}else{
								tv5.setText(jsonObject.getString("email"));
							}
							if(jsonObject.getString("address").equals("")){
								tv6.setText("没有地址信息");
							}else{
								tv6.setText(jsonObject.getString("address"));
							}
							phoneTo();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {

					}
				});
		// The tag lets onDestroy cancel this request with cancelAll("detailed").
		mJsonObjectRequest.setTag("detailed");
		Myapplication.getHttpQueues().add(mJsonObjectRequest);
	}
	
	private void phoneTo(){
		if(!phone.equals("")){
			phoneRl.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showWindow(v);
				}
			});
		}
	}
	private void showWindow(View parent) { 
		// Each tap builds a new view and popup; the fields only hold the most recent ones.
		view = LayoutInflater.from(this).inflate(R.layout.customer_phone,null);
		sms=(ImageView) view.findViewById(R.id.smsIV);
		phoneIV=(ImageView) view.findViewById(R.id.phoneIV);
		// The popup matches the phone row's width and wraps its content height; the last argument
		// makes it focusable.
		popupWindow = new PopupWindow(view,phoneRl.getWidth(), 
				LayoutParams.WRAP_CONTENT,true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true); 
		// A background drawable is set so that touches outside the popup can dismiss it on older
		// Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());   
		
		int xPos = 0, yPos;  
			int[] location = new int[2];
			parent.getLocationOnScreen(location); 
			// Places the popup's top-left corner at the row's left edge, just below the row: for a
			// row at screen y 400 that is 120 high, yPos is 520.
			yPos = location[1] + phoneRl.getHeight();
			xPos = location[0];
			popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, xPos, yPos);
		sms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// smsto: opens a message composer addressed to phone; the tel: intent below opens
				// the dialer without placing the call.
				Uri uri = Uri.parse("smsto:"+phone);  
				Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
				startActivity(sendIntent);
			}
		});
		phoneIV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("tel:"+phone);
				Intent intent = new Intent(Intent.ACTION_DIAL,uri);
				startActivity(intent);
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Cancelling by tag stops a late response from writing to the text views that are nulled
		// below.
		Myapplication.getHttpQueues().cancelAll("detailed");
		tv1=null;
		tv2=null;
		tv3=null;
		tv4=null;
		tv5=null;
		tv6=null;
		uid=null;
		two=null;
		url=null;
		phone=null;
		if(ib!=null){
			ib.setOnClickListener(null);
			ib=null;
		}
		if(phoneRl!=null){
			phoneRl.setOnClickListener(null);
			phoneRl=null;
		}
		if(buyGoods!=null){
			buyGoods.setOnClickListener(null);
			buyGoods=null;
		}
		// sms and phoneIV exist only if the popup was shown, which is why they are null-checked.
		if(sms!=null){
			sms.setOnClickListener(null);
			sms=null;
		}
		if(phoneIV!=null){
			phoneIV.setOnClickListener(null);
			phoneIV=null;
		}
		view=null;
		popupWindow=null;
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
