/*
 * Holds one category goods item's id, name, thumbnail and prices as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class CategoodsMap {
    public String id, name,market_price,thumb,shop_price,promote_price;

}
