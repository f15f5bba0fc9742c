/*
 * Collects an after-sales request for a paid order and posts it as one JSON request. init reads
 * the order details from the launching Intent and the goods from the shared AddressData.slaseList,
 * decides which service types are offered and whether the after-sales deadline has passed, then
 * reasonChoice and goods fill the reason buttons and the goods-to-quantity map mapGid. Photos
 * taken or picked go through onActivityResult and getImg, which shrink them to a 300-pixel square,
 * save and upload them and record their names, keeping imgListBitmap, imgname and
 * PhotoActivity.bitmap3 index-aligned for the photo grid. The submit button calls AppForReturn,
 * which reads type, rebates, reason_item, mapGid and the photo names as the radio-group listeners
 * and quantity watchers last left them.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.PaidInfoBean;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.ImageLoaderImg;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请售后
 */
public class AfReturnActivity  extends BaseActivity

{
	private ImageButton afrbtn;
	private TextView uc_afreturn_tx1; // orderDate
	private TextView uc_afreturn_tx2;// orderSn
	private TextView uc_afreturn_tx3;// orderPay
	private TextView uc_afreturn_money; // orderPay02
	private EditText afrEdit;	//售后说明
	private Button afreturnbtn;
	
	private ListView afrList;
	private LinearLayout afrgoodsLL;
	private AfReturnAdapter adapter;
	/**
	 * Becomes the same list object as AddressData.slaseList once init runs, so clearing either
	 * empties both.
	 */
	private List<PaidInfoBean> aflist;
	/**
	 * Goods id to quantity string, sent as gid; filled by goods() and then changed by quantity
	 * edits and by deletions in AfReturnAdapter.
	 */
	private Map<String, String> mapGid;
	String userId = "";
	private ImageView afrImg;
	private TextView afrname;
	private TextView afrprice;
	private EditText afrnum;
	private LinearLayout type_LL;
	
	private String goodsId;
	/**
	 * Purchased quantity of the single selected goods, used as the upper bound when its quantity
	 * is edited.
	 */
	private String goodsNum;
	/**
	 * Quantity last accepted from an edit; written by both the single-goods watcher and
	 * AfReturnAdapter's watchers.
	 */
	private String goodsNums;	
	private Myapplication myapp;
	
	private CustomGridView imgGridView;
	private RadioGroup typeRg;
	private RadioGroup rebatesRg;
	private RadioGroup reaRg;	
	private RadioButton typeRg1;
	private RadioButton typeRg2;
	private RadioButton typeRg3;
	private RadioButton typeRg4;
	private RadioButton typeRg5;	
	private RadioButton typeRg6;
	private RadioButton rebatesRg1;
	private RadioButton rebatesRg2;
	private RadioButton typeRg01;	
	/**
	 * Type code "1" to "6" taken from the chosen button's tag; it selects the fixed reason list
	 * and is sent as back_type.
	 */
	private String type; //售后类型
	/**
	 * Either "1" or "2", set by the refund listener, or forced to "1" for afterType "3" and "4".
	 */
	private String rebates; //退款方式
	private String number;	// 数量

	private String orderId;
	private String reason_array; //售后原因数组
	private String reason_item; //售后原因
	
	private String imgName;
	private String imgUrlpath;	//地址
	/**
	 * Scaled photos, index-aligned with imgname and PhotoActivity.bitmap3 so one position removes
	 * the same photo from all three.
	 */
	public List<Bitmap> imgListBitmap = new ArrayList<Bitmap>(); //照片
	/**
	 * Each entry holds the saved file name under the key idname, read by AppForReturn to build
	 * photo URLs.
	 */
	private List<Map<String, Object>> imgname = new ArrayList<Map<String, Object>>(); //照片名字列表
	SharedPreferences pref;
	/*是否仍在售后期限内*/
	private boolean isData7 = true;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Requesting no title bar must happen before setContentView, because Android refuses
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_afreturn);
		// Registering with AppClose ties this screen to the AppClose.getInstance().exit() call
		// made after a successful submission.
		AppClose.getInstance().addActivity(this);
		myapp =(Myapplication) getApplication();
		// Stops before touching any view if the activity is already finishing.
		if (isFinishing()) {
			return;
	      }
		// init must run first: gridInit uses imgGridView and the listener below uses afreturnbtn,
		// both looked up in init.
		init();
		gridInit();
		afreturnbtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					// A JSONException from building the request is only printed, and the form
					// stays open.
					AppForReturn();
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	public void onResume()
	{
		if(myapp.equals("null") || myapp == null)
		{
			myapp =(Myapplication) getApplication();
		}
		super.onResume();
	}
	
	/* http请求申请售后 */
	private void AppForReturn() throws JSONException{
		// Gathers the state the listeners keep (type, rebates, reason_item), the goods map and the
		// photo names, and posts them in one Volley request; the BaseActivity.show() here is
		// matched by dismiss() in each response path below.
		BaseActivity.show();
		String content = afrEdit.getText().toString();
		boolean isContent = content.equals("");
		String imgNames = "";
		StringBuilder sb = new StringBuilder();              
		// Joins photo names into one comma-separated string of server URLs under images/shifu/,
		// matching the "shifu" argument getImg passes when uploading; photos a.jpg and b.jpg give
		// head+images/shifu/a.jpg,head+images/shifu/b.jpg. With no photos the value stays empty.
		if (imgname.size() != 0) {
			for (int i = 0; i < imgname.size(); i++) {
				if (i != 0) {
					sb.append(",");
				}
				sb.append(AddressData.URLheadInfo + "images/shifu/"
						+ imgname.get(i).get("idname"));

			}
			imgNames = sb.toString();
		}

		// mapGid goes in as a nested JSON object keyed by goods id with quantity strings as
		// values, e.g. {"12":"2"}; the top-level number field is sent empty.
		JSONObject json = new JSONObject(mapGid);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", userId);
		map.put("oid", orderId);
		map.put("gid", json);
		map.put("back_type", type);
		map.put("number", "");
		map.put("back_pay", rebates);
		map.put("weixiu_shuoming", content);
		// The one selected reason text is sent under every per-type reason key, so the server
		// receives it whatever back_type is.
		map.put("content", reason_item);
		map.put("tuihuo_reason", reason_item);
		map.put("weixiu_reason", reason_item);
		map.put("huanhuo_reason", reason_item);
		map.put("buhuo_reason", reason_item);
		map.put("tuihuotuikuan_reason", reason_item);
		map.put("credentials", imgNames);
		map.put("info", "1");
		

		JSONObject json_appforreturn = new JSONObject(map);
		System.out.println(json_appforreturn + ">>>>>>");
		String urlpath = AddressData.URLhead + "index.php?c=shouhou&a=apply_return";
		JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, urlpath,
				json_appforreturn,

				new Response.Listener<JSONObject>()
				{

					public void onResponse(JSONObject arg0)
					{
						try
						{
							final String errcode = arg0
 									.getString("errcode");
							String errorMsg = arg0.getString("errorMessage");
							// errcode "1" shows the server's errorMessage and keeps the form open
							// for another try; any other value switches the main tab host to tab
							// index 2, checks the button from getRb3 and closes this screen along
							// with those AppClose holds.
							if (errcode.equals("1")) {

								Toast toast = Toast.makeText(
										AfReturnActivity.this,
										errorMsg,
										Toast.LENGTH_LONG);
								toast.show();

							} else {

								myapp.getOnlyTabHost().setCurrentTab(2);
								myapp.getRb3().setChecked(true);
								AppClose.getInstance().exit();
								finish();

							}
							dismiss();
						} catch (JSONException e)
						{
							dismiss();
							e.printStackTrace();
						}
					}
				},

				new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError arg0)
					{
						// Any Volley failure, not only a timeout, shows the same network message.
						Toast toast = Toast.makeText(AfReturnActivity.this,
								"网络请求超时，请检查网络", Toast.LENGTH_LONG);
						toast.show();
						dismiss();
					}
				});

		// The tag lets onDestroy cancel this request, so its callbacks do not run after the views
		// are cleared.
		jr.setTag("appforreturn");
		Myapplication.getHttpQueues().add(jr);

	}

	/**
	 * Builds mapGid and shows the goods. A goodsId extra of "goodsid" means every goods in aflist,
	 * shown in afrList at full quantity; any other value is a single goods id, shown in the
	 * single-goods layout with an editable quantity.
	 */
	private void goods()
	{
		mapGid = new HashMap<String, String>();
		mapGid.clear();
		if(goodsId.equals("goodsid"))
		{
			// The adapter is created once; later calls only hand it the list again.
			if (adapter == null&&afrList!=null) {
				afrList.setVisibility(View.VISIBLE);
				afrgoodsLL.setVisibility(View.GONE);
				adapter = new AfReturnAdapter(this, aflist);
				afrList.setAdapter(adapter);
			} else {
				if (adapter != null) {
					adapter.onDateChange(aflist);
				}
			}
			// Each goods starts at its full purchased quantity; AfReturnAdapter's watchers
			// overwrite entries as the user edits.
			for (int i = 0; i < aflist.size(); i++) {
				mapGid.put(aflist.get(i).goods_id,
						aflist.get(i).goods_number);
			}
		}else{
			if(afrList!=null){
			afrList.setVisibility(View.GONE);
			afrgoodsLL.setVisibility(View.VISIBLE);
			// Finds the matching goods and copies its purchased quantity into goodsNum, the limit
			// for the edit below.
			for(int i =0;i<aflist.size();i++){
				if(goodsId.equals(aflist.get(i).goods_id)){
					goodsNum = aflist.get(i).goods_number;
					afrImg.setImageResource(R.drawable.ic_launcher);
					afrImg.setTag(aflist.get(i).goods_thumb);
					ImageLoaderUtil.getImage(this, afrImg,
							aflist.get(i).goods_thumb,
							R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
			        afrname.setText(aflist.get(i).goods_name);
					afrprice.setText(aflist.get(i).goods_price);
					afrnum.setText(goodsNum);
					break;
				}
			}
			mapGid.clear();
			// goodsNums starts at the full quantity, so an untouched field submits everything.
			goodsNums = goodsNum;
			afrnum.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Accepts 1 to goodsNum; anything else resets the text to goodsNum, which
					// re-enters this watcher with a valid value. With goodsNum 3, typing 5 or 0
					// shows 3 again; clearing the field keeps the previous goodsNums in the map.
					String sEdite = s.toString();
					if (!sEdite.equals("")) {
						
						Integer sNuminteger = Integer.valueOf(sEdite);
						if(sNuminteger > 0 && sNuminteger <=Integer.valueOf(goodsNum)){
							goodsNums = sEdite;
						}else{
							afrnum.setText(goodsNum);
							goodsNums = goodsNum;
						}
					}
					mapGid.put(goodsId, goodsNums);
				}
			});
			
			// Seeds the map before any edit, because the watcher runs only on text changes made
			// after it was added.
			mapGid.put(goodsId, goodsNums);
			Log.e("a########", mapGid.toString());
		}
		}
	}
/* 售后原因 */
	private void reasonChoice(){
		//售后原因
		String[] reason_str ;
		// With an empty reason_array the reasons come from a fixed list for type codes 1 to 6; any
		// other type splits the empty string, which yields one empty reason.
		if (reason_array.equals("")){
			if (type.equals("1")){
				reason_str = "质量问题,其他".split(",");
			}else if(type.equals("2")){
				reason_str = "质量问题,商品与描述不符,商家发错货,商品不合适".split(",");
			} else if(type.equals("3")){
				reason_str = "少发退款,商家其他原因补贴".split(",");
			} else if (type.equals("4")) {
				reason_str = "质量问题,商品与描述不符,商家发错货,商品不合适".split(",");
			}else if(type.equals("5")){
				reason_str = "质量问题,错拍,商家发错货,商品不合适".split(",");
			}else if(type.equals("6")){
				reason_str = "漏发,少发,商家沟通承诺".split(",");
			}else {
				reason_str=reason_array.split(",");
			}
		}else{
			// A non-empty reason_array has its first and last characters dropped before splitting,
			// so "[a,b]" becomes the reasons a and b.
			reason_str=reason_array.substring(1,reason_array.length()-1).split(",");
		}
		
		RadioButton rbReason_item = null;
		
		// Old buttons are removed because this runs again whenever the type changes while
		// reason_array is empty.
		reaRg.removeAllViews();	//清除原售后原因
		for (int i=0;i< reason_str.length;i++){
			RadioButton rb = new RadioButton(this);
			rb.setText(reason_str[i]);
			rb.setTag(i);
			rb.setTextColor(Color.parseColor("#666666"));
			rb.setButtonDrawable(R.drawable.pro_checkbox);
			rb.setTextSize(14);
			rb.setPadding(8, 8, 8, 8);
			// RadioGroup gives each added child that lacks an id a generated one, which the check
			// below relies on.
			reaRg.addView(rb);
			if(i==0){			
				rbReason_item=rb;
			}						
		}
		// The first reason is preselected and copied into reason_item directly, since on the first
		// call from init the reaRg listener is not attached yet.
		reaRg.check(rbReason_item.getId());
		reason_item = rbReason_item.getText().toString();
	}
	
	/* 添加/显示照片，及点击放大 grid */
	private void gridInit()	{
		// Rebuilds the photo grid with a fresh adapter; getImg and the delete button call this
		// after changing imgListBitmap so the cell count is read again.
		GridAdaptero imgGridAdapter = new GridAdaptero(this);
		imgGridAdapter.setSelectedPosition(0);
		DisplayMetrics metric = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		float density = metric.density;
	
		ViewGroup.LayoutParams params = imgGridView
				.getLayoutParams();
		imgGridView.setLayoutParams(params);
		// Columns are 80dp converted to pixels, e.g. 160 at density 2, four per row.
		imgGridView.setColumnWidth((int) (80 * density));
		
		imgGridView.setNumColumns(4);
		imgGridView
				.setAdapter(imgGridAdapter);
		imgGridView
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				// The extra cell after the last photo is the add button; it opens the source
				// chooser only when external storage is mounted, since doPhoto writes the camera
				// file there.
				if (position == imgListBitmap
						.size()) {
					String sDStateString = Environment
							.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED
							.equals(sDStateString)) {
						showWindow(view);
					} else {
						Toast.makeText(
								getApplicationContext(),
								"sdcard已拔出，不能选择照片",
								Toast.LENGTH_SHORT)
								.show();

					}
				} else {
					// Tapping a photo opens PhotoActivity at that index, which matches
					// PhotoActivity.bitmap3 because getImg adds to both lists together.
					Intent intent2 = new Intent(
							AfReturnActivity.this,
							PhotoActivity.class);
					intent2.putExtra("ID", position);
					intent2.putExtra("sID", 3);
					startActivity(intent2);

				}
			}
		});
	}
	
	/**
	 * Shows a bottom popup offering camera, gallery or cancel; each button dismisses it after
	 * acting.
	 */
	@SuppressLint("InflateParams") 
	private
	void showWindow(View parent) {

		View view = (View) LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
		
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camerass);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photos);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancels);
		LinearLayout linearLayout = (LinearLayout) view
				.findViewById(R.id.linear_photo);
		linearLayout.setVisibility(View.VISIBLE);
		final PopupWindow pop = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		// A background drawable is set so that touches outside can dismiss the popup on older
		// Android versions.
		pop.setBackgroundDrawable(new BitmapDrawable());
		view.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showContacts2(AfReturnActivity.this);
				doPhoto();
				pop.dismiss();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, null);						
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				// The picked image comes back through onActivityResult with RESULT_LOAD_IMAGE and
				// a content Uri in the result data.
				startActivityForResult(intent, RESULT_LOAD_IMAGE);
				pop.dismiss();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}
	/**
	 * Set by doPhoto and read in onActivityResult, so a camera result decodes the file that was
	 * just requested.
	 */
	private String imagePath; // 照相路径

	/**
	 * Starts the system camera writing to a new file under templmg on external storage. If storage
	 * is not mounted no file is made and the camera is not launched; any exception is only
	 * printed.
	 */
	private void doPhoto() {
		try {
			// 调用系统的照相的功能
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// 判断sd卡是否挂载上
			String state = Environment
					.getExternalStorageState();
			String imgPathsString = "/templmg/";
			// 通过getExternalStorageDirectory得到路径,是sd卡的根目录
			String path = Environment
					.getExternalStorageDirectory().getPath()
					+ imgPathsString;
			File img = null;
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				// 在sd的根目录中建立目录templmg
				File file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
				// 建立文件
				imagePath = path
						+ System.currentTimeMillis()
						+ ".JPEG";
				img = new File(imagePath);

			}
			// 把文件地址转换成Uri格式
			if (img != null) {
				Uri uri;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					uri = FileProvider.getUriForFile(
							AfReturnActivity.this,
							getApplicationContext()
									.getPackageName()
									+ ".provider",
							img);
				}else
					uri = Uri.fromFile(img);
				intent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						uri);
				// 设置系统相机拍摄照片完成后图片文件的存放地址
				startActivityForResult(intent,
						TAKE_PICTURE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request codes that tell camera and gallery results apart in onActivityResult.
	 */
	private int TAKE_PICTURE = 1;
	private int RESULT_LOAD_IMAGE = 2;

	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		
		// The camera photo is read from the file at imagePath that doPhoto asked the camera to
		// write through EXTRA_OUTPUT.
		if (requestCode == TAKE_PICTURE
				&& resultCode == RESULT_OK ) {
			
			Bitmap bm = BitmapFactory
					.decodeFile(imagePath);
			getImg(bm);
		}
		
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data){
						
            Uri selectedImage = data.getData();
            
            ContentResolver cr = AfReturnActivity.this.getContentResolver();
			try {

				// Gallery picks are read at full size through the ContentResolver; getImg shrinks
				// them afterwards.
				Bitmap bm = MediaStore.Images.Media.getBitmap(cr, selectedImage);
				
				getImg(bm);
				
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

	}
  }
/* 将照片显示在grid上，并变为固定大小进行存储(原照片可能过大) */
	private void getImg(Bitmap bitmap)
	{
		
		// A null bitmap, such as a failed decode, is ignored.
		if (bitmap == null) {

		} else {
		
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			String startTime = df.format(new Date());
			// The name is a 14-digit timestamp to the second, the text shouhou and the user id
			// read from sps.
			imgName = startTime+"shouhou"+ sps.getString("user_id", "");
			// Downsizes to a 300x300 center crop before the photo is stored or shown.
			Bitmap img = centerSquareScaleBitmap(bitmap, 300);
			// The same bitmap goes into PhotoActivity.bitmap3 and imgListBitmap, and its name into
			// imgname, at the same index; the grid's delete button removes by that shared index.
			PhotoActivity.bitmap3.add(img);
			imgListBitmap.add(img);
			imgUrlpath = FileUtils.saveFile(
					this, imgName+ ".jpg",
					img);			
			Map<String, Object> map = new HashMap<String, Object>();		
			map.put("idname", imgName+ ".jpg");
			imgname.add(map);

			gridInit();
			// Uploads the saved file with "shifu"; AppForReturn later sends the same name under
			// images/shifu/.
			upLoadService(this, imgUrlpath, "shifu");
		}
	}
	
	/**
	 * 根据原图和变长绘制正方形Bitmap
	 * 
	 * @param bitmap
	 *            原图
	 * @param edgeLength
	 *            正方形边长
	 * @return 正方形Bitmap
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap,
			int edgeLength) {
		// Returns null for a null bitmap, a non-positive edge, or a failed scale or crop.
		if (null == bitmap || edgeLength <= 0) {
			return null;
		}
		Bitmap result = bitmap;
		int widthOrg = bitmap.getWidth();
		int heightOrg = bitmap.getHeight();
		// Only images larger than the edge on both sides are processed; otherwise the original is
		// returned unchanged, e.g. 200x800 with edge 300.
		if (widthOrg > edgeLength && heightOrg > edgeLength) {
			// 压缩到一个最小长度是edgeLength的bitmap
			int longerEdge = edgeLength * Math.max(widthOrg,
					heightOrg) / Math.min(widthOrg, heightOrg);
			// For 1200x900 and edge 300, longerEdge is 300*1200/900 = 400, so the bitmap is scaled
			// to 400x300 with the aspect ratio kept.
			int scaledWidth = widthOrg > heightOrg ? longerEdge
					: edgeLength;
			int scaledHeight = widthOrg > heightOrg ? edgeLength
					: longerEdge;
			Bitmap scaledBitmap;
			try {
				scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth,
						scaledHeight, true);
			} catch (Exception e) {
				return null;
			}
			// 从图中截取正中间的正方形部分。
			int xTopLeft = (scaledWidth - edgeLength) / 2;
			int yTopLeft = (scaledHeight - edgeLength) / 2;
			try {
				result = Bitmap.createBitmap(scaledBitmap, xTopLeft,
						yTopLeft, edgeLength, edgeLength);
				// The intermediate scaled copy is recycled once the crop exists; the input bitmap
				// is left to the caller.
				scaledBitmap.recycle();
			} catch (Exception e) {
				return null;
			}
		}
		return result;
	}

	/**
	 * Reads the order details and options from the Intent, binds the views, and sets up the type,
	 * refund and reason choices before goods() fills the goods map.
	 */
	private void init()
	{

		Intent intent = getIntent();
		
		orderId = intent.getStringExtra("orderId");
		String orderDate = intent.getStringExtra("orderDate");
		String orderSn = intent.getStringExtra("orderSn");
		String orderPay = intent.getStringExtra("orderPay");
		String orderPay02 = intent.getStringExtra("orderPay02");
		
		goodsId = intent.getStringExtra("goodsId");
		reason_array = intent.getStringExtra("reason_s");
		String confirm_time_stamp = intent.getStringExtra("confirm_time_stamp_leven");
		String afterType = intent.getStringExtra("afterType");
		
		aflist = new ArrayList<PaidInfoBean>();
		aflist = AddressData.slaseList;
		
		// confirm_time_stamp_leven is read as seconds: with a stamp of 1000 and a current time of
		// 1001, isData7 becomes false and the listener refuses some types. An empty extra skips
		// the check and keeps isData7 true.
		long timeStamp = System.currentTimeMillis() / 1000;

		if(!confirm_time_stamp.equals("")) {
			if (timeStamp > Long.parseLong(confirm_time_stamp)) {
				isData7 = false;
			}
		}
		
		afrbtn = (ImageButton) findViewById(R.id.afrbtn);
		uc_afreturn_tx1 = (TextView) findViewById(R.id.uc_afreturn_tx1);
		uc_afreturn_tx2 = (TextView) findViewById(R.id.uc_afreturn_tx2);
		uc_afreturn_tx3 = (TextView) findViewById(R.id.uc_afreturn_tx3);
		uc_afreturn_money = (TextView)findViewById(R.id.uc_afreturn_money);
		
		afrImg = (ImageView) findViewById(R.id.afrImg);
		afrname = (TextView) findViewById(R.id.afrname);
		afrprice = (TextView) findViewById(R.id.afrprice);
		afrnum = (EditText) findViewById(R.id.afrnum);
		
		afrEdit = (EditText) findViewById(R.id.afrEdit);
		afreturnbtn = (Button) findViewById(R.id.afreturnbtn);
		afrgoodsLL = (LinearLayout)findViewById(R.id.afrgoodsLL);
		type_LL = (LinearLayout)findViewById(R.id.uc_afreturn_type_LL);
		afrList = (ListView) findViewById(R.id.afrList);
		imgGridView = (CustomGridView) findViewById(R.id.uc_afreturn_imgGridView);
		
		// The user id comes from the User preferences, defaulting to "0" when absent.
		pref = getSharedPreferences("User", MODE_PRIVATE);
		userId = pref.getString("user_id", "0");
		
		
		//售后选择
		reaRg = (RadioGroup) findViewById(R.id.uc_afreturn_rg3_1);
		typeRg = (RadioGroup) findViewById(R.id.uc_afreturn_rg1_1); 
		typeRg1 = (RadioButton) findViewById(R.id.uc_afreturn_rb1_1);
		typeRg2 = (RadioButton) findViewById(R.id.uc_afreturn_rb1_2);
		typeRg3 = (RadioButton) findViewById(R.id.uc_afreturn_rb1_3);
		typeRg4 = (RadioButton) findViewById(R.id.uc_afreturn_rb1_4);
		typeRg5 = (RadioButton) findViewById(R.id.uc_afreturn_rb1_5);
		typeRg6 = (RadioButton) findViewById(R.id.uc_afreturn_rb1_6);		
		//退款方式
		rebatesRg = (RadioGroup) findViewById(R.id.uc_afreturn_rg2_1);
		rebatesRg1 = (RadioButton) findViewById(R.id.uc_afreturn_rb2_1);
		rebatesRg2 = (RadioButton) findViewById(R.id.uc_afreturn_rb2_2);
		// The second refund button is checked before the listener is attached, so this check does
		// not set rebates.
		rebatesRg.check(rebatesRg2.getId());
		// afterType lists the type codes this order allows; each known pattern checks one type,
		// hides the others and sets type. The patterns "1,2,5,6" and "1,3,4,5,6" leave typeRg6
		// visible, which the listener uses to apply the deadline rules.
		if(afterType.equals("1,4")){
			typeRg.check(typeRg4.getId());
			typeRg2.setVisibility(View.GONE);
			typeRg3.setVisibility(View.GONE);
			typeRg5.setVisibility(View.GONE);
			typeRg6.setVisibility(View.GONE);
			type = "4";
		}
		
		if(afterType.equals("2")){
			typeRg.check(typeRg2.getId());
			typeRg1.setVisibility(View.GONE);
			typeRg3.setVisibility(View.GONE);
			typeRg4.setVisibility(View.GONE);
			typeRg5.setVisibility(View.GONE);
			typeRg6.setVisibility(View.GONE);
			type = "2";
		}
		
		if(afterType.equals("3")){
	
			typeRg.check(typeRg3.getId());
			typeRg1.setVisibility(View.GONE);
			typeRg2.setVisibility(View.GONE);
			typeRg4.setVisibility(View.GONE);
			typeRg5.setVisibility(View.GONE);
			typeRg6.setVisibility(View.GONE);
			type = "3";
		}
		
		if(afterType.equals("1,2,5,6")){
	
			typeRg.check(typeRg1.getId());
			typeRg3.setVisibility(View.GONE);
			typeRg4.setVisibility(View.GONE);
			type = "1";
		}
		
		if(afterType.equals("1,3,4,5,6")){
			
				typeRg.check(typeRg1.getId());
				typeRg2.setVisibility(View.GONE);
				type = "1";
			}
		
		// This block also runs for afterType "3": it keeps that type checked and sets rebates "1".
		if(afterType.equals("3")||afterType.equals("4")){
			
			typeRg.check(afterType.equals("3") ? typeRg3.getId() : typeRg4.getId());
			// Types 3 and 4 show type_LL, which the listener also shows for these two codes and
			// hides for the rest.
			type_LL.setVisibility(View.VISIBLE);
			typeRg1.setVisibility(View.GONE);
			typeRg2.setVisibility(View.GONE);
			typeRg5.setVisibility(View.GONE);
			typeRg6.setVisibility(View.GONE);
			type = afterType;
			rebates = "1";
		}
		
		
		// The button the listener reverts to when a type is refused after the deadline.
		typeRg01 = typeRg1;	//上次选中的售后类型
		
		// Blue text marks the selected refund button; the listener swaps the colours when the
		// choice changes.
		rebatesRg2.setTextColor(Color.parseColor("#0066cc"));//退款方式1
		//售后协商类型
		typeRg.setOnCheckedChangeListener(listener);
		rebatesRg.setOnCheckedChangeListener(listener);	
		// Runs after type is set above, because the fixed reason lists depend on it.
		reasonChoice();
		reaRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
			
				// Keeps reason_item matched to the chosen reason button for submission.
				RadioButton selectedRadioButton =(RadioButton) findViewById(checkedId);
				reason_item = selectedRadioButton.getText().toString();
			}
		});
		
		goods();
		// 单号time
		uc_afreturn_tx1.setText(orderDate);	
		// 交易流水号
		uc_afreturn_tx2.setText(orderSn);
			uc_afreturn_tx3.setText(orderPay);
			uc_afreturn_money.setText(orderPay02);
		
		// The layout's back button and onBackPressed both empty and drop the shared goods list
		// before leaving.
		afrbtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if(AddressData.slaseList !=null){
					AddressData.slaseList.clear();
					AddressData.slaseList = null;
				}
				finish();
			}
		});
	}
	public void onBackPressed() {
		//关于slaseList的销毁
		if(AddressData.slaseList !=null){
			AddressData.slaseList.clear();
			AddressData.slaseList = null;
		}
		finish();
	}
/* 售后方式切换监听 */
	private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {

		// Shared by the type and refund groups, which are told apart by group id.
		@SuppressLint("WrongConstant")
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
			
				switch (group.getId())
				{
				
				case R.id.uc_afreturn_rg1_1:
					
					// typeRg6 stays visible for afterType "1,2,5,6" and "1,3,4,5,6" and is hidden
					// by the single-type patterns; there, once the deadline has passed, types 2
					// and 5 are refused when typeRg2 is visible, otherwise types 4 and 5.
					if(typeRg6.getVisibility() == View.VISIBLE){	//售后类型			
						if(typeRg2.getVisibility() == View.VISIBLE){							
							if (((rb.getTag().toString().equals("2"))|(rb.getTag().toString().equals("5")))&&isData7==false) {
								// 已超过售后期限
								rb.setChecked(false);
								// Checking the previous button fires this listener again for it,
								// and type is then restored from its tag.
								typeRg01.setChecked(true);
								Toast.makeText(AfReturnActivity.this, "您已超过售后日期", 500).show();
								return;
							}
						}else{
							if (((rb.getTag().toString().equals("4"))|(rb.getTag().toString().equals("5")))&&isData7==false) {
								// 已超过售后期限
								rb.setChecked(false);
								typeRg01.setChecked(true);
								Toast.makeText(AfReturnActivity.this, "您已超过售后日期", 500).show();
								return;
							}
						}
					}
					typeRg01 = rb;
					// type takes the button's tag, so the tags have to be the codes reasonChoice
					// and the server compare against.
					type = rb.getTag().toString();
					
					// Reasons are rebuilt only when they come from the per-type lists; reasons
					// from the Intent stay the same for every type.
					if(reason_array.equals("")){
						reasonChoice();
					}
					if(type.equals("3")||type.equals("4")){
						type_LL.setVisibility(View.VISIBLE);
					}else{
						type_LL.setVisibility(View.GONE);
					}
					
					break;
					
					
				case R.id.uc_afreturn_rg2_1:
					
					// The refund method is chosen by button text: the original-payment button
					// gives rebates "2", the other gives "1".
					if(rb.getText().toString().equals("原支付方式返还")){
						
						rebates = "2";
						rebatesRg1.setTextColor(Color.parseColor("#0066cc"));
						rebatesRg2.setTextColor(Color.parseColor("#666666"));
					}else {
						rebatesRg1.setTextColor(Color.parseColor("#666666"));
						rebatesRg2.setTextColor(Color.parseColor("#0066cc"));
						rebates = "1";
			
					}
					break;

				
				default:
					break;
				}

		}
	};
	/**
	 * Cancels the pending submission first, so its callbacks cannot run after the views below are
	 * nulled, then detaches adapters and listeners and clears the lists; clearing aflist also
	 * empties AddressData.slaseList if it still refers to the same list.
	 */
	protected void onDestroy()
	{
		Myapplication.getHttpQueues().cancelAll("appforreturn");
		imgGridView.setAdapter(null);
		afrList.setAdapter(null);
		imgGridView.setOnItemClickListener(null);
		afrbtn.setOnClickListener(null);
		afreturnbtn.setOnClickListener(null);
		if(aflist != null)
			aflist.clear();
		if(mapGid!=null)
			mapGid.clear();
		if(imgname!=null)
			imgname.clear();
		if(imgListBitmap!=null)
			imgListBitmap.clear();
		
		typeRg.setOnCheckedChangeListener(null);
		rebatesRg.setOnCheckedChangeListener(null);
		reaRg.setOnCheckedChangeListener(null);
		reaRg.removeAllViews();
		imgGridView = null;
		afrbtn = null;
		uc_afreturn_tx1 = null; // orderDate
		uc_afreturn_tx2 = null;// orderSn
		uc_afreturn_tx3 = null;// orderPay
		uc_afreturn_money = null; // orderPay02
		
		afrImg = null;
		afrname = null;
		afrprice = null;
		afrnum = null;
		afrEdit = null;
		afreturnbtn = null;
		afrgoodsLL = null;
		type_LL = null;
		afrList = null;
		adapter = null;
		aflist = null;
		mapGid = null;
		typeRg = null;
		rebatesRg = null;
		reaRg = null;
		typeRg1 = null;
		typeRg2 = null;
		typeRg3 = null;
		typeRg4 = null;
		typeRg5 = null;
		rebatesRg1 = null;
		rebatesRg2 = null;
		typeRg01 = null;
		imgListBitmap = null;
		imgname = null;
		super.onDestroy();
	}
	/**
	 * Sends an ExitApp broadcast for any receivers registered for that action, then finishes.
	 */
	protected void myExit() {
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		sendBroadcast(intent);
		super.finish();
	}

	/**
	 * list 适配器
	 */

	public class AfReturnAdapter extends BaseAdapter
	{

		/**
		 * Lists the order's goods with editable quantities that write into mapGid. It is built on
		 * aflist itself, so removing from aflist in the delete dialog also changes mlist.
		 */
		private LayoutInflater mInflater;	
		
		private List<PaidInfoBean> mlist;

		public AfReturnAdapter(Context context, List<PaidInfoBean> mlist)
		{
			this.mInflater = LayoutInflater.from(context);
			this.mlist = mlist;
		}
		
		public void onDateChange(List<PaidInfoBean> mlist)
		{
			this.mlist = mlist;
			this.notifyDataSetChanged();
		}
		
		public void close(){
			mlist.clear();
		}

		@Override
		public int getCount()
		{
			return mlist.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder viewHolder = null;
			if (convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.afreturn_item, null);
				viewHolder.spcdImgId = (ImageView) convertView.findViewById(R.id.afreturn_img);
				viewHolder.spcdTextName = (TextView) convertView.findViewById(R.id.afreturn_name);
				viewHolder.spcdTextPrice = (TextView) convertView.findViewById(R.id.afreturn_price);
				viewHolder.addNum = (EditText)convertView.findViewById(R.id.afreturn_Num);				
				viewHolder.spcddelete = (TextView) convertView.findViewById(R.id.afreturn_delete);
				convertView.setTag(viewHolder);
			} else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final PaidInfoBean bean = mlist.get(position);
			
			viewHolder.spcdImgId.setImageResource(R.drawable.ic_launcher);
			String url = bean.goods_thumb;

			// Images load only when the view's layout width and height are both non-zero;
			// otherwise the placeholder stays.
			int width = viewHolder.spcdImgId.getLayoutParams().width;
			int height = viewHolder.spcdImgId.getLayoutParams().height;
			if (width != 0 &&height != 0 && url != null) {
				final ViewHolder viewHolder1 = viewHolder;
				viewHolder.spcdImgId.setTag(url);
				ImageUtil.img.imgBitmap(viewHolder.spcdImgId, url, width,
						height, new ImageLoaderImg.imageInterface() {
							@Override
							public void imageload(Bitmap img) {
								if (img != null) {
									viewHolder1.spcdImgId
											.setImageBitmap(img);
								} else {
									viewHolder1.spcdImgId
											.setImageResource(R.drawable.ic_launcher);
								}
							}
						});

			}	
			
			viewHolder.spcdTextName.setText(bean.goods_name); 

			viewHolder.spcdTextPrice.setText(bean.goods_price); 
			// The old watcher is removed before setText, so showing this goods' stored quantity
			// does not write into the map entry of the goods the recycled view showed before.
			if (viewHolder.numWatcher != null) {
				viewHolder.addNum.removeTextChangedListener(viewHolder.numWatcher);
				viewHolder.numWatcher = null;
			}
			viewHolder.addNum.setText(mapGid.get(bean.goods_id));
			
			final ViewHolder viewHolder2 = viewHolder;
			viewHolder.addNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// The watcher is attached when a field gains focus, so the setText above runs
					// with no watcher attached.
					if(hasFocus){
						if (viewHolder2.numWatcher != null) {
							viewHolder2.addNum.removeTextChangedListener(viewHolder2.numWatcher);
						}
						viewHolder2.numWatcher = new TextWatcher() {
							CharSequence s;
						      public void onTextChanged(CharSequence s, int start, int before,
				                  int count) {
							      this.s = s;
								
							}
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count,
									int after) {
								
							}
							@Override
							public void afterTextChanged(Editable s) {
								// Skips positions made stale by a deletion.
								if(position < mlist.size()){
									String sEdite = s.toString();
									if(!sEdite.equals("")){
										// Accepts quantities above 0 up to goods_number; with 4
										// bought, 2 is kept, while 6 or 0 resets the field to 4.
										// An empty field records the full quantity without
										// changing the text.
										Double sNuminteger =  Double.valueOf(sEdite);
										if(sNuminteger > 0 && sNuminteger <=Double.valueOf(mlist.get(position).goods_number)){
											goodsNums = sEdite;
										}else{
											viewHolder2.addNum.setText(mlist.get(position).goods_number);
											goodsNums = mlist.get(position).goods_number;
										}
									}else{
										goodsNums = mlist.get(position).goods_number;
									}
									
									mapGid.put(mlist.get(position).goods_id , goodsNums);
								}
							}
						};
						viewHolder2.addNum.addTextChangedListener(viewHolder2.numWatcher);
					}
					
				}
			});
			// A field still focused through a rebind gets its watcher back for this position.
			if (viewHolder.addNum.hasFocus()) {
				viewHolder.addNum.getOnFocusChangeListener().onFocusChange(viewHolder.addNum, true);
			}
			//点击商品删除
			viewHolder.spcddelete.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
					
					builder.setMessage("你要确定删除吗？").setCancelable(false).setPositiveButton("确定",
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
								// Deleting drops both the map entry and the list item, so the
								// goods is no longer submitted.
								mapGid.remove(bean.goods_id);
								aflist.remove(position);
								adapter.onDateChange(aflist);
								afrList.invalidate();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							dialog.cancel();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				
					
				}
			});

			return convertView;
		}
	}

	/**
	 * One holder class serves both adapters: imageo and bto for the photo grid, the other fields
	 * for the goods list.
	 */
	class ViewHolder
	{
		public ImageView imageo;
		public Button bto;
		public ImageView spcdImgId;

		public TextView spcdTextName;
		public TextView spcdTextPrice;
		private EditText addNum;
		public TextView spcddelete;
		public TextWatcher numWatcher;

	}
	/* 照片grid ---------------------------------------------------*/
	@SuppressLint("InflateParams") 
	public class GridAdaptero extends BaseAdapter {
		/**
		 * Shows each photo in imgListBitmap followed by one add cell, so the count is photos + 1:
		 * with two photos, positions 0 and 1 are photos and 2 is the add button.
		 */
		private LayoutInflater listContainer; 
		private int selectedPosition = -1;// 选中的位置
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdaptero(Context context) {
			this.listContainer = LayoutInflater.from(context); 
		}

		@Override
		public int getCount() {
			return imgListBitmap.size()+1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				
				holder = new ViewHolder();  
				convertView = listContainer.inflate(R.layout.item_published_grida, null);
				holder.imageo = (ImageView) convertView.findViewById(R.id.item_grida_image);
				holder.bto = (Button) convertView.findViewById(R.id.item_grida_bt);
				convertView.setTag(holder);  
				
			}else {  
				holder = (ViewHolder) convertView.getTag();  
			}
			// The add cell shows the add picture and hides the delete button.
			if (position ==imgListBitmap.size()) {
				holder.imageo.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.ic_add_pic));
				holder.bto.setVisibility(View.GONE);
		
			} else {
					holder.imageo.setImageBitmap(imgListBitmap.get(position));
					holder.bto.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Deleting removes the same index from bitmap3, imgListBitmap and
							// imgname to keep them aligned, recycling the bitmap first, then
							// rebuilds the grid.
							PhotoActivity.bitmap3.remove(position);

							imgListBitmap.get(position).recycle();
							imgListBitmap.remove(position);
							imgname.remove(position);
							gridInit();
						}
					});
			}
		
			return convertView;
		}
   }
}
