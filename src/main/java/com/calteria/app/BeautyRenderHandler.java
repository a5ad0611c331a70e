package com.calteria.app;

import com.faceunity.FURenderer;

import io.agora.kit.media.util.OnRendererStatusListener;

/**
 * The render view's status handler for the beauty pipeline: it holds the renderer the camera
 * frames are beautified with. Frames themselves reach the renderer through the effect handler.
 */
public class BeautyRenderHandler implements OnRendererStatusListener {
    public final FURenderer renderer;
    public int width;
    public int height;

    public BeautyRenderHandler(FURenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onSurfaceCreated() {
    }

    /**
     * Only records the size; the renderer is not told of it here.
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns 0 because this handler draws nothing itself.
     */
    @Override
    public int onDrawFrame() {
        return 0;
    }

    @Override
    public void onSurfaceDestroy() {
    }
}
