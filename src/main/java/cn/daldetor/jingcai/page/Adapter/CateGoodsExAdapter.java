/*
 * Shows a list of goods categories in which each row has a title, a "more" link and an embedded
 * grid of that category's goods. The inner grid adapter draws each good's image, name, prices and
 * promotion badges; which prices appear depends on the `uid` and on status flags in the good's
 * map. Checkbox picks are written to the shared `PersonalStoreActivity.Instance` state
 * (`MoSelect`, the count label and the bottom bar), so that instance must exist before any good is
 * drawn for a logged-in `uid`. Clicking "more" opens `CateMoreActivity` with the store id,
 * category id and title, and clicking a good opens `ClassificationGoodsCart` with its id.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AgentActivity;
import cn.daldetor.jingcai.page.Bean.CategoodsBean;
import cn.daldetor.jingcai.page.CateMoreActivity;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.PersonalStoreActivity;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CateGoodsExAdapter extends BaseAdapter {
	/**
	 * Store id, forwarded to `CateMoreActivity` and to the agent popup; it is never read here.
	 */
	private String Sid;
	private List<CategoodsBean> mlist;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * The value "0" makes every good show login prompts instead of prices and hides its checkbox
	 * and agent button.
	 */
	private String uid;
	/**
	 * Holds the holder of the row bound most recently, because `getView` overwrites it on each
	 * call; `close()` reaches only that one row.
	 */
	ViewHolder viewHolder ;
	/**
	 * Replaced by a fresh inner adapter on every outer `getView` call, so it refers to the grid
	 * adapter of the last row bound.
	 */
	CateAgoods cateAgoods;

	public CateGoodsExAdapter(Context context, List<CategoodsBean> list, String uid, String sid) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = list;
		this.mContext = context;
		this.uid = uid;
		this.Sid = sid;
	}

	/**
	 * `clear()` empties the very `List` the caller handed to the constructor or to `onChanged`,
	 * because only the reference was stored. `getCount` needs a non-null list, so a new list must
	 * come through `onChanged` before the view is drawn again.
	 */
	public void close() {
		if (mlist != null) {
			mlist.clear();
			mlist = null;
		}
		if (viewHolder != null) {
			viewHolder.catename = null;
			viewHolder.catemore.setOnClickListener(null);
			viewHolder.categrid.setOnItemClickListener(null);
			viewHolder.categrid.setAdapter(null);
			viewHolder.catemore = null;
			viewHolder.categrid = null;
		}
	}

	/**
	 * Swaps in a new list reference and redraws; the old list is left untouched.
	 */
	public void onChanged(List<CategoodsBean> list) {
		this.mlist = list;
		notifyDataSetChanged(); // 更新通知
	}

	@Override
	public int getCount() {
		// Throws if `mlist` is null, as it is after `close()`.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its holder in the view tag, so the three lookups run only once per
		// inflated row.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.psmygridview, null);
			viewHolder.catename = (TextView) convertView.findViewById(R.id.pcatename);
			viewHolder.catemore = (TextView) convertView.findViewById(R.id.pcatemore);
			viewHolder.categrid = (CustomGridView) convertView.findViewById(R.id.pcategrid);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final CategoodsBean bean = mlist.get(position);
		viewHolder.catename.setText(bean.title);
		// 配置子项目的gridview
		List<Map<String, Object>> agoods = bean.goods;
		// Each bind gives the grid a new adapter over this row's goods list, so a recycled grid
		// never shows the previous category's goods.
		cateAgoods = new CateAgoods(mContext, agoods);
		viewHolder.categrid.setAdapter(cateAgoods);
		// 配置更多的点击事件
		viewHolder.catemore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent cateIntent = new Intent();
				cateIntent.putExtra("sid", Sid);
				// Reads `mlist` when the click happens, not the `bean` captured at bind time, so
				// the list must still hold this position then.
				cateIntent.putExtra("cid", mlist.get(position).cid.toString());
				cateIntent.putExtra("ctitle", mlist.get(position).title.toString());
				cateIntent.setClass(mContext, CateMoreActivity.class);
				mContext.startActivity(cateIntent);
			}
		});
		viewHolder.categrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int npos, long id) {
				Intent gdsInt = new Intent();
				// `npos` indexes this row's goods list; the good's "id" value goes to the cart
				// screen as a string.
				gdsInt.putExtra("id", mlist.get(position).goods.get(npos).get("id").toString());
				gdsInt.setClass(mContext, ClassificationGoodsCart.class);
				mContext.startActivity(gdsInt);
			}
		});
		return convertView;
	}

	/**
	 * Grid adapter for one category's goods. The `uid` and `Sid` it reads belong to the outer
	 * adapter.
	 */
	private class CateAgoods extends BaseAdapter {

		private List<Map<String, Object>> nlist;
		private LayoutInflater nInflater;
		private Context nContext;

		public CateAgoods(Context context, List<Map<String, Object>> list) {
			this.nInflater = LayoutInflater.from(context);
			this.nlist = list;
			this.nContext = context;
		}

		@Override
		public int getCount() {
			// A null goods list yields 0 because the `NullPointerException` is caught, so a
			// category without goods shows an empty grid.
			int count = 0;
			try {
				count = nlist.size();
			} catch (NullPointerException e) {
			}
			return count;

		}

		@Override
		public Object getItem(int position) {
			return nlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// This local shadows the outer field, so the checkbox listener below always works on
			// this cell's own holder.
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = nInflater.inflate(R.layout.shop_griditem, null);
				viewHolder.gridItemImage = (ImageView) convertView.findViewById(R.id.shop_gridItemImage);
				viewHolder.shop_dl = (ImageView) convertView.findViewById(R.id.shop_dl);
				viewHolder.actionimg = (ImageView) convertView.findViewById(R.id.actionimg);
				viewHolder.actionimg1 = (ImageView) convertView.findViewById(R.id.actionimg1);
				viewHolder.actionimg2 = (ImageView) convertView.findViewById(R.id.actionimg2);
				viewHolder.actionimg3 = (ImageView) convertView.findViewById(R.id.actionimg3);
				viewHolder.actionimg4 = (ImageView) convertView.findViewById(R.id.actionimg4);
				viewHolder.gridItemName = (TextView) convertView.findViewById(R.id.shop_gridItemName);
				viewHolder.gridItemShopprice = (TextView) convertView.findViewById(R.id.shop_gridItemShopprice);
				viewHolder.gridItemMarketprice = (TextView) convertView.findViewById(R.id.shop_gridItemMarketprice);
				viewHolder.shop_suggested_price = (TextView) convertView.findViewById(R.id.shop_suggested_price);
				viewHolder.shop_profit_price = (TextView) convertView.findViewById(R.id.shop_profit_price);
				viewHolder.shop_gridItemCB = (CheckBox) convertView.findViewById(R.id.shop_gridItemCB);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final Map<String, Object> goods = nlist.get(position);
			// Every key read with `toString()` must map to a non-null value, or binding throws.
			// The keys are thumb, name, promote_price, favourable, packages, volume and bonus,
			// plus the keys read in the branches below.
			String imgurl = goods.get("thumb").toString();
			viewHolder.gridItemImage.setTag(imgurl);
			ImageLoaderUtil.getImage(nContext, viewHolder.gridItemImage, imgurl, R.drawable.ic_launcher,
					R.drawable.ic_launcher, 0, 0);
			viewHolder.gridItemName.setText(goods.get("name").toString());
			String promote_price = goods.get("promote_price").toString();
			String favourable = goods.get("favourable").toString();
			String packages = goods.get("packages").toString();
			String volume = goods.get("volume").toString();
			String bonus = goods.get("bonus").toString();

			if (uid.equals("0")) {
				viewHolder.gridItemShopprice.setText("代理价登录后查看");
				viewHolder.shop_suggested_price.setText("建议售价:登录后查看");
				viewHolder.gridItemMarketprice.setText("市场采购价:登录后查看");
				viewHolder.shop_profit_price.setText("登录后查看");
				viewHolder.shop_dl.setVisibility(View.GONE);
                viewHolder.shop_gridItemCB.setVisibility(View.GONE);

			} else {
				// Compares against `Boolean` true, so a value such as the string "true" leaves the
				// box unchecked.
				if (goods.get("checkbox").equals(true)) {
					viewHolder.shop_gridItemCB.setChecked(true);
				} else {
					viewHolder.shop_gridItemCB.setChecked(false);
				}

				// An "isapplyagency" of "0" makes the good selectable and gives it a working agent
				// button. Any other value hides the checkbox and removes the button's listener.
				if (goods.get("isapplyagency").toString().equals("0")) {
					// When this flag is set, binding an eligible good both checks it and adds it
					// to `MoSelect`, using its id as key and value. Re-binding the same good keeps
					// the count unchanged: with ids A and B bound twice, `length()` stays 2 and
					// the label reads "2件".
					if (PersonalStoreActivity.Instance.selection_orCancel) {
						viewHolder.shop_gridItemCB.setChecked(true);
						try {
							PersonalStoreActivity.Instance.MoSelect.put(goods.get("id").toString(),
									goods.get("id").toString());
							PersonalStoreActivity.Instance.shops_agent_Gnum
									.setText(PersonalStoreActivity.Instance.MoSelect.length() + "件");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// Membership in `MoSelect` overrides the "checkbox" value applied just
						// above.
						viewHolder.shop_gridItemCB.setChecked(
								PersonalStoreActivity.Instance.MoSelect.has(goods.get("id").toString()));
					}
					viewHolder.shop_gridItemCB.setVisibility(View.VISIBLE);
					viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
					viewHolder.shop_dl.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							new AgentActivity(nContext, uid, "PersonalStoreActivity").showWindow(v,
									goods.get("id").toString(), null, "0", Sid);
						}
					});
				} else {
					viewHolder.shop_gridItemCB.setVisibility(View.GONE);
					viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
					viewHolder.shop_dl.setOnClickListener(null);
				}
				viewHolder.gridItemMarketprice.setText("市场采购价:" + goods.get("market_price").toString());
				viewHolder.shop_profit_price.setText(goods.get("profit_price").toString());
				// An "is_on_price" other than "0" always shows a price. With "0", the good must
				// also have "isagency" or "isverifystatus" set; when both are "0", the sign-up
				// prompts replace the market and profit prices already written above.
				if (goods.get("is_on_price").toString().equals("0")) {
					if (goods.get("isagency").toString().equals("0")) {
						if (goods.get("isverifystatus").toString().equals("0")) {
							viewHolder.gridItemShopprice.setText("代理价签约后查看");
							viewHolder.shop_suggested_price.setText("建议售价:签约后查看");
							viewHolder.gridItemMarketprice.setText("市场采购价:签约后查看");
							viewHolder.shop_profit_price.setText("签约后查看");
						} else {
							viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_examin);
							// An empty "promote_price" falls back to "shop_price"; for example, ""
							// with a shop_price of "12.00" shows "12.00".
							if (promote_price.equals("")) {
								viewHolder.gridItemShopprice.setText(goods.get("shop_price").toString());
							} else {
								viewHolder.gridItemShopprice.setText(promote_price);
							}
							viewHolder.gridItemMarketprice.setText("市场采购价:" + goods.get("market_price").toString());
							viewHolder.shop_profit_price.setText(goods.get("profit_price").toString());
							viewHolder.shop_suggested_price.setText("建议售价:" + goods.get("suggested_price").toString());
						}
					} else {
						viewHolder.shop_dl.setBackgroundResource(R.drawable.agent_y);
						if (promote_price.equals("")) {
							viewHolder.gridItemShopprice.setText(goods.get("shop_price").toString());
						} else {
							viewHolder.gridItemShopprice.setText(promote_price);
						}
						viewHolder.shop_suggested_price.setText("建议售价:" + goods.get("suggested_price").toString());
					}
				} else {
					if (promote_price.equals("")) {
						viewHolder.gridItemShopprice.setText(goods.get("shop_price").toString());
					} else {
						viewHolder.gridItemShopprice.setText(promote_price);
					}
					viewHolder.shop_suggested_price.setText("建议售价:" + goods.get("suggested_price").toString());
				}
			}
			// Attached in every branch, including the logged-out one where the box is hidden. The
			// click sets `yes_or_no` to false and adds or removes the id according to the new
			// checked state.
			viewHolder.shop_gridItemCB.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PersonalStoreActivity.Instance.yes_or_no = false;
					try {
						if (viewHolder.shop_gridItemCB.isChecked()) {
							PersonalStoreActivity.Instance.MoSelect.put(goods.get("id").toString(),
									goods.get("id").toString());
							PersonalStoreActivity.Instance.shops_agent_Gnum
									.setText(PersonalStoreActivity.Instance.MoSelect.length() + "件");
						} else {
							PersonalStoreActivity.Instance.MoSelect.remove(goods.get("id").toString());
							PersonalStoreActivity.Instance.shops_agent_Gnum
									.setText(PersonalStoreActivity.Instance.MoSelect.length() + "件");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The bottom bar tracks whether anything is selected; unchecking the last
					// remaining id makes `length()` 0 and hides the bar.
					if (PersonalStoreActivity.Instance.MoSelect.length() == 0) {
						PersonalStoreActivity.Instance.shops_agent_bottom.setVisibility(View.GONE);
					} else {
						PersonalStoreActivity.Instance.shops_agent_bottom.setVisibility(View.VISIBLE);
					}
				}
			});
			// Each badge is hidden when its flag is "0". The promotion badge at the end instead
			// tests `promote_price` for an empty string.
			if (bonus.equals("0")) {
				viewHolder.actionimg4.setVisibility(View.GONE);
			} else {
				viewHolder.actionimg4.setVisibility(View.VISIBLE);
			}
			if (volume.equals("0")) {
				viewHolder.actionimg3.setVisibility(View.GONE);
			} else {
				viewHolder.actionimg3.setVisibility(View.VISIBLE);
			}
			if (packages.equals("0")) {
				viewHolder.actionimg2.setVisibility(View.GONE);
			} else {
				viewHolder.actionimg2.setVisibility(View.VISIBLE);
			}
			if (favourable.equals("0")) {
				viewHolder.actionimg1.setVisibility(View.GONE);
			} else {
				viewHolder.actionimg1.setVisibility(View.VISIBLE);
			}
			if (promote_price.equals("")) {
				viewHolder.actionimg.setVisibility(View.GONE);
			} else {
				viewHolder.actionimg.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}

	/**
	 * Shared by both adapters: the outer rows use the first three fields, and the grid cells use
	 * the rest.
	 */
	public class ViewHolder {
		public TextView catename;
		public TextView catemore;
		public CustomGridView categrid;

		public TextView gridItemName;
		public TextView gridItemMarketprice;
		public ImageView gridItemImage;
		public TextView gridItemShopprice;
		public ImageView actionimg;
		public ImageView actionimg1;
		public ImageView actionimg2;
		public ImageView actionimg3;
		public ImageView actionimg4;

		public TextView shop_suggested_price;
		public TextView shop_profit_price;
		public ImageView shop_dl;
		public CheckBox shop_gridItemCB;
	}
}
