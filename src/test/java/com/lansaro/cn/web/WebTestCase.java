package com.lansaro.cn.web;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.common.ChatManager;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.jsbridge.XWalkWebView;
import com.lansaro.cn.net.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.xwalk.core.XWalkJavascriptResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/** The web container's tests: opening it by its route, playing the page's bridge calls, reading the scripts it runs. */
abstract class WebTestCase extends AppTestCase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Navigates to a route as the app does and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T route(String path, String url) {
        ARouter.getInstance().build(path).withString("url", url).navigation();
        Intent intent = nextStarted();
        try {
            ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
            opened.add(screen);
            return screen.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The in-process chat service outlives a test: start each as a fresh process would, with no one logged in. */
    @Before
    public void noChatLogin() {
        ChatManager.getInstance().logout();
    }

    /** Closes the screens a test opened, so that none stays registered for the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    static XWalkWebView web(Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    /** The page's call: a prompt message to the UI client the app set; returns the result confirmed. */
    static String js(Activity activity, String api, String param, String callbacks) {
        JSONObject message = new JSONObject();
        message.put("apiName", api);
        message.put("param", param);
        message.put("callbacks", callbacks);
        XWalkJavascriptResult result = new XWalkJavascriptResult();
        XWalkWebView web = web(activity);
        ReflectionHelpers.<XWalkWebView.XWalkUIClient>getField(web, "xWalkUIClient")
                .onJsPrompt(web, "", message.toJSONString(), "", result);
        waitFor("the call to be answered", result::isConfirmed);
        return result.getResult();
    }

    /** Logged lines of a tag, joined. */
    static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    /** A fresh account made on the server (no clinic), its login saved as the login screen saves it. */
    static UserEntity loginNewUser() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", "139" + (10000000 + new Random().nextInt(90000000)));
        map.put("type", "1");
        ApiClient.getApiService().checkMobile(map).blockingFirst();
        map.put("password", "abc123");
        map.put("vrcode", smsCode(map.get("mobile")));
        UserEntity user = ApiClient.getApiService().register(map).blockingFirst().getData();
        CommonUtils.saveLoginInfo(user);
        return user;
    }
}
