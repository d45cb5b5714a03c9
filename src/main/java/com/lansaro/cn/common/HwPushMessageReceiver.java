/*
 * Receives Huawei push callbacks: the push token is handed to OfflinePushHelper, raw push payloads
 * are only logged, and opening a notification dismisses it and may store a URL from its JSON
 * extras in SpUtils under sp_key_url. Plugin report results are logged by type.
 */
package com.lansaro.cn.common;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.lansaro.cn.entity.ExtEntity;
import com.lansaro.cn.entity.PushEntity;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ObjectUtil;
import com.lansaro.cn.util.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.pushagent.PushReceiver.Event;
import com.huawei.android.pushagent.api.PushEventReceiver;

import java.util.List;

public class HwPushMessageReceiver extends PushEventReceiver {

    /**
     * 获取token回调
     *
     * @param context context
     * @param token   token
     * @param bundle  bundle
     */
    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        String belongId = bundle.getString("belongId");
        String content = "获取token和belongId成功，token = " + token + ",belongId = " + belongId;
        LogUtils.logAll(content);
        // Besides logging, the only effect of a token callback is passing the token to
        // OfflinePushHelper.
        OfflinePushHelper.setHuaweiToken(token);
    }

    /**
     * Push消息回调
     *
     * @param context context
     * @param bytes   bytes
     * @param bundle  bundle
     * @return boolean
     */
    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        try {
            // The bytes are decoded as UTF-8 just for the log; an encoding failure is printed and
            // ignored.
            String content = "收到一条Push消息： " + new String(bytes, "UTF-8");
            LogUtils.logAll(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 事件回调
     *
     * @param context context
     * @param event   event
     * @param bundle  bundle
     */
    @Override
    public void onEvent(Context context, Event event, Bundle bundle) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = bundle.getInt("pushNotifyId", 0);
            // Zero is the default for a missing pushNotifyId, so only a non-zero id is cancelled.
            if (0 != notifyId) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notifyId);
            }
            String content = bundle.getString("pushMsg");
            LogUtils.logAll("收到通知附加消息： " +
                    content);
            Gson gson = new Gson();
            try {
                // pushMsg must be a JSON array of PushEntity; a null, empty or missing value
                // reaches the isEmpty check, and malformed JSON ends in the catch below.
                List<PushEntity> pushEntities = gson.fromJson(content, new TypeToken<List<PushEntity>>() {
                }.getType());
                if (ObjectUtil.isEmpty(pushEntities)) {
                    LogUtils.logAll("解析错误");
                    return;
                }
                // Only the first entity's ext string is read, parsed again as an ExtEntity; its
                // URL is saved only when the action is exactly push.
                ExtEntity ext = gson.fromJson(pushEntities.get(0).getExt(), ExtEntity.class);
                if (ext != null && "push".equals(ext.getAction())) {
                    SpUtils.getInstance().put("sp_key_url", ext.getUrl());
                }
            } catch (JsonSyntaxException e) {
                LogUtils.logAll("message = " + e.getLocalizedMessage() + "  ------>  " + e.getMessage());
                e.printStackTrace();
            }
        } else if (Event.PLUGINRSP.equals(event)) {
            final int TYPE_LBS = 1;
            final int TYPE_TAG = 2;
            // reportType defaults to -1 when absent, and any type other than 1 or 2 logs the
            // success flag with no prefix.
            int type = bundle.getInt("reportType", -1);
            boolean isSuccess = bundle.getBoolean("isReportSuccess", false);
            String log = "";
            if (TYPE_LBS == type) {
                log = "LBS report result :";
            } else if (TYPE_TAG == type) {
                log = "TAG report result :";
            }
            LogUtils.logAll(log + isSuccess);
        }
    }
}
