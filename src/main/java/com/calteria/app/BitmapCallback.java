package com.calteria.app;

import android.graphics.Bitmap;

/**
 * Told on the main thread when MatchRepository.loadBitmap has the image, or that it failed.
 */
public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap);

    void onFailed();
}
