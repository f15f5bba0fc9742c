/*
 * Holds one customer's name, id, address and add time as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class Distribution_Customer_2_2bean {
    public String user_name,user_id,address,user_addtime;
}
