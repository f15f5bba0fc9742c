/*
 * Lets the user score and comment on a task, then posts the result to the server. onCreate reads
 * the task and user identifiers from the launching intent. initView wires up the rating bar, the
 * comment box capped at 1000 characters, and the buttons; onClick then routes the back, reminder
 * and submit taps. The score and comment wait in fields until submitDaily packs them with the
 * identifiers into a JSON POST sent through the shared Volley queue. On a success code the order
 * screen's comment list is reloaded and this screen closes.
 */
package cn.daldetor.jingcai.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailEditorActivity extends BaseActivity implements OnClickListener{
	
	private TextView ratingBarText,editNum;
	private RatingBar ratingBar;
	private EditText editContent;
	//任务ID
	private String ID,instructionid,instructionuserid;
	//RatingBar值
	private float pingFen=100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_detail_editor);
		AppClose.getInstance().addActivity(this);
		//任务id
		instructionid=getIntent().getStringExtra("instruction_id").toString();
		// The caller must send all three extras, because getStringExtra returns null for a missing
		// key and calling toString on that null would throw.
		instructionuserid=getIntent().getStringExtra("instructionuserid").toString();
		ID=getIntent().getStringExtra("ID").toString();
		initView();
		
	}
	private void initView() {
		ImageButton order_back=(ImageButton)findViewById(R.id.order_back);//返回
		ratingBarText=(TextView)findViewById(R.id.patrolshop_managedailyedit_ratingBar);
		TextView tijiao=(TextView)findViewById(R.id.order_tijiao);//提交
		TextView remindtoname=(TextView)findViewById(R.id.remindtoname);//被提醒人名字
		LinearLayout linear_reminder=(LinearLayout)findViewById(R.id.linear_reminder);//提醒人
		linear_reminder.setOnClickListener(this);
		order_back.setOnClickListener(this);//返回点击事件
		tijiao.setOnClickListener(this);//提交点击事件
		
		//评分换算为百分制
		ratingBar=(RatingBar)findViewById(R.id.ratingBar);
		ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener(){
			@Override
			public void onRatingChanged(RatingBar ratingBar, 
					float rating, boolean fromUser) {
				// Scales the star value by 20, so 3.5 stars gives 70.0; until the user moves the
				// bar, the field's starting value of 100 is what gets submitted.
				pingFen=rating*20;	
				// The float is concatenated as is, so the label reads like 70.0 rather than 70.
				ratingBarText.setText("总评分："+pingFen+"分");
				System.out.println("----------当前ratingBar评分：-----"+rating
						+" 是否手动触发："+fromUser
						+" 每次评分的刻度："+ratingBar.getStepSize()+"位置");	
			}
        });
		//日志编辑内容
		editContent = (EditText)findViewById(R.id.patrolshop_managedailyedit_editContent);
		editNum = (TextView)findViewById(R.id.patrolshop_managedailyedit_editNum);
		editContent.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
            //超出1000字时截掉多余部分
            if(s.length() > 1000) {
                // Deleting here fires this watcher again, but the length is then exactly 1000, so
                // the second pass only updates the counter. For example, pasting 1200 characters
                // leaves 1000 and shows 1000/1000.
                s.delete(1000, s.length());
            }
            editNum.setText(s.length() + "/1000");
        }   
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) { 
        } 
        public void onTextChanged(CharSequence s, int start, int before, int count) { 
        }
   });
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//返回
		case R.id.order_back:
			finish();
			break;
			//调到提醒人联系人界面
		case R.id.linear_reminder:
			Intent intent=new Intent(OrderDetailEditorActivity.this,ExecutePersionActivity.class);
			intent.putExtra("source","222");
			startActivity(intent);
			break;
		//提交
		case R.id.order_tijiao:
			// Only a completely empty box is rejected; text made only of spaces passes and is
			// submitted.
			if ("".equals(editContent.getText().toString())) {
				Toast.makeText(OrderDetailEditorActivity.this, "尚未评论", Toast.LENGTH_SHORT).show();
			}else{
				submitDaily();
			}
			break;
		}	
	}
	//提交评论
	private void submitDaily() {
		String url=AddressData.URLhead+"?c=Instruction&a=insert_instruction_msg";
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("user_id",instructionuserid);
			jsonObject.put("instruction_id",instructionid);//任务id
			jsonObject.put("commentaries",editContent.getText().toString());//评论内容
			jsonObject.put("id",ID);
			// The score is sent as text, such as "70.0", not as a JSON number.
			jsonObject.put("fractions",pingFen+"");//评分多少分
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("评论post:"+jsonObject);
		JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					// The server's message is shown whatever the outcome. If errorMessage is
					// absent, getString throws, and the errcode check below is skipped.
					Toast.makeText(OrderDetailEditorActivity.this, response.getString("errorMessage"), Toast.LENGTH_SHORT).show();
					// Only errcode "0" counts as success. The order screen's comments are then
					// reloaded through its static instance before this screen closes, so the new
					// comment is visible on return.
					if (response.getString("errcode").equals("0")) {
						//刷新上一个界面comment
						OrderDetailActivity.instance.CommentList();
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				// On a network or server failure the screen stays open with the typed comment, so
				// the user can submit again.
				Toast.makeText(OrderDetailEditorActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
			}
		});
		// The tag lets the shared queue cancel this request by name.
		request.setTag("submitDaily0zhil");
		Myapplication.getHttpQueues().add(request);
	}
}
