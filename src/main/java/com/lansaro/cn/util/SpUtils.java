/*
 * Singleton over one private preferences file. Every call looks the file up again through the
 * application context, and writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.lansaro.cn.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储
 */
public class SpUtils {

    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return AppContext.getContext().getSharedPreferences("sp_lansaro", Context.MODE_PRIVATE);
    }

    /**
     * boolean 存为 boolean, 其余存为字符串
     */
    public void put(String key, Object value) {
        // Any non-Boolean value is stored as its toString text, so put(k, 3) stores "3" and must
        // be read back with getString. Reading a key with the other getter throws
        // ClassCastException.
        if (value instanceof Boolean) sp().edit().putBoolean(key, (Boolean) value).apply();
        else sp().edit().putString(key, value == null ? null : value.toString()).apply();
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
