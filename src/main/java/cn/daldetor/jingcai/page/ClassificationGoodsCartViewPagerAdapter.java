/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per list entry in list
 * order.
 */
package cn.daldetor.jingcai.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器，每页一个Fragment
 */
public class ClassificationGoodsCartViewPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragmentList;

	public ClassificationGoodsCartViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		// A null list yields zero pages, so getItem is never asked for a position.
		return fragmentList == null ? 0 : fragmentList.size();
	}
}
