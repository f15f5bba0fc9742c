/*
 * Shows one stock in/out record and lets the user save its goods quantities and then approve it,
 * all over Volley JSON requests. onCreate runs init() before attrData(), because init reads rec_id
 * from the intent and finds the views that the GET response fills. complete() posts whatever
 * changeNum holds and, on errcode "0", sets toexaminBoo. Only then does the approve button call
 * toexamin(), which posts the approval and closes the screen on success. The state shared between
 * these steps is inout_status (edit mode), changeNum (quantities to upload) and toexaminBoo
 * (save-before-approve gate).
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.LibraryAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.LibraryBean;
import cn.daldetor.jingcai.page.SpAccountListview;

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
 * 入库出库的详情页面
 */
public class Library_inOutDetails extends BaseActivity{

    /**
     * Set to the most recently created detail screen in onCreate, so other classes can reach it
     * through this static field.
     */
    public  static Library_inOutDetails instance = null;

    private TextView orderNum,receipthoues,warehouse,aboutnum,consignor,time;
    private TextView library_inoutDetailComplete,library_inoutDetailToexamine;
    private ImageButton back;
    private SpAccountListview listMore;
    private String rec_id;
    /**
     * Stays "" (read-only) unless init sees a status of "0" or "1", in which case it becomes "1".
     * The same value is copied into every LibraryBean, so the rows share the screen's mode.
     */
    private String inout_status = "";
    private List<LibraryBean> list;
    private LibraryAdapter mAdapter;
    /**
     * Only a complete() response with errcode "0" sets this. Nothing in this class resets it, so
     * after one successful save the approve button stays usable for the life of the screen.
     */
    private boolean toexaminBoo = false;//编辑保存成功后为true，才可以审核

    //二维数组存放数量：[i][0]为book_id，[i][1]为数量
    //使用场景，修改完点击完成后直接上传【取值】
    public String[][] changeNum;

    /**
     * The order matters: init() must come before attrData(), which builds its URL from rec_id and
     * writes into the views that init looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.library_inout_details);
        AppClose.getInstance().addActivity(this);
        instance = this;
        show();
        init();

        attrData();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Library_inOutDetails.this.finish();
            }
        });

    }
    /**
     * Fetches the record by rec_id and fills the header from data.list.store. It then rebuilds
     * list from data.list.goods and attaches a new LibraryAdapter. changeNum is sized to the goods
     * count here.
     */
    private void attrData(){
        String configUrl = AddressData.URLhead+"?c=stock&a=store_inout_in_info&rec_id="+rec_id;
        System.out.println("入库详情："+configUrl);
        JsonObjectRequest attrDatas = new JsonObjectRequest(Request.Method.GET, configUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                list = new ArrayList<>();
                try{
                    JSONObject listjson = response.getJSONObject("data").getJSONObject("list");
                    JSONObject store = listjson.getJSONObject("store");

                    orderNum.setText(store.getString("inout_sn"));
                    receipthoues.setText(store.getString("store_name"));
                    // The warehouse field is taken from the stored user_Name preference, not from
                    // the response.
                    warehouse.setText(sps.getString("user_Name",""));
                    aboutnum.setText(store.getString("order_sn"));
                    consignor.setText(store.getString("takegoods_man"));
                    time.setText(store.getString("add_date"));

                    // Reading goods as a string turns a JSON null into the text "null". That is
                    // how an absent goods list is detected; in that case no adapter is attached
                    // and changeNum stays as it was.
                    String leftlist = listjson.getString("goods");

                    if(!leftlist.equals("null")){
                        JSONArray goodsArray = listjson.getJSONArray("goods");
                        int goodsLength = goodsArray.length();
                        // Each row starts as {null, null}. With 3 goods, complete() would send an
                        // empty book_ids array until rows 0 to 2 are written.
                        changeNum = new String[goodsLength][2];
                        for(int i=0;i<goodsLength;i++){
                            LibraryBean shopbean = new LibraryBean();
                            // no uses the same index i as changeNum, so row position in the list
                            // and the changeNum row line up.
                            shopbean.no = i;
                            shopbean.inout_status = inout_status;
                            shopbean.book_id = goodsArray.getJSONObject(i).getString("book_id");
                            shopbean.goods_sn = goodsArray.getJSONObject(i).getString("goods_sn");
                            shopbean.goods_name = goodsArray.getJSONObject(i).getString("goods_name");
                            shopbean.attr_value = goodsArray.getJSONObject(i).getString("attr_value");
                            shopbean.number_yingshou = goodsArray.getJSONObject(i).getString("number_yingshou");
                            shopbean.number_shishou = goodsArray.getJSONObject(i).getString("number_shishou");
                            list.add(shopbean);
                        }
                        mAdapter = new LibraryAdapter(Library_inOutDetails.this,list,2);
                        if (listMore!=null){
                            listMore.setAdapter(null);
                            listMore.setAdapter(mAdapter);
                        }
                    }
                    // dismiss() runs on the success path, the parse-failure path and the
                    // network-error path alike.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismiss();
                    Toast.makeText(Library_inOutDetails.this, "数据没有加载成功", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismiss();
                Toast.makeText(Library_inOutDetails.this, "数据没有加载成功", Toast.LENGTH_LONG).show();
            }
        });
        // This tag is shared with the request in complete(), so cancelling by "attrDatass" drops
        // both.
        attrDatas.setTag("attrDatass");
        Myapplication.getHttpQueues().add(attrDatas);
    }
    //完成
    private void complete(){
        JSONArray book_ids = new JSONArray();
        // The null test is part of the loop condition, so a null changeNum means zero passes
        // instead of an exception.
        for(int i=0;changeNum!=null&&i<changeNum.length;i++){
            if(changeNum[i][0]!=null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("book_id",changeNum[i][0]);
                    jsonObject.put("num",changeNum[i][1]);
                    book_ids.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                continue;
            }
        }
        String url = AddressData.URLhead+"?c=stock&a=store_inout_in_confirm";
        JSONObject config = new JSONObject();
        try {
            config.put("rec_id",rec_id);
            config.put("book_ids",book_ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("保存完成post："+config);
        JsonObjectRequest attrDatas = new JsonObjectRequest(Request.Method.POST, url,config,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The server's errorMessage is shown before errcode is checked, so the user
                    // sees its text on both success and failure.
                    Toast.makeText(Library_inOutDetails.this,response.getString("errorMessage"),Toast.LENGTH_SHORT).show();
                    // errcode is compared as a string; getString also turns a numeric 0 into "0".
                    if(response.getString("errcode").equals("0")){
                        toexaminBoo = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismiss();
                Toast.makeText(Library_inOutDetails.this, "数据没有加载成功", Toast.LENGTH_LONG).show();
            }
        });
        attrDatas.setTag("attrDatass");
        Myapplication.getHttpQueues().add(attrDatas);
    }
    //审核
    private void toexamin(){
        String url = AddressData.URLhead+"index.php?c=stock&a=check_insert";
        JSONObject config = new JSONObject();
        try {
            config.put("admin_id",sps.getString("admin_id",""));
            config.put("action_val","");
            config.put("rec_id",rec_id);
            config.put("inout_status","3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("审核post："+config);
        JsonObjectRequest attrDatas = new JsonObjectRequest(Request.Method.POST, url,config,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Toast.makeText(Library_inOutDetails.this,response.getString("errorMessage"),Toast.LENGTH_SHORT).show();
                    if(response.getString("errcode").equals("0")){
                        Library_inActivity.instance.setDataChange();
                        Library_inOutDetails.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismiss();
                Toast.makeText(Library_inOutDetails.this, "数据没有加载成功", Toast.LENGTH_LONG).show();
            }
        });
        // Uses its own tag, separate from the load and save requests.
        attrDatas.setTag("toexaminss");
        Myapplication.getHttpQueues().add(attrDatas);
    }
    /**
     * Reads rec_id and inout_status from the launching intent. Only a status of "0" or "1" makes
     * the screen editable. The save button checks inout_status on every click; the approve button
     * checks only toexaminBoo, which can become true only through a save.
     */
    private void init(){
        Intent intent = getIntent();
        rec_id = intent.getStringExtra("rec_id");
        String inout_statusidStr = intent.getStringExtra("inout_status");
        if (inout_statusidStr.equals("0")||inout_statusidStr.equals("1")){
            inout_status = "1";
        }

        back = (ImageButton)findViewById(R.id.library_inoutDetailsBack);
        listMore = (SpAccountListview)findViewById(R.id.library_inoutDetailsListMore);
        orderNum = (TextView)findViewById(R.id.library_inoutOrderNum);
        receipthoues = (TextView)findViewById(R.id.library_inoutreceipthoues);
        warehouse = (TextView)findViewById(R.id.library_inoutwarehouse);
        aboutnum = (TextView)findViewById(R.id.library_inoutaboutnum);
        consignor = (TextView)findViewById(R.id.library_inoutconsignor);
        time = (TextView)findViewById(R.id.library_inouttime);
        library_inoutDetailComplete = (TextView)findViewById(R.id.library_inoutDetailComplete);
        library_inoutDetailToexamine = (TextView)findViewById(R.id.library_inoutDetailToexamine);

        //不可编辑时，将完成和审核按钮置为灰色
        if(!inout_status.equals("1")){
            // Only the colour changes. The listeners below stay attached and re-check the state on
            // each click.
            library_inoutDetailComplete.setBackgroundColor(Color.parseColor("#cccccc"));
            library_inoutDetailToexamine.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        library_inoutDetailComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inout_status.equals("1")){
                    complete();
                }else{
                    Toast.makeText(Library_inOutDetails.this,"不可编辑保存",Toast.LENGTH_LONG).show();
                }
            }
        });
        library_inoutDetailToexamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(toexaminBoo){
                    toexamin();
                }else{
                    Toast.makeText(Library_inOutDetails.this,"编辑保存后才能审核",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Detaches the listeners and the adapter and clears list before the view references are
     * nulled. The listeners are removed first because they are anonymous classes holding this
     * activity.
     */
    @Override
    protected void onDestroy() {
        back.setOnClickListener(null);
        library_inoutDetailComplete.setOnClickListener(null);
        library_inoutDetailToexamine.setOnClickListener(null);

        listMore.setAdapter(null);
        if(list!=null){
            list.clear();
        }

        list=null;


        back=null;
        listMore=null;
        orderNum=null;
        receipthoues=null;
        warehouse=null;
        aboutnum=null;
        consignor=null;
        time=null;
        library_inoutDetailComplete=null;
        library_inoutDetailToexamine=null;
        mAdapter = null;
        setContentView(R.layout.a);
        super.onDestroy();
    }
}
