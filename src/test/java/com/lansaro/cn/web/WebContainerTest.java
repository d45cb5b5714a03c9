package com.lansaro.cn.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.lansaro.cn.R;
import com.lansaro.cn.jsbridge.EventInjected;
import com.lansaro.cn.jsbridge.PayInjected;
import com.lansaro.cn.jsbridge.TemplateInjected;
import com.lansaro.cn.jsbridge.UserInjected;
import com.lansaro.cn.jsbridge.ViewInjected;
import com.lansaro.cn.jsbridge.XWalkWebView;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.util.SpUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xwalk.core.XWalkResourceClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The web container loads its start page or the url it was sent, with the bridge, and reloads a page that failed; back steps or asks the page; two backs exit. */
public class WebContainerTest extends WebTestCase {
    private static final String HOME = "https://m.clinic-app.example/customer/index.html";

    @Test
    public void mainLoadsTheStartPageWithTheBridgeAndBackStepsOrAsksThePage() throws InterruptedException {
        MainActivity main = route("/App/lansaro/main", null);
        XWalkWebView web = web(main);
        assertTrue(log("XWalkView"), log("XWalkView").contains("loadUrl " + HOME + "?_time="));
        Map<String, Object> bridge = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "xWalkUIClient"), "injectedObjectMap");
        assertEquals(TemplateInjected.class, bridge.get("template").getClass());
        assertEquals(PayInjected.class, bridge.get("pay").getClass());
        assertEquals(EventInjected.class, bridge.get("event").getClass());
        assertEquals(UserInjected.class, bridge.get("user").getClass());
        assertEquals(ViewInjected.class, bridge.get("view").getClass());

        // A key other than back is left to the system: the page stays
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(main.isFinishing());

        // A link followed in the page: back steps the history, not the page
        web.loadUrl(HOME + "#/doctor");
        ShadowLog.clear();
        back(main);
        assertFalse(web.getNavigationHistory().canGoBack());
        assertFalse(log("XWalkView").contains("is_top_page"));

        // At the first page back asks the page; the page that is not its top reloads the start page
        back(main);
        assertTrue(log("XWalkView").contains("evaluate is_top_page();"));
        ShadowLog.clear();
        js(main, "event.noticeTopPage", "{\"is_top_page\":0}", null);
        assertTrue(log("XWalkView").contains("loadUrl " + HOME + "?_time="));

        // The top page: a first back only tells, one more within 2 s exits the app
        backAtTop(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the window is on the wall clock
        backAtTop(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        backAtTop(main);
        assertTrue(main.isFinishing());
    }

    /** The back key, as the phone sends it. */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void backAtTop(Activity activity) {
        back(activity);
        js(activity, "event.noticeTopPage", "{\"is_top_page\":1}", null);
    }

    @Test
    public void theWebViewLoadsTheUrlItWasSentWhenItIsTheAppsOwn() {
        XWalkWebView web = web(route("/App/lansaro/web/view", HOME + "#/live?id=1"));
        assertTrue(log("XWalkView").contains("loadUrl " + HOME + "#/live?id=1"));

        // It fails to load: the error page's reload loads it again
        ReflectionHelpers.<XWalkResourceClient>getField(web, "resourceClient").onReceivedLoadError(web, -2, "offline", HOME + "#/live?id=1");
        ShadowLog.clear();
        web.findViewById(R.id.reload).performClick();
        waitFor("the reload", () -> log("XWalkView").contains("loadUrl " + HOME + "#/live?id=1"));

        // Another host, or plain http, opens the start page instead
        ShadowLog.clear();
        route("/App/lansaro/web/view", "http://m.clinic-app.example/customer/index.html");
        route("/App/lansaro/web/view", "https://other.example/customer/index.html");
        assertEquals(2, log("XWalkView").split("loadUrl " + HOME + "\\?_time=", -1).length - 1);
        assertFalse(log("XWalkView").contains("other.example"));

        // No url sent: the one a push left behind is loaded, once
        ShadowLog.clear();
        SpUtils.getInstance().put("sp_key_url", HOME + "#/notice");
        route("/App/lansaro/main", null);
        assertTrue(log("XWalkView").contains("loadUrl " + HOME + "#/notice"));
        assertEquals("", SpUtils.getInstance().getString("sp_key_url"));
    }

    @Test
    public void theFileInputPicksOneImageFromTheAlbum() {
        MainActivity main = route("/App/lansaro/main", null);
        XWalkWebView web = web(main);
        Uri[] picked = {Uri.EMPTY};
        ReflectionHelpers.<XWalkWebView.XWalkUIClient>getField(web, "xWalkUIClient").openFileChooser(web, uri -> picked[0] = uri, "image/*", null);
        Intent album = nextStarted();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(Album.MODE_SINGLE, album.getIntExtra(Album.KEY_INPUT_CHOICE_MODE, -1));
        assertEquals(2, album.getIntExtra(Album.KEY_INPUT_COLUMN_COUNT, -1));
        assertTrue(album.getBooleanExtra(Album.KEY_INPUT_ALLOW_CAMERA, false));

        // The picked image reaches the page's input; a cancel answers it with nothing
        AlbumFile file = new AlbumFile();
        file.setPath("/sdcard/DCIM/a.jpg");
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(file)));
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/a.jpg")), picked[0]);
        ReflectionHelpers.<XWalkWebView.XWalkUIClient>getField(web, "xWalkUIClient").openFileChooser(web, uri -> picked[0] = uri, "image/*", null);
        AlbumActivity.sCancel.onAction("cancel");
        assertNull(picked[0]);
    }
}
