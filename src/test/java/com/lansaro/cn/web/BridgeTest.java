/*
 * Robolectric tests of the JavaScript bridge behind the web pages, built on WebTestCase. js calls
 * a bridge method by its dotted name with a JSON param and an optional callback name, and returns
 * the method's immediate answer. Callbacks are observed as evaluate lines in the XWalkView log,
 * and nextStarted yields the intents that the calls start. Several answers depend on login state,
 * so each test either calls loginNewUser or stays logged out before routing to main. The qr helper
 * builds QR images to feed the scanner, and Contacts supplies one contact to the contacts reader.
 */
package com.lansaro.cn.web;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lansaro.cn.entity.UserEntity;
import com.lansaro.cn.ui.activity.LoginActivity;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.ui.activity.RegisterActivity;
import com.lansaro.cn.ui.activity.RetrieveActivity;
import com.lansaro.cn.ui.activity.StudioBackActivity;
import com.lansaro.cn.ui.activity.StudioLiveActivity;
import com.lansaro.cn.util.SpUtils;
import com.lansaro.cn.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.imsdk.TIMManager;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.gallery.GalleryAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JavaScript bridge, each call played as the page makes it, one test per bridge object. */
public class BridgeTest extends WebTestCase {

    @Test
    public void templateStoresThePagesTemplatesAndDataAndUserGivesTheLogin() {
        UserEntity user = loginNewUser();
        MainActivity main = route("/App/lansaro/main", null);
        assertEquals("", js(main, "template.save", "{\"version\":\"3\",\"route\":\"home\",\"data\":\"<p>{{name}}</p>\"}", null));
        // Saving version 3 under route home makes loadAll for version 3 return that template keyed
        // by its route.
        assertEquals("{\"home\":\"<p>{{name}}</p>\"}", js(main, "template.loadAll", "{\"version\":\"3\"}", null));
        // A null param makes loadAll answer with an empty string instead of failing.
        assertEquals("a call with no param is still answered", "", js(main, "template.loadAll", null, null));

        js(main, "template.saveData", "{\"key\":\"city\",\"value\":\"Xi'an\"}", null);
        // saveData writes a file named Data under filesDir; the wait ends when its length matches
        // the expected JSON, which is 16 characters for {"city":"Xi'an"}.
        File data = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Data");
        waitFor("the data stored", () -> data.length() == "{\"city\":\"Xi'an\"}".length());
        js(main, "template.loadData", "{}", "onData");
        // loadData answers through onData, and the apostrophe in Xi'an is escaped as \' inside the
        // single-quoted argument of the evaluated script.
        waitFor("the data returned", () -> log("XWalkView").contains("evaluate window['onData']('{\"city\":\"Xi\\'an\"}')"));

        // clinicId is empty because the new user has not bound a clinic.
        assertEquals("{\"clinicId\":\"\",\"mobile\":\"" + user.getMobile() + "\",\"token\":\"" + user.getToken() + "\"}",
                js(main, "user.getUserInfo", "{}", null));
    }

    @Test
    public void viewOpensTheNativeScreensAndTheRoomsBehindLogin() {
        // Nobody is logged in yet, and the login, register and forgot-password screens open in
        // that state.
        MainActivity main = route("/App/lansaro/main", null);
        js(main, "view.login", "{}", null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        js(main, "view.register", "{}", null);
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        js(main, "view.forgetPassword", "{}", null);
        assertEquals(RetrieveActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logged out: the live room asks for a login, the playback route is interrupted to login
        js(main, "view.live", "{\"id\":1,\"title\":\"Live consultation\"}", null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        js(main, "view.playback", "{\"id\":\"1\"}", null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        UserEntity user = loginNewUser();
        main = route("/App/lansaro/main", null);
        // The rooms need the chat login, so the test waits until TIMManager reports u followed by
        // the mobile as the logged-in user.
        waitFor("the chat login", () -> ("u" + user.getMobile()).equals(TIMManager.getInstance().getLoginUser()));
        js(main, "view.live", "{\"id\":1,\"title\":\"Live consultation\"}", null);
        Intent live = nextStarted();
        assertEquals(StudioLiveActivity.class.getName(), live.getComponent().getClassName());
        // The page's numeric id 1 arrives in the intent as the string extra "1".
        assertEquals("1", live.getStringExtra("mId"));
        assertEquals("Live consultation", live.getStringExtra("mTitle"));
        js(main, "view.playback", "{\"id\":\"1\"}", null);
        Intent back = nextStarted();
        assertEquals(StudioBackActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("mId"));
    }

    @Test
    public void eventReachesTheDevicesImagesContactsAndCamera() throws Exception {
        MainActivity main = route("/App/lansaro/main", null);
        // Of the three paths, the gallery receives the two http ones, and its current position
        // stays 1, which now points at the third URL.
        js(main, "event.previewImages", "{\"images\":\"http://img.example/1.png,/local/2.png,http://img.example/3.png\",\"defaultIndex\":1}", null);
        Intent gallery = nextStarted();
        assertEquals(GalleryAlbumActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<AlbumFile> images = gallery.getParcelableArrayListExtra(Album.KEY_INPUT_CHECKED_LIST);
        assertEquals(2, images.size());
        assertEquals("http://img.example/3.png", images.get(1).getPath());
        assertEquals(1, gallery.getIntExtra(Album.KEY_INPUT_CURRENT_POSITION, -1));

        // Logged out, the scanner sends the user to login first
        js(main, "event.scanQrCode", "{}", null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A clinic code scanned binds the clinic; any other code is not understood
        loginNewUser();
        Application app = RuntimeEnvironment.getApplication();
        // With the camera permission granted, the scan goes ahead, and the qr.image property
        // points it at the generated file.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        System.setProperty("qr.image", qr("https://other.example/x?clinic_id=1"));
        js(main, "event.scanQrCode", "{}", null);
        assertEquals("无法识别信息", ShadowToast.getTextOfLatestToast());
        // This URL form, with Clinic_Id in the fragment, binds clinic 1; the earlier URL, with
        // clinic_id in its query, was not understood.
        String code = qr("https://m.shop.example/customer/index.html#clinic?Clinic_Id=1");
        System.setProperty("qr.image", code);
        js(main, "event.scanQrCode", "{}", null);
        waitFor("the clinic bound", () -> "1".equals(SpUtils.getInstance().getString("sp_key_user_clinic_id")));
        // The property is cleared so later scans do not read this image.
        System.clearProperty("qr.image");

        // saveImage keeps the picture in the gallery folder and has it scanned
        js(main, "event.saveImage", "{\"url\":\"" + code + "\"}", null);
        // Saving ends with a media-scan broadcast whose data path is the saved file, so the file
        // must be non-empty.
        waitFor("the picture saved", () -> !shadowOf(app).getBroadcastIntents().isEmpty());
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);

        // clearCache empties the image cache
        File cached = new File(app.getCacheDir(), "image_manager_disk_cache/stale.0");
        // A file planted in image_manager_disk_cache has to be gone after clearCache.
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        js(main, "event.clearCache", "{}", null);
        waitFor("the image cache cleared", () -> !cached.exists());

        // readContacts answers the page with the contacts once the user allowed it, with none before
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Without READ_CONTACTS the callback receives an empty array; once the permission is
        // granted it receives the row.
        js(main, "event.readContacts", "{}", "onContacts");
        waitFor("no contacts", () -> log("XWalkView").contains("evaluate window['onContacts']('[]')"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        js(main, "event.readContacts", "{}", "onContacts");
        waitFor("the contacts", () -> log("XWalkView").contains("evaluate window['onContacts']('[{"));
        assertTrue(log("XWalkView").contains("\"displayName\":\"Li Lei\""));
        assertTrue(log("XWalkView").contains("\"phoneNumber\":\"13800000009\""));
    }

    @Test
    public void eventSharesAnswersThePageAndEndsTheSession() {
        UserEntity user = loginNewUser();
        MainActivity main = route("/App/lansaro/main", null);
        waitFor("the chat login", () -> ("u" + user.getMobile()).equals(TIMManager.getInstance().getLoginUser()));
        js(main, "event.takeOver", "{\"id\":7}", "onTakeOver");
        // takeOver answers onTakeOver with 0 right away, so the log is checked without waiting.
        assertTrue(log("XWalkView").contains("evaluate window['onTakeOver']('0')"));
        assertEquals("", js(main, "event.getRegistrationID", "{}", null));

        js(main, "event.wxShareUrl", "{\"url\":\"https://m.clinic-app.example/a\",\"icon\":\"https://m.clinic-app.example/i.png\",\"title\":\"T\",\"description\":\"D\"}", null);
        // In the share picker, item 1 is Moments, logged as WEIXIN_CIRCLE, and item 0 below is
        // WEIXIN.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(log("ShareAction").contains("share to WEIXIN_CIRCLE: UMWeb{url=https://m.clinic-app.example/a, title=T, text=D, image=UMImage{https://m.clinic-app.example/i.png}}"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        js(main, "event.wxShareImage", "{\"imageurl\":\"https://m.clinic-app.example/p.png\"}", null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(log("ShareAction").contains("share to WEIXIN: UMImage{https://m.clinic-app.example/p.png}"));

        // WeChat sign-in is not to be had here: the user is told, the page gets nothing
        js(main, "event.wxAuth", "{}", "onAuth");
        // The toast starts with the 失败： prefix, and onAuth is never evaluated.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("失败："));
        assertFalse(log("XWalkView").contains("onAuth"));

        js(main, "event.logout", "{}", null);
        // logout clears the login flag, the stored token and the chat login.
        assertFalse(SpUtils.getInstance().getBoolean("sp_key_is_login"));
        assertEquals("", SpUtils.getInstance().getString("sp_key_user_token"));
        assertEquals(null, TIMManager.getInstance().getLoginUser());
        js(main, "event.finish", "{}", null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void payReturnsEachPaymentsResultToThePagesCallback() {
        MainActivity main = route("/App/lansaro/main", null);
        js(main, "pay.aliPay", "{\"data\":\"app_id=2021000000000001&method=alipay.trade.app.pay\"}", "onAliPay");
        // The page receives the Alipay result code as a string through onAliPay.
        waitFor("the Alipay result", () -> log("XWalkView").contains("evaluate window['onAliPay']('6001')"));

        js(main, "pay.wxPay", "{\"appid\":\"wx0000000000000001\",\"partnerid\":\"1900000001\",\"prepayid\":\"wx1\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"S\"}", "onWxPay");
        // WeChat calls the app back with its pay response, as its SDK sends it
        PayResp resp = new PayResp();
        // A cancelled payment: the response is packed into a bundle for WXPayEntryActivity and
        // sent, and open starts the intent that the send produced.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = main.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(main, args);
        open(nextStarted());
        // ERR_USER_CANCEL reaches the page as -2.
        waitFor("the WeChat result", () -> log("XWalkView").contains("evaluate window['onWxPay']('-2')"));
    }

    /** A QR code image file, as the camera would see it. */
    private static String qr(String text) throws Exception {
        // Encodes the text into a 300 by 300 QR matrix, paints set modules black (0) and the rest
        // white (0xFFFFFF), writes the image to a temp PNG and returns its path.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File file = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** The phone's contacts, one entry. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"Li Lei", "13800000009"});
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider is read-only: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
