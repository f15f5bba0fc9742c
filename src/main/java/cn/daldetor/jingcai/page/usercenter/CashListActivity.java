/*
 * Shows the user's withdrawal records one page at a time. onCreate binds the views and reads
 * user_id from the "User" preferences, then a pool task posts message 1 to mHandler, so the first
 * CashList call runs on the main thread. Each CashList call sends a Volley GET for the current
 * page. Its response rebuilds the list, sets a new adapter, updates the page label and rebinds the
 * previous and next listeners, which change page and call CashList again. Requests are tagged
 * "CashlistActivity" so that onDestroy can cancel any still pending.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.CashListAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.CashListBean;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashListActivity extends BaseActivity {

    /**
     * 空白页面
     */
    private RelativeLayout clnone;

    /**
     * 上一页
     */
    private TextView clfPage;
    /**
     * 下一页
     */
    private TextView cllPage;

    /**
     * 页码
     */
    private EditText clNum;

    private ListView orderlist;

    /**
     * 提现记录列表
     */
    List<CashListBean> cashListBean;

    /**
     * 适配器
     */
    CashListAdapter cashListAdapter;

    private ImageButton clbtn;

    SharedPreferences pref;// 获取SharedPreferences对象user_id

    String userId = "";

    /**
     * CashList appends the user id and "&page=" plus page to this base, so user 42 on page 2 gives
     * "...uid=42&page=2".
     */
    String clUrl = AddressData.URLhead + "index.php?c=user&a=withdrawcash_list&uid=";

    /**
     * The current page, starting at 1. Only the previous and next listeners change it, and each
     * change is followed by a new request.
     */
    int page = 1;

    /**
     * Item count of the last non-empty list.
     */
    int num;
    /**
     * pagecount as a string from the last non-empty response. It starts at "1" so the label and
     * the Integer.valueOf call work before any data, and it keeps its old value when a page comes
     * back empty.
     */
    String subPage = "1";
    /**
     * subPage as an int, refreshed after each response and used as the upper bound for next-page
     * clicks.
     */
    int subp;
    /**
     * Created during activity construction, so it is bound to the main thread's looper. Message 1
     * starts a CashList request; any other message is only passed to super.
     */
    public Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg){
            if(msg.what == 1){
                CashList();
            }
            super.handleMessage(msg);
        };
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 除去标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cashlist);
        AppClose.getInstance().addActivity(this);
        init();

        // The pool thread only posts the message; the request itself is built and queued from the
        // handler on the main thread.
        MyThreadPool.submit(new Runnable(){

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Uses the same tag that CashList sets, so pending requests are cancelled before the view
        // fields below are cleared.
        Myapplication.getHttpQueues().cancelAll("CashlistActivity");
        clbtn=null;
        orderlist=null;
        clnone=null;
        clfPage=null;
        clNum=null;
        cllPage=null;
        cashListBean=null;
        cashListAdapter=null;
        System.gc();
        super.onDestroy();
    }

    /**
     * Does not block. It builds the two listeners, then queues a GET for the page value at call
     * time, and the listeners run later when Volley delivers the result.
     */
    protected void CashList(){

        com.android.volley.Response.Listener<JSONObject> rListener = new com.android.volley.Response.Listener<JSONObject>(){

            public void onResponse(JSONObject jsonobject) {
                // A fresh list is built for each response, so a page's rows replace the previous
                // page's rows instead of adding to them.
                cashListBean=new ArrayList<CashListBean>();

                try {
                    String data = jsonobject.getString("data");
                    JSONObject jsonobject_data = new JSONObject(data);
                    JSONArray jsonarry_list = jsonobject_data.getJSONArray("list");
                    int len = jsonarry_list.length();
                    // An empty "list" shows the blank view and leaves subPage unchanged. A missing
                    // "data", "list" or "pageinfo" key throws and goes to the catch.
                    if(len != 0) {
                        clnone.setVisibility(View.GONE);
                        subPage = jsonobject_data.getJSONObject("pageinfo").getString("pagecount");
                        num = jsonarry_list.length();
                        for(int i=0;i<num;i++){
                            CashListBean info = new CashListBean();
                            info.clisttype = jsonarry_list.getJSONObject(i).getString("pay_status");
                            info.clistdate = jsonarry_list.getJSONObject(i).getString("add_time");
                            info.clistcash = jsonarry_list.getJSONObject(i).getString("amount");
                            info.clistnote = jsonarry_list.getJSONObject(i).getString("short_user_note");
                            cashListBean.add(info);
                        }

                    }else{
                        clnone.setVisibility(View.VISIBLE);
                    }
                }catch(Exception e){
                    // If parsing fails before any row is added, the blank view is shown; rows
                    // parsed before the failure are still handed to the adapter below.
                    if(cashListBean.isEmpty()){
                        clnone.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(CashListActivity.this, "数据解析失败", Toast.LENGTH_LONG).show();
                }

                // A new adapter wraps this response's list instead of updating the old one.
                cashListAdapter = new CashListAdapter(CashListActivity.this,cashListBean);
                orderlist.setAdapter(null);
                if(orderlist != null)
                {
                    orderlist.setAdapter(cashListAdapter);
                }

                // With page 2 and pagecount 5 the label reads "第2/5页".
                clNum.setText("第"+page+"/"+subPage+"页");
                subp=Integer.valueOf(subPage);
                // Both page listeners are rebound after every response, so subp always comes
                // from the latest page.
                cllPage.setOnClickListener(new OnClickListener(){//点击下一页

                    @Override
                    public void onClick(View v) {
                        // With page 2 and subp 5, page 3 is requested. The label changes at once,
                        // before that response arrives.
                        if(page<subp) {
                            page = page + 1;
                            CashList();
                            clfPage.setTextColor(Color.parseColor("#666666"));
                            clfPage.setClickable(true);
                            clNum.setText("第"+page+"/"+subPage+"页");

                        }else{
                            // On the last page the next label stops taking clicks. The rebinding
                            // after the next response makes it clickable again, because
                            // setOnClickListener re-enables the view.
                            cllPage.setClickable(false);
                            clNum.setText("第"+page+"/"+subPage+"页");
                        }
                    }

                });

                clfPage.setOnClickListener(new OnClickListener(){//点击上一页

                    @Override
                    public void onClick(View v) {

                        // Page 1 has no previous page, so the previous label is disabled and only
                        // the label text is refreshed.
                        if(page==1){
                            clfPage.setClickable(false);
                            clNum.setText("第"+page+"/"+subPage+"页");


                        }else{
                            // With page 3, page 2 is requested, and the next label is given colour
                            // #666666 and made clickable again.
                            page=page-1;
                            CashList();
                            clNum.setText("第"+page+"/"+subPage+"页");
                            cllPage.setTextColor(Color.parseColor("#666666"));
                            cllPage.setClickable(true);
                        }
                    }
                });
            }

        };

        com.android.volley.Response.ErrorListener rErrorListener = new com.android.volley.Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError arg0) {
                Toast.makeText(CashListActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();

            }

        };

        JsonObjectRequest clRequest = new JsonObjectRequest(
                Method.GET, clUrl + userId +"&page=" + page, null, rListener, rErrorListener
        );
        // onDestroy cancels by this tag.
        clRequest.setTag("CashlistActivity");
        Myapplication.getHttpQueues().add(clRequest);

    }
    private void init(){//使用ID取得控件
        clbtn = (ImageButton)findViewById(R.id.clbtn);
        orderlist=(ListView)findViewById(R.id.orderlist);
        clnone=(RelativeLayout)findViewById(R.id.clnone);
        clfPage=(TextView) findViewById(R.id.clfPage);//上一页
        clNum=(EditText) findViewById(R.id.clNum);//页码

        cllPage=(TextView)findViewById(R.id.cllPage);//下一页
        pref = getSharedPreferences("User", MODE_PRIVATE);
        // "0" is used when no user_id has been stored.
        userId = pref.getString("user_id", "0");
        clbtn.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View arg0) {
                finish();

            }

        });

    }
}
