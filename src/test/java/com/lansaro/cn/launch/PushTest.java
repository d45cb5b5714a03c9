/*
 * Covers push in three ways. Vendor broadcasts are sent to the app's own receivers, and the
 * resulting chat-service calls are read back from the log. Chat messages are sent to a group and
 * must become one system notification, whose tap opens the web view. A Huawei click broadcast must
 * store its url in preferences. The chat helpers log in, join a group and send; any error callback
 * throws.
 */
package com.lansaro.cn.launch;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.common.PushNotifier;
import com.lansaro.cn.ui.activity.XWalkWebViewActivity;
import com.lansaro.cn.util.SpUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: the vendor receivers' tokens and a tapped vendor notification, and a chat push turned into a notification that opens the web view. */
public class PushTest extends AppTestCase {
    /**
     * This is the application that receives the broadcasts and owns the notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void vendorTokensReachTheChatServicesOfflinePush() {
        // As the vendor services deliver them: a failed Xiaomi registration, a good one, a Huawei token
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("key_command", new MiPushCommandMessage("register", Collections.singletonList("mi-bad"), 70000001L, "fail")));
        // The first broadcast carries a non-zero code and a reason; this one carries zero and no
        // reason.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("key_command", new MiPushCommandMessage("register", Collections.singletonList("mi-reg-1"), 0L, null)));
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("device_token", "hw-token-1").putExtra("belongId", "7"));
        // The test waits for at least two token lines, then asserts exactly two in broadcast
        // order, so the failed registration must add none.
        waitFor("the tokens", () -> tokensSet().size() >= 2);
        assertEquals(Arrays.asList("setOfflinePushToken 2844 mi-reg-1", "setOfflinePushToken 2875 hw-token-1"), tokensSet());
    }

    @Test
    public void aChatPushBecomesANotificationWhoseTapOpensTheWebViewAtItsUrl() throws Exception {
        // Robolectric clears the system's channels between tests while the process's notifier lives on:
        // give back the channel the notifier made when it started.
        ReflectionHelpers.callInstanceMethod(PushNotifier.getInstance(), "ensurePushChannel", ClassParameter.from(String.class, PushNotifier.pushChannelId));
        // The nanoTime suffix, kept to at most eight digits, makes the user and group new on each
        // run.
        String me = "u139" + System.nanoTime() % 100000000, group = "push-" + me;
        String url = "https://m.clinic-app.example/customer/index.html#/orders";
        imLogin(me, group);
        // Logging in as "server" makes that account the sender of the messages below, since both
        // accounts have joined the group.
        imLogin("server", group);
        // Plain text and a "chat" action must not notify; only the "push" action does, so exactly
        // one notification is expected.
        send(group, "hello");
        send(group, "{\"action\":\"chat\",\"title\":\"t\",\"url\":\"" + url + "\"}");
        send(group, "{\"action\":\"push\",\"title\":\"New order\",\"content\":\"Order paid\",\"url\":\"" + url + "\"}");
        imLogin(me, null); // this phone's user again, when the messages arrive
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("a notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("New order", shadowOf(all.get(0)).getContentTitle());
        assertEquals("Order paid", shadowOf(all.get(0)).getContentText());
        // The channel must be the one restored at the start of the test, otherwise the
        // notification would have no channel to post to.
        assertEquals(PushNotifier.pushChannelId, all.get(0).getChannelId());

        all.get(0).contentIntent.send(); // the user taps it
        Intent web = nextStarted();
        assertEquals(XWalkWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
        // The log is cleared so that only the web view opened next can satisfy the match.
        ShadowLog.clear();
        open(web);
        assertTrue(ShadowLog.getLogsForTag("XWalkView").stream().anyMatch(l -> l.msg.equals("loadUrl " + url)));
    }

    /** A tapped Huawei notification: its ext's url is kept for the next start; one with no ext is passed over. */
    @Test
    public void aTappedHuaweiNotificationKeepsItsUrl() {
        String url = "https://m.clinic-app.example/customer/index.html#/notice";
        // This pushMsg entry has no ext, so it must be skipped without storing anything.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.CLICK").setPackage(app.getPackageName())
                .putExtra("event", "NOTIFICATION_OPENED").putExtra("pushMsg", "[{}]"));
        // The ext is a JSON string inside a JSON array, which is why its quotes are escaped twice.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.CLICK").setPackage(app.getPackageName())
                .putExtra("event", "NOTIFICATION_OPENED")
                .putExtra("pushMsg", "[{\"ext\":\"{\\\"action\\\":\\\"push\\\",\\\"url\\\":\\\"" + url + "\\\"}\"}]"));
        waitFor("the url kept", () -> url.equals(SpUtils.getInstance().getString("sp_key_url")));
    }

    /**
     * Keeps only TIMManager log messages that start with setOfflinePushToken, in the order they
     * were logged.
     */
    private static List<String> tokensSet() {
        return ShadowLog.getLogsForTag("TIMManager").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("setOfflinePushToken")).collect(Collectors.toList());
    }

    /**
     * Logs in with a fixed signature and, when a group is given, applies to join it; passing null
     * only switches the logged-in user.
     */
    private static void imLogin(String user, String group) {
        TIMCallBack ok = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
            }
        };
        TIMManager.getInstance().login(user, "sig", ok);
        if (group != null) TIMGroupManager.getInstance().applyJoinGroup(group, "", ok);
    }

    /**
     * Wraps the text in one text element and sends it to the group conversation; a send error
     * raises AssertionError.
     */
    private static void send(String group, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, group).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(TIMMessage m) {
            }
        });
    }
}
