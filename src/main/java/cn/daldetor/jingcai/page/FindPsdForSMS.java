/*
 * Runs the SMS-based password recovery screen. onCreate binds the views and then wires two flows.
 * Pressing the code button starts a 120-second countdown and POSTs the phone number. A successful
 * reply stores a session id. Submitting then POSTs the number, the typed code and that session id,
 * and on success opens ResetPasswordSMS. Both requests share the "VerificationCode" tag so
 * onDestroy can cancel them, and the timer callbacks check the code button for null because
 * onDestroy clears the view fields.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码（手机短信方式）
 */
public class FindPsdForSMS extends BaseActivity {

    private ImageButton uc_findsmsbackbtn;//返回键
    private TextView uc_findsmslogin;//登陆键
    private EditText uc_findsmstext1, uc_findsmstext2;//手机号、验证码
    private Button uc_findsmsbt1, uc_findsmsbt2;//获取验证码、提交验证码
    private TextView uc_registertitle;//标题：忘记密码或修改密码
    /**
     * Created fresh on every code-button press; resend() and onDestroy cancel whichever instance
     * was created last.
     */
    private CountDownTimer countDownTimer;
    /**
     * Length of the phone text, captured only when the phone field loses focus; it only decides
     * the submit button's background.
     */
    private int tellLength;
    /**
     * Snapshots of the phone and code fields, taken at click time rather than kept in sync with
     * typing.
     */
    private String tell, code;
    /**
     * Session id from the send reply's data.sessid, echoed back as "sessid" in the reset request;
     * it stays null until a send reply has been handled as successful.
     */
    private String sessionid;

    /**
     * Replaced in init() by the "from" intent extra, which selects between the forgot-password and
     * change-password wording.
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uc_findpsdforsms);
        AppClose.getInstance().addActivity(this);
        // init() must run first, because findsms() and findsmsTO() attach listeners to the views
        // it looks up.
        init();
        findsms();
        findsmsTO();
    }

    // The countdown stops and the code button can be pressed again.
    private void resend() {
        // The null check lets a late network callback arriving after onDestroy do nothing.
        if (uc_findsmsbt1 != null) {
            uc_findsmsbt1.setClickable(true);
            uc_findsmsbt1.setText("重新发送");
            uc_findsmsbt1.setBackgroundResource(R.drawable.buttoncode);
            // resend() is only reached from the code-button click, after the timer has been
            // created, so countDownTimer is set here.
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag stops Volley from delivering responses for pending send or reset
        // requests once the screen is gone.
        Myapplication.getHttpQueues().cancelAll("VerificationCode");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The countdown callbacks test uc_findsmsbt1 for null, so clearing it here turns any late
        // tick into a no-op.
        uc_findsmsbackbtn = null;
        uc_findsmslogin = null;
        uc_findsmstext1 = null;
        uc_findsmstext2 = null;
        uc_findsmsbt1 = null;
        uc_findsmsbt2 = null;
        uc_registertitle = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * 重置密码（短信方式）
     */
    private void findsmsTO() {
        // Only focus loss updates tellLength. If the number is typed and the field never loses
        // focus, tellLength stays 0 and the submit button stays grey.
        uc_findsmstext1.setOnFocusChangeListener(new OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                String tellNumber1 = FindPsdForSMS.this.uc_findsmstext1
                        .getText().toString();
                if (!hasFocus) {
                    tellLength = tellNumber1.length();
                }
            }
        });

        uc_findsmstext2.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // The styling is purely visual; the click handler does its own emptiness check.
            // Example: an 11-digit number, then focus moved to the code field gives tellLength 11,
            // and typing "4" switches to the u_register background.
            public void afterTextChanged(Editable s) {
                if (tellLength != 0 && temp.length() != 0) {
                    uc_findsmsbt2.setBackgroundResource(R.drawable.u_register);
                } else {
                    uc_findsmsbt2
                            .setBackgroundResource(R.drawable.login_button_grey);
                }
            }
        });

        uc_findsmsbt2.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                tell = uc_findsmstext1.getText().toString();
                code = uc_findsmstext2.getText().toString();

                String url = AddressData.URLhead
                        + "index.php?c=user&a=getpassword";

                // Both fields must be non-empty; unlike the send flow, the phone length is not
                // checked here.
                if (!tell.equals("") && !code.equals("")) {
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("mobile", tell);
                    data.put("mobile_code", code);
                    data.put("sessid", sessionid);

                    JSONObject json = new JSONObject(data);
                    JsonObjectRequest req = new JsonObjectRequest(Method.POST,
                            url, json,
                            new Response.Listener<JSONObject>() {

                                public void onResponse(JSONObject response) {

                                    try {
                                        // Only errcode "0" counts as success; data.uid and
                                        // data.mobile are handed to ResetPasswordSMS, and this
                                        // activity is not finished.
                                        if (response.getString("errcode").equals(
                                                "0")) {

                                            Intent intent = new Intent();

                                            intent.putExtra("uid", response.getJSONObject("data")
                                                    .getString("uid"));

                                            intent.putExtra("mobile", response.getJSONObject("data")
                                                    .getString("mobile"));

                                            intent.setClass(FindPsdForSMS.this,
                                                    ResetPasswordSMS.class);
                                            startActivity(intent);

                                        } else {
                                            // Any other errcode shows the server's errorMessage
                                            // text.
                                            String m = response
                                                    .getString("errorMessage");

                                            Toast.makeText(FindPsdForSMS.this, m,
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        // A reply missing an expected key is only logged; the user
                                        // sees no message.
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {

                        public void onErrorResponse(VolleyError error) {
                            // Every Volley failure, not only timeouts, produces this timeout
                            // message.
                            Toast.makeText(FindPsdForSMS.this, "请求网络超时，请检查网络",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                    req.setTag("VerificationCode");
                    Myapplication.getHttpQueues().add(req);
                } else {
                    Toast.makeText(FindPsdForSMS.this, "信息填写不完整！",
                            Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    private void findsms() {
        uc_findsmsbt1.setOnClickListener(new OnClickListener() {


            public void onClick(View v) {
                // The timer runs for 120 s and ticks every 1 s. Integer division gives whole
                // seconds, so 119600 ms remaining shows "119秒". Each tick also disables the button
                // and greys it.
                countDownTimer = new CountDownTimer(120 * 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        if (uc_findsmsbt1 != null) {
                            uc_findsmsbt1.setClickable(false);
                            uc_findsmsbt1.setText(millisUntilFinished / 1000 + "秒");
                            uc_findsmsbt1.setBackgroundColor(Color
                                    .parseColor("#BDBDBD"));
                        }
                    }

                    public void onFinish() {
                        if (uc_findsmsbt1 != null) {
                            uc_findsmsbt1.setClickable(true);
                            uc_findsmsbt1.setText("重新发送");
                            uc_findsmsbt1.setBackgroundResource(R.drawable.buttoncode);
                        }
                    }
                };
                // The countdown starts before the number is validated; the invalid-number and
                // failure branches call resend() to cancel it and re-enable the button.
                countDownTimer.start();
                tell = uc_findsmstext1.getText().toString();

                String url = AddressData.URLhead
                        + "index.php?c=sms&a=send&flag=forget";

                // The number must be exactly 11 characters; no digit check is made.
                if (!tell.equals("") && tell.length() == 11) {
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("mobile", tell);

                    JSONObject json = new JSONObject(data);
                    JsonObjectRequest req = new JsonObjectRequest(Method.POST,
                            url, json, new Response.Listener<JSONObject>() {

                        public void onResponse(JSONObject response) {
                            try {
                                String errcode = response
                                        .getString("errcode");
                                String errorMessage = response
                                        .getString("errorMessage");
                                // Only errcode "1" is treated as failure. Any other code reads
                                // data.sessid, and a missing key there falls into the catch with
                                // the countdown still running.
                                if (errcode.equals("1")) {
                                    Toast.makeText(FindPsdForSMS.this,
                                            errorMessage, Toast.LENGTH_LONG)
                                            .show();
                                    resend();
                                } else {
                                    sessionid = response
                                            .getJSONObject("data").getString(
                                            "sessid");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(FindPsdForSMS.this, "请求网络超时，请检查网络",
                                    Toast.LENGTH_LONG).show();
                            // A network failure cancels the countdown immediately so the user can
                            // retry.
                            resend();
                        }
                    });
                    req.setTag("VerificationCode");
                    Myapplication.getHttpQueues().add(req);
                } else {
                    Toast.makeText(FindPsdForSMS.this, "手机号错误，请重新输入",
                            Toast.LENGTH_LONG).show();
                    // An invalid number also resets the button at once, relabelling it "重新发送".
                    resend();
                }
            }
        });
    }

    private void init() {
        uc_findsmsbackbtn = (ImageButton) this
                .findViewById(R.id.uc_findsmsbackbtn);
        uc_findsmslogin = (TextView) this.findViewById(R.id.uc_findsmslogin);
        uc_findsmsbt1 = (Button) this.findViewById(R.id.uc_findsmsbt1);
        uc_findsmsbt2 = (Button) this.findViewById(R.id.uc_findsmsbt2);
        uc_findsmstext1 = (EditText) this.findViewById(R.id.uc_findsmstext1);
        uc_findsmstext2 = (EditText) this.findViewById(R.id.uc_findsmstext2);

        uc_registertitle = (TextView) this.findViewById(R.id.uc_registertitle);

        //接收传来的字段  用来判断是忘记密码还是修改密码  为UserCenterActivity_Login时为修改密码，否则为忘记密码
        from = getIntent().getStringExtra("from");

        // Any other value keeps the layout's default title and the login link.
        if (from.equals("UserCenterActivity_Login")) {
            uc_registertitle.setText("修改密码");
            uc_findsmslogin.setVisibility(View.GONE);
        }

        uc_findsmsbackbtn.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                FindPsdForSMS.this.finish();
            }
        });

        uc_findsmslogin.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the login screen and closes this one, so back does not return here.
                intent.setClass(FindPsdForSMS.this, LoginActivity.class);
                startActivity(intent);
                FindPsdForSMS.this.finish();
            }
        });

    }
}
