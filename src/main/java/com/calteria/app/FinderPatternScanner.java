package com.calteria.app;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.List;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPointCallback;

/**
 * Searches a region of a {@link BitMatrix} for a black/white/black pattern whose runs
 * are all about the estimated module size, scanning horizontal lines from the middle
 * of the region outwards and confirming candidates with a vertical cross check.
 */
public final class FinderPatternScanner {

    /**
     * Scratch counts reused by every vertical cross check, so one scanner must not run find on two
     * threads at once.
     */
    public final int[] crossCheckStates;
    public final ResultPointCallback callback;
    public final List<FinderPattern> patterns;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final BitMatrix matrix;

    public FinderPatternScanner(BitMatrix matrix, int left, int top, int width, int height,
                             float moduleSize, ResultPointCallback callback) {
        this.matrix = matrix;
        // Candidates seen once, in discovery order.
        this.patterns = new ArrayList<>(5);
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.crossCheckStates = new int[3];
        this.callback = callback;
    }


    /**
     * Checks column centerJ around row startI for a white/black/white pattern: the black run
     * through startI and the white runs above and below it. Any run over maxCount rejects, as does
     * a vertical total 40% or more away from the horizontal one. Returns the black run's row
     * center, or NaN.
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount,
                                     int originalStateCountTotal) {
        BitMatrix matrix = this.matrix;

        int maxI = matrix.getHeight();
        int[] stateCount = crossCheckStates;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;

        // Start counting up from center
        int i = startI;
        while (i >= 0 && matrix.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        // If already too many modules in this state or ran off the edge:
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        // Reaching the top edge inside the white run is accepted; only the black run must end
        // inside the image.
        while (i >= 0 && !matrix.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        // Now also count down from center
        i = startI + 1;
        while (i < maxI && matrix.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i++;
        }
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !matrix.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }

        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // Integer form of the 40% limit: with an original total of 21, a total of 29 passes
        // (5*8=40 < 42) and 30 fails (45 >= 42).
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }

        return isPatternRatio(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }


    /**
     * end is the index just past the trailing white run, and the result is the black run's center.
     * For counts {3,4,3} and end 20: 20 - 3 - 2 = 15.0.
     */
    public static float centerFromEnd(int[] stateCount, int end) {
        return end - stateCount[2] - stateCount[1] / 2.0f;
    }


    /**
     * Every run must be within less than half a module of moduleSize; with moduleSize 4, only runs
     * of 3 to 5 pass.
     */
    private boolean isPatternRatio(int[] stateCount) {
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }


    private FinderPattern handlePossibleCenter(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = centerFromEnd(stateCount, j);
        float centerI = crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], stateCountTotal);
        if (!Float.isNaN(centerI)) {
            float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
            for (FinderPattern candidate : patterns) {
                // Look for about the same center and module size:
                if (candidate.isEquivalent(estimatedModuleSize, centerI, centerJ)) {
                    // A second sighting confirms the pattern and ends find. A first sighting is
                    // only recorded, and null is returned.
                    return candidate.combineEstimate(centerI, centerJ, estimatedModuleSize);
                }
            }
            // Hadn't found this before; save it
            FinderPattern point = new FinderPattern(centerJ, centerI, estimatedModuleSize);
            patterns.add(point);
            if (callback != null) {
                callback.foundPossibleResultPoint(point);
            }
        }
        return null;
    }

    /**
     * @return {@link FinderPattern} found in the image
     * @throws NotFoundException if no pattern can be found
     */
    public FinderPattern find() throws NotFoundException {
        int left = this.left;
        int height = this.height;
        int maxJ = left + width;
        int middleI = top + height / 2;
        // We are looking for black/white/black modules in 1:1:1 ratio;
        // this tracks the number of black/white/black modules seen so far
        int[] stateCount = new int[3];
        for (int iGen = 0; iGen < height; iGen++) {
            // Search from middle outwards
            int i = middleI + ((iGen & 0x01) == 0 ? (iGen + 1) / 2 : -((iGen + 1) / 2));
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int j = left;
            // Burn off leading white pixels before anything else; if we start in the middle of
            // a white run, it doesn't make sense to count its length, since we don't know if the
            // white run continued to the left of the start point
            while (j < maxJ && !matrix.get(j, i)) {
                j++;
            }
            int currentState = 0;
            while (j < maxJ) {
                if (matrix.get(j,i)) {
                    // Black pixel
                    if (currentState == 1) { // Counting black pixels
                        stateCount[1]++;
                    }
                    else { // Counting white pixels
                        if (currentState == 2) {
                            // A winner?
                            if (isPatternRatio(stateCount)) { // Yes
                                // j is the first black pixel after the trailing white run, which
                                // is the end centerFromEnd expects. In a row's first window
                                // stateCount[0] is still 0, so the ratio test fails there.
                                FinderPattern confirmed = handlePossibleCenter(stateCount, i, j);
                                if (confirmed != null) {
                                    return confirmed;
                                }
                            }


                            // Advance to next black pixel
                            stateCount[0] = stateCount[2];
                            // The trailing white run has become the leading one, so consecutive
                            // windows share it; this black pixel starts the new black run.
                            stateCount[1] = 1;
                            stateCount[2] = 0;
                            currentState = 1;
                            j++;
                            continue;
                        }
                        currentState++;
                        stateCount[currentState]++;
                    }
                }
                else { // White pixel
                    if (currentState == 1) { // Counting black pixels
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
                j++;
            }
            // A row that ends inside the trailing white run is tested with maxJ as its end.
            if (isPatternRatio(stateCount)) {
                FinderPattern confirmed = handlePossibleCenter(stateCount, i, maxJ);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }

        // Nothing confirmed; fall back to the first candidate seen, if any
        if (patterns.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        else {
            // Only reached when nothing was seen twice; returns a candidate that passed the
            // vertical check once.
            return patterns.get(0);
        }
    }

}
