/*
 * Holds one saved goods or plan entry, including size, dimension and installation fields, all as
 * strings with no logic.
 */
package cn.daldetor.jingcai.page.Bean;

public class CollectionBean {
    public String goods_id,goods_name,goods_thumb,shop_price,plan_img,ptsize,allprice,info,baobianor
    ,ptheight_nobb,ptlenght_nobb,ptsize_nobbs,
            plan_num,plan_length,plan_height,
            plan_environment,plan_point,plan_explain,plan_grade,

            plan_box,plan_landHeight,plan_installType,plan_machining,

            screenFaceTypeStr,screenColor;
}
