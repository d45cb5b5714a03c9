/*
 * Opens the web view route with the intent's url extra when a PUSH_NOTIFICATION broadcast arrives;
 * other actions are ignored.
 */
package com.lansaro.cn.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("PUSH_NOTIFICATION".equals(action)) {
            Postcard card = ARouter.getInstance().build("/App/lansaro/web/view");
            String url = intent.getStringExtra("url");
            // NEW_TASK allows starting from a receiver, and CLEAR_TASK empties the task so the
            // page opens alone.
            card.withString("url", url).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        }
    }
}
