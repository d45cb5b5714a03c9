/*
 * Builds the app's single Retrofit ApiService on an OkHttp client with a 100 MB disk cache,
 * 20-second timeouts, CacheInterceptor, TokenInterceptor, the local Gson converter and an RxJava 2
 * call adapter. The Holder class creates the instance the first time getApiService is called.
 */
package com.lansaro.cn.net;

import com.lansaro.cn.api.ApiService;
import com.lansaro.cn.util.AppContext;
import com.lansaro.cn.util.LogUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClient {
    //超时时间
    public static final int DEFAULT_TIMEOUT = 20 * 1000;
    private ApiService apiService;

    private ApiClient() {
        File httpCacheDirectory = new File(AppContext.getApp().getCacheDir(), "cache");
        // 设置缓存 100M
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);

        // TokenInterceptor runs once per call ahead of the cache, while CacheInterceptor, as a
        // network interceptor, runs only for requests that reach the network.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new CacheInterceptor())
                .addInterceptor(new TokenInterceptor())
                .cache(cache);
        apiService = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("api.base.url", "https://m.shop.example/"))
                .build()
                .create(ApiService.class);
    }

    // URL 解码后打印日志，解码失败时打印原文
    private static void logDecodedMessage(String message) {
        try {
            LogUtils.d(URLDecoder.decode(message, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.d(message);
        }
    }


    //静态注入。单例
    private static class Holder {
        /**
         * JVM class initialisation creates INSTANCE lazily and only once, even across threads.
         */
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public static ApiService getApiService() {
        return Holder.INSTANCE.apiService;
    }
}
