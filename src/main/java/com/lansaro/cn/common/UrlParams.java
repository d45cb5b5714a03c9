package com.lansaro.cn.common;

import java.util.HashMap;

public final class UrlParams {

    /**
     * Trims and lowercases the whole URL, keys and values alike, then returns the text between the
     * first and second ?. Returns null when there is no such text, e.g. for "x?" or "x". url must
     * be non-null.
     */
    private static String extractQuery(String url) {
        url = url.trim().toLowerCase();
        String[] strings = url.split("[?]");
        if (url.length() > 1 && strings.length > 1 && strings[1] != null) {
            return strings[1];
        } else {
            return null;
        }
    }

    public static HashMap<String, String> parseParams(String url) {
        HashMap<String, String> hashMap = new HashMap<>();
        url = extractQuery(url);
        if (url == null) {
            return hashMap;
        }
        String[] array = url.split("[&]");
        for (String anArray : array) {
            String[] paramSet = anArray.split("[=]");
            if (paramSet.length > 1) {
                hashMap.put(paramSet[0], paramSet[1]);
            } else {
                if (!"".equals(paramSet[0])) {
                    hashMap.put(paramSet[0], "");
                }
            }
        }
        return hashMap;
    }
}
