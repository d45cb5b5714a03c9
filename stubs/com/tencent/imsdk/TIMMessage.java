/* Stand-in for the IM SDK's message: a list of elements, with sender and sender profile set when sent. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    String sender;
    TIMUserProfile senderProfile;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    @Override
    public String toString() {
        return "TIMMessage{sender=" + sender + ", elems=" + elems + "}";
    }
}
