/*
 * Holds one cart line with goods, price, number and subtotal strings, plus gift markers and an
 * isClick flag that starts false.
 */
package cn.daldetor.jingcai.page.Bean;

public class ShoppingCartBean {
    public String buy_type;
    public String yusuan_is;
    public String ptheight;
    public String ptsize;
    public String g_rec_id;
    public String g_goods_id;
    public String g_goods_name;
    public String g_goods_img;
    public String g_goods_price;
    public String g_goods_number;
    public String g_market_price;
    public String g_subtotal;
    public boolean isClick;
    public String is_gift;//是否为赠品
    public String is_good_gift;
}
