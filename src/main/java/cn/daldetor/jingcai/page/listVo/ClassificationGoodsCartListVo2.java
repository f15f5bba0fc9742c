/*
 * Public-field holder for an attribute's type, name and list of cart value objects.
 */
package cn.daldetor.jingcai.page.listVo;

import cn.daldetor.jingcai.page.vo.ClassificationGoodsCartVo;

import java.util.List;

public class ClassificationGoodsCartListVo2 {

    public  String attr_type;
    public  String name;
    public List<ClassificationGoodsCartVo> values;
}
