/*
 * Collects the size, installation environment, mounting method, ground height and edging of a
 * planned display screen, derives the missing dimensions, and asks a remote service for module
 * recommendations. The screen is either regular, sized by area or by length and height, or curved,
 * sized by chord and rise or by radius and angle. Text watchers and radio-button listeners write
 * user input into shared string fields such as Lnum, Hnum, Msize and Hnum2, and recompute
 * dependent fields as the user types. Tapping the submit button first runs the validation chain
 * and then sends a delete request through newWrite(1). Only when that request succeeds does
 * nextData compute the point spacing, POST the collected values and open ProjectBudget_Plan with
 * the reply. Resetting the form, pressing back and opening the screen call newWrite(2), which
 * sends only the delete request.
 */
package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.DialogUtils;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * Activity that holds all form state in its own fields. Numbers are kept as text and parsed into
 * BigDecimal or double at each use, so any field read by a calculation must hold parseable text;
 * the watchers substitute "1" or "0" for empty input for this reason.
 */
public class ProjectBudget extends BaseActivity{
	private	ImageButton back;
	private TextView Tname;
	/**
	 * ed1 is length, ed2 height, ed3 ground height and ed4 area of a regular screen. baobianEdit1
	 * and baobianEdit2 hold the top/bottom and left/right edging, which calculatePoint divides by
	 * 100 and doubles before adding to the height and length.
	 */
	private	EditText ed1, ed2,ed3, ed4,baobianEdit1,baobianEdit2;
	// 圆弧
	private	EditText arc_lengthET, arc_heightET,arc_radiusET,arc_AngleET,arc_LengthET,arc_HeightET,arc_SizeET;
	/**
	 * Caption views whose text colour is switched between "#666666" (active input) and "#cccccc"
	 * (inactive input) whenever the sizing mode changes.
	 */
	private	TextView Colorss, Colorlen,Colorhig, arc_t1,arc_t2,arc_t3,arc_t4,arc_t5;
	/**
	 * iv1–iv6 are plus/minus steppers for length, height and ground height. arcExplainIV, wayIV
	 * and baobianIV open ProjectBudget_PlanYes with extras that select what it shows.
	 */
	private	ImageView iv1, iv2, iv3, iv4,iv5, iv6,arcExplainIV,wayIV,baobianIV;
	//圆弧
	private ImageView arc_iv1_1,arc_iv1_2,arc_iv2_1,arc_iv2_2,arc_iv3_1,arc_iv3_2,arc_iv4_1,arc_iv4_2;
	/**
	 * Plus/minus steppers for the curved screen's height field arc_HeightET; unlike the other arc
	 * steppers they work in either arc sizing mode.
	 */
	private ImageView arc_iv6_1,arc_iv6_2;
	// 包边图标
	private ImageView baobianIV1, baobianIV2,baobianIV3,baobianIV4;
	/**
	 * next1 validates and submits the form; newW clears every input back to its initial state.
	 */
	private	Button next1,newW;
	/**
	 * Alternative input panels: NOarcLL for a regular screen, arcLL for a curved one; only one is
	 * visible at a time.
	 */
	private	LinearLayout arcLL,NOarcLL;
	/**
	 * rg1 picks the installation environment. rg2, rg3 and rg4 each offer mounting methods, and
	 * ChangeListener clears the other two whenever one is chosen, so at most one method is set in
	 * `way`.
	 */
	private RadioGroup rg1, rg2, rg3, rg4;
	
	private	ScrollView project_budget_SV;
	/**
	 * rb1 sizes by area and rb2 by length and height; type_rb1 and type_rb2 choose a regular or a
	 * curved screen. arc_inRB and arc_outRB choose inner or outer arc, arc_rb2 sizes by chord and
	 * rise, and arc_rb3 by radius and angle.
	 */
	private	RadioButton rb1, rb2,type_rb1, type_rb2,arc_inRB,arc_outRB,arc_rb2,arc_rb3;
	/**
	 * These buttons are looked up in init and released in onDestroy; ChangeListener finds the
	 * environment and rental buttons by id itself instead of using these fields.
	 */
	private RadioButton rbimg1, rbimg2, rbimg3, rbimg4,rbimg5,rbimg6,rbimg1_1,rbimg1_2;
	/**
	 * The "User" preferences supply the user_id sent with both requests and the name shown in the
	 * title.
	 */
	private SharedPreferences sp;

	/**
	 * Curved-screen inputs as text: chord, rise, radius, angle and screen height. They start at
	 * "1" so a parse before the user types does not fail.
	 */
	private String arc_length="1",arc_height="1",arc_radius="1",arc_Angle="1",arc_Height="1";
	/**
	 * Lnum is length, Hnum height, Msize area and Hnum2 ground height. Hnum2 starts at "0", and
	 * the submit check treats "0" as "not filled in".
	 */
	private String  Lnum = "1", Hnum = "1", Hnum2 = "0",Msize="1";
	/**
	 * Labels of the chosen environment, mounting method and sizing mode, copied from the radio
	 * button text. An empty string means nothing is chosen, and each one blocks submission while
	 * empty.
	 */
	private String environment = "", way = "",size="";
	
	/** 为true时按面积输入，为false时按长高输入 **/
	private	boolean HW = true;
	/**
	 * Progress dialog shown before submission and dismissed in every response and error path of
	 * the two requests.
	 */
	private DialogUtils du;
	/**
	 * Category code sent as cat_id: "372" for the outdoor environment and "371" otherwise. It is
	 * set in ChangeListener when rg1 changes.
	 */
	private String environmentNUM;
	/**
	 * Scratch BigDecimal shared by calculate, calculatePoint and the stepper handlers; each use
	 * overwrites it.
	 */
	private BigDecimal decimal;
	/**
	 * Sm receives the scaled area from calculatePoint before its square root is taken.
	 */
	private Double Sm,HWm;
	/**
	 * tui, jing and good hold the three tiers returned by the service, as "p" plus the point
	 * spacing or "无" when a tier is null, and tuiL/jingL/goodL hold their lengths. allMsize is the
	 * area including edging. baobianOr is "1" when both edging values are "0" and "0" otherwise.
	 */
	private String  tui, jing, good,tuiL="",jingL="",goodL="",allMsize = "0",baobianOr="0";
	/**
	 * Edging text as read from baobianEdit1 (top/bottom) and baobianEdit2 (left/right);
	 * calculatePoint replaces empty text with "0".
	 */
	private String updown,leftR;
	/**
	 * "内弧" or "外弧" once an arc direction is clicked; empty for regular screens and after any
	 * reset.
	 */
	private String arc_inOut="";
	/**
	 * Human-readable summary of the arc inputs, built in nextData and passed to the next screen as
	 * the "arcS" extra.
	 */
	private String arcS;
	private String gra2de = "";
	
	/** 滚动到顶部 **/
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				project_budget_SV.smoothScrollTo(0, 0);
			}
		}
	};

	@SuppressLint("WrongConstant")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.project_budget);
		
		// Registers this activity with AppClose, the shared registry of open activities.
		AppClose.getInstance().addActivity(this);
		du = new DialogUtils(this);
		try {
			init();
			data();
			newWrite(2);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
			// 600 is used as the toast duration instead of LENGTH_SHORT or LENGTH_LONG, which is
			// what the WrongConstant suppression covers.
			Toast.makeText(ProjectBudget.this, toa, 600).show();
		}
	}
	/** 计算 **/
	private void calculate(String str) {
		if (str.equals("ms")) {
			BigDecimal ms= new BigDecimal(Msize);
			Lnum =new BigDecimal(Math.sqrt(ms.doubleValue()*16d/9d)).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
			// setText fires ed1's watcher, but HW is true on this path, so that watcher does not
			// call back into calculate.
			ed1.setText(Lnum);
			BigDecimal ms2=new BigDecimal(Msize);
			Hnum = new BigDecimal(Math.sqrt(ms2.doubleValue()*9d/16d)).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
			ed2.setText(Hnum);
		} else{
			//计算面积
			decimal = new BigDecimal(Lnum);
			decimal = decimal.multiply(new BigDecimal(Hnum));
			decimal=decimal.setScale(3, BigDecimal.ROUND_HALF_UP);
			Msize = decimal.toString();
	
			// Likewise, ed4's watcher only recomputes while HW is true, and this branch runs while
			// it is false, so writing the area does not loop.
			ed4.setText(Msize);
		}

	}
	
	
	/** 计算点间距 **/
	private String  calculatePoint(){
		//圆弧计算面积和弧长
		if(type_rb2.isChecked()){
			// arcCalculate must run first so that arc_LengthET and arc_SizeET are current before
			// they are copied.
			arcCalculate();
			Lnum = arc_LengthET.getText().toString();//弧长
			Hnum = arc_HeightET.getText().toString();//弧高
			Msize = arc_SizeET.getText().toString();//面积
		}
		//包边为空时赋值为 0 
				updown=baobianEdit1.getText().toString();
				leftR=baobianEdit2.getText().toString();
				if(updown.equals("")){
					baobianEdit1.setText("0");
					updown="0";
				}
				if(leftR.equals("")){
					baobianEdit2.setText("0");
					leftR="0";
				}
				// Edging is compared as text, so it counts as absent only when both fields read
				// exactly "0".
				if(updown.equals("0") && leftR.equals("0")){
					//无包边
					baobianOr="1";
				}else{
					baobianOr="0";
				}
				// Edged size: height + 2·(updown/100) and length + 2·(leftR/100), each rounded to
				// 3 places, then multiplied. For Hnum 2, Lnum 4 and edging 5 and 5 this gives
				// 2.100 × 4.100 = 8.610. new BigDecimal(double) keeps the binary value of
				// dd1/100·2 exactly, and setScale rounds it away.
				if(baobianOr.equals("0")){
					double dd1=Double.parseDouble(updown);
					decimal=new BigDecimal(Hnum);
					decimal=decimal.add(new BigDecimal(dd1/100d*2));
					decimal=decimal.setScale(3,BigDecimal.ROUND_HALF_UP);
					String s1=decimal.toString();
					
					double dd2=Double.parseDouble(leftR);
					decimal=new BigDecimal(Lnum);
					decimal=decimal.add(new BigDecimal(dd2/100d*2));
					decimal=decimal.setScale(3,BigDecimal.ROUND_HALF_UP);
					String s2=decimal.toString();
					
					decimal=new	BigDecimal(s1);
					decimal=decimal.multiply(new BigDecimal(s2));
					decimal=decimal.setScale(3,BigDecimal.ROUND_HALF_UP);
					allMsize=decimal.toString();
					
				}
				
		//计算点间距
		BigDecimal bb=new BigDecimal(Msize); //屏幕面积
		// Scales the area by 10 for category "371" and by 14.29 otherwise, rounded to 2 places.
		// Its square root, also rounded to 2 places, is the area-based candidate. For area 9 in
		// "371" this is sqrt(90.00) = 9.49.
		if(environmentNUM.equals("371")){
			bb=bb.multiply(new BigDecimal("10"));
		}else{
			bb=bb.multiply(new BigDecimal("14.29"));
		}
		bb=bb.setScale(2,BigDecimal.ROUND_HALF_UP);
		Sm=bb.doubleValue();	
		
		Double Smm=new BigDecimal(Math.pow(Sm, 0.5)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		Double HhH=Double.parseDouble(Hnum);
		Double HhH2=Double.parseDouble(Hnum2);
		// Height-based candidate: |H/2 + ground height − 0.20| · sqrt(0.91/0.09), about 3.18 times
		// the offset, truncated to 2 places. For H 2.25 and ground height 3 the offset is 3.925,
		// giving 12.48. The example area gives 9.49, which is smaller, so "9.49" is returned. On a
		// tie the height value is returned.
		Double HWmSquared=(HhH/2d+(HhH2)-0.20d)*(HhH/2d+(HhH2)-0.20d)*0.91 / 0.09;
		Double HWm=new BigDecimal(Math.sqrt(HWmSquared)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		if (Smm >= HWm) {
			return String.valueOf(HWm);
		} else {
			return String.valueOf(Smm);
		}
	}
	/**
	 * 圆弧尺寸计算
	 */
	private void arcCalculate(){
		//先测弦长和弦高
		if(arc_rb2.isChecked()){
			double b=Double.parseDouble(arc_length);
			double  h=Double.parseDouble(arc_height);
			//测弦长和弦高计算半径和角度
			if(h>0){
				// Radius from chord b and rise h: r = b²/(8h) + h/2. For b 4 and h 1 this is 2 +
				// 0.5 = 2.5.
				BigDecimal bd=new BigDecimal(Math.pow(b,2)/(8*h)+(h/2));
				bd=bd.setScale(3, BigDecimal.ROUND_HALF_UP);
				arc_radiusET.setText(bd.toString());
				arc_radius=bd.toString();
				BigDecimal radiusBd=bd;
				// atan2(b/2, h) in degrees (57.29577951308232 is 180/π) is doubled, subtracted
				// from 180 and doubled again, which yields the central angle. For b 4 and h 1:
				// 63.435° × 2 = 126.87, 180 − 126.87 = 53.13, × 2 = 106.26.
				double angle=Math.atan2(b*0.5,h)*57.29577951308232*2;
				angle=180-angle;
				angle=angle*2;
				bd=new BigDecimal(angle);
				bd=bd.setScale(3, BigDecimal.ROUND_HALF_UP);
				arc_AngleET.setText(bd.toString());
				arc_Angle=bd.toString();
				// Arc length = angle/360 · 2π · r. For 106.26° and r 2.5 this is 4.636. Only the
				// arc-length field is written; the arc_length field keeps the chord.
				double length=bd.doubleValue()/360*2*Math.PI*(radiusBd.doubleValue());
				bd=new BigDecimal(length);
				bd=bd.setScale(3,BigDecimal.ROUND_HALF_UP);
				arc_LengthET.setText(bd.toString());
				
			}
			
		}
		//半径和角度计算
		if(arc_rb3.isChecked()){
			//由半径和角度计算弧长、弦长和弦高
			double r=Double.parseDouble(arc_radius);
			double angle=Double.parseDouble(arc_Angle);
			// Arc length is θ·r, chord is
			// 2r·sin(θ/2), rise is r − r·cos(θ/2). Radius 2.5 and angle 106.26 give 4.636, 4.000
			// and 1.000, the inverse of the chord/rise branch.
			double radians=(angle*Math.PI)/180;
			BigDecimal bd=new BigDecimal(radians*r);
			bd=bd.setScale(3, BigDecimal.ROUND_HALF_UP);
			arc_LengthET.setText(bd.toString());
			bd=new BigDecimal (2*r*Math.sin(radians/2));
			bd=bd.setScale(3, BigDecimal.ROUND_HALF_UP);
			arc_lengthET.setText(bd.toString());
			arc_length=bd.toString();
			bd=new BigDecimal(r-r*Math.cos((radians/2)));
			bd=bd.setScale(3, BigDecimal.ROUND_HALF_UP);
			arc_heightET.setText(bd.toString());
			arc_height=bd.toString();
		}
		//面积计算
		if(!(arc_LengthET.getText().toString().equals("")) && !(arc_Height.equals(""))){
			double len=Double.parseDouble(arc_LengthET.getText().toString());
			double heig=Double.parseDouble(arc_Height);
			BigDecimal ms=new BigDecimal(len*heig);
			ms=ms.setScale(3,BigDecimal.ROUND_HALF_UP);
			arc_SizeET.setText(ms.toString());
		}
	}
	/** 监听器---数据监听 **/
	private void data() {
		ed1.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				Lnum = s.toString();
				// Empty input or a lone "." becomes "1", so the following BigDecimal parse in
				// calculate cannot fail.
				if (Lnum.equals("") || Lnum.equals(".")) {
					Lnum = "1";
				}
				decimalPoint(Lnum, s, ed1);
				// Only in length/height mode does a new length produce a new area; in area mode
				// the length is itself derived from the area.
				if (!Lnum.equals("") && HW != true) {
					calculate("h");
				}
			}
		});
		ed2.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				Hnum = s.toString();
				if (Hnum.equals("") || Hnum.equals(".")) {
					Hnum = "1";
				}
				decimalPoint(Hnum, s, ed2);

				if (!Hnum.equals("") && HW != true) {
					calculate("w");
				}

			}
		});

		ed3.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				Hnum2 = s.toString();
				// An empty ground height becomes "0", which the submit check rejects as "not
				// filled in".
				if (Hnum2.equals("") || Hnum2.equals("."))
					Hnum2 = "0";
				decimalPoint(Hnum2, s, ed3);

			}
		});
		ed4.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				Msize = s.toString();
				// Unlike the other watchers, empty text is kept as "" here; the check below then
				// skips the calculation, so the area is not split while the field is empty.
				if (Msize.equals(".")) {
					Msize = "1";
				}
				decimalPoint(Msize, s, ed4);

				if (!Msize.equals("")) {
					if (HW == true) {
					
						calculate("ms");
					}
				}
			}
		});
		//弧长
		arc_lengthET.setOnFocusChangeListener(new OnFocusChangeListener() {		
			public void onFocusChange(View v, boolean hasFocus) {
				// The watcher is registered from inside the focus callback, so edits made before
				// the field's first focus change are not observed.
				arc_lengthET.addTextChangedListener(new TextWatcher() {			
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {

					}
					public void afterTextChanged(Editable s) {
						arc_length=s.toString();
						if(arc_length.equals("") || arc_length.equals(".")){
							arc_length="1";
						}
						decimalPoint(arc_length, s, arc_lengthET);
						// Only chord/rise mode treats the chord as an input; in radius/angle mode
						// arcCalculate writes this field itself.
						if(arc_rb2.isChecked()){
							arcCalculate();
							
						}
					}
				});
				//限制弦长
				if(hasFocus!=true){
					if(Double.parseDouble(arc_length)<1){
						arc_length="1";
						arc_lengthET.setText("1");
						Toast.makeText(ProjectBudget.this,"提示：弦长不能小于1m",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		//弧高
		arc_heightET.setOnFocusChangeListener(new OnFocusChangeListener() {	
			public void onFocusChange(View v, boolean hasFocus) {
				arc_heightET.addTextChangedListener(new TextWatcher() {			
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {

					}
					public void afterTextChanged(Editable s) {
						arc_height=s.toString();
						if(arc_height.equals("") || arc_height.equals(".")){
							arc_height="1";
						}
						decimalPoint(arc_height, s, arc_heightET);
						if(arc_rb2.isChecked()){
							arcCalculate();
							
						}
					}
				});
				//限制弦高
				if(hasFocus!=true){
					// On losing focus a rise below 0.16 is raised to "0.16"; the submit check
					// repeats this limit as well.
					if(Double.parseDouble(arc_height)<0.16){
						arc_height="0.16";
						arc_heightET.setText("0.16");
						Toast.makeText(ProjectBudget.this,"提示：弦高不能小于0.16m",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
	
		//半径
		arc_radiusET.setOnFocusChangeListener(new OnFocusChangeListener() {	
			public void onFocusChange(View v, boolean hasFocus) {
				arc_radiusET.addTextChangedListener(new TextWatcher() {			
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {

					}
					public void afterTextChanged(Editable s) {
						arc_radius=s.toString();
						// An empty radius becomes "1"; only the empty case is replaced here,
						// unlike the chord and rise watchers, which also replace ".".
						if(arc_radius.equals("")){
							arc_radius="1";
						}
						decimalPoint(arc_radius, s, arc_radiusET);
						if(arc_rb3.isChecked()){
							arcCalculate();
							
						}
					}
				});
				
			}
		});
		
		//角度
		arc_AngleET.setOnFocusChangeListener(new OnFocusChangeListener() {	
			public void onFocusChange(View v, boolean hasFocus) {
				arc_AngleET.addTextChangedListener(new TextWatcher() {			
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {

					}
					public void afterTextChanged(Editable s) {
						arc_Angle=s.toString();
						if(arc_Angle.equals("")){
							arc_Angle="1";
						}
						decimalPoint(arc_Angle, s, arc_AngleET);
						if(arc_rb3.isChecked()){
							arcCalculate();
							
						}
					}
				});
				
				//角度限制
				if(hasFocus!=true){
					// On losing focus an angle above 360 is cut to "360"; values at or below 360
					// are kept.
					double angle=Double.parseDouble(arc_Angle);
					if(angle>360){
						arc_Angle="360";
						arc_AngleET.setText("360");
						Toast.makeText(ProjectBudget.this,"提示：角度不能大于360度",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		//圆弧高度
		arc_HeightET.addTextChangedListener(new TextWatcher() {	
			
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			// Screen height affects only the area, so arcCalculate runs in either arc mode. With
			// neither mode checked, only its area step can run.
			public void afterTextChanged(Editable s) {
				arc_Height=s.toString();
				if(arc_Height.equals("") || arc_Height.equals(".")){
					arc_Height="1";
				}
				decimalPoint(arc_Height, s, arc_HeightET);
				arcCalculate();

			}
		});
				
		// 按钮点击
		next1.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("WrongConstant")
			public void onClick(View v) {
				// The field texts are read once at the start, so every check below sees the same
				// values.
				String edsizet=ed4.getText().toString();
				String arc_HeightETstr=arc_HeightET.getText().toString();
				String arc_SizeETstr=arc_SizeET.getText().toString();
					//圆弧数据非空判断
				
				if(size.equals("")){
					Toast.makeText(ProjectBudget.this,"请选择按照面积、长高或是弧形！",500).show();
					arc_rb2.setChecked(false);
					arc_rb3.setChecked(true);
					arc_lengthET.setEnabled(false);
					arc_heightET.setEnabled(false);
					arc_radiusET.setEnabled(true);
					arc_AngleET.setEnabled(true);
				}else if((type_rb1.isChecked()&& edsizet.equals("") )||(arc_rb2.isChecked() && (arc_SizeETstr.equals("")||arc_lengthET.getText().toString().equals("")||arc_heightET.getText().toString().equals("")||arc_HeightETstr.equals("")))||(arc_rb3.isChecked()&&(arc_radiusET.getText().toString().equals("")||arc_AngleET.getText().toString().equals("")||arc_SizeETstr.equals("")||arc_HeightETstr.equals("")))){
					Toast.makeText(ProjectBudget.this,"提示：屏体信息请选择完整！",500).show();
					
				}else if(environment.equals("")){
					Toast.makeText(ProjectBudget.this,"请选择安装环境！",500).show();
			
				}else if(way.equals("")){
					Toast.makeText(ProjectBudget.this,"请选择安装方式！",500).show();
				
				}else if(Hnum2.equals("0")){				
					Toast.makeText(ProjectBudget.this,"请填写屏体离地高度！",500).show();
				
				}
				
				else	if(arc_rb2.isChecked()&&(Double.parseDouble(arc_length)<1||Double.parseDouble(arc_height)<0.16)){
					Toast.makeText(ProjectBudget.this,"提示：弧形屏弦长不能小于1m,弦高不能小于0.16m！",Toast.LENGTH_LONG).show();
					
				
				}else	if(arc_rb3.isChecked()&&(Double.parseDouble(arc_Angle)>360)){
					Toast.makeText(ProjectBudget.this,"提示：弧形屏角度不能大于360度！",Toast.LENGTH_LONG).show();
					
				
				}else	if(type_rb1.isChecked()&&(Double.parseDouble(Lnum)<0.32||Double.parseDouble(Hnum)<0.16)){
					Toast.makeText(ProjectBudget.this,"提示：常规屏长度不能小于0.32m,高度不能小于0.16m！",Toast.LENGTH_LONG).show();
					
				
				}
				else if(type_rb2.isChecked()&&(Double.parseDouble(arc_Height)<0.16)){
					Toast.makeText(ProjectBudget.this,"提示：弧形屏高度不能小于0.16m！",Toast.LENGTH_LONG).show();
						
				}else{
					du.show();
					// Shows the dialog and first sends the delete request; nextData runs only from
					// that request's success callback.
					newWrite(1);
				}
		
			}	
		});


	}
	
	/**
	 * Builds and sends the module request, then opens ProjectBudget_Plan with the reply.
	 * calculatePoint runs before the payload is built, so for curved screens the area, height and
	 * width sent are the arc values it copied into Msize, Hnum and Lnum.
	 */
	private void nextData(){
		arcS="";
		// arcS is empty-tagged for regular screens; for curved screens it lists direction, sizing
		// mode, chord, rise, radius, angle and screen height.
		if(arc_inOut.equals("")){
			arcS=",弧形屏数据：空";
		}else{
			arcS=",弧形屏数据："+arc_inOut+","+size+",弦长："+arc_length+",弦高："+arc_height+",半径："+arc_radius+",角度："+arc_Angle+",屏高："+arc_Height;
		}
		String SizeS=calculatePoint();
		String url = AddressData.URLhead + "?c=susuans&a=get_mozu";
		JSONObject data = new JSONObject();
		try {
			data.put("user_id", sp.getString("user_id", ""));
			data.put("cityid", prefCityIds.getString("CityId", "0"));
			data.put("area", Msize);
			data.put("height", Hnum);
			data.put("width", Lnum);
			data.put("heights", Hnum2);
			data.put("ambient", environment);
			data.put("supplier_id", AddressData.Store_id);
			// For an outer arc with radius up to 3 the category code is replaced: "1027" when the
			// environment code is "371", otherwise "1030". A larger radius, an inner arc or a
			// regular screen sends environmentNUM unchanged.
			if(arc_inOut.equals("外弧")){
				if(Double.parseDouble(arc_radius)>3){
					data.put("cat_id", environmentNUM);
				}else{
					if(environmentNUM.equals("371")){
						data.put("cat_id", "1027");
					}else{
						data.put("cat_id", "1030");
					}
				}
			}else{
				data.put("cat_id", environmentNUM);
			}
			data.put("method", way);
			data.put("screen_size",SizeS );
			// Writes the outgoing payload to standard output.
			System.out.println("预算提交post数据：" + data);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(ProjectBudget.this, toa, 600).show();
		}

		JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, url,
				data, new Listener<JSONObject>() {

					public void onResponse(JSONObject response) {
						try {
							// Each tier is read from "data". A JSON null reads back as the text
							// "null" and becomes "无"; otherwise the label is "p" followed by
							// point_spacing, and the tier's length is kept. A missing key throws,
							// which the catch below handles by dismissing the dialog without
							// opening the next screen.
							JSONObject Data = response.getJSONObject("data");
							if (Data.getString("tuijian").equals("null")) {
								tui = "无";
							} else {
								tui = "p"
										+ Data.getJSONObject("tuijian")
												.getString("point_spacing");
								tuiL = Data.getJSONObject("tuijian").getString("length");

							}
							if (Data.getString("jingji").equals("null")) {
								
								jing = "无";
							} else {
								
								jing = "p"
										+ Data.getJSONObject("jingji")
												.getString("point_spacing");
								jingL = Data.getJSONObject("jingji").getString("length");
							}
							if (Data.getString("haohua").equals("null")) {
								
								good = "无";
							} else {
								
								good = "p"
										+ Data.getJSONObject("haohua")
												.getString("point_spacing");
								goodL = Data.getJSONObject("haohua").getString("length");
							}
													
							Intent intent = new Intent(ProjectBudget.this,ProjectBudget_Plan.class);
							intent.putExtra("environment", environment);
							intent.putExtra("environmentNUM", environmentNUM);
							intent.putExtra("way", way);							
							intent.putExtra("Hnum2", Hnum2);
							intent.putExtra("length_in", Lnum);
							intent.putExtra("tuiL", tuiL);
							intent.putExtra("jingL", jingL);
							intent.putExtra("goodL", goodL);
							intent.putExtra("arc_Angle",arc_Angle);
							intent.putExtra("arc_radius",arc_radius);
							// With edging, the next screen receives the edged area, while the
							// request above sent the area without edging. The Msize field itself
							// keeps the area without edging.
							String MsizeOut=Msize;
							if(baobianOr.equals("0")){
								
								// With edging, the next screen receives the edged area, while the
								// request above sent the area without edging. The Msize field
								// itself keeps the area without edging.
								MsizeOut=allMsize;
							}
							intent.putExtra("Msize", MsizeOut);
							intent.putExtra("baobianH", updown);
							intent.putExtra("baobianW", leftR);
							intent.putExtra("baobianOr", baobianOr);

							intent.putExtra("tui", tui);
							intent.putExtra("jing", jing);
							intent.putExtra("good", good);
							intent.putExtra("arcS", arcS);
							intent.putExtra("arc_inOut", arc_inOut);
							
							// "hh" is read last, so a reply without it still throws before the
							// dialog is dismissed and the next screen started.
							intent.putExtra("sizes", Data.getString("hh"));
						
							du.dismiss();
							startActivity(intent);
						} catch (Exception e) {
							du.dismiss();
							e.printStackTrace();
							Toast.makeText(ProjectBudget.this, toa, 600).show();
						}
					}
				}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {
						du.dismiss();
						Toast.makeText(getApplicationContext(),
								"网络不通畅，未能提交数据！", 500).show();
					}
				});
		// 20-second initial timeout with Volley's default retry count and backoff multiplier. The
		// tag lets the shared queue cancel this request by name.
		jor.setRetryPolicy(new DefaultRetryPolicy(20000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jor.setTag("environment");
		// The request goes to the application-wide queue, so it outlives a finish() of this
		// screen.
		Myapplication.getHttpQueues().add(jor);
	}
	

	/** UI监听器 **/
	@SuppressLint("WorldReadableFiles")
	private void init() {
		sp = getSharedPreferences("User", MODE_PRIVATE);
	
		Tname = (TextView) findViewById(R.id.project_name);
		// The title shows the stored user name, or nothing if none is saved.
		Tname.setText(sp.getString("user_Name", ""));
		project_budget_SV=(ScrollView)findViewById(R.id.project_budget_SV);
		baobianEdit1 = (EditText) findViewById(R.id.project_baobian_edit1_1);
		baobianEdit2 = (EditText) findViewById(R.id.project_baobian_edit1_2);
		ed1 = (EditText) findViewById(R.id.project_edit1_1);
		ed2 = (EditText) findViewById(R.id.project_edit1_2);	
		ed3 = (EditText) findViewById(R.id.project_edit1_3);
		ed4 = (EditText) findViewById(R.id.project_edit1_sizeS);
		//圆弧屏
		arc_lengthET= (EditText) findViewById(R.id.project_arc_edit1_1);
		arc_heightET= (EditText) findViewById(R.id.project_arc_edit1_2);
		arc_radiusET= (EditText) findViewById(R.id.project_arc_edit1_3);
		arc_AngleET= (EditText) findViewById(R.id.project_arc_edit1_4);	
		arc_LengthET= (EditText) findViewById(R.id.project_arc_edit1_5);
		arc_HeightET= (EditText) findViewById(R.id.project_arc_edit1_6);		
		arc_SizeET= (EditText) findViewById(R.id.project_arc_edit1_7);
		arc_t1=(TextView) findViewById(R.id.project_budget_arc_t1);
		arc_t2=(TextView) findViewById(R.id.project_budget_arc_t2);
		arc_t3=(TextView) findViewById(R.id.project_budget_arc_t3);
		arc_t4=(TextView) findViewById(R.id.project_budget_arc_t4);
		arc_t5=(TextView) findViewById(R.id.project_budget_arc_t5);
		//常规屏
		Colorss = (TextView) findViewById(R.id.project_budget_t1_55);
		Colorlen = (TextView) findViewById(R.id.project_budget_t1_33);
		Colorhig=(TextView) findViewById(R.id.project_budget_t1_44);
		iv1 = (ImageView) findViewById(R.id.project_iv1_1);
		iv2 = (ImageView) findViewById(R.id.project_iv1_2);
		iv3 = (ImageView) findViewById(R.id.project_iv1_3);
		iv4 = (ImageView) findViewById(R.id.project_iv1_4);
		iv5=(ImageView)findViewById(R.id.project_iv1_5);
		iv6=(ImageView)findViewById(R.id.project_iv1_6);
		arcExplainIV=(ImageView)findViewById(R.id.project_arcExplainIV);
		baobianIV=(ImageView)findViewById(R.id.project_baobianIV);
		wayIV=(ImageView)findViewById(R.id.project_IV);
		baobianIV1=(ImageView)findViewById(R.id.project_baobian_IV1);
		baobianIV2=(ImageView)findViewById(R.id.project_baobian_IV2);
		baobianIV3=(ImageView)findViewById(R.id.project_baobian_IV3);
		baobianIV4=(ImageView)findViewById(R.id.project_baobian_IV4);
		//圆弧屏
		arc_iv1_1= (ImageView) findViewById(R.id.project_arc_iv1_1);
		arc_iv1_2= (ImageView) findViewById(R.id.project_arc_iv1_2);
		arc_iv2_1= (ImageView) findViewById(R.id.project_arc_iv2_1);
		arc_iv2_2= (ImageView) findViewById(R.id.project_arc_iv2_2);
		arc_iv3_1= (ImageView) findViewById(R.id.project_arc_iv3_1);
		arc_iv3_2=(ImageView) findViewById(R.id.project_arc_iv3_2);
		arc_iv4_1= (ImageView) findViewById(R.id.project_arc_iv4_1);
		arc_iv4_2=(ImageView) findViewById(R.id.project_arc_iv4_2);
		arc_iv6_1=(ImageView) findViewById(R.id.project_arc_iv6_1);
		arc_iv6_2=(ImageView) findViewById(R.id.project_arc_iv6_2);
	
		iv1.setOnClickListener(Listener);
		iv2.setOnClickListener(Listener);
		iv3.setOnClickListener(Listener);
		iv4.setOnClickListener(Listener);			
		iv5.setOnClickListener(Listener);
		iv6.setOnClickListener(Listener);
		wayIV.setOnClickListener(Listener);
		baobianIV1.setOnClickListener(Listener);
		baobianIV2.setOnClickListener(Listener);
		baobianIV3.setOnClickListener(Listener);
		baobianIV4.setOnClickListener(Listener);
		baobianIV.setOnClickListener(Listener);
		arcExplainIV.setOnClickListener(Listener);
		
		
		//圆弧屏
		arc_iv1_1.setOnClickListener(Listener);
		arc_iv1_2.setOnClickListener(Listener);
		arc_iv2_1.setOnClickListener(Listener);
		arc_iv2_2.setOnClickListener(Listener);	
		arc_iv3_1.setOnClickListener(Listener);
		arc_iv3_2.setOnClickListener(Listener);
		arc_iv4_1.setOnClickListener(Listener);
		arc_iv4_2.setOnClickListener(Listener);
		arc_iv6_1.setOnClickListener(Listener);
		arc_iv6_2.setOnClickListener(Listener);
		rg1 = (RadioGroup) findViewById(R.id.project_rg1_1);
		rg2 = (RadioGroup) findViewById(R.id.project_rg1_2);
		rg3 = (RadioGroup) findViewById(R.id.project_rg1_3);
		rg4 = (RadioGroup) findViewById(R.id.project_rg1_4);
		rg1.setOnCheckedChangeListener(ChangeListener);
		rg2.setOnCheckedChangeListener(ChangeListener);
		rg3.setOnCheckedChangeListener(ChangeListener);
		rg4.setOnCheckedChangeListener(ChangeListener);
	
		
		rb1 = (RadioButton) findViewById(R.id.project_budget_rb1);
		rb2 = (RadioButton) findViewById(R.id.project_budget_rb2);
		arc_inRB=(RadioButton) findViewById(R.id.project_budget_arc_inRB);
		arc_outRB=(RadioButton) findViewById(R.id.project_budget_arc_outRB);
		//选择圆弧的参数
		arc_rb2=(RadioButton) findViewById(R.id.project_budget_arc_rb2);
		arc_rb3=(RadioButton) findViewById(R.id.project_budget_arc_rb3);
		//选择常规屏还是圆弧
		type_rb1=(RadioButton) findViewById(R.id.project_budget_type_rb1);
		type_rb2=(RadioButton) findViewById(R.id.project_budget_type_rb2);
		arcLL=(LinearLayout)findViewById(R.id.project_budget_arcLL);
		NOarcLL=(LinearLayout)findViewById(R.id.project_budget_NOarcLL);
		
		type_rb1.setOnClickListener(RListener);
		type_rb2.setOnClickListener(RListener);
		rb1.setOnClickListener(RListener);
		rb2.setOnClickListener(RListener);
		arc_rb2.setOnClickListener(RListener);
		arc_rb3.setOnClickListener(RListener);
		arc_inRB.setOnClickListener(RListener);
		arc_outRB.setOnClickListener(RListener);
		
	
		rbimg1 = (RadioButton) findViewById(R.id.project_rb1_2_1);
		rbimg2 = (RadioButton) findViewById(R.id.project_rb1_2_2);
		rbimg3 = (RadioButton) findViewById(R.id.project_rb1_3_1);
		rbimg4 = (RadioButton) findViewById(R.id.project_rb1_3_2);
		rbimg5 = (RadioButton) findViewById(R.id.project_rb1_4_1);
		rbimg6 = (RadioButton) findViewById(R.id.project_rb1_4_2);
		rbimg1_1 = (RadioButton) findViewById(R.id.project_rb1_1);
		rbimg1_2 = (RadioButton) findViewById(R.id.project_rb1_2);
		
		
		
		// Starts with both regular sizing inputs greyed until rb1 or rb2 picks a mode.
		ed1.setTextColor(Color.parseColor("#cccccc"));
		ed2.setTextColor(Color.parseColor("#cccccc"));
		Colorlen.setTextColor(Color.parseColor("#cccccc"));
		Colorhig.setTextColor(Color.parseColor("#cccccc"));
		Colorss.setTextColor(Color.parseColor("#cccccc"));
		ed4.setTextColor(Color.parseColor("#cccccc"));
				
		
		
		next1 = (Button) findViewById(R.id.project_next1);
		newW = (Button) findViewById(R.id.project_upnext);
		back = (ImageButton) findViewById(R.id.project_back);
		// 重新填写事件
		newW.setOnClickListener(new OnClickListener() {

			
			// Returns the form to its start state. Group listeners are detached around clearCheck
			// because clearCheck reports id -1, for which findViewById returns null, and
			// ChangeListener would then call getText on it. Clearing the EditTexts fires their
			// watchers, which reset Lnum and Hnum to "1", Hnum2 to "0" and Msize to "". Finally
			// newWrite(2) deletes the saved server data.
			public void onClick(View arg0) {
				rg1.setOnCheckedChangeListener(null);
				rg2.setOnCheckedChangeListener(null);
				rg3.setOnCheckedChangeListener(null);
				rg4.setOnCheckedChangeListener(null);
				arc_rb2.setOnCheckedChangeListener(null);
				arc_rb3.setOnCheckedChangeListener(null);		
				rg1.clearCheck();
				rg2.clearCheck();
				rg3.clearCheck();
				rg4.clearCheck();
				rg1.setOnCheckedChangeListener(ChangeListener);
				rg2.setOnCheckedChangeListener(ChangeListener);
				rg3.setOnCheckedChangeListener(ChangeListener);
				rg4.setOnCheckedChangeListener(ChangeListener);
				rb1.setOnClickListener(null);
				rb2.setOnClickListener(null);
				arc_rb2.setOnClickListener(null);
				arc_rb3.setOnClickListener(null);
				
				rb1.setChecked(false);
				rb2.setChecked(false);
				rb1.setEnabled(false);
				rb2.setEnabled(false);
				arc_rb2.setChecked(false);
				arc_rb3.setChecked(false);
				type_rb1.setChecked(false);
				type_rb2.setChecked(false);
				
				rb1.setOnClickListener(RListener);
				rb2.setOnClickListener(RListener);	
				arc_rb2.setOnClickListener(RListener);
				arc_rb3.setOnClickListener(RListener);
				
				ed1.setText("");
				ed2.setText("");
				ed3.setText("");
				ed4.setText("");
				ed4.setEnabled(false);
				ed1.setEnabled(false);
				ed2.setEnabled(false);
				arc_lengthET.setEnabled(false);
				arc_heightET.setEnabled(false);
				arc_radiusET.setEnabled(false);
				arc_AngleET.setEnabled(false);
				
				arc_inRB.setChecked(false);
				arc_outRB.setChecked(false);
				ed1.setTextColor(Color.parseColor("#cccccc"));
				ed2.setTextColor(Color.parseColor("#cccccc"));
				Colorlen.setTextColor(Color.parseColor("#cccccc"));
				Colorhig.setTextColor(Color.parseColor("#cccccc"));
				Colorss.setTextColor(Color.parseColor("#cccccc"));
				ed4.setTextColor(Color.parseColor("#cccccc"));
				//参数重新置空
				environment = "";	way = "";	Hnum2 = "0";	size="";
				baobianEdit1.setText("");
				baobianEdit2.setText("");
				arc_lengthET.setText("");
				arc_heightET.setText("");
				arc_radiusET.setText("");
				arc_AngleET.setText("");
				// The arc length is cleared before the height, so the arcCalculate run triggered
				// by clearing arc_HeightET finds no arc length and skips the area.
				arc_LengthET.setText("");
				arc_HeightET.setText("");
				arc_SizeET.setText("");
				arc_inOut="";
				newWrite(2);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The delete request is fired without waiting for its response before the screen
				// closes.
				newWrite(2);
				finish();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// The system back key follows the same path as the back button.
		newWrite(2);
		finish();
	}

	/** 改变监听事件 **/
	private	RadioGroup.OnCheckedChangeListener ChangeListener = new RadioGroup.OnCheckedChangeListener() {
	
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			RadioButton	rr = null;
			switch (group.getId()) {

			case R.id.project_rg1_1:
				rr=(RadioButton)ProjectBudget.this.findViewById(checkedId);
				RadioButton rbb = (RadioButton) findViewById(R.id.project_rb1_1);
				RadioButton rbb2 = (RadioButton) findViewById(R.id.project_rb1_2);
					// When a rental method is already chosen, the environment follows it instead
					// of the tap: outdoor rental checks the first environment button with code
					// "372", indoor rental the second with code "371". The setChecked call
					// re-enters this case, finds the same `way` and makes no further change.
					if(way.equals("室外租赁")){
						rbb.setChecked(true);
						rbb2.setChecked(false);
						environmentNUM = "372";
						environment = rbb.getText().toString();
					}else if(way.equals("室内租赁")){
						rbb.setChecked(false);
						rbb2.setChecked(true);
						environmentNUM = "371";
						environment = rbb2.getText().toString();
					}else{					
						environment = rr.getText().toString();						
						// Only the exact label "户外全彩" maps to "372"; any other environment label
						// maps to "371".
						if (environment.equals("户外全彩")) {
							environmentNUM = "372";
						} else {
							environmentNUM = "371";
						}		
					}
				break;
			case R.id.project_rg1_2: 
				//解除3，4的监听，清空数据
				rg3.setOnCheckedChangeListener(null);
				rg4.setOnCheckedChangeListener(null);					
				rg3.clearCheck();
				rg4.clearCheck();
				rg3.setOnCheckedChangeListener(ChangeListener);						
				rg4.setOnCheckedChangeListener(ChangeListener);
				
				rr=(RadioButton)ProjectBudget.this.findViewById(checkedId);		
				way=rr.getText().toString();
				baobianEdit1.setEnabled(true);
				baobianEdit2.setEnabled(true);
				break;
			case R.id.project_rg1_3:
				rr=(RadioButton)ProjectBudget.this.findViewById(checkedId);	
						
				//解除2，4的监听，清空数据
				rg2.setOnCheckedChangeListener(null);
				rg4.setOnCheckedChangeListener(null);
				rg2.clearCheck();
				rg4.clearCheck();
				rg2.setOnCheckedChangeListener(ChangeListener);												
				rg4.setOnCheckedChangeListener(ChangeListener);									
				way=rr.getText().toString();								
				//弧形屏不能选择吊装方式
				if(type_rb2.isChecked()){
					
					// On a curved screen the hanging choice is undone and `way` emptied, so
					// submission stops at the missing-method check.
					if(way.equals("吊装方式")){
						rr.setChecked(false);
						Toast.makeText(ProjectBudget.this,"提示：弧形屏不能选择租赁和吊装方式！",500).show();
						way="";
					}
					
				}
				baobianEdit1.setEnabled(true);
				baobianEdit2.setEnabled(true);
				
				
				break;
			case R.id.project_rg1_4:
				//解除2，3的监听，清空数据					
					rg2.setOnCheckedChangeListener(null);
					rg3.setOnCheckedChangeListener(null);						
					rg2.clearCheck();
					rg3.clearCheck();
					rg2.setOnCheckedChangeListener(ChangeListener);						
					rg3.setOnCheckedChangeListener(ChangeListener);
					
					RadioButton rb1_4 = (RadioButton) findViewById(R.id.project_rb1_4_1);		
					RadioButton rb1_4_2 = (RadioButton) findViewById(R.id.project_rb1_4_2);		
			
					//需先选择安装环境
					if(!(environment.equals(""))){
					
						if(type_rb1.isChecked()){
							String line=baobianEdit1.getText().toString();
							String line2=baobianEdit2.getText().toString();
							if(line.equals("")){			
								baobianEdit1.setText("0");
								line="0";
							}
							if(line2.equals("")){			
								baobianEdit2.setText("0");
								line2="0";
							}
							// Edging of exactly "0" and "0" is kept silently; any other edging is
							// zeroed with a notice. The edging fields are then disabled, so rental
							// screens are always sent without edging.
							if(line.equals("0")&&line2.equals("0")){
								
							}else{
								baobianEdit1.setText("0");
								baobianEdit2.setText("0");
								Toast.makeText(ProjectBudget.this,"在施工中，租赁屏都是不含包边的，将包边尺寸设置为0且不能编辑！",500).show();
							}
							// Outdoor environment selects the first rental button and any other
							// environment the second, and `way` takes that button's label
							// regardless of which one was tapped.
							if(environment.equals("户外全彩")){
								rb1_4_2.setChecked(false);
								rb1_4.setChecked(true);
								way=rb1_4.getText().toString();
							}else{
								rb1_4.setChecked(false);
								rb1_4_2.setChecked(true);
								way=rb1_4_2.getText().toString();
							}									
							
							baobianEdit1.setEnabled(false);
							baobianEdit2.setEnabled(false);//不能修改包边
						}else{
							rb1_4.setChecked(false);
							rb1_4_2.setChecked(false);
							Toast.makeText(ProjectBudget.this,"提示：弧形屏不能选择租赁和吊装方式！",500).show();
							way="";
						}
									
					}else{
					
						rb1_4.setChecked(false);
						rb1_4_2.setChecked(false);
						Toast.makeText(ProjectBudget.this,"请先选择安装环境！",500).show();
						way="";
					}
				break;
		
			}
		}
	};
	
	
	/**
	 * Click handler for the stepper icons and the explanation icons. Each stepper reads its field,
	 * adds or subtracts a fixed step with BigDecimal, and writes the result back. Writing the text
	 * fires the field's watcher, so state fields update the same way as with typing. A minus step
	 * applies only when the current value is at least the step, so a value never goes below zero.
	 */
	private	OnClickListener Listener = new OnClickListener() {
		
		public void onClick(View v) {
			String reduction;
			switch (v.getId()) {
			//摆放方式
			case R.id.project_IV:
				// ProjectBudget_PlanYes decides its content from the "way" and "endbar" extras:
				// "way"/"" here, ""/"arc" for the arc explanation and ""/"endbar" for edging.
				Intent WayintentDetail = new Intent(getApplicationContext(),ProjectBudget_PlanYes.class);
				WayintentDetail.putExtra("way","way");
				WayintentDetail.putExtra("endbar", "");
				startActivity(WayintentDetail);
				break;
			//弧形屏说明
			case R.id.project_arcExplainIV:
				Intent arcExplainIntent = new Intent(getApplicationContext(),ProjectBudget_PlanYes.class);
				arcExplainIntent.putExtra("endbar","arc");
				arcExplainIntent.putExtra("way", "");
				startActivity(arcExplainIntent);
				break;

			case R.id.project_iv1_1:
				if (!(ed1.getText().toString().equals(""))) {
					// In area mode the length is derived from the area, so the length stepper does
					// nothing.
					if (HW == true) {
						
					} else {
						reduction = ed1.getText().toString();
						decimal = new BigDecimal(reduction);
						decimal = decimal.add(new BigDecimal("0.01"));
						ed1.setText(decimal.toString());
						Lnum = ed1.getText().toString();
						// setText has already run ed1's watcher, which recomputes the area in this
						// mode; this call repeats it with the same values.
						calculate("w");
					}
				}
				break;
			case R.id.project_iv1_2:

				if (!(ed1.getText().toString().equals(""))) {
					if (HW == true) {
				
					} else {
						reduction = ed1.getText().toString();
						decimal = new BigDecimal(reduction);
						// compareTo returning anything but -1 means the value is at least 0.01, so
						// 0.005 stays unchanged while 0.01 becomes 0.00.
						if (decimal.compareTo(new BigDecimal("0.01")) != -1) {
								decimal = decimal.subtract(new BigDecimal("0.01"));
								ed1.setText(decimal.toString());
								Lnum = ed1.getText().toString();
								calculate("w");
						}
					}
				}
				break;
			case R.id.project_iv1_3:

				if (!(ed2.getText().toString().equals(""))) {
					if (HW == true) {
						
					} else {
						reduction = ed2.getText().toString();
						decimal = new BigDecimal(reduction);
						decimal = decimal.add(new BigDecimal("0.01"));
						ed2.setText(decimal.toString());
						Hnum = ed2.getText().toString();
						calculate("h");
					}
				}
				break;
			case R.id.project_iv1_4:

				if (!(ed2.getText().toString().equals(""))) {
					if (HW == true) {
						
					} else {
						reduction = ed2.getText().toString();
						decimal = new BigDecimal(reduction);
						if (decimal.compareTo(new BigDecimal("0.01")) != -1) {
								decimal = decimal.subtract(new BigDecimal("0.01"));
								ed2.setText(decimal.toString());
								Hnum = ed2.getText().toString();
								calculate("h");
						}
					}
				}
				break;
			case R.id.project_iv1_5:

				if (!(ed3.getText().toString().equals(""))) {

					reduction = ed3.getText().toString();
					decimal = new BigDecimal(reduction);
					// Ground height steps by 0.1; the result goes into Hnum2 directly as well as
					// through ed3's watcher.
					decimal = decimal.add(new BigDecimal("0.1"));
					ed3.setText(decimal.toString());
					Hnum2 = ed3.getText().toString();

				}
				break;
			case R.id.project_iv1_6:

				if (!(ed3.getText().toString().equals(""))) {

					reduction = ed3.getText().toString();
					decimal = new BigDecimal(reduction);
					if (decimal.compareTo(new BigDecimal("0.1")) != -1) {
				
						decimal = decimal.subtract(new BigDecimal("0.1"));
						ed3.setText(decimal.toString());
						Hnum2 = ed3.getText().toString();

					}
				}
				break;
			
			
			//包边跳转
			case R.id.project_baobianIV:
				Intent baobianIntent = new Intent(getApplicationContext(),ProjectBudget_PlanYes.class);
				baobianIntent.putExtra("endbar", "endbar");
				baobianIntent.putExtra("way", "");
				startActivity(baobianIntent);
				break;
			//包边增加
			case R.id.project_baobian_IV1:
				if (!(baobianEdit1.getText().toString().equals(""))) {

					reduction = baobianEdit1.getText().toString();
					decimal = new BigDecimal(reduction);
					// Edging steps by whole units, and an empty field is left empty.
					decimal = decimal.add(new BigDecimal(1));
					
					baobianEdit1.setText(decimal.toString());
					

				}
				break;
			case R.id.project_baobian_IV2:
				if (!(baobianEdit1.getText().toString().equals(""))) {

					
					decimal = new BigDecimal(baobianEdit1.getText().toString());
					if (decimal.compareTo(new BigDecimal("1")) != -1) {
						decimal = decimal.subtract(new BigDecimal("1"));
						baobianEdit1.setText(decimal.toString());
						
					}
				}
				break;
			case R.id.project_baobian_IV3:
				if (!(baobianEdit2.getText().toString().equals(""))) {

					reduction = baobianEdit2.getText().toString();
					decimal = new BigDecimal(reduction);
					decimal = decimal.add(new BigDecimal(1));
					
					baobianEdit2.setText(decimal.toString());
					

				}
				break;
			case R.id.project_baobian_IV4:
				if (!(baobianEdit2.getText().toString().equals(""))) {

					
					decimal = new BigDecimal(baobianEdit2.getText().toString());
					if (decimal.compareTo(new BigDecimal("1")) != -1) {
						decimal = decimal.subtract(new BigDecimal("1"));
						baobianEdit2.setText(decimal.toString());
						
					}
				}
				break;
				//圆弧屏弦长加减
			case R.id.project_arc_iv1_1:
				String widthET=arc_lengthET.getText().toString();
				// Chord and rise steppers work only in chord/rise mode, where those fields are
				// inputs; in radius/angle mode the values are computed.
				if((arc_rb2.isChecked())&&!widthET.equals("")){
					decimal=new BigDecimal(widthET);
					decimal=decimal.add(new BigDecimal(1));
					arc_lengthET.setText(decimal.toString());
				}
				
				break;
			case R.id.project_arc_iv1_2:
				widthET=arc_lengthET.getText().toString();
				if((arc_rb2.isChecked())&&!widthET.equals("")){
					decimal=new BigDecimal(widthET);
					// Steps of 1 are applied only to values of at least 1: 1.5 becomes 0.5, and
					// 0.5 stays unchanged.
					if(decimal.compareTo(new BigDecimal("1"))>=0){
						decimal = decimal.subtract(new BigDecimal("1"));
						arc_lengthET.setText(decimal.toString());
					}
				}
				break;
				//弦高加减
			case R.id.project_arc_iv2_1:
				widthET=arc_heightET.getText().toString();
				if((arc_rb2.isChecked())&&!widthET.equals("")){
					decimal=new BigDecimal(widthET);
					decimal=decimal.add(new BigDecimal(1));
					arc_heightET.setText(decimal.toString());
				}
				
				break;
			case R.id.project_arc_iv2_2:
				widthET=arc_heightET.getText().toString();
				if((arc_rb2.isChecked())&&!widthET.equals("")){
					decimal=new BigDecimal(widthET);
					if(decimal.compareTo(new BigDecimal("1"))>=0){
						decimal = decimal.subtract(new BigDecimal("1"));
						arc_heightET.setText(decimal.toString());
					}
				}
				break;
				//半径加减
			case R.id.project_arc_iv3_1:
				widthET=arc_radiusET.getText().toString();
				// Radius and angle steppers work only in radius/angle mode.
				if((arc_rb3.isChecked())&&!widthET.equals("")){
					decimal=new BigDecimal(widthET);
					decimal=decimal.add(new BigDecimal(1));
					arc_radiusET.setText(decimal.toString());
				}
				
				break;
			case R.id.project_arc_iv3_2:
				widthET=arc_radiusET.getText().toString();
				if((arc_rb3.isChecked())&&!widthET.equals("")){
					decimal=new BigDecimal(widthET);
					if(decimal.compareTo(new BigDecimal("1"))>=0){
						decimal = decimal.subtract(new BigDecimal("1"));
						arc_radiusET.setText(decimal.toString());
					}
				}
				break;
				// 角度加减
			case R.id.project_arc_iv4_1:
				widthET=arc_AngleET.getText().toString();
				if((arc_rb3.isChecked())&&!widthET.equals("")){
					decimal=new BigDecimal(widthET);
					decimal=decimal.add(new BigDecimal(1));
					arc_AngleET.setText(decimal.toString());
				}
				
				break;
			case R.id.project_arc_iv4_2:
				widthET=arc_AngleET.getText().toString();
				if((arc_rb3.isChecked())&&!widthET.equals("")){
					decimal=new BigDecimal(widthET);
					if(decimal.compareTo(new BigDecimal("1"))>=0){
						decimal = decimal.subtract(new BigDecimal("1"));
						arc_AngleET.setText(decimal.toString());
					}
				}
				break;
				//圆弧屏高
			case R.id.project_arc_iv6_1:
				widthET=arc_HeightET.getText().toString();
				if(!widthET.equals("")){
					
					decimal=new BigDecimal(widthET);
					decimal=decimal.add(new BigDecimal(1));
					arc_HeightET.setText(decimal.toString());
				}
				break;
			case R.id.project_arc_iv6_2:
				widthET=arc_HeightET.getText().toString();
				if(!widthET.equals("")){
					decimal=new BigDecimal(widthET);
					if(decimal.compareTo(new BigDecimal("1"))>=0){
						decimal = decimal.subtract(new BigDecimal("1"));
						arc_HeightET.setText(decimal.toString());
					}
				}
				break;
			
			
		
			}
		}
	};
	
	/** 屏幕类型、尺寸方式、内外弧选择 **/
	private	OnClickListener RListener = new OnClickListener() {
		
		@SuppressLint("WrongConstant")
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.project_budget_arc_inRB:
				arc_inOut="内弧";
				arc_inRB.setChecked(true);
				arc_outRB.setChecked(false);
				break;
			case R.id.project_budget_arc_outRB:
				arc_inOut="外弧";
				arc_inRB.setChecked(false);
				arc_outRB.setChecked(true);
				break;
			//按弦长和弦高
			case R.id.project_budget_arc_rb2:
				// Sizing by chord and rise is accepted only after the curved type is chosen;
				// otherwise the tap is undone.
				if(type_rb2.isChecked()){
					arc_rb2.setChecked(true);
					arc_rb3.setChecked(false);
					arc_lengthET.setEnabled(true);
					arc_heightET.setEnabled(true);
					arc_radiusET.setEnabled(false);
					arc_AngleET.setEnabled(false);
					arc_lengthET.setTextColor(Color.parseColor("#666666"));
					arc_heightET.setTextColor(Color.parseColor("#666666"));
					arc_t1.setTextColor(Color.parseColor("#666666"));
					arc_t2.setTextColor(Color.parseColor("#666666"));
					arc_t3.setTextColor(Color.parseColor("#cccccc"));
					arc_radiusET.setTextColor(Color.parseColor("#cccccc"));
					arc_t4.setTextColor(Color.parseColor("#cccccc"));
					arc_AngleET.setTextColor(Color.parseColor("#cccccc"));
					size=arc_rb2.getText().toString();
					Toast.makeText(ProjectBudget.this,"注：此选项填写数据不含包边尺寸！",Toast.LENGTH_SHORT).show();
				}else{
					arc_rb2.setChecked(false);
				}
				break;
			//按半径和角度
			case R.id.project_budget_arc_rb3:
				if(type_rb2.isChecked()){
					arc_rb2.setChecked(false);
					arc_rb3.setChecked(true);
					arc_lengthET.setEnabled(false);
					arc_heightET.setEnabled(false);
					arc_radiusET.setEnabled(true);
					arc_AngleET.setEnabled(true);
					arc_radiusET.setTextColor(Color.parseColor("#666666"));
					arc_AngleET.setTextColor(Color.parseColor("#666666"));
					arc_t3.setTextColor(Color.parseColor("#666666"));
					arc_t4.setTextColor(Color.parseColor("#666666"));
					arc_lengthET.setTextColor(Color.parseColor("#cccccc"));
					arc_heightET.setTextColor(Color.parseColor("#cccccc"));
					arc_t1.setTextColor(Color.parseColor("#cccccc"));
					arc_t2.setTextColor(Color.parseColor("#cccccc"));
					size=arc_rb3.getText().toString();
					Toast.makeText(ProjectBudget.this,"注：此选项填写数据不含包边尺寸！",Toast.LENGTH_SHORT).show();
				}else{
					arc_rb3.setChecked(false);
				}
				break;
			//按面积
			case R.id.project_budget_rb1:
				// Choosing area mode clears the length/height and arc modes and sets HW, so typing
				// an area derives a 16:9 length and height.
				rb2.setOnClickListener(null);
				rb2.setChecked(false);
				arc_rb2.setOnClickListener(null);
				arc_rb3.setOnClickListener(null);
				arc_rb2.setChecked(false);
				arc_rb3.setChecked(false);
				rb2.setOnClickListener(RListener);
				arc_rb2.setOnClickListener(RListener);
				arc_rb3.setOnClickListener(RListener);
				size=rb1.getText().toString();
				ed4.setEnabled(true);
				ed1.setEnabled(false);
				ed2.setEnabled(false);
				Colorss.setTextColor(Color.parseColor("#666666"));
				ed4.setTextColor(Color.parseColor("#666666"));
				ed1.setTextColor(Color.parseColor("#cccccc"));
				ed2.setTextColor(Color.parseColor("#cccccc"));
				Colorlen.setTextColor(Color.parseColor("#cccccc"));
				Colorhig.setTextColor(Color.parseColor("#cccccc"));
				arc_lengthET.setEnabled(false);
				arc_heightET.setEnabled(false);
				arc_radiusET.setEnabled(false);
				arc_AngleET.setEnabled(false);
				arc_lengthET.setTextColor(Color.parseColor("#cccccc"));
				arc_heightET.setTextColor(Color.parseColor("#cccccc"));
				arc_t1.setTextColor(Color.parseColor("#cccccc"));
				arc_t2.setTextColor(Color.parseColor("#cccccc"));
				arc_t3.setTextColor(Color.parseColor("#cccccc"));
				arc_radiusET.setTextColor(Color.parseColor("#cccccc"));
				arc_t4.setTextColor(Color.parseColor("#cccccc"));
				arc_AngleET.setTextColor(Color.parseColor("#cccccc"));
				arc_t5.setTextColor(Color.parseColor("#cccccc"));
				arc_LengthET.setTextColor(Color.parseColor("#cccccc"));
				HW=true;
				Toast.makeText(ProjectBudget.this,"注：此面积不包括包边面积,切长度不能小于0.32m,高度不能小于0.16m！",Toast.LENGTH_SHORT).show();
				break;
			//按长高
			case R.id.project_budget_rb2:
				// Choosing length/height mode clears HW, so the area is derived from length ×
				// height instead.
				rb1.setOnClickListener(null);
				rb1.setChecked(false);
				arc_rb2.setOnClickListener(null);
				arc_rb3.setOnClickListener(null);
				arc_rb2.setChecked(false);
				arc_rb3.setChecked(false);
				rb1.setOnClickListener(RListener);
				arc_rb2.setOnClickListener(RListener);
				arc_rb3.setOnClickListener(RListener);
				size=rb2.getText().toString();
				ed1.setEnabled(true);
				ed2.setEnabled(true);
				ed4.setEnabled(false);
				ed1.setTextColor(Color.parseColor("#666666"));
				ed2.setTextColor(Color.parseColor("#666666"));
				Colorlen.setTextColor(Color.parseColor("#666666"));
				Colorhig.setTextColor(Color.parseColor("#666666"));
				Colorss.setTextColor(Color.parseColor("#cccccc"));
				ed4.setTextColor(Color.parseColor("#cccccc"));
				arc_lengthET.setEnabled(false);
				arc_heightET.setEnabled(false);
				arc_radiusET.setEnabled(false);
				arc_AngleET.setEnabled(false);
				arc_lengthET.setTextColor(Color.parseColor("#cccccc"));
				arc_heightET.setTextColor(Color.parseColor("#cccccc"));
				arc_t1.setTextColor(Color.parseColor("#cccccc"));
				arc_t2.setTextColor(Color.parseColor("#cccccc"));
				arc_t3.setTextColor(Color.parseColor("#cccccc"));
				arc_radiusET.setTextColor(Color.parseColor("#cccccc"));
				arc_t4.setTextColor(Color.parseColor("#cccccc"));
				arc_AngleET.setTextColor(Color.parseColor("#cccccc"));
				arc_t5.setTextColor(Color.parseColor("#cccccc"));
				arc_LengthET.setTextColor(Color.parseColor("#cccccc"));
				HW=false;
				Toast.makeText(ProjectBudget.this,"注：此长高尺寸不包括包边尺寸,切长度不能小于0.32m,高度不能小于0.16m！",Toast.LENGTH_SHORT).show();
				break;
			//常规屏
			case R.id.project_budget_type_rb1:
				// Switching to a regular screen hides the arc panel and clears every arc input and
				// choice. size is emptied, so a sizing mode must be picked again before
				// submission.
				NOarcLL.setVisibility(View.VISIBLE);
				arcLL.setVisibility(View.GONE);
				arcExplainIV.setVisibility(View.GONE);
				type_rb1.setChecked(true);
				type_rb2.setChecked(false);
				handler.sendEmptyMessage(0);
				rb1.setEnabled(true);
				rb2.setEnabled(true);
				rb1.setChecked(false);
				rb2.setChecked(false);
				arc_rb2.setChecked(false);
				arc_rb3.setChecked(false);
				arc_inRB.setChecked(false);
				arc_outRB.setChecked(false);
				arc_lengthET.setText("");
				arc_heightET.setText("");
				arc_radiusET.setText("");
				arc_AngleET.setText("");
				arc_LengthET.setText("");
				arc_HeightET.setText("");
				arc_SizeET.setText("");
				size="";
				arc_inOut="";
				break;
			//弧形屏
			case R.id.project_budget_type_rb2:
				// Switching to a curved screen clears rg3 and rg4, whose hanging and rental
				// choices are refused for arcs, and keeps rg2. Clearing ed1, ed2 and ed4 makes
				// their watchers reset Lnum and Hnum to "1" and Msize to "".
				rg3.setOnCheckedChangeListener(null);
				rg4.setOnCheckedChangeListener(null);
				rg3.clearCheck();
				rg4.clearCheck();
				rg3.setOnCheckedChangeListener(ChangeListener);
				rg4.setOnCheckedChangeListener(ChangeListener);
				arc_rb2.setChecked(false);
				arc_rb3.setChecked(false);
				arc_inRB.setChecked(false);
				arc_outRB.setChecked(false);
				NOarcLL.setVisibility(View.GONE);
				arcLL.setVisibility(View.VISIBLE);
				arcExplainIV.setVisibility(View.VISIBLE);
				type_rb1.setChecked(false);
				type_rb2.setChecked(true);
				rb1.setOnClickListener(null);
				rb1.setChecked(false);
				rb1.setOnClickListener(RListener);
				rb2.setOnClickListener(null);
				rb2.setChecked(false);
				rb2.setOnClickListener(RListener);
				ed1.setEnabled(false);
				ed2.setEnabled(false);
				ed4.setEnabled(false);
				ed1.setText("");
				ed2.setText("");
				ed4.setText("");
				size="";
				arc_inOut="";
				handler.sendEmptyMessage(0);
				break;
			}
		}
	};

	/** 删除已保存的模组数据，type为1时继续提交预算 **/
	private void newWrite(final int order2) {
		String url = AddressData.URLhead + "?c=susuans&a=delete_mozu&user_id="
				+ sp.getString("user_id", "");
		JsonObjectRequest jor = new JsonObjectRequest(
				Request.Method.GET, url, null, new Listener<JSONObject>() {

					public void onResponse(JSONObject response) {
						// order2 is final so the anonymous listener can read it.
						final int order = order2;
						try {
							
							if (order == 1) {
								nextData();
							}
						} catch (Exception e) {
							e.printStackTrace();
							du.dismiss();
							Toast.makeText(ProjectBudget.this,"提示：重新请求数据！", 600).show();
							
						}
					}
				}, new Response.ErrorListener() {

			public void onErrorResponse(VolleyError error) {
				du.dismiss();
				Toast.makeText(getApplicationContext(),
						"网络不通畅，未能提交数据！", 500).show();
			}
		});
		// Same 20-second timeout and default retry policy as the module request, under its own
		// tag.
		jor.setRetryPolicy(new DefaultRetryPolicy(20000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jor.setTag("newWrite");
		Myapplication.getHttpQueues().add(jor);
	}

	@SuppressLint("WrongConstant")
	@Override
	protected void onDestroy() {
		setContentView(R.layout.a);
		
		if (back !=null) {
			back.setOnClickListener(null);
			back=null;
		}
		Tname=null;
		if (ed1 !=null) {
			ed1.setTextColor(Color.TRANSPARENT);
			ed1.setEnabled(false);		
			ed1.addTextChangedListener(null);
			ed1= null;
		}
		if (ed2!=null) {
			ed2.setTextColor(Color.TRANSPARENT);
			ed2.setEnabled(false);
			ed2.addTextChangedListener(null);
			ed2= null;
		}
		if (ed3!=null) {
			ed3.setTextColor(Color.TRANSPARENT);
			ed3.setEnabled(false);
			ed3.addTextChangedListener(null);
			ed3= null;
		}
		if (ed4!=null) {
			ed4.setTextColor(Color.TRANSPARENT);
			ed4.setEnabled(false);
			ed4.addTextChangedListener(null);
			ed4= null;
		}
		if (arc_lengthET!=null) {
			arc_lengthET.setTextColor(Color.TRANSPARENT);
			arc_lengthET.setEnabled(false);
			arc_lengthET.addTextChangedListener(null);
			arc_lengthET= null;
		}
		if (arc_heightET!=null) {
			arc_heightET.setTextColor(Color.TRANSPARENT);
			arc_heightET.setEnabled(false);
			arc_heightET.addTextChangedListener(null);
			arc_heightET= null;
		}
		if (arc_radiusET!=null) {
			arc_radiusET.setTextColor(Color.TRANSPARENT);
			arc_radiusET.setEnabled(false);
			arc_radiusET.addTextChangedListener(null);
			arc_radiusET= null;
		}
		if (arc_AngleET!=null) {
			arc_AngleET.setTextColor(Color.TRANSPARENT);
			arc_AngleET.setEnabled(false);
			arc_AngleET.addTextChangedListener(null);
			arc_AngleET= null;
		}
		if (arc_LengthET!=null) {
			arc_LengthET.setTextColor(Color.TRANSPARENT);
			arc_LengthET.setEnabled(false);
			arc_LengthET.addTextChangedListener(null);
			arc_LengthET= null;
		}
		if (arc_HeightET!=null) {
			arc_HeightET.setTextColor(Color.TRANSPARENT);
			arc_HeightET.setEnabled(false);
			arc_HeightET.addTextChangedListener(null);
			arc_HeightET= null;
		}
		arc_SizeET=null;
		if (baobianEdit1 !=null) {
			baobianEdit1.setEnabled(false);
			baobianEdit1=null;
			
		}
		if (baobianEdit2 !=null) {
			baobianEdit2.setEnabled(false);
			baobianEdit2=null;
		}
	
		if (arc_t1!=null) {
			arc_t1.setTextColor(Color.TRANSPARENT);
			arc_t1= null;
		}
		if (arc_t2!=null) {
			arc_t2.setTextColor(Color.TRANSPARENT);
			arc_t2= null;
		}
		if (arc_t3!=null) {
			arc_t3.setTextColor(Color.TRANSPARENT);
			arc_t3= null;
		}
		if (arc_t4!=null) {
			arc_t4.setTextColor(Color.TRANSPARENT);
			arc_t4= null;
		}
		if (arc_t5!=null) {
			arc_t5.setTextColor(Color.TRANSPARENT);
			arc_t5= null;
		}
		if (Colorss!=null) {
			 Colorss.setTextColor(Color.TRANSPARENT);
			 Colorss= null;
		}
		if (Colorhig!=null) {
			 Colorhig.setTextColor(Color.TRANSPARENT);
			 Colorhig= null;
		}
		if (Colorlen!=null) {
			 Colorlen.setTextColor(Color.TRANSPARENT);
			 Colorlen= null;
		}
	 if (NOarcLL!=null) {
				 
				 NOarcLL.setVisibility(View.VISIBLE);
				 NOarcLL= null;
			}
	 if (arcLL!=null) {	 
			 arcLL.setVisibility(View.VISIBLE);
			 arcLL= null;
		}
	
		if (next1!=null) {
			next1.setBackgroundResource(0);
			next1.setOnClickListener(null);
			next1= null;
		}
		if (newW!=null) {
			newW.setBackgroundResource(0);
			newW.setOnClickListener(null);
			newW= null;
		}
		if (rg1!=null) {
			rg1.setOnCheckedChangeListener(null);
			rg1= null;
			
		}
		if (rg2!=null) {
			rg2.setOnCheckedChangeListener(null);
			rg2= null;
			
		}
		if (rg3!=null) {
			rg3.setOnCheckedChangeListener(null);
			rg3= null;
			
		}
		if (rg4!=null) {
			rg4.setOnCheckedChangeListener(null);
			rg4= null;
			
		}

		if (rb1 !=null) {
			rb1.setOnClickListener(null);
			rb1.setButtonDrawable(0);
			rb1 = null;
		
		}
		
		if (type_rb1 !=null) {
			type_rb1.setOnClickListener(null);
			type_rb1.setButtonDrawable(0);
			type_rb1 = null;
		
		}
		if (type_rb2 !=null) {
			type_rb2.setOnClickListener(null);
			type_rb2.setButtonDrawable(0);
			type_rb2 = null;
		}
		if (rb2!=null) {
			rb2.setOnClickListener(null);
			rb2.setButtonDrawable(0);
			rb2= null;
	
		}
		if (arc_inRB!=null) {
			arc_inRB.setOnClickListener(null);
			arc_inRB.setButtonDrawable(0);
			arc_inRB= null;
	
		}
		if (arc_outRB!=null) {
			arc_outRB.setOnClickListener(null);
			arc_outRB.setButtonDrawable(0);
			arc_outRB= null;
	
		}
		if (arc_rb2!=null) {
			arc_rb2.setOnClickListener(null);
			arc_rb2.setButtonDrawable(0);
			arc_rb2 = null;
		
		}

		if (arc_rb2!=null) {
			arc_rb2.setOnClickListener(null);
			arc_rb2.setButtonDrawable(0);
			arc_rb2 = null;
		
		}
		if (arc_rb3!=null) {
			arc_rb3.setOnClickListener(null);
			arc_rb3.setButtonDrawable(0);
			arc_rb3 = null;
		
		}
		if (wayIV!=null) {
			wayIV.setOnClickListener(null);
			wayIV=null;
		}
		if (baobianIV!=null) {
			baobianIV.setOnClickListener(null);
			baobianIV=null;
		}
		if (arcExplainIV!=null) {
			arcExplainIV.setOnClickListener(null);
			arcExplainIV=null;
		}
		if (iv1!=null) {
			iv1.setOnClickListener(null);
			iv1.setBackgroundResource(0);;
			iv1 = null;
			
		}
		if (iv2!=null) {
			iv2.setOnClickListener(null);
			iv2.setBackgroundResource(0);;
			iv2 = null;
	
		}

		if (iv3!=null) {
			iv3.setOnClickListener(null);
			iv3.setBackgroundResource(0);;
			iv3 = null;
		
		}
		if (iv4 !=null) {
			iv4.setOnClickListener(null);
			iv4.setBackgroundResource(0);;
			iv4 = null;
		
		}
		if (iv5 !=null) {
			iv5.setOnClickListener(null);
			iv5.setBackgroundResource(0);;
			iv5 = null;
	
		}
		if (iv6!=null) {
			iv6.setOnClickListener(null);
			iv6.setBackgroundResource(0);;
			iv6= null;
		}
		//圆弧屏
		if (arc_iv1_1!=null) {
			arc_iv1_1.setOnClickListener(null);
			arc_iv1_1.setBackgroundResource(0);;
			arc_iv1_1 = null;
			
		}
		if (arc_iv1_2!=null) {
			arc_iv1_2.setOnClickListener(null);
			arc_iv1_2.setBackgroundResource(0);;
			arc_iv1_2 = null;
	
		}

		if (arc_iv2_1!=null) {
			arc_iv2_1.setOnClickListener(null);
			arc_iv2_1.setBackgroundResource(0);;
			arc_iv2_1 = null;
		
		}
		if (arc_iv2_2 !=null) {
			arc_iv2_2.setOnClickListener(null);
			arc_iv2_2.setBackgroundResource(0);;
			arc_iv2_2 = null;
		
		}
		if (arc_iv3_1 !=null) {
			arc_iv3_1.setOnClickListener(null);
			arc_iv3_1.setBackgroundResource(0);;
			arc_iv3_1 = null;
		
		}
		if (arc_iv3_2!=null) {
			arc_iv3_2.setOnClickListener(null);
			arc_iv3_2.setBackgroundResource(0);;
			arc_iv3_2= null;
		}
		if (arc_iv4_1!=null) {
			arc_iv4_1.setOnClickListener(null);
			arc_iv4_1.setBackgroundResource(0);;
			arc_iv4_1= null;
		}
		if (arc_iv4_2!=null) {
			arc_iv4_2.setOnClickListener(null);
			arc_iv4_2.setBackgroundResource(0);;
			arc_iv4_2= null;
		}
		if (arc_iv6_1!=null) {
			arc_iv6_1.setOnClickListener(null);
			arc_iv6_1.setBackgroundResource(0);;
			arc_iv6_1= null;
		}
		if (arc_iv6_2!=null) {
			arc_iv6_2.setOnClickListener(null);
			arc_iv6_2.setBackgroundResource(0);;
			arc_iv6_2= null;
		}
	
		
		//包边
	
		if (baobianIV1 !=null) {
			baobianIV1.setOnClickListener(null);
			baobianIV1.setBackgroundResource(0);;
			baobianIV1 = null;
		
		}
		if (baobianIV2 !=null) {
			baobianIV2.setOnClickListener(null);
			baobianIV2.setBackgroundResource(0);;
			baobianIV2 = null;
		
		}
		if (baobianIV3 !=null) {
			baobianIV3.setOnClickListener(null);
			baobianIV3.setBackgroundResource(0);;
			baobianIV3 = null;
		
		}
		if (baobianIV4!=null) {
			baobianIV4.setOnClickListener(null);
			baobianIV4.setBackgroundResource(0);;
			baobianIV4= null;
		}
		
		
		
		//RadioButton
		if (rbimg1 !=null) {
			rbimg1.setBackgroundResource(0);
			rbimg1.setButtonDrawable(0);
			rbimg1 = null;
		
		}
		if (rbimg2!=null) {
			rbimg2.setBackgroundResource(0);
			rbimg2.setButtonDrawable(0);
			rbimg2= null;
	
		}
		if (rbimg3 !=null) {
			rbimg3.setBackgroundResource(0);
			rbimg3.setButtonDrawable(0);
			rbimg3 = null;
		
		}
		if (rbimg4!=null) {
			rbimg4.setBackgroundResource(0);
			rbimg4.setButtonDrawable(0);
			rbimg4= null;
	
		}
		if (rbimg5 !=null) {
			rbimg5.setBackgroundResource(0);
			rbimg5.setButtonDrawable(0);
			rbimg5 = null;
		
		}
		if (rbimg6 !=null) {
			rbimg6.setBackgroundResource(0);
			rbimg6.setButtonDrawable(0);
			rbimg6 = null;
		
		}
		if (rbimg1_1 !=null) {	
			rbimg1_1.setButtonDrawable(0);
			rbimg1_1 = null;
		
		}
		if (rbimg1_2 !=null) {	
			rbimg1_2.setButtonDrawable(0);
			rbimg1_2 = null;
		
		}
		
		
		// The calculation state is cleared too; Sm is reset to 0.0.
		Lnum= null;
		Hnum= null;
		Hnum2= null;
		Msize= null;
		environment= null;
		way= null;
		size= null;
		environmentNUM= null;
		decimal= null;
		Sm= 0.0;
		HWm= 0.0;
		tui= null;
		jing= null;
		good= null;
		allMsize= null;
		updown= null;
		leftR= null;
		
		super.onDestroy();
	}

		@Override 
	    public boolean dispatchTouchEvent(MotionEvent ev) {
	        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
	            View v = getCurrentFocus();
	            if (isShouldHideInput(v, ev)) {

	                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	                if (imm != null) {
	                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	                }
	            }
	            return super.dispatchTouchEvent(ev);
	        }
	        if (getWindow().superDispatchTouchEvent(ev)) {
	            return true;
	        }
	        return onTouchEvent(ev);
	    }

	    /**
	     * Returns true only when the focused view is an EditText and the touch lies outside its
	     * window rectangle. The comparisons are strict, so a touch on the edge counts as outside:
	     * for a field at left 20 and width 100, x = 20 or x = 120 hides the keyboard and x = 50
	     * does not. For a null or non-EditText focus it returns false.
	     */
	    public  boolean isShouldHideInput(View v, MotionEvent event) {
	        if (v != null && (v instanceof EditText)) {
	            int[] leftTop = {0, 0};
	            //获取输入框当前的location位置
	            v.getLocationInWindow(leftTop);
	            int left = leftTop[0];
	            int top = leftTop[1];
	            int bottom = top + v.getHeight();
	            int right = left + v.getWidth();
	            // The field's location comes from getLocationInWindow, so the touch is compared in
	            // window coordinates.
	            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
	        }
	        // 如果焦点不是EditText则忽略
	        return false;
	    }
}
