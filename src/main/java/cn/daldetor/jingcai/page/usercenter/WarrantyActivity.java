/*
 * Shows the static warranty layout without a title bar; it keeps no state and loads nothing, so
 * the page is defined by the layout alone.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.os.Bundle;
import android.view.Window;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;

public class WarrantyActivity extends BaseActivity{
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uc_warranty);
	}
}
