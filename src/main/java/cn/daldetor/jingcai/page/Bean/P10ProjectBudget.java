/*
 * Holds one line of a project budget, with goods, brand, pixel, interface, box and price fields
 * kept as strings. Two fields are not strings: isdel is an int and is_local is a string flag.
 */
package cn.daldetor.jingcai.page.Bean;

public class P10ProjectBudget {
    public String goods_id;
    public String goods_name,guige1;
    public String guige; //规格
/**
 * Pixel counts and dimensions are strings, so callers must parse them before doing any arithmetic.
 */
public String num,pixel_L,pixel_H,pixel_num;
    public String long_pixel,high_pixel;
        public String recommended; //推荐级别
    public String supplier_id,brand_id,brand_name;
    public String chuanshufangshi; //传输方式
    public String power;
    /**
     * Attribute id, value and price for the chosen goods option.
     */
    public String goods_attr_id;
    public String attr_value;
    public String attr_price;
    public String video_f;  //高清视频输入
    public String interface_mode_f2; //输入模式
    public String interface_mode_num2;
    public String interface_mode_f3; //输入模式
    public String interface_mode_num3;

    public String interface_mode_f4; //输入模式
    public String interface_mode_num4;
    public String efficiency_ratio; //发光效率
    public String commonBox1; //单箱模组数
    public String commonBox2; //单箱点间距
    public String commonBox3;
    public String point_spacing;//像素点间距
    public String length;//显示屏寿命
    public String height; //显示屏刷新频率
    public String interface_mode_f; //输入模式
    public String interface_mode_num;
    public String shop_price,suggested_price;
    /**
     * This int is 0 until a caller sets it.
     */
    public int isdel;
    public String is_local;
}
