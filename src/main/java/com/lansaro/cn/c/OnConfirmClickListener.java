/*
 * Callback for a confirm button click, receiving the dialog and clicked view.
 */
package com.lansaro.cn.c;

import android.app.Dialog;
import android.view.View;

/**
 * 确定按钮点击监听
 */
public interface OnConfirmClickListener {
    void onConfirmClick(Dialog dialog, View view);
}
