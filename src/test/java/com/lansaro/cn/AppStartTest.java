package com.lansaro.cn;

import android.app.Activity;
import android.content.Intent;

import com.lansaro.cn.ui.activity.GuideActivity;
import com.lansaro.cn.ui.activity.LoginActivity;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.ui.activity.SplashActivity;
import com.lansaro.cn.util.SpUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The README's start command: a fresh install launched as a phone would, showing the screen the splash opens. */
public class AppStartTest extends AppTestCase {
    @Test
    public void splashOpensTheGuideOnAFreshInstall() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent next = nextStarted();
        System.out.println("Showing: " + open(next).getClass().getSimpleName());
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Later launches: logged out to login (from the splash), logged in to main with a tapped Xiaomi push's ext url. */
    @Test
    public void splashSendsAReturningUserToLoginAndALoggedInOneToMainWithThePushUrl() {
        SpUtils.getInstance().put("sp_key_is_first", false);
        Activity splash = launch(null);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("mIsSplash", false));
        assertTrue(splash.isFinishing());

        SpUtils.getInstance().put("sp_key_is_login", true);
        String url = "https://m.clinic-app.example/customer/index.html#/news";
        launch("{\"action\":\"push\",\"url\":\"" + url + "\"}");
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(url, main.getStringExtra("url"));
    }

    /** A splash left within its delay opens nothing. */
    @Test
    public void aSplashLeftWithinItsDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        splash.pause().stop().destroy();
        long end = System.currentTimeMillis() + 3000; // past the delay, and a routing that would follow it
        waitFor("the delay to pass", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** An ext that is not the JSON expected is dropped: main still opens, with no url. */
    @Test
    public void splashOpensMainWithoutAUrlWhenThePushExtDoesNotParse() {
        SpUtils.getInstance().put("sp_key_is_first", false);
        SpUtils.getInstance().put("sp_key_is_login", true);
        launch("not json {");
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(main.getStringExtra("url"));
    }

    /** Launches the splash as the launcher does, or as a tapped Xiaomi push with this ext does. */
    private static Activity launch(String ext) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (ext != null) {
            intent.putExtra("key_message", new MiPushMessage("New article", Collections.singletonMap("ext", ext)));
        }
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }
}
