package com.calteria.app;

/**
 * The post-processing step of the chat's full-screen image view.
 */
public class ImageTransform implements PostProcessor {
}
