package com.lansaro.cn;

import android.content.Intent;

import com.lansaro.cn.ui.activity.GuideActivity;
import com.lansaro.cn.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The README's start command: a fresh install launched as a phone would, showing the screen the splash opens. */
public class AppStartTest extends AppTestCase {
    @Test
    public void splashOpensTheGuideOnAFreshInstall() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent next = nextStarted();
        System.out.println("Showing: " + open(next).getClass().getSimpleName());
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }
}
