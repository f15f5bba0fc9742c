/*
 * Holds one priced goods attribute entry, with prices and the count kept as strings except dou,
 * which is a double.
 */
package cn.daldetor.jingcai.page.Bean;

public class ProjectBudget_PX {

    public String goods_id;
    public double dou;
    public String goods_attr_id;
    public String attr_value;
    public String num;
    public String shop_price;
    public String price;
    public String goods_name;
    public String  suggested_price;
}
