/*
 * Compares a version string from the server with the installed versionCode and, when the server's
 * is larger, shows a dialog on the given activity. Choosing update clears both preference editors
 * passed in and opens AddressData.URLheadInfo in a viewer; choosing later only closes the dialog.
 * Nothing is shown when the string is not a number or the activity is finishing.
 */
package cn.daldetor.jingcai.httpdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 版本升级检查：show 是服务器 android_shenhe 接口给出的最新版本号(versionCode)，
 * 比本机安装的版本新时提示升级；升级到官网下载页，并清掉本地的登录和城市信息
 */
public class UpdateManager {

	private Context mContext;
	private Activity mActivity;
	private String show;
	private Editor User;
	private Editor UserInfo;

	public UpdateManager(Context context, Activity activity, String show, Editor User, Editor UserInfo) {
		this.mContext = context;
		this.mActivity = activity;
		this.show = show;
		this.User = User;
		this.UserInfo = UserInfo;
	}

	/**
	 * 检测软件更新
	 */
	public void checkUpdate() {
		if (isUpdate()) {
			showNoticeDialog();
		}
	}

	/**
	 * 服务器版本号比当前版本号大时需要更新（版本号不是数字时不更新）
	 */
	private boolean isUpdate() {
		int serviceCode;
		try {
			serviceCode = Integer.parseInt(show.trim());
		} catch (Exception e) {
			// This also covers a null show, since trim then throws; any failure to parse means no
			// update.
			return false;
		}
		return serviceCode > getVersionCode();
	}

	private int getVersionCode() {
		// If the package lookup fails, the installed code counts as 0, so any positive server code
		// prompts an update.
		int versionCode = 0;
		try {
			versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 显示软件更新对话框
	 */
	private void showNoticeDialog() {
		// Skipped when the activity is missing or finishing, since the dialog needs a live window.
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle("软件更新");
		builder.setMessage("检测到新版本，请更新后使用");
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 新版本重新登录、重新选择城市
				User.clear().commit();
				UserInfo.clear().commit();
				try {
					mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AddressData.URLheadInfo)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
