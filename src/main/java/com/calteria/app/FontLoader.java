package com.calteria.app;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Another name for TypefaceLoader's loading of a font from the assets.
 */
public class FontLoader {

    /**
     * Returns exactly what TypefaceLoader.create returns for the same path, failures included.
     */
    public static Typeface load(Context context, String path) {
        return TypefaceLoader.create(context, path);
    }
}
