package com.android.xap.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.randomchat.CallSession;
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

import java.time.Duration;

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
}
