package cn.daldetor.jingcai.page.Bean;

public class ToBeHarvestBean {
	public String order_id;
	public String order_sn;
	public String order_time;
	public String order_status;
	public String goods_thumb;
	public String total_fee;
	/**
	 * handler is text. The note below gives 1 as operable and 0 as not.
	 */
	public String handler;
    
//    "order_id": "订单id",
//    "order_sn": "订单号",
//    "order_time": "最后时间",
//    "order_status": "订单状态",
//    "goods_thumb": "图片url",
//    "total_fee": "应付金额",
//    "handler": "1可以操作,0不可操作"
}
