package io.agora.kit.media.record.core;

import android.graphics.SurfaceTexture;

/**
 * What a recorder draws from: it draws each frame into the recorder's surface, gives the
 * SurfaceTexture frames come from, and is told once the recorder is done.
 */
public interface RenderAdapter {
    void drawFrame(boolean drop);

    SurfaceTexture getSurfaceTexture();

    /**
     * Implementations must override this exact spelling, or they fail to compile as this
     * interface.
     */
    void completeAndRealse();
}
