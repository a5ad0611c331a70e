package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.home.HomeActivity;
import com.android.randomchat.CallSession;
import com.google.gson.Gson;
import com.melvalia.common.activities.PartyGroupAudienceActivity;
import com.melvalia.common.activities.PartyGroupHostActivity;
import com.melvalia.common.party.view.VisitorPartyFloatView;
import com.melvalia.lovu.StartRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The party tab of the home's instant page: the server's parties, and a tap on one opening it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class PartyFragmentBaseTest {
    ActivityController<HomeActivity> home;

    @After
    public void close() {
        if (home != null) home.pause().stop().destroy();
        // no app setting is left for the next test
        UserUtils.setAppSetting(null, true);
    }

    @Test
    public void thePartyTabListsTheServersPartiesAndATapEntersOne() throws Exception {
        CallSession session = new CallSession(7, 100);
        User user = AppConfig2.getProfile().getUser();
        user.gender = "male";
        user.userMatchSetting = new Gson().fromJson("{\"vipConfig\":{},\"normalConfig\":{}}", UserMatchSetting.class);
        // Set with true. close sets it back to null so no later test inherits it.
        UserUtils.setAppSetting(UserUtils.createDefaultAppSetting(), true);
        // The token that the first tap's sign-in to party messaging asks for.
        session.answers.put("/api/user/rtm_token", "{\"code\":200,\"data\":{\"tokenInfo\":{\"token\":\"rt\",\"expiresIn\":600000}}}");
        // The first page of 30 holds two parties, ids 42 and 43.
        session.answers.put("/api/user/live?per_page=30&page=1",
                "{\"code\":200,\"list\":[{\"id\":42,\"channel\":\"p42\"},{\"id\":43,\"channel\":\"p43\"}]}");
        home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.PAGE_INSTANT, 0)).setup();
        session.idle();

        VideoFragment page = home.get().videoFragment;
        // Page 1 of the pager is the party tab. Showing it asks for the party list.
        page.presenter.mViewPager.setCurrentItem(1);
        // Waits for the list request, so its answer is in before the adapter is counted.
        session.take("/api/user/live?per_page=30&page=1");
        session.idle();
        PartyFragmentBase parties = page.partyFragment;
        assertEquals(2, parties.presenter.mRvParty.getAdapter().getItemCount());

        // the tap signs in to party messaging first; the next one opens the party
        VisitorPartyFloatView card = (VisitorPartyFloatView) parties.presenter.mRvParty.getLayoutManager().findViewByPosition(1);
        card.rootLayout.performClick();
        session.idle();
        card.rootLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PartyGroupAudienceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("43", opened.getStringExtra(PartyGroupAudienceActivity.EXTRA_ROOM_ID));
    }

    @Test
    public void theStartButtonCreatesAPartyAndOpensTheHostsRoomOnIt() throws Exception {
        CallSession session = new CallSession(7, 100);
        User user = AppConfig2.getProfile().getUser();
        user.gender = "male";
        user.userMatchSetting = new Gson().fromJson("{\"vipConfig\":{},\"normalConfig\":{}}", UserMatchSetting.class);
        UserUtils.setAppSetting(UserUtils.createDefaultAppSetting(), true);
        session.answers.put("/api/user/live/create",
                "{\"code\":200,\"data\":{\"channel\":\"p7\",\"tokenInfo\":{\"token\":\"rtc7\",\"expireTime\":900000}}}");
        home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.PAGE_INSTANT, 0)).setup();
        session.idle();

        VideoFragment page = home.get().videoFragment;
        page.presenter.mViewPager.setCurrentItem(1);
        session.idle();
        // The click asks the server to create a party. The host's room opens only once that answer
        // is in.
        page.partyFragment.presenter.mTvStartAParty.performClick();
        session.take("/api/user/live/create");
        session.idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PartyGroupHostActivity.class.getName(), opened.getComponent().getClassName());
        // The room gets its token and channel from the create answer, not from the list.
        assertEquals("rtc7", opened.getStringExtra("extra_unique_token"));
        assertEquals("p7", opened.getStringExtra("extra_roomid"));
    }
}
