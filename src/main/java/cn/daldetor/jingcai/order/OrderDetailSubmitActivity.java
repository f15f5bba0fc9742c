/*
 * Runs the screen where a user fills in an inspection order and attaches photos. Photos come
 * either from the camera, which writes to a timestamped file whose path is kept in imagePath
 * across recreation, or from the gallery picker. Both routes end in onActivityResult, which hands
 * the decoded bitmap to getImg. getImg crops it to a 300-pixel square, appends it to imgListBitmap
 * and PhotoActivity.bitmap3 at the same index, saves it to a file, rebuilds the grid and passes
 * the file path to upLoadService. GridAdaptero draws one cell per photo plus a trailing add cell,
 * and its delete button removes the same index from both lists.
 */
package cn.daldetor.jingcai.order;

import android.annotation.SuppressLint;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.timeUtil.DataWheelView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Class Note: 点检订单填写信息和提交
 *
 */
public class OrderDetailSubmitActivity extends BaseActivity implements OnClickListener {
    private ImageView addpic;
    /**
     * Content URI given to the camera as EXTRA_OUTPUT, so the full-size image lands in the
     * imagePath file rather than in the result intent.
     */
    private Uri photoUri;
    /**
     * Grid position n shows element n, and the same index is used in PhotoActivity.bitmap3, so
     * both lists must be added to and removed from together.
     */
    public List<Bitmap> imgListBitmap = new ArrayList<Bitmap>();// 本地图片列表
    /**
     * One map per saved image, holding the saved file name under the key "idname".
     */
    private List<Map<String, Object>> imgname = new ArrayList<Map<String, Object>>();
    private GridAdaptero imgAdapter;
    private CustomGridView uploadPhotoGridview;
    private PopupWindow popupWindow;
    private View view;
    private Button doPhotoClick;
    private Button cancelClick;
    private Button PhotoClick;
    /**
     * Column width in density-independent units; gridInit multiplies it by the screen density, so
     * a density of 2.0 gives 160 pixels.
     */
    private float pixel=80;
    /**
     * Absolute path of the pending camera file; it is kept in the saved state because
     * onActivityResult decodes the photo from this path.
     */
    private String imagePath;
    /**
     * Request codes 1, 2 and 3 must stay distinct, because onActivityResult tells the camera,
     * gallery and crop results apart only by these values.
     */
    private int TAKE_PICTURE = 1;
    private int RESULT_LOAD_IMAGE = 2;
    private int CUT_PHOTO_REQUEST_CODE = 3;
    private String imgUrlpath;
    private String imgName;
    private DataWheelView loopViewData;
    /**
     * Entries for the type 1 popup, shown in order; the last entry is the cancel item.
     */
    private String[] leaveArray = {"事假", "婚假", "产假", "调休", "病假", "年休假", "丧假", "护理假", "取消"};//请假类型
    private LinearLayout leaveTypeLayoutShow;//显示view
    private String tempText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏 
	setContentView(R.layout.activity_order_detail_submit);
	AppClose.getInstance().addActivity(this);
	initView();
	// Restoring after initView lets a camera result that arrives after recreation still find its
	// file.
	if (savedInstanceState != null) {
	    imagePath = savedInstanceState.getString("imagePath");
	}
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	// Pairs with the restore in onCreate; without it imagePath would be null when the camera
	// result returns to a recreated activity.
	outState.putString("imagePath", imagePath);
    }


    /**
     * 
     * Method Note: 初始化界面控件
     */
    private void initView(){
	ImageButton back=(ImageButton) findViewById(R.id.order_back);
	TextView submit=(TextView) findViewById(R.id.order_submit);
	back.setOnClickListener(this);
	submit.setOnClickListener(this);
	LinearLayout linealyut_resultstate=(LinearLayout) findViewById(R.id.linear_resultstate);
	TextView result_done=(TextView) findViewById(R.id.detail_result_done);
	EditText result_context=(EditText) findViewById(R.id.detail_result_context);
	TextView image_num=(TextView) findViewById(R.id.image_num);
	addpic = (ImageView) findViewById(R.id.image_add);	
	uploadPhotoGridview = (CustomGridView)findViewById(R.id.leaveApply_uploadPhotoGridview);	
	gridInit();
    }

    /* 显示图片的GridView初始化 */
    private void gridInit() {
	// gridInit runs again after every add or delete, each time installing a fresh adapter that
	// re-reads imgListBitmap.
	imgAdapter = new GridAdaptero(this);
	imgAdapter.setSelectedPosition(0);
	DisplayMetrics dm = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(dm);
	float density1 = dm.density;
	android.view.ViewGroup.LayoutParams params = uploadPhotoGridview.getLayoutParams();
	uploadPhotoGridview.setLayoutParams(params);
	// With pixel = 80 and a density of 3.0, each of the four columns is 240 pixels wide.
	uploadPhotoGridview.setColumnWidth((int)(pixel*density1));
	uploadPhotoGridview.setNumColumns(4);
	uploadPhotoGridview.setAdapter(imgAdapter);
	uploadPhotoGridview.setOnItemClickListener(new OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view,
		    int position, long id) {
		// The add cell is always at position imgListBitmap.size(). It is ignored once three photos
		// exist, so at most three can be added: sizes 0, 1 and 2 reach the chooser, and size 3
		// returns here.
		if (position > 2 && position == imgListBitmap.size())
		    return;
		// Tapping the add cell opens the source chooser, but only when external storage is
		// mounted, because doPhoto needs it for the output file.
		if (position == imgListBitmap.size()) {
		    String sdStatus = Environment.getExternalStorageState(); 
		    if (!Environment.MEDIA_MOUNTED.equals(sdStatus)) { // 检测sd是否可用
			Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
			return;
		    }
		    showWindow(view,4);
		} else {
		    // Tapping a photo opens PhotoActivity at that index with sID 3; onDestroy later closes
		    // it with the matching tag "3".
		    Intent intent = new Intent(OrderDetailSubmitActivity.this, PhotoActivity.class);
		    intent.putExtra("ID", position);
		    intent.putExtra("sID", 3);
		    startActivity(intent);
		}
	    }
	});
    }
    
    /*PopupWindow显示
     * 1 标识为点击请假类型的显示
     *  4 图片显示选择
     *  其他 日期的选择
     * */
    private void showWindow(View parent,final int type){
	if(type==4){
		view = LayoutInflater.from(this).inflate(R.layout.item_popupwindows, null); 
		   doPhotoClick = (Button) view.findViewById(R.id.item_popupwindows_camerass);
		   PhotoClick = (Button) view.findViewById(R.id.item_popupwindows_Photos);
		   cancelClick = (Button) view.findViewById(R.id.item_popupwindows_cancels);
	}else{
		view = LayoutInflater.from(this).inflate(R.layout.officemanage_leaverapply_show, null); 
		leaveTypeLayoutShow=(LinearLayout) view.findViewById(R.id.show_leaveTypeLayout);
		if(type==1){
		    leaveTypeLayoutShow.setVisibility(View.VISIBLE);
		    // Clearing the container first means the rows added in the loop below appear once.
		    leaveTypeLayoutShow.removeAllViews();
		}else{
		    loopViewData=(DataWheelView) view.findViewById(R.id.startLoopViewData);
		    loopViewData.setVisibility(View.VISIBLE);
		    loopViewData.setTitleName("选择日期");
		}
		
	}
	  WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE); 
	  popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,true); 	  
	  popupWindow.setAnimationStyle(R.style.ThemeActivity2); 
	  popupWindow.setFocusable(true); 
	  popupWindow.setOutsideTouchable(true); 
	  // A background drawable is set so the outside-touch setting takes effect and tapping outside
	  // dismisses the popup.
	  popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
	  view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
	  int[] location = new int[2];   
	  parent.getLocationOnScreen(location);
	  // NO_GRAVITY makes the coordinates absolute, so the popup's top-left corner sits at the
	  // tapped view's top-left corner on screen.
	  popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1]);
	  /*图片点击监听*/
	  if(type==4){
	  doPhotoClick.setOnClickListener(new OnClickListener() {
	      public void onClick(View v) {
		  showContacts2(OrderDetailSubmitActivity.this);
		  // On success doPhoto starts the camera, and its result returns to onActivityResult as
		  // TAKE_PICTURE.
		  doPhoto(); 		
		  popupWindow.dismiss();
	      }
	  });
	  
	  PhotoClick.setOnClickListener(new OnClickListener() {
	      public void onClick(View v) {
		  // The chosen image comes back as a content URI in the result data under
		  // RESULT_LOAD_IMAGE.
		  Intent intent = new Intent(Intent.ACTION_PICK,null);  
		  intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  
		  startActivityForResult(intent, RESULT_LOAD_IMAGE);  
		  popupWindow.dismiss();
	      }
	  });
	  cancelClick.setOnClickListener(new OnClickListener() {
	      
	      public void onClick(View v) {
		  popupWindow.dismiss();
	      }
	  });
	  }else if(type==1){
	      // Each leave type becomes a centred 20sp TextView followed by a one-pixel grey divider;
	      // tapping any entry closes the popup.
	      for (int i = 0; i < leaveArray.length; i++) {
		  final TextView textView=new TextView(this);
		  textView.setText(leaveArray[i]);
		  textView.setTextColor(Color.parseColor("#333333"));
		  textView.setTextSize(20);
		  textView.setPadding(0, 12,0,12);
		  LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    params.gravity=Gravity.CENTER;
		  View view=new View(this);
		  view.setBackgroundColor(Color.parseColor("#cccccc"));
		  LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		  leaveTypeLayoutShow.addView(textView, params);
		  leaveTypeLayoutShow.addView(view, params2);
		  textView.setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
			textView.getText().toString().equals("取消");
			popupWindow.dismiss();
		      }
		  });
	  }
	  }else{
	  // Both the OK and the cancel callbacks of the date wheel only close the popup.
	  loopViewData.setListenerOKClick(new DataWheelView.OnListenerOKClick() {
	      @Override
	      public void selectData(String startData) {
		popupWindow.dismiss();
	      }
	  });
	  loopViewData.setListenerCancleClick(new DataWheelView.OnListenerCancleClick() {
	      @Override
	      public void selectDataCancle() {
		popupWindow.dismiss();
	      }
	  });
	  }
    }
    
	/**
	 * Builds the path as the external storage root plus "/templmg/" plus the current milliseconds
	 * plus ".JPEG", creating the folder if needed. If storage is not mounted, file stays null and
	 * no intent is started. Any exception, for example no camera app, shows a toast instead.
	 */
	private void doPhoto() {
	    try {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String sdStatus = Environment.getExternalStorageState(); // 获取存储卡的状态
		String dirPath = Environment.getExternalStorageDirectory().getPath() + "/templmg/"; // 照片存放目录
		File file = null;
		if (Environment.MEDIA_MOUNTED.equals(sdStatus)) { // 检测sd是否可用
		    File tmp = new File(dirPath);
		    if (!tmp.exists()) { // 目录不存在则创建目录
			tmp.mkdirs();
		    }
		    imagePath = dirPath + System.currentTimeMillis() + ".JPEG";
		    file = new File(imagePath); // 指定格式文件的类型
		}
		if (file != null) {
		    String filePaths=file.getPath();
		    // From Android 7.0, file URIs cannot be passed to another app, so a FileProvider URI
		    // under the authority packageName + ".provider" is used there.
		    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			photoUri=FileProvider.getUriForFile(OrderDetailSubmitActivity.this, getApplicationContext().getPackageName()+".provider", file);
		    }else{
			photoUri = Uri.fromFile(file);
		    }
		    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);  
		    startActivityForResult(openCameraIntent, TAKE_PICTURE);
		}
	    } catch (Exception e) {
		e.printStackTrace();
		Toast.makeText(getApplicationContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
	    }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // The camera wrote the image to imagePath, so the result intent is not read; a failed
	    // decode gives null, which getImg ignores.
	    if (requestCode == TAKE_PICTURE) { // 调用摄像机的请求码
		if (resultCode == RESULT_OK) { // 拍照成功
		    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		    getImg(bitmap);	
		}
	    }
	    // The gallery result is read through the ContentResolver from the returned URI; load
	    // failures are only logged.
	    if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK  && null != data) {
		    Uri selectedImage = data.getData();  
		    ContentResolver resolver = getContentResolver();
		    try {
			// 获得图片的uri 
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, selectedImage); 
			getImg(bitmap);				
			} catch (FileNotFoundException e) {  
			    e.printStackTrace();  
			} catch (IOException e) {  
			    e.printStackTrace();  
			}   
		 }  
	    // The crop result is read from the "data" extra, which exists because startPhotoZoom asks
	    // for return-data.
	    if (requestCode == CUT_PHOTO_REQUEST_CODE) {
		if (resultCode == RESULT_OK ) {
		    if (data != null) {
			Bundle extras = data.getExtras();
			Bitmap bitmap = extras.getParcelable("data");
		    }
		}
	    }
	}
	
	/**
	 * The name has the form yyyyMMddHHmmss + "zhiling" + the stored user_id, or nothing after
	 * "zhiling" when user_id is absent. The 300-pixel square goes into both bitmap lists, is saved
	 * as name + ".jpg", is recorded in imgname, redraws the grid and is uploaded with the tag
	 * "patrolShop".
	 */
	private void getImg(Bitmap bitmap){
	    if (bitmap == null)
		return;
	    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	    imgName = sDateFormat.format(new java.util.Date());
	    imgName = imgName + "zhiling" + sps.getString("user_id", "");		    
	    Bitmap saveBitmap = null;
	    int w = bitmap.getWidth(); // 获得要处理图片的宽度
	    @SuppressWarnings("unused")
	    int h = bitmap.getHeight();
	    saveBitmap=centerSquareScaleBitmap(bitmap, 300);
	    PhotoActivity.bitmap3.add(saveBitmap);
	    imgListBitmap.add(saveBitmap); 
	    
	    imgUrlpath = FileUtils.saveFile(this, imgName + ".jpg", saveBitmap);
	    Map<String, Object> image = new HashMap<String, Object>();
	    image.put("idname", imgName + ".jpg");
	    imgname.add(image);
	    gridInit();
	    upLoadService(OrderDetailSubmitActivity.this, imgUrlpath, "patrolShop");
	}
	/*将图片缩放后居中裁剪为边长为edgeLength的正方形*/
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int  edgeLength)
	{
	    // Returns null for a null bitmap or a non-positive edge. It scales only when both sides
	    // exceed edgeLength; otherwise the input is returned unchanged, so a 200x800 image stays
	    // 200x800.
	    if(null == bitmap || edgeLength <= 0) return  null;
	    Bitmap  result = bitmap;
	    int  widthOrg = bitmap.getWidth();
	    int  heightOrg = bitmap.getHeight();
	    if(widthOrg>edgeLength && heightOrg > edgeLength)
	    {
		// The shorter side is scaled to edgeLength and the longer side scaled in proportion with
		// integer division. For 1200x800 and 300: 300*1200/800 = 450, giving a 450x300 bitmap.
		int  longerEdge = edgeLength* Math.max(widthOrg, heightOrg )/Math.min(widthOrg, heightOrg );
		int   scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
		int   scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
		Bitmap  scaledBitmap;
		try
		{
		    scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true );
		}
		catch(Exception e)
		{
		    return  null;
		}
		//如果宽或者高与edgeLength相等，则不经裁剪割，只做缩放变化
		//裁剪起点以裁剪边宽以及edgeLength为依据
		int  xTopLeft = (scaledWidth - edgeLength )/2;
		int  yTopLeft = (scaledHeight - edgeLength )/2;
		try
		{
		    result = Bitmap.createBitmap(scaledBitmap, xTopLeft , yTopLeft , edgeLength, edgeLength);
		    // Only the scaled intermediate is recycled, and only when createBitmap returned a new
		    // object; the caller's bitmap is left alone.
		    if (result != scaledBitmap)
			scaledBitmap.recycle();
		}
		catch(Exception e)
		{
		    return null;
		}
	    }
	    return  result;
	}
	/**
	 * Asks the system crop activity for a 240x320 output with aspect values 2 and 3, returned
	 * inline in the result extras under CUT_PHOTO_REQUEST_CODE. It also sets imgName to a
	 * timestamp plus "shop".
	 */
	private void startPhotoZoom(Uri uri) {
	    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	    imgName = sDateFormat.format(new java.util.Date());
	    imgName = imgName + "shop";
	    Intent intent = new Intent("com.android.camera.action.CROP");
	    intent.setDataAndType(uri, "image/*");
	    // 设置裁剪
	    intent.putExtra("crop", "true");
	    // aspectX aspectY 是宽高的比例
	    intent.putExtra("aspectX", 2);
	    intent.putExtra("aspectY", 3);
	    // outputX outputY 是裁剪图片宽高
	    intent.putExtra("outputX", 240);
	    intent.putExtra("outputY", 320);
	    intent.putExtra("noFaceDetection", false);
	    intent.putExtra("return-data", true);
	    startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
	}
    @Override
    public void onClick(View v) {
	int id=v.getId();
	switch (id) {
	case R.id.order_back:
	    finish();
	    break;
	case R.id.order_submit:
	    Toast.makeText(OrderDetailSubmitActivity.this, "提交", Toast.LENGTH_SHORT).show();
	    break;
	default:
	    break;
	}
    }
    @Override
    protected void onDestroy() {
        // Closes an open PhotoActivity with the same "3" tag that gridInit passes as sID.
        if(PhotoActivity.instance!= null){
	    PhotoActivity.instance.close("3");
        }
        super.onDestroy();
    }

    
    public class ViewHoldero {
	public ImageView imageo;
	public Button bto;
    }

    /**
     * Has no list of its own: it reads the outer imgListBitmap, and the extra count is the
     * trailing add cell.
     */
    public class GridAdaptero extends BaseAdapter {
	private LayoutInflater listContainer;// 视图容器
	private boolean shape;
	private int selectedPosition = -1;

	public boolean isShape() {
	    return shape;
	}

	public void setShape(boolean shape) {
	    this.shape = shape;
	}

	public GridAdaptero(Context context) {
	    // 创建视图容器并设置上下文
	    listContainer = LayoutInflater.from(context);
	}

	public int getCount() {
	    return imgListBitmap.size() + 1;
	}

	public Object getItem(int arg0) {
	    return null;
	}

	public long getItemId(int arg0) {
	    return 0;
	}

	public void setSelectedPosition(int position) {
	    selectedPosition = position;
	}

	public int getSelectedPosition() {
	    return selectedPosition;
	}

	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
	    // 自定义视图
	    OrderDetailSubmitActivity.ViewHoldero listItemView = null;
	    // Row views are reused, so the holder is created and tagged only when a new row is
	    // inflated and is read back from the tag otherwise.
	    if (convertView == null) {
		// 获取item布局文件的视图
		listItemView = new OrderDetailSubmitActivity.ViewHoldero();

		convertView = listContainer.inflate(
			R.layout.item_published_grida, null);
		// 获取控件对象
		listItemView.imageo = (ImageView) convertView
			.findViewById(R.id.item_grida_image);
		listItemView.bto = (Button) convertView
			.findViewById(R.id.item_grida_bt);
		// 设置控件集到convertView
		convertView.setTag(listItemView);
	    } else {
		listItemView = (OrderDetailSubmitActivity.ViewHoldero) convertView.getTag();
	    }

	    // Position 3 can only be the add cell, because at most three photos can exist; hiding it
	    // there removes the add icon once the grid is full.
	    if (position > 2)
		listItemView.imageo.setVisibility(View.GONE);
	    else
		listItemView.imageo.setVisibility(View.VISIBLE);
	    // 设置图片
	    if (position == imgListBitmap.size()) {
		listItemView.imageo.setImageBitmap(BitmapFactory.decodeResource(
			getResources(), R.drawable.ic_add_pic));
		// The add cell has no delete button.
		listItemView.bto.setVisibility(View.GONE);
	    } else {
		listItemView.imageo.setImageBitmap(imgListBitmap.get(position));
		listItemView.bto.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View v) {
			// The same bitmap object sits at this index in both lists. It is removed from bitmap3,
			// recycled, then removed from imgListBitmap, and gridInit redraws with the shorter
			// list.
			PhotoActivity.bitmap3.remove(position);
			imgListBitmap.get(position).recycle();
			imgListBitmap.remove(position);
			gridInit();
		    }
		});
	    }

	    return convertView;
	}
    }
    
}
