/*
 * Shows short toasts on the application context from AppContext; each overload, whether given text
 * or a string resource id, ends in show, so all of them use LENGTH_SHORT.
 */
package com.lansaro.cn.util;

import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils {

    public static void show(CharSequence msg) {
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(CharSequence msg) {
        show(msg);
    }

    public static void showShort(int resId) {
        show(AppContext.getContext().getString(resId));
    }

    public static void showToast(CharSequence msg) {
        show(msg);
    }
}
