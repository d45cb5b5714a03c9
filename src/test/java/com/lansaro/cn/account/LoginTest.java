/*
 * Tests the login screen against the running server. Accounts are made through the API, with the
 * SMS code read from the log. The screen's fields are typed and its buttons clicked, then toasts,
 * saved preferences and started activities are checked. Its static helpers are reused by the
 * register and recovery tests.
 */
package com.lansaro.cn.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.api.ApiService;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.ui.activity.LoginActivity;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.ui.activity.RegisterActivity;
import com.lansaro.cn.ui.activity.RetrieveActivity;
import com.lansaro.cn.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen's rules, the server's login saving the user and opening main, and its links. */
public class LoginTest extends AppTestCase {

    /** An account made on the server as a user who registered elsewhere; clinicId may be null. */
    static void newAccount(String mobile, String password, String clinicId) {
        // Makes an account the way the register screen would. checkMobile with type "1" has the
        // server send an SMS whose code is then read from the log, so it must run before smsCode;
        // blockingFirst keeps each call synchronous.
        ApiService api = ApiClient.getApiService();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "1");
        api.checkMobile(map).blockingFirst();
        map.put("vrcode", smsCode(mobile));
        map.put("password", password);
        if (clinicId != null) map.put("clinicId", clinicId);
        api.register(map).blockingFirst();
    }

    static String freshMobile() {
        // Builds an 11-digit number that passes isMobile. The sum lies in 100000000..999999998 and
        // substring(1) keeps its last eight digits, e.g. 549999999 gives "13949999999".
        return "139" + String.valueOf(100000000L + (long) (Math.random() * 899999999L)).substring(1);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, so its toast or dialog is there to
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static LoginActivity openLogin(boolean splash) {
        // mIsSplash marks login as opened from the guide flow; the links test shows that it
        // decides whether skip opens main.
        return Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginActivity.class).putExtra("mIsSplash", splash)).setup().get();
    }

    private static void assertToastOnly(LoginActivity login, String mobile, String password, String toast) {
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverLoginSavesTheUserAndOpensMainAfterTheScreensRules() {
        String mobile = freshMobile();
        newAccount(mobile, "pass123", "1");
        LoginActivity login = openLogin(false);

        // Each refused case below leaves its fields typed. "12345678901" fails the second-digit
        // rule and "pa ss!" fails the letters-or-digits rule.
        assertToastOnly(login, "", "pass123", "手机号码不能为空");
        assertToastOnly(login, mobile, "", "密码不能为空");
        assertToastOnly(login, "12345678901", "pass123", "手机号码格式不对");
        assertToastOnly(login, mobile, "pa ss!", "密码格式不对");
        assertNull("a refused field sends nothing (no request, no progress)", ShadowDialog.getLatestDialog());

        // The mobile from the last case stays. A well-formed wrong password reaches the server,
        // whose refusal is a toast, with nothing saved or started.
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        waitFor("the server's refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SpUtils.getInstance().getBoolean("sp_key_is_login"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(login, R.id.et_password, "pass123");
        click(login, R.id.btn_login);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main is opened with CLEAR_TASK and login is finished, so back does not return to login.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(login.isFinishing());
        assertTrue(SpUtils.getInstance().getBoolean("sp_key_is_login"));
        assertFalse(SpUtils.getInstance().getString("sp_key_user_token").isEmpty());
        assertEquals(mobile, SpUtils.getInstance().getString("sp_key_user_phone"));
        // The clinic id "1" is the one newAccount registered with.
        assertEquals("1", SpUtils.getInstance().getString("sp_key_user_clinic_id"));
        assertTrue(SpUtils.getInstance().getString("sp_key_user_info").contains(mobile));
    }

    /** A login answered after the screen was closed is dropped: nothing saved, main not opened. */
    @Test
    public void aLoginAnsweredAfterTheScreenClosedIsDropped() {
        String mobile = freshMobile();
        newAccount(mobile, "pass123", null);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        type(login.get(), R.id.et_account, mobile);
        type(login.get(), R.id.et_password, "pass123");
        // performClick without idling, so the screen is destroyed before the answer comes back.
        login.get().findViewById(R.id.btn_login).performClick();
        login.pause().stop().destroy();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing marks that the answer arrived and was handled.
        waitFor("the answer", () -> !progress.isShowing());
        assertFalse(SpUtils.getInstance().getBoolean("sp_key_is_login"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void linksLeadToRecoveryRegisterAndSkip() {
        LoginActivity login = openLogin(true);
        click(login, R.id.tv_forget);
        assertEquals(RetrieveActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(login, R.id.tv_skip);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());

        login = openLogin(true);
        click(login, R.id.btn_register);
        // Register keeps the mIsSplash flag, and login finishes behind it.
        Intent register = nextStarted();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getBooleanExtra("mIsSplash", false));
        assertTrue(login.isFinishing());

        // Without mIsSplash, skip only finishes login. The looper is idled before the check so
        // that a posted start would have shown.
        login = openLogin(false);
        click(login, R.id.tv_skip);
        assertTrue(login.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("skip outside the guide flow only closes login", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
