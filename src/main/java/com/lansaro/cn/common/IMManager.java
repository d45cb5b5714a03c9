/*
 * Initialises the IM SDK with a fixed app id, crash reporting off and only error-level SDK logs,
 * then installs the user configuration. The user-status and connection listeners only log events
 * such as a forced offline or an expired signature; nothing reconnects or logs in again. A message
 * extension built from that configuration turns local message storage off and read receipts on,
 * and it replaces the configuration set just before. init needs to run before ChatManager logs in,
 * because both go through the same TIMManager singleton.
 */
package com.lansaro.cn.common;

import android.content.Context;

import com.lansaro.cn.util.LogUtils;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMGroupSettings;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

/**
 * 腾讯云IM 初始化管理
 */

public class IMManager {

    private IMManager() {}

    private static class InstanceHolder {
        private static IMManager INSTANCE = new IMManager();
    }

    public static IMManager getInstance() {
        return IMManager.InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        // sdk初始化配置
        TIMSdkConfig config = new TIMSdkConfig(1400046041)
                .enableCrashReport(false)
                .enableLogPrint(true)
                .setLogLevel(TIMLogLevel.ERROR);

        //初始化SDK
        TIMManager.getInstance().init(context, config);
        // These listeners stay attached for the session and only write log lines.
        TIMUserConfig userConfig = new TIMUserConfig().
                //设置用户状态变更事件监听器
                setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        //被其他终端踢下线
                        LogUtils.log("被踢下线时回调");
                    }

                    @Override
                    public void onUserSigExpired() {
                        //用户签名过期了
                        LogUtils.log("登录过期");

                    }
                })
                //设置连接状态事件监听器
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        LogUtils.log("连接建立");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        LogUtils.log("连接断开 i" + code + "错误信息  " + desc);
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        LogUtils.log("连接建立");
                    }
                })
                //设置群组资料拉取字段
                .setGroupSettings(new TIMGroupSettings());
        //设置SDK的配置
        TIMManager.getInstance().setUserConfig(userConfig);

        //消息扩展配置
        TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(userConfig);
        // Messages are not kept in the SDK's local storage.
        ext.enableStorage(false);
        ext.enableReadReceipt(true);
        // This second setUserConfig call installs the extension object, built from userConfig
        // above, in place of the plain configuration set first.
        TIMManager.getInstance().setUserConfig(ext);
    }

}
