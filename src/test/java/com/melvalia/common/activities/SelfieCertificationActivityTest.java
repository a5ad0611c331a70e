package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.calteria.app.R;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** The selfie for the popular application: a photo taken with the camera goes back to the form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class SelfieCertificationActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the screen from an intent that carries a photo URL and the first certified-photo
     * request code, then taps take_photo so the camera intent is the next started activity.
     */
    SelfieCertificationActivity open() throws ReflectiveOperationException {
        // the file provider keeps the folders of the first test that used it; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is opened up here and read with a null instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Backend.serve(Collections.emptyMap());
        SignIn.asMe("");
        // Granted before the screen is built; the tests expect the tap to start the camera
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, SelfieCertificationActivity.class)
                .putExtra(SelfieCertificationActivity.EXTRA_CONST_URL, "http://files/e1.jpg")
                .putExtra(SelfieCertificationActivity.EXTRA_REQUEST_CODE, ApplyPopularActivity.REQUEST_CERTIFIED_PHOTO1);
        SelfieCertificationActivity screen = Robolectric.buildActivity(SelfieCertificationActivity.class, intent).setup().get();
        // Lets the screen's startup work run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.findViewById(R.id.take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aPhotoTakenGoesBackToTheForm() throws Exception {
        SelfieCertificationActivity screen = open();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Stands in for the camera by writing three bytes into the file the screen handed out, so
        // the file is not empty.
        try (FileOutputStream out = new FileOutputStream(screen.photoFile)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Null data, as the camera returns when it writes to the EXTRA_OUTPUT file instead.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The URI handed back to the form must be the same one the camera was told to write to.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                shadow.getResultIntent().getParcelableExtra(SelfieCertificationActivity.EXTRA_CONST_URI));
    }

    @Test
    public void aCancelledPhotoLeavesTheScreenOpenAndBackReturnsNothing() throws Exception {
        SelfieCertificationActivity screen = open();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertNotNull(camera);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled camera must leave the selfie screen up so the user can try again.
        assertTrue(!screen.isFinishing());
        screen.onBackPressed();
        // Back after a cancel reports RESULT_CANCELED, so the form gets no photo.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
