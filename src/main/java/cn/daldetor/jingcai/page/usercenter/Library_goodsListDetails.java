/*
 * Shows the per-attribute stock rows of one item chosen on the list screen. The intent supplies
 * the goods name and store name, which fill the header, and attr_stock, a JSON array given as
 * text. attrData() parses that text synchronously on the main thread into LibraryBean rows and
 * shows them through LibraryAdapter with mode 8. There is no network access; every row comes from
 * the intent.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Adapter.LibraryAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.LibraryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Library_goodsListDetails extends BaseActivity {

	private ImageButton back;
	private TextView GLibrary, GName;
	private ListView listMore;
	/**
	 * The text of the list row's attr_stock field, forwarded unchanged by
	 * Library_goodsListActivity.
	 */
	private String attr_stock;
	private List<LibraryBean> list;
	private LibraryAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.library_goodslist_details);
		AppClose.getInstance().addActivity(this);
		// The matching dismiss() calls are in attrData, including the path for a null or "null"
		// attr_stock.
		show();
		
		Intent intent = getIntent();
		attr_stock = intent.getStringExtra("attr_stock");
		String goods_name = intent.getStringExtra("goods_name");
		String store_name = intent.getStringExtra("store_name");
		back = (ImageButton) findViewById(R.id.library_goodslistDetailsBack);
		listMore = (ListView) findViewById(R.id.library_goodslistDetailsListMore);
		GName = (TextView) findViewById(R.id.library_goodslistDetailsName);
		GLibrary = (TextView) findViewById(R.id.library_goodslistDetailsGlibrary);
		GName.setText(goods_name);
		GLibrary.setText(store_name);
		attrData();
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void attrData() {
		// Skips parsing both when the extra is absent and when the list screen forwarded the text
		// "null" for a JSON null field.
		if (attr_stock != null && !attr_stock.equals("null")
				&& !attr_stock.equals(null)) {
			try {
				list = new ArrayList<LibraryBean>();
				// Each element must be an object that has all seven keys. A missing key throws
				// partway through, and no adapter is then set.
				JSONArray array = new JSONArray(attr_stock);
				for (int i = 0; i < array.length(); i++) {
					LibraryBean bean = new LibraryBean();
					bean.goods_attr_name = array.getJSONObject(i).getString(
							"goods_attr_name");
					bean.instant_num = array.getJSONObject(i).getString(
							"instant_num");
					bean.firm_offer_num = array.getJSONObject(i).getString(
							"firm_offer_num");
					bean.chayi = array.getJSONObject(i).getString(
							"chayi");
					bean.status = array.getJSONObject(i).getString(
							"status");
					bean.update_num = array.getJSONObject(i).getString(
							"update_num");
					bean.check_time = array.getJSONObject(i).getString(
							"check_time");
					
					list.add(bean);
				}
				// The adapter is attached only after every element has parsed, so the screen shows
				// all rows or none.
				mAdapter = new LibraryAdapter(Library_goodsListDetails.this, list,8);
				listMore.setAdapter(null);
				listMore.setAdapter(mAdapter);
				BaseActivity.dismiss();
			} catch (JSONException e) {
				BaseActivity.dismiss();
				e.printStackTrace();
			}
		} else {
			BaseActivity.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dereferences back and listMore directly, so it relies on onCreate having bound them.
		back.setOnClickListener(null);
		listMore.setAdapter(null);
		if (list != null)
			list.clear();
		GName = null;
		GLibrary = null;
		back = null;
		listMore = null; 
		list = null; 
		mAdapter = null; 
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
