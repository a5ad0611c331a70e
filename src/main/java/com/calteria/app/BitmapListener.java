/*
 * Callback for receiving a ready bitmap, or a reset signal.
 */
package com.calteria.app;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapReady(Bitmap bitmap);

    void onReset();
}
