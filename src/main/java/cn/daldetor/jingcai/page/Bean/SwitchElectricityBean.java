/*
 * Holds one goods item with image, name and price strings, filled through its single constructor.
 */
package cn.daldetor.jingcai.page.Bean;

public class SwitchElectricityBean {

    public String promote_price;
    public String image;
    public String name;
    public String id;
    public String market_price;
    public String shop_price;

    /**
     * The parameters come in a different order from the fields: shop_price comes before
     * market_price and id comes last, so callers must pass arguments in that order.
     */
    public SwitchElectricityBean(String promote_price, String image, String name, String shop_price, String market_price,
            String id) {
        super();
        this.promote_price = promote_price;
        this.image = image;
        this.name = name;
        this.id = id;
        this.shop_price = shop_price;
        this.market_price = market_price;

    }

}
