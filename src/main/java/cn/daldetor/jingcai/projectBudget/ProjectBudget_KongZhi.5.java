package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PX;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_kongzhiBean;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ProjectBudget_KongZhi extends BaseActivity {

	private LinearLayout layout, t2_LL, t4LL, tBP4LL;
	private LinearLayout  tBP2_LL, netLine_LL,netLineYLL;
	private TextView t1_2, t1_4, t1_10, t2_2, t2_4, t2_10, t3_2, t3_4, t3_10,
			t4_2, t4_4, t4_10, t5_2, t5_4, t5_6, t5_8, t5_10, t5_12;
	private TextView tBP1_2, tBP1_4, tBP1_10, tBP2_2, tBP2_4, tBP2_10, tBP3_2,
			tBP3_4, tBP3_10, tBP4_2, tBP4_4, tBP4_10;
	private List<ProjectBudget_PX> pxlists = new ArrayList<ProjectBudget_PX>();
	private List<ProjectBudget_PX> pxlistsY = new ArrayList<ProjectBudget_PX>();
	private List<ProjectBudget_PX> pxlistsYF = new ArrayList<ProjectBudget_PX>();

	private List<ProjectBudget_kongzhiBean> Flist, Jlist, YFlist, YJlist, Qlist;
	private PopupWindow gPopupWindow;
	private double PTpixelAll;

	private String interF,Fgoodsid;
	private String FBname, fbrandN, Fprice, FpixelL, FpixelH, pixel_num, Fguige,
			Fxb, Fpower;
	private String Jgoodsid, JBname, Jprice, zlprice, JpixelL, JpixelH,
			JpixelAll, interWay, interNum, Jxb, Jpower;
	private String FYgoodsid, FYbname, YfbrandN, YFprice, YFpixelL, YFpixelH,
			YFpower, YFxb;
	private String JYgoodsid, JYbname, YJprice, YJpixelL, YJpixelH, YJpixelAll,
			YinterNum, YJpower, YJxb;
	private String Qgoodsid, Qbname;

	// Builds and shows a drop-down of goods under the given view; num picks the list and the row
	// it fills (1 Flist, 2 Jlist, 3 YFlist, 4 YJlist, 5 Qlist). Any other num shows an empty
	// popup. A new popup is built on every call and stored in gPopupWindow, so each row's click
	// dismisses the latest one. The list used must be loaded first, and for num 2 and 4 interF
	// must be non-null, or this throws.
	@SuppressLint("InflateParams")
	private void goodsShowWindow(View view, int num) {
		View goodsV = LayoutInflater.from(this)
				.inflate(R.layout.shopgoods, null);
		LinearLayout ll = (LinearLayout) goodsV.findViewById(R.id.projectLL);

		// The popup takes the width of layout, not of the tapped view, so every list lines up with
		// the same container.
		gPopupWindow = new PopupWindow(goodsV, layout.getWidth(),
				LayoutParams.WRAP_CONTENT, true);

		gPopupWindow.setFocusable(true);
		gPopupWindow.setOutsideTouchable(true);
		// A background drawable is what lets outside-touch dismissal work on older platform
		// versions; without it the popup may only close on a row click.
		gPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];

		view.getLocationOnScreen(location);
		// The vertical offset adds layout's height, not view's, so the popup opens under the
		// container even when the tapped view is shorter.
		gPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
				location[1] + layout.getHeight());

		if (num == 1) {
			for (int i = 0; i < Flist.size(); i++) {
				TextView tv = new TextView(this);

				// Above 600000 in PTpixelAll, only rows flagged isCardChoice are offered and
				// "千兆网卡" is left out; at or below it, every row is listed.
				if (PTpixelAll > 600000) {
					if (!Flist.get(i).goods_name.equals("千兆网卡")) {
						if (Flist.get(i).isCardChoice) {
							tv.setText(Flist.get(i).goods_name);
							tv.setTextSize(16);
							// The tag holds the index in the full list, not the position in the
							// popup, so filtered rows still map back to the right item.
							tv.setTag(i);
							tv.setTextColor(Color.parseColor("#fafbfc"));
							tv.setPadding(0, 10, 0, 10);

							TextView tv2 = new TextView(this);
							tv2.setBackgroundColor(Color.parseColor("#fafbfc"));
							LayoutParams params = new LayoutParams(
									LayoutParams.MATCH_PARENT, 1);

							ll.addView(tv);
							ll.addView(tv2, params);// 间隔线
						}
					}
				} else {
					tv.setText(Flist.get(i).goods_name);
					tv.setTextSize(16);
					tv.setTag(i);
					tv.setTextColor(Color.parseColor("#fafbfc"));
					tv.setPadding(0, 10, 0, 10);

					TextView tv2 = new TextView(this);
					tv2.setBackgroundColor(Color.parseColor("#fafbfc"));
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT, 1);

					ll.addView(tv);
					ll.addView(tv2, params);// 间隔线
				}

				// The listener is set even on rows that failed the filter, but those rows are
				// never added, so it never fires and their missing tag is never read.
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Fgoodsid = Flist.get((Integer) tv.getTag()).goods_id;
						FBname = Flist.get((Integer) tv.getTag()).brand_name;
						fbrandN = Flist.get((Integer) tv.getTag()).brand_name
								.toString();

						t1_2.setText(Flist.get((Integer) tv.getTag()).goods_name
								.toString());
						t1_4.setText(
								Flist.get((Integer) tv.getTag()).pixel_L
										.toString()
										+ "*"
										+ Flist.get((Integer) tv.getTag()).pixel_H
												.toString());
						Fprice = Flist.get((Integer) tv.getTag()).shop_price
								.toString();
						t1_10.setText(Fprice);

						FpixelL = Flist.get((Integer) tv.getTag()).pixel_L
								.toString();
						FpixelH = Flist.get((Integer) tv.getTag()).pixel_H
								.toString();
						pixel_num = Flist.get((Integer) tv.getTag()).pixel_all
								+ "";
						Fguige = Flist.get((Integer) tv.getTag()).guige
								.toString();
						Fxb = Flist.get((Integer) tv.getTag()).efficiency_ratio
								.toString();
						Fpower = Flist.get((Integer) tv.getTag()).power
								.toString();

						tBP1_2.setText(t1_2.getText().toString());
						tBP1_4.setText(t1_4.getText().toString());
						tBP1_10.setText(t1_10.getText().toString());

						// An empty interface_mode_f shows the second row and its network line; any
						// other value hides them.
						if (Flist.get((Integer) tv.getTag()).interface_mode_f
								.toString().equals("")) {
							t2_LL.setVisibility(View.VISIBLE);
							tBP2_LL.setVisibility(View.VISIBLE);
							netLine_LL.setVisibility(View.VISIBLE);
						} else {
							t2_LL.setVisibility(View.GONE);
							tBP2_LL.setVisibility(View.GONE);
							netLine_LL.setVisibility(View.GONE);
						}
						// Jdata runs before the totals are rebuilt, and pxlists is emptied first
						// so Calculate starts from nothing instead of appending to the old rows.
						Jdata();
						pxlists.clear();
						Calculate();
						gPopupWindow.dismiss();
					}
				});
			}
		}

		if (num == 2) {
			// Interface code "08" is matched against rows whose interface_mode_f is "50"; for any
			// other code the row must carry the same code as interF.
			if (interF.equals("08")) {
				for (int i = 0; i < Jlist.size(); i++) {
					TextView tv = new TextView(this);

					// This test reads the displayed name in t1_2, not a stored id. When it is
					// "千兆网卡", brand and isCardChoice are not checked.
					if (t1_2.getText().toString().equals("千兆网卡")) {
						if (Jlist.get(i).interface_mode_f.equals("50")) {

							tv.setText(Jlist.get(i).goods_name);
							tv.setTextSize(16);
							tv.setTag(i);
							tv.setTextColor(Color.parseColor("#fafbfc"));
							tv.setPadding(0, 10, 0, 10);

							TextView tv2 = new TextView(this);
							tv2.setBackgroundColor(Color.parseColor("#fafbfc"));
							LayoutParams params = new LayoutParams(
									LayoutParams.MATCH_PARENT, 1);

							ll.addView(tv);
							ll.addView(tv2, params);// 间隔线
						}
					} else {
						if (Jlist.get(i).isCardChoice) {
							// fbrandN is only set by a num 1 click; until then it is null, equals
							// returns false, and this branch lists nothing.
							if (Jlist.get(i).brand_name.equals(fbrandN)) {
								if (Jlist.get(i).interface_mode_f.equals("50")) {
									tv.setText(Jlist.get(i).goods_name);
									tv.setTextSize(16);
									tv.setTag(i);
									tv.setTextColor(Color.parseColor("#fafbfc"));
									tv.setPadding(0, 10, 0, 10);

									TextView tv2 = new TextView(this);
									tv2.setBackgroundColor(Color
											.parseColor("#fafbfc"));
									LayoutParams params = new LayoutParams(
											LayoutParams.MATCH_PARENT, 1);

									ll.addView(tv);
									ll.addView(tv2, params);// 间隔线
								}
							}

						}
					}

					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Jgoodsid = Jlist.get((Integer) tv.getTag()).goods_id;
							JBname = Jlist.get((Integer) tv.getTag()).brand_name;
							t2_2.setText(Jlist.get((Integer) tv.getTag()).goods_name
									.toString());
							t2_4.setText(
									Jlist.get((Integer) tv.getTag()).pixel_L
											.toString()
											+ "*"
											+ Jlist.get((Integer) tv.getTag()).pixel_H
													.toString());
							Jprice = Jlist.get((Integer) tv.getTag()).shop_price
									.toString();
							// zlprice gets the same shop_price as Jprice at the moment of
							// selection.
							zlprice = Jlist.get((Integer) tv.getTag()).shop_price
									.toString();
							t2_10.setText(Jprice);

							JpixelL = Jlist.get((Integer) tv.getTag()).pixel_L
									.toString();
							JpixelH = Jlist.get((Integer) tv.getTag()).pixel_H
									.toString();
							JpixelAll = Jlist.get((Integer) tv.getTag()).pixel_num
									.toString();
							interWay = Jlist.get((Integer) tv.getTag()).interface_mode_f
									.toString();// 接口方式
							interNum = Jlist.get((Integer) tv.getTag()).interface_mode_num
									.toString();// 接口数量
							Jxb = Jlist.get((Integer) tv.getTag()).efficiency_ratio
									.toString();
							Jpower = Jlist.get((Integer) tv.getTag()).power
									.toString();

							tBP2_2.setText(t2_2.getText().toString());
							tBP2_4.setText(t2_4.getText().toString());
							tBP2_10.setText(t2_10.getText().toString());

							pxlists.clear();
							Calculate();
							gPopupWindow.dismiss();
						}
					});
				}

			} else {

				// Same as the "08" branch above, except that rows are matched on interF itself.
				for (int i = 0; i < Jlist.size(); i++) {
					TextView tv = new TextView(this);

					if (t1_2.getText().toString().equals("千兆网卡")) {
						if (Jlist.get(i).interface_mode_f.equals(interF)) {

							tv.setText(Jlist.get(i).goods_name);
							tv.setTextSize(16);
							tv.setTag(i);
							tv.setTextColor(Color.parseColor("#fafbfc"));
							tv.setPadding(0, 10, 0, 10);

							TextView tv2 = new TextView(this);
							tv2.setBackgroundColor(Color.parseColor("#fafbfc"));
							LayoutParams params = new LayoutParams(
									LayoutParams.MATCH_PARENT, 1);

							ll.addView(tv);
							ll.addView(tv2, params);// 间隔线
						}
					} else {
						if (Jlist.get(i).isCardChoice) {
							if (Jlist.get(i).brand_name.equals(fbrandN)) {
								if (Jlist.get(i).interface_mode_f
										.equals(interF)) {
									tv.setText(Jlist.get(i).goods_name);
									tv.setTextSize(16);
									tv.setTag(i);
									tv.setTextColor(Color.parseColor("#fafbfc"));
									tv.setPadding(0, 10, 0, 10);

									TextView tv2 = new TextView(this);
									tv2.setBackgroundColor(Color
											.parseColor("#fafbfc"));
									LayoutParams params = new LayoutParams(
											LayoutParams.MATCH_PARENT, 1);

									ll.addView(tv);
									ll.addView(tv2, params);// 间隔线
								}
							}

						}
					}

					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							Jgoodsid = Jlist.get((Integer) tv.getTag()).goods_id;
							JBname = Jlist.get((Integer) tv.getTag()).brand_name;
							t2_2.setText(Jlist.get((Integer) tv.getTag()).goods_name
									.toString());
							t2_4.setText(
									Jlist.get((Integer) tv.getTag()).pixel_L
											.toString()
											+ "*"
											+ Jlist.get((Integer) tv.getTag()).pixel_H
													.toString());
							Jprice = Jlist.get((Integer) tv.getTag()).shop_price
									.toString();
							zlprice = Jlist.get((Integer) tv.getTag()).shop_price
									.toString();
							t2_10.setText(Jprice);

							JpixelL = Jlist.get((Integer) tv.getTag()).pixel_L
									.toString();
							JpixelH = Jlist.get((Integer) tv.getTag()).pixel_H
									.toString();
							JpixelAll = Jlist.get((Integer) tv.getTag()).pixel_num
									.toString();
							interWay = Jlist.get((Integer) tv.getTag()).interface_mode_f
									.toString();// 接口方式
							interNum = Jlist.get((Integer) tv.getTag()).interface_mode_num
									.toString();// 接口数量
							Jxb = Jlist.get((Integer) tv.getTag()).efficiency_ratio
									.toString();
							Jpower = Jlist.get((Integer) tv.getTag()).power
									.toString();

							tBP2_2.setText(t2_2.getText().toString());
							tBP2_4.setText(t2_4.getText().toString());
							tBP2_10.setText(t2_10.getText().toString());

							pxlists.clear();
							Calculate();
							gPopupWindow.dismiss();
						}
					});
				}
			}
		}

		if (num == 3) {

			for (int i = 0; i < YFlist.size(); i++) {

				// Only isCardChoice rows get a view and a listener here; the tag still holds the
				// full-list index.
				if (YFlist.get(i).isCardChoice) {
					TextView tv = new TextView(this);

					tv.setText(YFlist.get(i).goods_name);
					tv.setTextSize(16);
					tv.setTag(i);
					tv.setTextColor(Color.parseColor("#fafbfc"));
					tv.setPadding(0, 10, 0, 10);

					TextView tv2 = new TextView(this);
					tv2.setBackgroundColor(Color.parseColor("#fafbfc"));
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT, 1);

					ll.addView(tv);
					ll.addView(tv2, params);// 间隔线

					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							FYgoodsid = YFlist.get((Integer) tv.getTag()).goods_id;
							FYbname = YFlist.get((Integer) tv.getTag()).brand_name;
							YfbrandN = YFlist.get((Integer) tv.getTag()).brand_name
									.toString();

							t3_2.setText(YFlist.get((Integer) tv.getTag()).goods_name
									.toString());
							t3_4.setText(
									YFlist.get((Integer) tv.getTag()).pixel_L
											.toString()
											+ "*"
											+ YFlist.get((Integer) tv.getTag()).pixel_H
													.toString());
							YFprice = YFlist.get((Integer) tv.getTag()).shop_price
									.toString();
							t3_10.setText(YFprice);

							YFpixelL = YFlist.get((Integer) tv.getTag()).pixel_L
									.toString();
							YFpixelH = YFlist.get((Integer) tv.getTag()).pixel_H
									.toString();
							YFpower = YFlist.get((Integer) tv.getTag()).power
									.toString();
							YFxb = YFlist.get((Integer) tv.getTag()).efficiency_ratio;

							tBP3_2.setText(t3_2.getText().toString());
							tBP3_4.setText(t3_4.getText().toString());
							tBP3_10.setText(t3_10.getText().toString());

							// An empty interface_mode_f shows the fourth row and its network line;
							// any other value hides them.
							if (YFlist.get((Integer) tv.getTag()).interface_mode_f
									.toString().equals("")) {
								t4LL.setVisibility(View.VISIBLE);
								tBP4LL.setVisibility(View.VISIBLE);
								netLineYLL.setVisibility(View.VISIBLE);
							} else {
								t4LL.setVisibility(View.GONE);
								tBP4LL.setVisibility(View.GONE);
								netLineYLL.setVisibility(View.GONE);
							}

							// YJdata runs first, and both pxlistsY and pxlistsYF are emptied, so
							// YCalculate rebuilds them from scratch.
							YJdata();
							pxlistsY.clear();
							pxlistsYF.clear();
							YCalculate();
							gPopupWindow.dismiss();
						}
					});
				}
			}
		}

		if (num == 4) {
			// This uses the same interF and the same "08" to "50" mapping as num 2. Unlike num 2,
			// there is no "千兆网卡" bypass.
			if (interF.equals("08")) {
				for (int i = 0; i < YJlist.size(); i++) {

					if (YJlist.get(i).isCardChoice) {
						// YfbrandN comes from a num 3 click; before that it is null and no row
						// matches.
						if (YJlist.get(i).brand_name.equals(YfbrandN)) {
							if (YJlist.get(i).interface_mode_f.equals("50")) {
								TextView tv = new TextView(this);

								tv.setText(YJlist.get(i).goods_name);
								tv.setTextSize(16);
								tv.setTag(i);
								tv.setTextColor(Color.parseColor("#fafbfc"));
								tv.setPadding(0, 10, 0, 10);

								TextView tv2 = new TextView(this);
								tv2.setBackgroundColor(Color
										.parseColor("#fafbfc"));
								LayoutParams params = new LayoutParams(
										LayoutParams.MATCH_PARENT, 1);

								ll.addView(tv);
								ll.addView(tv2, params);// 间隔线

								tv.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										JYgoodsid = YJlist
												.get((Integer) tv.getTag()).goods_id;
										JYbname = YJlist
												.get((Integer) tv.getTag()).brand_name;

										t4_2
												.setText(YJlist
														.get((Integer) tv
																.getTag()).goods_name
														.toString());
										t4_4
												.setText(
														YJlist.get((Integer) tv
																.getTag()).pixel_L
																.toString()
																+ "*"
																+ YJlist.get(
																		(Integer) tv
																				.getTag()).pixel_H
																		.toString());
										YJprice = YJlist
												.get((Integer) tv.getTag()).shop_price
												.toString();
										t4_10.setText(YJprice);

										YJpixelL = YJlist
												.get((Integer) tv.getTag()).pixel_L
												.toString();
										YJpixelH = YJlist
												.get((Integer) tv.getTag()).pixel_H
												.toString();
										YJpixelAll = YJlist
												.get((Integer) tv.getTag()).pixel_num;
										YinterNum = YJlist
												.get((Integer) tv.getTag()).interface_mode_num
												.toString();
										YJpower = YJlist
												.get((Integer) tv.getTag()).power
												.toString();
										YJxb = YJlist
												.get((Integer) tv.getTag()).efficiency_ratio;

										tBP4_2
												.setText(t4_2
														.getText().toString());
										tBP4_4.setText(t4_4
												.getText().toString());
										tBP4_10.setText(t4_10
												.getText().toString());

										pxlistsY.clear();
										pxlistsYF.clear();
										YCalculate();
										gPopupWindow.dismiss();

									}
								});
							}
						}
					}
				}

			} else {
				for (int i = 0; i < YJlist.size(); i++) {

					if (YJlist.get(i).isCardChoice) {
						if (YJlist.get(i).brand_name.equals(YfbrandN)) {
							if (YJlist.get(i).interface_mode_f.equals(interF)) {
								TextView tv = new TextView(this);

								tv.setText(YJlist.get(i).goods_name);
								tv.setTextSize(16);
								tv.setTag(i);
								tv.setTextColor(Color.parseColor("#fafbfc"));
								tv.setPadding(0, 10, 0, 10);

								TextView tv2 = new TextView(this);
								tv2.setBackgroundColor(Color
										.parseColor("#fafbfc"));
								LayoutParams params = new LayoutParams(
										LayoutParams.MATCH_PARENT, 1);

								ll.addView(tv);
								ll.addView(tv2, params);// 间隔线

								tv.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										JYgoodsid = YJlist
												.get((Integer) tv.getTag()).goods_id;
										JYbname = YJlist
												.get((Integer) tv.getTag()).brand_name;

										t4_2
												.setText(YJlist
														.get((Integer) tv
																.getTag()).goods_name
														.toString());
										t4_4
												.setText(
														YJlist.get((Integer) tv
																.getTag()).pixel_L
																.toString()
																+ "*"
																+ YJlist.get(
																		(Integer) tv
																				.getTag()).pixel_H
																		.toString());
										YJprice = YJlist
												.get((Integer) tv.getTag()).shop_price
												.toString();
										t4_10.setText(YJprice);

										YJpixelL = YJlist
												.get((Integer) tv.getTag()).pixel_L
												.toString();
										YJpixelH = YJlist
												.get((Integer) tv.getTag()).pixel_H
												.toString();
										YJpixelAll = YJlist
												.get((Integer) tv.getTag()).pixel_num;
										YinterNum = YJlist
												.get((Integer) tv.getTag()).interface_mode_num
												.toString();
										YJpower = YJlist
												.get((Integer) tv.getTag()).power
												.toString();
										YJxb = YJlist
												.get((Integer) tv.getTag()).efficiency_ratio;

										tBP4_2
												.setText(t4_2
														.getText().toString());
										tBP4_4.setText(t4_4
												.getText().toString());
										tBP4_10.setText(t4_10
												.getText().toString());

										pxlistsY.clear();
										pxlistsYF.clear();
										YCalculate();
										gPopupWindow.dismiss();

									}
								});
							}
						}
					}
				}
			}
		}

		// Every Qlist row is listed with no filter.
		if (num == 5) {
			for (int i = 0; i < Qlist.size(); i++) {
				TextView tv = new TextView(this);

				tv.setText(Qlist.get(i).goods_name);
				tv.setTextSize(16);
				tv.setTag(i);
				tv.setTextColor(Color.parseColor("#fafbfc"));
				tv.setPadding(0, 10, 0, 10);

				// No separator line is added here, unlike the other lists.
				ll.addView(tv);

				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Qgoodsid = Qlist.get((Integer) tv.getTag()).goods_id;
						Qbname = Qlist.get((Integer) tv.getTag()).brand_name;
						t5_2.setText(Qlist.get((Integer) tv.getTag()).goods_name);
						t5_4.setText(
								Qlist.get((Integer) tv.getTag()).pixel_L
										.toString()
										+ "*"
										+ Qlist.get((Integer) tv.getTag()).pixel_H
												.toString());
						// Picking an item resets the unit to "个" and the quantity to 1, so both
						// price cells get the same shop_price.
						t5_6.setText("个");
						t5_8.setText("1");
						t5_10
								.setText(Qlist.get((Integer) tv.getTag()).shop_price);
						t5_12
								.setText(Qlist.get((Integer) tv.getTag()).shop_price);
						// allPrice runs after the row is filled, so the grand total picks up the
						// new price.
						allPrice();
						gPopupWindow.dismiss();
					}
				});
			}
		}
	}
}
