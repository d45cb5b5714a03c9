/*
 * Checks what happens when the same account logs in twice, so that the login saved on this device
 * is superseded by a newer one. Main is then opened, and its request is expected to raise a
 * confirm dialog. Confirming that dialog must start the login screen and clear the saved login
 * keys, while main stays alive underneath.
 */
package com.lansaro.cn.account;

import android.app.Dialog;
import android.widget.TextView;

import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.dialog.ConfirmDialog;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.ui.activity.LoginActivity;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The account logged in elsewhere; this device's next request answers "02", whose dialog logs out here. */
public class SessionTakenOverTest extends AppTestCase {

    @Test
    public void requestAnsweredTakenOverConfirmsLogoutAndOpensLogin() {
        String mobile = LoginTest.freshMobile();
        LoginTest.newAccount(mobile, "pass123", null);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", "pass123");
        UserEntity here = ApiClient.getApiService().login(map).blockingFirst().getData();
        CommonUtils.saveLoginInfo(here);
        // The reply is dropped on purpose: what matters is that this second login happens on the
        // server, which leaves the saved login stale.
        ApiClient.getApiService().login(map).blockingFirst();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The dialog appears only once main's request has been answered, so the test polls for it
        // instead of checking at once.
        waitFor("the taken-over dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The unicode-escaped text must match the dialog's title exactly, so a change to that
        // string resource breaks this assertion.
        assertEquals("\u5df2\u9000\u51fa\u767b\u5f55", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(SpUtils.getInstance().getBoolean("sp_key_is_login"));
        // After logout the token and user-info keys read back as empty strings.
        assertEquals("", SpUtils.getInstance().getString("sp_key_user_token"));
        assertEquals("", SpUtils.getInstance().getString("sp_key_user_info"));
        assertFalse("main stays under login", main.isFinishing());
        assertFalse(dialog.isShowing());
        controller.destroy();
    }
}
