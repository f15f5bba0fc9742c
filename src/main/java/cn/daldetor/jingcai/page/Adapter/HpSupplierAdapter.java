/*
 * Lists suppliers from HpSupplierBean in hpsupplier_item rows with shop logo, shop name and a
 * contact-phone line. The list is fixed at construction: with no setter, the caller must edit that
 * same list and call notifyDataSetChanged for changes to appear.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.HpSupplierBean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class HpSupplierAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<HpSupplierBean> mlist;
	private Context mContext;
	public HpSupplierAdapter(Context context, List<HpSupplierBean> list){
		this.mInflater = LayoutInflater.from(context);
		this.mlist = list;
		this.mContext = context;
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
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		public ImageView sslogoImg;
		public TextView ssName;
		public TextView ssPhone;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The layout is inflated only when no view is recycled; otherwise the cached holder
		// supplies the three views.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.hpsupplier_item, null);
			holder.sslogoImg=(ImageView)convertView.findViewById(R.id.hpsupplierimgl);
			holder.ssName=(TextView)convertView.findViewById(R.id.hpsuppliert1);
			holder.ssPhone=(TextView)convertView.findViewById(R.id.hpsuppliert2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HpSupplierBean bean = mlist.get(position);
		String shop_logo=bean.shop_logo;
		holder.sslogoImg.setTag(shop_logo);
		ImageLoaderUtil.getImage(mContext,holder.sslogoImg,shop_logo,R.drawable.ic_launcher,R.drawable.ic_launcher,0,0);
		holder.ssName.setText(bean.shop_name);
		// The phone text is built by string concatenation, so a null service_phone shows as the
		// label followed by "null".
		holder.ssPhone.setText("联系电话："+bean.service_phone);
		return convertView;
	}
}
