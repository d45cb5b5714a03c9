/* Stand-in for the IM SDK's offline push notification (plain stand-in: logs the call). */
package com.tencent.imsdk;

import android.content.Context;
import android.util.Log;

public class TIMOfflinePushNotification {
    public void doNotify(Context context, int iconId) {
        Log.d("TIMOfflinePushNotification", "doNotify icon=" + iconId);
    }
}
