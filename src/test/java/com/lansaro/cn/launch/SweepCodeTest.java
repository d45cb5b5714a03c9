/*
 * Tests scanning a QR code on the scan screen. A code is rendered to a PNG, its path is put in the
 * qr.image property, and the scan button is tapped. A known clinic code binds the clinic to the
 * logged-in user, saves it and opens main. A missing camera permission, an unreadable frame, a
 * foreign code or an unknown clinic must each leave the clinic unbound.
 */
package com.lansaro.cn.launch;

import android.Manifest;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.ui.activity.SweepCodeActivity;
import com.lansaro.cn.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QR login: the camera reads a clinic code, which binds the clinic to the user, saves the user and opens main. */
public class SweepCodeTest extends AppTestCase {
    /**
     * The clinic id is appended to this prefix: "1" exists, while "99" is answered as unknown.
     */
    private static final String CLINIC_CODE = "https://m.clinic-app.example/customer/index.html#clinic?clinic_id=";

    @Test
    public void aScannedClinicCodeBindsTheClinicSavesTheUserAndOpensMain() throws Exception {
        Session.loggedInNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SweepCodeActivity screen = Robolectric.buildActivity(SweepCodeActivity.class).setup().get();
        scan(screen, CLINIC_CODE + "1");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", SpUtils.getInstance().getString("sp_key_user_clinic_id"));
        // The saved user JSON must now hold the bound clinic id, not just the separate key.
        assertTrue(SpUtils.getInstance().getString("sp_key_user_info").contains("\"clinicId\":\"1\""));
        assertTrue(screen.isFinishing());
    }

    /** Without the camera nothing happens; no code, another code or an unknown clinic each show their message and bind nothing. */
    @Test
    public void onlyAKnownClinicCodeWithTheCameraAllowedGoesOn() throws Exception {
        Session.loggedInNewUser();
        SweepCodeActivity screen = Robolectric.buildActivity(SweepCodeActivity.class).setup().get();
        scan(screen, CLINIC_CODE + "1");
        // No permission means no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan(screen, null);
        assertEquals("无法识别信息", ShadowToast.getTextOfLatestToast());
        // A different host and a "#shop" path are rejected locally with the same message, so the
        // toast count goes from 1 to 2.
        scan(screen, "https://example.com/customer/index.html#shop?clinic_id=1");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("无法识别信息", ShadowToast.getTextOfLatestToast());

        // The server decides about clinic 99, so its message arrives later as the third toast.
        scan(screen, CLINIC_CODE + "99");
        waitFor("the server's answer", () -> ShadowToast.shownToastCount() == 3);
        assertEquals("诊所不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SpUtils.getInstance().getString("sp_key_user_clinic_id"));
    }

    @After
    public void takeAwayTheFrame() {
        // The property is cleared so that a later test does not scan this test's leftover frame.
        System.clearProperty("qr.image");
    }

    /** Puts a QR code with this text (or a blank page for null) before the camera and taps scan. */
    private static void scan(SweepCodeActivity screen, String text) throws Exception {
        // A 200×200 BitMatrix starts all false, so null gives an all-white frame with no code in
        // it.
        BitMatrix code = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) {
                // Set bits become black (0) and clear bits white (0xffffff).
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = File.createTempFile("frame", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        // The path to the PNG is how the frame reaches the scan.
        System.setProperty("qr.image", file.getPath());
        screen.findViewById(R.id.btn_code).performClick();
        // Running the main looper lets the work posted by the click finish before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
