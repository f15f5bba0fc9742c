/*
 * Left-hand category column of the category screen. onCreateView reads the city id and the "name"
 * extra, then jsonlable() requests the top categories for that city. From the response it drops
 * the entry with id "104", saves the first entry's banner data in the "User" preferences, selects
 * the row whose id equals the extra, and passes that entry to the Classificationcontent fragment
 * through the handler. Tapping a row moves the highlight and sends that row's id, name, link and
 * image to the same fragment. Row heights are derived from the screen height measured at view
 * creation.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Bean.ClassificationlableBean;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") public class Classificationlable extends Fragment {

	private Context context;
	private ListView listview;
	private SharedPreferences prefCityId, sp;
	private SharedPreferences.Editor edit;
	// 控制当前条目（Item）的选中
	private int cur_pos = 0;
	private List<ClassificationlableBean> list;
	private Classificationcontent fragment2;
	private ClassificationlableBean newBean;
	private MyAdapter adapter;
	/**
	 * Full screen height in pixels. MyAdapter treats 70% of it as the space for the list.
	 */
	private int heightItem;
	String cityID = "0";

	//基础地址
	private String URL=AddressData.URLhead+"index.php?c=category&a=topcate&identity=1&cityid=";
	private String json,name;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.classificationlable_item,
				container, false);
		listview = (ListView) view.findViewById(R.id.classificationlableList);
		
		context = listview.getContext();
		sp = context.getSharedPreferences("User",Context.MODE_PRIVATE);
		edit = sp.edit();
		edit.commit();
		
		// 获取当前界面的尺寸
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		heightItem = metrics.heightPixels;

		//当前城市的ID获取
		prefCityId = getActivity().getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
		cityID = prefCityId.getString("CityId", "0");
		name= getActivity().getIntent().getStringExtra("name");
		json=sp.getString("json", "aa");
		jsonlable();
		return view;
	}
	
	/**
	 * what 2 pushes the selected entry into the content fragment.
	 */
	@SuppressLint("HandlerLeak") public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// Only sent after the list is built and non-empty, so cur_pos points at an
				// existing entry.
				String id = list.get(cur_pos).id;
				String n = list.get(cur_pos).name;
				String ad_link = list.get(cur_pos).ad_link;
				String ad_image=list.get(cur_pos).ad_image;
				// fragment2 is null when the activity has no fragment at
				// R.id.Classificationcontent.
				if (fragment2 != null) {
					fragment2.setText(id, n, ad_link,ad_image);
				}
				break;
			}

		}
	};
	
	
	@Override
	public void onDestroy() {
		listview = null;
		fragment2 = null;
		list = null;
		newBean = null;
		adapter = null;
		super.onDestroy();
	}
	
	/**
	 * 加载 左侧listview数据的方法
	 * */
	private void jsonlable(){
		// Volley delivers both callbacks on the main thread, so views and the handler are used
		// directly. The request goes on the shared queue under the tag "adjson".
		JsonObjectRequest get=new JsonObjectRequest(Request.Method.GET, URL+cityID, null,new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// A new list is built for each response, so a repeated response replaces the rows
				// instead of adding to them.
				list = new ArrayList<ClassificationlableBean>();
				try {
					//拿到根目录下data的json数组
					JSONArray array=response.getJSONArray("data");
					int j = array.length();
					for(int i=0;i<j;i++){
						newBean = new ClassificationlableBean();
						String id = array.getJSONObject(i).getString("id");
						if (!id.equals("104")) {
							newBean.id = id;
							newBean.ad_link = array.getJSONObject(i).getString("ad_link");
							newBean.ad_image = array.getJSONObject(i).getString("ad_image");
							newBean.name = array.getJSONObject(i).getString("name");
							list.add(newBean);
						}
					}

					// Skipped when there is no entry. Classificationcontent reads ad_image and
					// ad_link back from these "User" preferences when it gets an empty image.
					if (!list.isEmpty()) {
						edit.putString("lablegid", list.get(0).id);
						edit.putString("ad_image", list.get(0).ad_image);
						edit.putString("ad_link", list.get(0).ad_link);
						edit.commit();
					}

					//当name不为空时，默认设置显示改item的内容控制当前条目被选中
					if (name != null) {
						int size = list.size();
						for (int i = 0; i < size; i++) {
							if (name.equals(list.get(i).id)) {
								cur_pos = i;
								break;
							}
						}
					}
					// ****findFragmentById这个方法可以精确到一个fragment
					fragment2 = (Classificationcontent) getActivity()
							.getFragmentManager().findFragmentById(R.id.Classificationcontent);	
					if (!list.isEmpty()) {
						handler.sendEmptyMessage(2);
					}

					// This local adapter shadows the field, and the click listener keeps it to
					// refresh the highlight.
					final MyAdapter adapter = new MyAdapter(context, list);
					if (listview!= null) {
						listview.setAdapter(adapter);
						listview.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
						listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long itemId) {
								cur_pos = position;
								// Redraws every row, so getView paints the new cur_pos highlight
								// and drops the old one.
								adapter.notifyDataSetInvalidated();
								String id = list.get(position).id;
								String name = list.get(position).name;
								String ad_link = list.get(position).ad_link;
								String ad_image = list.get(position).ad_image;
								fragment2.setText(id, name, ad_link, ad_image);
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		},new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// An error is reported to the user; the request is not sent again.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "提示：网络欠佳，数据请求超时！", Toast.LENGTH_LONG).show();
				}
				error.printStackTrace();
			}
		});
		get.setTag("adjson");
		Myapplication.getHttpQueues().add(get);
	}
	
	
	
	/********************* 分类列表适配器 ***************************/
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<ClassificationlableBean> mlist;

		public MyAdapter(Context context, List<ClassificationlableBean> list) {
			super();
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mlist = list;
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder") @Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so the white
			// highlight never carries over to a recycled row.
			View relativeLayout = inflater.inflate(
					R.layout.classificationlable_item2, null, false);
			TextView classifciationlableTv = (TextView) relativeLayout
					.findViewById(R.id.classificationlableTv);
			// 条目总高度超过屏幕的0.7时固定为50，否则平分屏幕高度的0.7
			int itemHeight = (int) (heightItem * 0.7) / getCount();
			// On a 1920 px screen, 70% is 1344. Ten rows need 500 px, which is under 1344, so each
			// row gets 1344 / 10 = 134 px. Thirty rows need 1500 px, which exceeds 1344, so each
			// row is 50 px.
			int height = getCount() * 50 > heightItem * 0.7 ? 50 : itemHeight;
			classifciationlableTv.setLayoutParams(new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					height));
			classifciationlableTv.setText(mlist.get(position).name);
			// 控制当前条目（Item）的选中
			if (position == cur_pos) {
				relativeLayout.setBackgroundColor(Color.WHITE);
				classifciationlableTv.setTextColor(Color.parseColor("#ca2418"));
			}
			return relativeLayout;
		}
	}

}
