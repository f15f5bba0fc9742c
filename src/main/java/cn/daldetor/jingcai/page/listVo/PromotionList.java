/*
 * Bean with one private field, act_type, which is read and written through its getter and setter.
 */
package cn.daldetor.jingcai.page.listVo;

public class PromotionList {

    private String act_type;

    public String getAct_type() {
        return act_type;
    }

    public void setAct_type(String act_type) {
        this.act_type = act_type;
    }
}
