package com.calteria.app;

import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records voice messages from the microphone into a file, and reads a recording's length.
 */
public class AudioUtils {
    public static AudioUtils instance;

    public MediaRecorder recorder;
    public String outputFile;

    public static synchronized AudioUtils getInstance() {
        if (instance == null) {
            instance = new AudioUtils();
        }
        return instance;
    }

    /**
     * The length of the audio file in whole seconds, or 0 when it can't be read.
     */
    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is in milliseconds and truncated: 2999 ms gives 2.
            return millis == null ? 0 : (int) (Long.parseLong(millis) / 1000L);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // A failure to release is ignored so that it cannot replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setOutputFile(String path) {
        this.outputFile = path;
    }

    public synchronized void startRecord() {
        // A recorder left from an earlier start is released without being stopped before the new
        // one is built.
        releaseRecorder();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // setOutputFile must have been called first.
        recorder.setOutputFile(outputFile);
        try {
            recorder.prepare();
        } catch (IOException e) {
            releaseRecorder();
            // A failed prepare frees the recorder and surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
        recorder.start();
    }

    public synchronized void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws when no data was recorded; the finally still releases the recorder, and
            // the exception reaches the caller.
            recorder.stop();
        } finally {
            releaseRecorder();
        }
    }

    /**
     * Stops recording and deletes the unfinished file.
     */
    public synchronized void cancel() {
        try {
            // That exception is swallowed here because the file is deleted anyway.
            stopRecord();
        } catch (RuntimeException ignored) {
        }
        if (outputFile != null) {
            // The path stays set, and whether the delete succeeded is not checked.
            new File(outputFile).delete();
        }
    }

    public void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
