/*
 * Holds one task record with name, goods, settlement, price, date, user and supplier fields, all
 * strings except isApply. Callers set and read these public fields directly, with no validation or
 * conversion in the bean.
 */
package cn.daldetor.jingcai.page.Bean;

public class WorkInfoBean {
	public String tName;
	public String goods_name;
	public String settlement;
	public String jiesuan;
	public String price;
	public String quyu;
	public String shenhe;
	public String shenhe_time;
	public String renwu_num;
	public String start_data;
	public String end_data;
	public String work_type;
	public String goods_id;
	public String execute_end_time;
	public String exchange_id;
	//以下用来传递参数
	public String display_rack_name;
	public String bonus_status;
	public String award_money;
	
	public String workl;
	public String imgs_id;
	
	public String user_head;
	public String user_name;
	public String display_id;
	
	public String user_id;
	public String add_time;
	
	public String is_user;
	public String count;
	public String supplier_id;
    public String suppliers_name;
    public String supplier_status;
    public String supplier_name;
    public String doTasktype;
    //以下用来传递参数
    public String check_id;
    /**
     * isApply starts false, so unless a caller sets it, the record is treated as not being an
     * unclaimed voided task.
     */
    public boolean isApply;//是否为未申领的作废任务
//	"t_name": null,  任务名称
//	"goods_name": null,SKU
//	"settlement": null, 结算条件
//	"jiesuan": null 结算金额
//	"price": null   申领金额
}
