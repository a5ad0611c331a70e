/*
 * Extends RoundedDrawable for API 21 and later, using platform calls for the mipmap flag, the
 * outline shape and gravity placement.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

@RequiresApi(21)
public class MipMapRoundDrawable extends RoundedDrawable
{

    public MipMapRoundDrawable(Resources res, Bitmap bitmap)
    {
        super(res, bitmap);
    }

    @Override
    public void setMipMap(boolean mipMap)
    {
        Bitmap bitmap = this.bitmap;
        // With no bitmap the call does nothing and skips invalidation.
        if (bitmap != null)
        {
            bitmap.setHasMipMap(mipMap);
            invalidateSelf();
        }
    }

    @Override
    public void getOutline(@NonNull Outline outline)
    {
        // updateDstRect runs before dstRect is read, so the outline uses the rectangle it
        // computes.
        updateDstRect();
        outline.setRoundRect(this.dstRect, getCornerRadius());
    }

    @Override
    public boolean hasMipMap()
    {
        // Reports false when no bitmap is set.
        return this.bitmap != null && this.bitmap.hasMipMap();
    }

    @Override
    public void applyGravity(int gravity, int bitmapWidth, int bitmapHeight, Rect bounds, Rect drawingBounds)
    {
        // Passes layout direction 0 to Gravity.apply, so relative gravities resolve as
        // left-to-right.
        Gravity.apply(gravity, bitmapWidth, bitmapHeight, bounds, drawingBounds, 0);
    }
}
