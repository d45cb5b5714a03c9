/*
 * Application class that keeps itself in a static field behind the app-wide context getters. In
 * onCreate it registers the activity tracker, then initializes ARouter, IMManager, PushNotifier
 * and Album, in that order.
 */
package com.lansaro.cn.util;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lansaro.cn.common.AlbumImageLoader;
import com.lansaro.cn.common.IMManager;
import com.lansaro.cn.common.PushNotifier;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.lang.reflect.Method;

/**
 * Application
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static AppContext getApp() {
        return instance;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that code run later in this method can already use
        // getContext.
        instance = this;
        registerActivityLifecycleCallbacks(AppManager.getInstance());
        // 没有 dex 可扫描时, 先按类名注册生成的路由类, 与构建插件在设备上所做的相同
        try {
            // register is private, so it is reached by reflection. Any failure is only logged, and
            // ARouter.init still runs afterwards.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Interceptors$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + name);
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }
        ARouter.init(this);
        IMManager.getInstance().init(this);
        PushNotifier.getInstance();
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new AlbumImageLoader()).build());
    }
}
