/*
 * Binds a list of goods beans to grid cells built from the shop_griditem layout, reusing recycled
 * cells through a ViewHolder stored in the view's tag. Each call to getView fills in the name and
 * thumbnail, then picks the price texts and the agent button from the beans' string flags and the
 * uid given at construction. A uid of "0" means the user is not logged in. The list passed to the
 * constructor or to setonChange is held by reference, not copied, so clearItems empties the
 * caller's list.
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
import cn.daldetor.jingcai.page.AgentActivity;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsCart_3_1bean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class ClassificationGoodsCart_3_1Adapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ClassificationGoodsCart_3_1bean> mlist;
	private String uid;
	public ClassificationGoodsCart_3_1Adapter(Context context,List<ClassificationGoodsCart_3_1bean> list,
			String uid) {
		super();
		this.mInflater = LayoutInflater.from(context);
		this.mlist = list;
		this.mContext = context;
		this.uid = uid;
	}

	/**
	 * Swaps in a new list and refreshes the grid at once.
	 */
	public void setonChange(List<ClassificationGoodsCart_3_1bean> list){
		this.mlist = list;
		notifyDataSetChanged();
	}
	
	
	/**
	 * Empties the held list in place without calling notifyDataSetChanged, so the grid keeps its
	 * old rows until something else triggers a refresh.
	 */
	public void clearItems() {
		this.mlist.clear();
	}

	
	@Override
	public int getCount() {
		return this.mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	/**
	 * Ids are just positions, so an id changes whenever rows before it are added or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the child views of one cell so that a recycled cell skips findViewById; it lives in
	 * the cell's tag from creation on.
	 */
	static class ViewHolder {
		public ImageView gridItemImage;				//商品图片
		public ImageView shop_dl;
		public ImageView actionimg;
		public ImageView actionimg1;
		public ImageView actionimg2;
		public ImageView actionimg3;
		public ImageView actionimg4;
		
		public TextView gridItemName;				//商品名称
		public TextView shop_suggested_price;		//建议售价
		public TextView gridItemShopprice;			//代理价
		public TextView gridItemMarketprice;		//市场采购价
		/**毛利价格*/
		public TextView shop_profit_price;
		
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v;
		// Only a fresh cell is inflated and looked up; a recycled convertView already carries its
		// holder in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.shop_griditem, null);

			holder.gridItemImage = (ImageView) v.findViewById(R.id.shop_gridItemImage);
			holder.shop_dl = (ImageView) v.findViewById(R.id.shop_dl);
			holder.actionimg = (ImageView) v.findViewById(R.id.actionimg);
			holder.actionimg1 = (ImageView) v.findViewById(R.id.actionimg1);
			holder.actionimg2 = (ImageView) v.findViewById(R.id.actionimg2);
			holder.actionimg3 = (ImageView) v.findViewById(R.id.actionimg3);
			holder.actionimg4 = (ImageView) v.findViewById(R.id.actionimg4);

			holder.gridItemName = (TextView) v.findViewById(R.id.shop_gridItemName);
			holder.gridItemShopprice = (TextView) v.findViewById(R.id.shop_gridItemShopprice);
			holder.gridItemMarketprice = (TextView) v.findViewById(R.id.shop_gridItemMarketprice);
			holder.shop_suggested_price=(TextView) v.findViewById(R.id.shop_suggested_price);
			holder.shop_profit_price = (TextView)v.findViewById(R.id.shop_profit_price);
			
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (ViewHolder) v.getTag();
		}
		final ClassificationGoodsCart_3_1bean bean = mlist.get(position);
		String url = bean.goods_thumb;
		// Tags the image view with the URL of the row it now shows, which replaces the tag left by
		// the row it showed before recycling.
		holder.gridItemImage.setTag(url);
		ImageLoaderUtil.getImage(mContext, holder.gridItemImage, bean.goods_thumb, R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);
		holder.gridItemName.setText(bean.goods_name);
		
		
		/**未登录时隐藏价格*/
		if (uid.equals("0")) {
			// Guest branch: uid must be non-null, or equals throws. Every price field gets a login
			// prompt and the agent button is hidden.
			holder.gridItemShopprice.setText("代理价登录后查看");
			holder.shop_suggested_price.setText("建议售价:登录后查看");
			holder.gridItemMarketprice.setText("市场采购价:登录后查看");
			holder.shop_profit_price.setText("登录后查看");
			holder.shop_dl.setVisibility(ImageView.GONE);
		}else {
			// These two texts are set first and may be overwritten below by signing prompts.
			holder.gridItemMarketprice.setText("市场采购价:"+bean.market_price);
			holder.shop_profit_price.setText(bean.profit_price);
			/**判断是否申请代理  1*/
			if (bean.isapplyagency.equals("0")) {
				// isapplyagency "0" shows the apply image, and a tap opens the agent popup with
				// the row's goods_id and supplier_id. Any other value clears the listener, so a
				// recycled cell does not keep the previous row's click.
				holder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
				holder.shop_dl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new AgentActivity(ClassificationGoodsCart_3_1Adapter.this.mContext,uid,"ClassificationGoodsCart2").showWindow(v, bean.goods_id, null, "0", bean.supplier_id);
					}
				});
			}else{
				holder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
				holder.shop_dl.setOnClickListener(null);
			}
			
			/**判断是否返回1还是0*/
			if (bean.is_on_price.equals("0")) {
				
				/**判断是否申请代理 2*/
				if (bean.isagency.equals("0")) {
					
					/**判断商家是否审核通过*/
					if (bean.isverifystatus.equals("0")) {
						// Reached only when is_on_price, isagency and isverifystatus are all "0".
						// All four price texts, including the market price set above, become
						// signing prompts.
						holder.gridItemShopprice.setText("代理价签约后查看");
						holder.shop_suggested_price.setText("建议售价:签约后查看");
						holder.gridItemMarketprice.setText("市场采购价:签约后查看");
						holder.shop_profit_price.setText("签约后查看");
					}else {
						// A non-empty promote_price wins over shop_price. For example,
						// promote_price "" with shop_price "12.00" shows "12.00".
						if (bean.promote_price.equals("")) {
							holder.gridItemShopprice.setText(bean.shop_price);
						}else{
							holder.gridItemShopprice.setText(bean.promote_price);
						}
						holder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
					}
					
				}else{
					// Overrides the background chosen from isapplyagency above whenever isagency
					// is not "0".
					holder.shop_dl.setBackgroundResource(R.drawable.agent_y);
					if (bean.promote_price.equals("")) {
						holder.gridItemShopprice.setText(bean.shop_price);
					}else{
						holder.gridItemShopprice.setText(bean.promote_price);
					}
					holder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
				}
				
				
			}else {

				// When is_on_price is not "0", prices are shown whatever the agency and
				// verification flags say.
				if (bean.promote_price.equals("")) {
					holder.gridItemShopprice.setText(bean.shop_price);
				}else{
					holder.gridItemShopprice.setText(bean.promote_price);
				}
				
				holder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
			
				
			}
		}
		
		// Each badge is hidden for "0" and shown for any other value. Setting both states resets a
		// recycled cell, and a null flag throws.
		if (bean.bonus.equals("0")) {
			holder.actionimg4.setVisibility(ImageView.GONE);
		}else {
			holder.actionimg4.setVisibility(ImageView.VISIBLE);
		}
		
		if (bean.volume.equals("0")) {
			holder.actionimg3.setVisibility(ImageView.GONE);
		}else {
			holder.actionimg3.setVisibility(ImageView.VISIBLE);
		}

		if (bean.packages.equals("0")) {

			holder.actionimg2.setVisibility(ImageView.GONE);

		} else {

			holder.actionimg2.setVisibility(ImageView.VISIBLE);

		}

		/** 是否满送 */
		if (bean.favourable.equals("0")) {

			holder.actionimg1.setVisibility(ImageView.GONE);

		} else {

			holder.actionimg1.setVisibility(ImageView.VISIBLE);

		}
		
		/*** 促销价格 */
		if (bean.promote_price.equals("")) {

			// The promotion badge tests for an empty promote_price rather than "0", matching the
			// price choice above.
			holder.actionimg.setVisibility(ImageView.GONE);

		} else {

			holder.actionimg.setVisibility(ImageView.VISIBLE);

		}
		
		
		
		return v;
	}
}
