package com.melvalia.lovu;

import static com.melvalia.lovu.Answers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.customview.widgets.view.PopHintInputView;
import com.android.home.HomeActivity;
import com.android.login.LoginWayActivity;
import com.android.login2.LoginActivity;
import com.android.login2.LoginActivityTest;
import com.calteria.app.AppConfig2;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.melvalia.lovu.splash.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The way in by touch on a phone of 360 by 740 dp, drawn with native graphics: from the splash to the sign-in choice,
 * the email sign-in, home (a new user's guides passed by touch) and each of its tabs. Each control on the way must be on
 * the screen, not 0 px, and take a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = StartRun.PlayServicesPresent.class)
public class ScreenWalkTest {
    static final String SESSION = "{\"code\":200,\"data\":{\"token_type\":\"Bearer\",\"access_token\":\"acc-1\",\"refresh_token\":\"ref-1\","
            + "\"user_id\":7,\"user\":{\"id\":7,\"email\":\"ann@example.com\",\"gender\":\"male\",\"about\":\"Hi\","
            + "\"matchUseCount\":{},\"userMatchSetting\":{\"vipConfig\":{},\"normalConfig\":{}},\"questions\":{\"answers\":[{}]}}}}";

    @Test
    public void fromTheStartEachControlOnTheWayIsOnTheScreenAndTakesATouch() {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/api/user/firebase_token")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":\"custom-token-1\"}");
                } else if (path.startsWith("/api/user/login")) {
                    return new MockResponse().setBody(SESSION);
                }
                return new MockResponse().setBody("{}");
            }
        });
        AppConfig2.resetSession();
        PreferenceStore.setString(RuntimeEnvironment.getApplication(), PreferenceStore.KEY_DEVICE_TOKEN, "device-token-1");
        LoginActivityTest.firebaseSignInOnWorkerThread();

        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity way = open(LoginWayActivity.class);
        shown(way, R.id.cl_facebook);
        shown(way, R.id.cl_google);
        tap(way, R.id.tv_login_with_real_account);

        Activity login = open(LoginActivity.class);
        type(login, R.id.email, "ann@example.com");
        type(login, R.id.password, "secret1");
        shown(login, R.id.forgot_password);
        shown(login, R.id.more);
        tap(login, R.id.next);

        HomeActivity home = (HomeActivity) open(HomeActivity.class);
        passTheGuide(home);
        int[] tabs = {R.id.home_tab_match_layout, R.id.home_tab_message_layout, R.id.home_tab_me_layout, R.id.home_tab_instant_layout};
        int[] pages = {HomeActivity.PAGE_MATCH, HomeActivity.PAGE_MESSAGE, HomeActivity.PAGE_MINE, HomeActivity.PAGE_INSTANT};
        // a control of each page
        int[] controls = {R.id.btn_super_like, R.id.chat_layout, R.id.open_vip_tip, R.id.func_end};
        for (int i = 0; i < tabs.length; i++) {
            tap(home, tabs[i]);
            if (pages[i] == HomeActivity.PAGE_MATCH) {
                passTheMatchGuide(home);
            }
            passTheGuide(home);
            assertEquals(pages[i], home.binding.homeViewpager.getCurrentItem());
            View page = home.fragments.get(pages[i]).getView();
            Rect onScreen = new Rect();
            assertTrue("page " + pages[i], page.getGlobalVisibleRect(onScreen) && onScreen.height() > 370);
            shown(home, page.findViewById(controls[i]));
        }
    }

    /** A first visit opens on the guide: a tap moves its steps on. */
    static void passTheGuide(Activity home) {
        for (int step = 0; step < 10 && home.findViewById(R.id.guide_home).isShown(); step++) {
            tap(home, R.id.guide_home);
        }
    }

    /** A new user's match guide, by the drags its hand asks for: the card up, the next one left, its body up. */
    static void passTheMatchGuide(Activity home) {
        View card = ((ViewGroup) shown(home, R.id.guide_home)).getChildAt(0);
        drag(home, card, 0, -0.3f);
        drag(home, card, -0.45f, 0);
        drag(home, card, 0, -0.3f);
    }

    /** A finger put down on the view's centre, moved by the given parts of its size (none for a tap) and lifted. */
    static void drag(Activity screen, View view, float width, float height) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE,
                    x + width * view.getWidth() * i / 10, y + height * view.getHeight() * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP,
                x + width * view.getWidth(), y + height * view.getHeight(), 0));
        // a user's pace: the app takes taps less than a moment apart as one, and a card flies out in less
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Starts the screen the last one opened, as the system would, once the app has asked for it. */
    static Activity open(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        // waits for the screen itself: the splash's permission request stays unopened among the started ones, and the
        // sign-in opens home only when the server has answered
        assertTrue(screen.getSimpleName() + " opened", until(() -> {
            for (Intent started; next[0] == null && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                next[0] = started.getComponent() != null && started.getComponent().getClassName().equals(screen.getName()) ? started : null;
            }
            return next[0] != null;
        }));
        Activity activity = Robolectric.buildActivity(screen, next[0]).setup().get();
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Answers.settle();
        }
        return activity;
    }

    /** The control, checked to lie whole on the screen with a size. */
    static View shown(Activity screen, int id) {
        return shown(screen, screen.findViewById(id));
    }

    static View shown(Activity screen, View view) {
        String name = screen.getClass().getSimpleName() + " " + screen.getResources().getResourceEntryName(view.getId());
        Rect onScreen = new Rect();
        View root = screen.getWindow().getDecorView();
        assertTrue(name + " shown", view.isShown() && view.getGlobalVisibleRect(onScreen));
        assertTrue(name + " " + view.getWidth() + "x" + view.getHeight() + " whole on the screen at " + onScreen,
                view.getWidth() > 0 && view.getHeight() > 0 && onScreen.width() == view.getWidth()
                        && onScreen.height() == view.getHeight() && onScreen.right <= root.getWidth() && onScreen.bottom <= root.getHeight());
        return view;
    }

    /** A finger put down and lifted at the control's centre, through the window. */
    static void tap(Activity screen, int id) {
        tap(screen, screen.findViewById(id));
    }

    static void tap(Activity screen, View control) {
        drag(screen, shown(screen, control), 0, 0);
    }

    /** A tap on the input field's text box, then the text typed into it. */
    static void type(Activity screen, int id, String text) {
        PopHintInputView field = (PopHintInputView) shown(screen, id);
        tap(screen, field.getEditText());
        assertTrue(screen.getResources().getResourceEntryName(id) + " takes the focus", field.getEditText().hasFocus());
        field.getEditText().setText(text);
    }
}
