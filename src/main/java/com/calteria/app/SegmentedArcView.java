/*
 * Draws an arc split into equal segments, each stroked with a sweep gradient that blends one color
 * into the next. A Builder gathers the radius and stroke width in dp, the colors and a start and
 * end angle. The constructor converts the sizes to pixels and works out the segment count and the
 * sweep of each segment. onSizeChanged fills the per-index path and gradient maps that onDraw
 * reads, so drawing depends on a size change having happened first.
 */
package com.calteria.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.TypedValue;
import android.view.View;

import com.google.firebase.database.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;
import androidx.annotation.Size;

/**
 * 分段渐变色弧形视图，每一段弧使用相邻两种颜色的渐变
 */

public class SegmentedArcView extends View {
    public int padding;
    /**
     * The square the arc is inscribed in, inset by half the stroke so the stroke stays inside the
     * view; null until onSizeChanged runs.
     */
    public RectF arcBounds;
    public int spacing;

    //Map记录每个弧段的 Gradient对象和Path对象
    public Map<Integer, SweepGradient> gradients = new HashMap<>();//记录每个弧段的渐变
    public Map<Integer, Path> arcPaths = new HashMap<>();//每个弧段的path对象

    public float radius;
    public float strokeWidth;
    public int[] colors;
    public int startDegree;
    public int endDegree;
    public Paint arcPaint;
    public int segmentCount;
    /**
     * Degrees per segment; e.g. start 0, end 270 and four colors give 3 segments of 90 degrees
     * each.
     */
    public float sweepPerSegment;

    public Paint trackPaint;


    public SegmentedArcView(@NotNull Builder builder) {
        super(Builder.getContext(builder));
        // Radius and stroke width arrive in dp and are stored in pixels.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                Builder.getRadius(builder), Builder.getContext(builder).getResources().getDisplayMetrics());

        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                Builder.getStrokeWidth(builder), Builder.getContext(builder).getResources().getDisplayMetrics());

        colors = Builder.getColors(builder);
        // angleRange is read at indices 0 and 1, so setAngleRange must be called before build.
        startDegree = builder.angleRange[0];
        endDegree = builder.angleRange[1];

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        // N colors give N-1 segments, with segment i running from colors[i] to colors[i+1].
        segmentCount = colors.length - 1;
        sweepPerSegment = 1.0f * (endDegree - startDegree) / segmentCount;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStrokeWidth(20);
        trackPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        //绕圆弧的圆心旋转90度
        canvas.rotate(90, radius + strokeWidth / 2, radius + strokeWidth / 2);

        // The maps are filled in onSizeChanged; if an index has no entry, the loop logs and stops
        // drawing.
        for (int i = 0; i < segmentCount; i++) {
            SweepGradient gradient = gradients.get(i);
            Path path = arcPaths.get(i);

            if (gradient == null) {
                Logger2.log("获取 SweepGradient 失败，请检查");
                return;
            }
            if (path == null) {
                Logger2.log("获取 Path 失败，请检查");
                return;
            }
            // A single paint is pointed at each segment's gradient before that segment's path is
            // drawn.
            arcPaint.setShader(gradient);
            canvas.drawPath(path, arcPaint);
        }
        canvas.restore();
    }

    /**
     * 为每个segment创建颜色渐变效果
     *
     * @param i           索引
     * @param colorPalate 这个segment的颜色
     * @return 渐变器
     */
    private SweepGradient createGradient(int i, int[] colorPalate) {
        // Gradients are cached by index, so a later size change reuses the existing gradient
        // instead of building a new one.
        SweepGradient sweepGradient = gradients.get(i);
        if (sweepGradient == null) {
            // Gradient stops are fractions of a full turn, rounded to two decimals. The segment is
            // centred within the turn and the gradient is rotated onto it, so angles past 360
            // degrees still give stops between 0 and 1.
            float segStart = startDegree + sweepPerSegment * i;
            float margin = (360 - sweepPerSegment) / 2;
            float x1 = Float.parseFloat(DecimalUtils.divide(String.valueOf(margin),
                    String.valueOf(360), 2));

            float x2 = Float.parseFloat(DecimalUtils.divide(String.valueOf(margin + sweepPerSegment),
                    String.valueOf(360), 2));
            sweepGradient = new SweepGradient(radius, radius, colorPalate, new float[]{x1, x2});
            Matrix matrix = new Matrix();
            // With start 0, sweep 90 and i = 1, segStart is 90 and margin is 135, so the stops sit
            // near 135/360 and 225/360. Rotating by 90 - 135 = -45 moves them to 90 and 180
            // degrees, which are the segment's own ends.
            matrix.setRotate(segStart - margin, radius, radius);
            sweepGradient.setLocalMatrix(matrix);
        }
        return sweepGradient;
    }

    /**
     * 建立起始角度为startDegree + i * sweepPerSegment, 大小为sweepPerSegment的弧型
     *
     * @param i 第几个segment
     * @return 弧型对应的Path
     */
    private Path buildArcPath(int i) {
        Path path = arcPaths.get(i);
        if (path == null) {
            path = new Path();
        }
        // The cached path is reused, so it has to be reset; otherwise each size change would
        // append another arc.
        path.reset();
        path.addArc(arcBounds, startDegree + i * sweepPerSegment, sweepPerSegment);
        return path;
    }

    /**
     * Leaves every field at its default: with no colors, segmentCount stays 0, so the size-change
     * and draw loops do nothing.
     */
    public SegmentedArcView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. Width is the diameter plus the stroke; height is r +
        // cos(startDegree % 90)·r + stroke, so startDegree 30 gives about 1.866r + stroke.
        double sin = Math.cos(Math.toRadians(startDegree % 90));
        setMeasuredDimension((int) (2 * radius + strokeWidth), (int) (radius + sin * radius + strokeWidth));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float offset = strokeWidth / 2;
        //将绘图区域定在正方形内，[offset, offset]为左上角坐标
        arcBounds = new RectF(offset, offset, offset + 2 * radius, offset + 2 * radius);

        // Paths are rebuilt for the new bounds on every call, but gradients are created only on
        // the first call because of the cache.
        for (int i = 0; i < segmentCount; i++) {
            Path path = buildArcPath(i);
            arcPaths.put(i, path);
            SweepGradient gradient = createGradient(i, new int[]{colors[i], colors[i + 1]});
            gradients.put(i, gradient);
        }
    }

    /**
     * Collects the dp sizes, colors and angle range; the static getters pass these values to the
     * view's constructor.
     */
    public static class Builder {
        public float radius;
        public int strokeWidth;
        /**
         * At least two colors are needed to make one segment.
         */
        public @Size
        int[] colors;
        public int[] angleRange; //1.起始2.结束
        public Context context;


        public Builder(Context context) {
            this.context = context;
        }

        public static float getRadius(Builder builder) {
            return builder.radius;
        }

        public static int getStrokeWidth(Builder builder) {
            return builder.strokeWidth;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int[] getColors(Builder builder) {
            return builder.colors;
        }

        public Builder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setAngleRange(int[] angleRange) {
            this.angleRange = angleRange;
            return this;
        }


        /**
         * The view reads its fields directly from this builder, so all setters should be called
         * before build.
         */
        public SegmentedArcView build() {
            return new SegmentedArcView(this);
        }
    }
}
