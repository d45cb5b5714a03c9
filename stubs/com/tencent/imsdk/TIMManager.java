/*
 * Stand-in for the IM SDK's entry point (not served here): a small in-process chat service.
 * One user is logged in per process; groups keep their members; a text message sent to a group
 * is delivered, on the main thread, to the message listeners whose owner (the user logged in when
 * the listener was added, else the user logged in when the message arrives) is another member of that group.
 * Logging in while a different user is logged in forces the former offline (status listener).
 */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMManager {
    private static final String TAG = "TIMManager";
    private static final TIMManager INSTANCE = new TIMManager();

    String loginUser;
    final Map<String, TIMUserProfile> profiles = new HashMap<>();
    final Map<String, Set<String>> groups = new HashMap<>();
    private final List<Object[]> listeners = new ArrayList<>();
    private TIMUserConfig userConfig = new TIMUserConfig();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, TIMSdkConfig config) {
        Log.d(TAG, "init appId=" + config.appId + " logLevel=" + config.logLevel);
    }

    public void setUserConfig(TIMUserConfig config) {
        Log.d(TAG, "setUserConfig " + config);
        userConfig = config;
    }

    public synchronized void login(String identifier, String userSig, TIMCallBack callBack) {
        Log.d(TAG, "login " + identifier + " sig=" + (userSig == null || userSig.isEmpty() ? "none" : "***"));
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            callBack.onError(1, "identifier and sig required");
            return;
        }
        if (loginUser != null && !loginUser.equals(identifier) && userConfig.statusListener != null) {
            userConfig.statusListener.onForceOffline();
        }
        loginUser = identifier;
        if (!profiles.containsKey(identifier)) profiles.put(identifier, new TIMUserProfile(identifier));
        if (userConfig.connListener != null) userConfig.connListener.onConnected();
        callBack.onSuccess();
    }

    public synchronized void logout(TIMCallBack callBack) {
        Log.d(TAG, "logout " + loginUser);
        loginUser = null;
        callBack.onSuccess();
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        Log.d(TAG, "getConversation " + type + " " + peer);
        return new TIMConversation(type, peer);
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        Log.d(TAG, "addMessageListener " + listener + " owner=" + loginUser);
        listeners.add(new Object[]{listener, loginUser});
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        Log.d(TAG, "removeMessageListener " + listener);
        listeners.removeIf(l -> l[0] == listener);
    }

    /** Hands a message sent to a group to the listeners of the other members, on the main thread. */
    synchronized void deliver(String groupId, TIMMessage msg) {
        Set<String> members = groups.get(groupId);
        final List<TIMMessageListener> targets = new ArrayList<>(), followers = new ArrayList<>();
        for (Object[] l : listeners) {
            String owner = (String) l[1];
            if (owner == null) {
                followers.add((TIMMessageListener) l[0]);
            } else if (!owner.equals(msg.sender) && members != null && members.contains(owner)) {
                targets.add((TIMMessageListener) l[0]);
            }
        }
        final List<TIMMessage> batch = Collections.singletonList(msg);
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (loginUser != null && !loginUser.equals(msg.sender) && members != null && members.contains(loginUser)) {
                    targets.addAll(followers);
                }
            }
            for (TIMMessageListener l : targets) {
                if (l.onNewMessages(batch)) break;
            }
        });
    }

    synchronized Set<String> members(String groupId) {
        Set<String> m = groups.get(groupId);
        if (m == null) groups.put(groupId, m = new HashSet<>());
        return m;
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callBack) {
        Log.d(TAG, "setOfflinePushToken " + token.bussid + " " + token.token);
        callBack.onSuccess();
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        Log.d(TAG, "setOfflinePushListener " + listener);
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        Log.d(TAG, "setOfflinePushSettings enabled=" + settings.enabled);
    }

    public void stopQALService() {
        Log.d(TAG, "stopQALService");
    }
}
