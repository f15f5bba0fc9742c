/*
 * Shows a two-option screen that opens GoodsAddActivity. The left panel passes the extra "bom" as
 * "bomnex", and the right panel passes no extras. Either choice finishes this screen, so pressing
 * back from GoodsAddActivity skips it. The back button only finishes.
 */
package cn.daldetor.jingcai.page.addgood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

/**
 * 添加菜品选择类别
 */

public class GoodsAddChoiceActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window feature requests once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉顶部标题栏
		setContentView(R.layout.activity_goods_add_choice);
		AppClose.getInstance().addActivity(this); // 添加到close退出管理
		initView();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_left:
			Intent intentA = new Intent(GoodsAddChoiceActivity.this,GoodsAddActivity.class);
			intentA.putExtra("bom", "bomnex");
			startActivity(intentA);
			finish();
			break;
		case R.id.linear_right:
			startActivity(new Intent(GoodsAddChoiceActivity.this,GoodsAddActivity.class));
			finish();
			break;
		case R.id.order_back:
			finish();
			break;
		}
	}
	private void initView() {
		LinearLayout choiceA=(LinearLayout)findViewById(R.id.linear_left);
		LinearLayout choiceB=(LinearLayout)findViewById(R.id.linear_right);
		ImageButton backbtn=(ImageButton)findViewById(R.id.order_back);
		choiceA.setOnClickListener(this);
		choiceB.setOnClickListener(this);
		backbtn.setOnClickListener(this);
	}

}
