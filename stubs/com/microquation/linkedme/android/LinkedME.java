/*
 * Stand-in for the deep-link SDK's session (plain stand-in): no link service here. A link opened
 * by a user arrives as MiddleActivity's intent extra "lmLinkProperties"; this only records and logs
 * the app's request to handle deep links now.
 */
package com.microquation.linkedme.android;

import android.util.Log;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    public void setImmediate(boolean immediate) {
        Log.d("LinkedME", "handle deep links now: " + immediate);
    }
}
