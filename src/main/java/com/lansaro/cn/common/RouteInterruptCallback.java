/*
 * Navigation callback that acts only on interruptions, redirecting the two studio routes blocked
 * by LoginInterceptor to the login route.
 */
package com.lansaro.cn.common;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteInterruptCallback implements NavigationCallback {
    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {

    }

    @Override
    public void onArrival(Postcard postcard) {

    }

    @Override
    public void onInterrupt(Postcard postcard) {
        String path = postcard.getPath();
        // Other interrupted paths are dropped silently; the found, lost and arrival callbacks do
        // nothing.
        switch (path) {
            case "/App/lansaro/studio/live":
            case "/App/lansaro/studio/back":
                ARouter.getInstance().build("/App/lansaro/login").navigation();
                break;
        }
    }
}
