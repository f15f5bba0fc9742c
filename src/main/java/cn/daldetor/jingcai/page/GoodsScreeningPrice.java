/*
 * Shows the price filter screen: it hides the title bar and inflates its layout, with no other
 * behavior.
 */
package cn.daldetor.jingcai.page;

import android.os.Bundle;
import android.view.Window;

import cn.daldetor.jingcai.R;

/**
 * @see 商品筛选价格页面
 * 
 */
public class GoodsScreeningPrice extends BaseActivity {
	
	/**
	 * @see 创建方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goodsscreeningprice);
	}
}
