package com.melvalia.common.view.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.android.recharge.CoinRechargeActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.LoginSession;
import com.calteria.app.TempOfferEvent;
import com.calteria.app.TimeUtils;
import com.calteria.app.User;
import com.calteria.app.ValueHolder;
import com.melvalia.common.vip.coin.activity.CoinRechargeBActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The coin-sale badge: its style, its countdown and where a tap on it leads. */
@RunWith(RobolectricTestRunner.class)
public class DiscountViewTest {

    static void signIn(String gender) {
        User user = new User();
        user.setId(7);
        user.setGender(gender);
        LoginSession session = new LoginSession();
        session.setUser(user);
        AppConfig2.setProfile(session);
    }

    /** A tap within 400 ms of the last one is not taken. */
    static void idleForATap() {
        TimeUtils.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Leaves the shared state as a new run has it, for the next test. */
    @After
    public void tearDown() {
        TimeUtils.reset();
    }

    @Test
    public void theTempOfferSwitchesAShownBadgeAndTheCountdownFollowsItsStyle() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        DiscountView shown = new DiscountView(activity);
        activity.setContentView(shown);
        DiscountView offScreen = new DiscountView(activity);
        offScreen.setType(DiscountView.DiscountType.LIMITED);

        EventBus.getDefault().post(new TempOfferEvent());
        ValueHolder time = new ValueHolder();
        time.setValue("00:09:59");
        EventBus.getDefault().post(time);

        assertEquals(View.VISIBLE, shown.tempView.getVisibility());
        assertEquals(View.GONE, shown.normalView.getVisibility());
        assertEquals("00:09:59", shown.tempTimeText.getText().toString());
        assertEquals("", shown.timeText.getText().toString());
        // a badge not on screen keeps its style, and shows the time in it
        assertEquals(View.VISIBLE, offScreen.limitedView.getVisibility());
        assertEquals("00:09:59", offScreen.timeText.getText().toString());
        EventBus.getDefault().unregister(offScreen);
        screen.pause().stop().destroy();
    }

    @Test
    public void aBadgeTakenOffTheScreenAndPutBackStillCountsDown() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        DiscountView badge = new DiscountView(activity);
        badge.setType(DiscountView.DiscountType.LIMITED);
        activity.setContentView(badge);
        activity.setContentView(new View(activity));
        activity.setContentView(badge);

        ValueHolder time = new ValueHolder();
        time.setValue("00:05:00");
        EventBus.getDefault().post(time);

        assertEquals("00:05:00", badge.timeText.getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void aTapOpensTheRechargeScreenOfTheUsersGender() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        DiscountView view = new DiscountView(activity);
        view.setEntrance("entrance_coin_sale_video_fragment");

        signIn("male");
        idleForATap();
        view.rootView.performClick();
        assertEquals(CoinRechargeBActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("female");
        idleForATap();
        view.rootView.performClick();
        assertEquals(CoinRechargeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().unregister(view);
        screen.pause().stop().destroy();
    }
}
