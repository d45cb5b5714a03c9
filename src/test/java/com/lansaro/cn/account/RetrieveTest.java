/*
 * Recovers a password end to end. An account made with an old password gets an SMS code, and the
 * code is verified. A new password is set after a mismatched confirmation is refused, and login
 * then succeeds with the new password.
 */
package com.lansaro.cn.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.ui.activity.LoginActivity;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.ui.activity.RetrieveActivity;
import com.lansaro.cn.ui.activity.SettingPasswordActivity;
import com.lansaro.cn.ui.dialog.PasswordSuccessDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lansaro.cn.account.LoginTest.click;
import static com.lansaro.cn.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mobile, SMS code and verify; the new password, the success dialog; then login with it. */
public class RetrieveTest extends AppTestCase {

    @Test
    public void newPasswordSetThroughTheSmsCodeLogsIn() {
        String mobile = LoginTest.freshMobile();
        LoginTest.newAccount(mobile, "old123", null);

        RetrieveActivity retrieve = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
        type(retrieve, R.id.et_account, mobile);
        click(retrieve, R.id.bt_get_sms_code);
        TextView smsButton = retrieve.findViewById(R.id.bt_get_sms_code);
        // The countdown is waited for as proof the SMS was sent before its code is read from the
        // log.
        waitFor("the SMS button to count down", () -> smsButton.getText().toString().endsWith("'"));
        type(retrieve, R.id.et_code, smsCode(mobile));
        // A verified code opens SettingPasswordActivity, which is then built by hand from that
        // intent.
        click(retrieve, R.id.tv_next);
        Intent next = nextStarted();
        assertEquals(SettingPasswordActivity.class.getName(), next.getComponent().getClassName());

        SettingPasswordActivity setting = open(next);
        type(setting, R.id.et_password, "new123");
        // A differing confirmation is refused with a toast.
        type(setting, R.id.et_again_password, "new124");
        click(setting, R.id.tv_next);
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(setting, R.id.et_again_password, "new123");
        click(setting, R.id.tv_next);
        // The success dialog shows, then the screen finishes on its own, dismissing the dialog and
        // leaving RESULT_OK.
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof PasswordSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing());
        waitFor("the screen to close", setting::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        // The two screens were built apart, so the result is handed to recovery by hand; on
        // RESULT_OK recovery finishes.
        shadowOf(retrieve).receiveResult(next, shadowOf(setting).getResultCode(), null);
        assertTrue("recovery closes once the password is set", retrieve.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_password, "new123");
        // Logging in with the new password reaches main.
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
