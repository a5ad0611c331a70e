package com.android.xap.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.randomchat.CallSession;
import com.android.usercard.UserCardActivity;
import com.calteria.app.ChatDatabase;
import com.calteria.app.PermissionConstants;
import com.calteria.app.R;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.calteria.app.VideoCallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import com.melvalia.common.activities.RtcRateActivity;
import com.melvalia.lovu.SignIn;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FeatureVideoChatActivityTest {
    static final int ME = 7, PEER = 9;

    CallSession session;

    @Before
    public void setUp() {
        session = new CallSession(ME, 0);
    }

    @After
    public void tearDown() {
        UserUtils.unusedTotal = 0;
        UserUtils.DEFAULT_MINUTES = 60;
    }

    @Test
    public void comingBackFromTheCoinOfferWithoutCoinsCancelsTheCall() throws Exception {
        // the call costs 20 coins and this user has none
        UserUtils.unusedTotal = 20;
        User peer = new User();
        peer.setId(PEER);
        peer.setUsername("peer");
        FeatureVideoChatActivity.startWithData(RuntimeEnvironment.getApplication(), peer, FeatureVideoChatActivity.ENTRANCE_CODE_ONE, false);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FeatureVideoChatActivity activity = Robolectric.buildActivity(FeatureVideoChatActivity.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_CANCELED, null);
        session.idle();
        assertFalse(VideoCallManager.getInstance().isActive());
    }

    /**
     * Calls PEER from PEER's user card; the invite answer hands out room3, where this user pays,
     * and PEER answers there with video on. PEER's engine.
     */
    RtcEngine inACallPlacedFromTheCard() throws Exception {
        session.answers.put("/api/user/channel/invite", "{\"code\":200,\"data\":{\"room_id\":\"room3\",\"channel_name\":\"c3\","
                + "\"unique_token\":\"u3\",\"total\":20,\"duration\":60}}");
        session.answers.put("/api/user/joinVideoRoom", "{\"code\":200}");
        session.answers.putIfAbsent("/api/user/video_duration", "{\"code\":200,\"data\":{\"coins\":80,\"default_minutes\":60}}");
        session.answers.put("/api/user/video/settle_accounts", "{\"code\":200,\"data\":{\"balance\":\"80\"}}");
        // a user with a picture may call from a card
        SignIn.as("{\"id\":" + ME + ",\"username\":\"me\",\"picture\":\"me.jpg\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.CALL_PERMISSIONS);
        User peer = new User();
        peer.setId(PEER);
        peer.setUsername("peer");
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        UserCardActivity.start(opener, peer, UserCardActivity.MODE_CALL_ONLY, false);
        UserCardActivity card = Robolectric.buildActivity(UserCardActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        session.idle();
        card.findViewById(R.id.card_call).performClick();
        FeatureVideoChatActivity activity = Robolectric.buildActivity(FeatureVideoChatActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        assertTrue(session.take("/api/user/channel/invite").contains("call_user_id=" + PEER));
        session.idle();
        ChatDatabase.getReference2(ChatDatabase.TYPE_FEATURE_ROOM).child("room3/chat_type")
                .setValue(Collections.singletonMap("cost_coins_userid", (long) ME));
        session.idle();
        RtcEngine engine = RtcEngine.create(activity, "app", new IRtcEngineEventHandler() {
        });
        engine.enableVideo();
        engine.joinChannel(null, "room3", "", PEER);
        session.idle();
        return engine;
    }

    @Test
    public void aCallPlacedFromAUserCardJoinsItsRoomChargesAndSettlesItsDuration() throws Exception {
        RtcEngine peer = inACallPlacedFromTheCard();
        assertTrue(session.take("/api/user/joinVideoRoom").contains("unique_token=room3"));
        session.idle();
        assertTrue(session.take("/api/user/video_duration").contains("video_unique_token=room3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        peer.leaveChannel();
        session.idle();
        String settle = session.take("/api/user/video/settle_accounts");
        assertTrue(settle, settle.contains("channel=room3") && !settle.contains("duration=0&"));
    }

    @Test
    public void aCallWithTooFewCoinsForAPeriodTheServerGivesAsZeroGoesOnUntilThePartnerLeaves() throws Exception {
        // 10 coins left, below the call's 20, and no billing period
        session.answers.put("/api/user/video_duration", "{\"code\":200,\"data\":{\"coins\":10,\"default_minutes\":0}}");
        RtcEngine peer = inACallPlacedFromTheCard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        peer.leaveChannel();
        session.idle();
        assertTrue(session.take("/api/user/video/settle_accounts").contains("channel=room3"));
    }

    @Test
    public void afterACallTheRatingIsForThePartner() throws Exception {
        RtcEngine peer = inACallPlacedFromTheCard();
        peer.leaveChannel();
        session.idle();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!RtcRateActivity.class.getName().equals(next.getComponent().getClassName()));
        RtcRateActivity rate = Robolectric.buildActivity(RtcRateActivity.class, next).setup().get();
        session.idle();
        rate.rateFragment.getDialog().findViewById(R.id.confirm).performClick();
        session.idle();
        assertEquals("level=3&popular_id=" + PEER, session.take("/api/user/popular_evaluate"));
    }
}
