/*
 * Holds one goods entry with pixel, power, interface and price fields. All are strings except
 * pixel_all, isCardChoice and allPrice.
 */
package cn.daldetor.jingcai.page.Bean;

public class ProjectBudget_kongzhiBean {
    public String goods_id;
    public String attr_value;
    public String goods_attr_id;
    public String attr_price;
    public String goods_name;
    public int pixel_all;//带载像素
    public String power;//功耗
    public String efficiency_ratio;//效率
    public String recommended;//推荐刷新率
    public String shop_price;
    public String suggested_price;
    /**
     * isCardChoice starts false, and allPrice starts at 0.0, until a caller sets them, just as
     * pixel_all starts at 0.
     */
    public boolean isCardChoice;
    public String brand_name;
    public double allPrice;
    public String guige;
    public String supplier_name;
    public String xinhao;
    public String interface_mode_f;
    public String interface_mode_num;
    public String pixel_num;
    public String length;
    public String height;
    public String guige1;
    public String pixel_L;
    public String is_local;
    public String pixel_H;
}
