/*
 * Collects two sets of bank account details (opening account and settlement account) plus an
 * account type, then POSTs them as one JSON body together with the values earlier screens left in
 * the "User" SharedPreferences. init restores the six bank fields from the apply_shopbank_* keys,
 * and saveRemoves writes or deletes those same keys, so a later visit sees whatever the last
 * back-navigation chose. All taps go through one listener that dispatches by view id to the hint
 * popups, the save/discard popup or the submit. On a successful response the app switches tabs and
 * closes every activity registered with AppClose.
 */
package cn.daldetor.jingcai.page.applyInto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ShowToast")
public class ApplyRegisteredShopBank_4 extends BaseActivity {
    private EditText apply_shopbank_startName; // 起止企业账户名
    private EditText apply_shopbank_startNo;// 起止企业账号
    private EditText apply_shopbank_startNames;// 起止开户行
    private EditText apply_shopbank_endName; // 结算企业账户名
    private EditText apply_shopbank_endNo;// 结算企业账号
    private EditText apply_shopbank_endNames;// 结算开户行
    private TextView apply_shopbank_public;// 对公账户
    private TextView apply_shopbank_private;// 对私账户
    private ImageButton apply_shopbank_backbtn;
    /**
     * Application object; after a successful submit it supplies the tab host and the rb3 button
     * that are switched together.
     */
    private Myapplication myapp;
    /**
     * Both point at the "User" preferences file, which holds this screen's saved fields and every
     * value shopBank reads; the one Editor is reused for each saveRemoves commit.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;
    private LinearLayout apply_shopbank_returns, apply_shopbank_next;
    /**
     * Replaced on each showWindow call, so it only refers to the most recently shown popup;
     * onDestroy dismisses that one.
     */
    private PopupWindow popupWindow;
    private ImageView apply_shopbank_endNoIV, apply_shopbank_endNameIV, apply_shopbank_startNoIV, apply_shopbank_startNameIV;// 提示框图标

    /**
     * Sent as bank_account_type; this default is used if neither account-type label is tapped
     * before submitting.
     */
    private String bankType = "对公账户";// 账户类型

    private View view; // 提示框
    /**
     * Assigned only when showWindow runs with num 3, so both can still be null in onDestroy, which
     * checks for that.
     */
    private TextView apply_Bank_save_close, apply_Bank_save_save;

    private TextView textTrue = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this order cannot be
        // swapped.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        setContentView(R.layout.apply_registered_shopbank_4);
        // Registers the activity so the AppClose exit() call after a successful submit also closes
        // it.
        AppClose.getInstance().addActivity(this);
        myapp = (Myapplication) getApplication();
        init();
    }

    private void init() {
        // Same file and editor that saveRemoves uses and that shopBank reads every registration
        // value from.
        sp = getSharedPreferences("User", Context.MODE_PRIVATE);
        edit = sp.edit();
        apply_shopbank_backbtn = (ImageButton) findViewById(R.id.apply_shopbank_backbtn);
        apply_shopbank_returns = (LinearLayout) findViewById(R.id.apply_shopbank_returns);
        apply_shopbank_next = (LinearLayout) findViewById(R.id.apply_shopbank_next);
        apply_shopbank_endNames = (EditText) findViewById(R.id.apply_shopbank_endNames);
        apply_shopbank_endNo = (EditText) findViewById(R.id.apply_shopbank_endNo);
        apply_shopbank_endName = (EditText) findViewById(R.id.apply_shopbank_endName);
        apply_shopbank_startNames = (EditText) findViewById(R.id.apply_shopbank_startNames);
        apply_shopbank_startNo = (EditText) findViewById(R.id.apply_shopbank_startNo);
        apply_shopbank_startName = (EditText) findViewById(R.id.apply_shopbank_startName);
        apply_shopbank_public = (TextView) findViewById(R.id.apply_shopbank_public);
        apply_shopbank_private = (TextView) findViewById(R.id.apply_shopbank_private);

        apply_shopbank_endNoIV = (ImageView) findViewById(R.id.apply_shopbank_endNoIV);
        apply_shopbank_endNameIV = (ImageView) findViewById(R.id.apply_shopbank_endNameIV);
        apply_shopbank_startNoIV = (ImageView) findViewById(R.id.apply_shopbank_startNoIV);
        apply_shopbank_startNameIV = (ImageView) findViewById(R.id.apply_shopbank_startNameIV);

        // 显示已保存账户信息
        String apply_shopbank_startName_save = sp.getString("apply_shopbank_startName", "");
        String apply_shopbank_startNo_save = sp.getString("apply_shopbank_startNo", "");
        String apply_shopbank_startNames_save = sp.getString("apply_shopbank_startNames", "");
        String apply_shopbank_endName_save = sp.getString("apply_shopbank_endName", "");
        String apply_shopbank_endNo_save = sp.getString("apply_shopbank_endNo", "");
        String apply_shopbank_endNames_save = sp.getString("apply_shopbank_endNames", "");
        // An empty string means the key was never saved or was removed by saveRemoves(2); the
        // field then keeps its layout default instead of being cleared.
        if (!apply_shopbank_startName_save.equals("")) {
            apply_shopbank_startName.setText(apply_shopbank_startName_save);
        }
        if (!apply_shopbank_startNo_save.equals("")) {
            apply_shopbank_startNo.setText(apply_shopbank_startNo_save);
        }
        if (!apply_shopbank_startNames_save.equals("")) {
            apply_shopbank_startNames.setText(apply_shopbank_startNames_save);
        }
        if (!apply_shopbank_endName_save.equals("")) {
            apply_shopbank_endName.setText(apply_shopbank_endName_save);
        }
        if (!apply_shopbank_endNo_save.equals("")) {
            apply_shopbank_endNo.setText(apply_shopbank_endNo_save);
        }
        if (!apply_shopbank_endNames_save.equals("")) {
            apply_shopbank_endNames.setText(apply_shopbank_endNames_save);
        }

        // All nine clickable views share one listener that dispatches on getId().
        apply_shopbank_public.setOnClickListener(listener);
        apply_shopbank_private.setOnClickListener(listener);
        apply_shopbank_backbtn.setOnClickListener(listener);
        apply_shopbank_returns.setOnClickListener(listener);
        apply_shopbank_next.setOnClickListener(listener);

        apply_shopbank_endNoIV.setOnClickListener(listener);
        apply_shopbank_endNameIV.setOnClickListener(listener);
        apply_shopbank_startNoIV.setOnClickListener(listener);
        apply_shopbank_startNameIV.setOnClickListener(listener);

    }

    /**
     * Does not call super, so Back never closes the screen directly; it opens the save/discard
     * popup, and only its buttons call finish().
     */
    @Override
    public void onBackPressed() {
        showWindow(apply_shopbank_backbtn, 3);
    }

    //点击事件
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // showWindow's num selects the popup content: 1 is the account-name hint, 2 is the
            // account-number hint, and 3 is the save/discard choice.
            switch (v.getId()) {
                case R.id.apply_shopbank_backbtn:
                    showWindow(v, 3);
                    break;
                case R.id.apply_shopbank_returns:
                    showWindow(v, 3);
                    break;
                case R.id.apply_shopbank_next:
                    shopBank();
                    break;
                case R.id.apply_shopbank_endNoIV:
                    showWindow(v, 2);
                    break;
                case R.id.apply_shopbank_endNameIV:
                    showWindow(v, 1);
                    break;
                case R.id.apply_shopbank_startNoIV:
                    showWindow(v, 2);
                    break;
                case R.id.apply_shopbank_startNameIV:
                    showWindow(v, 1);
                    break;
                case R.id.apply_shopbank_public:
                    // Keeps the label text from index 2 onward as the account type; for a
                    // six-character label bankType becomes its last four characters. The label
                    // needs at least two characters.
                    String text = apply_shopbank_public.getText().toString();
                    bankType = text.substring(2, text.length());
                    // The selected label is drawn in the accent colour and the other in grey, so
                    // the colours always mirror bankType.
                    apply_shopbank_public.setTextColor(Color.parseColor("#18b4e7"));
                    apply_shopbank_private.setTextColor(Color.parseColor("#666666"));
                    break;
                case R.id.apply_shopbank_private:
                    String text1 = apply_shopbank_private.getText().toString();
                    bankType = text1.substring(2, text1.length());
                    apply_shopbank_public.setTextColor(Color.parseColor("#666666"));
                    apply_shopbank_private.setTextColor(Color.parseColor("#18b4e7"));
                    break;

                default:
                    break;
            }
        }
    };

    // 接口
    private void shopBank() {
        // Read at tap time and placed straight into the request; submitting does not write them to
        // SharedPreferences.
        final String bankAccountName = apply_shopbank_startName.getText().toString();
        final String bankNumber = apply_shopbank_startNo.getText().toString();
        final String bankName = apply_shopbank_startNames.getText().toString();

        final String settlement_bank_account_name = apply_shopbank_endName.getText().toString();
        final String settlement_bank_account_number = apply_shopbank_endNo.getText().toString();
        final String settlement_bank_name = apply_shopbank_endNames.getText().toString();

        String url = AddressData.URLhead + "?c=user&a=register_information";
        JSONObject param = new JSONObject();
        try {
            // Every value from preferences defaults to "" when its key is missing, so absent
            // earlier steps send empty strings rather than failing.
            param.put("username", (sp.getString("username", "")));
            param.put("password", (sp.getString("password", "")));
            param.put("mobile", (sp.getString("mobile", "")));
            param.put("company", (sp.getString("company", "")));
            param.put("smscode", (sp.getString("smscode", "")));
            param.put("qq", (sp.getString("qq", "")));
            param.put("inviteid", (sp.getString("inviteid", "")));
            param.put("sessid", (sp.getString("sessid", "")));
            param.put("user_id", (sp.getString("user_id", "")));
            //==========企业信息==========
            param.put("identity", (sp.getString("indentity", "")));
            param.put("company_name", (sp.getString("companyName", "")));
            // Country is always sent as "0"; only province, city and district come from the stored
            // address.
            param.put("country", "0");
            String RShop_companyAddress = sp.getString("companyAddressId", "");// 地址
            // The stored id is split on '-' and elements 0, 1 and 2 are read, so it needs at least
            // two separators; "12-345-6789" gives province "12", city "345" and district "6789".
            String[] split = RShop_companyAddress.split("-");
            param.put("province", split[0]);
            param.put("city", split[1]);
            param.put("district", split[2]);
            param.put("address", (sp.getString("companyAddress_s", "")));
            param.put("company_type", (sp.getString("companyType", "")));
            param.put("tel", (sp.getString("companyTel", "")));
            param.put("guimo", (sp.getString("companySize", "")));
            //==========联系人信息==========
            param.put("contacts_name", (sp.getString("headName", "")));
            param.put("contacts_phone", (sp.getString("headTel", "")));
            param.put("email", (sp.getString("headEmail", "")));
            //==========店铺信息==========
            param.put("store_logo", (sp.getString("shopLogoName", "")));
            param.put("supplier_name", (sp.getString("RShop_shopName", "")));
            param.put("type_id", (sp.getString("RShop_class_id", "")));// 保存class_id
            // Fields this flow does not collect are sent as empty strings so the body still
            // carries every key.
            param.put("rank_id", "");// 店铺等级id
            param.put("legal_people", (sp.getString("RShop_name", "")));// 法人
            param.put("legal_people_card", (sp.getString("RShop_Pno", "")));// 证件号
            param.put("legal_people_phone", (sp.getString("RShop_tel", "")));// 法人电话
            param.put("business_licence_number", (sp.getString("shopPhoto_no", "")));// 营业执照号
            param.put("business_sphere", (sp.getString("shopPhoto_scope", "")));// 经营范围
            param.put("zhizhao", (sp.getString("shopPhoto_01", "")));// 营业执照
            param.put("organization_code_electronic", (sp.getString("shopPhoto_02", "")));// 所有机构代码电子版
            param.put("tax_registration_certificate_electronic", (sp.getString("shopPhoto_03", "")));// 税务登记证电子版
            param.put("general_taxpayer", (sp.getString("shopPhoto_04", "")));// 一般纳税人证电子版
            // Carries the current account-type selection, or the default if no label was tapped.
            param.put("bank_account_type", bankType);
            param.put("bank_account_name", bankAccountName);
            param.put("bank_account_number", bankNumber);
            param.put("bank_name", bankName);
            param.put("bank_code", "");
            param.put("settlement_bank_account_name", settlement_bank_account_name);
            param.put("settlement_bank_account_number", settlement_bank_account_number);
            param.put("settlement_bank_name", settlement_bank_name);
            param.put("settlement_bank_code", "");
            param.put("tax_registration_certificate", "");
            param.put("taxpayer_id", "");
            param.put("bank_licence_electronic", "");
            param.put("organization_code", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Volley runs these callbacks on the main thread, so the Toasts and tab changes inside
        // them need no thread switch.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // errcode is compared as a string, so success means the text "0". A missing
                    // errcode or errorMessage throws, and the catch below logs it without any
                    // Toast.
                    String errcode = response.getString("errcode");
                    if (errcode.equals("0")) {
                        Toast.makeText(ApplyRegisteredShopBank_4.this, response.getString("errorMessage"), 600).show();
                        // Tab index 2 and the rb3 button are set together so the tab content and
                        // the checked bottom button agree.
                        myapp.getOnlyTabHost().setCurrentTab(2);// 设置选中的选项卡
                        myapp.getRb3().setChecked(true);// 当前显示界面
                        // Closes every activity registered with AppClose, including this one, so
                        // no separate finish() is needed on success.
                        AppClose.getInstance().exit();// 关闭本应用程序所创建的界面（Activity）
                    } else {
                        Toast.makeText(ApplyRegisteredShopBank_4.this, response.getString("errorMessage"), 600).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server failures are only logged; the user sees no message and stays
                // on this screen.
                error.printStackTrace();
            }
        });

        // The tag lets the request be cancelled through the queue with cancelAll("applyComplete").
        jsonObjectRequest.setTag("applyComplete");

        Myapplication.getHttpQueues().add(jsonObjectRequest);

        Intent intent = new Intent();
        intent.setClass(ApplyRegisteredShopBank_4.this, ApplyRegisteredShopPhoto_3.class);
    }

    // 保存与取消时操作（跳转或返回上页在finish外操作）
    private void saveRemoves(int num) {
        if (num == 1) {
            edit.putString("apply_shopbank_startName", apply_shopbank_startName.getText().toString());
            edit.putString("apply_shopbank_startNo", apply_shopbank_startNo.getText().toString());
            edit.putString("apply_shopbank_startNames", apply_shopbank_startNames.getText().toString());
            edit.putString("apply_shopbank_endName", apply_shopbank_endName.getText().toString());
            edit.putString("apply_shopbank_endNo", apply_shopbank_endNo.getText().toString());
            edit.putString("apply_shopbank_endNames", apply_shopbank_endNames.getText().toString());
        } else {
            edit.remove("apply_shopbank_startName");
            edit.remove("apply_shopbank_startNo");
            edit.remove("apply_shopbank_startNames");
            edit.remove("apply_shopbank_endName");
            edit.remove("apply_shopbank_endNo");
            edit.remove("apply_shopbank_endNames");
        }
        // commit writes synchronously, so the saved or removed values are in place before finish()
        // and before the next init reads them.
        edit.commit();
    }

    @SuppressLint("ResourceAsColor")
    private void showWindow(View parent, int num) {
        LayoutInflater lf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view and popup are built on every call; the previous references in view and
        // popupWindow are overwritten.
        view = lf.inflate(R.layout.apply_company_type_popupw, null);
        LinearLayout apply_popup_ll = (LinearLayout) view.findViewById(R.id.apply_popup_ll);
        LinearLayout shopBank_sample_all = (LinearLayout) view.findViewById(R.id.shopBank_sample_all);
        TextView shopBank_sampleTV = (TextView) view.findViewById(R.id.shopBank_sampleTV);
        TextView shopBank_sampleYES = (TextView) view.findViewById(R.id.shopBank_sampleYES);
        // This part of the shared layout is hidden so only the section chosen below is visible.
        apply_popup_ll.setVisibility(View.GONE);
        if (num == 1) {
            shopBank_sampleTV.setText("若法人姓名与填写的银行账号户名不一致，提现转账时将会失败。");
            shopBank_sample_all.setVisibility(View.VISIBLE);
        }
        if (num == 2) {
            shopBank_sampleTV.setText("为保障打款安全与效率，请认真核实填写。");
            shopBank_sample_all.setVisibility(View.VISIBLE);
        }
        if (num == 3) {
            LinearLayout apply_Bank_save = (LinearLayout) view.findViewById(R.id.apply_Bank_save_all);
            apply_Bank_save_close = (TextView) view.findViewById(R.id.apply_Bank_save_close);
            apply_Bank_save_save = (TextView) view.findViewById(R.id.apply_Bank_save_save);
            apply_Bank_save.setVisibility(View.VISIBLE);

        }
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // MATCH_PARENT on both sides makes the popup cover the screen, and the final true makes it
        // focusable so it receives key and touch input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.ThemeActivity2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is what lets setOutsideTouchable dismiss the popup on an outside
        // touch.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width1 = view.getMeasuredWidth();
        int height1 = view.getMeasuredHeight();

        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        // Placed at the anchor's screen x and pushed down by the start-number icon's height; an
        // anchor at (40, 900) with a 60-pixel icon puts the popup at (40, 960).
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + apply_shopbank_startNoIV.getHeight());
        // 提示信息确认单击事件
        shopBank_sampleYES.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        if (num == 3) {
            // The fields are saved as soon as the save/discard popup opens, before either button
            // is pressed; the buttons only decide whether that save stays.
            saveRemoves(1);
            apply_Bank_save_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Discard undoes the save just made by deleting the six keys, then leaves the
                    // screen.
                    saveRemoves(2);
                    popupWindow.dismiss();
                    finish();
                }
            });
            apply_Bank_save_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keep has nothing left to write because the fields were already committed
                    // when the popup opened.
                    popupWindow.dismiss();
                    finish();
                }
            });

        }

    }

    /**
     * Detaches click listeners, clears image bitmaps and drops view references before
     * super.onDestroy() runs last.
     */
    @Override
    protected void onDestroy() {
        setContentView(R.layout.a);

        if (apply_Bank_save_close != null) {
            apply_Bank_save_close.setOnClickListener(null);
            apply_Bank_save_close = null;
        }
        if (apply_Bank_save_save != null) {
            apply_Bank_save_save.setOnClickListener(null);
            apply_Bank_save_save = null;
        }
        // Dismissing first keeps the popup's window from outliving the activity; the background is
        // then cleared and the reference dropped.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow.setBackgroundDrawable(null);
            popupWindow = null;
        }
        if (apply_shopbank_backbtn != null) {
            apply_shopbank_backbtn.setImageBitmap(null);
           apply_shopbank_backbtn.setOnClickListener(null);
            apply_shopbank_backbtn = null;
        }
        if (apply_shopbank_returns != null) {
            apply_shopbank_returns.setOnClickListener(null);
            apply_shopbank_returns = null;
        }
        if (apply_shopbank_next != null) {
            apply_shopbank_next.setOnClickListener(null);
            apply_shopbank_next = null;
        }
        textTrue = null;
        apply_shopbank_endNames = null;
        apply_shopbank_endNo = null;
        apply_shopbank_endName = null;
        apply_shopbank_startNames = null;
        if (apply_shopbank_public != null) {
            apply_shopbank_public.setOnClickListener(null);
            apply_shopbank_public = null;
        }
        if (apply_shopbank_private != null) {
            apply_shopbank_private.setOnClickListener(null);
            apply_shopbank_private = null;
        }
        if (apply_shopbank_endNoIV != null) {
            apply_shopbank_endNoIV.setImageBitmap(null);
            apply_shopbank_endNoIV.setOnClickListener(null);
            apply_shopbank_endNoIV = null;
        }
        if (apply_shopbank_endNameIV != null) {
            apply_shopbank_endNameIV.setImageBitmap(null);
            apply_shopbank_endNameIV.setOnClickListener(null);
            apply_shopbank_endNameIV = null;
        }
        if (apply_shopbank_startNoIV != null) {
            apply_shopbank_startNoIV.setImageBitmap(null);
           apply_shopbank_startNoIV.setOnClickListener(null);
            apply_shopbank_startNoIV = null;
        }
        if (apply_shopbank_startNameIV != null) {
            apply_shopbank_startNameIV.setImageBitmap(null);
            apply_shopbank_startNameIV.setOnClickListener(null);
            apply_shopbank_startNameIV = null;
        }
        super.onDestroy();
    }
}
