/*
 * Stand-in for the deep-link SDK's session (plain stand-in): no link service here. A link opened
 * by a user arrives as MiddleActivity's intent extra "lmLinkProperties"; this only records and logs
 * the app's request to handle deep links now.
 */
package com.microquation.linkedme.android;

import android.util.Log;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 po() {
        return INSTANCE;
    }

    public void ag(boolean immediate) {
        Log.d("a_2", "handle deep links now: " + immediate);
    }
}
