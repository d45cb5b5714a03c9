/*
 * Answers the page by calling a named global JavaScript function with one string argument. For
 * name cb1 and json {"a":1}, call builds javascript:window['cb1']('{"a":1}'), escaping both parts,
 * and posts loadUrl to the view's thread. If the view has been collected, nothing runs.
 */
package com.lansaro.cn.jsbridge;

import com.lansaro.cn.util.LogUtils;

import java.lang.ref.WeakReference;

import org.xwalk.core.XWalkView;

public class JsCallback {

    private String apiCb;
    private WeakReference<XWalkView> webViewWeakReference;

    public JsCallback(String apiCb, XWalkView xWalkView) {
        this.apiCb = apiCb;
        webViewWeakReference = new WeakReference<>(xWalkView);
    }

    public void call(String json) {
        XWalkView xWalkView = webViewWeakReference.get();
        if (xWalkView != null) {
            String script = "javascript:window['" + escapeJs(apiCb) + "']('" + escapeJs(json) + "')";
            LogUtils.log(script);
            xWalkView.post(() -> webViewWeakReference.get().loadUrl(script));
        }
    }

    // 转义为单引号 JS 字符串字面量的内容，避免数据中的引号、换行等破坏脚本
    private static String escapeJs(String value) {
        // Null is returned as is, so the concatenation above writes the text null.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
