/* Stand-in for the IM SDK's per-message offline push settings (Android part and notify mode). */
package com.tencent.imsdk;

public class TIMMessageOfflinePushSettings {
    private AndroidSettings androidSettings = new AndroidSettings();

    public AndroidSettings getAndroidSettings() {
        return androidSettings;
    }

    public void setAndroidSettings(AndroidSettings s) {
        androidSettings = s;
    }

    public enum NotifyMode { Custom }

    public static class AndroidSettings {
        NotifyMode notifyMode;

        public void setNotifyMode(NotifyMode mode) {
            notifyMode = mode;
        }
    }
}
