package com.android.usercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calteria.app.R;
import com.calteria.app.SwipeResult;
import com.calteria.app.User;
import com.google.gson.Gson;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** A user's card: it shows that user, and its like button sends the like and hands the result back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class UserCardActivityTest {
    /**
     * Requests arrive on the mock server's thread, so a blocking queue hands them over; the test
     * polls it with a timeout.
     */
    final BlockingQueue<RecordedRequest> likes = new LinkedBlockingQueue<>();
    /**
     * EventBus fills this through onSwipe while the test is registered.
     */
    final List<SwipeResult> results = new ArrayList<>();

    /** The signed-in user's picture; a user without one must upload one before liking. */
    String picture = "me.jpg";

    @Before
    public void serve() {
        // Any path other than the likes gets "{}", so the card's other calls receive an empty
        // body.
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/user/v2/likes")) {
                    likes.add(request);
                    return new MockResponse().setBody("{\"code\":200}");
                }
                return new MockResponse().setBody("{}");
            }
        });
    }

    void signIn() {
        // The picture is spliced into the sign-in JSON; a test that clears the field signs in
        // without one.
        SignIn.asMe(",\"gender\":\"male\",\"picture\":\"" + picture + "\"");
    }

    @Subscribe
    public void onSwipe(SwipeResult result) {
        results.add(result);
    }

    /** Opens the card of user 55 the way the match list does, in swipe mode. */
    UserCardActivity openCard() {
        signIn();
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // User 55 is female and the signed-in user is male.
        User user = new Gson().fromJson("{\"id\":55,\"username\":\"Elsa\",\"gender\":\"female\"}", User.class);
        UserCardActivity.start(opener, user, UserCardActivity.MODE_SWIPE, false);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        UserCardActivity card = Robolectric.buildActivity(UserCardActivity.class, intent).setup().get();
        // Runs the card's posted work before it is handed to the test.
        shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    @Test
    public void openingACardShowsThatUser() {
        UserCardActivity card = openCard();
        assertEquals("Elsa", card.binding.title.getText().toString());
    }

    @Test
    public void likingSendsTheLikeAndClosesWithTheResult() throws InterruptedException {
        UserCardActivity card = openCard();
        // Registered only after the card is open, so only the like's result is counted.
        EventBus.getDefault().register(this);
        try {
            card.findViewById(R.id.card_like).performClick();
            // poll gives null after 10 s, and the next line then fails the test.
            RecordedRequest like = likes.poll(10, TimeUnit.SECONDS);
            String body = like.getBody().readUtf8();
            assertTrue(body, body.contains("like_id=55") && body.contains("status=1"));
            assertTrue(Answers.until(card::isFinishing));
            assertEquals(1, results.size());
            // A like from this card hands back direction 0.
            assertEquals(0, results.get(0).direction);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aUserWithoutAPictureIsAskedForOneInsteadOfLiking() {
        picture = "";
        UserCardActivity card = openCard();
        card.findViewById(R.id.card_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // No like has reached the server and the card stays open behind the dialog.
        assertTrue(likes.isEmpty() && !card.isFinishing());
    }
}
