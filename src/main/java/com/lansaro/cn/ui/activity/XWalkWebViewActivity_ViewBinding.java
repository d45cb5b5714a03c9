/*
 * Finds the required web_view under the source root, casts it to XWalkWebView and stores it in
 * XWalkWebViewActivity.mWebView. No click listeners are set, so unbind only nulls that field. A
 * second unbind throws because target is already null.
 */
package com.lansaro.cn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaro.cn.R;
import com.lansaro.cn.jsbridge.XWalkWebView;

public class XWalkWebViewActivity_ViewBinding implements Unbinder {
    private XWalkWebViewActivity target;

    @UiThread
    public XWalkWebViewActivity_ViewBinding(XWalkWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XWalkWebViewActivity_ViewBinding(XWalkWebViewActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", XWalkWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XWalkWebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
    }
}
