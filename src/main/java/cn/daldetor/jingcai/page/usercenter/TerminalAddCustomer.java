/*
 * Runs a form screen for registering a terminal customer: it collects shop account, contact,
 * identity, distributor, map location, company type and size, and up to four certificate photos,
 * then posts them as one JSON request. onCreate binds views through init and starts classJson,
 * which fills the option lists that showWindow later turns into pick popups. showWindow builds one
 * popup per type code (1 city wheels, 2 company type, 3 company size, 5 identity, 6 camera or
 * album), and the field code records which certificate slot a photo is for. Results of the camera,
 * album, distributor and map screens all arrive in onActivityResult; photos go through getImg to
 * be cropped, shown, saved and uploaded, and map results are matched by name against the province,
 * city and district tables. submitData checks the required fields and sends everything in the
 * fields set by these steps.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.httpdate.ProviceData;
import cn.daldetor.jingcai.page.AddressBaseActivity;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.Bean.ApplyShopClassBean;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.MapBaiDus;
import cn.daldetor.jingcai.page.applyInto.ShopPhotoUpload;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.wheel.widget.OnWheelChangedListener;
import cn.daldetor.jingcai.wheel.widget.WheelView;
import cn.daldetor.jingcai.wheel.widget.adapters.ArrayWheelAdapter;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the add-customer form; the province, city and district tables (mProvinceDatas,
 * mCitisDatasMap, mCitisDatasMapid, mDistrictDatasMap, mZipcodeDatasMapMap) and the mCurrent*
 * selection fields it reads are filled by initProvinceDatas and the wheel update methods.
 */
@SuppressLint("ShowToast")
public class TerminalAddCustomer extends AddressBaseActivity{
	private LinearLayout RShopClass_item;
	/**
	 * Request codes for the distributor picker and the map picker; they must differ from
	 * TAKE_PICTURE, RESULT_LOAD_IMAGE and RESULT_EDIT_IMAGE because onActivityResult switches on
	 * the request code alone.
	 */
	private final int INTENT_TYPE=100;
	private final int INTENT_TYPE_MAP=101;
	private EditText shopNameEdit,linkmenName,linkmenTel,password,companyAddress_s;
	private TextView customerIdentity,Distributor,companyAddress,companyType,companySize;
	private TextView apply_Bank_save_close,apply_Bank_save_save;
	/**
	 * Set only from the distributor picker result and sent as user_id; stays null until a
	 * distributor is picked.
	 */
	private String supplier_uid;//经销商编号
	private LinearLayout company_next;//注册
	private	View view;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private Button btn_confirm;
	/**
	 * Holds "provinceId-cityId-zip" built by the wheel popup's confirm button.
	 */
	private String companyAddressId ;
	/**
	 * These three ids are filled in onActivityResult by matching the map result's names; any of
	 * them can stay null when nothing matches.
	 */
	private String c_provinceId;//省
	private String c_cityId;//市;
	private String c_districtId;//县区
	/**
	 * Both coordinates are kept as the strings the map screen returns and are sent unchanged.
	 */
	private String  c_lat;//纬度
	private	String c_lng;//经度
	@Override
	protected void onCreate( Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, since Android rejects window
		// features once content has been set.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//不要标题
		setContentView(R.layout.terminal_add);
		AppClose.getInstance().addActivity(TerminalAddCustomer.this);//添加关闭管理，当关闭时，此activity也同时关闭
		// init binds the views that classJson's lists are later shown in; classJson only fills
		// lists asynchronously, so the form is usable before the response arrives.
		init();
		/*****************选择框的json数据*****************/
		classJson();
	}
	
/*****************************选择框的json数据************************************/
private List<ApplyShopClassBean> company_identityList;//身份
private List<ApplyShopClassBean> company_typeList;//企业类型
private List<ApplyShopClassBean> company_employeesList;//企业规模
	/**
	 * Fetches the three option groups with a GET request; until the response arrives the three
	 * list fields are null, and showWindow falls back to an empty list so the popup simply shows
	 * no options.
	 */
	private void classJson(){
		String URL=AddressData.URLheadS2+"?c=terminal&a=company";
		JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Method.GET, URL, null, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				//组装数据
				 company_identityList=new ArrayList<ApplyShopClassBean>();//身份
				 company_typeList=new ArrayList<ApplyShopClassBean>();//企业类型
				 company_employeesList=new ArrayList<ApplyShopClassBean>();//企业规模
				try {
					JSONObject data=arg0.getJSONObject("data");
					// A JSON null read through getString yields the text "null", so a group sent
					// as null is skipped instead of failing at getJSONArray.
					if(!data.getString("company_identity").equals("null")){//身份
						JSONArray company_identityArray=data.getJSONArray("company_identity");
						for(int i=0;i<company_identityArray.length();i++){
							ApplyShopClassBean applyShopClassBean=new ApplyShopClassBean();
							// Only identity entries keep an id, because the identity popup stores
							// the id in the option's tag; type and size options use the name as
							// the tag.
							applyShopClassBean.id=company_identityArray.getJSONObject(i).getString("identity");
							applyShopClassBean.name=company_identityArray.getJSONObject(i).getString("name");
							company_identityList.add(applyShopClassBean);
						}
					}
					if(!data.getString("company_type").equals("null")){//企业类型
						JSONArray company_typeArray=data.getJSONArray("company_type");
						for(int i=0;i<company_typeArray.length();i++){
							ApplyShopClassBean applyShopClassBean=new ApplyShopClassBean();
							applyShopClassBean.name=company_typeArray.getJSONObject(i).getString("name");
							company_typeList.add(applyShopClassBean);
						}
					}
					if(!data.getString("company_employees").equals("null")){//企业规模
						JSONArray company_employeesArray=data.getJSONArray("company_employees");
						for(int i=0;i<company_employeesArray.length();i++){
							ApplyShopClassBean applyShopClassBean=new ApplyShopClassBean();
							applyShopClassBean.name=company_employeesArray.getJSONObject(i).getString("name");
							company_employeesList.add(applyShopClassBean);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
			}
		});
		// The tag lets the shared Volley queue cancel this request by name.
		jsonObjectRequest.setTag("classJson");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}
	
	
	
/*******************弹出框**************************************************/
	private TextView close,change;
	private TextView textTrue=null;//当前选中的选项
	private PopupWindow popupWindow;
	/**
	 * Builds and shows a full-screen popup chosen by tp: 1 loads the province, city and district
	 * wheels, 2, 3 and 5 list company type, company size and identity options, and 6 offers
	 * camera, album or cancel. The inflated layout is kept in the shared view field, and buttons
	 * from one call stay in their fields for later calls.
	 */
	private void showWindow(View parent,final int tp) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		if(tp==1){
			view = layoutInflater.inflate(R.layout.citylist, null);
			btn_confirm=(Button) view.findViewById(R.id.btn_confirm);
			mViewProvince = (WheelView) view.findViewById(R.id.id_province);
			mViewCity = (WheelView) view.findViewById(R.id.id_city);
			mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
		}
		if(tp==2||tp==3||tp==5){//身份选择    企业类型
			view = layoutInflater.inflate(R.layout.apply_company_type_popupw, null);
			LinearLayout RShopClass_all=(LinearLayout) view.findViewById(R.id.RShopClass_all);
			RShopClass_item=(LinearLayout) view.findViewById(R.id.RShopClass_item);
			RShopClass_all.setVisibility(View.VISIBLE);
			close=(TextView) view.findViewById(R.id.company_Popup_close);
			change=(TextView) view.findViewById(R.id.company_Popup_change);
		}
		if(tp==6){
			view = LayoutInflater.from(TerminalAddCustomer.this).inflate(R.layout.item_popupwindows, null); // 显示相机/相册弹出框
			doPhotoClick = (Button) view.findViewById(R.id.item_popupwindows_camerass);
			PhotoClick = (Button) view.findViewById(R.id.item_popupwindows_Photos);
			cancelClick = (Button) view.findViewById(R.id.item_popupwindows_cancels);
			LinearLayout linear_photo = (LinearLayout) view.findViewById(R.id.linear_photo);
			linear_photo.setVisibility(View.VISIBLE);
		}
		
		// Looked up again for every tp; on layouts without these ids findViewById yields null, and
		// close and change are only used in the tp 2, 3 and 5 branch below.
		close=(TextView) view.findViewById(R.id.company_Popup_close);
		change=(TextView) view.findViewById(R.id.company_Popup_change);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);  
		// The last argument makes the popup focusable, so it takes key events such as back.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);  
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		popupWindow.setFocusable(true);//获取焦点
		popupWindow.setOutsideTouchable(true);//设置PopupWindow可触摸
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
        // 要为popupWindow设置一个背景才有效  
		//设置菜单显示的位置  
		 view.measure(View.MeasureSpec.UNSPECIFIED,  
				 View.MeasureSpec.UNSPECIFIED); 
        int popupWidth = view.getMeasuredWidth();  //  获取测量后的宽度  
        int popupHeight = view.getMeasuredHeight();  //获取测量后的高度  
        int[] location = new int[2];  
        parent.getLocationOnScreen(location);  //获取在当前窗口内的绝对坐标，  
         // The photo source chooser slides from the bottom; every other popup is centred.
         if(tp==6){
        	 popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
         }else{
        	 popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
         }
		// The wheel fields persist between calls, so once a tp 1 popup has been built this block
		// runs on every later call as well, re-adding the listener and reloading the wheel data.
		if(mViewProvince!=null&&mViewCity!=null&&mViewDistrict!=null){
			mViewProvince.addChangingListener(onWheelChangedListener);
			mViewCity.addChangingListener(onWheelChangedListener);
			mViewDistrict.addChangingListener(onWheelChangedListener);
			setUpData();
		}
		
		
		// On confirm, the address text becomes the three names joined by dashes, for example
		// province A, city B, district C gives "A-B-C", and the id string joins province id, city
		// id and district zip the same way.
		if(btn_confirm!=null){
			btn_confirm.setOnClickListener(new OnClickListener() {//改变显示收货地址
				@Override
				public void onClick(View arg0) {
					popupWindow.dismiss();
					String areaText=mCurrentProviceName+"-"+mCurrentCityName+"-"+mCurrentDistrictName;
					companyAddress.setText(areaText);
					companyAddressId=mCurrentProviceId+"-"+mCurrentCityID+"-"+mCurrentZipCode;
					System.out.println(areaText+"》》"+companyAddressId);
				}
			});
		}
		// Picks the option list for the popup type; lists still null because classJson has not
		// answered are replaced by an empty list so the loop below adds nothing.
		List<ApplyShopClassBean> applyShopClassList=new ArrayList<ApplyShopClassBean>();//身份
		if(tp==2){
			applyShopClassList=company_typeList;
		}
		if(tp==3){
			applyShopClassList=company_employeesList;
		}
		if(tp==5){
			applyShopClassList=company_identityList;
		}
		if(applyShopClassList==null){
			applyShopClassList=new ArrayList<ApplyShopClassBean>();
		}
		if(tp==2||tp==3||tp==5){
			// Cleared so a choice made in an earlier popup cannot be applied to this one.
			textTrue=null;
			for(int i=0;i<applyShopClassList.size();i++){
				final TextView tv=new TextView(TerminalAddCustomer.this);
				// Each option shows a marker character and a space before its name; the tag holds
				// the id for identity and the plain name otherwise, so the confirm handler can
				// read a value without the marker.
				tv.setText("\u2299 "+applyShopClassList.get(i).name);
				if(tp==5){
					tv.setTag(applyShopClassList.get(i).id);
					
				}else{
					tv.setTag(applyShopClassList.get(i).name);
				}
				tv.setTextColor(Color.parseColor("#666666"));
				tv.setTextSize(16);
				tv.setPadding(0, 8, 0, 0);
				RShopClass_item.addView(tv);
				
				// Single selection: the previously chosen option returns to grey and the tapped
				// one turns blue and becomes textTrue.
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(textTrue!=null){
							textTrue.setTextColor(Color.parseColor("#666666"));
						}
						textTrue=tv;
						tv.setTextColor(Color.parseColor("#18b4e7"));
					}
				});
			}
			
			/**************************身份选择框****************************/
			
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			// Confirm closes the popup and, only if an option was tapped, writes it to the field
			// for this tp; without a choice the field keeps its value.
			change.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					if(textTrue!=null){
						String str=textTrue.getText().toString();
						String strTag=textTrue.getTag().toString();
						if(tp==2){//企业类型
							companyType.setText(strTag);
						}
						if(tp==3){//企业规模
							companySize.setText(strTag);
						}
						if(tp==5){//身份
							// The first character of the shown text is the marker, so "marker
							// space X" becomes " X" with the leading space kept; the id in the tag
							// is what submitData sends for identity.
							customerIdentity.setText(str.substring(1, str.length()));
							customerIdentity.setTag(strTag);
						}
					}
				}
			});
		}
		
		
		if(tp==6){//相册----相机
			// Camera calls showContacts2 with this activity before doPhoto, then closes the popup;
			// the photo comes back as TAKE_PICTURE.
			doPhotoClick.setOnClickListener(new OnClickListener() {//相机
				@Override
				public void onClick(View v) {
					showContacts2(TerminalAddCustomer.this);
					doPhoto();
					popupWindow.dismiss();
				}
			});
			PhotoClick.setOnClickListener(new OnClickListener() {//相册
				@Override
				public void onClick(View v) {

					// Album pick over external images; the chosen image's URI comes back in
					// onActivityResult under RESULT_LOAD_IMAGE.
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, RESULT_LOAD_IMAGE);
					popupWindow.dismiss();
				}
			});
			cancelClick.setOnClickListener(new OnClickListener() {//取消

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}
	}
	private Button doPhotoClick,PhotoClick,cancelClick;
	private String imagePath; // 拍照图片路径
	/**
	 * Starts the camera writing to a new file under templmg on external storage and keeps its path
	 * in imagePath, because the result intent of a capture with EXTRA_OUTPUT carries no image and
	 * onActivityResult decodes the file instead. If storage is not mounted photoFile stays null
	 * and nothing starts; any exception is only logged.
	 */
	private void doPhoto() {
		try {
			String FILE_PATH = null;
			File photoFile = null;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
			String state = Environment.getExternalStorageState();
			FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/templmg/";

			if (Environment.MEDIA_MOUNTED.equals(state)) {
				File temp = new File(FILE_PATH);
				if (!temp.exists()) {
					temp.mkdirs();
				}
				// The file name is the current time in milliseconds plus ".JPEG", giving each
				// capture its own file.
				imagePath = FILE_PATH + System.currentTimeMillis() + ".JPEG";
				photoFile = new File(imagePath);
			}
			if (null != photoFile) {
				// From Android N on, file URIs may not be passed to other apps, so the path is
				// shared through the FileProvider whose authority is the package name plus
				// ".provider".
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					Uri uri = FileProvider.getUriForFile(TerminalAddCustomer.this,
							getApplicationContext().getPackageName() + ".provider", new File(photoFile.getPath()));
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				} else {
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoFile.getPath())));
				}
				startActivityForResult(intent, TAKE_PICTURE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}






/******************************三级联动城市*******************************************/
	
	OnWheelChangedListener onWheelChangedListener=new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (wheel == mViewProvince) {
				updateCities();
			} else if (wheel == mViewCity) {
				updateAreas();
			} else if (wheel == mViewDistrict) {
				// Uses mCurrentCityName, which updateAreas set when the city wheel last changed,
				// so the district index is read from the current city's list.
				mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
				mCurrentZipCode = mZipcodeDatasMapMap.get(mCurrentCityName).get(mCurrentDistrictName);
			}
		}
	};
	
	/**
	 * 设置Wheel数据
	 */
	private void setUpData() {
		
		// Fills the address tables before the province adapter reads mProvinceDatas.
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		// updateCities already calls updateAreas at its end, so districts are loaded for the first
		// city of the current province.
		updateCities();
		updateAreas();
	}
	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		// Resolves the current city name and id from the selected index, then loads that city's
		// districts; a city without districts gets a single blank row so the wheel is never empty,
		// and the district wheel goes back to its first row.
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		mCurrentCityID = mCitisDatasMapid.get(mCurrentCityName);
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);
		if (areas == null) {
			areas = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		mViewDistrict.setCurrentItem(0);
	}
	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		// Resolves the current province name and id, loads its cities with the same blank-row
		// fallback, resets the city wheel to its first row and then refreshes districts for that
		// city.
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		 mCurrentProviceId=mProvinceDatasMapid.get(mCurrentProviceName);
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		mViewCity.setCurrentItem(0);
		updateAreas();
	}
	
	/******************************三级联动城市*******************************************/
	


/****************************添加商家证照**********************************************/
	private final int TAKE_PICTURE = 0x000000;  
	private  final int RESULT_LOAD_IMAGE = 0x000001;
	private final int RESULT_EDIT_IMAGE = 0x000002;
	/**
	 * Set to 1 to 4 by the four certificate images just before the photo popup; getImg uses it to
	 * decide which slot receives the next image.
	 */
	private int code;//证照  1 2 3 4
	private ImageView terminal_add01,terminal_add02,terminal_add03,terminal_add04;
	/**
	 * File names sent in submitData for the four certificates; each stays null until an image for
	 * its slot has been processed.
	 */
	private String terminal_add01s,terminal_add02s,terminal_add03s,terminal_add04s;

	private CustomGridView uploadPhotoGridview;
	private GridAdaptero imgAdapter;
	/**
	 * Bitmaps shown in the upload grid; GridAdaptero adds one extra cell after them for adding a
	 * picture.
	 */
	public List<Bitmap> imgListBitmap=new ArrayList<Bitmap>();
	private List<Map<String, Object>> imgname=new ArrayList<Map<String, Object>>();
	/**
	 * Column width in dp; gridInit multiplies it by screen density, for example 80 dp at density
	 * 2.0 gives 160 px.
	 */
	private float pixel=80.0F;//图片列宽(dp)
	private  String imgName;
	private String imgUrlpath;
	
	 
	/**
	 * Caches a grid cell's image and delete button so recycled cells skip findViewById.
	 */
	public class ViewHoldero 
	{ 
		public ImageView imageo;
		public Button bto;
	} 
	/**
	 * Grid adapter over imgListBitmap whose count is the bitmap count plus one; getItem and
	 * getItemId are not used, since cells are addressed by position alone.
	 */
	public class GridAdaptero extends BaseAdapter 
	{ 
		private LayoutInflater listContainer;
		private int selectedPosition = -1;
		private boolean shape;
		public boolean isShape(){  
		    return shape;  
		} 
		public void setShape(boolean shape){  
		    this.shape = shape;  
		} 
		public GridAdaptero(Context context) 
		{ 
			 listContainer = LayoutInflater.from(context);  // 创建视图容器并设置上下文
		} 
		@Override 
		public int getCount() 
		{ 
			return imgListBitmap.size()+1; 
		} 
		@Override 
		public Object getItem(int arg0) 
		{ 
			return null; 
		} 
		@Override 
		public long getItemId(int arg0) 
		{ 
			return 0; 
		} 
		public void setSelectedPosition(int position) 
		{ 
			selectedPosition = position; 
		} 
		public int getSelectedPosition() 
		{ 
			return selectedPosition; 
		} 
		@SuppressLint("InflateParams") @Override 
		public View getView(final int position, View convertView, ViewGroup parent) 
		{ 
			final ViewHoldero holder;  
	        if (convertView == null)  
	        {  
	        	holder= new ViewHoldero();
	        	convertView = listContainer.inflate(R.layout.item_published_grida, null);// 获取控件对象 
	        	holder.imageo =(ImageView) convertView.findViewById(R.id.item_grida_image); 
	        	holder.bto =(Button) convertView.findViewById(R.id.item_grida_bt); 
	        	// 设置控件集到convertView  
	        	convertView.setTag(holder);  
	        }else {  
	        	holder =  (ViewHoldero) convertView.getTag();  
	        } 
	        if (position ==imgListBitmap.size())
	        {
	        	holder.imageo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_pic));
	        	holder.bto.setVisibility(View.GONE);
	        }else {
	        	holder.imageo.setImageBitmap(imgListBitmap.get(position));
	        	holder.bto.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// PhotoActivity.bitmap3 must hold the same images at the same indexes as
						// imgListBitmap, since both are trimmed by position. The bitmap is
						// recycled before removal because after remove the same index points at
						// the next image; gridInit then builds a new adapter.
						PhotoActivity.bitmap3.remove(position);
						imgListBitmap.get(position).recycle();
						imgListBitmap.remove(position);
						gridInit();//重新显示图片
					}
				});
	        }
			return convertView; 
		}
		
		
	}
	private void gridInit()
	{
		// Each call creates a fresh adapter over the current bitmaps.
		imgAdapter=new GridAdaptero(TerminalAddCustomer.this);
		imgAdapter.setSelectedPosition(0);
	   // 获取屏幕密度
	    DisplayMetrics dm;
	    dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    float density = dm.density;
	    //控制图片的自动缩放
		LayoutParams para;
		para=uploadPhotoGridview.getLayoutParams();
		// Setting the layout params again asks the grid to lay itself out anew.
		uploadPhotoGridview.setLayoutParams(para);
		uploadPhotoGridview.setColumnWidth((int)(pixel*density));
		uploadPhotoGridview.setNumColumns(4);
		uploadPhotoGridview.setAdapter(imgAdapter);
		uploadPhotoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Tapping the extra last cell opens the photo source popup when external storage
				// is mounted, and shows a toast otherwise; any other cell opens PhotoActivity at
				// that index with sID 3, the same value onDestroy passes to PhotoActivity.close.
				if (position == imgListBitmap.size()) {
					if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { 
						showWindow(view,6);
					} else {
						Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
					}
				} else{
					//跳转到查看图片的界面
					Intent intent = new Intent(TerminalAddCustomer.this,PhotoActivity.class);
					intent.putExtra("ID",position);
					intent.putExtra("sID", 3);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Reads the form, stops with a toast when a required field is empty, and otherwise posts every
	 * field as one JSON object. On errcode "0" it shows the server message, calls
	 * TerminalManagerment.instance.changeData and closes this screen; on any other code only the
	 * message is shown. Network errors are only logged.
	 */
	private  void submitData(){
		 final String username=shopNameEdit.getText().toString();
		 final String contacts_name=linkmenName.getText().toString();
		 final String contacts_phone=linkmenTel.getText().toString();
		 final String password1=password.getText().toString();
		 final String identity=customerIdentity.getText().toString();
		 final String company_name=Distributor.getText().toString();
		 final String company_province=companyAddress.getText().toString();
		 final String company_address=companyAddress_s.getText().toString();
		 final String company_typedianhua=companyType.getText().toString();
		 final String company_employees=companySize.getText().toString();
		// Required: account, contact name, phone, password, identity, distributor and the address
		// text. Detail address, type, size, location ids and photos may be empty.
		if(username.equals("")||contacts_name.equals("")||contacts_phone.equals("")
				||password1.equals("")||identity.equals("")||company_name.equals("")||company_province.equals("")
			){
			Toast.makeText(this, "重要信息必填", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String URL=AddressData.URLheadS2+"?c=terminal&a=register_shop";
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("info", "1");
			jsonObject.put("user_id", supplier_uid);//经销商
			// The inviter id is the user_id stored in sps, with "" when it is absent.
			jsonObject.put("inviteid", sps.getString("user_id", ""));//邀请人ID
			jsonObject.put("username",username );//账户
			jsonObject.put("contacts_name", contacts_name);//联系人
			jsonObject.put("company_name", contacts_name);//姓名
			jsonObject.put("mobile", contacts_phone);//注册手机号
			jsonObject.put("contacts_phone", contacts_phone);//手机号
			jsonObject.put("password", password1);//密码
			// Sends the id kept in the tag by the identity popup, not the displayed name.
			jsonObject.put("identity",customerIdentity.getTag().toString() );//身份
			jsonObject.put("country", "0");//国家(固定为0)
			// org.json's put removes the key when the value is null, so ids, coordinates and photo
			// names that were never set are left out of the request instead of being sent as null.
			jsonObject.put("province", c_provinceId);//省
			jsonObject.put("city", c_cityId);//市
			jsonObject.put("district", c_districtId);//县区
			jsonObject.put("localize_address", company_province);//收货地址（三级地址）
			jsonObject.put("address", company_address);//详细地址
			jsonObject.put("company_type", company_typedianhua);//企业类型
			jsonObject.put("guimo", company_employees);//企业规模
			jsonObject.put("lat", c_lat);//纬度        
			jsonObject.put("lng", c_lng);//经度
			jsonObject.put("zhizhao", terminal_add01s);//营业执照电子版图片地址
			jsonObject.put("organization_code_electronic", terminal_add02s);//组织机构代码证电子版图片地址
			jsonObject.put("tax_registration_certificate_electronic", terminal_add03s);//税务登记证电子版图片地址
			jsonObject.put("general_taxpayer", terminal_add04s);//一般纳税人证明图片地址
		} catch (JSONException e) {
			// After a JSONException the request still goes out with the fields put before the
			// failure.
			e.printStackTrace();
		}
		JsonObjectRequest jsonArrayRequest=new JsonObjectRequest(Method.POST, URL, jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// getString returns a numeric errcode as text, so both 0 and "0" count
							// as success; a missing key throws and is only logged.
							if(response.getString("errcode").equals("0")){
								Toast.makeText(TerminalAddCustomer.this,response.getString("errorMessage"),600).show();
								// Relies on TerminalManagerment's static instance being set while
								// this screen is open.
								TerminalManagerment.instance.changeData();
								finish();
								
							}else{
								Toast.makeText(TerminalAddCustomer.this,response.getString("errorMessage"),600).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
						
					}
				}, 
			
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
					}
				}) ;
		jsonArrayRequest.setTag("submitDatata");
		Myapplication.getHttpQueues().add(jsonArrayRequest);
	}


	
/*****************************编辑内容填充按钮**********************************************************************************************/
	public void returnClick(View v){
		TerminalAddCustomer.this.finish();
	}
	private	void init(){//初始化
		// The tables are loaded here as well, so map results can be matched even when the wheel
		// popup is never opened.
		initProvinceDatas();
		company_next=(LinearLayout) findViewById(R.id.company_next);
		shopNameEdit=(EditText) findViewById(R.id.shopNameEdit);
		linkmenName=(EditText) findViewById(R.id.linkmenName);
		linkmenTel=(EditText) findViewById(R.id.linkmenTel);
		password=(EditText) findViewById(R.id.password);
		customerIdentity=(TextView) findViewById(R.id.customerIdentity);
		Distributor=(TextView) findViewById(R.id.Distributor);
		companyAddress=(TextView) findViewById(R.id.companyAddress);
		companyAddress_s=(EditText) findViewById(R.id.companyAddress_s);
		companyType=(TextView) findViewById(R.id.companyType);
		companySize=(TextView) findViewById(R.id.companySize);
		
		terminal_add01=(ImageView) findViewById(R.id.terminal_add01);
		terminal_add02=(ImageView) findViewById(R.id.terminal_add02);
		terminal_add03=(ImageView) findViewById(R.id.terminal_add03);
		terminal_add04=(ImageView) findViewById(R.id.terminal_add04);
		uploadPhotoGridview=(CustomGridView) findViewById(R.id.terminal_uploadPhotoGridview);

		company_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//验证内容是否填写完整
				submitData();
			}
		});
		
		customerIdentity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showWindow(arg0,5);
			}
		});
		Distributor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The distributor picker is told which screen opened it and answers under
				// INTENT_TYPE with supplier_name and supplier_uid.
				Intent intent = new Intent(TerminalAddCustomer.this,TerminalDistributor.class);
				intent.putExtra("terminalRrom", "TerminalAddCustomer");
	           startActivityForResult(intent, INTENT_TYPE);

			}
		});
		companyAddress.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The map screen answers under INTENT_TYPE_MAP with coordinates, address and area
				// names.
				Intent intent = new Intent(TerminalAddCustomer.this,MapBaiDus.class);
				intent.putExtra("startAddress", "终端客户位置");
				startActivityForResult(intent, INTENT_TYPE_MAP);
			}
		});
		companyType.setOnClickListener(new OnClickListener() {//企业类型
			@Override
			public void onClick(View v) {
				showWindow(v,2);
				
			}
		});
		companySize.setOnClickListener(new OnClickListener() {//企业规模
			@Override
			public void onClick(View v) {
				showWindow(v,3);
				
			}
		});

		terminal_add01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each certificate image sets code to its slot number before opening the photo
				// source popup, so the next processed image lands in that slot.
				code=1;
				showWindow(v,6);//相册----相机
			}
		});
		terminal_add02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				code=2;
				showWindow(v,6);//相册----相机
			}
		});
		terminal_add03.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				code=3;
				showWindow(v,6);//相册----相机
			}
		});
		terminal_add04.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				code=4;
				showWindow(v,6);//相册----相机
			}
		});

	}

/************************************编辑内容填充按钮**********************************************************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on the request code; each branch acts only on RESULT_OK, so a cancelled
		// picker leaves the form as it was.
		switch (requestCode) {
			case TAKE_PICTURE:
				if (resultCode == Activity.RESULT_OK) {
					// Decodes the file written by the camera at imagePath; a missing or unreadable
					// file gives null, which getImg ignores.
					getImg(BitmapFactory.decodeFile(imagePath));
				}
				break;
			case RESULT_LOAD_IMAGE:
				if (resultCode == Activity.RESULT_OK) {//相册
					// The album returns a content URI, read into a full-size bitmap through the
					// content resolver; read errors are logged and no image is used.
					Uri selectedImage = data.getData();
					ContentResolver cr = this.getContentResolver();
					Bitmap bitmap;
					try {
						bitmap = MediaStore.Images.Media.getBitmap(cr, selectedImage);
						getImg(bitmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;
			case RESULT_EDIT_IMAGE:
					break;
			case INTENT_TYPE:
				// Any other result leaves the chosen distributor unchanged.
				if (resultCode == Activity.RESULT_OK){
	                String supplier_name = data.getStringExtra("supplier_name");//供应商名称
	                supplier_uid = data.getStringExtra("supplier_uid");//供应商编号
	                Distributor.setText(supplier_name);
				}
	        	break;
			case INTENT_TYPE_MAP:
				// Stores the coordinates and address text, then turns the province, city and
				// district names into ids by matching them against the address tables.
				if (resultCode == Activity.RESULT_OK) {//返回地址编号
					c_lat = data.getStringExtra("c_lat");//纬度
					c_lng = data.getStringExtra("c_lng");//经度
					String c_address = data.getStringExtra("c_address");//详细地址
					String c_province = data.getStringExtra("c_province");//省
					String c_city = data.getStringExtra("c_city");//市
					String c_district = data.getStringExtra("c_district");//县
					String stadd = data.getStringExtra("stadd");//街道
					companyAddress.setText(c_address);
					String[][] Provice=ProviceData.Provice;
					// City and district ids are cleared so a previous map result cannot remain;
					// the province id is not cleared and keeps its old value when no province
					// matches.
					c_cityId=null;
					c_districtId=null;
					String proviceStr="";
					// ProviceData.Provice rows hold a name at index 0 and an id at index 1; the
					// first row whose name occurs inside the returned province text wins. Without
					// a match the loop ends with proviceStr holding the last row's name.
					for(int i=0;i<Provice.length;i++){//省级循环
						proviceStr=Provice[i][0];
						if(c_province.contains(proviceStr)) {
							c_provinceId=Provice[i][1];
							break;//跳出循环
						}
					}

					// The province name from ProviceData doubles as the key into the city table,
					// so both tables must spell it the same way.
					String[] Citys=mCitisDatasMap.get(proviceStr);
					String cityStr="";
					String matchedCity="";
					// Each city is matched by a prefix of its name: names of one or two characters
					// are used whole, three characters give the first two, four or more give the
					// first three, so "ABCD" is matched by "ABC". A hit in the city text wins at
					// once; a hit only in the street text is remembered but the search goes on, so
					// a later city-text hit replaces it and among street-only hits the last one
					// stays.
					for(int i=0;i<Citys.length;i++){//市
						cityStr=Citys[i];
						String cityName="";
						if(cityStr.length()>2){//取名字的前几个字做匹配
							if(cityStr.length()==3){
								cityName = cityStr.substring(0, 2);
							}
							if(cityStr.length()>3){
								cityName = cityStr.substring(0, 3);
							}
						}else {
							cityName=cityStr;
						}
						if(c_city.contains(cityName)) {
							c_cityId=mCitisDatasMapid.get(cityStr);
							matchedCity=cityStr;
							break;//跳出循环
						} else if(stadd.contains(cityName)){//用街道做匹配
							c_cityId=mCitisDatasMapid.get(cityStr);
							matchedCity=cityStr;
						}
					}
					// After the loop cityStr names the matched city, or "" when none matched,
					// which finds no districts and leaves the district id null.
					cityStr=matchedCity;

					String[] Districts=mDistrictDatasMap.get(cityStr);
					if(Districts==null){
						Districts=new String[0];
					}
					for(int i=0;i<Districts.length;i++){//县级
						String districtName="";
						String districtStr=Districts[i];
						// Districts use longer prefixes: up to two characters whole, three give
						// two, four give three, five or more give four.
						if(districtStr.length()>2){//取名字的前几个字做匹配
							if(districtStr.length()==3){
								districtName = districtStr.substring(0, 2);
							}
							if(districtStr.length()==4){
								districtName = districtStr.substring(0, 3);
							}
							if(districtStr.length()>4){
								districtName = districtStr.substring(0, 4);
							}
						}else {
							districtName=districtStr;
						}

						// Same precedence as the city loop. The id comes from the zip-code map of
						// cityStr, which after the loop is the matched city.
						if(c_district.contains(districtName)) {
							c_districtId=mZipcodeDatasMapMap.get(cityStr).get(districtStr);
							break;//跳出循环
						}else if(stadd.contains(districtName)){//用街道做匹配
							c_districtId=mZipcodeDatasMapMap.get(cityStr).get(districtStr);
						}

					}

					Log.i("out",c_provinceId+"-"+c_cityId+"-"+c_districtId);

				}
				break;
			default:
				break;
		}
	}
  
/***************************处理证照图片*********************************************************/
	@SuppressLint("SimpleDateFormat")
	private void getImg(Bitmap bitmap){
		
		Bitmap newbitmap;
		if(bitmap==null){
			return;
		}
	//根据照片的日期用来表示唯一的
		SimpleDateFormat  sdf=new  SimpleDateFormat("yyyyMMddHHmmss");     
		Date curDate=new Date(System.currentTimeMillis());//获取当前时间     
		String   str=sdf.format(curDate);  
		imgName=str;
		// The name is the time to the second in yyyyMMddHHmmss form, then "zhongduan", then the
		// user id from sps; ".jpg" is added where it is stored and saved.
		imgName=str+"zhongduan"+sps.getString("user_id", "");
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		//得到新的图片
		
		newbitmap=centerSquareScaleBitmap(bitmap, 300);
		//加边框
		newbitmap=ShopPhotoUpload.createFramedPhoto(150, 150, newbitmap, 0);
		
		// Only codes 1 to 4 update a slot; the background is cleared so the placeholder no longer
		// shows behind the picture.
		if(code==1){
		terminal_add01.setBackgroundResource(0);
		terminal_add01.setImageBitmap(newbitmap);
		terminal_add01s=imgName+".jpg";
		}
		if(code==2){
		terminal_add02.setBackgroundResource(0);
			terminal_add02.setImageBitmap(newbitmap);
			terminal_add02s=imgName+".jpg";
		}
		if(code==3){
		terminal_add03.setBackgroundResource(0);
			terminal_add03.setImageBitmap(newbitmap);
			terminal_add03s=imgName+".jpg";
		}
		if(code==4){
		terminal_add04.setBackgroundResource(0);
			terminal_add04.setImageBitmap(newbitmap);
			terminal_add04s=imgName+".jpg";
		}

		// 保存图片
		imgUrlpath = FileUtils.saveFile(TerminalAddCustomer.this, imgName+".jpg", newbitmap);
		upLoadService(TerminalAddCustomer.this,imgUrlpath,"terminalShop");
	}

	/**
	 * Scales the bitmap so its shorter side equals edgeLength, then cuts the centred square of
	 * that size. Worked example: 1200 by 900 with edgeLength 300 gives longerEdge 300*1200/900 =
	 * 400, a 400 by 300 scaled copy, and a crop from x 50, y 0. Bitmaps with either side not above
	 * edgeLength are returned unchanged and may not be square; null input, a non-positive edge or
	 * a failed scale or crop returns null.
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength)  
	{  
	    if(null == bitmap || edgeLength <= 0)   
	    {  
	        return  null;  
	    }  
	    Bitmap result = bitmap;  
	    int widthOrg = bitmap.getWidth();  
	    int heightOrg = bitmap.getHeight();  
	    if(widthOrg > edgeLength && heightOrg > edgeLength)  
	    {  
	        //压缩到一个最小长度是edgeLength的bitmap  
	        int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
	        int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;  
	        int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;  
	        Bitmap scaledBitmap;  
	          
	        try{  
	            scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);  
	        }  
	        catch(Exception e) {  
	            return null;  
	        }  
	          
	        //从图中截取正中间的正方形部分。  
	        int xTopLeft = (scaledWidth - edgeLength) / 2;  
	        int yTopLeft = (scaledHeight - edgeLength) / 2;  
	          
	        try{  
	            result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);  
	            // Only the intermediate scaled copy is recycled; the caller's bitmap is left
	            // alone.
	            scaledBitmap.recycle();  
	        }  
	        catch(Exception e){  
	            return null;  
	        }  
	    }  
	      
	    return result;  
	} 

	@Override
	protected void onDestroy() {
		// Swaps in a different layout so the form's views are detached before their fields are
		// cleared below.
		setContentView(R.layout.a);
		if(PhotoActivity.instance!=null){
			// Closes PhotoActivity with the same "3" that gridInit passes as sID when opening it.
			PhotoActivity.instance.close("3");
		}
		shopNameEdit=null;
		linkmenName=null;
		linkmenTel=null;
		password=null;
		customerIdentity.setOnClickListener(null);
		Distributor.setOnClickListener(null);
		customerIdentity=null;
		Distributor=null;
		// 选择框数据在网络返回前为空
		if(company_identityList!=null){
			company_identityList.clear();
		}
		if(company_typeList!=null){
			company_typeList.clear();
		}
		if(company_employeesList!=null){
			company_employeesList.clear();
		}
		uploadPhotoGridview.setAdapter(null);
		imgListBitmap.clear();
		imgname.clear();
		if(doPhotoClick!=null){
			doPhotoClick.setOnClickListener(null);
			PhotoClick.setOnClickListener(null);
			cancelClick.setOnClickListener(null);
		}
		
		terminal_add01.setBackgroundResource(0);
		terminal_add02.setBackgroundResource(0);
		terminal_add03.setBackgroundResource(0);
		terminal_add04.setBackgroundResource(0);
		terminal_add01.setOnClickListener(null);
		terminal_add02.setOnClickListener(null);
		terminal_add03.setOnClickListener(null);
		terminal_add04.setOnClickListener(null);
		terminal_add01=null;
		terminal_add02=null;
		terminal_add03=null;
		terminal_add04=null;
		
		doPhotoClick=null;
		PhotoClick=null;
		cancelClick=null;
		imgname=null;
		imgListBitmap=null;
		uploadPhotoGridview=null;
		imgAdapter=null;
		company_identityList=null;
		company_typeList=null;
		company_employeesList=null;
		
		// The wheels exist only if the city popup was ever shown, hence the null checks.
		if(mViewDistrict!=null){
			mViewDistrict.setVisibleItems(0);
			mViewDistrict.addChangingListener(null);
			mViewDistrict.setViewAdapter(null);
			mViewDistrict=null;
		}if(mViewCity!=null){
			mViewCity.setVisibleItems(0);
			mViewCity.addChangingListener(null);
			mViewCity.setViewAdapter(null);
			mViewCity=null;
		}if(mViewProvince!=null){
			mViewProvince.setVisibleItems(0);
			mViewProvince.addChangingListener(null);
			mViewProvince.setViewAdapter(null);
			mViewProvince=null;
		}
		addressClose( );
		
		if(popupWindow!=null){
			popupWindow.setBackgroundDrawable(null);
			popupWindow=null;
		}
		if(btn_confirm!=null)
		{
			btn_confirm.setOnClickListener(null);
			btn_confirm=null;
		}
		if(company_next!=null)
		{
			company_next.setBackgroundDrawable(null);
			company_next.setOnClickListener(null);
			company_next=null;
		}
		 
		shopNameEdit=null;
		companyAddress=null;
		companyAddress_s=null;
		companyType=null;
		companySize=null;
		if(RShopClass_item!=null){
			RShopClass_item.removeAllViews();
		}
		if(close!=null){
			close.setOnClickListener(null);
			close=null;
		}
		if(change!=null){
			change.setOnClickListener(null);
			change=null;
		}
		if(apply_Bank_save_close!=null){
			apply_Bank_save_close.setOnClickListener(null);
			apply_Bank_save_close=null;
		}
		if(apply_Bank_save_save!=null){
			apply_Bank_save_save.setOnClickListener(null);
			apply_Bank_save_save=null;
		}
		
		
		// The parent's onDestroy runs last, after every listener and reference above has been
		// released.
		super.onDestroy();
	}

}
