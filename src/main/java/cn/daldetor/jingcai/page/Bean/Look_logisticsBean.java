/*
 * Holds one logistics trace step's time and text.
 */
package cn.daldetor.jingcai.page.Bean;

public class Look_logisticsBean {
    public String time, context;
}
