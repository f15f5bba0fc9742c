/*
 * Shows eight goods counts for the logged-in user, fetched from the server in one GET request.
 * onCreate sets the layout, then init loads the User preferences and looks up the text views, and
 * only then does jsonNUM build the request and queue it on the shared Volley queue. On success
 * each count is copied from the reply's data object into its own text view. onDestroy cancels the
 * request if it is still pending.
 */
package cn.daldetor.jingcai.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopGoodsNum extends BaseActivity {
	private RelativeLayout goodNumB1, goodNumB2, goodNumB3, goodNumB4, goodNumB5, goodNumB6, goodNumB7, goodNumB8;
	private ImageButton back;
	private String order;
	private SharedPreferences sp;
	private String uid;
	private String url;
	private JsonObjectRequest numRequest;
	private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shopgoodsnum);
		init();
		// jsonNUM must follow init, because it reads sp and, in the reply, the tv fields that init
		// assigns.
		jsonNUM();
	}
	private void jsonNUM(){
		// The user id comes from the user_id preference, not from the uid field read from the
		// intent; a missing preference gives an empty uid parameter.
		String url = AddressData.URLhead + "?c=user&a=goods_total&uid=" + sp.getString("user_id", "");
		JsonObjectRequest jsonObjectRequets = new JsonObjectRequest(Request.Method.GET, url, null, 
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// Volley delivers this callback on the main thread, so the views can be
						// set directly. If a key is absent, JSONException stops the copying at
						// that line: views set before it show new text and the rest keep their old
						// text.
						try {
							tv1.setText(response.getJSONObject("data").getString("new"));
							tv2.setText(response.getJSONObject("data").getString("best"));
							tv3.setText(response.getJSONObject("data").getString("hot"));
							tv4.setText(response.getJSONObject("data").getString("promote"));
							
							tv5.setText(response.getJSONObject("data").getString("res_deleted"));
							tv6.setText(response.getJSONObject("data").getString("pass"));
							tv7.setText(response.getJSONObject("data").getString("warn"));
							tv8.setText(response.getJSONObject("data").getString("impass"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
				});
		// The tag also allows cancelling through the queue's cancelAll with the same tag.
		jsonObjectRequets.setTag("nextTO");
		// onDestroy cancels this request, so a late reply is not delivered to the old views.
		numRequest = jsonObjectRequets;
		Myapplication.getHttpQueues().add(jsonObjectRequets);
	}
	private void init(){
		sp = getSharedPreferences("User", Context.MODE_PRIVATE);
		uid = getIntent().getStringExtra("uid");
		tv1=(TextView) findViewById(R.id.goodNumTV1);
		tv2=(TextView) findViewById(R.id.goodNumTV2);
		tv3=(TextView) findViewById(R.id.goodNumTV3);
		tv4=(TextView) findViewById(R.id.goodNumTV4);
		tv5=(TextView) findViewById(R.id.goodNumTV5);
		tv6=(TextView) findViewById(R.id.goodNumTV6);
		tv7=(TextView) findViewById(R.id.goodNumTV7);
		tv8=(TextView) findViewById(R.id.goodNumTV8);
		back=(ImageButton) findViewById(R.id.goodNumIB);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShopGoodsNum.this.finish();
			}
		});
	}
	@Override
	protected void onDestroy() {
		back=null;
		goodNumB1=null;
		goodNumB2=null;
		goodNumB3=null;
		goodNumB4=null;
		goodNumB5=null;
		goodNumB6=null;
		goodNumB7=null;
		goodNumB8=null;
		// numRequest stays null only if jsonNUM never ran.
		if (numRequest != null) {
			numRequest.cancel();
		}
		super.onDestroy();
	}
}
