package com.calteria.app;

import android.graphics.Bitmap;
import android.view.View;

/**
 * No-op listener; subclasses override only the callbacks they need.
 */
public class ImageLoadingAdapter implements ImageLoadingListener {
    @Override
    public void onStarted(String imageUri, View view) {
    }

    @Override
    public void onFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onCancelled(String imageUri, View view) {
    }
}
