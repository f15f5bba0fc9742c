/*
 * Collects the first page of a company registration form, keeps it as a draft in the "User"
 * SharedPreferences, and opens ApplyRegisteredShop_2 once the required fields are filled. init
 * restores any saved draft into the fields and wires the clicks. showWindow builds a full-screen
 * popup that, by its type argument, offers company-type choices, size choices, or a
 * save-or-discard prompt on leaving; the province/city/district wheels are set up only when the
 * inflated layout contains all three. The shared listener records taps into companytypeName,
 * companySizeNum and companySizeMoney, which showWindow clears on each opening, and copies them
 * into the form on confirm. The address comes from a map screen, and onActivityResult matches the
 * returned names against ProviceData and the inherited tables to build companyAddressId.
 */
package cn.daldetor.jingcai.page.applyInto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.ProviceData;
import cn.daldetor.jingcai.page.AddressBaseActivity;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.MapBaiDus;
import cn.daldetor.jingcai.wheel.widget.OnWheelChangedListener;
import cn.daldetor.jingcai.wheel.widget.WheelView;
import cn.daldetor.jingcai.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.Map;

/**
 * The wheel state it reads and writes (mProvinceDatas, mCitisDatasMap, mCurrentCityName and the
 * rest) is not declared here, so it is inherited from AddressBaseActivity and shared with its
 * methods.
 */
public class ApplyRegisteredCompany_1 extends AddressBaseActivity{
	
	private ImageButton company_return;
	private LinearLayout company_returns,company_next;
	private EditText companyName,companyAddress_s,companyTel,headName,headTel,headEmail;
	private TextView companyAddress,companyType,companySize;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	/**
	 * One popup at a time: each showWindow call replaces this reference, and the listeners and
	 * onDestroy act on whichever popup was opened last.
	 */
	private PopupWindow popupWindow;
	private Button btn_confirm;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	/**
	 * Labels of the tapped headcount and money options, cleared on each popup opening; both must
	 * be non-empty before the size field is filled.
	 */
	private String companySizeMoney="",companySizeNum="";
	/**
	 * Holds the most recently inflated popup layout, from which showWindow looks up every popup
	 * control.
	 */
	private View view;
	private TextView apply_Bank_save_save, apply_Bank_save_close;
	private TextView close,change,single,privates,outs,inouts,companySize_P1,companySize_P10,companySize_P100;
	private TextView companySize_1,companySize_10,companySize_100,companySize_1000;
	/**
	 * companytypeName holds the label of the tapped company type, or "" when none has been tapped
	 * since the popup opened.
	 */
	private String companytypeName="",indentity;
	/**
	 * Set to "provinceId-cityId-districtId", either by the wheel confirm button or by
	 * onActivityResult, and stays null if no draft value or pick exists.
	 */
	private String companyAddressId,htdzID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, since Android rejects
		// window features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apply_registered_1);
		// Registers this screen with AppClose before any view setup, so it is tracked from
		// creation.
		AppClose.getInstance().addActivity(this);
		init();
	}
	private void init(){
		// The extra is kept so it can be saved with the draft; opened without it (from the settings)
		// the logged-in user's identity is taken.
		indentity=getIntent().getStringExtra("identity");
		// The same "User" preferences hold both the login data read here and the draft written by
		// saveRemoves.
		sp=getSharedPreferences("User", MODE_PRIVATE);
		if(indentity==null){
			indentity=sp.getString("identity", "");
		}
		edit=sp.edit();
		company_return=(ImageButton)findViewById(R.id.company_return);
		company_returns=(LinearLayout)findViewById(R.id.company_returns);
		company_next=(LinearLayout)findViewById(R.id.company_next);
		companyName=(EditText)findViewById(R.id.companyName);
		companyAddress=(TextView)findViewById(R.id.companyAddress);
		companyAddress_s=(EditText)findViewById(R.id.companyAddress_s);
		companyType=(TextView)findViewById(R.id.companyType);
		companyTel=(EditText)findViewById(R.id.companyTel);
		companySize=(TextView)findViewById(R.id.companySize);
		headName=(EditText)findViewById(R.id.headName);
		headTel=(EditText)findViewById(R.id.headTel);
		headEmail=(EditText)findViewById(R.id.headEmail);
		
		// Draft values saved by an earlier saveRemoves(1); a missing key reads as "".
		String companyNames=sp.getString("companyName", "");
		String companyAddresss=sp.getString("companyAddress", "");
		String companyAddressIds=sp.getString("companyAddressId", "");
		String companyAddress_ss=sp.getString("companyAddress_s", "");
		String companyTypes=sp.getString("companyType", "");
		String companyTels=sp.getString("companyTel", "");
		String companySizes=sp.getString("companySize", "");
		String headNames=sp.getString("headName", "");
		String headTels=sp.getString("headTel", "");
		String headEmails=sp.getString("headEmail", "");
		
		// Each field is overwritten only when its saved value is non-empty, so empty drafts leave
		// the layout's own text or hint in place.
		if(!companyNames.equals("")){
			companyName.setText(companyNames);
		}
		if(!companyAddresss.equals("")){
			companyAddress.setText(companyAddresss);
		}
		// Without a saved id companyAddressId stays null until the user picks an address again.
		if(!companyAddressIds.equals("")){
			companyAddressId=companyAddressIds;
		}
		if(!companyAddress_ss.equals("")){
			companyAddress_s.setText(companyAddress_ss);
		}
		if(!companyTypes.equals("")){
			companyType.setText(companyTypes);
		}
		if(!companyTels.equals("")){
			companyTel.setText(companyTels);
		}
		if(!companySizes.equals("")){
			companySize.setText(companySizes);
		}
		if(!headNames.equals("")){
			headName.setText(headNames);
		}
		if(!headTels.equals("")){
			headTel.setText(headTels);
		}
		if(!headEmails.equals("")){
			headEmail.setText(headEmails);
		}
		
		// Both back controls open the type 4 prompt instead of finishing, so leaving always passes
		// through the save-or-discard choice.
		company_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v, 4);
			}
		});
		company_returns.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v, 4);
			}
		});
		company_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
		companyAddress.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs before the map screen starts, so it has already run when onActivityResult
				// reads mCitisDatasMap, mCitisDatasMapid, mDistrictDatasMap and
				// mZipcodeDatasMapMap.
				initProvinceDatas();
				Intent intent=new Intent(ApplyRegisteredCompany_1.this, MapBaiDus.class);
				intent.putExtra("startAddress", "注册客户地址");
				// Request code 1 is the only one onActivityResult handles.
				startActivityForResult(intent, 1);
			}
		});
		companyType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v, 2);
			}
		});
		companySize.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showWindow(v, 3);
			}
		});
	}
	@Override
	public void onBackPressed() {
		// The system back key goes to the same save-or-discard prompt as the on-screen return
		// buttons; the popup is anchored to company_return.
		showWindow(company_return, 4);
	}
	@Override
	protected void onDestroy() {
		// Cleanup drops listeners, adapters and view references before super.onDestroy, taking
		// each popup control only when it was ever looked up, since fields stay null if their
		// popup type was never opened.
		setContentView(R.layout.a);
		if (this.mViewDistrict != null) {
			this.mViewDistrict.setVisibleItems(0);
			this.mViewDistrict.addChangingListener(null);
			this.mViewDistrict.setViewAdapter(null);
			this.mViewDistrict = null;
		}
		if (this.mViewCity != null) {
			this.mViewCity.setVisibleItems(0);
			this.mViewCity.addChangingListener(null);
			this.mViewCity.setViewAdapter(null);
			this.mViewCity = null;
		}
		if (this.mViewProvince != null) {
			this.mViewProvince.setVisibleItems(0);
			this.mViewProvince.addChangingListener(null);
			this.mViewProvince.setViewAdapter(null);
			this.mViewProvince = null;
		}
		// addressClose is an inherited method and runs after the wheels have been emptied and
		// released.
		addressClose();
		if (this.popupWindow != null) {
			this.popupWindow.dismiss();
			this.popupWindow.setBackgroundDrawable(null);
			this.popupWindow = null;
		}
		if (this.btn_confirm != null) {
			this.btn_confirm.setOnClickListener(null);
			this.btn_confirm = null;
		}

		if (this.company_return != null) {
			this.company_return.setImageBitmap(null);
			this.company_return.setOnClickListener(null);
			this.company_return = null;
		}
		if (this.company_returns != null) {
			this.company_returns.setBackgroundDrawable(null);
			this.company_returns.setOnClickListener(null);
			this.company_returns = null;
		}
		if (this.company_next != null) {
			this.company_next.setBackgroundDrawable(null);
			this.company_next.setOnClickListener(null);
			this.company_next = null;
		}
		this.companyName = null;
	    this.companyAddress = null;
	    this.companyAddress_s = null;
	    this.companyType = null;
	    this.companyTel = null;
	    this.companySize = null;
	    this.headName = null;
	    this.headTel = null;
	    this.headEmail = null;

		if (this.close != null) {
			this.close.setOnClickListener(null);
			this.close = null;
		}
		if (this.change != null) {
			this.change.setOnClickListener(null);
			this.change = null;
		}
		if (this.privates != null) {
			this.privates.setOnClickListener(null);
			this.privates = null;
		}
		if (this.single != null) {
			this.single.setOnClickListener(null);
			this.single = null;
		}
		if (this.outs != null) {
			this.outs.setOnClickListener(null);
			this.outs = null;
		}
		if (this.inouts != null) {
			this.inouts.setOnClickListener(null);
			this.inouts = null;
		}
		if (this.companySize_P1 != null) {
			this.companySize_P1.setOnClickListener(null);
			this.companySize_P1 = null;
		}
		if (this.companySize_P10 != null) {
			this.companySize_P10.setOnClickListener(null);
			this.companySize_P10 = null;
		}
		if (this.companySize_P100 != null) {
			this.companySize_P100.setOnClickListener(null);
			this.companySize_P100 = null;
		}
		if (this.companySize_1 != null) {
			this.companySize_1.setOnClickListener(null);
			this.companySize_1 = null;
		}
		if (this.companySize_10 != null) {
			this.companySize_10.setOnClickListener(null);
			this.companySize_10 = null;
		}
		if (this.companySize_100 != null) {
			this.companySize_100.setOnClickListener(null);
			this.companySize_100 = null;
		}
		if (this.companySize_1000 != null) {
			this.companySize_1000.setOnClickListener(null);
			this.companySize_1000 = null;
		}
		if (this.apply_Bank_save_close != null) {
			this.apply_Bank_save_close.setOnClickListener(null);
			this.apply_Bank_save_close = null;
		}
		if (this.apply_Bank_save_save != null) {
			this.apply_Bank_save_save.setOnClickListener(null);
			this.apply_Bank_save_save = null;
		}
		super.onDestroy();
	}
	/**
	 * 注册&下一页
	 */
	private void register(){
		// Only these six fields are validated; companyTel, companySize and headEmail may be empty.
		String companyNames=companyName.getText().toString();
		String companyAddresss=companyAddress.getText().toString();
		String companyAddress_ss=companyAddress_s.getText().toString();
		String companyTypes=companyType.getText().toString();
		String headNames=headName.getText().toString();
		String headTels=headTel.getText().toString();
		// Checks run in order and only the first failing field gets a toast, after which nothing
		// is saved or opened.
		if(companyNames.equals("")){
			Toast.makeText(this, "请输入公司名称", Toast.LENGTH_LONG).show();
		}else if(companyAddresss.equals("")||companyAddresss.contains("请选择")){
			Toast.makeText(this, "请选择完整公司地址", Toast.LENGTH_LONG).show();
		}else if(companyAddress_ss.equals("")){
			Toast.makeText(this, "请输入公司详细地址", Toast.LENGTH_LONG).show();
		}else if(companyTypes.equals("")){
			Toast.makeText(this, "请选择公司类型", Toast.LENGTH_LONG).show();
		}else if(headNames.equals("")){
			Toast.makeText(this, "请输入负责人姓名", Toast.LENGTH_LONG).show();
		}else if(headTels.equals("")){
			Toast.makeText(this, "请输入负责人电话", Toast.LENGTH_LONG).show();
		}else{
			// The draft is committed before moving on, and this screen is not finished, so it
			// remains on the back stack under ApplyRegisteredShop_2.
			saveRemoves(1);
			Intent intent = new Intent(ApplyRegisteredCompany_1.this,ApplyRegisteredShop_2.class);
			startActivity(intent);
		}
	}
	//保存与移除用户公司数据
	private void saveRemoves(int type){
		// Type 1 writes the current form, and any other value clears it. Identity is stored under
		// the key "indentity", which the clear branch does not remove.
		if(type==1){
			edit.putString("indentity", indentity);
			edit.putString("companyName", companyName.getText().toString());
			edit.putString("companyAddress", companyAddress.getText().toString());
			edit.putString("companyAddressId", companyAddressId);
			edit.putString("companyAddress_s", companyAddress_s.getText().toString());
			edit.putString("companyType", companyType.getText().toString());
			edit.putString("companyTel", companyTel.getText().toString());
			edit.putString("companySize", companySize.getText().toString());
			edit.putString("headName", headName.getText().toString());
			edit.putString("headTel", headTel.getText().toString());
			edit.putString("headEmail", headEmail.getText().toString());
		}else{
			edit.remove("companyName");
			edit.remove("companyAddress");
			edit.remove("companyAddressId");
			edit.remove("companyAddress_s");
			edit.remove("companyType");
			edit.remove("companyTel");
			edit.remove("companySize");
			edit.remove("headName");
			edit.remove("headTel");
			edit.remove("headEmail");
		}
		// commit writes synchronously, so the draft is on disk before the caller starts another
		// screen or finishes this one.
		edit.commit();
	}
	private void showWindow(View parent, int type) {
		// Types 2, 3 and 4 all inflate apply_company_type_popupw and toggle its sections: 2 shows
		// the type list, 3 the size list, 4 the save prompt in place of the chooser.
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (type == 1) {
			view = layoutInflater.inflate(R.layout.citylist, null);
		}
		if (type == 2) {
			view = layoutInflater.inflate(
					R.layout.apply_company_type_popupw, null);
			LinearLayout companyType_all = (LinearLayout) view
					.findViewById(R.id.companyType_all);
			LinearLayout companySize_all = (LinearLayout) view
					.findViewById(R.id.companySize_all);
			companyType_all.setVisibility(View.VISIBLE);
			companySize_all.setVisibility(View.GONE);
		}
		if (type == 3) {
			view = layoutInflater.inflate(
					R.layout.apply_company_type_popupw, null);
			LinearLayout companyType_all = (LinearLayout) view
					.findViewById(R.id.companyType_all);
			LinearLayout companySize_all = (LinearLayout) view
					.findViewById(R.id.companySize_all);
			companySize_all.setVisibility(View.VISIBLE);
			companyType_all.setVisibility(View.GONE);
		}
		if(type==4){
			view = layoutInflater.inflate(R.layout.apply_company_type_popupw, null);
			LinearLayout apply_popup_ll = (LinearLayout) view.findViewById(R.id.apply_popup_ll);
			LinearLayout apply_Bank_save_all = (LinearLayout) view.findViewById(R.id.apply_Bank_save_all);
			apply_Bank_save_close = (TextView) view.findViewById(R.id.apply_Bank_save_close);
			apply_Bank_save_save = (TextView) view.findViewById(R.id.apply_Bank_save_save);
			apply_Bank_save_all.setVisibility(View.VISIBLE);
			apply_popup_ll.setVisibility(View.GONE);
		}
		// Lookups for controls absent from the inflated layout return null, which is why the wheel
		// and confirm setup below are guarded by null checks.
		btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
		mViewProvince = (WheelView) view.findViewById(R.id.id_province);
		mViewCity = (WheelView) view.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) view.findViewById(R.id.id_district);
		privates = (TextView) view.findViewById(R.id.companyType_private);
		single = (TextView) view.findViewById(R.id.companyType_single);
		outs = (TextView) view.findViewById(R.id.companyType_out);
		inouts = (TextView) view.findViewById(R.id.companyType_inout);
		// Selections are reset on each opening, so confirming without a new tap changes nothing
		// and keeps the popup open.
		companytypeName = "";
		companySize_P1 = (TextView) view.findViewById(R.id.companySize_P1);
		companySize_P10 = (TextView) view.findViewById(R.id.companySize_P10);
		companySize_P100 = (TextView) view.findViewById(R.id.companySize_P100);
		companySize_1 = (TextView) view.findViewById(R.id.companySize_1);
		companySize_10 = (TextView) view.findViewById(R.id.companySize_10);
		companySize_100 = (TextView) view.findViewById(R.id.companySize_100);
		companySize_1000 = (TextView) view.findViewById(R.id.companySize_1000);
		companySizeNum = "";
		companySizeMoney = "";
		close = (TextView) view.findViewById(R.id.company_Popup_close);
		change = (TextView) view.findViewById(R.id.company_Popup_change);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// The -1 size arguments equal MATCH_PARENT, so the popup covers the screen; true makes it
		// focusable.
		popupWindow = new PopupWindow(view, -1, -1, true);
		popupWindow.setAnimationStyle(R.style.ThemeActivity2);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A non-null background lets the popup close on outside touches and the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int width_pop = view.getMeasuredWidth();
		int height_pop = view.getMeasuredHeight();
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// Placed at the anchor's screen position pushed down by the companyType view's height; for
		// an anchor at (0, 200) with companyType 90 px tall, the popup's origin is (0, 290).
		popupWindow
				.showAtLocation(parent, Gravity.NO_GRAVITY, location[0],
						location[1] + companyType.getHeight());
		// Wheels are wired only when the inflated layout contains all three, after which setUpData
		// fills them from the inherited tables.
		if (null != mViewProvince && null != mViewCity && null != mViewDistrict) {
			mViewProvince.addChangingListener(onWheelChangedListener);
			mViewCity.addChangingListener(onWheelChangedListener);
			mViewDistrict.addChangingListener(onWheelChangedListener);
			setUpData();
		}
		if (null != btn_confirm) {
			btn_confirm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					popupWindow.dismiss();
					// For wheels resting on names A, B and C the field shows "A-B-C", while the id
					// joins the province id, city id and current zip code in the same order.
					String address = ( mCurrentProviceName + "-" + mCurrentCityName 
							+ "-" + mCurrentDistrictName );
					companyAddress.setText(address);
					companyAddressId=mCurrentProviceId+"-"+mCurrentCityID+"-"+mCurrentZipCode;
					System.out.println(address+"》》"+companyAddressId);
				}
			});
		}
		if (type == 2) {
			privates.setOnClickListener(listener);
			single.setOnClickListener(listener);
			outs.setOnClickListener(listener);
			inouts.setOnClickListener(listener);
			close.setOnClickListener(listener);
			change.setOnClickListener(listener);
		}
		if (type == 3) {
			companySize_P1.setOnClickListener(listener);
			companySize_P10.setOnClickListener(listener);
			companySize_P100.setOnClickListener(listener);
			companySize_1.setOnClickListener(listener);
			companySize_10.setOnClickListener(listener);
			companySize_100.setOnClickListener(listener);
			companySize_1000.setOnClickListener(listener);
			close.setOnClickListener(listener);
			change.setOnClickListener(listener);
		}
		// The draft is saved as soon as the prompt opens, so the save button only has to close,
		// while the close button has to erase what was just written.
		if(type==4){
			saveRemoves(1);
			apply_Bank_save_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					//返回关闭页面
					saveRemoves(2);
					popupWindow.dismiss();
					ApplyRegisteredCompany_1.this.finish();
				}
			});
			apply_Bank_save_save.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					//返回关闭页面
					popupWindow.dismiss();
					ApplyRegisteredCompany_1.this.finish();
				}
			});
		}
	}
	/**
	 * One listener serves both chooser popups, dispatching on the id of the tapped view.
	 */
	public OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.company_Popup_close:
				popupWindow.dismiss();
				break;
			case R.id.company_Popup_change:
				// The first two characters of the chosen label are dropped, so a six-character
				// label fills the field with its last four.
				if (!companytypeName.equals("")) {
					// 公司类型
					companyType.setText(companytypeName.substring(2,
							companytypeName.length()));
					popupWindow.dismiss();
				}
				// Size needs both a headcount and a money choice; with labels "ab10" and "cd20"
				// the field becomes "10,20". Each showWindow opening clears these, so in a type
				// popup only the type branch can apply.
				if (!companySizeMoney.equals("") && !companySizeNum.equals("")) {
					// 公司规模
					String Num = companySizeNum.substring(2,
							companySizeNum.length());
					String Money = companySizeMoney.substring(2,
							companySizeMoney.length());
					companySize.setText(Num + "," + Money);
					popupWindow.dismiss();
				}
				break;
			case R.id.companyType_private:
				// In each group the tapped option turns blue (#18b4e7) and its siblings grey
				// (#666666), so one option per group looks selected.
				privates.setTextColor(Color.parseColor("#18b4e7"));
				single.setTextColor(Color.parseColor("#666666"));
				outs.setTextColor(Color.parseColor("#666666"));
				inouts.setTextColor(Color.parseColor("#666666"));
				companytypeName = privates.getText().toString();
				break;
			case R.id.companyType_single:
				privates.setTextColor(Color.parseColor("#666666"));
				single.setTextColor(Color.parseColor("#18b4e7"));
				outs.setTextColor(Color.parseColor("#666666"));
				inouts.setTextColor(Color.parseColor("#666666"));
				companytypeName = single.getText().toString();
				break;
			case R.id.companyType_out:
				privates.setTextColor(Color.parseColor("#666666"));
				single.setTextColor(Color.parseColor("#666666"));
				outs.setTextColor(Color.parseColor("#18b4e7"));
				inouts.setTextColor(Color.parseColor("#666666"));
				companytypeName = outs.getText().toString();
				break;
			case R.id.companyType_inout:
				privates.setTextColor(Color.parseColor("#666666"));
				single.setTextColor(Color.parseColor("#666666"));
				outs.setTextColor(Color.parseColor("#666666"));
				inouts.setTextColor(Color.parseColor("#18b4e7"));
				companytypeName = inouts.getText().toString();
				break;
			case R.id.companySize_P1:
				companySize_P1.setTextColor(Color.parseColor("#18b4e7"));
				companySize_P10.setTextColor(Color.parseColor("#666666"));
				companySize_P100.setTextColor(Color.parseColor("#666666"));
				companySizeNum = companySize_P1.getText().toString();
				break;
			case R.id.companySize_P10:
				companySize_P1.setTextColor(Color.parseColor("#666666"));
				companySize_P10.setTextColor(Color.parseColor("#18b4e7"));
				companySize_P100.setTextColor(Color.parseColor("#666666"));
				companySizeNum = companySize_P10.getText().toString();
				break;
			case R.id.companySize_P100:
				companySize_P1.setTextColor(Color.parseColor("#666666"));
				companySize_P10.setTextColor(Color.parseColor("#666666"));
				companySize_P100.setTextColor(Color.parseColor("#18b4e7"));
				companySizeNum = companySize_P100.getText().toString();
				break;
			case R.id.companySize_1:
				companySize_1.setTextColor(Color.parseColor("#18b4e7"));
				companySize_10.setTextColor(Color.parseColor("#666666"));
				companySize_100.setTextColor(Color.parseColor("#666666"));
				companySize_1000.setTextColor(Color.parseColor("#666666"));
				companySizeMoney = companySize_1.getText().toString();
				break;
			case R.id.companySize_10:
				companySize_1.setTextColor(Color.parseColor("#666666"));
				companySize_10.setTextColor(Color.parseColor("#18b4e7"));
				companySize_100.setTextColor(Color.parseColor("#666666"));
				companySize_1000.setTextColor(Color.parseColor("#666666"));
				companySizeMoney = companySize_10.getText().toString();
				break;
			case R.id.companySize_100:
				companySize_1.setTextColor(Color.parseColor("#666666"));
				companySize_10.setTextColor(Color.parseColor("#666666"));
				companySize_100.setTextColor(Color.parseColor("#18b4e7"));
				companySize_1000.setTextColor(Color.parseColor("#666666"));
				companySizeMoney = companySize_100.getText().toString();
				break;
			case R.id.companySize_1000:
				companySize_1.setTextColor(Color.parseColor("#666666"));
				companySize_10.setTextColor(Color.parseColor("#666666"));
				companySize_100.setTextColor(Color.parseColor("#666666"));
				companySize_1000.setTextColor(Color.parseColor("#18b4e7"));
				companySizeMoney = companySize_1000.getText().toString();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * A province change rebuilds the cities and, through updateCities, the districts; a city
	 * change rebuilds the districts; a district change only updates the current district name and
	 * its zip code.
	 */
	OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (wheel == mViewProvince) {
				updateCities();
			} else if (wheel == mViewCity) {
				updateAreas();
			} else if (wheel == mViewDistrict) {
				// The district name is looked up from the list for mCurrentCityName at the new
				// index, then used as the key for the zip code in that city's map.
				mCurrentDistrictName = mDistrictDatasMap
						.get(mCurrentCityName)[newValue];
				Map<String, String> stringStringMap = mZipcodeDatasMapMap
						.get(mCurrentCityName);
				mCurrentZipCode = stringStringMap.get(mCurrentDistrictName);
			}
		}
	};
	
	private void setUpData() {
		initProvinceDatas();
		// The province wheel is filled from mProvinceDatas after initProvinceDatas is called; the
		// city and district wheels are then filled by the two update calls.
		ArrayWheelAdapter<String> arrayWheelAdapter=new ArrayWheelAdapter<String>(this, mProvinceDatas);
		mViewProvince.setViewAdapter(arrayWheelAdapter);
		// 设置可见条目
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
	}
	/**
	 * 根据当前的市，更新区WheelView信息
	 */
	private void updateAreas() {
		// The city is taken from the province's city array at the city wheel's current index,
		// which assumes the province wheel already points at mCurrentProviceName.
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		mCurrentCityID=mCitisDatasMapid.get(mCurrentCityName);
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);
		// A city with no districts gets a one-item wheel holding "", so the wheel still has
		// something to show.
		if (areas == null) {
			areas = new String[] { "" };
		}
		ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<String>(
				this, areas);
		mViewDistrict.setViewAdapter(arrayWheelAdapter);
		// Returning to the first district keeps the index valid for the new, possibly shorter
		// array.
		mViewDistrict.setCurrentItem(0);
	}
	/**
	 * 根据当前的省，更新市WheelView信息
	 */
	private void updateCities() {
		// Reads the province at the wheel's index and then resets the city wheel to its first
		// entry before rebuilding the districts for that city.
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		mCurrentProviceId=mProvinceDatasMapid.get(mCurrentProviceName);
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		// A province with no cities gets a single empty entry, the same fallback updateAreas uses
		// for districts.
		if (cities == null) {
			cities = new String[]{""};
		}
		ArrayWheelAdapter<String> arrayWheelAdapter=new ArrayWheelAdapter<String>(this, cities);
		mViewCity.setViewAdapter(arrayWheelAdapter);
		mViewCity.setCurrentItem(0);
		updateAreas();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the map request is used; the shown address text is
		// replaced by c_address before any ids are matched.
		if(requestCode==1&&resultCode==Activity.RESULT_OK){
			//按地图返回的省市区名称匹配省市区编号
			String c_address=data.getStringExtra("c_address");
			String c_province=data.getStringExtra("c_province");
			String c_city=data.getStringExtra("c_city");
			String c_district=data.getStringExtra("c_district");
			String stadd=data.getStringExtra("stadd");
			companyAddress.setText(c_address);
			String pro="",cit="",citHit=null;
			String proId=null,citId=null,areaId=null;
			// The first ProviceData row whose name (column 0) appears in c_province gives proId
			// from column 1. If none matches, pro is left as the last row's name and proId stays
			// null.
			b:for(int p=0;p<ProviceData.Provice.length;p++){
				pro=ProviceData.Provice[p][0];
				if(c_province.contains(pro)){
					proId=ProviceData.Provice[p][1];
					break b;
				}
			}
			System.out.println(pro+">>>>>>>"+c_province+">>>"+c_city+">>"+c_district);
			String[] citys = mCitisDatasMap.get(pro);
			a:for(int p=0;p<citys.length;p++){
				cit=citys[p];
				String citstr;
				// Cities are compared by a prefix: three-character names by their first two
				// characters, longer ones by their first three, and names of two characters or
				// fewer whole; a five-character name is compared by its first three.
				if(cit.length()>2){
					citstr=cit.length()==3?cit.substring(0, 2):
						cit.length()>3?cit.substring(0, 3):cit.substring(0, 2);
				}else{
					citstr=cit;
				}
				System.out.println(citstr+">>>..>>>>"+cit+">>"+c_city);
				// A hit on the map's city ends the search. A hit on stadd only records the id and
				// keeps looping, so a later stadd hit replaces an earlier one. If nothing matches,
				// cit is left as the last city in the list.
				if(c_city.contains(citstr)){
					citId=mCitisDatasMapid.get(cit);
					citHit=cit;
					break a;
				}else if(stadd.contains(citstr)){
					citId=mCitisDatasMapid.get(cit);
					citHit=cit;
				}
			}
			// citHit replaces the loop's leftover cit only when some city matched.
			if(citHit!=null){
				cit=citHit;
			}
			String area="",areastr="";
			String[] areas = mDistrictDatasMap.get(cit);
			b:for(int p=0;p<areas.length;p++){
				area=areas[p];
				// District prefixes: three characters give two, four give three, more than four
				// give four, and two or fewer are used whole; a six-character district is compared
				// by its first four.
				if(area.length()>2){
					areastr=area.length()==3?area.substring(0, 2):
						area.length()==4?area.substring(0, 3):
						area.length()>4?area.substring(0, 4):area.substring(0, 2);
				}else{
					areastr=area;
				}
				// As with cities, a c_district hit stops the loop, while stadd hits keep
				// overwriting areaId. The districts come from cit, so they belong to the city the
				// previous loop matched, or the last city if none matched.
				if(c_district.contains(areastr)){
					areaId=mZipcodeDatasMapMap.get(cit).get(area);
					break b;
				}else if(stadd.contains(areastr)){
					areaId=mZipcodeDatasMapMap.get(cit).get(area);
				}
			}
			// Parts that never matched are concatenated as the text "null"; with proId "11", citId
			// "22" and no district match the id becomes "11-22-null".
			companyAddressId=proId+"-"+citId+"-"+areaId;
			Log.i("out", proId+"-"+citId+"-"+areaId);
		}
	}
}
