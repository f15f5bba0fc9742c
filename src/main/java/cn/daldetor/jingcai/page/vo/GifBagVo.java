/*
 * Plain data holder for a package deal: its name, time window, price and savings kept as strings,
 * plus goods_list, a list of key-value maps describing its goods.
 */
package cn.daldetor.jingcai.page.vo;

import java.util.List;
import java.util.Map;

public class GifBagVo {
	public String act_desc;
	public String act_id;
	public String act_name;
	public String end_time;
	public String ext_info;
	public String goods_id;
	public String goods_name;
	public String is_finished;
	public String package_price;
	public String saving;
	public String start_time;
	public String subtotal;
	public List<Map<String, Object>> goods_list;
}
