/*
 * Gives the display width in pixels from the application context's resources.
 */
package com.lansaro.cn.util;

/**
 * 屏幕
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
