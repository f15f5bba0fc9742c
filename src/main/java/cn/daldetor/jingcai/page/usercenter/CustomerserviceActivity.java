/*
 * Lets the signed-in user send a customer-service message. It reads the user id from the "User"
 * preferences, fetches that account's email and name from the userinfo endpoint, and posts a
 * feedback record with the chosen category, title and body. The profile fetch starts from a pool
 * task that only posts message 1 to mHandler, so PersonalInfo and its Volley request begin on the
 * main thread. The email and user_name fields are shared by both requests. A submit made before
 * the profile reply arrives sends their defaults, "0" and "".
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerserviceActivity extends BaseActivity{
	
	private ImageButton uc_csbtn;
	private RadioButton CStype1,CStype2,CStype3,CStype4,CStype5;
	private EditText CStheme,CScontent;
	private Button CSBtn;
	SharedPreferences pref;
	String userId = "";
	String email = "0";
	String user_name = "";
	/**
	 * Category code sent as "type". The default "0" is the same value typeListener sets for
	 * CStype1, so a user who never taps a category submits category 0.
	 */
	String type ="0";
	/**
	 * The user id is appended to this URL when the request is made, for example uid 42 gives
	 * "...&a=userinfo&uid=42".
	 */
	String psUrl = AddressData.URLhead + "index.php?c=user&a=userinfo&uid=";
	String cUrl = AddressData.URLhead + "index.php?c=user&a=feedback";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_customerservice);
		// init must run before the click listener below, because CSBtn is only assigned inside
		// init.
		init();
		//获取用户账户信息
		MyThreadPool.submit(new Runnable() {
            @Override
            public void run() {
            	Message msg = new Message();
				msg.what =1;
				mHandler.sendMessage(msg);
           }
        });
		CSBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	Feedback();
            }
        });
		
	}
	
	/**
	 * Validates the two text fields, then posts all seven feedback fields as one JSON body. Only
	 * the server's errcode decides whether the screen closes.
	 */
	private void Feedback() {
		String theme = CStheme.getText().toString();
		String content = CScontent.getText().toString();
		
		// Only an exactly empty string is rejected, so a title made of spaces passes this check
		// and is sent.
		if(theme.equals("")){
			Toast.makeText(this, "\u8bf7\u8f93\u5165\u4e3b\u9898\u5185\u5bb9", Toast.LENGTH_LONG).show();
		}else if(content.equals("")){
			Toast.makeText(this, "\u8bf7\u8f93\u5165\u7559\u8a00\u5185\u5bb9", Toast.LENGTH_LONG).show();
		}else{
			
			Map<String, String> customerSer = new HashMap<String, String>();
			customerSer.put("uid", userId);
			customerSer.put("user_name", user_name);
			customerSer.put("email", email);//选填
			customerSer.put("type", type);
			customerSer.put("title", theme);
			customerSer.put("content", content);
			customerSer.put("orderid", "0");//选填
			// The map becomes the JSON body, so every value, including uid and orderid, is sent as
			// a string.
			JSONObject customerSer1 = new JSONObject(customerSer);
		
			
			JsonObjectRequest json = new JsonObjectRequest(Method.POST,cUrl,customerSer1, new Listener<JSONObject>() {
				
				@Override
				public void onResponse(JSONObject response) {
					try {
						String errorMessage = response.getString("errorMessage");
						String errcode = response.getString("errcode");
						
						// On errcode "0" the screen closes. The toast below still shows
						// errorMessage on both success and failure, because a Toast is not tied to
						// this activity's window.
						if(errcode.equals("0")){
							finish();
						}
						Toast.makeText(CustomerserviceActivity.this, errorMessage, Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(CustomerserviceActivity.this, "\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6,\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_LONG).show();
					
				}
			});
			// The tag lets queued requests be cancelled as a group through the Volley queue.
			json.setTag("FeedbackInfo");
	        Myapplication.getHttpQueues().add(json);
			
		}
	}


	/**
	 * The Handler is created while the activity is constructed, so it runs handleMessage on the
	 * main thread. Only what == 1 triggers the profile fetch.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				PersonalInfo();
			}
			super.handleMessage(msg);
		}
	};
	/** 获个人信息 */
	private void PersonalInfo() {
		JsonObjectRequest json1 = new JsonObjectRequest(Method.GET, psUrl + userId, null, new Listener<JSONObject>() {
			
			@Override
			public void onResponse(JSONObject response) {
				try {
					
					// Any parse failure is ignored, so email and user_name keep their earlier
					// values ("0" and "" at first).
					email  =  response.getJSONObject("data").getString("email");
					user_name =   response.getJSONObject("data").getString("user_name");
				} catch (Exception e) {
					
				}
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(CustomerserviceActivity.this, "\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6,\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_LONG).show();
				
			}
		});
		json1.setTag("csPersonalInfo");
        Myapplication.getHttpQueues().add(json1);
		
	}


	private void init() {
		uc_csbtn=(ImageButton)findViewById(R.id.uc_csbtn);
		
		CStype1=(RadioButton)findViewById(R.id.CStype1);
		CStype2=(RadioButton)findViewById(R.id.CStype2);
		CStype3=(RadioButton)findViewById(R.id.CStype3);
		CStype4=(RadioButton)findViewById(R.id.CStype4);
		CStype5=(RadioButton)findViewById(R.id.CStype5);
		
		CStheme=(EditText)findViewById(R.id.CStheme);
		CScontent=(EditText)findViewById(R.id.CScontent);
		
		CSBtn=(Button)findViewById(R.id.CSBtn);
		pref = getSharedPreferences("User", Context.MODE_PRIVATE);
		// With no saved login, userId becomes "0", and both requests are sent for uid 0.
		userId = pref.getString("user_id", "0");
		
		uc_csbtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		CStype1.setOnClickListener(typeListener);
		CStype2.setOnClickListener(typeListener);
		CStype3.setOnClickListener(typeListener);
		CStype4.setOnClickListener(typeListener);
		CStype5.setOnClickListener(typeListener);

	}
	
	//单击事件处理
	View.OnClickListener typeListener = new View.OnClickListener() {
				@Override
					public void onClick(View v) {
						switch (v.getId()){
							case 	R.id.CStype1:
								type="0";
									break;
							case 	R.id.CStype2:
								type="1";
									break;
							case 	R.id.CStype3:
								type="2";
									break;
							case 	R.id.CStype4:
								type="3";
									break;
							case 	R.id.CStype5:
								type="4";
									break;
						}
				}
	};
		
}
