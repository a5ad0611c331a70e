package com.android.giving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.AppConfig2;
import com.calteria.app.LoginSession;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import com.melvalia.lovu.SignIn;

/** The sent-gifts screen lists the gifts the server records as given by the user, or says there are none. */
@RunWith(RobolectricTestRunner.class)
public class GivingActivityTest {
    /** Retrofit answers on its own thread off the device: waits until the fragment has shown it. */
    static void awaitAnswer(BooleanSupplier shown) throws InterruptedException {
        // The test fails if the fragment never shows the answer.
        assertTrue(Answers.until(shown));
    }

    @Test
    public void listsTheGiftsTheServerRecordsAsSent() throws InterruptedException {
        // Only the first page of given gifts is answered; any other path gets a 404.
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // startsWith lets any further query parameters through.
                if (request.getPath().startsWith("/api/user/gift/logs?type=giving&page=1")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":["
                            + "{\"giftName\":\"Rose\",\"count\":3,\"coins\":30,\"receiverName\":\"Ann\",\"createdAt\":1600000000},"
                            + "{\"giftName\":\"Crown\",\"count\":1,\"coins\":500,\"receiverName\":\"Bo\",\"createdAt\":1600000100}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        SignIn.as("{\"id\":42,\"wallet_balance\":350}");

        GivingActivity activity = Robolectric.buildActivity(GivingActivity.class).setup().get();
        // Waits on the adapter having rows rather than on a fixed delay.
        awaitAnswer(() -> activity.givingFragment.adapter.getItemCount() > 0);

        RecyclerView list = activity.givingFragment.getView().findViewById(R.id.rv_record);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Lays out the list so view holders exist for both positions.
        list.layout(0, 0, 1080, 1920);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gift_name);
        // On the second row tv_second holds the receiver, Bo.
        TextView receiver = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_second);
        assertEquals("Rose", first.getText().toString());
        assertEquals("Bo", receiver.getText().toString());
    }

    @Test
    public void withNoGiftsSentItSaysSo() throws InterruptedException {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/user/gift/logs?type=giving&page=1")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":[]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Signs in by hand with only an access token, user 42 and the login flag.
        AppConfig2.setProfile(new Gson().fromJson("{\"access_token\":\"t\",\"user\":{\"id\":42}}", LoginSession.class));
        UserUtils.setLoginFlag(RuntimeEnvironment.getApplication(), true);

        GivingActivity activity = Robolectric.buildActivity(GivingActivity.class).setup().get();
        String empty = activity.getString(R.string.you_haven_t_send_a_gift_yet);
        ArrayList<View> shown = new ArrayList<>();
        awaitAnswer(() -> {
            activity.getWindow().getDecorView().findViewsWithText(shown, empty, View.FIND_VIEWS_WITH_TEXT);
            // isShown needs the view and all its ancestors to be visible, so a found but hidden
            // empty text does not pass.
            return !shown.isEmpty() && shown.get(0).isShown();
        });
    }
}
