/*
 * Shows customized products as grid cells: a launcher-icon placeholder replaced by the image
 * ImageLoaderUtil loads, the name, and, unless uid is "0", a selling price and a struck-through
 * market price. Recycled cells are rebound through a ViewHolder kept as the view's tag.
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
import cn.daldetor.jingcai.page.Bean.GoodsProductBean;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class GoodsProductAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<GoodsProductBean> mlist;
    private Context mContext;
    /**
     * Must be non-null, since getView calls equals on it for every cell; "0" hides both price
     * lines.
     */
    private String uid;

    public GoodsProductAdapter(Context context, List<GoodsProductBean> list, String uid) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
        this.mContext = context;
        this.uid = uid;
    }

    //Item数量
    public int getCount() {
        return mlist.size();
    }

    //Item数据
    public Object getItem(int position) {
        return mlist.get(position);
    }

    //Item的ID
    public long getItemId(int position) {
        // Ids are positions and shift when the list changes.
        return position;
    }

    //Item的View

    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {

        // 自定义视图
        ViewHolder holder = null;
        View v = convertView;

        // 获取list_item布局文件的视图
        if (convertView == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.griditem, null); //  定制的产品分类
            holder.gridItemImage = (ImageView) v.findViewById(R.id.gridItemImage);
            holder.gridItemName = (TextView) v.findViewById(R.id.gridItemName);
            holder.gridItemShopprice = (TextView) v.findViewById(R.id.gridItemShopprice);
            holder.gridItemMarketprice = (TextView) v.findViewById(R.id.gridItemMarketprice);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        GoodsProductBean gpBean = mlist.get(position); // 取出list中的item

        // Resetting to the launcher icon first keeps a recycled cell from showing the previous
        // product's picture until the new image arrives.
        holder.gridItemImage.setImageResource(R.drawable.ic_launcher);
        String image = gpBean.image;
        holder.gridItemImage.setTag(image);
        ImageLoaderUtil.getImage(mContext, holder.gridItemImage, gpBean.image, R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);

        holder.gridItemName.setText(gpBean.name);
        // uid never changes after construction, so every cell takes the same branch and GONE never
        // needs undoing.
        if (uid.equals("0")) {
            holder.gridItemShopprice.setVisibility(View.GONE);
            holder.gridItemMarketprice.setVisibility(View.GONE);
        } else {
            // promote_price must be non-null; empty shows shop_price, any other value, such as
            // "79", is shown instead.
            if (gpBean.promote_price.equals("")) {
                holder.gridItemShopprice.setText(gpBean.shop_price);
            } else {
                holder.gridItemShopprice.setText(gpBean.promote_price);
            }
            holder.gridItemMarketprice.setText(gpBean.market_price);
            // Strike-through is added to the paint's existing flags.
            holder.gridItemMarketprice.getPaint().setFlags(holder.gridItemMarketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        return v;
    }

    static class ViewHolder {
        public ImageView gridItemImage;
        public TextView gridItemName;
        public TextView gridItemShopprice;
        public TextView gridItemMarketprice;
    }
}
