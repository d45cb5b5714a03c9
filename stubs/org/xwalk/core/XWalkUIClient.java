/* Stand-in for the web engine's UI client: the page-dialog and file-chooser hooks the app overrides. */
package org.xwalk.core;

import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;

public class XWalkUIClient {
    public enum ConsoleMessageType { LOG }

    public XWalkUIClient(XWalkView view) {
    }

    public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId, ConsoleMessageType messageType) {
        return false;
    }

    /**
     * Here prompts and alerts confirm at once, prompts with their default; the real client shows
     * dialogs.
     */
    public boolean onJsPrompt(XWalkView view, String url, String message, String defaultValue, XWalkJavascriptResult result) {
        result.confirmWithResult(defaultValue);
        return true;
    }

    public boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
        Log.d("XWalkUIClient", "alert " + message);
        result.confirm();
        return true;
    }

    public void openFileChooser(XWalkView view, ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }
}
