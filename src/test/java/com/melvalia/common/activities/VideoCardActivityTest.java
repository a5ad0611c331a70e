package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.randomchat.CallSession;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The free video card offer: the first tap claims the card, later ones lead to buying more. */
@RunWith(RobolectricTestRunner.class)
public class VideoCardActivityTest {
    static final String CARDS = "/api/user/v1/video_cards";
    ActivityController<VideoCardActivity> screen;

    VideoCardActivity open() {
        // hasReceived is static and keeps its value between tests, so it is reset first.
        VideoCardActivity.hasReceived = false;
        // the home's video card banner opens it from its page
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VideoCardActivity.launchVideoCard(home);
        // Built from the intent launchVideoCard started on the home activity.
        screen = Robolectric.buildActivity(VideoCardActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        return screen.get();
    }

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void theFirstTapClaimsTheCardAndTheNextOpensThePurchase() throws Exception {
        CallSession session = new CallSession(7, 100);
        // After the claim the server reports one card held.
        session.answers.put(CARDS, "{\"code\":200,\"data\":{\"current\":{\"myCardAmount\":1},\"other\":{}}}");
        VideoCardActivity activity = open();
        activity.findViewById(R.id.receive_btn).performClick();
        // The claim must reach the server before its reply is handled on idle.
        session.take(CARDS);
        session.idle();
        assertTrue(VideoCardActivity.hasReceived);
        // The first tap only claims; it starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once claimed, the same button leads to buying more, with no claim sent.
        activity.findViewById(R.id.receive_btn).performClick();
        session.idle();
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        // Only the component is compared; entrance_free_card is the source passed to the purchase
        // intent.
        assertEquals(CoinPurchaseLauncher.createIntent(activity, "entrance_free_card").getComponent(), purchase.getComponent());
    }

    @Test
    public void aClaimTheServerRefusesLeavesTheCardToClaimAgain() throws Exception {
        // No answer is set for the cards path here, so the claim is not accepted.
        CallSession session = new CallSession(7, 100);
        VideoCardActivity activity = open();
        activity.findViewById(R.id.receive_btn).performClick();
        session.take(CARDS);
        session.idle();
        assertFalse(VideoCardActivity.hasReceived);
        // With nothing received, the second tap claims again instead of opening the purchase.
        activity.findViewById(R.id.receive_btn).performClick();
        session.take(CARDS);
        session.idle();
    }
}
