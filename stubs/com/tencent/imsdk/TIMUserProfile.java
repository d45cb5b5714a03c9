/* Stand-in for the IM SDK's user profile: the sender's name and avatar. */
package com.tencent.imsdk;

public class TIMUserProfile {
    final String identifier;
    String nickName = "", faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
