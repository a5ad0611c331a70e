package com.calteria.app;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * Receives the outcome of ImagePicker: the picked files, a failure, or a cancel; with where the
 * image came from and the type number the pick was opened with.
 */
public interface ImagePickCallback {
    /**
     * ImagePicker always passes exactly one file. source is the type number given when the pick
     * was opened.
     */
    void onImagesPicked(@NonNull List<File> mediaFiles, ImagePicker.ImageResult imageResult, int source);

    /**
     * Any exception from the pick ends up here, including one thrown by onImagesPicked.
     */
    void onPickFailed(Exception e, ImagePicker.ImageResult imageResult, int source);

    void onPickCancelled(ImagePicker.ImageResult imageResult, int source);
}
