/*
 * Holds one goods row with supplier, brand, size and price fields, all public and set directly by
 * callers.
 */
package cn.daldetor.jingcai.page.Bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProjectBudget_PingT {
    public String goods_id;
    public String goods_name;
    public String length;
    public String point_spacing;
    public String height;
    public String price;
    public String supplier_id;
    public String shop_price;
    public String suggested_price;
    /**
     * listmap is created empty with each bean, so callers can add to it without a null check,
     * unlike the other reference fields, which start null.
     */
    public List<Map<String,String>> listmap=new ArrayList<>();
    public String attr_value;
    public String goods_attr_id;
    public String attr_price;
    public String goods_num;
    public String supplier_name;
    public String is_local;
    public String brand_id;
    public String guige;
    public String brand_name;
    public int xtHnum;
    public int xtLnum;
    public String guige1;//屏体的长*高
    public String mozuguige;//模组的长*高
    /**
     * The int markers default to 0, which by the comment means a single-record row, until a caller
     * sets them.
     */
    public int isBox;//0为单条记录1为盒子2为底盖7counter
    public int moBoxSort;//模组这个排序点了
    public int moBoxStaus;//模组这个是否点了
    public int moBoxTag;//7代表  底盖
}
