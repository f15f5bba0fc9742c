/*
 * Shows the VIP service page for the user whose id is stored in the "User" preferences: a balance,
 * a numbered list of rights with their notes, and contact rows for managers and engineers.
 * onCreate calls init to bind the views and read the id, then PersonalInfo sends one Volley GET
 * tagged "paservice". The response listener fills the layouts on the main thread and hides any
 * section whose field is "null". Manager and engineer rows open the dialer with their number, and
 * onDestroy cancels the tag so a late reply is not delivered.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP服务页面
 *
 */
public class VipService extends BaseActivity {

    /**
     * Clickable row that dials the fixed service number; its listener is set in init, independent
     * of the response.
     */
    private LinearLayout service_400;
    /**
     * Receives one numbered TextView per right whose power_note is non-empty.
     */
    private LinearLayout service_remind;
    /**
     * Wrapper of the manager section, hidden when the response's manager field is "null".
     */
    private LinearLayout service_managerL;
    /**
     * Receives one tappable row per manager that has a non-empty phone number.
     */
    private LinearLayout service_manager;
    /**
     * Receives one numbered TextView per right whose power_name is non-empty.
     */
    private LinearLayout service_right;
    /**
     * Wrapper of the rights section, hidden when the response's powers field is "null".
     */
    private LinearLayout service_rightL;
    /**
     * Receives one tappable row per engineer that has a non-empty phone number.
     */
    private LinearLayout service_engineer;
    /**
     * Wrapper of the engineer section, hidden when the response's engineer field is "null".
     */
    private LinearLayout service_engineerL;
    private ImageButton ib;
    /**
     * Shown in place of service_LL only when powers, manager and engineer are all "null".
     */
    private TextView service_NO;
    /**
     * Set to the response's tang_money text exactly as received, with no formatting.
     */
    private TextView service_rmb;
    private Button uc_personalBtn;
    /**
     * Holds the three sections; its visibility is always set opposite to service_NO.
     */
    private LinearLayout service_LL;
    //获取数据
    String userId = "";
    String email = "";
    String qq = "";
    String phone = "";

    /**
     * Base request URL; userId is appended when the request is built, so a stored id of "25" ends
     * the query with uid=25.
     */
    String psUrl = AddressData.URLhead + "index.php?c=user&a=userpower&uid=";
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vipserviec);

        // init must run before PersonalInfo: it sets userId, which completes the request URL, and
        // binds the views that the response listener writes into.
        init();

        PersonalInfo();

    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request tagged "paservice" so its listeners do not run against this
        // finished activity.
        Myapplication.getHttpQueues().cancelAll("paservice");
        super.onDestroy();
    }

    /**
     * Sends one GET for the user's power data and builds the page from the reply; rows are
     * appended, not replaced, so each call adds another set.
     */
    private void PersonalInfo() {

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, psUrl + userId, null, new Response.Listener<JSONObject>() {
            //请求成功，获得返回信息
            @Override
            public void onResponse(JSONObject response) {
                try {
                    System.out.println(response);
                    // Every field is read from the nested data object; a missing key throws
                    // JSONException, which is caught below and stops filling the page at that
                    // point.
                    JSONObject data = response.getJSONObject("data");
                    //获取余额参数
                    service_rmb.setText(data.getString("tang_money"));

                    //判断该用户权益，是否有数据
                    String powers = data.getString("powers");
                    // getString returns a JSON null as the text "null", so this separates an
                    // absent list from a present one; an empty array still passes and leaves the
                    // section visible with no rows.
                    if (!powers.equals("null")) {
                        JSONArray powersArr = data.getJSONArray("powers");
                        JSONObject itemJSONObject;
                        for (int i = 0; i < powersArr.length(); i++) {
                            itemJSONObject = powersArr.getJSONObject(i);
                            // Numbering uses the array index, not a count of rows shown: if entry
                            // 0 has an empty power_name, entry 1 appears as "2.". Name and note
                            // are checked separately, so one entry can add a row to either
                            // container, to both, or to neither.
                            if (!itemJSONObject.getString("power_name").equals("")) {
                                final TextView tv1 = new TextView(VipService.this);
                                tv1.setText((i + 1) + "." + powersArr.getJSONObject(i).getString("power_name"));
                                tv1.setTextSize(15);
                                tv1.setTag(i);
                                tv1.setPadding(0, 5, 0, 5);
                                tv1.setTextColor(Color.parseColor("#333333"));
                                service_right.addView(tv1);
                            }
                            if (!itemJSONObject.getString("power_note").equals("")) {
                                final TextView tv2 = new TextView(VipService.this);
                                tv2.setText((i + 1) + "." + powersArr.getJSONObject(i).getString("power_note"));
                                tv2.setTextSize(15);
                                tv2.setTag(i);
                                tv2.setPadding(0, 5, 0, 5);
                                tv2.setTextColor(Color.parseColor("#333333"));
                                service_remind.addView(tv2);
                            }

                        }
                    } else {
                        service_rightL.setVisibility(View.GONE);
                    }

                    //判断经理数据是否为空
                    String manager = data.getString("manager");
                    if (!manager.equals("null")) {
                        //请求成功，获取到manager
                        final JSONArray manager2 = data.getJSONArray("manager");
                        JSONObject managerobj;

                        for (int i = 0; i < manager2.length(); i++) {
                            managerobj = manager2.getJSONObject(i);
                            // Managers without a phone number get no row, because the row's only
                            // action is to dial.
                            if (!managerobj.getString("manager_tel").equals("")) {
                                final TextView tv1 = new TextView(VipService.this);
                                tv1.setText((i + 1) + "." + manager2.getJSONObject(i).getString("manager_name") + ";联系电话：" + manager2.getJSONObject(i).getString("manager_tel"));
                                tv1.setTextSize(15);
                                // The tag stores index i so the click handler can look the entry
                                // up again in manager2.
                                tv1.setTag(i);
                                tv1.setPadding(0, 5, 0, 5);
                                tv1.setTextColor(Color.parseColor("#333333"));
                                service_manager.addView(tv1);
                                tv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri parse = null;
                                        try {
                                            // The cast unboxes the Integer stored by setTag(i);
                                            // the number is read again from the array, not parsed
                                            // from the row's text.
                                            parse = Uri.parse("tel:" + manager2.getJSONObject((int) tv1.getTag()).getString("manager_tel"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in, so the user still places the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, parse);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } else {
                        service_managerL.setVisibility(View.GONE);
                    }
                    //判断工程师信息是否为空
                    String engineer = data.getString("engineer");
                    if (!engineer.equals("null")) {
                        //请求成功获取到engineer
                        final JSONArray engineerarr = data.getJSONArray("engineer");
                        JSONObject engineerobj;
                        for (int i = 0; i < engineerarr.length(); i++) {
                            engineerobj = engineerarr.getJSONObject(i);
                            // Same rule as for managers: entries with an empty engineer_tel are
                            // skipped but keep their index in the numbering, so entries 0 and 2
                            // appear as "1." and "3.".
                            if (!engineerobj.getString("engineer_tel").equals("")) {
                                final TextView tv1 = new TextView(VipService.this);
                                tv1.setText((i + 1) + "." + engineerarr.getJSONObject(i).getString("engineer_name") + ";联系电话：" + engineerarr.getJSONObject(i).getString("engineer_tel"));
                                tv1.setTextSize(15);
                                tv1.setTag(i);
                                tv1.setPadding(0, 5, 0, 5);
                                tv1.setTextColor(Color.parseColor("#333333"));
                                service_engineer.addView(tv1);
                                tv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri parse = null;
                                        try {
                                            // Looks the number up by the row's tag index, as the
                                            // manager rows do.
                                            parse = Uri.parse("tel:" + engineerarr.getJSONObject((int) tv1.getTag()).getString("engineer_tel"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Intent intent = new Intent(Intent.ACTION_DIAL, parse);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } else {
                        service_engineerL.setVisibility(View.GONE);
                    }
                    // The three fields are read again here. The no-service message appears only
                    // when all three are "null"; if any one has data, the sections stay visible
                    // and the null ones remain hidden from the checks above.
                    if (data.getString("powers").equals("null") && data.getString("manager").equals("null") && data.getString("engineer").equals("null")) {
                        service_LL.setVisibility(View.GONE);
                        service_NO.setVisibility(View.VISIBLE);
                    } else {
                        service_LL.setVisibility(View.VISIBLE);
                        service_NO.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for any Volley error, not only timeouts, and leaves the page in its layout
                // defaults.
                Toast.makeText(VipService.this, "网络请求超时,请检查网络", Toast.LENGTH_LONG).show();
            }
        });

        // The tag ties this request to the cancelAll call in onDestroy.
        request.setTag("paservice");
        // The shared queue runs the request off the main thread, and Volley posts both listeners
        // back to the main thread.
        Myapplication.getHttpQueues().add(request);

    }


    private void init() {
        ib = (ImageButton) findViewById(R.id.vipserviec_back);
        service_NO = (TextView) findViewById(R.id.service_NO);
        service_rmb = (TextView) findViewById(R.id.service_rmb);
        service_rightL = (LinearLayout) findViewById(R.id.service_rightL);
        service_right = (LinearLayout) findViewById(R.id.service_right);
        service_manager = (LinearLayout) findViewById(R.id.service_manager);
        service_managerL = (LinearLayout) findViewById(R.id.service_managerL);
        service_engineer = (LinearLayout) findViewById(R.id.service_engineer);
        service_engineerL = (LinearLayout) findViewById(R.id.service_engineerL);
        service_400 = (LinearLayout) findViewById(R.id.service_400);
        service_remind = (LinearLayout) findViewById(R.id.service_remind);
        service_LL = (LinearLayout) findViewById(R.id.service_LL);

        //读取用户id
        pref = getSharedPreferences("User", MODE_PRIVATE);
        userId = pref.getString("user_id", "0"); //没有保存user_id时将userId设置为"0"


        // Dials the same fixed number whatever the response contains.
        service_400.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("tel:" + "0000-00000000");
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });

        // The back button only closes the activity; onDestroy then cancels the pending request.
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
