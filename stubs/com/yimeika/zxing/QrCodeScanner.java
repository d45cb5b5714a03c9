/* Stand-in for the QR scanner library's second entry point; scans as QrScanner does. */
package com.yimeika.zxing;

import android.app.Activity;

public class QrCodeScanner {
    public static void scan(Activity activity, QrScanner.OnScanListener listener) {
        QrScanner.scan(activity, listener);
    }
}
