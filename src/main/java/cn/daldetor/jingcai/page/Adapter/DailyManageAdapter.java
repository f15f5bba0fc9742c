/*
 * Binds DailyManageBean rows in one of six layouts picked by an int type given at construction or
 * replaced through onChage. Types 1 and 3 show dated entries with a superior's score. Type 2 shows
 * rated comments, labelled "today" when their date matches timemd. Types 4 to 6 share one comment
 * layout. Types 4 and 5 add a three-column photo grid, a store link, a detail page and a
 * delete-or-complain dialog; confirming it sends a Volley GET and refreshes a fragment through its
 * static instance. Type 6 shows a thumbs-up control. The nested GridAdaptero fills the photo grid.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.comment.AdvertisementEdit;
import cn.daldetor.jingcai.comment.AdvertisementFragment;
import cn.daldetor.jingcai.comment.InteractionFragment;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Bean.DailyManageBean;
import cn.daldetor.jingcai.page.CustomGridView;
import cn.daldetor.jingcai.page.ImageLoaderImg;
import cn.daldetor.jingcai.page.PersonalStoreFenActivity;
import cn.daldetor.jingcai.page.collarTask.PhotoActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DailyManageAdapter extends BaseAdapter {
	private List<DailyManageBean> mlist;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Selects both the layout inflated for a new row and the binding branch in getView; values 1
	 * to 6 are handled.
	 */
	private int type;
	/**
	 * Set only by the four-argument constructor; type 2 rows compare it with each bean's time_md.
	 */
	private String timemd;
	/**
	 * Written by a row's delete/complain click just before the dialog opens, and read when that
	 * dialog's confirm button builds the request.
	 */
	private String url= "";
	private List<Map<String, Object>> imgname = new ArrayList<Map<String, Object>>();
	
	public DailyManageAdapter(Context context,List<DailyManageBean> list,int leibie) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mlist = list;
		this.type = leibie;
	}
	public DailyManageAdapter(Context context,List<DailyManageBean> list,int leibie,String timemd) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mlist = list;
		this.type = leibie;
		this.timemd = timemd;
	}
	//改变值
	public void onChage(List<DailyManageBean> list,int leibie) {
		this.mlist = list;
		this.type = leibie;
		this.notifyDataSetChanged();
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

	@SuppressLint({"ViewHolder", "InflateParams"})
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Declared final so the type 6 click listener can capture it and change the icon of the
		// row it was bound for.
		final ViewHolder holder;
		// A new row inflates the layout for the current type and fills only that layout's holder
		// fields; the others stay null.
		if (convertView == null) {
			holder = new ViewHolder();
			if (type == 1) {
				convertView = mInflater.inflate(R.layout.dailymanage_item, null);
				holder.day = (TextView) convertView.findViewById(R.id.dailymanage_item_day);
				holder.week = (TextView) convertView.findViewById(R.id.dailymanage_item_week);
				holder.time = (TextView) convertView.findViewById(R.id.dailymanage_item_time);
				holder.upscore = (TextView) convertView.findViewById(R.id.dailymanage_item_score);
			}
			if (type == 2) {
				convertView = mInflater.inflate(R.layout.dailymanage_comment_item, null);
				holder.comment_name = (TextView) convertView.findViewById(R.id.dailymanage_comment_item_name);
				holder.comment_time = (TextView) convertView.findViewById(R.id.dailymanage_comment_item_time);
				holder.comment_content = (TextView) convertView.findViewById(R.id.dailymanage_comment_item_content);
				holder.comment_rating = (TextView) convertView.findViewById(R.id.dailymanage_comment_item_rating);
			}
			if (type == 3) {
				convertView = mInflater.inflate(R.layout.dailymanage_item, null);
				holder.day = (TextView) convertView.findViewById(R.id.dailymanage_item_day);
				holder.week = (TextView) convertView.findViewById(R.id.dailymanage_item_week);
				holder.time = (TextView) convertView.findViewById(R.id.dailymanage_item_time);
				holder.upscore = (TextView) convertView.findViewById(R.id.dailymanage_item_score);
			}
			// Types 4, 5 and 6 share comment_item; each branch below decides which of its children
			// are used or shown.
			if (type == 4 || type == 5 || type == 6) {
				convertView = mInflater.inflate(R.layout.comment_item, null);
				holder.RLayout = (RelativeLayout)convertView.findViewById(R.id.RLayout);
				holder.completeShop = (TextView) convertView.findViewById(R.id.dailymanage_comment_shop);
				holder.comment_name = (TextView) convertView.findViewById(R.id.dailymanage_comment_item_name);
				holder.comment_time = (TextView) convertView.findViewById(R.id.dailymanage_comment_item_time);
				holder.comment_time02 = (TextView) convertView.findViewById(R.id.dailymanage_comment_item_time022);
				holder.comment_content = (TextView) convertView.findViewById(R.id.dailymanage_comment_item_content);
				holder.comment_count = (TextView) convertView.findViewById(R.id.dailymanage_comment_item_count);
				//发表照片方式
				holder.PhotoGridview = (CustomGridView) convertView.findViewById(R.id.leaveApply_uploadPhotoGridview);

				holder.comment_item_click = (LinearLayout) convertView.findViewById(R.id.comment_item_click);
				holder.comment_item_clickImg = (ImageView) convertView.findViewById(R.id.comment_item_clickImg);
				holder.videoArray_deleteLL = (LinearLayout) convertView.findViewById(R.id.videoArray_deleteLL);
				holder.videoArray_deleteLL022 = (LinearLayout) convertView.findViewById(R.id.videoArray_deleteLL022);
			}
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final DailyManageBean bean = mlist.get(position);
		if (type == 1) {
			holder.upscore.setVisibility(View.VISIBLE);
			holder.day.setText(bean.time_md);
			holder.week.setText(bean.week);
			holder.time.setText("提交时间："+bean.add_time);
			holder.upscore.setText("上级评分："+bean.scoring);
		}
		if (type == 2) {
			holder.comment_name.setText(bean.user_name);
			holder.comment_rating.setText(bean.scoring);
			// When the bean's month-day equals timemd, only the time is shown after "今天" (time_hm
			// "09:30" gives "今天09:30"); otherwise the date and time are joined by a space.
			if(timemd.equals(bean.time_md)){
				holder.comment_time.setText("今天"+bean.time_hm);
			}else{
				holder.comment_time.setText(bean.time_md+" "+bean.time_hm);
			}
			holder.comment_content.setText(bean.comment_content);
		}
		
		if (type == 3) {
			holder.upscore.setVisibility(View.VISIBLE);
			// Type 3 reuses the daily row layout but puts the user name in the day slot and blanks
			// the week.
			holder.day.setText(bean.user_name);
			holder.week.setText("");
			holder.time.setText("提交时间："+bean.add_time);
			holder.upscore.setText("上级评分："+bean.scoring);
		}
		
		if (type == 4) {
			holder.comment_name.setText(bean.user_name);
			holder.comment_count.setText(bean.count+"人看过");
			holder.comment_time.setText(bean.time_hm);
			holder.comment_content.setText(bean.comment_content);
			
			// The grid is shown only for beans with images. Without them, it is hidden and its
			// adapter detached, so a recycled row does not keep the previous item's photos.
			if(bean.imageArray != null){
				holder.PhotoGridview.setVisibility(View.VISIBLE);
				//主题图片异步加载
				gridInit(holder,bean.imageArray);
			}else{
				holder.PhotoGridview.setVisibility(View.GONE);
				holder.PhotoGridview.setAdapter(null);
			}
			
			// supplier_id "0" hides the store link; any other value shows it.
			if(bean.supplier_id.equals("0")){
				holder.completeShop.setVisibility(View.GONE);
			}else{
				holder.completeShop.setVisibility(View.VISIBLE);
			}
			holder.completeShop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, PersonalStoreFenActivity.class);
					// The store id is handed over through the static AddressData.Store_id, set
					// before the activity starts; only BottomLine travels in the intent.
					AddressData.Store_id = bean.supplier_id;
					intent.putExtra("BottomLine", "dianpu");

					context.startActivity(intent);
				}
			});
			// Tapping the row opens AdvertisementEdit for this item with type "2"; type 5 rows
			// pass "1".
			holder.RLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, AdvertisementEdit.class);
					i.putExtra("supplier_id", bean.supplier_id);
					i.putExtra("id", bean.id);
					i.putExtra("type", "2");
					context.startActivity(i);
				}
			});
			//删除或投诉
			holder.videoArray_deleteLL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String comment;
					// is_user "1" picks the delete endpoint and prompt; any other value picks the
					// complaint endpoint. Both append the bean id to AddressData.URLhead.
					if(bean.is_user.equals("1")){
						url = AddressData.URLhead+"?c=Theoryscreen&a=delete_advertising&id="+bean.id;
						comment = "你要确定删除吗？";
					}else{
						url = AddressData.URLhead+"?c=Theoryscreen&a=advertising_complaints&id="+bean.id;
						comment = "你要确定投诉吗？";
					}
					
					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
			        // Not cancelable, so the dialog closes only through its confirm or cancel
			        // button.
			        builder.setMessage(comment)
			               .setCancelable(false)
			               .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			                   public void onClick(DialogInterface dialog, int id) {
			                	   Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

				    					@Override
				    					public void onResponse(JSONObject response) {
				    						// The response body is ignored; any success refreshes
				    						// the list through the fragment's static instance.
				    						// Errors show a short toast.
				    						AdvertisementFragment.instance.changeData();
				    					}
				    				};
				    				Response.ErrorListener errorListener = new Response.ErrorListener() {

				    					@Override
				    					public void onErrorResponse(VolleyError error) {
				    						Toast.makeText(context, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
				    					}
				    				};
				    				// A bodiless GET, added to the application-wide Volley queue;
				    				// the outcome is handled by the two listeners above.
				    				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
				    						listener, errorListener);

				    				// The tag groups these requests in the queue so they can be
				    				// cancelled by tag; type 5 rows use "delete3344".
				    				jsonObjectRequest.setTag("delete3355");
				    				Myapplication.getHttpQueues().add(jsonObjectRequest);
			                   }
			               })
			               .setNegativeButton("取消", new DialogInterface.OnClickListener() {
			                   public void onClick(DialogInterface dialog, int id) {
			                        dialog.cancel();
			                   }
			               });
			        AlertDialog alert = builder.create();
			        alert.show();
				}
			});
		}
		
		//互动区点赞数据
		if (type == 5) {
			// Type 5 binds the same way as type 4, but its detail page type, delete/complaint
			// endpoints, request tag and refreshed fragment differ.
			holder.comment_name.setText(bean.user_name);
			holder.comment_count.setText(bean.count+"人看过");
			holder.comment_time.setText(bean.time_hm);
			holder.comment_content.setText(bean.comment_content);
			
			if(bean.imageArray != null){
				holder.PhotoGridview.setVisibility(View.VISIBLE);
				//主题图片异步加载
				gridInit(holder,bean.imageArray);
			}else{
				holder.PhotoGridview.setVisibility(View.GONE);
				holder.PhotoGridview.setAdapter(null);
			}
			
			if(bean.supplier_id.equals("0")){
				holder.completeShop.setVisibility(View.GONE);
			}else{
				holder.completeShop.setVisibility(View.VISIBLE);
			}
			holder.completeShop.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, PersonalStoreFenActivity.class);
					AddressData.Store_id = bean.supplier_id;
					intent.putExtra("BottomLine", "dianpu");
					context.startActivity(intent);
				}
			});
			holder.RLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, AdvertisementEdit.class);
					i.putExtra("supplier_id", bean.supplier_id);
					i.putExtra("id", bean.id);
					i.putExtra("type", "1");
					context.startActivity(i);
				}
			});
			
			//删除或投诉
			holder.videoArray_deleteLL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String comment;
					if(bean.is_user.equals("1")){
						url = AddressData.URLhead+"?c=Theoryscreen&a=delete_interactive_area&id="+bean.id;
						comment = "你要确定删除吗？";
					}else{
						url = AddressData.URLhead+"?c=Theoryscreen&a=interactive_area_complaints&id="+bean.id;
						comment = "你要确定投诉吗？";
					}
					
					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
			        builder.setMessage(comment)
			               .setCancelable(false)
			               .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			                   public void onClick(DialogInterface dialog, int id) {
			            	   
			            	   		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

				    					@Override
				    					public void onResponse(JSONObject response) {
				    						// On any successful response the body is ignored and
				    						// InteractionFragment is reloaded through its static
				    						// instance; errors show a short toast.
				    						InteractionFragment.instance.changeData();
				    					}
				    				};
				    				Response.ErrorListener errorListener = new Response.ErrorListener() {

				    					@Override
				    					public void onErrorResponse(VolleyError error) {
				    						Toast.makeText(context, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
				    					}
				    				};
				    				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
				    						listener, errorListener);

				    				jsonObjectRequest.setTag("delete3344");
				    				Myapplication.getHttpQueues().add(jsonObjectRequest);
			                   }
			               })
			               .setNegativeButton("取消", new DialogInterface.OnClickListener() {
			                   public void onClick(DialogInterface dialog, int id) {
			                        dialog.cancel();
			                   }
			               });
			        AlertDialog alert = builder.create();
			        alert.show();
					
				}
			});
		}
		
		//点赞数据
		if (type == 6) {
			holder.comment_name.setText(bean.user_name);
			holder.comment_count.setText(bean.count+"人看过");
			holder.comment_time02.setText(bean.add_time);
			holder.comment_content.setText(bean.comment_content);
			// A zero count shows the comment_good1 icon; any other count shows comment_good2.
			if(bean.count.equals("0")){
				holder.comment_item_clickImg.setBackgroundResource(R.drawable.comment_good1);
			}else{
				holder.comment_item_clickImg.setBackgroundResource(R.drawable.comment_good2);
			}
			// Type 6 hides the second delete area, the view count and the photo grid, and shows
			// the second time field and the like button.
			holder.videoArray_deleteLL022.setVisibility(View.GONE);
			holder.comment_time02.setVisibility(View.VISIBLE);
			holder.comment_item_click.setVisibility(View.VISIBLE);
			holder.comment_count.setVisibility(View.GONE);
			holder.PhotoGridview.setVisibility(View.GONE);
			//点赞方式
			holder.comment_item_click.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap only acts while count is "0": it switches the icon at once and calls
					// AdvertisementEdit.instance.thumbs_up with the item id.
					if(bean.count.equals("0")){
						holder.comment_item_clickImg.setBackgroundResource(R.drawable.comment_good2);
						
						AdvertisementEdit.instance.thumbs_up(bean.id);
					}
					
				}
			});
			
		}
		
		
		
		return convertView;
	}
	//发表照片的初始化
	private void gridInit(final ViewHolder viewHolder,final String[] imagePaths) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;
		
		GridAdaptero utList = new GridAdaptero(this.context, imagePaths, dm.widthPixels);
		utList.setSelectedPosition(0);
		ViewGroup.LayoutParams params = viewHolder.PhotoGridview.getLayoutParams();
		// Setting the unchanged params back on the grid requests a new layout pass.
		viewHolder.PhotoGridview.setLayoutParams(params);
		viewHolder.PhotoGridview.setColumnWidth((widthPixels / 3));
		viewHolder.PhotoGridview.setNumColumns(3);
		viewHolder.PhotoGridview.setAdapter(utList);
		viewHolder.PhotoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				
				// A tap at index imagePaths.length only warns when external storage is not
				// mounted. Any other index opens PhotoActivity with that index as ID and sID 3.
				if (index == imagePaths.length) {
					if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
						Toast.makeText(DailyManageAdapter.this.context, "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
					}
				} else {
					
					Intent i = new Intent(DailyManageAdapter.this.context, PhotoActivity.class);
					i.putExtra("ID", index);
					i.putExtra("sID", 3);
					DailyManageAdapter.this.context.startActivity(i);
				}
			}
		});
	}
	
	/**
	 * Shared by both adapters; each fills only the fields its own layout uses (GridAdaptero uses
	 * imageo and bto).
	 */
	static class ViewHolder {
		public RelativeLayout RLayout;

		// 时间-星期
		public TextView week;
		public TextView day;
		public TextView time;
		// 评分
		public TextView upscore;
		//商铺名称
		public TextView completeShop;
		//点评名称
		public TextView comment_name;
		//点评时间
		public TextView comment_time;
		//点评评分
		public TextView comment_rating;
		//点评内容
		public TextView comment_content;
		public TextView comment_count;
		public LinearLayout comment_item_click;
		public ImageView comment_item_clickImg;
		public CustomGridView PhotoGridview;
		public Button bto;
		public LinearLayout videoArray_deleteLL;//删除
		public LinearLayout videoArray_deleteLL022;
		public TextView comment_time02;
		public ImageView imageo;
		
	}
	
	/**
	 * GridView加载图片的自定义适配器
	 */
	@SuppressLint("InflateParams")
	public class GridAdaptero extends BaseAdapter { 
		private LayoutInflater listContainer;
		private String[] imagePaths;
		/**
		 * Exposed through getter and setter; gridInit sets it to 0.
		 */
		private int selectedPosition = -1;
		private boolean shape;
		private int height ;
		public GridAdaptero(Context context, String[] strings,int window) {
			listContainer = LayoutInflater.from(context);
			imagePaths = strings;
			// The cell height is a third of the given width minus 50 px; for a width of 1080 that
			// is 310. The same number sizes the decoded image in both directions.
			this.height = window/3 -50;
		}
		
		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}
		
		/**
		 * Replaces the whole path array and redraws the grid.
		 */
		public void onChange(String[] strings) {
			imagePaths = strings;
			notifyDataSetChanged();
		}

		public int getCount() {
			return imagePaths.length;
		}

		/**
		 * Items carry no object or id. Callers work from the position into imagePaths.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}
		
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) { // 构造ViewHolder对象
				viewHolder = new ViewHolder();
				convertView = listContainer.inflate(R.layout.item_published_grida, null);
				viewHolder.imageo = (ImageView) convertView.findViewById(R.id.item_grida_image);
				viewHolder.bto = (Button) convertView.findViewById(R.id.item_grida_bt);
				convertView.setTag(viewHolder); // 使用系统给我们的"tag"空间来组装数据
			} else {
				viewHolder = (ViewHolder) convertView.getTag(); // 取缓存
			}
			// Fresh fixed-height params are applied on each bind, so every cell, new or recycled,
			// gets the same height.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
			viewHolder.imageo.setLayoutParams(params);
			
			// getCount returns imagePaths.length, so positions stay below it and every cell loads
			// its path.
			if (position != imagePaths.length) {
				String path = imagePaths[position];
				viewHolder.imageo.setTag(path);
				viewHolder.bto.setTag(position);
				final ViewHolder holder = viewHolder;
				// Decodes the image at height × height pixels. The callback shows the bitmap, or
				// the launcher icon when it is null, on the holder captured for this bind.
				ImageUtil.img.imgBitmap(viewHolder.imageo, path, height, height, new ImageLoaderImg.imageInterface() {
					
					@Override
					public void imageload(Bitmap bitmap) {
						if(bitmap!=null){
							holder.imageo.setImageBitmap(bitmap);
						}else{
							holder.imageo.setImageResource(R.drawable.ic_launcher);
						}
					}
				});
			}
			//隐藏删除按钮
			viewHolder.bto.setVisibility(View.GONE);
			return convertView;
		}

	}
	
}
