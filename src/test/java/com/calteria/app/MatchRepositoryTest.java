package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.login.LoginWayActivity;
import com.android.randomchat.CallSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The syncs that the user load starts: constants, chat topics and effects are asked for only when
 * AlarmPrefs finds them stale, and kept; the online report's 401 ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchRepositoryTest {
    static final String CONSTANTS = "/api/user/getCountryLanguage";
    static final String TOPICS = "/api/user/interact_remind";
    static final String EFFECTS = "/api/user/effects";
    CallSession session;

    @Before
    public void signIn() throws Exception {
        session = new CallSession(7, 100);
        // The static lists are cleared so each test starts with nothing kept.
        AppConfig2.countryCodes = null;
        AppConfig2.regions = null;
        AppConfig2.effects = null;
        UserUtils.resetCaches();
        // Drains requests from earlier tests, so the next look sees only this test's requests.
        asked();
    }

    /** The paths asked for since the last look. */
    Set<String> asked() throws InterruptedException {
        Set<String> paths = new HashSet<>();
        // Stops after 100 ms with no request. The tests idle the session first, so their requests
        // have already arrived.
        for (RecordedRequest r; (r = session.server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            paths.add(r.getPath());
        }
        return paths;
    }

    @Test
    public void refreshStateFetchesStaleListsAndKeepsThemUntilStale() throws Exception {
        session.answers.put(CONSTANTS, "{\"code\":200,\"data\":{\"countryCodes\":[{\"code\":\"US\",\"name\":\"USA\"}],"
                + "\"languages\":[{\"code\":\"en\",\"name\":\"English\"}]}}");
        session.answers.put(TOPICS, "{\"code\":200,\"topics\":[{\"content\":\"Hi there\"}]}");
        session.answers.put(EFFECTS, "{\"code\":200,\"data\":[]}");

        MatchRepository.refreshState();
        session.idle();

        // Index 1, not 0. The list holds an entry ahead of the server's, so the server's single
        // country comes second.
        assertEquals("US", AppConfig2.getCountryCodes().get(1).getCode());
        assertFalse(AlarmPrefs.isConstantStale());
        assertFalse(AlarmPrefs.isEffectStale());
        // the topics come back from what was stored
        UserUtils.superLikeTopics = new ArrayList<>();
        assertEquals("Hi there", UserUtils.getChatTopics().get(0).getContent());

        // Drains the first refresh's requests, so the check below sees only the second refresh.
        asked();
        // Emptied again, so a missing topics request can only come from the staleness check.
        UserUtils.superLikeTopics = new ArrayList<>();
        MatchRepository.refreshState();
        session.idle();
        // None of the three paths is asked for again while the lists are fresh.
        assertTrue(Collections.disjoint(asked(), Arrays.asList(CONSTANTS, TOPICS, EFFECTS)));
    }

    @Test
    public void aFailedAnswerLeavesTheListsStaleAndAsksAgain() throws Exception {
        // No answers are set, so all three requests fail.
        MatchRepository.refreshState();
        session.idle();
        assertTrue(AlarmPrefs.isConstantStale());
        assertTrue(AlarmPrefs.isChatTopicStale());
        assertTrue(AlarmPrefs.isEffectStale());

        asked();
        MatchRepository.refreshState();
        session.idle();
        assertTrue(asked().containsAll(Arrays.asList(CONSTANTS, TOPICS, EFFECTS)));
    }

    /** The server no longer knowing the token: the user is signed out and sent to the sign-in choice. */
    @Test
    public void onlineReportAnswered401SignsTheUserOut() throws Exception {
        // Every request is answered 401, the online report included.
        session.server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new okhttp3.mockwebserver.MockResponse().setResponseCode(401);
            }
        });
        // A blocked id, so the test can show that signing out also clears the local id lists.
        UserUtils.blockId(9);

        MatchRepository.reportOnlineState(false);
        session.idle();

        assertFalse(UserUtils.isLoggedIn(RuntimeEnvironment.getApplication()));
        assertFalse(UserUtils.isBlockedId(9));
        assertEquals(null, AppConfig2.getProfile());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginWayActivity.class.getName(), next.getComponent().getClassName());
    }
}
