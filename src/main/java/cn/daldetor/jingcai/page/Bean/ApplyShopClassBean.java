/*
 * Pairs a shop class name with its id, both kept as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class ApplyShopClassBean {
public String name,id;
}
