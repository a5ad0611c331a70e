/*
 * Draws a filled center circle with up to three rings spreading out from it, redrawing about every
 * 14 ms while running. onDraw both paints and advances the state. Each ring in the parallel radii
 * and alphas lists grows by spreadDistance and fades as it nears maxRadius. A new ring starts once
 * the newest one is more than 60% of the way out, and the oldest is dropped when there are four.
 * start resets to one ring, stop ends the redraw loop, and setVisibility calls one or the other.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calteria.app.AppContext;
import com.calteria.app.DensityUtil;
import androidx.annotation.Nullable;
import com.calteria.app.R;
import com.calteria.app.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SpreadView extends View {

    /**
     * Peak ring alpha out of 255; start's stroke alpha of 63 equals the onDraw formula at this
     * value, 51 + 12.
     */
    public static final int ALPHA_MAX = 51;
    public boolean running = true;

    public float centerX;
    public float centerY;

    public int startRadius = 100;

    public int spreadDistance = 5;

    public int maxRadius = 80;

    public int spreadColor;

    public int strokeWidth;

    public int fadeAlpha = 33;

    /**
     * Parallel lists: index i holds one ring's radius in pixels and its alpha, so both must always
     * change together.
     */
    public List<Integer> radii = new ArrayList<>();
    public List<Integer> alphas = new ArrayList<>();

    public Paint centerPaint;
    public Paint fillPaint;
    public Paint strokePaint;

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpreadView, defStyleAttr, 0);
        startRadius = typedArray.getDimensionPixelSize(R.styleable.SpreadView_spread_radius, startRadius);
        maxRadius = typedArray.getDimensionPixelSize(R.styleable.SpreadView_spread_max_radius, maxRadius);
        int centerColor = typedArray.getColor(R.styleable.SpreadView_spread_center_color, ResourceUtils.getColor(context, R.color.colorAccent));
        spreadColor = typedArray.getColor(R.styleable.SpreadView_spread_spread_color, ResourceUtils.getColor(context, R.color.colorAccent));
        spreadDistance = typedArray.getInt(R.styleable.SpreadView_spread_distance, spreadDistance);
        typedArray.recycle();

        strokeWidth = DensityUtil.dp2px(AppContext.getContext(), 2.0F);

        centerPaint = new Paint();
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);
        start();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    public void start() {
        running = true;

        // Clearing both lists and adding one ring at startRadius means onDraw's read of the last
        // element always finds one.
        alphas.clear();
        radii.clear();
        alphas.add(ALPHA_MAX);
        radii.add(startRadius);

        if (fillPaint == null) {
            fillPaint = new Paint();
        }
        fillPaint.setAntiAlias(true);
        fillPaint.setAlpha(ALPHA_MAX);
        fillPaint.setColor(spreadColor);

        if (strokePaint == null) {
            strokePaint = new Paint();
        }
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);


        strokePaint.setAlpha(63);
        strokePaint.setColor(spreadColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < radii.size(); i++) {
            int alpha = alphas.get(i);
            fillPaint.setAlpha(alpha);
            // The stroke stays slightly stronger than the fill in proportion; alpha 25 gives 25 +
            // 300 / 51 = 30.
            strokePaint.setAlpha(alpha + 12 * alpha / ALPHA_MAX);
            int radius = radii.get(i);
            canvas.drawCircle(centerX, centerY, radius, fillPaint);
            canvas.drawCircle(centerX, centerY, radius, strokePaint);
            // Alpha comes from the radius before this frame's growth. With startRadius 40,
            // maxRadius 100 and step 5, a ring at 70 gets ratio 0.5 and alpha 25, then moves to
            // 75.
            if (alpha > 0 && radius < maxRadius) {
                float ratio = Math.max(((radius - startRadius) * 1F) / (maxRadius - startRadius), 0);
                alpha = (int) (ALPHA_MAX - (ALPHA_MAX * ratio));
                alphas.set(i, alpha);
                radii.set(i, radius + spreadDistance);
            }
        }

        // With the same values, the newest ring must pass 76 px (ratio above 0.6) before another
        // starts at startRadius.
        float ratio = Math.max(((radii.get(radii.size() - 1) - startRadius) * 1F) / (maxRadius - startRadius), 0);
        if (ratio > 0.6) {
            radii.add(startRadius);
            alphas.add(ALPHA_MAX);
        }

        if (radii.size() >= 4) {
            // 1个自己的颜色,3个扩散的颜色
            //    ___
            // __//  \\__
            alphas.remove(0);
            radii.remove(0);
        }

        // The center circle is drawn last so it covers the inner part of every ring.
        canvas.drawCircle(centerX, centerY, startRadius, centerPaint);
        if (running) {
            // The next frame is scheduled from onDraw itself. stop only clears running, so one
            // last frame is drawn and then no more are posted.
            postInvalidateDelayed(14);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a width of 101 gives centerX 50.
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    public void setVisibility(int visibility) {
        // Restarting on VISIBLE resets the rings to one, so the spread begins again each time the
        // view is shown.
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
        super.setVisibility(visibility);
    }
}
