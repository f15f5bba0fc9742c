/*
 * Holds one attribute option of a goods item, with size, value and price kept as strings. isTag is
 * also a string, not a boolean.
 */
package cn.daldetor.jingcai.page.Bean;

public class ProjectBudget_PingTAttr {
    public String goods_attr_id;
    public String length;
    public String height;
    public String attr_value;
    public String attr_price;
    public String isTag;//是否需要加*
    public String goods_id;
    public String guige1;//屏体的长*高
    public String shop_price;
    public String supplier_id;
    public String suggested_price;

}
