/* Stand-in for a vendor push client (plain stand-in, no push service here): registration is logged only. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        Log.d("MiPushClient", "registerPush appId=" + appId + " appKey=" + appKey);
    }
}
