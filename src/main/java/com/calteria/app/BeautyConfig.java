package com.calteria.app;

/**
 * What the beauty renderer is built with: the assets folder that holds its effect bundles.
 */
public class BeautyConfig {

    public static final String ASSET_DIR = "faceunity";

    /**
     * The renderer option is just the asset folder name.
     */
    public static String getRendererOption() {
        return ASSET_DIR;
    }
}
