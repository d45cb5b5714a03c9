/*
 * Adapts the update library's HttpManager interface to OkHttpUtils. GET and POST send the given
 * params and return the body text, and download saves the file as path/fileName while forwarding
 * progress. In every request, a failure passes the exception and response to validateError, and
 * its result goes to the caller's onError.
 */
package com.lansaro.cn.net;

import android.support.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp 实现网络请求  自动更新
 */
public class OkHttpUpdateClient implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callback) {
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        callback.onResponse(response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // The HttpManager callback receives only validateError's result, not the
                        // Call or id.
                        callback.onError(validateError(e, response));

                    }
                });

    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callback) {
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        callback.onResponse(response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));
                    }
                });


    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final HttpManager.FileCallback fileCallback) {
        OkHttpUtils.get().url(url)
                .build()
                .execute(new FileCallBack(path, fileName) {
                    @Override
                    public void onResponse(File response, int id) {
                        fileCallback.onResponse(response);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress and total bytes are forwarded exactly as FileCallBack reports
                        // them.
                        fileCallback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        fileCallback.onError(validateError(e, response));
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // super.onBefore keeps the base callback's behaviour, and then the caller
                        // is told the download is starting.
                        super.onBefore(request, id);
                        fileCallback.onBefore();
                    }
                });
    }
}
