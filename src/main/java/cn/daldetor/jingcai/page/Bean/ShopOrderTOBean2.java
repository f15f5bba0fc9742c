/*
 * Pairs an agency_id with its agency_name, both strings.
 */
package cn.daldetor.jingcai.page.Bean;

//未绑定用户中的用户名,key是agency_id
public class ShopOrderTOBean2 {
    public String agency_id;
    public String agency_name;
}
