package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.rec.ChatActivity;

import com.calteria.app.GiftRankAdapter;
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
        RecyclerView rest = rank.presenter.mRvGiftRank;
        rest.measure(0, 0);
        rest.layout(0, 0, 1080, 1920);
        assertEquals("U4", ((GiftRankAdapter.RankHolder) rest.findViewHolderForAdapterPosition(0)).name.getText().toString());
        assertEquals("12", rank.presenter.mTvMyRank.getText().toString());
        assertEquals("340", rank.presenter.mTvMyCoin.getText().toString());

        // turned or brought back, the page keeps its one rank list
        controller.recreate();
        Answers.settle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftRankFragment).count());
    }

    /** A rank request that fails takes the spinner away. */
    @Test
    public void aFailedRankRequestHidesTheSpinner() {
        Backend.serve("/api/user/gift/rank", 500, "");
        SignIn.asMe("");
        ActivityController<RankActivity> controller = Robolectric.buildActivity(RankActivity.class).setup();
        Answers.settle();
        GiftRankFragment rank = (GiftRankFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftRankFragment).findFirst().get();
        assertEquals(View.GONE, rank.presenter.mProgressBar.getVisibility());
    }

    /** A row's tap opens the chat with that user, as the chat reads a ranking entry. */
    @Test
    public void aRowOpensTheChatWithItsUser() {
        Backend.serve(Collections.singletonMap("/api/user/gift/rank?type=earning&period=daily",
                "{\"code\":200,\"rank\":{\"items\":[{\"user\":{\"id\":8,\"username\":\"Ann\"},\"score\":9}]}}"));
        SignIn.asMe("");
        ActivityController<RankActivity> controller = Robolectric.buildActivity(RankActivity.class).setup();
        Answers.settle();
        GiftRankFragment rank = (GiftRankFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftRankFragment).findFirst().get();
        RecyclerView list = rank.presenter.mRvGiftRank;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent chat = shadowOf(controller.get()).getNextStartedActivity();
        ChatActivity opened = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertEquals(8, opened.partnerId);
        assertEquals("Ann", opened.binding.userName.getText().toString());
    }
}
