/*
 * Hosts the category tab and wires only its search box: a non-blank keyword is written to the
 * "User" preferences and Classificationgoods is opened. The list and content panes come entirely
 * from the layout.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.Myapplication;

/**
 * 分类（MainActivity 第二个标签）：上方搜索框，左侧分类列表 Classificationlable，右侧分类内容
 * Classificationcontent。两个 Fragment 写在 R.layout.classification 里，左侧通过
 * findFragmentById(R.id.Classificationcontent) 找到右侧。
 */
public class ClassificationActivity extends BaseActivity {

	private AutoCompleteTextView text;
	private TextView searchButton;
	private SharedPreferences.Editor edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.classification);
		// ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, so the
		// fragment panes keep their size.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		AppClose.getInstance().addActivity(this);
		edit = getSharedPreferences("User", MODE_PRIVATE).edit();
		text = (AutoCompleteTextView) findViewById(R.id.searchAuto);
		searchButton = (TextView) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 搜索：关键字存入 searchName，由 Classificationgoods 读取
				String key = text.getText().toString().trim();
				// Because of trim, a keyword made only of spaces also gets the prompt and opens
				// nothing.
				if (key.equals("")) {
					Toast.makeText(ClassificationActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
					return;
				}
				edit.putString("searchName", key);
				// Removing the brand keys means the next screen sees only the keyword and no brand
				// values left from an earlier choice.
				edit.remove("brand_id");
				edit.remove("brand_name");
				// commit writes synchronously, so the values are stored before the next activity
				// starts reading them.
				edit.commit();
				Intent intent = new Intent();
				intent.setClass(ClassificationActivity.this, Classificationgoods.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Drops any queued requests tagged "adjson" so their callbacks don't run after the screen
		// is gone.
		Myapplication.getHttpQueues().cancelAll("adjson");
		if (searchButton != null) {
			searchButton.setOnClickListener(null);
			searchButton = null;
		}
		text = null;
		super.onDestroy();
	}
}
