/*
 * A recovery screen with two input fields and three actions. The login button opens LoginActivity
 * and closes this screen. The text link opens FindPsdForSMS with from set to FindPsdForEmail and
 * keeps this screen. The submit button only checks that both fields are filled, shows a toast and
 * sends nothing.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;

public class FindPsdForEmail extends BaseActivity {
	private EditText uc_findemailtext1, uc_findemailtext2;
	private TextView uc_findemailtext;
	private Button uc_findemaillogin, uc_findemailbt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_findpsdforemail);
		AppClose.getInstance().addActivity(this);
		uc_findemaillogin = (Button) findViewById(R.id.uc_findemaillogin);
		uc_findemailbt = (Button) findViewById(R.id.uc_findemailbt);
		uc_findemailtext1 = (EditText) findViewById(R.id.uc_findemailtext1);
		uc_findemailtext2 = (EditText) findViewById(R.id.uc_findemailtext2);
		uc_findemailtext = (TextView) findViewById(R.id.uc_findemailtext);
		uc_findemaillogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(FindPsdForEmail.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}

		});
		uc_findemailtext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("from", "FindPsdForEmail");
				intent.setClass(FindPsdForEmail.this, FindPsdForSMS.class);
				// No finish here, so going back returns to this screen.
				startActivity(intent);
			}

		});

		uc_findemailbt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String tell = uc_findemailtext1.getText().toString();
				String code = uc_findemailtext2.getText().toString();
				// Only emptiness is tested; any non-empty pair gets the same toast, with no
				// request or navigation.
				if (!tell.equals("") && !code.equals("")) {
					Toast.makeText(FindPsdForEmail.this, "页面跳转",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(FindPsdForEmail.this, "请输入",
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}
}
