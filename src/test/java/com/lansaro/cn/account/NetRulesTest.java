/*
 * Checks the network layer without the server. The converter is fed raw bodies, and an ApiObserver
 * on a real screen is handed errors and entities directly. The resulting toasts, onFailure
 * messages and the "02" re-login dialog are asserted.
 */
package com.lansaro.cn.account;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.dialog.ConfirmDialog;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.entity.BaseEntity;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.net.ApiException;
import com.lansaro.cn.net.ApiObserver;
import com.lansaro.cn.net.GsonConverterFactory;
import com.lansaro.cn.ui.activity.LoginActivity;
import com.lansaro.cn.ui.activity.RetrieveActivity;
import com.lansaro.cn.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** BaseEntity's codes, the converter's "not ok" path and ApiObserver's mapping of each failure to what the user sees. */
public class NetRulesTest extends AppTestCase {

    /**
     * Builds the app's Gson converter for BaseEntity<UserEntity> as Retrofit would ask for it, and
     * feeds it a JSON body.
     */
    @SuppressWarnings("unchecked")
    private static Object convert(String json) throws Exception {
        Converter<ResponseBody, ?> converter = GsonConverterFactory.createDefault().responseBodyConverter(
                new TypeToken<BaseEntity<UserEntity>>() {}.getType(), new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void onlyCode00IsOkAndAnyOtherBodyBecomesTheServersApiException() throws Exception {
        BaseEntity<?> entity = new BaseEntity<>();
        assertTrue(entity.isOk("00"));
        // isOk matches only "00" exactly: padded codes, other codes, the empty string and null all
        // fail.
        for (String code : new String[]{"0", "000", "01", "02", "", null}) {
            assertFalse(code, entity.isOk(code));
        }
        // LOGOUT, the code that asks the user to log in again, is "02".
        assertEquals("02", BaseEntity.LOGOUT);

        BaseEntity<UserEntity> ok = (BaseEntity<UserEntity>) convert("{\"code\":\"00\",\"data\":{\"mobile\":\"13800000001\",\"token\":\"t1\",\"clinicId\":\"1\"}}");
        assertEquals("t1", ok.getData().getToken());
        // A not-ok body throws an ApiException carrying the server's code and message rather than
        // returning an entity.
        try {
            convert("{\"code\":\"02\",\"message\":\"登录已失效\"}");
            fail("not ok must throw");
        } catch (ApiException e) {
            assertEquals("02", e.getCode());
            assertEquals("登录已失效", e.getMsg());
        }
        // A body with no code is still not ok and throws, with a null code.
        try {
            convert("{\"message\":\"no code\"}");
            fail("a body without a code is not ok");
        } catch (ApiException e) {
            assertNull(e.getCode());
        }
        // A non-JSON body escapes the converter as Gson's own exception, not as an ApiException.
        try {
            convert("<html>502</html>");
            fail("a body that is no JSON must fail to parse");
        } catch (JsonSyntaxException expected) {
            // ApiObserver shows it as parse_error
        }
    }

    @Test
    public void eachFailureKindShowsItsMessage() {
        // The login screen hosts the observer's toasts and dialogs here.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        List<String> failures = new ArrayList<>();
        ApiObserver<BaseEntity<String>> observer = new ApiObserver<BaseEntity<String>>(activity, false) {
            @Override
            public void onFailure(String msg) {
                failures.add(msg);
            }

            @Override
            public void onSuccess(BaseEntity<String> entity) {
                failures.add("ok " + entity.getData());
            }
        };
        // Each row pairs a failure with the string resource its toast must show.
        Object[][] cases = {
                {new HttpException(Response.error(500, ResponseBody.create(null, ""))), R.string.bad_network},
                {new ConnectException("refused"), R.string.connect_error},
                {new SocketTimeoutException("slow"), R.string.connect_timeout},
                {new JsonParseException("bad"), R.string.parse_error},
                {new IllegalStateException("odd"), R.string.unknown_error},
        };
        // Every case goes through onError on the same observer, and the latest toast is checked
        // after each one.
        for (Object[] c : cases) {
            observer.onError((Throwable) c[0]);
            assertEquals(activity.getString((Integer) c[1]), ShadowToast.getTextOfLatestToast());
        }
        // A server ApiException other than "02" toasts the server's own message and opens no
        // dialog.
        observer.onError(new ApiException("01", "验证码错误"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull("only \"02\" asks to log in again", ShadowDialog.getLatestDialog());
        // onFailure gets each exception's message; index 0, from the HTTP 500, is not compared.
        assertEquals(Arrays.asList("refused", "slow", "bad", "odd", "验证码错误"), failures.subList(1, 6));

        // A delivered entity whose code is not "00" goes to onFailure with its message toasted;
        // code "00" goes to onSuccess with its data.
        observer.onNext((BaseEntity<String>) new BaseEntity<String>().setCode("03").setMessage("out of stock"));
        assertEquals("out of stock", ShadowToast.getTextOfLatestToast());
        observer.onNext((BaseEntity<String>) new BaseEntity<String>().setCode("00").setData("sent"));
        assertEquals(Arrays.asList("out of stock", "ok sent"), failures.subList(6, 8));
    }

    @Test
    public void takenOverOnAnotherScreenLogsOutAndClosesIt() {
        // A logged-in user is saved first so that the logout can be seen.
        UserEntity user = new UserEntity();
        user.setMobile("13800000002");
        user.setToken("stale");
        CommonUtils.saveLoginInfo(user);
        Activity retrieve = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
        new ApiObserver<BaseEntity<String>>(retrieve, false) {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(BaseEntity<String> entity) {
            }
        }.onError(new ApiException("02", "登录已失效"));
        // Code "02" shows a ConfirmDialog. Confirming opens login, finishes the screen that made
        // the call and clears the login flag.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(retrieve.isFinishing());
        assertFalse(SpUtils.getInstance().getBoolean("sp_key_is_login"));
    }
}
