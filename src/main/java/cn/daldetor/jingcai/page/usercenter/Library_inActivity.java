/*
 * Shows a paged list of stock-in records fetched over HTTP with Volley, filtered by a store chosen
 * from a popup. onCreate builds the views and the store table in init, then a pooled task posts
 * message 1 so the first page loads on the main thread. Each response appends its records to list
 * and pushes them into the adapter. Scrolling to the end calls onLoad to fetch the next page,
 * while a swipe or a new store choice goes through setDataChange, which resets paging and
 * refetches. All requests share the tag jsonDatains, so a reset or onDestroy can cancel those
 * still in flight.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.LibraryAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.LibraryBean;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Library_inActivity extends BaseActivity implements LoadListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {
	private ImageButton tbpbtn;
	private RelativeLayout tbpnone;
	private LoadListView listMore;
	private TextView textTrue;
	private SwipeRefreshLayout Refresh;
	/**
	 * Shared by the adapter, the item click handler and every response; each fetched page is
	 * appended in order, and only setDataChange and onDestroy clear it.
	 */
	private List<LibraryBean> list = new ArrayList<LibraryBean>();
	private LibraryAdapter mAdapter;
	private JSONArray goodListArray;
	private TextView library_inLib,library_inLibs;
	private List<String> listLib=new ArrayList<String>(); 
	private SharedPreferences pref;
	/**
	 * Sent as the storeid query parameter; init sets it to the all-stores id, and a popup choice
	 * replaces it.
	 */
	private String storeid="";
	/**
	 * Row 0 is the all-stores entry, whose id is every store id joined by commas; row i+1 holds
	 * the name and id of the i-th saved store. Stays null if the saved store text does not parse
	 * as a JSON array.
	 */
	private String[][] storeName;
	private int page=1;
	private PopupWindow popupWindow;
	/**
	 * Set once page reaches pagecount and passed to listMore so it stops asking for more;
	 * setDataChange resets it.
	 */
	private boolean over;
	/**
	 * Total page count reported by the last successful response.
	 */
	private int pagecount=1;
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the main thread: 1 loads the current page, and 2 finishes a swipe refresh.
			// The null check skips the reload once onDestroy has cleared the views.
			switch (msg.what) {
			case 1:
				jsonData();
				break;
			case 2: 
				if(Refresh!=null){
					setDataChange();
					Refresh.setRefreshing(false);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	public static Library_inActivity instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.library_in);
		AppClose.getInstance().addActivity(this);//关闭
		
		instance=this;
		show();
		init();
		// The fetch is posted back through mHandler rather than run on the pool thread, so
		// jsonData and its view changes start on the main thread.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		});
		listMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 indexes list directly, so this relies on the adapter showing list in the
				// same order.
				String id=list.get(arg2).rec_id;//入库单编号 			
				Intent intent=new Intent();//页面跳转传值
				intent.putExtra("rec_id", id);
				intent.putExtra("inout_status", list.get(arg2).inout_status);
				intent.setClass(Library_inActivity.this, Library_inOutDetails.class);
				startActivity(intent);	
			}
		});
	}
	/*刷新*/
	public void setDataChange(){
		// Cancelling the tagged requests before refetching keeps a late reply for an old page or
		// store from being appended after the clear.
		page=1;
        over=false;
		if(list!=null)list.clear();
		if(mAdapter!=null)mAdapter.notifyDataSetChanged();
		Myapplication.getHttpQueues().cancelAll("jsonDatains");
		jsonData();
	}
	/*获取入库单数据*/
	private void jsonData(){
		String address=AddressData.URLhead+"index.php?c=stock&a=store_inout_in&storeid="+storeid+"&page="+page;
		// Captured so the error handler can tell whether page has moved on since this request was
		// sent.
		final int requestPage = page;
		    System.out.println("入库："+address);
			JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, address, null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {   
						// Expects data.pageinfo.pagecount and data.list; a missing key or a
						// non-numeric count lands in the catch, which only dismisses and leaves
						// list untouched.
						response=response.getJSONObject("data");
						JSONObject pageinfo=response.getJSONObject("pageinfo");
						String list=response.getString("list");
						String pages=pageinfo.getString("pagecount");
						pagecount=Integer.valueOf(pages);
						// The list is read as text first to detect a null or empty list, in which
						// case the empty view replaces the list view.
						if(list.equals("null")||list.equals("")){
							Refresh.setVisibility(View.GONE);
							tbpnone.setVisibility(View.VISIBLE);
						}else{
							Refresh.setVisibility(View.VISIBLE);
							tbpnone.setVisibility(View.GONE);	
							goodListArray = response.getJSONArray("list");
							int length=goodListArray.length();
							for (int i = 0; i < length; i++) {
								LibraryBean bean = new LibraryBean();
								bean.store_name=goodListArray.getJSONObject(i).getString("store_name");
								bean.rec_id=goodListArray.getJSONObject(i).getString("rec_id");
								bean.inout_sn=goodListArray.getJSONObject(i).getString("inout_sn");
								bean.add_date=goodListArray.getJSONObject(i).getString("add_date");
								bean.inout_status=goodListArray.getJSONObject(i).getString("inout_status");
								bean.status=goodListArray.getJSONObject(i).getString("status");
								// The local String named list shadows the field, hence the
								// qualified name.
								Library_inActivity.this.list.add(bean);
							}
							showListView(Library_inActivity.this.list);
						}
						dismiss();
					} catch (Exception e) {
						e.printStackTrace();
						dismiss();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Example: a request for page 2 fails while page is still 2, so page drops to
					// 1 and the next onLoad asks for page 2 again. A first-page failure, or one
					// overtaken by a reset, leaves page alone.
					if (page == requestPage && requestPage > 1) {
						page = requestPage - 1;
					}
					Toast.makeText(Library_inActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
					dismiss();
				}
			});
			objectRequest.setTag("jsonDatains");
			Myapplication.getHttpQueues().add(objectRequest);
	}
	private void showListView(List<LibraryBean> lists) {
		// The adapter is built once, wrapping list itself, and the load listener is registered at
		// the same time; later calls hand the list to onDateChange.
		if (mAdapter == null) {
			listMore.setInterface(this);
			mAdapter = new LibraryAdapter(this, lists,1);
			if (listMore != null) {
				listMore.setAdapter(null);
				listMore.setAdapter(mAdapter);
			}
		} else {
			mAdapter.onDateChange(lists);
		}
	}
	private void getLoadData(){
		// Example: with pagecount 3 and page 3, nothing is fetched and over becomes true; with
		// page 2, page moves to 3 and that page is fetched.
		if(page>=pagecount){
			over=true;
		}else{
			page++;
			jsonData();
		}
	}
	@Override
	public void onLoad() {
		Handler handler = new Handler();
		// After 1500 ms on the main thread, this starts the next fetch and ends the footer's
		// loading state at once; the new rows reach the adapter later, when the response arrives.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (list != null) {
					getLoadData();
					listMore.over(over);
					showListView(list);
					listMore.loadComplete();
				}
			}
		}, 1500);
	}
	
	/*选择仓库*/
	private void showWindow(View view) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = mLayoutInflater.inflate(R.layout.library_showwindow, null); // 此处是你弹窗的布局文件
		
		LinearLayout ll=(LinearLayout)layout.findViewById(R.id.library_ll);
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);// 设置动画效果
		popupWindow.setFocusable(true);// 获取焦点
		popupWindow.setOutsideTouchable(true);// 点击空白区域时，隐藏窗口
		// Giving the popup a background drawable lets outside touches dismiss it on older platform
		// versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int width = layout.getMeasuredWidth();
		int height = layout.getMeasuredHeight();
		int[] posi= new int[2];
		view.getLocationOnScreen(posi);
		// Placed at the tapped view's screen position with no gravity, while the popup itself
		// fills the screen.
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, posi[0], posi[1]);
			// Builds one TextView per storeName row, tagged with its row index; the rows are built
			// afresh each time the popup opens.
			for(int i=0;i<storeName.length;i++){
				final TextView tv=new TextView(this);
				tv.setText(storeName[i][0]);
				tv.setTag(i);
				tv.setTextColor(Color.parseColor("#666666"));
				tv.setTextSize(16);
				tv.setPadding(0, 8, 0,0);
				ll.addView(tv);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos=(Integer)tv.getTag();
						// Keeps only the latest choice highlighted: the previous one is reset to
						// grey before textTrue moves to this one.
						if(textTrue!=null)textTrue.setTextColor(Color.parseColor("#666666"));
						textTrue=tv;
						tv.setTextColor(Color.parseColor("#18b4e7"));
						String name=tv.getText().toString();
						// Column 1 of the chosen row becomes the filter, and setDataChange
						// refetches from page 1 with it.
						storeid=storeName[pos][1];
						library_inLibs.setText(name);
						setDataChange();
						popupWindow.dismiss();
					}
				});
			}
	}
	private void init(){
		tbpbtn=(ImageButton)findViewById(R.id.library_inBack);
		tbpnone=(RelativeLayout)findViewById(R.id.library_inNone);
		listMore=(LoadListView)findViewById(R.id.library_inlistMore);
		Refresh=(SwipeRefreshLayout)findViewById(R.id.library_inRefresh);
		library_inLib=(TextView)findViewById(R.id.library_inLib);
		library_inLibs=(TextView)findViewById(R.id.library_inLibs);
		Refresh.setOnRefreshListener(this);
		Refresh.setProgressBackgroundColorSchemeResource(R.color.group_true);
		Refresh.setColorSchemeResources(R.color.blue, R.color.groupt,R.color.groupt, R.color.groupt);
		pref=getSharedPreferences("User", Context.MODE_PRIVATE);
		// The store list is read from sps, not pref, as a JSON array of objects carrying
		// store_name and store_id.
		String storeId=sps.getString("store_id", "");
		try {	
			JSONArray jsonArray=new JSONArray(storeId);
			// Example: stores with ids 3 and 7 give the rows (all, "3,7"), (name, "3") and (name,
			// "7"), and storeid becomes "3,7", so the first load covers every store.
			storeName=new String[jsonArray.length()+1][2];
			StringBuffer buffer=new StringBuffer();
			for(int i=0;i<jsonArray.length();i++){
				storeName[i+1][0]=jsonArray.getJSONObject(i).getString("store_name");
				storeName[i+1][1]=jsonArray.getJSONObject(i).getString("store_id");
				if(i!=0) buffer.append(",");
				buffer.append(jsonArray.getJSONObject(i).getString("store_id"));
			}
			storeid=buffer.toString();
			storeName[0][0]="全部";
			storeName[0][1]=storeid;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		library_inLibs.setOnClickListener(new View.OnClickListener() {    
			@Override
			public void onClick(View arg0) {
				// Skips the popup when the store list failed to parse.
				if(storeName!=null){
					showWindow(arg0);
				}
			}
		});
		tbpbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	@Override
	public void onRefresh() {
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					mHandler.sendEmptyMessage(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Cancelled first so that no pending callback touches the views and list nulled below.
		Myapplication.getHttpQueues().cancelAll("jsonDatains");
		// Clears the static reference only if no newer instance has replaced it.
		if(instance==this){
			instance=null;
		}
		if(tbpbtn!=null){
			tbpbtn.setOnClickListener(null);
			tbpbtn.setBackgroundResource(0);
			tbpbtn=null;
		}
		if(listMore!=null){
			listMore.setInterface(null);
			listMore.setOnItemClickListener(null);
			listMore.setAdapter(null);
			listMore=null;
		}
		if(Refresh!=null){
			Refresh.setOnRefreshListener(null);
			Refresh.setVisibility(View.VISIBLE);
			Refresh=null;
		}
		if(list!=null){
			list.clear();
			list=null;
		}
		if(tbpnone!=null){
			tbpnone.setVisibility(View.VISIBLE);
			tbpnone=null;
		}
		if(mAdapter!=null){
			mAdapter=null;
		}
		if(goodListArray!=null) goodListArray=null;	
		page=0;
		if(library_inLib!=null){
			library_inLib=null;
		}
		library_inLibs.setOnClickListener(null);
		library_inLibs=null;
		if(pref!=null){
			pref=null;
		}
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
