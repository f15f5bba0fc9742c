/*
 * Holds one order summary's ids, status fields, user and total as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class Distribution_order_2_3bean {
    public String order_id, add_time, order_status, user_name, total_amount, user_id,shipping_status,parent_user_id,pay_status;
}
