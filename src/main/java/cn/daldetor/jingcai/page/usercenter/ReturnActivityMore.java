/*
 * Shows the detail of one after-sales request, chosen by the "back_id" intent extra, and lets the
 * user cancel it or go on to submit shipping details. onCreate binds the views in init, which also
 * reads back_id and the stored user id, and only then calls dataJson, whose URL needs both. The
 * Volley response from dataJson fills the goods list through AfReturnAdapter, the request's text
 * fields, and a grid of proof images through GridAdaptero2. It also shows or hides sections and
 * buttons by matching the apply_status, status and shipping_status strings. Cancelling runs
 * returnMoreCancel, which on success reloads ReturngoodsActivity's list and closes this screen;
 * both requests carry tags so onDestroy can drop them from the shared queue.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.PaidInfoBean;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.ImageLoaderImg;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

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

@SuppressLint("InflateParams") public class ReturnActivityMore extends BaseActivity
{	
	private ImageView uc_afreturn_more_tel;
	private ImageButton afrbtn;
	private TextView uc_afreturn_tx1,uc_afreturn_tx2,uc_afreturn_tx3,uc_afreturn_tx4,uc_afreturn_tx5,
				afreturn_more_why,afreturn_more_way,afreturn_more_why02,
				afreturn_more_logistics,afreturn_more_people,afreturn_more_logistics_sn,
				afreturn_more_logistics_tel;
	private Button afreturnbtnMore_cancel,afreturnbtnMore;
	private LinearLayout afreturn_more_wayLL,afreturn_more_peopleLL,afreturn_more_logisticsLL;
	private CustomGridView imgGridView;
	
	private ListView afrList;
	/**
	 * Replaced with a new list on every detail response and handed to the goods adapter, so the
	 * adapter and this field point at the same list.
	 */
	private List<PaidInfoBean> returnGoodsList;
	private AfReturnAdapter adapter;
	private SharedPreferences pref;
	private String userId = "";
	/**
	 * Taken from the intent in init and put into both request URLs; if the extra is absent, Java
	 * string concatenation writes the text "null" into the query.
	 */
	private String back_id;
	private Myapplication myapp;
	/**
	 * One map per proof image, each with the single key "idname" holding the image path;
	 * GridAdaptero2 is given this same list and also reads this field directly in getView.
	 */
	private List <Map<String,Object>> imgname=new ArrayList<Map<String,Object>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uc_afreturn_more);
        // Registers with AppClose so the activity can be closed together with the others it
        // tracks.
        AppClose.getInstance().addActivity(this);
        myapp=(Myapplication)this.getApplication();
        // Must run before dataJson, because the request URL is built from the back_id and userId
        // that init assigns.
        init();
        dataJson();
        afreturnbtnMore_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 取消售后申请
				returnMoreCancel();
			}
		});
        afreturnbtnMore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 提交物流信息
				ReturngoodsActivity.instance.submitWuliu(back_id);
			}
		});
        afreturn_more_logisticsLL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
        
	}
	
	@Override
	public void onResume() {
		if (myapp.equals("null") || myapp==null) {
			myapp=(Myapplication)this.getApplication();
		}
		super.onResume();
	}
	
//	啦取售后情况；
	private void dataJson() {
		// The query names the shouhou controller and its back_order_detail action, and passes uid
		// ("0" when no user id is stored), back_id and identity=1.
		String url=AddressData.URLhead+"?c=shouhou&a=back_order_detail&uid="+userId+"&back_id="+back_id+"&identity=1";
		System.out.println(url);
		JsonObjectRequest iRequest = new JsonObjectRequest(Request.Method.GET, url, null,
		new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject result) {
				// Drops a response that arrives while the activity is closing, because onDestroy
				// nulls the view fields this callback writes to.
				if (isFinishing()) {
					return;
				}
			     try {
			    	 
				 	// getString and getJSONObject throw JSONException when a key is missing; the
				 	// catch below then stops all further filling, and fields set before the
				 	// missing key keep their new values.
				 	String errcode=result.getString("errcode");
					String errorMessage=result.getString("errorMessage");
					JSONObject datavalue=result.getJSONObject("data");
					returnGoodsList=new ArrayList<PaidInfoBean>();
					// errcode "1" means the server refused, and its errorMessage is shown; any
					// other code goes on to parse the data object.
					if ( errcode.equals("1")) {
						Toast.makeText(ReturnActivityMore.this, errorMessage, Toast.LENGTH_LONG).show();
					}else {
						 if (!datavalue.equals("null")) {
//						  商品；
							 if (!datavalue.getString("order_detail").equals("null")) {
//							  获取数组；
								 JSONArray datalist=datavalue.getJSONArray("order_detail");							
								 // Each order_detail element becomes one PaidInfoBean with five
								 // string fields copied; note that shop_price is stored in
								 // goods_price.
								 for (int i = 0; i < datalist.length(); i++) {
									PaidInfoBean goodsBean=new PaidInfoBean();
									String goods_id=datalist.getJSONObject(i).getString("goods_id");
									String goods_name=datalist.getJSONObject(i).getString("goods_name");
									String goods_number=datalist.getJSONObject(i).getString("goods_number");
									String goods_thumb=datalist.getJSONObject(i).getString("goods_thumb");
									String shop_price=datalist.getJSONObject(i).getString("shop_price");
									goodsBean.goods_id=goods_id;
									goodsBean.goods_name=goods_name;
									goodsBean.goods_number=goods_number;
									goodsBean.goods_thumb=goods_thumb;
									goodsBean.goods_price=shop_price;
									returnGoodsList.add(goodsBean);
								}
								// The first response creates and attaches the adapter; a later one
								// only swaps in the new list through onDateChange.
								if (adapter==null&&afrList!=null) {
									adapter=new AfReturnAdapter(ReturnActivityMore.this, returnGoodsList);
									afrList.setAdapter(adapter);
									}else if (adapter!=null) {
										adapter.onDateChange(returnGoodsList);
									}
							 }
//							 售后 信息；
							 
							 if (!datavalue.getString("shouhou").equals("null")) {
								 JSONObject shouhou=datavalue.getJSONObject("shouhou");
								uc_afreturn_tx1.setText(shouhou.getString("add_time"));
								uc_afreturn_tx2.setText(shouhou.getString("service_sn"));
								uc_afreturn_tx3.setText(shouhou.getString("apply_status"));
								String afreturn;
								// A refund amount is shown only for refund types: an apply_status
								// containing 退款 shows refund_money_1, while one such as 换货 shows
								// "0".
								if (shouhou.getString("apply_status").contains("退款")) {
									afreturn=shouhou.getString("refund_money_1");
								}else {
									afreturn="0";
								}
								uc_afreturn_tx4.setText(afreturn);
								uc_afreturn_tx5.setText(shouhou.getString("status"));
								afreturn_more_why.setText(shouhou.getString("buhuo_reason"));
								afreturn_more_why02.setText(shouhou.getString("weixiu_shuoming"));
								afreturn_more_way.setText(shouhou.getString("back_pay"));
//								 判断退款方式；
								if (!shouhou.getString("apply_status").contains("退款")) {
									afreturn_more_wayLL.setVisibility(View.GONE);
								}
//								凭证图片；
								JSONArray picsArray=shouhou.getJSONArray("credentials");
								 System.out.println(picsArray.length());
						
								// The grid is set up only when at least one proof image exists;
								// with none it gets no adapter and shows nothing.
								if (picsArray.length()!=0) {
									for (int i = 0; i < picsArray.length(); i++) {
										String imgname0=picsArray.get(i).toString();									
										 Map<String, Object> idname =new HashMap<String, Object>();
										 idname.put("idname", imgname0);
										 imgname.add(idname);
									}
										gridInit2();
								}
								 
//								物流信息；
								 afreturn_more_people.setText(shouhou.getString("company_address"));

								 afreturn_more_logistics.setText(shouhou.getString("shipping_name"));
								 afreturn_more_logistics_sn.setText(shouhou.getString("invoice_no"));
								 afreturn_more_logistics_tel.setText(shouhou.getString("logistics_call"));
//								 判断隐藏项目；
								 if (!shouhou.getString("apply_status").contains("货")||shouhou.getString("apply_status").equals("补货")) {
									 if (!shouhou.getString("apply_status").equals("维修")) {
										 afreturn_more_peopleLL.setVisibility(View.GONE);
										 afreturn_more_logisticsLL.setVisibility(View.GONE);}
									}
//								 判断按钮；
								 if (shouhou.getString("shipping_status").equals("2")) {
									if (shouhou.getString("apply_status").contains("退货")
											|| shouhou.getString("apply_status").equals("换货")
											|| shouhou.getString("apply_status").equals("维修")) {
										if (shouhou.getString("status").contains("通过申请")
												|| shouhou.getString("status").equals("待发货")) {
											if (shouhou.getString("invoice_no").equals("")) {
												afreturnbtnMore.setVisibility(View.VISIBLE);
											}
									}}
								}
								 // A request whose status is completed, cancelled or rejected can
								 // no longer be cancelled, so its cancel button is hidden.
								 if (shouhou.getString("status").contains("已完成")||
										 shouhou.getString("status").contains("取消申请")||
										 shouhou.getString("status").contains("已拒绝")) {
									 afreturnbtnMore_cancel.setVisibility(View.GONE);
								 }
							}	 
				}
					}
		             } catch (JSONException e) {
		    	  e.printStackTrace();
			 }
		}},
           
		new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			// Any Volley failure, whatever its cause, shows the same timeout message.
			Toast.makeText(ReturnActivityMore.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			
			}
		});
		
		// This tag is what onDestroy uses to cancel the request if it is still pending.
		iRequest.setTag("dataJson");
		Myapplication.getHttpQueues().add(iRequest);
	}
	
	private void gridInit2() {
         //使用一个自定义的适配器，绑定布局和视图 
         GridAdaptero2 gAdapter = new GridAdaptero2(ReturnActivityMore.this,imgname);
         gAdapter.setSelectedPosition(0);
         
         // The column width is 80 dp turned into pixels with the screen density; for example, a
         // density of 2.0 gives 160 px per column, in four columns.
         DisplayMetrics dm = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(dm);
         float density = dm.density;
         ViewGroup.LayoutParams params = imgGridView.getLayoutParams();   
         imgGridView.setLayoutParams(params);
         imgGridView.setColumnWidth((int) (80 * density));
         imgGridView.setNumColumns(4);
         
         //为GridView绑定适配器   
         imgGridView.setAdapter(gAdapter);
	}

//	取消售后申请；
	private void returnMoreCancel() {
		// The cancel request carries only back_id; no user id is added.
		String url=AddressData.URLhead+"?c=shouhou&a=cancel_back_order&back_id="+back_id;
		JsonObjectRequest iRequest = new JsonObjectRequest(Request.Method.GET, url, null,
		new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject result) {
				         try {
							String errcode=result.getString("errcode");
							String errorMessage=result.getString("errorMessage");
							if (errcode.equals("1")) {
								Toast.makeText(ReturnActivityMore.this, errorMessage, Toast.LENGTH_LONG).show();
							}else {
								Toast.makeText(ReturnActivityMore.this, "取消售后申请操作成功!", Toast.LENGTH_LONG).show();
								// After a successful cancel, ReturngoodsActivity is told to reload
								// its list and this screen finishes, so the user comes back to the
								// refreshed list.
								ReturngoodsActivity.instance.returngoodsJson();
								ReturnActivityMore.this.finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
         }},
           
		new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			Toast.makeText(ReturnActivityMore.this, "网络请求超时，请检查网络", Toast.LENGTH_LONG).show();
			
			}
		});
		
		// This tag lets onDestroy cancel a cancel request that is still in flight.
		iRequest.setTag("dataJson02");
		Myapplication.getHttpQueues().add(iRequest);
		
	}
	
	
	private void init() {
		back_id=getIntent().getStringExtra("back_id");
		uc_afreturn_more_tel=(ImageView) findViewById(R.id.uc_afreturn_more_tel);
		afrbtn=(ImageButton) findViewById(R.id.afrbtnMore);
		uc_afreturn_tx1=(TextView) findViewById(R.id.uc_afreturn_more_tx1);//申请日期
		uc_afreturn_tx2=(TextView) findViewById(R.id.uc_afreturn_more_tx2);//售后编号
		uc_afreturn_tx3=(TextView) findViewById(R.id.uc_afreturn_more_tx3);//申请方式
		uc_afreturn_tx4=(TextView) findViewById(R.id.uc_afreturn_more_tx4);//退款金额
		uc_afreturn_tx5=(TextView) findViewById(R.id.uc_afreturn_more_tx5);//售后状态
		afreturn_more_why=(TextView) findViewById(R.id.afreturn_more_why);//售后原因
		afreturn_more_why02=(TextView) findViewById(R.id.afreturn_more_why02);
		imgGridView=(CustomGridView) findViewById(R.id.afreturn_more_imgGV);
		afreturn_more_way=(TextView) findViewById(R.id.afreturn_more_way);//退款方式
		afreturn_more_wayLL=(LinearLayout) findViewById(R.id.afreturn_more_wayLL);
		afreturn_more_peopleLL=(LinearLayout) findViewById(R.id.uc_afreturn_more_peopleLL);
		afreturn_more_logisticsLL=(LinearLayout) findViewById(R.id.uc_afreturn_more_logisticsLL);
		afreturn_more_logistics=(TextView) findViewById(R.id.uc_afreturn_more_logistics);//物流公司
		afreturn_more_logistics_sn=(TextView) findViewById(R.id.uc_afreturn_more_logistics_sn);//物流单号
		afreturn_more_logistics_tel=(TextView) findViewById(R.id.uc_afreturn_more_logistics_tel);//物流电话
		afreturn_more_people=(TextView) findViewById(R.id.uc_afreturn_more_people);//收货信息
		afreturnbtnMore_cancel=(Button) findViewById(R.id.afreturnbtnMore_cancel);
		afreturnbtnMore=(Button) findViewById(R.id.afreturnbtnMore);
		afrList=(ListView) findViewById(R.id.afrListMore);
		// The user id comes from the private "User" preferences and defaults to "0" when none is
		// stored.
		pref = getSharedPreferences("User", MODE_PRIVATE);
		userId = pref.getString("user_id", "0");

		uc_afreturn_more_tel.setOnClickListener(new OnClickListener(){			
			@Override
			public void onClick(View arg0) {
				// ACTION_DIAL only opens the dialer with the number filled in; the user must still
				// press call, so no call permission is needed.
				Uri telUri = Uri.parse("tel:"+"0000-00000000");
		        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
		        startActivity(intent);
			}
			
		});
		afrbtn.setOnClickListener(new OnClickListener()  
		{					
			@Override
			public void onClick(View v) {
				finish();
			}
			
		});

	}
	@Override
	public void onBackPressed() {
	    // Back closes this screen the same way the on-screen back button does.
	    finish();
	}
	@Override
	protected void onDestroy() {
		// Volley does not deliver a response for a cancelled request, so neither callback can run
		// after the fields below are nulled.
		Myapplication.getHttpQueues().cancelAll("dataJson02");
		Myapplication.getHttpQueues().cancelAll("dataJson");
		afrbtn.setOnClickListener(null);
		uc_afreturn_more_tel.setOnClickListener(null);
		afreturnbtnMore_cancel.setOnClickListener(null);
		afreturnbtnMore.setOnClickListener(null);
		afrList.setAdapter(adapter);
		
		afrbtn=null;
		uc_afreturn_more_tel=null;

		afreturn_more_wayLL=null;
		
		uc_afreturn_tx1=null;//申请日期
		uc_afreturn_tx2=null;//售后编号
		uc_afreturn_tx3=null;//申请方式
		uc_afreturn_tx4=null;//退款金额
		uc_afreturn_tx5=null;//售后状态
		
		afreturn_more_why02=null;
		afreturn_more_way=null;
		afreturn_more_logisticsLL=null;
		afreturn_more_peopleLL=null;
		afreturn_more_logistics=null;
		afreturn_more_people=null;//收货信息
		afreturn_more_logistics_sn=null;//物流单号
		afreturn_more_logistics_tel=null;//物流电话
		afreturnbtnMore_cancel=null;
		afreturnbtnMore=null;
		afrList=null;
		imgGridView=null;
		adapter=null;
		returnGoodsList=null;
		
	    super.onDestroy();
	}
	
	/**
	 * Sends a broadcast with the action "ExitApp", then finishes this activity through
	 * super.finish.
	 */
	protected void myExit() {
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		sendBroadcast(intent);
	    super.finish();
	}
	
//	商品list；
	public class AfReturnAdapter extends BaseAdapter {
		   private LayoutInflater mInflater;
		   private List<PaidInfoBean> mlist;
		   public AfReturnAdapter(Context context,List<PaidInfoBean> list) {
		   this.mInflater = LayoutInflater.from(context);
		   this.mlist=list;
			 }
			 /*填充新数据*/
		    public void onDateChange(List<PaidInfoBean> data){
		    	this.mlist = data;
		         this.notifyDataSetChanged();
		    }
		    
		    /**
		     * Empties the list in place, so any other holder of the same list reference, such as
		     * returnGoodsList, is emptied too.
		     */
		    public void close(){
		    	this.mlist.clear();
		    }
		   @Override
		   public int getCount() {
		    return mlist.size();
		   }
		   @Override
		   public Object getItem(int i) {
		    return mlist.get(i);
		   }
		   @Override
		   public long getItemId(int i) {
		    return i;
		   }  
		   
		   @Override
		   public View getView(int position, View convertView, ViewGroup parent) {
		    ViewHolder holder = null;
		    // Inflates and caches child views only for new rows; recycled rows reuse the holder
		    // stored in their tag.
		    if (convertView == null) {
		     holder = new ViewHolder();
		     convertView = mInflater.inflate(R.layout.afreturn_item, null);
		     holder.spcdImgId = (ImageView)convertView.findViewById(R.id.afreturn_img);
		     holder.spcdTextName = (TextView)convertView.findViewById(R.id.afreturn_name);
		     holder.spcdTextPrice = (TextView)convertView.findViewById(R.id.afreturn_price);
		     holder.addNum=(EditText) convertView.findViewById(R.id.afreturn_Num);
		     holder.spcddelete=(TextView) convertView.findViewById(R.id.afreturn_delete);
		     convertView.setTag(holder);
		     }else {
		      holder = (ViewHolder)convertView.getTag();
		     }
		    
		   final PaidInfoBean item = mlist.get(position);     
		   // Resets to the placeholder first, so a recycled row doesn't keep showing the previous
		   // row's thumbnail while the new one loads.
		   holder.spcdImgId.setImageResource(R.drawable.ic_launcher);  
                 String url=item.goods_thumb;
                 holder.spcdImgId.setTag(url);
                 LayoutParams lp=holder.spcdImgId.getLayoutParams();   
             	 LayoutParams lp2=holder.spcdImgId.getLayoutParams();
		         // Asynchronous loading is tried only when the image's layout params give a
		         // nonzero width and height and a thumbnail URL exists; otherwise the placeholder
		         // stays.
		         if (lp.width != 0&&lp2.height!=0&&url!=null)
		        {
		        	holder.spcdImgId.setTag(url);
		        	final ViewHolder viewHolder=holder;
		        	ImageUtil.img.imgBitmap(holder.spcdImgId, url, lp.width, lp2.height, new ImageLoaderImg.imageInterface() {
						
						@Override
						public void imageload(Bitmap bitmap) {
							
							// A failed load (null bitmap) falls back to the placeholder icon.
							if (bitmap!=null) {		
								viewHolder.spcdImgId.setImageBitmap(bitmap);
							}else {
								
								//设置默认图片
								viewHolder.spcdImgId.setImageResource(R.drawable.ic_launcher);
								
							}
							
							
						}
					});
		        }
		    
		   // Goods rows are read-only here: the delete control is hidden and the quantity field is
		   // disabled.
		   holder.spcddelete.setVisibility(View.GONE);
		   holder.spcdTextName.setText(item.goods_name);          
		   holder.spcdTextPrice.setText(item.goods_price);
		   holder.addNum.setText(item.goods_number);
		   holder.addNum.setEnabled(false);

		    return convertView;
		   }
		  }
	
	/**
	 * Shared by both adapters, and each fills only its own fields: goods rows use the image, name,
	 * price, delete and quantity fields, and grid cells use imageo and bto.
	 */
	static class ViewHolder
	{
		public ImageView spcdImgId;
		public TextView spcdTextName;
		public TextView spcdTextPrice;
		public TextView spcddelete;
		private EditText addNum;
		private Button bto;
		public ImageView imageo;
	}
	
//	图片适配器；
	@SuppressLint("InflateParams") public class GridAdaptero2 extends BaseAdapter{

		private List<Map<String, Object>> imgName ;
		private LayoutInflater listContainer;	//视图容器
		/**
		 * Starts at -1 (nothing selected) until setSelectedPosition is called.
		 */
		private int selectedPosition = -1; //记录选择的位置
		private boolean shape;		
		public boolean isShape() {
			return shape;
		}
		public void setShape(boolean shape) {
			this.shape = shape;
		}
		public GridAdaptero2(Context context, List<Map<String, Object>> list) {
			listContainer = LayoutInflater.from(context);
			imgName = list;
		}
		@Override
		public int getCount() {
			return imgName.size();
		}

		@Override
		public Object getItem(int position) {
			return	imgName.get(position);
		}
		
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}
		public int getSelectedPosition() {
			return selectedPosition;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,final ViewGroup parent) {

			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView= listContainer.inflate(R.layout.item_published_grida, null);
				holder.imageo=(ImageView) convertView.findViewById(R.id.item_grida_image);
				holder.bto=(Button) convertView.findViewById(R.id.item_grida_bt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The per-image button in the grid item layout is hidden, so proof images can only be
			// viewed here.
			holder.bto.setVisibility(View.GONE);
			// Reads the outer imgname field rather than imgName; in this activity both refer to
			// the same list, because gridInit2 passes imgname in.
			String str1 = imgname.get(position).get("idname").toString();

			holder.imageo.setTag(str1);  
			// Loads the image path into the cell, with the launcher icon set for both the loading
			// and the failed state.
			ImageLoaderUtil.getImage(parent.getContext(), holder.imageo, str1, R.drawable.ic_launcher, R.drawable.ic_launcher, 0, 0);

			return convertView;
		}

	}
	
}
