/*
 * Shows a menu of six tappable rows, each with a fixed icon, and opens a different order-related
 * screen for the row tapped. A back button closes the screen. onCreate sets the layout, registers
 * the activity with the AppClose singleton, then calls init. init looks up the views, sets the
 * icons and attaches one shared click listener to all six rows. onDestroy undoes that wiring
 * before the base class tears down.
 */
package cn.daldetor.jingcai.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.usercenter.MoreordersActivity;
import cn.daldetor.jingcai.page.usercenter.MyLack_record;
import cn.daldetor.jingcai.page.usercenter.ReturngoodsActivity;
import cn.daldetor.jingcai.page.usercenter.TobeharvestedActivity;
import cn.daldetor.jingcai.page.usercenter.TobepaidActivity;

public class MyBuyGoods extends BaseActivity{
	/**
	 * The rows are looked up in init and share one listener, which tells them apart by view id.
	 */
	private RelativeLayout button1, button2, button3, button4, button5, button6;
	private ImageButton back;
	private ImageView manageIV1;
	private ImageView manageIV2;
	private ImageView manageIV3;
	private ImageView manageIV4;
	private ImageView manageIV5;
	private ImageView manageIV6;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android throws if a window
		// feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mybuygoods);
		AppClose.getInstance().addActivity(this);
		// init needs the content view set above; without it findViewById returns null and the
		// first setImageResource call throws.
		init();
	}
	private void init(){
		back=(ImageButton) findViewById(R.id.mybuyIB);
		button1=(RelativeLayout) findViewById(R.id.mybuy_bution1);
		button2=(RelativeLayout) findViewById(R.id.mybuy_bution2);
		button3=(RelativeLayout) findViewById(R.id.mybuy_bution3);
		button4=(RelativeLayout) findViewById(R.id.mybuy_bution4);
		button5=(RelativeLayout) findViewById(R.id.mybuy_bution5);
		button6=(RelativeLayout) findViewById(R.id.mybuy_bution6);
		
		manageIV1 = (ImageView) findViewById(R.id.mybuy_manageIV1);
		manageIV2 =  (ImageView) findViewById(R.id.mybuy_manageIV2);
		manageIV3 =  (ImageView) findViewById(R.id.mybuy_manageIV3);
		manageIV4 =  (ImageView) findViewById(R.id.mybuy_manageIV4);
		manageIV5 =  (ImageView) findViewById(R.id.mybuy_manageIV5);
		manageIV6 =  (ImageView) findViewById(R.id.mybuy_manageIV6);
		
		// Each icon is set here and cleared with resource id 0 in onDestroy, so an icon added here
		// needs a matching line there.
		manageIV1.setImageResource(R.drawable.wait_pay_buy);
		manageIV2.setImageResource(R.drawable.wait_receive_buy);
		manageIV3.setImageResource(R.drawable.myorder_buy);
		manageIV4.setImageResource(R.drawable.return_manage_buy);
		manageIV5.setImageResource(R.drawable.stockout_buy);
		manageIV6.setImageResource(R.drawable.stocklist);
		
		// All six rows share the listener below, so adding a row also means adding a case with
		// that row's id to its switch.
		button1.setOnClickListener(listener);
		button2.setOnClickListener(listener);
		button3.setOnClickListener(listener);
		button4.setOnClickListener(listener);
		button5.setOnClickListener(listener);
		button6.setOnClickListener(listener);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyBuyGoods.this.finish();
			}
		});
	}
	private OnClickListener listener =new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A fresh Intent is built on each click; the switch only chooses the target class.
			Intent intent=new Intent();
			switch (v.getId()) {
			case R.id.mybuy_bution1:
				intent.setClass(MyBuyGoods.this, TobepaidActivity.class);
				break;
			case R.id.mybuy_bution2:
				intent.setClass(MyBuyGoods.this, TobeharvestedActivity.class);
				break;
			case R.id.mybuy_bution3: 
				// Only this row passes an extra: the key is MoreordersActivity and the value is
				// MyBuyGoods.
				intent.putExtra("MoreordersActivity", "MyBuyGoods");
				intent.setClass(MyBuyGoods.this, MoreordersActivity.class);
				break;
			case R.id.mybuy_bution4:
				intent.setClass(MyBuyGoods.this, ReturngoodsActivity.class);
				break;
			case R.id.mybuy_bution5:
				intent.setClass(MyBuyGoods.this, MyLack_record.class);
				break;
			case R.id.mybuy_bution6:
				intent.setClass(MyBuyGoods.this, MyLack_record.class);
				break;
			default:
				break;
			}
			startActivity(intent);
		}
	};
	@Override
	protected void onDestroy() {
		// The layout a replaces the content first, so the old view tree is detached before its
		// listeners and images are cleared.
		setContentView(R.layout.a);
		button1.setOnClickListener(null);
		button2.setOnClickListener(null);
		button3.setOnClickListener(null);
		button4.setOnClickListener(null);
		button5.setOnClickListener(null);
		button6.setOnClickListener(null);
		back.setOnClickListener(null);
		// Resource id 0 clears the drawable from each ImageView.
		manageIV1.setImageResource(0);
		manageIV2.setImageResource(0);
		manageIV3.setImageResource(0);
		manageIV4.setImageResource(0);
		manageIV5.setImageResource(0);
		manageIV6.setImageResource(0);
		
		// The fields are nulled only after the calls above, which still need the non-null
		// references.
		button1=null;
		button2=null;
		button3=null;
		button4=null;
		button5=null;
		button6=null;
		back=null;
		manageIV1=null;
		manageIV2=null;
		manageIV3=null;
		manageIV4=null;
		manageIV5=null;
		manageIV6=null;
		// super.onDestroy runs last, after all of this screen's own cleanup.
		super.onDestroy();
	}
	
}
