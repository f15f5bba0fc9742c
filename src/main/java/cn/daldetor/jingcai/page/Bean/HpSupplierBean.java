/*
 * Holds a supplier's service phone, logo, shop name and id.
 */
package cn.daldetor.jingcai.page.Bean;

public class HpSupplierBean {
    public String service_phone,shop_logo,shop_name,supplier_id;

}
