/*
 * Builds a priced bill of materials for a display-screen project and passes it to the next step of
 * the flow. init() reads the screen's pitch, size, module counts, box kind and mounting options
 * from the Intent and binds the views. AllInfoMethod() then posts those options to the server and
 * parses the reply into candidate lists for modules, power supplies, magnets, screws, rubber
 * rings, fans, boxes, profiles, joints, corners and cables. data() picks a default from each list,
 * preferring entries whose is_local is "1", and calls calculate(), which derives every quantity
 * and line total and finishes through appPrice(). The popup pickers, checkboxes, the materials
 * radio group and onRestart() change a selection and rerun calculate(), and the next button
 * serialises everything with postData() into AddressData.p10projectmap. Nearly all state lives in
 * fields shared by these methods, so a method reads values that earlier calls must already have
 * set.
 */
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
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import com.umeng.socialize.utils.Log;
import java.math.BigDecimal;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;

/**
 * Activity behind the second budget page. Selections are held as parallel String fields (id,
 * brand, price, attribute id) next to the TextViews that show them, and calculate() reads both the
 * fields and the current TextView text. A value changed in only one of the two places can
 * therefore give totals that do not match what is shown.
 */
@SuppressLint({"ShowToast", "HandlerLeak"})
public class P10_ProjectBudgetTwo extends BaseActivity {

    // List view that shows XTsList through boxAdapter when the box quantity is split into several
    // box sizes (typeBox true).
    private SpAccountListview boxListview;
    // Created on the first calculate() that yields a box split; later runs only hand it the
    // refreshed XTsList through changeData.
    private ProjectBoxAdapter boxAdapter;
    // Power-cable candidates from "dianyuan_xian", sorted by numeric length in ascending order
    // once parsed.
    private List<ProjectBudgetBean> lineList;
	//平梯
    private List<ProjectBudgetBean> ptList;
    // Screw candidates; luoSi() copies one of them into luoSId, luoSxb and the screw TextViews.
    private List<ProjectBudgetBean> luoSList;
	//方管数据
    private List<ProjectBudgetBean> fangSList;
	//风机
    private List<ProjectBudgetBean> fanList;
    // Magnet candidates. When the server sends attributes, each entry carries a list of maps with
    // attr_value, attrid, price and price_2, both prices already including the attribute
    // surcharge.
    private List<ProjectBudgetBean> citList;
    // Profile bars read from "fanggang" (the "doubleFace_xc" array for a double-sided screen);
    // marked isBox 1 at parse time.
    private List<ProjectBudgetBean> xcList;
	//型材
    private List<ProjectBudgetBean> xclList;
    // Profile joint candidates from the "jietou" array.
    private List<ProjectBudgetBean> xcjList;
	//拐角
    private List<ProjectBudgetBean> xcgList;
    // Box or profile source list used by the box logic: boxType() points it at xcList for "型材方钢"
    // and at ptList for every other box kind, so it is null until boxType() has run.
    private List<ProjectBudgetBean> ptXcList;
	// 电源 列表
    private List<P10ProjectBudget> dyList;
    /* 模组获取参数 */
    private List<P10ProjectBudget> moList;
    // Labour and auxiliary entries from "rengongs"; people() shows one of them in the fu* views.
    private List<P10ProjectBudget> peopleList;
    // Attribute rows of the selected rubber ring, rebuilt by water() and searched by waterAttr().
    private List<ProjectBudget_PingTAttr> fangSattr;
    // Anchor view for the next popup: the click listener stores the tapped row's layout here, and
    // goodsShowWindow() takes the popup width and vertical offset from it.
    private LinearLayout layout;
	// 箱体候选列表
    private List<ProjectBudget_PingT> XT_list;
    // Priced box line items for the current layout: one entry when the screen divides evenly into
    // the chosen box, two when a filler box is added. calculate() sums them and postData() sends
    // them one by one.
    private List<ProjectBudget_PingT> XTsList;
    // Goods ids of the selected fan, rubber ring, ring attribute, packaging, auxiliary, wooden
    // keel and screw.
    private String fanId, fangSId, fangSAttId, baoZid, fuLid, muLid, luoSId;
    // Ring price as a string; waterAttr() overwrites it with base plus matching attribute price,
    // while the fangSprice view keeps the base shop price.
    private String fangSPrices, fuLprice, muLprice;
    private String fangSallPrice;
    // Packaging, auxiliary, wooden-keel and labour totals worked out in fuLiao() and sent again by
    // postData(), so fuLiao() must run before postData() for the profile case.
    private double baoAllp, fuLAllp, muAllp, renAllp;
    // Suggested (second) prices of the fee items and the panel box; postData() multiplies them
    // into suggested_total values.
    private String fuLprice02, muLprice02, renGprice02, baoZprice02, xiangTiP02;
    /* 模组请求参数 */
    private String point_space;
    // Screen area as a string; used for per-area prices, the box area row and the auxiliary
    // quantity, and divided into the grand total, so a value of zero gives an infinite or NaN
    // per-area figure.
    private String tv_size;
    // 商品参数
    private String fglg;
    // environment is rewritten once by ciTie() from "室内屏" to "室内单双色" so it can match magnet
    // attribute values; national_standard comes from the selected cable.
    private String environment, national_standard, color;
    // Pixels along a module's length and height, multiplied by module columns and rows to give
    // mopixelL and mopixelH.
    private String pixelL, pixelH;
    private String munum, moBrand, moMode, moattrid, xcfattrid, cTattrId, xcGattrId;
    private String xcfid, xcGid, xcGBrand, xcfprice, xcGprice;
    private String cTId, xiangTiID, PowerLineId, PowerLineSize;
    private String dyBrand, dyUnits, cTorLuos, moid, xcfBrand, renGid, fuLname, muLname, xCaiBrand, xCaiid, cat_id;
    // dyxiaoB starts as "" so the percent-stripping check in calculate() is skipped instead of
    // failing before data() fills it; cTorLuos holds the text of the checked magnet/screw radio
    // button.
    private String dyid, dyxiaoB = "", cTxb, xiangti_attr, xiangti, baomoBNum, renNum, renFumoBNum, Ptprice, dyprice, xCaiprice, xiangTiP;
	// 模组尺寸
    private String mohei, molen, mopixelH, mopixelL, mopixeAll, mopower, ptping, ptheight, ptlength,
            renGname, renGprice, ptlenNum, PTBrand, PTxiaoB, PTlen, PThei, PTid, PTattID, xCaiJTNum, baoZname, baoZprice;
    // luoSxb is the screw ratio without its last character; mobN/mobP and dybN/dybP keep the
    // computed spare counts and totals so the two checkboxes can restore them after being zeroed.
    private String luoSxb, mobN, mobP, ptMoHnum, ptMoLnum, ptMoAnum, dybN, dybP;
	// Not changed by the early return or by the case where both sides divide evenly.
	// The handlers in this method set it to 1 on a module pick, 2 on a non-profile flat-iron box
	// and 3 on a box-spec pick.
    private int noplnint, plnint, boxType = 1, isllhh = 0;
    // attr_value strings of the selected module's three common boxes. calculate() compares every
    // box size against them to give isTag 1, 2 or 3.
    private String commonBox1, commonBox2, commonBox3;
    private ImageButton back;
    // mobCB1 toggles spare modules and dybCB2 spare power supplies; when unchecked their counts
    // and totals are shown as zero.
    private CheckBox mobCB1, dybCB2;
	//磁贴
    private LinearLayout
            ct_2LL, luoSLL, fangSLL, fan_2LL,
            dyLL, fanLL, moBrandLL, cTLL;
    private LinearLayout moLL, ls_2LL;
	//镙丝
    private TextView dyName, dyPrice, moName, moPrice, cTPrice, xcfName, xcfPrice,
        fangSprice, fannum, fanb, fangSnum, fangSbrand, fangSallP, luoSbrand, luoSnum, luoSPrice;
	//电力
    private TextView cTbrand, Allpixel, PowerLineName, PowerLinePrice, PowerLineAllPrice, PowerLineNum, PTName, PTNum, PTUnit, Psi;
    private LinearLayout PowerLineLL, PowerLine_2LL, pt2LL;
    private TextView xcGName, xcGNum, xcGUnit, xcGPrice;
	//人员
    private TextView moAllP, fuName, fuNum, fuPrice,
            PTAllP, PallP_1, dyAllP, mobAllP;
	//结头
    private TextView cTAllP, AllP, AllPs, luoSAllP, xcfAllP, PTNumss, xcGAllP, xCaiName, xCaiNum, xCaiPrice,
        xCaiAllP;
    private TextView PTPrice, PTUnits, cTnum, dyNum, moNum, xcfNum, dyUnit, moUnit, xcfUnit, fanprice, fanallP, fuAllP;
    private ImageView PTUnitIV;
    // pingmol and pingmoh are the screen length and height from the Intent; they are multiplied by
    // 1000 when compared with box sizes. The pomo* fields hold modules per partial box and the
    // pingalln/noPinga* fields hold box counts per group, and the power-supply sum in calculate()
    // reads all of them.
    private Double moall, othernum, pomoot, pomoh, pomol, pingSlh, ptnum, pingmol, pingmoh, pingallnL, pingallnH, pingalln, noPingalln, noPingallHn;
    // Length and height of the box currently picked; the 0.1 start values are replaced by
    // xiangTiValue() and are otherwise only written into the single plain-area box item.
    private Double xiangTh = 0.1, xiangTl = 0.1;
    private SharedPreferences sp;
    private SharedPreferences.Editor editot;
    // Text of the checked materials radio button. The value "购买材料" rounds bar and cable counts up
    // to whole units and changes which fee rows are charged and sent.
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
    // Tell onRestart() which stored choice to apply: mogoods is set when the module detail page
    // was opened from the mo3LL row.
    private boolean mogoods = false;
    private boolean xtattr = false;
    // True once xiantTiZuHe() has built a box split in XTsList; calculate() uses it to choose
    // between the list display and the plain area display.
    private boolean typeBox = false;
    // Runs AllInfoMethod() on the thread that created the handler after the pool task posts
    // message 1, so the request and its view updates start from the UI thread. Any exception
    // closes the page with a toast.
    public Handler mHandler=new Handler(){
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    AllInfoMethod();
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    Toast.makeText(P10_ProjectBudgetTwo.this, toa, 600).show();
                }
            }
            super.handleMessage(msg);
        };
    };

    // Order matters: init() must run before the request because AllInfoMethod() and its response
    // read the Intent fields and views that init() sets.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.p10project_budget_gang2);
        AppClose.getInstance().addActivity(this);
        BaseActivity.show();
        init();
        // The pooled task only posts message 1; the request itself is started by mHandler.
        MyThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
    }

    // Each row click saves its own layout in the layout field before opening the popup, since
    // goodsShowWindow() sizes and places the popup from that field; the number passed selects
    // which candidate list is shown.
    private View.OnClickListener Listener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                // Flips the detail checkbox and shows downLL when the box was checked before the
                // tap, hiding it otherwise.
                case R.id.project_pingti_t3_4_1down:
                    if (downCheck.isChecked()) {
                        downCheck.setChecked(false);
                        downLL.setVisibility(View.VISIBLE);
                    } else {
                        downCheck.setChecked(true);
                        downLL.setVisibility(View.GONE);
                    }
                break;
                case R.id.p10project_mo1LL:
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
                // Removes the three stored pick keys before opening the module detail page, so
                // onRestart() only applies a choice made on that page, and sets mogoods so that
                // choice is applied to the module rows.
                case R.id.p10project_mo3LL:
                    editot.remove("projectPrice");
                    editot.remove("projectSX");
                    editot.remove("projectSXName");
                    editot.commit();
                    mogoods = true;
                    xtattr = false;
                    Intent intent= new Intent(getApplicationContext(),ClassificationGoodsCart.class);
                    intent.putExtra("id", moid);
                    intent.putExtra("project", "project");//指明项目采购
                    startActivity(intent);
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
        return Double.parseDouble(value);
    }

    // 空串或"null"按0.0001处理；null时结束页面并按0处理
    private double conversion02(String value) {
        // Example: "" and "null" both give 0.0001, which is not a multiple of any module size, so
        // such box entries are skipped by the divisibility checks.
        if (value != null) {
            if (value.equals("") || value.equals("null")) {
                value = "0.0001";
            }
        } else {
            value = "0";
            finish();
        }
        return Double.parseDouble(value);
    }

    // 请求
    private void AllInfoMethod() {

        // Builds the request body from the Intent fields, posts it with Volley and fills every
        // candidate list in the response listener. The page stays blank until the reply arrives.
        String ALLINFO_URL = AddressData.URLhead + "index.php?c=gongchengs&a=get_mozu_goods";

        /* 屏体 模组 请求参数拼接 */
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("color", color);
            requestObject.put("user_id", sp.getString("user_id", ""));
            requestObject.put("cityid", prefCityIds.getString("CityId", "0"));
            requestObject.put("cat_id", cat_id);
            requestObject.put("point_space", point_space);
            requestObject.put("xiangti", xiangti);
            // The box attribute is sent with the "mm" suffix appended, e.g. "45" becomes "45mm".
            requestObject.put("xiangti_attr", xiangti_attr + "mm");
            requestObject.put("supplier_id", AddressData.Store_id);

            System.out.println("屏体url:" + ALLINFO_URL);
            System.out.println(requestObject);

        } catch (Exception je) {
            je.printStackTrace();
            Toast.makeText(P10_ProjectBudgetTwo.this, toa, 600).show();
        }

        /* 屏体请求并拿到返回值 */
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, ALLINFO_URL, requestObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject httpResponse) {
                        // Every list is replaced with a new instance on each reply, so a repeated
                        // request never mixes with an earlier result.
                        moList = new ArrayList<P10ProjectBudget>();
                        ptList = new ArrayList<ProjectBudgetBean>();
                        xcList = new ArrayList<ProjectBudgetBean>();
                        xcjList = new ArrayList<ProjectBudgetBean>();
                        xcgList = new ArrayList<ProjectBudgetBean>();
                        xclList = new ArrayList<ProjectBudgetBean>();
                        dyList = new ArrayList<P10ProjectBudget>();
                        fangSattr = new ArrayList<ProjectBudget_PingTAttr>();
                        citList = new ArrayList<ProjectBudgetBean>();
                        luoSList = new ArrayList<ProjectBudgetBean>();
                        lineList = new ArrayList<ProjectBudgetBean>();
                        fangSList = new ArrayList<ProjectBudgetBean>();
                        fanList = new ArrayList<ProjectBudgetBean>();
                        XTsList = new ArrayList<ProjectBudget_PingT>();
                        peopleList = new ArrayList<P10ProjectBudget>();
                        XT_list = new ArrayList<ProjectBudget_PingT>();

                        try {
                            // Every getJSONArray/getJSONObject below throws when its key is
                            // missing or not of that type, which ends in the catch block that
                            // closes the page.
                            JSONObject result = httpResponse.getJSONObject("data");

                            // 模组
                            JSONArray jsonArr = result.getJSONArray("list");
                            // 电源
                            JSONArray jianyixiangTi = result.getJSONArray("dianyuan");
                            // 辅料
                            JSONObject renGong = result.getJSONObject("rengong_fuliao");
                            // 磁铁
                            JSONArray magnet = result.getJSONArray("magnet");
                            // 螺丝
                            JSONArray luoS = result.getJSONArray("screw");
                            // 电源线材 和 线
                            JSONArray xianC = result.getJSONArray("dianyuan_xian");

                            // 模组
                            for (int i = 0; i < jsonArr.length(); i++) {
                                // Modules keep their three common-box names so calculate() can
                                // rank box sizes for whichever module is selected.
                                P10ProjectBudget list = new P10ProjectBudget();
                                list.goods_name = jsonArr.getJSONObject(i).getString("goods_name");
                                list.brand_name = jsonArr.getJSONObject(i).getString("brand_name");
                                list.goods_id = jsonArr.getJSONObject(i).getString("goods_id");
                                list.shop_price = jsonArr.getJSONObject(i).getString("shop_price");
                                list.suggested_price = jsonArr.getJSONObject(i).getString("suggested_price");
                                list.power = jsonArr.getJSONObject(i).getString("power");
                                list.long_pixel = jsonArr.getJSONObject(i).getString("long_pixel");
                                list.high_pixel = jsonArr.getJSONObject(i).getString("high_pixel");
                                list.interface_mode_f = jsonArr.getJSONObject(i).getString("interface_mode_f");
                                list.is_local = jsonArr.getJSONObject(i).getString("is_local");
                                list.commonBox1 = jsonArr.getJSONObject(i).getString("changyong_xiangti1");
                                list.commonBox2 = jsonArr.getJSONObject(i).getString("changyong_xiangti2");
                                list.commonBox3 = jsonArr.getJSONObject(i).getString("changyong_xiangti3");

                                // attr_value is built as length*height, e.g. "320*160".
                                String moLength = jsonArr.getJSONObject(i).getString("length");
                                String moHeight = jsonArr.getJSONObject(i).getString("height");
                                list.length = moLength;
                                list.height = moHeight;
                                list.attr_value = moLength + "*" + moHeight;

                                moList.add(list);
                            }

                            // Magnets may carry an attribute array or the literal "null"; a
                            // missing array falls back to the plain shop and suggested prices.
                            for (int i = 0; i < magnet.length(); i++) {
                                ProjectBudgetBean list = new ProjectBudgetBean();
                                list.setIs_local(magnet.getJSONObject(i).getString("is_local"));
                                list.setGoods_name(magnet.getJSONObject(i).getString("goods_name"));
                                list.setBrand_name(magnet.getJSONObject(i).getString("brand_name"));
                                list.setGoods_id(magnet.getJSONObject(i).getString("goods_id"));
                                list.setEfficiency_ratio(magnet.getJSONObject(i).getString("efficiency_ratio"));

                                double price = conversion(magnet.getJSONObject(i).getString("shop_price"));
                                double price02 = conversion(magnet.getJSONObject(i).getString("suggested_price"));

                                if (!magnet.getJSONObject(i).getString("attr").equals("null")) {
                                    JSONArray atrtArrs = magnet.getJSONObject(i).getJSONArray("attr");
                                    List<Map<String, String>> attrlist = new ArrayList<Map<String, String>>();
                                    for (int j = 0; j < atrtArrs.length(); j++) {
                                        Map<String, String> map = new HashMap<String, String>();
                                        double atrP = conversion(atrtArrs.getJSONObject(j).getString("attr_price"));
                                        map.put("attr_value", atrtArrs.getJSONObject(j).getString("attr_value"));
                                        map.put("attrid", atrtArrs.getJSONObject(j).getString("goods_attr_id"));
                                        // Rounds base plus attribute price to two decimals: 1.234
                                        // + 0.5 = 1.734, floor(173.4 + 0.5) = 173, giving 1.73.
                                        map.put("price", (Math.floor(((price + atrP) * 100 + 0.5)) / 100) + "");
                                        map.put("price_2", (Math.floor(((price02 + atrP) * 100 + 0.5)) / 100) + "");
                                        attrlist.add(map);
                                    }
                                    list.setListmap(attrlist);
                                } else {
                                    list.setGoods_attr_id("");
                                    list.setShop_price(magnet.getJSONObject(i).getString("shop_price"));
                                    list.setSuggested_price(magnet.getJSONObject(i).getString("suggested_price"));
                                }

                                citList.add(list);
                            }

                            for (int i = 0; i < luoS.length(); i++) {
                                ProjectBudgetBean list = new ProjectBudgetBean();

                                list.setIs_local(luoS.getJSONObject(i).getString("is_local"));
                                list.setGoods_name(luoS.getJSONObject(i).getString("goods_name"));
                                list.setGoods_id(luoS.getJSONObject(i).getString("goods_id"));
                                list.setEfficiency_ratio(luoS.getJSONObject(i).getString("efficiency_ratio"));
                                list.setShop_price(luoS.getJSONObject(i).getString("shop_price"));
                                list.setSuggested_price(luoS.getJSONObject(i).getString("suggested_price"));
                                luoSList.add(list);
                            }

                            // Rubber rings keep their raw attribute array (or null) so water() can
                            // turn it into fangSattr when a ring is picked.
                            if (!result.getString("rubber_ring").equals("null")) {
                                JSONArray xiangC = result.getJSONArray("rubber_ring");
                                for (int i = 0; i < xiangC.length(); i++) {
                                    ProjectBudgetBean list = new ProjectBudgetBean();
                                    list.setIs_local(xiangC.getJSONObject(i).getString("is_local"));
                                    list.setGoods_name(xiangC.getJSONObject(i).getString("goods_name"));
                                    list.setBrand_name(xiangC.getJSONObject(i).getString("brand_name"));
                                    list.setGoods_id(xiangC.getJSONObject(i).getString("goods_id"));
                                    list.setShop_price(xiangC.getJSONObject(i).getString("shop_price"));
                                    list.setSuggested_price(xiangC.getJSONObject(i).getString("suggested_price"));

                                    JSONArray arrs = null;
                                    if (!xiangC.getJSONObject(i).getString("attr").equals("null")) {
                                        arrs = xiangC.getJSONObject(i).getJSONArray("attr");
                                    }

                                    list.setAttrArray(arrs);
                                    fangSList.add(list);
                                }
                            }

                            // A fan's attribute is a single object, not an array; without one the
                            // attribute is shown as "------" with no attribute id.
                            if (!result.getString("fengshan").equals("null")) {
                                JSONArray xiangC = result.getJSONArray("fengshan");

                                for (int i = 0; i < xiangC.length(); i++) {
                                    ProjectBudgetBean list = new ProjectBudgetBean();
                                    list.setIs_local(xiangC.getJSONObject(i).getString("is_local"));
                                    list.setGoods_name(xiangC.getJSONObject(i).getString("goods_name"));
                                    list.setBrand_name(xiangC.getJSONObject(i).getString("brand_name"));
                                    list.setGoods_id(xiangC.getJSONObject(i).getString("goods_id"));

                                    double price = conversion(xiangC.getJSONObject(i).getString("shop_price"));
                                    double price02 = conversion(xiangC.getJSONObject(i).getString("suggested_price"));
                                    if (!xiangC.getJSONObject(i).getString("attr").equals("null")) {
                                        JSONObject atrtArrs = xiangC.getJSONObject(i).getJSONObject("attr");
                                        double atrP = conversion(atrtArrs.getString("attr_price"));

                                        list.setAttr_value(atrtArrs.getString("attr_value"));
                                        list.setGoods_attr_id(atrtArrs.getString("goods_attr_id"));
                                        list.setShop_price((Math.floor(((price + atrP) * 100 + 0.5)) / 100) + "");
                                        list.setSuggested_price((Math.floor(((price02 + atrP) * 100 + 0.5)) / 100) + "");
                                    } else {
                                        list.setAttr_value("------");
                                        list.setGoods_attr_id("");
                                        list.setShop_price(xiangC.getJSONObject(i).getString("shop_price"));
                                        list.setSuggested_price(xiangC.getJSONObject(i).getString("suggested_price"));
                                    }

                                    fanList.add(list);
                                }

                            }

                            // Box goods come from "fs_xinagti_new" when that key is not "null",
                            // otherwise from "jianyixiangti_new"; the second assignment wins when
                            // both are present.
                            JSONArray attrArr = null;
                            if (!result.getString("jianyixiangti_new").equals("null")) {
                                attrArr = result.getJSONArray("jianyixiangti_new");
                            }
                            if (!result.getString("fs_xinagti_new").equals("null")) {
                                attrArr = result.getJSONArray("fs_xinagti_new");
                            }

                            if (attrArr != null) {
                                for (int k = 0; k < attrArr.length(); k++) {

                                    // Box goods without attributes are skipped, so every ptList
                                    // entry has a non-empty list of size maps.
                                    if (!attrArr.getJSONObject(k).getString("attr").equals("null")) {
                                        ProjectBudgetBean bean = new ProjectBudgetBean();
                                        bean.setIs_local(attrArr.getJSONObject(k).getString("is_local"));
                                        bean.setGoods_name(attrArr.getJSONObject(k).getString("goods_name"));
                                        bean.setBrand_name(attrArr.getJSONObject(k).getString("brand_name"));
                                        bean.setGoods_id(attrArr.getJSONObject(k).getString("goods_id"));
                                        bean.setGuige(attrArr.getJSONObject(k).getString("guige"));
                                        bean.setGuige1(attrArr.getJSONObject(k).getString("guige1"));
                                        bean.setShop_price(attrArr.getJSONObject(k).getString("shop_price"));
                                        bean.setSuggested_price(attrArr.getJSONObject(k).getString("suggested_price"));

                                        List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
                                        JSONArray mapAt = attrArr.getJSONObject(k).getJSONArray("attr");

                                        for (int l = 0; l < mapAt.length(); l++) {
                                            Map<String, String> map = new HashMap<String, String>();
                                            map.put("attr_price", mapAt.getJSONObject(l).getString("attr_price"));
                                            map.put("attr_value", mapAt.getJSONObject(l).getString("attr_value"));
                                            map.put("goods_attr_id", mapAt.getJSONObject(l).getString("goods_attr_id"));
                                            map.put("length", mapAt.getJSONObject(l).getString("length"));
                                            map.put("height", mapAt.getJSONObject(l).getString("height"));
                                            // "5" is only a starting rank; calculate() rewrites
                                            // isTag for every size before sorting.
                                            map.put("isTag", "5");
                                            maps.add(map);
                                        }

                                        bean.setListmap(maps);
                                        ptList.add(bean);

                                    }

                                }
                            }

                            // Only the first "pingfang" entry is used; its prices are per-area
                            // rates for the plain area box display.
                            if (!result.getString("pingfang").equals("null")) {
                                JSONArray xiangTi = result.getJSONArray("pingfang");
                                xiangTiID = xiangTi.getJSONObject(0).getString("goods_id");
                                xiangTiP = xiangTi.getJSONObject(0).getString("shop_price");
                                xiangTiP02 = xiangTi.getJSONObject(0).getString("suggested_price");
                            }

                            if (!result.getString("fanggang").equals("null")) {
                                JSONObject fangGang = result.getJSONObject("fanggang");
                                JSONArray XCarr;
                                // A double-sided screen takes the double-sided profile array.
                                if (ptping.equals("双面屏")) {
                                    XCarr = fangGang.getJSONArray("doubleFace_xc");
                                } else {
                                    XCarr = fangGang.getJSONArray("xc");
                                }

                                for (int i = 0; i < XCarr.length(); i++) {
                                    ProjectBudgetBean list = new ProjectBudgetBean();
                                    list.setIs_local(XCarr.getJSONObject(i).getString("is_local"));
                                    list.setGoods_name(XCarr.getJSONObject(i).getString("goods_name"));
                                    list.setBrand_name(XCarr.getJSONObject(i).getString("brand_name"));
                                    list.setGoods_id(XCarr.getJSONObject(i).getString("goods_id"));

                                    list.setLength(XCarr.getJSONObject(i).getString("length"));
                                    list.setHeight(XCarr.getJSONObject(i).getString("height"));
                                    list.setEfficiency_ratio(XCarr.getJSONObject(i).getString("efficiency_ratio"));

                                    // Profiles count as selectable boxes from the start; the
                                    // box-size pass in calculate() only runs for non-profile
                                    // boxes.
                                    list.setIsBox(1);// 类型为1 是箱体

                                    double price = conversion(XCarr.getJSONObject(i).getString("shop_price"));
                                    double price02 = conversion(XCarr.getJSONObject(i).getString("suggested_price"));
                                    if (!XCarr.getJSONObject(i).getString("attr").equals("null")) {
                                        JSONObject atrtArrs = XCarr.getJSONObject(i).getJSONObject("attr");
                                        double atrP = conversion(atrtArrs.getString("attr_price"));

                                        list.setAttr_value(atrtArrs.getString("attr_value"));
                                        list.setGoods_attr_id(atrtArrs.getString("goods_attr_id"));
                                        list.setShop_price((Math.floor(((price + atrP) * 100 + 0.5)) / 100) + "");
                                        list.setSuggested_price((Math.floor(((price02 + atrP) * 100 + 0.5)) / 100) + "");
                                    } else {
                                        list.setAttr_value("------");
                                        list.setGoods_attr_id("");
                                        list.setShop_price(XCarr.getJSONObject(i).getString("shop_price"));
                                        list.setSuggested_price(XCarr.getJSONObject(i).getString("suggested_price"));
                                    }

                                    xcList.add(list);
                                }

                                JSONArray XCarrjt = fangGang.getJSONArray("jietou");
                                for (int i = 0; i < XCarrjt.length(); i++) {
                                    ProjectBudgetBean list = new ProjectBudgetBean();
                                    list.setIs_local(XCarrjt.getJSONObject(i).getString("is_local"));
                                    list.setGoods_name(XCarrjt.getJSONObject(i).getString("goods_name"));
                                    list.setGoods_id(XCarrjt.getJSONObject(i).getString("goods_id"));
                                    list.setBrand_name(XCarrjt.getJSONObject(i).getString("brand_name"));
                                    list.setShop_price(XCarrjt.getJSONObject(i).getString("shop_price"));
                                    xcjList.add(list);
                                }

                                // 判断 方钢 龙骨
                                if (point_space.equals("7.625") || point_space.equals("5.0")){
                                    // Square steel is used when the module row count exceeds 3 for
                                    // pitch "7.625" or "5.0", or exceeds 5 for other pitches. E.g.
                                    // 4 rows at pitch "5.0" gives "方钢" and 4 rows at any other
                                    // pitch gives "龙骨".
                                    if (conversion(ptMoHnum) > 3) {
                                        fglg = "方钢";
                                    } else {
                                        fglg = "龙骨";
                                    }
                                } else {
                                    if (conversion(ptMoHnum) > 5) {
                                        fglg = "方钢";
                                    } else {
                                        fglg = "龙骨";
                                    }
                                }

                                JSONArray LGarr;
                                if (fglg.equals("龙骨")) {
                                    LGarr = fangGang.getJSONArray("longgu");
                                } else {
                                    LGarr = fangGang.getJSONArray("gang");
                                }

                                for (int i = 0; i < LGarr.length(); i++) {
                                    ProjectBudgetBean list = new ProjectBudgetBean();
                                    list.setIs_local(LGarr.getJSONObject(i).getString("is_local"));
                                    list.setGoods_name(LGarr.getJSONObject(i).getString("goods_name"));
                                    list.setBrand_name(LGarr.getJSONObject(i).getString("brand_name"));
                                    list.setGoods_id(LGarr.getJSONObject(i).getString("goods_id"));

                                    double price = conversion(LGarr.getJSONObject(i).getString("shop_price"));
                                    if (!LGarr.getJSONObject(i).getString("attr").equals("null")) {

                                        // For keel, the attribute whose first character equals the
                                        // whole row-count string is used, e.g. "3" matches a value
                                        // starting with "3". If none matches, the last pass leaves
                                        // "------" and the base price, since each failed pass
                                        // overwrites it.
                                        if (fglg.equals("龙骨")) {
                                            JSONArray LGarrattr = LGarr.getJSONObject(i).getJSONArray("attr");
                                            for (int j = 0; j < LGarrattr.length(); j++) {
                                                String attrVAL = LGarrattr.getJSONObject(j).getString("attr_value");

                                                if (attrVAL.substring(0, 1).compareTo(ptMoHnum) == 0) {
                                                    double atrP = conversion(LGarrattr.getJSONObject(j).getString("attr_price"));
                                                    list.setAttr_value(LGarrattr.getJSONObject(j).getString("attr_value"));
                                                    list.setGoods_attr_id(LGarrattr.getJSONObject(j).getString("goods_attr_id"));
                                                    list.setShop_price((Math.floor(((price + atrP) * 100 + 0.5)) / 100) + "");
                                                    break;
                                                } else {
                                                    list.setAttr_value("------");
                                                    list.setGoods_attr_id("");
                                                    list.setShop_price(LGarr.getJSONObject(i).getString("shop_price"));
                                                }

                                            }
                                        } else {

                                            JSONObject atrtArrs = LGarr.getJSONObject(i).getJSONObject("attr");
                                            double atrP = conversion(atrtArrs.getString("attr_price"));

                                            list.setAttr_value(atrtArrs.getString("attr_value"));
                                            list.setGoods_attr_id(atrtArrs.getString("goods_attr_id"));
                                            list.setShop_price((Math.floor(((price + atrP) * 100 + 0.5)) / 100) + "");
                                        }

                                    } else {
                                        list.setAttr_value("------");
                                        list.setGoods_attr_id("");
                                        list.setShop_price(LGarr.getJSONObject(i).getString("shop_price"));
                                    }

                                    xclList.add(list);
                                }

                                // Corners also follow the single- or double-sided choice.
                                JSONArray XCRGOarr;
                                if (ptping.equals("双面屏")) {
                                    XCRGOarr = fangGang.getJSONArray("doubleFace_guaijiao");
                                } else {
                                    XCRGOarr = fangGang.getJSONArray("guaijiao");
                                }

                                for (int i = 0; i < XCRGOarr.length(); i++) {
                                    ProjectBudgetBean list = new ProjectBudgetBean();
                                    list.setIs_local(XCRGOarr.getJSONObject(i).getString("is_local"));
                                    list.setGoods_name(XCRGOarr.getJSONObject(i).getString("goods_name"));
                                    list.setBrand_name(XCRGOarr.getJSONObject(i).getString("brand_name"));
                                    list.setGoods_id(XCRGOarr.getJSONObject(i).getString("goods_id"));

                                    double price = conversion(XCRGOarr.getJSONObject(i).getString("shop_price"));
                                    if (!XCRGOarr.getJSONObject(i).getString("attr").equals("null")) {
                                        JSONObject atrtArrs = XCRGOarr.getJSONObject(i).getJSONObject("attr");
                                        double atrP = conversion(atrtArrs.getString("attr_price"));

                                        list.setAttr_value(atrtArrs.getString("attr_value"));
                                        list.setGoods_attr_id(atrtArrs.getString("goods_attr_id"));
                                        list.setShop_price((Math.floor(((price + atrP) * 100 + 0.5)) / 100) + "");
                                    } else {
                                        list.setAttr_value("------");
                                        list.setGoods_attr_id("");
                                        list.setShop_price(XCRGOarr.getJSONObject(i).getString("shop_price"));
                                    }

                                    xcgList.add(list);
                                }

                            }

                            // For a double-sided screen, power supplies whose name lacks "超薄" are
                            // dropped; if none remain, data() later fails on dyList.get(0) and the
                            // page closes.
                            if (ptping.equals("双面屏")) {
                                for (int i = 0; i < jianyixiangTi.length(); i++) {
                                    if (jianyixiangTi.getJSONObject(i).getString("goods_name").contains("超薄")) {
                                        P10ProjectBudget list = new P10ProjectBudget();
                                        list.is_local = jianyixiangTi.getJSONObject(i).getString("is_local");
                                        list.goods_name = jianyixiangTi.getJSONObject(i).getString("goods_name");
                                        list.brand_name = jianyixiangTi.getJSONObject(i).getString("brand_name");
                                        list.goods_id = jianyixiangTi.getJSONObject(i).getString("goods_id");
                                        list.shop_price = jianyixiangTi.getJSONObject(i).getString("shop_price");
                                        list.efficiency_ratio = jianyixiangTi.getJSONObject(i).getString("efficiency_ratio");
                                        list.power = jianyixiangTi.getJSONObject(i).getString("power");
                                        list.suggested_price = jianyixiangTi.getJSONObject(i).getString("suggested_price");
                                        dyList.add(list);
                                    }
                                }
                            } else {
                                for (int i = 0; i < jianyixiangTi.length(); i++) {
                                    P10ProjectBudget list = new P10ProjectBudget();
                                    list.is_local = jianyixiangTi.getJSONObject(i).getString("is_local");
                                    list.goods_name = jianyixiangTi.getJSONObject(i).getString("goods_name");
                                    list.brand_name = jianyixiangTi.getJSONObject(i).getString("brand_name");
                                    list.goods_id = jianyixiangTi.getJSONObject(i).getString("goods_id");
                                    list.shop_price = jianyixiangTi.getJSONObject(i).getString("shop_price");
                                    list.efficiency_ratio = jianyixiangTi.getJSONObject(i).getString("efficiency_ratio");
                                    list.power = jianyixiangTi.getJSONObject(i).getString("power");
                                    list.suggested_price = jianyixiangTi.getJSONObject(i).getString("suggested_price");
                                    dyList.add(list);
                                }
                            }

                            // 辅料
                            renGid = renGong.getJSONObject("rengong").getString("goods_id");
                            // All four fee objects are required; a missing one throws and closes
                            // the page.
                            renGname = renGong.getJSONObject("rengong").getString("goods_name");
                            renGprice = renGong.getJSONObject("rengong").getString("shop_price");
                            renGprice02 = renGong.getJSONObject("rengong").getString("suggested_price");

                            fuLid = renGong.getJSONObject("fuliao").getString("goods_id");
                            fuLname = renGong.getJSONObject("fuliao").getString("goods_name");
                            fuLprice = renGong.getJSONObject("fuliao").getString("shop_price");
                            fuLprice02 = renGong.getJSONObject("fuliao").getString("suggested_price");
                            // The auxiliary brand is kept as the tag of fuAllP and read back by
                            // postData().
                            fuAllP.setTag(renGong.getJSONObject("fuliao").getString("brand_name"));

                            baoZid = renGong.getJSONObject("baozhuangfei").getString("goods_id");
                            baoZname = renGong.getJSONObject("baozhuangfei").getString("goods_name");
                            baoZprice = renGong.getJSONObject("baozhuangfei").getString("shop_price");
                            baoZprice02 = renGong.getJSONObject("baozhuangfei").getString("suggested_price");

                            muLid = renGong.getJSONObject("mulonggu").getString("goods_id");
                            muLname = renGong.getJSONObject("mulonggu").getString("goods_name");
                            muLprice = renGong.getJSONObject("mulonggu").getString("shop_price");
                            muLprice02 = renGong.getJSONObject("mulonggu").getString("suggested_price");

                            // Default labour entry: the first local one, otherwise index 0.
                            if (!result.getString("rengongs").equals("null")) {
                                JSONArray renGongs = result.getJSONArray("rengongs");
                                for (int i = 0; i < renGongs.length(); i++) {// 人工辅料
                                    P10ProjectBudget list = new P10ProjectBudget();
                                    list.is_local = renGongs.getJSONObject(i).getString("is_local");
                                    list.goods_name = renGongs.getJSONObject(i).getString("goods_name");
                                    list.shop_price = renGongs.getJSONObject(i).getString("shop_price");
                                    list.goods_id = renGongs.getJSONObject(i).getString("goods_id");
                                    peopleList.add(list);
                                }

                                int j1 = 0;
                                for (int i = 0; i < peopleList.size(); i++) {
                                    if (peopleList.get(i).is_local.equals("1")) {
                                        j1 = i;
                                        break;
                                    }
                                }
                                people(j1);
                            }

                            // 电源线材
                            for (int i = 0; i < xianC.length(); i++) {
                                /* 电源 */
                                ProjectBudgetBean list = new ProjectBudgetBean();
                                // Cable length and guige are parsed later as numbers, by the sort
                                // comparator and by the cable calculation.
                                list.setIs_local(xianC.getJSONObject(i).getString("is_local"));
                                list.setGoods_name(xianC.getJSONObject(i).getString("goods_name"));
                                list.setGoods_id(xianC.getJSONObject(i).getString("goods_id"));
                                list.setGuige(xianC.getJSONObject(i).getString("guige"));
                                list.setShop_price(xianC.getJSONObject(i).getString("shop_price"));
                                list.setNational_standard(xianC.getJSONObject(i).getString("national_standard"));
                                list.setLength(xianC.getJSONObject(i).getString("length"));

                                lineList.add(list);
                            }

                            // 电源线材 排序
                            Collections.sort(lineList, new Comparator<ProjectBudgetBean>() {
                                @Override
                                public int compare(ProjectBudgetBean o1, ProjectBudgetBean o2) {
                                    // 按照长度升序排列
                                    double price1 = conversion(o1.getLength());
                                    // Lengths are parsed on every comparison; an unparsable length
                                    // throws out of Collections.sort into the catch block.
                                    double price2 = conversion(o2.getLength());

                                    if (price1 > price2) {
                                        return 1;
                                    }

                                    if (price1 == price2) {
                                        return 0;
                                    }

                                    if (price1 < price2) {
                                        return -1;
                                    }
                                    return 0;
                                }
                            });

                            // Default screw: the first local entry, otherwise index 0; luoSi()
                            // does nothing for an index it does not find.
                            int j1 = 0;
                            for (int i = 0; i < luoSList.size(); i++) {
                                if (luoSList.get(i).getIs_local().equals("1")) {
                                    j1 = i;
                                    break;
                                }
                            }
                            luoSi(j1);

                            // Default cable: the first local one, replaced by a local one with
                            // national_standard "2" and length "2.5" if present.
                            j1 = -1;
                            for (int i = 0; i < lineList.size(); i++) {
                                if (lineList.get(i).getIs_local().equals("1")) {
                                    if (j1 == -1) {
                                        j1 = i;
                                    }
                                    if (lineList.get(i).getNational_standard().equals("2")
                                            && lineList.get(i).getLength().equals("2.5")) {
                                        j1 = i;
                                        break;
                                    }
                                }
                            }

                            // Without local cables, the first with national_standard "2" and
                            // length "2.5" is used, otherwise index 0.
                            if (j1 == -1) {// 有本地器件就不匹配默认
                                j1 = 0;
                                for (int i = 0; i < lineList.size(); i++) {
                                    if (lineList.get(i).getNational_standard().equals("2")
                                            && lineList.get(i).getLength().equals("2.5")) {
                                        j1 = i;
                                        break;
                                    }
                                }
                            }
                            line(j1);

                            j1 = 0;
                            for (int i = 0; i < fangSList.size(); i++) {
                                if (fangSList.get(i).getIs_local().equals("1")) {
                                    j1 = i;
                                    break;
                                }
                            }
                            water(j1);

                            j1 = 0;
                            for (int i = 0; i < fanList.size(); i++) {
                                if (fanList.get(i).getIs_local().equals("1")) {
                                    j1 = i;
                                    break;
                                }
                            }
                            fan(j1);

                            // data() must come after every list above is filled, because it picks
                            // defaults from them and runs the whole calculation.
                            data();

                            dismiss();// 关闭进度条
                        } catch (Exception je) {
                            // Any parse or calculation failure closes the page after a toast that
                            // asks the user to go back and change the parameters.
                            dismiss();// 关闭进度条
                            je.printStackTrace();
                            Toast.makeText(P10_ProjectBudgetTwo.this, "部分商品未代理，如需改变提交参数，请点击上一步，重新填写参数", 600).show();
                            finish();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismiss();// 关闭进度条
                Toast.makeText(P10_ProjectBudgetTwo.this, "网络请求超时，请重新加载！", Toast.LENGTH_LONG).show();
            }
        });
        // 20 s timeout, one retry, backoff multiplier 1.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
        // The tag lets the shared queue find or cancel this request.
        jsonRequest.setTag("ProjectBudget_GangJG");
        Myapplication.getHttpQueues().add(jsonRequest);
    }

	//获得positon 赋值
	private void people(int position)
	{
		// Finds the entry by index and stores name, id and unit price; an index out of range
		// leaves the views unchanged.
		for (int i = 0; i < peopleList.size(); i++) {
			if (i == position) {
				fuName.setText(peopleList.get(i).goods_name);
				fuPrice.setTag(peopleList.get(i).shop_price);
				fuName.setTag(peopleList.get(i).goods_id);
				break;
			}
		}
	}

	//风机赋值
	private void fan(int position)
	{
		// The brand is kept as the view tag for postData(); the price shown is the
		// attribute-inclusive price from parsing.
		for (int i = 0; i < fanList.size(); i++) {
			if (i == position) {
				fanb.setText(fanList.get(i).getGoods_name());
				fanb.setTag(fanList.get(i).getBrand_name());
				fanprice.setText(fanList.get(i).getShop_price());
				fanId=fanList.get(position).getGoods_id(); 
				break;
			}
		}
	}

	//方管赋值
	private void water(int position)
	{
		// Shows the picked ring and resets fangSPrices to its base price before waterAttr() adds
		// any attribute price.
		for (int i = 0; i < fangSList.size(); i++) {
			if (i == position) {
				fangSbrand.setText(fangSList.get(i).getGoods_name());
				fangSbrand.setTag(fangSList.get(i).getBrand_name());
				fangSprice.setText(fangSList.get(i).getShop_price());
				fangSPrices=fangSList.get(i).getShop_price();
				fangSId=fangSList.get(i).getGoods_id();
				// Cleared first so attribute rows of the previous ring never remain.
				fangSattr.clear();
				JSONArray fangAtt=fangSList.get(i).getAttrArray();
				if (fangAtt!=null) {
					for (int j = 0; j < fangAtt.length(); j++) {
						ProjectBudget_PingTAttr ps=new ProjectBudget_PingTAttr();
						// On a parse error the page is closed, but the partly filled row is still
						// added.
						try {
							ps.goods_attr_id=fangAtt.getJSONObject(j).getString("goods_attr_id");
							ps.attr_value=fangAtt.getJSONObject(j).getString("attr_value");
							ps.attr_price=fangAtt.getJSONObject(j).getString("attr_price");					
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(this, toa, 600).show();
							finish();
						}
						fangSattr.add(ps);
					}
				}
				break;
			}
		}
	}

	//取得方管规格价格。id
	private void waterAttr()
	{
		// Searches for the attribute whose value equals "molen*mohei" of the current module and
		// adds its price to fangSPrices. E.g. 1.2 + 0.35 gives floor(155 + 0.5)/100 = 1.55.
		// Without a match, fangSAttId keeps its previous value.
		if (fangSattr.size()!=0) {
			for (int i = 0; i < fangSattr.size(); i++) {
				if (fangSattr.get(i).attr_value.equals(molen+"*"+mohei)) {
					fangSAttId=fangSattr.get(i).goods_attr_id;
					fangSPrices=(Math.floor((conversion(fangSPrices)+conversion(fangSattr.get(i).attr_price))*100+0.5))/100+"";
					break;
				}
			}
		}
	}

	//电力赋值
	private void line(int position)
	{
		// Besides the display, stores the id, the guige used as the cable unit length, and the
		// standard flag that doubles the profile cable length.
		for (int i = 0; i < lineList.size(); i++) {
			if (i == position) {
				PowerLineName.setText(lineList.get(i).getGoods_name());
				PowerLinePrice.setText(lineList.get(i).getShop_price());
				PowerLineId=lineList.get(i).getGoods_id();
				PowerLineSize=lineList.get(i).getGuige();
				national_standard=lineList.get(i).getNational_standard();
				break;
			}
		}
	}

	//螺丝赋值
	private void luoSi(int position)
	{
		// Strips the last character of the ratio, e.g. "95%" becomes "95", which calculate() then
		// divides by 100.
		for (int i = 0; i < luoSList.size(); i++) {
			if (i == position) {
				luoSbrand.setText(luoSList.get(i).getGoods_name());				
				luoSPrice.setText(luoSList.get(i).getShop_price());
				luoSxb=luoSList.get(i).getEfficiency_ratio();
				luoSxb=luoSxb.substring(0,luoSxb.length()-1);
				luoSId=luoSList.get(i).getGoods_id();
				break;
			}
		}
	}

	//磁贴赋值
	private void ciTie(int position)
	{
		// The module name must already be shown, because the attribute choice depends on it.
		for (int i = 0; i < citList.size(); i++) {
			if (i == position) {
				cTbrand.setText(citList.get(i).getGoods_name());
				cTbrand.setTag(citList.get(i).getBrand_name());
				cTId=citList.get(i).getGoods_id();
				cTxb=citList.get(i).getEfficiency_ratio();
				cTxb=cTxb.substring(0,cTxb.length()-1);
				// One-time rewrite: after it, environment no longer equals "室内屏", and calculate()
				// and postData() compare environment with "全户外".
				if (environment.equals("室内屏")) {
					environment="室内"+"单双色";
				}
				// Names containing "表贴" or "标贴" take the attribute containing "全户外"; other modules
				// take the one containing environment. There is no break, so the last match wins,
				// and with no match the previous attribute id and price stay.
				if (citList.get(position).getListmap().size()!=0) {
					for (int j = 0; j < citList.get(position).getListmap().size(); j++) {
						String attr_id = citList.get(position).getListmap().get(j).get("attrid").toString();
						String attr_value = citList.get(position).getListmap().get(j).get("attr_value").toString();
						if (moName.getText().toString().contains("表贴")) {
							if (attr_value.contains("全户外")) {
								cTattrId=attr_id;
								cTPrice.setText(citList.get(position).getListmap().get(j).get("price").toString());
							}
						}else if (moName.getText().toString().contains("标贴")) {
							if (attr_value.contains("全户外")) {
								cTattrId=attr_id;
								cTPrice.setText(citList.get(position).getListmap().get(j).get("price").toString());
							}
						}else {
							if (attr_value.contains(environment)) {
								cTattrId=attr_id;
								cTPrice.setText(citList.get(position).getListmap().get(j).get("price").toString());
							}
						}
					}
				}else {
					// Without attributes the plain shop price is used and no attribute id is sent.
					cTattrId="";
					cTPrice.setText(citList.get(position).getShop_price());
				}
				break;
			}
		}
	}

	//结头赋值
	private void jieTou(int position)
	{
		// Stores the name, price, brand and id of the selected joint; calculate() multiplies the
		// price by the joint count.
		for (int i = 0; i < xcjList.size(); i++) {
			if (i == position) {
				xCaiName.setText(xcjList.get(i).getGoods_name());
				xCaiPrice.setText(xcjList.get(i).getShop_price());
				xCaiBrand 	= xcjList.get(i).getBrand_name();
				xCaiprice = xcjList.get(i).getShop_price();
				xCaiid = xcjList.get(i).getGoods_id();
				break;
			}
		}
	}

	//型材赋值
	private void longGfangG(int position)
	{
		// The attribute value is shown as the unit; calculate() drops its last character and
		// parses the rest as the bar length.
		for (int i = 0; i < xclList.size(); i++) {
			if (i == position) {
				xcfName.setText(xclList.get(i).getGoods_name());
				xcfPrice.setText(xclList.get(i).getShop_price());
				xcfUnit.setText(xclList.get(i).getAttr_value());
				xcfBrand 	= xclList.get(i).getBrand_name();
				xcfprice = xclList.get(i).getShop_price();
				xcfid = xclList.get(i).getGoods_id();
				xcfattrid=xclList.get(i).getGoods_attr_id();
				break;
			}
		}
	}

	//拐角赋值
	private void guaiJ(int position)
	{
		// Same copy pattern for the corner; the count is always 4 in calculate().
		for (int i = 0; i < xcgList.size(); i++) {
			if (i == position) {
				xcGName.setText(xcgList.get(i).getGoods_name());
				xcGUnit.setText(xcgList.get(i).getAttr_value());
				xcGPrice.setText(xcgList.get(i).getShop_price());
				xcGBrand 	= xcgList.get(i).getBrand_name();
				xcGprice = xcgList.get(i).getShop_price();
				xcGid = xcgList.get(i).getGoods_id();
				xcGattrId = xcgList.get(i).getGoods_attr_id();
				break;
			}
		}
	}

	// For "型材方钢", opor 1 means the default pick (the first local profile, else index 0) while any
	// other opor uses position. It also picks local defaults for joint, beam and corner, forces
	// the magnet option and disables screws. Every other box kind forces screws and switches
	// ptXcList to ptList.
	private void boxType(int position, int opor) {
		RadioButton PTrb = (RadioButton) this.findViewById(R.id.p10project_pingti_rb2_1);								// #型材
		RadioButton luoS = (RadioButton) this.findViewById(R.id.p10project_pingti_rb2_2);								// #络丝

			if (xiangti.equals("型材方钢")) {																			//如果类型为型材方钢
				int a=position,b=0,c=0,d=0;																					// 判断当前的型材，拐角是本地或批发
				if (opor==1) {
					a=0;
					for (int i = 0; i < xcList.size(); i++) {        //判断型材是否是本地
						if (xcList.get(i).getIs_local().equals("1")) {
							a=i;
							break;
						}
					}
				}
				// a must be a valid xcList index; an empty profile list throws here.
				PTName.setText(xcList.get(a).getGoods_name());
				PTUnit.setText(xcList.get(a).getAttr_value());
				PTPrice.setText(xcList.get(a).getShop_price());
				PTBrand=xcList.get(a).getBrand_name();
				Ptprice=xcList.get(a).getShop_price();
				PTid=xcList.get(a).getGoods_id();
				PTlen=xcList.get(a).getLength();
				PThei=xcList.get(a).getHeight();
				PTattID=xcList.get(a).getGoods_attr_id();
				PTxiaoB=xcList.get(a).getEfficiency_ratio();

				PTUnits.setText("根");
				PTNumss.setText("数量：");
				PTUnitIV.setVisibility(View.GONE);
				for (int i = 0; i < xcjList.size(); i++) {       //判断结头是本地或批发
					if (xcjList.get(i).getIs_local().equals("1")) {
						b=i;
						break;
					}
				}
				jieTou(b);
				for (int i = 0; i < xclList.size(); i++) {        //判断横梁方管规格否是本地或批发
					if (xclList.get(i).getIs_local().equals("1")) {
						c=i;
						break;
					}
				}
				longGfangG(c);
				for (int i = 0; i < xcgList.size(); i++) {        //判断拐角规格否是本地或批发
					if (xcgList.get(i).getIs_local().equals("1")) {
						d=i;
						break;
					}
				}
				guaiJ(d);

				// The checked radio text becomes cTorLuos, which decides whether magnet or screw
				// totals enter appPrice() and postData().
				LSrg.check(PTrb.getId());
				cTLL.setVisibility(View.VISIBLE);
				luoS.setEnabled(false);
				cTorLuos = PTrb.getText().toString();
				ptXcList = xcList;

		} else {
			LSrg.check(luoS.getId());
			luoSLL.setVisibility(View.VISIBLE);
			PTrb.setEnabled(false);
			cTorLuos = luoS.getText().toString();
			ptXcList = ptList;
			PTUnitIV.setVisibility(View.VISIBLE);
			// The box-spec picker is only wired for non-profile boxes.
			pingTi3LL.setOnClickListener(Listener);

		}
	}

	// Copies the sizes of ptXcList entry i into XT_list with prices, then picks a default size and
	// marks the sizes offered in the picker with moBoxTag 1. A goods without any common size
	// (ranks 1 to 3) closes the page.
	private void xingTiIs(double len, double hei, int i) {
		System.out.println(i + ">>>>>>>>>>换箱体");
		// Cleared first, because XT_list indices are what the box-spec popup and xiangTiValue()
		// refer to.
		XT_list .clear();

		// 转存数据
		for (int i2 = 0; i2 < ptXcList.get(i).getListmap().size(); i2++) {
			ProjectBudget_PingT box = new ProjectBudget_PingT();

			box.attr_price = ptXcList.get(i).getListmap().get(i2).get("attr_price").toString();
			box.attr_value = ptXcList.get(i).getListmap().get(i2).get("attr_value").toString();
			box.goods_attr_id = ptXcList.get(i).getListmap().get(i2).get("goods_attr_id").toString();
			box.length = ptXcList.get(i).getListmap().get(i2).get("length").toString();
			box.height = ptXcList.get(i).getListmap().get(i2).get("height").toString();

			// Rank set by calculate(): 1 to 3 for the module's common boxes, 4 and up for the rest
			// in original order.
			box.moBoxSort = Integer.parseInt(ptXcList.get(i).getListmap().get(i2).get("isTag").toString());

			box.brand_name = ptXcList.get(i).getBrand_name();
			box.goods_id = ptXcList.get(i).getGoods_id();
			box.goods_name = ptXcList.get(i).getGoods_name();
			box.guige1 = ptXcList.get(i).getGuige1();

			// 价格 = 基础价 + 属性价
			double price_one1 = conversion(ptXcList.get(i).getShop_price());
			// Both prices add the same attribute price to their own base and pass through halfInS.
			double price_one2 = conversion(ptXcList.get(i).getListmap().get(i2).get("attr_price").toString());
			double priceS_two1 = conversion(ptXcList.get(i).getSuggested_price());
			box.shop_price = halfInS(price_one1 + price_one2);
			box.suggested_price = halfInS(priceS_two1 + price_one2);

			XT_list.add(box);
		}

		// first stays true only when no common size exists; first1 turns false when a common size
		// is longer and higher than the screen.
		boolean first = true, first1 = true;

		// 是否存在常用箱体，及是否有常用箱体大于屏体
		for (int i3 = 0; i3 < XT_list.size(); i3++) {

			// Empty or "null" sizes become 0.0001 here, so they never count as larger than the
			// screen.
			double long001 = conversion02(XT_list.get(i3).length);
			double high001 = conversion02(XT_list.get(i3).height);

			if (XT_list.get(i3).moBoxSort == 1 || XT_list.get(i3).moBoxSort == 2 || XT_list.get(i3).moBoxSort == 3) {

				// Example: a 4 by 2 screen gives 4000 and 2000, so a common size must exceed both
				// to count as larger.
				if (pingmol * 1000.0 < long001 && pingmoh * 1000.0 < high001) {
					first = false;
					first1 = false;
				} else {
					first = false;
				}

			}
		}

		// Without any common size there is nothing to offer, so the page closes.
		if (first) {// 做控制 必须存在常用箱体
			Toast.makeText(P10_ProjectBudgetTwo.this, "提示：暂无符合条件箱体库，请联系客服！", Toast.LENGTH_LONG).show();
			finish();
		} else {

			if (!first1) {// 有常用箱体大于屏体

				// When a common size is larger than the screen, entry 0 becomes the default and is
				// the only one tagged; since calculate() sorted the sizes by rank, entry 0 is the
				// first common one.
				xiangTiValue(0);

				XT_list.get(0).moBoxTag = 1;
			} else {

				// Every common size is loaded and tried; each successful layout tags it for the
				// picker. Each try overwrites XTsList and the counters, so the last try does not
				// decide the final state.
				for (int i3 = 0; i3 < XT_list.size(); i3++) {

					if (XT_list.get(i3).moBoxSort == 1 || XT_list.get(i3).moBoxSort == 2 || XT_list.get(i3).moBoxSort == 3) {// 常用箱体
						xiangTiValue(i3);

						if (xiantTiZuHe(conversion(molen), conversion(mohei), i3)) {
							XT_list.get(i3).moBoxTag = 1;

						}
					}

				}

				Log.v(">>>>>>>>>>>>>>>>>>上面false/ture 是 常用箱体 是否可组合>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

				Log.v(">>>>>>>>>>>>>>>>>>分割 下拉 和 默认循环体>>>>选出用那个作为默认箱体>>>>>>>>>>>>>>>>>>>>>>>>>>>");

				// Cleared so the check below sees only the re-run of the chosen default.
				typeBox = false;

				// 第一个可组合的箱体 作为默认箱体
				for (int i3 = 0; i3 < XT_list.size(); i3++) {

					// Re-running the first tagged size rebuilds XTsList and the counters for that
					// size, undoing the effect of the later tries.
					if (XT_list.get(i3).moBoxTag == 1) {

						xiangTiValue(i3);

						xiantTiZuHe(conversion(molen), conversion(mohei), i3);

						System.out.println(">>>>>> >>>>" + i3);
						break;
					}

				}

				// When no common size could be laid out, the first common size is loaded as
				// default and all common sizes are tagged, leaving typeBox false so calculate()
				// uses the plain area display.
				if (!typeBox) {
					boolean first2 = true;

					for (int i3 = 0; i3 < XT_list.size(); i3++) {
						if (XT_list.get(i3).moBoxSort == 1 || XT_list.get(i3).moBoxSort == 2 || XT_list.get(i3).moBoxSort == 3) {// 常用箱体
							if (first2) {
								// 第一个常用箱体 为默认箱体
								xiangTiValue(i3);
							}
							first2 = false;

							XT_list.get(i3).moBoxTag = 1;
						}
					}
				}

			}
		}

	}

	// 选定箱体：显示其信息 并重置计算值
	private void xiangTiValue(int ia) {
		// Loads XT_list entry ia as the current box and resets the partial-box counters and
		// XTsList, so that results of the previous box do not enter the next layout or power
		// count.
		typeBox = false;

		XTsList .clear();

		pomol = 0.0;
		pomoh = 0.0;
		pomoot = 0.0;

		noPingalln = 0.0;
		noPingallHn = 0.0;

		othernum = 0.0;

		PTName.setText(XT_list.get(ia).goods_name);
		PTUnit.setText(XT_list.get(ia).attr_value);
		Ptprice = XT_list.get(ia).shop_price;
		PTPrice.setText(Ptprice);
		// The suggested price is kept as the PTPrice tag; xiantTiZuHe() reads it for the suggested
		// totals.
		PTPrice.setTag(XT_list.get(ia).suggested_price);
		PTBrand = XT_list.get(ia).brand_name;

		PTid = XT_list.get(ia).goods_id;
		PTlen = XT_list.get(ia).length;
		PThei = XT_list.get(ia).height;
		PTattID = XT_list.get(ia).goods_attr_id;

		// Box length and height as numbers; the layout checks use them with the screen size times
		// 1000.
		xiangTl = conversion(PTlen);
		xiangTh = conversion(PThei);

	}

	// 页面填充显示
	private void data() {

		// Default module: the first local one, replaced by the first local one whose brand
		// contains a fixed brand string.
		int moint = -1;
		for (int i = 0; i < moList.size(); i++) {
			if (moList.get(i).is_local.equals("1")) {
				if (moint == -1) {
					moint = i;
				}

				String brand = moList.get(i).brand_name;
				if (brand.contains("华唐")) {
					moint = i;
					break;
				}
			}
		}

		// With no local module, the first one with that brand is used, otherwise index 0.
		if (moint == -1) {
			moint = 0;
			for (int i = 0; i < moList.size(); i++) {
				String brand = moList.get(i).brand_name;
				if (brand.contains("华唐")) {
					moint = i;
					break;
				}
			}
		}

		// With an empty module list the module fields stay null, and the later parse in
		// calculate() throws into the response handler's catch.
		if (moList.size() != 0) {
			moName.setText(moList.get(moint).goods_name);
			moUnit.setText(moList.get(moint).attr_value);
			moPrice.setText(moList.get(moint).shop_price);
			moPrice.setTag(moList.get(moint).suggested_price);
			// Single-sided module count starts from the Intent total; calculate() replaces it for
			// a double-sided screen.
			moNum.setText(ptMoAnum);
			moBrand = moList.get(moint).brand_name;
			mopower = moList.get(moint).power;
			moid = moList.get(moint).goods_id;
			moattrid = moList.get(moint).goods_attr_id;
			molen = moList.get(moint).length;
			mohei = moList.get(moint).height;
			moMode = moList.get(moint).interface_mode_f;
			pixelL = moList.get(moint).long_pixel;
			pixelH = moList.get(moint).high_pixel;

			mobBrand.setText(moList.get(moint).goods_name);
			mobUnit.setText(moList.get(moint).attr_value);
			mobPrice.setText(moList.get(moint).shop_price);

			// The common-box names must be set before boxType() and calculate(), which rank box
			// sizes by them.
			commonBox1 = moList.get(moint).commonBox1;
			commonBox2 = moList.get(moint).commonBox2;
			commonBox3 = moList.get(moint).commonBox3;

			// Selects the profile or box source list that the rest of the calculation uses.
			boxType(0, 1);

		}
		int a = -1;
		// Double-sided: the first local supply, replaced by a local one whose name contains the
		// fixed brand string; without locals, the first such name, otherwise index 0.
		if (ptping.equals("双面屏")) {
			for (int i = 0; i < dyList.size(); i++) {
				if (dyList.get(i).is_local.equals("1")) {
					if (a == -1) {
						a = i;

					}

					String good_name = dyList.get(i).goods_name;
					if (good_name.contains("华唐")) {
						a = i;
						break;
					}

				}
			}

			if (a == -1) {
				a = 0;
				for (int i = 0; i < dyList.size(); i++) {
					String good_name = dyList.get(i).goods_name;
					if (good_name.contains("华唐")) {
						a = i;
						break;
					}
				}
			}

		} else {

			// Single-sided: among local supplies, the first with the fixed goods id or a name
			// containing "双管" wins, otherwise the first local one.
			for (int i = 0; i < dyList.size(); i++) {
				if (dyList.get(i).is_local.equals("1")) {
					if (a == -1) {
						a = i;
					}

					String goods_id = dyList.get(i).goods_id;
					if (goods_id.equals("102956")){
						a = i;
						break;
					}
					String goods_name = dyList.get(i).goods_name;
					if (goods_name.contains("双管")) {
						a = i;
						break;
					}
				}
			}

			// Without local supplies the same two tests run over the whole list, and index 0 is
			// the fallback.
			if (a == -1) {
				a = 0;
				for (int i = 0; i < dyList.size(); i++) {
					String goods_id = dyList.get(i).goods_id;
					if (goods_id.equals("102956")){
						a = i;
						break;
					}

					String goods_name = dyList.get(i).goods_name;
					if (goods_name.contains("双管")) {
						a = i;
						break;
					}
				}
			}

		}
		// An empty supply list throws here and closes the page through the response handler.
		dyName.setText(dyList.get(a).goods_name);
		dyUnit.setText(dyList.get(a).power + "W");
		dyPrice.setText(dyList.get(a).shop_price);
		dyBrand = dyList.get(a).brand_name;
		dyUnits = dyList.get(a).power;
		dyprice = dyList.get(a).shop_price;
		dyid = dyList.get(a).goods_id;
		// The ratio may still end in "%"; calculate() strips it before parsing.
		dyxiaoB = dyList.get(a).efficiency_ratio;

		dybName.setText(dyList.get(a).goods_name);
		dybUnit.setText(dyList.get(a).power + "W");
		dybPrice.setText(dyList.get(a).shop_price);

		// Row listeners are attached only now, so no popup can open before its list is filled.
		moBrandLL.setOnClickListener(Listener);

		moLL.setOnClickListener(Listener);

		dyLL.setOnClickListener(Listener);

		ct_2LL.setOnClickListener(Listener);

		ls_2LL.setOnClickListener(Listener);

		PowerLine_2LL.setOnClickListener(Listener);

		xCai2LL.setOnClickListener(Listener);

		fg2LL.setOnClickListener(Listener);

		gj2LL.setOnClickListener(Listener);

		pt2LL.setOnClickListener(Listener);

		fs_2LL.setOnClickListener(Listener);

		fan_2LL.setOnClickListener(Listener);

		downClick.setOnClickListener(Listener);

		// Runs after molen and mohei are set, since the ring attribute is matched on the module
		// size.
		waterAttr();

		// 默认选第一个本地项，没有则选第一项
		int index = 0;
		// Default magnet: the first local one, otherwise index 0.
		for (int i = 0; i < citList.size(); i++) {
			if (citList.get(i).getIs_local().equals("1")){
				index = i;
				break;
			}
		}
		ciTie(index);

		// Computes all quantities and totals for the defaults just chosen.
		calculate();

	}

	// Works out the cable length, converts it into cable units of PowerLineSize and prices it. It
	// reads dyNum, so calculate() must have set the supply count first.
	@SuppressLint("DefaultLocale")
	private void line() {// 算线

		// Stays 0 when no branch below matches, e.g. one row of surface-mount modules with a
		// profile is covered but a non-profile case always sets it.
		double Alllength = 0.0;

		if (xiangti.equals("型材方钢")) {// 如果是型材
			double dyNum00 = conversion(dyNum.getText().toString());
			// One module row: twice the screen length, e.g. 4 m gives 8.0.
			if (conversion(ptMoHnum) == 1) {
				Alllength = Math.floor(conversion(ptlength) * 2 * 100 + 0.5) / 100;
			}

			// Names containing "表贴" or "标贴" use their own formula below.
			if (!moName.getText().toString().contains("表贴") && !moName.getText().toString().contains("标贴")) {
				if (conversion(ptMoHnum) == 2) {
					// Two rows: the columns left after one per supply are halved and rounded up.
					// E.g. 20 columns, 6 supplies, 10 m: ceil(7) = 7, 7*0.4 + 7.2 + 10 + 1 = 21.0.
					double a = (conversion(ptMoLnum) - dyNum00) / 2;
					BigDecimal b = new BigDecimal(a);
					double Anum = b.setScale(0, BigDecimal.ROUND_UP).doubleValue();
					double Alength = Anum * 0.4 + 1.2 * dyNum00 + conversion(ptlength) + 1;
					Alllength = Math.floor(Alength * 100 + 0.5) / 100;
				}
				// Three or more rows: 1.5 per supply plus length plus 1, e.g. 6 supplies and 4 m
				// give 14.0.
				if (conversion(ptMoHnum) >= 3) {
					double a = dyNum00 * 1.5 + conversion(ptlength) + 1;
					Alllength = Math.floor(a * 100 + 0.5) / 100;
				}

			} else {
				// Surface-mount modules with at least two rows: 0.6 per supply plus length plus
				// 1.5.
				if (conversion(ptMoHnum) >= 2) {
					double a = dyNum00 * 0.6 + conversion(ptlength) + 1.5;
					Alllength = Math.floor(a * 100 + 0.5) / 100;
				}

			}

			// Standard flag "1" doubles the length.
			if (national_standard.equals("1")) {
				Alllength*=2;
			}

		} else {// 非型材
			// Non-profile boxes: one unit per box plus 0.6 per extra supply, and for modules not
			// named "表贴"/"标贴" another 1.2 per supply. E.g. 35 boxes and 6 supplies give 35 + 3 +
			// 7.2 = 45.2.
			BigDecimal b = new BigDecimal(1 * ptnum + 0.6 * (conversion(dyNum.getText().toString()) - 1));
			if (moName.getText().toString().contains("表贴")||moName.getText().toString().contains("标贴")) {
				Alllength = b.doubleValue();
			} else {
				Alllength = b.doubleValue() + 1.2 * conversion(dyNum.getText().toString());
			}
		}

		//线的总数
		double  nums = 0.0;
		// Buying materials rounds up to whole cable units (14 / 5 gives 3); otherwise the ratio is
		// rounded up to two decimals (2.80).
		if (materials.equals("购买材料")) {
			nums =  Math.ceil(Alllength / conversion(PowerLineSize));
		} else {
			BigDecimal bg = new BigDecimal(Alllength);
			nums = bg.divide(new BigDecimal(PowerLineSize), 2, BigDecimal.ROUND_UP).doubleValue();
		}

		// A zero count hides the cable row, and appPrice() charges nothing for a hidden row.
		if (nums == 0) {
			PowerLineLL.setVisibility(View.GONE);
		}
		PowerLineNum.setText(nums+"");
		// Line total rounded to two decimals.
		Double lineTotal = Math.floor(nums*conversion(PowerLinePrice.getText().toString())*100d+0.5)/100d;
		PowerLineAllPrice.setText(lineTotal+"");
	}

	// Central recalculation called after every change. It derives module, spare, pixel, profile or
	// box, power supply, magnet, screw, ring and fan quantities and totals, then runs fuLiao(),
	// line() and appPrice(). Profile screens and box screens take separate branches.
	private void calculate()
	{
		// Strips a trailing "%" once; data() and the supply picker store the raw ratio.
		if(!dyxiaoB.equals("")) {
			if(dyxiaoB.substring(dyxiaoB.length()-1,dyxiaoB.length()).equals("%"))
			{
				dyxiaoB=dyxiaoB.substring(0,dyxiaoB.length()-1);
			}    
		}
		
		Double txt00 = conversion(dyUnits);
		Double txt01_1 = conversion(dyxiaoB)/100;
		Double txt02 = conversion(mopower);
		
		// Modules one supply can drive, rounded down: 200 W at 90% for 8 W modules gives 22.5, so
		// 22.
		double txt01value = txt00 * txt01_1 / txt02;
		
		//单个电源可带模组数
		BigDecimal txt01value002 = new BigDecimal(txt01value).setScale(0, BigDecimal.ROUND_DOWN);
		
		//双面屏数量翻倍
		int sideCount = 2;
		// Double-sided screens double the module count from the Intent total on each call, so
		// repeated calls never compound.
		if (ptping.equals("双面屏")) {
			moNum.setText("" + (Math.floor(conversion(ptMoAnum) * sideCount * 100d + 0.5d)/100d));
		}

		moAllP.setText("" + (Math.floor(conversion(moNum.getText().toString()) * conversion(moPrice.getText().toString()) * 100d + 0.5d)/100d));
		
		//像素
		if(ptping.equals("双面屏"))
		{
			// Pixel width is module columns times pixels per module, doubled for a double-sided
			// screen; pixel height is rows times pixels. E.g. 20 by 10 modules of 32 by 16 pixels
			// give 640 by 160, 102400 in all.
			mopixelL = String.format("%.0f", conversion(ptMoLnum) * conversion(pixelL) * sideCount);
		}
		else
		{
			mopixelL = String.format("%.0f", conversion(ptMoLnum) * conversion(pixelL));
		}
		mopixelH = String.format("%.0f", conversion(ptMoHnum) * conversion(pixelH));
		mopixeAll = String.format("%.0f", conversion(mopixelL) * conversion(mopixelH));
		Allpixel.setText(mopixeAll);
		
		// Spare modules are 2% of the module count rounded up: 300 modules give 6, a double-sided
		// 300 gives 12.
		Double gmn7 = 0d;
		BigDecimal gmprice = null;
		
		if (ptping.equals("双面屏")) {
			gmn7 = conversion(ptMoAnum) * sideCount * 0.02;
			gmprice = new BigDecimal(gmn7);
		} else {
			gmn7 = conversion(ptMoAnum) * 0.02;
			gmprice = new BigDecimal(gmn7);
		}
		gmprice = gmprice.setScale(0, BigDecimal.ROUND_UP);
		
		mobN = gmprice.toString();
		mobP = "" + (Math.floor((gmprice.doubleValue() * conversion(moPrice.getText().toString())) * 100d + 0.5d)/100d);
		mobNum.setText(mobN);
		mobAllP.setText(mobP);
		
		// With spares unchecked the rows show zero, while mobN and mobP keep the values for the
		// checkbox to restore.
		if(!mobCB1.isChecked())
		{
			mobNum.setText("0");
			mobAllP.setText("0.0");
		}
		// The listener is replaced on every call; a toggle only swaps the spare row and reruns
		// fuLiao(), which then updates the total.
		mobCB1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(mobCB1.isChecked())
				{
					mobNum.setText(mobN);
					mobAllP.setText(mobP);
				}
				else
				{
					mobNum.setText("0");
					mobAllP.setText("0.0");
				}
				fuLiao();
			}
		}); 
		
		// Profile branch: counts profile bars, joints, beams and corners, then power supplies
		// directly from the module count.
		if (xiangti.equals("型材方钢"))
		{
			// Screen length and height from module counts and sizes divided by 1000, e.g. 20 * 320
			// / 1000 = 6.4.
			Double lpql = conversion(ptMoLnum) * conversion(molen) / 1000;
			Double lpqh = conversion(ptMoHnum) * conversion(mohei) / 1000;
			// The bar ratio may end in "%", which is removed before parsing.
			String ssjj = PTxiaoB;
			if (ssjj.substring(ssjj.length() - 1, PTxiaoB.length()).equals("%")) {
				ssjj = ssjj.substring(0, ssjj.length() - 1);
			}
			
			BigDecimal js1;
			if (ptping.equals("双面屏")) {
				// Bars = perimeter divided by (ratio * bar length / 100000). E.g. 6.4 by 1.6 with
				// ratio 95 and bar 4000 gives 16 / 3.8 = 4.2105, then 5 when buying materials,
				// else 4.22.
				Double js5 = (lpql * 2 + lpqh * 2) / (conversion(ssjj) * conversion(PTlen) / 100000d);
				js1 = new BigDecimal(js5).setScale(6, BigDecimal.ROUND_DOWN);
				js1 = materials.equals("购买材料") ? js1.setScale(0, BigDecimal.ROUND_UP)
						: js1.setScale(2, BigDecimal.ROUND_UP);
			} else {
				Double js5 = (lpql * 2 + lpqh * 2) / (conversion(ssjj) * conversion(PTlen) / 100000d);
				js1 = new BigDecimal(js5).setScale(6, BigDecimal.ROUND_DOWN);
				js1 = materials.equals("购买材料") ? js1.setScale(0, BigDecimal.ROUND_UP)
						: js1.setScale(2, BigDecimal.ROUND_UP);
			}
			
			// For profiles the quantity shown is the bar count, and the total is bars times the
			// profile price.
			PTNum.setText(js1.toString());
			PTAllP.setText("" + Math.floor(js1.doubleValue() * conversion(Ptprice) * 100d + 0.5d)/100d);
			
			//型材步进
			tBoxL.setVisibility(View.VISIBLE);
			// Profiles never use the box list, so its row and the detail toggle are hidden.
			tBoxLL.setVisibility(View.GONE);
			downClick.setVisibility(View.GONE);
					
			// Joints: the length is split into 4-unit spans rounded up, and each inner break takes
			// two joints. E.g. 10 gives 3 spans and 4 joints; 4 gives 1 span and 0.
			BigDecimal xcjp = new BigDecimal(ptlength).divide(new BigDecimal(4), 0, BigDecimal.ROUND_UP);
			xCaiJTNum = "" + (xcjp.intValue() - 1) * 2;
			if(ptping.equals("双面屏"))
			{
				xCaiNum.setText("0");
				xCaiAllP.setText("0.00");
			}
			else
			{
				// Joints are charged only for single-sided screens whose box attribute is "45";
				// otherwise the row is zero.
				if(xiangti_attr.equals("45"))
				{
					xCaiNum.setText("" + (xcjp.intValue() - 1) * 2);
					xCaiAllP.setText("" + (Math.floor((conversion(xCaiNum.getText().toString()) * conversion(xCaiprice)) * 100d + 0.5d)/100d));
				}
				else 
				{
					xCaiNum.setText("0");
					xCaiAllP.setText("0.00");
				}
				
			}
			
			//方钢
			Double mc45 = 0d, mc47 = 0d;
			// Uprights are columns plus one, plus half the joint count, e.g. 20 columns and 4
			// joints give 21 + 2 = 23.
			mc45 = conversion(ptMoLnum) + 1;
			mc47 = mc45 + conversion(xCaiJTNum) / 2;
			
			// Square steel is counted in whole bars of the length given in its unit text, with 35
			// added to the upright height before dividing by 1000.
			if(fglg.equals("方钢") )
			{
				//将材料 连接档距末尾的 "米" 去掉
				String str = xcfUnit.getText().toString();
				// Drops the unit's last character and parses the rest as the bar length.
				str = str.substring(0, str.length() - 1);
				
				//加35mm起家波动大小
				double h = (conversion(mohei) * conversion(ptMoHnum) + 35)/1000;
				// When an upright is taller than a bar, bars = ceil(h * uprights / bar); otherwise
				// each bar gives floor(bar / h) uprights. E.g. h 1.635, bar 6 and 23 uprights give
				// 3 per bar and ceil(7.67) = 8 bars.
				double lc58 = h > conversion(str) ? 
						new BigDecimal(h * mc47 / conversion(str)).setScale(0, BigDecimal.ROUND_UP).doubleValue() :
						new BigDecimal(mc47 / new BigDecimal(conversion(str) / h).setScale(0, BigDecimal.ROUND_DOWN).doubleValue()).setScale(0, BigDecimal.ROUND_UP).doubleValue();
				// Double-sided screens need twice as many bars.
				if(ptping.equals("双面屏"))
					xcfNum.setText(String.format("%.0f", lc58 * sideCount));
				else
					xcfNum.setText(String.format("%.0f", lc58));
			}
			else
			{
				// Keel needs one piece per upright, doubled for a double-sided screen.
				if(ptping.equals("双面屏") )
				{
					xcfNum.setText(String.format("%.0f", mc47 * sideCount));
				}
				else
				{
					xcfNum.setText(String.format("%.0f", mc47));
				}
				
			}
			xcfAllP.setText("" + (Math.floor((conversion(xcfNum.getText().toString()) * conversion(xcfprice)) * 100d + 0.5d)/100d));
			
			//吊环 
			xcGNum.setText("" + 4);
			// Corners are always 4 pieces.
			xcGAllP.setText("" + (Math.floor((conversion(xcGprice) * 4) * 100d + 0.5d)/100d));
			
			//电源 
			Double mc50 = 0d;
			BigDecimal mc52 = null;
			
			// Supplies = modules divided by modules per supply, rounded up: 300 / 22 = 13.6 gives
			// 14; a double-sided screen counts 600 modules.
			if(ptping.equals("双面屏"))
			{
				mc50 = (conversion(ptMoAnum) * sideCount) / txt01value002.doubleValue();
				mc52 = new BigDecimal(mc50).setScale(0, BigDecimal.ROUND_UP);
			}
			else
			{
				mc50 = conversion(ptMoAnum) / txt01value002.doubleValue();
				mc52 = new BigDecimal(mc50).setScale(0, BigDecimal.ROUND_UP);
			}
			
			dyNum.setText(mc52.toString());
			
			Double x62 = 0d;
			BigDecimal x622 = null;
			
			x62 = (mc52.doubleValue() * conversion(dyprice));
			// Supply total rounded half-up to two decimals.
			x622 = new BigDecimal(x62).setScale(2, BigDecimal.ROUND_HALF_UP);
			
			dyAllP.setText(x622.toString());
			
			Double kz11 = mc52.doubleValue();
			BigDecimal kz12 = null;
			
			// Spare supplies are 2% of the supply count rounded up, so any count from 1 to 50
			// gives 1 spare.
			kz12 = new BigDecimal(kz11 * 0.02d).setScale(0, BigDecimal.ROUND_UP);
			dybN = kz12.toString();
			dybNum.setText(dybN);
			dybP = new BigDecimal(kz12.doubleValue() * conversion(dyprice)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			dybAllP.setText(dybP);
		}
		else
		{
			// Box branch. With boxType 1 it ranks every box size for the current module and picks
			// a default goods. With 2 or 3 it lays out the already chosen box again. Then it
			// prices the result either as a box split or by area.
			int mapCount = 0;
			// boxType is 1 on the first run and after a module pick, so sizes are re-ranked
			// whenever the module changes.
			if(boxType == 1)
			{
				for(int i=0;i<ptXcList.size();i++)
				{
					// Counts the common sizes of this goods; a goods with none is marked isBox 2
					// and is left out of the box popup.
					int xcmapCount = 0;
					for(int xcGoodsId=0;xcGoodsId < ptXcList.get(i).getListmap().size();xcGoodsId++)
					{
						String args00 = ptXcList.get(i).getListmap().get(xcGoodsId).get("length").toString();
						String args01 = ptXcList.get(i).getListmap().get(xcGoodsId).get("height").toString();
						// Each size first gets rank index + 4, keeping the original order behind
						// the common sizes; sizes whose length or height is not a multiple of the
						// module size keep that rank even if their name matches a common box.
						ptXcList.get(i).getListmap().get(xcGoodsId).put("isTag", "" + (xcGoodsId+4));//排序标记
						//长或者高不是正好整数的箱体 跳过
						if((conversion02(args00) % conversion(molen)) != 0 || (conversion02(args01) % conversion(mohei)) != 0)
						{
							continue;
						}
						
						//是否为常用箱体
						String commonBox = ptXcList.get(i).getListmap().get(xcGoodsId).get("attr_value").toString();
						// Matching sizes take rank 1, 2 or 3 by which common box they equal.
						if(commonBox.equals(commonBox1))//常用箱体1
						{
							ptXcList.get(i).getListmap().get(xcGoodsId).put("isTag", "1");
							xcmapCount++;
						}
						else if(commonBox.equals(commonBox2))
						{
							ptXcList.get(i).getListmap().get(xcGoodsId).put("isTag", "2");
							xcmapCount++;
						}
						else if(commonBox.equals(commonBox3))
						{
							ptXcList.get(i).getListmap().get(xcGoodsId).put("isTag", "3");
							xcmapCount++;
						}
					}
					ptXcList.get(i).setIsBox(2);
					// One common size is enough for the goods to be offered, and mapCount records
					// that at least one goods qualifies.
					if(xcmapCount != 0)
					{
						ptXcList.get(i).setIsBox(1);
						mapCount = 1;//可选箱体标记
					}
				}
				
				//是否显示不同箱体选择
				if(mapCount == 0)
				{
					// With no goods offering a common size, the page closes and the rest of the
					// calculation is skipped by the return.
					Toast.makeText(P10_ProjectBudgetTwo.this, "提示：暂无符合条件箱体，请联系客服！", Toast.LENGTH_LONG).show();
					finish();
					return;
				}
				
				//对箱体进行排序
				for(int j=0;j< ptXcList.size();j++) {
					// Sorts the sizes by rank so common sizes come first; xingTiIs() copies them
					// in this order, so XT_list index 0 is the best-ranked size.
					Collections.sort(ptXcList.get(j).getListmap(), new Comparator<Map<String, String>>()
					{
						@Override
						public int compare(Map<String, String> lhs, Map<String, String> rhs)
						{
							return Integer.parseInt(lhs.get("isTag").toString())
									- Integer.parseInt(rhs.get("isTag").toString());

						}
					});
					
					if(ptXcList.get(j).getIsBox() == 1){
						System.out.println(ptXcList.get(j).getGoods_name() + ">>>可选箱体>>>>>" + j);
						for(int i=0; i<ptXcList.get(j).getListmap().size(); i++)
						{
							System.out.println(ptXcList.get(j).getListmap().get(i).get("isTag") + ">>实际长：" + pingmol + "*" + pingmoh + "---" + ptXcList.get(j).getListmap().get(i).get("attr_value"));
						}
					}
				}
				
				//优先本地可选箱体，否则取第一个可选箱体
				int firstBox = -1;
				// The default goods is the first local goods that offers common sizes, otherwise
				// the first such goods of any origin.
				int def = -1;
				
				for(int NhelpNum=0; NhelpNum<ptXcList.size(); NhelpNum++ )
				{
					if(ptXcList.get(NhelpNum).getIsBox() == 1){
						
						if(firstBox == -1){
							
							firstBox = NhelpNum;
						}
						if(ptXcList.get(NhelpNum).getIs_local().equals("1")){
							
							def = NhelpNum;
							break;
						}
					}
				}
				if(def == -1)
				{
					def = firstBox;
				}
				
				// Builds XT_list for the default goods and chooses a default size, running the
				// combination search as it goes.
				xingTiIs(conversion(molen), conversion(mohei), def);
			}
			else
			{
				// After a box goods pick, the first entry tagged moBoxTag 1 is loaded again by
				// index through xiangTiValue(), which reads XT_list.
				if(boxType == 2)
				{
					for(int j=0;j< ptXcList.size();j++)
					{
						if(ptXcList.get(j).moBoxTag == 1){
							
							xiangTiValue(j);
							break;
						}
					}
				}
				
				// Lays out the current box size; for boxType 3 the size was loaded by the box-spec
				// picker just before.
				xiantTiZuHe(conversion(molen), conversion(mohei), 0);
			}
			// A box split exists: the list shows XTsList, and count and price are summed over its
			// items.
			if(typeBox)
			{
				// The adapter is made once; later runs pass the new list through changeData.
				if(boxAdapter == null)
				{
					boxAdapter = new ProjectBoxAdapter(P10_ProjectBudgetTwo.this, XTsList);
					boxListview.setAdapter(null);
					boxListview.setAdapter(boxAdapter);
				}
				else
				{
					boxAdapter.changeData(XTsList);
				}
				
				Log.w(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				// Box columns for the next page: with isllhh 1 (length divides evenly) the first
				// item's column count, with 2 (height divides) the sum over items, otherwise the
				// first item's.
				int zShuliang = 0;
				double jisuanNum = 0.0;
				double jisuanPirce = 0.0;
				for(int x=0;x<XTsList.size();x++){
					
					// ptnum becomes the total box count, which the fan row and the non-profile
					// cable length use.
					jisuanNum += conversion(XTsList.get(x).goods_num);
					jisuanPirce += conversion(XTsList.get(x).price);
					
					if(isllhh == 1){
						
						if(x == 0){
							
							zShuliang = XTsList.get(x).xtLnum;
						}
					}
					else if(isllhh == 2){
						
						zShuliang += XTsList.get(x).xtLnum;
					}
					else{
						
						zShuliang = XTsList.get(0).xtLnum;
					}
				}
				
				ptlenNum = zShuliang+"";
				// Item prices are summed and the same total is shown on both price views.
				ptnum = halfInD(jisuanNum);
				PTAllP.setText(halfInS(jisuanPirce));
				PallP_1.setText(halfInS(jisuanPirce));
				
				// List mode shows the box list and its detail toggle instead of the single row.
				tBoxL.setVisibility(View.GONE);
				tBoxLL.setVisibility(View.VISIBLE);
				downClick.setVisibility(View.VISIBLE);
				PTUnits.setText("个");
				PTNumss.setText("数量：");
				
			}
			else 
			{
				// Area mode: the box row shows the screen area and prices it at the per-area box
				// rate, while the box counts below still feed the power supply calculation.
				tBoxL.setVisibility(View.VISIBLE);
				tBoxLL.setVisibility(View.GONE);
				downClick.setVisibility(View.GONE);
				PTUnits.setText("平方米");
				PTNumss.setText("面积：");

				//普通箱体模式
				/**长**/
				Double l2 = conversion(this.ptlength) * 1000d / conversion(PTlen);
				// Boxes along the screen length and height, e.g. 4 m with 640 boxes gives 6.25 and
				// 2 m with 480 boxes gives 4.1667.
				Double h2 = conversion(ptheight) * 1000d / conversion(PThei);
				
				//完整箱体
				BigDecimal b2 = new BigDecimal(l2).setScale(0,BigDecimal.ROUND_DOWN);
				// Whole boxes: 6 columns by 4 rows give 24 full boxes.
				plnint = b2.intValue();//单数长 
				BigDecimal b4 = new BigDecimal(h2).setScale(0,BigDecimal.ROUND_DOWN);
				pingalln = b2.multiply(b4).doubleValue();// 屏分数量
				// Per-box price from its area times the box rate, only used for the group
				// subtotals below.
				double k14 = conversion(PTlen) * conversion(PThei);
				Double k15 = new BigDecimal(k14).divide(new BigDecimal("1000000"), 4, BigDecimal.ROUND_HALF_UP).doubleValue()
						* conversion(xiangTiP);
				Double e33 = new BigDecimal(pingalln * k15).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//箱体总价
				// Modules in a full box: 640/320 by 480/160 gives 2 * 3 = 6.
				Double e7 = conversion(PTlen) / conversion(molen);//总模组比例运算
				Double e8 = conversion(PThei) / conversion(mohei);
				moall = new BigDecimal(e7 * e8).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//总模组比例
				
				//不完整箱体-长
				BigDecimal b1 = new BigDecimal(l2 - b2.doubleValue()).setScale(0,BigDecimal.ROUND_UP);
				// The partial column is rounded up to one column: 0.25 gives 1, so 1 * 4 = 4
				// partial boxes along the length.
				noplnint = b1.intValue();
				noPingalln = b1.multiply(b4).doubleValue();
				Double k12 = (l2 - b2.doubleValue()) * conversion(PTlen) * conversion(PThei)
						* conversion(xiangTiP) / 1E06;
				Double d2 = new BigDecimal(noPingalln * k12).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				// Modules in a partial-column box: 0.25 * 640 / 320 = 0.5 columns by 3 rows, 1.5.
				e7 = (l2 - b2.doubleValue()) * conversion(PTlen) / conversion(molen);//箱体长度含模组个数
				e8 = conversion(PThei) / conversion(mohei);//箱体高度含模组个数
				pomol = new BigDecimal(e8 * e7).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				System.out.println(l2 + ">长非标准箱体 模组>相差>>>" + b2.doubleValue());
				
				//不完整箱体-高
				BigDecimal b3 = new BigDecimal(h2 - b4.doubleValue()).setScale(0,BigDecimal.ROUND_UP);
				// The partial row gives 1 * 6 = 6 boxes along the height.
				noPingallHn = b3.multiply(b2).doubleValue();
				k12 = (h2 - b4.doubleValue()) * conversion(PThei) * conversion(PTlen)
						* conversion(xiangTiP) / 1E06;
				Double e22 = new BigDecimal(noPingallHn * k12).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				System.out.println(h2 + ">>>高非 算的参数>>>>" + b4.doubleValue());
				
				e7 = conversion(PTlen) / conversion(molen);
				// Modules in a partial-row box: 0.1667 * 480 / 160 = 0.5 rows by 2 columns, 1.0.
				e8 = (h2 - b4.doubleValue()) * conversion(PThei) / conversion(mohei);//含模组个数
				pomoh = new BigDecimal(e8 * e7).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();//高含单箱体模组数
				
				//计算其它尺寸面积段
				othernum = b1.multiply(b3).doubleValue();
				// The corner cell is counted once: 1 * 1 = 1 box.
				k12 = (l2 - b2.doubleValue()) * conversion(PTlen)
						* ((h2 - b4.doubleValue()) * conversion(PThei)) * conversion(xiangTiP) / 1E06;
				Double e17 = new BigDecimal(othernum * k12).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				//相差模组比例 总模组
				e7 = (l2 - b2.doubleValue()) * conversion(PTlen) / conversion(molen);//相差长含模组个数
				// Modules in the corner box: 0.5 * 0.5, shown with one decimal.
				e8 = (h2 - b4.doubleValue()) * conversion(PThei) / conversion(mohei);//相差高含模组个数
				pomoot = new BigDecimal(e7 * e8).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				System.out.println(noplnint);
				System.out.println(plnint + ">>00..0.0.>>");
				// Columns passed on are full plus partial columns, e.g. 6 + 1 = 7.
				ptlenNum = (noplnint + plnint)+""; 
				
				//计算总面积 两个数比例 导入数据 显示
				k12 = pingalln + noPingalln + noPingallHn + othernum;
				// Total box count rounded: 24 + 4 + 6 + 1 = 35.
				ptnum = new BigDecimal(k12).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
				// The quantity shown is the area, not the box count.
				PTNum.setText(tv_size);
				
				//各段箱体价格合计（未显示）
				new BigDecimal(e33 + d2 + e22 + e17).setScale(2, BigDecimal.ROUND_HALF_UP);
				
				// Area times the box rate and times the suggested rate; a double-sided screen
				// doubles both.
				double number = halfInD(conversion(tv_size) * conversion(xiangTiP));
				double number2 = halfInD(conversion(tv_size) * conversion(xiangTiP02));
				
				if(ptping.equals("双面屏")){
					
					PTAllP.setText(""+(Math.floor(number * 2 * 100d + 0.5d)/100d));
					PTAllP.setTag(""+(Math.floor(number2 * 2 * 100d + 0.5d)/100d));
				}
				else{
					
					PTAllP.setText(halfInS(number));
					PTAllP.setTag(halfInS(number2));
				}
				
				// Copied so postData() can send the box total from PallP_1 whichever mode is
				// active.
				PallP_1.setText(PTAllP.getText().toString());
				
				// Area mode sends one box item carrying the area as its count and the per-area
				// rate as its price.
				typeBox = false;
				XTsList.clear();
				ProjectBudget_PingT PTOne = new ProjectBudget_PingT();
				PTOne.goods_name = PTName.getText().toString();
				PTOne.goods_num = tv_size;
				PTOne.shop_price = xiangTiP;
				PTOne.price = PTAllP.getText().toString();
				PTOne.suggested_price = PTAllP.getTag().toString();
				PTOne.length = xiangTl+"";
				PTOne.height = xiangTh+"";
				PTOne.goods_id = xiangTiID;
				PTOne.goods_attr_id = "";
				XTsList.add(PTOne);
			}
			
			//普通箱体驱动电源费用
			double k12 = moall / txt01value002.doubleValue();
			BigDecimal b1 = new BigDecimal(k12).setScale(0, BigDecimal.ROUND_UP);
			Double e31 = pingalln * b1.doubleValue();
			
			double k13 = pomol / txt01value002.doubleValue();
			b1 = new BigDecimal(k13).setScale(0, BigDecimal.ROUND_UP);
			// Partial-column boxes use their own module count, so 4 boxes of 1.5 modules need 4
			// supplies.
			Double e32 = noPingalln * b1.doubleValue();
			
			k12 = pomoh / txt01value002.doubleValue();
			b1 = new BigDecimal(k12).setScale(0, BigDecimal.ROUND_UP);
			Double e4 = noPingallHn * b1.doubleValue();
			
			k13 = pomoot / txt01value002.doubleValue();
			b1 = new BigDecimal(k13).setScale(0, BigDecimal.ROUND_UP);
			Double e5 = othernum * b1.doubleValue();
			
			// The four group counts are summed, e.g. 24 + 4 + 6 + 1 = 35, and doubled for a
			// double-sided screen.
			double dyAll = e31 + e32 + e4 + e5;
		
			//电源数量
			if (ptping.equals("双面屏"))
				dyNum.setText(String.format("%.0f", dyAll * sideCount));
			else
				dyNum.setText(String.format("%.0f", dyAll));
			
			//电源价格
			k13 = conversion(dyNum.getText().toString()) * conversion(dyprice);
			// Supply total from the shown count; the count is formatted without decimals.
			BigDecimal b2 = new BigDecimal(k13).setScale(2, BigDecimal.ROUND_HALF_UP);
			
			dyAllP.setText(b2.toString());
			
			//电源备用
			k13 = conversion(dyNum.getText().toString()) * 0.02;
			// Spare supplies: 2% of the count rounded up.
			b1 = new BigDecimal(k13).setScale(0, BigDecimal.ROUND_UP);
			dybN = b1.toString();
			dybNum.setText(dybN);
			
			dybP = new BigDecimal(b1.doubleValue() * conversion(dyprice)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
			dybAllP.setText(dybP);
			
			System.out.println("单个箱体模组数>>"+moall + "标准箱体数>>"+pingalln);
			System.out.println("单个箱体模组数>>"+pomol + "非长箱体数>>"+noPingalln);
			System.out.println("单个箱体模组数>>"+pomoh + "非高箱体数>>"+noPingallHn);
			System.out.println("单个箱体模组数>>"+pomoot + "其他箱体数>>"+othernum);
			System.out.println(">>1>>"+e31+">>2>>"+e32+">>3>>"+e4+">>4>>"+e5);
			System.out.println("电源数量 " + dyAll + "功率 " + txt00 + ">1个电源实带量>" + txt01value002.toString());
		}

		//每个模组 4 个
		double k02 = conversion(ptMoAnum) * 4 / (conversion(cTxb) / 100);
		// Magnets: 4 per module divided by the ratio percent, rounded up. E.g. 300 modules at 95
		// give 1263.16, so 1264, doubled for a double-sided screen.
		BigDecimal b1 = new BigDecimal(k02).setScale(0, BigDecimal.ROUND_UP);
		if (ptping.equals("双面屏"))
		{
			cTnum.setText(String.format("%.0f", b1.doubleValue() * sideCount));
		}
		else
		{
			cTnum.setText(b1.toString());
		}
		// Magnet total from the shown price and count.
		cTAllP.setText("" + (Math.floor((conversion(cTPrice.getText().toString()) * conversion(cTnum.getText().toString())) * 100d + 0.5d)/100d));
		
		//每个模组 8 个
		double k01 = conversion(ptMoAnum) * 8 / (conversion(luoSxb) / 100);
		// Screws: 8 per module divided by the screw ratio percent, rounded up, doubled for a
		// double-sided screen.
		b1 = new BigDecimal(k01).setScale(0, BigDecimal.ROUND_UP);
		if (ptping.equals("双面屏"))
		{
			luoSnum.setText(String.format("%.0f", b1.doubleValue() * sideCount));
		}
		else
		{
			luoSnum.setText(b1.toString());
		}
		
		luoSAllP.setText("" + (Math.floor((conversion(luoSPrice.getText().toString()) * conversion(luoSnum.getText().toString()))* 100d + 0.5d)/100d));
		
		// Rubber rings are charged only for non-profile "全户外" screens that do not use magnets;
		// otherwise the row is hidden and its total set to "0" so appPrice() can still parse it.
		if(xiangti.equals("型材方钢") || !environment.equals("全户外")  || cTorLuos.equals("磁铁"))
		{
			fangSLL.setVisibility(View.GONE);
			fangSallP.setText("0");
		}
		else
		{
			// One ring per module.
			fangSnum.setText(moNum.getText().toString());
			fangSallPrice = "" + (Math.floor((conversion(fangSnum.getText().toString()) * conversion(fangSprice.getText().toString())) * 100d + 0.5d)/100d);
			fangSallP.setText(fangSallPrice);
		}
		
		//防水层数量
		if (!xiangti.equals("防水箱体"))
		{
			// Fans are charged only for "防水箱体"; elsewhere the row is hidden and the total is "0".
			fanLL.setVisibility(View.GONE);
			fanallP.setText("0");
		}
		else
		{
			// Fan count is the box count from above, doubled for a double-sided screen.
			if(ptping.equals("双面屏"))
			{
				fannum.setText(String.format("%.0f", ptnum * sideCount));
			}
			else
			{
				fannum.setText("" + ptnum);
			}
			fanallP.setText("" + (Math.floor((conversion(fannum.getText().toString()) * conversion(fanprice.getText().toString())) * 100d + 0.5d)/100d));
		}
		
		//辅料
		fuLiao();
		
		// Same pattern as the spare modules: unchecked shows zero while dybN and dybP keep the
		// values.
		if (!dybCB2.isChecked())
		{
			dybNum.setText("0");
			dybAllP.setText("0.0");
		}
		// The spare supply toggle reruns only appPrice(), since no fee depends on spare supplies.
		dybCB2.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if(dybCB2.isChecked())
				{
					dybNum.setText(dybN);
					dybAllP.setText(dybP);
				}
				else 
				{
					dybNum.setText("0");
					dybAllP.setText("0.0");
				}
				appPrice();
			}
			
		});
		// line() must follow the supply count set above.
		line();
		// Final total, which fuLiao() has already computed once; this run includes the cable total
		// set just before.
		appPrice();
	}

// Returns typeBox. When the screen is at least one box in both directions it tries, in order: both
// sides divide evenly, then length divides with a filler row, then height divides with a filler
// column. Filler boxes come from XT_list sizes tagged moBoxTag 1, then from sizes that are
// multiples of the module size. mark is only logged.
private boolean xiantTiZuHe(Double Xmol,Double Xmoh,int mark){	//长高都能整除就不分割箱体，否则再进入组合箱体计算

	// A screen smaller than the box in either direction gets no split, e.g. 0.4 m against a 500
	// box.
	if (pingmol*1000 < xiangTl || pingmoh*1000 < xiangTh) {
		
		return false;
	}
	Double pmolNum=0d;
	Double pnohonum=0d;
	Double pmohNum=0d;
	Double pnopnum=0d;

	// Both sides divide: one item for full columns times rows, e.g. 4000 / 500 = 8 by 2000 / 500 =
	// 4 gives 32 boxes.
	if ((pingmol*1000)%xiangTl == 0 && (pingmoh*1000)%xiangTh == 0 ) {
		
		// These counts come from the Intent strings and the box strings, not from xiangTl/xiangTh.
		pmolNum = (conversion(ptlength) * 1000) / (conversion(PTlen));
		pmohNum = (conversion(ptheight) * 1000) / (conversion(PThei));
		
		plnint = new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN).intValue();
		pingalln = new BigDecimal(pmohNum).setScale(0, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN)).doubleValue();
	
		// Starts from a cleared list so the result has exactly one item.
		typeBox = false;
		XTsList.clear();
		ProjectBudget_PingT xt_modPT = new ProjectBudget_PingT();
		xt_modPT.goods_name = PTName.getText().toString();
		xt_modPT.goods_num = (pingalln + "");
		xt_modPT.xtLnum = plnint;
		xt_modPT.shop_price = Ptprice;
		xt_modPT.price = halfInS(pingalln * conversion(Ptprice));
		xt_modPT.suggested_price = halfInS(pingalln* conversion(PTPrice.getTag().toString()));
		xt_modPT.length = xiangTl + "";
		xt_modPT.height = xiangTh + "";
		xt_modPT.goods_id = PTid;
		xt_modPT.goods_attr_id = PTattID;
		XTsList.add(xt_modPT);
		System.out.println("长高整除 一种类型 单价-" + Ptprice);
		// Stops the two following cases, which run only while typeBox is false.
		typeBox = true;

		// Modules per box, used by the supply sum in calculate().
		pnohonum = conversion(PTlen) / conversion(molen);
		pnopnum = conversion(PThei) / conversion(mohei);
		moall = new BigDecimal(pnohonum * pnopnum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
		
	// Length divides but height does not: full rows of the main box plus a filler for the height
	// left over.
	if ( !typeBox && (pingmol*1000)%xiangTl == 0 ) {	
		
		// Tells calculate() to take the first item's column count.
		isllhh = 1;
		typeBox = false;
		XTsList.clear();
		//======================================================分割线

		pmolNum = (pingmol*1000) / (xiangTl);
		// E.g. 4000 by 2000 with a 500 by 480 box gives 8 columns, 4 full rows and 32 boxes.
		pmohNum = (pingmoh*1000) / (xiangTh);
		
		plnint = new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN).intValue();
		pingallnH = new BigDecimal(pmohNum).setScale(0, BigDecimal.ROUND_DOWN).doubleValue();
		pingalln = new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(pmohNum).setScale(0, BigDecimal.ROUND_DOWN)).doubleValue();

		System.out.println(plnint +">>>第二种>长除尽 高除不尽>>"+pingallnH);
		
		System.out.println(">>>>>ppppp>>"+Ptprice);
		ProjectBudget_PingT xt_modPT = new ProjectBudget_PingT();
		xt_modPT.goods_name = PTName.getText().toString();
		xt_modPT.goods_num = (pingalln + "");
		xt_modPT.xtLnum = plnint;
		xt_modPT.shop_price = Ptprice;
		xt_modPT.price = halfInS(pingalln * conversion(Ptprice));
		xt_modPT.suggested_price = halfInS(pingalln* conversion(PTPrice.getTag().toString()));
		xt_modPT.length = xiangTl + "";
		xt_modPT.height = xiangTh + "";
		xt_modPT.goods_id = PTid;
		xt_modPT.goods_attr_id = PTattID;
		XTsList.add(xt_modPT);

		pnohonum = conversion(PTlen) / conversion(molen);
		pnopnum = conversion(PThei) / conversion(mohei);
		moall = new BigDecimal(pnohonum * pnopnum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		
		//==================================================================

		int yuanH = (int) (pingmoh*1000d - xiangTh*pingallnH);
		System.out.println(pingmoh*1000 +">>"+xiangTh+">>"+pingallnH);
		System.out.println("高余数尺寸：" + yuanH);

		// Filler item; goods_id stays null until a size is found, and that null is what the
		// following steps test.
		ProjectBudget_PingT rxt_modPT1 = new ProjectBudget_PingT();
		
		// First try: a tagged size of the same length whose height equals the remainder, e.g. 2000
		// - 1920 = 80, needs 500 by 80; one per column, so 8.
		FOR:
		for (int i = 0; i < XT_list.size(); i++) {

			if (XT_list.get(i).moBoxTag == 1) {

				if (conversion(XT_list.get(i).height) == yuanH && xiangTl == conversion(XT_list.get(i).length)) {

					rxt_modPT1.goods_name = XT_list.get(i).goods_name;
					rxt_modPT1.goods_num = plnint + "";
					rxt_modPT1.xtLnum = plnint;									//实际长条数
					rxt_modPT1.shop_price = XT_list.get(i).shop_price;
					rxt_modPT1.price = halfInS( plnint * conversion(XT_list.get(i).shop_price));
					rxt_modPT1.suggested_price = halfInS(plnint*conversion(XT_list.get(i).suggested_price));
					rxt_modPT1.length = XT_list.get(i).length;
					rxt_modPT1.height = XT_list.get(i).height;
					rxt_modPT1.goods_id = XT_list.get(i).goods_id;
					rxt_modPT1.goods_attr_id = XT_list.get(i).goods_attr_id;

					System.out.println("====高不能整除 组合箱体取 常用箱体");
					break FOR;
				}
			}
		}
		// Second try: add up main-box rows to the remainder and look for a tagged size of the same
		// length whose height divides the sum.
		if (rxt_modPT1.goods_id == null) {

			//余高加上若干层默认箱体高，再找能整除的常用箱体
			int up = 1;
			FOR:
			for (; up < pingallnH; up++) {

				// With up 1 the height is 480 + 80 = 560; a 500 by 280 size fits twice.
				int hh = (int) (up*xiangTh + yuanH);
				System.out.println(up + "高余数+默认箱体高" + hh );
				
				// Scans from the end of XT_list, so among fitting sizes the lowest-ranked one
				// wins.
				for (int j = XT_list.size() - 1; j >= 0; j--) {

					if (XT_list.get(j).moBoxTag == 1) {
		
						if (xiangTl == conversion(XT_list.get(j).length) && hh%(Integer.valueOf(XT_list.get(j).height).intValue()) == 0 ) {
							
							// jg fillers per column; the item count is columns times jg, e.g. 8 *
							// 2 = 16.
							int jg = hh/(Integer.valueOf(XT_list.get(j).height).intValue());
		
							rxt_modPT1.goods_name = XT_list.get(j).goods_name;
							rxt_modPT1.goods_num = (plnint*jg) + "";
							rxt_modPT1.xtLnum = plnint;									//实际长条数
							rxt_modPT1.shop_price = XT_list.get(j).shop_price;
							rxt_modPT1.price = halfInS(plnint*jg * conversion(XT_list.get(j).shop_price));
							rxt_modPT1.suggested_price = halfInS(plnint*jg*conversion(XT_list.get(j).suggested_price));
							rxt_modPT1.goods_id = XT_list.get(j).goods_id;
							rxt_modPT1.length = XT_list.get(j).length;
							rxt_modPT1.height = XT_list.get(j).height;
							rxt_modPT1.goods_attr_id = XT_list.get(j).goods_attr_id;
							
							System.out.println("====高不能整除 向上一层 组合箱体取 常用箱体");
							break FOR;
						}
					}
				}
			}
			// The rows used by the filler leave the main item, e.g. 8 * (4 - 1) = 24 boxes, and
			// its prices are recomputed.
			if (rxt_modPT1.goods_id != null) {
				typeBox = true;
				pingalln = plnint * (pingallnH - up);
				XTsList.get(0).goods_num = (pingalln+"");
				XTsList.get(0).price = halfInS(pingalln*conversion(XTsList.get(0).shop_price));
				XTsList.get(0).suggested_price = halfInS(pingalln*conversion(PTPrice.getTag().toString()));

				XTsList.add(rxt_modPT1);

				double rsm = conversion(rxt_modPT1.length) / Xmol;
				double rshm = conversion(rxt_modPT1.height) / Xmoh;
				// pomoh becomes modules in one filler box, which the supply sum multiplies by
				// noPingallHn.
				pomoh = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			}
		} else {
			typeBox = true;
			XTsList.add(rxt_modPT1);

			double rsm = conversion(rxt_modPT1.length) / Xmol;
			double rshm = conversion(rxt_modPT1.height) / Xmoh;
			pomoh = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		}

		//=======================================================================
		if (rxt_modPT1.goods_id == null) {
			// Third and fourth tries repeat the two searches over every size whose length and
			// height are multiples of the module size, tagged or not.
			for (int i = 0; i < XT_list.size(); i++) {
										//长高整除
				if ( conversion(XT_list.get(i).length)%conversion(molen)==0 && conversion(XT_list.get(i).height)%conversion(mohei)==0 && conversion(XT_list.get(i).height) == yuanH && xiangTl == conversion(XT_list.get(i).length)) {

					rxt_modPT1.goods_name = XT_list.get(i).goods_name;
					rxt_modPT1.goods_num = plnint + "";
					rxt_modPT1.xtLnum = plnint;									//实际长条数
					rxt_modPT1.shop_price = XT_list.get(i).shop_price;
					rxt_modPT1.price = halfInS(plnint * conversion(XT_list.get(i).shop_price));
					rxt_modPT1.suggested_price = halfInS(plnint*conversion(XT_list.get(i).suggested_price));
					rxt_modPT1.length = XT_list.get(i).length;
					rxt_modPT1.height = XT_list.get(i).height;
					rxt_modPT1.goods_id = XT_list.get(i).goods_id;
					rxt_modPT1.goods_attr_id = XT_list.get(i).goods_attr_id;

					System.out.println("====高不能整除 组合箱体取 整除模组长高");
					break;
				}
			}
			// An exact remainder size from the untagged sizes is added as the filler.
			if (rxt_modPT1.goods_id != null) {
				typeBox = true;
				XTsList.add(rxt_modPT1);
				double rsm = conversion(rxt_modPT1.length) / Xmol;
				double rshm = conversion(rxt_modPT1.height) / Xmoh;
				pomoh = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			}else {
				//组合向上一层

				int up = 1;
				// Last try: the row-stacking search over module-multiple sizes.
				FOR:
				for (; up < pingallnH; up++) {

					int hh = (int) (up*xiangTh + yuanH);
					System.out.println(up + "高余数+默认箱体高" + hh );
					for (int j = XT_list.size() - 1; j >= 0; j--) {

						if ( conversion(XT_list.get(j).length)%conversion(molen)==0 && conversion(XT_list.get(j).height)%conversion(mohei)==0 ) {

							if ( xiangTl == conversion(XT_list.get(j).length) && hh%(Integer.valueOf(XT_list.get(j).height).intValue()) == 0) {

								int jg = hh/(Integer.valueOf(XT_list.get(j).height).intValue());

								rxt_modPT1.goods_name = XT_list.get(j).goods_name;
								rxt_modPT1.goods_num = (plnint * jg) + "";
								rxt_modPT1.xtLnum = plnint;							//实际长条数
								rxt_modPT1.shop_price = XT_list.get(j).shop_price;
								rxt_modPT1.price = halfInS(plnint * jg * conversion(XT_list.get(j).shop_price));
								rxt_modPT1.suggested_price = halfInS(plnint*jg*conversion(XT_list.get(j).suggested_price));
								rxt_modPT1.goods_id = XT_list.get(j).goods_id;
								rxt_modPT1.length = XT_list.get(j).length;
								rxt_modPT1.height = XT_list.get(j).height;
								rxt_modPT1.goods_attr_id = XT_list.get(j).goods_attr_id;

								System.out.println("====高不能整除 向上一层 组合箱体取 整除模组长高");
								break FOR;
							}
						}
					}
				}
				// Same adjustment of the main item as in the tagged search.
				if (rxt_modPT1.goods_id != null) {
					typeBox = true;
					pingalln = plnint * (pingallnH - up);
					XTsList.get(0).goods_num = (pingalln+"");
					XTsList.get(0).price = halfInS(pingalln*conversion(XTsList.get(0).shop_price));
					XTsList.get(0).suggested_price = halfInS(pingalln*conversion(PTPrice.getTag().toString()));

					XTsList.add(rxt_modPT1);
					double rsm = conversion(rxt_modPT1.length) / Xmol;
					double rshm = conversion(rxt_modPT1.height) / Xmoh;
					pomoh = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				}
			}

		}

		//===================================================================
		if (XTsList.size()>=2) {
			// The filler count feeds the partial-row supply group; with no filler the earlier
			// value stays.
			noPingallHn = conversion(XTsList.get(1).goods_num);
		}

		for (int i = 0; i < XTsList.size(); i++) {

			System.out.println(XTsList.get(i).length + ">>长整除 高有余>>>" + XTsList.get(i).height);
			System.out.println(XTsList.get(i).goods_num + ">>长个数：>" + XTsList.get(i).xtLnum);
			System.out.println(XTsList.get(i).shop_price+">>>>"+XTsList.get(i).price);
		}
	}

	// Height divides but length does not: full columns plus a filler column for the remaining
	// length.
	if ( !typeBox && (pingmoh*1000)%xiangTh == 0 ){	
		
		// Tells calculate() to add the column counts of all items.
		isllhh = 2;
		typeBox = false;
		XTsList.clear();
		//======================================================分割线
		
		pmolNum = (pingmol*1000) / (xiangTl);
		// E.g. 4000 by 2000 with a 640 by 500 box gives 6 columns, 4 rows and 24 boxes, with 4000
		// - 3840 = 160 left.
		pmohNum = (pingmoh*1000) / (xiangTh);
		
		plnint = new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN).intValue();
		pingallnH = new BigDecimal(pmohNum).setScale(0, BigDecimal.ROUND_DOWN).doubleValue();

		pingalln = new BigDecimal(pmolNum).setScale(0, BigDecimal.ROUND_DOWN).multiply(new BigDecimal(pmohNum).setScale(0, BigDecimal.ROUND_DOWN)).doubleValue();
		System.out.println(plnint +">>>第三种>高除尽 长除不尽>>"+pingallnH+">>>"+pingalln);
		
		ProjectBudget_PingT xt_modPT = new ProjectBudget_PingT();
		xt_modPT.goods_name = PTName.getText().toString();
		xt_modPT.goods_num = (pingalln + "");
		xt_modPT.xtLnum = plnint;
		xt_modPT.shop_price = Ptprice;
		xt_modPT.price = halfInS(pingalln * conversion(Ptprice));
		xt_modPT.suggested_price = halfInS(pingalln* conversion(PTPrice.getTag().toString()));
		xt_modPT.length = xiangTl + "";
		xt_modPT.height = xiangTh + "";
		xt_modPT.goods_id = PTid;
		xt_modPT.goods_attr_id = PTattID;
		XTsList.add(xt_modPT);
		
		// Modules per box, here from the box numbers and the module size passed in.
		pnohonum = xiangTl / Xmol;
		pnopnum = xiangTh / Xmoh;
		moall = new BigDecimal(pnohonum * pnopnum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		
		int yuanL = (int) (pingmol*1000d - xiangTl*plnint);
		System.out.println("长余数尺寸：" + yuanL);

		ProjectBudget_PingT rxt_modPT1 = new ProjectBudget_PingT();

		// First try: a tagged size 160 long and as high as the box, one per row, so 4 boxes in one
		// column.
		FOR:
		for (int i = 0; i < XT_list.size(); i++) {
			
			if (XT_list.get(i).moBoxTag == 1) {
				
				if (conversion(XT_list.get(i).length) == yuanL && xiangTh == conversion(XT_list.get(i).height)) {
					
					rxt_modPT1.goods_name = XT_list.get(i).goods_name;
					rxt_modPT1.goods_num = pingallnH + "";
					// An exact filler adds one column.
					rxt_modPT1.xtLnum = 1;									//实际长条数
					rxt_modPT1.shop_price = XT_list.get(i).shop_price;
					rxt_modPT1.price = halfInS( pingallnH * conversion(XT_list.get(i).shop_price));
					rxt_modPT1.suggested_price = halfInS(pingallnH*conversion(XT_list.get(i).suggested_price));
					rxt_modPT1.length = XT_list.get(i).length;
					rxt_modPT1.height = XT_list.get(i).height;
					rxt_modPT1.goods_id = XT_list.get(i).goods_id;
					rxt_modPT1.goods_attr_id = XT_list.get(i).goods_attr_id;
					System.out.println("====长 不能整除 组合箱体取 常用箱体");
					
					break FOR;
					
				}
			}
		}
		// Second try: add main-box columns to the remainder and look for a tagged size of the same
		// height whose length divides the sum.
		if (rxt_modPT1.goods_id == null) {
			
			//余长加上若干列默认箱体长，再找能整除的常用箱体
			int up = 1;
			FOR:
			for (; up < plnint; up++) {
				
				// With up 1 the length is 640 + 160 = 800; a 400 long size fits twice, so jg is 2
				// columns.
				int ll = (int) (up * xiangTl + yuanL);
				System.out.println(up + "长余数+默认箱体长" + ll);
				
				for (int j = XT_list.size() - 1; j >= 0; j--) {
					
					if (XT_list.get(j).moBoxTag == 1) {
						
						// The size strings are parsed with Integer.valueOf here, so a decimal size
						// throws instead of being matched.
						if (xiangTh == conversion(XT_list.get(j).height) && ll%(Integer.valueOf(XT_list.get(j).length).intValue()) == 0 ) {
							
							int jg = ll/(Integer.valueOf(XT_list.get(j).length).intValue());
							
							rxt_modPT1.goods_name = XT_list.get(j).goods_name;
							rxt_modPT1.goods_num = (pingallnH*jg) + "";
							// The filler item counts jg columns; calculate() adds its column
							// count.
							rxt_modPT1.xtLnum = jg;									//实际长条数
							rxt_modPT1.shop_price = XT_list.get(j).shop_price;
							rxt_modPT1.price = halfInS(pingallnH*jg * conversion(XT_list.get(j).shop_price) );
							rxt_modPT1.suggested_price = halfInS(pingallnH*jg * conversion(XT_list.get(j).suggested_price) );
							rxt_modPT1.goods_id = XT_list.get(j).goods_id;
							rxt_modPT1.length = XT_list.get(j).length;
							rxt_modPT1.height = XT_list.get(j).height;
							rxt_modPT1.goods_attr_id = XT_list.get(j).goods_attr_id;
							System.out.println("====长不能整除 向上一层 组合箱体取 常用箱体");
							break FOR;
						}
					}
				}
			}
			if (rxt_modPT1.goods_id != null) {
				typeBox = true;
				// Columns used by the filler leave the main item, e.g. 6 - 1 = 5 columns and 20
				// boxes, and its prices are recomputed.
				plnint = plnint - up;
				pingalln =  pingallnH * plnint;
				XTsList.get(0).goods_num = (pingalln+"");
				XTsList.get(0).xtLnum = plnint;
				XTsList.get(0).price = halfInS(pingalln*conversion(XTsList.get(0).shop_price));
				XTsList.get(0).suggested_price = halfInS(pingalln*conversion(PTPrice.getTag().toString()));
				
				XTsList.add(rxt_modPT1);

				double rsm = conversion(rxt_modPT1.length) / Xmol;
				double rshm = conversion(rxt_modPT1.height) / Xmoh;
				// pomol becomes modules in one filler box for the partial-column supply group.
				pomol = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				System.out.println(">向上一层合并>"+rxt_modPT1.length+">>"+rxt_modPT1.height+">>"+Xmol+">>"+Xmoh);
			}
		} else {
			// Exact filler found in the first try: no main columns are given up.
			typeBox = true;
			XTsList.add(rxt_modPT1);

			double rsm = conversion(rxt_modPT1.length) / Xmol;
			double rshm = conversion(rxt_modPT1.height) / Xmoh;
			pomol = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			System.out.println(">一一一>"+rxt_modPT1.length+">>"+rxt_modPT1.height+">>"+Xmol+">>"+Xmoh);
		}
		
		//=======================================================================
		if (rxt_modPT1.goods_id == null) {
			// Third and fourth tries repeat both searches over module-multiple sizes, tagged or
			// not.
			for (int i = 0; i < XT_list.size(); i++) {
										//长高整除
				if ( conversion(XT_list.get(i).length)%conversion(molen)==0 && conversion(XT_list.get(i).height)%conversion(mohei)==0 && conversion(XT_list.get(i).length) == yuanL &&  xiangTh == conversion(XT_list.get(i).height)) {
					
					rxt_modPT1.goods_name = XT_list.get(i).goods_name;
					rxt_modPT1.goods_num = pingallnH + "";
					rxt_modPT1.xtLnum = 1;									//实际长条数
					rxt_modPT1.shop_price = XT_list.get(i).shop_price;
					rxt_modPT1.price = halfInS(pingallnH * conversion(XT_list.get(i).shop_price));
					rxt_modPT1.suggested_price = halfInS(pingallnH*conversion(XT_list.get(i).suggested_price));
					rxt_modPT1.length = XT_list.get(i).length;
					rxt_modPT1.height = XT_list.get(i).height;
					rxt_modPT1.goods_id = XT_list.get(i).goods_id;
					rxt_modPT1.goods_attr_id = XT_list.get(i).goods_attr_id;
					
					System.out.println("====长 不能整除 组合箱体取 整除模组长高"+rxt_modPT1.goods_id);
					break;
				}
			}
			if (rxt_modPT1.goods_id != null) {
				typeBox = true;
				XTsList.add(rxt_modPT1);
				double rsm = conversion(rxt_modPT1.length) / Xmol;
				double rshm = conversion(rxt_modPT1.height) / Xmoh;
				pomol = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				System.out.println(">一组合第二个尺寸一>"+rxt_modPT1.length+">>"+rxt_modPT1.height+">>"+Xmol+">>"+Xmoh);
			}else {
				//组合向上一层
				int up = 1;
				// Last try for the column case, stacking main columns onto the remainder.
				FOR:
				for (; up < plnint; up++) {
					
					int ll = (int) (up * xiangTl + yuanL);
					System.out.println(up + "长余数+默认箱体长" + ll);
					
					for (int j = XT_list.size() - 1; j >= 0; j--) {
						
						if ( conversion(XT_list.get(j).length)%conversion(molen)==0 && conversion(XT_list.get(j).height)%conversion(mohei)==0 ) {
							
							if (xiangTh == conversion(XT_list.get(j).height) &&  ll%(Integer.valueOf(XT_list.get(j).length).intValue()) == 0 ) {
								
								int jg = ll/(Integer.valueOf(XT_list.get(j).length).intValue());
								
								rxt_modPT1.goods_name = XT_list.get(j).goods_name;
								rxt_modPT1.goods_num = (pingallnH * jg) + "";
								rxt_modPT1.xtLnum = jg;									//实际长条数
								rxt_modPT1.shop_price = XT_list.get(j).shop_price;
								rxt_modPT1.price = halfInS(pingallnH * jg * conversion(XT_list.get(j).shop_price) );
								rxt_modPT1.suggested_price = halfInS(pingallnH * jg * conversion(XT_list.get(j).suggested_price) );
								rxt_modPT1.goods_id = XT_list.get(j).goods_id;
								rxt_modPT1.length = XT_list.get(j).length;
								rxt_modPT1.height = XT_list.get(j).height;
								rxt_modPT1.goods_attr_id = XT_list.get(j).goods_attr_id;
								
								System.out.println("====长 不能整除 向上一层 组合箱体 取整除模组长高 "+rxt_modPT1.goods_id);
								
								break FOR;
							}
						}
					}
				}
				if (rxt_modPT1.goods_id != null) {
					typeBox = true;
					// Same adjustment of the main columns as in the tagged search.
					plnint = plnint - up;
					pingalln =  pingallnH * plnint;
					XTsList.get(0).goods_num = (pingalln+"");
					XTsList.get(0).xtLnum = plnint;
					XTsList.get(0).price = halfInS(pingalln*conversion(XTsList.get(0).shop_price));
					XTsList.get(0).suggested_price = halfInS(pingalln*conversion(PTPrice.getTag().toString()));
					
					XTsList.add(rxt_modPT1);
					double rsm = conversion(rxt_modPT1.length) / Xmol;
					double rshm = conversion(rxt_modPT1.height) / Xmoh;
					pomol = new BigDecimal(rsm * rshm).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					System.out.println(">向上一层合并>"+rxt_modPT1.length+">>"+rxt_modPT1.height+">>"+Xmol+">>"+Xmoh);
				}
			}
		}
		
		//===================================================================
		if (XTsList.size()>=2) {
			// The filler count feeds the partial-column supply group.
			noPingalln = conversion(XTsList.get(1).goods_num);
		}
		
		for (int i = 0; i < XTsList.size(); i++) {
			
			System.out.println(XTsList.get(i).length + ">>高整除 长有余>>>" + XTsList.get(i).height);
			System.out.println(XTsList.get(i).goods_num + ">>长个数：>" + XTsList.get(i).xtLnum);
			System.out.println(XTsList.get(i).shop_price+">>>>"+XTsList.get(i).price);
			
		}
	}

	Log.w(">>>>>>>>>常用箱体--组合箱体>>>>>" + typeBox + ">>>" + mark);
	// When no case applies (neither side divides evenly) typeBox stays false and calculate() falls
	// back to area mode.
	return typeBox;

}

    // Works out the auxiliary and fee rows. Profile screens charge packaging, auxiliary material,
    // wooden keel and labour from module counts; other boxes charge area times the labour entry's
    // price. Then it updates the grand total.
    private void fuLiao() {
        //取料侧条
        if (xiangti.equals("型材方钢")) {
            // With spare modules checked, packaging covers the module total plus 2% rounded up
            // (300 gives 306), and auxiliary material covers spare plus shown modules.
            if (mobCB1.isChecked()) {//可偶有角
                baomoBNum = String.format("%." + 0 + "f", Math.ceil(conversion(ptMoAnum) * 0.02) + conversion(ptMoAnum));//包模板(验收数量+验收数量*0.02)
                renFumoBNum=String.format("%." + 0 + "f", conversion(mobNum.getText().toString()) + conversion(moNum.getText().toString()));//人工辅料(支撑数量+模板数量)
            } else { //无角
                // Without spares, packaging uses the Intent module total and auxiliary material
                // the shown count.
                baomoBNum = ptMoAnum;
                renFumoBNum=moNum.getText().toString();
            }
            // Screens up to 4 long: wooden keel = ((length + 0.03) * (4 + (rows - 2) * 2) +
            // (height + 0.15) * 2 * (length / 0.5 + 1)) / 3, one decimal. E.g. 3 by 2 with 4 rows:
            // (24.24 + 30.1) / 3 gives "18.1".
            if (conversion(ptlength) <= 4) {//小于等于4   木龙骨
                munum = String.format("%." + 1 + "f", (((conversion(ptlength) + 0.03) * (4 + (conversion(ptMoHnum) - 2) * 2) + ((conversion(ptheight) + 0.15) * 2 * (conversion(ptlength) / 0.5 + 1))) / 3));
            } else {
                // Longer screens use the fixed lengths 4.06 and 4.3 / 0.3 in place of the length
                // terms.
                munum = String.format("%." + 1 + "f", (((4 + (conversion(ptMoHnum) - 2) * 2) * 4.06 + (conversion(ptheight) + 0.15) * 2 * (4.3 / 0.3)) / 3));
            }
            System.out.println("木龙骨" + munum);
            System.out.println(muLprice);
            muAllp = conversion(munum) * conversion(muLprice);//木龙骨总价
            baoAllp = conversion(baomoBNum) * conversion(baoZprice);//包装总价
            fuLAllp = conversion(renFumoBNum) * conversion(fuLprice);//辅料总价
            if (ptping.equals("双面屏")) {
                // Double-sided labour is 2.5 per shown module, formatted as a whole number;
                // single-sided labour is one per module.
                renNum = String.format("%." + 0 + "f", conversion(moNum.getText().toString()) * (2.5));        //人工数量(验收数量 * 2.5)
                renAllp = conversion(renNum) * conversion(renGprice);//人工总价=人工数量*人工单价
            } else {
                renNum = moNum.getText().toString();
                System.out.println("人工"+renNum);
                System.out.println(renGprice);
                renAllp = conversion(renNum) * conversion(renGprice);//人工总价=人工数量*人工单价
            }
            // Buying materials charges only packaging and hides the cable row; otherwise all four
            // fees are summed and the cable row is shown.
            if (materials.equals("购买材料")) {
                fuAllP.setText(Math.floor(baoAllp * 100 + 0.5) / 100 + "");//辅料总价
                PowerLineLL.setVisibility(View.GONE);
                fuName.setText(baoZname);
            } else {
                System.out.println(baoAllp);
                System.out.println(fuLAllp);
                System.out.println(muAllp);
                System.out.println(renAllp);
                fuAllP.setText(Math.floor((baoAllp + fuLAllp + muAllp + renAllp) * 100 + 0.5) / 100 + "");//辅料总价
                PowerLineLL.setVisibility(View.VISIBLE);
                fuName.setText("辅料人工");
            }
            // Per-area fee from the total divided by the area, e.g. 1000 over 20 gives 50.0.
            fuPrice.setText(Math.floor(conversion(fuAllP.getText().toString()) / conversion(tv_size) * 100 + 0.5) / 100 + "");
        } else {
            // Non-profile boxes: buying materials charges nothing; otherwise the area times the
            // labour price kept in fuPrice's tag.
            if (materials.equals("购买材料")) {
                fuNum.setText("0");
                fuPrice.setText("0");
                fuAllP.setText("0");
            } else {
                fuNum.setText(tv_size);
                fuPrice.setText(fuPrice.getTag().toString());
                BigDecimal bd = new BigDecimal(conversion(fuPrice.getTag().toString()) * conversion(tv_size));
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                fuAllP.setText(bd.toString());
            }

        }
        // Every fee change ends in a new grand total.
        appPrice();
    }

    // Grand total: sums line totals from the views, rounds the main subtotal through half(2, ...),
    // then adds spare modules, spare supplies and cable, and shows the total and the total per
    // area.
    private void appPrice() {
        double dH = conversion(moAllP.getText().toString());//模板总价
        double dH1 = conversion(PTAllP.getText().toString());//穿梁总价
        double dH2 = conversion(mobAllP.getText().toString());//支撑总价
        double dH3 = conversion(dybAllP.getText().toString());//预埋件总价
        double dH4 = conversion(fuAllP.getText().toString());//取料侧条总价
        double dH5 = conversion(dyAllP.getText().toString());//50砖摸总价
        double dH6 = conversion(PowerLineAllPrice.getText().toString());//电箱线总价
        double dH7 = conversion(fangSallP.getText().toString());//方管权总价
        double dH8 = conversion(fanallP.getText().toString());//方管权总价
        double dH9 = 0;//基础结算磁铁螺丝总价 按选择应该选一个零一个
        // Only one of the magnet and screw totals is charged, chosen by the checked radio text.
        if (cTorLuos.equals("磁铁")) {
            dH9 = conversion(cTAllP.getText().toString());//磁铁总价
        } else {
            dH9 = conversion(luoSAllP.getText().toString());//螺栓总价
        }
        // A hidden cable row is not charged, whatever its total view shows.
        if (PowerLineLL.getVisibility() == View.GONE) {
            dH6 = 0;
        }
        double aD = 0;//总价
        // Profile screens add joints, beams and corners; others add rubber rings and fans instead.
        if (xiangti.equals("型材方钢")) {
            double dHs = conversion(xCaiAllP.getText().toString());//型材总价
            double dHs1 = conversion(xcfAllP.getText().toString());//型材总价
            double dHs2 = conversion(xcGAllP.getText().toString());//型材总价
            aD = half(2, dH + dH1 + dH4 + dH5 + dHs + dHs1 + dHs2 + dH9).doubleValue();
        } else {
            aD = half(2, dH + dH1 + dH4 + dH5 + dH9 + dH7 + dH8).doubleValue();
        }
        // Spares and cable are added after the rounded subtotal, then the sum is rounded again to
        // two decimals.
        aD = aD + dH2 + dH3 + dH6;
        AllP.setText("¥" + Math.floor(aD * 100 + 0.5) / 100 + "元");

        // Per-area price, e.g. 12000 over 20 gives 600.0.
        AllPs.setText(Math.floor(aD / conversion(tv_size) * 100 + 0.5) / 100 + "");//总价/面积

    }

    // Applies a choice from the module detail page on return. All three stored keys must be
    // non-empty, and they are removed before that page opens and when going on, so returning from
    // other pages changes nothing.
    @Override
    @SuppressLint("WrongConstant")
    protected void onRestart() {
        String price = sp.getString("projectPrice", "");
        String shuxing = sp.getString("projectSX", "");
        String shuxingming = sp.getString("projectSXName", "");
        if (!price.equals("") && !shuxing.equals("") && !shuxingming.equals("")) {
            // The stored price loses its first and last characters before display, and the first
            // stored attribute id becomes moattrid.
            if (mogoods) {
                StringBuffer sb = new StringBuffer();
                JSONArray array = null;
                try {
                    array = new JSONArray(shuxing);
                    JSONArray array_ming = new JSONArray(shuxingming);
                    for (int i = 0; i < array_ming.length(); i++) {
                        sb.append(array_ming.get(i).toString());
                    }
                    moattrid = array.get(0).toString();
                    moUnit.setText(sb.toString());
                    String pr = price.substring(1, price.length() - 1);
                    moPrice.setText(pr);
                    mobUnit.setText(sb.toString());
                    mobPrice.setText(pr);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(P10_ProjectBudgetTwo.this, toa, 600).show();
                    finish();
                }
            }
            // The stored names joined must look like "length*height"; a value without "*" throws
            // and closes the page.
            if (xtattr) {
                StringBuffer sb = new StringBuffer();
                JSONArray array = null;
                try {
                    array = new JSONArray(shuxing);
                    JSONArray array_ming = new JSONArray(shuxingming);
                    for (int i = 0; i < array_ming.length(); i++) {
                        sb.append(array_ming.get(i).toString());
                    }
                    PTUnit.setText(sb.toString());
                    String[] sp = sb.toString().split("\\*");
                    PTlen = sp[0];
                    PThei = sp[1];
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(P10_ProjectBudgetTwo.this, toa, 600).show();
                    finish();
                }
            }
            // Recalculates whenever the stored keys are present, even if neither flag was set.
            calculate();
        }
        super.onRestart();
    }

	// Opens a popup under v listing the candidates of one kind; a tap copies that candidate into
	// the page state, reruns calculate() and closes the popup. The local layout variable is the
	// popup's container, while this.layout is the anchor saved by the click listener.
	private void goodsShowWindow(View v, int type) {
		View pView = LayoutInflater.from(this).inflate(R.layout.shopgoods, null);
		LinearLayout layout = (LinearLayout) pView.findViewById(R.id.projectLL);
		// Popup width is the anchor row's width, and it is shown the anchor's height below the
		// tapped view.
		gPopupWindow = new PopupWindow(pView, this.layout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
		gPopupWindow.setFocusable(true);// 获取焦点
		gPopupWindow.setOutsideTouchable(true);// 点击PopupWindow之外可关闭
		// A background drawable is set so outside touches can close the popup.
		gPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置透明
		int[] position = new int[2];
		v.getLocationOnScreen(position);
		gPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, position[0],position[1] + this.layout.getHeight());

		if (type == 1) {
			for (int i = 0; i < moList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(moList.get(i).goods_name);
				itemText.setTextSize(16);
				// Each row keeps its list index as tag, read back on tap.
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int fanTage=0;
						int cityTage=0;
						moPrice.setText(moList.get((Integer) itemText.getTag()).shop_price);
						moPrice.setTag(moList.get((Integer) itemText.getTag()).suggested_price);
						moName.setText(moList.get((Integer) itemText.getTag()).goods_name);
						moUnit.setText(moList.get((Integer) itemText.getTag()).attr_value);
						mobPrice.setText(moList.get((Integer) itemText.getTag()).shop_price);
						mobBrand.setText(moList.get((Integer) itemText.getTag()).goods_name);
						mobUnit.setText(moList.get((Integer) itemText.getTag()).attr_value);
						moBrand = moList.get((Integer) itemText.getTag()).brand_name;
						pixelL = moList.get((Integer) itemText.getTag()).long_pixel;
						pixelH = moList.get((Integer) itemText.getTag()).high_pixel;
						moMode = moList.get((Integer) itemText.getTag()).interface_mode_f;
						moid = moList.get((Integer) itemText.getTag()).goods_id;
						moattrid = moList.get((Integer) itemText.getTag()).goods_attr_id;
						molen = moList.get((Integer) itemText.getTag()).length;
						mohei = moList.get((Integer) itemText.getTag()).height;
						mopower = moList.get((Integer) itemText.getTag()).power;
						commonBox1 = moList.get((Integer) itemText.getTag()).commonBox1;
						commonBox2 = moList.get((Integer) itemText.getTag()).commonBox2;
						commonBox3 = moList.get((Integer) itemText.getTag()).commonBox3;
						// A new module resets the ring and magnet to their local defaults, because
						// ring and magnet attributes depend on the module size and name.
						for (int i = 0; i < fangSList.size(); i++) {
							if (fangSList.get(i).getIs_local().equals("1")) {
								fanTage = i;
								break;
							}
						}
						water(fanTage);
						for (int i = 0; i < citList.size(); i++) {
							if (citList.get(i).getIs_local().equals("1")) {
								cityTage = i;
								break;
							}
						}
						// Forces the box sizes to be ranked again for the new module's common
						// boxes and size.
						boxType=1;
						ciTie(cityTage);
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}// 获取电源节点
		if (type == 2) {
			for (int i = 0; i < dyList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(dyList.get(i).goods_name);
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dyPrice.setText(dyList.get((Integer) itemText.getTag()).shop_price);
						dyName.setText(dyList.get((Integer) itemText.getTag()).goods_name);
						dyUnit.setText(dyList.get((Integer) itemText.getTag()).power + "W");
						dybPrice.setText(dyList.get((Integer) itemText.getTag()).shop_price);
						dybName.setText(dyList.get((Integer) itemText.getTag()).goods_name);
						dybUnit.setText(dyList.get((Integer) itemText.getTag()).power + "W");
						dyBrand = dyList.get((Integer) itemText.getTag()).brand_name;
						dyprice = dyList.get((Integer) itemText.getTag()).shop_price;
						dyUnits = dyList.get((Integer) itemText.getTag()).power;
						dyid = dyList.get((Integer) itemText.getTag()).goods_id;
						// The raw ratio is stored; calculate() strips its "%".
						dyxiaoB = dyList.get((Integer) itemText.getTag()).efficiency_ratio;
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取磁铁节点
		if (type == 3) {
			for (int i = 0; i < citList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(citList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ciTie((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}

		// 获取螺丝节点
		if (type == 4) {
			for (int i = 0; i < luoSList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(luoSList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						luoSi((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取电源线节点
		if (type == 5) {
			for (int i = 0; i < lineList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(lineList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						line((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取接头节点
		if (type == 6) {
			for (int i = 0; i < xcjList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(xcjList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						jieTou((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取方管节点
		if (type == 7) {
			for (int i = 0; i < xclList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(xclList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						longGfangG((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取拐角节点
		if (type == 8) {
			for (int i = 0; i < xcgList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(xcgList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						guaiJ((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取平铁边箱节点
		if (type == 9) {
			for (int i = 0; i < ptXcList.size(); i++) {
				// Only box goods offering common sizes are listed, while the tag keeps the index
				// into ptXcList.
				if(ptXcList.get(i).getIsBox()==1) {
					final TextView itemText = new TextView(this);
					itemText.setText(ptXcList.get(i).getGoods_name());
					itemText.setTextSize(16);
					itemText.setTag(i);
					itemText.setTextColor(Color.parseColor("#fafbfc"));
					itemText.setPadding(0, 10, 0, 10);
					itemText.setGravity(Gravity.CENTER);
					TextView textView = new TextView(this);
					textView.setBackgroundColor(Color.parseColor("#fafbfc"));
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					layout.addView(itemText);
					layout.addView(textView, layoutParams);
					itemText.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(xiangti.equals("型材方钢")) {
								// For profiles the tapped bar is loaded directly.
								boxType((Integer) itemText.getTag(),0);
							}else {
								// For boxes the tapped goods' sizes are copied into XT_list and a
								// default size is laid out, and boxType 2 keeps the sizes from
								// being ranked again in calculate().
								boxType=2;
								xingTiIs(conversion(molen), conversion(mohei),(Integer) itemText.getTag());
							}
							calculate();
							gPopupWindow.dismiss();
						}
					});
				}
			}
		}
		// 获取防水节点
		if (type == 10) {
			for (int i = 0; i < fangSList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(fangSList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						water((Integer) itemText.getTag());
						// Adds the matching attribute price for the current module size to
						// fangSPrices.
						waterAttr();
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取风扇节点
		if (type == 11) {
			for (int i = 0; i < fanList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(fanList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						fan((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取箱体规格
		if (type == 12) {
			for (int i = 0; i < XT_list.size(); i++) {
				// Only sizes tagged by xingTiIs() are offered; the label is the size text such as
				// "640*480".
				if(XT_list.get(i).moBoxTag==1) {
					final TextView itemText = new TextView(this);
					itemText.setText(XT_list.get(i).attr_value);
					itemText.setTextSize(16);
					itemText.setTag(i);
					itemText.setTextColor(Color.parseColor("#fafbfc"));
					itemText.setPadding(0, 10, 0, 10);
					itemText.setGravity(Gravity.CENTER);
					TextView textView = new TextView(this);
					textView.setBackgroundColor(Color.parseColor("#fafbfc"));
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					layout.addView(itemText);
					layout.addView(textView, layoutParams);
					itemText.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// boxType 3 makes calculate() lay out this size directly.
							boxType=3;
							xiangTiValue((Integer) itemText.getTag());
							calculate();
							gPopupWindow.dismiss();
						}
					});
				}
			}
		}
	}

	// Reads the project parameters from the Intent, binds every view and sets the initial
	// materials option and the button handlers. It runs before the data request.
	@SuppressLint({ "WorldReadableFiles", "CutPasteId" })
	private void init() {
		// The "User" preferences hold user_id and the keys exchanged with the module detail page.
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
		ptMoAnum = intent.getStringExtra("ptMoallnum");
		// The Intent key is spelled "ptlenght".
		ptlength = intent.getStringExtra("ptlenght");
		ptheight = intent.getStringExtra("ptheight");
		tv_size = intent.getStringExtra("tv_size");
		// These parses throw when an extra is missing, before any view is bound.
		pingmol = conversion(ptlength);
		pingmoh = conversion(ptheight);
		pingSlh = conversion(tv_size);

		PowerLineLL = (LinearLayout) findViewById(R.id.p10project_pingti_PowerLine_LL);

		rg1 = (RadioGroup) findViewById(R.id.p10project2_rg1_1);
		rb1 = (RadioButton) findViewById(R.id.p10project2_rb1_1);
		rb2 = (RadioButton) findViewById(R.id.p10project2_rb1_2);
		// Default label; it must equal neither "购买材料" nor other tested values unless the second
		// radio is chosen.
		materials = "箱体/成品";

		// 当条件符合时才可默认选择第二个
		if (xiangti.equals("型材方钢") && conversion(ptMoLnum) >= 5
				&& conversion(ptMoHnum) >= 6) {
			// The second option is preselected only for "型材方钢" with at least 5 columns and 6 rows,
			// and the listener is attached afterwards so this check does not start calculate()
			// before data exists.
			rg1.check(rb2.getId());
			materials = rb2.getText().toString();
		}
		rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rd3 = (RadioButton) group.findViewById(checkedId);
				// The radio text itself becomes materials, so the layout texts must match the
				// strings compared elsewhere.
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

		// Shows the box kind from the Intent.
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

		// The profile-only section is hidden for other box kinds.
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

		upnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		next1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// postData() must fill the shared map before the next page starts.
				postData();
				Intent intent = new Intent(getApplicationContext(),
						P10ProjectBudget_kongzhi.class);// 跳转到控制信号与综合费用布局
				intent.putExtra("color", color);
				intent.putExtra("moMode", moMode);
				// 将模块像素值传递到拼接后的页面
				intent.putExtra("mo_pixelH", pixelH);
				// Pixel totals from calculate() and the per-module pixel height are passed on.
				intent.putExtra("mopixelL", mopixelL);
				intent.putExtra("mopixelH", mopixelH);
				intent.putExtra("ptMoHnum", ptMoHnum);
				intent.putExtra("xiangti", xiangti);
				intent.putExtra("ptping", ptping);
				intent.putExtra("mohei", mohei);
				intent.putExtra("buy_type", materials);
				intent.putExtra("ptlenNum", ptlenNum);
				// Area is stored in preferences for later pages and committed with the removals
				// below.
				editot.putString("p10_area", tv_size); // 表示面积

				// Clears the pick keys so returning here does not reapply an old module choice.
				editot.remove("projectPrice");
				editot.remove("projectSX");
				editot.remove("projectSXName");
				editot.commit();
				startActivity(intent);
			}
		});
	}

	// Writes each line item as a JSONObject into AddressData.p10projectmap under fixed keys. Items
	// not charged are written as {"goods":"no"}, so the next page finds every key. Values come
	// from the views and fields as the last calculate() left them.
	private void postData() {

		// Spare counts are also sent as one text line.
		String standbyInfo = "模组备品:" + mobNum.getText().toString() + "  "+"电源备品:"+ dybNum.getText().toString();

		// 屏体参数
		Map<String, Object> BiaoyangPz = new HashMap<String, Object>();
		BiaoyangPz.put("goods", "屏体参数");
		BiaoyangPz.put("ptlenght", ptlength);// 屏体 长L*
		BiaoyangPz.put("ptheight", ptheight);// 屏体宽H*
		BiaoyangPz.put("ptsize", tv_size);// 屏体单个尺寸
		BiaoyangPz.put("mopixelL", mopixelL);// 模组个数L*
		BiaoyangPz.put("mopixelH", mopixelH);// 模组个数H*
		BiaoyangPz.put("mopixeAll", mopixeAll);// 模组总数
		BiaoyangPz.put("buy_type", materials);
		BiaoyangPz.put("AllPs", AllPs.getText().toString());
		BiaoyangPz.put("standby", standbyInfo);// 备品信息
		AddressData.p10projectmap.put("pingtisize", new JSONObject(BiaoyangPz));

		// 模组
		Map<String, Object> moZu = new HashMap<String, Object>();
		moZu.put("goods", "模组");
		moZu.put("goods_id", moid);
		moZu.put("goods_name", moName.getText().toString());
		moZu.put("brand_name", moBrand);
		// 数量 =模组+备件
        double moCount=conversion(moNum.getText().toString());
        double moSpareCount=conversion(mobNum.getText().toString());
		// Module count and total include the spares, rounded to two decimals, e.g. 300 + 6 =
		// 306.0.
		moZu.put("num", "" + Math.floor((moCount+moSpareCount)*100+0.5)/100);// 模组数量
		moZu.put("price", moPrice.getText().toString());// 单价
		// 总价 = 模组总价+备件总价
        double moTotal=conversion(moAllP.getText().toString());
        double moSpareTotal=conversion(mobAllP.getText().toString());
		moZu.put("total", ""+Math.floor((moTotal+moSpareTotal)*100+0.5)/100);
		moZu.put("goods_attr_id", "");
		AddressData.p10projectmap.put("mozu", new JSONObject(moZu));

		// 电源
		Map<String, Object> dianYuan = new HashMap<String, Object>();
		dianYuan.put("goods", "电源");
		dianYuan.put("goods_id", dyid);
		dianYuan.put("goods_name", dyName.getText().toString());
		dianYuan.put("brand_name", dyBrand);
		// 数量 = 电源+备件
		double dyCount=conversion(dyNum.getText().toString());
        double dySpareCount=conversion(dybNum.getText().toString());
		dianYuan.put("num", "" + Math.floor((dyCount+dySpareCount)*100+0.5)/100);// 总数
		dianYuan.put("price", dyPrice.getText().toString());// 单价
		// 总价 = 电源总价+备件总价
        double dyTotal=conversion(dyAllP.getText().toString());
        double dySpareTotal=conversion(dybAllP.getText().toString());
		dianYuan.put("total", ""+Math.floor((dyTotal+dySpareTotal)*100+0.5)/100);// 总价
		dianYuan.put("suggested_total","");
		dianYuan.put("goods_attr_id", "");
		AddressData.p10projectmap.put("power", new JSONObject(dianYuan));

		// 电源线
		Map<String, Object> dianYuanX = new HashMap<String, Object>();
		// A hidden cable row is sent as "no", matching the total that left it out.
		if (PowerLineLL.getVisibility() != View.GONE) {
			dianYuanX.put("goods", "电源线");
			dianYuanX.put("goods_id", PowerLineId);
			dianYuanX.put("goods_name", PowerLineName.getText().toString());
			dianYuanX.put("brand_name", "示例品牌");
			dianYuanX.put("num", PowerLineNum.getText().toString());// 数量
			dianYuanX.put("price", PowerLinePrice.getText().toString());// 单价
			dianYuanX.put("total", PowerLineAllPrice.getText().toString());// 总价
			dianYuanX.put("goods_attr_id", "");
		} else {
			dianYuanX.put("goods", "no");
		}
		AddressData.p10projectmap.put("PowerCord", new JSONObject(dianYuanX));

		// 磁铁或螺丝
		Map<String, Object> cTorLuo = new HashMap<String, Object>();
		if (cTorLuos.equals("磁铁")) {
			cTorLuo.put("goods", "磁铁");
			cTorLuo.put("goods_id", cTId);
			cTorLuo.put("goods_name", cTbrand.getText().toString());
			cTorLuo.put("brand_name", cTbrand.getTag().toString());
			cTorLuo.put("num", cTnum.getText().toString());
			cTorLuo.put("price", cTPrice.getText().toString());
			cTorLuo.put("total", cTAllP.getText().toString());
			cTorLuo.put("goods_attr_id", cTattrId);

		} else {
			cTorLuo.put("goods", "螺丝");
			cTorLuo.put("goods_id", luoSId);
			cTorLuo.put("goods_name", luoSbrand.getText().toString());
			// The screw item takes its brand from the magnet name tag.
			cTorLuo.put("brand_name", cTbrand.getTag().toString());
			cTorLuo.put("num", luoSnum.getText().toString());
			cTorLuo.put("price", luoSPrice.getText().toString());
			cTorLuo.put("total", luoSAllP.getText().toString());
			cTorLuo.put("goods_attr_id", "");
		}

		// 防水胶圈
		Map<String, Object> fangsJQ = new HashMap<String, Object>();
		// Same condition as the ring row in calculate(), so an item is sent only when it was
		// charged.
		if ((!xiangti.equals("型材方钢")) && environment.equals("全户外") && (!cTorLuos.equals("磁铁"))) {
			fangsJQ.put("goods", "防水胶圈");
			fangsJQ.put("goods_id", fangSId);
			fangsJQ.put("goods_name", fangSbrand.getText().toString());
			fangsJQ.put("brand_name", fangSbrand.getTag().toString());
			fangsJQ.put("num", fangSnum.getText().toString());
			fangsJQ.put("price", fangSprice.getText().toString());
			fangsJQ.put("total", fangSallP.getText().toString());
			fangsJQ.put("goods_attr_id", fangSAttId);
		} else {
			fangsJQ.put("goods", "no");
		}

		// 小风扇
		Map<String, Object> xfs = new HashMap<String, Object>();
		if (xiangti.equals("防水箱体")) {
			xfs.put("goods", "小风扇");
			xfs.put("goods_id", fanId);
			xfs.put("goods_name", fanb.getText().toString());
			xfs.put("brand_name", fanb.getTag().toString());
			xfs.put("num", fannum.getText().toString());// 数量
			xfs.put("price", fanprice.getText().toString());// 价格
			xfs.put("total", fanallP.getText().toString());// 总价
			xfs.put("goods_attr_id", "");
		} else {
			xfs.put("goods", "no");
		}

		JSONObject myobj = new JSONObject(fangsJQ);
		JSONObject myobj2 = new JSONObject(xfs);
		JSONObject myobj3 = new JSONObject(cTorLuo);

		AddressData.p10projectmap.put("rubber_ring", myobj);
		AddressData.p10projectmap.put("fan", myobj2);
		AddressData.p10projectmap.put("magnetOrScrew", myobj3);

		// Profile screens send the profile, beam, joint and corner items and a "no" box item; box
		// screens do the reverse.
		if (xiangti.equals("型材方钢")) {
			// 型材
			Map<String, Object> xingCaiPt = new HashMap<String, Object>();
			xingCaiPt.put("goods", "型材");
			xingCaiPt.put("goods_id", PTid);
			xingCaiPt.put("goods_name", PTName.getText().toString());
			xingCaiPt.put("brand_name", PTBrand);
			xingCaiPt.put("num", PTNum.getText().toString());
			xingCaiPt.put("price", PTPrice.getText().toString());
			xingCaiPt.put("total", PTAllP.getText().toString());
			xingCaiPt.put("goods_attr_id", PTattID);

			AddressData.p10projectmap.put("xingcai", new JSONObject(xingCaiPt));

			// 龙骨或方钢
			Map<String, Object> ft = new HashMap<String, Object>();
			ft.put("goods", fglg);
			ft.put("goods_id", xcfid);
			ft.put("goods_name", xcfName.getText().toString());
			ft.put("brand_name", xcfBrand);
			ft.put("num", xcfNum.getText().toString());
			ft.put("price", xcfPrice.getText().toString());
			ft.put("total", xcfAllP.getText().toString());
			ft.put("goods_attr_id", xcfattrid);
			AddressData.p10projectmap.put("fangGangOrLongGu", new JSONObject(ft));

			// 型材接头
			Map<String, Object> xingCaiJtou = new HashMap<String, Object>();

			if (!ptping.equals("双面屏")) {
				// A zero joint count is sent with an empty goods id.
				if (xCaiNum.getText().toString().equals("0")) {
					xCaiid = "";
				}
				xingCaiJtou.put("goods", "型材接头");
				xingCaiJtou.put("goods_id", xCaiid);
				xingCaiJtou.put("goods_name", xCaiName.getText().toString());
				xingCaiJtou.put("brand_name", xCaiBrand);
				xingCaiJtou.put("num", xCaiNum.getText().toString());
				xingCaiJtou.put("price", xCaiPrice.getText().toString());
				xingCaiJtou.put("total", xCaiAllP.getText().toString());
				xingCaiJtou.put("goods_attr_id", "");

			} else {
				xingCaiJtou.put("goods", "no");
			}

			AddressData.p10projectmap.put("XCJieTou", new JSONObject(xingCaiJtou));

			// 型材四角
			Map<String, Object> sj = new HashMap<String, Object>();

			sj.put("goods", "拐角");
			sj.put("goods_id", xcGid);
			sj.put("goods_name", xcGName.getText().toString());
			sj.put("brand_name", xcGBrand);
			sj.put("num", xcGNum.getText().toString());
			sj.put("price", xcGPrice.getText().toString());
			sj.put("total", xcGAllP.getText().toString());
			sj.put("goods_attr_id", xcGattrId);

			AddressData.p10projectmap.put("corner", new JSONObject(sj));

			// 箱体结构
			Map<String, Object> xtjg = new HashMap<String, Object>();
			xtjg.put("goods", "no");
			AddressData.p10projectmap.put("xiangti", new JSONObject(xtjg));
			
			// Buying materials sends only packaging, with the other fee keys as "no". Otherwise
			// packaging, auxiliary, labour and wooden-keel items are sent with totals from
			// fuLiao().
			if (materials.equals("购买材料")) {
				// 包材费用
				Map<String, Object> fuL1 = new HashMap<String, Object>();
				fuL1.put("goods", "包材费用");
				fuL1.put("goods_id", baoZid);
				fuL1.put("goods_name", baoZname);
				fuL1.put("brand_name", fuAllP.getTag().toString());
				fuL1.put("num", baomoBNum);
				fuL1.put("price", baoZprice);
				fuL1.put("total", baoAllp);
				fuL1.put("goods_attr_id", "");
				// Suggested totals multiply the fee counts by the second prices stored when
				// parsing.
				fuL1.put("suggested_total", halfInS((conversion(baomoBNum) * conversion(baoZprice02))));
				fuL1.put("fuNum", fuNum.getText().toString());// 人工费数量
				fuL1.put("fuAllP", fuAllP.getText().toString());// 人工费总价
				
				AddressData.p10projectmap.put("material", new JSONObject(fuL1));
				// 外购辅料
				Map<String, Object> fuL = new HashMap<String, Object>();
				fuL.put("goods", "no");
				AddressData.p10projectmap.put("otherMaterial", new JSONObject(fuL));
				
				// 外购辅料 --型材长骨
				Map<String, Object> woodenLG3 = new HashMap<String, Object>();

				woodenLG3.put("goods", "no");
				AddressData.p10projectmap.put("woodenLongGu", new JSONObject(woodenLG3));
				
				Map<String, Object> personCost3 = new HashMap<String, Object>();
				personCost3.put("goods", "no");// 人工费用
				AddressData.p10projectmap.put("personCost", new JSONObject(personCost3));
			}else {
				// 包装费用
				Map<String, Object> baoZF = new HashMap<String, Object>();
				baoZF.put("goods", "包材费用");
				baoZF.put("goods_id", baoZid);
				baoZF.put("goods_name", baoZname);
				baoZF.put("brand_name", fuAllP.getTag().toString());
				baoZF.put("num", baomoBNum);
				baoZF.put("price", baoZprice);
				baoZF.put("total", baoAllp);
				baoZF.put("goods_attr_id", "");
				baoZF.put("suggested_total", halfInS((conversion(baomoBNum) * conversion(baoZprice02))));
				baoZF.put("fuNum", fuNum.getText().toString());// 人工费数量
				baoZF.put("fuAllP", fuAllP.getText().toString());// 人工费总价
				AddressData.p10projectmap.put("material", new JSONObject(baoZF));

			// 外购辅料
			Map<String, Object> fuL1 = new HashMap<String, Object>();
			fuL1.put("goods", "辅料费用");

			fuL1.put("goods_id", fuLid);
			fuL1.put("goods_name", fuLname);
			fuL1.put("brand_name", "");
			fuL1.put("num", renFumoBNum);
			fuL1.put("price", fuLprice);
			fuL1.put("total", fuLAllp);
			fuL1.put("goods_attr_id", "");
			fuL1.put("suggested_total", halfInS((conversion(renFumoBNum) * conversion(fuLprice02))));

			AddressData.p10projectmap.put("otherMaterial", new JSONObject(fuL1));

			// 人工费用
			Map<String, Object> woodenLG = new HashMap<String, Object>();
			woodenLG.put("goods", "人工费用");

			woodenLG.put("goods_id", renGid);
			woodenLG.put("goods_name", renGname);
			woodenLG.put("brand_name", "");
			woodenLG.put("num", renNum);// 人工费用数量
			woodenLG.put("price", renGprice);// 人工费用单价
			woodenLG.put("total", renAllp);// 人工费用总价
			woodenLG.put("goods_attr_id", "");
			woodenLG.put("suggested_total", halfInS((conversion(renNum) * conversion(renGprice02))));

			AddressData.p10projectmap.put("personCost", new JSONObject(woodenLG));
			
			// 特殊包装费
			Map<String, Object> woodenLG2 = new HashMap<String, Object>();

			woodenLG2.put("goods", "特殊包装费");
			woodenLG2.put("goods_id", muLid);
			woodenLG2.put("goods_name", muLname);
			woodenLG2.put("brand_name", "");
			woodenLG2.put("num", munum);
			woodenLG2.put("price", muLprice);
			woodenLG2.put("total", muAllp);
			woodenLG2.put("goods_attr_id", "");
			woodenLG2.put("suggested_total", halfInS((conversion(munum) * conversion(muLprice02))));

			AddressData.p10projectmap.put("woodenLongGu", new JSONObject(woodenLG2));
		}

			// 人员费用
			Map<String, Object> personCost2 = new HashMap<String, Object>();
			// For profiles the "People" key is always "no", since labour goes under "personCost".
			personCost2.put("goods", "no");// 人工费用
			AddressData.p10projectmap.put("People", new JSONObject(personCost2));

		} else {
			// 屏体结构
			Map<String, Object> pingTs = new HashMap<String, Object>();
			// Sums of box counts and suggested totals for the summary item.
			double ppnum = 0, ppsug_total = 0;

			// Each box item is stored under "xiangti0", "xiangti1" and so on, and its goods label
			// carries the same index.
			for (int i = 0; i < XTsList.size(); i++) {

				pingTs.put("goods", "屏体结构" + i);
				pingTs.put("goods_id", XTsList.get(i).goods_id);
				pingTs.put("goods_name", XTsList.get(i).goods_name);
				pingTs.put("brand_name", PTBrand);
				pingTs.put("num", XTsList.get(i).goods_num);
				pingTs.put("price", XTsList.get(i).shop_price);
				pingTs.put("total", XTsList.get(i).price);
				pingTs.put("suggested_total", XTsList.get(i).suggested_price);
				pingTs.put("goods_attr_id", XTsList.get(i).goods_attr_id);

				ppnum = ppnum + Double.parseDouble(XTsList.get(i).goods_num);
				ppsug_total = ppsug_total + Double.parseDouble(XTsList.get(i).suggested_price);

				AddressData.p10projectmap.put("xiangti" + i, new JSONObject(pingTs));
				System.out.println("箱体 数量" + XTsList.get(i).goods_num);
				System.out.println("箱体 总价" + XTsList.get(i).price);
				System.out.println("箱体 id" + XTsList.get(i).goods_id + ">>>" + XTsList.get(i).goods_attr_id);

			}

			Map<String, Object> pingTs2 = new HashMap<String, Object>();
			pingTs2.put("goods", "屏体结构");

			pingTs2.put("goods_name", XTsList.get(0).goods_name);
			// The summary uses the first item's name, summed count and summed suggested total, and
			// the shown box total.
			pingTs2.put("num", "" + ppnum);
			pingTs2.put("suggested_total", "" + ppsug_total);
			pingTs2.put("total", PallP_1.getText().toString());

			JSONObject objpingTs2 = new JSONObject(pingTs2);
			AddressData.p10projectmap.put("pingTs", objpingTs2);
			System.out.println("箱体汇总：" + objpingTs2);

			Map<String, Object> noXingCai = new HashMap<String, Object>();
			noXingCai.put("goods", "no");
			AddressData.p10projectmap.put("xingcai", new JSONObject(noXingCai));

			Map<String, Object> noFangGang = new HashMap<String, Object>();
			noFangGang.put("goods", "no");
			AddressData.p10projectmap.put("fangGangOrLongGu", new JSONObject(noFangGang));

			Map<String, Object> noJieTou = new HashMap<String, Object>();
			noJieTou.put("goods", "no");
			AddressData.p10projectmap.put("XCJieTou", new JSONObject(noJieTou));

			Map<String, Object> noCorner = new HashMap<String, Object>();
			noCorner.put("goods", "no");
			AddressData.p10projectmap.put("corner", new JSONObject(noCorner));

			// Labour for box screens goes under "People"; its id is the labour entry id kept as
			// fuName's tag.
			if (materials.equals("购买材料")) {
				// 人员费用
				Map<String, Object> personCost = new HashMap<String, Object>();
				personCost.put("goods", "no");// 人工费用
				AddressData.p10projectmap.put("People", new JSONObject(personCost));
			}else {
				Map<String, Object> zfr = new HashMap<String, Object>();
				zfr.put("goods", "人工");

				zfr.put("goods_id", fuName.getTag().toString());
				zfr.put("goods_name", fuName.getText().toString());
				zfr.put("brand_name", fuAllP.getTag().toString());
				zfr.put("num", fuNum.getText().toString());
				zfr.put("price", fuPrice.getText().toString());
				zfr.put("total", fuAllP.getText().toString());
				zfr.put("goods_attr_id", "");
				zfr.put("fuNum", fuNum.getText().toString());// 人工费数量
				zfr.put("fuAllP", fuAllP.getText().toString());// 人工费总价
				AddressData.p10projectmap.put("People", new JSONObject(zfr));

			}
			
			// The profile fee keys are sent as "no" for box screens.
			Map<String, Object> noMaterial = new HashMap<String, Object>();
			noMaterial.put("goods", "no");
			AddressData.p10projectmap.put("material", new JSONObject(noMaterial));

			Map<String, Object> noOtherMaterial = new HashMap<String, Object>();
			noOtherMaterial.put("goods", "no");
			AddressData.p10projectmap.put("otherMaterial", new JSONObject(noOtherMaterial));

			Map<String, Object> noWoodenLongGu = new HashMap<String, Object>();
			noWoodenLongGu.put("goods", "no");
			AddressData.p10projectmap.put("woodenLongGu", new JSONObject(noWoodenLongGu));

			Map<String, Object> noPersonCost = new HashMap<String, Object>();
			noPersonCost.put("goods", "no");
			AddressData.p10projectmap.put("personCost", new JSONObject(noPersonCost));
				
		}
	}

    // Closes the page without the base back handling; dismiss() runs first.
    @Override
    public void onBackPressed() {
        BaseActivity.dismiss();

        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onDestroy() {
        // Swaps in another layout before the fields are cleared.
        setContentView(R.layout.a);

        // Clears the pick keys so a later page instance does not apply this page's module choice
        // in onRestart().
        editot.remove("projectPrice");
        editot.remove("projectSX");
        editot.remove("projectSXName");
        editot.commit();

        // Lists are cleared and nulled; any callback that still arrives after this would find null
        // fields.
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
            // The popup is not dismissed here, only its background and reference are dropped.
            gPopupWindow.setBackgroundDrawable(null);
            gPopupWindow = null;
        }
        // 单选组
        if (null != rg1) {
            rg1.setOnCheckedChangeListener(null);
            rg1 = null;
        }
        if (null != LSrg) {
            LSrg.setOnCheckedChangeListener(null);
            LSrg = null;
        }
        rb1 = null;
        rb2 = null;
        if (null != PTUnitIV) {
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

        // Detaches the adapter before the list reference is dropped.
        if (null != boxListview) {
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

        // Base cleanup runs last, after all fields are cleared.
        super.onDestroy();
    }
}
