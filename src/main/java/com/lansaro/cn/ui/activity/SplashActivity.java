/*
 * Launch screen. It first reads any push message in the intent to pick up a url. Then it reads the
 * first-run and login flags from preferences. After a fixed delay it opens the guide, the main
 * screen or login, and finishes. The flags are read in onCreate, so changes made during the delay
 * are not seen.
 */
package com.lansaro.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lansaro.cn.entity.ExtEntity;
import com.lansaro.cn.util.SpUtils;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ObjectUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Map;

public class SplashActivity extends FragmentActivity {

    /**
     * Delay in milliseconds before routing, i.e. two seconds.
     */
    private static final long SPLASH_DELAY_MS = 2000;
    private final Handler handler = new Handler();
    /**
     * Set only when a push message carries a parsable "ext" entry; otherwise null, and passed on
     * as null.
     */
    private String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parsed before the delayed task is posted, so mUrl is ready when the task runs.
        handlePushMessage();
        // Defaults to true, so a fresh install counts as a first run. The flag is cleared only
        // when the guide is opened.
        boolean isFirst = SpUtils.getInstance().getBoolean("sp_key_is_first", true);
        boolean isLogin = SpUtils.getInstance().getBoolean("sp_key_is_login");
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // A first run goes to the guide whatever the login state, and the url is
                        // not passed there.
                        if (isFirst) {
                            SpUtils.getInstance().put("sp_key_is_first", false);
                            ARouter
                                    .getInstance()
                                    .build("/App/lansaro/guide")
                                    .navigation();
                        } else {
                            if (isLogin) {
                                // The flags clear the existing task, so the main screen becomes
                                // its root.
                                ARouter
                                        .getInstance()
                                        .build("/App/lansaro/main")
                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        .withString("url", mUrl)
                                        .navigation();
                            } else {
                                ARouter
                                        .getInstance()
                                        .build("/App/lansaro/login")
                                        .withBoolean("mIsSplash", true) // 设置 splash 字段,告诉 login
                                        .navigation();
                            }
                        }
                        // Runs on every branch, so going back never returns to the splash.
                        finish();
                    }
                }, SPLASH_DELAY_MS);
    }

    /**
     * A splash left within the delay opens nothing.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void handlePushMessage() {
        // An absent extra gives null, which the check below filters out.
        MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
        LogUtils.log("msg" + message);
        if (ObjectUtil.isNotNull(message)) {
            Map<String, String> extra = message.getExtra();
            // Only the "ext" entry is read; it is expected to be JSON with a url field.
            if (extra.containsKey("ext")) {
                String json = extra.get("ext");
                LogUtils.log(json);
                Gson gson = new Gson();
                try {
                    // Only JsonSyntaxException is caught. On that failure mUrl keeps its earlier
                    // value and nothing is stored.
                    mUrl = gson.fromJson(json, ExtEntity.class).getUrl();
                    // Also saved to preferences so the url remains available after the splash is
                    // gone.
                    SpUtils.getInstance().put("sp_key_url", mUrl);
                } catch (JsonSyntaxException e) {
                    LogUtils.logAll(new Object[]{"e ---- >" + e.getMessage()});
                    e.printStackTrace();
                }
            }
        }
    }

}
