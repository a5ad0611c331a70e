package com.android.superlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.home.HomeActivity;

import com.calteria.app.AppConfigManager;
import com.calteria.app.R;
import com.calteria.app.TopicItem;
import com.calteria.app.TimeUtils;

import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The super-like offer: opened with the hosts to like, it holds other popups back and closes on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class SuperlikeActivityTest {

    /** Leaves the shared state as a new run has it, for the next test. */
    @After
    public void tearDown() {
        // Static fields outlive a single test, so the popup flag and the time state are put back
        // here.
        TimeUtils.reset();
        AppConfigManager.hasShownPopup = false;
    }

    @Test
    public void opensWithTheHostsOfferedAndCloses() {
        ActivityController<Activity> launcher = Robolectric.buildActivity(Activity.class).setup();
        Activity home = launcher.get();
        // An empty host list starts nothing at all.
        SuperlikeActivity.start(home, new ArrayList<TopicItem>(), 1);
        assertNull(shadowOf(home).getNextStartedActivity());

        ArrayList<TopicItem> hosts = new ArrayList<>();
        hosts.add(new TopicItem());
        hosts.add(new TopicItem());
        SuperlikeActivity.start(home, hosts, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Cleared after start(), so the check below proves the offer screen sets the flag itself.
        AppConfigManager.hasShownPopup = false;
        ActivityController<SuperlikeActivity> screen = Robolectric.buildActivity(SuperlikeActivity.class, intent).setup();
        SuperlikeActivity activity = screen.get();

        // Two hosts and an entrance of 2 were passed: the screen shows the count as "2" and keeps
        // the entrance.
        assertEquals("2", activity.binding.superlikeCount.getText().toString());
        assertEquals(2, activity.entrance);
        assertTrue(AppConfigManager.hasShownPopup);
        TimeUtils.reset();
        // The reset and a second of looper time come before the tap, as they do before the like
        // tap in the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Both screens are destroyed so that neither carries its callbacks into the next test.
        screen.pause().stop().destroy();
        launcher.pause().stop().destroy();
    }

    @Test
    public void theHomeOffersTheUsersWhoSuperLikedAndALikeThereIsSent() throws InterruptedException {
        // Two users who super-liked are served; Eve, id 51, comes first and must be the top card.
        MockWebServer server = Backend.serve(Map.of("/api/user/waitReplySuperLikeUser",
                "{\"topics\":[{\"id\":51,\"username\":\"Eve\"},{\"id\":52,\"username\":\"Ivy\"}]}"));
        // The sign-in reports 2 super-likes waiting, which matches the two users served.
        SignIn.asMe(",\"gender\":\"male\",\"picture\":\"me.jpg\",\"waitReplySuperLikeCount\":2");
        // The permission is granted before the home is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeActivity.LOCATION_PERMISSIONS);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.PAGE_MATCH, 0)).setup();
        // The list loads asynchronously, so this waits until the next activity started is the
        // offer.
        Answers.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && SuperlikeActivity.class.getName().equals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName()));
        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SuperlikeActivity> screen = Robolectric.buildActivity(SuperlikeActivity.class, offer).setup();
        SuperlikeActivity activity = screen.get();

        TextView topLine = activity.binding.swipeView.getSelectedView().findViewById(R.id.user_info_line);
        assertTrue(topLine.getText().toString(), topLine.getText().toString().startsWith("Eve"));
        TimeUtils.reset();
        Answers.click(activity.findViewById(R.id.like));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecordedRequest like = Answers.take(server, "/api/user/v2/likes");
        assertNotNull(like);
        String body = like.getBody().readUtf8();
        // The like carries the top user's id 51, with status=4 from this screen.
        assertTrue(body, body.contains("like_id=51") && body.contains("status=4"));
        screen.pause().stop().destroy();
        home.pause().stop().destroy();
    }
}
