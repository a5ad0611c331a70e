package com.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The signed-in home: the instant page's popular list and the match page's cards, as the server gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class HomeActivityTest {
    static final String POPULARS = "{\"code\":200,\"total\":2,\"data\":[{\"user\":{\"id\":31,\"username\":\"Alma\"}},{\"user\":{\"id\":32,\"username\":\"Bea\"}}]}";
    static final String MATCHES = "{\"remaining\":5,\"users\":[{\"id\":41,\"username\":\"Cora\"},{\"id\":42,\"username\":\"Dina\"}]}";

    /** What the server answers to the popular list; each test may change it. */
    String populars = POPULARS;
    MockWebServer server;

    @Before
    public void signIn() {
        server = Backend.serve(new Dispatcher() {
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

    /** The match page, its cards dealt; the signed-in user has a picture and these match settings. */
    com.calteria.app.MatchFragment matchPage(String normalConfig) {
        SignIn.asMe(",\"gender\":\"male\",\"picture\":\"me.jpg\",\"userMatchSetting\":{\"vipConfig\":{},\"normalConfig\":" + normalConfig + "}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeActivity.LOCATION_PERMISSIONS);
        return open(HomeActivity.PAGE_MATCH).homeTabsFragment.matchFragment;
    }

    /** Drags from the middle of the view by dx, dy, in steps, and lets go. */
    static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The body of the next like the app sent. */
    String nextLike() throws InterruptedException {
        RecordedRequest like = Answers.take(server, "/api/user/v2/likes");
        assertNotNull(like);
        return like.getBody().readUtf8();
    }

    @Test
    public void aCardDraggedRightIsLikedAndOneDraggedLeftPassed() throws InterruptedException {
        com.calteria.app.MatchFragment match = matchPage("{}");
        View cards = match.presenter.swipeView;
        drag(cards, cards.getWidth() * 0.6f, 0);
        String like = nextLike();
        assertTrue(like, like.contains("like_id=41") && like.contains("status=1"));
        drag(cards, -cards.getWidth() * 0.6f, 0);
        String pass = nextLike();
        assertTrue(pass, pass.contains("like_id=42") && pass.contains("status=3"));
    }

    /** A finger on the screen drags the top card right: the card is liked and home stays on the match page. */
    @Test
    public void aCardDraggedRightOnTheScreenIsLikedAndHomeStaysOnTheMatchPage() throws InterruptedException {
        // the match guide, seen before, lies over the page no more
        com.calteria.app.PreferenceStore.setBoolean(RuntimeEnvironment.getApplication(), HomeActivity.KEY_HAS_SHOW_MATCH_TIP, true);
        com.calteria.app.MatchFragment match = matchPage("{}");
        View cards = match.presenter.swipeView;
        View window = match.getActivity().getWindow().getDecorView();
        int[] at = new int[2];
        cards.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        float x = at[0] + cards.getWidth() / 2f, y = at[1] + cards.getHeight() / 2f, dx = cards.getWidth() * 0.6f;
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String like = nextLike();
        assertTrue(like, like.contains("like_id=41") && like.contains("status=1"));
        assertEquals(HomeActivity.PAGE_MATCH, ((HomeActivity) match.getActivity()).binding.homeViewpager.getCurrentItem());
    }

    @Test
    public void aCardDraggedUpIsSuperLiked() throws InterruptedException {
        com.calteria.app.PreferenceStore.setBoolean(RuntimeEnvironment.getApplication(), "superlike_message_tip", false);
        com.calteria.app.MatchFragment match = matchPage("{\"card_base\":1}");
        View cards = match.presenter.swipeView;
        drag(cards, 0, -cards.getHeight() * 0.5f);
        String like = nextLike();
        assertTrue(like, like.contains("like_id=41") && like.contains("status=2"));
    }

    @Test
    public void theSuperLikeButtonSendsTheSuperLikeWithTheGuidesMessage() throws InterruptedException {
        com.calteria.app.MatchFragment match = matchPage("{\"card_base\":1}");
        Answers.click(match.presenter.btn_super_like);
        Dialog choice = ShadowDialog.getLatestDialog();
        Answers.click(choice.findViewById(com.calteria.app.R.id.send_message));
        View guide = ((com.melvalia.common.bindviews.activityviews.HomePageViews) ((HomeActivity) match.getActivity()).binding).mGuideViewHome;
        Answers.click(((android.view.ViewGroup) guide).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String like = nextLike();
        String message = com.calteria.app.UserUtils.getSuperLikeTopics().get(0).getContent();
        assertTrue(like, like.contains("like_id=41") && like.contains("status=2") && like.contains("superlike_message="));
        assertTrue(like, java.net.URLDecoder.decode(like, java.nio.charset.StandardCharsets.UTF_8).contains(message));
        assertEquals(1, com.calteria.app.UserUtils.getCurrentUser().getMatchUseCount().getMatchCount());
    }

    @Test
    public void aSuperLikeWithNoBalanceOffersToImproveTheProfile() {
        com.calteria.app.MatchFragment match = matchPage("{\"supper_like_cost\":10}");
        Answers.click(match.presenter.btn_super_like);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog improve = ShadowDialog.getLatestDialog();
        assertTrue(improve.isShowing());
        String content = ((TextView) improve.findViewById(com.calteria.app.R.id.content)).getText().toString();
        assertTrue(content, content.startsWith("Inspire to improve info") && !content.contains("##"));
    }

    /** The server's feature reminder switch is off (as in the default setting): home posts no reminder. */
    @Test
    public void withTheServersReminderSwitchOffHomePostsNoReminder() {
        open(HomeActivity.PAGE_INSTANT);
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        String reminder = RuntimeEnvironment.getApplication().getString(com.calteria.app.R.string.feature_noti_content);
        for (android.app.Notification shown : shadowOf(notifications).getAllNotifications()) {
            assertFalse(reminder.equals(String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT))));
        }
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
