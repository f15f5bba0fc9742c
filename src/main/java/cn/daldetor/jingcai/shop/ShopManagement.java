/*
 * Presents nine rows for supplier order lists. A tap builds the server URL for that list along
 * with a key naming it, then opens ShopOrder with both passed as intent extras. onCreate reads the
 * logged-in user's id from the User preferences before init runs, so every URL carries it. One
 * shared listener maps each row id to an info code for the supplier_order action and to an order
 * key, and openShopOrder passes them on. onDestroy clears the icons, listeners and view
 * references.
 */
package cn.daldetor.jingcai.shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

public class ShopManagement extends BaseActivity {
	/**
	 * Rows 1 to 9 are looked up in init and all share slistener.
	 */
	private RelativeLayout shopbt0, shopbt1, shopbt2, shopbt3, shopbt4, shopbt5, shopbt6, shopbt7, shopbt8, shopbt9;
	private TextView shopTitle;
	private ImageButton orderBack;
	private String order;
	private SharedPreferences sp;
	private String uid;
	private String url;
	private ImageView manageIV1;
	private ImageView manageIV2;
	private ImageView manageIV3;
	private ImageView manageIV4;
	private ImageView manageIV5;
	private ImageView manageIV6;
	private ImageView manageIV7;
	private ImageView manageIV8;
	private ImageView manageIV9;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shopmanagement);
		AppClose.getInstance().addActivity(this);
		// uid is read once here, before init, and reused in every URL the listener builds; a
		// missing user_id gives an empty uid parameter.
		sp = getSharedPreferences("User", Context.MODE_PRIVATE);
		uid = sp.getString("user_id", "");
		init();
	}
	private OnClickListener slistener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shopbt1:
				// For example, a tap on row 1 gives URLhead followed by
				// ?c=user&a=supplier_order&uid=<uid>&info=3, with the order key order1. Other rows
				// differ only in the info code and the key. Neither follows the row number (row 3
				// uses order10, row 8 uses wantOrder), so match them by case, not by position.
				url=AddressData.URLhead+"?c=user&a=supplier_order&uid="+uid+"&info=3";//待成交
				order="order1";
				break;
			case R.id.shopbt2:
				url=AddressData.URLhead+"?c=user&a=supplier_order&uid="+uid+"&info=1";//待付款
				order="order2";
				break;
			case R.id.shopbt3:
				url=AddressData.URLhead+"?c=user&a=supplier_order&uid="+uid+"&info=2";//待发货
				order="order10";
				break;
			case R.id.shopbt4:
				url=AddressData.URLhead+"?c=user&a=supplier_order&uid="+uid+"&info=12";//发货列表
				order="order3";
				break;
			case R.id.shopbt5:
				url=AddressData.URLhead+"?c=user&a=supplier_order&uid="+uid+"&info=7";//已收货
				order="order4";
				break;
			case R.id.shopbt6:
				url=AddressData.URLhead+"?c=user&a=supplier_order&uid="+uid+"&info=9";//已完成
				order="order5";
				break;
			case R.id.shopbt7:
				url=AddressData.URLhead+"?c=user&a=supplier_order&uid="+uid+"&info=10";//已取消
				order="order6";
				break;
			case R.id.shopbt8:
				url=AddressData.URLhead+"?c=user&a=supplier_order&uid="+uid+"&info=6";//缺货
				order="wantOrder";
				break;
			case R.id.shopbt9:
				url=AddressData.URLhead+"?c=user&a=supplier_order&uid="+uid+"&info=8";//售后
				order="order9";
				break;
			default:
				break;
			}
			// url and order are fields set by the switch just above and read inside openShopOrder.
			// They keep their values between clicks.
			openShopOrder();
			
		}
	};
	/**
	 * A new ShopOrder intent is made for each tap and carries both values as string extras named
	 * url and order.
	 */
	private void openShopOrder() {
		Intent intent = new Intent(ShopManagement.this,ShopOrder.class);
		intent.putExtra("url", url);
		intent.putExtra("order", order);
		startActivity(intent);
	}
	private void init(){
		shopbt1 = (RelativeLayout) findViewById(R.id.shopbt1);
		shopbt2 = (RelativeLayout) findViewById(R.id.shopbt2);
		shopbt3 = (RelativeLayout) findViewById(R.id.shopbt3);
		shopbt4 = (RelativeLayout) findViewById(R.id.shopbt4);
		shopbt5 = (RelativeLayout) findViewById(R.id.shopbt5);
		shopbt6 = (RelativeLayout) findViewById(R.id.shopbt6);
		shopbt7 = (RelativeLayout) findViewById(R.id.shopbt7);
		shopbt8 = (RelativeLayout) findViewById(R.id.shopbt8);
		shopbt9 = (RelativeLayout) findViewById(R.id.shopbt9);
		orderBack = (ImageButton) findViewById(R.id.orderBack);
		manageIV1 = (ImageView) findViewById(R.id.order_manageIV1);
		manageIV2 =  (ImageView) findViewById(R.id.order_manageIV2);
		manageIV3 =  (ImageView) findViewById(R.id.order_manageIV3);
		manageIV4 =  (ImageView) findViewById(R.id.order_manageIV4);
		manageIV5 =  (ImageView) findViewById(R.id.order_manageIV5);
		manageIV6 =  (ImageView) findViewById(R.id.order_manageIV6);
		manageIV7 =  (ImageView) findViewById(R.id.order_manageIV7);
		manageIV8 =  (ImageView) findViewById(R.id.order_manageIV8);
		manageIV9 =  (ImageView) findViewById(R.id.order_manageIV9);
		
		// Each icon is set here and cleared with resource id 0 in onDestroy. The number of each
		// icon view matches the number of its row.
		manageIV1.setImageResource(R.drawable.wait_done_img);
		manageIV2.setImageResource(R.drawable.wait_pay_img);
		manageIV3.setImageResource(R.drawable.wait_send_goods_img);
		manageIV4.setImageResource(R.drawable.send_goods_list_img);
		manageIV5.setImageResource(R.drawable.send_goods_done_img);
		manageIV6.setImageResource(R.drawable.done_order_img);
		manageIV7.setImageResource(R.drawable.invalid_order_img);
		manageIV8.setImageResource(R.drawable.stockout_img);
		manageIV9.setImageResource(R.drawable.after_sales_img);
		
		// All nine rows share slistener, so a new row needs both a line here and a case in its
		// switch.
		shopbt1.setOnClickListener(slistener);
		shopbt2.setOnClickListener(slistener);
		shopbt3.setOnClickListener(slistener);
		shopbt4.setOnClickListener(slistener);
		shopbt5.setOnClickListener(slistener);
		shopbt6.setOnClickListener(slistener);
		shopbt7.setOnClickListener(slistener);
		shopbt8.setOnClickListener(slistener);
		shopbt9.setOnClickListener(slistener);
		orderBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShopManagement.this.finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The layout a replaces the content first, so the old views are detached before their
		// images and listeners are cleared.
		setContentView(R.layout.a);
		manageIV1.setImageResource(0);
		manageIV2.setImageResource(0);
		manageIV3.setImageResource(0);
		manageIV4.setImageResource(0);
		manageIV5.setImageResource(0);
		manageIV6.setImageResource(0);
		manageIV7.setImageResource(0);
		manageIV8.setImageResource(0);
		manageIV9.setImageResource(0);
		
		manageIV1=null;
		manageIV2=null;
		manageIV3=null;
		manageIV4=null;
		manageIV5=null;
		manageIV6=null;
		manageIV7=null;
		manageIV8=null;
		manageIV9=null;
		
		// The listeners are removed before the row fields are nulled below, because these calls
		// still need the references.
		shopbt1.setOnClickListener(null);
		shopbt2.setOnClickListener(null);
		shopbt3.setOnClickListener(null);
		shopbt4.setOnClickListener(null);
		shopbt5.setOnClickListener(null);
		shopbt6.setOnClickListener(null);
		shopbt7.setOnClickListener(null);
		shopbt8.setOnClickListener(null);
		shopbt9.setOnClickListener(null);
		
		orderBack = null;
		shopbt1 = null;
		shopbt2 = null;
		shopbt3 = null;
		shopbt4 = null;
		shopbt5 = null;
		shopbt6 = null;
		shopbt7 = null;
		shopbt8 = null;
		shopbt9 = null;
		// super.onDestroy runs last, after every field used above has been cleared.
		super.onDestroy();
	}
	
}
