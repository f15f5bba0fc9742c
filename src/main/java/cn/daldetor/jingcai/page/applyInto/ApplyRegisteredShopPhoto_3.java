/*
 * One step of a shop registration flow: it collects a shop number, a business scope and up to four
 * shop photos, and can show two sample pictures. On start it restores all six values from the
 * "User" preferences and redraws each saved photo from the app's htdzmImg folder on external
 * storage. Tapping a photo slot sets the shared field code to that slot (1 to 4), then opens a
 * popup to take a picture or pick one from the gallery through ShopPhotoUpload. The result comes
 * back in onActivityResult and is drawn into the slot that code names. The shared fields code and
 * imagePathName decide which slot a result lands in, so they must be set before each result
 * arrives.
 */
package cn.daldetor.jingcai.page.applyInto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import cn.daldetor.jingcai.httpdate.FileUtils;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 入驻申请 店铺照片
 */
public class ApplyRegisteredShopPhoto_3 extends BaseActivity {

	private EditText shopPhoto_no;
	private EditText shopPhoto_scope;
	private ImageButton shopPhoto_backbtn;
	private LinearLayout shopPhoto_returns;
	private LinearLayout shopPhoto_next;
	private ImageView shopPhoto_01;
	private ImageView shopPhoto_02;
	private ImageView shopPhoto_03;
	private ImageView shopPhoto_04;
	private ImageView shopPhoto_sample1;
	private ImageView shopPhoto_sample2;
	private SharedPreferences.Editor edit;
	private SharedPreferences sp;
	private Uri Uri;
	/**
	 * Path returned by ShopPhotoUpload.newPhoto22() when the camera is chosen; request code 0
	 * later decodes the picture from here.
	 */
	private String Uristr;
	/**
	 * File name of the current photo inside the htdzmImg folder; setBimt treats "" as "no photo"
	 * and does nothing.
	 */
	private String imagePathName = "";
	private PopupWindow popupWindow;
	private View view;
	/**
	 * Target slot 1 to 4 for the next image result; any other value makes setBimt and getImg draw
	 * nothing.
	 */
	private int code;
	/**
	 * Slot file names persisted by saveRemoves; "" means the slot is empty.
	 */
	private String shopPhoto_01Name;
	private String shopPhoto_02Name;
	private String shopPhoto_03Name;
	private String shopPhoto_04Name;
	private ImageView Rshop_photo_sample01;
	private ImageView Rshop_photo_sample02;
	private TextView apply_Bank_save_close;
	private TextView apply_Bank_save_save;
	/**
	 * One Toast is reused so repeated "photo cleared" notices replace each other instead of
	 * stacking.
	 */
	private Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apply_registeredshopphoto_3);
		AppClose.getInstance().addActivity(this);
		init();
	}

	// 初始化控件
	private void init() {
		sp = getSharedPreferences("User", Context.MODE_PRIVATE);
		edit = sp.edit();
		shopPhoto_backbtn = (ImageButton) findViewById(R.id.shopPhoto_backbtn);
		shopPhoto_no = (EditText) findViewById(R.id.shopPhoto_no);
		shopPhoto_scope = (EditText) findViewById(R.id.shopPhoto_scope);
		shopPhoto_returns = (LinearLayout) findViewById(R.id.shopPhoto_returns);
		shopPhoto_next = (LinearLayout) findViewById(R.id.shopPhoto_next);
		shopPhoto_01 = (ImageView) findViewById(R.id.shopPhoto_01);
		shopPhoto_02 = (ImageView) findViewById(R.id.shopPhoto_02);
		shopPhoto_03 = (ImageView) findViewById(R.id.shopPhoto_03);
		shopPhoto_04 = (ImageView) findViewById(R.id.shopPhoto_04);
		shopPhoto_sample1 = (ImageView) findViewById(R.id.shopPhoto_sample1);
		shopPhoto_sample2 = (ImageView) findViewById(R.id.shopPhoto_sample2);
		String no = sp.getString("shopPhoto_no", "");
		String scope = sp.getString("shopPhoto_scope", "");
		shopPhoto_01Name = sp.getString("shopPhoto_01", "");
		shopPhoto_02Name = sp.getString("shopPhoto_02", "");
		shopPhoto_03Name = sp.getString("shopPhoto_03", "");
		shopPhoto_04Name = sp.getString("shopPhoto_04", "");
		if (!no.equals(""))
			shopPhoto_no.setText(no);
		if (!scope.equals(""))
			shopPhoto_scope.setText(scope);
		// Each restored slot sets imagePathName and code before calling setBimt, because setBimt
		// routes by code; with all four saved, code ends at 4. setBimt also uploads each restored
		// file again.
		if (!shopPhoto_01Name.equals("")) {
			imagePathName = shopPhoto_01Name;
			code = 1;
			setBimt();
		}
		if (!shopPhoto_02Name.equals("")) {
			imagePathName = shopPhoto_02Name;
			code = 2;
			setBimt();
		}
		if (!shopPhoto_03Name.equals("")) {
			imagePathName = shopPhoto_03Name;
			code = 3;
			setBimt();
		}
		if (!shopPhoto_04Name.equals("")) {
			imagePathName = shopPhoto_04Name;
			code = 4;
			setBimt();
		}

		shopPhoto_backbtn.setOnClickListener(listener);
		shopPhoto_returns.setOnClickListener(listener);
		shopPhoto_next.setOnClickListener(listener);
		shopPhoto_01.setOnClickListener(listener);
		shopPhoto_02.setOnClickListener(listener);
		shopPhoto_03.setOnClickListener(listener);
		shopPhoto_04.setOnClickListener(listener);
		shopPhoto_sample1.setOnClickListener(listener);
		shopPhoto_sample2.setOnClickListener(listener);
	}

	// 点击
	private View.OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shopPhoto_backbtn:// 返回
				showWindow(v, 3);
				break;
			case R.id.shopPhoto_returns:// 上一页
				showWindow(v, 3);
				break;
			case R.id.shopPhoto_next:// 下一页
				shopPhotoNext();
				break;
			case R.id.shopPhoto_sample1:
				showWindow(v, 1);
				break;
			case R.id.shopPhoto_sample2:
				showWindow(v, 2);
				break;
			// code is set after the popup is shown, but the popup only reacts to later taps, so
			// the slot is known before any picture result arrives.
			case R.id.shopPhoto_01:
				showWindow(v, 4);
				code = 1;
				break;
			case R.id.shopPhoto_02:
				showWindow(v, 4);
				code = 2;
				break;
			case R.id.shopPhoto_03:
				showWindow(v, 4);
				code = 3;
				break;
			case R.id.shopPhoto_04:
				showWindow(v, 4);
				code = 4;
				break;

			default:
				break;
			}
		}

	};

	// 按键监听-弹窗监听
	private OnClickListener Clistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.item_popupwindows_Photo:
				// A new ShopPhotoUpload is built for each action; only the returned path is kept,
				// in Uristr or in imagePathName.
				new ShopPhotoUpload(ApplyRegisteredShopPhoto_3.this, ApplyRegisteredShopPhoto_3.this).photo();
				popupWindow.dismiss();
				break;
			case R.id.item_popupwindows_camera:
				Uristr = new ShopPhotoUpload(ApplyRegisteredShopPhoto_3.this, ApplyRegisteredShopPhoto_3.this)
						.newPhoto22();
				popupWindow.dismiss();
				break;
			case R.id.item_popupwindows_cancel:
				popupWindow.dismiss();
				break;
			}

		}

	};

	@Override
	public void onBackPressed() {
		showWindow(shopPhoto_backbtn, 3);
	}

	// 下一步
	private void shopPhotoNext() {
		String no = shopPhoto_no.getText().toString();
		String scope = shopPhoto_scope.getText().toString();

		// Moves on without reading the field values here; they are persisted afterwards by
		// saveRemoves(1).
		Intent intent = new Intent();
		intent.setClass(ApplyRegisteredShopPhoto_3.this, ApplyRegisteredShopBank_4.class);
		startActivity(intent);
		saveRemoves(1);
	}

	/**
	 * b == 1 writes all six keys from the current fields and any other value removes them;
	 * commit() writes synchronously, so the next screen or a restart sees the change.
	 */
	private void saveRemoves(int b) {
		if (b == 1) {
			edit.putString("shopPhoto_no", shopPhoto_no.getText().toString());
			edit.putString("shopPhoto_scope", shopPhoto_scope.getText().toString());
			edit.putString("shopPhoto_01", shopPhoto_01Name);
			edit.putString("shopPhoto_02", shopPhoto_02Name);
			edit.putString("shopPhoto_03", shopPhoto_03Name);
			edit.putString("shopPhoto_04", shopPhoto_04Name);
		} else {
			edit.remove("shopPhoto_no");
			edit.remove("shopPhoto_scope");
			edit.remove("shopPhoto_01");
			edit.remove("shopPhoto_02");
			edit.remove("shopPhoto_03");
			edit.remove("shopPhoto_04");
		}
		edit.commit();
	}

	// 弹窗
	@SuppressLint("ResourceAsColor")
	private void showWindow(View parent, int w) {
		// w selects the popup: 1 and 2 show one sample picture each, 3 shows the leave prompt, and
		// 4 shows the camera/gallery/cancel chooser.
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		if (w == 4) {
			view = layoutInflater.inflate(R.layout.apply_shop_logoimg_item, null);
			// 拍照
			Button camera = (Button) view.findViewById(R.id.item_popupwindows_camera);
			// 从相册中选择
			Button photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			// 取消
			Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);

			camera.setOnClickListener(Clistener);
			photo.setOnClickListener(Clistener);
			cancel.setOnClickListener(Clistener);
		} else {
			view = layoutInflater.inflate(R.layout.apply_company_type_popupw, null);
			LinearLayout apply_popup_ll = (LinearLayout) view.findViewById(R.id.apply_popup_ll);
			LinearLayout apply_Bank_save_all = (LinearLayout) view.findViewById(R.id.apply_Bank_save_all);
			apply_Bank_save_close = (TextView) view.findViewById(R.id.apply_Bank_save_close);
			apply_Bank_save_save = (TextView) view.findViewById(R.id.apply_Bank_save_save);
			Rshop_photo_sample01 = (ImageView) view.findViewById(R.id.Rshop_photo_sample01);
			Rshop_photo_sample02 = (ImageView) view.findViewById(R.id.Rshop_photo_sample02);

			// Views 1 to 3 share one layout, so the unused parts are hidden or shown per case.
			apply_popup_ll.setVisibility(View.GONE);
			if (w == 1) {
				Rshop_photo_sample01.setVisibility(View.VISIBLE);
				Rshop_photo_sample02.setVisibility(View.GONE);
			}
			if (w == 2) {
				Rshop_photo_sample01.setVisibility(View.GONE);
				Rshop_photo_sample02.setVisibility(View.VISIBLE);
			}

			if (w == 3) {
				apply_Bank_save_all.setVisibility(View.VISIBLE);
				// Data is saved as soon as the prompt appears, so the "save" button only has to
				// close; the "close" button must remove the keys again to discard them.
				saveRemoves(1);
				apply_Bank_save_close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						saveRemoves(2);
						popupWindow.dismiss();
						finish();
					}
				});
				apply_Bank_save_save.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						popupWindow.dismiss();
						finish();
					}
				});
			}

		}
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// A full-screen, focusable popup; it is rebuilt on every call and replaces the reference
		// to any earlier one.
		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);

		// 设置动画效果
		if (w == 4) { // 为弹出窗口实现设置动画
			popupWindow.setAnimationStyle(R.style.ApplyShopPhoto);
		} else {
			popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		}
		// 设置弹出窗体可点击
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set because older Android versions need one for outside touches
		// and the back key to dismiss a PopupWindow.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		view.getMeasuredWidth();
		view.getMeasuredHeight();
		int[] location = new int[2];
		// Anchors the popup at the tapped view's screen position, shifted down by the sample
		// image's height.
		parent.getLocationOnScreen(location);
		// 在底部显示
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + shopPhoto_sample1.getHeight());
	}

	/**
	 * 接收回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is a camera shot, 1 a gallery pick that goes on to cropping, and 2 a
		// finished crop.
		switch (requestCode) {
		case 0:
			// 拍照
			Log.v("shopPhoto", "店铺logo 拍照-" + resultCode);
			if (resultCode == RESULT_OK) {
				// Decodes the full camera file from Uristr; getImg returns early if decoding
				// yields null.
				Bitmap bitmap = BitmapFactory.decodeFile(Uristr);
				getImg(bitmap);
			}
			break;
		case 1:
			// 从相册选择图片
			Log.v("shopPhoto", "店铺logo 选择照片-");
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					// The gallery path is only remembered here; the slot is drawn when the crop
					// result (code 2) arrives and calls setBimt.
					String path = new ShopPhotoUpload(ApplyRegisteredShopPhoto_3.this,
							ApplyRegisteredShopPhoto_3.this).startPhotoZoom(uri);
					imagePathName = path;
				}
			}
			break;
		case 2:
			// 判断 是否能剪切成功
			Log.v("shopPhoto", "店铺logo 剪切后-" + resultCode);
			if (resultCode == RESULT_OK && data != null) {
				setBimt();
			}
			break;
		default:
			break;
		}
	}

	// 显示已保存的照片并上传
	private void setBimt() {
		// Loads imagePathName from the fixed htdzmImg folder, frames it to 150 by 150 and puts it
		// into the slot named by code, recording the name and uploading the file.
		Bitmap bitmap = null;
		try {
			String path = Environment.getExternalStorageDirectory() + "/Android/data/cn.daldetor.jingcai/htdzmImg/";
			if (!imagePathName.equals("")) {
				File file = new File(path + imagePathName);
				// A stored name whose file has since been deleted shows the "saved photo cleared"
				// notice instead of an image.
				if (file.exists() == true) {
					FileInputStream in = new FileInputStream(path + imagePathName);
					Bitmap src;
					try {
						src = BitmapFactory.decodeStream(in);
					} finally {
						// The stream is closed in finally, so it is released even if decoding
						// throws.
						try {
							in.close();
						} catch (IOException ex) {
							ex.printStackTrace();
						}
					}
					bitmap = ShopPhotoUpload
							.createFramedPhoto(150, 150,
									src, 0.0F);
					// Only the slot matching code changes; the upload path is the full folder path
					// plus the file name.
					if (code == 1) {
						shopPhoto_01.setImageBitmap(bitmap);
						shopPhoto_01Name = imagePathName;
						new ShopPhotoUpload(ApplyRegisteredShopPhoto_3.this, ApplyRegisteredShopPhoto_3.this)
								.photoUpload(path + imagePathName);
					}
					if (code == 2) {
						shopPhoto_02.setImageBitmap(bitmap);
						shopPhoto_02Name = imagePathName;
						new ShopPhotoUpload(ApplyRegisteredShopPhoto_3.this, ApplyRegisteredShopPhoto_3.this)
								.photoUpload(path + imagePathName);
					}
					if (code == 3) {
						shopPhoto_03.setImageBitmap(bitmap);
						shopPhoto_03Name = imagePathName;
						new ShopPhotoUpload(ApplyRegisteredShopPhoto_3.this, ApplyRegisteredShopPhoto_3.this)
								.photoUpload(path + imagePathName);
					}
					if (code == 4) {
						shopPhoto_04.setImageBitmap(bitmap);
						shopPhoto_04Name = imagePathName;
						new ShopPhotoUpload(ApplyRegisteredShopPhoto_3.this, ApplyRegisteredShopPhoto_3.this)
						.photoUpload(path + imagePathName);
					}
					
				} else {
					if (toast == null) {
						toast = Toast.makeText(ApplyRegisteredShopPhoto_3.this, "提示：保存的照片已清除！", Toast.LENGTH_LONG);
					} else {
						toast.setText("提示：保存的照片已清除！");
						toast.setDuration(Toast.LENGTH_LONG);
					}
					toast.show();
				}
			}
		} catch (FileNotFoundException e) {
			// Also covers the file vanishing between exists() and opening it; the slot is then
			// left unchanged.
			e.printStackTrace();
		}
	}

	/**
	 * Handles camera shots: the name is the 14-digit timestamp, "apply" and the user_id from sps,
	 * plus ".jpg".
	 */
	private void getImg(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		// 生成图片名 及压缩图片
		Date date = new Date();
		// "HH" is the 24-hour clock, so morning and afternoon times give different digits in the
		// file name.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String nam = format.format(date);
		String name = nam + "apply" + sps.getString("user_id", "");
		imagePathName = name + ".jpg";
		@SuppressWarnings("unused")
		int w = bitmap.getWidth();
		@SuppressWarnings("unused")
		int h = bitmap.getHeight();
		// Only the scaled 300-size bitmap is shown and saved; the width and height read above are
		// not used.
		Bitmap newbit = centerSquareScaleBitmap(bitmap, 300);

		// The same code-based slot choice as setBimt, but here the image comes from memory, not
		// from the htdzmImg folder.
		if (code == 1) {
			shopPhoto_01.setImageBitmap(newbit);
			shopPhoto_01Name = imagePathName;
		}
		if (code == 2) {
			shopPhoto_02.setImageBitmap(newbit);
			shopPhoto_02Name = imagePathName;
		}
		if (code == 3) {
			shopPhoto_03.setImageBitmap(newbit);
			shopPhoto_03Name = imagePathName;
		}
		if (code == 4) {
			shopPhoto_04.setImageBitmap(newbit);
			shopPhoto_04Name = imagePathName;
		}
		// The slot keeps the saved file name, made from the timestamp and user_id.
		String file = FileUtils.saveFile(this, name + ".jpg", newbit);
		// The saved file is sent with the "patrolShop" tag via the inherited upLoadService.
		upLoadService(this,file, "patrolShop");
	}

	@Override
	protected void onDestroy() {
		// Swaps in another layout, then drops listeners, bitmaps and view references so nothing
		// keeps this activity alive after destruction.
		setContentView(R.layout.a);
		if (apply_Bank_save_close != null) {
			apply_Bank_save_close.setOnClickListener(null);
			apply_Bank_save_close = null;
		}
		if (apply_Bank_save_save != null) {
			apply_Bank_save_save.setOnClickListener(null);
			apply_Bank_save_save = null;
		}
		if (Rshop_photo_sample01 != null) {
			Rshop_photo_sample01.setBackgroundDrawable(null);
			Rshop_photo_sample01.setVisibility(View.VISIBLE);
			Rshop_photo_sample01 = null;
		}
		if (Rshop_photo_sample02 != null) {
			Rshop_photo_sample02.setBackgroundDrawable(null);
			Rshop_photo_sample02.setVisibility(View.VISIBLE);
			Rshop_photo_sample02 = null;
		}
		// The popup is dismissed so it is not left attached to the destroyed activity's window.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow.setBackgroundDrawable(null);
			popupWindow = null;
		}
		if (shopPhoto_backbtn != null) {
			shopPhoto_backbtn.setImageBitmap(null);
			shopPhoto_backbtn.setOnClickListener(null);
			shopPhoto_backbtn = null;
		}
		if (shopPhoto_01 != null) {
			shopPhoto_01.setImageBitmap(null);
			shopPhoto_01.setOnClickListener(null);
			shopPhoto_01 = null;
		}
		if (shopPhoto_02 != null) {
			shopPhoto_02.setImageBitmap(null);
			shopPhoto_02.setOnClickListener(null);
			shopPhoto_02 = null;
		}
		if (shopPhoto_03 != null) {
			shopPhoto_03.setImageBitmap(null);
			shopPhoto_03.setOnClickListener(null);
			shopPhoto_03 = null;
		}
		if (shopPhoto_04 != null) {
			shopPhoto_04.setImageBitmap(null);
			shopPhoto_04.setOnClickListener(null);
			shopPhoto_04 = null;
		}
		if (shopPhoto_sample1 != null) {
			shopPhoto_sample1.setImageBitmap(null);
			shopPhoto_sample1.setOnClickListener(null);
			shopPhoto_sample1 = null;
		}
		if (shopPhoto_sample2 != null) {
			shopPhoto_sample2.setImageBitmap(null);
			shopPhoto_sample2.setOnClickListener(null);
			shopPhoto_sample2 = null;
		}
		if (shopPhoto_returns != null) {
			shopPhoto_returns.setOnClickListener(null);
			shopPhoto_returns = null;
		}
		if (shopPhoto_next != null) {
			shopPhoto_next.setOnClickListener(null);
			shopPhoto_next = null;
		}
		shopPhoto_no = null;
		shopPhoto_scope = null;
		super.onDestroy();
	}
}
