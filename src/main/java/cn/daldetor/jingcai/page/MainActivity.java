/*
 * Runs the app's main screen: a five-tab TabHost whose tabs host other activities, driven by a
 * bottom RadioGroup plus a separate user-center button. onCreate registers the tab host, radio
 * buttons and two badge views with the shared Myapplication object so other screens can switch
 * tabs and update badges, and onResume re-registers them. newXinNumber fetches pending supplier
 * orders over Volley to fill one badge. A floating button opens a popup of two chat links. The
 * back key returns to the first tab, or exits on a second press within two seconds.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.comment.CommentActivity;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.applyInto.Registered_shenHe;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends TabActivity {

	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private RadioButton rb4;
	private RadioButton rb5;
	private RadioButton rb5_1;
	private SharedPreferences sp;
	private String userId = "";
	private SharedPreferences userInfoPref;
	/**
	 * Editor for the "UserInfo" preferences; edit below is the editor for "User". Both are
	 * committed on exit in dispatchKeyEvent.
	 */
	private SharedPreferences.Editor edtior;
	private SharedPreferences.Editor edit;
	public TabHost.TabSpec spec;
	private Intent intent;
	private TabHost tabHost;
	/**
	 * Position 0 to 4 of the shown tab; dispatchKeyEvent reads it to choose between going home and
	 * exiting.
	 */
	int index = 0; // 底部按钮选中
	/**
	 * Time of the last back press on the home tab; starting at 0 makes the first press always show
	 * the exit toast.
	 */
	private long exitTime = 0;
	private TextView main_tab_new_message;
	private TextView weichuli_num;
	private String newNum, goodsnum = "";
	private Myapplication myapp;
	private RadioGroup radioGroup;
	private ImageButton fButton;
	/**
	 * Set in onCreate and onResume and cleared in onDestroy only when it still points to this
	 * activity, so destroying an older instance does not clear a newer one.
	 */
	public static MainActivity instance = null;
	private PopupWindow popupWindow;
	private View view;

	@SuppressLint("WorldReadableFiles")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		instance = this;
		myapp = (Myapplication) getApplication();
		sp = getSharedPreferences("User", MODE_PRIVATE);
		// Cart count cached under "goodsnum"; both "0" and an empty string hide the badge below.
		goodsnum = sp.getString("goodsnum", "0");
		userInfoPref = getSharedPreferences("UserInfo", MODE_PRIVATE);
		edtior = userInfoPref.edit();
		edit = sp.edit();
		main_tab_new_message = (TextView) findViewById(R.id.main_tab_new_message);
		weichuli_num = (TextView) findViewById(R.id.weichuli_num);
		weichuli_num.setVisibility(View.GONE);

		rb1 = (RadioButton) findViewById(R.id.homePage);
		rb2 = (RadioButton) findViewById(R.id.classification);
		rb3 = (RadioButton) findViewById(R.id.search);
		rb4 = (RadioButton) findViewById(R.id.shoppingCart);
		rb5 = (RadioButton) findViewById(R.id.userCenter);
		rb5_1 = (RadioButton) findViewById(R.id.userCenter222);
		fButton=(ImageButton)findViewById(R.id.fButton);
		fButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showWindow(v);
				
			}
		});

		// A user_id of "0" (also the default) is treated as logged out, so neither the cart badge
		// nor the order fetch is shown.
		userId = sp.getString("user_id", "0");
		if (!userId.equals("0")) {
			if (goodsnum.equals("0") || goodsnum.equals("")) {
				main_tab_new_message.setVisibility(View.GONE);
			} else {
				main_tab_new_message.setText(goodsnum);
				main_tab_new_message.setVisibility(View.VISIBLE);
			}
			newXinNumber(); // 网络获取未处理订单
		} else {
			weichuli_num.setVisibility(View.GONE);
		}

		// The tag strings added here must match those passed to setCurrentTabByTag, and the add
		// order fixes the indices 0 to 4 that setCurrentTab uses.
		tabHost = getTabHost();
		intent = new Intent();
		intent = new Intent().setClass(this, HomePageActivity.class);
		spec = tabHost.newTabSpec("首页").setIndicator("首页").setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, ClassificationActivity.class);
		spec = tabHost.newTabSpec("分类").setIndicator("分类").setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, UserCenterActivity.class);
		// The tab tagged "搜索" hosts UserCenterActivity, launched with FLAG_ACTIVITY_CLEAR_TOP.
		spec = tabHost.newTabSpec("搜索").setIndicator("搜索")
				.setContent(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, ShoppingCartActivity.class);
		spec = tabHost.newTabSpec("购物车").setIndicator("购物车").setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, CommentActivity.class);
		spec = tabHost.newTabSpec("用户中心").setIndicator("用户中心")
				.setContent(intent);
		tabHost.addTab(spec);
		tabHost.setCurrentTab(index);

		// Registers these views on the application object so other activities can switch tabs and
		// update badges.
		myapp.setOnlyTabHost(tabHost);
		myapp.setRb1(rb1);
		myapp.setRb2(rb2);
		myapp.setRb3(rb3);
		myapp.setRb4(rb4);
		myapp.setRb5(rb5);
		myapp.setTabmsg(main_tab_new_message);
		myapp.setTabShopOrderNum(weichuli_num);

		// 将footer的图片根据不同的index置换
		switch (index) {
		case 0:
			rb1.setChecked(true);
			break;
		case 1:
			rb2.setChecked(true);
			break;
		case 2:
			rb3.setChecked(true);
			break;
		case 3:
			rb4.setChecked(true);
			break;
		case 4:
			rb5.setChecked(true);
			break;
		default:
			break;
		}

		radioGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						// The checked button is looked up by id and passed to showShenHe, which
						// reads the group's current check state.
						RadioButton radio = (RadioButton) findViewById(checkedId); // 实例化
						switch (checkedId) {
						case R.id.homePage:
							showShenHe(radio);
							index = 0;
							tabHost.setCurrentTabByTag("首页");
							// rb5 is checked by hand in its own click listener, so each other tab
							// choice clears it here.
							rb5.setChecked(false);
							break;
						case R.id.classification:
							showShenHe(radio);
							index = 1;
							tabHost.setCurrentTabByTag("分类");
							rb5.setChecked(false);
							break;
						case R.id.search:
							rb3.setBackgroundResource(R.drawable.bg_checkbox_icon_menu_2);
							showShenHe(radio);
							index = 2;
							tabHost.setCurrentTabByTag("搜索");
							rb5.setChecked(false);
							break;
						case R.id.shoppingCart:
							showShenHe(radio);
							index = 3;
							tabHost.setCurrentTabByTag("购物车");
							rb5.setChecked(false);
							// The cart is refreshed only when its button is now checked, and only
							// if the cart activity has already set its static Instance.
							if (radio.isChecked()) {
								if (ShoppingCartActivity.Instance != null) {
									ShoppingCartActivity.Instance
											.shopCartChange();
								}
							}
							break;
						case R.id.userCenter:
							index = 4;
							tabHost.setCurrentTabByTag("用户中心");
							break;
						default:
							break;
						}
					}
				});

		/** 用户中心按钮 */
		rb5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Checking rb5_1 clears the other buttons in the group. No case in the listener
				// matches rb5_1's id, so no tab switches there, and rb5 is then checked directly.
				radioGroup.check(rb5_1.getId());
				rb5.setChecked(true);
				index = 4;
				tabHost.setCurrentTabByTag("用户中心");
				// The two lookups use different defaults. A missing user_id skips the order fetch
				// here (default "0") and also triggers the login redirect below (default "").
				if (!sp.getString("user_id", "0").equals("0")) {
					newXinNumber(); // 网络获取未处理订单
				}
				String userid = sp.getString("user_id", "");
				if (userid.equals("")) {
					// Moves back to the first tab before opening the login screen, so the
					// user-center tab is not left showing.
					myapp.getOnlyTabHost().setCurrentTab(0);
					myapp.getRb1().setChecked(true);
					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
					Toast.makeText(MainActivity.this, "请先登录！",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/** 账号审核状态提示 */
	private void showShenHe(final RadioButton radio) {
		System.out.println(rb3.isChecked()+">>>>>>"+sp.getString("shenheLogin", ""));
		// The floating chat button stays visible only while one of the first four buttons is
		// checked.
		if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked()||rb4.isChecked()) {
			fButton.setVisibility(View.VISIBLE);
		}else {
			fButton.setVisibility(View.GONE);
		}
		
		// The dialog appears only for a logged-in user whose stored "shenheLogin" is present and
		// not "1", and never on the rb3 tab. A missing key defaults to "1", so no dialog. The
		// dialog can't be cancelled, and its only button opens Registered_shenHe.
		if (!sp.getString("user_id", "").equals("")
				&& !sp.getString("shenheLogin", "1").equals("1")&&!rb3.isChecked()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MainActivity.this);
			builder.setMessage("请前往进度查询，查看账号状态").setCancelable(false)
					.setPositiveButton("前往", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							Intent intent = new Intent(MainActivity.this,
									Registered_shenHe.class);
							startActivity(intent);
						}
					});
			builder.create().show();
		}
	}

	 private void showWindow(View parent) {  
	    	 view = LayoutInflater.from(this).inflate(R.layout.qq_popupwindow,  
	                 null);  
	         TextView btButton1 = (TextView) view.findViewById(R.id.qq_button1);  
	         TextView btButton2 = (TextView) view.findViewById(R.id.qq_button2);  
	          
	        // A focusable popup with outside touch and a background drawable is dismissed by
	        // touches outside it.
	        popupWindow = new PopupWindow(view,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);
	        popupWindow.setFocusable(true);  
	        popupWindow.setOutsideTouchable(true);
	        popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
	        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);  
            int width = view.getMeasuredWidth();  
            int height = view.getMeasuredHeight();  
            int[] location=new int[2];
            parent.getLocationOnScreen(location);
            // The x position is fixed at 50 px. The y position is the anchor's screen top minus
            // one eighth of it: a top of 800 gives 800 - 100 = 700.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 50, location[1]-location[1]/8); 
             
           // Click handlers are attached only when one of the two client packages is installed;
           // otherwise the popup still shows, its buttons do nothing, and a toast explains why.
           if(isQQClientAvailable(this)){     
		                 //跳转到qq
				    btButton2.setOnClickListener(Listener);	 
				    btButton1.setOnClickListener(Listener);									   
			}else { 
			                      //提示
				  Toast.makeText(MainActivity.this, "提示：您的手机上没有安装qq!", Toast.LENGTH_SHORT).show();
			           }
	}
	 
	  /**
	   * Scans every installed package for either of two package names, ignoring case, and returns
	   * false when the list is null or has no match.
	   */
	  public static boolean isQQClientAvailable(Context context){    
	        final PackageManager packageManager = context.getPackageManager();  
	        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);  
	        if(pinfo != null){  
	            for(int i = 0; i < pinfo.size(); i++){  
	                String pn = pinfo.get(i).packageName;  
	                if(pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")){  
	                    return true;  
	                }  
	            }  
	        }  
	        return false;  
	    }  
	  
	  
	  
	 /**
	  * Maps each popup button id to a chat URI, with an empty string for any other id.
	  */
	 public View.OnClickListener Listener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		   String url;
        switch(v.getId()){
		    case R.id.qq_button1:
		        
		        	url = "mqqwpa://im/chat?chat_type=wpa&uin=100000001";		        		        	
		       break;
		
		    case R.id.qq_button2:
		    	    url="mqqwpa://im/chat?chat_type=wpa&uin=100000002";//要跳转的qq号码                 
		    	      break;
		    
		    default:
		        
		    	    url="";
        	  }
        try {
             		 // With no app able to handle the URI, startActivity throws
             		 // ActivityNotFoundException, which shows the same toast.
             		 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
           } catch (ActivityNotFoundException e) {
            
        	              Toast.makeText(MainActivity.this, "提示：您的手机上没有安装qq!", Toast.LENGTH_SHORT).show();                
            }
        // Dismisses the popup created by the latest showWindow call, whether or not the launch
        // succeeded.
        popupWindow.dismiss();        //关闭
		}
    	   
       };
	  
	@Override
	protected void onResume() {
		super.onResume();
		instance = this;
		// 给myapp对象空值进行赋值
		if (myapp.equals("null") || myapp == null) {
			myapp = (Myapplication) MainActivity.this.getApplication();
		}
		// Fills each empty slot on the application object with this activity's view; the
		// order-count view is re-registered every time.
		if (myapp.getOnlyTabHost() == null) {
			myapp.setOnlyTabHost(tabHost);
		}
		if (myapp.getRb1() == null) {
			myapp.setRb1(rb1);
		}
		if (myapp.getRb2() == null) {
			myapp.setRb2(rb2);
		}
		if (myapp.getRb3() == null) {
			myapp.setRb3(rb3);
		}
		if (myapp.getRb4() == null) {
			myapp.setRb4(rb4);
		}
		if (myapp.getRb5() == null) {
			myapp.setRb5(rb5);
		}
		if (myapp.getTabmsg() == null) {
			myapp.setTabmsg(main_tab_new_message);
		}
		myapp.setTabShopOrderNum(weichuli_num);
	}

	// 获取未处理订单
	public void newXinNumber() {
		// Requests supplier orders for the stored user with info=3. The reply carries "errcode"
		// and a "data" array, or the literal string "null".
		String address = (AddressData.URLhead + "?c=user&a=supplier_order"
				+ "&uid=" + sp.getString("user_id", "0") + "&info=3");
		System.out.println("数字--" + address);
		JsonObjectRequest JsonObjectRequest = new JsonObjectRequest(
				Method.GET, address, null,
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						String errcode;
						try {
							errcode = response.getString("errcode");
							if (errcode.equals("0")) {
								// A literal "null" means there are no orders, so the badge is
								// hidden; otherwise the badge shows the array length.
								if (response.getString("data").equals("null")) {
									weichuli_num.setVisibility(View.GONE);
								} else {
									JSONArray array = response
											.getJSONArray("data");
									newNum = array.length() + "";
									System.out.println("数字2--"+newNum);
									// More than three digits means at least 1000 orders, which is
									// capped at "999": 1200 gives "999", 45 gives "45".
									if (newNum.length() > 3) {
										weichuli_num.setText("999");
									} else {
										weichuli_num.setText(newNum);
									}
									weichuli_num.setVisibility(View.VISIBLE);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
					}
				});
		// The tag lets queued requests be cancelled as a group through the shared queue.
		JsonObjectRequest.setTag("collection2");
		Myapplication.getHttpQueues().add(JsonObjectRequest);
	}

	@Override
	protected void onDestroy() {
		// Drops the view references held by this activity before the superclass teardown.
		tabHost = null;
		main_tab_new_message = null;
		rb1 = rb2 = rb3 = rb4 = rb5 = null; // 以上置为null;
		fButton=null;
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/** 当有按钮按下时会执行的动作，这里监听用户是否按了back按钮，是否就是退出程序了... */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Acts only on the first key-down of the back key; repeats and key-ups fall through. The
		// event is consumed by returning true.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			// Off the home tab, back switches to tab 0. Checking rb1 runs the group listener,
			// which resets index to 0.
			if (index != 0){
				tabHost.setCurrentTab(0);
				rb1.setChecked(true);
			}else {
				// Two presses within 2000 ms exit: a press at 10000 ms records exitTime, and a
				// second at 11500 ms gives 1500, which is not over 2000, so the app exits.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					// Without the "login" flag, the stored session keys are removed. commit writes
					// synchronously, so the removals happen before the process is killed.
					if (!sp.getBoolean("login", false)) {
						edit.remove("user_id");
						edit.remove("brand_id");
						edit.remove("user_grade");
						edit.remove("ad_image");
						edit.remove("ad_link");
						edit.remove("json");
						edit.remove("store_id");
						edit.commit();
					}
					edtior.commit();
					// Closes the activities tracked by AppClose, then ends the process.
					AppClose.getInstance().exitAll();
					android.os.Process.killProcess(android.os.Process.myPid());
					finish();
				}
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

}
