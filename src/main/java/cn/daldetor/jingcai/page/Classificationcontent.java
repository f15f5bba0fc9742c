/*
 * Right-hand pane of the category screen. It shows a banner image above a two-level subcategory
 * list whose groups are all expanded. Another fragment calls setText with a category id, a banner
 * link and an image address; goods() then fills the banner through the handler and fetches the
 * subcategory JSON with Volley under the tag "goods". Clicking the banner opens a theme page or a
 * category screen, depending on the link. Clicking a child stores the current category in the
 * "User" preferences and opens the goods list. The loading dialog shown at view creation is closed
 * by the request callbacks.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.httpdate.VolleyInterface;
import cn.daldetor.jingcai.httpdate.VolleyRequest;
import cn.daldetor.jingcai.page.Adapter.ClassificationcontentAdapter;
import cn.daldetor.jingcai.page.Bean.ClassificationcontentBean2a;
import cn.daldetor.jingcai.page.listVo.ClassificationcontentListVo;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") public class Classificationcontent extends Fragment {

	private ExpandableListView lv;
	private Dialog dialog;
	private ImageView banner_img;
	/**
	 * Set by setText. gsid is the banner link read on banner clicks, and img is the banner image
	 * address; goods() may fill both from preferences.
	 */
	private String urlId = "", gsid = "", img = "";
	private SharedPreferences sp, prefCityId;
	private SharedPreferences.Editor edit;
	// 存商品分类的
	List<ClassificationcontentBean2a> itemList;
	ClassificationcontentListVo listReturn5;
	ClassificationcontentAdapter classificationcontentAdapter;
	
	/**
	 * Static, so all instances share it. It holds the last subcategory request address, and the
	 * handler checks it before loading the banner.
	 */
	private static String url;
	Context context;
	// 当前城市ＩＤ
	String cityID = "1255";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.classificationcontent, null);

		lv = (ExpandableListView) view.findViewById(R.id.listClass);
		sp= getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
		edit=sp.edit();
		// The context comes from the list view. It must be set before dialog() runs, and the
		// banner click and the request callbacks use it too.
		context = lv.getContext();
		dialog();
		dialog.show();
		banner_img = (ImageView) view.findViewById(R.id.banner_img);
		prefCityId = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		cityID = prefCityId.getString("CityId", "0");
		// 获取传递过来的参数
		getActivity().getIntent().getStringExtra("name");
		banner_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing while no link is known or the link is "0".
				if (!gsid.equals("") && !gsid.equals("0")) {
					Intent intent = new Intent();
					// A link longer than ten characters is treated as a theme page address and
					// joined with the current category id. A shorter link is passed on as a
					// category id; for example, "12" opens ClassificationGoodsCart with id "12".
					if (gsid.length() > 10) {
						intent.putExtra("webIdT", gsid+urlId);
						intent.putExtra("titleT", "主题活动");
						//进入主题活动的Activity
						intent.setClass(context, ThemeWeb.class);
					} else {
						intent.putExtra("id", gsid);
						//进入分类的Activity
						edit.putString("sxx", "sxx");
						edit.commit();
						intent.setClass(context,
								ClassificationGoodsCart.class);
					}
					startActivity(intent);
				}
			}
		});
		return view;
	}

	/**
	 * Built with the looper of the thread that creates the fragment, so goods() can post here from
	 * its worker thread to touch the banner view.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			android.view.ViewGroup.LayoutParams l = banner_img.getLayoutParams();
			android.view.ViewGroup.LayoutParams h = banner_img.getLayoutParams();

			// The banner is requested only when its layout params report non-zero width and height
			// and a subcategory request address exists. It is decoded at that size, and the
			// launcher icon is used when no bitmap comes back.
			if (l.width != 0 && h.height != 0) {
				if (Classificationcontent.url != null) {
					ImageUtil.img.imgBitmap(banner_img, img,
							l.width, h.height, new ImageLoaderImg.imageInterface() {

								@Override
								public void imageload(Bitmap bitmap) {
									if (bitmap != null) {
										banner_img.setImageBitmap(bitmap);
									} else {
										banner_img.setImageResource(R.drawable.ic_launcher);
									}
								}
					});
				}
			}
		}

	};

	@Override
	public void onDestroy() {
		// Clears the drawable callbacks of the visible rows before the references are dropped. It
		// then cancels pending "goods" requests, so their callbacks are not delivered to the
		// cleared fields.
		findView(lv,lv.getChildCount());
		Myapplication.getHttpQueues().cancelAll("goods");
		if (dialog != null) {
			dialog.dismiss();
		}
		itemList = null;
		listReturn5 = null;
		classificationcontentAdapter = null;
		lv = null;
		System.gc();
		super.onDestroy();
	}
	
	/**
	 * Builds the loading dialog as a square one third of the screen width; on a 1080 px wide
	 * screen that is 360 by 360 px.
	 */
	private void dialog() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading, null);// 得到加载view
		dialog = new Dialog(context, R.style.MyLoading);// 创建自定义样式dialog
		dialog.setContentView(v);// 设置布局
		dialog.setCancelable(false);// 不可以用“返回键”取消
		// 设置图层的大小
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int size = screenWidth / 3;
		android.view.WindowManager.LayoutParams p = dialog.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		p.height = size; // 高度设置为屏幕宽度的1/3
		p.width = size; // 宽度设置为屏幕宽度的1/3
		dialog.getWindow().setAttributes(p); // 设置生效
	}
	
	/**
	 * Walks the first childCount rows of the list, and each row must contain a
	 * custom_image_button_thumb view.
	 */
	private void findView(ExpandableListView lv2, int childCount) {
		for (int i = 0; i < childCount; i++) {
			ImageView iv = (ImageView)lv2.getChildAt(i).findViewById(R.id.custom_image_button_thumb);
			Drawable d = iv.getDrawable();
			if (d != null) {
				d.setCallback(null);
			}
		}
	}

	
	
	
	/**
	 * 加载当前分类的横幅图片及其下的商品分类列表
	 * */
	private void goods(){
		// When setText gave no image, a worker thread waits one second. Unless an image has
		// arrived in the meantime, it then falls back to the first category's ad_image and ad_link
		// that Classificationlable saved in "User". The banner is updated through the handler,
		// never on the worker thread.
		if (img.equals("")) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
						if (!img.equals("")) {
							return;
						}
						img = sp.getString("ad_image", "");
						gsid = sp.getString("ad_link", "");
						banner_img.setTag(img);
						handler.sendEmptyMessage(0);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		} else {
			banner_img.setTag(img);
			handler.sendEmptyMessage(0);
		}
		// 加载商品分类
		url=AddressData.URLhead+"index.php?c=category&a=subcate&cid="+urlId+"&cityid="+cityID;
		VolleyRequest.RequestGet(context, url, "goods", new VolleyInterface(context, VolleyInterface.mListener,VolleyInterface.mErrorListener) {
			@Override
			public void onMySuccess(String result) {
				try {
					JSONObject jsonx = new JSONObject(result);
					// A null "data" value reads back as the text "null" and is reported to the
					// user as a failed load.
					if(!jsonx.getString("data").equals("null")){
						JSONArray jsonItem = jsonx.getJSONArray("data");
						itemList=new ArrayList<ClassificationcontentBean2a>();
						int j=jsonItem.length();
						for (int i = 0; i < j; i++) {
							List<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
							ClassificationcontentBean2a item = new ClassificationcontentBean2a();
							item.goodsTypeId = jsonItem.getJSONObject(i).getString("goodsTypeId");
							item.goodsTypeName = jsonItem.getJSONObject(i).getString("goodsTypeName");
							item.goodsTypeImgUrl = jsonItem.getJSONObject(i).getString("goodsTypeImgUrl");
							// A group without a goodsTypeList array is skipped and does not appear
							// in the list.
							if (jsonItem.getJSONObject(i).optJSONArray("goodsTypeList") == null) {
								continue;
							}
							int d = jsonItem.getJSONObject(i).getJSONArray("goodsTypeList").length();
							for (int m = 0; m < d; m++) {
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("goodsTypeId", jsonItem.getJSONObject(i).getJSONArray("goodsTypeList").getJSONObject(m).getString("goodsTypeId"));
								map.put("goodsTypeName", jsonItem.getJSONObject(i).getJSONArray("goodsTypeList").getJSONObject(m).getString("goodsTypeName"));
								map.put("goodsTypeImgUrl",jsonItem.getJSONObject(i).getJSONArray("goodsTypeList").getJSONObject(m).getString("goodsTypeImgUrl"));
								listItem.add(map);
								// Assigned inside the loop, so a group with an empty array keeps
								// the bean's default goodsTypeList.
								item.goodsTypeList = listItem;
							}
							itemList.add(item);
						}
						classificationcontentAdapter =new ClassificationcontentAdapter(context, itemList);
						// lv is null after onDestroy, and in that case the parsed result is not
						// shown.
						if (lv != null) {
							lv.setAdapter(classificationcontentAdapter);
							lv.setGroupIndicator(null);
							//因为lsitview是要折叠展开的，故需要将list全部展开字段
							for (int i = 0; i < classificationcontentAdapter.getGroupCount(); i++) {
								lv.expandGroup(i);
							}
							// 点击事件发生
							goodsClassification();
							dialog.dismiss();
						}
					
					}else {
						dialog.dismiss();
						Toast.makeText(context, "提示：网络不畅,未能成功加载数据！",500).show();
					}
				} catch (JSONException e) {
					dialog.dismiss();
					Toast.makeText(context, "提示：网络不畅,未能成功加载数据！", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
			
			@Override
			public void onMyError(VolleyError error) {
				dialog.dismiss();
				Toast.makeText(context, "请求网络超时！", Toast.LENGTH_LONG).show();
			}
		});
		
		
	}
	
	/**
	 * 点击分类之后的跳转到分类商品详情 Activity，提供的自定义点击事件
	 * */
	private void goodsClassification(){
		// 点击事件发生
		lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@SuppressLint("WorldReadableFiles") @Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Clears the brand and search filters and saves the current category as classId
				// before opening Classificationgoods. Returning false leaves any further click
				// handling to the list.
				edit.remove("brand_id");
				edit.remove("brand_name");
				//将当前分类的ID保存在SharedPreferences中
				edit.putString("classId", urlId);
				edit.remove("searchName");
				edit.commit();
				Intent intent = new Intent();
				// groupPosition and childPosition index itemList directly, because the adapter was
				// built from this same list.
				intent.putExtra("id", (String) itemList.get(groupPosition).goodsTypeList.get(childPosition).get("goodsTypeId"));
				//跳转Activity
				intent.setClass(getActivity(), Classificationgoods.class);
				startActivity(intent);
				return false;
			}
		});
	}
	
	/**
	 * 这个方法是用于点击分类列表时 刷新Fragment的界面使用的
	 * */
	public void setText(String urlId,String name,String gsid,String img ) {
			this.urlId = urlId;
			this.gsid = gsid;
			this.img=img;
			goods();
			
	}
	
}
