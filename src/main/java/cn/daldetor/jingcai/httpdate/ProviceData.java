package cn.daldetor.jingcai.httpdate;

/**
 * 省的本地数据 [省名-省编号]。省名与 assets/province_data.xml 的省名一致（省市区选择里以它为键），
 * 各省下的市见 AddressData.CITIES，区见 DistrictData.District
 */
public class ProviceData {
	public static final String[][] Provice = { // [省名-省编号]
			{"北京市", "1"}, {"安徽省", "3"}, {"河南省", "16"}, {"广东省", "19"}
	};
}
