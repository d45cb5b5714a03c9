/*
 * Opens native screens for the page through ARouter: login, registration, password retrieval, a
 * live room and playback. live and playback parse the request JSON into an entity and pass its id,
 * navigating from the held activity with a RouteInterruptCallback.
 */
package com.lansaro.cn.jsbridge;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lansaro.cn.common.ChatManager;
import com.lansaro.cn.common.RouteInterruptCallback;
import com.lansaro.cn.entity.JsIdEntity;
import com.lansaro.cn.entity.StudioInjectedEntity;
import com.lansaro.cn.util.ToastUtils;

import java.lang.ref.WeakReference;

public class ViewInjected extends BaseInjected {

    private WeakReference<Activity> weakReference;

    public ViewInjected(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    public void login() {
        ARouter.getInstance().build("/App/lansaro/login").navigation();
    }

    public void register() {
        ARouter.getInstance().build("/App/lansaro/register").navigation();
    }

    public void forgetPassword() {
        ARouter.getInstance().build("/App/lansaro/retrieve").navigation();
    }

    public void live(JSONObject jsonObject) {
        // A live room needs a logged-in chat session; otherwise only a toast is shown.
        if (ChatManager.getInstance().isLoggedIn()) {
            StudioInjectedEntity entity = JSON.parseObject(jsonObject.toJSONString(), StudioInjectedEntity.class);
            // mId and mTitle are the extras handed to the live screen.
            ARouter.getInstance().build("/App/lansaro/studio/live").withString("mId", String.valueOf(entity.getId())).withString("mTitle", entity.getTitle()).navigation(this.weakReference.get(), new RouteInterruptCallback());
        } else {
            ToastUtils.show("请先登录");
        }
    }

    /**
     * Playback has no login check and passes the id string as it is.
     */
    public void playback(JSONObject jsonObject) {
        JsIdEntity entity = JSON.parseObject(jsonObject.toJSONString(), JsIdEntity.class);
        ARouter.getInstance().build("/App/lansaro/studio/back").withString("mId", entity.getId()).navigation(this.weakReference.get(), new RouteInterruptCallback());
    }
}
