package com.calteria.app;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Reads one video file: its length and the frame at a given time. The constructor throws when the
 * file can't be opened as a video.
 */
public class VideoFrameSource {

    public final String path;
    public final MediaMetadataRetriever retriever;

    public VideoFrameSource(String path) {
        this.path = path;
        this.retriever = new MediaMetadataRetriever();
        // Throws here for a file that can't be opened, so a built instance always has a source.
        retriever.setDataSource(path);
    }

    /**
     * The length in milliseconds, as the file's metadata gives it.
     */
    public String getDuration() {
        // A string, or null when the file has no duration entry; parse it before doing arithmetic.
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    /**
     * The sync frame closest to timeMs, or null when there is none.
     */
    public Bitmap getFrame(long timeMs) {
        // The retriever takes microseconds: 1500 ms becomes 1,500,000.
        return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    public void release() {
        // A failure is only logged, so release can be called during cleanup without throwing.
        try {
            retriever.release();
        } catch (Exception e) {
            Logger2.error("VideoFrameSource", "release failed: " + e.getMessage());
        }
    }
}
