/*
 * Holds one order summary's ids, status fields, user and total as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class Distribution_order_2_1bean {
    public String order_id, add_time, order_status, user_name, return_goods, total_amount, user_id,parent_user_id,pay_status,shipping_status;
}
