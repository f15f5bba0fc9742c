/*
 * Holds one coupon or gift record with supplier, user, goods, gift and status fields. All are
 * strings, so counts, prices and dates need parsing.
 */
package cn.daldetor.jingcai.page.Bean;

public class UcCouponsBean {
    public String bonus_source;
    public String act_name;
    public String gift_name;//礼品名
    public String bouns_img;//优惠券背景图片
    public String use_enddate;
    public String pagecount;
    public String bonus_sn;
    public String supplier_name;
    
    public String suppliers_name;
    public String user_name;
    public String user_amount_name;
    public String type_name;
    public String goods_name;
    public String goods_type;
    public String gift_price;
    public String gift_num;
    public String suppliers_id;
    public String gift_stemp;
    public String display_coupons_id;
    public String coupons_id;
    public String bonus_id;
    
    public String supplier_id;
    public String status;
    public String type_money;
    /**
     * Three numbered status strings sit beside status, and the bean sets none of them, so each
     * starts null until a caller assigns it.
     */
    public String status_01;
    public String status_02;
    public String status_03;
    public String share_id;
//    "未激活的(,限量发行已全部领取) = 0
    
    public String month;
}
