/*
 * Stand-in for the deep-link SDK's link properties: channel, control parameters, the link, the
 * new-install flag and the fallback URL. Parcelable, as it arrives in an intent extra.
 */
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.HashMap;

public class LinkProperties implements Parcelable {
    private String channel = "", link = "", fallbackUrl;
    private boolean newInstall;
    private final HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties() {
    }

    /** Sets the fallback (web) URL of the link. */
    public LinkProperties setH5Url(String url) {
        Log.d("LinkProperties", "fallback url " + url);
        fallbackUrl = url;
        return this;
    }

    /** Adds a control parameter. */
    public LinkProperties addControlParameter(String key, String value) {
        Log.d("LinkProperties", "control param " + key + "=" + value);
        controlParams.put(key, value);
        return this;
    }

    /** The channel. */
    public String getChannel() {
        return channel;
    }

    /** The control parameters. */
    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    /** The link. */
    public String getLMLink() {
        return link;
    }

    /** Whether the link came with a new install. */
    public boolean isLMNewUser() {
        return newInstall;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeString(link);
        dest.writeString(fallbackUrl);
        dest.writeInt(newInstall ? 1 : 0);
        dest.writeSerializable(controlParams);
    }

    @SuppressWarnings("unchecked")
    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            LinkProperties p = new LinkProperties();
            p.channel = in.readString();
            p.link = in.readString();
            p.fallbackUrl = in.readString();
            p.newInstall = in.readInt() == 1;
            p.controlParams.putAll((HashMap<String, String>) in.readSerializable());
            return p;
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
