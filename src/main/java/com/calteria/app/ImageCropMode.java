/*
 * Reduces an ImageView's scale type to two cases: the image either fits inside its bounds or may
 * be cropped.
 */
package com.calteria.app;

import android.widget.ImageView;

public enum ImageCropMode {
    FIT_INSIDE,
    CROP;

    public static ImageCropMode fromScaleType(ImageView imageView) {

        ImageView.ScaleType scaleType = imageView.getScaleType();
        switch (scaleType) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                return ImageCropMode.FIT_INSIDE;

            case CENTER_CROP:
            case CENTER:
            case MATRIX:
            // Any scale type not named above also ends up as CROP.
            default:
                return ImageCropMode.CROP;
        }
    }


}
