/*
 * A Fragment that lists the sub-categories of a chosen top category and passes the selected row to
 * a child task-list fragment. setTextLable makes a Volley GET for the sub-categories. It rebuilds
 * `list` with a leading "全部" row that carries the parent id, resets the selection to row 0 and
 * calls showContent. showContent hands the selected id and name to the child
 * CollarTaskContentActivity in R.id.CollarTaskContentActivity. Row taps change `cur_pos`, redraw
 * the list and call showContent in the same way. `list` and `cur_pos` are shared by the adapter,
 * the click handler and the response handler, all on the main thread. Pending requests tagged
 * "ctasklable" are cancelled in onDestroy.
 */
package cn.daldetor.jingcai.page.collarTask;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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

/**
 * 领任务首页的分类列表（仿 page.Classificationlable）。CollarTaskIndexActivity 选中顶部分类后调用
 * setTextLable(分类id)，这里载入其下级分类，第一行"全部"即顶部分类本身；选中一行后把分类id交给右侧的
 * 任务列表 CollarTaskContentActivity.setText。任务列表是本 Fragment 的子 Fragment，放在
 * R.id.CollarTaskContentActivity 里。
 */
@SuppressLint("NewApi")
public class CollarTasklableActivity extends Fragment {

	private Context context;
	private ListView listview;
	/**
	 * Rows shown in the list. After each successful response, index 0 is the "全部" row whose id is
	 * the parent category id.
	 */
	private List<ClassificationlableBean> list = new ArrayList<ClassificationlableBean>();
	private MyAdapter adapter;
	/**
	 * Index of the highlighted row. The adapter uses it for the colours and showContent uses it to
	 * pick the id sent to the task list.
	 */
	private int cur_pos = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.collartask_lable, container, false);
		listview = (ListView) view.findViewById(R.id.classificationlableList);
		context = view.getContext();
		adapter = new MyAdapter(context);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cur_pos = position;
				// Forces every row to be redrawn. getView only sets colours on the `cur_pos` row,
				// so the old highlighted row is cleared only by being rebuilt.
				adapter.notifyDataSetInvalidated();
				showContent();
			}
		});
		// The child is added only when none is present, so a child fragment manager that already
		// holds one (for example after state restore) does not get a second one.
		if (getChildFragmentManager().findFragmentById(R.id.CollarTaskContentActivity) == null) {
			getChildFragmentManager().beginTransaction()
					.replace(R.id.CollarTaskContentActivity, new CollarTaskContentActivity()).commit();
		}
		return view;
	}

	/**
	 * 顶部分类切换：载入 catId 的下级分类
	 */
	public void setTextLable(final String catId) {
		String url = AddressData.URLhead + "?c=displayrack&a=subcate&identity=1&cid=" + catId;
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The response can arrive after the fragment has left its activity. Returning here
				// keeps the list and adapter from being touched then.
				if (getActivity() == null) {
					return;
				}
				list.clear();
				ClassificationlableBean all = new ClassificationlableBean();
				all.id = catId;
				all.name = "全部";
				list.add(all);
				try {
					// A "data" value that reads as the string "null" means no sub-categories,
					// which leaves only the "全部" row. A JSONException stops the loop but keeps the
					// rows already added.
					if (!response.getString("data").equals("null")) {
						JSONArray array = response.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							ClassificationlableBean bean = new ClassificationlableBean();
							bean.id = array.getJSONObject(i).getString("id");
							bean.name = array.getJSONObject(i).getString("name");
							list.add(bean);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Each new top category starts on "全部", so the task list first shows the whole
				// parent category.
				cur_pos = 0;
				adapter.notifyDataSetInvalidated();
				showContent();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Failures are only logged. The previous rows and selection stay on screen.
				error.printStackTrace();
			}
		});
		request.setTag("ctasklable");
		Myapplication.getHttpQueues().add(request);
	}

	// 右侧任务列表显示当前选中的分类
	private void showContent() {
		// Skips the update when detached or when `cur_pos` is past the end, for example while
		// `list` is still empty.
		if (getActivity() == null || list.size() <= cur_pos) {
			return;
		}
		CollarTaskContentActivity content = (CollarTaskContentActivity) getChildFragmentManager()
				.findFragmentById(R.id.CollarTaskContentActivity);
		// The call is skipped until the child fragment has created its view.
		if (content != null && content.getView() != null) {
			content.setText(list.get(cur_pos).id, list.get(cur_pos).name);
		}
	}

	@Override
	public void onDestroy() {
		// Cancelling by tag means no pending response runs its listener after this point.
		Myapplication.getHttpQueues().cancelAll("ctasklable");
		listview = null;
		adapter = null;
		super.onDestroy();
	}

	/**
	 * Reads the outer `list` and `cur_pos` directly and holds no copy of its own.
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call instead of reusing convertView. Unselected
			// rows therefore always start from the layout's default colours.
			View view = inflater.inflate(R.layout.classificationlable_item2, null, false);
			TextView tv = (TextView) view.findViewById(R.id.classificationlableTv);
			tv.setText(list.get(position).name);
			// For example, with cur_pos 2 the third row gets a white background and coloured text.
			if (position == cur_pos) {
				view.setBackgroundColor(Color.WHITE);
				tv.setTextColor(Color.parseColor("#21ceee"));
			}
			return view;
		}
	}
}
