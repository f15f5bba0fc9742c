/*
 * Holds one daily report entry with user, time, like, comment and score fields.
 */
package cn.daldetor.jingcai.page.Bean;

import android.graphics.Bitmap;

import java.util.List;

public class DailyManageBean {
public String user_name, add_time,get_like_is,images;
    /**
     * Images can be held three ways: the images string, the imageArray strings and the imageArray2
     * bitmaps. Nothing here keeps these three in step.
     */
    public List<Bitmap>imageArray2;
    public Bitmap bitmap;
    public String[] imageArray;
    public String id, supplier_id, work_id, count, comment_content, scoring,time_hm,time_md,week,is_user;
}
