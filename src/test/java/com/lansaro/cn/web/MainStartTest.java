/*
 * Robolectric tests of main's start and of the update check that the page's webviewFinish call
 * triggers. The logged-in test binds a clinic on the server before main opens. It then waits for
 * main to log into chat, save the user info with that clinic and set the chat nickname to the
 * masked mobile. After that, webviewFinish pushes the user to the page, asks for storage
 * permissions and brings up the update dialog. The logged-out test confirms the download from that
 * dialog and compares the saved APK byte for byte with the served file, and the last test checks
 * VersionEntity.update on an older version.
 */
package com.lansaro.cn.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.entity.VersionEntity;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.util.SpUtils;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The logged-in start of main, and the update check the page's webviewFinish runs. */
public class MainStartTest extends WebTestCase {

    @Test
    public void loggedInMainSavesTheUserLogsIntoChatAndSyncsThePage() {
        UserEntity user = loginNewUser();
        // The clinic bound since this login was saved: main's customer/info brings it
        ApiClient.getApiService().bindClinic(Collections.singletonMap("clinic_id", "1")).blockingFirst();
        MainActivity main = route("/App/lansaro/main", null);
        String imUser = "u" + user.getMobile();
        waitFor("the chat login", () -> imUser.equals(TIMManager.getInstance().getLoginUser()));
        waitFor("the user info saved", () -> "1".equals(SpUtils.getInstance().getString("sp_key_user_clinic_id")));
        assertTrue(SpUtils.getInstance().getString("sp_key_user_info").contains("\"clinicId\":\"1\""));
        assertEquals(imUser, SpUtils.getInstance().getString("sp_key_tim_user_id"));
        // Keeps the first three and last four digits of the mobile, so 13800000001 becomes
        // 138****0001.
        String name = user.getMobile().substring(0, 3) + "****" + user.getMobile().substring(7);
        assertTrue(log("TIMFriendshipManager"), log("TIMFriendshipManager").contains("modifyProfile " + name));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        js(main, "event.webviewFinish", "{}", null);
        assertTrue(log("XWalkView").contains("evaluate sync_user_info_for_app({\"mobile\":\"" + user.getMobile()
                + "\",\"token\":\"" + user.getToken() + "\",\"clinicId\":\"1\"});"));
        // The permission log must end with the read permission granted.
        assertTrue(log("RxPermissions").endsWith("READ_EXTERNAL_STORAGE] -> true"));
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseConfirmDownloadsIt() throws IOException {
        MainActivity main = route("/App/lansaro/main", null);
        js(main, "event.webviewFinish", "{}", null);
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // No user is logged in, so nothing is synced to the page.
        assertFalse(log("XWalkView").contains("sync_user_info_for_app"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        // The title begins with a space before 升级到, followed by the server's version 1.1.0.
        assertEquals(" 升级到1.1.0版本", shown.getTitle().toString());
        assertTrue(shown.getMessage().toString().contains("1. Faster live rooms"));
        assertTrue(shown.isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The APK URL is the api.base.url property followed by the download path.
        String apk = System.getProperty("api.base.url") + "download/app-1.1.0.apk";
        // Waiting for either outcome means a failed download also ends the wait, and then fails
        // the assertions below with the log as the message.
        waitFor("the download to end", () -> log("UpdateAppManager").contains("download failed") || log("UpdateAppManager").contains("downloaded "));
        assertTrue(log("RequestCall").contains("GET " + apk));
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/files/download/app-1.1.0.apk"));
        // The APK is saved under the external cache dir when there is one, and under the internal
        // cache dir otherwise.
        File saved = new File(main.getExternalCacheDir() != null ? main.getExternalCacheDir() : main.getCacheDir(), "app-1.1.0.apk");
        assertTrue(log("UpdateAppManager"), log("UpdateAppManager").contains("downloaded " + saved + " (" + served.length + " bytes)"));
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    /** The server's version is compared part by part with the app's 1.0.0. */
    @Test
    public void anOlderVersionWithALongerPartIsNoUpdate() {
        VersionEntity older = new VersionEntity();
        // 0.9.10 has a longer last part than 1.0.0, but its first part is smaller, 0 against 1, so
        // update answers No.
        older.setVersionName("0.9.10");
        assertEquals("No", older.update());
    }
}
