/*
 * Runs the checkout page. It loads the user's address, shipping and payment options, coupons,
 * goods list and gift activities from the server, lets the user pick shipping, payment and coupon,
 * shows the resulting amounts and posts the order. Choices and shown prices are kept in the "User"
 * preferences, so they survive a trip to the gift page; they are cleared on back or after a
 * successful order. Worker-pool runnables only post handler messages (1 reloads everything, 3 and
 * 4 re-price), so every request and view change runs on the main thread. Shipping and payment
 * picks are checked against each other; coupon picks are priced locally.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.AccountAdapter;
import cn.daldetor.jingcai.page.Adapter.GiftCartAdapter;
import cn.daldetor.jingcai.page.Bean.AccountBean;
import cn.daldetor.jingcai.page.Bean.CouponsBean;
import cn.daldetor.jingcai.page.Bean.DistributionAndPayBean;
import cn.daldetor.jingcai.page.Bean.GiftCartBean;
import cn.daldetor.jingcai.page.Bean.PaymentBean;
import cn.daldetor.jingcai.page.usercenter.MoreordersActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "InflateParams", "ShowToast" })
public class AccountActivity extends BaseActivity {

	private ScrollView scrollview;
	// The spllexpand panels are the collapsible bodies that linearlayoutBtn shows and hides;
	// onDestroy sets them back to visible before dropping them.
	private LinearLayout lladdress, spllexpand1, spllexpand2, spllexpand3,
			spllexpand4, spllexpand5;
	// The spText layouts are the clickable section headers. The re rows are price lines whose
	// visibility initview, TotalPrice and the payment grid switch, depending on deposit, discount
	// and coupon.
	private RelativeLayout spTextDistribution, spTextPay, spTextDiscount,
			spTextList, spTextPS, reCoupons, reShipfee, reDeposit, reDisc,
			reShipDee;
	private ImageButton accountbackbtn;
	private Button chooseBtn, payChooseBtn, spAccountMsg;
	private ListView spAccountList, giftcartList;
	private View apllview1, apllview2, apllview3;
	private GridView spGridViewDistribution, spGridViewPay, spGridViewCoupons;
	// spPriceD shows the amount due. Settlement reads its text back as the order price, so its
	// "¥…元" form matters there.
	private TextView spAccountAdrName, spAccountAdrId, spAccountAdrPhone,
			spTextListNum, spPriceM, spPriceD, spPriceCoupons, spPriceShipfee,
			spPriceShipdee, spPriceDeposit, spPriceDisc, reShipDeeText;
	private ImageView spcImg2, spcImg3, spcImg4, spcImg5, spcImg6;
	private EditText spAccountSpEditPS;

	private GiftCartAdapter gcAdapter;
	private AccountAdapter accountAdapter;
	// These three are inner adapters. Each one highlights the row whose position equals dId, pId
	// or cId.
	private DistributionAdapter distributionAdapter;
	private PaymentAdapter paymentAdapter;
	private CouponsAdapter couponsAdapter;

	// Each response handler replaces its backing list with a fresh ArrayList, and the grid click
	// listeners index into the current list by position.
	private List<GiftCartBean> giftBean;
	private List<AccountBean> ListBean;
	private List<DistributionAndPayBean> DAPBean;
	private List<PaymentBean> PBean;
	private List<CouponsBean> couponsBean;

	// pref is the "User" preferences file and edtior is its single editor. Each group of puts or
	// removes is followed by a commit.
	private SharedPreferences pref;
	private SharedPreferences.Editor edtior;
	// The loading dialog built by dialog(). It is shown on create, on submit and on a coupon pick,
	// and it is dismissed by the goods-list, order and shipping-failure callbacks.
	protected Dialog dialog;

	// 《基本信息》
	private String listUrl = "",
			userAdrUrl = AddressData.URLhead + "index.php?c=user&a=useradr&uid=",
			DAPurl = AddressData.URLhead + "index.php?c=flow&a=payandship&uid=",
			settlementUrl = AddressData.URLhead + "index.php?c=flow&a=done_two",
			TotalUrlPay = AddressData.URLhead + "index.php?c=flow&a=change_status_two&t=payment&pid=",
			TotalUrlDis = AddressData.URLhead + "index.php?c=flow&a=change_status_two&t=shipping&sid=",
			giftUrl = AddressData.URLhead + "index.php?c=flow&a=label_favourable&uid=",
			deleteUrl = AddressData.URLhead + "index.php?c=flow&a=drop_goods&uid=",
			tPrice = "¥0.00元", amount = "0",
			userId = "", dPrice = "0", dPriceF = "￥0.00元", addressId = "";
	// 《配送，支付， 优惠卷， 其他》《位置id》
	private String shipping = "", payment = "", bonus_id = "0", postscript = "",
			payments = "", couponPrice = "0";
	// 费用信息
	private String deposit = "0", depositF = "¥0.00元", shipfee = "¥0.00元",
			shipDee = "", shipDeeF = "¥0.00元";
	// 购买方式
	private String rec_type = "0";
	// The cart value read from preferences. It is sent as is in the order map and is wrapped in
	// cartsJo as the POST body for pricing, coupons and the goods list.
	private String carts;
	// The name of the chosen payment, passed to the success page as Pname2. It stays null until a
	// payment row is tapped.
	private String pt;
	// The last mode passed to TotalPrice: "d" after a shipping change, "p" after a payment change.
	private String key = "";
	// The support_cod value of the chosen shipping row. Shipping id 250 forces it to "0".
	private String isShip = "";
	// 《临时数据存储》
	private JSONObject cartsJo;
	//《改变的价格》
	private float price;
	// 配送、支付、优惠券列表中选中的位置
	private int dId=0, pId=0, cId=0;
	//从哪个页面过来
	private String fromtype = "";
	//订单信息
	private String rec_id="";
	// These group-buy values are read in initview (default "0") and copied unchanged into the
	// order map.
	private String is_sponsor = "";
	private String group_buy_order = "";
	private String extension_id = "";
	
	// isTrue guards the submit button. The button clears it before calling Settlement, and each
	// failure path sets it back, so repeated taps while an order is pending only show a toast.
	private Boolean gift = false,isTrue=true;
	// Distribution sets this when the stored shipping id appears in the server list. When it is
	// false, the stored shipping choice is dropped.
	boolean logisticeYN = false; 
	// isChecked marks a chosen shipping whose support_cod is "0". isChecked2 marks a chosen
	// payment of 6 or 9 that did not come from 12. Each one blocks the clashing pick in the other
	// grid.
	private Boolean isChecked = false,isChecked2 = false;
	
	// accGoodsList sets this to "1" once it lists a gift item. It is sent with the order only when
	// a coupon is chosen.
	private String is_gift = "0";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sp_account);
		AppClose.getInstance().addActivity(this);  

		// dialog() must run before show(), because it creates the Dialog object. The dialog stays
		// up until the goods list or an error callback dismisses it.
		dialog();
		dialog.show();
		
		// initview must run before linearlayoutBtn and the listeners below. It binds the view
		// fields they use and sets up pref and edtior.
		initview();

		linearlayoutBtn();

		spAccountMsg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Settlement sets the flag back on every early return or failure. After a
				// successful order the activity finishes, so the flag stays cleared.
				if(isTrue){
					isTrue = false;
					Settlement();
				}else{
					Toast.makeText(AccountActivity.this, "订单已提交", Toast.LENGTH_LONG).show();
				}
				
			}
		});

		accountbackbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This removes the per-order keys that initview restores. spID and spT are not
				// removed, so the shipping choice carries over to the next checkout.
				edtior.remove("pID");
				edtior.remove("bID");
				edtior.remove("postscript");
				edtior.remove("bT");
				edtior.remove("pT");
				edtior.remove("pricenew");
				edtior.remove("spPriceDnew");
				edtior.remove("spPriceDiscnew");
				edtior.remove("spPriceShipdeenew");
				edtior.remove("spPriceShipfeenew");
				edtior.remove("spPriceDepositnew");
				edtior.commit();
				finish();
			}
		});

	}

	@Override
	protected void dialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.loading, null);// 获得自定义布局

		dialog = new Dialog(this, R.style.MyLoading);
		dialog.setContentView(v);
		dialog.setCancelable(false);// 设置是否可以通过点击Back键取消
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		WindowManager.LayoutParams p = dialog.getWindow()
				.getAttributes();
		// The loading dialog is a square one third of the screen width. On a display 1080 pixels
		// wide it is 360 by 360.
		p.height = p.width = width / 3;
		dialog.getWindow().setAttributes(p);
	}

	// 对返回金钱的判断
	private String Price(String num) {
		
		// This is a text comparison with "0". "-3.5" sorts before "0" because '-' comes before
		// '0', so it returns "0". Positive text is rounded half up to two places: "12.345" gives
		// "12.35" and "0.004" gives "0.00". Callers pass a float's text.
		if (num.compareTo("0")<=0) {
			num = "0";
		}else{
			BigDecimal b = new BigDecimal(num);
			num = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		}
		
		return num;
	}

	// Asks the server to price the order for the current shipping ("d") or payment ("p") and
	// redraws the price block. Only the "p" path refreshes the deposit fields; the "d" path keeps
	// the deposit last received. It is run from messages 3 and 4.
	private void TotalPrice(final String keyVelue) {
		String tUrl ="";
		if (keyVelue.equals("d")) {
			tUrl = TotalUrlDis+shipping+"&uid="+userId+"&aid="+addressId+"&rec_type="+rec_type;
		} else if (keyVelue.equals("p")) {
			// A pick of id 12 is held as payment "9" with payments "12", and the server is given
			// 12. So choosing 12 sends pid=12, while the deposit rules below see payment 9.
			if (payments.equals("12")) {
				tUrl = TotalUrlPay+payments+"&uid="+userId+"&aid="+addressId+"&sid="+shipping+"&rec_type="+rec_type;	
			}else{
				tUrl = TotalUrlPay+payment+"&uid="+userId+"&aid="+addressId+"&sid="+shipping+"&rec_type="+rec_type;			
			}
		}
		
		System.out.println("计算总价"+tUrl);
		
		
		// 第一步请求计算价格
		JsonObjectRequest jr = new JsonObjectRequest(Method.POST, tUrl,
				cartsJo, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						try {
							reCoupons.setVisibility(View.VISIBLE);
							
							// data arrives as a string that holds JSON, hence the second parse. A
							// missing key throws and is caught at the end, which leaves the
							// display partly updated.
							String data = arg0.getString("data");
							JSONObject job = new JSONObject(data);
							amount = job.getString("amount");
							shipfee = job.getString("shipping_fee_formated");
							if (keyVelue.equals("p")) {
								
								deposit = job.getString("dingjin");
								depositF = job.getString("dingjin_formated");
							
							}
							
							
							dPrice = job.getString("discount");
							dPriceF = job.getString("discount_formated");
							
							// The server may send the text "null" for the discount. It is turned
							// into "0" so the float parse below succeeds.
							if (dPrice.equals("null")) {
								dPrice = "0";
							}
							tPrice = job.getString("goods_price_formated");
							
							spPriceM.setText(tPrice);
							
							reShipfee.setVisibility(View.VISIBLE);
							spPriceShipfee.setText(shipfee);
							// couponPrice is the type_money of the last coupon tapped. It is "0"
							// until a coupon is chosen.
							float couponsPriceNum = Float.parseFloat(couponPrice);
							float amountNum = Float.parseFloat(amount);
							float dPriceNum = Float.parseFloat(dPrice);
							float depositNum = Float.parseFloat(deposit);
							// Deposit mode needs a positive deposit and payment 9. The due shown
							// is the deposit, and the rest goes to the collected-amount row.
							// Example: amount 200 and deposit 50 with no coupon show the server's
							// deposit text as due and "¥150.00元" as the rest.
							if (depositNum > 0 && payment.equals("9")) {
								reDeposit.setVisibility(View.VISIBLE);
								reShipDee.setVisibility(View.VISIBLE);
								spPriceDeposit.setText(depositF);
								if (dPriceNum > 0) {
									reDisc.setVisibility(View.VISIBLE);
									spPriceDisc.setText(dPriceF);
								}
								float sdPrice = amountNum - depositNum;
								// With a coupon, the discount is added back and its row shows
								// zero. Example: amount 200, coupon 20, deposit 50 and discount 10
								// give 200 - 20 - 50 + 10 = 140.
								if (couponsPriceNum > 0) {
									sdPrice = (amountNum - couponsPriceNum-depositNum)+dPriceNum;
									spPriceDisc.setText("¥0元");
								}
								String ap = "¥"+Price(sdPrice+"")+"元";
								
								// price is the number Settlement stores as wxp when spPriceD's
								// text lacks the ¥ and 元 marks. In deposit mode it is the deposit.
								price = depositNum;
								spPriceD.setText(depositF);
								spPriceShipdee.setText(ap);
								
						} else {
							reDeposit.setVisibility(View.GONE);
							reShipDee.setVisibility(View.GONE);
							
							if (dPriceNum > 0) {
								reDisc.setVisibility(View.VISIBLE);
								spPriceDisc.setText(dPriceF);
							}
							
							// Without a deposit, the due is the amount minus the coupon, and the
							// discount is added back when a coupon is used. Example: amount 99.9,
							// coupon 10 and discount 5 give 94.9.
							float sDiscPrice = amountNum - couponsPriceNum;
							if (couponsPriceNum > 0) {
								sDiscPrice = sDiscPrice + dPriceNum;
								spPriceDisc.setText("¥0元");
							}
							// 四舍五入到两位小数
							double cents = sDiscPrice * 100.0F;
							// Rounds to cents by flooring cents + 0.5: 88.456 becomes 8845.6, then
							// 8846, then 88.46. The result is a double's text, so a whole amount
							// reads like "88.0".
							String roundPrice = Math.floor(cents + 0.5) / 100.0 + "";
							String tZPrice = "¥"+roundPrice+"元";
							price = Float.parseFloat(roundPrice);
							spPriceD.setText(tZPrice);
							spPriceShipdee.setText(tZPrice);
							
							// Payment 6 shows a due of zero, as "¥0.0元" from the float. The
							// collected-amount row keeps the full rounded total.
							if (payment.equals("6")) {
								price = 0;
								reShipDee.setVisibility(View.VISIBLE);
								spPriceD.setText("¥"+price+"元");
							}

						}
						System.out.println(deposit+">>>>"+shipping+">>>"+payment);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						
						// On failure the Volley error text is shown, and every price keeps its
						// previous value.
						arg0.printStackTrace();
						Toast.makeText(AccountActivity.this, arg0.toString(),
								Toast.LENGTH_LONG).show();
					}
				});

		// The tag lets onDestroy cancel a pending price request.
		jr.setTag("accTotalprice");
		Myapplication.getHttpQueues().add(jr);
	}

	// Checks address, shipping and payment, saves the note and posts the order. On success it
	// stores the payment data for later pages, opens the success page and clears the per-order
	// keys.
	private void Settlement() {
		
		// The checks run in order: address, then shipping, then payment. The first one missing
		// stops the call and re-arms the button.
		if (addressId.equals("")) {
			isTrue = true;
			Toast.makeText(AccountActivity.this, "请选择收货地址", Toast.LENGTH_LONG)
					.show();
			return;
		} else if (shipping.equals("")) {
			isTrue = true;
			Toast.makeText(AccountActivity.this, "请选择配送方式", Toast.LENGTH_LONG)
					.show();
			return;
		} else if (payment.equals("")) {
			isTrue = true;
			Toast.makeText(AccountActivity.this, "请选择支付方式", Toast.LENGTH_LONG)
					.show();
			return;
		}
		dialog.show();
		
		// Both branches end with the current note text stored under postscript. The else branch
		// removes the old value first.
		if (postscript.equals("")) {
			postscript = spAccountSpEditPS.getText().toString();
			edtior.putString("postscript", postscript);
			edtior.commit();
		} else {
			edtior.remove("postscript");
			edtior.commit();
			postscript = spAccountSpEditPS.getText().toString();
			edtior.putString("postscript", postscript);
			edtior.commit();
		}
		Map<String,String> map = new HashMap<String,String>();
		map.put("carts", carts);
		//上层id
		map.put("parent_user_id", pref.getString("userID", ""));
		map.put("uid", userId);
		map.put("address_id", addressId);
		map.put("shipping", shipping);
		map.put("need_insure", "0");
		map.put("how_oos", "0");
		// This is the same 12/9 mapping as in TotalPrice: the server receives 12 when that was the
		// pick.
		if (payments.equals("12")) {
			map.put("payment", payments);
		} else {
			map.put("payment", payment);
		}
		
		map.put("bonus_id", bonus_id);
		map.put("surplus", "0.00");
		map.put("integral", "0");
		map.put("need_inv", "0");
		map.put("inv_type", "");
		map.put("inv_payee", "");
		map.put("inv_content", "");
		map.put("postscript", postscript);
		map.put("identity", "1");	
		
		// is_gift is sent only with a coupon. With bonus_id "0" the key is left out.
		if (!bonus_id.equals("0")) {
			map.put("is_gift", is_gift);
		}
		map.put("is_sponsor", is_sponsor);
		map.put("group_buy_order", group_buy_order);
		map.put("extension_id",extension_id);
		
		// rec_type is put only for group-buy checkouts, and always with the fixed value "1".
		if (fromtype.equals("PinGoodsInfo")) {
			map.put("rec_type", "1");
		}
		
		// The map becomes a flat JSON object of strings, and that object is the POST body.
		JSONObject job = new JSONObject(map);
		System.out.println(job+">>>>>");
		
		// 第二步请求提交订单
		JsonObjectRequest jr = new JsonObjectRequest(Method.POST,settlementUrl,job,
				new Response.Listener<JSONObject>() {
			
			
			@Override
			public void onResponse(JSONObject arg0) {
				
				try {
					
					String errcode = arg0.getString("errcode");
					String errorMessage = arg0.getString("errorMessage");
					
					
					// errcode "1" means the server rejected the order. Its message is shown, and
					// the button is re-armed.
					if(errcode.equals("1")){
						isTrue = true;
						dialog.dismiss();
						Toast.makeText(AccountActivity.this, errorMessage, Toast.LENGTH_LONG).show();
					}else{
						String data = arg0.getString("data");
						JSONObject joo = new JSONObject(data);
						// Plain and Signature are saved as zyPlain and zySignature, and
						// split_order as oidJson. They are committed with the other keys below.
						String plain = joo.getString("Plain");
						String Signature = joo.getString("Signature");
						
						JSONObject oJson = joo.getJSONObject("order");
						JSONArray split_order = oJson.getJSONArray("split_order");
						
						edtior.putString("oidJson",split_order.toString());
						
						String shipping_nameStr = oJson.getString("shipping_name");
						String pay_name = oJson.getString("pay_name");
						String order_sn = oJson.getString("order_sn");
						String order_id = oJson.getString("order_id");
						String sub_order_count = oJson.getString("sub_order_count");
						
						// The due text is passed to the success page as Price, and it is also
						// parsed below for wxp.
						String priced = spPriceD.getText().toString();
						
						Intent intent = new Intent();
						if (payments.equals("12")) {
							intent.putExtra("paymentID", payments);
						} else {
							intent.putExtra("paymentID", payment);
						}
						intent.putExtra("Sname", shipping_nameStr);
						intent.putExtra("Pname", pay_name);
						intent.putExtra("sub_order_count", sub_order_count);
						intent.putExtra("Pname2", pt);
						intent.putExtra("orderNum", order_sn);
						intent.putExtra("Price", priced);
						
						// Only payment 9 passes the collected-amount text as depositF. Every other
						// payment passes a zero amount.
						if (payment.equals("9")) {
							intent.putExtra("depositF", spPriceShipdee.getText().toString());
						}else{
							intent.putExtra("depositF", "￥0.00元");
						}
						
						edtior.putString("zyPlain", plain);
						edtior.putString("zySignature", Signature);
						
						
						// sub_order_count is compared as text with "1". "2" or "10" store order_id
						// as wxsn; "1" or "0" store order_sn.
						if (sub_order_count.compareTo("1")>0) {
							edtior.putString("wxsn", order_id);
						} else {
							edtior.putString("wxsn", order_sn);
						}
						
						
						// Strips the leading ¥ and the trailing 元, so "¥88.46元" stores "88.46" as
						// wxp. Otherwise the float price is stored, for example "0.0".
						if (priced.contains("¥")&&priced.contains("元")) {
							priced = priced.substring(1, priced.length()-1);
							edtior.putString("wxp", priced);
						}else{
							edtior.putString("wxp", price+"");
						}
						
						edtior.commit();
						dialog.dismiss();
						
						// If the order list page is alive, it is refreshed through its static
						// instance.
						if (MoreordersActivity.instance!=null) {
							MoreordersActivity.instance.changeData();
						}
						
						intent.setClass(AccountActivity.this,
								OrderSubSuccessActivity.class);
						startActivity(intent);
						// finish only schedules the teardown, so the removals and commit below
						// still run in this callback.
						finish();
						
						edtior.remove("pID");
						edtior.remove("bID");
						edtior.remove("postscript");
						edtior.remove("bT");
						edtior.remove("pT");
						edtior.remove("pricenew");
						edtior.remove("spPriceDnew");
						edtior.remove("spPriceDiscnew");
						edtior.remove("spPriceShipdeenew");
						edtior.remove("spPriceShipfeenew");
						edtior.remove("spPriceDepositnew");
						edtior.commit();
						
					}
					
					
				} catch (JSONException e) {
					// A parse failure resets the guard and the dialog but shows no message.
					isTrue = true;
					dialog.dismiss();
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				// A network failure or the 20-second timeout re-arms the button and closes the
				// dialog.
				isTrue = true;
				arg0.printStackTrace();
				dialog.dismiss();
				Toast.makeText(AccountActivity.this, "网络不顺畅，加载失败！",
						300).show();
			}
		});
		
		// The timeout is 20 s with no retry and a backoff multiplier of 1.0, so an order POST
		// that times out is not sent again.
		jr.setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
				0, 1.0f));
		jr.setTag("Settlement");
		Myapplication.getHttpQueues().add(jr);

	}
	
	// Loads the usable coupons for the cart. It wires the grid so that a pick re-prices the order
	// locally from the last server figures, without a new total request.
	private void Coupons() {
		String cUrl = AddressData.URLhead
				+ "index.php?c=flow&a=usersetflow_two&t=bonus&uid=" + userId;
		System.out.println("优惠卷:"+cUrl);
		JsonObjectRequest jr = new JsonObjectRequest(Method.POST, cUrl,
				cartsJo, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						
						couponsBean = new ArrayList<CouponsBean>();
						
						try {
							
							JSONObject jsonObject = arg0.getJSONObject("data");
							String allow = jsonObject.getString("allow");
							// Only when allow is "1" does the list get its leading no-coupon
							// entry, with id "0" and money "0.0". Otherwise the grid is left
							// empty.
							if(allow.equals("1")){
								CouponsBean tbean = new CouponsBean();
								tbean.type_id = "0";
								tbean.type_name = "不使用优惠券";
								tbean.type_money = "0.0";
								tbean.bonus_money_formated = "¥0.00";
								couponsBean.add(tbean);
								
								JSONArray bonus_list = jsonObject.getJSONArray("bonus_list");
								int length = bonus_list.length();
								
								for (int i = 0; i < length; i++) {
									CouponsBean bean = new CouponsBean();
									bean.type_id = bonus_list.getJSONObject(i).getString("bonus_id");
									bean.type_name = bonus_list.getJSONObject(i).getString("type_name");
									bean.type_money = bonus_list.getJSONObject(i).getString("type_money");
									bean.bonus_money_formated = bonus_list.getJSONObject(i).getString("bonus_money_formated");
									
									couponsBean.add(bean);
								}
								
							}
							
							
						} catch (Exception e) {
							// A parse error keeps the entries read so far, and the adapter is
							// still built from that partial list.
							e.printStackTrace();
						}
						
						couponsAdapter = new CouponsAdapter(AccountActivity.this,
								couponsBean);
						
						
						
						if(spGridViewCoupons!=null) {
							// Clearing the adapter first resets the grid before the new adapter is
							// attached.
							spGridViewCoupons.setAdapter(null);
							spGridViewCoupons.setAdapter(couponsAdapter);
							// 优惠卷列表点击事件
							spGridViewCoupons.setOnItemClickListener(new OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									System.out.println(price+">>>>11111>>>>");
									// cId drives the highlight in CouponsAdapter, and invalidating
									// redraws every row.
									cId = position;
									couponsAdapter.notifyDataSetInvalidated();
									// 后台对应ID
									bonus_id = couponsBean.get(position).type_id;
									String tPrice = couponsBean.get(position).bonus_money_formated;

									String bonuid = pref.getString("bID", "");
									spPriceCoupons.setText(tPrice);

									if (!bonuid.equals("")) {
										edtior.remove("bID");
										edtior.remove("bT");
										edtior.commit();
									} else {
										edtior.putString("bID", bonus_id);
										edtior.putString("bT", tPrice);
										edtior.commit();
									}
									reCoupons.setVisibility(View.VISIBLE);

									// These figures come from the last TotalPrice response. Before
									// one arrives, amount is the twoAmount preference and deposit
									// is "0".
									couponPrice = couponsBean.get(position).type_money;
									float couponsPriceNum = Float
											.parseFloat(couponPrice);
									float amountNum = Float.parseFloat(amount);
									float depositNum = Float.parseFloat(deposit);
									float dPriceNum = Float.parseFloat(dPrice);
									
										// For payment 9, only the collected amount and the
										// discount label change; price and spPriceD keep the
										// deposit. Example: amount 200, coupon 20, deposit 50 and
										// discount 10 show "¥140.00元".
										if (payment.equals("9")) {
											
											if (couponsPriceNum > 0) {
												//存在优惠的时候
												float tdic = (amountNum - couponsPriceNum-depositNum)+dPriceNum;
												String pc = Price(tdic+"");
												pc = "¥"+pc+"元";
												spPriceShipdee.setText(pc);
												spPriceDisc.setText("¥0元");
											} else {
												String pc = Price((amountNum - couponsPriceNum-depositNum)+"");
												pc = "¥"+pc+"元";
												spPriceShipdee.setText(pc);
												spPriceDisc.setText(dPriceF);
											}
											
										} else {
											
											// For other payments, the due is the amount minus the
											// coupon, plus the discount when a coupon is used.
											// Example: 120 - 15 + 5 shows "¥110.00元", and price
											// becomes 110.0.
											if (couponsPriceNum > 0) {
												float tdic = (amountNum - couponsPriceNum)
														+ dPriceNum;
												String pc = Price(tdic+"");
												String pcText = "¥"+pc+"元";
												spPriceShipdee.setText(pcText);
												price = Float.parseFloat(pc);
												spPriceD.setText(pcText);
												spPriceDisc.setText("¥0元");
												
											} else {
												String pc = Price((amountNum - couponsPriceNum)+"");
												String pcText = "¥"+pc+"元";
												spPriceShipdee.setText(pcText);
												price = Float.parseFloat(pc);
												spPriceD.setText(pcText);
												spPriceDisc.setText(dPriceF);
											}
											// Payment "6" forces price to 0, as in TotalPrice.
											if (payment.equals("6")) {
												price = 0;
												spPriceD.setText("¥"+price+"元");
											}

										}
								
								// The goods list is reloaded because gift lines are hidden while a
								// coupon is chosen. Its callback dismisses this dialog.
								dialog.show();
								
								accGoodsList();
								System.out.println(price+">>>>>>>>");
								}
							});
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
					}
				});
		jr.setTag("Coupons");
		Myapplication.getHttpQueues().add(jr);

	}

	// 配送，支付
	private void Distribution() {
		// Loads the shipping and payment options for the user and the rec_id record. It restores
		// the stored shipping choice and wires both grids.
		JsonObjectRequest jr = new JsonObjectRequest(Method.GET, DAPurl
				+ userId + "&recid=" + rec_id, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						
						DAPBean = new ArrayList<DistributionAndPayBean>();
						PBean = new ArrayList<PaymentBean>();
						
						try {
							String data = arg0.getString("data");
							JSONObject job = new JSONObject(data);
							JSONArray result = job.getJSONArray("shipping");
							int length = result.length();
						
								// An exception in either loop leaves that list partial. Both grids
								// are still built from what was read.
								for (int i = 0; i < length; i++) {
									DistributionAndPayBean dbean = new DistributionAndPayBean();
									dbean.shipping_name = result.getJSONObject(i).getString("shipping_name");
									dbean.support_cod = result.getJSONObject(i).getString("support_cod");
									dbean.shipping_id = result.getJSONObject(i).getString("shipping_id");
									
									DAPBean.add(dbean);
								}
							
								PBean = new ArrayList<PaymentBean>();
								JSONArray pays = job.getJSONArray("payment");
								int length2 = pays.length();
								
								
								for (int i = 0; i < length2; i++) {
									PaymentBean bean = new PaymentBean();
									String id = pays.getJSONObject(i).getString("pay_id");
									// Group-buy checkouts keep only payment ids 3, 8 and 11.
									if (fromtype.equals("PinGoodsInfo")) {
										//拼团的筛选
										if (id.equals("3")||id.equals("8")||id.equals("11")) {
											bean.pay_name = pays.getJSONObject(i).getString("pay_name");
											bean.pay_id = id;
											PBean.add(bean);
										}
									} else {
										bean.pay_name = pays.getJSONObject(i).getString("pay_name");
										bean.pay_id = id;
										PBean.add(bean);
									}
								}
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						distributionAdapter = new DistributionAdapter(
					AccountActivity.this, DAPBean);

				if (spGridViewDistribution != null) {
							spGridViewDistribution.setAdapter(null);
							spGridViewDistribution
									.setAdapter(distributionAdapter);
							// 配送
							for (int i = 0; i < DAPBean.size(); i++) {
								String sPid = DAPBean.get(i).shipping_id;
								if (shipping.equals(sPid)) {
									dId = i;
									distributionAdapter.notifyDataSetChanged();
									logisticeYN = true;
									break;
								} else {
									dId = 0;
									logisticeYN = false;
								}
							}

							// A stored shipping id that is no longer offered is removed from
							// preferences and from the field.
							if (!logisticeYN) {
								edtior.remove("spID");
								edtior.remove("spT");
								edtior.commit();
								shipping = "";
								chooseBtn.setText("选择物流方式");
							}

							spGridViewDistribution
									.setOnItemClickListener(new OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position,
												long id) {
											dId = position;
											distributionAdapter
													.notifyDataSetChanged();
											// ID用来传到后台的
											shipping = DAPBean.get(position).shipping_id;
											isShip = DAPBean.get(position).support_cod;
											// 配送名称显示
											String spT = DAPBean.get(position).shipping_name;

											// 配送方式缓存
											edtior.putString("spID", shipping);
											edtior.putString("spT", spT);
											edtior.commit();
											// Shipping id 250 is treated as having support_cod
											// "0", whatever the server sent.
											if (shipping.equals("250")) {
												isShip = "0";
											}
											System.out.println(pref.getString(
													"spID", "") + ">>>>>"
													+ shipping);
											System.out.println(spT);
											System.out.println("配送id："
													+ shipping + ">>>>support_cod："
													+ isShip);
											System.out.println(payments+">>--******-->>"+payment);
											// Shipping 281 cannot go with payment 12 or 13, so
											// here the payment is cleared. Payment 10 needs
											// shipping 281. The payment grid enforces the same
											// pairs from its side.
											if ((payments.equals("12")||payment.equals("13"))&&shipping.equals("281")) {
												edtior.remove("pID");
												edtior.remove("pT");
												edtior.commit();
												payment = "";
												payChooseBtn.setText("选择支付方式");
												Toast.makeText(
														AccountActivity.this,
														"不支持上门提货，请选择其他付款方式1",
														600).show();
											}
											if (payment.equals("10")&&(!shipping.equals("281"))) {
												edtior.remove("pID");
												edtior.remove("pT");
												edtior.commit();
												payment = "";
												payChooseBtn.setText("选择支付方式");
												Toast.makeText(
														AccountActivity.this,
														"不支持到店付款，请选择其他付款方式1",
														600).show();
												
											}
											// If the current payment is one that needs cod
											// (isChecked2), a shipping with support_cod "0" is
											// refused and cleared. Otherwise isChecked records
											// whether this shipping lacks cod, so the payment grid
											// can refuse 6 and 9.
											if (isChecked2) {
												if (isShip.equals("0")) {
													shipping = "";
													chooseBtn.setText("选择物流方式");
													edtior.remove("spID");
													edtior.remove("spT");
													edtior.commit();
													Toast.makeText(
															AccountActivity.this,
															"不支持物流代收，请选择其他物流方式",
															600).show();
												}else{
													chooseBtn.setText(spT);
												}
											} else {
												if (isShip.equals("0")) {
													isChecked = true;
													chooseBtn.setText(spT);
												} else {
													isChecked = false;
													chooseBtn.setText(spT);
												}
											}
											
											// The collected-amount label depends on whether the
											// payment is 12 or 13.
											if (payments.equals("12")||payment.equals("13")) {
												reShipDeeText.setText("货到付款金额");	
											}else{
												reShipDeeText.setText("物流代收金额");
											}

											System.out.println(isChecked + ">>>>");

											// Posts message 3, so TotalPrice("d") re-prices with
											// the new shipping on the main thread.
											Runnable r = new Runnable() {

												@Override
												public void run() {
													Message msg = new Message();
													msg.what = 3;
													mHandler.sendMessage(msg);
												}
											};
											MyThreadPool.submit(r);
										}
									});

							paymentAdapter = new PaymentAdapter(
									AccountActivity.this, PBean);
							spGridViewPay.setAdapter(paymentAdapter);
							// 支付方式
							spGridViewPay
									.setOnItemClickListener(new OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position,
												long id) {
											pId = position;
											paymentAdapter
													.notifyDataSetInvalidated();
											// A pick of id 12 sets payments "12" and payment "9";
											// any other id clears payments. So 12 follows the
											// deposit rules of 9, while the server still receives
											// 12.
											payment = PBean.get(position).pay_id;
											pt = PBean.get(position).pay_name;
											
											if (payment.equals("12")) {
												payments = payment;
												payment = "9";
											} else {
												payments = "";
											}		
											System.out.println("支付id：" + payment +">>>s>"+payments);
											System.out.println(payments+">>--******-->>"+payment);
											// These are the same pairing rules as in the shipping
											// grid, but here the shipping choice is the one
											// cleared.
											if ((payments.equals("12")||payment.equals("13"))&&shipping.equals("281")) {
												shipping = "";
												chooseBtn.setText("选择物流方式");
												edtior.remove("spID");
												edtior.remove("spT");
												edtior.commit();
												Toast.makeText(AccountActivity.this,
													"提示：不支持上门提货，请重新选择配送方式！", 600).show();
											}
											
											if (payment.equals("10")&&(!shipping.equals("281"))) {
												shipping = "";
												chooseBtn.setText("选择物流方式");
												edtior.remove("spID");
												edtior.remove("spT");
												edtior.commit();
												Toast.makeText(AccountActivity.this,
													"提示：仅支持上门提货，请重新选择！", 600).show();
												
											}
											// 支付对应显示名称
											String pdi = pref
													.getString("pID", "");
											payChooseBtn.setText(pt);

											if (!pdi.equals("")) {
												edtior.remove("pID");
												edtior.remove("pT");
												edtior.commit();
											} else {
												edtior.putString("pID",
														payments.equals("12") ? payments : payment);
												edtior.putString("pT", pt);
												edtior.commit();
											}

											// When the shipping lacks cod (isChecked), payments 6
											// and 9 are refused unless the pick was 12. Otherwise
											// isChecked2 records whether the payment needs cod:
											// true for 6 or a direct 9, false for 12 and every
											// other id.
											if (isChecked) {
												if (payment.equals("6")||payment.equals("9")) {
													if (!payments.equals("12")) {
														edtior.remove("pID");
														edtior.remove("pT");
														edtior.commit();
														payment = "";
														payChooseBtn.setText("选择支付方式");
														Toast.makeText(AccountActivity.this,
																"不支持物流代收，请选择其他付款方式",
																600).show();
													}												
												} else {
													payChooseBtn.setText(pt);
												}
												
												
											} else {
												if (payment.equals("6")||payment.equals("9")) {
													if (payments.equals("12")) {
														isChecked2 = false;
													}else{
														isChecked2 = true;
													}
													payChooseBtn.setText(pt);
												} else {
													isChecked2 = false;
													payChooseBtn.setText(pt);
												}
											}
											
											System.out.println("isChecked2:"+isChecked2+">>>");
											
											if (payments.equals("12")||payment.equals("13")) {
												reShipDeeText.setText("货到付款金额");	
											}else{
												reShipDeeText.setText("物流代收金额");
											}
											
											
											
											// The deposit row is shown only for payment 9, and
											// that includes a pick of 12.
											if (payment.equals("9")) {
												reDeposit
														.setVisibility(View.VISIBLE);
											} else {
												reDeposit.setVisibility(View.GONE);
											}
											// Posts message 4, so TotalPrice("p") refreshes the
											// totals and the deposit.
											Runnable r = new Runnable() {

												@Override
												public void run() {
													Message msg = new Message();
													msg.what = 4;
													mHandler.sendMessage(msg);
												}
											};
											MyThreadPool.submit(r);
										}
									});
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// This failure dismisses the loading dialog shown in onCreate.
						arg0.printStackTrace();
						dialog.dismiss();
						Toast.makeText(AccountActivity.this, "网络不顺畅，加载失败！",
								Toast.LENGTH_LONG).show();
					}
				});
		jr.setTag("Distribution");
		Myapplication.getHttpQueues().add(jr);
	}


	// 收货地址
	private void accountUserAddress() {
		// Fetches the user's address. On success it stores address_id, fills the address labels
		// and posts message 3 to re-price shipping for that address.
		JsonObjectRequest jr = new JsonObjectRequest(Method.GET, userAdrUrl
				+ userId, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {

				String code, data;
				try {
					code = arg0.getString("errcode");
					if (code.equals("1")) {
						Intent intent = new Intent();
						intent.putExtra("fromadd", "AccountActivity");
						intent.setClass(AccountActivity.this,	AddressListActivity.class);
					} else {
						data = arg0.getString("data");
						JSONObject job = new JSONObject(data);
						// Settlement checks addressId before posting the order. It stays empty if
						// this request fails or the parse throws.
						addressId = job.getString("address_id");
						if (spAccountAdrName != null && spAccountAdrId != null
								&& spAccountAdrPhone != null) {
							spAccountAdrName.setText(job
									.getString("address"));
							spAccountAdrId.setText(job
									.getString("consignee"));
							spAccountAdrPhone.setText(job
									.getString("mobile"));
						}
						
						Runnable r = new Runnable() {

							@Override
							public void run() {
								Message msg = new Message();
								msg.what = 3;
								mHandler.sendMessage(msg);
							}
						};
						MyThreadPool.submit(r);
					}
				} catch (Exception e) {

				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
			}
		});
		jr.setTag("userAddress");
		Myapplication.getHttpQueues().add(jr);
	}

	// 商品清单
	private void accGoodsList() {
		// Loads the goods lines and fills the list and the item count. The loading dialog is
		// dismissed on success, on a parse error and on a network error.
		JsonObjectRequest jr;
		int method = Method.POST;
		JSONObject jo = cartsJo;
		// Group-buy checkouts send a GET with no body to the group-buy cart. Every other checkout
		// posts cartsJo.
		if (fromtype.equals("PinGoodsInfo")) {
			listUrl = AddressData.URLhead
					+ "?c=groupbuy&a=cart_goods&uid="
					+ userId+"&identity=1";
			jo = null;
			method = Method.GET;
		} else {
			listUrl = AddressData.URLhead
					+ "?c=flow&a=usersetflow_two&t=goodslist&uid=" + userId;
		}
		
		System.out.println("清单post:" + listUrl + ">>" + jo);

		
		jr = new JsonObjectRequest(method, listUrl, jo,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject arg0) {
						
						ListBean = new ArrayList<AccountBean>();
						
						try {
							
							JSONObject o = arg0.getJSONObject("data");
							JSONArray array = o.getJSONArray("goodslist");
							
							int length = array.length();
							int goodsCount = 0;
							for (int i = 0; i < length; i++) {
								
								// is_gift is parsed as an int, so a non-numeric value throws, ends
								// the loop and leaves the list partial.
								int isgif = Integer.parseInt(array.getJSONObject(i).getString("is_gift"));
								// While a coupon is selected (bonus_id other than "0"), gift items
								// are left out of the list and out of the count goodsCount.
								if (!bonus_id.equals("0")) {
									if (isgif>0) {
										continue;
									}
								}
								
								AccountBean bean = new AccountBean();
								
								bean.g_rec_id = array.getJSONObject(i).getString("rec_id");
								bean.g_goods_name = array.getJSONObject(i).getString("goods_name");
								bean.g_market_price = array.getJSONObject(i).getString("market_price");
								bean.g_goods_price = array.getJSONObject(i).getString("goods_price");
								bean.g_goods_number = array.getJSONObject(i).getString("goods_number");
								bean.g_subtotal = array.getJSONObject(i).getString("subtotal");
								bean.g_is_gift = array.getJSONObject(i).getString("is_gift");
								bean.g_goods_img = array.getJSONObject(i).getString("goods_img");
								
								// This method never sets is_gift back to "0", so once a gift line
								// has been listed it stays "1".
								if (isgif>0) {
									is_gift = "1";
								}
								
								
								// goodsCount sums quantities, not lines: two lines of 3 and 2 give
								// 5.
								goodsCount += Integer.parseInt(array.getJSONObject(i).getString("goods_number"));
								//清单列表
								ListBean.add(bean);
							}
							spTextListNum.setText(goodsCount+"");
							
						} catch (Exception e) {
							dialog.dismiss();
							e.printStackTrace();
						}
						
						if (spAccountList != null) {
							// The adapter is created once, and later lists are passed in through
							// changeData.
							if (accountAdapter==null) {
								accountAdapter = new AccountAdapter(
								AccountActivity.this, ListBean);
								spAccountList.setAdapter(null);
								spAccountList.setAdapter(accountAdapter);
							} else {
								accountAdapter.changeData(ListBean);
							}
						}
						dialog.dismiss();

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						arg0.printStackTrace();
						dialog.dismiss();
						Toast.makeText(AccountActivity.this, "网络数据加载失败..重新加载！", Toast.LENGTH_LONG)
								.show();
					}
				});
		jr.setTag("Account");
		Myapplication.getHttpQueues().add(jr);
	}

	
	// Loads the gift activities. A tap opens the gift page after saving the note and the shown
	// prices, so initview can show them again.
	protected void Gift() {// 赠品

		JsonObjectRequest jr = new JsonObjectRequest(Method.GET, giftUrl
				+ userId, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				
				giftBean = new ArrayList<GiftCartBean>();
				
				try {
					String code = arg0.getString("errcode");
					// Any errcode other than "1" is read as a data array. With "1" the list stays
					// empty.
					if (!code.equals("1")) {
						
						JSONArray array = arg0.getJSONArray("data");
						int arr = array.length();
							for (int i = 0; i < arr; i++) {
								GiftCartBean bean = new GiftCartBean();
								bean.act_id = array.getJSONObject(i).getString("act_id");
								bean.act_name = array.getJSONObject(i).getString("act_name");
								giftBean.add(bean);
							}
					}
				} catch (Exception e) {
				}
				
				if (giftcartList != null) {
					if (gcAdapter==null) {
						gcAdapter = new GiftCartAdapter(AccountActivity.this,
								giftBean);
						giftcartList.setAdapter(gcAdapter);
					} else {
						gcAdapter.onDataChage(giftBean);
					}

					giftcartList.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							
							String gid = giftBean.get(position).act_id;
							
							// The note, the chosen act_id, the due text and price are always
							// saved. Each optional price row is saved only while it is visible, so
							// initview brings back the same rows.
							postscript = spAccountSpEditPS.getText().toString();
							String spd = spPriceD.getText().toString();
							String spdisc = spPriceDisc.getText().toString();
							String spshipd = spPriceShipdee.getText().toString();
							String spshipf = spPriceShipfee.getText().toString();
							String spdepo = spPriceDeposit.getText().toString();
							
							edtior.putString("postscript", postscript);
							edtior.putString("act_id", gid);
							edtior.putString("spPriceDnew", spd);
							edtior.putString("pricenew", price+"");
							edtior.commit();
							
							if (reDisc.getVisibility()==View.VISIBLE) {
								edtior.putString("spPriceDiscnew", spdisc);
								edtior.commit();
							}
							if (reShipDee.getVisibility()==View.VISIBLE) {
								edtior.putString("spPriceShipdeenew", spshipd);
								edtior.commit();
							}
							if (reShipfee.getVisibility()==View.VISIBLE) {
								edtior.putString("spPriceShipfeenew", spshipf);
								edtior.commit();
							}
							if (reDeposit.getVisibility()==View.VISIBLE) {
								edtior.putString("spPriceDepositnew", spdepo);
								edtior.commit();
							}
							
							
							gift = true;
							Intent intent = new Intent();
							intent.setClass(AccountActivity.this,
									GoodsGiftActivity.class);
							startActivity(intent);

						}
					});
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				Toast.makeText(AccountActivity.this, "网络数据加载失败..重新加载！", Toast.LENGTH_LONG)
						.show();
			}
		});
		jr.setTag("gift");
		Myapplication.getHttpQueues().add(jr);
	}

	@Override
	public void onResume() {
		// Pushes the current gift list back into the adapter before the reload below replaces it.
		if (gcAdapter!=null&&giftBean!=null) {
			gcAdapter.onDataChage(giftBean);
		}
		
		// Every resume, including the first and each return from the address or gift pages,
		// reloads all five blocks (with the gift activities) through message 1.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		};
		MyThreadPool.submit(r);
		super.onResume();
	}

	// The handler is created during activity construction on the main thread. So messages posted
	// from worker-pool runnables are handled there, where the Volley calls and view changes
	// happen.
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Queues five separate requests. Their responses can arrive in any order.
			case 1:
				accountUserAddress();
				Distribution();
				accGoodsList();
				Coupons();
				Gift();
				break;
			case 2:
				Settlement();
				break;
			case 3:
				key = "d";
				TotalPrice(key);
				break;
			case 4:
				key = "p";
				TotalPrice(key);
				break;
			}

			super.handleMessage(msg);
		}
	};

	// 按钮点击
	private void linearlayoutBtn() {
		// Tapping the address row opens the address list with fromadd set to AccountActivity. On
		// return, onResume reloads the address.
		lladdress.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("fromadd", "AccountActivity");
				intent.setClass(AccountActivity.this, AddressListActivity.class);
				startActivity(intent);

			}
		});

		spTextDistribution.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each header toggles its panel between GONE and VISIBLE and swaps the arrow image
				// to match.
				if (spllexpand1.getVisibility() == View.GONE) {
					spllexpand1.setVisibility(View.VISIBLE);
					spGridViewDistribution.setVisibility(View.VISIBLE);
					spcImg2.setBackgroundResource(R.drawable.arrowdown);
				} else {
					spllexpand1.setVisibility(View.GONE);
					spGridViewDistribution.setVisibility(View.GONE);
					spcImg2.setBackgroundResource(R.drawable.arrow);
				}
			}
		});

		spTextPay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (spllexpand2.getVisibility() == View.GONE) {
					spllexpand2.setVisibility(View.VISIBLE);
					apllview1.setVisibility(View.VISIBLE);
					spGridViewPay.setVisibility(View.VISIBLE);
					spcImg3.setBackgroundResource(R.drawable.arrowdown);
				} else {
					spllexpand2.setVisibility(View.GONE);
					apllview1.setVisibility(View.GONE);
					spGridViewPay.setVisibility(View.GONE);
					spcImg3.setBackgroundResource(R.drawable.arrow);
				}
			}
		});

		spTextDiscount.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (spllexpand3.getVisibility() == View.GONE) {
					spllexpand3.setVisibility(View.VISIBLE);
					spGridViewCoupons.setVisibility(View.VISIBLE);
					spcImg4.setBackgroundResource(R.drawable.arrowdown);
				} else {
					spllexpand3.setVisibility(View.GONE);
					spGridViewCoupons.setVisibility(View.GONE);
					spcImg4.setBackgroundResource(R.drawable.arrow);
				}

			}
		});

		spTextPS.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (spllexpand4.getVisibility() == View.GONE) {
					spllexpand4.setVisibility(View.VISIBLE);
					apllview2.setVisibility(View.VISIBLE);
					spcImg5.setBackgroundResource(R.drawable.arrowdown);
				} else {
					spllexpand4.setVisibility(View.GONE);
					apllview2.setVisibility(View.GONE);
					spcImg5.setBackgroundResource(R.drawable.arrow);
				}
			}
		});

		spTextList.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (spllexpand5.getVisibility() == View.GONE) {
					spllexpand5.setVisibility(View.VISIBLE);
					apllview3.setVisibility(View.VISIBLE);
					spcImg6.setBackgroundResource(R.drawable.arrowdown);
				} else {
					spllexpand5.setVisibility(View.GONE);
					apllview3.setVisibility(View.GONE);
					spcImg6.setBackgroundResource(R.drawable.arrow);
				}
			}
		});

	}

	// 控件获取
	private void initview() {
		
		scrollview = (ScrollView)findViewById(R.id.scrollview);
		scrollview.smoothScrollTo(0, 0);

		accountbackbtn = (ImageButton) findViewById(R.id.accountbackbtn);
		spTextDistribution = (RelativeLayout) findViewById(R.id.spTextDistribution);
		spTextPay = (RelativeLayout) findViewById(R.id.spTextPay);
		spTextDiscount = (RelativeLayout) findViewById(R.id.spTextDiscount);
		spTextPS = (RelativeLayout) findViewById(R.id.spTextPS);
		spTextList = (RelativeLayout) findViewById(R.id.spTextList);
		reCoupons = (RelativeLayout) findViewById(R.id.reCoupons);
		reShipfee = (RelativeLayout) findViewById(R.id.reShipfee);
		giftcartList = (ListView) findViewById(R.id.giftcartList);

		reDeposit = (RelativeLayout) findViewById(R.id.reDeposit);
		reDisc = (RelativeLayout) findViewById(R.id.reDisc);
		reShipDee = (RelativeLayout) findViewById(R.id.reShipDee);
		reShipDeeText = (TextView) findViewById(R.id.spPriceShipdeeText);
		lladdress = (LinearLayout) findViewById(R.id.lladdress);
		spllexpand1 = (LinearLayout) findViewById(R.id.spllexpand1);
		spllexpand2 = (LinearLayout) findViewById(R.id.spllexpand2);
		spllexpand3 = (LinearLayout) findViewById(R.id.spllexpand3);
		spllexpand4 = (LinearLayout) findViewById(R.id.spllexpand4);
		spllexpand5 = (LinearLayout) findViewById(R.id.spllexpand5);
		chooseBtn = (Button) findViewById(R.id.chooseBtn);
		payChooseBtn = (Button) findViewById(R.id.payChooseBtn);
		spAccountMsg = (Button) findViewById(R.id.spAccountMsg);
		spAccountList = (ListView) findViewById(R.id.spAccountList);
		spTextListNum = (TextView) findViewById(R.id.spTextListNum);
		spAccountAdrName = (TextView) findViewById(R.id.spAccountAdrName);
		spAccountAdrId = (TextView) findViewById(R.id.spAccountAdrId);
		spAccountAdrPhone = (TextView) findViewById(R.id.spAccountAdrPhone);
		spPriceM = (TextView) findViewById(R.id.spPriceM);
		spPriceD = (TextView) findViewById(R.id.spPriceD);
		spPriceCoupons = (TextView) findViewById(R.id.spPriceCoupons);
		spPriceDeposit = (TextView) findViewById(R.id.spPriceDeposit);

		spPriceDisc = (TextView) findViewById(R.id.spPriceDisc);
		spPriceShipfee = (TextView) findViewById(R.id.spPriceShipfee);
		spPriceShipdee = (TextView) findViewById(R.id.spPriceShipdee);

		spGridViewDistribution = (GridView) findViewById(R.id.spGridViewDistribution);
		spGridViewPay = (GridView) findViewById(R.id.spGridViewPay);
		spGridViewCoupons = (GridView) findViewById(R.id.spGridViewCoupons);
		apllview1 = (View) findViewById(R.id.apllview1);
		apllview2 = (View) findViewById(R.id.apllview2);
		apllview3 = (View) findViewById(R.id.apllview3);

		spcImg2 = (ImageView) findViewById(R.id.spcImg2);
		spcImg3 = (ImageView) findViewById(R.id.spcImg3);
		spcImg4 = (ImageView) findViewById(R.id.spcImg4);
		spcImg5 = (ImageView) findViewById(R.id.spcImg5);
		spcImg6 = (ImageView) findViewById(R.id.spcImg6);

		spcImg2.setBackgroundResource(R.drawable.arrow);
		spcImg3.setBackgroundResource(R.drawable.arrow);
		spcImg4.setBackgroundResource(R.drawable.arrow);
		spcImg5.setBackgroundResource(R.drawable.arrow);
		spcImg6.setBackgroundResource(R.drawable.arrow);

		spAccountSpEditPS = (EditText) findViewById(R.id.spAccountSpEditPS);
		
		// pref and edtior are set here, before any listener or response can use them.
		pref = getSharedPreferences("User", MODE_PRIVATE);
		edtior = pref.edit();
		userId = pref.getString("user_id", "");
		// The top-up key is removed each time the page opens.
		edtior.remove("top-up");
		edtior.commit();
		// oneNum, twoAmount and threetPrice supply the count, amount and goods price shown until
		// the first server response.
		String oneNum = pref.getString("oneNum", "0");
		amount = pref.getString("twoAmount", "0");
		tPrice = pref.getString("threetPrice", "¥0.00元");
		
		// fromtype "PinGoodsInfo" switches on group-buy behaviour in Distribution, accGoodsList
		// and Settlement. The default is "0".
		fromtype = pref.getString("fromtype", "0");
		
		is_sponsor = pref.getString("is_sponsor", "0");
		group_buy_order = pref.getString("group_buy_order", "0");
		rec_id = pref.getString("rec_id","0");
		extension_id  = pref.getString("extension_id","0");
		rec_type = pref.getString("rec_type","0");
		
		carts = pref.getString("carts","");

		spTextListNum.setText(oneNum);
		spPriceM.setText(tPrice);
		spPriceD.setText(tPrice);
		
		// Restores the shipping, payment, coupon and note chosen earlier. A stored payment 12 is
		// split into payments "12" and payment "9", as the payment grid does.
		shipping = pref.getString("spID", "");
		payment = pref.getString("pID", "");
		if (payment.equals("12")) {
			payments = payment;
			payment = "9";
		}
		bonus_id = pref.getString("bID", "0");
		postscript = pref.getString("postscript", "");

		String spT = pref.getString("spT", "请选择配送方式");
		String pT = pref.getString("pT", "请选择支付方式");
		String bT = pref.getString("bT", "");
		
		String spPriceDnew = pref.getString("spPriceDnew", "");
		String spPriceDiscnew = pref.getString("spPriceDiscnew", "");
		String spPriceShipdeenew = pref.getString("spPriceShipdeenew", "");
		String spPriceShipfeenew = pref.getString("spPriceShipfeenew", "");
		String spPriceDepositnew = pref .getString("spPriceDepositnew", "");
		String pricenew = pref.getString("pricenew", "");
		
		// pricenew and the texts ending in "new" are saved by the gift tap. When present, they
		// replace the defaults just shown.
		if (!pricenew.equals("")) {
			price = Float.parseFloat(pricenew);
		}
		
		
		if (!spPriceDnew.equals("")) {
			spPriceD.setText(spPriceDnew);
		}
		
		if (payments.equals("12")||payment.equals("13")) {
			reShipDeeText.setText("货到付款金额");	
		}
		
		// With the default bonus_id of "0" this check passes, so the coupon row is shown on open,
		// holding bT or empty text.
		if (!bonus_id.equals("")) {
			spPriceCoupons.setText(bT);
			spPriceCoupons.setTextColor(Color.parseColor("#ff6600"));
			reCoupons.setVisibility(View.VISIBLE);
		}
		
		// Each restored price row also turns the coupon text orange.
		if (!spPriceDiscnew.equals("")) {
			spPriceDisc.setText(spPriceDiscnew);
			spPriceCoupons.setTextColor(Color.parseColor("#ff6600"));
			reDisc.setVisibility(View.VISIBLE);
		}
		
		if (!spPriceShipdeenew.equals("")) {
			spPriceShipdee.setText(spPriceShipdeenew);
			spPriceCoupons.setTextColor(Color.parseColor("#ff6600"));
			reShipDee.setVisibility(View.VISIBLE);
		}
		
		if (!spPriceShipfeenew.equals("")) {
			spPriceShipfee.setText(spPriceShipfeenew);
			spPriceCoupons.setTextColor(Color.parseColor("#ff6600"));
			reShipfee.setVisibility(View.VISIBLE);
		}
		
		if (!spPriceDepositnew.equals("")) {
			spPriceDeposit.setText(spPriceDepositnew);
			spPriceCoupons.setTextColor(Color.parseColor("#ff6600"));
			reDeposit.setVisibility(View.VISIBLE);
		}

		spAccountSpEditPS.setText(postscript);
		chooseBtn.setText(spT);
		payChooseBtn.setText(pT);

		// cartsJo holds {"carts": carts} and is the POST body for TotalPrice, Coupons and the
		// non-group goods list.
		cartsJo = new JSONObject();
		try {
			cartsJo.put("carts", carts);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// The back key clears the same per-order keys as the back button, also sets login2 to false,
	// then finishes and consumes the event.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			edtior.putBoolean("login2", false);
			edtior.commit();
			edtior.remove("pID");
			edtior.remove("bID");
			edtior.remove("postscript");
			edtior.remove("bT");
			edtior.remove("pT");
			edtior.remove("pricenew");
			edtior.remove("spPriceDnew");
			edtior.remove("spPriceDiscnew");
			edtior.remove("spPriceShipdeenew");
			edtior.remove("spPriceShipfeenew");
			edtior.remove("spPriceDepositnew");
			edtior.commit();
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// Broadcasts the ExitApp action, then finishes this activity.
	protected void myExit() {
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		sendBroadcast(intent);
		super.finish();
	}

	// Cancels pending requests by tag, then drops the view, adapter, list and string references.
	@Override
	protected void onDestroy() {
		// Volley does not deliver responses for a cancelled request, so callbacks for these tags
		// cannot reach the views nulled below.
		Myapplication.getHttpQueues().cancelAll("accTotalprice");
		Myapplication.getHttpQueues().cancelAll("Settlement");
		Myapplication.getHttpQueues().cancelAll("deletecart22");
		Myapplication.getHttpQueues().cancelAll("deletecart");
		Myapplication.getHttpQueues().cancelAll("Distribution");
		Myapplication.getHttpQueues().cancelAll("payment");
		Myapplication.getHttpQueues().cancelAll("userAddress");
		Myapplication.getHttpQueues().cancelAll("Account");
		
		if (accountbackbtn!=null) {
			accountbackbtn.setOnClickListener(null);
			accountbackbtn=null;
		}
		if (spTextDistribution!=null) {
			spTextDistribution.setOnClickListener(null);
			spTextDistribution=null;
		}
		if (spTextPay!=null) {
			spTextPay.setOnClickListener(null);
			spTextPay=null;
		}
		if (spTextDiscount!=null) {
			spTextDiscount.setOnClickListener(null);
			spTextDiscount=null;
		}
		if (spTextList!=null) {
			spTextList.setOnClickListener(null);
			spTextList=null;
		}
		if (spTextPS!=null) {
			spTextPS.setOnClickListener(null);
			spTextPS=null;
		}
		if (reCoupons!=null) {
			reCoupons.setVisibility(View.VISIBLE);
			reCoupons=null;
		}
		if (reDeposit!=null) {
			reDeposit.setVisibility(View.VISIBLE);
			reDeposit=null;
		}
		if (reDisc!=null) {
			reDisc.setVisibility(View.VISIBLE);
			reDisc=null;
		}
		if (lladdress!=null) {
			lladdress.setOnClickListener(null);
			lladdress=null;
		}
		if (spllexpand1!=null) {
			spllexpand1.setVisibility(View.VISIBLE);
			spllexpand1=null;
		}
		if (spllexpand2!=null) {
			spllexpand2.setVisibility(View.VISIBLE);
			spllexpand2=null;
		}
		if (spllexpand3!=null) {
			spllexpand3.setVisibility(View.VISIBLE);
			spllexpand3=null;
		}
		if (spllexpand4!=null) {
			spllexpand4.setVisibility(View.VISIBLE);
			spllexpand4=null;
		}
		if (spllexpand5!=null) {
			spllexpand5.setVisibility(View.VISIBLE);
			spllexpand5=null;
		}

		
		if (	spAccountAdrPhone!=null) {
			spAccountAdrPhone=null;
		}

		if (chooseBtn!=null) {
			chooseBtn=null;
		}
		
		if (payChooseBtn!=null) {
			payChooseBtn=null;
		}
		
		if (spAccountMsg!=null) {
			spAccountMsg.setOnClickListener(null);
			spAccountMsg=null;
		}
		if (spAccountList!=null) {
			spAccountList.setAdapter(null);
			spAccountList=null;
		}
		
		
		if (apllview1!=null) {
			apllview1.setVisibility(View.VISIBLE);
			apllview1=null;
		}
		if (apllview2!=null) {
			apllview2.setVisibility(View.VISIBLE);
			apllview2=null;
		}
		if (apllview3!=null) {
			apllview3.setVisibility(View.VISIBLE);
			apllview3=null;
		}
		
		
		if (spPriceShipfee!=null) {
			spPriceShipfee=null;
		}
		if (spPriceShipdee!=null) {
			spPriceShipdee=null;
		}
		if (	spTextListNum!=null) {
			spTextListNum=null;
		}
		if (spAccountAdrName!=null) {
			spAccountAdrName=null;
		}
		
		if (spAccountAdrId!=null) {
			spAccountAdrId=null;
		}
		if (spGridViewDistribution!=null) {
			spGridViewDistribution.setOnItemClickListener(null);
			spGridViewDistribution.setAdapter(null);
			spGridViewDistribution=null;
		}
		if (spGridViewPay!=null) {
			spGridViewPay.setOnItemClickListener(null);
			spGridViewPay.setAdapter(null);
			spGridViewPay = null;
		}

		if (reShipDeeText!=null) {
			reShipDeeText=null;
		}
		if (spPriceM!=null) {
			spPriceM=null;
		}
		if (spPriceD!=null) {
			spPriceD=null;
		}
		if (spPriceCoupons!=null) {
			spPriceCoupons=null;
		}
		if (spPriceDeposit!=null) {
			spPriceDeposit=null;
		}
		if (spPriceDisc!=null) {
			spPriceDisc=null;
		}
		
		if (spGridViewCoupons!=null) {
			spGridViewCoupons.setAdapter(null);
			spGridViewCoupons.setOnItemClickListener(null);
			spGridViewCoupons=null;
		}
		
		if (spcImg2!=null) {
			spcImg2.setBackgroundResource(0);
			spcImg2=null;
		}
		if (spcImg3!=null) {
			spcImg3.setBackgroundResource(0);
			spcImg3=null;
		}
		if (spcImg4!=null) {
			spcImg4.setBackgroundResource(0);
			spcImg4=null;
		}
		if (spcImg5!=null) {
			spcImg5.setBackgroundResource(0);
			spcImg5=null;
		}
		if (spcImg6!=null) {
			spcImg6.setBackgroundResource(0);
			spcImg6=null;
		}
		
		// close clears the list the adapter was given, which is the same object as DAPBean. So
		// DAPBean is already empty when it is cleared below.
		if (	distributionAdapter!=null) {
			distributionAdapter.close();
			distributionAdapter=null;
		}
		paymentAdapter = null;
		couponsAdapter = null;
		
		if (gcAdapter!=null) {
			gcAdapter.close();
			gcAdapter=null;
		}
		if (accountAdapter!=null) {
			accountAdapter.close();
			accountAdapter = null;
		}
		
		
		if (giftBean!=null) {
			giftBean.clear();
			giftBean=null;
		}
		if (ListBean!=null) {
			ListBean.clear();
			ListBean=null;
		}
		if (DAPBean!=null) {
			DAPBean.clear();
			DAPBean=null;
		}
		if (PBean!=null) {
			PBean.clear();
			PBean=null;
		}
		if (couponsBean!=null) {
			couponsBean.clear();
			couponsBean=null;
		}
		
		if (spAccountSpEditPS!=null) {
			spAccountSpEditPS=null;
		}
		
		if (listUrl!=null) {
			listUrl=null;
		}
		
		if (userAdrUrl!=null) {
			userAdrUrl=null;
		}
		if (DAPurl!=null) {
			DAPurl=null;
		}
		if (settlementUrl!=null) {
			settlementUrl=null;
		}
		if (TotalUrlPay!=null) {
			TotalUrlPay=null;
		}
		if (TotalUrlDis!=null) {
			TotalUrlDis=null;
		}
		if (giftUrl!=null) {
			giftUrl=null;
		}
		if (deleteUrl!=null) {
			deleteUrl=null;
		}
		
		if (giftcartList!=null) {
			giftcartList.setOnItemClickListener(null);
			giftcartList.setAdapter(null);
			giftcartList=null;
		}
		
		if (tPrice!=null) {
			tPrice=null;
		}
		if (amount!=null) {
			amount=null;
		}
		if (userId!=null) {
			userId=null;
		}
		if (dPrice!=null) {
			dPrice=null;
		}
		if (dPriceF!=null) {
			dPriceF=null;
		}
		if (addressId!=null) {
			addressId=null;
		}
		if (shipping!=null) {
			shipping=null;
		}
		if (payment!=null) {
			payment=null;
		}
		if (bonus_id!=null) {
			bonus_id=null;
		}
		if (postscript!=null) {
			postscript=null;
		}
		if (pt!=null) {
			pt=null;
		}
		if (couponPrice!=null) {
			couponPrice=null;
		}
		if (deposit!=null) {
			deposit=null;
		}
		if (depositF!=null) {
			depositF=null;
		}
		if (shipfee!=null) {
			shipfee=null;
		}
		if (shipDee!=null) {
			shipDee=null;
		}
		if (shipDeeF!=null) {
			shipDeeF=null;
		}
		if (key!=null) {
			key=null;
		}
		if (isShip!=null) {
			isShip=null;
		}
		
		setContentView(R.layout.a);
		super.onDestroy();
	}

	// Grid adapter for coupons. It highlights the row at the activity's cId and shows the coupon
	// id in the second text.
	public class CouponsAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<CouponsBean> mlist;

		public CouponsAdapter(Context context, List<CouponsBean> list) {
			mInflater = LayoutInflater.from(context);
			mlist = list;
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

			ViewHolder holder = null;
			// Rows are reused, and the holder kept as the view tag saves the child lookups. The
			// background is set on every bind, so a reused row takes the right highlight.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.sp_accountitem, null);

				holder.spAccItemBtn = (TextView) convertView
						.findViewById(R.id.spAccItemBtn);
				holder.support_cod = (TextView) convertView
						.findViewById(R.id.support_cod);
				holder.checkedRelative = (RelativeLayout) convertView.findViewById(R.id.checkedRelative);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			CouponsBean temp = mlist.get(position);
			holder.spAccItemBtn.setText(temp.type_name);
			holder.support_cod.setText(temp.type_id);
			
			if (position==cId) {
				holder.checkedRelative.setBackgroundResource(R.drawable.logis_everyone_bg_hover);
			} else {
				holder.checkedRelative.setBackgroundResource(R.drawable.logis_everyone_bg);
			}
			

			return convertView;
		}

	}

	// Uses the same row layout for payments. It highlights the row at pId and shows pay_id in the
	// second text.
	public class PaymentAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<PaymentBean> mlist;

		public PaymentAdapter(Context context, List<PaymentBean> list) {
			mInflater = LayoutInflater.from(context);
			mlist = list;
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

			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.sp_accountitem, null);

				holder.spAccItemBtn = (TextView) convertView
						.findViewById(R.id.spAccItemBtn);
				holder.support_cod = (TextView) convertView
						.findViewById(R.id.support_cod);
				holder.checkedRelative = (RelativeLayout) convertView.findViewById(R.id.checkedRelative);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PaymentBean temp = mlist.get(position);
			holder.spAccItemBtn.setText(temp.pay_name);
			holder.support_cod.setText(temp.pay_id);
			
			if (position==pId) {
				holder.checkedRelative.setBackgroundResource(R.drawable.logis_everyone_bg_hover);
			} else {
				holder.checkedRelative.setBackgroundResource(R.drawable.logis_everyone_bg);
			}
			

			return convertView;
		}

	}

	// Shipping adapter. It highlights the row at dId and shows support_cod in the second text.
	private class DistributionAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<DistributionAndPayBean> mlist;

		public DistributionAdapter(Context context,
				List<DistributionAndPayBean> list) {
			mInflater = LayoutInflater.from(context);
			mlist = list;

		}

		/**
		 * Clears and drops the list that was passed in. onDestroy calls it after the shipping
		 * grid's adapter has been set to null.
		 */
		public void close() {
			
			if (mlist!=null) {
				mlist.clear();
				mlist=null;
			}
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

			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.sp_accountitem, null);

				holder.spAccItemBtn = (TextView) convertView
						.findViewById(R.id.spAccItemBtn);
				holder.support_cod = (TextView) convertView
						.findViewById(R.id.support_cod);
				holder.checkedRelative = (RelativeLayout) convertView.findViewById(R.id.checkedRelative);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			DistributionAndPayBean temp = mlist.get(position);
			holder.spAccItemBtn.setText(temp.shipping_name);
			holder.support_cod.setText(temp.support_cod);

			if (position==dId) {
				holder.checkedRelative.setBackgroundResource(R.drawable.logis_everyone_bg_hover);
			} else {
				holder.checkedRelative.setBackgroundResource(R.drawable.logis_everyone_bg);
			}
			
			return convertView;
		}

	}

	// Caches the three child views of one sp_accountitem row. All three adapters use it.
	static class ViewHolder {
		public TextView spAccItemBtn;
		public TextView support_cod;
		public RelativeLayout checkedRelative;
	}


}
