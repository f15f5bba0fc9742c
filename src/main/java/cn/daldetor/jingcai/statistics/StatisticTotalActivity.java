/*
 * Shows a statistics menu of nine RelativeLayout entries, each with an icon set in code. A single
 * shared click listener picks the target statistics activity from the clicked view's id. The
 * screen registers itself with the AppClose singleton on creation and has a back button that
 * finishes it. onDestroy detaches every listener, clears every icon, nulls every view field and
 * then replaces the content view before calling super.
 */
package cn.daldetor.jingcai.statistics;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;

/**
 * 统计总目录页面
 */

@SuppressWarnings("deprecation")
public class StatisticTotalActivity extends Activity {
	private SharedPreferences userPrefs;
	private RelativeLayout rltext1_distribution, rltext2_distribution,
			rltext3_distribution, rltext4_distribution, rltext5_distribution,
			rltext6_distribution, rltext7_distribution, rltext8_distribution,
			rltext9_distribution;
	private ImageButton distributionbtn;

	private ImageView manageIV1, manageIV2, manageIV3, manageIV4, manageIV5,
			manageIV6, manageIV7, manageIV8, manageIV9;
	/**
	 * Read from the "User" preferences. It falls back to "" when no "user_id" is stored.
	 */
	String userId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_statistic_total);
		// Registration happens before initview(), so the activity is added even if view setup
		// later throws.
		AppClose.getInstance().addActivity(this);
		initview();
	}

	private void initview() {
		userPrefs = getSharedPreferences("User", MODE_PRIVATE);
		userId = userPrefs.getString("user_id", "");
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

		// Entry n gets icon n. The icon order has to follow the same order as the click mapping in
		// webListener.
		manageIV1.setImageResource(R.drawable.statistic_salenum);
		manageIV2.setImageResource(R.drawable.statistic_order);
		manageIV3.setImageResource(R.drawable.statistic_goods);
		manageIV4.setImageResource(R.drawable.statistic_attend);
		manageIV5.setImageResource(R.drawable.statistic_daily);
		manageIV6.setImageResource(R.drawable.statistic_arrange);
		manageIV7.setImageResource(R.drawable.statistic_client);
		manageIV8.setImageResource(R.drawable.statistic_visitor);
		manageIV9.setImageResource(R.drawable.statistic_display);

		// All nine entries share one listener instance, which tells them apart by view id.
		rltext1_distribution.setOnClickListener(webListener);
		rltext2_distribution.setOnClickListener(webListener);
		rltext3_distribution.setOnClickListener(webListener);
		rltext4_distribution.setOnClickListener(webListener);
		rltext5_distribution.setOnClickListener(webListener);
		rltext6_distribution.setOnClickListener(webListener);
		rltext7_distribution.setOnClickListener(webListener);
		rltext8_distribution.setOnClickListener(webListener);
		rltext9_distribution.setOnClickListener(webListener);
		distributionbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticTotalActivity.this.finish();
			}
		});

	}

	/**
	 * Assigned when the field is initialised, before onCreate runs, so it is not null when
	 * initview attaches it.
	 */
	private OnClickListener webListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A new Intent with no extras is built for each click, so target activities get no
			// parameters from here.
			Intent intent = new Intent();
			switch (v.getId()) {
			// 销售统计
			case R.id.rltext1_distribution:
				intent.setClass(StatisticTotalActivity.this,
						StatisticSaleNumActivity.class);
				StatisticTotalActivity.this.startActivity(intent);
				;
				break;
			// 订单统计
			case R.id.rltext2_distribution:
				intent.setClass(StatisticTotalActivity.this,
						StatisticOrderActivity.class);
				StatisticTotalActivity.this.startActivity(intent);
				;
				break;
			// 商品统计
			case R.id.rltext3_distribution:
				intent.setClass(StatisticTotalActivity.this,
						StatisticGoodsActivity.class);
				StatisticTotalActivity.this.startActivity(intent);
				;
				break;
			// 考勤统计
			case R.id.rltext4_distribution:
				intent.setClass(StatisticTotalActivity.this,
						StatisticAttendActivity.class);
				StatisticTotalActivity.this.startActivity(intent);
				;
				break;
			// 日报统计
			case R.id.rltext5_distribution:
				intent.setClass(StatisticTotalActivity.this,
						StatisticDailyActivity.class);
				StatisticTotalActivity.this.startActivity(intent);
				;
				break;
			// 安排统计
			case R.id.rltext6_distribution:
				intent.setClass(StatisticTotalActivity.this,
						StatisticArrangeActivity.class);
				StatisticTotalActivity.this.startActivity(intent);
				;
				break;
			// 客户统计
			case R.id.rltext7_distribution:
				intent.setClass(StatisticTotalActivity.this,
						StatisticClientActivity.class);
				StatisticTotalActivity.this.startActivity(intent);
				;
				break;
			// 拜访统计
			case R.id.rltext8_distribution:
				intent.setClass(StatisticTotalActivity.this,
						StatisticVisitorActivity.class);
				StatisticTotalActivity.this.startActivity(intent);
				;
				break;
			// 陈列统计
			case R.id.rltext9_distribution:
				intent.setClass(StatisticTotalActivity.this,
						StatisticDisplayActivity.class);
				StatisticTotalActivity.this.startActivity(intent);
				;
				break;
			// A click from any view id not listed here does nothing.
			default:
				break;
			}
		}
	};

	// 置空view，释放view所占的系统资源
	@Override
	protected void onDestroy() {
		// Listeners are detached and icons cleared while the fields still hold their views.
		// Nulling the fields first would leave nothing to clear.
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
		// A resource id of 0 leaves each ImageView with no drawable, so its bitmap is no longer
		// held by the view.
		manageIV1.setImageResource(0);
		manageIV2.setImageResource(0);
		manageIV3.setImageResource(0);
		manageIV4.setImageResource(0);
		manageIV5.setImageResource(0);
		manageIV6.setImageResource(0);
		manageIV7.setImageResource(0);
		manageIV8.setImageResource(0);
		manageIV9.setImageResource(0);
		
		// From here on, any use of these fields would throw a NullPointerException. This is fine
		// because nothing runs on them after destroy.
		manageIV1 = null;
		manageIV2 = null;
		manageIV3 = null;
		manageIV4 = null;
		manageIV5 = null;
		manageIV6 = null;
		manageIV7 = null;
		manageIV8 = null;
		manageIV9 = null;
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
		// 替换内容视图，释放原布局的控件
		setContentView(R.layout.a);
		super.onDestroy();
	}

}
