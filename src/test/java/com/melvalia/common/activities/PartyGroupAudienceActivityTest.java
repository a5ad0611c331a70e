package com.melvalia.common.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.randomchat.CallSession;
import com.calteria.app.PartyFragmentBase;
import com.calteria.app.PartyRoomController;
import com.calteria.app.PartyRtmHelper;
import com.calteria.app.R;
import com.calteria.app.RtcGroupPartyHelper;
import com.google.gson.Gson;
import com.melvalia.common.bean.PartyListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

@RunWith(RobolectricTestRunner.class)
public class PartyGroupAudienceActivityTest {
    static final int ME = 7, HOST = 42;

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
        assertTrue(controller.onMicUsers.containsKey(HOST));

        activity.findViewById(R.id.close_btn).performClick();
        session.idle();
        assertTrue(activity.isFinishing());
        assertFalse(RtcGroupPartyHelper.getInstance().isActive());
        screen.pause().stop().destroy();
        host.leaveChannel();
    }
}
