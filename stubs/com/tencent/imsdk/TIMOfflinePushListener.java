/* Stand-in for the IM SDK's offline push listener; this in-process service has no offline pushes to hand it. */
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
