/*
 * Holds a payment option as an id and a name, both strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class PaymentBean {
    
    public String pay_id;
    public String pay_name;
}
