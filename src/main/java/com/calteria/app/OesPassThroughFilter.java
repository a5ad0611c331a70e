package com.calteria.app;

import android.opengl.GLES11Ext;

/**
 * Draws an external (OES) texture, such as a camera frame, unchanged over the whole viewport.
 */
public class OesPassThroughFilter extends PassThroughFilter {
    public static final String FRAGMENT_OES =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    public OesPassThroughFilter() {
        super(FRAGMENT_OES, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }
}
