/*
 * Holds one shipping option's id, name and support_cod flag as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class DistributionAndPayBean {
public String shipping_id,shipping_name,support_cod;
}
