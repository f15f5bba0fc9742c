/*
 * Shows the user's favourite goods in a LoadListView that fetches further pages when the list asks
 * for more. onCreate binds the views and reads user_id, then a pool task posts message 1 so that
 * the first Collection call runs on the main thread. Each Collection call fetches one page, adds
 * its valid items to the shared collectionBeans and passes them to showListView, which creates the
 * adapter and registers this activity as the load listener on its first call. A load request waits
 * 1.5 seconds, then getLoadData either requests the next page or marks the list as finished.
 * Tapping a row opens ClassificationGoodsCart for that item's goods_id.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.CollectionAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.CollectionBean;
import cn.daldetor.jingcai.page.ClassificationGoodsCart;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionActivity extends BaseActivity implements
        LoadListView.ILoadListener {

    /**
     * 收藏列表
     */
    private LoadListView collectionList;
    /**
     * 空白收藏页面
     */
    private LinearLayout collectionNone;
    /**
     * 返回按钮
     */
    private ImageButton collectionbtn;

    /**
     * Collects items across all loaded pages. The adapter is built over this same list object, so
     * additions are shown once the adapter is told of the change.
     */
    List<CollectionBean> collectionBeans = new ArrayList<CollectionBean>();

    CollectionAdapter collectionAdapter;

    String urlCollection = AddressData.URLheadS2
            + "index.php?c=user&a=collectlist&uid=";

    SharedPreferences pref;// 获取SharedPreferences对象user_id

    String userId = "";

    /**
     * 1-based page number, advanced only by getLoadData.
     */
    int page = 1;

    int num;
    /**
     * Stays 0 until a non-empty page arrives, so a load request before then sets over at once,
     * because page 1 >= 0.
     */
    int pagecount;
    /**
     * Passed to collectionList.over after each load request; set to true once the last page has
     * been reached.
     */
    private boolean over;

    /**
     * Bound to the main looper because it is created during construction. Message 1 triggers
     * Collection.
     */
    public Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg){
            if(msg.what == 1){
                Collection();
            }
            super.handleMessage(msg);
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 除去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uc_collection);
        AppClose.getInstance().addActivity(this);
        init_view();
        MyThreadPool.submit(new Runnable(){

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

        });

        collectionList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A position outside collectionBeans is caught and only logged, so the tap does
                // nothing.
                try{
                    Intent intent = new Intent();
                    intent.putExtra("collection", "收藏");
                    intent.putExtra("id", collectionBeans.get(position).goods_id);
                    intent.setClass(CollectionActivity.this, ClassificationGoodsCart.class);
                    startActivity(intent);
                }catch(IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }

        });
    }

    private void Collection() {

        // With user 42 and page 2, this gives "...collectlist&uid=42&page=2".
        String newUrlCollection = urlCollection + userId + "&page=" + page;
        System.out.println("收藏商品:"+newUrlCollection);

        com.android.volley.Response.Listener<JSONObject> rListener = new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String datas = response.getString("data");
                    JSONObject newresponse = new JSONObject(datas);

                    JSONArray jsonarry_goodslist = newresponse
                            .getJSONArray("goodslist");
                    int len = jsonarry_goodslist.length();
                    // An empty page shows the blank view and hides the list. This also happens
                    // when a later page comes back empty, which hides rows that were already
                    // loaded.
                    if(len!=0){
                        collectionNone.setVisibility(View.GONE);
                        collectionList.setVisibility(View.VISIBLE);
                        String pagecounts=newresponse.getJSONObject("pageinfo").getString("pagecount");
                        // pageinfo is read only for non-empty pages. getLoadData uses pagecount
                        // to decide whether to stop.
                        pagecount=Integer.valueOf(pagecounts);
                        num = jsonarry_goodslist.length();
                        for (int i = 0; i < num; i++) {
                            // 收藏列表id
                            String clistid = jsonarry_goodslist.getJSONObject(i)
                                    .getString("goods_id");
                            // 收藏列表名字
                            String listname = jsonarry_goodslist.getJSONObject(i)
                                    .getString("goods_name");

                            // Entries with an empty goods_id or goods_name are skipped, so one
                            // page can add fewer rows than the array holds.
                            if(!clistid.equals("")&&!listname.equals("")){
                                CollectionBean info = new CollectionBean();
                                info.goods_id = clistid;
                                info.goods_name = listname;
                                info.goods_thumb = jsonarry_goodslist.getJSONObject(
                                        i).getString("goods_thumb");
                                info.shop_price = jsonarry_goodslist.getJSONObject(i)
                                        .getString("shop_price");

                                collectionBeans.add(info);
                            }


                        }
                        showListView(collectionBeans);
                    }else{
                        collectionNone.setVisibility(View.VISIBLE);
                        collectionList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };

        com.android.volley.Response.ErrorListener rErrorListener = new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                Toast.makeText(CollectionActivity.this, "网络请求超时",
                        Toast.LENGTH_LONG).show();
            }

        };

        JsonObjectRequest ca_request = new JsonObjectRequest(Method.GET,
                newUrlCollection, null, rListener, rErrorListener);
        // onDestroy cancels pending requests by this tag.
        ca_request.setTag("collectionResult");
        Myapplication.getHttpQueues().add(ca_request);

    }

    /**
     * On the first call it needs collectionList to be non-null: it registers the load listener and
     * builds the adapter over collectionBeans. Later calls hand the list to onDateChange.
     */
    private void showListView(List<CollectionBean> list) {
        if (collectionAdapter == null) {
            if (collectionList != null) {// 通过该方法设置一个接口
                collectionList.setInterface(this);
                collectionAdapter = new CollectionAdapter(CollectionActivity.this, collectionBeans);
                collectionList.setAdapter(collectionAdapter);
            }
        } else {
            collectionAdapter.onDateChange(list);
        }
    }

    /**
     * With page 3 of pagecount 3, over is set and nothing is requested. Otherwise the next page
     * is fetched asynchronously, and over stays false.
     */
    private void getLoadData() {

        if(page>=pagecount){
            over = true;
        }else{
            page++;
            Collection();
        }
    }

    @Override
    public void onLoad() {
        // The delay runs on a Handler bound to the calling thread's looper. getLoadData only
        // queues the next request, so the onDateChange below shows the current rows; the new page
        // appears when its response reaches showListView.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // onDestroy sets collectionBeans to null, so a delay that ends after the screen is
                // closed does nothing.
                if (collectionBeans != null) {
                    getLoadData();
                    collectionList.over(over);
                    collectionList.loadComplete();
                    collectionAdapter.onDateChange(collectionBeans);
                }
            }
        }, 1500);

    }

    private void init_view() {
        collectionList = (LoadListView) findViewById(R.id.collectionList);
        collectionNone = (LinearLayout) findViewById(R.id.collectionNone);
        collectionbtn = (ImageButton) findViewById(R.id.collectionbtn);
        pref = getSharedPreferences("User", MODE_PRIVATE);
        // "0" is used when no user_id has been stored.
        userId = pref.getString("user_id", "0");

        collectionbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }

        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending page requests before the fields below are cleared.
        Myapplication.getHttpQueues().cancelAll("collectionResult");
        collectionList=null;
        collectionNone=null;
        collectionbtn=null;
        collectionBeans=null;
        collectionAdapter=null;
        System.gc();
        super.onDestroy();
    }
}
