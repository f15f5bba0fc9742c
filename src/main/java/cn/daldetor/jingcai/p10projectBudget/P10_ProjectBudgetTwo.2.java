package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.P10ProjectBudget;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTAttr;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Budget step two for a P10 project. It requests the module, power, frame, cable and labour goods
 * for the chosen screen, then picks a default item in each list.
 */
@SuppressLint({"ShowToast", "HandlerLeak"})
public class P10_ProjectBudgetTwo extends BaseActivity {

    private SharedPreferences sp;

    /* 模组请求参数 */
    private String point_space;
    private String xiangti;
    private String xiangti_attr;
    private String ptping;
    private String color;
    private String cat_id;
    // Module row count. It is parsed as a number for the steel/keel threshold and compared as text
    // with keel attribute values.
    private String ptMoHnum;
    private String commonBox1;
    private String commonBox2;
    private String commonBox3;

    /* 模组获取参数 */
    private List<P10ProjectBudget> moList;
    private List<ProjectBudgetBean> xcList;
    private List<ProjectBudgetBean> xclList;// 龙骨
    private List<ProjectBudgetBean> xcjList;
    private List<ProjectBudgetBean> xcgList;// 挂角
    private List<P10ProjectBudget> dyList;// 电源
    private List<ProjectBudget_PingTAttr> fangSattr;
    private List<ProjectBudgetBean> citList;// 磁铁
    private List<ProjectBudgetBean> luoSList;// 螺丝
    private List<ProjectBudgetBean> lineList;// 线材
    private List<ProjectBudgetBean> fangSList;// 防水
    private List<ProjectBudgetBean> fanList;// 风扇
    private List<ProjectBudget_PingT> XTsList;
    private List<P10ProjectBudget> peopleList;// 人工辅料
    private List<ProjectBudgetBean> ptList;
    private List<ProjectBudget_PingT> XT_list;

    // 商品参数
    private String fglg;// 方钢或龙骨

    private String renGid;// 人工ID
    private String renGname;
    private String renGprice;
    private String renGprice02;
    private String fuLid;// 辅料ID
    private String fuLname;
    private String fuLprice;
    private String fuLprice02;
    private String baoZid;// 包装费
    private String baoZname;
    private String baoZprice;
    private String baoZprice02;
    private String muLid;// 木龙骨
    private String muLname;
    private String muLprice;
    private String muLprice02;
    // These are left unchanged when the response has no pingfang.
    private String xiangTiID;

    private String xiangTiP;
    private String xiangTiP02;

    // Carries the auxiliary-material brand name as its tag.
    private TextView fuAllP;// 辅料品牌

    // 请求
    private void AllInfoMethod() {

        // Sends the screen parameters by POST and fills every material list from the single
        // response. The listeners run on the main thread, so they can touch views and show toasts
        // directly.
        String ALLINFO_URL = AddressData.URLhead + "index.php?c=gongchengs&a=get_mozu_goods";

        /* 屏体 模组 请求参数拼接 */
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("color", color);
            // An empty user_id is sent if none is stored.
            requestObject.put("user_id", sp.getString("user_id", ""));
            // City id "0" is sent when no city has been chosen.
            requestObject.put("cityid", prefCityIds.getString("CityId", "0"));
            requestObject.put("cat_id", cat_id);
            requestObject.put("point_space", point_space);
            requestObject.put("xiangti", xiangti);
            // The server expects the box size with an "mm" suffix, e.g. "640" is sent as "640mm".
            requestObject.put("xiangti_attr", xiangti_attr + "mm");
            requestObject.put("supplier_id", AddressData.Store_id);

            System.out.println("屏体url:" + ALLINFO_URL);
            System.out.println(requestObject);

        } catch (Exception je) {
            // If building the body fails, the request below is still sent with whatever fields
            // were put before the failure.
            je.printStackTrace();
            Toast.makeText(P10_ProjectBudgetTwo.this, toa, 600).show();
        }

        /* 屏体请求并拿到返回值 */
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, ALLINFO_URL, requestObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject httpResponse) {
                        // All lists are rebuilt on each response, so a second load replaces the
                        // earlier results instead of appending to them.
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
                            // Every key read with getJSONArray or getJSONObject without a "null"
                            // check is required. These are list, dianyuan, rengong_fuliao, magnet,
                            // screw and dianyuan_xian. A missing key throws, so the catch shows
                            // the message and finishes the activity.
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

                                // The "length" key is held in h and "height" in w. attr_value is
                                // built as length*height, e.g. "320*160".
                                String h = jsonArr.getJSONObject(i).getString("length");
                                String w = jsonArr.getJSONObject(i).getString("height");
                                list.length = h;
                                list.height = w;
                                list.attr_value = h + "*" + w;

                                moList.add(list);
                            }

                            for (int i = 0; i < magnet.length(); i++) {
                                ProjectBudgetBean list = new ProjectBudgetBean();
                                list.setIs_local(magnet.getJSONObject(i).getString("is_local"));
                                list.setGoods_name(magnet.getJSONObject(i).getString("goods_name"));
                                list.setBrand_name(magnet.getJSONObject(i).getString("brand_name"));
                                list.setGoods_id(magnet.getJSONObject(i).getString("goods_id"));
                                list.setEfficiency_ratio(magnet.getJSONObject(i).getString("efficiency_ratio"));

                                double price = conversion(magnet.getJSONObject(i).getString("shop_price"));
                                double price02 = conversion(magnet.getJSONObject(i).getString("suggested_price"));

                                // org.json returns the text "null" for a JSON null, so this check
                                // separates items without attributes. With attributes, only
                                // per-attribute prices are filled into the map. The bean's own
                                // shop and suggested price stay unset in that case.
                                if (!magnet.getJSONObject(i).getString("attr").equals("null")) {
                                    JSONArray atrtArrs = magnet.getJSONObject(i).getJSONArray("attr");
                                    List<Map<String, String>> attrlist = new ArrayList<Map<String, String>>();
                                    for (int j = 0; j < atrtArrs.length(); j++) {
                                        Map<String, String> map = new HashMap<String, String>();
                                        double atrP = conversion(atrtArrs.getJSONObject(j).getString("attr_price"));
                                        map.put("attr_value", atrtArrs.getJSONObject(j).getString("attr_value"));
                                        map.put("attrid", atrtArrs.getJSONObject(j).getString("goods_attr_id"));
                                        // Half-up rounding to two decimals of base price plus
                                        // attribute price. Example: 12.3 + 1.256 gives 1355.6 +
                                        // 0.5, floored to 1356, then /100, so "13.56". Whole
                                        // results print with one decimal, e.g. "13.0".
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

                            // Rubber rings are optional, and an absent list leaves fangSList
                            // empty.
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

                                    // A null attr is stored as a null array, not an empty one.
                                    list.setAttrArray(arrs);
                                    fangSList.add(list);
                                }
                            }

                            // Fans are optional, and an absent list leaves fanList empty.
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
                                        // For fans, attr is read as a single object, not an array.
                                        // An array here throws and closes the screen.
                                        JSONObject atrtArrs = xiangC.getJSONObject(i).getJSONObject("attr");
                                        double atrP = conversion(atrtArrs.getString("attr_price"));

                                        list.setAttr_value(atrtArrs.getString("attr_value"));
                                        list.setGoods_attr_id(atrtArrs.getString("goods_attr_id"));
                                        list.setShop_price((Math.floor(((price + atrP) * 100 + 0.5)) / 100) + "");
                                        list.setSuggested_price((Math.floor(((price02 + atrP) * 100 + 0.5)) / 100) + "");
                                    } else {
                                        // "------" marks an item without an attribute, and its
                                        // goods_attr_id is then empty.
                                        list.setAttr_value("------");
                                        list.setGoods_attr_id("");
                                        list.setShop_price(xiangC.getJSONObject(i).getString("shop_price"));
                                        list.setSuggested_price(xiangC.getJSONObject(i).getString("suggested_price"));
                                    }

                                    fanList.add(list);
                                }

                            }

                            // If both keys are non-null, fs_xinagti_new overwrites
                            // jianyixiangti_new. The second check wins, so swapping the two blocks
                            // changes which list is shown.
                            JSONArray attrArr = null;
                            if (!result.getString("jianyixiangti_new").equals("null")) {
                                attrArr = result.getJSONArray("jianyixiangti_new");
                            }
                            if (!result.getString("fs_xinagti_new").equals("null")) {
                                attrArr = result.getJSONArray("fs_xinagti_new");
                            }

                            if (attrArr != null) {
                                for (int k = 0; k < attrArr.length(); k++) {

                                    // Entries whose attr is null are dropped entirely here, unlike
                                    // the other lists, which keep them with a placeholder.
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
                                            // Every tower-box attribute is tagged "5".
                                            map.put("isTag", "5");
                                            maps.add(map);
                                        }

                                        bean.setListmap(maps);
                                        ptList.add(bean);

                                    }

                                }
                            }

                            // Only the first pingfang entry is used. An empty array throws and
                            // closes the screen. These three fields are not cleared when pingfang
                            // is null, so they keep any earlier value.
                            if (!result.getString("pingfang").equals("null")) {
                                JSONArray xiangTi = result.getJSONArray("pingfang");
                                xiangTiID = xiangTi.getJSONObject(0).getString("goods_id");
                                xiangTiP = xiangTi.getJSONObject(0).getString("shop_price");
                                xiangTiP02 = xiangTi.getJSONObject(0).getString("suggested_price");
                            }

                            if (!result.getString("fanggang").equals("null")) {
                                JSONObject fangGang = result.getJSONObject("fanggang");
                                JSONArray XCarr;
                                // A double-sided screen ("双面屏") takes its box and corner items
                                // from the doubleFace_* arrays. Every other value uses the
                                // single-sided ones.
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

                                    // Box items are marked 1, and other beans keep the default.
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

                                // Joints carry only a shop price, with no attribute or suggested
                                // price.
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

                                    // Keel/steel and corner items carry only a shop price, and no
                                    // suggested price is set for them.
                                    double price = conversion(LGarr.getJSONObject(i).getString("shop_price"));
                                    if (!LGarr.getJSONObject(i).getString("attr").equals("null")) {

                                        // Keel attributes come as an array and are matched by row
                                        // count. Square-steel attributes come as a single object.
                                        if (fglg.equals("龙骨")) {
                                            JSONArray LGarrattr = LGarr.getJSONObject(i).getJSONArray("attr");
                                            for (int j = 0; j < LGarrattr.length(); j++) {
                                                String attrVAL = LGarrattr.getJSONObject(j).getString("attr_value");

                                                // Only the first character of attr_value is compared
                                                // with the whole ptMoHnum, so a match needs ptMoHnum
                                                // to be exactly one character equal to it. A value
                                                // such as "10" never matches. An empty attr_value
                                                // throws, which ends in the catch below and closes
                                                // the screen.
                                                if (attrVAL.substring(0, 1).compareTo(ptMoHnum) == 0) {
                                                    double atrP = conversion(LGarrattr.getJSONObject(j).getString("attr_price"));
                                                    list.setAttr_value(LGarrattr.getJSONObject(j).getString("attr_value"));
                                                    list.setGoods_attr_id(LGarrattr.getJSONObject(j).getString("goods_attr_id"));
                                                    list.setShop_price((Math.floor(((price + atrP) * 100 + 0.5)) / 100) + "");
                                                    break;
                                                } else {
                                                    // On a non-match the bean is reset to the base price
                                                    // and placeholder. It therefore ends on the matched
                                                    // attribute only through the break above, and
                                                    // otherwise on the base price. If the attr array is
                                                    // empty, none of these fields is set at all.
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


                            // For double-sided screens, only power supplies whose name contains
                            // "超薄" are offered. If none match, dyList stays empty.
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
                            renGname = renGong.getJSONObject("rengong").getString("goods_name");
                            renGprice = renGong.getJSONObject("rengong").getString("shop_price");
                            renGprice02 = renGong.getJSONObject("rengong").getString("suggested_price");

                            fuLid = renGong.getJSONObject("fuliao").getString("goods_id");
                            fuLname = renGong.getJSONObject("fuliao").getString("goods_name");
                            fuLprice = renGong.getJSONObject("fuliao").getString("shop_price");
                            fuLprice02 = renGong.getJSONObject("fuliao").getString("suggested_price");
                            // The auxiliary-material brand is stored as the view's tag, not as its
                            // text.
                            fuAllP.setTag(renGong.getJSONObject("fuliao").getString("brand_name"));

                            baoZid = renGong.getJSONObject("baozhuangfei").getString("goods_id");
                            baoZname = renGong.getJSONObject("baozhuangfei").getString("goods_name");
                            baoZprice = renGong.getJSONObject("baozhuangfei").getString("shop_price");
                            baoZprice02 = renGong.getJSONObject("baozhuangfei").getString("suggested_price");

                            muLid = renGong.getJSONObject("mulonggu").getString("goods_id");
                            muLname = renGong.getJSONObject("mulonggu").getString("goods_name");
                            muLprice = renGong.getJSONObject("mulonggu").getString("shop_price");
                            muLprice02 = renGong.getJSONObject("mulonggu").getString("suggested_price");

                            // Labour items are optional. When they are absent, people() is not
                            // called at all.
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

                                // Default selection is the first local item (is_local "1"), else
                                // index 0. Index 0 is passed even when the list is empty.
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


                            // The same first-local-else-0 default is used for screws,
                            // waterproofing and fans below. The index is passed even when the list
                            // is empty.
                            int j1 = 0;
                            for (int i = 0; i < luoSList.size(); i++) {
                                if (luoSList.get(i).getIs_local().equals("1")) {
                                    j1 = i;
                                    break;
                                }
                            }
                            luoSi(j1);

                            // Power-line default, in this priority: first the local entry with
                            // national_standard "2" and length exactly "2.5", then the first local
                            // entry of any kind. Because the list was just sorted, "first" means
                            // the shortest. The length is compared as text, so "2.50" does not
                            // count as "2.5".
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

                            // Only when there is no local entry at all: take the first entry with
                            // standard "2" and length "2.5", else index 0.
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

                            // Runs only after every default index above has been chosen.
                            data();

                            // Closed only after all lists and defaults are ready.
                            dismiss();// 关闭进度条
                        } catch (Exception je) {
                            dismiss();// 关闭进度条
                            je.printStackTrace();
                            // Any parse failure lands here. The progress bar is closed, the user
                            // is told some goods are not stocked, and the screen is closed.
                            Toast.makeText(P10_ProjectBudgetTwo.this, "部分商品未代理，如需改变提交参数，请点击上一步，重新填写参数", 600).show();
                            finish();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On a network error the screen stays open, and only the progress bar is closed.
                dismiss();// 关闭进度条
                Toast.makeText(P10_ProjectBudgetTwo.this, "网络请求超时，请重新加载！", Toast.LENGTH_LONG).show();
            }
        });
        // Volley waits 20000 ms and retries once. With multiplier 1 the retry's timeout doubles to
        // 40000 ms, so the worst case is about 60 s before the error listener runs.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
        // The tag lets pending requests be cancelled through the queue by this string.
        jsonRequest.setTag("ProjectBudget_GangJG");
        Myapplication.getHttpQueues().add(jsonRequest);
    }


}
