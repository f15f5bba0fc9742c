/*
 * Shows the more_information_to layout with a back button that finishes the activity. initID must
 * run before back(), because back() uses the field it sets.
 */
package cn.daldetor.jingcai.page;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import cn.daldetor.jingcai.R;

public class MoreInformation_too extends BaseActivity
{
	private ImageButton information_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	   
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_information_to);
		
		initID();
		
		back();
	}
	
	private void initID(){
	    // This layout uses the information2_back id, not information_back.
	    information_back =(ImageButton) findViewById(R.id.information2_back);
	}
	// ----------返回键
	private void back()
	{
		information_back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
				
			}
		});
	}

	
}
