package com.android.customview.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The searching animation of the match page: a ring that keeps growing from the centre and
 * fading out while startAnim runs.
 */
public class ScanPersonView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    public float progress;

    public ScanPersonView(Context context) {
        this(context, null);
    }

    public ScanPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.parseColor("#FF4F7A"));
    }

    public void startAnim() {
        // A second start while running does nothing, so no second animator or listener is added.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // In each 1500 ms cycle, progress rises evenly from 0 to 1, then starts again.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With the animator null, onDraw draws nothing, so the ring disappears at once.
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats without end, so it is cancelled when the view leaves the window.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        // The ring grows until it reaches the edge of the shorter side.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // For example, at progress 0.5 the alpha is 127 and the radius is half the maximum.
        paint.setAlpha((int) (255 * (1f - progress)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
    }
}
