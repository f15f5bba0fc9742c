/*
 * Holds one booking request with contact, time and goods fields, all strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class ShopMWantOrdersBean {
    public String oid;
    public String uid;
    public String is_dispose;
    public String link_man;
    public String tel;
    public String booking_time;
    public String goods_name;
    public String goods_desc;
    public String goods_number;

}
