/*
 * Holds one order line's goods name, subtotal and attribute text.
 */
package cn.daldetor.jingcai.page.Bean;

public class Distribution_orderItemBean {
    public String goods_name, subtotal, goods_attr;
}
