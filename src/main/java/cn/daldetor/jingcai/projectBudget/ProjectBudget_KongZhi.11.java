package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.Adapter.ProjectPXAdapter;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PX;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_kongzhiBean;
import cn.daldetor.jingcai.page.SpAccountListview;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Activity whose teardown removes some keys from AddressData.projectmap, then unhooks listeners
 * and drops its references to views, lists and adapters.
 */
@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ProjectBudget_KongZhi extends BaseActivity {

	private ImageButton back;

	private RadioGroup rg1;
	
	private TextView t1_2;
	private TextView t1_4;
	private TextView t1_6;
	private TextView t1_8;
	private TextView t1_10;
	private TextView t1_12;
	
	private TextView t2_2;
	private TextView t2_4;
	private TextView t2_6;
	private TextView t2_8;
	private TextView t2_12;
	
	private TextView tBP1_4;
	private TextView tBP1_8;
	private TextView tBP1_10;
	private TextView tBP1_12;
	
	private TextView tBP2_2;
	private TextView tBP2_4;
	private TextView tBP2_8;
	private TextView tBP2_10;
	private TextView tBP2_12;
	
	private TextView t3_2;
	private TextView t3_4;
	private TextView t3_6;
	private TextView t3_8;
	private TextView t3_10;
	private TextView t3_12;
	
	
	private TextView t4_2;
	private TextView t4_4;
	private  TextView t4_6;
	private TextView t4_8;
	private TextView t4_10;
	private TextView t4_12;
	
	
	private TextView tBP3_2;
	
	private TextView lampTV;
	private  TextView showTV;
	private  TextView  cardHeight; 
	
	private TextView cardLenght;
	private  TextView kongzhi_powerAll;

	
	
	private TextView tBP3_4;
	private TextView tBP3_6;
	private TextView tBP3_8;
	private TextView tBP3_10;
	private TextView tBP3_12;
	private TextView tBP4_2;
	private  TextView tBP4_4;
	private TextView tBP4_6;
	private TextView tBP4_8;
	private TextView tBP4_10;
	private TextView tBP4_12;
	
	private TextView t5_2;
	private TextView t5_4;
	private TextView t5_6;

	private TextView t5_8;
	private TextView t5_10;
	private TextView t5_12;
	
	
	
	
	private LinearLayout t1_2LL;
	private LinearLayout t2_2LL;
	private LinearLayout t3_2LL;
	private LinearLayout t4_2LL;
	private LinearLayout t5_2LL;
	
	private LinearLayout t4LL;
	private LinearLayout tBP4LL;
	
	
	

	private PopupWindow gPopupWindow;
	
	
	

	private TextView kongzhi_sumprice;
	private TextView kongzhi_linght;
	private TextView kongzhi_height;
	private TextView kongzhi_sum;
	
	private TextView platename;
	private TextView plateunit;
	private TextView platenum;
	private TextView plateprice;
	private TextView plateallP;
	private TextView plateYname;
	private  TextView plateYunit;
	private TextView plateYnum;
	private TextView plateYprice;
	private TextView plateYallP;
	private LinearLayout plateLL;
	private LinearLayout plateYLL;
	private  TextView px6;
	private TextView px8;
	private  TextView pxlvs;

	
	private TextView pxY6;
	private TextView pxY8;
	private TextView pxlvsY;
	
	private TextView pxYF6;
	private TextView pxYF8;
	private TextView pxlvsYF;
	
	private CheckBox pxCB;
	private CheckBox pxCBY;
	private CheckBox pxCBYF;
	//网线
	private TextView netLine1_2;
	private TextView netLine1_4;
	
	private TextView netLine1_8;
	private TextView netLine1_10;
	private TextView netLine1_12;
		
	private TextView netLineY1_2;
	private TextView netLineY1_4;
	
	private TextView netLineY1_8;
	private TextView netLineY1_10;
	private TextView netLineY1_12;
		
	

	private  Button next1;
	private SpAccountListview pxLView;
	private SpAccountListview pxLViewYF;
	private SpAccountListview pxLViewY;
	private RelativeLayout pxRL;
	private RelativeLayout pxRLY;
	private RelativeLayout pxRLYF;
	
	private LinearLayout pxll;
	private LinearLayout pxYll;
	private LinearLayout pxYFll;
	
	private LinearLayout netLineYLL;
	private LinearLayout netLine_LL;
	
	private LinearLayout t2_LL;
	private LinearLayout tBP2_LL;
	
	private LinearLayout t1_1LL;
	private LinearLayout t2_1LL;
	private LinearLayout t3_1LL;

	
	private Toast mToast;
	private List<ProjectBudget_kongzhiBean> zllist;
	
	
	
	private List<ProjectBudget_kongzhiBean> Jlist;
	private List<ProjectBudget_kongzhiBean> Qlist;
	private List<ProjectBudget_kongzhiBean> YFlist;
	private List<ProjectBudget_kongzhiBean> YJlist;
	private List<ProjectBudget_kongzhiBean> Flist;
	
	private List<ProjectBudget_kongzhiBean> pxlist;
	private List<ProjectBudget_kongzhiBean> pxattrlist;

	private List<ProjectBudget_kongzhiBean> nettingLinelist;
	private List<ProjectBudget_PX> pxlists=new ArrayList<ProjectBudget_PX>();
	private ProjectPXAdapter  pxAdapter;
	private ProjectPXAdapter  pxAdapterYF;
	private ProjectPXAdapter  pxAdapterY;
	
	String standbyS="";
	private CheckBox cbb1;
	private CheckBox cbb2;

	private CheckBox cbb3;

	private CheckBox cbb4;
	
	
	private ImageView project_dia4;

	private ImageView project_dia6;
	private String pingT;

	@SuppressLint("WrongConstant")
	@Override
	protected void onDestroy() {
		// Switching the content view to layout a first takes the views held in the fields below
		// out of the window before their listeners are cleared and the references dropped.
		setContentView(R.layout.a);
		// Drop the per-item "paiXian" entries for these platform types
		if(pingT.equals("简易箱体")||pingT.equals("型材方钢")){ 
			// The key count comes from pxlists.size(), so this has to run before pxlists is
			// cleared below. With 3 entries it removes paiXian0, paiXian1 and paiXian2, and then
			// the bare "paiXian" key.
			for (int mk = 0; mk < pxlists.size(); mk++) {
			AddressData.projectmap.remove("paiXian"+mk);
			}
			AddressData.projectmap.remove("paiXian");
		}
		// The JSONObject is built from projectmap as it stands after the paiXian removals above.
		JSONObject jsStr = new JSONObject(AddressData.projectmap); 
		// getJSONObject throws a JSONException if "pingtisize" is missing or is not an object. The
		// catch only prints it, so the rest of the teardown and super.onDestroy() still run.
		try {
			jsStr.getJSONObject("pingtisize").remove("standby");
			// standbyS starts as "", so "standby" is written even if no standby value was ever
			// chosen.
			jsStr.getJSONObject("pingtisize").put("standby", standbyS);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		// clear() empties the list object itself, not just this field. Any adapter or other holder
		// of the same list sees it empty from here on.
		if (nettingLinelist != null) {
			nettingLinelist.clear();
			nettingLinelist = null;
		}
		if (pxlistsY != null) {
			pxlistsY.clear();
			pxlistsY = null;
		}
		if (pxlistsYF != null) {
			pxlistsYF.clear();
			pxlistsYF = null;
		}
		if (zllist != null) {
			zllist.clear();
			zllist = null;
		}
		if (Jlist != null) {
			this.Jlist.clear();
			this.Jlist = null;
		}
		if (Qlist != null) {
			this.Qlist.clear();
			this.Qlist = null;
		}
		if (this.YFlist != null) {
			this.YFlist.clear();
			this.YFlist = null;
		}
		if (this.YJlist != null) {
			this.YJlist.clear();
			this.YJlist = null;
		}
		if (this.Flist != null) {
			this.Flist.clear();
			this.Flist = null;
		}
		if (this.pxlist != null) {
			this.pxlist.clear();
			this.pxlist = null;
		}
		if (this.pxattrlist != null) {
			this.pxattrlist.clear();
			this.pxattrlist = null;
		}
		// This must stay after the paiXian loop above, which reads pxlists.size().
		if (pxlists != null) {
			pxlists.clear();
			pxlists = null;
		}

		
		if (this.gPopupWindow != null) {
			// This only drops the popup's background drawable. The window itself is left as it is.
			this.gPopupWindow.setBackgroundDrawable(null);
			this.gPopupWindow = null;
		}
		// Listeners are set to null before each reference is dropped, so the views no longer point
		// back into this activity through them.
		if (this.back != null) {
			this.back.setOnClickListener(null);
			this.back = null;
		}
		if (this.rg1 != null) {
			this.rg1.setOnCheckedChangeListener(null);
			this.rg1 = null;
		}
		t1_2=null;
		t1_4=null;
		t1_6=null;
		t1_8=null;
		t1_10=null;
		t1_12=null;
		t2_2=null;
		t2_4=null;
		t2_6=null;
		t2_8=null;
		
		t2_12=null;
		tBP1_4=null;
		tBP1_8=null;
		tBP1_10=null;
		tBP1_12=null;
		tBP2_2=null;
		tBP2_4=null;
		tBP2_8=null;
		tBP2_10=null;
		tBP2_12=null;
		t3_2=null;
		t3_4=null;
		t3_6=null;
		t3_8=null;
		t3_10=null;
		t3_12=null;
		
		t4_2=null;
		t4_4=null;
		t4_6=null;
		t4_8=null;
		t4_10=null;
		t4_12=null;
		
		tBP3_2=null;
		
		lampTV=null;
		showTV=null;
		cardHeight=null;
		cardLenght=null;
		kongzhi_powerAll=null;

		tBP3_2=null;
		tBP3_4=null;
		tBP3_6=null;
		tBP3_8=null;
		tBP3_10=null;
		tBP3_12=null;
		tBP4_2=null;
		tBP4_4=null;
		tBP4_6=null;
		tBP4_8=null;
		tBP4_10=null;
		tBP4_12=null;
		
		
		t5_2=null;
		t5_4=null;
		t5_6=null;
		t5_8=null;
		t5_10=null;
		t5_12=null;
		
		if (this.t1_2LL!=null) {
			this.t1_2LL.setOnClickListener(null);
			this.t1_2LL = null;
		}
		if (this.t2_2LL!=null) {
			this.t2_2LL.setOnClickListener(null);
			this.t2_2LL = null;
		}
		if (this.t3_2LL!=null) {
			this.t3_2LL.setOnClickListener(null);
			this.t3_2LL = null;
		}
		if (this.t4_2LL!=null) {
			this.t4_2LL.setOnClickListener(null);
			this.t4_2LL = null;
		}
		if (this.t5_2LL!=null) {
			this.t5_2LL.setOnClickListener(null);
			this.t5_2LL = null;
		}
		
		// Each of these layouts is set back to VISIBLE before its reference is dropped. Nothing
		// later in this method reads that state.
		if (this.t4LL!=null) {
			this.t4LL.setVisibility(View.VISIBLE);
			this.t4LL = null;
		}
		if (this.tBP4LL!=null) {
			this.tBP4LL.setVisibility(View.VISIBLE);
			this.tBP4LL = null;
		}
		

		kongzhi_sumprice=null;
		kongzhi_linght=null;
		kongzhi_height=null;
		kongzhi_sum=null;
		
		this.platename=null;
		plateunit=null;
		platenum=null;
		plateprice=null;
		plateallP=null;
		plateYname=null;
		plateYunit=null;
		plateYnum=null;
		plateYprice=null;
		plateYallP=null;
		if (this.plateLL!=null) {
			this.plateLL.setVisibility(View.VISIBLE);
			this.plateLL = null;
		}
		if (this.plateYLL!=null) {
			this.plateYLL.setVisibility(View.VISIBLE);
			this.plateYLL = null;
		}
		px6=null;
		px8=null;
		pxlvs=null;
		pxY6=null;
		pxY8=null;
		
		pxYF6=null;
		pxYF8=null;
		if (this.pxlvsY!=null) {
			this.pxlvsY.setVisibility(View.VISIBLE);
			this.pxlvsY = null;
		}
		if (this.pxlvsYF!=null) {
			this.pxlvsYF.setVisibility(View.VISIBLE);
			this.pxlvsYF = null;
		}
		
		if (this.pxCB!=null) {
			this.pxCB.setVisibility(View.VISIBLE);
			this.pxCB = null;
		}
		if (this.pxCBY!=null) {
			this.pxCBY.setVisibility(View.VISIBLE);
			this.pxCBY = null;
		}
		if (this.pxCBYF!=null) {
			this.pxCBYF.setVisibility(View.VISIBLE);
			this.pxCBYF = null;
		}
		netLine1_2=null;
		netLine1_4=null;
		
		netLine1_8=null;
		netLine1_10=null;
		netLine1_12=null;
			
		netLineY1_2=null;
		netLineY1_4=null;
		
		netLineY1_8=null;
		netLineY1_10=null;
		netLineY1_12=null;
		
		
		// Setting the adapter to null detaches the ProjectPXAdapter from the list view before both
		// references are let go.
		if (this.pxLView!=null) {
			this.pxLView.setVisibility(View.VISIBLE);
			this.pxLView.setAdapter(null);
			this.pxLView = null;
		}
		if (this.pxLViewYF!=null) {
			this.pxLViewYF.setVisibility(View.VISIBLE);
			this.pxLViewYF.setAdapter(null);
			this.pxLViewYF = null;
		}
		if (this.pxLViewY!=null) {
			this.pxLViewY.setVisibility(View.VISIBLE);
			this.pxLViewY.setAdapter(null);
			this.pxLViewY = null;
		}
		if (this.pxRL!=null) {
			this.pxRL.setOnClickListener(null);
			this.pxRL = null;
		}
		if (this.pxRLY!=null) {
			this.pxRLY.setOnClickListener(null);
			this.pxRLY = null;
		}
		if (this.pxRLYF!=null) {
			this.pxRLYF.setOnClickListener(null);
			this.pxRLYF = null;
		}
		
		if (this.pxll!=null) {
			this.pxll.setVisibility(View.VISIBLE);
			this.pxll = null;
		}
		if (this.pxYll!=null) {
			this.pxYll.setVisibility(View.VISIBLE);
			this.pxYll = null;
		}
		if (this.pxYFll!=null) {
			this.pxYFll.setVisibility(View.VISIBLE);
			this.pxYFll = null;
		}
		
		if (this.netLineYLL!=null) {
			this.netLineYLL.setVisibility(View.VISIBLE);
			this.netLineYLL = null;
		}
		if (this.netLine_LL!=null) {
			this.netLine_LL.setVisibility(View.VISIBLE);
			this.netLine_LL = null;
		}
		
		if (this.t2_LL!=null) {
			this.t2_LL.setVisibility(View.VISIBLE);
			this.t2_LL = null;
		}
		if (this.tBP2_LL!=null) {
			this.tBP2_LL.setVisibility(View.VISIBLE);
			this.tBP2_LL = null;
		}
		
		if (this.t1_1LL!=null) {
			this.t1_1LL.setVisibility(View.VISIBLE);
			this.t1_1LL = null;
		}
		if (this.t2_1LL!=null) {
			this.t2_1LL.setVisibility(View.VISIBLE);
			this.t2_1LL = null;
		}

		t3_1LL=null;
		
		
		if (this.next1!=null) {
			this.next1.setOnClickListener(null);
			this.next1 = null;
		}
		
		if (this.pxAdapter!=null) {
			this.pxAdapter= null;
		}

		pxAdapterY=null;
		pxAdapterYF=null;
		if (this.cbb1!=null) {
			this.cbb1.setOnClickListener(null);
			this.cbb1 = null;
		}
	
		if (this.cbb2!=null) {
			this.cbb2.setOnClickListener(null);
			this.cbb2 = null;
		}
		if (this.cbb3!=null) {
			this.cbb3.setOnClickListener(null);
			this.cbb3 = null;
		}
		if (this.cbb4!=null) {
			this.cbb4.setOnClickListener(null);
			this.cbb4 = null;
		}
		
		if (this.project_dia4!=null) {
			this.project_dia4.setOnClickListener(null);
			this.project_dia4 = null;
		}
		if (this.project_dia6!=null) {
			this.project_dia6.setOnClickListener(null);
			this.project_dia6 = null;
		}
		
		mToast = null;
		// Android requires super.onDestroy(); without it a SuperNotCalledException is thrown. It
		// comes last, so the base class tears down only after all of this class's own cleanup has
		// run.
		super.onDestroy();
	}
	
}
