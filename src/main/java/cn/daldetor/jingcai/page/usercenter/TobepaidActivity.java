/*
 * Lists the signed-in user's unpaid orders in a paged, pull-to-refresh view and opens the order
 * detail screen for a tapped row. Every fetch is a Volley GET built in ToBePaidMethod and
 * triggered from mHandler. Message 1 loads the current page, while message 2 clears the list,
 * returns to page 1 and loads again. Each response appends parsed beans to toBePaidBean and hands
 * the same list to showListView. onCreate and onRestart post message 1, and onRefresh posts
 * message 2. onLoad requests the next page until the server's pageNo reaches pageCount, and init
 * has to run first because it supplies userId and the views.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ToBePaidAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ToBePaidBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.LoadListView.ILoadListener;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TobepaidActivity extends BaseActivity implements ILoadListener,OnRefreshListener {
		SharedPreferences pref;
	    /**
	     * Single list owned by this activity and given to the adapter; each loaded page is
	     * appended here.
	     */
	    List<ToBePaidBean> toBePaidBean = new ArrayList<ToBePaidBean>();
	    ToBePaidAdapter toBePaidAdapter;
	    /**
	     * Base query; the uid value, type=nopay, page and identity are appended per request.
	     */
	    String tbpUrl = AddressData.URLhead + "index.php?c=user&a=order_list"
				+ "&uid="; 
	    String userId = "";
	    /**
	     * Page number sent with the next request, starting at 1.
	     */
	    int page = 1;
		private ImageButton  tbpbtn;
		private RelativeLayout tbpnone;
		private LoadListView tbpList;
		private SwipeRefreshLayout searchSV;
	    
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.uc_tobepaid);
			AppClose.getInstance().addActivity(this);
			init();
			
			// Only a message is posted from the pool, so the network call is started from the
			// handler on the main thread.
			MyThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            });
			tbpList.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					try {
						// The three extras come from the tapped bean; a position outside the list
						// is caught and logged rather than opening the detail screen.
						String orderId = toBePaidBean.get(position).order_id;
					    Intent intent = new Intent();
					    intent.putExtra("orderId", orderId);
					    intent.putExtra("endTime", toBePaidBean.get(position).format_group_end_date);
					    intent.putExtra("surplus", toBePaidBean.get(position).surplus);
					    intent.setClass(TobepaidActivity.this, PaidInfoActivity.class);
					    startActivity(intent);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			});
			
		}
		
		//进入刷新数据
		@Override
		protected void onRestart() {
			// Returning to this screen starts over from page 1 with an empty list, so the first
			// page is not appended twice.
			toBePaidBean.clear();
			page = 1;
		    if (toBePaidAdapter != null) {
		        toBePaidAdapter.notifyDataSetChanged();
		    }
		    
		    MyThreadPool.submit(new Runnable() {
		        @Override
		        public void run() {
		            Message msg = new Message();
		            msg.what = 1;
		            mHandler.sendMessage(msg);
		        }
		    });
			super.onRestart();
		}
		
		//待付款接口读取联网读取信息
		private void ToBePaidMethod() {
				// Example: userId "5" on page 1 gives the suffix
				// "&uid=5&type=nopay&page=1&identity=1".
				JsonObjectRequest mjsObjectRequest = new JsonObjectRequest(Request.Method.GET, 
						tbpUrl + userId + "&type=nopay" + "&page=" + page + "&identity=1", null, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject obj) {
									try {
										JSONObject json = obj.getJSONObject("data");
										String jsonString = json.getString("list");
										// The server sends the text "null" when there are no
										// unpaid orders; then the empty-state layout replaces the
										// list.
										if (!jsonString.equals("null")) {
									        String pageNo = json.getJSONObject("pageInfo").getString("pageNo");
									        String pageCount = json.getJSONObject("pageInfo").getString("pageCount");
									        // These two values decide in getLoadData whether
									        // another page exists.
									        nowpage = Integer.valueOf(pageNo);
									        pagecount = Integer.valueOf(pageCount);
											goodListArray = json.getJSONArray("list");
											num = goodListArray.length();
											for(int i = 0; i < num; i++){
												ToBePaidBean computingBean = new ToBePaidBean();
												computingBean.order_id = goodListArray.getJSONObject(i).getString("order_id");
												computingBean.order_sn = goodListArray.getJSONObject(i).getString("order_sn");
												computingBean.goods_thumb = goodListArray.getJSONObject(i).getString("goods_thumb");
												computingBean.order_time = goodListArray.getJSONObject(i).getString("order_time");
												computingBean.order_status = goodListArray.getJSONObject(i).getString("order_status");
												computingBean.total_fee = goodListArray.getJSONObject(i).getString("total_fee");
												computingBean.surplus = goodListArray.getJSONObject(i).getString("surplus");
												computingBean.format_group_end_date = goodListArray.getJSONObject(i).getString("format_group_end_date");
												toBePaidBean.add(computingBean);
											}
											// The whole accumulated list is passed, not just this
											// page, so the adapter always holds every loaded row.
											showListView(toBePaidBean);
										} else {
											searchSV.setVisibility(View.GONE);
											tbpnone.setVisibility(View.VISIBLE);
										}
								}catch(Exception e) {
								}
							}
				},new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(TobepaidActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
							}
				});
				// Tagged so the shared Volley queue can cancel this request by tag.
				mjsObjectRequest.setTag("tobepaidResult");
				Myapplication.getHttpQueues().add(mjsObjectRequest);
		}
		//绑定ListView
	    private void showListView(List<ToBePaidBean> toBePaidBean){
	    	// Only the first successful load creates the adapter and registers this activity as
	    	// the list's load listener; afterwards the adapter is just given the list again.
	    	if(toBePaidAdapter == null){
	    		tbpList.setInterface(this);
	         	toBePaidAdapter = new ToBePaidAdapter(this, toBePaidBean);
	         	if(tbpList != null){
	         		tbpList.setAdapter(toBePaidAdapter);
	         	}
	         } else {
	         	toBePaidAdapter.onDateChange(toBePaidBean);
	         }
	    }
	    
	    private int nowpage;
	    private int pagecount;
	    private int  num;
	    private JSONArray goodListArray;
	    /**
	     * True after the final page, telling tbpList that no more loading is possible; cleared by
	     * a pull refresh.
	     */
	    private boolean over;
	    public Handler mHandler=new Handler(){
	    	public void handleMessage(Message msg){
	    		switch(msg.what){
	    		   case 1:
	    			   ToBePaidMethod();
	    			   break;
	    		   // Ignored before the views exist; without an adapter, nothing is reloaded, but
	    		   // the refresh indicator is still turned off.
	    		   case 2:
	                    if(searchSV != null){
	                        over = false;
	                        if(tbpList != null && toBePaidAdapter != null){
	                            toBePaidBean.clear();
	                            toBePaidAdapter.notifyDataSetChanged();
	                            page =1;
	                            ToBePaidMethod();
	                        }
	                        searchSV.setRefreshing(false);
	                    }
	                    break;
	    		   }
	    		super.handleMessage(msg);
	    		}
	   };
	    
	    private void getLoadData() {
	        // Example: with nowpage 2 and pagecount 2 no request is made and over becomes true;
	        // with nowpage 1 and pagecount 2, page becomes 2 and is fetched.
	        if (nowpage >= pagecount) {
	            over = true;
	        } else {
	            page = page + 1;
	            ToBePaidMethod();
	        }
	    }
	    
	    @Override
	    public void onLoad() {
	        // The 1500 ms delayed task runs on the main thread. The next page arrives later
	        // through the response, which calls showListView again.
	        new Handler().postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                if(toBePaidBean != null){
	                    getLoadData();
	                    tbpList.over(over);
	                    tbpList.loadComplete();
	                    toBePaidAdapter.onDateChange(toBePaidBean);
	                }
	            }
	        }, 1500);
	    }
	    

		@Override
		protected void onDestroy() {
			tbpList = null;
			tbpnone = null;
			tbpbtn = null;
			toBePaidBean = null;
			toBePaidAdapter = null;
			System.gc();
			super.onDestroy();
		}
		private void init() {
			tbpbtn = (ImageButton) findViewById(R.id.tbpbtn);
			tbpnone = (RelativeLayout) findViewById(R.id.tbpnone);
			tbpList = (LoadListView) findViewById(R.id.tbpList);
			searchSV = (SwipeRefreshLayout)findViewById(R.id.tbpRv);
			pref = getSharedPreferences("User", Context.MODE_PRIVATE);
		    // Falls back to "0" when no user_id has been saved.
		    userId = pref.getString("user_id", "0");
		    
		    searchSV.setOnRefreshListener(this);
            searchSV.setProgressBackgroundColorSchemeResource(R.color.group_true);
            searchSV.setColorSchemeResources(R.color.blue, R.color.groupt,
                    R.color.groupt, R.color.groupt);
		    
			tbpbtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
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
	                    // Sleeps on a pool thread so the UI is not blocked, then asks the handler
	                    // for a full refresh.
	                    Thread.sleep(500);
	                    mHandler.sendEmptyMessage(2);
	                } catch (InterruptedException e) {
	                    e.printStackTrace();
	                }
	            } 
	        });
	    }
}
