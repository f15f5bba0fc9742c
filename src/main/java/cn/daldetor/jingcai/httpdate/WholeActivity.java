package cn.daldetor.jingcai.httpdate;

import cn.daldetor.jingcai.page.BaseActivity;

/**
 * 用户中心等整页的基类，隐私政策等共用功能都在 BaseActivity 里
 */
public class WholeActivity extends BaseActivity {
}
