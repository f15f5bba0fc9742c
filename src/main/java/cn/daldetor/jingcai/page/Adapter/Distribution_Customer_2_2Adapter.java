/*
 * Binds Distribution_Customer_2_2bean entries to customer_2_2_list rows showing name, add time and
 * address, with a ViewHolder cached in each row's tag. onDateChange replaces the list and triggers
 * a redraw.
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
import cn.daldetor.jingcai.page.Bean.Distribution_Customer_2_2bean;

import java.util.List;

public class Distribution_Customer_2_2Adapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Distribution_Customer_2_2bean> mlist;
    private Context mContext;

    public Distribution_Customer_2_2Adapter(Context context,
                                            List<Distribution_Customer_2_2bean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
        this.mContext = context;
    }

    /**
     * The list is swapped by reference and notifyDataSetChanged rebinds the visible rows against
     * it.
     */
    public void onDateChange(List<Distribution_Customer_2_2bean> list) {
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
        // The row id is the position, so it shifts when entries are inserted or removed earlier in
        // the list.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no view to reuse. Otherwise the holder from the
        // view's tag is reused, which assumes that view came from this adapter.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.customer_2_2_list, null);

            holder.user_name = (TextView) convertView
                    .findViewById(R.id.customer2_tv1);
            holder.user_addtime = (TextView) convertView
                    .findViewById(R.id.customer2_tv2);
            holder.user_address = (TextView) convertView
                    .findViewById(R.id.customer2_tv3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Distribution_Customer_2_2bean bean = mlist.get(position);
        holder.user_name.setText(bean.user_name);
        holder.user_addtime.setText(bean.user_addtime);

        // An empty address shows a fixed placeholder message instead. The field must not be null
        // because equals is called on it.
        if (bean.address.equals("")) {
            holder.user_address.setText("暂没有位置信息");
        } else {
            holder.user_address.setText(bean.address);
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView user_name, user_addtime, user_address;
    }
}
