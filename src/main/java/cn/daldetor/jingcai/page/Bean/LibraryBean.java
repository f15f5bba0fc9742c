/*
 * Holds one stock or delivery record with goods, store, quantity and status fields, all kept as
 * strings apart from a counter and nested rows.
 */
package cn.daldetor.jingcai.page.Bean;

import java.util.List;
import java.util.Map;

public class LibraryBean {
    public String goods_name,order_id, img, store_name, goods_number, time
            ,store_id,inout_sn,inout_status,number_yingshou,number_shishou,
            update_num,attr_value,stock_id,goods_sn,action_user,status,
            consignee,check_time,attr_stock,goods_attr_name,instant_num,rec_id,chayi,book_id;

    /**
     * This int counter is 0 until a caller sets it.
     */
    public int no;

    /**
     * Nested rows are maps from String to Object, so each value read from them needs a cast.
     */
    public List<Map<String, Object>> mList;

    public String delivery_id,delivery_sn,order_sn,add_time;

    public String add_date;

    public String firm_offer_num;
}
