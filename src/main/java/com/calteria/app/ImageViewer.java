package com.calteria.app;

/**
 * Shows images; Transformation is the change applied to an image before it is shown.
 */
public final class ImageViewer {
    public interface Transformation {
    }
}
