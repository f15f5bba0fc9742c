/*
 * Searches instructions by keyword and by direction (received or sent), lists the results, and
 * opens a detail screen when a row is tapped. Choosing an item in the spinner or pressing the
 * search button clears the shared listBean and calls jsonData. jsonData posts the user id, keyword
 * and info value to the server, turns each element of the returned data array into an InstructBean
 * appended to listBean, then creates or refreshes the adapter. The info field links three things:
 * the spinner choice, the request parameter and the extra passed to the detail screen.
 */
package cn.daldetor.jingcai.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.InstructAdapter;
import cn.daldetor.jingcai.page.Adapter.WorkerMinAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.InstructBean;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiLingSearchActivity extends BaseActivity implements OnClickListener{
	private EditText team_edit;
	private List<Map<String, Object>> mData;
	private InstructAdapter adapter;
	private ListView xun_listview;
	/**
	 * Holds the rows both the adapter and the click handler read, so a list position is used
	 * directly as an index here.
	 */
	private List<InstructBean> listBean=new ArrayList<InstructBean>();
	/**
	 * Either "1" or "2"; starts as "1" and is rewritten by the spinner listener before each
	 * spinner-triggered search.
	 */
	private String info="1";
	private Spinner downSp0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示头部控件
		setContentView(R.layout.activity_zhi_ling_search);
		AppClose.getInstance().addActivity(this);
		initView();
	}
	String[] searchArray={"收到指令","已发指令"};
	private void initView() {
		ImageButton operBN=(ImageButton) this.findViewById(R.id.order_back);
		ImageButton searchTeamIB=(ImageButton) this.findViewById(R.id.teamIB);
		xun_listview=(ListView) this.findViewById(R.id.search_listview);
		team_edit=(EditText) this.findViewById(R.id.team_edit);
		downSp0=(Spinner)this.findViewById(R.id.zhilings_sp0);
		downSp0.setAdapter(new WorkerMinAdapter(this,searchArray));
		operBN.setOnClickListener(this);
		searchTeamIB.setOnClickListener(this);
		//item点击监听
		xun_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent it=new Intent(ZhiLingSearchActivity.this, OrderDetailActivity.class);
				// Position indexes listBean directly, so the adapter must show listBean in the
				// same order.
				it.putExtra("instruction_id", listBean.get(position).instruction_id);
				it.putExtra("instruction_user_id", listBean.get(position).instruction_user_id);//接受者id
				it.putExtra("CURRENT",info);//状态请求参数
				startActivity(it);
			}
		});
		
		downSp0.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 ("收到指令") gives info "1"; position 1 gives "2".
				if (searchArray[position].equals("收到指令")) {
					info="1";
				}else {info="2";}
				// Clearing first makes the response replace the old rows instead of appending to
				// them.
				listBean.clear();
				jsonData();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
	private void jsonData() {
		// Drops any earlier search still in flight so its response cannot add rows to the list
		// that callers have just cleared.
		Myapplication.getHttpQueues().cancelAll("ininstructsearch");
		if (null!=adapter) {
			// Pushes the now empty listBean to the adapter so old results disappear while the new
			// request runs.
			adapter.onChage(listBean,4,"");
		}
		final String teamPath=AddressData.URLhead+"?c=Instruction&a=search_instruction";//拼接路径
		JSONObject jsonObject=new JSONObject();
		try {
			// Falls back to an empty user id when none is stored.
			jsonObject.put("user_id",sps.getString("user_id", ""));
			jsonObject.put("keywords", team_edit.getText().toString());
			jsonObject.put("info", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("搜索post:"+teamPath);
		JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Method.POST, teamPath,
				jsonObject,new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// Rows are built only for errcode "0" with data that is not the
							// literal "null". Any other reply leaves the list empty and shows no
							// message.
							if (response.getString("errcode").equals("0") && !response.getString("data").equals("null")) {
								JSONArray jsonarray=response.getJSONArray("data");
								// getString throws JSONException on a missing key, which ends the
								// loop and skips the adapter update below.
								for (int i = 0; i < jsonarray.length(); i++) {
									InstructBean  obj=new InstructBean();
									obj.user_name=jsonarray.getJSONObject(i).getString("user_name");
									obj.add_time=jsonarray.getJSONObject(i).getString("add_time");
									obj.status=jsonarray.getJSONObject(i).getString("status");
									obj.instruction_con=jsonarray.getJSONObject(i).getString("instruction_con");
									obj.instruction_id=jsonarray.getJSONObject(i).getString("instruction_id");
									obj.instruction_user_id=jsonarray.getJSONObject(i).getString("instruction_user_id");//添加接受者id
									obj.by_the_time=jsonarray.getJSONObject(i).getString("by_the_time");
									listBean.add(obj);
								}
								// The adapter is created on the first successful response, and
								// later responses reuse it through onChage.
								if (null==adapter) {
									adapter=new InstructAdapter(ZhiLingSearchActivity.this,listBean,4,"");
									xun_listview.setAdapter(adapter);
								}else {
									adapter.onChage(listBean,4,"");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
		},new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(ZhiLingSearchActivity.this, "请重新加载数据",Toast.LENGTH_SHORT).show();
					}
				});
	// This tag is what the cancelAll calls at the start of jsonData and in onDestroy match on.
	jsonObjectRequest.setTag("ininstructsearch");//设置TAG
	Myapplication.getHttpQueues().add(jsonObjectRequest);//客户端添加请求			
	}
	@Override
	protected void onDestroy() {
		// Cancelling here stops pending callbacks from touching the views of a finished activity.
		Myapplication.getHttpQueues().cancelAll("ininstructsearch");
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_back:
			finish();
			break;
		case R.id.teamIB:
			// Re-runs the search with the current keyword text and the current info value.
			listBean.clear();
			jsonData();
			break;
		default:
			break;
		}	
	}
}
