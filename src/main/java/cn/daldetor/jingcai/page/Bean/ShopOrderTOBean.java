/*
 * Holds one order line with goods, price and store fields. libraryArray is a two-dimensional
 * string array that stays null until a caller assigns it.
 */
package cn.daldetor.jingcai.page.Bean;

public class ShopOrderTOBean {
    public String rec_id;
    public String goods_attr;
    public String goods_sn;
    public String goods_number;
    public String subtotal;
    public String goods_name;
    public String goods_price;
    public String goods_thumb;
    public String send_store_id;
    public String store_name;
    public String store_number;
    public String[][] libraryArray;
}
