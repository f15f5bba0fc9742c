package cn.daldetor.jingcai.httpdate;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 魅族推送的接收器，沿用父类的默认处理
 */
public class MeizuTestReceiver extends MeizuPushReceiver {
}
