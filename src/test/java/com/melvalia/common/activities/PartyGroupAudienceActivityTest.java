package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.randomchat.CallSession;
import com.calteria.app.MatchRepository;
import com.calteria.app.PartyFragmentBase;
import com.calteria.app.PartyRoomController;
import com.calteria.app.PartyRtmHelper;
import com.calteria.app.R;
import com.calteria.app.RtcGroupPartyHelper;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;
import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.bean.videochat.PartySettleBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.time.Duration;

/**
 * The guest's side of a party room: entering it from the list, its buttons, the gift and end
 * messages the server sends, and leaving it.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyGroupAudienceActivityTest {
    /**
     * ME is the signed-in guest; HOST is both the party's id and the uid the host uses in the
     * voice and messaging channels.
     */
    static final int ME = 7, HOST = 42;
    ActivityController<PartyGroupAudienceActivity> room;
    RtcEngine hostRtc;
    RtmClient host;
    RtmChannel hostChannel;

    /** The guest enters Hana's party p1 from the party list; the host is in its channel. */
    PartyGroupAudienceActivity enter(CallSession session) throws Exception {
        // Messaging sign-in asks for this token, so it must be answered before initRtmClient runs.
        session.answers.put("/api/user/rtm_token", "{\"code\":200,\"data\":{\"tokenInfo\":{\"token\":\"rt\",\"expiresIn\":600000}}}");
        PartyListBean party = new Gson().fromJson("{\"id\":" + HOST + ",\"channel\":\"p1\",\"username\":\"Hana\"}", PartyListBean.class);
        // The host is already speaking on p1 before the guest arrives, so the room finds the host
        // on the mic.
        hostRtc = RtcEngine.create(RuntimeEnvironment.getApplication(), "app", new IRtcEngineEventHandler() {
        });
        hostRtc.joinChannel(null, "p1", "", HOST);
        // The host is also in the messaging channel p1, so fromServer can post into the room the
        // guest joins.
        host = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", null);
        host.login("t", "" + HOST, null);
        hostChannel = host.createChannel("p1", null);
        hostChannel.join(null);
        // The guest's messaging sign-in has to finish before the room opens, as it does from the
        // party list.
        PartyRtmHelper.getInstance().initRtmClient();
        session.idle();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PartyFragmentBase.joinParty(list, "p1", party);
        // The room is built from the intent joinParty started, so it receives the party it was
        // given.
        room = Robolectric.buildActivity(PartyGroupAudienceActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        session.idle();
        return room.get();
    }

    /** What the server tells the party's channel. */
    void fromServer(String text) {
        // The host's client stands in for the server, so the text reaches the guest as a channel
        // message.
        RtmMessage message = host.createMessage();
        message.setText(text);
        hostChannel.sendMessage(message, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        // Tests that never call enter leave room null and clean up after themselves.
        if (room != null) {
            // The room is left through its controller before the screen is torn down, and the
            // host's sessions are closed last.
            room.get().controller.exitRoom("test_end");
            room.pause().stop().destroy();
            host.logout(null);
            hostRtc.leaveChannel();
        }
    }

    @Test
    public void theGiftFollowRechargeAndHostButtonsOpenWhatTheHostsScreenShows() throws Exception {
        CallSession session = new CallSession(ME, 100);
        session.answers.put("/api/user/followInterface", "{\"code\":200,\"data\":{}}");
        // The host dialog gets its name from targetUser in this answer.
        session.answers.put("/api/user/getUserInfo", "{\"code\":200,\"data\":{\"like_status\":{\"targetUser\":{\"id\":42,\"username\":\"Hana\"}}}}");
        PartyGroupAudienceActivity activity = enter(session);

        tap(activity.findViewById(R.id.match_gift));
        assertTrue(activity.giftDialog.isShowing());
        tap(activity.findViewById(R.id.recharge_btn));
        assertTrue(activity.views.mBottomCoinVipView.isShowing());
        tap(activity.findViewById(R.id.host_top_layout));
        session.idle();
        assertTrue(activity.hostDialog.isShowing2());
        assertEquals("Hana", activity.hostDialog.views.userName.getText().toString());
        tap(activity.findViewById(R.id.follow));
        // follows_id is HOST, taken from the party the guest entered.
        assertEquals("follows_id=42&type=1", session.take("/api/user/followInterface"));
        session.idle();
        // The follow button hides only after the follow answer arrives.
        assertEquals(View.GONE, activity.findViewById(R.id.follow).getVisibility());
    }

    /** A tap a moment after the last (taps closer than 400 ms after the last are dropped). */
    static void tap(View view) {
        // Moving the clock 1 s puts each tap well past the 400 ms window left by the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGuestReceivesTheHostsGift() throws Exception {
        enter(new CallSession(ME, 100));
        // Type 500 is a gift. receiver_id is ME, so the 30 earned adds to the session's 100: 100 +
        // 30 = 130.
        fromServer("{\"type\":500,\"msg\":{\"gift_id\":1,\"giver_id\":42,\"giver_username\":\"Hana\",\"receiver_id\":7,\"receiver_income\":30}}");
        assertEquals(130, UserUtils.getCurrentUserRank());
    }

    @Test
    public void aGiftInThePartyShowsWhoGaveWhatToWhom() throws Exception {
        CallSession session = new CallSession(ME, 100);
        session.answers.put("/api/user/gift", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"Rose\",\"icon\":\"http://x/r.png\"}]}");
        // Without the synced list, gift_id 5 would have no name to show.
        MatchRepository.syncGiftList(); // as signing in does
        PartyGroupAudienceActivity activity = enter(session);
        fromServer("{\"type\":500,\"msg\":{\"gift_id\":5,\"giver_id\":7,\"giver_username\":\"me\",\"giver_picture\":\"http://x/p.jpg\","
                + "\"receiver_id\":42,\"receiver_username\":\"Hana\",\"receiver_picture\":\"http://x/h.jpg\"}}");
        RecyclerView list = activity.audienceView.messgeLayout;
        // Rows exist only after a measure and layout; the last child is the newest message.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView row = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_message);
        // The row reads giver, then @receiver, then the gift's name from the synced list.
        assertEquals("me @Hana: Rose", row.getText().toString());
    }

    @Test
    public void theHostsEndOfThePartyOpensItsSettlement() throws Exception {
        PartyGroupAudienceActivity activity = enter(new CallSession(ME, 100));
        // Type 600 ends the party; its master travels on to the settlement screen.
        fromServer("{\"type\":600,\"msg\":{\"master\":{\"id\":42,\"username\":\"Hana\"}}}");
        assertTrue(activity.isFinishing());
        Intent settlement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettlementPartyActivity.class.getName(), settlement.getComponent().getClassName());
        PartySettleBean settle = (PartySettleBean) settlement.getSerializableExtra(SettlementPartyActivity.EXTRA_AUD_SETTLE_DATA);
        assertEquals("Hana", settle.getMaster().getUsername());
    }

    @Test
    public void enteringAPartyJoinsItHearsTheHostAndLeaves() throws Exception {
        CallSession session = new CallSession(ME, 100);
        session.answers.put("/api/user/rtm_token", "{\"code\":200,\"data\":{\"tokenInfo\":{\"token\":\"rt\",\"expiresIn\":600000}}}");
        PartyListBean party = new Gson().fromJson("{\"id\":" + HOST + ",\"channel\":\"p1\"}", PartyListBean.class);
        RtcEngine host = RtcEngine.create(RuntimeEnvironment.getApplication(), "app", new IRtcEngineEventHandler() {
        });
        host.joinChannel(null, "p1", "", HOST);
        // the party list signs in to messaging first, then opens the room
        PartyRtmHelper.getInstance().initRtmClient();
        session.idle();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PartyFragmentBase.joinParty(list, "p1", party);
        ActivityController<PartyGroupAudienceActivity> screen = Robolectric.buildActivity(PartyGroupAudienceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        PartyGroupAudienceActivity activity = screen.get();
        session.idle();

        PartyRoomController controller = activity.controller;
        assertTrue(controller.rtmJoined);
        // HOST is on the mic because the host joined the voice channel with that uid.
        assertTrue(controller.onMicUsers.containsKey(HOST));

        activity.findViewById(R.id.close_btn).performClick();
        session.idle();
        assertTrue(activity.isFinishing());
        assertFalse(RtcGroupPartyHelper.getInstance().isActive());
        // room stays null here, so this test tears down its own screen and the host's engine.
        screen.pause().stop().destroy();
        host.leaveChannel();
    }
}
