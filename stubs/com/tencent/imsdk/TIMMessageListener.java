/* Stand-in for the IM SDK's new-message listener; returning true stops later listeners. */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
