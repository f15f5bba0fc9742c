/*
 * Holds one shortage record's goods, quantity, booking time and description.
 */
package cn.daldetor.jingcai.page.Bean;

public class MyLack_recordBean {
    public String goods_name, goods_img, goods_number
            ,booking_time,goods_desc,rec_id;
}
