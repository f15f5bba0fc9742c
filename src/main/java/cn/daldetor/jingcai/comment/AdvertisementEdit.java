/*
 * Shows the detail of one post, either an interactive post or an advertisement, with its header
 * text, its image grid and its comments, and lets the user like it, comment, complain or open the
 * supplier's store. onCreate reads id, type and supplier_id from the Intent and binds the views,
 * then sends a Volley GET chosen by type. The response fills the header, turns the comments into
 * listBean for DailyManageAdapter and the image URLs into listBean02, then messages mHandler,
 * which builds the three-column image grid. Bitmaps loaded by the grid are kept in arrayImg and
 * copied into PhotoActivity.bitmap3 before the preview opens. Each request carries its own tag so
 * onDestroy can cancel any that are still pending.
 */
package cn.daldetor.jingcai.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.DailyManageAdapter;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.DailyManageBean;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.ImageLoaderImg;
import cn.daldetor.jingcai.page.LoadListView;
import cn.daldetor.jingcai.page.PersonalStoreFenActivity;
import cn.daldetor.jingcai.page.SpAccountListview;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class AdvertisementEdit extends BaseActivity implements LoadListView.ILoadListener{
	/**
	 * Points at the newest created instance; onDestroy clears it only if it still points to this
	 * one.
	 */
	@SuppressWarnings("static-access")
	public static AdvertisementEdit instance =null;
	/**
	 * listBean holds the comment rows shown in the list; listBean02 holds one bean per post image,
	 * with only images set to the image URL.
	 */
	private List<DailyManageBean> listBean,listBean02;
	/**
	 * After a detail response that has images, holds the post's "imgs" array; the grid click
	 * handler compares its length with arrayImg.
	 */
	private JSONArray jass;
	private TextView listViewSize,commentEdit_name,commentEdit_count,commentEdit_time,commentEdit_content,commentEdit_Complaint;
	private ImageView daily_iv, comment_item_clickImg;
	private SpAccountListview listview;
	private DailyManageAdapter mAdapter;
	private ImageButton back;
	private RelativeLayout editcommentLayout;
	private int page = 1;
	/**
	 * type "1" selects the interactive endpoints and any other value selects the advertisement
	 * endpoints, in every request method here.
	 */
	private String id,type,supplier_id;//id：评论信息id，type：买点评论信息列表，supplier_id：供应商ID,
	private EditText editComment;
	/**
	 * Built on the thread that creates the activity, so handleMessage runs there and can touch
	 * views; the message's what value is never read.
	 */
	private Handler mHandler = new Handler(){
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			// Skipped once the activity is finishing, so a late response does not rebuild views
			// being torn down.
			if(!isFinishing()){
				gridInit();
				showListView(listBean);
			}
		};
	};
	@SuppressWarnings({ "unchecked"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertisement_edit);
		AppClose.getInstance().addActivity(this);
		instance=this;
		Intent intent=getIntent();
		id=intent.getStringExtra("id");
		type=intent.getStringExtra("type");
		supplier_id=intent.getStringExtra("supplier_id");
		init();
		// type must be present in the Intent, because equals is called on it directly; the same
		// holds for supplier_id in init.
		if (type.equals("1")) {
			CommentList_interaction();// 评论加载
		} else {
			CommentList_advertisement();// 评论加载
		}
	}
	/**
	 * listBean is replaced here, before the request, so each reload starts from an empty comment
	 * list even if the response later fails.
	 */
	public void CommentList_interaction() {// 互动详情 参数:[id=评论信息id]
		listBean = new ArrayList<DailyManageBean>();
		String url = AddressData.URLhead + "?c=Theoryscreen&a=get_interactive_area_info&id="+id+"&user_id="+sps.getString("user_id", "");
		System.out.println("互动详情url:"+url);
		JsonObjectRequest headRequest = new JsonObjectRequest(
				Method.GET, url, null, new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						if(!isFinishing()){
							try {
								// Any errcode other than "0" only shows the server's errorMessage
								// and leaves the screen unchanged.
								if (!response.getString("errcode").equals("0")) {
									Toast.makeText(AdvertisementEdit.this,
											response.getString("errorMessage"),
											Toast.LENGTH_SHORT).show();
								} else { 
									// A fresh image list is made on every successful response, so
									// reloading after a comment does not duplicate images.
									listBean02 = new ArrayList<DailyManageBean>();
									JSONObject jo = response.getJSONObject("data");
									JSONObject jequipment = jo
											.getJSONObject("interactive_area");
									commentEdit_name.setText(jequipment.getString("user_name"));
									commentEdit_count.setText(jequipment.getString("number")+"人看过");
									commentEdit_time.setText(jequipment.getString("add_time"));
									commentEdit_content.setText(jequipment.getString("content"));
									// is_user equal to "1" hides the complaint link.
									if (jequipment.getString("is_user").equals("1")) {
										commentEdit_Complaint.setVisibility(View.GONE);
									}
									// The server sends the text "null" when there are no comments;
									// in that case the list is not refreshed at all.
									if(!jo.getString("interactive_area_msg").equals("null")){
										// This local jass exists only inside this block; the later
										// assignment from "imgs" goes to the field.
										JSONArray jass = jo.getJSONArray("interactive_area_msg");
										for (int i = 0; i < jass.length(); i++) {
											DailyManageBean bean=new DailyManageBean();
											bean.work_id=jass.getJSONObject(i).getString("user_id");
											bean.add_time=jass.getJSONObject(i).getString("add_time");
											bean.images=jass.getJSONObject(i).getString("user_head");
											bean.comment_content=jass.getJSONObject(i).getString("con");
											bean.user_name=jass.getJSONObject(i).getString("user_name");
											bean.count=jass.getJSONObject(i).getString("get_like");
											bean.id=jass.getJSONObject(i).getString("id");
											listBean.add(bean);
										}
										showListView(listBean);// 评论信息
									}
									// The grid is built through mHandler only when the "imgs"
									// value is not the text "null".
									if(!jequipment.getString("imgs").equals("null")){
										jass=jequipment.getJSONArray("imgs");
										for(int j=0;j<jass.length();j++){
											String img=jass.get(j).toString();
											DailyManageBean bean = new DailyManageBean();
											bean.images=img;
											if (listBean02!=null) {
												listBean02.add(bean);
											}
										}
										mHandler.sendEmptyMessage(1);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(AdvertisementEdit.this, "数据请求失败",Toast.LENGTH_SHORT).show();
					}
				});
		// Tag used by onDestroy to cancel this request if it is still queued.
		headRequest.setTag("CommentList0");
		Myapplication.getHttpQueues().add(headRequest);
	}
	/**
	 * Parses the same shape as the interactive detail, under "advertising" and "advertising_msg"
	 * instead of "interactive_area" and "interactive_area_msg".
	 */
	public void CommentList_advertisement() {// 广告详情 参数:[id=广告信息id]
		String url = AddressData.URLhead + "?c=Theoryscreen&a=get_advertising_info&id="+id+"&user_id="+sps.getString("user_id", "");
		System.out.println("广告详情url:"+url);
		JsonObjectRequest headRequest = new JsonObjectRequest(
				Method.GET, url, null, new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						if(!isFinishing()){
							try {
								if (!response.getString("errcode").equals("0")) {
									Toast.makeText(AdvertisementEdit.this,
											response.getString("errorMessage"),
											Toast.LENGTH_SHORT).show();
								} else { 
									listBean02 = new ArrayList<DailyManageBean>();
									JSONObject jo = response.getJSONObject("data");
									JSONObject jequipment = jo
											.getJSONObject("advertising");
									commentEdit_name.setText(jequipment.getString("user_name"));
									commentEdit_count.setText(jequipment.getString("number")+"人看过");
									commentEdit_time.setText(jequipment.getString("add_time"));
									commentEdit_content.setText(jequipment.getString("content"));
									if (jequipment.getString("is_user").equals("1")) {
										commentEdit_Complaint.setVisibility(View.GONE);
									}
									// Unlike the interactive path, listBean is replaced only after
									// a successful response, so a failed request keeps the old
									// list.
									listBean = new ArrayList<DailyManageBean>();
									if(!jo.getString("advertising_msg").equals("null")){
										JSONArray jass = jo.getJSONArray("advertising_msg");
										for (int i = 0; i < jass.length(); i++) {
											DailyManageBean bean=new DailyManageBean();
											bean.work_id=jass.getJSONObject(i).getString("user_id");
											bean.add_time=jass.getJSONObject(i).getString("add_time");
											bean.images=jass.getJSONObject(i).getString("user_head");
											bean.comment_content=jass.getJSONObject(i).getString("con");
											bean.user_name=jass.getJSONObject(i).getString("user_name");
											bean.count=jass.getJSONObject(i).getString("get_like");
											bean.id=jass.getJSONObject(i).getString("id");
											listBean.add(bean);
										}
										showListView(listBean);// 评论信息
									}
									if(!jequipment.getString("imgs").equals("null")){
										jass=jequipment.getJSONArray("imgs");
										for(int j=0;j<jass.length();j++){
											String img=jass.get(j).toString();
											DailyManageBean bean = new DailyManageBean();
											bean.images=img;
											if (listBean02!=null) {
												listBean02.add(bean);
											}
										}
										mHandler.sendEmptyMessage(1);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(AdvertisementEdit.this, "数据请求失败",Toast.LENGTH_SHORT).show();
					}
				});
		headRequest.setTag("CommentList02");
		Myapplication.getHttpQueues().add(headRequest);
	}
	
	/**
	 * Sends msg_id as given; id is the post id read in onCreate, not the comment id.
	 */
	@SuppressLint("HandlerLeak")
	public void thumbs_up(String msgId) {// 点赞 参数:[id=互动信息id]
		String url;
		if (type.equals("1")) {//买点互动信息 id:互动信息id
			url = AddressData.URLhead
					+ "?c=Theoryscreen&a=interactive_area_give_like&id="+id+"&user_id="+sps.getString("user_id", "")+"&msg_id="+msgId;
		} else {//商圈广告信息 id:广告信息id
			url = AddressData.URLhead
					+ "?c=Theoryscreen&a=advertising_give_like&id="+id+"&user_id="+sps.getString("user_id", "")+"&msg_id="+msgId;
		}
		System.out.println("点赞url:"+url);
		JsonObjectRequest headRequest = new JsonObjectRequest(
				Method.GET, url, null, new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						try {
							if (!response.getString("errcode").equals("0")) {
								Toast.makeText(AdvertisementEdit.this,
										response.getString("errorMessage"),
										Toast.LENGTH_SHORT).show();
							} else {
								// Only an empty msgId, as sent by the ade03 button, switches the
								// post's like icon to the comment_good2 image; other ids change
								// nothing on screen.
								if (msgId.equals("")) {
									comment_item_clickImg.setBackgroundResource(R.drawable.comment_good2);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(AdvertisementEdit.this, "数据请求失败",Toast.LENGTH_SHORT).show();
					}
				});
		headRequest.setTag("CommentList0255");
		Myapplication.getHttpQueues().add(headRequest);
	}
	/**
	 * Reads the comment text when called, so buttons hides the input layer first and the text
	 * stays in editComment.
	 */
	public void commentTO() {// 评论 参数:[id=互动信息id][con=评论内容][user_id=网友ID]
		String url;
		if (type.equals("1")) {//买点互动信息 id:互动信息id
			url = AddressData.URLhead
					+ "?c=Theoryscreen&a=interactive_area_msg";
		} else {//商圈广告信息 id:广告信息id
			url = AddressData.URLhead + "?c=Theoryscreen&a=advertising_msg";
		}
		// The body carries id, user_id and con as JSON; a put failure is only printed, and the
		// request is still sent.
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("id", id);
			jobj.put("user_id", sps.getString("user_id", ""));
			jobj.put("con", editComment.getText().toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println("评论url:"+url+jobj);
		JsonObjectRequest headRequest = new JsonObjectRequest(
				Method.POST, url, jobj, new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						try {
							if (!response.getString("errcode").equals("0")) {
								Toast.makeText(AdvertisementEdit.this,response.getString("errorMessage"),Toast.LENGTH_SHORT).show();
							} else {
								// On success the whole detail is fetched again, which rebuilds
								// both lists and updates the comment count label.
								if (type.equals("1")) {
									CommentList_interaction();// 评论加载
								} else {
									CommentList_advertisement();// 评论加载
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(AdvertisementEdit.this, "数据请求失败",Toast.LENGTH_SHORT).show();
					}
				});
		headRequest.setTag("CommentList02556");
		Myapplication.getHttpQueues().add(headRequest);
	}
	/**
	 * Posts only the post id, with no body and no user id.
	 */
	public void complaint() {// 投诉
		String url;
		if (type.equals("1")) {// 买点 id:互动信息id
			url = AddressData.URLhead
					+ "?c=Theoryscreen&a=interactive_area_complaints&id="+id;
		} else {// 商圈广告 id:广告信息id
			url = AddressData.URLhead + "?c=Theoryscreen&a=advertising_complaints&id="+id;
		}
		System.out.println("投诉url:"+url);
		JsonObjectRequest headRequest = new JsonObjectRequest(
				Method.POST, url, null, new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						try {
							// The server's errorMessage is shown whatever the errcode, so the same
							// toast reports both success and failure.
							Toast.makeText(AdvertisementEdit.this,response.getString("errorMessage"),Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						Toast.makeText(AdvertisementEdit.this, "数据请求失败",Toast.LENGTH_SHORT).show();
					}
				});
		headRequest.setTag("CommentList025533");
		Myapplication.getHttpQueues().add(headRequest);
	}
	/**
	 * The label counts listBean, not the list passed in; for example, three parsed comments show
	 * "全部评论(3)".
	 */
	private void showListView(List<DailyManageBean> list) {// 填充评论列表
		listViewSize.setText("全部评论(" + listBean.size() + ")");
		// The adapter is created once with mode 6; later calls hand the new list to onChage
		// instead of replacing the adapter.
		if (mAdapter == null) {
			mAdapter = new DailyManageAdapter(this, list, 6);
			if (listview != null) {
				listview.setAdapter(null);
				listview.setAdapter(mAdapter);
			}
		} else {
			mAdapter.onChage(list, 6);
		}
	}
	/**
	 * Last view passed to buttons; onBackPressed uses its window token to hide the keyboard, and
	 * it is set by the ade02 click that makes the input layer visible.
	 */
	View view;
	/**
	 * One handler that dispatches on the clicked view id; each check is separate, so a view
	 * matching none does nothing.
	 */
	public void buttons(View v) {
		view=v;
		if (v.getId() == R.id.ade01) {// 进入店铺
			Intent storeFenIntent = new Intent(AdvertisementEdit.this,
					PersonalStoreFenActivity.class);
			// The store screen reads the supplier through the static AddressData.Store_id, so it
			// must be set before startActivity.
			AddressData.Store_id=supplier_id;
			storeFenIntent.putExtra("BottomLine", "dianpu");
			startActivity(storeFenIntent);
		}
		if (v.getId() == R.id.ade02) {// 评论层
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Toggles the comment input layer: showing it focuses the EditText and opens the
			// keyboard, hiding it closes the keyboard first.
			if (editcommentLayout.getVisibility() == View.GONE) {
				editcommentLayout.setVisibility(View.VISIBLE);
				editComment.setFocusable(true);
				editComment.setFocusableInTouchMode(true);
				editComment.requestFocus();
				mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				editcommentLayout.setVisibility(View.GONE);
			}
		}
		if (v.getId() == R.id.ade03) {// 点赞
			thumbs_up("");
		}
		if (v.getId() == R.id.commentEdit_Complaint) {// 投诉
			complaint();
		}
		// Sending hides the keyboard and the input layer, then posts the comment.
		if (v.getId() == R.id.editCommentButton) {
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			editcommentLayout.setVisibility(View.GONE);
			commentTO();
		}
	}
	private void init(){
		back=(ImageButton)findViewById(R.id.commentEdit_back);
		commentEdit_name=(TextView)findViewById(R.id.commentEdit_name);
		commentEdit_count=(TextView)findViewById(R.id.commentEdit_count);
		commentEdit_time=(TextView)findViewById(R.id.commentEdit_time);
		commentEdit_content=(TextView)findViewById(R.id.commentEdit_content);
		listViewSize=(TextView)findViewById(R.id.commentEdit_listViewSize);
		gridView = (CustomGridView) findViewById(R.id.commentEdit_GridView);// 图片
		listview=(SpAccountListview)findViewById(R.id.commentEdit_listView);// 评论列表
		editcommentLayout=(RelativeLayout)findViewById(R.id.dailyedit_commentLayout);
		editComment=(EditText)findViewById(R.id.patrolshop_managedailyedit_editComment);
		comment_item_clickImg = (ImageView) findViewById(R.id.comment_item_clickImg);// 点赞
		daily_iv=(ImageView)findViewById(R.id.daily_iv);
		commentEdit_Complaint=(TextView)findViewById(R.id.commentEdit_Complaint);
		LinearLayout commentEdit_listViewLayout = (LinearLayout) findViewById(R.id.commentEdit_listViewLayout);
		LinearLayout ade01 = (LinearLayout) findViewById(R.id.ade01);// 进入店铺
		View ade01_view = (View) findViewById(R.id.ade01_view);
		// Only a supplier_id other than "0" shows the store entry and its divider.
		if (!supplier_id.equals("0")) {// 供应商ID
			ade01.setVisibility(View.VISIBLE);
			ade01_view.setVisibility(View.VISIBLE);
		}
		if (type.equals("1")) {//0=广告评论列表/1=买点互动列表
			commentEdit_listViewLayout.setVisibility(View.VISIBLE);
		}else{
			commentEdit_listViewLayout.setVisibility(View.VISIBLE);
		}
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	GridAdaptero imgAdapter;
	Bitmap[][] arrayImg;
	CustomGridView gridView;
	/**
	 * Runs from mHandler after each successful detail response; arrayImg is reallocated with one
	 * row per image every time.
	 */
	private void gridInit(){
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;
		// With three columns a 1080 px wide screen gives 360 px columns, and GridAdaptero makes
		// each image 360 - 50 = 310 px tall.
		int maxLimg=3;
		arrayImg = new Bitmap[listBean02.size()][2];
		// The adapter reads listBean02 directly, so on later runs notifyDataSetChanged is enough
		// to pick up the new list.
		if (imgAdapter == null) {
			imgAdapter = new GridAdaptero(this,mScreenWidth);
			imgAdapter.setSelectedPosition(0);
			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			gridView.setLayoutParams(params);
			gridView.setColumnWidth(mScreenWidth / maxLimg);
			gridView.setNumColumns(maxLimg);
			gridView.setAdapter(imgAdapter);
		} else{
			imgAdapter.notifyDataSetChanged();
		}
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// getCount equals listBean02.size(), so this branch, which only checks whether
				// external storage is mounted, is taken only if the grid ever holds an extra cell.
				if(position == listBean02.size()) {
					// 判断是否有存储卡
					String state = Environment.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED.equals(state)) {
					} else {
						Toast.makeText(AdvertisementEdit.this,"sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
					}
				} else {
					//点击图片进入公共预览页面
					System.out.println(">>>>>>>"+jass.length()+">>"+arrayImg.length);
					// The preview list is replaced only when there is one arrayImg row per entry
					// of the "imgs" array; bitmaps not yet loaded are added as null.
					if(arrayImg.length == jass.length()){
						PhotoActivity.bitmap3.clear();
						for(int i = 0;i<arrayImg.length;i++){
							PhotoActivity.bitmap3.add(arrayImg[i][0]);
						}
					}
					Intent intent = new Intent(AdvertisementEdit.this,PhotoActivity.class);
					// ID is the clicked image index and sID is 3; PhotoActivity reads both.
					intent.putExtra("ID",position);
					intent.putExtra("sID",3);
					startActivity(intent);
				}
			}
		});
	}
	/**
	 * Caches the two child views of a grid cell so recycled cells skip findViewById.
	 */
	class ViewHolder {
		public ImageView imageo;
		public Button bto;
	}

	/**
	 * Image grid adapter; it reads the activity's listBean02 and writes loaded bitmaps into
	 * arrayImg.
	 */
	@SuppressLint("InflateParams")
	public class GridAdaptero extends BaseAdapter {
		private LayoutInflater listContainer;
		/**
		 * Starts at -1 and is set to 0 by gridInit.
		 */
		private int selectedPosition = -1;
		private boolean shape;
		private int height;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdaptero(Context context,int mScreenWidth) {
			listContainer = LayoutInflater.from(context);
			// Cell height is a third of the screen width minus 50 px, used for both the view size
			// and the image load size.
			height=mScreenWidth / 3-50;
		}

		@Override
		public int getCount() {
			// Counts are taken live from the activity's list, so the list must exist whenever the
			// grid lays out.
			return listBean02.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			View view=convertView;
			if (view == null) {
				holder = new ViewHolder();
				view = listContainer.inflate(R.layout.item_published_grida,null);
				holder.imageo=(ImageView)view.findViewById(R.id.item_grida_image);
				holder.bto=(Button) view.findViewById(R.id.item_grida_bt);
				view.setTag(holder);
			}else{
				holder=(ViewHolder) view.getTag();
			}
			// A fixed height is set on every bind because recycled cells may come from any
			// position.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			holder.imageo.setLayoutParams(params);
			if(position != listBean02.size()) {							
				final String img=listBean02.get(position).images;
				// The button's tag holds the position, and the load callback reads it to pick the
				// arrayImg row for the bitmap.
				holder.imageo.setTag(img);
				holder.bto.setTag(position);
				ImageUtil.img.imgBitmap(holder.imageo, img, height, height, new ImageLoaderImg.imageInterface() {
					@Override
					public void imageload(Bitmap bitmap) {
						// A null bitmap shows ic_launcher and leaves that arrayImg slot empty.
						if (bitmap!=null) {
							holder.imageo.setImageBitmap(bitmap);
							// arrayImg becomes null in onDestroy, so a callback that arrives after
							// teardown does not store the bitmap.
							if (arrayImg!=null) {
								arrayImg[(Integer)holder.bto.getTag()][0] = bitmap;
							}
						} else {
							holder.imageo.setImageResource(R.drawable.ic_launcher);
						}
					}
				});
			}
			// The per-cell button is hidden on every bind; it only carries the position tag.
			holder.bto.setVisibility(View.GONE);
			return view;
		}
	}
	@Override
	public void onLoad() {// 滚动条加载更多数据
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listview != null) {
					page = page + 1;
					CommentList_interaction();
				}
			}
		}, 1500);
	}
	@Override
	public void onBackPressed() {
		// With the comment layer open, Back only closes it and the keyboard; a second press then
		// finishes.
		if (editcommentLayout.getVisibility() == View.GONE) {
			finish();
		} else {
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			editcommentLayout.setVisibility(View.GONE);
		}
	}
	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		// Listeners, adapters and view fields are dropped so nothing left pending holds on to this
		// activity.
		back.setOnClickListener(null);
		if(listBean!=null){
			listBean.clear();
		}
		if(listBean02!=null){
			listBean02.clear();
		}
		listview.setAdapter(null);
		gridView.setAdapter(null);
		gridView.setOnItemClickListener(null);
		back=null;
		listBean=null;listBean02=null;
		listview=null;
		mAdapter=null;
		commentEdit_name=null;
		commentEdit_count=null;
		commentEdit_time=null;
		commentEdit_content=null;
		listViewSize=null;
		commentEdit_Complaint=null;
		gridView=null;
		editcommentLayout=null;
		editComment=null;
		comment_item_clickImg=null;
		daily_iv=null;
		jass=null;
		arrayImg=null;
		imgAdapter=null;
		// Cleared only when still pointing here, so a newer instance that set itself is not lost.
		if(instance==this){
			instance=null;
		}
		// Tells an open PhotoActivity to close, passing "3", the same value sent as sID.
		if(PhotoActivity.instance!=null){
			PhotoActivity.instance.close("3");
		}
		// Each tag set by the request methods is cancelled, so no response callback runs after
		// this point.
		Myapplication.getHttpQueues().cancelAll("CommentList0");
		Myapplication.getHttpQueues().cancelAll("CommentList02");
		Myapplication.getHttpQueues().cancelAll("CommentList0255");
		Myapplication.getHttpQueues().cancelAll("CommentList02556");
		Myapplication.getHttpQueues().cancelAll("CommentList025533");
		setContentView(R.layout.a);
		super.onDestroy();
	}
}
