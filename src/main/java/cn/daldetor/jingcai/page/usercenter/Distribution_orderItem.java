/*
 * Shows the details of one distribution order. It reads the user id from the "User" preferences
 * and the order id and user name from the starting Intent, then fetches the order with a Volley
 * GET request. The response fills six detail labels, the user name label and a list of the order's
 * goods. init must run before orderItemData so that every view exists when the response arrives.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.Distribution_orderItemAdapter;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.Distribution_orderItemBean;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Distribution_orderItem extends BaseActivity{

	private ListView list;
	private ImageButton ib;
	private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv;
	/**
	 * Order id taken from the "goodid" extra and sent as the id query parameter.
	 */
	private String gid;
	private List<Distribution_orderItemBean> orderList;
	private String uid,uname;
	private SharedPreferences sp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orderitem);

		sp = getSharedPreferences("User", MODE_PRIVATE);
		// Falls back to an empty string when no user id is stored, which is then sent as an empty
		// uid parameter.
		uid = sp.getString("user_id", "");
		
		Intent i = getIntent();
		gid = i.getStringExtra("goodid");
		uname = i.getStringExtra("user_name");
		
		ib = (ImageButton)findViewById(R.id.orderitem_back);
		ib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		init();
		orderItemData();
	}
	private void init() {
		tv1=(TextView)findViewById(R.id.orderitem_tv1);
		tv2=(TextView)findViewById(R.id.orderitem_tv2);
		tv3=(TextView)findViewById(R.id.orderitem_tv3);
		tv4=(TextView)findViewById(R.id.orderitem_tv4);
		tv5=(TextView)findViewById(R.id.orderitem_tv5);
		tv6=(TextView)findViewById(R.id.orderitem_tv6);
		list=(ListView)findViewById(R.id.orderitem_list);
		tv=(TextView)findViewById(R.id.orderitem_tv);
		}
	private void orderItemData(){
		// uid and gid are appended as plain text; a missing "goodid" extra leaves gid null, which
		// string concatenation writes as "null".
		String url=AddressData.URLhead+"?c=user&a=dist_order_detail&uid="+uid+"&id="+gid;
		JsonObjectRequest request=new JsonObjectRequest(Request.Method.GET, url,null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject obj) {
				try {
					// A missing "data" object or any missing key throws JSONException, caught
					// below; labels already set before the failure keep their new text.
					JSONObject data=obj.getJSONObject("data");
					
					tv.setText(uname);
					// Status codes map to labels: "0" shows 已完成 (completed), "1" shows 退单 (order
					// returned), "2" shows 进行中 (in progress); any other value leaves tv1
					// unchanged.
					String os=data.getString("order_status");
					if(os.equals("0")){
						tv1.setText("已完成");
					}
					if(os.equals("1")){
						tv1.setText("退单");
					}
					if(os.equals("2")){
						tv1.setText("进行中");
					}
					tv2.setText(data.getString("order_amount"));
					tv3.setText(data.getString("income_amount"));
					tv4.setText(data.getString("order_time"));
					tv5.setText(data.getString("order_sn"));
					tv6.setText(data.getString("pay_name"));
					
					JSONArray ja=data.getJSONArray("order_goods");
					// A fresh list is built per response; an empty order_goods array yields an
					// empty list and an empty ListView.
					orderList=new ArrayList<Distribution_orderItemBean>();
					int alen=ja.length();
					for(int i=0;i<alen;i++){
						Distribution_orderItemBean bean=new Distribution_orderItemBean();
						bean.goods_name=ja.getJSONObject(i).getString("goods_name");
						bean.subtotal=ja.getJSONObject(i).getString("subtotal");
						bean.goods_attr=ja.getJSONObject(i).getString("goods_attr");
						
						orderList.add(bean);
					}
					Distribution_orderItemAdapter adapter=new Distribution_orderItemAdapter(
							Distribution_orderItem.this, orderList);
					list.setAdapter(adapter);
					
				} catch (JSONException e) {
					// On a parse error only the stack trace is printed; the user sees no message.
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Any network or server error shows a short "load failed, please try again later"
				// toast and leaves the labels as they were.
				Toast.makeText(Distribution_orderItem.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
		// The tag lets the shared queue cancel this request with cancelAll("orderItemData").
		request.setTag("orderItemData");
		Myapplication.getHttpQueues().add(request);
	}
	
}
