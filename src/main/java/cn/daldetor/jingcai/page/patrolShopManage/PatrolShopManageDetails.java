/*
 * Shows one shop-patrol record and lets the user view it, sign in, edit it or sign out, depending
 * on which keywords the "source" extra contains. onCreate reads the extras, binds views in init,
 * requests the record in jsonData, builds the photo grid and then hides or disables views for the
 * mode. jsonData fills the form; in sign-in and sign-out modes it opens MapBaiDus, and the public
 * getAddress takes a location and compares it with the shop coordinates jsonData stored. Photos
 * from the camera or gallery pass through getImg, which appends them to the lists the grid adapter
 * indexes, and submitData posts every collected field and may reopen this screen in the next mode.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.PatrolShopManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.PatrloShopManageBean;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.MapBaiDus;
import cn.daldetor.jingcai.page.ObservableScrollView;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewCustomer;
import cn.daldetor.jingcai.page.usercenter.Distribution_NewCustomerItem;
import cn.daldetor.jingcai.page.usercenter.TerminalCustomer;
import cn.daldetor.jingcai.page.usercenter.TerminalManagerment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatrolShopManageDetails extends BaseActivity {
	/**
	 * Public static handle set to the newest instance in onCreate.
	 */
	public static PatrolShopManageDetails instance;
	private ImageButton back;
	private TextView title,staus,inshopTime,inshopAddress,outshopTime,outshopAddress,timelong,goodslist,leadName,leadTime,leadStaus,leadAddress,
	ManufactorName,ManufactorTime,ManufactorStaus,ManufactorAddress,distance,leadCommentContent,ManufactorCommentContent;
	private TextView submit;
	private ObservableScrollView scrollview;
	private CheckBox resultClickCB;
	private EditText aimContent,talkContent,editTV;
	private CustomGridView uploadPhotoGridview,aim_gridview;
	/**
	 * Formatted in init as "yyyy-MM-dd HH:mm:ss" and shown by getAddress as the sign-in or
	 * sign-out time.
	 */
	private String current;//当前时间
	/**
	 * Holds "1" while the result checkbox is checked and "0" otherwise, and is sent as xun_result;
	 * jsonData and the checkbox click listener both write it.
	 */
	private String resultCB = "0";
	private View view;
	private Button doPhotoClick,PhotoClick,cancelClick;
	/**
	 * Thumbnails in grid order. Entry i matches entry i of imgname and of PhotoActivity.bitmap3,
	 * so additions and removals must touch all three lists at the same index.
	 */
	public List<Bitmap> imgListBitmap = new ArrayList<Bitmap>();
	private PopupWindow popupWindow;
	private GridAdaptero imgAdapter;
	/**
	 * Each map holds one image file name under "idname"; submitData joins them with ";" into
	 * xun_img.
	 */
	private List<Map<String, Object>> imgname = new ArrayList<Map<String, Object>>();
	private JSONArray imgja;
	private String imgUrlpath,imgName;
	public TextView stageContent,tagContent;
	private LinearLayout talkContentLayout,resultLayout,stageLayout,tagLayout,leadCommentLayout,ManufactorCommentLayout;
	private RelativeLayout goodslistLayout;
	private List<PatrloShopManageBean> aimlistBean;
	private PatrolShopManageAdapter aimAdapter;
	/**
	 * Grid column width in dp, turned into pixels in gridInit by multiplying by the screen
	 * density; at density 2.0 a column is 160 px.
	 */
	private float pixel = 80;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private int TAKE_PICTURE = 1,RESULT_LOAD_IMAGE=2,CUT_PHOTO_REQUEST_CODE=3;
	private View stausview,inview,outview;
	/**
	 * goodsJson comes from the server and is handed to the goods screen; the other values come
	 * from the launching Intent.
	 */
	private String goodsJson,shop_user_id,id,source,source_change,s_user_id,supplierid;
	private Uri photoUri;
	private String imagePath;
	private String step;
	private ImageView stageContentIV,tagContentIV;
	/**
	 * One row per goal from jsonData, in the same order as aimlistBean. Slot [i][0] holds the
	 * goal_id while goal i is selected and null otherwise.
	 */
	private String[][]aimClickId;
	/**
	 * Set once jsonData has opened the map screen and cleared again by getAddress; while it is
	 * true, both back paths do nothing.
	 */
	private boolean finishboo = false;
	private String sUid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patrolshop_managedetails);
		AppClose.getInstance().addActivity(this);
		instance = this;

		// Several extras are optional; the null ones get defaults below so that the URLs and JSON
		// built later never contain null.
		Intent intent = getIntent();
		source = intent.getStringExtra("source");			
		id = intent.getStringExtra("id");
		supplierid = intent.getStringExtra("supplierid");
		shop_user_id = intent.getStringExtra("shop_user_id");

		sUid = intent.getStringExtra("sUid");
		source_change = intent.getStringExtra("source_change");
		s_user_id = intent.getStringExtra("s_user_id");
		Log.i("source来源", source);
		if(sUid==null){
			sUid = "";
		}
		if(supplierid==null){
			supplierid = "";
		}
		if(s_user_id==null){
			// With no explicit user, the detail request falls back to the logged-in user id stored
			// in preferences.
			s_user_id = sps.getString("user_id", "");
		}
		if(source.contains("巡店管理")){

		}
		// init must run first because jsonData's callback writes into the views it binds, and
		// gridInit needs uploadPhotoGridview.
		init();
		jsonData();
		gridInit();
		// The mode blocks test substrings independently, so a source such as "终端巡店签退" still
		// matches the "签退" block. step ("0", "2" or "1") is sent with submitData.
		if(source.contains("详情")){
			submit.setVisibility(View.GONE);
			distance.setVisibility(View.GONE);
			title.setText("记录详情");
			aimContent.setEnabled(false);
			editTV.setEnabled(false);
			talkContent.setEnabled(false);
			resultClickCB.setEnabled(false);
			stageLayout.setEnabled(false);
			tagLayout.setEnabled(false);
			stageContentIV.setVisibility(View.GONE);
			tagContentIV.setVisibility(View.GONE);
		}
		if(source.contains("添加")){
			title.setText("签到");
			step = "0";
			staus.setVisibility(View.GONE);
			stausview.setVisibility(View.GONE);
			timelong.setVisibility(View.GONE);
			outshopTime.setVisibility(View.GONE);
			outshopAddress.setVisibility(View.GONE);
			outview.setVisibility(View.GONE);
			goodslistLayout.setVisibility(View.GONE);
			talkContentLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.GONE);
			stageLayout.setVisibility(View.GONE);
			tagLayout.setVisibility(View.GONE);
			leadCommentLayout.setVisibility(View.GONE);
			ManufactorCommentLayout.setVisibility(View.GONE);
		}
		if(source.contains("编辑")){
			step = "2";
			title.setText("编辑");
			resultLayout.setVisibility(View.GONE);
			outshopTime.setVisibility(View.GONE);
			outshopAddress.setVisibility(View.GONE);
			outview.setVisibility(View.GONE);
			timelong.setVisibility(View.GONE);
		}
		if(source.contains("签退")){
			title.setText("签退");
			step = "1";
			staus.setVisibility(View.GONE);
			inshopTime.setVisibility(View.GONE);
			inshopAddress.setVisibility(View.GONE);
			inview.setVisibility(View.GONE);

		}
	}
	/**
	 * Shop position parsed from supplier_lat/supplier_lng in jsonData; it stays 0,0 when the
	 * server sends empty strings.
	 */
	private double shoplat,shoplng;
	private String mCurrentLat,mCurrentLon;
	/**
	 * Both timestamps are in seconds. init sets both to the current time, and jsonData replaces
	 * incurrenttims with the parsed sign-in time.
	 */
	private long outcurrenttims,incurrenttims;
	private String indistances,outdistances;
	/**
	 * Takes a location description and coordinates, stores them as the position to submit, and
	 * measures the straight-line distance in metres from the shop with DistanceUtil. In sign-in
	 * mode it fills the sign-in fields; in sign-out mode it fills the sign-out fields and the
	 * visit length. Clearing finishboo lets the back button work again.
	 */
	public void getAddress(String locationDescribe, double latitude2, double longitude2) { 
		mCurrentLat = latitude2+"";
		mCurrentLon = longitude2+"";
		finishboo = false;
		
		double distances = DistanceUtil.getDistance(new LatLng(shoplat,shoplng), new LatLng(latitude2, longitude2));
		if(source.contains("添加")){
			inshopTime.setText("时间："+current);
			inshopAddress.setText("地点："+locationDescribe);
			inaddress = locationDescribe;
			indistances = halfInS(distances);
			distance.setText("与标准位置相差："+indistances+"米");
		}
		if(source.contains("签退")){
			outshopTime.setText("时间："+current);
			outshopAddress.setText("地点："+locationDescribe); 
			outaddress = locationDescribe;
			outdistances = halfInS(distances);
			distance.setText("与标准位置相差："+outdistances+"米");
			
			
			// Visit length in minutes, rounded up: 125 seconds gives 125/60.0 = 2.08, shown as
			// "3.0" because Math.ceil returns a double.
			long time = outcurrenttims-incurrenttims;
			timelong.setText("拜访时长："+Math.ceil(time/60.0)+"分钟");
		}
	}
	public void updataTage(String labelId,String stageId){
		// Sent for the current shop. The server's message is shown whatever the outcome.
		String url = AddressData.URLhead+"?c=user&a=update_user&user_id="+sps.getString("user_id", "")+"&shop_user_id="+shop_user_id+"&label_id="+labelId+"&stage_id="+stageId+"&type="+sUid;
		System.out.println("巡店详情修改 url:"+url);
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.GET, url, null,new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					Toast.makeText(PatrolShopManageDetails.this, arg0.getString("errorMessage"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dismiss();
				arg0.printStackTrace();
				Toast.makeText(PatrolShopManageDetails.this, "请求数据失败", Toast.LENGTH_SHORT).show();
			}
		});
		// The tag lets the Volley queue cancel this request by name; onDestroy cancels only the
		// "psmdjsonDatas" tag.
		json.setTag("supdataTages");
		Myapplication.getHttpQueues().add(json);
	}
	/**
	 * Calls the same endpoint as jsonData but only refreshes goodsJson, so the goods screen opened
	 * later receives the latest purchase list.
	 */
	public void setChangeGoodData(){//改变商品
		String url = AddressData.URLhead+"?c=user&a=shop_inspection_add&user_id="+s_user_id+"&id="+id+"&shop_user_id="+shop_user_id+"&type="+sUid;
		System.out.println("巡店详情url:"+url);
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.GET, url, null,new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					JSONObject data = arg0.getJSONObject("data");
					goodsJson = data.getString("caigou_goods");
				} catch (JSONException e) {
					e.printStackTrace();
					dismiss();
					Toast.makeText(PatrolShopManageDetails.this, "请求数据失败", Toast.LENGTH_SHORT).show();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				dismiss();
				Toast.makeText(PatrolShopManageDetails.this, "请求数据失败", Toast.LENGTH_SHORT).show();
			}
		});
		json.setTag("psmdjsonDatasdd");
		Myapplication.getHttpQueues().add(json);
	}
	
	/**
	 * Loads the record and fills the whole form. On success or failure the progress shown here is
	 * dismissed.
	 */
	private void jsonData() {//获取巡店详情
		show();
		aimlistBean = new ArrayList<PatrloShopManageBean>();
		String url = AddressData.URLhead+"?c=user&a=shop_inspection_add&user_id="+s_user_id+"&id="+id+"&shop_user_id="+shop_user_id+"&type="+sUid;
		System.out.println("巡店详情url:"+url);
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.GET, url, null,new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					// The response can arrive after the user has left; returning here avoids
					// writing into a screen that is closing.
					if(PatrolShopManageDetails.this.isFinishing()){
						return;
					}
					JSONObject data = arg0.getJSONObject("data");
					JSONObject jb = data.getJSONObject("result");
					staus.setText("签到状态："+jb.getString("status"));
					inshopTime.setText("签到时间："+jb.getString("sign_in_time"));
					inshopAddress.setText("地点："+jb.getString("sign_in_address"));
					outshopTime.setText("签退时间："+jb.getString("leave_time"));
					outshopAddress.setText("地点："+jb.getString("leave_address"));
					timelong.setText("拜访时长："+jb.getString("hour_time"));
					aimContent.setText(jb.getString("mudibeizhu"));
					talkContent.setText(jb.getString("goal_note"));
					editTV.setText(jb.getString("xun_beizhu"));
					String supplier_lat = jb.getString("supplier_lat");
					String supplier_lng = jb.getString("supplier_lng");
					// Coordinates are parsed only when both are non-empty; otherwise the 0,0
					// default stays.
					if(!supplier_lat.equals("")&&!supplier_lng.equals("")){
						shoplat =Double.parseDouble(supplier_lat);
						shoplng =Double.parseDouble(supplier_lng);
					}
					distance.setText("与标准位置相差："+jb.getString("error_meter")+"米");
					// The submit position starts as the shop position, and getAddress overwrites
					// it once a real location arrives.
					mCurrentLat = supplier_lat;
					mCurrentLon = supplier_lng;
					// The server's stored distance is reused, so an edit that never calls
					// getAddress resubmits the same value.
					indistances = jb.getString("error_meter");
					String sign_in_time = jb.getString("sign_in_time");
					// The format has minute precision, so the parsed time always has 0 seconds;
					// dividing the milliseconds by 1000 gives the seconds that getAddress
					// subtracts.
					if(!sign_in_time.equals("")){
						try {
							SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							incurrenttims = sdf.parse(sign_in_time).getTime()/1000;//取得签到时间毫秒数后转化到秒数
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					inaddress = jb.getString("sign_in_address");
					String comment_content = jb.getString("comment_content");  //上级点评
					String manufacturer_review = jb.getString("manufacturer_review");//厂家点评
					// Empty review texts are replaced with the placeholder "暂无数据" before display.
					if(comment_content.equals("")){
						comment_content = "暂无数据";
					}
					if(manufacturer_review.equals("")){
						manufacturer_review = "暂无数据";
					}
					leadCommentContent.setText("上级点评："+comment_content);
					ManufactorCommentContent.setText("厂家点评："+manufacturer_review);
					leadName.setText("上级检核人："+jb.getString("superior_user_name"));
					leadTime.setText(jb.getString("superior_time"));    
					leadStaus.setText(jb.getString("is_true"));
					leadAddress.setText("地址："+jb.getString("comment_address"));
					ManufactorName.setText("厂家检核人："+jb.getString("supplier_user_name"));
					ManufactorTime.setText(jb.getString("comment_time"));
					ManufactorStaus.setText(jb.getString("is_check"));
					ManufactorAddress.setText("地址："+jb.getString("supplier_address"));
					// A reviewer block is hidden when the server sends no name for that reviewer.
					if(jb.getString("superior_user_name").equals("")){
						leadCommentLayout.setVisibility(View.GONE);
					}if(jb.getString("supplier_user_name").equals("")){
						ManufactorCommentLayout.setVisibility(View.GONE);
					}
					JSONObject member = data.getJSONObject("member");
					// org.json returns the text "null" for a JSON null, which is how an absent
					// list is detected here.
					if(!member.getString("member_stage").equals("null")){
						JSONArray member_stage = member.getJSONArray("member_stage");
						StringBuffer sb = new StringBuffer();
						// Names are joined with commas, for example stage names A and B give
						// "A,B".
						for(int i = 0;i<member_stage.length();i++){
							if(sb.length()!=0){
								sb.append(",");
							}
							sb.append(member_stage.getJSONObject(i).getString("member_stage_name"));
						}
						stageContent.setText(sb.toString());
					}
					if(!member.getString("member_label").equals("null")){
						JSONArray member_label = member.getJSONArray("member_label");
						StringBuffer sbs = new StringBuffer();
						for(int i = 0;i<member_label.length();i++){
							if(sbs.length()!=0){
								sbs.append(",");
							}
							sbs.append(member_label.getJSONObject(i).getString("label_name"));
							// In the "巡店管理" flow, row i of PatrolShopManage's select_tv receives
							// label i's id and name; both back paths clear these rows again.
							if(source.contains("巡店管理")){
								PatrolShopManage.instance.select_tv[i][0] = member_label.getJSONObject(i).getString("label_id");
								PatrolShopManage.instance.select_tv[i][1] = member_label.getJSONObject(i).getString("label_name");
							}

						}
						tagContent.setText(sbs.toString());
					}
					// An empty xun_result means "not checked"; any other value checks the box and
					// sets resultCB to "1".
					if(jb.getString("xun_result").equals("")){
						resultClickCB.setChecked(false);
						resultCB = "0";
					}else{
						resultClickCB.setChecked(true);
						resultCB = "1";
					}
					if(!jb.getString("xun_imgs").equals("null")){
						imgja = jb.getJSONArray("xun_imgs");
						// Image download runs off the main thread. Each finished image is posted
						// to the main thread, which adds it to the lists and rebuilds the grid.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									for(int i = 0;i<imgja.length();i++){
										String imgurl = imgja.getJSONObject(i).getString("img");
										// Each image is downloaded in turn on this background
										// thread; a null result skips that image.
										final Bitmap p = HomePageActivity.Instance.returnBitMap(imgurl);
										// The file name is the last path segment of the URL, for
										// example ".../x/y.jpg" gives "y.jpg". Storing it in
										// imgname lets a resubmit keep the existing file names.
										String[]zz = imgurl.split("/");
										final String name = zz[zz.length-1];
										if(p!=null){
											mHandler.post(new Runnable() {
												@Override
												public void run() {
													// onDestroy sets uploadPhotoGridview to null, so
													// posts that arrive after the screen is gone stop
													// here.
													if(uploadPhotoGridview==null){
														return;
													}
													PhotoActivity.bitmap3.add(p);
													imgListBitmap.add(p);
													Map<String, Object> map = new HashMap<String, Object>();
													map.put("idname", name);
													imgname.add(map);
													// The grid adapter is rebuilt after each image so
													// the new cell appears right away.
													gridInit();
												}
											});
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
					}
					if(!data.getString("goal").equals("null")){
						JSONArray goal = data.getJSONArray("goal");
						// The id table gets one row per goal, and goals already checked on the
						// server are pre-selected in it and in the bean.
						aimClickId = new String[goal.length()][1];
						for(int i = 0;i<goal.length();i++){
							PatrloShopManageBean pb = new PatrloShopManageBean();
							pb.name = goal.getJSONObject(i).getString("goal_name");
							pb.id = goal.getJSONObject(i).getString("goal_id");
							if(goal.getJSONObject(i).getString("is_checked").equals("1")){
								pb.check = true;
								aimClickId[i][0] = goal.getJSONObject(i).getString("goal_id");
							}else{
								pb.check = false;
							}
							aimlistBean.add(pb);
						}
						if(aim_gridview!=null){
							aimAdapter = new PatrolShopManageAdapter(PatrolShopManageDetails.this, aimlistBean, 2);
							aim_gridview.setAdapter(aimAdapter);
						}
					}
					goodsJson = data.getString("caigou_goods");
					// Sign-in and sign-out need a fresh location, so the map screen is opened, and
					// finishboo blocks back navigation until getAddress runs.
					if(source.contains("签退")||source.contains("添加")){
					Intent intent = new Intent(PatrolShopManageDetails.this, MapBaiDus.class);
					intent.putExtra("startAddress", "巡店获取位置");
					startActivity(intent);
					finishboo = true;
					}
					// Asks the handler to scroll the form back to the top once it is filled.
					mHandler.sendEmptyMessage(1);
					dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					dismiss();
					Toast.makeText(PatrolShopManageDetails.this, "请求数据失败", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				dismiss();
				Toast.makeText(PatrolShopManageDetails.this, "请求数据失败", Toast.LENGTH_SHORT).show();
			}
		});
		json.setTag("psmdjsonDatas");
		Myapplication.getHttpQueues().add(json);

	}
	/**
	 * inaddress comes from the server record or from getAddress; outaddress is set only by
	 * getAddress in sign-out mode.
	 */
	private String outaddress,inaddress;
	/**
	 * Builds the JSON body from the form and fields and posts it. On success it refreshes the
	 * launching list screen and closes, first reopening this screen in the next mode where the
	 * chain requires it.
	 */
	private void submitData() {//提交数据
		String url = AddressData.URLhead+"?c=user&a=shop_inspection_insert";
		StringBuffer sb = new StringBuffer();
		// Selected goal ids are comma-joined in goal order and null slots are skipped: slots g1,
		// null, g3 give "g1,g3".
		if(aimClickId!=null){
			for (int i = 0; i < aimClickId.length; i++) {
				if(aimClickId[i][0]!=null){
					if(sb.length()!=0){
						sb.append(",");
					}
					sb.append(aimClickId[i][0]);
				}
			}
		}
		StringBuilder images = new StringBuilder();
		// Image names are joined with ";", for example "a.jpg;b.jpg"; with no images the field is
		// empty.
		if(imgname.size()!=0){
			for (int i = 0; i < imgname.size(); i++) {
				if(i!=0){
					images.append(";");
				}
				images.append(imgname.get(i).get("idname"));
			}
		}
		JSONObject jb = new JSONObject();
		try {
			// Both times are sent in seconds. leave_time is the time init recorded when this
			// screen opened.
			jb.put("sign_in_time", incurrenttims);
			jb.put("sign_in_address", inaddress);
			jb.put("leave_time", outcurrenttims);
			jb.put("leave_address", outaddress);
			jb.put("error_meter", indistances);
			jb.put("leave_error_meter", outdistances);
			jb.put("xun_result", resultCB);
			jb.put("xun_img", images.toString());
			jb.put("mudibeizhu", aimContent.getText().toString());
			jb.put("goal_note", talkContent.getText().toString());
			jb.put("shop_user_id", shop_user_id);
			jb.put("user_id", sps.getString("user_id", ""));
			jb.put("step", step);
			jb.put("lng", mCurrentLon);
			jb.put("lat", mCurrentLat);
			jb.put("id", id);
			jb.put("goal_id", sb.toString());
			jb.put("xun_beizhu", editTV.getText().toString());
			jb.put("info", supplierid);
			jb.put("type", sUid);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println("新加签到post:"+jb);
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, url, jb,new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				try {
					// The server message is shown whatever the errcode; only errcode "0" counts as
					// success.
					Toast.makeText(PatrolShopManageDetails.this, arg0.getString("errorMessage"), Toast.LENGTH_SHORT).show();
					if(arg0.getString("errcode").equals("0")){
						// These locals shadow the fields and carry the ids the server returned for
						// the record, which the next screen in the chain needs.
						String id =  arg0.getJSONObject("data").getString("id");
						String shop_user_id = arg0.getJSONObject("data").getString("shop_user_id");
						// The launching list screen is refreshed through its static instance,
						// chosen by the source keywords; "巡店管理" refreshes three lists.
						if(source.contains("巡店管理")){
							PatrolShopManage.instance.setChangeData();
							PatrolShopManage.instance.setTerminalChangeData();
							PatrolShopManage.instance.setCheckChangeData();
						}else{
							if(source.contains("终端巡店")){
								TerminalCustomer.instance.setChangeData();
							}else{
								Distribution_NewCustomerItem.instance.setChangeData();
							}
						}

						// The chain goes sign-in, then edit, then sign-out. After "添加" the next
						// source is "编辑" (or "终端巡店编辑"). After an edit it is "签退" (or "终端巡店签退"),
						// but only if the source_change marker came from that chain. A sign-out
						// ends the chain.
						if(!source.contains("签退")){
							if (source.contains("添加")||(source_change!=null&&source_change.equals("新.加-编.辑-签.退"))) {
								Intent intent = new Intent(PatrolShopManageDetails.this, PatrolShopManageDetails.class);
								if(source.contains("终端巡店")){
									if(source.contains("添加")){
										intent.putExtra("source", "终端巡店编辑");
									}
									if(source.contains("编辑")){
										intent.putExtra("source", "终端巡店签退");
									}
								}else{
									if(source.contains("添加")){
										intent.putExtra("source", "编辑");
									}
									if(source.contains("编辑")){
										intent.putExtra("source", "签退");
									}
								}
								// The marker tells the next screen it was opened by this chain, so
								// its own submit continues to the sign-out step.
								intent.putExtra("source_change", "新.加-编.辑-签.退");
								intent.putExtra("id", id);
								intent.putExtra("shop_user_id", shop_user_id);
								intent.putExtra("sUid", sUid);
								startActivity(intent);
							}
						}
						
						// The screen closes only on success; after a failure the user stays here
						// and can resubmit.
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				Toast.makeText(PatrolShopManageDetails.this, "请求数据失败", Toast.LENGTH_SHORT).show();
			}
		});
		json.setTag("psmsubmDatas");
		Myapplication.getHttpQueues().add(json);

	}
	/**
	 * Message 1 scrolls back to the top after the detail loads.
	 */
	public Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				scrollview.smoothScrollTo(0, 0);
				break;
			}
		}
	};
	/**
	 * Caches a cell's image and delete button in the cell view's tag so recycled cells skip
	 * findViewById.
	 */
	public class ViewHoldero {  
		public Button bto;  
		public ImageView imageo;  
	}  
	@SuppressLint("InflateParams")
	public class GridAdaptero extends BaseAdapter {
		private LayoutInflater listContainer;

		private boolean shape;

		public boolean isShape() {
			return shape;
		}
		public void setShape(boolean shape) {
			this.shape = shape;
		}

		@Override
		public int getCount() {
			// One extra cell for the add button: 3 images give 4 cells, and position 3 is the add
			// cell.
			return imgListBitmap.size()+1;
		}
		public GridAdaptero(Context context) {
			listContainer = LayoutInflater.from(context);
		}
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}
		public int getSelectedPosition() {
			return selectedPosition;
		}
		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		private int selectedPosition = -1;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHoldero holder;
			if (convertView == null) {
				holder = new ViewHoldero();
				convertView = listContainer.inflate(R.layout.item_published_grida, null);
				holder.imageo = (ImageView) convertView.findViewById(R.id.item_grida_image);
				holder.bto = (Button) convertView.findViewById(R.id.item_grida_bt);
				convertView.setTag(holder);

			} else {
				holder = (ViewHoldero) convertView.getTag();

			}
			// The position equal to the image count is the add cell; it shows the add icon and
			// hides the delete button.
			if ((position) == imgListBitmap.size()) {  
				holder.imageo.setImageBitmap(BitmapFactory.decodeResource(getResources(),   
						R.drawable.ic_add_pic));  
				holder.bto.setVisibility(View.GONE);  
			}else {  
				// In detail mode the delete button is hidden so photos cannot be removed.
				if(source.contains("详情")){
					holder.bto.setVisibility(View.GONE);  
				}

				holder.imageo.setImageBitmap(imgListBitmap.get(position));  
				// Delete removes index position from all three parallel lists and frees the
				// bitmap, then rebuilds the grid so later cells shift down and keep matching
				// indices.
				holder.bto.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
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
	/**
	 * Creates a new adapter on every call, so each change to the image lists ends with a gridInit
	 * to show it.
	 */
	private void gridInit() {
		imgAdapter = new GridAdaptero(this);
		imgAdapter.setSelectedPosition(0);

		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		float density  = dm.density;  
		ViewGroup.LayoutParams param = uploadPhotoGridview.getLayoutParams();

		uploadPhotoGridview.setLayoutParams(param);

		// Column width is pixel dp in pixels: at density 3.0 that is 80 × 3 = 240 px, with 4
		// columns.
		uploadPhotoGridview.setColumnWidth((int) (pixel * density));
		uploadPhotoGridview.setNumColumns(4);          
		uploadPhotoGridview.setAdapter(imgAdapter);  
		uploadPhotoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The add cell opens the camera/gallery popup only when external storage is
				// mounted and the screen is not in detail mode; any other cell opens PhotoActivity
				// at that index with sID 3.
				if (position == imgListBitmap.size()) {
					if("mounted".equals(Environment.getExternalStorageState())){


						if (!source.contains("详情")) {
							showWindow(view);
						}							        	        
					}else{  
						Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片",Toast.LENGTH_SHORT).show();   
					}  
				} else {
					Intent intent = new Intent(PatrolShopManageDetails.this,PhotoActivity.class);
					intent.putExtra("ID", position);
					intent.putExtra("sID", 3);
					startActivity(intent);
				}

			}

		});

	}
	@SuppressLint("InflateParams")
	private void showWindow(View parent) {
		view = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null);
		doPhotoClick = (Button) view.findViewById(R.id.item_popupwindows_camerass);
		PhotoClick = (Button) view.findViewById(R.id.item_popupwindows_Photos);
		cancelClick = (Button) view.findViewById(R.id.item_popupwindows_cancels);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// PopupWindow needs a background drawable for outside touches to dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		doPhotoClick.setOnClickListener(new View.OnClickListener() {          
			@Override
			public void onClick(View v) {
				showContacts2(PatrolShopManageDetails.this);
				doPhoto();
				popupWindow.dismiss();
			}

		});
		PhotoClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Gallery pick; the chosen image comes back in onActivityResult under
				// RESULT_LOAD_IMAGE.
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, RESULT_LOAD_IMAGE);
				popupWindow.dismiss();
			}

		});
		cancelClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}

		}); 

	}



	
		/**
		 * Starts the camera, writing the photo to a new file under "templmg" on external storage.
		 * The path is kept in imagePath because the camera returns no bitmap when EXTRA_OUTPUT is
		 * set.
		 */
		private void doPhoto() {//拍照获取图片       
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File dir;
				File file=null;
				String status = Environment.getExternalStorageState();
				String url = Environment.getExternalStorageDirectory().getPath()+"/templmg/";// 存放照片的文件夹

				// Without mounted storage no file is created, and the camera is not launched.
				if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
					dir = new File(url);
					if(!dir.exists()) {
						dir.mkdirs();// 创建照片的存储目录
					}
					imagePath = url + System.currentTimeMillis() + ".JPEG";
					file = new File(imagePath);// 给新照的照片文件命名
				}
				if (file != null) {
					file.getPath();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						photoUri= FileProvider.getUriForFile(PatrolShopManageDetails.this,    
								getApplicationContext().getPackageName() + ".provider", file);
					}else{
						photoUri = Uri.fromFile(file);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
					startActivityForResult(intent, TAKE_PICTURE);// 启动照相Intent
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		  
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {//判断请求码和结果码

				// decodeFile returns null if the file is missing or unreadable, and getImg ignores
				// null.
				getImg(BitmapFactory.decodeFile(imagePath));


			}
			if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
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


			if (requestCode == CUT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK && null != data) {//获取裁剪的照片
				Bundle extras = data.getExtras();
				Bitmap photo = extras.getParcelable("data");

			}

		}
		/**
		 * 获取相册或者拍照返回的图片
		 * @param rc
		 */
		private void getImg(Bitmap rc){   
			if(rc==null){
				return;
			}
			imgName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			imgName = imgName+"xundian"+sps.getString("user_id", "");
			int width2 = rc.getWidth(); 
			int height2 = rc.getHeight(); 
			Bitmap Bitmapsrc = centerSquareScaleBitmap(rc, 300);
			PhotoActivity.bitmap3.add(Bitmapsrc);
			imgListBitmap.add(Bitmapsrc);
			Map<String, Object> map = new HashMap<String, Object>();
			imgUrlpath = FileUtils.saveFile(PatrolShopManageDetails.this, imgName+".jpg", Bitmapsrc);
			map.put("idname", imgName+".jpg");
			imgname.add(map);
			// The lists are updated before gridInit so the new adapter already counts the new
			// image.
			gridInit(); 
			upLoadService(this,imgUrlpath,"patrolShop");
		}

		/**
		 * Scales the bitmap so its shorter side equals edgeLength, then cuts out the centre
		 * square. For a 1200×800 image and edge 300: the longer side becomes 300×1200/800 = 450,
		 * the scaled size is 450×300, and the crop starts at x = (450−300)/2 = 75, y = 0. If
		 * either side is already at most edgeLength, the input is returned unscaled; bad input or
		 * a failed create returns null.
		 */
		public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength)
		{
		    if (null == bitmap || edgeLength <= 0)
		    {
		        return  null;
		    }

		    Bitmap result = bitmap;
		    int widthOrg = bitmap.getWidth();
		    int heightOrg = bitmap.getHeight();

		    if (widthOrg > edgeLength && heightOrg > edgeLength)
		    {
		        //压缩到一个最小长度是edgeLength的bitmap
		        int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
		        int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
		        int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
		        Bitmap scaledBitmap;

		        try{
		            scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
		        }
		        catch(Exception e){
		            return null;
		        }

		        //从图中截取正中间的正方形部分。
		        int xTopLeft = (scaledWidth - edgeLength) / 2;
		        int yTopLeft = (scaledHeight - edgeLength) / 2;

		        try{
		            result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
		            scaledBitmap.recycle();
		        }
		        catch(Exception e){
		            return null;
		        }
		    }

		    return result;
		}

		/**
		 * Sends an image to the system crop action at a 2:3 aspect with 240×320 output. Because
		 * return-data is true, the result arrives as the "data" extra under
		 * CUT_PHOTO_REQUEST_CODE.
		 */
		private void startPhotoZoom2(Uri uri) {
			imgName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			imgName = imgName+"shop";
			Intent intent = new Intent("com.android.camera.action.CROP"); 
			intent.setDataAndType(uri, "image/*"); 
			intent.putExtra("crop", "true"); 
			intent.putExtra("aspectX", 2); 
			intent.putExtra("aspectY", 3); 
			intent.putExtra("outputX", 240); 
			intent.putExtra("outputY", 320); 
			intent.putExtra("noFaceDetection", false);
			intent.putExtra("return-data", true); 
			startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE); 
		}

		@SuppressLint("SimpleDateFormat")
		private void init() {
			back = (ImageButton) findViewById(R.id.ps_manmgeDetails_back);
			title = (TextView) findViewById(R.id.ps_manmgeDetails_title);
			submit = (TextView) findViewById(R.id.ps_manmgeDetails_submit);
			scrollview = (ObservableScrollView) findViewById(R.id.ps_manmgeDetails_scrollview);
			stausview = findViewById(R.id.ps_manmgeDetails_stausview);
			inview = findViewById(R.id.ps_manmgeDetails_inview);
			outview = findViewById(R.id.ps_manmgeDetails_outview);
			staus = (TextView) findViewById(R.id.ps_manmgeDetails_staus);
			inshopTime = (TextView) findViewById(R.id.ps_manmgeDetails_inshopTime);
			inshopAddress = (TextView) findViewById(R.id.ps_manmgeDetails_inshopAddress);
			outshopTime = (TextView) findViewById(R.id.ps_manmgeDetails_outshopTime);
			outshopAddress = (TextView) findViewById(R.id.ps_manmgeDetails_outshopAddress);
			timelong = (TextView) findViewById(R.id.ps_manmgeDetails_timelong);
			distance = (TextView) findViewById(R.id.ps_manmgeDetails_distance);
			aim_gridview = (CustomGridView) findViewById(R.id.ps_manmgeDetails_aim_gridview);
			aimContent = (EditText) findViewById(R.id.ps_manmgeDetails_aimContent); 
			stageLayout = (LinearLayout) findViewById(R.id.ps_manmgeDetails_stageLayout);
			stageContent = (TextView) findViewById(R.id.ps_manmgeDetails_stageContent);
			stageContentIV = (ImageView) findViewById(R.id.ps_manmgeDetails_stageContentIV);
			tagLayout = (LinearLayout) findViewById(R.id.ps_manmgeDetails_tagLayout);
			tagContent = (TextView) findViewById(R.id.ps_manmgeDetails_tagContent);
			tagContentIV = (ImageView) findViewById(R.id.ps_manmgeDetails_tagContentIV);
			goodslistLayout = (RelativeLayout) findViewById(R.id.ps_manmgeDetails_goodslistLayout);
			goodslist = (TextView) findViewById(R.id.ps_manmgeDetails_goodslist);
			talkContentLayout = (LinearLayout) findViewById(R.id.ps_manmgeDetails_talkContentLayout);
			talkContent = (EditText) findViewById(R.id.ps_manmgeDetails_talkContent);
			uploadPhotoGridview = (CustomGridView) findViewById(R.id.ps_manmgeDetails_uploadPhotoGridview);
			resultLayout = (LinearLayout) findViewById(R.id.ps_manmgeDetails_resultLayout);
			resultClickCB = (CheckBox) findViewById(R.id.ps_manmgeDetails_resultClickCB);
			editTV = (EditText) findViewById(R.id.ps_manmgeDetails_editTV);
			leadCommentLayout = (LinearLayout) findViewById(R.id.ps_manmgeDetails_leadCommentLayout);
			leadName = (TextView) findViewById(R.id.ps_manmgeDetails_leadName);
			leadTime = (TextView) findViewById(R.id.ps_manmgeDetails_leadTime);
			leadStaus = (TextView) findViewById(R.id.ps_manmgeDetails_leadStaus);
			leadAddress = (TextView) findViewById(R.id.ps_manmgeDetails_leadAddress); 
			leadCommentContent = (TextView) findViewById(R.id.ps_manmgeDetails_leadCommentContent);
			ManufactorCommentLayout = (LinearLayout) findViewById(R.id.ps_manmgeDetails_ManufactorCommentLayout);
			ManufactorName = (TextView) findViewById(R.id.ps_manmgeDetails_ManufactorName);
			ManufactorTime = (TextView) findViewById(R.id.ps_manmgeDetails_ManufactorTime);
			ManufactorStaus = (TextView) findViewById(R.id.ps_manmgeDetails_ManufactorStaus);
			ManufactorAddress = (TextView) findViewById(R.id.ps_manmgeDetails_ManufactorAddress); 
			ManufactorCommentContent = (TextView) findViewById(R.id.ps_manmgeDetails_ManufactorCommentContent);
			current = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			// Both timestamps default to now, in seconds; jsonData may replace the sign-in time
			// with the stored one.
			incurrenttims = System.currentTimeMillis()/1000;
			outcurrenttims = System.currentTimeMillis()/1000;
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The back button does nothing while the map screen is pending. In the "巡店管理"
					// flow it also clears the label rows that jsonData copied into
					// PatrolShopManage.
					if(!finishboo){
						if(source.contains("巡店管理")){
							
							for (int i = 0; i <PatrolShopManage.instance.select_tv.length; i++) {
								PatrolShopManage.instance.select_tv[i][0] = null;
								PatrolShopManage.instance.select_tv[i][1] = null;
							}
						}
						finish();
					}
				}
			});	
			resultClickCB.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(resultClickCB.isChecked()){
						resultCB = "1";
					}else{
						resultCB = "0";
					}
				}
			});
			aim_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// Outside detail mode a click toggles the goal, keeping the bean's check flag
					// and the id slot at the same index in step, then redraws the goal grid.
					if(!source.contains("详情")){
					if(aimlistBean.get(position).check){
						aimlistBean.get(position).check = false;
						aimClickId[position][0] = null;
					}else{
						aimlistBean.get(position).check = true;
						aimClickId[position][0] = aimlistBean.get(position).id;
					}
					aimAdapter.onDateChange(aimlistBean, 2);
					}
				}
			});
			// Opens the goods screen with the purchase JSON from the last detail or goods refresh.
			goodslistLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(PatrolShopManageDetails.this, PatrolShopManageDetailsGoods.class);
					intent.putExtra("goodsJson", goodsJson);
					intent.putExtra("shop_user_id", shop_user_id);
					intent.putExtra("id", id);
					intent.putExtra("source", source);
					startActivity(intent);

				}
			});

			stageLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Stage editing is delegated to the list screen that matches the source, with
					// code 4; when that screen has no stage options, a toast is shown instead.
					if(source.contains("巡店管理")){
						if(PatrolShopManage.instance.listBeanSp3!=null&&PatrolShopManage.instance.listBeanSp3.size()!=0){
							PatrolShopManage.instance.showWindow(arg0,stageLayout, 4);
						}else{
							Toast.makeText(PatrolShopManageDetails.this, "暂无修改信息", 500).show();
						}
					}else if(source.contains("终端巡店")){
						if(TerminalManagerment.instance.listBeanSp3!=null&&TerminalManagerment.instance.listBeanSp3.size()!=0){
							TerminalManagerment.instance.tagData(arg0,stageLayout, 4, sUid);
						}else{
							Toast.makeText(PatrolShopManageDetails.this, "暂无修改信息", 500).show();
						}
					}else{
						if(Distribution_NewCustomer.instance.listBeanSp3!=null&&Distribution_NewCustomer.instance.listBeanSp3.size()!=0){
							Distribution_NewCustomer.instance.showWindow(arg0,stageLayout, 4);
						}else{
							Toast.makeText(PatrolShopManageDetails.this, "暂无修改信息", 500).show();
						}
					}

				}
			});
			tagLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Label editing follows the same delegation as the stage button, with code 5.
					if(source.contains("巡店管理")){
						if(PatrolShopManage.instance.listBeanSp4!=null&&PatrolShopManage.instance.listBeanSp4.size()!=0){
							PatrolShopManage.instance.showWindow(arg0,stageLayout, 5);
						}else{
							Toast.makeText(PatrolShopManageDetails.this, "暂无修改信息", 500).show();
						}
					}else if(source.contains("终端巡店")){
						if(TerminalManagerment.instance.listBeanSp4!=null&&TerminalManagerment.instance.listBeanSp4.size()!=0){
							TerminalManagerment.instance.tagData(arg0,stageLayout, 5, sUid);
						}else{
							Toast.makeText(PatrolShopManageDetails.this, "暂无修改信息", 500).show();
						}
					}else{
						if(Distribution_NewCustomer.instance.listBeanSp4!=null&&Distribution_NewCustomer.instance.listBeanSp4.size()!=0){
							Distribution_NewCustomer.instance.showWindow(arg0,tagLayout, 5);
						}else{
							Toast.makeText(PatrolShopManageDetails.this, "暂无修改信息", 500).show();
						}
					}

				}
			});
			submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					submitData();

				}
			});

		}
		@Override
		public void onBackPressed() {
			if(!finishboo){
				if(source.contains("巡店管理")){
					if(PatrolShopManage.instance.select_tv!=null){
						for (int i = 0; i <PatrolShopManage.instance.select_tv.length; i++) {
							PatrolShopManage.instance.select_tv[i][0] = null;
							PatrolShopManage.instance.select_tv[i][1] = null;
						}
					}

				}
				finish();
				super.onBackPressed();
			}

		}
		@Override
		protected void onDestroy() {
			Myapplication.getHttpQueues().cancelAll("psmdjsonDatas");
			tagLayout.setOnClickListener(null);
			stageLayout.setOnClickListener(null);
			submit.setOnClickListener(null);
			back.setOnClickListener(null);
			goodslistLayout.setOnClickListener(null);
			aim_gridview.setOnItemClickListener(null);
			resultClickCB.setOnCheckedChangeListener(null);
			uploadPhotoGridview.setOnItemClickListener(null);
			uploadPhotoGridview.setAdapter(null);
			// Emptying the list first means image posts that are still queued find no stale
			// entries; they also return early once uploadPhotoGridview is null.
			imgListBitmap.clear();
			if(doPhotoClick!=null){
				doPhotoClick.setOnClickListener(null);
				PhotoClick.setOnClickListener(null);
				cancelClick.setOnClickListener(null);
			}
			goodslistLayout.setVisibility(View.VISIBLE);
			distance.setVisibility(View.VISIBLE);
			talkContentLayout.setVisibility(View.VISIBLE);
			leadCommentLayout.setVisibility(View.VISIBLE);
			ManufactorCommentLayout.setVisibility(View.VISIBLE);
			stageLayout.setVisibility(View.VISIBLE);
			tagLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.VISIBLE);
			tagContentIV.setVisibility(View.VISIBLE);
			stageContentIV.setVisibility(View.VISIBLE);
			imgname.clear();
			leadName= null;
			leadTime= null;
			leadStaus= null;
			leadAddress= null;
			ManufactorName= null;
			ManufactorTime= null;
			ManufactorStaus= null;
			ManufactorAddress= null;
			tagContentIV= null;
			stageContentIV= null;
			ManufactorCommentContent = null;
			leadCommentContent = null;
			leadCommentLayout = null;
			ManufactorCommentLayout = null;
			tagLayout = null;
			tagContent = null;
			stageLayout = null;
			imgname = null;
			submit = null;
			talkContentLayout = null;
			resultLayout = null;
			goodslistLayout = null;
			distance = null;
			goodslist = null;
			scrollview = null;
			talkContent = null;
			stageContent = null;
			aim_gridview = null;
			staus = null;
			timelong = null;
			title = null;
			back = null;
			inshopTime = null;
			inshopAddress = null;
			outshopTime = null;
			outshopAddress = null;
			resultClickCB = null;
			editTV = null;
			aimContent = null;
			uploadPhotoGridview = null;
			current = null;
			imgAdapter = null;
			imgListBitmap = null;
			popupWindow = null;
			doPhotoClick = null;
			PhotoClick = null;
			cancelClick = null;
			if(PhotoActivity.instance!=null){
				PhotoActivity.instance.close("345");
			}
			setContentView(R.layout.a);
			super.onDestroy();
		}

	}
