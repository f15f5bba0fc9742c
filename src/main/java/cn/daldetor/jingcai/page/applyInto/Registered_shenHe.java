/*
 * Loads the account's review status and history with one Volley GET when the screen opens. A
 * success response stores the status code in preferences, sets the status line and fills the list;
 * an error code shows the server's message instead. The request carries a tag so onDestroy can
 * cancel it, and responses arriving while the activity is finishing are dropped.
 */
package cn.daldetor.jingcai.page.applyInto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审核进度：显示账号审核状态及审核记录，状态写回 "User" 的 shenheLogin（"1" 为审核通过）。
 */
public class Registered_shenHe extends BaseActivity {

	private ImageButton back;
	private TextView state, kefu;
	private ListView listview;
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registered_shenhe);
		AppClose.getInstance().addActivity(this);
		back = (ImageButton) findViewById(R.id.registered_shenhe_back);
		state = (TextView) findViewById(R.id.registered_shenhe_state);
		kefu = (TextView) findViewById(R.id.registered_shenhe_kefu);
		listview = (ListView) findViewById(R.id.registered_shenhe_listview);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		kefu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 联系客服
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000-00000000"));
				startActivity(intent);
			}
		});
		shenheJson();
	}

	// 审核进度
	private void shenheJson() {
		// The user id comes from sps, empty if missing, and is appended to the query as is.
		String url = AddressData.URLhead + "?c=user&a=shenhe_info&user_id=" + sps.getString("user_id", "");
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Keeps a late response from touching views of a screen that is closing.
				if (isFinishing()) {
					return;
				}
				try {
					// Any errcode other than "0" counts as failure; the server's errorMessage is
					// shown and nothing is stored.
					if (!response.getString("errcode").equals("0")) {
						Toast.makeText(Registered_shenHe.this, response.getString("errorMessage"), Toast.LENGTH_LONG).show();
						return;
					}
					JSONObject data = response.getJSONObject("data");
					String shenhe = data.getString("shenhe");
					// Stored before the views are updated, so the saved status stays even if the
					// list below fails to parse.
					edits.putString("shenheLogin", shenhe);
					edits.commit();
					if (shenhe.equals("1")) {
						state.setText("审核状态：审核通过");
					} else if (shenhe.equals("2")) {
						state.setText("审核状态：审核未通过");
					} else {
						// Any value other than "1" or "2", including an empty one, reads as in
						// review.
						state.setText("审核状态：审核中");
					}
					// Cleared so a repeated response does not append to the old rows.
					list.clear();
					// Android's org.json getString turns a JSON null into the text "null", so this
					// skips getJSONArray, which would throw on it.
					if (!data.getString("list").equals("null")) {
						JSONArray array = data.getJSONArray("list");
						for (int i = 0; i < array.length(); i++) {
							Map<String, String> map = new HashMap<String, String>();
							map.put("title", array.getJSONObject(i).getString("title"));
							map.put("time", array.getJSONObject(i).getString("time"));
							list.add(map);
						}
					}
					// Each row shows the title on the first line and the time on the second.
					listview.setAdapter(new SimpleAdapter(Registered_shenHe.this, list, android.R.layout.simple_list_item_2,
							new String[] { "title", "time" }, new int[] { android.R.id.text1, android.R.id.text2 }));
				} catch (JSONException e) {
					// A missing field ends parsing here; rows already read are not shown, because
					// the adapter is set only after the loop.
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Every Volley failure, not only a timeout, shows this message.
				Toast.makeText(Registered_shenHe.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		request.setTag("Registered_shenHe");
		Myapplication.getHttpQueues().add(request);
	}

	@Override
	protected void onDestroy() {
		// Cancelling by tag keeps the response listener from running for a destroyed screen.
		Myapplication.getHttpQueues().cancelAll("Registered_shenHe");
		if (back != null) {
			back.setOnClickListener(null);
			kefu.setOnClickListener(null);
		}
		listview = null;
		super.onDestroy();
	}
}
