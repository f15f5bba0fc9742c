/*
 * Holds one leave or clock-in record, and it also carries goods type fields. Every value is a
 * public string apart from one list of maps.
 */
package cn.daldetor.jingcai.page.Bean;

import java.util.List;
import java.util.Map;

public class OfficeManageBean {
     /**
      * The daka fields come in four groups (plain, 02, _out and _out02), and each group holds its
      * own time, status and address.
      */
     public String leave_type_name,apply_for_time,apply_for_day,start_time,end_time,apply_for_content,check_id,shop_user_id
            ,user_name,year_months_day,
            daka_status,daka_address,daka_time,
            daka_status02,daka_address02,daka_time02,
            daka_time_out,daka_status_out,daka_address_out,check_status,
            year_months_day_out,
            daka_time_out02,daka_status_out02,daka_address_out02,
            instruction1,instruction102,
            instruction1_out,instruction1_out02;
    /**
     * These goods type fields sit beside the attendance data; goodsTypeList is a list of maps.
     */
    public String goodsTypeId;
    public String goodsTypeName,goodsTypeImgUrl;
    public List<Map<String, Object>> goodsTypeList;
}
