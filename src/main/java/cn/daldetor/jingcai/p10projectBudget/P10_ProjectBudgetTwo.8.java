package cn.daldetor.jingcai.p10projectBudget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.P10ProjectBudget;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import java.util.List;

@SuppressLint({ "ShowToast", "HandlerLeak" })
public class P10_ProjectBudgetTwo extends BaseActivity {
	
	private List<P10ProjectBudget> moList;
	// 电源 列表
	private List<P10ProjectBudget> dyList;
	
	private List<ProjectBudgetBean> citList;
	private List<ProjectBudgetBean> luoSList;
	private List<ProjectBudgetBean> lineList;
	private List<ProjectBudgetBean> xcjList;
	private List<ProjectBudgetBean> xcgList;
	private List<ProjectBudgetBean> fangSList;
	private List<ProjectBudgetBean> fanList;
	private List<ProjectBudgetBean> ptXcList;
	private List<ProjectBudgetBean> xclList;
	private List<ProjectBudget_PingT> XT_list;
	private LinearLayout layout;
	private TextView moName;
	private TextView moPrice;
	private TextView moUnit;
	private TextView mobBrand;
	private TextView mobPrice;
	private TextView mobUnit;
	private TextView dyName;
	private TextView dyPrice;
	private TextView dyUnit;
	private TextView dybName;
	private TextView dybPrice;
	private TextView dybUnit;
	private PopupWindow gPopupWindow;
	private String moBrand;
	private String dyBrand;
	private String dyprice;
	private String moid;
	private String dyid;
	private String moattrid;
	private String molen;
	private String mohei;
	private String mopower;
	private String pixelL;
	private String pixelH;
	private String dyxiaoB="";
	private String moMode;
	private String dyUnits;
	private String xiangti;
	private String commonBox1;
	private String commonBox2;
	private String commonBox3;
	// The handlers in this method set it to 1 on a module pick, 2 on a non-profile flat-iron box
	// and 3 on a box-spec pick.
	private int boxType=1;

	// Opens a dropdown for one component category, type 1 to 12, and fills it with one row per
	// catalog entry. The popup is shown before its rows are added, so an unmatched type leaves an
	// empty popup open. Each click copies the chosen entry into the fields, recalculates and then
	// dismisses.
	private void goodsShowWindow(View v, int type) {
		View pView = LayoutInflater.from(this).inflate(R.layout.shopgoods, null);
		// This local layout shadows the field. Rows go into the popup's own container, while
		// this.layout (the field) only supplies the popup width and the vertical offset.
		LinearLayout layout = (LinearLayout) pView.findViewById(R.id.projectLL);
		gPopupWindow = new PopupWindow(pView, this.layout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
		gPopupWindow.setFocusable(true);// 获取焦点
		gPopupWindow.setOutsideTouchable(true);// 点击PopupWindow之外可关闭
		// Without a background drawable, older Android releases ignore setOutsideTouchable and the
		// popup would not close on an outside tap.
		gPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置透明
		int[] position = new int[2];
		v.getLocationOnScreen(position);
		// NO_GRAVITY makes x and y absolute screen coordinates. The popup opens at the anchor's
		// left edge, shifted down by the height of the layout field rather than the anchor's own
		// height. For example, an anchor at (40, 300) with a 120-pixel layout puts the popup at
		// (40, 420).
		gPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, position[0],position[1] + this.layout.getHeight());

		if (type == 1) {
			for (int i = 0; i < moList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(moList.get(i).goods_name);
				itemText.setTextSize(16);
				// The tag holds the index into the source list, and each click handler reads the
				// item back through it. In types 9 and 12 some entries are skipped, so the tag can
				// differ from the row's position on screen.
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				// This is a full-width divider 1 pixel high, drawn in the same colour as the row
				// text.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// If no entry has is_local "1", index 0 is used. getIs_local() must not
						// return null, or equals() throws a NullPointerException.
						int fanTage=0;
						int cityTage=0;
						moPrice.setText(moList.get((Integer) itemText.getTag()).shop_price);
						// The visible text is shop_price, while the tag carries suggested_price
						// for later reads.
						moPrice.setTag(moList.get((Integer) itemText.getTag()).suggested_price);
						moName.setText(moList.get((Integer) itemText.getTag()).goods_name);
						moUnit.setText(moList.get((Integer) itemText.getTag()).attr_value);
						mobPrice.setText(moList.get((Integer) itemText.getTag()).shop_price);
						mobBrand.setText(moList.get((Integer) itemText.getTag()).goods_name);
						mobUnit.setText(moList.get((Integer) itemText.getTag()).attr_value);
						moBrand = moList.get((Integer) itemText.getTag()).brand_name;
						pixelL = moList.get((Integer) itemText.getTag()).long_pixel;
						pixelH = moList.get((Integer) itemText.getTag()).high_pixel;
						moMode = moList.get((Integer) itemText.getTag()).interface_mode_f;
						moid = moList.get((Integer) itemText.getTag()).goods_id;
						moattrid = moList.get((Integer) itemText.getTag()).goods_attr_id;
						molen = moList.get((Integer) itemText.getTag()).length;
						mohei = moList.get((Integer) itemText.getTag()).height;
						mopower = moList.get((Integer) itemText.getTag()).power;
						commonBox1 = moList.get((Integer) itemText.getTag()).commonBox1;
						commonBox2 = moList.get((Integer) itemText.getTag()).commonBox2;
						commonBox3 = moList.get((Integer) itemText.getTag()).commonBox3;
						for (int i = 0; i < fangSList.size(); i++) {
							if (fangSList.get(i).getIs_local().equals("1")) {
								fanTage = i;
								break;
							}
						}
						// Picking a module resets waterproofing and the magnet to their is_local
						// defaults. calculate() runs only after both are reapplied, so the totals
						// reflect the new module.
						water(fanTage);
						for (int i = 0; i < citList.size(); i++) {
							if (citList.get(i).getIs_local().equals("1")) {
								cityTage = i;
								break;
							}
						}
						// Every module pick resets boxType to 1. The flat-iron box handler sets it
						// to 2 and the box-spec handler sets it to 3.
						boxType=1;
						ciTie(cityTage);
						calculate();
						// The popup is dismissed only after calculate() returns. An exception
						// thrown above would leave it open.
						gPopupWindow.dismiss();
					}
				});
			}
		}// 获取电源节点
		if (type == 2) {
			for (int i = 0; i < dyList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(dyList.get(i).goods_name);
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dyPrice.setText(dyList.get((Integer) itemText.getTag()).shop_price);
						dyName.setText(dyList.get((Integer) itemText.getTag()).goods_name);
						dyUnit.setText(dyList.get((Integer) itemText.getTag()).power + "W");
						dybPrice.setText(dyList.get((Integer) itemText.getTag()).shop_price);
						dybName.setText(dyList.get((Integer) itemText.getTag()).goods_name);
						dybUnit.setText(dyList.get((Integer) itemText.getTag()).power + "W");
						dyBrand = dyList.get((Integer) itemText.getTag()).brand_name;
						dyprice = dyList.get((Integer) itemText.getTag()).shop_price;
						dyUnits = dyList.get((Integer) itemText.getTag()).power;
						dyid = dyList.get((Integer) itemText.getTag()).goods_id;
						// This replaces the "" that dyxiaoB holds until a power supply is chosen.
						dyxiaoB = dyList.get((Integer) itemText.getTag()).efficiency_ratio;
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取磁铁节点
		if (type == 3) {
			for (int i = 0; i < citList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(citList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ciTie((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}

		// 获取螺丝节点
		if (type == 4) {
			for (int i = 0; i < luoSList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(luoSList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						luoSi((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取电源线节点
		if (type == 5) {
			for (int i = 0; i < lineList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(lineList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						line((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取接头节点
		if (type == 6) {
			for (int i = 0; i < xcjList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(xcjList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						jieTou((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取方管节点
		if (type == 7) {
			for (int i = 0; i < xclList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(xclList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						longGfangG((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取拐角节点
		if (type == 8) {
			for (int i = 0; i < xcgList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(xcgList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						guaiJ((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取平铁边箱节点
		if (type == 9) {
			for (int i = 0; i < ptXcList.size(); i++) {
				// Only entries with isBox == 1 get a row, and the tag still carries their original
				// list index.
				if(ptXcList.get(i).getIsBox()==1) {
					final TextView itemText = new TextView(this);
					itemText.setText(ptXcList.get(i).getGoods_name());
					itemText.setTextSize(16);
					itemText.setTag(i);
					itemText.setTextColor(Color.parseColor("#fafbfc"));
					itemText.setPadding(0, 10, 0, 10);
					itemText.setGravity(Gravity.CENTER);
					TextView textView = new TextView(this);
					textView.setBackgroundColor(Color.parseColor("#fafbfc"));
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					layout.addView(itemText);
					layout.addView(textView, layoutParams);
					itemText.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// A null xiangti throws a NullPointerException here. On the "型材方钢"
							// branch the boxType field is left as it was. The other branch sets it
							// to 2 and passes the module's length and height, after conversion(),
							// along with the chosen index.
							if(xiangti.equals("型材方钢")) {
								boxType((Integer) itemText.getTag(),0);
							}else {
								boxType=2;
								xingTiIs(conversion(molen), conversion(mohei),(Integer) itemText.getTag());
							}
							calculate();
							gPopupWindow.dismiss();
						}
					});
				}
			}
		}
		// 获取防水节点
		if (type == 10) {
			for (int i = 0; i < fangSList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(fangSList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// waterAttr() runs after water() and before calculate(), so the totals use
						// the newly applied waterproofing.
						water((Integer) itemText.getTag());
						waterAttr();
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取风扇节点
		if (type == 11) {
			for (int i = 0; i < fanList.size(); i++) {
				final TextView itemText = new TextView(this);
				itemText.setText(fanList.get(i).getGoods_name());
				itemText.setTextSize(16);
				itemText.setTag(i);
				itemText.setTextColor(Color.parseColor("#fafbfc"));
				itemText.setPadding(0, 10, 0, 10);
				itemText.setGravity(Gravity.CENTER);
				TextView textView = new TextView(this);
				textView.setBackgroundColor(Color.parseColor("#fafbfc"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layout.addView(itemText);
				layout.addView(textView, layoutParams);
				itemText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						fan((Integer) itemText.getTag());
						calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}
		// 获取箱体规格
		if (type == 12) {
			for (int i = 0; i < XT_list.size(); i++) {
				// Only specs with moBoxTag == 1 are offered, and the tag still carries the index
				// into XT_list.
				if(XT_list.get(i).moBoxTag==1) {
					final TextView itemText = new TextView(this);
					itemText.setText(XT_list.get(i).attr_value);
					itemText.setTextSize(16);
					itemText.setTag(i);
					itemText.setTextColor(Color.parseColor("#fafbfc"));
					itemText.setPadding(0, 10, 0, 10);
					itemText.setGravity(Gravity.CENTER);
					TextView textView = new TextView(this);
					textView.setBackgroundColor(Color.parseColor("#fafbfc"));
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					layout.addView(itemText);
					layout.addView(textView, layoutParams);
					itemText.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							boxType=3;
							xiangTiValue((Integer) itemText.getTag());
							calculate();
							gPopupWindow.dismiss();
						}
					});
				}
			}
		}
	}

}
