/*
 * Draws a layer as a filled rectangle in the model's solid color and size, mapped through the
 * parent matrix. The constructor sets the paint's color and fill style once. Each drawLayer call
 * combines the incoming alpha, the color's own alpha and the transform opacity into the paint
 * alpha, applies any color filter set through addValueCallback, and fills a four-corner path.
 * getBounds reports the same rectangle, mapped by boundsMatrix.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A layer that renders a solid color.
 */
public class SolidColorLayer extends BaseLayer {
    public final RectF rect = new RectF();
    public final Paint paint = new LottieFillPaint();
    /**
     * Holds the corner x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
     * reused on each draw rather than allocated.
     */
    public final float[] points = new float[8];
    public final Path path = new Path();

    public final LayerModel layer;
    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public SolidColorLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
        this.layer = layerModel;
        // Alpha starts at 0; drawLayer sets the real value before any fill.
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layerModel.getSolidColor());
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR_FILTER) {
			// Passing null removes the filter animation, so drawLayer stops updating the paint's
			// filter.
			if (callback == null) {
				colorFilterAnimation = null;
			} else {
				colorFilterAnimation = new CallbackColorFilterAnimation(callback);
			}
		}
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha) {
        int color = layer.getSolidColor();
        // A fully transparent solid color draws nothing, and the alpha math and path building are
        // skipped.
        if (Color.alpha(color) == 0) {
            return;
        }
		// Opacity is a percentage; with no opacity animation it counts as 100, fully opaque.
		int colorAlpha = transform.getOpacity() == null ? 100 : transform.getOpacity().getValue();
		// Multiplies three fractions and scales back to 0–255, truncating: alpha 255, color alpha
		// 255 and opacity 50 give (int)(1 * (1 * 0.5) * 255) = 127.
		int finalAlpha = (int) (alpha / 255f * (Color.alpha(color) / 255f * colorAlpha / 100f) * 255);
        paint.setAlpha(finalAlpha);
        if (colorFilterAnimation != null) {
			paint.setColorFilter(colorFilterAnimation.getValue());
		}
        // Truncation can bring a very small product down to 0, and then no path is drawn even
        // though the paint alpha was updated.
        if (finalAlpha > 0) {
            points[0] = 0f;
            points[1] = 0f;
            points[2] = layer.getSolidWidth();
            points[3] = 0f;
            points[4] = layer.getSolidWidth();
            points[5] = layer.getSolidHeight();
            points[6] = 0f;
            points[7] = layer.getSolidHeight();
            // Mapping the four corners rather than a rect keeps any rotation or skew from the
            // parent matrix; the path then joins them back to the start.
            parentMatrix.mapPoints(points);
            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();

            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void getBounds(RectF rectF, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(rectF, parentMatrix, applyParents);
        rect.set(0, 0, layer.getSolidWidth(), layer.getSolidHeight());
        // mapRect returns the axis-aligned box around the transformed corners, so under rotation
        // the bounds can exceed the drawn area.
        boundsMatrix.mapRect(rect);
        rectF.set(rect);
	}
}
