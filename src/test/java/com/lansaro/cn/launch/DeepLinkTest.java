/*
 * Drives the two link entry points. MiddleActivity receives LinkedME's link properties in an
 * intent extra. AppMiddleActivity receives a browsable VIEW intent. Each reads a url, plus an
 * optional json, forwards to the right screen and finishes itself. The started intent is checked,
 * and for web pages it is also opened to confirm that the web view loads the exact url.
 */
package com.lansaro.cn.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.ui.activity.AppMiddleActivity;
import com.lansaro.cn.ui.activity.LoginActivity;
import com.lansaro.cn.ui.activity.MiddleActivity;
import com.lansaro.cn.ui.activity.StudioBackActivity;
import com.lansaro.cn.ui.activity.StudioLiveActivity;
import com.lansaro.cn.ui.activity.XWalkWebViewActivity;
import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep links: an opened LinkedME link (MiddleActivity) and a VIEW link (AppMiddleActivity) lead on to their screens. */
public class DeepLinkTest extends AppTestCase {
    /**
     * The page url carries a fragment with its own query, so it must survive the round trip
     * through encoding unchanged.
     */
    private static final String PAGE = "https://m.clinic-app.example/customer/index.html#/doctor?id=3";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anOpenedLinksUrlParamOpensTheWebViewAtIt() {
        Activity middle = openLink(PAGE, null);
        assertTrue(middle.isFinishing());
        assertWebViewShows(nextStarted());
    }

    @Test
    public void aViewLinksUrlQueryOpensTheWebViewAtIt() {
        // The page is encoded so that its own "?", "#" and "=" do not split the outer query; json
        // is an encoded "{}".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lansaro://open?url=" + Uri.encode(PAGE) + "&json=%7B%7D"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // This proves the manifest's filter routes a browsable VIEW intent to AppMiddleActivity
        // before the test launches that activity directly.
        assertEquals(AppMiddleActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertTrue(Robolectric.buildActivity(AppMiddleActivity.class, link).setup().get().isFinishing());
        assertWebViewShows(nextStarted());
    }

    /** The link's type: a studio link asks for login when logged out, else binds the clinic and opens its room; others nothing. */
    @Test
    public void studioLinksOpenTheirRoomOnlyForALoggedInUser() {
        String json = "{\"id\":\"1\",\"clinicId\":\"1\"}";
        openLink("studioLive", json);
        // No one is logged in yet, so a studio link must divert to login.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Registers and saves a new user, so the next studio links go through to their rooms.
        Session.loggedInNewUser();
        openLink("studioLive", json);
        Intent live = nextStarted();
        assertEquals(StudioLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1", live.getStringExtra("mId"));
        openLink("studioBack", json);
        Intent back = nextStarted();
        assertEquals(StudioBackActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("mId"));

        assertTrue(openLink("shop", json).isFinishing());
        assertTrue(openLink("", null).isFinishing());
        assertTrue(Robolectric.buildActivity(MiddleActivity.class, new Intent()).setup().get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Opens MiddleActivity as LinkedME hands over an opened link with these control params. */
    private static Activity openLink(String url, String json) {
        // The url control parameter is always set; json is set only when one is given, which
        // mimics links without it.
        LinkProperties properties = new LinkProperties().addControlParameter("url", url);
        if (json != null) properties.addControlParameter("json", json);
        return Robolectric.buildActivity(MiddleActivity.class, new Intent().putExtra("lmLinkProperties", properties)).setup().get();
    }

    private static void assertWebViewShows(Intent web) {
        assertEquals(XWalkWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PAGE, web.getStringExtra("url"));
        // Clearing the log first means the match below can come only from this launch.
        ShadowLog.clear();
        open(web);
        assertTrue(ShadowLog.getLogsForTag("XWalkView").stream().anyMatch(l -> l.msg.equals("loadUrl " + PAGE)));
    }
}
