/*
 * Renders a list of UcAddressBean entries as rows of the uc_addressitem layout, turning each
 * bean's province, city and district codes into display names. getView reuses recycled rows
 * through the ViewHolder kept in each row's tag. It then scans three static lookup tables for the
 * names before filling the text views.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.DistrictData;
import cn.daldetor.jingcai.httpdate.ProviceData;
import cn.daldetor.jingcai.page.Bean.UcAddressBean;

import java.util.List;

public class UcAddressAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<UcAddressBean> mlist;

	public UcAddressAdapter(Context context, List<UcAddressBean> mlist) {
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A recycled row already carries its ViewHolder in the tag, so findViewById runs only when
		// a row is inflated fresh.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.uc_addressitem, null);
			holder.adrTextP = (TextView) convertView.findViewById(R.id.ucadrTextP);
			holder.adrTextC = (TextView) convertView.findViewById(R.id.ucadrTextC);
			holder.adrTextA = (TextView) convertView.findViewById(R.id.ucadrTextA);
			holder.adrTextD = (TextView) convertView.findViewById(R.id.ucadrTextD);
			holder.adrTextName = (TextView) convertView.findViewById(R.id.ucadrTextName);
			holder.adrTextNum = (TextView) convertView.findViewById(R.id.ucadrTextNum);
			holder.is_invalid = (TextView) convertView.findViewById(R.id.is_invalid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UcAddressBean bean = mlist.get(position);
		
        // In each table, column 1 is compared with the bean's code and column 0 is shown. With no
        // matching row the field stays empty, and with several matches the last one wins because
        // the loops never break.
        String[][] PROVICE = ProviceData.Provice;
        String[][] City = AddressData.CITIES;
        String[][] District = DistrictData.District;
        String P = "";
        String C = "";
        String A = "";
        for(int i=0;i<PROVICE.length;i++){
        	if(PROVICE[i][1].equals(bean.province)){
        		P=PROVICE[i][0];
        	}
        }
        for(int i=0;i<City.length;i++){
        	if(City[i][1].equals(bean.city)){
        		C=City[i][0];
        	}
        }
        for(int i=0;i<District.length;i++){
        	if(District[i][1].equals(bean.district)){
        		A=District[i][0];
        	}
        }
        // Only the exact string "1" shows the invalid marker, and any other value hides it with
        // GONE. is_invalid must not be null here.
        if(bean.is_invalid.equals("1")){
        	holder.is_invalid.setVisibility(View.VISIBLE);
        } else {
        	holder.is_invalid.setVisibility(View.GONE);
        }
		holder.adrTextP.setText(P);
		holder.adrTextC.setText(C);
		holder.adrTextA.setText(A);
		holder.adrTextD.setText(bean.address);
		holder.adrTextName.setText(bean.consignee);
		holder.adrTextNum.setText(bean.mobile);
		return convertView;
	}

	/**
	 * Holds the seven text views, looked up once per inflated row.
	 */
	static class ViewHolder {
		public TextView adrTextP,adrTextC,adrTextA,adrTextD,adrTextName,adrTextNum,is_invalid;
	}
}
