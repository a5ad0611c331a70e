package com.melvalia.common.view.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.calteria.app.CountdownManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

/** The host's working bars of yesterday and today in the live preview. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostOnWorkViewTest {

    @Test
    public void aViewShownAgainMovesOnOneDayWhenTheDayEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        LiveHostOnWorkView view = new LiveHostOnWorkView(activity);
        content.addView(view);
        content.removeView(view);
        content.addView(view);
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTime(view.date);
        nextDay.add(Calendar.DATE, 1);

        CountdownManager.get2().startTimer(994, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(nextDay.getTime(), view.date);
    }
}
