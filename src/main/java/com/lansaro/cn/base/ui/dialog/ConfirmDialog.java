/*
 * Builds a confirmation dialog from values gathered in a Builder. build copies every Builder field
 * into a new dialog, onCreate inflates a fixed layout, and initViews applies text, colours and
 * string resources, shows or hides the cancel button, and wires both buttons to onClick. Each
 * click dismisses the dialog and then calls the matching listener if one was set. A label can come
 * from a plain string, a string resource or neither; with neither, the layout's own text stays.
 */
package com.lansaro.cn.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.lansaro.cn.R;
import com.lansaro.cn.c.OnConfirmClickListener;
import com.lansaro.cn.util.StringUtils;

/**
 * @说明 带确定取消的通用对话框Builder
 */

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Plain-text values are applied first, so a string resource set for the same view overrides
     * them.
     */
    private String title;
    private String message;
    private String cancelText;
    private String confirmText;

    /**
     * String resource ids; 0 means unset, because Builder fields default to 0 and applyStringRes
     * skips 0.
     */
    private int titleRes;
    private int messageRes;
    private int cancelRes;
    private int confirmRes;

    /**
     * Colour resource ids, also 0 for unset. They change only the text colour, so they apply
     * whichever text source wins.
     */
    private int titleColor;
    private int messageColor;
    private int cancelColor;
    private int confirmColor;

    private boolean confirmOnly;
    private Context mContext;

    private ButtonClickListener cancelListener;

    private OnConfirmClickListener confirmListener;

    /**
     * The constructor is private, so the only way in is Builder.build. Values are copied here, so
     * later changes to the Builder do not reach a dialog already built.
     */
    private ConfirmDialog(Context context, Builder builder) {
        super(context, R.style.AppDialogTheme);
        this.mContext = context;
        this.title = builder.title;
        this.message = builder.message;
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;

        this.titleRes = builder.titleRes;
        this.messageRes = builder.messageRes;
        this.cancelRes = builder.cancelRes;
        this.confirmRes = builder.confirmRes;

        this.confirmOnly = builder.confirmOnly;
        this.confirmListener = builder.confirmListener;

        this.titleColor = builder.titleColor;
        this.messageColor = builder.messageColor;
        this.cancelColor = builder.cancelColor;
        this.confirmColor = builder.confirmColor;
        this.cancelListener = builder.cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fixed layout must contain btn_confirm, btn_cancel, tv_msg, tv_title and line_view,
        // because initViews uses each of them.
        setContentView(R.layout.dialog_builder);
        initViews();
    }

    private void initViews() {
        TextView confirm = findViewById(R.id.btn_confirm);
        TextView cancel = findViewById(R.id.btn_cancel);
        TextView msg = findViewById(R.id.tv_msg);
        TextView tvTitle = findViewById(R.id.tv_title);
        View lineView = findViewById(R.id.line_view);

        applyText(tvTitle, title);
        applyText(msg, message);
        applyText(confirm, confirmText);
        applyText(cancel, cancelText);

        applyColorRes(tvTitle, titleColor);
        applyColorRes(msg, messageColor);

        applyColorRes(confirm, confirmColor);
        applyColorRes(cancel, cancelColor);

        // String resources go last and override plain text. For example, with title("A") and
        // titleRes set, the resource text is shown.
        applyStringRes(tvTitle, titleRes);
        applyStringRes(msg, messageRes);
        applyStringRes(confirm, confirmRes);
        applyStringRes(cancel, cancelRes);

        // With confirmOnly true, the dialog ignores back presses and outside touches, and it hides
        // both the cancel button and the divider, leaving confirm alone. With false, both buttons
        // show and the default cancel behaviour is kept.
        if (confirmOnly) {
            setCancelable(false);
            cancel.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Android never issues 0 as a resource id, so 0 can safely mean unset.
     */
    private void applyStringRes(TextView view, @StringRes int stringRes) {
        if (stringRes == 0) {
            return;
        }
        view.setText(stringRes);
    }

    private void applyColorRes(TextView view, @ColorRes int colorRes) {
        if (colorRes == 0) {
            return;
        }
        // Resources.getColor throws Resources.NotFoundException for an id that does not exist.
        view.setTextColor(mContext.getResources().getColor(colorRes));
    }

    private void applyText(TextView view, String text) {
        if (!StringUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // dismiss runs before the listener and even when none is set, so a click always
                // closes the dialog.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(this, v);
                }
                break;
            // The cancel listener is reached only through this button. A back press or outside
            // touch closes the dialog without calling it.
            case R.id.btn_cancel:
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancelClick(this, v);
                }
                break;
        }
    }

    public interface ButtonClickListener {
        void onCancelClick(Dialog dialog, View view);
    }

    /**
     * Every setter returns the same Builder for chaining, and unset fields stay null, 0 or false.
     * build can be called more than once and gives separate dialogs with the same settings.
     */
    public static final class Builder {
        private String title;
        private String message;
        private String cancelText;
        private String confirmText;

        private int titleRes;
        private int messageRes;
        private int cancelRes;
        private int confirmRes;

        private int titleColor;
        private int messageColor;
        private int cancelColor;
        private int confirmColor;

        private boolean confirmOnly;
        private OnConfirmClickListener confirmListener;
        private ButtonClickListener cancelListener;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder titleRes(@StringRes int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder messageRes(@StringRes int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public Builder cancelRes(@StringRes int cancelRes) {
            this.cancelRes = cancelRes;
            return this;
        }

        public Builder confirmRes(@StringRes int confirmRes) {
            this.confirmRes = confirmRes;
            return this;
        }

        public Builder confirmOnly(boolean confirmOnly) {
            this.confirmOnly = confirmOnly;
            return this;
        }

        public Builder confirmListener(OnConfirmClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder cancelListener(ButtonClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder titleColor(@ColorRes int color) {
            this.titleColor = color;
            return this;
        }

        public Builder messageColor(@ColorRes int color) {
            this.messageColor = color;
            return this;
        }

        public Builder cancelColor(@ColorRes int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder confirmColor(@ColorRes int color) {
            this.confirmColor = color;
            return this;
        }


        /**
         * The context is passed here rather than to the Builder, so one Builder can produce
         * dialogs for different contexts.
         */
        public ConfirmDialog build(Context mContext) {
            return new ConfirmDialog(mContext, this);
        }
    }
}
