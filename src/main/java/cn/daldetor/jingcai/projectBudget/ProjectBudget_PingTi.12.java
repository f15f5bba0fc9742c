package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Adapter.ProjectBoxAdapter;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTAttr;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTiBr;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTiPower;
import cn.daldetor.jingcai.page.SpAccountListview;
import java.util.List;

import org.json.JSONArray;


@SuppressLint("ShowToast")
public class ProjectBudget_PingTi extends BaseActivity {

	
	private TextView mo,mo22,mosi,mosx,munit,mnum,mprice,mallP,PingT ,powerAll
											,Psi,Psi2;
	private TextView Pnum,Pprice,PallP,PallP_1;
	private TextView luoSbrand,luoSnum,luoSPrice,luoSAllP;
	private TextView cTbrand,cTnum,cTPrice,cTAllP;
	private TextView Pob,Posi,Pounit,Ponum,Poprice,PoallP;
	private TextView Peob,Peounit,Peonum,Peoprice,PeoallP;
	private TextView fangSbrand,fangSnum,fangSprice,fangSallP;
	private TextView fanb,fannum,fanprice,fanallP;
	private TextView hangCb,hangCnum,hangCprice,hangCallP;
	private TextView gpsb,gpsnum,gpsprice,gpsallP;
	private TextView handb,handnum,handprice,handallP;
	private TextView lockb,locknum,lockprice,lockallP;
	private TextView summaryP ,summaryPs,summaryL,summaryH,summaryS,summary_edgeL,summary_edgeH,summary_edgeS;
	private TextView Powerb,Powerunit,Powernum,Powerprice,PowerallP;
	private TextView moSpare,mosiSpare,mnumSpare,mpriceSpare,mallPSpare;
	private TextView PobSpare,PosiSpare,PonumSpare,PopriceSpare,PoallPSpare;
	
	private TextView PnumName,Punit;
	private TextView tit;

	private RadioGroup LSrg,rg1;
	private LinearLayout PLL,PingT_layout,PoLL,PosiLL,PowerbLL,PowerunitLL,PsiLL;
	private LinearLayout cTLL,cTbrandLL,downLL,fanLL,fan_2LL,fangSLL,fangSbrandLL,fg2LL,gj2LL;
	private LinearLayout gps_2LL,hand_2LL,hangC_2LL,layout,lock_2LL,luoSLL,luoSbrandLL;
	private LinearLayout moLL,mosiLL,pjLL,t4_2LL;
	private ImageView PowerunitIV,boxAttrIv,project_dia1,project_dia2,project_dia3;
	private ImageButton back;
	private Button next1;
	private CheckBox downCheck,pocb1,pocb2;
	private RelativeLayout downClick;
	private SharedPreferences.Editor editot;
	private ProjectBoxAdapter boxAdapter;
	private SpAccountListview boxListview;
	private JSONArray fangS,magnet,screw;

	private List<ProjectBudget_PingT> XTlist,XTsList;
	private List<ProjectBudget_PingTAttr> attrlist,attrlist2,fangGattr,fangSattr;
	private List<ProjectBudget_PingTiBr> molist;
	private List<ProjectBudget_PingTiPower> porewlist,powerXlist;
	private List<ProjectBudgetBean> fanList,gpsList,handList,hangCList,lockList,peopleList;

	private PopupWindow gPopupWindow;
	
	
	/**
	 * Releases the screen's state on teardown. It clears the three "project" preference keys,
	 * detaches listeners, adapters and list contents, then drops every field reference. The
	 * WrongConstant suppression covers the raw int passed to setGravity below.
	 */
	@SuppressLint("WrongConstant")
	@Override
	protected void onDestroy() {
		// Swaps the content view first, so the old view hierarchy is detached from the window
		// before its listeners and references are cleared one by one.
		setContentView(R.layout.blank);
		// editot is used here without a null check, so it must already be assigned when onDestroy
		// runs, or teardown throws before any other cleanup happens.
		editot.remove("projectPrice");
		editot.remove("projectSX");
		editot.remove("projectSXName");
		// commit() writes synchronously on this thread and returns whether it succeeded. The three
		// keys are gone from storage once it returns, so a screen opened next cannot read a stale
		// price or selection.
		editot.commit();
		// Each field is null-checked before use so teardown does not throw on a field that was
		// never assigned. Clearing the click listener first breaks the view's reference back to
		// this activity.
		if(back!=null){
			back.setOnClickListener(null);
			back=null;
		}
		mo=null;
		mo22=null;
		mosi=null;
		mosx=null;
		munit=null;
		mnum=null;
		mprice=null;
		mallP=null;
		PingT=null;
		powerAll=null;
		Psi=null;
		Psi2=null;
		this.Pnum=null;
		Pprice=null;
		PallP=null;
		PallP_1=null;
		
		
		luoSbrand=null;
		luoSnum=null;
		luoSPrice=null;
		luoSAllP=null;
		cTbrand=null;
		cTnum=null;
		cTPrice=null;
		cTAllP=null;
		Pob=null;
		Posi=null;
		Pounit=null;
		Ponum=null;
		Poprice=null;
		PoallP=null;
		
		Peob=null;
		Peounit=null;
		Peonum=null;
		Peoprice=null;
		PeoallP=null;
		fangSbrand=null;
		fangSnum=null;
		fangSprice=null;
		fangSallP=null;
		fanb=null;
		fannum=null;
		fanprice=null;
		fanallP=null;
		hangCb=null;
		hangCnum=null;
		hangCprice=null;
		hangCallP=null;
		gpsb=null;
		gpsnum=null;
		gpsprice=null;
		gpsallP=null;
		handb=null;
		handnum=null;
		handprice=null;
		handallP=null;
		lockb=null;
		locknum=null;
		lockprice=null;
		lockallP=null;
		summaryP=null;
		summaryPs=null;
		summaryL=null;
		summaryH=null;
		summaryS=null;
		
		summary_edgeL=null;
		summary_edgeH=null;
		summary_edgeS=null;
		Powerb=null;
		Powerunit=null;
		Powernum=null;
		Powerprice=null;
		PowerallP=null;
		moSpare=null;
		mosiSpare=null;
		mnumSpare=null;
		mpriceSpare=null;
		mallPSpare=null;
		
		PobSpare=null;
		PosiSpare=null;
		PonumSpare=null;
		PopriceSpare=null;
		PoallPSpare=null;
		
		
		PnumName=null; 
		Punit=null;
		tit=null;
		
		
		magnet=null;
		screw=null;
		fangS=null;
		
		PingT_layout=null;
		xCaiName=null;
		xCaiNum=null;
		xCaiPrice=null;
		xCaiAllP=null;
		xcGName=null;
		xcGUnit=null;
		xcGNum=null;
		xcGPrice=null;
		xcGAllP=null;
		xcfName=null;
		xcfUnit=null;
		xcfNum=null;
		xcfPrice=null;
		xcfAllP=null;
		// Setting the adapter to null unhooks the adapter from the list view before both
		// references are dropped.
		if(boxListview!=null){
			boxListview.setAdapter(null);
			boxListview=null;
		}
		boxAdapter=null;
		if(moLL!=null){
			moLL.setOnClickListener(null);
			moLL=null;
		}
		layout=null;
		if(mosiLL!=null){
			mosiLL.setOnClickListener(null);
			mosiLL=null;
		}
		if(PLL!=null){
			PLL.setOnClickListener(null);
			PLL=null;
		}
		if(PsiLL!=null){
			PsiLL.setOnClickListener(null);
			PsiLL=null;
		}
		if(PoLL!=null){
			PoLL.setOnClickListener(null);
			PoLL=null;
		}
		if(PosiLL!=null){
			PosiLL.setOnClickListener(null);
			PosiLL=null;
		}
		if(fangSbrandLL!=null){
			fangSbrandLL.setOnClickListener(null);
			fangSbrandLL=null;
		}
		if(cTbrandLL!=null){
			cTbrandLL.setOnClickListener(null);
			cTbrandLL=null;
		}
		if(luoSbrandLL!=null){
			luoSbrandLL.setOnClickListener(null);
			luoSbrandLL=null;
		}
		if(t4_2LL!=null){
			t4_2LL.setOnClickListener(null);
			t4_2LL=null;;
		}
		if(fan_2LL!=null){
			fan_2LL.setOnClickListener(null);
			fan_2LL=null;;
		}
		if(hangC_2LL!=null){
			hangC_2LL.setOnClickListener(null);
			hangC_2LL=null;;
		}
		if(gps_2LL!=null){
			gps_2LL.setOnClickListener(null);
			gps_2LL=null;;
		}
		if(hand_2LL!=null){
			hand_2LL.setOnClickListener(null);
			hand_2LL=null;
		}
		if(lock_2LL!=null){
			lock_2LL.setOnClickListener(null);
			lock_2LL=null;
		}

		if(downClick!=null){
			downClick.setOnClickListener(null);
			downClick=null;
		}
		// These blocks reset visibility to VISIBLE rather than only nulling the field. Keep that
		// reset before the assignment to null, or it cannot run.
		if(tBoxL!=null){
			tBoxL.setVisibility(View.VISIBLE);
			tBoxL=null;
		}
		if(tBoxLL!=null){
			tBoxLL.setVisibility(View.VISIBLE);
			tBoxLL=null;
		}
		if(downLL!=null){
			downLL.setVisibility(View.VISIBLE);
			downLL=null;
		}
		downCheck=null;
		if(fangSLL!=null){
			fangSLL.setVisibility(View.VISIBLE);
			fangSLL=null;
		}
		if(fanLL!=null){
			fanLL.setVisibility(View.VISIBLE);
			fanLL=null;
		}
		if(luoSLL!=null){
			luoSLL.setVisibility(View.VISIBLE);
			luoSLL=null;
		}
		if(cTLL!=null){
			cTLL.setVisibility(View.VISIBLE);
			cTLL=null;
		}
		if(pjLL!=null){
			pjLL.setVisibility(View.VISIBLE);
			pjLL=null;
		}
		if(PowerbLL!=null){
			PowerbLL.setOnClickListener(null);
			PowerbLL=null;
		}

		if(PowerunitLL!=null){
			// 0 is the value of Gravity.NO_GRAVITY, passed as a bare int.
			PowerunitLL.setGravity(0);
			PowerunitLL.setOnClickListener(null);
			PowerunitLL=null;
		}
		if(PowerunitIV!=null){
			PowerunitIV.setVisibility(View.VISIBLE);
			PowerunitIV=null;
		}
		if(boxAttrIv!=null){
			boxAttrIv.setVisibility(View.VISIBLE);
			boxAttrIv=null;
		}
		if(next1!=null){
			next1.setOnClickListener(null);
			next1=null;
		}
		if(rg1!=null){
			rg1.setOnCheckedChangeListener(null);
			rg1=null;
		}
		if(LSrg!=null){
			LSrg.setOnCheckedChangeListener(null);
			LSrg=null;
		}
		
		// clear() empties the list object itself, not just this field. Any other holder of the
		// same list instance sees it empty afterwards, which is the reason to clear before
		// nulling.
		if(molist!=null){
			molist.clear();
			molist=null;
		}
		if(porewlist!=null){
			porewlist.clear();
			porewlist=null;
		}
		if(powerXlist!=null){
			powerXlist.clear();
			powerXlist=null;
		}
		if(attrL!=null){
			attrL.clear();
			attrL=null;
		}
		if(attrlist!=null){
			attrlist.clear();
			attrlist=null;
		}
		if(attrlist2!=null){
			attrlist2.clear();
			attrlist2=null;
		}
		if(xiangTiP!=null){
			xiangTiP.clear();
			xiangTiP=null;
		}
		if(fangGattr!=null){
			fangGattr.clear();
			fangGattr=null;
		}
		if(fangSattr!=null){
			fangSattr.clear();
			fangSattr=null;
		}
		if(xcList!=null){
			xcList.clear();
			xcList=null;
		}
		if(xcjList!=null){
			xcjList.clear();
			xcjList=null;
		}
		if(xcgList!=null){
			xcgList.clear();
			xcgList=null;
		}
		if(xclList!=null){
			xclList.clear();
			xclList=null;
		}
		if(XTlist!=null){
			XTlist.clear();
			XTlist=null;
		}
		if(peopleList!=null){
			peopleList.clear();
			peopleList=null;
		}
		if(XTsList!=null){
			XTsList.clear();
			XTsList=null;
		}
		if(fanList!=null){
			fanList.clear();
			fanList=null;
		}
		
		if(hangCList!=null){
			hangCList.clear();
			hangCList=null;
		}
		if(handList!=null){
			handList.clear();
			handList=null;
		}
		if(gpsList!=null){
			gpsList.clear();
			gpsList=null;
		}
		if(lockList!=null){
			lockList.clear();
			lockList=null;
		}
		// Only the background drawable reference is dropped here before the field is nulled.
		if(gPopupWindow!=null){
			gPopupWindow.setBackgroundDrawable(null);
			gPopupWindow=null;
		}
		if(pocb1!=null){
			pocb1.setOnClickListener(null);
			pocb1=null;
		}
		if(pocb2!=null){
			pocb2.setOnClickListener(null);
			pocb2=null;
		}
		if(project_dia1!=null){
			project_dia1.setOnClickListener(null);
			project_dia1=null;
		}
		if(project_dia2!=null){
			project_dia2.setOnClickListener(null);
			project_dia2=null;
		}
		if(project_dia3!=null){
			project_dia3.setOnClickListener(null);
			project_dia3=null;
		}
		
		
		
		if(xCaiLL!=null){
			xCaiLL.setVisibility(View.VISIBLE);
			xCaiLL=null;
		}
		if(xCai2LL!=null){
			xCai2LL.setOnClickListener(null);
			xCai2LL=null;
		}
		if(gj2LL!=null){
			gj2LL.setOnClickListener(null);
			gj2LL=null;
		}
		if(fg2LL!=null){
			fg2LL.setOnClickListener(null);
			fg2LL=null;
		}

		// Called last, so the base class teardown runs after every listener, adapter and list held
		// here has been released.
		super.onDestroy();
	}
	
	
}
