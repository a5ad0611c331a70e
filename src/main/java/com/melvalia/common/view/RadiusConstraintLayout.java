/*
 * Constraint layout that clips its children to its own bounds, with rounded top corners of 5dp and
 * square bottom corners; the clip path is rebuilt in onSizeChanged and applied in drawChild.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.app.AppContext;
import com.calteria.app.DensityUtils;

public class RadiusConstraintLayout extends ConstraintLayout {
    public Path clipPath = new Path();
    public float radius;
    /**
     * Path.addRoundRect reads x and y radius pairs clockwise from the top-left corner, so the
     * first four values round the top corners only.
     */
    public float[] radii;
    public RectF bounds;

    public RadiusConstraintLayout(Context context) {
        this(context, null);
    }

    public RadiusConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RadiusConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DensityUtils.dpToPx(AppContext.get(), 5.0F);
        radii = new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f};
    }

    /**
     * Only children are clipped; the layout's own background is drawn before drawChild and keeps
     * square corners.
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        canvas.clipPath(clipPath);
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();
        bounds = new RectF(0, 0, width, height);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    }
}
