/*
 * Fills each list row with either the main-material or the accessory fields of a GoodZuoLiaoBean,
 * chosen by typeZP, and ties the row's checkbox to selection state kept on
 * GoodsZhuPeiManageActivity.Instance. Checking or unchecking a box writes the row's flag into
 * mCBFlag by position and adds or removes the bean's id in MoSelects_z (type "1") or MoSelects_p
 * (type "2"). Each bind then restores the box from mCBFlag, so that activity instance must exist
 * before any row is drawn.
 */
package cn.daldetor.jingcai.page.addgood;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;

import java.util.List;

import org.json.JSONException;

public class GoodsZhuPeiManageAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<GoodZuoLiaoBean> mlist;
    private Context mContext;
    /**
     * Only "1" and "2" bind anything; with any other value getView returns the row without setting
     * its texts or checkbox listener.
     */
    private String typeZP;


    /**
     * The list is kept by reference, so later changes to it show only after notifyDataSetChanged.
     */
    public GoodsZhuPeiManageAdapter(Context context, List<GoodZuoLiaoBean> list, String typeZP) {
        mInflater = LayoutInflater.from(context);
        mlist = list;
        mContext = context;
        this.typeZP = typeZP;
    }

    /**
     * The list and type change together before the refresh, so every visible row is rebound with
     * the new field set and the new selection map.
     */
    public void setChanges(List<GoodZuoLiaoBean> list, String typeZP) {
        mlist = list;
        this.typeZP = typeZP;
        notifyDataSetChanged();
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
        // The id is the position itself, so ids do not follow an item when the list is replaced or
        // reordered.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; its holder rides on the
        // view's tag, so a reused row skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_goods_qingdan_manage_item, null);
            holder.qditem_choice = convertView.findViewById(R.id.qditem_choice);
            holder.checkbox = convertView.findViewById(R.id.qditem_choice_cb);
            holder.zhuliaoadd_name = convertView.findViewById(R.id.zhuliaoadd_name);
            holder.zhuliaoadd_fenliang = convertView.findViewById(R.id.zhuliaoadd_fenliang);
            holder.zhuliaoadd_danjia = convertView.findViewById(R.id.zhuliaoadd_danjia);
            holder.zhuliaoadd_danwei = convertView.findViewById(R.id.zhuliaoadd_danwei);
            holder.zhuliaoadd_zongjia = convertView.findViewById(R.id.zhuliaoadd_zongjia);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches' listeners capture this bean and position, so each bind replaces the
        // previous listener rather than leaving one that points at an earlier row.
        final GoodZuoLiaoBean bean = mlist.get(position);

        if ("1".equals(typeZP)) {
            holder.zhuliaoadd_name.setText(mlist.get(position).zhuname);
            holder.zhuliaoadd_fenliang.setText(mlist.get(position).zhufenliang);
            holder.zhuliaoadd_danjia.setText(mlist.get(position).zhudanjia);
            holder.zhuliaoadd_zongjia.setText(mlist.get(position).zhuzongjia);
            holder.zhuliaoadd_danwei.setText(mlist.get(position).zhudanwei);
            // The listener is attached before setChecked below, so restoring a reused row whose
            // box state differs also runs it for this position, rewriting the same flag and id and
            // clearing yes_or_no.
            holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                GoodsZhuPeiManageActivity.Instance.yes_or_no = false;
                // The try is needed because one of the calls inside declares JSONException.
                try {
                    if (isChecked) {
                        GoodsZhuPeiManageActivity.Instance.mCBFlag.put(position, true);
                        // The id is both key and value, so checking the same item again replaces
                        // its entry rather than adding a second one.
                        GoodsZhuPeiManageActivity.Instance.MoSelects_z.put(bean.zhuid, bean.zhuid);

                    } else {
                        GoodsZhuPeiManageActivity.Instance.mCBFlag.put(position, false);
                        GoodsZhuPeiManageActivity.Instance.MoSelects_z.remove(bean.zhuid);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            });
            // The box state comes from mCBFlag by position, not from the recycled view, so
            // scrolling does not carry one row's check onto another.
            holder.checkbox.setChecked(GoodsZhuPeiManageActivity.Instance.mCBFlag.get(position));

        }

        // Mirrors the "1" branch with the pei fields and MoSelects_p; the two maps are kept apart
        // by typeZP.
        if ("2".equals(typeZP)) {
            holder.zhuliaoadd_name.setText(mlist.get(position).peiname);
            holder.zhuliaoadd_fenliang.setText(mlist.get(position).peifenliang);
            holder.zhuliaoadd_danjia.setText(mlist.get(position).peidanjia);
            holder.zhuliaoadd_zongjia.setText(mlist.get(position).peizongjia);
            holder.zhuliaoadd_danwei.setText(mlist.get(position).peidanwei);
            holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                GoodsZhuPeiManageActivity.Instance.yes_or_no = false;
                try {
                    if (isChecked) {
                        GoodsZhuPeiManageActivity.Instance.mCBFlag.put(position, true);
                        GoodsZhuPeiManageActivity.Instance.MoSelects_p.put(bean.peiid, bean.peiid);
                    } else {
                        GoodsZhuPeiManageActivity.Instance.mCBFlag.put(position, false);
                        GoodsZhuPeiManageActivity.Instance.MoSelects_p.remove(bean.peiid);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            });
            holder.checkbox.setChecked(GoodsZhuPeiManageActivity.Instance.mCBFlag.get(position));
        }

        return convertView;
    }

    /**
     * Holds the views found once per inflated row, so rebinding only sets text and listener.
     */
    static class ViewHolder {
        public TextView zhuliaoadd_name;
        public TextView zhuliaoadd_fenliang;
        public TextView zhuliaoadd_danjia;
        public TextView zhuliaoadd_danwei;
        public TextView zhuliaoadd_zongjia;
        public ImageView qditem_choice;
        public CheckBox checkbox;

    }
}
