/*
 * Lists ShopMOrderBean orders in uc_tobepaiditem rows. Each row shows the order's time, number,
 * amount and a combined status, plus a goods thumbnail fetched through ImageUtil.img.imgBitmap
 * with a callback. onDateChange swaps in a new list and calls notifyDataSetChanged so the list
 * view redraws from it. Rows are recycled through a ViewHolder held in the view tag.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.page.Bean.ShopMOrderBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;

import java.util.List;

public class ShopOAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ShopMOrderBean> mlist;
    private Context mContext;

    public ShopOAdapter(Context context, List<ShopMOrderBean> date) {
        mInflater = LayoutInflater.from(context);
        this.mlist = date;
        this.mContext = context;
    }

    /**
     * Replaces the reference rather than the contents, so later changes to the old list no longer
     * reach this adapter.
     */
    public void onDateChange(List<ShopMOrderBean> date) {
        this.mlist = date;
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
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            mView = mInflater.inflate(R.layout.uc_tobepaiditem, null);
            holder.tbpImg = (ImageView) mView.findViewById(R.id.tbpImg);
            holder.tbptime = (TextView) mView.findViewById(R.id.tbptime);
            holder.tbpsn = (TextView) mView.findViewById(R.id.tbpsn);
            holder.tbptotal = (TextView) mView.findViewById(R.id.tbptotal);
            holder.tbpstatus = (TextView) mView.findViewById(R.id.tbpstatus);
            mView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            mView = convertView;
        }
        ShopMOrderBean bean = mlist.get(position);
        String thumb = bean.goods_thumb;
        holder.tbpImg.setTag(thumb);
        // Clears the picture left from a recycled row, so it is not shown while the new thumbnail
        // loads or when no load is started.
        holder.tbpImg.setImageDrawable(null);
        ViewGroup.LayoutParams params = holder.tbpImg.getLayoutParams();
        // The load runs only with a non-zero layout width and height and a non-null thumb;
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are non-zero, so they pass this check and are
        // passed on as sizes.
        if (params.width != 0 && params.height != 0 && thumb != null) {
            holder.tbpImg.setTag(thumb);

            ImageUtil.img.imgBitmap(holder.tbpImg, thumb, params.width, params.height, new ImageLoaderImg.imageInterface() {
                @Override
                public void imageload(Bitmap bitmap) {
                    // A null bitmap shows ic_launcher instead of leaving the view empty.
                    if (bitmap != null) {
                        holder.tbpImg.setImageBitmap(bitmap);
                    } else {
                        holder.tbpImg.setImageResource(R.drawable.ic_launcher);
                    }

                }
            });
        }
        holder.tbptime.setText(bean.add_time);
        holder.tbpsn.setText(bean.order_sn);
        holder.tbptotal.setText(bean.order_amount);
        // The three status strings are joined with no separator; for example, "1", "0" and "2"
        // give "102".
        holder.tbpstatus.setText(bean.order_status + bean.pay_status + bean.shipping_status);

        return mView;
    }


    static class ViewHolder {
        public ImageView tbpImg;
        public TextView tbptime;
        public TextView tbpsn;
        public TextView tbptotal;
        public TextView tbpstatus;
    }

}
