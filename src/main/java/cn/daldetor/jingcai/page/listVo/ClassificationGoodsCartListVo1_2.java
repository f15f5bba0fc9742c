/*
 * Plain public-field holder for one attribute's id, name and type and its list of cart value
 * objects.
 */
package cn.daldetor.jingcai.page.listVo;

import cn.daldetor.jingcai.page.vo.ClassificationGoodsCartVo;

import java.util.List;

public class ClassificationGoodsCartListVo1_2 {

    public String attr_id;
    public String name;
    public String attr_type;
    public List<ClassificationGoodsCartVo> values;

}
