/*
 * Lists the goods of one paid order. Each row shows a thumbnail, name, price, quantity, subtotal,
 * an optional brand and field line, and an after-sales button. Order-level values come in through
 * the constructor and are used only when a click starts AfReturnActivity. Rows are recycled
 * through a ViewHolder kept in the view tag, and thumbnails load through ImageUtil.img.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.page.Bean.PaidInfoBean;
import cn.daldetor.jingcai.page.ImageLoaderImg.imageInterface;
import cn.daldetor.jingcai.page.usercenter.AfReturnActivity;

import java.util.ArrayList;
import java.util.List;

public class PaidInfoAdapter extends BaseAdapter {
	private List<PaidInfoBean> mlist;
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Order values from the constructor. The click handler sends orderId, orderdate, ordersn and
	 * afterType.
	 */
	String sfid,orHdId,orderdate,ordersn,orderId,order_status,afterType;

	public PaidInfoAdapter(Context context,List<PaidInfoBean> mlist,String orHdId,String orderdate,String ordersn,String orderId, String order_status, String sfid, String afterType) {
		mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.mContext=context;
		this.orHdId=orHdId;
		this.orderdate=orderdate;
		this.ordersn=ordersn;
		this.orderId=orderId;
		this.order_status=order_status;
		this.sfid=sfid;
		this.afterType=afterType;
	}

	public int getCount() {
		return mlist.size();
	}

	public Object getItem(int position) {
		return mlist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
    
	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {	
			final ViewHolder holder;
			if(convertView==null){	
				holder=new ViewHolder();
				convertView=mInflater.inflate(R.layout.uc_paidinfoitem, null);
				
				holder.piImg=(ImageView)convertView.findViewById(R.id.piImg);
				holder.piname=(TextView)convertView.findViewById(R.id.piname);
				holder.piprice=(TextView) convertView.findViewById(R.id.piprice);
				holder.pinum=(TextView) convertView.findViewById(R.id.pinum);
				holder.pisub=(TextView) convertView.findViewById(R.id.pisub);
				holder.pireturn=(TextView) convertView.findViewById(R.id.pireturn);
				holder.pibfll=(LinearLayout) convertView.findViewById(R.id.pibfll);
				holder.piab=(TextView) convertView.findViewById(R.id.piab);
				holder.piaf=(TextView) convertView.findViewById(R.id.piaf);
				holder.shouhou_dingzhi=(TextView) convertView.findViewById(R.id.shouhou_dingzhi);

				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			
			final PaidInfoBean bean=mlist.get(position);
			
			String url=bean.goods_thumb;
			LayoutParams ly=holder.piImg.getLayoutParams();
			// goods_thumb must be non-null, since equals is called on it. An empty URL or a width
			// of 0 skips loading, and the height is passed on without a check of its own.
			if(ly.width!=0&&!url.equals("")){
    			holder.piImg.setTag(url);  			
    			System.out.println(url+">>>>>>urlurlurl>>>>>>>");
    			// The callback sets the bitmap on the captured holder, or shows the launcher icon
    			// for a null result.
    			ImageUtil.img.imgBitmap(holder.piImg, url, ly.width,ly.height,new imageInterface() {	
    				@Override
    				public void imageload(Bitmap bitmap) {
    					if (bitmap!= null) {
    						System.out.println(bean.goods_name+">>>>>有有有有>>>>>>>"+bitmap);
    						holder.piImg.setImageBitmap(bitmap);
    					}else{
    						System.out.println(bean.goods_name+">>>>>无无无无无>>>>>>>"+bitmap);
    						holder.piImg.setImageResource(R.drawable.ic_launcher);
    					}
    				}
    			});
    		}

    		holder.piname.setText(bean.goods_name);
			holder.piprice.setText(bean.goods_price);
			holder.pinum.setText(bean.goods_number);
			holder.pisub.setText(bean.subtotal);
			// field_id must be non-null. An empty value hides the brand line, and otherwise
			// brand_name and field_id fill it. Both visibility states are set because recycled
			// rows keep the previous state.
			if(bean.field_id.equals("")){
				holder.pibfll.setVisibility(View.GONE);
			}else{
				holder.pibfll.setVisibility(View.VISIBLE);
				holder.piab.setText(bean.brand_name);
				holder.piaf.setText(bean.field_id);
			}
			
			// customization_goods "1" shows the button with a customised-screen after-sales label,
			// and any other value hides it.
			if(bean.customization_goods.equals("1")){
				holder.pireturn.setVisibility(View.VISIBLE);
				holder.pireturn.setText("定制屏申请售后");
			}else{
				holder.pireturn.setVisibility(View.GONE);
			}
			
			// A new listener is attached on each bind and captures this row's bean, so a recycled
			// button acts on its current goods.
			holder.pireturn.setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View arg0) {
					// For customization_goods "1" only a long toast with a contact hint appears.
					// Otherwise the order extras and this goods_id go into an Intent, the whole
					// goods list is copied into the static AddressData.slaseList, and
					// AfReturnActivity is started from mContext.
					if(!bean.customization_goods.equals("1")){
						Intent i=new Intent();
						i.putExtra("orderId", orderId);
						i.putExtra("orderDate", orderdate);
						i.putExtra("orderSn", ordersn);
						i.putExtra("goodsId", bean.goods_id);
						i.putExtra("afterType", afterType);
						AddressData.slaseList=new ArrayList<PaidInfoBean>();
						AddressData.slaseList.clear();
						AddressData.slaseList.addAll(mlist);
						i.setClass(mContext, AfReturnActivity.class);
						mContext.startActivity(i);
					}else{
						Toast.makeText(mContext, "定制类商品，请联系4000000000", Toast.LENGTH_LONG).show();
					}
				}
			});
			
			return convertView;
		}

		static class ViewHolder {
			public TextView piab,piaf;
			public ImageView piImg;
			public TextView piname;
			public TextView piprice;
			public TextView pinum;
			public TextView pisub;
			public TextView pireturn;
			public LinearLayout pibfll;
			public TextView shouhou_dingzhi;
		}
}
