/*
 * Binds ShopAgoodsBeanNew items into the same shop_griditem grid cell, reusing cells through a
 * ViewHolder kept in the view tag. getView sets only the thumbnail and the name. The price fields
 * and the badge keep whatever the layout or an earlier bind left, except that a uid of "0" hides
 * them.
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
import cn.daldetor.jingcai.page.Bean.ShopAgoodsBeanNew;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class ShopAgoodsNewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ShopAgoodsBeanNew> mlist;
    private Context mContext;
    /**
     * Set once in the constructor and compared with equals in getView, so it must be non-null.
     */
    private  String uid;

    public ShopAgoodsNewAdapter(Context context, List<ShopAgoodsBeanNew> date, String uid) {
        mInflater = LayoutInflater.from(context);
        this.mlist = date;
        this.mContext=context;
        this.uid=uid;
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
    @SuppressLint({ "ViewHolder", "InflateParams" })@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView;
        ViewHolder holder;
        // With no recycled view, a new cell is inflated and its child views are looked up once;
        // with one, the holder stored in its tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            mView = mInflater.inflate(R.layout.shop_griditem, null);
            holder.gridItemImage = (ImageView) mView.findViewById(R.id.shop_gridItemImage);
            holder.shop_dl=(ImageView)mView.findViewById(R.id.shop_dl);
            holder.gridItemName = (TextView) mView.findViewById(R.id.shop_gridItemName);
            holder.gridItemShopprice=(TextView)mView.findViewById(R.id.shop_gridItemShopprice);
            holder.gridItemMarketprice=(TextView)mView.findViewById(R.id.shop_gridItemMarketprice);
            holder.shop_suggested_price=(TextView)mView.findViewById(R.id.shop_suggested_price);
            holder.shop_profit_price=(TextView)mView.findViewById(R.id.shop_profit_price);

            mView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
            mView=convertView;
        }
        ShopAgoodsBeanNew bean = mlist.get(position);
        String thumb = bean.thumb;
        holder.gridItemImage.setTag(thumb);
        // The URL is set as the image tag just before ImageLoaderUtil starts loading, and
        // ic_launcher is shown while loading and on failure.
        ImageLoaderUtil.getImage(mContext, holder.gridItemImage,
                thumb,
                R.drawable.ic_launcher,//加载时显示的图片
                R.drawable.ic_launcher,//加载失败时显示的图片
                0, 0);
        holder.gridItemName.setText(bean.name);


        // Only the hiding case exists here: because uid is fixed per adapter, either every cell
        // hides these views or none of them is touched.
        if(uid.equals("0")){
            holder.gridItemShopprice.setVisibility(View.GONE);
            holder.gridItemMarketprice.setVisibility(View.GONE);
            holder.shop_suggested_price.setVisibility(View.GONE);
            holder.shop_profit_price.setVisibility(View.GONE);
            holder.shop_dl.setVisibility(View.GONE);
        }

        return mView;
    }
    /**
     * Holds the child views found at inflation; shop_dl and the price fields are looked up but are
     * changed only in the uid "0" case.
     */
    static class ViewHolder {
        public ImageView gridItemImage;
        public TextView gridItemName;
        public TextView gridItemShopprice;
        public TextView gridItemMarketprice;
        public TextView shop_suggested_price;
        public ImageView shop_dl;
        public TextView shop_profit_price;
    }
}
