package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.randomchat.CallSession;
import com.android.rec.ChatActivity;
import com.calteria.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** All of the user's matches: the server's list, and a row opening the chat with that match. */
@RunWith(RobolectricTestRunner.class)
public class AllMatchActivityTest {
    ActivityController<AllMatchActivity> screen;

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void listsEveryMatchAndARowOpensItsChat() throws Exception {
        CallSession session = new CallSession(7, 100);
        // The exact path and query the screen sends. Any other path would go unanswered.
        session.answers.put("/api/user/all_matchs?offset=0&limit=-1",
                "{\"data\":{\"items\":[{\"username\":\"Ann\"},{\"username\":\"Bea\"}]}}");
        // the message page's "see all" opens it
        Activity messages = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records the intent on the caller. The screen is then built from that intent,
        // so it gets the real extras.
        AllMatchActivity.start(messages);
        screen = Robolectric.buildActivity(AllMatchActivity.class, shadowOf(messages).getNextStartedActivity()).setup();
        AllMatchActivity activity = screen.get();
        session.idle();

        androidx.recyclerview.widget.RecyclerView list = activity.allMatchFragment.presenter.matchList;
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1, so the row is the second match, Bea.
        android.view.View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Bea", ((TextView) row.findViewById(R.id.user_row_name)).getText().toString());
        row.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        // turned or brought back, the page finds its list again and keeps just the one
        screen.recreate();
        session.idle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.calteria.app.AllMatchFragment).count());
    }
}
