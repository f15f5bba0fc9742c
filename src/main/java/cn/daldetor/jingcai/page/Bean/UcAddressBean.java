/*
 * Holds one delivery address with contact, region parts, validity and default flags, and its
 * address_id, all as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class UcAddressBean {

	public String consignee;
	public String mobile;
	public String province;
	public String city;
	public String district;
	public String address;
	public String is_invalid;
//	"0:表示有效收货地址，1：非法收货地址"
	public String is_default;
	
	public String address_id;
	
}
