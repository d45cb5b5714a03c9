/*
 * Stand-in for a vendor push receiver base (plain stand-in). A delivered broadcast is handed to the
 * callbacks: extra "key_command" (MiPushCommandMessage) -> onReceiveRegisterResult; extra
 * "key_message" (MiPushMessage) -> onNotificationMessageClicked when boolean extra "key_clicked" is
 * true, else onNotificationMessageArrived.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("PushMessageReceiver", "onReceive " + intent + " " + intent.getExtras());
        Object command = intent.getSerializableExtra("key_command");
        Object message = intent.getSerializableExtra("key_message");
        if (command instanceof MiPushCommandMessage) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) command);
        } else if (message instanceof MiPushMessage) {
            if (intent.getBooleanExtra("key_clicked", false)) {
                onNotificationMessageClicked(context, (MiPushMessage) message);
            } else {
                onNotificationMessageArrived(context, (MiPushMessage) message);
            }
        }
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
