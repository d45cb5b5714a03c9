/* Stand-in for the IM SDK's group manager: the logged-in user joins and quits in-process groups. */
package com.tencent.imsdk;

import android.util.Log;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMManager m = TIMManager.getInstance();
        Log.d("TIMGroupManager", "applyJoinGroup " + groupId + " user=" + m.getLoginUser() + " " + reason);
        synchronized (m) {
            if (m.loginUser == null) {
                callBack.onError(1, "not logged in");
                return;
            }
            // Any group id is taken and created on first join, with no approval step, unlike the
            // SDK, which rejects unknown groups.
            m.members(groupId).add(m.loginUser);
        }
        callBack.onSuccess();
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        TIMManager m = TIMManager.getInstance();
        Log.d("TIMGroupManager", "quitGroup " + groupId + " user=" + m.getLoginUser());
        synchronized (m) {
            if (m.loginUser == null || !m.members(groupId).remove(m.loginUser)) {
                callBack.onError(2, "not a member of " + groupId);
                return;
            }
        }
        callBack.onSuccess();
    }
}
