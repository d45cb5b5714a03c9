/*
 * Connects btn_code to SweepCodeActivity.onViewClicked() through a debouncing listener and
 * releases it in unbind. The view is kept in viewBtnCode so that unbind can clear its listener.
 * The handler takes no argument, so the clicked view is not passed on. A second unbind throws
 * because target is already null.
 */
package com.lansaro.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaro.cn.R;

public class SweepCodeActivity_ViewBinding implements Unbinder {
    private SweepCodeActivity target;

    private View viewBtnCode;

    @UiThread
    public SweepCodeActivity_ViewBinding(SweepCodeActivity target) {
        // The decor view as root means btn_code is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SweepCodeActivity_ViewBinding(final SweepCodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_code, "method 'onViewClicked'");
        viewBtnCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SweepCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        viewBtnCode.setOnClickListener(null);
        viewBtnCode = null;
    }
}
