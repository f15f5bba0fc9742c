/*
 * Feeds a list of GiftBean promotion entries to an AdapterView and builds one row per entry,
 * reusing rows through a ViewHolder kept in each view's tag. The type string is set in the
 * constructor and replaced along with the list by onDateChange. It decides for every row whether
 * the button area is shown. Only when it equals "-1" is that area visible, and a click on it
 * passes the entry's id and act_types to DiscountActivity.Instance.deleteData, which is read at
 * click time.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.GiftBean;
import cn.daldetor.jingcai.page.usercenter.DiscountActivity;

import java.util.List;

public class DiscountAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<GiftBean> mlist;
    /**
     * Mode string that getView compares with "-1". It must not be null because equals is called on
     * it for every row and every click.
     */
    private String mType;
    private Context mContext;


    public DiscountAdapter(Context context, List<GiftBean> list, String type) {
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
        this.mType = type;
    }

    /**
     * Replaces both the list and the mode, then asks the attached view to redraw. The new list is
     * kept by reference, so whatever the caller later does to it shows up on the next redraw.
     */
    public void onDateChange(List<GiftBean> list, String type) {
        this.mlist = list;
        this.mType = type;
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
        // The row id is just the position, so an entry's id shifts whenever entries before it are
        // inserted or removed.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no view is offered for reuse. Otherwise the holder stored by
        // setTag below is read back, which assumes every reused view was built by this adapter.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.discountactivity_item, null);

            holder.number = (TextView) convertView
                    .findViewById(R.id.discount_number);
            holder.name = (TextView) convertView
                    .findViewById(R.id.discount_name);
            holder.issue = (TextView) convertView
                    .findViewById(R.id.discount_issue);
            holder.type = (TextView) convertView
                    .findViewById(R.id.discount_type);
            holder.buttonTV = (TextView) convertView
                    .findViewById(R.id.discount_layoutTV);

            holder.discount_layout = (LinearLayout) convertView.findViewById(R.id.discount_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GiftBean bean = mlist.get(position);
        // The id shown here is the same value passed to deleteData when the button is clicked.
        holder.number.setText(bean.id);
        holder.name.setText("活动名称：" + bean.name);
        holder.issue.setText(bean.supplier_name);
        holder.type.setText("促销类型：" + bean.act_type);
        // -1: deletable entries show the delete button
        if (mType.equals("-1")) {
            holder.discount_layout.setVisibility(View.VISIBLE);
            holder.buttonTV.setText("删除");
        } else {
            // The area is hidden in this branch as well as shown in the other one, because the
            // mode can change through onDateChange while older rows are still being reused.
            holder.discount_layout.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and replaces the previous one, so a click always
        // acts on the entry now shown. The mode is checked again at click time, so after a switch
        // away from "-1" a click does nothing.
        holder.discount_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mType.equals("-1")) {
                    DiscountActivity.Instance.deleteData(bean.id, bean.act_types);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the child views found once per inflated row, so rebinding a reused row skips the
     * findViewById lookups.
     */
    static class ViewHolder {
        public ImageView tbpImg;
        // 活动ID
        public TextView number;
        // 活动名称
        public TextView name;
        // 发行方
        public TextView issue;
        // 活动类型
        public TextView type;
        // 按钮
        public LinearLayout discount_layout;
        public TextView buttonTV;
    }
}
