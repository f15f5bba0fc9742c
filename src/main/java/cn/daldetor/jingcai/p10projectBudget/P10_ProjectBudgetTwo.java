package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.page.Adapter.ProjectBoxAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.P10ProjectBudget;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTAttr;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.SpAccountListview;
import java.util.List;

/**
 * HandlerLeak is suppressed because the anonymous Handler keeps a reference to this activity while
 * messages are queued.
 */
@SuppressLint({"ShowToast", "HandlerLeak"})
public class P10_ProjectBudgetTwo extends BaseActivity {


    private SpAccountListview boxListview;
    private ProjectBoxAdapter boxAdapter;
    private List<ProjectBudgetBean> lineList;
    private List<ProjectBudgetBean> ptList;
    private List<ProjectBudgetBean> luoSList;
    private List<ProjectBudgetBean> fangSList;
    private List<ProjectBudgetBean> fanList;
    private List<ProjectBudgetBean> citList;
    private List<ProjectBudgetBean> xcList;
    private List<ProjectBudgetBean> xclList;
    private List<ProjectBudgetBean> xcjList;
    private List<ProjectBudgetBean> xcgList;
    private List<ProjectBudgetBean> ptXcList;
    private List<P10ProjectBudget> dyList;
    private List<P10ProjectBudget> moList;
    private List<P10ProjectBudget> peopleList;
    private List<ProjectBudget_PingTAttr> fangSattr;
    private LinearLayout layout;
    private List<ProjectBudget_PingT> XT_list;
    private List<ProjectBudget_PingT> XTsList;
    private String fanId, fangSId, fangSAttId, baoZid, fuLid, muLid, luoSId;
    private String fangSPrices, fuLprice, muLprice;
    private String fangSallPrice;
    private double baoAllp, fuLAllp, muAllp, renAllp;
    private String fuLprice02, muLprice02, renGprice02, baoZprice02, xiangTiP02;
    private String point_space;
    private String tv_size;
    private String fglg;
    private String environment, national_standard, color;
    private String pixelL, pixelH;
    private String munum, moBrand, moMode, moattrid, xcfattrid, cTattrId, xcGattrId;
    private String xcfid, xcGid, xcGBrand, xcfprice, xcGprice;
    private String cTId, xiangTiID, PowerLineId, PowerLineSize;
    private String dyBrand, dyUnits, cTorLuos, moid, xcfBrand, renGid, fuLname, muLname, xCaiBrand, xCaiid, cat_id;
    private String dyid, dyxiaoB = "", cTxb, xiangti_attr, xiangti, baomoBNum, renNum, renFumoBNum, Ptprice, dyprice, xCaiprice, xiangTiP;
    private String mohei, molen, mopixelH, mopixelL, mopixeAll, mopower, ptping, ptheight, ptlength,
            renGname, renGprice, ptlenNum, PTBrand, PTxiaoB, PTlen, PThei, PTid, PTattID, xCaiJTNum, baoZname, baoZprice;
    private String luoSxb, mobN, mobP, ptMoHnum, ptMoLnum, ptMoAnum, dybN, dybP;
    private int noplnint, plnint, boxType = 1, isllhh = 0;
    private String commonBox1, commonBox2, commonBox3;
    private ImageButton back;
    private CheckBox mobCB1, dybCB2;
    private LinearLayout
            ct_2LL, luoSLL, fangSLL, fan_2LL,
            dyLL, fanLL, moBrandLL, cTLL;
    private LinearLayout moLL, ls_2LL;
    private TextView dyName, dyPrice, moName, moPrice, cTPrice, xcfName, xcfPrice,
        fangSprice, fannum, fanb, fangSnum, fangSbrand, fangSallP, luoSbrand, luoSnum, luoSPrice;
    private TextView cTbrand, Allpixel, PowerLineName, PowerLinePrice, PowerLineAllPrice, PowerLineNum, PTName, PTNum, PTUnit, Psi;
    private LinearLayout PowerLineLL, PowerLine_2LL, pt2LL;
    private TextView xcGName, xcGNum, xcGUnit, xcGPrice;
    private TextView moAllP, fuName, fuNum, fuPrice,
            PTAllP, PallP_1, dyAllP, mobAllP;
    private TextView cTAllP, AllP, AllPs, luoSAllP, xcfAllP, PTNumss, xcGAllP, xCaiName, xCaiNum, xCaiPrice,
        xCaiAllP;
    private TextView PTPrice, PTUnits, cTnum, dyNum, moNum, xcfNum, dyUnit, moUnit, xcfUnit, fanprice, fanallP, fuAllP;
    private ImageView PTUnitIV;
    private Double moall, othernum, pomoot, pomoh, pomol, pingSlh, ptnum, pingmol, pingmoh, pingallnL, pingallnH, pingalln, noPingalln, noPingallHn;
    private Double xiangTh = 0.1, xiangTl = 0.1;
    private SharedPreferences sp;
    private SharedPreferences.Editor editot;
    private String materials = "";
    private Button next1, upnext;
    private TextView mobNum, mobBrand, mobPrice, mobUnit;
    private CheckBox downCheck;// 下拉check
    private LinearLayout downLL, xCaiLL, xCai2LL, tBoxLL, tBoxL;
    private RelativeLayout downClick;
    private TextView dybName, dybNum, dybUnit, dybPrice, dybAllP;
    private LinearLayout fs_2LL, gj2LL, fg2LL;
    private LinearLayout pingTi3LL;
    private RadioGroup LSrg, rg1;
    private RadioButton rb1, rb2;
    private PopupWindow gPopupWindow;
    private boolean mogoods = false;
    private boolean xtattr = false;
    private boolean typeBox = false;
    // The no-argument Handler binds to the looper of the thread that builds this activity, so
    // handleMessage and AllInfoMethod run on the UI thread.
    public Handler mHandler=new Handler(){
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // If AllInfoMethod throws, the page closes instead of showing partly filled data.
                try {
                    AllInfoMethod();
                } catch (Exception e) {
                    e.printStackTrace();
                    // finish() only schedules the close, so the toast below still shows.
                    finish();
                    Toast.makeText(P10_ProjectBudgetTwo.this, toa, 600).show();
                }
            }
            super.handleMessage(msg);
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.p10project_budget_gang2);
        AppClose.getInstance().addActivity(this);
        BaseActivity.show();
        init();
        // Posting from the pool back through mHandler runs AllInfoMethod only after onCreate has
        // returned, once init has set up the views it uses.
        MyThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
    }

    private View.OnClickListener Listener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.project_pingti_t3_4_1down:
                    // The checkbox runs opposite to the panel. After a click, checked means downLL
                    // is hidden and unchecked means it is shown.
                    if (downCheck.isChecked()) {
                        downCheck.setChecked(false);
                        downLL.setVisibility(View.VISIBLE);
                    } else {
                        downCheck.setChecked(true);
                        downLL.setVisibility(View.GONE);
                    }
                break;
                case R.id.p10project_mo1LL:
                    // Every row stores its own LinearLayout in layout before the popup opens, so
                    // layout always names the row clicked last. The second argument to
                    // goodsShowWindow tells the rows apart.
                    layout = moBrandLL;
                    goodsShowWindow(v, 1);
                    break;
                case R.id.p10project_fg2LL:
                    layout = fg2LL;
                    goodsShowWindow(v, 7);
                    break;
                case R.id.p10project_gj2LL:
                    layout = gj2LL;
                    goodsShowWindow(v, 8);
                    break;
                case R.id.p10project_dy1LL:
                    layout = dyLL;
                    goodsShowWindow(v, 2);
                    break;
                case R.id.p10project_xc2LL:
                    layout = xCai2LL;
                    goodsShowWindow(v, 6);
                    break;
                case R.id.p10project_pingti_ct_2LL:
                    layout = ct_2LL;
                    goodsShowWindow(v, 3);
                    break;
                case R.id.p10project_pingti_ls_2LL:
                    layout = ls_2LL;
                    goodsShowWindow(v, 4);
                    break;
                case R.id.p10project_pingti_fs_2LL:
                    layout = fs_2LL;
                    goodsShowWindow(v, 10);
                    break;
                case R.id.p10project_pingti_fan_2LL:
                    layout = fan_2LL;
                    goodsShowWindow(v, 11);
                    break;
                case R.id.p10project_pingti_PowerLine_2LL:
                    layout = PowerLine_2LL;
                    goodsShowWindow(v, 5);
                    break;
                case R.id.p10project_mo3LL:
                    // This clears the stored projectPrice, projectSX and projectSXName entries.
                    // commit() writes them out synchronously before the flags change.
                    editot.remove("projectPrice");
                    editot.remove("projectSX");
                    editot.remove("projectSXName");
                    editot.commit();
                    // mogoods set and xtattr cleared mark this pick as belonging to the mo row.
                    mogoods = true;
                    xtattr = false;
                    Intent intent= new Intent(getApplicationContext(),ClassificationGoodsCart.class);
                    intent.putExtra("id", moid);
                    intent.putExtra("project", "project");//指明项目采购
                    break;
                case R.id.p10project_pt2LL:
                    layout = pt2LL;
                    goodsShowWindow(v, 9);
                    break;
                case R.id.p10project_pt3LL:
                    layout = pingTi3LL;
                    goodsShowWindow(v, 12);
                    break;
            }
        }
    };
    /**********
     * 字符串转换为double
     *******************************/
    private double conversion(String value) {
        // There is no guard here. A null value throws NullPointerException and non-numeric text
        // throws NumberFormatException. For example, " 12.5 " parses to 12.5 because surrounding
        // whitespace is trimmed.
        double b = Double.parseDouble(value);
        return b;
    }

    // 空串或"null"按0.0001处理；null时结束页面并按0处理
    private double conversion02(String value) {
        if (value != null) {
            if (value.equals("") || value.equals("null")) {
                value = "0.0001";
            }
        } else {
            value = "0";
            // finish() does not end this method, so a null value still returns 0.
            finish();
        }
        double b = Double.parseDouble(value);
        return b;
    }

}
