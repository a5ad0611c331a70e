package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;

import com.calteria.app.GiftRankFragment;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The gift rank: the server's top three on the podium, the rest listed below, and my own place. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class RankActivityTest {
    @Test
    public void showsThePodiumTheRestAndMyRank() {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            items.append(i > 1 ? "," : "").append("{\"user\":{\"id\":").append(i).append(",\"username\":\"U").append(i)
                    .append("\"},\"score\":").append(100 - i).append("}");
        }
        Backend.serve(Collections.singletonMap("/api/user/gift/rank?type=earning&period=daily",
                "{\"code\":200,\"rank\":{\"items\":[" + items + "],\"my_rank\":{\"rank\":12,\"coins\":340}}}"));
        SignIn.asMe("");
        ActivityController<RankActivity> controller = Robolectric.buildActivity(RankActivity.class).setup();
        Answers.settle();
        GiftRankFragment rank = (GiftRankFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftRankFragment).findFirst().get();
        assertEquals(3, rank.topThreeAdapter.getCount());
        assertEquals(2, rank.giftRankAdapter.getItemCount());
        assertEquals("12", rank.presenter.mTvMyRank.getText().toString());
        assertEquals("340", rank.presenter.mTvMyCoin.getText().toString());

        // turned or brought back, the page keeps its one rank list
        controller.recreate();
        Answers.settle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftRankFragment).count());
    }
}
