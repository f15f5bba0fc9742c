package cn.daldetor.jingcai.page.Bean;

import java.util.List;
import java.util.Map;

public class InstructBean {
    public String instruction_id,   //方案管理id
            by_the_time,//时间
            status, //状态
            name,//项目名称
            cat_name,//类别
            instruction_user_id,
            user_id,//模块id
            user_name,//模块名称
            pinglun_name,//评论人名字
            commentaries,//评论
            fractions,//星级
            instruction_con, //取得计划评论内容
            add_time,//取得计划时间
            supplier_name, //公司
            instruction_user_name;//合作公司
    public String image;
    /**
     * Defaults to false; separate from the String fields above.
     */
    public boolean checkbox;
    public String cat_id;
    /**
     * Null until assigned; map values are Objects, so readers cast each entry.
     */
    public List<Map<String, Object>> listm;
}
