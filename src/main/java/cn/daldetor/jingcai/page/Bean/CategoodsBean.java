/*
 * Holds a category id and title together with its goods as a list of key-value maps.
 */
package cn.daldetor.jingcai.page.Bean;

import java.util.List;
import java.util.Map;

public class CategoodsBean {
    public String cid, title;
    public List<Map<String, Object>> goods;
}
