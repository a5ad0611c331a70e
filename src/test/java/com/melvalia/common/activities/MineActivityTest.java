package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.account2.BoundEmailActivity;
import com.android.password.ModifyPasswordActivity;
import com.android.wholikeme.WhoLikeMeActivity;
import com.calteria.app.AppContext;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.AppConfigManager;
import com.calteria.app.MatchRepository;
import com.calteria.app.MineFragment;
import com.calteria.app.NotificationSetting;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;
import com.melvalia.common.bindviews.fragmentviews.MineViews;
import com.melvalia.common.vip.coin.activity.CoinRechargeBActivity;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The ME tab: the user's card and counts, the rows that open other screens, the notification switches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class MineActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    MockWebServer server;
    ActivityController<MineActivity> controller;
    MineActivity screen;

    /** The tab leaves as the app closes it: its fragment stops listening to the shared VIP and event buses. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }
    MineViews views;

    /** Signs in as a login leaves it (profile, tokens, flag) with the given email, and opens the ME tab. */
    void open(String email) {
        open(email, "male", "");
    }

    void open(String email, String gender, String fields) {
        server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                int following = path.endsWith("type=1") ? 12 : 30;
                return new MockResponse().setBody(path.startsWith("/api/user/followInterface")
                        ? "{\"code\":200,\"data\":[],\"extras\":{\"statistics\":{\"followingCount\":" + following + "}}}"
                        : "{\"code\":200,\"data\":{\"notification_message\":0}}");
            }
        });
        UserUtils.saveNeedSetPwd(app, "need");
        SignIn.as(new Gson().fromJson("{\"id\":7,\"username\":\"Me\",\"gender\":\"" + gender + "\",\"picture\":\"me.jpg\"," + fields
                + (email == null ? "" : "\"email\":\"" + email + "\",") + "\"matchUseCount\":{\"matchCount\":1},"
                + "\"userMatchSetting\":{\"vipConfig\":{\"card_base\":9},\"normalConfig\":{\"card_base\":3}}}", User.class));
        controller = Robolectric.buildActivity(MineActivity.class).setup();
        screen = controller.get();
        Answers.settle();
        MineFragment mine = (MineFragment) screen.getSupportFragmentManager().findFragmentByTag("MineFragment");
        views = mine.presenter;
    }

    /** Taps a row of the ME tab and returns the screen it opened, if any. */
    Intent tap(int id) {
        // a tap counts only 400 ms after the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsTheUserWithFollowingAndFansCounts() {
        open("me@x.io");
        assertEquals("Me", views.mTvName.getText().toString());
        assertEquals("12", views.mTvFollowCount.getText().toString());
        assertEquals("30", views.mTvFansCount.getText().toString());
    }

    @Test
    public void newFansShowABadgeUntilTheFansListIsSeen() {
        PreferenceStore.setInt(app, PreferenceStore.KEY_FANS_COUNT, 25);
        open("me@x.io");
        assertEquals(View.VISIBLE, views.mTvFansNewCount.getVisibility());
        assertEquals(app.getString(R.string.more_num, 5), views.mTvFansNewCount.getText().toString());
        Intent fans = tap(R.id.tab_fans);
        Robolectric.buildActivity(FollowOrFansActivity.class, fans).setup();
        Answers.settle();
        controller.pause().stop().destroy();
        open("me@x.io");
        assertEquals(View.GONE, views.mTvFansNewCount.getVisibility());
    }

    /** In the Christmas theme the popular-video and random-video rows each show their own icon. */
    @Test
    public void theChristmasThemeGivesEachVideoRowItsIcon() {
        PreferenceStore.setString(app, "app_setting_datas", "{\"app_theme\":1}");
        open("me@x.io");
        assertEquals(R.drawable.my_com_icon_pop_vid_christmas, shadowOf(views.mIvMyComIconPopu.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.my_com_icon_ran_vid_christmas, shadowOf(views.mIvMyComIconVid.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowsOpenTheirScreens() {
        open("me@x.io");
        shadowOf(app).clearNextStartedActivities();
        Intent following = tap(R.id.tab_following);
        assertEquals(FollowOrFansActivity.class.getName(), following.getComponent().getClassName());
        assertFalse(following.getBooleanExtra(FollowOrFansActivity.EXTRA_IS_FANS, true));
        assertTrue(tap(R.id.tab_fans).getBooleanExtra(FollowOrFansActivity.EXTRA_IS_FANS, false));
        assertEquals(WhoLikeMeActivity.class.getName(), tap(R.id.tab_who_like_me).getComponent().getClassName());
        assertEquals(BoundEmailActivity.class.getName(), tap(R.id.bind_count_layout).getComponent().getClassName());
        Intent password = tap(R.id.change_psw_layout);
        assertEquals(ModifyPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals(0, password.getIntExtra(ModifyPasswordActivity.EXTRA_CODE_TYPE, -1));
        assertEquals(CoinRechargeBActivity.class.getName(), tap(R.id.coins_layout).getComponent().getClassName());
        assertEquals(AppContext.getUserAgreementUrl(), tap(R.id.user_agreement_layout).getDataString());
        assertEquals(AppContext.getPrivacyPolicyUrl(), tap(R.id.privacy_protocol_layout).getDataString());
    }

    @Test
    public void aWomansDetailCardShowsHerRatesAndLeadsToBecomingPopular() {
        open("me@x.io", "female", "\"commissions\":{\"random_video\":\"0.3\",\"random_voice\":\"0.2\",\"popular_video\":\"0.5\","
                + "\"gift\":\"0.4\"},\"level_info\":{},");
        assertEquals(View.VISIBLE, views.rootDetail.getVisibility());
        assertEquals(app.getString(R.string.coins_per_min, "30"), views.ratioRanVid.getText().toString());
        assertEquals(app.getString(R.string.coins_per_min, "50"), views.ratioPopVid.getText().toString());
        shadowOf(app).clearNextStartedActivities();
        assertEquals(BePopularActivity.class.getName(), tap(R.id.root_detail).getComponent().getClassName());
    }

    /** Turning the super-like message tip off asks first: cancel keeps it on, confirm stores it off. */
    @Test
    public void theSuperLikeTipIsTurnedOffOnlyWhenConfirmed() {
        PreferenceStore.setBoolean(app, "superlike_message_tip", true);
        open("me@x.io");
        tap(R.id.superlike_send_message_tip_layout);
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertTrue(views.superlikeMessageTip.isChecked());
        assertTrue(PreferenceStore.getBooleanOr(app, "superlike_message_tip", false));

        tap(R.id.superlike_send_message_tip_layout);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(views.superlikeMessageTip.isChecked());
        assertFalse(PreferenceStore.getBooleanOr(app, "superlike_message_tip", true));
        assertFalse("asked once", ShadowDialog.getLatestDialog().isShowing());

        // the tab shows the stored choice without asking again
        controller.pause().stop().destroy();
        open("me@x.io");
        assertFalse(views.superlikeMessageTip.isChecked());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changePasswordWithoutAnEmailAsksToBindOne() {
        open(null);
        shadowOf(app).clearNextStartedActivities();
        assertNull(tap(R.id.change_psw_layout));
        assertEquals(app.getString(R.string.text_please_bind_email_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSwitchTurnedOffIsStoredAndSentToTheServerOnBack() throws InterruptedException {
        NotificationSetting all = new Gson().fromJson("{\"notification_message\":1,\"notification_match\":1,"
                + "\"super_like_notification\":1,\"like_me_notification\":1,\"send_super_like_message\":1}", NotificationSetting.class);
        AppConfigManager.saveNotificationSetting(all);
        for (String key : new String[]{"notification_message", "notification_match", "super_like_notification",
                "like_me_notification", "superlike_message_tip"}) {
            PreferenceStore.setBoolean(app, key, true);
        }
        open("me@x.io");
        assertTrue(views.messageSwitch.isChecked());
        // the user slides the switch itself
        views.messageSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(views.messageSwitch.isChecked());
        assertFalse(PreferenceStore.getBooleanOr(app, "notification_message", true));

        screen.onBackPressed();
        String sent = Answers.take(server, "/api/user/update_notification_setting").getBody().readUtf8();
        Answers.settle();
        assertTrue(sent, sent.contains("notification_message=0") && sent.contains("notification_match=1"));
        assertTrue(screen.isFinishing());
    }

    /** Settings loaded from the server afresh (here: messages off) show on the open tab's switches. */
    @Test
    public void notificationSettingsLoadedFromTheServerShowOnTheSwitches() {
        PreferenceStore.setBoolean(app, "notification_message", true);
        open("me@x.io");
        assertTrue(views.messageSwitch.isChecked());

        MatchRepository.fetchVipConfig(true);
        Answers.until(() -> !PreferenceStore.getBooleanOr(app, "notification_message", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(views.messageSwitch.isChecked());
    }

    /** Coming back from who likes me, opened from the tab, is counted as the tab's return from it. */
    @Test
    public void returningFromWhoLikesMeIsCountedByTheTab() {
        open("me@x.io");
        shadowOf(app).clearNextStartedActivities();
        Intent whoLikesMe = tap(R.id.tab_who_like_me);
        ShadowLog.clear();
        shadowOf(screen).receiveResult(whoLikesMe, android.app.Activity.RESULT_OK, null);
        assertTrue(ShadowLog.getLogsForTag("TCAgent").stream().anyMatch(l -> l.msg.startsWith("event me_who_likes_me_back")));
    }

    /** The picture's audit state, when saved, shows on the open tab: under review, then rejected, then approved. */
    @Test
    public void theSavedPictureAuditStateShowsOnTheAvatar() {
        open("me@x.io");
        UserUtils.setSwitchState(2);
        assertEquals(View.VISIBLE, views.ivState.getVisibility());
        assertEquals(app.getString(R.string.your_avatar_is_under_review), views.tvRemainCount.getText().toString());
        UserUtils.setSwitchState(0);
        assertEquals(app.getString(R.string.your_avatar_has_not_been_approved), views.tvRemainCount.getText().toString());
        UserUtils.setSwitchState(1);
        assertEquals(View.GONE, views.ivState.getVisibility());
    }
}
