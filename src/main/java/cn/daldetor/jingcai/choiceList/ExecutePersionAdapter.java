/*
 * Adapts a flat, depth-first list of TreePoint rows to a ListView that looks like a collapsible
 * tree. A row is visible when its parent is the root "0" or its direct parent is expanded;
 * getCount and convertPostion both apply this rule to map visible positions to list indexes.
 * Expansion and selection are stored on the rows, which are shared with the activity along with
 * the ID map. Keyword search expands the path to every match, and submitting copies selected rows
 * into lists on another screen, chosen by the source string.
 */
package cn.daldetor.jingcai.choiceList;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.order.ZhiLingAddActivity;
import cn.daldetor.jingcai.page.patrolShopManage.DailyManageEdit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExecutePersionAdapter extends BaseAdapter {
    /**
     * Operating modes; only ModeSelect shows the per-row select button, and it is the default.
     */
    private static final int ModeClick = 1;
    private static final int ModeSelect = 2;

    /**
     * Declares no members or constraints, so it does not restrict the values passed to
     * setOperateMode.
     */
    public @interface Mode {
    }

    private Context mcontext;
    private List<TreePoint> pointList;
    private String keyword = "";
    /**
     * Replaced in the constructor by the activity's map, used for level and parent lookups.
     */
    private HashMap<String, TreePoint> pointMap = new HashMap<String, TreePoint>();
    private String source = "";
    private int operateMode = ModeSelect;

    private Activity mActivity;

    public ExecutePersionAdapter(Context context, List<TreePoint> list,HashMap<String, TreePoint> pointMap, String source) {
        super();
        this.mcontext = context;
        // The context is cast to Activity, so the adapter must be built with an Activity.
        this.mActivity = (Activity) context;
        this.pointList = list;
        this.pointMap = pointMap;
        this.source = source;
    }

    public void setOperateMode(@Mode int mode) {
        this.operateMode = mode;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Starts from a fully collapsed tree, so an empty keyword leaves only the root rows
        // visible.
        for (TreePoint point : pointList) {
            point.setExpand(false);
        }
        if (!"".equals(keyword)) {
            for (TreePoint point1 : pointList) {
                // Matching is a plain case-sensitive substring test; an expandable match is opened
                // itself and openExpand opens every ancestor, so the match is visible.
                if (point1.getNAME().contains(keyword)) {
                    if (point1.getISLEAF().contains("0")) {
                        point1.setExpand(true);
                    }
                    openExpand(point1);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Walks up parent links, expanding each parent, until it reaches a root-level row, which it
     * expands as well.
     */
    private void openExpand(TreePoint point) {
        if ("0".equals(point.getPARENTID())) {
            point.setExpand(true);
        } else {
            pointMap.get(point.getPARENTID()).setExpand(true);
            openExpand(pointMap.get(point.getPARENTID()));
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        for (TreePoint point : pointList) {
            // Counts the visible rows; only the direct parent's state is checked, which is why
            // collapsing must also close deeper expandable rows.
            if ("0".equals(point.getPARENTID()) || getItemIsExpand(point.getPARENTID())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Looks the ID up by scanning the list; an ID with no row counts as collapsed.
     */
    private boolean getItemIsExpand(String id) {
        for (TreePoint point : pointList) {
            if (id.equals(point.getID())) {
                return point.isExpand();
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return pointList.get(convertPostion(position));
    }

    /**
     * Returns the list index of the position-th visible row. Example: rows A (root, collapsed), B
     * (child of A), C (root): position 1 skips hidden B and returns index 2. Falls back to 0 when
     * the position is beyond the visible rows.
     */
    private int convertPostion(int position) {
        int showCount = 0;
        for (int i = 0; i < pointList.size(); i++) {
            TreePoint point = pointList.get(i);
            if ("0".equals(point.getPARENTID()) || getItemIsExpand(point.getPARENTID())) {
                showCount++;
            }
            if (position == showCount - 1) {
                return i;
            }
        }
        return 0;
    }

    class ViewHolder {
        TextView text;
        ImageView icon;
        ImageButton ib_select;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled rows reuse the ViewHolder stored in their tag instead of looking up the views
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.execute_persion_item, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.ib_select = (ImageButton) convertView.findViewById(R.id.ib_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TreePoint tempPoint = (TreePoint) getItem(position);
        //设置图标
        int level = TreeUtils.getLevel(tempPoint, pointMap);
        // Indents each row by 25 pixels per level, so level 2 gets 50 pixels of left padding.
        holder.icon.setPadding(25 * level, holder.icon.getPaddingTop(),
                0, holder.icon.getPaddingBottom());
        if (tempPoint.getISLEAF().contains("0")) {
            if (!tempPoint.isExpand()) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon .setImageResource(R.drawable.outline_list_collapse);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.outline_list_expand);
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so leaf text stays aligned with
            // its siblings.
            holder.icon.setVisibility(View.INVISIBLE);
        }
        if (operateMode == ModeSelect) {
            holder.ib_select.setVisibility(View.VISIBLE);
            holder.ib_select.setSelected(tempPoint.isSelected());
            // The listener is set on every bind, because a recycled row may now show a different
            // point.
            holder.ib_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onModeSelect(tempPoint);
                }
            });
        } else {
            holder.ib_select.setVisibility(View.GONE);
        }

        //经销商下的人员不可选择
        if (source.equals("jingxiao02") && tempPoint.getISLEAF().equals("02")) {
            holder.ib_select.setVisibility(View.GONE);
            holder.icon.setVisibility(View.INVISIBLE);
        }
        if (keyword != null && !"".equals(keyword)
                && tempPoint.getNAME().contains(keyword)) {
            // Highlights only the first occurrence in red. Example: name "Zhang San", keyword
            // "San": index 6, length 3, giving "Zhang " plus a red "San" and an empty tail.
            int index = tempPoint.getNAME().indexOf(keyword);
            int leg = keyword.length();
            Spanned temp = Html.fromHtml(tempPoint.getNAME().substring(0, index)
                    + "<font color=#FF0000>"
                    + tempPoint.getNAME().substring(index, index + leg)
                    + "</font>"
                    + tempPoint.getNAME().substring(index + leg,
                    tempPoint.getNAME().length()));
            holder.text.setText(temp);
        } else {
            holder.text.setText(tempPoint.getNAME());
        }
        holder.text.setCompoundDrawablePadding(DensityUtil.dip2px(mcontext, 10));
        return convertView;
    }

    public void onItemClick(int position) {
        TreePoint point = (TreePoint) getItem(position);

        //1不可展开 0 可以展开
        if ("1".equals(point.getISLEAF())) {
            // Leaf rows do not toggle; they show their full path, built by getSubmitResult.
            Toast.makeText(mcontext, getSubmitResult(point), Toast.LENGTH_SHORT).show();
        } else {
            if (point.isExpand()) {
                // Expandable descendants are collapsed too. Otherwise their own children would
                // still count as visible under a closed parent.
                for (TreePoint p : pointList) {
                    if (p.getPARENTID().equals(point.getID())) {
                        if (p.getISLEAF().contains("0") ) {
                            p.setExpand(false);
                            collapseChildren(p);
                        }
                    }
                }
                point.setExpand(false);
            } else {
                point.setExpand(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Recursively closes every expandable descendant of parent.
     */
    private void collapseChildren(TreePoint parent) {
        for (TreePoint p : pointList) {
            if (p.getPARENTID().equals(parent.getID()) && p.getISLEAF().contains("0")) {
                p.setExpand(false);
                collapseChildren(p);
            }
        }
    }

    /**
     * A non-"1" node sets the following rows to its new state up to the next node at its own or a higher level. This
     * relies on the depth-first order from updateData. Rows already in a different state are
     * forced to match, not flipped.
     */
    private void onModeSelect(TreePoint point) {
        if (!"1".equals(point.getISLEAF())) {
            // The clicked row is already toggled at this point, so both early returns below still
            // leave its own state changed.
            int id = pointList.indexOf(point);
            boolean selectState = point.isSelected();
            point.setSelected(!selectState);//修改被点击的结点
            if (id == -1) {
                return;
            }
            if (id == pointList.size() - 1) {
                return;
            }
            for (int j = id + 1; j < pointList.size(); j++) {//修改子结点
                TreePoint point1 = pointList.get(j);
                // Stops at the first row whose level is at or above the clicked row's. Example:
                // levels 0,1,2,2,1,0 starting at index 0 set indexes 1 to 4. Hidden rows are
                // changed too, whether expanded or not.
                if (TreeUtils.getLevel(point1, pointMap) <= TreeUtils.getLevel(point, pointMap)) {//选择下一条结点
                    break;
                }
                point1.setSelected(!selectState);
            }
        } else {
            // A person row toggles only itself.
            point.setSelected(!point.isSelected());
        }
        notifyDataSetChanged();
    }

    private void selectPoint() {
        for (int i = 0; i < pointList.size(); i++) {
            System.out.println(pointList.get(i).getNAME() + ">>>>"
                    + pointList.get(i).getID() + ">>>" + pointList.get(i).getPARENTID());
        }
    }

    public boolean addSubimet(String user_id) {
        List<Map<String, String>> addPeopleList = new ArrayList<Map<String, String>>();

        // Collects {name, user_id} maps from the selected rows: in supplier modes only "01"
        // supplier rows, in other modes only "1" person rows, skipping any row whose PID equals
        // the given user_id.
        for (int i = 0; i < pointList.size(); i++) {
            Map<String, String> peopleMap = new HashMap<>();

            //==================== 经销商业务===========================
            if (source.contains("jingxiao")) {
                if (pointList.get(i).getISLEAF().equals("01") && pointList.get(i).isSelected()) {
                    peopleMap.put("name", pointList.get(i).getNAME());
                    peopleMap.put("user_id", pointList.get(i).getPID());
                } else {
                    continue;
                }
                //====================直领业务=================================
            } else {
                if (pointList.get(i).getPID().equals(user_id)) {//去掉当前登录用户
                    continue;
                } else if (pointList.get(i).getISLEAF().equals("1") && pointList.get(i).isSelected()) {
                    peopleMap.put("name", pointList.get(i).getNAME());
                    peopleMap.put("user_id", pointList.get(i).getPID());
                } else {
                    continue;
                }
            }

            if (peopleMap.size() != 0) {
                addPeopleList.add(peopleMap);
            }
        }
        // Each collected person is appended to a list on another screen and that screen's refresh
        // method runs once per person, so it relies on that screen's static instance being set;
        // nothing is called when no row was selected.
        for (int i = 0; i < addPeopleList.size(); i++) {
            if (source.equals("newDaily")) { //新建日志
                DailyManageEdit.instance.peopleList.add(addPeopleList.get(i));
                DailyManageEdit.instance.setPeople(source);
            } else {
                if (source.contains("jingxiao")) { //经销商添加人员list
                    ZhiLingAddActivity.instance.sendpeopleList.add(addPeopleList.get(i));
                    ZhiLingAddActivity.instance.setDoPeople("send");
                } else {
                    if (source.equals("do")) {
                        ZhiLingAddActivity.instance.dopeopleList.add(addPeopleList.get(i));
                    }
                    if (source.equals("send")) {
                        ZhiLingAddActivity.instance.sendpeopleList.add(addPeopleList.get(i));
                    }
                    ZhiLingAddActivity.instance.setDoPeople(source);
                }
            }
        }
        // The activity closes on this result even when nothing was selected.
        return true;
    }

    /**
     * Builds the path from the root down to the row. Example: "Li" under "East" under "Sales"
     * gives "Sales-East-Li-", and the trailing dash is then removed.
     */
    private String getSubmitResult(TreePoint point) {
        StringBuilder result = new StringBuilder();
        addResult(point, result);
        String r = result.toString();
        return r.endsWith("-") ? r.substring(0, r.length() - 1) : r;
    }

    private void addResult(TreePoint point, StringBuilder result) {
        // A null from a missing parent ends the walk, keeping the path built so far.
        if (point == null || result == null) {
            return;
        }
        // Prepending while walking upward puts the root's name first.
        result.insert(0, point.getNAME() + "-");
        if (!"0".equals(point.getPARENTID())) {
            addResult(pointMap.get(point.getPARENTID()), result);
        }
    }
}
