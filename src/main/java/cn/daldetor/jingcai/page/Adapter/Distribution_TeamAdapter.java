/*
 * Drives several team-management lists from one adapter class. The int type passed to the
 * constructor chooses both the row layout and which Distribution_TeamBean fields are bound. Types
 * 1 and 4 share uc_team_list, type 2 uses ps_manage_itme and type 3 uses team_shopmanageitem. Each
 * row's ViewHolder is cached in its tag. The type never changes after construction, so every
 * reused row already has the current layout. setChange swaps only the list.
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
import cn.daldetor.jingcai.page.Bean.Distribution_TeamBean;

import java.util.List;

public class Distribution_TeamAdapter extends BaseAdapter {
    private List<Distribution_TeamBean> mlist;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Set once in the constructor. getView inflates a row only for 1, 2, 3 or 4.
     */
    private int type;

    public Distribution_TeamAdapter(Context context, List<Distribution_TeamBean> list, int listType) {
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
        type = listType;
        mContext = context;
    }

    /**
     * Only the list is replaced before the redraw, so the layout type from the constructor still
     * applies to every row.
     */
    public void setChange(List<Distribution_TeamBean> list, int listType) {
        mlist = list;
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
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Reused rows are not checked against the type. That works because the type is set only in
        // the constructor, so all rows share one layout.
        if (convertView == null) {
            holder = new ViewHolder();
            // Types 1 and 4 do the same lookups on the same layout and are bound the same way
            // below.
            if (type == 1) {//我的团队
                convertView = mInflater.inflate(R.layout.uc_team_list, null);
                holder.user_name = (TextView) convertView.findViewById(R.id.uc_team_tv1);
                holder.user_amount = (TextView) convertView.findViewById(R.id.uc_team_tv2);
                holder.bumen = (TextView) convertView.findViewById(R.id.uc_team_tv3);
                holder.cat_name = (TextView) convertView.findViewById(R.id.uc_team_tv4);
                holder.uc_team_imgarrow = (ImageView) convertView.findViewById(R.id.uc_team_imgarrow);
            }
            if (type == 4) {//渠道下级分享者
                convertView = mInflater.inflate(R.layout.uc_team_list, null);
                holder.user_name = (TextView) convertView.findViewById(R.id.uc_team_tv1);
                holder.user_amount = (TextView) convertView.findViewById(R.id.uc_team_tv2);
                holder.bumen = (TextView) convertView.findViewById(R.id.uc_team_tv3);
                holder.cat_name = (TextView) convertView.findViewById(R.id.uc_team_tv4);
                holder.uc_team_imgarrow = (ImageView) convertView.findViewById(R.id.uc_team_imgarrow);
            }
            if (type == 2) {//拓店管理
                // The type-2 row gets the largest set of lookups. Every holder field found here is
                // filled in by the type-2 binding block below.
                convertView = mInflater.inflate(R.layout.ps_manage_itme, null);
                holder.usernameLayout = (LinearLayout) convertView.findViewById(R.id.ps_manage_itme_usernameLayout);
                holder.username = (TextView) convertView.findViewById(R.id.ps_manage_itme_username);
                holder.addtime = (TextView) convertView.findViewById(R.id.ps_manage_itme_addtime);
                holder.address = (TextView) convertView.findViewById(R.id.ps_manage_itme_address);
                holder.staus = (TextView) convertView.findViewById(R.id.ps_manage_itme_staus);
                holder.result = (TextView) convertView.findViewById(R.id.ps_manage_itme_result);
                holder.reach = (TextView) convertView.findViewById(R.id.ps_manage_itme_reach);
                holder.editclick = (TextView) convertView.findViewById(R.id.ps_manage_itme_editclick);
                holder.outshopclick = (TextView) convertView.findViewById(R.id.ps_manage_itme_outshopclick);
                holder.reachTime = (TextView) convertView.findViewById(R.id.ps_manage_itme_reachTime);
                holder.checkTime = (TextView) convertView.findViewById(R.id.ps_manage_itme_checkTime);
                holder.check = (TextView) convertView.findViewById(R.id.ps_manage_itme_check);

                holder.checkName = (TextView) convertView.findViewById(R.id.ps_manage_itme_checkName);
                holder.changjiaName = (TextView) convertView.findViewById(R.id.ps_manage_itme_changjiaName);
                holder.addtimeTV = (TextView) convertView.findViewById(R.id.ps_manage_itme_addtimeTV);
                holder.leavetimeTV = (TextView) convertView.findViewById(R.id.ps_manage_itme_leavetimeTV);
            }

            if (type == 3) {//合作商店管理
                // Type 3 looks up the four text views of a partner-shop row.
                convertView = mInflater.inflate(R.layout.team_shopmanageitem, null);
                holder.teamShopManage_name = (TextView) convertView.findViewById(R.id.teamShopManage_name);
                holder.teamShopManage_address = (TextView) convertView.findViewById(R.id.teamShopManage_address);
                holder.teamShopManage_libraryNum = (TextView) convertView.findViewById(R.id.teamShopManage_libraryNum);
                holder.teamShopManage_sale = (TextView) convertView.findViewById(R.id.teamShopManage_sale);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Distribution_TeamBean bean = mlist.get(position);
        if (type == 1 || type == 4) {
            holder.user_name.setText(bean.user_name);
            // An empty amount is shown as "0". Department and position are shown with fixed
            // Chinese label prefixes.
            holder.user_amount.setText(bean.amount.equals("") ? "0" : bean.amount);
            holder.bumen.setText("部门：" + bean.bumen);
            holder.cat_name.setText("职务：" + bean.cat_name);
        }
        if (type == 2) {
            holder.addtime.setText(bean.add_time);
            holder.address.setText(bean.sign_in_address);
            holder.staus.setText(bean.status);
            holder.result.setText(bean.xun_result);
            holder.username.setText(bean.user_name);

            // On every type-2 bind the add-time and leave-time labels are hidden, and so are the
            // edit and out-of-shop texts further down, whatever the entry holds.
            holder.leavetimeTV.setVisibility(View.GONE);
            holder.addtimeTV.setVisibility(View.GONE);

            holder.checkName.setText("上级检核人：" + bean.superior_user_name);
            holder.changjiaName.setText("厂家检核人：" + bean.supplier_user_name);
            // The check field shows is_true, while the reach field shows is_check. Keep this
            // pairing when changing the layout bindings.
            holder.check.setText(bean.is_true);
            //状态
            holder.reach.setText(bean.is_check);
            holder.reachTime.setText(bean.comment_time);
            holder.checkTime.setText(bean.superior_time);

            // Only a user_name of exactly "no" hides the whole name block; any other value,
            // including an empty string, shows it. Both states are set, so a reused row is always
            // correct.
            if (bean.user_name.equals("no")) {
                holder.usernameLayout.setVisibility(View.GONE);
            } else {
                holder.usernameLayout.setVisibility(View.VISIBLE);
            }

            holder.editclick.setVisibility(View.GONE);
            holder.outshopclick.setVisibility(View.GONE);

        }
        if (type == 3) {
            // The shop name comes from user_name. store_number fills the monthly purchase label
            // and buy_number fills the monthly sales label, each after a fixed Chinese prefix.
            holder.teamShopManage_name.setText(bean.user_name);
            holder.teamShopManage_address.setText("地址：" + bean.address);
            holder.teamShopManage_libraryNum.setText("本月采购：" + bean.store_number);
            holder.teamShopManage_sale.setText("本月销售：" + bean.buy_number);
        }
        return convertView;
    }

    /**
     * One holder class serves all four layouts. For any row, only the fields that belong to its
     * own layout are assigned; the rest stay null.
     */
    static class ViewHolder {
        // 我的团队，拓店管理
        public TextView user_name;
        // 我的团队
        public TextView bumen, cat_name;
        public ImageView uc_team_imgarrow;
        // 拓店管理
        public LinearLayout reachLayout, checkLayout, usernameLayout;
        public TextView username, addtime, address, staus, result, reach, reachTime, editclick, outshopclick, checkTime, check;
        public TextView checkName, changjiaName;

        public TextView addtimeTV;
        public TextView leavetimeTV;

        public TextView teamShopManage_name, teamShopManage_address, teamShopManage_libraryNum, teamShopManage_sale;

        public TextView keyword;

        public TextView user_amount, user_buytime;
    }

}
