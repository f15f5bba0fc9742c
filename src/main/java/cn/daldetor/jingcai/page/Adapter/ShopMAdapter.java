/*
 * Shows ShopMGoodsBean rows in shopm_item cells, copying five string fields of each bean straight
 * into TextViews with no formatting. Cells are recycled through a ViewHolder stored as the view
 * tag. Because every text field is rewritten on each bind, no text from an earlier row survives
 * reuse.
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
import cn.daldetor.jingcai.page.Bean.ShopMGoodsBean;

import java.util.List;

public class ShopMAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ShopMGoodsBean> mlist;
    private Context mContext;

    /**
     * The list is kept by reference, and getCount and getItem read it directly, so it must not be
     * null.
     */
    public ShopMAdapter(Context context, List<ShopMGoodsBean> date) {
        mInflater = LayoutInflater.from(context);
        this.mlist = date;
        this.mContext=context;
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
        // The row position is used as the item id.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView;
        ViewHolder holder;
        // A new cell is inflated and its views are found only when no recycled view is passed;
        // otherwise the holder in its tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            mView = mInflater.inflate(R.layout.shopm_item, null);
            holder.goods_name = (TextView) mView.findViewById(R.id.shop_name);
            holder.goods_sn = (TextView) mView.findViewById(R.id.shop_sn);
            holder.goods_price = (TextView) mView.findViewById(R.id.shop_Price);
            holder.goods_number = (TextView) mView.findViewById(R.id.shop_number);
            holder.is_on_sale=(TextView)mView.findViewById(R.id.shop_no);

            mView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            mView = convertView;
        }
        ShopMGoodsBean bean = mlist.get(position);
        holder.goods_name.setText(bean.goods_name);
        holder.goods_sn.setText(bean.goods_sn);
        holder.goods_price.setText(bean.goods_price);
        holder.goods_number.setText(bean.goods_number);
        // The is_on_sale value is shown as given, in the view whose id is shop_no.
        holder.is_on_sale.setText(bean.is_on_sale);

        return mView;
    }

    static class ViewHolder {
        public ImageView gridItemImage;
        public TextView goods_name;
        public TextView goods_sn;
        public TextView goods_number;
        public TextView goods_price;
        public TextView is_on_sale;

    }
}
