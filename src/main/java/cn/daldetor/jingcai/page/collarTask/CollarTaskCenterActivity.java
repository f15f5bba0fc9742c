/*
 * Shows the task-center menu. On create it moves a stored user id from the older "userID" key to
 * "user_id", wires six menu rows to one click listener, and starts a background user-info request.
 * The click listener either closes this screen or opens one of five task screens. The request's
 * reply saves the phone, grade and shop name to the "User" preferences and shows the user name.
 * onDestroy nulls the views, so a late reply skips the UI update.
 */
package cn.daldetor.jingcai.page.collarTask;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CollarTaskCenterActivity extends BaseActivity {

	private RelativeLayout notTask;//等待分配
	private RelativeLayout doTask;//接受的任务
	private RelativeLayout feedBack;//反馈任务
	private RelativeLayout settlement;//结算

	private RelativeLayout newTask;//最新任务
	private RelativeLayout wordTask;//微工掌柜

	private TextView userInfo,userGrade;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;


	private Myapplication myapp;
	/**
	 * Read from "user_id" after the migration below; it is "0" when nothing is stored.
	 */
	String userId = "";
	private String SN;
	private String shopname;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collartask_center);

		myapp = ((Myapplication) getApplication());
		AppClose.getInstance().addActivity(this);

		sp = getSharedPreferences("User", MODE_PRIVATE);
		editor = sp.edit();
		// 旧版本的用户ID键迁移到 user_id
		String oldUid = sp.getString("userID", "");
		// Runs only when the old key holds a value. commit writes synchronously, so the read of
		// "user_id" just after sees the moved id. Once the old key is removed, later launches skip
		// this branch.
		if (!oldUid.equals("")) {
			editor.putString("user_id", oldUid);
			editor.remove("userID");
			editor.commit();
		}

		userId = sp.getString("user_id", "0");



		userInfo = (TextView) findViewById(R.id.collartask_center_name);
		userGrade = (TextView) findViewById(R.id.collartask_center_rank);

		notTask = (RelativeLayout) findViewById(R.id.collartask_center_notTask);
		doTask = (RelativeLayout) findViewById(R.id.collartask_center_doTask);

		feedBack = (RelativeLayout) findViewById(R.id.collartask_center_feedBack);
		settlement = (RelativeLayout) findViewById(R.id.collartask_center_settlement);

		newTask = (RelativeLayout) findViewById(R.id.collartask_center_newTask);

		wordTask = (RelativeLayout) findViewById(R.id.collartask_center_ToExamine);

		notTask.setOnClickListener(ucListener);
		doTask.setOnClickListener(ucListener);

		feedBack.setOnClickListener(ucListener);
		settlement.setOnClickListener(ucListener);
		newTask.setOnClickListener(ucListener);
		wordTask.setOnClickListener(ucListener);

		// Called last, after userInfo and userGrade are bound, because the reply handler writes
		// into userInfo.
		nameLV();

	}

	@Override
	public void onResume() {
		if(myapp.equals("null")||myapp==null){
			myapp = ((Myapplication) getApplication());
		}
		super.onResume();
	}

	private View.OnClickListener ucListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent();

			// Reset on every click so that an earlier "no" cannot block a later navigation.
			SN="";

			switch (v.getId()) {

				// The waiting row goes back by closing this screen. SN = "no" stops the
				// startActivity below, since intent gets no target class in this case.
				case R.id.collartask_center_notTask:
					SN = "no";
					finish();
					break;
				case R.id.collartask_center_doTask:
					intent.setClass(CollarTaskCenterActivity.this, CollarTaskCenterDoTask.class);
					break;
				case R.id.collartask_center_feedBack:
					intent.setClass(CollarTaskCenterActivity.this, CollarTaskCenterFeedback.class);
					break;
				case R.id.collartask_center_settlement:
					intent.setClass(CollarTaskCenterActivity.this, CollarTaskCenterSettlement.class);
					break;

				case R.id.collartask_center_newTask:
					intent.setClass(CollarTaskCenterActivity.this, CollarTaskCenterExchange.class);
					break;

				case R.id.collartask_center_ToExamine:
					intent.setClass(CollarTaskCenterActivity.this, CollarTaskCenterToExamine.class);
					break;

			}

			if (!SN.equals("no")) {
				startActivity(intent);
			}
		}
	};




	/**
	 * Detaches the listeners and nulls the views. The reply handler in nameLV checks userInfo and
	 * userGrade for null, so a response that arrives after destroy still stores preferences but
	 * touches no view.
	 */
	protected void onDestroy() {
		editor = null;
		if(userInfo!=null){
		userInfo = null;
		}
		userGrade = null;
		if(feedBack!=null){
			feedBack.setOnClickListener(null);
			feedBack = null;

		}

		if(doTask!=null){
			doTask.setOnClickListener(null);
			doTask = null;

		}

		if(notTask!=null){
			notTask.setOnClickListener(null);
			notTask = null;

		}

		if(settlement!=null){
			settlement.setOnClickListener(null);
			settlement = null;

		}

		if(newTask!=null){
			newTask.setOnClickListener(null);
			newTask = null;

		}

		if(wordTask!=null){
			wordTask.setOnClickListener(null);
			wordTask = null;

		}

		System.gc();
		super.onDestroy();
	}

	//用户名显示
	private void nameLV() {

		// The request is sent only when a non-empty "name" is stored; otherwise nothing is fetched
		// and the name text keeps its layout value.
		if (!sp.getString("name", "").equals("")) {

			String URL = AddressData.URLhead + "index.php?c=user&a=userinfo&uid="
					+ sp.getString("user_id", "");
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {
						// Every field is read from the reply's "data" object. A missing key throws
						// JSONException before commit, so in that case none of the three values is
						// saved.
						SharedPreferences.Editor s = sp.edit();
						s.putString("user_ph", response.getJSONObject("data").getString("mobile_phone"));
						s.putString("user_grade", response.getJSONObject("data").getString("rank_name"));
						shopname = response.getJSONObject("data").getString("supplier_name");
						s.putString("shopName", shopname);

						s.commit();

						// userGrade is only checked, not written; the user name is shown only
						// while both views still exist.
						if (userInfo != null) {
							if (userGrade != null) {
								userInfo.setText(response.getJSONObject("data").getString("user_name"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}

			});
			request.setTag("ddaa");
			Myapplication.getHttpQueues().add(request);

		}

	}

}
