/*
 * Shows the user-account menu of eight rows, each with its icon, and opens the matching screen
 * when a row is tapped. onCreate sets the layout, registers the activity with AppClose and calls
 * init. init finds the rows, attaches the shared listener ucListener to all eight, sets each icon
 * and makes the back button finish the activity. ucListener builds one Intent per tap, choosing
 * the target class by view id and adding extras for the password and warranty rows. onDestroy
 * releases listeners, images and view references in that order, then calls the superclass.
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
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.FindPsdForSMS;
import cn.daldetor.jingcai.page.HomePageActivity_Guarantee;

public class User_userManage extends BaseActivity {
    private RelativeLayout rlcoupon_user;   //优惠券
    private RelativeLayout mycollec_user;   //我的收藏
    private RelativeLayout address_user;    //收货地址
    private RelativeLayout personalInfo_user;   //个人资料
    private RelativeLayout editpass_user;   //修改密码
    private RelativeLayout message_user;    //消息中心
    private RelativeLayout service_user;    //在线客服
    private RelativeLayout quality_user;    //质保条款

    /**
     * Icons are numbered in the order init assigns drawables, not in the order of the row fields
     * above: the fourth gets the password icon while personalInfo_user is the fourth row field.
     */
    private ImageView manageIV1;
    private ImageView manageIV2;
    private ImageView manageIV3;
    private ImageView manageIV4;
    private ImageView manageIV5;
    private ImageView manageIV6;
    private ImageView manageIV7;
    private ImageView manageIV8;

    private ImageButton userMBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_manage);
        AppClose.getInstance().addActivity(this);
        init();
    }

    /**
     * Needs the user_manage layout to be set already; each findViewById searches it, and the
     * listener and image calls below assume no lookup came back null.
     */
    private void init() {
        rlcoupon_user = (RelativeLayout) findViewById(R.id.rlcoupon_user);
        mycollec_user = (RelativeLayout) findViewById(R.id.mycollec_user);
        address_user = (RelativeLayout) findViewById(R.id.address_user);
        personalInfo_user = (RelativeLayout) findViewById(R.id.personalInfo_user);
        editpass_user = (RelativeLayout) findViewById(R.id.editpass_user);
        message_user = (RelativeLayout) findViewById(R.id.message_user);
        service_user = (RelativeLayout) findViewById(R.id.service_user);
        quality_user = (RelativeLayout) findViewById(R.id.quality_user);

        userMBack = (ImageButton) findViewById(R.id.userMBack);

        // All eight rows share ucListener, which tells them apart by view id, so adding a row
        // needs both a line here and a case in that listener.
        rlcoupon_user.setOnClickListener(ucListener);
        mycollec_user.setOnClickListener(ucListener);
        address_user.setOnClickListener(ucListener);
        personalInfo_user.setOnClickListener(ucListener);
        editpass_user.setOnClickListener(ucListener);
        message_user.setOnClickListener(ucListener);
        service_user.setOnClickListener(ucListener);
        quality_user.setOnClickListener(ucListener);

        manageIV1 = (ImageView) findViewById(R.id.user_manageIV1);
        manageIV2 = (ImageView) findViewById(R.id.user_manageIV2);
        manageIV3 = (ImageView) findViewById(R.id.user_manageIV3);
        manageIV4 = (ImageView) findViewById(R.id.user_manageIV4);
        manageIV5 = (ImageView) findViewById(R.id.user_manageIV5);
        manageIV6 = (ImageView) findViewById(R.id.user_manageIV6);
        manageIV7 = (ImageView) findViewById(R.id.user_manageIV7);
        manageIV8 = (ImageView) findViewById(R.id.user_manageIV8);

        manageIV1.setImageResource(R.drawable.coupon_manage_img);
        manageIV2.setImageResource(R.drawable.mycollec_manage_img);
        manageIV3.setImageResource(R.drawable.address_manage_img);
        manageIV4.setImageResource(R.drawable.edit_password_manage_img);
        manageIV5.setImageResource(R.drawable.personal_info_img);
        manageIV6.setImageResource(R.drawable.message_manage_img);
        manageIV7.setImageResource(R.drawable.service_manage_img);
        manageIV8.setImageResource(R.drawable.quality_manage_img);

        // Back finishes this activity, which returns to the activity below it on the stack.
        userMBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User_userManage.this.finish();
            }
        });
    }



    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this
     * listener already exists when init attaches it.
     */
    private View.OnClickListener ucListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A fresh Intent is built for each tap; each case only sets the target class and
            // extras, and the single startActivity after the switch launches it.
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.rlcoupon_user:
                    intent.setClass(User_userManage.this, CouponsActivity.class);
                    break;
                case R.id.mycollec_user:
                    intent.setClass(User_userManage.this, CollectionActivity.class);
                    break;
                case R.id.address_user:
                    intent.setClass(User_userManage.this, AddressActivity.class);
                    break;
                case R.id.personalInfo_user:
                    intent.setClass(User_userManage.this, PersonalActivity.class);
                    break;
                case R.id.editpass_user:
                    // The password row opens FindPsdForSMS and passes the from extra with the
                    // value UserCenterActivity_Login.
                    intent.putExtra("from", "UserCenterActivity_Login");
                    intent.setClass(User_userManage.this, FindPsdForSMS.class);
                    break;
                case R.id.message_user:
                    intent.setClass(User_userManage.this, MessagecenterActivity.class);
                    break;
                case R.id.service_user:
                    intent.setClass(User_userManage.this, CustomerserviceActivity.class);
                    break;
                case R.id.quality_user:
                    // Passes the warranty-terms title text as the title extra to
                    // HomePageActivity_Guarantee.
                    intent.putExtra("title", "质保条款");
                    intent.setClass(User_userManage.this, HomePageActivity_Guarantee.class);
                    break;
            }
            startActivity(intent);
        }
    };

    @Override
    protected void onDestroy() {
        // Replacing the layout first takes the old views off the window, while the fields keep
        // pointing at them for the clean-up below.
        setContentView(R.layout.a);
        rlcoupon_user.setOnClickListener(null);
        mycollec_user.setOnClickListener(null);
        address_user.setOnClickListener(null);
        personalInfo_user.setOnClickListener(null);
        editpass_user.setOnClickListener(null);
        message_user.setOnClickListener(null);
        service_user.setOnClickListener(null);
        quality_user.setOnClickListener(null);

        userMBack.setOnClickListener(null);

        // Passing 0 empties each image view instead of loading a drawable.
        manageIV1.setImageResource(0);
        manageIV2.setImageResource(0);
        manageIV3.setImageResource(0);
        manageIV4.setImageResource(0);
        manageIV5.setImageResource(0);
        manageIV6.setImageResource(0);
        manageIV7.setImageResource(0);
        manageIV8.setImageResource(0);

        // Nulling the fields drops this activity's own references to the old views once their
        // listeners and images are cleared.
        quality_user = null;
        service_user = null;
        message_user = null;
        address_user = null;
        personalInfo_user = null;
        editpass_user = null;
        mycollec_user = null;
        rlcoupon_user = null;

        userMBack = null;

        manageIV1 = null;
        manageIV2 = null;
        manageIV3 = null;
        manageIV4 = null;
        manageIV5 = null;
        manageIV6 = null;
        manageIV7 = null;
        manageIV8 = null;
        // The superclass runs last, after all clean-up here is done.
        super.onDestroy();
    }
}
