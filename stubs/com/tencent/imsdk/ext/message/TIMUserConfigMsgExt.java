/* Stand-in for the IM SDK's message extension of the user config: keeps the base config's listeners and two flags. */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigMsgExt extends TIMUserConfig {
    boolean storage, readReceipt;

    public TIMUserConfigMsgExt(TIMUserConfig base) {
        super(base);
    }

    public TIMUserConfigMsgExt enableStorage(boolean b) {
        storage = b;
        return this;
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean b) {
        readReceipt = b;
        return this;
    }

    @Override
    public String toString() {
        return "TIMUserConfigMsgExt{storage=" + storage + ", readReceipt=" + readReceipt + "}";
    }
}
