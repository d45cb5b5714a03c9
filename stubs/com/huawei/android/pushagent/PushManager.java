/* Stand-in for a vendor push manager (plain stand-in, no push service here): the token request is logged only. */
package com.huawei.android.pushagent;

import android.content.Context;
import android.util.Log;

public class PushManager {
    public static void requestToken(Context context) {
        Log.d("PushManager", "requestToken " + context.getPackageName());
    }
}
