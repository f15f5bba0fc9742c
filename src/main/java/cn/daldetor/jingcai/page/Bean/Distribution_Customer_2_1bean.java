/*
 * Holds one distribution customer with purchase totals, a label and nested listmap rows.
 */
package cn.daldetor.jingcai.page.Bean;

import java.util.List;
import java.util.Map;

public class Distribution_Customer_2_1bean {
    public String user_id,user_name,mobile_phone,id,infoo;
    public String buy_amout,store_number,procurement_amount,user_amount,user_buytime;//购买次数,购买数量,采购额度,用户欠款额度,用户购买时间
    public String label_name,label_id;
    public String name;
    /**
     * Nested rows are maps from String to Object, so each value read from them needs a cast.
     */
    public List<Map<String, Object>> listmap;
}
