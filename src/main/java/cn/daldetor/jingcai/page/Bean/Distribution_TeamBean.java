/*
 * Holds one team member's record with status, superior, amount, address and time fields, all as
 * strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class Distribution_TeamBean {
    public String id,status,is_check,is_true,comment_time,agentnum,user_id,bumen,superior_user_name,user_name;
    public String shop_user_id,superior_time,supplier_user_name;
    public String type_id,store_number,buy_number;
    public String  amount,status_name,xun_result,add_time,supplier_s;
    public String  address,sign_in_address,cat_name;
}
