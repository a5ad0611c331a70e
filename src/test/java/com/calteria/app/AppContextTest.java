package com.calteria.app;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Becoming popular again lets the popular page greet the user as on a first visit. */
@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void resetStateClearsThePopularFirstVisitFlag() {
        Context context = RuntimeEnvironment.getApplication();
        // what the popular page writes on its first visit, and reads back
        PreferenceStore.setBoolean(context, "has_check_first_time_to_popular", Boolean.TRUE);
        AppContext.resetState();
        assertFalse(PreferenceStore.getBooleanOr(context, "has_check_first_time_to_popular", false));
    }
}
