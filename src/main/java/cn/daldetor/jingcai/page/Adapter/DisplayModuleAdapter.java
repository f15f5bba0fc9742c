/*
 * Shows DisplayModuleBean products as griditem rows: an image loaded through ImageLoaderUtil, a
 * name and prices, with a ViewHolder cached in each row's tag. The uid given to the constructor
 * decides price display for all rows. When it is "0" both prices are hidden. Any other value shows
 * the promotion price when it is not empty, or else the shop price, next to a struck-through
 * market price. No method replaces the list or the uid after construction.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.DisplayModuleBean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class DisplayModuleAdapter extends BaseAdapter {

    private List<DisplayModuleBean> mlist;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Compared with "0" on every bind to tell a guest from a logged-in user, so it must not be
     * null.
     */
    private String uid;

    public DisplayModuleAdapter(Context context, List<DisplayModuleBean> list, String u) {
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
        this.mContext = context;
        uid = u;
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

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no view to reuse. A reused view's tag must hold
        // this adapter's ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.griditem, null);

            holder.gridItemImage = (ImageView) convertView.findViewById(R.id.gridItemImage);
            holder.gridItemName = (TextView) convertView.findViewById(R.id.gridItemName);
            holder.gridItemShopprice = (TextView) convertView.findViewById(R.id.gridItemShopprice);
            holder.gridItemMarketprice = (TextView) convertView.findViewById(R.id.gridItemMarketprice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DisplayModuleBean gridItemBean = mlist.get(position);
        // The image is reset to the launcher icon before loading, so a reused row does not keep
        // the previous product's picture while the new one loads.
        holder.gridItemImage.setImageResource(R.drawable.ic_launcher);
        String url = gridItemBean.image;
        // The URL becomes the ImageView's own tag. This is separate from the ViewHolder tag, which
        // is set on the row view.
        holder.gridItemImage.setTag(url);
        ImageLoaderUtil.getImage(mContext, holder.gridItemImage, gridItemBean.image,
                R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);

        holder.gridItemName.setText(gridItemBean.name);
        //是否登录
        if (uid.equals("0")) {
            //游客
            holder.gridItemShopprice.setVisibility(View.GONE);
            holder.gridItemMarketprice.setVisibility(View.GONE);
        } else {
            //非游客
            if (gridItemBean.promote_price.equals("")) {
                holder.gridItemShopprice.setText(gridItemBean.shop_price);
            } else {
                holder.gridItemShopprice.setText(gridItemBean.promote_price);
            }
            holder.gridItemMarketprice.setText(gridItemBean.market_price);
            // Strikes through the market price. The strike-through flag is added to the
            // paint's existing flags.
            holder.gridItemMarketprice.getPaint().setFlags(
                    holder.gridItemMarketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return convertView;
    }

    /**
     * Caches the four child views of one grid row so that rebinding skips the lookups.
     */
    static class ViewHolder {
        public ImageView gridItemImage;
        // 商品名称
        public TextView gridItemName;
        // 价格
        public TextView gridItemShopprice;
        public TextView gridItemMarketprice;
    }
}
