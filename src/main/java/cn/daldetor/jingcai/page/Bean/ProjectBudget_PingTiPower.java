/*
 * Holds one goods entry with power, efficiency and attribute price fields. Only length is a
 * double, so it defaults to 0.0 rather than null.
 */
package cn.daldetor.jingcai.page.Bean;

public class ProjectBudget_PingTiPower {
    public String goods_id;
    public double length;
    public String efficiency_ratio;
    public String power;
    public String attr_value;
    public String goods_attr_id;
    public String attr_price;
    public String supplier_id;
    public String is_local;
    public String brand_name;
    public String guige;
    public String shop_price;
    public String goods_name;
    public String national_standard;
}
