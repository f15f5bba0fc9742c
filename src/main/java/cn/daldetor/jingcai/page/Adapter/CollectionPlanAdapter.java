/*
 * Backs a list of saved plans: getView binds each CollectionBean to a uc_collectionplanitem row,
 * loads its picture through ImageUtil and fills the spec and price texts. The delete icon on a row
 * opens a confirmation dialog. Confirming sends a Volley GET to the delete_plan endpoint with the
 * stored userId and the row's plan_num, and a successful response calls
 * UsedByGoods.instance.planCollection(). The rows change only through onDateChange, which swaps
 * the list reference and asks the attached view to redraw.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Bean.CollectionBean;
import cn.daldetor.jingcai.page.ImageLoaderImg.imageInterface;
import cn.daldetor.jingcai.page.UsedByGoods;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * 方案收藏Adapter
 */
public class CollectionPlanAdapter extends BaseAdapter{

	/**
	 * Backing rows, held by reference, so getCount and getItem read whatever list the caller last
	 * passed in.
	 */
	private List<CollectionBean> mlist;
	private Context mContext;
	/**
	 * Sent with every delete request to say whose saved plan is removed.
	 */
	private String userId;
	private LayoutInflater mInflater;

	public CollectionPlanAdapter(Context context,List<CollectionBean> mList,String userId){
		this.mInflater = LayoutInflater.from(context);
		this.mlist=mList;
		this.mContext = context;
		this.userId =userId;
	}

	/**
	 * Replaces the whole list reference rather than merging; notifyDataSetChanged then makes the
	 * attached view call getCount and getView again.
	 */
	public void onDateChange(List<CollectionBean> mList){
		this.mlist=mList;
		notifyDataSetChanged();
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
		// The position doubles as the id, so ids follow list order and shift when onDateChange
		// supplies a different list.
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A null convertView means there is no recycled row, so one is inflated and its child
		// views are cached in a ViewHolder stored as the row's tag; later binds then skip
		// findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.uc_collectionplanitem, null);
			viewHolder.plan_delete=(ImageView)convertView.findViewById(R.id.plan_allDelete);
			viewHolder.plan_img=(ImageView)convertView.findViewById(R.id.plan_img);
			viewHolder.plan_titleSize=(TextView)convertView.findViewById(R.id.plan_titleSize);
			viewHolder.plan_explain=(TextView)convertView.findViewById(R.id.plan_explain);
			viewHolder.plan_environment=(TextView)convertView.findViewById(R.id.plan_environment);
			viewHolder.plan_Point=(TextView)convertView.findViewById(R.id.plan_Point);
			viewHolder.plan_installType=(TextView)convertView.findViewById(R.id.plan_installType);
			viewHolder.plan_box=(TextView)convertView.findViewById(R.id.plan_box);
			viewHolder.plan_machining=(TextView)convertView.findViewById(R.id.plan_machining);
			viewHolder.plan_grade=(TextView)convertView.findViewById(R.id.plan_grade);
			viewHolder.plan_length=(TextView)convertView.findViewById(R.id.plan_length);
			viewHolder.plan_height=(TextView)convertView.findViewById(R.id.plan_height);
			viewHolder.plan_landHeight=(TextView)convertView.findViewById(R.id.plan_landHeight);
			viewHolder.plan_allPrice=(TextView)convertView.findViewById(R.id.plan_allPrice);
			viewHolder.plan_allSize=(TextView)convertView.findViewById(R.id.plan_allSize);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every text below is set again on each call, because a recycled row still holds the
		// previous plan's values.
		final CollectionBean bean =mlist.get(position);

		final String img=bean.plan_img;
		final LayoutParams layoutParams = viewHolder.plan_img.getLayoutParams();
		final LayoutParams layoutParams2 = viewHolder.plan_img.getLayoutParams();
		// The image is requested only when the ImageView's layout params give a non-zero width and
		// height and the URL is non-empty; otherwise no image call is made for this row.
		if (layoutParams.width != 0&&layoutParams2.height!=0 && img != null&&!img.equals("")) {
			viewHolder.plan_img.setTag(img);
			ImageUtil.img.imgBitmap(viewHolder.plan_img, img, layoutParams.width,layoutParams2.height,
					new imageInterface() {
						@Override
						public void imageload(Bitmap bitmap) {
							// A null bitmap falls back to the launcher icon.
							if (bitmap != null) {
								viewHolder.plan_img.setImageBitmap(bitmap);
							} else {
								viewHolder.plan_img.setImageResource(R.drawable.ic_launcher);
							}
						}
					});
		}

		// Environment and point are joined by two spaces, and screenColor is appended the same way
		// only when it is non-empty; e.g. environment A, point B and colour C give "A  B  C",
		// while an empty colour gives "A  B".
		String titleSize=bean.plan_environment+"  "+bean.plan_point;
		if(!bean.screenColor.equals("")){
			titleSize+="  "+bean.screenColor;
		}
		viewHolder.plan_titleSize.setText(titleSize);
		viewHolder.plan_explain.setText(bean.plan_explain);
		viewHolder.plan_environment.setText(bean.plan_environment);
		viewHolder.plan_Point.setText(bean.plan_point);
		viewHolder.plan_installType.setText(bean.plan_installType);
		viewHolder.plan_box.setText(bean.plan_box);
		viewHolder.plan_machining.setText(bean.plan_machining);
		viewHolder.plan_grade.setText(bean.plan_grade);
		viewHolder.plan_length.setText("屏长"+bean.plan_length);
		viewHolder.plan_height.setText("屏高"+bean.plan_height);
		viewHolder.plan_landHeight.setText("离地"+bean.plan_landHeight+"m");
		viewHolder.plan_allPrice.setText("合计总额："+bean.allprice);
		// The label defaults to the "edging included" wording; any baobianor value other than "0"
		// switches it to "edging excluded", and ptsize is appended after it.
		String baobian="工程面积(含包边)：";
		if(!bean.baobianor.equals("0")){
			baobian="工程面积(不含包边)：";
		}
		viewHolder.plan_allSize.setText(baobian+bean.ptsize);

		//删除方案
		viewHolder.plan_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The dialog uses the clicked view's context and cannot be cancelled, so only its
				// two buttons close it.
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
				builder.setMessage("你要确定删除吗？")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// The final bean captured at bind time supplies plan_num, so the request
						// targets the plan that this row showed when the listener was set.
						String url = AddressData.URLhead+"?c=susuans&a=delete_plan&user_id="+userId+"&plan_num="+bean.plan_num;
						JsonObjectRequest request = new JsonObjectRequest(Method.GET, url, null, 
								new Response.Listener<JSONObject>(){
							@Override
							public void onResponse(JSONObject arg0) {
								// Any successful response triggers the reload, whatever its
								// content; the JSON body is not read.
								UsedByGoods.instance.planCollection();
							}
						}, new Response.ErrorListener(){
							// Errors are ignored, so a failed delete shows no message and the list
							// stays as it was.
							@Override
							public void onErrorResponse(VolleyError arg0) {
							}
						});
						// The "delete" tag lets the shared Volley queue find this request by tag,
						// for example with cancelAll.
						request.setTag("delete");
						Myapplication.getHttpQueues().add(request);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		return convertView;
	}

	/**
	 * Caches one row's child views; one instance lives in the tag of each inflated row.
	 */
	static class ViewHolder{
		public TextView plan_titleSize,plan_explain,plan_environment,plan_Point,plan_installType,plan_box,
		plan_machining,plan_grade,plan_length,plan_height,plan_landHeight,plan_allPrice,plan_allSize;
		public ImageView plan_img,plan_delete;
	}
}
