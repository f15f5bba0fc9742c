/*
 * Displays the uc_outofstock layout without a title bar; it has no fields, listeners or network
 * requests.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.os.Bundle;
import android.view.Window;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;

public class OutofstockActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_outofstock);
		
	}
}
