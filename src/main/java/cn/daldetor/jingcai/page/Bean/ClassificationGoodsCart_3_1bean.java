/*
 * Holds one cart goods entry's ids, names, images, prices and agency fields, all as strings. No
 * field is set in this class, so each one stays null until a caller assigns it.
 */
package cn.daldetor.jingcai.page.Bean;

public class ClassificationGoodsCart_3_1bean {
    public String goods_id;
    public String goods_name;
    public String goods_img;
    public String goods_thumb;
    public String shop_price;
    public String market_price;
    public String promote_price;
    public String formated_promote_price;
    public String bonus;
    public String favourable;
    public String packages;
    public String isagency;
    public String profit_price;
    public String is_on_price;
    public String suggested_price;
    public String volume;
    public String isverifystatus;
    public String isapplyagency;
    public String short_name;
    public String supplier_id;
}
