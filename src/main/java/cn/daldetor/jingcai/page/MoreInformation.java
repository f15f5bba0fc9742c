/*
 * Lists nine rows that each open UserWeb with an article-list address and a title, plus a back
 * button that closes the screen. onCreate looks up the views first, then wires the back button and
 * the row listener. This order matters, because both wiring steps use the fields that initID
 * fills. One shared listener chooses the address from the clicked view's id. onDestroy removes the
 * listeners and clears the fields.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;

public class MoreInformation extends BaseActivity
{
    private ImageButton information_back;
    
    /**
     * Only moreinfo1 to moreinfo9 are assigned in initID, so the others stay null. Using one of
     * them needs a lookup in initID, a line in moreListener and a case in the switch.
     */
    private RelativeLayout moreinfo1,moreinfo2,moreinfo3,moreinfo4,moreinfo5,moreinfo6,moreinfo7,moreinfo8,moreinfo9,moreinfo10,moreinfo11,moreinfo12,moreinfo13,moreinfo14,moreinfo15,moreinfo16,moreinfo17;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
       
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.more_information);
        
        AppClose.getInstance().addActivity(this);
        
        // Must run before back() and moreListener(); otherwise setOnClickListener is called on
        // null fields and throws NullPointerException.
        initID();
        
        back();
        
        moreListener();
    }
    
    /**
     * All nine rows share one listener, which tells them apart by view id.
     */
    private void moreListener(){
        moreinfo1.setOnClickListener(morelistener);
        moreinfo2.setOnClickListener(morelistener);
        moreinfo3.setOnClickListener(morelistener);
        moreinfo4.setOnClickListener(morelistener);
        moreinfo5.setOnClickListener(morelistener);
        moreinfo6.setOnClickListener(morelistener);
        moreinfo7.setOnClickListener(morelistener);
        moreinfo8.setOnClickListener(morelistener);
        moreinfo9.setOnClickListener(morelistener);
    }
    
    /**
     * Each case sets "webId" to the full address and "title" for UserWeb. The trailing id
     * parameter runs from 18 to 26 for moreinfo1 to moreinfo9; for example, moreinfo3 gives id=20.
     */
    private View.OnClickListener morelistener=new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent=new Intent();
            switch (v.getId()) {
                case R.id.moreinfo1:
                     // Unlike the other eight cases, this address includes m=default in its query.
                     intent.putExtra("webId", AddressData.URLheadInfo +"mobile/index.php?m=default&c=article&a=art_list&id="+"18");
                     // All nine cases pass the same title.
                     intent.putExtra("title", "招商信息");
                     intent.setClass(MoreInformation.this,UserWeb.class);
                    break;
                case R.id.moreinfo2:
                    intent.putExtra("webId", AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id="+"19");
                    intent.putExtra("title", "招商信息");
                    intent.setClass(MoreInformation.this,UserWeb.class);
                    break;
                case R.id.moreinfo3:
                    intent.putExtra("webId", AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id="+"20");
                    intent.putExtra("title", "招商信息");
                    intent.setClass(MoreInformation.this,UserWeb.class);
                    break;
                case R.id.moreinfo4:
                   intent.putExtra("webId", AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id="+"21");
                   intent.putExtra("title", "招商信息");
                   intent.setClass(MoreInformation.this,UserWeb.class);
                    break;
                case R.id.moreinfo5:
                   intent.putExtra("webId", AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id="+"22");
                   intent.putExtra("title", "招商信息");
                   intent.setClass(MoreInformation.this,UserWeb.class);
                    break;
                case R.id.moreinfo6:
                intent.putExtra("webId", AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id="+"23");
                intent.putExtra("title", "招商信息");
                intent.setClass(MoreInformation.this,UserWeb.class);
                    break;
                case R.id.moreinfo7:
                intent.putExtra("webId", AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id="+"24");
                intent.putExtra("title", "招商信息");
                intent.setClass(MoreInformation.this,UserWeb.class);
                    break;
                case R.id.moreinfo8:
                intent.putExtra("webId", AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id="+"25");
                intent.putExtra("title", "招商信息");
                intent.setClass(MoreInformation.this,UserWeb.class);
                    break;
                case R.id.moreinfo9:
                intent.putExtra("webId", AddressData.URLheadInfo +"mobile/index.php?&c=article&a=art_list&id="+"26");
                intent.putExtra("title", "招商信息");
                intent.setClass(MoreInformation.this,UserWeb.class);
                    break;
            }
            // Runs after the switch for any id. An id with no case would leave the intent with no
            // target class, but only the nine rows with cases are given this listener.
            startActivity(intent);
        }
    };
    
    /**
     * Each id must exist in more_information; otherwise findViewById returns null and the wiring
     * in onCreate fails.
     */
    private void initID(){
        information_back =(ImageButton) findViewById(R.id.information_back);
                moreinfo1=(RelativeLayout) findViewById(R.id.moreinfo1);
                moreinfo2=(RelativeLayout) findViewById(R.id.moreinfo2);
                moreinfo3=(RelativeLayout) findViewById(R.id.moreinfo3);
                moreinfo4=(RelativeLayout) findViewById(R.id.moreinfo4);
                moreinfo5=(RelativeLayout) findViewById(R.id.moreinfo5);
                moreinfo6=(RelativeLayout) findViewById(R.id.moreinfo6);
                moreinfo7=(RelativeLayout) findViewById(R.id.moreinfo7);
                moreinfo8=(RelativeLayout) findViewById(R.id.moreinfo8);
                moreinfo9=(RelativeLayout) findViewById(R.id.moreinfo9);
    }
    // ----------返回键
    private void back()
    {
        information_back.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                finish();
                
            }
        });
    }

    
    @Override
    protected void onDestroy() {

        
        // The null checks let this cleanup run even if initID did not finish.
        if(moreinfo1 != null){
            moreinfo1.setOnClickListener(null);
            moreinfo1 = null;
        }
        if(moreinfo2 != null){
            moreinfo2.setOnClickListener(null);
            moreinfo2 = null;
        }
        if(moreinfo3 != null){
            moreinfo3.setOnClickListener(null);
            moreinfo3 = null;
        }
        if(moreinfo4 != null){
            moreinfo4.setOnClickListener(null);
            moreinfo4 = null;
        }
        if(moreinfo5 != null){
            moreinfo5.setOnClickListener(null);
            moreinfo5 = null;
        }
        if(moreinfo6 != null){
            moreinfo6.setOnClickListener(null);
            moreinfo6 = null;
        }
        if(moreinfo7 != null){
            moreinfo7.setOnClickListener(null);
            moreinfo7 = null;
        }
        if(moreinfo8 != null){
            moreinfo8.setOnClickListener(null);
            moreinfo8 = null;
        }
        if(moreinfo9 != null){
            moreinfo9.setOnClickListener(null);
            moreinfo9 = null;
        }
        
        
        if(information_back != null){
            information_back.setOnClickListener(null);
            information_back = null;
        }

        
        // System.gc only asks the runtime to collect; it does not guarantee a collection.
        System.gc();
        super.onDestroy();
    }
}
