package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calteria.app.AlarmPrefs;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/** An update the server announces: the normal one may be put off, a forced one closes the app unless taken. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class VersionUpdateActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** The version check as the app runs it, with the server announcing the given update; the screen it opens. */
    VersionUpdateActivity announce(boolean forced) {
        // The version code is one above the running build's, so the announced update is newer than
        // what is installed.
        Backend.serve(Collections.singletonMap("/api/user/getUserVersionUpgrade", "{\"code\":200,\"data\":{\"version_code\":"
                + (AppContext.getVersionCode() + 1) + ",\"version_name\":\"9.9\",\"force_update\":" + forced
                + ",\"update_notes\":[\"Faster\"]}}"));
        SignIn.asMe("");
        // Any stored check result for this build is removed and the last check time set to 0, so
        // the check asks the server now.
        PreferenceStore.remove2("pref_key_verison_check_bean" + AppContext.getVersionCode());
        AlarmPrefs.setVersionCheckTime(0);
        AppConfigManager.checkVersionUpdate();
        // Waits for the server's answer to be handled before reading which activity was started.
        Answers.settle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        // The version check itself must have opened the update screen.
        assertEquals(VersionUpdateActivity.class.getName(), shown.getComponent().getClassName());
        return Robolectric.buildActivity(VersionUpdateActivity.class, shown).setup().get();
    }

    @Test
    public void aNormalUpdateShowsTheVersionAndCanBePutOff() {
        VersionUpdateActivity screen = announce(false);
        // The name shows with a V before it: 9.9 becomes V9.9.
        assertEquals("V9.9", screen.binding.versionCode.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.normalGradeHeader.getVisibility());
        // One item for the one update note.
        assertEquals(1, screen.binding.recycleView.getAdapter().getItemCount());
        // A moment on the screen before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBePutOffBackClosesTheAppAndUpgradeOpensTheStore() {
        // A plain activity beneath the update screen, standing for the rest of the app.
        Activity below = Robolectric.buildActivity(Activity.class).setup().get();
        VersionUpdateActivity screen = announce(true);
        assertEquals("V9.9", screen.binding.significantVersionName.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.forceGradeHeader.getVisibility());
        // A forced update offers no cancel button.
        assertEquals(View.GONE, screen.binding.cancel.getVisibility());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Back on a forced update must finish the activity below as well.
        assertTrue(below.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.findViewById(R.id.force_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string is the failure message; the store link must end with this app's package
        // name.
        assertTrue(store.getDataString(), store.getDataString().endsWith(AppContext.getPackageName()));
    }
}
