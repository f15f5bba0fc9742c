/*
 * Lists the current user's after-sale orders from the server and carries out the actions that list
 * rows trigger. onCreate reads the stored user id, wires the back button and row clicks, then
 * calls returngoodsJson. That request rebuilds the list and either creates the adapter or hands it
 * the new list. submitWuliu and cancel each send their own request and, on success, reload the
 * list through returngoodsJson. Every request carries a tag that onDestroy cancels, so no callback
 * runs after the screen is gone.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.ReturngoodsActivityAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ReturngoodsActivityBean;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后申诉：售后单列表。行内按钮经静态 instance 回到这里：submitWuliu 填写退回物流，cancel 取消申请，
 * call 联系客服；点行进入 ReturnActivityMore 查看详情。
 */
public class ReturngoodsActivity extends BaseActivity {

	/**
	 * Set in onCreate so row views can reach this screen; it is null before any instance exists
	 * and after that instance is destroyed, so callers can find it null.
	 */
	public static ReturngoodsActivity instance = null;
	private ImageButton back;
	private ListView listView;
	private TextView empty;
	private ReturngoodsActivityAdapter adapter;
	/**
	 * Replaced, not cleared, on each response; row clicks index into whichever list is current at
	 * that moment.
	 */
	private List<ReturngoodsActivityBean> list = new ArrayList<ReturngoodsActivityBean>();
	private String userId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uc_returngoods);
		AppClose.getInstance().addActivity(this);
		instance = this;
		// With no stored user_id, "0" is sent as uid in every request.
		userId = getSharedPreferences("User", MODE_PRIVATE).getString("user_id", "0");
		back = (ImageButton) findViewById(R.id.uc_returngoods_back);
		listView = (ListView) findViewById(R.id.uc_returngoods_list);
		empty = (TextView) findViewById(R.id.uc_returngoods_ll);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ReturngoodsActivity.this, ReturnActivityMore.class);
				// The position maps into list only while the adapter holds the same list, which it
				// gets at creation or through onDateChange.
				intent.putExtra("back_id", list.get(position).back_id);
				startActivity(intent);
			}
		});
		returngoodsJson();
	}

	/**
	 * 售后单列表
	 */
	public void returngoodsJson() {
		// GET with the user id and a fixed identity=1 in the query string.
		String url = AddressData.URLhead + "?c=shouhou&a=back_order_list&uid=" + userId + "&identity=1";
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject result) {
				// A response that arrives after finish() is dropped so no views of a closing
				// screen are touched.
				if (isFinishing()) {
					return;
				}
				// Starts from an empty list each time, so an error code or "null" data leaves it
				// empty and the empty label shows.
				list = new ArrayList<ReturngoodsActivityBean>();
				try {
					if (result.getString("errcode").equals("1")) {
						Toast.makeText(ReturngoodsActivity.this, result.getString("errorMessage"), Toast.LENGTH_LONG).show();
					} else if (!result.getString("data").equals("null")) {
						JSONArray data = result.getJSONArray("data");
						// Any missing field throws JSONException and ends the loop; rows parsed
						// before it stay in list and are still shown.
						for (int i = 0; i < data.length(); i++) {
							JSONObject o = data.getJSONObject(i);
							ReturngoodsActivityBean bean = new ReturngoodsActivityBean();
							bean.goods_id = o.getString("goods_id");
							bean.goods_name = o.getString("goods_name");
							bean.return_sn = o.getString("return_sn");
							bean.back_id = o.getString("back_id");
							bean.order_id = o.getString("order_id");
							bean.order_sn = o.getString("order_sn");
							bean.goods_number = o.getString("goods_number");
							bean.return_content = o.getString("return_content");
							bean.status_back = o.getString("status_back");
							bean.time = o.getString("add_time");
							bean.back_type = o.getString("back_type");
							bean.invoice_no = o.getString("invoice_no");
							bean.shipping_status = o.getString("shipping_status");
							bean.goods_thumb = o.getString("goods_thumb");
							list.add(bean);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs after the catch as well, so a partly parsed list is still displayed and the
				// empty label reflects its size.
				empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
				// The first response creates the adapter; later reloads pass the new list through
				// onDateChange instead of resetting the ListView.
				if (adapter == null) {
					adapter = new ReturngoodsActivityAdapter(ReturngoodsActivity.this, list);
					listView.setAdapter(adapter);
				} else {
					adapter.onDateChange(list);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Shown for any Volley error, not only timeouts; the current list is left as it
				// was.
				Toast.makeText(ReturngoodsActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		// The tag matches the cancelAll call in onDestroy.
		request.setTag("returngoodsJson");
		Myapplication.getHttpQueues().add(request);
	}

	/**
	 * 填写退回商品的物流公司和单号
	 */
	public void submitWuliu(final String back_id) {
		// The dialog body is built in code: a vertical layout holding the company and
		// tracking-number inputs.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(30, 10, 30, 10);
		final EditText company = new EditText(this);
		company.setHint("物流公司");
		final EditText invoice = new EditText(this);
		invoice.setHint("物流单号");
		layout.addView(company);
		layout.addView(invoice);
		new AlertDialog.Builder(this).setTitle("填写物流信息").setView(layout)
				.setPositiveButton("提交", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String shipping_name = company.getText().toString().trim();
						String invoice_no = invoice.getText().toString().trim();
						// Both inputs are trimmed; if either is blank only a toast appears, and
						// the dialog still closes, so the user must open it again.
						if (shipping_name.equals("") || invoice_no.equals("")) {
							Toast.makeText(ReturngoodsActivity.this, "请填写物流公司和物流单号", Toast.LENGTH_SHORT).show();
							return;
						}
						wuliuPost(back_id, shipping_name, invoice_no);
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Posts the tracking info as a JSON body and reloads the list on success.
	 */
	private void wuliuPost(String back_id, String shipping_name, String invoice_no) {
		String url = AddressData.URLhead + "?c=shouhou&a=back_shipping";
		JSONObject post = new JSONObject();
		try {
			post.put("uid", userId);
			post.put("back_id", back_id);
			post.put("shipping_name", shipping_name);
			post.put("invoice_no", invoice_no);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, post, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject result) {
				try {
					// errcode "1" means failure with the server's message; any other value counts
					// as success. A missing errcode throws, which is only printed.
					if (result.getString("errcode").equals("1")) {
						Toast.makeText(ReturngoodsActivity.this, result.getString("errorMessage"), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(ReturngoodsActivity.this, "物流信息提交成功!", Toast.LENGTH_LONG).show();
						returngoodsJson();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(ReturngoodsActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			}
		});
		request.setTag("returngoodsWuliu");
		Myapplication.getHttpQueues().add(request);
	}

	/**
	 * 取消售后申请
	 */
	public void cancel(final String back_id) {
		new AlertDialog.Builder(this).setMessage("确定取消该售后申请吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// back_id is appended to the query string as given.
						String url = AddressData.URLhead + "?c=shouhou&a=cancel_back_order&back_id=" + back_id;
						JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject result) {
								try {
									if (result.getString("errcode").equals("1")) {
										Toast.makeText(ReturngoodsActivity.this, result.getString("errorMessage"), Toast.LENGTH_LONG).show();
									} else {
										Toast.makeText(ReturngoodsActivity.this, "取消售后申请操作成功!", Toast.LENGTH_LONG).show();
										// Reloads the list so the cancelled order's new status
										// shows.
										returngoodsJson();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(ReturngoodsActivity.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
							}
						});
						request.setTag("returngoodsCancel");
						Myapplication.getHttpQueues().add(request);
					}
				}).setNegativeButton("返回", null).show();
	}

	/**
	 * 联系客服
	 */
	public void call() {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000-00000000"));
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Cancelling by tag keeps Volley from delivering responses to this destroyed activity.
		Myapplication.getHttpQueues().cancelAll("returngoodsJson");
		Myapplication.getHttpQueues().cancelAll("returngoodsWuliu");
		Myapplication.getHttpQueues().cancelAll("returngoodsCancel");
		if (back != null) {
			back.setOnClickListener(null);
			listView.setOnItemClickListener(null);
		}
		// A newer instance of this screen may already have replaced instance, so it is cleared
		// only when it still points here.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
