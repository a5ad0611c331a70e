package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.randomchat.CallSession;
import com.calteria.app.AudienceUser;
import com.calteria.app.ChannelMessageParser;
import com.calteria.app.PartyRtmHelper;
import com.calteria.app.R;
import com.calteria.app.RtcGroupPartyHelper;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;
import com.melvalia.common.bindviews.activityviews.PartyGroupHostActivityView;
import com.melvalia.common.party.view.PartyHostView;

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

/** The host's party room: it opens on the created room, hears its guests, and its end settles it. */
@RunWith(RobolectricTestRunner.class)
public class PartyGroupHostActivityTest {
    static final int ME = 7, GUEST = 55;
    ActivityController<PartyGroupHostActivity> screen;

    /** A signed-in host whose party messaging is signed in, in its room on channel p7. */
    CallSession open() throws Exception {
        CallSession session = new CallSession(ME, 100);
        session.answers.put("/api/user/rtm_token", "{\"code\":200,\"data\":{\"tokenInfo\":{\"token\":\"rt\",\"expiresIn\":600000}}}");
        PartyRtmHelper.getInstance().initRtmClient();
        session.idle();
        PartyGroupHostActivity.startParty(RuntimeEnvironment.getApplication(), "rtc-token", "p7");
        screen = Robolectric.buildActivity(PartyGroupHostActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        session.idle();
        return session;
    }

    PartyHostView room() {
        return ((PartyGroupHostActivityView) screen.get().views).partyHostView;
    }

    @After
    public void close() {
        if (screen != null) {
            if (RtcGroupPartyHelper.getInstance().isActive()) {
                screen.get().audienceDelegate.leaveRoom("test_end");
            }
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theRoomOpensWithTheHostsOwnJoinNotice() throws Exception {
        open();
        assertEquals(1, room().messageAdapter.getItemCount());
        assertEquals(ChannelMessageParser.TYPE_MEMBER_JOIN, room().messageAdapter.getItemViewType(0));
    }

    @Test
    public void theHostIsInTheRoomsChannelAndHearsAGuestsLineAndGift() throws Exception {
        open();
        assertEquals("p7", RtcGroupPartyHelper.getInstance().getRoomId());
        RtcEngine guestRtc = RtcEngine.create(RuntimeEnvironment.getApplication(), "app", new IRtcEngineEventHandler() {
        });
        guestRtc.joinChannel(null, "p7", "", GUEST);
        RtmClient guest = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", null);
        guest.login("t", "" + GUEST, null);
        RtmChannel channel = guest.createChannel("p7", null);
        channel.join(null);
        RtmMessage line = guest.createMessage();
        line.setText(new Gson().toJson(ChannelMessageParser.buildTextMessage(new AudienceUser("" + GUEST, "Guest", false), null, "hello host", 300)));
        channel.sendMessage(line, null);
        // the server tells the room of the guest's gift to the host
        RtmMessage gift = guest.createMessage();
        gift.setText("{\"type\":500,\"msg\":{\"gift_id\":1,\"giver_id\":55,\"giver_username\":\"Guest\",\"receiver_id\":7,\"receiver_income\":30}}");
        channel.sendMessage(gift, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(screen.get().onlineViews.containsKey(GUEST));
        assertEquals(2, room().messageAdapter.getItemCount());
        room().messgeLayout.measure(0, 0);
        room().messgeLayout.layout(0, 0, 1000, 1000);
        TextView shown = room().messgeLayout.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_message);
        assertTrue(shown.getText().toString().contains("hello host"));
        assertEquals(130, UserUtils.getCurrentUserRank());
        channel.leave(null);
        guest.logout(null);
        guestRtc.leaveChannel();
    }

    @Test
    public void eachLineTheHostSendsShowsAsARow() throws Exception {
        open();
        androidx.recyclerview.widget.RecyclerView list = sized(room().messgeLayout);
        for (String text : new String[]{"one", "two", "three"}) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            room().matchSendMessage.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.app.Dialog input = screen.get().chatInputDialog.getDialog();
            ((TextView) input.findViewById(R.id.message_edit_text)).setText(text);
            input.findViewById(R.id.message_send).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(4, list.getChildCount());
        assertTrue(((TextView) list.getChildAt(3).findViewById(R.id.tv_message)).getText().toString().contains("three"));
    }

    @Test
    public void oneDeleteInAReplyTakesOneCharacter() throws Exception {
        open();
        // the host taps "@" on a guest's card
        screen.get().note(new AudienceUser("" + GUEST, "Guest", false));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView edit = screen.get().chatInputDialog.getDialog().findViewById(R.id.message_edit_text);
        ((android.widget.EditText) edit).append("x");
        edit.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        edit.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL));
        assertEquals("@Guest ", edit.getText().toString());
    }

    @Test
    public void aChatOf35LinesScrolls() throws Exception {
        open();
        RtmClient guest = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", null);
        guest.login("t", "" + GUEST, null);
        RtmChannel channel = guest.createChannel("p7", null);
        channel.join(null);
        androidx.recyclerview.widget.RecyclerView list = sized(room().messgeLayout);
        for (int i = 1; i <= 35; i++) {
            RtmMessage line = guest.createMessage();
            line.setText(new Gson().toJson(ChannelMessageParser.buildTextMessage(new AudienceUser("" + GUEST, "Guest", false), null, "line " + i, 300)));
            channel.sendMessage(line, null);
        }
        // the chat scrolls itself to the newest line, then the host scrolls back to the first
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.view.View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(35, list.getChildAdapterPosition(last));
        assertTrue(((TextView) last.findViewById(R.id.tv_message)).getText().toString().contains("line 35"));
        list.scrollBy(0, -3000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
        channel.leave(null);
        guest.logout(null);
    }

    /** The chat with a phone's share of the screen (the layout here leaves it no height). */
    static androidx.recyclerview.widget.RecyclerView sized(androidx.recyclerview.widget.RecyclerView list) {
        list.getLayoutParams().width = list.getLayoutParams().height = 1000;
        list.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return list;
    }

    @Test
    public void closingThePartyOpensTheHostsSettlement() throws Exception {
        CallSession session = open();
        session.answers.put("/api/user/live/close", "{\"code\":200,\"data\":{\"duration\":600,\"coins\":\"120\",\"viewers\":3}}");
        // a moment in the room before the taps (taps closer than 400 ms after the last are dropped)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        room().closeBtn.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        room().closeDialog.getDialog().findViewById(R.id.quit).performClick();
        assertEquals("channel=p7&entrance=entrance_self_leave_room", session.take("/api/user/live/close"));
        session.idle();
        Intent settlement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettlementPartyActivity.class.getName(), settlement.getComponent().getClassName());
        assertEquals("120", ((com.calteria.app.HostSettleBean) settlement.getSerializableExtra(SettlementPartyActivity.EXTRA_HOST_SETTLE_DATA)).getCoins());
        assertTrue(screen.get().isFinishing());
    }
}
