/*
 * Holds one order summary with status, amount, consignee and delivery fields. Every field is a
 * string, so amounts and times need parsing before arithmetic or comparison.
 */
package cn.daldetor.jingcai.page.Bean;

public class ShopMOrderBean {
    public String oid;
    public String order_sn;
    public String order_status;
    public String pay_status;
    public String shipping_status;
    public String add_time;
    public String consignee;
    public String address;
    public String total_amount;
    public String goods_thumb;
    public String order_amount;
    public String uid;
    public String order_user;
    public String delivery_sn;
    public String invoice_no;
    public String delivery_id;
}
