/*
 * Runs a three-tab stock-count screen: type 4 lists goods with their attribute stock, type 5 lists
 * count records under review, and type 6 lists count summaries. Each tab has its own LoadListView
 * and adapter, but all three share one `list`, `page`, `pagecount` and `over`. A tab click or
 * store pick sets the tab's fields and calls DataChange, which resets paging, cancels pending list
 * requests and calls DataCome to send the Volley request for the current type. Each response
 * appends parsed rows to `list` and passes it to showListView, and onLoad fetches further pages
 * through getLoadData. On tab 4, counts entered in the popup go through EditAttr, which collects
 * stock ids in `stockid`, and the submit button sends them with submitAttr.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.LibraryAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.LibraryBean;
import cn.daldetor.jingcai.page.LoadListView;

import com.android.volley.DefaultRetryPolicy;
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

/**
 * 功能：库房盘点页面
 */
public class Library_listActivity extends BaseActivity implements LoadListView.ILoadListener {
    /**
     * Static handle to the live screen. onCreate sets it, and onDestroy clears it only while it
     * still points to this instance, so a newer screen's handle survives when an older one is
     * destroyed.
     */
    public static Library_listActivity instance = null;
    private LinearLayout library_ll;
    private LoadListView library_list_listview, library_list_listview5, library_list_listview6;//三张表的listview
    private TextView library_list_add, library_list_apply, library_list_summary, library_list_addLibs, addconfirm;//上边三个查询点击按钮，添加盘点时的库房选择
    private View library_list_addView, library_list_applyView, library_list_summaryView;//三个标签下方的指示线
    private LinearLayout library_list_addLL;
    private EditText library_attrEdit;
    private TextView library_attrEdit_cancle;
    private TextView library_attrEdit_confirm;
    private LinearLayout library_attrEditLL;
    private LibraryAdapter mAdapter, mAdapter5, mAdapter6;//三种表的适配器
    private List<String> listLib = new ArrayList<>();
    /**
     * The store entry currently highlighted in the picker popup; it is reset to grey when another
     * entry is tapped.
     */
    private TextView textTrue;
    private PopupWindow popupWindow;
    /**
     * A single toast reused for the "none" message, so repeated empty results update one toast
     * instead of queueing several.
     */
    private Toast mToast;
    /**
     * Overwritten from the server's "pageinfo" on every successful list response; getLoadData
     * compares `page` against it.
     */
    private int pagecount = 1;//总页数
    private int page = 1;//当前页
    private List<LibraryBean> list = new ArrayList<LibraryBean>();//信息集合
    /**
     * Set to true by getLoadData once `page` reaches `pagecount`. After handing it to the list
     * view, onLoad sets it back to false, so the end state is recomputed on every scroll load.
     */
    private boolean over = false;//页面是否读完
    /**
     * 4, 5 or 6 selects the tab whose request, adapter and store selection are used. It starts at
     * 4, so the first load in onCreate fills the first tab.
     */
    private int type = 4;//listview的标签
    /**
     * Each tab keeps its own store filter. init sets all three to every store id joined by commas
     * (stores 3 and 7 give "3,7"), and a pick in the popup replaces only the current tab's pair
     * with one id and name.
     */
    private String storeid04, storeid05, storeid06, storeName04 = "全部", storeName05 = "全部", storeName06 = "全部";
    /**
     * Row 0 is ["全部", all ids joined], and rows 1..n are [store_name, store_id] from the stored
     * JSON. It stays null if that JSON cannot be parsed, which disables the picker.
     */
    private String[][] storeName;
    /**
     * Comma-separated stock ids whose count EditAttr saved since the last successful submit.
     * Counting stock 12 and then 15 gives "12,15".
     */
    private StringBuffer stockid = new StringBuffer();
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.library_list);
        AppClose.getInstance().addActivity(this);//把activity添加到集合
        // The loading dialog must exist before it is shown and before any request, because every
        // list callback dismisses it.
        dialog();
        dialog.show();
        instance = this;
        // init must run before the first request because it fills storeid04 and the other store
        // filters from preferences.
        init();
        // Loads page 1 of tab 4 directly; `page` and `over` still hold their initial values, so
        // DataChange is not needed here.
        addAttrData();

        // Tapping a review row opens that store's goods list for the row's add_time. `position`
        // indexes the shared `list`, which holds only this tab's rows because every tab switch
        // goes through DataChange and clears it.
        library_list_listview5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Library_listActivity.this, Library_goodsListActivity.class);
                intent.putExtra("store_id", list.get(position).store_id);
                intent.putExtra("time", list.get(position).add_time);
                startActivity(intent);
            }
        });
        // Summary rows pass their `time` field as the "time" extra, where review rows pass
        // add_time.
        library_list_listview6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Library_listActivity.this, Library_goodsListActivity.class);
                intent.putExtra("store_id", list.get(position).store_id);
                intent.putExtra("time", list.get(position).time);
                startActivity(intent);
            }
        });
    }

    /**
     * 方法：dialog
     * 作用：加载弹窗
     */
    @Override
    protected void dialog() {
        View loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);
        dialog = new Dialog(this, R.style.MyLoading);
        dialog.setContentView(loadingView);
        // Back cannot close the dialog; only the request callbacks, DataChange's follow-up
        // responses or onDestroy dismiss it.
        dialog.setCancelable(false);
        // Sizes the dialog as a square one third of the screen width; on a 1080 px wide screen
        // that is 360 × 360.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width / 3;
        lp.height = width / 3;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 方法：DataChange
     * 作用：切换标签，清空list集合，adapter刷新数据，调用DataCome（）
     */
    public void DataChange() {
        dialog.show();
        // Paging restarts at page 1 and the end flag is cleared, so a new tab or store begins a
        // fresh page sequence.
        page = 1;
        over = false;
        if (list != null)
            list.clear();
        // Cancels only the three list requests, so a late response for the previous tab or store
        // cannot append rows to the list just cleared. EditAttr and submitAttr requests are left
        // running.
        Myapplication.getHttpQueues().cancelAll("addAttrData");
        Myapplication.getHttpQueues().cancelAll("toExamine");
        Myapplication.getHttpQueues().cancelAll("allTable");
        // Only adapters already created are refreshed; a tab that has never loaded has a null
        // adapter.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        if (mAdapter5 != null)
            mAdapter5.notifyDataSetChanged();
        if (mAdapter6 != null)
            mAdapter6.notifyDataSetChanged();
        DataCome();
    }

    /**
     * 方法：DataCome
     * 作用：根据 type 值，确定请求哪个表
     */
    public void DataCome() {
        // Three independent checks on `type`; any value other than 4, 5 or 6 sends no request.
        if (type == 4)
            addAttrData();
        if (type == 5)
            toExamine();
        if (type == 6)
            allTable();
    }

    /**
     * 方法：addAttrData
     * 作用：请求添加库房表
     */
    private void addAttrData() {
        // Filters by storeid04, which may be a comma list of every store. This endpoint takes the
        // parameter as `storeid`, while the other two list endpoints use `store_id`.
        String url = AddressData.URLhead + "?c=stock&a=store_pandian_add&storeid=" + storeid04 + "&page=" + page;
        System.out.println("添加表 属性表 url:" + url);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // An errcode of "1" shows the server's message and parses nothing. Any other
                    // value is treated as success, and the dialog is dismissed on both paths.
                    String errcode = response.getString("errcode");
                    String errorMessage = response.getString("errorMessage");
                    if (errcode.equals("1")) {
                        Toast.makeText(Library_listActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    } else {
                        JSONObject jsonObject = response.getJSONObject("data");
                        String pageinfo = jsonObject.getString("pageinfo");
                        // The total page count is refreshed from each page's response, so a change
                        // on the server shifts where paging stops.
                        pagecount = Integer.valueOf(pageinfo);
                        // A "row" whose text is "null" means no rows: the list is emptied, shown
                        // empty, and a short "none" toast appears.
                        if (!jsonObject.getString("row").equals("null") && !jsonObject.getString("row").equals(null)) {
                            JSONArray rowArray = jsonObject.getJSONArray("row");
                            int rowLength = rowArray.length();
                            // Each row becomes a LibraryBean appended to the shared list, so
                            // successive pages accumulate in one list.
                            for (int i2 = 0; i2 < rowLength; i2++) {
                                LibraryBean libraryBean = new LibraryBean();
                                libraryBean.goods_name = rowArray.getJSONObject(i2).getString("goods_name");
                                libraryBean.goods_sn = rowArray.getJSONObject(i2).getString("goods_sn");
                                libraryBean.store_name = rowArray.getJSONObject(i2).getString("store_name");
                                libraryBean.store_id = rowArray.getJSONObject(i2).getString("store_id");
                                libraryBean.stock_id = rowArray.getJSONObject(i2).getString("stock_id");
                                // attr_stock holds one entry per attribute variant; each becomes a
                                // map with stock_id, goods_attr_name, firm_offer_num and status.
                                // When it reads "null", the bean's mList is left unset.
                                String attrStock = rowArray.getJSONObject(i2).getString("attr_stock");
                                if (!attrStock.equals("null") && !attrStock.equals(null)) {
                                    JSONArray attrStockArray = rowArray.getJSONObject(i2).getJSONArray("attr_stock");
                                    List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
                                    for (int i3 = 0; i3 < attrStockArray.length(); i3++) {
                                        Map<String, Object> map = new HashMap<String, Object>();
                                        map.put("stock_id", attrStockArray.getJSONObject(i3).getString("stock_id"));
                                        map.put("goods_attr_name", attrStockArray.getJSONObject(i3).getString("goods_attr_name"));
                                        map.put("firm_offer_num", attrStockArray.getJSONObject(i3).getString("firm_offer_num"));
                                        map.put("status", attrStockArray.getJSONObject(i3).getString("status"));
                                        mList.add(map);
                                    }
                                    libraryBean.mList = mList;
                                }
                                list.add(libraryBean);
                            }
                            // Hands the whole accumulated list to the current tab's adapter, not
                            // just the new page.
                            showListView(list);
                        } else {
                            list.clear();
                            showListView(list);
                            if (mToast == null)
                                mToast = Toast.makeText(Library_listActivity.this, "抱歉，暂无！", 500);
                            else {
                                mToast.setText("抱歉，暂无！");
                                mToast.setDuration(500);
                            }
                            mToast.show();
                        }
                    }
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed first so a failed request never leaves the blocking dialog on screen.
                dialog.dismiss();
                // getLoadData raised `page` before sending, so a failure rolls it back and the
                // next scroll retries the same page. A failed load of page 3 leaves page at 2.
                // Page 1 is never lowered.
                if (page > 1)
                    page--;
                Toast.makeText(Library_listActivity.this, "网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();
            }
        });
        // 20 s timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 20 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        String tag = "addAttrData";
        // The tag lets DataChange and onDestroy cancel this request by name.
        stringRequest.setTag(tag);
        Myapplication.getHttpQueues().add(stringRequest);
    }

    /**
     * 方法：toExamine
     * 作用：请求申请中的库房表
     */
    private void toExamine() {
        // Same flow as addAttrData but filtered by storeid05. Each row keeps only store name,
        // store id and add_time.
        String url = AddressData.URLhead + "?c=stock&a=pandian_shenhezhong&store_id=" + storeid05 + "&page=" + page;
        System.out.println("审核表 url:" + url);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String errcode = response.getString("errcode");
                    String errorMessage = response.getString("errorMessage");
                    if (errcode.equals("1")) {
                        Toast.makeText(Library_listActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    } else {
                        JSONObject jsonObject = response.getJSONObject("data");
                        String pageinfo = jsonObject.getString("pageinfo");
                        pagecount = Integer.valueOf(pageinfo);
                        if (!jsonObject.getString("row").equals("null") && !jsonObject.getString("row").equals(null)) {
                            JSONArray rowArray = jsonObject.getJSONArray("row");
                            int rowLength = rowArray.length();
                            for (int i3 = 0; i3 < rowLength; i3++) {
                                LibraryBean libraryBean = new LibraryBean();
                                libraryBean.store_name = rowArray.getJSONObject(i3).getString("store_name");
                                libraryBean.store_id = rowArray.getJSONObject(i3).getString("store_id");
                                // add_time is what a tap on a review row sends as the "time"
                                // extra.
                                libraryBean.add_time = rowArray.getJSONObject(i3).getString("add_time");
                                list.add(libraryBean);
                            }
                            showListView(list);
                        } else {
                            list.clear();
                            showListView(list);
                            if (mToast == null)
                                mToast = Toast.makeText(Library_listActivity.this, "抱歉，暂无！", 500);
                            else {
                                mToast.setText("抱歉，暂无！");
                                mToast.setDuration(500);
                            }
                            mToast.show();
                        }
                    }
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                if (page > 1)
                    page--;
                Toast.makeText(Library_listActivity.this, "网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        stringRequest.setTag("toExamine");
        Myapplication.getHttpQueues().add(stringRequest);
    }

    /**
     * 方法：allTable
     * 作用：请求汇总库房表
     */
    private void allTable() {
        // Same flow again, filtered by storeid06. Each row also carries goods_number, check_time
        // and time.
        String url = AddressData.URLhead + "?c=stock&a=store_pandian_summary&store_id=" + storeid06 + "&page=" + page;
        System.out.println("汇总表 url:" + url);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String errcode = response.getString("errcode");
                    String errorMessage = response.getString("errorMessage");
                    if (errcode.equals("1")) {
                        Toast.makeText(Library_listActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    } else {
                        JSONObject jsonObject = response.getJSONObject("data");
                        String pageinfo = jsonObject.getString("pageinfo");
                        pagecount = Integer.valueOf(pageinfo);
                        if (!jsonObject.getString("row").equals("null") && !jsonObject.getString("row").equals(null)) {
                            JSONArray rowArray = jsonObject.getJSONArray("row");
                            int rowLength = rowArray.length();
                            for (int i3 = 0; i3 < rowLength; i3++) {
                                LibraryBean libraryBean = new LibraryBean();
                                libraryBean.store_name = rowArray.getJSONObject(i3).getString("store_name");
                                libraryBean.store_id = rowArray.getJSONObject(i3).getString("store_id");
                                libraryBean.goods_number = rowArray.getJSONObject(i3).getString("goods_number");
                                libraryBean.add_time = rowArray.getJSONObject(i3).getString("add_time");
                                libraryBean.check_time = rowArray.getJSONObject(i3).getString("check_time");
                                // `time` is what a tap on a summary row sends as the "time" extra.
                                libraryBean.time = rowArray.getJSONObject(i3).getString("time");
                                list.add(libraryBean);
                            }
                            showListView(list);
                        } else {
                            list.clear();
                            showListView(list);
                            if (mToast == null)
                                mToast = Toast.makeText(Library_listActivity.this, "抱歉，暂无！", 500);
                            else {
                                mToast.setText("抱歉，暂无！");
                                mToast.setDuration(500);
                            }
                            mToast.show();
                        }
                    }
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                if (page > 1)
                    page--;
                Toast.makeText(Library_listActivity.this, "网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        String tag = "allTable";
        stringRequest.setTag(tag);
        Myapplication.getHttpQueues().add(stringRequest);
    }

    /**
     * 方法：EditAttr
     * 作用：请求填写属性表
     */
    private void EditAttr(final String stock_id, String shiji_num) {
        // The typed count passes through Uri.encode so spaces and symbols survive the query
        // string. stock_id is inserted as it is.
        String url = AddressData.URLhead + "?c=stock&a=edit_panku&shiji_num=" + Uri.encode(shiji_num) + "&stock_id=" + stock_id;
        System.out.println("属性修改 url:" + url);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only errcode "0" counts as success here, which is stricter than the list
                    // loaders' "anything but 1".
                    if (response.getString("errcode").equals("0")) {
                        // A comma goes before every id after the first: "" becomes "12", then
                        // "12,15". Counting the same stock again appends its id again.
                        if (stockid.length() != 0)
                            stockid.append(",");
                        stockid.append(stock_id);
                        // The submit button turns blue to mark that counted ids are waiting.
                        addconfirm.setBackgroundColor(Color.parseColor("#18b4e7"));
                        // Reloads the current tab from page 1 so the saved count shows. This
                        // request's own tag is not among those DataChange cancels.
                        DataChange();
                    }
                    // The server's message is shown for both success and failure.
                    Toast.makeText(Library_listActivity.this, response.getString("errorMessage"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Library_listActivity.this, "网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        String tag = "EditAttr";
        stringRequest.setTag(tag);
        Myapplication.getHttpQueues().add(stringRequest);
    }

    /**
     * 方法：submitAttr
     * 作用：请求提交库房表
     */
    private void submitAttr() {
        // Sends status=1 with storeid04 and every collected id. The submit click only calls this
        // when storeid04 holds a single id, meaning one store is selected.
        String url = AddressData.URLhead + "?c=stock&a=update_shenhe&status=1&store_id=" + storeid04 + "&stock_id=" + stockid;
        System.out.println("提交 url:" + url);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("errcode").equals("0")) {
                        // On success the pending ids are cleared and the button turns grey again.
                        // On failure they are kept, so pressing submit resends the same ids.
                        stockid.setLength(0);
                        addconfirm.setBackgroundColor(Color.parseColor("#cccccc"));
                    }
                    Toast.makeText(Library_listActivity.this, response.getString("errorMessage"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Library_listActivity.this, "网络加载不顺畅，请重新加载！", Toast.LENGTH_LONG).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        stringRequest.setTag("submitAttr");
        Myapplication.getHttpQueues().add(stringRequest);
    }

    /**
     * 方法：showListView
     * 作用：加载List，根据type值确定加载哪一个listview
     */
    private void showListView(List<LibraryBean> list) {
        if (type == 4) {
            // The first result for a tab creates that tab's adapter and registers this activity as
            // its list view's load listener. Later results go to the adapter's onDateChange
            // instead.
            if (mAdapter == null && library_list_listview != null) {
                library_list_listview.setInterface(this);
                mAdapter = new LibraryAdapter(this, list, type);
                if (library_list_listview != null) {
                    // Any previous adapter is detached before the new one is attached.
                    library_list_listview.setAdapter(null);
                    library_list_listview.setAdapter(mAdapter);
                }
            } else {
                if (mAdapter != null)
                    mAdapter.onDateChange(list);
            }
        }
        if (type == 5) {
            if (mAdapter5 == null && library_list_listview5 != null) {
                library_list_listview5.setInterface(this);
                mAdapter5 = new LibraryAdapter(this, list, type);
                if (library_list_listview5 != null) {
                    library_list_listview5.setAdapter(null);
                    library_list_listview5.setAdapter(mAdapter5);
                }
            } else {
                if (mAdapter5 != null)
                    mAdapter5.onDateChange(list);
            }
        }
        if (type == 6) {
            if (mAdapter6 == null && library_list_listview6 != null) {
                library_list_listview6.setInterface(this);
                mAdapter6 = new LibraryAdapter(this, list, type);
                if (library_list_listview6 != null) {
                    library_list_listview6.setAdapter(null);
                    library_list_listview6.setAdapter(mAdapter6);
                }
            } else {
                if (mAdapter6 != null)
                    mAdapter6.onDateChange(list);
            }
        }
    }

    /**
     * 方法：getLoadData
     * 作用：未到最后一页时，页码加一并请求下一页
     */
    private void getLoadData() {
        // With pagecount 3, successive scrolls move page 1 → 2 → 3. At page 3, over becomes true
        // and no request is sent.
        if (page >= pagecount)
            over = true;
        if (!over) {
            // The page number is raised before the request is sent; the error handlers undo this
            // on network failure.
            page++;
            DataCome();
        }
    }

    /*
     *方法名：onLoad
     *功    能：重写LoadListView的加载更多
     *返    回：无
     *参    数：无
     */
    @Override
    public void onLoad() {
        // Waits 1500 ms before working out the next page, then updates only the visible tab's list
        // view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 4 && library_list_listview != null) {
                    // getLoadData only queues the request, so over() and loadComplete() report the
                    // end state and close the footer before the new rows arrive.
                    getLoadData();
                    library_list_listview.over(over);
                    library_list_listview.loadComplete();
                    // Cleared so the next scroll recomputes the end state from page and pagecount.
                    over = false;
                }
                if (type == 5 && library_list_listview5 != null) {
                    getLoadData();
                    library_list_listview5.over(over);
                    library_list_listview5.loadComplete();
                    over = false;
                }
                if (type == 6 && library_list_listview6 != null) {
                    getLoadData();
                    library_list_listview6.over(over);
                    library_list_listview6.loadComplete();
                    over = false;
                }
            }
        }, 1500);
    }

    /**
     * 方法名：showWindow
     * 功    能：显示一个popupwindow
     * 返    回：无
     * 参    数： View view, attr, hint 传入view对象
     */
    public void showWindow(View view, final String attrId, String hint) {
        // A new popup view is inflated on each call. A null attrId makes it the store picker;
        // otherwise it is the count editor, with `hint` shown in its input.
        View pView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.library_showwindow, null);
        library_ll = (LinearLayout) pView.findViewById(R.id.library_ll);
        library_attrEditLL = (LinearLayout) pView.findViewById(R.id.library_attrEditLL);
        if (attrId == null) {
            library_attrEditLL.setVisibility(View.GONE);
            library_ll.setVisibility(View.VISIBLE);
        } else {
            library_attrEdit = (EditText) pView.findViewById(R.id.library_attrEdit);
            library_attrEdit_cancle = (TextView) pView.findViewById(R.id.library_attrEdit_cancle);
            library_attrEdit_confirm = (TextView) pView.findViewById(R.id.library_attrEdit_confirm);
            library_attrEditLL.setVisibility(View.VISIBLE);
            library_ll.setVisibility(View.GONE);
            library_attrEdit.setHint(hint);
        }
        // Full-screen, focusable popup.
        popupWindow = new PopupWindow(pView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.ThemeActivity2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so touches outside the
        // content and the back key can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        pView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        pView.getMeasuredWidth();// 获取测量后的宽度
        pView.getMeasuredHeight();// 获取测量后的高度
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Gravity.NO_GRAVITY puts the window's origin at the anchor view's position on screen.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
        if (attrId == null) {
            // One text row per storeName entry, starting with "全部". Each row's index is kept as
            // its tag.
            for (int i = 0; i < storeName.length; i++) {
                final TextView textView = new TextView(this);
                textView.setText(storeName[i][0]);
                textView.setTag(i);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setTextSize(16);
                textView.setPadding(0, 8, 0, 0);
                library_ll.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag maps the tapped row back to its storeName entry, so the row's
                        // name and id can be read.
                        int position = (int) textView.getTag();
                        if (textTrue != null)
                            textTrue.setTextColor(Color.parseColor("#666666"));
                        textTrue = textView;
                        textView.setTextColor(Color.parseColor("#18b4e7"));
                        String textt = textView.getText().toString();
                        // Only the current tab's store id and name change, so the other tabs keep
                        // their own filters.
                        if (type == 4) {
                            storeid04 = storeName[position][1];
                            storeName04 = storeName[position][0];
                        }
                        if (type == 5) {
                            storeid05 = storeName[position][1];
                            storeName05 = storeName[position][0];
                        }
                        if (type == 6) {
                            storeid06 = storeName[position][1];
                            storeName06 = storeName[position][0];
                        }
                        library_list_addLibs.setText(textt);
                        // Reloads the tab from page 1 with the new store filter, then closes the
                        // picker.
                        DataChange();
                        popupWindow.dismiss();
                    }
                });
            }
        } else {
            library_attrEdit_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            library_attrEdit_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is sent as typed, including when it is empty. attrId serves as the
                    // stock id whose count is set.
                    String shiji_num = library_attrEdit.getText().toString();
                    EditAttr(attrId, shiji_num);
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 方法：init
     * 作用：处理三个查询点击按钮，添加盘点时的库房选择，确定库房ID的传参值
     */
    private void init() {
        library_list_add = (TextView) findViewById(R.id.library_list_add);
        library_list_apply = (TextView) findViewById(R.id.library_list_apply);
        library_list_summary = (TextView) findViewById(R.id.library_list_summary);
        library_list_addView = findViewById(R.id.library_list_addView);
        library_list_applyView = findViewById(R.id.library_list_applyView);
        library_list_summaryView = findViewById(R.id.library_list_summaryView);
        library_list_addLL = (LinearLayout) findViewById(R.id.library_list_addLL);
        library_list_addLibs = (TextView) findViewById(R.id.library_list_addLibs);
        addconfirm = (TextView) findViewById(R.id.library_list_addSubmit);
        library_list_listview = (LoadListView) findViewById(R.id.library_list_listview);
        library_list_listview5 = (LoadListView) findViewById(R.id.library_list_listview5);
        library_list_listview6 = (LoadListView) findViewById(R.id.library_list_listview6);

        // The preference holds a JSON array of objects with store_name and store_id. If the text
        // does not parse as an array, the catch leaves storeName null and the store filters unset.
        String store_id = sps.getString("store_id", "");
        if (store_id.equals(""))
            Toast.makeText(Library_listActivity.this, "暂无库房", Toast.LENGTH_SHORT).show();
        try {
            JSONArray storeArray = new JSONArray(store_id);
            int store_len = storeArray.length();
            // One extra row for "全部". Stores A (3) and B (7) give
            // [["全部","3,7"],["A","3"],["B","7"]], and all three tab filters become "3,7".
            storeName = new String[storeArray.length() + 1][2];
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < store_len; i++) {
                storeName[i + 1][0] = storeArray.getJSONObject(i).getString("store_name");
                storeName[i + 1][1] = storeArray.getJSONObject(i).getString("store_id");
                if (i != 0)
                    stringBuffer.append(",");
                stringBuffer.append(storeArray.getJSONObject(i).getString("store_id"));
            }
            storeid04 = stringBuffer.toString();
            storeid05 = stringBuffer.toString();
            storeid06 = stringBuffer.toString();
            storeName[0][0] = "全部";
            storeName[0][1] = storeid04;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        library_list_addLibs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when the store list parsed.
                if (storeName != null)
                    showWindow(v, null, null);
            }
        });

        addconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until at least one count is saved. With more than one store
                // selected (a comma in the id), the user is asked to pick a single store instead
                // of submitting.
                if (stockid.length() != 0) {
                    if (storeid04.contains(","))
                        Toast.makeText(Library_listActivity.this, "请对单个库房进行提交", Toast.LENGTH_SHORT).show();
                    else
                        submitAttr();
                }
            }
        });

        ImageButton library_list_back = (ImageButton) findViewById(R.id.library_list_back);
        library_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        library_list_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                library_list_add.setTextColor(Color.parseColor("#18b4e7"));
                library_list_apply.setTextColor(Color.parseColor("#666666"));
                library_list_summary.setTextColor(Color.parseColor("#666666"));
                library_list_addView.setVisibility(View.VISIBLE);
                library_list_applyView.setVisibility(View.GONE);
                library_list_summaryView.setVisibility(View.GONE);
                // The submit button shows only on this tab; the other two tabs hide it.
                addconfirm.setVisibility(View.VISIBLE);
                library_list_listview.setVisibility(View.VISIBLE);
                library_list_listview5.setVisibility(View.GONE);
                library_list_listview6.setVisibility(View.GONE);
                // Resets the list view's footer state before switching tabs.
                library_list_listview.over(over);
                library_list_listview.loadComplete();
                // `type` must be set before DataChange so DataCome and showListView target this
                // tab.
                type = 4;
                // Restores the store name this tab remembered.
                library_list_addLibs.setText(storeName04);
                DataChange();
            }
        });

        library_list_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                library_list_add.setTextColor(Color.parseColor("#666666"));
                library_list_apply.setTextColor(Color.parseColor("#18b4e7"));
                library_list_summary.setTextColor(Color.parseColor("#666666"));
                library_list_addView.setVisibility(View.GONE);
                library_list_applyView.setVisibility(View.VISIBLE);
                library_list_summaryView.setVisibility(View.GONE);
                addconfirm.setVisibility(View.GONE);
                library_list_listview.setVisibility(View.GONE);
                library_list_listview5.setVisibility(View.VISIBLE);
                library_list_listview6.setVisibility(View.GONE);
                library_list_listview5.over(over);
                library_list_listview5.loadComplete();
                type = 5;
                library_list_addLibs.setText(storeName05);
                DataChange();
            }
        });

        library_list_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                library_list_add.setTextColor(Color.parseColor("#666666"));
                library_list_apply.setTextColor(Color.parseColor("#666666"));
                library_list_summary.setTextColor(Color.parseColor("#18b4e7"));
                library_list_addView.setVisibility(View.GONE);
                library_list_applyView.setVisibility(View.GONE);
                library_list_summaryView.setVisibility(View.VISIBLE);
                addconfirm.setVisibility(View.GONE);
                library_list_listview.setVisibility(View.GONE);
                library_list_listview5.setVisibility(View.GONE);
                library_list_listview6.setVisibility(View.VISIBLE);
                library_list_listview6.over(over);
                library_list_listview6.loadComplete();
                type = 6;
                library_list_addLibs.setText(storeName06);
                DataChange();
            }
        });

    }

    /*
    *方法名：onDestroy
    *功    能：重写onDestroy()方法
    *返    回：无
    *参    数：无
    *备    注：释放activity中的引用，避免内存泄露，手动设置可视，解除监听
     */
    @Override
    protected void onDestroy() {
        // Closes the loading dialog if still showing, so no window outlives the activity.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (instance == this)
            instance = null;
        // All five request tags are cancelled, so no callback runs against the fields set to null
        // below.
        Myapplication.getHttpQueues().cancelAll("addAttrData");
        Myapplication.getHttpQueues().cancelAll("toExamine");
        Myapplication.getHttpQueues().cancelAll("allTable");
        Myapplication.getHttpQueues().cancelAll("EditAttr");
        Myapplication.getHttpQueues().cancelAll("submitAttr");
        if (library_list_apply != null) {
            library_list_apply.setOnClickListener(null);
            library_list_apply = null;
        }
        if (library_list_addView != null) {
            library_list_addView.setOnClickListener(null);
            library_list_addView = null;
        }
        if (library_list_summary != null) {
            library_list_summary.setOnClickListener(null);
            library_list_summary = null;
        }
        if (library_list_addView != null) {
            library_list_addView.setVisibility(View.VISIBLE);
            library_list_addView = null;
        }
        if (library_list_applyView != null) {
            library_list_applyView.setVisibility(View.VISIBLE);
            library_list_applyView = null;
        }
        if (library_list_summaryView != null) {
            library_list_summaryView.setVisibility(View.VISIBLE);
            library_list_summaryView = null;
        }
        if (library_list_listview != null) {
            library_list_listview.setAdapter(null);
            library_list_listview = null;
        }
        if (library_list_listview5 != null) {
            library_list_listview5.setAdapter(null);
            library_list_listview5 = null;
        }
        if (library_list_listview6 != null) {
            library_list_listview6.setAdapter(null);
            library_list_listview6 = null;
        }
        if (list != null) {
            list.clear();
            list = null;
        }
        textTrue = null;
        popupWindow = null;
        mAdapter = null;
        mAdapter5 = null;
        mAdapter6 = null;
        // Not null-checked; these views are assigned in init during onCreate.
        addconfirm.setOnClickListener(null);
        addconfirm = null;
        listLib.clear();
        listLib = null;
        stockid = null;
        if (library_ll != null) {
            // Removes the picker rows, together with their click listeners, from the last popup.
            library_ll.removeAllViews();
        }
        if (library_attrEditLL != null) {
            library_attrEditLL.setVisibility(View.VISIBLE);
            library_attrEditLL = null;
        }
        if (library_attrEdit != null) {
            library_attrEdit.setOnClickListener(null);
            library_attrEdit = null;
        }
        if (library_attrEdit_cancle != null) {
            library_attrEdit_cancle.setOnClickListener(null);
            library_attrEdit_cancle = null;
        }
        if (library_attrEdit_confirm != null) {
            library_attrEdit_confirm.setOnClickListener(null);
            library_attrEdit_confirm = null;
        }
        library_list_addLibs.setOnClickListener(null);
        library_list_addLibs = null;
        library_list_addLL.setVisibility(View.VISIBLE);
        library_list_addLL = null;
        setContentView(R.layout.a);
        super.onDestroy();
    }
}
