package com.android.video.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.calteria.app.CutTask;
import com.calteria.app.R;
import com.calteria.app.VideoCutFinishEvent;
import com.calteria.app.VideoParseFailEvent;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.melvalia.lovu.SignIn;

/** Replacing one of the user's own videos: a picked video is cut to the chosen range and uploaded with its first frame. */
@RunWith(RobolectricTestRunner.class)
public class VideoCutActivityTest {
    final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onCut(VideoCutFinishEvent cut) {
        events.add(cut);
    }

    @Subscribe
    public void onParseFail(VideoParseFailEvent fail) {
        events.add(fail);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** The user's own video file of the given length, as the system's media readers see it. */
    static File video(Context context, long durationMs) throws Exception {
        File file = new File(context.getCacheDir(), "mine.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        DataSource source = DataSource.toDataSource(file.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 640, 480), new byte[4096]);
        return file;
    }

    /** Opens the cutter for the given slot as the video player does, and picks the video in the system's picker. */
    static VideoCutActivity pick(Uri video) {
        SignIn.as("{\"id\":7}");
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        VideoCutActivity.launch(player, 1);
        VideoCutActivity activity = Robolectric.buildActivity(VideoCutActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("video/*", picker.intent.getType());
        shadowOf(activity).receiveResult(picker.intent, video == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                video == null ? null : new Intent().setData(video));
        return activity;
    }

    @Test
    public void theCutVideoAndItsFirstFrameAreUploadedAndHandedOn() throws Exception {
        MockWebServer server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/object/objectoperations")) {
                    String kind = request.getHeader("filetypes").equals("image_only") ? "frame.jpg" : "clip.mp4";
                    return new MockResponse().setBody("{\"files\":[{\"url\":\"f/" + kind + "\"}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        VideoCutActivity activity = pick(Uri.fromFile(video(RuntimeEnvironment.getApplication(), 10_000)));
        assertEquals(10_000, activity.selectedEndMs);
        activity.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> sent = new ArrayList<>();
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!(sent.contains("image_only") && sent.contains("none_imagezip")) && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith("/object/objectoperations")) {
                String body = request.getBody().readUtf8();
                assertTrue(body, body.contains("name=\"Filedata\""));
                sent.add(request.getHeader("filetypes"));
            }
        }
        assertTrue(sent.toString(), sent.contains("image_only") && sent.contains("none_imagezip"));
        assertTrue(Answers.until(activity::isFinishing));
        CutTask task = ((VideoCutFinishEvent) events.get(0)).getValue();
        assertEquals(server.url("/").toString() + "f/clip.mp4", task.getVideo());
        assertEquals(server.url("/").toString() + "f/frame.jpg", task.getFirstFrame());
        assertEquals(1, task.getOrderBy());
    }

    @Test
    public void aVideoShorterThanThreeSecondsIsRefusedAndACancelledPickCloses() throws Exception {
        VideoCutActivity activity = pick(Uri.fromFile(video(RuntimeEnvironment.getApplication(), 2_000)));
        assertTrue(activity.isFinishing());
        assertNotNull(events.isEmpty() ? null : (VideoParseFailEvent) events.get(0));

        assertTrue(pick(null).isFinishing());
    }
}
