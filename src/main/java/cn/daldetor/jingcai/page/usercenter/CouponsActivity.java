/*
 * Shows the coupons of the user stored in preferences in two tabs, each a paged LoadListView
 * filled from JSON fetched with Volley: tab 1 lists coupons that can be added by serial number and
 * deleted by tapping, and tab 2 lists gift coupons. List work goes through mHandler. Message 1
 * fetches the next page of tab 1, message 2 reloads tab 1 from page one, and message 3 fetches the
 * next page of tab 2. Each fetch appends parsed UcCouponsBean rows to a list its adapter shares.
 * Paging depends on page, pagecount and the over flags, which getLoadData and onLoad keep in step,
 * and the type field picks which tab onLoad pages.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.CouponsAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.UcCouponsBean;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.Request.Method;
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
 * Acts as the load-more callback for both LoadListViews and as the pull-to-refresh listener, whose
 * refresh always reloads tab 1.
 */
public class CouponsActivity extends BaseActivity implements													LoadListView.ILoadListener,
														OnRefreshListener {
	private LoadListView couponslist01;
	private LoadListView couponslist02;
	private ImageButton addCoupons;
	private EditText couponsEdit;
	private ImageButton couponsbtn;
	/**
	 * Rows of tab 1, appended page by page; the adapter is built on this same list object, and
	 * only message 2 empties it.
	 */
	private List<UcCouponsBean> couponsBeans = new ArrayList<UcCouponsBean>();
	/**
	 * Rows of tab 2; nothing here clears it, so fetched pages only accumulate.
	 */
	private List<UcCouponsBean> couponsBeans02 = new ArrayList<UcCouponsBean>();
	private CouponsAdapter couponsAdapter01;
	private CouponsAdapter couponsAdapter02;
	SharedPreferences pref;
	String addUrl=AddressData.URLhead+"index.php?c=user&a=add_coupon";
	/**
	 * Ends with uid= so Coupons can append the user id and then &page=.
	 */
	String urlCoupons=AddressData.URLhead+"index.php?c=user&a=coupon&uid=";
	String userId="";
	String userName="";
	/**
	 * Total page counts as last reported by the server; they stay 0 until the first response, so a
	 * load-more before that sets the matching over flag at once.
	 */
	private int pagecount;
	private int pagecount02;
	/**
	 * Next page to request per tab, starting at 1; only tab 1 is ever reset to 1, by message 2.
	 */
	private int page = 1;
	private int page02 = 1;
	/**
	 * Set once the last page has been requested; passed to LoadListView.over so the list stops
	 * offering more.
	 */
	private boolean over = false;
	private boolean over02 = false;
	/**
	 * Visible tab, 1 or 2; onLoad and changeData read it.
	 */
	private int type=1;
	public TextView daijinjuan;
	public View daijinjuanView;
	public TextView zengpinjuan;
	public View zengpinjuanView;
	 /**
	  * Created while the activity is constructed, so messages sent from pool threads are handled
	  * on the main thread, where views may be touched and requests queued.
	  */
	 public Handler mHandler = new Handler()
	    {
	        public void handleMessage(android.os.Message msg)
	        {
	        	switch (msg.what)
	            {
	            case 1:
	            	Coupons();
	                break;
	            case 2:
					// Reload of tab 1: the list is cleared first because Coupons appends, and page
					// and over are reset so the fetch restarts at page 1 and load-more is offered
					// again. If searchSV is null the message does nothing.
					if (searchSV != null) {
						if (couponsBeans != null) {
			                couponsBeans.clear();
	                    }
						if (couponsAdapter01 != null) {
							couponsAdapter01.notifyDataSetChanged();
						}
						if (couponslist01 != null) {
							page = 1;
							over = false;
							couponslist01.over(over);
							Coupons();
                        
					}
						// The spinner stops as soon as the request is queued, not when its
						// response arrives.
						searchSV.setRefreshing(false);
					}
	                break;
	            case 3:
	            	zengPin();
	            	 break;
	         
	   		}
	  
			super.handleMessage(msg);
	   		
	   	}
	     };
		private SwipeRefreshLayout searchSV;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.uc_coupons);
	        AppClose.getInstance().addActivity(this);
	        init();
			// Posts message 1 from a pool thread so the first page of tab 1 is fetched on the main
			// thread after init has set up views and user id.
			MyThreadPool.submit(new Runnable()// 线程池
	        {
	        	public void run()
	        	{
	            	Message msg = new Message();
	                msg.what = 1;
	                mHandler.sendMessage(msg);
	        	}
	        });
	    //添加优惠券
      addCoupons.setOnClickListener(new OnClickListener(){
    	  @Override
    	public void onClick(View v) {
    		  addcoupons();
    	  	} 
    	  	});
    }
    /**
     * Sends the typed serial with the user id as a JSON POST body; an empty serial only shows a
     * toast and no request is made.
     */
    private void addcoupons(){
   	 String couponsSN=couponsEdit.getText().toString();
	    Map<String,String> params = new HashMap<String,String>();
    	params.put("uid", userId);
    	params.put("bonus_sn", couponsSN);
    	JSONObject jsonObj01 = new JSONObject(params);
    	if (couponsSN.equals("")) {
   		Toast.makeText(CouponsActivity.this, "请输入红包序列号", Toast.LENGTH_LONG).show();
		}else {
			 JsonObjectRequest usRequest01 = new JsonObjectRequest(Method.POST,
					 addUrl, jsonObj01,
		        		new Response.Listener<JSONObject>() {
		    				public void onResponse(JSONObject response) {
		    					try {
		    						String errorMessage = response.getString("errorMessage");
		    						
		    						// Whatever the server answers, its errorMessage is shown in a
		    						// dialog whose button clears the input, and message 2 reloads
		    						// tab 1 from page 1 so a newly added coupon can appear.
		    						new AlertDialog.Builder(CouponsActivity.this)
		    				        .setTitle("提示")
		    				        .setMessage(errorMessage)
		    				        .setNegativeButton("确定",new DialogInterface.OnClickListener() {
		    				        	public void onClick(DialogInterface dialog, int which) {
		    				        		couponsEdit.setText("");
		    				        		dialog.cancel();
		    				                 }
		    				       	 	})
		    				        .show();
		    						mHandler.sendEmptyMessage(2);
		    						
								} catch (JSONException e) {
									e.printStackTrace();
								}
		    					
		    				}
		    			},new Response.ErrorListener() {
		    				public void onErrorResponse(VolleyError error) {
								Toast.makeText(CouponsActivity.this,"网络请求超时", Toast.LENGTH_LONG).show();		    				}
		    			});
		    		usRequest01.setTag("addCoupons");
		    		Myapplication.getHttpQueues().add(usRequest01);
		}
  }
    /**
     * Fetches page number page of tab 1 and appends its rows; it never changes page itself,
     * getLoadData and message 2 do. A data value equal to the string null is treated as no
     * coupons, while a present data object whose list is null leaves everything unchanged.
     */
    protected void  Coupons(){
   	 String couponsURL=urlCoupons + userId+"&page="+page;
  	 System.out.println("优惠卷列表："+couponsURL);
    	JsonObjectRequest usRequest01 = new JsonObjectRequest(Method.GET, couponsURL,null,
         		new Response.Listener<JSONObject>() {
     				public void onResponse(JSONObject response) {
     					try {
     						if(!response.getString("data").equals("null")){
     						JSONObject dataJson = response.getJSONObject("data");
     						if (!dataJson.getString("list").equals("null")) {
     							
     							
     							// 分页数
     							String pagecountStr = dataJson.getJSONObject("pageinfo").getString("pagecount");
     							// Example: pageinfo.pagecount "3" sets pagecount to 3, which lets
     							// getLoadData request pages 2 and 3.
     							pagecount = Integer.valueOf(pagecountStr);
     							
     						JSONArray couponlists=dataJson.getJSONArray("list");
     						int len=couponlists.length();
     						// Each item is read key by key; a missing key throws, the catch below
     						// only logs it, and rows already appended from this page stay in the
     						// list.
     						for(int i=0;i<len;i++){
     							UcCouponsBean coupon=new UcCouponsBean();
     							coupon.bonus_id=couponlists.getJSONObject(i).getString("bonus_id");
     							coupon.bonus_sn=couponlists.getJSONObject(i).getString("bonus_sn");
     							coupon.type_name=couponlists.getJSONObject(i).getString("type_name");
     							coupon.type_money=couponlists.getJSONObject(i).getString("type_money");
     							coupon.user_amount_name=couponlists.getJSONObject(i).getString("user_amount_name");
     							coupon.status=couponlists.getJSONObject(i).getString("status");
     							coupon.use_enddate=couponlists.getJSONObject(i).getString("use_enddate");
     							coupon.bouns_img=couponlists.getJSONObject(i).getString("bouns_img");
     							coupon.bonus_source=couponlists.getJSONObject(i).getString("bonus_source");
     							coupon.supplier_id=couponlists.getJSONObject(i).getString("supplier_id");
     							
     							couponsBeans.add(coupon);
     						}
     						// Called after every page; the first call builds the adapter, later
     						// ones only tell it the list changed.
     						showListView(couponsBeans);
     						}
         					}else {
         						// Rows from earlier pages stay; the adapter, if it exists, is only
         						// told to redraw them.
         						Toast.makeText(CouponsActivity.this, "提示：暂无优惠卷！", Toast.LENGTH_LONG).show();
         						if(couponsAdapter01!=null){
             						couponsAdapter01.onDateChange(couponsBeans, userId,userName,1);
             					}
         						}
     					  } catch (Exception e) {
     						e.printStackTrace();
     					 }
     				}
     			},new Response.ErrorListener() {
     				public void onErrorResponse(VolleyError error) {
						Toast.makeText(CouponsActivity.this,"网络请求超时", Toast.LENGTH_LONG).show();
     				}
     			}
     			);
     		usRequest01.setTag("couponsResult");
     		Myapplication.getHttpQueues().add(usRequest01);
    } 
    // 赠送券列表
    protected void  zengPin(){
    	
	   	 // Same paging scheme as Coupons but for tab 2, with pagecount read straight from data and
	   	 // rows under row. Both a null data and a null row show the empty toast and refresh the
	   	 // adapter.
	   	 String couponsURL=AddressData.URLhead+"?c=user&a=get_favourable_coupons&uid=" + userId+"&page="+page02;
	  	 System.out.println("赠品卷列表："+couponsURL);
	    	JsonObjectRequest usRequest01 = new JsonObjectRequest(Method.GET, couponsURL,null,
	         		new Response.Listener<JSONObject>() {
	     				public void onResponse(JSONObject response) {
	     					try {
	     						if(!response.getString("data").equals("null")){
	     							JSONObject jsonData = response.getJSONObject("data");
	         						if(!jsonData.getString("row").equals("null")){
	         							// 分页数
		     							String pagecountStr = jsonData.getString("pagecount");
		     							pagecount02 = Integer.valueOf(pagecountStr);
		     							
	     						JSONArray coupons02=jsonData.getJSONArray("row");
	     						int len=coupons02.length();
	     						for(int i=0;i<len;i++){
	     							UcCouponsBean coupon02=new UcCouponsBean();
	     							coupon02.coupons_id=coupons02.getJSONObject(i).getString("coupons_id");
	     							coupon02.gift_name=coupons02.getJSONObject(i).getString("gift_name");
	     							// Several response keys land in differently named bean fields:
	     							// add_time in use_enddate, type in act_name, status_coupons in
	     							// status and gift_type in goods_type.
	     							coupon02.use_enddate=coupons02.getJSONObject(i).getString("add_time");
	     							coupon02.suppliers_name=coupons02.getJSONObject(i).getString("suppliers_name");
	     							coupon02.act_name=coupons02.getJSONObject(i).getString("type");
	     							coupon02.gift_stemp=coupons02.getJSONObject(i).getString("gift_stemp");
	     							coupon02.gift_num=coupons02.getJSONObject(i).getString("gift_num");
	     							coupon02.status=coupons02.getJSONObject(i).getString("status_coupons");
	     							coupon02.goods_type=coupons02.getJSONObject(i).getString("gift_type");
	     							coupon02.suppliers_id=coupons02.getJSONObject(i).getString("suppliers_id");

	     								
	     							
	     							couponsBeans02.add(coupon02);
	     						}
	     						showListView02(couponsBeans02);
	         					}else {
	     							Toast.makeText(CouponsActivity.this, "提示：暂无赠品卷！", Toast.LENGTH_LONG).show();
	     							if(couponsAdapter02!=null){
	         							couponsAdapter02.onDateChange(couponsBeans02, userId,userName,2);
	         						}
	     							}
	     					}else {

     							Toast.makeText(CouponsActivity.this, "提示：暂无赠品卷！", Toast.LENGTH_LONG).show();
     							if(couponsAdapter02!=null){
         							couponsAdapter02.onDateChange(couponsBeans02, userId,userName,2);
	     							}
	     						 }
	     					  } catch (Exception e) {
	     						e.printStackTrace();
	     					 }
 						}
	     			},new Response.ErrorListener() {
	     				@Override
	     				public void onErrorResponse(VolleyError error) {

		     				Toast.makeText(CouponsActivity.this,"网络请求超时", Toast.LENGTH_LONG).show();
	     					
	     				}
	     			}
	     			);
	     		usRequest01.setTag("couponsResult");
	     		Myapplication.getHttpQueues().add(usRequest01);
	    } 
   
    
    /**
     * Only tab 1 gets an item click handler; tapping a row asks whether to delete that coupon.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void listitem() {
    	couponslist01.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i,
                    long arg3)
            {
            	try{
            		// The tap position indexes couponsBeans directly; a position outside it, for
            		// example one past the last row, throws and is only logged, so no dialog
            		// opens.
            		String bonus_id=couponsBeans.get(i).bonus_id;
            		//请求删除函数
            		dialog(bonus_id);
            		
            	}catch(IndexOutOfBoundsException e){
            		e.printStackTrace();
            	}
            	
            }
        });
    
    }
  //确认后提交删除请求
    private void dialog(final String bonusId){
		// Non-cancelable confirmation; the delete request is sent only from the positive button.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				CouponsActivity.this);
		builder.setMessage("你确定删除吗？")
    	.setCancelable(false)
    	.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				deleteCoupon(bonusId);
			}
		})
    	.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
    	});
    	AlertDialog alert = builder.create();
    	alert.show();
    }
    /**
     * Deletes by uid and bonus_id with a GET and toasts the server's errorMessage whatever errcode
     * is.
     */
    private void deleteCoupon(String bonusId) {
		String url = AddressData.URLhead + "?c=user&a=delete_coupon&uid=" + userId
				+ "&bonus_id="+bonusId;
		JsonObjectRequest usRequest = new JsonObjectRequest(Method.GET, 
				url,
				null,
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						try {
							System.out.println(response);
							String errcode = response.getString("errcode");
							String errMessage = response.getString("errorMessage");
							Toast.makeText(CouponsActivity.this, errMessage, Toast.LENGTH_LONG).show();
							// The list is reloaded through message 2 only when errcode is anything
							// other than the string 1; with 1 the rows stay as they are.
							if(!errcode.equals("1")){
			                	 MyThreadPool.submit(new Runnable()// 线程池
			                     {
			                     	public void run()
			                     	{
			                         	Message msg = new Message();
			                             msg.what = 2;
			                             mHandler.sendMessage(msg);
			                     	}
			                     });
			                 }
						} catch (JSONException e) {
							e.printStackTrace();
						}
					
					}
				},
				new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(CouponsActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
					}
				});
		usRequest.setTag("cancelOrder22");
		Myapplication.getHttpQueues().add(usRequest);
	}
    /**
     * The first call registers this activity for load-more, creates the adapter on the given list
     * and adds the item click handler; later calls pass the same list to onDateChange so it
     * redraws.
     */
    private void showListView(List<UcCouponsBean> lists01) {
		if (couponsAdapter01 == null) {
			couponslist01.setInterface(CouponsActivity.this); //设置加载更多的回调
			couponsAdapter01 = new CouponsAdapter(this, lists01,userId,userName,1);
	        if (couponslist01 != null) {
	        	couponslist01.setAdapter(null);
	        	couponslist01.setAdapter(couponsAdapter01);
	        	listitem();
	        }
		} else {
			couponsAdapter01.onDateChange(lists01, userId,userName,1);
		}
	}
   
    /**
     * Same as showListView for tab 2, without an item click handler.
     */
    private void showListView02(List<UcCouponsBean> lists02) {
		if (couponsAdapter02 == null) {
			couponslist02.setInterface(CouponsActivity.this); //设置加载更多的回调
			couponsAdapter02 = new CouponsAdapter(this, lists02,userId,userName,2);
	        if (couponslist02 != null) {
	        	couponslist02.setAdapter(null);
	        	couponslist02.setAdapter(couponsAdapter02);
	        }
		} else {
			couponsAdapter02.onDateChange(lists02, userId,userName,2);
		}
	}
    // 分段加载
    private void getLoadData() {
        // Advances tab 1 to its next page and marks over when that page is the last. Example with
        // pagecount 3: from page 1 the next two calls request pages 2 and 3, the second also
        // setting over; a third call only sets over and fetches nothing.
        if (page >= pagecount) {
            over = true;
        } else {
            page++;
            if (page == pagecount) {
            	over = true;
            }
            mHandler.sendEmptyMessage(1);
        }
    }
    /**
     * Same steps for tab 2, using page02, pagecount02, over02 and message 3.
     */
    private void getLoadData02() {
        if (page02 >= pagecount02) {
            over02 = true;
        } else {
            page02++;
            if (page02 == pagecount02) {
            	over02 = true;
            }
            mHandler.sendEmptyMessage(3);
        }
    }
	  /**
     * 由LoadListView回调，加载下一页
     * 延时1.5秒后，调用LoadListView的loadComplete()，恢复ListView的正常状态
     */
    @Override
    public void onLoad() {
 
        // After 1.5 seconds the visible tab's next page is queued and the list is told loading is
        // done straight away; the rows arrive later, when the request answers. Both lists are
        // created with their fields, so the null checks always pass.
        new Handler().postDelayed(new Runnable() {
 
            @Override
            public void run() {
            	if (type==1) {
            		if (couponsBeans != null) {
      				   getLoadData();
      				   couponslist01.over(over);
  					   couponslist01.loadComplete();
                    }
				}else {
					if (couponsBeans02 != null) {
	        				 getLoadData02();
	        				 couponslist02.over(over02);
	        				 couponslist02.loadComplete();
					}
				}
          
            }
        }, 1500);
    }
    /**
     * Records the visible tab so onLoad() pages the right list. A tab's first page is fetched only
     * when switching to that tab while it has no adapter yet.
     */
    private void changeData(int type) {
    	// Clicking the tab that is already shown does nothing.
    	if (this.type == type) {
    		return;
    	}
    	this.type=type;
		if (type == 1) {
			if (couponsAdapter01 == null) {
				mHandler.sendEmptyMessage(1);
			}
		} else if (type == 2) {
			if (couponsAdapter02 == null) {
				mHandler.sendEmptyMessage(3);
			}
		}
    }
   
    // 控件初始化
  	private void init(){
  		couponslist01=(LoadListView)findViewById(R.id.couponslist);
  		couponslist02=(LoadListView)findViewById(R.id.couponslist02);
  		couponsEdit=(EditText)findViewById(R.id.couponsEdit);
  		couponsbtn=(ImageButton)findViewById(R.id.couponsbtn);
  		addCoupons=(ImageButton)findViewById(R.id.addCoupons);
  		searchSV = (SwipeRefreshLayout) findViewById(R.id.coupons2RV);
  		final LinearLayout searchLayout=(LinearLayout) findViewById(R.id.uc_coupons_searchLayout);
  		pref = this.getSharedPreferences("User", MODE_PRIVATE);
  		// Missing preferences give user id "0" and an empty name, and these are still sent in
  		// every request.
  		userId=pref.getString("user_id", "0");
  		userName=pref.getString("user_Name", "");
  		// Pull-to-refresh ends in message 2, which reloads only tab 1.
  		searchSV.setOnRefreshListener(this);// 下拉刷新
  		searchSV.setProgressBackgroundColorSchemeResource(R.color.group_true); // 圆圈的背景色
  		searchSV.setColorSchemeResources(R.color.blue,R.color.groupt,R.color.groupt, R.color.groupt);
  		
  		
  		
  		
  		daijinjuan=(TextView) findViewById(R.id.uc_coupons_daijinjuan);
 		daijinjuanView=findViewById(R.id.uc_coupons_daijinjuanView);
 		zengpinjuan=(TextView) findViewById(R.id.uc_coupons_zengpinjuan);
 		zengpinjuanView=findViewById(R.id.uc_coupons_zengpinjuanView);
 		// Tab 1 shows its list, the add-coupon row and the refresh layout; changeData then sets
 		// type and loads the tab if it has no adapter yet.
 		daijinjuan.setOnClickListener(new OnClickListener(){
 			@Override
 			public void onClick(View v) {
 				daijinjuan.setTextColor(Color.parseColor("#e13f4e"));
 				zengpinjuan.setTextColor(Color.parseColor("#666666"));
 				daijinjuanView.setVisibility(View.VISIBLE);
 				zengpinjuanView.setVisibility(View.GONE);
 				couponslist01.setVisibility(View.VISIBLE);
 				couponslist02.setVisibility(View.GONE);
 				searchLayout.setVisibility(View.VISIBLE);
 				searchSV.setVisibility(View.VISIBLE);
 				changeData(1);
 				}
 		});
 		// Tab 2 hides the add-coupon row and the refresh layout, so pull-to-refresh and adding
 		// serials apply only to tab 1.
 		zengpinjuan.setOnClickListener(new OnClickListener(){
 			@Override
 			public void onClick(View v) {
 				daijinjuan.setTextColor(Color.parseColor("#666666"));
 				zengpinjuan.setTextColor(Color.parseColor("#e13f4e"));
 				zengpinjuanView.setVisibility(View.VISIBLE);
 				daijinjuanView.setVisibility(View.GONE);
 				searchSV.setVisibility(View.GONE);
 				couponslist02.setVisibility(View.VISIBLE);
 				couponslist01.setVisibility(View.GONE);
 				searchLayout.setVisibility(View.GONE);
 				changeData(2);
 				}
 		});
 		
 		
 		
 		
 		
 		
 		
  		// This button only closes the activity.
  		couponsbtn.setOnClickListener(new OnClickListener(){
  	        public void onClick(View v){
  	            finish();
  	        }
  	    } );
  	}
	@Override
	public void onRefresh() {
		   // Waits half a second on a pool thread, then posts message 2 so the reload itself runs
		   // on the main thread.
		   MyThreadPool.submit(new Runnable() {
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

}
