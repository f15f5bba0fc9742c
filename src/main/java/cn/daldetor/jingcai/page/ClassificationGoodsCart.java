/*
 * Shows one product's detail page and lets the user pick attribute values, set a quantity, add the
 * product to the cart or buy it, collect it, share it and contact support. onCreate reads the
 * intent and preferences, then init posts message 1 to the handler. Once onCreate has returned,
 * that message starts the network loads for pictures, details, promotions, attributes, collect
 * state, gift bag and related goods. The attribute response builds the radio groups and only then
 * wires the quantity and purchase buttons, which share the selected-value maps ma and maName,
 * their array forms ja and jaName, and the quantity string number. A background thread fetches the
 * description HTML and posts message 2 to show it in a WebView, and onDestroy cancels tagged
 * requests and clears listeners and fields.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.httpdate.VolleyInterface;
import cn.daldetor.jingcai.httpdate.VolleyRequest;
import cn.daldetor.jingcai.page.Adapter.ClassificationGoodsCart_3_1Adapter;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsCartBean;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsCart_3_1bean;
import cn.daldetor.jingcai.page.slideshow.Advertisements2;
import cn.daldetor.jingcai.page.slideshow.RequestManager;
import cn.daldetor.jingcai.page.usercenter.Lack_record;
import cn.daldetor.jingcai.page.usercenter.ShareUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Page state flows through the SharedPreferences files "User" (user_id, sx, sxx, shopSid and the
 * project keys) and "UserInfo" (CityId); leaving the page uses the application's tab host and
 * AppClose to close the activity stack.
 */
@SuppressLint({ "HandlerLeak", "WorldReadableFiles", "ShowToast" })
public class ClassificationGoodsCart extends BaseActivity{

	/** 单例 */
	public static ClassificationGoodsCart Instance;
	/** 加入购物车 */
	private LinearLayout cart2;
	// Label text that project mode changes to "确定".
	private TextView CartButtontv;
	private LinearLayout CustomerService;
	private LinearLayout llAdvertiseBoard;

	private LinearLayout classificationgoodscartTV2LL;
	private TextView tv1, tv2, tv3, tv4, tv5, tv6, gshop,gshop_agent,related, TVAllPrice;
	private TextView classificationgoodscartTV2_profit_price,classificationgoodscartTV2_market_price,classificationgoodscartTV2_suggested_price;
	private ImageView classficationgoods2_share;
	private TextView goodsSpec;;
	private ImageView image1, image2;
	private EditText edit;
	private TextView tvF;//发货地
	private TextView tvFTime;//交货时间
	private LinearLayout tvFLL;//发货地 LL
	private LinearLayout tvFTimeLL;//交货时间 LL
	/**商品数量  小贴士 箭头*/
	private ImageView image;
	private WebView mWebView;
	private TextView web,goodsCartTV;

	private RelativeLayout relatedlayout,RL1,RL3;
	/** 下图 */
	private ImageView imgbottom1,
			imgbottom2;
	// Quantity as text, sent as "number" in price and add-to-cart requests; the text watcher and
	// the plus/minus buttons keep it in step with the quantity box.
	private String number = "1";
	// Intent extras. hisGoods equal to "购物车历史" means the page was opened from cart history, which
	// sends the main button down the cart2 path. A non-null daigou hides gooneBOneIV, hides the
	// store link and routes a cart2 success to ShoppingCartActivity instead of the tab host.
	private String hisGoods = "",daigou;
	// City id from the "UserInfo" prefs, appended as cityid to most request URLs; "0" when unset.
	String cityID = "0";
	private ImageView back;
	// Intent extra; when it equals "收藏", a successful add from the main button also finishes this
	// page.
	private String collection = "";
	// Most recent attribute radio group built by goodsAttribute; each attribute gets its own
	// group, and this field keeps only the last one.
	private FlowRadioGroup rga;
	private LinearLayout gooneBOneIV, goodxiangguanLL, goodsNUMll,
			goodsPromoteLL, goodsPromoteLL2, goodsRedPacket, goodsRedPackets,
			goodsPromotePay, goodsPromotePay2,
			weblayout;
	private CheckBox collectionBox;
	// bool picks what a successful add-to-cart does: "cart" stays on the page, "cart2" jumps to
	// the cart.
	private String supplier_id, bool;
	private String goods_name, id;
	// Minimum order quantity from the detail response; "0" is raised to "1", and project mode
	// forces "1". The quantity checks and the minus button compare against it with
	// Integer.valueOf.
	private String supplier_num;
	// shareImg is the first slideshow image URL, used by the share button; projectPrice is the
	// latest formatted or computed price, saved in project mode.
	private String shareImg = "",projectPrice = "";
	// Intent extra; "project" turns the page into a pick-for-a-list mode that hides the buying
	// controls and saves the choice to prefs instead of ordering.
	private String project;
	// From "types_new"; "1" makes a successful add-to-cart also toast that repeat purchases are at
	// member price, quoting isNum ("type_new") as the count.
	private String isDispaly;
	private String isNum;
	// Counter behind plus/minus. It is reloaded from the box whenever the box is non-empty, so
	// with an empty box it continues from its last value, which starts at 0.
	private int count;

	private SharedPreferences sp;
	private SharedPreferences.Editor editot;
	// jo holds the detail "data" object and is later reused as the add-to-cart body; jo1 is the
	// body of the price request.
	private JSONObject jo, jo1;
	// Selected value ids and labels as arrays, rebuilt from ma and maName after every selection
	// and sent to the price and cart requests and the project prefs; null until the first
	// attribute value is seen.
	private JSONArray ja,jaName;
	// Scratch iteration state, reused each time ja and jaName are rebuilt.
	Set<Map.Entry<String, String>> allSet,allSetName;
	Iterator<Map.Entry<String,String>> iter,iterName;
	Map.Entry<String, String> me,meName;
	// Maps attr_id to the chosen value id (ma) and label (maName). Being HashMaps they hold one
	// entry per attribute, so ja gets one id per attribute that has a value, in map iteration
	// order rather than server order.
	private Map<String, String> ma,maName;
	// One bean per attribute from the properties response; buyGood compares its size with ja's
	// length.
	private List<ClassificationGoodsCartBean> itemList;
	// Logged-in user id from the "User" prefs; "0" means not logged in, and prices are then
	// replaced by login prompts.
	private String ui;
	SharedPreferences prefCityId;
	private Document doc;
	private Intent in;
	// Set true after a successful main-button add ("cart"); from then on the cart2 button only
	// navigates to the cart instead of adding again.
	private boolean boo = false;
	// Latched flag for buyGood's attribute check; once true it is never reset.
	Boolean b2 = false;
	int co = 0;

	/**查看详情*/
	private String url;
	/**
	 * 广告板块
	 */
	JSONArray advertiseArray = new JSONArray();
	private LayoutInflater inflater;
	// Slideshow that is filled from advertiseArray once the picture list arrives.
	private Advertisements2 Advertisements2;
	int i = 0;
	/***************************************************大家还买了*******************************************/
	private GridView rg;
	// Related-goods beans, at most 8; grid item clicks index into this list.
	private List<ClassificationGoodsCart_3_1bean> list;
	private ClassificationGoodsCart_3_1Adapter classificationGoodsCart_3_1Adapter;
	/***************************************************商品介绍*******************************************/
	private String newHtmlContent;//图文详情
	// Makes webview() fetch the description only once.
	private boolean tweb=true;
	private Myapplication myapp;
	// isagency and isverifystatus both "0" mark an unsigned, unverified user: both buy buttons
	// refuse with a toast and allprict hides the computed price.
	private String isagency="";
	private String isverifystatus="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.classificationgoodscart);
		myapp = (Myapplication)getApplication();
		AppClose.getInstance().addActivity(this);
		// Exposes this activity statically; each new instance overwrites it.
		Instance=this;
		// Shows the shared loading indicator; it is dismissed when the detail response arrives or
		// fails, on attribute load errors, or by the cart requests.
		show();// 加载效果
		sp = getSharedPreferences("User", Context.MODE_PRIVATE);
	  	editot = sp.edit();
		// zyPlain and zySignature are removed from the "User" prefs each time the page opens.
		editot.remove("zyPlain");
		editot.remove("zySignature");
		editot.commit();
		// init must run here, before the listeners below touch the views and before webview reads
		// id. The message it posts is handled only after onCreate returns, so cityID and ui, set
		// next, are ready when the requests start.
		init();
		prefCityId = getSharedPreferences("UserInfo",Context.MODE_PRIVATE);
		cityID = prefCityId.getString("CityId", "0");
		ui = sp.getString("user_id", "0");
		RequestManager.init(this);
		inflater = LayoutInflater.from(this);
		Advertisements2 = new Advertisements2(this, true, inflater, 1000);
		// The two tab labels switch between the related-goods panel and the description panel,
		// each showing its own underline image.
		related.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				relatedlayout.setVisibility(View.VISIBLE);
				imgbottom1.setVisibility(View.VISIBLE);
				weblayout.setVisibility(View.GONE);
				imgbottom2.setVisibility(View.GONE);
			}
		});
		
		// Starts the description fetch now; id was read from the intent in init.
		webview();
		
		web.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				weblayout.setVisibility(View.VISIBLE);
				imgbottom2.setVisibility(View.VISIBLE);
				relatedlayout.setVisibility(View.GONE);
				imgbottom1.setVisibility(View.GONE);
			}
		});
		
		
		classficationgoods2_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The share link is built from id, while the title and image come from goods_name
				// and shareImg, which only the detail and picture responses fill in.
				ShareUtil share = new ShareUtil(ClassificationGoodsCart.this, goods_name, "星辰商城欢迎您，帮您一站式采购和免费技术服务，让经商变得更容易", "http://shop.example/mobile/index.php?m=default&c=goods&a=index&type=1&id="+id, shareImg, 0);
				share.share();
			}
		});
	}

	@Override
	public void onResume() {
		// Reacquires the application object before resuming when the check below matches.
		if (myapp.equals("null")||myapp == null) {
			myapp = (Myapplication)getApplication();
		}
	    super.onResume();
	}


	// Binds views, schedules the network loads, reads the intent extras and applies project mode;
	// runs once from onCreate.
	private void init() {
		gshop = (TextView) findViewById(R.id.gshop);
		gshop_agent =(TextView) findViewById(R.id.gshop_agent);
		imgbottom1 = (ImageView) findViewById(R.id.goodsrelatedTV2);
		imgbottom2 = (ImageView) findViewById(R.id.goodswebViewTV2);
		goodsNUMll = (LinearLayout) findViewById(R.id.goodsNUMll);
		back = (ImageView) findViewById(R.id.gooneIV);
		gooneBOneIV = (LinearLayout) findViewById(R.id.gooneBOneIV);
		goodxiangguanLL = (LinearLayout) findViewById(R.id.goodxiangguanLL);
		cart2 = (LinearLayout) findViewById(R.id.classificationGoodsCartButtonGO);
		CartButtontv = (TextView) findViewById(R.id.classificationGoodsCartButtontv);
		CustomerService = (LinearLayout) findViewById(R.id.CustomerService);
		llAdvertiseBoard = (LinearLayout) findViewById(R.id.llAdvertiseBoard2);
		classificationgoodscartTV2LL = (LinearLayout) findViewById(R.id.classificationgoodscartTV2LL);

		tv1 = (TextView) findViewById(R.id.classificationgoodscartTV1);
		tv2 = (TextView) findViewById(R.id.classificationgoodscartTV2);// 商品价格
		TVAllPrice = (TextView) findViewById(R.id.classificationGoodsCartTVAllPrice);// 选择属性后更改价格
		tv3 = (TextView) findViewById(R.id.classificationgoodscartTV3);
		tv4 = (TextView) findViewById(R.id.classificationgoodscartTV4);
		tv5 = (TextView) findViewById(R.id.classificationgoodscartTV5);
		tv6 = (TextView) findViewById(R.id.classificationgoodscartTV6);
		related = (TextView) findViewById(R.id.goodsrelatedTV1);
		classificationgoodscartTV2_profit_price=(TextView) findViewById(R.id.classificationgoodscartTV2_profit_price);
		classificationgoodscartTV2_market_price=(TextView) findViewById(R.id.classificationgoodscartTV2_market_price);
		classificationgoodscartTV2_suggested_price=(TextView) findViewById(R.id.classificationgoodscartTV2_suggested_price);
		goodsSpec=(TextView) findViewById(R.id.classificationgoodscartSpec);
		
		classficationgoods2_share=(ImageView) findViewById(R.id.classficationgoods2_share);
		image1 = (ImageView) findViewById(R.id.classificationGoodsCartIV_1);
		image2 = (ImageView) findViewById(R.id.classificationGoodsCartIV_2);
		edit = (EditText) findViewById(R.id.classificationGoodsCartET);
		tvF = (TextView) findViewById(R.id.classificationgoodscartTVf);
		tvFTime = (TextView) findViewById(R.id.classificationgoodscartTVfTime);
		tvFLL = (LinearLayout) findViewById(R.id.classificationgoodscartTVfLL);
		tvFTimeLL = (LinearLayout) findViewById(R.id.classificationgoodscartTVfTimeLL);
		image = (ImageView) findViewById(R.id.classificationgoodscartIV);
		web = (TextView) findViewById(R.id.goodswebViewTV1);
		relatedlayout = (RelativeLayout) findViewById(R.id.goodsrelated);//商品相关信息
		goodsPromoteLL = (LinearLayout) findViewById(R.id.goodsPromoteLL);//优惠活动
		goodsPromoteLL2 = (LinearLayout) findViewById(R.id.goodsPromoteLL2);
		goodsRedPacket = (LinearLayout) findViewById(R.id.goodsRedPacket);//红包活动
		goodsRedPackets = (LinearLayout) findViewById(R.id.goodsRedPackets);
		goodsPromotePay = (LinearLayout) findViewById(R.id.goodsPromotePay);//批量优惠价
		goodsPromotePay2 = (LinearLayout) findViewById(R.id.goodsPromotePay2);
		weblayout = (LinearLayout) findViewById(R.id.goodswebView1);//商品鉴台
		rg = (GridView) findViewById(R.id.relatedGrid);
		goodsCartTV = (TextView) findViewById(R.id.goodsCartTV);
		RL1=(RelativeLayout) findViewById(R.id.classificationGoodsCartRL1);
		RL3=(RelativeLayout) findViewById(R.id.classificationGoodsCartRL3);
		
		
		
		// Posting from a thread only queues message 1 on the main looper; the handler runs it
		// after onCreate finishes, and that starts all the request methods.
		new Thread() {
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			};
		}.start();
		 
		// Opens ClassificationGoodsCartWeb for this goods id.
		RL1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("goodsId", id);
				intent.setClass(ClassificationGoodsCart.this, ClassificationGoodsCartWeb.class);
				startActivity(intent);
				
			}
		});
		// The tip arrow shows the delivery-time note in a dialog; the empty second argument hides
		// the second line.
		image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowWindow("● 交货期是指 星辰商城订单成立（收到定金或货款）后，一般不多于72个小时，具体以实际为准", "");
			}
		});
		
		 Intent intent = this.getIntent();
	       hisGoods = intent.getStringExtra("hisGoods");
	       collection = intent.getStringExtra("collection");
	       id =  intent.getStringExtra("id");
	       daigou = intent.getStringExtra("daigou");
	       project = intent.getStringExtra("project");
	       // Missing extras become "" so the later equals calls can run; id and daigou are kept as
	       // they came.
	       if (null==hisGoods) {
			hisGoods = "";
		}
	       if (null==collection) {
			collection = "";
		}
	       if (null==project){
				project = "";
	       }
		  try {
			  // Project mode hides quantity, related goods, description, cart2 and customer
			  // service, and relabels the button as "确定".
			  if (project.equals("project")){//项目清单
				  goodsNUMll.setVisibility(View.GONE);
				  goodxiangguanLL.setVisibility(View.GONE);
				  relatedlayout.setVisibility(View.GONE);
				  weblayout.setVisibility(View.GONE);
				  gooneBOneIV.setVisibility(View.GONE);
				  cart2.setVisibility(View.GONE);
				  CustomerService.setVisibility(View.GONE);
				  CartButtontv.setText("确定");
			  }
		  }catch(NullPointerException e){
			  project = "kk";
		  }
		  // Any non-null daigou hides the gooneBOneIV block.
		  if (null!= daigou){
			  gooneBOneIV.setVisibility(View.GONE);
		  }
	}
	// 礼包
	private void GiftBag() {
		// Asks for package (gift bag) data; a data field other than "null" reveals RL3, which
		// opens GiftBag with this goods id as cartID. Errors are ignored.
		String url = AddressData.URLhead + "index.php?c=goods&a=packagegoods&id="
				+ id + "&cityid=" + cityID;
		JsonObjectRequest jon = new JsonObjectRequest(Method.GET, url, null,
		new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					if(!response.getString("data").equals("null")) {
						RL3.setVisibility(View.VISIBLE);
						RL3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.putExtra("cartID", id);
								intent.setClass(ClassificationGoodsCart.this, GiftBag.class);
								startActivity(intent);
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		jon.setTag("goodsPromote");
		Myapplication.getHttpQueues().add(jon);
	}
	// Back button gooneIV, with three cases on the "sx" and "sxx" prefs. Both set: they are
	// cleared and the user returns to home tab 0 with the stack closed. Only sxx set: they are
	// cleared and the page finishes. Otherwise: they are cleared and the user returns home.
	private void one() {
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in2 = new Intent();
				
		        // sx is written by the main button after it sends a buy request.
		        if (!sp.getString("sx", "").equals("") && !sp.getString("sxx", "").equals("")){
		        	editot.remove("sx");
		        	editot.remove("sxx");
		        	editot.commit();
		        	myapp.getOnlyTabHost().setCurrentTab(0);
		        	myapp.getRb1().setChecked(true);
		        	AppClose.getInstance().exit();
		        }else if (!sp.getString("sxx", "").equals("")){
		        	editot.remove("sx");
		    		editot.remove("sxx");
		    		editot.commit();
		    		finish();
		        }else{
		        	editot.remove("sx");
		    		editot.remove("sxx");
		    		editot.commit();
		        	myapp.getOnlyTabHost().setCurrentTab(0);
		        	myapp.getRb1().setChecked(true);
		        	AppClose.getInstance().exit();
		        }
			}
		});
	}


	// Promotions: a non-"null" data array becomes a caption in goodsPromoteLL2 and a wrapping row
	// of tag-styled act_name labels in goodsPromoteLL. Views are appended, so each call adds
	// another set.
	private void goodsPromote() {
		String url = AddressData.URLhead + "index.php?c=goods&a=promotion&id="
				+ id + "&uid=" + ui + "&cityid=" + cityID;
		JsonObjectRequest jon = new JsonObjectRequest(Method.GET, url, null,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							if(!response.getString("data").equals("null")) {
								JSONArray js = response.getJSONArray("data");
								TextView tvPromote = new TextView(getBaseContext());
								tvPromote.setText("该商品正在进行：");
								tvPromote.setTextColor(Color.parseColor("#666666"));
								goodsPromoteLL2.addView(tvPromote);
								FlowRadioGroup frg = new FlowRadioGroup(getBaseContext());
								for (int i = 0; i < js.length(); i++) {
									 TextView tv = new TextView(getBaseContext());
									 tv.setText(js.getJSONObject(i).getString("act_name"));
									 tv.setTextColor(Color.parseColor("#333333"));
									 tv.setPadding(3, 2, 20, 6);
									tv.setBackgroundResource(R.drawable.gifts);
									LayoutParams layoutP = new LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT);
									layoutP.setMargins(0, 2, 1, 1);
									// Index i keeps the labels in the server's order.
									frg.addView(tv, i, layoutP);
								}
								goodsPromoteLL.addView(frg);
						}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
				});
		jon.setTag("goodsPromote");
		Myapplication.getHttpQueues().add(jon);
	}


	// Collects every img_url into advertiseArray for the slideshow and keeps the first one as
	// shareImg.
	private void image() {
		String url = AddressData.URLhead + "index.php?c=goods&a=piclist&id="
				+ id + "&cityid=" + cityID;
		System.out.println("详情图片：" + url);
		JsonObjectRequest jon = new JsonObjectRequest(Method.GET, url, null,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// getJSONArray runs before the "null" check, so a data field that is
							// not an array throws into the catch; the slideshow is still added
							// below with whatever the array holds, possibly nothing.
							JSONArray ja = response.getJSONArray("data");
							if (!response.getString("data").equals("null")) {
								int g = ja.length();
								for (int i = 0; i < g; i++) {
									if(advertiseArray!=null){
										advertiseArray.put(ja.getJSONObject(i).getString("img_url"));
										// shareImg is reassigned to element 0 on every pass.
										shareImg =  ja.getJSONObject(0).getString("img_url");
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Sits after the try, so the board gets one slideshow per response
						// whatever the parsing result.
						if(llAdvertiseBoard!=null&&Advertisements2!=null)
							llAdvertiseBoard.addView(Advertisements2
									.initView(advertiseArray));
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		jon.setTag("imiage33");
		Myapplication.getHttpQueues().add(jon);
	}

	// Loads the main product record and fills the header, price block, shipping rows, bonus and
	// volume-price rows and the store link. Not logged in shows login prompts; logged in shows
	// prices unless price protection is on and the user is neither agent nor verified. Success,
	// parse failure and network failure all dismiss the loading indicator.
	public void inGoods() {
		// 商品详情
		String url = AddressData.URLheadS2 + "index.php?c=goods&a=goods&id=" + id
				+ "&uid=" + ui + "&cityid=" + cityID;
		System.out.println("商品详情:" + url);
		JsonObjectRequest jon = new JsonObjectRequest(
				Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// A response arriving while the activity is finishing is ignored.
						if(!ClassificationGoodsCart.this.isFinishing()){
						try {
							
							/** 获取商品信息 */
							jo = response.getJSONObject("data");
							supplier_id = jo.getString("supplier_id");
							goods_name = jo.getString("goods_name");
							
							/**添加发货地和交货时间*/
							String tvFStr= jo.getString("fahuodi");
							String tvFTimeStr= jo.getString("jiaohuoshijian");
							isDispaly = jo.getString("types_new");
							isNum = jo.getString("type_new");
							// The shipping-place and delivery-time rows appear only when both
							// strings are non-empty.
							if(!tvFStr.equals("") && !tvFTimeStr.equals("")){
								tvFLL.setVisibility(View.VISIBLE);
								tvFTimeLL.setVisibility(View.VISIBLE);
								tvF.setText(tvFStr);
								tvFTime.setText(tvFTimeStr);
							}
					       
							supplier_num = jo.getString("supplier_num");
							// Example: supplier_num "0" becomes "1"; "5" stays "5" unless project
							// mode forces "1". The box is then preset to it, which fires the text
							// watcher if count() has already registered it.
							if (supplier_num.equals("0"))
								supplier_num = "1";
							if(project.equals("project")){
								supplier_num = "1";
							}
							edit.setText(supplier_num);
							//红包活动
							if (!jo.getString("bonus").equals("0")) {
								// A bonus value other than "0" means bonus_name is an array of
								// red-packet types.
								JSONArray ja = jo.getJSONArray("bonus_name");
								redPacket(ja);
							}
							String bound = jo.getString("suggested_price");//建议售价
					       String profit = jo.getString("profit_price");//代理价/利润
					       String ison_price = jo.getString("is_on_price");//保价状态
					    	isagency = jo.getString("isagency");//代理状态
					    	isverifystatus = jo.getString("isverifystatus");//审核状态
					    	String isAgency_Sign = jo.getString("isapplyagency");//是否是申请代理
					    	goodsSpec.setText(jo.getString("goods_spec_type"));//商品规格
							if(tv1!=null&&tv2!=null&&tv3!=null&&tv4!=null&&tv5!=null&&tv6!=null){
								tv1.setText(goods_name);
								
								// Not logged in: every price field shows a login prompt and the
								// agency button stays hidden.
								if(ui.equals("0")){//未登录
									gshop_agent.setVisibility(View.GONE);
									tv2.setText("代理价登录后查看");
									TVAllPrice.setText("代理价登录后查看");
									classificationgoodscartTV2_suggested_price.setText("建议售价:登录后查看");
									classificationgoodscartTV2_market_price.setText("市场采购价:登录后查看");
									classificationgoodscartTV2_profit_price.setText("利润:登录后查看");
								}else{//已登录
										// A non-empty rank_name adds a "<rank> 专享" label.
										if(!jo.getString("rank_name").equals(""))
										tv6.setText(jo.getString("rank_name")+" 专享");
									tv2.setText(jo.getString("shop_price_formated"));// 商品价格
									TVAllPrice.setText(jo.getString("shop_price_formated"));// 选择属性后更改价格
									classificationgoodscartTV2_suggested_price.setText("建议售价:"+bound);//建议售价
									classificationgoodscartTV2_market_price.setText("市场采购价:"+jo.getString("market_price"));//市场采购价
									classificationgoodscartTV2_profit_price.setText("利润:"+profit);//利润
									// isapplyagency "0" shows the apply button, which opens
									// AgentActivity's window for this goods and supplier; any
									// other value marks the button "已申请" in grey.
									if(isAgency_Sign.equals("0")){
										gshop_agent.setVisibility(View.VISIBLE);
										gshop_agent.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												AgentActivity agentActivity=new AgentActivity(ClassificationGoodsCart.this, ui, "ClassificationGoodsCart");
												agentActivity.showWindow(v,id,null,"0",supplier_id);
											}
										});
										
									}else {
										gshop_agent.setText("已申请");
										gshop_agent.setTextColor(Color.parseColor("#cccccc"));
									}
									// With price protection on (is_on_price "0"), users who are
									// neither agent nor verified see "签约后查看" in every price field.
									// A verified non-agent sees the price and "已审核", and an agent
									// sees the price and "已代理". With protection off the price is
									// always shown.
									if(ison_price.equals("0")){//开启保价
										if(isagency.equals("0")){
											if(isverifystatus.equals("0")){/** 是否通过审核 */
												tv2.setText("代理价签约后查看");
												TVAllPrice.setText("代理价签约后查看");
												classificationgoodscartTV2_suggested_price.setText("建议售价:签约后查看");
												classificationgoodscartTV2_market_price.setText("市场采购价:签约后查看");
												classificationgoodscartTV2_profit_price.setText("利润:签约后查看");
											}else{//已审核
												gshop_agent.setText("已审核");
												gshop_agent.setTextColor(Color.parseColor("#cccccc"));
												tv2.setText(jo.getString("shop_price_formated"));// 商品价格
												TVAllPrice.setText(jo.getString("shop_price_formated"));
												classificationgoodscartTV2_suggested_price.setText("建议售价:"+bound);
											}
										}else {
											gshop_agent.setText("已代理");
											gshop_agent.setTextColor(Color.parseColor("#cccccc"));
											tv2.setText(jo.getString("shop_price_formated"));// 商品价格
											classificationgoodscartTV2_suggested_price.setText("建议售价:"+bound);
										}
									}else{//未开启保价
										tv2.setText(jo.getString("shop_price_formated"));
										classificationgoodscartTV2_suggested_price.setText("建议售价:"+bound);
									}
								}
									// projectPrice starts from the formatted shop price, and each
									// price response replaces it.
									projectPrice = jo.getString("shop_price_formated");
									tv4.setText(jo.getString("sales_count"));
									tv5.setText(jo.getString("goods_number"));
							}
							jo.getString("goods_img");
							// volume is the string "null" when absent; otherwise each entry
							// becomes a line such as "数量满10,单价¥8元" for volume_number 10 and
							// volume_price 8.
							if (!jo.getString("volume").equals("null")){
								//优惠价
								TextView tvPromote = new TextView(getBaseContext());
								tvPromote.setText("批量优惠价：");
								tvPromote.setTextColor(Color.parseColor("#4cc8fb"));
								goodsPromotePay.addView(tvPromote);
								JSONArray js = jo.getJSONArray("volume");
								for (int i = 0; i < js.length(); i++) {
									TextView tv = new TextView(getBaseContext());
									tv.setText("数量满"+js.getJSONObject(i).getString("volume_number")+",单价¥"+js.getJSONObject(i).getString("volume_price")+"元");
									tv.setTextColor(Color.parseColor("#4cc8fb"));
									goodsPromotePay2.addView(tv);
								}
									
							}
					           // The store link appears only for a non-zero supplier outside
					           // daigou mode; tapping it saves supplier_id as shopSid and opens
					           // PersonalStoreFenActivity.
					           if (!supplier_id.equals("0") && daigou==null) {
					        	   	gshop.setVisibility(View.VISIBLE);
					        		gshop.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												Intent intent = new Intent();
												editot.putString("shopSid", supplier_id);
												editot.commit();
												intent.setClass(ClassificationGoodsCart.this, PersonalStoreFenActivity.class);

												startActivity(intent);
											}
										});
					        }else
					        	gshop.setVisibility(View.GONE);
							dismiss();
						} catch (JSONException e) {
							// A parse failure still dismisses the loader, leaving whatever fields
							// were filled before it.
							dismiss();
							e.printStackTrace();
						}
					}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure dismisses the loader and tells the user to go back and
						// reload.
						dismiss();
						Toast.makeText(ClassificationGoodsCart.this,
								"网络信号不好哦，商品信息数据加载失败..返回重新加载！", Toast.LENGTH_LONG).show();
					}
				});
		// The detail request gets a 20-second initial timeout and one retry.
		jon.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
		jon.setTag("inGoodss");
		Myapplication.getHttpQueues().add(jon);
	}

	/**
	 * 红包
	 * @param ja
	 */
	private void redPacket(JSONArray ja){
		// Adds a caption to goodsRedPacket and a wrapping row of type_name tags to
		// goodsRedPackets; an entry without type_name still adds an empty tag.
		TextView tvPromote = new TextView(getBaseContext());
		tvPromote.setText("该商品赠送红包：");
		tvPromote.setTextColor(Color.parseColor("#666666"));
		goodsRedPacket.addView(tvPromote);
		FlowRadioGroup frg = new FlowRadioGroup(getBaseContext());
		for (int i = 0; i < ja.length(); i++) {
			 TextView tv = new TextView(getBaseContext());
			try {
				tv.setText(ja.getJSONObject(i).getString("type_name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			tv.setTextColor(Color.parseColor("#333333"));
			tv.setPadding(3, 2, 20, 6);
			tv.setBackgroundResource(R.drawable.gifts);
			LayoutParams layoutP = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutP.setMargins(0, 2, 1, 1);
			frg.addView(tv, i, layoutP);
		}
		goodsRedPackets.addView(frg);
		
	}

	// Shows a "小贴士" dialog with str1 as the first line; str2 is a second line, hidden when empty.
	private void ShowWindow(String str1, String str2) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before setContentView so that the custom layout replaces the content
		// AlertDialog installs when it is shown.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_main_info);
		TextView title = (TextView) window.findViewById(R.id.tv_dialog_title);
		title.setText("小贴士：");
		TextView message1 = (TextView) window.findViewById(R.id.tv_dialog_message1);
		TextView message2 = (TextView) window.findViewById(R.id.tv_dialog_message2);
		message1.setText(str1);
		if (str2.equals("")) {
			message2.setVisibility(View.GONE);
		} else {
			message2.setText(str2);
			message2.setVisibility(View.VISIBLE);
		}
	}

	// Binds the collect checkbox; when a user id is stored, it first syncs the box from the
	// server's collect flag, where "true" checks it.
	private void collection() {
		collectionBox = (CheckBox) findViewById(R.id.collectionBox);
		
		// 点击判断是否收藏过
		if(!sp.getString("user_id", "").equals("")){
			String url = AddressData.URLhead + "index.php?c=goods&a=collect&id="
					+ id + "&uid=" + sp.getString("user_id", "") + "&cityid="
					+ cityID;
			JsonObjectRequest jon = new JsonObjectRequest(Method.GET, url,
					null, new Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							

							try {
								JSONObject jo = response.getJSONObject("data");
								if (jo.getString("collect").equals("true")) {
									collectionBox.setChecked(true);
								} else {
									collectionBox.setChecked(false);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {

						}
					});
			jon.setTag("collection2");
			Myapplication.getHttpQueues().add(jon);
			}
		// Each tap sends the addcollect GET, whichever state the box now has, and toasts the
		// server's errorMessage. Without a stored user id it opens LoginActivity with this goods
		// id and closes the page.
		collectionBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!sp.getString("user_id", "").equals("")){
				String url = AddressData.URLhead + "index.php?c=goods&a=addcollect&id="
						+ id + "&uid=" + sp.getString("user_id", "") + "&cityid="
						+ cityID;
				if (collectionBox.isChecked()) {
					
					// 收藏
					JsonObjectRequest jon = new JsonObjectRequest(Method.GET,
							url, null, new Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject response) {

									try {
										String errorMessage= response.getString("errorMessage");
										Toast.makeText(ClassificationGoodsCart.this, errorMessage, 2000).show();
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
							}, new ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {

								}
							});
					jon.setTag("collection");
					Myapplication.getHttpQueues().add(jon);

				} else {
					// 取消收藏
					JsonObjectRequest jon = new JsonObjectRequest(Method.GET,
							url, null, new Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject response) {

									try {
										String errorMessage= response.getString("errorMessage");
										Toast.makeText(ClassificationGoodsCart.this, errorMessage, 2000).show();
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
							}, new ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {

								}
							});
					jon.setTag("collection");
					Myapplication.getHttpQueues().add(jon);

				}
				}else {
					Intent i = new Intent();
					i.putExtra("goodsID", id);
					i.putExtra("cartlogin", "cartlogin");
					i.setClass(ClassificationGoodsCart.this, LoginActivity.class);
					startActivity(i);
					finish();
				}
			
				}
		});
	}

	// POSTs the goods id, the selected value ids (ja) and the quantity to the price endpoint. It
	// is called on every quantity edit and attribute selection, so several requests can be in
	// flight, and the last response to arrive sets the display. A non-"null" productinfo updates
	// the stock count in tv5.
	private void allprict() {
		String url = AddressData.URLheadS2 + "index.php?c=goods&a=price&uid="
				 + sp.getString("user_id", "") + "&cityid=" + cityID;
		
		// ja can still be null here, for example when the quantity changes before any attribute
		// value exists; org.json's put with a null value leaves the "attr" key out.
		jo1 = new JSONObject();
		try {
			jo1.put("id", id);
			jo1.put("attr",ja);
			jo1.put("number",number);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 请求方式
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Method.POST, url, jo1,
				new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						
						JSONObject jo;
						System.out.println(response);
						if(response != null){
						try {
							jo = response.getJSONObject("data");
							if (TVAllPrice != null) {
								if (ui.equals("0")) {
									TVAllPrice.setText("代理价登录后查看");
								}else {
									TVAllPrice.setText(jo.getString("price"));
									//未代理且未审核
									if(isagency.equals("0")&&isverifystatus.equals("0")){
										TVAllPrice.setText("代理价签约后查看");
									}
								}
								// Updated even when the price is hidden, so project mode saves the
								// real price.
								projectPrice = jo.getString("price").toString();
							}
							if(tv5 != null){
								if (!jo.getString("productinfo").equals("null")){
									tv5.setText(jo.getJSONObject("productinfo").getString("product_number").toString());
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							}
						}	
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
				});
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
		jsonRequest.setTag("allprict");
		Myapplication.getHttpQueues().add(jsonRequest);
	}

	// Wires the main buy button and the cart2 button; goodsAttribute is its only caller, so
	// neither button responds until the attribute response has been handled.
	private void goodsCart() {
		((LinearLayout)findViewById(R.id.classificationGoodsCartButton))
		.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("WorldReadableFiles")
			@Override
			public void onClick(View v) {
						// Project mode saves the selected ids and labels (or "0" when nothing is
						// selected) plus projectPrice to prefs and closes the page, with no
						// network call.
						if(project.equals("project")){
							if(ja != null){
						    	editot.putString("projectSX", ja.toString());
						    	editot.putString("projectSXName", jaName.toString());
						    }else {
						    	editot.putString("projectSX", "0");
						    	editot.putString("projectSXName", "0");
						    }
							editot.putString("projectPrice", projectPrice);
						    editot.commit();
						    finish();
						}/**未通过代理不能购买*/
						else if(isverifystatus.equals("0")&&isagency.equals("0")){
							// Users who are neither agent nor verified cannot buy.
							Toast.makeText(getApplicationContext(), "提示：暂未通过审核代理，不能购买！", 500).show();
						}else if (edit.getText().toString().equals("") || Integer.valueOf(edit.getText().toString()) < Integer.valueOf(supplier_num)) {
							Toast.makeText(getApplicationContext(), "最低起购量："+supplier_num+"件", 500).show();
							edit.setText(supplier_num);
						} else {
							// Coming from cart history takes the cart2 path, so the cart is
							// refreshed afterwards.
							if(hisGoods.equals("购物车历史"))
								bool = "cart2";
							else
								bool = "cart";
							buyGood(v);
							// sx is written as soon as the request is sent, before its result
							// arrives; the back handlers read it.
							editot.putString("sx","sx");
	        				editot.commit();
						}
					}
			   });
		// Before a successful main-button add, cart2 validates the quantity and adds with bool
		// "cart2". Once boo is true, it clears the search and brand prefs and goes to the cart:
		// tab 3, or ShoppingCartActivity in daigou mode.
		cart2.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("WorldReadableFiles")
			@Override
			public void onClick(View v) {
				if(isverifystatus.equals("0")&&isagency.equals("0")){
					Toast.makeText(getApplicationContext(), "提示：暂未通过审核代理，不能购买！", 500).show();
				}else if (boo) {
					
					editot.remove("searchName");
      				editot.putBoolean("login2", false);
      				editot.remove("brand_id");
						editot.remove("brand_name");
						editot.remove("sx");
						editot.remove("sxx");
      				editot.commit();
     				if(daigou==null){
     					myapp.getOnlyTabHost().setCurrentTab(3);
     					myapp.getRb4().setChecked(true); 
     	 				AppClose.getInstance().exit();
     				}else{
     					 Intent d = new Intent();
					       d.putExtra("daigou", "daigou");
					       d.setClass(ClassificationGoodsCart.this,
									ShoppingCartActivity.class);
							startActivity(d);
     				}
				} else {
					if (edit.getText().toString().equals("") || Integer.valueOf(edit.getText().toString()) < Integer.valueOf(supplier_num)) {
						Toast.makeText(getApplicationContext(), "最低起购量："+supplier_num+"件", 500).show();
						edit.setText(supplier_num);
					} else {
						bool = "cart2";
						buyGood(v);
					}
				} 

			}
		});
		
	}
	
	// Sends the add-to-cart request for the current selection and quantity; without a stored user
	// id it goes to login and closes the page.
	private void buyGood(final View v) {
		if (sp.getString("user_id", "").equals("")){
			Intent i = new Intent();
			i.putExtra("goodsID", id);
			i.putExtra("cartlogin", "cartlogin");
			i.setClass(ClassificationGoodsCart.this, LoginActivity.class);
			startActivity(i);
			finish();
			
				} else {
				// Attribute check: ja must hold one id per attribute, or the goods must have no
				// attributes. Two attributes with values give ja length 2 and itemList size 2, so
				// the check passes; an attribute with no values adds no ja entry, leaving ja
				// short, so "请选择属性" shows.
				if (ja != null && itemList.size() == ja.length()) {
					b2 = true;
				}
				if (itemList.size() == 0) {
					b2 = true;
				}
				if (b2) {
					if (!isFinishing())
						 show();
				String url = AddressData.URLheadS2 + "index.php?c=flow&a=add_to_cart&uid="
						 + sp.getString("user_id", "") + "&cityid=" + cityID;
				// jo is reused here as the request body, replacing the detail object.
				jo = new JSONObject();
				try {
					jo.put("uid", sp.getString("user_id", ""));
					jo.put("quick","1");

					jo.put("spec",ja);
					jo.put("goods_id", id);
					jo.put("number", number);
					jo.put("parent", "0");
					jo.put("identity", "1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				JsonObjectRequest jsonRequest = new JsonObjectRequest(
						Request.Method.POST, url, jo,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								try {
									String departureTime = response
											.getString("errorMessage");
									String errcode = response
											.getString("errcode");
									// Any non-empty server message is toasted, whatever the error
									// code.
									if(!departureTime.equals(""))
										Toast.makeText(ClassificationGoodsCart.this,departureTime, Toast.LENGTH_LONG).show();
									// isDispaly "1" adds a toast saying the promotion was already
									// bought isNum times and further purchases are at member
									// price.
									if(isDispaly.equals("1")){
										String text = "此活动您已经购买"+isNum+"次，如果再次购买只能以会员价购买.";
										Toast.makeText(ClassificationGoodsCart.this,text, Toast.LENGTH_LONG).show();
									}
									if (errcode.equals("0")) {
										// "cart" stays on the page, closing it only when it was
										// opened from collections, and sets boo so cart2 later
										// just navigates.
										if (bool.equals("cart")) {
										Toast.makeText(ClassificationGoodsCart.this,
												"已添加购物车！", 100).show();
										dismiss();
										if(collection.equals("收藏"))
										finish();
										boo = true;
										} else if (bool.equals("cart2")) {
										// "cart2" clears the search and brand prefs and shows the
										// cart. In normal mode it switches the tab host to tab 3,
										// refreshes an existing cart screen when opened from cart
										// history, and closes the stack; in daigou mode it starts
										// ShoppingCartActivity.
										dismiss();
										editot.remove("searchName");
						  				editot.putBoolean("login2", false);
						  				editot.remove("brand_id");
											editot.remove("brand_name");
										editot.commit(); 
										if(daigou==null){
											myapp.getOnlyTabHost().setCurrentTab(3);
					    					myapp.getRb4().setChecked(true); 
							   				if(hisGoods.equals("购物车历史") && ShoppingCartActivity.Instance!=null){
							   					ShoppingCartActivity.Instance.shopCartChange();
							   				}
										AppClose.getInstance().exit();
										}else {
											Intent d = new Intent();
										       d.putExtra("daigou", "daigou");
										       d.setClass(ClassificationGoodsCart.this,
															ShoppingCartActivity.class);
											startActivity(d);
										}
										}
									} else {
										dismiss();
										// A failure whose message contains "不足" (insufficient)
										// offers the arrival-notice popup, anchored at the tapped
										// button.
										if(response.getString("errorMessage").contains("不足")){
											showWindow2(v);
										}
										
									}
				
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								dismiss();
							}
						});
				jsonRequest.setTag("goodscart");
				Myapplication.getHttpQueues().add(jsonRequest);
				}else{
					Toast.makeText(ClassificationGoodsCart.this,
							"请选择属性！", Toast.LENGTH_LONG).show();
				}
			}
	}

	// Shared by all three popups; each new popup replaces the reference, and the QQ Listener
	// dismisses whichever one is current.
	private PopupWindow popupWindow;
	private View view;

	// Broadcasts the "ExitApp" action and finishes this activity.
	protected void myExit() {
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		sendBroadcast(intent);
		super.finish();
	}

	// Shows the popup centred above the anchor: measure(0,0) gives the content's wrapped size, x =
	// anchor left + anchor width/2 − popup width/2, and y = anchor top − popup height. An anchor
	// at x 100, width 200 and top 900 with a 120 by 80 popup places it at (140, 820). Its button
	// clears the search and brand prefs and goes to cart tab 3.
	@SuppressLint("InflateParams")
	private void showWindow(View parent) {
		view = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
		Button closeBtn = (Button) view.findViewById(R.id.popAccount);
		// 创建PopupWindow实例
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that touching outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);
		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		int[] location = new int[2];
		// 获得位置信息，location[0]--->X坐标，location[1]--->Y坐标
		parent.getLocationOnScreen(location);
		// 设置popupWindow显示的位置
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]
				+ parent.getWidth() / 2 - width / 2,
				location[1] - height);
		// 设置按钮事件监听
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editot.remove("searchName");
  				editot.putBoolean("login2", false);
  				editot.remove("brand_id");
					editot.remove("brand_name");
				editot.commit();
				popupWindow.dismiss();
				myapp.getOnlyTabHost().setCurrentTab(3);
				myapp.getRb4().setChecked(true);
				AppClose.getInstance().exit();
			}
		});
	}
	// Same placement as showWindow; its button opens Lack_record with the goods id and name so the
	// user can ask for an arrival notice.
	private void showWindow2(final View parent) {
		view = LayoutInflater.from(this).inflate(R.layout.popupwindow2, null);
		Button closeBtn = (Button) view.findViewById(R.id.popAccount2);
		// 创建PopupWindow实例
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);
		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		int[] location = new int[2];
		// 获得位置信息，location[0]--->X坐标，location[1]--->Y坐标
		parent.getLocationOnScreen(location);
		// 设置popupWindow显示的位置
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]
				+ parent.getWidth() / 2 - width / 2,
				location[1] - height);
		// 设置按钮事件监听
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// 到货通知
				Intent intent = new Intent();
				intent.putExtra("goodsid", id);
				intent.putExtra("goods_name", goods_name);
				intent.setClass(ClassificationGoodsCart.this, Lack_record.class);
				startActivity(intent);
			}
		});
	}

	/** 联系客服 */
	private void call() {
		// Binds the customer-service block to the QQ popup.
		CustomerService.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				qqshowWindow(v);
			}
		});
	}
	/**
	 * 客服  QQ对话窗口
	 * @param parent
	 */
	private void qqshowWindow(View parent) {
		// Same placement as showWindow; the two buttons get Listener only when a QQ client is
		// installed, otherwise a toast shows and the buttons do nothing.
		view = LayoutInflater.from(this).inflate(
				R.layout.qq_popupwindow, null);
		TextView qq1 = (TextView) view.findViewById(R.id.qq_button1);
		TextView qq2 = (TextView) view.findViewById(R.id.qq_button2);
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.measure(0, 0);
		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		int[] location = new int[2];
		// 获得位置信息，location[0]--->X坐标，location[1]--->Y坐标
		parent.getLocationOnScreen(location);
		// 设置popupWindow显示的位置
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]
				+ parent.getWidth() / 2 - width / 2,
				location[1] - height);
		if(isQQClientAvailable(ClassificationGoodsCart.this)){
			qq1.setOnClickListener(Listener);
			qq2.setOnClickListener(Listener);
		}else {

			Toast.makeText(ClassificationGoodsCart.this, "提示：您的手机上没有安装qq!",
					500).show();
		
		}
	}
	/**
	 * 检测用户手机QQ软件是否可用
	 * @param context
	 * @return
	 */
	public static boolean isQQClientAvailable(Context context) {
        // Scans the installed packages for either of two QQ package names, ignoring case; returns
        // true on the first match, and false when none matches or the list is null.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null){
            for(int i=0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if(pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")){
                    return true;
                }
            }
        }
       return false;
    }
	// Opens the chat URI chosen by which button was tapped; an unmatched id leaves url empty. If
	// no activity handles the URI a toast shows, and the current popup is dismissed either way.
	public OnClickListener Listener = new OnClickListener() {
		public void onClick(View v) {
			String url = "" ;
            switch (v.getId()) {
                case R.id.qq_button1:
                    url="mqqwpa://im/chat?chat_type=wpa&uin=10000001";
                    break;
                case R.id.qq_button2:
                    url="mqqwpa://im/chat?chat_type=wpa&uin=10000002";
                    break;
            } 
			
			try{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			    startActivity(intent);
			} catch (ActivityNotFoundException e){
				Toast.makeText(ClassificationGoodsCart.this, "提示：您的手机上没有安装qq!", Toast.LENGTH_SHORT).show();
			}
			popupWindow.dismiss();

		}
	};

	// Top-bar back: with both sx and sxx set, it clears them, returns to home tab 0 and closes the
	// stack; otherwise it removes only sxx and finishes, keeping sx.
	private void back() {

		ImageView back = (ImageView) findViewById(R.id.classficationgoods2_back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
		        if (!"".equals(sp.getString("sx", "")) && !"".equals(sp.getString("sxx", ""))){
		        	editot.remove("sx");
		    		editot.remove("sxx");
		    		editot.commit();
		        	myapp.getOnlyTabHost().setCurrentTab(0);
		        	myapp.getRb1().setChecked(true);
		        	AppClose.getInstance().exit();
		        }else {
		    		editot.remove("sxx");
		    		editot.commit();
					finish();
		        }
			}
		});
	}
	// Hardware back follows the same rule as back() and consumes the event; other keys get the
	// default handling.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
	    if(keyCode == KeyEvent.KEYCODE_BACK)
		    { 
	    	if (!sp.getString("sx", "").equals("") && !sp.getString("sxx", "").equals("")){
	    		editot.remove("sx");
		    	editot.remove("sxx");
	    		editot.commit();
	    	myapp.getOnlyTabHost().setCurrentTab(0);
	    	myapp.getRb1().setChecked(true);
	    	AppClose.getInstance().exit();
			}else {
	    		editot.remove("sxx");
	    		editot.commit();
				finish();
			}
		    return true;
		} 
		
		   return super.onKeyDown(keyCode, event);
	}

	// The watcher copies each edit into number and requests a price, so typing "12" sends two
	// requests, one for "1" and one for "12". Plus and minus read the box into count when it is
	// non-empty.
	private void count() {
		edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				number = s.toString();
				allprict();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});

		image2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!edit.getText().toString().equals("")) {
					count = Integer.valueOf(edit.getText().toString());

				}
				// setText fires the watcher, which also updates number and requests the price.
				edit.setText(String.valueOf(++count));
				number = edit.getText().toString();
			}
		});
		image1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!edit.getText().toString().equals("")) {
					count = Integer.valueOf(edit.getText().toString());
				}
				// Minus stops at the minimum. With a minimum of 5, a box of "6" becomes "5", a box
				// of "5" stays "5", and anything below is raised to 5.
				if (count <= Integer.valueOf(supplier_num)) {
					edit.setText(supplier_num);
				} else {
					edit.setText(String.valueOf(--count));
					number = edit.getText().toString();
				}
			}
		});
	}
	
	// Loads the attributes and their values. Each attribute's first value becomes its default in
	// ma and maName, and the collected beans go to goodsAttribute even when data is "null", so a
	// parsed response always wires the buy buttons.
	private void inJsonGoods() {
		ma = new HashMap<String, String>();//属性ID
		maName = new HashMap<String, String>();//属性name
		url = AddressData.URLhead + "index.php?c=goods&a=properties&t=spe&id="
				+ id + "&uid=" + ui + "&cityid=" + cityID;
		VolleyRequest.RequestGet(this, url, "inJsonGoods",
				new VolleyInterface(this, VolleyInterface.mListener,
						VolleyInterface.mErrorListener) {

					@Override
					public void onMySuccess(String result) {
						// ma is nulled in onDestroy, so a late response stops here.
						if (ma == null)
							return;
						itemList = new ArrayList<ClassificationGoodsCartBean>();
						try {
							JSONObject object = new JSONObject(result);
							if(!object.getString("data").equals("null")) {
								JSONArray jsonArray = object
										.getJSONArray("data");
								int length = jsonArray.length();
								for (int i = 0; i < length; i++) {
									List<Map<String, Object>> valuess = new ArrayList<Map<String, Object>>();
									ClassificationGoodsCartBean p = new ClassificationGoodsCartBean();
									// 商品属性名称
									p.attr_type = jsonArray.getJSONObject(i)
											.getString("attr_type");
									p.attr_id = jsonArray.getJSONObject(i)
											.getString("attr_id");
									p.name = jsonArray.getJSONObject(i)
											.getString("name");
									JSONArray values = jsonArray.getJSONObject(i)
											.getJSONArray("values");
									for (int j = 0; j < values.length(); j++) {
										// Only the first value becomes the default, which rebuilds
										// ja and jaName and requests the price; three attributes
										// send three price requests, the last one carrying all
										// three defaults.
										if (j == 0) {
											ma.put(jsonArray.getJSONObject(i).getString("attr_id"),values.getJSONObject(j).getString("id"));
											maName.put(jsonArray.getJSONObject(i).getString("attr_id"),values.getJSONObject(j).getString("label"));
											allSet = ma.entrySet();
											allSetName = maName.entrySet();
									        iter = allSet.iterator();
									        iterName = allSetName.iterator();
									        ja = new JSONArray();
									        jaName = new JSONArray();
									        while (iter.hasNext()) {
										          me = iter.next();
										          ja.put(me.getValue());
									        }
									        
									        while (iterName.hasNext()) {
										          meName = iterName.next();
										          jaName.put(meName.getValue());
									        }
											allprict();
										}
										
										// Each value becomes a map with label, price, id and
										// format_price; goodsAttribute shows the label, and the
										// selection listener looks up the id by label.
										Map<String, Object> map = new HashMap<String, Object>();
										map.put("label",
												values.getJSONObject(j)
														.getString("label"));
										map.put("price",
												values.getJSONObject(j)
														.getString("price"));
										map.put("id", values.getJSONObject(j)
												.getString("id"));
										map.put("format_price", values.getJSONObject(j)
												.getString("format_price"));
										
										valuess.add(map);
										p.valuess = valuess;
									}
									itemList.add(p);
								}
								
								goodsAttribute();
							}else{
								goodsAttribute();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A parse failure dismisses the loader and skips goodsAttribute, so
							// the buy and quantity buttons stay unwired.
							BaseActivity.dismiss();
						}
					}

					@Override
					public void onMyError(VolleyError error) {
							BaseActivity.dismiss();
					}
				});
	}

	// Adds a label and a radio group per attribute to R.id.layout with the first value
	// preselected, then calls count() and goodsCart().
	@SuppressLint("NewApi")
	private void goodsAttribute() {
		int size = this.itemList.size();
		for (int i = 0; i < size; i++) {
			LinearLayout ll2 = (LinearLayout) findViewById(R.id.layout);
			TextView tv = new TextView(this);
			tv.setText(itemList.get(i).name + ":");
			tv.setTextSize(14);
			tv.setTextColor(getResources().getColor(R.color.black));
			rga = new FlowRadioGroup(this);
			// The attr_id tag lets the shared listener find which attribute a group belongs to.
			rga.setTag(itemList.get(i).attr_id);
			rga.setOrientation(LinearLayout.HORIZONTAL);
			RadioGroup.LayoutParams layoutP = new RadioGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutP.setMargins(6, 10, 60, 5);

			int s2 = itemList.get(i).valuess.size();
			for (int j = 0; j < s2; j++) {
				RadioButton rb2 = new RadioButton(this);
				/** 单选按钮图片 */
				rb2.setBackgroundResource(R.drawable.selector);
				rb2.setTextColor(getResources().getColorStateList(R.drawable.selector2));
				rb2.setButtonDrawable(android.R.color.transparent);
				rb2.setGravity(Gravity.CENTER);
				rb2.setPaddingRelative(8, 6, 22, 12);
				rb2.setTextSize(13);
				rb2.setText((CharSequence) itemList.get(i).valuess.get(j)
						.get("label"));
				
				rga.addView(rb2, j, layoutP);
				// The first button is checked before the listener is attached, so no price request
				// fires for it; the default price request was already sent from inJsonGoods.
				if(j == 0){
					rga.check(rb2.getId());
				}
			}
			rga.invalidate();
			// Only the tapped group's attribute entry changes, and the other attributes keep their
			// selections. If two values share a label, each match runs, the last one's id stays,
			// and every match sends a price request.
			rga.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton rb = (RadioButton) findViewById(checkedId);
					String tag = group.getTag().toString();
					for (int i = 0; i < itemList.size(); i++) {
						for (int j = 0; j < itemList.get(i).valuess.size(); j++) {
							// The checked button is matched to a value by its label text, searched
							// within this group's attribute. Its id is stored under this group's attr_id.
							if (tag.equals(itemList.get(i).attr_id) && rb.getText().equals(itemList.get(i).valuess.get(j).get("label"))) {
								ma.put(tag, itemList.get(i).valuess.get(j).get("id").toString());
								maName.put(tag, itemList.get(i).valuess.get(j).get("label").toString());
								// ja and jaName are rebuilt from the whole maps, so they always
								// carry one entry per attribute.
								allSet = ma.entrySet();
								allSetName = maName.entrySet();
						        iter = allSet.iterator();
						        iterName = allSetName.iterator();
						        ja = new JSONArray();
						        jaName = new JSONArray();
						        while (iter.hasNext()) {
							          me = iter.next();
							          ja.put(me.getValue());
						        }
						        
						        while (iterName.hasNext()) {
							          meName = iterName.next();
							          jaName.put(meName.getValue());
						        }
								allprict();
							}
						}
					}
				}
			});
			ll2.addView(tv);
			ll2.addView(rga);
		}
		// The quantity and buy handlers are attached only here, after itemList exists.
		count();
		goodsCart();
	}

	// Loads the related goods and keeps at most 8 (12 returned means the first 8 are shown). It
	// fills the grid adapter and attaches item clicks; with data "null" it shows "暂无该相关商品", and
	// errors are ignored.
	public void goodsJson() {
		String urlGoodsJson = AddressData.URLheadS2 + "index.php?c=goods&a=related&id=" + id
				+ "&uid=" + ui+"&identity=1";
		System.out.println("相关商品url："+urlGoodsJson);
		JsonObjectRequest jon = new JsonObjectRequest(Request.Method.GET,
				urlGoodsJson, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							list = new ArrayList<ClassificationGoodsCart_3_1bean>();
							if(!response.getString("data").equals("null")) {
								JSONArray ja = response.getJSONArray("data");
								int length = ja.length();
								if(length>8){
									length=8;
								}
								for (int i = 0; i < length; i++) {
									ClassificationGoodsCart_3_1bean c = new ClassificationGoodsCart_3_1bean();
									// 商品ID
									c.goods_id = ja.getJSONObject(i)
											.getString("goods_id");
									c.goods_name = ja.getJSONObject(i)
											.getString("goods_name");
									c.goods_thumb = ja.getJSONObject(i)
											.getString("goods_thumb");
									c.shop_price = ja.getJSONObject(i)
											.getString("shop_price");
									c.shop_price = ja.getJSONObject(i)
											.getString("shop_price");
									// 总店ID
									c.supplier_id = ja.getJSONObject(i)
											.getString("supplier_id");
									// 市场价格
									c.market_price = ja.getJSONObject(i)
											.getString("market_price");
									// 促销价
									String promote =  ja.getJSONObject(i)
											.getString("promote_price");
									// Zero-like promote prices ("", "0" and two formatted zero
									// amounts) are stored as empty.
									if(promote.equals("")||promote.equals("￥0.00元")||promote.equals("￥0元")||promote.equals("0")){
										promote="";
									}
									c.promote_price = promote;
									// 红包活动
									c.bonus = ja.getJSONObject(i)
											.getString("bonus");
									// 批量优惠
									c.volume = ja.getJSONObject(i)
											.getString("volume");
									// 组合模式
									c.packages = ja.getJSONObject(i)
											.getString("packages");
									// 赠送优惠活动
									c.favourable = ja.getJSONObject(i)
											.getString("favourable");
									//x销售的利润 
									c.suggested_price = ja.getJSONObject(i)
									.getString("suggested_price");
									c.profit_price = ja.getJSONObject(i)
									.getString("profit_price");
									c.is_on_price = ja.getJSONObject(i)
											.getString("is_on_price");
									c.isagency = ja.getJSONObject(i)
											.getString("isagency");
									c.isverifystatus = ja.getJSONObject(i)
											.getString("isverifystatus");
									c.isapplyagency = ja.getJSONObject(i)
											.getString("isapplyagency");
									list.add(c);
								}
								// The adapter is created once; later responses hand the new list
								// over through setonChange.
								if (classificationGoodsCart_3_1Adapter == null) {
									classificationGoodsCart_3_1Adapter = new ClassificationGoodsCart_3_1Adapter(ClassificationGoodsCart.this, list,ui);
									if(rg!=null){
										rg.setAdapter(null);
										rg.setAdapter(classificationGoodsCart_3_1Adapter);
									}
								} else {
									classificationGoodsCart_3_1Adapter.setonChange(list);
								}
								goodsJsonTo();
							}else {
								if(goodsCartTV!=null)
								goodsCartTV.setText("暂无该相关商品");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		jon.setTag("goodsJsona");
		Myapplication.getHttpQueues().add(jon);
	}

	private void goodsJsonTo() {
		if(rg!=null)
		rg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				in = new Intent();
				// Opens a new instance of this page for the tapped related goods and finishes this
				// one.
				in.putExtra("id", list.get(position).goods_id);
				in.setClass(ClassificationGoodsCart.this, ClassificationGoodsCart.class);
				startActivity(in);
				finish();
			}
		});
	}

	// One-shot description load. A new thread downloads the page with jsoup (6-second timeout),
	// sets every img to width 100% and height auto so images fit the view, stores the HTML in
	// newHtmlContent and posts message 2. On an I/O error nothing is shown.
	private void webview() {

		if (tweb) {
			// 商品鉴台（）
			url = AddressData.URLheadS2
					+ "index.php?c=goods&a=goods&id=" + id + "&info=1";
			final String pageUrl = url;
			// Created with the application context, and added to weblayout only when message 2
			// arrives.
			mWebView = new WebView(getApplicationContext());

			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						doc = Jsoup.connect(pageUrl).timeout(6000).get();
						Elements nodes = doc.getElementsByTag("img"); 
				        for(Element node:nodes){ 
				        	node.attr("width", "100%")
							.attr("height", "auto"); 
				        }
						newHtmlContent = doc.toString();
						// The pool posts message 2, and the handler then shows the HTML on the
						// main thread.
						MyThreadPool.submit(new Runnable() {
							
							@Override
							public void run() {
								Message message = new Message();
								message.what = 2;
								handler.sendMessage(message);
							}
						});
						
					
					} catch (IOException e) {
						e.printStackTrace();
					} catch (ExceptionInInitializerError e) {
						e.printStackTrace();
					}
				}
			}).start();
			
			tweb = false;
		}

	}

	// Main-thread handler. Message 1 starts the page's loaders in the order below, and message 2
	// puts the fetched description into the WebView. As a field it exists before init posts to it.
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				back();
				image();
				inGoods();
				goodsPromote();
				inJsonGoods();
				collection();
				GiftBag();
				one();
				call();
				goodsJson();
				
				break;
			case 2:
				if (mWebView != null) {
					// With a null base URL, relative links in the page are not resolved against
					// the goods page.
					mWebView.loadDataWithBaseURL(null, newHtmlContent, "text/html", "utf-8", null);
					weblayout.addView(mWebView);
					
				}
				

				break;
			}

			super.handleMessage(msg);
		}

	};
	// Cancels queued requests by the tags listed, detaches listeners, empties the dynamically
	// filled rows, releases the WebView and the slideshow, and nulls most fields.
	@Override
	protected void onDestroy() {
		Myapplication.getHttpQueues().cancelAll("goodsPromote");
		Myapplication.getHttpQueues().cancelAll("imiage");
		Myapplication.getHttpQueues().cancelAll("collection2");
		Myapplication.getHttpQueues().cancelAll("collection");
		Myapplication.getHttpQueues().cancelAll("allprict");
		Myapplication.getHttpQueues().cancelAll("goodscart");
		if (popupWindow!=null) {
			popupWindow.setBackgroundDrawable(null);
			popupWindow = null;
		}
		view = null;
		
		if (edit != null) {
			edit.addTextChangedListener(null);
			edit = null;
		}
		
		// The WebView's children are removed before it is destroyed.
		if (mWebView != null) {
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
		if (collectionBox != null) {
			collectionBox.setOnClickListener(null);
			collectionBox = null;
		}
		if (web!= null) {
			web.setOnClickListener(null);
			web= null;
		}
		if (related!= null) {
			related.setOnClickListener(null);
			related= null;
		}
		tv1 =null;
		tv2 = null;
		tv3 = null;
		tv4 = null;
		tv5= null;
		tv6 = null;
		TVAllPrice = null;
		CartButtontv = null;
		

		if (classificationgoodscartTV2_profit_price != null) {
			classificationgoodscartTV2_profit_price.setVisibility(View.VISIBLE);
			classificationgoodscartTV2_profit_price= null;
		}
		if (classificationgoodscartTV2_market_price != null) {
			classificationgoodscartTV2_market_price.setVisibility(View.VISIBLE);
			classificationgoodscartTV2_market_price= null;
		}
		if (classificationgoodscartTV2_suggested_price != null) {
			classificationgoodscartTV2_suggested_price.setVisibility(View.VISIBLE);
			classificationgoodscartTV2_suggested_price= null;
		}
		tvFTime = null;
	    tvF = null;
		if (tvFTimeLL != null) {
			tvFTimeLL.setVisibility(View.VISIBLE);
			tvFTimeLL= null;
		}
		if (tvFLL != null) {
			tvFLL.setVisibility(View.VISIBLE);
			tvFLL= null;
		}
		if (image != null) {
			image.setOnClickListener(null);
			image= null;
		}
		if (CustomerService != null) {
			CustomerService.setOnClickListener(null);
			CustomerService = null;
		}
		
			// Fields read by the request callbacks are nulled here; inGoods ignores responses
			// while finishing, and inJsonGoods stops when ma is null.
			id=null;
			url = null;
			number= null;
			goods_name=null;
			project=null;
			collection = null;
			hisGoods= null;
			if (itemList != null) {
				itemList.clear();
				itemList= null;
			}
			if(rga !=null){
				rga.setOnCheckedChangeListener(null);
				rga = null;
			}
			if (image1!= null){
				image1.setOnClickListener(null);
				image1 = null;
			}
			if (image2!= null){
				image2.setOnClickListener(null);
				image2 = null;
			}
			if (back!= null){
				back.setOnClickListener(null);
				back = null;
			}
			if (imgbottom1!= null){
				imgbottom1.setVisibility(View.VISIBLE);
				imgbottom1 = null;
			}
			if (imgbottom2!= null){
				imgbottom2.setVisibility(View.VISIBLE);
				imgbottom2 = null;
			}
			if (Advertisements2!= null){
				Advertisements2.close();
				Advertisements2 = null;
			}
			if (cart2!= null){
				cart2.setOnClickListener(null);
				cart2 = null;
			}
			if (gooneBOneIV!= null){
				gooneBOneIV.setVisibility(View.VISIBLE);
				gooneBOneIV = null;
			}
			if (goodxiangguanLL!= null){
				goodxiangguanLL.setVisibility(View.VISIBLE);
				goodxiangguanLL = null;
			}
			if (goodsNUMll!= null){
				goodsNUMll.setVisibility(View.VISIBLE);
				goodsNUMll = null;
			}
			if (goodsPromoteLL!= null){
				goodsPromoteLL.removeAllViews();
				goodsPromoteLL = null;
			}
			if (goodsRedPacket!= null){
				goodsRedPacket.removeAllViews();
				goodsRedPacket = null;
			}
			if (goodsRedPackets!= null){
				goodsRedPackets.removeAllViews();
				goodsRedPackets = null;
			}
			if (goodsPromoteLL2!= null){
				goodsPromoteLL2.removeAllViews();
				goodsPromoteLL2 = null;
			}
			if (goodsPromotePay!= null){
				goodsPromotePay.removeAllViews();
				goodsPromotePay = null;
			}
			if (goodsPromotePay2!= null){
				goodsPromotePay2.removeAllViews();
				goodsPromotePay2 = null;
			}
			if (llAdvertiseBoard!= null){
				llAdvertiseBoard.removeAllViews();
				llAdvertiseBoard = null;
			}
			
			cityID=null;
			supplier_id=null;
			bool=null;
			projectPrice=null;
			goodsSpec=null;
			
			ma = null;
			maName = null;
			jo = null;
			jo1 = null;
			ja = null;
			jaName = null;
			allSet = null;
			allSetName = null;
			iter = null;
			iterName = null;
			me = null;
			meName = null;
			
			if(classficationgoods2_share!=null){
				classficationgoods2_share.setOnClickListener(null);
				classficationgoods2_share=null;
			}
				
			if(weblayout!=null){
				weblayout.setVisibility(View.VISIBLE);
				weblayout.removeAllViews();
				weblayout=null;
			}
			if (classificationgoodscartTV2LL != null) {
				classificationgoodscartTV2LL.setVisibility(View.VISIBLE);
				classificationgoodscartTV2LL = null;
			}
			
			advertiseArray=null;
			inflater=null;
			if (rg !=null) {
				rg.setOnItemClickListener(null);
				rg.setAdapter(null);
				rg = null;
			}
			if (list != null) {
				list.clear();
				list = null;
			}
			
			classificationGoodsCart_3_1Adapter = null;
			if (RL1 != null) {
				RL1.setOnClickListener(null);
				RL1 = null;
			}
			if (RL3 != null) {
				RL3.setOnClickListener(null);
				RL3 = null;
			}
			if (relatedlayout != null) {
				relatedlayout.setVisibility(View.VISIBLE);
				relatedlayout = null;
			}
			doc=null;
			gshop = null;
			if (gshop != null) {
				gshop.setVisibility(View.VISIBLE);
				gshop.setOnClickListener(null);
				gshop = null;
			}
			if (gshop_agent != null) {
				gshop_agent.setVisibility(View.VISIBLE);
				gshop_agent.setTextColor(Color.TRANSPARENT);
				gshop_agent.setOnClickListener(null);
				gshop_agent = null;
			}
			goodsCartTV=null; 
			newHtmlContent=null;
			isagency=null;
			supplier_num=null;
			AgentActivity agent=new AgentActivity();
			agent.close();
		      setContentView(R.layout.a);
			super.onDestroy();
	}



}
