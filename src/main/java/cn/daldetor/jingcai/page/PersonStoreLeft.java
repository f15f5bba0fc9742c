/*
 * Shows the second-level categories of a store in a ListView and passes the selected one to the
 * PersonStoreRight fragment. setTextLable stores the parent category id and daigou, resets the
 * selection and retry flag, and calls jsonlable. jsonlable requests the subcategories through the
 * Volley queue. Its response rebuilds list, caches the raw JSON under "json", binds MyAdapter and
 * calls changeData. changeData highlights cur_pos and sends that row's id and name to the
 * right-hand fragment. onCreateView must run first, because it sets context, sp and edit, which
 * the response handler uses.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

/*
 * 店铺二级分类列表（左侧）
 */
@SuppressLint("NewApi")
public class PersonStoreLeft extends Fragment {
	private ListView listview;
	private PersonStoreRight fragment2;
	private List<ClassificationlableBean> list;
	private  ClassificationlableBean newBean;
	private MyAdapter adapter;
	/**
	 * cur_pos is the index into list of the highlighted row. The click listener, changeData, the
	 * response handler and getView all share it.
	 */
	private int cur_pos = 0;
	private Context context;
	public String cId,daigou;
	private String jsonString,json,name;
	private SharedPreferences sp,prefCityId;
	private SharedPreferences.Editor edit;
	/**
	 * Set in onCreateView so other code can reach the current fragment statically.
	 */
	public static PersonStoreLeft instance;
	String cityID="0";
	/**
	 * Limits jsonlable to one automatic retry per setTextLable call.
	 */
	private boolean retried = false;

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
		instance = this;
		context = listview.getContext();
		sp = context.getSharedPreferences("User", Context.MODE_PRIVATE);
		edit = sp.edit();
		edit.commit();
		prefCityId = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		cityID = prefCityId.getString("CityId", "0");
		// The "name" extra from the host activity is matched against category ids (cat_id), not
		// names, to preselect a row.
		name = getActivity().getIntent().getStringExtra("name");
		json = sp.getString("json", "aa");

		return view;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			listview.smoothScrollToPosition(2);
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
	 * A non-null lableID selects the first row with that id; if no row matches, cur_pos is
	 * unchanged. list must already be set by a response. notifyDataSetInvalidated makes getView
	 * run again so the highlight follows cur_pos.
	 */
	public void changeData(String lableID){
		if (lableID != null) {
			for (int i = 0; i < list.size(); i++) {
				if (lableID.equals(list.get(i).id)) {
					cur_pos = i;
					break;
				}
			}
		}
		if (adapter!=null) {
			adapter.notifyDataSetInvalidated();
		}
		fragment2 = (PersonStoreRight) getActivity().getFragmentManager().findFragmentById(R.id.PersonStoreRight);

		// With an empty list, the fixed id "0012" is sent together with the intent's name field
		// instead of a row's name.
		if(list.size() != 0){
			String cid = list.get(cur_pos).id;
			String name = list.get(cur_pos).name;
			fragment2.setText(cid, name,daigou);
		}else {
			String cid = "0012";
			fragment2.setText(cid, name,daigou);
		}
	}

	private void jsonlable() {

		String strUrl = AddressData.URLhead + "?c=store&a=subcate&cid="
				+ cId;
		System.out.println("2级分类url右边：" + strUrl);
		JsonObjectRequest jsonRql = new JsonObjectRequest(Request.Method.GET,
				strUrl, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jsonObject) {
						// list is replaced on every response. When "data" is JSON null, getString
						// returns "null", the list stays empty and changeData takes the fixed-id
						// branch.
						list = new ArrayList<ClassificationlableBean>();
						try {
							if (!jsonObject.getString("data").equals("null")) {
								JSONArray array = jsonObject
										.getJSONArray("data");
								for (int i = 0; i < array.length(); i++) {
									newBean = new ClassificationlableBean();
									newBean.id = array.getJSONObject(i)
											.getString("cat_id");
									newBean.name = array.getJSONObject(i)
											.getString("cat_name");
									list.add(newBean);
								}

								// For example, if name is "25" and the third entry has cat_id
								// "25", cur_pos becomes 2.
								if (name != null) {
									for (int i = 0; i < list.size(); i++) {
										if (name.equals(list.get(i).id)) {
											cur_pos = i;
											break;
										}
									}
								}

								jsonString = jsonObject.toString();
								edit.putString("json", jsonString);
								edit.commit();

								adapter = new MyAdapter(context, list);
								// listview is null after onDestroy, so a late response still
								// caches the data but binds nothing.
								if (listview != null) {
									listview.setAdapter(adapter);
									listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
									listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position, long id) {
											// The tapped position is set first, and
											// changeData(null) then keeps it because no id is
											// searched.
											cur_pos = position;
											changeData(null);
										}
									});
								}
								// Writes the "classlable" marker only after a non-null data array
								// has been processed.
								edit.putString("classlable", "classlable");
								edit.commit();
							}

							changeData(null);

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// The first failure triggers one new request. A second failure does
						// nothing until setTextLable resets retried.
						if (!retried) {
							retried = true;
							jsonlable();
						}
					}
				});

		// The "adjson" tag lets these requests be cancelled by tag from the shared queue.
		jsonRql.setTag("adjson");
		Myapplication.getHttpQueues().add(jsonRql);
	}

	private class MyAdapter extends BaseAdapter {
		/**
		 * mlist refers to the same list object the fragment built, not a copy.
		 */
		private java.util.List<ClassificationlableBean> mlist;

		public MyAdapter(Context context, List<ClassificationlableBean> mlist) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mlist = mlist;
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

		private LayoutInflater inflater;

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Each row view is inflated once and then reused through the ViewHolder stored as its
			// tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.classificationlable_item2, null, false);
				holder.tv = (TextView) convertView
						.findViewById(R.id.classificationlableTv);
				holder.tvview = (View) convertView
						.findViewById(R.id.classificationlableTvView2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv.setText(mlist.get(position).name);
			holder.tv.setSingleLine();
			holder.tv.setEllipsize(TextUtils.TruncateAt.END);

			holder.tvview.setVisibility(View.VISIBLE);

			// The selected row gets a white background with red text; every other row gets a grey
			// background with darker grey text. Both branches set both values, so recycled views
			// never keep a stale highlight.
			if (position == cur_pos) {
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.tv.setTextColor(Color.parseColor("#ca2418"));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#f4f4f4"));
				holder.tv.setTextColor(Color.parseColor("#545454"));
			}

			return convertView;
		}

		class ViewHolder {
			public TextView tv;
			public View tvview;
		}
	}

	/**
	 * Entry point for a new parent category. It resets the selection to the first row and
	 * re-enables the single retry before issuing the request.
	 */
	public void setTextLable(String cid,String daigou){
		this.cId = cid;
		this.daigou = daigou;
		cur_pos = 0;
		retried = false;
		jsonlable();
	}
}
