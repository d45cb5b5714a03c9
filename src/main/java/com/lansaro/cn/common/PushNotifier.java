/*
 * Turns IM text messages that carry a JSON push command into system notifications. The single
 * instance is built when the class loads: it creates the "push" channel on Android O and later and
 * registers itself with TIMManager. Listening therefore starts on first use, and the application
 * context must already be available. For each message, the text elements are joined and parsed
 * with fastjson. When action is "push", a sound may play, the user may be sent to the channel
 * settings, and a notification is posted whose tap broadcasts the url to PushReceiver.
 */
package com.lansaro.cn.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSONObject;
import com.lansaro.cn.R;
import com.lansaro.cn.util.AppContext;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.ToastUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 消息通知管理者
 */
public class PushNotifier implements TIMMessageListener {

    private final int defaultImportance = 1;

    // 锁
    private static ReentrantLock reentrantLock = new ReentrantLock();

    // 推送通道
     public static final String pushChannelId = "push";

    // 服务器推送消息标题
    private static final String noticeTitle = "收益通知";

    // 单例
    private static PushNotifier INSTANCE = new PushNotifier();

    private NotificationManager mNotificationManager;

    private PushNotifier() {
        mNotificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        ensurePushChannel(pushChannelId);
        // Registers for all incoming messages; nothing here removes the listener.
        TIMManager.getInstance().addMessageListener(this);
    }

    public static PushNotifier getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage timMessage : list) {
            handleMessage(timMessage);
        }
        // Returning false leaves the messages for other listeners as well.
        return false;
    }

    private void handleMessage(TIMMessage timMessage) {
        // Text elements are joined in order, so a JSON body split across two text elements is
        // parsed as one string. Other element types add nothing.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            switch (timMessage.getElement(i).getType()) {
                case Text:
                    sb.append(((TIMTextElem)timMessage.getElement(i)).getText());
                    break;
            }
        }
        String messageText = sb.toString();
        // 推送消息处理
        if (messageText.length() > 0 && messageText.startsWith("{")) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(messageText);
                // A missing key gives null, and "push".equals(null) is false, so messages without
                // an action are ignored.
                String action = jsonObject.getString("action");
                String title = jsonObject.getString("title");
                if ("push".equals(action)) {
                    // 判断是否为收益服务器通知的消息，播放推送音乐
                    if (noticeTitle.equals(title)) {
                        MediaPlayer player = MediaPlayer.create(AppContext.getContext(),R.raw.push);
                        // Releasing on completion frees the player without keeping a reference to
                        // it.
                        player.setOnCompletionListener(MediaPlayer::release);
                        player.start();
                    }
                    // 显示通知，必须开启通道，否则不显示推送
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        NotificationChannel channel = mNotificationManager.getNotificationChannel(pushChannelId);
                        // 为0表示未开启手动打开通知
                        if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                            // NEW_TASK is needed because the activity is started from a
                            // non-activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppContext.getContext().getPackageName());
                            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                            AppContext.getContext().startActivity(intent);
                            ToastUtils.show("请手动将通知打开");

                        }
                    }

                    LogUtils.d("messageText==>" + messageText);
                    // 构造消息
                    Intent resultIntent = new Intent(AppContext.getContext(), PushReceiver.class);
                    resultIntent.setAction("PUSH_NOTIFICATION");
                    // The url from the JSON, or null when absent, is what PushReceiver gets on
                    // tap.
                    resultIntent.putExtra("url", jsonObject.getString("url"));
                    // With FLAG_CANCEL_CURRENT, a reused request code would cancel an earlier
                    // notification's pending intent and its url. A distinct code per notification
                    // keeps earlier ones working.
                    PendingIntent contentIntent = PendingIntent.getBroadcast(AppContext.getContext(),
                            CommonUtils.generateRandomCode(), resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AppContext.getContext(), pushChannelId);
                    mBuilder.setContentTitle(title)
                            .setContentText(jsonObject.getString("content"))
                            .setContentIntent(contentIntent)
                            .setWhen(System.currentTimeMillis())
                            // 设置notification的默认属性，如声音，震动，指示灯
                            // 特别说明：需要使用android.Manifest.permission.VIBRATE权限
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setSmallIcon(R.mipmap.ic_launcher);
                    Notification notification = mBuilder.build();
                    // Auto-cancel removes the notification once tapped.
                    notification.flags|=Notification.FLAG_AUTO_CANCEL;
                    // A new id each time makes notifications stack instead of replacing one
                    // another.
                    mNotificationManager.notify(CommonUtils.generateRandomCode(), notification);
                }
            }catch (Exception e) {
                LogUtils.log(e);
            }
        }
    }

    /**
     * 确保推送的通道
     * @param channelId channel标识
     */
    private void ensurePushChannel(String channelId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset an importance the user has
            // changed.
            createChannel(channelId, "推送消息", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * 创建Channel
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        mNotificationManager.createNotificationChannel(channel);
    }
}
