/*
 * Holds one goods record with size, pixel, power and brand fields, plus six commonBox strings for
 * values the box shares.
 */
package cn.daldetor.jingcai.page.Bean;

public class ProjectBudget_PingTiBr {
    public String goods_id;     
    public String supplier_id;
    public String shop_price;
    public String goods_name;
    public String is_local;
    public String length;
    public String height;
    public String point_spacing;
    public String brand_name;
    public String pixel_L;
    public String power;
    public String interface_mode_f;//f卡接口方式
    public String pixel_H;
    public String high_pixel;
    public String long_pixel;
    public String scanning_mode;//控制方式
    /**
     * guige1 is an int here, while the same-named field in the other budget beans is a String, so
     * it defaults to 0 and cannot hold text.
     */
    public int guige1;//屏体的长*高
    public String commonBox1;//箱体共用卡库存
    public String commonBox2;//箱体共用卡接口模式
    public String commonBox3;//箱体共用卡宽像素
    public String commonBox4;//箱体共用卡高像素
    public String commonBox5;//箱体共用卡卡数
    public String commonBox6;//箱体共用卡控制方式
}
