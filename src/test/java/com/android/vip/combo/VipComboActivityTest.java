package com.android.vip.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.calteria.app.CoinBannerFragment;
import com.calteria.app.CoinManager;
import com.calteria.app.R;
import com.calteria.app.TimeUtils;
import com.melvalia.lovu.CoinStore;
import com.melvalia.lovu.StartRun;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Subscribing to VIP with no store present leaves the user unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class VipComboActivityTest {
    /**
     * Both tests serve this same product list before signing in.
     */
    static final String PRODUCTS = CoinStore.packages("\"coins_100\"", "",
            CoinStore.COINS_100, CoinStore.MONTHLY_VIP);

    @Test
    public void subscribingWithNoStoreLeavesTheUserUnpaidAndShowsTheFailure() throws JSONException, InterruptedException {
        CoinStore.serve(PRODUCTS);
        CoinStore.signIn("{\"id\":42,\"vip\":0}");

        VipComboActivity activity = Robolectric.buildActivity(VipComboActivity.class).setup().get();
        // The offer below answers the product query the activity sends while it is set up, so that
        // query has to be awaited first.
        CoinStore.awaitProductQuery();
        // The store's product answer: the monthly subscription.
        CoinStore.offer("subs", "9.99", "monthly_vip");
        CoinStore.answer();
        // One second on the main looper lets the answer reach the list, which then holds just the
        // one offered subscription.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, activity.binding.mRvVip.getAdapter().getItemCount());
        // Toasts are cleared so that the toast read below can only come from the click.
        ShadowToast.reset();
        TimeUtils.reset();

        activity.findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // With no store present, the click ends in the disconnection message and records no
        // purchase.
        assertEquals(activity.getString(R.string.text_gp_connection_disconnection), ShadowToast.getTextOfLatestToast());
        assertFalse(CoinManager.getInstance().isVip());
        assertTrue(CoinManager.getInstance().getPurchases().isEmpty());
    }

    /** The banner a page of the VIP pager shows, by the tag its pager adapter gives it. */
    static String bannerTitle(VipComboActivity activity, int page) {
        // "android:switcher:<pager id>:<position>" is the tag a FragmentPagerAdapter gives each
        // page's fragment.
        CoinBannerFragment banner = (CoinBannerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_vip + ":" + page);
        return ((TextView) banner.getView().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void thePrivilegeBannersShowAndTurn() throws JSONException, InterruptedException {
        CoinStore.serve(PRODUCTS);
        CoinStore.signIn("{\"id\":42,\"vip\":0}");

        VipComboActivity activity = Robolectric.buildActivity(VipComboActivity.class).setup().get();
        CoinStore.awaitProductQuery();
        // Page 0 is shown as soon as setup ends.
        assertEquals(activity.getString(R.string.text_find_back_the_person_you_missed_now), bannerTitle(activity, 0));

        // The banner timer turns to the next privilege.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VipComboActivity.PAGE_DELAY_MS + 1000));
        // One second past the delay is enough for exactly one turn, to page 1.
        assertEquals(1, activity.binding.mVpVip.getCurrentItem());
        assertEquals(activity.getString(R.string.text_get_more_opportunities_start_mysterious_matching_now), bannerTitle(activity, 1));
    }
}
