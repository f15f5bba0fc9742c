/*
 * Searches a paginated list of suppliers, filtered by the typed name and by a province, city and
 * district picked on three linked wheels inside a popup. onCreate binds the views and requests
 * page 1. The search button and the popup's confirm button both send message 1 to mHandler, which
 * resets paging, cancels pending requests tagged "shopstreet22", empties the shared list and
 * requests again. Load-more callbacks fetch further pages until the server's pagecount is reached.
 * Tapping a row returns its supplier uid and name as the activity result and writes a "closeJX"
 * flag through the inherited edits editor; every back path writes "0".
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ShopStreetAdapter;
import cn.daldetor.jingcai.page.AddressBaseActivity;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.Bean.ShopStreetBean;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.LoadListView.ILoadListener;
import cn.daldetor.jingcai.wheel.widget.OnWheelChangedListener;
import cn.daldetor.jingcai.wheel.widget.WheelView;
import cn.daldetor.jingcai.wheel.widget.adapters.ArrayWheelAdapter;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
* @ClassName: TerminalDistributor 
* @Description: 获取渠道商列表；进入当前页面时，会自动加载首页数据；
*/
public class TerminalDistributor extends AddressBaseActivity implements ILoadListener{
	
	private WheelView  mViewProvince;;
	private WheelView  mViewCity;
	private WheelView  mViewDistrict;
	private Button btn_confirm;
	private PopupWindow popupWindow;
	private  View view;
	private Editor editot;
	private ImageButton selectClick;
	private TextView distributorAddress;
	private AutoCompleteTextView ssActv;
	private LoadListView listData;
	/**
	 * Search endpoint; every page and every filter change is POSTed here with a JSON body built by
	 * postData.
	 */
	String urla = AddressData.URLheadS2 + "?c=terminal&a=search_supplier";
	/**
	 * Rows of all loaded pages accumulate here; the adapter is built on this same list, and
	 * onDestroy sets it to null.
	 */
	private List<ShopStreetBean> shopStreetBean = new ArrayList<ShopStreetBean>();
	private ShopStreetAdapter shopStreetAdapter;
	/**
	 * One-based page number sent with each request; mHandler resets it to 1 for a new search.
	 */
	private int page = 1;
	private boolean over = false;
	/**
	 * Total page count reported by the last successful response; getLoadData compares page against
	 * it.
	 */
	private int pagecount;
	private SharedPreferences sp;
	private Myapplication myapp; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.t_distributor_choice);	
		myapp=(Myapplication)getApplication();
		AppClose.getInstance().addActivity(this);
		
		// init must run before postData, because postData reads the search text view and the
		// "User" preferences that init sets up.
		init();
		postData();
		
		selectClick.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
					mHandler.sendEmptyMessage(1);
			}
		}); 
		
	}
	/**
	 * Shows progress and queues a JSON POST; on success, errcode "1" toasts the server's message,
	 * any other errcode appends the parsed suppliers to shopStreetBean and refreshes the list.
	 */
	protected void AllShopMethod(String url,JSONObject joj){
		show();
		JsonObjectRequest  jsonOR=new JsonObjectRequest(Method.POST,url, joj, new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				dismiss();
				try {
					String  errcode = arg0.getString("errcode");
					String errorMessage=arg0.getString("errorMessage");
					if(errcode.equals("1")){
						Toast.makeText(TerminalDistributor.this, errorMessage, Toast.LENGTH_LONG).show();
					}
					else{
						String supplier_list;
						JSONObject data = arg0.getJSONObject("data");
						supplier_list = data.getString("supplier_list");
						// org.json returns the text "null" when the field holds JSON null, so a
						// region with no suppliers takes the else branch, and showListView still
						// runs with the rows loaded so far.
						if(!supplier_list.equals("null")){
							JSONArray jsonArray = data.getJSONArray("supplier_list");
							String pagecount = data.getString("pagecount");
							// pagecount is refreshed on every non-empty page, so later load-more
							// calls stop at the server's latest total.
							TerminalDistributor.this.pagecount = Integer.valueOf(pagecount);
							int len = jsonArray.length();
							for (int i = 0; i < len; i++) {
								ShopStreetBean shopStreetBeans = new ShopStreetBean();
									shopStreetBeans.supplier_uid = jsonArray.getJSONObject(i).getString("user_id");
									shopStreetBeans.supplier_name = jsonArray.getJSONObject(i).getString("supplier_name");
									shopStreetBeans.contacts_name = jsonArray.getJSONObject(i).getString("contacts_name");
									shopStreetBeans.service_phone = jsonArray.getJSONObject(i).getString("contacts_phone");
									shopStreetBeans.address = jsonArray.getJSONObject(i).getString("address");
									// Rows are appended rather than replacing the list, so page 2
									// adds to page 1; only mHandler clears the list.
									shopStreetBean.add(shopStreetBeans);
							}
						}
						else
						{
							Toast.makeText(TerminalDistributor.this," 该地区暂无经销商！", Toast.LENGTH_LONG).show();
						}
						showListView(shopStreetBean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dismiss();
				Toast.makeText(TerminalDistributor.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
				
			}
		});
		// The tag lets mHandler cancel this request so that a late answer to an old query cannot
		// append rows to a newly cleared list.
		jsonOR.setTag("shopstreet22");
		Myapplication.getHttpQueues().add(jsonOR);
	}
	/**
	 * Message 1 means "run a new search": back to page 1, load-more re-enabled, pending requests
	 * dropped, rows cleared, then page 1 requested with the current filters.
	 */
	public Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==1){
				page=1;
				over=false;
				listData.over(over);
				Myapplication.getHttpQueues().cancelAll("shopstreet22");
				if(shopStreetBean!=null){
					shopStreetBean.clear();
					if(shopStreetAdapter!=null){
						shopStreetAdapter.notifyDataSetChanged();
					}
				}
				postData();
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * The first call creates the adapter in mode 2 over the shared list and registers this
	 * activity as load listener and the row-click handler; later calls hand the list to the
	 * existing adapter through setChange.
	 */
	private void showListView(List<ShopStreetBean> shopStreetBean) { 
		if(listData!=null){
			if(shopStreetAdapter==null){
				listData.setInterface(this);
				shopStreetAdapter=new ShopStreetAdapter(TerminalDistributor.this, shopStreetBean, 2);
				listData.setAdapter(null);
				listData.setAdapter(shopStreetAdapter);
				listClick();
			}else{
				shopStreetAdapter.setChange(shopStreetBean, 2);
			}
		}
		
	}
	/**
	 * Inflates the province/city/district picker into a full-screen, focusable popup shown at the
	 * anchor view's on-screen position, then wires the wheels and the confirm button.
	 */
	private void showWindow(final View parent) {  
	 LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);  
	 view = layoutInflater.inflate(R.layout.citylist, null); 
	 btn_confirm = (Button) view.findViewById(R.id.btn_confirm); 
	 mViewProvince=(WheelView)view.findViewById(R.id.id_province);
	 mViewCity=(WheelView)view.findViewById(R.id.id_city);
	 mViewDistrict=(WheelView)view.findViewById(R.id.id_district);
     WindowManager windowManager =  (WindowManager) getSystemService(Context.WINDOW_SERVICE);  
     popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);  
     popupWindow.setAnimationStyle(R.style.ThemeActivity2);
     popupWindow.setFocusable(true);  
     popupWindow.setOutsideTouchable(true);  
     // Setting a background drawable lets the popup be dismissed by outside touches and the back
     // key on older Android versions.
     popupWindow.setBackgroundDrawable(new BitmapDrawable());  
     view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);     
     int width = view.getMeasuredWidth();    
     int height = view.getMeasuredHeight();    
     int[] location = new int[2];    
     parent.getLocationOnScreen(location);    
     popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1]);   
     if(mViewProvince!=null&&mViewCity!=null&&mViewDistrict!=null){
	     mViewProvince.addChangingListener(onWheelChangedListener);
	     mViewCity.addChangingListener(onWheelChangedListener);
	     mViewDistrict.addChangingListener(onWheelChangedListener);   
	     // Listeners are attached before setUpData, so the initial fill of the wheels already goes
	     // through the cascade below.
	     setUpData();
     }
     if(btn_confirm!=null){
	     btn_confirm.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				popupWindow.dismiss();
				// Writes the picked names, for example "A-B-C" for province A, city B and district
				// C, and then reruns the search with the ids those picks set.
				String address = mCurrentProviceName+ "-" +mCurrentCityName + "-"+mCurrentDistrictName;
				distributorAddress.setText(address);
				mHandler.sendEmptyMessage(1);		
			}
		});
     }
	}  
   /**
	* Callback method to be invoked when the wheel changed
	*/
	OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
	// A province change refills the city wheel, which in turn refills districts; a city change
	// refills districts only; a district change just records that district's name and zip code.
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
											
			if (wheel == mViewProvince) { 	
				updateCities();				
			} else if (wheel == mViewCity) {
				updateAreas();
			} else if (wheel == mViewDistrict) {
	            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
				// mCurrentZipCode is what postData sends as the "district" filter.
				mCurrentZipCode = mZipcodeDatasMapMap.get(mCurrentCityName).get(mCurrentDistrictName);
	        }
		}
	};
	/**
	 * Sets up adapters for the province wheel and fills the city and district wheels
	 */
	private void setUpData() {

		// Loads the province data through the base class, then fills the city and district wheels
		// for province index 0.
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
	}
	
	/*
	 * Updates the district wheel
	 */
	private void updateAreas() {
		// Reads the selected city from the current province's city array; with no districts the
		// wheel shows one empty entry, and the empty name is used to look up the zip code.
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		mCurrentCityID = mCitisDatasMapid.get(mCurrentCityName);
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        
		if (areas == null) {
			areas = new String[] { "" };
		}
		
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		mViewDistrict.setCurrentItem(0);
		mCurrentDistrictName = areas[0];
		mCurrentZipCode = mZipcodeDatasMapMap.get(mCurrentCityName).get(mCurrentDistrictName);
	}
	/**
	 * Updates the city wheel
	 */
	private void updateCities() {
		// Takes the province name and id from the wheel index, resets the city wheel to item 0,
		// and calls updateAreas so that districts follow the new city.
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		mCurrentProviceId = mProvinceDatasMapid.get(mCurrentProviceName);
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		mViewCity.setCurrentItem(0);
		updateAreas(); 
	}
	protected void listClick(){
		listData.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// The row position indexes shopStreetBean directly, so the list and the adapter
				// have to hold the same rows in the same order.
				String supplier_id=shopStreetBean.get(position).supplier_uid;
				String supplier_name=shopStreetBean.get(position).supplier_name;
				Intent  intent=new Intent();
				intent.putExtra("supplier_uid", supplier_id);
				intent.putExtra("supplier_name", supplier_name);
				setResult(RESULT_OK, intent);
				// closeJX is "1" only when the caller passed terminalRrom = "TerminalManagerment";
				// otherwise it is "0".
				if(getIntent().getStringExtra("terminalRrom").equals("TerminalManagerment")){
					edits.putString("closeJX","1");
				}
				else edits.putString("closeJX","0");
				edits.commit();
				finish();
			}
		});
	}
	/**
	 * Opens the region picker anchored at the clicked view.
	 */
	public void addressClick(View v){
		showWindow(v);
	}
	public void backClick(View v){
		// Choosing nothing always leaves closeJX as "0" before the activity closes.
		edits.putString("closeJX","0");
		edits.commit();
		finish();
	}
	@Override
	public void onBackPressed(){
		edits.putString("closeJX","0");
		edits.commit();
		finish();
	}
	/********
	* @Title: init
	* @Description: 初始化
	* @param
	* @return void
	* @throws
	 */
	private void init(){
		ssActv=(AutoCompleteTextView)findViewById(R.id.searchTV);
		selectClick=(ImageButton)findViewById(R.id.selectClick);
		listData=(LoadListView)findViewById(R.id.listData);
		distributorAddress=(TextView)findViewById(R.id.distributorAddress);
		// The "User" preferences supply the user_id sent with each request.
		sp=getSharedPreferences("User", MODE_PRIVATE);
		editot=sp.edit();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1&&resultCode==RESULT_OK){
			Intent intent = new Intent();
			intent.putExtra("customerName", data.getExtras().getString("customerName"));
			intent.putExtra("customerUid", data.getExtras().getString("customerUid"));
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/********
	* @Title: postData
	* @Description: 数据请求参数类
	* @param
	* @return void
	* @throws
	 */
	private void postData() {
		String supplierName = ssActv.getText().toString();
		JSONObject rparams = new JSONObject();
		// The province, city and district ids are the last values set by the wheels, or whatever
		// the base class holds if no region has been picked yet.
		try {
			rparams.put("user_id", sp.getString("user_id", ""));
			rparams.put("page", page); 
			rparams.put("identity", "1");
			rparams.put("supplier_name", supplierName);
			rparams.put("province", mCurrentProviceId);
			rparams.put("city", mCurrentCityID);
			rparams.put("district", mCurrentZipCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("out", rparams.toString());
		AllShopMethod(urla, rparams);
	}
	
	/**
	 * Example: with pagecount 3, page 2 becomes 3 and is requested, while page 3 sets over and
	 * sends nothing; once over is set, only mHandler clears it.
	 */
	private void getLoadData() {
		if (page >= pagecount) {
			over = true;
		}
		if (!over) {
			page++;
			postData();
		}
	}
	/**
	 * Waits 1.5 s before fetching, then reports the over state and load completion to the list;
	 * the null check covers a callback that arrives after onDestroy has cleared the list.
	 */
	public void onLoad() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (shopStreetBean != null) {
					getLoadData();
					listData.over(over);
					listData.loadComplete();
				}
			}
		}, 1500);
	}
	@Override
	protected void onDestroy() {
		listData.setOnItemClickListener(null);
		listData.setAdapter(null);
		selectClick.setOnClickListener(null);
		ssActv=null;
		listData=null;
		selectClick=null;
		shopStreetAdapter=null;
		shopStreetBean=null;
		distributorAddress=null;
		addressClose();
		if(popupWindow!=null){
			popupWindow.dismiss();
			popupWindow.setBackgroundDrawable(null);
			popupWindow=null;
		}
		if(mViewDistrict!=null){
			mViewDistrict.setVisibleItems(0);
			mViewDistrict.addChangingListener(null);
			mViewDistrict.setViewAdapter(null);
			mViewDistrict=null;
		}
		if(mViewCity!=null){
			mViewCity.setVisibleItems(0);
			mViewCity.addChangingListener(null);
			mViewCity.setViewAdapter(null);
			mViewCity=null;
		}
		if(mViewProvince!=null){
			mViewProvince.setVisibleItems(0);
			mViewProvince.addChangingListener(null);
			mViewProvince.setViewAdapter(null);
			mViewProvince=null;
		}
		super.onDestroy();
	}
	
	
}
