/*
 * Shows Distribution_orderItemBean order lines as orderitem_list rows with goods name, subtotal
 * and attributes. Rows are reused through a ViewHolder stored in each view's tag. No method
 * replaces the list after construction.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.Distribution_orderItemBean;

import java.util.List;

public class Distribution_orderItemAdapter extends BaseAdapter {
    private List<Distribution_orderItemBean> mlist;
    private LayoutInflater mInflater;
    private Context mContext;

    public Distribution_orderItemAdapter(Context context, List<Distribution_orderItemBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
        mContext = context;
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
        // The row id is just the position in the list.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no view to reuse. Otherwise the cached holder is
        // read back from the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.orderitem_list, null);
            holder.goods_name = (TextView) convertView.findViewById(R.id.orderitem_list_tv1);
            holder.subtotal = (TextView) convertView.findViewById(R.id.orderitem_list_tv2);
            holder.goods_attr = (TextView) convertView.findViewById(R.id.orderitem_list_tv3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Distribution_orderItemBean bean = mlist.get(position);
        holder.goods_name.setText(bean.goods_name);
        // The subtotal string is shown as given with a yuan sign in front. For example, "25.00"
        // shows "¥25.00"; no number formatting or rounding is done.
        holder.subtotal.setText("¥" + bean.subtotal);
        holder.goods_attr.setText(bean.goods_attr);
        return convertView;
    }

    /**
     * Caches the three text views of one order-line row.
     */
    static class ViewHolder {
        public TextView goods_name;
        public TextView subtotal;
        public TextView goods_attr;
    }
}
