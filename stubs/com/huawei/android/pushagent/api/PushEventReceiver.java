/*
 * Stand-in for a vendor push receiver base (plain stand-in). A delivered broadcast is handed to the
 * callbacks with its extras as the bundle: string extra "device_token" -> onToken; byte[] extra
 * "push_msg" -> onPushMsg; string extra "event" (a PushReceiver.Event name) -> onEvent.
 */
package com.huawei.android.pushagent.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        Log.d("PushEventReceiver", "onReceive " + intent + " " + extras);
        if (extras.containsKey("device_token")) {
            onToken(context, extras.getString("device_token"), extras);
        } else if (extras.containsKey("push_msg")) {
            onPushMsg(context, extras.getByteArray("push_msg"), extras);
        } else if (extras.containsKey("event")) {
            onEvent(context, PushReceiver.Event.valueOf(extras.getString("event")), extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }
}
