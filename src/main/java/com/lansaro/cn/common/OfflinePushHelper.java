/*
 * Sets up offline push for the logged-in IM account. It enables push in the SDK, registers a
 * listener that shows SDK push notifications, and starts the vendor push client on Xiaomi or
 * Huawei devices. ChatManager calls initPush after a successful login. Vendor registration
 * delivers its token later, and setXiaomiToken or setHuaweiToken passes that token to the SDK
 * together with a fixed numeric id per vendor. The listener and vendor registration run only in
 * the main process.
 */
package com.lansaro.cn.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.lansaro.cn.R;
import com.lansaro.cn.util.AppContext;
import com.lansaro.cn.util.LogUtils;
import com.huawei.android.pushagent.PushManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Locale;

/**
 * "推送初始化管理"
 */

public class OfflinePushHelper {

    /**
     * Settings come first, then the listener, then vendor registration. Vendor tokens reach the
     * SDK later through the set*Token methods.
     */
    public static void initPush() {
        // 配置离线推送
        setupOfflinePushSettings();
        setupOfflinePushListener();
        // 初始化厂商推送
        initVendorPush();
    }

    /**
     * The token is sent with a fixed numeric id, different from the one setHuaweiToken uses; the
     * outcome is only logged.
     */
    public static void setXiaomiToken(String token) {
        TIMOfflinePushToken timOfflinePushToken = new TIMOfflinePushToken(2844L, token);
        TIMManager.getInstance().setOfflinePushToken(timOfflinePushToken, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.log(
                        "设置小米证书失败 code = " + code + "   msg = " + desc
                );
            }

            @Override
            public void onSuccess() {
                LogUtils.d(
                        "设置小米证书成功"
                );
            }
        });
    }

    /**
     * Same flow as setXiaomiToken, using its own fixed id.
     */
    public static void setHuaweiToken(String token) {
        TIMOfflinePushToken timOfflinePushToken = new TIMOfflinePushToken(2875L, token);
        TIMManager.getInstance().setOfflinePushToken(timOfflinePushToken, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.log(
                        "设置华为证书失败 code = " + code + "   msg = " + desc
                );
            }

            @Override
            public void onSuccess() {
                LogUtils.d(
                        "设置华为证书成功"
                );
            }
        });
    }

    /**
     * 设置离线推送监听
     */
    private static void setupOfflinePushListener() {
        // Skipped in other processes, so only the main process shows offline push notifications.
        if (MsfSdkUtils.isMainProcess(AppContext.getContext())) {
            LogUtils.log("main process");
            TIMManager.getInstance().setOfflinePushListener(notification -> {
                LogUtils.print("recv offline push");
                // Each notification uses the launcher icon.
                notification.doNotify(AppContext.getContext(), R.mipmap.ic_launcher);
            });
        }
    }

    /**
     * 初始化厂商的推送
     */
    private static void initVendorPush() {
        if (MsfSdkUtils.isMainProcess(AppContext.getContext())) {
            String manufacturer = Build.MANUFACTURER;
            // Locale.ENGLISH keeps the lowercase match the same whatever the device locale. The
            // Xiaomi branch also requires isMainProcess. A manufacturer matching neither name gets
            // no vendor push.
            if (manufacturer.toLowerCase(Locale.ENGLISH).contains("xiaomi") && isMainProcess()) {
                // 只在主进程中初始化小米推送
                LogUtils.log("小米推送初始化");
                // The registration result and token come back through the vendor SDK's callbacks,
                // not here.
                MiPushClient.registerPush(AppContext.getContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            } else if (manufacturer.toLowerCase(Locale.ENGLISH).contains("huawei")) {
                LogUtils.log("华为推送初始化");
                // The token is not returned here; it arrives later through the vendor SDK.
                PushManager.requestToken(AppContext.getContext());
            }
        }
    }
    /**
     * 设置离线推送配置
     */
    private static void setupOfflinePushSettings() {
        TIMMessageOfflinePushSettings timMessageOfflinePushSettings = new TIMMessageOfflinePushSettings();
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = timMessageOfflinePushSettings.getAndroidSettings();
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
        timMessageOfflinePushSettings.setAndroidSettings(androidSettings);

        // Turns offline push on for the account.
        TIMOfflinePushSettings timOfflinePushSettings = new TIMOfflinePushSettings();
        timOfflinePushSettings.setEnabled(true);
        TIMManager.getInstance().setOfflinePushSettings(timOfflinePushSettings);
    }

    /**
     * 判断是否为主进程
     *
     * @return true为主进程
     */
    private static boolean isMainProcess() {
        // Looks for a running process with this pid whose name equals the package name, the
        // default name of an app's main process. Returns false when none matches.
        Context context = AppContext.getContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == myPid && packageName.equals(processInfo.processName)) {
                return true;
            }
        }
        return false;
    }
}
