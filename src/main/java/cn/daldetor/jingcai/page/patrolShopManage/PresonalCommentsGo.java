/*
 * A screen for rating and commenting on a daily report. Submit reads the star rating as an int and
 * the trimmed text. It refuses a zero score or empty text with a toast. Otherwise it passes both
 * to DailyManageEdit.instance.submitComment and finishes. When that instance is null, the screen
 * just finishes and nothing is submitted. A live counter shows the typed length over 200.
 */
package cn.daldetor.jingcai.page.patrolShopManage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

/**
 * 日报评论：打分（1-5 星）并填写评论，交给 DailyManageEdit.submitComment 提交。
 */
public class PresonalCommentsGo extends BaseActivity {

	private ImageButton back;
	private RatingBar ratingBar;
	private EditText content;
	private TextView num, submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.presonal_commentsgo);
		AppClose.getInstance().addActivity(this);
		back = (ImageButton) findViewById(R.id.presonal_comments_back);
		ratingBar = (RatingBar) findViewById(R.id.presonal_comments_score);
		content = (EditText) findViewById(R.id.presonal_comments_content);
		num = (TextView) findViewById(R.id.presonal_comments_num);
		submit = (TextView) findViewById(R.id.presonal_comments_submit);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		content.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable e) {
				// Counts the untrimmed text. The 200 is only displayed, and nothing in this code
				// checks the length against it.
				num.setText(e.length() + "/200");
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast truncates, so 3.5 stars gives 3 and 0.5 stars gives 0, which triggers
				// the "请打分" toast.
				int score = (int) ratingBar.getRating();
				// Text made only of spaces trims to "" and is rejected below.
				String text = content.getText().toString().trim();
				if (score == 0) {
					Toast.makeText(PresonalCommentsGo.this, "请打分", Toast.LENGTH_SHORT).show();
				} else if (text.equals("")) {
					Toast.makeText(PresonalCommentsGo.this, "请填写评论内容", Toast.LENGTH_SHORT).show();
				} else if (DailyManageEdit.instance == null) {
					// With no editing screen to receive it, the comment is dropped and the screen
					// closes.
					finish();
				} else {
					// The score is sent as text, for example "4".
					DailyManageEdit.instance.submitComment(String.valueOf(score), text);
					finish();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removes the click listeners so they no longer hold references to this activity.
		if (back != null) {
			back.setOnClickListener(null);
		}
		if (submit != null) {
			submit.setOnClickListener(null);
		}
		super.onDestroy();
	}
}
