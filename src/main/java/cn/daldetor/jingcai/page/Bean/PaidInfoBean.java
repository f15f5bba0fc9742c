/*
 * Holds one paid order line's goods, brand, quantity, prices, thumbnail and ids as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class PaidInfoBean {
    public String goods_name,brand_name,goods_number;
    public String goods_price,subtotal,customization_goods;
    public String goods_thumb;
    public String goods_id;
    public String field_id;
}
