/*
 * Holds one goods record in the classification views, with names, prices, supplier, rank and
 * attribute data in public fields. Numbers stay as strings, so callers must parse them before
 * doing arithmetic. Each field stays null, false or 0 until a caller assigns it.
 */
package cn.daldetor.jingcai.page.Bean;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassificationGoodsBean {
    public String goods_img, goods_name, goods_thumb, goods_style_name, market_price, shop_price,supplier_num,supplier_name
            , suggested_price, promote_price,volume, name, cat_name,user_price, attrs, attr_type,attr_id,click_count,sc,mysc,rank_num,rank_name,supplier_id;
    public String packages, isagency, isapplyagency, bonus, favourable;

    public String yh;
    public String goodsTypeId;
    public String goodsTypeName;
    public String goodsTypeImgUrl,rank_id,url;
    public String goods_id,goods_brief,type;
    public String jiagongType;
    /**
     * These nested rows are lists of maps from String to Object, so each value read from them must
     * be cast by the reader.
     */
    public List<Map<String, Object>> second_cat,valuess,values;
    /**
     * Attribute ids, names and prices are kept as three separate string lists.
     */
    public List<String> attrIdList,attrNameList,attrPriceList;
    /**
     * These attribute arrays stay as org.json JSONArray values and are not converted into typed
     * lists.
     */
    public JSONArray attrId,attrs_all,attrIddialog,attrIddialogid;
    public int types;
    public String shuxingName,comment_count,sales_count,favorable_count,cat_id,profit_price,is_on_price,isverifystatus;

    public String is_price,promotion;//是否参与优惠 is_price

    /**
     * Click state for this record; it is false until set.
     */
    public boolean isClick;

    /**
     * Raw org.json object; it is null until a caller assigns one.
     */
    public JSONObject baocun;
}
