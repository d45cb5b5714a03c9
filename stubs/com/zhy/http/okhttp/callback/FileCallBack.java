/* Stand-in for the OkHttp wrapper's download callback: writes the body to dir/name, reporting progress on the main thread. */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String dir, name;

    public FileCallBack(String dir, String name) {
        this.dir = dir;
        this.name = name;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Log.d("FileCallBack", "download to " + file);
        Handler main = new Handler(Looper.getMainLooper());
        final long total = response.body().contentLength();
        long sum = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                sum += n;
                // An unknown length (contentLength -1) gives progress 0 in this stub, unlike the
                // library, which divides by it anyway.
                final float progress = total > 0 ? sum * 1f / total : 0f;
                main.post(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}
