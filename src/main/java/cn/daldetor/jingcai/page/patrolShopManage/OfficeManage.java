/*
 * Runs an attendance screen with up to four sign slots: a check-in and check-out for a first
 * period and, unless the attendance group is "1", for a second one. onCreate looks up the views in
 * init and then calls jsonData, which loads the user's current records and window bounds from the
 * server and paints each slot. Tapping a slot checks its time window, stores the slot code in
 * singType and opens MapBaiDus. The public singPostData posts a record for whatever singType holds
 * and then chains submitReason. Reason links open a dialog that also goes through submitReason,
 * and a successful submit reloads jsonData.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.PatrolShopManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.PatrloShopManageBean;
import cn.daldetor.jingcai.page.MapBaiDus;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficeManage extends BaseActivity {
    /**
     * Set on every onCreate. onDestroy clears it when it still points at the screen being
     * destroyed.
     */
    public static OfficeManage instance;
    private ImageButton back; //返回
    private TextView singHistoryRecord;  //历史签到
    private TextView lookApply;  //查看申请
    private TextView lookExamine;  //查看审核
    private List<PatrloShopManageBean> listBean = new ArrayList<PatrloShopManageBean>();
    private PatrolShopManageAdapter mAdapter;
    private LinearLayout singLayout,singOutLayout,singLayout02,singOutLayout02;           //签到按钮()
    private TextView singTime,singOutTime,singStaus,singTime02,singOutTime02,singStaus02,singOutStaus,singOutStaus02;                          //签到时间
    private TextView singReason,singReason02,singOutReason,singOutReason02;        // 签到原因
    private LinearLayout leaveLayout,singOut_Layout;       //请假申请按钮
    private EditText cancle_et;    //输入框
    /**
     * These four bounds are filled by jsonData from sign_in_time2, sign_back_time2, sign_in_time
     * and sign_back_time through getDateTime. A value of 0 means not loaded or not parsable, and
     * the click handlers then skip the time check for that slot.
     */
    private long morning02 = 0;   //第二时段签到时间
    private long night02 = 0;     //第二时段签退时间
    private long morning = 0;   //签到时间
    private long night = 0;     //签退时间
    private int page =1;
    private int pagecount = 1;
    private boolean over = false;
    private LinearLayout singColorLayout,singOutColorLayout,singColorLayout02,singOutColorLayout02;
    //获取个人信息
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.officemanage);
        AppClose.getInstance().addActivity(this);
        instance = this;
        BaseActivity.show();
        // init must run before jsonData, because the response writes into the views that init
        // looks up. The show() call above is matched by dismiss() on each jsonData completion
        // path: success, JSON failure and network error.
        init();
        jsonData();
    }
    /**
     * Holds data.ids from the latest successful singPostData reply. submitReason falls back to it
     * when the slot has no stored id.
     */
    private String singid = "";
    /**
     * These four hold ids of existing records per slot, as filled by jsonData. An empty string or
     * "null" means no record. Nothing in this class resets them to empty, so once a slot has an id
     * it wins over singid.
     */
    private String qiandaoId = "";
    private String qiantuiId = "";
    private String qiandaoId02 = "";
    private String qiantuiId02 = "";
    /**
     * Slot code read by singPostData and submitReason: "0" for singLayout, "1" for singOutLayout,
     * "2" for singLayout02 and "3" for singOutLayout02. Click handlers set it before opening the
     * map screen or the reason dialog. It must be non-null before either method runs, since both
     * call equals on it.
     */
    private String singType;
    /**
     * Posts one attendance record for the slot in singType, with x sent as daka_lat and y as
     * daka_lng. On errcode "0" it stores data.ids in singid, marks the slot as signed and chains
     * submitReason with preds and instruction1. Any other errcode changes nothing on screen, and a
     * network error only shows a toast.
     */
    public void singPostData(String singTime,String locinfo,String x,String y,String preds,String instruction1){
        String OutSignUrl = AddressData.URLhead+"?c=user&a=attendance";
        JSONObject signJson = new JSONObject();
        try {
            signJson.put("address", locinfo);
            signJson.put("img", "");
            signJson.put("offset_distance", "");
            signJson.put("daka_lng",y);
            signJson.put("daka_lat",x);
            signJson.put("user_id",sps.getString("user_id",""));
            signJson.put("type",singType);
            signJson.put("attence_group",sps.getString("attence_group",""));
            // Seconds since the epoch. Integer division drops the milliseconds, so 1,234,567 ms
            // becomes 1,234 s.
            signJson.put("daka_time",System.currentTimeMillis()/1000);
            signJson.put("instruction","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("提交打卡post"+signJson);
        JsonObjectRequest signJsonObjectRequest = new  JsonObjectRequest(Request.Method.POST,OutSignUrl,signJson,new Response.Listener<JSONObject>(){
            @Override
            public void onResponse(JSONObject result) {
                System.out.println(result);
                try {
                    // getString on Android's JSONObject coerces numbers, so a numeric 0 in errcode
                    // also matches "0".
                    if(result.getString("errcode").equals("0")){
                        JSONObject rs = result.getJSONObject("data");
                        singid = rs.getString("ids").toString();

                            // At most one of these four blocks runs, chosen by singType "0" to
                            // "3". Each applies the same marking that jsonData gives a loaded
                            // record. The slot's button then stops opening the map, because its
                            // click handler checks whether the status view is visible.
                            if(singType.equals("0")){
                                singColorLayout.setBackgroundResource(R.drawable.officemanage_endrounded);
                                singReason.setVisibility(View.VISIBLE);
                                singStaus.setVisibility(View.VISIBLE);
                                singStaus.setText(rs.getString("status"));
                            }
                            if(singType.equals("1")){
                                singOutColorLayout.setBackgroundResource(R.drawable.officemanage_endrounded);
                                singOutReason.setVisibility(View.VISIBLE);
                                singOutStaus.setVisibility(View.VISIBLE);
                                singOutStaus.setText(rs.getString("status"));
                            }
                            if(singType.equals("2")){
                                singColorLayout02.setBackgroundResource(R.drawable.officemanage_endrounded);
                                singReason02.setVisibility(View.VISIBLE);
                                singStaus02.setVisibility(View.VISIBLE);
                                singStaus02.setText(rs.getString("status"));
                            }
                            if(singType.equals("3")){
                                singOutColorLayout02.setBackgroundResource(R.drawable.officemanage_endrounded);
                                singOutReason02.setVisibility(View.VISIBLE);
                                singOutStaus02.setVisibility(View.VISIBLE);
                                singOutStaus02.setText(rs.getString("status"));
                            }

                        // Runs only after the record exists, so singid is already set.
                        // submitReason still prefers the slot's stored id when jsonData found one
                        // earlier.
                        submitReason(preds,instruction1);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(OfficeManage.this,"请重新加载数据",Toast.LENGTH_SHORT).show();
            }
        });
        // A Volley tag lets the request queue cancel requests in bulk by this key.
        signJsonObjectRequest.setTag("singPostDatas");
        Myapplication.getHttpQueues().add(signJsonObjectRequest);

    }
    //提交签到原因
    private void submitReason(String preds,String instruction1) {
        // Sends the explanation for the slot in singType to add_instruction, with preds as img. It
        // targets the slot's stored record id, or singid when none is stored. The reply's
        // errorMessage is toasted, and errcode "0" triggers jsonData so the reason labels switch
        // to the submitted text.
        String OutSignUrl = AddressData.URLhead+"?c=user&a=add_instruction";
        JSONObject signJson = new JSONObject();
        try {
            // The id is chosen per slot. For example, singType "1" with qiantuiId "" sends singid.
            // For a singType outside "0" to "3", no id key is put at all.
            if(singType.equals("0")){
                if(qiandaoId.equals("")||qiandaoId.equals("null")||qiandaoId==null){
                    signJson.put("id",singid);
                }else{
                    signJson.put("id",qiandaoId);
                }

            }
            if(singType.equals("1")){
                if(qiantuiId.equals("")||qiantuiId.equals("null")||qiantuiId==null){
                    signJson.put("id",singid);
                }else{
                    signJson.put("id",qiantuiId);
                }

            }
            if(singType.equals("2")){
                if(qiandaoId02.equals("")||qiandaoId02.equals("null")||qiandaoId02==null){
                    signJson.put("id",singid);
                }else{
                    signJson.put("id",qiandaoId02);
                }

            }
            if(singType.equals("3")){
                if(qiantuiId02.equals("")||qiantuiId02.equals("null")||qiantuiId02==null){
                    signJson.put("id",singid);
                }else{
                    signJson.put("id",qiantuiId02);
                }

            }
            signJson.put("img", preds);
            signJson.put("instruction1",instruction1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("----------------提交说明"+signJson);
        JsonObjectRequest signJsonObjectRequest = new  JsonObjectRequest(Request.Method.POST,OutSignUrl,signJson,new Response.Listener<JSONObject>(){
            @Override
            public void onResponse(JSONObject result) {
                try {
                    // The toast comes before the errcode check. If errorMessage is missing,
                    // getString throws and the reload is skipped.
                    Toast.makeText(OfficeManage.this,result.getString("errorMessage"),Toast.LENGTH_SHORT).show();
                    if("0".equals(result.getString("errcode"))){
                        // Reloading repaints every slot from the server, including the reason
                        // label that was just submitted.
                        jsonData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(OfficeManage.this,"正在重新加载数据",Toast.LENGTH_SHORT).show();
            }
        });
        signJsonObjectRequest.setTag("submitReasonsffs");
        Myapplication.getHttpQueues().add(signJsonObjectRequest);
    }



    //获取当前用户的信息
    private String backMessage;
    /**
     * Fetches sign status for the stored user_id and attence_group and paints all four slots:
     * scheduled or actual times, status text, background and reason label. It also sets
     * backMessage, name and the four window bounds that the click handlers read.
     */
    private void jsonData() {
        //获取签到状态
        String url = AddressData.URLhead+"?c=user&a=is_sign&user_id="+sps.getString("user_id","")+"&attence_group="+
                sps.getString("attence_group","");
        Log.i("数据url",url);
        JsonObjectRequest mJsonObjectRequest = new   JsonObjectRequest(Request.Method.GET,url,null, new Response.Listener<JSONObject>() {
            // Instruction texts for each slot. They are scoped to this one request's listener and
            // only used to pick the reason label.
            private String dakashuoming;
            private String dakashuoming02;
            private String dakashuoming2;
            private String dakashuoming2_02;
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Stored before errcode is checked, so the handlers see the server's message
                    // even on an error reply. They block signing while it equals the
                    // no-attendance-time message.
                    backMessage = jsonObject.getString("errorMessage");
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject rs = data.getJSONObject("rs");
                    // data.rs is read before the errcode check. A reply that lacks it throws
                    // JSONException, and then only dismiss() runs.
                    name  = rs.getString("name");
                    // Only errcode "1" skips the view updates. Any other code is painted as a
                    // normal reply.
                    if(!jsonObject.getString("errcode").equals("1")){
                        // onDestroy nulls singReason, so a reply that arrives after destruction
                        // finishes the activity and returns instead of touching released views.
                        if(singReason ==null){
                            finish();
                            return;
                        }
                        String signStatus = "";
                        String signOutStatus = "";
                        String signTime = "";
                        String signStatus02 = "";
                        String signOutStatus02 = "";
                        String signTime02 = "";
                        JSONObject row = data.getJSONObject("row");
                        // Scheduled times are shown first. The blocks below overwrite them with
                        // the actual daka_time when a record exists.
                        singTime02.setText(row.getString("work_start_time2"));
                        singOutTime02.setText(row.getString("work_end_time2"));
                        singTime.setText(row.getString("work_start_time"));
                        singOutTime.setText(row.getString("work_end_time"));
                        // Each of qiandao1, qiantui1, qiandao and qiantui is either an empty
                        // string or an object. getString on an object yields its non-empty JSON
                        // text, so this test tells the two apart. Entries ending in "1" feed the
                        // 02 views.
                        if(!row.getString("qiandao1").equals("")){
                            qiandaoId02 = row.getJSONObject("qiandao1").getString("ids").toString();
                            signStatus02 = row.getJSONObject("qiandao1").getString("status");
                            signTime02 = row.getJSONObject("qiandao1").getString("daka_time");
                            dakashuoming02 = row.getJSONObject("qiandao1").getString("instruction1");
                            singTime02.setText(signTime02);
                            // The "填写说明" label keeps the reason link active, because its handler
                            // only opens the dialog for that exact text. Any other label makes the
                            // tap do nothing.
                            if(dakashuoming02.equals("")||dakashuoming02==null||dakashuoming02.equals("null")){
                                singReason02.setText("填写说明");
                            }else{
                                singReason02.setText("已提交说明");
                            }

                        }
                        if(!row.getString("qiantui1").equals("")){
                            qiantuiId02 = row.getJSONObject("qiantui1").getString("ids").toString();
                            signOutStatus02 = row.getJSONObject("qiantui1").getString("status");
                            signTime02 = row.getJSONObject("qiantui1").getString("daka_time");
                            dakashuoming2_02 = row.getJSONObject("qiantui1").getString("instruction1");
                            singOutTime02.setText(signTime02);
                            if(dakashuoming2_02.equals("")||dakashuoming2_02==null||dakashuoming2_02.equals("null")){
                                singOutReason02.setText("填写说明");
                            }else{
                                singOutReason02.setText("已提交说明");
                            }
                        }
                        if(!row.getString("qiandao").equals("")){
                            qiandaoId = row.getJSONObject("qiandao").getString("ids").toString();
                            signStatus = row.getJSONObject("qiandao").getString("status");
                            signTime = row.getJSONObject("qiandao").getString("daka_time");
                            dakashuoming = row.getJSONObject("qiandao").getString("instruction1");
                            singTime.setText(signTime);
                            if(dakashuoming.equals("")||dakashuoming==null||dakashuoming.equals("null")){
                                singReason.setText("填写说明");
                            }else{
                                singReason.setText("已提交说明");
                            }
                        }
                        if(!row.getString("qiantui").equals("")){
                            qiantuiId = row.getJSONObject("qiantui").getString("ids").toString();
                            signOutStatus = row.getJSONObject("qiantui").getString("status");
                            signTime = row.getJSONObject("qiantui").getString("daka_time");
                            dakashuoming2 = row.getJSONObject("qiantui").getString("instruction1");
                            singOutTime.setText(signTime);
                            if(dakashuoming2.equals("")||dakashuoming2==null||dakashuoming2.equals("null")){
                                singOutReason.setText("填写说明");
                            }else{
                                singOutReason.setText("已提交说明");
                            }
                        }
                        // An empty bound leaves the earlier value in place, which is 0 on first
                        // load. A non-empty one is stored as getDateTime seconds.
                        String startTime02 = row.getString("sign_in_time2");
                        String endTime02 = row.getString("sign_back_time2");
                        if(!startTime02.equals("")){
                            morning02 = getDateTime(startTime02);
                        }
                        if(!endTime02.equals("")){
                            night02 = getDateTime(endTime02);
                        }
                        String startTime = row.getString("sign_in_time");
                        String endTime = row.getString("sign_back_time");
                        if(!startTime.equals("")){
                            morning = getDateTime(startTime);
                        }
                        if(!endTime.equals("")){
                            night = getDateTime(endTime);
                        }

                        // A slot is painted as signed whenever its stored id is non-empty. Since
                        // ids are never cleared here, a slot stays marked across reloads.
                        if(!qiandaoId02.equals("")){
                            singColorLayout02.setBackgroundResource(R.drawable.officemanage_endrounded);
                            singReason02.setVisibility(View.VISIBLE);
                            singStaus02.setVisibility(View.VISIBLE);
                            singStaus02.setText(signStatus02);
                        }
                        if(!qiantuiId02.equals("")){
                            singOutColorLayout02.setBackgroundResource(R.drawable.officemanage_endrounded);
                            singOutReason02.setVisibility(View.VISIBLE);
                            singOutStaus02.setVisibility(View.VISIBLE);
                            singOutStaus02.setText(signOutStatus02);
                        }
                        if(!qiandaoId.equals("")){
                            singColorLayout.setBackgroundResource(R.drawable.officemanage_endrounded);
                            singReason.setVisibility(View.VISIBLE);
                            singStaus.setVisibility(View.VISIBLE);
                            singStaus.setText(signStatus);
                        }
                        if(!qiantuiId.equals("")){
                            singOutColorLayout.setBackgroundResource(R.drawable.officemanage_endrounded);
                            singOutReason.setVisibility(View.VISIBLE);
                            singOutStaus.setVisibility(View.VISIBLE);
                            singOutStaus.setText(signOutStatus);
                          }
                    }
                    // dismiss() also runs when errcode was "1". The finish() path above returns
                    // before reaching it.
                    dismiss();
                } catch (JSONException e) {
                    dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dismiss();
                Toast.makeText(OfficeManage.this,"请重新加载数据",Toast.LENGTH_SHORT).show();
            }
        });
        mJsonObjectRequest.setTag("pswjsonDataoff");
        Myapplication.getHttpQueues().add(mJsonObjectRequest);
    }

    /**
     * 解析 HH:mm 格式的时间，返回自1970起的秒数
     *
     * @param time 待解析的时间
     * @return 秒数，解析失败返回0
     */

    private long getDateTime(String time) {
        long timeStamp = 0;
        try {
            //设置解析的格式
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            Date date = simpleDateFormat.parse(time);
            // Only hours and minutes are parsed, so the result is that clock time on the epoch day
            // in the default time zone. With a UTC zone, "09:30" gives 9*3600 + 30*60 = 34200.
            // East of UTC, early times come out negative. The bounds and the current minute are
            // parsed the same way, so their order by clock time holds. A result of exactly 0 looks
            // the same as a failed parse.
            timeStamp = date.getTime()/1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;

    }

    /**
     * 填写说明对话框
     */
    private void showDialogDia() {
        // The caller sets singType first. submitReason reads it only when confirm is tapped.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_writereason, null);
        cancle_et = (EditText) view.findViewById(R.id.reason_dialog);
        // Caps the explanation at 240 characters as typed.
        cancle_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(240)});
        TextView confirm = (TextView) view.findViewById(R.id.dialog_sure);
        TextView cal = (TextView) view.findViewById(R.id.dialog_cancle);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // builder.show() creates and shows the dialog. The returned instance is kept so both
        // buttons can close it.
        final android.app.AlertDialog dialog = builder.show();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the typed text with an empty img. The request is only queued here, so the
                // dialog closes before the server answers, and the toast and reload arrive later.
                submitReason("",cancle_et.getText().toString());
                dialog.dismiss();
            }
        });
        cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    //初始化点击事件
    private void init(){
        // Binds views from R.layout.officemanage. The lookups must run after setContentView, or
        // findViewById finds nothing.
        back = (ImageButton) findViewById(R.id.officemanage_back);
        singHistoryRecord = (TextView) findViewById(R.id.officemanage_singHistoryRecord);
        lookApply = (TextView) findViewById(R.id.officemanage_lookApply);
        lookExamine = (TextView) findViewById(R.id.officemanage_lookExamine);
        singLayout = (LinearLayout) findViewById(R.id.officemanage_singLayout);
        singColorLayout = (LinearLayout) findViewById(R.id.officemanage_singColorLayout);
        singTime = (TextView) findViewById(R.id.officemanage_singTime);
        singStaus = (TextView) findViewById(R.id.officemanage_singStaus);
        singReason = (TextView) findViewById(R.id.officemanage_singReason);
        singOutLayout = (LinearLayout) findViewById(R.id.officemanage_singOutLayout);
        singOutColorLayout = (LinearLayout) findViewById(R.id.officemanage_singOutColorLayout);
        singOutTime = (TextView) findViewById(R.id.officemanage_singOutTime);
        singOutStaus = (TextView) findViewById(R.id.officemanage_singOutStaus);
        singOutReason = (TextView) findViewById(R.id.officemanage_singOutReason);

        singLayout02 = (LinearLayout) findViewById(R.id.officemanage_singLayout02);
        singColorLayout02 = (LinearLayout) findViewById(R.id.officemanage_singColorLayout02);
        singTime02 = (TextView) findViewById(R.id.officemanage_singTime02);
        singStaus02 = (TextView) findViewById(R.id.officemanage_singStaus02);
        singReason02 = (TextView) findViewById(R.id.officemanage_singReason02);
        singOutLayout02 = (LinearLayout) findViewById(R.id.officemanage_singOutLayout02);
        singOutColorLayout02 = (LinearLayout) findViewById(R.id.officemanage_singOutColorLayout02);
        singOutTime02 = (TextView) findViewById(R.id.officemanage_singOutTime02);
        singOutStaus02 = (TextView) findViewById(R.id.officemanage_singOutStaus02);
        singOutReason02 = (TextView) findViewById(R.id.officemanage_singOutReason02);

        leaveLayout = (LinearLayout) findViewById(R.id.officemanage_leaveLayout);
        singOut_Layout = (LinearLayout) findViewById(R.id.officemanage_Layout02);
        // These twelve views share Listener, which dispatches on view id. The back button gets its
        // own handler.
        singHistoryRecord.setOnClickListener(Listener);
        lookApply.setOnClickListener(Listener);
        lookExamine.setOnClickListener(Listener);
        leaveLayout.setOnClickListener(Listener);
        singLayout.setOnClickListener(Listener);
        singOutLayout.setOnClickListener(Listener);
        singLayout02.setOnClickListener(Listener);
        singOutLayout02.setOnClickListener(Listener);
        singReason.setOnClickListener(Listener);
        singOutReason.setOnClickListener(Listener);
        singReason02.setOnClickListener(Listener);
        singOutReason02.setOnClickListener(Listener);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only makes the second-period block visible. For group "1", the layout's own visibility
        // is left as it is.
        if(!sps.getString("attence_group","").equals("1")){
            //考勤组不为1时显示第二时段
            singOut_Layout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The four sign cases follow one pattern. Each refuses while backMessage is the
     * no-attendance-time message, then compares the current HH:mm, parsed by getDateTime like the
     * bounds, with the slot's bound. It opens MapBaiDus with singType set only while the slot's
     * status view is still hidden.
     */
    private View.OnClickListener Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            switch (view.getId()){
                //历史签到
                case R.id.officemanage_singHistoryRecord:
                    intent.setClass(OfficeManage.this,OfficeSingHistoryRecord.class);
                    startActivity(intent);
                    break;
                //查看申请
                case R.id.officemanage_lookApply:
                    intent.setClass(OfficeManage.this,OfficeLookmyApply.class);
                    startActivity(intent);
                    break;
                //查看审核
                case R.id.officemanage_lookExamine:
                    intent.setClass(OfficeManage.this, OfficeLookmyexamine.class);
                    startActivity(intent);
                    break;
                //签到
                case R.id.officemanage_singLayout:
                    if("未设置考勤时间!".equals(backMessage)){
                        Toast.makeText(OfficeManage.this,"未设置考勤时间!",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    boolean isSing02;
                    SimpleDateFormat sdf02 = new SimpleDateFormat("HH:mm");
                    Date date02 = new Date();
                    String timeing = sdf02.format(date02);
                    // Check-in opens once the current minute is after the bound. With a bound of
                    // 08:00 in UTC (28800), 08:01 gives 28860 and passes, while 08:00 fails
                    // because the test is strict. A bound of 0 lets any time through.
                    if((getDateTime(timeing)>morning||morning==0)){
                        // A visible status means jsonData or singPostData already marked this
                        // slot. The intent is then built but never started, and no message
                        // appears.
                        isSing02 = singStaus.getVisibility() == View.VISIBLE?false:true;
                        intent.setClass(OfficeManage.this, MapBaiDus.class);
                        intent.putExtra("startAddress", "外勤签到");
                        intent.putExtra("singtime", singTime.getText().toString());
                        if (isSing02) {
                            // Set just before the map screen starts, because singPostData later
                            // reads it to pick the slot it marks.
                            singType = "0";
                            startActivity(intent);
                        }
                    }else{
                        Toast.makeText(OfficeManage.this,"未到签到时间",Toast.LENGTH_SHORT).show();
                    }
                    break;
                    //第二时段签到
                case R.id.officemanage_singLayout02:
                    if("未设置考勤时间!".equals(backMessage)){
                        Toast.makeText(OfficeManage.this,"未设置考勤时间!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    boolean isSing;
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date date = new Date();
                    String time = sdf.format(date);
                    // Same rule as the first check-in, using the second-period bound morning02 and
                    // the 02 views.
                    if((getDateTime(time)>morning02||morning02==0)){
                        isSing = singStaus02.getVisibility() == View.VISIBLE?false:true;
                        intent.setClass(OfficeManage.this, MapBaiDus.class);
                        intent.putExtra("startAddress", "外勤签到");
                        intent.putExtra("singtime", singTime02.getText().toString());
                        if (isSing) {
                            singType = "2";
                            startActivity(intent);
                        }
                    }else{
                        Toast.makeText(OfficeManage.this,"未到签到时间",Toast.LENGTH_SHORT).show();
                    }
                    break;
                //签退
                case R.id.officemanage_singOutLayout:
                    if("未设置考勤时间!".equals(backMessage)){
                        Toast.makeText(OfficeManage.this,"未设置考勤时间!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    boolean isSingOut;
                    SimpleDateFormat sdfer = new SimpleDateFormat("HH:mm");
                    Date dater = new Date();
                    String timer = sdfer.format(dater);
                    // Check-out reverses the test: it is allowed only while the current minute is
                    // before the bound. With a bound of 18:00, taps at 18:00 or later get the
                    // toast below.
                    if(getDateTime(timer)<night||night==0){
                        isSingOut = singOutStaus.getVisibility() == View.VISIBLE?false:true;
                        intent.setClass(OfficeManage.this, MapBaiDus.class);
                        intent.putExtra("startAddress", "外勤签退");
                        intent.putExtra("singtime", singOutTime.getText().toString());
                        if (isSingOut) {
                            singType = "1";
                            startActivity(intent);
                        }
                    }else{
                        Toast.makeText(OfficeManage.this,"已过签退时间",Toast.LENGTH_SHORT).show();
                    }
                    break;
                //第二时段签退
                case R.id.officemanage_singOutLayout02:
                    if("未设置考勤时间!".equals(backMessage)){
                        Toast.makeText(OfficeManage.this,"未设置考勤时间!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    boolean isSingOut02;
                    SimpleDateFormat sdfer02 = new SimpleDateFormat("HH:mm");
                    Date dater02 = new Date();
                    String timer02 = sdfer02.format(dater02);
                    // Same rule as the first check-out, using night02 and the second-period views.
                    if(getDateTime(timer02)<night02||night02==0){
                        isSingOut02 = singOutStaus02.getVisibility() == View.VISIBLE?false:true;
                        intent.setClass(OfficeManage.this, MapBaiDus.class);
                        intent.putExtra("startAddress", "外勤签退");
                        intent.putExtra("singtime", singOutTime02.getText().toString());
                        if (isSingOut02) {
                            singType = "3";
                            startActivity(intent);
                        }
                    }else{
                        Toast.makeText(OfficeManage.this,"已过签退时间",Toast.LENGTH_SHORT).show();
                    }
                    break;

                //请假申请
                case R.id.officemanage_leaveLayout:
                    // name is null until a jsonData reply has been parsed.
                    intent.putExtra("name",name);
                    intent.setClass(OfficeManage.this,OfficeLeaveApply.class);
                    startActivity(intent);
                    break;
                case R.id.officemanage_singOutReason:
                    // The reason links act only while their label reads "填写说明", the text jsonData
                    // sets when no instruction was saved yet.
                    if(!"填写说明".equals(singOutReason.getText().toString())){
                        return;
                    }
                    singType = "1";
                    showDialogDia();
                    break;
                case R.id.officemanage_singReason:
                    if(!"填写说明".equals(singReason.getText().toString())){
                        return;
                    }
                    singType = "0";
                    showDialogDia();
                    break;
                case R.id.officemanage_singReason02:
                    if(!"填写说明".equals(singReason02.getText().toString())){
                        return;
                    }
                    singType = "2";
                    showDialogDia();
                    break;
                case R.id.officemanage_singOutReason02:
                    if(!"填写说明".equals(singOutReason02.getText().toString())){
                        return;
                    }
                    singType = "3";
                    showDialogDia();
                    break;
            }
        }
    };
    /**
     * Drops listeners and view references and resets the static instance. Because jsonData's reply
     * checks singReason for null, a late reply finishes instead of writing to views.
     */
    @Override
    protected void onDestroy() {
        singHistoryRecord.setOnClickListener(null);
        lookExamine.setOnClickListener(null);
        back.setOnClickListener(null);
        singLayout.setOnClickListener(null);
        singOutLayout.setOnClickListener(null);
        leaveLayout.setOnClickListener(null);
        singReason.setOnClickListener(null);
        singOutReason.setOnClickListener(null);
        singReason02.setOnClickListener(null);
        singOutReason02.setOnClickListener(null);
        singOut_Layout.setOnClickListener(null);
        listBean.clear();
        singOut_Layout=null;
        singColorLayout=null;
        singColorLayout02=null;
        singOutColorLayout=null;
        singOutColorLayout02=null;
        singReason=null;
        singOutReason=null;
        singReason02=null;
        singOutReason02=null;
        singStaus=null;
        singOutStaus=null;
        leaveLayout=null;
        singOutLayout02=null;
        singTime=null;
        singOutTime=null;
        singTime02=null;
        singOutTime02=null;
        singLayout=null;
        singLayout02=null;
        singOutLayout=null;
        singHistoryRecord=null;
        lookApply=null;
        lookExamine=null;
        back=null;
        listBean=null;
        mAdapter=null;
        setContentView(R.layout.a);
        if(instance == this){
            instance = null;
        }
        super.onDestroy();
    }
}
