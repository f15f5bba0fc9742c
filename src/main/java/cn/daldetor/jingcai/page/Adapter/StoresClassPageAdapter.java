/*
 * Fills each cell of a store category grid with a picture and a name, and opens CateMoreActivity
 * for that category when the picture is tapped. The constructor keeps the list and store id, and
 * setChangeData swaps the list and redraws. getView reuses rows through ViewHolder tags, then
 * picks the picture: a built-in drawable chosen by position when the bean has no thumbnail,
 * otherwise a bitmap requested from ImageUtil and set in its callback.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.page.Bean.ShopAgoodsBeanNew;
import cn.daldetor.jingcai.page.CateMoreActivity;
import cn.daldetor.jingcai.page.ImageLoaderImg;

import java.util.List;

public class StoresClassPageAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<ShopAgoodsBeanNew> pageList;
	private Context mContext;
	/**
	 * Store id, passed unchanged to every category page as the "sid" extra.
	 */
	private String Sid;

	public StoresClassPageAdapter(Context context, List<ShopAgoodsBeanNew> list,String sid) {
		mInflater = LayoutInflater.from(context);
		pageList=list;
		mContext=context;
		Sid=sid;
	}

	
	/**
	 * Keeps the caller's list by reference and does not copy it, then notifies the bound view to
	 * rebind its rows.
	 */
	public void setChangeData(List<ShopAgoodsBeanNew> mlist){
	
		pageList=mlist;
		this.notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return pageList.size();
	}

	@Override
	public Object getItem(int position) {
		return pageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so an id names a slot and not a particular category.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view;
		// A null convertView means no row is available to recycle, so a layout is inflated and its
		// child views are cached in a holder on the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.stores_viewpage_items,null);
			holder.stores_viewpage_items_img = (ImageButton) view.findViewById(R.id.stores_viewpage_items_img);
			holder.stores_viewpage_items_name = (TextView) view.findViewById(R.id.stores_viewpage_items_name);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		final ShopAgoodsBeanNew bean = pageList.get(position);
		String thumb=bean.thumb;
		// An empty thumbnail picks a fixed picture by position: positions 0 to 7 map to
		// stores_class_img1 through stores_class_img8, so position 3 gives stores_class_img4, and
		// position 8 or later gets the generic stores_class_img.
		if(thumb.equals("")){
			if(position==0){
				holder.stores_viewpage_items_img.setImageResource(R.drawable.stores_class_img1);
			}else if(position==1){
				holder.stores_viewpage_items_img.setImageResource(R.drawable.stores_class_img2);
			}else if(position==2){
				holder.stores_viewpage_items_img.setImageResource(R.drawable.stores_class_img3);
			}else if(position==3){
				holder.stores_viewpage_items_img.setImageResource(R.drawable.stores_class_img4);
			}else if(position==4){
				holder.stores_viewpage_items_img.setImageResource(R.drawable.stores_class_img5);
			}else if(position==5){
				holder.stores_viewpage_items_img.setImageResource(R.drawable.stores_class_img6);
			}else if(position==6){
				holder.stores_viewpage_items_img.setImageResource(R.drawable.stores_class_img7);
			}else if(position==7){
				holder.stores_viewpage_items_img.setImageResource(R.drawable.stores_class_img8);
			}else{
				holder.stores_viewpage_items_img.setImageResource(R.drawable.stores_class_img);
			}
		}else{
			ViewGroup.LayoutParams lp = holder.stores_viewpage_items_img.getLayoutParams();
			// The requested bitmap size comes from the button's layout params; if either is 0, no
			// load starts and the button keeps the image it already had.
			if(lp.width != 0 && lp.height != 0) {
				if(thumb != null){
					final int widthx = lp.width;
					final int hightx = lp.height;
					holder.stores_viewpage_items_img.setTag(thumb);
					ImageUtil.img.imgBitmap(holder.stores_viewpage_items_img, thumb, widthx, hightx,new ImageLoaderImg.imageInterface(){
						public void imageload(Bitmap bitmap) {
							if(bitmap!=null){
								holder.stores_viewpage_items_img.setImageBitmap(bitmap);
							}else{
							
								// A null bitmap falls back to the generic category picture.
								holder.stores_viewpage_items_img.setImageResource(R.drawable.stores_class_img);
								
							}
						}
			        });
					}
			}
		}
		holder.stores_viewpage_items_name.setText(bean.name);
		// The listener captures this row's bean, so a tap sends that bean's id and name as "cid"
		// and "ctitle", together with the store id.
		holder.stores_viewpage_items_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,CateMoreActivity.class);
				intent.putExtra("sid", Sid);
				intent.putExtra("cid", bean.id);
				intent.putExtra("ctitle", bean.name);
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	static class ViewHolder {
		public ImageButton stores_viewpage_items_img;
		public TextView stores_viewpage_items_name;
	}
}
