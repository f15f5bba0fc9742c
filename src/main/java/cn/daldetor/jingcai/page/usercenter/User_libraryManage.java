/*
 * Shows a menu of six tappable rows, each with its own icon, and opens a different screen for each
 * tap. onCreate sets the layout, registers the activity with AppClose and then calls init. init
 * looks up the rows and sets their icons, attaches one shared click listener to all six rows, and
 * gives the back button its own handler that finishes the activity. The shared listener picks the
 * target activity from the tapped view's id; the third row instead opens ShopOrder with a URL
 * built from the stored user id. onDestroy undoes init: it detaches the listeners, clears the
 * images and drops the view references.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.shop.ShopOrder;

public class User_libraryManage extends BaseActivity {
    private RelativeLayout button1;
    private RelativeLayout button2;
    private RelativeLayout button3;
    private RelativeLayout button4;
    private RelativeLayout button5;
    private RelativeLayout button6;

    private ImageView manageIV1;
    private ImageView manageIV2;
    private ImageView manageIV3;
    private ImageView manageIV4;
    private ImageView manageIV5;
    private ImageView manageIV6;
    private ImageButton back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android throws
        // if a window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_librarymanage);
        AppClose.getInstance().addActivity(this);
        init();
    }

    /**
     * Must run after setContentView, because every findViewById here searches the
     * user_librarymanage layout; without it they return null and the setImageResource and
     * setOnClickListener calls below throw.
     */
    private void init(){
        back = (ImageButton) findViewById(R.id.libraryIB);

        button1 = (RelativeLayout)findViewById(R.id.library_bution1);
        button2 = (RelativeLayout)findViewById(R.id.library_bution2);
        button3 = (RelativeLayout)findViewById(R.id.library_bution3);
        button4 = (RelativeLayout)findViewById(R.id.library_bution4);
        button5 = (RelativeLayout)findViewById(R.id.library_bution5);
        button6 = (RelativeLayout)findViewById(R.id.library_bution6);

        manageIV1 = (ImageView) findViewById(R.id.library_manageIV1);
        manageIV2 = (ImageView) findViewById(R.id.library_manageIV2);
        manageIV3 = (ImageView) findViewById(R.id.library_manageIV3);
        manageIV4 = (ImageView) findViewById(R.id.library_manageIV4);
        manageIV5 = (ImageView) findViewById(R.id.library_manageIV5);
        manageIV6 = (ImageView) findViewById(R.id.library_manageIV6);

        manageIV1.setImageResource(R.drawable.library_list);
        manageIV3.setImageResource(R.drawable.library_out);
        manageIV2.setImageResource(R.drawable.library_in);
        manageIV4.setImageResource(R.drawable.library_in);
        manageIV5.setImageResource(R.drawable.library_log);
        manageIV6.setImageResource(R.drawable.library_timely);

        button1.setOnClickListener(listener);
        button2.setOnClickListener(listener);
        button3.setOnClickListener(listener);
        button4.setOnClickListener(listener);
        button5.setOnClickListener(listener);
        button6.setOnClickListener(listener);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User_libraryManage.this.finish();
            }
        });
    }

    /**
     * One listener serves all six rows: the view id picks the destination, and each case only
     * fills in the class and extras before the single startActivity after the switch.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()){
                case R.id.library_bution1:
                    intent.setClass(User_libraryManage.this, Library_listActivity.class);
                    break;
                case R.id.library_bution2:
                    intent.setClass(User_libraryManage.this, Library_inActivity.class);
                    break;
                case R.id.library_bution3:
                    // The user id is read with an empty-string default, so with no stored id the
                    // query ends in uid=&info=12; for a user id of 42 it ends in uid=42&info=12.
                    String url = AddressData.URLhead + "?c=user&a=supplier_order&uid=" + sps.getString("user_id", "") + "&info=12";
                    intent.setClass(User_libraryManage.this, ShopOrder.class);
                    // ShopOrder receives both the URL and the order marker as string extras, under
                    // the keys url and order.
                    intent.putExtra("url", url);
                    intent.putExtra("order", "order3");
                    break;
                case R.id.library_bution4:
                    intent.setClass(User_libraryManage.this, Library_inActivity.class);
                    break;
                case R.id.library_bution5:
                    intent.setClass(User_libraryManage.this, Library_logActivity.class);
                    break;
                case R.id.library_bution6:
                    intent.setClass(User_libraryManage.this, Library_timelyActivity.class);
                    break;
            }
            startActivity(intent);
        }
    };

    @Override
    protected void onDestroy() {
        // Swapping in another layout takes the old view tree off the window first; the fields
        // still point at the old views, so the clean-up below still reaches them.
        setContentView(R.layout.a);

        button1.setOnClickListener(null);
        button2.setOnClickListener(null);
        button3.setOnClickListener(null);
        button4.setOnClickListener(null);
        button5.setOnClickListener(null);
        button6.setOnClickListener(null);

        back.setOnClickListener(null);

        // Resource id 0 empties each ImageView instead of loading a new drawable.
        manageIV1.setImageResource(0);
        manageIV2.setImageResource(0);
        manageIV3.setImageResource(0);
        manageIV4.setImageResource(0);
        manageIV5.setImageResource(0);
        manageIV6.setImageResource(0);

        button1 = null;
        button2 = null;
        button3 = null;
        button4 = null;
        button5 = null;
        button6 = null;


        back = null;
        manageIV1 = null;
        manageIV2 = null;
        manageIV3 = null;
        manageIV4 = null;
        manageIV5 = null;
        manageIV6 = null;
        // The superclass is called last, after every view reference here has been released.
        super.onDestroy();
    }
}
