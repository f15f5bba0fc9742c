/*
 * Plain holder of account balances, one balance-change entry and one order goods line, all kept as
 * public strings with no logic.
 */
package cn.daldetor.jingcai.page.Bean;

public class AccountBean {
public String rank_points,frozen_money, user_money, pay_points;

public String change_time,change_desc;

public String g_rec_id,g_goods_img,g_goods_name,g_is_gift,g_market_price,g_goods_price,g_subtotal,g_goods_number;

}
