/*
 * Shows today's figures for the current user's shop. onCreate opens the private User preferences,
 * puts the stored shop name in the title and wires the back button. It then calls shop, which
 * sends one Volley GET to the total_today endpoint with the stored user id. The response handler
 * copies six values from the reply's data object into the TextViews. onDestroy nulls those same
 * fields, and the handler checks for null first, so a reply that arrives after the screen is gone
 * writes nothing.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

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

public class User_meterManage extends BaseActivity {
    private ImageButton meterBack;

    private TextView shopTitle;
    private TextView shopIn;
    private TextView shopInM;
    private TextView shopInM2;
    private TextView shopOnul;
    private TextView shopOnul2;
    private TextView shopWOnul;
    private TextView shopgoodsN;

    /**
     * Opened in onCreate, and read both for the title and, in shop, for the user id.
     */
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.meter_manage);
        AppClose.getInstance().addActivity(this);
        sp = getSharedPreferences("User", MODE_PRIVATE);

        shopInM = (TextView) findViewById(R.id.shopInM);
        shopInM2 = (TextView) findViewById(R.id.shopInM2);
        shopOnul2 = (TextView) findViewById(R.id.shopOnul2);
        shopOnul = (TextView) findViewById(R.id.shopOnul);
        shopWOnul = (TextView) findViewById(R.id.shopWOnul);
        shopgoodsN = (TextView) findViewById(R.id.shopgoodsN);

        shopTitle = (TextView) findViewById(R.id.shopTitle);
        // An empty title is shown if no shop name has been stored.
        shopTitle.setText(sp.getString("shopName", ""));

        meterBack = (ImageButton) findViewById(R.id.meterBack);
        meterBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User_meterManage.this.finish();
            }
        });
        shop();
    }

    private void shop() {
        // With no stored user id the query ends in uid= with no value after it.
        String url = AddressData.URLhead + "index.php?c=user&a=total_today&uid=" + sp.getString("user_id", "");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // These checks guard against a reply that arrives after onDestroy has set the
                    // fields to null; in that case nothing is written.
                    if (shopInM2 != null && shopOnul2 != null && shopInM != null && shopOnul != null && shopWOnul != null && shopgoodsN != null) {
                        // Money values get the 元 suffix, so a total_money of 120.5 shows as
                        // 120.5元. A missing data object or key throws JSONException, which is
                        // caught and printed, and views set before the failing line keep their new
                        // text.
                        shopInM2.setText(response.getJSONObject("data").getString("total_money") + "元");
                        shopOnul2.setText(response.getJSONObject("data").getString("nums"));
                        shopInM.setText(response.getJSONObject("data").getString("money") + "元");
                        shopOnul.setText(response.getJSONObject("data").getString("order_num"));
                        shopWOnul.setText(response.getJSONObject("data").getString("wait_shipping"));
                        shopgoodsN.setText(response.getJSONObject("data").getString("storeAllGoodsNum"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Volley can cancel every request in the queue that carries this tag in one call.
        request.setTag("shop");
        Myapplication.getHttpQueues().add(request);
    }

    @Override
    protected void onDestroy() {
        setContentView(R.layout.a);
        meterBack.setOnClickListener(null);

        meterBack = null;

        shopTitle = null;
        shopIn = null;
        shopInM = null;
        shopInM2 = null;
        shopOnul = null;
        shopOnul2 = null;
        shopWOnul = null;
        shopgoodsN = null;

        super.onDestroy();
    }
}
