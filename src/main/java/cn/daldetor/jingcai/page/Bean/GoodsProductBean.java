/*
 * Holds one product card's image, name, id and three prices as strings, all set by the
 * constructor.
 */
package cn.daldetor.jingcai.page.Bean;

public class GoodsProductBean {
public String image;
    public String name;
    public String shop_price,market_price,promote_price,id;

    /**
     * The id comes before promote_price; since both are String, passing them in swapped order
     * still compiles.
     */
    public GoodsProductBean(String image, String name, String shop_price, String market_price,String id,
            String promote_price) {
        this.image = image;
        this.name = name;
        this.id = id;
        this.shop_price = shop_price;
        this.market_price = market_price;
        this.promote_price = promote_price;
    }

}
