/*
 * Shows a grid of goods loaded from a URL passed in the launching Intent, with a title bar and
 * back button. init reads the Intent extras and wires the views. A pool task then posts message 1
 * to mHandler, which runs AllGoodsMethod on the main thread to queue a Volley GET. Its response is
 * parsed into typegoodsBean and wrapped in a new TypeGoodsAdapter. A grid click opens
 * ClassificationGoodsCart with the clicked item's id.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.TypeGoodsAdapter;
import cn.daldetor.jingcai.page.Bean.TypegoodsBean;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页商品排行的更多
 */
public class HpMoreActivity extends BaseActivity {
	private TextView hpmtitle;
	private ImageButton hpmbackbtn;
	private GridView hpmGridView;
	String url="";
	String title="";
	String type="";
	String uid="";
	List<TypegoodsBean> typegoodsBean;
	TypeGoodsAdapter typeGoodsAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.hpmoregoods);
		AppClose.getInstance().addActivity(this);
		// init has to run before the request is triggered, because it fills url and uid from the
		// Intent extras that AllGoodsMethod and the adapter read.
		init();
		// The pool task does no loading itself; it only posts message 1, so AllGoodsMethod runs on
		// the thread that owns mHandler.
		MyThreadPool.submit(new Runnable() {

			@Override
			public void run() {
				Message msg=new Message();
				msg.what=1;
				mHandler.sendMessage(msg);
			}
		});
		hpmGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent();
				// position indexes typegoodsBean, the same list the current adapter was built
				// from, so the two must always be replaced together.
				intent.putExtra("id", typegoodsBean.get(position).id.toString());
				intent.setClass(HpMoreActivity.this,ClassificationGoodsCart.class);
				startActivity(intent);
			}
		});
	}
	
	//首页，选中推荐哪些商品
		public Handler mHandler = new Handler() {
		
			public void handleMessage(android.os.Message msg) {
				if(msg.what==1){
					AllGoodsMethod();
				}
				super.handleMessage(msg);
			};
		};
		//获取商品js
		protected void AllGoodsMethod() {
			JsonObjectRequest mjor=new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					// Each response builds a fresh list. If parsing throws partway, the items
					// added so far are kept and still shown, and a bad response gives an empty
					// grid.
					typegoodsBean=new ArrayList<TypegoodsBean>();
					try {
						JSONArray mjsonarry=response.getJSONArray("data");
						int lenth=mjsonarry.length();
						String appdate=response.getString("data");
						if(!appdate.equals("null")){
						for(int i=0;i<lenth;i++){
							TypegoodsBean bean=new TypegoodsBean();
							bean.id=mjsonarry.getJSONObject(i).getString("id");
							bean.name=mjsonarry.getJSONObject(i).getString("name");
							bean.market_price=mjsonarry.getJSONObject(i).getString("market_price");
							bean.shop_price=mjsonarry.getJSONObject(i).getString("shop_price");
							String promote_price=mjsonarry.getJSONObject(i).getString("promote_price");
							// Empty, "￥0.00元", "￥0元" and "0" all mean no promotion and are stored
							// as "". For example, "￥12.50元" is kept as it is, while "0" becomes
							// "".
							if(!promote_price.equals("")&&!promote_price.equals("￥0.00元")&&!promote_price.equals("￥0元")&&!promote_price.equals("0")){
								bean.promote_price=promote_price;
							}else{
								bean.promote_price="";
							}
							bean.thumb=mjsonarry.getJSONObject(i).getString("thumb");
							typegoodsBean.add(bean);
						}
					}
					} catch (Exception e) {
					}
					// uid comes from the "tyuid" extra and is handed to the adapter with the list.
					typeGoodsAdapter=new TypeGoodsAdapter(HpMoreActivity.this, typegoodsBean,uid);
					hpmGridView.setAdapter(null);
					hpmGridView.setAdapter(typeGoodsAdapter);
				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(HpMoreActivity.this,"网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
				}
			});
			// The tag lets requests from this screen be cancelled as a group on the shared queue.
			mjor.setTag("hpmoregoods");
			Myapplication.getHttpQueues().add(mjor);
		}
	private void init() {
		hpmtitle=(TextView) findViewById(R.id.hpmtitle);
		hpmbackbtn=(ImageButton) findViewById(R.id.hpmbackbtn);
		hpmGridView=(GridView) findViewById(R.id.hpmGridView);
		Intent intent=getIntent();
		// Extras "tyurl", "typet", "type" and "tyuid" supply the request URL, the title text, the
		// type and the user id.
		url=intent.getStringExtra("tyurl");
		title=intent.getStringExtra("typet");
		type=intent.getStringExtra("type");
		uid=intent.getStringExtra("tyuid");
		hpmtitle.setText(title);
		hpmbackbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				HpMoreActivity.this.finish();
			}
		});
	}
}
