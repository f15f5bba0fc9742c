/*
 * Shows the tracking history of one parcel whose courier name, waybill number and phone come in
 * through the Intent. A worker thread downloads a comma-separated courier list, finds the first
 * entry containing the courier name, and keeps the text before its first "/" as the courier code.
 * That code and the waybill number go into a Volley GET on the shared queue. The JSON reply fills
 * the status and company views, and its entries are built by webData into an HTML timeline parsed
 * with Jsoup. mHandler then loads that page into the WebView or shows a toast, and onDestroy
 * cancels the tagged request and drops the views.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.Look_logisticsBean;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 用户查看物流信息页面
 */
public class LookLogistics extends BaseActivity {
	/**
	 * Parent of the WebView; onDestroy removes the WebView from it before destroying it.
	 */
	private LinearLayout logistics_ll;
	
	private WebView logistics_web;
	private TextView logistics_state;/*当前快递状态*/
	private TextView logistics_name;/*快递公司名称*/
	private TextView logistics_sn;/*运单号*/
	private TextView logistics_tell; /*运单号电话*/
	private List<Look_logisticsBean> logList;
	/**
	 * Written by webData and read by handler case 0, so it is set before message 0 is sent.
	 */
	private Document doc;
	private String comfrom; /*请求快递api时需要判断用合的id*/
	private String shipping_name;
	private String shopSN;
	private ImageView logistics_back;/*返回*/
	private ImageView logistics_s;/*首页*/
	
	private Myapplication myapp;

	
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				//加载网页数据
				if(logistics_web!=null){
					// Renders the timeline page with no base URL, so the page can only use its
					// inline style.
					logistics_web.loadDataWithBaseURL(null, doc.toString(), "text/html", "uft-8", null);
				}
				break;
			case 1:
				// Sent when no line of the courier list contains shipping_name.
				Toast.makeText(LookLogistics.this, "提示：暂无法查询到改商品物流信息,请到电脑端查询！", 1000).show();
				break;
			case 2:
				// Sent only from the generic Exception branch of logName; URL and I/O failures are
				// caught earlier and just close the dialog.
				Toast.makeText(LookLogistics.this, "提示：链接超时！", 1000).show();
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws when the window feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.look_logistics);
		
		/*方便能快速返回首页*/
		myapp=(Myapplication) this.getApplication();
		AppClose.getInstance().addActivity(this);/*加入视图表*/
		
		// Order matters: init must set shipping_name and shopSN before logName and apiJson read
		// them.
		show(); /*网络加载框*/
		init();
		logName();
	}
	
	/*获取相对应的物流名称*/
	private void logName() {
		// The list is fetched off the main thread because Android forbids network I/O there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Lines are joined with no separator, so entries must be split by commas;
					// lines "a/x," and "b/y" become "a/x,b/y".
					StringBuffer sb = new StringBuffer();
					URL url = new URL("http://data.example/logistics_list.txt");
					HttpURLConnection http = (HttpURLConnection) url.openConnection();
					http.setConnectTimeout(8000);
					http.setReadTimeout(8000);
					http.connect();
					InputStream is = http.getInputStream();
					InputStreamReader isr = new InputStreamReader(is, "UTF-8");
					BufferedReader br = new BufferedReader(isr);
					String str = br.readLine();
					while (str != null) {
						sb.append(str);
						str = br.readLine();
					}
					String[] arr = sb.toString().split(",");
					String from = "";
					for (int i = 0; i < arr.length; i++) {
						// A substring test where the first hit wins. A null shipping_name makes
						// contains throw NullPointerException, which ends in the generic catch and
						// message 2.
						if (arr[i].contains(
								shipping_name)) {
							from = arr[i];
							break;
						}
					}
					br.close();
					isr.close();
					if (is != null) {
						is.close();
					}
					//如果快递名没有对应的api名,关闭网络加载框
					if (!from.equals("")) {
						// An entry with no "/" yields the whole entry as comfrom.
						String[] arrfrom = from.split("/");
						comfrom = arrfrom[0]; //对应api名称
						// Still on the worker thread; this only builds the request and adds it to
						// the queue.
						apiJson(); //开启请求api接口
					} else {
						dismiss();
						mHandler.sendEmptyMessage(1);
					}
				} catch (MalformedURLException e) {
					dismiss();
					e.printStackTrace();
				} catch (IOException e) {
					dismiss();
					e.printStackTrace();
					
				}catch (Exception e) {
					dismiss();
					e.printStackTrace();
					mHandler.sendEmptyMessage(2);
				}
			}
		}).start();
	};


	/*请求api接口获取物流信息*/
	private void apiJson() {
		// The waybill number is shopSN from the Intent, and the key comes from a string resource.
		String url="http://api.yicha138.com/api?id="+getResources().getString(R.string.logisticsKey)+"&com="+comfrom+"&nu="+shopSN+"&show=0&order=desc";
		JsonObjectRequest json=new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			
			@Override 
			public void onResponse(JSONObject arg0) {
				System.out.println(arg0);
				try {
					// Views are filled only when message is "ok"; any other value shows the
					// expired-number toast.
					if(arg0.getString("message").equals("ok")){
						logistics_name.setText(arg0.getString("company"));
						String statestr=arg0.getString("state");
						String state="";
						// Codes 0 to 4 map to labels, for example "3" shows 已签收; any other code
						// leaves the status text empty.
						if(statestr.equals("0"))state="在途中";
						if(statestr.equals("1"))state="已发货";
						if(statestr.equals("2"))state="疑难件";
						if(statestr.equals("3"))state="已签收";
						if(statestr.equals("4"))state="已退货";
						logistics_state.setText(state);
						JSONArray data=arg0.getJSONArray("data");
						// A fresh list each reply, so webData renders only this reply's entries.
						logList = new ArrayList<Look_logisticsBean>();
						for (int i = 0; i < data.length(); i++) {
							Look_logisticsBean mb=new Look_logisticsBean();
							mb.time=data.getJSONObject(i).getString("time");
							mb.context=data.getJSONObject(i).getString("context");
							logList.add(mb);
						}
						webData();
					}else{
						//提示失败
						Toast.makeText(LookLogistics.this, "提示：物流单号不存在或已过期！", 500).show();
					}
					// Closes the loading dialog in both the "ok" and the toast case; a
					// JSONException closes it in the catch instead.
					dismiss();
				} catch (JSONException e) {
					dismiss();
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(LookLogistics.this, "提示：数据加载失败，请返回重新加载！", 500).show();
				dismiss();
			}
		});
		
		// Must match the tag cancelled in onDestroy.
		json.setTag("apiJson2");
		Myapplication.getHttpQueues().add(json);
	}
	
	/*制作物流网页内容*/
	private void webData(){
		/*制作网页内容*/
		StringBuffer sb=new StringBuffer();
		for (int i = 0; i < logList.size(); i++) {
			// Only entry 0 gets class 'last', which the style colours #5995d8 with a larger dot;
			// the other entries use grey #ddd.
			if(i==0){
				sb.append("<li class='last'> <span class='before'></span><span class='after'></span> <p class='word'>"+escapeHtml(logList.get(i).context)+"</p> <p>"+escapeHtml(logList.get(i).time)+"</p> </li> ");
			}else{
				sb.append("<li> <span class='before'></span><span class='after'></span> <p>"+escapeHtml(logList.get(i).context)+"</p> <p>"+escapeHtml(logList.get(i).time)+"</p> </li>");
			}
		}
		String header="<!doctype html> <html lang='en'> <head> <meta charset='UTF-8'> <title>物流跟踪</title>";
		String style="<style>  * { list-style: outside none none; }  body { color: #666; font: 14px/150% Arial,Verdana,\"宋体\"; margin-left: -10px; }  .kuaidi_new .list-wrap .list li { position: relative; "+"border-bottom: 1px solid #ddd; color: #666; left: 10px; padding-left: 10px; padding-right: 10px; margin-right: 10px;  }  "+".kuaidi_new .list-wrap .list li .before { position: absolute; left: -11px; top: 5px; height: 125%; width: 0; "+"border-left: 2px solid #ddd;  }  .kuaidi_new .list-wrap .list li .after { position: absolute; left: -15px; top:5px; width: 10px; height: 10px; "+	"background: #ddd; border-radius: 12px;  /*margin-top: -8px;*/ }  .kuaidi_new .list-wrap .list li.last .after { background: #5995d8; width: 12px; height: 12px; border-radius:12px; "+
				"left: -16px; /*margin-top: 5px;*/ }  .kuaidi_new .list-wrap .list li.last .before { position: absolute; left: -11px; top:5px; height: 125%; width: 0; border-left: 2px solid #5995d8; "+
				"/*margin-top: -2%;*/ }  .kuaidi_new .list-wrap .list li.last .word { color: #5995d8  }  </style></head>";
		String content=" <body> <div class='kuaidi_new'> <div> <div class='wrap wrap'> <div class='cont list-wrap unfold'> <div class='list'> <ul> "+sb.toString()+" </ul> </div> </div> </div> </div> </div> </body> </html>";
		// Kept as a Document so case 0 can write it back out with toString().
		doc = Jsoup.parse(header+style+content);
		// The WebView is loaded later, in handleMessage on the handler's thread, not here.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(0);
			}
		});
	}

	/**
	 * Escapes the five HTML-significant characters in server text before it goes into the page.
	 * This matters because JavaScript is enabled in the WebView. For example, "a<b" becomes
	 * "a&lt;b". A null value becomes the text "null".
	 */
	private static String escapeHtml(String value) {
		String s = String.valueOf(value);
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c); break;
			}
		}
		return out.toString();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void init(){
		// getStringExtra gives null for any extra the caller left out.
		Intent intent=this.getIntent();
		String tell=intent.getStringExtra("tell");
		shipping_name=intent.getStringExtra("shipping_name");
		shopSN=intent.getStringExtra("shopSN");
		logistics_ll=(LinearLayout) findViewById(R.id.logistics_ll);
		logistics_back=(ImageView) findViewById(R.id.logistics_back);
		logistics_s=(ImageView) findViewById(R.id.logistics_s);
		logistics_web=(WebView) findViewById(R.id.logistics_web);
		WebSettings webSettings = logistics_web.getSettings();
		webSettings.setJavaScriptEnabled(true); 
		logistics_state=(TextView) findViewById(R.id.logistics_state);
		logistics_name=(TextView) findViewById(R.id.logistics_name);
		logistics_sn=(TextView) findViewById(R.id.logistics_sn);
		logistics_tell=(TextView) findViewById(R.id.logistics_tell);
		logistics_sn.setText(shopSN);
		logistics_tell.setText(tell);
		
		logistics_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LookLogistics.this.finish();
			}
		});
		
		logistics_s.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回首页
				myapp.getOnlyTabHost().setCurrentTab(2);
				myapp.getRb3().setChecked(true);
				AppClose.getInstance().exit();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// A tracking reply after this would reach the nulled views.
		Myapplication.getHttpQueues().cancelAll("apiJson2");
		// Listeners are cleared so the anonymous classes stop holding this activity.
		if (logistics_back != null) {
			logistics_back.setOnClickListener(null);
			logistics_back = null;
		}

		if (logistics_s != null) {
			logistics_s.setOnClickListener(null);
			logistics_s = null;
		}

		if (logistics_web != null) {
			// The WebView is detached from its parent before destroy(), as Android requires for a
			// clean teardown.
			logistics_ll.removeView(logistics_web);
			logistics_web.removeAllViews();
			logistics_web.destroy();
			logistics_web = null;
		}

		logistics_state = null;
		logistics_name = null;
		logistics_sn = null;
		logistics_tell = null;

		if (logList != null) {
			logList.clear();
			logList = null;
		}

		doc = null;
		comfrom = null;
		shipping_name = null;
		shopSN = null;
		
		this.setContentView(R.layout.a);
		super.onDestroy();
	}
}
