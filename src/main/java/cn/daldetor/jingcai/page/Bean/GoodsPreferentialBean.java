/*
 * Holds one product card's image, name, id and three prices as strings, all set once by the
 * constructor.
 */
package cn.daldetor.jingcai.page.Bean;

public class GoodsPreferentialBean {
    public String image;
    public String name;
    public String shop_price;
    public String market_price;
    public String promote_price;
    public String id;

    /**
     * Here promote_price comes before id, which is the opposite order to the other product card
     * beans. Since both are String, mixing up the order still compiles.
     */
    public GoodsPreferentialBean(String image, String name, String shop_price, String market_price, String promote_price,
            String id) {
        this.image = image;
        this.name = name;
        this.id = id;
        this.shop_price = shop_price;
        this.market_price = market_price;
        this.promote_price = promote_price;
    }


}
