/* Stand-in for the IM SDK's user config: the status and connection listeners the service calls. */
package com.tencent.imsdk;

public class TIMUserConfig {
    TIMUserStatusListener statusListener;
    TIMConnListener connListener;

    public TIMUserConfig() {
    }

    protected TIMUserConfig(TIMUserConfig base) {
        statusListener = base.statusListener;
        connListener = base.connListener;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener l) {
        statusListener = l;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener l) {
        connListener = l;
        return this;
    }

    public TIMUserConfig setGroupSettings(TIMGroupSettings s) {
        return this;
    }
}
