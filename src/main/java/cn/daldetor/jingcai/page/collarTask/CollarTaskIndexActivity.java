/*
 * An Activity that shows a horizontal row of category tabs from the server above a
 * CollarTasklableActivity fragment, with a search box and a link to the task center. jsonlable
 * fetches the categories, builds list and sizes a GridView inside a HorizontalScrollView so each
 * tab has a fixed width based on the tab count. changeData moves the highlight to cur_pos, scrolls
 * the row and passes the selected id to the fragment. MyAdapters draws each tab and colors the one
 * at cur_pos. MyOnClickListener saves the search text to history and opens Classificationgoods
 * after storing "searchName" in the "User" preferences.
 */
package cn.daldetor.jingcai.page.collarTask;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ClassificationlableBean;
import cn.daldetor.jingcai.page.Classificationgoods;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class CollarTaskIndexActivity extends BaseActivity {

	/**
	 * Created only in jsonlable's response; changeData and MyAdapters both read it, so neither can
	 * run before categories load.
	 */
	private List<ClassificationlableBean> list;
	private TextView myTaskBox;
	private MyAdapters adapter;
	private HorizontalScrollView scrollview;
	private SharedPreferences.Editor edit;
	private AutoCompleteTextView text;
	private GridView gridview;
	private ImageButton back;
	/**
	 * Looked up again on each changeData call instead of being kept from creation.
	 */
	private CollarTasklableActivity fragment;
	private String name;
	/**
	 * Index of the highlighted tab; getView compares each position with it, and changeData reads
	 * its id.
	 */
	private int cur_pos = 0;
	/**
	 * Tab width in pixels, set in jsonlable and used for scroll offsets in changeData.
	 */
	private int itemWidth;
	public static CollarTaskIndexActivity Instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.collartask_index);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		edit = getSharedPreferences("User", MODE_PRIVATE).edit();
		Instance = CollarTaskIndexActivity.this;
		text = (AutoCompleteTextView) findViewById(R.id.searchAuto);
		myTaskBox = (TextView) findViewById(R.id.CollarTask_myBox);

		scrollview = (HorizontalScrollView) findViewById(R.id.collarTask_indexHSV);
		gridview = (GridView) findViewById(R.id.collarTask_indexList);
		// The request runs asynchronously, so the listeners below are set before its response
		// arrives.
		jsonlable();

		back = (ImageButton) findViewById(R.id.collarTask_indexBack);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		myTaskBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(CollarTaskIndexActivity.this, CollarTaskCenterActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Instance == this) {
			Instance = null;
		}
	}

	// 搜索功能
	private final class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// History is written even for empty text; only non-empty text starts a search.
			saveHistory("history", text);
			if (!text.getText().toString().equals("")) {

				edit.putString("searchName", text.getText().toString());
				// Clears any stored brand_id and brand_name along with storing the new searchName.
				edit.remove("brand_id");
				edit.remove("brand_name");
				edit.commit();

				Intent intent = new Intent(); // 创建Intent对象
				intent.setClass(CollarTaskIndexActivity.this, Classificationgoods.class);
				startActivity(intent);
			}
		}
	}

	@SuppressLint("NewApi")
	public void changeData(String id) {

		// A null id or an id with no match leaves cur_pos unchanged.
		if (id != null) {
			for (int i = 0; i < list.size(); i++) {
				if (id.equals(list.get(i).id)) {
					cur_pos = i;
					break;
				}
			}
		}

		// Scrolls only with at least four tabs. With 10 tabs and itemWidth 200: cur_pos 5 (≤ 7)
		// scrolls to 1000, cur_pos 8 to 8*200+2*200 = 2000, and cur_pos 2 back to 0.
		if (list.size() >= 4) {
			if (cur_pos >= 4) {
				if (cur_pos <= (list.size() - 3))
					scrollview.smoothScrollTo(itemWidth * cur_pos, 0);
				else
					scrollview.smoothScrollTo(itemWidth * cur_pos + itemWidth * 2, 0);
			} else
				scrollview.smoothScrollTo(0, 0);
		}

		// Redraws every tab so the highlight follows cur_pos.
		adapter.notifyDataSetInvalidated();
		FragmentManager fm = getFragmentManager();
		fragment = (CollarTasklableActivity) fm.findFragmentById(R.id.CollarTasklableActivity);
		// list must be non-empty here; jsonlable only calls this when it is.
		String tartName = list.get(cur_pos).id;
		if (fragment != null)
			if (tartName != null) 
				fragment.setTextLable(tartName);
		
	}

	private class MyAdapters extends BaseAdapter {
		private LayoutInflater inflater;
		private List<ClassificationlableBean> mlist;

		public MyAdapters(Context context, List<ClassificationlableBean> list) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mlist = list;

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

		@Override
		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			View view;

			if (convertView == null) {
				holder = new ViewHolder();
				// New rows are inflated only when there is no recycled convertView; recycled rows
				// reuse the holder stored in the tag.
				view = inflater.inflate(R.layout.classificationlable_item2, null, false);
				holder.tv = (TextView) view.findViewById(R.id.classificationlableTv);
				holder.tvview = view.findViewById(R.id.classificationlableTvView);

				view.setTag(holder);

			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			holder.tvview.setVisibility(View.VISIBLE);
			// Every tab label gets a fixed height of 55 pixels.
			holder.tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 55));
			holder.tv.setText(mlist.get(position).name);
			// The selected tab gets the accent color on its text and underline view; the others
			// get gray text and a white underline.
			if (position == cur_pos) {

				holder.tvview.setBackgroundColor(Color.parseColor("#21ceee"));
				view.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.tv.setTextColor(Color.parseColor("#21ceee"));
			} else {

				holder.tvview.setBackgroundColor(Color.parseColor("#ffffff"));
				view.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.tv.setTextColor(Color.parseColor("#545454"));
			}

			return view;
		}

		class ViewHolder {
			public TextView tv;
			public View tvview;
		}
	}

	/*
	 * 网络请求商品标签
	 */
	private void jsonlable() {
		String url = AddressData.URLhead + "?c=displayrack&a=topcate&identity=1";
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// A new list is created for each response, and a new adapter is built on it below.
				list = new ArrayList<ClassificationlableBean>();

				try {
					JSONArray jsonarray = response.getJSONArray("data");

					for (int i = 0; i < jsonarray.length(); i++) {

						ClassificationlableBean temListlable = new ClassificationlableBean();
						temListlable.id = jsonarray.getJSONObject(i).getString("id");
						temListlable.name = jsonarray.getJSONObject(i).getString("name");

						list.add(temListlable);
					}
					if (name != null) {
						for (int i = 0; i < list.size(); i++) {
							if (name.equals(list.get(i).id)) {
								cur_pos = i;
								break;
							}
						}
					}
					adapter = new MyAdapters(CollarTaskIndexActivity.this, list);
					if (gridview != null) {
						// The tab width in dp depends on the count: 1 gives 240, 2 gives 170, 3
						// gives 120, more gives 80. With 5 tabs at density 2, the grid is
						// 5*(80+4)*2 = 840 px wide and itemWidth is 160 px.
						int gitemlenth = 80;

						int gridviewLenth;
						if (list.size() > 2 && list.size() <= 3) {

							gitemlenth = 120;
						}
						if (list.size() > 1 && list.size() <= 2) {

							gitemlenth = 170;
						}
						if (list.size() == 1) {
							gitemlenth = 240;
						}

						DisplayMetrics dm = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(dm);
						float density = dm.density;
						gridviewLenth = (int) (list.size() * (gitemlenth + 4) * density);
						itemWidth = (int) ((gitemlenth) * density);
						int gridviewheight = LinearLayout.LayoutParams.WRAP_CONTENT;
						// Density ≥ 2 gives a 90 px row with 15 px top padding. Density ≥ 3 then
						// overrides this with 100 px and 22 px.
						if (density >= 2) {
							gridviewheight = 45 * 2;

							gridview.setPadding(0, 15, 0, 0);
						}
						if (density >= 3) {
							gridviewheight = 50 * 2;
							gridview.setPadding(0, 22, 0, 0);
						}
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewLenth, gridviewheight);
						gridview.setLayoutParams(params); // 重点
						gridview.setColumnWidth(itemWidth); // 设置列表项宽
						gridview.setAdapter(adapter);

						
						gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

								// A tap sets cur_pos directly, so changeData is called with null
								// to skip the id lookup.
								cur_pos = position;
								changeData(null);
							}
						});
					}
					// Selects and shows the initial tab (cur_pos, 0 by default) once the list has
					// entries.
					if (!list.isEmpty())
						changeData(null);
					// Stores a "classlable" marker in the "User" preferences after each successful
					// parse.
					edit.putString("classlable", "classlable");
					edit.commit();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			// Network errors are ignored, so the tab row stays empty.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setTag("ctaskindex");
		Myapplication.getHttpQueues().add(request);
	}

	// 存储搜索历史
	private void saveHistory(String field, AutoCompleteTextView text) {
		String text2 = text.getText().toString();
		SharedPreferences sp = getSharedPreferences("network_url", MODE_PRIVATE);
		String longhistory = sp.getString(field, "nothing");
		// History is one comma-separated string with the newest entry first. It starts from
		// "nothing" when none is stored, so "tea" gives "tea,nothing". A term already present
		// followed by a comma is not added again.
		if (!longhistory.contains(text2 + ",")) {

			StringBuilder builder = new StringBuilder(longhistory);
			builder.insert(0, text2 + ",");
			sp.edit().putString("history", builder.toString()).commit();
		}
	}
}
