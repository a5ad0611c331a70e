package io.agora.kit.media.record.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class WindowSurface extends EglSurfaceBase {
    public Surface mSurface;

    /**
     * Associates an EGL surface with the native window surface.
     * <p>
     * The Surface is kept and released when release() is called.
     */
    public WindowSurface(EglCore eglCore, Surface surface) {
        super(eglCore);
        createWindowSurface(surface);
        // Only this constructor keeps the Surface. The SurfaceTexture and offscreen forms leave it
        // null, so release() frees only their EGL surface.
        mSurface = surface;
    }

    /**
     * Associates an EGL surface with a SurfaceTexture.
     */
    public WindowSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
        super(eglCore);
        createWindowSurface(surfaceTexture);
    }

    /**
     * Creates an offscreen surface of the given size.
     */
    public WindowSurface(EglCore eglCore, int width, int height) {
        super(eglCore);
        createOffscreenSurface(width, height);
    }

    /**
     * Releases any resources associated with the EGL surface, and the Surface
     * as well if one is held.
     * <p>
     * Does not require that the surface's EGL context be current.
     */
    public void release() {
        // The EGL surface wraps mSurface, so it is released first.
        releaseEglSurface();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    public void recreate(EglCore newEglCore) {
        // Needs a held Surface, so only surfaces built from a Surface can move to another EglCore.
        if (mSurface == null) {
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        }
        mEglCore = newEglCore;          // switch to new context
        createWindowSurface(mSurface);  // create new surface
    }
}
