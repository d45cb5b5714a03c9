package com.lansaro.cn.studio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.common.ChatManager;
import com.lansaro.cn.common.CommonUtils;
import com.lansaro.cn.common.RouteInterruptCallback;
import com.lansaro.cn.net.ApiClient;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.ui.dialog.PlayDialog;
import com.lansaro.cn.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user of both rooms does: log in, open a room from main, pick gifts, pay. */
final class Rooms {
    private Rooms() {
    }

    /** The stand-in server's log (kept by AppTestCase): what reached the server. */
    static String serverLog() {
        return System.getProperties().get("api.log").toString();
    }

    /** Saves the server's login as the login screen does, then opens main, which logs into chat. */
    static ActivityController<MainActivity> loggedInMain(String mobile) {
        CommonUtils.clearLoginInfo();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", "abc123");
        CommonUtils.saveLoginInfo(ApiClient.getApiService().login(map).blockingFirst().getData());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestCase.waitFor("chat login", () -> ChatManager.getInstance().isLoggedIn());
        return main;
    }

    /** Opens a room as the page's bridge does: the route with mId, from main. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, String path, Activity from) {
        return open(type, path, "1", from);
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type, String path, String id, Activity from) {
        ARouter.getInstance().build(path).withString("mId", id).navigation(from, new RouteInterruptCallback());
        Intent intent = AppTestCase.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static Dialog click(Activity activity, int id) {
        return click(activity.findViewById(id).getRootView(), id);
    }

    /** Clicks a view of the latest dialog (or of the given tree) and returns the dialog then showing. */
    static Dialog click(android.view.View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static GridView grid(Dialog gifts) {
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) ((ViewPager) gifts.findViewById(R.id.vp_gift)).getChildAt(0);
    }

    /** Picks a gift (its place in the grid) and a number button in the gift dialog. */
    static void pick(Dialog gifts, int position, int numberId) {
        GridView grid = grid(gifts);
        grid.performItemClick(grid.getChildAt(position), position, position);
        gifts.findViewById(numberId).performClick();
    }

    /** What the gift's cell shows: "拥有 n" when owned, "￥ price" when not. */
    static String cell(Dialog gifts, int position) {
        GridView grid = grid(gifts);
        android.view.View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.tv_msg)).getText() + " " + ((TextView) cell.findViewById(R.id.tv_content)).getText();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** WeChat calls back its pay entry screen with a paid result. */
    static void weChatPaid() {
        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        entry.destroy();
    }

    static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** Orders what the gift dialog holds and returns the pay dialog that the order opens. */
    static Dialog order(Dialog gifts) {
        click(gifts.getWindow().getDecorView(), R.id.tv_purchase);
        AppTestCase.waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PlayDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Chooses a way to pay (Alipay is chosen at first) and pays; returns the pay request the server got. */
    static String pay(Dialog pay, int choice) {
        int mark = serverLog().length();
        if (choice != 0) {
            click(pay.getWindow().getDecorView(), choice);
        }
        click(pay.getWindow().getDecorView(), R.id.tv_play);
        AppTestCase.waitFor("a pay request", () -> serverLog().indexOf("/user/pay/", mark) > 0);
        String log = serverLog().substring(serverLog().indexOf("/user/pay/", mark) + 10);
        return log.substring(0, log.indexOf(" {"));
    }

    /**
     * Account 1 owns flowers (0.10) and one heart (1.00), no rocket (10.00). Five hearts cost four more: Alipay
     * (unpaid) sends nothing on; WeChat's paid result adds the four to stock and sends the five, which the server,
     * never told of a payment, refuses. A flower from stock is then sent, consumed and shown.
     */
    static void buyPayAndSend(Activity room) {
        Dialog gifts = click(room, R.id.btn_gift);
        int flowers = Integer.parseInt(cell(gifts, 0).substring(3));
        assertEquals("拥有 1", cell(gifts, 1));
        assertEquals("￥ 10.00", cell(gifts, 2));
        pick(gifts, 1, R.id.rb_number5);
        assertEquals("购买", text(gifts, R.id.tv_purchase));
        assertEquals("￥4.00", text(gifts, R.id.tv_money));

        int mark = serverLog().length();
        Dialog pay = order(gifts);
        assertEquals("￥4.00", text(pay, R.id.tv_money));
        assertEquals("ali_pay", pay(pay, 0));
        AppTestCase.waitFor("Alipay's answer", () -> !ShadowLog.getLogsForTag("PayTask").isEmpty());
        assertEquals("wx_pay", pay(order(click(room, R.id.btn_gift)), R.id.rl_wechatpay));
        String log = serverLog().substring(mark);
        assertEquals(log, 2, count(log, "/gift/gift_order_add {amount=5, id=2} -> \"00\""));
        assertEquals(log, 0, count(log, "gift_consume_add"));

        Rooms.weChatPaid();
        AppTestCase.waitFor("the bought gifts sent", () -> serverLog().substring(mark).contains("/gift/gift_consume_add {amount=5, giftId=2,"));

        Dialog again = click(room, R.id.btn_gift);
        pick(again, 0, R.id.rb_number1);
        assertEquals("赠送", text(again, R.id.tv_purchase));
        click(again.getWindow().getDecorView(), R.id.tv_purchase);
        AppTestCase.waitFor("the flower consumed", () -> cell(again, 0).equals(flowers == 1 ? "￥ 0.10" : "拥有 " + (flowers - 1)));
        assertEquals("拥有 5", cell(again, 1));
        android.view.View frame = ((android.view.ViewGroup) room.findViewById(R.id.layout_gift)).getChildAt(0);
        assertEquals("Flower", ((TextView) frame.findViewById(R.id.tv_gift_name)).getText().toString());
    }
}
