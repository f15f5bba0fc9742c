/*
 * Lists brand names, one TextView per row filled from ChooseBrandBean.brand_name, reusing recycled
 * rows through a ViewHolder kept as the view's tag.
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
import cn.daldetor.jingcai.page.Bean.ChooseBrandBean;

import java.util.List;

public class GoodsScreeningBrandAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Must be non-null; getCount and getView read it directly.
     */
    private List<ChooseBrandBean> mlist;

    public GoodsScreeningBrandAdapter(Context context, List<ChooseBrandBean> list) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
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
        // Ids are positions, so they shift when brands are added or removed.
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
            v = mInflater.inflate(R.layout.goodsscreeningbrande, null);

            holder.name = (TextView) v.findViewById(R.id.classificationgoods_brandTv);
            v.setTag(holder);
        } else {
            // A recycled row already holds its TextView in the tag, so no lookup is repeated.
            holder = (ViewHolder) v.getTag();
        }

        ChooseBrandBean gpBean = mlist.get(position); // 取出list中的item

        // A null brand name shows as an empty row.
        holder.name.setText(gpBean.brand_name);

        return v;
    }

    static class ViewHolder {
        public TextView name;
    }
}
