/*
 * Stand-in for the deep-link SDK's shareable object: generateShortUrl(..) builds the share link locally from the
 * properties (the fallback URL with the control parameters as query parameters) and hands it to
 * the callback, or an error when no fallback URL was set.
 */
package com.microquation.linkedme.android.indexing;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.microquation.linkedme.android.util.LinkProperties;

import java.util.Map;

public class LMUniversalObject {
    private String title;

    public interface LinkCreateListener {
        void onLinkCreate(String url, Exception error);
    }

    /** Sets the title. */
    public LMUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties properties, LinkCreateListener listener) {
        String fallback = properties.getFallbackUrl();
        Log.d("LMUniversalObject", "create link title=" + title + " fallback=" + fallback + " params=" + properties.getControlParams());
        if (fallback == null || fallback.isEmpty()) {
            listener.onLinkCreate(null, new IllegalArgumentException("no fallback url"));
            return;
        }
        Uri.Builder b = Uri.parse(fallback).buildUpon();
        for (Map.Entry<String, String> e : properties.getControlParams().entrySet()) {
            b.appendQueryParameter(e.getKey(), e.getValue());
        }
        String url = b.build().toString();
        properties.setLink(url);
        listener.onLinkCreate(url, null);
    }
}
