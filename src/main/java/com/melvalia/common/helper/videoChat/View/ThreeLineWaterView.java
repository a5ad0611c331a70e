/*
 * Draws three sine-wave lines that scroll sideways like a water surface. For each of three
 * matrices, buildShaders strokes one sine wave into a view-sized bitmap and wraps it in a
 * horizontally repeating BitmapShader. It also stores a paint with falling alpha and the line's
 * vertical offset. onDraw shifts each shader by its own translate ratio and fills the view with
 * it. startWave runs an endless 0-to-1 animator that feeds the ratios. A size change runs a short
 * animator that grows amplitude from 0 to 0.2, rebuilding the shaders. Nothing is drawn until
 * startWave sets running.
 */
package com.melvalia.common.helper.videoChat.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calteria.app.AppContext;
import com.calteria.app.DensityUtils;
import com.calteria.app.Logger2;
import androidx.annotation.Nullable;
import com.calteria.app.R;

import java.util.ArrayList;

public class ThreeLineWaterView extends View {
    public float defaultAmplitude = 0.2F;
    public float amplitude = 0.2F;
    public int waveDuration = 4000;
    public float baseLevel = 0.5F;
    public float progress = 0.5F;

    public int waterColor;

    public ValueAnimator progressAnimator;
    public ValueAnimator rangeAnimator;

    /**
     * Per-line lists are indexed in step with matrices, so onDraw needs each to hold three
     * entries: paints, shaders and offsets from buildShaders, translateRatios from
     * setWaveTranslateRatios.
     */
    public ArrayList<Paint> paints = new ArrayList<>();

    public ArrayList<Matrix> matrices = new ArrayList<>();
    public ArrayList<Float> translateRatios = new ArrayList<>();
    public ArrayList<BitmapShader> shaders = new ArrayList<>();
    public ArrayList<Float> offsets = new ArrayList<>();

    public boolean running;

    public enum Shape {

        square(0),
        circle(1);

        public final int value;

        Shape(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public ThreeLineWaterView(Context context) {
        this(context, null);
    }

    public ThreeLineWaterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeLineWaterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        waterColor = context.getResources().getColor(R.color.white);

        matrices.add(new Matrix());
        matrices.add(new Matrix());
        matrices.add(new Matrix());
    }

    private void buildShaders() {
        // Bitmap.createBitmap rejects zero sizes, so shaders are built only once the view has a
        // size; until then the lists keep their old contents.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        paints.clear();
        shaders.clear();
        offsets.clear();

        for (int i = 0; i < matrices.size(); i++) {
            int height = getHeight();
            int width = getWidth();
            Logger2.log("WaterView", "width=" + width + "，height=" + height);

            // One sine period spans the view width, e.g. width 1000 px gives about 0.00628 rad per
            // px, so the repeated tile joins without a seam.
            double omega = 2 * Math.PI / width;  // 角速度
            float amplitude = this.amplitude * (float) height * (1F - ((float) i * 0.15F)); // 振幅(波的高度)
            Logger2.log("WaterView", "amplitude=" + amplitude);

            Bitmap mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(mBitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(waterColor);
            paint.setStrokeWidth(DensityUtils.dpToPx(AppContext.getContext(), 0.5f));
            paint.setStyle(Paint.Style.STROKE);

            final Path waterPath = new Path();
            for (int x = 0; x <= width; x++) {
                float y = (float) Math.sin(omega * x) * amplitude + (1 - baseLevel) * height;
                if (x == 0) {
                    waterPath.moveTo(0, y);
                } else {
                    waterPath.lineTo(x, y);
                }
            }
            float offsetY = amplitude > 0 ? amplitude : -amplitude;
            offsets.add(offsetY);
            canvas.drawPath(waterPath, paint);
            // REPEAT across x lets any horizontal translation wrap the wave around; CLAMP in y
            // extends the edge rows.
            BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shaders.add(shader);

            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setShader(shader);
            mPaint.setAlpha(150 - i * 50);
            paints.add(mPaint);
        }

    }

    /**
     * The second and third lines lead the first by 0.2 and 0.3 of the width, wrapped back into
     * range: firstRatio 0.9 gives 1.1 → 0.1 and 1.2 → 0.2.
     */
    private void setWaveTranslateRatios(float firstRatio) {
        translateRatios.clear();
        translateRatios.add(firstRatio);
        float secondRatio = firstRatio + 0.2f;
        if (secondRatio > 1) {
            secondRatio -= 1;
        }
        float thirdRatio = firstRatio + 0.3f;
        if (thirdRatio > 1) {
            thirdRatio -= 1;
        }
        translateRatios.add(secondRatio);
        translateRatios.add(thirdRatio);
        invalidate();
    }

    public void resetAmplitude() {
        amplitude = defaultAmplitude;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running || getWidth() == 0 || getHeight() == 0) {
            return;
        }

        for (int i = 0; i < matrices.size(); i++) {
            Paint mPaint = paints.get(i);
            Matrix matrix = matrices.get(i);
            // The horizontal shift is width times the ratio, e.g. ratio 0.25 on a 1000 px view
            // moves the tile 250 px. Vertically, the lines move by (baseLevel - progress) of the
            // height and are raised by the line's offset; the 1-by-1 scale that follows changes
            // nothing.
            matrix.setTranslate(getWidth() * translateRatios.get(i), (baseLevel - progress) * getHeight() - offsets.get(i));
            matrix.postScale(1, 1, 0, getHeight() * (1 - progress));
            shaders.get(i).setLocalMatrix(matrix);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger2.log("WaterView", "onSizeChanged()");

        // Listeners are removed from the previous animator so it no longer calls setRange. The new
        // 300 ms run takes range from 0 to 20, i.e. amplitude from 0 to 0.2.
        if (rangeAnimator != null) {
            rangeAnimator.removeAllUpdateListeners();
        }
        rangeAnimator = ValueAnimator.ofInt(0, 20);
        rangeAnimator.setDuration(300);
        rangeAnimator.setInterpolator(new LinearInterpolator());
        rangeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setRange((int) valueAnimator.getAnimatedValue());
            }
        });
        rangeAnimator.start();
    }

    /**
     * The paints only take the new colour when buildShaders next runs.
     */
    public void setAllWaterColor(int waterColor) {
        this.waterColor = waterColor;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * range is a percentage of the height, e.g. 20 gives amplitude 0.2. Every call rebuilds all
     * three bitmaps and shaders, but redraws only while running.
     */
    public void setRange(int range) {
        amplitude = range / 100F;
        buildShaders();
        if (running) {
            invalidate();
        }
    }

    /**
     * Each call creates a new infinite animator whose value becomes the first line's ratio, so the
     * waves travel one width every waveDuration ms.
     */
    public void startWave() {
        progressAnimator = ValueAnimator.ofFloat(0, 1);
        progressAnimator.setDuration(waveDuration);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setWaveTranslateRatios((float) valueAnimator.getAnimatedValue());
            }
        });
        progressAnimator.start();
        running = true;
    }

    /**
     * Setting running to false makes onDraw skip drawing on its next pass.
     */
    public void stopWave() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator = null;
        }
        if (rangeAnimator != null) {
            rangeAnimator.cancel();
            rangeAnimator.removeAllUpdateListeners();
            rangeAnimator = null;
        }
        running = false;
    }
}
