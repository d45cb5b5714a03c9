/*
 * Receives Xiaomi push callbacks: clicks and arrivals are only logged, and a successful register
 * command passes the registration id to OfflinePushHelper.
 */
package com.lansaro.cn.common;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lansaro.cn.util.LogUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    /**
     * Holds the last registration id this instance received; null until a register command
     * succeeds.
     */
    private String mRegId;

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.d("onNotificationMessageClicked is called. " + message.toString());
        LogUtils.d(getSimpleDate() + " " + message.getContent());
        LogUtils.d(message.getExtra().toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.d("onNotificationMessageArrived is called. " + message.toString());
        LogUtils.d(getSimpleDate() + " " + message.getContent());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils.d("onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument, or null when there are none, is what becomes the
        // registration id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        LogUtils.d("cmd: " + command + " | arg: " + cmdArg1 + " | result: " + message.getResultCode() + " | reason: " + message.getReason());
        if ("register".equals(command)) {
            // Only result code 0 stores the id; otherwise the previous mRegId stays and is still
            // logged below.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                OfflinePushHelper.setXiaomiToken(mRegId);
                LogUtils.d("小米推送mRegId获取成功<"+"==mRegId==>"+mRegId);
            }
        }
        LogUtils.log("regId: " + mRegId);
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // hh is a 12-hour field with no AM/PM marker, so a time of 14:05:09 prints as 02:05:09
        // after the month-day part.
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }
}
