/*
 * Base for bottom-anchored dialogs. onCreate sets the subclass layout, binds views, pins the
 * window to the bottom at full width and content height, then calls initView. The one-argument
 * constructor applies the bottom-animation style; the other accepts any theme.
 */
package com.lansaro.cn.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.lansaro.cn.R;
import com.lansaro.cn.util.ObjectUtil;

/**
 * @说明 Dialog基类
 */

public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        this.mContext = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            throw new RuntimeException("layout布局文件不能为空");
        }
        ButterKnife.bind(this);
        setupWindow();
        initView();
    }

    private void setupWindow() {

        Window win = this.getWindow();
        // getWindow can return null. The default window placement is then kept, and initView still
        // runs.
        if (ObjectUtil.isNull(win)) {
            return;
        }
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取布局文件id
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

}
