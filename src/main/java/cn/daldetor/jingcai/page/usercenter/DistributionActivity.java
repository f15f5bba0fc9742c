/*
 * Shows the distribution hub: nine menu rows, a back button and an explanation link, each of which
 * opens another screen or closes this one. onCreate registers the activity with AppClose and calls
 * initview, which looks up the views, sets the row icons and attaches the listeners. All nine rows
 * share the single webListener, which picks its target screen by the clicked view's id. onDestroy
 * undoes that setup: it detaches the listeners, clears the images and nulls the fields, then swaps
 * the layout before the base class runs.
 */
package cn.daldetor.jingcai.page.usercenter;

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
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.patrolShopManage.DailyManage;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManage;

public class DistributionActivity extends BaseActivity {
	private ImageButton distributionbtn;
	/**
	 * Nine tappable rows; each one's id must match a case in webListener, or tapping it does
	 * nothing.
	 */
	private RelativeLayout rltext1_distribution, rltext2_distribution,
			rltext3_distribution, rltext4_distribution,
			rltext5_distribution, rltext6_distribution,
			rltext7_distribution, rltext8_distribution,
			rltext9_distribution;
	private TextView distext;
	/**
	 * Row icons, set in initview and cleared in onDestroy.
	 */
	private ImageView  manageIV1, manageIV2, manageIV3, manageIV4,
			manageIV5, manageIV6, manageIV7, manageIV8, manageIV9;
	private SharedPreferences sp;

	/**
	 * Customer id read from the "User" preferences in initview; it stays an empty string when none
	 * is stored.
	 */
	String userId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_distribution);
		// Registers with AppClose, the same registry that the customer detail screen calls exit
		// on.
		AppClose.getInstance().addActivity(this);
		initview();
	}

	private void initview() {
		sp = getSharedPreferences("User", MODE_PRIVATE);
		userId = sp.getString("user_id", "");
		rltext1_distribution = (RelativeLayout) findViewById(R.id.rltext1_distribution);
		rltext2_distribution = (RelativeLayout) findViewById(R.id.rltext2_distribution);
		rltext3_distribution = (RelativeLayout) findViewById(R.id.rltext3_distribution);
		rltext4_distribution = (RelativeLayout) findViewById(R.id.rltext4_distribution);
		rltext5_distribution = (RelativeLayout) findViewById(R.id.rltext5_distribution);
		rltext6_distribution = (RelativeLayout) findViewById(R.id.rltext6_distribution);
		rltext7_distribution = (RelativeLayout) findViewById(R.id.rltext7_distribution);
		rltext8_distribution = (RelativeLayout) findViewById(R.id.rltext8_distribution);
		rltext9_distribution = (RelativeLayout) findViewById(R.id.rltext9_distribution);
		distributionbtn = (ImageButton) findViewById(R.id.distributionbtn);

		manageIV1 = (ImageView) findViewById(R.id.distribution_manageIV1);
		manageIV2 = (ImageView) findViewById(R.id.distribution_manageIV2);
		manageIV3 = (ImageView) findViewById(R.id.distribution_manageIV3);
		manageIV4 = (ImageView) findViewById(R.id.distribution_manageIV4);
		manageIV5 = (ImageView) findViewById(R.id.distribution_manageIV5);
		manageIV6 = (ImageView) findViewById(R.id.distribution_manageIV6);
		manageIV7 = (ImageView) findViewById(R.id.distribution_manageIV7);
		manageIV8 = (ImageView) findViewById(R.id.distribution_manageIV8);
		manageIV9 = (ImageView) findViewById(R.id.distribution_manageIV9);

		// Only the first four rows get distinct icons; rows five to nine share one image.
		manageIV1.setImageResource(R.drawable.invitation_img);
		manageIV2.setImageResource(R.drawable.custom_manage);
		manageIV3.setImageResource(R.drawable.team_manage);
		manageIV4.setImageResource(R.drawable.myorder_buy);
		manageIV5.setImageResource(R.drawable.my_account_img);
		manageIV6.setImageResource(R.drawable.my_account_img);
		manageIV7.setImageResource(R.drawable.my_account_img);
		manageIV8.setImageResource(R.drawable.my_account_img);
		manageIV9.setImageResource(R.drawable.my_account_img);
		
		distext = (TextView) findViewById(R.id.distext);

		// webListener is a field initialiser, so it already exists when these calls run during
		// onCreate.
		rltext1_distribution.setOnClickListener(webListener);
		rltext2_distribution.setOnClickListener(webListener);
		rltext3_distribution.setOnClickListener(webListener);
		rltext4_distribution.setOnClickListener(webListener);
		rltext5_distribution.setOnClickListener(webListener);
		rltext6_distribution.setOnClickListener(webListener);
		rltext7_distribution.setOnClickListener(webListener);
		rltext8_distribution.setOnClickListener(webListener);
		rltext9_distribution.setOnClickListener(webListener);

		/**
		 * 跳转到分销说明
		 */
		distext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Passes "db" under the "distitle" key to the explanation screen.
				intent.putExtra("distitle", "db");
				intent.setClass(DistributionActivity.this , Distribution.class);
				startActivity(intent);
			}
		});
		
		distributionbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DistributionActivity.this.finish();
			}
		});
	}

	private OnClickListener webListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// Dispatches on the clicked view's id; an id not listed here leaves the empty intent
			// unused.
			switch (v.getId()) {
			case R.id.rltext1_distribution:
				intent.setClass(DistributionActivity.this, QRcodeActivaty.class);
				startActivity(intent);
				break;
			case R.id.rltext2_distribution:
				intent.setClass(DistributionActivity.this,Distribution_NewCustomer.class);
				startActivity(intent);
				break;
			case R.id.rltext3_distribution:
				intent.setClass(DistributionActivity.this, Distribution_Team.class);
				startActivity(intent);
				break;
			case R.id.rltext4_distribution:
				intent.setClass(DistributionActivity.this, Distribution_order.class);
				startActivity(intent);
				break;
			case R.id.rltext5_distribution:
				intent.setClass(DistributionActivity.this, PatrolShopManage.class);
				startActivity(intent);
				break;
			case R.id.rltext6_distribution:
				intent.setClass(DistributionActivity.this, DailyManage.class);
				startActivity(intent);
				break;
			// Rows seven and eight only show an "in development" toast and start nothing.
			case R.id.rltext7_distribution:
				Toast.makeText(DistributionActivity.this, "开发中", Toast.LENGTH_SHORT).show();
				break;
			case R.id.rltext8_distribution:
				Toast.makeText(DistributionActivity.this, "开发中", Toast.LENGTH_SHORT).show();
				break;
			case R.id.rltext9_distribution:
				intent.setClass(DistributionActivity.this, MyOrderActivity.class);
				startActivity(intent);
				break;

			}
		}
	};

	@Override
	protected void onDestroy() {
		// Detaches every listener attached in initview, including the explanation link and the
		// back button.
		rltext1_distribution.setOnClickListener(null);
		rltext2_distribution.setOnClickListener(null);
		rltext3_distribution.setOnClickListener(null);
		rltext4_distribution.setOnClickListener(null);
		rltext5_distribution.setOnClickListener(null);
		rltext6_distribution.setOnClickListener(null);
		rltext7_distribution.setOnClickListener(null);
		rltext8_distribution.setOnClickListener(null);
		rltext9_distribution.setOnClickListener(null);
		distributionbtn.setOnClickListener(null);
		distext.setOnClickListener(null);
		
		// Resource id 0 clears each ImageView's drawable before the reference to it is dropped.
		manageIV1.setImageResource(0);
		manageIV2.setImageResource(0);
		manageIV3.setImageResource(0);
		manageIV4.setImageResource(0);
		manageIV5.setImageResource(0);
		manageIV6.setImageResource(0);
		manageIV7.setImageResource(0);
		manageIV8.setImageResource(0);
		manageIV9.setImageResource(0);
		
		manageIV1 = null;
		manageIV2 = null;
		manageIV3 = null;
		manageIV4 = null;
		manageIV5 = null;
		manageIV6 = null;
		manageIV7 = null;
		manageIV8 = null;
		manageIV9 = null;
		distext = null;
		distributionbtn = null;
		rltext1_distribution = null;
		rltext2_distribution = null;
		rltext3_distribution = null;
		rltext4_distribution = null;
		rltext5_distribution = null;
		rltext6_distribution = null;
		rltext7_distribution = null;
		rltext8_distribution = null;
		rltext9_distribution = null;
		// Replaces the content view before super.onDestroy runs, after every field above has been
		// released.
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
