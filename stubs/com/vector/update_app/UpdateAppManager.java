/*
 * Stand-in for the app-update library's manager (small working replacement): checkNewApp(..) asks the
 * HttpManager for the update URL, hands the JSON to the callback's parseJson(..), and when the bean says
 * there is an update shows a plain dialog (title, new version, log; not cancelable when forced)
 * whose confirm downloads the APK through HttpManager.download into the app's cache folder.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {
    private static final String TAG = "UpdateAppManager";
    private final Activity activity;
    private final HttpManager http;
    private final String url;

    UpdateAppManager(Builder b) {
        activity = b.activity;
        http = b.http;
        url = b.url;
    }

    public void checkNewApp(final UpdateCallback callback) {
        Log.d(TAG, "check update " + url);
        http.asyncGet(url, new HashMap<>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                Log.d(TAG, "update json " + json);
                UpdateAppBean bean = callback.parseJson(json);
                Log.d(TAG, "update bean " + bean);
                if (bean != null && bean.isUpdate() && !activity.isFinishing()) show(bean);
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, "update check failed " + error);
            }
        });
    }

    private void show(final UpdateAppBean bean) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setTitle(bean.dialogTitle != null ? bean.dialogTitle : bean.newVersion)
                .setMessage(bean.newVersion + "\n" + (bean.updateLog == null ? "" : bean.updateLog))
                .setCancelable(!bean.constraint)
                .setPositiveButton(android.R.string.ok, (d, w) -> download(bean));
        if (!bean.constraint) b.setNegativeButton(android.R.string.cancel, null);
        b.show();
    }

    private void download(UpdateAppBean bean) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String name = Uri.parse(bean.apkFileUrl).getLastPathSegment();
        if (name == null || name.isEmpty()) name = "update.apk";
        Log.d(TAG, "download " + bean.apkFileUrl + " to " + dir + "/" + name);
        http.download(bean.apkFileUrl, dir.getAbsolutePath(), name, new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, "download failed " + error);
            }

            @Override
            public void onResponse(File file) {
                // The file is only logged, whereas the library goes on to offer installing the
                // downloaded APK.
                Log.d(TAG, "downloaded " + file + " (" + file.length() + " bytes)");
            }

            @Override
            public void onBefore() {
                Log.d(TAG, "download started");
            }
        });
    }

    public static class Builder {
        Activity activity;
        HttpManager http;
        String url;

        /** Sets the activity. */
        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** Sets the HttpManager. */
        public Builder setHttpManager(HttpManager http) {
            this.http = http;
            return this;
        }

        /** Sets the update URL. */
        public Builder setUpdateUrl(String url) {
            this.url = url;
            return this;
        }

        /** Builds the manager. */
        public UpdateAppManager build() {
            // Nothing is checked here, unlike the library, whose build() throws when the activity,
            // HttpManager or URL is missing.
            return new UpdateAppManager(this);
        }
    }
}
