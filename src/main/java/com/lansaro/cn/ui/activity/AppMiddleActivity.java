/*
 * Trampoline screen with no layout that handles a VIEW intent: it reads the "url" and "json" query
 * parameters from the intent's data URI and logs both. When url starts with "http", it routes to
 * the web view page with that url, in a new task that replaces the current one.
 */
package com.lansaro.cn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ObjectUtil;

public class AppMiddleActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (ObjectUtil.isNotNull(uri)) {
                    String url = uri.getQueryParameter("url");
                    String json = uri.getQueryParameter("json");
                    LogUtils.debug(url);
                    LogUtils.debug(json);
                    if (url != null && (url.startsWith("http") || url.startsWith("https"))) {
                        ARouter.getInstance()
                                .build("/App/lansaro/web/view")
                                .withString("url", url)
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation();
                    }
                }
            }
        }
        // This runs on every path, so an intent without ACTION_VIEW, without data or without a web
        // url just closes the screen.
        finish();
    }
}
