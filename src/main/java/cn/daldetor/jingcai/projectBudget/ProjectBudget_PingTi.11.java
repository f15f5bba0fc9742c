package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.SpAccountListview;

/**
 * Enclosure step of the project budget. It lists module, enclosure, accessory, power and fitting
 * rows with their unit, quantity, unit price and total. It then passes the chosen sizes and counts
 * on to ProjectBudget_KongZhi.
 */
@SuppressLint("ShowToast")
public class ProjectBudget_PingTi extends BaseActivity {
	
	private String jsize,moHeight,pingTi,ptnumL,ptnumH,
	moheight,interF,scanning_mode,ens,allpower;
	private LinearLayout tBoxL,tBoxLL,PLL,PsiLL,PoLL,PosiLL,PowerbLL,PowerunitLL,t4_2LL,
	moLL,mosiLL,PingT_layout,fanLL,fangSLL,gps_2LL,hangC_2LL,hand_2LL,lock_2LL,pjLL,
	fg2LL,gj2LL,luoSLL,cTLL,xCaiLL,xCai2LL,cTbrandLL,luoSbrandLL,fangSbrandLL,fan_2LL;
	
	private ImageView boxAttrIv,PowerunitIV;
	private SpAccountListview boxListview;
	private RadioGroup rg1,LSrg;
	private TextView mo,mo22,mosi,mosx,munit,mnum,mprice,mallP,moSpare,mosiSpare,mnumSpare,
	mpriceSpare,mallPSpare,PingT,Psi,Psi2,Punit,PnumName,Pnum,Pprice,PallP,
	Pob,Posi,Pounit,Ponum,Poprice,PoallP,PobSpare,PosiSpare,PallP_1,
	PonumSpare,PopriceSpare,PoallPSpare,Peob,Peounit,Peonum,Peoprice,PeoallP,
	Powerb,Powerunit,Powernum,Powerprice,PowerallP,fanb,fannum,fanprice,
	fanallP,hangCb,hangCnum,hangCprice,hangCallP,gpsb,
	gpsnum,gpsprice,gpsallP,handb,handnum,handprice,handallP,lockb,locknum,
	lockprice,lockallP,xcGName,xcGUnit,xcGNum,xcGPrice,xcGAllP,xcfName,xcfUnit,
	xcfNum,xcfPrice,xcfAllP,luoSbrand,luoSnum,luoSPrice,luoSAllP,cTbrand,
	cTnum,cTPrice,cTAllP,fangSbrand,fangSnum,fangSprice,fangSallP,xCaiName,
	xCaiNum,xCaiPrice,xCaiAllP,powerAll,summaryP,
	summaryPs,summaryL,summaryH,summaryS,summary_edgeL,summary_edgeH,summary_edgeS;
	
	private CheckBox pocb1,pocb2,downCheck;
	private RelativeLayout downClick;
	
	private LinearLayout downLL;
	
	private Button next1;//下一步
	
	private SharedPreferences.Editor editot;
	
	private ImageButton back;
	
	private TextView tit;
	
	private String pixelL,pixelH,Hnum2,xtway,boxMos_h,
	arcS,
	baobianH,baobianW,baobianOr,
	arc_radius,arc_inOut,grade;
	
	private double pingalln,pingSlh;
	
	private String ptway;
	
	/**
	 * Reads the choices passed from the previous step and maps them to pingTi, pingTiss, xt_id and
	 * the indoor/outdoor labels. It then binds every view and wires the back, previous and next
	 * buttons. The intent extras must be read before the mapping, and the mapping must keep its
	 * order, because later checks depend on earlier reassignments.
	 */
	private void init() {
		
		editot=sps.edit();
		Intent intent = getIntent();
		// getStringExtra returns null for a missing key, so calling toString() on it throws
		// NullPointerException. Every extra read here must be present in the starting intent, even
		// if its value is empty.
		jsize = intent.getStringExtra("Jsize").toString();
		ens = intent.getStringExtra("ens").toString();
		pingTi = intent.getStringExtra("pingTi").toString();
		ptway = intent.getStringExtra("ptway").toString();
		Hnum2 = intent.getStringExtra("Hnum2").toString();
		
		baobianH = intent.getStringExtra("baobianH").toString();
		baobianW = intent.getStringExtra("baobianW").toString();
		baobianOr = intent.getStringExtra("baobianOr").toString();

		arc_radius = intent.getStringExtra("arc_radius").toString();
		arc_inOut = intent.getStringExtra("arc_inOut").toString();
		arcS = intent.getStringExtra("arcS").toString();
		grade = intent.getStringExtra("grade").toString();
		System.out.println("类型："+arc_inOut+">>>"+arc_radius);
		// 钢结构 is stored in pingTi_gang before pingTi is rewritten to 型材方钢. From here on pingTi no
		// longer says 钢结构, so anything that needs that choice must read pingTi_gang.
		if(pingTi.equals("钢结构")){
		pingTi_gang = pingTi;
		pingTi = "型材方钢";
		}
		// This runs after the steel mapping, so a rental ptway replaces pingTi whatever the
		// enclosure type was, 钢结构 included. It must also stay ahead of the xt_id checks below, or
		// rentals would not get "30".
		if(ptway.equals("室内租赁")){
			pingTi = "室内租赁";
		}else if(ptway.equals("室外租赁")){
			pingTi = "室外租赁";
		}
		
		// Only 简易箱体, 防水箱体 and the two rental values set xt_id. Only the first two set pingTiss.
		// For any other pingTi, such as 型材方钢, both keep whatever value they already held. Rentals
		// leave pingTiss untouched.
		if(pingTi.equals("简易箱体")){
		pingTiss = "简易";
		xt_id = "1";}
		if(pingTi.equals("防水箱体")){
		pingTiss = "防水";
		xt_id = "2";}
		if(pingTi.equals("室内租赁")){
			xt_id ="30";
			}
		if(pingTi.equals("室外租赁")){
			xt_id ="30";
			}
		// Only the exact value "371" selects indoor. Every other value, including an empty string,
		// falls through to outdoor.
		if(ens.equals("371")){
			xtways = "室内全彩";
			xtway = "室内";
		}else{
			xtways = "户外全彩";
			xtway = "户外";
		}
		// rg1 and LSrg are bound here and have no listeners in this method.
		rg1 = (RadioGroup)findViewById(R.id.project_pingti_rg1_1);
		LSrg = (RadioGroup)findViewById(R.id.project_pingti_rg2_1);
		
		mo = (TextView)findViewById(R.id.project_pingti_t1_2);// 模卡
		tit = (TextView)findViewById(R.id.project_pingti_rb1_22);
		
		mo22 = (TextView)findViewById(R.id.project_pingti_t1_2_1);// 模卡
		mosi = (TextView)findViewById(R.id.project_pingti_t1_4);// 模卡尺寸
		mosx = (TextView)findViewById(R.id.project_pingti_t1_4_1);// 模卡详细
		munit = (TextView)findViewById(R.id.project_pingti_t1_6);// 模卡单位
		mnum = (TextView)findViewById(R.id.project_pingti_t1_8);// 模卡数量
		mprice = (TextView)findViewById(R.id.project_pingti_t1_10);// 模卡单价
		mallP = (TextView)findViewById(R.id.project_pingti_t1_12);// 模卡总价
		moLL = (LinearLayout)findViewById(R.id.project_pingti_t1_2LL);// 模卡LL
		mosiLL = (LinearLayout)findViewById(R.id.project_pingti_t1_4LL);// 模卡尺寸LL
		
		moSpare = (TextView)findViewById(R.id.project_pingti_t5_2);// 备品模卡
		mosiSpare = (TextView)findViewById(R.id.project_pingti_t5_4);// 备品模卡尺寸
		mnumSpare = (TextView)findViewById(R.id.project_pingti_t5_8);// 备品模卡数量
		mpriceSpare = (TextView)findViewById(R.id.project_pingti_t5_10);// 备品模卡单价
		mallPSpare = (TextView)findViewById(R.id.project_pingti_t5_12);// 备品模卡总价
		
		luoSLL = (LinearLayout)findViewById(R.id.project_pingti_ls_ll);// 拉丝LL
		luoSbrandLL = (LinearLayout)findViewById(R.id.project_pingti_lsLL);// 拉丝品牌LL
		luoSbrand = (TextView)findViewById(R.id.project_pingti_ls_2);// 拉丝品牌
		luoSnum = (TextView)findViewById(R.id.project_pingti_ls_8);// 拉丝数量
		luoSPrice = (TextView)findViewById(R.id.project_pingti_ls_10);// 拉丝单价
		luoSAllP = (TextView)findViewById(R.id.project_pingti_ls_12);// 拉丝总价
		
		cTLL = (LinearLayout)findViewById(R.id.project_pingti_ct_ll);// 彩条LL
		cTbrandLL = (LinearLayout)findViewById(R.id.project_pingti_ctLL);// 彩条品牌LL
		cTbrand = (TextView)findViewById(R.id.project_pingti_ct_2);// 彩条品牌
		cTnum = (TextView)findViewById(R.id.project_pingti_ct_8);// 彩条数量
		cTPrice = (TextView)findViewById(R.id.project_pingti_ct_10);// 彩条单价
		cTAllP = (TextView)findViewById(R.id.project_pingti_ct_12);// 彩条总价

		PingT_layout = (LinearLayout)findViewById(R.id.project_pingti_layout);//箱体 隐藏
		
		PingT = (TextView)findViewById(R.id.project_pingti_t3_2);// 箱体
		Psi = (TextView)findViewById(R.id.project_pingti_t3_4);// 箱体尺寸
		Psi2 = (TextView)findViewById(R.id.project_pingti_t3_4_1);// 箱体尺寸详细
		Punit = (TextView)findViewById(R.id.project_pingti_t3_6);// 箱体单位
		PnumName = (TextView)findViewById(R.id.project_pingti_t3_7);// 面体
		Pnum = (TextView)findViewById(R.id.project_pingti_t3_8);// 箱体数量
		Pprice = (TextView)findViewById(R.id.project_pingti_t3_10);// 箱体单价
		PallP = (TextView)findViewById(R.id.project_pingti_t3_12);// 箱体总价
		
		// PallP_1 is a second enclosure total field, separate from PallP.
		PallP_1 = (TextView)findViewById(R.id.project_pingti_t3_12_1);// 箱体总价
		PLL = (LinearLayout)findViewById(R.id.project_pingti_t3_2LL);// 箱体名称LL
		PsiLL = (LinearLayout)findViewById(R.id.project_pingti_t3_4LL);// 箱体尺寸LL
		boxAttrIv = (ImageView)findViewById(R.id.project_pingti_t3_4_1IV);
		boxListview = (SpAccountListview)findViewById(R.id.project_pingti_boxLV);// 箱体品牌ListView
		tBoxL = (LinearLayout)findViewById(R.id.project_pingti_tBoxL);// 箱体品牌
		tBoxLL = (LinearLayout)findViewById(R.id.project_pingti_tBoxLL);// 箱体品牌LL
		
		downLL = (LinearLayout)findViewById(R.id.project_pingti_downLL);
		downClick = (RelativeLayout)findViewById(R.id.project_pingti_t3_4_1down);
		downCheck = (CheckBox)findViewById(R.id.project_kongzhi_downCB);// 箱体品牌选项

		xCaiLL = (LinearLayout)findViewById(R.id.project_pingti_xcLL);// 钢结构辅材LL（辅材）
		xCai2LL = (LinearLayout)findViewById(R.id.project_pingti_xc2LL);// 辅材名称LL
		xCaiName = (TextView)findViewById(R.id.project_pingti_xc2);// 辅材名称（辅材）
		xCaiNum = (TextView)findViewById(R.id.project_pingti_xc8);// 辅材数量
		xCaiPrice = (TextView)findViewById(R.id.project_pingti_xc10);// 辅材单价
		xCaiAllP = (TextView)findViewById(R.id.project_pingti_xc12);// 辅材总价
		
		gj2LL = (LinearLayout)findViewById(R.id.project_pingti_gj2LL);// 角钢LL（辅材）
		xcGName = (TextView)findViewById(R.id.project_pingti_gj2);// 角钢名称（辅材）
		xcGUnit = (TextView)findViewById(R.id.project_pingti_gj4);// 角钢单位
		xcGNum = (TextView)findViewById(R.id.project_pingti_gj8);// 角钢数量
		xcGPrice = (TextView)findViewById(R.id.project_pingti_gj10);// 角钢单价
		xcGAllP = (TextView)findViewById(R.id.project_pingti_gj12);// 角钢总价
		
		fg2LL = (LinearLayout)findViewById(R.id.project_pingti_fg2LL);// 方钢LL（辅材）
		xcfName = (TextView)findViewById(R.id.project_pingti_fg2);// 方钢名称（辅材）
		xcfUnit = (TextView)findViewById(R.id.project_pingti_fg4);// 方钢单位
		xcfNum = (TextView)findViewById(R.id.project_pingti_fg8);// 方钢数量
		xcfPrice = (TextView)findViewById(R.id.project_pingti_fg10);// 方钢单价
		xcfAllP = (TextView)findViewById(R.id.project_pingti_fg12);// 方钢总价

		
		Pob = (TextView)findViewById(R.id.project_pingti_t2_2);// 配物名称
		Posi = (TextView)findViewById(R.id.project_pingti_t2_4);// 配物尺寸
		Pounit = (TextView)findViewById(R.id.project_pingti_t2_6);// 配物单位
		Ponum = (TextView)findViewById(R.id.project_pingti_t2_8);// 配物数量
		Poprice = (TextView)findViewById(R.id.project_pingti_t2_10);// 配物单价
		PoallP = (TextView)findViewById(R.id.project_pingti_t2_12);// 配物总价
		PoLL = (LinearLayout)findViewById(R.id.project_pingti_t2_2LL);// 配物名称LL
		PosiLL = (LinearLayout)findViewById(R.id.project_pingti_t2_4LL);// 配物尺寸LL
		
		PobSpare = (TextView)findViewById(R.id.project_pingti_t6_2);// 备品配物
		PosiSpare = (TextView)findViewById(R.id.project_pingti_t6_4);// 备品配物尺寸
		PonumSpare = (TextView)findViewById(R.id.project_pingti_t6_8);// 备品配物数量
		PopriceSpare = (TextView)findViewById(R.id.project_pingti_t6_10);// 备品配物单价
		PoallPSpare = (TextView)findViewById(R.id.project_pingti_t6_12);// 备品配物总价
		
		t4_2LL = (LinearLayout)findViewById(R.id.project_pingti_t4_2LL);// 配电名称LL
		Peob = (TextView)findViewById(R.id.project_pingti_t4_2);// 配电箱体名称
		Peounit = (TextView)findViewById(R.id.project_pingti_t4_6);// 配电箱体单位
		Peonum = (TextView)findViewById(R.id.project_pingti_t4_8);// 配电箱体数量
		Peoprice = (TextView)findViewById(R.id.project_pingti_t4_10);// 配电箱体单价
		PeoallP = (TextView)findViewById(R.id.project_pingti_t4_12);// 配电箱体总价
		// The power distribution row is always priced per square metre, so its unit is fixed here
		// and not taken from data.
		Peounit.setText("平方米");
		
		PowerbLL = (LinearLayout)findViewById(R.id.project_pingti_t4b_2LL);// 设备名称LL
		PowerunitLL = (LinearLayout)findViewById(R.id.project_pingti_t4b_4LL);// 设备单位LL
		PowerunitIV = (ImageView)findViewById(R.id.project_pingti_t4b_4iv);// 设备单位IV
		Powerb = (TextView)findViewById(R.id.project_pingti_t4b_2);// 设备名称
		Powerunit = (TextView)findViewById(R.id.project_pingti_t4b_4);// 设备单位
		Powernum = (TextView)findViewById(R.id.project_pingti_t4b_8);// 设备数量
		Powerprice = (TextView)findViewById(R.id.project_pingti_t4b_10);// 设备单价
		PowerallP = (TextView)findViewById(R.id.project_pingti_t4b_12);// 设备总价
		
		fangSLL = (LinearLayout)findViewById(R.id.project_pingti_fs_LL);// 防水LL
		fangSbrandLL = (LinearLayout)findViewById(R.id.project_pingti_fs_1LL);// 防水品牌LL
		fangSbrand = (TextView)findViewById(R.id.project_pingti_fs_2);// 防水品牌名称
		fangSnum = (TextView)findViewById(R.id.project_pingti_fs_8);// 防水品牌数量
		fangSprice = (TextView)findViewById(R.id.project_pingti_fs_10);// 防水品牌单价
		fangSallP = (TextView)findViewById(R.id.project_pingti_fs_12);// 防水品牌总价
		
		fanLL = (LinearLayout)findViewById(R.id.project_pingti_fan_LL);// 风扇LL
		fan_2LL = (LinearLayout)findViewById(R.id.project_pingti_fan_2LL);// 风扇LL
		fanb = (TextView)findViewById(R.id.project_pingti_fan_2);// 风扇名称
		fannum = (TextView)findViewById(R.id.project_pingti_fan_8);// 风扇数量
		fanprice = (TextView)findViewById(R.id.project_pingti_fan_10);// 风扇单价
		fanallP = (TextView)findViewById(R.id.project_pingti_fan_12);// 风扇总价
		
		pjLL = (LinearLayout)findViewById(R.id.project_pingti_peijian);// 配件LL
		hangC_2LL = (LinearLayout)findViewById(R.id.project_pingti_hangC_2LL);// 航插LL
		hangCb = (TextView)findViewById(R.id.project_pingti_hangC_2);// 航插名称
		hangCnum = (TextView)findViewById(R.id.project_pingti_hangC_8);// 航插数量
		hangCprice = (TextView)findViewById(R.id.project_pingti_hangC_10);// 航插单价
		hangCallP = (TextView)findViewById(R.id.project_pingti_hangC_12);// 航插总价
		
		gps_2LL = (LinearLayout)findViewById(R.id.project_pingti_gps_2LL);// GPSLL
		gpsb = (TextView)findViewById(R.id.project_pingti_gps_2);// GPS名称
		gpsnum = (TextView)findViewById(R.id.project_pingti_gps_8);// GPS数量
		gpsprice = (TextView)findViewById(R.id.project_pingti_gps_10);// GPS单价
		gpsallP = (TextView)findViewById(R.id.project_pingti_gps_12);// GPS总价
		
		hand_2LL = (LinearLayout)findViewById(R.id.project_pingti_hand_2LL);// 手柄LL
		handb = (TextView)findViewById(R.id.project_pingti_hand_2);// 手柄名称
		handnum = (TextView)findViewById(R.id.project_pingti_hand_8);// 手柄数量
		handprice = (TextView)findViewById(R.id.project_pingti_hand_10);// 手柄单价
		handallP = (TextView)findViewById(R.id.project_pingti_hand_12);// 手柄总价
		
		lock_2LL = (LinearLayout)findViewById(R.id.project_pingti_lock_2LL);// 锁LL
		lockb = (TextView)findViewById(R.id.project_pingti_lock_2);// 锁名称
		locknum = (TextView)findViewById(R.id.project_pingti_lock_8);// 锁数量
		lockprice = (TextView)findViewById(R.id.project_pingti_lock_10);// 锁单价
		lockallP = (TextView)findViewById(R.id.project_pingti_lock_12);// 锁总价
		
		summaryP = (TextView)findViewById(R.id.project_pingti_tt_1);
		summaryPs = (TextView)findViewById(R.id.project_pingti_tt_2);
		summaryL = (TextView)findViewById(R.id.project_pingti_tt_3);// 汇总的界面长
		summaryH = (TextView)findViewById(R.id.project_pingti_tt_4);// 汇总的界面高
		summaryS = (TextView)findViewById(R.id.project_pingti_tt_5);// 汇总的面积
		// summary_edgeL, summary_edgeH and summary_edgeS hold the length, height and area with the
		// four-side trim, alongside the plain summary fields above.
		summary_edgeL = (TextView)findViewById(R.id.project_pingti_tt_6);// 四边套
		summary_edgeH = (TextView)findViewById(R.id.project_pingti_tt_7);
		summary_edgeS = (TextView)findViewById(R.id.project_pingti_tt_8);
		powerAll = (TextView)findViewById(R.id.project_pingti_powerAll);
		
		pocb1 = (CheckBox)findViewById(R.id.project_pingti_cb1);// 配件提示
		pocb2 = (CheckBox)findViewById(R.id.project_pingti_cb2);// 控制过度数量提示
		
		next1 = (Button)findViewById(R.id.project_pingti_next1);// 第二步选择按钮
		
		back = (ImageButton)findViewById(R.id.project_pingti_back);// 返回按钮
		// Back only closes this screen. Nothing it has shown is saved.
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				ProjectBudget_PingTi.this.finish();
			}
		});
		
		// Moves to the control step. It packs the current sizes, counts and choices into the
		// intent and clears the cached price keys first.
		next1.setOnClickListener(new View.OnClickListener() {
			
			
			@SuppressLint("UseValueOf")
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				
				// postData() runs before any extra is read, so the extras carry the field values
				// as they stand after it returns.
				postData();
				Intent pingTi_1 = new Intent(getApplicationContext(),ProjectBudget_KongZhi.class);
				pingTi_1.putExtra("jsize", jsize);
				pingTi_1.putExtra("pingTiss", pingTiss);
				pingTi_1.putExtra("pingTi",pingTi);
				pingTi_1.putExtra("pixelL", pixelL);
				pingTi_1.putExtra("pixelH", pixelH);
				// mol and moh are concatenated as strings. A null field would be sent as the text
				// "null".
				pingTi_1.putExtra("molen", mol+"");
				pingTi_1.putExtra("mohig", moh+"");
				pingTi_1.putExtra("moHeight", moHeight);
				pingTi_1.putExtra("xtH", boxMos_h);
				pingTi_1.putExtra("xtH02", boxMos02_h);
				// intValue() truncates toward zero, so a ptnum of 12.7 is passed as "12", not
				// "13".
				pingTi_1.putExtra("ptnum",new Double(ptnum).intValue()+"");
				pingTi_1.putExtra("ptnum01",ptnum01);
				pingTi_1.putExtra("ptnum02",ptnum02);
				pingTi_1.putExtra("ptnumL",ptnumL);
				pingTi_1.putExtra("ptnumH",ptnumH);
				pingTi_1.putExtra("moheight",moheight);
				pingTi_1.putExtra("interF",interF);
				pingTi_1.putExtra("scanning_mode",scanning_mode);
				// Concatenating a double always keeps a decimal part, so 4 becomes "4.0" and 3.25
				// stays "3.25". The receiving screen has to parse these as decimals, not integers.
				pingTi_1.putExtra("PTsi", pingSlh+"");
				pingTi_1.putExtra("Way", ens);
				pingTi_1.putExtra("allpower", allpower);
				pingTi_1.putExtra("pingalln", pingalln+"");
				// %.0f rounds to a whole number with half-up rounding, so 1920.5 becomes "1921".
				// It uses the default locale.
				pingTi_1.putExtra("xiangTl", String.format("%.0f", xiangTl));
				pingTi_1.putExtra("xiangTh", String.format("%.0f", xiangTh));
				pingTi_1.putExtra("ptway", ptway);
				pingTi_1.putExtra("grade", grade);
				// The cached project price and selection keys are cleared each time the user moves
				// on. commit() writes synchronously, so the removal is saved before startActivity
				// runs.
				editot.remove("projectPrice");
				editot.remove("projectSX");
				editot.remove("projectSXName");
				editot.commit();
				startActivity(pingTi_1);
			}
		});
		
		Button upnext = (Button)findViewById(R.id.project_pingti_upnext);//上一步按钮
		// Previous step behaves like back: it closes this screen and returns to the one that
		// started it.
		upnext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();
			}
		});
		
	}
}
