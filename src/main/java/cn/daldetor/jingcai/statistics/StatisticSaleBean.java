/*
 * Holds one statistics row as public String fields, set one by one from JSON text by the screens
 * that use it.
 */
package cn.daldetor.jingcai.statistics;

public class StatisticSaleBean {
    /**
     * Fields that are not assigned stay null; the order screen fills ten order fields and the
     * three saler_ fields.
     */
    public String user_name;
    public String supplier_name; //供应商
    public String supplier_nums; //供应商品客户数
    public String supplier_num; //供应商品数量
    public String total_amount;
    public String order_id;
    public String user_id;
    public String add_time;
    public String parent_user_id;
    public String order_status;
    public String pay_status;
    public String shipping_status;
    public String return_goods;
    public String instruction_user_name;
    public String goods_id;
    public String name;
    public String saler_name;
    public String saler_xuhao;
    public String saler_amount;
    public String goods_name;

    //查询考勤Bean
    public String visitor_time; //外出时间
    public String daka_time; //打卡时间
    public String leave_type_name; //请假类型名
    public String status; //打卡类型
    public String year_months_day; //日期
    public String fractions; //考勤分数
    public String shop_user_name; //店名
    public String amount; //业绩
}
