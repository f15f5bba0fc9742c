/*
 * Application subclass that creates the app-wide Volley queue in onCreate and exposes it through a
 * static getter. It also serves as a shared slot that other screens set and read: the main
 * TabHost, five bottom tab buttons, two badge labels, a Context and a payment ProgressDialog.
 * Every getter returns null until its matching setter has run, and no field is synchronized.
 */
package cn.daldetor.jingcai.httpdate;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局应用对象：Volley请求队列，以及主界面底部标签栏的共享控件
 */
public class Myapplication extends Application {

	/**
	 * 全局的Volley请求队列，onCreate里创建
	 */
	private static RequestQueue queues;
	/**
	 * 主界面的TabHost，MainActivity.onResume里保存
	 */
	private TabHost OnlyTabHost;
	/**
	 * 底部的五个标签按钮
	 */
	private RadioButton Rb1, Rb2, Rb3, Rb4, Rb5;
	/**
	 * 购物车数量角标
	 */
	private TextView Tabmsg;
	/**
	 * 未处理订单数量角标
	 */
	private TextView TabShopOrderNum;
	/**
	 * 发起微信支付的页面，支付结果页会关闭它
	 */
	private Context context;
	/**
	 * 微信支付等待框
	 */
	private ProgressDialog DialogPay;

	@Override
	public void onCreate() {
		super.onCreate();
		// getHttpQueues returns null until this has run. The queue is built on the application
		// context, so it holds no activity.
		queues = Volley.newRequestQueue(getApplicationContext());
	}

	public static RequestQueue getHttpQueues() {
		return queues;
	}

	public TabHost getOnlyTabHost() {
		return OnlyTabHost;
	}

	public void setOnlyTabHost(TabHost onlyTabHost) {
		OnlyTabHost = onlyTabHost;
	}

	public RadioButton getRb1() {
		return Rb1;
	}

	public void setRb1(RadioButton rb1) {
		Rb1 = rb1;
	}

	public RadioButton getRb2() {
		return Rb2;
	}

	public void setRb2(RadioButton rb2) {
		Rb2 = rb2;
	}

	public RadioButton getRb3() {
		return Rb3;
	}

	public void setRb3(RadioButton rb3) {
		Rb3 = rb3;
	}

	public RadioButton getRb4() {
		return Rb4;
	}

	public void setRb4(RadioButton rb4) {
		Rb4 = rb4;
	}

	public RadioButton getRb5() {
		return Rb5;
	}

	public void setRb5(RadioButton rb5) {
		Rb5 = rb5;
	}

	public TextView getTabmsg() {
		return Tabmsg;
	}

	public void setTabmsg(TextView tabmsg) {
		Tabmsg = tabmsg;
	}

	public TextView getTabShopOrderNum() {
		return TabShopOrderNum;
	}

	public void setTabShopOrderNum(TextView tabShopOrderNum) {
		TabShopOrderNum = tabShopOrderNum;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public ProgressDialog getDialogPay() {
		return DialogPay;
	}

	public void setDialogPay(ProgressDialog dialogPay) {
		DialogPay = dialogPay;
	}
}
