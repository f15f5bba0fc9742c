/*
 * Holds a gift activity's id and name.
 */
package cn.daldetor.jingcai.page.Bean;

public class GiftCartBean {
    public String act_id,act_name;
}
