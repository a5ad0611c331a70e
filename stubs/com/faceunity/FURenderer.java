// Stand-in for the FaceUnity beauty renderer: draws no effect and tracks no face; each frame's texture passes through, and the settings are kept.
package com.faceunity;

import android.content.Context;

public class FURenderer {
    private gj state = new gj();

    /** The face shape, smoothing, colour level, sticker and device angle a renderer was set to. */
    public static class gj {
        float faceShape, skinSmoothing, colorLevel;
        Object sticker;
        int rotation;
    }

    /** Told of face tracking; with no tracker it is never told. */
    public interface je {
        void nj(int trackingId, int action);
    }

    /** Builds a renderer. */
    public static class hl {
        public hl(Context context) {
        }

        public hl zm(Object assets) {
            return this;
        }

        public hl qv(int maxFaces) {
            return this;
        }

        public hl ee(je trackingListener) {
            return this;
        }

        public FURenderer he() {
            return new FURenderer();
        }
    }

    /** The settings, for a renderer built later. */
    public gj lg() {
        gj copy = new gj();
        copy.faceShape = state.faceShape;
        copy.skinSmoothing = state.skinSmoothing;
        copy.colorLevel = state.colorLevel;
        copy.sticker = state.sticker;
        copy.rotation = state.rotation;
        return copy;
    }

    public void xt(gj settings) {
        state = settings;
    }

    /** Draws the frame with the effects and returns the texture to send: here the frame's own. */
    public int cw(byte[] image, int textureId, int width, int height, boolean defaultBeauty) {
        return textureId;
    }

    public void wc(int rotation) {
        state.rotation = rotation;
    }

    public void fi(float faceShape) {
        state.faceShape = faceShape;
    }

    public void ug(float skinSmoothing) {
        state.skinSmoothing = skinSmoothing;
    }

    public void ig(float colorLevel) {
        state.colorLevel = colorLevel;
    }

    public void pf(Object sticker) {
        state.sticker = sticker;
    }
}
