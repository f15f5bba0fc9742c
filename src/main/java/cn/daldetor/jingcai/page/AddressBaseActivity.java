/*
 * Adds a province-name-to-id map on top of the inherited region data and, after the parent has
 * loaded, resolves the current province and city ids from the current names; addressClose nulls
 * every region reference when the page closes.
 */
package cn.daldetor.jingcai.page;

import cn.daldetor.jingcai.httpdate.ProviceData;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址选择页面的基类：在 CityBaseActivity 的省市区数据上再给出省编号（ProviceData）和当前省、市编号
 */
public class AddressBaseActivity extends CityBaseActivity {

	/**
	 * key - 省 value - 省编号
	 */
	protected Map<String, String> mProvinceDatasMapid = new HashMap<String, String>();
	/**
	 * 当前省的编号
	 */
	protected String mCurrentProviceId = "";
	/**
	 * 当前市的编号
	 */
	protected String mCurrentCityID = "";

	@Override
	protected void initProvinceDatas() {
		super.initProvinceDatas();
		for (String[] p : ProviceData.Provice) {
			mProvinceDatasMapid.put(p[0], p[1]);
		}
		// A province name missing from the map yields null here, not the empty default.
		mCurrentProviceId = mProvinceDatasMapid.get(mCurrentProviceName);
		mCurrentCityID = mCitisDatasMapid.get(mCurrentCityName);
	}

	/**
	 * 页面关闭时释放省市区数据
	 */
	protected void addressClose() {
		mProvinceDatas = null;
		mCitisDatasMap = null;
		mCitisDatasMapid = null;
		mDistrictDatasMap = null;
		mZipcodeDatasMapMap = null;
		mProvinceDatasMapid = null;
	}
}
