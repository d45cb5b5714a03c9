/* Stand-in for the web engine's settings: kept values only. */
package org.xwalk.core;

import android.os.Build;

public class XWalkSettings {
    public static final int LOAD_DEFAULT = -1;
    /**
     * Default agent is a short string from the Android release, not the engine's full browser
     * agent.
     */
    private String userAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ")";
    boolean builtInZoomControls, supportZoom, javaScriptEnabled, domStorageEnabled, databaseEnabled;
    int cacheMode = LOAD_DEFAULT;

    public void setBuiltInZoomControls(boolean b) {
        builtInZoomControls = b;
    }

    public void setSupportZoom(boolean b) {
        supportZoom = b;
    }

    public void setJavaScriptEnabled(boolean b) {
        javaScriptEnabled = b;
    }

    public String getUserAgentString() {
        return userAgent;
    }

    public void setUserAgentString(String ua) {
        userAgent = ua;
    }

    public void setCacheMode(int mode) {
        cacheMode = mode;
    }

    public void setDomStorageEnabled(boolean b) {
        domStorageEnabled = b;
    }

    public void setDatabaseEnabled(boolean b) {
        databaseEnabled = b;
    }
}
