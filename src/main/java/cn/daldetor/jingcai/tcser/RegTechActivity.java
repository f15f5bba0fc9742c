/*
 * Shows a title-less registration form of seven text fields, two buttons and a text view. init
 * binds each view from the regtech layout, and only the back button gets a listener, which closes
 * the activity.
 */
package cn.daldetor.jingcai.tcser;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;

public class RegTechActivity extends BaseActivity {
	
	private ImageButton rgtbackbtn;
	private EditText regtE1,regtE2,regtE3,regtE4,regtE5,regtE6,regtE7;
	private Button regtBtn,regtBtn1;
	private TextView regtText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws an
		// AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.regtech);
		
		// init must follow setContentView, because findViewById returns null before the layout is
		// set and setting the listener would then fail.
		init();

	}
	
	private void init(){
		rgtbackbtn=(ImageButton)findViewById(R.id.rgtbackbtn);
		regtE1=(EditText)findViewById(R.id.regtE1);
		regtE2=(EditText)findViewById(R.id.regtE2);
		regtE3=(EditText)findViewById(R.id.regtE3);
		regtE4=(EditText)findViewById(R.id.regtE4);
		regtE5=(EditText)findViewById(R.id.regtE5);
		regtE6=(EditText)findViewById(R.id.regtE6);
		regtE7=(EditText)findViewById(R.id.regtE7);
		regtBtn=(Button)findViewById(R.id.regtBtn);
		regtBtn1=(Button)findViewById(R.id.regtBtn1);
		regtText=(TextView)findViewById(R.id.regtText);
		
		rgtbackbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
