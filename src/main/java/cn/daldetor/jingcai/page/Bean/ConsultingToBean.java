/*
 * Wraps a single content string that the constructor sets.
 */
package cn.daldetor.jingcai.page.Bean;

public class ConsultingToBean {
    public String content;

    public ConsultingToBean(String content) {
        this.content = content;
    }

}
