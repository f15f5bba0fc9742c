/*
 * Shows a paged list of daily reports for the stored user_id and opens the screens for a new
 * report, subordinate reports and copied reports. CommentList sends one GET per page through the
 * shared Volley queue, appends the parsed rows to listBean and passes that list to showListView,
 * which builds the adapter on the first data and refreshes it afterwards. Paging state lives in
 * page, pagecount and over. onLoad waits 1500 ms, then calls getLoadData, which either fetches the
 * next page or marks the end. setChangeData reloads from page 1, and onDestroy cancels pending
 * requests by tag before nulling the fields the response handler uses.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.DailyManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.DailyManageBean;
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

public class DailyManage extends BaseActivity implements LoadListView.ILoadListener {

    private ImageButton back;
    private LoadListView listview;
    private List<DailyManageBean> listBean;
    private DailyManageAdapter mAdapter;
    private RelativeLayout mydaily, downDaily, chaosongDaily;
    /**
     * page is the 1-based page requested next, pagecount is taken from the latest response, and
     * over tells the list view that no pages remain.
     */
    private int page = 1, pagecount = 1;
    private boolean over = false;
    /**
     * Holds is_work_daily from the latest response; the new-report button checks it for "1".
     */
    private String oneDaily = "";
    /**
     * Vertical position used by ppp; it carries over between animation frames and between taps.
     */
    int topOffset = 1;
    /**
     * Points at the most recently created screen of this class, set in onCreate.
     */
    public static DailyManage instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrolshop_managedaily);
        AppClose.getInstance().addActivity(this);
        instance = this;
        // init has to run first so that listview is assigned before any response reaches
        // showListView.
        init();
        CommentList();
        TextView shoppingtitle = (TextView)findViewById(R.id.rriibb);
        TextView shoppingtitle2 = (TextView)findViewById(R.id.rriibb2);
        shoppingtitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value runs 100 to 200, back to 101, then to 200 again over the 6000 ms set
                // in ppp. Each tap builds a new animator.
                ValueAnimator animator = ValueAnimator.ofInt(100, 200, 101, 200);
                ppp(shoppingtitle, animator);
            }
        });
    }

    /**
     * Moves the view by calling layout directly on each frame. Left follows the animated value and
     * top follows topOffset. Example: on the first frame the value is 100, topOffset becomes 100
     * and then 101, so the view sits at left 100, top 101.
     */
    public void ppp(final View shoppingtitle, ValueAnimator animator){

        // 设置播放时长
        animator.setDuration(6000);
        // 设置更新监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                // topOffset is reset only on frames whose value is exactly 0 or 100. On every
                // other frame it just grows by one, so the view drifts down one pixel per frame
                // while its left edge follows the value.
                if (animatedValue == 0||animatedValue==100) {
                    topOffset = animatedValue;
                }
                topOffset += 1;

                Log.d("11", "onAnimationUpdate: "+animatedValue);
                Log.d("22", "aa: "+topOffset);
                // 重新设置view的左上右下
                shoppingtitle.layout(animatedValue, topOffset,
                        shoppingtitle.getWidth() + animatedValue, topOffset + shoppingtitle.getHeight());
            }
        });
        // 开始动画
        animator.start();
    }

    /**
     * 刷新适配器的数据
     */
    public void setChangeData() {
        // Because page is back to 1, CommentList creates a new listBean, and the adapter receives
        // that list through onChage when the response arrives. Resetting over lets paging continue
        // after the reload.
        page = 1;
        over = false;
        listBean.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        CommentList();
    }

    private void CommentList() {
        // Page 1 starts a fresh list and later pages are added to it, so item clicks index into
        // the rows shown.
        if (page == 1) {
            listBean = new ArrayList<DailyManageBean>();
        }
        // user_id is read from sps with an empty default, and page is sent as the current 1-based
        // page number.
        String urlRequest = AddressData.URLhead + "?c=user&a=work_daily_report_list&user_id=" + sps.getString("user_id", "")
                + "&page=" + page;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlRequest,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                try {
                    // An errcode of "0" marks success. Any other code toasts the server's
                    // errorMessage and leaves the list unchanged.
                    if (object.getString("errcode").equals("0")) {
                        DailyManageBean bean;
                        JSONObject json = object.getJSONObject("data");
                        oneDaily = json.getString("is_work_daily");
                        // Each page's response overwrites pagecount, so getLoadData compares
                        // against the newest count.
                        pagecount = Integer.valueOf(json.getString("pagecount"));
                        // A row value that reads as the text null means no rows. Nothing is added
                        // and showListView is not called, so an empty first page leaves no adapter
                        // and no load-more listener on the list.
                        if (!json.getString("row").equals("null")) {
                            JSONArray jsonarry = json.getJSONArray("row");
                            for (int i = 0; i < jsonarry.length(); i++) {
                                bean = new DailyManageBean();
                                bean.work_id = jsonarry.getJSONObject(i).getString("work_id");//当前日报ID
                                bean.add_time = jsonarry.getJSONObject(i).getString("add_time");
                                bean.week = jsonarry.getJSONObject(i).getString("week");
                                bean.time_md = jsonarry.getJSONObject(i).getString("time_md");
                                bean.user_name = jsonarry.getJSONObject(i).getString("user_name");
                                bean.scoring = jsonarry.getJSONObject(i).getString("scoring");
                                listBean.add(bean);
                            }
                            // The whole accumulated list is passed each time, not just the rows
                            // from this page.
                            showListView(listBean);
                        }

                    } else {
                        Toast.makeText(DailyManage.this, object.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(DailyManage.this, "数据请求失败", Toast.LENGTH_SHORT).show();
            }

        });
        // The tag lets onDestroy cancel every pending page request at once.
        request.setTag("DailyManageList");
        Myapplication.getHttpQueues().add(request);

    }

    /**
     * On first data this registers the activity as the list view's load listener and attaches a
     * mode-1 adapter. Later calls hand the same accumulated list to onChage.
     */
    private void showListView(List<DailyManageBean> listdb2) {
        if (mAdapter == null) {
            listview.setInterface(this);
            mAdapter = new DailyManageAdapter(DailyManage.this, listdb2, 1);
            if (listview != null) {
                listview.setAdapter(null);
                listview.setAdapter(mAdapter);
            }
        } else {
            mAdapter.onChage(listdb2, 1);
        }
    }

    private void getLoadData() {
        // With pagecount 3, an onLoad at page 2 moves to page 3 and fetches it. The next onLoad at
        // page 3 sets over and sends no request.
        if (page >= pagecount) {
            over = true;
        } else {
            page++;
            CommentList();


        }
    }

    @Override
    public void onLoad() {

        // getLoadData only queues the request, so loadComplete runs before the next page's rows
        // arrive. If the activity is destroyed during the delay, listview is null and nothing
        // happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listview != null) {
                    getLoadData();
                    listview.over(over);
                    listview.loadComplete();
                }

            }
        }, 1500);
    }

    private void init() {

        back = (ImageButton) findViewById(R.id.patrolshop_managedaily_back);
        mydaily = (RelativeLayout) findViewById(R.id.patrolshop_managedaily_mydaily);
        downDaily = (RelativeLayout) findViewById(R.id.patrolshop_managedaily_downDaily);
        chaosongDaily = (RelativeLayout) findViewById(R.id.patrolshop_managedaily_downDaily2);
        listview = (LoadListView) findViewById(R.id.dailymanage_listview);

        mydaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The "1" comes from the latest list response, so the check reflects the last data
                // fetched.
                if (oneDaily.equals("1")) {
                    Toast.makeText(DailyManage.this, "已经提交过日报", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(DailyManage.this, DailyManageEdit.class);
                    intent.putExtra("source", "newedit");
                    startActivity(intent);
                }

            }
        });

        downDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(DailyManage.this, DailyManageDown.class);
                // The TYPE value "111" is what makes DailyManageDown set its subordinate-report
                // title.
                intent.putExtra("TYPE", "111");
                startActivity(intent);
            }
        });

        chaosongDaily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(DailyManage.this, DailyManageChaosong.class);
                // The TYPE value "222" is what makes DailyManageChaosong set its copied-report
                // title.
                intent.putExtra("TYPE", "222");
                startActivity(intent);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(DailyManage.this, DailyManageEdit.class);
                intent.putExtra("source", "myedit");
                // position indexes listBean directly. The "titile" extra carries the row's
                // user_name.
                intent.putExtra("work_id", listBean.get(position).work_id);
                intent.putExtra("titile", listBean.get(position).user_name);
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {


        // Cancelling comes before listBean is nulled because the success handler here does not
        // check listBean for null.
        Myapplication.getHttpQueues().cancelAll("DailyManageList");
        back.setOnClickListener(null);
        mydaily.setOnClickListener(null);
        downDaily.setOnClickListener(null);

        listBean.clear();
        listview.setOnItemClickListener(null);
        listview.setAdapter(null);
        listview = null;
        listBean = null;
        mydaily = null;
        downDaily = null;
        back = null;

        setContentView(R.layout.a);

        super.onDestroy();
    }
}
