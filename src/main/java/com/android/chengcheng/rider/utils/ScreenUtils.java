/*
 * Reports the display width in pixels through system-wide Resources, with no app context involved.
 */
package com.android.chengcheng.rider.utils;

import android.content.res.Resources;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 屏幕宽度（像素），不需要Context
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
