/*
 * Reads this app's own versionName from the package manager; if its package cannot be found, the
 * error is logged and an empty string is returned.
 */
package com.lansaro.cn.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class VersionUtil {

    public static String getAppVersionName() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log(e);
            return "";
        }
    }
}
