/*
 * Gives pages shared setup: onCreate opens the "User" and "UserInfo" preferences, builds a loading
 * dialog and registers a receiver that finishes the page on an "ExitApp" broadcast, and onDestroy
 * undoes the receiver and the dialog. A static reference to the current page, set in onCreate and
 * onResume, lets the static show() and dismiss() reach that page's dialog from any class;
 * loginshow covers other contexts with a second static dialog. The other methods are separate
 * helpers for rounding, grade choice, decimal input, permissions, square bitmaps and a background
 * image upload.
 */
package cn.daldetor.jingcai.page;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 大部分页面的基类：共用的偏好设置、加载框、金额保留两位、权限申请、图片上传、
 * 以及"ExitApp"退出广播的接收
 */
public class BaseActivity extends Activity {

	/**
	 * "User"偏好设置（登录信息等）及其编辑器
	 */
	protected SharedPreferences sps;
	protected Editor edits;
	/**
	 * "UserInfo"偏好设置（CityId、定位城市）
	 */
	protected SharedPreferences prefCityIds;
	/**
	 * 出错时的提示语
	 */
	protected String toa = "提示：数据异常，请稍后重试！";
	/**
	 * 本页面的加载框（onCreate里创建，dialog()重建）
	 */
	protected Dialog dialog;
	/**
	 * 当前显示在前台的页面，静态的show()/dismiss()用它的加载框
	 */
	private static BaseActivity mActivity;
	/**
	 * 非BaseActivity页面里loginshow()创建的加载框
	 */
	private static Dialog mDialog;
	/**
	 * 图片上传的接口（表单字段 file，type 为服务器上的图片目录）
	 */
	public static final String UPLOAD_URL = "?c=upload&a=img&type=";

	/**
	 * Every BaseActivity registers its own instance, so one "ExitApp" broadcast finishes all live
	 * pages of this kind.
	 */
	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		sps = getSharedPreferences("User", MODE_PRIVATE);
		edits = sps.edit();
		prefCityIds = getSharedPreferences("UserInfo", MODE_PRIVATE);
		dialog = creatLoading(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("ExitApp");
		// RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps' broadcasts out; older
		// versions only have the two-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(exitReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(exitReceiver, filter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to this page takes the static reference back from whichever page set it
		// last, so show() targets the visible page.
		mActivity = this;
	}

	@Override
	protected void onDestroy() {
		try {
			// unregisterReceiver throws if the receiver is not registered, e.g. when onCreate
			// stopped before registering; the catch lets onDestroy go on.
			unregisterReceiver(exitReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		// Only cleared while it still points here: a newer page may already own the reference, and
		// clearing it would leave show() with nothing to show.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	/**
	 * 创建当前页面的加载框（子类可改写成自己的）
	 */
	protected void dialog() {
		dialog = creatLoading(this);
	}

	private static Dialog creatLoading(Context context) {
		View v = LayoutInflater.from(context).inflate(R.layout.loading, null);
		Dialog d = new Dialog(context, R.style.MyLoading);
		d.setContentView(v);
		d.setCancelable(false);
		return d;
	}

	/**
	 * 显示前台页面的加载框
	 */
	public static void show() {
		// Does nothing when no page is current or the page is finishing, so a late call cannot
		// open a window on a leaving page.
		if (mActivity != null && !mActivity.isFinishing() && mActivity.dialog != null) {
			mActivity.dialog.show();
		}
	}

	/**
	 * 关闭加载框
	 */
	public static void dismiss() {
		// Closes both possible loading dialogs, then drops mDialog so it is only dismissed once.
		if (mActivity != null && mActivity.dialog != null && mActivity.dialog.isShowing()) {
			mActivity.dialog.dismiss();
		}
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	/**
	 * 登录中的加载框，由dismiss()关闭
	 */
	public static void loginshow(Context context) {
		// A BaseActivity context becomes the current page and shows its own dialog; any other
		// context gets a fresh dialog kept in mDialog until dismiss().
		if (context instanceof BaseActivity) {
			mActivity = (BaseActivity) context;
			show();
		} else {
			mDialog = creatLoading(context);
			mDialog.show();
		}
	}

	/**
	 * 只有一个确定按钮的提示框
	 */
	protected void dialog_l(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 隐私政策
	 */
	public void userPrivacy() {
		WebView web = new WebView(this);
		web.loadUrl("file:///android_asset/user_agreement.html");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("用户协议与隐私政策");
		builder.setView(web);
		builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 保留两位小数（四舍五入）的文字，如 12.3 -> "12.30"
	 */
	public String halfInS(double d) {
		return half(2, d).toString();
	}

	/**
	 * 保留两位小数（四舍五入）
	 */
	public double halfInD(double d) {
		// Returned as a double, so trailing zeros are lost: 12.3 stays 12.3, while 2.005 becomes
		// 2.01.
		return half(2, d).doubleValue();
	}

	/**
	 * 保留scale位小数（四舍五入）
	 */
	public BigDecimal half(int scale, double d) {
		// Going through Double.toString keeps the decimal as written: 2.005 is read as "2.005" and
		// rounds up to 2.01, whereas new BigDecimal(2.005) would hold 2.00499... and round down to
		// 2.00.
		return new BigDecimal(Double.toString(d)).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * 档次选择：列表里有该档次就用它，没有就用列表第一项的档次
	 */
	public String gradeChioce(JSONArray list, String grade) {
		// Example: grades "A","B" with grade "C" give "A", with "B" give "B". An empty list or a
		// JSON error returns the given grade, or "" when it is null.
		try {
			for (int i = 0; i < list.length(); i++) {
				if (list.getJSONObject(i).getString("grade").equals(grade)) {
					return grade;
				}
			}
			if (list.length() > 0) {
				return list.getJSONObject(0).getString("grade");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return grade == null ? "" : grade;
	}

	/**
	 * 输入框数字限制：开头的"."前补0，小数最多三位
	 */
	public void decimalPoint(String num, Editable s, EditText ed) {
		// Example: ".5" becomes "0.5"; "12.34567" has five digits after the point at index 2, so
		// everything from index 6 on is cut, leaving "12.345" with the cursor at the end.
		String str = s.toString();
		if (str.startsWith(".")) {
			s.insert(0, "0");
			return;
		}
		int p = str.indexOf(".");
		if (p >= 0 && str.length() - p - 1 > 3) {
			s.delete(p + 4, str.length());
			ed.setSelection(s.length());
		}
	}

	/**
	 * 拍照前申请相机和存储权限
	 */
	public void showContacts2(Activity activity) {
		// Only permissions not yet granted are requested, under request code 1000; if all are
		// granted nothing happens. The answer reaches the given activity's
		// onRequestPermissionsResult.
		String[] perms = new String[] { Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
		List<String> need = new ArrayList<String>();
		for (String p : perms) {
			if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
				need.add(p);
			}
		}
		if (!need.isEmpty()) {
			ActivityCompat.requestPermissions(activity, need.toArray(new String[need.size()]), 1000);
		}
	}

	/**
	 * 把本地图片以表单方式上传到服务器的type目录（文件名即本地文件名）
	 */
	public void upLoadService(final Context context, final String path, final String type) {
		// The upload runs through MyThreadPool.submit; the failure toast is posted to the main
		// looper so it is shown from the UI thread.
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				String boundary = "----jingcai" + System.currentTimeMillis();
				HttpURLConnection conn = null;
				try {
					File file = new File(path);
					URL url = new URL(AddressData.URLhead + UPLOAD_URL + type);
					conn = (HttpURLConnection) url.openConnection();
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setRequestMethod("POST");
					// The body is one form part: the boundary line, the part headers, a blank
					// line, the file bytes, then the closing boundary ending in "--".
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					DataOutputStream out = new DataOutputStream(conn.getOutputStream());
					out.writeBytes("--" + boundary + "\r\n");
					// Encoded as UTF-8 because writeBytes keeps only the low byte of each char,
					// which would garble non-ASCII file names.
					out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n").getBytes("UTF-8"));
					out.writeBytes("Content-Type: image/jpeg\r\n\r\n");
					InputStream in = new FileInputStream(file);
					byte[] buf = new byte[4096];
					int n;
					try {
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
						}
					} finally {
						in.close();
					}
					out.writeBytes("\r\n--" + boundary + "--\r\n");
					out.flush();
					out.close();
					ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				// Any exception, such as a missing file or a bad URL, and any non-200 status end
				// here with ok still false.
				if (!ok) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "提示：图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
	}

	/**
	 * 居中裁成正方形并缩放为edgeLength边长（开店申请各步骤用，做法同商品添加页）
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
		return cn.daldetor.jingcai.page.addgood.GoodsAddActivity.centerSquareScaleBitmap(bitmap, edgeLength);
	}
}
