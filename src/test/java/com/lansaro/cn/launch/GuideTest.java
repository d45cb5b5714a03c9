/*
 * Opens the guide, waits for all four pages to have pictures, and then taps start on each page. On
 * pages 0 to 2 the tap must leave the guide open. On the last page it must start login, flagged as
 * coming from the splash, and finish the guide.
 */
package com.lansaro.cn.launch;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.ui.activity.GuideActivity;
import com.lansaro.cn.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide: its four pages show their pictures; start leads on to login (from the splash) only from the last page. */
public class GuideTest extends AppTestCase {
    @Test
    public void guidePagesShowAndStartGoesOnOnlyFromTheLastPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(4, pager.getAdapter().getCount());
        // Pictures load later than setup, so this waits until all four children exist and every
        // one has a drawable.
        waitFor("the guide pictures", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((ImageView) pager.getChildAt(i)).getDrawable() == null) return false;
            }
            return pager.getChildCount() == 4;
        });

        // Pages 0, 1 and 2 are the ones where start must do nothing.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            guide.findViewById(R.id.btn_start).performClick();
            assertFalse("start on page " + page, guide.isFinishing());
            shadowOf(Looper.getMainLooper()).idle(); // the next tap, as a user's, comes in a later frame
        }
        pager.setCurrentItem(3);
        guide.findViewById(R.id.btn_start).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The extra defaults to false here, so the assertion proves the guide set mIsSplash
        // explicitly.
        assertTrue(login.getBooleanExtra("mIsSplash", false));
        assertTrue(guide.isFinishing());
    }
}
