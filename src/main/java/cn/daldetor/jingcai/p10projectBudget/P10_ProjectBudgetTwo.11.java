package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Adapter.ProjectBoxAdapter;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.P10ProjectBudget;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTAttr;
import cn.daldetor.jingcai.page.SpAccountListview;
import java.util.List;

/**
 * Activity whose onDestroy releases every view, list, listener and preference key it uses; any new
 * field holding a view or list should be cleared there too.
 */
@SuppressLint({ "HandlerLeak", "ShowToast" })
public class P10_ProjectBudgetTwo extends BaseActivity {
    private LinearLayout layout;
    private PopupWindow gPopupWindow;
    private Button next1;
    private LinearLayout moBrandLL, moLL, dyLL, pingTi3LL, xCaiLL, fangSLL,
            fanLL, luoSLL, cTLL, ct_2LL, ls_2LL, PowerLine_2LL, xCai2LL, fg2LL,
            gj2LL, pt2LL, fs_2LL, fan_2LL;
    private RadioGroup rg1, LSrg;
    private RadioButton rb1, rb2;
    private CheckBox dybCB2;
    private TextView Allpixel, AllP, AllPs;
    private ImageButton back;
    private Button upnext;
    // Must be assigned before the activity can be destroyed, because onDestroy uses it without a
    // null check.
    private SharedPreferences.Editor editot;
    private LinearLayout tBoxL;
    private LinearLayout downLL;
    private CheckBox mobCB1;
    private CheckBox downCheck;
    private LinearLayout tBoxLL;
    private SpAccountListview boxListview;
    private ProjectBoxAdapter boxAdapter;

    private TextView luoSbrand, luoSnum, luoSPrice, luoSAllP;
    private List<ProjectBudgetBean> luoSList;
    private TextView PowerLineName, PowerLineNum, PowerLinePrice, PowerLineAllPrice;//电源线变量
    private LinearLayout PowerLineLL;

    private TextView fangSbrand, fangSnum, fangSprice, fangSallP;
    private TextView cTbrand, cTnum, cTPrice, cTAllP;
    private List<ProjectBudgetBean> citList;
    private List<ProjectBudgetBean> lineList;
    private List<ProjectBudgetBean> fangSList, xcgList, xcjList, xclList, xcList;
    private TextView xCaiName, xCaiNum, xCaiPrice, xCaiAllP;//线材字段
    private List<P10ProjectBudget> dyList, moList;
    private List<ProjectBudget_PingT> XTsList;
    private List<ProjectBudgetBean> ptList, ptXcList;
    private List<ProjectBudget_PingTAttr> fangSattr;
    private TextView moName, moUnit, moNum, moPrice, moAllP,//模组字段
            PTUnit, PTNum, PTPrice, PTAllP,
            xcGNum, xcGPrice, xcGAllP, xcfNum, xcfPrice,
            xcfAllP;
    private String moBrand, PTBrand, xcGBrand, xcfBrand;
    private TextView dyName, dyUnit, dyNum, dyPrice, dyAllP, dybName, dybUnit,
            dybNum, dybPrice, dybAllP, fuName, fuNum, fuPrice, fuAllP;
    private TextView fanb, fannum, fanprice, fanallP;
    private TextView mobBrand, mobUnit, mobNum, mobPrice, mobAllP;
    private TextView PTName, PTUnits, PTNumss;
    private TextView xcGName, xcGUnit, xcfName, xcfUnit;
    private ImageView PTUnitIV;

    // Calls finish() directly instead of super.onBackPressed(), so the static
    // BaseActivity.dismiss() always runs first; closing then leads to onDestroy, which clears the
    // stored project keys.
    @Override
    public void onBackPressed() {
        BaseActivity.dismiss();

        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onDestroy() {
        // Replacing the content view detaches the current view tree from the window before the
        // references to its views are dropped below.
        setContentView(R.layout.a);

        // These three keys are removed on every destroy, so nothing stored under them outlives
        // this screen.
        editot.remove("projectPrice");
        editot.remove("projectSX");
        editot.remove("projectSXName");
        // commit() writes synchronously and blocks until done, so the removal is finished before
        // the activity is torn down; apply() would return before the write completes.
        editot.commit();

        // Each list is checked for null because it may never have been assigned if the screen
        // closes early. clear() empties the list object itself, so any other holder of the same
        // instance also sees it empty.
        if (null != moList) {
            moList.clear();
            moList = null;
        }

        if (null != ptList) {
            ptList.clear();
            ptList = null;
        }

        if (null != ptXcList) {
            ptXcList.clear();
            ptXcList = null;
        }
        if (null != xcList) {
            xcList.clear();
            xcList = null;
        }

        if (null != xcjList) {
            xcjList.clear();
            xcjList = null;
        }

        if (null != xcgList) {
            xcgList.clear();
            xcgList = null;
        }
        if (null != xclList) {
            xclList.clear();
            xclList = null;
        }

        if (null != dyList) {
            dyList.clear();
            dyList = null;
        }
        if (null != fangSList) {
            fangSList.clear();
            fangSList = null;
        }
        if (null !=fangSattr ) {
            fangSattr .clear();
            fangSattr = null;
        }
        if (null != citList) {
            citList.clear();
            citList = null;
        }
        if (null != luoSList) {
            luoSList.clear();
            luoSList = null;
        }
        if (null != lineList) {
            lineList.clear();
            lineList = null;
        }
        // Removing the click listener drops the button's reference to it, so the listener no
        // longer ties this activity to a view that may outlive it.
        if (null != next1) {
            next1.setOnClickListener(null);
            next1 = null;
        }
        if (null != back) {
            back.setOnClickListener(null);
            back = null;
        }

        if (null != upnext) {
            upnext.setOnClickListener(null);
            upnext = null;
        }
        //泡泡内存回收
        if (null != gPopupWindow) {
            // Only the background drawable is released here, and then the field is nulled.
            gPopupWindow.setBackgroundDrawable(null);
            gPopupWindow = null;
        }
        // 单选组
        if (null != rg1) {
            // The checked-change listener is removed before the group reference is dropped, just
            // as the click listeners are.
            rg1.setOnCheckedChangeListener(null);
            rg1 = null;
        }
        if (null != LSrg) {
            LSrg.setOnCheckedChangeListener(null);
            LSrg = null;
        }
        // Plain assignment needs no null check; these fields hold no listeners to remove.
        rb1 = null;
        rb2 = null;
        if (null != PTUnitIV) {
            // Visibility is reset to VISIBLE before the reference is dropped; the same is done for
            // the other layout rows below.
            PTUnitIV.setVisibility(View.VISIBLE);
            PTUnitIV = null;
        }
        if (null != PowerLineLL) {
            PowerLineLL.setVisibility(View.VISIBLE);
            PowerLineLL = null;
        }
        // TextView内存回收
        moName = null;
        moBrand = null;
        moUnit = null;
        moNum = null;
        moPrice = null;
        moAllP = null;
        PTBrand = null;
        PTUnit = null;
        PTNum = null;
        PTPrice = null;
        PTAllP = null;
        xcGBrand = null;
        xcGNum = null;
        xcGPrice = null;
        xcGAllP = null;
        xcfBrand = null;
        xcfNum = null;
        xcfPrice = null;
        xcfAllP = null;


        mobBrand = null;
        mobUnit = null;
        mobNum = null;
        mobPrice = null;
        mobAllP = null;

        luoSbrand = null;// 螺丝
        luoSnum = null;
        luoSPrice = null;
        luoSAllP = null;


        cTbrand = null;
        cTnum = null;
        cTPrice = null;
        cTAllP = null;
        PTName = null;
        PTUnits = null;
        PTNumss = null;

        xCaiName = null;// 线材名字
        xCaiNum = null;// 线材数量
        xCaiPrice = null;// 线材单价
        xCaiAllP = null;

        xcGName = null;
        xcGUnit = null;

        xcfName = null;
        xcfUnit = null;

        dyName = null;
        dyUnit = null;
        dyNum = null;
        dyPrice = null;
        dyAllP = null;

        dybName = null;
        dybUnit = null;
        dybNum = null;
        dybPrice = null;
        dybAllP = null;

        fuName = null;
        fuNum = null;
        fuPrice = null;
        fuAllP = null;
        // 电源线字段
        PowerLineName = null;
        PowerLineNum = null;
        PowerLinePrice = null;
        PowerLineAllPrice = null;
        fanb = null;
        fannum = null;
        fanprice = null;
        fanallP = null;

        fangSbrand = null;
        fangSnum = null;
        fangSprice = null;
        fangSallP = null;

        AllP = null;
        AllPs = null;
        Allpixel = null;

        layout=null;
        if (null != moBrandLL) {
            moBrandLL.setOnClickListener(null);
            moBrandLL = null;
        }

        if (null != moLL) {
            moLL.setOnClickListener(null);
            moLL = null;
        }

        if (null != dyLL) {
            dyLL.setOnClickListener(null);
            dyLL = null;
        }

        if (null != pingTi3LL) {
            pingTi3LL.setOnClickListener(null);
            pingTi3LL = null;
        }

        if (null != xCaiLL) {
            xCaiLL.setVisibility(View.VISIBLE);
            xCaiLL = null;
        }

        if (null != fangSLL) {
            fangSLL.setVisibility(View.VISIBLE);
            fangSLL = null;
        }

        if (null != fanLL) {
            fanLL.setVisibility(View.VISIBLE);
            fanLL = null;
        }

        if (null != luoSLL) {
            luoSLL.setVisibility(View.VISIBLE);
            luoSLL = null;
        }

        if (null != cTLL) {
            cTLL.setVisibility(View.VISIBLE);
            cTLL = null;
        }

        if (null != ct_2LL) {
            ct_2LL.setOnClickListener(null);
            ct_2LL = null;
        }

        if (null != ls_2LL) {
            ls_2LL.setOnClickListener(null);
            ls_2LL = null;
        }

        if (null != PowerLine_2LL) {
            PowerLine_2LL.setOnClickListener(null);
            PowerLine_2LL = null;
        }

        if (null != xCai2LL) {
            xCai2LL.setOnClickListener(null);
            xCai2LL = null;
        }

        if (null != fg2LL) {
            fg2LL.setOnClickListener(null);
            fg2LL = null;
        }

        if (null != gj2LL) {
            gj2LL.setOnClickListener(null);
            gj2LL = null;
        }

        if (null != pt2LL) {
            pt2LL.setOnClickListener(null);
            pt2LL = null;
        }

        if (null != fs_2LL) {
            fs_2LL.setOnClickListener(null);
            fs_2LL = null;
        }

        if (null != fan_2LL) {
            fan_2LL.setOnClickListener(null);
            fan_2LL = null;
        }
        if (null != dybCB2) {
            dybCB2.setOnClickListener(null);
            dybCB2 = null;
        }

        if (null != mobCB1) {
            mobCB1.setOnClickListener(null);
            mobCB1 = null;
        }

        if (null != boxListview) {
            // The adapter is detached from the list view first, so the view no longer refers to it
            // once boxAdapter is nulled.
            boxListview.setAdapter(null);
            boxListview = null;
        }

        if (null != boxAdapter) {
            boxAdapter =null;
        }

        if (null != tBoxL) {
            tBoxL.setVisibility(View.VISIBLE);
            tBoxL = null;
        }

        if (null != tBoxLL) {
            tBoxLL.setVisibility(View.VISIBLE);
            tBoxLL = null;
        }
        if (null !=downLL){
            downLL.setVisibility(View.VISIBLE);
            downLL = null;
        }

        if (null != downCheck){
            downCheck = null;
        }
        if (null != XTsList) {
            XTsList.clear();
            XTsList = null;
        }


        // Android requires super.onDestroy() to be called; it comes last, so all cleanup above
        // runs while the fields are still reachable.
        super.onDestroy();
    }
}
