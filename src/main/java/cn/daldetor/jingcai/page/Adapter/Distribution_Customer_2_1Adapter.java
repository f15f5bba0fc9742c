/*
 * Lists Distribution_Customer_2_1bean entries in one of three row layouts, chosen by an int type.
 * Types 0 and 1 both use customer_2_1_list but bind different fields, and type 2 uses
 * workerdropdown with just a name. onDataChange replaces the list and the type together. Because
 * old rows may still be reused after the type changes, each ViewHolder records the type it was
 * built for, and getView inflates a new row whenever that differs from the current type.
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
import cn.daldetor.jingcai.page.Bean.Distribution_Customer_2_1bean;

import java.util.List;

public class Distribution_Customer_2_1Adapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Distribution_Customer_2_1bean> mlist;
    private Context mContext;
    /**
     * Layout mode read on every getView call; a row is inflated only for 0, 1 or 2.
     */
    private int type;

    public Distribution_Customer_2_1Adapter(Context context,
                                            List<Distribution_Customer_2_1bean> list, int typeTemp) {
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
        this.mContext = context;
        this.type = typeTemp;
    }

    /**
     * Changing the type here makes getView rebuild any reused row whose holder was built for a
     * different type, instead of binding into the wrong layout.
     */
    public void onDataChange(List<Distribution_Customer_2_1bean> list, int typeTemp) {
        this.mlist = list;
        this.type = typeTemp;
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
        ViewHolder holder;

        // The cast on getTag assumes every reused view came from this adapter. For example, a row
        // built under type 0 that reaches getView after onDataChange(list, 2) fails the type check
        // and is replaced by a new workerdropdown row.
        if (convertView == null || ((ViewHolder) convertView.getTag()).type != type) {
            holder = new ViewHolder();
            // The type is recorded so that the check above can later spot a row built for an
            // earlier type.
            holder.type = type;

            if (type == 0) {//渠道顾客
                convertView = mInflater.inflate(R.layout.customer_2_1_list, null);
                holder.user_name = (TextView) convertView.findViewById(R.id.customer_tv1);
                holder.user_amount = (TextView) convertView.findViewById(R.id.customer_tv2);
                holder.user_buytime = (TextView) convertView.findViewById(R.id.customer_tv3);
            }
            if (type == 1) {//下级店家
                // Type 1 uses the same layout as type 0, but maps customer_tv3 to user_sale and
                // also looks up customer_tv4 and customer_tv5.
                convertView = mInflater.inflate(R.layout.customer_2_1_list, null);
                holder.user_name = (TextView) convertView.findViewById(R.id.customer_tv1);
                holder.user_amount = (TextView) convertView.findViewById(R.id.customer_tv2);
                holder.user_sale = (TextView) convertView.findViewById(R.id.customer_tv3);
                holder.user_lirnum = (TextView) convertView.findViewById(R.id.customer_tv4);
                holder.infoo = (TextView) convertView.findViewById(R.id.customer_tv5);
            }

            if (type == 2) {//上级店家
                convertView = mInflater.inflate(R.layout.workerdropdown, null);
                holder.downName = (TextView) convertView.findViewById(R.id.dropName);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Distribution_Customer_2_1bean bean = mlist.get(position);

        if (type == 0) {
            holder.user_name.setText(bean.user_name);
            // An empty amount is shown as "0". For example, "" shows "0" and "120" shows "120".
            holder.user_amount.setText(bean.user_amount.equals("") ? "0" : bean.user_amount);
            holder.user_buytime.setText(bean.user_buytime);
        }
        if (type == 1) {
            holder.user_name.setText(bean.user_name);
            // For this type the amount field shows buy_amout, not user_amount.
            holder.user_amount.setText(bean.buy_amout);
            holder.user_sale.setText(bean.procurement_amount);
            holder.user_lirnum.setText(bean.store_number);

            // An infoo of "0" hides the fifth text view and any other value shows it. Both
            // branches set the visibility, so a reused row never keeps the previous entry's state.
            if (bean.infoo.equals("0")) {
                holder.infoo.setVisibility(View.GONE);
            } else {
                holder.infoo.setVisibility(View.VISIBLE);
            }
        }
        if (type == 2) {
            holder.downName.setText(bean.name);
        }
        return convertView;
    }

    /**
     * One holder class serves all three layouts; only the fields that match the holder's type are
     * filled in.
     */
    static class ViewHolder {
        // 渠道，下级店家，上级店家公共属性
        public TextView user_name, infoo;// 昵称，
        // 渠道
        public TextView user_amount, user_buytime;// 累计消费 会员申请时间
        // 下级店家
        public TextView user_sale, user_lirnum;
        // 上级店家
        public TextView downName;
        // type the row was built for
        public int type;
    }
}
