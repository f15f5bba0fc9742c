/*
 * Holds one supplier shop listing with contact, address, logo and user id fields, all strings set
 * directly by callers.
 */
package cn.daldetor.jingcai.page.Bean;

public class ShopStreetBean {
    public String supplier_id;
    public String shop_name;
    public String contacts_name;
    public String service_phone;
    public String address;
    public String supplier_uid;
    public String shop_logo;
    public String distributorUid;
    public String supplier_name;
    public String uid;
    public String user_name;
}
