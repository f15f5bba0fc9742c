/*
 * Binds the line items of one order to list rows, in one of two layouts picked by the type passed
 * at construction. getView inflates a row once, keeps its child views in a ViewHolder stored as
 * the view's tag, then fills the text from a ShopOrderTOBean. Type 1 rows also load a thumbnail,
 * show the warehouse line and attach click handlers. These hand off to ShopOrderTO.instance to
 * choose a warehouse and to HomePageActivity.Instance to edit the quantity, passing the row
 * position, rec_id and order id. Type 2 relabels two column headings and hides the unit price, and
 * setDataChange swaps in a new list and redraws.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.ShopOrderTOBean;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;
import cn.daldetor.jingcai.shop.ShopOrderTO;

import java.util.List;

public class ShopOrderTOAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ShopOrderTOBean> mlist;
	/**
	 * Row layout and behaviour selector. Only 1 and 2 have branches in getView; any other value
	 * gets the second layout with no image and no click handlers. It has no setter, so every
	 * recycled row was built under the same type.
	 */
	private int type;
	private Context mContext;
	private String oderid;
	private String shipping_status;
	private String os;
	
	public ShopOrderTOAdapter(Context context, List<ShopOrderTOBean> list, int ty,String id) {
		mInflater = LayoutInflater.from(context);
		mlist = list;
		type = ty;
		mContext = context;
		oderid = id;
	}
	/**
	 * Also takes the shipping and order status strings that gate quantity editing in type 1 rows.
	 * The four-argument constructor leaves both null, so type 1 lists with quantity clicks need
	 * this constructor.
	 */
	public ShopOrderTOAdapter(Context context, List<ShopOrderTOBean> list, int ty,String id,String shipping_status,String os) {
		mInflater = LayoutInflater.from(context);
		mlist = list;
		type = ty;
		mContext = context;
		oderid = id;
		this.shipping_status=shipping_status;
		this.os=os;
	}

	/**
	 * Takes the caller's list as is and redraws every visible row.
	 */
	public void setDataChange(List<ShopOrderTOBean> list) {
		mlist = list;
		notifyDataSetChanged();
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
		// The id is just the position, so it does not stay with an item when the list changes.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when the list has none to recycle. The looked-up child views ride
		// along in the tag, so reused rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			// Both layouts carry the same ids, so the holder fields are filled the same way and
			// only the inflated resource differs.
			if(type==1){
				convertView = mInflater.inflate(R.layout.storeorder_item, null);
				holder.shop_ordertoI_tv1 = (TextView) convertView.findViewById(R.id.shop_ordertoI_tv1);
				holder.shop_ordertoI_tv2 = (TextView) convertView.findViewById(R.id.shop_ordertoI_tv2);
				holder.shop_ordertoI_tv3 = (TextView) convertView.findViewById(R.id.shop_ordertoI_tv3);
				holder.shop_ordertoI_tv4 = (TextView) convertView.findViewById(R.id.shop_ordertoI_tv4);
				holder.shop_ordertoI_tv5 = (TextView) convertView.findViewById(R.id.shop_ordertoI_tv5);
				holder.shop_ordertoI_tv3Layout = (LinearLayout) convertView.findViewById(R.id.shop_ordertoI_tv3Layout);
				holder.total_change = (TextView) convertView.findViewById(R.id.total_change);
				holder.total_changenum = (TextView) convertView.findViewById(R.id.total_changenum);
				holder.libraryName = (TextView) convertView.findViewById(R.id.shop_ordertoI_libraryName);
				holder.libraryLayout = (RelativeLayout) convertView.findViewById(R.id.shop_ordertoI_libraryLayout);
				holder.libraryNameIV = (ImageView) convertView.findViewById(R.id.shop_ordertoI_libraryNameIV);
			} else {
				convertView = mInflater.inflate(R.layout.shop_orderto_item, null);
				holder.shop_ordertoI_tv1 = (TextView) convertView.findViewById(R.id.shop_ordertoI_tv1);
				holder.shop_ordertoI_tv2 = (TextView) convertView.findViewById(R.id.shop_ordertoI_tv2);
				holder.shop_ordertoI_tv3 = (TextView) convertView.findViewById(R.id.shop_ordertoI_tv3);
				holder.shop_ordertoI_tv4 = (TextView) convertView.findViewById(R.id.shop_ordertoI_tv4);
				holder.shop_ordertoI_tv5 = (TextView) convertView.findViewById(R.id.shop_ordertoI_tv5);
				holder.shop_ordertoI_tv5 = (TextView) convertView.findViewById(R.id.shop_ordertoI_tv5);
				holder.shop_ordertoI_tv3Layout = (LinearLayout) convertView.findViewById(R.id.shop_ordertoI_tv3Layout);
				holder.total_change = (TextView) convertView.findViewById(R.id.total_change);
				holder.total_changenum = (TextView) convertView.findViewById(R.id.total_changenum);
				holder.libraryName = (TextView) convertView.findViewById(R.id.shop_ordertoI_libraryName);
				holder.libraryLayout = (RelativeLayout) convertView.findViewById(R.id.shop_ordertoI_libraryLayout);
				holder.libraryNameIV = (ImageView) convertView.findViewById(R.id.shop_ordertoI_libraryNameIV);
			}
			holder.item_tupian = (ImageView) convertView.findViewById(R.id.item_tupian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ShopOrderTOBean bean = mlist.get(position);
		holder.shop_ordertoI_tv1.setText(bean.goods_name);
		holder.shop_ordertoI_tv2.setText(bean.goods_attr);
		// An empty attribute keeps the plain empty text set above. Any other value gets the 属性：
		// (attribute) prefix, so red becomes 属性：red.
		if(!bean.goods_attr.equals("")){
			holder.shop_ordertoI_tv2.setText("属性："+bean.goods_attr);
		}
		if(bean.goods_price!=null){
			// A price of 12.00 is shown as /12.00.
			holder.shop_ordertoI_tv5.setText("/" + bean.goods_price);
		}	
		holder.shop_ordertoI_tv3.setText(bean.goods_number);
		holder.shop_ordertoI_tv4.setText(bean.subtotal);
		holder.libraryName.setText(bean.store_name);
		// Hidden by default; only the type 1 and type 2 branches bring the warehouse line back.
		holder.libraryLayout.setVisibility(View.GONE);
		
		if(type==1){
			holder.item_tupian.setTag(bean.goods_thumb);//必须设置对应的tag
			ImageLoaderUtil.getImage(mContext,holder.item_tupian, bean.goods_thumb, R.drawable.ic_launcher, R.drawable.ic_launcher,0,0);
			holder.libraryLayout.setVisibility(View.VISIBLE);
			// With no store name, the first entry of the first row of libraryArray names the
			// warehouse, so {{"A","7"}} shows A. With no array at all, the row shows 暂无仓库 (no
			// warehouse yet).
			if(bean.store_name.equals("")){
				if(bean.libraryArray != null){
					holder.libraryName.setText(bean.libraryArray[0][0]);	
				}else{
					holder.libraryName.setText("暂无仓库");
				}			
			}else{
				holder.libraryName.setText(bean.store_name);
			}	
			// The chooser icon appears only when send_store_id is "0" and there are warehouses to
			// pick. The click handler below checks the same condition, so tapping a row without
			// the icon does nothing.
			if(bean.send_store_id.equals("0") && bean.libraryArray != null){
				holder.libraryNameIV.setVisibility(View.VISIBLE);				
			}else{		
				holder.libraryNameIV.setVisibility(View.GONE);
			}
			holder.libraryLayout.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					if(bean.send_store_id.equals("0") && bean.libraryArray != null){						
						// Hands over the tapped view, the warehouse table, the row position and
						// rec_id, with 2 passed through as is.
						ShopOrderTO.instance.goodsShowWindow(arg0, 2, bean.libraryArray,position,bean.rec_id);
					}
					
				}	
			});
			
			//修改商品数量
			holder.shop_ordertoI_tv3Layout.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					
					// Editing is refused when shipping_status is 已发货 (shipped) or os is 无效
					// (invalid) or 已取消 (cancelled). For example, an unshipped order with os 已确认
					// (confirmed) opens the edit window.
					if(!shipping_status.equals("已发货") && !os.equals("无效") && !os.equals("已取消") && !(shipping_status.equals("已发货") && os.equals("已确认"))){
						HomePageActivity.Instance.ShowWindowEditNum(mContext, 1,bean.goods_number, bean.goods_price, position,bean.rec_id,null,oderid);
					}		
				}			
			});
			// Tapping the quantity text or the subtotal opens the same quantity editor under the
			// same status check.
			holder.shop_ordertoI_tv3.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					if(!shipping_status.equals("已发货") && !os.equals("无效") && !os.equals("已取消") && !(shipping_status.equals("已发货") && os.equals("已确认"))){
						HomePageActivity.Instance.ShowWindowEditNum(mContext, 1,bean.goods_number, bean.goods_price, position,bean.rec_id,null,oderid);
					}		
				}			
			});
			holder.shop_ordertoI_tv4.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					if(!shipping_status.equals("已发货") && !os.equals("无效") && !os.equals("已取消") && !(shipping_status.equals("已发货") && os.equals("已确认"))){
						HomePageActivity.Instance.ShowWindowEditNum(mContext, 1,bean.goods_number, bean.goods_price, position,bean.rec_id,null,oderid);
					}		
				}			
			});
		}
		//类型2：改写列标题，显示仓库行，隐藏单价
		if(type==2){
			holder.total_change.setText("货号");
			holder.total_changenum.setText("数量");
			holder.libraryLayout.setVisibility(View.VISIBLE);
			// No click handler is attached in this branch, so the warehouse name is display-only
			// in type 2.
			holder.libraryNameIV.setVisibility(View.GONE);
			holder.shop_ordertoI_tv5.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Child views of one row, looked up once at inflation and reused while the row view is
	 * recycled.
	 */
	static class ViewHolder { 
		public TextView shop_ordertoI_tv1,shop_ordertoI_tv2,shop_ordertoI_tv3;
		public TextView shop_ordertoI_tv4,shop_ordertoI_tv5,total_change,total_changenum;
		public LinearLayout shop_ordertoI_tv3Layout;
		public ImageView item_tupian,libraryNameIV;
		public TextView libraryName;
		public RelativeLayout libraryLayout;
	}
}
