/*
 * Draws ripple rings that expand from a core circle at the view centre, alternating between two
 * colours. Three parallel lists hold each ring's alpha, radius offset and colour, and the entries
 * at the same index describe one ring. Each onDraw draws every ring, then grows it by diffuseSpeed
 * and fades it by how far it has travelled toward maxRadius. A new ring is added once the newest
 * has moved spawnDistance, and the oldest is dropped so that at most five remain. Frames are
 * requested only while the window has focus, and stop() resets to a single ring.
 */
package com.melvalia.common.view.random;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calteria.app.R;

import java.util.ArrayList;
import java.util.List;

public class RandomMaleSpreadView extends View {

    public float coreRadius = 100;     // 核心圆半径
    public int diffuseWidth = 3;       // 漫射波纹宽度
    /**
     * maxRadius and spawnDistance are derived from this only in the constructor; setMaxWidth later
     * does not change them.
     */
    public int maxWidth = 1080;        // 漫射最大宽度

    public float strokeWidth = 1.5f;   // 线宽
    public final int maxAlpha = 200;   // 透明度
    public Paint paint;                // 画笔
    public float diffuseSpeed = 2;     // 漫射速度
    public float maxRadius;            // 漫射最大半径
    public int spawnDistance;             // 漫射重生距离

    public boolean running = false;    // 运行
    /**
     * Entries in these three lists must be added and removed together so that indexes stay
     * aligned.
     */
    public List<Integer> alphas = new ArrayList<>();   // 保存漫射透明度的值
    public List<Float> radii = new ArrayList<>();      // 保存漫射半径的值
    public List<Integer> colors = new ArrayList<>();      // 保存颜色的值
    public int[] palette = new int[]{Color.parseColor("#5BEBD5"), Color.parseColor("#FF819E")};      // 颜色值
    public int colorIndex = 0;
    public RandomMaleSpreadView(Context context) {
        this(context, null);
    }

    public RandomMaleSpreadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RandomMaleSpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before the attributes are read, so the paint and first ring use defaults and
        // running is already true.
        initCircles();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RandomMaleSpreadView, defStyleAttr, 0);

        coreRadius = typedArray.getDimensionPixelOffset(
                R.styleable.RandomMaleSpreadView_diffuse_coreRadius, 25);
        diffuseWidth = typedArray.getInt(R.styleable.RandomMaleSpreadView_diffuse_width, diffuseWidth);
        maxWidth = typedArray.getDimensionPixelOffset(R.styleable.RandomMaleSpreadView_diffuse_maxWidth, 300);
        // Example: maxWidth 300 and coreRadius 25 give maxRadius 125 and spawnDistance (int)(125/3
        // + 0.5) = 42.
        maxRadius = (maxWidth - 2 * coreRadius) / 2f ;
        spawnDistance = (int) (((maxWidth - 2 * coreRadius) / 2f) / 3f + 0.5);
        typedArray.recycle();
    }

    private void initCircles() {
        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        alphas.add(maxAlpha);
        radii.add(0f);
        colors.add(palette[colorIndex]);

        start();
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        invalidate();
    }

    @Override
    public void invalidate() {
        // Skips redraws while unfocused; onWindowFocusChanged requests a frame again when focus
        // returns.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < alphas.size(); i++) {
            int alpha = alphas.get(i);
            paint.setColor(colors.get(i));
            paint.setAlpha(alpha);

            float radius = radii.get(i);
            canvas.drawCircle(getWidth() * 1f / 2, getHeight() * 1f / 2, radius + coreRadius, paint);

            if (alpha > 0 && radius < maxRadius) {
                // Alpha falls linearly with distance, but never below 1; for example, radius 62.5
                // of maxRadius 125 gives 200 * 0.5 = 100. Growth stops once radius reaches
                // maxRadius.
                alphas.set(i, (int) (maxAlpha * (1 - radius * 1f / maxRadius)) > 0 ? (int) (maxAlpha * (1 - radius * 1f / maxRadius)) : 1);
                radii.set(i, radius + diffuseSpeed);
            }
        }

        // With speed 2 and spawnDistance 42, a new ring starts every 21 frames.
        if (radii.get(radii.size() - 1) >= spawnDistance) {
            // Toggles between 0 and 1, so consecutive rings swap between the two palette colours.
            colorIndex = ++colorIndex % 2;
            alphas.add(maxAlpha);
            radii.add(0f);
            colors.add(palette[colorIndex]);
        }

        if (radii.size() >= 6) {
            radii.remove(0);
            alphas.remove(0);
            colors.remove(0);
        }

        if (running) {
            invalidate();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            invalidate();
        }
    }


    public void setCoreRadius(int radius) {
        this.coreRadius = radius;
    }

    public void setDiffuseSpeed(int diffuseSpeed) {
        this.diffuseSpeed = diffuseSpeed;
    }

    public void setDiffuseWidth(int diffuseWidth) {
        this.diffuseWidth = diffuseWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }


    public void stop() {
        running = false;
        // Reseeding one ring keeps radii non-empty, which onDraw's read of the last element relies
        // on.
        radii.clear();
        alphas.clear();
        colors.clear();
        colorIndex = 0;
        alphas.add(maxAlpha);
        radii.add(0f);
        colors.add(palette[colorIndex]);
        invalidate();
    }
}
