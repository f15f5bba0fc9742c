/*
 * Holds one goods list item with price, promotion and agency fields kept as strings, plus a
 * checkbox flag that starts false.
 */
package cn.daldetor.jingcai.page.Bean;

public class ShopAgoodsBeanHot {
    public boolean checkbox;//复选框
    public String id;
    public String thumb;
    public String name;
    public String shop_price;
    public String suggested_price;
    public String volume;
    public String promote_price;
    public String bonus;
    public String favourable;
    public String is_on_price;
    public String market_price;
    public String profit_price;//利润
    public String isagency;
    public String isapplyagency;
    public String isverifystatus;
    public String packages;
}
