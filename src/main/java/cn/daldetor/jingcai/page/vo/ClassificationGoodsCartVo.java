/*
 * Plain data holder for one priced attribute option of a cart item, with every value kept as a
 * string.
 */
package cn.daldetor.jingcai.page.vo;

/**
 * 购物车 链接JAVA 类
 *
 */
public class ClassificationGoodsCartVo {
	  public String attr_id;
	  public String format_price;
	  public String id;
	  public String is_default;
	  public String label;
	  public String price;
}
