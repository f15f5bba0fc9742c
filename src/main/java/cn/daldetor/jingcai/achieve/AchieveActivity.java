/*
 * Screen with three tabs backed by BussinessFragment, EfficiencyFragment and IncomeFragment.
 * onCreate wires the back button and the tab labels, then shows tab 0, and every tab click goes
 * through showTab. showTab builds a tab's fragment only the first time it is picked and keeps it
 * in fragments[] for reuse. It then recolors the labels and swaps that fragment into
 * achieve_content.
 */
package cn.daldetor.jingcai.achieve;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;

/**
 * 绩效管理（用户中心菜单 jixiaoguanli）：三个标签页 业务 / 效率 / 收入，分别是 BussinessFragment、
 * EfficiencyFragment、IncomeFragment，切换时替换 achieve_content 里的 Fragment。
 * 这些是 support Fragment，所以同 StatisticSaleNumActivity 一样继承 FragmentActivity。
 */
public class AchieveActivity extends FragmentActivity implements View.OnClickListener {

	private ImageButton back;
	private TextView[] tabs = new TextView[3];
	private Fragment[] fragments = new Fragment[3];
	/**
	 * Index of the tab now shown. It starts at -1 so the first showTab(0) is not skipped as a
	 * repeat.
	 */
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_achieve);
		AppClose.getInstance().addActivity(this);
		back = (ImageButton) findViewById(R.id.achieve_back);
		tabs[0] = (TextView) findViewById(R.id.achieve_tab1);
		tabs[1] = (TextView) findViewById(R.id.achieve_tab2);
		tabs[2] = (TextView) findViewById(R.id.achieve_tab3);
		back.setOnClickListener(this);
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.achieve_back:
			finish();
			break;
		case R.id.achieve_tab1:
			showTab(0);
			break;
		case R.id.achieve_tab2:
			showTab(1);
			break;
		case R.id.achieve_tab3:
			showTab(2);
			break;
		default:
			break;
		}
	}

	private void showTab(int index) {
		if (index == current) {
			return;
		}
		if (fragments[index] == null) {
			if (index == 0) {
				fragments[index] = new BussinessFragment();
			} else if (index == 1) {
				fragments[index] = new EfficiencyFragment();
			} else {
				fragments[index] = new IncomeFragment();
			}
		}
		current = index;
		for (int i = 0; i < tabs.length; i++) {
			// The selected tab gets the first color and the other two get the second.
			tabs[i].setTextColor(i == index ? Color.parseColor("#ca2418") : Color.parseColor("#545454"));
		}
		// commitAllowingStateLoss lets the swap run even after the activity state has been saved,
		// though the change may then be lost if the state is restored.
		getSupportFragmentManager().beginTransaction().replace(R.id.achieve_content, fragments[index]).commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy() {
		if (back != null) {
			back.setOnClickListener(null);
		}
		super.onDestroy();
	}
}
