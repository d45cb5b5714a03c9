/*
 * Application interceptor that reads the saved user token on every request. When the token is
 * non-empty, it sets the token header, replacing any earlier value. When the token is empty or
 * missing, the request is sent without that header.
 */
package com.lansaro.cn.net;

import com.lansaro.cn.util.SpUtils;
import com.lansaro.cn.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Token 拦截器，添加Token到 请求头 中
 */

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        String token = SpUtils.getInstance().getString("sp_key_user_token");
        Request.Builder newBuilder = chain.request().newBuilder();
        if (!StringUtils.isEmpty(token)) {
            newBuilder.header("token", token);
        }
        return chain.proceed(newBuilder.build());
    }

}
