package com.calteria.app;

import com.google.zxing.ResultPoint;

/**
 * A pattern center found by FinderPatternScanner, with the module size estimated there.
 */
public final class FinderPattern extends ResultPoint {
    public final float estimatedModuleSize;

    public FinderPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }

    /**
     * True when the center (j, i) lies within moduleSize of this one and the module sizes agree
     * within one pixel or within this pattern's own size.
     */
    public boolean isEquivalent(float moduleSize, float i, float j) {
        // Note the argument order: i is the y (row) coordinate and j is the x (column) coordinate.
        if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
            float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
            // For example, with estimatedModuleSize 3, any size from 0 to 6 is accepted. With 0.5,
            // the one-pixel rule allows 0 to 1.5.
            return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize;
        }
        return false;
    }

    /**
     * A pattern at the average of this center and (j, i), with the average module size.
     */
    public FinderPattern combineEstimate(float i, float j, float newModuleSize) {
        // For example, centers (10, 20) and (12, 22) with sizes 3 and 5 combine to (11, 21) with
        // size 4.
        float combinedX = (getX() + j) / 2.0f;
        float combinedY = (getY() + i) / 2.0f;
        float combinedModuleSize = (estimatedModuleSize + newModuleSize) / 2.0f;
        return new FinderPattern(combinedX, combinedY, combinedModuleSize);
    }
}
