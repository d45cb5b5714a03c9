/* Stand-in for the IM SDK's init config. */
package com.tencent.imsdk;

public class TIMSdkConfig {
    final int appId;
    TIMLogLevel logLevel;
    /**
     * Only stored here; the SDK acts on them.
     */
    boolean crashReport, logPrint;

    public TIMSdkConfig(int appId) {
        this.appId = appId;
    }

    public TIMSdkConfig enableCrashReport(boolean b) {
        crashReport = b;
        return this;
    }

    public TIMSdkConfig enableLogPrint(boolean b) {
        logPrint = b;
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        logLevel = level;
        return this;
    }
}
