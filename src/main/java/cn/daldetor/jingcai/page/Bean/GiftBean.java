/*
 * Holds one gift or activity entry with its count, formatted price, supplier name and time.
 */
package cn.daldetor.jingcai.page.Bean;

public class GiftBean {
    public String id, name, num,formated_price,supplier_name,act_type,act_types;
    public String time;
}
