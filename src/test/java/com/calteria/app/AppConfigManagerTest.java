package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.randomchat.CallSession;
import com.google.gson.Gson;
import com.melvalia.common.bean.RootUserSettingBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A change of the popular flag is saved with the user and announced to the screens as a FlagHolder. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {
    /**
     * The flag of each FlagHolder, in the order announced.
     */
    final List<Boolean> announced = new ArrayList<>();

    @Subscribe
    public void onPopularChanged(FlagHolder event) {
        announced.add(event.isEnabled());
    }

    @Before
    public void signIn() {
        new CallSession(7, 100);
        UserUtils.resetCaches();
        // Registered after the caches are reset, so only this test's changes are recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Without this, later tests' events would still reach this instance.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void becomingPopularIsSavedTurnsTheSupplySwitchOffAndIsAnnounced() {
        // The user has popular info, so the update changes that info.
        AppConfig2.getProfile().getUser().setVideoPopularInfo(new PopularStatus());
        UserUtils.saveUserSetting(new Gson().fromJson("{\"popular_video_setting\":{\"supply_popular_switch\":true}}",
                RootUserSettingBean.class));

        // The stored supply switch is true before this call and is expected to be false after it.
        AppConfigManager.updateSupplyPopularSwitch(true);

        assertTrue(AppConfigManager.isPopularUser());
        // With the profile cleared, isPopularUser can only answer from the stored user.
        AppConfig2.profile = null;
        assertTrue("kept with the stored user", AppConfigManager.isPopularUser());
        // With the cache cleared, the setting is read back from storage.
        UserUtils.userSetting = null;
        assertFalse(UserUtils.loadUserSetting().getPopularVideoSettingBean().isSupplyPopularSwitch());
        assertEquals(List.of(true), announced);
    }

    /** A user without popular info takes the server's from the settings, and the change is still announced. */
    @Test
    public void withoutPopularInfoTheSettingsInfoIsTaken() {
        // This user has no popular info after resetCaches, so the settings' popular_status is the
        // only source.
        AppConfigManager.saveSettings(new Gson().fromJson("{\"popular_status\":{\"is_popular\":true}}", AppSettings.class));

        AppConfigManager.updateSupplyPopularSwitch(false);

        assertTrue(AppConfigManager.isPopularUser());
        // The announcement carries the value passed in, false, even though the user counts as
        // popular.
        assertEquals(List.of(false), announced);
    }
}
