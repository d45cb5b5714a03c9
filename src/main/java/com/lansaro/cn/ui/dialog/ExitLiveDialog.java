/*
 * Shows a cancel/confirm prompt in a transparent-styled dialog. Both buttons share one onClick:
 * cancel only dismisses, while confirm dismisses and then calls an optional OnConfirmClickListener
 * set beforehand through the chained setter.
 */
package com.lansaro.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lansaro.cn.R;
import com.lansaro.cn.c.OnConfirmClickListener;
import com.lansaro.cn.util.ObjectUtil;

public class ExitLiveDialog extends Dialog implements View.OnClickListener {

    private OnConfirmClickListener confirmListener;

    public ExitLiveDialog(@NonNull Context context) {
        super(context, R.style.DialogTransparent);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_exit_live);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Returns this so the call chains after the constructor; with a null listener, confirm acts
     * just like cancel.
     */
    public ExitLiveDialog setConfirmListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The dialog is dismissed before the listener runs, and the callback receives both
                // the dialog and the tapped view.
                dismiss();
                if (ObjectUtil.isNotNull(confirmListener)) {
                    confirmListener.onConfirmClick(ExitLiveDialog.this, v);
                }
                break;
            default:
                break;
        }
    }
}
