/*
 * Shows paged statistics of free products for the stored user in a LoadListView. onCreate wires
 * the back button and calls jsonData, which posts the user id and the current page number. Each
 * response appends rows to gratisList and passes the list to showListView, which creates
 * GratisAdapter on first use and refreshes it after that. When the list view asks for more, onLoad
 * raises page and calls jsonData again, until a response has no goods_list; that sets over and
 * tells the list view loading is finished. onDestroy cancels pending requests and drops the list
 * and the adapter.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.GiftBean;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.DefaultRetryPolicy;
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
 * @Description 免费商品统计
 */
public class GratisCountActivity extends BaseActivity implements LoadListView.ILoadListener {
    private LoadListView gratis_listview;
    private GratisAdapter gratisListAdapter;
    /**
     * page is the 1-based page number sent with each request, and only onLoad raises it.
     */
    private int pagecount = 1, page = 1;
    private Toast mToast;
    private List<GiftBean> gratisList = new ArrayList<GiftBean>();
    private Dialog dialog;
    /**
     * Becomes true once a response has a null goods_list; after that onLoad stops requesting
     * pages.
     */
    private boolean over;
    /**
     * Running row number across all pages, so numbering continues: with 10 rows on page 1, the
     * first row of page 2 is numbered 11.
     */
    private int number = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gratiscount);
        AppClose.getInstance().addActivity(this);
        init();
        jsonData();
    }

    /**
     * 自定义Dialog
     */
    @Override
    protected void dialog() {
        // Non-cancelable loading dialog whose window is a square one third of the screen width per
        // side.
        View view = LayoutInflater.from(this).inflate(R.layout.loading, null);
        dialog = new Dialog(this, R.style.MyLoading);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = mScreenWidth / 3;
        lp.height = mScreenWidth / 3;
        dialog.getWindow().setAttributes(lp);
    }

    // 获取数据
    public void jsonData() {
        String url = AddressData.URLhead + "?c=Free&a=free_product_statistics";
        JSONObject json = new JSONObject();
        try {
            // sps comes from BaseActivity; a missing user id is sent as an empty string.
            json.put("user_id", sps.getString("user_id", ""));
            json.put("goods_name", "");
            json.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("url:"+url+">>>"+json);
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // An errcode of "1" shows the server's errorMessage and parses nothing; any
                    // other errcode is handled as success. A missing key throws JSONException,
                    // which is only printed.
                    String errcode = response.getString("errcode");
                    if (errcode.equals("1")) {
                        Toast.makeText(GratisCountActivity.this, response.getString("errorMessage"), Toast.LENGTH_LONG).show();
                    } else {
                        // Parsing is skipped once the activity is finishing, since onDestroy sets
                        // gratisList and the list view to null.
                        if (!isFinishing()) {
                            JSONObject data = response.getJSONObject("data");
                            if (!data.getString("goods_list").equals("null")) {
                                JSONArray result = data.getJSONArray("goods_list");
                                for (int i = 0, length = result.length(); i < length; i++) {
                                    GiftBean bean = new GiftBean();
                                    number++;
                                    bean.id = number + "";
                                    bean.name = result.getJSONObject(i).getString("supplier_name");
                                    // The period is shown as the start and end dates joined by a
                                    // tilde.
                                    bean.time = result.getJSONObject(i).getString("promote_start_date") + "~" + result.getJSONObject(i).getString("promote_end_date");
                                    bean.num = result.getJSONObject(i).getString("total_num");

                                    gratisList.add(bean);
                                }
                                // The raw goods_list text is passed only so showListView can
                                // compare it with "null"; a non-null list never marks loading as
                                // finished.
                                showListView(gratisList, data.getString("goods_list"));
                            } else {
                                over = true;
                                showListView(gratisList, "null");
                                Toast.makeText(GratisCountActivity.this, "暂无数据", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(GratisCountActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        // Timeout of 20000 ms, one retry, and a backoff multiplier of 1.0.
        jr.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // onDestroy cancels this tag, so Volley delivers no response for these requests after that
        // point.
        jr.setTag("gratis11");
        Myapplication.getHttpQueues().add(jr);
    }

    // 显示到页面中
    private void showListView(List<GiftBean> gratisList, String goodsList) {
        // The adapter is created only while the list view still exists; on that first call the
        // activity also registers itself as the list view's load listener.
        if (gratisListAdapter == null && gratis_listview != null) {
            gratis_listview.setInterface(this);
            gratisListAdapter = new GratisAdapter(this, gratisList);
            if (gratis_listview != null) {
                gratis_listview.setAdapter(null);
                gratis_listview.setAdapter(gratisListAdapter);
            }
        } else if (gratisListAdapter != null) {
            // gratisList is the same instance each time, so this mostly redraws the rows appended
            // to it.
            gratisListAdapter.onDateChange(gratisList);

        }
        // Tells the list view there are no more pages to load.
        if (goodsList.equals("null")) {
            gratis_listview.over(true);
        }
    }

    // 分页加载
    @Override
    public void onLoad() {
        // After 1.5 s the next page is requested, unless a page came back empty. loadComplete is
        // called right after queuing, before the response arrives. The null check covers the
        // activity being destroyed during the delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (gratis_listview != null) {
                    if (!over) {
                        page++;
                        jsonData();
                    }
                    gratis_listview.loadComplete();
                }
            }

        }, 1500);
    }

    private void init() {
        gratis_listview = (LoadListView) findViewById(R.id.discount_listviewL);
        ImageButton imageButtonBack = (ImageButton) findViewById(R.id.gratiscount_back);
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps a late response from reaching the fields that are nulled below.
        Myapplication.getHttpQueues().cancelAll("gratis11");
        if (gratis_listview != null) {
            gratis_listview.setAdapter(null);
            gratis_listview = null;
        }
        if (gratisList != null) {
            gratisList.clear();
            gratisList = null;
        }
        gratisListAdapter = null;
        setContentView(R.layout.a);
        super.onDestroy();
    }

    /**
     * List adapter showing number, name, period and count for each GiftBean; it keeps a reference
     * to the list it is given rather than a copy.
     */
    class GratisAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<GiftBean> mlist;
        private Context mContext;

        public GratisAdapter(Context context, List<GiftBean> list) {
            this.mInflater = LayoutInflater.from(context);
            this.mlist = list;
            mContext = context;
        }

        /**
         * Swaps in the list reference and redraws; passing the same list just refreshes the view.
         */
        public void onDateChange(List<GiftBean> list) {
            this.mlist = list;
            this.notifyDataSetChanged();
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
            // Ids are row positions, so they do not stay tied to an item across refreshes.
            return position;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once with their text views cached in a ViewHolder on the tag;
            // recycled rows reuse the holder and only the texts are reset.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.gratiscoun_item, null);
                holder.number = (TextView) convertView.findViewById(R.id.gratiscoun_item_number);
                holder.name = (TextView) convertView.findViewById(R.id.gratiscoun_item_name);
                holder.time = (TextView) convertView.findViewById(R.id.gratiscoun_item_time);
                holder.num = (TextView) convertView.findViewById(R.id.gratiscoun_item_num);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GiftBean gift = mlist.get(position);

            holder.number.setText(gift.id);
            holder.name.setText(gift.name);
            holder.time.setText(gift.time);
            holder.num.setText(gift.num);
            return convertView;
        }

        class ViewHolder {
            public TextView number;
            public TextView name;
            public TextView time;
            public TextView num;
        }
    }
}
