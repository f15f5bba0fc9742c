/*
 * Loads and edits the user's email, QQ and mobile phone. onCreate binds views and reads the user
 * id in init, then a pool thread posts message 1 so PersonalInfo queues a GET whose "data" object
 * fills the three EditTexts. The button runs EditInfo, which validates the fields, POSTs them with
 * the uid as a JSON body to reUrl, and clears the fields when the server does not report errcode
 * "1".
 */
package cn.daldetor.jingcai.page.usercenter;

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
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public  class PersonalActivity extends BaseActivity{
	
    private ImageButton ib;
	private Button uc_personalBtn;
	private EditText uc_personalET1;
	private EditText uc_personalET2;
	private EditText uc_personalET3;
	
    SharedPreferences pref ;	
	/**
	 * Set in init from the "User" preferences, defaulting to "0"; both URLs depend on it.
	 */
	String userId = "";
	/**
	 * email, qq and phone keep the last loaded values; EditInfo reads the EditTexts instead.
	 */
	String email = "";
	String qq = "";
	String phone = "";
	
	String psUrl = AddressData.URLhead+"index.php?c=user&a=userinfo&uid=";
	String reUrl = AddressData.URLhead+"index.php?c=user&a=update_profile";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_personal);
		// init must come before the listener below, which dereferences uc_personalBtn.
		init();	
		MyThreadPool.submit(new Runnable() {
			
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			}
		});
		uc_personalBtn.setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		          // 处理按钮点击
		    	  EditInfo();
		      }
		 });
	}
	/**
	 * Created on the main thread, so PersonalInfo and its view updates run there; only what == 1
	 * is acted on.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				PersonalInfo();				
			}
			super.handleMessage(msg);
		}

	};
	private void PersonalInfo() {
		    JsonObjectRequest jsObjRequest = new JsonObjectRequest(
	     		    Request.Method.GET, psUrl+userId, null, 
	     		    new Response.Listener<JSONObject>() {                                                                                                                          
	     		         @SuppressWarnings("deprecation")
						@Override															
	     		         public void onResponse(JSONObject response) {                             
	     		             try  
						     {  
						     	  // All three values are read before any setText, so a missing key
						     	  // jumps to the empty catch and leaves every EditText unchanged.
						     	  email = response.getJSONObject("data").getString("email");
								  qq = response.getJSONObject("data").getString("qq");
								  phone = response.getJSONObject("data").getString("mobile_phone");
						     	  uc_personalET1.setText(email);
						     	  uc_personalET2.setText(qq);
						     	  uc_personalET3.setText(phone);
						     }catch(Exception e)  
							 {  
							    
							 }  
	     		         }                                                            
	     		     }, new Response.ErrorListener() {
	        		         public void onErrorResponse(VolleyError arg0) {
	        		            Toast.makeText(PersonalActivity.this, "网络请求超时,请检查网络", Toast.LENGTH_LONG).show();
	        		         }
	        		     });                                                       
	     		    jsObjRequest.setTag("paPersonalInfo");
	     		    Myapplication.getHttpQueues().add(jsObjRequest);   
	}
	protected void EditInfo() {
		String mailAdr = uc_personalET1.getText().toString();
		// This local qq shadows the field of the same name.
		String qq = uc_personalET2.getText().toString();
		String num = uc_personalET3.getText().toString();
		
		// Checks run in order and the first failing one shows its toast and stops; for example a
		// 10-character phone "1380013800" fails the length test, and only length is checked, not
		// whether the characters are digits.
		if(mailAdr.equals("")){
			Toast.makeText(this, "请正确输入邮箱地址", Toast.LENGTH_LONG).show();
		}else if(qq.equals("")){
			Toast.makeText(this, "请正确输入QQ", Toast.LENGTH_LONG).show();
		}else if(num.equals("") || num.length() != 11){
			Toast.makeText(this, "请正确输入手机号码", Toast.LENGTH_LONG).show();
		}else{
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", userId);
			map.put("mobile_phone", num);
			map.put("email", mailAdr);
			map.put("qq", qq);
			// JSONObject(map) makes a body like
			// {"uid":"…","mobile_phone":"…","email":"…","qq":"…"}, sent as JSON rather than form
			// fields.
			JSONObject jsonObject = new JSONObject(map);
			JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, reUrl, jsonObject,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {  
								try {
									// getString throws when "errcode" is absent, which only prints
									// a stack trace and shows no toast; optString gives "" when
									// "errorMessage" is absent.
									String errcodeStr = response.getString("errcode");
									String errormsgStr = response.optString("errorMessage");
									if(errcodeStr.equals("1")){
										Toast.makeText(PersonalActivity.this, errormsgStr, Toast.LENGTH_LONG).show();
									}else{
										Toast.makeText(PersonalActivity.this, "资料修改成功", Toast.LENGTH_LONG).show();
										uc_personalET1.setText("");
										uc_personalET2.setText("");
										uc_personalET3.setText("");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}													
						}
					}, new Response.ErrorListener() {
						public void onErrorResponse(VolleyError arg0) {
							Toast.makeText(PersonalActivity.this, "网络请求超时", Toast.LENGTH_LONG).show();
						}
					});
			jsObjRequest.setTag("psEditInfo");
			Myapplication.getHttpQueues().add(jsObjRequest);
		}
	}
	private void init(){ 
		ib=(ImageButton)findViewById(R.id.uc_personal_back); 
		uc_personalBtn = (Button) findViewById(R.id.uc_personalBtn);
		uc_personalET1 = (EditText) findViewById(R.id.uc_personalET1);
		uc_personalET2 = (EditText) findViewById(R.id.uc_personalET2);
		uc_personalET3 = (EditText) findViewById(R.id.uc_personalET3);
		pref = getSharedPreferences("User",MODE_PRIVATE);
		userId = pref.getString("user_id", "0");
		ib.setOnClickListener(new OnClickListener() {
			public void onClick(View v) { 
				PersonalActivity.this.finish(); 
			} 
		});
	} 
}
