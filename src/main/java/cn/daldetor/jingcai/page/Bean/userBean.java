/*
 * Holds one menu entry with num and name strings, an int image and an int tag, and mlis, a list of
 * maps created empty for each bean.
 */
package cn.daldetor.jingcai.page.Bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class userBean {
	//0申请合作1签到2基础提成3精品提成4成本折扣5我的待办6我的2
    public String num;
    public String name;
    public int image;
    public int tag;
	public List<Map<String,Object>> mlis=new ArrayList<Map<String,Object>>();
	
	}
