package com.calteria.app;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Grabs the frames of its points from one video on its own thread, each scaled to the thumbnail
 * size, and posts each to the handler as a FrameResult (what 0) whose position is the point's
 * index. cancel() stops it before the next frame.
 */
public class FrameThumbnailThread extends Thread {
    public static final String TAG = "FrameThumbnailThread";

    public final int width;
    public final int height;
    public final Handler handler;
    public final String videoPath;
    public final List<FrameResult.ThumbnailPoint> points;
    /**
     * Volatile because cancel() runs on another thread and run() must see the write before its
     * next check.
     */
    public volatile boolean canceled;

    public FrameThumbnailThread(int width, int height, Handler handler, String videoPath,
                                List<FrameResult.ThumbnailPoint> points) {
        this.width = width;
        this.height = height;
        this.handler = handler;
        this.videoPath = videoPath;
        this.points = points;
    }

    public void cancel() {
        canceled = true;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            for (FrameResult.ThumbnailPoint point : points) {
                // Checked before each grab; a grab already running is not interrupted.
                if (canceled) {
                    break;
                }
                // The points' times are in milliseconds; the retriever takes microseconds.
                Bitmap frame = retriever.getFrameAtTime(point.timeUs * 1000,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                Bitmap thumbnail = null;
                // Null when the retriever has no frame for that time; the slot still gets a
                // message with a null bitmap.
                if (frame != null) {
                    // Worked number: a point at 1,500 was grabbed at 1,500,000 µs.
                    // OPTION_CLOSEST_SYNC takes the nearest sync frame, which can lie a little off
                    // that time.
                    thumbnail = Bitmap.createScaledBitmap(frame, width, height, true);
                    // createScaledBitmap can hand back the same object when no scaling is needed;
                    // recycling it then would destroy the thumbnail.
                    if (thumbnail != frame) {
                        frame.recycle();
                    }
                }
                // Checked again after the slow grab and scale, so no result is posted once
                // cancel() has been seen.
                if (canceled) {
                    break;
                }
                FrameResult result = new FrameResult();
                result.bitmap = thumbnail;
                result.time = point.timeUs;
                result.position = point.index;
                Message message = handler.obtainMessage(0);
                message.obj = result;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "frame extraction failed: " + e.getMessage());
        } finally {
            try {
                // Always released, even after cancel or failure. A failure in release itself is
                // swallowed.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
