package com.lansaro.cn.common;

import android.text.TextUtils;

import java.text.DecimalFormat;

public final class NumberFormatter {

    /**
     * 2位小数
     *
     * @param num 没有逗号的doule或者int
     * @param <T> <T>
     * @return String
     */
    public static <T> String format(T num) {
        String numStr = num + "";
        if (TextUtils.isEmpty(numStr) || numStr.equals("null"))
            return "0.00";

        double money = Double.parseDouble(numStr);
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(money);
    }

    /**
     * 2位小数，带逗号
     *
     * @param num num
     * @param <T> <T>
     * @return String
     */
    public static <T> String formatTwoDecimalsStripCommas(T num) {
        String numStr = num + "";
        if (TextUtils.isEmpty(numStr) || numStr.equals("null"))
            return "0.00";

        double money = Double.parseDouble(numStr.contains(",") ? numStr.replaceAll(",", "") : numStr);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }

    /**
     * 一位小数
     *
     * @param num num
     * @param <T> <T>
     * @return String
     */
    public static <T> String formatOneDecimal(T num) {
        String numStr = num + "";
        if (TextUtils.isEmpty(numStr) || numStr.equals("null"))
            return "0.0";

        double money = Double.parseDouble(numStr);
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(money);
    }

    /**
     * 四舍五入按千|万为单位显示
     *
     * @param num num
     * @param <T> <T>
     * @return String
     */
    public static <T> String formatWanOrQian(T num) {
        String numStr = num + "";
        if (TextUtils.isEmpty(numStr) || numStr.equals("null"))
            return "0.00";

        double count = Double.parseDouble(numStr);
        if (count < 10000) {
            return Math.round(count / 1000) + "千";
        } else {
            DecimalFormat df = new DecimalFormat("0.#");
            return df.format(count / 10000) + "万";
        }
    }

    /**
     * 四舍五入按万显示
     *
     * @param num num
     * @param <T> <T>
     * @return String
     */
    public static <T> String formatWan(T num) {
        String numStr = num + "";
        if (TextUtils.isEmpty(numStr) || numStr.equals("null"))
            return "0.00";

        double count = Double.parseDouble(numStr);
        DecimalFormat df = new DecimalFormat("0.#");
        return df.format(count / 10000) + "万";
    }

    /**
     * 四舍五入取整
     *
     * @param num num
     * @param <T> <T>
     * @return String
     */
    public static <T> String formatInteger(T num) {
        String numStr = num + "";
        if (TextUtils.isEmpty(numStr) || numStr.equals("null"))
            return "0";

        double count = Double.parseDouble(numStr);
        DecimalFormat df = new DecimalFormat("0");
        return df.format(count);
    }


}
