/*
 * Runs the second step of shop sign-up. It collects the shop name, class, owner name, ID number,
 * phone and logo, and keeps them in the "User" preferences so the form refills when it is
 * reopened. onCreate fills the fields from those preferences and starts fetching the class list
 * over Volley. One click listener sends taps to showWindow, which builds one of three popups
 * (class picker, logo source, save-or-discard on leaving), and a second listener, Clistener,
 * handles the buttons inside them. Logo pictures come back through onActivityResult and are shown
 * and passed on for upload, while Next checks name and class, saves, and opens the photo step.
 */
package cn.daldetor.jingcai.page.applyInto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ApplyShopClassBean;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请入驻、注册店铺第二步
 */
public class ApplyRegisteredShop_2 extends BaseActivity{
	
	/**
	 * Both come from the "User" preferences; every write goes through this one editor and is
	 * committed in saveRemoves.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;

	private ImageButton RShop_backbtn;//返回按钮
	private LinearLayout RShop_returns,RShop_next,RShopClass_item;//返回 //下一步  //分类
	private EditText RShop_shopName,RShop_name,RShop_Pno,RShop_tel;//店铺名称   // 姓名//身份证号//联系电话
	private TextView RShop_class;//店铺分类
	private ImageView RShop_shopLogo;//店铺logo

	private View view;
	private PopupWindow popupWindow;
	private TextView apply_Bank_save_close,apply_Bank_save_save;//不保存 //保存
	private TextView close,change;//弹框关闭 //弹框完成

	/**
	 * This is the committed class id. It changes only from the saved value in init, or from
	 * RShop_class_tapped_id when 完成 is pressed, so closing the picker keeps the earlier choice.
	 */
	private String RShop_class_id="";//分类编号
	/**
	 * Holds the tapped class name without its prefix. showWindow resets it to empty each time the
	 * picker opens, which is how 完成 tells that no row was tapped.
	 */
	private String RShop_class_name;//分类名称
	private String RShop_class_tapped_id="";//点选的分类编号
	
	/**
	 * Filled by the reply to shopClassJson, and null before that and again after onDestroy.
	 * showWindow builds one row per entry and uses each row's tag as its index here.
	 */
	private List<ApplyShopClassBean> list;//分类数据列表

	/**
	 * Holds the logo file name, stored under the key shopLogoName; setBimt looks for this name in
	 * the app's htdzmImg folder on external storage.
	 */
	private String shopLogoName="";
	/**
	 * Holds the path returned by the camera helper; onActivityResult with request 0 decodes the
	 * picture from it.
	 */
	private String Uristr;
	private Uri Uri;
	
	/**
	 * Holds the row highlighted in the class picker, so the previous row can be set back to grey
	 * when another is tapped.
	 */
	private TextView textTrue=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apply_registeredshop_2);//绑定布局
		AppClose.getInstance().addActivity(this);//加入Activityd销毁集合
		
		init();//初始化
		// Starts the request at once so the list is likely ready when the picker first opens;
		// showWindow sends it again if list is still null.
		shopClassJson();//店铺分类
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		sp=getSharedPreferences("User", MODE_PRIVATE);
		edit=sp.edit();
		RShop_backbtn=(ImageButton) findViewById(R.id.RShop_backbtn);//返回按钮
		RShop_returns=(LinearLayout) findViewById(R.id.RShop_returns);//返回
		RShop_next=(LinearLayout) findViewById(R.id.RShop_next);//下一步

		RShop_shopName=(EditText) findViewById(R.id.RShop_shopName);//店铺名称
		RShop_name=(EditText) findViewById(R.id.RShop_name);// 姓名
		RShop_Pno=(EditText) findViewById(R.id.RShop_Pno);//身份证号
		RShop_tel=(EditText) findViewById(R.id.RShop_tel);//联系电话
		RShop_class=(TextView) findViewById(R.id.RShop_class);//店铺分类
		RShop_shopLogo=(ImageView) findViewById(R.id.RShop_shopLogo);//店铺logo
		
		// Reads the values written by saveRemoves(1). An empty string means nothing was saved, so
		// that field keeps its layout text.
		String SName=sp.getString("RShop_shopName", "");
		String SClass=sp.getString("RShop_class", "");
		String SClassID=sp.getString("RShop_class_id", "");
		String Name=sp.getString("RShop_name", "");
		String PNo=sp.getString("RShop_Pno", "");
		String Tel=sp.getString("RShop_tel", "");
		
		shopLogoName=sp.getString("shopLogoName", "");
		if(!SName.equals(""))//店铺名称
			RShop_shopName.setText(SName);
		// The id is taken only with a non-empty class name, so the shown class and RShop_class_id
		// come from the same save.
		if(!SClass.equals("")){//店铺分类
			RShop_class.setText(SClass);
			RShop_class_id=SClassID;
		}
		
		if(!Name.equals(""))
			RShop_name.setText(Name);
		if(!PNo.equals(""))
			RShop_Pno.setText(PNo);
		if(!Tel.equals(""))
			RShop_tel.setText(Tel);
		// A stored logo name leads to setBimt, which loads and shows the file and also hands it to
		// the upload helper again.
		if(!shopLogoName.equals(""))//店铺logo
			setBimt();
		
		RShop_class.setOnClickListener(listener);//店铺分类（弹框）
		RShop_backbtn.setOnClickListener(listener);//返回按钮
		RShop_returns.setOnClickListener(listener);//返回
		RShop_next.setOnClickListener(listener);//下一步
		RShop_shopLogo.setOnClickListener(listener);//店铺logo
	}
	
	/**
	 * 返回按钮 回退键
	 */
	@Override
	public void onBackPressed() {
		// Back does not close at once; it opens the mode-3 popup, which saves the form as it opens
		// and then asks whether to keep it.
		showWindow(RShop_backbtn, 3);//回退键
	}
	
	/**
	 * 下一步
	 */
	private void shopNext() {
		String shopName=RShop_shopName.getText().toString();//店铺名称
		String shopClass=RShop_class.getText().toString();//店铺分类
		String Name=RShop_name.getText().toString();// 姓名
		String Pno=RShop_Pno.getText().toString();//身份证号
		String Tel=RShop_tel.getText().toString();//联系电话
		
		// Only shop name and class are required, so owner name, ID number and phone may be empty.
		// The class check reads the shown text, not RShop_class_id.
		if(shopName.equals("")){//店铺名称
			Toast.makeText(this, "请输入店铺名称", Toast.LENGTH_LONG).show();
		}else{
			if(shopClass.equals(""))//店铺分类
				Toast.makeText(this, "请选择店铺分类", Toast.LENGTH_LONG).show();
			else{
				// Saving before the next screen starts means this form refills if the user comes
				// back to it.
				saveRemoves(1);//保存
				
				Intent intent=new Intent();
				intent.setClass(ApplyRegisteredShop_2.this, ApplyRegisteredShopPhoto_3.class);
				startActivity(intent);//跳转到店铺照片
			}
		}
	}
	
	/**
	 * 1：保存填写内容，其他：清除保存的内容
	 */
	private void saveRemoves(int ID) {
		// Any value other than 1 removes all seven keys. Both branches end in one commit, which
		// writes the preferences synchronously.
		if(ID==1){//保存
			edit.putString("RShop_shopName", RShop_shopName.getText().toString());//店铺名称
			edit.putString("RShop_name", RShop_name.getText().toString());// 姓名
			edit.putString("RShop_Pno", RShop_Pno.getText().toString());//身份证号
			edit.putString("RShop_tel", RShop_tel.getText().toString());//联系电话
			edit.putString("RShop_class", RShop_class.getText().toString());//店铺分类
			edit.putString("RShop_class_id", RShop_class_id);//店铺分类编号
			edit.putString("shopLogoName", shopLogoName);
		}
		else{
			edit.remove("RShop_shopName");
			edit.remove("RShop_name");
			edit.remove("RShop_Pno");
			edit.remove("RShop_tel");
			edit.remove("RShop_class");
			edit.remove("RShop_class_id");
			edit.remove("shopLogoName");
		}
		edit.commit();
	}
	
	/**
	 * 监听事件
	 */
	private OnClickListener listener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// RShop_backbtn and RShop_returns both open the same mode-3 popup as the back key.
			switch (v.getId()) {
				case R.id.RShop_class://(弹框)分类弹框
					showWindow(v, 1);//选择分类
					break;
				case R.id.RShop_backbtn://返回按钮  
					showWindow(v, 3);//返回键
					break;
				case R.id.RShop_returns://返回  
					showWindow(v, 3);//返回键
					break;
				case R.id.RShop_next://下一步
					shopNext();
					break;
				case R.id.RShop_shopLogo://(弹框)店铺logo
					showWindow(v, 2);//选择店铺logo
					break;
				default:
					break;
			}
		}
	};
	
	/**
	 * 更改选择按钮监听事件
	 */
	private OnClickListener Clistener=new OnClickListener() {
				
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			// While no row has been tapped, RShop_class_name is still empty and 完成 does nothing,
			// so the popup stays open. Otherwise the tapped name and id are applied together, and
			// the rows are removed so the next opening does not add a second copy.
			case R.id.company_Popup_change://完成
				if(!RShop_class_name.equals("")){
					RShop_class.setText(RShop_class_name);//分类名称
					RShop_class_id=RShop_class_tapped_id;//分类编号
					popupWindow.dismiss();
					RShopClass_item.removeAllViews();
				}
				break;
			// Closing also removes the rows but leaves the committed class and id unchanged.
			case R.id.company_Popup_close://关闭
				popupWindow.dismiss();//关闭弹框popup
				RShopClass_item.removeAllViews();
				break;
			case R.id.item_popupwindows_camera://拍照
				// showContacts2 runs before the camera helper, and the value returned by
				// newPhoto22 is kept in Uristr for request 0 in onActivityResult.
				showContacts2(ApplyRegisteredShop_2.this);
				Uristr=new ShopPhotoUpload(ApplyRegisteredShop_2.this, ApplyRegisteredShop_2.this).newPhoto22();//拍照裁剪
				popupWindow.dismiss();//关闭弹框popup
				break;
				
			case R.id.item_popupwindows_Photo://相册
				new ShopPhotoUpload(ApplyRegisteredShop_2.this, ApplyRegisteredShop_2.this).photo();//从相册选择
				popupWindow.dismiss();//关闭弹框popup
				break;
				
			case R.id.item_popupwindows_cancel://取消
				popupWindow.dismiss();//关闭弹框popup
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 弹框：1 分类，2 店铺logo，3 返回
	 */
	@SuppressLint("ResourceAsColor")
	private void showWindow(View v0,int id) {
		Button select_shop_Camer=null;
		Button select_shop_Photo=null;
		Button select_shop_cancel=null;
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		// Modes 1 and 3 inflate the same layout. Mode 1 shows its class-list section, while mode 3
		// shows the save section and hides apply_popup_ll.
		if(id==1){//弹框---分类
			// 引入窗口配置文件
			view = inflater.inflate(R.layout.apply_company_type_popupw, null);
			LinearLayout RShopClass_all=(LinearLayout) view.findViewById(R.id.RShopClass_all);//分类列表
			RShopClass_item=(LinearLayout) view.findViewById(R.id.RShopClass_item);//分类列表
			RShopClass_all.setVisibility(View.VISIBLE);
			close=(TextView) view.findViewById(R.id.company_Popup_close);
			change=(TextView) view.findViewById(R.id.company_Popup_change);
		}
		//-----------------------------------------------------------------------------------弹框为店铺logo时
		if(id==2){//店铺logo
			// 引入窗口配置文件
			view = inflater.inflate(R.layout.apply_shop_logoimg_item, null);
			select_shop_Camer=(Button) view.findViewById(R.id.item_popupwindows_camera);//拍照
			select_shop_Photo=(Button) view.findViewById(R.id.item_popupwindows_Photo);//相册
			select_shop_cancel=(Button) view.findViewById(R.id.item_popupwindows_cancel);//取消
		}
		//-------------------------------------------------------------------------------弹框为返回时
		if(id==3){//返回
			// 引入窗口配置文件
			view = inflater.inflate(R.layout.apply_company_type_popupw, null);
			LinearLayout apply_Bank_save_all=(LinearLayout) view.findViewById(R.id.apply_Bank_save_all);//popup退出保存系列
			
			LinearLayout apply_popup_ll=(LinearLayout) view.findViewById(R.id.apply_popup_ll);//分类内容
			
			apply_Bank_save_close=(TextView) view.findViewById(R.id.apply_Bank_save_close);//不保存
			apply_Bank_save_save=(TextView) view.findViewById(R.id.apply_Bank_save_save);//保存
			
			apply_Bank_save_all.setVisibility(View.VISIBLE);
			apply_popup_ll.setVisibility(View.GONE);
		}
		//-----------------------------------------------------------------------------
        WindowManager manager= (WindowManager) getSystemService(WINDOW_SERVICE);
        // 设置popWindow弹出窗体可点击
        popupWindow=new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
        // Modes 1 and 3 share one animation style and mode 2 uses the photo style. The window
        // fills the parent and is focusable, so it takes touches until it is dismissed.
        if(id==1 || id==3)
        	popupWindow.setAnimationStyle(R.style.ThemeActivity2);
        else
        	popupWindow.setAnimationStyle(R.style.ApplyShopPhoto);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);//得到宽  高
		int popupWidth = view.getMeasuredWidth();
		int popupHeight = view.getMeasuredHeight();
		int[] location = new int[2];
		
		v0.getLocationOnScreen(location);
		// Places the window at v0's screen position, moved down by RShop_class's height whichever
		// view opened it.
		popupWindow.showAtLocation(v0, Gravity.NO_GRAVITY, location[0],location[1]+RShop_class.getHeight());
		if(id==1){//分类
			close.setOnClickListener(Clistener);
			change.setOnClickListener(Clistener);
			RShop_class_name="";//分类名称
			// If list is still null the request is sent again, but its reply comes later, so this
			// opening adds no rows; the null check in the loop covers that case.
			if(list==null) shopClassJson();//重新获取分类
			for(int i=0;list!=null && i<list.size();i++){
				final TextView tv=new TextView(this);
				tv.setText(list.get(i).name);
				// The tag stores the row's index into list, so the click handler can fetch the
				// matching id.
				tv.setTag(i);
				tv.setTextColor(Color.parseColor("#666666"));
				tv.setTextSize(16);
				tv.setPadding(0, 8, 0, 0);
				RShopClass_item.addView(tv);
				
				tv.setOnClickListener(new OnClickListener() {//点击事件
					
					@Override
					public void onClick(View v) {
						final int ID=(Integer) tv.getTag();
						if(textTrue!=null)
							textTrue.setTextColor(Color.parseColor("#666666"));
						textTrue=tv;
						tv.setTextColor(Color.parseColor("#18b4e7"));
						String Name=tv.getText().toString();
						// substring(2) removes the two-character prefix added in shopClassJson, so
						// "⊙ X" becomes "X".
						RShop_class_name=Name.substring(2, Name.length());//去掉前缀"⊙ "
						// The tapped item's class id is kept aside and only applied together with
						// the visible class name when "完成" is pressed.
						RShop_class_tapped_id=list.get(ID).id;
					}
				});
			}
			
		}
		if(id==2){//店铺logo
			select_shop_Camer.setOnClickListener(Clistener);
			select_shop_Photo.setOnClickListener(Clistener);
			select_shop_cancel.setOnClickListener(Clistener);
		}
		
		if(id==3){//返回 popup退出保存系列选项
			// The form is saved as soon as this popup opens. 保存 therefore only has to dismiss and
			// finish, while 不保存 has to remove the keys again.
			saveRemoves(1);//保存
			
			apply_Bank_save_close.setOnClickListener(new OnClickListener() {//不保存

				@Override
				public void onClick(View v) {
					saveRemoves(2);//不保存
					popupWindow.dismiss();//关闭弹框popup
					finish();
				}
			});
			apply_Bank_save_save.setOnClickListener(new OnClickListener() {//保存

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();//关闭弹框popup
					finish();
				}
			});
		}
	}
	
	/**
	 * 分类
	 */
	private void shopClassJson() {
		// Sends a GET to the shop-class endpoint; each entry of the reply's data array carries
		// str_id and str_name.
		String addrUrl =AddressData.URLheadS2+"?c=user&a=street_category";//获取店铺分类
		JsonObjectRequest ard = new JsonObjectRequest(Request.Method.GET,//
				addrUrl,
				null,
				new Response.Listener<JSONObject>() {//请求成功返回的数据
					@Override
					public void onResponse(JSONObject response) {
						// A new list replaces any earlier one before parsing. On a JSONException
						// the entries parsed so far stay, so list can be non-null but short or
						// empty.
						list=new ArrayList<ApplyShopClassBean>();//id  name
						try {
							JSONArray array = response.getJSONArray("data");
							
							for (int i = 0; i < array.length(); i++) {
								ApplyShopClassBean bean=new ApplyShopClassBean();
								bean.id=array.getJSONObject(i).getString("str_id");
								// This prefix is the one showWindow strips with substring(2).
								bean.name="⊙ "+array.getJSONObject(i).getString("str_name");
								list.add(bean);
							}
						} catch ( JSONException e) {
							e.printStackTrace();
						} 
					}
					
				}, new Response.ErrorListener() {//请求失败返回的数据
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						// A failure is not re-sent here. The request is sent again the next
						// time the class popup opens while list is still null.
					}
				});
		// The tag lets onDestroy cancel this request by name.
		ard.setTag("shopClassJson");//设置取消标签
		Myapplication.getHttpQueues().add(ard);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bm;
		// Request codes are 0 for camera, 1 for gallery and 2 for the crop result. The gallery
		// case shows nothing itself; it only stores the name returned by startPhotoZoom, and when
		// a code 2 result arrives, setBimt loads the file with that name.
		switch (requestCode) {
		case 0://拍照时
			Log.v(requestCode+"==shopPhoto", "店铺logo 拍照=="+resultCode);
			// The camera picture is read from the path in Uristr, not from data.
			if (resultCode == RESULT_OK) {// 用户是否中途取消拍照
				bm = BitmapFactory.decodeFile(Uristr);
				getImg(bm);
			}
			break;
		case 1://相册时
			Log.v(requestCode+"=="+"店铺logo 选择照片=="+resultCode);
			if (resultCode == RESULT_OK && data != null) {// 用户是否中途取消选择
				Uri uri = data.getData();
				if (uri != null) {
					shopLogoName=new ShopPhotoUpload(ApplyRegisteredShop_2.this, ApplyRegisteredShop_2.this).startPhotoZoom(uri);
				}
			}
			break;
		case 2://拍照返回裁剪
			Log.v(requestCode+"=="+"店铺logo 剪切后=="+resultCode);
			if (resultCode == RESULT_OK && data != null) {
				setBimt();
			}
			break;
		}
	}
	
	/**
	 * 设置图片logo
	 */
	private void setBimt(){
		Bitmap bimt;
		try {
			String dir =Environment.getExternalStorageDirectory().toString()+"/Android/data/cn.daldetor.jingcai/htdzmImg/";;// 路径
			/**
			 * 文件存在时才加载，否则提示已清除
			 */
			if(!dir.equals("")){
				// If the file is gone, a toast says so and the logo keeps its current image;
				// shopLogoName is not cleared.
				if (new File(dir+shopLogoName).exists()) {
					FileInputStream in=new FileInputStream(dir+shopLogoName);
					try {
						bimt = BitmapFactory.decodeStream(in);
					} finally {
						try { in.close(); } catch (IOException e) { e.printStackTrace(); }
					}
					bimt=ShopPhotoUpload.createFramedPhoto(150, 150, bimt, 0);//裁减图片
					// The bitmap is shown first and then the full path goes to photoUpload, so
					// each call of setBimt, including the refill in init, sends the file again.
					RShop_shopLogo.setImageBitmap(bimt);
					//上传照片
					new ShopPhotoUpload(ApplyRegisteredShop_2.this, ApplyRegisteredShop_2.this).photoUpload(dir+shopLogoName);
				}else
					Toast.makeText(ApplyRegisteredShop_2.this, "提示：保存的照片已清除！", Toast.LENGTH_LONG).show();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	
	private void getImg(Bitmap bm) {
		// A null bitmap, for example from a failed decode, leaves shopLogoName and the logo image
		// unchanged.
		if (bm == null) {
			return;
		} else {
			// The file name is a 14-digit timestamp, then "apply", then the stored user_id, plus
			// ".jpg". The "HH" field is the 24-hour clock.
			String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			String imgId=time+"apply"+sps.getString("user_id", "");
			// Storing the new name here lets the next saveRemoves(1) save it, so init can find the
			// logo again.
			shopLogoName=imgId+".jpg";

			int width=bm.getWidth();//图片宽高
			int height=bm.getHeight();
			bm=centerSquareScaleBitmap(bm, 300);//居中裁成正方形并缩放
			RShop_shopLogo.setImageBitmap(bm);
			// FileUtils.saveFile writes the squared bitmap under the same imgId plus ".jpg", and
			// its return value goes to upLoadService with the type "patrolShop".
			String patrolShopId=FileUtils.saveFile(this, imgId+".jpg", bm);
			upLoadService(this, patrolShopId, "patrolShop");
		}
	}
	
	@Override
	protected void onDestroy() {
		setContentView(R.layout.a);
		// The class request is cancelled by its tag before list is cleared, so a late reply is not
		// delivered to this finished screen.
		Myapplication.getHttpQueues().cancelAll("shopClassJson");//取消分类请求
		if(list!=null){
			list.clear();
			list=null;
		}
		if(apply_Bank_save_close!=null){//不保存
			apply_Bank_save_close.setOnClickListener(null);
			apply_Bank_save_close=null;
		}
		if(apply_Bank_save_save!=null){//保存
			apply_Bank_save_save.setOnClickListener(null);
			apply_Bank_save_save=null;
		}
		if(RShopClass_item!=null)
			RShopClass_item.removeAllViews();
		// The popup is dismissed and its background removed before the reference is dropped; the
		// other views then have their listeners removed and are set to null.
		if(popupWindow!=null){
			popupWindow.dismiss();//关闭弹框popup
			popupWindow.setBackgroundDrawable(null);//popup背景图
			popupWindow=null;
		}
		if(RShop_backbtn!=null){//返回按钮
			RShop_backbtn.setImageBitmap(null);
			RShop_backbtn.setOnClickListener(null);
			RShop_backbtn=null;
		}
		if(RShop_returns!=null){//返回
			RShop_returns.setOnClickListener(null);
			RShop_returns=null;
		}
		if(RShop_next!=null){//下一步
			RShop_next.setOnClickListener(null);
			RShop_next=null;
		}
		textTrue=null;//分类标记
		
		RShop_shopName=null;//店铺名称
		RShop_name=null;// 姓名
		RShop_Pno=null;//身份证号
		RShop_tel=null;//联系电话
		
		if(close!=null){//弹框关闭
			close.setOnClickListener(null);
			close=null;
		}
		if(change!=null){//弹框完成
			change.setOnClickListener(null);
			change=null;
		}
		if(RShop_class!=null){//店铺分类
			RShop_class.setOnClickListener(null);
			RShop_class=null;
		}
		
		if(RShop_shopLogo!=null){//店铺logo
			RShop_shopLogo.setImageBitmap(null);
			RShop_shopLogo.setOnClickListener(null);
			RShop_shopLogo=null;
		}
		super.onDestroy();
	}

}
