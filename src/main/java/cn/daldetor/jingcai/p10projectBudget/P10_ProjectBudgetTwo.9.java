package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.SpAccountListview;

@SuppressLint({ "ShowToast", "HandlerLeak" })
public class P10_ProjectBudgetTwo extends BaseActivity {
	private ImageButton back;
	private Button next1, upnext;
	private TextView moName, moAllP, moPrice, moNum, moUnit, Psi, AllP,
			Allpixel, AllPs;
	private TextView xCaiName, xCaiNum, xCaiPrice, xCaiAllP;// 型材
	private LinearLayout moBrandLL, moLL, xCaiLL, xCai2LL, ls_2LL, fs_2LL,
			fan_2LL, PowerLine_2LL;
	private RelativeLayout downClick;
	private TextView mobUnit, mobNum, mobPrice, mobAllP;
	private TextView cTbrand, cTnum, cTPrice, cTAllP; // 触控屏幕
	private TextView fangSbrand, fangSnum, fangSprice, fangSallP;
	private TextView PowerLineName, PowerLineNum, PowerLinePrice,
			PowerLineAllPrice;
	private TextView fanb, fannum, fanprice, fanallP; // 风扇
	private TextView luoSbrand, luoSnum, luoSPrice, luoSAllP;
	private TextView xcGName, xcGUnit, xcGNum, xcGPrice, xcGAllP;
	private TextView xcfName, xcfNum, xcfPrice, xcfAllP;
	private TextView fuName, fuNum, fuPrice, fuAllP, PallP_1;
	private TextView PTName, PTUnit, PTUnits, PTNum, PTNumss, PTPrice, PTAllP;// 平铁
	private ImageView PTUnitIV;
	private TextView dyName, dyNum, dyUnit, dyPrice, dyAllP;// 功放、均衡器、跳线、电源插座五合一
	private TextView xcfUnit, dybName, dybUnit, dybNum, dybPrice, dybAllP;
	private TextView mobBrand;

	private LinearLayout PowerLineLL;

	private LinearLayout fanLL;// 风扇
	private LinearLayout fangSLL, pt2LL;
	private LinearLayout cTLL, ct_2LL;// 触控屏
	private LinearLayout luoSLL;
	private LinearLayout downLL;
	private RadioGroup rg1, LSrg;
	private RadioButton rb1, rb2;

	private SpAccountListview boxListview;
	private LinearLayout tBoxL, tBoxLL, pingTi3LL, dyLL, gj2LL, fg2LL;
	private CheckBox mobCB1, dybCB2, downCheck;
	private String tv_size;

	private String xiangti_attr;// 箱体属性
	private Double pingmoh, pingmol, pingSlh;
	private String materials = "";
	private String moMode;
	private String pixelH, mopixelL, mopixelH;
	private String ptlenNum;
	private String ptheight;
	private String ptlength;
	private String xiangti; // 箱体类型
	private String ptping; // 平铁
	private String mohei;// 模块高度
	private String point_space;
	private String ptMoLnum;
	private String ptMoHnum;
	private String ptMoAnum;
	private String color;
	private String environment;
	private String cat_id;
	private SharedPreferences.Editor editot;
	private SharedPreferences sp;

	@SuppressLint({ "WorldReadableFiles", "CutPasteId" })
	private void init() {
		sp = this.getSharedPreferences("User", MODE_PRIVATE);
		editot = sp.edit();
		Intent intent = getIntent();
		point_space = intent.getStringExtra("point_space");
		color = intent.getStringExtra("color");
		cat_id = intent.getStringExtra("cat_id");
		xiangti = intent.getStringExtra("xiangti");
		xiangti_attr = intent.getStringExtra("xiangti_attr");
		environment = intent.getStringExtra("environment");
		ptping = intent.getStringExtra("ptping");
		ptMoLnum = intent.getStringExtra("ptMoLnum");
		ptMoHnum = intent.getStringExtra("ptMoHnum");
		// The extra "ptMoallnum" is stored in ptMoAnum. The key and the field name differ.
		ptMoAnum = intent.getStringExtra("ptMoallnum");
		// The extra key is spelled "ptlenght". The sending screen must use exactly this key, or
		// ptlength stays null.
		ptlength = intent.getStringExtra("ptlenght");
		ptheight = intent.getStringExtra("ptheight");
		tv_size = intent.getStringExtra("tv_size");
		pingmol = conversion(ptlength);
		pingmoh = conversion(ptheight);
		pingSlh = conversion(tv_size);

		PowerLineLL = (LinearLayout) findViewById(R.id.p10project_pingti_PowerLine_LL);

		rg1 = (RadioGroup) findViewById(R.id.p10project2_rg1_1);
		rb1 = (RadioButton) findViewById(R.id.p10project2_rb1_1);
		rb2 = (RadioButton) findViewById(R.id.p10project2_rb1_2);
		// Default buy type. It is replaced only by the preselection below or when the user changes
		// rg1.
		materials = "箱体/成品";

		// 当条件符合时才可默认选择第二个
		if (xiangti.equals("型材方钢") && conversion(ptMoLnum) >= 5
				&& conversion(ptMoHnum) >= 6) {
			// The check runs before the listener is attached, so calculate() does not run from
			// this preselection. The views bound below are still null at this point.
			rg1.check(rb2.getId());
			materials = rb2.getText().toString();
		}
		rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// materials takes the visible label of the checked button, so buy_type later
				// carries that text.
				RadioButton rd3 = (RadioButton) group.findViewById(checkedId);
				materials = rd3.getText().toString();
				calculate();

			}
		});

		mobCB1 = (CheckBox) findViewById(R.id.p10project_mobCB1);
		moBrandLL = (LinearLayout) findViewById(R.id.p10project_mo1LL);
		moLL = (LinearLayout) findViewById(R.id.p10project_mo3LL);
		moName = (TextView) findViewById(R.id.p10project_mo2);// 商品名称
		moUnit = (TextView) findViewById(R.id.p10project_mo4);// 单位
		moNum = (TextView) findViewById(R.id.p10project_mo8);// 数量
		moPrice = (TextView) findViewById(R.id.p10project_mo10);// 单价
		moAllP = (TextView) findViewById(R.id.p10project_mo12);// 合计
		mobBrand = (TextView) findViewById(R.id.p10project_mob2);
		mobUnit = (TextView) findViewById(R.id.p10project_mob4);
		mobNum = (TextView) findViewById(R.id.p10project_mob8);
		mobPrice = (TextView) findViewById(R.id.p10project_mob10);
		mobAllP = (TextView) findViewById(R.id.p10project_mob12);
		pt2LL = (LinearLayout) findViewById(R.id.p10project_pt2LL);

		pingTi3LL = (LinearLayout) findViewById(R.id.p10project_pt3LL);
		PTName = (TextView) findViewById(R.id.p10project_pt2);// 商品名称
		PTUnit = (TextView) findViewById(R.id.p10project_pt4);// 单位
		PTUnitIV = (ImageView) findViewById(R.id.p10project_pt4IV);// 单位
		PTUnits = (TextView) findViewById(R.id.p10project_pt6);// 长度
		PTNumss = (TextView) findViewById(R.id.p10project_pt7);// 高度
		PTNum = (TextView) findViewById(R.id.p10project_pt8);// 数量
		PTPrice = (TextView) findViewById(R.id.p10project_pt10);// 单价
		PTAllP = (TextView) findViewById(R.id.p10project_pt12);// 合计
		PallP_1 = (TextView) findViewById(R.id.project_pingti_t3_12_1); // 箱体购买类型的说明
		Psi = (TextView) findViewById(R.id.project_pingti_t3_4);// 箱体类型
		boxListview = (SpAccountListview) findViewById(R.id.project_pingti_boxLV);// 型材时,拼接箱体连接线 listview
		tBoxL = (LinearLayout) findViewById(R.id.project_pingti_tBoxL);// 箱体布局
		tBoxLL = (LinearLayout) findViewById(R.id.project_pingti_tBoxLL); // 箱体布局中每个item布局 用于 拼接箱体radioButton选择后显示或隐藏的布局
		downLL = (LinearLayout) findViewById(R.id.project_pingti_downLL);// 点击购买型材查看详情布局
		downClick = (RelativeLayout) findViewById(R.id.project_pingti_t3_4_1down);
		downCheck = (CheckBox) findViewById(R.id.project_kongzhi_downCB);// 点击购买型材查看详情的CheckBox

		Psi.setText(xiangti);// 箱体属性 方钢还是铝型材
		xCaiLL = (LinearLayout) findViewById(R.id.p10project_xcLL);
		xCai2LL = (LinearLayout) findViewById(R.id.p10project_xc2LL);
		xCaiName = (TextView) findViewById(R.id.p10project_xc2);// 指定商品名称
		xCaiNum = (TextView) findViewById(R.id.p10project_xc8);
		xCaiPrice = (TextView) findViewById(R.id.p10project_xc10);
		xCaiAllP = (TextView) findViewById(R.id.p10project_xc12);
		gj2LL = (LinearLayout) findViewById(R.id.p10project_gj2LL);
		xcGName = (TextView) findViewById(R.id.p10project_gj2);// 指定商品名称
		xcGUnit = (TextView) findViewById(R.id.p10project_gj4);
		xcGNum = (TextView) findViewById(R.id.p10project_gj8);
		xcGPrice = (TextView) findViewById(R.id.p10project_gj10);
		xcGAllP = (TextView) findViewById(R.id.p10project_gj12);
		fg2LL = (LinearLayout) findViewById(R.id.p10project_fg2LL);
		xcfName = (TextView) findViewById(R.id.p10project_fg2);// 指定商品名称
		xcfUnit = (TextView) findViewById(R.id.p10project_fg4);
		xcfNum = (TextView) findViewById(R.id.p10project_fg8);
		xcfPrice = (TextView) findViewById(R.id.p10project_fg10);
		xcfAllP = (TextView) findViewById(R.id.p10project_fg12);
		dyLL = (LinearLayout) findViewById(R.id.p10project_dy1LL);// 功放 均衡器 跳线
		dyName = (TextView) findViewById(R.id.p10project_dy2);
		dyUnit = (TextView) findViewById(R.id.p10project_dy4);
		dyNum = (TextView) findViewById(R.id.p10project_dy8);
		dyPrice = (TextView) findViewById(R.id.p10project_dy10);
		dyAllP = (TextView) findViewById(R.id.p10project_dy12);
		dybCB2 = (CheckBox) findViewById(R.id.p10project_mobCB2);
		dybName = (TextView) findViewById(R.id.p10project_dyb2);
		dybUnit = (TextView) findViewById(R.id.p10project_dyb4);
		dybNum = (TextView) findViewById(R.id.p10project_dyb8);
		dybPrice = (TextView) findViewById(R.id.p10project_dyb10);
		dybAllP = (TextView) findViewById(R.id.p10project_dyb12);
		// 辅材购买项目
		fuName = (TextView) findViewById(R.id.p10project_ren2);
		fuNum = (TextView) findViewById(R.id.p10project_ren8);
		fuPrice = (TextView) findViewById(R.id.p10project_ren10);
		fuAllP = (TextView) findViewById(R.id.p10project_ren12);
		// fuNum默认是屏体面积
		fuNum.setText(tv_size);

		LSrg = (RadioGroup) findViewById(R.id.p10project_pingti_rg2_1);
		ls_2LL = (LinearLayout) findViewById(R.id.p10project_pingti_ls_2LL);
		luoSLL = (LinearLayout) findViewById(R.id.p10project_pingti_ls_ll);
		luoSbrand = (TextView) findViewById(R.id.p10project_pingti_ls_2);// 指定商品名称
		luoSnum = (TextView) findViewById(R.id.p10project_pingti_ls_8);
		luoSPrice = (TextView) findViewById(R.id.p10project_pingti_ls_10);
		luoSAllP = (TextView) findViewById(R.id.p10project_pingti_ls_12);

		cTLL = (LinearLayout) findViewById(R.id.p10project_pingti_ct_ll);// 触控
		ct_2LL = (LinearLayout) findViewById(R.id.p10project_pingti_ct_2LL);// 触控
		cTbrand = (TextView) findViewById(R.id.p10project_pingti_ct_2);// 触控 指定商品名称
		cTnum = (TextView) findViewById(R.id.p10project_pingti_ct_8);
		cTPrice = (TextView) findViewById(R.id.p10project_pingti_ct_10);
		cTAllP = (TextView) findViewById(R.id.p10project_pingti_ct_12);

		fangSLL = (LinearLayout) findViewById(R.id.p10project_pingti_fs_LL);
		fs_2LL = (LinearLayout) findViewById(R.id.p10project_pingti_fs_2LL);
		fangSbrand = (TextView) findViewById(R.id.p10project_pingti_fs_2);// 指定商品名称
		fangSnum = (TextView) findViewById(R.id.p10project_pingti_fs_8);
		fangSprice = (TextView) findViewById(R.id.p10project_pingti_fs_10);
		fangSallP = (TextView) findViewById(R.id.p10project_pingti_fs_12);

		// ===========fan=================================================
		fanLL = (LinearLayout) findViewById(R.id.p10project_pingti_fan_LL);
		fan_2LL = (LinearLayout) findViewById(R.id.p10project_pingti_fan_2LL);
		fanb = (TextView) findViewById(R.id.p10project_pingti_fan_2);
		fannum = (TextView) findViewById(R.id.p10project_pingti_fan_8);
		fanprice = (TextView) findViewById(R.id.p10project_pingti_fan_10);
		fanallP = (TextView) findViewById(R.id.p10project_pingti_fan_12);

		PowerLine_2LL = (LinearLayout) findViewById(R.id.p10project_pingti_PowerLine_2LL);
		PowerLineName = (TextView) findViewById(R.id.p10project_pingti_PowerLine_2);// 指定商品名称
		PowerLineNum = (TextView) findViewById(R.id.p10project_pingti_PowerLine_8);
		PowerLinePrice = (TextView) findViewById(R.id.p10project_pingti_PowerLine_10);
		PowerLineAllPrice = (TextView) findViewById(R.id.p10project_pingti_PowerLine_12);

		// ===================合计====================
		AllP = (TextView) findViewById(R.id.p10project2_allPrice);
		Allpixel = (TextView) findViewById(R.id.p10project2_pixel);
		AllPs = (TextView) findViewById(R.id.p10project2_allPrices);

		// The profile section applies only to 型材方钢. For any other cabinet type it is hidden.
		if (!xiangti.equals("型材方钢"))
			xCaiLL.setVisibility(View.GONE);
		// ==========button===========================================
		back = (ImageButton) findViewById(R.id.p10project2_back);
		next1 = (Button) findViewById(R.id.p10project2_next);
		upnext = (Button) findViewById(R.id.p10project2_upnext);

		// ===================按钮点击===============================================
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The previous-step button behaves exactly like back. Both only close this screen.
		upnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		next1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// postData() runs before the Intent is built. All extras below are read at click
				// time, so they carry whatever the fields hold when the user taps next.
				postData();
				Intent intent = new Intent(getApplicationContext(),
						P10ProjectBudget_kongzhi.class);// 跳转到控制信号与综合费用布局
				intent.putExtra("color", color);
				intent.putExtra("moMode", moMode);
				// 将模块像素值传递到拼接后的页面
				intent.putExtra("mo_pixelH", pixelH);
				intent.putExtra("mopixelL", mopixelL);
				intent.putExtra("mopixelH", mopixelH);
				intent.putExtra("ptMoHnum", ptMoHnum);
				intent.putExtra("xiangti", xiangti);
				intent.putExtra("ptping", ptping);
				intent.putExtra("mohei", mohei);
				// The receiving screen gets the radio label text as buy_type, either the default
				// "箱体/成品" or the checked button's text.
				intent.putExtra("buy_type", materials);
				intent.putExtra("ptlenNum", ptlenNum);
				// The area is saved in the "User" preferences, not passed as an extra. The next
				// screen must read it from there.
				editot.putString("p10_area", tv_size); // 表示面积

				// The saved project price and 项目 keys are cleared so that values from an earlier
				// pass are not shown on the next screen.
				editot.remove("projectPrice");
				editot.remove("projectSX");
				editot.remove("projectSXName");
				// commit() writes synchronously. The preferences are therefore updated before the
				// next activity starts and reads them.
				editot.commit();
				startActivity(intent);
			}
		});
	}

}
