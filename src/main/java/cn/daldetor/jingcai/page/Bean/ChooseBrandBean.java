/*
 * Holds one brand option with its selected flag and goods count, all kept as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class ChooseBrandBean {
    public String brand_id, brand_name, selected,goods_num;
}
