/*
 * Supplies a tab's title plus drawable resource ids for its selected and unselected icons.
 */
package cn.daldetor.jingcai.statistics.tablay;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    public String getTabTitle();

    @DrawableRes int getTabSelectedIcon();

    @DrawableRes int getTabUnselectedIcon();
}
