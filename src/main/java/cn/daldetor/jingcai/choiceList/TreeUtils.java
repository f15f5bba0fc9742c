/*
 * Computes a row's depth by following parent links through the ID map until a parent of "0";
 * getTreePoint logs and returns null for IDs missing from the map.
 */
package cn.daldetor.jingcai.choiceList;

import android.util.Log;

import java.util.HashMap;

public class TreeUtils {
	public static int getLevel(TreePoint point, HashMap<String, TreePoint> pointMap){
		if("0".equals(point.getPARENTID())){
			return 0;
		}
		return getLevel(getTreePoint(point.getPARENTID(), pointMap) , pointMap)+1;
	}
	public static TreePoint getTreePoint(String id, HashMap<String, TreePoint> pointMap){
		if(pointMap.containsKey(id)){
			return pointMap.get(id);
		}
		Log.e("xlc", "ID:" + id);
		return null;
	}
}
