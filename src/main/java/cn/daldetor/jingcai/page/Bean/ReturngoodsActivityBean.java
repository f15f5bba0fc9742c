/*
 * Holds one return record with goods, order, shipping and status fields. All are strings, so
 * numbers and times arrive as text that callers must parse.
 */
package cn.daldetor.jingcai.page.Bean;

public class ReturngoodsActivityBean {
    public String  goods_id;
    public String  goods_name;
    public String  return_sn;
    public String  back_id;
    public String  order_id;
    public String  order_sn;
    public String  goods_number;
    public String  return_content;
    public String  status_back;
    public String  time;
    public String  back_type;
    public String  invoice_no;
    public String  shipping_status;
    public String  goods_thumb;

}
