package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.calteria.app.AppSetting;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/** Applying to become popular: the form filled from the profile, the photos, the submission and the audit states. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRun.PlayServicesPresent.class, ApplyPopularActivityTest.OneFace.class})
public class ApplyPopularActivityTest {
    /** The device's face detector finds a face in each picture. */
    @Implements(FaceDetector.class)
    public static class OneFace {
        @Implementation
        protected void __constructor__(int width, int height, int maxFaces) {
        }

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            return 1;
        }
    }

    final Application app = RuntimeEnvironment.getApplication();

    ApplyPopularActivity open(int status) {
        Intent intent = new Intent(app, ApplyPopularActivity.class);
        intent.putExtra(ApplyPopularActivity.EXTRA_AUDIT_STATUS, status).putExtra(ApplyPopularActivity.EXTRA_ENTRANCE, "mine_detail");
        return Robolectric.buildActivity(ApplyPopularActivity.class, intent).setup().get();
    }

    File picture(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The selfie screen the row opened answers with a photo, which is uploaded. */
    void selfie(ApplyPopularActivity screen, int row, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent selfie = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelfieCertificationActivity.class.getName(), selfie.getComponent().getClassName());
        shadowOf(screen).receiveResult(selfie, Activity.RESULT_OK,
                new Intent().putExtra(SelfieCertificationActivity.EXTRA_CONST_URI, Uri.fromFile(picture(name))));
        // the photo is read on a worker, then uploaded; the answer's url takes its place
        long end = System.nanoTime() + 10_000_000_000L;
        while (!String.valueOf(row == R.id.ll_first_one ? screen.params.getCertifiedPhoto1()
                : screen.params.getCertifiedPhoto2()).startsWith("http") && System.nanoTime() < end) {
            Answers.settle();
        }
    }

    @Test
    public void aFilledFormIsSubmittedAndShowsProcessing() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("/object/objectoperations", "{\"code\":200,\"url\":\"http://files/s.jpg\"}");
        answers.put("/api/user/v1/populars", "{\"code\":200}");
        MockWebServer server = SignedIn.as(",\"picture\":\"" + picture("me.png") + "\",\"birthdate\":631152000,"
                + "\"user_images\":[{\"url\":\"http://files/o.jpg\"}],\"video_popular_info\":{\"audit_status\":-1}", answers);
        AppSetting setting = UserUtils.createDefaultAppSetting();
        setting.popularAuditExamplePhotos = new ArrayList<>(Arrays.asList("http://files/e1.jpg", "http://files/e2.jpg"));
        UserUtils.setAppSetting(setting, true);
        ApplyPopularActivity screen = open(-1);
        assertEquals(View.VISIBLE, screen.binding.rootApply.getVisibility());
        assertEquals("Me", screen.binding.tvNickName.getText().toString());

        selfie(screen, R.id.ll_first_one, "s1.png");
        selfie(screen, R.id.ll_second_one, "s2.png");
        screen.findViewById(R.id.submit).performClick();
        String sent = Answers.take(server, "/api/user/v1/populars").getBody().readUtf8();
        Answers.settle();
        assertTrue(sent, sent.contains("certified_photo1=http") && sent.contains("certified_photo2=http")
                && sent.contains("username=Me") && sent.contains("personal_photo=http"));
        assertEquals(View.VISIBLE, screen.binding.rootProcessing.getVisibility());
        assertEquals(0, UserUtils.getPopularStatus());
    }

    @Test
    public void eachAuditStateShowsItsPage() {
        SignedIn.as("", new HashMap<>());
        assertEquals(View.VISIBLE, open(0).binding.rootProcessing.getVisibility());
        ApplyPopularActivity failed = open(2);
        assertEquals(View.VISIBLE, failed.binding.rootFailed.getVisibility());
        PreferenceStore.remove2("apply_popular_result_read");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        failed.findViewById(R.id.reapply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BePopularActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceStore.getBooleanOr(app, "apply_popular_result_read", false));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void theFormNeedsTheServersExamplePhotos() {
        SignedIn.as("", new HashMap<>());
        assertTrue(open(-1).isFinishing());
    }
}
