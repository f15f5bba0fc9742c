/*
 * Receives the payment result that IWXAPI delivers through this activity's Intent, after
 * dismissing the pending payment dialog and finishing the activity held by Myapplication. onResp
 * reads the User preferences file. On success, paiGo posts a recharge confirmation when top-up is
 * flagged, or builds per-order URLs from payOid or oidJson. It then clears the stored payment
 * keys, switches the tab host to tab 2 and calls AppClose exit. Cancel and other errors show a
 * toast and finish.
 */
package cn.daldetor.jingcai.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
    private Context context;
    /**
     * Filled in onCreate from the paywx2 string resource and passed to createWXAPI.
     */
    private String appId="";
    private SharedPreferences pref;;
    private TextView tv1;
    private SharedPreferences.Editor edtior;
    private ProgressDialog dialogPay;
    private Myapplication myapp;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
		//记录mApp对象
		myapp=(Myapplication) getApplication();
		// When non-null, the context held by Myapplication is cast to Activity and finished, so it
		// must be an Activity.
		context=myapp.getContext();
		dialogPay=myapp.getDialogPay();
		appId=getResources().getString(R.string.paywx2);
		
		if(dialogPay!=null){
			  dialogPay.dismiss();
			  // Clearing the stored dialog after dismissing it leaves no stale reference in
			  // Myapplication.
			  myapp.setDialogPay(null);
		  }
		
		if(context!=null){
			
			 ((Activity) context).finish();
		}
		 
		api = WXAPIFactory.createWXAPI(this, appId);
        // handleIntent parses the Intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);

        
	}
	
	

	@Override
	public void onResume() {
		if(myapp.equals(("null")) || myapp==null){
			myapp=(Myapplication) getApplication();
		}
		super.onResume();
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent keeps getIntent in step with the newest delivery when the activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// pref and edtior are first assigned here, and paiGo relies on both being set.
		pref=this.getSharedPreferences("User", 0);
		 edtior=pref.edit();
		// Only pay responses are handled; other response types leave the activity open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if(resp.errCode == BaseResp.ErrCode.ERR_OK){
				paiGo();
			
			}else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
				 
				Toast.makeText(this,"取消支付！",Toast.LENGTH_LONG).show(); 
				finish();
				
			}else{
				
				Toast.makeText(this,"支付失败！",Toast.LENGTH_LONG).show(); 
				finish();
				
			}
		}
	}

	@SuppressLint("ShowToast")
	private void paiGo(){
		// Only the stored value top-up under the key top-up selects the recharge path; a missing
		// key or any other value goes to order handling.
		if(pref.getString("top-up", "").equals("top-up")){
			paipostUrl(AddressData.URLhead+"?c=user&a=recharge_confirm");
		}else{
			// A missing or empty payOid selects the oidJson path, where each array element is an
			// object carrying order_id.
			if(pref.getString("payOid", "").equals("")){
				try {
					JSONArray json;
						json = new JSONArray(pref.getString("oidJson", ""));
					for(int i=0;i<json.length();i++){
						JSONObject job = json.getJSONObject(i);
						String oid=job.getString("order_id");
						String url =AddressData.URLhead+"?"+getResources().getString(R.string.purl)+pref.getString("user_id", "")+"&"+"oid="+oid+"&return=wx";
						
					}
				} catch (JSONException e) {
				// If oidJson is missing, new JSONArray("") throws, the trace is printed, and the
				// cleanup below still runs.
				e.printStackTrace();
				}  
			
			}else{
			String url = AddressData.URLhead+"?"+getResources().getString(R.string.purl)+pref.getString("user_id", "")+"&"+"oid="+pref.getString("payOid", "")+"&return=wx";
			}
		}
		
		// The payment keys are removed whichever branch ran; commit writes them synchronously
		// before navigation.
		edtior.remove("oidJson");
		edtior.remove("payOid");
		edtior.remove("wxsn");
		edtior.remove("wxp");
		edtior.commit();
		try{
			
		// If Myapplication holds no tab host or radio button, the NullPointerException is caught
		// and AppClose exit runs.
		myapp.getOnlyTabHost().setCurrentTab(2);
		myapp.getRb3().setChecked(true);
		}catch(NullPointerException s){
			AppClose.getInstance().exit();
		}
		AppClose.getInstance().exit();
		finish();
	}
	//微信充值成功上传服务器消息。
	private void paipostUrl(String url){
		// Missing preference keys become empty strings in the posted body.
		JSONObject postjson=new  JSONObject();
		try {
			postjson.put("uid", pref.getString("user_id", ""));
			postjson.put("paycash", pref.getString("wxp", ""));
			postjson.put("add_time", pref.getString("wxsn", ""));
			postjson.put("times", pref.getString("times", ""));
			System.out.println(postjson);
		} catch (JSONException e1) {
		e1.printStackTrace();
		}
		JsonObjectRequest jsonRequest1 = new JsonObjectRequest(Request.Method.POST, url,postjson, new Response.Listener<JSONObject>() {
	            @Override
	            public void onResponse(JSONObject response) {
	            	
	            }
	        }, new Response.ErrorListener() {
	            @Override
	            public void onErrorResponse(VolleyError error) {
	            	
	            }
	        });
	        jsonRequest1.setTag("wxrequestupss");
	        // The request is queued asynchronously, so paiGo goes on to exit without waiting for
	        // the reply.
	        Myapplication.getHttpQueues().add(jsonRequest1);
	}
	private void paiUrl(String url) {
		 JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null,
				   new Response.Listener<JSONObject>() {
		            @Override
		            public void onResponse(JSONObject response) {
		            	
		            }
		        }, new Response.ErrorListener() {
		            @Override
		            public void onErrorResponse(VolleyError error) {
		            	
		            }
		        });
		        // The tag lets these requests be cancelled together with cancelAll on the queue.
		        jsonRequest.setTag("wxrequest");
		        Myapplication.getHttpQueues().add(jsonRequest);
	}
	
	protected  void myExit() {
		Intent exit=new Intent();
		// Broadcasts the ExitApp action, then finishes this activity through the superclass.
		exit.setAction("ExitApp");
		sendBroadcast(exit);
		super.finish();
	}
}
