package com.android.customview.widgets.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calteria.app.AudioUtils;
import com.calteria.app.CacheManager;
import com.calteria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import com.melvalia.lovu.SignIn;

/** The voice introduction: recorded in the bottom dialog, and handed to its listener as a file and whole seconds. */
@RunWith(RobolectricTestRunner.class)
public class RecordAudioBottomDialogTest {
    final List<String> finished = new ArrayList<>();
    boolean allowed = true;

    /** A signed-in user 7, as a successful login leaves the profile and the stored id; the dialog shown over a screen. */
    RecordAudioBottomDialog show() {
        SignIn.as("{\"id\":7}");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecordAudioBottomDialog dialog = new RecordAudioBottomDialog(screen);
        dialog.setListener(new RecordAudioBottomDialog.RecordListener() {
            @Override
            public void onRecordFinished(String path, int duration) {
                finished.add(path + " " + duration);
            }

            @Override
            public void onRecordError() {
                finished.add("error");
            }

            @Override
            public boolean canStartRecord() {
                return allowed;
            }
        });
        dialog.show();
        // the screen's own start-up work runs first
        idle(10);
        return dialog;
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecordingIsHandedOnWithItsFileAndLength() {
        RecordAudioBottomDialog dialog = show();
        dialog.recordButton.performClick();
        idle(65);
        // a second a tick, counted from each tick (the looper's clock also runs on with the wave's animation)
        String shown = dialog.timeView.getText().toString();
        assertTrue(shown, shown.startsWith("01:0"));
        dialog.recordButton.performClick();

        assertEquals(1, finished.size());
        String path = finished.get(0);
        String name = new File(path.substring(0, path.indexOf(' '))).getName();
        assertEquals(CacheManager.VIDEO_CACHE_DIR, new File(path.substring(0, path.indexOf(' '))).getParent());
        assertTrue(name, name.matches("7_personal_7_\\d+_sound\\.amr"));
        int seconds = Integer.parseInt(shown.substring(0, 2)) * 60 + Integer.parseInt(shown.substring(3));
        assertTrue(path, path.endsWith(" " + seconds));
        assertFalse(dialog.recording);
        assertEquals(dialog.getContext().getString(R.string.text_record_zero), dialog.timeView.getText().toString());
    }

    @Test
    public void recordingStopsAtThreeMinutesOrOnDismissingAndStartsOnlyWhenAllowed() {
        RecordAudioBottomDialog dialog = show();
        allowed = false;
        dialog.recordButton.performClick();
        assertFalse(dialog.recording);

        allowed = true;
        dialog.recordButton.performClick();
        idle(200);
        assertFalse(dialog.recording);
        assertTrue(finished.toString(), finished.size() == 1 && finished.get(0).endsWith(" 180"));

        dialog.recordButton.performClick();
        idle(4);
        dialog.dismiss();
        idle(0);
        assertTrue(finished.toString(), finished.size() == 2 && finished.get(1).matches(".*_sound\\.amr [1-9]\\d*"));
    }

    @Test
    public void aRecorderThatFailsToStopStillStopsTheCountAndTheButton() {
        RecordAudioBottomDialog dialog = show();
        // a recorder stopped right after it starts has no data and throws, as a device's does
        dialog.recorder = new AudioUtils() {
            @Override
            public synchronized void stopRecord() {
                super.stopRecord();
                throw new RuntimeException("stop failed");
            }
        };
        dialog.recordButton.performClick();
        dialog.recordButton.performClick();
        idle(5);

        assertEquals("[error]", finished.toString());
        assertEquals(dialog.getContext().getString(R.string.text_record_zero), dialog.timeView.getText().toString());
        assertEquals(R.drawable.personal_popup_record, shadowOf(dialog.recordButton.getDrawable()).getCreatedFromResId());
    }
}
