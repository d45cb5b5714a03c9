/*
 * Runs registration end to end against the server. The SMS code is requested and read from the
 * log, and the clinic id is taken from copied text in the "name####id" form. The account made logs
 * the user in and opens main. A second test checks that the agreement link opens the H5 page and
 * loads its url.
 */
package com.lansaro.cn.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.dialog.LoadingDialog;
import com.lansaro.cn.ui.activity.H5Activity;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.ui.activity.RegisterActivity;
import com.lansaro.cn.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.lansaro.cn.account.LoginTest.click;
import static com.lansaro.cn.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** SMS code, clinic id from the copied text, account made, user logged in, main opens; the agreement page. */
public class RegisterTest extends AppTestCase {

    @Test
    public void registersWithTheSmsCodeAndTheCopiedClinicThenOpensMain() {
        String mobile = LoginTest.freshMobile();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_account, mobile);
        click(register, R.id.bt_get_sms_code);
        TextView smsButton = register.findViewById(R.id.bt_get_sms_code);
        // A started countdown is seen as button text ending in "'", with the button disabled.
        waitFor("the SMS button to count down", () -> smsButton.getText().toString().endsWith("'"));
        assertFalse(smsButton.isEnabled());

        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("invite", "Lansaro Clinic####1"));
        // The clipboard set above holds "Lansaro Clinic####1", from which the clinic id "1"
        // checked below is taken.
        type(register, R.id.et_code, smsCode(mobile));
        type(register, R.id.et_password, "pass123");
        click(register, R.id.btn_register);
        // Register is refused with a toast until the agreement box is ticked.
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());

        click(register, R.id.img_agreement);
        click(register, R.id.btn_register);
        // Waits until the loading dialog has appeared and the login flag is saved.
        waitFor("the account to be made", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && SpUtils.getInstance().getBoolean("sp_key_is_login"));
        assertEquals(mobile, SpUtils.getInstance().getString("sp_key_user_phone"));
        assertEquals("1", SpUtils.getInstance().getString("sp_key_user_clinic_id"));
        assertFalse(SpUtils.getInstance().getString("sp_key_user_token").isEmpty());
        // Main opens and register finishes once the user is saved.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void agreementOpensTheH5Page() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tv_contact);
        Intent h5 = nextStarted();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("url").startsWith("https://"));
        assertNotNull(h5.getStringExtra("mTitle"));
        // Opening the H5 screen is checked through the XWalkView log line naming the url it
        // loaded.
        open(h5);
        assertTrue(ShadowLog.getLogsForTag("XWalkView").stream().anyMatch(l -> l.msg.equals("loadUrl " + h5.getStringExtra("url"))));
    }
}
