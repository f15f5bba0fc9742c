/*
 * Holds one row of data as public mutable fields, all strings except three boolean check flags.
 * GoodsAddAdapter reads the zhu-prefixed, pei-prefixed or goods-prefixed group, depending on its
 * type string. Only peiid has getter and setter methods, and they read and write the same public
 * field that other code can also set directly.
 */
package cn.daldetor.jingcai.page.addgood;

public class GoodZuoLiaoBean {
	public String goodsid;
	public String zuofachengben;
	public String zuofareadytime;
	public String three_fenid;
	public String three_fenname;
	public String zuofaid;
	public String zuofaimage;
	public String zuofaname;


	public String zhuid;
	public String zhuname;
	public String zhuimage;
	public String zhufenliang;
	public String zhudanjia;
	public String zhuzongjia;
	public String zhudanwei;	
	
	
	public String peiid;
	public String peiname;
	public String peiimage;
	public String peifenliang;
	public String peidanjia;
	public String peizongjia;
	public String peidanwei;
	
	
	public String accessories_id;
	public String goodsname;
	public String goodsprice;
	public String goodsdanwei;
	
	public boolean checkbox_z;//菜品
	public boolean checkbox_zf;//做法
	public boolean checkbox_p;//配料

	public String danweiChoice;//单位选择状态
	public String danweiChoiceid;//单位ID
	
	public String getPeiid() {
		return peiid;
	}

	public void setPeiid(String peiid) {
		this.peiid = peiid;
	}
}
