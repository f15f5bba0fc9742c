/*
 * Fetches a people hierarchy with one POST to the Instruction departments_new endpoint and shows
 * it as a searchable, expandable tree for picking people. The "source" extra picks both the "info"
 * value sent and the branch of the reply that is parsed: supplier rows, optionally with their
 * division people, or a department, category and person hierarchy. The reply is flattened into
 * TreePoint rows linked to parents by generated string IDs and handed to ExecutePersionAdapter,
 * which shares pointList and pointMap with this activity. updateData then indexes the rows by ID
 * and sorts them depth-first, the order the adapter's visibility and selection logic rely on.
 */
package cn.daldetor.jingcai.choiceList;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExecutePersion extends BaseActivity {

    private EditText et_filter;
    private ListView listView;
    private ExecutePersionAdapter adapter;
    /**
     * Flat list of every tree row, handed by reference to the adapter, so the shuffle and sort
     * below reorder the same list the adapter reads.
     */
    private List<TreePoint> pointList = new ArrayList<TreePoint>();
    /**
     * Row ID to row index, also shared with the adapter; filled only in updateData, so level and
     * parent lookups work only after that call.
     */
    private HashMap<String, TreePoint> pointMap = new HashMap<String, TreePoint>();
    /**
     * Caller-supplied mode string; "jingxiao01" and "jingxiao02" select supplier data, and the
     * adapter also uses it to decide where the selected people are delivered.
     */
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.execute_persion);
        AppClose.getInstance().addActivity(this);

        // Must be read before init, because initData calls source.equals at once; an intent
        // without this extra makes that call throw.
        source = getIntent().getStringExtra("source");
        init();
        // Runs after init because the listeners are attached to views that init looks up.
        addListener();
    }


    public void init() {
        TextView addInstructPeopleSubmit = (TextView) findViewById(R.id.addInstructPeopleSubmit);
        listView = (ListView) findViewById(R.id.execute_persion);
        et_filter = (EditText) findViewById(R.id.et_filter);
        initData();

        ImageButton back = (ImageButton) findViewById(R.id.oexecute_persion_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加列表 反馈
        addInstructPeopleSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The adapter exists only after a successful reply, so tapping submit earlier does
                // nothing; the screen closes only when addSubimet returns true.
                if (adapter != null) {
                    if (adapter.addSubimet(sps.getString("user_id", ""))) {
                        finish();
                    }
                }
            }
        });
    }

    private void initData() {
        // Maps the mode to the "info" field of the request: "jingxiao01" sends "1", "jingxiao02"
        // sends "2", and every other source sends "0".
        String person_source = "0";
        if (source.equals("jingxiao01")) {
            person_source = "1";
        }
        if (source.equals("jingxiao02")) {
            person_source = "2";
        }
        String sendUrl = AddressData.URLhead + "?c=Instruction&a=departments_new";
        JSONObject sendjson1 = new JSONObject();
        try {
            sendjson1.put("user_id", sps.getString("user_id", ""));
            sendjson1.put("supplier_name", "");
            sendjson1.put("info", person_source);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("outp", sendjson1.toString());
        JsonObjectRequest pointRequest = new JsonObjectRequest(
                Request.Method.POST, sendUrl, sendjson1,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Any errcode other than "0" closes the screen and shows the server's
                            // errorMessage instead of building the tree.
                            if (response.getString("errcode").equals("0")) {
                                JSONObject data = response
                                        .getJSONObject("data");

                                // Each new row first increments i, so row IDs are "1001", "1002"
                                // and so on in creation order; a top-level row gets parent "0".
                                int i = 1000;//初始ID
                                int j = 0;//记录遍历类别时上一级ID
                                int k = 0;//记录遍历人员时上一级ID

                                //=============================================经销商===============================================
                                if (source.contains("jingxiao")) {
                                    // This local names the JSON array key and shadows the field,
                                    // which is why the mode is read through
                                    // ExecutePersion.this.source: "jingxiao01" reads "supplier",
                                    // any other supplier mode reads "supplier_list".
                                    String source = "supplier";
                                    if (!ExecutePersion.this.source.equals("jingxiao01")) {
                                        source = "supplier_list";
                                    }
                                    // getString returns the text "null" for a JSON null, so a null
                                    // array is skipped and the tree stays empty; a missing key
                                    // throws and ends the parse.
                                    if (!data.getString(source).equals("null")) {
                                        JSONArray point = data
                                                .getJSONArray(source);
                                        for (int pointNum1 = 0; pointNum1 < point.length(); pointNum1++) {
                                            i++;
                                            String name = point
                                                    .getJSONObject(pointNum1)
                                                    .getString("supplier_name");
                                            String userId = point
                                                    .getJSONObject(pointNum1)
                                                    .getString("user_id");
                                            // A supplier row: marked "01" (expandable), parented
                                            // to the root "0", and carrying the supplier's user_id
                                            // as PID, which addSubimet later sends.
                                            pointList.add(new TreePoint(i + "",
                                                    userId, name, "0", "01",
                                                    pointNum1));

                                            if (ExecutePersion.this.source
                                                    .equals("jingxiao02")) {
                                                if (!point.getJSONObject(pointNum1)
                                                        .getString("division_person")
                                                        .equals("null")) {
                                                    JSONArray division_person = point.getJSONObject(pointNum1)
                                                            .getJSONArray("division_person");
                                                    for (int s = 0; s < division_person.length(); s++) {
                                                        if (s == 0) {
                                                            // On the first child i still holds the supplier's
                                                            // ID, so j becomes the parent ID; e.g. supplier 1001
                                                            // gets children 1002, 1003 with parent "1001".
                                                            j = i;
                                                        }
                                                        i++;
                                                        String name_type = division_person
                                                                .getJSONObject(s)
                                                                .getString("name");
                                                        // Division people are marked "02" with an empty PID;
                                                        // the adapter hides their select button in
                                                        // jingxiao02 mode, and addSubimet never collects
                                                        // them.
                                                        pointList.add(new TreePoint(
                                                                i + "", "", name_type,
                                                                j + "", "02", s));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    //===============================================直领=======================================
                                } else {
                                    // Direct mode builds three levels: department ("01"), category
                                    // ("02") and person ("1"), each parented to the row built just
                                    // before its group.
                                    if (!data.getString("department").equals("null")) {
                                        //人员分类
                                        JSONArray department = data
                                                .getJSONArray("department");
                                        for (int pointNum1 = 0; pointNum1 < department
                                                .length(); pointNum1++) {
                                            i++;
                                            String name1 = department
                                                    .getJSONObject(pointNum1)
                                                    .getString("cat_name");
                                            pointList.add(new TreePoint(i + "", "",
                                                    name1, "0", "01",
                                                    pointNum1));
                                            if (!department.getJSONObject(pointNum1)
                                                    .getString("division_category")
                                                    .equals("null")) {

                                                //经销商类别
                                                JSONArray division_category = department.getJSONObject(pointNum1)
                                                        .getJSONArray("division_category");
                                                for (int pointNum2 = 0; pointNum2 < division_category.length(); pointNum2++) {
                                                    if (pointNum2 == 0) {
                                                        // Holds the department's ID for all of its
                                                        // categories, captured before i moves on to the
                                                        // first category.
                                                        j = i;
                                                    }
                                                    i++;
                                                    String name2 = division_category
                                                            .getJSONObject(pointNum2)
                                                            .getString("cat_name");
                                                    pointList.add(new TreePoint(
                                                            i + "", "", name2,
                                                            j + "", "02",
                                                            pointNum2));
                                                    if (!division_category.getJSONObject(pointNum2)
                                                            .getString("division_person")
                                                            .equals("null")) {

                                                        //经销商类别人员
                                                        JSONArray division_person = division_category.getJSONObject(pointNum2)
                                                                .getJSONArray("division_person");
                                                        for (int s = 0; s < division_person.length(); s++) {
                                                            if (s == 0) {
                                                                // Captured before the first person of each category:
                                                                // department 1001, category 1002, people 1003 and
                                                                // 1004 all get parent "1002"; a second category
                                                                // becomes 1005 and its people get parent "1005".
                                                                k = i;
                                                            }
                                                            i++;
                                                            String name_type = division_person
                                                                    .getJSONObject(s)
                                                                    .getString("name");
                                                            String user_id = division_person
                                                                    .getJSONObject(s)
                                                                    .getString("user_id");
                                                            // People are the only "1" rows: not expandable,
                                                            // selectable one by one, and the only rows
                                                            // addSubimet takes in direct mode.
                                                            pointList.add(new TreePoint(
                                                                    i + "", user_id,
                                                                    name_type, k
                                                                    + "", "1", s));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // The adapter receives the same list and map objects, so it sees
                                // the reordering and the map entries added by updateData.
                                adapter = new ExecutePersionAdapter(
                                        ExecutePersion.this, pointList,
                                        pointMap, ExecutePersion.this.source);
                                listView.setAdapter(adapter);

                                // The sort in updateData sets the final order from parent links
                                // and DISPLAY_ORDER alone, so the shuffled order does not decide
                                // where rows end up.
                                Collections.shuffle(pointList);//随机排序
                                updateData();

                            } else {
                                // Closes the screen before the toast; the toast is built with the
                                // activity as its context.
                                finish();
                                Toast.makeText(ExecutePersion.this,
                                        response.getString("errorMessage"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Network or server failures leave the screen open with no rows and only show a
                // short prompt to reload.
                Toast.makeText(ExecutePersion.this, "请重新加载数据",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // The tag lets the shared Volley queue cancel requests carrying it.
        pointRequest.setTag("ExecutePersion22");
        Myapplication.getHttpQueues().add(pointRequest);
    }

    public void addListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are visible-row positions; the adapter maps them to list indexes.
                adapter.onItemClick(position);
            }
        });

        et_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, re-runs the filter with the full current
                // text.
                searchAdapter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void searchAdapter(Editable s) {
        // Text typed before the reply arrives is not stored, so it has no effect once the tree
        // appears.
        if (adapter != null) {
            adapter.setKeyword(s.toString());
        }
    }

    private void updateData() {
        // The map has to be complete before sorting, because the comparator finds levels and
        // parents through it.
        for (TreePoint point : pointList) {
            pointMap.put(point.getID(), point);
        }
        // Orders rows depth-first. Same level and same parent: by DISPLAY_ORDER. Same level,
        // different parents: compare the parents. Different levels: a child follows its own
        // parent, otherwise the deeper row is replaced by its parent and compared again. Example:
        // department 1001 (order 0), its category 1002, department 1003 (order 1): 1002 vs 1003
        // becomes 1001 vs 1003, which gives -1, so the order is 1001, 1002, 1003.
        Collections.sort(pointList, new Comparator<TreePoint>() {
            @Override
            public int compare(TreePoint point1, TreePoint point2) {
                int level1 = TreeUtils.getLevel(point1, pointMap);
                int level2 = TreeUtils.getLevel(point2, pointMap);
                if (level1 == level2) {
                    if (point1.getPARENTID().equals(point2.getPARENTID())) {
                        return point1.getDISPLAY_ORDER() > point2
                                .getDISPLAY_ORDER() ? 1 : -1;
                    }
                    return compare(TreeUtils.getTreePoint(point1.getPARENTID(),
                            pointMap), TreeUtils.getTreePoint(
                            point2.getPARENTID(), pointMap));
                } else if (level1 > level2) {
                    if (point1.getPARENTID().equals(point2.getID())) {
                        return 1;
                    }
                    return compare(TreeUtils.getTreePoint(point1.getPARENTID(),
                            pointMap), point2);
                } else {
                    if (point2.getPARENTID().equals(point1.getID())) {
                        return -1;
                    }
                    return compare(point1, TreeUtils.getTreePoint(
                            point2.getPARENTID(), pointMap));
                }
            }
        });
        // Redraws the list in its new order.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
