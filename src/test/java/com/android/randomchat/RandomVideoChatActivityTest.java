package com.android.randomchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calteria.app.ChatDatabase;
import com.calteria.app.CoinManager;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.ProductManager;
import com.calteria.app.R;
import com.calteria.app.ReportController;
import com.melvalia.common.activities.SettlementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RandomVideoChatActivityTest {
    static final int ME = 7, PEER = 9;

    CallSession session;

    @Before
    public void setUp() {
        session = new CallSession(ME, 100);
    }

    /** Queues for a random video chat as the home screen does and is matched with PEER in room1; caller is the paying side. */
    RandomVideoChatActivity matched(int caller) throws Exception {
        session.answers.put("/api/user/randomFormation", "{\"code\":200,\"data\":{\"match_type\":" + caller
                + ",\"coins\":100,\"coin_cost\":10,\"cost_interval\":60}}");
        session.answers.put("/api/user/getAgoraVideoToken", "{\"code\":200,\"data\":{\"room_id\":\"room1\",\"channel_name\":\"c1\",\"user\":{\"id\":"
                + PEER + ",\"username\":\"peer\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RandomVideoChatActivity.class)
                .putExtra(RandomVideoChatActivity.EXTRA_IS_JOIN, true);
        RandomVideoChatActivity activity = Robolectric.buildActivity(RandomVideoChatActivity.class, intent).setup().get();
        assertTrue(session.take("/api/user/randomFormation").contains("type=5"));
        session.idle();
        // the server announces the match under this user's id
        Map<String, Object> match = new HashMap<>();
        match.put("roomId", "room1");
        match.put("isAvailable", 1);
        ChatDatabase.getReference2(2).child(String.valueOf(ME)).push().setValue(match);
        session.idle();
        assertTrue(session.take("/api/user/getAgoraVideoToken").contains("unique_token=room1"));
        session.idle();
        return activity;
    }

    @Test
    public void randomVideoChatQueuesMatchesJoinsTheChannelAndHangsUp() throws Exception {
        session.answers.put("/api/user/joinVideoRoom", "{\"code\":200}");
        session.answers.put("/api/user/video_duration", "{\"code\":200,\"data\":{\"coins\":90}}");
        session.answers.put("/api/user/video/settle_accounts", "{\"code\":200,\"data\":{\"balance\":\"90\"}}");
        RandomVideoChatActivity activity = matched(ME);
        // the peer joins the same channel and its video starts
        RtcEngine peer = RtcEngine.create(activity, "app", new IRtcEngineEventHandler() {
        });
        peer.enableVideo();
        peer.joinChannel(null, "room1", "", PEER);
        session.idle();
        assertEquals(PEER, activity.controller.getUid());
        assertTrue(session.take("/api/user/joinVideoRoom").contains("unique_token=room1"));

        activity.findViewById(R.id.close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        session.idle();
        String settle = session.take("/api/user/video/settle_accounts");
        assertTrue(settle, settle.contains("channel=room1") && settle.contains("hung_up_id=" + ME));
        assertTrue(activity.isFinishing());
        peer.leaveChannel();
    }

    @Test
    public void theCalledSideHangsUpAndSeesTheSettlement() throws Exception {
        session.answers.put("/api/user/joinVideoRoom", "{\"code\":200}");
        session.answers.put("/api/user/video/settle_accounts", "{\"code\":200,\"data\":{\"balance\":\"100\",\"price\":\"10\","
                + "\"bonus\":{\"count\":0},\"priceInfo\":{\"amount\":\"10\",\"currency\":\"coins\"}}}");
        RandomVideoChatActivity activity = matched(PEER);
        RtcEngine peer = connected(activity);

        activity.findViewById(R.id.close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        session.idle();
        assertTrue(session.take("/api/user/video/settle_accounts").contains("hung_up_id=" + ME));
        session.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, next).setup().get();
        assertEquals("peer", ((TextView) settlement.findViewById(R.id.end_video_username)).getText().toString());
        assertTrue(activity.isFinishing());
        peer.leaveChannel();
    }

    @Test
    public void aSettlementWithoutABonusStillShowsThePeer() throws Exception {
        session.answers.put("/api/user/joinVideoRoom", "{\"code\":200}");
        session.answers.put("/api/user/video/settle_accounts", "{\"code\":200,\"data\":{\"balance\":\"100\",\"price\":\"10\","
                + "\"priceInfo\":{\"amount\":\"10\",\"currency\":\"coins\"}}}");
        RandomVideoChatActivity activity = matched(PEER);
        RtcEngine peer = connected(activity);

        activity.findViewById(R.id.close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        session.idle();
        session.take("/api/user/video/settle_accounts");
        session.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, next).setup().get();
        assertEquals("peer", ((TextView) settlement.findViewById(R.id.end_video_username)).getText().toString());
        assertEquals(View.GONE, settlement.binding.endVideoCardLayout.getVisibility());
        peer.leaveChannel();
    }
    @Test
    public void theCoinOfferEndingHidesTheCallsDiscount() throws Exception {
        RandomVideoChatActivity activity = matched(ME);
        View discount = activity.findViewById(R.id.discount_view);
        assertEquals(View.VISIBLE, discount.getVisibility());
        // billing knows no special coin product any more: the offer is over
        CoinManager.getInstance().initBillingManager(activity, false);
        ProductManager.getInstance().updateOfferType();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, discount.getVisibility());
        CoinManager.getInstance().release();
    }

    @Test
    public void tooFewCoinsToQueueOffersCoinsAndEndsTheCall() throws Exception {
        session.answers.put("/api/user/randomFormation", "{\"code\":203}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RandomVideoChatActivity.class)
                .putExtra(RandomVideoChatActivity.EXTRA_IS_JOIN, true);
        RandomVideoChatActivity activity = Robolectric.buildActivity(RandomVideoChatActivity.class, intent).setup().get();
        session.take("/api/user/randomFormation");
        session.idle();

        assertEquals(activity.getString(R.string.your_balance_is_not_enough), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CoinPurchaseLauncher.screen().getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The peer joins the matched call with its video on; its engine. */
    RtcEngine connected(RandomVideoChatActivity activity) throws Exception {
        RtcEngine peer = RtcEngine.create(activity, "app", new IRtcEngineEventHandler() {
        });
        peer.enableVideo();
        peer.joinChannel(null, "room1", "", PEER);
        session.idle();
        return peer;
    }

    @Test
    public void aReportDuringTheCallNamesThePeer() throws Exception {
        session.answers.put("/api/user/joinVideoRoom", "{\"code\":200}");
        session.answers.put("/api/user/video_duration", "{\"code\":200,\"data\":{\"coins\":90}}");
        RandomVideoChatActivity activity = matched(ME);
        RtcEngine peer = connected(activity);
        activity.findViewById(R.id.match_report).performClick();
        session.idle();
        assertEquals(String.valueOf(PEER), ReportController.getInstance().userId);
        peer.leaveChannel();
        session.idle();
    }

    @Test
    public void thePeerLeavingEndsTheCall() throws Exception {
        session.answers.put("/api/user/joinVideoRoom", "{\"code\":200}");
        session.answers.put("/api/user/video_duration", "{\"code\":200,\"data\":{\"coins\":90}}");
        RandomVideoChatActivity activity = matched(ME);
        RtcEngine peer = connected(activity);
        assertEquals(PEER, activity.controller.getUid());
        peer.leaveChannel();
        session.idle();
        assertEquals(activity.getString(R.string.other_leave_room), ShadowToast.getTextOfLatestToast());
        assertTrue(session.take("/api/user/video/settle_accounts").contains("hung_up_id=" + PEER));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedChargeEndsTheCall() throws Exception {
        session.answers.put("/api/user/joinVideoRoom", "{\"code\":200}");
        session.answers.put("/api/user/video_duration", "{\"code\":203}");
        RandomVideoChatActivity activity = matched(ME);
        RtcEngine peer = connected(activity);
        assertTrue(session.take("/api/user/video_duration").contains("video_unique_token=room1"));
        assertEquals(activity.getString(R.string.your_balance_is_not_enough), ShadowToast.getTextOfLatestToast());
        assertTrue(session.take("/api/user/video/settle_accounts").contains("hung_up_id=" + ME));
        assertTrue(activity.isFinishing());
        peer.leaveChannel();
    }
}
