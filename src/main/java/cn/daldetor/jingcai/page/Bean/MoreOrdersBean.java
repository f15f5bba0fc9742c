/*
 * Holds one order's id, number, thumbnail, status, fee, handler and time.
 */
package cn.daldetor.jingcai.page.Bean;

public class MoreOrdersBean {
    public String order_id, order_sn, goods_thumb, order_status, total_fee, handler, order_time;
}
