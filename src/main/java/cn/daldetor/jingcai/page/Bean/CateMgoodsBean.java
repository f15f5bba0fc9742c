/*
 * Holds one category goods entry with price, volume and agency fields, all kept as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class CateMgoodsBean {
    public String id, name,market_price,thumb,shop_price
            ,suggested_price,promote_price,volume,is_on_price,profit_price
            ,isapplyagency,isverifystatus,packages,bonus,favourable,isagency;
    /**
     * Selection flag for this entry; it starts false until a caller sets it.
     */
    public boolean checkbox;
}
