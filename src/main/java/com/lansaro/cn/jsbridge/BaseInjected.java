/*
 * Holds the state shared by the bridge objects: an optional Handler whose pending work onDestroy
 * drops, and a weak reference to the web view so that a bridge object does not keep the view
 * alive.
 */
package com.lansaro.cn.jsbridge;

import android.os.Handler;

import java.lang.ref.WeakReference;

import org.xwalk.core.XWalkView;

public class BaseInjected {

    protected Handler handler;
    protected WeakReference<XWalkView> webViewWeakReference;

    /**
     * Returns this so the call can be chained after construction.
     */
    public BaseInjected setWebViewWeakReference(XWalkView xWalkView) {
        this.webViewWeakReference = new WeakReference<>(xWalkView);
        return this;
    }

    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
