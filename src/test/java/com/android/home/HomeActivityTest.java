package com.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The signed-in home: the instant page's popular list and the match page's cards, as the server gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class HomeActivityTest {
    static final String POPULARS = "{\"code\":200,\"total\":2,\"data\":[{\"user\":{\"id\":31,\"username\":\"Alma\"}},{\"user\":{\"id\":32,\"username\":\"Bea\"}}]}";
    static final String MATCHES = "{\"remaining\":5,\"users\":[{\"id\":41,\"username\":\"Cora\"},{\"id\":42,\"username\":\"Dina\"}]}";

    /** What the server answers to the popular list; each test may change it. */
    String populars = POPULARS;

    @Before
    public void signIn() {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/api/user/populars")) {
                    return new MockResponse().setBody(populars);
                } else if (path.startsWith("/api/user/v1/find_match")) {
                    return new MockResponse().setBody(MATCHES);
                } else if (path.startsWith("/api/user/wallet")) {
                    // the wallet the home reads on opening
                    return new MockResponse().setBody("{\"data\":{}}");
                }
                return new MockResponse().setBody("{}");
            }
        });
        // What a successful sign-in leaves: the tokens, the profile with its user, the login flag
        // and the app setting that the sign-in screen fetched.
        SignIn.asMe(",\"gender\":\"male\"");
    }

    HomeActivity open(int page) {
        Context context = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(context, page, 0)).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Answers.settle();
        }
        return home;
    }

    @Test
    public void signedInHomeShowsTheUsersTheServerRecommends() {
        HomeActivity home = open(HomeActivity.PAGE_INSTANT);
        List<String> names = texts(home.videoFragment.popularFragment.getView(), "user_name");
        assertEquals(List.of("Alma", "Bea"), names);
    }

    @Test
    public void matchPageDealsTheServersMatchCardsOnceLocationIsSettled() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeActivity.LOCATION_PERMISSIONS);
        HomeActivity home = open(HomeActivity.PAGE_MATCH);
        List<String> cards = texts(home.homeTabsFragment.matchFragment.getView(), "user_info_line");
        assertTrue(cards.toString(), cards.size() == 2 && cards.get(0).startsWith("Dina") && cards.get(1).startsWith("Cora"));
    }

    @Test
    public void thePopularPageKeepsTheVideoCardsUsedThatTheServerCounts() {
        SignIn.asMe(",\"gender\":\"male\",\"random_video_cards\":{\"used_amount\":0},\"video_cards\":{\"used_amount\":0}");
        populars = POPULARS.replace("\"total\":2,", "\"total\":2,\"random_video_cards\":{\"used_amount\":2},\"video_cards\":{\"used_amount\":1},");
        open(HomeActivity.PAGE_INSTANT);
        com.calteria.app.User me = com.calteria.app.UserUtils.getCurrentUser();
        assertEquals(2, me.getRandomVideoCards().getUsedAmount());
        assertEquals(1, me.getVideoCards().getUsedAmount());
    }

    @Test
    public void aFailedPopularListShowsTheNetworkErrorAndNoUsers() {
        populars = "{\"code\":500}";
        HomeActivity home = open(HomeActivity.PAGE_INSTANT);
        assertEquals(List.of(), texts(home.videoFragment.popularFragment.getView(), "user_name"));
        assertEquals(home.getString(com.calteria.app.R.string.net_error_tip), ShadowToast.getTextOfLatestToast());
    }

    /** The texts of the shown views with the given id name, in layout order. */
    static List<String> texts(View view, String idName) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && view.getId() != View.NO_ID
                && idName.equals(view.getResources().getResourceEntryName(view.getId()))) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), idName));
            }
        }
        return out;
    }
}
