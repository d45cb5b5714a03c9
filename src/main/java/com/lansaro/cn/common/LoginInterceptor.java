/*
 * ARouter interceptor that lets every route through once sp_key_is_login is true, and for
 * signed-out users blocks only the two studio routes.
 */
package com.lansaro.cn.common;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.lansaro.cn.util.LogUtils;
import com.lansaro.cn.util.SpUtils;

/**
 * Priority 8 orders it among the other registered ARouter interceptors.
 */
@Interceptor(priority = 8, name = "login")
public class LoginInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        LogUtils.d(path);
        if (SpUtils.getInstance().getBoolean("sp_key_is_login", false)) {
            callback.onContinue(postcard);
        } else {    // 没有登录的时候
            // These paths must match those in RouteInterruptCallback, which sends interrupted
            // navigations to the login route; onInterrupt gets null as its exception.
            switch (path) {
                case "/App/lansaro/studio/live":
                case "/App/lansaro/studio/back":
                    callback.onInterrupt(null);
                    break;
                default:
                    callback.onContinue(postcard);
            }
        }
    }

    @Override
    public void init(Context context) {
        LogUtils.log("路由登录拦截器初始化成功");
    }
}
