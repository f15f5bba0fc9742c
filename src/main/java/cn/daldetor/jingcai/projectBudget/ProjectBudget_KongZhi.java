package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.page.Adapter.ProjectPXAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PX;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_kongzhiBean;
import cn.daldetor.jingcai.page.SpAccountListview;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for the project_budget_kongzhi layout. Its data is loaded by AllInfoMethod through
 * mHandler once onCreate has finished, and rows t1 to t5 each open a goods popup.
 */
@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ProjectBudget_KongZhi extends BaseActivity{

    private LinearLayout t1_1LL, t1_2LL, t2_1LL, t2_2LL, t2_LL, t3_1LL, t3_2LL, t4LL, t5_2LL, t4_2LL, tBP2_LL, tBP4LL;

    private TextView px6, px8, pxY6, pxY8, pxYF6, pxYF8;

    private CheckBox pxCB, pxCBY, pxCBYF, cbb1, cbb2, cbb3, cbb4;
    private SpAccountListview pxLView, pxLViewY, pxLViewYF;

    private TextView cardHeight, cardLenght, kongzhi_height, kongzhi_linght,
            kongzhi_powerAll, kongzhi_sum, kongzhi_sumprice, lampTV, showTV,
            netLine1_2, netLine1_4, netLine1_8, netLine1_10, netLine1_12,
            netLineY1_2, netLineY1_4, netLineY1_8, netLineY1_10, netLineY1_12,
            platename, plateunit, plateprice, platenum, plateallP,
            plateYname, plateYunit, plateYprice, plateYnum, plateYallP,
            pxlvs, pxlvsY, pxlvsYF,

    t1_2, t1_4, t1_6, t1_8, t1_10, t1_12,
            t2_2, t2_4, t2_6, t2_8, t2_10, t2_12,
            t3_2, t3_4, t3_6, t3_8, t3_10, t3_12,
            t4_2, t4_4, t4_6, t4_8, t4_10, t4_12,
            t5_2, t5_4, t5_6, t5_8, t5_10, t5_12,

    tBP1_2, tBP1_4, tBP1_8, tBP1_10, tBP1_12,
            tBP2_2, tBP2_4, tBP2_8, tBP2_10, tBP2_12,
            tBP3_2, tBP3_4, tBP3_6, tBP3_8, tBP3_10, tBP3_12,
            tBP4_2, tBP4_4, tBP4_6, tBP4_8, tBP4_10, tBP4_12;

    private LinearLayout layout;
    private RelativeLayout pxRL, pxRLY, pxRLYF;
    private LinearLayout pxll, pxYll, pxYFll, netLine_LL,netLineYLL,plateLL,plateYLL;
    private ProjectPXAdapter pxAdapter,pxAdapterY,pxAdapterYF;

    private String grade, interWay, interF, lamps, interNum, scanning_mode, jsize, fbrandN,
            xiangTl, xiangTh, xinH, YFprice, YFpixelH, YFpixelL, YFxb,
            YFpower, Jpower, Jprice, Jxb, plateN, plateU, plateP,
            plateB, YinterNum, YfbrandN,
            FpixelH, FpixelL, Fxb, Fpower, Fprice, moHeight, pixel_num,
            nettingLineName, nettingLinePrice, allpower, allpower02,
    ptnum01, ptnum02, Fgoodsid, FYgoodsid, FBname, FYbname,
            Jgoodsid, JYgoodsid, JBname, JYbname, Qgoodsid, Qbname,
            YJpixelAll, YJpixelH, YJpixelL, YJpower, YJprice, YJxb,
            pingTiss, zlprice;

    private List<ProjectBudget_PX> pxlists = new ArrayList<ProjectBudget_PX>();
    private List<ProjectBudget_PX> pxlistsY = new ArrayList<ProjectBudget_PX>();
    private List<ProjectBudget_PX> pxlistsYF = new ArrayList<ProjectBudget_PX>();
    private List<ProjectBudget_kongzhiBean> pxattrlist,pxlist;

    private boolean pxBo = true;
    private boolean pxBoY = true;
    private boolean pxBoYF = true;

    private SharedPreferences sp;
    // 千兆网卡
    private String nettingLineId, nettingLineBrand, nettingLinePrice02,
    nettingLineNumH, nettingLinePricesH, nettingLinePricesH02,
    nettingLineNumL, nettingLinePricesL, nettingLinePricesL02,
    nettingLineNumYH, nettingLinePricesYH, nettingLinePricesYH02,
    nettingLineNumYL, nettingLinePricesYL, nettingLinePricesYL02,
    nettingLineValueH, nettingLineValueL,
    nettingLineValueYH, nettingLineValueYL,
    nettingLineAttrIdH, nettingLineAttrIdL,
    nettingLineAttrIdYH, nettingLineAttrIdYL,
            ptway, ptnumH, ptnumL, ptnum, pingT, pingalln;

    private double PTpixelAll, PTpixelH, PTpixeL;
    private String JpixelAll, JpixelH, JpixelL;
    private double jCartHeight, jCartLength, jYCartHeight, jYCartLength, YFCartHeight;
    private List<ProjectBudget_kongzhiBean> zllist, Flist, Flist_ty, Qlist, Jlist, YFlist, YJlist, YFlist_tt, nettingLinelist;

    private RadioGroup rg1;
    private ImageView project_dia4, project_dia6;
    private Toast mToast;
    private ImageButton back;
    private Button next1;

    private String F_shipin = "";
    private String pixelL, pixelH;
    private String Fguige;
    private PopupWindow gPopupWindow;
    private String shows,
    moheight, PTsi, molen, mohig;

    // Starts on the synchronous system option, the first choice described in the project_dia4 tip.
    private String cailiao = "同步系统", plateId, plateAttId, xtH, xtH02,Way;
    private double showD = 1.0;
    private double lampD = 1.0;

    // These start as empty strings rather than null, so string calls on them do not throw before a
    // selection is made.
    String fbId = "";
    String fcId = "";
    String fgId = "";
    String jbId = "";
    String jcId = "";
    String jgId = "";
    String standbyS = "";

    // Built while the activity is constructed on the main thread, so it is bound to the main
    // looper. AllInfoMethod therefore runs on the UI thread.
    @SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled. If loading fails, the screen closes and a toast is shown
            // instead of leaving a half-filled form.
            if (msg.what==1){
                try {
                    AllInfoMethod();
                }catch (Exception e){
                    e.printStackTrace();
                    finish();
                    Toast.makeText(ProjectBudget_KongZhi.this, toa, 600).show();
                }
            }
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.project_budget_kongzhi);
        AppClose.getInstance().addActivity(this);
        BaseActivity.show();
        init();
        // The pool task only posts a message back to the main thread. The main looper cannot
        // deliver it until onCreate returns, so the listeners bound below are already set when
        // AllInfoMethod runs.
        MyThreadPool.submit(new Runnable() {

			@Override
			public void run() {

				Message msg = new Message();
				msg.what=1;
				mHandler.sendMessage(msg);
			}
		});
        project_dia4 = (ImageView) findViewById(R.id.project_dia4);
        project_dia6 = (ImageView) findViewById(R.id.project_dia6);
        project_dia4.setOnClickListener(li);
        project_dia6.setOnClickListener(li);
    }

    // Shows a tip dialog with one or two lines. An empty text2 hides the second line, and a null
    // text2 would throw.
    private void ShowWindow(String text1, String text2) {

        // show() must come before setContentView. AlertDialog installs its own layout when it is
        // first shown, which would replace content set earlier.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_main_info);// 设置弹出框加载的布局
        TextView title = (TextView) window
                .findViewById(R.id.tv_dialog_title);
        title.setText("小贴士：");
        TextView msg1 = (TextView) window
                .findViewById(R.id.tv_dialog_message1);
        TextView msg2 = (TextView) window
                .findViewById(R.id.tv_dialog_message2);
        msg1.setText(text1);
        if (text2.equals("")) {
            msg2.setVisibility(View.GONE);
        } else{
            msg2.setText(text2);
            msg2.setVisibility(View.VISIBLE);
        }
    }
    // Throws NumberFormatException for non-numeric text and NullPointerException for null.
    // Surrounding whitespace is accepted.
    private double conversion(String str) {
        return Double.parseDouble(str);
    }
    // Info icons beside the control-system and network-card choices. Each opens a tip comparing
    // the two options.
    View.OnClickListener li = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.project_dia4:
                    ShowWindow(
                            "● 同步控制系：需计算机与显示屏联机显示，计算机要时时工作，LED显示屏才能与电脑显示器点对点同步显示",
                            "● 异步控制系统： 异步脱机工作，需要修改LED显示屏的内容时才打开计算机通过软件修改并发送到LED显示屏上，其他时候可以关闭LED软件计算机另做其他用处");
                    break;
                case R.id.project_dia6:
                    ShowWindow(
                            "● 千兆网卡与同步发送卡的区别？显示效果差异，千兆网卡的灰度低于同步发送卡，清晰度较差",
                            "● 千兆网卡只能从（0.0）开始播放，位置固定；千兆网卡不支持回读；千兆网卡的优势是价格便宜");
                    break;

                default:
                    break;

            }
        }
    };
    // Stores the tapped row's container in layout before opening the popup. The number passed is
    // the row index, 1 to 5, matching the t1 to t5 ids. Other ids do nothing.
    private View.OnClickListener Listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.project_kongzhi_t1_2LL:

                    layout = t1_2LL;
                    goodsShowWindow(v, 1);
                    break;

                case R.id.project_kongzhi_t2_2LL:
                    layout = t2_2LL;
                    goodsShowWindow(v, 2);
                    break;

                case R.id.project_kongzhi_t3_2LL:

                    layout = t3_2LL;
                    goodsShowWindow(v, 3);
                    break;

                case R.id.project_kongzhi_t4_2LL:
                    layout = t4_2LL;
                    goodsShowWindow(v, 4);
                    break;

                case R.id.project_kongzhi_t5_2LL:
                    layout = t5_2LL;
                    goodsShowWindow(v, 5);
                    break;
            }

        }
    };

    private static final int KEY_F = 1, KEY_J = 2;

}
