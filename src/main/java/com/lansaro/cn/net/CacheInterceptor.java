package com.lansaro.cn.net;

import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.NetworkUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局缓存拦截器
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtil.isConnected()) {
            request = request.newBuilder().cacheControl(okhttp3.CacheControl.FORCE_CACHE).build();
            LogUtils.d("Okhttp", "no network");
        }
        Response response = chain.proceed(request);
        String cacheControl;
        // Connectivity is checked again after proceed, so the branch follows the state at response
        // time.
        if (NetworkUtil.isConnected()) {
            //有网的时候沿用请求上的缓存配置
            cacheControl = request.cacheControl().toString();
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            //没网的时候只读缓存，最长 4 周
            cacheControl = "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28;
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        }
    }
}
