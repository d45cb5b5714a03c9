/*
 * Input format checks, each returning false for null instead of throwing.
 */
package com.lansaro.cn.util;

/**
 * 输入校验
 */
public class ValidatorUtil {

    /**
     * 手机号: 11位, 1开头, 第二位3-9
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码: 6-16位字母或数字
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("[0-9A-Za-z]{6,16}");
    }

    /**
     * 复制的文本是否带诊所id, 格式 "...####诊所id"
     */
    public static boolean hasClinicId(CharSequence text) {
        // split drops trailing empty parts, so "Clinic####1" gives two parts and true, while
        // "Clinic####" or text without the marker gives one part and false.
        return text != null && text.toString().split("####").length > 1;
    }
}
