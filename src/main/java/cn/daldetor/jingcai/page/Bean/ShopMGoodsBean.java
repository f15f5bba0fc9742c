/*
 * Holds one goods entry of a supplier shop, with shop, goods and brand fields all kept as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class ShopMGoodsBean {
    public String supplier_id;
    public String shop_logo;
    public String supplier_desc;
    public String goods_sn;
    public String goods_name;
    public String is_on_sale;
    public String goods_price;
    public String goods_number;
    public String brand_id;
    public String brand_logo;
}
