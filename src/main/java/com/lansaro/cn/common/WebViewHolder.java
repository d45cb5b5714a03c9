/*
 * Keeps one XWalkWebView behind a static weak reference, letting any code send it scripts without
 * keeping it alive.
 */
package com.lansaro.cn.common;

import com.lansaro.cn.jsbridge.XWalkWebView;

import java.lang.ref.WeakReference;

public class WebViewHolder {

    private static WeakReference<XWalkWebView> webViewRef;

    public static void loadJs(String js){
        // Scripts are dropped when no view is set, it was cleared, or it was collected.
        if(webViewRef != null && webViewRef.get() != null){
            webViewRef.get().loadJs(js);
        }

    }


    public static void setWebView(XWalkWebView webView){
        webViewRef = new WeakReference<>(webView);
    }

    public static void clear(){
        if(webViewRef != null){
            webViewRef.clear();
        }
    }
}
