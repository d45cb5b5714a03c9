/* Stand-in for the video player's options: named integer settings. */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    final Map<String, Integer> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public int getInteger(String key, int def) {
        Integer v = values.get(key);
        return v == null ? def : v;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
