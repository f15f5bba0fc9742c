/*
 * Fills a goods grid from a list of HisGoodsBean, reusing shop_griditem views through a ViewHolder
 * kept in each view's tag. getView loads the thumbnail, picks the price texts from uid and the
 * bean's string flags, and wires the cart icon. A cart tap either opens ClassificationGoodsCart
 * for the goods id and closes the current Activity, or adds a one-unit entry to the shared
 * AddressData cart collections and asks HomePageActivity.Instance to refresh its cart.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.AgentActivity;
import cn.daldetor.jingcai.page.Bean.HisGoodsBean;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.HomePageActivity;
import cn.daldetor.jingcai.page.MyImageView;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HisGoodsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<HisGoodsBean> mlist;
	private Context mContext;
	private String uid;
	/**
	 * Keeps the caller's list by reference and the uid string, which getView compares with "0" for
	 * every row, so uid must not be null.
	 */
	public HisGoodsAdapter(Context context, List<HisGoodsBean> list, String uid2){
		this.mInflater = LayoutInflater.from(context);
		this.mlist = list;
		this.mContext = context;
		this.uid = uid2;
	}
	/**
	 * Replaces the list and uid together, then notifyDataSetChanged makes every visible row bind
	 * again, so price visibility follows the new uid.
	 */
	public void OnChage(List<HisGoodsBean> list, String uid2){
		this.mlist = list;
		this.uid = uid2;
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
		return position;
	}

	static class ViewHolder {
		public  ImageView toGoodsCart;//添加购物车
		public  ImageView gridItemImage;
		public  ImageView shop_dl;
		public  TextView  gridItemName;
		public  TextView  gridItemShopprice;
		public  TextView gridItemMarketprice;
		public  TextView shop_suggested_price;
		public  TextView shop_profit_price;
		public LinearLayout classLL;
		private MyImageView classAddNumL;
		private MyImageView classAddNumR;
		private EditText classAddNum;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.shop_griditem, null);
			holder.toGoodsCart=(ImageView)convertView.findViewById(R.id.toGoodsCart);
			holder.gridItemImage=(ImageView)convertView.findViewById(R.id.shop_gridItemImage);
			holder.shop_dl = (ImageView)convertView.findViewById(R.id.shop_dl);
			holder.gridItemName=(TextView)convertView.findViewById(R.id.shop_gridItemName);
			holder.gridItemShopprice=(TextView)convertView.findViewById(R.id.shop_gridItemShopprice);
			holder.gridItemMarketprice=(TextView) convertView.findViewById(R.id.shop_gridItemMarketprice);
			holder.shop_suggested_price=(TextView)convertView.findViewById(R.id.shop_suggested_price);
			holder.shop_profit_price=(TextView) convertView.findViewById(R.id.shop_profit_price);
			holder.classAddNumL=(MyImageView) convertView.findViewById(R.id.classAddNumL);
			holder.classAddNumR=(MyImageView) convertView.findViewById(R.id.classAddNumR);
			holder.classAddNum=(EditText) convertView.findViewById(R.id.classAddNum);
			holder.classLL= (LinearLayout) convertView.findViewById(R.id.classLL);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// bean is final because the click listeners created below capture it and read it when
		// tapped, not when bound.
		final HisGoodsBean bean = mlist.get(position);
		String thumb=bean.thumb;
		holder.gridItemImage.setTag(thumb);
		ImageLoaderUtil.getImage(mContext,holder.gridItemImage,thumb,R.drawable.ic_launcher,R.drawable.ic_launcher,0,0);
		holder.gridItemName.setText(bean.name);
		
		// A uid of "0" is the logged-out case: each price field gets a view-after-login
		// placeholder and none of the bean's flags are read.
		if(uid.equals("0")){
			holder.gridItemShopprice.setText("代理价登录后查看");
			holder.shop_suggested_price.setText("建议售价:"+"登录后查看");
			holder.gridItemMarketprice.setText("市场采购价:"+"登录后查看");
			holder.shop_profit_price.setText("登录后查看");
			holder.shop_dl.setVisibility(View.GONE);
		}else{
			holder.gridItemMarketprice.setText("市场采购价:"+bean.market_price);
			holder.shop_profit_price.setText(bean.profit_price);
			// isapplyagency "0" shows the apply badge, which opens the AgentActivity window for
			// this goods and supplier on tap; any other value shows the applied badge.
			if(bean.isapplyagency.equals("0")){
				holder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
				holder.shop_dl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new AgentActivity(mContext,uid,"ShoppingCartActivity").showWindow(v, bean.id,null,"0",bean.supplier_id);
					}
				});
			}else{
				holder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
			}
			// Prices are withheld behind sign-up text only when is_on_price, isagency and
			// isverifystatus are all "0"; every other combination shows real prices. These flag
			// strings must be non-null.
			if(bean.is_on_price.equals("0")){
				if(bean.isagency.equals("0")){
					if(bean.isverifystatus.equals("0")){
						holder.gridItemShopprice.setText("代理价签约后查看");
						holder.shop_suggested_price.setText("建议售价:"+"签约后查看");
					}else{
						holder.shop_dl.setBackgroundResource(R.drawable.agent_examin);
						// An empty promote_price means no promotion, so shop_price is shown; for
						// example promote_price "" and shop_price "12.00" shows 12.00.
						if(bean.promote_price.equals("")){//不是促销价
							holder.gridItemShopprice.setText(bean.shop_price);
						}else{//是促销价
							holder.gridItemShopprice.setText(bean.promote_price);
						}
						holder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
					}
					
				}else{
					holder.shop_dl.setBackgroundResource(R.drawable.agent_y);
					if(bean.promote_price.equals("")){//不是促销价
						holder.gridItemShopprice.setText(bean.shop_price);
					}else{//是促销价
						holder.gridItemShopprice.setText(bean.promote_price);
					}
					holder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
				}
			}else{
				if(bean.promote_price.equals("")){//不是促销价
					holder.gridItemShopprice.setText(bean.shop_price);
				}else{//是促销价
					holder.gridItemShopprice.setText(bean.promote_price);
				}
				holder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
			}
		}
		
		//商品属性售卖逻辑
		holder.shop_dl.setVisibility(View.GONE);
		//隐藏数量加减
		holder.classLL.setVisibility(View.GONE);
		holder.toGoodsCart.setVisibility(View.VISIBLE);
		// A non-null attrIddialog whose length is not exactly 1 marks goods with a spec choice:
		// the cart icon goes INVISIBLE but keeps its space, and the quantity row shows only the
		// plus control.
		if(bean.attrIddialog!=null&&bean.attrIddialog.length()!=1){
			//隐藏
			holder.toGoodsCart.setVisibility(View.INVISIBLE);
			holder.classLL.setVisibility(View.VISIBLE);
			holder.classAddNumL.setVisibility(View.INVISIBLE);
			holder.classAddNum.setVisibility(View.INVISIBLE);
			holder.classAddNumR.setBackgroundResource(R.drawable.jia3);
		}else{
			holder.classAddNumR.setBackgroundResource(R.drawable.jia);
		}
		
		holder.toGoodsCart.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// This branch casts mContext to Activity to finish it after starting
				// ClassificationGoodsCart, so the adapter must be built with an Activity.
				if(bean.attrIddialog!=null&&bean.attrIddialog.length()!=1){
					Intent intent=new Intent();
					intent.putExtra("id", bean.id);
					intent.setClass(mContext,ClassificationGoodsCart.class);
					mContext.startActivity(intent);
					((Activity) mContext).finish();
				}else{
					// 不用弹框 直接加入
					Map<String, Object> goods_Map = new HashMap<String, Object>();
					goods_Map.put("spec", bean.attrId);
					goods_Map.put("goods_id", bean.id);
					goods_Map.put("number",1);
					AddressData.classSet.add(bean.id);
					AddressData.classGoodsMap.put(bean.id, goods_Map);
					HomePageActivity.Instance.infoCart(0);
				}
			}});
		return convertView;
	}
}
