/*
 * Holds the same goods item fields as ShopAgoodsBeanHot plus a tag, and checkbox again starts
 * false.
 */
package cn.daldetor.jingcai.page.Bean;

public class ShopAgoodsBeanNew {
    public boolean checkbox;//复选框
    public String id;
    public String thumb;
    public String name;
    public String shop_price;//配件成本
    public String suggested_price;//结算成本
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
    /**
     * tag is a boxed Integer, so it starts null rather than 0, and unboxing it before it is set
     * throws NullPointerException.
     */
    public Integer tag;
}
