/*
 * Plain data holder whose public fields, mostly strings, carry shop, goods, supplier and account
 * values. It has no methods, so callers fill and read the fields directly. Two boolean flags and
 * an int position hold view state beside the data. c_listBean lets one bean hold a list of others
 * of the same type, so entries can nest.
 */
package cn.daldetor.jingcai.page.Bean;

import java.util.List;

public class PatrloShopManageBean {
    public String goods_id;
    public String id;
    public String supplierid;
    public String sUid;
    
    public String name;
    public String is_true;
    public String real_price;
    
    public String price;
    public String shop_user_id;
    public String shop_user_name;
    public String supplier_user_name;
    public String add_time;
    public String sale;  
    public String libnum;
    public String mTypes;
    public String mTypeFF;
    public String supplier_name;
    public String is_check;
    public String caigou_number;
    public String leave_time;
    public String comment_time;
    public String superior_time;
    public String superior_user_name;
    public String sign_in_address;
    public String real_repertory;
    public String status;
    public String repertory_number;
    public String xun_result;
    public String change_time;
    public String change_desc;
    public String status_name;
    public String sell_number;
    public String sell_price;
    public String user_money;
    public String frozen_money;
    public String rank_points;
    public String pay_points;
    public String user_name;
    /**
     * The two flags start false and position starts at 0 until a caller sets them, while the three
     * lists start null.
     */
    public boolean check;
   public boolean goodsEditBoo;
   public int position;
   public List<Distribution_Customer_2_1bean> tag3List;
   public List<Distribution_Customer_2_1bean> tag4List;

    public List<PatrloShopManageBean> c_listBean;




}
