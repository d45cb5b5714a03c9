/*
 * File helpers. readString and saveString keep UTF-8 text under a given name in the app's private
 * files directory. saveImage writes a JPEG into the shared Pictures folder and then asks the media
 * scanner to index it.
 */
package com.lansaro.cn.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地文件存储
 */
public class StorageUtils {

    /**
     * 读取应用内文件 name; 尚未写过的文件读作空的 JSON 对象 "{}"
     */
    public static String readString(String name) {
        File file = new File(AppContext.getContext().getFilesDir(), name);
        if (!file.exists()) return "{}";
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1, then decodes all the bytes at once, so
            // a multi-byte character split across two chunks stays whole.
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.log(e);
            return "{}";
        }
    }

    public static void saveString(String content, String name) {
        // Overwrites any existing file. A null content throws NullPointerException, which is not
        // caught here.
        try (OutputStream out = new FileOutputStream(new File(AppContext.getContext().getFilesDir(), name))) {
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtils.log(e);
        }
    }

    /**
     * 保存图片到相册目录并通知媒体库
     */
    public static void saveImage(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // write to the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.log(e);
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
