/*
 * Holds one viewed or saved goods entry with prices, supplier and agency fields. Most fields are
 * public, while two text fields and a type tag are private behind accessors.
 */
package cn.daldetor.jingcai.page.Bean;

import org.json.JSONArray;

public class HisGoodsBean {
    public String id, name,market_price,thumb,shop_price,promote_price,attrs,supplier_num,supplier_id,profit_price,is_on_price,suggested_price;
    /**
     * text1 and text2 are reached only through their getters and setters, unlike the public fields
     * above.
     */
    private String text1;
    private String text2;
    /**
     * Because this is an int, it is 0 when never set.
     */
    private int type_tag;//0:历史浏览;1:我的收藏

    public String packages,isagency, isapplyagency, bonus, favourable,volume,isverifystatus;
    /**
     * Attribute data stays as raw org.json arrays.
     */
    public JSONArray attrId, attrIddialog;

    public int getType_tag() {
        return type_tag;
    }

    public void setType_tag(int type_tag) {
        this.type_tag = type_tag;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }
}
