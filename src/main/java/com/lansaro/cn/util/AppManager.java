/*
 * Tracks live activities through the lifecycle callbacks that AppContext registers. Each created
 * activity is added and each destroyed one removed, so exitApp can finish all of them at once.
 */
package com.lansaro.cn.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity, 退出时全部关闭
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void exitApp() {
        // Loops over a copy, so the tracked list can change during the loop without a
        // ConcurrentModificationException. Clearing it right after means later destroy callbacks
        // find nothing to remove.
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
