/*
 * Converts a count of quarter turns to degrees, e.g. 3 to 270.
 */
package io.agora.kit.media.util;

public class RotationUtil {

    public static int getRotation(int rotationValue) {
        return rotationValue * 90;
    }
}
