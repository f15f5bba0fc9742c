/*
 * Binds a list of goods records into grid cells for a category screen, reusing each cell's views
 * through a tag-held ViewHolder. getView loads the thumbnail asynchronously through ImageUtil,
 * then fills prices and badges according to the user id and the record's status flags. For a user
 * id other than "0" it wires a checkbox whose listener writes straight into shared state on
 * CateMoreActivity.Instance: the per-position flags, the selected ids, the count label and the
 * bottom bar. That activity instance must therefore exist whenever a logged-in cell is bound or
 * toggled.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.page.AgentActivity;
import cn.daldetor.jingcai.page.Bean.CateMgoodsBean;
import cn.daldetor.jingcai.page.CateMoreActivity;
import cn.daldetor.jingcai.page.ImageLoaderImg;

import java.util.List;

import org.json.JSONException;

/**
 * 
 * @类名称：CateMgoodsAdapter
 * @类描述：商品网格的adapter
 * 
 */
public class CateMgoodsAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so close() and the caller act on the same list.
	 */
	private List<CateMgoodsBean> mlist;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * The value "0" switches getView to the logged-out layout with placeholder texts; it must be
	 * non-null because getView calls equals on it.
	 */
	private String uid;
	/**
	 * Only forwarded to the agent-application window opened from a cell.
	 */
	private String sId;

	public CateMgoodsAdapter(Context context, List<CateMgoodsBean> list,String uid,String sId) {
		this.mInflater = LayoutInflater.from(context);
		mlist = list;
		this.mContext = context;
		this.uid=uid;
		this.sId = sId;
	}

	/**
	 * 
	 * @功能：关闭adapter的数据引用
	 */
	public void close() {
		// Clears the list the caller handed in, then drops it; afterwards getCount would hit a
		// null list, so onChange must supply a new one before the grid is drawn again.
		if (mlist != null) {
			mlist.clear();
			mlist = null;
		}
	}

	/**
	 * 
	 * @功能：更新数据
	 * @param list
	 */
	public void onChange(List<CateMgoodsBean> list) {
		// Replaces the reference rather than merging, so the new list becomes the one a later
		// close() clears.
		this.mlist = list;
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
		// Ids are just positions, so they shift when the list changes.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int width, height;
		ViewHolder holder;
		// Inflates and looks up children only for a new cell; a recycled cell gets its holder back
		// from the tag, so each branch below must set every view's state both ways or the previous
		// row's values show through.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.shop_griditem, null);
			holder.gridItemImage = (ImageView) convertView
					.findViewById(R.id.shop_gridItemImage);
			holder.shop_dl = (ImageView) convertView.findViewById(R.id.shop_dl);
			holder.actionimg = (ImageView) convertView
					.findViewById(R.id.actionimg);
			holder.actionimg1 = (ImageView) convertView
					.findViewById(R.id.actionimg1);
			holder.actionimg2 = (ImageView) convertView
					.findViewById(R.id.actionimg2);
			holder.actionimg3 = (ImageView) convertView
					.findViewById(R.id.actionimg3);
			holder.actionimg4 = (ImageView) convertView
					.findViewById(R.id.actionimg4);
			holder.gridItemName = (TextView) convertView
					.findViewById(R.id.shop_gridItemName);
			holder.gridItemShopprice = (TextView) convertView
					.findViewById(R.id.shop_gridItemShopprice);
			holder.gridItemMarketprice = (TextView) convertView
					.findViewById(R.id.shop_gridItemMarketprice);
			holder.shop_suggested_price = (TextView) convertView
					.findViewById(R.id.shop_suggested_price);
			holder.shop_profit_price = (TextView) convertView
					.findViewById(R.id.shop_profit_price);
			holder.shop_gridItemCB = (CheckBox) convertView
					.findViewById(R.id.shop_gridItemCB);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CateMgoodsBean gBean = mlist.get(position);
		String url = gBean.thumb;

		ViewGroup.LayoutParams la = holder.gridItemImage.getLayoutParams();
		// A zero layout width means no target size, so no load is started. Tagging with the URL
		// ties the cell to the image it now wants; the else branch blanks the tag so a recycled
		// cell does not keep the previous row's URL.
		if (url != null && la.width != 0) {
			holder.gridItemImage.setTag(url);
			width = la.width;
			height = la.height;
			final ViewHolder viewHolder = holder;
			ImageUtil.img.imgBitmap(holder.gridItemImage, url, width, height,
					new ImageLoaderImg.imageInterface() {

						@Override
						public void imageload(Bitmap bitmap) {
							if (bitmap != null) {
								viewHolder.gridItemImage.setImageBitmap(bitmap);
							} else {
								viewHolder.gridItemImage
										.setImageResource(R.drawable.ic_launcher);
							}

						}
					});
		} else {
			holder.gridItemImage.setTag("");
			holder.gridItemImage.setImageResource(R.drawable.ic_launcher);
		}
		holder.gridItemName.setText(gBean.name);
		// Logged-out rows show login prompts in all four price fields and hide the agent button
		// and checkbox.
		if (uid.equals("0")) {
			holder.gridItemShopprice.setText("代理价登录后查看");
			holder.shop_suggested_price.setText("建议售价:登录后查看");
			holder.gridItemMarketprice.setText("市场采购价:登录后查看");
			holder.shop_profit_price.setText("登录后查看");
			holder.shop_dl.setVisibility(View.GONE);
			holder.shop_gridItemCB.setVisibility(View.GONE);
		}else {
			// 多选功能监听事件
			holder.shop_gridItemCB
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Every toggle writes the activity's state keyed both by position (for
							// redrawing the box) and by goods id (for the selection), and the
							// count label shows the number of selected ids.
							CateMoreActivity.Instance.yes_or_no = false;
							try {
								if (isChecked) {
									CateMoreActivity.Instance.mCBFlag.put(
											position, true);
									CateMoreActivity.Instance.MoSelects.put(
											gBean.id, gBean.id);
									CateMoreActivity.Instance.shops_agent_Gnum
											.setText(CateMoreActivity.Instance.MoSelects
													.length() + "件");
								} else {
									CateMoreActivity.Instance.mCBFlag.put(
											position, false);
									CateMoreActivity.Instance.MoSelects
											.remove(gBean.id);
									CateMoreActivity.Instance.shops_agent_Gnum
											.setText(CateMoreActivity.Instance.MoSelects
													.length() + "件");
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The bottom bar is shown only while at least one id is selected;
							// unchecking the last item leaves length 0 and hides it.
							if (CateMoreActivity.Instance.MoSelects.length() == 0) {
								CateMoreActivity.Instance.shops_agent_bottom
										.setVisibility(View.GONE);
							} else {
								CateMoreActivity.Instance.shops_agent_bottom
										.setVisibility(View.VISIBLE);
							}
						}
					});
			// The listener is replaced before this call, so if setChecked changes the state it
			// fires the current row's listener, keeping mCBFlag and MoSelects for this position in
			// step instead of altering the row this cell showed before.
			holder.shop_gridItemCB.setChecked(CateMoreActivity.Instance.mCBFlag
					.get(position));
			// isapplyagency "0" allows the checkbox and an agent-application click; any other
			// value hides the box and removes the click so a recycled cell cannot keep an old
			// handler.
			if (gBean.isapplyagency.equals("0")) {
				// 多选框显示
				holder.shop_gridItemCB.setVisibility(View.VISIBLE);
				// 单独申请代理按钮显示为申请代理
				holder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
				holder.shop_dl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new AgentActivity(mContext, uid, "CateMoreActivity")
								.showWindow(v, gBean.id, null, "0", sId);// 申请代理点击
					}
				});
			} else {
				// 多选框隐藏
				holder.shop_gridItemCB.setVisibility(View.GONE);
				holder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
				holder.shop_dl.setOnClickListener(null);
			}
			// Default texts, overwritten by the branches below where the record hides or shows
			// prices differently.
			holder.gridItemMarketprice.setText("市场采购价:" + gBean.market_price);
			holder.shop_profit_price.setText(gBean.profit_price);
			// 通过判断isagency，is_on_price来显示代理按钮
			if (gBean.is_on_price.equals("0")) {
				if (gBean.isagency.equals("0")) {
					if (gBean.isverifystatus.equals("0")) {
						holder.gridItemShopprice.setText("代理价签约后查看");
						holder.shop_suggested_price.setText("建议售价:签约后查看");
						holder.gridItemMarketprice.setText("市场采购价:签约后查看");
						holder.shop_profit_price.setText("签约后查看");
					} else {
						holder.shop_dl.setBackgroundResource(R.drawable.agent_examin);
						if(gBean.promote_price.equals("")){
							holder.gridItemShopprice.setText(gBean.shop_price);
						}else{
							holder.gridItemShopprice.setText(gBean.promote_price);
						}					
						holder.gridItemMarketprice.setText("市场采购价:"
								+ gBean.market_price);
						holder.shop_profit_price.setText(gBean.profit_price);
						holder.shop_suggested_price.setText("建议售价:"
								+ gBean.suggested_price);
					}

				} else {
					holder.shop_dl.setBackgroundResource(R.drawable.agent_y);
					if(gBean.promote_price.equals("")){//判断有没有促销，如果是促销就显示促销的价格
						holder.gridItemShopprice.setText(gBean.shop_price);
					}else{
						holder.gridItemShopprice.setText(gBean.promote_price);
					}
					holder.shop_suggested_price.setText("建议售价:"
							+ gBean.suggested_price);
				}
			} else {
				// When is_on_price is not "0" the price shows regardless of agency state,
				// preferring the promotion price when it is non-empty.
				if(gBean.promote_price.equals("")){
					holder.gridItemShopprice.setText(gBean.shop_price);
				}else{
					holder.gridItemShopprice.setText(gBean.promote_price);
				}
				holder.shop_suggested_price.setText("建议售价:"
						+ gBean.suggested_price);
			}
		}	
		// These badge toggles run for logged-in and logged-out users alike; each flag equal to "0"
		// hides its badge and any other value shows it, while the first badge follows whether
		// promote_price is non-empty.
		if (gBean.bonus.equals("0")) {
			holder.actionimg4.setVisibility(View.GONE);
		} else {
			holder.actionimg4.setVisibility(View.VISIBLE);
		}

		if (gBean.volume.equals("0")) {
			holder.actionimg3.setVisibility(View.GONE);
		} else {
			holder.actionimg3.setVisibility(View.VISIBLE);
		}

		if (gBean.packages.equals("0")) {
			holder.actionimg2.setVisibility(View.GONE);
		} else {
			holder.actionimg2.setVisibility(View.VISIBLE);
		}

		if (gBean.favourable.equals("0")) {
			holder.actionimg1.setVisibility(View.GONE);
		} else {
			holder.actionimg1.setVisibility(View.VISIBLE);
		}

		if (gBean.promote_price.equals("")) {
			holder.actionimg.setVisibility(View.GONE);
		} else {
			holder.actionimg.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Caches the cell's child views so findViewById runs only once per inflated cell.
	 */
	static class ViewHolder {
		public ImageView gridItemImage;
		public TextView gridItemName, gridItemShopprice,
				shop_suggested_price, shop_profit_price, gridItemMarketprice;
		public ImageView actionimg, actionimg1, actionimg2, actionimg3,
				actionimg4, shop_dl;
		public CheckBox shop_gridItemCB;
	}

}
