package cn.daldetor.jingcai.page.Bean;

import org.json.JSONArray;

public class TypegoodsBean {
    public String id;
    public String thumb;
    public String name;
    public String shop_price;
    public String num;
    public String favourable;
    public String promote_price;
    public String bonus;
    public String total;
    public String market_price;
    public String lirune;
    public String volume;
    public String attr_val;
    public String attrs;
    /**
     * attrId and attrIddialog are org.json arrays that start null. attrIds holds size data as a
     * String.
     */
    public JSONArray attrId;//尺寸
    public JSONArray attrIddialog;//尺寸记录
    public String packages;
    public String attrIds;//尺寸
    public String bom_name;//bom
    public String goods_sn;
    public String[][] attrArray;//尺寸记录
    /**
     * Noted as packages plus shop_price plus mr_num, but stored as a String, so it goes stale if
     * any part changes.
     */
    public String gongyichengben;//packages+shop_price+结算成本的mr_num
    /**
     * Per its note, the integer part counts the whole sorts before this item and the fraction is
     * this item's own range. For example, 3.4 means three before it and [0, 0.4] for this item.
     */
    public double sort;//截至该条目前所有为整数的sort,小数点部分就属于这个条目[0,sort小数点部分]
    public double sortMax;
    public String fuliaochengben;//结算成本
    public String zhuliaochengben;//shop_price(整机价格)
    public String link_id;
    public String supplier_num;
    public String accessories_id;
	
	//	"id": "商品id",
//	"link_id": "",
//	"accessories_id": "",
//	"name": "名称",
//	"thumb": "缩略图url",
//	"num": "数量",
//	"shop_price": "价格",
//	"favourable": "是否有优惠券 1：有  0：无",
//	"promote_price": "价格促销 1：有  0：无",
//	"bonus": "是否有奖金 1：有  0：无",
//	"total": "小计  运价*数量",
//	"market_price": "原价",
//	"lirune": "利润=bom成本-market_price"
		
}
