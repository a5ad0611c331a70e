package com.android.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.cashout.CashOutActivity;
import com.android.cashout.apply.CashOutApplyActivity;
import com.calteria.app.R;
import com.calteria.app.User;
import com.melvalia.lovu.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import com.melvalia.lovu.SignIn;

/** The wallet of a signed-in user: the balance, and the way to a cash-out application. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Test
    public void showsTheBalanceAndLeadsToTheCashOutForm() {
        // Every request gets a 404, so the balance shown can only come from the signed-in user.
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        // what a successful sign-in writes: the tokens, the session with its user, the login flag
        User user = new User();
        // This balance is expected back as the text "250".
        user.setWalletBalance(250);
        SignIn.as(user);

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals("250", wallet.binding.mTvTotal.getText().toString());

        RecyclerView menu = wallet.binding.mRvWallet;
        // Without a measure and layout the RecyclerView creates no item views, and
        // findViewByPosition returns null. A 1000 by 2000 layout is tall enough for position 3.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 2000);
        // Position 3 is the row that opens CashOutActivity.
        menu.getLayoutManager().findViewByPosition(3).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CashOutActivity.class.getName(), next.getComponent().getClassName());

        CashOutActivity cashOut = Robolectric.buildActivity(CashOutActivity.class, next).setup().get();
        cashOut.findViewById(R.id.apply).performClick();
        // The started activity is read only after the main looper has run what the click queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CashOutApplyActivity.class.getName(),
                shadowOf(cashOut).getNextStartedActivity().getComponent().getClassName());
    }
}
