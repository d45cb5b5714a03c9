/* Stand-in for the web engine's answer to a page dialog: keeps and logs the result confirmed to it. */
package org.xwalk.core;

import android.util.Log;

public class XWalkJavascriptResult {
    private String result;
    private boolean confirmed;

    public void confirm() {
        confirmWithResult(null);
    }

    public void confirmWithResult(String result) {
        Log.d("XWalkJavascriptResult", "confirm " + result);
        this.result = result;
        confirmed = true;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public String getResult() {
        return result;
    }
}
