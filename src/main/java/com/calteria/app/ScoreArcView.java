package com.calteria.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.View;

/**
 * One ring arc of the score gauge. Angles run clockwise from the bottom of the ring, so 60 to 300
 * leaves a gap of 120 degrees at the bottom; the colours spread along the arc.
 */
public class ScoreArcView extends View {
    public float radius;
    public int strokeWidth;
    public int[] angleRange = {0, 360};
    public int[] colors = {0xFF000000, 0xFF000000};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public ScoreArcView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Diameter plus one stroke width, since half the stroke lies outside the radius on each
        // side: radius 50 and stroke 8 give 108.
        int size = (int) Math.ceil(2 * radius + strokeWidth);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2f;
        // Inset by half the stroke so it is not clipped.
        oval.set(half, half, half + 2 * radius, half + 2 * radius);
        paint.setStrokeWidth(strokeWidth);
        // Canvas angles start at three o'clock; adding 90 moves zero to the bottom. Range 60 to
        // 300 gives start 150 and sweep 240.
        float start = 90 + angleRange[0];
        float sweep = angleRange[1] - angleRange[0];
        if (colors.length > 1) {
            float[] positions = new float[colors.length];
            for (int i = 0; i < colors.length; i++) {
                // Fractions of a full turn: three colours over 60 to 300 sit at 0.167, 0.5 and
                // 0.833.
                positions[i] = (angleRange[0] + sweep * i / (colors.length - 1)) / 360f;
            }
            SweepGradient gradient = new SweepGradient(oval.centerX(), oval.centerY(), colors, positions);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // Turns the gradient's zero to the bottom as well, matching the arc's start.
            matrix.setRotate(90, oval.centerX(), oval.centerY());
            gradient.setLocalMatrix(matrix);
            paint.setShader(gradient);
        } else {
            paint.setShader(null);
            // colors must hold at least one entry; an empty array fails here.
            paint.setColor(colors[0]);
        }
        canvas.drawArc(oval, start, sweep, false, paint);
    }

    public static class ScoreArcBuilder {
        public final ScoreArcView view;

        public ScoreArcBuilder(Context context) {
            view = new ScoreArcView(context);
        }

        public ScoreArcBuilder setRadius(float radius) {
            view.radius = radius;
            return this;
        }

        public ScoreArcBuilder setStrokeWidth2(int strokeWidth) {
            view.strokeWidth = strokeWidth;
            return this;
        }

        public ScoreArcBuilder setAngleRange(int[] angleRange) {
            view.angleRange = angleRange;
            return this;
        }

        public ScoreArcBuilder setColors(int[] colors) {
            view.colors = colors;
            return this;
        }

        public ScoreArcView build() {
            return view;
        }
    }
}
