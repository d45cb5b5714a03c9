/* Stand-in for a vendor push receiver's event kinds. */
package com.huawei.android.pushagent;

public class PushReceiver {
    public enum Event { NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP }
}
