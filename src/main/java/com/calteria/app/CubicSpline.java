/*
 * Fits a natural cubic spline through a series of multi-dimensional points and samples it by
 * distance along the curve. initialize splits the points into one column per axis and fits
 * per-axis cubic segments between consecutive points with computeSegments. It then measures each
 * segment's length in the combined space. valueAt and the fill methods turn a 0..1 fraction into a
 * distance along totalLength, find the segment holding it, and evaluate that segment at the local
 * parameter. initialize must run, directly or through the data constructor, before any sampling
 * call, because every sampler reads segments and segmentLengths.
 */
package com.calteria.app;

import java.lang.reflect.Array;

public class CubicSpline {

    public int sampleCount;
    public double[][] columns;  //多维数据[维度列][列数据]
    public CubicSegment[][] segments;
    public int dimensions;
    public double totalLength;
    public double[] segmentLengths;

    public CubicSpline(double[][] data) {
        this.initialize(data);
    }

    public CubicSpline() {
    }

    /**
     * Solves the tridiagonal system for a natural spline's slope at every sample. It then builds
     * one segment per adjacent pair in Hermite form, so each segment runs from VALUES[i] at 0 to
     * VALUES[i+1] at 1. VALUES_LENGTH must be at least 2. For {0, 1}: e = {0.5, 2/3}, f = {1.5, 1}
     * and k = {1, 1}, giving constant 0, linear 1, quadratic 0 and cubic 0, which is the line y =
     * x.
     */
    public static CubicSegment[] computeSegments(final int VALUES_LENGTH, final double[] VALUES) {
        double[] e = new double[VALUES_LENGTH];
        double[] f = new double[VALUES_LENGTH];
        double[] k = new double[VALUES_LENGTH];
        int n = VALUES_LENGTH - 1;
        int i;
        // Forward sweep of the tridiagonal system
        e[i = 0] = 0.5;
        while (++i < n) e[i] = 1 / (4 - e[i - 1]);
        e[n] = 1 / (2 - e[n - 1]);
        f[0] = 3 * (VALUES[1] - VALUES[0]) * e[0];
        i = 0;
        while (++i < n) f[i] = (3 * (VALUES[i + 1] - VALUES[i - 1]) - f[i - 1]) * e[i];
        f[n] = (3 * (VALUES[n] - VALUES[n - 1]) - f[n - 1]) * e[n];
        // Back substitution for the slopes
        k[n] = f[n];
        while (--i >= 0) k[i] = f[i] - e[i] * k[i + 1];
        CubicSegment[] cubics = new CubicSegment[n];
        i = 0;
        while (i < n) {
            // The constant is rounded to float precision before being widened back to double.
            cubics[i] = new CubicSegment((float) VALUES[i],
                    k[i],
                    (3 * (VALUES[i + 1] - VALUES[i]) - 2 * k[i] - k[i + 1]),
                    (2 * (VALUES[i] - VALUES[i + 1]) + k[i] + k[i + 1]));
            i++;
        }
        return cubics;
    }

    /**
     * INDEX chooses the axis. A fraction past 1 lands on the last segment with a local parameter
     * above 1, which extrapolates that segment.
     */
    public double valueAt(final double PERCENT, final int INDEX) {
        double x = PERCENT * totalLength;
        int i = 0;
        // Subtracts each full segment length until x fits inside one segment; the last segment is
        // never skipped, so i stays a valid index.
        while (i < segmentLengths.length - 1 && (segmentLengths[i] < x)) {
            x -= segmentLengths[i];
            i++;
        }
        return segments[INDEX][i].valueAt(x / segmentLengths[i]);
    }

    /**
     * Approximates one interval's length across all axes by summing chord lengths between samples
     * taken every 0.1 of the parameter, then adding a final chord to parameter 1.0.
     */
    public double arcLength(CubicSegment[] cubics) {
        // Compute steps
        final double STEP = 0.1;
        int steps;
        double length = 0;
        double sum;
        double deltaX;
        steps = cubics.length;
        // Starts at zero, so the t = 0 sample only records a position and adds no chord.
        double[] lastAxisValue = new double[cubics.length];

        double t = 0;
        while (t < 1.0) {
            sum = 0;
            for (int i = 0; i < cubics.length; i++) {
                double y = cubics[i].valueAt(t);
                deltaX = lastAxisValue[i] - y;
                lastAxisValue[i] = y;
                sum += (deltaX * deltaX);
            }
            // Add the length of the current step
            if (t > 0) length += Math.sqrt(sum);
            // Move to the next step
            t += STEP;
        }

        sum = 0;
        for (int i = 0; i < cubics.length; i++) {
            double y = cubics[i].valueAt(1.0);
            deltaX = lastAxisValue[i] - y;
            lastAxisValue[i] = y;
            sum += deltaX * deltaX;
        }
        // And,add the length of last part
        length += Math.sqrt(sum);

        return length;
    }

    /**
     * Initialize the curve with passed points
     */
    public void initialize(double[][] data) {
        // data is indexed [sample][axis]. The first row fixes the axis count, and at least two
        // rows are needed to form one segment.
        dimensions = data[0].length;
        sampleCount = data.length;
        // In columns break up the data array into separate arrays, one for
        // each axis,so it is [dimensions][sampleCount]
        columns = (double[][]) Array.newInstance(double.class, dimensions, sampleCount);
        // Make a segment for each axis
        segments = new CubicSegment[dimensions][];

        for (int i = 0; i < dimensions; ++i) {
            for (int j = 0; j < sampleCount; ++j) {
                columns[i][j] = data[j][i];
            }
        }
        for (int i = 0; i < dimensions; ++i) {
            segments[i] = computeSegments(columns[i].length, columns[i]);
        }
        // Work out how long each segment is based on it's axis directions
        segmentLengths = new double[sampleCount - 1];
        totalLength = 0;
        // Used for calculating the segments
        CubicSegment[] cubics = new CubicSegment[dimensions];
        // For each segment calculate its length in kdimensional space
        for (int i = 0; i < segmentLengths.length; ++i) {
            for (int axis = 0; axis < dimensions; ++axis) {
                cubics[axis] = segments[axis][i];
            }
            segmentLengths[i] = arcLength(cubics);
            totalLength += segmentLengths[i];
        }
    }

    /**
     * Derivatives are taken with respect to the segment's local parameter, not arc length. buffer
     * must be no longer than dimensions.
     */
    public void fillDerivatives(double at, double[] buffer) {
        double x = at * totalLength;
        int i = 0;

        while (i < segmentLengths.length - 1 && (segmentLengths[i] < x)) {
            x -= segmentLengths[i];
            i++;
        }

        for (int axis = 0; axis < buffer.length; ++axis) {
            buffer[axis] = segments[axis][i].derivativeAt(x / segmentLengths[i]);
        }
    }

    public void fillValues(double at, double[] buffer) {
        double x = at * totalLength;
        int i = 0;

        while (i < segmentLengths.length - 1 && (segmentLengths[i] < x)) {
            x -= segmentLengths[i];
            i++;
        }

        for (int axis = 0; axis < buffer.length; ++axis) {
            buffer[axis] = segments[axis][i].valueAt(x / segmentLengths[i]);
        }
    }

    /**
     * Same segment lookup as fillValues, with each axis value narrowed to float.
     */
    public void fillFloatValues(double at, float[] buffer) {
        double x = at * totalLength;
        int i = 0;

        while (i < segmentLengths.length - 1 && (segmentLengths[i] < x)) {
            x -= segmentLengths[i];
            i++;
        }

        for (int axis = 0; axis < buffer.length; ++axis) {
            buffer[axis] = (float) segments[axis][i].valueAt(x / segmentLengths[i]);
        }
    }

    /**
     * The segment is of the form
     * ax^3 + bx^2 + cx + d
     */
    public static class CubicSegment {

        public static final double THIRD = 1.0 / 3.0;
        public static final double HALF = 1.0 / 2.0;

        public double constant;
        public double linear;
        public double quadratic;
        public double cubic;

        public CubicSegment(double constant, double linear, double quadratic, double cubic) {
            this.constant = constant;
            this.linear = linear;
            this.quadratic = quadratic;
            this.cubic = cubic;
        }

        /**
         * Horner form of 3*cubic*x^2 + 2*quadratic*x + linear.
         */
        public double derivativeAt(double x) {
            return (2 * quadratic + 3 * cubic * x) * x + linear;
        }

        public double valueAt(double x) {
            return (((cubic * x + quadratic) * x) + linear) * x + constant;
        }
    }
}
