package com.android.wholikeme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.usercard.UserCardActivity;
import com.calteria.app.R;
import com.calteria.app.UserUtils;

import com.melvalia.common.bindviews.activityviews.WhoLikeMeViews;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Who likes me: one card for each user the server says liked the signed-in user, or the empty view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class WhoLikeMeActivityTest {
    /**
     * The who_likes_me body is the test's own; any other path is answered with "{}".
     */
    WhoLikeMeActivity open(String whoLikesMe) {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // startsWith still matches when the path carries a query string.
                return new MockResponse().setBody(request.getPath().startsWith("/api/user/who_likes_me") ? whoLikesMe : "{}");
            }
        });
        // A male user with a picture. The fields are passed as a fragment that starts with a
        // comma.
        SignIn.asMe(",\"gender\":\"male\",\"picture\":\"me.jpg\"");
        WhoLikeMeActivity screen = Robolectric.buildActivity(WhoLikeMeActivity.class).setup().get();
        // The progress view hides once the answer is applied, and asserting earlier would see an
        // unfilled list.
        Answers.until(() -> ((WhoLikeMeViews) screen.binding).loadingProgress.getVisibility() != View.VISIBLE);
        return screen;
    }

    @Test
    public void showsACardForEachUserWhoLikesMe() {
        // Two users, 61 and 62, give two cards.
        WhoLikeMeActivity screen = open("{\"users\":[{\"id\":61,\"username\":\"Fay\"},{\"id\":62,\"username\":\"Gia\"}]}");
        WhoLikeMeViews views = (WhoLikeMeViews) screen.binding;
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals(View.VISIBLE, views.mDataLayout.getVisibility());
        assertEquals(View.GONE, views.noUserRoot.getVisibility());
    }

    @Test
    public void noLikesShowsTheEmptyView() {
        WhoLikeMeViews views = (WhoLikeMeViews) open("{\"users\":[]}").binding;
        assertEquals(View.GONE, views.mDataLayout.getVisibility());
        assertEquals(View.VISIBLE, views.noUserRoot.getVisibility());
    }

    @Test
    public void aRowOpensTheCardWhoseLikeTakesThatUserOffTheList() {
        WhoLikeMeActivity screen = open("{\"users\":[{\"id\":61,\"username\":\"Fay\"},{\"id\":62,\"username\":\"Gia\"}]}");
        // Set to VIP before the row is clicked, the state in which the card is expected to show
        // its like button.
        UserUtils.getCurrentUser().setVip(1);
        Answers.click(((WhoLikeMeViews) screen.binding).rlWhoLikeList.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        UserCardActivity card = Robolectric.buildActivity(UserCardActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, card.findViewById(R.id.card_like).getVisibility());
        Answers.click(card.findViewById(R.id.card_like));
        // Liking Fay (61) from her card removes her from the open list, and Gia (62) moves up to
        // position 0.
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals(62, screen.adapter.getData().get(0).getId());
    }
}
