/*
 * Starts the camera, gallery and crop apps with request codes 0, 1 and 2 for shop application
 * screens, so the calling activity's onActivityResult must use those codes. Output files go under
 * one directory on external storage, named by timestamp. Upload is handed to
 * BaseActivity.upLoadService when the activity is one.
 */
package cn.daldetor.jingcai.page.applyInto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import cn.daldetor.jingcai.page.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 开店申请的照片工具：拍照（请求码 0）、相册（1）、裁剪（2），文件存放在
 * <sd>/Android/data/cn.daldetor.jingcai/htdzmImg/，并上传（patrolShop）。
 */
public class ShopPhotoUpload {

	private Activity context;
	private Activity activity;
	private String dir = Environment.getExternalStorageDirectory() + "/Android/data/cn.daldetor.jingcai/htdzmImg/";

	public ShopPhotoUpload(Activity context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	private String newName() {
		// Names resolve only to the second, so two files made within the same second get the same
		// name and the later one overwrites.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "apply.jpg";
	}

	private Uri fileUri(File file) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
		}
		return Uri.fromFile(file);
	}

	/**
	 * 拍照，返回照片的完整路径
	 */
	public String newPhoto22() {
		new File(dir).mkdirs();
		File file = new File(dir + newName());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(file));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		activity.startActivityForResult(intent, 0);
		// The path is returned before the camera runs; the file exists only once the camera app
		// has saved to it.
		return file.getAbsolutePath();
	}

	/**
	 * 从相册选择
	 */
	public void photo() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * 裁剪图片，返回裁剪后保存的文件名（不含目录）
	 */
	public String startPhotoZoom(Uri uri) {
		new File(dir).mkdirs();
		String name = newName();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// With return-data false the crop app writes to EXTRA_OUTPUT instead of returning the
		// bitmap in the result intent.
		intent.putExtra("return-data", false);
		Uri out = fileUri(new File(dir + name));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
		// The output URI is also set as clip data so the write grant applies to it, since grant
		// flags cover the intent's data and clip data URIs.
		intent.setClipData(ClipData.newRawUri("", out));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		activity.startActivityForResult(intent, 2);
		// Only the file name is returned; callers prepend dir to build the path.
		return name;
	}

	/**
	 * 上传照片
	 */
	public void photoUpload(String path) {
		// For any other activity type nothing is uploaded.
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).upLoadService(context, path, "patrolShop");
		}
	}

	/**
	 * 缩放为 x*y 的圆角图片，outerRadiusRat 为圆角半径（0 为直角）
	 */
	public static Bitmap createFramedPhoto(int x, int y, Bitmap image, float outerRadiusRat) {
		Bitmap output = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF outerRect = new RectF(0, 0, x, y);
		// The rounded rectangle is drawn first and SRC_IN then keeps image pixels only where it is
		// opaque; the image is stretched to x by y without keeping its aspect ratio, and the
		// radius is in pixels.
		canvas.drawRoundRect(outerRect, outerRadiusRat, outerRadiusRat, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), new Rect(0, 0, x, y), paint);
		return output;
	}
}
