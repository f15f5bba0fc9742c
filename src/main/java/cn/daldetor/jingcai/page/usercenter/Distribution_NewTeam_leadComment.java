/*
 * Screen where a user records a yes/no verdict and a comment on a record passed in by id, then
 * posts it to the server. onCreate reads the intent extras, init wires the views and adjusts
 * labels by source, and gprs starts location updates that write the current address into a
 * TextView through mHandler. For shop-inspection sources, the photo grid's trailing cell runs
 * doPhoto; onActivityResult decodes the capture, and getImg crops it to a 300 px square, appends
 * it by index to imgListBitmap, PhotoActivity.bitmap3 and imgname, saves it and hands its path to
 * upLoadService. submitComment picks an endpoint and JSON body by source, posts with Volley, and
 * on errcode "0" refreshes the calling screen through its static instance and finishes.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;
import cn.daldetor.jingcai.page.patrolShopManage.OfficeLookmyexamine;
import cn.daldetor.jingcai.page.patrolShopManage.PatrolShopManageDetails;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Distribution_NewTeam_leadComment extends BaseActivity {
	private TextView leadcomment_submit,leadcomment_address,leadcomment_lockmy,leadcomment_time;
	private ImageButton leadcomment_back;
	private EditText leadcomment_content;
	private RadioButton leadcomment_resultYes,leadcomment_resultNo;
	/**
	 * source selects the mode; the literal values "外勤", "巡店" and "巡店_经销商" are compared in init,
	 * submitComment and onResponse.
	 */
	private String source,id,s_user_id,shop_user_id,type_id;
	/**
	 * imgName is the last generated photo name without extension; imgUrlpath is the path
	 * FileUtils.saveFile returned for it.
	 */
	private String imgName,imgUrlpath;
	public MyLocationListenner myListener = new MyLocationListenner();
	public static Distribution_NewTeam_leadComment instance;
	/**
	 * Kept index-aligned with imgname and PhotoActivity.bitmap3: getImg appends to all three and
	 * the delete button removes the same index from each.
	 */
	public List<Bitmap> imgListBitmap = new ArrayList<Bitmap>();//存放图片数据集合
	private List<Map<String,Object>> imgname=new ArrayList<Map<String,Object>>();//上传图片的文件名，提交时拼接
	private LinearLayout map_office_imgLayout;
	/**
	 * Camera output path chosen in doPhoto and read back in onActivityResult, so it must survive
	 * between the two calls.
	 */
	private String imagePath;
	private GridAdaptero imgAdapter;
	private CustomGridView uploadPhotoGridview;
	private LocationClient mLocClient;
	private String address;
	/**
	 * The location callback only stores address and posts an empty message, so the TextView is
	 * written in handleMessage on the thread whose Looper this Handler captured when the activity
	 * was constructed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			leadcomment_address.setText(address);
		};
	};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ucnew_team_leadcomment);
        AppClose.getInstance().addActivity(this);
		// Other screens reach the live activity through this static field; it is not cleared in
		// onDestroy.
		instance=this;
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		s_user_id = intent.getStringExtra("s_user_id");
		source = intent.getStringExtra("source");
		shop_user_id = intent.getStringExtra("shop_user_id");
		type_id = intent.getStringExtra("type_id");
		// init must run first: it assigns leadcomment_address, which handleMessage writes once
		// location updates begin.
		init();
		gprs();
	}
	//GPRS自动定位地址
	private void gprs() {
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption options = new LocationClientOption();
		options.setOpenGps(true);
		options.setCoorType("bd09ll");
		options.setIsNeedAddress(true);
		// Requests a fix every 1000 ms with address lookup enabled so getAddrStr is filled;
		// "bd09ll" is the coordinate type.
		options.setScanSpan(1000);
		mLocClient.setLocOption(options);
		mLocClient.start();

	}
	/**
	 * 接受定位后改变的TextView地址请求
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored and does not change the shown address.
			if (location == null) {
				return;
			}
			System.out.println(">自动定位>>>>>>>>>");
			System.out.println(location.getAddrStr() + ">>.33..>>");
			// Every non-null fix overwrites address and refreshes the label, even when getAddrStr
			// returns null.
			address = location.getAddrStr();
			mHandler.sendEmptyMessage(0);
			// Updates continue each second until an address containing "省" arrives; only then is
			// the client stopped.
			if (address != null && address.contains("省")) {
				System.out.println(">自动定位>>>>停止>>>>>");
				mLocClient.stop();
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}

		@Override
		public void onConnectHotSpotMessage(String s, int i) {

		}
	}
	/**
	 * 改变地址
	 * @param address
	 */
	public void teamLeadCommentAddress(String address, double x, double y) {
		// Only the address text is used; the x and y coordinates are ignored.
		leadcomment_address.setText(address);
	}
	/**
	 * 提交
	 */
	private void submitComment() {
		JSONObject json=new JSONObject();
		String route = null;
		try {
			// Shop-inspection sources post to comment_shop_inspection with address and images;
			// every other source, including "外勤", takes the attendance-check branch.
			if(source.equals("巡店")||source.equals("巡店_经销商")){
				route="?c=user&a=comment_shop_inspection";
                route = AddressData.URLhead+route;
				json.put("user_id",sps.getString("user_id", ""));
				json.put("id", id);
				// is_true is "1" only when the yes button is checked; otherwise, including when
				// neither is checked, it is "2".
				if(leadcomment_resultYes.isChecked()){
					json.put("is_true", "1");
				}else{
					json.put("is_true", "2");
				}
				json.put("comment_content",leadcomment_content.getText().toString());
				json.put("comment_address",leadcomment_address.getText().toString());
				// Joins the stored names with commas, e.g. entries "a.jpg" and "b.jpg" give
				// "a.jpg,b.jpg"; with no photos img is sent as an empty string.
				StringBuilder sb = new StringBuilder();
				if (imgname.size() != 0) {
					for (int i = 0; i < imgname.size(); i++) {
						if (i != 0)
							sb.append(",");
						sb.append(imgname.get(i).get("idname"));
					}
				}
				json.put("img", sb.toString());
			}else{
				// This branch sends only check_id, check_status and the comment text; no address
				// or images.
				route="?c=user&a=update_attence_check";
                route = AddressData.URLhead+route;
				json.put("check_id",id);
				if(leadcomment_resultYes.isChecked()){
					json.put("check_status", "1");
				}else{
					json.put("check_status", "2");
				}
				json.put("comment_content",leadcomment_content.getText().toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        System.out.println("post:"+json);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, route, json,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// The server's errorMessage is shown whether or not the request
							// succeeded.
							Toast.makeText(Distribution_NewTeam_leadComment.this,response.getString("errorMessage"), Toast.LENGTH_SHORT).show();
							// Only errcode "0" counts as success: the caller matching source is
							// told to refresh and this screen closes; other codes leave it open
							// for another try.
							if(response.getString("errcode").equals("0")){
								if(source.equals("外勤")){
									OfficeLookmyexamine.instance.setChangeData(2);
								}
								if(source.equals("巡店")){
									Distribution_NewTeamItem.instance.setChangeData();
								}
								if(source.equals("巡店_经销商")){
									Distribution_timeShopManageDetails.instance.setChangeData();
								}
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(Distribution_NewTeam_leadComment.this, "请重新加载数据", Toast.LENGTH_SHORT).show();
					}
				}

		);
		// The tag lets this request be cancelled from the shared queue by name.
		jsonObjectRequest.setTag("submitCommentss");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}
	
	private void init() {
		TextView leadcomment_title = (TextView) findViewById(R.id.leadcomment_title);
		leadcomment_lockmy = (TextView) findViewById(R.id.leadcomment_lockmy);
		leadcomment_time = (TextView) findViewById(R.id.leadcomment_time);
		leadcomment_address = (TextView) findViewById(R.id.leadcomment_address);
		leadcomment_content = (EditText) findViewById(R.id.leadcomment_content);
		leadcomment_resultYes = (RadioButton) findViewById(R.id.leadcomment_resultYes);
		leadcomment_resultNo = (RadioButton) findViewById(R.id.leadcomment_resultNo);
		leadcomment_submit = (TextView) findViewById(R.id.leadcomment_submit);
		leadcomment_back = (ImageButton) findViewById(R.id.leadcomment_back);
		TextView leadcomment_text = (TextView) findViewById(R.id.leadcomment_text);//意见
		uploadPhotoGridview=(CustomGridView) findViewById(R.id.leadcomment_uploadPhotoGridview);
		// The time is captured once when the screen opens and is only displayed; submitComment
		// does not send it.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentTime = format.format(new Date());
		leadcomment_time.setText(currentTime);

		leadcomment_submit.setText("提交");
		// For "外勤" the texts become approval wording and the link to the record details is hidden.
		if(source.equals("外勤")){
			leadcomment_text.setText("审批意见");
			leadcomment_title.setText("我的审批");
			leadcomment_resultYes.setText("同意");
			leadcomment_resultNo.setText("不同意");
			leadcomment_lockmy.setVisibility(View.GONE);
		}
		// The photo grid is set up only for shop-inspection sources, so imgAdapter stays null in
		// other modes.
		if(source.equals("巡店")||source.equals("巡店_经销商")){
			leadcomment_lockmy.setVisibility(View.VISIBLE);
			uploadPhotoGridview.setVisibility(View.VISIBLE);
			gridInit();
		}

		leadcomment_submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitComment();
			}
		});
		
		// These two listeners keep exactly one of the pair checked after any click.
		leadcomment_resultYes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				leadcomment_resultYes.setChecked(true);
				leadcomment_resultNo.setChecked(false);
			}
		});
		leadcomment_resultNo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				leadcomment_resultYes.setChecked(false);
				leadcomment_resultNo.setChecked(true);
			}
		});
		leadcomment_lockmy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the record's detail screen in "详情" mode with the same ids; type_id is
				// passed under the key "sUid".
				Intent intent = new Intent(Distribution_NewTeam_leadComment.this, PatrolShopManageDetails.class);
				intent.putExtra("source", "详情");
                intent.putExtra("id", id);
                intent.putExtra("shop_user_id", shop_user_id);
                intent.putExtra("s_user_id", s_user_id);
                intent.putExtra("sUid", type_id);
				startActivity(intent);
			}
		});
		leadcomment_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/***
	 * 图片gridview适配初始化
	 */
	private void gridInit() {
		// A fresh adapter is built on every call, after each add and delete, so the grid re-reads
		// imgListBitmap rather than being notified of changes.
		imgAdapter = new GridAdaptero(this);
		imgAdapter.setSelectedPosition(0);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;

		ViewGroup.LayoutParams params = uploadPhotoGridview.getLayoutParams();
		uploadPhotoGridview.setLayoutParams(params);
		// 80 dp converted to pixels, e.g. density 2.0 gives 160 px per column, across 4 columns.
		uploadPhotoGridview.setColumnWidth((int) (80 * density));// 设置一列的宽度
		uploadPhotoGridview.setNumColumns(4);
		uploadPhotoGridview.setAdapter(imgAdapter);
		uploadPhotoGridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position equal to the list size is the trailing add cell, since getCount
				// returns size + 1; with 2 photos, positions 0 and 1 are photos and 2 adds one.
				if (position == imgListBitmap.size()) {
					String state = Environment.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED.equals(state)) {
						doPhoto();
					} else {
						Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
					}
				}else{
					// Opens the photo viewer at the tapped index; the 3 passed as sID is the same
					// value given to PhotoActivity.instance.close in onDestroy.
					Intent intent = new Intent(Distribution_NewTeam_leadComment.this,PhotoActivity.class);
					intent.putExtra("ID", position);
					intent.putExtra("sID", 3);
					startActivity(intent);
				}
			}
		});
	}
	public class GridAdaptero extends BaseAdapter {
		private LayoutInflater listContainer; // 视图容器
		private int selectedPosition = -1;// 选中的位置
		@SuppressWarnings("unused")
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
			// One extra cell beyond the photos holds the add button; with no photos the grid shows
			// only that cell.
			return (imgListBitmap.size() + 1);
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * GridView Item设置
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Final copy of the position captured by the delete listener, so it removes the index
			// this view was bound for.
			final int coord = position;
			ViewHoldero holder = null;
			if (convertView == null) {
				holder = new ViewHoldero();
				convertView = listContainer.inflate(R.layout.item_published_grida, null);
				holder.imageo = (ImageView) convertView.findViewById(R.id.item_grida_image);
				holder.bto = (Button) convertView.findViewById(R.id.item_grida_bt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHoldero) convertView.getTag();
			}
			// The add cell shows the placeholder picture and hides the delete button.
			if (position == imgListBitmap.size()) {
				holder.imageo.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.ic_add_pic));
				holder.bto.setVisibility(View.GONE);
			} else {
				holder.imageo.setImageBitmap(imgListBitmap.get(position));
				holder.bto.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes the same index from PhotoActivity.bitmap3, imgListBitmap and
						// imgname so they stay aligned, recycles the bitmap before dropping it,
						// then rebuilds the grid.
						PhotoActivity.bitmap3.remove(coord);
						imgListBitmap.get(coord).recycle();
						imgListBitmap.remove(coord);
						imgname.remove(coord);
						gridInit();
					}
				});
			}
			return convertView;
		}
	}
	/**
	 * Holds a grid cell's image and delete button so recycled views skip findViewById.
	 */
	public class ViewHoldero {
		public ImageView imageo;
		public Button bto;
	}

	/**
	 * 拍照。
	 */
	private void doPhoto() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File file = null;
			String status = Environment.getExternalStorageState();
			// Captures go to a "templmg" folder on external storage, each named by the current
			// millisecond time with a ".JPEG" suffix.
			String ImagePath = Environment.getExternalStorageDirectory().getPath() + "/templmg/";
			if (Environment.MEDIA_MOUNTED.equals(status)) {
				File tempFile = new File(ImagePath);
				if (!tempFile.exists()) {
					tempFile.mkdirs();
				}
				imagePath = ImagePath + System.currentTimeMillis() + ".JPEG";
				file = new File(imagePath);
			}
			// If storage is not mounted, file stays null and no camera is launched.
			if (file != null) {
				file.getPath();
				Uri fileUri = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					fileUri = FileProvider.getUriForFile(Distribution_NewTeam_leadComment.this, getApplicationContext().getPackageName() + ".provider", file);
				} else {
					fileUri = Uri.fromFile(file);
				}
				intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
				// Request code 1 is the one onActivityResult checks.
				startActivityForResult(intent, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			// A cancelled capture adds nothing.
			if (resultCode == RESULT_OK) {
				// Decodes the full-size file written at imagePath; if it cannot be decoded the
				// null bitmap makes getImg return without adding anything.
				Bitmap originBitmap = BitmapFactory.decodeFile(imagePath);
				getImg(originBitmap);
			}
		}
	}
	/** 添加图片数据 */
	private void getImg(Bitmap bmp) {
		if (bmp == null)
			return;
		// The name is a yyyyMMddHHmmss timestamp, then "xundian", then the user id; ".jpg" is
		// appended when saving and storing it.
		SimpleDateFormat myFmt = new SimpleDateFormat("yyyyMMddHHmmss");
		imgName = myFmt.format(new java.util.Date());
		imgName += "xundian" + sps.getString("user_id", "");
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		// The 300 px square version is the one shown, saved and uploaded; the full-size bitmap is
		// not kept.
		Bitmap tempBitmap = centerSquareScaleBitmap(bmp, 300);
		PhotoActivity.bitmap3.add(tempBitmap);
		imgListBitmap.add(tempBitmap);
		imgUrlpath = FileUtils.saveFile(this, imgName + ".jpg", tempBitmap);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("idname", imgName + ".jpg");
		imgname.add(map);
		gridInit();
		// The saved file's path goes to upLoadService with the tag "leadcommentimg"; submitComment
		// later sends only the file names.
		upLoadService(this,imgUrlpath,"leadcommentimg");
	}
	/**
	 * 缩放后从中心裁剪为正方形
	 * @param source
	 * @param width 正方形边长
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap source, int width) {
		// A null bitmap or a side length of zero or less yields null.
		if (source == null || width <= 0) {
			return null;
		}

		int originWidth = source.getWidth();
		int originHeight = source.getHeight();
		// Only bitmaps larger than width on both sides are scaled and cropped; any other bitmap is
		// returned unchanged, so it may be smaller than width and not square.
		if (originWidth > width && originHeight > width) {
			int scaledWidth = originWidth;
			int scaledHeight = originHeight;

			int n = Math.min(originWidth, originHeight);

			// Scales the shorter side to width and the longer side in proportion, e.g. 1200x900
			// with width 300 gives 400 for the long side, swapped to 400x300 because the original
			// is wider.
			scaledHeight = Math.max(originWidth, originHeight) * width / n;
			scaledWidth = width;
			if (originWidth > originHeight) {
				scaledWidth = scaledHeight;
				scaledHeight = width;
			}
			Bitmap clippedBitmap;
			try {
				clippedBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
			} catch (Exception e) {
				return null;
			}

			// Centres the crop: for 400x300 and width 300 the offsets are 50 and 0, cutting a
			// 300x300 square from the middle.
			int xOffset = (scaledWidth - width) / 2;
			int yOffset = (scaledHeight - width) / 2;

			try {
				source = Bitmap.createBitmap(clippedBitmap, xOffset, yOffset, width, width);
				// The scaled intermediate is recycled once the crop has been made from it; the
				// input bitmap itself is not recycled.
				clippedBitmap.recycle();
				clippedBitmap = null;
			} catch (Exception e) {
				return null;
			}
		}

		return source;
	}
	@Override
    protected void onDestroy() {
        // Stops location updates so fixes no longer arrive after the screen is gone.
        if (mLocClient != null && myListener != null) {
            mLocClient.stop();
            myListener = null;
        }
        // Closes the photo viewer opened from this screen, using the same "3" passed as sID.
        if (PhotoActivity.instance != null) {
            PhotoActivity.instance.close("3");
        }
        // Detaches listeners and drops view, bitmap and adapter references so callbacks and images
        // are not held after destruction.
        leadcomment_submit.setOnClickListener(null);
        leadcomment_back.setOnClickListener(null);
        leadcomment_resultYes.setOnClickListener(null);
        leadcomment_resultNo.setOnClickListener(null);
        uploadPhotoGridview.setOnItemClickListener(null);
        uploadPhotoGridview.setAdapter(null);
        imgListBitmap.clear();
        imgname.clear();
        imgListBitmap = null;
        imgname = null;
        imgAdapter = null;
        uploadPhotoGridview = null;
        leadcomment_address = null;
        leadcomment_time = null;
        leadcomment_lockmy = null;
        leadcomment_content = null;
        leadcomment_back = null;
        leadcomment_resultYes = null;
        leadcomment_resultNo = null;
        leadcomment_submit = null;
		setContentView(R.layout.a);
        super.onDestroy();
    }
}
