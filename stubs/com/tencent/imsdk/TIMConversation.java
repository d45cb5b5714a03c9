/* Stand-in for the IM SDK's conversation: sends a message from the logged-in user to a group it has joined. */
package com.tencent.imsdk;

import android.util.Log;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    /**
     * Answers synchronously from in-process state, where the real SDK answers later, after its
     * server replies.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager m = TIMManager.getInstance();
        Log.d("TIMConversation", "sendMessage " + type + " " + peer + " " + msg);
        synchronized (m) {
            if (m.loginUser == null) {
                callBack.onError(1, "not logged in");
                return;
            }
            if (!m.members(peer).contains(m.loginUser)) {
                callBack.onError(2, "not a member of " + peer);
                return;
            }
            msg.sender = m.loginUser;
            msg.senderProfile = m.profiles.get(m.loginUser);
            m.deliver(peer, msg);
        }
        callBack.onSuccess(msg);
    }
}
