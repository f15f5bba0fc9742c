/*
 * Loads the instructions the signed-in user has received and shows them as the first page of the
 * instruction screen. onCreateView looks up the "User" preferences and the list, then calls
 * jsonData, which queues a Volley GET on the shared queue. The response listener builds
 * InstructBean objects from the "accept_instruction" array into listBean and passes them to
 * showListView. That method binds a new InstructAdapter, or, when there is no list view, hands the
 * data to that adapter through onChage. Row clicks open OrderDetailActivity with the bean at the
 * clicked position and CURRENT set to "1". The public static instance field holds the last
 * fragment whose view was created.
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

public class ObtainFragment extends Fragment{
	private ListView mlistview;
	private int page = 1;
	private int pagecount = 1;
	private boolean over = false;
	private InstructAdapter adapter;
    private List<InstructBean> listBean;
    private SharedPreferences sp;
    private Context context;
    public  static  ObtainFragment  instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_loadlistview, container, false);
        sp = getActivity().getSharedPreferences("User",
                Context.MODE_PRIVATE);
        mlistview = (ListView) view.findViewById(R.id.order_manmge_listview01);

        instance = this;
        context = view.getContext();
        // Both lookups name the same "User" preferences file, so jsonData reads the same user id
        // either way.
        sp = context.getSharedPreferences("User",
                Context.MODE_PRIVATE);
        // Each creation of the view starts a new fetch.
        jsonData();

        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);


                // Position indexes listBean directly; it is the same list the adapter was given,
                // so the detail screen opens for the tapped row.
                intent.putExtra("instruction_id",listBean.get(position).instruction_id);
                intent.putExtra("instruction_user_id",listBean.get(position).instruction_user_id);
                // "1" is the value this received list passes, while the sent and board lists pass
                // "2".
                intent.putExtra("CURRENT","1");

                startActivity(intent);
            }
        });
        return view;
    }
    /**
     * 接受指令
     */
    public void jsonData() {
        // An absent user id leaves the query's user_id empty, and the request still goes out.
        String path = AddressData.URLhead + "?c=Instruction&a=accept_instruction&user_id=" + sp.getString("user_id", "");
        System.out.println("收到指令url:"+path);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, path, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {
                        // Each response replaces the list instead of adding to it.
                        listBean = new ArrayList<InstructBean>();
                        try {
                            JSONObject json1;
                            JSONArray jsonArray;
                            if (json.getString("errcode").equals("0")) {
                                json1 = json.getJSONObject("data");
                                // A JSON null in "accept_instruction" reads as the text "null" and
                                // shows the no-data toast. An empty array binds an empty list.
                                if (!json1.getString("accept_instruction").equals("null")) {
                                    jsonArray = json1.getJSONArray("accept_instruction");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        InstructBean instructBean = new InstructBean();

                                        instructBean.instruction_id = jsonArray.getJSONObject(i).getString("instruction_id");
                                        instructBean.user_name = jsonArray.getJSONObject(i).getString("user_name");
                                        instructBean.add_time = jsonArray.getJSONObject(i).getString("add_time");
                                        instructBean.status = jsonArray.getJSONObject(i).getString("status");
                                        instructBean.instruction_user_id = jsonArray.getJSONObject(i).getString("instruction_user_id");
                                        instructBean.instruction_con = jsonArray.getJSONObject(i).getString("instruction_con");
                                        instructBean.by_the_time = jsonArray.getJSONObject(i).getString("by_the_time");
                                        // A missing field throws JSONException, which drops the
                                        // whole response and shows a reload hint.
                                        listBean.add(instructBean);

                                    }
                                    showListView(listBean);
                                } else {
                                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A non-zero errcode finishes the host activity and shows the
                                // server's errorMessage, but only while the fragment is attached.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                    Toast.makeText(getActivity(), json.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure shows the reload hint and leaves the previously
                            // bound adapter in the list.
                            Toast.makeText(context, "请重新加载数据", Toast.LENGTH_SHORT).show();
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Network failures print the error and show the reload hint, and the old rows
                // stay.
                arg0.printStackTrace();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),"请重新加载数据",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The tag identifies this tab's requests in the shared queue so they can be cancelled by
        // tag.
        request.setTag("ininstruct1");
        Myapplication.getHttpQueues().add(request);
    }
    private void showListView(List<InstructBean>listBean ) {
        // A new adapter is built for each load, with mode 1 and the "obtain" key.
        adapter = new InstructAdapter(context,listBean,1,"obtain" );

        //列表存在时重新绑定适配器，否则刷新适配器数据
        if (mlistview != null) {
            mlistview.setAdapter(null);
            mlistview.setAdapter(adapter);
        } else {
            // Without a list view, onChage is given the same list, mode and key the adapter was
            // just built with.
            adapter.onChage(listBean,1,"obtain");
        }
    }


    /**
     * Returns ten identical sample rows keyed name, date, context, date_jiezhi and state.
     */
    private List<Map<String, Object>> getData(){
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for(int i=0;i<10;i++){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", "消时乐");
            map.put("date", "2017-12-10");
            map.put("context", "今日达成率指令内容指令内容指令内容指令容指令内容");
            map.put("date_jiezhi", "2017-12-11");
            map.put("state", "待执行");
            list.add(map);

        }
        return list;
    }

}
