/*
 * Shows the signed-in user's earnings and commission summary and links to related screens.
 * onCreate binds the views in init, which also reads the user id from the "User" preferences. A
 * pool thread then posts message 1 to mHandler, so MyOrder builds a Volley GET on the main thread,
 * and the response's "data" object fills the TextViews. Three click listeners open other
 * activities, one passing the displayed remaining balance along. onDestroy drops listeners and
 * view references and cancels the tagged request, so no late response lands on a torn-down screen.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity{

	private ImageButton mobtn;
	private TextView molist; 
	private TextView morderbtn;
	private TextView  totalProfit;
	private TextView	 alreadyMoney;
	private TextView  SurplusMoney;
	private TextView  myReach;
	private TextView   myReachBouns;
	private TextView myReachReturn;
	private TextView allReach;
	private TextView allReachBouns;
	private TextView allReachReturn;
	private TextView teamReach_1;
	private TextView teamReachBouns_1;
	private TextView teamReachReturn_1;
	private TextView teamReach_2;
	private TextView teamReachBouns_2;
	private TextView teamReachReturn_2;
	private Button uc_myorderBtn;
    /**
     * Opened in init and used there only to read the user id.
     */
    SharedPreferences pref ;//账号信息记录
	/**
	 * The user id is appended when the request is built, so init must have set userId before
	 * MyOrder runs.
	 */
	String moUrl = AddressData.URLhead+"index.php?c=user&a=my_bills&uid=";
	/**
	 * Stays empty until init runs; becomes "0" when no "user_id" is stored.
	 */
	String userId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_myorder);
		AppClose.getInstance().addActivity(this);
		// init must come first: the setOnClickListener calls below dereference fields it assigns
		// and would throw NullPointerException on null views.
		init();
		// The runnable only posts message 1; the actual request is built on the main thread when
		// mHandler handles it.
		MyThreadPool.submit(new Runnable() {
			
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			}
		});
		
		morderbtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MyOrderActivity.this, Distribution_order.class);
				startActivity(intent);
			}
		});
		
		uc_myorderBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("id", "2");
				// Sends whatever SurplusMoney shows at click time, so a click before the response
				// arrives passes the layout's initial text.
				intent.putExtra("amount", SurplusMoney.getText().toString());
				intent.putExtra("poundages", "");
				intent.setClass(MyOrderActivity.this, ToCashActivity.class);
				startActivity(intent);
			}
		});
		
		molist.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MyOrderActivity.this, AccountsManagement.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread constructing the activity, the
	 * main thread, so handleMessage can touch views; only what == 1 does anything.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				MyOrder();				
			}
			super.handleMessage(msg);
		}

	};
	
	
	/**
	 * Volley delivers both callbacks on the main thread, so the listeners below can set view text
	 * directly.
	 */
	private void MyOrder() {
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.GET, moUrl+userId, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						 try   
					     {  
					        // Every getString runs before any setText, so one missing key throws
					        // into the catch and leaves all views unchanged rather than
					        // half-filled.
					        JSONObject result = response.getJSONObject("data");  

					        String  sa = result.getString("salesman_money"); 	//业务员推广成交额
					        String  fa = result.getString("my_withdraw_cash"); 			//累计已提现
					        String  sr = result.getString("my_balance_money"); 				//剩余提现金额
					        
					        String  m_1 = result.getString("yewuyuan_ticheng");  			//业务员推广持卡提成
					        String  n_1 = result.getString("salesman_out");   	 		//业务员推广退单提成
					        String  m_2 = result.getString("zhuguan_money"); 		 			//推广主管推广成交额
					        String  n_2 = result.getString("zhuguan_ticheng") ;		 			//推广主管持卡提成
					        String  o_2 = result.getString("zhuguan_out");   	 			//推广主管退单提成
					        String  m_3 = result.getString("jingli_money");   	     		//总代(镇)经理推广成交额
					        String  n_3 = result.getString("jingli_ticheng");  	 			//总代(镇)经理持卡提成
					        String  o_3 = result.getString("jingli_out");   	 			//总代(镇)经理退单提成
					        
					        String  m_all = result.getString("all_money"); 		 			//我的团队推广成交额
					        String  n_all = result.getString("all_ticheng"); 	 			//我的团队持卡提成
					        String  o_all = result.getString("all_out"); 	 				//我的团队退单提成	
					     
					        // all_ticheng is shown twice, here and in allReachBouns below.
					        totalProfit.setText(n_all); 
					        alreadyMoney.setText(fa);	 
					        SurplusMoney.setText(sr);
					        
					        myReach.setText(sa); 
					        myReachBouns.setText(m_1); 
					        myReachReturn.setText(n_1); 
					        
					        teamReach_1.setText(m_2); 
					        teamReachBouns_1.setText(n_2); 
					        teamReachReturn_1.setText(o_2); 
					        
					        teamReach_2.setText(m_3); 
					        teamReachBouns_2.setText(n_3); 
					        teamReachReturn_2.setText(o_3); 
					        
					        allReach.setText(m_all); 
					        allReachBouns.setText(n_all); 
					        allReachReturn.setText(o_all); 
					     }  
					     catch (Exception e)   
					     {  
					         e.printStackTrace();  
					     }    
					}
				}, new Response.ErrorListener() {
					// Every VolleyError, whatever its cause, shows this same long toast.
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(MyOrderActivity.this, "网络请求超时", Toast.LENGTH_LONG).show();
					}
				});
		// onDestroy cancels by this tag.
		jsObjRequest.setTag("myorderlist");  //缓存的Tag 
		Myapplication.getHttpQueues().add(jsObjRequest);
	}
	
	
	
	private void init() {
		mobtn = (ImageButton) findViewById(R.id.mobtn);
		morderbtn = (TextView) findViewById(R.id.morderbtn);
		totalProfit = (TextView) findViewById(R.id.totalProfit);
		alreadyMoney = (TextView) findViewById(R.id.alreadyMoney);
		SurplusMoney = (TextView) findViewById(R.id.SurplusMoney);
		myReach = (TextView) findViewById(R.id.myReach);
		myReachBouns = (TextView) findViewById(R.id.myReachBouns);
		myReachReturn = (TextView) findViewById(R.id.myReachReturn);
		teamReach_1 = (TextView) findViewById(R.id.teamReach_1);
		teamReachBouns_1 = (TextView) findViewById(R.id.teamReachBouns_1);
		teamReachReturn_1 = (TextView) findViewById(R.id.teamReachReturn_1);
		teamReach_2 = (TextView) findViewById(R.id.teamReach_2);
		teamReachBouns_2 = (TextView) findViewById(R.id.teamReachBouns_2);
		teamReachReturn_2 = (TextView) findViewById(R.id.teamReachReturn_2);
		allReach = (TextView) findViewById(R.id.allReach);
		allReachBouns = (TextView) findViewById(R.id.allReachBouns);
		allReachReturn = (TextView) findViewById(R.id.allReachReturn);
		molist = (TextView) findViewById(R.id.molist);
		uc_myorderBtn = (Button) findViewById(R.id.uc_myorderBtn);
		pref = getSharedPreferences("User",MODE_PRIVATE);
		// Falls back to "0" when no id is stored, so the request still goes out with uid=0.
		userId = pref.getString("user_id", "0");
		mobtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyOrderActivity.this.finish();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Each view that got a listener is unhooked before its reference is dropped; the null
		// checks cover a destroy that happens before init assigned it.
		if (mobtn != null) {
			mobtn.setOnClickListener(null);
			mobtn = null;
		}
		if (morderbtn != null) {
			morderbtn.setOnClickListener(null);
			morderbtn = null;
		}
			
		if (molist != null) {
			molist.setOnClickListener(null);
			molist = null;
		}
		if (uc_myorderBtn != null) {
			uc_myorderBtn.setOnClickListener(null);
			uc_myorderBtn = null;
		}
		totalProfit = null;
		alreadyMoney = null;
		SurplusMoney = null;
		myReach = null;
		myReachBouns = null;
		myReachReturn = null;
		allReach = null;
		allReachBouns = null;
		allReachReturn = null;
		teamReach_1 = null;
		teamReachBouns_1 = null;
		teamReachReturn_1 = null;
		teamReach_2 = null;
		teamReachBouns_2 = null;
		teamReachReturn_2 = null;
		// Cancelling by tag stops Volley from delivering the pending response, whose listener
		// would otherwise call setText on the fields just set to null.
		Myapplication.getHttpQueues().cancelAll("myorderlist");
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
