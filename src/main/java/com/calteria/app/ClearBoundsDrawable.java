/*
 * A layer that draws nothing and reports empty bounds.
 */
package com.calteria.app;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class ClearBoundsDrawable extends BaseLayer
{

    public ClearBoundsDrawable(LottieDrawable lottieDrawable, LayerModel layerModel)
    {
        super(lottieDrawable, layerModel);
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents)
    {
        // The zero rectangle is set after the base call, so it replaces whatever the base
        // computation wrote into outBounds.
        super.computeBounds(outBounds, parentMatrix, applyParents);
        outBounds.set(0, 0, 0, 0);
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha)
    {
        // nothing to draw
    }
}
