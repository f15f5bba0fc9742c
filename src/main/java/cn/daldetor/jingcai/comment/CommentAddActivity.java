/*
 * Lets the user post an advert, a video or a topic, chosen by the "type" string extra: "0" is an
 * advert, "1" is a video, and any other value is a topic. initView shows the section for the type,
 * and for videos downData fills the category spinner. Camera or multi-select images come back
 * through onActivityResult to getImg. getImg scales and saves each image, uploads it at once, and
 * keeps three position-aligned lists (imgListBitmap, imgname, PhotoActivity.bitmap3) that gridInit
 * shows. A picked or recorded video is size-checked and uploaded with progress. The text of
 * post_text and the visibility of video_select and video_upload form the upload state that the
 * publish button reads. Publishing shows an agreement dialog, then submitInstruct posts the form
 * as JSON.
 */
package cn.daldetor.jingcai.comment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.comment.multipleImage.ImgFileListActivity;
import cn.daldetor.jingcai.comment.videoUtil.HttpUtil;
import cn.daldetor.jingcai.comment.videoUtil.ProgressListener;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.Distribution_Customer_2_1Adapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.Distribution_Customer_2_1bean;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *评论
 *
 */
@SuppressLint({ "InflateParams", "SimpleDateFormat","InlinedApi" })
@TargetApi(Build.VERSION_CODES.KITKAT)
public class CommentAddActivity extends BaseActivity implements OnClickListener{

	// Set in onCreate to the most recently created screen, so other classes can reach it
	// statically.
	public static CommentAddActivity instance;
	private EditText et_context;
	private Button doPhotoClick;//照相机
	private Button PhotoClick;	//相册
	private Button cancelClick;	//取消
	private View view;
	private Uri photoUri;//调用照相机返回图片文件
	private PopupWindow popupWindow;
	private LinearLayout leaveTypeLayoutShow;
	private ImageButton back;
	// The grid shows these bitmaps plus one extra add cell. Index i here matches index i in
	// imgname and in PhotoActivity.bitmap3, because all three are added and removed together.
	public List<Bitmap> imgListBitmap=new ArrayList<Bitmap>();//存放已有图片
	// Each map holds one key, "idname", with the saved file name, such as "20240101120000comment7
	// 0.jpg" without the space. submitInstruct joins these names with commas.
	private List<Map<String, Object>> imgname=new ArrayList<Map<String,Object>>();

	// imgName is the last generated base name. imgUrlpath is the local path returned by
	// FileUtils.saveFile, which is then passed to the upload.
	private String imgName,imgUrlpath;
	// Grid column width in dp. gridInit multiplies it by the screen density, so a density of 2.0
	// gives 160 px columns.
	private float pixel=80;
	// The image request codes 1 to 4 differ from VEDIO_KU and VEDIO_LU (101 and 102), so each
	// branch in onActivityResult matches only its own request.
	private int TAKE_PICTURE=1;
	private int RESULT_LOAD_IMAGE=2;
	private int CUT_PHOTO_REQUEST_CODE=3;//裁剪
	private int MULTIP_IMG=4;//多选图片
	private DataWheelView loopViewData;//数据选择器
	// The "type" extra, read once in initView. Almost every branch in this class compares against
	// it.
	private String type;

	// videoClass_id is the cat_id of the spinner row the user picked. imagePath is the camera
	// output file: doPhoto sets it, and the TAKE_PICTURE branch decodes it.
	private String videoClass_id,imagePath;
	private EditText video_name;
	// Row 0 is always a placeholder whose id is not assigned here. Rows 1 and up are the server
	// categories, in server order, so spinner positions index this list directly.
	private List<cn.daldetor.jingcai.page.Bean.Distribution_Customer_2_1bean> listBeanSp0;
	private Distribution_Customer_2_1Adapter mAdapterSp0;
	private Spinner downSp0;

	private ProgressBar post_progress;
	private TextView post_text;
	private Button video_select,video_upload;

	// Request codes for picking a video from storage (KU) and recording one (LU). Both are handled
	// by the same branch of onActivityResult.
	public static final int VEDIO_KU = 101;
	public static final int VEDIO_LU = 102;
	// An empty string means no video is waiting for upload. A successful pick sets it, reaching
	// 100% clears it, and a failed upload restores it from the file.
	private String videoPath="";

	private CustomGridView uploadPhotoGridview;
	private GridAdaptero imgAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or Android throws, so this order is
		// required.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_add);
		// Registers with AppClose before initView, so the screen is tracked even if initView
		// throws on a missing extra.
		AppClose.getInstance().addActivity(this);
		instance=this;
		initView();
	}
	
	/**提交指令*/
	private void submitInstruct() {
		String url;
		//0=发布广告，1=发布视频，3=发布话题
		if(type.equals("0")) {
			url=AddressData.URLhead+"?c=Theoryscreen&a=insert_advertising";
		}else if(type.equals("1")) {
			url=AddressData.URLhead+"?c=Theoryscreen&a=insert_video";
		}else {
			url=AddressData.URLhead+"?c=Theoryscreen&a=insert_interactive_area";
		}
		JSONObject jsonObject=new JSONObject();
		// Joins the saved image names with commas, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
		// With no images, "img" is sent as an empty string.
		StringBuffer imgBoder=new StringBuffer();
		for (int i = 0; i <imgname.size(); i++) {
			if (imgBoder.length()!=0) {
				imgBoder.append(",");
			}
			imgBoder.append(imgname.get(i).get("idname").toString());
		}
		try {
			jsonObject.put("user_id", sps.getString("user_id", ""));
			jsonObject.put("content", et_context.getText().toString());
			jsonObject.put("img", imgBoder.toString());
			jsonObject.put("title", video_name.getText().toString());
			// For adverts and topics videoClass_id is normally null. org.json's put with a null
			// value removes the key, so cat_id is then left out.
			jsonObject.put("cat_id", videoClass_id);
			if(type.equals("1")) {
				// The tag holds the file name that onActivityResult stored after a successful
				// video pick.
				jsonObject.put("video", video_name.getTag().toString());//返回名字
			}
			System.out.println("提交post:"+jsonObject);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// Method code 1 is Volley's POST, and jsonObject becomes the request body.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(1,url, jsonObject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					// Only errcode "0" refreshes the list of the matching fragment through its
					// static instance, and closes this screen. Any other code leaves the screen
					// open, with the server's message.
					if (jsonObject.getString("errcode").equals("0")) {
						Toast.makeText(CommentAddActivity.this, jsonObject.getString("errorMessage"),Toast.LENGTH_SHORT).show();
						
						if(type.equals("0")) {//0=发布广告，1=发布视频，3=发布话题
							AdvertisementFragment.instance.changeData();
						}else if(type.equals("1")) {
							VideoFragment.instance.changeData();
						}else {
							InteractionFragment.instance.changeData();
						}
						CommentAddActivity.this.finish();
					} else {
						Toast.makeText(CommentAddActivity.this, jsonObject.getString("errorMessage"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				volleyError.printStackTrace();
				Toast.makeText(CommentAddActivity.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
			}
		});
		// The tag lets the queue cancel this request by name. onDestroy cancels only downData's
		// tag, not this one.
		jsonRequest.setTag("zhilingadd");
		Myapplication.getHttpQueues().add(jsonRequest);
	}
	
	/**联网获取数据*/
	private void downData() {
		listBeanSp0=new ArrayList<Distribution_Customer_2_1bean>();

		String url=AddressData.URLhead+"?c=video&a=video_cat_list";
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Method.GET, url,
				null, new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.getString("errcode").equals("0")) {
								JSONObject jsonObject=response.getJSONObject("data");
								// The placeholder goes in first so spinner position 0 shows "选择"
								// and later positions line up with server rows.
								Distribution_Customer_2_1bean bean=new Distribution_Customer_2_1bean();
								bean.name="选择";
								listBeanSp0.add(bean);
								// The server may send the literal string "null" instead of an
								// array. Then only the placeholder is offered.
								if(!jsonObject.getString("video_cat_list").equals("null")) {
									JSONArray jsonArray=jsonObject.getJSONArray("video_cat_list");
									for (int i = 0; i < jsonArray.length(); i++) {
										bean=new Distribution_Customer_2_1bean();
										bean.name=jsonArray.getJSONObject(i).getString("cat_name");//分类名称
										bean.id=jsonArray.getJSONObject(i).getString("cat_id");
										listBeanSp0.add(bean);
									}
								}
								// downSp0 is null after onDestroy, so a late reply is dropped here
								// instead of touching a destroyed view.
								if(downSp0!=null){
									mAdapterSp0=new Distribution_Customer_2_1Adapter(CommentAddActivity.this, listBeanSp0, 2);
									downSp0.setAdapter(mAdapterSp0);
								}
							} else {
								// A non-zero errcode closes the screen. A video cannot be posted
								// without its category list.
								CommentAddActivity.this.finish();
								Toast.makeText(CommentAddActivity.this,response.getString("errorMessage"),Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						volleyError.printStackTrace();
						Toast.makeText(CommentAddActivity.this, "请重新加载数据",Toast.LENGTH_SHORT).show();
					}
				});
		jsonRequest.setTag("cndownDatas255");
		Myapplication.getHttpQueues().add(jsonRequest);
	}

	
	/**
	 * 显示窗口
	 * @param v
	 * @param styleShow
	 */
	private void showWindow(final View v, int styleShow, int vieo) {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the soft keyboard first so it does not cover the bottom-anchored popup.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		if (styleShow == 4) {
			view = LayoutInflater.from(this).inflate(R.layout.item_popupwindows,
					null);
			doPhotoClick = (Button) view.findViewById(R.id.item_popupwindows_camerass);
			PhotoClick = (Button) view
					.findViewById(R.id.item_popupwindows_Photos);
			cancelClick = (Button) view
					.findViewById(R.id.item_popupwindows_cancels);
			LinearLayout line = (LinearLayout) view.findViewById(R.id.linear_photo);
			line.setVisibility(View.VISIBLE);

			// The same menu serves both modes. Only the camera button's label changes for video.
			if (vieo==2) {
				doPhotoClick.setText("拍摄");
			}
		} else {
			view = LayoutInflater.from(this).inflate(
					R.layout.officemanage_leaverapply_show, null);
			leaveTypeLayoutShow = (LinearLayout) view
					.findViewById(R.id.show_leaveTypeLayout);
			if (styleShow == 1) {// 假条类型控件
				leaveTypeLayoutShow.setVisibility(View.VISIBLE);
				leaveTypeLayoutShow.removeAllViews();
			} else {// 日期控件
				loopViewData = (DataWheelView) view
						.findViewById(R.id.startLoopViewData);
				loopViewData.setVisibility(View.VISIBLE);
				loopViewData.setTitleName("选择日期");
			}
		}

		// 创建弹窗,并指定view
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// 设置popwindow出现和消失动画
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);

		// 设置可以获取焦点
		popupWindow.setFocusable(true);
		// 设置popupwindow外部可点击
		popupWindow.setOutsideTouchable(true);
		// 设置背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 获取宽高 必须在popwindow.showAtLocation之前设置宽高,否则不起作用
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// 获取屏幕的宽高 int[] 中元素，第一个：x方向坐标值，第二个：y方向坐标值
		int[] location = new int[2];
		// 得到控件在屏幕中的x，y坐标
		v.getLocationOnScreen(location);
		// Debug print of the anchor view's screen position. The popup is shown at the bottom of
		// the root layout, not at this position.
		System.out.println(location[0] + ">>>>>>" + location[1]);

		// 显示PopupWindow 设置layout在PopupWindow中显示的位置
		popupWindow.showAtLocation((View) findViewById(R.id.comment_addLayout),
				Gravity.BOTTOM, 0, 0);
		// The three buttons exist only in the styleShow 4 layout, so their listeners are attached
		// only then.
		if (styleShow == 4) {
			doPhotoClick.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					CommentAddActivity.this.showContacts2(CommentAddActivity.this);
					//拍摄视频或照片
					if (vieo==2) {
						// Records a video capped at 30 seconds through the system recorder. The
						// result returns under VEDIO_LU.
						Intent intent=new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
						intent.putExtra(android.provider.MediaStore.EXTRA_SIZE_LIMIT, 1);
						intent.putExtra(android.provider.MediaStore.EXTRA_DURATION_LIMIT,30);
						startActivityForResult(intent, VEDIO_LU);
					}else {
						doPhoto();
					}
					popupWindow.dismiss();
				}
			});
			PhotoClick.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					//选择视频或照片
					if (vieo==2) {
						Intent intent = new Intent();
						intent.setType("video/*");
						// Below KitKat, GET_CONTENT is used. Newer versions use OPEN_DOCUMENT,
						// whose document URIs getPath(Context, Uri) resolves through
						// DocumentsContract.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
							intent.setAction(Intent.ACTION_GET_CONTENT);
						} else {
							intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
							intent.addCategory(Intent.CATEGORY_OPENABLE);
						}
						startActivityForResult(intent, VEDIO_KU);
					}else {
						// The multi-select screen returns the chosen file paths as the "imgList"
						// string-array extra, handled by the MULTIP_IMG branch.
						Intent intent=new Intent();
						intent.setClass(CommentAddActivity.this, ImgFileListActivity.class);
						startActivityForResult(intent, MULTIP_IMG);
					}
					popupWindow.dismiss();
				}
			});

			cancelClick.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}

	}
	
	/**
	 * 拍照方法
	 */
	private void doPhoto() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String status = Environment.getExternalStorageState();
			File tmpFile = null;
			String image_path = Environment.getExternalStorageDirectory()
					.getPath()
					+ "/" + "templmg" +"/";
			if (Environment.MEDIA_MOUNTED.equals(status)) {
				File appDir = new File(image_path);
				if (!appDir.exists()) {
					appDir.mkdirs();
				}
				imagePath = image_path + System.currentTimeMillis() + ".JPEG";
				tmpFile = new File(imagePath);
			}
			if (tmpFile != null) {
				String path = tmpFile.getPath();
				// From Android N, passing a file: URI to another app throws
				// FileUriExposedException. The file is therefore shared through a FileProvider
				// whose authority is the package name plus ".provider".
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tmpFile);
				}else{
					photoUri = Uri.fromFile(tmpFile);
				}	
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intent, TAKE_PICTURE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==TAKE_PICTURE && resultCode==RESULT_OK) {
			// The camera writes to imagePath rather than returning data. decodeFile gives null if
			// the file is missing, and getImg then returns early.
			Bitmap bitmapp = BitmapFactory.decodeFile(imagePath);
			getImg(bitmapp, 0);
		}
		//相册
		if (requestCode==RESULT_LOAD_IMAGE && resultCode==RESULT_OK && null!=data) {
			Uri uri =data.getData();
			ContentResolver cr=getContentResolver();
			try {
				Bitmap bitmapp = MediaStore.Images.Media.getBitmap(cr, uri);
				getImg(bitmapp, 0);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		//获取图片文件夹集合
		if (requestCode==MULTIP_IMG && resultCode==RESULT_OK && null!=data) {
			// j is passed as getImg's index, so images saved within the same second still get
			// distinct names.
			ArrayList<String> imgList=data.getStringArrayListExtra("imgList");
			System.out.println(imgList.size()+">>>>>>imgList>>>");
			for (int j = 0; j < imgList.size(); j++) {
				Bitmap bitmapp = BitmapFactory.decodeFile(imgList.get(j));
				getImg(bitmapp, j);
			}
		}
		
		if (requestCode == VEDIO_KU || requestCode == VEDIO_LU) {
			if (resultCode == RESULT_OK) {
				try {
					Uri uri22 = data.getData();
					File file;
					// From Android M, the URI is resolved by getPath(Context, Uri). Older versions
					// first map a file: image URI to a MediaStore URI through geturi.
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
						videoPath = getPath(this, uri22);
						file=new File(videoPath);
					}else {
						Uri uri33 = geturi(CommentAddActivity.this, data);
						// indexOf("file") == 0 means the URI string starts with "file", so the
						// path comes straight from the URI.
						if (uri33.toString().indexOf("file") == 0) {
							file = new File(new URI(uri33.toString()));
							videoPath = file.getPath();
						} else {
							videoPath=getPath(uri33);
							file = new File(videoPath);
						}
					}
					if (!file.exists()) {
						videoPath = "";
					}
					// 1024*1024*100 = 104,857,600 bytes. A larger file, or a missing one, clears
					// videoPath and is refused here, so the screen stays as before the pick.
					if (file.length() > 1024 * 1024 * 100) {
						videoPath = "";
					}
					if (videoPath.equals("")) {
						Toast.makeText(CommentAddActivity.this, "视频不存在或大于100M，请重新选择！", Toast.LENGTH_SHORT).show();
						return;
					}
					// submitInstruct sends this tag as "video" for type "1".
					video_name.setTag(file.getName());

					if (!videoPath.equals("")) {
						post_text.setText("成功，请点击上传...");
					}
					// Hiding select and showing upload marks a picked video that is not yet
					// uploaded. onClick's publish checks rely on this pairing.
					post_progress.setProgress(0);

					video_select.setVisibility(View.GONE);
					video_upload.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError ee) {
					ee.printStackTrace();
				}

			}
		}
	}
	//生成不重名的文件名
	private void getImg(Bitmap bitmapp, int i) {
		if (bitmapp==null) {
			return;
		}
		System.out.println(bitmapp.toString());
		// The name is the time to the second ("HH" is the 24-hour field), then "comment", the user
		// id and the index. The index keeps names apart when several images from one multi-select
		// are saved within the same second.
		imgName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		imgName=imgName+"comment"+sps.getString("user_id", "")+i;
		// Scales so the shorter side is 300 px, with the aspect ratio kept. Images already 300 px
		// or smaller on either side pass through unchanged.
		bitmapp=centerSquareScaleBitmap(bitmapp,300);
		
		// All three lists get the new item in the same order, which keeps positions aligned for
		// the grid's delete button.
		PhotoActivity.bitmap3.add(bitmapp);
		imgListBitmap.add(bitmapp);
		imgUrlpath=FileUtils.saveFile(CommentAddActivity.this, imgName+".jpg", bitmapp);
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("idname", imgName+".jpg");
		imgname.add(map);
		// Rebuilds the grid so the new image shows and the add cell moves to the end.
		gridInit();
		// Videos upload their cover image to "video_img_up", and other types upload to "comments".
		if(type.equals("1")) {
			upLoadService(CommentAddActivity.this, imgUrlpath,"video_img_up");
		}else {
			upLoadService(CommentAddActivity.this, imgUrlpath,"comments");
		}
	}
	
	/**
	 * 缩放图片, 如果图片的宽度或者是高度小于给定的尺寸, 则返回
	 * 
	 * @param bitmap
	 *            要缩放的图片
	 * @param edgeLength
	 *            图片宽度或者高度的最小值
	 * @return 缩放后的图片
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
		if (null == bitmap || edgeLength <= 0) {
			return null;
		}

		Bitmap result = bitmap;
		int widthOrg = bitmap.getWidth();
		int heightOrg = bitmap.getHeight();
		System.out.println(widthOrg+"> 图实际尺寸>>"+heightOrg);
		if (widthOrg > edgeLength && heightOrg > edgeLength) {
			// 压缩到一个最小长度是edgeLength的bitmap
			int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
			int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
			int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
			System.out.println(scaledWidth+">  压缩>>"+scaledHeight+">>压值:>"+longerEdge);
			Bitmap scaledBitmap;
			try {
				scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
			}
			catch (Exception e) {
				return null;
			}
			// 正中间正方形的左上角坐标（仅输出）
			int xTopLeft = (scaledWidth - edgeLength) / 2;
			int yTopLeft = (scaledHeight - edgeLength) / 2;
			System.out.println(xTopLeft+"> 截取正中间>>"+yTopLeft);
			try {
				result=Bitmap.createBitmap(scaledBitmap, 0, 0, scaledWidth , scaledHeight);
				scaledBitmap.recycle();
				System.out.println(result.getWidth()+">  压缩后。。>>"+result.getHeight());
			}
			catch (Exception e) {
				return null;
			}
		}

		return result;
	}

	/**
	 *发布协议显示
	 */
	private void ShowWindow() {
		final AlertDialog dialog=new AlertDialog.Builder(this).create();
		// The custom layout goes on the window after show(), so the AlertDialog's own content is
		// already in place and does not replace it.
		dialog.show();
		// Touching outside does not close it, so the user must choose cancel or confirm.
		dialog.setCancelable(false);//禁用点击dialog之外的地方
		Window window=dialog.getWindow();
		window.setContentView(R.layout.dialog_main_info);
		TextView tv_dialog_title=(TextView) window.findViewById(R.id.tv_dialog_title);
		TextView tv_dialog_message1=(TextView) window.findViewById(R.id.tv_dialog_message1);
		TextView tv_dialog_message2=(TextView) window.findViewById(R.id.tv_dialog_message2);
		TextView tv_dialog_message2_1=(TextView) window.findViewById(R.id.tv_dialog_message2_1);
		TextView tv_dialog_message3=(TextView) window.findViewById(R.id.tv_dialog_message3);
		TextView tv_dialog_message4=(TextView) window.findViewById(R.id.tv_dialog_message4);
		LinearLayout tv_dialog_messageLL=(LinearLayout) window.findViewById(R.id.tv_dialog_messageLL);
		tv_dialog_title.setText("广告发布协议：");
		tv_dialog_message1.setText("1、用户对其发布的信息负责，应尽可能提供详尽、真实、准确的材料，不得发布产品不真实的，有歧义的信息，禁止发布误导性的、恶意的消息产品。");
		tv_dialog_message2.setText("2、用户不得在平台内发布与广告材料行业无关的内容，不得发布、传播法律法规和国家有关规定禁止的信息，一经发现立即删除。  ");
		tv_dialog_message2_1.setText("3、用户如发现其他用户发布的内容不当，应当在列表中举报，收到举报后我们会在24小时内对内容进行重新审核。");

		tv_dialog_message2.setVisibility(View.VISIBLE);
		tv_dialog_message2_1.setVisibility(View.VISIBLE);
		tv_dialog_messageLL.setVisibility(View.VISIBLE);
		tv_dialog_message3.setText("取消");
		tv_dialog_message4.setText("确定");

		tv_dialog_message3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		tv_dialog_message4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//上传指令
				submitInstruct();
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_back:
			this.finish();
			break;
		case R.id.save_goal:
			//0=发布广告，1=发布视频，3=发布话题
			if(type.equals("1")) {
				if(videoClass_id==null||videoClass_id.equals("")) {
					Toast.makeText(CommentAddActivity.this, "请选择视频分类！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (video_select.getVisibility()==View.VISIBLE&&post_text.getText().toString().equals("")) {
					Toast.makeText(CommentAddActivity.this, "请选择视频！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (video_upload.getVisibility()==View.VISIBLE&&post_text.getText().toString().contains("成功")) {
					Toast.makeText(CommentAddActivity.this, "请点击上传视频后发布！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (post_text.getText().toString().contains("%")) {
					Toast.makeText(CommentAddActivity.this, "正在上传视频！", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			ShowWindow();
			break;
		case R.id.video_select:
			showWindow(v, 4,2);
			break;
		case R.id.video_upload:
			// videoPath is empty before any pick and after a completed upload, so the same file
			// cannot be sent twice without being picked again.
			if (videoPath == null || videoPath.equals("")) {
				Toast.makeText(CommentAddActivity.this, "请选择视频后，再点击上传！", Toast.LENGTH_LONG).show();
				return;
			}
			// Kept so onFailure can restore videoPath and offer the same file for upload again.
			File file = new File(videoPath);

			HttpUtil.postFile("http://video.example/video_up.php",

					new ProgressListener() {
						public void onProgress(long currentBytes, long contentLength, boolean done) {
							// onDestroy sets the views to null, also when a turned screen destroys
							// this one without finishing it, so later progress touches nothing.
							if (post_text != null) {
								Log.i("uup", "currentBytes==" + currentBytes + "==contentLength==" +
										contentLength + "==done==" + done);
								// Percent is computed in long before the cast, so large files do
								// not overflow. For example, 52,428,800 of 104,857,600 bytes gives
								// 50.
								int p = (int) ((currentBytes * 100) / contentLength);
								post_progress.setProgress(p);
								post_text.setText(p + "%");

								// At 100% the widgets return to the select state and videoPath is
								// cleared, which lets publish pass its checks. A later server
								// error still moves them back through onFailure.
								if (p == 100) {
									post_text.setText("完成上传,可以前去发布！");
									videoPath = "";
									video_select.setVisibility(View.VISIBLE);
									video_upload.setVisibility(View.GONE);
								}
							}
						}
					},

					new Callback() {
						public void onResponse(Call call, okhttp3.Response response) throws IOException {
							if (response != null) {
								// The response body can be read only once, so it is kept in result
								// for both the log and the JSON check.
								String result = response.body().string();
								Log.i("result", "result===" + result);
								// Only errcode "0" means the server kept the video. Any other reply
								// is shown as a failed upload, as a network failure is.
								try {
									if (new JSONObject(result).getString("errcode").equals("0")) {
										return;
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// A non-zero errcode or an unparsable reply reuses the failure
								// path, with the raw reply as the exception message.
								onFailure(call, new IOException(result));
							}
						}

						public void onFailure(Call call, IOException e) {
							e.printStackTrace();
							// okhttp calls back on its own thread. On the main thread the failure is
							// shown, and the picked video is offered for upload again.
							runOnUiThread(new Runnable() {
								public void run() {
									if (post_text != null) {
										Toast.makeText(CommentAddActivity.this, "提示：视频上传失败，请重试！", Toast.LENGTH_SHORT).show();
										videoPath = file.getPath();
										post_progress.setProgress(0);
										post_text.setText("成功，请点击上传...");
										video_select.setVisibility(View.GONE);
										video_upload.setVisibility(View.VISIBLE);
									}
								}
							});
						}
					},

					file);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化布局
	 */
	private void initView() {
		type=getIntent().getStringExtra("type");
		// Videos use a separate grid in the video section. Other types use the grid in the text
		// section.
		if(type.equals("1")) {
			uploadPhotoGridview=(CustomGridView) findViewById(R.id.leaveApply_uploadPhotoGridview02);
		}else {
			uploadPhotoGridview=(CustomGridView) findViewById(R.id.leaveApply_uploadPhotoGridview);
		}
		et_context=(EditText) findViewById(R.id.et_work_context);
		TextView button=(TextView) findViewById(R.id.save_goal);
		LinearLayout uploadPhotoGridviewLayout=(LinearLayout) findViewById(R.id.uploadPhotoGridview_Layout);
		video_name=(EditText) findViewById(R.id.commentUp_video_name);
		downSp0=(Spinner) findViewById(R.id.commentUp_video_class);

		post_progress=(ProgressBar) findViewById(R.id.post_progress);
		post_text=(TextView) findViewById(R.id.post_text);
		video_select=(Button) findViewById(R.id.video_select);
		video_upload=(Button) findViewById(R.id.video_upload);

		LinearLayout commentUp_interaction=(LinearLayout) findViewById(R.id.commentUp_interaction);
		LinearLayout commentUp_video=(LinearLayout) findViewById(R.id.commentUp_video);

		// Upload starts hidden. onActivityResult shows it only after a video passes the checks.
		video_upload.setVisibility(View.GONE);
		TextView saveTitle=(TextView) findViewById(R.id.save_title);
		
		back = (ImageButton) findViewById(R.id.order_back);
		back.setOnClickListener(this);
		button.setOnClickListener(this);
		video_select.setOnClickListener(this);
		video_upload.setOnClickListener(this);
		
		if (type.equals("0") ) {//发布广告
			saveTitle.setText("发布广告");
			commentUp_interaction.setVisibility(View.VISIBLE);
			commentUp_video.setVisibility(View.GONE);
		}
		if(type.equals("1")) {//发布视频
			saveTitle.setText("发布视频");
			commentUp_interaction.setVisibility(View.GONE);
			commentUp_video.setVisibility(View.VISIBLE);

			// Only videos need categories. For other types the spinner is never filled, and
			// videoClass_id stays unset.
			downData();
		}
		if (type.equals("3")) {//发布话题
			saveTitle.setText("发布话题");
			commentUp_interaction.setVisibility(View.VISIBLE);
			commentUp_video.setVisibility(View.GONE);
		}
		gridInit();

		// position indexes listBeanSp0 directly, because the adapter was built from that same
		// list.
		downSp0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				videoClass_id=listBeanSp0.get(position).id;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
	}

	// Builds a new adapter on every call instead of notifying the old one. It is called after each
	// add or remove so positions and the add cell stay current.
	private void gridInit() {
		// 生成动态数组，加入数据
		imgAdapter = new CommentAddActivity.GridAdaptero(this);
		// 数据更新
		imgAdapter.setSelectedPosition(0);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;

		android.view.ViewGroup.LayoutParams params = uploadPhotoGridview.getLayoutParams();

		uploadPhotoGridview.setLayoutParams(params);
		// 子项宽
		uploadPhotoGridview.setColumnWidth((int) (pixel * density));
		// 列数
		uploadPhotoGridview.setNumColumns(3);

		uploadPhotoGridview.setAdapter(imgAdapter);

		uploadPhotoGridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				// The cell after the last image is the add cell. Tapping it opens the photo menu
				// when external storage is mounted.
				if (position == imgListBitmap.size()) {// 添加按钮位置处
					// 判断sdcard是否存在
					if (Environment.MEDIA_MOUNTED.equals(Environment
							.getExternalStorageState())) {
						showWindow(arg1, 4,1);
					} else {
						Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// Tapping an existing image opens PhotoActivity at that position.
					// PhotoActivity reads the same order from its bitmap3 list.
					Intent intent=new Intent(CommentAddActivity.this,PhotoActivity.class);
					intent.putExtra("ID", position);
					intent.putExtra("sID", 3);
					startActivity(intent);
				}
			}
		});
	}


	/**
	 * 开始裁剪照片
	 *
	 * @param uri
	 *            裁剪照片时指定的缓存文件地址
	 */
	private void startPhotoZoom(Uri uri) {
		imgName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		imgName=imgName+"shop";
		Intent intent=new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 3);
		// 设置裁剪图片的宽高
		intent.putExtra("outputX", 240);
		intent.putExtra("outputY", 320);
		intent.putExtra("noFaceDetection", false);
		// 设置传递的数据
		intent.putExtra("return-data", true);
		// 调用系统裁剪功能
		startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
	}

	/**
	 * gridview布局
	 */
	@SuppressLint("InflateParams")
	public class GridAdaptero extends BaseAdapter {
		private LayoutInflater listContainer; // 视图容器
		private int selectedPosition = -1;// 选中的位置
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}
		public GridAdaptero(Context context) {
			listContainer = LayoutInflater.from(context);
		}

		public int getCount() {
			// One cell per image, plus the trailing add cell.
			return imgListBitmap.size()+1;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * ListView Item设置
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 自定义视图
			CommentAddActivity.ViewHoldero listItemView = null;
			if (convertView == null) {
				listItemView = new CommentAddActivity.ViewHoldero();
				// 获取list_item布局文件的视图
				convertView = listContainer.inflate(R.layout.item_published_grida,
						null);

				listItemView.imageo = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				listItemView.bto=(Button) convertView.findViewById(R.id.item_grida_bt);
				// 设置控件集到convertView
				convertView.setTag(listItemView);
			} else {
				listItemView = (CommentAddActivity.ViewHoldero) convertView
						.getTag();
			}
			
			if (position == imgListBitmap.size()) {
				// The add icon is hidden at the limit: one image (the cover) for videos, nine for
				// other types.
				if(type.equals("1")) {
					if (imgListBitmap.size()==1) {
						listItemView.imageo.setVisibility(View.GONE);
					}
				}else {
					if (imgListBitmap.size()==9) {
						listItemView.imageo.setVisibility(View.GONE);
					}
				}
				listItemView.imageo.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.ic_add_pic));
				// The add cell has no delete button.
				listItemView.bto.setVisibility(View.GONE);
			} else {
				listItemView.imageo.setImageBitmap(imgListBitmap.get(position));
				listItemView.bto.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Removing by position from the three lists keeps them aligned. The bitmap is
						// recycled before it leaves the list, and gridInit then rebuilds the
						// adapter so positions start again from 0.
						PhotoActivity.bitmap3.remove(position);
						imgname.remove(position);
						imgListBitmap.get(position).recycle();
						imgListBitmap.remove(position);
						gridInit();
					}
				});
			}
			return convertView;
		}
	}

	// Holds the two views of a grid cell, stored in the cell's tag by getView.
	public class ViewHoldero {
		public ImageView imageo;
		public Button bto;
	}

	public static Uri geturi(Context context, android.content.Intent intent) {
		Uri uri = intent.getData();
		String type = intent.getType();
		if (uri.getScheme().equals("file") && (type.contains("image/"))) {
			String path = uri.getEncodedPath();
			if (path != null) {
				path = Uri.decode(path);
				ContentResolver cr = context.getContentResolver();
				StringBuffer buff = new StringBuffer();
				buff.append("(")
						.append(MediaStore.Images.ImageColumns.DATA)
						.append("=?")
						.append(")");
				Cursor cur = cr.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.ImageColumns._ID },
						buff.toString(), new String[] { path }, null);
				int index = 0;
				// If several rows match, the last row's _id wins. With no rows, index stays 0 and
				// the URI is kept.
				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
					index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
					// set _id value
					index = cur.getInt(index);
				}
				if (index == 0) {
					// do nothing
				} else {
					Uri uri_temp = Uri
							.parse("content://media/external/images/media/"
									+ index);
					if (uri_temp != null) {
						uri = uri_temp;
						Log.i("urishi", uri.toString());
					}
				}
			}
		}
		return uri;
	}

	// 视频选择器给的地址：file: 直接取路径；文档地址(video:id)和其他 content 地址查 MediaStore 的 DATA 列
	private String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		String selection = null;
		String[] selectionArgs = null;
		if (DocumentsContract.isDocumentUri(context, uri)) {
			// A document id such as "video:1234" is split on ":". The last part becomes the _ID
			// looked up in the external video table.
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			selection = MediaStore.Video.Media._ID + "=?";
			selectionArgs = new String[] { split[split.length - 1] };
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Video.Media.DATA }, selection, selectionArgs, null);
		String path = null;
		// Returns null when the query gives no cursor or no row. The cursor is closed in both
		// cases.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	// Older-version lookup of a content URI's file path. managedQuery ties the cursor to the
	// activity's lifecycle, so it is not closed here.
	private String getPath(Uri uri) {
		String[] projection = { MediaStore.Video.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	protected void onDestroy() {
		// Only the category request is cancelled by tag. Its reply would otherwise reach the
		// spinner after destruction.
		Myapplication.getHttpQueues().cancelAll("cndownDatas255");

		back.setOnClickListener(null);
		imgListBitmap.clear();
		if (listBeanSp0 != null) {
			listBeanSp0.clear();
		}
		imgname.clear();
		uploadPhotoGridview.setAdapter(null);

		// The popup buttons exist only if the photo or video menu was ever shown, so they are
		// checked before listeners are removed.
		if (doPhotoClick!=null) {
			doPhotoClick.setOnClickListener(null);
			PhotoClick.setOnClickListener(null);
			cancelClick.setOnClickListener(null);
		}
		video_select.setOnClickListener(null);
		video_upload.setOnClickListener(null);
		downSp0.setAdapter(null);
		downSp0.setOnItemSelectedListener(null);
		
		imgname=null;
		imgAdapter=null;
		uploadPhotoGridview=null;
		doPhotoClick = null;
		PhotoClick = null;
		cancelClick = null;
		loopViewData = null;
		back = null;
		imgListBitmap = null;
		leaveTypeLayoutShow = null;
		popupWindow = null;
		et_context = null;
		video_name = null;
		listBeanSp0 = null;
		mAdapterSp0 = null;
		downSp0 = null;
		post_progress = null;
		post_text = null;
		video_select = null;
		video_upload = null;

		// Closes PhotoActivity with "3", the same value gridInit passes as "sID" when opening it.
		if (PhotoActivity.instance!=null) {
			PhotoActivity.instance.close("3");
		}

		setContentView(R.layout.a);
		super.onDestroy();
	}
	
}
