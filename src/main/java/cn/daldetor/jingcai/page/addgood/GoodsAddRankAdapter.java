/*
 * Lists ClassificationGoodsBean rows as a rank name beside an editable price field and writes each
 * edit back into the row's rank_num. The field starts from rank_num once it is set, otherwise from
 * user_price. A TextWatcher is attached only when the field gains focus. On each change it stores
 * the text and, in the ADD, EDIT and DAIBIAN modes, adds rank_id to mSetNum on the matching
 * activity's static instance. CAIPU and SHOUBIANCAIPU only update the bean, and SHOUBIANCAIPU also
 * makes the field unfocusable, so no watcher is ever attached there.
 */
package cn.daldetor.jingcai.page.addgood;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.Bean.ClassificationGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置等级价格
 */

public class GoodsAddRankAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ClassificationGoodsBean> mlist;
	private Context mContext;
	/**
	 * Mode string fixed at construction; it controls focusability and which activity gets told
	 * about edits.
	 */
	private String LeiXing;
	private Map<Integer,Integer> mapNum;
	@SuppressLint("UseSparseArrays")
	public GoodsAddRankAdapter(Context context, List<ClassificationGoodsBean> list,String leiXing) {
		mInflater =LayoutInflater.from(context);
		mlist=list;
		mContext=context;
		mapNum= new HashMap<Integer,Integer>();
		LeiXing=leiXing;
	}
	public void onDateChange(List<ClassificationGoodsBean> list) {
		this.mlist=list;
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
		return position;
	}
	static class ViewHolder {
		public TextView TextName;
		public EditText editNum;
		/**
		 * The watcher currently attached to editNum, kept so it can be removed before a rebind or
		 * a new focus.
		 */
		public TextWatcher watcher;
	}
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int poi, View convertView, ViewGroup parent) {
		final ViewHolder  holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.user_goodmanage_edit_item, null);
			holder.TextName=(TextView)convertView.findViewById(R.id.goodManageEditItem_tv);
			holder.editNum=(EditText)convertView.findViewById(R.id.goodsMEditItem_goodNum);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ClassificationGoodsBean bean=mlist.get(poi);
		holder.TextName.setText(bean.rank_name+" 一 ");
		// Must come before the setText below. The old watcher captured the previous row's bean, so
		// leaving it attached would write this row's text into that bean and record its rank_id.
		if(holder.watcher!=null){
			holder.editNum.removeTextChangedListener(holder.watcher);
			holder.watcher=null;
		}

		// The field shows the typed rank_num once there is one, else user_price.
		holder.editNum.setText(bean.rank_num!=null?bean.rank_num:bean.user_price);
        holder.TextName.setTextColor(Color.BLACK);
        holder.editNum.setTextColor(Color.BLACK);

        if("SHOUBIANCAIPU".equals(LeiXing)){
        	holder.editNum.setFocusable(false);
        	holder.editNum.setFocusable(false);
        	holder.editNum.setFocusableInTouchMode(false);
        }
		// Replaced on every bind, so the bean captured here is always the row currently shown.
		holder.editNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    // Removing the prior watcher stops repeated focus gains from stacking
                    // watchers, each of which would repeat the write.
                    if (holder.watcher != null) {
                        holder.editNum.removeTextChangedListener(holder.watcher);
                    }
                    holder.watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s,
                                int start, int count, int after) {
                        }
                        @Override
                        public void onTextChanged(CharSequence s,
                                int start, int before, int count) {

                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            // Runs on every keystroke, so after the first edit rank_num is
                            // non-null and wins over user_price. For example, user_price "12"
                            // edited to "15" shows "15" when the row is rebound.
                            bean.rank_num=s.toString();
                            if("ADD".equals(LeiXing)){
                            	// The matching static instance is read without a null check, so
                            	// that activity must be alive while this adapter is in use. This
                            	// is called on each change, so one rank_id is passed many times
                            	// while typing.
                            	GoodsAddActivity.instance.mSetNum.add(bean.rank_id);
							}else if("EDIT".equals(LeiXing)){
								GoodsEditActivity.instance.mSetNum.add(bean.rank_id);
							}else if("DAIBIAN".equals(LeiXing)){
								GoodsEditDaiBianActivity.instance.mSetNum.add(bean.rank_id);
							}else if("CAIPU".equals(LeiXing)){

							}else if("SHOUBIANCAIPU".equals(LeiXing)){

							}
                            System.out.println(s.toString()+">>>..>>"+bean.rank_id);
                        }
                    };
                    holder.editNum.addTextChangedListener(holder.watcher);

                }
            }
        });
		
		return convertView;
	}

}
