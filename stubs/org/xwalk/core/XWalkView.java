/*
 * Stand-in for the embedded web engine's view (a renderer, plain stand-in): a FrameLayout that runs
 * no page. It keeps its settings, clients and a simple navigation history, and logs each URL and
 * each script ("javascript:" URL) it is asked to load. A page load is reported to the resource
 * client (started, visited, finished) on the main thread. A run plays the page's script by handing
 * a prompt message to the UI client and reading the result confirmed to it.
 */
package org.xwalk.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class XWalkView extends FrameLayout {
    private static final String TAG = "XWalkView";
    private final XWalkSettings settings = new XWalkSettings();
    private final XWalkNavigationHistory history = new XWalkNavigationHistory(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private XWalkUIClient uiClient;
    private XWalkResourceClient resourceClient;

    public XWalkView(Context context) {
        super(context);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWalkSettings getSettings() {
        return settings;
    }

    public void setUIClient(XWalkUIClient client) {
        uiClient = client;
    }

    public void setResourceClient(XWalkResourceClient client) {
        resourceClient = client;
    }

    public XWalkNavigationHistory getNavigationHistory() {
        return history;
    }

    public void loadUrl(String url) {
        if (url != null && url.startsWith("javascript:")) {
            Log.d(TAG, "evaluate " + url.substring(11));
            return;
        }
        Log.d(TAG, "loadUrl " + url);
        history.add(url);
        load(url, false);
    }

    void load(final String url, final boolean isReload) {
        handler.post(() -> {
            if (resourceClient == null) return;
            resourceClient.onLoadStarted(this, url);
            resourceClient.doUpdateVisitedHistory(this, url, isReload);
            resourceClient.onLoadFinished(this, url);
        });
    }

    public void reload(int mode) {
        Log.d(TAG, "reload " + mode + " " + history.current());
        if (history.current() != null) load(history.current(), true);
    }

    public void stopLoading() {
        Log.d(TAG, "stopLoading");
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        handler.removeCallbacksAndMessages(null);
    }

    public void resumeTimers() {
        Log.d(TAG, "resumeTimers");
    }

    public void pauseTimers() {
        Log.d(TAG, "pauseTimers");
    }

    public void onShow() {
        Log.d(TAG, "onShow");
    }

    public void onHide() {
        Log.d(TAG, "onHide");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
