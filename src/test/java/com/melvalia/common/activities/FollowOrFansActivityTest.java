package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.calteria.app.R;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The following and fans lists the ME tab opens: the server's users of the chosen kind. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class FollowOrFansActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    FollowOrFansActivity open(boolean fans) {
        Map<String, String> answers = new HashMap<>();
        // The paths must match exactly: type=1 is the following list, type=2 the fans, each asked
        // for as page 1 of 50.
        answers.put("/api/user/followInterface?page=1&per_page=50&type=1", "{\"code\":200,\"data\":[{\"user\":{\"id\":3,\"username\":\"Ann\"}}],"
                + "\"extras\":{\"statistics\":{\"followingCount\":1}}}");
        answers.put("/api/user/followInterface?page=1&per_page=50&type=2", "{\"code\":200,\"data\":[{\"user\":{\"id\":4,\"username\":\"Bo\"}},"
                + "{\"user\":{\"id\":5,\"username\":\"Cy\"}}],\"extras\":{\"statistics\":{\"followingCount\":2}}}");
        Backend.serve(answers);
        SignIn.asMe("");
        FollowOrFansActivity screen = Robolectric.buildActivity(FollowOrFansActivity.class,
                new Intent(app, FollowOrFansActivity.class).putExtra(FollowOrFansActivity.EXTRA_IS_FANS, fans)).setup().get();
        // The list loads after the screen is set up, so the answers must arrive before reading it.
        Answers.settle();
        return screen;
    }

    @Test
    public void fansListsTheUsersWhoFollowMe() {
        FollowOrFansActivity screen = open(true);
        assertEquals(app.getString(R.string.fans), screen.binding.mTitle.getText().toString());
        assertEquals(2, screen.listFragment.adapter.getItemCount());
        // The server's order is kept: the first fan listed is the first user.
        assertEquals("Bo", screen.listFragment.users.get(0).getUsername());
    }

    @Test
    public void followingListsTheUsersIFollow() {
        FollowOrFansActivity screen = open(false);
        assertEquals(app.getString(R.string.following), screen.binding.mTitle.getText().toString());
        assertEquals(1, screen.listFragment.adapter.getItemCount());
        assertEquals("Ann", screen.listFragment.users.get(0).getUsername());
    }
}
