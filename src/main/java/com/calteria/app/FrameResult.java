package com.calteria.app;

import android.graphics.Bitmap;

/**
 * One frame grabbed by VideoFrameExtractor, posted to its handler as the message object: the
 * bitmap (null when no frame could be grabbed) and the time it was taken at, in milliseconds.
 */
public class FrameResult {
    public Bitmap bitmap;
    public long time;
}
