/*
 * Lists shops, suppliers or users in one shared row layout. The type, chosen at construction or by
 * the two-argument setChange, picks which ShopStreetBean fields are shown. Type 1 loads a logo
 * through ImageUtil.img with a callback that sets the bitmap. Type 2 fills the address, contact
 * and phone lines, and type 3 shows only a user name. Rows are inflated once and recycled through
 * a ViewHolder tag.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.page.Bean.ShopStreetBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;

import java.util.List;

public class ShopStreetAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ShopStreetBean> mlist;
	private int type;
	private Context mContext;

	public ShopStreetAdapter(Context context, List<ShopStreetBean> list, int ty) {
		mInflater = LayoutInflater.from(context);
		mlist = list;
		type = ty;
		mContext = context;
	}

	public void setChange(List<ShopStreetBean> ss) {
		mlist = ss;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Switches the list and the row type together, so every visible row is rebound under the new
	 * type.
	 */
	public void setChange(List<ShopStreetBean> ss, int ty) {
		mlist = ss;
		type = ty;
		this.notifyDataSetChanged();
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

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.shopstreet_item, null);
			holder.sslogoImg = (ImageView) convertView.findViewById(R.id.sslogoImg);
			holder.ssName = (TextView) convertView.findViewById(R.id.ssName);
			holder.ssaddress = (TextView) convertView.findViewById(R.id.ssaddress);
			holder.sspeople = (TextView) convertView.findViewById(R.id.sspeople);
			holder.ssPhone = (TextView) convertView.findViewById(R.id.ssPhone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ShopStreetBean bean = mlist.get(position);
		
		// Each type sets only the fields and visibilities it lists here. Types 1 and 2 set the text
		// views they show back to VISIBLE, since a recycled row may have been bound by another type.
		if(type==1){
			final String sLogoImg = bean.shop_logo;
			final ViewHolder viewHolder = holder;
			// The logo is requested at the size given by the view's layout params.
			ViewGroup.LayoutParams params = holder.sslogoImg.getLayoutParams();
			int iW = params.width;
			int iH = params.height;
			// Clearing the tag and showing the placeholder first stops a recycled row from keeping
			// the previous shop's logo while the new one loads, or when there is none.
			holder.sslogoImg.setTag("");
			holder.sslogoImg.setImageResource(R.drawable.ic_launcher);
			// Skipped when the layout width is 0, the logo is null or the logo is the literal text
			// "null". Otherwise the tag is set to the URL being loaded.
			if(iW !=0 && sLogoImg !=null && !sLogoImg.equals("null")){
				holder.sslogoImg.setTag(sLogoImg);
				ImageUtil.img.imgBitmap(holder.sslogoImg, sLogoImg, iW,iH, new ImageLoaderImg.imageInterface(){
					@Override
					public void imageload(Bitmap bit) {
						// A null bitmap from the loader falls back to the launcher icon.
						if(bit != null){
							viewHolder.sslogoImg.setImageBitmap(bit);
						}else{
							viewHolder.sslogoImg.setImageResource(R.drawable.ic_launcher);
						}
						
					}	
				});
			}			
			holder.ssName.setText(bean.shop_name);
			holder.ssPhone.setText("联系电话："+bean.service_phone);
			holder.ssPhone.setVisibility(View.VISIBLE);
			holder.sslogoImg.setVisibility(View.VISIBLE);
			holder.ssaddress.setVisibility(View.GONE);
			holder.sspeople.setVisibility(View.GONE);
		}
		if(type==2){
			holder.ssName.setText(bean.supplier_name);
			holder.ssaddress.setText("地址："+bean.address);
			holder.sspeople.setText("联系人："+bean.contacts_name);
			holder.ssPhone.setText("电话："+bean.service_phone);
			holder.ssaddress.setVisibility(View.VISIBLE);
			holder.sspeople.setVisibility(View.VISIBLE);
			holder.ssPhone.setVisibility(View.VISIBLE);
		}
		if(type==3){
			// Only the name is filled in for a user; the three detail lines are hidden.
			holder.ssName.setText(bean.user_name);
			holder.ssaddress.setVisibility(View.GONE);
			holder.sspeople.setVisibility(View.GONE);
			holder.ssPhone.setVisibility(View.GONE);
		}
		
		
		return convertView;
	}

	static class ViewHolder { 
		public ImageView sslogoImg;
		public TextView ssName;
		public TextView ssaddress;
		public TextView sspeople;
		public TextView ssPhone;
	}
}
