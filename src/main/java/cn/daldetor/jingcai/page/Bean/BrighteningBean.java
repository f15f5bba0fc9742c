/*
 * Holds one product card's image, name, id and three prices as strings, all set once by the
 * constructor.
 */
package cn.daldetor.jingcai.page.Bean;

public class BrighteningBean {
    public String image;
    public String name;
    public String shop_price;
    public String market_price;
    public String promote_price;
    public String id;

    /**
     * The id comes before promote_price in the parameters. Every parameter is a String, so passing
     * the two in swapped order still compiles but stores each value in the wrong field.
     */
    public BrighteningBean(String image, String name, String shop_price, String market_price,String id,
            String promote_price) {
        this.image = image;
        this.name = name;
        this.id = id;
        this.shop_price = shop_price;
        this.market_price = market_price;
        this.promote_price = promote_price;
    }


}
