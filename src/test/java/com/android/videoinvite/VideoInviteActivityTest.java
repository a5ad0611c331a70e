package com.android.videoinvite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.randomchat.CallSession;
import com.android.xap.videochat.FeatureVideoChatActivity;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.ChatDatabase;
import com.calteria.app.R;
import com.calteria.app.VideoCallManager;
import com.calteria.app.VideoInviteListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoInviteActivityTest {
    static final int ME = 7, CALLER = 9;
    CallSession session;
    ActivityController<VideoInviteActivity> screen;

    @Before
    public void setUp() {
        session = new CallSession(ME, 100);
        VideoInviteListener.startListening();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        VideoInviteListener.stopListening();
    }

    /** The caller invites this user to a paid video call; the invite screen that opens. */
    VideoInviteActivity invited() throws Exception {
        session.answers.put("/api/user/getChannelInfo", "{\"code\":200,\"data\":{\"user\":{\"id\":" + CALLER
                + ",\"username\":\"caller\"}}}");
        Map<String, Object> invite = new HashMap<>();
        invite.put("type", 1);
        invite.put("callState", 0);
        invite.put("isAvailable", 1);
        invite.put("userId", CALLER);
        invite.put("channel", "room2");
        invite.put("unique_token", "tok2");
        invite.put("cost_coins", 20);
        invite.put("cost_coins_userid", ME);
        ChatDatabase.getReference2(ChatDatabase.TYPE_VIDEO_NOTIFY).child(String.valueOf(ME)).setValue(invite);
        session.idle();
        assertEquals("unique_token=tok2", session.take("/api/user/getChannelInfo"));
        session.idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoInviteActivity.class.getName(), shown.getComponent().getClassName());
        screen = Robolectric.buildActivity(VideoInviteActivity.class, shown).setup();
        return screen.get();
    }

    @Test
    public void anInviteShowsTheCallerAndAcceptingOpensTheCall() throws Exception {
        VideoInviteActivity activity = invited();
        assertEquals("caller", ((TextView) activity.findViewById(R.id.inviting_username)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ActivityLauncher.PERMISSIONS);
        activity.findViewById(R.id.invite_invite).performClick();
        session.idle();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeatureVideoChatActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // the call screen asks for the invited room's channel
        FeatureVideoChatActivity chat = Robolectric.buildActivity(FeatureVideoChatActivity.class, call).setup().get();
        String join = session.take("/api/user/getAgoraVideoToken");
        assertTrue(join, join.contains("unique_token=tok2") && join.contains("chatType=1"));
        session.idle();
        chat.findViewById(R.id.close).performClick();
        session.idle();
        assertFalse(VideoCallManager.getInstance().isActive());
    }

    @Test
    public void acceptingAnInviteJoinsTheCallersRoom() throws Exception {
        session.answers.put("/api/user/getAgoraVideoToken", "{\"code\":200,\"data\":{\"room_id\":\"room2\",\"channel_name\":\"c2\","
                + "\"uid\":\"" + ME + "\",\"user\":{\"id\":" + CALLER + ",\"username\":\"caller\"}}}");
        session.answers.put("/api/user/joinVideoRoom", "{\"code\":200}");
        VideoInviteActivity activity = invited();
        // the caller waits in the invite's room with its video on
        RtcEngine caller = RtcEngine.create(activity, "app", new IRtcEngineEventHandler() {
        });
        caller.enableVideo();
        caller.joinChannel(null, "room2", "", CALLER);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ActivityLauncher.PERMISSIONS);
        activity.findViewById(R.id.invite_invite).performClick();
        session.idle();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FeatureVideoChatActivity chat = Robolectric.buildActivity(FeatureVideoChatActivity.class, call).setup().get();
        session.idle();
        assertEquals(CALLER, chat.videoController.getUid());
        assertTrue(session.take("/api/user/joinVideoRoom").contains("unique_token=room2"));
        caller.leaveChannel();
        session.idle();
    }

    @Test
    public void acceptingARandomInviteOpensTheCall() throws Exception {
        session.answers.put("/api/user/getUserInfo", "{\"code\":200,\"data\":{\"like_status\":{\"targetUser\":{\"id\":" + CALLER
                + ",\"username\":\"caller\"}}}}");
        Map<String, Object> invite = new HashMap<>();
        invite.put("type", 2);
        invite.put("callState", 0);
        invite.put("isAvailable", 1);
        invite.put("userId", CALLER);
        invite.put("unique_token", "tok3");
        invite.put("cost_coins", 20);
        invite.put("cost_coins_userid", ME);
        ChatDatabase.getReference2(ChatDatabase.TYPE_VIDEO_NOTIFY).child(String.valueOf(ME)).setValue(invite);
        session.idle();
        assertEquals("user_id=" + CALLER, session.take("/api/user/getUserInfo"));
        session.idle();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(VideoInviteActivity.class, shown).setup();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ActivityLauncher.PERMISSIONS);
        screen.get().findViewById(R.id.invite_invite).performClick();
        session.idle();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeatureVideoChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("tok3", call.getStringExtra("extra_unique_token"));
    }

    @Test
    public void decliningAnInviteTellsTheServerAndCloses() throws Exception {
        VideoInviteActivity activity = invited();
        activity.findViewById(R.id.invite_cancle).performClick();
        session.idle();
        String refusal = session.take("/api/user/getAgoraVideoToken");
        assertTrue(refusal, refusal.contains("unique_token=tok2") && refusal.contains("chatType=2"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInviteClosesWhenTheCallerHangsUp() throws Exception {
        VideoInviteActivity activity = invited();
        Map<String, Object> state = new HashMap<>();
        state.put(String.valueOf(CALLER), 2);
        ChatDatabase.getReference2(ChatDatabase.TYPE_FEATURE_ROOM).child("room2/chat_type").setValue(state);
        session.idle();
        assertEquals(activity.getString(R.string.user_hang_up), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnansweredInviteTimesOutAfterAMinute() throws Exception {
        VideoInviteActivity activity = invited();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        String timeout = session.take("/api/user/getAgoraVideoToken");
        assertTrue(timeout, timeout.contains("unique_token=tok2") && timeout.contains("chatType=3"));
        assertTrue(activity.isFinishing());
    }
}
