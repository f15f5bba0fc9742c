/*
 * Holds one message with its title, type, time, id, content and reply.
 */
package cn.daldetor.jingcai.page.Bean;

public class MessageBean {
    public String msg_title,msg_type,msg_time,msg_id;
    public String msg_content,re_msg_content,re_user_name;
}
