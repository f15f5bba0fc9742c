/*
 * Builds a user-centre list with two row kinds: tag 0 rows show a title and a GridView of entries,
 * and other rows show the fixed usercenterlist_item03 layout. For each tag 0 row, getView creates
 * a nested UserAdapter over the bean's mlis maps. That adapter's click handler reads the outer uid
 * and shenhe at click time and either opens LoginActivity or starts the activity named in the
 * entry's class key. onDateChange replaces the list and both flags together before notifying the
 * view.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.userBean;
import cn.daldetor.jingcai.page.LoginActivity;

import java.util.List;
import java.util.Map;

public class UsercenterListAdapter extends BaseAdapter {

	// 类型0是带标题和GridView的item，类型1是usercenterlist_item03布局的item
	private int TYPE_0 = 0;
	private int TYPE_1 = 1;
	private LayoutInflater mInflater;
	private List<userBean> mlist;
	private Context mContext;
	private String uid,shenhe;
	/**
	 * Overwritten on each bind of a tag 0 row, so it refers only to the grid adapter created most
	 * recently.
	 */
	private UserAdapter uAdapter;

	public UsercenterListAdapter(Context context, List<userBean> mlist, String uid, String shenhe) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.mContext = context;
		this.uid = uid;
		this.shenhe = shenhe;
	}
	
	public void onDateChange(List<userBean> mlist,String uid, String shenhe){
        this.mlist=mlist;
        this.uid=uid;
        this.shenhe = shenhe;
        this.notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return mlist.size();
	}
	
	/**
	 * Must match the two values getItemViewType returns, so the list recycles each row only into a
	 * row of the same kind.
	 */
	public int getViewTypeCount(){  
        return 2;  
    } 
	
	@Override
	public int getItemViewType(int position) {
		// Tag 0 gives type 0, and every other tag value falls into type 1.
		if (mlist.get(position).tag == 0) {
			return TYPE_0;
		} else {
			return TYPE_1;
		}
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int type = getItemViewType(position);
		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
	        case 0:
	        	convertView = mInflater.inflate(R.layout.usercenterlist_item01, null);
				holder.text01 = (TextView) convertView.findViewById(R.id.usercenterlist_itemTV);
				holder.gridview = (GridView) convertView.findViewById(R.id.usercenter_Gridview);
	            break;
	        case 1:
	        	convertView = mInflater.inflate(R.layout.usercenterlist_item03, null);
	            break;
	       }
			// Type 1 rows also get a ViewHolder, but its fields stay null; the type check below
			// keeps them from being used.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 只有类型0的item有标题和GridView
		if (type == TYPE_0) {
			userBean bean = mlist.get(position);
			holder.text01.setText(bean.name);
			// A fresh grid adapter is built on every bind, so a recycled row never shows the
			// previous row's entries.
			uAdapter = new UserAdapter(mContext,bean.mlis);
			holder.gridview.setAdapter(uAdapter);
		}

		return convertView;
	}
	
	/**
	 * Converts dp to pixels, rounding to nearest. At density 1.5, 10 dp gives 15 + 0.5 = 15.5,
	 * truncated to 15; at density 1.75 it gives 17.5 + 0.5 = 18.
	 */
	public int getDipConversionPx(Context context, float dipValue) {  
        Resources resources = context.getResources();  
        DisplayMetrics metrics = resources.getDisplayMetrics();  
        return (int) (dipValue * metrics.density + 0.5f);  
    } 

	static class ViewHolder {
		public TextView text01;
		public GridView gridview;
	}

	// GridView中各项的Adapter
	public class UserAdapter extends BaseAdapter {

		
		private LayoutInflater mInflater;
		private List<Map<String, Object>> mlist;
		private Context mContext;

		public UserAdapter(Context context, List<Map<String, Object>> mlist) {
			this.mInflater = LayoutInflater.from(context);
			this.mlist = mlist;
			this.mContext = context;
		}
		
		/**
		 * Notifies only this grid adapter, not the outer list.
		 */
		public void changeData( List<Map<String, Object>> mlist ){ 
			this.mlist = mlist;
			UserAdapter.this.notifyDataSetChanged(); 
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int Id) {
			return Id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.usercenterlist_item02, null);
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.usercenterlist_itemLayout);
				holder.textIV = (ImageView) convertView.findViewById(R.id.usercenterlist_itemIV);
				holder.text02 = (TextView) convertView.findViewById(R.id.usercenterlist_itemTV02);
				holder.text03 = (TextView) convertView.findViewById(R.id.usercenterlist_itemTV03);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Each map needs "image" as a value whose text parses to a drawable id, "name", and
			// "class" as a fully qualified class name. "num" is optional, and the badge text is
			// hidden when it is absent.
			final Map bean = mlist.get(position);
			
			holder.textIV.setBackgroundResource(Integer.parseInt(bean.get("image").toString()));
			holder.text02.setText(bean.get("name").toString());
			
			if (bean.get("num")!=null) {
				holder.text03.setText(bean.get("num").toString());
				holder.text03.setVisibility(View.VISIBLE);
			} else {
				holder.text03.setVisibility(View.GONE);
			}
			
			holder.itemLayout.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					try {
						// uid and shenhe are read when the click happens, so values passed to
						// onDateChange after binding still apply. An empty uid sends the user to
						// LoginActivity instead.
						if (uid.equals("")) {
							Intent intent = new Intent(mContext, LoginActivity.class);
							mContext.startActivity(intent);
						}else {
							Class<?> cls = Class.forName(bean.get("class").toString());
							Intent intent = new Intent(mContext, cls);
							if (bean.get("name").toString().equals("订单处理")) {
								intent.putExtra("info","0");
								intent.putExtra("tName", "订单处理");
							}
							if (bean.get("name").toString().equals("工程方案")) {
								intent.putExtra("tName", "工程方案");
							}
							// Only shenhe equal to "1" starts the target; otherwise the intent is
							// built and dropped and the click does nothing.
							if (shenhe.equals("1")) {
								mContext.startActivity(intent);
							}
						}
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
        		
        	});
			return convertView;
		}

		class ViewHolder {
			public RelativeLayout itemLayout;
			public TextView text02,text03;
			public ImageView textIV;
		}
	}
}
