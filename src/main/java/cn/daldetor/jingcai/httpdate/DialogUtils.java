/*
 * Builds a single loading dialog in the constructor and shows or dismisses it on request. The
 * dialog cannot be cancelled by the user, and it is sized to a square one third of the screen
 * width. The context must be an Activity, because sizing casts it to one. show2 checks the
 * activity given to the two-argument constructor.
 */
package cn.daldetor.jingcai.httpdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.daldetor.jingcai.R;

/**
 * Dialog的工具类 ，用于加载，显示对话框
 * 
 */
public class DialogUtils {
	private Context context;
	private Dialog dialog;
	private Activity avtivity;
	

	public DialogUtils(Context context) {
		this.context = context;
		dialog();
	}
	public DialogUtils(Context context, Activity avtivity) {
		this.context = context;
		this.avtivity = avtivity;
		dialog();
	}

	protected void dialog() {

		View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
		
		dialog = new Dialog(context, R.style.MyLoading);
		dialog.setContentView(view);

		// The Back key cannot close the dialog; only dismiss() removes it.
		dialog.setCancelable(false);
		// 对话框宽高取屏幕宽度的三分之一
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// For example, a screen 1080 pixels wide gives a 360 by 360 dialog.
		layoutParams.width = width / 3;
		layoutParams.height = width / 3;
		dialog.getWindow().setAttributes(layoutParams);
	}

	public void show() {
		dialog.show();
	}

	public void show2() {
		if(!avtivity.isFinishing()){//使用isFinishing()方法判断当前Activity是否是存活的，可以有效防止WindowManager$BadTokenException异常的发生。
			dialog.show();
		}
	}



	public void dismiss() {
		dialog.dismiss();
	}

}
