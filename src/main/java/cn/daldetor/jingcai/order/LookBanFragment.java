/*
 * Loads the instructions the signed-in user has been copied on and shows them as the third page of
 * the instruction screen. onCreateView reads "user_id" from the "User" preferences and calls
 * jsonData, which queues a Volley GET on the shared queue. Its listener turns the
 * "acopied_to_instruction" array into InstructBean objects held in listBean and hands them to
 * showListView, which binds a new InstructAdapter. The click handler reads the same listBean, so a
 * row's position picks the bean that row shows. The public static instance field holds the last
 * fragment whose view was created, so other code can call jsonData on it.
 */
package cn.daldetor.jingcai.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.InstructAdapter;
import cn.daldetor.jingcai.page.Bean.InstructBean;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookBanFragment extends Fragment{
	private ListView mlistview;
	private int page = 1;
	private int pagecount = 1;
	private boolean over = false;
	private Context context;
	private InstructAdapter adapter;
	/**
	 * Set in onCreateView before the first jsonData call, which reads the user id from it.
	 */
	private SharedPreferences sp;
    /**
     * Replaced by each successful response and null until the first one arrives. Rows, and
     * therefore clicks, exist only after a response.
     */
    private List<InstructBean> listBean;
    public  static  LookBanFragment  instance ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_order_loadlistview, container, false);
        instance = this;
        mlistview = (ListView) v.findViewById(R.id.order_manmge_listview03);

        context = v.getContext();
        sp = context.getSharedPreferences("User",
                Context.MODE_PRIVATE);
        // Runs on each view creation, so re-creating this page's view fetches the list again.
        jsonData();
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(getActivity(),OrderDetailActivity.class);

                // CURRENT is "2" here, the same value the sent list passes; the received list
                // passes "1".
                intent.putExtra("instruction_id",listBean.get(position).instruction_id);
                intent.putExtra("instruction_user_id",listBean.get(position).instruction_user_id);
                intent.putExtra("CURRENT","2");
                startActivity(intent);
            }
        });
        return v;
    }

    public void jsonData() {

        // An absent user id leaves "user_id=" empty, and the request is still sent.
        String path = AddressData.URLhead + "?c=Instruction&a=acopied_to_instruction&user_id=" + sp.getString("user_id", "");
        System.out.println("指令看板url:"+path);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, path, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {
                        // Replaced rather than appended to, so a reload shows only the newest
                        // response.
                        listBean = new ArrayList<InstructBean>();
                        try {
                            JSONObject json1;
                            JSONArray jsonArray;
                            if (json.getString("errcode").equals("0")) {
                                json1 = json.getJSONObject("data");
                                // A JSON null reads back as the text "null", which marks an empty
                                // result and shows the no-data toast. An empty array passes this
                                // check and binds an empty list.
                                if (!json1.getString("acopied_to_instruction").equals("null")) {
                                    jsonArray = json1.getJSONArray("acopied_to_instruction");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        InstructBean instructBean = new InstructBean();

                                        instructBean.instruction_id = jsonArray.getJSONObject(i).getString("instruction_id");
                                        // This endpoint supplies both user_name and
                                        // instruction_user_name, and the parse needs both to be
                                        // present.
                                        instructBean.user_name = jsonArray.getJSONObject(i).getString("user_name");
                                        instructBean.add_time = jsonArray.getJSONObject(i).getString("add_time");
                                        instructBean.status = jsonArray.getJSONObject(i).getString("status");
                                        instructBean.instruction_user_id = jsonArray.getJSONObject(i).getString("instruction_user_id");
                                        instructBean.instruction_con = jsonArray.getJSONObject(i).getString("instruction_con");
                                        instructBean.by_the_time = jsonArray.getJSONObject(i).getString("by_the_time");
                                        instructBean.instruction_user_name = jsonArray.getJSONObject(i).getString("instruction_user_name");
                                        // A missing field throws JSONException, which abandons the
                                        // whole list and shows the reload message.
                                        listBean.add(instructBean);

                                    }
                                    showListView(listBean);
                                } else {
                                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // With a non-zero errcode, the host activity is closed and the
                                // server's errorMessage shown, but only while the fragment is
                                // attached.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                    Toast.makeText(getActivity(), json.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the sent list, a parse failure here also shows the reload
                            // hint, and the previous adapter stays bound.
                            Toast.makeText(context, "请重新加载数据", Toast.LENGTH_SHORT).show();
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Network or server failures print the error and show the reload hint, leaving the
                // old rows in place.
                arg0.printStackTrace();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),"请重新加载数据",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The tag lets the shared queue cancel these requests by tag.
        request.setTag("ininstruct2");
        Myapplication.getHttpQueues().add(request);
    }

    private void showListView(List<InstructBean>listBean) {
        // A fresh adapter is built for each load, with mode 1 and the "lookban" key passed
        // through.
        adapter = new InstructAdapter(context,listBean,1,"lookban" );

        //列表存在时重新绑定适配器
        if (mlistview != null) {
            mlistview.setAdapter(null);
            mlistview.setAdapter(adapter);
        }
    }

    /**
     * Returns ten identical sample rows keyed name, date, context, date_jiezhi and state.
     */
    private List<Map<String, Object>> getData(){
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for(int i=0;i<10;i++){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", "王小明");
            map.put("date", "2017-12-11");
            map.put("context", "今日达成率指令内容指令内容指令内容指令内容指令内容指令内容");
            map.put("date_jiezhi", "2017-12-11");
            map.put("state", "已执行");
            list.add(map);

        }
        return list;
    }
}
