/*
 * Shows the goods of one category as a paged, sortable list filled from a server. showList POSTs
 * the category ids, brand, keywords, sort, order, page and city id as JSON. It turns each entry of
 * the returned goodslist into a ClassificationGoodsBean, appends it to the shared list and passes
 * that list to the adapter. The sales and price buttons and pull-to-refresh clear the list and
 * reload from page 1 through changeList, while reaching the end of the list loads the next page
 * after a delay. The category ids from the launching intent are saved in the "User" preferences,
 * so later calls that carry no extras reuse them.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.p10projectBudget.P10_ProjectBudget;
import cn.daldetor.jingcai.page.Adapter.ClassificationcontentAdapter02;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsBean;
import cn.daldetor.jingcai.page.LoadListView.ILoadListener;
import cn.daldetor.jingcai.projectBudget.ProjectActivity;
import cn.daldetor.jingcai.projectBudget.ProjectBudget;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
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
 * LoadListView reaches this class through onLoad (registered in showListView) and the
 * SwipeRefreshLayout through onRefresh (registered in initId).
 */
@SuppressLint({"InflateParams", "HandlerLeak", "ShowToast"}) public class Classificationgoods extends BaseActivity implements ILoadListener, OnRefreshListener{

	private LoadListView lv;
	// The adapter is built with this same list object, so every clear() and add() here is what the
	// adapter shows.
	public List<ClassificationGoodsBean> list = new ArrayList<ClassificationGoodsBean>();
	private ImageView classficationgoods_back,classimg,classimg_pro,classimg_p10pro;
	ClassificationcontentAdapter02 classificationGoodsBeanAdapter;
	private LinearLayout screening,sales,price;
	// Sent as the "sort" parameter, either "shop_price" or "sales_volume".
	private String sort="shop_price";//排序
	// Sent as the "order" parameter, flipped between "ASC" and "DESC" by the sort buttons.
	private String order="ASC";//默认正序
	private ImageButton clafButton;
	// Overwritten from the "brand_id" preference on every showList call.
	private String brand="0";
	private SharedPreferences sp;
	private Editor edit;
	private Intent in,intent;
	private SwipeRefreshLayout clreview;
	private RelativeLayout cartRL;
	public TextView cartNum;
	private JSONArray ja;
	private String id;
	private String stids,stid,uid;
	private Myapplication myapp;
	// Number of goods in the most recently parsed page.
	private int num;
	// Filled from preferences in showList, so showList must run before project(), which calls
	// equals() on both.
	private String stID,stIDs;
	public static Classificationgoods instance = null;
	// A single flag is shared by the sales and price buttons. For example, tapping sales gives
	// DESC, and tapping price next gives ASC because the flag is already true.
	boolean Bsales = false;
	// Page number is 1-based. onLoad raises it, and a failed request or changeList lowers or
	// resets it.
	private int page = 1;
	SharedPreferences prefCityId;
	// Read only once in onCreate, so a city change takes effect only when the screen is recreated.
	String cityID = "0";
	private PopupWindow popupWindow;
	private View view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.classificationgoods);
		AppClose.getInstance().addActivity(this);
		myapp =(Myapplication) getApplication();
		// The static instance points at the most recently created instance until it is destroyed.
		instance=this;
	    sp = getSharedPreferences("User", Context.MODE_PRIVATE);
	    edit = sp.edit();
	    prefCityId=this.getSharedPreferences("UserInfo",Context.MODE_PRIVATE);//获取存放地址ID的数据库
		cityID = prefCityId.getString("CityId", "0");//当前地址ID
	    // Order matters: initId finds the views that back() and Conditions() attach listeners to,
	    // and showList sets stID/stIDs before project() reads them.
	    show();
	    initId();
	    back();
	    Conditions();
		showList();
		showListTo();
		
		clafButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showWindow(arg0);
			}
		});
		
		project();
	}
	
	// Attaches login-gated click handlers to the three budget images and sets which of them are
	// visible.
	private void project() {
		classimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent myintent = new Intent();
				// A non-empty "user_id" preference counts as logged in. Otherwise LoginActivity
				// opens with ftype "hp".
				if (!sp.getString("user_id", "").equals("")) {
					// Store_id is reset to "0" before any budget screen opens.
					AddressData.Store_id="0";
					myintent.setClass(Classificationgoods.this, ProjectActivity.class);
				} else {
					myintent.putExtra("ftype", "hp");
					myintent.setClass(Classificationgoods.this, LoginActivity.class);
				}

				startActivity(myintent);
			}
		});
		
		classimg_pro.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent myintent = new Intent();
				if (!sp.getString("user_id", "").equals("")) {
					AddressData.Store_id="0";
					myintent.setClass(Classificationgoods.this,ProjectBudget.class);
				} else {
					myintent.putExtra("ftype", "hp");
					myintent.setClass(Classificationgoods.this, LoginActivity.class);
				}
				startActivity(myintent);
			}
		});
		
		classimg_p10pro.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent myintent = new Intent();
				if (!sp.getString("user_id", "").equals("")) {
					AddressData.Store_id="0";
					myintent.putExtra("goodsName", "other");
					myintent.setClass(Classificationgoods.this,P10_ProjectBudget.class);
				} else {
					myintent.putExtra("ftype", "hp");
					myintent.setClass(Classificationgoods.this, LoginActivity.class);
				}
				startActivity(myintent);
			}
		});
		
		// Picks one of the three images from the saved category ids; the branch applies only when
		// stIDs is "104".
		if(stIDs.equals("104")){
			if(stID.equals("197")){
				classimg.setVisibility(View.GONE);
				classimg_p10pro.setVisibility(View.GONE);
				classimg_pro.setVisibility(View.VISIBLE);
			}else if(stID.equals("587")||stID.equals("939")){
				classimg.setVisibility(View.VISIBLE);
				classimg_p10pro.setVisibility(View.GONE);
				classimg_pro.setVisibility(View.GONE);
			}else{
				classimg_p10pro.setVisibility(View.VISIBLE);
				classimg.setVisibility(View.GONE);
				classimg_pro.setVisibility(View.GONE);
			}
		}else{
			classimg.setVisibility(View.VISIBLE);
			classimg_p10pro.setVisibility(View.GONE);
			classimg_pro.setVisibility(View.GONE);
		}
		classimg.setVisibility(View.GONE);
		classimg_p10pro.setVisibility(View.GONE);
		classimg_pro.setVisibility(View.GONE);
	}
	
	@SuppressWarnings("deprecation")
	private void showWindow(View parent) {
		view = LayoutInflater.from(this).inflate(R.layout.qq_popupwindow, null);
		TextView tv01 = (TextView) view.findViewById(R.id.qq_button1);
		TextView tv02 = (TextView) view.findViewById(R.id.qq_button2);
		// The trailing true makes the window focusable. Together with outside touch and a
		// background drawable, a tap outside the popup dismisses it.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		view.getMeasuredWidth();
		view.getMeasuredHeight();
		int[] location = new int[2];
		// The popup opens at x = 50 and y = the anchor's screen top minus one eighth of it. For
		// example, a top of 800 gives y = 700.
		parent.getLocationOnScreen(location);
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 50, location[1]- location[1] /8);
		
		// When neither chat package is installed, only a toast appears and the two entries in the
		// already shown popup get no click listeners.
		if (!isQQClientAvailable(this)) {
			Toast.makeText(this, "提示：您的手机上没有安装qq!", Toast.LENGTH_SHORT).show();
			return;
		} else {
			tv01.setOnClickListener(Listener);
			tv02.setOnClickListener(Listener);
		}

	}
	
	// Shared by both popup entries. popupWindow refers to the popup most recently created by
	// showWindow.
	public View.OnClickListener Listener = new View.OnClickListener() {
		public void onClick(View v) {
			// An id that matches neither case leaves the URL empty.
			String url = "";
			switch (v.getId()) {
			case R.id.qq_button1:
				url = "mqqwpa://im/chat?chat_type=wpa&uin=100000001";
				break;
			case R.id.qq_button2:
				url = "mqqwpa://im/chat?chat_type=wpa&uin=100000002";
				break;
			}

			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));// 跳转到聊天界面
			} catch (ActivityNotFoundException e) {
				Toast.makeText(Classificationgoods.this, "提示：您的手机上没有安装qq!", Toast.LENGTH_SHORT).show();
			}
			// Dismisses the popup whether or not the chat screen opened.
			popupWindow.dismiss();
		}
	};

	 /** 
     * 判断qq是否可用 
     */  
    public static boolean isQQClientAvailable(Context context) {  
        // Walks the full list of installed packages and compares names case-insensitively. It
        // returns false for a null or empty list.
        final PackageManager packageManager = context.getPackageManager();  
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);  
        if (pinfo != null) {  
            for (int i = 0; i < pinfo.size(); i++) {  
                String pn = pinfo.get(i).packageName;  
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {  
                    return true;  
                }  
            }  
        }  
        return false;  
    } 
    
    // The text is always set. The badge is hidden for "0" or "", but this method never shows it
    // again for other values.
    public void isCartNum(String cnum) {
		cartNum.setText(cnum);
		if (cnum.equals("0") || cnum.equals("")) {
			cartNum.setVisibility(View.GONE);
		}
    }
	
	private void initId() {
		lv = (LoadListView) findViewById(R.id.goods_Lv);
		classficationgoods_back = (ImageView) findViewById(R.id.classficationgoods_back);
		screening = (LinearLayout) findViewById(R.id.classificationgoods_screening);
		sales = (LinearLayout) findViewById(R.id.classificationgoods_sales);
		price = (LinearLayout) findViewById(R.id.classificationgoods_price);
		cartRL = (RelativeLayout) findViewById(R.id.classificationgoods_cartRL);
		cartNum = (TextView) findViewById(R.id.classificationgoods_cartNum);
		clafButton = (ImageButton) findViewById(R.id.clafButton);
		
		classimg = (ImageView) findViewById(R.id.classimg);
		classimg_pro = (ImageView) findViewById(R.id.classimg_pro);
		classimg_p10pro = (ImageView) findViewById(R.id.classimg_p10pro);
		
		clreview = (SwipeRefreshLayout) this.findViewById(R.id.clreview);
		clreview.setOnRefreshListener(this);
		clreview.setProgressBackgroundColorSchemeResource(R.color.group_true);
		clreview.setColorSchemeResources(R.color.blue, R.color.groupt,
				R.color.groupt, R.color.groupt);
		// Starts the cart badge from the text of the application's tab message view. myapp must
		// already be set, which onCreate does before initId.
		isCartNum(myapp.getTabmsg().getText().toString());
		cartRL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Switches the application's tab host to index 3, checks its matching radio
				// button, then calls exit() on the AppClose registry this activity joined in
				// onCreate.
				myapp.getOnlyTabHost().setCurrentTab(3);
				myapp.getRb4().setChecked(true);
				AppClose.getInstance().exit();
			}
		});
	}
	private void back() {
		classficationgoods_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty "sx" preference means a plain finish. Otherwise "sx" is removed and the
				// app returns to tab 1. Both paths drop "classId", and commit() writes
				// synchronously before the screen goes.
				if (sp.getString("sx", "").equals("")) {
					edit.remove("classId");
					edit.commit();
					finish();
				}else{
					edit.remove("sx");
					edit.remove("classId");
					edit.commit();
					myapp.getOnlyTabHost().setCurrentTab(1);//跳转到指定tabhost
					myapp.getRb2().setChecked(true);
					AppClose.getInstance().exit();
				}
				
			}
		});
	}
	@Override
	public void onResume() {
		if (myapp.equals("null")||myapp==null) {
			myapp =(Myapplication) getApplication();
		}
		super.onResume();
	}
	
	
    // Sends an "ExitApp" broadcast, then finishes through super.finish().
    protected void myExit() {  
        Intent person = new Intent();  
        person.setAction("ExitApp");  
        this.sendBroadcast(person);  
        super.finish();
    }  
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {    
        // Repeats the back-image logic and returns true so the platform does not handle the key as
        // well.
        if(keyCode==KeyEvent.KEYCODE_BACK){  //表示按返回键
        	if (sp.getString("sx", "").equals("")) {
        		edit.remove("classId");
        		edit.commit();
        		Classificationgoods.this.finish();
        	}else{
        		edit.remove("sx");
        		edit.remove("classId");
        		edit.commit();
        		myapp.getOnlyTabHost().setCurrentTab(1);//跳转到指定tabhost
        		myapp.getRb2().setChecked(true);
        		AppClose.getInstance().exit();
        	}
             return true; 
        }
        return super.onKeyDown(keyCode, event);
    }
	private void Conditions() {//点击事件
		screening.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent in=new Intent();
				// Opens GoodsScreeningBrand and finishes this screen, so filtering comes back
				// through a fresh instance.
				in.setClass(Classificationgoods.this, GoodsScreeningBrand.class);
				startActivity(in);
				finish();
			}
		});
		
		sales.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips the shared order flag, then reloads from page 1.
				sort="sales_volume";
				if (!Bsales) {
					order="DESC";
					Bsales=true;
				}else{
					order="ASC";
					Bsales=false;
				}
				changeList();
			}
		});
		
		price.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sort="shop_price";
				if (!Bsales) {
					order="DESC";
					Bsales=true;
				}else{
					order="ASC";
					Bsales=false;
				}
				changeList();
			}
		});
	}
	public void  changeList() {
		// Clearing in place and notifying the adapter empties the visible rows before the new
		// request returns.
		if (list!=null) {
			 list.clear();
		}
		if (classificationGoodsBeanAdapter!=null) {
			 classificationGoodsBeanAdapter.notifyDataSetChanged();
		}
		page=1;
		showList();
    }
	/**
	 * 加载分类商品列表
	 */
	public void showList() {
	    // Intent extras are read on every call. Only non-null ones overwrite the saved ids, so
	    // paging and sorting keep the values saved earlier.
	    intent=getIntent();
		id=intent.getStringExtra("id");
	    stids=intent.getStringExtra("stids");
		stid=intent.getStringExtra("stid");
		if (id!=null) {
			if (edit!=null) {
				edit.putString("brande_goodsId", id);
				edit.commit();
			}
		}
		if (stids!=null) {
			if (edit!=null) {
				edit.putString("brande_goodsIdStids", stids);
				edit.commit();
			}
		}
		if (stid!=null) {
			if (edit!=null) {
				edit.putString("brande_goodsIdStid", stid);
				edit.commit();
			}
		}
		String goodId=sp.getString("brande_goodsId", "");
		
		stID=sp.getString("brande_goodsIdStid","");
		stIDs=sp.getString("brande_goodsIdStids","");
		// An empty user id is sent as "0".
		uid=sp.getString("user_id", "");
		if (uid.equals("")) {
			uid="0";
		}
		brand=sp.getString("brand_id", "");
		
		String urls = AddressData.URLhead + "index.php?c=category&a=index_two";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("identity", "1");
		params.put("id", goodId);
		params.put("page", page);
		params.put("brand", brand);
		params.put("price_max", "0");
		params.put("price_min", "0");	
		params.put("keywords",sp.getString("searchName", ""));
		params.put("filter_attr","0");
		params.put("sort", sort);
		params.put("cityid", cityID);
		params.put("order", order);
		// page is put as an Integer and the other values as strings. A JSONObject keeps their
		// types in the body.
		final JSONObject jsonObject = new JSONObject(params);
		
		
		System.out.println("分类筛选post:" + jsonObject);
		System.out.println("分类筛选url:" + urls);

		JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, urls, jsonObject,
				new Listener<JSONObject>() { 
			@Override
			public void onResponse(JSONObject jsonar) {
				// Responses that arrive after the activity starts finishing are ignored.
				if (!isFinishing()) {
					try {
						String data = jsonar.getString("data");
						JSONObject jb = new JSONObject(data);
						// A goodslist of text "null" means there are no more goods. The toast
						// appears only on page 1, and over(true) stops further paging.
						if (jsonar.getJSONObject("data").getString("goodslist").equals("null")) {
							if (page==1) {
								Toast.makeText(Classificationgoods.this, "无此内容",Toast.LENGTH_LONG).show();
							}
							lv.over(true);
						} else {
							ja = jb.getJSONArray("goodslist");
							num = ja.length();
							for (int i = 0; i < num; i++) {
								ClassificationGoodsBean bf = new ClassificationGoodsBean();
								bf.supplier_id=ja.getJSONObject(i).getString("supplier_id");
								bf.supplier_num=ja.getJSONObject(i).getString("supplier_num");
								
								bf.goods_id=ja.getJSONObject(i).getString("goods_id");
								bf.goods_thumb=ja.getJSONObject(i).getString("goods_thumb");
								bf.goods_img=ja.getJSONObject(i).getString("goods_img");
								bf.name=ja.getJSONObject(i).getString("name");
								bf.shop_price=ja.getJSONObject(i).getString("shop_price");
								bf.market_price=ja.getJSONObject(i).getString("market_price");
								String m = ja.getJSONObject(i).getString("promote_price");
								// Promotion prices of "", "0" or the two zero-yuan strings are
								// stored as "", so only a real promotion price is kept.
								if (!m.equals("") && !m.equals("￥0.00元") && !m.equals("￥0元") && !m.equals("0")) {
									bf.promote_price=m;
								}else{
									bf.promote_price="";
								}
								bf.yh=ja.getJSONObject(i).getString("yh");
								bf.volume=ja.getJSONObject(i).getString("volume");
								bf.favourable = ja.getJSONObject(i).getString("favourable");
								bf.packages = ja.getJSONObject(i).getString("packages");
								bf.bonus = ja.getJSONObject(i).getString("bonus");
								bf.sales_count = String.valueOf(ja.getJSONObject(i).getString("sales_count"));
								bf.suggested_price = ja.getJSONObject(i).getString("suggested_price");
								bf.profit_price = ja.getJSONObject(i).getString("profit_price");
								bf.is_on_price = ja.getJSONObject(i).getString("is_on_price");
								
								bf.isagency = ja.getJSONObject(i).getString("isagency");
								bf.isverifystatus = ja.getJSONObject(i).getString("isverifystatus");
								bf.isapplyagency = ja.getJSONObject(i).getString("isapplyagency");
								
								bf.types = 1;
								bf.isClick = false;
								
								bf.attrs=ja.getJSONObject(i).getString("cart_num");
								
								// With values, attrId collects the first value id of each
								// attribute group, and attrIddialog collects every label in order.
								// For example, groups of 3 and 2 values give attrId length 2 and
								// attrIddialog length 5.
								if (ja.getJSONObject(i).getString("goods_attr").equals("null")) {
									bf.attrId=null;
								} else {
									JSONArray jab = ja.getJSONObject(i).getJSONArray("goods_attr");
									JSONArray mJSONArray = new JSONArray();
									JSONArray dJSONArray = new JSONArray();
									for (int j = 0; j < jab.length(); j++) {
										JSONArray bJsonarray = jab.getJSONObject(j).getJSONArray("values");
										
										for (int k = 0; k < bJsonarray.length(); k++) {
											dJSONArray.put(jab.getJSONObject(j).getJSONArray("values").getJSONObject(k).getString("label"));
										}
										// An empty values array makes getJSONObject(0) throw. The
										// catch below then skips the rest of the page, and the
										// goods already added stay in the list.
										mJSONArray.put(jab.getJSONObject(j).getJSONArray("values").getJSONObject(0).getString("id"));
									}
									bf.attrId=mJSONArray;//属性集合
									bf.attrIddialog=dJSONArray;//属性集合
								}
								list.add(bf);
								lv.over(false);
							}
							// Called once per page, after all items of that page are appended.
							showListView(list);
						}
						
						// loadComplete and dismissing the loading dialog run on both the success
						// and parse-failure paths, so the list footer and dialog are always
						// released.
						lv.loadComplete();
						BaseActivity.dismiss();//移除加载框
					} catch (JSONException e) {
						lv.loadComplete();
						BaseActivity.dismiss();//移除加载框
						e.printStackTrace();
					}
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				// Undoes the increment from onLoad so the next scroll retries the same page. Page
				// 1 is never lowered.
				if (page > 1) {
					page--;
				}
				lv.loadComplete();
				BaseActivity.dismiss();//移除加载框
				Toast.makeText(Classificationgoods.this,"网络数据加载失败..重新加载！", 100).show();
			}
		});
		// 设置请求超时的时间
				jor.setRetryPolicy(new DefaultRetryPolicy(20000, 1,
						1.0f));
				// onDestroy cancels every request carrying this tag.
				jor.setTag("avcGet");
				// 加入全局队列
				Myapplication.getHttpQueues().add(jor);
	}
	
	private void showListTo() {
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				in = new Intent();
				try {
					// Goods whose shop_price contains the promotion marker text open a budget
					// screen chosen by name for logged-in users. All other goods open
					// ClassificationGoodsCart with their goods_id.
					if(list.get(position).shop_price.contains("优惠中")){
						 if (!sp.getString("user_id", "").equals("")) {
							 AddressData.Store_id="0";
							 // Names containing either marker word go to ProjectBudget. Names with
							 // an opening bracket (full or half width) and a "*" go to
							 // P10_ProjectBudget along with the name.
							 if (list.get(position).name.contains("全彩")||
									 list.get(position).name.contains("高清")) {
								 in.setClass(Classificationgoods.this, ProjectBudget.class);
							} else if ((list.get(position).name.contains("（")
									 ||list.get(position).name.contains("(")
									 )&&list.get(position).name.contains("*")) {
								 in.putExtra("goodsName", list.get(position).name);
								 in.setClass(Classificationgoods.this, P10_ProjectBudget.class);
							}
								
						} else {
							in.putExtra("ftype", "hp");
							in.setClass(Classificationgoods.this, LoginActivity.class);
						}
						
					}else{
						in.putExtra("id", list.get(position).goods_id);
						in.setClass(Classificationgoods.this, ClassificationGoodsCart.class);
					}
					
				
					startActivity(in);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void showListView(List<ClassificationGoodsBean> list) {
		// The first call registers this activity as the load listener and builds the adapter on
		// the shared list. Later calls hand the list and uid to onDateChange instead.
		if (classificationGoodsBeanAdapter == null	&& lv != null) {
			lv.setInterface(this);
			classificationGoodsBeanAdapter = new ClassificationcontentAdapter02(Classificationgoods.this,list,uid,myapp);
			if (lv != null) {
				// The adapter is cleared first, then the new adapter is set.
				lv.setAdapter(null);
				lv.setAdapter(classificationGoodsBeanAdapter);
			}
		}else{
			if (classificationGoodsBeanAdapter!=null) {
				classificationGoodsBeanAdapter.onDateChange(list,uid);
			}
		}
	}

	/*
	 * 分页动态改变数据
	 */
	@Override
	public void onLoad() {
		// Waits 1500 ms, then asks for the next page. The null checks cover a screen already torn
		// down by onDestroy, which nulls both fields.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (list != null && lv!=null) {
					page=page+1;
					showList();
				}
			}
		},1500); // 延时
	}

	// Created on the main thread, so handleMessage runs there and can touch views after the
	// background delay in onRefresh.
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (clreview!=null) {//判断不为空
				// Re-enables paging, which may have been stopped by an empty page, before
				// reloading from page 1 and ending the refresh spinner.
				lv.over(false);
				changeList();
				clreview.setRefreshing(false);
			}
		}
	};

	@Override
	public void onRefresh() {
		// Sleeps 500 ms on a pool thread so the spinner shows, then posts to the main-thread
		// handler. An interrupt skips the reload and leaves the spinner running.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					handler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Cancelling by tag means Volley delivers no further responses for this screen's pending
		// requests.
		Myapplication.getHttpQueues().cancelAll("avcGet");
		// The static instance is cleared only if no newer instance has replaced it.
		if (instance == this) {
			instance = null;
		}
		classificationGoodsBeanAdapter=null;
		edit=null;
		if (list!=null) {
			list.clear();
			list=null;
		}
		clafButton=null;
		classficationgoods_back=null;
		lv = null;
		in = null;
		intent=null;
		screening=null;
		sales=null;
		price=null;
		cartRL=null;
		clreview=null;
		cartNum=null;
		ja=null;
		// Swaps in layout "a" before the superclass teardown.
		setContentView(R.layout.a);//放一个没用的界面
		super.onDestroy();
	}
}
