package com.android.profile.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.calteria.app.AppConfig2;
import com.calteria.app.PictureUploadEvent;
import com.calteria.app.R;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The profile photo: picked, cropped to 3:4 and sent; the profile the server answers with is kept. */
@RunWith(RobolectricTestRunner.class)
public class PictureUploadActivityTest {
    /**
     * Filled only while this test instance is registered on the default EventBus.
     */
    final List<PictureUploadEvent> events = new ArrayList<>();

    /** FileProvider keeps each authority's folders for the process; each test here has its own data folder. */
    @Before
    public void forgetFolders() throws ReflectiveOperationException {
        // Reflection on a private static field; the name must match the FileProvider on the
        // classpath. Without the clear, a later test's uris would resolve against an earlier
        // test's data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Subscribe
    public void onUploaded(PictureUploadEvent event) {
        events.add(event);
    }

    static MockWebServer serve(String path, String body) {
        return Backend.serve(path, 200, body);
    }

    /** A signed-in user who may use storage and the camera. */
    static Context signIn() {
        Context context = SignIn.as("{\"id\":7,\"picture\":\"http://x/old.jpg\"}");
        // Granted up front so the screen goes straight to the picker instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return context;
    }

    /**
     * The cropper writes its output to the file the uri names; reads of the uri are served from that
     * file (this JVM can't close a provider's file descriptors: java.io is not opened to Robolectric).
     */
    static void writeImage(Context context, Uri uri) throws Exception {
        // The cropper's output uri names a file in the cache folder by its last path segment.
        File file = new File(context.getCacheDir(), uri.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            // 30×40 keeps the 3:4 ratio the crop request asks for.
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each open of the uri gets a fresh stream, so the screen may read the image more than
        // once.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // The supplier can't throw checked exceptions, so a missing file fails the test as
                // an AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    /** Opens the screen as the caller started it, picks an image from the gallery and lets the cropper answer. */
    static PictureUploadActivity pickAndCrop(Context context, Intent started) throws Exception {
        PictureUploadActivity activity = Robolectric.buildActivity(PictureUploadActivity.class, started).setup().get();
        // The upload button starts the gallery pick for a result with Crop.REQUEST_PICK.
        activity.findViewById(R.id.upload_btn).performClick();
        // lets the next click through (clicks are debounced until the main looper runs)
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_PICK, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/5");
        // The gallery answering with an image makes the screen start the cropper next.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(3, crop.intent.getIntExtra("aspect_x", 0));
        assertEquals(4, crop.intent.getIntExtra("aspect_y", 0));
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Written before the crop result is delivered, because the screen reads the output once it
        // gets that result.
        writeImage(context, output);
        // The answer carries the same output uri the crop request named.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        return activity;
    }

    /** Runs the main looper until the request comes: the cropped file is read on a background task first. */
    static RecordedRequest take(MockWebServer server, String path) throws InterruptedException {
        // Up to 100 rounds of a looper run plus a 100 ms wait, about 10 s in all. Requests to
        // other paths are consumed and lost, and null means none came.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith(path)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void aCroppedPictureIsSentAndTheProfileShowsIt() throws Exception {
        MockWebServer server = serve("/api/user/update_profile",
                "{\"code\":200,\"data\":{\"user\":{\"id\":7,\"picture\":\"http://x/new.jpg\",\"picture_audit_state\":1}}}");
        Context context = signIn();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Started from a plain activity so the intent it sends, extras and all, is what the screen
        // receives.
        PictureUploadActivity.launch(home, 3, true);
        PictureUploadActivity activity = pickAndCrop(context, shadowOf(home).getNextStartedActivity());
        RecordedRequest upload = take(server, "/api/user/update_profile");
        Answers.settle();

        String body = upload.getBody().readUtf8();
        assertEquals("Bearer tok", upload.getHeader("Authorization"));
        assertTrue(body, body.contains("name=\"picture\"; filename=") && body.contains("Content-Type: image/*"));
        // The profile in the server's answer replaces the stored one.
        assertEquals("http://x/new.jpg", AppConfig2.getProfile().getUser().getPicture());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(context.getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignUpRetakeGoesToThePictureEndpointAndCannotBeLeftByBack() throws Exception {
        MockWebServer server = serve("/api/user/upload_picture", "{\"code\":200,\"url\":\"http://x/retake.jpg\"}");
        Context context = signIn();
        Activity signUp = Robolectric.buildActivity(Activity.class).setup().get();
        // Launched for a result, as the sign-up flow does; the arguments stand as that caller
        // passes them.
        PictureUploadActivity.launchForResultWithType(signUp, "picture", 5, 121, PictureUploadActivity.singlePictureType, false, false);
        PictureUploadActivity activity = pickAndCrop(context, shadowOf(signUp).getNextStartedActivityForResult().intent);
        // Back is ignored on this route, even while the upload is pending.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Registered only around the upload so the event is caught here. Unregistering keeps the
        // default bus from holding this test instance.
        EventBus.getDefault().register(this);
        RecordedRequest upload = take(server, "/api/user/upload_picture");
        Answers.settle();
        EventBus.getDefault().unregister(this);

        String body = upload.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"picture\"; filename="));
        assertEquals("http://x/retake.jpg", events.get(0).getAvatarUrl());
        // The event hands over the very file the screen uploaded.
        assertEquals(activity.pictureFile, events.get(0).getPictureFile());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // this route leaves the stored profile to the screen that listens
        assertEquals("http://x/old.jpg", AppConfig2.getProfile().getUser().getPicture());
    }
}
