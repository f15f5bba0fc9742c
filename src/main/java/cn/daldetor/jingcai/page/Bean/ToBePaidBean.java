package cn.daldetor.jingcai.page.Bean;

/**
 * Shares its first seven fields with ToBeHarvestBean and adds further String fields. The note
 * below covers only the shared ones.
 */
public class ToBePaidBean {
	public String order_id;
	public String order_sn;
	public String order_time;
	public String order_status;
	public String goods_thumb;
	public String total_fee;
	public String handler;
	public String group_buy_status;
	public String group_buy_order;
	
	public String goods_id;
	public String user_id;
	public String is_sponsor;
	
	public String  groupin_num;
	public String  format_group_end_date;
	public String  extension_id;
	public String  surplus;
	
	
	//	"order_id": "订单id",
//	"order_sn": "订单号",
//	"order_time": "最后时间",
//	"order_status": "订单状态",
//	"goods_thumb": "图片url",
//	"total_fee": "应付金额",
//	"handler": "1可以操作,0不可操作"
}
