/*
 * Shows one customer in four tabs: attributes, profile, patrol records and accounts. onCreate
 * reads the intent extras, init binds views and listeners, and jsonData fetches the detail
 * response, which fills the attribute and profile views, appends patrol records and supplies
 * sTuid, which the accounts request needs. Both paged lists share page, pagecount and over, and
 * patrolShop_accounts picks which list a paged load or a tab reload targets. The label choices
 * live in TerminalManagerment.instance.select_stv; this screen writes into that array and assigns
 * the reference saved at creation back to it on leaving. Volley requests carry tags, and onDestroy
 * cancels the detail and accounts tags.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.PatrolShopManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.PatrloShopManageBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.MapBaiDus;
import cn.daldetor.jingcai.page.PersonalStoreFenActivity;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManageDetails;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**客户详情页
 * TerminalCustomer
 *
 */
public class TerminalCustomer extends BaseActivity implements LoadListView.ILoadListener {

  private ImageButton back;
  private TextView couponsitem_attr,couponsitem_datum,couponsitem_record,couponsitem_accounts;
  private View couponsitem_attrView,couponsitem_datumView,couponsitem_recordView,couponsitem_accountsView;
  private TextView couponsitem_name,couponsitem_addRecord;
  private RelativeLayout couponsitem_datum_telLayout,couponsitem_datum_qqLayout;
  private TextView couponsitem_buyGoods;
  public TextView couponsitem_attr_group,couponsitem_attr_level
          ,couponsitem_attr_stage,couponsitem_attr_stag,couponsitem_attr_line;
  public TextView couponsitem_attr_inGoodTime,couponsitem_attr_inGoodPrice
          ,couponsitem_attr_monthNum,couponsitem_attr_monthPrice,couponsitem_attr_saleNum,couponsitem_attr_salePrice
          ,couponsitem_attr_libraryNum;
  private TextView couponsitem_datum_name,couponsitem_datum_tel,couponsitem_datum_tels,couponsitem_datum_email,couponsitem_datum_company,couponsitem_datum_position,couponsitem_datum_address,couponsitem_datum_address_latlng;
  private ImageView couponsitem_datum_addressGPS;
  private TextView couponsitem_datum_qq;
  private TextView couponsitem_record_add;
  private TextView couponsitem_accounts_money,couponsitem_accounts_moneyNO,couponsitem_accounts_integ
          ,couponsitem_accounts_useinteg;
  public TextView couponsitem_accounts_month;
  private ScrollView couponsitem_recordSV;
  private LinearLayout couponsitem_attrLayout,couponsitem_datumLayout,couponsitem_recordLayout,couponsitem_accountsLayout;
  
  /**
   * Array reference read from TerminalManagerment.instance.select_stv in onCreate and assigned
   * back to it by the back button and onBackPressed.
   */
  public String[][] select_stv0;
  /**
   * Customer id from the "uid" extra; every request and every started patrol screen sends it as
   * shop_user_id.
   */
  private String shop_user_id;
  /**
   * Value from the "sUid" extra, sent as type; if it is empty, the first detail response replaces
   * it with sTuid.
   */
  private String sUid;
  /**
   * user_id taken from the detail response. It is null until that response arrives, so
   * accountsData does nothing before then, and tagData may receive null.
   */
  private String sTuid;
  public LoadListView couponsitem_record_Listview;
  public LoadListView couponsitem_accounts_listview;
  
  /**
   * Static handle set in onCreate and cleared in onDestroy, so the public methods can be reached
   * from outside this activity while it lives.
   */
  public static TerminalCustomer instance;
  /**
   * Patrol records; mAdapter is built on this list and pages keep appending to it.
   */
  private List<PatrloShopManageBean> listBean = new ArrayList<>();
  /**
   * Account log rows; accountsAdapter is built on this list and pages keep appending to it.
   */
  private List<PatrloShopManageBean> accountsListBean = new ArrayList<>();
  private PatrolShopManageAdapter mAdapter;
  private PatrolShopManageAdapter accountsAdapter;
  private Myapplication myapp;
  private View view;
private PopupWindow popupWindow;

  /**
   * page, pagecount and over are shared by both lists, so paging one tab moves the counters for
   * the other too; the tab click handlers check page to decide whether to reload.
   */
  private int page = 1;// 开始页数1

  private int pagecount = 1;// 总页数 默认1
  private boolean over = false;
  /**
   * True while the patrol record tab is the active list and false for the accounts tab;
   * getLoadData, switchData and the detail response branch on it.
   */
  private boolean patrolShop_accounts = true;
  /**
   * Gates both add-record buttons. A detail response with not_completed "1" clears it, and
   * setChangeData sets it again.
   */
  private boolean addAllowed = true;
  /**
   * Year-month string built with the "yyyy-MM" pattern at creation and passed to the accounts
   * adapter.
   */
  private String accountsTime;
  /**
   * Address and coordinate texts shown before getCustomeLocation changed them; the GPS post's
   * error handler puts them back.
   */
  private String savedAddress, savedLatlng;
  
  private RelativeLayout stageLayout,stagLayout;
	private String uName;
	/**
	 * Read from the detail response and stored as shopSid when ordering; it stays null until that
	 * response arrives.
	 */
	private String supplier_id;
  
  @SuppressLint("SimpleDateFormat")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.terminal_customer);
    AppClose.getInstance().addActivity(this);
    myapp = (Myapplication) getApplication();
	instance = this;
    show();
    // The month is fixed when the screen opens and is not recomputed later.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    accountsTime = sdf.format(new Date());
    
    Intent intent= getIntent();
	shop_user_id = intent.getStringExtra("uid");
	uName = intent.getStringExtra("uName");
	sUid = intent.getStringExtra("sUid");
  	// Needs TerminalManagerment.instance to exist. This stores the same array reference, not a
  	// copy.
  	select_stv0 = TerminalManagerment.instance.select_stv;
  	
    // init must run before jsonData because the response handlers write into views that init
    // binds.
    init();
    jsonData();
  }
  
  //获取customer定位信息
  public void getCustomeLocation(String address, String latitude, String longitude) {
  	// The text changes before the server is told; a failed post puts the previous text back.
  	savedAddress = couponsitem_datum_address.getText().toString();
  	savedLatlng = couponsitem_datum_address_latlng.getText().toString();
  	// Uses the same "地址：" prefix and longitude/latitude layout as jsonData, so the detail response
  	// and a rollback show text in one form.
  	couponsitem_datum_address.setText("地址："+address);
  	couponsitem_datum_address_latlng.setText("经度：" + longitude + " 纬度：" +latitude);
  	submitGps(address, latitude, longitude);
  	
  }

  /**
   * Reloads the record list from page 1. pagecount is left for the response to overwrite. addAllowed
   * goes back to true, so the add lock stays only if the new first page sets it again.
   */
  public void setChangeData() {
	  page = 1;
	    over = false;
	    if (null != listBean) {
	      listBean.clear();
	    }
	    if (null != mAdapter) {
	      mAdapter.notifyDataSetChanged();
	    }
	    addAllowed = true;
	  // jsonData always fetches the detail request, so this also refreshes the attribute and
	  // profile views from page 1, whichever tab is active.
	  jsonData();
  }
  /**
   * Resets the shared paging state and reloads, from page 1, only the active tab's list; the other
   * list keeps its items and adapter.
   */
  private void switchData() {
    page = 1;// 开始页数1
    pagecount = 1;// 总页数 默认1
    over = false;

    /*
     * 清空listView数据
     */
    if (patrolShop_accounts) {
      if (null != listBean) {
        listBean.clear();
      }
      if (null != mAdapter) {
        mAdapter.notifyDataSetChanged();
      }
      // A page-1 detail fetch also rewrites the attribute and profile views and may clear
      // addAllowed.
      jsonData();
    } else {
      if (null != accountsListBean) {
        accountsListBean.clear();
      }
      if (null != accountsAdapter) {
        accountsAdapter.notifyDataSetChanged();
      }
      // Returns without sending while sTuid is null; the first detail response then calls it,
      // because patrolShop_accounts is false here.
      accountsData();
    }
  }
  
  //post改变坐标信息
  private void submitGps(String address, String latitude, String longitude) {
		// Posts a JSON body with the new coordinates and the address text for this customer.
		String url = AddressData.URLhead + "?c=user&a=update_supplier" ;
		  JSONObject objj = new JSONObject();
	      try {
			objj.put("lng", longitude);
			objj.put("lat", latitude);
			objj.put("localize_address", address);
			objj.put("shop_user_id", shop_user_id);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	      System.out.println("修改post:: "+objj);
	      JsonObjectRequest request = new JsonObjectRequest(Method.POST, url, objj, new Response.Listener<JSONObject>() {
	          @Override
	          public void onResponse(JSONObject obj) {
	        	  try {
	  				// A non-"0" errcode only shows the server message; the new address text stays
	  				// on screen, and only a transport failure restores it.
	  				if(!obj.getString("errcode").equals("0")){
	  					Toast.makeText(TerminalCustomer.this, obj.getString("errorMessage"), Toast.LENGTH_LONG).show();
	  				}
	  				
	  			} catch (JSONException e) {
	  				e.printStackTrace();
	  			}
	          }
	      }, new Response.ErrorListener() {
	          @Override
	          public void onErrorResponse(VolleyError arg0) {
	  			arg0.printStackTrace();
	  			Toast.makeText(TerminalCustomer.this, "请求数据失败", Toast.LENGTH_LONG).show();
	  			// onDestroy nulls these views and does not cancel the "submitGps2" tag, so the
	  			// error can arrive after the screen is gone; the check skips the restore then.
	  			if (null != couponsitem_datum_address && null != couponsitem_datum_address_latlng) {
	  				couponsitem_datum_address.setText(savedAddress);
	  				couponsitem_datum_address_latlng.setText(savedLatlng);
	  			}
	        }
	      });
	      request.setTag("submitGps2");
	      Myapplication.getHttpQueues().add(request);
		
	}
  
  //获取账目
  private void accountsData() {
	  // sTuid is filled only by the detail response; until then nothing is sent, and the first
	  // detail response starts this request if the accounts tab is active.
	  if (null == sTuid) {
		  return;
	  }
	  // Needs sTuid, and uses the shared page, so the accounts list fetches whatever page the
	  // counters currently point to.
	  String url = AddressData.URLhead + "?c=accountlog&a=get_log_info&uid=" + sTuid +"&page=" +page;
	  System.out.println("url: "+ url);
	  JsonObjectRequest requestShop = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
		  		@Override
		  		public void onResponse(JSONObject arg0) {
		  			try {
		  				JSONObject jsonObject = arg0.getJSONObject("data");
		  				JSONObject jsonUser = jsonObject.getJSONObject("user_info");
		  				// The balance and points summary is rewritten on every page response, not
		  				// only page 1.
		  				couponsitem_accounts_money.setText(jsonUser.getString("formated_user_money"));
		  				couponsitem_accounts_moneyNO.setText(jsonUser.getString("formated_frozen_money"));
		  				couponsitem_accounts_integ.setText(jsonUser.getString("formated_rank_points"));
		  				couponsitem_accounts_useinteg.setText(jsonUser.getString("formated_pay_points"));
		  				// Overwrites the shared pagecount; for example, pages_num "4" lets
		  				// getLoadData advance page up to 4. A non-numeric value throws and is
		  				// caught below.
		  				pagecount = Integer.valueOf(jsonObject.getString("pages_num"));
		  				// getString renders a JSON null as the text "null", so this skips the
		  				// array read when the server sends no log.
		  				if(!jsonObject.getString("log_info").equals("null")){
		  					JSONArray accountsJArray = jsonObject.getJSONArray("log_info");
		  					int lengd = accountsJArray.length();
		  					for(int i = 0; i < lengd; i++){
		  						PatrloShopManageBean patrolBean = new PatrloShopManageBean();
		  						patrolBean.change_time = accountsJArray.getJSONObject(i).getString("change_time");
		  						patrolBean.user_money = accountsJArray.getJSONObject(i).getString("user_money");
		  						patrolBean.frozen_money = accountsJArray.getJSONObject(i).getString("frozen_money");
		  						patrolBean.rank_points = accountsJArray.getJSONObject(i).getString("rank_points");
		  						patrolBean.pay_points = accountsJArray.getJSONObject(i).getString("pay_points");
		  						patrolBean.change_desc = accountsJArray.getJSONObject(i).getString("change_desc");
		  						// Rows are appended, so each page extends the rows already held in
		  						// accountsListBean.
		  						accountsListBean.add(patrolBean);
		  					}
		  					// Mode 0 selects the accounts adapter; it is created on the first call
		  					// and updated after that.
		  					showListView(accountsListBean,0);
		  				}

		  			} catch (Exception e) {
		  				e.printStackTrace();
		  			}

		  		}
		  	}, new Response.ErrorListener() {
		  		@Override
		  		public void onErrorResponse(VolleyError arg0) {
		  			arg0.printStackTrace();
		  		}
		  	});
	  requestShop.setTag("tcAccountsDatass");
	  Myapplication.getHttpQueues().add(requestShop);
  }

  
  //加载详情页面的数据
  private void jsonData() {
	 // Empty string when no user_id is stored; the value is sent as user_id, and shop_user_id
	 // names the customer.
	 String userId = sps.getString("user_id", "");
	  String url = AddressData.URLhead + "?c=user&a=get_customer&user_id=" + userId +"&shop_user_id=" 
			  + shop_user_id +"&page=" + page + "&type=" + sUid + "&info=1";
	    System.out.println("客户详情url"+ url);
	    
	    JsonObjectRequest requestShop = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
	    	@Override
	    	public void onResponse(JSONObject arg0) {
	    		try {
	    			JSONObject jsonObject = arg0.getJSONObject("data");
	    			// tuidMissing is read before sTuid is overwritten, so the accounts request is
	    			// started just once, on the first detail response, and only if the accounts
	    			// tab is already active.
	    			boolean tuidMissing = null == sTuid;
	    			sTuid = jsonObject.getString("user_id");
	    			if (tuidMissing && !patrolShop_accounts) {
	    				accountsData();
	    			}
	    			// An empty type is replaced by this customer's user_id, and later requests and
	    			// intents send that value.
	    			if(sUid.equals("")){
	    				sUid = sTuid;
	    			}
	    			// Overwrites the shared pagecount with the record page count; Integer.valueOf
	    			// throws on non-numeric text.
	    			pagecount = Integer.valueOf(jsonObject.getString("pagecount"));
	    			supplier_id = jsonObject.getString("supplier_id");
	    			// The attribute, profile and add-lock updates run only for page 1; later pages
	    			// only append records.
	    			if(page == 1){
	    			if(!jsonObject.getString("member_labels").equals("null")){
	    				JSONObject jsonObjectMember = jsonObject.getJSONObject("member_labels");
	    				couponsitem_attr_group.setText(jsonObjectMember.getString("user_type"));
	    				couponsitem_attr_level.setText(jsonObjectMember.getString("rank_name"));
	    				couponsitem_attr_inGoodTime.setText(jsonObjectMember.getString("add_time"));
	    				couponsitem_attr_inGoodPrice.setText(jsonObjectMember.getString("purchase_amount"));
	    				couponsitem_attr_monthNum.setText(jsonObjectMember.getString("procurement_number"));
	    				couponsitem_attr_monthPrice.setText(jsonObjectMember.getString("procurement_amount"));
	    				couponsitem_attr_saleNum.setText(jsonObjectMember.getString("buy_num"));
	    				couponsitem_attr_salePrice.setText(jsonObjectMember.getString("buy_amout"));
	    				couponsitem_attr_libraryNum.setText(jsonObjectMember.getString("store_number"));
	    				
	    				//经营阶段
	    				if(!jsonObjectMember.getString("member_stage").equals("null")){
	    					JSONArray jsonArrayStage = jsonObjectMember.getJSONArray("member_stage");
	    					// Joins the stage names with commas; for example, names A and B give
	    					// "A,B", and an empty array gives "".
	    					StringBuffer stringBufferStage = new StringBuffer();
	    					for(int j = 0; j < jsonArrayStage.length(); j++){
	    						if(stringBufferStage.length() != 0){
	    							stringBufferStage.append(",");
	    						}
	    						stringBufferStage.append(jsonArrayStage.getJSONObject(j).getString("member_stage_name"));
	    			
	    					}
	    					couponsitem_attr_stage.setText(stringBufferStage.toString());
	    				}
	    				
	    				//标签
	    				if(!jsonObjectMember.getString("member_label").equals("null")){
	    					JSONArray jsonArrayLabel = jsonObjectMember.getJSONArray("member_label");
	    					StringBuffer stringBufferLabel = new StringBuffer();
	    					for(int j = 0; j < jsonArrayLabel.length(); j++){
	    						if(stringBufferLabel.length() != 0){
	    							stringBufferLabel.append(",");
	    						}
	    						stringBufferLabel.append(jsonArrayLabel.getJSONObject(j).getString("label_name"));
	    		    		    // For each label, every select_stv row whose column 2 equals the
	    		    		    // label's parent_id gets column 0 set to label_id and column 1 set
	    		    		    // to label_name. For example, a row whose column 2 is "7" takes
	    		    		    // the id and name of a label with parent_id "7". If two labels
	    		    		    // share a parent, the later one wins.
	    		    		    int lengthA = TerminalManagerment.instance.select_stv.length;
	    		    		    String parent_idStr = jsonArrayLabel.getJSONObject(j).getString("parent_id");
	    		    		    // 按parent_id回填所选标签
	    		    		    for(int k = 0; k < lengthA; k++){
	    		    		    	if(parent_idStr.equals(TerminalManagerment.instance.select_stv[k][2])){
	    		    		    		TerminalManagerment.instance.select_stv[k][0] = jsonArrayLabel.getJSONObject(j).getString("label_id");
	    		    		    		TerminalManagerment.instance.select_stv[k][1] = jsonArrayLabel.getJSONObject(j).getString("label_name");
	    		    		    	}
	    		    		    }
	    					}
	    					
	    					couponsitem_attr_stag.setText(stringBufferLabel.toString());
	    				}

	    				//市场通道
	    				if(!jsonObjectMember.getString("member_line").equals("null")){
	    					JSONArray jsonArraLine = jsonObjectMember.getJSONArray("member_line");
	    					StringBuffer stringBufferLine = new StringBuffer();
	    					for(int j = 0; j < jsonArraLine.length(); j++){
	    						if(stringBufferLine.length() != 0){
	    							stringBufferLine.append(",");
	    						}
	    						stringBufferLine.append(jsonArraLine.getJSONObject(j).getString("member_line_name"));
	    			
	    					}
	    					couponsitem_attr_line.setText(stringBufferLine.toString());
	    				}

	    			}
	    		 
	    			// Profile fields come from the supplier object; if supplier is "null", the
	    			// existing texts stay.
	    			if(!jsonObject.getString("supplier").equals("null")){
	    				JSONObject jsonObjectSupl = jsonObject.getJSONObject("supplier");
		    			couponsitem_datum_name.setText(jsonObjectSupl.getString("supplier_name"));
		    			couponsitem_datum_tel.setText(jsonObjectSupl.getString("tel"));
		    			couponsitem_datum_tels.setText(jsonObjectSupl.getString("contacts_phone"));
		    			couponsitem_datum_qq.setText(jsonObjectSupl.getString("qq"));
		    			couponsitem_datum_email.setText(jsonObjectSupl.getString("email"));
		    			couponsitem_datum_company.setText(jsonObjectSupl.getString("company_name"));
		    			couponsitem_datum_position.setText(jsonObjectSupl.getString("address"));
		    			// Same prefix and lat/lng layout as getCustomeLocation, so the snapshot it
		    			// takes has the server's form.
		    			couponsitem_datum_address.setText("地址：" + jsonObjectSupl.getString("localize_address"));
		    			String latitude = jsonObjectSupl.getString("lat");
		    			String longitude = jsonObjectSupl.getString("lng");
		    			couponsitem_datum_address_latlng.setText("经度：" + longitude + " 纬度：" +latitude);
	    			}
		    			
	    			// Only "1" locks. Any other value leaves addAllowed as it was, which is true after
	    			// onCreate or setChangeData.
	    			if(jsonObject.getString("not_completed").equals("1")){
	    				addAllowed = false;
	    			}

	    			}
	    			// Records are appended after any earlier pages, and each record is stamped
	    			// with the current sUid, which may already be replaced by sTuid.
	    			if(!jsonObject.getString("shop_inspection").equals("null")){
	    				JSONArray jsArray = jsonObject.getJSONArray("shop_inspection");
	    				for(int i = 0 ; i < jsArray.length(); i++){
	    					PatrloShopManageBean patrolBean = new PatrloShopManageBean();
	    					
	    					patrolBean.id = jsArray.getJSONObject(i).getString("id");
	    					patrolBean.shop_user_id = jsArray.getJSONObject(i).getString("shop_user_id");
	    					patrolBean.add_time = jsArray.getJSONObject(i).getString("sign_in_time");
	    					patrolBean.leave_time = jsArray.getJSONObject(i).getString("leave_time");
	    					patrolBean.sign_in_address = jsArray.getJSONObject(i).getString("sign_in_address");
	    					patrolBean.status = jsArray.getJSONObject(i).getString("status");
	    					patrolBean.user_name = "no";
	    					patrolBean.status_name = jsArray.getJSONObject(i).getString("status_name");//审核状态
	    					patrolBean.xun_result = jsArray.getJSONObject(i).getString("xun_result");
	    					patrolBean.is_true = jsArray.getJSONObject(i).getString("is_true");
	    					patrolBean.is_check = jsArray.getJSONObject(i).getString("is_check");
	    					patrolBean.comment_time = jsArray.getJSONObject(i).getString("comment_time");
	    					patrolBean.superior_time = jsArray.getJSONObject(i).getString("superior_time");
	    					patrolBean.superior_user_name = jsArray.getJSONObject(i).getString("superior_user_name");
	    					patrolBean.supplier_user_name = jsArray.getJSONObject(i).getString("supplier_user_name");
	    					patrolBean.supplierid = jsArray.getJSONObject(i).getString("supplierid");
	    					patrolBean.sUid = sUid;
	    					
	    					listBean.add(patrolBean);
	    				}
	    			}
	    			
	    			// Called even when no records arrived, so the record adapter is created on the
	    			// first detail response.
	    			showListView(listBean, 1);
	    			// Hides the loading state that show() started in onCreate; both failure paths
	    			// below do the same.
	    			dismiss();
	    		} catch (JSONException e) {
	    	        // A missing key stops parsing at that point, so views filled before it keep
	    	        // their new values and records already added stay in the list.
	    	        dismiss();
	    			e.printStackTrace();
	    		}

	    	}
	  }, new Response.ErrorListener() {
	  		@Override
	  		public void onErrorResponse(VolleyError arg0) {
	        dismiss();
	  			arg0.printStackTrace();
	  			Toast.makeText(TerminalCustomer.this, "请求数据失败", Toast.LENGTH_SHORT).show();
	  		}
	  	});
	  requestShop.setTag("tcDetaileddt");
	  Myapplication.getHttpQueues().add(requestShop);
	  }
  
  
  private void showListView(List<PatrloShopManageBean> listBean, int num) {

	    if (num == 0) {
	      if (null == accountsAdapter) {
	    	  // Registers this activity as the list's ILoadListener, so scrolling to the end calls
	    	  // onLoad.
	    	  couponsitem_accounts_listview.setInterface(this);
	        // Mode 7 with the year-month string for accounts; the record adapter uses mode 6.
	        accountsAdapter = new PatrolShopManageAdapter(this, accountsListBean, 7,accountsTime);
	        if (null != couponsitem_accounts_listview) {
	        	couponsitem_accounts_listview.setAdapter(null);// 防止重叠
	        	couponsitem_accounts_listview.setAdapter(accountsAdapter);
	        }
	      } else {
	        accountsAdapter.onDateChange(listBean, 7);
	      }
	    } else {
	      if (null == mAdapter) {
	    	  couponsitem_record_Listview.setInterface(this);
	        mAdapter = new PatrolShopManageAdapter(this, TerminalCustomer.this.listBean, 6);
	        if (null != couponsitem_record_Listview) {
	        	couponsitem_record_Listview.setAdapter(null);// 防止重叠
	        	couponsitem_record_Listview.setAdapter(mAdapter);
	        }
	      } else {
	        mAdapter.onDateChange(listBean, 6);
	      }
	    }

	  }

	  /**
	   * With pagecount 3, two calls load pages 2 and 3, and the third call sets over. Every call
	   * fetches the next page of the active tab's list.
	   */
	  private void getLoadData() {
	    if (page >= pagecount) {
	      over = true;
	    } else {
	      page++;
	      if (patrolShop_accounts) {
	        jsonData();
	      } else {
	        accountsData();
	      }
	    }

	  }

	  @Override
	  public void onLoad() {
	    // A Handler created on the main thread, so the load runs on the UI thread 1500 ms later.
	    new Handler().postDelayed(new Runnable() {
	      public void run() {
	        // Both lists are nulled in onDestroy; this check drops a load that fires after the
	        // screen is gone.
	        if (null != couponsitem_record_Listview&& null != couponsitem_accounts_listview) {
	          // over is set by this call only when page has already reached pagecount, so the
	          // footer is told to stop one scroll after the last page loads.
	          getLoadData();
	          if (patrolShop_accounts) {
	        	  couponsitem_record_Listview.over(over);
	        	  couponsitem_record_Listview.loadComplete();
	          } else {
	        	  couponsitem_accounts_listview.over(over);
	        	  couponsitem_accounts_listview.loadComplete();
	          }

	        }
	      }
	    }, 1500);
	  }

  //修改阶段或者标签
  public void updataTage(String lableId,String stageId) {
	  // Sends the chosen label and stage ids as GET parameters for this customer.
	  String userId = sps.getString("user_id", "");
	  String url = AddressData.URLhead + "?c=user&a=update_user&user_id=" + userId +"&shop_user_id=" 
			  + shop_user_id +"&label_id=" + lableId + "&stage_id=" + stageId + "&type=" + sUid;
	    System.out.println("详情修改 url:"+ url);
	    JsonObjectRequest requestShop = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
	  		@Override
	  		public void onResponse(JSONObject arg0) {
	  			try {
	  				// Shows the server's errorMessage whether the update succeeded or not; a
	  				// missing key is only logged.
	  				Toast.makeText(TerminalCustomer.this,arg0.getString("errorMessage"), Toast.LENGTH_SHORT).show();
	  			} catch (JSONException e) {
	  				e.printStackTrace();
	  			}

	  		}
	  	}, new Response.ErrorListener() {
	  		@Override
	  		public void onErrorResponse(VolleyError arg0) {
				// dismiss runs only on failure here; the success path does not call it.
				dismiss();
	  			arg0.printStackTrace();
	  			Toast.makeText(TerminalCustomer.this, "请求数据失败", Toast.LENGTH_SHORT).show();
	  		}
	  	});
	  requestShop.setTag("updataTages");
	  Myapplication.getHttpQueues().add(requestShop);
  }
  
  private void init() {
    back = (ImageButton) findViewById(R.id.ucnew_couponsitem_back);
    couponsitem_attr = (TextView) findViewById(R.id.ucnew_couponsitem_attr);
    couponsitem_datum = (TextView) findViewById(R.id.ucnew_couponsitem_datum);
    couponsitem_record = (TextView) findViewById(R.id.ucnew_couponsitem_record);
    couponsitem_accounts = (TextView) findViewById(R.id.ucnew_couponsitem_accounts);
    couponsitem_attrView = findViewById(R.id.ucnew_couponsitem_attrView);
    couponsitem_datumView = findViewById(R.id.ucnew_couponsitem_datumView);
    couponsitem_recordView = findViewById(R.id.ucnew_couponsitem_recordView);
    couponsitem_accountsView = findViewById(R.id.ucnew_couponsitem_accountsView);
    couponsitem_attrLayout = (LinearLayout)findViewById(R.id.couponsitem_attrLayout);
    couponsitem_datumLayout = (LinearLayout)findViewById(R.id.couponsitem_datumLayout);
    couponsitem_recordLayout = (LinearLayout)findViewById(R.id.couponsitem_recordLayout);
    couponsitem_accountsLayout = (LinearLayout)findViewById(R.id.couponsitem_accountsLayout);
    couponsitem_recordSV = (ScrollView)findViewById(R.id.couponsitem_recordSV);
    couponsitem_name = (TextView)findViewById(R.id.ucnew_couponsitem_name);
    couponsitem_addRecord = (TextView)findViewById(R.id.ucnew_couponsitem_addRecord);
    couponsitem_buyGoods = (TextView)findViewById(R.id.ucnew_couponsitem_buyGoods);
    // The header name comes from the "uName" extra and is not updated from the response.
    couponsitem_name.setText(uName);
    
    
    //资料
    couponsitem_attr_line = (TextView)findViewById(R.id.couponsitem_attr_line);
    couponsitem_attr_group = (TextView)findViewById(R.id.couponsitem_attr_group);
    couponsitem_attr_level = (TextView)findViewById(R.id.couponsitem_attr_level);
    couponsitem_attr_stage = (TextView)findViewById(R.id.couponsitem_attr_stage);
    couponsitem_attr_stag = (TextView)findViewById(R.id.couponsitem_attr_stag);
    stageLayout = (RelativeLayout)findViewById(R.id.couponsitem_attr_stageLayout);
    stagLayout = (RelativeLayout)findViewById(R.id.couponsitem_attr_stagLayout);
    couponsitem_attr_inGoodTime = (TextView)findViewById(R.id.couponsitem_attr_inGoodTime);
    couponsitem_attr_inGoodPrice = (TextView)findViewById(R.id.couponsitem_attr_inGoodPrice);
    couponsitem_attr_monthNum = (TextView)findViewById(R.id.couponsitem_attr_monthNum);
    couponsitem_attr_monthPrice = (TextView)findViewById(R.id.couponsitem_attr_monthPrice);
    couponsitem_attr_saleNum = (TextView)findViewById(R.id.couponsitem_attr_saleNum);
    couponsitem_attr_salePrice = (TextView)findViewById(R.id.couponsitem_attr_salePrice);
    couponsitem_attr_libraryNum = (TextView)findViewById(R.id.couponsitem_attr_libraryNum);

    
    
    
    //档案
    couponsitem_datum_name = (TextView)findViewById(R.id.couponsitem_datum_name);
    couponsitem_datum_tel = (TextView)findViewById(R.id.couponsitem_datum_tel);
    couponsitem_datum_tels = (TextView)findViewById(R.id.couponsitem_datum_tels);
    couponsitem_datum_email = (TextView)findViewById(R.id.couponsitem_datum_email);
    couponsitem_datum_company = (TextView)findViewById(R.id.couponsitem_datum_company);
    couponsitem_datum_position = (TextView)findViewById(R.id.couponsitem_datum_position);
    couponsitem_datum_address = (TextView)findViewById(R.id.couponsitem_datum_address);
    couponsitem_datum_address_latlng = (TextView)findViewById(R.id.couponsitem_datum_address_latlng);
    couponsitem_datum_addressGPS = (ImageView)findViewById(R.id.couponsitem_datum_addressiv);
    couponsitem_datum_telLayout = (RelativeLayout)findViewById(R.id.couponsitem_datum_telLayout);
    couponsitem_datum_qq = (TextView)findViewById(R.id.couponsitem_datum_qq);
    couponsitem_datum_qqLayout = (RelativeLayout)findViewById(R.id.couponsitem_datum_qqLayout);
    
    couponsitem_record_add = (TextView)findViewById(R.id.couponsitem_record_add);
    couponsitem_record_Listview = (LoadListView) findViewById(R.id.couponsitem_record_Listview);

    
    //账目
    couponsitem_accounts_money = (TextView)findViewById(R.id.couponsitem_accounts_money);
    couponsitem_accounts_moneyNO = (TextView)findViewById(R.id.couponsitem_accounts_moneyNO);
    couponsitem_accounts_integ = (TextView)findViewById(R.id.couponsitem_accounts_integ);
    couponsitem_accounts_useinteg = (TextView)findViewById(R.id.couponsitem_accounts_useinteg);
    couponsitem_accounts_month = (TextView)findViewById(R.id.couponsitem_accounts_month);
    couponsitem_accounts_listview = (LoadListView) findViewById(R.id.couponsitem_accounts_listview);

    /*
     * 资料
     */
    couponsitem_attr.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Each tab handler highlights its own title, shows its indicator view and its layout, and
        // hides the other three.
        couponsitem_attr.setTextColor(Color.parseColor("#e13f4e"));
        couponsitem_datum.setTextColor(Color.parseColor("#666666"));
        couponsitem_record.setTextColor(Color.parseColor("#666666"));
        couponsitem_accounts.setTextColor(Color.parseColor("#666666"));

        // The scroll container is visible for the two static tabs and hidden for the two list
        // tabs, which scroll on their own.
        couponsitem_recordSV.setVisibility(View.VISIBLE);
        couponsitem_attrView.setVisibility(View.VISIBLE);
        couponsitem_datumView.setVisibility(View.GONE);
        couponsitem_recordView.setVisibility(View.GONE);
        couponsitem_accountsView.setVisibility(View.GONE);

        couponsitem_attrLayout.setVisibility(View.VISIBLE);
        couponsitem_datumLayout.setVisibility(View.GONE);
        couponsitem_recordLayout.setVisibility(View.GONE);
        couponsitem_accountsLayout.setVisibility(View.GONE);

      }
    });

    

    /*
     * 档案
     */
    couponsitem_datum.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        couponsitem_attr.setTextColor(Color.parseColor("#666666"));
        couponsitem_datum.setTextColor(Color.parseColor("#e13f4e"));
        couponsitem_record.setTextColor(Color.parseColor("#666666"));
        couponsitem_accounts.setTextColor(Color.parseColor("#666666"));

        couponsitem_recordSV.setVisibility(View.VISIBLE);
        couponsitem_attrView.setVisibility(View.GONE);
        couponsitem_datumView.setVisibility(View.VISIBLE);
        couponsitem_recordView.setVisibility(View.GONE);
        couponsitem_accountsView.setVisibility(View.GONE);

        couponsitem_attrLayout.setVisibility(View.GONE);
        couponsitem_datumLayout.setVisibility(View.VISIBLE);
        couponsitem_recordLayout.setVisibility(View.GONE);
        couponsitem_accountsLayout.setVisibility(View.GONE);

      }
    });
    
    
    
   /*
    * 巡店
    */
    couponsitem_record.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        couponsitem_attr.setTextColor(Color.parseColor("#666666"));
        couponsitem_datum.setTextColor(Color.parseColor("#666666"));
        couponsitem_record.setTextColor(Color.parseColor("#e13f4e"));
        couponsitem_accounts.setTextColor(Color.parseColor("#666666"));
    	couponsitem_recordSV.setVisibility(View.GONE);
        couponsitem_attrView.setVisibility(View.GONE);
        couponsitem_datumView.setVisibility(View.GONE);
        couponsitem_recordView.setVisibility(View.VISIBLE);
        couponsitem_accountsView.setVisibility(View.GONE);

        couponsitem_attrLayout.setVisibility(View.GONE);
        couponsitem_datumLayout.setVisibility(View.GONE);
        couponsitem_recordLayout.setVisibility(View.VISIBLE);
        couponsitem_accountsLayout.setVisibility(View.GONE);

        // Set before switchData or showListView, because both branch on it and getLoadData uses it
        // for later pages.
        patrolShop_accounts = true;

        // Reloads from page 1 when the shared counters have moved (page above 1 or over set) or
        // the adapter was never built. Example: after the accounts list paged to page 2, page is
        // 2, so the record list reloads instead of reusing stale counters.
        if (page > 1 || over || null == mAdapter) {
          switchData();
        } else {
          showListView(listBean, 1);
          couponsitem_accounts_listview.over(false);// 不执行父类滚动
          couponsitem_accounts_listview.loadComplete();// 让父类滚动到底时 出现
        }

      }
    });

    /*
     * 账目
     */
    couponsitem_accounts.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        couponsitem_attr.setTextColor(Color.parseColor("#666666"));
        couponsitem_datum.setTextColor(Color.parseColor("#666666"));
        couponsitem_record.setTextColor(Color.parseColor("#666666"));
        couponsitem_accounts.setTextColor(Color.parseColor("#e13f4e"));

        couponsitem_recordSV.setVisibility(View.GONE);
        couponsitem_attrView.setVisibility(View.GONE);
        couponsitem_datumView.setVisibility(View.GONE);
        couponsitem_recordView.setVisibility(View.GONE);
        couponsitem_accountsView.setVisibility(View.VISIBLE);

        couponsitem_attrLayout.setVisibility(View.GONE);
        couponsitem_datumLayout.setVisibility(View.GONE);
        couponsitem_recordLayout.setVisibility(View.GONE);
        couponsitem_accountsLayout.setVisibility(View.VISIBLE);

        patrolShop_accounts = false;

        // Same rule as the record tab. On the first visit accountsAdapter is null, so switchData
        // starts the accounts request, or waits for sTuid.
        if (page > 1 || over || null == accountsAdapter) {
          switchData();
        } else {
          showListView(accountsListBean, 0);
          couponsitem_record_Listview.over(false);// 不执行父类滚动
          couponsitem_record_Listview.loadComplete();// 让父类滚动到底时 出现
        }
      }
    });
    
    
    /*
     * 定位
     */
    couponsitem_datum_addressGPS.setOnClickListener(new View.OnClickListener() {
  		@Override
  		public void onClick(View v) {
  			// Opens the map screen; the "startAddress" extra carries the caller label text.
  			Intent ii = new Intent(TerminalCustomer.this, MapBaiDus.class);
  			ii.putExtra("startAddress", "客户资料定位-借用外勤定位界面");
  			startActivity(ii);
  		}
  	});
    
    /*
     * 返回键事件
     */
    back.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
    	  // Assigns back the array reference saved in onCreate before closing, the same as
    	  // onBackPressed.
    	  TerminalManagerment.instance.select_stv = select_stv0;
        TerminalCustomer.this.finish();
      }
    });
    
    
    /*
     * 拨打电话
     */
    couponsitem_datum_telLayout.setOnClickListener(new View.OnClickListener() {

  	  @Override
  	  public void onClick(View v) {
        String phone = couponsitem_datum_tel.getText().toString();
  	  	// An empty number shows a message instead of opening the dialer.
  	  	if(!phone.equals("")){
  	  		Uri uri = Uri.parse("tel:"+phone); 
  			// ACTION_DIAL only fills in the dialer; the user still places the call.
  			Intent it = new Intent(Intent.ACTION_DIAL, uri); 
  			startActivity(it); 
  	  	}else{
  	  		Toast.makeText(TerminalCustomer.this, "暂无电话信息", 500).show();
  	  	}

  	  }
  	});
    
    couponsitem_datum_qqLayout.setOnClickListener(new View.OnClickListener() {
      	@Override
      	public void onClick(View v) {
          String qq = couponsitem_datum_qq.getText().toString();
      	  if(!qq.equals("")){
      		// The QQ number goes into a custom-scheme URI; if no installed app handles it,
      		// ActivityNotFoundException is caught and a message is shown.
      		String url="mqqwpa://im/chat?chat_type=wpa&uin="+qq;  
      		 try{  
      	          startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url))); //打开qq在线对话
      	        }  
      	        catch (ActivityNotFoundException e){  
      	            Toast.makeText(TerminalCustomer.this, "提示：您的手机上没有安装qq!",Toast.LENGTH_SHORT).show();  
      	        }  
      	  }else{
	  		Toast.makeText(TerminalCustomer.this, "暂无qq信息", 500).show();
	  	}
      	}
      });
    
    /*
     * 阶段
     */
    stageLayout.setOnClickListener(new View.OnClickListener() {
  		@Override
  		public void onClick(View v) {
  	  		// Only opens the editor when TerminalManagerment has stage options; type 3 and sTuid,
  	  		// which may still be null, are passed through.
  	  		if(null != TerminalManagerment.instance.listBeanSp3 && TerminalManagerment.instance.listBeanSp3.size() != 0){
  	  			TerminalManagerment.instance.tagData(v,stageLayout,3, sTuid);
  	  			
  	  		}else{
  	  			Toast.makeText(TerminalCustomer.this, "暂无修改信息", 500).show();
  	  		}
  		}
  	});
    
    /*
     * 标签
     */
    stagLayout.setOnClickListener(new View.OnClickListener() {
  		@Override
  		public void onClick(View v) {
	  			// Same check for label options, with type 2, and the label text view as the
	  			// anchor.
	  			if(null != TerminalManagerment.instance.listBeanSp4 && TerminalManagerment.instance.listBeanSp4.size() != 0){
	  				TerminalManagerment.instance.tagData(v,couponsitem_attr_stag,2, sTuid);
	  			}else{
	  				Toast.makeText(TerminalCustomer.this, "暂无修改信息", 500).show();
	  			}
  		}
  	});
    
    /*
     * 添加巡店记录
     */
    couponsitem_record_add.setOnClickListener(new View.OnClickListener() {
  		@Override
  		public void onClick(View v) {
  			// Blocks a new visit record while the detail response marked one as not completed.
  			if(addAllowed){
  				Intent intent = new Intent(TerminalCustomer.this, PatrolShopManageDetails.class);
  				intent.putExtra("source", "终端巡店添加");
  				intent.putExtra("id", "");
  				intent.putExtra("shop_user_id", shop_user_id);
  				intent.putExtra("sUid", sUid);
  				TerminalCustomer.this.startActivity(intent);
  			}else{
  				Toast.makeText(TerminalCustomer.this, "正在拜访中，不能多次添加", 500).show();
  			}
  		}
  	});
    
    /*
     * 我要订货
     */
    couponsitem_buyGoods.setOnClickListener(new View.OnClickListener() {
  		@Override
  		public void onClick(View v) {
  			// Overwrites the stored user_id with the customer's id and stores the own id under
  			// userID and supplier_id under shopSid, committing before the order screen starts so
  			// it can read them.
  			String userId = sps.getString("user_id", "");
  			edits.putString("userID", userId);
  			edits.putString("user_id", shop_user_id);//传递其他userID
  			edits.putString("shopSid", supplier_id);//商家ID
			edits.commit();
  			Intent intent = new Intent();
  			intent.putExtra("daigou", "daigou");//代购商品判断
  			intent.setClass(TerminalCustomer.this, PersonalStoreFenActivity.class);
  			startActivity(intent);
  		}
  	});
    
    couponsitem_addRecord.setOnClickListener(new View.OnClickListener() {
  		@Override
  		public void onClick(View v) {
  			if(addAllowed){
  				Intent intent = new Intent(TerminalCustomer.this, PatrolShopManageDetails.class);
  				intent.putExtra("source", "终端巡店添加");
  				intent.putExtra("id", "");
  				intent.putExtra("shop_user_id", shop_user_id);
  				intent.putExtra("sUid", sUid);
  				TerminalCustomer.this.startActivity(intent);
  			}else{
  				Toast.makeText(TerminalCustomer.this, "正在拜访中，不能多次添加", 500).show();
  			}
  		}
  	});
    
    /*
     * 巡店记录的item点击事件
     */
    couponsitem_record_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
  		@Override
  		public void onItemClick(AdapterView<?> parent, View itemView, int position,
  				long id) {
  			Intent intent = new Intent(TerminalCustomer.this, PatrolShopManageDetails.class);
  			 // A status_name containing "1" opens the read-only detail mode; any other value opens
  			 // the edit mode.
  			 if(listBean.get(position).status_name.contains("1")){
  	    		  intent.putExtra("source", "终端巡店详情");
  	    	  }else{
	    		intent.putExtra("source", "终端巡店编辑");
  	    	  }
  			
  			intent.putExtra("id", listBean.get(position).id);
  			intent.putExtra("shop_user_id", shop_user_id);
  			intent.putExtra("supplierid", listBean.get(position).supplierid);
  			intent.putExtra("sUid", sUid);
  			startActivity(intent);
  		}
  	});

  }


@Override
public void onBackPressed() {
	// Same restore as the back button, then closes.
	TerminalManagerment.instance.select_stv = select_stv0;
	  finish();
}

@Override
protected void onDestroy() {
	// Only these two tags are cancelled; the GPS post and the tag update can still deliver, and
	// their handlers run against the nulled fields.
	Myapplication.getHttpQueues().cancelAll("tcDetaileddt");
	Myapplication.getHttpQueues().cancelAll("tcAccountsDatass");
	couponsitem_datum_addressGPS.setOnClickListener(null);
	couponsitem_attr.setOnClickListener(null);
	couponsitem_datum.setOnClickListener(null);
	couponsitem_record.setOnClickListener(null);
	couponsitem_addRecord.setOnClickListener(null);
	couponsitem_accounts.setOnClickListener(null);
	couponsitem_buyGoods.setOnClickListener(null);
	couponsitem_record_add.setOnClickListener(null);
	
	couponsitem_datum_telLayout.setOnClickListener(null);
	couponsitem_datum_qqLayout.setOnClickListener(null);

	couponsitem_attrLayout.setVisibility(View.VISIBLE);
    couponsitem_datumLayout.setVisibility(View.VISIBLE);
    couponsitem_recordLayout.setVisibility(View.VISIBLE);
    couponsitem_accountsLayout.setVisibility(View.VISIBLE);
    couponsitem_recordSV.setVisibility(View.VISIBLE);
    
	// Detaching the adapters lets the lists drop their references before the fields are nulled.
	couponsitem_record_Listview.setAdapter(null);//防止重叠
	couponsitem_accounts_listview.setAdapter(null);//防止重叠
	
	listBean.clear();
	accountsListBean.clear();
	couponsitem_datum_addressGPS = null;
	// Clears the static handle, so outside code can no longer reach this activity after it is
	// destroyed.
	instance = null;
	couponsitem_datum_telLayout = null;
	listBean = null;
	accountsListBean = null;
	couponsitem_recordSV = null;
	accountsAdapter = null;
	mAdapter = null;
	couponsitem_accounts_listview = null;
	couponsitem_record_add = null;
	couponsitem_record_Listview = null;
	
	couponsitem_attr = null;
	couponsitem_datum = null;
	couponsitem_accounts = null;
	couponsitem_record = null;
	couponsitem_attrView = null;
	couponsitem_datumView = null;
	couponsitem_recordView = null;
	couponsitem_accountsView = null;

    couponsitem_name = null;
    couponsitem_buyGoods = null;
    couponsitem_addRecord = null;
    
    couponsitem_attr_group = null;
    couponsitem_attr_level = null;
    couponsitem_attr_inGoodTime = null;
    couponsitem_attr_inGoodPrice = null;
    couponsitem_attr_monthNum = null;
    couponsitem_attr_monthPrice = null;
    couponsitem_attr_saleNum = null;
    couponsitem_attr_salePrice = null;
    couponsitem_attr_libraryNum = null;
    couponsitem_attr_stage = null;
    couponsitem_attr_stag = null;
    couponsitem_attr_line = null;

    couponsitem_accountsLayout = null;
    couponsitem_recordLayout = null;

    couponsitem_datum_name = null;
    couponsitem_datum_tel = null;
    couponsitem_datum_qqLayout = null;
    couponsitem_datum_qq = null;
    couponsitem_datum_tels = null;
    couponsitem_datum_email = null;
    couponsitem_datum_company = null;
    couponsitem_datum_position = null;
    couponsitem_datum_address = null;
    couponsitem_datum_address_latlng = null;

    couponsitem_accounts_money = null;
    couponsitem_accounts_moneyNO = null;
    couponsitem_accounts_integ = null;
    couponsitem_accounts_useinteg = null;
    couponsitem_accounts_month = null;
	if (null != back) {
	      back.setOnClickListener(null);
	      back = null;
	    }
	    view = null;
	    popupWindow = null;
	    setContentView(R.layout.a);
	// super.onDestroy runs last, after every field and listener here is released.
	super.onDestroy();
}
	  

}
