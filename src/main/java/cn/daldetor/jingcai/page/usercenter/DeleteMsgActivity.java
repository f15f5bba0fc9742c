/*
 * Shows one site message and deletes it on the server when the button is pressed. The message id
 * and text come from the msgId and rmsgC intent extras. After a reply whose errcode is anything
 * other than "1", it opens MessagecenterActivity and finishes. Errcode "1" only shows the server's
 * message and stays on this screen.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMsgActivity extends BaseActivity{
	
	private ImageButton dmback;
	private TextView dmEdit;
	private Button dmbtn;
	
	String dmsgUrl = AddressData.URLhead + "index.php?c=user&a=msg_del&uid=";
	String userId = "";
	String msgId = "";
	String rmsgC = "";
	SharedPreferences pref;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_deletemsg);
		// Registers this screen with AppClose.
		AppClose.getInstance().addActivity(this);
		init();
		dmbtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DeleteMsg();
			}
		});
	}

	/** 删除站内信 */
	protected void DeleteMsg() {
		// The delete request is a GET whose query carries uid followed by the message id, for
		// example "...msg_del&uid=42&id=7".
		JsonObjectRequest json  =  new JsonObjectRequest(Method.GET, dmsgUrl + userId + "&id=" + msgId, null
				,new Listener<JSONObject>() {
					
					@Override
					public void onResponse(JSONObject response) {
						try {
							String errcode =  response.getString("errcode");
							String errorMessage  = response.getString("errorMessage");
							
							// Only "1" counts as failure. Any other errcode, including a missing
							// code that would throw, is handled as described: a throw is caught
							// below and nothing happens.
							if(errcode.equals("1")){
								Toast.makeText(DeleteMsgActivity.this, errorMessage, Toast.LENGTH_LONG).show();
							}else{
								// Starts a new MessagecenterActivity rather than returning to the
								// previous one.
								Intent intent= new Intent();
								intent.setClass(DeleteMsgActivity.this, MessagecenterActivity.class);
								startActivity(intent);
								finish();
								
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Shows Volley's error text directly.
						Toast.makeText(DeleteMsgActivity.this, error.toString(), Toast.LENGTH_LONG).show();
						
						
					}
		});
		json.setTag("deleteMsg");
        Myapplication.getHttpQueues().add(json);
		
	}

	private void init() {
		dmback=(ImageButton) findViewById(R.id.dmback);
		
		dmEdit=(TextView) findViewById(R.id.dmEdit);
		dmbtn=(Button) findViewById(R.id.dmbtn);
		pref = getSharedPreferences("User", Context.MODE_PRIVATE);
		// With no saved login, userId is "0".
		userId = pref.getString("user_id", "0");
		
		// getStringExtra returns null when an extra is absent. A missing msgId then becomes the
		// text "null" in the delete URL.
		Intent intent  = getIntent();
		//从上一个activity取出站内消息的id值和内容
		msgId = intent.getStringExtra("msgId");
		rmsgC = intent.getStringExtra("rmsgC");
		
		dmEdit.setText(rmsgC);
		
		dmback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
	}

}
