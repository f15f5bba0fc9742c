/*
 * Holds one attribute's id, name and type, with its values as a list of maps.
 */
package cn.daldetor.jingcai.page.Bean;

import java.util.List;
import java.util.Map;

public class ClassificationGoodsCartBean {
    public String attr_id, name, attr_type;
    public List<Map<String, Object>> valuess;
}
