package com.calteria.app;

import com.google.protobuf.FloatValue;

/**
 * Read accessors for a color; alpha is optional, so check hasAlpha first.
 */
public interface ColorOrBuilder extends qq3 {

    boolean hasAlpha();

    FloatValue getAlpha();

    pp3 getAlphaOrBuilder();

    float getRed();

    float getGreen();

    float getBlue();
}
