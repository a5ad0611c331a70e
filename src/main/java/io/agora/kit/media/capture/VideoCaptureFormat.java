package io.agora.kit.media.capture;

/**
 * Size and frame rate of captured frames.
 */
public class VideoCaptureFormat {
    /**
     * VideoManager replaces the format with the preview size the camera reports.
     */
    public int mWidth;
    public int mHeight;
    public int mFrameRate;

    public VideoCaptureFormat(int width, int height, int frameRate) {
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getFrameRate() {
        return mFrameRate;
    }
}
