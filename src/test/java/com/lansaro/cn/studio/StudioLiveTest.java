/*
 * Robolectric tests of the live room, built on the same Rooms helpers as the playback tests and on
 * the request log that serverLog returns. The main test first logs a second chat account into
 * group-1, with a MessageReceiver collecting what it hears. It then opens the room as the first
 * member through main, and switches the single ChatManager between the two accounts by logging out
 * and back in. Offsets taken from serverLog's length mark where each step begins, so each
 * assertion sees only the requests made after its mark. The other tests cover the gift flow and
 * the player's error listener, which is reached by reflection.
 */
package com.lansaro.cn.studio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.common.ChatManager;
import com.lansaro.cn.common.MessageReceiver;
import com.lansaro.cn.entity.GiftEntity;
import com.lansaro.cn.entity.MessageEntity;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.ui.activity.StudioLiveActivity;
import com.lansaro.cn.ui.adapter.MessageAdapter;
import com.lansaro.cn.util.SpUtils;
import com.pili.pldroid.player.widget.PLVideoView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.lansaro.cn.studio.Rooms.click;
import static com.lansaro.cn.studio.Rooms.serverLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live room, opened from main as the page's bridge opens it. */
public class StudioLiveTest extends AppTestCase {
    /**
     * JUnit runs this after each test, so a test that fails midway still ends whichever chat login
     * it left.
     */
    @After
    public void leaveChat() {
        ChatManager.getInstance().logout(); // the chat service outlives the test, as a process would
    }

    /**
     * The route the page's bridge uses for the live room.
     */
    private static final String ROUTE = "/App/lansaro/studio/live";

    @Test
    public void liveRoomShowsTheStreamChatsSharesAndReportsLeaving() {
        // The second account (another member's phone) is in the group, listening
        List<MessageEntity> heard = new ArrayList<>();
        // This receiver stands for the other member's phone; every message it hears is appended to
        // heard.
        MessageReceiver other = new MessageReceiver();
        other.setListener(heard::add);
        ChatManager chat = ChatManager.getInstance();
        // Logging out first clears any login left by earlier setup, so loginIm starts the second
        // account from no login.
        chat.logout();
        chat.loginIm("sig", "u13800000002", "", "Second User");
        chat.joinGroup("group-1");
        // The listener is registered after the join, so heard collects only what reaches group-1
        // from here on.
        TIMManager.getInstance().addMessageListener(other);

        ActivityController<MainActivity> main = Rooms.loggedInMain("13800000001");
        // Records the log length before the room opens, so substring(mark) holds only this room's
        // requests, such as the type=1 watching report.
        int mark = serverLog().length();
        ActivityController<StudioLiveActivity> controller = Rooms.open(StudioLiveActivity.class, ROUTE, main.get());
        StudioLiveActivity room = controller.get();
        TextView number = room.findViewById(R.id.tv_number);
        // The online count appears only after the watching report returns, so waiting for its
        // digits-plus-人在线 form also waits for that request.
        waitFor("the watching report", () -> number.getText().toString().matches("\\d+人在线"));
        assertEquals("Lansaro Clinic", ((TextView) room.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(serverLog().substring(mark).contains("/live_statistic {streamId=stream-1, type=1} -> \"00\""));
        assertTrue(((PLVideoView) room.findViewById(R.id.video_view)).isPlaying());

        // Joined: the notice and a typed message reach the other member
        RecyclerView list = room.findViewById(R.id.rv_message);
        // This is the adapter's own list, so later messages appear in shown without looking it up
        // again.
        List<MessageEntity> shown = ((MessageAdapter) list.getAdapter()).getDataList();
        assertEquals("加入直播间", shown.get(0).getContent());
        // img_message toggles the message list: the first click hides it and the second shows it
        // again.
        click(room, R.id.img_message);
        assertEquals(View.GONE, list.getVisibility());
        click(room, R.id.img_message);
        assertEquals(View.VISIBLE, list.getVisibility());
        // click returns the dialog that the click opened; this input dialog is used again for the
        // second send.
        Dialog input = click(room, R.id.img_chat);
        click(input.getWindow().getDecorView(), R.id.tv_send);
        // Sending with the field empty only shows a toast, and shown keeps just the join notice.
        assertEquals("输入的内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shown.size());
        click(room, R.id.img_chat);
        ((EditText) input.findViewById(R.id.et_content)).setText("Hello room");
        // The text goes into the dialog kept from the first click, and sending appends it as the
        // newest shown message.
        click(input.getWindow().getDecorView(), R.id.tv_send);
        assertEquals("Hello room", shown.get(shown.size() - 1).getContent());
        // The other member first hears the join notice, which carries user action 2, and then the
        // typed text.
        assertEquals(2, heard.get(0).getUserAction());
        assertEquals("Hello room", heard.get(1).getContent());

        // The other member answers and sends a gift
        chat.logout();
        // The one ChatManager switches to the second account so that it can speak for the other
        // member.
        chat.loginIm("sig", "u13800000002", "", "Second User");
        chat.sendGroupMessage("group-1", 1, "Hi from 2", null);
        // A text whose body is empty is passed over
        TIMTextElem blank = new TIMTextElem();
        blank.setText("");
        TIMMessage empty = new TIMMessage();
        empty.addElement(blank);
        // A failed send throws AssertionError from the callback; a successful send needs nothing
        // more.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "group-1").sendMessage(empty, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(TIMMessage message) {
            }
        });
        // Message type 4 with an empty text carries a gift entity, which the room shows in
        // layout_gift.
        chat.sendGroupMessage("group-1", 4, "", new GiftEntity().setId(3).setName("Rocket").setGiftCount(1));
        chat.logout();
        SpUtils sp = SpUtils.getInstance();
        // Logs the first member back in with the credentials main saved in SpUtils, so the room
        // receives what was sent in the meantime.
        chat.loginIm(sp.getString("sp_key_tim_user_sign"), sp.getString("sp_key_tim_user_id"), "", sp.getString("sp_key_tim_user_name"));
        // The empty text is never shown, so the newest shown message becomes the answer once it is
        // delivered.
        waitFor("the answer", () -> "Hi from 2".equals(shown.get(shown.size() - 1).getContent()));
        assertEquals("Second User", shown.get(shown.size() - 1).getNickName());
        // The first child of layout_gift is the frame for the gift just sent, and it names the
        // gift and its sender.
        View frame = ((ViewGroup) room.findViewById(R.id.layout_gift)).getChildAt(0);
        assertEquals("Rocket", ((TextView) frame.findViewById(R.id.tv_gift_name)).getText().toString());
        assertEquals("Second User", ((TextView) frame.findViewById(R.id.tv_name)).getText().toString());

        // Share to WeChat: the deep link of this room
        Dialog share = click(room, R.id.img_share);
        // img_wechat opens an AlertDialog; its item 0 is the WeChat share that the log then
        // records.
        AlertDialog panel = (AlertDialog) click(share.getWindow().getDecorView(), R.id.img_wechat);
        shadowOf(panel).clickOnItem(0);
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("share to WEIXIN: ") && shared.contains("url=studioLive") && shared.contains("title=Live consultation"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Close asks first; cancel stays, confirm leaves and main reports the leaving
        Dialog exit = click(room, R.id.img_close);
        // Cancel keeps the room open. A back press then brings up the exit dialog again, and
        // confirming it finishes the room.
        click(exit.getWindow().getDecorView(), R.id.tv_cancel);
        assertFalse(room.isFinishing());
        room.onBackPressed();
        click(exit.getWindow().getDecorView(), R.id.tv_confirm);
        assertTrue(room.isFinishing());
        // The mark is taken before destroy because the type=2 leaving report is sent as the room
        // goes down.
        int left = serverLog().length();
        controller.pause().stop().destroy();
        waitFor("the leaving report", () -> serverLog().substring(left).contains("/live_statistic {streamId=stream-1, type=2} -> \"00\""));
        // The leave is announced to the group: the last message the other member heard carries
        // user action 3.
        assertEquals(3, heard.get(heard.size() - 1).getUserAction());
        main.pause().stop().destroy();
    }

    @Test
    public void giftsAreBoughtPaidAndSent() {
        ActivityController<MainActivity> main = Rooms.loggedInMain("13800000001");
        ActivityController<StudioLiveActivity> room = Rooms.open(StudioLiveActivity.class, ROUTE, main.get());
        waitFor("the live data", () -> ((TextView) room.get().findViewById(R.id.tv_name)).length() > 0);
        Rooms.buyPayAndSend(room.get());
        room.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void playerIoErrorChecksTheLiveStatus() {
        ActivityController<MainActivity> main = Rooms.loggedInMain("13800000001");
        ActivityController<StudioLiveActivity> room = Rooms.open(StudioLiveActivity.class, ROUTE, main.get());
        PLVideoView video = room.get().findViewById(R.id.video_view);
        // The error listener is only useful once the stream plays, so the test waits for playback
        // first.
        waitFor("the stream", video::isPlaying);
        View buffering = room.get().findViewById(R.id.loadingImageView);
        // The listener is read from the video view's onErrorListener field, so the test can call
        // it directly with an error code.
        PLVideoView.OnErrorListener player = ReflectionHelpers.getField(video, "onErrorListener");

        // An I/O error while buffering: the server's status (2, live) hides the spinner and the room plays on
        buffering.setVisibility(View.VISIBLE);
        // Marks the log before the error, so the status request below is matched only when this
        // error caused it.
        int mark = serverLog().length();
        player.onError(-3);
        // The status request for room id 1 must appear in the log after the mark.
        waitFor("the status check", () -> serverLog().substring(mark).contains("/customer/data/clinic_live_status {id=1} -> \"00\""));
        assertEquals(View.GONE, buffering.getVisibility());
        assertEquals(View.GONE, room.get().findViewById(R.id.tv_live_status).getVisibility());
        assertTrue(video.isPlaying());

        // A live that has ended (seed room 2): the status check shows the end label and pauses the stream
        ActivityController<StudioLiveActivity> ended = Rooms.open(StudioLiveActivity.class, ROUTE, "2", main.get());
        // The overload with "2" opens the room with that id, whose status check reports the live
        // as ended.
        PLVideoView endedVideo = ended.get().findViewById(R.id.video_view);
        waitFor("the ended stream", endedVideo::isPlaying);
        // The ended room's own listener is read the same way and given the same error code.
        ReflectionHelpers.<PLVideoView.OnErrorListener>getField(endedVideo, "onErrorListener").onError(-3);
        waitFor("the end label", () -> ended.get().findViewById(R.id.tv_live_status).getVisibility() == View.VISIBLE);
        assertFalse(endedVideo.isPlaying());
        ended.pause().stop().destroy();

        // Offline: only a toast, no request
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Clearing the active network makes the app see no connection when the next error arrives.
        int offline = serverLog().length();
        player.onError(-3);
        // Advancing the main looper by two seconds gives the offline branch time to post its
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // No clinic_live_status request follows the mark, so the offline branch never reached the
        // server.
        assertFalse(serverLog().substring(offline).contains("clinic_live_status"));
        room.pause().stop().destroy();

        main.pause().stop().destroy();
    }
}
