/*
 * Lets the user request a booking for one goods item and posts it to the server. The user id comes
 * from the "User" preferences and the goods id and name come from the launching intent. init()
 * binds the views and must run before submitTo(), which fills in the goods name and wires the
 * submit button. Clicking submit copies the five text fields into et12..et16 and, only if none is
 * empty, calls submitjson(). submitjson() sends them as a JSON POST through the shared Volley
 * queue and closes the screen when the server answers with data "true".
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.DataCleanManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Lack_record extends BaseActivity {

	private Button lack_recordBT;
	private ImageButton back;
	private TextView et1;
	private EditText et2, et3, et4, et5,et6;
    /**
     * Snapshots of the five inputs, taken on each submit click; submitjson() reads these fields
     * rather than the views.
     */
    private String et12, et13, et14, et15, et16,uid,goodsid,goods_name;
   
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lack_record);
		sp = getSharedPreferences("User", MODE_PRIVATE);
		// Falls back to an empty string when no user is stored, and that empty uid is still sent.
		uid = sp.getString("user_id", "");
		Intent intent = getIntent();
		goodsid = intent.getStringExtra("goodsid");
		goods_name = intent.getStringExtra("goods_name");
		init();
		// Must follow init(), because submitTo() dereferences et1 and lack_recordBT, which init()
		// assigns.
		submitTo();
	}
	@Override
	protected void onDestroy() {
		uid = null;
		 goodsid = null;
		 goods_name = null;
		et12 = null; 
		et15 = null; 
	    et13 = null; 
	    et14 = null; 
		et16 = null;
		back = null;
		et2 = null;
		et3 = null;
		et4 = null;
		et5 =  null;
		et6 = null;
		et1 = null;
		lack_recordBT = null;
		DataCleanManager.clearAllCache(this);// 清除所有缓存
		System.gc();
		super.onDestroy();
	}
	private void submitTo() {
		et1.setText(goods_name);
		lack_recordBT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et12 = et2.getText().toString();
				et13 = et3.getText().toString();
				et14 = et4.getText().toString();
				et15 = et5.getText().toString();
				et16 = et6.getText().toString();
				// The check is exact emptiness, so a field holding only spaces passes and is
				// submitted.
				if(et12.equals("")||et13.equals("")||et14.equals("")||et15.equals("")||et16.equals("")){
					Toast.makeText(Lack_record.this, "信息填写不完整！", Toast.LENGTH_LONG).show();
				}else{
					submitjson();
				}
				
			}

		});
	}

	private void submitjson() {
		String urlspdetail = AddressData.URLhead + "?c=user&a=add_booking";
		final JSONObject subJson = new JSONObject();
		try {
			subJson.put("uid", uid);
			subJson.put("goods_id", goodsid);
			// Field-to-key mapping: et6 is "num", et5 is "desc", et2 is "linkman", et4 is "email"
			// and et3 is "tel".
			subJson.put("num", et16);
			subJson.put("desc", et15);
			subJson.put("linkman", et12);
			subJson.put("email", et14);
			subJson.put("tel", et13);
		 
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.POST, urlspdetail, subJson,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject object) {
							try {
								
								// The server's "data" is compared as text, so a JSON boolean true
								// also matches. If "data" or "errorMessage" is missing, the
								// JSONException is only printed and no toast is shown.
								if (object.getString("data").equals("true")) {
									finish();
									Toast.makeText(Lack_record.this, object.getString("errorMessage"), Toast.LENGTH_LONG).show();
								}else{
									Toast.makeText(Lack_record.this, object.getString("errorMessage"), Toast.LENGTH_LONG).show();
								}
								 
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},
					new com.android.volley.Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// The form stays open with its input intact, so the user can retry.
							Toast.makeText(Lack_record.this, "提交失败，请检查网络后重试！", Toast.LENGTH_LONG).show();

						}
					});
			// 设置Tag标签
			jsonObjectRequest.setTag("submitjson");
			// The tag lets cancelAll("submitjson") drop this request from the shared queue.
			Myapplication.getHttpQueues().add(jsonObjectRequest);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	private void init() {
		back = (ImageButton) findViewById(R.id.lack_recordBack);
		et1 = (TextView) findViewById(R.id.lack_recordTV1);
		et2 = (EditText) findViewById(R.id.lack_recordTV2);
		et3 = (EditText) findViewById(R.id.lack_recordTV3);
		et4 = (EditText) findViewById(R.id.lack_recordTV4);
		et5 = (EditText) findViewById(R.id.lack_recordTV5);
		et6 = (EditText) findViewById(R.id.lack_recordTV6);
		lack_recordBT = (Button) findViewById(R.id.lack_recordBT);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(); 
			}
		});

	}

}
