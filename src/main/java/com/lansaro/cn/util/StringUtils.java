/*
 * Null-tolerant emptiness checks, plus a split whose separator is a regular expression:
 * split("a.b", ".") returns an empty array.
 */
package com.lansaro.cn.util;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static String[] split(String s, String separator) {
        return s.split(separator);
    }
}
