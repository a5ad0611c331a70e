/*
 * Draws an image view clipped to a rounded rectangle with a fixed 8dp radius. onLayout rebuilds
 * clipPath from the measured size, and draw clips all drawing to it. For a BitmapDrawable, onDraw
 * also masks the bitmap through an offscreen layer. clipPath, bounds and srcInXfermode are reused
 * on every frame.
 */
package com.calteria.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {

    /**
     * Radius in pixels; at 0 onDraw skips the mask layer and draws normally.
     */
    public int cornerRadius = 0;
    public Path clipPath = new Path(); // 用于裁剪
    public RectF bounds = new RectF();
    public PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public RoundedImageView(Context context) {
        super(context);
        initCornerRadius(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCornerRadius(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCornerRadius(context);
    }

    private void initCornerRadius(Context context) {
        // 固定圆角半径为8dp
        cornerRadius = DensityUtils.dpToPx(context, 8);
    }

    /**
     * Example: width 100, height 60, r 24 gives a path from (24,0) to (76,0), then a quadratic
     * curve with control point (100,0) to (100,24), and so on around the sides; the corners are
     * quadratic curves, not circular arcs.
     */
    private void updateClipPath() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        float r = cornerRadius;

        clipPath.reset();

        // 绘制圆角矩形路径
        clipPath.moveTo(r, 0);
        clipPath.lineTo(width - r, 0);
        clipPath.quadTo(width, 0, width, r);
        clipPath.lineTo(width, height - r);
        clipPath.quadTo(width, height, width - r, height);
        clipPath.lineTo(r, height);
        clipPath.quadTo(0, height, 0, height - r);
        clipPath.lineTo(0, r);
        clipPath.quadTo(0, 0, r, 0);

        clipPath.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Clipping happens before super.draw, so the background and foreground are rounded along
        // with the image.
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable instanceof android.graphics.drawable.BitmapDrawable && cornerRadius > 0) {
            Paint paint = ((android.graphics.drawable.BitmapDrawable) drawable).getPaint();
            bounds.set(0, 0, getWidth(), getHeight());
            // An offscreen layer is needed because SRC_IN combines with the pixels already in it,
            // which here are only the mask.
            int saveCount = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
            paint.setAntiAlias(true);
            // Clears the layer to transparent, then paints an opaque rounded rectangle whose alpha
            // becomes the mask.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xFF000000);
            canvas.drawRoundRect(bounds, (float) cornerRadius, (float) cornerRadius, paint);

            // Set the Xfermode to SRC_IN to ensure the mask and image are combined
            android.graphics.Xfermode xfermode = paint.getXfermode();
            // BitmapDrawable draws with this same paint, so super.onDraw keeps only bitmap pixels
            // where the mask is opaque.
            paint.setXfermode(srcInXfermode);

            // Call the super method to draw the image
            super.onDraw(canvas);

            // Restore the Xfermode to its original state
            paint.setXfermode(xfermode);
            // Compositing the layer back onto the view canvas leaves the bitmap with rounded
            // corners.
            canvas.restoreToCount(saveCount);
        } else {
            // Call the base class to draw the image if the drawable is not a BitmapDrawable or cornerRadius is not positive
            super.onDraw(canvas);
        }
    }





    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateClipPath(); // 每次布局时更新裁剪路径
    }
}
