/*
 * Shows the outcome of a submitted order and offers only the payment or pickup routes that match
 * the payment ID passed in the launching Intent. onCreate clears the stored "payOid" entry, binds
 * every view through initview, and fills the price, order number, distribution and payment labels
 * from Intent extras. It then sets which buttons are visible. Each payment button opens its own
 * activity. The index, user-center and back paths switch the tab host held by Myapplication and
 * then call AppClose exit. The back button and the hardware Back key run the same steps, including
 * ending a proxy-purchase session stored under "userID" in sps.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.simcpux.PActivity;
import cn.daldetor.jingcai.zfbPay.PayActivity;

/**
 * @Description: 订单提交成功页面
 */
public class OrderSubSuccessActivity extends BaseActivity {

	private Button orderBtnShop,orderBtnBank,orderBtnZFB,orderBtnZY,orderBtnWX; // 商城自提、银行转账、支付宝、中原支付.微信支付
	private TextView orderPrice,orderNum,orderDistribution,orderPay,orderIndex,orderUserCenter;
	private Myapplication myapp;
	private ImageButton orderbackbtn;//返回上级按钮
	private SharedPreferences pref;
	private SharedPreferences.Editor edtior;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ordersubsuccess);

		myapp = (Myapplication) getApplication();
		AppClose.getInstance().addActivity(this);
		// The "payOid" key is removed from the "User" preferences with commit, so the removal is
		// written synchronously before the page is built.
		pref = getSharedPreferences("User", MODE_PRIVATE);
		edtior = pref.edit();
		edtior.remove("payOid");
		edtior.commit();
		// initview assigns every view field, so it must run before the setText and setVisibility
		// calls below; otherwise those fields are still null.
		initview();
		// Hides the tab view held by the shared Myapplication while this page is shown.
		myapp.getTabmsg().setVisibility(View.GONE);

		Intent intent = getIntent();
		String paymentID = intent.getStringExtra("paymentID");
		String Price = intent.getStringExtra("Price");
		String orderNum = intent.getStringExtra("orderNum");
		String Sname = intent.getStringExtra("Sname");
		String Pname = intent.getStringExtra("Pname");

		orderPrice.setText(Price);
		this.orderNum.setText(orderNum);
		orderDistribution.setText(Sname);
		orderPay.setText(Pname);

		// Visibility by payment ID: "10" shows only orderBtnShop, "8" only orderBtnWX, "3" only
		// orderBtnZFB, "11" only orderBtnZY, and "9" shows ZFB, Bank and WX. Any other value shows
		// Bank, WX and ZFB and leaves orderBtnZY as the layout defines it.
		if (paymentID.equals("10")){
			orderBtnShop.setVisibility(View.VISIBLE);
			orderBtnBank.setVisibility(View.GONE);
			orderBtnZFB.setVisibility(View.GONE);
			orderBtnWX.setVisibility(View.GONE);
			orderBtnZY.setVisibility(View.GONE);
		}
		else if (paymentID.equals("8")){
			orderBtnWX.setVisibility(View.VISIBLE);
			orderBtnShop.setVisibility(View.GONE);
			orderBtnBank.setVisibility(View.GONE);
			orderBtnZFB.setVisibility(View.GONE);
			orderBtnZY.setVisibility(View.GONE);
		}else if (paymentID.equals("3")){
			orderBtnZFB.setVisibility(View.VISIBLE);
			orderBtnShop.setVisibility(View.GONE);
			orderBtnBank.setVisibility(View.GONE);
			orderBtnZY.setVisibility(View.GONE);
			orderBtnWX.setVisibility(View.GONE);
		}else if (paymentID.equals("9")){
			orderBtnZFB.setVisibility(View.VISIBLE);
			orderBtnBank.setVisibility(View.VISIBLE);
			orderBtnZY.setVisibility(View.GONE);
			orderBtnWX.setVisibility(View.VISIBLE);
			orderBtnShop.setVisibility(View.GONE);
		}else if (paymentID.equals("11")){
			orderBtnZY.setVisibility(View.VISIBLE);
			orderBtnZFB.setVisibility(View.GONE);
			orderBtnBank.setVisibility(View.GONE);
			orderBtnShop.setVisibility(View.GONE);
			orderBtnWX.setVisibility(View.GONE);
		}else {
			orderBtnBank.setVisibility(View.VISIBLE);
			orderBtnShop.setVisibility(View.GONE);
			orderBtnWX.setVisibility(View.VISIBLE);
			orderBtnZFB.setVisibility(View.VISIBLE);
		}


		orderBtnBank.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.setClass(OrderSubSuccessActivity.this, BankInfoActivity.class);
				startActivity(intent);
			}
		});

		orderBtnZY.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.setClass(OrderSubSuccessActivity.this, PayZhongYuan.class);
				startActivity(intent);
			}
		});

		orderBtnWX.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.setClass(OrderSubSuccessActivity.this, PActivity.class);
				startActivity(intent);
			}
		});

		orderBtnZFB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.setClass(OrderSubSuccessActivity.this, PayActivity.class);
				startActivity(intent);
			}
		});

		orderBtnShop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.setClass(OrderSubSuccessActivity.this, ShopInfoActivity.class);
				startActivity(intent);
				// Unlike the other payment buttons, the shop button also finishes this page, so
				// Back does not return here.
				finish();
			}
		});

		orderIndex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tab index is set and the matching radio button checked before AppClose exit
				// is called, so the home tab is already selected when the exit runs.
				myapp.getOnlyTabHost().setCurrentTab(0);
				myapp.getRb1().setChecked(true);
				AppClose.getInstance().exit();
			}
		});

		orderUserCenter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is the same path as the index link, but it uses tab 2 and the third radio
				// button.
				myapp.getOnlyTabHost().setCurrentTab(2);
				myapp.getRb3().setChecked(true);
				AppClose.getInstance().exit();
			}
		});

		orderbackbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 取消代购
				String user_id = sps.getString("userID", "");
				// An empty "userID" means no proxy session is active. Otherwise its value is moved
				// to "user_id" and "userID" is removed, so later reads of "userID", such as the
				// one in initview, find nothing.
				if (!user_id.equals("")) {
					edits.putString("user_id", user_id);
					edits.remove("userID");
					edits.commit();
					Toast.makeText(OrderSubSuccessActivity.this, "提示：已取消代购！", Toast.LENGTH_LONG).show();
				}

				HomePageActivity.Instance.homePageChangeData(1);

				myapp.getOnlyTabHost().setCurrentTab(0);
				myapp.getRb1().setChecked(true);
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
	/**
	 * Broadcasts an Intent with action "ExitApp" and then calls the superclass finish directly.
	 */
	protected void myExit2() {
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		sendBroadcast(intent);
		super.finish();
	}

	private void initview(){
		orderPrice = (TextView) findViewById(R.id.orderPrice);
		orderNum = (TextView) findViewById(R.id.orderNum);
		orderDistribution = (TextView) findViewById(R.id.orderDistribution);
		orderPay = (TextView) findViewById(R.id.orderPay);
		orderIndex = (TextView) findViewById(R.id.orderIndex);
		orderUserCenter = (TextView) findViewById(R.id.orderUserCenter);
		orderBtnShop = (Button) findViewById(R.id.orderBtnShop);
		orderBtnBank = (Button) findViewById(R.id.orderBtnBank);
		orderbackbtn = (ImageButton) findViewById(R.id.orderbackbtn);
		orderBtnZFB = (Button) findViewById(R.id.orderBtnZFB);
		orderBtnZY = (Button) findViewById(R.id.orderBtnZY);
		orderBtnWX = (Button) findViewById(R.id.orderBtnWX);
		// orderBack_LL is held only locally. It is hidden when sps holds a proxy-purchase
		// "userID", so its visibility is fixed when the page is created.
		LinearLayout orderBack_LL = (LinearLayout) findViewById(R.id.orderBack_LL);
		String user_id = sps.getString("userID", "");
		if (!user_id.equals("")) {
			orderBack_LL.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats the back-button handler for the hardware Back key. Returning true consumes the
		// event, so the default back handling does not also run. Any other key goes to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 取消代购
			String user_id = sps.getString("userID", "");
			if (!user_id.equals("")) {
				edits.putString("user_id", user_id);
				edits.remove("userID");
				edits.commit();
				Toast.makeText(OrderSubSuccessActivity.this, "提示：已取消代购！", Toast.LENGTH_LONG).show();
			}

			HomePageActivity.Instance.homePageChangeData(1);

			myapp.getOnlyTabHost().setCurrentTab(0);
			myapp.getRb1().setChecked(true);
			AppClose.getInstance().exit();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dropping the view fields and detaching the anonymous listeners, each of which holds this
		// activity, releases those references before the content view is replaced by R.layout.a.
		orderPrice = null;
		orderNum = null;
		orderDistribution = null;
		orderPay = null;
		orderIndex = null;
		orderUserCenter = null;
		orderPrice = null;

		if (null != orderBtnShop) {
			orderBtnShop.setOnClickListener(null);
			orderBtnShop = null;
		}
		if (null != orderBtnZFB) {
			orderBtnZFB.setOnClickListener(null);
			orderBtnZFB = null;
		}
		if (null != orderBtnZY) {
			orderBtnZY.setOnClickListener(null);
			orderBtnZY = null;
		}
		if (null != orderBtnWX) {
			orderBtnWX.setOnClickListener(null);
			orderBtnWX = null;
		}
		if (null != orderBtnBank) {
			orderBtnBank.setOnClickListener(null);
			orderBtnBank = null;
		}
		if (null != orderbackbtn) {
			orderbackbtn.setOnClickListener(null);
			orderbackbtn = null;
		}

		setContentView(R.layout.a);
		super.onDestroy();
	}
}
