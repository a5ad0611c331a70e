/*
 * Immutable width-and-height pair, with helpers that swap the sides for rotation, shrink, scale
 * and print them.
 */
package com.calteria.app;

public class Dimension {
    public static final String SEPARATOR = "x";
    public static final int TOSTRING_CAPACITY = 9;
    public final int height;
    public final int width;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Any rotation that is not a multiple of 180 swaps the sides. For example, (1920, 1080, 90)
     * gives width 1080 and height 1920, while 0 and 180 keep them as given. Note that -90 % 180 is
     * -90, so it also swaps.
     */
    public Dimension(int width, int height, int rotation) {
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
            return;
        }
        this.width = height;
        this.height = width;
    }

    /**
     * Integer division truncates: 1920x1080 divided by 7 gives 274x154. A divisor of 0 throws
     * ArithmeticException.
     */
    public Dimension divide(int i) {
        return new Dimension(this.width / i, this.height / i);
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * The cast truncates toward zero: 1920x1080 scaled by 0.3 gives 576x324.
     */
    public Dimension scale(float f) {
        return new Dimension((int) (this.width * f), (int) (this.height * f));
    }

    public String toString() {
        // A capacity of 9 fits "1920x1080" exactly; longer results make the builder grow.
        StringBuilder sb = new StringBuilder(9);
        sb.append(this.width);
        sb.append("x");
        sb.append(this.height);
        return sb.toString();
    }
}
