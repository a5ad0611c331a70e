package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.android.randomchat.CallSession;
import com.calteria.app.ChatDatabase;
import com.calteria.app.R;
import com.calteria.app.VideoCallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RandomVoiceActivityTest {
    /**
     * ME is the caller in the queue; PEER is the matched user's id and uid.
     */
    static final int ME = 7, PEER = 9;

    @Test
    public void randomVoiceChatQueuesMatchesTalksAndHangsUp() throws Exception {
        CallSession session = new CallSession(ME, 100);
        session.answers.put("/api/user/randomFormation", "{\"code\":200,\"data\":{\"coins\":100,\"coin_cost\":10,\"cost_interval\":60}}");
        // room_id voice1 has to match the roomId pushed below, and channel_id vc1 is where the
        // peer is speaking.
        session.answers.put("/api/user/getAgoraVideoToken", "{\"code\":200,\"data\":{\"room_id\":\"voice1\",\"channel_id\":\"vc1\",\"user\":{\"id\":"
                + PEER + ",\"username\":\"peer\"}}}");
        session.answers.put("/api/user/joinVideoRoom", "{\"code\":200}");
        session.answers.put("/api/user/video_duration", "{\"code\":200,\"data\":{\"coins\":90}}");
        session.answers.put("/api/user/video/settle_accounts", "{\"code\":200,\"data\":{\"balance\":\"90\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RandomVoiceActivity.class)
                .putExtra(RandomVoiceActivity.EXTRA_IS_JOIN, true);
        ActivityController<RandomVoiceActivity> screen = Robolectric.buildActivity(RandomVoiceActivity.class, intent).setup();
        RandomVoiceActivity activity = screen.get();
        // The queue request carries type=6, the same 6 used for the match reference below.
        assertTrue(session.take("/api/user/randomFormation").contains("type=6"));
        session.idle();

        // the server announces the match under this user's id; the peer is already talking there
        Map<String, Object> match = new HashMap<>();
        match.put("roomId", "voice1");
        match.put("isAvailable", 1);
        RtcEngine peer = RtcEngine.create(activity, "app", new IRtcEngineEventHandler() {
        });
        // The peer speaks on vc1 as PEER, so the call's uid becomes PEER once it joins.
        peer.joinChannel(null, "vc1", "", PEER);
        // The match is written under ME's id, the node this user listens on.
        ChatDatabase.getReference2(6).child(String.valueOf(ME)).push().setValue(match);
        session.idle();
        assertTrue(session.take("/api/user/getAgoraVideoToken").contains("unique_token=voice1"));
        session.idle();
        assertEquals(PEER, activity.callPresenter.getUid());
        assertTrue(session.take("/api/user/joinVideoRoom").contains("unique_token=voice1"));

        activity.findViewById(R.id.voice_close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        session.idle();
        String settle = session.take("/api/user/video/settle_accounts");
        // hung_up_id is ME because this user ended the call.
        assertTrue(settle, settle.contains("channel=vc1") && settle.contains("hung_up_id=" + ME));
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
        // The call manager is checked after destroy, so nothing of the call outlives the screen.
        assertFalse(VideoCallManager.getInstance().isActive());
        peer.leaveChannel();
    }
}
