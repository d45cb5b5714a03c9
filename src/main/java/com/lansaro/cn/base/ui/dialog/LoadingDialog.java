/*
 * Dialog in the app's dialog theme that shows the loading layout. setMessage writes into a text
 * view that is looked up once in the constructor, so it works before or after show.
 */
package com.lansaro.cn.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lansaro.cn.R;

/**
 * The loading box, with an optional line of text under it.
 */
public class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.tv_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
