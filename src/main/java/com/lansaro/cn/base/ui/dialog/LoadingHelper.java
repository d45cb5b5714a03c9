/*
 * Wraps one LoadingDialog made in the constructor. show and dismiss check isShowing first, so
 * repeated calls do nothing extra.
 */
package com.lansaro.cn.base.ui.dialog;

import android.content.Context;

/**
 * @说明 加载对话框帮助类
 */

public class LoadingHelper {

    private LoadingDialog dialog;
    public LoadingDialog getDialog() {
        return dialog;
    }

    public LoadingHelper(Context context) {
        // dialog is always null at this point, so every helper creates its own dialog.
        if (dialog==null) {
            dialog = new LoadingDialog(context);
        }
    }

    /**
     * show dialog
     */
    public void show() {
        if (dialog!=null&&!dialog.isShowing()) {
           dialog.show();
        }
    }

    /**
     * hide dialog
     */
    public void dismiss() {
        if (dialog!=null&&dialog.isShowing()) {
           dialog.dismiss();
        }
    }
}
