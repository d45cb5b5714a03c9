/*
 * Shows a fixed success layout whose time text the caller can fill through a chained setter.
 */
package com.lansaro.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lansaro.cn.R;
import com.lansaro.cn.util.ObjectUtil;

/**
 * 密码成功提示框
 */

public class PasswordSuccessDialog extends Dialog {
    private TextView timeView;

    public PasswordSuccessDialog(@NonNull Context context) {
        // Uses the app dialog theme when no theme id is given.
        this(context, R.style.AppDialogTheme);
    }

    public PasswordSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_password_success);
        timeView = findViewById(R.id.tv_time);
    }

    /**
     * 设置文本
     */
    public PasswordSuccessDialog setTimeText(String text) {
        // Skips the update when the layout has no tv_time view; returns this so calls can chain.
        if (ObjectUtil.isNotNull(timeView)) {
            timeView.setText(text); // 设置时间
        }
        return this;
    }

}
