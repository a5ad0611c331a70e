/*
 * Draws a grid of short lines over this view, each one showing the velocity that the parent
 * MotionLayout reports at that point. Styled attributes set the tail color, the velocity mode
 * passed to the host, and a length scale. The constructors read these once into fields and into
 * tailPaint. onLayout posts an invalidate, so a draw follows each layout pass. That later draw is
 * the one that renders tails once the host has been found.
 */
package com.calteria.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewParent;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.MockView;

/**
 * Draws a grid of velocity tails using velocities taken from the parent MotionLayout. Nothing is
 * drawn until that host has been found.
 */
public class MotionTelltalesView extends MockView {
    public static final String VIEW_NAME = "MotionTelltales";
    /**
     * Shared by every tail; applyAttributes sets its color and a stroke width of 5.
     */
    public Paint tailPaint = new Paint();
    /**
     * Reused two-element buffer that getViewVelocity fills with the x and y velocity for one grid
     * point, so a draw allocates no array per tail.
     */
    public float[] tailVector = new float[2];
    /**
     * Holds the inverse of this view's transform, and is recomputed at the start of every draw.
     */
    public Matrix inverseMatrix = new Matrix();
    public int velocityMode = 0;
    /**
     * Opaque magenta in ARGB, kept unless the telltales_tailColor attribute overrides it.
     */
    public int tailColor = 0xffff00ff;
    /**
     * Turns velocity into tail length: with 0.25, a velocity component of 400 gives a tail
     * component of 100.
     */
    public float tailScale = 0.25f;
    public MotionLayout host;

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MotionTelltales);
            int N = a.getIndexCount();
            // Only attributes actually present in the XML are listed, so any attribute that is
            // absent keeps its field default.
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
    			if (attr == R.styleable.MotionTelltales_telltales_tailColor) {
                    tailColor = a.getColor(attr, tailColor);
                } else if (attr == R.styleable.MotionTelltales_telltales_velocityMode) {
                    velocityMode = a.getInt(attr, velocityMode);
                } else if (attr == R.styleable.MotionTelltales_telltales_tailScale) {
                    tailScale = a.getFloat(attr, tailScale);
                }
            }
            a.recycle();
        }
        // Runs outside the null check, so the one-argument constructor still gets the default
        // color and stroke.
        tailPaint.setColor(tailColor);
        tailPaint.setStrokeWidth(5);
    }

    public MotionTelltalesView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public MotionTelltalesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MotionTelltalesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    @Override

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Velocities are mapped through this inverse so each tail is expressed in this view's own,
        // untransformed canvas space.
        getMatrix().invert(inverseMatrix);
        // The host is looked up on the first draw, and that draw returns without drawing tails.
        // Tails appear only on a later draw, and never if the parent is not a MotionLayout.
        if (host == null) {
            ViewParent vp = getParent();
            if (vp instanceof MotionLayout) {
                host = (MotionLayout) vp;
            }
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Grid positions as fractions of width and height, which keep the outer tails 10% in from
        // each edge.
        float[] points = new float[]{.1f, .25f, .5f, .75f, .9f};

        // Draws a 5x5 grid of velocity tails
        for (float ypos : points) {
            for (float xpos : points) {
                host.getViewVelocity(this, xpos, ypos, tailVector, velocityMode);
                inverseMatrix.mapVectors(tailVector);
                // Example: w=200, h=100, xpos .25, ypos .5 and a mapped velocity of (40,-20) give
                // a start point of (50,50) and an end point of (40,55), so the tail points away
                // from the direction of motion.
                float x1 = xpos * w;
                float y1 = ypos * h;
                float x2 = x1 - tailVector[0] * tailScale;
                float y2 = y1 - tailVector[1] * tailScale;
                inverseMatrix.mapVectors(tailVector);
                canvas.drawLine(x1, y1, x2, y2, tailPaint);

            }
        }
    }

    @Override

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Schedules another draw after each layout, so the draw after the host lookup can render
        // tails.
        postInvalidate();
    }

    public void setText(CharSequence text) {
        // A null text throws NullPointerException here; requestLayout lets the view resize for the
        // new label.
        mText = text.toString();
        requestLayout();
    }
}
