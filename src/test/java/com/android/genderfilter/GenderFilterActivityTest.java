package com.android.genderfilter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calteria.app.CoinPurchaseLauncher;
import com.melvalia.common.bindviews.activityviews.GenderFilterViews;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The gender filter is a VIP feature: without VIP a pick goes to the purchase screen and changes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class GenderFilterActivityTest {
    @Test
    public void withoutVipAPickOpensThePurchaseAndKeepsTheFilter() {
        // Opened with both genders selected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenderFilterActivity.class)
                .putExtra(GenderFilterActivity.EXTRA_SELECTED_KEY, "both");
        GenderFilterActivity screen = Robolectric.buildActivity(GenderFilterActivity.class, intent).setup().get();
        // Runs the posted work so the list rows exist.
        shadowOf(Looper.getMainLooper()).idle();
        // The third row is the girls-only choice, the one that needs VIP.
        TextView girls = (TextView) ((GenderFilterViews) screen.binding).mRvGenderFilter.getChildAt(2);
        assertEquals("Girls", girls.getText().toString());
        ((GenderFilterViews) screen.binding).mRvGenderFilter.getChildAt(2).performClick();

        ShadowActivity.IntentForResult purchase = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(412, purchase.requestCode);
        assertEquals(CoinPurchaseLauncher.createIntent(screen, "entrance_video_gender").getComponent(), purchase.intent.getComponent());
        // Leaving still answers RESULT_OK, but with the unchanged "both" selection.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("both", shadowOf(screen).getResultIntent().getStringExtra("key_gender"));
    }
}
