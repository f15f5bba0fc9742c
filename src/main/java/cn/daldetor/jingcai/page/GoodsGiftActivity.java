/*
 * Shows the gifts of one promotion and sends the user's chosen gifts back to the server. onCreate
 * reads the promotion id and the user id from the "User" preferences, then posts message 1 to
 * mHandler, which starts a GET for the user's promotions. The response keeps only gifts whose
 * act_id matches, fills gBean and binds GiftAdapter. The select-all label and the per-row check
 * boxes share checkALL, giftNum and the adapter's check counter. The confirm button builds giftNum
 * from the checked rows and posts message 2, which sends it in a POST and closes the page on
 * success.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Bean.GiftBean;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 活动赠品页面
 * 
 */
@SuppressLint("HandlerLeak")
public class GoodsGiftActivity extends BaseActivity {

	// 赠品list
	List<GiftBean> gBean;
	// 赠品适配器
	GiftAdapter gfAdapter;
	// 赠品全选按钮
	private TextView giftCheckAll;
	// 返回按钮
	private ImageButton giftbtn;
	// ListView
	private ListView giftlist;
	// 选好了按钮
	private Button goodsgiftBtn;
	// 赠品url
	String giftUrl = AddressData.URLhead + "index.php?c=flow&a=label_favourable&uid=";
	// 选好了url
	String giftToUrl = AddressData.URLhead + "index.php?c=flow&a=add_favourable";
	// 获取传递过来了信息
	SharedPreferences pref;
	// 活动ID
	String act_id = "";
	// 用户ID
	String userId = "";
	// 可以选择赠品的个数
	String checkNum = "";
	// 返回的活动条数
	int giftlength = 0;
	// 赠品数量
	private String giftNum = "";
	// 是否全选
	Boolean checkALL = false;
	// 引用 SharedPreferences
	private SharedPreferences sp;

	/**
	 * Created during construction on the main thread, so handleMessage runs there. Worker threads
	 * only post codes: 1 fetches the gift list, 2 submits the selection, and any other code is
	 * ignored.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			int id = msg.what;
			switch (id) {
			case 1:
				giftList();
				break;
			case 2:
				giftTo();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the window feature cannot be
		// applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goodsgift);
		AppClose.getInstance().addActivity(this);
		// 引用SharedPreferences
		sp = getSharedPreferences("User", MODE_PRIVATE);
		// 初始化控件并且和控件关联
		init();
		// 获取信息
		pref = getSharedPreferences("User", MODE_PRIVATE);
		// 获取活动ID
		act_id = pref.getString("act_id", "");
		// 获取用户ID
		userId = pref.getString("user_id", "");
		// 执行获取赠品信息
		MyThreadPool.submit(new Runnable() {
			// The pooled task only sends a message, so the Volley request in giftList is started
			// from the handler's thread.
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		});
		// 选好了按钮点击事件
		goodsgiftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 获取已选择的赠品
				if (gBean == null) {
					// A tap before the list response has arrived does nothing.
					return;
				}
				int giftSize = gBean.size();
				giftNum = "";
				for (int i = 0; i < giftSize; i++) {
					// Maps the data position to a child index by subtracting the first visible
					// position; with rows 3 to 7 on screen, i = 5 gives child 2. Rows off screen
					// give null and take checkALL instead of a box state.
					View row = giftlist.getChildAt(i - giftlist.getFirstVisiblePosition());
					boolean checked = row == null ? checkALL
							: ((CheckBox) row.findViewById(R.id.giftCBox)).isChecked();
					if (checked) {
						// Each chosen gift adds "id|num,", so ids 7 and 9 with counts 1 and 2 give
						// "7|1,9|2,"; giftTo trims the last comma.
						giftNum = giftNum + gBean.get(i).id.toString() + "|"
								+ gBean.get(i).num.toString() + ",";
					}
				}

				// Nothing is sent when no row counts as checked.
				if (!giftNum.equals("")) {
					MyThreadPool.submit(new Runnable() {
						public void run() {
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);
						}
					});
				}

			}
		});
		// 点击事件
		giftbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Going back writes login2 = false into the shared "User" preferences; commit
				// writes synchronously before the page closes.
				SharedPreferences.Editor ed = sp.edit();
				ed.putBoolean("login2", false);
				ed.commit();
				finish();
			}
		});
	}

	/**
	 * @see 销毁方法
	 */
	@Override
	protected void onDestroy() {
		// The list response checks giftlist and giftCheckAll for null because these fields are
		// cleared here.
		gfAdapter = null;
		gBean = null;
		goodsgiftBtn = null;
		giftCheckAll = null;
		giftlist = null;
		giftbtn = null;
		mHandler = null;
		System.gc();
		super.onDestroy();
	}

	/**
	 * @see 已选择的赠品执行的方法
	 */
	protected void giftTo() {
		Map<String, String> map = new HashMap<String, String>();

		// Drops the trailing comma, so "7|1,9|2," becomes "7|1,9|2".
		if (giftNum.length() > 2) {
			giftNum = giftNum.substring(0, giftNum.length() - 1);
		}

		map.put("uid", userId);
		map.put("act_id", act_id);
		map.put("gift", giftNum);

		// The map becomes a JSON body whose uid, act_id and gift values are all strings.
		JSONObject jsonobject = new JSONObject(map);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, giftToUrl, jsonobject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							String flow = response.getString("errcode");
							String msg = response.getString("errorMessage");
							// An errcode of "1" shows the server's message and keeps the page
							// open; any other value closes it. A missing key throws JSONException
							// and falls to the generic toast.
							if (flow.equals("1")) {
								Toast.makeText(GoodsGiftActivity.this, msg,
										Toast.LENGTH_LONG).show();
							} else {
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(GoodsGiftActivity.this, "提交失败，请稍后重试",
									Toast.LENGTH_LONG).show();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(GoodsGiftActivity.this, "提交失败，请稍后重试",
								Toast.LENGTH_LONG).show();
					}
				});
		// The tag lets the request queue cancel this request by name.
		jsonObjectRequest.setTag("giftTo");
		Myapplication.getHttpQueues().add(jsonObjectRequest);

	}

	/**
	 * @see 获取赠品信息方法
	 */
	protected void giftList() {
		// The user id is appended directly to the query string, after "uid=".
		String URL = giftUrl + userId;
		System.out.println("赠品url:" + URL);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, URL, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// gBean is replaced on every response, so an errcode of "1" still leaves
						// an empty list for the adapter.
						gBean = new ArrayList<GiftBean>();
						try {
							String flow = response.getString("errcode");
							if (flow.equals("1")) {
								String msg = response.getString("errorMessage");
								Toast.makeText(GoodsGiftActivity.this, msg,
										Toast.LENGTH_LONG).show();
							} else {
								// 活动数组
								JSONArray r = response.getJSONArray("data");
								// 活动条数
								giftlength = r.length();
								// Only entries whose act_id equals the stored one contribute. If
								// several match, their gifts are appended in order and checkNum
								// keeps the last limit. If none match, checkNum stays "", which
								// the select-all handler treats as having no limit.
								for (int i = 0; i < giftlength; i++) {
									// 判断返回的activiy与用户选中的是否一致
									if (act_id.equals(r.getJSONObject(i)
											.getString("act_id"))) {
										// 获取可选择的赠品
										checkNum = r.getJSONObject(i)
												.getString("act_type_ext");
										// 可选上限，0为不限
										int checkS = Integer.valueOf(checkNum);
										// 赠品具体信息数组
										JSONArray giftA = r.getJSONObject(i)
												.getJSONArray("gift");
										// 赠品有多少
										int gifts = giftA.length();
										for (int j = 0; j < gifts; j++) {
											// 赠品实体类
											GiftBean gb = new GiftBean();
											gb.id = giftA.getJSONObject(j)
													.getString("id");
											gb.name = giftA.getJSONObject(j)
													.getString("name");
											String nn = giftA.getJSONObject(j)
													.getString("num");
											// Both branches below map a count of "0" to "1" and
											// keep any other count as received, so "3" stays "3".
											// A non-numeric count throws, and the broad catch ends
											// parsing with only the gifts added so far.
											int num = Integer.valueOf(nn);
											// 判断是否有最选择上限
											if (checkS == 0) {
												// 赠品为0个时
												if (num == 0) {
													gb.num = "1";
												} else {
													gb.num = nn;
												}
												// 有选择上限时
											} else {
												if (num == 0) {
													gb.num = "1";
												} else {
													gb.num = nn;
												}
											}
											gb.formated_price = giftA
													.getJSONObject(j).getString(
															"formated_price");
											gBean.add(gb);
										}
									}
								}
							}
						} catch (Exception e) {
							
						}
						// 适配器
						gfAdapter = new GiftAdapter(GoodsGiftActivity.this,
								gBean);
						// The adapter is still built and bound when gBean is empty.
						if (giftlist != null && giftCheckAll != null) {
							// 设置适配器
							giftlist.setAdapter(gfAdapter);
							// 全选按钮点击事件
							giftCheckAll
									.setOnClickListener(new View.OnClickListener() {

										// An empty checkNum (no matching activity) means no limit.
										// When the limit is nonzero and below the gift count,
										// select-all is refused and the
										// gathered selection is cleared. Otherwise each tap
										// toggles checkALL and redraws, so every row takes the new
										// state.
										@Override
										public void onClick(View v) {
											// 判断赠品是否又可变动最大值，判断是否全选
											if (!checkNum.equals("0") && !checkNum.equals("")
													&& gBean.size() > Integer
															.valueOf(checkNum)) {
												// With act_type_ext "2" and three gifts, 3 > 2, so
												// select-all is refused.
												giftNum = "";
												Toast.makeText(
														GoodsGiftActivity.this,
														"抱歉，您最多只能选择"
																+ checkNum
																+ "个赠品",
														Toast.LENGTH_LONG)
														.show();
											} else {
												if (!checkALL) {
													checkALL = true;
													giftCheckAll.setText("取消");
													dataChanged();
												} else {
													checkALL = false;
													giftCheckAll.setText("全选");
													dataChanged();
												}
											}
										}
									});
						}

					}
				}, new Response.ErrorListener() {
					// On a network error gBean stays null, so the confirm button returns early.
					@Override
					public void onErrorResponse(VolleyError error) {
					}

				});
		jsonObjectRequest.setTag("goodsGift");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}

	/**
	 * @see 刷写适配器
	 */
	private void dataChanged() {
		// Resets the selection counter to the full count or to zero to match checkALL.
		// notifyDataSetChanged then rebinds the visible rows, and getView sets each box from
		// checkALL.
		gfAdapter.check = checkALL ? gfAdapter.getCount() : 0;
		gfAdapter.notifyDataSetChanged();
	}

	/**
	 * @see 初始化控件与控件关联
	 */
	private void init() {
		giftbtn = (ImageButton) findViewById(R.id.giftbtn);
		giftlist = (ListView) findViewById(R.id.giftlist);
		goodsgiftBtn = (Button) findViewById(R.id.goodsgiftBtn);
		giftCheckAll = (TextView) findViewById(R.id.giftCheckAll);

	}

	/**
	 * @see 内部类 viewholder
	 * 
	 */
	static class ViewHolder {
		// 赠品名字
		public TextView giftName;
		// 赠品金额
		public TextView giftPrice;
		// 赠品数量
		public TextView giftNum;
		// 赠品复选框
		public CheckBox giftCBox;
	}

	/**
	 * @see 商品赠品适配器
	 * 
	 */
	@SuppressLint("InflateParams")
	public class GiftAdapter extends BaseAdapter {
		// 引用  LayoutInflater
		private LayoutInflater mInflater; // 填充器
		// 赠品list
		private List<GiftBean> mlist;
		// 已选择的赠品
		int check = 0;

		//适配器构造方法
		public GiftAdapter(Context context, List<GiftBean> list) {
			this.mInflater = LayoutInflater.from(context);
			// The adapter keeps the given list itself, and getCount reads its size, so the list
			// must be non-null.
			this.mlist = list;
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// A row is inflated only when no recycled view is offered; its ViewHolder rides in the
			// view's tag to skip repeated lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.goodsgift_item, null);
				holder.giftName = (TextView) convertView.findViewById(R.id.giftName);
				holder.giftPrice = (TextView) convertView
						.findViewById(R.id.giftPrice);
				holder.giftNum = (TextView) convertView.findViewById(R.id.giftNum);
				holder.giftCBox = (CheckBox) convertView
						.findViewById(R.id.giftCBox);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			GiftBean mb = mlist.get(position);
			holder.giftName.setText(mb.name);
			holder.giftNum.setText(mb.num);
			holder.giftPrice.setText(mb.formated_price);
			// The old listener is detached before setChecked, so restoring a recycled row's box
			// does not fire the previous row's listener and shift check.
			holder.giftCBox.setOnCheckedChangeListener(null);
			//判断是否全选
			if (checkALL) {
				//是的话 赠品全部选中
				holder.giftCBox.setChecked(true);
			}else {
				holder.giftCBox.setChecked(false);
			}
			// 赠品 监听复选框
			holder.giftCBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton button,
								boolean ischeck) {
							// 点选的数量加一
							if (ischeck == true) {
								check++;
							}
							// 点选的数量减一
							else {
								// Unchecking any box ends select-all. giftNum is cleared, the
								// label resets, and dataChanged sets check to 0 and redraws every
								// visible row unchecked.
								check--;
								giftNum = "";
								checkALL = false;
								giftCheckAll.setText("全选");
								dataChanged();
							}
							// A limit of 0 means no cap. With a limit of 2, a third tick makes
							// check 3, which is more than 2, so the toast shows while the box
							// stays checked.
							int num = Integer.valueOf(checkNum);
							// 判断赠品是否又可变动最大值，判断是否全选
							if (check > num && num != 0) {
								Toast.makeText(GoodsGiftActivity.this,
										"抱歉，您最多只能选择" + checkNum + "个赠品",
										Toast.LENGTH_LONG).show();
							}
						}
					});
			return convertView;
		}

	}

	/**
	 * @see 退出程序
	 */
	protected void myExit() {
		// Broadcasts the action "ExitApp", then finishes this activity through super.finish().
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		sendBroadcast(intent);
		super.finish();
	}

}
