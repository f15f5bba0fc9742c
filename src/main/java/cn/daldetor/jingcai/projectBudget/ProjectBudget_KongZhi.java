/*
 * Builds the control-system part of an LED screen budget from the screen's pixel and module sizes.
 * It fetches candidate sending cards, receiving cards, network cables, ribbon cables and an
 * adapter plate from the server, picks a matching set, and prices the counts, spares, cables and
 * power. onCreate runs init and then posts a message whose handler calls AllInfoMethod on the main
 * thread. Its Volley response fills the card lists and calls Fdata, which chains Jdata, Calculate,
 * paiXian, nettingLines and allPrice; choosing an asynchronous system runs YFdata, YJdata,
 * YCalculate, paiXianY and nettingLinesY instead. Row popups from goodsShowWindow let the user
 * swap a card and rerun the same chain. The next button calls postData, which writes the chosen
 * items into AddressData.projectmap, and then opens ProjectBudget_SheBei.
 */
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
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import org.json.JSONArray;
import org.json.JSONObject;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import android.content.Intent;
import android.widget.RadioButton;

/**
 * Intermediate results live both in fields and in TextView text and tags. Later steps such as
 * allPrice and postData read prices and counts back from those views, so the figure shown in a row
 * is the figure that gets summed and posted.
 */
@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ProjectBudget_KongZhi extends BaseActivity{

	/**
	 * 3乘3
	 */
	/**
	 * 异步
	 */
	/**
	 * 同步异步
	 */
	/**
	 *屏体信息
	 */
    private LinearLayout t1_1LL, t1_2LL, t2_1LL, t2_2LL, t2_LL, t3_1LL, t3_2LL, t4LL, t5_2LL, t4_2LL, tBP2_LL, tBP4LL;

	// 以下是排线参数
    private TextView px6, px8, pxY6, pxY8, pxYF6, pxYF8;

    // cbb1 to cbb4 switch the four spare-part rows on and off; every Calculate or YCalculate run
    // reattaches their click listeners with the spare counts it just computed. pxCB, pxCBY and
    // pxCBYF only mirror whether a ribbon-cable list is collapsed.
    private CheckBox pxCB, pxCBY, pxCBYF, cbb1, cbb2, cbb3, cbb4;
    // Lists that show the ribbon-cable lines; paiXian and paiXianY give them a new adapter after
    // each recalculation.
    private SpAccountListview pxLView, pxLViewY, pxLViewYF;

	/**
	 * 1乘2
	 */
	/**
	 * 2乘2
	 */
	//网线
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

    // Anchor row for the card popup. Listener sets it before calling goodsShowWindow, which gives
    // the popup the row's width and places it just below the row's height.
    private LinearLayout layout;
    private RelativeLayout pxRL, pxRLY, pxRLYF;
    private LinearLayout pxll, pxYll, pxYFll, netLine_LL,netLineYLL,plateLL,plateYLL;
    // Rebuilt from pxlists or pxlistsY every time the cable totals are recomputed, rather than
    // being notified of changes.
    private ProjectPXAdapter pxAdapter,pxAdapterY,pxAdapterYF;

			// 同异步控制卡 品牌     访问模式，像素
	/**
	 * 异步卡 所需变量
	 *
	 */
	// cailiao picks which screen postData reads. It starts as "同步系统", which selects the sync
	// branch.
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

    // Ribbon-cable lines for the synchronous system. Callers clear it before Calculate because
    // paiXian_02 and paiXian only append to it, and postData turns each entry into a paiXian0,
    // paiXian1, ... record.
    private List<ProjectBudget_PX> pxlists = new ArrayList<ProjectBudget_PX>();
    // Asynchronous lines filled by paiXianY_02 and paiXianY. While the receiving row is hidden,
    // paiXianY also uses the size of this list to decide whether a new line counts 3 or 2.
    private List<ProjectBudget_PX> pxlistsY = new ArrayList<ProjectBudget_PX>();
    private List<ProjectBudget_PX> pxlistsYF = new ArrayList<ProjectBudget_PX>();
    // pxlist holds one entry per attribute of the chosen ribbon-cable product. Each entry carries
    // a numeric guige that the paiXian methods match against the height each cable layer needs.
    private List<ProjectBudget_kongzhiBean> pxattrlist,pxlist;

    private boolean pxBo = true;
    private boolean pxBoY = true;
    private boolean pxBoYF = true;

    // User preferences opened in init. AllInfoMethod reads user_id from them, so init has to run
    // before the request is built.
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

    // Screen size in pixels: PTpixeL is the width, PTpixelH the height and PTpixelAll their
    // product. init sets them once, and every card must cover them.
    private double PTpixelAll, PTpixelH, PTpixeL;
    // Width, height and point count of the selected synchronous receiving card. They are kept as
    // strings and parsed again in Calculate.
    private String JpixelAll, JpixelH, JpixelL;
    // Receiving-card grid counts: Calculate sets the jCart values and YCalculate the jYCart
    // values. nettingLines and nettingLinesY turn them into cable counts and lengths, and paiXian
    // uses jCartLength for the extra simple-box cable lines.
    private double jCartHeight, jCartLength, jYCartHeight, jYCartLength, YFCartHeight;
	// plateN = 平台卡的型号名称 ,plateU = 平台卡的单位 ,plateP =平台卡的单价
    private List<ProjectBudget_kongzhiBean> zllist, Flist, Flist_ty, Qlist, Jlist, YFlist, YJlist, YFlist_tt, nettingLinelist;

    // Chooses among the synchronous, asynchronous and mixed systems; the text of the checked
    // button becomes cailiao.
    private RadioGroup rg1;
    private ImageView project_dia4, project_dia6;
    private Toast mToast;
    private ImageButton back;
    private Button next1;

    // Passed on to the next screen; Calculate either sets it to "拼接器" or clears it.
    private String F_shipin = "";
    // Pixels per module across and down, read from the intent. pixelL is also the smallest width a
    // receiving card must drive to count as usable.
    private String pixelL, pixelH;
    // Spec text of the chosen sending card. "一体机" forces a count of 1 in Calculate, and "一体机机联USB"
    // with two or more units sets F_shipin.
    private String Fguige;
    // The last popup opened by goodsShowWindow; every item click dismisses it.
    private PopupWindow gPopupWindow;
    private String shows,
    moheight, PTsi, molen, mohig;

    // Starts on the synchronous system option, the first choice described in the project_dia4 tip.
	// Way is compared with "371" and "372", and interF with "320". molen and mohig are parsed as
	// BigDecimal, so they must be plain numbers or the response fails into the catch.
    //T08转接板
	// Chooses the source list in YFdata(): "异步系统" uses YFlist_tt and "同异步系统" uses Flist_ty.
    private String cailiao = "同步系统", plateId, plateAttId, xtH, xtH02,Way;
	// Both factors scale a receiver's pixel capacity in the width checks; at 1 they leave it
	// unchanged.
    // Multiplies into receiving-card capacity together with lampD, so raising either lets one card
    // cover more width.
    private double showD = 1.0;
    // init lowers this to 0.65 unless Way is "371" with grade 0, 1 or 2. The brightness radio
    // group later sets it to 1, 0.65 or 0.35.
    private double lampD = 1.0;

    String fbId = "";
    String fcId = "";
    String fgId = "";
    String jbId = "";
    String jcId = "";
    String jgId = "";
    // Standby text read from pingtisize on the first postData call. Later calls rebuild the field
    // from this saved text instead of appending to their own earlier output, and onDestroy writes
    // it back.
    String standbyS = "";

    // The handler is created with the activity on the main thread, so handleMessage runs there and
    // AllInfoMethod can touch views. The worker thread only posts message 1.
    @SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only message sent, and it starts the data load.
            if (msg.what==1){
                try {
                    AllInfoMethod();
                }catch (Exception e){
                    e.printStackTrace();
                    // If building the request throws, for example because an intent extra was
                    // missing, the screen closes and shows the toa message.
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
        // requestWindowFeature must come before setContentView; the platform rejects a feature
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.project_budget_kongzhi);
        AppClose.getInstance().addActivity(this);
        BaseActivity.show();
        // init reads the intent and looks up the views. It must finish before the load is posted,
        // because AllInfoMethod uses grade, pingT, interF and sp, and its response writes to the
        // views init found.
        init();
        // The pool thread only sends message 1, so the request itself is built and queued on the
        // main thread once the handler runs.
        MyThreadPool.submit(new Runnable() {

			@Override
			public void run() {

				Message msg = new Message();
				msg.what=1;
				mHandler.sendMessage(msg);
			}
		});
        // The two info icons open fixed tips through li.
        project_dia4 = (ImageView) findViewById(R.id.project_dia4);
        project_dia6 = (ImageView) findViewById(R.id.project_dia6);
        project_dia4.setOnClickListener(li);
        project_dia6.setOnClickListener(li);
    }

    // Shows a tip dialog with one or two paragraphs; an empty text2 hides the second paragraph.
    private void ShowWindow(String text1, String text2) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The custom layout is put on the dialog's window after show(), replacing the dialog's
        // default content; the title is always "小贴士：".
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
    // Parses with Double.parseDouble, so null throws NullPointerException and empty or non-numeric
    // text throws NumberFormatException. Inside the response handler either error ends in the
    // catch that closes the screen.
    private double conversion(String str) {
        return Double.parseDouble(str);
    }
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
    // Each card row sets layout to itself before opening the popup. The number tells
    // goodsShowWindow which list to offer: 1 sending, 2 receiving, 3 async sending, 4 async
    // receiving, 5 Qlist.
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

	// Builds the catalogue request for the current grade and city. The response turns the server's
	// card arrays into filtered lists sorted by price and then hands off to Fdata. A missing key
	// or a bad number anywhere in the response lands in the catch, which closes the screen with a
	// toast.
	protected void AllInfoMethod() {
		final String xt;
		// The info parameter is "1" for the "防水箱体" platform type and for any type containing "租赁",
		// and empty otherwise.
		if (pingT.equals("防水箱体") || pingT.contains("租赁")) {
			xt="1";

		}else{
			xt="";
		}
		// cityid falls back to "0" when that preference is absent, and supplier_id comes from
		// AddressData.Store_id.
		final String url = AddressData.URLhead
				+ "index.php?c=susuans&a=get_xitong_goods_new&user_id="
				+ sp.getString("user_id", "") + "&grade="
				+ grade+"&cityid="+prefCityIds.getString("CityId", "0")+"&info="+xt+"&supplier_id="+AddressData.Store_id;
		System.out.println("控制系统："+url);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@SuppressLint({ "ShowToast", "WrongConstant" })
					@Override
					public void onResponse(JSONObject response) {
						try {
							// New lists are created on every response, so the isCardChoice flags
							// that Fdata and YFdata set always start out false here.
							Flist_ty=new ArrayList<ProjectBudget_kongzhiBean>();
							YFlist_tt=new ArrayList<ProjectBudget_kongzhiBean>();
							Flist = new ArrayList<ProjectBudget_kongzhiBean>();
							Jlist = new ArrayList<ProjectBudget_kongzhiBean>();
							Qlist = new ArrayList<ProjectBudget_kongzhiBean>();
							YFlist = new ArrayList<ProjectBudget_kongzhiBean>();
							YJlist = new ArrayList<ProjectBudget_kongzhiBean>();
							zllist = new ArrayList<ProjectBudget_kongzhiBean>();
							pxlist=new ArrayList<ProjectBudget_kongzhiBean>();
							pxattrlist=new ArrayList<ProjectBudget_kongzhiBean>();
                            nettingLinelist=new ArrayList<ProjectBudget_kongzhiBean>();
							JSONObject dataobjec = response
									.getJSONObject("data");

							// optJSONArray returns null for a value that is not an array, and the
							// "null" string check further down keeps the loop from touching sy in
							// that case. The other arrays use getJSONArray, so a missing one
							// throws into the catch.
							JSONArray sy = dataobjec
									.optJSONArray("tongyibuka");
							final JSONArray fs = dataobjec
									.getJSONArray("fasongka");
							final JSONArray js = dataobjec
									.getJSONArray("jieshouka");

							final JSONArray fsy = dataobjec
									.getJSONArray("fasongka_y");
							final JSONArray jsy = dataobjec
									.getJSONArray("jishouka_y");

                            final JSONArray px=dataobjec.getJSONArray("paixians");
                            final JSONObject plate=dataobjec.getJSONObject("zhuanjieban_T08");

                            final JSONArray nettingLine = dataobjec.getJSONArray("nettingLine1");
                            // nNg is the grade that gradeChioce returns for this cable list. Only
                            // entries with that grade and "网线" in their name qualify.
                            String nNg = gradeChioce(nettingLine, grade);
                            int netIndex=-1;
                            int netPos = -1;
                            // 优先取本地网线，否则取第一个匹配的网线
                            for (int p = 0; p < nettingLine.length(); p++) {
                                if (nNg.equals(nettingLine.getJSONObject(p)
                                        .getString("grade"))&&nettingLine.getJSONObject(p).getString("goods_name").contains("网线")) {
                                  if(netIndex==-1)netIndex=p;
                                      if(nettingLine.getJSONObject(p).getString("is_local").equals("1"))
                                          {
                                        netPos=p;
                                        break;
                                    }
                                }
                            }
                            if(netPos==-1)
                                netPos=netIndex;
                            if(netPos!=-1){
                                //添加网线
                                nettingLineId=nettingLine.getJSONObject(netPos).getString("goods_id");
                                nettingLineName=nettingLine.getJSONObject(netPos).getString("goods_name");
                                nettingLineBrand=nettingLine.getJSONObject(netPos).getString("brand_name");
                                nettingLinePrice=nettingLine.getJSONObject(netPos).getString("shop_price");
                                nettingLinePrice02=nettingLine.getJSONObject(netPos).getString("suggested_price");
                                // attr may arrive as the text "null"; only a real array is read
                                // into nettingLinelist.
                                if(!nettingLine.getJSONObject(netPos).getString("attr").equals("null")) {
                                    JSONArray attr = nettingLine.getJSONObject(netPos).getJSONArray("attr");
                                    for (int p = 0; p < attr.length(); p++) {
                                        ProjectBudget_kongzhiBean pxbean1 = new ProjectBudget_kongzhiBean();
                                        pxbean1.goods_attr_id = attr.getJSONObject(p).getString("goods_attr_id");
                                        pxbean1.attr_price = attr.getJSONObject(p).getString("attr_price");
                                        // Every "m" is removed so that nettingLines can parse
                                        // attr_value as a number and compare it with the length it
                                        // needs.
                                        pxbean1.attr_value = attr.getJSONObject(p).getString("attr_value").replace("m","");
                                        nettingLinelist.add(pxbean1);
                                    }
                                }
                                }
                            String pxNg = gradeChioce(px, grade);
                            int pxIndex=-1;
                            for (int p = 0; p < px.length(); p++) {
                                // A ribbon cable qualifies when its grade matches, it has attrs,
                                // and its guige1 is "26" for the "320" interface or "16" for any
                                // other. A local one replaces the first match and ends the search.
                                if (pxNg.equals(px.getJSONObject(p)
                                        .getString("grade"))&&!px.getJSONObject(p)
                                        .getString("attrs").equals("null")&&px.getJSONObject(p)
                                        .getString("guige1").equals(interF.equals("320")?"26":"16")) {
                                    if(pxIndex==-1)pxIndex=p;
                                    if(px.getJSONObject(p).getString("is_local").equals("1")){
                                        pxIndex=p;
                                        break;
                                    }

                                }
                            }

                            if(pxIndex!=-1)
                            {
                                String pxname=px.getJSONObject(pxIndex)
                                        .getString("goods_name");
                                String pxid=px.getJSONObject(pxIndex)
                                        .getString("goods_id");
                                String pxjfdo=px.getJSONObject(pxIndex)
                                        .getString("shop_price");
                                String pxjfdos=px.getJSONObject(pxIndex)
                                        .getString("suggested_price");
                                JSONArray pxattr=px.getJSONObject(pxIndex)
                                .getJSONArray("attrs");

                                for (int p = 0; p < pxattr.length(); p++) {
                                    ProjectBudget_kongzhiBean pxbean1 = new ProjectBudget_kongzhiBean();
                                    pxbean1.goods_name=pxname;
                                    pxbean1.goods_id=pxid;
                                    // Each variant's price is the product's base price plus the
                                    // attribute surcharge, computed for both the shop and the
                                    // suggested price and passed through halfInS.
                                    pxbean1.suggested_price=halfInS((conversion(pxjfdos)+conversion(pxattr.getJSONObject(p)
                                            .getString("attr_price"))));
                                    pxbean1.shop_price=halfInS((conversion(pxjfdo)+conversion(pxattr.getJSONObject(p)
                                            .getString("attr_price"))));
                                    pxbean1.attr_value=pxattr.getJSONObject(p)
                                            .getString("attr_value");
                                    pxbean1.goods_attr_id=pxattr.getJSONObject(p)
                                            .getString("goods_attr_id");

                                        // guige drops the last character of attr_value. The
                                        // paiXian methods parse the rest with Double.parseDouble,
                                        // and the simple-box step looks for exactly "0.4".
                                        pxbean1.guige=  pxattr.getJSONObject(p)
                                                .getString("attr_value").substring(0,pxattr.getJSONObject(p)
                                                        .getString("attr_value").length()-1);

                                        pxlist.add(pxbean1);
                                }
                            }

							// Mixed-system sending cards come from tongyibuka and feed Flist_ty,
							// which YFdata uses when cailiao is "同异步系统".
							if (!dataobjec.getString("tongyibuka")
									.equals("null")) {

								for (int i = 0; i < sy.length(); i++) {
									String plength = sy.getJSONObject(i)
											.getString("pixel_L");
									String pheight = sy.getJSONObject(i)
											.getString("pixel_H");
									String ppixelall = sy.getJSONObject(i)
											.getString("pixel_num");

									// A card's capacity is pixel_num, or pixel_L × pixel_H when
									// pixel_num is empty; for example, 1920 × 1200 gives 2304000.
									int pal;
									if (ppixelall.equals("")) {
										pal = Integer.parseInt(plength)
												* Integer.parseInt(pheight);
									} else {
										pal = Integer.parseInt(ppixelall);
									}
									String pwan = sy.getJSONObject(i)
											.getString("efficiency_ratio");
									// efficiency_ratio becomes a factor: empty means 1, "85%"
									// becomes 0.85, and any other text is kept as is and parsed
									// later.
									if (pwan.equals("")) {
										pwan = "1";
									} else {
										if (pwan.contains("%")) {

											pwan = (conversion(pwan.substring(
													0, pwan.length() - 1)) / 100 + "");
										}
									}

									ProjectBudget_kongzhiBean bean = new ProjectBudget_kongzhiBean();
                                    bean.is_local=sy.getJSONObject(i).getString("is_local");
									bean.brand_name = sy.getJSONObject(i)
											.getString("brand_name");
									bean.goods_id = sy.getJSONObject(i)
											.getString("goods_id");
									bean.pixel_L = plength;
									bean.pixel_H = pheight;
									bean.pixel_all = pal;
									bean.shop_price = sy.getJSONObject(i)
											.getString("shop_price");
									bean.goods_name = sy.getJSONObject(i)
											.getString("goods_name");
									bean.interface_mode_f = sy.getJSONObject(i)
											.getString("interface_mode_f");
									bean.interface_mode_num = sy
											.getJSONObject(i).getString(
													"interface_mode_num");
									bean.efficiency_ratio = pwan;
                                    // A mixed-system card is priced for one unit, so the sort
                                    // below orders these cards by unit price.
                                    bean.allPrice = halfInD(conversion(sy.getJSONObject(i).getString("shop_price")) * 1);
                                    bean.recommended = sy.getJSONObject(i).getString("recommended");
                                    String spower=sy.getJSONObject(i).getString("power");
                                    // Missing power defaults to 3 per card; the power totals
                                    // multiply it by the card count.
                                    if(spower.equals(""))spower="3";
                                    bean.power=spower;

                                    // A card is kept only if it alone covers the screen's width,
                                    // height and total pixels; for example, a screen 1280 pixels
                                    // wide rejects a card 1024 pixels wide.
                                    if (PTpixeL > conversion(plength)
											|| PTpixelH > conversion(pheight)
											|| PTpixelAll > pal) {
										continue;
									}else{
                                        Flist_ty.add(bean);
                                    }

								}
                                // Sorting ascending by allPrice means a "first match" pick in the
                                // selection methods is the cheapest qualifying card, unless a
                                // recommended card is found.
                                Collections.sort(Flist_ty,
                                        new Comparator<ProjectBudget_kongzhiBean>() {
                                            public int compare(ProjectBudget_kongzhiBean o1,
                                                               ProjectBudget_kongzhiBean o2) {
                                                if (o1.allPrice > o2.allPrice)
                                                    return 1;
                                                if (o1.allPrice == o2.allPrice)
                                                    return 0;
                                                if (o1.allPrice < o2.allPrice)
                                                    return -1;
                                                return 0;
                                            }
                                        });
							}
							// Synchronous sending cards: each is checked against the screen size
							// and priced for the number needed, which may not exceed four.
							for (int i = 0; i < fs.length(); i++) {
								String plength = fs.getJSONObject(i).getString(
										"pixel_L");
								String pheight = fs.getJSONObject(i).getString(
										"pixel_H");
								String ppixelall = fs.getJSONObject(i)
										.getString("pixel_num");
								int pal;
								if (ppixelall.equals("")) {
									pal = Integer.parseInt(plength)
											* Integer.parseInt(pheight);
								} else {
									pal = Integer.parseInt(ppixelall);
								}
								String pwan = fs.getJSONObject(i).getString(
										"efficiency_ratio");
								if (pwan.equals("")) {
									pwan = "1";
								} else {
									if (pwan.contains("%")) {
										pwan = conversion(pwan.substring(0,
												pwan.length() - 1))
												/ 100 + "";
									}
								}
								String guige = fs.getJSONObject(i).getString(
										"guige");

								// An all-in-one unit must drive the whole screen alone; PTpixelAll
								// / pal above 1 means it cannot.
								if (guige.equals("一体机")) {
									if (PTpixelAll / pal > 1) {
										continue;
									}
								}
								int fynum;
                                // USB-linked units count as one card and skip the capacity checks.
                                if (guige.contains("机联USB")) {
                                    fynum = 1;
                                } else {
									double ff = conversion(plength);
									double ffi = conversion(pheight);
									double fali = pal;
                                    //千兆网卡以外的卡按四倍带载计算
                                    if (!fs.getJSONObject(i).getString("goods_name").equals("千兆网卡")) {
                                        ff = ff * 4;
                                        ffi = ffi * 4;
                                        fali = fali * 4;
                                    }
									// With the ×4 allowance, a 1920 × 1200 card accepts screens up
									// to 7680 pixels wide and 4800 high, while the gigabit card
									// must fit within its own listed size.
									if (PTpixeL > ff ||
											PTpixelH > ffi
											|| PTpixelAll > fali) {
										continue;
									}
									// Count = ceil(width / (pixel_L × ratio)) × ceil(height /
									// (pixel_H × ratio)); BigDecimal rounding mode 0 is ROUND_UP.
									// For a 3840 × 2160 screen and a 1920 × 1200 card at ratio 1
									// this gives 2 × 2 = 4.
									fynum = new BigDecimal(PTpixeL)
											.divide(
													new BigDecimal(conversion(plength)
															* conversion(pwan)),
													0, 0).intValue()
											* new BigDecimal(PTpixelH)
											.divide(
													new BigDecimal(conversion(pheight)
															* conversion(pwan)),
													0, 0).intValue();
                                    // Cards other than the gigabit one also need at least
                                    // ceil(PTpixelAll / pal). For example, 8294400 / 2304000
                                    // rounds up to 4, so the count stays at 4.
                                    if(!fs.getJSONObject(i).getString("goods_name").equals("千兆网卡"))
									fynum = new BigDecimal(PTpixelAll)
											.divide(new BigDecimal(pal), 0, 0)
											.intValue() < fynum ? fynum
											: new BigDecimal(PTpixelAll)
													.divide(new BigDecimal(pal),
															0, 0).intValue();
									// A card needing more than four units, or whose units still
									// fall short of the total pixel count, is dropped.
									if (fynum > 4
											|| PTpixelAll > fynum * pal) {
										continue;
									}
								}
								ProjectBudget_kongzhiBean bean2 = new ProjectBudget_kongzhiBean();
                                bean2.is_local=fs.getJSONObject(i).getString("is_local");
								bean2.brand_name = fs.getJSONObject(i)
										.getString("brand_name");
								bean2.goods_id = fs.getJSONObject(i)
										.getString("goods_id");
								bean2.pixel_L = plength;
								bean2.pixel_H = pheight;
								bean2.pixel_all = pal;
								bean2.guige = guige;
								bean2.shop_price = fs.getJSONObject(i)
										.getString("shop_price");
								bean2.goods_name = fs.getJSONObject(i)
										.getString("goods_name");
								bean2.interface_mode_f = fs.getJSONObject(i)
										.getString("interface_mode_f");
								bean2.interface_mode_num = fs.getJSONObject(i)
										.getString("interface_mode_num");
								bean2.efficiency_ratio = pwan;
                                // The price covers the whole set, so the sort compares what it
                                // costs to drive this screen, not the unit price.
                                bean2.allPrice = halfInD( fynum
										* conversion(fs.getJSONObject(i)
										.getString("shop_price")));

                                bean2.recommended = fs.getJSONObject(i).getString("recommended");

                                String spower=fs.getJSONObject(i).getString("power");
                                if(spower.equals(""))spower="3";
                                bean2.power=spower;

                                    Flist.add(bean2);
							}
							Collections.sort(Flist,
									new Comparator<ProjectBudget_kongzhiBean>() {
										public int compare(
												ProjectBudget_kongzhiBean o1,
												ProjectBudget_kongzhiBean o2) {
											if (o1.allPrice > o2.allPrice)
												return 1;
											if (o1.allPrice == o2.allPrice)
												return 0;
											if (o1.allPrice < o2.allPrice)
												return -1;
											return 0;
										}
									});
							// With no usable sending card the screen closes here, before any
							// receiving card is looked at.
							if (Flist.size() == 0) {
								Toast.makeText(
										ProjectBudget_KongZhi.this,
										"暂无匹配控制卡.", 600).show();
								finish();
								return;
							}

                                // Synchronous receiving cards: each gets a card grid of rows ×
                                // columns and is priced for that grid.
                                for (int i = 0; i < js.length(); i++) {
										String plength = js.getJSONObject(i)
												.getString("pixel_L");
										String pheight = js.getJSONObject(i)
												.getString("pixel_H");
										String ppixelall = js.getJSONObject(i)
												.getString("pixel_num");
										int pal;
										if (ppixelall.equals("")) {
											pal = Integer.parseInt(plength)
													* Integer
															.parseInt(pheight);
										} else {
											pal = Integer.parseInt(ppixelall);
										}

										ProjectBudget_kongzhiBean bean3 = new ProjectBudget_kongzhiBean();
                                        bean3.is_local=js.getJSONObject(i).getString("is_local");
										bean3.brand_name = js.getJSONObject(i)
												.getString("brand_name");
										bean3.goods_id = js.getJSONObject(i)
												.getString("goods_id");
										bean3.pixel_L = js.getJSONObject(i)
												.getString("pixel_L");
										bean3.pixel_H = js.getJSONObject(i)
												.getString("pixel_H");
										bean3.pixel_num = pal + "";
										bean3.shop_price = js.getJSONObject(i)
												.getString("shop_price");
										bean3.goods_name = js.getJSONObject(i)
												.getString("goods_name");
										bean3.interface_mode_f = js
												.getJSONObject(i).getString(
														"interface_mode_f");
										bean3.interface_mode_num = js
												.getJSONObject(i).getString(
														"interface_mode_num");
										bean3.xinhao = js.getJSONObject(i)
												.getString("xinhao");
                                        bean3.recommended= js
												.getJSONObject(i).getString(
														"recommended");
										String pwan = js.getJSONObject(i)
												.getString("efficiency_ratio");
										if (pwan.equals("")) {
											pwan = "1";
										} else {
											if (pwan.contains("%")) {
												pwan = conversion(pwan
														.substring(
																0,
																pwan.length() - 1))
														/ 100 + "";
											}
										}
										// For Way "371" the ratio is reparsed and written back as
										// a number string.
										if(Way.equals("371"))pwan=1*conversion(pwan)+"";
										bean3.efficiency_ratio = pwan;

                                        String spower=js.getJSONObject(i).getString("power");
                                        if(spower.equals(""))spower="3";
                                        bean3.power=spower;

										double cardNum;
										// Rental screens, and boxes when Way is "372", take the
										// box count ptnum as the card count and skip the grid
										// search, so bean3.length and bean3.height stay unset.
										if (pingT.equals("室内租赁") || pingT.equals("室外租赁") || (Way.equals("372")&&pingT.equals("防水箱体"))) {
											cardNum = conversion(ptnum);
										} else {
											// The starting rows are the larger of ceil(height /
											// (pixel_H × ratio)) and ceil(mohig / ports), where
											// each port of a "50" interface counts as eight.
											BigDecimal hnum = new BigDecimal(PTpixelH)
													.divide(new BigDecimal(
															conversion(pheight)
																	* conversion(pwan)),
															0, 0);
											BigDecimal molenm = new BigDecimal(mohig);
											double pixelf = conversion(js.getJSONObject(i).getString("interface_mode_num"));
											if (bean3.interface_mode_f.equals("50")) {
												pixelf = pixelf * 8;
											}
											BigDecimal mnum = molenm.divide(new BigDecimal(pixelf), 0, 0);
											double rows = hnum.compareTo(mnum) == 1 ? hnum.doubleValue() : mnum.doubleValue();
											double colNum = 0;
											// 行数不够时逐行增加，直到每张卡至少带一个模组宽度
											while (true) {
												BigDecimal colPixel = new BigDecimal(pal * conversion(pwan) * showD * lampD)
														.divide(new BigDecimal(PTpixelH / rows), 0, 1);
												double cardL = colPixel.doubleValue();
												boolean tooNarrow = false;
												if (colPixel.doubleValue() > conversion(plength)) {
													cardL = conversion(plength);
													// A card capped at pixel_L yet narrower than one
													// module cannot be helped by more rows, so it leaves
													// the loop with zero columns.
													tooNarrow = conversion(plength) < conversion(pixelL);
												}
												if (!tooNarrow) {
													BigDecimal per = new BigDecimal(cardL)
															.divide(new BigDecimal(pixelL), 0, 1);
													if (!(per.doubleValue() >= 1)) {
														rows = rows + 1;
														continue;
													}
													colNum = per.doubleValue();
												}
												break;
											}
											// Zero columns means the card cannot drive even one
											// module, so it is dropped.
											if (colNum == 0) {
												continue;
											}
											// Card columns = ceil(molen / modules per card). With
											// 10 modules across and 4 per card that is 3, so the
											// grid is 3 × 8 = 24 cards.
											double length = new BigDecimal(molen)
													.divide(new BigDecimal(colNum), 0, 0).intValue();
											cardNum = length * rows;
											// Under the "320" interface only "320" cards are
											// sized, by port count alone: rows = ceil(mohig /
											// ports). If one card's ports span several module
											// rows, per = floor(ports / mohig) and columns =
											// ceil(molen / per); otherwise there is one column per
											// module. For example, mohig 4, 8 ports and molen 10
											// give 1 row, per 2 and 5 cards.
											if (interF.equals("320")) {
												if (bean3.interface_mode_f.equals("320")) {
													if (conversion(plength) < conversion(pixelL)) {
														continue;
													}
													rows = new BigDecimal(mohig)
															.divide(new BigDecimal(pixelf), 0, 0)
															.doubleValue();
													if (conversion(mohig) / pixelf < 1) {
														double per = new BigDecimal(pixelf)
																.divide(new BigDecimal(mohig), 0, 1)
																.doubleValue();
														length = new BigDecimal(molen)
																.divide(new BigDecimal(per), 0, 0)
																.doubleValue();
													} else {
														new BigDecimal(molen).divide(new BigDecimal(1), 0, 0);
														length = conversion(molen);
													}
													cardNum = length * rows;
												}
											} else if (conversion(plength) * conversion(pwan) * showD * lampD
													< conversion(pixelL)) {
												continue;
											}
											bean3.length = length + "";
											bean3.height = rows + "";
										}
										// The total cost of the grid, which is what the sort below
										// compares.
										bean3.allPrice = cardNum
												* conversion(js.getJSONObject(i).getString("shop_price"));

                                        // Under "320" only "320" receiving cards are kept.
                                        if(interF.equals("320"))
                                        {
                                            if(bean3.interface_mode_f.equals("320"))
                                                Jlist.add(bean3);}else
                                        Jlist.add(bean3);
								}
							Collections.sort(Jlist,
									new Comparator<ProjectBudget_kongzhiBean>() {
										public int compare(
												ProjectBudget_kongzhiBean o1,
												ProjectBudget_kongzhiBean o2) {
											if (o1.allPrice > o2.allPrice)
												return 1;
											if (o1.allPrice == o2.allPrice)
												return 0;
											if (o1.allPrice < o2.allPrice)
												return -1;
											return 0;
										}
									});
							// Without any receiving card the screen closes, and the adapter plate
							// and the async lists are never read.
							if (Jlist.size()==0) {
								Toast.makeText(
										ProjectBudget_KongZhi.this,
										"暂无匹配控制卡..", 600).show();
								finish();
								return;
							}

                            {
                                 plateN = plate.getString("goods_name");
                                 plateB = plate.getString("brand_name");
                                 plateId = plate.getString("goods_id");
                                double a = conversion(plate.getString("shop_price"));
                                JSONArray attr = plate.getJSONArray("attr");
                                double b = conversion(attr.getJSONObject(0).getString("attr_price"));
                                plateAttId = attr.getJSONObject(0).getString("goods_attr_id");
                                plateU = attr.getJSONObject(0).getString("attr_value");
                                plateP = halfInS(a + b);
                            }

                             // Asynchronous sending cards must each cover the whole screen alone.
                             for (int i = 0; i < fsy.length(); i++) {
                                 String plength = fsy.getJSONObject(i)
                                         .getString("pixel_L");
                                 String pheight = fsy.getJSONObject(i)
                                         .getString("pixel_H");
                                 String ppixelall = fsy.getJSONObject(i)
                                         .getString("pixel_num");
                                 int pal;
                                 if (ppixelall.equals("")) {
                                     pal = Integer.parseInt(plength)
                                             * Integer.parseInt(pheight);
                                 } else {
                                     pal = Integer.parseInt(ppixelall);
                                 }
                                 String pwan = fsy.getJSONObject(i)
                                         .getString("efficiency_ratio");
                                 if (pwan.equals("")) {
                                     pwan = "1";
                                 } else {
                                     if (pwan.contains("%")) {
                                         pwan = conversion(pwan.substring(0,
                                                 pwan.length() - 1))
                                                 / 100 + "";
                                     }
                                 }

                                 if (PTpixeL > conversion(plength)
                                         || PTpixelH > conversion(pheight)
                                         ||  PTpixelAll > pal) {
                                     continue;
                                 }
                                 // An integrated card is also dropped unless ceil(width / (pixel_L
                                 // × ratio)) × max(ceil(mohig / ports), ceil(height / (pixel_H ×
                                 // ratio))) equals 1.
                                 if (fsy.getJSONObject(i).getString("guige").equals("集成卡")) {
                                     String pixelf = fsy.getJSONObject(i)
                                             .getString("interface_mode_num");
                                     double fynum = new BigDecimal(PTpixeL)
                                             .divide(
                                                     new BigDecimal(conversion(plength)
                                                             * conversion(pwan)),
                                                     0, 0).doubleValue();
                                     BigDecimal mfi = new BigDecimal(mohig)
                                             .divide(new BigDecimal(conversion(pixelf)),
                                                     0, 0);
                                     BigDecimal hfi = new BigDecimal(PTpixelH)
                                             .divide(
                                                     new BigDecimal(conversion(pheight)
                                                             * conversion(pwan)),
                                                     0, 0);
                                     double fi = mfi.compareTo(hfi) == 1 ? mfi.doubleValue() : hfi.doubleValue();
                                     if (fynum * fi > 1) {
                                         continue;

                                     }

                                 }

                                 ProjectBudget_kongzhiBean bean2 = new ProjectBudget_kongzhiBean();
                                 bean2.is_local=fsy.getJSONObject(i).getString("is_local");
                                 bean2.brand_name = fsy.getJSONObject(i)
                                         .getString("brand_name");
                                 bean2.goods_id = fsy.getJSONObject(i)
                                         .getString("goods_id");
                                 bean2.pixel_L = plength;
                                 bean2.pixel_H = pheight;
                                 bean2.pixel_all = pal;
                                 bean2.shop_price = fsy.getJSONObject(i)
                                         .getString("shop_price");
                                 bean2.goods_name = fsy.getJSONObject(i)
                                         .getString("goods_name");
                                 bean2.interface_mode_f = fsy.getJSONObject(i)
                                         .getString("interface_mode_f");
                                 bean2.interface_mode_num = fsy.getJSONObject(i)
                                         .getString("interface_mode_num");
                                 bean2.efficiency_ratio = pwan;
                                 // Priced as one unit, like the mixed-system cards.
                                 bean2.allPrice = halfInD(1*conversion(fsy.getJSONObject(i).getString("shop_price")));
                                 bean2.recommended = fsy.getJSONObject(i).getString("recommended");

                                 String spower=fsy.getJSONObject(i).getString("power");
                                 if(spower.equals(""))spower="3";
                                 bean2.power=spower;

                                 YFlist_tt.add(bean2);

                             }
						Collections.sort(YFlist_tt,
								new Comparator<ProjectBudget_kongzhiBean>() {
									public int compare(
											ProjectBudget_kongzhiBean o1,
											ProjectBudget_kongzhiBean o2) {
										if (o1.allPrice > o2.allPrice)
											return 1;
										if (o1.allPrice == o2.allPrice)
											return 0;
										if (o1.allPrice < o2.allPrice)
											return -1;
										return 0;
									}
								});

                                for (int i = 0; i < jsy.length(); i++)
								{
									String plength = jsy.getJSONObject(i)
											.getString("pixel_L");
									String pheight = jsy.getJSONObject(i)
											.getString("pixel_H");
									String ppixelall = jsy.getJSONObject(i)
											.getString("pixel_num");
									int pal;
									if (ppixelall.equals("")) {
										pal = Integer.parseInt(plength)
												* Integer.parseInt(pheight);
									} else {
										pal = Integer.parseInt(ppixelall);
									}

									ProjectBudget_kongzhiBean bean2 = new ProjectBudget_kongzhiBean();
									bean2.is_local=jsy.getJSONObject(i).getString("is_local");
									bean2.brand_name = jsy.getJSONObject(i)
											.getString("brand_name");
									bean2.goods_id = jsy.getJSONObject(i)
											.getString("goods_id");
									bean2.pixel_L = jsy.getJSONObject(i)
											.getString("pixel_L");
									bean2.pixel_H = jsy.getJSONObject(i)
											.getString("pixel_H");
									bean2.pixel_num = pal + "";
									bean2.shop_price = jsy.getJSONObject(i)
											.getString("shop_price");
									bean2.goods_name = jsy.getJSONObject(i)
											.getString("goods_name");
									bean2.interface_mode_f = jsy.getJSONObject(i)
											.getString("interface_mode_f");
									bean2.interface_mode_num = jsy.getJSONObject(i)
											.getString("interface_mode_num");
									bean2.xinhao = jsy.getJSONObject(i)
											.getString("xinhao");
									bean2.recommended = jsy.getJSONObject(i)
											.getString("recommended");
									String pwan = jsy.getJSONObject(i)
											.getString("efficiency_ratio");
									if (pwan.equals("")) {
										pwan = "1";
									} else {
										if (pwan.contains("%")) {
											pwan = conversion(pwan.substring(0,
													pwan.length() - 1))
													/ 100 + "";
										}
									}
									if(Way.equals("371"))pwan=1*conversion(pwan)+"";
									bean2.efficiency_ratio = pwan;

									String spower=jsy.getJSONObject(i).getString("power");
									if(spower.equals(""))spower="3";
									bean2.power=spower;

                                // Cards without a port count are skipped before any sizing.
                                if(jsy.getJSONObject(i)
                                        .getString("interface_mode_num").equals(""))continue;
                                    double cardNum;
                                    // Here only Way "372" boxes use ptnum; rental screens go
                                    // through the grid search.
                                    if(Way.equals("372")&&pingT.equals("防水箱体")) {
                                        cardNum = conversion(ptnum);
                                    }else{
                                        //计算模组数
                                        double pixelf = conversion(jsy.getJSONObject(i).getString("interface_mode_num"));
                                        BigDecimal hnum = new BigDecimal(PTpixelH)
                                                .divide(new BigDecimal(
                                                        conversion(pheight)
                                                        * conversion(pwan)),
                                                        0, 0);
                                        BigDecimal mnum = new BigDecimal(mohig)
                                                .divide(new BigDecimal(pixelf), 0, 0);
                                        double rows = hnum.compareTo(mnum) == 1 ? hnum.doubleValue() : mnum.doubleValue();
                                        double colNum = 0;
                                        // 行数不够时逐行增加，直到每张卡至少带一个模组宽度
                                        while (true) {
                                            BigDecimal colPixel = new BigDecimal(pal * conversion(pwan) * showD * lampD)
                                                    .divide(new BigDecimal(PTpixelH / rows), 0, 1);
                                            double cardL = colPixel.doubleValue();
                                            boolean tooNarrow = false;
                                            if (colPixel.doubleValue() > conversion(plength)) {
                                                cardL = conversion(plength);
                                                tooNarrow = conversion(plength) < conversion(pixelL);
                                            }
                                            if (!tooNarrow) {
                                                BigDecimal per = new BigDecimal(cardL)
                                                        .divide(new BigDecimal(pixelL), 0, 1);
                                                if (!(per.doubleValue() >= 1)) {
                                                    rows = rows + 1;
                                                    continue;
                                                }
                                                colNum = per.doubleValue();
                                            }
                                            break;
                                        }
                                        if (colNum == 0) {
                                            continue;
                                        }
                                        double length = new BigDecimal(molen)
                                                .divide(new BigDecimal(colNum), 0, 0).intValue();
                                        cardNum = length * rows;
                                        if (interF.equals("320")) {
                                            if (bean2.interface_mode_f.equals("320")) {
                                                if (conversion(plength) < conversion(pixelL)) {
                                                    continue;
                                                }
                                                rows = new BigDecimal(mohig)
                                                        .divide(new BigDecimal(pixelf), 0, 0)
                                                        .doubleValue();
                                                if (conversion(mohig) / pixelf < 1) {
                                                    double per = new BigDecimal(pixelf)
                                                            .divide(new BigDecimal(mohig), 0, 1)
                                                            .doubleValue();
                                                    length = new BigDecimal(molen)
                                                            .divide(new BigDecimal(per), 0, 0)
                                                            .doubleValue();
                                                } else {
                                                    new BigDecimal(molen).divide(new BigDecimal(1), 0, 0);
                                                    length = conversion(molen);
                                                }
                                                cardNum = length * rows;
                                            }
                                        } else if (conversion(plength) * conversion(pwan) * showD * lampD
                                                < conversion(pixelL)) {
                                            continue;
                                        }
                                        bean2.length = length + "";
                                        bean2.height = rows + "";
                                    }
                                    // The cost of the grid, used for the sort below.
                                    bean2.allPrice = conversion(jsy.getJSONObject(i).getString("shop_price"))
                                            * cardNum;

                                if(interF.equals("320"))
                                {
                                    if(bean2.interface_mode_f.equals("320"))
                                        YJlist.add(bean2);
                                }else
                                    YJlist.add(bean2);

							}

                            Collections.sort(YJlist,
                                    new Comparator<ProjectBudget_kongzhiBean>() {
                                        public int compare(
                                                ProjectBudget_kongzhiBean o1,
                                                ProjectBudget_kongzhiBean o2) {
                                            if (o1.allPrice > o2.allPrice)
                                                return 1;
                                            if (o1.allPrice == o2.allPrice)
                                                return 0;
                                            if (o1.allPrice < o2.allPrice)
                                                return -1;
                                            return 0;
                                        }
                                    });
							// Runs only after every list is built. It selects and prices the
							// synchronous cards and attaches the row click listeners.
							Fdata();
						} catch (Exception e) {
							e.printStackTrace();
							// A missing key or bad number anywhere in the response ends here, and
							// the screen closes.
							dismiss();
							Toast.makeText(ProjectBudget_KongZhi.this,
									"部分商品未代理，如需改变提交参数，请点击上一步，重新填写参数", 600).show();
							finish();
							return;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure only shows a toast. The screen stays open with no
						// data, and no retry happens beyond Volley's own.
						dismiss();
						Toast.makeText(ProjectBudget_KongZhi.this, "网络数据加载失败..重新加载！",
								Toast.LENGTH_LONG).show();
					}
				});
		// A 20-second timeout with Volley's default retry count and backoff.
		request.setRetryPolicy(new DefaultRetryPolicy(20000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag lets the shared queue cancel this screen's requests by name.
		request.setTag("ProjectBudget_KongZhi");
		Myapplication.getHttpQueues().add(request);
	}

	// Shows the rounded screen size, marks sending and receiving cards that pair by brand and
	// interface, and picks one sending card by total pixel count. It then fills the sending row
	// and runs Jdata and Calculate.
	@SuppressLint("WrongConstant")
	private void Fdata() {
		// Half-up rounding to whole pixels is for display only; the double fields stay unrounded
		// for the calculations.
		BigDecimal bd1 = new BigDecimal(PTpixeL);
		bd1 = bd1.setScale(0, BigDecimal.ROUND_HALF_UP);

		BigDecimal bd2 = new BigDecimal(PTpixelH);
		bd2 = bd2.setScale(0, BigDecimal.ROUND_HALF_UP);

		BigDecimal bd3 = new BigDecimal(PTpixelAll);
		bd3 = bd3.setScale(0, BigDecimal.ROUND_HALF_UP);

		kongzhi_linght.setText(bd1.toString());
		kongzhi_height.setText(bd2.toString());
		kongzhi_sum.setText(bd3.toString());

		// A pair sets isCardChoice on both cards. Under "08", a "50" sending card pairs with any
		// receiving card of its brand; otherwise the brands must match and the receiving card's
		// interface must equal interF.
		for (int i = 0; i < Flist.size(); i++) {
			for (int j = 0; j < Jlist.size(); j++) {
				if(interF.equals("08")){
					if (Flist.get(i).interface_mode_f.equals("50")
							&& Flist.get(i).brand_name
							.equals(Jlist.get(j).brand_name)) {
						Flist.get(i).isCardChoice = true;
						Jlist.get(j).isCardChoice = true;
					}

				}else{
					if (Flist.get(i).brand_name.equals(Jlist.get(j).brand_name)
							&& Jlist.get(j).interface_mode_f.equals(interF)) {
						Flist.get(i).isCardChoice = true;
						Jlist.get(j).isCardChoice = true;
					}
				}
			}
		}

		int FPosition = -1;
			// Above 600000 pixels the gigabit card is excluded. Each tier keeps its first match
			// but jumps to the first recommended card; for example, matches at 2 and 5 with 5
			// recommended give 5, and with none recommended give 2.
			if (PTpixelAll > 600000) {
				// 自己厂家,本地库存,推荐,第一个
				for (int i = 0; i < Flist.size(); i++) {
					if (!Flist.get(i).goods_name.equals("千兆网卡")) {
						if (Flist.get(i).isCardChoice
								&& Flist.get(i).is_local.equals("1")) {
							if (FPosition == -1) {
								FPosition = i;
							}
							if (Flist.get(i).recommended.equals("1")) {
								FPosition = i;
								break;
							}
						}
					}
				}
				// 其他厂家,全国库存,推荐,第一个
				if (FPosition == -1) {
					for (int i = 0; i < Flist.size(); i++) {
						if (Flist.get(i).goods_name.equals("千兆网卡"))
							continue;
						if (Flist.get(i).isCardChoice) {
							if (FPosition == -1) {
								FPosition = i;
							}
							if (Flist.get(i).recommended.equals("1")) {
								FPosition = i;
								break;
							}
						}
					}
				}

			} else if (PTpixelAll <= 400000){
				// 有千兆网卡时直接选用
				for (int i = 0; i < Flist.size(); i++) {
					// At 400000 pixels or fewer, the first gigabit card in the price-sorted list
					// wins outright, with no pairing check.
					if (Flist.get(i).goods_name.equals("千兆网卡")) {
						FPosition = i;
						break;
					}
				}
				// 自己厂家,本地库存,推荐,第一个
				if (FPosition == -1) {
					for (int i = 0; i < Flist.size(); i++) {
						if (Flist.get(i).isCardChoice
								&& Flist.get(i).is_local.equals("1")) {
							if (FPosition == -1) {
								FPosition = i;
							}
							if (Flist.get(i).recommended.equals("1")) {
								FPosition = i;
								break;
							}
						}
					}
				}

				// 其他厂家,全国库存,推荐,第一个
				if (FPosition == -1) {
					for (int i = 0; i < Flist.size(); i++) {
						if (Flist.get(i).isCardChoice) {
							if (FPosition == -1) {
								FPosition = i;
							}
							if (Flist.get(i).recommended.equals("1")) {
								FPosition = i;
								break;
							}
						}
					}
				}

			}
			else {
				// 自己厂家,本地库存,推荐,第一个
			for (int i = 0; i < Flist.size(); i++) {
				// Between 400000 and 600000 pixels the tiers are: paired local non-gigabit cards,
				// then any paired non-gigabit card, and last any paired card including the gigabit
				// one.
				if (Flist.get(i).isCardChoice&&Flist.get(i).is_local.equals("1")&&!Flist.get(i).goods_name.equals("千兆网卡")) {
					if (FPosition == -1) {
						FPosition = i;
					}
					if (Flist.get(i).recommended.equals("1")) {
						FPosition = i;
						break;
					}
				}
			}
			//其他厂家,全国库存,推荐,第一个
			if (FPosition == -1) {
				for (int i = 0; i < Flist.size(); i++) {
					if (Flist.get(i).isCardChoice&&!Flist.get(i).goods_name.equals("千兆网卡")) {
						if (FPosition == -1) {
							FPosition = i;
						}
						if (Flist.get(i).recommended.equals("1")) {
							FPosition = i;
							break;
						}
					}
				}
			}
			//其他厂家,全国库存,第一个
			if(FPosition==-1){
				for (int i = 0; i < Flist.size(); i++) {
					if (Flist.get(i).isCardChoice) {
						if (FPosition == -1) {
							FPosition = i;
						}
					}
				}
			}
		}

		// No sending card closes the screen before any row is filled.
		if (FPosition == -1) {
			Toast.makeText(this, "暂无符合条件的发送卡！", 600).show();
			finish();
			return;
		}

		// The chosen card's pixel sizes, pixel_num, ratio, spec and power feed Calculate.
		Fgoodsid = Flist.get(FPosition).goods_id;
		FBname = Flist.get(FPosition).brand_name;

		fbrandN = Flist.get(FPosition).brand_name;

		t1_2.setText(Flist.get(FPosition).goods_name);
		t1_4.setText(Flist.get(FPosition).pixel_L + "*"
				+ Flist.get(FPosition).pixel_H);
		t1_6.setText("个");
		Fprice = Flist.get(FPosition).shop_price;
		t1_10.setText(Fprice);
		FpixelL = Flist.get(FPosition).pixel_L;
		FpixelH = Flist.get(FPosition).pixel_H;
		pixel_num = Flist.get(FPosition).pixel_all + "";

		Fguige = Flist.get(FPosition).guige;
		Fxb = Flist.get(FPosition).efficiency_ratio;
		Fpower = Flist.get(FPosition).power;

		// The spare row mirrors name, size and price; Calculate fills its count.
		tBP1_2.setText(t1_2.getText().toString());
		tBP1_4.setText(t1_4.getText().toString());
		tBP1_10.setText(t1_10.getText().toString());

		// The receiving, receiving-spare and network-cable rows show only when the sending card's
		// interface_mode_f is empty. While they are hidden, allPrice and the power figure leave
		// them out and postData writes no receiving record.
		if (Flist.get(FPosition).interface_mode_f.toString().equals("")) {
			t2_LL.setVisibility(View.VISIBLE);
			tBP2_LL.setVisibility(View.VISIBLE);
			netLine_LL.setVisibility(View.VISIBLE);
		} else {
			t2_LL.setVisibility(View.GONE);
			tBP2_LL.setVisibility(View.GONE);
			netLine_LL.setVisibility(View.GONE);
		}

		// 同步卡
		Jdata();
		// Jgoodsid stays null when Jdata found no card, and Jdata has then already called finish,
		// so the calculation is skipped.
		if(Jgoodsid!=null){
			pxlists.clear();
			Calculate();
		}

		// Row listeners are attached only after the lists exist, so a popup cannot open on empty
		// data.
		t1_2LL.setOnClickListener(Listener);

		t2_2LL.setOnClickListener(Listener);
		t3_2LL.setOnClickListener(Listener);
		t4_2LL.setOnClickListener(Listener);
		t5_2LL.setOnClickListener(Listener);

		dismiss();
	}

	// Picks the synchronous receiving card in four tiers, each keeping its first match or jumping
	// to a recommended one. The tiers are: gigabit sender with a local card of the required
	// interface, gigabit sender with any such card, same-brand local card, and any same-brand
	// card. The required interface is "50" under "08" and interF otherwise, and isCardChoice is
	// not consulted.
	@SuppressLint("WrongConstant")
	private void Jdata() {
		int jSposition = -1;
			if(interF.equals("08")){
				//发送卡为千兆网卡,本地库存,卡类型一样,推荐,第一个
				for (int i = 0; i < Jlist.size(); i++) {
					if (Jlist.get(i).interface_mode_f.equals("50")&& t1_2.getText().toString().equals("千兆网卡")&&Jlist.get(i).is_local.equals("1")) {
						if (jSposition == -1) {
							jSposition = i;
						}
						if (Jlist.get(i).recommended.equals("1")) {
							jSposition = i;
							break;
						}
					}
				}
				//发送卡为千兆网卡,卡类型一样,推荐,第一个
				if (jSposition==-1) {
					for (int i = 0; i < Jlist.size(); i++) {
						if (Jlist.get(i).interface_mode_f.equals("50") && t1_2.getText().toString().equals("千兆网卡")) {
							if (jSposition == -1) {
								jSposition = i;
							}
							if (Jlist.get(i).recommended.equals("1")) {
								jSposition = i;
								break;
							}
						}
					}
				}
				//同品牌本地库存,卡类型一样,推荐,第一个
				if (jSposition == -1) {
					for (int i = 0; i < Jlist.size(); i++) {
						if (Jlist.get(i).interface_mode_f.equals("50")&&Jlist.get(i).brand_name.equals(fbrandN)&&Jlist.get(i).is_local.equals("1")) {
							if (jSposition == -1) {
								jSposition = i;
							}
							if (Jlist.get(i).recommended.equals("1")) {
								jSposition = i;
								break;
							}
						}
					}
				}
				//同品牌全国库存 卡类型一样
				if (jSposition == -1) {
						for (int r = 0; r < Jlist.size(); r++) {
							if (Jlist.get(r).interface_mode_f.equals("50")&&Jlist.get(r).brand_name.equals(fbrandN)) {
								if (jSposition == -1) jSposition = r;
								if (Jlist.get(r).recommended.equals("1")) {
									jSposition = r;
									break;
								}
							}
						}
				}
			}
			else{
				//发送卡为千兆网卡,本地库存,卡类型一样,推荐,第一个
				for (int i = 0; i < Jlist.size(); i++) {
					if (Jlist.get(i).interface_mode_f.equals(interF) && t1_2.getText().toString().equals("千兆网卡")&&Jlist.get(i).is_local.equals("1")){
						if (jSposition == -1) {
							jSposition = i;
						}
						if (Jlist.get(i).recommended.equals("1")) {
							jSposition = i;
							break;
						}
					}
				}
				//发送卡为千兆网卡,卡类型一样,推荐,第一个
				if (jSposition==-1){
					for (int i = 0; i < Jlist.size(); i++) {
						if (Jlist.get(i).interface_mode_f.equals(interF) && t1_2.getText().toString().equals("千兆网卡")) {
							if (jSposition == -1) {
								jSposition = i;
							}
							if (Jlist.get(i).recommended.equals("1")) {
								jSposition = i;
								break;
							}
						}
					}
				}
				//同品牌本地库存,卡类型一样,推荐,第一个
				if (jSposition == -1){
					for (int i = 0; i < Jlist.size(); i++) {
						if (Jlist.get(i).interface_mode_f.equals(interF)&&Jlist.get(i).brand_name.equals(fbrandN)&&Jlist.get(i).is_local.equals("1")) {
							if (jSposition == -1) {
								jSposition = i;
							}
							if (Jlist.get(i).recommended.equals("1")) {
								jSposition = i;
								break;
							}
						}
					}
				}
				//同品牌全国库存 卡类型一样
				if (jSposition == -1) {
					for (int r = 0; r < Jlist.size(); r++) {
						System.out.println(Jlist.get(r).goods_id +">>>>>>666");
						if (Jlist.get(r).interface_mode_f.equals(interF)&&Jlist.get(r).brand_name.equals(fbrandN)) {
							if (jSposition == -1) jSposition = r;
							if (Jlist.get(r).recommended.equals("1")) {
								jSposition = r;
								break;
							}
						}
					}
				}
			}
		System.out.println(fbrandN+">>>>>"+interF+">>>"+jSposition);
		// No receiving card shows a toast and closes the screen; the receiving fields below are
		// left as they were.
		if (jSposition == -1) {
			Toast.makeText(this, "暂无匹配的同步卡！", 600).show();
			finish();
			return;
		}
		Jgoodsid = Jlist.get(jSposition).goods_id;
		JBname = Jlist.get(jSposition).brand_name;

		t2_2.setText(Jlist.get(jSposition).goods_name);
		t2_4.setText(Jlist.get(jSposition).pixel_L + "*"
				+ Jlist.get(jSposition).pixel_H);
		t2_6.setText("个");
		Jprice = Jlist.get(jSposition).shop_price;

		// zlprice is the unit price used for rental screens in Calculate.
		zlprice = Jlist.get(jSposition).shop_price;
		t2_10.setText(Jprice);
		JpixelL = Jlist.get(jSposition).pixel_L;
		JpixelH = Jlist.get(jSposition).pixel_H;
		JpixelAll = Jlist.get(jSposition).pixel_num;
		// interWay and interNum drive Calculate's port arithmetic: a "50" interface multiplies the
		// port count by 8, and "320" sizes the grid by ports alone.
		interWay = Jlist.get(jSposition).interface_mode_f;
		interNum = Jlist.get(jSposition).interface_mode_num;
		
		Jxb = Jlist.get(jSposition).efficiency_ratio;
		Jpower = Jlist.get(jSposition).power;

		// The adapter-plate row appears only for the "08" interface; Calculate fills its count and
		// total.
		if(interF.equals("08")){
			plateLL.setVisibility(View.VISIBLE);
			platename.setText(plateN);
			plateunit.setText(plateU);
			plateprice.setText(plateP);
		}
		else{
			plateLL.setVisibility(View.GONE);
		}

		tBP2_2.setText(t2_2.getText().toString());
		tBP2_4.setText(t2_4.getText().toString());
		tBP2_10.setText(t2_10.getText().toString());
	}

	// Refills YFlist from the source that cailiao names and pairs its cards with YJlist while the
	// async receiving row is visible. It then picks a card, paired and local first with
	// recommended cards preferred, fills the async sending row, and continues with YJdata and
	// YCalculate.
	@SuppressLint("WrongConstant")
	private void YFdata() {
		int YFPosition = - 1;

		// YFlist is cleared and refilled on every run, so an index stored in a popup tag refers to
		// the current list only.
		YFlist.clear();

		if (cailiao.equals("异步系统")) {
			if (YFlist_tt.size() == 0){
				Toast.makeText(this, "暂无异步发送卡！", 600).show();
				finish();
			}

			for (int i = 0; i < YFlist_tt.size(); i++) {
				YFlist.add(YFlist_tt.get(i));
			}
		}
		if(cailiao.equals("同异步系统")){
			if(Flist_ty.size()==0) {
				Toast.makeText(this, "暂无同异步发送卡！", 600).show();
				finish();
				return;
			}

			for (int i = 0; i < Flist_ty.size(); i++) {
				YFlist.add(Flist_ty.get(i));
			}
		}

		System.out.println(YFlist_tt.size()+">YFlist_tt>>>" + cailiao);
		System.out.println(Flist_ty.size()+">Flist_ty>  >>>Flist>>" + Flist.size());

		// Pairing with YJlist happens only while t4LL is visible; otherwise
		// existing isCardChoice flags decide.
		if (t4LL.getVisibility() == View.VISIBLE) {
			if(interF.equals("08")){
				for (int i = 0; i < YFlist.size(); i++) {
					for (int j = 0; j < YJlist.size(); j++) {
						if (YFlist.get(i).interface_mode_f.equals("50")&& YFlist.get(i).brand_name.equals(YJlist.get(j).brand_name)) {
							YFlist.get(i).isCardChoice = true;
							YJlist.get(j).isCardChoice = true;
						}
					}
				}
			}else{
				for (int i = 0; i < YFlist.size(); i++) {
					for (int j = 0; j < YJlist.size(); j++) {
						if (YFlist.get(i).brand_name.equals(YJlist.get(j).brand_name)
								&& YJlist.get(j).interface_mode_f.equals(interF)) {
							YFlist.get(i).isCardChoice = true;
							YJlist.get(j).isCardChoice = true;
						}
					}
				}

			}

		}

		// Here is_local and recommended are matched with contains("1") rather than equals.
		if (YFlist.size() != 0) {
			for (int i = 0; i < YFlist.size(); i++) {
				if (YFlist.get(i).isCardChoice  &&YFlist.get(i).is_local.contains("1")) {
					if (YFPosition == -1) {
						YFPosition = i;
					}
					if (YFlist.get(i).recommended.contains("1")) {
						YFPosition = i;
						break;
					}
				}
			}
			if (YFPosition == -1) {
				for (int i = 0; i < YFlist.size(); i++) {
					if (YFlist.get(i).isCardChoice) {
						if (YFPosition == -1) {
							YFPosition = i;
						}
						if (YFlist.get(i).recommended.contains("1")) {
							YFPosition = i;
							break;
						}
					}
				}
			}

			if (YFPosition == -1) {
				Toast.makeText(this, "暂无匹配的异步发送卡！", 600).show();
				finish();
				return;
			}

				YfbrandN=YFlist.get(YFPosition).brand_name;

				FYgoodsid = YFlist.get(YFPosition).goods_id;
				FYbname = YFlist.get(YFPosition).brand_name;

				t3_2.setText(YFlist.get(YFPosition).goods_name);

				t3_4.setText(YFlist.get(YFPosition).pixel_L + "*"
						+ YFlist.get(YFPosition).pixel_H);
				t3_6.setText("个");
				YFprice = YFlist.get(YFPosition).shop_price;
				t3_10.setText(YFprice);
				YFpixelL = YFlist.get(YFPosition).pixel_L;
				YFpixelH = YFlist.get(YFPosition).pixel_H;

				YFxb = YFlist.get(YFPosition).efficiency_ratio;
				YFpower = YFlist.get(YFPosition).power;

				// As with the synchronous sender, an empty interface_mode_f shows the async
				// receiving, spare and cable rows. allPrice and the async power figure count those
				// rows only while t4LL is visible.
				if (YFlist.get(YFPosition).interface_mode_f.equals("")) {
					t4LL.setVisibility(View.VISIBLE);
					tBP4LL.setVisibility(View.VISIBLE);
					netLineYLL.setVisibility(View.VISIBLE);
				} else {
					t4LL.setVisibility(View.GONE);
					tBP4LL.setVisibility(View.GONE);
					netLineYLL.setVisibility(View.GONE);
				}
				YJdata();
		} else {
					// With no async sending card the rows show "暂无" and zeros, and the next button
					// refuses to continue while "暂无" is shown.
					t3_2.setText("暂无");
					t3_4.setText("");
					t3_6.setText("");
					t3_8.setText("");
					t3_10.setText("");
					t3_12.setText("0");
					t4_2.setText("暂无");
					t4_4.setText("");
					t4_6.setText("");

					t4_8.setText("0");
					t4_10.setText("");
					t4_12.setText("0");
					tBP3_2.setText("");
					tBP3_4.setText("");
					tBP3_10.setText("");
		}

			tBP3_2.setText(t3_2.getText().toString());
			tBP3_4.setText(t3_4.getText().toString());
			tBP3_10.setText(t3_10.getText().toString());
		// YCalculate runs only when a card was chosen; the earlier return already covers the
		// unpaired case.
		if (YFPosition != -1) {
			pxlistsY.clear();
			YCalculate();
		}
	}

	/**
	 * 异步卡
	 * 	获取所给的品牌列表和当前屏接口形式匹配的最终的对象
	 */
	@SuppressLint("WrongConstant")
	private void YJdata(){
		// Picks the async receiving card for brand YfbrandN and the required interface ("50" under
		// "08", interF otherwise), preferring a local card and, within a tier, a recommended one.
		// isCardChoice is not consulted.
		int I=-1;
		System.out.println(">>>>>>>interF>>>>>>>>>"+interF);
		System.out.println(">>>>>>>YfbrandN>>>>>>>>>"+YfbrandN);
		if(!interF.equals("08")){

			//匹配  获取所点之后最终的同品牌下同接口的普通本地推荐产品！
			for(int i=0;i<YJlist.size();i++){
				if(YJlist.get(i).brand_name.equals(YfbrandN)
					&& YJlist.get(i).interface_mode_f.equals(interF)
					&& YJlist.get(i).is_local.equals("1")){
					if(I==-1){
						I=i;
					}
					if(YJlist.get(i).recommended.equals("1")){
						I=i;
						break;
					}
				}
			}
			//没有本地产品时  获取同品牌下同接口的普通非本地推荐产品！
			if(I==-1){
				for(int i=0;i<YJlist.size();i++){
					if(YJlist.get(i).brand_name.equals(YfbrandN) && YJlist.get(i).interface_mode_f.equals(interF)){
						if(I==-1){
							I=i;
						}
						if(YJlist.get(i).recommended.equals("1")){
							I=i;
							break;
						}
					}
				}
			}
		}else{
			//匹配  获取所点之后最终的同品牌下同接口的普通本地推荐产品！
			for(int i=0;i<YJlist.size();i++){
				if(YJlist.get(i).brand_name.equals(YfbrandN)
					&& YJlist.get(i).interface_mode_f.equals("50")
					&& YJlist.get(i).is_local.equals("1")){
					if(I==-1){
						I=i;
					}
					if(YJlist.get(i).recommended.equals("1")){
						I=i;
						break;
					}
				}
			}
			//没有本地产品时  获取同品牌下同接口的普通非本地推荐产品！
			if(I==-1){
				for(int i=0;i<YJlist.size();i++){
					if(YJlist.get(i).brand_name.equals(YfbrandN) && YJlist.get(i).interface_mode_f.equals("50")){
						if(I==-1){
							I=i;
						}
						if(YJlist.get(i).recommended.equals("1")){
							I=i;
							break;
						}
					}
				}
			}
		}

		// No match shows a toast and closes the screen; the receiving fields keep their earlier
		// values.
		if(I==-1){
			Toast.makeText(this, "暂无匹配的异步卡！",600).show();
			finish();
		}else{
			//将匹配之后的数据装进购物车内！
			JYgoodsid=YJlist.get(I).goods_id;
			JYbname=YJlist.get(I).brand_name;
			t4_2.setText(YJlist.get(I).goods_name);
			t4_4.setText(YJlist.get(I).pixel_L+"*"+YJlist.get(I).pixel_H);
			t4_6.setText("个");
			YJprice=YJlist.get(I).shop_price;
			t4_10.setText(YJprice);
			//将匹配之后的数据装进云计算所需要的字段
			YJpixelL=YJlist.get(I).pixel_L;
			YJpixelH=YJlist.get(I).pixel_H;
			YJpixelAll=YJlist.get(I).pixel_num;//点量
			YinterNum=YJlist.get(I).interface_mode_num;//接口个数
			YJxb=YJlist.get(I).efficiency_ratio;//接收效率
			YJpower=YJlist.get(I).power;
			//显示平台卡
			if(interF.equals("08")){
				plateYLL.setVisibility(View.VISIBLE);
				plateYname.setText(plateN);
				plateYunit.setText(plateU);
				plateYprice.setText(plateP);
			}else{
				plateYLL.setVisibility(View.GONE);
			}

			tBP4_2.setText(t4_2.getText().toString());
			tBP4_4.setText(t4_4.getText().toString());
			tBP4_10.setText(t4_10.getText().toString());
		}
	}

	// Opens a popup under the tapped row listing candidate cards for slot num. Each item's tag is
	// its index in the source list, and a tap copies that card into the fields and reruns the
	// dependent calculation.
	@SuppressLint("InflateParams")
	private void goodsShowWindow(View view, int num) {
		View goodsV = LayoutInflater.from(this)
				.inflate(R.layout.shopgoods, null);
		LinearLayout ll = (LinearLayout) goodsV.findViewById(R.id.projectLL);

		// The popup is as wide as the anchor row, and being focusable and outside-touchable lets a
		// tap elsewhere close it.
		gPopupWindow = new PopupWindow(goodsV, layout.getWidth(),
				LayoutParams.WRAP_CONTENT, true);

		gPopupWindow.setFocusable(true);
		gPopupWindow.setOutsideTouchable(true);
		gPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];

		view.getLocationOnScreen(location);
		// getLocationOnScreen gives the tapped row's top-left corner, and adding the row's height
		// puts the popup just below it.
		gPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
				location[1] + layout.getHeight());

		if (num == 1) {
			for (int i = 0; i < Flist.size(); i++) {
				TextView tv = new TextView(this);

				// Above 600000 pixels only paired non-gigabit sending cards are offered, matching
				// Fdata's rule; below that every card is listed.
				if (PTpixelAll > 600000) {
					if (!Flist.get(i).goods_name.equals("千兆网卡")) {
						if (Flist.get(i).isCardChoice) {
							tv.setText(Flist.get(i).goods_name);
							tv.setTextSize(16);
							tv.setTag(i);
							tv.setTextColor(Color.parseColor("#fafbfc"));
							tv.setPadding(0, 10, 0, 10);

							TextView tv2 = new TextView(this);
							tv2.setBackgroundColor(Color.parseColor("#fafbfc"));
							LayoutParams params = new LayoutParams(
									LayoutParams.MATCH_PARENT, 1);

							ll.addView(tv);
							ll.addView(tv2, params);// 间隔线
						}
					}
				} else {
					tv.setText(Flist.get(i).goods_name);
					tv.setTextSize(16);
					tv.setTag(i);
					tv.setTextColor(Color.parseColor("#fafbfc"));
					tv.setPadding(0, 10, 0, 10);

					TextView tv2 = new TextView(this);
					tv2.setBackgroundColor(Color.parseColor("#fafbfc"));
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT, 1);

					ll.addView(tv);
					ll.addView(tv2, params);// 间隔线
				}

				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Fgoodsid = Flist.get((Integer) tv.getTag()).goods_id;
						FBname = Flist.get((Integer) tv.getTag()).brand_name;
						fbrandN = Flist.get((Integer) tv.getTag()).brand_name
								.toString();

						t1_2.setText(Flist.get((Integer) tv.getTag()).goods_name
								.toString());
						t1_4.setText(
								Flist.get((Integer) tv.getTag()).pixel_L
										.toString()
										+ "*"
										+ Flist.get((Integer) tv.getTag()).pixel_H
												.toString());
						Fprice = Flist.get((Integer) tv.getTag()).shop_price
								.toString();
						t1_10.setText(Fprice);

						FpixelL = Flist.get((Integer) tv.getTag()).pixel_L
								.toString();
						FpixelH = Flist.get((Integer) tv.getTag()).pixel_H
								.toString();
						pixel_num = Flist.get((Integer) tv.getTag()).pixel_all
								+ "";
						Fguige = Flist.get((Integer) tv.getTag()).guige
								.toString();
						Fxb = Flist.get((Integer) tv.getTag()).efficiency_ratio
								.toString();
						Fpower = Flist.get((Integer) tv.getTag()).power
								.toString();

						tBP1_2.setText(t1_2.getText().toString());
						tBP1_4.setText(t1_4.getText().toString());
						tBP1_10.setText(t1_10.getText().toString());

						if (Flist.get((Integer) tv.getTag()).interface_mode_f
								.toString().equals("")) {
							t2_LL.setVisibility(View.VISIBLE);
							tBP2_LL.setVisibility(View.VISIBLE);
							netLine_LL.setVisibility(View.VISIBLE);
						} else {
							t2_LL.setVisibility(View.GONE);
							tBP2_LL.setVisibility(View.GONE);
							netLine_LL.setVisibility(View.GONE);
						}
						// Jdata reselects the receiving card for the new brand before Calculate
						// runs, and pxlists is cleared first because the cable methods only
						// append.
						Jdata();
						pxlists.clear();
						Calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}

		if (num == 2) {
			if (interF.equals("08")) {
				for (int i = 0; i < Jlist.size(); i++) {
					TextView tv = new TextView(this);

					// With a gigabit sender every "50" receiving card is offered; otherwise only
					// paired cards of the sender's brand with interface "50" are offered.
					if (t1_2.getText().toString().equals("千兆网卡")) {
						if (Jlist.get(i).interface_mode_f.equals("50")) {

							tv.setText(Jlist.get(i).goods_name);
							tv.setTextSize(16);
							tv.setTag(i);
							tv.setTextColor(Color.parseColor("#fafbfc"));
							tv.setPadding(0, 10, 0, 10);

							TextView tv2 = new TextView(this);
							tv2.setBackgroundColor(Color.parseColor("#fafbfc"));
							LayoutParams params = new LayoutParams(
									LayoutParams.MATCH_PARENT, 1);

							ll.addView(tv);
							ll.addView(tv2, params);// 间隔线
						}
					} else {
						if (Jlist.get(i).isCardChoice) {
							if (Jlist.get(i).brand_name.equals(fbrandN)) {
								if (Jlist.get(i).interface_mode_f.equals("50")) {
									tv.setText(Jlist.get(i).goods_name);
									tv.setTextSize(16);
									tv.setTag(i);
									tv.setTextColor(Color.parseColor("#fafbfc"));
									tv.setPadding(0, 10, 0, 10);

									TextView tv2 = new TextView(this);
									tv2.setBackgroundColor(Color
											.parseColor("#fafbfc"));
									LayoutParams params = new LayoutParams(
											LayoutParams.MATCH_PARENT, 1);

									ll.addView(tv);
									ll.addView(tv2, params);// 间隔线
								}
							}

						}
					}

					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Swapping only the receiving card keeps the sending card and reruns
							// Calculate with the new receiving sizes and price.
							Jgoodsid = Jlist.get((Integer) tv.getTag()).goods_id;
							JBname = Jlist.get((Integer) tv.getTag()).brand_name;
							t2_2.setText(Jlist.get((Integer) tv.getTag()).goods_name
									.toString());
							t2_4.setText(
									Jlist.get((Integer) tv.getTag()).pixel_L
											.toString()
											+ "*"
											+ Jlist.get((Integer) tv.getTag()).pixel_H
													.toString());
							Jprice = Jlist.get((Integer) tv.getTag()).shop_price
									.toString();
							zlprice = Jlist.get((Integer) tv.getTag()).shop_price
									.toString();
							t2_10.setText(Jprice);

							JpixelL = Jlist.get((Integer) tv.getTag()).pixel_L
									.toString();
							JpixelH = Jlist.get((Integer) tv.getTag()).pixel_H
									.toString();
							JpixelAll = Jlist.get((Integer) tv.getTag()).pixel_num
									.toString();
							interWay = Jlist.get((Integer) tv.getTag()).interface_mode_f
									.toString();// 接口方式
							interNum = Jlist.get((Integer) tv.getTag()).interface_mode_num
									.toString();// 接口数量
							Jxb = Jlist.get((Integer) tv.getTag()).efficiency_ratio
									.toString();
							Jpower = Jlist.get((Integer) tv.getTag()).power
									.toString();

							tBP2_2.setText(t2_2.getText().toString());
							tBP2_4.setText(t2_4.getText().toString());
							tBP2_10.setText(t2_10.getText().toString());

							pxlists.clear();
							Calculate();
							gPopupWindow.dismiss();
						}
					});
				}

			} else {

				for (int i = 0; i < Jlist.size(); i++) {
					TextView tv = new TextView(this);

					// With a gigabit sender every card with interface interF is offered; otherwise
					// only paired cards of the sender's brand with that interface are offered.
					if (t1_2.getText().toString().equals("千兆网卡")) {
						if (Jlist.get(i).interface_mode_f.equals(interF)) {

							tv.setText(Jlist.get(i).goods_name);
							tv.setTextSize(16);
							tv.setTag(i);
							tv.setTextColor(Color.parseColor("#fafbfc"));
							tv.setPadding(0, 10, 0, 10);

							TextView tv2 = new TextView(this);
							tv2.setBackgroundColor(Color.parseColor("#fafbfc"));
							LayoutParams params = new LayoutParams(
									LayoutParams.MATCH_PARENT, 1);

							ll.addView(tv);
							ll.addView(tv2, params);// 间隔线
						}
					} else {
						if (Jlist.get(i).isCardChoice) {
							if (Jlist.get(i).brand_name.equals(fbrandN)) {
								if (Jlist.get(i).interface_mode_f
										.equals(interF)) {
									tv.setText(Jlist.get(i).goods_name);
									tv.setTextSize(16);
									tv.setTag(i);
									tv.setTextColor(Color.parseColor("#fafbfc"));
									tv.setPadding(0, 10, 0, 10);

									TextView tv2 = new TextView(this);
									tv2.setBackgroundColor(Color
											.parseColor("#fafbfc"));
									LayoutParams params = new LayoutParams(
											LayoutParams.MATCH_PARENT, 1);

									ll.addView(tv);
									ll.addView(tv2, params);// 间隔线
								}
							}

						}
					}

					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							Jgoodsid = Jlist.get((Integer) tv.getTag()).goods_id;
							JBname = Jlist.get((Integer) tv.getTag()).brand_name;
							t2_2.setText(Jlist.get((Integer) tv.getTag()).goods_name
									.toString());
							t2_4.setText(
									Jlist.get((Integer) tv.getTag()).pixel_L
											.toString()
											+ "*"
											+ Jlist.get((Integer) tv.getTag()).pixel_H
													.toString());
							Jprice = Jlist.get((Integer) tv.getTag()).shop_price
									.toString();
							zlprice = Jlist.get((Integer) tv.getTag()).shop_price
									.toString();
							t2_10.setText(Jprice);

							JpixelL = Jlist.get((Integer) tv.getTag()).pixel_L
									.toString();
							JpixelH = Jlist.get((Integer) tv.getTag()).pixel_H
									.toString();
							JpixelAll = Jlist.get((Integer) tv.getTag()).pixel_num
									.toString();
							interWay = Jlist.get((Integer) tv.getTag()).interface_mode_f
									.toString();// 接口方式
							interNum = Jlist.get((Integer) tv.getTag()).interface_mode_num
									.toString();// 接口数量
							Jxb = Jlist.get((Integer) tv.getTag()).efficiency_ratio
									.toString();
							Jpower = Jlist.get((Integer) tv.getTag()).power
									.toString();

							tBP2_2.setText(t2_2.getText().toString());
							tBP2_4.setText(t2_4.getText().toString());
							tBP2_10.setText(t2_10.getText().toString());

							pxlists.clear();
							Calculate();
							gPopupWindow.dismiss();
						}
					});
				}
			}
		}

		if (num == 3) {

			for (int i = 0; i < YFlist.size(); i++) {

				// Only async sending cards that YFdata paired are offered.
				if (YFlist.get(i).isCardChoice) {
					TextView tv = new TextView(this);

					tv.setText(YFlist.get(i).goods_name);
					tv.setTextSize(16);
					tv.setTag(i);
					tv.setTextColor(Color.parseColor("#fafbfc"));
					tv.setPadding(0, 10, 0, 10);

					TextView tv2 = new TextView(this);
					tv2.setBackgroundColor(Color.parseColor("#fafbfc"));
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT, 1);

					ll.addView(tv);
					ll.addView(tv2, params);// 间隔线

					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							FYgoodsid = YFlist.get((Integer) tv.getTag()).goods_id;
							FYbname = YFlist.get((Integer) tv.getTag()).brand_name;
							YfbrandN = YFlist.get((Integer) tv.getTag()).brand_name
									.toString();

							t3_2.setText(YFlist.get((Integer) tv.getTag()).goods_name
									.toString());
							t3_4.setText(
									YFlist.get((Integer) tv.getTag()).pixel_L
											.toString()
											+ "*"
											+ YFlist.get((Integer) tv.getTag()).pixel_H
													.toString());
							YFprice = YFlist.get((Integer) tv.getTag()).shop_price
									.toString();
							t3_10.setText(YFprice);

							YFpixelL = YFlist.get((Integer) tv.getTag()).pixel_L
									.toString();
							YFpixelH = YFlist.get((Integer) tv.getTag()).pixel_H
									.toString();
							YFpower = YFlist.get((Integer) tv.getTag()).power
									.toString();
							YFxb = YFlist.get((Integer) tv.getTag()).efficiency_ratio;

							tBP3_2.setText(t3_2.getText().toString());
							tBP3_4.setText(t3_4.getText().toString());
							tBP3_10.setText(t3_10.getText().toString());

							if (YFlist.get((Integer) tv.getTag()).interface_mode_f
									.toString().equals("")) {
								t4LL.setVisibility(View.VISIBLE);
								tBP4LL.setVisibility(View.VISIBLE);
								netLineYLL.setVisibility(View.VISIBLE);
							} else {
								t4LL.setVisibility(View.GONE);
								tBP4LL.setVisibility(View.GONE);
								netLineYLL.setVisibility(View.GONE);
							}

							// YJdata picks a receiving card for the new brand, and both async
							// cable lists are cleared before YCalculate rebuilds them.
							YJdata();
							pxlistsY.clear();
							pxlistsYF.clear();
							YCalculate();
							gPopupWindow.dismiss();
						}
					});
				}
			}
		}

		if (num == 4) {
			if (interF.equals("08")) {
				for (int i = 0; i < YJlist.size(); i++) {

					// Async receiving cards are offered only if paired, of the async sender's
					// brand and of the required interface.
					if (YJlist.get(i).isCardChoice) {
						if (YJlist.get(i).brand_name.equals(YfbrandN)) {
							if (YJlist.get(i).interface_mode_f.equals("50")) {
								TextView tv = new TextView(this);

								tv.setText(YJlist.get(i).goods_name);
								tv.setTextSize(16);
								tv.setTag(i);
								tv.setTextColor(Color.parseColor("#fafbfc"));
								tv.setPadding(0, 10, 0, 10);

								TextView tv2 = new TextView(this);
								tv2.setBackgroundColor(Color
										.parseColor("#fafbfc"));
								LayoutParams params = new LayoutParams(
										LayoutParams.MATCH_PARENT, 1);

								ll.addView(tv);
								ll.addView(tv2, params);// 间隔线

								tv.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										JYgoodsid = YJlist
												.get((Integer) tv.getTag()).goods_id;
										JYbname = YJlist
												.get((Integer) tv.getTag()).brand_name;

										t4_2
												.setText(YJlist
														.get((Integer) tv
																.getTag()).goods_name
														.toString());
										t4_4
												.setText(
														YJlist.get((Integer) tv
																.getTag()).pixel_L
																.toString()
																+ "*"
																+ YJlist.get(
																		(Integer) tv
																				.getTag()).pixel_H
																		.toString());
										YJprice = YJlist
												.get((Integer) tv.getTag()).shop_price
												.toString();
										t4_10.setText(YJprice);

										YJpixelL = YJlist
												.get((Integer) tv.getTag()).pixel_L
												.toString();
										YJpixelH = YJlist
												.get((Integer) tv.getTag()).pixel_H
												.toString();
										YJpixelAll = YJlist
												.get((Integer) tv.getTag()).pixel_num;
										YinterNum = YJlist
												.get((Integer) tv.getTag()).interface_mode_num
												.toString();
										YJpower = YJlist
												.get((Integer) tv.getTag()).power
												.toString();
										YJxb = YJlist
												.get((Integer) tv.getTag()).efficiency_ratio;

										tBP4_2
												.setText(t4_2
														.getText().toString());
										tBP4_4.setText(t4_4
												.getText().toString());
										tBP4_10.setText(t4_10
												.getText().toString());

										pxlistsY.clear();
										pxlistsYF.clear();
										YCalculate();
										gPopupWindow.dismiss();

									}
								});
							}
						}
					}
				}

			} else {
				for (int i = 0; i < YJlist.size(); i++) {

					if (YJlist.get(i).isCardChoice) {
						if (YJlist.get(i).brand_name.equals(YfbrandN)) {
							if (YJlist.get(i).interface_mode_f.equals(interF)) {
								TextView tv = new TextView(this);

								tv.setText(YJlist.get(i).goods_name);
								tv.setTextSize(16);
								tv.setTag(i);
								tv.setTextColor(Color.parseColor("#fafbfc"));
								tv.setPadding(0, 10, 0, 10);

								TextView tv2 = new TextView(this);
								tv2.setBackgroundColor(Color
										.parseColor("#fafbfc"));
								LayoutParams params = new LayoutParams(
										LayoutParams.MATCH_PARENT, 1);

								ll.addView(tv);
								ll.addView(tv2, params);// 间隔线

								tv.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										JYgoodsid = YJlist
												.get((Integer) tv.getTag()).goods_id;
										JYbname = YJlist
												.get((Integer) tv.getTag()).brand_name;

										t4_2
												.setText(YJlist
														.get((Integer) tv
																.getTag()).goods_name
														.toString());
										t4_4
												.setText(
														YJlist.get((Integer) tv
																.getTag()).pixel_L
																.toString()
																+ "*"
																+ YJlist.get(
																		(Integer) tv
																				.getTag()).pixel_H
																		.toString());
										YJprice = YJlist
												.get((Integer) tv.getTag()).shop_price
												.toString();
										t4_10.setText(YJprice);

										YJpixelL = YJlist
												.get((Integer) tv.getTag()).pixel_L
												.toString();
										YJpixelH = YJlist
												.get((Integer) tv.getTag()).pixel_H
												.toString();
										YJpixelAll = YJlist
												.get((Integer) tv.getTag()).pixel_num;
										YinterNum = YJlist
												.get((Integer) tv.getTag()).interface_mode_num
												.toString();
										YJpower = YJlist
												.get((Integer) tv.getTag()).power
												.toString();
										YJxb = YJlist
												.get((Integer) tv.getTag()).efficiency_ratio;

										tBP4_2
												.setText(t4_2
														.getText().toString());
										tBP4_4.setText(t4_4
												.getText().toString());
										tBP4_10.setText(t4_10
												.getText().toString());

										pxlistsY.clear();
										pxlistsYF.clear();
										YCalculate();
										gPopupWindow.dismiss();

									}
								});
							}
						}
					}
				}
			}
		}

		// Qlist rows: a tap sets quantity 1 and a total equal to the unit price, and allPrice adds
		// that total in the asynchronous sum.
		if (num == 5) {
			for (int i = 0; i < Qlist.size(); i++) {
				TextView tv = new TextView(this);

				tv.setText(Qlist.get(i).goods_name);
				tv.setTextSize(16);
				tv.setTag(i);
				tv.setTextColor(Color.parseColor("#fafbfc"));
				tv.setPadding(0, 10, 0, 10);

				ll.addView(tv);

				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Qgoodsid = Qlist.get((Integer) tv.getTag()).goods_id;
						Qbname = Qlist.get((Integer) tv.getTag()).brand_name;
						t5_2.setText(Qlist.get((Integer) tv.getTag()).goods_name);
						t5_4.setText(
								Qlist.get((Integer) tv.getTag()).pixel_L
										.toString()
										+ "*"
										+ Qlist.get((Integer) tv.getTag()).pixel_H
												.toString());
						t5_6.setText("个");
						t5_8.setText("1");
						t5_10
								.setText(Qlist.get((Integer) tv.getTag()).shop_price);
						t5_12
								.setText(Qlist.get((Integer) tv.getTag()).shop_price);
						allPrice();
						gPopupWindow.dismiss();
					}
				});
			}
		}
	}

    /**
     * 控制卡数量及线排
     */
    private void Calculate() {
        // Computes the synchronous card counts, totals, spares, ribbon cables, adapter plates and
        // power from the selected cards and the screen size. It then runs nettingLines, which ends
        // in allPrice. Callers clear pxlists first.
        String num;
        // An all-in-one sender counts as one unit. Otherwise the count uses the same ceiling
        // formula as the response loop, without the ×4 allowance.
        if (Fguige.equals("一体机")) {
            num = "1";
        } else {// 根据总像素面积与单品单词点之比求出显示屏下的数量
            // For example, a 3840 × 2160 screen with a 1920 × 1200 card and ratio 1 gives ceil(2)
            // × ceil(1.8) = 2 × 2 = 4.
            BigDecimal val32 = new BigDecimal(PTpixeL).divide(
                    new BigDecimal(conversion(FpixelL) * conversion(Fxb)), 0,
                    RoundingMode.UP);
            BigDecimal val33 = new BigDecimal(PTpixelH).divide(
                    new BigDecimal(conversion(FpixelH) * conversion(Fxb)), 0,
                    RoundingMode.UP);
            num = String.valueOf(val32.intValue() * val33.intValue());
            // Cards other than the gigabit one also need enough total capacity; ceil(8294400 /
            // 2304000) = 4, so the count stays at 4.
            if (!t1_2.getText().toString().equals("千兆网卡")) {
                BigDecimal val35 = new BigDecimal(PTpixelAll).divide(
                        new BigDecimal(pixel_num), 0,
                        RoundingMode.UP);
                if (conversion(num) < val35.intValue()) {
                    num = val35.toString();
                }
            }
        }
        // F_shipin is set when two or more USB-linked units are needed, and cleared otherwise on
        // each recalculation.
        if (Fguige.equals("一体机机联USB") && conversion(num) >= 2) {
            F_shipin = "拼接器";//判断主机与副机是否需要拼接器
        } else {
            F_shipin = "";
        }
        // The tag holds the same count; the total, the power figure and postData read t1_8's text.
        t1_8.setTag(num);
        t1_8.setText(num);
        //算出总价格
        BigDecimal val36 = new BigDecimal(conversion(Fprice)
                * conversion(t1_8.getText().toString())).setScale(2,
                RoundingMode.HALF_UP);
        t1_12.setText(val36.toString());
        t1_12.setTag(val36.toString());
        //按比例算出数量
        BigDecimal val39 = new BigDecimal(conversion(t1_8.getText().toString())
                * 0.02).setScale(0, RoundingMode.UP);
        final String fnum = val39.toString();
        tBP1_8.setText(fnum);
        tBP1_8.setTag(fnum);
        //算出所有的金额
        final String stfjs = halfInS(val39.doubleValue()
                * conversion(Fprice));
        tBP1_12.setText(stfjs);
        tBP1_12.setTag(stfjs);
        // An unchecked spare box zeros both text and tag, while the computed values stay captured
        // in the listener below.
        if (!cbb1.isChecked()) {
            tBP1_8.setText("0");
            tBP1_12.setText("0");
            tBP1_8.setTag("0");
            tBP1_12.setTag("0");
        }
        // Each run replaces the previous listener with one that captures this run's fnum and
        // stfjs.
        cbb1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (cbb1.isChecked()) {
                    tBP1_8.setText(fnum);
                    tBP1_12.setText(stfjs);
                    tBP1_8.setTag(fnum);
                    tBP1_12.setTag(stfjs);
                    allPrice();
                } else {
                    tBP1_8.setText("0");
                    tBP1_12.setText("0");
                    tBP1_8.setTag("0");
                    tBP1_12.setTag("0");
                    allPrice();
                }
            }
        });
        // This local xtH hides the field; the plate rule at the end reads whichever value the
        // chosen branch set.
        String xtH;
        if (!pingT.equals("室内租赁") && !pingT.equals("室外租赁")) {
            // Way "372" boxes take the card count and grid from the intent and lay cables for two
            // box types, with layers equal to half of xtH and of xtH02, rounded up. paiXian_02
            // runs first because it only appends, and paiXian then totals every entry in pxlists.
            if (Way.equals("372") && pingT.equals("防水箱体")) {
                // 防水箱体
                t2_8.setText(ptnum);
                t2_8.setTag(ptnum);
                cardHeight.setText(ptnumH);
                cardLenght.setText(ptnumL);
                pxBo = false;
                pxll.setVisibility(View.VISIBLE);
                pxYll.setVisibility(View.VISIBLE);
                xtH = this.xtH;
                BigDecimal decHig11 = new BigDecimal(xtH)
                        .divide(new BigDecimal(2), 0, RoundingMode.UP);
                BigDecimal decHig22 = new BigDecimal(xtH02)
                        .divide(new BigDecimal(2), 0, RoundingMode.UP);
                System.out.println(decHig22.intValue() + ">>>>>" + ptnum02);
                System.out.println(decHig11.intValue() + ">>>.......>>" + ptnum01);
                paiXian_02(decHig22.intValue(), conversion(ptnum02));
                paiXian(decHig11.intValue(), conversion(ptnum01));
            } else {
                double xHeight;
                double xLength;
                // Under "320", rows = ceil(mohig / ports). If ports exceed module rows, per =
                // floor(ports / mohig) and columns = ceil(molen / per); otherwise there are molen
                // columns. For example, mohig 4, 8 ports and molen 10 give 1 row and 5 columns.
                if (interF.equals("320")) {
                    BigDecimal decimal8Big = new BigDecimal(mohig).divide(new BigDecimal(interNum), 0, RoundingMode.UP);
                    xHeight = decimal8Big.doubleValue();
                    xtH = decimal8Big.toString();
                    if (conversion(mohig) / conversion(interNum) < 1) {//控制自由安排排列的数量
                        BigDecimal decimal8Big2 = new BigDecimal(interNum).divide(new BigDecimal(mohig), 0, RoundingMode.DOWN);
                        BigDecimal decimal8Big_606 = new BigDecimal(molen).divide(new BigDecimal(decimal8Big2.doubleValue()), 0, RoundingMode.UP);
                        xLength = decimal8Big_606.doubleValue();
                    } else {
                        BigDecimal decimal8Big_605 = new BigDecimal(molen).divide(new BigDecimal(1), 0, RoundingMode.UP);
                        xLength = conversion(molen);

                    }
                } else {
                    // Otherwise the same row search as in the response runs on the selected card.
                    // It starts at max(ceil(height / (card height × ratio)), ceil(mohig / ports))
                    // and adds rows until one card drives at least one module width.
                    BigDecimal val41 = new BigDecimal(PTpixelH)
                            .divide(new BigDecimal(
                                            conversion(JpixelH)//接收卡高
                                                    * conversion(Jxb)), 0,
                                    RoundingMode.UP);
                    BigDecimal moHigh = new BigDecimal(mohig);
                    String interNum8 = interNum;
                    if (interWay.equals("50")) {
                        // A "50" interface counts eight per unit, so a local copy is scaled and
                        // the stored interNum is left as selected.
                        interNum8 = halfInS(conversion(interNum) * 8);
                    }
                    BigDecimal val42 = moHigh
                            .divide(new BigDecimal(interNum8), 0, RoundingMode.UP);
                    if (val41.compareTo(val42) == 1) {
                        xHeight = val41.intValue();
                        xtH = val41.toString();
                    } else {
                        xHeight = val42.intValue();
                        xtH = val42.toString();
                    }
                    // For example, JpixelAll 65536, Jxb 1, showD 1, lampD 0.65, height 1024 and 8
                    // rows give 42598.4 / 128, rounded down to 332. Capped at a 256-wide card that
                    // is 4 modules of 64 pixels, so xLength becomes 4.
                    while (true) {
                        //高*宽
                        BigDecimal val43 = new BigDecimal(
                                conversion(JpixelAll)//接收卡
                                        * conversion(Jxb) * showD * lampD)
                                .divide(new BigDecimal(PTpixelH
                                        / xHeight), 0, RoundingMode.DOWN);
                        double jPL = val43.doubleValue();
                        if (val43.doubleValue() > conversion(JpixelL)) {
                            jPL = conversion(JpixelL);
                            if (conversion(JpixelL) < conversion(pixelL)) {
                                xLength = 0;//类似于约掉单元格的数量以满足
                                break;
                            }
                        }
                        BigDecimal decxLeny = new BigDecimal(jPL)
                                .divide(new BigDecimal(pixelL), 0,
                                        RoundingMode.DOWN);
                        System.out.println(
                                decxLeny.doubleValue() + ">>>>>=1>>>" + xHeight);
                        if (decxLeny.doubleValue() >= 1) {
                            xLength = decxLeny.doubleValue();
                            xtH = xHeight + "";
                            break;
                        } else {
                            xHeight = xHeight + 1;
                        }
                    }
                    // Columns = ceil(molen / modules per card); 10 modules across at 4 per card
                    // gives 3, so the count is 3 × 8 = 24.
                    BigDecimal decMoLen = new BigDecimal(molen)
                            .divide(new BigDecimal(xLength), 0,
                                    RoundingMode.UP);
                    xLength = decMoLen.intValue();
                }
                System.out.println(PTpixeL);
                System.out.println(JpixelL);
                System.out.println(Jxb);
                System.out.println(showD);
                System.out.println(lampD);
                System.out.println(PTpixelAll + ">>>>>>>>>>>>>");
                System.out.println(xHeight);
                System.out.println(xLength + ">>");
                System.out.println(PTpixeL + ">>" + JpixelL + ">>" + JpixelH + ">>"
                        + Jxb);
                System.out.println(xHeight + ">>2222>");
                System.out.println(">>" + mohig + ">>" + interWay + ">>" + interNum);
                cardHeight.setText(xHeight + "");
                cardLenght.setText(xLength + "");
                // Saved for nettingLines, which derives cable counts and lengths from this grid.
                jCartLength = xLength;
                jCartHeight = xHeight;
                t2_8.setText(halfInS(xLength * xHeight));
                t2_8.setTag(halfInS(xLength * xHeight));
                pxll.setVisibility(View.VISIBLE);
                pxYll.setVisibility(View.VISIBLE);
                // Cable layers = ceil((mohig / rows) / 2); 8 module rows over 2 card rows gives 4,
                // so there are 2 layers. paiXian takes the card count as the per-layer length.
                BigDecimal val65 = new BigDecimal(conversion(mohig) / xHeight);
                BigDecimal decHigh = val65.divide(
                        new BigDecimal(2), 0, RoundingMode.UP);
                paiXian(decHigh.intValue(),
                        conversion(t2_8.getText().toString()));
            }
            // Receiving total = unit price × count, to two decimals rounded half up.
            BigDecimal val38 = new BigDecimal(conversion(Jprice)
                    * conversion(t2_8.getText().toString())).setScale(2,
                    BigDecimal.ROUND_HALF_UP);
            t2_12.setText(val38.toString());
            t2_12.setTag(val38.toString());
        } else {
            // 租赁
            Double price = conversion(ptnum) * conversion(zlprice);
            t2_8.setText(ptnum);
            t2_12.setText(halfInS(price));
            t2_8.setTag(ptnum);
            t2_12.setTag(halfInS(price));
            cardHeight.setText(ptnumH);
            cardLenght.setText(ptnumL);
            pxBo = false;
            pxll.setVisibility(View.VISIBLE);
            pxYll.setVisibility(View.VISIBLE);
            xtH = this.xtH;
            BigDecimal decHig0 = new BigDecimal(xtH)
                    .divide(new BigDecimal(2), 0, BigDecimal.ROUND_UP);
            paiXian(decHig0.intValue(), conversion(ptnum));
        }

        //钣金展开面积
        if (interF.equals("08")) {
            // Adapter plates exist only under "08": one per receiving card when mohig / xtH is at
            // most 8, two per card above that. For example, mohig 16 with 2 rows gives 8, so the
            // plate count equals the card count.
            if (conversion(mohig) / conversion(xtH) <= 8) {
                platenum.setText(t2_8.getText().toString());
            } else {
                platenum.setText(halfInS(2 * conversion(t2_8.getText().toString())));
            }
            plateallP.setText(halfInS(conversion(platenum.getText().toString()) * conversion(plateP)));
        } else {
            plateallP.setText("0");
        }
        // 算出比例的数量
        val39 = new BigDecimal(conversion(t2_8.getText().toString())
                * 0.02).setScale(0, BigDecimal.ROUND_UP);
        final String jnum = val39.toString();
        tBP2_8.setText(jnum);
        tBP2_8.setTag(jnum);
        // 算出比例的金额
        final String tfjs = halfInS(val39.doubleValue()
                * conversion(t2_10.getText().toString()));
        tBP2_12.setText(tfjs);
        tBP2_12.setTag(tfjs);
        if (!cbb2.isChecked()) {
            tBP2_8.setText("0");
            tBP2_12.setText("0");
            tBP2_8.setTag("0");
            tBP2_12.setTag("0");
        }
        cbb2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (cbb2.isChecked()) {
                    tBP2_8.setText(jnum);
                    tBP2_12.setText(tfjs);
                    tBP2_8.setTag(jnum);
                    tBP2_12.setTag(tfjs);
                    allPrice();
                } else {
                    tBP2_8.setText("0");
                    tBP2_12.setText("0");
                    tBP2_8.setTag("0");
                    tBP2_12.setTag("0");
                    allPrice();
                }
            }
        });
        // 算出功率
        if (cailiao.equals("同步系统")) {
            // Power is computed here only for the synchronous system: sending count × Fpower plus
            // receiving count × Jpower, with the receiving part zero while its row is hidden. For
            // example, 4 × 3 + 24 × 3 = 84, shown as 84 / 1000 kW.
            Double valH = conversion(t1_8
                    .getText().toString()) * conversion(Fpower);
            Double value4 = conversion(t2_8
                    .getText().toString());
            Double valH2 = value4 * conversion(Jpower);
            if (t2_LL.getVisibility() == View.GONE) {
                valH2 = 0.0;
            }
            BigDecimal val47 = new BigDecimal(valH + valH2).setScale(3,
                    BigDecimal.ROUND_UP);
            allpower = val47.toString();
            // 四舍五入求KW
            kongzhi_powerAll.setText(halfInS(conversion(allpower) / 1000) + "KW");
        }
        // nettingLines ends with allPrice, so the grand total refreshes only after everything
        // above is set.
        nettingLines();
    }

    /**
     * 异型屏
     */
    private void YCalculate() {

        // The async counterpart of Calculate. It counts and prices the async sending card; then,
        // once YJdata has set JYgoodsid, it sizes the receiving grid, cables and plates, and
        // finishes with power and nettingLinesY. The sending count here has no total-pixel check.
        if (YFlist.size() != 0) {
            BigDecimal val32 = new BigDecimal(PTpixeL).divide(
                    new BigDecimal(conversion(YFpixelL) * conversion(YFxb)), 0,
                    BigDecimal.ROUND_UP);
            BigDecimal val33 = new BigDecimal(PTpixelH).divide(
                    new BigDecimal(conversion(YFpixelH) * conversion(YFxb)), 0,
                    BigDecimal.ROUND_UP);
            // For example, a 1280 × 512 screen with a 1024 × 512 card at ratio 1 gives 2 × 1 = 2.
            t3_8.setText(String.valueOf(val32.intValue() * val33.intValue()));

            BigDecimal val36 = new BigDecimal(conversion(YFprice)
                    * conversion(t3_8.getText().toString())).setScale(2,
                    RoundingMode.HALF_UP);
            t3_12.setText(val36.toString());
        }

        if (YFlist.size() != 0) {
            // Async sending spares follow the same 2% round-up rule; unlike the synchronous rows,
            // only the text is set, not the tag.
            BigDecimal val39 = new BigDecimal(conversion(t3_8.getText()
                    .toString()) * 0.02).setScale(0, RoundingMode.UP);
            final String yfnum = val39.toString();
            tBP3_8.setText(yfnum);

            final String fjs = halfInS(val39.doubleValue()
                    * conversion(YFprice));
            tBP3_12.setText(fjs);
            if (!cbb3.isChecked()) {
                tBP3_8.setText("0");
                tBP3_12.setText("0");
            }
            cbb3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (cbb3.isChecked()) {
                        tBP3_8.setText(yfnum);
                        tBP3_12.setText(fjs);
                        allPrice();
                    } else {
                        tBP3_8.setText("0");
                        tBP3_12.setText("0");
                        allPrice();
                    }
                }
            });
        }

        System.out.println(">>>>>>>>>JYgoodsid>>>>>>>>" + JYgoodsid);
        // Receiving work runs only after YJdata has chosen a card at least once.
        if (JYgoodsid != null) {
            String xtH;
            // Way "372" boxes use the box counts from the intent. paiXianY_02 runs before paiXianY
            // so that the final totals include both box types.
            if (Way.equals("372") && pingT.equals("防水箱体")) {
                // 防水箱体
                t4_8.setText(ptnum);
                cardHeight.setText(ptnumH);
                cardLenght.setText(ptnumL);
                pxBoY = false;
                xtH = this.xtH;
                BigDecimal yxtH = new BigDecimal(xtH)
                        .divide(new BigDecimal(2), 0, BigDecimal.ROUND_UP);
                System.out.println(">>>>>1111>>>t4_8>>>>" + t4_8.getText().toString());
                BigDecimal yxtH2 = new BigDecimal(xtH02)
                        .divide(new BigDecimal(2), 0, RoundingMode.UP);
                paiXianY_02(yxtH2.intValue(), conversion(ptnum02));
                paiXianY(yxtH.intValue(), conversion(ptnum01));
            } else {
                double xHeight;
                double xLength;
                if (interF.equals("320")) {
                    BigDecimal val42 = new BigDecimal(mohig).divide(new BigDecimal(YinterNum), 0, BigDecimal.ROUND_UP);
                    xHeight = val42.doubleValue();
                    xtH = val42.toString();
                    if (conversion(mohig) / conversion(YinterNum) < 1) {//控制自由安排排列的数量
                        BigDecimal decimal8Big2 = new BigDecimal(YinterNum).divide(new BigDecimal(mohig), 0, RoundingMode.DOWN);
                        BigDecimal decimal8Big_606 = new BigDecimal(molen).divide(new BigDecimal(decimal8Big2.doubleValue()), 0, RoundingMode.UP);
                        xLength = decimal8Big_606.doubleValue();
                    } else {
                        BigDecimal decimal8Big_605 = new BigDecimal(molen).divide(new BigDecimal(1), 0, RoundingMode.UP);
                        xLength = conversion(molen);
                    }
                } else {
                    // The same row search as Calculate, except that the port count is used as is
                    // even for "50" cards.
                    BigDecimal val41 = new BigDecimal(PTpixelH).divide(new BigDecimal(conversion(YJpixelH) * conversion(YJxb)), 0, BigDecimal.ROUND_UP);
                    BigDecimal val42 = new BigDecimal(mohig)
                            .divide(new BigDecimal(YinterNum), 0, BigDecimal.ROUND_UP);
                    if (val41.compareTo(val42) == 1) {
                        xHeight = val41.intValue();
                        xtH = val41.toString();
                    } else {
                        xHeight = val42.intValue();
                        xtH = val42.toString();
                    }
                    while (true) {
                        //高*宽
                        BigDecimal val43 = new BigDecimal(
                                conversion(YJpixelAll)// 接收卡
                                        * conversion(YJxb) * showD * lampD)
                                .divide(new BigDecimal(PTpixelH / xHeight), 0, BigDecimal.ROUND_DOWN);
                        double jPL = val43.doubleValue();
                        if (val43.doubleValue() > conversion(YJpixelL)) {
                            jPL = conversion(YJpixelL);
                            if (conversion(YJpixelL) < conversion(pixelL)) {
                                xLength = 0;
                                break;
                            }
                        }
                        BigDecimal decxLeny = new BigDecimal(jPL)
                                .divide(new BigDecimal(pixelL), 0,
                                        RoundingMode.DOWN);
                        System.out.println(
                                decxLeny.doubleValue() + ">>>>>=1>>>" + xHeight);
                        if (decxLeny.doubleValue() >= 1) {
                            xLength = decxLeny.doubleValue();
                            xtH = xHeight + "";
                            break;
                        } else {
                            xHeight = xHeight + 1;
                        }
                    }
                    BigDecimal decMoLen = new BigDecimal(molen).divide(new BigDecimal(xLength), 0, BigDecimal.ROUND_UP);
                    xLength = decMoLen.intValue();
                }
                cardHeight.setText(xHeight + "");
                cardLenght.setText(xLength + "");
                jYCartLength = xLength;//接收卡长
                jYCartHeight = xHeight;//接收卡高
                // String.valueOf of the double keeps a trailing ".0", for example "24.0"; later
                // readers parse it back with conversion.
                t4_8.setText(String.valueOf(xLength * xHeight));
                System.out.println(xLength + ">yy>");
                System.out.println(PTpixeL + ">>" + YJpixelL + ">>" + YJpixelH + ">>"
                        + YJxb);
                System.out.println(xHeight + ">>2222>");
                System.out.println(">>" + mohig + ">>" + YinterNum);
                BigDecimal val65 = new BigDecimal(conversion(mohig) / xHeight);
                BigDecimal decHigh = val65.divide(new BigDecimal(2), 0, BigDecimal.ROUND_UP);
                paiXianY(decHigh.intValue(), conversion(t4_8.getText().toString()));
            }
            BigDecimal val38 = new BigDecimal(conversion(YJprice)
                    * conversion(t4_8.getText().toString())).setScale(2,
                    RoundingMode.HALF_UP);
            t4_12.setText(val38.toString());

            //钣金展开面积
            if (interF.equals("08")) {
                // The async plate count is based on t3_8, the async sending count, whereas the
                // synchronous rule uses the receiving count.
                if (conversion(mohig) / conversion(xtH) <= 8) {
                    plateYnum.setText(t3_8.getText().toString());
                } else {
                    plateYnum.setText(halfInS(2 * conversion(t3_8.getText().toString())));
                }
                plateYallP.setText(halfInS(conversion(plateYnum.getText().toString()) * conversion(plateP)));
            } else {
                plateYallP.setText("0");
            }

            BigDecimal val39 = new BigDecimal(conversion(t4_8.getText()
                    .toString()) * 0.02).setScale(0,
                    RoundingMode.UP);
            final String yjnum = val39.toString();
            tBP4_8.setText(yjnum);

            final String yjs = halfInS(val39.doubleValue()
                    * conversion(YJprice));
            tBP4_12.setText(yjs);
            if (!cbb4.isChecked()) {
                tBP4_8.setText("0");
                tBP4_12.setText("0");
            }
            cbb4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (cbb4.isChecked()) {
                        tBP4_8.setText(yjnum);
                        tBP4_12.setText(yjs);
                        allPrice();
                    } else {
                        tBP4_8.setText("0");
                        tBP4_12.setText("0");
                        allPrice();
                    }
                }
            });
        }
        // 算出功率
        if (!cailiao.equals("同步系统")) {
            // Async power: sending count × YFpower plus receiving count × YJpower, with the latter
            // zero while t4LL is hidden. The kW figure is rounded up to three decimals.
            Double valH = conversion(t3_8
                    .getText().toString()) * conversion(YFpower);
            Double valH2 = conversion(t4_8
                    .getText().toString()) * conversion(YJpower);
            if (t4LL.getVisibility() == View.GONE) {
                valH2 = 0.0;
            }
            BigDecimal val47 = new BigDecimal(valH + valH2).setScale(3,
                    BigDecimal.ROUND_UP);
            allpower = val47.toString();

            BigDecimal val471 = new BigDecimal(
                    conversion(allpower) / 1000)
                    .setScale(3, BigDecimal.ROUND_UP);
            kongzhi_powerAll.setText(val471.toString() + "KW");
        }
        nettingLinesY();
    }

	// 网绳
	private void nettingLines() {
		// 主网绳
		double Xnum = 0.0;
		// Chooses network-cable lengths and counts for the synchronous grid, fills the cable row
		// and refreshes the total. Main cables run along the rows and sub cables between them, and
		// each takes the first nettingLinelist entry at least as long as needed.
		double Xvalue = 0.0;
		double Xprice = 0.0;
		double Xprices = 0.0;
		String Xvalues_S = "";
		String Xnums_S = "";
		String Xprices_S = "";
		String Xtotal_S = "";
		// 副网绳
		double Ynum = 0.0;
		double Yvalue = 0.0;
		double Yprice = 0.0;
		String Yvalues_S = "";
		String Ynums_S = "";
		String Yprices_S = "";
		String Ytotal_S = "";
		double lonNum;
		double heightNum;
		netLine1_2.setText(nettingLineName);
		netLineY1_2.setText(nettingLineName);
		// Boxes and rentals size the cables by box width xiangTl and box height xiangTh, each
		// divided by 1000.
		if (pingT.equals("防水箱体") || pingT.contains("租赁")) {// 长宽主网绳计算方式
			//长网绳。
			BigDecimal big = new BigDecimal(conversion(xiangTl) / 1000.0);
			// Takes the first entry in list order whose length is enough. If none is, the
			// surcharge stays 0 and the value and attribute fields keep what they held before.
			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= big.doubleValue()) {
					Xprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueL = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdL = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			//高网绳。
			BigDecimal bigt = new BigDecimal(conversion(xiangTh) / 1000.0);
			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= bigt.doubleValue()) {
					Xprices = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueH = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdH = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			// Unit price = cable base price plus the length surcharge; the 02 fields use the
			// suggested price instead.
			nettingLinePricesL = halfInD(conversion(nettingLinePrice) + Xprice) + "";
			nettingLinePricesH = halfInD(conversion(nettingLinePrice) + Xprices) + "";
			
			nettingLinePricesL02 = halfInD(conversion(nettingLinePrice02) + Xprice) + "";
			nettingLinePricesH02 = halfInD(conversion(nettingLinePrice02) + Xprices) + "";

			// With 4 boxes across and 3 down there are (4 − 1) × 3 = 9 main cables and 3 − 1 = 2
			// sub cables.
			lonNum = (conversion(ptnumL) - 1) * conversion(ptnumH);
			heightNum = conversion(ptnumH) - 1;
		} else {
			// 主网绳
			BigDecimal dl = new BigDecimal(PTpixeL);
			// Main length = ceil(PTpixeL / card columns) × jsize / 1000. For example, 1280 pixels
			// over 5 columns gives 256, and × 4 / 1000 gives 1.024.
			BigDecimal dt = dl.divide(new BigDecimal(jCartLength),0, BigDecimal.ROUND_UP);
			BigDecimal d = new BigDecimal(dt.doubleValue() * conversion(jsize) / 1000.0);

			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= d.doubleValue()) {
					Xprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueL = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdL = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			// 副网绳
			BigDecimal de = new BigDecimal(PTpixelH);
			BigDecimal dat = de.divide(new BigDecimal(jCartHeight),0, BigDecimal.ROUND_UP);
			BigDecimal da = new BigDecimal(dat.doubleValue() * conversion(jsize) / 1000.0);
			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= da.doubleValue()) {
					Yprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueH = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdH = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			nettingLinePricesL = halfInD(conversion(nettingLinePrice) + Xprice) + "";
			nettingLinePricesH = halfInD(conversion(nettingLinePrice) + Yprice) + "";
			
			nettingLinePricesL02 = halfInD(conversion(nettingLinePrice02) + Xprice) + "";
			nettingLinePricesH02 = halfInD(conversion(nettingLinePrice02) + Yprice) + "";

			// With 5 columns and 8 rows there are 4 × 8 = 32 main and 7 sub cables; a single
			// column or row gives zero of that kind.
			lonNum = (jCartLength - 1) * jCartHeight;
			heightNum = jCartHeight - 1;
		}
		
		// With both kinds, the row joins the main and sub figures with "|"; postData looks for
		// that mark to write two records.
		if (lonNum != 0) {
			nettingLineNumL = lonNum + "";// 主网绳数量
			Xnum = lonNum;
			Xvalues_S = nettingLineValueL + "";// 主网绳数值
			Xnums_S = Xnum + "";// 主网绳数量
			Xprices_S = nettingLinePricesL + "";// 主网绳单价
			Xtotal_S = halfInS(conversion(nettingLinePricesL) * lonNum);// 主网绳合计
			Xvalue = lonNum * conversion(nettingLinePricesL);
			if (heightNum != 0) {
				nettingLineNumH = heightNum + "";// 副网绳数量
				Ynum = heightNum;
				Yvalues_S = "|" + nettingLineValueH + "";// 副网绳数值
				Ynums_S = "|" + Ynum + "";// 副网绳数量
				Yprices_S = "|" + nettingLinePricesH + "";// 副网绳单价
				Ytotal_S = "|" + halfInS(conversion(nettingLinePricesH) * heightNum);// 副网绳合计
				Yvalue = conversion(nettingLinePricesH) * heightNum;
			}
		} else if (heightNum != 0) {// 主网绳数量为0时，副网绳作为主网绳显示
			// With only sub cables, they are shown as main cables, and their price and attribute
			// id are copied into the L fields that postData reads for a single record.
			nettingLineNumL = heightNum + "";// 主网绳数量
			Xnum = heightNum;
			nettingLinePricesL = nettingLinePricesH;
			nettingLineAttrIdL = nettingLineAttrIdH;
			Xvalues_S = nettingLineValueH + "";// 主网绳数值
			Xnums_S = heightNum + "";// 主网绳数量
			Xprices_S = nettingLinePricesH + "";// 主网绳单价
			Xtotal_S = halfInS(conversion(nettingLinePricesH) * heightNum);// 主网绳合计
			
			Yvalue = conversion(nettingLinePricesH) * heightNum;

		}

		Xvalue = Xvalue + Yvalue;
		String nettingLineValue = "";
		String nettingLineNum = "";
		String nettingLinePrices = "";
		String nettingLineTotal = "";
		// The tag holds the numeric grand total. allPrice and postData read the tag because the
		// text may contain "|".
		if (Xvalue > 0) {
			nettingLineValue = Xvalues_S + Yvalues_S;// 主绳数值+副绳数值
			nettingLineNum = Xnums_S + Ynums_S;// 主绳数量+副绳数量
			nettingLinePrices = Xprices_S + Yprices_S;// 主绳单价+副绳单价
			nettingLineTotal = Xtotal_S + Ytotal_S;// 主绳合计+副绳合计

			netLine1_4.setText(nettingLineValue);
			netLine1_8.setText(nettingLineNum);
			netLine1_10.setText(nettingLinePrices);
			netLine1_12.setText(nettingLineTotal);
			netLine1_12.setTag(halfInS(Xvalue));
		} else {
			netLine1_4.setText("------");
			netLine1_8.setText("0");
			netLine1_10.setText("0");
			netLine1_12.setText("0");
			netLine1_12.setTag("0");
		}
		allPrice();
	}

	private void nettingLinesY() {
		// Y型
		// 主网绳
		double Xnum = 0.0;
		// The same as nettingLines but for the async grid. Here the sub-cable count is ptnumH or
		// jYCartHeight, not one less.
		double Xvalue = 0.0;
		double Xprice = 0.0;
		String Xvalues_S = "";
		String Xnums_S = "";
		String Xprices_S = "";
		String Xtotal_S = "";
		// 副网绳
		double Ynum = 0.0;
		double Yvalue = 0.0;
		double Yprice = 0.0;
		String Yvalues_S = "";
		String Ynums_S = "";
		String Yprices_S = "";
		String Ytotal_S = "";
		double lonNum;
		double heightNum;
		// 网绳
		if (pingT.equals("防水箱体") || pingT.contains("租赁")) {// 长宽主网绳计算方式
			// 主网绳
			BigDecimal big = new BigDecimal(conversion(xiangTl) / 1000.0);
			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= big.doubleValue()) {
					Xprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueYL = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdYL = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			// 副网绳
			BigDecimal bigyh = new BigDecimal(conversion(xiangTh) / 1000.0);
			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= bigyh.doubleValue()) {
					Yprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueYH = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdYH = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			nettingLinePricesYL = halfInD(conversion(nettingLinePrice) + Xprice) + "";
			nettingLinePricesYH = halfInD(conversion(nettingLinePrice) + Yprice) + "";
			
			nettingLinePricesYL02 = halfInD(conversion(nettingLinePrice02) + Xprice) + "";
			nettingLinePricesYH02 = halfInD(conversion(nettingLinePrice02) + Yprice) + "";

			lonNum = (conversion(ptnumL) - 1) * conversion(ptnumH);//主网绳的数量
			heightNum = conversion(ptnumH);//副网绳的数量
		} else {
			// 主网绳
			BigDecimal dl = new BigDecimal(PTpixeL);
			BigDecimal dt = dl.divide(new BigDecimal(jYCartLength),0, BigDecimal.ROUND_UP);
			BigDecimal d = new BigDecimal(dt.doubleValue() * conversion(jsize) / 1000.0);

			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= d.doubleValue()) {
					Xprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueYL = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdYL = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			// 副网绳 高。
			BigDecimal de = new BigDecimal(PTpixelH);
			BigDecimal dat = de.divide(new BigDecimal(jYCartHeight),0, BigDecimal.ROUND_UP);
			BigDecimal da = new BigDecimal(dat.doubleValue() * conversion(jsize) / 1000.0);
			for (int i = 0; i < nettingLinelist.size(); i++) {
				if (conversion(nettingLinelist.get(i).attr_value) >= da.doubleValue()) {
					Yprice = conversion(nettingLinelist.get(i).attr_price);// 选中网绳的单价
					nettingLineValueYH = nettingLinelist.get(i).attr_value;// 选中网绳的数值
					nettingLineAttrIdYH = nettingLinelist.get(i).goods_attr_id;
					break;
				}
			}
			nettingLinePricesYL = halfInD(conversion(nettingLinePrice) + Xprice) + "";
			nettingLinePricesYH = halfInD(conversion(nettingLinePrice) + Yprice) + "";
			
			nettingLinePricesYL02 = halfInD(conversion(nettingLinePrice02) + Xprice) + "";
			nettingLinePricesYH02 = halfInD(conversion(nettingLinePrice02) + Yprice) + "";

			lonNum = (jYCartLength - 1)*jYCartHeight ;//主网绳的数量
			heightNum = jYCartHeight;//副网绳的数量
		}
		if (lonNum  != 0) {
			nettingLineNumYL = lonNum + "";// 主网绳数量
			Xnum = lonNum ;
			Xvalues_S = nettingLineValueYL + "";// 主网绳数值
			Xnums_S = Xnum + "";// 主网绳数量
			Xprices_S = nettingLinePricesYL + "";// 主网绳单价
			Xtotal_S = halfInS(conversion(nettingLinePricesYL) * lonNum);// 主网绳合计
			Xvalue = lonNum * conversion(nettingLinePricesYL);
			if (heightNum != 0) {
				nettingLineNumYH = heightNum + "";// 副网绳数量
				Ynum = heightNum;
				Yvalues_S = "|" + nettingLineValueYH + "";// 副网绳数值
				Ynums_S = "|" + Ynum + "";// 副网绳数量
				Yprices_S = "|" + nettingLinePricesYH + "";// 副网绳单价
				Ytotal_S = "|" + halfInS(conversion(nettingLinePricesYH) * heightNum);// 副网绳合计
				Yvalue = conversion(nettingLinePricesYH) * heightNum;
			}
		} else if (heightNum != 0) {
			nettingLineNumYL = heightNum + "";// 主网绳数量
			Xnum = heightNum;
			nettingLinePricesYL = nettingLinePricesYH;//主网绳单价= 副网绳单价
			nettingLineAttrIdYL = nettingLineAttrIdYH;//选中网绳的ID
			Xvalues_S = nettingLineValueYH + "";// 主网绳数值
			Xnums_S = heightNum + "";// 主网绳数量
			Xprices_S = nettingLinePricesYH + "";// 主网绳单价
			Xtotal_S = halfInS(conversion(nettingLinePricesYH) * heightNum);// 主网绳合计
		
			Xvalue = conversion(nettingLinePricesYH) * heightNum;
		}

		Xvalue = Xvalue + Yvalue;
		String nettingLineValue = "";
		String nettingLineNum = "";
		String nettingLinePrices = "";
		String nettingLineTotal = "";
		if (Xvalue > 0) {
			nettingLineValue = Xvalues_S + Yvalues_S;// 主绳数值+副绳数值
			nettingLineNum = Xnums_S + Ynums_S;// 主绳数量+副绳数量
			nettingLinePrices = Xprices_S + Yprices_S;// 主绳单价+副绳单价
			nettingLineTotal = Xtotal_S + Ytotal_S;// 主绳合计+副绳合计

			netLineY1_4.setText(nettingLineValue);
			netLineY1_8.setText(nettingLineNum);
			netLineY1_10.setText(nettingLinePrices);
			netLineY1_12.setText(nettingLineTotal);
			netLineY1_12.setTag(halfInS(Xvalue));
		} else {
			netLineY1_4.setText("------");
			netLineY1_8.setText("0");
			netLineY1_10.setText("0");
			netLineY1_12.setText("0");
			netLineY1_12.setTag("0");
		}
		allPrice();
	}

	/** 排线
	 * @param pxLength 排管长度
	 * @param level 排管的层数
	 */
	@SuppressLint("DefaultLocale")
	private void paiXian(int level ,double pxLength){
		/**
		 *	排管长度
		 *	因为是双排，所以*2
		 */
		BigDecimal pxNum = new BigDecimal(pxLength * 2);
		// Adds one cable line per layer to pxlists, then totals every entry, shows the count and
		// price, and rebinds the list. Each layer needs pxLength × 2 cables, rounded up, so 24
		// cards give 48.
		pxNum = pxNum.setScale(0, BigDecimal.ROUND_UP);//排管的数量
		int hasCurrent = 0;

		// Layer i needs a length of (level − i) × moHeight / 1000, formatted to three decimals and
		// parsed back. For example, moHeight 160 with 2 layers asks for 0.32 and then 0.16.
		for (int i = 0; i < level; i++) {
			List<Double> adapterList = new ArrayList<Double>();//装入从数据库拿到的所有辊线规格的数据（未经处理）
			double doubleGuige = level - i; // 层数
			doubleGuige = Double.parseDouble(String.format("%.3f", doubleGuige * conversion(moHeight) / 1000));

			for(int j = 0;j < pxlist.size();j ++){
				double a2 = Double.parseDouble(pxlist.get(j).guige);
				if (doubleGuige == a2) {
					hasCurrent = 1;
				}
				adapterList.add(a2);
			}

			//添加当前的高度（还是为了逇)当不进数据库对比时，需要定位到当前计算所得的价格对象的规格
			adapterList.add(doubleGuige);
			// The TreeSet sorts every stocked length together with the target. If the target is
			// stocked it is chosen; otherwise the next longer length is. For example, stock 0.4,
			// 0.6, 0.8 with target 0.5 gives 0.6, while target 0.9 has no longer neighbour and its
			// layer is skipped.
			Set<Double> set = new TreeSet<Double>();
			set.addAll(adapterList);
			Iterator<Double> iterator = set.iterator();
			int iteratorG = 0;
			String iterator2 = "";
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (iteratorG == 1) {
					iterator2 = obj.toString();
					break;
				}
				// hasCurrent is set while scanning when a stocked length equals the target, and
				// cleared once that length is used.
				if (obj.toString().equals(doubleGuige + "")) {
					if (hasCurrent == 1) {
						iterator2 = obj.toString();
						hasCurrent = 0;
						break;
					}
					iteratorG = 1;
				}
			}
			if (iterator2.equals("")) {
				continue;
			}

			//根据在ArrayList中的index获取元数据
			for (int j = 0; j < pxlist.size(); j++) {
				// The first pxlist entry with that length supplies the name, ids and prices; price
				// and suggested price are unit values × count.
				if (conversion(iterator2) == conversion(pxlist.get(j).guige)) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					wp.attr_value = pxlist.get(j).attr_value;

					//数量
					wp.num = pxNum.toString();
					//包括每层排管的数量 	总金额
					wp.price = halfInS(conversion(pxlist.get(j).shop_price) * pxNum.doubleValue());
					/// 建议零售价
					wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * pxNum.doubleValue());

					pxlists.add(wp);
					break;
				}
			}

		}
		// Simple boxes wider than the card grid get extra "0.4" cables, counted as mohig × (ptnumL
		// − jCartLength); for example, 8 × (6 − 5) = 8.
		if (pingT.equals("简易箱体")&&conversion(ptnumL) - jCartLength >0) {
			for(int j = 0;j < pxlist.size();j ++){
				if (pxlist.get(j).guige.equals("0.4")) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.attr_value = pxlist.get(j).attr_value;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					//数量
					wp.num = String.format("%.0f", conversion(mohig) *(conversion(ptnumL) - jCartLength));

					//包括每层排管的数量 	总金额
					wp.price = halfInS(conversion(pxlist.get(j).shop_price) * conversion(wp.num));
					/// 建议零售价
					wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * conversion(wp.num));

					pxlists.add(wp);
					break;
				}
			}
		}
		System.out.println(pxlists.size()+">>排线数量>>");
		/**
		 * 统计排管的价格总计
		 */
		double px_price = 0;
		double px_suggested_price = 0;
		double px_num = 0;
		for (int i = 0; i < pxlists.size(); i++) {
			px_price += conversion(pxlists.get(i).price);
			px_suggested_price += conversion(pxlists.get(i).suggested_price);
			px_num += conversion(pxlists.get(i).num);

		}

		px6.setText(String.format("%.0f", px_num)); //计价
		px8.setText(halfInS(px_price));	//总金额
		px8.setTag(halfInS(px_suggested_price));
		// A new adapter over pxlists; clearing the old one first makes the list redraw from the
		// new data.
		pxAdapter = new ProjectPXAdapter(ProjectBudget_KongZhi.this,pxlists);
		if (pxLView != null) {
			pxLView.setAdapter(null);
			pxLView.setAdapter(pxAdapter);
		}
	}

	/** 排线
	 * @param jCartLength 排管长度
	 * @param level 排管的层数
	 */
	@SuppressLint("DefaultLocale")
	private void paiXian_02(int level ,double jCartLength){
		/**
		 *	排管长度
		 *	因为是双排，所以*2
		 */
		BigDecimal pxNum = new BigDecimal(jCartLength * 2);
		// The same layer matching as paiXian, for the second box type. It appends to pxlists
		// without totalling or displaying; the paiXian call that follows does both.
		pxNum = pxNum.setScale(0, BigDecimal.ROUND_UP);//排管的数量
		int hasCurrent = 0;

		for (int i = 0; i < level; i++) {
			List<Double> adapterList = new ArrayList<Double>();//装入从数据库拿到的所有辊线规格的数据（未经处理）
			double doubleGuige = level - i; // 层数
			doubleGuige = Double.parseDouble(String.format("%.3f", doubleGuige * conversion(moHeight) / 1000));

			for(int j = 0;j < pxlist.size();j ++){
				double a2 = Double.parseDouble(pxlist.get(j).guige);
				if (doubleGuige == a2) {
					hasCurrent = 1;
				}
				adapterList.add(a2);
			}

			//添加当前的高度（还是为了逇)当不进数据库对比时，需要定位到当前计算所得的价格对象的规格
			adapterList.add(doubleGuige);
			Set<Double> set = new TreeSet<Double>();
			set.addAll(adapterList);
			Iterator<Double> iterator = set.iterator();
			int iteratorG = 0;
			String iterator2 = "";
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (iteratorG == 1) {
					iterator2 = obj.toString();
					break;
				}
				if (obj.toString().equals(doubleGuige + "")) {
					if (hasCurrent == 1) {
						iterator2 = obj.toString();
						hasCurrent = 0;
						break;
					}
					iteratorG = 1;
				}
			}
			if (iterator2.equals("")) {
				continue;
			}

			//根据在ArrayList中的index获取元数据
			for (int j = 0; j < pxlist.size(); j++) {
				if (conversion(iterator2) == conversion(pxlist.get(j).guige)) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					wp.attr_value = pxlist.get(j).attr_value;

					//数量
					wp.num = pxNum.toString();
					//包括每层排管的数量 	总金额
					wp.price = halfInS(conversion(pxlist.get(j).shop_price) * pxNum.doubleValue());
					/// 建议零售价
					wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * pxNum.doubleValue());

					pxlists.add(wp);
					break;
				}
			}

		}

	}

	/**
	 * 排线Y<br>
	 * @param kongzhiQXTnum  层数
	 */
	private void paiXianY(int kongzhiQXTnum ,double jCartLength){

		/**
		 *	辊线长度
		 *	因为是双排，所以*2
		 */
		BigDecimal btNum = new BigDecimal(jCartLength * 2);
		// Async version of paiXian, working on pxlistsY. While the receiving row is visible each
		// line counts ceil(length × 2); while it is hidden the first line in pxlistsY counts 3 and
		// each later one 2.
		btNum = btNum.setScale(0, BigDecimal.ROUND_UP);//辊线的数量
		int hasCurrent = 0;
		for (int i = 0; i < kongzhiQXTnum; i++) {
			List<Double> adapterList = new ArrayList<Double>();//装入从数据库拿到的所有辊线规格的数据（未经处理）
			double doubleGuige = kongzhiQXTnum - i; // 层数
			doubleGuige = Double.parseDouble(String.format("%.3f", doubleGuige *  conversion(moHeight) / 1000));
			for(int j = 0;j < pxlist.size();j ++){
				double a2 = Double.parseDouble(pxlist.get(j).guige);
				if (doubleGuige == a2) {
					hasCurrent = 1;
				}
				adapterList.add(a2);
			}

			//添加当前的高度（还是为了逇)当不进数据库对比时，需要定位到当前计算所得的价格对象的规格
			adapterList.add(doubleGuige);
			Set<Double> set = new TreeSet<Double>();
			set.addAll(adapterList);
			Iterator<Double> iterator = set.iterator();
			int iteratorG = 0;
			String iterator2 = "";
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (iteratorG == 1) {
					iterator2 = obj.toString();
					break;
				}
				if (obj.toString().equals(doubleGuige + "")) {
					if (hasCurrent == 1) {
						iterator2 = obj.toString();
						hasCurrent = 0;
						break;
					}
					iteratorG = 1;
				}
			}

			//根据在ArrayList中的index获取元数据
			for (int j = 0; j < pxlist.size(); j++) {
				if (conversion(iterator2) == conversion(pxlist.get(j).guige)) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.attr_value = pxlist.get(j).attr_value;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					if (t4LL.getVisibility() == View.VISIBLE) {
						//数量
						wp.num =  btNum.toString();
						//包括每层辊排管的数量 	总金额
						wp.price = halfInS(conversion(pxlist.get(j).shop_price) * btNum.doubleValue());
						/// 建议零售价
						wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * btNum.doubleValue());
					}else {
						// The size check also sees lines already added by paiXianY_02, so after
						// that call new lines count 2.
						if (pxlistsY.size() == 0) {
							//数量
							wp.num =  3 + "";
							//包括每层辊排管的数量 	总金额
							wp.price = halfInS(conversion(pxlist.get(j).shop_price) * 3);
							/// 建议零售价
							wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * 3);
						}else{
							//数量
							wp.num =   2 + "";
							//包括每层辊排管的数量 	总金额
							wp.price = halfInS(conversion(pxlist.get(j).shop_price) * 2);
							/// 建议零售价
							wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * 2);
						}
						
					}

					pxlistsY.add(wp);
					break;
				}
			}

		}
		// The same extra "0.4" cable rule as paiXian, using the async column count jYCartLength.
		if (pingT.equals("简易箱体")&&conversion(ptnumL) - jYCartLength >0) {
			for(int j = 0;j < pxlist.size();j ++){
				if (pxlist.get(j).guige.equals("0.4")) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.attr_value = pxlist.get(j).attr_value;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					//数量
					wp.num = String.format("%.0f", conversion(mohig) *(conversion(ptnumL) - jYCartLength));

					//包括每层排管的数量 	总金额
					wp.price = halfInS(conversion(pxlist.get(j).shop_price) * conversion(wp.num));
					/// 建议零售价
					wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * conversion(wp.num));

					pxlistsY.add(wp);
					break;
				}
			}
		}

		/**
		 * 统计辊线的价格总计
		 */
		double btPrice = 0;
		double btSuggested_Price = 0;
		double btNumPrice = 0;
		// The totals include entries that paiXianY_02 added before.
		for (int i = 0; i < pxlistsY.size(); i++) {
			btPrice += conversion(pxlistsY.get(i).price);
			btSuggested_Price += conversion(pxlistsY.get(i).suggested_price);
			btNumPrice += conversion(pxlistsY.get(i).num);
		}

		pxY6.setText(String.format("%.0f", btNumPrice)); //辊线计价
		pxY8.setText(halfInS(btPrice));	//总金额
		pxY8.setTag(halfInS(btSuggested_Price));
		pxAdapterY = new ProjectPXAdapter(ProjectBudget_KongZhi.this,pxlistsY);
		if (pxLViewY != null) {
			pxLViewY.setAdapter(null);
			pxLViewY.setAdapter(pxAdapterY);
		}
	}

	// Appends async lines for the second box type with the same quantity rules as paiXianY,
	// leaving totals and display to the paiXianY call that follows.
	private void paiXianY_02(int kongzhiQXTnum ,double jCartLength){

		/**
		 *	辊线长度
		 *	因为是双排，所以*2
		 */
		BigDecimal btNum = new BigDecimal(jCartLength * 2);
		btNum = btNum.setScale(0, BigDecimal.ROUND_UP);//辊线的数量
		int hasCurrent = 0;
		for (int i = 0; i < kongzhiQXTnum; i++) {
			List<Double> adapterList = new ArrayList<Double>();//装入从数据库拿到的所有辊线规格的数据（未经处理）
			double doubleGuige = kongzhiQXTnum - i; // 层数
			doubleGuige = Double.parseDouble(String.format("%.3f", doubleGuige *  conversion(moHeight) / 1000));
			for(int j = 0;j < pxlist.size();j ++){
				double a2 = Double.parseDouble(pxlist.get(j).guige);
				if (doubleGuige == a2) {
					hasCurrent = 1;
				}
				adapterList.add(a2);
			}

			//添加当前的高度（还是为了逇)当不进数据库对比时，需要定位到当前计算所得的价格对象的规格
			adapterList.add(doubleGuige);
			Set<Double> set = new TreeSet<Double>();
			set.addAll(adapterList);
			Iterator<Double> iterator = set.iterator();
			int iteratorG = 0;
			String iterator2 = "";
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (iteratorG == 1) {
					iterator2 = obj.toString();
					break;
				}
				if (obj.toString().equals(doubleGuige + "")) {
					if (hasCurrent == 1) {
						iterator2 = obj.toString();
						hasCurrent = 0;
						break;
					}
					iteratorG = 1;
				}
			}

			//根据在ArrayList中的index获取元数据
			for (int j = 0; j < pxlist.size(); j++) {
				if (conversion(iterator2) == conversion(pxlist.get(j).guige)) {//经过处理的arraylist
					ProjectBudget_PX wp = new ProjectBudget_PX();
					wp.goods_name = pxlist.get(j).goods_name;
					wp.goods_id = pxlist.get(j).goods_id;
					wp.shop_price = pxlist.get(j).shop_price;
					wp.attr_value = pxlist.get(j).attr_value;
					wp.goods_attr_id = pxlist.get(j).goods_attr_id;
					if (t4LL.getVisibility() == View.VISIBLE) {
						//数量
						wp.num =  btNum.toString();
						//包括每层辊排管的数量 	总金额
						wp.price = halfInS(conversion(pxlist.get(j).shop_price) * btNum.doubleValue());
						/// 建议零售价
						wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * btNum.doubleValue());
					}else {
						if (pxlistsY.size() == 0) {
							//数量
							wp.num =  3 + "";
							//包括每层辊排管的数量 	总金额
							wp.price = halfInS(conversion(pxlist.get(j).shop_price) * 3);
							/// 建议零售价
							wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * 3);
						}else{
							//数量
							wp.num =   2 + "";
							//包括每层辊排管的数量 	总金额
							wp.price = halfInS(conversion(pxlist.get(j).shop_price) * 2);
							/// 建议零售价
							wp.suggested_price = halfInS(conversion(pxlist.get(j).suggested_price) * 2);
						}
						
					}

					pxlistsY.add(wp);
					break;
				}
			}

		}

	}

	//算总价
	private void allPrice(){
		// Recomputes the grand total from row texts and tags, so it must run after every row it
		// reads has been filled.
		Double tAllPrice = 0.0;
		Double netLine1 = 0.0;
		Double tSandE = 0.0; //预算界面制作费
		Double suggestP;
		Double allplateP ;
		// Synchronous total: sending total, plus receiving total and spares while the receiving
		// row is visible, plus ribbon cables, adapter plates and the network cables from
		// netLine1_12's tag.
		if (cailiao.equals("同步系统")) {
			//辊线支架
			tAllPrice =  conversion(t1_12.getText().toString());
			//托线架
			if (t2_LL.getVisibility() == View.VISIBLE) {
				tAllPrice +=  conversion(t2_12.getText().toString());
			}
			//制作费
			tSandE = conversion( tBP1_12.getText().toString());
			if (t2_LL.getVisibility() == View.VISIBLE) {
				tSandE += conversion( tBP2_12.getText().toString());
			}

			//排管总金额
			suggestP =  conversion(px8.getText().toString());
			//板材价格
			allplateP =  conversion(plateallP.getText().toString());

			//调整架 预算
			if (t2_LL.getVisibility() == View.VISIBLE) {
				netLine1 =  conversion(netLine1_12.getTag().toString());
			}
			suggestP += (pingT.equals("简易箱体"))?
					0.0:((pingT.equals("型材方钢"))?0:0);

			kongzhi_sumprice.setText("¥" + halfInS(tAllPrice + tSandE + suggestP + allplateP + netLine1) + "元");

		} else {
			//辊线支架
			Double t3_12Price = conversion(t3_12.getText().toString());
			//牵引装置
			Double t5_12Price = conversion(t5_12.getText().toString());

			//制作费
			Double tBP3Price = conversion(tBP3_12.getText().toString());
			//排管总金额
			Double pxYPrice = conversion(pxY8.getText().toString());
			//板材价格
			Double plateYPrice = conversion(plateYallP.getText().toString());
			// Asynchronous total: the receiving card, its spares and its network cables count only
			// while t4LL is visible.
			Double t4_12Price = 0.0;
			Double tBP4Price = 0.0;
			Double netLineY1 = 0.0;
			if (t4LL.getVisibility() == View.VISIBLE) {
				//托线架
				t4_12Price = conversion(t4_12.getText().toString());
				tBP4Price = conversion(tBP4_12.getText().toString());
				//调整架 预算
				netLineY1 = conversion(netLineY1_12.getTag().toString());
			}

			kongzhi_sumprice.setText("¥" + halfInS(t5_12Price + t3_12Price + t4_12Price + tBP3Price + tBP4Price
					+ pxYPrice + plateYPrice + netLineY1) + "元");
		}

	}

	// Writes the screen size, cards, network cables, adapter plate and ribbon cables into
	// AddressData.projectmap as JSON objects. It uses the async rows for "异步系统" and "同异步系统" and
	// the synchronous rows otherwise, then adds standby text, power and modes to pingtisize.
	@SuppressLint("ShowToast")
	private void postData() {
		// 把控制信息、发送卡、接收卡、网线、转接板、排线存到 AddressData.projectmap 里
		Map<String, String> postdate = new HashMap<String, String>();
		// Screen width, height and total pixels as displayed, that is, the values rounded half up.
		postdate.put("xptlenght", kongzhi_linght.getText().toString());
		postdate.put("xptheight", kongzhi_height.getText().toString());
		postdate.put("xptsize", kongzhi_sum.getText().toString());
		JSONObject jsonObject = new JSONObject(postdate);
		AddressData.projectmap.put("xpingtisize", jsonObject);
		String standby = "";
		Map<String, Object> fcardMap;
		Map<String, Object> JcardMap = null;
		if (cailiao.equals("异步系统") || cailiao.equals("同异步系统")) {
			//判断是异步系统，只用异步的内容

			/**
			 * 发送卡
			 */
			Double wqty = conversion(tBP3_8.getText().toString())
					+ conversion(t3_8.getText().toString());
			Double ptotal = conversion(tBP3_12.getText().toString())
					+ conversion(t3_12.getText().toString());
			// Quantity and total include the spares; for example, 2 cards and 1 spare give num
			// 3.0.
			fcardMap = new HashMap<String, Object>();
			fcardMap.put("goods", "异步发送卡");
			fcardMap.put("goods_id", FYgoodsid);
			fcardMap.put("goods_name", t3_2.getText().toString());
			fcardMap.put("brand_name", FYbname);
			fcardMap.put("num", wqty);
			fcardMap.put("price", t3_10.getText().toString());
			fcardMap.put("total", halfInS(ptotal));
			fcardMap.put("goods_attr_id", "");
			standby = standby + "异步发送卡备品：" + tBP3_8.getText().toString() +" ";

			/**
			 * 接收卡
			 */
			if(t4LL.getVisibility() == View.VISIBLE){
				//接收卡有数据
				standby = standby + "异步接收卡备品:"
						+ tBP4_8.getText().toString();
				// The receiving record is built only while t4LL is visible; otherwise JcardMap
				// stays null and no Jcard entry is written.
				Double jqty = conversion(
						tBP4_8.getText().toString())
						+ conversion(
						t4_8.getText().toString());
				Double jtotal = conversion(
						tBP4_12.getText().toString())
						+ conversion(
						t4_12.getText().toString());
				JcardMap = new HashMap<String, Object>();
				JcardMap.put("goods", "异步接收卡");
				JcardMap.put("goods_id", JYgoodsid);
				JcardMap.put("goods_name", t4_2
						.getText()
						.toString());
				JcardMap.put("brand_name", JYbname);
				JcardMap.put("num", jqty);
				JcardMap.put("price", t4_10.getText()
						.toString());
				JcardMap.put("total", halfInS(jtotal));
				JcardMap.put("goods_attr_id", "");
			}

			//网线处理
			if(netLineY1_12.getText().toString().contains("|")){
				//有2种网线
				Map<String, Object> linesMap = new HashMap<String, Object>();
				// With two cable kinds, "nettingline" takes the main count and price and
				// "subnettingline" takes the sub ones; both share the cable's goods id and name.
				linesMap.put("goods", "网线");
				linesMap.put("goods_id",
						nettingLineId);
				linesMap.put("goods_name",
						nettingLineName);
				linesMap.put("brand_name",
						nettingLineBrand);
				linesMap.put("num",
						nettingLineNumYL);
				linesMap.put("price",
						nettingLinePricesYL);
				linesMap.put("total", halfInS(conversion(nettingLinePricesYL)
						* conversion(nettingLineNumYL)));// 总价
				linesMap.put(
						"suggested_total",
						halfInS(conversion(nettingLinePricesYL02)
								* conversion(nettingLineNumYL)));// 建议总价
				linesMap.put("goods_attr_id",
						nettingLineAttrIdYL);

				JSONObject json3 = new JSONObject(
						linesMap);
				AddressData.projectmap.put(
						"nettingline", json3);// 网线Json串

				Map<String, Object> linesMap2 = new HashMap<String, Object>();
				linesMap2.put("goods", "长网线");
				linesMap2.put("goods_id",
						nettingLineId);
				linesMap2.put("goods_name",
						nettingLineName);
				linesMap2.put("brand_name",
						nettingLineBrand);
				linesMap2.put("num",
						nettingLineNumYH);
				linesMap2.put("price",
						nettingLinePricesYH);
				linesMap2.put("total", halfInS(conversion(nettingLinePricesYH)
						* conversion(nettingLineNumYH)));// 总价
				linesMap2.put(
						"suggested_total",
						halfInS(conversion(nettingLinePricesYH02)
								* conversion(nettingLineNumYH)));// 建议总价
				linesMap2.put("goods_attr_id",
						nettingLineAttrIdYH);

				JSONObject json4 = new JSONObject(
						linesMap2);
				AddressData.projectmap.put(
						"subnettingline", json4);// 网线Json串
			}else{
				// With one kind, a positive tag writes the main record and a zero tag writes "no";
				// either way "subnettingline" is written as "no".
				if (conversion(netLineY1_12.getTag().toString()) > 0) {
					// 有网线
					Map<String, Object> linesMap = new HashMap<String, Object>();
					linesMap.put("goods", "网线");
					linesMap.put("goods_id",
							nettingLineId);
					linesMap.put("goods_name",
							nettingLineName);
					linesMap.put("brand_name",
							nettingLineBrand);
					linesMap.put("num",
							nettingLineNumYL);
					linesMap.put("price",
							nettingLinePricesYL);
					linesMap.put("total", halfInS(conversion(nettingLinePricesYL)
							* conversion(nettingLineNumYL)));// 总价
					linesMap.put(
							"suggested_total",
							halfInS(conversion(nettingLinePricesYL02)
									* conversion(nettingLineNumYL)));// 建议总价
					linesMap.put("goods_attr_id",
							nettingLineAttrIdYL);

					JSONObject json3 = new JSONObject(
							linesMap);
					AddressData.projectmap.put(
							"nettingline", json3);// 网线Json串
				} else {
					// 无网线
					Map<String, Object> linesMap = new HashMap<String, Object>();
					linesMap.put("goods", "no");

					JSONObject json3 = new JSONObject(
							linesMap);
					AddressData.projectmap.put(
							"nettingline", json3);// 网线Json串
				}

				//无长网线
				Map<String, Object> linesMap = new HashMap<String, Object>();
				linesMap.put("goods", "no");

				JSONObject json3 = new JSONObject(
						linesMap);
				AddressData.projectmap.put(
						"subnettingline", json3);// 网线Json串
			}

			/**
			 * 板子
			 */
			Map<String, Object> platemap = new HashMap<String, Object>();
			// Adapter plate only under "08", with its count and total taken from the async plate
			// row.
			if (interF.equals("08")) {
				//有转接板
				platemap.put("goods", "T08转接板");
				platemap.put("goods_id", plateId);
				platemap.put("goods_name", plateN);
				platemap.put("brand_name", plateB);
				platemap.put("num", plateYnum.getText()
						.toString());
				platemap.put("price", plateP);
				platemap.put("total", plateYallP.getText()
						.toString());
				platemap.put("goods_attr_id", plateAttId);
			} else {
				//无转接板
				platemap.put("goods", "no");
			}

			// 板子 Json串
			JSONObject platejson = new JSONObject(
					platemap);
			AddressData.projectmap.put(
					"adapter_plate", platejson);

			/**
			 * 排线
			 */
			for (int i = 0; i < pxlistsY.size(); i++) {
				// Each cable line becomes paiXian0, paiXian1 and so on; onDestroy removes these
				// keys for some platform types.
				Map<String, Object> pxmap = new HashMap<String, Object>();
				pxmap.put("goods", "排线" + i);// 商品类型
				pxmap.put("goods_id",
						pxlistsY.get(i).goods_id);// 商品id
				pxmap.put("goods_name",
						pxlistsY.get(i).goods_name);
				pxmap.put("brand_name", "示例品牌");//品牌名称
				pxmap.put("num", pxlistsY.get(i).num);
				pxmap.put("price",
						pxlistsY.get(i).shop_price);
				pxmap.put("total",
						pxlistsY.get(i).price);
				pxmap.put(
						"suggested_total",
						pxlistsY.get(i).suggested_price);// 建议售价
				pxmap.put("goods_attr_id",
						pxlistsY.get(i).goods_attr_id);// 商品固有属性

				JSONObject pxjson = new JSONObject(pxmap);// 排线Json串
				AddressData.projectmap.put(
						"paiXian" + i, pxjson);
			}

			// 排线信息输好了，存到配置信息里
			Map<String, Object> pxmap = new HashMap<String, Object>();
			// The summary record holds the line count, total and suggested total from the cable
			// header row.
			pxmap.put("goods", "排线");// 商品类型
			pxmap.put("goods_name", "排线");
			pxmap.put("num", pxY6.getText().toString());
			pxmap.put("total",
					pxY8.getText().toString());
			pxmap.put(
					"suggested_total",
					pxY8.getTag().toString());

			JSONObject pxjson = new JSONObject(
					pxmap);// 排线Json串
			AddressData.projectmap.put(
					"paiXian", pxjson);

			// 千兆网卡，组好了但没有存入
			Map<String, Object> qcardMap = new HashMap<String, Object>();
			qcardMap.put("goods", "千兆网卡");
			qcardMap.put("goods_id", Qgoodsid);
			qcardMap.put("goods_name", t5_2.getText().toString());
			qcardMap.put("brand_name", Qbname);
			qcardMap.put("num", t5_8.getText().toString());
			qcardMap.put("price", t5_10.getText().toString());
			qcardMap.put("total", t5_12.getText().toString());
			qcardMap.put("goods_attr_id", "");
		} else {
			/**
			 * 发送卡
			 */
			Double wqty = conversion(tBP1_8.getText().toString())
					+ conversion(t1_8.getText().toString());
			Double ptotal = conversion(tBP1_12.getText().toString())
					+ conversion(t1_12.getText().toString());
			// Synchronous sending card, with the spares added into num and total.
			fcardMap = new HashMap<String, Object>();
			fcardMap.put("goods", "同步发送卡");
			fcardMap.put("goods_id", Fgoodsid);
			fcardMap.put("goods_name", t1_2.getText().toString());
			fcardMap.put("brand_name", FBname);
			fcardMap.put("num", wqty);
			fcardMap.put("price", t1_10.getText().toString());
			fcardMap.put("total", halfInS(ptotal));
			fcardMap.put("goods_attr_id", "");
			standby = standby + "同步发送卡备品：" + tBP1_8.getText().toString()+" ";

			/**
			 * 接收卡
			 */
			if(t2_LL.getVisibility() == View.VISIBLE){
				//接收卡有数据
				standby = standby+ "同步接收卡备品" + tBP2_8.getText().toString();

				Double jqty = conversion(tBP2_8.getText()
						.toString()) + conversion(t2_8.getText().toString());
				Double jtotal = conversion(tBP2_12.getText()
						.toString())
						+ conversion(t2_12.getText().toString());

				// The receiving record is built only while the receiving row is visible.
				JcardMap = new HashMap<String, Object>();
				JcardMap.put("goods", "同步接收卡");
				JcardMap.put("goods_id", Jgoodsid);
				JcardMap.put("goods_name", t2_2.getText().toString());
				JcardMap.put("brand_name", JBname);
				JcardMap.put("num", jqty);
				JcardMap.put("price", t2_10.getText().toString());
				JcardMap.put("total", halfInS(jtotal));
				JcardMap.put("goods_attr_id", "");
			}

			//网线处理
			if(netLine1_12.getText().toString().contains("|")){
				//有2种网线
				Map<String, Object> linesMap = new HashMap<String, Object>();
				linesMap.put("goods", "网线");
				linesMap.put("goods_id",
						nettingLineId);
				linesMap.put("goods_name",
						nettingLineName);
				linesMap.put("brand_name",
						nettingLineBrand);
				linesMap.put("num",
						nettingLineNumL);
				linesMap.put("price",
						nettingLinePricesL);
				linesMap.put("total", halfInS(conversion(nettingLinePricesL)
						* conversion(nettingLineNumL)));// 总价
				linesMap.put(
						"suggested_total",
						halfInS(conversion(nettingLinePricesL02)
								* conversion(nettingLineNumL)));// 建议总价
				linesMap.put("goods_attr_id",
						nettingLineAttrIdL);

				JSONObject json3 = new JSONObject(
						linesMap);
				AddressData.projectmap.put(
						"nettingline", json3);// 网线Json串

				Map<String, Object> linesMap2 = new HashMap<String, Object>();
				linesMap2.put("goods", "长网线");
				linesMap2.put("goods_id",
						nettingLineId);
				linesMap2.put("goods_name",
						nettingLineName);
				linesMap2.put("brand_name",
						nettingLineBrand);
				linesMap2.put("num",
						nettingLineNumH);
				linesMap2.put("price",
						nettingLinePricesH);
				linesMap2.put("total", halfInS(conversion(nettingLinePricesH)
						* conversion(nettingLineNumH)));// 总价
				linesMap2.put(
						"suggested_total",
						halfInS(conversion(nettingLinePricesH02)
								* conversion(nettingLineNumH)));// 建议总价
				linesMap2.put("goods_attr_id",
						nettingLineAttrIdH);

				JSONObject json4 = new JSONObject(
						linesMap2);
				AddressData.projectmap.put(
						"subnettingline", json4);// 网线Json串
			}else{
				if (conversion(netLine1_12.getTag().toString()) > 0) {
					// 有网线
					Map<String, Object> linesMap = new HashMap<String, Object>();
					linesMap.put("goods", "网线");
					linesMap.put("goods_id",
							nettingLineId);
					linesMap.put("goods_name",
							nettingLineName);
					linesMap.put("brand_name",
							nettingLineBrand);
					linesMap.put("num",
							nettingLineNumL);
					linesMap.put("price",
							nettingLinePricesL);
					linesMap.put("total", halfInS(conversion(nettingLinePricesL)
							* conversion(nettingLineNumL)));// 总价
					linesMap.put(
							"suggested_total",
							halfInS(conversion(nettingLinePricesL02)
									* conversion(nettingLineNumL)));// 建议总价
					linesMap.put("goods_attr_id",
							nettingLineAttrIdL);

					JSONObject json3 = new JSONObject(
							linesMap);
					AddressData.projectmap.put(
							"nettingline", json3);// 网线Json串
				} else {
					// 无网线
					Map<String, Object> linesMap = new HashMap<String, Object>();
					linesMap.put("goods", "no");

					JSONObject json3 = new JSONObject(
							linesMap);
					AddressData.projectmap.put(
							"nettingline", json3);// 网线Json串
				}

				Map<String, Object> linesMap = new HashMap<String, Object>();
				linesMap.put("goods", "no");

				JSONObject json3 = new JSONObject(
						linesMap);
				AddressData.projectmap.put(
						"subnettingline", json3);// 网线Json串
			}

			/**
			 * 板子
			 */
			// 将转接板Json串存入projectmap
			Map<String, Object> platemap = new HashMap<String, Object>();
			// Adapter plate only under "08", with count and total from the synchronous plate row.
			if (interF.equals("08")) {
				platemap.put("goods", "T08转接板");
				platemap.put("goods_id", plateId);
				platemap.put("goods_name", plateN);
				platemap.put("brand_name", plateB);
				platemap.put("num", platenum.getText().toString());
				platemap.put("price", plateP);
				platemap.put("total", plateallP.getText().toString());
				platemap.put("goods_attr_id", plateAttId);
			} else {
				platemap.put("goods", "no");
			}

			JSONObject platejson = new JSONObject(platemap);
			AddressData.projectmap.put("adapter_plate",
					platejson);

			/**
			 * 排线
			 */
			// 将排线Json串存入projectmap
			for (int i = 0; i < pxlists.size(); i++) {
				// One record per synchronous cable line, keyed paiXian0, paiXian1 and so on in
				// pxlists order.
				Map<String, Object> pxmap = new HashMap<String, Object>();
				pxmap.put("goods", "排线" + i);// 商品类型
				pxmap.put("goods_id",
						pxlists.get(i).goods_id);// 商品id
				pxmap.put("goods_name",
						pxlists.get(i).goods_name);
				pxmap.put("brand_name", "示例品牌");
				pxmap.put("num", pxlists.get(i).num);
				pxmap.put("price",
						pxlists.get(i).shop_price);
				pxmap.put("total",
						pxlists.get(i).price);
				pxmap.put(
						"suggested_total",
						pxlists.get(i).suggested_price);
				pxmap.put("goods_attr_id",
						pxlists.get(i).goods_attr_id);

				JSONObject pxjson = new JSONObject(pxmap);// 排线Json串
				AddressData.projectmap.put(
						"paiXian" + i, pxjson);
			}

			// 排线信息输好了，存到配置信息里
			Map<String, Object> pxmap = new HashMap<String, Object>();
			pxmap.put("goods", "排线");// 商品类型
			pxmap.put("goods_name", "排线");
			pxmap.put("num", px6.getText().toString());
			pxmap.put("total",
					px8.getText().toString());
			pxmap.put("suggested_total", px8.getTag()
					.toString());

			JSONObject pxjson = new JSONObject(pxmap);// 排线Json串
			AddressData.projectmap.put("paiXian",
					pxjson);
		}

		JSONObject obj1 = new JSONObject(
				AddressData.projectmap);
		try {
			if (standbyS.equals("")) {
				standbyS = obj1.getJSONObject("pingtisize").getString("standby");
			} else{
				obj1.getJSONObject("pingtisize").remove("standby");
			}

			obj1.getJSONObject("pingtisize").put("standby", standbyS +"　"+ standby);
		}catch (Exception e){
			e.printStackTrace();
			// Any failure in the standby step, such as pingtisize being absent, skips it and shows
			// the toa toast.
			Toast.makeText(ProjectBudget_KongZhi.this, toa, 600).show();
		}

		// 发送卡 存入projectmap
		JSONObject fcadrjson = new JSONObject(fcardMap);
		AddressData.projectmap
				.put("fcard", fcadrjson);

		// 接收卡 存入projectmap
		if(JcardMap !=null){
			// Jcard is written only when this call built a receiving record.
			JSONObject jcadrjson = new JSONObject(JcardMap);
			AddressData.projectmap
					.put("Jcard", jcadrjson);
		}

		// 控制功率、控制方式、显示模式、亮度级别写入 pingtisize
		JSONObject obj = (JSONObject) AddressData.projectmap
				.get("pingtisize");
		try {
			// Adds control power, the chosen system, the display mode and the brightness level to
			// pingtisize.
			obj.put("kongzhigonglv", allpower);
			obj.put("kongzhifangshi", cailiao);
			obj.put("xianshimoshi", shows);
			obj.put("liangdujibie", lamps);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AddressData.projectmap.put("pingtisize",
				obj);

	}

	// Reads the screen parameters from the intent, computes the pixel dimensions and looks up
	// every view. It checks the default radio buttons before attaching their listeners, so no
	// recalculation runs before data exists, and it wires the toggles and the next and back
	// buttons.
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
		allpower02 = intent.getStringExtra("allpower");
		ptway = intent.getStringExtra("ptway");
		scanning_mode = intent.getStringExtra("scanning_mode");
		pingalln = intent.getStringExtra("pingalln");
		xiangTl = intent.getStringExtra("xiangTl");
		xiangTh = intent.getStringExtra("xiangTh");
		grade = intent.getStringExtra("grade");
		// Screen pixels = pixels per module × modules. For example, 64 × 20 = 1280 wide and 32 ×
		// 16 = 512 high give 655360, which puts Fdata in its above-600000 branch.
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
		// The first system is the default, and rental screens disable the other two.
		rg1.check(rb1_1.getId());
		if (pingT.equals("室内租赁") || pingT.equals("室外租赁")) {
			rb1_2.setEnabled(false);
			rb1_3.setEnabled(false);
		}
		// Changing the system recalculates. The synchronous choice reruns Calculate; the others
		// first make t4LL visible so YFdata pairs cards, then run YFdata, or close the screen if
		// their source list is empty.
		rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb =  (RadioButton) findViewById(checkedId);
				cailiao = rb.getText().toString();
				if (cailiao.equals("同步系统")) {
					t1_1LL.setVisibility(View.VISIBLE);
					t2_1LL.setVisibility(View.GONE);
					pxlists .clear();
					Calculate();
				}else {
					t4LL.setVisibility(View.VISIBLE);
					t2_1LL.setVisibility(View.VISIBLE);
					t1_1LL.setVisibility(View.GONE);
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
		// Way "371" defaults to the second display mode with showD 0.75; any other Way keeps 1.0.
		if (Way.equals("371")) {
			showRG.check(showRB02.getId());
			shows = showRB02.getText().toString();
			showD=0.75;
		}else {
			showRG.check(showRB01.getId());
			shows = showRB01.getText().toString();
		}
		showTV.setText(shows);
		// Only "亮度优先" sets showD to 1.0, and any other mode sets 0.75. A change reruns only the
		// quantities of the selected system; the candidate lists filtered at load time keep the
		// factors in force then.
		showRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb =  (RadioButton) findViewById(checkedId);
				shows = rb.getText().toString();
				showTV.setText(shows);
				if (shows.equals("刷新优先") && lamps.equals("高亮")) {
					Toast.makeText(ProjectBudget_KongZhi.this, "此种模式为最高效果，但对控制卡的数量要求极高，不建议选择！", 600).show();//刷新优先系数为0.75，亮度敏感系数为0.65
				}
				if (shows.equals("亮度优先")) {
					showD = 1.0;
				}
				else{
					showD = 0.75;
				}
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
		// The brightness default is the first option with lampD 1.0 for Way "371" at grade 0 to 2,
		// and otherwise the second option with 0.65.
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
		// "低亮" gives 1, "正亮" 0.65 and "高亮" 0.35, and any other text keeps the previous factor. A
		// lower factor narrows each card in the grid search, so more receiving cards are needed.
		lampRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb =  (RadioButton) findViewById(checkedId);
				lamps = rb.getText().toString();
				lampTV.setText(lamps);
				if (shows.equals("刷新优先") && lamps.equals("高亮")) {
					Toast.makeText(ProjectBudget_KongZhi.this, "此种模式为最高效果，但对控制卡的数量要求极高，不建议选择！", 600).show();
				}
				if (lamps.equals("低亮")) {
					lampD = 1;
				}
				if (lamps.equals("正亮")) {
					lampD = 0.65;
				}
				if (lamps.equals("高亮")) {
					lampD = 0.35;
				}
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
		// Tapping the header flips the checkbox and the list's visibility together; checked means
		// collapsed.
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
		// Opened here, before onCreate posts the load that reads user_id from it.
		sp = getSharedPreferences("User",MODE_PRIVATE);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Next proceeds only when the active system's card rows are filled and do not show "暂无".
		// It then posts the data and opens the equipment screen.
		next1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String next = "";
				if (cailiao.equals("异步系统") || cailiao.equals("同异步系统")) {
					if (t3_2.getText().toString().equals("") || t4_2.getText().toString().equals("")|| t3_2.getText().toString().equals("暂无") || t4_2.getText().toString().equals("暂无")) {
						Toast.makeText(getApplicationContext(), "注：异步控制系统信息不全！", Toast.LENGTH_LONG).show();
					}else {
						next="yes";
					}
				}else {
					if (t1_2.getText().toString().equals("") || t2_2.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), "注：同步控制系统信息不全！", Toast.LENGTH_LONG).show();
					}else {
						next="yes";
					}
				}

				if (next.equals("yes")) {
					
					postData();
					Intent intent = new Intent(getApplicationContext(),ProjectBudget_SheBei.class);
					intent.putExtra("PTsi", PTsi);
					intent.putExtra("Way", Way);
					intent.putExtra("pingT", pingT);
					intent.putExtra("pingTiss", pingTiss);
					// The total power passed on is the screen power from the intent plus this
					// screen's control power.
					intent.putExtra("allpower", (conversion(allpower02)+conversion(allpower))+"");//显示屏功率
					intent.putExtra("ptway", ptway);
					intent.putExtra("ptnum", ptnum);
					intent.putExtra("PTpixelAll", PTpixelAll+"");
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

		// Both back and this button simply close the screen.
		Button upnext = (Button) findViewById(R.id.project_kongzhi_upnext);
		upnext.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// Swaps in layout a, strips the ribbon-cable entries from projectmap for "简易箱体" and "型材方钢",
	// and resets standby to standbyS. It then clears the lists, detaches listeners and drops view
	// references.
	@SuppressLint("WrongConstant")
	@Override
	protected void onDestroy() {
		setContentView(R.layout.a);
		// Drop the per-item "paiXian" entries for these platform types
		if(pingT.equals("简易箱体")||pingT.equals("型材方钢")){ 
			// The number of keys removed comes from pxlists, the synchronous cable list.
			for (int mk = 0; mk < pxlists.size(); mk++) {
			AddressData.projectmap.remove("paiXian"+mk);
			}
			AddressData.projectmap.remove("paiXian");
		}
		JSONObject jsStr = new JSONObject(AddressData.projectmap); 
		try {
			// Writes standbyS back as the standby value under pingtisize, without the text that
			// postData appended.
			jsStr.getJSONObject("pingtisize").remove("standby");
			jsStr.getJSONObject("pingtisize").put("standby", standbyS);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		// Lists are cleared and set to null, so nothing may use them after this point.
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
		if (pxlists != null) {
			pxlists.clear();
			pxlists = null;
		}

		if (this.gPopupWindow != null) {
			this.gPopupWindow.setBackgroundDrawable(null);
			this.gPopupWindow = null;
		}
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
		super.onDestroy();
	}
}
