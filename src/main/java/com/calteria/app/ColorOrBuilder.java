/*
 * Read-only view of a protobuf color message: red, green and blue as plain floats, plus an alpha
 * held in an optional FloatValue.
 */
package com.calteria.app;

import com.google.protobuf.FloatValue;
import com.google.protobuf.FloatValueOrBuilder;
import com.google.protobuf.MessageOrBuilder;

public interface ColorOrBuilder extends MessageOrBuilder {

    /**
     * Tells whether the alpha wrapper is set, which plain float getters cannot express.
     */
    boolean hasAlpha();

    FloatValue getAlpha();

    FloatValueOrBuilder getAlphaOrBuilder();

    float getRed();

    float getGreen();

    float getBlue();
}
