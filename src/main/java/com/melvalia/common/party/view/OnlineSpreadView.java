/*
 * Draws rings that spread outward from a central circle and fade, redrawing itself each frame
 * while running and while its window has focus. The parallel lists alphas and radii hold one ring
 * per index. Each onDraw paints every ring, moves it out by diffuseSpeed and fades it by distance,
 * starts a new ring once the newest has moved ringSpacing, and drops the oldest when there are
 * ten. onSizeChanged derives the ring geometry from the width.
 */
package com.melvalia.common.party.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OnlineSpreadView extends View {
    public final int initialAlpha = 200;
    public float coreRadius = 100;
    public int maxWidth = 1080;
    public float strokeWidth = 3;
    public float diffuseSpeed = 2;

    public Paint paint;

    public float diffuseDistance;
    public int ringSpacing;

    public boolean running = false;
    /**
     * Must stay the same length as radii; every method adds to or removes from both together.
     */
    public List<Integer> alphas = new ArrayList<>();
    public List<Float> radii = new ArrayList<>();

    public int ringParity = 0;

    public int color = Color.parseColor("#5BEBD5");

    public OnlineSpreadView(Context context) {
        this(context, null);
    }

    public OnlineSpreadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);

    }

    public OnlineSpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    private void initialize() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);

        // Seeds one ring at radius 0 so onDraw always has a newest ring to read.
        alphas.add(initialAlpha);
        radii.add(0f);

        start();
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        // Returns early when already running, so repeated calls do not queue extra redraws.
        if (running)
            return;

        running = true;
        invalidate();
    }

    @Override
    public void invalidate() {
        // Without window focus no frame is requested, which pauses the loop; onWindowFocusChanged
        // restarts it.
        if (hasWindowFocus())
            super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        int size = alphas.size();
        for (int i = 0; i < size; i++) {
            int alpha = alphas.get(i);
            paint.setAlpha(alpha);
            float radius = radii.get(i);
            canvas.drawCircle(getWidth() * 1.f / 2, getHeight() * 1.f / 2, coreRadius + radius, paint);

            if (alpha > 0 && radius <= diffuseDistance) {
                // For example, with diffuseDistance 202.5 a ring at radius 100 gets (1 - 100 /
                // 202.5) * 200, about 101.
                int newAlpha = (int) ((1 - radius * 1.f / diffuseDistance) * initialAlpha);
                alphas.set(i, newAlpha >= 0 ? newAlpha : 1);
                radii.set(i, radius + diffuseSpeed);
            } else if (radius > diffuseDistance) {
                alphas.set(i, 0);
                radii.set(i, radius + diffuseSpeed);
            }
        }

        if (radii.get(radii.size() - 1) >= ringSpacing) {
            ringParity = ++ringParity % 2;
            alphas.add(initialAlpha);
            radii.add(0f);
        }
        // The check runs after any add, so the lists hold at most nine rings after each frame.
        if (radii.size() >= 10) {
            radii.remove(0);
            alphas.remove(0);
        }

        if (running) {
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        maxWidth = w;
        coreRadius = w * 0.3125f;

        // For w = 1080: coreRadius is 337.5, diffuseDistance is (1080 - 675) / 2 = 202.5 and
        // ringSpacing is (int)(202.5 / 4 + 0.5) = 51, so at speed 2 a new ring starts every 26
        // frames.
        diffuseDistance = (w - coreRadius * 2) / 2;
        int ringIndex = 4;
        ringSpacing = (int) ((w - coreRadius * 2) / 2 / ringIndex + 0.5);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Restarts the frame loop that invalidate() stopped while focus was away.
        if (hasWindowFocus) invalidate();
    }

    /**
     * Overwritten on the next size change, since onSizeChanged recomputes coreRadius from the
     * width.
     */
    public void setCoreRadius(int coreRadius) {
        this.coreRadius = coreRadius;
    }

    public void setDiffuseSpeed(int diffuseSpeed) {
        this.diffuseSpeed = diffuseSpeed;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Stops the loop and returns to a single ring at radius 0; the final invalidate draws that
     * state, and start() is needed to animate again.
     */
    public void reset() {
        running = false;
        radii.clear();
        alphas.clear();

        ringParity = 0;
        alphas.add(initialAlpha);
        radii.add(0f);

        invalidate();
    }
}
