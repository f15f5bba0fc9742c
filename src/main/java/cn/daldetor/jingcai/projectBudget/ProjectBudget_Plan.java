/*
 * Shows three recommended LED screen plans and one self-chosen plan, lets the user pick a plan, a
 * cabinet type and a grade, and passes the result on to ProjectBudget_PingTi. onCreate clears
 * AddressData.projectmap, then calls init and then data; init must come first, since data reads
 * the Intent values and views that init sets. data fills the option lists that the goodsShowWindow
 * popups show and sets the default cabinet and spacing texts. The click listeners keep wayF and
 * grade current and keep the Yp* summary views current. The next button reads those views, and
 * alli stores them as JSON under "title" in projectmap.
 */
package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectBudget_Plan extends BaseActivity
{
	/**
	 * Plan buttons that act as one exclusive choice: Listener unchecks the other three whenever
	 * one is clicked.
	 */
	private RadioButton rb1,rb2,rb3,rb4;
	/**
	 * Only the most recently opened popup is kept here; a click on an option row dismisses it.
	 */
	private PopupWindow gPopupWindow;
	private TextView tv1,tv2,tv3,ping1,ping2,ping3,ping4,ty1,Yp1,Yp2,Yp3,Yp4,Yp5,Yp6,fang,
						tv2_2,tv2_3,tv2_1,tv3_1,tv3_2,tv3_3,tv4_1,tv4_2,tv4_3;
	private LinearLayout tv4LL;
	/**
	 * Values copied from the Intent extras in init. tui, jing and good are the spacing texts of
	 * plans rb1, rb2 and rb3, and "无" marks a plan with no spacing. wayF holds the text of the
	 * checked plan button and grade holds "0" to "3", or "" before any grade is set.
	 */
	private String sizes,Hnum2="",Msize,length_in,tuiL="",jingL="",goodL="",arc_Angle="",arc_radius="",
					environment,ens,way,tui,jing,good,wayF="",grade="",baobianW,baobianH,
					baobianOr,arc_inOut,arc_moType,arcS;
	/**
	 * Cabinet options for the self-chosen plan popup (i == 4). In some branches of data it has
	 * more entries than pingList.
	 */
	private List<String> dPTList=new ArrayList<String>();
	private SharedPreferences sp;
	private RadioButton grade01,grade02,grade03,grade04;
	
	/**
	 * Cabinet options shared by the popups of the three preset plans (i of 1 to 3).
	 */
	private List<String> pingList=new ArrayList<String>();
	/**
	 * dList holds spacing texts built as "p" + point_spacing. dListss holds the "con" text that
	 * data parses in the same step, so the same index in both describes one spacing entry.
	 */
	private List<String> dList=new ArrayList<String>();
	private List<String> dListss=new ArrayList<String>();
	private Button next1;
	
	/**
	 * Row view whose width gives the popup its width and whose height offsets it downward.
	 * PListener sets it before each goodsShowWindow call.
	 */
	private View ping;
	private ImageButton back;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.project_budget_plan);
		
		AppClose.getInstance().addActivity(this);
		// Removes any "title" entry left from an earlier pass; alli writes it again only when the
		// user moves to the next step.
		AddressData.projectmap.clear();
		// Any exception from either step ends the activity with a toast. A missing Intent extra
		// (null.toString()) or a non-numeric Msize or arc_Angle takes this path.
		try
		{
			init();
			data();
		}catch(Exception e)
		{
			e.printStackTrace();
			finish();
			Toast.makeText(this, toa, 600).show();
		}
	}
	
	private void goodsShowWindow(View v,final int i)
	{
		// Each call inflates a fresh list and creates a new popup, so rows never pile up across
		// openings.
		LayoutInflater layoutInflater  = LayoutInflater.from(this);
		View contentView = layoutInflater.inflate(R.layout.shopgoods, null);
		LinearLayout projectLL=(LinearLayout)contentView.findViewById(R.id.projectLL);
		gPopupWindow = new PopupWindow(contentView, ping.getWidth(),LayoutParams.WRAP_CONTENT,true);
    	gPopupWindow.setFocusable(true);
    	gPopupWindow.setOutsideTouchable(true);
    	// The non-null background, together with focusable and outside-touchable, lets a touch
    	// outside the popup dismiss it.
    	gPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    	
		final int[] location=new int[2];
		v.getLocationOnScreen(location);
		
		// Places the popup on screen just below the clicked row. For example, if v sits at y = 400
		// and ping is 60 px tall, the popup top is at 460.
		gPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]+ping.getHeight());
			
		// i == 4 lists dPTList and writes the chosen cabinet to ping4 and to the summary cabinet
		// Yp4.
		if(i==4)
		{
			for (int t = 0; t < dPTList.size(); t++)
			{
				final TextView banben=new TextView(this);
				banben.setText(dPTList.get(t).toString());
				banben.setTextSize(14);
				// The tag stores the row index, so the click handler can read the matching entry
				// from the list (and from dListss when i == 5).
				banben.setTag(t);
				//点的样式
				banben.setTextColor(Color.parseColor("#fafbfc"));
				banben.setPadding(0, 10, 0, 10);
				// fen is a full-width divider 1 px high under each row. The preset-plan rows in
				// the last branch get no divider.
				TextView fen = new TextView(this);
	            fen.setBackgroundColor(Color.parseColor("#fafbfc"));
	            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,1);
				projectLL.addView(banben);
	            projectLL.addView(fen, lp);
				banben.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						ping4.setText(dPTList.get((Integer) banben.getTag()).toString());
						Yp4.setText(dPTList.get((Integer) banben.getTag()).toString());
						gPopupWindow.dismiss();
					}
				});
				
			}
		}
		// i == 5 lists the spacings. A pick sets the self-chosen spacing tv4_3 and the summary
		// Yp2, and sets fang to the dListss text at the same index.
		if(i==5)
		{
			for (int t = 0; t < dList.size(); t++)
			{
				final TextView banben=new TextView(this);
				banben.setText(dList.get(t).toString());
				banben.setTextSize(14);
				banben.setTag(t);
				//点的样式
				banben.setTextColor(Color.parseColor("#fafbfc"));
				banben.setPadding(0, 10, 0, 10);
				TextView fen = new TextView(this);
	            fen.setBackgroundColor(Color.parseColor("#fafbfc"));
	            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,1);
				projectLL.addView(banben);
	            projectLL.addView(fen, lp);
				banben.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						tv4_3.setText(dList.get((Integer) banben.getTag()).toString());
						Yp2.setText(dList.get((Integer) banben.getTag()).toString());
						fang.setText(dListss.get((Integer) banben.getTag()).toString());
						
						//自选判断户内
						if(!way.contains("租赁") && environment.equals("室内全彩") && arc_inOut.equals(""))
						{
							String se4=tv4_3.getText().toString();
							if( !se4.equals("无") && !se4.equals(""))
							{
								double size=Double.parseDouble(se4.substring(1, se4.length()));
								if(size<=2)
								{
									ping4.setText("简易箱体");
									Yp4.setText("简易箱体");
								}else
								{
									ping4.setText("型材方钢");
									Yp4.setText("型材方钢");
								}
							}
						}
						
						gPopupWindow.dismiss();
					}
				});
				
			}
		}
		// Covers i of 1 to 3. Each value writes only its own plan's cabinet view and also copies
		// the pick into Yp4.
		if(i!=5 && i!=4)
		{
			for (int t = 0; t < pingList.size(); t++)
			{
				final TextView banben=new TextView(this);
				banben.setText(pingList.get(t).toString());
				banben.setTextSize(14);
				banben.setTag(t);
				//点的样式
				banben.setTextColor(Color.parseColor("#fafbfc"));
				banben.setPadding(0, 10, 0, 10);
				projectLL.addView(banben);
				banben.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(View v)
					{
						if(i==1)
						{
							ping1.setText(pingList.get((Integer) banben.getTag()).toString());
							Yp4.setText(pingList.get((Integer) banben.getTag()).toString());
							gPopupWindow.dismiss();
						}
						if(i==2)
						{
							ping2.setText(pingList.get((Integer) banben.getTag()).toString());
							Yp4.setText(pingList.get((Integer) banben.getTag()).toString());
							gPopupWindow.dismiss();
						}	
						if(i==3)
						{
							ping3.setText(pingList.get((Integer) banben.getTag()).toString());
							Yp4.setText(pingList.get((Integer) banben.getTag()).toString());
							gPopupWindow.dismiss();
						}
					}
				});
			}
		}
		
    }

	private OnClickListener PListener=new OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			
			// A row opens its popup only while wayF equals that row's plan label, that is, while
			// its plan is the checked one; otherwise the click does nothing. ping is set before
			// the call because goodsShowWindow reads its size.
			switch (v.getId())
			{
			case R.id.pro_plan_tv3_3:
				if(wayF.equals("高清方案"))
				{
					ping=ping1;
					goodsShowWindow(v,1);
				}
				
				break;
			case R.id.pro_plan_tv6_3:
				if(wayF.equals("标清方案"))
				{
					ping=ping2;
					goodsShowWindow(v,2);
				}
				
				break;
			case R.id.pro_plan_tv9_3:
				if(wayF.equals("超高清方案"))
				{
					ping=ping3;
					goodsShowWindow(v,3);
				}
				
				break;
			case R.id.pro_plan_tvz9_3:
				if(wayF.equals("自选清晰方案"))
				{
					ping=ping4;
					goodsShowWindow(v,4);
				}
				
				break;
			case R.id.pro_plan_tvz9_1LL:
				if(wayF.equals("自选清晰方案"))
				{
					ping=tv4LL;
					goodsShowWindow(v,5);
				}
			break;
			
			default:
				break;
			}
		}
	};
	
	private void data()
	{
		//室内、户外、租赁
		if(environment.equals("户外全彩") && way.equals("室外租赁"))
		{
			ping1.setText("租赁箱体");
			ping2.setText("租赁箱体");
			ping3.setText("租赁箱体");
			ping4.setText("租赁箱体");
			pingList.add("租赁箱体");
			dPTList.add("租赁箱体");
		}
		else if(environment.equals("室内全彩") && way.equals("室内租赁"))
		{
			ping1.setText("租赁箱体");
			ping2.setText("租赁箱体");
			ping3.setText("租赁箱体");
			ping4.setText("租赁箱体");
			pingList.add("租赁箱体");
			dPTList.add("租赁箱体");
		}
		
		//户外
		else if(environment.equals("户外全彩") && way.equals("立柱方式"))
		{
			
			pingList.add("简易箱体");
			pingList.add("防水箱体");
			dPTList.add("简易箱体");
			dPTList.add("防水箱体");
		}
		else if(environment.equals("户外全彩") && !way.equals("立柱方式") && !way.equals("室外租赁") && !way.equals("室内租赁"))
		{
			
			// Outdoor screens mounted in any other way are split by area. Above 10, the preset
			// texts keep "简易箱体", pingList gets two options and dPTList gets four. At 10 or below,
			// all texts become "型材方钢" and both lists get four options. For example, Msize "8"
			// gives 8 ≤ 10, so every plan shows "型材方钢".
			if(Double.parseDouble(Msize)>10)
			{
				pingList.add("简易箱体");
				pingList.add("防水箱体");
				dPTList.add("简易箱体");
				dPTList.add("防水箱体");
				
				dPTList.add("型材方钢");
				dPTList.add("钢结构");
			}else
			{
				ping1.setText("型材方钢");
				ping2.setText("型材方钢");
				ping3.setText("型材方钢");
				ping4.setText("型材方钢");
				
				pingList.add("简易箱体");
				pingList.add("防水箱体");
				pingList.add("型材方钢");
				pingList.add("钢结构");
				
				dPTList.add("简易箱体");
				dPTList.add("防水箱体");
				dPTList.add("型材方钢");
				dPTList.add("钢结构");
				if(arc_inOut.equals(""))
				{
					
					
				}
			}
		}
		
		//户内
		else if(environment.equals("室内全彩") && (way.equals("落地支撑") || way.equals("靠墙直屏") || way.equals("吊装方式")))
		{
			//判断弧形，内弧轻盈
			if(arc_inOut.equals(""))
			{
				// Indoor flat screens of area 30 or less default to "型材方钢". For example, 25 gives
				// "型材方钢", while 40 keeps "简易箱体". Both lists get three options in either case.
				if(Double.parseDouble(Msize)<=30)
				{
					ping1.setText("型材方钢");
					ping2.setText("型材方钢");
					ping3.setText("型材方钢");
					ping4.setText("型材方钢");
				}
				
				pingList.add("简易箱体");
				pingList.add("型材方钢");
				pingList.add("钢结构");
				
				dPTList.add("简易箱体");
				dPTList.add("型材方钢");
				dPTList.add("钢结构");
				
			}else
			{
				// Because of short-circuit evaluation, arc_Angle is parsed only when arc_inOut is
				// not "内弧". An inner arc, or an angle above 180, allows only "简易箱体". For example,
				// "外弧" with angle "120" gives the three options and "型材方钢".
				if(arc_inOut.equals("内弧") || Double.parseDouble(arc_Angle)>180)
				{
					pingList.add("简易箱体");
					dPTList.add("简易箱体");
				}else
				{
					ping1.setText("型材方钢");
					ping2.setText("型材方钢");
					ping3.setText("型材方钢");
					ping4.setText("型材方钢");
					
					pingList.add("简易箱体");
					pingList.add("型材方钢");
					pingList.add("钢结构");
					
					dPTList.add("简易箱体");
					dPTList.add("型材方钢");
					dPTList.add("钢结构");
				}
				
			}
			
			
		}
		
		//户内结束
		//获取点间距集合
		dList.clear();
		// The literal text "null" in sizes skips parsing and leaves dList empty. Each loop step
		// appends to dList first and then to dListss, so a JSONException stops the parse and keeps
		// only what was added before it.
		dListss.clear();
		if(!sizes.equals("null"))
		{
			try
			{
				JSONArray sizearr=new JSONArray(sizes);
				for(int i=0;i<sizearr.length();i++)
				{
					//全是推荐的点间距
					dList.add("p"+sizearr.getJSONObject(i).getString("point_spacing"));
					dListss.add(sizearr.getJSONObject(i).getString("con"));
				}

				
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		// Picks the self-chosen spacing. When ens is "371", finding good at index x selects the
		// entry before it, or the entry itself at index 0. Otherwise, finding jing selects the
		// entry after it, or the entry itself when it is last. Each non-matching entry before the
		// match sets a fallback text (jing or else tui; tui or else good), and that fallback
		// remains when nothing matches. For example, with dList ["p2","p3","p4"], ens not "371"
		// and jing "p3", x=0 sets tui and x=1 matches, giving "p4".
		for(int x=0;x<dList.size();x++)
		{
			if(ens.equals("371"))
			{
				if(good.equals(dList.get(x).toString()))
				{
					if(good.equals(dList.get(0).toString()))
					{
						tv4_3.setText(dList.get(x).toString());
					}else 
					{
						tv4_3.setText(dList.get(x-1).toString());
					}
					break;
				}
				
				if(!jing.equals("无")){tv4_3.setText(jing);}
				else {tv4_3.setText(tui);}
				
			}else
			{
				if(jing.equals(dList.get(x).toString()))
				{
					if(jing.equals(dList.get(dList.size()-1).toString()))
					{
						tv4_3.setText(dList.get(x).toString());
					}else 
					{
						tv4_3.setText(dList.get(x+1).toString());
					}
					break;
				}
				
				//要判断算出的推荐点是否有高清
				if(!tui.equals("无")){tv4_3.setText(tui);}
				else {tv4_3.setText(good);}
			}
			
		}
		
		//判断是不是无
		if(tv4_3.getText().toString().equals("无"))
		{
			// Falls back to the first spacing. When dList is empty, get(0) throws, and onCreate
			// then ends the activity.
			tv4_3.setText(dList.get(0).toString());
		}
		
		//自选判断户内
		if(!way.contains("租赁") && environment.equals("室内全彩") && arc_inOut.equals(""))
		{
			String se3=tv3.getText().toString();
			if(! se3.equals("无") && ! se3.equals(""))
			{
				double size=Double.parseDouble(se3.substring(1, se3.length()));
				if(size<=2)
					ping1.setText("简易箱体");
			}
			
			String se2_3=tv2_3.getText().toString();
			
			if(!se2_3.equals("无") && !se2_3.equals(""))
			{
				double size=Double.parseDouble(se2_3.substring(1, se2_3.length()));
				if(size<=2)
					ping2.setText("简易箱体");
			}
			
			String se3_3=tv3_3.getText().toString();

			if( !se3_3.equals("无") && !se3_3.equals(""))
			{
				double size=Double.parseDouble(se3_3.substring(1, se3_3.length()));
				if(size<=2)
					ping3.setText("简易箱体");
			}
			String se4_3=tv4_3.getText().toString();
			if( !se4_3.equals("无") && !se4_3.equals(""))
			{
				double size=Double.parseDouble(se4_3.substring(1, se4_3.length()));
				if(size<=2)
					ping4.setText("简易箱体");
			}
		}
		
		// Syncs wayF and the summary with whichever preset button init checked. rb4 is never
		// checked here, so wayF stays "" when all three spacings are "无".
		if(rb1.isChecked())
		{
			wayF=rb1.getText().toString();
			Yp4.setText(ping1.getText().toString());
			Yp2.setText(tv3.getText().toString());
		}
		if(rb2.isChecked())
		{
			wayF=rb2.getText().toString();
			Yp4.setText(ping2.getText().toString());
			Yp2.setText(tv2_3.getText().toString());
		}
		if(rb3.isChecked())
		{
			wayF=rb3.getText().toString();
			Yp4.setText(ping3.getText().toString());
			Yp2.setText(tv3_3.getText().toString());
		}
		ty1.setText(wayF);
		
		// The first dList entry, in list order, whose text equals Yp2 decides the explanation
		// shown in fang.
		int constan=-1;
		for(int i=0;i<dList.size();i++)
		{
			if(Yp2.getText().toString().equals((dList.get(i).toString())))
			{
				constan=i;
				break;
			}
		}
		
		// The ".." suffix is added only here, when Store_id is "0" or empty. Listener later sets
		// fang without it.
		if(constan!=-1)
		{
			String details=dListss.get(constan).toString();
			if(AddressData.Store_id.equals("0") || AddressData.Store_id.equals("") )
			{
				details=details+"..";
			}
			fang.setText(details);
		}
		
		
	}	
	
	//选完显示
	private OnClickListener Listener=new OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			// Each case unchecks the other three buttons and reattaches Listener to them,
			// including buttons that init left without one. It then copies the chosen plan's
			// cabinet and spacing into Yp4 and Yp2. rb4 reads the self-chosen spacing from tv4_3.
			switch (v.getId())
			{
			case R.id.project_plan_rb1:
				rb2.setOnClickListener(null);
				rb2.setChecked(false);
				
				rb3.setOnClickListener(null);
				rb3.setChecked(false);
				
				rb4.setOnClickListener(null);
				rb4.setChecked(false);

				rb2.setOnClickListener(Listener);
				rb3.setOnClickListener(Listener);
				rb4.setOnClickListener(Listener);
				
				wayF=rb1.getText().toString();
				Yp4.setText(ping1.getText().toString());
				Yp2.setText(tv3.getText().toString());
				
				
				break;
			case R.id.project_plan_rb2:
				rb1.setOnClickListener(null);
				rb1.setChecked(false);
				
				rb3.setOnClickListener(null);
				rb3.setChecked(false);
				
				rb4.setOnClickListener(null);
				rb4.setChecked(false);

				rb1.setOnClickListener(Listener);
				rb3.setOnClickListener(Listener);
				rb4.setOnClickListener(Listener);
				
				wayF=rb2.getText().toString();
				Yp4.setText(ping2.getText().toString());
				Yp2.setText(tv2_3.getText().toString());
				
				break;
			case R.id.project_plan_rb3:
				rb1.setOnClickListener(null);
				rb1.setChecked(false);
				
				rb2.setOnClickListener(null);
				rb2.setChecked(false);
				
				rb4.setOnClickListener(null);
				rb4.setChecked(false);

				rb1.setOnClickListener(Listener);
				rb2.setOnClickListener(Listener);
				rb4.setOnClickListener(Listener);
				
				wayF=rb3.getText().toString();
				Yp4.setText(ping3.getText().toString());
				Yp2.setText(tv3_3.getText().toString());
				
				break;
			case R.id.project_plan_rb4:
				rb1.setOnClickListener(null);
				rb1.setChecked(false);
				
				rb2.setOnClickListener(null);
				rb2.setChecked(false);
				
				rb3.setOnClickListener(null);
				rb3.setChecked(false);

				rb1.setOnClickListener(Listener);
				rb2.setOnClickListener(Listener);
				rb3.setOnClickListener(Listener);
				
				wayF=rb4.getText().toString();
				Yp4.setText(ping4.getText().toString());
				Yp2.setText(tv4_3.getText().toString());
				break;

			default:
				break;
			}
			
			ty1.setText(wayF);
			
			// Looks up the explanation again for the new spacing. If Yp2 matches no dList entry,
			// fang keeps its previous text.
			int constan=-1;
			for(int i=0;i<dList.size();i++)
			{
				if(Yp2.getText().toString().equals((dList.get(i).toString())))
				{
					constan=i;
					break;
				}
			}
			
			if(constan!=-1)
			{
				fang.setText(dListss.get(constan).toString());
			}
		}
	};
	
	
	
	//判断档次、推荐算法
	private void gradeChoose(double num)
	{
		// Maps screen area to a grade. Area 60 or less gives "1" (grade03), above 60 up to 100
		// gives "2" (grade02), and above 100 gives "3" (grade01). For example, 75 gives "2". The
		// ranges do not overlap, so a finite area sets exactly one grade; NaN sets none and leaves
		// grade "".
		if(num<=60)
		{
			grade="1";
			grade01.setChecked(false);
			grade02.setChecked(false);
			grade03.setChecked(true);
			grade04.setChecked(false);
			Yp6.setText("中端");
		}
		if(num>60 && num<=100)
		{
			grade="2";
			grade01.setChecked(false);
			grade02.setChecked(true);
			grade03.setChecked(false);
			grade04.setChecked(false);
			Yp6.setText("中高端");
		}
		if(num>100)
		{
			grade="3";
			grade01.setChecked(true);
			grade02.setChecked(false);
			grade03.setChecked(false);
			grade04.setChecked(false);
			Yp6.setText("高端");
		}
		
	}
	
	private OnClickListener ListenerGread=new OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			
			// grade01 to grade04 set grade "3", "2", "1" and "0". grade03 warns when the area is
			// above 60 and grade04 when it is above 30, but both still keep the pick.
			switch (v.getId())
			{
			case R.id.project_budget_grade01:
				grade="3";
				grade01.setChecked(true);
				grade02.setChecked(false);
				grade03.setChecked(false);
				grade04.setChecked(false);
				Yp6.setText("高端");
				break;
			case R.id.project_budget_grade02:
				grade="2";
				grade01.setChecked(false);
				grade02.setChecked(true);
				grade03.setChecked(false);
				grade04.setChecked(false);
				Yp6.setText("中高端");
				break;
			case R.id.project_budget_grade03:
				grade="1";
				grade01.setChecked(false);
				grade02.setChecked(false);
				grade03.setChecked(true);
				grade04.setChecked(false);
				if(!Msize.equals(""))
				{
					if(Double.parseDouble(Msize)>60)
						Toast.makeText(ProjectBudget_Plan.this, "温馨提示：因该屏面积不建议选择中端方案", Toast.LENGTH_SHORT).show();
				}
				Yp6.setText("中端");
				break;
			case R.id.project_budget_grade04:
				grade="0";
				grade01.setChecked(false);
				grade02.setChecked(false);
				grade03.setChecked(false);
				grade04.setChecked(true);
				if(!Msize.equals(""))
				{
					if(Double.parseDouble(Msize)>30)
						Toast.makeText(ProjectBudget_Plan.this, "温馨提示：因该屏面积不建议选择标配方案", Toast.LENGTH_SHORT).show();
				}
				Yp6.setText("标配");
				break;

			default:
				break;
			}
		}
	};


	//绑定
	private void init()
	{
		// Every extra is required: getStringExtra returns null for a missing key, so toString
		// throws and onCreate's catch ends the activity.
		sp=getSharedPreferences("User", MODE_PRIVATE);
		Intent intent=getIntent();
		sizes=intent.getStringExtra("sizes").toString();
		Hnum2=intent.getStringExtra("Hnum2").toString();
		Msize=intent.getStringExtra("Msize").toString();
		length_in=intent.getStringExtra("length_in").toString();
		
		tuiL=intent.getStringExtra("tuiL").toString();
		jingL=intent.getStringExtra("jingL").toString();
		goodL=intent.getStringExtra("goodL").toString();
		arc_Angle=intent.getStringExtra("arc_Angle").toString();
		arc_radius=intent.getStringExtra("arc_radius").toString();
		
		environment=intent.getStringExtra("environment").toString();
		ens=intent.getStringExtra("environmentNUM").toString();
		way=intent.getStringExtra("way").toString();
		tui=intent.getStringExtra("tui").toString();
		jing=intent.getStringExtra("jing").toString();
		good=intent.getStringExtra("good").toString();
		
		baobianW=intent.getStringExtra("baobianW").toString();
		baobianH=intent.getStringExtra("baobianH").toString();
		baobianOr=intent.getStringExtra("baobianOr").toString();
		arc_inOut=intent.getStringExtra("arc_inOut").toString();
		arcS=intent.getStringExtra("arcS").toString();
		
		
		
		ping1=(TextView)findViewById(R.id.pro_plan_tv3_3);
		ping2=(TextView)findViewById(R.id.pro_plan_tv6_3);
		ping3=(TextView)findViewById(R.id.pro_plan_tv9_3);
		ping4=(TextView)findViewById(R.id.pro_plan_tvz9_3);
		tv4LL=(LinearLayout)findViewById(R.id.pro_plan_tvz9_1LL);
		// Default cabinet for every plan. data may change it afterwards.
		ping1.setText("简易箱体");
		ping2.setText("简易箱体");
		ping3.setText("简易箱体");
		ping4.setText("简易箱体");
		// All four cabinet rows and the spacing row share PListener, which tells them apart by
		// view id.
		ping1.setOnClickListener(PListener);
		ping2.setOnClickListener(PListener);
		ping3.setOnClickListener(PListener);
		ping4.setOnClickListener(PListener);
		tv4LL.setOnClickListener(PListener);
		
		//确定下来得
		Yp1=(TextView)findViewById(R.id.project_planYes_tv3);
		Yp2=(TextView)findViewById(R.id.project_planYes_tv4);
		Yp3=(TextView)findViewById(R.id.project_planYes_tv5);
		Yp4=(TextView)findViewById(R.id.project_planYes_tv6);
		Yp5=(TextView)findViewById(R.id.project_planYes_tv7);
		Yp6=(TextView)findViewById(R.id.project_planYes_tv8);
		fang=(TextView)findViewById(R.id.project_planYes_tv10);
		Yp1.setText(environment);
		Yp3.setText(way);
		// Starts the summary cabinet from plan 1. data replaces it with the checked plan's
		// cabinet.
		Yp4.setText(ping1.getText().toString());
		if(arc_inOut.equals(""))
		{
			Yp5.setText("常规屏");
		}
		else
		{
			Yp5.setText("弧形屏");
		}
		
		tv1=(TextView)findViewById(R.id.pro_plan_tv2_1);
		tv2=(TextView)findViewById(R.id.pro_plan_tv2_3);
		tv3=(TextView)findViewById(R.id.pro_plan_tv3_1);
		tv2_1=(TextView)findViewById(R.id.pro_plan_tv5_1);
		tv2_2=(TextView)findViewById(R.id.pro_plan_tv5_3);
		tv2_3=(TextView)findViewById(R.id.pro_plan_tv6_1);
		tv3_1=(TextView)findViewById(R.id.pro_plan_tv8_1);
		tv3_2=(TextView)findViewById(R.id.pro_plan_tv8_3);
		tv3_3=(TextView)findViewById(R.id.pro_plan_tv9_1);
		tv4_1=(TextView)findViewById(R.id.pro_plan_tvz8_1);
		tv4_2=(TextView)findViewById(R.id.pro_plan_tvz8_3);
		tv4_3=(TextView)findViewById(R.id.pro_plan_tvz9_1);
		
		
		// Each preset row shows environment and way; its last field shows that plan's spacing:
		// tui, jing or good.
		tv1.setText(environment);
		tv2.setText(way);
		tv3.setText(tui);
		tv2_1.setText(environment);
		tv2_2.setText(way);
		tv2_3.setText(jing);
		tv3_1.setText(environment);
		tv3_2.setText(way);
		tv3_3.setText(good);
		tv4_1.setText(environment);
		tv4_2.setText(way);
		
		ty1=(TextView)findViewById(R.id.project_planYes_tv1);
		
		rb1=(RadioButton)findViewById(R.id.project_plan_rb1);
		rb2=(RadioButton)findViewById(R.id.project_plan_rb2);
		rb3=(RadioButton)findViewById(R.id.project_plan_rb3);
		rb4=(RadioButton)findViewById(R.id.project_plan_rb4);
		// A preset button gets Listener and is enabled only when its spacing is not "无". The first
		// available one is checked, in the order tui, jing, good. rb4 always gets Listener.
		if(!tui.equals("无"))
		{
			rb1.setOnClickListener(Listener);
			rb1.setEnabled(true);
			rb1.setChecked(true);
		}
		if(!jing.equals("无"))
		{
			rb2.setOnClickListener(Listener);
			rb2.setEnabled(true);
			if(tui.equals("无"))
				rb2.setChecked(true);
		}
		if(!good.equals("无"))
		{
			rb3.setOnClickListener(Listener);
			rb3.setEnabled(true);
			if(tui.equals("无") && jing.equals("无"))
				rb3.setChecked(true);
		}
		if(tui.equals("无")&&jing.equals("无")&&good.equals("无"))
		{
			Toast.makeText(getApplicationContext(), "提示：无推荐方案，请在自选方案中匹配点间距！。", Toast.LENGTH_LONG).show();
		}
		
		
		
		rb4.setOnClickListener(Listener);
		grade01=(RadioButton)findViewById(R.id.project_budget_grade01);
		grade02=(RadioButton)findViewById(R.id.project_budget_grade02);
		grade03=(RadioButton)findViewById(R.id.project_budget_grade03);
		grade04=(RadioButton)findViewById(R.id.project_budget_grade04);
		
		grade01.setOnClickListener(ListenerGread);
		grade02.setOnClickListener(ListenerGread);
		grade03.setOnClickListener(ListenerGread);
		grade04.setOnClickListener(ListenerGread);
		
		// Preselects a grade from the area. A non-numeric Msize throws here, before data runs.
		gradeChoose(Double.parseDouble(Msize));
		
		next1=(Button)findViewById(R.id.project_plan_next1);
		
		
		//上一步
		Button nextup=(Button)findViewById(R.id.project_plan_upnext);
		nextup.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "如果要改变预算数据,请先点击全部重置按钮。", Toast.LENGTH_LONG).show();
				finish();
			}
		});
		
		back=(ImageButton)findViewById(R.id.project_plan_back);
		//后退
		back.setOnClickListener(new OnClickListener()
		{

			@SuppressLint("ShowToast")
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		
		
		
		//下一步
		next1.setOnClickListener(new OnClickListener()
		{
			
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v)
			{
				// Moves on only when ty1 holds one of the four plan labels and the spacing is not
				// "无". grade is empty only when gradeChoose matched no range and the user picked
				// no grade.
				String fangAn=ty1.getText().toString();//方案
				String pointTV=Yp2.getText().toString();//点
				// 验证判断，方案须为四种之一、点不能为无
				if((fangAn.equals("高清方案") || fangAn.equals("标清方案") || fangAn.equals("超高清方案") || fangAn.equals("自选清晰方案"))
						&& 
						(! pointTV.equals("无")))
				{
					if(grade.equals(""))
					{
						Toast.makeText(ProjectBudget_Plan.this, "提示：请选择方案定位级别！", Toast.LENGTH_LONG).show();
						return;
					}
					// Writes the summary into projectmap before the next activity starts.
					alli();
					String point=Yp2.getText().toString();
					// Drops the leading "p". For example, "p2.5" becomes "2.5".
					String Jsize=point.substring(1, point.length());
					Intent in=new Intent(getApplicationContext(),ProjectBudget_PingTi.class);
					in.putExtra("Jsize", Jsize);
					in.putExtra("ens", ens);
					in.putExtra("Hnum2", Hnum2);
					in.putExtra("pingTi", Yp4.getText().toString());
					in.putExtra("ptway", way);
					in.putExtra("baobianH", baobianH);
					in.putExtra("baobianW", baobianW);
					in.putExtra("baobianOr", baobianOr);
					in.putExtra("arc_radius", arc_radius);
					in.putExtra("arcS", arcS);
					in.putExtra("arc_inOut", arc_inOut);
					in.putExtra("grade", grade);
					startActivity(in);
				}
				else
					Toast.makeText(getApplicationContext(), "不符合标准,请选择其他一套方案！", 500).show();;
					
				
			}
		});
	}
	
	private void alli()
	{
		// Builds the plan summary from the Yp views and fang, keyed by the names that the "title"
		// JSON object carries.
		Map<String, String> map = new HashMap<String, String>();
		map.put("environment", Yp1.getText().toString());
		map.put("point", Yp2.getText().toString());
		map.put("installtype", Yp3.getText().toString());
		map.put("box", Yp4.getText().toString());
		map.put("explains", fang.getText().toString());
		
		// Converts grade "0" to "3" into its label; any other grade leaves level null.
		String level=null;
		if(grade.equals("0"))
			level="标配";
		if(grade.equals("1"))
			level="中端";
		if(grade.equals("2"))
			level="中高端";
		if(grade.equals("3"))
			level="高端";
		
		map.put("grade", level);
		map.put("fangAn", wayF);

		JSONObject bb = new JSONObject(map);
		AddressData.projectmap.put("title", bb);
	}
	
	@Override
	public void onBackPressed()
	{
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		// Clears the spacing text, swaps in R.layout.a, then detaches every listener and nulls the
		// view and list fields. After this, no listener or method of the class can run, because
		// they read those fields.
		tv4_3.setText("");
		setContentView(R.layout.a);//切断引用
		if(tv4LL!=null)
		{
			tv4LL.setOnClickListener(null);
			tv4LL=null;
		}
		if(ping1!=null)
		{
			ping1.setOnClickListener(null);
			ping1=null;
		}
		if(ping2!=null)
		{
			ping2.setOnClickListener(null);
			ping2=null;
		}
		if(ping3!=null)
		{
			ping3.setOnClickListener(null);
			ping3=null;
		}
		if(ping4!=null)
		{
			ping4.setOnClickListener(null);
			ping4=null;
		}
		if(next1!=null)
		{
			next1.setOnClickListener(null);
			next1=null;
		}
		if(next1!=null)
		{
			next1.setOnClickListener(null);
			next1=null;
		}
		
		// Only the background is cleared; a popup that is still showing is not dismissed here.
		if(gPopupWindow!=null)
		{
			gPopupWindow.setBackgroundDrawable(null);
			gPopupWindow=null;
		}
		if(pingList!=null)
		{
			pingList.clear();
			pingList=null;
		}
		if(dList!=null)
		{
			dList.clear();
			dList=null;
		}
		if(dPTList!=null)
		{
			dPTList.clear();
			dPTList=null;
		}
		if(back!=null)
		{
			back.setOnClickListener(null);
			back=null;
		}
		if(rb1!=null)
		{
			rb1.setOnClickListener(null);
			rb1=null;
		}
		if(rb2!=null)
		{
			rb2.setOnClickListener(null);
			rb2=null;
		}
		if(rb3!=null)
		{
			rb3.setOnClickListener(null);
			rb3=null;
		}
		if(rb4!=null)
		{
			rb4.setOnClickListener(null);
			rb4=null;
		}
		if(grade01!=null)
		{
			grade01.setOnClickListener(null);
			grade01.setButtonDrawable(0);
			grade01=null;
		}
		if(grade02!=null)
		{
			grade02.setOnClickListener(null);
			grade02.setButtonDrawable(0);
			grade02=null;
		}
		if(grade03!=null)
		{
			grade03.setOnClickListener(null);
			grade03.setButtonDrawable(0);
			grade03=null;
		}
		if(grade04!=null)
		{
			grade04.setOnClickListener(null);
			grade04.setButtonDrawable(0);
			grade04=null;
		}
		
		ty1=null;
		Yp1=null;
		Yp2=null;
		Yp3=null;
		Yp4=null;
		fang=null;
		Yp5=null;
		Yp6=null;
		tv1=null;
		tv2=null;
		tv3=null;
		tv2_3=null;
		tv2_2=null;
		tv2_1=null;
		tv2_2=null;
		tv2_3=null;
		tv3_1=null;
		tv3_2=null;
		tv3_3=null;
		tv4_1=null;
		tv4_2=null;
		tv4_3=null;
		
		// super.onDestroy runs last, after all fields are released.
		super.onDestroy();
	}
}
