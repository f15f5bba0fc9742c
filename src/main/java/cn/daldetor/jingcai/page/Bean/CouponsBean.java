/*
 * Holds one coupon type's name, amount, id and formatted amount as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class CouponsBean {
    public String type_name,type_money,type_id,bonus_money_formated;

}
