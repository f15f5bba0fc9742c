/*
 * Binds ShopAgoodsBeanHot items to shop_griditem grid cells, reusing cells through a ViewHolder
 * kept as the view tag. getView loads the thumbnail, sets the name, and then picks which prices
 * and which badge to show. That choice depends on the uid given at construction and on the bean's
 * isapplyagency, is_on_price, isagency and promote_price strings.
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
import cn.daldetor.jingcai.page.Bean.ShopAgoodsBeanHot;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import java.util.List;

public class ShopAgoodsHotAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ShopAgoodsBeanHot> mlist;
    private Context mContext;
    /**
     * Fixed for the adapter's life, so every cell takes the same side of the uid check in getView;
     * it is compared with equals, so it must not be null.
     */
    private  String uid;

    public ShopAgoodsHotAdapter(Context context, List<ShopAgoodsBeanHot> date,String uid) {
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
        // With no recycled view, a cell is inflated and its child views are looked up once; with
        // one, the holder from its tag is reused, and every field shown below must be rewritten
        // because it still holds an earlier row.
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
        ShopAgoodsBeanHot bean = mlist.get(position);
        String thumb = bean.thumb;
        holder.gridItemImage.setTag(thumb);
        // ic_launcher is shown while loading and on failure; the thumb URL is set as the image
        // view's tag just before the request.
        ImageLoaderUtil.getImage(mContext, holder.gridItemImage,
                thumb,
                R.drawable.ic_launcher,//加载时显示的图片
                R.drawable.ic_launcher,//加载失败时显示的图片
                0, 0);
        holder.gridItemName.setText(bean.name);
        // With uid "0", every price field and the badge are hidden; since uid never changes within
        // one adapter, no cell of this adapter is later bound through the other branch.
        if(uid.equals("0")){
            holder.gridItemShopprice.setVisibility(View.GONE);
            holder.gridItemMarketprice.setVisibility(View.GONE);
            holder.shop_suggested_price.setVisibility(View.GONE);
            holder.shop_profit_price.setVisibility(View.GONE);
            holder.shop_dl.setVisibility(View.GONE);
        }else{
            holder.gridItemMarketprice.setText("市场采购价:"+bean.market_price);
            holder.shop_profit_price.setText(bean.profit_price);
            // These two are set back to visible on each bind because a recycled cell may have had
            // them hidden by the isagency "0" case below.
            holder.gridItemShopprice.setVisibility(View.VISIBLE);
            holder.shop_suggested_price.setVisibility(View.VISIBLE);

            // The badge is agent_sq when isapplyagency is "0" and agent_sq_y otherwise; the
            // approved case below may replace it with agent_y.
            if(bean.isapplyagency.equals("0")){//未申请代理
                holder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
            }else{//申请代理
                holder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
            }

            // When is_on_price is "0", an isagency of "0" hides the shop and suggested prices and
            // fills the market and profit fields with fixed text; any other isagency shows the
            // prices and switches the badge to agent_y.
            if(bean.is_on_price.equals("0")){//经销价为空
                if(bean.isagency.equals("0")){//未审核通过
                    holder.gridItemShopprice.setVisibility(View.GONE);
                    holder.shop_suggested_price.setVisibility(View.GONE);
                    holder.gridItemMarketprice.setText("市场采购价:签约后查看");
                    holder.shop_profit_price.setText("签约后查看");
                }else{//审核通过
                    holder.shop_dl.setBackgroundResource(R.drawable.agent_y);
                    // An empty promote_price falls back to shop_price: promote "" with shop "120"
                    // shows "120", while promote "99" shows "99". The other is_on_price branch
                    // applies the same rule.
                    if(bean.promote_price.equals("")){
                        holder.gridItemShopprice.setText(bean.shop_price);
                    }else{
                        holder.gridItemShopprice.setText(bean.promote_price);
                    }
                    holder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
                }
            }else{//经销价为开
                if(bean.promote_price.equals("")){
                    holder.gridItemShopprice.setText(bean.shop_price);
                }else{
                    holder.gridItemShopprice.setText(bean.promote_price);
                }
                holder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
            }
        }
        return mView;
    }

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
