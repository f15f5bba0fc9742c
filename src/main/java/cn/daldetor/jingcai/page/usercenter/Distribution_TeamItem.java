/*
 * Shows one team member's totals. init reads the uid extra and binds five text views, then
 * team_item sends a GET to the team_detail action with that id in the query and writes the
 * username, total amount, sales, returned goods and monthly income into them. The request is
 * tagged team_item so that onDestroy can cancel it before the views are nulled.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.DataCleanManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Distribution_TeamItem extends BaseActivity {
	private TextView tv, tv1, tv2,tv3,tv4;
	private ImageButton team_item_back;
	private String uid;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);setContentView(R.layout.team_item);
		AppClose.getInstance().addActivity(this);
		init();
		team_item();
	}

	/**
	 * Clears the app cache through DataCleanManager, then cancels the pending detail request so
	 * its listener will not run against nulled views. It then drops the view references and asks
	 * for a garbage collection.
	 */
	protected void onDestroy() {		
		DataCleanManager.clearAllCache(this);
		Myapplication.getHttpQueues().cancelAll("team_item");
		tv1 = null;
		tv2 = null;
		tv3=null;
		tv4=null;
		tv=null;
		team_item_back=null;
		System.gc();
		super.onDestroy();
	}

	private void init() {
		tv = (TextView) findViewById(R.id.team_item_tv);
		tv1 = (TextView) findViewById(R.id.team_item_TV1);
		tv2 = (TextView) findViewById(R.id.team_item_TV2);
		tv3=(TextView) findViewById(R.id.team_item_TV3);
		tv4=(TextView) findViewById(R.id.team_item_TV4);
		team_item_back = (ImageButton) findViewById(R.id.team_item_back);
		Intent intent = this.getIntent();
		// uid is null if the launching intent has no uid extra; string concatenation would then
		// put the text null into the URL.
		uid = intent.getStringExtra("uid");
		team_item_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Distribution_TeamItem.this.finish();
			}
		});
	}

	private void team_item() {
		url = AddressData.URLhead + "?c=user&a=team_detail&id=" + uid;
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// A missing field throws into the catch, which skips the remaining
							// setText calls; an error reply is ignored, so the views keep the text
							// set by the layout.
							JSONObject data = response.getJSONObject("data");
							tv.setText(data.getString("username"));
							tv1.setText(data.getString("total_amount"));
							tv2.setText(data.getString("total_sale"));
							tv3.setText(data.getString("total_return_goods"));
							tv4.setText(data.getString("total_month_income"));
						} catch (JSONException exception) {
							exception.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		jsonObjectRequest.setTag("team_item");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

}
