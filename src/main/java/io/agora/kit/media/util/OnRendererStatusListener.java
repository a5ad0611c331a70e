package io.agora.kit.media.util;

public interface OnRendererStatusListener {
    // Fired when surface created and ready for drawing.
    void onSurfaceCreated();

    // Fired when surface changed.
    void onSurfaceChanged(int width, int height);

    // Fired when surface drawing next frame.
    int onDrawFrame();

    /**
     * Counterpart of onSurfaceCreated, fired when the surface is destroyed.
     */
    void onSurfaceDestroy();
}
