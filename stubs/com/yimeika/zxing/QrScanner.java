/*
 * Stand-in for the QR scanner library: the camera is a device, so the frame is read from the image
 * file named by the Java system property "qr.image" and decoded with ZXing core. The callback gets
 * the decoded text, or null when there is no image or no code in it.
 */
package com.yimeika.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class QrScanner {
    public interface OnScanListener {
        void onScan(String text);
    }

    public static void scan(Activity activity, OnScanListener listener) {
        String path = System.getProperty("qr.image");
        String text = null;
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            try {
                text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
            } catch (Exception e) {
                Log.d("QrScanner", "no code found: " + e);
            }
        }
        Log.d("QrScanner", "scan " + path + " -> " + text);
        listener.onScan(text);
    }
}
