/*
 * Converts dp to pixels, rounding half up: 10dp at density 2.75 gives 28.
 */
package com.lansaro.cn.util;

/**
 * 尺寸换算
 */
public class DensityUtil {

    public static int dipToPx(float dip) {
        return (int) (dip * AppContext.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
