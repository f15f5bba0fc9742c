/*
 * Loads the instructions the signed-in user has sent and shows them in a list on the instruction
 * screen's pager. onCreateView reads the user id from the "User" preferences and calls jsonData,
 * which queues a Volley GET on the application-wide queue. The response listener turns the
 * "sent_instruction" array into InstructBean objects, stores them in listBean and passes them to
 * showListView, which binds a fresh InstructAdapter. The item click handler reads the same
 * listBean, so a tapped row's position picks the bean that row shows. The static instance field
 * lets other code ask the live fragment to reload.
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

public class HadSendFragment extends Fragment {
	private ListView mlistview;
	private int page = 1;
	private int pagecount = 1;
	private boolean over = false;
	private InstructAdapter adapter;
    private List<InstructBean> listBean;
    private Context context;
    /**
     * Reassigned on every onCreateView and cleared when that instance is destroyed, so it holds
     * the most recently created instance that is still alive. Being
     * public and static, it lets code outside this class call jsonData() to reload.
     */
    public  static  HadSendFragment  instance ;
    /**
     * Only "user_id" is read from it. It is set in onCreateView before jsonData, which needs it,
     * so jsonData cannot run before the view has been created.
     */
    private SharedPreferences sp;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_loadlistview, container, false);
        context = view.getContext();
        mlistview = (ListView) view.findViewById(R.id.order_manmge_listview02);
        instance = this;
        sp = context.getSharedPreferences("User",
                Context.MODE_PRIVATE);
        // Runs on each view creation, so re-creating this page's view fetches the list again.
        jsonData();

        //点击条目跳转到指令详情

        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The position indexes listBean directly because the adapter was built from that
                // same list. CURRENT "2" is the value this list and the board list pass; the
                // received list passes "1".
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);


                intent.putExtra("instruction_id",listBean.get(position).instruction_id);
                intent.putExtra("instruction_user_id",listBean.get(position).instruction_user_id);
                intent.putExtra("CURRENT","2");

                startActivity(intent);
            }
        });


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the fragment that is still registered clears the field, so destroying an older
        // instance does not wipe out a newer one created after it.
        if (instance == this) {
            instance = null;
        }
    }

    public void jsonData() {

        // With no stored user id, the default empty string leaves the query ending in "user_id=",
        // and the request is still sent.
        String path = AddressData.URLhead + "?c=Instruction&a=sent_instruction&user_id=" + sp.getString("user_id", "");
        System.out.println("已发指令url:"+path);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, path, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {
                        // The list is replaced, not appended to, so each reload shows only the
                        // latest response.
                        listBean = new ArrayList<InstructBean>();
                        try {
                            JSONObject json1;
                            JSONArray jsonArray;
                            if (json.getString("errcode").equals("0")) {
                                json1 = json.getJSONObject("data");
                                // getString turns a JSON null into the text "null", which is how
                                // an empty result is told apart from an array and answered with
                                // the no-data toast. An empty array passes this check and binds an
                                // empty list.
                                if (!json1.getString("sent_instruction").equals("null")) {
                                    jsonArray = json1.getJSONArray("sent_instruction");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        InstructBean instructBean = new InstructBean();

                                        instructBean.instruction_id = jsonArray.getJSONObject(i).getString("instruction_id");
                                        // Here the display name comes from
                                        // "instruction_user_name", while the other two tabs read
                                        // "user_name". A missing field throws JSONException and
                                        // ends the loop.
                                        instructBean.user_name = jsonArray.getJSONObject(i).getString("instruction_user_name");
                                        instructBean.add_time = jsonArray.getJSONObject(i).getString("add_time");
                                        instructBean.status = jsonArray.getJSONObject(i).getString("status");
                                        instructBean.instruction_user_id = jsonArray.getJSONObject(i).getString("instruction_user_id");
                                        instructBean.instruction_con = jsonArray.getJSONObject(i).getString("instruction_con");
                                        instructBean.by_the_time = jsonArray.getJSONObject(i).getString("by_the_time");
                                        listBean.add(instructBean);

                                    }
                                    showListView(listBean);
                                } else {
                                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A non-zero errcode closes the host activity and shows the
                                // server's errorMessage. The null check skips this once the
                                // fragment is no longer attached.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                    Toast.makeText(getActivity(), json.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // A JSONException is only printed, so the list view keeps whatever
                            // adapter it already had.
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Network or server failures print the error and show the reload hint, and the old
                // rows stay in place.
                arg0.printStackTrace();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(),"请重新加载数据",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The tag lets the shared queue cancel these requests by tag. Each of the three tabs uses
        // its own tag.
        request.setTag("sendinstruct");
        Myapplication.getHttpQueues().add(request);
    }

    private void showListView(List<InstructBean>listBean) {
        // A new adapter is built on every load, with mode 1 and the "hadsend" key passed through
        // unchanged.
        adapter = new InstructAdapter(context,listBean,1,"hadsend" );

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
