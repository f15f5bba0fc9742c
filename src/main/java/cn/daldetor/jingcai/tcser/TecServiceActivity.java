/*
 * Shows a title-less technical-service page and registers itself with AppClose. It reads an id
 * string from the launching Intent. The back button closes the page, and tapping tcsTobe opens
 * RegTechActivity.
 */
package cn.daldetor.jingcai.tcser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

public class TecServiceActivity extends BaseActivity {
	
	private TextView tcsTobe;
	private ImageButton tcsbackbtn;
	private String sid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		// The title feature must be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tecservice);
		
		AppClose.getInstance().addActivity(this);
		init();

	}

	private void init(){
		tcsTobe=(TextView)findViewById(R.id.tcsTobe);
		tcsbackbtn=(ImageButton)findViewById(R.id.tcsbackbtn);
		// sid stays null when the launching Intent carries no id extra.
		sid=getIntent().getStringExtra("id");
		
		tcsbackbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		tcsTobe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// This is an explicit Intent with no extras added.
				intent.setClass(TecServiceActivity.this, RegTechActivity.class);
				startActivity(intent);
			}
		});
	}
	
	

}
