/* Stand-in for the IM SDK's profile manager: sets the logged-in user's name and avatar, which travel with its messages. */
package com.tencent.imsdk;

import android.util.Log;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack callBack) {
        TIMManager m = TIMManager.getInstance();
        Log.d("TIMFriendshipManager", "modifyProfile " + param.nickname + " " + param.faceUrl);
        synchronized (m) {
            if (m.loginUser == null) {
                callBack.onError(1, "not logged in");
                return;
            }
            TIMUserProfile p = m.profiles.get(m.loginUser);
            if (param.nickname != null) p.nickName = param.nickname;
            if (param.faceUrl != null) p.faceUrl = param.faceUrl;
        }
        // Called at once on the caller's thread, whereas the SDK calls back later, after a server
        // round trip.
        callBack.onSuccess();
    }

    public static class ModifyUserProfileParam {
        String nickname, faceUrl;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
    }
}
