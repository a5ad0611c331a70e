/*
 * Turns a flat list of numbers into a ColorGradient. parse reads each number, optionally wrapped
 * in an array, and takes the first stopCount groups of four as position, red, green and blue in
 * 0..1 to build opaque colors. applyColorStops then reads any numbers left over as position and
 * opacity pairs and rewrites each color's alpha from them. A stopCount of -1 is resolved on the
 * first parse and written back to the field, so later parses on the same instance reuse that
 * count.
 */
package com.calteria.app;

import android.graphics.Color;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ColorGradientParser implements ValueParser<ColorGradient> {
    public int stopCount;

    public ColorGradientParser(int stopCount) {
        this.stopCount = stopCount;
    }

    private void applyColorStops(ColorGradient colors, List<Float> aFlattenedColors) {
        int startIndex = stopCount * 4; // 跳过颜色列表
        // With no values after the color groups, every color keeps alpha 255.
        if (aFlattenedColors.size() <= startIndex) {
            return;
        }
        int count = (aFlattenedColors.size() - startIndex) / 2;
        double[] positions = new double[count];
        double[] opacities = new double[count];

        int index = startIndex;
        int i = 0;
        while (index < aFlattenedColors.size()) {
            // startIndex is a multiple of four and so even. An even index therefore holds a stop
            // position and the following odd index holds its opacity, which completes one pair.
            if (index % 2 == 0) {
                positions[i] = aFlattenedColors.get(index);
            } else {
                opacities[i] = aFlattenedColors.get(index);
                i++;
            }
            index++;
        }

        for (int k = 0; k < colors.getSize(); k++) {
            int color = colors.getColors()[k];
            int alpha = interpolateAlpha(colors.getPositions()[k], positions, opacities);
            colors.getColors()[k] = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        }
    }

    /**
     * Finds the first stop at or after value and blends from the stop before it, with the factor
     * clamped to 0..1. A value before the first stop therefore gets the first opacity. Past the
     * last stop, or with a single stop, it gets the last opacity. The result is truncated, so
     * opacity 0.5 gives 127.
     */
    @ValueRange(from = 0, to = 255)
    private int interpolateAlpha(double value, double[] positions, double[] opacities) {
        double opacity;
        int i;
        for (i = 1; i < positions.length; i++) {
            double previousPosition = positions[i - 1];
            double currentPosition = positions[i];

            if (positions[i] >= value) {
                double lerpFactor = currentPosition == previousPosition
                        ? 0.0 : (value - previousPosition) / (currentPosition - previousPosition);
                lerpFactor = Math.max(0.0, Math.min(1.0, lerpFactor));
                opacity = MathHelper.lerp(opacities[i - 1], opacities[i], lerpFactor);
                return (int) (opacity * 255);
            }
        }
        opacity = opacities[opacities.length - 1];
        return (int) (255 * opacity);
    }

    @Override
    public ColorGradient parse(JsonTokenReader reader, float scale) throws IOException {
        List<Float> array = new ArrayList<>();
        boolean isArray = reader.peek() == JsonTokenReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        while (reader.hasNext()) {
            array.add((float) reader.nextDouble());
        }

        if (isArray) {
            reader.endArray();
        }

        // -1 means one stop per whole group of four values, so 10 numbers give 2 stops.
        if (stopCount == -1) {
            stopCount = array.size() / 4;
        }

        float[] positions = new float[stopCount];
        int[] colors = new int[stopCount];
        int r = 0;
        int g = 0;
        int b = 0;
        for (int i = 0; i < stopCount * 4; i++) {
            int colorIndex = i / 4;
            double value = array.get(i);
            switch (i % 4) {
                case 0:
                    positions[colorIndex] = (float) value;
                    break;
                case 1:
                    // Channels are fractions scaled and truncated, so 0.5 becomes 127. r and g
                    // carry over until the blue value completes the color at this stop's index.
                    r = (int) (255 * value);
                    break;
                case 2:
                    g = (int) (255 * value);
                    break;
                case 3:
                    b = (int) (255 * value);
                    colors[colorIndex] = Color.argb(255, r, g, b);
                    break;
            }
        }
        ColorGradient colorGradient = new ColorGradient(positions, colors);
        applyColorStops(colorGradient, array);
        return colorGradient;
    }
}
