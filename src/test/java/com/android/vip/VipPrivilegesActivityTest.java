package com.android.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.vip.combo.VipComboActivity;
import com.calteria.app.R;
import com.calteria.app.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import com.melvalia.lovu.SignIn;

/** The VIP card follows the backend's VIP flag and expiry. */
@RunWith(RobolectricTestRunner.class)
public class VipPrivilegesActivityTest {
    static void signIn(int vip, long expirySeconds) {
        SignIn.as("{\"id\":42,\"nickname\":\"Kim\",\"vip\":" + vip + ",\"vip_expired_at\":" + expirySeconds + "}");
    }

    @Test
    public void aVipSeesTheDaysLeftAndTheRenewEntry() {
        // Two and a half days left count as three.
        signIn(1, System.currentTimeMillis() / 1000 + 60 * 60 * 60);
        VipPrivilegesActivity activity = Robolectric.buildActivity(VipPrivilegesActivity.class).setup().get();

        assertEquals(activity.getString(R.string.text_vip_valid_days, 3), activity.binding.mTvValidDay.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.mTvReNew.getVisibility());
        assertEquals(View.GONE, activity.binding.mTvBecomeVip.getVisibility());
    }

    @Test
    public void aNonVipIsOfferedMembershipWhichOpensThePurchaseScreen() {
        signIn(0, 0);
        VipPrivilegesActivity activity = Robolectric.buildActivity(VipPrivilegesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TimeUtils.reset();

        assertEquals(View.GONE, activity.binding.mLlValid.getVisibility());
        activity.binding.mTvBecomeVip.performClick();
        // lets ButterKnife take clicks again (its debounce is shared by every screen)
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(VipComboActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
