/*
 * Holds one cash list entry's amount, note, type and date as strings.
 */
package cn.daldetor.jingcai.page.Bean;

public class CashListBean {
    public String clistcash,clistnote,clisttype,clistdate;

}
