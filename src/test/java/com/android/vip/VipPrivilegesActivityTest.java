package com.android.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vip.combo.VipComboActivity;
import com.calteria.app.ApiClient;
import com.calteria.app.ChatPrivilege;
import com.calteria.app.CoinManager;
import com.calteria.app.InstantMatchPrivilege;
import com.calteria.app.R;
import com.calteria.app.TimeUtils;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.CoinStore;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The VIP card follows the backend's VIP flag and expiry. */
@RunWith(RobolectricTestRunner.class)
public class VipPrivilegesActivityTest {
    /** The store's payment state in the server's answer to the subscription check, and the checks answered. */
    volatile int paymentState;
    /**
     * The dispatcher runs on the server's thread and the test thread reads and writes these, hence
     * volatile.
     */
    volatile int checks;

    /**
     * The server answers the subscription check with the store's payment state, expiring in two
     * and a half days. The privilege cards' waves animate without end: frames wait for the clock,
     * or idling the looper would never end.
     */
    @Before
    public void serveAndPauseFrames() {
        // 60 * 60 * 60 * 1000 = 216 000 000 ms = 60 h, two and a half days; the server sends it as
        // a string.
        long expiryMillis = System.currentTimeMillis() + 60 * 60 * 60 * 1000L;
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/api/user/v1/subscription")) {
                    return new MockResponse().setBody("{}");
                }
                checks++;
                return new MockResponse().setBody("{\"code\":200,\"data\":{\"paymentState\":" + paymentState + ",\"expiryTimeMillis\":\"" + expiryMillis + "\"}}");
            }
        });
        // With frames paused, animation frames run only as idleFor moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    static void signIn(int vip, long expirySeconds) {
        // vip_expired_at is in seconds, which is why callers divide the current millis by 1000.
        CoinStore.signIn("{\"id\":42,\"nickname\":\"Kim\",\"vip\":" + vip + ",\"vip_expired_at\":" + expirySeconds
                + ",\"userMatchSetting\":{\"vipConfig\":{},\"normalConfig\":{}}}");
    }

    @Test
    public void aVipSeesTheDaysLeftAndTheRenewEntry() {
        // Two and a half days left count as three.
        signIn(1, System.currentTimeMillis() / 1000 + 60 * 60 * 60);
        VipPrivilegesActivity activity = Robolectric.buildActivity(VipPrivilegesActivity.class).setup().get();

        // 60 h rounds up to 3 days.
        assertEquals(activity.getString(R.string.text_vip_valid_days, 3), activity.binding.mTvValidDay.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.mTvReNew.getVisibility());
        assertEquals(View.GONE, activity.binding.mTvBecomeVip.getVisibility());
    }

    @Test
    public void aNonVipIsOfferedMembershipWhichOpensThePurchaseScreen() {
        signIn(0, 0);
        VipPrivilegesActivity activity = Robolectric.buildActivity(VipPrivilegesActivity.class).setup().get();
        // A second of looper time lets the screen's posted start work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TimeUtils.reset();

        assertEquals(View.GONE, activity.binding.mLlValid.getVisibility());
        activity.binding.mTvBecomeVip.performClick();
        // lets ButterKnife take clicks again (its debounce is shared by every screen); frames run by the clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(VipComboActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaidSubscriptionShowsTheDaysLeftAndAPendingOneDoesNot() throws JSONException, InterruptedException {
        signIn(0, 0);
        ActivityController<VipPrivilegesActivity> screen = Robolectric.buildActivity(VipPrivilegesActivity.class).setup();
        // A monthly subscription product at 9.99 is put on offer before the purchase.
        CoinStore.offer("subs", "9.99", "monthly_vip");

        // The store reports the subscription bought, its payment pending (state 0).
        CoinStore.paid("monthly_vip", "o1", "tok1");
        // Waits for exactly one check and no OkHttp call still running, so the answer has been
        // handled.
        assertTrue(framesUntil(() -> checks == 1 && ((OkHttpClient) ApiClient.getInstance().callFactory()).dispatcher().runningCallsCount() == 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Pausing and resuming makes the screen read the VIP state afresh.
        screen.pause().resume();
        assertEquals(View.VISIBLE, screen.get().binding.mTvBecomeVip.getVisibility());
        assertEquals(View.GONE, screen.get().binding.mLlValid.getVisibility());

        // Then a subscription paid (state 1): two and a half days left count as three.
        paymentState = 1;
        CoinStore.paid("monthly_vip", "o2", "tok2");
        // The paid state is handled asynchronously, so this waits until CoinManager reports VIP.
        assertTrue(framesUntil(() -> CoinManager.getInstance().isVip()));
        screen.pause().resume();
        assertEquals(screen.get().getString(R.string.text_vip_valid_days, 3), screen.get().binding.mTvValidDay.getText().toString());
        assertEquals(View.GONE, screen.get().binding.mTvBecomeVip.getVisibility());
    }

    /** Waits in real time (10 s at most) for the condition, running the screen's frames by the clock meanwhile. */
    static boolean framesUntil(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 100 ms, so 10 s at most.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // The sleep gives network threads real time, and idleFor moves the looper's clock by
            // the same amount.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    @Test
    public void thePrivilegesListShowsThePrivilegeCards() {
        signIn(1, System.currentTimeMillis() / 1000 + 60 * 60 * 60);
        VipPrivilegesActivity activity = Robolectric.buildActivity(VipPrivilegesActivity.class).setup().get();

        RecyclerView list = activity.binding.mRv;
        // A 1080 x 1920 layout makes the list lay out its children so that they can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        // The main list in its own order: chat, then instant match.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(list.getChildAt(0).getId()) instanceof ChatPrivilege);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(list.getChildAt(1).getId()) instanceof InstantMatchPrivilege);
    }
}
