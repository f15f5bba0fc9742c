/*
 * Supplies the pages of a ViewPager, where each page holds a grid of the categories whose tag
 * equals that page's index. instantiateItem attaches the prebuilt view for a position, filters the
 * full list down to that page and binds a new StoresClassPageAdapter to the page's grid.
 * destroyItem detaches the same view, and close clears the held references.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.ShopAgoodsBeanNew;
import cn.daldetor.jingcai.page.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class StoresStreetClassAdapter extends PagerAdapter{

	private List<View> views;// viewpage的界面
	private List<ShopAgoodsBeanNew> mLis; 
	private Context context;
	private List<String> list;
	private ImageView ivAdvertise;
	private List<ShopAgoodsBeanNew> pageList;
	private StoresClassPageAdapter pageAdapter = null;
	private String Sid;

	public StoresStreetClassAdapter() {
		
	}
	
	public StoresStreetClassAdapter(Context context, List<View> pageViews,List<ShopAgoodsBeanNew> lists,String sid) {
		this.context = context;
		views = pageViews;
		mLis = lists;
		Sid=sid;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity check is enough.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ViewPager viewPager = (ViewPager) container;
		View view = views.get(position);
		viewPager.addView(view, 0);
		View pageview = views.get(position);
		pageList = new ArrayList<ShopAgoodsBeanNew>();
		try {
			for (int i = 0; i < mLis.size(); i++) {
				// Only beans whose tag equals this page index are kept, so page 2 collects every
				// bean with tag 2. Each copy takes only id, name and thumb through toString, so a
				// null there jumps to the catch, and the page is then returned without a grid
				// adapter.
				if(position==mLis.get(i).tag){
					ShopAgoodsBeanNew sgn = new ShopAgoodsBeanNew();
					sgn.id= mLis.get(i).id.toString();
					sgn.name= mLis.get(i).name.toString();
					sgn.thumb=mLis.get(i).thumb.toString();
					pageList.add(sgn);
				}
			}
			CustomGridView gridView = (CustomGridView) pageview.findViewById(R.id.storesClassGridView);
			// Every instantiation overwrites pageList and pageAdapter, so these fields refer to
			// the page created last.
			pageAdapter=new StoresClassPageAdapter(context,pageList,Sid);
			gridView.setAdapter(pageAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageview;
	}
	
	public void close() {
		if(views != null){
			views.clear();
		}
		if(list != null){
			list.clear();
			list = null;
		}
		if(ivAdvertise != null) {
			ivAdvertise.setOnClickListener(null);
			ivAdvertise.setImageBitmap(null);
			ivAdvertise = null;
		}
	}
	
}
