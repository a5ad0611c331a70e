package com.calteria.app;

import android.graphics.RectF;

/**
 * Declares corner geometry operations only and holds no state.
 */
public interface ShapeCornerOperations {

  void computeCorners(RectF bounds, float cornerRadius, CornerPath shapePath);

  CornerPath createCorner(float arcAngle, float interpolation, float startX, float startY, float stopX,
      float stopY, float cornerRadius);

  boolean isInside(CornerPath shapePath);
}
