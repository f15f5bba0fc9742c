/*
 * Lists the salesmen of one supplier, whose id arrives as the "supplier_id" extra. onCreate and
 * every onRestart submit a pool task that posts message 1 to mHandler; the handler runs
 * salesman(), which GETs the list and shows it through a ShopStreetAdapter in mode 3. Tapping a
 * row with "froms" equal to "UserCenterActivity" opens TerminalManagerment for that uid; from any
 * other caller the row's name and uid are returned as the activity result and the screen closes.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ShopStreetAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ShopStreetBean;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
* @ClassName: TerminalDistributorSalesman 
* @Description: 渠道商业务员列表
*/
public class TerminalDistributorSalesman extends BaseActivity{
	private ImageButton back;//返回
	private RelativeLayout mosnone;//没订单的时候
	private ListView mosListView;//列表
	/**
	 * Replaced by a fresh list on each successful response; rows are indexed by list position when
	 * clicked.
	 */
	private List<ShopStreetBean> mBeanList;
	private ShopStreetAdapter mAdapter;
	private String supplier_id;//渠道商id
	private String froms;//来源页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.termina_salesman);
		AppClose.getInstance().addActivity(this);
		init();
		// The pool task only posts a message; the request itself is built by mHandler on the
		// thread that created it, which is the main thread, because mHandler is a field set up
		// with the activity.
		MyThreadPool.submit(new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		});
		mosListView.setOnItemClickListener(new OnItemClickListener(){
			
               public void onItemClick ( AdapterView<?> parent ,  View v ,
				 int position ,  long id ){
				try {
					String customerName = mBeanList.get(position).user_name;
					String customerUid = mBeanList.get(position).uid;
					// froms is read once in init from the starting intent.
					if (froms.equals("UserCenterActivity")) {
						Intent intent = new Intent(TerminalDistributorSalesman.this, TerminalManagerment.class);
						intent.putExtra("uid", mBeanList.get(position).uid);
						startActivity(intent);
					}else{
						Intent intent = new Intent();
						intent.putExtra("customerName", customerName);
						intent.putExtra("customerUid", customerUid);
						setResult(RESULT_OK, intent);
						finish();
					}
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}});
	}
	@Override
	protected void onRestart() {
		// Empties the shown rows before refetching, so returning to this screen always loads a
		// fresh list.
		if (mBeanList != null) {
			mBeanList.clear();
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		MyThreadPool.submit(new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		});
		super.onRestart();
	}
	//处理数据
	public android.os.Handler mHandler=new android.os.Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==1){
				salesman();
			}
			super.handleMessage(msg);
		}
	};
	private void salesman() {
		// supplier_id is added to the query string as it stands; a missing extra becomes the text
		// "null" in the URL.
		final String url = AddressData.URLheadS2 + "?c=terminal&a=get_supplier_admin_user&supplier_id=" + supplier_id;
		Log.i("out", url);
		JsonObjectRequest request = new JsonObjectRequest(Method.GET,url, null, new Listener<JSONObject>() {
			public void onResponse(JSONObject joj) {
				// A new list is built for every response, and showListView then hands it to the
				// adapter, so the old rows are dropped rather than appended to.
				mBeanList = new ArrayList<ShopStreetBean>();
				try {
					JSONObject data = joj.getJSONObject("data");
					String supplier_list = data.getString("supplier_list");
					// The JSON null value reads as the text "null", which means there are no
					// salesmen; the list is then left as it was and a toast is shown.
					if (!supplier_list.equals("null")) {
						JSONArray jsonArray = data.getJSONArray("supplier_list");
						for (int i = 0; i < jsonArray.length(); i++) {
							ShopStreetBean bean = new ShopStreetBean();
							bean.uid = jsonArray.getJSONObject(i).getString("uid");
							bean.user_name = jsonArray.getJSONObject(i).getString("user_name");
							mBeanList.add(bean);
						}
						showListView(mBeanList);
					} else {
						Toast.makeText(TerminalDistributorSalesman.this," 暂无相关数据！", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(TerminalDistributorSalesman.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		request.setTag("salesman");
		Myapplication.getHttpQueues().add(request);
	}
	
	/**
	 * The first call creates the adapter in mode 3 over the given list; later calls pass the new
	 * list to the existing adapter through the one-argument setChange.
	 */
	private void showListView(List<ShopStreetBean> mBeanList) {
		if (mAdapter == null) {
			mAdapter = new ShopStreetAdapter(TerminalDistributorSalesman.this, mBeanList, 3);
			if (mosListView != null) {
				mosListView.setAdapter(null);
				mosListView.setAdapter(mAdapter);
			}
		} else {
			mAdapter.setChange(mBeanList);
		}
	}
	
	private void init() {
		back = (ImageButton) findViewById(R.id.termina_salesman_back);
		
		mosnone = (RelativeLayout) findViewById(R.id.mosnone);
		mosListView = (ListView) findViewById(R.id.t_sList);
		
		Intent intent = getIntent();
		// Both extras are needed: supplier_id for the request URL and froms to decide what a row
		// tap does.
		supplier_id = intent.getStringExtra("supplier_id");
		froms = intent.getStringExtra("froms");
		
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// After the superclass teardown, drops listeners, the adapter and the list, then replaces
		// the content view with layout a.
		super.onDestroy();
		if(back!=null){
			back.setOnClickListener(null);
			back=null;
		}
		if(mosnone!=null){
			mosnone.setVisibility(View.VISIBLE);
			mosnone=null;
		}
		if(mosListView!=null){
			mosListView.setAdapter(null);
			mosListView.setOnItemClickListener(null);
			mosListView=null;
		}
		if(mBeanList!=null){
			mBeanList.clear();
			mBeanList=null;
		}
		if(mAdapter!=null){
			mAdapter=null;
		}
		setContentView(R.layout.a);
	}
	
}
