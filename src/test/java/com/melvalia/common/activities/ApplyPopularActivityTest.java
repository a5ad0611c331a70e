package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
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
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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
    MockWebServer server;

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
        // the photo is read on a worker, then its file is put in the form and uploaded
        long end = System.nanoTime() + 10_000_000_000L;
        while ((row == R.id.ll_first_one ? screen.params.getCertifiedPhoto1() : screen.params.getCertifiedPhoto2()) == null
                && System.nanoTime() < end) {
            Answers.settle();
        }
        Answers.settle();
    }

    /** Signs in a user with a picture, a birthday and a photo, the server giving example photos; opens the form. */
    ApplyPopularActivity form(Map<String, String> answers) throws IOException, InterruptedException {
        server = Backend.serve(answers);
        SignIn.asMe(",\"picture\":\"" + picture("me.png") + "\",\"birthdate\":631152000,"
                + "\"user_images\":[{\"url\":\"http://files/o.jpg\"}],\"video_popular_info\":{\"audit_status\":-1}");
        AppSetting setting = UserUtils.createDefaultAppSetting();
        setting.popularAuditExamplePhotos = new ArrayList<>(Arrays.asList("http://files/e1.jpg", "http://files/e2.jpg"));
        UserUtils.setAppSetting(setting, true);
        // the server is shared: forget what earlier tests sent
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
            continue;
        }
        return open(-1);
    }

    /** The form with both selfies taken, submitted to a server that answers the given JSON. */
    ApplyPopularActivity submitted(String answer) throws IOException, InterruptedException {
        Map<String, String> answers = new HashMap<>();
        answers.put("/object/objectoperations", "{\"code\":200,\"url\":\"http://files/s.jpg\"}");
        answers.put("/api/user/v1/populars", answer);
        ApplyPopularActivity screen = form(answers);
        selfie(screen, R.id.ll_first_one, "s1.png");
        selfie(screen, R.id.ll_second_one, "s2.png");
        screen.findViewById(R.id.submit).performClick();
        Answers.settle();
        return screen;
    }

    @Test
    public void aFilledFormIsSubmittedAndShowsProcessing() throws Exception {
        ApplyPopularActivity screen = submitted("{\"code\":200}");
        assertEquals("Me", screen.binding.tvNickName.getText().toString());
        String sent = Answers.take(server, "/api/user/v1/populars").getBody().readUtf8();
        assertTrue(sent, sent.contains("certified_photo1=http") && sent.contains("certified_photo2=http")
                && sent.contains("username=Me") && sent.contains("personal_photo=http"));
        assertEquals(View.VISIBLE, screen.binding.rootProcessing.getVisibility());
        assertEquals(0, UserUtils.getPopularStatus());
    }

    @Test
    public void theProfileBirthdayIsSent() throws Exception {
        submitted("{\"code\":200}");
        String sent = Answers.take(server, "/api/user/v1/populars").getBody().readUtf8();
        assertTrue(sent, sent.contains("birthdate=631152000"));
    }

    /** The server may find the user already applied (203) or already popular (202): the form closes with the status kept. */
    @Test
    public void anEarlierApplicationOrPopularityClosesTheForm() throws Exception {
        ApplyPopularActivity applied = submitted("{\"code\":203}");
        assertTrue(applied.isFinishing());
        assertEquals(2, UserUtils.getPopularStatus());
        ApplyPopularActivity popular = submitted("{\"code\":202}");
        assertTrue(popular.isFinishing());
        assertEquals(1, UserUtils.getPopularStatus());
        assertEquals(app.getString(R.string.you_are_popular), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedUploadCanBeRetried() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("/object/objectoperations", "{\"code\":500}");
        ApplyPopularActivity screen = form(answers);
        selfie(screen, R.id.ll_first_one, "s1.png");
        assertTrue(screen.retryDialog.isShowing());
        answers.put("/object/objectoperations", "{\"code\":200,\"url\":\"http://files/s.jpg\"}");
        screen.retryDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Answers.settle();
        assertEquals("http://files/s.jpg", screen.params.getCertifiedPhoto1());
    }

    @Test
    public void eachAuditStateShowsItsPage() {
        Backend.serve(new HashMap<>());
        SignIn.asMe("");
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
        Backend.serve(new HashMap<>());
        SignIn.asMe("");
        assertTrue(open(-1).isFinishing());
    }
}
