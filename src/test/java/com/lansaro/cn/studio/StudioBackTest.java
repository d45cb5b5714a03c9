/*
 * Robolectric tests of the playback room. Each test logs a member into main through
 * Rooms.loggedInMain, opens StudioBackActivity on ROUTE on top of it, and waits until the room's
 * name view holds text before doing anything else. The first test runs the play button through one
 * play-and-complete cycle and then shares to WeChat Moments, checking the share through the
 * ShareAction log. The second test hands the room to Rooms.buyPayAndSend. Each test tears down the
 * room's controller before main's, and leaveChat ends the chat login afterwards.
 */
package com.lansaro.cn.studio;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansaro.cn.AppTestCase;
import com.lansaro.cn.R;
import com.lansaro.cn.common.ChatManager;
import com.lansaro.cn.ui.activity.MainActivity;
import com.lansaro.cn.ui.activity.StudioBackActivity;
import com.pili.pldroid.player.widget.PLVideoView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.lansaro.cn.studio.Rooms.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The playback room, opened from main as the page's bridge opens it. */
public class StudioBackTest extends AppTestCase {
    @After
    public void leaveChat() {
        ChatManager.getInstance().logout(); // the chat service outlives the test, as a process would
    }

    /**
     * The route the page's bridge uses for the playback room; Rooms.open takes it together with
     * the parent main activity.
     */
    private static final String ROUTE = "/App/lansaro/studio/back";

    @Test
    public void playbackRoomPlaysTheRecordingAndShares() {
        // The mobile number picks the account that Rooms.loggedInMain logs in.
        ActivityController<MainActivity> main = Rooms.loggedInMain("13800000001");
        ActivityController<StudioBackActivity> controller = Rooms.open(StudioBackActivity.class, ROUTE, main.get());
        StudioBackActivity room = controller.get();
        TextView name = room.findViewById(R.id.tv_name);
        // The playback data arrives asynchronously, so waitFor polls until tv_name holds text;
        // reading the name earlier would find it empty.
        waitFor("the playback data", () -> name.length() > 0);
        assertEquals("Lansaro Clinic", name.getText().toString());
        // The count must be one or more digits followed by the 人看过 suffix, for example 12人看过.
        assertTrue(((TextView) room.findViewById(R.id.tv_number)).getText().toString().matches("\\d+人看过"));

        // The stand-in player has no frames of a recording: it completes at once, and the button offers to play again
        PLVideoView video = room.findViewById(R.id.video_view);
        ImageView stop = room.findViewById(R.id.img_stop);
        assertFalse(video.isPlaying());
        // The icon is identified by the resource it was created from, so the check holds whatever
        // image that drawable draws.
        assertEquals(R.drawable.bbmbroadcast_icon_start, shadowOf(stop.getDrawable()).getCreatedFromResId());
        stop.performClick();
        assertTrue(video.isPlaying());
        assertEquals(R.drawable.bbmplayback_icon_stop, shadowOf(stop.getDrawable()).getCreatedFromResId());
        // Running the queued main-looper tasks lets the completion callback fire; until then the
        // video still reports playing and the stop icon shows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(video.isPlaying());
        assertEquals(R.drawable.bbmbroadcast_icon_start, shadowOf(stop.getDrawable()).getCreatedFromResId());

        // Share to WeChat Moments: the deep link of this playback
        Dialog share = click(room, R.id.img_share);
        // img_friend lives in the share dialog's own view tree, so the click goes through the
        // dialog's decor view and not through the room.
        click(share.getWindow().getDecorView(), R.id.img_friend);
        // This test makes no other share, so the first ShareAction entry is the one made here.
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        // The shared message doubles as the failure text, so a mismatch prints what was actually
        // shared.
        assertTrue(shared, shared.startsWith("share to WEIXIN_CIRCLE: ") && shared.contains("url=studioBack") && shared.contains("title=Consultation replay"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The room is torn down before main, the reverse of the order they were opened.
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void giftsAreBoughtPaidAndSent() {
        ActivityController<MainActivity> main = Rooms.loggedInMain("13800000001");
        ActivityController<StudioBackActivity> room = Rooms.open(StudioBackActivity.class, ROUTE, main.get());
        waitFor("the playback data", () -> ((TextView) room.get().findViewById(R.id.tv_name)).length() > 0);
        // Rooms.buyPayAndSend holds the whole gift flow and its checks, which the live-room test
        // shares.
        Rooms.buyPayAndSend(room.get());
        room.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
