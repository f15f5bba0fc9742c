/*
 * Holds one delivery address entry as public strings; flags such as is_default and is_invalid stay
 * text.
 */
package cn.daldetor.jingcai.page.Bean;

public class AddressListBean {
    public String consignee, mobile,address_id,is_default,is_invalid,province,city,district,address;
}
