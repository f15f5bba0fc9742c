package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PX;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_kongzhiBean;
import cn.daldetor.jingcai.page.SpAccountListview;
import java.util.ArrayList;
import java.util.List;

/*项目预算控制系统报价三乘二乘三界面
 */
@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ProjectBudget_KongZhi extends BaseActivity  {
	
	private LinearLayout t1_1LL,t2_1LL ;
	private RadioGroup rg1;
	private TextView lampTV,showTV;
	private String Way,lamps,shows,grade;
	private double showD = 1.0;
	private String jsize;
	private double PTpixeL,PTpixelH,PTpixelAll;

	/**
	 * 1乘2
	 */
	private TextView cardHeight,cardLenght,kongzhi_powerAll;
	private String allpower02,allpower,xtH,xtH02,ptnumL,ptnumH;
	private TextView t1_2,t1_4,t1_6,t1_8,t1_10,t1_12;
	private TextView tBP1_2,tBP1_4,tBP1_8,tBP1_10,tBP1_12;
	private LinearLayout t1_2LL,netLine_LL;
	private TextView netLine1_2,netLine1_4,netLine1_8,netLine1_10,netLine1_12;
	private CheckBox cbb1;
	private TextView kongzhi_linght,kongzhi_height,kongzhi_sum,kongzhi_sumprice;
	

	/**
	 * 2乘2
	 */
	private TextView t2_2,t2_4,t2_6,t2_8,t2_10,t2_12;
	private TextView tBP2_2,tBP2_4,tBP2_8,tBP2_10,tBP2_12;
	private LinearLayout t2_2LL,t2_LL,tBP2_LL;
	private CheckBox cbb2;
	

	/**
	 * 3乘3
	 */
	private LinearLayout t3_2LL,netLineYLL;
	private TextView t3_2,t3_4,t3_6,t3_8,t3_10,t3_12;
	private TextView tBP3_2,tBP3_4,tBP3_8,tBP3_10,tBP3_12;
	private CheckBox cbb3;
	

	/**
	 * 异步
	 */
	private LinearLayout t5_2LL;
	private TextView t5_2,t5_4,t5_6,t5_8,t5_10,t5_12;
	private TextView pxlvs,pxlvsY,pxlvsYF;
	private TextView px6,px8,pxY6,pxY8,pxYF6,pxYF8;
	private LinearLayout pxll,pxYll,pxYFll;
	private TextView netLineY1_2,netLineY1_4,netLineY1_8,netLineY1_10,netLineY1_12;
	private CheckBox pxCB,pxCBY,pxCBYF;
	private SpAccountListview pxLView,pxLViewY,pxLViewYF;
	private List<ProjectBudget_PX> pxlists = new ArrayList<ProjectBudget_PX>();
	private RelativeLayout pxRL,pxRLY,pxRLYF;
	

	/**
	 * 同步异步
	 */
	private LinearLayout t4LL,t4_2LL;
	private TextView t4_2,t4_4,t4_6,t4_8,t4_10,t4_12;
	private CheckBox cbb4;
	

	/**
	 *屏体信息
	 */
	private LinearLayout tBP4LL;
	private TextView tBP4_2,tBP4_4,tBP4_8,tBP4_10,tBP4_12;
	private String PTsi,pingT, pingTiss;
	private String pixelL,pixelH,molen,mohig,moHeight,ptnum,ptnum01,ptnum02,interF,ptway,scanning_mode,pingalln,xiangTl,xiangTh;
	private String moheight;

	private LinearLayout plateLL,plateYLL;
	private TextView platename,plateunit,platenum,plateprice,plateallP,plateYname,plateYunit,plateYnum,plateYprice,plateYallP;
	private String Fguige,F_shipin="";

	private Button next1;
	private ImageButton back;

	private SharedPreferences sp;

	private List<ProjectBudget_kongzhiBean> Flist_ty,YFlist_tt;

	// Reads the screen data passed by the previous page, derives the total screen pixels, binds
	// every view and wires all listeners. The "pingTi" and "Way" extras must be present, and
	// "grade" too when Way is "371", because they are compared with equals() without a null check.
	@SuppressLint("ShowToast") 
	private void init() {
		Intent intent = getIntent();
		jsize = intent.getStringExtra("jsize");
		pingTiss =  intent.getStringExtra("pingTiss");
		pingT = intent.getStringExtra("pingTi");
		pixelL = intent.getStringExtra("pixelL");
		pixelH = intent.getStringExtra("pixelH");
		molen = intent.getStringExtra("molen");
		mohig = intent.getStringExtra("mohig");
		moHeight = intent.getStringExtra("moHeight");
		xtH = intent.getStringExtra("xtH");
		xtH02 = intent.getStringExtra("xtH02");
		ptnum = intent.getStringExtra("ptnum");
		ptnum01 =  intent.getStringExtra("ptnum01");
		ptnum02 = intent.getStringExtra("ptnum02");
		ptnumL = intent.getStringExtra("ptnumL");
		ptnumH = intent.getStringExtra("ptnumH");
		moheight =  intent.getStringExtra("moheight");
		System.out.println("单个箱体模组高数量>>"+xtH+">>>组合单个箱体模组高数量>>"+xtH02);
		System.out.println("箱体总个数>>"+ptnum+">>>箱体长个数>>"+ptnumL+">hh>"+ptnumH);
		System.out.println("箱体类 11>>"+ptnum01+">22>"+ptnum02);
		interF = intent.getStringExtra("interF");
		PTsi = intent.getStringExtra("PTsi");
		Way = intent.getStringExtra("Way");
		// The "allpower" extra goes into allpower02; the allpower field is a separate value that
		// is added to it when moving on to the next page.
		allpower02 = intent.getStringExtra("allpower");
		ptway = intent.getStringExtra("ptway");
		scanning_mode = intent.getStringExtra("scanning_mode");
		pingalln = intent.getStringExtra("pingalln");
		xiangTl = intent.getStringExtra("xiangTl");
		xiangTh = intent.getStringExtra("xiangTh");
		grade = intent.getStringExtra("grade");
		// Screen pixel size is the per-unit pixel count times the unit count on each axis. For
		// example pixelL "64" and molen "10" give 640, pixelH "32" and mohig "10" give 320, so
		// PTpixelAll is 640 × 320 = 204800.
		PTpixeL = conversion(pixelL)*conversion(molen);
		PTpixelH = conversion(pixelH)*conversion(mohig);
		PTpixelAll = PTpixeL*PTpixelH;
		System.out.println(PTpixelAll+">>>>总像素>>>>"+PTpixeL+">>"+PTpixelH);
		/**
		 * 1乘1
		 */
		t1_1LL = (LinearLayout) findViewById(R.id.project_kongzhi_1LL);
		t2_1LL  = (LinearLayout) findViewById(R.id.project_kongzhi_2LL);
		rg1 = (RadioGroup) findViewById(R.id.project_kz_rg1_1);
		RadioButton rb1_1 = (RadioButton) findViewById(R.id.project_kz_rb1_1);
		RadioButton rb1_2 = (RadioButton) findViewById(R.id.project_kz_rb1_2);
		RadioButton rb1_3 = (RadioButton) findViewById(R.id.project_kz_rb1_3);
		// The default is checked before the listener is attached, so the listener does not run for
		// it. Calculate is not triggered here, and cailiao is only assigned once the user picks a
		// system.
		rg1.check(rb1_1.getId());
		// Rental screens can only use the first system option, so the other two are disabled.
		if (pingT.equals("室内租赁") || pingT.equals("室外租赁")) {
			rb1_2.setEnabled(false);
			rb1_3.setEnabled(false);
		}
		rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb =  (RadioButton) findViewById(checkedId);
				cailiao = rb.getText().toString();
				// Options are matched by their label text, so these strings must match the layout
				// labels exactly. pxlists is cleared before Calculate so results are not appended
				// to the previous ones.
				if (cailiao.equals("同步系统")) {
					t1_1LL.setVisibility(View.VISIBLE);
					t2_1LL.setVisibility(View.GONE);
					pxlists .clear();
					Calculate();
				}else {
					t4LL.setVisibility(View.VISIBLE);
					t2_1LL.setVisibility(View.VISIBLE);
					t1_1LL.setVisibility(View.GONE);
					// 异步系统 needs a matching card in YFlist_tt and 同异步系统 needs one in Flist_ty. If
					// the list is empty the page closes after the toast instead of showing an
					// empty configuration. Both non-empty cases go through YFdata.
					if (cailiao.equals("异步系统")) {
						if (YFlist_tt.size() == 0) {
							Toast.makeText(ProjectBudget_KongZhi.this, "暂无匹配的异步发送卡！", 600).show();
							finish();
						}else {
							YFdata();
						}
					}else {
						if (Flist_ty.size() == 0) {
							Toast.makeText(ProjectBudget_KongZhi.this, "暂无匹配的同异步发送卡！", 600).show();
							finish();
						}else {
							YFdata();
						}
					}
				}
			}
		});
		showTV = (TextView) findViewById(R.id.kongzhi_showTV);
		lampTV = (TextView) findViewById(R.id.kongzhi_lampTV);
		cardHeight = (TextView) findViewById(R.id.kongzhi_cardHeight);
		cardLenght = (TextView) findViewById(R.id.kongzhi_cardLenght);
		kongzhi_powerAll = (TextView) findViewById(R.id.kongzhi_powerAll);
		//显示内容选择
		RadioGroup showRG  = (RadioGroup) findViewById(R.id.project_kz_showRG);
		RadioButton showRB01  = (RadioButton) findViewById(R.id.project_kz_showRB01);
		RadioButton showRB02  = (RadioButton) findViewById(R.id.project_kz_showRB02);
		// Way "371" defaults to the second display option with factor 0.75. Otherwise the first
		// option is used and showD keeps its initial 1.0.
		if (Way.equals("371")) {
			showRG.check(showRB02.getId());
			shows = showRB02.getText().toString();
			showD=0.75;
		}else {
			showRG.check(showRB01.getId());
			shows = showRB01.getText().toString();
		}
		showTV.setText(shows);
		showRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb =  (RadioButton) findViewById(checkedId);
				shows = rb.getText().toString();
				showTV.setText(shows);
				// This is only a warning. The 刷新优先 plus 高亮 combination is still accepted and
				// calculated.
				if (shows.equals("刷新优先") && lamps.equals("高亮")) {
					Toast.makeText(ProjectBudget_KongZhi.this, "此种模式为最高效果，但对控制卡的数量要求极高，不建议选择！", 600).show();//刷新优先系数为0.75，亮度敏感系数为0.65
				}
				// Any option other than 亮度优先 uses 0.75.
				if (shows.equals("亮度优先")) {
					showD = 1.0;
				}
				else{
					showD = 0.75;
				}
				// Each change recalculates the active system from scratch. The synchronous path
				// clears pxlists and the others clear pxlistsY, so the old rows are dropped first.
				if(cailiao.equals("同步系统")){
					pxlists.clear();
					Calculate();
				}else {
					pxlistsY.clear();
					YCalculate();
				}
			}
		});
		//亮度选择
		RadioGroup lampRG  = (RadioGroup) findViewById(R.id.project_kz_lampRG);
		RadioButton lampRB01  = (RadioButton) findViewById(R.id.project_kz_lampRB01);
		RadioButton lampRB02  = (RadioButton) findViewById(R.id.project_kz_lampRB02);
		RadioButton lampRB03  = (RadioButton) findViewById(R.id.project_kz_lampRB03);
		// For Way "371" with grade 0 to 2 the first brightness option is checked and lampD is left
		// unchanged. Every other case uses the second option with 0.65.
		if (Way.equals("371")) {
			if (grade.equals("0") || grade.equals("1") ||grade.equals("2")) {
				lampRG.check(lampRB01.getId());
				lamps = lampRB01.getText().toString();
			}else {
				lampRG.check(lampRB02.getId());
				lamps = lampRB02.getText().toString();
				lampD = 0.65;
			}
		}else {
			lampRG.check(lampRB02.getId());
			lamps = lampRB02.getText().toString();
			lampD = 0.65;
		}
		lampTV.setText(lamps);
		lampRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb =  (RadioButton) findViewById(checkedId);
				lamps = rb.getText().toString();
				lampTV.setText(lamps);
				// This is the same warning as in the display listener, so the combination is
				// flagged whichever of the two is chosen last.
				if (shows.equals("刷新优先") && lamps.equals("高亮")) {
					Toast.makeText(ProjectBudget_KongZhi.this, "此种模式为最高效果，但对控制卡的数量要求极高，不建议选择！", 600).show();
				}
				// Brighter settings use a smaller factor: 低亮 1, 正亮 0.65, 高亮 0.35. A label matching
				// none of these keeps the previous lampD.
				if (lamps.equals("低亮")) {
					lampD = 1;
				}
				if (lamps.equals("正亮")) {
					lampD = 0.65;
				}
				if (lamps.equals("高亮")) {
					lampD = 0.35;
				}
				// As in the display listener, recalculate only the system that is currently
				// selected.
				if(cailiao.equals("同步系统")){
					pxlists.clear();
					Calculate();
				}else {
					pxlistsY.clear();
					YCalculate();
				}
			}
		});
		t1_2 = (TextView) findViewById(R.id.project_kongzhi_t1_2);
		t1_2LL = (LinearLayout) findViewById(R.id.project_kongzhi_t1_2LL);
		t1_4 = (TextView) findViewById(R.id.project_kongzhi_t1_4);
		t1_6 = (TextView) findViewById(R.id.project_kongzhi_t1_6);
		t1_8 = (TextView) findViewById(R.id.project_kongzhi_t1_8);
		t1_10 = (TextView) findViewById(R.id.project_kongzhi_t1_10);
		t1_12 = (TextView) findViewById(R.id.project_kongzhi_t1_12);
		//网线同步 (1乘2) 数据
		netLine_LL = (LinearLayout) findViewById(R.id.project_kongzhi_netLine_LL);
		netLine1_2 = (TextView) findViewById(R.id.project_kongzhi_netLine1_2);
		netLine1_4 = (TextView) findViewById(R.id.project_kongzhi_netLine1_4);
		netLine1_8 = (TextView) findViewById(R.id.project_kongzhi_netLine1_8);
		netLine1_10 = (TextView) findViewById(R.id.project_kongzhi_netLine1_10);
		netLine1_12 = (TextView) findViewById(R.id.project_kongzhi_netLine1_12);

		cbb1 = (CheckBox) findViewById(R.id.project_kongzhi_cbb1);

		tBP1_2 = (TextView) findViewById(R.id.project_kongzhi_tBP1_2);
		tBP1_4 = (TextView) findViewById(R.id.project_kongzhi_tBP1_4);
		tBP1_8 = (TextView) findViewById(R.id.project_kongzhi_tBP1_8);
		tBP1_10 = (TextView) findViewById(R.id.project_kongzhi_tBP1_10);
		tBP1_12 = (TextView) findViewById(R.id.project_kongzhi_tBP1_12);
		/**
		 * 2乘2
		 */
		//主控制
		t2_2 = (TextView) findViewById(R.id.project_kongzhi_t2_2);
		t2_LL = (LinearLayout) findViewById(R.id.project_kongzhi_LL);
		//网线同步 (2乘2) 数据
		t2_2LL = (LinearLayout) findViewById(R.id.project_kongzhi_t2_2LL);
		t2_4 = (TextView) findViewById(R.id.project_kongzhi_t2_4);
		t2_6 = (TextView) findViewById(R.id.project_kongzhi_t2_6);
		t2_8= (TextView) findViewById(R.id.project_kongzhi_t2_8);
		t2_10 = (TextView) findViewById(R.id.project_kongzhi_t2_10);
		t2_12 = (TextView) findViewById(R.id.project_kongzhi_t2_12);
		//独立模块
		plateLL = (LinearLayout) findViewById(R.id.project_kongzhi_plate_LL);
		platename = (TextView) findViewById(R.id.project_kongzhi_plate_2);
		plateunit = (TextView) findViewById(R.id.project_kongzhi_plate_4);
		platenum = (TextView) findViewById(R.id.project_kongzhi_plate_8);
		plateprice = (TextView) findViewById(R.id.project_kongzhi_plate_10);
		plateallP  = (TextView) findViewById(R.id.project_kongzhi_plate_12);

		tBP2_LL  = (LinearLayout) findViewById(R.id.project_kongzhi_tBP_LL);
		cbb2 = (CheckBox) findViewById(R.id.project_kongzhi_cbb2);

		tBP2_2 = (TextView) findViewById(R.id.project_kongzhi_tBP2_2);
		tBP2_4 = (TextView) findViewById(R.id.project_kongzhi_tBP2_4);
		tBP2_8 = (TextView) findViewById(R.id.project_kongzhi_tBP2_8);
		tBP2_10 = (TextView) findViewById(R.id.project_kongzhi_tBP2_10);
		tBP2_12 = (TextView) findViewById(R.id.project_kongzhi_tBP2_12);
		/**
		 *3乘3
		 */
		//网线同步 (3乘3) 数据
		t3_2LL = (LinearLayout) findViewById(R.id.project_kongzhi_t3_2LL);
		t3_2 = (TextView) findViewById(R.id.project_kongzhi_t3_2);
		t3_4 = (TextView) findViewById(R.id.project_kongzhi_t3_4);
		t3_6 = (TextView) findViewById(R.id.project_kongzhi_t3_6);
		t3_8= (TextView) findViewById(R.id.project_kongzhi_t3_8);
		t3_10= (TextView) findViewById(R.id.project_kongzhi_t3_10);
		t3_12= (TextView) findViewById(R.id.project_kongzhi_t3_12);

		netLineYLL = (LinearLayout) findViewById(R.id.project_kongzhi_netLineYLL);
		netLineY1_2 = (TextView) findViewById(R.id.project_kongzhi_netLineY1_2);
		netLineY1_4 = (TextView) findViewById(R.id.project_kongzhi_netLineY1_4);
		netLineY1_8 = (TextView) findViewById(R.id.project_kongzhi_netLineY1_8);
		netLineY1_10 = (TextView) findViewById(R.id.project_kongzhi_netLineY1_10);
		netLineY1_12 = (TextView) findViewById(R.id.project_kongzhi_netLineY1_12);

		cbb3 = (CheckBox) findViewById(R.id.project_kongzhi_cbb3);
		
		tBP3_2 = (TextView) findViewById(R.id.project_kongzhi_tBP3_2);
		tBP3_4 = (TextView) findViewById(R.id.project_kongzhi_tBP3_4);
		tBP3_8 = (TextView) findViewById(R.id.project_kongzhi_tBP3_8);
		tBP3_10 = (TextView) findViewById(R.id.project_kongzhi_tBP3_10);
		tBP3_12 = (TextView) findViewById(R.id.project_kongzhi_tBP3_12);
		/**
		 * 异步
		 */
		cbb4  = (CheckBox) findViewById(R.id.project_kongzhi_cbb4);
		
		t4LL  = (LinearLayout) findViewById(R.id.project_kongzhi_4LL);
		t4_2LL  = (LinearLayout) findViewById(R.id.project_kongzhi_t4_2LL);
		t4_2  = (TextView) findViewById(R.id.project_kongzhi_t4_2);
		t4_4 = (TextView) findViewById(R.id.project_kongzhi_t4_4);
		t4_6 = (TextView) findViewById(R.id.project_kongzhi_t4_6);
		t4_8 = (TextView) findViewById(R.id.project_kongzhi_t4_8);
		t4_10 = (TextView) findViewById(R.id.project_kongzhi_t4_10);
		t4_12 = (TextView) findViewById(R.id.project_kongzhi_t4_12);
		
		//异步独立模块
		plateYLL  = (LinearLayout) findViewById(R.id.project_kongzhi_plateY_LL);
		plateYname  = (TextView) findViewById(R.id.project_kongzhi_plateY_2);
		plateYunit  = (TextView) findViewById(R.id.project_kongzhi_plateY_4);
		plateYnum  = (TextView) findViewById(R.id.project_kongzhi_plateY_8);
		plateYprice  = (TextView) findViewById(R.id.project_kongzhi_plateY_10);
		plateYallP  = (TextView) findViewById(R.id.project_kongzhi_plateY_12);

		tBP4LL = (LinearLayout) findViewById(R.id.project_kongzhi_BP4LL);
		tBP4_2 = (TextView) findViewById(R.id.project_kongzhi_tBP4_2);
		tBP4_4  = (TextView) findViewById(R.id.project_kongzhi_tBP4_4);
		tBP4_8 = (TextView) findViewById(R.id.project_kongzhi_tBP4_8);
		tBP4_10  = (TextView) findViewById(R.id.project_kongzhi_tBP4_10);
		tBP4_12 = (TextView) findViewById(R.id.project_kongzhi_tBP4_12);
		
		t5_2LL = (LinearLayout) findViewById(R.id.project_kongzhi_t5_2LL);
		t5_2 = (TextView) findViewById(R.id.project_kongzhi_t5_2);
		t5_4 = (TextView) findViewById(R.id.project_kongzhi_t5_4);
		t5_6 = (TextView) findViewById(R.id.project_kongzhi_t5_6);
		t5_8= (TextView) findViewById(R.id.project_kongzhi_t5_8);
		t5_10= (TextView) findViewById(R.id.project_kongzhi_t5_10);
		t5_12= (TextView) findViewById(R.id.project_kongzhi_t5_12);

		px6 = (TextView) findViewById(R.id.project_kongzhi_px6);
		px8 = (TextView) findViewById(R.id.project_kongzhi_px8);
		pxlvs  = (TextView) findViewById(R.id.project_kongzhi_pxlvs);
		pxCB= (CheckBox) findViewById(R.id.project_kongzhi_pxCB);
		pxLView = (SpAccountListview) findViewById(R.id.project_kongzhi_pxLV);
		pxRL = (RelativeLayout) findViewById(R.id.project_kongzhi_pxRL1);
		// The checkbox is inverted relative to the list. Checked means collapsed, so unchecking it
		// shows the list and its title. The two handlers below follow the same rule.
		pxRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pxCB.isChecked()) {
					pxCB.setChecked(false);
					pxLView.setVisibility(View.VISIBLE);
					pxlvs.setVisibility(View.VISIBLE);
				}else {
					pxCB.setChecked(true);
					pxLView.setVisibility(View.GONE);
					pxlvs.setVisibility(View.GONE);
				}
			}
		});
		
		//异步处理器
		pxY6 = (TextView) findViewById(R.id.project_kongzhi_pxY6);
		pxY8 = (TextView) findViewById(R.id.project_kongzhi_pxY8);
		pxlvsY  = (TextView) findViewById(R.id.project_kongzhi_pxlvsY);
		pxCBY= (CheckBox) findViewById(R.id.project_kongzhi_pxCBY);
		pxLViewY = (SpAccountListview) findViewById(R.id.project_kongzhi_pxLVY);
		pxRLY = (RelativeLayout) findViewById(R.id.project_kongzhi_pxRLY1);
		pxRLY.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pxCBY.isChecked()) {
					pxCBY.setChecked(false);
					pxLViewY.setVisibility(View.VISIBLE);
					pxlvsY.setVisibility(View.VISIBLE);
				}else {
					pxCBY.setChecked(true);
					pxLViewY.setVisibility(View.GONE);
					pxlvsY.setVisibility(View.GONE);
				}
			}
		});
		
		//异步发送卡
		pxYF6 = (TextView) findViewById(R.id.project_kongzhi_pxYF6);
		pxYF8 = (TextView) findViewById(R.id.project_kongzhi_pxYF8);
		pxlvsYF  = (TextView) findViewById(R.id.project_kongzhi_pxlvsYF);
		pxCBYF= (CheckBox) findViewById(R.id.project_kongzhi_pxCBYF);
		pxLViewYF = (SpAccountListview) findViewById(R.id.project_kongzhi_pxLVYF);
		pxRLYF = (RelativeLayout) findViewById(R.id.project_kongzhi_pxRLYF1);
		pxRLYF.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pxCBYF.isChecked()) {
					pxCBYF.setChecked(false);
					pxLViewYF.setVisibility(View.VISIBLE);
					pxlvsYF.setVisibility(View.VISIBLE);
				}else {
					pxCBYF.setChecked(true);
					pxLViewYF.setVisibility(View.GONE);
					pxlvsYF.setVisibility(View.GONE);
				}
			}
		});
		
		pxYll = (LinearLayout) findViewById(R.id.project_kongzhi_pxLLY);
		pxYFll = (LinearLayout) findViewById(R.id.project_kongzhi_pxLLYF);
		pxll = (LinearLayout) findViewById(R.id.project_kongzhi_pxLL);
		kongzhi_linght = (TextView) findViewById(R.id.kongzhi_lenght);
		kongzhi_height  = (TextView) findViewById(R.id.kongzhi_height);
		kongzhi_sum = (TextView) findViewById(R.id.kongzhi_sum);
		kongzhi_sumprice  = (TextView) findViewById(R.id.kongzhi_sumprice);
		next1 = (Button) findViewById(R.id.project_kongzhi_next1);
		back = (ImageButton) findViewById(R.id.project_kongzhi_back);
		// Mode 0 is Context.MODE_PRIVATE.
		sp = getSharedPreferences("User",0);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		next1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// next becomes "yes" only when the required fields of the selected system are
				// filled.
				String next = "";
				// The asynchronous systems need both t3_2 and t4_2 to be non-empty and not "暂无".
				// The synchronous system only checks t1_2 and t2_2 for empty text.
				if (cailiao.equals("异步系统") || cailiao.equals("同异步系统")) {
					if (t3_2.getText().toString().equals("") || t4_2.getText().toString().equals("")|| t3_2.getText().toString().equals("暂无") || t4_2.getText().toString().equals("暂无")) {
						// A duration of 1 is Toast.LENGTH_LONG.
						Toast.makeText(getApplicationContext(), "注：异步控制系统信息不全！", 1).show();
					}else {
						next="yes";
					}
				}else {
					if (t1_2.getText().toString().equals("") || t2_2.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), "注：同步控制系统信息不全！", 1).show();
					}else {
						next="yes";
					}
				}

				if (next.equals("yes")) {
					
					// postData runs before the next page is started, on every successful press.
					postData();
					Intent intent = new Intent(getApplicationContext(),ProjectBudget_SheBei.class);
					intent.putExtra("PTsi", PTsi);
					intent.putExtra("Way", Way);
					intent.putExtra("pingT", pingT);
					intent.putExtra("pingTiss", pingTiss);
					// The screen power handed on is the sum of the incoming power and the power
					// held in allpower, sent as a string.
					intent.putExtra("allpower", (conversion(allpower02)+conversion(allpower))+"");//显示屏功率
					intent.putExtra("ptway", ptway);
					intent.putExtra("ptnum", ptnum);
					// This is a double converted with +"", so it is sent in decimal form, for
					// example "204800.0".
					intent.putExtra("PTpixelAll", PTpixelAll+"");
					// Only the synchronous main-control text is passed on here, whichever system
					// is selected.
					intent.putExtra("Ft1_2", t1_2.getText().toString());
					intent.putExtra("system", cailiao);
					intent.putExtra("pingalln", pingalln);
					intent.putExtra("xiangTl", xiangTl);
					intent.putExtra("grade", grade);
					intent.putExtra("PTpixeL", PTpixeL+"");
					intent.putExtra("PTpixelH", PTpixelH+"");
					intent.putExtra("Fguige", Fguige);
					intent.putExtra("F_shipin", F_shipin);
					startActivity(intent);
				}
			}
		});

		// This button and the back image button both just close the page and return to the
		// previous step.
		Button upnext = (Button) findViewById(R.id.project_kongzhi_upnext);
		upnext.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
