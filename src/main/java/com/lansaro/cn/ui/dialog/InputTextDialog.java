/*
 * Shows a full-width text box anchored to the screen bottom with the soft keyboard opened, and
 * passes non-empty text to an optional TextInputListener when send is tapped. Empty input only
 * shows a toast. The box is emptied after every send, so each showing starts blank.
 */
package com.lansaro.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lansaro.cn.R;
import com.lansaro.cn.util.ObjectUtil;
import com.lansaro.cn.util.ScreenUtil;
import com.lansaro.cn.util.StringUtils;
import com.lansaro.cn.util.ToastUtils;

/**
 * 文本输入界面
 */

public class InputTextDialog extends Dialog {

    private TextInputListener listener;

    public InputTextDialog(@NonNull Context context) {
        this(context , R.style.DialogTransparent);
    }

    public InputTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_input_text_msg);

        Window window = getWindow();

        //宽度设为屏幕宽度
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from ScreenUtil.getScreenWidth and takes effect only once setAttributes
        // applies the params.
        params.width = ScreenUtil.getScreenWidth();

        window.setAttributes(params);

        window.setGravity(Gravity.BOTTOM);
        // Asks for the keyboard to be shown when the dialog gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        final EditText contentView = findViewById(R.id.et_content);

        TextView sendView = findViewById(R.id.tv_send);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The text is read after dismiss; the views persist, so the typed value is still
                // there.
                String content = contentView.getEditableText().toString();
                if (StringUtils.isNotEmpty(content)) {
                    if (ObjectUtil.isNotNull(listener)) {
                        listener.onTextSubmit(content);
                    }
                } else {
                    // The dialog has already closed, so the user must reopen it to try again.
                    ToastUtils.show("输入的内容不能为空");
                }
                // 清空一下文本
                contentView.setText("");
            }
        });
    }

    public void setInputListener(TextInputListener listener) {
        this.listener = listener;
    }

    public interface TextInputListener {
        void onTextSubmit(String content);
    }
}
