/*
 * Shows the user's invitation link and QR code image and lets them share it. onCreate binds views,
 * reads the user id and posts message 1, so loadQRcode shows the id and GETs the invite data. Its
 * "url" fills qrURL while a pool thread downloads the "qrcode" image with returnBitMap. The image
 * URL and bitmap are left in fields, and message 2 then shows the bitmap on the main thread. The
 * share button builds a ShareUtil from the current URL text and qrCodeImg, so sharing before the
 * image loads passes an empty image URL.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.RegisteredActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class QRcodeActivaty extends BaseActivity{

	private ImageButton qrbtn;
	private TextView qrID;
	private EditText qrURL;//二维码URL
	private ImageView qrImg;
	private Button qrShare;
	
	private SharedPreferences sp;
	String qrcodeUrl = AddressData.URLhead+"index.php?c=user&a=invite&uid=";
	String userId = "";
	/**
	 * Replaced by a new instance on each share click.
	 */
	ShareUtil util;
	/**
	 * Written by the pool thread in loadQRcode and read on the main thread by the share click.
	 */
	String qrCodeImg = "";
	ImageLoader imageLoader;
	/**
	 * Handed from the download thread to the main thread: set before message 2 is sent and read
	 * when it is handled.
	 */
	Bitmap bitmap ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qr_code);
		initview();
		sp = getSharedPreferences("User",MODE_PRIVATE);
		// Defaults to "" here, so without a stored id the request URL ends in "uid=".
		userId = sp.getString("user_id", "");
		MyThreadPool.submit(new Runnable() {
			
			@Override
			public void run() {
				Message message = new Message();
				message.what =1;
				mHandler.sendMessage(message);
			}
		});
		qrbtn.setOnClickListener(qrListener);
		qrShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    util = new ShareUtil(QRcodeActivaty.this, "晶彩视界", 
						"晶彩视界欢迎您，帮您一站式采购和免费技术服务，让经商变得更容易", 
						qrURL.getText().toString(),qrCodeImg, 0);
			    util.share();

			}
		});
	}

	public Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			// Case 1 starts loading, case 2 shows the downloaded bitmap; other values are ignored.
			switch(msg.what){
			case 1:
				loadQRcode();
				break;
			case 2:
				// The image view becomes visible only once a bitmap has decoded.
				qrImg.setVisibility(View.VISIBLE);
				qrImg.setImageBitmap(bitmap);
				break;
			}
			super.handleMessage(msg);
		}
		
	};
	protected void loadQRcode() {
		qrID.setText(userId);
		JsonObjectRequest lqRequest = new JsonObjectRequest(
				Request.Method.GET, qrcodeUrl+userId, null, 
	     		    new Response.Listener<JSONObject>() {                                                                                                                          

		     		         @Override															
		     		         public void onResponse(JSONObject response) {                             
		     		        	  try  
							        {  
							           // getString returns a nested object as its JSON text or a
							           // string value as is, and new JSONObject parses either back
							           // into an object.
							           String s = response.getString("data");
							           final JSONObject object = new JSONObject(s);
							           String url = object.getString("url");
							           qrURL.setText(url);

							           // The image download blocks on network I/O, which Android
							           // forbids on the main thread, so it runs in the pool.
							           MyThreadPool.submit(new Runnable() {
							        		
											@Override
											public void run() {
												Message message = new Message();
												message.what = 2;
												try {
													// If "qrcode" is missing, qrCodeImg keeps its
													// previous value, initially "", which returnBitMap
													// rejects as a malformed URL.
													qrCodeImg = object.getString("qrcode");
												} catch (JSONException e) {
													e.printStackTrace();
												}
												bitmap=returnBitMap(qrCodeImg);
												// A failed download or decode sends no message, so
												// the image stays hidden and no toast appears.
												if(bitmap!=null){								
													mHandler.sendMessage(message);
												}
											}
										});
								    }catch(Exception e)  
								    {  
										  
								    }  
		     		         }                                                            
		     		     }, new Response.ErrorListener() {
		        		         public void onErrorResponse(VolleyError arg0) {
		        		            Toast.makeText(QRcodeActivaty.this, "网络有点拥堵，请刷新加载", Toast.LENGTH_LONG).show();
		        		         }
		        		     });                                                       
		     		    lqRequest.setTag("QRcode");
		     		    Myapplication.getHttpQueues().add(lqRequest);   
	}
	/**
	 * Blocking fetch that returns null for a malformed URL, any IOException, or bytes
	 * BitmapFactory cannot decode; callers must run it off the main thread.
	 */
	public Bitmap returnBitMap(String url){     
	   URL myFileUrl = null;          
	          Bitmap bitmap = null;        
			try {             
	myFileUrl = new URL(url);         
	} catch (MalformedURLException e) {             
		e.printStackTrace();         
		return bitmap;
	}         
	try {             
	HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();             
	conn.setDoInput(true);             
	conn.connect();             
	InputStream is = conn.getInputStream();             
	bitmap = BitmapFactory.decodeStream(is);            
	is.close();         
	} catch (IOException e) {             
			e.printStackTrace();    
		}         
	return bitmap;     
	}
	/**
	 * Field initializers run before onCreate, so this listener already exists when onCreate
	 * attaches it to qrbtn.
	 */
	private View.OnClickListener qrListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			QRcodeActivaty.this.finish();
		}
	};
	
	private void initview() {
		qrbtn = (ImageButton) findViewById(R.id.qrbtn);
		qrID = (TextView) findViewById(R.id.qrID);
		qrURL = (EditText) findViewById(R.id.qrURL);
		qrImg = (ImageView) findViewById(R.id.qrImg);
		qrShare = (Button) findViewById(R.id.qrShare);
		// Kept local since only its listener is needed; it opens RegisteredActivity with extra
		// "code" set to "1".
		Button add = (Button) findViewById(R.id.qrAddP);
		add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("code", "1");
				intent.setClass(QRcodeActivaty.this, RegisteredActivity.class);
				startActivity(intent);				
			}
		});
	}

}
