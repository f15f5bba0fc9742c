/*
 * Activity screen for writing a new daily report or for reading an existing one with its comments.
 * onCreate reads the "work_id", "source" and "titile" intent extras, sets up the views in init(),
 * then calls lookDaily, whose Volley GET fills the counter fields and the comment list. A
 * "newedit" source shows the date and submit controls, and the counters come from the server's
 * statistical_data; any other source gives a read-only view filled from the saved report row. The
 * static instance, the public peopleList and the public setPeople and submitComment let code
 * outside this class change the recipients or post a comment. After a comment succeeds, isLook is
 * set, and going back then asks the list screen that opened this one to refresh.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.choiceList.ExecutePersion;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.DailyManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.DailyManageBean;
import cn.daldetor.jingcai.page.MyImageView;
import cn.daldetor.jingcai.page.SpAccountListview;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *  写日报的界面
 * */
public class DailyManageEdit extends BaseActivity{
    private TextView sendPeople, editTime, submit, time;
    private RelativeLayout edittTmeLayout, sendPeopleLayout,editcommentLayout;
    private LinearLayout timeLayout, commentLayout;
    private ImageButton back;
    private TextView titile, editNum, editCommentButton;
    private EditText editContent, editComment;
    private SpAccountListview commentListview;
    private DailyManageAdapter mAdapter;
    private ImageView commentIvClick;
    private MyImageView sendPeopleimg;

    /**
     * Source tag from the intent. The code tests for "newedit", "myedit", "edit01" and "edit02":
     * the first picks edit mode, the second hides the comment icon, and the last two pick which
     * list screen is refreshed on back.
     */
    private String comSource;
    /**
     * Points at the most recently created screen, so code outside this class can call setPeople or
     * submitComment on it.
     */
    public static DailyManageEdit instance;

    //评论的人的名字
    private String pingLunName = "";
    public static String pingSendTo = "";
    /**
     * Each entry must hold a "name" key, read by setPeople, and a "user_id" key, read by the
     * submit handler and submitDaily, which call toString on it.
     */
    public List<Map<String, String>> peopleList = new ArrayList<Map<String, String>>();

    /**
     * The same ten counters are filled from the same JSON keys in both lookDaily branches; only
     * the source object differs.
     */
    private TextView addCustomerNum, visitCustomerNum, addEndNum, seeEndNum, orderNum,
            orderMoney, actionCustomerNum, checkCustomerNum, telNum, wxNum;

    /**
     * Sent both as a query parameter when loading the detail and as fields of the comment body.
     */
    private String work_id;
    /**
     * Rebuilt as a new list on every lookDaily call, so a reload after commenting replaces the
     * earlier comments instead of appending to them.
     */
    private List<DailyManageBean> commentList;

    //判断是不是已经评论过
    private boolean isLook = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrolshop_managedailyedit);
        AppClose.getInstance().addActivity(DailyManageEdit.this);
        instance = this;

        // Must run before the source checks below, because those checks change the visibility of
        // views that init() looks up.
        init();

        Intent intent = getIntent();
        work_id = intent.getStringExtra("work_id");
        comSource = intent.getStringExtra("source");
        String titileStr = intent.getStringExtra("titile");
        // The intent must carry a "source" extra, because equals is called on it directly.
        if(comSource.equals("newedit")){
            sendPeopleLayout.setVisibility(View.VISIBLE);
            edittTmeLayout.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
        }else{
            if (comSource.equals("myedit")) commentIvClick.setVisibility(View.GONE);
            sendPeopleLayout.setVisibility(View.VISIBLE);
            // The order matters here: init() already attached a click listener, and
            // setOnClickListener makes a view clickable again, so this later call is what turns
            // off the recipient picker in view mode.
            sendPeopleLayout.setClickable(false);
            sendPeopleimg.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
            editContent.setEnabled(false);
            titile.setText(titileStr+"的日报");
        }

        // The response chooses its branch from submit's visibility, so the visibility set above
        // decides which JSON object fills the counters.
        lookDaily();

        Date date = new Date(2017, 5, 20, 18, 15, 20);
        Calendar calendar = Calendar.getInstance();
        Date date2 = new Date(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1,
                calendar.get(Calendar.DAY_OF_MONTH));

        if(date.after(date2)){
            System.out.println("------超过了今天----------");
        }else{
            System.out.println("-------没有超过今天--------");
        }
    }

    /*
    * 在这里添加人名字
    * */
    public void setPeople(String people){
        // With an empty list the displayed text is left as it was. Otherwise the "name" values are
        // joined with commas between them, so entries named A and B give "A,B".
        if(peopleList.size() != 0){
            StringBuffer peopleIds = new StringBuffer();
            for (int i = 0; i < peopleList.size(); i++) {
                if(peopleIds.length() != 0 ) peopleIds.append(",");
                peopleIds.append(peopleList.get(i).get("name"));
            }
            sendPeople.setText(peopleIds.toString());
        }
    }

    /*
    * 看日报
    * */
    private void lookDaily(){
        commentList = new ArrayList<DailyManageBean>();

        // The user id comes from SharedPreferences and falls back to an empty string when none is
        // stored.
        String url = AddressData.URLhead + "?c=user&a=work_daily_report_detail&work_id="+
                work_id+"&user_id="+sps.getString("user_id", "");
        System.out.println("看日报:"+url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing "data" or "statistical_data" key throws a JSONException;
                            // it is only printed, and every field keeps its earlier text.
                            JSONObject data = response.getJSONObject("data");
                            JSONObject newDay = data.getJSONObject("statistical_data");
                            //自己写日报来的数据
                            if(submit.getVisibility() == View.VISIBLE){
                                addCustomerNum.setText(newDay.getString("add_client_num"));
                                visitCustomerNum.setText(newDay.getString("call_on_client_num"));
                                orderNum.setText(newDay.getString("order_num_day"));
                                addEndNum.setText(newDay.getString("add_client_num_f"));
                                seeEndNum.setText(newDay.getString("call_on_client_num_f"));
                                orderMoney.setText(newDay.getString("sales_volume"));
                                actionCustomerNum.setText(newDay.getString("rihuoshu"));
                                checkCustomerNum.setText(newDay.getString("shop_num"));
                                telNum.setText(newDay.getString("tel_num"));
                                wxNum.setText(newDay.getString("weixin_num"));
                            }else{
                                // org.json's getString turns a JSON null into the text "null", so
                                // this test skips filling the fields when the report has no saved
                                // row.
                                if(!data.getString("row").equals("null")){
                                    JSONObject row = data.getJSONObject("row");

                                    time.setText(row.getString("add_time"));
                                    editContent.setText(row.getString("report_content"));
                                    addCustomerNum.setText(row.getString("add_client_num"));
                                    visitCustomerNum.setText(row.getString("call_on_client_num"));
                                    orderNum.setText(row.getString("order_num_day"));
                                    addEndNum.setText(row.getString("add_client_num_f"));
                                    seeEndNum.setText(row.getString("call_on_client_num_f"));
                                    orderMoney.setText(row.getString("sales_volume"));
                                    actionCustomerNum.setText(row.getString("rihuoshu"));
                                    checkCustomerNum.setText(row.getString("shop_num"));
                                    telNum.setText(row.getString("tel_num"));
                                    wxNum.setText(row.getString("weixin_num"));
                                    sendPeople.setText(row.getString("copied_to_name"));
                                }
                            }

                            // The same "null" text test applies here: with no comments, neither
                            // the list nor pingLunName changes, and showListView is not called.
                            if(!data.getString("content").equals("null")) {
                                JSONArray content = data.getJSONArray("content");

                                for (int i = 0; i < content.length(); i++) {
                                    DailyManageBean bean = new DailyManageBean();
                                    bean.user_name = content.getJSONObject(i).getString("user_name");
                                    bean.comment_content = content.getJSONObject(i).getString("comment_content");
                                    bean.time_hm = content.getJSONObject(i).getString("time_hm");
                                    bean.time_md = content.getJSONObject(i).getString("time_md");
                                    bean.scoring = content.getJSONObject(i).getString("scoring");

                                    // Each name is followed by a line break. The comment icon
                                    // checks the current user's name against this string as a
                                    // whole line.
                                    pingLunName += bean.user_name + "\n";
                                    commentList.add(bean);
                                }
                                // Runs only when comments exist, so the adapter is created on the
                                // first response that has at least one comment.
                                showListView(commentList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // A network or server error leaves the fields as they were and only shows
                        // a short toast.
                        Toast.makeText(DailyManageEdit.this, "数据请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
        // The tag labels this request in the shared application queue, which lets it be picked out
        // there later.
        jsonObjectRequest.setTag("lookDaily0");
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    /*
    * 提交评论
    * */
    public void submitComment(String scor, String context){
        String url = AddressData.URLhead+"?c=user&a=work_daily_comment";
        JSONObject jsonObject = new JSONObject();

        // Both stamps use the device clock and default time zone; for example, a comment posted at
        // five past two in the afternoon gets time_hm "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String time_md = sdf.format(new Date());
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        String time_hm = sdf2.format(new Date());

        try {
            jsonObject.put("user_id", sps.getString("user_id", ""));
            jsonObject.put("reply_user_id", work_id);
            jsonObject.put("comment_content", context);
            jsonObject.put("time_md", time_md);
            jsonObject.put("time_hm", time_hm);
            jsonObject.put("work_id", work_id);
            jsonObject.put("scoring", scor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("写评论post:"+jsonObject);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Toast.makeText(DailyManageEdit.this, response.getString("errorMessage"), Toast.LENGTH_SHORT).show();

                            // getString also turns a numeric 0 into "0", so a success code sent as
                            // either a number or a string passes. Only on success is isLook set
                            // and the detail reloaded, which shows the new comment.
                            if(response.getString("errcode").equals("0")){
                                isLook = true;
                                lookDaily();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(DailyManageEdit.this, "数据请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
        jsonObjectRequest.setTag("submitComment10");
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    /*
    * 提交日报
    * */
    private void submitDaily(){
        String url = AddressData.URLhead+"?c=user&a=work_daily_report";
        JSONObject jsonObject = new JSONObject();

        // "EEEE" gives the full weekday name in the device's default locale, so the text sent
        // depends on the phone's language.
        String week = new SimpleDateFormat("EEEE").format(new Date());
        String time_md = new SimpleDateFormat("MM-dd").format(new Date());

        StringBuffer peopleIds = new StringBuffer();
        // Builds a comma-separated list of the picked user ids for "copied_to"; with nothing
        // picked it stays empty and is sent as "".
        for (int i = 0; i < peopleList.size(); i++) {
            if(peopleIds.length() != 0 ) peopleIds.append(",");
            peopleIds.append(peopleList.get(i).get("user_id").toString());
        }

        try {
            jsonObject.put("user_id", sps.getString("user_id", ""));
            jsonObject.put("report_content", editContent.getText().toString());
            jsonObject.put("week", week);
            jsonObject.put("time_md", time_md);
            jsonObject.put("copied_to", peopleIds.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("写日报post:"+jsonObject);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Toast.makeText(DailyManageEdit.this, response.getString("errorMessage"), Toast.LENGTH_SHORT).show();

                            if (response.getString("errcode").equals("0")) {
                                // Tells the report list screen through its static instance to
                                // update, then closes this screen. DailyManage.instance must be
                                // set when a submit succeeds.
                                DailyManage.instance.setChangeData();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(DailyManageEdit.this, "数据请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
        jsonObjectRequest.setTag("submitDaily0");
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    /*
    * 有评论是显示评论
    * */
    private void showListView(List<DailyManageBean> list){

        // The adapter is created once, with mode 2 and today's date as "MM-dd". Later loads only
        // pass the new list to onChage, so the date stays the one from the first load.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String curTime = sdf.format(new Date());

        if (mAdapter == null) {
            mAdapter = new DailyManageAdapter(DailyManageEdit.this, list, 2, curTime);
            if (commentListview != null) {
                commentListview.setAdapter(null);
                commentListview.setAdapter(mAdapter);
            }
        } else {
            mAdapter.onChage(list, 2);
        }
    }

    private void init(){
        back = (ImageButton) findViewById(R.id.patrolshop_managedailyedit_back);
        titile = (TextView) findViewById(R.id.patrolshop_managedailyedit_titile);
        editTime = (TextView) findViewById(R.id.patrolshop_managedailyedit_edittime);
        time = (TextView) findViewById(R.id.patrolshop_managedailyedit_time);
        submit = (TextView) findViewById(R.id.patrolshop_managedailyedit_submit);
        edittTmeLayout = (RelativeLayout) findViewById(R.id.patrolshop_managedailyedit_edittTmeLayout);
        timeLayout = (LinearLayout) findViewById(R.id.patrolshop_managedailyedit_timeLayout);
        editContent = (EditText) findViewById(R.id.patrolshop_managedailyedit_editContent);
        editNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_editNum);
        sendPeopleLayout = (RelativeLayout) findViewById(R.id.patrolshop_managedailyedit_peopleLayout);
        sendPeople = (TextView) findViewById(R.id.patrolshop_managedailyedit_people);
        sendPeopleimg = (MyImageView) findViewById(R.id.patrolshop_managedailyedit_peopleiv);

        addCustomerNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_addCustomerNum);
        visitCustomerNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_visitCustomerNum);
        addEndNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_addEndNum);
        seeEndNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_seeEndNum);
        orderNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_orderNum);
        orderMoney = (TextView) findViewById(R.id.patrolshop_managedailyedit_orderMoney);
        actionCustomerNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_actionCustomerNum);
        checkCustomerNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_checkCustomerNum);
        telNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_telNum);
        wxNum = (TextView) findViewById(R.id.patrolshop_managedailyedit_wxNum);

        commentLayout = (LinearLayout) findViewById(R.id.patrolshop_managedailyedit_commentLayout);
        commentListview = (SpAccountListview) findViewById(R.id.patrolshop_managedailyedit_commentListview);
        editcommentLayout = (RelativeLayout) findViewById(R.id.dailyedit_commentLayout);
        editComment = (EditText) findViewById(R.id.patrolshop_managedailyedit_editComment);
        editCommentButton = (TextView) findViewById(R.id.patrolshop_managedailyedit_editCommentButton);
        commentIvClick = (ImageView) findViewById(R.id.dailyedit_commentIvClick);

        LinearLayout endLayout = (LinearLayout) findViewById(R.id.patrolshop_managedailyedit_endLayout);
        // The "end" statistics row is shown only when the stored identity is exactly "1"; a
        // missing value gives "" and keeps the row in its layout default.
        if(sps.getString("identity","").equals("1")){
            endLayout.setVisibility(View.VISIBLE);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String curTime  = sdf.format(new Date());
        editTime.setText(curTime);

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                int number = e.length();
                // Calling delete changes the text, which runs this watcher once more; that second
                // call sees exactly 1000 characters and only updates the counter. For example,
                // pasting 1200 characters drops the last 200 and shows "1000/1000".
                if (number > 1000) {
                    // Text past 1000 characters is cut at the end, keeping the first 1000.
                    e.delete(1000, e.length());
                }
                editNum.setText(e.length() + "/1000");
            }
        });

        int[] location = new int[2];
        editComment.getLocationOnScreen(location);
        //点击评论跳转
        commentIvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings are wrapped in line breaks so that only a whole line matches. With
                // pingLunName "Lily\nLi\n", the user "Li" matches "\nLi\n", but "Lil" does not.
                // When no "user_Name" is stored, "666" is looked up instead.
                if(!("\n" + pingLunName).contains("\n" + sps.getString("user_Name", "666") + "\n")) {
                    Intent intent = new Intent(DailyManageEdit.this, PresonalCommentsGo.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(DailyManageEdit.this, "你已评论过", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //点击评论里面的提交
        editCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘和评论
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // This button only hides the keyboard and the comment panel; no request is sent
                // from here.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                editcommentLayout.setVisibility(View.GONE);
            }
        });

        //增加新抄送人员
        sendPeopleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current recipients are cleared before the picker opens, so each trip to the
                // picker starts a new selection rather than adding to the old one.
                if(sendPeople.getText().toString() != null) {
                    sendPeople.setText("");
                    if(peopleList.size() != 0) peopleList.clear();
                }

                // The "newDaily" source tells the picker screen which caller opened it.
                Intent intent = new Intent(DailyManageEdit.this, ExecutePersion.class);
                intent.putExtra("source", "newDaily");
                startActivity(intent);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer peopleIds = new StringBuffer();
                boolean toSelf = false;
                for (int i = 0; i < peopleList.size(); i++) {
                    if(peopleIds.length() != 0 ) peopleIds.append(",");
                    String pickedId = peopleList.get(i).get("user_id").toString();
                    peopleIds.append(pickedId);
                    // The comparison is against the id in SharedPreferences; the loop keeps going
                    // after a match, so the whole list is always scanned.
                    if(pickedId.equals(sps.getString("user_id", ""))) toSelf = true;
                }

                // Submitting is blocked while the current user's id equals one of the picked ids.
                // The selection is then cleared and must be picked again.
                if(toSelf) {
                    Toast.makeText(DailyManageEdit.this, "不能抄送给自己", Toast.LENGTH_SHORT).show();
                    sendPeople.setText("");
                    peopleList.clear();
                }else{
                    submitDaily();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A refresh is requested only after a comment was posted on this screen; other
                // sources, such as "myedit", skip it. The hardware back key below follows the same
                // steps, and the two must be kept in step.
                if(isLook){
                    if(comSource.equals("edit01")){
                        DailyManageDown.instance.changeData();
                    }
                    if(comSource.equals("edit02")){
                        DailyManageChaosong.instance.changeData();
                    }
                }
                finish();
            }
        });
    }

    /*
    * 手机Back键
    * */
    @Override
    public void onBackPressed(){
        // Same steps as the back button's handler: refresh the source list only if a comment was
        // posted, then close.
        if(isLook){
            if(comSource.equals("edit01")){
                DailyManageDown.instance.changeData();
            }
            if(comSource.equals("edit02")){
                DailyManageChaosong.instance.changeData();
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Each anonymous listener holds a reference to this activity, so clearing them together
        // with the view fields below removes those links before the activity is destroyed.
        commentIvClick.setOnClickListener(null);
        editCommentButton.setOnClickListener(null);
        back.setOnClickListener(null);
        submit.setOnClickListener(null);
        sendPeopleLayout.setOnClickListener(null);

        edittTmeLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.VISIBLE);
        // Detaches the comment adapter from the list before the adapter and list fields are set to
        // null.
        commentListview.setAdapter(null);

        sendPeople = null;
        mAdapter = null;
        commentListview = null;
        sendPeopleLayout = editcommentLayout = null;
        editComment = null;
        editCommentButton = null;
        commentLayout = null;
        submit = null;
        edittTmeLayout = null;
        timeLayout = null;
        editTime = titile = null;
        back = null;
        time = null;
        editContent = null;
        editNum = null;
        commentIvClick = null;

        addCustomerNum = visitCustomerNum = actionCustomerNum = orderMoney =
        telNum = wxNum = checkCustomerNum = orderNum = addEndNum = seeEndNum = null;

        setContentView(R.layout.a);
        super.onDestroy();
    }
}
