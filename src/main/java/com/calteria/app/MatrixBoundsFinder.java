package com.calteria.app;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.NotFoundException;

/**
 * This class attempts to find the bounds of a square region in a black and white image.
 */
@Deprecated
public final class MatrixBoundsFinder
{
    public static final int DEFAULT_STEP = 32;

    public final BitMatrix matrix;

    public MatrixBoundsFinder(BitMatrix matrix)
    {
        this.matrix = matrix;
    }

    /**
     * Steps from a start point in the given direction, looking for black runs on each row or
     * column, until no run is found; returns a point at the edge of the last run found.
     *
     * @param startX           starting point for trace
     * @param velocityX        direction to move on X axis
     * @param minX             minimum X value
     * @param maxX             maximum X value
     * @param startY           starting point for trace
     * @param velocityY        direction to move on Y axis
     * @param minY             minimum Y value
     * @param maxY             maximum Y value
     * @param transitionsBound largest white gap allowed inside a black run
     * @return the corner point found
     */
    private Point2D findCorner(int startX, int velocityX, int minX, int maxX,
            int startY, int velocityY, int minY, int maxY, int transitionsBound) throws NotFoundException
    {
        int[] lastBlackRun = null;
        int x = startX;
        int y = startY;
        // Leaving the [min, max) box ends the trace with NotFoundException, as does finding
        // no run on the first scan.
        while (y < maxY && y >= minY && x < maxX && x >= minX)
        {
            int[] blackRun;
            // Vertical travel scans rows, horizontal travel scans columns, each centred on the
            // middle of its range rather than the start point.
            if (velocityX == 0)
            {
                // scan a row
                blackRun = findBlackRun(y, transitionsBound, minX, maxX, true);
            }
            else
            {
                // scan a column
                blackRun = findBlackRun(x, transitionsBound, minY, maxY, false);
            }
            if (blackRun == null)
            {
                if (lastBlackRun == null)
                {
                    // no run found at all
                    throw NotFoundException.getNotFoundInstance();
                }

                // The point lies on the last step that had a run, one step back.
                if (velocityX == 0)
                {
                    int nextY = y - velocityY;
                    // A run straddling startX yields its start when velocityY is positive and its
                    // end otherwise; one wholly left of startX yields its start, else its end.
                    if (lastBlackRun[0] < startX)
                    {
                        if (lastBlackRun[1] > startX)
                        {
                            return new Point2D(lastBlackRun[velocityY > 0 ? 0 : 1], nextY);
                        }
                        return new Point2D(lastBlackRun[0], nextY);
                    }
                    else
                    {
                        return new Point2D(lastBlackRun[1], nextY);
                    }
                }
                else
                {
                    int nextX = x - velocityX;
                    // Columns mirror this: a straddling run yields its start when moving left, its
                    // end when moving right.
                    if (lastBlackRun[0] < startY)
                    {
                        if (lastBlackRun[1] > startY)
                        {
                            return new Point2D(nextX, lastBlackRun[velocityX < 0 ? 0 : 1]);
                        }
                        return new Point2D(nextX, lastBlackRun[0]);
                    }
                    else
                    {
                        return new Point2D(nextX, lastBlackRun[1]);
                    }
                }
            }
            else
            {
                y += velocityY;
                x += velocityX;
                lastBlackRun = blackRun;
            }
        }
        //it's stopped on the bounds. That means: notfound
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Looks outward from the middle of a row or column for the black run around it,
     * allowing white gaps no longer than {@code bound}.
     *
     * @param fixedValue can be X or Y position; a row or column
     * @param bound      largest white gap allowed inside the run
     * @param start      of the line to be traced
     * @param end        of the line to be traced
     * @param horizontal indicates horizontal or vertical trace
     * @return start and end of the black run, or null if there is none
     */
    private int[] findBlackRun(int fixedValue, int bound, int start, int end, boolean horizontal)
    {
        int middle = (start + end) / 2;
        int endBlack = middle;
        while (endBlack >= start)
        {
            if (horizontal ? this.matrix.get(endBlack, fixedValue) : this.matrix.get(fixedValue, endBlack))
            {
                --endBlack;
            }
            else
            {
                // A white gap of at most bound pixels is bridged; with bound 2, black, white,
                // white, black stays one run.
                int whiteEnd = endBlack;
                while (--whiteEnd >= start)
                {
                    if (horizontal ? this.matrix.get(whiteEnd, fixedValue) : this.matrix.get(fixedValue, whiteEnd))
                    {
                        break;
                    }
                }
                if (whiteEnd < start || endBlack - whiteEnd > bound)
                {
                    break;
                }
                endBlack = whiteEnd;
            }
        }
        int startBlack = endBlack + 1;

        endBlack = middle;
        while (endBlack < end)
        {
            if (horizontal ? this.matrix.get(endBlack, fixedValue) : this.matrix.get(fixedValue, endBlack))
            {
                ++endBlack;
            }
            else
            {
                int whiteEnd = endBlack;
                while (++whiteEnd < end)
                {
                    if (horizontal ? this.matrix.get(whiteEnd, fixedValue) : this.matrix.get(fixedValue, whiteEnd))
                    {
                        break;
                    }
                }
                if (whiteEnd >= end || whiteEnd - endBlack > bound)
                {
                    break;
                }
                endBlack = whiteEnd;
            }
        }
        // Step back so endBlack is the run's last black pixel.
        endBlack--;

        // A run of one pixel counts as none.
        if (endBlack > startBlack) return new int[]{startBlack, endBlack};
        return null;
    }


    /**
     * Finds the top, left, right and bottom bounds of the region by tracing
     * from the center of the matrix, then a further corner inside those bounds.
     */
    public Point2D[] findCorners() throws NotFoundException
    {
        int height = this.matrix.getHeight();
        int width = this.matrix.getWidth();
        int midHeight = height / 2;
        int midWidth = width / 2;

        // DEFAULT_STEP << 3 is 256, so a 1000-pixel height steps 3 rows at a time and anything
        // under 512 steps 1.
        int stepY = Math.max(1, height / (DEFAULT_STEP << 3));
        int stepX = Math.max(1, width / (DEFAULT_STEP << 3));

        //top-middle
        Point2D midTop = this.findCorner(midWidth, 0, 0, width, midHeight, -stepY, 0, height,
                midWidth / 2);
        // One pixel outward, so later traces enclose the edge just found.
        int top = (int) midTop.getY() - 1;

        //Left-middle
        Point2D leftMid = this.findCorner(midWidth, -stepX, 0, width, midHeight, 0, top, height,
                midHeight / 2);
        // Each trace is boxed by the edges found before it, so reordering the traces changes the
        // results.
        int left = (int) leftMid.getX() - 1;

        //right-middle
        Point2D rightMid = this.findCorner(midWidth, stepX, left, width, midHeight, 0, top,
                height, midHeight / 2);
        int right = (int) rightMid.getX() + 1;

        //bottom-middle
        Point2D bottomMid = this.findCorner(midWidth, 0, left, right, midHeight, stepY, top,
                height, midWidth / 2);
        int bottom = (int) bottomMid.getY() + 1;

        //top-left
        Point2D topLeft = this.findCorner(midWidth, 0, left, right, midHeight, -stepY, top,
                bottom, midWidth / 4);

        // The final upward trace inside all four edges, with gap bound midWidth / 4, gives
        // topLeft; the top-middle point only sets top.
        return new Point2D[]{topLeft, leftMid, rightMid, bottomMid};
    }
}
