/*
 * Holds one consulted goods entry with its supplier id, prices and agency fields, all kept as
 * strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class ConsultingBean {
    public String image,name,title,supplier_id;
    public String suggested_price, promote_price;
    public String id;
    public String volume;
    public String packages,isagency, isapplyagency, bonus, favourable,profit_price,is_on_price,isverifystatus,shop_price,market_price;
}
