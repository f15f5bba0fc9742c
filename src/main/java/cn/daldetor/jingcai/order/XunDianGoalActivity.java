/*
 * Shows a checkbox list of inspection goals built from the launching intent's "position_name"
 * extra, with buttons to go back, select all and save. getData fills mData, and MyAdapter reads
 * that field to label one checkbox per entry. Select-all checks the rows currently shown in the
 * ListView, and save only shows a toast.
 */
package cn.daldetor.jingcai.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Class Note: 巡店目标
 *
 */
public class XunDianGoalActivity extends BaseActivity implements OnClickListener {
    private List<Map<String, Object>> mData;
    private String mingzi;
    private int nameNUM;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏 
	setContentView(R.layout.activity_xun_dian_goal);
	AppClose.getInstance().addActivity(this);
	// The launching intent must carry "position_name"; if it is missing, getStringExtra returns
	// null and the toString call throws.
	mingzi=getIntent().getStringExtra("position_name").toString();
	initView();
    }
    private void initView(){
	ImageButton order_back=(ImageButton) findViewById(R.id.order_back);
	TextView allchoice=(TextView) findViewById(R.id.order_allchoice);
	TextView save_goal=(TextView) findViewById(R.id.save_goal);
	ListView goalListView=(ListView) findViewById(R.id.goal_listview);
	// mData must be filled before the adapter is set, because getCount and getView read the field
	// directly.
	mData = getData();
	goalListView.setAdapter(new MyAdapter(this));
	
	save_goal.setOnClickListener(this);
	allchoice.setOnClickListener(this);
	order_back.setOnClickListener(this);
    }
    /**
     * The loop runs exactly once, so the list always holds one map whose "goal" key is the name
     * from the intent.
     */
    private List<Map<String, Object>> getData(){
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	for(int i=0;i<1;i++){
	    Map<String, Object> map=new HashMap<String, Object>();
	    map.put("goal", mingzi);	   
	    list.add(map);
	}
	return list;		
    }
    public class MyAdapter extends BaseAdapter {   
	private Context context;
        
        public MyAdapter(Context context) {       
            this.context = context;       
        }       
        public int getCount() {       
            return mData.size();       
        }       
        public Object getItem(int position) {   
            return mData.get(position);  
        }       
        public long getItemId(int arg0) {              
            return arg0;  
        }   
        /**
         * A new row is inflated and its checkbox cached in a ViewHolder tag only when no view is
         * recycled; every call relabels the checkbox from mData.
         */
        public View getView(int position, View convertView, ViewGroup parent) {      
	    ViewHolder holder = null;   
            if(convertView == null){    
                holder=new ViewHolder();    
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_goods_item_xungoal, null);          
                holder.box = (CheckBox)convertView.findViewById(R.id.item_checkbox);
                convertView.setTag(holder);  
            }else{    
                holder = (ViewHolder)convertView.getTag();    
            }    
            holder.box.setText((String)mData.get(position).get("goal"));
            return convertView;  
        }      

        class ViewHolder {
	    public CheckBox box;
        }
    }
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.order_back:
	    finish();
	    break;
	case R.id.save_goal:
	    Toast.makeText(this, "保存", Toast.LENGTH_SHORT).show();
	    break;
	// getChildCount covers only the row views currently attached to the list. Checked state lives
	// in those views, not in mData, so rows outside that set are not checked.
	case R.id.order_allchoice:
	    ListView goalListView=(ListView) findViewById(R.id.goal_listview);
	    for(int i=0;i<goalListView.getChildCount();i++){
		((CheckBox) goalListView.getChildAt(i).findViewById(R.id.item_checkbox)).setChecked(true);
	    }
	    break;

	default:
	    break;
	}
	
    }
}
