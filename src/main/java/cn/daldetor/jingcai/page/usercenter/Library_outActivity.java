/*
 * Lists delivery notes for the user's stores, page by page, in a LoadListView backed by
 * LibraryAdapter. The first load goes from a pool thread to mHandler (what 1), which calls
 * dataInterface() on the main thread. Each response appends its page to list. Scrolling to the end
 * calls onLoad(), which advances page until it reaches pagecount. Pull-to-refresh sends what 2,
 * and dataChange() resets page, clears list, cancels pending "deliveryList" requests and reloads.
 * Tapping a row opens Library_outDetails with that row's delivery_id.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.LibraryAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.LibraryBean;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发货单
 */
public class Library_outActivity extends BaseActivity implements LoadListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageButton tbpbtn;
    private RelativeLayout tbpnone;
    private LoadListView listMore;
    private SwipeRefreshLayout Refresh;
    /**
     * Holds every page loaded so far. The same instance is handed to the adapter and is cleared in
     * place on refresh.
     */
    private List<LibraryBean> list = new ArrayList<>();
    private List<String> listLib = new ArrayList<>();
    private LibraryAdapter mAdapter;

    private TextView textTrue;
    private PopupWindow popupWindow;

    private String tbpUrl = AddressData.URLhead + "index.php?c=user&a=order_list_new&uid=";
    private String userId = "";

    /**
     * The last page requested, starting at 1. getLoadData advances it, and the error handler can
     * step it back.
     */
    private int page = 1;
    /**
     * Updated from pageinfo.pagecount on every successful response.
     */
    private int pagecount = 1;
    /**
     * Becomes true when page has reached pagecount; dataChange() sets it back to false.
     */
    private boolean over;
    private SharedPreferences pref;

    /**
     * Comma-joined store ids built in init. For example, [{"store_id":"3"},{"store_id":"7"}]
     * becomes "3,7". If parsing fails it stays null, and the URL then carries storeid=null.
     */
    private String storeid;
    private JSONArray goodListArray;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can touch
     * views even though the messages are sent from pool threads. Message 2 is ignored once
     * onDestroy has nulled Refresh.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dataInterface();
                    break;

                case 2:
                    if (Refresh != null) {
                        dataChange();
                        Refresh.setRefreshing(false);
                    }
                    break;


            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.library_out);
        AppClose.getInstance().addActivity(this);
        init();
        // The request itself is still queued from the main thread, by dataInterface() via the
        // handler.
        MyThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        // position indexes list directly. A position with no matching entry throws
        // IndexOutOfBoundsException, which is caught, and nothing opens.
        listMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(Library_outActivity.this, Library_outDetails.class);
                    intent.putExtra("delivery_id", list.get(position).delivery_id);
                    intent.putExtra("infor","order3");
                    startActivity(intent);

                } catch (IndexOutOfBoundsException error) {
                    error.printStackTrace();
                }

            }
        });


    }

    /**
     * Clears list and notifies the adapter so the screen empties at once. It then cancels
     * in-flight "deliveryList" requests, so a response from before the reset cannot append to the
     * fresh list, and requests page 1.
     */
    private void dataChange() {
        page = 1;
        over = false;
        if (list != null) {
            list.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        Myapplication.getHttpQueues().cancelAll("deliveryList");
        dataInterface();
    }

    private void dataInterface() {
        String configUrl = AddressData.URLhead+"index.php?c=stock&a=delivery_list&storeid="+storeid+"&page="+page;
        // Captures the page this request is for, so the error handler can tell whether page has
        // moved on since then.
        final int requestPage = page;
        System.out.println("发货单："+configUrl);
        JsonObjectRequest tobepaidResult = new JsonObjectRequest(Request.Method.GET, configUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    final JSONObject data = response.getJSONObject("data");

                    // Read as a string first so that a JSON null or an empty string can be
                    // detected before asking for an array.
                    String listGet = data.getString("list");
                    JSONObject pageinfo = data.getJSONObject("pageinfo");
                    String pagecountStr = pageinfo.getString("pagecount");

                    // A non-numeric pagecount throws here, and the catch skips the append for this
                    // response.
                    pagecount = Integer.valueOf(pagecountStr);

                        // This check runs for any page, not only the first.
                        if (listGet.equals("null")||listGet.equals("")){
                            Refresh.setVisibility(View.GONE);
                            tbpnone.setVisibility(View.VISIBLE);
                        }else {
                            Refresh.setVisibility(View.VISIBLE);
                            tbpnone.setVisibility(View.GONE);
                            goodListArray = data.getJSONArray("list");
                            int length = goodListArray.length();
                            // Rows are appended, so page 2's items follow page 1's in list.
                            for (int i = 0; i < length; i++) {
                                LibraryBean shopbean = new LibraryBean();
                                    shopbean.action_user = goodListArray.getJSONObject(i).getString("action_user");
                                    shopbean.delivery_sn = goodListArray.getJSONObject(i).getString("delivery_sn");
                                    shopbean.order_sn = goodListArray.getJSONObject(i).getString("order_sn");
                                    shopbean.order_id = goodListArray.getJSONObject(i).getString("order_id");
                                    shopbean.delivery_id = goodListArray.getJSONObject(i).getString("delivery_id");
                                    shopbean.add_time = goodListArray.getJSONObject(i).getString("add_time");
                                    shopbean.consignee = goodListArray.getJSONObject(i).getString("consignee");
                                list.add(shopbean);
                            }
                            showListView(list);
                        }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Steps page back so the next onLoad asks for the failed page again. For example,
                // if page 3 fails, page becomes 2 and getLoadData later raises it to 3. If a
                // refresh reset page in the meantime, page no longer equals requestPage and is
                // left alone.
                if (page == requestPage && requestPage > 1) {
                    page = requestPage - 1;
                }
                Toast.makeText(Library_outActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
            }
        });
        tobepaidResult.setTag("deliveryList");
        Myapplication.getHttpQueues().add(tobepaidResult);
    }

    /**
     * The first call creates the adapter and registers this activity as listMore's load listener.
     * Later calls hand the same list to mAdapter.onDateChange.
     */
    private void showListView(List<LibraryBean> list) {

        if (mAdapter == null) {
            listMore.setInterface(this);
            mAdapter = new LibraryAdapter(this, list,3);
            if (listMore!=null){
                listMore.setAdapter(null);
                listMore.setAdapter(mAdapter);
            }
        } else {
            mAdapter.onDateChange(list);
        }
    }

    /**
     * With page 2 and pagecount 2, over becomes true and nothing is sent. With page 1 and
     * pagecount 3, page becomes 2 and that page is requested.
     */
    private void getLoadData() {
        if (page >= pagecount) {
            over = true;
        } else {
            page += 1;
            dataInterface();
        }
    }


    /**
     * After 1500 ms on a handler bound to the calling thread, it asks for the next page and then
     * updates listMore straight away. The new rows arrive later, when the response calls
     * showListView. The list null check stops this from running after onDestroy.
     */
    @Override
    public void onLoad() {
        Handler mhandler = new Handler();
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (list != null) {
                    getLoadData();
                    listMore.over(over);
                    showListView(list);
                    listMore.loadComplete();
                }
            }
        }, 1500);
    }

    /**
     * Finds the views, hooks up pull-to-refresh and builds storeid from the stored store_id JSON
     * text.
     */
    private void init() {
        tbpbtn = (ImageButton) findViewById(R.id.library_outBack);
        tbpnone = (RelativeLayout) findViewById(R.id.library_outNone);

        listMore = (LoadListView) findViewById(R.id.library_outlistMore);
        Refresh = (SwipeRefreshLayout) findViewById(R.id.library_outRefresh);
        Refresh.setOnRefreshListener(this);
        //设置进度条的背景颜色
        Refresh.setProgressBackgroundColorSchemeResource(R.color.group_true);
        Refresh.setColorSchemeResources(R.color.blue, R.color.groupt, R.color.groupt, R.color.groupt);

        pref = getSharedPreferences("User", MODE_PRIVATE);
        userId = pref.getString("user_id", "0");

        // Expects a JSON array of objects, each with a store_id key. Any parse error is caught and
        // leaves storeid unset.
        String store_id = sps.getString("store_id", "");
        try {
            JSONArray storeidArray = new JSONArray(store_id);
            StringBuffer stringBuffer=new StringBuffer();
            for(int i=0;i<storeidArray.length();i++){
                if(i!=0){
                    stringBuffer.append(",");
                }
                JSONObject jsonObject = storeidArray.getJSONObject(i);
                stringBuffer.append(jsonObject.getString("store_id"));
            }
            storeid = stringBuffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tbpbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Library_outActivity.this.finish();
            }
        });


    }
    /**
     * The 500 ms wait happens on a pool thread, so the main thread is not blocked. Message 2 then
     * does the reset and reload on the main thread.
     */
    @Override
    public void onRefresh() {
        //下拉刷新时会调用此方法
        MyThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    mHandler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Detaches the listeners and adapter and nulls list. After this, pending handler work that
     * checks Refresh or list for null skips itself.
     */
    @Override
    protected void onDestroy() {
        if (tbpbtn != null) {
            tbpbtn.setOnClickListener(null);
            tbpbtn.setBackgroundResource(0);
            tbpbtn = null;
        }
        if (listMore != null) {
            listMore.setInterface(null);
            listMore.setOnItemClickListener(null);
            listMore.setAdapter(null);
            listMore = null;
        }
        if (Refresh != null) {
            Refresh.setOnRefreshListener(null);
            Refresh.setVisibility(View.VISIBLE);
            Refresh = null;
        }
        if (list != null) {
            list.clear();
            list = null;
        }
        if (tbpnone != null) {
            tbpnone.setVisibility(View.VISIBLE);
            tbpnone = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        goodListArray = null;
        page = 0;
        tbpUrl = null;
        userId = null;
        pref = null;

        setContentView(R.layout.a);
        super.onDestroy();
    }
}
