package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Becoming popular: the offer with the commissions the server gives, and where each audit status leads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class BePopularActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheCommissionsAndApplyOpensTheForm() {
        Backend.serve(Collections.emptyMap());
        // The values come as strings of whole hundredths; the shown text divides them by 100.
        SignIn.asMe(",\"commissions\":{\"random_video\":\"1500\",\"random_voice\":\"800\",\"gift\":\"5000\","
                + "\"max_commission\":{\"chat\":\"7000\",\"gift\":\"9000\"}}");
        BePopularActivity screen = Robolectric.buildActivity(BePopularActivity.class,
                new Intent(app, BePopularActivity.class).putExtra(BePopularActivity.ENTRANCE_KEY, "mine_detail")).setup().get();
        // 1500 becomes "15" coins per minute and 800 becomes "8".
        assertEquals(app.getString(R.string.coins_per_min_commission, "15"), screen.binding.randomVideoCost.getText().toString());
        assertEquals(app.getString(R.string.coins_per_min_commission, "8"), screen.binding.randomVoiceCost.getText().toString());
        // The gift's 5000 shows as 50 percent; the maxima 7000 and 9000 show as 70 and 90.
        assertEquals(app.getString(R.string.percentage_num, "50"), screen.binding.giftCost.getText().toString());
        assertEquals(app.getString(R.string.max_commission_tips, "70", "90"), screen.binding.maxCommissionTips.getText().toString());

        screen.findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplyPopularActivity.class.getName(), form.getComponent().getClassName());
        // The default of 0 makes sure -1 was put in the intent, not assumed.
        assertEquals(-1, form.getIntExtra(ApplyPopularActivity.EXTRA_AUDIT_STATUS, 0));
        // The entrance given to the offer is passed on to the form unchanged.
        assertEquals("mine_detail", form.getStringExtra(ApplyPopularActivity.EXTRA_ENTRANCE));
    }

    @Test
    public void withoutCommissionsTheOfferCloses() {
        Backend.serve(Collections.emptyMap());
        SignIn.asMe("");
        // A profile without commissions closes the offer, even with no entrance extra.
        assertTrue(Robolectric.buildActivity(BePopularActivity.class).setup().get().isFinishing());
    }

    /** The ME tab's detail card and the apply page's reapply go through this routing. */
    @Test
    public void eachAuditStatusLeadsToItsPage() {
        // Cleared so that status 2 routes to the failed page rather than the offer.
        PreferenceStore.remove2("apply_popular_result_read");
        Backend.serve(Collections.emptyMap());
        SignIn.asMe(",\"video_popular_info\":{\"audit_status\":2}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BePopularActivity.launchWithStatus(from, "e");
        Intent failed = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplyPopularActivity.class.getName(), failed.getComponent().getClassName());
        // The default of -1 makes sure the status 2 came from the profile.
        assertEquals(2, failed.getIntExtra(ApplyPopularActivity.EXTRA_AUDIT_STATUS, -1));

        // Once the failed result has been read, status 2 leads to the offer instead.
        PreferenceStore.setBoolean(app, "apply_popular_result_read", true);
        BePopularActivity.launchWithStatus(from, "e");
        assertEquals(BePopularActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Backend.serve(Collections.emptyMap());
        SignIn.asMe(",\"video_popular_info\":{\"audit_status\":1}");
        BePopularActivity.launchWithStatus(from, "e");
        // Status 1 starts nothing and only says the user is already popular.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.you_are_popular), ShadowToast.getTextOfLatestToast());

        Backend.serve(Collections.emptyMap());
        // A profile with no popular info leads to the offer.
        SignIn.asMe("");
        BePopularActivity.launchWithStatus(from, "e");
        assertEquals(BePopularActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
