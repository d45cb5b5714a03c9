/*
 * Logging helpers that all write through android.util.Log. Most of them use the fixed tag and some
 * take a tag as an argument, and every Object message is passed through text first.
 */
package com.lansaro.cn.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "lansaro";

    public static void log(Object msg) {
        Log.i(TAG, text(msg));
    }

    public static void logAll(Object... msgs) {
        // Writes one log line for each argument.
        for (Object msg : msgs) Log.i(TAG, text(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void print(Object msg) {
        Log.v(TAG, text(msg));
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    public static void error(Object msg) {
        e(TAG, msg);
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    private static String text(Object msg) {
        // A Throwable becomes its full stack trace. Any other object, null included, goes through
        // String.valueOf, so null is logged as the text null.
        return msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
    }
}
