package com.android.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.rec.ChatActivity;
import com.calteria.app.EachLikeBean;
import com.calteria.app.MatchDialogData;
import com.calteria.app.R;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/** A mutual like: the partner is shown, and the chat with them is one tap away. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class EachLikeMatchActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the match screen the way the app does: showMatchDialog starts it from the application,
     * and that started intent is then built into the activity. The 500 ms of looper time lets
     * posts delayed within that window run first.
     */
    EachLikeMatchActivity open() {
        Backend.serve(Collections.emptyMap());
        SignIn.asMe("");
        // Partner id 31 is what the chat bean must carry later. The url and token are only passed
        // along.
        EachLikeMatchActivity.showMatchDialog(app, new MatchDialogData(31, "Ann", "http://files/a.jpg", "tok"));
        // The dialog is started on the application, so its intent is read from the application's
        // shadow.
        Intent shown = shadowOf(app).getNextStartedActivity();
        EachLikeMatchActivity screen = Robolectric.buildActivity(EachLikeMatchActivity.class, shown).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    @Test
    public void chatOpensTheChatWithThePartner() {
        EachLikeMatchActivity screen = open();
        assertEquals("Ann", ((TextView) screen.findViewById(R.id.each_like_name)).getText().toString());
        screen.findViewById(R.id.each_like_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chat is started from the screen itself, not from the application.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(31, ((EachLikeBean) chat.getSerializableExtra(ChatActivity.EXTRA_BEAN)).getPartnerId());
        assertEquals(ChatActivity.ENTRANCE_FRIEND, chat.getIntExtra(ChatActivity.EXTRA_ENTRANCE, -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeLeavesWithoutChat() {
        EachLikeMatchActivity screen = open();
        screen.findViewById(R.id.each_like_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
