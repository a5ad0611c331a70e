package com.calteria.app;

import android.graphics.Bitmap;

/**
 * One frame grabbed from a video, posted to a handler as the message object: the bitmap (null
 * when no frame could be grabbed), the time it was taken at in milliseconds, and the slot of the
 * thumbnail list it fills.
 */
public class FrameResult {
    public Bitmap bitmap;
    /**
     * In milliseconds, copied from the point's time rather than read from the grabbed frame.
     */
    public long time;
    /**
     * The thumbnail slot to fill, taken from ThumbnailPoint.index.
     */
    public int position;

    /**
     * A frame still to be grabbed: the slot it will fill and the time to grab it at.
     */
    public static class ThumbnailPoint {
        public final int index;
        /**
         * FrameThumbnailThread multiplies this by 1000 before grabbing, so it holds milliseconds.
         */
        public final long timeUs;

        public ThumbnailPoint(int index, long timeUs) {
            this.index = index;
            this.timeUs = timeUs;
        }
    }
}
