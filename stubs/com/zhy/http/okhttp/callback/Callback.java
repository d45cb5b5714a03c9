/* Stand-in for the OkHttp wrapper's callback base: parse off the main thread, report on it. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    public void onBefore(Request request, int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** The text an error reports: the HTTP status when a response arrived, else the exception's message. */
    public String validateError(Exception e, Response response) {
        return response != null ? response.code() + " " + response.message() : String.valueOf(e.getMessage());
    }
}
