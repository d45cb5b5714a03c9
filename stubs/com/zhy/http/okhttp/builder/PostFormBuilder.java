/* Stand-in for the OkHttp wrapper's form POST builder: params go into a form body. */
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends RequestBuilder<PostFormBuilder> {
    @Override
    public RequestCall build() {
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) b.add(e.getKey(), e.getValue());
        return new RequestCall(new Request.Builder().url(url).post(b.build()).build());
    }
}
