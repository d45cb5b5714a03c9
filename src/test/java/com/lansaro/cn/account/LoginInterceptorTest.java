/*
 * Drives the web page's bridge directly. While the saved login flag is off, the playback and live
 * routes must open login instead, even with a chat session still standing. Once the flag is on,
 * playback must open its screen with the page's id.
 */
package com.lansaro.cn.account;

import android.content.Intent;

import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.common.ChatManager;
import com.lansaro.cn.jsbridge.XWalkWebView;
import com.lansaro.cn.ui.activity.LoginActivity;
import com.lansaro.cn.ui.activity.StudioBackActivity;
import com.lansaro.cn.ui.activity.XWalkWebViewActivity;
import com.lansaro.cn.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkUIClient;

import static org.junit.Assert.assertEquals;

/** Logged out, the live and playback routes the page asks for are interrupted and login opens. */
public class LoginInterceptorTest extends AppTestCase {

    /**
     * Plays the page's JS prompt call. The param JSON is embedded as a string value, so its quotes
     * are escaped, e.g. {"id":"1"} becomes {\"id\":\"1\"}.
     */
    private static void page(XWalkWebView web, String api, String param) {
        XWalkUIClient client = ReflectionHelpers.getField(web, "xWalkUIClient");
        client.onJsPrompt(web, "", "{\"apiName\":\"" + api + "\",\"param\":\"" + param.replace("\"", "\\\"")
                + "\",\"callbacks\":\"\"}", "", new XWalkJavascriptResult());
    }

    private static String next() {
        Intent next = nextStarted();
        return next.getComponent().getClassName();
    }

    @Test
    public void liveAndPlaybackOpenLoginUntilTheUserIsLoggedIn() {
        XWalkWebView web = Robolectric.buildActivity(XWalkWebViewActivity.class).setup().get().findViewById(R.id.web_view);
        page(web, "view.playback", "{\"id\":\"1\"}");
        assertEquals(LoginActivity.class.getName(), next());

        // The chat session still standing while the app's login is gone: the route's own check decides.
        ChatManager.getInstance().loginIm("sig", "u-interceptor", "", "");
        // logout sits in finally so the chat session cannot outlive this test, even when the
        // assertion fails.
        try {
            page(web, "view.live", "{\"id\":1,\"title\":\"Live consultation\"}");
            assertEquals(LoginActivity.class.getName(), next());
        } finally {
            ChatManager.getInstance().logout();
        }

        // With the flag set, the same playback call is let through, and its id "1" arrives as the
        // mId extra.
        SpUtils.getInstance().put("sp_key_is_login", true);
        page(web, "view.playback", "{\"id\":\"1\"}");
        Intent back = nextStarted();
        assertEquals(StudioBackActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("mId"));
    }
}
