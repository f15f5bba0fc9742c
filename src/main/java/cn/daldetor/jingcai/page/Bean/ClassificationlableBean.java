/*
 * Holds a label's id and name along with an ad image and link.
 */
package cn.daldetor.jingcai.page.Bean;

public class ClassificationlableBean {
    public String id, name;
    public String ad_image;
    public String ad_link;

}
