/*
 * Lists the logged-in user's messages one page at a time. init binds the views and reads user_id
 * from the "User" preferences. onCreate then has the thread pool send message 1, so mHandler calls
 * MsgList, which requests msgUrl with the uid and page. Each reply rebuilds mgBeans and the
 * adapter, shows or hides the empty-state view, updates the page label, and installs new previous
 * and next listeners that change page and call MsgList again. Tapping a row opens
 * DeleteMsgActivity with that message's id and reply content.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.MessageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.MessageBean;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户消息中心
 */
public class MessagecenterActivity extends BaseActivity {

	private LinearLayout mcNone; /*无消息提示*/
	private ListView mclist; /*消息列表*/
	private TextView mcfPage; /*上一页*/
	private TextView mclPage;/*下一页*/
	private EditText mcNum; /*页码*/
	private ImageButton ucmcback;
	/*保存登录的用户信息*/
	SharedPreferences pref;
	SharedPreferences.Editor edtior;
	String userId = "";
	String msgId = "";
	String rmsgC = "";
	/**
	 * Ends with "uid=" because MsgList appends userId and then "&page=".
	 */
	String msgUrl= AddressData.URLhead + "index.php?c=user&a=msg_list&uid=";
	int num;/*当前页返回消息数*/
	/**
	 * Client-side page number, starting at 1; the paging listeners change it before each request.
	 */
	int page = 1;
	String subPage = "1";
	String npage = "1";
	/**
	 * Parsed from subPage after every reply, and used by the next-page listener as the upper
	 * bound.
	 */
	int subp;/*总页数*/

	List<MessageBean> mgBeans;
	MessageAdapter messageAdapter;
	
	/**
	 * Only what == 1 triggers a load, and it runs on the main thread, where this Handler was
	 * created.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1)
				MsgList();
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_messagecenter);
		AppClose.getInstance().addActivity(this);/*加入视图表*/
		
		init();
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		});

		mclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes mgBeans, the same list handed to the adapter, so row and bean
				// match.
				msgId = mgBeans.get(position).msg_id;
				rmsgC = mgBeans.get(position).re_msg_content;
				Intent intent=new Intent();
				intent.putExtra("msgId", msgId);
				intent.putExtra("rmsgC", rmsgC);
				intent.setClass(MessagecenterActivity.this, DeleteMsgActivity.class);
				startActivity(intent);
			}
		});
	}	

	private void MsgList() {
		JsonObjectRequest json = new JsonObjectRequest(Method.GET, msgUrl
				+ userId + "&page=" + page, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// Created before parsing, so a parse failure part-way through still shows
						// the items read so far; an error at item 3 shows items 0 to 2.
						mgBeans = new ArrayList<MessageBean>();
						try {
							// "data" holds JSON text, which is parsed again as an object.
							String data = response.getString("data");
							JSONObject json = new JSONObject(data);

							/*获取消息列表*/
							JSONArray msglist = json.getJSONArray("msglist");
							
							/*获取页码*/
							subPage = json.getJSONObject("pageinfo").getString(
									"pagecount");
							// If msglist or pageinfo cannot be read, subPage keeps its previous
							// value, which is "1" at first.
							npage = json.getJSONObject("pageinfo").getString(
									"nowpage");
							
							num = msglist.length();
							if (num > 0) {
								mcNone.setVisibility(View.GONE);
								for (int i = 0; i < num; i++) {
									MessageBean msg = new MessageBean();
									msg.re_user_name = msglist.getJSONObject(i)
											.getString("re_user_name");
									msg.re_msg_content = msglist
											.getJSONObject(i).getString(
													"re_msg_content");
									msg.msg_content = msglist.getJSONObject(i)
											.getString("msg_content");
									msg.msg_time = msglist.getJSONObject(i)
											.getString("msg_time");
									msg.msg_type = msglist.getJSONObject(i)
											.getString("msg_type");
									msg.msg_title = msglist.getJSONObject(i)
											.getString("msg_title");
									msg.msg_id = msglist.getJSONObject(i)
											.getString("msg_id");
									mgBeans.add(msg);
								}
							}else{
								// An empty msglist shows the no-message view and leaves the list
								// empty.
								mcNone.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
						}

						messageAdapter = new MessageAdapter(
								MessagecenterActivity.this, mgBeans, 1);
						// Clearing the adapter first makes the ListView drop its old rows before
						// the new adapter is attached.
						mclist.setAdapter(null);
						mclist.setAdapter(messageAdapter);
						// Label shape is "第page/subPage页", for example 第2/5页.
						mcNum.setText("第"+page+"/"+subPage+"页");

						// subp comes from the server's pageinfo, not from page.
						subp = Integer.valueOf(subPage);

						// Both paging listeners are replaced on every response, so they always see
						// the latest subp.
						mclPage.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// For example, with page 2 and subp 3, page becomes 3 and page 3
								// is requested. The label is updated at once, before the response
								// arrives.
								if (page < subp) {
									page++;
									MsgList();
									mcfPage.setTextColor(Color
											.parseColor("#666666"));
									mcfPage.setClickable(true);
									mcNum.setText("第"+page+"/"+subPage+"页");
								} else {
									// On the last page next is disabled; the next reply turns it
									// back on, because setOnClickListener makes a view clickable.
									mclPage.setClickable(false);
									mcNum.setText("第"+page+"/"+subPage+"页");
								}
							}
						});

						mcfPage.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// On page 1 previous is disabled and no request is sent.
								if (page == 1) {
									mcfPage.setClickable(false);
									mcNum.setText("第"+page+"/"+subPage+"页");
								} else {
									// For example, page 3 becomes 2 and page 2 is requested; next
									// is re-enabled because a later page now exists.
									page--;
									MsgList();
									mcNum.setText("第"+page+"/"+subPage+"页");
									mclPage.setTextColor(Color
											.parseColor("#666666"));
									mclPage.setClickable(true);
								}
							}
						});
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// The list and label stay as they were after the click that sent the
						// request.
						Toast.makeText(MessagecenterActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
					}
				});
		json.setTag("messageResultq");
		Myapplication.getHttpQueues().add(json);
	}

	private void init(){
		ucmcback=(ImageButton) findViewById(R.id.ucmcback);
		mcNone=(LinearLayout) findViewById(R.id.mcNone);
		mclist=(ListView) findViewById(R.id.mclist);
		mcfPage=(TextView) findViewById(R.id.mcfPage);
		mcNum=(EditText) findViewById(R.id.mcNum);
		mclPage=(TextView) findViewById(R.id.mclPage);
		
		pref=getSharedPreferences("User", MODE_PRIVATE);
		edtior=pref.edit();
		
		// Defaults to "0" when no login is stored, so the request is sent with uid=0.
		userId=pref.getString("user_id", "0");
		ucmcback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MessagecenterActivity.this.finish();
			}
		});
	}
}
